/*
 * Holds the state and view references of a card-game table screen as an Android Activity, plus a
 * few helpers that work on that state. The constructor only fills plain values, arrays and the
 * color-filter objects; every view, Button, AnimationDrawable and helper object such as player,
 * tableLogic or tableDeck stays null until assigned elsewhere. updateCardIcons reads player.cards
 * and difficulty and writes one of the four cardActionImage views, so player and those views must
 * be set before it is called. The static helpers grow arrays by one element, resolve resource ids
 * from names and mirror bitmaps. clearViewTree tears down a view hierarchy, and compareCards
 * orders two CardRenderer objects by their subtitles.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Region;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import android.util.Log;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.AnimationUtils;
import java.util.Random;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import java.util.Timer;
import java.util.TimerTask;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Most fields are package-private or private instance fields with no getters, so all state is
 * shared through direct field access on the single Activity instance. Fields left out of the
 * constructor take Java defaults: null for objects, 0 for numbers and false for booleans.
 */
public class game_table extends Activity {
    private ImageView magicImage2;
    private ImageView magicBonusImage;
    private ImageView enemyIconRight7;
    private ImageView heroGearGem2;
    private ImageView levelBarImage;
    Button actionButton3;
    private ImageView cardArtAnimation2;
    private TextView magicBonusText;
    private ImageView enemyIconRight6;
    private ImageView heroGearGem3;
    private TextView heroChapterText;
    Button actionButton1;
    AnimationDrawable cardArtDrawable2;
    private ImageView hitpointsStatsImage;
    private ImageView enemyIcon5;
    private ImageView heroGearGem4;
    private ImageView attributeActive;
    Button actionButton0;
    private ImageView inactiveImage2;
    private TextView hintText;
    private ImageView enemyIcon4;
    private ImageView heroGearGem5;
    private ImageView characterIconImage;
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
    Button autoPlayButton;
    private TextView playerBonusText2;
    private ImageView imageHintPower;
    private ImageView enemyIconRight1;
    private ImageView heroCardTabsIcon;
    Button actionButton;
    private ImageView playerLegend2;
    private ImageView imageHintVillain;
    private ImageView enemyIconMoved;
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
    private ImageView tableImage40;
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
    private String tableString1;
    private ImageView magicImage3;
    private ImageView powerDefenseImage;
    private ImageView overlayImage;
    private ImageView diceImage5;
    private ImageView cardArtAnimation3;
    private ImageView animationPowerAttack;
    private ImageView diceImage6;
    private ImageView tableImage59;
    int tableValue1;
    private ImageView tableImage60;
    AnimationDrawable cardArtDrawable3;
    private ImageView animationPowerDefense;
    private ImageView tableImage62;
    int tableValue2;
    private ImageView dice11Anim;
    private ImageView inactiveImage3;
    private TextView powerAttackText;
    private ImageView locationCardImage;
    private ImageView dice12Anim;
    private ImageView playerOrb3;
    private ImageView tableImage68;
    private TextView powerDefenseText;
    private ImageView tableImage69;
    private TextView locationCardNameText;
    private ImageView dice13Anim;
    SharedPreferences prefs;
    private TextView playerCardValueText3;
    private ImageView immortalImage;
    private ImageView playerIconMoved;
    private TextView locationCardUseText;
    private ImageView dice14Anim;
    private TextView playerBonusText3;
    private TextView bonusTextImmortal;
    private ImageView playerIconWeapon;
    private TextView locationCardDiscardText;
    private ImageView dice15Anim;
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
    int soundTreasureIndex;
    private TextView cardDiscardText4;
    private TextView missSuccessText;
    private ImageView playerIconMovedRight;
    private ImageView locationLegendImage;
    private ImageView trapImage;
    int clickSoundId;
    Animation translateUpAnim;
    private ImageView cardArtImage4;
    private TextView displayText;
    private ImageView playerIconWeaponRight;
    private ImageView flamingCardImage;
    private ImageView heartsImage;
    private int soundIceSpellIndex;
    private ImageView cardUpperImage4;
    private ImageView playerIcon;
    private ImageView playerIconArmorRight;
    private ImageView heartsImage2;
    private int soundHammerIndex;
    private ImageView cardUpperAwakeningImage4;
    private ImageView playerIconActive;
    private ImageView playerIconShieldRight;
    private ImageView discardFistImage;
    private ImageView orb3Icon;
    private int soundFireSpellIndex;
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
    private TextView tableText39;
    private ImageView tableImage134;
    private ImageView tableImage135;
    private ImageView tableImage136;
    private ImageView tableImage137;
    private TextView tableText40;
    private TextView tableText41;
    private ImageView tableImage138;
    private ImageView tableImage139;
    private ImageView tableImage140;
    private ImageView tableImage141;
    private TextView tableText42;
    private TextView tableText43;
    Typeface custom_font;
    AnimationDrawable tableAnimation10;
    private ImageView tableImage142;
    private ImageView tableImage143;
    private ImageView tableImage144;
    private TextView tableText44;
    private TextView tableText45;
    ImageView tableImage145;
    private ImageView tableImage146;
    private ImageView tableImage147;
    private ImageView tableImage148;
    private ImageView tableImage149;
    private TextView tableText46;
    private TextView tableText47;
    private ImageView tableImage150;
    private ImageView tableImage151;
    private ImageView tableImage152;
    private ImageView tableImage153;
    private TextView tableText48;
    private TextView tableText49;
    boolean tableFlag1;
    private TextView tableText50;
    private ImageView tableImage154;
    private ImageView tableImage155;
    private ImageView tableImage156;
    private TextView tableText51;
    private TextView tableText52;
    Animation viewAnimation2;
    private TextView tableText53;
    private ImageView tableImage157;
    private ImageView tableImage158;
    private ImageView tableImage159;
    private TextView tableText54;
    private TextView tableText55;
    Animation viewAnimation3;
    private ImageView tableImage160;
    private ImageView tableImage161;
    private ImageView tableImage162;
    private ImageView tableImage163;
    private TextView tableText56;
    Animation viewAnimation4;
    CardRenderer firstCard;
    private ImageView cardImage2Holder;
    private ImageView tableImage164;
    private ImageView tableImage165;
    private ImageView tableImage166;
    private TextView tableText57;
    CardRenderer secondCard;
    private TextView tableText58;
    private ImageView tableImage167;
    private ImageView tableImage168;
    private ImageView tableImage169;
    private TextView tableText59;
    int tableValue18;
    private TextView tableText60;
    private ImageView tableImage170;
    private ImageView tableImage171;
    private ImageView tableImage172;
    private TextView tableText61;
    int tableValue19;
    private TextView tableText62;
    private ImageView tableImage173;
    private ImageView tableImage174;
    private ImageView tableImage175;
    private TextView tableText63;
    private TextView tableText64;
    private ImageView tableImage176;
    private ImageView tableImage177;
    private ImageView tableImage178;
    private ImageView tableImage179;
    private TextView tableText65;
    private TextView tableText66;
    private ImageView tableImage180;
    private ImageView tableImage181;
    private ImageView tableImage182;
    private ImageView tableImage183;
    private TextView tableText67;
    String tableString2;
    private ImageView tableImage184;
    private ImageView tableImage185;
    private ImageView tableImage186;
    private ImageView tableImage187;
    private TextView tableText68;
    Button tableButton7;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the Activity, so
     * Runnables posted through it run on that same thread.
     */
    Context appContext;
    int playerTile;
    int playerPosition;
    /**
     * Starts at -1 in the constructor, a value that is never a valid array position.
     */
    int pos_index;  // the card position index
    boolean activeMode;
    int tilesPerRow;
    int status;
    int playerRow;
    boolean idle;
    int[] cardImageB;
    int randomRoll;
    /**
     * These flags are boxed Boolean objects rather than primitives; each is given a value in the
     * constructor, so unboxing them in conditions is only safe while nothing assigns null.
     */
    Boolean tooltipsOn;
    Boolean showHint;
    Boolean autoBattle;
    Boolean autoDialog;
    Boolean autoStopRequested;
    int[] tileTypes;
    int[] tileFlags;
    int tableValue20;
    int tableValue21;
    int tableValue22;
    int tableValue23;
    int tableValue24;
    long lastMoveTime;
    long throwTime;
    long tableTime3;
    int tableValue25;
    int tableValue26;
    int tableValue27;
    ColorMatrix mColorMatrix;
    ColorMatrixColorFilter filter;
    float[] dimMatrixValues;
    boolean tableFlag2;
    int tableValue28;
    int tableValue29;
    Boolean paused;
    private ImageView[] FrontLeft;
    private ImageView[] BackLeft;
    private ImageView[] enemySlotViews;
    ImageView[] cardImages;
    int tableValue30;
    private ImageView[] diceAttributes;
    private ImageView[] markerImages;
    private ImageView[] kicons;
    private TextView[] bonusTexts;
    private ImageView[] backImages;   //board: Back cards
    private ImageView[] frontImages;  //board: Next cards
    private ImageView[] sparkleIcon;
    private ImageView[] slotImages;
    int[] cardSlotValues;
    int tableValue31;
    int tableValue32;
    int tableValue33;
    float tableFloat1;
    float tableFloat2;
    String levelInfoStr;
    private int[] slotValues;
    private String[] slotTypes;
    int difficulty;
    int actionStatus;
    String tableString3;
    // Fields the table pieces use under these names.
    int actionState;
    int adventureNr;
    TextView armorStatsTextX;
    View[] attackStatsViews = new View[10];
    ImageView[] awakeningImages = new ImageView[5];
    Animation blinkAnim;
    Animation blinkAnimNew;
    ImageView[] bonusAttributes = new ImageView[13];
    ImageView bonusIcon5;
    ImageView bonusIcon6;
    ImageView bonusIcon7;
    ImageView bonusOrbIcon;
    TextView bonusSetText;
    TextView bonusText;
    TextView bonusTextX;
    int bonusValue;
    ImageView cardAnimImage;
    ImageView cardArtAnimation1;
    ImageView cardArtImage2;
    int cardCombat;
    TextView cardDiscardText2;
    int cardGlowType;
    ImageView cardImage10;
    ImageView cardImage5;
    ImageView cardImage6;
    ImageView cardImage7;
    ImageView cardImage8;
    ImageView cardImage9;
    ImageView cardImageDeck;
    TextView cardNameText2Holder;
    int cardPhase;
    ImageView cardToHand1;
    ImageView cardToHand2;
    ImageView cardToHand3;
    ImageView cardToHand4;
    int[] cardTriggers = new int[4];
    ImageView cardUpperAwakeningImage2;
    ImageView cardUpperImage2;
    TextView cardUseText2;
    int cardValue;
    ImageView cardValueIcon;
    TextView cardsGoldHpText;
    boolean colorEnabled;
    ImageView combatIcon1;
    int diceRoll;
    TextView diceText;
    TextView diceTextEnemy;
    int discardedSlot;
    int displayMode;
    TextView effectMarker1;
    TextView effectMarker2;
    TextView effectMarker3;
    TextView effectMarker4;
    ImageView enemyBlockImage;
    ImageView enemyBlockRightImage;
    ImageView enemyExplodeRightImage;
    ImageView enemyIcon;
    ImageView enemyIconAnim;
    ImageView enemyIconAnimBack;
    ImageView enemyIconBack;
    ImageView enemyIconRight;
    ImageView enemyIconRight8;
    ImageView expBar;
    boolean fastMode;
    boolean firstLocationMap;
    int floor;
    int gameMode;
    ImageView[] gemImages = new ImageView[5];
    TextView goldText;
    AnimationDrawable handAxeAnim1;
    ImageView heroGearGem1;
    ImageView heroGearGender;
    ImageView heroGearHead;
    ImageView heroGearTiles1;
    ImageView heroGearTiles2;
    ImageView heroGearTiles3;
    ImageView heroGearTiles4;
    ImageView heroGearTiles5;
    TextView heroInfoDamageText;
    TextView heroInfoGoldText;
    TextView heroInfoText;
    ImageView[] heroLegImages = new ImageView[5];
    TextView heroStatusText;
    TextView heroTurnText;
    boolean hintsEnabled;
    TextView hitpointsText;
    ImageView inactiveImage1;
    TextView karmaInfoText;
    int lastHint;
    int layoutScale;
    ImageView levelUpImage;
    boolean locationLocked;
    TextView locationNameText;
    int locationNr;
    String lookupName;
    boolean magicHintShown;
    ImageView magicImage1;
    TextView mapTileName4;
    View mapTouchArea;
    int margin;
    TextView messageText;
    ImageView neighborLeft;
    ImageView orb1Image;
    String ownerTag;
    PetManager petManager;
    ImageView playerAllyRight;
    ImageView playerArmorRight;
    TextView playerBonusText1;
    TextView playerCardValueText1;
    ImageView playerHelmetRight;
    ImageView playerIconActiveRight;
    ImageView playerIconRight;
    ImageView playerLegend1;
    ImageView playerLegend4;
    ImageView playerOrb1;
    ImageView playerPetRight;
    ImageView playerShieldRight;
    ImageView playerWeaponRight;
    int previousPosition;
    Animation pulseAnim;
    String questItem;
    int rerolls;
    ImageView resultImage;
    ImageView resultImageAlt;
    ImageView rewardFrame;
    int rollPercentile;
    ImageView[] runeImages = new ImageView[5];
    TextView scoreText;
    ImageView[] shieldAttributes = new ImageView[10];
    boolean showMainResult;
    boolean showingStats;
    TextView skillText1;
    TextView skillText2;
    TextView skillText3;
    TextView skillText3b;
    TextView skillText4;
    TextView skillText5;
    TextView skillText6;
    TextView skillText7;
    TextView skillText8;
    TextView skillText9;
    TextView slot1Info;
    ImageView slot1Marker;
    TextView slot1Stats;
    ImageView slot3Art;
    int slotDisplayMode;
    int[] cardLocked = new int[4];
    int[] slotStates = new int[4];
    int soundResId;
    TextView statsItem1;
    TextView statsItem2;
    String statusText;
    ImageView tableCardBadge;
    ImageView tableGlow;
    ImageView tableHalo;
    ImageView tableSpark;
    int tabletMode;
    int targetValue;
    ImageView tileBackgroundImage;
    boolean turnEnded;
    int[] usedSlots = new int[4];
    ImageView villainBonusIcon;

    /**
     * Runs before the system attaches the Activity, which is why only plain values are set here;
     * resources, preferences and views become usable once the Activity is attached and are not
     * touched.
     */
    public game_table() {
        counter = 0;
        // Stores a reference to the Activity itself; Context methods called through appContext
        // work only after the Activity has been attached.
        appContext = this;
        playerTile = 0;
        playerPosition = 0;
        pos_index = -1;
        activeMode = true;
        tilesPerRow = 0;
        status = 50;
        // Eighteen position slots, all zero until assigned.
        positions = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        playerRow = 4;
        idle = false;
        // cardImageA, cardImageB and cardSlotValues each hold four ints, matching the four card
        // slots that updateCardIcons handles.
        lastDrawn = new int[]{0, 0, 0, 0};
        cardImageB = new int[]{0, 0, 0, 0};
        randomRoll = 0;
        battleOngoing = false;
        tooltipsOn = true;
        showHint = true;
        autoBattle = false;
        autoDialog = false;
        autoStopRequested = false;
        tileMoving = true;
        tileTypes = new int[]{1, 1, 1, 0, 0, 3, 3, 3, 1, 1, 1, 0, -1, 3, 3, 3};
        tileFlags = new int[]{0, 0, 1};
        tableValue20 = 0;
        tableValue21 = 0;
        tableValue22 = 0;
        tableValue23 = 0;
        tableValue24 = 0;
        lastMoveTime = 0L;
        throwTime = 0L;
        tableTime3 = 0L;
        tableValue25 = 0;
        tableValue26 = 0;
        soundEnabled = true;
        tableValue27 = 0;
        // new ColorMatrix() is the identity matrix, so filter as built here leaves colors
        // unchanged.
        mColorMatrix = new ColorMatrix();
        filter = new ColorMatrixColorFilter(mColorMatrix);
        // Laid out as the 4x5 row-major ColorMatrix form: each of red, green and blue is scaled by
        // 0.7 with no offset, and the alpha row passes alpha through. A pixel of (200, 100, 50,
        // 255) becomes (140, 70, 35, 255).
        dimMatrixValues = new float[]{0.7f, 0, 0, 0, 0,
                0, 0.7f, 0, 0, 0,
                0, 0, 0.7f, 0, 0,
                0, 0, 0, 1f, 0};
        tableFlag2 = false;
        tableValue28 = 0;
        hasBonus = Boolean.valueOf(false);
        new Region(0, 0, 200, 600);
        tableValue29 = 0;
        paused = false;
        // Arrays are allocated at fixed sizes (50, 10, 6, 15, 5); their entries are null until
        // filled, and an index at or past the size throws ArrayIndexOutOfBoundsException.
        FrontLeft = new ImageView[50];
        BackLeft = new ImageView[50];
        enemySlotViews = new ImageView[50];
        cardImages = new ImageView[10];
        tableValue30 = 1;
        diceAttributes = new ImageView[6];
        markerImages = new ImageView[15];
        kicons = new ImageView[10];
        bonusTexts = new TextView[6];
        backImages = new ImageView[50];
        frontImages = new ImageView[50];
        sparkleIcon = new ImageView[5];
        slotImages = new ImageView[5];
        cardSlotValues = new int[]{0, 0, 0, 0};
        tableValue31 = 0;
        tableValue32 = 0;
        tableValue33 = 0;
        tableFloat1 = 0.0f;
        tableFloat2 = 0.0f;
        levelInfoStr = "";
        // slotValues holds twenty zeros, while slotTypes below has seventeen names, so valid
        // indexes into slotTypes run only from 0 to 16.
        slotValues = new int[20];
        slotTypes = new String[]{"traps_bear_trap", "traps_fire_trap", "traps_hooked_net", "traps_pit_trap"
                ,"traps_time_warp","traps_trap_door","traps_crushing_door","traps_poisonous_gas","traps_electric_pulse"
                ,"traps_water_trap","traps_lava_trap","traps_lightning_bolt","traps_saw_trap","traps_hell_ball"
                ,"traps_pendulum_blade","traps_drop_cage","traps_huge_pit"};
        difficulty = 0;
        resultPending = Boolean.valueOf(false);
        Boolean.valueOf(false);
        actionStatus = 0;
        tableString3 = "";
    }

    // Sets the use/discard state image of card slot 1-4 and hides the given icon.
    public int updateCardIcons(ImageView slotIcon, int linkStack) {

        for (int i = 0; i < gameState.cards.length; i++){
            int cardLevel = gameState.cards[i].level;
        }

        // linkStack is one-based: the value n reads player.cards[n - 1] and writes cardActionImage
        // n, so 3 reads player.cards[2] and sets cardActionImage3. Values outside 1 to 4 match no
        // branch and only hide slotIcon.
        if (linkStack == 1) {
            // difficulty 0 selects the unscaled drawables; any other value, negative ones
            // included, selects the scaled variants.
            if (difficulty == 0) {
                if (gameState.cards[linkStack - 1].animate == 1) {
                    cardImage1.setImageResource(R.drawable.card_use_active_on);
                }
                // The two checks are independent, so when animate and animateAlt are both 1 the
                // discard image, set second, is the one left showing. When neither is 1, the
                // slot's image stays as it was.
                if (gameState.cards[linkStack - 1].animateAlt == 1) {
                    cardImage1.setImageResource(R.drawable.card_discard_active_on);
                }
            } else {
                if (gameState.cards[linkStack - 1].animate == 1) {
                    cardImage1.setImageResource(R.drawable.card_use_active_scaled_on);
                }
                if (gameState.cards[linkStack - 1].animateAlt == 1) {
                    cardImage1.setImageResource(R.drawable.card_discard_active_scaled_on);
                }
            }
        }

        if (linkStack == 2) {
            if (difficulty == 0) {
                if (gameState.cards[linkStack - 1].animate == 1) {
                    cardImage2Holder.setImageResource(R.drawable.card_use_active_on);
                }
                if (gameState.cards[linkStack - 1].animateAlt == 1) {
                    cardImage2Holder.setImageResource(R.drawable.card_discard_active_on);
                }
            } else {
                if (gameState.cards[linkStack - 1].animate == 1) {
                    cardImage2Holder.setImageResource(R.drawable.card_use_active_scaled_on);
                }
                if (gameState.cards[linkStack - 1].animateAlt == 1) {
                    cardImage2Holder.setImageResource(R.drawable.card_discard_active_scaled_on);
                }
            }
        }

        if (linkStack == 3) {
            if (difficulty == 0) {
                if (gameState.cards[linkStack - 1].animate == 1) {
                    cardImage3Holder.setImageResource(R.drawable.card_use_active_on);
                }
                if (gameState.cards[linkStack - 1].animateAlt == 1) {
                    cardImage3Holder.setImageResource(R.drawable.card_discard_active_on);
                }
            } else {
                if (gameState.cards[linkStack - 1].animate == 1) {
                    cardImage3Holder.setImageResource(R.drawable.card_use_active_scaled_on);
                }
                if (gameState.cards[linkStack - 1].animateAlt == 1) {
                    cardImage3Holder.setImageResource(R.drawable.card_discard_active_scaled_on);
                }
            }
        }

        if (linkStack == 4) {
            if (difficulty == 0) {
                if (gameState.cards[linkStack - 1].animate == 1) {
                    cardImage4Holder.setImageResource(R.drawable.card_use_active_on);
                }
                if (gameState.cards[linkStack - 1].animateAlt == 1) {
                    cardImage4Holder.setImageResource(R.drawable.card_discard_active_on);
                }
            } else {
                if (gameState.cards[linkStack - 1].animate == 1) {
                    cardImage4Holder.setImageResource(R.drawable.card_use_active_scaled_on);
                }
                if (gameState.cards[linkStack - 1].animateAlt == 1) {
                    cardImage4Holder.setImageResource(R.drawable.card_discard_active_scaled_on);
                }
            }
        }

        // INVISIBLE hides the icon but keeps its layout space, unlike GONE, so neighbouring views
        // do not shift.
        slotIcon.setVisibility(View.INVISIBLE);

        // Always returns 0, so the result tells the caller nothing about which slot changed.
        return 0;
    }

    /**
     * Linear scan that returns the first index whose entry is equal to obj by equals(), or where
     * both entry and obj are null. It returns -1 when nothing matches or the array is empty. For
     * example, {"a", "b", "a"} with "a" gives 0, and equal strings held in distinct objects still
     * match.
     */
    public int indexOfObject(Object[] array, Object obj) {
        for(int i=0; i < array.length; i++) {
            if (array[i] == null && obj == null) {
                return i;
            } else if (array[i].equals(obj)) {
                return i;
            }
        }
        return -1;
    }

    public static Bitmap flipHorizontal(Bitmap bitmap) {
        // preScale(-1, 1) mirrors x while leaving y unchanged. createBitmap applies it over the
        // full width and height and shifts the result back into bounds, so the output has the same
        // size and is mirrored left to right. The filter flag turns on bilinear filtering, and the
        // source bitmap is not modified.
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static int rawResourceId(Context context, String resourceName) {
        // Passing "raw/" + name with a null defType lets getIdentifier read the type from the
        // name, and the lookup runs in this app's own package. The result is 0 when no such
        // resource exists; 0 is never a valid resource id, so callers can test for it.
        return context.getResources().getIdentifier("raw/" + resourceName, null, context.getPackageName());
    }

    public static int drawableId(Context context, String resourceName) {
        // Same lookup as rawResourceId but in the drawable type: "card_back" resolves to the id of
        // drawable card_back, or to 0 when it does not exist.
        return context.getResources().getIdentifier("drawable/" + resourceName, null, context.getPackageName());
    }

    /**
     * Walks the hierarchy depth first. Each view's background drops its callback before the view's
     * children are visited. A null root, including a null child, returns at once.
     */
    private void clearViewTree(View root) {
        if (root == null) {
            return;
        }

        // Detach the background drawable's callback from this View.
        if (root.getBackground() != null) {
            // setCallback(null) removes the drawable's reference back to this view, so a drawable
            // that stays reachable elsewhere no longer keeps the view and its Context reachable.
            root.getBackground().setCallback(null);
        }

        // Continue recursion for ViewGroups (unless it's an AdapterView, which manages its own children)
        if (root instanceof ViewGroup && !(root instanceof AdapterView)) {
            // AdapterView is left out because its removeAllViews throws
            // UnsupportedOperationException; its children and their backgrounds are left
            // untouched.
            ViewGroup vg = (ViewGroup) root;
            for (int i = 0; i < vg.getChildCount(); i++) {
                clearViewTree(vg.getChildAt(i));
            }
            // Children are removed only after the loop. Removing them inside it would shift the
            // indexes used with getChildAt and skip every other child.
            vg.removeAllViews(); // Remove all child views from the ViewGroup
        }
    }

    // card appended stacked
    static CardRenderer[] appendCard(CardRenderer[] cardsArray, CardRenderer cardObject) {
        // Arrays.copyOf allocates a new array one longer, copies the old entries and leaves the
        // new last slot null until it is filled here. For example, a length of 3 becomes 4 with
        // cardObject at index 3. Reassigning the parameter does not change the caller's variable,
        // so the caller must keep the returned array. cardsArray must not be null, and an empty
        // array gives a one-element result. Each call copies the whole array, so n appends cost
        // time quadratic in n.
        cardsArray = Arrays.copyOf(cardsArray, cardsArray.length + 1);
        cardsArray[cardsArray.length - 1] = cardObject;
        return cardsArray;
    }

    // card appended string
    static String[] appendString(String[] cardsArray, String cardName) {
        // Same grow-by-one copy as appendCard, for String arrays: {"x"} plus "y" returns a new
        // {"x", "y"}, and only the returned array holds the added name.
        cardsArray = Arrays.copyOf(cardsArray, cardsArray.length + 1);
        cardsArray[cardsArray.length - 1] = cardName;
        return cardsArray;
    }

    // true when the first card's parsed value is greater than the second's
    public Boolean compareCards(CardRenderer c1, CardRenderer c2){
        // The comparison is strict, so equal parsed values return false, and swapping the
        // arguments does not turn a tie into true. The primitive result is autoboxed, so the
        // returned Boolean is never null.
        return (parseDigits(c1.subtitle) > parseDigits(c2.subtitle));
    }

    // Shows the effect of a card flagged with an effect or a bonus in the card message.
    void handleSpecialCard(CardRenderer card) {
        cardMessageText.setText(card.effect);
        cardMessageText.setVisibility(View.VISIBLE);
    }

    // Closes a turn the revealed card leaves open: the moves are shown, and a throw that the card
    // still offers (a treasure, a ladder, a hidden door) stays.
    void finishTurn() {
        turnEnded = true;
        updateButtonState(levelStats);
        showActiveCardButtons();
    }

    // A gray copy of the bitmap (saturation 0); the source is not changed.
    static Bitmap toGrayscale(Bitmap bitmap) {
        Bitmap gray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(gray).drawBitmap(bitmap, 0, 0, paint);
        return gray;
    }

/*
 * Runs one board-game screen: an automatic play loop, tile movement and the character animations.
 * autoMoves re-posts itself on Handlers. Each round it turns on attack or defense powers in
 * gameState, refreshes the board and dice through boardHelper, throws the dice and presses the
 * action button given by diceChoices[activeCard]. updateTiles picks the left or right character
 * view set, restarts its frame animations and slides every tile, back and enemy view by the same
 * offset with moveTile. moveTile moves a view in small steps until it reaches a target. shiftTiles
 * moves a single tile by one card size at once and sets the cardWidth and cardHeight that
 * updateTiles uses for its off-screen limits.
 */

    private ImageView boardA1Image;
    private ImageView boardA3Image;
    private TextView boardB1Text;
    private ImageView boardB3Image;
    private ImageView boardC3Image;
    private ImageView boardD3Image;
    private ImageView boardE3Image;
    private TextView boardF1Text;
    private ImageView boardL4Image;
    private ImageView boardM4Image;
    private ImageView cardPile;
    private ImageView boardN4Image;
    private ImageView cardImage27;
    private ImageView boardO4Image;
    private ImageView cardImage30;
    private ImageView boardP4Image;
    /**
     * Set from frontImages[0] by shiftTiles. Until that runs it keeps the int default 0, so the
     * off-screen limits in updateTiles shrink to maxY + 10 and minX - 10.
     */
    int cardWidth;
    private ImageView boardQ4Image;
    int cardHeight;
    private ImageView boardR4Image;
    private ImageView boardS4Image;
    private ImageView boardT4Image;
    private ImageView boardU4Image;
    private ImageView boardV4Image;
    private ImageView boardW4Image;
    private ImageView boardX1Image;
    private TextView boardY1Text;
    private TextView boardZ1Text;
    private TextView actionText;
    /**
     * Shared by both main methods: autoMoves reads and sets its power flags, and updateTiles takes
     * its equipment state and animation drawables.
     */
    private ImageView playerFeetIcon;
    private ImageView bottomImage2;
    CharacterData backupProgress;
    private ImageView leftFrameView;
    GuideController hintState;
    private ImageView cardImage69;
    private ImageView cardImage113;
    AnimationDrawable animDrawable;
    private ImageView cardImage73;
    CombatCalculator boardHelper;
    private ImageView playerHandsIcon;
    private ImageView cardImage76;
    View dragonDialogAnchor;
    private ImageView playerBodyIcon;
    private ImageView cardImage79;
    private ImageView cardImage75;
    private ImageView cardImage78;
    private TextView slotTextK5;
    private TextView extraText2;
    private TextView slotTextM5;
    private TextView slotTextN5;
    private ImageView cardImage98;
    private ImageView rightFrameView;
    private ImageView cardImage104;
    PetManager inventory;
    private ImageView slotImageR2;
    private ImageView cardImage110;
    private ImageView cardImage111;
    private ImageView cardImage114;
    private ImageView slotImageT3;
    private ImageView cardImage95;
    private ImageView cardImage116;
    private ImageView slotImageU3;
    int activeSound;
    private ImageView enemySlotImageE;
    private ImageView slotImageV3;
    private ImageView slotImageW3;
    private ImageView slotImageX3;
    private ImageView slotImageY3;
    private ImageView slotImageZ3;


    int stopPlay;
    int playerIndex;
    int clearPercent;
    int rewardLevel;
    /**
     * Derived from selectedSlot in updateTiles: 2 gives false, 4 gives true, and any other value
     * keeps the previous choice. True shows the left character set and false the right one.
     */
    int statusCode;
    float[] positions;
    int selectedSlot;
    /**
     * Holds whatever boardHelper.refreshBoard returned last. Before the first refresh every slot
     * reads 0, which hides its attribute icon.
     */
    int[] cardVisibility = new int[4];
    /**
     * Gates the automatic loop. autoMoves and each of its delayed steps test it through unboxing,
     * so it must be non-null before autoMoves runs.
     */
    Boolean resultPending;
    /**
     * Read only in the last step of an autoMoves round, so setting it ends the loop at the next
     * round boundary, not at once.
     */
    /**
     * Indexed by activeCard. The value 0 to 3 selects which action button autoMoves presses, and
     * any other value presses none.
     */
    int[] diceChoices;
    int[] levelStats = {1, 0, 0};
    /**
     * Index into diceChoices and battleRecord.visited. Its remainder by
     * battleRecord.columnCount picks the card pile face, and the value 12 stops autoMoves from
     * scheduling another round.
     */
    long lastTick;
    /**
     * Cleared at the start of every moveTile call, including each re-posted step, and set true
     * only in the step where a view lands on its target. With several views moving at once it
     * reflects whichever step ran last.
     */
    boolean tileMoving;
    Boolean hasBonus;
    /**
     * frontImages, backImages and enemySlotViews are parallel per-tile arrays. updateTiles moves
     * their first battleRecord.tileCount entries together, and shiftTiles moves one index of all
     * three.
     */
    /**
     * minX and maxY are the limits updateTiles checks before hiding a tile, widened by two card
     * widths on the left and three card heights below.
     */
    float minX;
    float maxY;



    /**
     * Does nothing unless resultPending is true. Otherwise it schedules one round: powers and
     * board refresh after 100 ms, the dice throw after 200 ms, the button press after 1200 ms, and
     * at 2200 ms the next round. Example: a round started at time t presses at t+1200, and the
     * following round checks powers at t+2300.
     */
    public void autoMoves() {

        if (resultPending) {
            diceChoices = battleRecord.route();

            // Every step posts through the field handler, which onDestroy clears.
            Log.d("blah", "AUTOMATED MOVES!!!!");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Activate the attack power against monsters or enemies when enough points are available.
                    if (parseDigits(boardF1Text.getText().toString()) < 60) {
                        if (gameState.baseCount >= gameState.bonusValue) {

                            if (currentCard.category.contains("monsters") || currentCard.category.contains("enemies")) {

                                if (gameState.playerName.contains("combat")) {

                                    cardImage27.setImageResource(R.drawable.power_attack_combat_active);
                                }
                                if (gameState.playerName.contains("bow")) {

                                    cardImage27.setImageResource(R.drawable.power_attack_bow_active);
                                }
                                if (gameState.playerName.contains("spell")) {

                                    cardImage27.setImageResource(R.drawable.power_attack_spell_active);
                                }
                                gameState.combatBonusEnabled = true;
                            }

                        }
                    }


                    // Activate the armor defense power against monsters or enemies.

                    if (parseDigits(boardF1Text.getText().toString()) < 60) {

                        // Armor defense uses the same text limit and card categories but pays from
                        // armorClass against armorBonusCost, and needs "armor" in armorBonusText.
                        if (gameState.armorClass >= gameState.armorBonusCost) {

                            if (currentCard.category.contains("monsters") || currentCard.category.contains("enemies")) {


                                if (gameState.armorBonusText.contains("armor")) {

                                    cardImage30.setImageResource(R.drawable.power_defense_armor_active);
                                    gameState.armorBonusEnabled = true;
                                }
                            }


                        }
                    }

                    // Activate the heal defense power when energy is below half.

                    if (gameState.energy < gameState.armor2 / 2) {

                        if (gameState.armorClass >= gameState.armorBonusCost) {

                            if (gameState.armorBonusText.contains("heal")) {
                                cardImage30.setImageResource(R.drawable.power_defense_heal_active);
                                gameState.armorBonusEnabled = true;
                            }

                        }
                    }

                    // Activate the trap defense power on trap cards.

                    if (gameState.armorBonusText.contains("trap")) {

                        if (currentCard.category.contains("traps")) {

                            if (gameState.armorClass >= gameState.armorBonusCost) {

                                if (parseDigits(boardF1Text.getText().toString()) < 60) {
                                    cardImage30.setImageResource(R.drawable.power_defense_trap_active);
                                    gameState.armorBonusEnabled = true;
                                }

                            }
                        }
                    }


                    // The flags are not cleared here, so a power switched on in an earlier round
                    // still makes this refresh run.
                    if (gameState.combatBonusEnabled || gameState.armorBonusEnabled) {

                        // Update the main board and the played cards.
                        cardVisibility = boardHelper.refreshBoard(appContext, currentCard, gameState, attributeActive, bonusAttributes, shieldAttributes, diceAttributes, boardA1Image, boardB1Text, playerAttributesText, bottomImage2, actionText, battleRecord.visited[activeCard], boardF1Text, bonusTexts, diceExtraText, hasBonus, slotImageZ3, boardA3Image, boardB3Image, boardC3Image, boardD3Image, boardE3Image, gemImages, heroLegImages, runeImages, awakeningImages, boardX1Image, boardZ1Text, boardY1Text,difficulty);



                        // Update the dice display.

                            if (gameState.bitsCount > 0) {

                                statusCode = boardHelper.updateDiceDisplay(appContext, boardL4Image, boardM4Image, boardN4Image, boardO4Image, boardP4Image, boardQ4Image, armorStatsText, slotTextM5, currentCard.baseValue, slotTextK5, slotTextN5, levelStats[0], boardR4Image, boardS4Image, boardT4Image, boardU4Image, boardV4Image, boardW4Image, actionButton, orb3Icon, armorStatsIcon, orb3xIcon, armorStatsXIcon, boardF1Text, cardGlowType,currentCard.category.contains("villains"),setOrbIcon,extraText2,gameState);



                            } else {
                                statusCode = boardHelper.updateDiceDisplay(appContext, boardL4Image, boardM4Image, boardN4Image, boardO4Image, boardP4Image, boardQ4Image, armorStatsText, slotTextM5, currentCard.baseValue2, slotTextK5, slotTextN5, levelStats[0], boardR4Image, boardS4Image, boardT4Image, boardU4Image, boardV4Image, boardW4Image, actionButton, orb3Icon, armorStatsIcon, orb3xIcon, armorStatsXIcon, boardF1Text, cardGlowType,currentCard.category.contains("villains"),setOrbIcon,extraText2,gameState);



                            }
                    }


                }
            }, 100);

            handler.postDelayed(new Runnable() {
                public void run() {

                    // Checked again because the flag may have changed in the 200 ms since
                    // scheduling.
                    if (resultPending) {
                        throwDices(dragonDialogAnchor);

                    }

                }
            }, 200);


            // Press the button of the chosen dice option.

            handler.postDelayed(new Runnable() {
                // Fires 1000 ms after the dice throw, so the throw's display has that long before
                // the chosen option is pressed.
                public void run() {

                    if (resultPending) {

                        if (diceChoices[activeCard] == 0) {
                            actionButton0.performClick();

                        }

                        if (diceChoices[activeCard] == 1) {
                            actionButton1.performClick();
                        }

                        if (diceChoices[activeCard] == 2) {
                            actionButton2.performClick();

                        }
                        if (diceChoices[activeCard] == 3) {
                            actionButton3.performClick();

                        }


                    }

                }
            }, 1200);


            // No further automatic round at position 12.
            if (activeCard != 12) {

                // Gives a round 1000 ms after the button press before the next one starts. No
                // round follows while activeCard is 12.
                handler.postDelayed(new Runnable() {
                    public void run() {

                        // The stop request is handled before the recursion check. Clearing
                        // resultPending here means the check below fails and the loop ends after
                        // the current round.
                        if (autoStopRequested) {
                            resultPending = false;
                            autoStopRequested = false;
                            autoPlayButton.setBackgroundResource(R.drawable.sword_orb_auto);

                        }


                        if (resultPending) {
                            autoMoves();
                        }

                    }
                }, 2200);


            }

        }
    }

    /**
     * Chooses the visible character set from selectedSlot. It reloads equipment tiles and rebuilds
     * the animations only when the icons changed, then restarts the visible set's animations. It
     * then moves every tile and the card pile by (dx, dy) and sets the pile face from activeCard.
     */
    public void updateTiles(float dx, float dy) {


        if (selectedSlot == 2) {
            activeMode = false;
        }

        if (selectedSlot == 4) {
            activeMode = true;
        }

        // updateCardTiles and refreshIcons run first, so the comparison below sees the current
        // iconNames.
        gameState.updateCardTiles(cardImage111,slotImageT3,slotImageU3,slotImageV3,slotImageW3,slotImageX3,slotImageY3);

        gameState.refreshIcons(false);



        // Only when one of the seven iconNames differs from footItems are the animations rebuilt
        // and reassigned. If all seven match, the views keep their present drawables.
        if (gameState.iconNames[0].equals(gameState.footItems[0]) && gameState.iconNames[1].equals(gameState.footItems[1]) && gameState.iconNames[2].equals(gameState.footItems[2]) && gameState.iconNames[3].equals(gameState.footItems[3]) && gameState.iconNames[4].equals(gameState.footItems[4]) && gameState.iconNames[5].equals(gameState.footItems[5]) && gameState.iconNames[6].equals(gameState.footItems[6])) {

        } else {
            gameState.updateEquipmentAnimations();


            // The new drawables must be attached to the views here, or the views would keep
            // showing the old equipment.
            bottomImage2.setBackground(gameState.idleAnimation);
            cardImage76.setBackground(gameState.walkAnimation);
            cardImage69.setBackground(gameState.attackAnimation);
            cardImage79.setBackground(gameState.hurtAnimation);
            playerHelmetIcon.setBackground(gameState.deathAnimation);
            cardImage73.setBackground(gameState.castAnimation);
            cardImage98.setBackground(gameState.blockAnimation);
            cardImage114.setBackground(gameState.deathAnimation2);
            cardImage104.setBackground(gameState.castAnimation2);
            cardImage116.setBackground(gameState.blockAnimation2);
            enemySlotImageE.setBackground(gameState.cheerAnimation);
            cardImage110.setBackground(gameState.bodyAnimAlt);

        }




        // True shows the left character views and hides the right ones, together with slotImageR2
        // and rightFrameView.
        if (activeMode) {
            cardImage98.setVisibility(View.INVISIBLE);
            cardImage114.setVisibility(View.INVISIBLE);
            cardImage104.setVisibility(View.INVISIBLE);
            cardImage116.setVisibility(View.INVISIBLE);
            enemySlotImageE.setVisibility(View.INVISIBLE);
            cardImage110.setVisibility(View.INVISIBLE);
            slotImageR2.setVisibility(View.INVISIBLE);
            rightFrameView.setVisibility(View.INVISIBLE);



            bottomImage2.setVisibility(View.VISIBLE);
            cardImage76.setVisibility(View.VISIBLE);
            cardImage69.setVisibility(View.VISIBLE);
            leftFrameView.setVisibility(View.VISIBLE);
            cardImage79.setVisibility(View.VISIBLE);
            playerHelmetIcon.setVisibility(View.VISIBLE);
            cardImage73.setVisibility(View.VISIBLE);


            playerPetIcon.setVisibility(View.VISIBLE);

            // Stop, then selectDrawable(0), then start rewinds each animation to frame 0 so the
            // six play in step. Calling start alone would leave a running animation where it was.
            gameState.idleAnimation.stop();
            gameState.walkAnimation.stop();
            gameState.attackAnimation.stop();
            gameState.hurtAnimation.stop();
            gameState.deathAnimation.stop();
            gameState.castAnimation.stop();
            // The pet background is cast to AnimationDrawable only when ageYears is above 0, so
            // from then on it must hold one.
            if (gameState.ageYears>0) {
                ((AnimationDrawable) playerPetIcon.getBackground()).stop();
            }

            gameState.idleAnimation.selectDrawable(0);
            gameState.walkAnimation.selectDrawable(0);
            gameState.attackAnimation.selectDrawable(0);
            gameState.hurtAnimation.selectDrawable(0);
            gameState.deathAnimation.selectDrawable(0);
            gameState.castAnimation.selectDrawable(0);
            if (gameState.ageYears>0) {
                ((AnimationDrawable) playerPetIcon.getBackground()).selectDrawable(0);
            }

            gameState.idleAnimation.start();
            gameState.walkAnimation.start();
            gameState.attackAnimation.start();
            gameState.hurtAnimation.start();
            gameState.deathAnimation.start();
            gameState.castAnimation.start();
            if (gameState.ageYears>0) {
                ((AnimationDrawable) playerPetIcon.getBackground()).start();
            }


        } else {
            // Mirror case: the right set and slotImageR2 are shown and restarted, and the left set
            // and playerPetIcon are hidden.
            cardImage98.setVisibility(View.VISIBLE);
            cardImage114.setVisibility(View.VISIBLE);
            cardImage104.setVisibility(View.VISIBLE);
            cardImage116.setVisibility(View.VISIBLE);
            enemySlotImageE.setVisibility(View.VISIBLE);
            cardImage110.setVisibility(View.VISIBLE);
            slotImageR2.setVisibility(View.VISIBLE);
            rightFrameView.setVisibility(View.VISIBLE);

            bottomImage2.setVisibility(View.INVISIBLE);
            cardImage76.setVisibility(View.INVISIBLE);
            cardImage69.setVisibility(View.INVISIBLE);
            cardImage79.setVisibility(View.INVISIBLE);
            playerHelmetIcon.setVisibility(View.INVISIBLE);
            cardImage73.setVisibility(View.INVISIBLE);
            playerPetIcon.setVisibility(View.INVISIBLE);
            leftFrameView.setVisibility(View.INVISIBLE);


            gameState.blockAnimation.stop();
            gameState.deathAnimation2.stop();
            gameState.castAnimation2.stop();
            gameState.blockAnimation2.stop();
            gameState.cheerAnimation.stop();
            gameState.bodyAnimAlt.stop();
            if (gameState.ageYears>0) {
                ((AnimationDrawable) slotImageR2.getBackground()).stop();
            }

            gameState.blockAnimation.selectDrawable(0);
            gameState.deathAnimation2.selectDrawable(0);
            gameState.castAnimation2.selectDrawable(0);
            gameState.blockAnimation2.selectDrawable(0);
            gameState.cheerAnimation.selectDrawable(0);
            gameState.bodyAnimAlt.selectDrawable(0);
            if (gameState.ageYears>0) {
                ((AnimationDrawable) slotImageR2.getBackground()).selectDrawable(0);
            }

            gameState.blockAnimation.start();
            gameState.deathAnimation2.start();
            gameState.castAnimation2.start();
            gameState.blockAnimation2.start();
            gameState.cheerAnimation.start();
            gameState.bodyAnimAlt.start();
            if (gameState.ageYears>0) {
                ((AnimationDrawable) slotImageR2.getBackground()).start();
            }

        }




        // Each view gets its own moveTile chain with a 1 ms step delay. The target is taken from
        // the current position, so a call made before an earlier move finishes aims from a midway
        // point.
        for (int i = 0; i < battleRecord.tileCount; i++) {


            moveTile(1, frontImages[i], (int) (frontImages[i].getX() + dx), (int) (frontImages[i].getY() + dy));
            moveTile(1, backImages[i], (int) (backImages[i].getX() + dx), (int) (backImages[i].getY() + dy));
            moveTile(1, enemySlotViews[i], (int) (enemySlotViews[i].getX() + dx), (int) (enemySlotViews[i].getY() + dy));

            // Hide tiles that end up outside the visible area.
            if (frontImages[i].getY() + dy > maxY + (cardHeight * 3) + 10 || frontImages[i].getX() + dx < minX - (cardWidth * 2) - 10) {

                frontImages[i].setAlpha(0.f);
                backImages[i].setAlpha(0.f);
                enemySlotViews[i].setAlpha(0.f);
            } else {

                frontImages[i].setAlpha(1.f);

                // Back images are made opaque again only when luck is not 200. At 200 they keep
                // their present alpha.
                if (gameState.luck!=200) {
                    backImages[i].setAlpha(1.f);
                }

                enemySlotViews[i].setAlpha(1.f);
            }

        }


        // Example: with cycleLength 6, activeCard 8 gives 2 and face "front2", and activeCard 11
        // gives 5 and hides the pile. Remainders above 5 change nothing, and a zero cycleLength
        // throws ArithmeticException.
        if ((activeCard % battleRecord.columnCount) == 2) {
            cardPile.setImageResource(drawableId(appContext, "tile_" + locationType + "_front2"));
        }

        if ((activeCard % battleRecord.columnCount) == 3) {
            cardPile.setImageResource(drawableId(appContext, "tile_" + locationType + "_front3"));
        }

        if ((activeCard % battleRecord.columnCount) == 0 || (activeCard % battleRecord.columnCount) == 1) {

            cardPile.setImageResource(drawableId(appContext, "tile_" + locationType + "_front"));
        }
        if ((activeCard % battleRecord.columnCount) == 4) {
            cardPile.setImageResource(drawableId(appContext, "tile_" + locationType + "_front4"));
        }

        if ((activeCard % battleRecord.columnCount) == 5) {
            // Nothing in this method makes the pile visible again.
            cardPile.setVisibility(View.INVISIBLE);
        }

        // The pile slides by the same offset as the tiles, so it keeps its place relative to them.
        moveTile(1, cardPile, (int) (cardPile.getX() + dx), (int) (cardPile.getY() + dy));


    }


    /**
     * Moves view toward (targetX, targetY) one step per posted Runnable, each run delay ms after
     * the last. The step size shrinks as the view gets close, so it stops exactly on the target.
     */
    public void moveTile(final int delay, final ImageView view, final int targetX, final int targetY) {

        tileMoving = false;


        handler.postDelayed(new Runnable() {
            public void run() {

                // Steps are 1 px up to a distance of 10, then 10, 30 above 100, and 50 above 160.
                // Example for X, 250 away: 50, 50, 30, 30, eight steps of 10, then ten steps of 1.
                int multiplier = 1;
                int multiplier2 = 1;

                if (Math.abs(targetX - view.getX()) > 10) {

                    multiplier = 10;
                }

                if (Math.abs(targetX - view.getX()) > 100) {
                    multiplier = 30;
                }

                if (Math.abs(targetX - view.getX()) > 160) {
                    multiplier = 50;
                }

                if (targetX > view.getX()) {
                    view.setX(view.getX() + multiplier);
                }
                if (targetX < view.getX()) {
                    view.setX(view.getX() - multiplier);
                }


                // The Y step size is chosen by the same limits before the Y position changes.
                if (Math.abs(targetY - view.getY()) > 10) {

                    multiplier2 = 10;
                }

                if (Math.abs(targetY - view.getY()) > 100) {

                    multiplier2 = 30;

                }

                if (Math.abs(targetX - view.getX()) > 160) {
                    multiplier2 = 50;
                }

                if (targetY > view.getY()) {

                    view.setY(view.getY() + multiplier2);
                }
                if (targetY < view.getY()) {
                    view.setY(view.getY() - multiplier2);
                }


                // Equality is tested on int-truncated positions, and one more step is posted while
                // either axis is still off target.
                if ((int) view.getX() != targetX) {
                    moveTile(delay, view, targetX, targetY);
                } else if ((int) view.getY() != targetY) {
                    moveTile(delay, view, targetX, targetY);
                }

                // Reached only when both axes match, which ends the chain.
                if ((int) view.getY() == targetY && (int) view.getX() == targetX) {
                    tileMoving = true;

                }


            }
        }, delay);


    }


    /**
     * Moves one tile's three views by a full card width or height at once, with no animation. It
     * also records the card size that updateTiles uses for its off-screen limits.
     */
    public void shiftTiles(int cardIndex, String direction) {


        // Read from the first front image on every call. Before layout the size is 0, and the
        // shifts then do nothing.
        cardWidth = frontImages[0].getWidth();

        cardHeight = frontImages[0].getHeight();

        // Directions are matched with contains and tested one after another, so a string holding
        // both "up" and "right" moves the tile diagonally.
        if (direction.contains("right")) {

            frontImages[cardIndex].setX(frontImages[cardIndex].getX() + cardWidth);
            backImages[cardIndex].setX(backImages[cardIndex].getX() + cardWidth);
            enemySlotViews[cardIndex].setX(enemySlotViews[cardIndex].getX() + cardWidth);
        }

        if (direction.contains("up")) {

            frontImages[cardIndex].setY(frontImages[cardIndex].getY() - cardHeight);
            backImages[cardIndex].setY(backImages[cardIndex].getY() - cardHeight);
            enemySlotViews[cardIndex].setY(enemySlotViews[cardIndex].getY() - cardHeight);
        }

        if (direction.contains("down")) {

            frontImages[cardIndex].setY(frontImages[cardIndex].getY() + cardHeight);
            backImages[cardIndex].setY(backImages[cardIndex].getY() + cardHeight);
            enemySlotViews[cardIndex].setY(enemySlotViews[cardIndex].getY() + cardHeight);
        }

        if (direction.contains("left")) {

            frontImages[cardIndex].setX(frontImages[cardIndex].getX() - cardWidth);
            backImages[cardIndex].setX(backImages[cardIndex].getX() - cardWidth);
            enemySlotViews[cardIndex].setX(enemySlotViews[cardIndex].getX() - cardWidth);
        }

    }



/*
 * Keeps a four-slot card table consistent when one card starts animating. The moving card is
 * compared with every other unlocked slot, and a pair that cannot coexist has one side's animate
 * flags cleared. Pairs clash on a shared category, on a combat card meeting a combat spell or
 * weapon, or on a 2H, BOW or GUN name meeting a shield. Each slot owns a fixed set of text and
 * image views; cards redraw into them through bindCard, and then all four slots are laid out again
 * with layoutViews. The card array, rune state and lock flags are shared fields read on every
 * call, so they must be filled before checkCardOrder runs.
 */


    /**
     * Views are grouped per slot in the bind and layout calls below, and each slot's group is
     * passed in the same argument order every time; passing one slot's view in another slot's call
     * would draw one card's data in the wrong place.
     */
    private ImageView bottomImage;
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
    private ImageView cardImage77;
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

    private TextView extraText1;


    /**
     * The layoutViews call for slot s reads entry s+1 of each of these arrays, so each must hold
     * at least five entries; entry 0 is never read here.
     */


    /**
     * One shared positions array is handed unchanged to all four layoutViews calls.
     */
    /**
     * Indexed by slot 0 to 3; any nonzero entry takes that slot out of every clash rule, so its
     * card keeps animating whatever moves. The moving card's own lock entry is never consulted.
     */


    /**
     * The same Animation object goes to every bindCard call, whichever slot is redrawn.
     */
    Animation cardAnimation;


    /**
     * checkCardOrder reads cards at indexes 0 to 3 and passes runes to every bindCard, so both
     * must be set before the first call.
     */

    /**
     * Passed through unchanged to every bindCard and layoutViews call.
     */

    // On a clash the slot card stops animating, unless the override is set and compareCards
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

                    // This reduces to !runeOverride || !compareCards(...). Without the override
                    // the slot card always loses, so compareCards is consulted only when
                    // runeOverride is true.
                    if (!runeOverride || (runeOverride && !compareCards(gameState.cards[0], gameState.cards[i]))) {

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

                    if (!runeOverride || (runeOverride && !compareCards(gameState.cards[0], gameState.cards[i]))) {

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

                    if (!runeOverride || (runeOverride && !compareCards(gameState.cards[0], gameState.cards[i]))) {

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

                    if (!runeOverride || (runeOverride && !compareCards(gameState.cards[0], gameState.cards[i]))) {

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

                    if (!runeOverride || (runeOverride && !compareCards(gameState.cards[1], gameState.cards[i]))) {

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

                    if (!runeOverride || (runeOverride && !compareCards(gameState.cards[1], gameState.cards[i]))) {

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

                    if (!runeOverride || (runeOverride && !compareCards(gameState.cards[1], gameState.cards[i]))) {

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

                    if (!runeOverride || (runeOverride && !compareCards(gameState.cards[1], gameState.cards[i]))) {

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

                    if (!runeOverride || (runeOverride && !compareCards(gameState.cards[2], gameState.cards[i]))) {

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

                    if (!runeOverride || (runeOverride && !compareCards(gameState.cards[2], gameState.cards[i]))) {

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

                    if (!runeOverride || (runeOverride && !compareCards(gameState.cards[2], gameState.cards[i]))) {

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

                    if (!runeOverride || (runeOverride && !compareCards(gameState.cards[2], gameState.cards[i]))) {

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

                    if (!runeOverride || (runeOverride && !compareCards(gameState.cards[3], gameState.cards[i]))) {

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

                    if (!runeOverride || (runeOverride && !compareCards(gameState.cards[3], gameState.cards[i]))) {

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

                    if (!runeOverride || (runeOverride && !compareCards(gameState.cards[3], gameState.cards[i]))) {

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

                    if (!runeOverride || (runeOverride && !compareCards(gameState.cards[3], gameState.cards[i]))) {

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
            // slot s takes entry s+1 of bonusAttributes, shieldAttributes and diceAttributes.
            gameState.cards[0].layoutViews(positions, cardNameText21, cardNameText22, cardNameText23, cardImage77, cardImage81, cardImage67, cardImage85, cardImage89, cardImage96, bonusAttributes[1], shieldAttributes[1], diceAttributes[1], cardImage100, cardNameText28, slot0HighlightText, difficulty, cardImage82);
            gameState.cards[1].layoutViews(positions, cardNameText29, cardNameText30, slot1StatText, slot1StatIcon, slot1Icon, cardImage112, slot1Image7, slot1Image8, slot1Image9, bonusAttributes[2], shieldAttributes[2], diceAttributes[2], slot1Image10, slot1Text11, slot1HighlightText, difficulty, slot1BackIcon);
            gameState.cards[2].layoutViews(positions, slot2Text1, slot2Text2, slot2Text3, slot2Image4, slot2Image5, slot2Image6, slot2Image7, slot2Image8, slot2Image9, bonusAttributes[3], shieldAttributes[3], diceAttributes[3], slot2Image10, slot2Text11, slot2HighlightText, difficulty, slot2BackIcon);
            // Slot 3 passes cardImage71 where slot 1 passes slot1Image8, and passes cardNameText27
            // as its highlight text.
            gameState.cards[3].layoutViews(positions, slot3Text1, slot3Text2, cardNameText17, bottomImage, cardImage61, slot3Image6, cardImage68, cardImage71, cardImage75, bonusAttributes[4], shieldAttributes[4], diceAttributes[4], cardImage78, cardNameText25, cardNameText27, difficulty, animationCard4Upper);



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

/*
 * Runs the card-table screen: it keeps a grid of card views in step with the shared Board state
 * held in battleRecord, and shows the dialogs that end or interrupt a location. Three parallel
 * view arrays (frontImages, backImages, enemySlotViews) share one slot index k, which must stay
 * below battleRecord.tileCount, and activeCard picks the slot whose action buttons and image are
 * shown. slideCards moves the grid, and refreshCards then redraws and hides slots using the card
 * size it cached. showResultDialog saves gameState and leaves for another screen chosen by
 * resultCode, while showBonusDialog and showHintDialog only inform.
 */
    private ImageView playerHearts;
    private TextView hintButton;
    /**
     * Cached from frontImages[0] by slideCards and reused by refreshCards for its bounds test, so
     * it stays 0 until slideCards has run once.
     */
    private TextView statsText;
    private TextView legendaryText;
    private ImageView cardBackImage;
    private ImageView cardNameBgImage;
    Board battleRecord;
    private ImageView infoButton;
    private ImageView cardImageOutline;
    private ImageView cardImageChains;
    Typeface customFont;
    ImageView backgroundImage;
    private ImageView cardImage102;
    CardRenderer currentCardB;
    /**
     * activeCard below is the slot index used for battleRecord.buttonStates, slotStates and
     * slotImages and for enemySlotViews.
     */
    int cardIndex;
    private ImageView hideOverlayW;
    private ImageView extraIcon5;
    Button endTurnButton;
    /**
     * minX and maxY below mark the map edge for refreshCards: a card further left than minX minus
     * one card width, or lower than maxY plus three card heights, is made fully transparent.
     */
    long lastUpdate;
    int hintSlot;
    /**
     * Values of 9 and above lead showResultDialog down its failure path, and 10 selects the temple
     * image and the completed-map screen; showHintDialog also uses this value to pick a hint.
     */
    int resultCode;
    String googlePlayerName;

    /**
     * Shifts every slot view and the card pile by exactly one card size for each direction word
     * found in the string, so "upright" moves one card up and one card right, and "rightleft"
     * cancels out. The size is read from frontImages[0], so that view must already be laid out;
     * before layout getWidth() returns 0 and nothing moves. Example: with a width of 120, "right"
     * moves a card at x 100 to x 220.
     */
    public void slideCards(String direction) {
        ImageView firstCard = frontImages[0];
        cardWidth = firstCard.getWidth();
        cardHeight = frontImages[0].getHeight();
        if (direction.contains("right")) {
            for (int k = 0; k < battleRecord.tileCount; k++) {
                frontImages[k].setX(frontImages[k].getX() + cardWidth);
                backImages[k].setX(backImages[k].getX() + cardWidth);
                enemySlotViews[k].setX(enemySlotViews[k].getX() + cardWidth);
            }
            // The pile moves with the grid so it keeps its place relative to the cards.
            cardPile.setX(cardPile.getX() + cardWidth);
        }
        // Screen y grows downward, so moving "up" subtracts the height.
        if (direction.contains("up")) {
            for (int k = 0; k < battleRecord.tileCount; k++) {
                frontImages[k].setY(frontImages[k].getY() - cardHeight);
                backImages[k].setY(backImages[k].getY() - cardHeight);
                enemySlotViews[k].setY(enemySlotViews[k].getY() - cardHeight);
            }
            cardPile.setY(cardPile.getY() - cardHeight);
        }
        if (direction.contains("down")) {
            for (int k = 0; k < battleRecord.tileCount; k++) {
                frontImages[k].setY(frontImages[k].getY() + cardHeight);
                backImages[k].setY(backImages[k].getY() + cardHeight);
                enemySlotViews[k].setY(enemySlotViews[k].getY() + cardHeight);
            }
            cardPile.setY(cardPile.getY() + cardHeight);
        }
        if (direction.contains("left")) {
            for (int k = 0; k < battleRecord.tileCount; k++) {
                frontImages[k].setX(frontImages[k].getX() - cardWidth);
                backImages[k].setX(backImages[k].getX() - cardWidth);
                enemySlotViews[k].setX(enemySlotViews[k].getX() - cardWidth);
            }
            cardPile.setX(cardPile.getX() - cardWidth);
        }
    }


    /**
     * Reads abtn[0] and abtn[2], so the array needs at least three entries. A zero in abtn[0]
     * hides the main button through alpha only, so it keeps its layout space, and it also hides
     * the hint text. A zero in abtn[2] hides the end-turn and four action buttons. Non-zero values
     * never make those five visible again; showActiveCardButtons does that.
     */
    public void updateButtonState(int[] abtn) {
        if (abtn[0] == 0) {
            actionButton.setAlpha(0.0f);
            hintButton.setVisibility(View.INVISIBLE);
        } else {
            actionButton.setAlpha(1.0f);
        }

        if (abtn[2] == 0) {
            endTurnButton.setVisibility(View.INVISIBLE);
            actionButton3.setVisibility(View.INVISIBLE);
            actionButton1.setVisibility(View.INVISIBLE);
            actionButton0.setVisibility(View.INVISIBLE);
            actionButton2.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Removes every character except digits and dots and parses what remains, so separate digit
     * groups join: "Lv 12" gives 12 and "a1b2" gives 12. A string with no digits returns 0. A
     * remaining dot, as in "1.5", or a value beyond int range makes Integer.parseInt throw
     * NumberFormatException.
     */
    int parseDigits(String s) {
        String digitsOnly = s.replaceAll("[^0-9.]", "");
        if (digitsOnly.length() > 0) return Integer.parseInt(digitsOnly);
        else return 0;
    }


    /**
     * Hides the highlight marker and all five turn buttons; showActiveCardButtons begins with the
     * same steps before it shows the buttons the active card allows.
     */
    public void hideAllButtons() {
        highlightMarker.setVisibility(ImageView.INVISIBLE);
        endTurnButton.setVisibility(View.INVISIBLE);
        actionButton3.setVisibility(View.INVISIBLE);
        actionButton1.setVisibility(View.INVISIBLE);
        actionButton0.setVisibility(View.INVISIBLE);
        actionButton2.setVisibility(View.INVISIBLE);
    }


    /**
     * Shows a modal dialog that describes the card's heroBonus and legendaryBonus. Values 1 to 9
     * each pick a matching image and text, and any other value leaves the layout's defaults. The
     * legendary checks run after the hero checks, so a card with both set shows only its legendary
     * bonus.
     */
    public void showBonusDialog(final CardRenderer aIC) {

        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_card_is_hero_legendary);
        // The dialog can be closed only through the OK image.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Stored in the shared field so the OK listener can swap in the pressed image; any other
        // dialog that opens later reassigns this field.
        backgroundImage = (ImageView) dialog.findViewById(R.id.imageBgd);

        TextView text = (TextView) dialog.findViewById(R.id.text);
        TextView text2 = (TextView) dialog.findViewById(R.id.text2);
        ImageView image = (ImageView) dialog.findViewById(R.id.image);
        Animation mLoadAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_after_2s);

        if (aIC.heroBonus == 1) {
            image.setImageResource(R.drawable.bonus_hero1_large);
            text2.setText("Card heals one extra hitpoint after closing a location.");
        }
        if (aIC.heroBonus == 2) {
            image.setImageResource(R.drawable.bonus_hero2_large);
            text2.setText("Card gives a 25% of resisting damage from trap.");
        }
        if (aIC.heroBonus == 3) {
            image.setImageResource(R.drawable.bonus_hero3_large);
            text2.setText("Card gives a +1 bonus added to other bonus.");
        }
        if (aIC.heroBonus == 4) {
            image.setImageResource(R.drawable.bonus_hero4_large);
            text2.setText("Card gives a +1 bonus to any active allies on the table.");
        }
        if (aIC.heroBonus == 5) {
            image.setImageResource(R.drawable.bonus_hero5_large);
            text2.setText("Card multiplies the total magic bonus by a factor 1.5 rounded up.");
        }
        if (aIC.heroBonus == 6) {
            image.setImageResource(R.drawable.bonus_hero6_large);
            text2.setText("Card gives a +2 bonus to spells on the table.");
        }
        if (aIC.heroBonus == 7) {
            image.setImageResource(R.drawable.bonus_hero7_large);
            text2.setText("Card gives a +2 bonus to weapons and bows on the table.");
        }
        if (aIC.heroBonus == 8) {
            image.setImageResource(R.drawable.bonus_hero8_large);
            text2.setText("Card increases found gold by 25%.");
        }
        if (aIC.heroBonus == 9) {
            image.setImageResource(R.drawable.bonus_hero9_large);
            text2.setText("Card increases experience gained by 25%.");
        }

        if (aIC.legendaryBonus == 1) {
            image.setImageResource(R.drawable.bonus_legendary1_large);
            text2.setText("Card heals two hitpoints after closing a location.");
        }
        if (aIC.legendaryBonus == 2) {
            image.setImageResource(R.drawable.bonus_legendary2_large);
            text2.setText("Card gives a 50% of resisting damage from trap.");
        }
        if (aIC.legendaryBonus == 3) {
            image.setImageResource(R.drawable.bonus_legendary3_large);
            text2.setText("Card gives a +2 bonus added to other bonus.");
        }
        if (aIC.legendaryBonus == 4) {
            image.setImageResource(R.drawable.bonus_legendary4_large);
            text2.setText("Card gives a +2 bonus to any active allies on the table.");
        }
        if (aIC.legendaryBonus == 5) {
            image.setImageResource(R.drawable.bonus_legendary5_large);
            text2.setText("Card multiplies the total magic bonus by a factor 2 rounded up.");
        }
        if (aIC.legendaryBonus == 6) {
            image.setImageResource(R.drawable.bonus_legendary6_large);
            text2.setText("Card gives a +4 bonus to spells on the table.");
        }
        if (aIC.legendaryBonus == 7) {
            image.setImageResource(R.drawable.bonus_legendary7_large);
            text2.setText("Card gives a +4 bonus to weapons and bows on the table.");
        }
        if (aIC.legendaryBonus == 8) {
            image.setImageResource(R.drawable.bonus_legendary8_large);
            text2.setText("Card increases found gold by 50%.");
        }
        if (aIC.legendaryBonus == 9) {
            image.setImageResource(R.drawable.bonus_legendary9_large);
            text2.setText("Card increases experience gained by 50%.");
        }

        // The title line is set only for hero cards; for others it keeps its layout text.
        if (aIC.isHero) text.setText("Card is Hero!");
        text.setTypeface(customFont);
        text2.setTypeface(customFont);
        ImageView btnOk = (ImageView) dialog.findViewById(R.id.imageOK);

        dialog.show();

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Sound defaults to on when the preference has never been saved.
                boolean soundOn = prefs.getBoolean("sound", true);
                if (soundOn) soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                backgroundImage.setImageResource(R.drawable.dialog_window_black_1_pressed);
                dialog.dismiss();
            }
        });
    }


    /**
     * Redraws every slot from battleRecord: the front image, the shared card background, the enemy
     * slot image, and the tiles for the back view drawn by gameState. A slot with revealed[k]
     * equal to 1 shows its front; any other value hides both front and back.
     */
    public void refreshCards() {
        for (int k = 0; k < battleRecord.tileCount; k++) {
            frontImages[k].setImageResource(drawableId(this, battleRecord.tileNames[k]));
            frontImages[k].setBackgroundResource(drawableId(this, battleRecord.tileBackground));
            enemySlotViews[k].setImageResource(drawableId(this, battleRecord.images[k]));
            // The back image is filled on every pass but stays hidden either way, because both
            // branches below set it invisible and fully transparent.
            gameState.applyTileImages(battleRecord.tileNames[k], backImages[k], false);

            if (battleRecord.visibleFlags[k] == 1) {
                frontImages[k].setVisibility(ImageView.VISIBLE);
                frontImages[k].setAlpha(1.0f);
                backImages[k].setVisibility(ImageView.INVISIBLE);
                backImages[k].setAlpha(0.0f);
            } else {
                frontImages[k].setVisibility(ImageView.INVISIBLE);
                backImages[k].setAlpha(0.0f);
                backImages[k].setVisibility(ImageView.INVISIBLE);
            }

            // Cards outside the visible map area are hidden
            if (!(frontImages[k].getY() > (maxY + (cardHeight * 3) + 10.0f))
                    && !(frontImages[k].getX() < (minX - cardWidth - 10.0f))) {
                // Inside the map bounds the front gets alpha 1 even for an unrevealed slot, but
                // its INVISIBLE visibility from above still keeps it hidden. Example: with maxY
                // 500 and a card height of 100, a card is shown up to y 810.
                frontImages[k].setAlpha(1.0f);
                backImages[k].setAlpha(0.0f);
                enemySlotViews[k].setAlpha(1.0f);
            } else {
                frontImages[k].setAlpha(0.0f);
                backImages[k].setAlpha(0.0f);
                enemySlotViews[k].setAlpha(0.0f);
            }
        }
    }


    /**
     * For the active slot, buttonStates[activeCard][i] set to 1 or more shows action button i with
     * a grow animation, and a value of 2 also puts the highlight marker on that button. The checks
     * run in the order 1, 3, 0, 2, so when several buttons hold 2 the marker ends on the last one
     * checked; for example, with 2 in both entries 1 and 2 it sits on actionButton2. If activeCard
     * is cardCount or higher, every button stays hidden.
     */
    public void showActiveCardButtons() {
        // One Animation instance is started on every button that is shown, so they all grow
        // together.
        Animation zoomAnimationB = AnimationUtils.loadAnimation(this, R.anim.grow_slow);
        highlightMarker.setVisibility(ImageView.INVISIBLE);
        endTurnButton.setVisibility(View.INVISIBLE);
        actionButton3.setVisibility(View.INVISIBLE);
        actionButton1.setVisibility(View.INVISIBLE);
        actionButton0.setVisibility(View.INVISIBLE);
        actionButton2.setVisibility(View.INVISIBLE);

        if (activeCard < battleRecord.tileCount) {
            Log.d("blah", "activeCard:" + activeCard);
            if (battleRecord.buttonStates[activeCard][1] >= 1) {
                actionButton1.setVisibility(View.VISIBLE);
                actionButton1.startAnimation(zoomAnimationB);
            }
            if (battleRecord.buttonStates[activeCard][3] >= 1) {
                actionButton3.setVisibility(View.VISIBLE);
                actionButton3.startAnimation(zoomAnimationB);
            }
            if (battleRecord.buttonStates[activeCard][0] >= 1) {
                actionButton0.setVisibility(View.VISIBLE);
                actionButton0.startAnimation(zoomAnimationB);
            }
            if (battleRecord.buttonStates[activeCard][2] >= 1) {
                actionButton2.setVisibility(View.VISIBLE);
                actionButton2.startAnimation(zoomAnimationB);
            }
            if (battleRecord.buttonStates[activeCard][1] == 2) {
                highlightMarker.setVisibility(View.VISIBLE);
                highlightMarker.setX(actionButton1.getX());
                highlightMarker.setY(actionButton1.getY());
            }
            if (battleRecord.buttonStates[activeCard][3] == 2) {
                highlightMarker.setVisibility(View.VISIBLE);
                highlightMarker.setX(actionButton3.getX());
                highlightMarker.setY(actionButton3.getY());
            }
            if (battleRecord.buttonStates[activeCard][0] == 2) {
                highlightMarker.setVisibility(View.VISIBLE);
                highlightMarker.setX(actionButton0.getX());
                highlightMarker.setY(actionButton0.getY());
            }
            if (battleRecord.buttonStates[activeCard][2] == 2) {
                highlightMarker.setVisibility(View.VISIBLE);
                highlightMarker.setX(actionButton2.getX());
                highlightMarker.setY(actionButton2.getY());
            }
        }
    }


    /**
     * Shows the end-of-location dialog and then leaves this activity. For resultCode 9 and above,
     * the location counts as failed and energy is reset from armor2. Below 9 the player is dead
     * and the state is saved right away. The dialog cannot be closed by touching outside it, so
     * the OK button is the only way forward.
     */
    public void showResultDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_window);
        dialog.setTitle("            ");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        // Cleared here, as soon as the dialog is built, and not when OK is pressed.
        resultPending = false;

        TextView text = (TextView) dialog.findViewById(R.id.text);
        ImageView image = (ImageView) dialog.findViewById(R.id.image);
        if (resultCode >= 9) {
            text.setText(" Press ok to continue.");
            image.setImageResource(R.drawable.location_failed);
            if (resultCode == 10) image.setImageResource(R.drawable.temple_failed);
            gameState.energy = gameState.armor2;
        } else {
            gameState.saveAll(appContext);
            text.setText(" Press ok to resurrect player.");
            image.setImageResource(R.drawable.location_dead);
        }
        text.setTypeface(customFont);
        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Saving before starting the next activity lets that screen load the updated
                // state.
                gameState.saveAll(appContext);
                Intent myIntent;

                if (resultCode >= 9) {
                    // Code 10 goes to the completed-map screen with the player's choice, position
                    // and name. Any other code of 9 or above goes to the tower screen with
                    // baseStrength as the adventure number and EnterSuccessFailure set to 2.
                    if (resultCode == 10) {
                        gameState.energy = gameState.armor2;
                        gameState.saveAll(appContext);
                        myIntent = new Intent(appContext, adventure_map_completed.class);
                        myIntent.putExtra("playerChoice", playerChoice);
                        myIntent.putExtra("playerPosition", playerPosition);
                        myIntent.putExtra("googlePlayerName", googlePlayerName);
                        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above the target if it is
                        // already in the back stack. Together with finish() below, this means Back
                        // does not return to this table.
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(myIntent);
                    } else {
                        myIntent = new Intent(v.getContext(), adventure_map_tower.class);
                        myIntent.putExtra("playerChoice", playerChoice);
                        myIntent.putExtra("adventureNr", gameState.baseStrength);
                        myIntent.putExtra("EnterSuccessFailure", 2);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(myIntent);
                    }
                } else {
                    myIntent = new Intent(v.getContext(), adventure_map_dead.class);
                    myIntent.putExtra("playerChoice", playerChoice);
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(myIntent);
                }
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });
        dialog.show();
    }


    /**
     * Shows one hint picked from the table below at index resultCode times 3 plus hintSlot. That
     * index must fall between 0 and 28, or the array access throws ArrayIndexOutOfBoundsException.
     * Example: resultCode 2 and hintSlot 1 give index 7, the hint about levelling up between
     * chapters.
     */
    public void showHintDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_hint_new);
        // Unlike the other dialogs, this one can also be closed by touching outside it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        TextView text = (TextView) dialog.findViewById(R.id.text);
        backgroundImage = (ImageView) dialog.findViewById(R.id.imageBgd);

        Random rand = new Random();
        text.setTypeface(customFont);
        String[] hints = { "Try saving offensive and defensive cards for villains and then discard them.",
                "At the start of every chapter you have 4 cards on the table and 3 on the hand. Discard cards to make sure you always have a weapon or spell ready.",
                "In the lower right corner your players power up are shown. When fully loaded after 10 active turns you can use them to get a bonus.",
                "Remember to save some money and buy powerful cards in the shop between chapters.",
                "The tower lets you upgrade your powers, but you may just as well wait some chapters if you want to complete it.",
                "The exit of location maps is usually at the top right at starting levels.",
                "Remember to read the rules section in the main menu to get more help on game features.",
                "Between chapters you can level up if you have acquired enough experience points. Use this to improve your character.",
                "The quests can sometimes give you a chance to find maps and treasure.",
                "Before choosing a god you can collect both law or chaos karma. Afterwards you should collect only what your god wants of you.",
                "You can turn off the hints and sound from the settings menu.",
                "To see the cards you have left in the deck, push the card icon to the left of the map.",
                "Dying with a character is usually no big deal; just sacrifice your worst card and you will be resurrected again with full health.",
                "Active cards at the current map position become alive and show dices, bonus (green plus) and armor (shields). Together they increase the chance of success.",
                "Try to avoid picking up treasure or cards with a very low or no chance of success. Failed cards decrease experience bonus at the end of the location.",
                "Try to collect and buy cards with the same magic. Having magic cards on the table gives you a bonus.",
                "You can create your own character from the main area by choosing 'darkened' player with a question mark.",
                "Please rate the game on google play. This motivates and helps improving this free game.",
                "You have come a long way. In the guild you can see just how far you've come. If you log into G+ from there you get your achievements transferred and you will be on the top list.",
                "Get 100 karma of law or chaos to increase your immortality skill by 1. With a skill level of 10 you will vecome immortal.",
                "You are on your way to becoming a true hero, keep it up!",
                "Peasants, civilians and innkeepers are more or less completely harmless. If you do not want chaos karma you should take them out unarmed.",
                "Do not waste huge amounts of money on training; instead train only if you miss a few XP to next level.",
                "Try to have at least one healing card available.",
                "Double clicking on players in the main menu gives you more info on their background and special abilities.",
                "Different classes have different powers. Thiefs can handle traps, wizards have spell bonuses, rangers have ranged bonus, ...",
                "Congratulations. You are now one of the more experienced players out there! On the game website that is linked from google play we would love to hear from you.",
                "Some weapons are very rare and contain 'fire', 'ice', 'earth' or 'death' in their names. These weapons add respective spell skills to your weapon.",
                "Dwarfs, humans and elfs have different race bonuses. Create your own player to take full advantage of these." };

        String mStringHint;
        int newHint = (resultCode * 3) + hintSlot;
        mStringHint = hints[newHint];
        text.setText("Hint:\n" + mStringHint);
        // When charisma is non-zero, the chosen hint is replaced by a random one from the first 25
        // entries (indices 0 to 24). The indexed lookup above still runs first, so its range rule
        // still holds.
        if (gameState.charisma != 0) text.setText("Hint:\n" + hints[rand.nextInt(25)]);

        ImageView btnOk = (ImageView) dialog.findViewById(R.id.imageOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                backgroundImage.setImageResource(R.drawable.dialog_window_1_pressed);
                if (prefs.getBoolean("sound", true)) {
                    soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }
                // Waiting 300 ms before dismissing gives the pressed image and click sound time
                // to show.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 300);
            }
        });
        dialog.show();
    }


    public void doNothing() {

    }


    /**
     * Puts the active card's own image on its enemy slot, but only when the slot state is 0 and
     * the card's category contains one of the listed words. Because contains() matches substrings,
     * a category such as "magic spells" also qualifies. A "_res" variant of the image takes its
     * place when one exists.
     */
    public void updateActiveCardImage() {
        if ((battleRecord.visited[activeCard] == 0) && (
                (currentCard.category.contains("allies"))
                        || (currentCard.category.contains("shields"))
                        || (currentCard.category.contains("items"))
                        || (currentCard.category.contains("spells"))
                        || (currentCard.category.contains("weapons"))
                        || (currentCard.category.contains("armors"))
                        || (currentCard.category.contains("treasures"))
                        || (currentCard.category.contains("others"))
                        || (currentCard.category.contains("encounters")))) {
            String imgName = currentCard.imageName;
            int drawImageId = drawableId(appContext, imgName);
            if (drawImageId > 0) {
                try {
                    enemySlotViews[activeCard].setImageResource(drawImageId);
                    enemySlotViews[activeCard].setVisibility(ImageView.VISIBLE);
                    // Recording the name in battleRecord lets a later refreshCards draw the same
                    // image on this slot again.
                    battleRecord.images[activeCard] = imgName;
                    int drawImageRes = drawableId(appContext, imgName + "_res");
                    if (drawImageRes != 0) enemySlotViews[activeCard].setImageResource(drawImageRes);
                } catch (Throwable th) {
                }
                // The overlay, icon and card views are hidden only when the base image was found,
                // that is, when its id is greater than 0.
                hideOverlayW.setVisibility(View.INVISIBLE);
                extraIcon5.setVisibility(View.INVISIBLE);
                cardImage102.setVisibility(View.INVISIBLE);
            }
        }
    }


/*
 * Runs the end of a fight on a card battle screen. checkBattleFinished polls the shared
 * BattleScreen every half second until its canRetreat flag turns false. It then plays the failure
 * display if GameState energy has run out, or else marks the defeated enemy card as dead and
 * awards experience. The steps are chained through Handler callbacks on the main thread: the
 * outcome appears one second after the battle ends, and the card buttons return one second after
 * that. The fields hold view references, the shared GameState, enemy slot names in battleRecord,
 * and indices such as activeCard that pick which enemy slot to change.
 */
    private ImageView card2Glow;
    private TextView cardNameText2;
    private ImageView card3Extra;
    private ImageView card4Glow;
    private ImageView cardImage38;
    private TextView cardNameText9;
    private TextView cardNameText11;
    private ImageView teamSlotImage1;
    private TextView cardNameText12;
    private ImageView teamSlotImage2;
    private ImageView cardImage45;
    private ImageView teamSlotImage3;
    private ImageView cardImage49;
    private ImageView teamSlotImage4;
    private ImageView cardImage53;
    private TextView infoText;
    private TextView cardNameText18;
    private ImageView cardImage55;
    Animation flamingCardAnimation;
    private ImageView headerImage;
    BattleScreen battleStatus;
    private TextView statLabelM;
    private ImageView sideImage;
    private TextView statLabelN;
    private TextView statLabelO;
    private TextView bannerLabelO;
    private TextView statLabelP;
    /**
     * Set to true when a fight ends with energy left; nothing in this method clears it again.
     */
    boolean roundPaused;
    private TextView statLabelQ;
    private TextView statLabelR;
    private TextView bannerLabelR;
    private ImageView extraImage1;
    private TextView statLabelS;
    private TextView statLabelT;
    private ImageView extraImage2;
    private TextView statLabelU;
    /**
     * Holds the value returned by addPowerWithAnimation, which is shown as the EXP label text.
     */
    private TextView statLabelV;
    private TextView statLabelW;
    private ImageView iconX;
    private TextView expLabel;
    private ImageView dragonIconY;
    private ImageView slotImageZ1;
    int activeCard2Index;
    /**
     * Three-value state passed to updateButtonState; on defeat it is set to {0, 1, 0}.
     */
    /**
     * Index into both enemySlotViews and battleRecord.images, so it must be in range for
     * both arrays.
     */
    long lastUpdateTime;
    /**
     * Values of 9 or more lead to the dragon dialog check, and lower values lead to the experience
     * award.
     */

    /**
     * While battleStatus.canRetreat is true the battle is still running, so the method posts one
     * retry after 500 ms instead of blocking. Once the flag is false, it runs the ending sequence
     * below.
     */
    void checkBattleFinished() {
        if (!battleStatus.canRetreat) {
            // Loaded here because the delayed callback captures them: fadeScale pulses the EXP
            // label and dropDown is handed to addPowerWithAnimation.
            Animation fadeScale = AnimationUtils.loadAnimation(this, R.anim.fade_scale_out);
            Animation dropDown = AnimationUtils.loadAnimation(this, R.anim.drop_down);

            Log.d("blah", "****************************** TEAM BATTLE FINISHED");
            Log.d("blah", "****************************** TEAM BATTLE FINISHED");
            Log.d("blah", "****************************** TEAM BATTLE FINISHED");
            Log.d("blah", "****************************** TEAM BATTLE FINISHED");
            Log.d("blah", "Someone died do not start again!!");

            // Energy at zero or below means the player lost. Four slot views get the GameState
            // frame animations, and the card and enemy images are cleared to the empty drawable.
            if (gameState.energy<=0) {
                bottomImage2.setBackground(gameState.animSlot1);
                cardImage76.setBackground(gameState.animSlot2);
                cardImage69.setBackground(gameState.animSlot3);
                cardImage79.setBackground(gameState.animSlot4);

                bottomImage2.setVisibility(View.VISIBLE);
                cardImage76.setVisibility(View.VISIBLE);
                cardImage69.setVisibility(View.VISIBLE);
                cardImage79.setVisibility(View.VISIBLE);

                cardImage98.setBackgroundResource(R.drawable.empty);
                cardImage114.setBackgroundResource(R.drawable.empty);
                cardImage104.setBackgroundResource(R.drawable.empty);
                cardImage116.setBackgroundResource(R.drawable.empty);

                enemySlotImageE.setBackgroundResource(R.drawable.empty);
                cardImage110.setBackgroundResource(R.drawable.empty);

                // The animations are stopped, animSlot1 is set back to its first frame, and all
                // four are started again.
                gameState.animSlot1.stop();
                gameState.animSlot2.stop();
                gameState.animSlot3.stop();
                gameState.animSlot4.stop();


                gameState.animSlot1.selectDrawable(0);
                gameState.animSlot1.selectDrawable(0);
                gameState.animSlot1.selectDrawable(0);
                gameState.animSlot1.selectDrawable(0);
                gameState.animSlot1.selectDrawable(0);
                gameState.animSlot1.selectDrawable(0);

                gameState.animSlot1.start();
                gameState.animSlot2.start();
                gameState.animSlot3.start();
                gameState.animSlot4.start();
                cardNameText18.setText("FAILED");
            }

            // Buttons are hidden at once so no input is taken during the one-second wait before
            // the outcome is shown.
            hideAllButtons();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Energy is read again inside the callback, so this branch follows its value
                    // one second later rather than the earlier check.
                    if (gameState.energy<=0) {
                        showResultDialog();
                        // The defeat layout {0, 1, 0} is written before updateButtonState reads
                        // it.
                        levelStats[2] = 0;
                        levelStats[1] = 1;
                        levelStats[0] = 0;
                        updateButtonState(levelStats);
                    } else {
                        roundPaused = true;

                        // Win path: the defeated card is redrawn with the flaming emphasis
                        // animation, and the hero card is refreshed with its current stats.
                        currentCard.animateWithEmphasis(flamingCardAnimation, cardNameText9,cardNameText11,cardNameText12,cardImage45,cardImage49,cardImage38,cardImage53,iconX,bannerLabelO,true,cardImage55,cardImage49);

                        dragonIconY.setImageResource(R.drawable.empty_40_40);
                        gameState.showCharacterCard(heroCardIcon, characterImage, characterPetIcon, playerNameText,playerRaceProfessionText, playerAttributesText,statLabelM, statLabelN, statLabelO, statLabelP, statLabelQ, statLabelR, statLabelS, statLabelT, statLabelU, statLabelV, statLabelW,bannerLabelR,card2Glow,cardNameText2,card3Extra,true,card4Glow,extraText1);

                        // The dead-state image is found by appending "_dead" to the card's
                        // imageName, for example "goblin" becomes "goblin_dead", and the result is
                        // resolved through getDrawableId.
                        String customMonsterType = currentCard.imageName+"_dead";
                        int resId = drawableId(appContext, customMonsterType);
                        // When activeMode is false, the newly set image is drawn mirrored through
                        // mirrorBitmap. The cast requires the resource to load as a
                        // BitmapDrawable.
                        if (activeMode) {
                            enemySlotViews[activeCard].setImageResource(resId);
                        } else {
                            enemySlotViews[activeCard].setImageResource(resId);
                            Bitmap activeVillainImage = ((BitmapDrawable) enemySlotViews[activeCard].getDrawable()).getBitmap();
                            enemySlotViews[activeCard].setImageBitmap(flipHorizontal(activeVillainImage));
                        }


                        enemySlotViews[activeCard].setBackgroundResource(R.drawable.enemies_blood);
                        enemySlotViews[activeCard].setVisibility(View.VISIBLE);
                        // The dead image name is stored in battleRecord.images so the
                        // slot's new state is kept outside this view.
                        battleRecord.images[activeCard] = customMonsterType;
                        hideOverlayW.setVisibility(View.INVISIBLE);
                        extraIcon5.setVisibility(View.INVISIBLE);
                        cardImage102.setVisibility(View.INVISIBLE);
                        // The dragon dialog appears only for resultCode 9 or more and a villain
                        // whose upper-cased name contains DRAGON, so "Red Dragon" matches.
                        if (resultCode>=9) {
                            if ((currentCard.name.toUpperCase().contains("DRAGON")) && (currentCard.category.contains("villains"))) {
                                showDialogDragon(dragonDialogAnchor);
                            }
                        }

                        // Experience is given only for resultCode below 9, a villain card and
                        // positive energy. The bonus is baseValue when bitsCount is above zero,
                        // otherwise baseValue2; for example, bitsCount 3 and baseValue 20 gives
                        // 20.
                        if ((resultCode<9)&&(currentCard.category.contains("villains"))&&(gameState.energy>0)) {
                            int bonus = (gameState.bitsCount>0) ? currentCard.baseValue : currentCard.baseValue2;
                            cardIndex = gameState.addPowerWithAnimation(bonus,slotImageZ1, dropDown, soundPool, false );
                            expLabel.setText(cardIndex + " EXP");
                            expLabel.startAnimation(fadeScale);
                        }

                        // Wait one second before continuing
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                showActiveCardButtons();
                            }}, 1000);
                    }
                }
            }, 1000);

        } else {
            // Each pass posts exactly one retry, so polling stays a single chain until canRetreat
            // becomes false.
            handler.postDelayed(new Runnable() {
                public void run() {
                    checkBattleFinished();
                }}, 500);
        }
    }




/*
 * Runs the start of each turn on the card-table screen of a tile-based card game. newTurn clears
 * the previous turn's widgets, resolves cards marked for discard, reveals the card on the tile at
 * currentLocation, and decides which hints, glows, orbs and buttons appear. State is shared
 * through fields rather than return values: Player holds the hand, charges, powers and unlock
 * strings, and Location holds each tile's card and its visited and revealed flags. The levelStats
 * array records what the turn still allows and is applied with applyTurnState, while CardHelper
 * fills slotStates and actionState. Two steps run later on the UI thread: a hand refresh 1400 ms
 * after a discard, and the location-cleared dialog 1000 ms after the location empties.
 */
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
    private ImageView neighborRight;
    private ImageView combatIcon5;
    private ImageView statsIcon5;
    private ImageView slot1ValueIcon;
    private TextView inventoryText;
    private ImageView neighborDownRight;
    private ImageView combatIcon6;
    private TextView slot1ValueText;
    private TextView cardMessageText;
    private ImageView neighborDown;
    public ImageView overlayImage2;
    private TextView slot1ExtraText;
    private ImageView powerHintImage;
    private ImageView neighborDownLeft;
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
    private ImageView cardFrame;
    private ImageView actionIcon8;
    private ImageView slot2ValueIcon;
    private TextView cardTitleText;
    private ImageView actionIcon9;
    /**
     * Preferences read at the start of every turn for the "sound" flag, which defaults to true
     * when it is missing, so a changed setting takes effect from the next turn.
     */
    private TextView slot2ValueText;
    private ImageView orbImage;
    private TextView cardText;
    private ImageView actionIcon10;
    /**
     * Shared sound pool used for the turn sound, trap sounds and the effect and karma sounds that
     * Player plays through it.
     */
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
    private ImageView slot3Icon;
    private ImageView equipSlot1;
    private ImageView decorImage1;
    private ImageView discardEffect;
    private int savedIndex;
    private ImageView slot3Marker;
    private ImageView turnMarker3;
    private ImageView actionSlot1;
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
     * Index of the revealed trap's image name within slotTypes, or a negative value when it is not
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
     * and when levelStats[2] is 1 it also resolves discards, reveals the tile's card, applies its
     * effects and sets levelStats. Otherwise it discards marked cards and schedules the
     * location-cleared dialog. The method calls finishTurn itself only when the new card leaves
     * levelStats[2] at 1 and turnEnded is still false.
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
        currentCard.hideAndReset(cardTitleText, cardText, cardSubText, cardImage, cardIcon, cardFrame, cardBadge,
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
        boardHelper.active = false;
        // The orb goes back to its ready image with no number. It is replaced further down only
        // when the revealed card's category has an orb level above zero.
        orbImage.setImageResource(R.drawable.immortal_orb_ready);
        orbText.setVisibility(View.INVISIBLE);
        // Effects at indices 0 and 3 are played through the sound pool only when the player has at
        // least one of them.
        if (gameState.unlockAchievement(0) > 0) {
            gameState.showAchievementDialog(0, soundPool);
        }
        if (gameState.unlockAchievement(3) > 0) {
            gameState.showAchievementDialog(3, soundPool);
        }
        // layoutScale 0 selects the normal frames and any other value the _scaled ones. Within
        // each slot the discard check runs after the use check, so a card with both useActive and
        // discardActive equal to 1 ends up showing the discard frame.
        if (layoutScale == 0) {
            if (gameState.cards[0].animate == 1) {
                slot0Frame.setImageResource(R.drawable.card_use_active);
            }
            if (gameState.cards[0].animateAlt == 1) {
                slot0Frame.setImageResource(R.drawable.card_discard_active);
            }
            if (gameState.cards[1].animate == 1) {
                slot1Frame.setImageResource(R.drawable.card_use_active);
            }
            if (gameState.cards[1].animateAlt == 1) {
                slot1Frame.setImageResource(R.drawable.card_discard_active);
            }
            if (gameState.cards[2].animate == 1) {
                slot2Frame.setImageResource(R.drawable.card_use_active);
            }
            if (gameState.cards[2].animateAlt == 1) {
                slot2Frame.setImageResource(R.drawable.card_discard_active);
            }
            if (gameState.cards[3].animate == 1) {
                slot3Frame.setImageResource(R.drawable.card_use_active);
            }
            if (gameState.cards[3].animateAlt == 1) {
                slot3Frame.setImageResource(R.drawable.card_discard_active);
            }
        } else {
            if (gameState.cards[0].animate == 1) {
                slot0Frame.setImageResource(R.drawable.card_use_active_scaled);
            }
            if (gameState.cards[0].animateAlt == 1) {
                slot0Frame.setImageResource(R.drawable.card_discard_active_scaled);
            }
            if (gameState.cards[1].animate == 1) {
                slot1Frame.setImageResource(R.drawable.card_use_active_scaled);
            }
            if (gameState.cards[1].animateAlt == 1) {
                slot1Frame.setImageResource(R.drawable.card_discard_active_scaled);
            }
            if (gameState.cards[2].animate == 1) {
                slot2Frame.setImageResource(R.drawable.card_use_active_scaled);
            }
            if (gameState.cards[2].animateAlt == 1) {
                slot2Frame.setImageResource(R.drawable.card_discard_active_scaled);
            }
            if (gameState.cards[3].animate == 1) {
                slot3Frame.setImageResource(R.drawable.card_use_active_scaled);
            }
            if (gameState.cards[3].animateAlt == 1) {
                slot3Frame.setImageResource(R.drawable.card_discard_active_scaled);
            }
        }
        // A new card is revealed only while the location still has work and is not locked. A
        // locked location takes the same else path as a cleared one: marked discards, then the
        // cleared dialog.
        if (!battleRecord.isCleared(activeCard) && !locationLocked) {
            // An unrevealed tile hides its location card image. A revealed tile instead gets a
            // fresh "others" card from drawCards, using the player's setCount2, chapter, level and
            // whether hardMode is above zero, and the first card drawn replaces the tile's card.
            if (battleRecord.loaded[activeCard] == 0) {
                enemySlotViews[activeCard].setVisibility(View.INVISIBLE);
            } else {
                CardRenderer[] drawn = battleRecord.drawCards(appContext, "others", gameState.setCount2, gameState.bookIndex, false,
                        gameState.actionCount, gameState.bitsCount > 0);
                battleRecord.cards[activeCard] = drawn[0];
            }
            // turn counts the turns spent in this location. Turn 1 shows the location tile
            // art, and every later turn animates the map from the previous tile to the current
            // one.
            turn++;
            Log.d("blah", "turn:" + turn);
            if (turn == 1) {
                // First turn: show the tile that matches the kind of location
                Log.d("blah", "locationName:" + battleRecord.name.toLowerCase());
                // The name checks run in a fixed order and each match overwrites the last, so a
                // name containing both "camp" and "temple" ends up as "temple". With no match the
                // string stays empty and the tile image is left unchanged.
                locationType = "";
                if (battleRecord.name.toLowerCase().contains("camp")) {
                    locationType = "camp";
                }
                if (battleRecord.name.toLowerCase().contains("dungeon")) {
                    locationType = "dungeon";
                }
                if (battleRecord.name.toLowerCase().contains("tower")) {
                    locationType = "tower";
                }
                if (battleRecord.name.toLowerCase().contains("city")) {
                    locationType = "city";
                }
                if (battleRecord.name.toLowerCase().contains("forest")) {
                    locationType = "forest";
                }
                if (battleRecord.name.toLowerCase().contains("cave")) {
                    locationType = "cave";
                }
                if (battleRecord.name.toLowerCase().contains("village")) {
                    locationType = "village";
                }
                if (battleRecord.name.toLowerCase().contains("temple")) {
                    locationType = "temple";
                }
                if (!locationType.isEmpty()) {
                    locationTileImage.setImageResource(drawableId(appContext, "tile_" + locationType + "_front"));
                    locationTileImage.setVisibility(View.VISIBLE);
                }
            } else {
                // The offset runs from the new tile back to the previous one. With the previous
                // tile at x=300 and the current one at x=400, dx is -100. prepareMapMove runs
                // before animateMapMove so the move starts from a prepared state.
                float dx = frontImages[previousPosition].getX() - frontImages[activeCard].getX();
                float dy = frontImages[previousPosition].getY() - frontImages[activeCard].getY();
                doNothing();
                updateTiles(dx, dy);
            }
            // Marks when this turn started. The sound flag is read again here so every sound
            // played below follows the current setting.
            lastMoveTime = System.currentTimeMillis();
            soundEnabled = prefs.getBoolean("sound", true);
            // Clears all four slot highlights and shows the charge badge on slots whose card has
            // charges above zero. Badges are only ever made visible here, never hidden.
            slot0Highlight.setVisibility(View.INVISIBLE);
            if (gameState.cards[0].level > 0) {
                slot0Badge.setVisibility(View.VISIBLE);
            }
            slot1Highlight.setVisibility(View.INVISIBLE);
            if (gameState.cards[1].level > 0) {
                slot1Badge.setVisibility(View.VISIBLE);
            }
            slot2Highlight.setVisibility(View.INVISIBLE);
            if (gameState.cards[2].level > 0) {
                slot2Badge.setVisibility(View.VISIBLE);
            }
            slot3Highlight.setVisibility(View.INVISIBLE);
            if (gameState.cards[3].level > 0) {
                slot3Badge.setVisibility(View.VISIBLE);
            }
            // Karma triggers applyKarma only at exactly 100 or -100. A value of 99 or -101 does
            // nothing this turn.
            int karma = gameState.alignment2;
            if (karma == 100 || karma == -100) {
                gameState.showLevelUpDialog(soundPool, null);
            }
            // Everything from here to the end of the branch, including revealing the next card,
            // runs only when levelStats[2] is 1. Otherwise the turn stops after the map move and
            // badge refresh.
            if (levelStats[2] == 1) {
                // Hides the four effect markers and unlocks all four slots, so no lock carries
                // over from the previous card.
                effectMarker1.setVisibility(View.INVISIBLE);
                effectMarker2.setVisibility(View.INVISIBLE);
                effectMarker3.setVisibility(View.INVISIBLE);
                effectMarker4.setVisibility(View.INVISIBLE);
                cardLocked[0] = 0;
                cardLocked[1] = 0;
                cardLocked[2] = 0;
                cardLocked[3] = 0;
                // An attack power spent on the last turn is marked unused again and its charge
                // restarts from zero.
                if (gameState.combatBonusEnabled) {
                    gameState.combatBonusEnabled = false;
                    gameState.baseCount = 0;
                }
                // A spent heal-type defense power adds the amount parseDigits returns for the power
                // string, capped at maxHealth. With health 8, maxHealth 10 and a power worth 4,
                // health becomes 12 and is then set to 10. Every spent defense power has its
                // charge reset to zero.
                if (gameState.armorBonusEnabled) {
                    gameState.armorBonusEnabled = false;
                    if (gameState.armorBonusText.contains("heal")) {
                        gameState.energy += parseDigits(gameState.armorBonusText);
                        healthIcon.startAnimation(healAnimation);
                        healthText.startAnimation(healAnimation);
                        if (gameState.energy > gameState.armor2) {
                            gameState.energy = gameState.armor2;
                        }
                    }
                    gameState.armorClass = 0;
                }
                // discardedSlot is -1 until a marked card is discarded, and then holds the highest
                // slot index discarded. Slot i uses entry i+1 of the per-slot icon arrays, so
                // those arrays are indexed 1 to 4. The boolean passed is true only when gameMode
                // is 9 or 10.
                discardedSlot = -1;
                if (gameState.cards[0].animateAlt == 1) {
                    gameState.playCardEffects(translateDown, appContext, 0, slot0Name, slot0Type, slot0Info, slot0Badge,
                            slot0Icon, slot0Frame, slot0Art, slot0Image, slot0ValueIcon, slot0ValueText, layoutScale,
                            discardEffect, boardHelper, diceAttributes[1], shieldAttributes[1], bonusAttributes[1],
                            bonusTexts[1], slot0Overlay, discardAnimation, slot0Effect,
                            gameMode == 9 || gameMode == 10, slot0Marker);
                    discardedSlot = 0;
                }
                if (gameState.cards[1].animateAlt == 1) {
                    gameState.playCardEffects(translateDown, appContext, 1, slot1Name, slot1Type, slot1Info, slot1Badge,
                            slot1Icon, slot1Frame, slot1Art, slot1Image, slot1ValueIcon, slot1ValueText, layoutScale,
                            discardEffect, boardHelper, diceAttributes[2], shieldAttributes[2], bonusAttributes[2],
                            bonusTexts[2], slot1Overlay, discardAnimation, slot1Effect,
                            gameMode == 9 || gameMode == 10, slot1Marker);
                    discardedSlot = 1;
                }
                if (gameState.cards[2].animateAlt == 1) {
                    gameState.playCardEffects(translateDown, appContext, 2, slot2Name, slot2Type, slot2Info, slot2Badge,
                            slot2Icon, slot2Frame, slot2Art, slot2Image, slot2ValueIcon, slot2ValueText, layoutScale,
                            discardEffect, boardHelper, diceAttributes[3], shieldAttributes[3], bonusAttributes[3],
                            bonusTexts[3], slot2Overlay, discardAnimation, slot2Effect,
                            gameMode == 9 || gameMode == 10, slot2Marker);
                    discardedSlot = 2;
                }
                if (gameState.cards[3].animateAlt == 1) {
                    gameState.playCardEffects(translateDown, appContext, 3, slot3Name, slot3Type, slot3Info, slot3Badge,
                            slot3Icon, slot3Frame, slot3Art, slot3Image, slot3ValueIcon, slot3ValueText, layoutScale,
                            discardEffect, boardHelper, diceAttributes[4], shieldAttributes[4], bonusAttributes[4],
                            bonusTexts[4], slot3Overlay, discardAnimation, slot3Effect,
                            gameMode == 9 || gameMode == 10, slot3Marker);
                    discardedSlot = 3;
                }
                // Bonus icons are redrawn every turn. The twelve equipment backgrounds are copied
                // from the player only when equipmentChanged(false) reports a change, after
                // refreshEquipment has rebuilt them.
                gameState.updateCardTiles(bonusIcon1, bonusIcon2, bonusIcon3, bonusIcon4, bonusIcon5, bonusIcon6,
                        bonusIcon7);
                if (gameState.refreshIcons(false)) {
                    gameState.updateEquipmentAnimations();
                    equipSlot1.setBackground(gameState.idleAnimation);
                    equipSlot2.setBackground(gameState.walkAnimation);
                    equipSlot3.setBackground(gameState.attackAnimation);
                    equipSlot4.setBackground(gameState.hurtAnimation);
                    equipSlot5.setBackground(gameState.deathAnimation);
                    equipSlot6.setBackground(gameState.castAnimation);
                    equipSlot7.setBackground(gameState.blockAnimation);
                    equipSlot8.setBackground(gameState.deathAnimation2);
                    equipSlot9.setBackground(gameState.castAnimation2);
                    equipSlot10.setBackground(gameState.blockAnimation2);
                    equipSlot11.setBackground(gameState.cheerAnimation);
                    equipSlot12.setBackground(gameState.bodyAnimAlt);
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
                                    Log.d("blah", "discarded - new:" + gameState.cards[3].name);
                                    // Slots are checked from 3 down to 0. A card is made usable
                                    // again only if its charges are not negative and its type has
                                    // more than one character, so a cleared slot with an empty
                                    // type stays inactive.
                                    if (gameState.cards[3].level >= 0 && gameState.cards[3].subtitle.length() > 1) {
                                        gameState.cards[3].animate = 1;
                                    }
                                    if (gameState.cards[2].level >= 0 && gameState.cards[2].subtitle.length() > 1) {
                                        gameState.cards[2].animate = 1;
                                    }
                                    if (gameState.cards[1].level >= 0 && gameState.cards[1].subtitle.length() > 1) {
                                        gameState.cards[1].animate = 1;
                                    }
                                    if (gameState.cards[0].level >= 0 && gameState.cards[0].subtitle.length() > 1) {
                                        gameState.cards[0].animate = 1;
                                    }
                                    // Redraws slots 3, 2 and 1. Slot evaluation and the action
                                    // button are rebuilt only while currentLocation is a valid
                                    // index, because it indexes location.revealed.
                                    checkCardOrder(3, true);
                                    checkCardOrder(2, true);
                                    checkCardOrder(1, true);
                                    if (activeCard >= 0) {
                                        slotStates = boardHelper.refreshBoard(appContext, currentCard, gameState,
                                                combatCardImage, bonusAttributes, shieldAttributes, diceAttributes,
                                                combatImage, combatText, statsText3, equipSlot1, weaponText,
                                                battleRecord.loaded[activeCard], cardMessageText, bonusTexts,
                                                combatInfoText, hasBonus, combatIcon1, combatIcon2, combatIcon3,
                                                combatIcon4, combatIcon5, combatIcon6, gemImages, heroLegImages,
                                                runeImages, awakeningImages, combatBadge, combatLabel1, combatLabel2,
                                                layoutScale);
                                        // The action button shows the hard-mode value whenever
                                        // hardMode is above zero, and the normal value otherwise.
                                        int shownValue = gameState.bitsCount > 0 ? currentCard.baseValue
                                                : currentCard.baseValue2;
                                        actionState = boardHelper.updateDiceDisplay(appContext, actionIcon1, actionIcon2,
                                                actionIcon3, actionIcon4, actionIcon5, actionIcon6, actionText1,
                                                actionText2, shownValue, actionText3, actionText4, levelStats[0],
                                                actionIcon7, actionIcon8, actionIcon9, actionIcon10, actionIcon11,
                                                actionIcon12, actionButton, actionSlot1, actionSlot2, actionSlot3,
                                                actionSlot4, cardMessageText, cardGlowType,
                                                currentCard.category.contains("villains"), actionSlot5, actionText5,
                                                gameState);
                                    }
                                    // Bonus icons and equipment are refreshed again after the
                                    // delay, since the discard may have changed what the player
                                    // holds.
                                    gameState.updateCardTiles(bonusIcon1, bonusIcon2, bonusIcon3, bonusIcon4,
                                            bonusIcon5, bonusIcon6, bonusIcon7);
                                    if (gameState.refreshIcons(false)) {
                                        gameState.updateEquipmentAnimations();
                                        equipSlot1.setBackground(gameState.idleAnimation);
                                        equipSlot2.setBackground(gameState.walkAnimation);
                                        equipSlot3.setBackground(gameState.attackAnimation);
                                        equipSlot4.setBackground(gameState.hurtAnimation);
                                        equipSlot5.setBackground(gameState.deathAnimation);
                                        equipSlot6.setBackground(gameState.castAnimation);
                                        equipSlot7.setBackground(gameState.blockAnimation);
                                        equipSlot8.setBackground(gameState.deathAnimation2);
                                        equipSlot9.setBackground(gameState.castAnimation2);
                                        equipSlot10.setBackground(gameState.blockAnimation2);
                                        equipSlot11.setBackground(gameState.cheerAnimation);
                                        equipSlot12.setBackground(gameState.bodyAnimAlt);
                                    }
                                }
                            });
                        }
                    }, 1400L);
                }
                // All four hand slots are laid out right away at the saved positions. They
                // are drawn again by the delayed refresh only if a card was discarded.
                gameState.cards[0].layoutViews(positions, slot0Name, slot0Type, slot0Info, slot0Badge, slot0Icon,
                        slot0Frame, slot0Image, slot0Highlight, slot0Overlay, bonusAttributes[1], shieldAttributes[1],
                        diceAttributes[1], slot0ValueIcon, slot0ValueText, slot0ExtraText, layoutScale, slot0Marker);
                gameState.cards[1].layoutViews(positions, slot1Name, slot1Type, slot1Info, slot1Badge, slot1Icon,
                        slot1Frame, slot1Image, slot1Highlight, slot1Overlay, bonusAttributes[2], shieldAttributes[2],
                        diceAttributes[2], slot1ValueIcon, slot1ValueText, slot1ExtraText, layoutScale, slot1Marker);
                gameState.cards[2].layoutViews(positions, slot2Name, slot2Type, slot2Info, slot2Badge, slot2Icon,
                        slot2Frame, slot2Image, slot2Highlight, slot2Overlay, bonusAttributes[3], shieldAttributes[3],
                        diceAttributes[3], slot2ValueIcon, slot2ValueText, slot2ExtraText, layoutScale, slot2Marker);
                gameState.cards[3].layoutViews(positions, slot3Name, slot3Type, slot3Info, slot3Badge, slot3Icon,
                        slot3Frame, slot3Image, slot3Highlight, slot3Overlay, bonusAttributes[4], shieldAttributes[4],
                        diceAttributes[4], slot3ValueIcon, slot3ValueText, slot3ExtraText, layoutScale, slot3Marker);
                // Inventory and stats panels are rebuilt from the player before the new card is
                // revealed, so they reflect this turn's heal and discards.
                gameState.updateStackViews(fadeInFast, inventoryIcon1, inventoryIcon2, inventoryIcon3, inventoryIcon4,
                        inventoryIcon5, inventoryIcon6, inventoryText);
                gameState.showCharacterCard(statsIcon1, statsIcon2, statsIcon3, statsText1, statsText2, statsText3,
                        statsText4, statsText5, statsText6, statsText7, statsText8, statsText9, statsText10,
                        statsText11, statsText12, statsItem1, statsItem2, healthText, statsIcon4, statsText14,
                        healthIcon, true, statsIcon5, statsText13);
                // cardPhase is set to 2 once a card has been shown, so reaching this point with 2
                // means the previous card is still drawn and has to be cleared.
                if (cardPhase == 2) {
                    currentCard.hideAndReset(cardTitleText, cardText, cardSubText, cardImage, cardIcon, cardFrame,
                            cardBadge, cardValueIcon, cardValueText, cardDetailImage, cardIcon);
                }
                // Records which tile is active before the cleared check and the reveal below.
                battleRecord.activeIndex = activeCard;
                // A location that became cleared turns off the reveal flag and sets levelStats[1].
                // The cleared dialog is posted one second later, and the new state is applied at
                // once. Because levelStats[2] is now 0, the reveal block below is skipped.
                if (battleRecord.isCleared(activeCard)) {
                    levelStats[2] = 0;
                    levelStats[1] = 1;
                    Log.d("blah", "location closed from 1");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showDialogLocationCleared(view);
                        }
                    }, 1000L);
                    updateButtonState(levelStats);
                }
                if (levelStats[2] == 1) {
                    if (soundEnabled) {
                        // The turn sound plays at 0.1 volume on both channels with no loop, and
                        // only when sound is enabled.
                        soundPool.play(turnSoundId, 0.1F, 0.1F, 0, 0, 1.0F);
                    }
                    // From here on currentCard is the tile's own card object, so the edits below
                    // to its type, category, effect or villainType also change location.cards.
                    currentCard = battleRecord.cards[activeCard];
                    // When floorMode is 200, a stairs card becomes a value-0 "push to" card whose
                    // effect comes from its name. Both checks run, so a name containing both DOWN
                    // and UP ends with "go up".
                    if (currentCard.name.toUpperCase().contains("STAIRS") && gameState.luck == 200) {
                        CardRenderer[] cards = battleRecord.cards;
                        cards[activeCard].baseValue2 = 0;
                        cards[activeCard].subtitle = "push to";
                        if (currentCard.name.toUpperCase().contains("DOWN")) {
                            battleRecord.cards[activeCard].effect = "go down";
                        }
                        if (currentCard.name.toUpperCase().contains("UP")) {
                            battleRecord.cards[activeCard].effect = "go up";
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
                        int orbLevel = gameState.tierPoints;
                        if (orbLevel > 0) {
                            if (orbLevel <= 20) {
                                orbImage.setImageResource(R.drawable.immortal_cards_orb_lvl1);
                            }
                            if (gameState.tierPoints > 20 && gameState.tierPoints <= 40) {
                                orbImage.setImageResource(R.drawable.immortal_cards_orb_lvl21);
                            }
                            if (gameState.tierPoints > 40) {
                                orbImage.setImageResource(R.drawable.immortal_cards_orb_lvl41);
                            }
                            orbText.setVisibility(View.VISIBLE);
                            orbText.setText("" + gameState.computeTierBonus());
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
                        int cardNumber = battleRecord.cardNumbers[activeCard];
                        Log.d("blah", "************************");
                        Log.d("blah", "Found card:" + currentCard.name);
                        Log.d("blah", "nr:" + cardNumber);
                        Log.d("blah", "************************");
                        if (currentCard.category.contains("weapon") && cardNumber < gameState.contactTitle.length()
                                && cardNumber >= 0 && gameState.contactTitle.charAt(cardNumber) == '0') {
                            Log.d("blah", "************************");
                            Log.d("blah", "Found locked card" + currentCard.name);
                            Log.d("blah", "************************");
                            Log.d("blah", "************************" + gameState.contactTitle);
                            gameState.contactTitle = gameState.contactTitle.substring(0, cardNumber) + "1"
                                    + gameState.contactTitle.substring(cardNumber + 1);
                            Log.d("blah", "************************" + gameState.contactTitle);
                            unlockImage.setVisibility(View.VISIBLE);
                            unlockAnimation.start();
                            unlockAnimation.setVisible(true, true);
                        }
                        if (currentCard.category.contains("spell") && cardNumber < gameState.contactDetail.length()
                                && cardNumber >= 0 && gameState.contactDetail.charAt(cardNumber) == '0') {
                            Log.d("blah", "************************");
                            Log.d("blah", "Found locked card" + currentCard.name);
                            Log.d("blah", "************************");
                            Log.d("blah", "************************" + gameState.contactDetail);
                            gameState.contactDetail = gameState.contactDetail.substring(0, cardNumber) + "1"
                                    + gameState.contactDetail.substring(cardNumber + 1);
                            Log.d("blah", "************************" + gameState.contactDetail);
                            unlockImage.setVisibility(View.VISIBLE);
                            unlockAnimation.start();
                            unlockAnimation.setVisible(true, true);
                        }
                        if (currentCard.category.contains("armor") && cardNumber < gameState.descriptionText.length()
                                && cardNumber >= 0 && gameState.descriptionText.charAt(cardNumber) == '0') {
                            Log.d("blah", "************************");
                            Log.d("blah", "Found locked card" + currentCard.name);
                            Log.d("blah", "************************");
                            gameState.descriptionText = gameState.descriptionText.substring(0, cardNumber) + "1"
                                    + gameState.descriptionText.substring(cardNumber + 1);
                            unlockImage.setVisibility(View.VISIBLE);
                            unlockAnimation.start();
                            unlockAnimation.setVisible(true, true);
                        }
                        if (currentCard.category.contains("shield") && cardNumber < gameState.armorUnlockMask.length()
                                && cardNumber >= 0 && gameState.armorUnlockMask.charAt(cardNumber) == '0') {
                            Log.d("blah", "************************");
                            Log.d("blah", "Found locked card" + currentCard.name);
                            Log.d("blah", "************************");
                            gameState.armorUnlockMask = gameState.armorUnlockMask.substring(0, cardNumber) + "1"
                                    + gameState.armorUnlockMask.substring(cardNumber + 1);
                            unlockImage.setVisibility(View.VISIBLE);
                            unlockAnimation.start();
                            unlockAnimation.setVisible(true, true);
                        }
                        if (currentCard.category.contains("item") && cardNumber < gameState.handsName.length()
                                && cardNumber >= 0 && gameState.handsName.charAt(cardNumber) == '0') {
                            Log.d("blah", "************************");
                            Log.d("blah", "Found locked card" + currentCard.name);
                            Log.d("blah", "************************");
                            gameState.handsName = gameState.handsName.substring(0, cardNumber) + "1"
                                    + gameState.handsName.substring(cardNumber + 1);
                            unlockImage.setVisibility(View.VISIBLE);
                            unlockAnimation.start();
                            unlockAnimation.setVisible(true, true);
                        }
                        if (currentCard.category.contains("allies") && cardNumber < gameState.footerText.length()
                                && cardNumber >= 0 && gameState.footerText.charAt(cardNumber) == '0') {
                            Log.d("blah", "************************");
                            Log.d("blah", "Found locked card" + currentCard.name);
                            Log.d("blah", "************************");
                            gameState.footerText = gameState.footerText.substring(0, cardNumber) + "1"
                                    + gameState.footerText.substring(cardNumber + 1);
                            unlockImage.setVisibility(View.VISIBLE);
                            unlockAnimation.start();
                            unlockAnimation.setVisible(true, true);
                        }
                    }
                    // A card named MAP, SKULL or FLUTE that also appears in questItem is turned
                    // into a "QUEST ITEM" treasure with effect "200 gp". When hints are on, the
                    // quest hint image is shown as well.
                    if (currentCard.name.contains("MAP") && questItem.contains("MAP")) {
                        currentCard.subtitle = "QUEST ITEM";
                        currentCard.category = "treasures";
                        currentCard.effect = "200 gp";
                        if (hintsEnabled) {
                            questHintImage.setVisibility(View.VISIBLE);
                        }
                    }
                    if (currentCard.name.contains("SKULL") && questItem.contains("SKULL")) {
                        currentCard.subtitle = "QUEST ITEM";
                        currentCard.category = "treasures";
                        currentCard.effect = "200 gp";
                        if (hintsEnabled) {
                            questHintImage.setVisibility(View.VISIBLE);
                        }
                    }
                    if (currentCard.name.contains("FLUTE") && questItem.contains("FLUTE")) {
                        currentCard.subtitle = "QUEST ITEM";
                        currentCard.category = "treasures";
                        currentCard.effect = "200 gp";
                        if (hintsEnabled) {
                            questHintImage.setVisibility(View.VISIBLE);
                        }
                    }
                    Log.d("blah", "cardName" + currentCard.imageName);
                    // A trap sound plays only when sound is enabled and the trap's image name is
                    // found in slotTypes. The sound at the same index of slotValues is played at
                    // 0.1 volume.
                    if (currentCard.category.toLowerCase().contains("traps") && soundEnabled) {
                        lookupName = currentCard.imageName;
                        trapSoundIndex = indexOfObject(slotTypes, lookupName);
                        Log.d("blah", "tried to find:" + lookupName + " nr:" + trapSoundIndex);
                        int soundIndex = trapSoundIndex;
                        if (soundIndex >= 0) {
                            soundPool.play(slotValues[soundIndex], 0.1F, 0.1F, 0, 0, 1.0F);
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
                        int animId = drawableId(appContext, chosenAnim);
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
                            resultImage.setImageResource(drawableId(appContext, currentCard.imageName + "_res"));
                            resultImage.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Combat cards show their <image>_res picture in resultImage when
                        // showMainResult is true and in resultImageAlt otherwise, and the other
                        // view is hidden. Any card animation left from a previous turn is hidden
                        // too.
                        ImageView hiddenResult;
                        if (showMainResult) {
                            resultImage.setImageResource(drawableId(appContext, currentCard.imageName + "_res"));
                            resultImage.setVisibility(View.VISIBLE);
                            hiddenResult = resultImageAlt;
                        } else {
                            resultImageAlt.setImageResource(drawableId(appContext, currentCard.imageName + "_res"));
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
                        int orbLevel = gameState.doorCount;
                        if (orbLevel > 0) {
                            if (orbLevel <= 20) {
                                orbImage.setImageResource(R.drawable.immortal_combat_orb_lvl1);
                            }
                            int combatLevel = gameState.doorCount;
                            if (combatLevel > 20 && combatLevel <= 40) {
                                orbImage.setImageResource(R.drawable.immortal_combat_orb_lvl21);
                            }
                            if (gameState.doorCount > 40) {
                                orbImage.setImageResource(R.drawable.immortal_combat_orb_lvl41);
                            }
                            orbText.setVisibility(View.VISIBLE);
                            orbText.setText("" + gameState.getHeroBonus());
                        }
                        // A villain's frame follows the player's chapter: 1 mutation, 2 life, 3
                        // chaos, 4 light. The chapter is stored on the card as villainType. The
                        // scaled frame replaces the normal one only when layoutScale is greater
                        // than 1. Chapters outside 1 to 4 leave the frame and villainType
                        // unchanged.
                        if (currentCard.category.contains("villains")) {
                            int villainType = gameState.bookIndex;
                            if (villainType == 1) {
                                currentCard.bonus = villainType;
                                if (currentCard.bonus == 1) {
                                    cardFrame.setImageResource(R.drawable.card_villain_mutation);
                                }
                                if (layoutScale > 1) {
                                    cardFrame.setImageResource(R.drawable.card_villain_scaled_mutation);
                                }
                            }
                        }
                        if (currentCard.category.contains("villains")) {
                            int villainType = gameState.bookIndex;
                            if (villainType == 2) {
                                currentCard.bonus = villainType;
                                if (currentCard.bonus == 2) {
                                    cardFrame.setImageResource(R.drawable.card_villain_life);
                                }
                                if (layoutScale > 1) {
                                    cardFrame.setImageResource(R.drawable.card_villain_scaled_life);
                                }
                            }
                        }
                        if (currentCard.category.contains("villains")) {
                            int villainType = gameState.bookIndex;
                            if (villainType == 3) {
                                currentCard.bonus = villainType;
                                if (currentCard.bonus == 3) {
                                    cardFrame.setImageResource(R.drawable.card_villain_chaos);
                                }
                                if (layoutScale > 1) {
                                    cardFrame.setImageResource(R.drawable.card_villain_scaled_chaos);
                                }
                            }
                        }
                        if (currentCard.category.contains("villains")) {
                            int villainType = gameState.bookIndex;
                            if (villainType == 4) {
                                currentCard.bonus = villainType;
                                if (currentCard.bonus == 4) {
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
                    if (gameState.baseCount < gameState.bonusValue) {
                        powerAttackIcon.setAlpha(0.5F);
                        powerAttackText.setVisibility(View.INVISIBLE);
                        if (gameState.playerName.contains("combat")) {
                            powerAttackIcon.setImageResource(drawableId(appContext,
                                    "power_attack_combat" + gameState.bonusValue + "_" + gameState.baseCount));
                        }
                        if (gameState.playerName.contains("bow")) {
                            powerAttackIcon.setImageResource(drawableId(appContext,
                                    "power_attack_bow" + gameState.bonusValue + "_" + gameState.baseCount));
                        }
                        if (gameState.playerName.contains("spell")) {
                            powerAttackIcon.setImageResource(drawableId(appContext,
                                    "power_attack_spell" + gameState.bonusValue + "_" + gameState.baseCount));
                        }
                        powerAttackText.clearAnimation();
                        powerAttackGlow.setVisibility(View.INVISIBLE);
                        ((AnimationDrawable) powerAttackGlow.getBackground()).stop();
                    } else {
                        powerAttackIcon.setAlpha(1.0F);
                        if (gameState.playerName.contains("combat")) {
                            powerAttackIcon.setImageResource(R.drawable.power_attack_combat_ready);
                        }
                        if (gameState.playerName.contains("bow")) {
                            powerAttackIcon.setImageResource(R.drawable.power_attack_bow_ready);
                        }
                        if (gameState.playerName.contains("spell")) {
                            powerAttackIcon.setImageResource(R.drawable.power_attack_spell_ready);
                        }
                        powerAttackText.setVisibility(View.VISIBLE);
                        powerAttackText.setText("+" + Integer.parseInt(gameState.playerName.replaceAll("[\\D]", "")));
                        powerAttackGlow.setVisibility(View.VISIBLE);
                        ((AnimationDrawable) powerAttackGlow.getBackground()).start();
                    }
                    // The defense power follows the same rules at 0.6 alpha while charging. Its
                    // "+N" is built from the digits of defensePower in the same way, with the same
                    // need for at least one digit.
                    if (gameState.armorClass < gameState.armorBonusCost) {
                        powerDefenseIcon.setAlpha(0.6F);
                        powerDefenseText.setVisibility(View.INVISIBLE);
                        if (gameState.armorBonusText.contains("armor")) {
                            powerDefenseIcon.setImageResource(drawableId(appContext,
                                    "power_defense_armor" + gameState.armorBonusCost + "_" + gameState.armorClass));
                        }
                        if (gameState.armorBonusText.contains("heal")) {
                            powerDefenseIcon.setImageResource(drawableId(appContext,
                                    "power_defense_heal" + gameState.armorBonusCost + "_" + gameState.armorClass));
                        }
                        if (gameState.armorBonusText.contains("trap")) {
                            powerDefenseIcon.setImageResource(drawableId(appContext,
                                    "power_defense_trap" + gameState.armorBonusCost + "_" + gameState.armorClass));
                        }
                        powerDefenseText.clearAnimation();
                        powerDefenseGlow.setVisibility(View.INVISIBLE);
                        ((AnimationDrawable) powerDefenseGlow.getBackground()).stop();
                    } else {
                        if (gameState.armorBonusText.contains("armor")) {
                            powerDefenseIcon.setImageResource(R.drawable.power_defense_armor_ready);
                        }
                        if (gameState.armorBonusText.contains("heal")) {
                            powerDefenseIcon.setImageResource(R.drawable.power_defense_heal_ready);
                        }
                        if (gameState.armorBonusText.contains("trap")) {
                            powerDefenseIcon.setImageResource(R.drawable.power_defense_trap_ready);
                        }
                        powerDefenseIcon.setAlpha(1.0F);
                        powerDefenseText.setVisibility(View.VISIBLE);
                        powerDefenseText.setText("+" + Integer.parseInt(gameState.armorBonusText.replaceAll("[\\D]", "")));
                        powerDefenseGlow.setVisibility(View.VISIBLE);
                        ((AnimationDrawable) powerDefenseGlow.getBackground()).start();
                    }
                    // The value shown is hardValue in hard mode. Single-digit values get a
                    // trailing space, so 7 shows as "7 ". The text size is 14 dp above 99 and 18
                    // dp otherwise. The badge also receives the same number.
                    cardCover.setVisibility(View.INVISIBLE);
                    cardValue = currentCard.baseValue2;
                    if (gameState.bitsCount > 0) {
                        cardValue = currentCard.baseValue;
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
                            int orbLevel = gameState.keyCount;
                            if (orbLevel > 0) {
                                if (orbLevel <= 20) {
                                    orbImage.setImageResource(R.drawable.immortal_traps_orb_lvl1);
                                }
                                int trapLevel = gameState.keyCount;
                                if (trapLevel > 20 && trapLevel <= 40) {
                                    orbImage.setImageResource(R.drawable.immortal_traps_orb_lvl21);
                                }
                                if (gameState.keyCount > 40) {
                                    orbImage.setImageResource(R.drawable.immortal_traps_orb_lvl41);
                                }
                                orbText.setVisibility(View.VISIBLE);
                                orbText.setText("" + gameState.getUpgradeCost());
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
                    locationNameText.setText("  " + battleRecord.tileNames[activeCard] + "  ");
                    if (battleRecord.tileNames[activeCard].contains("TEMPLE LVL")) {
                        locationNameText.setText("TEMPLE LVL. " + (gameState.buttonWidth + 1));
                    }
                    locationNameText.setVisibility(View.VISIBLE);
                    // The current tile and its marker are shown, and all eight neighbour previews
                    // are hidden before each room shape decides which ones to show again.
                    frontImages[activeCard].setVisibility(View.VISIBLE);
                    backImages[activeCard].setVisibility(View.VISIBLE);
                    neighborLeft.setVisibility(View.INVISIBLE);
                    neighborUpLeft.setVisibility(View.INVISIBLE);
                    neighborUp.setVisibility(View.INVISIBLE);
                    neighborUpRight.setVisibility(View.INVISIBLE);
                    neighborRight.setVisibility(View.INVISIBLE);
                    neighborDownRight.setVisibility(View.INVISIBLE);
                    neighborDown.setVisibility(View.INVISIBLE);
                    neighborDownLeft.setVisibility(View.INVISIBLE);
                    // Four-square rooms reveal their other tiles and preview monsters on unvisited ones
                    if (battleRecord.tileShapes[activeCard].contains("foursquaretwo")) {
                        frontImages[activeCard - 1].setVisibility(View.VISIBLE);
                        backImages[activeCard - 1].setVisibility(View.VISIBLE);
                        if (battleRecord.visited[activeCard - 1] == 0) {
                            neighborCard = battleRecord.cards[activeCard - 1];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborLeft.setImageResource(drawableId(appContext, neighborCard.imageName + "_res"));
                                neighborLeft.setVisibility(View.VISIBLE);
                            }
                        }
                        frontImages[activeCard - 7].setVisibility(View.VISIBLE);
                        backImages[activeCard - 7].setVisibility(View.VISIBLE);
                        if (battleRecord.visited[activeCard - 7] == 0) {
                            neighborCard = battleRecord.cards[activeCard - 7];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborUp.setImageResource(drawableId(appContext, neighborCard.imageName + "_res"));
                                neighborUp.setVisibility(View.VISIBLE);
                            }
                        }
                        frontImages[activeCard - 8].setVisibility(View.VISIBLE);
                        backImages[activeCard - 8].setVisibility(View.VISIBLE);
                        if (battleRecord.visited[activeCard - 8] == 0) {
                            neighborCard = battleRecord.cards[activeCard - 8];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborUpLeft.setImageResource(
                                        drawableId(appContext, neighborCard.imageName + "_res"));
                                neighborUpLeft.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // This shape reveals the left (-1), down (+7) and down-left (+6) tiles. For
                    // tile 15 these are 14, 22 and 21, with the same unvisited-hostile rule for
                    // previews.
                    if (battleRecord.tileShapes[activeCard].contains("foursquarethree")) {
                        frontImages[activeCard - 1].setVisibility(View.VISIBLE);
                        backImages[activeCard - 1].setVisibility(View.VISIBLE);
                        if (battleRecord.visited[activeCard - 1] == 0) {
                            neighborCard = battleRecord.cards[activeCard - 1];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborLeft.setImageResource(drawableId(appContext, neighborCard.imageName + "_res"));
                                neighborLeft.setVisibility(View.VISIBLE);
                            }
                        }
                        frontImages[activeCard + 7].setVisibility(View.VISIBLE);
                        backImages[activeCard + 7].setVisibility(View.VISIBLE);
                        if (battleRecord.visited[activeCard + 7] == 0) {
                            neighborCard = battleRecord.cards[activeCard + 7];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborDown.setImageResource(drawableId(appContext, neighborCard.imageName + "_res"));
                                neighborDown.setVisibility(View.VISIBLE);
                            }
                        }
                        frontImages[activeCard + 6].setVisibility(View.VISIBLE);
                        backImages[activeCard + 6].setVisibility(View.VISIBLE);
                        if (battleRecord.visited[activeCard + 6] == 0) {
                            neighborCard = battleRecord.cards[activeCard + 6];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborDownLeft.setImageResource(
                                        drawableId(appContext, neighborCard.imageName + "_res"));
                                neighborDownLeft.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // This shape reveals the right (+1), down (+7) and down-right (+8) tiles. For
                    // tile 15 these are 16, 22 and 23.
                    if (battleRecord.tileShapes[activeCard].contains("foursquarefour")) {
                        frontImages[activeCard + 1].setVisibility(View.VISIBLE);
                        backImages[activeCard + 1].setVisibility(View.VISIBLE);
                        if (battleRecord.visited[activeCard + 1] == 0) {
                            neighborCard = battleRecord.cards[activeCard + 1];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborRight.setImageResource(drawableId(appContext, neighborCard.imageName + "_res"));
                                neighborRight.setVisibility(View.VISIBLE);
                            }
                        }
                        frontImages[activeCard + 7].setVisibility(View.VISIBLE);
                        backImages[activeCard + 7].setVisibility(View.VISIBLE);
                        if (battleRecord.visited[activeCard + 7] == 0) {
                            neighborCard = battleRecord.cards[activeCard + 7];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborDown.setImageResource(drawableId(appContext, neighborCard.imageName + "_res"));
                                neighborDown.setVisibility(View.VISIBLE);
                            }
                        }
                        frontImages[activeCard + 8].setVisibility(View.VISIBLE);
                        backImages[activeCard + 8].setVisibility(View.VISIBLE);
                        if (battleRecord.visited[activeCard + 8] == 0) {
                            neighborCard = battleRecord.cards[activeCard + 8];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborDownRight.setImageResource(
                                        drawableId(appContext, neighborCard.imageName + "_res"));
                                neighborDownRight.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // This shape reveals the right (+1), up (-7) and up-right (-6) tiles. For tile
                    // 15 these are 16, 8 and 9.
                    if (battleRecord.tileShapes[activeCard].contains("foursquareone")) {
                        frontImages[activeCard + 1].setVisibility(View.VISIBLE);
                        backImages[activeCard + 1].setVisibility(View.VISIBLE);
                        if (battleRecord.visited[activeCard + 1] == 0) {
                            neighborCard = battleRecord.cards[activeCard + 1];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborRight.setImageResource(drawableId(appContext, neighborCard.imageName + "_res"));
                                neighborRight.setVisibility(View.VISIBLE);
                            }
                        }
                        frontImages[activeCard - 7].setVisibility(View.VISIBLE);
                        backImages[activeCard - 7].setVisibility(View.VISIBLE);
                        if (battleRecord.visited[activeCard - 7] == 0) {
                            neighborCard = battleRecord.cards[activeCard - 7];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborUp.setImageResource(drawableId(appContext, neighborCard.imageName + "_res"));
                                neighborUp.setVisibility(View.VISIBLE);
                            }
                        }
                        frontImages[activeCard - 6].setVisibility(View.VISIBLE);
                        backImages[activeCard - 6].setVisibility(View.VISIBLE);
                        if (battleRecord.visited[activeCard - 6] == 0) {
                            neighborCard = battleRecord.cards[activeCard - 6];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborUpRight.setImageResource(
                                        drawableId(appContext, neighborCard.imageName + "_res"));
                                neighborUpRight.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // The first visit fades the tile in. Its marker also blinks unless floorMode
                    // is 200. This check must run before the tile is marked visited further down.
                    if (battleRecord.visited[activeCard] == 0) {
                        frontImages[activeCard].startAnimation(tileFadeIn);
                        if (gameState.luck != 200) {
                            backImages[activeCard].startAnimation(blink);
                        }
                    }
                    // A villain applies its effect only when gameMode is below 9 and floorMode is
                    // not 200, but its bonus icon is always brought to the front and shown. Any
                    // other card hides the icon.
                    if (currentCard.category.contains("villains")) {
                        if (gameMode < 9 && gameState.luck != 200) {
                            npcDialogs.showNpcDialog(adventureChapter, gameState, effectMarker2);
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
                        lookupName = gameState.findHealSkillName();
                        int hintShown = 0;
                        if (gameState.armor2 - gameState.energy > 3) {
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
                        if (gameState.baseCount == gameState.bonusValue + 1
                                && gameState.armorClass > gameState.armorBonusCost && lastHint != 2 && hintShown == 0) {
                            powerHintImage.setVisibility(View.VISIBLE);
                            lastHint = 2;
                            hintShown = 1;
                        }
                        // The unarmed hint image depends on karma: below -5 one advisor, above 5
                        // another. Karma from -5 to 5 keeps whatever image was set before. Above 5
                        // and at level 20 or more, the image is blanked and the card text is
                        // rewritten to "Combat".
                        if (currentCard.subtitle.contains("unarmed") && lastHint != 3 && hintShown == 0) {
                            if (gameState.alignment2 < -5) {
                                unarmedHintImage.setImageResource(R.drawable.hint_advisor_unarmed2);
                            }
                            if (gameState.alignment2 > 5) {
                                unarmedHintImage.setImageResource(R.drawable.hint_advisor_unarmed);
                                if (gameState.actionCount >= 20) {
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
                        if (!currentCard.element.contains("basic")) {
                            if (gameState.setCount1 == 0 && gameState.setCount3 == 0 && gameState.setCount4 == 0
                                    && gameState.setCount5 == 0 && !magicHintShown && hintShown == 0) {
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
                            if (gameState.setCount2 == 0 && gameState.setCount1 == 0 && hintShown == 0) {
                                hintText.setText(Html.fromHtml(
                                        " Encounters give <br> chaos or lawful karma.<br> Get 100 points!"));
                                hintText.setVisibility(View.VISIBLE);
                                hintText.startAnimation(shakeHint);
                            }
                        }
                    }
                    // Cards flagged with an effect or a bonus get their extra handling before the
                    // turn state is set.
                    if (currentCard.isHero || currentCard.isLegendary) {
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
                                battleRecord.cards[activeCard].render(appContext, cardFrame, cardTitleText, cardText,
                                        cardSubText, cardImage, cardIcon, cardValueIcon, 1, cardBadge, cardValueText,
                                        layoutScale, cardDetailImage, battleRecord.style, cardIcon);
                            }
                            // Tree of Life heals chapter + 1 on the first visit, unless diceType
                            // contains d4, capped at maxHealth: chapter 2 heals 3. A revisit only
                            // shows "already visited".
                            if (currentCard.name.toUpperCase().contains("TREE OF LIFE")
                                    && !gameState.addressText.contains("d4")) {
                                if (battleRecord.visited[activeCard] != 0) {
                                    cardText.setText("already visited");
                                    cardSubText.setText("");
                                } else {
                                    gameState.energy += gameState.bookIndex + 1;
                                    if (gameState.energy > gameState.armor2) {
                                        gameState.energy = gameState.armor2;
                                    }
                                    gameState.showCharacterCard(statsIcon1, statsIcon2, statsIcon3, statsText1, statsText2,
                                            statsText3, statsText4, statsText5, statsText6, statsText7, statsText8,
                                            statsText9, statsText10, statsText11, statsText12, statsItem1, statsItem2,
                                            healthText, statsIcon4, statsText14, healthIcon, true, statsIcon5,
                                            statsText13);
                                    healthIcon.startAnimation(healAnimation);
                                    healthText.startAnimation(healAnimation);
                                    if (hintsEnabled) {
                                        hintText.setText(Html.fromHtml(
                                                " Player healed <br> " + (gameState.bookIndex + 1) + " HP! "));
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
                                    && !gameState.addressText.contains("d4") && !gameState.addressText.contains("d6")
                                    && !gameState.addressText.contains("d8")) {
                                if (battleRecord.visited[activeCard] == 0) {
                                    gameState.energy += gameState.bookIndex + 2;
                                    if (gameState.energy > gameState.armor2) {
                                        gameState.energy = gameState.armor2;
                                    }
                                    gameState.showCharacterCard(statsIcon1, statsIcon2, statsIcon3, statsText1, statsText2,
                                            statsText3, statsText4, statsText5, statsText6, statsText7, statsText8,
                                            statsText9, statsText10, statsText11, statsText12, statsItem1, statsItem2,
                                            healthText, statsIcon4, statsText14, healthIcon, true, statsIcon5,
                                            statsText13);
                                    healthIcon.startAnimation(healAnimation);
                                    healthText.startAnimation(healAnimation);
                                    if (hintsEnabled) {
                                        hintText.setText(Html.fromHtml(
                                                " Player healed <br> " + (gameState.bookIndex + 2) + "HP! "));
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
                                    && !gameState.addressText.contains("d4") && !gameState.addressText.contains("d6")) {
                                if (battleRecord.visited[activeCard] == 0) {
                                    gameState.baseCount = gameState.bonusValue;
                                    gameState.armorClass = gameState.armorBonusCost;
                                    gameState.showCharacterCard(statsIcon1, statsIcon2, statsIcon3, statsText1, statsText2,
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
                            if (battleRecord.loaded[activeCard] == 0) {
                                battleRecord.cards[activeCard].render(appContext, cardFrame, cardTitleText, cardText,
                                        cardSubText, cardImage, cardIcon, cardValueIcon, 1, cardBadge, cardValueText,
                                        layoutScale, cardDetailImage, battleRecord.style, cardIcon);
                            }
                            // The villain bonus icon starts blank and is then chosen from the
                            // effect text. A later match overrides an earlier one, so "Armor
                            // piercing, Fear" ends on the fear icon. The plain armor icon skips
                            // any effect that contains "Armor piercing". layoutScale 0 uses the
                            // normal icons and any other value the scaled ones.
                            if (battleRecord.cards[activeCard].category.contains("villain")) {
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
                        if (activeCard >= 0) {
                            slotStates = boardHelper.refreshBoard(appContext, currentCard, gameState, combatCardImage,
                                    bonusAttributes, shieldAttributes, diceAttributes, combatImage, combatText,
                                    statsText3, equipSlot1, weaponText, battleRecord.loaded[activeCard],
                                    cardMessageText, bonusTexts, combatInfoText, hasBonus, combatIcon1,
                                    combatIcon2, combatIcon3, combatIcon4, combatIcon5, combatIcon6, gemImages,
                                    heroLegImages, runeImages, awakeningImages, combatBadge, combatLabel1, combatLabel2,
                                    layoutScale);
                        }
                        if (slotStates[0] == 0) {
                            slot0Highlight.setVisibility(View.INVISIBLE);
                        } else {
                            updateCardIcons(slot0Highlight, 1);
                        }
                        if (slotStates[1] == 0) {
                            slot1Highlight.setVisibility(View.INVISIBLE);
                        } else {
                            updateCardIcons(slot1Highlight, 2);
                        }
                        if (slotStates[2] == 0) {
                            slot2Highlight.setVisibility(View.INVISIBLE);
                        } else {
                            updateCardIcons(slot2Highlight, 3);
                        }
                        if (slotStates[3] == 0) {
                            slot3Highlight.setVisibility(View.INVISIBLE);
                        } else {
                            updateCardIcons(slot3Highlight, 4);
                        }
                        // By default a card keeps the action enabled (levelStats[0]=1) and the turn
                        // open (levelStats[2]=0). "others" cards reverse both, stairs and ladders,
                        // hidden doors and blocked passages enable the action again, and
                        // encounters and treasures let the turn end. For example, a HIDDEN DOOR
                        // gives 1 and 1, while a monster gives 1 and 0, so finishTurn is not
                        // called.
                        levelStats[0] = 1;
                        levelStats[2] = 0;
                        if (currentCard.category.contains("others")) {
                            levelStats[0] = 0;
                            levelStats[2] = 1;
                        }
                        if (currentCard.name.toUpperCase().contains("STAIR")
                                || currentCard.name.toUpperCase().contains("LADDER")) {
                            levelStats[0] = 1;
                        }
                        if (currentCard.name.toUpperCase().contains("HIDDEN DOOR")) {
                            levelStats[0] = 1;
                        }
                        if (currentCard.name.toUpperCase().contains("BLOCKED PASSAGE")) {
                            levelStats[0] = 1;
                        }
                        if (currentCard.category.contains("encounter")) {
                            levelStats[2] = 1;
                        }
                        if (currentCard.category.contains("treasure")) {
                            levelStats[2] = 1;
                        }
                        // The action button is rebuilt from levelStats[0], the glow type and
                        // whether the card is a villain, using the hard-mode value when hardMode
                        // is above zero.
                        int shownValue = gameState.bitsCount > 0 ? currentCard.baseValue : currentCard.baseValue2;
                        actionState = boardHelper.updateDiceDisplay(appContext, actionIcon1, actionIcon2, actionIcon3,
                                actionIcon4, actionIcon5, actionIcon6, actionText1, actionText2, shownValue,
                                actionText3, actionText4, levelStats[0], actionIcon7, actionIcon8, actionIcon9,
                                actionIcon10, actionIcon11, actionIcon12, actionButton, actionSlot1, actionSlot2,
                                actionSlot3, actionSlot4, cardMessageText, cardGlowType,
                                currentCard.category.contains("villains"), actionSlot5, actionText5, gameState);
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
                        levelStats[0] = 1;
                        levelStats[2] = 1;
                        addResult = gameState.canUseItem(currentCard);
                        if (addResult == 0 || addResult == -1) {
                            levelStats[0] = 0;
                        }
                        if (battleRecord.loaded[activeCard] == 0) {
                            battleRecord.cards[activeCard].render(appContext, cardFrame, cardTitleText, cardText,
                                    cardSubText, cardImage, cardIcon, cardValueIcon, addResult, cardBadge,
                                    cardValueText, layoutScale, cardDetailImage, battleRecord.style, cardIcon);
                        }
                        damageText.setText("0 ");
                        if (activeCard >= 0) {
                            slotStates = boardHelper.refreshBoard(appContext, currentCard, gameState, combatCardImage,
                                    bonusAttributes, shieldAttributes, diceAttributes, combatImage, combatText,
                                    statsText3, equipSlot1, weaponText, battleRecord.loaded[activeCard],
                                    cardMessageText, bonusTexts, combatInfoText, hasBonus, combatIcon1,
                                    combatIcon2, combatIcon3, combatIcon4, combatIcon5, combatIcon6, gemImages,
                                    heroLegImages, runeImages, awakeningImages, combatBadge, combatLabel1, combatLabel2,
                                    layoutScale);
                        }
                        // Same slot highlighting as the hostile path, with one addition:
                        // unhighlighted slots also show their charge badge when their card has
                        // charges left.
                        if (slotStates[0] == 0) {
                            slot0Highlight.setVisibility(View.INVISIBLE);
                            if (gameState.cards[0].level > 0) {
                                slot0Badge.setVisibility(View.VISIBLE);
                            }
                        } else {
                            updateCardIcons(slot0Highlight, 1);
                        }
                        if (slotStates[1] == 0) {
                            slot1Highlight.setVisibility(View.INVISIBLE);
                            if (gameState.cards[1].level > 0) {
                                slot1Badge.setVisibility(View.VISIBLE);
                            }
                        } else {
                            updateCardIcons(slot1Highlight, 2);
                        }
                        if (slotStates[2] == 0) {
                            slot2Highlight.setVisibility(View.INVISIBLE);
                            if (gameState.cards[2].level > 0) {
                                slot2Badge.setVisibility(View.VISIBLE);
                            }
                        } else {
                            updateCardIcons(slot2Highlight, 3);
                        }
                        if (slotStates[3] == 0) {
                            slot3Highlight.setVisibility(View.INVISIBLE);
                            if (gameState.cards[3].level > 0) {
                                slot3Badge.setVisibility(View.VISIBLE);
                            }
                        } else {
                            updateCardIcons(slot3Highlight, 4);
                        }
                        int shownValue = gameState.bitsCount > 0 ? currentCard.baseValue : currentCard.baseValue2;
                        actionState = boardHelper.updateDiceDisplay(appContext, actionIcon1, actionIcon2, actionIcon3,
                                actionIcon4, actionIcon5, actionIcon6, actionText1, actionText2, shownValue,
                                actionText3, actionText4, levelStats[0], actionIcon7, actionIcon8, actionIcon9,
                                actionIcon10, actionIcon11, actionIcon12, actionButton, actionSlot1, actionSlot2,
                                actionSlot3, actionSlot4, cardMessageText, cardGlowType,
                                currentCard.category.contains("villains"), actionSlot5, actionText5, gameState);
                    }
                    // The tile is marked visited only after every check that reads visited,
                    // including the healing tiles and the fade-in. Moving this line earlier would
                    // make every tile look already visited.
                    battleRecord.visited[activeCard] = 1;
                    // The final levelStats is applied before the messages, so the button state
                    // matches the card shown.
                    updateButtonState(levelStats);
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
                    if (levelStats[2] == 1 && !turnEnded) {
                        finishTurn();
                    }
                }
            }
        } else {
            // Location already cleared: discard marked cards and offer to leave
            levelStats[2] = 0;
            levelStats[1] = 1;
            mapTouchArea.setClickable(false);
            actionButton.setClickable(false);
            actionButton.setVisibility(View.INVISIBLE);
            villainBonusIcon.setVisibility(View.INVISIBLE);
            gemImages[1].setVisibility(View.INVISIBLE);
            gemImages[2].setVisibility(View.INVISIBLE);
            gemImages[3].setVisibility(View.INVISIBLE);
            gemImages[4].setVisibility(View.INVISIBLE);
            heroLegImages[1].setVisibility(View.INVISIBLE);
            heroLegImages[2].setVisibility(View.INVISIBLE);
            heroLegImages[3].setVisibility(View.INVISIBLE);
            heroLegImages[4].setVisibility(View.INVISIBLE);
            discardedSlot = -1;
            if (gameState.cards[0].animateAlt == 1) {
                gameState.playCardEffects(translateDown, appContext, 0, slot0Name, slot0Type, slot0Info, slot0Badge, slot0Icon,
                        slot0Frame, slot0Art, slot0Image, slot0ValueIcon, slot0ValueText, layoutScale, discardEffect,
                        boardHelper, diceAttributes[1], shieldAttributes[1], bonusAttributes[1], bonusTexts[1],
                        slot0Overlay, discardAnimation, slot0Effect, gameMode == 9 || gameMode == 10, slot0Marker);
            }
            if (gameState.cards[1].animateAlt == 1) {
                gameState.playCardEffects(translateDown, appContext, 1, slot1Name, slot1Type, slot1Info, slot1Badge, slot1Icon,
                        slot1Frame, slot1Art, slot1Image, slot1ValueIcon, slot1ValueText, layoutScale, discardEffect,
                        boardHelper, diceAttributes[2], shieldAttributes[2], bonusAttributes[2], bonusTexts[2],
                        slot1Overlay, discardAnimation, slot1Effect, gameMode == 9 || gameMode == 10, slot1Marker);
            }
            if (gameState.cards[2].animateAlt == 1) {
                gameState.playCardEffects(translateDown, appContext, 2, slot2Name, slot2Type, slot2Info, slot2Badge, slot2Icon,
                        slot2Frame, slot2Art, slot2Image, slot2ValueIcon, slot2ValueText, layoutScale, discardEffect,
                        boardHelper, diceAttributes[3], shieldAttributes[3], bonusAttributes[3], bonusTexts[3],
                        slot2Overlay, discardAnimation, slot2Effect, gameMode == 9 || gameMode == 10, slot2Marker);
            }
            if (gameState.cards[3].animateAlt == 1) {
                gameState.playCardEffects(translateDown, appContext, 3, slot3Name, slot3Type, slot3Info, slot3Badge, slot3Icon,
                        slot3Frame, slot3Art, slot3Image, slot3ValueIcon, slot3ValueText, layoutScale, discardEffect,
                        boardHelper, diceAttributes[4], shieldAttributes[4], bonusAttributes[4], bonusTexts[4],
                        slot3Overlay, discardAnimation, slot3Effect, gameMode == 9 || gameMode == 10, slot3Marker);
            }
            slot0Highlight.setVisibility(View.INVISIBLE);
            if (gameState.cards[0].level > 0) {
                slot0Badge.setVisibility(View.VISIBLE);
            }
            slot1Highlight.setVisibility(View.INVISIBLE);
            if (gameState.cards[1].level > 0) {
                slot1Badge.setVisibility(View.VISIBLE);
            }
            slot2Highlight.setVisibility(View.INVISIBLE);
            if (gameState.cards[2].level > 0) {
                slot2Badge.setVisibility(View.VISIBLE);
            }
            slot3Highlight.setVisibility(View.INVISIBLE);
            if (gameState.cards[3].level > 0) {
                slot3Badge.setVisibility(View.VISIBLE);
            }
            updateButtonState(levelStats);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDialogLocationCleared(view);
                }
            }, 1000L);
        }
    }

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
    /**
     * Left direction button: its listener checks the left entry, index 3, of tiles[activeCard],
     * then lowers activeCard by one and sets selectedSlot to 2.
     */
    /**
     * Right direction button: its listener checks index 1 of tiles[activeCard], raises activeCard
     * by one and sets selectedSlot to 4.
     */
    /**
     * Up direction button: its listener checks index 0 of tiles[activeCard] and adds columnCount,
     * so on a seven-column board tile 10 becomes 17; selectedSlot becomes 3.
     */
    /**
     * Down direction button: its listener checks index 2 of tiles[activeCard] and subtracts
     * columnCount, so on a seven-column board tile 17 becomes 10; selectedSlot becomes 1.
     */
    /**
     * Starts autoplay, or asks it to stop; its background is switched to the pause image whenever
     * play is started.
     */
    /**
     * Dice-throw button whose alpha also works as a flag: every throw sets it to 0, and a tap on
     * the location card throws only while this alpha is above 0.5.
     */
    /**
     * Frame animations taken out of each turn button's state-list background in onCreate;
     * restarting them through setVisible replays the button animation from its first frame.
     */
    /**
     * Default shared preferences; onCreate reads only the sound and hints switches from them.
     */
    /**
     * One pool shared by every sound on this screen; the int fields ending in Index or Id hold the
     * sound IDs returned by its load calls, which play needs later.
     */
    /**
     * Sound IDs here come from soundPool.load, not from R.raw, so they only mean something to this
     * pool.
     */
    /**
     * Package-private, unlike its private neighbours, so other classes in this package can play
     * the treasure sound through it.
     */
    /**
     * The sound ID that every UI click in the listeners below plays, at 0.2 volume on both
     * channels and a rate of 1.5.
     */
    /**
     * Character sheet for the chosen hero, built from playerChoice; after a recreation it is
     * replaced by backupProgress, so listeners must read this field each time rather than keep the
     * object.
     */
    /**
     * Source of the encounter Boards on the chapter paths; the online path builds its Board
     * directly and leaves this field unassigned.
     */
    AdventureChapter adventureChapter;
    /**
     * Sheet built from the TEMP profile while restoring saved state; once the Board has been
     * rebuilt it replaces gameState.
     */
    /**
     * Board for the current location: tile names, tile links, card slots and the visited and
     * visible flags, all indexed by tile number.
     */
    /**
     * Created in onCreate with this activity as its context.
     */
    NpcDialogs npcDialogs;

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
            // Each name is resolved to a raw resource by building sounds_ plus slotTypes[i]; the
            // fixed bound of 17 requires slotTypes and slotValues to hold at least 17 entries.
            soundResId = rawResourceId(appContext, "sounds_" + slotTypes[i]);
            int resId = soundResId;
            // A resource ID of 0 means the name did not resolve, so that sound is skipped and
            // slotValues[i] keeps whatever it held before.
            if (resId != 0) {
                try {
                    // A failing load is printed and the loop goes on, so one bad resource costs
                    // one sound rather than the whole screen.
                    slotValues[i] = soundPool.load(this, resId, 1);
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
        tableCardGhost = (ImageView) findViewById(R.id.imageCardGhost);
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
            if (battleRecord.cards[1].category.contains("encounter")) {
                resetCard(battleRecord.cards[1]); // slot 2 for BOSS
            }
            if (battleRecord.cards[0].category.contains("encounter")) {
                resetCard(battleRecord.cards[0]);  // slot 1 for BOSS
            }
        } else {
            // Used when charisma is 0 or the adventure is 9 or 10: the chapter is built from
            // adventureNr and the Board is the encounter at locationNr from the launch extras.
            adventureChapter = new AdventureChapter(this, adventureNr, gameState.actIndex, gameState.bookIndex, gameState.actionCount, gameState.buttonWidth, (gameState.bitsCount > 0), gameState.flavorOne, gameState.dieResult, gameState.dieModifier, gameState.bonusRolls, (gameState.bonusPoints + gameState.getRepairCost()));
            battleRecord = adventureChapter.encounters[locationNr];
        }

        // When bitsCount is positive the shared colour filter is rebuilt from dimMatrixValues;
        // every map-size branch below applies it to the front tiles, so it must exist before they
        // run.
        if (gameState.bitsCount > 0) {
            mColorMatrix.set(dimMatrixValues);
            filter = new ColorMatrixColorFilter(mColorMatrix);
        }

        //set initial mood
        petManager = new PetManager(appContext, gameState.ageYears, gameState.animDelay, gameState.actionHint);
        // ageYears above 0 means a pet is present; its drawable name is pet_ followed by that
        // number, so 3 loads pet_3.
        if (gameState.ageYears > 0) {
            bonusTextPetArmor.setVisibility(View.VISIBLE);
            bonusTextPetCombat.setVisibility(View.VISIBLE);
            petActiveIcon.setImageResource(drawableId(appContext,"pet_" + gameState.ageYears));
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
                battleRecord = new Board(this, battleRecord.name, gameState.actIndex, gameState.baseStrength, savedInstanceState.getIntArray("random1"), savedInstanceState.getIntArray("random2"), savedInstanceState.getIntArray("random3"), gameState.bookIndex, savedInstanceState.getIntArray("random4"), savedInstanceState.getIntArray("random5"), gameState.actionCount, gameState.buttonWidth, gameState.bitsCount > 0, gameState.flavorOne, gameState.dieResult, gameState.dieModifier, gameState.bonusRolls, gameState.bonusPoints + gameState.getRepairCost());
            } else {
                battleRecord = new Board(this, battleRecord.name, gameState.actIndex, gameState.luck, savedInstanceState.getIntArray("random1"), savedInstanceState.getIntArray("random2"), savedInstanceState.getIntArray("random3"), gameState.bookIndex, savedInstanceState.getIntArray("random4"), savedInstanceState.getIntArray("random5"), gameState.actionCount, gameState.buttonWidth, (gameState.bitsCount > 0), gameState.flavorOne, gameState.dieResult, gameState.dieModifier, gameState.bonusRolls, (gameState.bonusPoints + gameState.getRepairCost()));

                // As on a fresh start, encounter cards in slots 2 and 1 are reset after the
                // rebuild.
                if (battleRecord.cards[1].category.contains("encounter")) {
                    resetCard(battleRecord.cards[1]); // slot 2 for BOSS
                }
                if (battleRecord.cards[0].category.contains("encounter")) {
                    resetCard(battleRecord.cards[0]);  // slot 1 for BOSS
                }
            }

            // The visited and visible flags come straight from the bundle and replace whatever the
            // new Board built; a missing key leaves them null.
            battleRecord.visited = savedInstanceState.getIntArray("MapTileVisited");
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
                    frontImages[k].setColorFilter(filter);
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
                    frontImages[k].setColorFilter(filter);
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
                    frontImages[k].setColorFilter(filter);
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
                    frontImages[k].setColorFilter(filter);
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
                    frontImages[k].setColorFilter(filter);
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
                    frontImages[k].setColorFilter(filter);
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
                frontImages[i].setImageResource(drawableId(this,battleRecord.tileNames[i]));
                frontImages[i].setBackgroundResource(drawableId(this,battleRecord.tileBackground));
                // Island backgrounds use an edge piece chosen by position: column 0 takes suffix
                // 7, column 6 takes 3, and the middle columns keep the plain background except on
                // the first and last rows. On seven by five, tile 14 gets 7 and tile 20 gets 3.
                if (battleRecord.tileBackground.contains("island")) {
                    //frontimage BG
                    if (i % battleRecord.columnCount == 0) {
                        frontImages[i].setBackgroundResource(drawableId(this,battleRecord.tileBackground + "7"));
                        // The first-row and last-row checks come after the column piece, so a
                        // corner ends with its row-specific suffix: on seven by five tile 0 gets
                        // 6, tile 28 gets 8, tile 6 gets 4 and tile 34 gets 2.
                        if (i < battleRecord.columnCount) {
                            frontImages[i].setBackgroundResource(drawableId(this,battleRecord.tileBackground + "6"));
                        }
                        if (i >= battleRecord.tileCount - battleRecord.columnCount) {
                            frontImages[i].setBackgroundResource(drawableId(this,battleRecord.tileBackground + "8"));
                        }
                    }
                    if (i % battleRecord.columnCount == 6) {
                        frontImages[i].setBackgroundResource(drawableId(this,battleRecord.tileBackground + "3"));
                        if (i < battleRecord.columnCount) {
                            frontImages[i].setBackgroundResource(drawableId(this,battleRecord.tileBackground + "4"));
                        }
                        if (i >= battleRecord.tileCount - battleRecord.columnCount) {
                            frontImages[i].setBackgroundResource(drawableId(this,battleRecord.tileBackground + "2"));
                        }
                    }
                    // Middle columns 1 to 5 get 1 on the last row and 5 on the first, so on seven
                    // by five tile 31 gets 1 and tile 3 gets 5.
                    if (i % battleRecord.columnCount > 0 && i % battleRecord.columnCount < 6) {
                        if (i >= battleRecord.tileCount - battleRecord.columnCount) {
                            frontImages[i].setBackgroundResource(drawableId(this,battleRecord.tileBackground + "1"));
                        }
                        if (i < battleRecord.columnCount) {
                            frontImages[i].setBackgroundResource(drawableId(this,battleRecord.tileBackground + "5"));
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
                    frontImages[j].setImageResource(drawableId(this,tempLabel));
            }
        }
        // Both power animation views share the stars frames as their background.
        animationPowerAttack.setBackgroundResource(R.drawable.stars_anim);
        animationPowerDefense.setBackgroundResource(R.drawable.stars_anim);
        // The immortal icon appears when the three counters sum above zero, for example 0 + 0 + 1.
        if (gameState.doorCount + gameState.keyCount + gameState.tierPoints > 0) {
            immortalImage.setVisibility(View.VISIBLE);
        }

        // The other parts of the table use their own names for the views, animations and sizes bound
        // above; each name here stands at the same argument position of the same call as the one bound.
        difficulty = tabletMode;
        displayMode = tabletMode;
        layoutScale = tabletMode;
        cardAnimation = blinkAnimNew;
        slotAnimation = blinkAnimNew;
        card1Image = cardImage1;
        cardImage67 = cardImage1;
        slot0Background = cardImage1;
        slot0Frame = cardImage1;
        card1TitleText = cardNameText1;
        cardNameText21 = cardNameText1;
        slot0Name = cardNameText1;
        slot0Title = cardNameText1;
        card1LevelText = cardUseText1;
        cardNameText22 = cardUseText1;
        slot0Subtitle = cardUseText1;
        slot0Type = cardUseText1;
        card1StatText = cardDiscardText1;
        cardNameText23 = cardDiscardText1;
        slot0Info = cardDiscardText1;
        slot0Stats = cardDiscardText1;
        card1StatIcon = cardArtImage1;
        cardImage77 = cardArtImage1;
        slot0Badge = cardArtImage1;
        card1Icon = cardUpperImage1;
        cardImage81 = cardUpperImage1;
        slot0Icon = cardUpperImage1;
        card1BackImage = cardUpperAwakeningImage1;
        cardImage49 = cardUpperAwakeningImage1;
        cardImage82 = cardUpperAwakeningImage1;
        slot0Marker = cardUpperAwakeningImage1;
        card1FrameImage = magicImage1;
        cardImage85 = magicImage1;
        slot0Image = magicImage1;
        cardImage89 = cardArtAnimation1;
        slot0Highlight = cardArtAnimation1;
        card1DamageImage = playerOrb1;
        cardImage100 = playerOrb1;
        slot0ValueIcon = playerOrb1;
        card1DamageText = playerCardValueText1;
        cardNameText28 = playerCardValueText1;
        slot0Level = playerCardValueText1;
        slot0ValueText = playerCardValueText1;
        slot0ExtraText = playerBonusText1;
        slot0HighlightText = playerBonusText1;
        card1OverlayImage = inactiveImage1;
        cardImage96 = inactiveImage1;
        slot0Overlay = inactiveImage1;
        card1EffectImage = playerLegend1;
        cardImage108 = playerLegend1;
        slot0Border = playerLegend1;
        card2Image = cardImage2Holder;
        cardImage112 = cardImage2Holder;
        slot1Background = cardImage2Holder;
        slot1Frame = cardImage2Holder;
        card2TitleText = cardNameText2Holder;
        cardNameText29 = cardNameText2Holder;
        slot1Name = cardNameText2Holder;
        slot1Title = cardNameText2Holder;
        card2LevelText = cardUseText2;
        cardNameText30 = cardUseText2;
        slot1Subtitle = cardUseText2;
        slot1Type = cardUseText2;
        card2StatText = cardDiscardText2;
        slot1Info = cardDiscardText2;
        slot1StatText = cardDiscardText2;
        slot1Stats = cardDiscardText2;
        card2StatIcon = cardArtImage2;
        slot1Badge = cardArtImage2;
        slot1StatIcon = cardArtImage2;
        card2Icon = cardUpperImage2;
        slot1Icon = cardUpperImage2;
        card2BackImage = cardUpperAwakeningImage2;
        slot1BackIcon = cardUpperAwakeningImage2;
        slot1Marker = cardUpperAwakeningImage2;
        card2FrameImage = magicImage2;
        slot1Image = magicImage2;
        slot1Image7 = magicImage2;
        slot1Highlight = cardArtAnimation2;
        slot1Image8 = cardArtAnimation2;
        card2DamageImage = playerOrb2;
        slot1Image10 = playerOrb2;
        slot1ValueIcon = playerOrb2;
        card2DamageText = playerCardValueText2;
        slot1Level = playerCardValueText2;
        slot1Text11 = playerCardValueText2;
        slot1ValueText = playerCardValueText2;
        slot1ExtraText = playerBonusText2;
        slot1HighlightText = playerBonusText2;
        card2OverlayImage = inactiveImage2;
        slot1Image9 = inactiveImage2;
        slot1Overlay = inactiveImage2;
        card2EffectImage = playerLegend2;
        slot1AnimatedImage = playerLegend2;
        slot1Border = playerLegend2;
        card3Image = cardImage3Holder;
        slot2Background = cardImage3Holder;
        slot2Frame = cardImage3Holder;
        slot2Image6 = cardImage3Holder;
        card3TitleText = cardNameText3Holder;
        slot2Name = cardNameText3Holder;
        slot2Text1 = cardNameText3Holder;
        slot2Title = cardNameText3Holder;
        card3LevelText = cardUseText3;
        slot2Subtitle = cardUseText3;
        slot2Text2 = cardUseText3;
        slot2Type = cardUseText3;
        card3StatText = cardDiscardText3;
        slot2Info = cardDiscardText3;
        slot2Stats = cardDiscardText3;
        slot2Text3 = cardDiscardText3;
        card3StatIcon = cardArtImage3;
        slot2Badge = cardArtImage3;
        slot2Image4 = cardArtImage3;
        card3Icon = cardUpperImage3;
        slot2Icon = cardUpperImage3;
        slot2Image5 = cardUpperImage3;
        card3BackImage = cardUpperAwakeningImage3;
        slot2BackIcon = cardUpperAwakeningImage3;
        slot2Marker = cardUpperAwakeningImage3;
        card3FrameImage = magicImage3;
        slot2Image = magicImage3;
        slot2Image7 = magicImage3;
        slot2Highlight = cardArtAnimation3;
        slot2Image8 = cardArtAnimation3;
        card3DamageImage = playerOrb3;
        slot2Image10 = playerOrb3;
        slot2ValueIcon = playerOrb3;
        card3DamageText = playerCardValueText3;
        slot2Level = playerCardValueText3;
        slot2Text11 = playerCardValueText3;
        slot2ValueText = playerCardValueText3;
        slot2ExtraText = playerBonusText3;
        slot2HighlightText = playerBonusText3;
        card3OverlayImage = inactiveImage3;
        slot2Image9 = inactiveImage3;
        slot2Overlay = inactiveImage3;
        card3EffectImage = playerLegend3;
        slot2AnimatedImage = playerLegend3;
        slot2Border = playerLegend3;
        card4Image = cardImage4Holder;
        slot3Background = cardImage4Holder;
        slot3Frame = cardImage4Holder;
        slot3Image6 = cardImage4Holder;
        card4TitleText = cardNameText4Holder;
        slot3Name = cardNameText4Holder;
        slot3Text1 = cardNameText4Holder;
        slot3Title = cardNameText4Holder;
        card4LevelText = cardUseText4;
        slot3Subtitle = cardUseText4;
        slot3Text2 = cardUseText4;
        slot3Type = cardUseText4;
        card4StatText = cardDiscardText4;
        cardNameText17 = cardDiscardText4;
        slot3Info = cardDiscardText4;
        slot3Stats = cardDiscardText4;
        bottomImage = cardArtImage4;
        card4StatIcon = cardArtImage4;
        slot3Badge = cardArtImage4;
        card4Icon = cardUpperImage4;
        cardImage61 = cardUpperImage4;
        slot3Icon = cardUpperImage4;
        animationCard4Upper = cardUpperAwakeningImage4;
        card4BackImage = cardUpperAwakeningImage4;
        slot3Marker = cardUpperAwakeningImage4;
        card4FrameImage = magicImage4;
        cardImage68 = magicImage4;
        slot3Image = magicImage4;
        cardImage71 = cardArtAnimation4;
        slot3Highlight = cardArtAnimation4;
        card4DamageImage = playerOrb4;
        cardImage78 = playerOrb4;
        slot3ValueIcon = playerOrb4;
        card4DamageText = playerCardValueText4;
        cardNameText25 = playerCardValueText4;
        slot3Level = playerCardValueText4;
        slot3ValueText = playerCardValueText4;
        cardNameText27 = playerBonusText4;
        slot3ExtraText = playerBonusText4;
        card4OverlayImage = inactiveImage4;
        cardImage75 = inactiveImage4;
        slot3Overlay = inactiveImage4;
        card4EffectImage = playerLegend4;
        cardImage86 = playerLegend4;
        slot3Border = playerLegend4;
        inventoryBackground = cardImage5;
        inventoryIcon1 = cardImage5;
        inventoryIcon2 = cardImage6;
        inventoryWeapon = cardImage6;
        inventoryIcon3 = cardImage7;
        inventoryShield = cardImage7;
        inventoryArmor = cardImage8;
        inventoryIcon4 = cardImage8;
        inventoryIcon5 = cardImage9;
        inventoryItem = cardImage9;
        inventoryIcon6 = cardImage10;
        inventorySpell = cardImage10;
        cardFrame = locationCardImage;
        cardImage38 = locationCardImage;
        tableCardBackground = locationCardImage;
        cardNameText9 = locationCardNameText;
        cardTitleText = locationCardNameText;
        tableCardTitle = locationCardNameText;
        cardNameText11 = locationCardUseText;
        cardText = locationCardUseText;
        tableCardSubtitle = locationCardUseText;
        cardNameText12 = locationCardDiscardText;
        cardSubText = locationCardDiscardText;
        tableCardStats = locationCardDiscardText;
        cardImage = locationCardArtImage;
        cardImage45 = locationCardArtImage;
        tableCardImage = locationCardArtImage;
        cardIcon = locationCardUpperImage;
        tableCardFrame = locationCardUpperImage;
        cardBadge = locationMagicImage;
        cardImage53 = locationMagicImage;
        tableCardIcon = locationMagicImage;
        cardDetailImage = locationLegendImage;
        cardImage55 = locationLegendImage;
        tableCardBorder = locationLegendImage;
        actionIcon7 = dice11Anim;
        boardR4Image = dice11Anim;
        bonusDiceImage1 = dice11Anim;
        actionIcon8 = dice12Anim;
        boardS4Image = dice12Anim;
        bonusDiceImage2 = dice12Anim;
        actionIcon9 = dice13Anim;
        boardT4Image = dice13Anim;
        bonusDiceImage3 = dice13Anim;
        actionIcon10 = dice14Anim;
        boardU4Image = dice14Anim;
        bonusDiceImage4 = dice14Anim;
        actionIcon11 = dice15Anim;
        boardV4Image = dice15Anim;
        bonusDiceImage5 = dice15Anim;
        actionIcon12 = dice16Anim;
        boardW4Image = dice16Anim;
        bonusDiceImage6 = dice16Anim;
        actionSlot1 = orb3Icon;
        diceOptionImage1 = orb3Icon;
        actionSlot2 = armorStatsIcon;
        diceOptionImage2 = armorStatsIcon;
        actionSlot3 = orb3xIcon;
        diceOptionImage3 = orb3xIcon;
        actionSlot4 = armorStatsXIcon;
        diceOptionImage4 = armorStatsXIcon;
        actionSlot5 = setOrbIcon;
        cardValueIcon = orb1Image;
        iconX = orb1Image;
        tableCardBadge = orb1Image;
        card3Extra = hitpointsStatsImage;
        healthIcon = hitpointsStatsImage;
        heroAvatar = hitpointsStatsImage;
        boardF1Text = easyHardSign;
        cardMessageText = easyHardSign;
        diceResultText = easyHardSign;
        tileInfoText = easyHardSign;
        actionIcon1 = diceImage1;
        boardL4Image = diceImage1;
        actionIcon2 = diceImage2;
        boardM4Image = diceImage2;
        actionIcon3 = diceImage3;
        boardN4Image = diceImage3;
        actionIcon4 = diceImage4;
        boardO4Image = diceImage4;
        actionIcon5 = diceImage5;
        boardP4Image = diceImage5;
        actionIcon6 = diceImage6;
        boardQ4Image = diceImage6;
        actionText1 = armorStatsText;
        actionText3 = bonusText;
        diceBonusText = bonusText;
        slotTextK5 = bonusText;
        actionText5 = bonusSetText;
        extraText2 = bonusSetText;
        actionText2 = armorStatsTextX;
        diceTargetText = armorStatsTextX;
        slotTextM5 = armorStatsTextX;
        actionText4 = bonusTextX;
        diceTotalText = bonusTextX;
        slotTextN5 = bonusTextX;
        bannerLabelO = cardValueText;
        tableCardPower = cardValueText;
        bannerLabelR = hitpointsText;
        healthText = hitpointsText;
        heartText = hitpointsText;
        inventoryCountText = deckText;
        inventoryText = deckText;
        bonusIcon1 = heroGearGender;
        cardImage111 = heroGearGender;
        mapTile1 = heroGearGender;
        bonusIcon2 = heroGearTiles1;
        mapTile2 = heroGearTiles1;
        slotImageT3 = heroGearTiles1;
        bonusIcon3 = heroGearTiles2;
        mapTile3 = heroGearTiles2;
        slotImageU3 = heroGearTiles2;
        bonusIcon4 = heroGearTiles3;
        mapTile4 = heroGearTiles3;
        slotImageV3 = heroGearTiles3;
        bonusIcon5 = heroGearTiles4;
        mapTile5 = heroGearTiles4;
        slotImageW3 = heroGearTiles4;
        bonusIcon6 = heroGearTiles5;
        mapTile6 = heroGearTiles5;
        slotImageX3 = heroGearTiles5;
        bonusIcon7 = heroGearHead;
        mapTile7 = heroGearHead;
        slotImageY3 = heroGearHead;
        combatCardImage = attributeActive;
        lootImage = attributeActive;
        combatInfoText = diceExtraText;
        lootSubtitle = diceExtraText;
        heroPortrait = heroCardIcon;
        statsIcon1 = heroCardIcon;
        heroFrame = characterImage;
        statsIcon2 = characterImage;
        heroIcon = characterPetIcon;
        statsIcon3 = characterPetIcon;
        heroNameText = playerNameText;
        statsText1 = playerNameText;
        heroClassText = playerRaceProfessionText;
        statsText2 = playerRaceProfessionText;
        heroLevelText = playerAttributesText;
        statsText3 = playerAttributesText;
        extraText1 = scoreText;
        heroPointsText = scoreText;
        statsText13 = scoreText;
        heroHpText = skillText1;
        statLabelM = skillText1;
        statsText4 = skillText1;
        heroGoldText = skillText2;
        statLabelN = skillText2;
        statsText5 = skillText2;
        heroKarmaText = skillText3;
        statLabelO = skillText3;
        statsText6 = skillText3;
        heroExpText = skillText3b;
        statLabelP = skillText3b;
        statsText7 = skillText3b;
        heroAttackText = skillText4;
        statLabelQ = skillText4;
        statsText8 = skillText4;
        heroDefenseText = skillText5;
        statLabelR = skillText5;
        statsText9 = skillText5;
        heroMagicText = skillText6;
        statLabelS = skillText6;
        statsText10 = skillText6;
        heroSpeedText = skillText7;
        statLabelT = skillText7;
        statsText11 = skillText7;
        heroLuckText = skillText8;
        statLabelU = skillText8;
        statsText12 = skillText8;
        heroTurnText = skillText9;
        statLabelV = skillText9;
        statsItem1 = skillText9;
        heroStatusText = cardsGoldHpText;
        statLabelW = cardsGoldHpText;
        statsItem2 = cardsGoldHpText;
        card2Glow = levelBarImage;
        heroBadge = levelBarImage;
        statsIcon4 = levelBarImage;
        cardNameText2 = heroChapterText;
        heroTitleText = heroChapterText;
        statsText14 = heroChapterText;
        alignmentIcon = characterIconImage;
        card4Glow = characterIconImage;
        statsIcon5 = characterIconImage;
        // The names below stand in no call that onCreate makes; each is the view bound above that
        // does the same job (e.g. the dice thrown are the ones updateDiceDisplay hides, the combat
        // views follow BattleScreen's arguments to playAttackSequence).
        diceView1 = diceImage1;
        diceView2 = diceImage2;
        diceView3 = diceImage3;
        diceView4 = diceImage4;
        diceView5 = diceImage5;
        diceView6 = diceImage6;
        diceView7 = dice11Anim;
        diceView8 = dice12Anim;
        diceView9 = dice13Anim;
        diceView10 = dice14Anim;
        diceView11 = dice15Anim;
        diceView12 = dice16Anim;
        hintButton = hintText;
        resultText = missSuccessText;
        rollValueText = diceText;
        targetValueText = diceTextEnemy;
        cardGlow = flamingCardImage;
        powerHintImage = imageHintPower;
        hintImage = imageHintVillain;
        unarmedHintImage = imageHintUnarmed;
        questHintImage = imageHintQuest;
        powerAttackIcon = powerAttackImage;
        powerDefenseIcon = powerDefenseImage;
        combatPowerButton = powerAttackImage;
        defensePowerButton = powerDefenseImage;
        cardImage27 = powerAttackImage;
        cardImage30 = powerDefenseImage;
        cardLevelIcon = heartsImage;
        powerAttackGlow = animationPowerAttack;
        powerDefenseGlow = animationPowerDefense;
        discardEffect = discardFistImage;
        orbImage = immortalImage;
        orbText = bonusTextImmortal;
        heartImage = hitpointsStatsImage;
        slot0Art = cardToHand1;
        slot1Art = cardToHand2;
        slot2Art = cardToHand3;
        slot3Art = cardToHand4;
        slot0Effect = playerLegend1;
        slot1Effect = playerLegend2;
        slot2Effect = playerLegend3;
        slot3Effect = playerLegend4;
        flamingCardAnimation = translateUpAnim;
        discardAnimation = blinkAnimNew;
        healAnimation = pulseAnim;
        hitAnimation = pulseAnim;
        hintAnimation = blinkAnim;
        resultImage = enemyIcon;
        resultImageAlt = enemyIconRight;
        cardAnimImage = enemyIconAnim;
        cardAnimOverlay = enemyIconAnimBack;
        cardResultOverlay = enemyIconBack;
        tableGlow = enemyIcon;
        tableHalo = enemyIconRight;
        tableShadow = enemyIconBack;
        tableSpark = enemyIconAnim;
        tableFlare = enemyIconAnimBack;
        cardPile = dungeonFrontImage;
        locationTileImage = dungeonFrontImage;
        unlockImage = cardFoundIcon;
        unlockAnimation = cardFoundAnimationDrawable;
        turnLabel = displayText;
        turnMarker1 = hitpointsSwordIcon;
        turnMarker2 = heartsImage;
        turnMarker3 = heartsImage2;
        turnMarker4 = trapImage;
        turnMarker5 = levelUpImage;
        healEffect = heartsImage;
        trapAnimView = trapImage;
        bottomImage2 = playerIcon;
        cardImage76 = playerArmorIcon;
        cardImage69 = playerWeapon;
        cardImage79 = playerShield;
        cardImage73 = playerAlly;
        leftFrameView = playerIconActive;
        cardImage98 = playerIconRight;
        cardImage114 = playerArmorRight;
        cardImage104 = playerWeaponRight;
        cardImage116 = playerShieldRight;
        enemySlotImageE = playerHelmetRight;
        cardImage110 = playerAllyRight;
        slotImageR2 = playerPetRight;
        rightFrameView = playerIconActiveRight;
        effectMarker1 = playerBonusText1;
        effectMarker2 = playerBonusText2;
        effectMarker3 = playerBonusText3;
        effectMarker4 = playerBonusText4;
        cardCover = locationCardBackImage;
        cardValueBadge = diceTextEnemy;
        damageText = heroInfoDamageText;
        locationNameText = mapTileName4;
        neighborLeft = enemyIconRight8;
        neighborUpLeft = enemyIconRight7;
        neighborUp = enemyIconRight6;
        neighborUpRight = enemyIcon5;
        neighborRight = enemyIcon4;
        neighborDownRight = enemyIcon3;
        neighborDown = enemyIconRight2;
        neighborDownLeft = enemyIconRight1;
        gameMode = adventureNr;
        equipSlot1 = playerIcon;
        equipSlot2 = playerArmorIcon;
        equipSlot3 = playerWeapon;
        equipSlot4 = playerShield;
        equipSlot5 = playerHelmetIcon;
        equipSlot6 = playerAlly;
        equipSlot7 = playerIconRight;
        equipSlot8 = playerArmorRight;
        equipSlot9 = playerWeaponRight;
        equipSlot10 = playerShieldRight;
        equipSlot11 = playerHelmetRight;
        equipSlot12 = playerAllyRight;
        weaponText = displayText;
        combatImage = magicBonusImage;
        combatText = magicBonusText;
        villainBonusIcon = enemyGui;
        combatBadge = petBonusImage;
        combatLabel1 = bonusTextPetCombat;
        combatLabel2 = bonusTextPetArmor;
        boardA1Image = magicBonusImage;
        boardB1Text = magicBonusText;
        actionText = displayText;
        boardX1Image = petBonusImage;
        boardZ1Text = bonusTextPetCombat;
        boardY1Text = bonusTextPetArmor;
        boardCardImage = magicBonusImage;
        boardCardText = magicBonusText;
        lootBadge = magicBonusImage;
        lootText = magicBonusText;
        lootInfoText = displayText;
        karmaImage = petBonusImage;
        karmaTitle = bonusTextPetCombat;
        karmaInfo = bonusTextPetArmor;
        goldText = heroInfoGoldText;
        rewardText = heroInfoText;
        messageText = karmaInfoText;
        karmaAnimIcon = imageCharacterIconAnimation;
        combatTarget = enemyIconMovedBackground;
        colorMarker = enemyIconMoved;
        colorEliteMarker = enemyIconMovedLarge;
        grayMarker = enemyIconMovedRight;
        grayEliteMarker = enemyIconMovedLargeRight;
        colorSwing = playerIconMoved;
        colorSlash = playerIconArmor;
        colorSpark = playerIconWeapon;
        colorBlood = playerIconShield;
        colorImpact = playerIconHelmet;
        colorWeapon = playerIconWeapon;
        colorShield = playerIconBlocked;
        colorArmor = playerIconArmor;
        colorHelmet = playerIconHelmet;
        graySwing = playerIconMovedRight;
        graySlash = playerIconArmorRight;
        graySpark = playerIconWeaponRight;
        grayBlood = playerIconShieldRight;
        grayImpact = playerIconHelmetRight;
        grayWeapon = playerIconWeaponRight;
        grayShield = playerIconBlockedRight;
        grayArmor = playerIconArmorRight;
        grayHelmet = playerIconHelmetRight;
        combatRoom = tileBackgroundImage;
        combatShadow = mapLighting;
        combatIcon1 = heroGearGem1;
        combatIcon2 = heroGearGem2;
        combatIcon3 = heroGearGem3;
        combatIcon4 = heroGearGem4;
        combatIcon5 = heroGearGem5;
        combatIcon6 = heroGearGem6;
        slotImageZ3 = heroGearGem1;
        boardA3Image = heroGearGem2;
        boardB3Image = heroGearGem3;
        boardC3Image = heroGearGem4;
        boardD3Image = heroGearGem5;
        boardE3Image = heroGearGem6;
        statusMarker1 = heroGearGem1;
        statusMarker2 = heroGearGem2;
        statusMarker3 = heroGearGem3;
        statusMarker4 = heroGearGem4;
        statusMarker5 = heroGearGem5;
        statusMarker6 = heroGearGem6;
        rewardFrame = heroGearGem1;
        rewardIcon = heroGearGem2;
        rewardBadge = heroGearGem3;
        rewardBorder = heroGearGem4;
        rewardGlow = heroGearGem5;
        rewardShine = heroGearGem6;
        combatFlash = hitpointsStatsEnemy;
        combatWeaponIcon = hitpointsStatsBattle;
        colorEnemy = enemyBlockImage;
        grayEnemy = enemyBlockRightImage;
        colorDust = playerIconBlocked;
        grayDust = playerIconBlockedRight;
        combatBackground = enemyExplodeImage;
        combatOverlay = enemyExplodeRightImage;
        hideOverlayW = enemyIcon;
        extraIcon5 = enemyIconRight;
        cardImage102 = enemyIconBack;
        dragonIconY = enemyIconMoved;
        expLabel = heroInfoText;
        slotImageZ1 = levelUpImage;
        expBar = levelUpImage;
        cardNameText18 = missSuccessText;
        dragonDialogAnchor = actionButton;
        rootView = actionButton;
        mapTouchArea = locationCardImage;
        resultCode = adventureNr;
        hintsEnabled = showHint;
        throwButton = flamingCardImage;
        flameAnimation = turnButtonAnim;
        cardThreeAnimation = turnButtonRightAnim;
        animDrawable = turnButtonUpAnim;
        turnButtonLeftGlow = turnButtonLeftAnim;
        dragonAnimation = handAxeAnim1;
        goblinAnimation = cardArtDrawable2;
        sparkleAnimation = cardArtDrawable3;
        smokeAnimation = cardArtDrawable4;
        cardFoundAnimation = cardFoundAnimationDrawable;
        card1AttributeIcon = cardArtAnimation1;
        card2AttributeIcon = cardArtAnimation2;
        card3AttributeIcon = cardArtAnimation3;
        card4AttributeIcon = cardArtAnimation4;
        card1HealthText = playerBonusText1;
        card2HealthText = playerBonusText2;
        card3HealthText = playerBonusText3;
        card4HealthText = playerBonusText4;
        hintImage1 = imageHintPower;
        hintImage2 = imageHintVillain;
        hintImage3 = imageHintUnarmed;
        hintImage4 = imageHintQuest;
        hintTargetImage1 = cardImage5;
        hintTargetImage2 = cardImage6;
        hintTargetImage3 = cardImage7;
        rewardImage = petBonusImage;
        rewardValueText = bonusTextPetArmor;
        activeModeTile1 = playerIcon;
        activeModeTile2 = playerArmorIcon;
        activeModeTile3 = playerWeapon;
        activeModeTile4 = playerShield;
        activeModeTile5 = playerHelmetIcon;
        activeModeTile6 = playerAlly;
        inactiveModeTile1 = playerIconRight;
        inactiveModeTile2 = playerArmorRight;
        inactiveModeTile3 = playerWeaponRight;
        inactiveModeTile4 = playerShieldRight;
        inactiveModeTile5 = playerHelmetRight;
        inactiveModeTile6 = playerAllyRight;
        inactivePetIcon = playerPetRight;

        // --------------------------- START HANDLING THE CLASSES AND RENDERING

        //Diceboard 1st
        cardCombat = boardHelper.updateDiceDisplay(appContext, diceImage1, diceImage2, diceImage3, diceImage4, diceImage5, diceImage6, armorStatsText, armorStatsTextX, 0, bonusText, bonusTextX, levelStats[0], dice11Anim, dice12Anim, dice13Anim, dice14Anim, dice15Anim, dice16Anim, actionButton, orb3Icon, armorStatsIcon, orb3xIcon, armorStatsXIcon, easyHardSign, cardGlowType, false, setOrbIcon, bonusSetText, gameState);
        // Fills the hero card panel in a single call, which needs the name, skill, gold, level and
        // score views looked up earlier.
        gameState.showCharacterCard(heroCardIcon,characterImage,characterPetIcon,playerNameText,playerRaceProfessionText,playerAttributesText,skillText1,skillText2,skillText3,skillText3b,skillText4,skillText5,skillText6,skillText7,skillText8,skillText9,cardsGoldHpText,hitpointsText,levelBarImage,heroChapterText,hitpointsStatsImage,true,characterIconImage,scoreText);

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
        gameState.cards[0].bindCard(this,cardNameText1,cardUseText1,cardDiscardText1,cardArtImage1,cardUpperImage1,cardImage1,magicImage1,playerOrb1,playerCardValueText1,tabletMode,inactiveImage1,blinkAnimNew,playerLegend1,gameState.runes,cardUpperAwakeningImage1);
        // Each hand card is bound to its own set of views with blinkAnimNew and the sheet's
        // cardTheme; cards[0] to cards[3] must all exist.
        gameState.cards[1].bindCard(this,cardNameText2Holder,cardUseText2,cardDiscardText2,cardArtImage2,cardUpperImage2,cardImage2Holder,magicImage2,playerOrb2,playerCardValueText2,tabletMode,inactiveImage2,blinkAnimNew,playerLegend2,gameState.runes,cardUpperAwakeningImage2);
        gameState.cards[2].bindCard(this,cardNameText3Holder,cardUseText3,cardDiscardText3,cardArtImage3,cardUpperImage3,cardImage3Holder,magicImage3,playerOrb3,playerCardValueText3,tabletMode,inactiveImage3,blinkAnimNew,playerLegend3,gameState.runes,cardUpperAwakeningImage3);
        gameState.cards[3].bindCard(this,cardNameText4Holder,cardUseText4,cardDiscardText4,cardArtImage4,cardUpperImage4,cardImage4Holder,magicImage4,playerOrb4,playerCardValueText4,tabletMode,inactiveImage4,blinkAnimNew,playerLegend4,gameState.runes,cardUpperAwakeningImage4);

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
        checkCardOrder(3, true);
        checkCardOrder(2, true);
        checkCardOrder(1, true);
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
        // walk, attack, hurt, death and cast, the right side the pairs updateEquipmentAnimations
        // builds with them: block, deathAnimation2, castAnimation2, blockAnimation2, cheer, bodyAnimAlt.
        playerArmorIcon.setBackground(gameState.walkAnimation);
        playerWeapon.setBackground(gameState.attackAnimation);
        playerShield.setBackground(gameState.hurtAnimation);
        playerHelmetIcon.setBackground(gameState.deathAnimation);
        playerAlly.setBackground(gameState.castAnimation);
        playerIconRight.setBackground(gameState.blockAnimation);
        playerArmorRight.setBackground(gameState.deathAnimation2);
        playerWeaponRight.setBackground(gameState.castAnimation2);
        playerShieldRight.setBackground(gameState.blockAnimation2);
        playerHelmetRight.setBackground(gameState.cheerAnimation);
        playerAllyRight.setBackground(gameState.bodyAnimAlt);

        // PET
        PetManager petIcons = new PetManager(appContext, gameState.ageYears, gameState.animDelay, gameState.actionHint);
        // A second PetManager is built for the sprite filters; the pet animation name is pet, the
        // number and _w_icon_anim, so pet 2 loads pet2_w_icon_anim.
        if (gameState.ageYears > 0) {
            playerPetIcon.setBackgroundResource(drawableId(appContext, "pet" + gameState.ageYears + "_w_icon_anim"));
            playerPetRight.setBackgroundResource(drawableId(appContext, "pet" + gameState.ageYears + "_w_icon_anim"));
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


        // From here on currentCard is the card in the active tile's slot, which the listeners and
        // later turn code read.
        currentCard = battleRecord.cards[activeCard];  //initial set

        //UPDATE CARD RIGHT
        if (battleRecord.visited[activeCard] == 0 && !battleRecord.cards[activeCard].name.contains("EMPTY")) {
            // fill the encounter card
            battleRecord.cards[activeCard].render(this,locationCardImage,locationCardNameText,locationCardUseText,locationCardDiscardText,locationCardArtImage,locationCardUpperImage,orb1Image,1,locationMagicImage,cardValueText,tabletMode,locationLegendImage,battleRecord.style,locationCardUpperImage);
            // Villain cards show at most one effect icon: the checks run in order and each match
            // overwrites the previous one, so an effect naming both Armor and Fear ends with the
            // fear icon.
            if (battleRecord.cards[activeCard].category.contains("villain")) {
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
            battleRecord.cards[activeCard].hideViews(this,locationCardImage,locationCardNameText,locationCardUseText,locationCardDiscardText,locationCardArtImage,locationCardUpperImage,orb1Image,1,locationMagicImage,cardValueText,locationLegendImage,locationCardUpperImage);
        }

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
        refreshCards();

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
                gameState.setViewsVisibility(heroGearGender,heroGearTiles1,heroGearTiles2,heroGearTiles3,heroGearTiles4,heroGearTiles5,heroGearHead,heroCardGearIcon,showingStats);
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
                        resultPending = true;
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
                // resultPending set.
                if (!resultPending) {
                    autoPlayButton.setBackgroundResource(R.drawable.sword_orb_pause);
                    resultPending = true;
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
                        if (battleRecord.buttonStates[activeCard][3] == 2) {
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
                        if (battleRecord.buttonStates[activeCard][1] == 2) {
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
                        if (battleRecord.buttonStates[activeCard][0] == 2) {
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
                        if (battleRecord.buttonStates[activeCard][2] == 2) {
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
        // after three.
        if (adventureNr==10){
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

/*
 * Runs the main game screen: it catches touches on four card slots and two power buttons, and
 * turns them into card animations, board and dice refreshes, hint steps and quest map animation
 * restarts. onTouchEvent is the core. It filters out repeated and locked touches, then records in
 * counter what was hit and drives the steps that follow from that value. Game state is shared
 * through gameState, hintState, battleRecord and boardHelper, and the view fields must be bound
 * before the first touch arrives. Lifecycle methods save progress into the instance bundle, handle
 * menu and back key exits, and release the sound pool and views on destroy.
 */
	
	
	//-----------------------------------------------------------------------------------
	// Main Game Activity Variables
	//-----------------------------------------------------------------------------------
	
	final Handler handler = new Handler();  // global handler for animation looper
	// The dice dialog's countdown, whose own callbacks a button press removes.
	final Handler countdownHandler = new Handler();
	
	/**
	 * Holds -1 after an accepted power button touch, 0 when nothing was hit, and 1 to 4 for the
	 * card slot that was touched; later steps in onTouchEvent branch on these values.
	 */
	int counter;       // set when a card or button has been touched
	
	/**
	 * Passed to boardHelper's refresh and dice calls and to gameState.loadGame.
	 */
	
	/**
	 * When true, a touch that makes animateViews report a fight plays soundBowIndex.
	 */
	Boolean soundEnabled;             // is sound set to on ?
	
	/**
	 * When true, a touch that hits no card or button shows the shaking hint text.
	 */
	
	/**
	 * Put into the intent as the "playerChoice" extra when the main title menu item returns to
	 * MainActivity.
	 */
	int playerChoice;                 // player choice passed back to the main screen
	
	/**
	 * Zero skips both the board refresh and the dice display update in onTouchEvent; the value is
	 * also saved under "turn".
	 */
	int turn;
	
	/**
	 * Only saved and restored through the instance bundle in the code shown here.
	 */
	int diceSucceeded, diceFailed;    // number of dice throws made by user
	
	/**
	 * Index into battleRecord.visited for the board refresh; a negative value skips that
	 * refresh.
	 */
	int activeCard;                  // keep track of which card is active on main card board
	
	/**
	 * Two separate 300 ms gates: lastTouchTime filters every down event, and lastActionTime also
	 * limits how often the power buttons can toggle.
	 */
	long lastTouchTime, lastActionTime; // avoid capture same event more than once
	
	/**
	 * Touches are ignored while either this or inputLocked is true.
	 */
	boolean battleOngoing;           // avoid user interruption if in middle of a battle / animation
	
	boolean inputLocked;             // ignore touches while input is locked
	
	// board images handed to the cards when they are touched
	
	// board tile texts
	
	// slot images refreshed with the board
	
	// avoid overlapping card animations
	
	// which card attribute icons are visible
	
	// keep track of what card was last drawn for animation purposes
	int[] lastDrawn;
	
	// remember player stats in an array (dice roll)
	
	// is player eligible for extra bonus now ?
	
	// selects which set of tile animations is restarted
	
	// offsets handed to the card animations
	
	/**
	 * Handed to animateViews, bindCard and refreshBoard, so all three scale cards by the same
	 * value.
	 */
	
	/**
	 * Passed to updateDiceDisplay together with levelStats[0].
	 */
	
	// result of the dice display update

	
	/**
	 * cardAnimation goes to bindCard for the touched slot; hintAnimation is started on the three
	 * hint target images when the hint reaches step 5.
	 */
	Animation hintAnimation;
	
	/**
	 * Sound id played at volume 0.1 and rate 1.5 after a card touch that animateViews reports as a
	 * fight.
	 */
	
	/**
	 * Released and set to null in onDestroy, so nothing may play on it after that.
	 */
	
	
	// define what game state rule is running at the moment
	
	// board and dice display helper
	
	// card of the current board tile
	
	// object remember (save) game character
	
	// visited, visible and random board data
	
	/**
	 * Passed to updateDiceDisplay, which gets it along with the dice views.
	 */
	
	/**
	 * Passed to refreshBoard on every refresh.
	 */
	
	
	
	//-----------------------------------------------------------------------------------
	// Main Game User Interface Variables
	//-----------------------------------------------------------------------------------

	// the four card slots
	private ImageView card1Image, card2Image, card3Image, card4Image;
	/**
	 * Slot N (1 to 4) always uses its own cardN views, and diceAttributes, bonusAttributes and
	 * shieldAttributes at index N; index 0 of those arrays is never passed by the card handlers.
	 */
	private TextView card1TitleText, card2TitleText, card3TitleText, card4TitleText;
	private TextView card1LevelText, card2LevelText, card3LevelText, card4LevelText;
	private TextView card1StatText, card2StatText, card3StatText, card4StatText;
	private ImageView card1StatIcon, card2StatIcon, card3StatIcon, card4StatIcon;
	private ImageView card1Icon, card2Icon, card3Icon, card4Icon;
	private ImageView card1FrameImage, card2FrameImage, card3FrameImage, card4FrameImage;
	private ImageView card1AttributeIcon, card2AttributeIcon, card3AttributeIcon, card4AttributeIcon;
	private ImageView card1OverlayImage, card2OverlayImage, card3OverlayImage, card4OverlayImage;
	/**
	 * Damage image and text go to both animateViews and bindCard; the health text goes only to
	 * animateViews.
	 */
	private ImageView card1DamageImage, card2DamageImage, card3DamageImage, card4DamageImage;
	private TextView card1DamageText, card2DamageText, card3DamageText, card4DamageText;
	private TextView card1HealthText, card2HealthText, card3HealthText, card4HealthText;
	/**
	 * Back images are handed last to both animateViews and bindCard.
	 */
	private ImageView card1BackImage, card2BackImage, card3BackImage, card4BackImage;
	private ImageView card1EffectImage, card2EffectImage, card3EffectImage, card4EffectImage;
	
	// hints
	/**
	 * Hidden again at the start of every accepted touch.
	 */
	private ImageView hintImage1, hintImage2, hintImage3, hintImage4;
	/**
	 * Swapped to the guide image for hint steps 4 and 5 as the hint sequence advances.
	 */
	/**
	 * All three start hintAnimation together when the hint moves to step 5.
	 */
	private ImageView hintTargetImage1, hintTargetImage2, hintTargetImage3;
	
	// power buttons
	private ImageView combatPowerButton, defensePowerButton;
	
	// board info
	private ImageView boardCardImage;
	private TextView boardCardText;
	private TextView tileInfoText;
	/**
	 * The six markers are passed in order to refreshBoard.
	 */
	private ImageView statusMarker1, statusMarker2, statusMarker3, statusMarker4, statusMarker5, statusMarker6;
	private ImageView rewardImage;
	private TextView rewardText, rewardValueText;
	
	// dice display
	/**
	 * The main and bonus dice images, option images and texts are all filled by updateDiceDisplay.
	 */
	private ImageView bonusDiceImage1, bonusDiceImage2, bonusDiceImage3, bonusDiceImage4, bonusDiceImage5, bonusDiceImage6;
	private ImageView diceOptionImage1, diceOptionImage2, diceOptionImage3, diceOptionImage4;
	private TextView diceBonusText;
	private TextView diceTargetText;
	private TextView diceTotalText;
	
	// quest map tiles
	private ImageView mapTile1, mapTile2, mapTile3, mapTile4, mapTile5, mapTile6, mapTile7;
	/**
	 * activeModeTile1 is also passed to refreshBoard, besides getting its animated background
	 * below.
	 */
	private ImageView activeModeTile1, activeModeTile2, activeModeTile3, activeModeTile4, activeModeTile5, activeModeTile6;
	/**
	 * Its background is cast to AnimationDrawable and restarted only when gameState.ageYears is
	 * above zero.
	 */
	private ImageView inactiveModeTile1, inactiveModeTile2, inactiveModeTile3, inactiveModeTile4, inactiveModeTile5, inactiveModeTile6;
	private ImageView inactivePetIcon;
	
	private ImageView mapImage, avatarImage, frameImage, borderImage, badgeImage, crestImage, bannerImage;
	
	

	/**
	 * Returning true makes the inflated menu show.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	/**
	 * Pending handler work is cleared first, so no posted runnable runs after the sound pool is
	 * released and the views are unbound. The table posts its delayed steps through handler and the
	 * dice countdown through countdownHandler; only the discard refresh, which a Timer posts later
	 * and which plays no sound, can still come.
	 */
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // A null token removes every pending callback and message on these handlers.
	    handler.removeCallbacksAndMessages(null);
	    countdownHandler.removeCallbacksAndMessages(null);
	    soundPool.release();  // clear the player
		soundPool = null;
	    // Unbinding starts from the root view found by R.id.book_chapter_id.
	    clearViewTree(findViewById(R.id.book_chapter_id));  // release the view resources
	    System.gc();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled; auto-repeat events while the key is held fall
		// through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			boolean bool = false;
			// The exit dialog belongs to gameState, which gets the sound pool too, and returning
			// true consumes the back press.
			gameState.showExitDialog(bool, soundPool);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Ids that match no case return false, so the default menu handling still runs.
		switch (menuItem.getItemId()) {
		case R.id.main_title:

			// CLEAR_TOP brings an existing MainActivity forward in place of stacking a new one,
			// and finish() then removes this screen.
			Intent intent1 = new Intent(this, MainActivity.class);
			intent1.putExtra("playerChoice", this.playerChoice);
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);
			finish();
			return true;
		case R.id.sound:

			// Opens preferences on top of this screen without finishing it, so the game stays in
			// place underneath.
			startActivity(new Intent(this, Prefs.class));
			return true;
		case R.id.quit_title:
			finish();
			return true;
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The UI visibility flags are set again each time the activity comes back to the
		// foreground; the flag combination is kept as a literal.
		getWindow().getDecorView().setSystemUiVisibility(5894);
	}


	@Override
	public void onSaveInstanceState(Bundle outInfo) {
		super.onSaveInstanceState(outInfo);
	    // Tile arrays and counters are saved under fixed keys; any code that restores them has to
	    // read back the same key strings.
	    outInfo.putIntArray("MapTileVisited", battleRecord.visited);
	    outInfo.putIntArray("MapTileVisible", battleRecord.visibleFlags);
	    outInfo.putInt("activeCard", Integer.valueOf(this.activeCard));
	    outInfo.putInt("turn", Integer.valueOf(this.turn));
	    outInfo.putInt("diceThrowSucceeded", Integer.valueOf(this.diceSucceeded));
	    outInfo.putInt("diceThrowFailed", Integer.valueOf(this.diceFailed));
	    outInfo.putString("playerName", gameState.playerName);
	    outInfo.putString("OwnOrSecondPlayer", (gameState.ownMap ? "own" : "") + (gameState.secondMap ? "second" : ""));

	    
	    // remember what game random combos are active
	    outInfo.putIntArray("random1", battleRecord.randomCombo1);
	    // All five random combo arrays are stored, one key per array, in the same order as the
	    // fields.
	    outInfo.putIntArray("random2", battleRecord.randomCombo2);
	    outInfo.putIntArray("random3", battleRecord.randomCombo3);
	    outInfo.putIntArray("random4", battleRecord.randomCombo4);
	    outInfo.putIntArray("random5", battleRecord.randomCombo5);
	    	
	    Log.d("blah", "saving and exciting"); 
		gameState.loadGame(this.appContext, gameState.ownMap, gameState.secondMap);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent)
	  {
		// Only finger-down events are handled; move and up events go straight to the super call.
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			// Debounce: touches at 1000 ms and 1200 ms give a gap of 200, which is not above 300,
			// so the second is dropped. lastTouchTime only changes on accepted touches, so a touch
			// at 1350 ms is accepted.
			if (System.currentTimeMillis() - this.lastTouchTime > 300L) {
				// compute last click time (between actions) in milliseconds
				this.lastTouchTime = System.currentTimeMillis();
			    if (battleOngoing) Log.d("blah","battleIsOngoing ignoring touch!!");
			    else  Log.d("blah","Touchevent: battleIsOngoing ="+battleOngoing);
			    
				// While locked, the touch still counts for the debounce but changes nothing else.
				if (!inputLocked && !battleOngoing) {    // and if game is not currently locked
					
					float cardX = motionEvent.getX();
					float cardY = motionEvent.getY();
					
					// All four slots share card1's top, bottom and width, and only their left
					// edges differ, so the hit tests assume one row of same-sized cards.
					int cardUp = this.card1Image.getTop();
					int cardDown = this.card1Image.getBottom();
					int cardLeft = this.card1Image.getLeft();
					int cardLeft2 = this.card2Image.getLeft();
					int cardLeft3 = this.card3Image.getLeft();
					int cardLeft4 = this.card4Image.getLeft();
					int deltaX = this.card1Image.getWidth();
					
					// Loaded on every accepted touch but used only when the hint text is shown.
					Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_hint);
					
					// Reset to 0 so that a touch outside every region leaves "nothing hit" for the
					// hint check below.
					this.counter = 0;
					
					// Visibility 4 hides the hint text and all four hint images before the new
					// touch is handled.
					this.hintText.setVisibility(4);
					this.hintImage1.setVisibility(4);
					this.hintImage2.setVisibility(4);
					this.hintImage3.setVisibility(4);
					this.hintImage4.setVisibility(4);
					
					//---COMBAT BONUS---//
					// if player chose the combat power button
					if (cardX > this.combatPowerButton.getLeft() && cardX < this.combatPowerButton.getRight())
					{
						if (cardY > this.combatPowerButton.getTop()
								&& cardY < this.combatPowerButton.getBottom()) {
							// The combat button only reacts once baseCount has reached bonusValue.
							if (gameState.baseCount>=gameState.bonusValue)
							{
								Log.d("check", gameState.baseCount + ":" + gameState.bonusValue);			
			                    // Set to -1 even when the 300 ms action gate below blocks the
			                    // toggle, so a power button touch never triggers the hint or the
			                    // map update.
			                    this.counter = -1;
			                    if (System.currentTimeMillis() - this.lastActionTime > 300L) {
			                        // Each accepted press flips combatBonusEnabled and swaps
			                        // between the active and ready image.
			                        if (!gameState.combatBonusEnabled)
			                        {
			                        	// If the bonus text holds more than one keyword, the last
			                        	// matching line wins (spell over bow over combat). If it
			                        	// holds none, the image stays the same while the flag
			                        	// still flips.
			                        	if(gameState.playerName.contains("combat")) this.combatPowerButton.setImageResource(R.drawable.power_attack_combat_active);
			                        	if(gameState.playerName.contains("bow")) this.combatPowerButton.setImageResource(R.drawable.power_attack_bow_active);
			                        	if(gameState.playerName.contains("spell")) this.combatPowerButton.setImageResource(R.drawable.power_attack_spell_active);
			                        	gameState.combatBonusEnabled = true;
			                        }
			                        else
			                        {
			                        	if(gameState.playerName.contains("combat")) this.combatPowerButton.setImageResource(R.drawable.power_attack_combat_ready);
			                        	if(gameState.playerName.contains("bow")) this.combatPowerButton.setImageResource(R.drawable.power_attack_bow_ready);
			                        	if(gameState.playerName.contains("spell")) this.combatPowerButton.setImageResource(R.drawable.power_attack_spell_ready);
			                        	gameState.combatBonusEnabled = false;
			                        }
			                        this.lastActionTime = System.currentTimeMillis();
			                    }
			                    
			                }
						}
					}
					
					//---ARMOR BONUS---//
					// if player chose the defense power button
					if (cardX > this.defensePowerButton.getLeft() && cardX < this.defensePowerButton.getRight())
					{
						if (cardY > this.defensePowerButton.getTop()
								&& cardY < this.defensePowerButton.getBottom())
						{
							// The armor button only reacts once armorClass has reached
							// armorBonusCost.
							if (gameState.armorClass>=gameState.armorBonusCost)
							{
								this.counter = -1;
								if (System.currentTimeMillis() - this.lastActionTime > 300L)
								{
									// Same toggle as the combat button: armorBonusEnabled flips,
									// and the image follows the keyword in armorBonusText, where a
									// later match overrides an earlier one.
									if (!gameState.armorBonusEnabled)
			                        {
			                        	if(gameState.armorBonusText.contains("armor")) this.defensePowerButton.setImageResource(R.drawable.power_defense_armor_active);
			                        	if(gameState.armorBonusText.contains("heal")) this.defensePowerButton.setImageResource(R.drawable.power_defense_heal_active);
			                        	if(gameState.armorBonusText.contains("trap")) this.defensePowerButton.setImageResource(R.drawable.power_defense_trap_active);
			                        	gameState.armorBonusEnabled = true;
			                        }
			                        else
			                        {
			                        	if(gameState.armorBonusText.contains("armor")) this.defensePowerButton.setImageResource(R.drawable.power_defense_armor_ready);
			                        	if(gameState.armorBonusText.contains("heal")) this.defensePowerButton.setImageResource(R.drawable.power_defense_heal_ready);
			                        	if(gameState.armorBonusText.contains("trap")) this.defensePowerButton.setImageResource(R.drawable.power_defense_trap_ready);
			                        	gameState.armorBonusEnabled = false;
			                        }
			                        this.lastActionTime = System.currentTimeMillis();
								}
							}
						}
					}
					
					// Strict comparisons mean a touch exactly on a card edge misses that card.
					if (cardX > cardLeft && cardX < cardLeft + deltaX)
		            {
						if (cardY > cardUp && cardY < cardDown) {
							// A slot responds only when cardLocked is 0 for it and its card level
							// is positive, so empty or locked slots ignore touches.
							if (this.cardLocked[0] == 0 && this.gameState.cards[0].level > 0) {
								Boolean anyFight = false;
								this.counter = 1;
								
								// animateViews returns whether a fight happened, and only that
								// result decides the sound below.
								anyFight = this.gameState.cards[0].animateViews(this.positions, this.card1TitleText, this.card1LevelText, this.card1StatText, this.card1StatIcon, this.card1Icon, this.card1Image, this.card1FrameImage, this.card1AttributeIcon, this.card1OverlayImage, this.bonusAttributes[1], this.shieldAttributes[1], this.diceAttributes[1], this.card1DamageImage, this.card1DamageText, this.card1HealthText, this.difficulty, this.card1BackImage);
								if (this.soundEnabled && anyFight) {
									// Plays quietly on both channels with no loop, at 1.5x rate.
									this.soundPool.play(this.soundBowIndex, 0.1F, 0.1F, 0, 0, 1.5F);
								}
								
								// set stat blocks move in queue and position at top
								checkCardOrder(0, false);
					        }
					    }
					}
					
					
					// Slot 2 repeats the slot 1 steps with its own views and board index 2.
					if ((cardX > cardLeft2) && (cardX < cardLeft2 + deltaX)) {
						if ((cardY > cardUp) && (cardY < cardDown))
							if ((cardLocked[1]==0) && (this.gameState.cards[1].level>0))
							{
								Boolean anyFight = false;
								this.counter = 2;		
								
								anyFight = this.gameState.cards[1].animateViews(this.positions, this.card2TitleText, this.card2LevelText, this.card2StatText, this.card2StatIcon, this.card2Icon, this.card2Image, this.card2FrameImage, this.card2AttributeIcon, this.card2OverlayImage, this.bonusAttributes[2], this.shieldAttributes[2], this.diceAttributes[2], this.card2DamageImage, this.card2DamageText, this.card2HealthText, this.difficulty, this.card2BackImage);
								if (this.soundEnabled && anyFight) this.soundPool.play(this.soundBowIndex, 0.1F, 0.1F, 0, 0, 1.5F);
								
								// set stat blocks move in queue and position at top
								checkCardOrder(1, false);
							}
					}
					// Slot 3 repeats the same steps with board index 3.
					if ((cardX > cardLeft3) && (cardX < cardLeft3 + deltaX)) {
						if ((cardY > cardUp) && (cardY < cardDown))
							if ((cardLocked[2]==0) && (this.gameState.cards[2].level>0))
							{
								Boolean anyFight = false;
								this.counter = 3;
								
								
								anyFight = this.gameState.cards[2].animateViews(this.positions, this.card3TitleText, this.card3LevelText, this.card3StatText, this.card3StatIcon, this.card3Icon, this.card3Image, this.card3FrameImage, this.card3AttributeIcon, this.card3OverlayImage, this.bonusAttributes[3], this.shieldAttributes[3], this.diceAttributes[3], this.card3DamageImage, this.card3DamageText, this.card3HealthText, this.difficulty, this.card3BackImage);
								if (this.soundEnabled && anyFight) this.soundPool.play(this.soundBowIndex, 0.1F, 0.1F, 0, 0, 1.5F);
								
								// set stat blocks move in queue and position at top
								checkCardOrder(2, false);
							}
					}
					// Slot 4 repeats the same steps with board index 4.
					if ((cardX > cardLeft4) && (cardX < cardLeft4 + deltaX)) {
						if ((cardY > cardUp) && (cardY < cardDown))
							if ((cardLocked[3]==0) && (this.gameState.cards[3].level>0))
							{
								Boolean anyFight = false;
								this.counter = 4;
								
								
								anyFight = this.gameState.cards[3].animateViews(this.positions, this.card4TitleText, this.card4LevelText, this.card4StatText, this.card4StatIcon, this.card4Icon, this.card4Image, this.card4FrameImage, this.card4AttributeIcon, this.card4OverlayImage, this.bonusAttributes[4], this.shieldAttributes[4], this.diceAttributes[4], this.card4DamageImage, this.card4DamageText, this.card4HealthText, this.difficulty, this.card4BackImage);
								if (this.soundEnabled && anyFight) this.soundPool.play(this.soundBowIndex, 0.1F, 0.1F, 0, 0, 1.5F);
								
								// set stat blocks move in queue and position at top
								checkCardOrder(3, false);
							}
					}

					// Step 4 is checked before step 3, so one card touch moves the hint at most
					// one step. Moving on from 4 also needs more than 300 ms since lastStepTime
					// was set at step 3.
					if ((this.hintState.step==4) && (this.counter>0))
						if ((System.currentTimeMillis()-this.hintState.lastStepTime)>300L)
						{
							
							this.hintState.step = 5;
							this.hintGuideIcon.setImageResource(R.drawable.hint_guide_5);
							Log.d("blah","imageHintGuide5");
							
							this.hintTargetImage1.startAnimation(this.hintAnimation);
							this.hintTargetImage2.startAnimation(this.hintAnimation);
							this.hintTargetImage3.startAnimation(this.hintAnimation);
							
						}
					// Only a card touch (counter above 0) moves the hint from step 3 to 4, and the
					// time is stamped for the step 4 check.
					if ((this.hintState.step==3) && (this.counter>0))
					{
						this.hintState.step=4;
						this.hintGuideIcon.setImageResource(R.drawable.hint_guide_4);
						Log.d("blah","imageHintGuide4");			
															
						this.hintState.lastStepTime = System.currentTimeMillis();
					}
					
					//---OBTAIN BOARD INFO---//
					
					if (turn!=0)
						if (activeCard>=0)
							cardVisibility = boardHelper.refreshBoard(appContext, this.currentCard, this.gameState, this.attributeActive, this.bonusAttributes, this.shieldAttributes, this.diceAttributes, this.boardCardImage, this.boardCardText, this.playerAttributesText, this.activeModeTile1, this.actionText, this.battleRecord.visited[this.activeCard], this.tileInfoText, this.bonusTexts, this.diceExtraText, this.hasBonus, this.statusMarker1, this.statusMarker2, this.statusMarker3, this.statusMarker4, this.statusMarker5, this.statusMarker6, this.gemImages, this.heroLegImages, this.runeImages, this.awakeningImages, this.rewardImage, this.bonusTextPetCombat, this.rewardValueText, this.difficulty); 
						
					
					//---HANDLE CARD PLACEMENT---//
					for (int i=0; i<4; i++)
					{
						// The loop tests i against the slot, so bindCard runs at most once per
						// touch, only for the touched slot and only when its card level is
						// positive.
						if (i==0)
							if (this.counter==1)
								if (this.gameState.cards[i].level>0)
									this.gameState.cards[0].bindCard(this, this.card1TitleText, this.card1LevelText, this.card1StatText, this.card1StatIcon, this.card1Icon, this.card1Image, this.card1FrameImage, this.card1DamageImage, this.card1DamageText, this.difficulty, this.card1OverlayImage, this.cardAnimation, this.card1EffectImage, this.gameState.runes, this.card1BackImage);
						
						if (i==1)
							if (this.counter==2)
								if (this.gameState.cards[i].level>0)
									this.gameState.cards[1].bindCard(this, this.card2TitleText, this.card2LevelText, this.card2StatText, this.card2StatIcon, this.card2Icon, this.card2Image, this.card2FrameImage, this.card2DamageImage, this.card2DamageText, this.difficulty, this.card2OverlayImage, this.cardAnimation, this.card2EffectImage, this.gameState.runes, this.card2BackImage);
						
						if (i==2)
							if (this.counter==3)
								if (this.gameState.cards[i].level>0)
									this.gameState.cards[2].bindCard(this, this.card3TitleText, this.card3LevelText, this.card3StatText, this.card3StatIcon, this.card3Icon, this.card3Image, this.card3FrameImage, this.card3DamageImage, this.card3DamageText, this.difficulty, this.card3OverlayImage, this.cardAnimation, this.card3EffectImage, this.gameState.runes, this.card3BackImage);
						
						if (i==3)
							if (this.counter==4)
								if (this.gameState.cards[i].level>0)
									this.gameState.cards[3].bindCard(this, this.card4TitleText, this.card4LevelText, this.card4StatText, this.card4StatIcon, this.card4Icon, this.card4Image, this.card4FrameImage, this.card4DamageImage, this.card4DamageText, this.difficulty, this.card4OverlayImage, this.cardAnimation, this.card4EffectImage, this.gameState.runes, this.card4BackImage);
						
						
					}
					
					//---HANDLE CARD ATTRIBUTES---//
					if (this.cardVisibility[0] == 0) {
						// cardVisibility comes from refreshBoard, which runs only when turn is
						// non-zero and activeCard is not negative; otherwise the array from an
						// earlier refresh is used. A zero entry hides that slot's attribute icon
						// and records 0 in lastDrawn, and any other value stores getIconValue's
						// result for slots 1 to 4.
						this.card1AttributeIcon.setVisibility(4);
						this.lastDrawn[0] = 0;
					}
					else {
						this.lastDrawn[0] = updateCardIcons(this.card1AttributeIcon, 1);
					}
					
					if (this.cardVisibility[1] == 0) {
						this.card2AttributeIcon.setVisibility(4);
						this.lastDrawn[1] = 0;
					}
					else {
						this.lastDrawn[1] = updateCardIcons(this.card2AttributeIcon, 2);
					}
					
					if (this.cardVisibility[2] == 0) {
						this.card3AttributeIcon.setVisibility(4);
						this.lastDrawn[2] = 0;
					}
					else {
						this.lastDrawn[2] = updateCardIcons(this.card3AttributeIcon, 3);
					}
					
					if (this.cardVisibility[3] == 0) {
						this.card4AttributeIcon.setVisibility(4);
						this.lastDrawn[3] = 0;
					}
					else {
						this.lastDrawn[3] = updateCardIcons(this.card4AttributeIcon, 4);
					}
					
					if (turn!=0)
					{
						
						// A positive bitsCount passes activeCard2.baseValue as the target,
						// otherwise baseValue2. Both calls also pass whether the tile's category
						// contains "villains", and keep the result in statusCode.
						if (this.gameState.bitsCount>0) 
							this.statusCode = boardHelper.updateDiceDisplay(appContext, this.diceImage1, this.diceImage2, this.diceImage3, this.diceImage4, this.diceImage5, this.diceImage6, this.armorStatsText, this.diceTargetText, this.currentCard.baseValue, this.diceBonusText, this.diceTotalText, this.levelStats[0], this.bonusDiceImage1, this.bonusDiceImage2, this.bonusDiceImage3, this.bonusDiceImage4, this.bonusDiceImage5, this.bonusDiceImage6, this.actionButton, this.diceOptionImage1, this.diceOptionImage2, this.diceOptionImage3, this.diceOptionImage4, this.tileInfoText, this.cardGlowType, this.currentCard.category.contains("villains"), this.setOrbIcon, this.extraText2, this.gameState);
						else this.statusCode = boardHelper.updateDiceDisplay(appContext, this.diceImage1, this.diceImage2, this.diceImage3, this.diceImage4, this.diceImage5, this.diceImage6, this.armorStatsText, this.diceTargetText, this.currentCard.baseValue2, this.diceBonusText, this.diceTotalText, this.levelStats[0], this.bonusDiceImage1, this.bonusDiceImage2, this.bonusDiceImage3, this.bonusDiceImage4, this.bonusDiceImage5, this.bonusDiceImage6, this.actionButton, this.diceOptionImage1, this.diceOptionImage2, this.diceOptionImage3, this.diceOptionImage4, this.tileInfoText, this.cardGlowType, this.currentCard.category.contains("villains"), this.setOrbIcon, this.extraText2, this.gameState);
					}
					
					// hide the tile info on plain "other" tiles
					if (currentCard.category.contains("other"))
					{
						// Upper-casing makes the name checks ignore case, so "other" tiles named
						// hidden or blocked keep their info text. activeCard2 must already be set,
						// because this runs whether or not the board was refreshed.
						if ((!currentCard.name.toUpperCase().contains("HIDDEN")) && (!currentCard.name.toUpperCase().contains("BLOCKED")))
							this.tileInfoText.setVisibility(4);
						
					}
					// Only a touch that hit nothing (counter 0) shows the hint; a power button
					// touch (-1) does not.
					if (this.counter==0)
						if (showHint)
						{
							// Html.fromHtml turns the <br> tags into line breaks inside the text
							// view.
							this.hintText.setText(Html.fromHtml(" Push cards <br> or buttons <br> on map! "));
							// Visibility 0 shows the hint text again after it was hidden at the
							// start of the touch.
							this.hintText.setVisibility(0);
							this.hintText.startAnimation(shakeAnimation);
						}
					
					//update the quest map
					if (this.counter>0)
					{
						// The quest map only updates after a card touch, never after a power
						// button touch or a miss.
						gameState.updateCardTiles(this.mapTile1, this.mapTile2, this.mapTile3, this.mapTile4, this.mapTile5, this.mapTile6, this.mapTile7);
	
						// The animations are reloaded and reattached only when refreshIcons
						// reports a change.
						if (gameState.refreshIcons(false))
						{
							gameState.loadModeAnimations();
							// Backgrounds are set again after loadModeAnimations, so the tiles
							// show the drawables now held in gameState.
							this.activeModeTile1.setBackground(gameState.activeModeAnim1);
							this.activeModeTile2.setBackground(gameState.activeModeAnim2);
							this.activeModeTile3.setBackground(gameState.activeModeAnim3);
							this.activeModeTile4.setBackground(gameState.activeModeAnim4);
							this.activeModeTile5.setBackground(gameState.activeModeAnim5);
							this.activeModeTile6.setBackground(gameState.activeModeAnim6);
							this.inactiveModeTile1.setBackground(gameState.inactiveModeAnim1);
							this.inactiveModeTile2.setBackground(gameState.inactiveModeAnim2);
							this.inactiveModeTile3.setBackground(gameState.inactiveModeAnim3);
							this.inactiveModeTile4.setBackground(gameState.inactiveModeAnim4);
							this.inactiveModeTile5.setBackground(gameState.inactiveModeAnim5);
							this.inactiveModeTile6.setBackground(gameState.inactiveModeAnim6);
							
							// activeMode picks which of the two tile sets is restarted; the other
							// set is left as it is.
							if (this.activeMode)
							{
								// reset the animation to avoid jumps between tiles
								gameState.activeModeAnim1.stop();
								gameState.activeModeAnim2.stop();
								gameState.activeModeAnim3.stop();
								gameState.activeModeAnim4.stop();
								gameState.activeModeAnim5.stop();
								gameState.activeModeAnim6.stop();
								// The pet icon joins the restart only when ageYears is above zero,
								// and its background is cast to AnimationDrawable.
								if (gameState.ageYears>0) ((AnimationDrawable) this.playerPetIcon.getBackground()).stop();
								
								gameState.activeModeAnim1.selectDrawable(0);
								gameState.activeModeAnim2.selectDrawable(0);
								gameState.activeModeAnim3.selectDrawable(0);
								gameState.activeModeAnim4.selectDrawable(0);
								gameState.activeModeAnim5.selectDrawable(0);
								gameState.activeModeAnim6.selectDrawable(0);
								if (gameState.ageYears>0) ((AnimationDrawable) this.playerPetIcon.getBackground()).selectDrawable(0);
								
								gameState.activeModeAnim1.start();
								gameState.activeModeAnim2.start();
								gameState.activeModeAnim3.start();
								gameState.activeModeAnim4.start();
								gameState.activeModeAnim5.start();
								gameState.activeModeAnim6.start();
								if (gameState.ageYears>0) ((AnimationDrawable) this.playerPetIcon.getBackground()).start();
							}
							else
							{
								// reset the animation to avoid jumps between tiles
								gameState.inactiveModeAnim1.stop();
								gameState.inactiveModeAnim2.stop();
								gameState.inactiveModeAnim3.stop();
								gameState.inactiveModeAnim4.stop();
								gameState.inactiveModeAnim5.stop();
								gameState.inactiveModeAnim6.stop();
								// The inactive pet icon uses the same ageYears check and stop,
								// reset, start order as the active one.
								if (gameState.ageYears>0) ((AnimationDrawable) this.inactivePetIcon.getBackground()).stop();
								
								gameState.inactiveModeAnim1.selectDrawable(0);
								gameState.inactiveModeAnim2.selectDrawable(0);
								gameState.inactiveModeAnim3.selectDrawable(0);
								gameState.inactiveModeAnim4.selectDrawable(0);
								gameState.inactiveModeAnim5.selectDrawable(0);
								gameState.inactiveModeAnim6.selectDrawable(0);
								if (gameState.ageYears>0) ((AnimationDrawable) this.inactivePetIcon.getBackground()).selectDrawable(0);
								
								gameState.inactiveModeAnim1.start();
								gameState.inactiveModeAnim2.start();
								gameState.inactiveModeAnim3.start();
								gameState.inactiveModeAnim4.start();
								gameState.inactiveModeAnim5.start();
								gameState.inactiveModeAnim6.start();
								if (gameState.ageYears>0) ((AnimationDrawable) this.inactivePetIcon.getBackground()).start();
							}
						}
					}
				}
				
			}
		}
	    // The handling above never changes the return value; it always comes from the default
	    // Activity handling.
	    return super.onTouchEvent(motionEvent);
	  }
	




    private ImageView cardImage62;

    SoundPool soundPool; // instance of SoundPool

    long timeStamp;


    AnimationDrawable flameAnimation;

    AnimationDrawable cardThreeAnimation;

    AnimationDrawable smokeAnimation;



    AnimationDrawable cardFoundAnimation;

    AnimationDrawable sparkleAnimation;

    AnimationDrawable dragonAnimation;






    AnimationDrawable turnButtonLeftGlow;

    AnimationDrawable goblinAnimation;

    CharacterData gameState; // Obiekt stanu gry









    private ImageView boardX0Image;





    private ImageView frameView;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        flameAnimation.start();
        flameAnimation.setVisible(true, true);
        cardFoundAnimation.start();
        cardFoundAnimation.setVisible(true, true);
        cardThreeAnimation.start();
        cardThreeAnimation.setVisible(true, true);
        animDrawable.start();
        animDrawable.setVisible(true, true);

        dragonAnimation.start();
        goblinAnimation.start();
        sparkleAnimation.start();
        smokeAnimation.start();

        turnButtonLeftGlow.start();

        //Animacja ramki ikony postaci
        leftFrameView.setBackgroundResource(R.drawable.characters_frames_anim);
        rightFrameView.setBackgroundResource(R.drawable.characters_frames_anim);
        if(gameState!=null) {
            if (gameState.alignment.toLowerCase().contains("chaos")) {
                leftFrameView.setBackgroundResource(R.drawable.characters_frames_chaos_anim);
                rightFrameView.setBackgroundResource(R.drawable.characters_frames_chaos_anim);
            }
            if (gameState.alignment.toLowerCase().contains("mutation")) {
                leftFrameView.setBackgroundResource(R.drawable.characters_frames_mutation_anim);
                rightFrameView.setBackgroundResource(R.drawable.characters_frames_mutation_anim);
            }
            if (gameState.alignment.toLowerCase().contains("light")) {
                leftFrameView.setBackgroundResource(R.drawable.characters_frames_evolved_anim);
                rightFrameView.setBackgroundResource(R.drawable.characters_frames_evolved_anim);
            }
            if (gameState.alignment.toLowerCase().contains("life")) {
                leftFrameView.setBackgroundResource(R.drawable.characters_frames_life_anim);
                rightFrameView.setBackgroundResource(R.drawable.characters_frames_life_anim);
            }
        }
        leftFrameView.setVisibility(View.VISIBLE);
        ((AnimationDrawable)leftFrameView.getBackground()).stop();
        ((AnimationDrawable)leftFrameView.getBackground()).start();
        ((AnimationDrawable)rightFrameView.getBackground()).stop();
        ((AnimationDrawable)rightFrameView.getBackground()).start();

    }

    public void showDialogDragon(View view) {
        final Dialog dialog = new Dialog(appContext){
            @Override
            public boolean onTouchEvent(MotionEvent event){
                dismiss();

                gameState.saveAll(appContext);

                Intent myIntent = new Intent(appContext, adventure_map_tower.class);
                myIntent.putExtra("playerChoice", playerChoice); //wybor postaci
                myIntent.putExtra("adventureNr", gameState.baseStrength); //nr przygody
                myIntent.putExtra("EnterSuccessFailure", 1);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // FLAG_ACTIVITY_CLEAR_TOP
                startActivity(myIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
                return true;
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_achievement);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView text = (TextView) dialog.findViewById(R.id.text);
        ImageView image = (ImageView) dialog.findViewById(R.id.image);
        ImageView image2 = (ImageView) dialog.findViewById(R.id.image2);

        image2.setVisibility(View.INVISIBLE);

        String msg ="";
        text.setText(msg);

        text.setTypeface(customFont);

        image.setImageResource(R.drawable.location_success);

        gameState.energy = gameState.armor2;

        dialog.show();
    }

    //Pokazuje okno wybuchowe z TYTULEM ZALEZNYM od poziomu
    public void showDialogLocationCleared(View view) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_adventure_info_new_black);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        backgroundImage = (ImageView) dialog.findViewById(R.id.imageBgd);

        TextView text = (TextView) dialog.findViewById(R.id.text);
        ImageView image = (ImageView) dialog.findViewById(R.id.image);
        ImageView imageBonus = (ImageView) dialog.findViewById(R.id.imageBonus);

        //Load fade in animation
        final Animation inFromAnimation = AnimationUtils.loadAnimation(this,
                R.anim.fade_in_after_2s);
        final Animation inFromAnimationQuick = AnimationUtils.loadAnimation(this,
                R.anim.stars_appear);

        Random rand = new Random();

        randomRoll = rand.nextInt(11);
        int gpReward = 10 + rand.nextInt(31);

        int charPoolNr = rand.nextInt(6);

        if(randomRoll > 9){
            if(gameState.charisma==0 || gameState.extraNameOne.charAt(charPoolNr)=='\u0003')
                randomRoll = 8;
        }

        if(randomRoll > 9){
            if(rand.nextInt(2)==1){
                if(gameState.extraNameOne != "000000000000" ||
                        gameState.extraBits != "000000000000")
                    randomRoll = 8;
            }
        }

        //text under the popup window
        text.setTypeface(customFont);

        // keeps the previous percentage when no dice were thrown
        if((diceFailed+diceSucceeded)>0) clearPercent = (diceSucceeded*100)/(diceFailed+diceSucceeded);

        int j = clearPercent;

        if(j>80) {
            String msg ="";

            msg += diceSucceeded + " out of " + (diceFailed + diceSucceeded) + " dice throws succeded." ;
            text.setText(msg);
            image.setImageResource(R.drawable.location_cleared3);
        }
        else if(j>=50) {
            String msg ="";
            msg += diceSucceeded + " out of " + (diceFailed + diceSucceeded) + " dice throws succeded." ;
            text.setText(msg);
            image.setImageResource(R.drawable.location_cleared2);
        }
        else
        {
            String msg ="";
            msg += diceSucceeded + " out of " + (diceFailed + diceSucceeded) + " dice throws succeded.\n " ;
            text.setText(msg);
            image.setImageResource(R.drawable.location_cleared1);
        }

        text.setTypeface(customFont);

        image.startAnimation(inFromAnimationQuick);
        dialog.show();

        ImageView b = (ImageView) dialog.findViewById(R.id.imageOK); //imageOK
        b.setOnClickListener(new ChestOpenListener(this, image, text,
                inFromAnimation, imageBonus, gpReward, charPoolNr, dialog));

    }

    public void showDialogTempleLevelCleared(View view) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_adventure_info_new_black_tower);
        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        backgroundImage = (ImageView) dialog.findViewById(R.id.imageBgd);

        TextView text = (TextView) dialog.findViewById(R.id.text);
        ImageView image = (ImageView) dialog.findViewById(R.id.image);
        ImageView imageBonus = (ImageView) dialog.findViewById(R.id.imageBonus);

        //Load fade in animation
        final Animation inFromAnimation = AnimationUtils.loadAnimation(this,
                R.anim.fade_in_after_2s);
        final Animation inFromAnimationQuick = AnimationUtils.loadAnimation(this,
                R.anim.stars_appear);

        clickSoundId = soundPool.load(appContext, R.raw.button15, 1); // in 2nd param u have to pass your desire app_music file
        final TextView b = (TextView) dialog.findViewById(R.id.textNext);

        Random rand = new Random();
        int randomRoll = rand.nextInt(10); //wylosowanie roll
        int gpReward = 10 + rand.nextInt(31);

        //treasure
        image.setBackgroundResource(R.drawable.adventure_treasure_anim);
        image.setImageResource(R.drawable.empty);
        final AnimationDrawable treasureAnimation = (AnimationDrawable)image.getBackground();

        treasureAnimation.start();

        //tekst
        String rewardLevel = "";
        if((gameState.buttonWidth+1)%10==0)
        {
            gameState.gold += 150;
            rewardLevel = "You cleared the boss!";
        }
        else
        {
            gameState.gold += 100;
            rewardLevel = "Reward level "+(gameState.buttonWidth+1)+":" +
                    "\n" +
                    "" + 100 + " gp" ;
        }

        text.setText(rewardLevel);

        text.startAnimation(inFromAnimation);

        text.setTypeface(customFont);
        b.setTypeface(customFont);

        imageBonus.setVisibility(View.VISIBLE);
        imageBonus.setImageResource(R.drawable.bonus_gold);

        ImageView c = (ImageView) dialog.findViewById(R.id.imageOK);
        ImageView d = (ImageView) dialog.findViewById(R.id.imageNext);
        dialog.show();

        if(resultPending) b.setText("(4 s)");

        // countdown timers, cancelled when a button is pressed
        countdownHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            if(resultPending) b.setText("(3 s)");
            }
        }, 1000);
        countdownHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(resultPending) b.setText("(2 s)");
            }
        }, 2000);
        countdownHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(resultPending) b.setText("(1 s)");
            }
        }, 3000);
        countdownHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(resultPending){
                    b.setText("(0 s)");
                    d.performClick();
                }
            }
        }, 4000);

        c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (soundEnabled && soundPool != null) {
                    soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }

                backgroundImage.setImageResource(R.drawable.dialog_window_black_1_pressed); //wygaszony baner

                countdownHandler.removeCallbacksAndMessages(null); //stop pending timers

                if (dialog != null)
                    dialog.dismiss();

                gameState.energy = gameState.armor2;
                gameState.buttonWidth++; //increment stages cleared
                gameState.saveDataQuietly(appContext);//quicksave

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent(appContext, adventure_map_completed.class);
                        i.putExtra("playerChoice", playerChoice);
                        i.putExtra("playerPosition", playerPosition);
                        i.putExtra("googlePlayerName", googlePlayerName); //gracz nazwa

                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(i);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        finish();
                    }
                }, 300);
            }
        });

     d.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {

             if (soundEnabled && soundPool != null) {
                 soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
             }

             countdownHandler.removeCallbacksAndMessages(null); //stop pending timers

             if (dialog != null)
                 dialog.dismiss();

             //stage clear
             if((gameState.buttonWidth+1+1)%10==0)
             {
                 gameState.energy = gameState.armor2;
                 gameState.buttonWidth++; //increment stages cleared

                 gameState.saveDataQuietly(appContext);//quicksave
                 handler.postDelayed(new Runnable() {
                     @Override
                     public void run() {
                         Intent i = new Intent(appContext, adventure_map_completed.class);
                         i.putExtra("playerChoice", playerChoice);
                         i.putExtra("playerPosition", playerPosition);
                         i.putExtra("googlePlayerName", googlePlayerName); //gracz nazwa

                         i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // FLAG_ACTIVITY_CLEAR_TOP
                         startActivity(i);
                         overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                         finish();
                     }
                 }, 300);
             }
             else
             {
                 //next stage
                 dialog.dismiss();
                 gameState.energy = gameState.armor2;
                 gameState.buttonWidth++; //increment stages cleared
                 gameState.saveDataQuietly(appContext);//quicksave

                 handler.postDelayed(new Runnable() {
                     @Override
                     public void run() {
                 Intent myIntent = new Intent(appContext, game_table.class);
                 myIntent.putExtra("playerChoice", playerChoice); //wybor postaci
                 myIntent.putExtra("locationNr", (gameState.buttonWidth+1)%10); //nr lokacji
                 myIntent.putExtra("adventureNr", 10); //nr przygody
                 myIntent.putExtra("playerPosition", playerPosition);
                 myIntent.putExtra("googlePlayerName", gameState.backstory); //gracz nazwa

                 myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // FLAG_ACTIVITY_CLEAR_TOP
                 startActivity(myIntent);

                 finish();
                     }
                 }, 100);
             }
         }
     });
    }

    public void showPopup(View view) {
        LayoutInflater layoutInflater = (LayoutInflater)
                getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);

        final View popup = layoutInflater.inflate(R.layout.popup_window, null);

        final PopupWindow b = new PopupWindow(popup, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Button c = (Button) popup.findViewById(R.id.dismiss);
        c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b.dismiss();
            }
        });

        b.showAsDropDown(view, 500, 500);
    }


/*
 * Runs one dice throw of the dungeon table game: it rolls the dice against the card at activeCard
 * and applies the outcome to the shared player and dungeon state, then redraws the views.
 * throwDices compares the roll with the card's power and takes one of two branches. On a miss it
 * applies trap damage, discards or monster damage. On a success it levels up hand cards, changes
 * floors, opens doors, takes loot into the hand, and grants experience, gold or karma. Long combat
 * animations set battleOngoing, call lockTable and hand the rest of the turn to handler runnables, which
 * later clear battleOngoing and call updateTable or endGame. levelStats gates each throw: it must be 1 at
 * index 0 to start, and the method clears it.
 */

	private ImageView lootBadge;
	private ImageView rewardIcon;
	private ImageView heroBadge;
	private TextView lootText;
	private ImageView rewardBadge;
	private TextView heroTitleText;
	private ImageView heroAvatar;
	private ImageView rewardBorder;
	private ImageView lootImage;
	private ImageView rewardGlow;
	private ImageView alignmentIcon;
	private ImageView slot1Badge;
	private TextView inventoryCountText;
	private ImageView rewardShine;
	private TextView slot1Level;
	private TextView diceResultText;
	private ImageView slot1Border;
	private ImageView colorMarker;
	private ImageView slot2Background;
	private ImageView colorEliteMarker;
	private TextView slot2Title;
	private ImageView grayMarker;
	private TextView slot2Subtitle;
	private ImageView grayEliteMarker;
	TextView lootSubtitle;
	private TextView slot2Stats;
	private ImageView combatMarker;
	/**
	 * The twelve dice views are handed to Dice.rollDice in numeric order, together with
	 * diceResultText, so the order of diceView1 to diceView12 in that call matters.
	 */
	private ImageView diceView1;
	private ImageView sideIcon;
	private ImageView combatTarget;
	private ImageView diceView2;
	private ImageView combatShadow;
	private ImageView diceView3;
	private ImageView sideFrame;
	/**
	 * The combat effect fields act as aliases: before each playCombat call, throwDices points them
	 * at either the color or the gray set, depending on colorEnabled.
	 */
	private ImageView combatSwing;
	private ImageView diceView4;
	private ImageView sideBadge;
	private ImageView combatSpark;
	private ImageView diceView5;
	private ImageView combatSlash;
	private ImageView diceView6;
	private ImageView sideGlow;
	private ImageView combatBlood;
	private ImageView diceView7;
	private ImageView combatImpact;
	/**
	 * The tableCard views always travel together into Card's refresh, animate and move methods.
	 * They describe the single card lying on the table at activeCard.
	 */
	private ImageView tableCardBackground;
	private ImageView diceView8;
	private ImageView combatDust;
	private TextView tableCardTitle;
	private ImageView diceView9;
	private TextView slot2Level;
	/**
	 * The color effect views are one of the two sources that the combat aliases are copied from.
	 * Replacing one here changes what combat shows in color mode.
	 */
	private ImageView colorSwing;
	private TextView tableCardSubtitle;
	private ImageView diceView10;
	// Sounds
	private ImageView colorSpark;
	private TextView tableCardStats;
	private ImageView diceView11;
	private ImageView slot2Border;
	private ImageView colorSlash;
	private ImageView tableCardImage;
	private ImageView diceView12;
	private ImageView slot3Background;
	private ImageView karmaImage;
	private ImageView colorBlood;
	private ImageView tableCardFrame;
	private ImageView throwButton;
	/**
	 * Sound ids for soundPool. The handler always plays them at volume 0.1 on both channels, and
	 * only when soundEnabled is set.
	 */
	private int soundDeath;
	private TextView slot3Title;
	private TextView karmaInfo;
	private ImageView colorImpact;
	private ImageView tableCardGhost;
	private ImageView heartImage;
	private int soundHurt;
	private TextView slot3Subtitle;
	private TextView karmaTitle;
	private ImageView colorDust;
	private ImageView tableCardIcon;
	int soundCoins;
	private TextView slot3Stats;
	private TextView resultText;// middle info text bar
	/**
	 * The gray effect views act as the alias source when color is off. playCombat also receives
	 * them as separate arguments on every call, whatever the value of colorEnabled.
	 */
	private ImageView graySwing;
	private ImageView tableCardBorder;
	private ImageView trapAnimView;
	int soundRoar;
	private TextView lootInfoText;
	private ImageView graySpark;
	private ImageView cornerIcon;
	private ImageView cornerFrame;
	private int soundPunch;
	/**
	 * The hero. throwDices changes hp, the skill counters, karma, gold, experience and the cards
	 * array in place, and then mirrors them on screen through updateStats.
	 */
	private ImageView colorWeapon;
	private ImageView graySlash;
	private ImageView cardLevelIcon;
	private int soundKick;
	private ImageView grayBlood;
	private int soundSlash;
	/**
	 * Hand slot views are grouped by number: slot0 views belong to player.cards[0], and so on up
	 * to slot3. Pairing a card with the wrong number's views draws it into the wrong place.
	 */
	private ImageView slot0Background;
	private ImageView colorArmor;
	private ImageView grayImpact;
	private ImageView heroPortrait;
	private int soundStab;
	private TextView slot0Title;
	private ImageView grayDust;
	private ImageView heroFrame;
	private int soundBlock;
	private TextView slot0Subtitle;
	AnimationDrawable diceAnimation;
	private ImageView cornerBadge;
	private ImageView combatFlash;
	private ImageView heroIcon;
	private int soundArrow;
	private TextView slot0Stats;
	private ImageView colorShield;
	private TextView heroNameText;
	private int soundSpell;
	/**
	 * Passed to showDialogTempleLevelCleared when a LADDER card succeeds.
	 */
	View rootView;
	private ImageView colorHelmet;
	private ImageView combatWeaponIcon;
	private TextView heroClassText;
	private ImageView karmaAnimIcon;
	private int soundBite;
	/**
	 * A new BattleScreen is built on every throw at a villain card and replaces the previous one.
	 */
	private TextView slot3Level;
	private TextView heroLevelText;
	private int soundShatter;
	private TextView cornerText;
	private ImageView combatWeapon;
	private ImageView combatBackground;
	private ImageView slot3Border;
	private ImageView combatShield;
	private ImageView combatOverlay;
	private TextView heroPointsText;
	private ImageView inventoryBackground;
	private ImageView combatArmor;
	private ImageView colorEnemy;
	private TextView heroHpText;
	private ImageView inventoryWeapon;
	private ImageView combatHelmet;
	private ImageView grayEnemy;
	private TextView heroGoldText;
	private ImageView inventoryShield;
	private ImageView grayWeapon;
	private ImageView combatEnemy;
	private TextView heroKarmaText;
	private TextView tableCardPower;
	private ImageView inventoryArmor;
	private ImageView tableShadow;
	private TextView heroExpText;
	private TextView rollValueText;
	private TextView slot0Level;
	private ImageView inventoryItem;
	private ImageView grayArmor;
	private ImageView tableFlare;
	private TextView heroAttackText;
	private TextView targetValueText;
	private ImageView inventorySpell;
	private ImageView combatRoom;
	private TextView heroDefenseText;
	private TextView heartText;
	/**
	 * Passed to every showInSlot call for all four hand slots.
	 */
	Animation slotAnimation;
	private ImageView slot0Border;
	private ImageView cornerGlow;
	private ImageView sideMarker;
	private ImageView sideOverlay;
	private TextView heroMagicText;
	/**
	 * Played on both the heart image and the heart text when trap damage lands.
	 */
	Animation hitAnimation;
	/**
	 * Set from dungeon.cards[activeCard] at the start of each throw. The delayed runnables read
	 * this field when they fire, not when they are posted, so any reassignment before the delay
	 * ends changes which card they animate.
	 */
	private ImageView slot1Background;
	private ImageView sideBorder;
	private ImageView grayShield;
	private TextView heroSpeedText;
	CardRenderer previousCard;
	private TextView slot1Title;
	private ImageView sideHighlight;
	private ImageView grayHelmet;
	private TextView heroLuckText;
	/**
	 * A scratch value that throwDices reuses for unrelated results: the outcome of avoidDamage,
	 * the dice bonus, the index of "Lvl" in a card name, the free hand slot, the experience
	 * gained, the extra gold and the cost of a payment. Always read it right after the step that
	 * set it.
	 */
	int resultValue;
	private TextView slot1Subtitle;

	/**
	 * Click handler for the throw button. It rolls, scores the roll against currentCard and
	 * resolves the turn. Some results are shown later through handler callbacks.
	 */
	public void throwDices(View view) {
		// Animations are loaded fresh on every throw, and each outcome branch below picks the ones
		// it needs from these locals.
		Animation mTranslate1 = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.translate_up_gametable);
		AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.translate_left_side_disappear);
		AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.disappear_1_5s);
		Animation cardTransparencyAnim = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.take_card);
		Animation animTranslateDown = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.to_middle);
		Animation animTranslateUp = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.from_middle);
		Animation cardShakeAndDisappear = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.shake_treasure); // when treasure is opened
		Animation cardTransparencyAnimCardTableDisappear = AnimationUtils
				.loadAnimation(this, com.garvafen.mylabproject1.R.anim.fade_in_1s);
		Animation cardTransparencyAnimCardTableAppear = AnimationUtils
				.loadAnimation(this, com.garvafen.mylabproject1.R.anim.fade_in_deck2s);
		Animation scaleUp1B = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.fade_scale_out);
		Animation heartDisappear1 = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.drop_down);
		Animation shieldImageShake = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.discard_fist);
		Animation attackEnemyAnim = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.sword_attacks_heart);
		AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.player_attacks_enemy);
		Animation fxTrapDisapear = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.trap_discard);
		Animation cardShakeAndDisappearFailed = AnimationUtils.loadAnimation(
				this, com.garvafen.mylabproject1.R.anim.shake_card);

		// Moves the table card 700 pixels straight up over one second. A miss on a card that is
		// neither a trap nor a monster or enemy uses it through moveTableCard.
		TranslateAnimation animation1 = new TranslateAnimation(0.0f, 0.0f,
				0.0f, -700.0f);
		animation1.setDuration(1000);
		animation1.setRepeatCount(0);
		animation1.setInterpolator(new AccelerateDecelerateInterpolator());

		// One travel animation per hand slot. The index that newCardSlot returns, 0 to 3, selects
		// which one carries a looted card into the hand.
		Animation travelToHand1 = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.table_to_hand1);
		Animation travelToHand2 = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.table_to_hand2);
		Animation travelToHand3 = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.table_to_hand3);
		Animation travelToHand4 = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.table_to_hand4);

		// The whole throw runs only while levelStats[0] is 1. It is set to 0 further down, so a
		// second tap does nothing until other code turns it back on.
		if (levelStats[0] == 1) {

			// Each selected hand card marks its slot as used for this throw.
			rerolls = 0;
			if (gameState.cards[0].animateAlt == 1) {
				usedSlots[0] = 1;
			}
			if (gameState.cards[1].animateAlt == 1) {
				usedSlots[1] = 1;
			}
			if (gameState.cards[2].animateAlt == 1) {
				usedSlots[2] = 1;
			}
			if (gameState.cards[3].animateAlt == 1) {
				usedSlots[3] = 1;
			}
			// Keeps the index inside the array. For example, with 12 cards an activeCard of 12
			// becomes 11.
			if (activeCard == battleRecord.cards.length)
				activeCard = activeCard - 1;
			currentCard = battleRecord.cards[activeCard];
			throwTime = System.currentTimeMillis();
			// The table is refreshed before the roll only when the card's category has neither
			// "monsters" nor "enemies".
			if (!currentCard.category.contains("monsters")
					&& !currentCard.category.contains("enemies")) {
				showActiveCardButtons();
			}
			// rollDice animates the twelve dice views, plays the roll sound when soundEnabled is
			// set, and returns the total that the rest of the method scores.
			diceRoll = boardHelper.rollDiceAnimated(appContext, diceView1, diceView2, diceView3,
					diceView4, diceView5, diceView6, diceView7, diceView8,
					diceView9, diceView10, diceView11, diceView12,
					soundEnabled, diceResultText);

			// Turns the throw button off and the button at index 2 on, so the next action is no
			// longer a throw.
			levelStats[0] = 0;
			levelStats[2] = 1;
			updateButtonState(levelStats);
			// The card counts as visited as soon as it is rolled against, whether the throw then
			// succeeds or fails.
			battleRecord.visited[activeCard] = 1;

			// Both counters advance on every throw. When turnReset is set, only turnCount restarts
			// at 0, and blessingTurns keeps counting.
			gameState.baseCount++;
			gameState.armorClass++;
			if (gameState.combatBonusEnabled) {
				gameState.combatBonusEnabled = false;
				gameState.baseCount = 0;
			}

			// A blessing is used up on the next throw. Healing blessings add the number parsed
			// from the blessing text, capped at maxHp. For example, with hp 18, maxHp 20 and a
			// parsed value of 5, hp becomes 23 and is then cut to 20.
			if (gameState.armorBonusEnabled) {
				gameState.armorBonusEnabled = false;
				if (gameState.armorBonusText.contains("heal")) {
					gameState.energy += parseDigits(gameState.armorBonusText);
					if (gameState.energy > gameState.armor2)
						gameState.energy = gameState.armor2;
				}
				gameState.armorClass = 0;
			}

			// negative margin means the roll missed the card's power
			if (gameState.bitsCount > 0) {
				// For example, a roll of 9 against a heroicPower of 12 gives a margin of -3, which
				// counts as a miss.
				margin = diceRoll - currentCard.baseValue;
			} else {
				margin = diceRoll - currentCard.baseValue2;
			}

			// Villain cards are settled by BattleScreen instead of the miss logic below. The fail
			// branch excludes villains, so for a villain card the success branch runs whatever the
			// margin is.
			if (currentCard.category.contains("villains")) {

				battleStatus = new BattleScreen(appContext, gameState, null,
						soundStab, soundBlock, soundArrow, soundHurt,
						soundSlash, soundPunch, soundKick, soundBite,
						soundSpell, soundShatter, soundRoar, soundPool,
						soundEnabled, heartText, heroAvatar, null,
						playerChoice, null, 0, null, null, null, null);
				battleStatus.startEnemyBattle(currentCard, diceRoll, boardHelper.flatBonus,
						boardHelper.defense, battleRecord.tileNames[activeCard],
						drawableId(appContext, battleRecord.tileBackground),
						battleRecord.tileBackground);
				battleStatus.showPvpDialog(null, 0, null, null, null, null, null,
						null, displayMode == 1, null);
				checkBattleFinished();
			}

			// skill statistics move on very low or very high rolls
			if (margin < 0) {
				if ((currentCard.category.contains("monster") || currentCard.category
						.contains("enemies"))
						&& (rollPercentile < 20)
						&& (gameState.monsterSkill > -(10 + gameState.rank))) {
					gameState.monsterSkill -= 1;
				}
				if (currentCard.category.contains("trap")
						&& (rollPercentile < 20)
						&& (gameState.trapSkill > -(10 + gameState.rank))) {
					gameState.trapSkill -= 1;
				}
				if (currentCard.category.contains("treasure")
						&& (rollPercentile < 20)
						&& (gameState.treasureSkill > -(10 + gameState.rank))) {
					gameState.treasureSkill -= 1;
				}
			}
			// The mirror rule: on a hit with rollPercentile over 80, the skill rises by 1 while it
			// is below 10 + rank. For rank 2 it can reach no higher than 12.
			if (margin >= 0) {
				if ((currentCard.category.contains("monster") || currentCard.category
						.contains("enemies"))
						&& (rollPercentile > 80)
						&& (gameState.monsterSkill < 10 + gameState.rank)) {
					gameState.monsterSkill += 1;
				}
				if (currentCard.category.contains("trap")
						&& (rollPercentile > 80)
						&& (gameState.trapSkill < 10 + gameState.rank)) {
					gameState.trapSkill += 1;
				}
				if (currentCard.category.contains("treasure")
						&& (rollPercentile > 80)
						&& (gameState.treasureSkill < 10 + gameState.rank)) {
					gameState.treasureSkill += 1;
				}
			}

			// The villain skill moves on rollPercentile alone, whatever the margin, and is bounded
			// the same way as the other skills.
			if (currentCard.category.contains("villain")
					&& (rollPercentile < 20)
					&& (gameState.villainSkill > -(10 + gameState.rank))) {
				gameState.villainSkill -= 1;
			}
			if (currentCard.category.contains("villain")
					&& (rollPercentile > 80)
					&& (gameState.villainSkill < 10 + gameState.rank)) {
				gameState.villainSkill += 1;
			}

			// The miss branch. It counts a failure and shows MISSED (setVisibility(0) is
			// View.VISIBLE), then hides the throw button.
			if (margin < 0 && !currentCard.category.contains("villains")) {

				statusText = "FAILED";

				diceFailed++;

				this.resultText.setText(" MISSED");
				this.resultText.setVisibility(0);
				throwButton.setVisibility(View.INVISIBLE);

				// Redraws all four hand slots and clears their highlights, so selections made
				// before the throw stop showing.
				gameState.cards[0].bindCard(this, slot0Title, slot0Subtitle,
						slot0Stats, cardArtImage1, cardUpperImage1, slot0Background,
						magicImage1, playerOrb1, slot0Level, displayMode,
						slot0Overlay, slotAnimation, slot0Border,
						gameState.runes, slot0Marker);
				gameState.cards[1].bindCard(this, slot1Title, slot1Subtitle,
						slot1Stats, cardArtImage2, cardUpperImage2, slot1Background,
						magicImage2, playerOrb2, slot1Level, displayMode,
						slot1Overlay, slotAnimation, slot1Border,
						gameState.runes, slot1Marker);
				gameState.cards[2].bindCard(this, slot2Title, slot2Subtitle,
						slot2Stats, cardArtImage3, cardUpperImage3, slot2Background,
						magicImage3, playerOrb3, slot2Level, displayMode,
						slot2Overlay, slotAnimation, slot2Border,
						gameState.runes, slot2Marker);
				gameState.cards[3].bindCard(this, slot3Title, slot3Subtitle,
						slot3Stats, cardArtImage4, cardUpperImage4, slot3Background,
						magicImage4, playerOrb4, slot3Level, displayMode,
						slot3Overlay, slotAnimation, slot3Border,
						gameState.runes, slot3Marker);

				slot0Highlight.setVisibility(View.INVISIBLE);
				slot1Highlight.setVisibility(View.INVISIBLE);
				slot2Highlight.setVisibility(View.INVISIBLE);
				slot3Highlight.setVisibility(View.INVISIBLE);

				// A failed STAIRS UP card still ends the game one second later.
				if (currentCard.name.toUpperCase().contains("STAIRS UP")) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							showResultDialog();
						}
					}, 1000);
				}

				if (!currentCard.category.contains("monsters")
						&& !currentCard.category.contains("enemies")) {
					if (currentCard.category.contains("traps")) {
						// For damage traps, avoidDamage returns 1 or 2 when a hand card cancels
						// the damage, and each value has its own label. Any other value applies
						// the damage. shownText records which text view to reveal at the end.
						if (currentCard.effect.contains("damage")) {
							resultValue = gameState.pickUpgradeType();
							TextView shownText;
							if (resultValue > 0) {
								if (resultValue == 1)
									this.resultText
											.setText("Damage avoided\n(Hero)");
								if (resultValue == 2)
									this.resultText
											.setText("Damage avoided\n(Legend)");
								shownText = this.resultText;
							} else {
								gameState.energy -= parseDigits(currentCard.effect);
								// statusText is reused here as a resource name. The trap view's
								// background must be an AnimationDrawable, or the cast on the next
								// line throws ClassCastException.
								statusText = currentCard.imageName + "_anim2";
								trapAnimView.setBackgroundResource(drawableId(
										appContext, statusText));
								((AnimationDrawable) trapAnimView.getBackground())
										.start();
								trapAnimView.setVisibility(View.VISIBLE);
								trapAnimView.startAnimation(attackEnemyAnim);
								heartImage.startAnimation(hitAnimation);
								heartText.startAnimation(hitAnimation);
								gameState.showCharacterCard(heroPortrait, heroFrame,
										heroIcon, heroNameText, heroClassText,
										heroLevelText, heroHpText, heroGoldText,
										heroKarmaText, heroExpText,
										heroAttackText, heroDefenseText,
										heroMagicText, heroSpeedText,
										heroLuckText, heroTurnText,
										heroStatusText, heartText, heroBadge,
										heroTitleText, heroAvatar, true,
										alignmentIcon, heroPointsText);
								// At zero hp or below, the death sound plays and endGame runs
								// after two seconds. The damage text below is still shown first.
								if (gameState.energy <= 0) {
									if (soundEnabled) {
										soundPool.play(soundDeath, 0.1f, 0.1f,
												0, 0, 1f);
									}
									handler.postDelayed(new Runnable() {

										@Override
										public void run() {
											showResultDialog();
										}
									}, 2000);
								} else if (soundEnabled) {
									soundPool.play(soundHurt, 0.1f, 0.1f, 0, 0,
											1f);
								}
								damageText.setText("-"
										+ parseDigits(currentCard.effect) + "HP");
								damageText.startAnimation(heartDisappear1);
								shownText = damageText;
							}
							shownText.setVisibility(View.VISIBLE);
						}
						// A discard trap plays its own vanish animation on the table card. It then
						// takes the card in slot 3 only if that card's amount is at least 1: it
						// marks the card selected, unequipped and in state 2, then shakes it out
						// of the slot.
						if (currentCard.effect.contains("discard")) {
							Log.d("blah", "discard");
							currentCard.animateWithEmphasis(fxTrapDisapear,
									tableCardTitle, tableCardSubtitle,
									tableCardStats, tableCardImage,
									tableCardFrame, tableCardBackground,
									tableCardIcon, tableCardBadge,
									tableCardPower, true, tableCardBorder,
									tableCardFrame);
							// the trap discards the card in the last slot
							if (gameState.cards[3].level >= 1) {
								gameState.cards[3].animateAlt = 1;
								gameState.cards[3].animate = 0;
								gameState.cards[3].frame = 2;
								usedSlots[3] = 1;
								gameState.cards[3].bindCard(appContext, slot3Title,
										slot3Subtitle, slot3Stats, cardArtImage4,
										cardUpperImage4, slot3Background, magicImage4,
										playerOrb4, slot3Level, displayMode,
										slot3Overlay, slotAnimation,
										slot3Border, gameState.runes,
										slot3Marker);
								gameState.cards[3].animateViews(
										cardShakeAndDisappearFailed,
										slot3Title, slot3Subtitle, slot3Stats,
										cardArtImage4, cardUpperImage4,
										slot3Background, magicImage4, playerOrb4,
										slot3Level, slot3Border, slot3Marker);
								discardEffect.setVisibility(View.VISIBLE);
								discardEffect.startAnimation(shieldImageShake);
							}
						}
					} else {
						// Any failed card that is neither a trap nor a monster slides off the
						// table using the 700-pixel upward move.
						currentCard.animateViews(animation1, tableCardTitle,
								tableCardSubtitle, tableCardStats,
								tableCardImage, tableCardFrame,
								tableCardBackground, tableCardIcon,
								tableCardBadge, tableCardPower,
								tableCardBorder, tableCardFrame);
					}
					currentCard.hideAndReset(tableCardTitle,
							tableCardSubtitle, tableCardStats, tableCardImage,
							tableCardFrame, tableCardBackground, tableCardIcon,
							tableCardBadge, tableCardPower, tableCardBorder,
							tableCardFrame);
				} else {

					// A missed monster or enemy. The dice bonus and an optional extra value raise
					// the margin, and only what is still negative comes off hp. For example, a
					// margin of -5 with bonus 2 and bonusValues[2] of 1 gives a margin of -2, so
					// the hero loses 2 hp.
					resultText.setVisibility(View.VISIBLE);
					resultValue = 0;
					// dice bonus softens the missed roll
					resultValue = boardHelper.defense;
					if (boardHelper.shieldOrb[1] != 0)
						resultValue += boardHelper.shieldOrb[2];

					margin += resultValue;
					if (margin < 0) {
						gameState.energy += margin; // damage taken
					}

					gameState.showCharacterCard(heroPortrait, heroFrame, heroIcon,
							heroNameText, heroClassText, heroLevelText,
							heroHpText, heroGoldText, heroKarmaText,
							heroExpText, heroAttackText, heroDefenseText,
							heroMagicText, heroSpeedText, heroLuckText,
							heroTurnText, heroStatusText, heartText,
							heroBadge, heroTitleText, heroAvatar, true,
							alignmentIcon, heroPointsText);

					// Points the combat aliases at the color or gray views before playCombat.
					// Elite cards get the elite marker.
					if (colorEnabled) {
						combatSwing = colorSwing;
						combatSlash = colorSlash;
						combatSpark = colorSpark;
						combatBlood = colorBlood;
						combatImpact = colorImpact;
						combatDust = colorDust;
						combatWeapon = colorWeapon;
						combatShield = colorShield;
						combatArmor = colorArmor;
						combatHelmet = colorHelmet;
						combatEnemy = colorEnemy;
						combatMarker = currentCard.isSpecialFoe() ? colorEliteMarker
								: colorMarker;
					} else {
						combatSwing = graySwing;
						combatSlash = graySlash;
						combatSpark = graySpark;
						combatBlood = grayBlood;
						combatImpact = grayImpact;
						combatDust = grayDust;
						combatWeapon = grayWeapon;
						combatShield = grayShield;
						combatArmor = grayArmor;
						combatHelmet = grayHelmet;
						combatEnemy = grayEnemy;
						combatMarker = currentCard.isSpecialFoe() ? grayEliteMarker
								: grayMarker;
					}
					// In normal mode, combat plays while battleOngoing is set and the table is locked.
					// Because hp has already dropped, player.hp - margin passes the hp from before
					// the hit, and -(margin - resultValue) passes the original miss size. The
					// delay grows with the damage: a margin of -2 waits 4*800 + 1500 = 4700 ms.
					if (!fastMode) {
						if (margin < 0) {
							battleOngoing = true;
							hideAllButtons();
							gameState.playAttackSequence(currentCard, false, 1,
									-(margin - resultValue), gameState.energy - margin,
									resultValue, 0, true, true, 1,
									combatBackground, combatEnemy,
									combatMarker, combatTarget, combatSwing,
									combatSlash, combatSpark, combatBlood,
									combatImpact, combatDust, combatDust,
									combatFlash, hitpointsTextEnemy, combatRoom,
									battleRecord.tileNames[activeCard],
									drawableId(appContext, battleRecord.tileBackground),
									battleRecord.tileBackground, combatShadow, margin,
									soundPool, soundSpell, soundHurt,
									soundPunch, soundSlash, soundStab,
									soundBlock, soundArrow, soundBite,
									soundShatter, soundEnabled, false,
									heartText, heroAvatar, combatWeaponIcon,
									hitpointsTextBattle, combatWeapon,
									combatShield, combatArmor, combatHelmet,
									graySwing, graySlash, graySpark,
									grayBlood, grayImpact, grayDust, grayDust,
									combatOverlay, null, colorEnabled, false,
									1);
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									currentCard.animateWithEmphasis(mTranslate1,
											tableCardTitle, tableCardSubtitle,
											tableCardStats, tableCardImage,
											tableCardFrame,
											tableCardBackground,
											tableCardIcon, tableCardBadge,
											tableCardPower, true,
											tableCardBorder, slot0Marker);

									// When the delay is over, the hero either dies or has the
									// table unlocked and redrawn.
									if (gameState.energy <= 0) {
										showResultDialog();
									} else {
										game_table.this.battleOngoing = false;
										showActiveCardButtons();
									}

								}

							}, (-margin + 2) * 800 + 1500);
						} else {
							// The bonus lifted the margin to zero or above, so no damage was taken
							// and the current hp is passed unchanged.
							battleOngoing = true;
							hideAllButtons();
							gameState.playAttackSequence(currentCard, false, 1,
									-(margin - resultValue), gameState.energy,
									resultValue, 0, true, true, 1,
									combatBackground, combatEnemy,
									combatMarker, combatTarget, combatSwing,
									combatSlash, combatSpark, combatBlood,
									combatImpact, combatDust, combatDust,
									combatFlash, hitpointsTextEnemy, combatRoom,
									battleRecord.tileNames[activeCard],
									drawableId(appContext, battleRecord.tileBackground),
									battleRecord.tileBackground, combatShadow, margin,
									soundPool, soundSpell, soundHurt,
									soundPunch, soundSlash, soundStab,
									soundBlock, soundArrow, soundBite,
									soundShatter, soundEnabled, false,
									heartText, heroAvatar, combatWeaponIcon,
									hitpointsTextBattle, combatWeapon,
									combatShield, combatArmor, combatHelmet,
									graySwing, graySlash, graySpark,
									grayBlood, grayImpact, grayDust, grayDust,
									combatOverlay, null, colorEnabled, false,
									1);
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									currentCard.animateWithEmphasis(mTranslate1,
											tableCardTitle, tableCardSubtitle,
											tableCardStats, tableCardImage,
											tableCardFrame,
											tableCardBackground,
											tableCardIcon, tableCardBadge,
											tableCardPower, true,
											tableCardBorder, tableCardFrame);

									game_table.this.battleOngoing = false;

									showActiveCardButtons();

								}

							}, (-margin + 2) * 800 + 1500);
						}
					}
					// Fast mode skips the combat animation, so a dead hero ends the game at once
					// instead of after a delay.
					if (fastMode && gameState.energy <= 0) {
						battleOngoing = true;
						showResultDialog();
					}
					// A card shows a "_dead" image only when a resource with that name resolves to
					// an id above 0. In gray mode, the image is set first so its bitmap can be
					// read back through BitmapDrawable and replaced with a grayscale copy.
					String monsterDeadImg = currentCard.imageName + "_dead";
					int resourceId = drawableId(appContext, monsterDeadImg);
					Log.d("blah", currentCard.imageName + "_dead " + resourceId);
					if (resourceId > 0) {

						int tmpImg = resourceId;

						if (colorEnabled) {
							enemySlotViews[activeCard].setImageResource(tmpImg);
						} else {
							enemySlotViews[activeCard].setImageResource(tmpImg);
							Bitmap bitmap = ((BitmapDrawable) enemySlotViews[activeCard]
									.getDrawable()).getBitmap();
							enemySlotViews[activeCard]
									.setImageBitmap(toGrayscale(bitmap));
						}

						// Enemies get a blood background under their dead image, and monsters do
						// not.
						if ((currentCard != null)
								&& currentCard.category.contains("enemies")) {
							enemySlotViews[activeCard]
									.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.enemies_blood);
						}
						enemySlotViews[activeCard].setVisibility(0);

						// Recording the dead image name in dungeon.images makes the room show it
						// from now on.
						battleRecord.images[activeCard] = monsterDeadImg;

						tableGlow.setVisibility(View.INVISIBLE);
						tableHalo.setVisibility(View.INVISIBLE);
						tableShadow.setVisibility(View.INVISIBLE);
					}
					resultText.setVisibility(View.INVISIBLE);
				}

				tableGlow.setVisibility(View.INVISIBLE);
				tableHalo.setVisibility(View.INVISIBLE);
				tableSpark.setVisibility(View.INVISIBLE);
				tableShadow.setVisibility(View.INVISIBLE);
				tableFlare.setVisibility(View.INVISIBLE);

			}
			// success
			else {

				// In adventures below 9, every hand card that cardReady accepts is marked with
				// trigger 6, which makes it eligible for card experience below.
				if (gameState.healCard(appContext, 0, cardLevelIcon)) {
					if (adventureNr < 9) {
						cardTriggers[0] = 6;
					}
				}
				if (gameState.healCard(appContext, 1, cardLevelIcon)) {
					if (adventureNr < 9) {
						cardTriggers[1] = 6;
					}
				}
				if (gameState.healCard(appContext, 2, cardLevelIcon)) {
					if (adventureNr < 9) {
						cardTriggers[2] = 6;
					}
				}
				if (gameState.healCard(appContext, 3, cardLevelIcon)) {
					if (adventureNr < 9) {
						cardTriggers[3] = 6;
					}
				}
				if (adventureNr < 9) {
					// A card gains experience only while its level (experience / 10) is below the
					// hero's level or still 0. Monsters and enemies give 1. Other cards give 2
					// from an even value and 1 from an odd value, so the total becomes even: 3
					// goes to 4, then 4 goes to 6.
					for (int i = 0; i < 4; i++) {// 4 is for no.of cards aligned
						if (cardTriggers[i] == 6 || cardTriggers[i] == 16) {
							if ((gameState.cards[i].cardLevel / 10 < gameState.actionCount)
									|| (gameState.cards[i].cardLevel / 10 == 0)) {
								gameState.cards[i].leveledUp = true;

								if (currentCard.category.contains("monsters")
										|| currentCard.category
												.contains("enemies"))
									gameState.cards[i].cardLevel += 1;
								else if (gameState.cards[i].cardLevel % 2 == 0)
									gameState.cards[i].cardLevel += 2;
								else
									gameState.cards[i].cardLevel += 1;

								Log.d("blah", "card nr " + i
										+ " just increased cardLevel to "
										+ gameState.cards[i].cardLevel);
								// When indexOf returns below 3, which includes -1 for a missing
								// "Lvl", " Lvl 0" is appended and the description is rebuilt from
								// the new name.
								resultValue = gameState.cards[i].name.indexOf("Lvl");
								Log.d("blah", "found index Lvl" + resultValue);
								if (resultValue < 3) {
									gameState.cards[i].name = gameState.cards[i].name
											+ " " + "Lvl 0";
									gameState.cards[i].title = gameState.cards[i]
											.toTitleCase(gameState.cards[i].name);
								}

								// Listed milestone values call levelUpCard. Other multiples of 10
								// rewrite the level number after "Lvl". For example, "Sword Lvl 2"
								// at 30 experience becomes "Sword Lvl" + " 3".
								if ((gameState.cards[i].cardLevel == 10
										|| gameState.cards[i].cardLevel == 50
										|| gameState.cards[i].cardLevel == 100
										|| gameState.cards[i].cardLevel == 150
										|| gameState.cards[i].cardLevel == 200
										|| gameState.cards[i].cardLevel == 250
										|| gameState.cards[i].cardLevel == 300
										|| gameState.cards[i].cardLevel == 350
										|| gameState.cards[i].cardLevel == 400
										|| gameState.cards[i].cardLevel == 500
										|| gameState.cards[i].cardLevel == 550
										|| gameState.cards[i].cardLevel == 600
										|| gameState.cards[i].cardLevel == 650
										|| gameState.cards[i].cardLevel == 700
										|| gameState.cards[i].cardLevel == 750
										|| gameState.cards[i].cardLevel == 800
										|| gameState.cards[i].cardLevel == 850
										|| gameState.cards[i].cardLevel == 900
										|| gameState.cards[i].cardLevel == 950 || gameState.cards[i].cardLevel == 1000)) {

									gameState.showCardDialog(i, soundPool);
								} else if (gameState.cards[i].cardLevel % 10 == 0) {
									gameState.cards[i].name = gameState.cards[i].name
											.substring(0, resultValue + 3)
											+ " "
											+ gameState.cards[i].cardLevel / 10;
									gameState.cards[i].title = gameState.cards[i]
											.toTitleCase(gameState.cards[i].name);
								}

							}
						}

					}
				}

				gameState.cards[0].bindCard(this, slot0Title, slot0Subtitle,
						slot0Stats, cardArtImage1, cardUpperImage1, slot0Background,
						magicImage1, playerOrb1, slot0Level, displayMode,
						slot0Overlay, slotAnimation, slot0Border,
						gameState.runes, slot0Marker);
				gameState.cards[1].bindCard(this, slot1Title, slot1Subtitle,
						slot1Stats, cardArtImage2, cardUpperImage2, slot1Background,
						magicImage2, playerOrb2, slot1Level, displayMode,
						slot1Overlay, slotAnimation, slot1Border,
						gameState.runes, slot1Marker);
				gameState.cards[2].bindCard(this, slot2Title, slot2Subtitle,
						slot2Stats, cardArtImage3, cardUpperImage3, slot2Background,
						magicImage3, playerOrb3, slot2Level, displayMode,
						slot2Overlay, slotAnimation, slot2Border,
						gameState.runes, slot2Marker);
				gameState.cards[3].bindCard(this, slot3Title, slot3Subtitle,
						slot3Stats, cardArtImage4, cardUpperImage4, slot3Background,
						magicImage4, playerOrb4, slot3Level, displayMode,
						slot3Overlay, slotAnimation, slot3Border,
						gameState.runes, slot3Marker);

				slot0Highlight.setVisibility(View.INVISIBLE);
				slot1Highlight.setVisibility(View.INVISIBLE);
				slot2Highlight.setVisibility(View.INVISIBLE);
				slot3Highlight.setVisibility(View.INVISIBLE);

				// The success branch counts a success and shows SUCCESS. Everything below depends
				// on the card's name and category.
				statusText = "SUCCESS";

				diceSucceeded++;
				this.resultText.setText("SUCCESS");
				this.resultText.setVisibility(0);

				if (currentCard.name.toUpperCase().contains("STAIRS UP")
						|| currentCard.name.toUpperCase().contains("LADDER")) {
					if (currentCard.name.toUpperCase().contains("LADDER"))
						showDialogTempleLevelCleared(rootView);
					// Outside gameMode 200, STAIRS UP saves the player and restarts this activity
					// one location further on, with a fade. finish() does not return from this
					// method, so the rest of throwDices still runs on this instance.
					if (currentCard.name.toUpperCase().contains("STAIRS UP")
							&& gameState.luck != 200) {
						Intent activityChange = new Intent(view.getContext(),
								game_table.class);
						gameState.saveAll(appContext);
						// send data to new activity
						activityChange.putExtra("playerChoice", playerChoice);
						activityChange.putExtra("locationNr", locationNr + 1);
						activityChange.putExtra("adventureNr", adventureNr);
						activityChange.putExtra("activeCard", activeCard);
						activityChange.putExtra("turn", turn);
						// begin the new activity
						activityChange.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(activityChange);
						overridePendingTransition(
								com.garvafen.mylabproject1.R.anim.fadein,
								com.garvafen.mylabproject1.R.anim.fadeout);
						finish();
					}
				}

				// resourceId gets a value on both paths so that the check near the end always has
				// one to read. Later category blocks overwrite it with their own lookups.
				int resourceId;
				if (currentCard.name.toUpperCase().contains("STAIRS")) {
					String imageCurrentLocationReset = currentCard.imageName
							+ "_dead";
					resourceId = drawableId(appContext, imageCurrentLocationReset);
					battleRecord.images[activeCard] = imageCurrentLocationReset;

					// In multi-floor mode, the live arrays are filed under the current floor and
					// then replaced by the target floor's arrays. The arrays are assigned, not
					// copied, so later writes to dungeon.visited also change the saved floor
					// array.
					if (gameState.luck == 200) {

						// store the current floor before switching
						if (floor == 0) {
							battleRecord.loadedFloor0 = battleRecord.loaded;
							battleRecord.visitedFloor0 = battleRecord.visited;
							battleRecord.imagesFloor0 = battleRecord.images;
						}
						if (floor == 1) {
							battleRecord.loadedFloor1 = battleRecord.loaded;
							battleRecord.visitedFloor1 = battleRecord.visited;
							battleRecord.imagesFloor1 = battleRecord.images;
						}
						if (floor == 2) {
							battleRecord.loadedFloor2 = battleRecord.loaded;
							battleRecord.visitedFloor2 = battleRecord.visited;
							battleRecord.imagesFloor2 = battleRecord.images;
						}

						if (floor == -1) {
							battleRecord.loadedBasement1 = battleRecord.loaded;
							battleRecord.visitedBasement1 = battleRecord.visited;
							battleRecord.imagesBasement1 = battleRecord.images;
						}
						if (floor == -2) {
							battleRecord.loadedBasement2 = battleRecord.loaded;
							battleRecord.visitedBasement2 = battleRecord.visited;
							battleRecord.imagesBasement2 = battleRecord.images;
						}
						// Going up from floor 1 or lower, or down from floor 2 or higher, loads
						// the arrays for floors 2 to -2. Which of those a floor can reach depends
						// on the stairs' direction.
						if (currentCard.name.toUpperCase().contains("STAIRS UP")) {
							floor++;
							if (floor == 2) {
								battleRecord.loaded = battleRecord.loadedFloor2;
								battleRecord.visited = battleRecord.visitedFloor2;
								battleRecord.images = battleRecord.imagesFloor2;
							}
							if (floor == 1) {
								battleRecord.loaded = battleRecord.loadedFloor1;
								battleRecord.visited = battleRecord.visitedFloor1;
								battleRecord.images = battleRecord.imagesFloor1;
							}
							if (floor == 0) {
								battleRecord.loaded = battleRecord.loadedFloor0;
								battleRecord.visited = battleRecord.visitedFloor0;
								battleRecord.images = battleRecord.imagesFloor0;
							}

							if (floor == -1) {
								battleRecord.loaded = battleRecord.loadedBasement1;
								battleRecord.visited = battleRecord.visitedBasement1;
								battleRecord.images = battleRecord.imagesBasement1;
							}
						}
						if (currentCard.name.toUpperCase().contains("STAIRS DOWN")) {
							floor--;
							if (floor == 1) {
								battleRecord.loaded = battleRecord.loadedFloor1;
								battleRecord.visited = battleRecord.visitedFloor1;
								battleRecord.images = battleRecord.imagesFloor1;
							}
							if (floor == 0) {
								battleRecord.loaded = battleRecord.loadedFloor0;
								battleRecord.visited = battleRecord.visitedFloor0;
								battleRecord.images = battleRecord.imagesFloor0;
							}
							if (floor == -1) {
								battleRecord.loaded = battleRecord.loadedBasement1;
								battleRecord.visited = battleRecord.visitedBasement1;
								battleRecord.images = battleRecord.imagesBasement1;
							}
							if (floor == -2) {
								battleRecord.loaded = battleRecord.loadedBasement2;
								battleRecord.visited = battleRecord.visitedBasement2;
								battleRecord.images = battleRecord.imagesBasement2;
							}
						}
						battleRecord.setFloor(floor);

						Log.d("blah", imageCurrentLocationReset);
						// The stairs image on the floor just reached is turned to point back. Note
						// that String.replace changes every occurrence of "up" or "down" in the
						// name.
						if (imageCurrentLocationReset.contains("up")) {
							imageCurrentLocationReset = imageCurrentLocationReset
									.replace("up", "down");
							currentCard.imageName = currentCard.imageName
									.replace("up", "down");
						} else if (imageCurrentLocationReset.contains("down")) {
							imageCurrentLocationReset = imageCurrentLocationReset
									.replace("down", "up");
							currentCard.imageName = currentCard.imageName
									.replace("down", "up");
						}
						currentCard.hideAndReset(tableCardTitle,
								tableCardSubtitle, tableCardStats,
								tableCardImage, tableCardFrame,
								tableCardBackground, tableCardIcon,
								tableCardBadge, tableCardPower,
								tableCardBorder, tableCardFrame);

						Log.d("blah", imageCurrentLocationReset);
						// The stairs cell on the new floor is marked loaded but unvisited, and
						// then the room and table are rebuilt.
						battleRecord.images[activeCard] = imageCurrentLocationReset;
						battleRecord.visited[activeCard] = 0;
						battleRecord.loaded[activeCard] = 1;

						refreshCards();
						showActiveCardButtons();

					}

				} else {
					resourceId = 0;
				}

				// Opening a hidden door or blocked passage sets the matching exit flag to '1' in
				// both the image name and dungeon.doors. For example, a name ending in 0100 with
				// DOOR S becomes one ending in 0110. The name must have at least four characters.
				if (currentCard.name.toUpperCase().contains("HIDDEN DOOR")
						|| currentCard.name.toUpperCase().contains(
								"BLOCKED PASSAGE")) {
					String newImageTemp = "";
					int lengthImage = battleRecord.tileNames[activeCard].length();

					// the last four characters of the room image name mark
					// open exits N, E, S, W
					char[] yourCharArray = battleRecord.tileNames[activeCard]
							.toCharArray();
					if (currentCard.name.toUpperCase().contains("DOOR N")
							|| currentCard.name.toUpperCase().contains(
									"PASSAGE N")) {
						yourCharArray[lengthImage - 4] = '1';
						battleRecord.buttonStates[activeCard][0] = 1;
					}

					if (currentCard.name.toUpperCase().contains("DOOR E")
							|| currentCard.name.toUpperCase().contains(
									"PASSAGE E")) {
						yourCharArray[lengthImage - 3] = '1';
						battleRecord.buttonStates[activeCard][1] = 1;
					}

					if (currentCard.name.toUpperCase().contains("DOOR S")
							|| currentCard.name.toUpperCase().contains(
									"PASSAGE S")) {
						yourCharArray[lengthImage - 2] = '1';
						battleRecord.buttonStates[activeCard][2] = 1;
					}
					if (currentCard.name.toUpperCase().contains("DOOR W")
							|| currentCard.name.toUpperCase().contains(
									"PASSAGE W")) {
						yourCharArray[lengthImage - 1] = '1';
						battleRecord.buttonStates[activeCard][3] = 1;
					}

					newImageTemp = String.valueOf(yourCharArray);
					battleRecord.tileNames[activeCard] = newImageTemp;
					// The tile picks up the new image at once, and the overlay for this cell
					// becomes visible.
					frontImages[activeCard].setImageResource(drawableId(this,
							battleRecord.tileNames[activeCard]));
					backImages[activeCard].setVisibility(View.VISIBLE);

					showActiveCardButtons();
					String monsterDeadImg = currentCard.imageName + "_dead";
					resourceId = drawableId(appContext, monsterDeadImg);
					Log.d("blah", currentCard.imageName + "_dead " + resourceId);
					if (resourceId > 0) {

						enemySlotViews[activeCard].setImageResource(resourceId);
						enemySlotViews[activeCard].setVisibility(0);

						battleRecord.images[activeCard] = monsterDeadImg;
					}
				}

				// Collectible categories go into the hand as a clone of the table card.
				// newCardSlot then reports the hand slot, 0 to 3, or 4 and above when every slot
				// is full.
				if (currentCard.category.contains("allies")
						|| currentCard.category.contains("shields")
						|| currentCard.category.contains("items")
						|| currentCard.category.contains("spells")
						|| currentCard.category.contains("weapons")
						|| currentCard.category.contains("armors")) {
					gameState.cardCount3++;

					gameState.cards = appendCard(gameState.cards, currentCard.clone());
					resultValue = gameState.moveDeadSlotToEnd();

					// With no free slot, the ghost card plays a drop and rise and the table card
					// fades without leaving the table.
					if (resultValue >= 4) {
						// no free slot in hand

						tableCardGhost.startAnimation(animTranslateDown);
						tableCardGhost.setVisibility(0);
						tableCardGhost.startAnimation(animTranslateUp);

						currentCard.animateWithEmphasis(cardTransparencyAnim,
								tableCardTitle, tableCardSubtitle,
								tableCardStats, tableCardImage, tableCardFrame,
								tableCardBackground, tableCardIcon,
								tableCardBadge, tableCardPower, false,
								tableCardBorder, tableCardFrame);

					} else {// card goes to the free slot in hand
						// The card flies to the slot that newCardSlot returned, and that slot is
						// redrawn and faded in.
						if (resultValue == 0) {
							currentCard.animateCardParts(travelToHand1,
									tableCardTitle, tableCardSubtitle,
									tableCardStats, tableCardImage,
									tableCardFrame, tableCardBackground,
									tableCardBadge, tableCardPower,
									tableCardFrame);
						}
						if (resultValue == 1) {
							currentCard.animateCardParts(travelToHand2,
									tableCardTitle, tableCardSubtitle,
									tableCardStats, tableCardImage,
									tableCardFrame, tableCardBackground,
									tableCardBadge, tableCardPower,
									tableCardFrame);
						}
						if (resultValue == 2) {
							currentCard.animateCardParts(travelToHand3,
									tableCardTitle, tableCardSubtitle,
									tableCardStats, tableCardImage,
									tableCardFrame, tableCardBackground,
									tableCardBadge, tableCardPower,
									tableCardFrame);
						}
						if (resultValue == 3) {
							currentCard.animateCardParts(travelToHand4,
									tableCardTitle, tableCardSubtitle,
									tableCardStats, tableCardImage,
									tableCardFrame, tableCardBackground,
									tableCardBadge, tableCardPower,
									tableCardFrame);
						}

						if (resultValue == 0) {
							gameState.cards[0].bindCard(appContext, slot0Title,
									slot0Subtitle, slot0Stats, cardArtImage1,
									cardUpperImage1, slot0Background, magicImage1,
									playerOrb1, slot0Level, displayMode,
									slot0Overlay, slotAnimation, slot0Border,
									gameState.runes, slot0Marker);

							gameState.cards[0].animateViews(
									cardTransparencyAnimCardTableDisappear,
									slot0Title, slot0Subtitle, slot0Stats,
									cardArtImage1, cardUpperImage1, slot0Background,
									magicImage1, playerOrb1, slot0Level,
									slot0Border, slot0Marker);
						}
						if (resultValue == 1) {
							gameState.cards[1].bindCard(appContext, slot1Title,
									slot1Subtitle, slot1Stats, cardArtImage2,
									cardUpperImage2, slot1Background, magicImage2,
									playerOrb2, slot1Level, displayMode,
									slot1Overlay, slotAnimation, slot1Border,
									gameState.runes, slot1Marker);
							gameState.cards[1].animateViews(
									cardTransparencyAnimCardTableDisappear,
									slot1Title, slot1Subtitle, slot1Stats,
									cardArtImage2, cardUpperImage2, slot1Background,
									magicImage2, playerOrb2, slot1Level,
									slot1Border, slot1Marker);
						}

						if (resultValue == 2) {
							gameState.cards[2].bindCard(appContext, slot2Title,
									slot2Subtitle, slot2Stats, cardArtImage3,
									cardUpperImage3, slot2Background, magicImage3,
									playerOrb3, slot2Level, displayMode,
									slot2Overlay, slotAnimation, slot2Border,
									gameState.runes, slot2Marker);
							gameState.cards[2].animateViews(
									cardTransparencyAnimCardTableDisappear,
									slot2Title, slot2Subtitle, slot2Stats,
									cardArtImage3, cardUpperImage3, slot2Background,
									magicImage3, playerOrb3, slot2Level,
									slot2Border, slot2Marker);
						}
						if (resultValue == 3) {
							gameState.cards[3].bindCard(appContext, slot3Title,
									slot3Subtitle, slot3Stats, cardArtImage4,
									cardUpperImage4, slot3Background, magicImage4,
									playerOrb4, slot3Level, displayMode,
									slot3Overlay, slotAnimation, slot3Border,
									gameState.runes, slot3Marker);
							gameState.cards[3].animateViews(
									cardTransparencyAnimCardTableDisappear,
									slot3Title, slot3Subtitle, slot3Stats,
									cardArtImage4, cardUpperImage4, slot3Background,
									magicImage4, playerOrb4, slot3Level,
									slot3Border, slot3Marker);
						}

					}

					tableCardGhost.setVisibility(View.INVISIBLE);

					// The inventory summary and hero stats are refreshed after any pickup, whether
					// the card reached a slot or not.
					gameState.updateStackViews(cardTransparencyAnimCardTableAppear,
							inventoryBackground, inventoryWeapon,
							inventoryShield, inventoryArmor, inventoryItem,
							inventorySpell, inventoryCountText);
					gameState.showCharacterCard(heroPortrait, heroFrame, heroIcon,
							heroNameText, heroClassText, heroLevelText,
							heroHpText, heroGoldText, heroKarmaText,
							heroExpText, heroAttackText, heroDefenseText,
							heroMagicText, heroSpeedText, heroLuckText,
							heroTurnText, heroStatusText, heartText,
							heroBadge, heroTitleText, heroAvatar, true,
							alignmentIcon, heroPointsText);
					currentCard.hideAndReset(tableCardTitle,
							tableCardSubtitle, tableCardStats, tableCardImage,
							tableCardFrame, tableCardBackground, tableCardIcon,
							tableCardBadge, tableCardPower, tableCardBorder,
							tableCardFrame);

				}

				if (currentCard.category.contains("monsters")
						|| currentCard.category.contains("enemies")) {

					if (colorEnabled) {
						combatSwing = colorSwing;
						combatSlash = colorSlash;
						combatSpark = colorSpark;
						combatBlood = colorBlood;
						combatImpact = colorImpact;
						combatDust = colorDust;
						combatWeapon = colorWeapon;
						combatShield = colorShield;
						combatArmor = colorArmor;
						combatHelmet = colorHelmet;
						combatEnemy = colorEnemy;
						combatMarker = currentCard.isSpecialFoe() ? colorEliteMarker
								: colorMarker;
					} else {
						combatSwing = graySwing;
						combatSlash = graySlash;
						combatSpark = graySpark;
						combatBlood = grayBlood;
						combatImpact = grayImpact;
						combatDust = grayDust;
						combatWeapon = grayWeapon;
						combatShield = grayShield;
						combatArmor = grayArmor;
						combatHelmet = grayHelmet;
						combatEnemy = grayEnemy;
						combatMarker = currentCard.isSpecialFoe() ? grayEliteMarker
								: grayMarker;
					}
					// A defeated monster plays a combat with no damage and the current hp. The
					// fixed delay of 1500 ms then unlocks and redraws the table.
					if (!fastMode) {

						battleOngoing = true;
						hideAllButtons();
						gameState.playAttackSequence(currentCard, false, 1, 0, gameState.energy,
								0, 0, true, true, 1, combatBackground,
								combatEnemy, combatMarker, combatTarget,
								combatSwing, combatSlash, combatSpark,
								combatBlood, combatImpact, combatDust,
								combatDust, combatFlash, hitpointsTextEnemy,
								combatRoom, battleRecord.tileNames[activeCard],
								drawableId(appContext, battleRecord.tileBackground),
								battleRecord.tileBackground, combatShadow, margin,
								soundPool, soundSpell, soundHurt, soundPunch,
								soundSlash, soundStab, soundBlock, soundArrow,
								soundBite, soundShatter, soundEnabled, false,
								heartText, heroAvatar, combatWeaponIcon,
								hitpointsTextBattle, combatWeapon, combatShield,
								combatArmor, combatHelmet, graySwing,
								graySlash, graySpark, grayBlood, grayImpact,
								grayDust, grayDust, combatOverlay, null,
								colorEnabled, false, 1);
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								currentCard.animateWithEmphasis(mTranslate1,
										tableCardTitle, tableCardSubtitle,
										tableCardStats, tableCardImage,
										tableCardFrame, tableCardBackground,
										tableCardIcon, tableCardBadge,
										tableCardPower, true, tableCardBorder,
										tableCardFrame);

								game_table.this.battleOngoing = false;
								showActiveCardButtons();
							}

						}, 1500);
					}

					resultText.setVisibility(View.INVISIBLE);
					String monsterDeadImg = currentCard.imageName + "_dead";
					resourceId = drawableId(appContext, monsterDeadImg);
					Log.d("blah", currentCard.imageName + "_dead " + resourceId);
					if (resourceId > 0) {
						// The dead image is set only while the hero is alive. The blood background
						// and the visibility change still happen on every resource hit.
						if (gameState.energy > 0) {

							int tmpImg = resourceId;

							if (colorEnabled) {
								enemySlotViews[activeCard].setImageResource(tmpImg);
							} else {
								enemySlotViews[activeCard].setImageResource(tmpImg);
								Bitmap bitmap = ((BitmapDrawable) enemySlotViews[activeCard]
										.getDrawable()).getBitmap();
								enemySlotViews[activeCard]
										.setImageBitmap(toGrayscale(bitmap));
							}
						}

						if ((currentCard != null)
								&& currentCard.category.contains("enemies")) {
							enemySlotViews[activeCard]
									.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.enemies_blood);
						}

						enemySlotViews[activeCard].setVisibility(0);

						battleRecord.images[activeCard] = monsterDeadImg;

						tableGlow.setVisibility(View.INVISIBLE);
						tableHalo.setVisibility(View.INVISIBLE);
						tableShadow.setVisibility(View.INVISIBLE);

					}

					// Adventures 9 and above give no experience. Otherwise gainExperience is fed
					// the card's power, or heroicPower for heroic heroes, and returns the amount
					// it reports.
					if (adventureNr >= 9) {
						resultValue = 0;
					} else {
						if (currentCard.effect.contains("double xp")) {
							if (gameState.bitsCount > 0) {
								resultValue = gameState.addPowerWithAnimation(
										currentCard.baseValue, expBar,
										heartDisappear1, soundPool, false);
							} else {
								resultValue = gameState.addPowerWithAnimation(
										currentCard.baseValue2, expBar,
										heartDisappear1, soundPool, false);
							}
						} else {// normal monster
							if (gameState.bitsCount > 0) {
								resultValue = gameState.addPowerWithAnimation(
										currentCard.baseValue, expBar,
										heartDisappear1, soundPool, false);
							} else {
								resultValue = gameState.addPowerWithAnimation(
										currentCard.baseValue2, expBar,
										heartDisappear1, soundPool, false);
							}
						}
					}
					// In those adventures, a card whose name contains DRAGON and whose category
					// has "villains" opens the dragon dialog.
					if ((adventureNr >= 9)
							&& currentCard.name.toUpperCase().contains("DRAGON")
							&& currentCard.category.contains("villains"))
						showDialogDragon(view);
					// extra experience from equipped hero and legend cards
					bonusValue = 0;
					// Each equipped or selected card with amount at least 1 adds a share of power
					// squared, truncated: heroBonus 9 adds a quarter and legendBonus 9 adds a
					// half. With power 6, a hero card adds 9 and a legend card adds 18.
					for (int j5 = 0; j5 < gameState.cards.length; j5++) {
						if ((gameState.cards[j5].heroBonus == 9)
								&& (gameState.cards[j5].level >= 1)
								&& ((gameState.cards[j5].animate == 1 || gameState.cards[j5].animateAlt == 1))) {
							bonusValue += (int) (((gameState.bitsCount > 0) ? currentCard.baseValue
									: currentCard.baseValue2)
									* ((gameState.bitsCount > 0) ? currentCard.baseValue
											: currentCard.baseValue2) * 0.25);
						}
						if ((gameState.cards[j5].legendaryBonus == 9)
								&& (gameState.cards[j5].level >= 1)
								&& ((gameState.cards[j5].animate == 1 || gameState.cards[j5].animateAlt == 1))) {
							bonusValue += (int) (((gameState.bitsCount > 0) ? currentCard.baseValue
									: currentCard.baseValue2)
									* ((gameState.bitsCount > 0) ? currentCard.baseValue
											: currentCard.baseValue2) * 0.5);
						}
					}
					gameState.showCharacterCard(heroPortrait, heroFrame, heroIcon,
							heroNameText, heroClassText, heroLevelText,
							heroHpText, heroGoldText, heroKarmaText,
							heroExpText, heroAttackText, heroDefenseText,
							heroMagicText, heroSpeedText, heroLuckText,
							heroTurnText, heroStatusText, heartText,
							heroBadge, heroTitleText, heroAvatar, true,
							alignmentIcon, heroPointsText);

					rewardText.setVisibility(View.INVISIBLE);

					if ((adventureNr < 9)) {

						// Fires after two seconds and reads the resultValue and bonusValue fields
						// at that moment, so a later throw within that window changes the text.
						// Kills are counted here, and only below adventure 9.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								gameState.kills += 1;
								if (bonusValue == 0)
									rewardText.setText(resultValue + " EXP");
								if (bonusValue > 0)
									rewardText.setText(resultValue + "+"
											+ bonusValue + " EXP");
								rewardText.startAnimation(scaleUp1B);
							}
						}, 2000);
					}

					// FOR KARMA//
					if ((currentCard.category.contains("enemies"))
							&& currentCard.subtitle.contains("unarmed")) {
						// evaluateCards returns trigger codes per hand slot into cardTriggers. Any
						// 3, 13 or 4 counts the unarmed enemy as a civilian kill and changes
						// karma.
						cardTriggers = boardHelper.refreshBoard(appContext, currentCard,
								gameState, lootImage, bonusAttributes, shieldAttributes,
								diceAttributes, lootBadge, lootText,
								heroLevelText, colorWeapon, lootInfoText, 0,
								diceResultText, bonusTexts, lootSubtitle,
								hasBonus, rewardFrame, rewardIcon,
								rewardBadge, rewardBorder, rewardGlow,
								rewardShine, gemImages, heroLegImages,
								runeImages, awakeningImages, karmaImage,
								karmaTitle, karmaInfo, displayMode);

						Log.d("blah", "temp_vec:" + cardTriggers[0]
								+ cardTriggers[1] + cardTriggers[2]
								+ cardTriggers[3]);

						if (cardTriggers[0] == 3 || cardTriggers[1] == 3
								|| cardTriggers[2] == 3 || cardTriggers[3] == 3
								|| cardTriggers[0] == 13
								|| cardTriggers[1] == 13
								|| cardTriggers[2] == 13
								|| cardTriggers[3] == 13
								|| cardTriggers[0] == 4 || cardTriggers[1] == 4
								|| cardTriggers[2] == 4 || cardTriggers[3] == 4) {
							// At karma 5 or more, heroes below level 20 lose 5. At -5 or less,
							// karma drops 5 further and is floored at -100. Values from -4 to 4
							// stay as they are.
							if ((gameState.alignment2 >= 5) && (gameState.actionCount < 20)) {
								gameState.alignment2 = gameState.alignment2 - 5;
							}
							if ((gameState.alignment2 <= -5)) {
								gameState.alignment2 = gameState.alignment2 - 5;
							}
							if (gameState.alignment2 < -100) {
								gameState.alignment2 = -100;
							}
							messageText.setText("Civilian");
							if ((gameState.alignment2 >= 5) && (gameState.actionCount < 20)) {
								rewardText.setText("Lost 5 Karma");
							}
							if (gameState.alignment2 < 5) {
								rewardText.setText("5 Karma");
							}
							messageText.setVisibility(View.VISIBLE);
						}
					}
				}

				// A disarmed trap records its dead image, slides off the table and grants
				// experience on the same rule as monsters. The reward text is shown only below
				// adventure 9.
				if (currentCard.category.contains("traps")) {

					String nextImageTrap = currentCard.imageName + "_dead";
					resourceId = drawableId(appContext, nextImageTrap);
					Log.d("blah", currentCard.imageName + "_dead " + resourceId);
					if (resourceId > 0) {

						enemySlotViews[activeCard].setImageResource(resourceId);
						enemySlotViews[activeCard].setVisibility(0);

						battleRecord.images[activeCard] = nextImageTrap;

						tableGlow.setVisibility(View.INVISIBLE);
						tableHalo.setVisibility(View.INVISIBLE);
						tableShadow.setVisibility(View.INVISIBLE);

					}

					String trapAnimImg = currentCard.imageName + "_anim";
					drawableId(appContext, trapAnimImg);

					currentCard.animateWithEmphasis(mTranslate1, tableCardTitle,
							tableCardSubtitle, tableCardStats, tableCardImage,
							tableCardFrame, tableCardBackground, tableCardIcon,
							tableCardBadge, tableCardPower, true,
							tableCardBorder, tableCardFrame);

					if (adventureNr >= 9) {
						resultValue = 0;
					} else {
						if (gameState.bitsCount > 0) {
							resultValue = gameState.addPowerWithAnimation(
									currentCard.baseValue, expBar,
									heartDisappear1, soundPool, false);
						} else {
							resultValue = gameState.addPowerWithAnimation(
									currentCard.baseValue2, expBar,
									heartDisappear1, soundPool, false);
						}
					}

					gameState.showCharacterCard(heroPortrait, heroFrame, heroIcon,
							heroNameText, heroClassText, heroLevelText,
							heroHpText, heroGoldText, heroKarmaText,
							heroExpText, heroAttackText, heroDefenseText,
							heroMagicText, heroSpeedText, heroLuckText,
							heroTurnText, heroStatusText, heartText,
							heroBadge, heroTitleText, heroAvatar, true,
							alignmentIcon, heroPointsText);
					rewardText.setText(resultValue + " EXP");
					if ((adventureNr < 9)) {// no exp gained in roam mode
						rewardText.startAnimation(scaleUp1B);
					}
					if ((adventureNr < 9)) {
						rewardText.setVisibility(View.VISIBLE);
					}

				}

				if (currentCard.category.contains("treasures")) {
					if (soundEnabled) {
						soundPool.play(soundCoins, (float) 0.1, (float) 0.1, 0,
								0, 1f);
					}
					// Treasure adds the gold parsed from the effect text. resultValue then builds
					// the extra gold shown after the "+".
					gameState.gold += parseDigits(currentCard.effect);
					resultValue = 0;
					// An equipped card with a gold trait sets the extra to the effect times the
					// trait's number, divided by 100 with truncation. If several cards match, the
					// last one wins. For example, 40 gold with 25 gives 10.
					for (int y = 0; y < gameState.cards.length; y++) {
						if (gameState.cards[y].subtitle.contains("gold")
								& gameState.cards[y].animate == 1) {
							resultValue = ((int) ((parseDigits(currentCard.effect)) * (parseDigits(gameState.cards[y].subtitle)))) / 100;
						}
					}

					// Every card with amount at least 1 adds to the extra: 25% of the gold for
					// heroBonus 8 and 50% for legendBonus 8, each truncated. For example, 30 gold
					// with one hero card adds 7.
					for (int y = 0; y < gameState.cards.length; y++)
					{
						if (gameState.cards[y].heroBonus == 8
								&& (gameState.cards[y].level >= 1)) {
							resultValue = (resultValue == 0) ? ((parseDigits(currentCard.effect) * 25) / 100)
									: resultValue
											+ ((parseDigits(currentCard.effect) * 25) / 100);
						}
						if (gameState.cards[y].legendaryBonus == 8
								&& (gameState.cards[y].level >= 1)) {
							resultValue = (resultValue == 0) ? ((parseDigits(currentCard.effect) * 50) / 100)
									: resultValue
											+ ((parseDigits(currentCard.effect) * 50) / 100);
						}
					}

					if (resultValue == 0)
						goldText.setText(parseDigits(currentCard.effect) + " GP");

					// The extra is credited only here, after the label has been built from it.
					if (resultValue != 0) {
						goldText.setText(parseDigits(currentCard.effect) + "+"
								+ resultValue + " GP");
						gameState.gold += resultValue;
					}
					goldText.startAnimation(scaleUp1B);
					goldText.setVisibility(View.VISIBLE);

					currentCard.animateWithEmphasis(cardShakeAndDisappear,
							tableCardTitle, tableCardSubtitle, tableCardStats,
							tableCardImage, tableCardFrame,
							tableCardBackground, tableCardIcon,
							tableCardBadge, tableCardPower, true,
							tableCardBorder, tableCardFrame);

					gameState.showCharacterCard(heroPortrait, heroFrame, heroIcon,
							heroNameText, heroClassText, heroLevelText,
							heroHpText, heroGoldText, heroKarmaText,
							heroExpText, heroAttackText, heroDefenseText,
							heroMagicText, heroSpeedText, heroLuckText,
							heroTurnText, heroStatusText, heartText,
							heroBadge, heroTitleText, heroAvatar, true,
							alignmentIcon, heroPointsText);

					// Quest items are counted, and quest 4 is finished when questCount(4) is above
					// 0.
					if (currentCard.subtitle.contains("QUEST ITEM")) {
						gameState.intelligence++;
						if (gameState.unlockAchievement(4) > 0) {
							gameState.showAchievementDialog(4, soundPool);
						}
					}

					currentCard.hideAndReset(tableCardTitle,
							tableCardSubtitle, tableCardStats, tableCardImage,
							tableCardFrame, tableCardBackground, tableCardIcon,
							tableCardBadge, tableCardPower, tableCardBorder,
							tableCardFrame);
				}

				if (currentCard.category.contains("encounter")) {

					currentCard.animateWithEmphasis(mTranslate1, tableCardTitle,
							tableCardSubtitle, tableCardStats, tableCardImage,
							tableCardFrame, tableCardBackground, tableCardIcon,
							tableCardBadge, tableCardPower, true,
							tableCardBorder, tableCardFrame);

					bonusValue = 0;
					statusText = "";

					String nextImageEncounter = currentCard.imageName + "_dead";
					resourceId = drawableId(appContext, nextImageEncounter);
					Log.d("blah", currentCard.imageName + "_dead " + resourceId);
					if (resourceId > 0) {

						enemySlotViews[activeCard].setImageResource(resourceId);
						enemySlotViews[activeCard].setVisibility(0);

						battleRecord.images[activeCard] = nextImageEncounter;

						tableGlow.setVisibility(View.INVISIBLE);
						tableHalo.setVisibility(View.INVISIBLE);
						tableShadow.setVisibility(View.INVISIBLE);

					}

					// Each encounter effect sets a karma change of plus or minus 20, doubled to 40
					// when devotion is above 0, along with a status line. The checks run in order,
					// so text that matches several of them keeps the last match.
					if (currentCard.effect.contains("Pray +chaos")) {

						bonusValue = -20;
						if (gameState.campSlot > 0)
							bonusValue = -40;
						statusText = "Prayers heard";
					}

					if (currentCard.effect.contains("Pray +law")) {

						bonusValue = 20;
						if (gameState.campSlot > 0)
							bonusValue = 40;
						statusText = "Prayers heard";
					}
					if (currentCard.effect.contains("Bury")) {

						bonusValue = 20;
						if (gameState.campSlot > 0)
							bonusValue = 40;

						statusText = "Buried corpse";
					}
					if (currentCard.effect.contains("Kill it")) {

						bonusValue = 20;
						if (gameState.campSlot > 0)
							bonusValue = 40;

						statusText = "Released it";
					}

					if (currentCard.effect.contains("Drink")) {

						bonusValue = -20;
						if (gameState.campSlot > 0)
							bonusValue = -40;

						statusText = "Aaahhh";
					}

					if (currentCard.effect.contains("Heal")) {

						bonusValue = 20;
						if (gameState.campSlot > 0)
							bonusValue = 40;

						statusText = "Healed him";
					}

					// The cost comes from "10" or "50" in the effect text, and 50 wins if both
					// appear. Without enough gold nothing is paid and karma is not changed. For
					// example, 30 gold against a cost of 50 shows "Gold missing".
					if (currentCard.effect.contains("Pay")) {
						if (currentCard.effect.contains("10"))
							resultValue = -10;
						if (currentCard.effect.contains("50"))
							resultValue = -50;

						bonusValue = 20;
						if (gameState.campSlot > 0)
							bonusValue = 40;

						if (gameState.gold >= -resultValue) {
							gameState.gold += resultValue;
							statusText = resultValue + "gp";
						} else {
							statusText = "Gold missing";
							bonusValue = 0;
						}
					}
					if (currentCard.effect.contains("Kill him +chaos")) {

						bonusValue = -20;
						if (gameState.campSlot > 0)
							bonusValue = -40;

						statusText = "Found 50 gp";
						gameState.gold += 50;
					}

					if (currentCard.effect.contains("Kill him +law")) {
						bonusValue = 20;
						if (gameState.campSlot > 0)
							bonusValue = 40;

						statusText = "Found 10 gp";
						gameState.gold += 10;
					}

					if (currentCard.effect.contains("Destroy +law")) {
						bonusValue = 20;
						if (gameState.campSlot > 0)
							bonusValue = 40;

						statusText = "Found 20 gp";
						gameState.gold += 20;
					}

					if (currentCard.effect.contains("Obey +chaos")) {

						bonusValue = -20;
						if (gameState.campSlot > 0)
							bonusValue = -40;

						statusText = "blessed";
					}

					// the chosen god cancels karma of the opposite alignment
					if (gameState.alignment.toLowerCase().contains("chaos")
							&& bonusValue > 0) {

						rewardText.setText("0 Karma");
						statusText = "God of Chaos intervened.";
						bonusValue = 0;

					}
					if (gameState.alignment.toLowerCase().contains("mutation")
							&& bonusValue > 0) {

						rewardText.setText("0 Karma");
						statusText = "God of Mutation intervened.";
						bonusValue = 0;

					}
					if (gameState.alignment.toLowerCase().contains("light")
							&& bonusValue < 0) {

						rewardText.setText("0 Karma");
						statusText = "God of Light intervened.";
						bonusValue = 0;

					}
					if (gameState.alignment.toLowerCase().contains("life")
							&& bonusValue < 0) {

						rewardText.setText("0 Karma");
						statusText = "God of Life intervened.";
						bonusValue = 0;

					}
					gameState.alignment2 += bonusValue;
					if (gameState.alignment2 > 100) {
						gameState.alignment2 = 100;
					}
					if (gameState.alignment2 < -100) {
						gameState.alignment2 = -100;
					}
					gameState.showCharacterCard(heroPortrait, heroFrame, heroIcon,
							heroNameText, heroClassText, heroLevelText,
							heroHpText, heroGoldText, heroKarmaText,
							heroExpText, heroAttackText, heroDefenseText,
							heroMagicText, heroSpeedText, heroLuckText,
							heroTurnText, heroStatusText, heartText,
							heroBadge, heroTitleText, heroAvatar, true,
							alignmentIcon, heroPointsText);

					// The wording depends on the sign of the karma after the change. Moving toward
					// the hero's current side reads as a gain. For example, karma -30 with +20
					// becomes -10 and is worded as a loss of 20.
					if ((((gameState.alignment2 >= 0) & (bonusValue < 0)))) {
						rewardText.setText("Lost" + -bonusValue + " Karma");
					}

					if ((((gameState.alignment2 >= -5) & (bonusValue > 0)))) {
						rewardText.setText("+" + bonusValue + " Karma");
					}
					else if ((((gameState.alignment2 < -5) & (bonusValue > 0)))) {
						rewardText.setText("Lost" + bonusValue + " Karma");
					}

					if ((((gameState.alignment2 < 0) & (bonusValue < 0)))) {
						rewardText.setText("+" + -bonusValue + " Karma");
					}
					// The animated law or chaos icon follows the sign of karma, and it replaces
					// the static alignment icon while it plays. Its background must be an
					// AnimationDrawable for the cast below.
					if (gameState.alignment2 >= 0)
						this.karmaAnimIcon
								.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.icon_law_anim);
					if (gameState.alignment2 < 0)
						this.karmaAnimIcon
								.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.icon_chaos_anim);

					this.karmaAnimIcon.setVisibility(View.VISIBLE);

					alignmentIcon.setVisibility(View.INVISIBLE);
					((AnimationDrawable) this.karmaAnimIcon.getBackground())
							.start();

					messageText.setVisibility(View.VISIBLE);
					messageText.setText(statusText);
					rewardText.startAnimation(scaleUp1B);
					rewardText.setVisibility(View.VISIBLE);

				}

				// resourceId holds the last dead-image lookup. A 0 means no dead image was applied
				// this turn, so the table effects are hidden here instead.
				if (resourceId == 0) {
					tableGlow.setVisibility(View.INVISIBLE);
					tableHalo.setVisibility(View.INVISIBLE);
					tableShadow.setVisibility(View.INVISIBLE);
				}
				tableSpark.setVisibility(View.INVISIBLE);
				tableFlare.setVisibility(View.INVISIBLE);
			}

			// The target shown is the card's power, or its heroicPower for heroic heroes. Single
			// digits get a trailing space, so 7 shows as "7 ". Values above 99 use 14 dip text
			// instead of 18.
			targetValue = currentCard.baseValue2;
			if (gameState.bitsCount > 0)
				targetValue = currentCard.baseValue;

			this.tableCardPower.setText("" + targetValue);
			targetValueText.setText("" + targetValue);
			if (targetValue < 10)
				this.tableCardPower.setText((targetValue + " "));
			this.tableCardPower.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					(targetValue > 99 ? 14 : 18));
			rollValueText.setText("" + diceRoll);
			if (diceRoll < 10)
				rollValueText.setText((diceRoll + " "));
			rollValueText.setVisibility(View.VISIBLE);

			// When the hero is dead, only the button at index 1 is left enabled.
			if (gameState.energy <= 0)// game over
			{
				levelStats[2] = 0;
				levelStats[1] = 1;
				levelStats[0] = 0;
				updateButtonState(levelStats);
			}
		}
	}
}
