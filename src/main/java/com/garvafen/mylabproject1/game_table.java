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

/**
 * Most fields are package-private or private instance fields with no getters, so all state is
 * shared through direct field access on the single Activity instance. Fields left out of the
 * constructor take Java defaults: null for objects, 0 for numbers and false for booleans.
 */
public class game_table extends Activity {
    private ImageView tableImage1;
    private ImageView tableImage2;
    private ImageView tableImage3;
    private ImageView tableImage4;
    private ImageView tableImage5;
    Button tableButton1;
    private ImageView tableImage6;
    private TextView tableText1;
    private ImageView tableImage7;
    private ImageView tableImage8;
    private TextView tableText2;
    Button tableButton2;
    AnimationDrawable tableAnimation1;
    private ImageView tableImage9;
    private ImageView tableImage10;
    private ImageView tableImage11;
    private ImageView tableImage12;
    Button tableButton3;
    private ImageView tableImage13;
    private TextView tableText3;
    private ImageView tableImage14;
    private ImageView tableImage15;
    private ImageView tableImage16;
    Button tableButton4;
    private ImageView tableImage17;
    private TextView tableText4;
    private ImageView tableImage18;
    private ImageView tableImage19;
    public ImageView tableImage20;
    private ImageView tableImage21;
    private TextView tableText5;
    private TextView tableText6;
    private ImageView tableImage22;
    private ImageView tableImage23;
    public ImageView tableImage24;
    Button tableButton5;
    private TextView tableText7;
    private ImageView tableImage25;
    private ImageView tableImage26;
    private ImageView tableImage27;
    Button tableButton6;
    private ImageView tableImage28;
    private ImageView tableImage29;
    private ImageView tableImage30;
    AnimationDrawable tableAnimation2;
    private ImageView cardActionImage3;
    private ImageView tableImage31;
    private ImageView tableImage32;
    private ImageView tableImage33;
    AnimationDrawable tableAnimation3;
    private TextView tableText8;
    private ImageView tableImage34;
    private ImageView tableImage35;
    AnimationDrawable tableAnimation4;
    AnimationDrawable tableAnimation5;
    private TextView tableText9;
    private ImageView tableImage36;
    private ImageView tableImage37;
    TextView tableText10;
    AnimationDrawable tableAnimation6;
    private TextView tableText11;
    private ImageView tableImage38;
    private ImageView tableImage39;
    private ImageView tableImage40;
    AnimationDrawable tableAnimation7;
    private ImageView tableImage41;
    private ImageView tableImage42;
    private ImageView tableImage43;
    private ImageView tableImage44;
    private ImageView tableImage45;
    private ImageView tableImage46;
    private ImageView tableImage47;
    private ImageView tableImage48;
    private ImageView tableImage49;
    private ImageView tableImage50;
    private ImageView tableImage51;
    private String tableString1;
    private ImageView tableImage52;
    private ImageView tableImage53;
    private ImageView tableImage54;
    private ImageView tableImage55;
    private ImageView tableImage56;
    private ImageView tableImage57;
    private ImageView tableImage58;
    private ImageView tableImage59;
    int tableValue1;
    private ImageView tableImage60;
    AnimationDrawable tableAnimation8;
    private ImageView tableImage61;
    private ImageView tableImage62;
    int tableValue2;
    private ImageView tableImage63;
    private ImageView tableImage64;
    private TextView tableText12;
    private ImageView tableImage65;
    private ImageView tableImage66;
    private ImageView tableImage67;
    private ImageView tableImage68;
    private TextView tableText13;
    private ImageView tableImage69;
    private TextView tableText14;
    private ImageView tableImage70;
    SharedPreferences preferences;
    private TextView tableText15;
    private ImageView tableImage71;
    private ImageView tableImage72;
    private TextView tableText16;
    private ImageView tableImage73;
    SoundPool soundPool;
    private TextView tableText17;
    private TextView tableText18;
    private ImageView tableImage74;
    private TextView tableText19;
    private ImageView tableImage75;
    private int tableValue3;
    private ImageView tableImage76;
    private ImageView tableImage77;
    private ImageView tableImage78;
    private ImageView tableImage79;
    private ImageView tableImage80;
    private int tableValue4;
    private ImageView cardActionImage4;
    private ImageView tableImage81;
    private ImageView tableImage82;
    private ImageView tableImage83;
    private ImageView tableImage84;
    private int tableValue5;
    private TextView tableText20;
    private TextView tableText21;
    private ImageView tableImage85;
    private ImageView tableImage86;
    private ImageView tableImage87;
    private int tableValue6;
    private TextView tableText22;
    private TextView tableText23;
    private ImageView tableImage88;
    private ImageView tableImage89;
    private ImageView tableImage90;
    int tableValue7;
    private TextView tableText24;
    private TextView tableText25;
    private ImageView tableImage91;
    private ImageView tableImage92;
    private ImageView tableImage93;
    int tableValue8;
    Animation viewAnimation1;
    private ImageView tableImage94;
    private TextView tableText26;
    private ImageView tableImage95;
    private ImageView tableImage96;
    private ImageView tableImage97;
    private int tableValue9;
    TablePlayer player;
    BoardState boardState;
    private ImageView tableImage98;
    private ImageView tableImage99;
    private ImageView tableImage100;
    private ImageView tableImage101;
    private int tableValue10;
    TablePlayer opponent;
    TableDeck tableDeck;
    private ImageView tableImage102;
    private ImageView tableImage103;
    private ImageView tableImage104;
    private ImageView tableImage105;
    private ImageView tableImage106;
    private int tableValue11;
    TableLogic tableLogic;
    private ImageView cardActionImage1;
    private ImageView tableImage107;
    private ImageView tableImage108;
    private ImageView tableImage109;
    private ImageView tableImage110;
    private ImageView tableImage111;
    private int tableValue12;
    private TextView tableText27;
    private ImageView tableImage112;
    private ImageView tableImage113;
    private ImageView tableImage114;
    private ImageView tableImage115;
    private ImageView tableImage116;
    private int tableValue13;
    private TextView tableText28;
    AnimationDrawable tableAnimation9;
    private ImageView tableImage117;
    private ImageView tableImage118;
    private ImageView tableImage119;
    private ImageView tableImage120;
    private int tableValue14;
    TableEffects tableEffects;
    private TextView tableText29;
    private ImageView tableImage121;
    private ImageView tableImage122;
    private TextView tableText30;
    private TextView tableText31;
    private ImageView tableImage123;
    private int tableValue15;
    View tableView;
    private ImageView tableImage124;
    private ImageView tableImage125;
    private ImageView tableImage126;
    private ImageView tableImage127;
    private TextView tableText32;
    private ImageView tableImage128;
    private int tableValue16;
    TableDialog tableDialog;
    private ImageView tableImage129;
    private TextView tableText33;
    private ImageView tableImage130;
    private TextView tableText34;
    private TextView tableText35;
    private TextView tableText36;
    private int tableValue17;
    private ImageView tableImage131;
    private TextView tableText37;
    private ImageView tableImage132;
    private ImageView tableImage133;
    private TextView tableText38;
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
    TableSound tableSound;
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
    TableScore tableScore;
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
    private ImageView cardActionImage2;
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
    final Handler handler = new Handler();
    int counter;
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
    float[] tilePositions;
    int playerRow;
    boolean idle;
    int[] cardImageA;
    int[] cardImageB;
    int randomRoll;
    boolean battleOngoing;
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
    long tableTime1;
    long tableTime2;
    long tableTime3;
    int tableValue25;
    int tableValue26;
    boolean soundEnabled;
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
    private ImageView[] enemySlotsLeft;
    ImageView[] cardImages;
    int tableValue30;
    private ImageView[] boardImages;
    private ImageView[] markerImages;
    private ImageView[] kicons;
    private TextView[] boardTexts;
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
        tilePositions = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        playerRow = 4;
        idle = false;
        // cardImageA, cardImageB and cardSlotValues each hold four ints, matching the four card
        // slots that updateCardIcons handles.
        cardImageA = new int[]{0, 0, 0, 0};
        cardImageB = new int[]{0, 0, 0, 0};
        randomRoll = 0;
        battleOngoing = false;
        tooltipsOn = true;
        showHint = true;
        autoBattle = false;
        autoDialog = false;
        autoStopRequested = false;
        Boolean.valueOf(true);
        tileTypes = new int[]{1, 1, 1, 0, 0, 3, 3, 3, 1, 1, 1, 0, -1, 3, 3, 3};
        tileFlags = new int[]{0, 0, 1};
        tableValue20 = 0;
        tableValue21 = 0;
        tableValue22 = 0;
        tableValue23 = 0;
        tableValue24 = 0;
        tableTime1 = 0L;
        tableTime2 = 0L;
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
        Boolean.valueOf(false);
        new Region(0, 0, 200, 600);
        tableValue29 = 0;
        paused = false;
        // Arrays are allocated at fixed sizes (50, 10, 6, 15, 5); their entries are null until
        // filled, and an index at or past the size throws ArrayIndexOutOfBoundsException.
        FrontLeft = new ImageView[50];
        BackLeft = new ImageView[50];
        enemySlotsLeft = new ImageView[50];
        cardImages = new ImageView[10];
        tableValue30 = 1;
        boardImages = new ImageView[6];
        markerImages = new ImageView[15];
        kicons = new ImageView[10];
        boardTexts = new TextView[6];
        backImages = new ImageView[5];
        frontImages = new ImageView[5];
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
        Boolean.valueOf(false);
        Boolean.valueOf(false);
        actionStatus = 0;
        tableString3 = "";
    }

    // Sets the use/discard state image of card slot 1-4 and hides the given icon.
    public int updateCardIcons(ImageView slotIcon, int linkStack) {

        for (int i = 0; i < player.cards.length; i++){
            int cardLevel = player.cards[i].level;
        }

        // linkStack is one-based: the value n reads player.cards[n - 1] and writes cardActionImage
        // n, so 3 reads player.cards[2] and sets cardActionImage3. Values outside 1 to 4 match no
        // branch and only hide slotIcon.
        if (linkStack == 1) {
            // difficulty 0 selects the unscaled drawables; any other value, negative ones
            // included, selects the scaled variants.
            if (difficulty == 0) {
                if (player.cards[linkStack - 1].animate == 1) {
                    cardActionImage1.setImageResource(R.drawable.card_use_active_on);
                }
                // The two checks are independent, so when animate and animateAlt are both 1 the
                // discard image, set second, is the one left showing. When neither is 1, the
                // slot's image stays as it was.
                if (player.cards[linkStack - 1].animateAlt == 1) {
                    cardActionImage1.setImageResource(R.drawable.card_discard_active_on);
                }
            } else {
                if (player.cards[linkStack - 1].animate == 1) {
                    cardActionImage1.setImageResource(R.drawable.card_use_active_scaled_on);
                }
                if (player.cards[linkStack - 1].animateAlt == 1) {
                    cardActionImage1.setImageResource(R.drawable.card_discard_active_scaled_on);
                }
            }
        }

        if (linkStack == 2) {
            if (difficulty == 0) {
                if (player.cards[linkStack - 1].animate == 1) {
                    cardActionImage2.setImageResource(R.drawable.card_use_active_on);
                }
                if (player.cards[linkStack - 1].animateAlt == 1) {
                    cardActionImage2.setImageResource(R.drawable.card_discard_active_on);
                }
            } else {
                if (player.cards[linkStack - 1].animate == 1) {
                    cardActionImage2.setImageResource(R.drawable.card_use_active_scaled_on);
                }
                if (player.cards[linkStack - 1].animateAlt == 1) {
                    cardActionImage2.setImageResource(R.drawable.card_discard_active_scaled_on);
                }
            }
        }

        if (linkStack == 3) {
            if (difficulty == 0) {
                if (player.cards[linkStack - 1].animate == 1) {
                    cardActionImage3.setImageResource(R.drawable.card_use_active_on);
                }
                if (player.cards[linkStack - 1].animateAlt == 1) {
                    cardActionImage3.setImageResource(R.drawable.card_discard_active_on);
                }
            } else {
                if (player.cards[linkStack - 1].animate == 1) {
                    cardActionImage3.setImageResource(R.drawable.card_use_active_scaled_on);
                }
                if (player.cards[linkStack - 1].animateAlt == 1) {
                    cardActionImage3.setImageResource(R.drawable.card_discard_active_scaled_on);
                }
            }
        }

        if (linkStack == 4) {
            if (difficulty == 0) {
                if (player.cards[linkStack - 1].animate == 1) {
                    cardActionImage4.setImageResource(R.drawable.card_use_active_on);
                }
                if (player.cards[linkStack - 1].animateAlt == 1) {
                    cardActionImage4.setImageResource(R.drawable.card_discard_active_on);
                }
            } else {
                if (player.cards[linkStack - 1].animate == 1) {
                    cardActionImage4.setImageResource(R.drawable.card_use_active_scaled_on);
                }
                if (player.cards[linkStack - 1].animateAlt == 1) {
                    cardActionImage4.setImageResource(R.drawable.card_discard_active_scaled_on);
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
}
