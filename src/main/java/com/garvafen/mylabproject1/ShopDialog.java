package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Not a Dialog subclass: the constructor builds and shows its own Dialog. The anonymous listeners
 * it installs capture this object, which keeps its fields alive and shared between the handlers
 * for as long as the dialog's views hold those listeners.
 */
public class ShopDialog {

    /**
     * Context used for views, resources, preferences, sound loading and for constructing
     * CharacterData. Every dialog here is created from it, so it must be one that can host a
     * Dialog window.
     */
    Context context;
    /**
     * Card catalogue for all six categories, plus their Lvl50 and Lvl100 variants and the
     * lockedItems placeholders. selectCard writes element and awakenLevel into these entries in
     * place, so those values stay on the stock cards for as long as this shop exists.
     */
    ItemLoader shopStock;
    /**
     * player is the buyer whose gold, deck, counters and unlock strings this class changes and
     * saves. heroOne and heroTwo are rebuilt by checkSkillRequirement each time a hero-gated card
     * is checked, so they only hold the heroes of the last such card.
     */
    CharacterData player,heroOne,heroTwo;
    /**
     * Nothing in this class assigns tabIndex, so the tabIndex*5 argument given to every bindCard
     * call here evaluates to 0, the same value showFindCardDialog passes literally.
     */
    int tabIndex=0;
    /**
     * Active category: 0 weapons, 1 spells, 2 armors, 3 shields, 4 items, 5 allies. The six menu
     * buttons, selectCard, the buy handler and updateEraLabel all use this numbering, so a new
     * category needs a branch in each of them.
     */
    int categoryIndex;
    /**
     * Absolute index of the chosen card within the current category array (0..59), not its
     * position on the visible page. selectCard clamps it to the category length, and
     * refreshSlotImages compares it with tile index plus the era offset to draw the pressed tile.
     */
    int selectedIndex;
    /**
     * Scroll position 0..23, set by the arrow buttons and by the delayed bookIndex jump.
     * getSlotOffset, getVisibleSlotCount, refreshSlotImages and showPage all derive the shown
     * 25-slot window from it.
     */
    int eraIndex = 0;
    /**
     * Preview card views reused by every selection. bindCard fills them, and locked or upgraded
     * cards are bound over these same views rather than into separate ones.
     */
    private ImageView cardFrame,playerOrbImage,magicImage,cardUpperImage,cardUpperAwakeningImage,cardAnimImage,cardPictureImage,cardInfoImage,cardInfoImage2,cardInfoImage3,lvl50OrbImage,lvl100OrbImage,setBonusImage,playerLegendImage;
    private TextView cardNameText,cardUseText,cardDiscardText,cardValueText,eraText,infoText,infoDiscountText,infoPurchaseText,priceText,skillAvailableText;
    private TextView skillLabel;
    Button exitButton,buyButton;
    private Button scrollDownButton,scrollUpButton;
    /**
     * Lock code from the latest selectCard; the buy handler sells only while it is 0. Values below
     * 20 stand for hidden, level, hero or book locks. 20 to 25 stand for a missing element or
     * skill.
     */
    int skillRequired=0;
    /**
     * Code from the startup check of weapons[0]. It only decides whether skillAvailableText starts
     * visible; later selections write skillRequired instead.
     */
    int skillCode;
    private ImageButton menuButton1,menuButton2,menuButton3,menuButton4,menuButton5,menuButton6,magicButton1,magicButton2,magicButton3,magicButton4,magicButton5;
    /**
     * Chosen element for previews and purchases: 0 none, 1 earth, 2 death, 3 fire, 4 ice, as
     * mapped to magicStyle in selectCard. The magic buttons set it together with extraCost.
     */
    int magicMenuIndex=0;
    /**
     * Guild offer code from the caller. The hundreds band picks the guild (101..199 Horse,
     * 201..299 Lion, 301..399 Wolf, 401..499 Dragon) and the remainder picks the discount tier. 0
     * or less means no guild offer.
     */
    int guildCode=0;
    private SoundPool soundPool;
    /**
     * Both ids come from the same raw sound, so they differ only in which handlers use them. press
     * is used by the orbs, magic and category buttons; click by scroll, buy, exit and set-bonus.
     */
    private int pressSoundId,clickSoundId;
    SharedPreferences prefs;
    /**
     * Price of the selected card including extraCost. selectCard sets it, and the constructor sets
     * it once without the surcharge. The buy handler compares it with player.gold and subtracts
     * it.
     */
    int cardPrice;
    /**
     * Text for the discount line. It stays empty without a guild offer, names the guild when the
     * player is not a member, and reads Discount for members.
     */
    String discountLabel="";
    /**
     * Element surcharge in gold that selectCard adds to cardPrice: 0 with no element, 1000 for any
     * of the four elements.
     */
    int extraCost=0;
    /**
     * Gold per squared level step: price = pricePerLevel * (baseValue2 + 1)^2. It is 10 without a
     * discount and 9 down to 5 for guild members, which is why the discount display tests for
     * values below 10.
     */
    int pricePerLevel=10;
    Typeface magicTypeface;
    /**
     * Per-slot flag written by markHiddenSlot, where 1 means the card last drawn at that index is
     * still hidden. checkSkillRequirement reads it, and a 1 there overrides every other code. Only
     * indices 0..59 are used.
     */
    int hiddenFlags[]=new int[100];
    Random random = new Random();
    /**
     * These arrays hold 100 entries, but only 0..59 are bound to views and every loop in this
     * class stops at 59. An index from 60 on would reach a null entry.
     */
    ImageView[] cardSlotImages = new ImageView[100];
    ImageView[] itemMenuImages = new ImageView[100];
    ImageView[] lockImages = new ImageView[100];
    /**
     * Source of alignment spaces for the price lists. The price loops take at most 7 characters
     * from it, which is the case of a one-digit price.
     */
    String padding = "                             ";
    /**
     * Time of the last accepted buy click in milliseconds. Only accepted clicks update it, so the
     * 1000 ms window counts from the last click that passed the debounce.
     */
    long lastClickTime = 0;


    /**
     * Builds the whole shop in order: loads stock, looks up views, applies the guild discount to
     * pricePerLevel before any price is computed, builds the price lists, installs all listeners,
     * then shows the dialog and selects weapons at era 0. It creates Handlers without arguments,
     * so it must run on a thread with a Looper, normally the UI thread.
     */
    public ShopDialog(Context contextReceived, CharacterData playerReceived, int guildCodeReceived) {

        context=contextReceived;
        player = playerReceived;
        guildCode=guildCodeReceived;

        // The catalogue is loaded before any view work because the price lists, the first preview
        // and the slot thumbnails all index into it. Every category array needs at least one card,
        // since index 0 is bound right away and selectCard clamps to length-1.
        shopStock = new ItemLoader(context);

        // Declared final because the exit listener's anonymous class captures it to dismiss it;
        // the shop keeps no field for this dialog.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_shop);
        // Outside touches do not close the shop; the exit button is the handler that both
        // dismisses the dialog and releases soundPool.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout artwork define the visible shape instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Animation buttonAnimationShrink = AnimationUtils.loadAnimation(context, R.anim.shrink);
        Animation buttonAnimationGrow = AnimationUtils.loadAnimation(context, R.anim.grow);
        Animation anim2 = AnimationUtils.loadAnimation(context, R.anim.fade_in_slow);


        // The default preferences hold the sound flag that every handler checks. A missing key
        // counts as true, so sound is on until the user turns it off.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Up to 30 overlapping streams. SoundPool loads asynchronously, so a play issued before
        // loading finishes is silent rather than an error.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(30)
                .build();
        pressSoundId = soundPool.load(context, R.raw.button15, 1);
        clickSoundId = soundPool.load(context, R.raw.button15, 1);

        // IMAGES
        cardFrame = (ImageView) dialog.findViewById(R.id.imageCard1);
        cardNameText = (TextView) dialog.findViewById(R.id.textCard1Name);
        cardUseText = (TextView) dialog.findViewById(R.id.textCard1Use);
        cardDiscardText = (TextView) dialog.findViewById(R.id.textCard1Discard);
        cardPictureImage = (ImageView) dialog.findViewById(R.id.imageCard1Image);
        cardUpperImage = (ImageView) dialog.findViewById(R.id.imageCard1Upper);
        cardUpperAwakeningImage = (ImageView) dialog.findViewById(R.id.imageCard1UpperAwakening);
        magicImage = (ImageView) dialog.findViewById(R.id.magic1);
        cardAnimImage = (ImageView) dialog.findViewById(R.id.imageCard1ImageAnimation);
        // The animation view starts empty and hidden. playCardAnimation keeps it hidden and shows
        // the static picture instead on every selection.
        cardAnimImage.setBackgroundResource(R.drawable.empty);
        cardAnimImage.setVisibility(View.INVISIBLE);
        playerOrbImage = (ImageView) dialog.findViewById(R.id.playerOrb1);
        cardValueText = (TextView) dialog.findViewById(R.id.playerCardValueText1);
        playerLegendImage = (ImageView) dialog.findViewById(R.id.playerLegend1);
        cardInfoImage = (ImageView) dialog.findViewById(R.id.imageCard1Info);
        cardInfoImage2 = (ImageView) dialog.findViewById(R.id.imageCard1Info2);
        cardInfoImage3 = (ImageView) dialog.findViewById(R.id.imageCard1Info3);

        // value lists per category
        final ArrayList<String> weaponsArrayValues = new ArrayList<String>();
        // One list per category holds the formatted price lines, in the same order as the stock
        // arrays. Two fixed lists hold the category names and element choices.
        final ArrayList<String> spellsArrayValues = new ArrayList<String>();
        final ArrayList<String> itemsArrayValues = new ArrayList<String>();
        final ArrayList<String> shieldsArrayValues = new ArrayList<String>();
        final ArrayList<String> armorsArrayValues = new ArrayList<String>();
        final ArrayList<String> alliesArrayValues = new ArrayList<String>();
        final ArrayList<String> categoryArrayValues = new ArrayList<String>();
        final ArrayList<String> magicArrayValues = new ArrayList<String>();

        // init 60 slots for shop items
        cardSlotImages[0] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent1);
        // Slot views are stored so that cardSlotImages[i] uses layout id number i+1. selectCard,
        // showPage and the slot click listeners all rely on index i meaning the stock card at
        // index i of the current category.
        cardSlotImages[1] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent2);
        cardSlotImages[2] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent3);
        cardSlotImages[3] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent4);
        cardSlotImages[4] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent5);
        cardSlotImages[5] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent6);
        cardSlotImages[6] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent7);
        cardSlotImages[7] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent8);
        cardSlotImages[8] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent9);
        cardSlotImages[9] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent10);
        cardSlotImages[10] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent11);
        cardSlotImages[11] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent12);
        cardSlotImages[12] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent13);
        cardSlotImages[13] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent14);
        cardSlotImages[14] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent15);
        cardSlotImages[15] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent16);
        cardSlotImages[16] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent17);
        cardSlotImages[17] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent18);
        cardSlotImages[18] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent19);
        cardSlotImages[19] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent20);
        cardSlotImages[20] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent21);
        cardSlotImages[21] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent22);
        cardSlotImages[22] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent23);
        cardSlotImages[23] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent24);
        cardSlotImages[24] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent25);
        cardSlotImages[25] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent26);
        cardSlotImages[26] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent27);
        cardSlotImages[27] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent28);
        cardSlotImages[28] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent29);
        cardSlotImages[29] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent30);
        cardSlotImages[30] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent31);
        cardSlotImages[31] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent32);
        cardSlotImages[32] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent33);
        cardSlotImages[33] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent34);
        cardSlotImages[34] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent35);
        cardSlotImages[35] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent36);
        cardSlotImages[36] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent37);
        cardSlotImages[37] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent38);
        cardSlotImages[38] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent39);
        cardSlotImages[39] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent40);
        cardSlotImages[40] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent41);
        cardSlotImages[41] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent42);
        cardSlotImages[42] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent43);
        cardSlotImages[43] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent44);
        cardSlotImages[44] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent45);
        cardSlotImages[45] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent46);
        cardSlotImages[46] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent47);
        cardSlotImages[47] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent48);
        cardSlotImages[48] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent49);
        cardSlotImages[49] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent50);
        cardSlotImages[50] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent51);
        cardSlotImages[51] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent52);
        cardSlotImages[52] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent53);
        cardSlotImages[53] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent54);
        cardSlotImages[54] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent55);
        cardSlotImages[55] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent56);
        cardSlotImages[56] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent57);
        cardSlotImages[57] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent58);
        cardSlotImages[58] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent59);
        cardSlotImages[59] = (ImageView) dialog.findViewById( R.id.imageShopItemsContent60);

        // init 60 lock slots for shop items
        lockImages[0] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock1);
        // lockImages[i] is the overlay for cardSlotImages[i]. markHiddenSlot shows it with the
        // hidden icon, and showPage, hideSlotPage and shiftSlotPage move and fade it together with
        // its slot.
        lockImages[1] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock2);
        lockImages[2] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock3);
        lockImages[3] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock4);
        lockImages[4] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock5);
        lockImages[5] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock6);
        lockImages[6] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock7);
        lockImages[7] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock8);
        lockImages[8] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock9);
        lockImages[9] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock10);
        lockImages[10] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock11);
        lockImages[11] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock12);
        lockImages[12] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock13);
        lockImages[13] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock14);
        lockImages[14] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock15);
        lockImages[15] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock16);
        lockImages[16] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock17);
        lockImages[17] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock18);
        lockImages[18] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock19);
        lockImages[19] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock20);
        lockImages[20] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock21);
        lockImages[21] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock22);
        lockImages[22] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock23);
        lockImages[23] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock24);
        lockImages[24] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock25);
        lockImages[25] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock26);
        lockImages[26] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock27);
        lockImages[27] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock28);
        lockImages[28] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock29);
        lockImages[29] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock30);
        lockImages[30] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock31);
        lockImages[31] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock32);
        lockImages[32] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock33);
        lockImages[33] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock34);
        lockImages[34] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock35);
        lockImages[35] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock36);
        lockImages[36] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock37);
        lockImages[37] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock38);
        lockImages[38] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock39);
        lockImages[39] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock40);
        lockImages[40] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock41);
        lockImages[41] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock42);
        lockImages[42] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock43);
        lockImages[43] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock44);
        lockImages[44] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock45);
        lockImages[45] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock46);
        lockImages[46] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock47);
        lockImages[47] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock48);
        lockImages[48] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock49);
        lockImages[49] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock50);
        lockImages[50] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock51);
        lockImages[51] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock52);
        lockImages[52] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock53);
        lockImages[53] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock54);
        lockImages[54] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock55);
        lockImages[55] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock56);
        lockImages[56] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock57);
        lockImages[57] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock58);
        lockImages[58] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock59);
        lockImages[59] = (ImageView) dialog.findViewById( R.id.imageShopItemsLock60);

        // itemMenuImages are the background tiles. refreshSlotImages paints tiles 0..24 by tier
        // and selection, while syncSlotPositions and shiftSlotPage read the Y and height of all 60
        // to place the slots and locks.
        itemMenuImages[0]  = (ImageView) dialog.findViewById( R.id.imageShopItems1);
        itemMenuImages[1]  = (ImageView) dialog.findViewById( R.id.imageShopItems2);
        itemMenuImages[2]  = (ImageView) dialog.findViewById( R.id.imageShopItems3);
        itemMenuImages[3]  = (ImageView) dialog.findViewById( R.id.imageShopItems4);
        itemMenuImages[4]  = (ImageView) dialog.findViewById( R.id.imageShopItems5);
        itemMenuImages[5]  = (ImageView) dialog.findViewById( R.id.imageShopItems6);
        itemMenuImages[6]  = (ImageView) dialog.findViewById( R.id.imageShopItems7);
        itemMenuImages[7]  = (ImageView) dialog.findViewById( R.id.imageShopItems8);
        itemMenuImages[8]  = (ImageView) dialog.findViewById( R.id.imageShopItems9);
        itemMenuImages[9] = (ImageView) dialog.findViewById(  R.id.imageShopItems10);
        itemMenuImages[10] = (ImageView) dialog.findViewById( R.id.imageShopItems11);
        itemMenuImages[11] = (ImageView) dialog.findViewById( R.id.imageShopItems12);
        itemMenuImages[12] = (ImageView) dialog.findViewById( R.id.imageShopItems13);
        itemMenuImages[13] = (ImageView) dialog.findViewById( R.id.imageShopItems14);
        itemMenuImages[14] = (ImageView) dialog.findViewById( R.id.imageShopItems15);
        itemMenuImages[15] = (ImageView) dialog.findViewById( R.id.imageShopItems16);
        itemMenuImages[16] = (ImageView) dialog.findViewById( R.id.imageShopItems17);
        itemMenuImages[17] = (ImageView) dialog.findViewById( R.id.imageShopItems18);
        itemMenuImages[18] = (ImageView) dialog.findViewById( R.id.imageShopItems19);
        itemMenuImages[19] = (ImageView) dialog.findViewById( R.id.imageShopItems20);
        itemMenuImages[20] = (ImageView) dialog.findViewById( R.id.imageShopItems21);
        itemMenuImages[21] = (ImageView) dialog.findViewById( R.id.imageShopItems22);
        itemMenuImages[22] = (ImageView) dialog.findViewById( R.id.imageShopItems23);
        itemMenuImages[23] = (ImageView) dialog.findViewById( R.id.imageShopItems24);
        itemMenuImages[24] = (ImageView) dialog.findViewById( R.id.imageShopItems25);
        itemMenuImages[25] = (ImageView) dialog.findViewById( R.id.imageShopItems26);
        itemMenuImages[26] = (ImageView) dialog.findViewById( R.id.imageShopItems27);
        itemMenuImages[27] = (ImageView) dialog.findViewById( R.id.imageShopItems28);
        itemMenuImages[28] = (ImageView) dialog.findViewById( R.id.imageShopItems29);
        itemMenuImages[29] = (ImageView) dialog.findViewById( R.id.imageShopItems30);
        itemMenuImages[30] = (ImageView) dialog.findViewById( R.id.imageShopItems31);
        itemMenuImages[31] = (ImageView) dialog.findViewById( R.id.imageShopItems32);
        itemMenuImages[32] = (ImageView) dialog.findViewById( R.id.imageShopItems33);
        itemMenuImages[33] = (ImageView) dialog.findViewById( R.id.imageShopItems34);
        itemMenuImages[34] = (ImageView) dialog.findViewById( R.id.imageShopItems35);
        itemMenuImages[35] = (ImageView) dialog.findViewById( R.id.imageShopItems36);
        itemMenuImages[36] = (ImageView) dialog.findViewById( R.id.imageShopItems37);
        itemMenuImages[37] = (ImageView) dialog.findViewById( R.id.imageShopItems38);
        itemMenuImages[38] = (ImageView) dialog.findViewById( R.id.imageShopItems39);
        itemMenuImages[39] = (ImageView) dialog.findViewById( R.id.imageShopItems40);
        itemMenuImages[40] = (ImageView) dialog.findViewById( R.id.imageShopItems41);
        itemMenuImages[41] = (ImageView) dialog.findViewById( R.id.imageShopItems42);
        itemMenuImages[42] = (ImageView) dialog.findViewById( R.id.imageShopItems43);
        itemMenuImages[43] = (ImageView) dialog.findViewById( R.id.imageShopItems44);
        itemMenuImages[44] = (ImageView) dialog.findViewById( R.id.imageShopItems45);
        itemMenuImages[45] = (ImageView) dialog.findViewById( R.id.imageShopItems46);
        itemMenuImages[46] = (ImageView) dialog.findViewById( R.id.imageShopItems47);
        itemMenuImages[47] = (ImageView) dialog.findViewById( R.id.imageShopItems48);
        itemMenuImages[48] = (ImageView) dialog.findViewById( R.id.imageShopItems49);
        itemMenuImages[49] = (ImageView) dialog.findViewById( R.id.imageShopItems50);
        itemMenuImages[50] = (ImageView) dialog.findViewById( R.id.imageShopItems51);
        itemMenuImages[51] = (ImageView) dialog.findViewById( R.id.imageShopItems52);
        itemMenuImages[52] = (ImageView) dialog.findViewById( R.id.imageShopItems53);
        itemMenuImages[53] = (ImageView) dialog.findViewById( R.id.imageShopItems54);
        itemMenuImages[54] = (ImageView) dialog.findViewById( R.id.imageShopItems55);
        itemMenuImages[55] = (ImageView) dialog.findViewById( R.id.imageShopItems56);
        itemMenuImages[56] = (ImageView) dialog.findViewById( R.id.imageShopItems57);
        itemMenuImages[57] = (ImageView) dialog.findViewById( R.id.imageShopItems58);
        itemMenuImages[58] = (ImageView) dialog.findViewById( R.id.imageShopItems59);
        itemMenuImages[59] = (ImageView) dialog.findViewById( R.id.imageShopItems60);

        ImageView adventureImage = (ImageView) dialog.findViewById(R.id.imageAdventure);
        ImageView shopMagicImage = (ImageView) dialog.findViewById(R.id.imageShopMagic);

        // The six category buttons, in categoryIndex order 0..5. Each handler shows its own
        // pressed image and clears the other five, so exactly one looks selected.
        menuButton1 = (ImageButton) dialog.findViewById(R.id.shopMenu1);
        menuButton2 = (ImageButton) dialog.findViewById(R.id.shopMenu2);
        menuButton3 = (ImageButton) dialog.findViewById(R.id.shopMenu3);
        menuButton4 = (ImageButton) dialog.findViewById(R.id.shopMenu4);
        menuButton5 = (ImageButton) dialog.findViewById(R.id.shopMenu5);
        menuButton6 = (ImageButton) dialog.findViewById(R.id.shopMenu6);

        // Five element buttons. Button 1 clears the element, and buttons 2..5 set magicMenuIndex
        // 1..4; pressing the active one again goes back to button 1.
        magicButton1 = (ImageButton) dialog.findViewById(R.id.shopMagicMenu1);
        magicButton2 = (ImageButton) dialog.findViewById(R.id.shopMagicMenu2);
        magicButton3 = (ImageButton) dialog.findViewById(R.id.shopMagicMenu3);
        magicButton4 = (ImageButton) dialog.findViewById(R.id.shopMagicMenu4);
        magicButton5 = (ImageButton) dialog.findViewById(R.id.shopMagicMenu5);

        // Holding these orbs previews the Lvl50 or Lvl100 variant of the selected card. The lvl100
        // orb is hidden later when player.bookIndex is below 1.
        lvl50OrbImage = (ImageView) dialog.findViewById(R.id.lvl50Button);
        lvl100OrbImage = (ImageView) dialog.findViewById(R.id.lvl100Button);
        setBonusImage = (ImageView) dialog.findViewById(R.id.infoSetBonusButton);

        scrollUpButton = (Button) dialog.findViewById(R.id.dialogButtonUp);
        scrollDownButton = (Button) dialog.findViewById(R.id.dialogButtonDown);

        infoText = (TextView) dialog.findViewById(R.id.infoText);
        infoDiscountText = (TextView) dialog.findViewById(R.id.infoTextDiscount);
        infoPurchaseText = (TextView) dialog.findViewById(R.id.infoTextPurchase);
        priceText = (TextView) dialog.findViewById(R.id.text1);
        eraText = (TextView) dialog.findViewById(R.id.infoTextType);

        // All shop texts and the spinner adapters use this asset font. TypefaceSpinnerAdapter and
        // the hint dialogs read the field when they build views, so it is set here before any of
        // them run.
        magicTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
        skillAvailableText = (TextView) dialog.findViewById(R.id.textSkillAvailable);
        infoText.setTypeface(magicTypeface);
        infoDiscountText.setTypeface(magicTypeface);
        priceText.setTypeface(magicTypeface);
        skillAvailableText.setTypeface(magicTypeface);
        eraText.setTypeface(magicTypeface);
        infoPurchaseText.setTypeface(magicTypeface);

        // A guildCode above 0 means an offer. Each hundreds band belongs to one guild, and only
        // members of that guild, matched by a substring of player.guildName, get a lower
        // pricePerLevel. Non-members see the band's label but keep paying full price.
        if (guildCode>0) {
            // guild discount on prices
            if (guildCode > 100 & guildCode < 200) {
                discountLabel = "Horse Guild only discount";
                if (player.guildName.contains("Horse")) {
                    discountLabel = "Discount";
                    pricePerLevel = 9;
                    if (guildCode - 100 > 2) pricePerLevel = 8;
                    if (guildCode - 100 > 4) pricePerLevel = 7;
                    if (guildCode - 100 > 6) pricePerLevel = 6;
                    if (guildCode - 100 > 8) pricePerLevel = 5;
                }
            }
            if (guildCode > 200 & guildCode < 300) {
                discountLabel = "Lion Guild only discount";
                if (player.guildName.contains("Lion")) {
                    discountLabel = "Discount";
                    pricePerLevel = 9;
                    if (guildCode - 200 > 2) pricePerLevel = 8;
                    if (guildCode - 200 > 4) pricePerLevel = 7;
                    if (guildCode - 200 > 6) pricePerLevel = 6;
                    if (guildCode - 200 > 8) pricePerLevel = 5;
                }
            }
            if (guildCode > 300 & guildCode < 400) {
                discountLabel = "Wolf Guild only discount";
                if (player.guildName.contains("Wolf")) {
                    discountLabel = "Discount";
                    pricePerLevel = 9;
                    if (guildCode - 300 > 2) pricePerLevel = 8;
                    if (guildCode - 300 > 4) pricePerLevel = 7;
                    if (guildCode - 300 > 6) pricePerLevel = 6;
                    if (guildCode - 300 > 8) pricePerLevel = 5;
                }
            }
            if (guildCode > 400 & guildCode < 500) {
                discountLabel = "Dragon Guild only discount";
                if (player.guildName.contains("Dragon")) {
                    discountLabel = "Discount";
                    pricePerLevel = 9;
                    if (guildCode - 400 > 2) pricePerLevel = 8;
                    if (guildCode - 400 > 4) pricePerLevel = 7;
                    if (guildCode - 400 > 6) pricePerLevel = 6;
                    if (guildCode - 400 > 8) pricePerLevel = 5;
                }
            }
            // Set once for any guild offer. selectCard later replaces this text with the price
            // comparison when a discount applies.
            infoDiscountText.setText(discountLabel);
            infoDiscountText.setVisibility(View.VISIBLE);
            infoPurchaseText.setVisibility(View.INVISIBLE);
        }

        //fill slots weapons
        int i=0;
        // Each category list gets one line per card, priced as pricePerLevel * (baseValue2 + 1)^2.
        // For pricePerLevel 10 and baseValue2 4 this is 10 * 25 = 250.
        while (i<shopStock.weapons.length) {
            int price = pricePerLevel * (shopStock.weapons[i].baseValue2 + 1) * (shopStock.weapons[i].baseValue2 + 1);
            // The digit count is floor(log10(price)) + 1, so 250 has 3 digits. priceString then
            // gets 5-3 = 2 leading spaces and spaceString gets 8-3 = 5 spaces before the title,
            // which right-aligns prices up to 5 digits. substring accepts these lengths only for
            // prices from 1 to 99999.
            String spaceString = padding.substring(0, 8 - (int) (Math.log10(price) + 1));
            String priceString = padding.substring(0, 5 - (int) (Math.log10(price) + 1));
            weaponsArrayValues.add(priceString + price + " gp" + spaceString + shopStock.weapons[i].title);
            i++;
        }
        //fill slots items
        i=0;
        while (i<shopStock.items.length) {
            int price = pricePerLevel * (shopStock.items[i].baseValue2 + 1) * (shopStock.items[i].baseValue2 + 1);
            String spaceString = padding.substring(0, 8 - (int) (Math.log10(price) + 1));
            String priceString = padding.substring(0, 5 - (int) (Math.log10(price) + 1));
            itemsArrayValues.add(priceString+price+" gp"+spaceString+shopStock.items[i].title);
            i++;
        }
        //fill slots spells
        i=0;
        while (i<shopStock.spells.length) {
            int price = pricePerLevel * (shopStock.spells[i].baseValue2 + 1) * (shopStock.spells[i].baseValue2 + 1);
            String spaceString = padding.substring(0, 8 - (int) (Math.log10(price) + 1));
            String priceString = padding.substring(0, 5 - (int) (Math.log10(price) + 1));
            spellsArrayValues.add(priceString+price+" gp"+spaceString+shopStock.spells[i].title);
            i++;
        }
        //fill slots shields
        i=0;
        while (i<shopStock.shields.length)
        {
            int price = pricePerLevel * (shopStock.shields[i].baseValue2 + 1) * (shopStock.shields[i].baseValue2 + 1);
            String spaceString = padding.substring(0, 8 - (int) (Math.log10(price)+1));
            String priceString = padding.substring(0, 5 - (int) (Math.log10(price)+1));
            shieldsArrayValues.add(priceString+price+" gp"+spaceString+shopStock.shields[i].title);
            i++;
        }
        //fill slots armors
        i=0;
        while (i<shopStock.armors.length)
        {
            int price = pricePerLevel * (shopStock.armors[i].baseValue2 + 1) * (shopStock.armors[i].baseValue2 + 1);
            String spaceString = padding.substring(0, 8 - (int) (Math.log10(price)+1));
            String priceString = padding.substring(0, 5 - (int) (Math.log10(price)+1));
            armorsArrayValues.add(priceString+price+" gp"+spaceString+shopStock.armors[i].title);
            i++;
        }
        //fill slots allies
        i=0;
        while (i<shopStock.allies.length)
        {
            int price = pricePerLevel * (shopStock.allies[i].baseValue2 + 1) * (shopStock.allies[i].baseValue2 + 1);
            String spaceString = padding.substring(0, 8 - (int) (Math.log10(price)+1));
            String priceString = padding.substring(0, 5 - (int) (Math.log10(price)+1));
            alliesArrayValues.add(priceString+price+" gp"+spaceString+shopStock.allies[i].title);
            i++;
        }
        //main category values
        categoryArrayValues.add("Weapons");
        // The names follow categoryIndex order 0..5, which differs from the order in which the
        // price lists were filled above.
        categoryArrayValues.add("Spells");
        categoryArrayValues.add("Armors");
        categoryArrayValues.add("Shields");
        categoryArrayValues.add("Items");
        categoryArrayValues.add("Allies");

        //magic type values
        magicArrayValues.add("No magic");
        // These labels are built while extraCost is still 0, so they read 0 gp. The 1000 surcharge
        // set later by the magic buttons reaches only cardPrice, not these strings.
        magicArrayValues.add(extraCost+" gp     Earth");
        magicArrayValues.add(extraCost+" gp     Death");
        magicArrayValues.add(extraCost+" gp     Fire");
        magicArrayValues.add(extraCost+" gp     Ice");

        //Fill Adapter with all slot values and custom font
        ArrayAdapter<String> categoryAdapter = new TypefaceSpinnerAdapter<>(context,  R.layout.spinner_item, categoryArrayValues);
        // Each adapter applies magicTypeface through TypefaceSpinnerAdapter and uses spinner_item
        // as its row layout.
        ArrayAdapter<String> magicAdapter = new TypefaceSpinnerAdapter<>(context, R.layout.spinner_item , magicArrayValues);

        ArrayAdapter<String>  weaponsAdapter = new TypefaceSpinnerAdapter<>(context, R.layout.spinner_item, weaponsArrayValues);
        ArrayAdapter<String>  spellsAdapter = new TypefaceSpinnerAdapter<>(context, R.layout.spinner_item, spellsArrayValues);
        ArrayAdapter<String>  armorsAdapter = new TypefaceSpinnerAdapter<>(context, R.layout.spinner_item, armorsArrayValues);
        ArrayAdapter<String>  shieldsAdapter =    new TypefaceSpinnerAdapter<>(context, R.layout.spinner_item, shieldsArrayValues);
        ArrayAdapter<String>  itemsAdapter = new TypefaceSpinnerAdapter<>(context, R.layout.spinner_item, itemsArrayValues);
        ArrayAdapter<String>  alliesAdapter = new TypefaceSpinnerAdapter<>(context, R.layout.spinner_item, alliesArrayValues);

        // gold
        String infoString = ""+player.gold;
        // Shows the bare gold amount at startup; after a purchase the same view reads Gold left:
        // followed by the amount.
        infoText.setText(infoString);


        //Init first card menu
        Log.d("blah",""+shopStock.levels[0].image);
        int playerCardCursor = player.actionCount % 8;

        // The preview shows weapons[0] before the dialog appears. selectCard repeats this binding
        // after show, adding the element and lock handling.
        shopStock.weapons[0].bindCard(context, cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);


        // set first card price and label
        cardPrice = pricePerLevel *(shopStock.weapons[0].baseValue2+1)*(shopStock.weapons[0].baseValue2+1);
        priceText.setText(cardPrice+" gp");
        if (pricePerLevel<=9) {
            // With a discount the line shows the paid price and the undiscounted one: 175 / 7 * 10
            // = 250, so a member sees Discount: 175 (250) gp. Dividing first loses nothing because
            // cardPrice is a multiple of pricePerLevel here.
            infoDiscountText.setText(discountLabel+": "+cardPrice+" ("+cardPrice/pricePerLevel*10+") gp");
            infoDiscountText.setVisibility(View.VISIBLE);
            infoPurchaseText.setVisibility(View.INVISIBLE);
        } else
        {
            // Without a discount only the label is shown, and it is empty when there is no guild
            // offer.
            infoDiscountText.setText(discountLabel);
            infoDiscountText.setVisibility(View.VISIBLE);
            infoPurchaseText.setVisibility(View.INVISIBLE);
        }
        exitButton= (Button) dialog.findViewById(R.id.exitButton);
        buyButton= (Button) dialog.findViewById(R.id.buyButton);

        //reset flags and check if skill available
        skillCode = checkSkillRequirement(shopStock.weapons[0],0);
        // hiddenFlags is still all 0 at this point, so this first check can report skill, element,
        // level, hero or book codes but never the hidden code 1.
        if(skillCode!=0)
        {
            skillAvailableText.setVisibility(View.VISIBLE);
        }

        // SCROLL DOWN BUTTON CLICK
        scrollDownButton.setOnClickListener(new View.OnClickListener() {
            // Each press moves one era, and values above 23 are clamped to 23. That is the last
            // era, where getSlotOffset and getVisibleSlotCount give the window 35..59.
            public void onClick(View arg0){
                //play sound
                if (prefs.getBoolean("sound", true)) {
                    soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }
                eraIndex++;
                if (eraIndex>=23) eraIndex = 23;
                updateEraLabel();
                showPage(eraIndex);
            }
        });
        // SCROLL UP BUTTON CLICK
        scrollUpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0){
                //play sound
                if (prefs.getBoolean("sound", true)) {
                    soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }
                eraIndex--;
                // Clamped at 0. updateEraLabel runs before showPage, so the label and the redrawn
                // window always describe the same era.
                if (eraIndex<=0) eraIndex = 0;
                updateEraLabel();
                showPage(eraIndex);
            }
        });

        // SET BONUSES BUTTON CLICK
        setBonusImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0){
                //play sound
                if (prefs.getBoolean("sound", true)) {
                    soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }
                player.showHelpDialog(-1,false, soundPool,2,8);
            }
        });

        //-----------------------------------------------------------------

        //loop through 60 slots
        for (int iter=0;iter<=59;iter++){

            // CATEGORY ITEM CLICKED
            final int slotCopy = iter;
            // slotCopy is needed because an anonymous class can only capture effectively final
            // locals. Copying iter gives each listener its own fixed slot number 0..59.
            cardSlotImages[iter].setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The tapped index is absolute within the category, because the slot views are
                    // indexed that way. selectCard still clamps it if the category is shorter.
                    selectedIndex = slotCopy;
                    Log.d("blah","pressed"+selectedIndex);
                    infoPurchaseText.setVisibility(View.INVISIBLE);
                    // Only a direct tap passes bouncing = true, so scrolling, category and element
                    // changes redraw without animating a slot.
                    selectCard(selectedIndex,true,false,false,false);
                    // refreshSlotImages runs after selectCard, so the pressed tile reflects any
                    // clamping selectCard applied to selectedIndex.
                    refreshSlotImages();
                }
            });
        }

        //------------------- CLICK EXIT BUTTON -----------------------

        exitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0){
                //play sound
                if (prefs.getBoolean("sound", true)) {
                    soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }
                dialog.dismiss();
                // Once released the pool cannot play again, and nothing in this class recreates
                // it, so this shop object is finished after exit.
                soundPool.release();
            }
        });
        //------------------- CLICK BUY BUTTON -----------------------

        buyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0){
                // Debounce: a click counts only if more than 1000 ms have passed since the last
                // accepted one. After a click accepted at 0 ms, a click at 600 ms is ignored and
                // one at 1200 ms is accepted, so a quick double tap cannot buy twice.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 1000L) { // 1000ms = debounce time
                    lastClickTime = System.currentTimeMillis();
                    //play sound
                    if (prefs.getBoolean("sound", true)) {
                        soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                    }
                    // The deck holds at most 12 cards, counted by player.cardCount3. At 12 the
                    // purchase is refused before price or locks are checked.
                    if (player.cardCount3>=12)
                    {
                        player.showArenaWinDialog("Deck full with 12 cards."+'\n'+
                                "Delete or move to storage first.");
                    } else {
                        // Animations are loaded again on each accepted click. The fade is shared
                        // by the purchase text and the gold text.
                        Animation shake = AnimationUtils.loadAnimation(context,R.anim.shake_hint);
                        Animation anim2 = AnimationUtils.loadAnimation(context,R.anim.fade_in_slow);
                        // pick selected card
                        CardRenderer cardNew = null;
                        // Maps categoryIndex to its stock array using selectedIndex, which
                        // selectCard clamps whenever the category or selection changes.
                        if (categoryIndex == 0) {
                            cardNew = shopStock.weapons[selectedIndex];
                        }
                        if (categoryIndex == 1) {
                            cardNew = shopStock.spells[selectedIndex];
                        }
                        if (categoryIndex == 2) {
                            cardNew = shopStock.armors[selectedIndex];
                        }
                        if (categoryIndex == 3) {
                            cardNew = shopStock.shields[selectedIndex];
                        }
                        if (categoryIndex == 4) {
                            cardNew = shopStock.items[selectedIndex];
                        }
                        if (categoryIndex == 5) {
                            cardNew = shopStock.allies[selectedIndex];
                        }
                        // Both conditions are required; the single & evaluates both sides but
                        // gives the same result. cardPrice and skillRequired are the values
                        // selectCard last computed for this selection, surcharge included.
                        if (cardPrice <= player.gold & skillRequired == 0) {
                            Log.d("card1", "card1");
                            player.gold = player.gold - cardPrice;
                            // The deck receives a clone of the base stock card, which carries the
                            // element selectCard last wrote to it. The Lvl50 or Lvl100 preview
                            // shown by the orbs is never what is bought.
                            player.cards = CharacterData.appendCard(player.cards, cardNew.clone());
                            //update player card count
                            player.cardCount3++;
                            // The gold, deck and count changes are all made before saveAll runs,
                            // so that one call sees all three.
                            player.saveAll(context);
                            infoText.setText("Gold left: " + player.gold);
                            infoDiscountText.setVisibility(View.INVISIBLE);
                            // The discount line is hidden so the purchase message takes its place.
                            // It stays until a slot tap, a category change or a discounted
                            // selectCard hides it again.
                            infoPurchaseText.setText("Bought "+cardNew.title);
                            infoPurchaseText.setVisibility(View.VISIBLE);
                            infoPurchaseText.startAnimation(anim2);
                            infoText.startAnimation(anim2);
                            // Shakes the preview to confirm the purchase, using the card views the
                            // current selection is bound to.
                            cardNew.animateWithEmphasis(shake,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                                    magicImage,playerOrbImage,cardValueText,true,playerLegendImage,cardUpperAwakeningImage);
                            // update part of layout
                            skillAvailableText.bringToFront();
                            // bringToFront raises these texts above their sibling views in drawing
                            // order, so the animated card views cannot cover the price, gold and
                            // skill texts.
                            priceText.bringToFront();
                            infoText.bringToFront();
                        } else {
                            // money missing
                            if (cardPrice > player.gold) {
                                // Shows the shortfall: a 250 gp card with 100 gold reports 150 gp
                                // missing.
                                Log.d("blah", "missing money");
                                showMissingGoldDialog(cardPrice - player.gold);
                            }

                            // skill or level missing
                            if (skillRequired != 0) {
                                // This runs independently of the gold check, so a card that is
                                // both too expensive and locked shows the gold dialog and this
                                // text.
                                infoDiscountText.setVisibility(View.INVISIBLE);
                                infoPurchaseText.setText("Skill missing");
                                infoPurchaseText.setVisibility(View.VISIBLE);
                                infoPurchaseText.startAnimation(anim2);
                            }
                        }
                    }
                }
            }
        });


        //--------------- CLICK LVL100 BUTTON -----------------

        if (player.bookIndex<1) {
            // Without bookIndex ≥ 1 the lvl100 orb is hidden. An invisible view receives no touch
            // events, so the listener below cannot fire in that case.
            lvl100OrbImage.setVisibility(View.INVISIBLE);
        }

        lvl100OrbImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true on ACTION_DOWN is what makes the view receive the matching
                // ACTION_UP. The upgraded preview therefore lasts only while the finger stays
                // down.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //play sound
                    if (prefs.getBoolean("sound", true)) {
                        soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                    }
                    lvl100OrbImage.setImageResource(R.drawable.lvl100_orb_pressed);
                    selectCard(selectedIndex,false,false,false,true);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    lvl100OrbImage.setImageResource(R.drawable.lvl100_orb);
                    // Releasing rebinds the base card, so the upgraded view never outlives the
                    // press.
                    selectCard(selectedIndex,false,false,false,false);
                    return true;
                }
                return false;
            }
        });

        lvl50OrbImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //play sound
                    if (prefs.getBoolean("sound", true)) {
                        soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                    }
                    lvl50OrbImage.setImageResource(R.drawable.lvl50_orb_pressed);
                    // activateBless2 selects the Lvl50 variant. Unlike the lvl100 orb, this orb is
                    // never hidden.
                    selectCard(selectedIndex,false,false,true,false);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    lvl50OrbImage.setImageResource(R.drawable.lvl50_orb);
                    selectCard(selectedIndex,false,false,false,false);
                    return true;
                }
                return false;
            }
        });


        // CLICK MAGIC SELECT MENU1
        magicButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //play sound
                if (prefs.getBoolean("sound", true)) {
                    soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }
                // extraCost is cleared before selectCard, so the recomputed cardPrice drops the
                // 1000 gp surcharge.
                extraCost=0;
                magicMenuIndex=0;
                selectCard(selectedIndex,false,false,false,false);
                magicButton1.setImageResource(R.drawable.empty);
                magicButton2.setImageResource(R.drawable.empty);
                magicButton3.setImageResource(R.drawable.empty);
                magicButton4.setImageResource(R.drawable.empty);
                magicButton5.setImageResource(R.drawable.empty);
            }
        });
        // CLICK MAGIC SELECT MENU2
        magicButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Pressing the active element again acts as button 1 through performClick, so each
                // element button toggles between that element and none.
                if (magicMenuIndex==1) {
                    magicButton1.performClick();
                } else {
                    //play sound
                    if (prefs.getBoolean("sound", true)) {
                        soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                    }
                    // Every element costs the same 1000 gp. selectCard then adds it to cardPrice
                    // and writes the element name onto the stock card.
                    extraCost=1000;
                    magicMenuIndex=1;
                    selectCard(selectedIndex,false,false,false,false);
                    magicButton2.setImageResource(R.drawable.shop_magic_menux2pressed);
                    magicButton1.setImageResource(R.drawable.empty);
                    magicButton3.setImageResource(R.drawable.empty);
                    magicButton4.setImageResource(R.drawable.empty);
                    magicButton5.setImageResource(R.drawable.empty);
                }
            }
        });
        // CLICK MAGIC SELECT MENU3
        magicButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (magicMenuIndex==2) {
                    magicButton1.performClick();
                } else {
                    //play sound
                    if (prefs.getBoolean("sound", true)) {
                        soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                    }
                    extraCost=1000;
                    magicMenuIndex=2;
                    selectCard(selectedIndex,false,false,false,false);
                    magicButton3.setImageResource(R.drawable.shop_magic_menux3pressed);
                    magicButton1.setImageResource(R.drawable.empty);
                    magicButton2.setImageResource(R.drawable.empty);
                    magicButton4.setImageResource(R.drawable.empty);
                    magicButton5.setImageResource(R.drawable.empty);
                }
            }
        });
        // CLICK MAGIC SELECT MENU4
        magicButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (magicMenuIndex==3) {
                    magicButton1.performClick();
                } else {
                    //play sound
                    if (prefs.getBoolean("sound", true)) {
                        soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                    }
                    extraCost=1000;
                    magicMenuIndex=3;
                    selectCard(selectedIndex,false,false,false,false);
                    magicButton4.setImageResource(R.drawable.shop_magic_menux4pressed);
                    magicButton1.setImageResource(R.drawable.empty);
                    magicButton2.setImageResource(R.drawable.empty);
                    magicButton3.setImageResource(R.drawable.empty);
                    magicButton5.setImageResource(R.drawable.empty);
                }
            }
        });
        // CLICK MAGIC SELECT MENU5
        magicButton5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (magicMenuIndex==4) {
                    magicButton1.performClick();
                } else {
                    //play sound
                    if (prefs.getBoolean("sound", true)) {
                        soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                    }
                    extraCost=1000;
                    magicMenuIndex=4;
                    selectCard(selectedIndex,false,false,false,false);
                    magicButton5.setImageResource(R.drawable.shop_magic_menux5pressed);
                    magicButton1.setImageResource(R.drawable.empty);
                    magicButton2.setImageResource(R.drawable.empty);
                    magicButton3.setImageResource(R.drawable.empty);
                    magicButton4.setImageResource(R.drawable.empty);
                }
            }
        });

        // CLICK SHOP MENU 1
        menuButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //play sound
                if (prefs.getBoolean("sound", true)) {
                    soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }
                //set category
                categoryIndex=0;
                //clean text
                infoPurchaseText.setVisibility(View.INVISIBLE);
                //set selection one
                selectCard(selectedIndex,false,false,false,false);
                // The second identical call matters because checkSkillRequirement reads
                // hiddenFlags before the first call's slot loop rewrites them for the new
                // category. The second call sees the fresh flags, so the lock shown matches this
                // category.
                selectCard(selectedIndex,false,false,false,false);
                // Only this category's button gets its pressed image; the other five are cleared.
                menuButton1.setImageResource(R.drawable.shop_menu_leftx_1pressed);
                menuButton2.setImageResource(R.drawable.empty);
                menuButton3.setImageResource(R.drawable.empty);
                menuButton4.setImageResource(R.drawable.empty);
                menuButton5.setImageResource(R.drawable.empty);
                menuButton6.setImageResource(R.drawable.empty);
                // updateEraLabel puts the new category name next to the unchanged eraIndex.
                // showPage is not called here, so slot positions stay where the last showPage put
                // them.
                updateEraLabel();
            }
        });
        // CLICK SHOP MENU2
        menuButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //play sound
                if (prefs.getBoolean("sound", true)) {
                    soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }
                //set category
                categoryIndex=1;
                //clean text
                infoPurchaseText.setVisibility(View.INVISIBLE);
                //set selection one
                selectCard(selectedIndex,false,false,false,false);
                selectCard(selectedIndex,false,false,false,false);
                menuButton1.setImageResource(R.drawable.empty);
                menuButton2.setImageResource(R.drawable.shop_menu_leftx_2pressed);
                menuButton3.setImageResource(R.drawable.empty);
                menuButton4.setImageResource(R.drawable.empty);
                menuButton5.setImageResource(R.drawable.empty);
                menuButton6.setImageResource(R.drawable.empty);
                updateEraLabel();
            }
        });
        // CLICK SHOP MENU3
        menuButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //play sound
                if (prefs.getBoolean("sound", true)) {
                    soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }
                //set category
                categoryIndex=2;
                //clean text
                infoPurchaseText.setVisibility(View.INVISIBLE);
                //set selection one
                selectCard(selectedIndex,false,false,false,false);
                selectCard(selectedIndex,false,false,false,false);
                menuButton1.setImageResource(R.drawable.empty);
                menuButton2.setImageResource(R.drawable.empty);
                menuButton3.setImageResource(R.drawable.shop_menu_leftx_3pressed);
                menuButton4.setImageResource(R.drawable.empty);
                menuButton5.setImageResource(R.drawable.empty);
                menuButton6.setImageResource(R.drawable.empty);
                updateEraLabel();
            }
        });
        // CLICK SHOP MENU4
        menuButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //play sound
                if (prefs.getBoolean("sound", true)) {
                    soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }
                //set category
                categoryIndex=3;
                //clean text
                infoPurchaseText.setVisibility(View.INVISIBLE);
                //set selection one
                selectCard(selectedIndex,false,false,false,false);
                selectCard(selectedIndex,false,false,false,false);
                menuButton1.setImageResource(R.drawable.empty);
                menuButton2.setImageResource(R.drawable.empty);
                menuButton3.setImageResource(R.drawable.empty);
                menuButton4.setImageResource(R.drawable.shop_menu_leftx_4pressed);
                menuButton5.setImageResource(R.drawable.empty);
                menuButton6.setImageResource(R.drawable.empty);
                updateEraLabel();
            }
        });
        // CLICK SHOP MENU5
        menuButton5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //play sound
                if (prefs.getBoolean("sound", true)) {
                    soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }
                //set category
                categoryIndex=4;
                //clean text
                infoPurchaseText.setVisibility(View.INVISIBLE);
                //set selection one
                selectCard(selectedIndex,false,false,false,false);
                selectCard(selectedIndex,false,false,false,false);
                menuButton1.setImageResource(R.drawable.empty);
                menuButton2.setImageResource(R.drawable.empty);
                menuButton3.setImageResource(R.drawable.empty);
                menuButton4.setImageResource(R.drawable.empty);
                menuButton5.setImageResource(R.drawable.shop_menu_leftx_5pressed);
                menuButton6.setImageResource(R.drawable.empty);
                updateEraLabel();
            }
        });
        // CLICK SHOP MENU6
        menuButton6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //play sound
                if (prefs.getBoolean("sound", true)) {
                    soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }
                //set category
                Log.d("blah","Allies called----");
                // Allies use the same two-pass selection as the other categories.
                categoryIndex=5;
                //clean text
                infoPurchaseText.setVisibility(View.INVISIBLE);
                //set selection one
                selectCard(selectedIndex,false,false,false,false);
                selectCard(selectedIndex,false,false,false,false);
                menuButton1.setImageResource(R.drawable.empty);
                menuButton2.setImageResource(R.drawable.empty);
                menuButton3.setImageResource(R.drawable.empty);
                menuButton4.setImageResource(R.drawable.empty);
                menuButton5.setImageResource(R.drawable.empty);
                menuButton6.setImageResource(R.drawable.shop_menu_leftx_6pressed);
                updateEraLabel();
            }
        });


        // player.itemCursor counts unlocks waiting to be revealed. The Runnable runs on this
        // thread's Looper only after the constructor has returned, so the reveal dialog opens on
        // top of the already shown shop.
        if (player.itemCursor>0) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    showFindCardDialog();
                }
            }, 200);
        }

        // Shown before the initial selection. At era 0 showPage applies no shifts, so it does not
        // need view heights, which are still 0 before layout.
        dialog.show();

        //set first category as weapons
        categoryIndex=0;
        // Same two-pass selection as the category buttons, so the first screen already uses
        // hiddenFlags for weapons.
        selectCard(selectedIndex,false,false,false,false);
        selectCard(selectedIndex,false,false,false,false);
        menuButton1.setImageResource(R.drawable.shop_menu_leftx_1pressed);

        // At era 0 showPage shows pages 1..5, which are slots 0..24, on their own tiles.
        showPage(eraIndex);

        Handler handler = new Handler();
        // Players with bookIndex ≥ 1 jump after 200 ms to era bookIndex, capped at 18 even though
        // scrolling reaches 23. For example, bookIndex 20 opens era 18, the window 30..54. The
        // jump runs only after the constructor has returned.
        if (player.bookIndex >= 1) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    eraIndex = player.bookIndex;
                    if (eraIndex >= 18) eraIndex = 18;
                    updateEraLabel();
                    showPage(eraIndex);
                }
            }, 200); // 200ms delay
        }
    }


    /**
     * Resolves a drawable by name at runtime through getIdentifier, which returns 0 when no
     * drawable of that name exists. The slot thumbnails rely on a drawable named imageName + _res
     * for each card.
     */
    public static int getDrawableId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }


    /**
     * Shrinks the view to 90% over 200 ms, then grows it back over 200 ms from the end action.
     * Resetting the scale first means a tap during a running bounce starts again from full size.
     */
    private void bounceView(final ImageView view) {
        // Start with normal scale
        view.setScaleX(1f);
        view.setScaleY(1f);

        // Use property animator for smoother effect
        view.animate()
                .scaleX(0.9f)
                .scaleY(0.9f)
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(200)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .start();
                    }
                })
                .start();
    }



    // Looks up the animation drawable of a card, hides the animation view and shows the static picture
    public int playCardAnimation(ImageView cardAnimImage,CardRenderer card1Tag) {

        // A card whose imageName is x looks up x_anim, giving 0 if none exists. Either way the
        // animation view stays hidden and the static picture is shown.
        String animationName = card1Tag.imageName+"_anim";
        Log.d("blah", "testing animation:"+animationName);
        int imageRes = getDrawableId(context, animationName);
        cardAnimImage.setVisibility(View.INVISIBLE);
        cardPictureImage.setVisibility(View.VISIBLE);
        return imageRes;
    }


    //--- Check Skill Requirements for a card --------------------------------------
    public int checkSkillRequirement(CardRenderer item, int index)
    {
        // Returns a lock code and updates the price strike-through and skill label to match. 0
        // means buyable, 1 hidden, 3..6 too few player actions for the card's baseValue2, 7..13 a
        // required hero below 20 actions, 14..15 bookIndex below 1, 20..23 a missing spell
        // element, 24 ranged, 25 heavy armor. Later checks overwrite earlier codes, so level,
        // hero, book and hidden codes win over skill codes. index is used only to read
        // hiddenFlags.
        int requirements = 0;
        boolean requirementsMet=true;
        // For spells, requirementsMet ends true only if some element word in the name matches the
        // same item in the player's inventory. The EARTH test alone resets it to false first, and
        // any later match turns it back on.
        if (item.category.contains("spells")) {
            // check if player has correct mana crystals
            if (player.hasItem("Earth")&item.name.contains("EARTH")) {
                requirementsMet=true;
            }
            else {
                requirementsMet=false;
            }
            if (player.hasItem("Fire")&item.name.contains("FIRE")) {
                requirementsMet=true;
            }
            if (player.hasItem("Ice")&item.name.contains("ICE")) {
                requirementsMet=true;
            }
            if (player.hasItem("Death")&item.name.contains("DEATH")) {
                requirementsMet=true;
            }
            // When no element matched, the last element word in the name decides the code. A name
            // with both FIRE and ICE yields 22, because the ICE test runs after FIRE.
            if (!requirementsMet) {
                if (item.name.contains("EARTH")) {requirements = 20;}
                if (item.name.contains("FIRE")) {requirements = 21;}
                if (item.name.contains("ICE")) {requirements = 22;}
                if (item.name.contains("DEATH")) {requirements = 23;}
            }
        }

        // special weapon requirements
        if (item.category.contains("weapons")&(item.name.contains("BOW") | item.name.contains("GUN") )) {
            // check if player has the ranged skill
            requirementsMet = player.hasItem("Ranged");
            // Weapons whose name contains BOW or GUN need Ranged. This overwrites requirementsMet;
            // other weapons keep its starting value of true.
            if (!requirementsMet) {requirements = 24;}
        }
        // special armor requirements
        if (item.category.contains("armors")& item.name.contains("HEAVY")) {
            // check if player has the heavy armor skill
            requirementsMet = player.hasItem("Heavy");
            // Armors whose name contains HEAVY need Heavy, reported as 25. This also overwrites
            // requirementsMet.
            if (!requirementsMet) {requirements = 25;}
        }

        // remove skill label if correct skill is found
        if (requirementsMet) {
            // remove skill label
            skillAvailableText.setVisibility(View.INVISIBLE);
            // requirementsMet starts true, so cards outside the three rules also clear the
            // strike-through and hide skillAvailableText here. The level, hero and book rules
            // below may set the strike-through again.
            priceText.setPaintFlags(priceText.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
        }

        if (!requirementsMet) {
            priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        //check for levels
        if (item.baseValue2 >= 15 && player.actionCount<5) {
            // Level tiers compare baseValue2 with player.actionCount, and each later tier
            // overwrites the earlier one. baseValue2 22 with actionCount 3 first gets 3 (≥ 15, <
            // 5) and then 4 (≥ 20, < 10), so 4 is returned. The same card with actionCount 12
            // passes both tiers and keeps its earlier code.
            priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            requirements = 3;
        }
        if (item.baseValue2 >= 20 && player.actionCount<10) {
            priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            requirements = 4;
        }
        if (item.baseValue2 >= 25 && player.actionCount<15) {
            requirements = 5;
            priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (item.baseValue2 >= 30 && player.actionCount<20) {
            requirements = 6;
            priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        //check character levels
        if (item.baseValue2 >= 35 && item.baseValue2<40) {
            // Cards with baseValue2 35..39 are gated by a named hero. Each name match builds that
            // hero's CharacterData from a fixed key and locks the card while the hero has fewer
            // than 20 actions. A new CharacterData is built on every check, so reselecting such a
            // card builds it again.
            if (item.name.toUpperCase().contains("FATHERS")){
                heroOne = new CharacterData("morduk" ,context, true);
                if (heroOne.actionCount<20) {requirements = 7;priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);}
            }
            if (item.name.toUpperCase().contains("ELVEN MAGIC BOW")){
                heroOne = new CharacterData("darindar" ,context, true);
                if (heroOne.actionCount>=20) {
                    player.hasItem("Ranged");
                } else {requirements = 8;priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);}
            }
            if (item.name.toUpperCase().contains("FIRE PHOENIX")){
                heroOne = new CharacterData("raist" ,context, true);
                if (heroOne.actionCount>=20) {
                    if (player.hasItem("Fire")) item.name.contains("FIRE");
                } else {requirements = 9;priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);}
            }
            if (item.name.toUpperCase().contains("EARTH REGENERATION")){
                heroOne = new CharacterData("sofie" ,context, true);
                if (heroOne.actionCount>=20) {
                    if (player.hasItem("Earth")) item.name.contains("EARTH");
                } else {requirements = 10;priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);}
            }
            if (item.name.toUpperCase().contains("ASSASINS ARMOR")){
                heroOne = new CharacterData("ghost" ,context, true);
                if (heroOne.actionCount<20) {requirements = 11;priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);}
            }
            if (item.name.toUpperCase().contains("HEAVY PALADINE ARMOR")){
                heroOne = new CharacterData("aline" ,context, true);
                if (heroOne.actionCount>=20) {
                    player.hasItem("Heavy");
                } else {priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);requirements = 12;}
            }
            if (item.name.toUpperCase().contains("ASTRAL HEALER")){
                heroOne = new CharacterData("own" ,context, true);
                heroTwo = new CharacterData("second" ,context, true);
                // This card accepts the better of two characters: actionCounts 12 and 25 give max
                // 25, which is not below 20, so this rule adds no lock.
                if (Math.max(heroOne.actionCount,heroTwo.actionCount)<20) {requirements = 13;priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);}
            }
        }

        //check if hero found search card
        if (item.baseValue2 >= 40 && item.baseValue2<45) {
            // Cards with baseValue2 40..44 and 45..49 need player.bookIndex ≥ 1, giving codes 14
            // and 15. bookIndex also controls the lvl100 orb and the starting era.
            if (player.bookIndex < 1) {
                requirements = 14;
                priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        if (item.baseValue2 >= 45 && item.baseValue2<50) {
            if (player.bookIndex < 1) {
                priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                requirements = 15;
            }
        }

        //hidden cards always report code 1
        if (hiddenFlags[index]==1) requirements = 1;

        // The result goes to skillRequired in selectCard, and the buy handler only sells when it
        // is 0.
        return requirements;
    }

    //----------- Refresh 25 slot backgrounds depend on page -------------
    public void refreshSlotImages() {

        // Paints background tiles 0..24 for the current era. Tile i stands for card i +
        // getSlotOffset(), and its tier image (plain, rare, hero, legendary, immortal) follows the
        // tile's band within the era. The tile whose card equals selectedIndex gets the pressed
        // variant. From era 4 on it also dims tiles 21..24 to alpha 0.1 until the era has advanced
        // far enough within its group.
        if (eraIndex==0) {
            // write lower 20 slots
            for (int i = 0; i < 20; i++) {
                // Era 0 uses offset 0: tiles 0..19 are plain and 20..24 rare, so selecting card 7
                // presses tile 7.
                itemMenuImages[i].setImageResource(R.drawable.items_menu);
                if (selectedIndex == i) itemMenuImages[i].setImageResource(R.drawable.items_menu_pressed);
            }
            // write highest 5 slots
            for (int i = 20; i < 25; i++) {
                itemMenuImages[i].setImageResource(R.drawable.items_menu_rare);
                if (selectedIndex == i) itemMenuImages[i].setImageResource(R.drawable.items_menu_rare_pressed);
            }
        }

        if (eraIndex==1) {
            // write lower 15 slots
            for (int i = 0; i < 15; i++) {
                // Era 1 uses offset 5: selecting card 12 presses tile 7 (12 - 5), and the top band
                // becomes the hero tier.
                itemMenuImages[i].setImageResource(R.drawable.items_menu);
                if (selectedIndex == i+5) itemMenuImages[i].setImageResource(R.drawable.items_menu_pressed);
            }
            // write middle 5 slots
            for (int i = 15; i < 20; i++) {
                itemMenuImages[i].setImageResource(R.drawable.items_menu_rare);
                if (selectedIndex == i+5) itemMenuImages[i].setImageResource(R.drawable.items_menu_rare_pressed);
            }
            // write highest 5 slots
            for (int i = 20; i < 25; i++) {
                itemMenuImages[i].setImageResource(R.drawable.items_menu_hero);
                if (selectedIndex == i+5) itemMenuImages[i].setImageResource(R.drawable.items_menu_hero_pressed);
            }

        }

        if (eraIndex==2) {
            // write lower 10 slots
            for (int i = 0; i < 10; i++) {
                // Era 2 uses offset 10, and its top band is legendary: card 32 presses tile 22.
                itemMenuImages[i].setImageResource(R.drawable.items_menu);
                if (selectedIndex == i+10) itemMenuImages[i].setImageResource(R.drawable.items_menu_pressed);
            }
            // write middle 5 slots
            for (int i = 10; i < 15; i++) {
                itemMenuImages[i].setImageResource(R.drawable.items_menu_rare);
                if (selectedIndex == i+10) itemMenuImages[i].setImageResource(R.drawable.items_menu_rare_pressed);
            }
            // write next 5 slots
            for (int i = 15; i < 20; i++) {
                itemMenuImages[i].setImageResource(R.drawable.items_menu_hero);
                if (selectedIndex == i+10) itemMenuImages[i].setImageResource(R.drawable.items_menu_hero_pressed);
            }
            // write highest 5 slots
            for (int i = 20; i < 25; i++) {
                itemMenuImages[i].setImageResource(R.drawable.items_menu_legendary);
                if (selectedIndex == i+10) itemMenuImages[i].setImageResource(R.drawable.items_menu_legendary_pressed);
            }

        }

        if (eraIndex==3) {
            // write lower 5 slots
            for (int i = 0; i < 5; i++) {
                // Era 3 uses offset 15 and introduces the immortal tier on tiles 20..24.
                itemMenuImages[i].setImageResource(R.drawable.items_menu);
                if (selectedIndex == i+15) itemMenuImages[i].setImageResource(R.drawable.items_menu_pressed);
            }
            // write middle 5 slots
            for (int i = 5; i < 10; i++) {
                itemMenuImages[i].setImageResource(R.drawable.items_menu_rare);
                if (selectedIndex == i+15) itemMenuImages[i].setImageResource(R.drawable.items_menu_rare_pressed);
            }
            // write next 5 slots
            for (int i = 10; i < 15; i++) {
                itemMenuImages[i].setImageResource(R.drawable.items_menu_hero);
                if (selectedIndex == i+15) itemMenuImages[i].setImageResource(R.drawable.items_menu_hero_pressed);
            }
            // write next 5 slots
            for (int i = 15; i < 20; i++) {
                itemMenuImages[i].setImageResource(R.drawable.items_menu_legendary);
                if (selectedIndex == i+15) itemMenuImages[i].setImageResource(R.drawable.items_menu_legendary_pressed);
            }
            // write highest 5 slots
            for (int i = 20; i < 25; i++) {
                itemMenuImages[i].setImageResource(R.drawable.items_menu_immortal);
                if (selectedIndex == i+15) itemMenuImages[i].setImageResource(R.drawable.items_menu_immortal_pressed);
                // Alpha 1.0 here undoes the 0.1 dimming that eras 4 and up leave on tiles 21..24
                // when scrolling back down through era 3.
                itemMenuImages[i].setAlpha((float) 1.0);
            }
        }

        // Eras 4..8 share offset 20 but brighten tiles 21..24 one per era. At era 6, tiles 21 and
        // 22 (thresholds 5 and 6) are at full alpha, while 23 and 24 stay at 0.1 until eras 7 and
        // 8.
        if (eraIndex>=4 & eraIndex<=8) {
            Log.d("blah","spinner2Value"+selectedIndex);
            // write lower 5 slots
            for (int i = 0; i < 5; i++) {
                itemMenuImages[i].setImageResource(R.drawable.items_menu_rare);
                if (selectedIndex == i+20) itemMenuImages[i].setImageResource(R.drawable.items_menu_rare_pressed);
            }
            // write middle 5 slots
            for (int i = 5; i < 10; i++) {
                itemMenuImages[i].setImageResource(R.drawable.items_menu_hero);
                if (selectedIndex == i+20) itemMenuImages[i].setImageResource(R.drawable.items_menu_hero_pressed);
            }
            // write next 5 slots
            for (int i = 10; i < 15; i++) {
                itemMenuImages[i].setImageResource(R.drawable.items_menu_legendary);
                if (selectedIndex == i+20) itemMenuImages[i].setImageResource(R.drawable.items_menu_legendary_pressed);
            }
            // write highest 10 slots
            for (int i = 15; i < 25; i++) {
                itemMenuImages[i].setImageResource(R.drawable.items_menu_immortal);
                if (selectedIndex == i+20) itemMenuImages[i].setImageResource(R.drawable.items_menu_immortal_pressed);
            }
            if (eraIndex<8) {
                itemMenuImages[24].setAlpha((float) 0.1);
            } else {
                itemMenuImages[24].setAlpha((float) 1.0);
            }

            if (eraIndex<7) {
                itemMenuImages[23].setAlpha((float) 0.1);
            } else {
                itemMenuImages[23].setAlpha((float) 1.0);
            }

            if (eraIndex<6) {
                itemMenuImages[22].setAlpha((float) 0.1);
            } else {
                itemMenuImages[22].setAlpha((float) 1.0);
            }
            if (eraIndex<5) {
                itemMenuImages[21].setAlpha((float) 0.1);
            } else {
                itemMenuImages[21].setAlpha((float) 1.0);
            }
        }

        // Eras 9..13 repeat the pattern with offset 25: tile 21 brightens at era 10, 22 at 11, 23
        // at 12 and 24 at 13, with tiles 10..24 in the immortal tier.
        if (eraIndex>=9 & eraIndex<=13) {
            // write lower 5 slots
            for (int i = 0; i < 5; i++) {
                itemMenuImages[i].setImageResource(R.drawable.items_menu_hero);
                if (selectedIndex == i+25) itemMenuImages[i].setImageResource(R.drawable.items_menu_hero_pressed);
            }
            // write middle 5 slots
            for (int i = 5; i < 10; i++) {
                itemMenuImages[i].setImageResource(R.drawable.items_menu_legendary);
                if (selectedIndex == i+25) itemMenuImages[i].setImageResource(R.drawable.items_menu_legendary_pressed);
            }
            // write highest 15 slots
            for (int i = 10; i < 25; i++) {
                itemMenuImages[i].setImageResource(R.drawable.items_menu_immortal);
                if (selectedIndex == i+25) itemMenuImages[i].setImageResource(R.drawable.items_menu_immortal_pressed);
            }
            if (eraIndex<13) {
                itemMenuImages[24].setAlpha((float) 0.1);
            } else {
                itemMenuImages[24].setAlpha((float) 1.0);
            }

            if (eraIndex<12) {
                itemMenuImages[23].setAlpha((float) 0.1);
            } else {
                itemMenuImages[23].setAlpha((float) 1.0);
            }

            if (eraIndex<11) {
                itemMenuImages[22].setAlpha((float) 0.1);
            } else {
                itemMenuImages[22].setAlpha((float) 1.0);
            }
            if (eraIndex<10) {
                itemMenuImages[21].setAlpha((float) 0.1);
            } else {
                itemMenuImages[21].setAlpha((float) 1.0);
            }
        }

        // Eras 14..18 use offset 30. Tiles 21..24 brighten at eras 15..18, and only tiles 0..4 are
        // legendary.
        if (eraIndex>=14 & eraIndex<=18) {
            // write lower 5 slots
            for (int i = 0; i < 5; i++) {
                itemMenuImages[i].setImageResource(R.drawable.items_menu_legendary);
                if (selectedIndex == i+30) itemMenuImages[i].setImageResource(R.drawable.items_menu_legendary_pressed);
            }
            // write highest 20 slots
            for (int i = 5; i < 25; i++) {
                itemMenuImages[i].setImageResource(R.drawable.items_menu_immortal);
                if (selectedIndex == i+30) itemMenuImages[i].setImageResource(R.drawable.items_menu_immortal_pressed);
            }
            if (eraIndex<18) {
                itemMenuImages[24].setAlpha((float) 0.1);
            } else {
                itemMenuImages[24].setAlpha((float) 1.0);
            }

            if (eraIndex<17) {
                itemMenuImages[23].setAlpha((float) 0.1);
            } else {
                itemMenuImages[23].setAlpha((float) 1.0);
            }

            if (eraIndex<16) {
                itemMenuImages[22].setAlpha((float) 0.1);
            } else {
                itemMenuImages[22].setAlpha((float) 1.0);
            }
            if (eraIndex<15) {
                itemMenuImages[21].setAlpha((float) 0.1);
            } else {
                itemMenuImages[21].setAlpha((float) 1.0);
            }
        }

        // Era 19 and above paint all 25 tiles immortal with offset 35. Tiles 21..24 brighten at
        // eras 20..23, and since scrolling stops at 23, all four are bright only in the last era.
        if (eraIndex>=19) {
            for (int i = 0; i < 25; i++) {
                itemMenuImages[i].setImageResource(R.drawable.items_menu_immortal);
                if (selectedIndex == i+35) itemMenuImages[i].setImageResource(R.drawable.items_menu_immortal_pressed);
            }
            if (eraIndex<23) {
                itemMenuImages[24].setAlpha((float) 0.1);
            } else {
                itemMenuImages[24].setAlpha((float) 1.0);
            }

            if (eraIndex<22) {
                itemMenuImages[23].setAlpha((float) 0.1);
            } else {
                itemMenuImages[23].setAlpha((float) 1.0);
            }

            if (eraIndex<21) {
                itemMenuImages[22].setAlpha((float) 0.1);
            } else {
                itemMenuImages[22].setAlpha((float) 1.0);
            }
            if (eraIndex<20) {
                itemMenuImages[21].setAlpha((float) 0.1);
            } else {
                itemMenuImages[21].setAlpha((float) 1.0);
            }
        }
    }

    //----------- Hide 5 cards on current page -------------
    public void hideSlotPage(int page) {
        // Hides page number page, which covers slots (page-1)*5 .. page*5-1; page 6 is slots
        // 25..29. Lock overlays are faded to alpha 0 but keep their visibility, which
        // markHiddenSlot controls.
        int startValue = page*5;
        for (int i = startValue-5; i < startValue; i++) {
            cardSlotImages[i].setAlpha(0f);
            cardSlotImages[i].setVisibility(View.INVISIBLE);
            lockImages[i].setAlpha(0f);
        }
    }

    //----------- Shift 5 cards on current page -------------
    public void shiftSlotPage(int page, int shiftIndex) {
        // Places each slot of the page shiftIndex tile heights above its own tile's Y, with its
        // lock at the same position. Y is computed from the tile, not the slot's current position,
        // so repeating a shift gives the same result.
        int startValue = page*5;
        for (int i = startValue-5; i < startValue; i++) {
            cardSlotImages[i].setY(itemMenuImages[i].getY() - (itemMenuImages[i].getHeight() * shiftIndex));
            lockImages[i].setY(itemMenuImages[i].getY() - (itemMenuImages[i].getHeight() * shiftIndex));
        }
    }


    /**
     * ArrayAdapter that sets magicTypeface on each row in both the collapsed and the dropdown
     * views. The casts to TextView rely on the rule that an ArrayAdapter built with only a layout
     * resource needs that layout to be a TextView.
     */
    private class TypefaceSpinnerAdapter<T> extends ArrayAdapter<T> {
        public TypefaceSpinnerAdapter(Context context, int resource,
                                      ArrayList<T> items) {
            super(context, resource, items);
        }

        @Override
        public TextView getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView v  = (TextView)super.getView(position, convertView, parent);
            v.setTypeface(magicTypeface);
            return v;
        }

        @Override
        public TextView getView(int position, View convertView, ViewGroup parent) {
            TextView v  = (TextView) super.getView(position, convertView, parent);
            v.setTypeface(magicTypeface);
            return v;
        }
    }

    // HIDE SLOTS IF CARD NOT FOUND
    public void markHiddenSlot(int valueCode,int iterator,String iconName)
    {
        // Decides whether slot iterator shows the hidden overlay. Each category has its own unlock
        // string on player, one character per card index, where '0' means not yet found. The
        // outcome goes into hiddenFlags[iterator] for checkSkillRequirement. iconName selects the
        // category by substring, so the caller's label must contain the matching word.
        boolean hidden = false;
        lockImages[iterator].setVisibility(View.INVISIBLE);
        // In each condition the charAt test runs before the length test, so the unlock string must
        // have at least iterator+1 characters. selectCard only passes indices below both the
        // category length and the visible count.
        if (iconName.contains("weapon") && (player.contactTitle.charAt(iterator) == '0')&&iterator<shopStock.weapons.length) {
            lockImages[iterator].setImageResource(R.drawable.items_menu_hidden);
            lockImages[iterator].setVisibility(View.VISIBLE);
            lockImages[iterator].setAlpha((float) 0.5);
            hidden = true;
        }
        if (iconName.contains("item") && (player.handsName.charAt(iterator) == '0')&&iterator<shopStock.items.length) {
            lockImages[iterator].setImageResource(R.drawable.items_menu_hidden);
            lockImages[iterator].setVisibility(View.VISIBLE);
            lockImages[iterator].setAlpha((float) 0.5);
            hidden = true;
        }
        if (iconName.contains("spell") && (player.contactDetail.charAt(iterator) == '0')&& iterator<shopStock.spells.length) {
            lockImages[iterator].setImageResource(R.drawable.items_menu_hidden);
            lockImages[iterator].setVisibility(View.VISIBLE);
            lockImages[iterator].setAlpha((float) 0.5);
            hidden = true;
        }
        if (iconName.contains("armor") && (player.descriptionText.charAt(iterator) == '0')&&iterator<shopStock.armors.length) {
            lockImages[iterator].setImageResource(R.drawable.items_menu_hidden);
            lockImages[iterator].setVisibility(View.VISIBLE);
            lockImages[iterator].setAlpha((float) 0.5);
            hidden = true;
        }
        if (iconName.contains("allies") && (player.footerText.charAt(iterator) == '0')&&iterator<shopStock.allies.length) {
            lockImages[iterator].setImageResource(R.drawable.items_menu_hidden);
            lockImages[iterator].setVisibility(View.VISIBLE);
            lockImages[iterator].setAlpha((float) 0.5);
            hidden = true;
        }
        if (iconName.contains("shield") && (player.armorUnlockMask.charAt(iterator) == '0')&&iterator<shopStock.shields.length){
            lockImages[iterator].setImageResource(R.drawable.items_menu_hidden);
            lockImages[iterator].setVisibility(View.VISIBLE);
            lockImages[iterator].setAlpha((float) 0.5);
            hidden = true;
        }
        // The flag belongs to the slot index, not to a category, so it reflects whichever category
        // was last drawn at that index until a later pass rewrites it.
        if (hidden) hiddenFlags[iterator]=1;
        else hiddenFlags[iterator]=0;

    }

    /**
     * Rebinds the preview and redraws all 60 slots for categoryIndex. It clamps the index, writes
     * the element, binds the base card and optionally its Lvl50 (activateBless2) or Lvl100
     * (activateBless3) variant, shows the set and type images, applies the lock code and sets
     * cardPrice. The parameter selectedIndex shadows the field, which is written only when
     * clamping, so callers pass the field to keep the two in step.
     */
    public boolean selectCard(int selectedIndex,Boolean bouncing,Boolean activateBless1,Boolean activateBless2,Boolean activateBless3) {

        //update magic style
        String magicStyle = "basic";
        // Maps magicMenuIndex 1..4 to the element names written onto the card. The order earth,
        // death, fire, ice matches magic buttons 2..5.
        if (magicMenuIndex==1) magicStyle = "earth";
        if (magicMenuIndex==2) magicStyle = "death";
        if (magicMenuIndex==3) magicStyle = "fire";
        if (magicMenuIndex==4) magicStyle = "ice";

        if (categoryIndex == 0){
            // load weapon details
            Log.d("blah"," playerShop.weapon.length "+shopStock.weapons.length);
            // bound max select to maximum available item size
            if (selectedIndex>=shopStock.weapons.length) {
                // With 40 weapons, an index of 45 becomes 39, both locally and in the field. An
                // empty category would give -1 and fail on the array access below.
                selectedIndex = shopStock.weapons.length-1;
                this.selectedIndex = shopStock.weapons.length-1;
            }
            //load bulk card stats values
            if (bouncing & (selectedIndex<shopStock.weapons.length)) {bounceView(cardSlotImages[selectedIndex]);}

            // The element goes on the base card and its Lvl50 copy only; the Lvl100 copy keeps
            // whatever element it had.
            shopStock.weapons[selectedIndex].element = magicStyle;
            shopStock.weaponsLvl50[selectedIndex].element = magicStyle;
            shopStock.weapons[selectedIndex].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                    magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);

            // for lvl50 card replace card details with upgraded
            if (activateBless2)
            {
                // The upgraded card is bound into the same views after the base card, so it
                // replaces the base display while activateBless2 is set.
                shopStock.weaponsLvl50[selectedIndex].awakenLevel = 3;
                shopStock.weaponsLvl50[selectedIndex].findWeaponVariant();
                shopStock.weaponsLvl50[selectedIndex].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                        magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);
            }
            // for lvl100 card replace card details with upgraded
            if (activateBless3)
            {
                shopStock.weaponsLvl100[selectedIndex].awakenLevel = 3;
                shopStock.weaponsLvl100[selectedIndex].findWeaponVariant();
                shopStock.weaponsLvl100[selectedIndex].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                        magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);
            }
            //check set bonus
            if (showSetIcon(shopStock.weapons[selectedIndex].name))
            {
                // showSetIcon also sets the picture of cardInfoImage, so it runs before this
                // visibility change. Cards outside any set hide both the set button and the info
                // image.
                setBonusImage.setVisibility(View.VISIBLE);
                cardInfoImage.setVisibility(View.VISIBLE);
            } else
            {
                setBonusImage.setVisibility(View.INVISIBLE);
                cardInfoImage.setVisibility(View.INVISIBLE);
            }

            //check bow and gun if ranged type
            if (shopStock.weapons[selectedIndex].name.contains("BOW")|(shopStock.weapons[selectedIndex].name.contains("GUN")))
            {
                // Ranged weapons (BOW or GUN in the name) show the dex and ranged images, all
                // other weapons the strength and weapons images. cardInfoImage2 is visible in both
                // cases.
                cardInfoImage2.setVisibility(View.VISIBLE);
                cardInfoImage2.setImageResource(R.drawable.card_info_below_dex);
                cardInfoImage3.setImageResource(R.drawable.card_info_below_ranged);
            } else {
                cardInfoImage2.setVisibility(View.VISIBLE);
                cardInfoImage2.setImageResource(R.drawable.card_info_below_str);
                cardInfoImage3.setImageResource(R.drawable.card_info_below_weapons);
            }
            cardInfoImage3.setVisibility(View.VISIBLE);

            // The code decides what the buy button allows. Codes below 20 replace the card face
            // with lockedItems[code-1], so every such code needs an entry there. Codes of 20
            // and above keep the card and only overwrite the use/discard text.
            skillRequired = checkSkillRequirement(shopStock.weapons[selectedIndex],selectedIndex);
            if (skillRequired != 0)
            {
                //hide stats
                if (skillRequired<20) {
                    // Binding a lockedItems entry after the real card replaces what the preview
                    // shows, and the ? masks the value, so a locked card reveals nothing.
                    // cardPrice below is still computed from the real card.
                    shopStock.lockedItems[skillRequired-1].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                            magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);
                    cardValueText.setText("? ");
                } else {
                    // The weapons branch only labels code 24. Other codes of 20 or more leave the
                    // real card visible with its own text.
                    if (skillRequired==24)
                    {
                        cardUseText.setText("Skill missing");
                        cardDiscardText.setText("RANGED");
                    }
                }
            }

            // play animation
            playCardAnimation(cardAnimImage, shopStock.weapons[selectedIndex]);
            // With baseValue2 4, pricePerLevel 10 and an element chosen, the price is 1000 + 10 *
            // 25 = 1250 gp.
            cardPrice = extraCost+pricePerLevel * (shopStock.weapons[selectedIndex].baseValue2 + 1) * (shopStock.weapons[selectedIndex].baseValue2 + 1);

            // Slots below min(length, getVisibleSlotCount()) get the card's _res thumbnail; from
            // getSlotOffset() on they are also made visible and lock-checked. At era 1 (offset 5,
            // count 30) with 40 weapons, slots 5..29 are shown and checked, 0..4 only get
            // thumbnails, and 30..59 are emptied.
            for (int iter=0;iter<=59;iter++) {
                if (iter<Math.min(shopStock.weapons.length,getVisibleSlotCount())) {
                    cardSlotImages[iter].setImageResource(getDrawableId(context, shopStock.weapons[iter].imageName + "_res"));
                    // Slots below the offset get a thumbnail but keep their visibility, which
                    // showPage's hideSlotPage sets; only their lock overlay is hidden here.
                    if (iter>=getSlotOffset()) {
                        cardSlotImages[iter].setVisibility(View.VISIBLE);
                        markHiddenSlot(shopStock.weapons[iter].baseValue2, iter, "weapon");
                    }
                    else lockImages[iter].setVisibility(View.INVISIBLE);
                }
                else {
                    // Slots past the category or the window are hidden and reset to the empty
                    // thumbnail, so no card from the previous category stays on them.
                    cardSlotImages[iter].setVisibility(View.INVISIBLE);
                    cardSlotImages[iter].setImageResource(R.drawable.weapons_empty_res);
                    lockImages[iter].setVisibility(View.INVISIBLE);
                }
            }
        }

        // spells
        if (categoryIndex == 1){
            if (selectedIndex>=shopStock.spells.length) {
                selectedIndex = shopStock.spells.length-1;
                this.selectedIndex = shopStock.spells.length-1;
            }
            //load bulk card stats values
            if (bouncing) {bounceView(cardSlotImages[selectedIndex]);}

            shopStock.spells[selectedIndex].element = magicStyle;
            shopStock.spellsLvl50[selectedIndex].element = magicStyle;
            shopStock.spells[selectedIndex].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                    magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);

            // for lvl50 card replace card details with upgraded
            if (activateBless2)
            {
                // Spells load their upgraded details with findSpellVariant; armors use
                // lookupArmor, shields findShieldVariant and items lookupItem at the same step.
                shopStock.spellsLvl50[selectedIndex].awakenLevel = 3;
                shopStock.spellsLvl50[selectedIndex].findSpellVariant();
                shopStock.spellsLvl50[selectedIndex].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                        magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);
            }
            // for lvl100 card replace card details with upgraded
            if (activateBless3)
            {
                shopStock.spellsLvl100[selectedIndex].awakenLevel = 3;
                shopStock.spellsLvl100[selectedIndex].findSpellVariant();
                shopStock.spellsLvl100[selectedIndex].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                        magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);
            }

            //check set bonus
            if (showSetIcon(shopStock.spells[selectedIndex].name))
            {
                setBonusImage.setVisibility(View.VISIBLE);
                cardInfoImage.setVisibility(View.VISIBLE);
            } else
            {
                setBonusImage.setVisibility(View.INVISIBLE);
                cardInfoImage.setVisibility(View.INVISIBLE);
            }

            cardInfoImage2.setImageResource(R.drawable.card_info_below_wis);
            cardInfoImage2.setVisibility(View.VISIBLE);

            // Element image: later matches overwrite earlier ones, and a name containing both ICE
            // and FIRE gets the combined fire-and-ice image from the last test.
            if (shopStock.spells[selectedIndex].name.toUpperCase().contains("EARTH")) cardInfoImage3.setImageResource(R.drawable.card_info_below_earth);
            if (shopStock.spells[selectedIndex].name.toUpperCase().contains("DEATH")) cardInfoImage3.setImageResource(R.drawable.card_info_below_death);
            if (shopStock.spells[selectedIndex].name.toUpperCase().contains("FIRE")) cardInfoImage3.setImageResource(R.drawable.card_info_below_fire);
            if (shopStock.spells[selectedIndex].name.toUpperCase().contains("ICE")) cardInfoImage3.setImageResource(R.drawable.card_info_below_ice);
            if (shopStock.spells[selectedIndex].name.toUpperCase().contains("ICE")&shopStock.spells[selectedIndex].name.toUpperCase().contains("FIRE")) cardInfoImage3.setImageResource(R.drawable.card_info_below_fire_ice);
            cardInfoImage3.setVisibility(View.VISIBLE);

            skillRequired = checkSkillRequirement(shopStock.spells[selectedIndex],selectedIndex);
            if (skillRequired != 0)
            {
                //hide stats
                if (skillRequired<20) {
                    shopStock.lockedItems[skillRequired-1].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                            magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);
                    cardValueText.setText("? ");
                } else {

                    // Spells label codes 20..23 with the missing element. Each test checks a
                    // distinct code, so their order does not matter.
                    if (skillRequired==20)
                    {
                        cardUseText.setText("Skill missing");
                        cardDiscardText.setText("EARTH");
                    }

                    if (skillRequired==21){
                        cardUseText.setText("Skill missing");
                        cardDiscardText.setText("FIRE");
                    }

                    if (skillRequired==23){
                        cardUseText.setText("Skill missing");
                        cardDiscardText.setText("DEATH");
                    }

                    if (skillRequired==22){
                        cardUseText.setText("Skill missing");
                        cardDiscardText.setText("ICE");
                    }
                }
            }

            // play animation
            playCardAnimation(cardAnimImage, shopStock.spells[selectedIndex]);
            cardPrice = extraCost+pricePerLevel * (shopStock.spells[selectedIndex].baseValue2 + 1) * (shopStock.spells[selectedIndex].baseValue2 + 1);
            //fill other cards
            for (int iter=0;iter<=59;iter++) {
                if (iter<Math.min(shopStock.spells.length,getVisibleSlotCount())) {
                    cardSlotImages[iter].setImageResource(getDrawableId(context,shopStock.spells[iter].imageName+"_res"));
                    if (iter>=getSlotOffset()) {
                        cardSlotImages[iter].setVisibility(View.VISIBLE);
                        markHiddenSlot(shopStock.spells[iter].baseValue2,iter,"spell");
                    }
                    else lockImages[iter].setVisibility(View.INVISIBLE);
                }
                else {
                    cardSlotImages[iter].setVisibility(View.INVISIBLE);
                    cardSlotImages[iter].setImageResource(R.drawable.weapons_empty_res);
                    lockImages[iter].setVisibility(View.INVISIBLE);
                }
            }

        }

        // Armors shop slots
        if (categoryIndex == 2){
            if (selectedIndex>=shopStock.armors.length) {
                selectedIndex = shopStock.armors.length-1;
                this.selectedIndex = shopStock.armors.length-1;
            }
            //load bulk card stats values
            if (bouncing) {bounceView(cardSlotImages[selectedIndex]);}

            shopStock.armors[selectedIndex].element = magicStyle;
            shopStock.armorsLvl50[selectedIndex].element = magicStyle;
            shopStock.armors[selectedIndex].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                    magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);

            // for lvl50 card replace card details with upgraded
            if (activateBless2)
            {
                shopStock.armorsLvl50[selectedIndex].awakenLevel = 3;
                shopStock.armorsLvl50[selectedIndex].lookupArmor();
                shopStock.armorsLvl50[selectedIndex].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                        magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);
            }
            // for lvl100 card replace card details with upgraded
            if (activateBless3)
            {
                shopStock.armorsLvl100[selectedIndex].awakenLevel = 3;
                shopStock.armorsLvl100[selectedIndex].lookupArmor();
                shopStock.armorsLvl100[selectedIndex].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                        magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);
            }

            //check set bonus
            if (showSetIcon(shopStock.armors[selectedIndex].name))
            {
                setBonusImage.setVisibility(View.VISIBLE);
                cardInfoImage.setVisibility(View.VISIBLE);
            } else
            {
                setBonusImage.setVisibility(View.INVISIBLE);
                cardInfoImage.setVisibility(View.INVISIBLE);
            }

            cardInfoImage2.setVisibility(View.INVISIBLE);
            // Armors show only a weight image: heavy when the name contains HEAVY, light
            // otherwise. cardInfoImage2 is hidden.
            if(shopStock.armors[selectedIndex].name.toUpperCase().contains("HEAVY")){
                cardInfoImage3.setVisibility(View.VISIBLE);
                cardInfoImage3.setImageResource(R.drawable.card_info_below_heavy);
            } else {
                cardInfoImage3.setVisibility(View.VISIBLE);
                cardInfoImage3.setImageResource(R.drawable.card_info_below_light);
            }

            skillRequired = checkSkillRequirement(shopStock.armors[selectedIndex],selectedIndex);
            if (skillRequired != 0)
            {
                //hide stats
                if (skillRequired<20) {
                    shopStock.lockedItems[skillRequired-1].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                            magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);
                    cardValueText.setText("? ");
                } else {

                    // Code 25 is the armor label for missing Heavy Armor skill. Level and hero
                    // codes below 20 take the lockedItems path above instead.
                    if (skillRequired==25)
                    {
                        cardUseText.setText("Skill missing");
                        cardDiscardText.setText("Heavy Armor");
                    }
                }
            }

            // play animation
            playCardAnimation(cardAnimImage, shopStock.armors[selectedIndex]);
            cardPrice = extraCost+pricePerLevel * (shopStock.armors[selectedIndex].baseValue2 + 1) * (shopStock.armors[selectedIndex].baseValue2 + 1);
            //fill other cards
            for (int iter=0;iter<=59;iter++) {
                if (iter<Math.min(shopStock.armors.length,getVisibleSlotCount())) {
                    cardSlotImages[iter].setImageResource(getDrawableId(context,shopStock.armors[iter].imageName+"_res"));
                    if (iter>=getSlotOffset()) {
                        cardSlotImages[iter].setVisibility(View.VISIBLE);
                        markHiddenSlot(shopStock.armors[iter].baseValue2,iter,"armor");
                    }
                    else lockImages[iter].setVisibility(View.INVISIBLE);
                }
                else {
                    cardSlotImages[iter].setVisibility(View.INVISIBLE);
                    cardSlotImages[iter].setImageResource(R.drawable.weapons_empty_res);
                    lockImages[iter].setVisibility(View.INVISIBLE);
                }
            }
        }

        // shields shop slots
        if (categoryIndex == 3){
            if (selectedIndex>=shopStock.shields.length) {
                selectedIndex = shopStock.shields.length-1;
                this.selectedIndex = shopStock.shields.length-1;
            }
            //load bulk card stats values
            if (bouncing) {bounceView(cardSlotImages[selectedIndex]);}
            shopStock.shields[selectedIndex].element = magicStyle;
            shopStock.shieldsLvl50[selectedIndex].element = magicStyle;
            shopStock.shields[selectedIndex].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                    magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);

            // for lvl50 card replace card details with upgraded
            if (activateBless2)
            {
                shopStock.shieldsLvl50[selectedIndex].awakenLevel = 3;
                shopStock.shieldsLvl50[selectedIndex].findShieldVariant();
                shopStock.shieldsLvl50[selectedIndex].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                        magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);
            }
            // for lvl100 card replace card details with upgraded
            if (activateBless3)
            {
                shopStock.shieldsLvl100[selectedIndex].awakenLevel = 3;
                shopStock.shieldsLvl100[selectedIndex].findShieldVariant();
                shopStock.shieldsLvl100[selectedIndex].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                        magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);
            }

            // check set bonus
            if (showSetIcon(shopStock.shields[selectedIndex].name))
            {
                setBonusImage.setVisibility(View.VISIBLE);
                cardInfoImage.setVisibility(View.VISIBLE);
            } else
            {
                setBonusImage.setVisibility(View.INVISIBLE);
                cardInfoImage.setVisibility(View.INVISIBLE);
            }
            // Shields and items show no type images below the card.
            cardInfoImage2.setVisibility(View.INVISIBLE);
            cardInfoImage3.setVisibility(View.INVISIBLE);

            skillRequired = checkSkillRequirement(shopStock.shields[selectedIndex],selectedIndex);
            // Unlike weapons, spells and armors, this branch indexes lockedItems for every
            // nonzero code. Any code it receives must therefore be below 20.
            if (skillRequired != 0)
            {
                //hide stats
                shopStock.lockedItems[skillRequired-1].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                        magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);
                cardValueText.setText("? ");
            }

            // play animation
            playCardAnimation(cardAnimImage, shopStock.shields[selectedIndex]);
            cardPrice = extraCost+pricePerLevel * (shopStock.shields[selectedIndex].baseValue2 + 1) * (shopStock.shields[selectedIndex].baseValue2 + 1);
            //fill other cards
            for (int iter=0;iter<=59;iter++) {
                if (iter<Math.min(shopStock.shields.length,getVisibleSlotCount())) {
                    cardSlotImages[iter].setImageResource(getDrawableId(context,shopStock.shields[iter].imageName+"_res"));
                    if (iter>=getSlotOffset()) {
                        cardSlotImages[iter].setVisibility(View.VISIBLE);
                        markHiddenSlot(shopStock.shields[iter].baseValue2,iter,"shield");
                    }
                    else lockImages[iter].setVisibility(View.INVISIBLE);
                }
                else {
                    cardSlotImages[iter].setVisibility(View.INVISIBLE);
                    cardSlotImages[iter].setImageResource(R.drawable.weapons_empty_res);
                    lockImages[iter].setVisibility(View.INVISIBLE);
                }
            }
        }

        // items shop slots
        if (categoryIndex == 4){
            if (selectedIndex>=shopStock.items.length) {
                selectedIndex = shopStock.items.length-1;
                this.selectedIndex = shopStock.items.length-1;
            }
            //load bulk card stats values
            if (bouncing) {bounceView(cardSlotImages[selectedIndex]);}
            shopStock.items[selectedIndex].element = magicStyle;
            shopStock.itemsLvl50[selectedIndex].element = magicStyle;
            shopStock.items[selectedIndex].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                    magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);

            // for lvl50 card replace card details with upgraded
            if (activateBless2)
            {
                Log.d("blah","cardNameCapital:"+shopStock.itemsLvl50[selectedIndex].title);
                shopStock.itemsLvl50[selectedIndex].awakenLevel = 3;
                shopStock.itemsLvl50[selectedIndex].lookupItem();
                shopStock.itemsLvl50[selectedIndex].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                        magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);
            }
            // for lvl100 card replace card details with upgraded
            if (activateBless3)
            {
                shopStock.itemsLvl100[selectedIndex].awakenLevel = 3;
                shopStock.itemsLvl100[selectedIndex].lookupItem();
                shopStock.itemsLvl100[selectedIndex].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                        magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);
            }

            // check set bonus
            if (showSetIcon(shopStock.items[selectedIndex].name))
            {
                setBonusImage.setVisibility(View.VISIBLE);
                cardInfoImage.setVisibility(View.VISIBLE);
            } else
            {
                setBonusImage.setVisibility(View.INVISIBLE);
                cardInfoImage.setVisibility(View.INVISIBLE);
            }
            cardInfoImage2.setVisibility(View.INVISIBLE);
            cardInfoImage3.setVisibility(View.INVISIBLE);

            skillRequired = checkSkillRequirement(shopStock.items[selectedIndex],selectedIndex);
            if (skillRequired != 0)
            {
                //hide stats
                shopStock.lockedItems[skillRequired-1].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                        magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);
                cardValueText.setText("? ");
            }

            // play animation
            playCardAnimation(cardAnimImage, shopStock.items[selectedIndex]);
            cardPrice = extraCost+pricePerLevel * (shopStock.items[selectedIndex].baseValue2 + 1) * (shopStock.items[selectedIndex].baseValue2 + 1);

            //fill other cards
            for (int iter=0;iter<=59;iter++) {
                if (iter<Math.min(shopStock.items.length,getVisibleSlotCount())) {
                    cardSlotImages[iter].setImageResource(getDrawableId(context,shopStock.items[iter].imageName+"_res"));
                    if (iter>=getSlotOffset()) {
                        cardSlotImages[iter].setVisibility(View.VISIBLE);
                        markHiddenSlot(shopStock.items[iter].baseValue2,iter,"item");
                    }
                    else lockImages[iter].setVisibility(View.INVISIBLE);
                }
                else {
                    cardSlotImages[iter].setVisibility(View.INVISIBLE);
                    cardSlotImages[iter].setImageResource(R.drawable.weapons_empty_res);
                    lockImages[iter].setVisibility(View.INVISIBLE);
                }
            }
        }

        // Ally shop slots
        if (categoryIndex == 5){
            if (selectedIndex>=shopStock.allies.length) {
                selectedIndex = shopStock.allies.length-1;
                this.selectedIndex = shopStock.allies.length-1;
            }
            //load bulk card stats values
            if (bouncing) {bounceView(cardSlotImages[selectedIndex]);}

            shopStock.allies[selectedIndex].element = magicStyle;
            shopStock.alliesLvl50[selectedIndex].element = magicStyle;
            shopStock.allies[selectedIndex].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                    magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);
            // for lvl50 card replace card details with upgraded
            if (activateBless2)
            {
                // Ally variants are bound as stored, without setting awakenLevel or calling a
                // lookup as the other categories do.
                shopStock.alliesLvl50[selectedIndex].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                        magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);
            }
            // for lvl100 card replace card details with upgraded
            if (activateBless3)
            {
                shopStock.alliesLvl100[selectedIndex].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                        magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);
            }

            // allies have no set bonus
            cardInfoImage.setVisibility(View.INVISIBLE);
            // Allies never show set or type images.
            cardInfoImage2.setVisibility(View.INVISIBLE);
            cardInfoImage3.setVisibility(View.INVISIBLE);

            skillRequired = checkSkillRequirement(shopStock.allies[selectedIndex],selectedIndex);
            if (skillRequired != 0)
            {
                //hide stats
                shopStock.lockedItems[skillRequired-1].bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,
                        magicImage,playerOrbImage,cardValueText,(tabIndex*5),playerLegendImage,player.runes,cardUpperAwakeningImage);
                cardValueText.setText("? ");
            }

            // play animation
            playCardAnimation(cardAnimImage, shopStock.allies[selectedIndex]);
            cardPrice = extraCost+pricePerLevel * (shopStock.allies[selectedIndex].baseValue2 + 1) * (shopStock.allies[selectedIndex].baseValue2 + 1);

            //fill other cards
            Log.d("blah","playerShop.ally.length"+shopStock.allies.length);
            for (int iter=0;iter<=59;iter++) {
                if (iter<Math.min(shopStock.allies.length,getVisibleSlotCount())) {
                    cardSlotImages[iter].setImageResource(getDrawableId(context,shopStock.allies[iter].imageName+"_res"));
                    if (iter>=getSlotOffset()) {
                        cardSlotImages[iter].setVisibility(View.VISIBLE);
                        markHiddenSlot(shopStock.allies[iter].baseValue2,iter,"allies");
                    }
                    else lockImages[iter].setVisibility(View.INVISIBLE);
                }
                else {
                    cardSlotImages[iter].setVisibility(View.INVISIBLE);
                    cardSlotImages[iter].setImageResource(R.drawable.weapons_empty_res);
                    lockImages[iter].setVisibility(View.INVISIBLE);
                    Log.d("blah", "playerShop iter" + iter);
                }
            }
        }

        // The price shown for every category, surcharge included, padded with a space on each
        // side.
        priceText.setText(" "+cardPrice+" gp ");


        // check correct discount
        if (pricePerLevel<10)
        {
            // The bracketed value restores the undiscounted base but keeps the surcharge. With
            // extraCost 1000, pricePerLevel 7 and base 175, cardPrice 1175 shows as Discount: 1175
            // (1250) gp, because 175 / 7 * 10 = 250.
            infoDiscountText.setText(discountLabel+": "+cardPrice+" ("+(extraCost+(cardPrice-extraCost)/pricePerLevel*10)+") gp");
            infoPurchaseText.setVisibility(View.INVISIBLE);
            infoDiscountText.setVisibility(View.VISIBLE);
        }

        // For lock codes 1..19 the preview is a placeholder card, so the set and type images of
        // the real card are hidden again.
        if (!(skillRequired == 0) & (skillRequired < 20))
        {
            cardInfoImage.setVisibility(View.INVISIBLE);
            cardInfoImage2.setVisibility(View.INVISIBLE);
            cardInfoImage3.setVisibility(View.INVISIBLE);
        }

        return true;
    }

    /**
     * Checks a card name for set keywords without regard to case, sets cardInfoImage to the
     * matching set picture and returns whether any keyword matched. Each match overwrites the
     * previous image, so the last matching test in this order wins: a name containing both DRAGON
     * and GUILD shows the guild picture.
     */
    public boolean showSetIcon(String setName)
    {
        boolean found = false;
        if (setName.toUpperCase().contains("ELVEN")) {
            cardInfoImage.setImageResource(R.drawable.card_info_below_set_elven);
            found=true;
        }
        if (setName.toUpperCase().contains("LIGHT")) {
            cardInfoImage.setImageResource(R.drawable.card_info_below_set_light);
            found=true;
        }
        if (setName.toUpperCase().contains("CHAOS")) {
            cardInfoImage.setImageResource(R.drawable.card_info_below_set_chaos);
            found=true;
        }
        if (setName.toUpperCase().contains("LIFE")) {
            cardInfoImage.setImageResource(R.drawable.card_info_below_set_life);
            found=true;
        }
        if (setName.toUpperCase().contains("MUTAT")) {
            cardInfoImage.setImageResource(R.drawable.card_info_below_set_mutate);
            found=true;
        }
        if (setName.toUpperCase().contains("POWER")) {
            cardInfoImage.setImageResource(R.drawable.card_info_below_set_power);
            found=true;
        }
        if (setName.toUpperCase().contains("DRAGON")) {
            cardInfoImage.setImageResource(R.drawable.card_info_below_set_dragon);
            found=true;
        }
        if (setName.toUpperCase().contains("ASSAS")) {
            cardInfoImage.setImageResource(R.drawable.card_info_below_set_assassin);
            found=true;
        }
        if (setName.toUpperCase().contains("PALADINE")) {
            cardInfoImage.setImageResource(R.drawable.card_info_below_set_paladine);
            found=true;
        }
        if (setName.toUpperCase().contains("HEAVY COMBAT")) {
            cardInfoImage.setImageResource(R.drawable.card_info_below_set_heavy_combat);
            found=true;
        }
        if (setName.toUpperCase().contains("PREDATOR")) {
            cardInfoImage.setImageResource(R.drawable.card_info_below_set_predator);
            found=true;
        }
        if (setName.toUpperCase().contains("GUILD")) {
            cardInfoImage.setImageResource(R.drawable.card_info_below_set_guild);
            found=true;
        }
        return found;
    }

    public void syncSlotPositions() {
        for (int iter=0;iter<=59;iter++) {
            // Puts every slot and lock back onto its own tile's Y, undoing the shifts of the
            // previous era before showPage applies the new ones.
            cardSlotImages[iter].setY(itemMenuImages[iter].getY());
            lockImages[iter].setY(itemMenuImages[iter].getY());
        }
    }


    public void showMissingGoldDialog(int missingValue) {
        // CUSTOM DIALOG
        final Dialog dialog = new Dialog(context);
        // Hint dialog telling the player how much gold is missing. Outside touches are disabled,
        // so the OK image is what closes it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_hint_new);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // INIT ELEMENTS
        TextView text = (TextView) dialog.findViewById(R.id.text);
        ImageView imageOk = (ImageView) dialog.findViewById(R.id.imageOk);
        ImageView imageCancel = (ImageView) dialog.findViewById(R.id.imageCancel);
        ImageView imageBgd = (ImageView) dialog.findViewById(R.id.imageBgd);

        text.setTypeface(magicTypeface);
        // A shortfall of 150 reads: Sorry, you miss 150 gp to buy card.
        text.setText("Sorry, you miss "+missingValue+" gp to buy card.");

        // OK BUTTON CLICK
        imageOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0){
                dialog.dismiss();
            }
        });

        // DIALOG
        dialog.show();
    }

    /**
     * Exclusive upper end of the slot window for eraIndex: 25 + 5 * era for eras 0..3 (25, 30, 35,
     * 40), then 45 for eras 4..8, 50 for 9..13, 55 for 14..18 and 60 from 19. With getSlotOffset
     * the window is always 25 slots wide; era 10 gives 25..49.
     */
    public int getVisibleSlotCount() {
        int result = 1;
        if (eraIndex<4) {
            result=25+eraIndex*5;
        } else result=1;
        if (eraIndex>=4 && eraIndex<=8) result=45;
        if (eraIndex>=9 && eraIndex<=13) result=50;
        if (eraIndex>=14 && eraIndex<=18) result=55;
        if (eraIndex>=19) result=60;
        return result;
    }

    //will show/hide 5 card slots depend on page index
    public void showPage(int pageIndex) {
        // Redraws the slots and tiles for the era, shows the five pages of the window, hides the
        // other seven and lifts all window pages but the last by whole tile heights. Pages are
        // 1-based groups of five slots, so pages 1..5 are slots 0..24. The shown pages always
        // match getSlotOffset; eras 4..8, for example, show pages 5..9, which are slots 20..44.
        selectCard(selectedIndex,false,false,false,false);
        refreshSlotImages();
        // Era 0 needs no shift, since pages 1..5 already sit on tiles 0..24.
        if (pageIndex==0) {
            syncSlotPositions();
            showPageSlots(1);
            showPageSlots(2);
            showPageSlots(3);
            showPageSlots(4);
            showPageSlots(5);
            hideSlotPage(6);
            hideSlotPage(7);
            hideSlotPage(8);
            hideSlotPage(9);
            hideSlotPage(10);
            hideSlotPage(11);
            hideSlotPage(12);
        }

        // Era 1 shows pages 2..6 (slots 5..29). Pages 2..5 move up one tile height, and page 6
        // stays on its own tiles.
        if (pageIndex==1) {
            syncSlotPositions();
            showPageSlots(6);
            showPageSlots(2);
            showPageSlots(3);
            showPageSlots(4);
            showPageSlots(5);
            hideSlotPage(1);
            hideSlotPage(7);
            hideSlotPage(8);
            hideSlotPage(9);
            hideSlotPage(10);
            hideSlotPage(11);
            hideSlotPage(12);
            shiftSlotPage(2,1);
            shiftSlotPage(3,1);
            shiftSlotPage(4,1);
            shiftSlotPage(5,1);
        }

        // Era 2 shows pages 3..7: pages 3..5 move up two heights, page 6 one, page 7 none. The
        // later branches follow the same staircase, and from era 4 on the first window page moves
        // four heights.
        if (pageIndex==2) {
            syncSlotPositions();
            showPageSlots(3);
            showPageSlots(4);
            showPageSlots(5);
            showPageSlots(6);
            showPageSlots(7);
            hideSlotPage(1);
            hideSlotPage(2);
            hideSlotPage(8);
            hideSlotPage(9);
            hideSlotPage(10);
            hideSlotPage(11);
            hideSlotPage(12);
            shiftSlotPage(3,2);
            shiftSlotPage(4,2);
            shiftSlotPage(5,2);
            shiftSlotPage(6,1);
        }

        if (pageIndex==3) {
            syncSlotPositions();
            showPageSlots(4);
            showPageSlots(5);
            showPageSlots(6);
            showPageSlots(7);
            showPageSlots(8);
            hideSlotPage(1);
            hideSlotPage(2);
            hideSlotPage(3);
            hideSlotPage(9);
            hideSlotPage(10);
            hideSlotPage(11);
            hideSlotPage(12);
            shiftSlotPage(4,3);
            shiftSlotPage(5,3);
            shiftSlotPage(6,2);
            shiftSlotPage(7,1);
        }

        if (pageIndex>=4&&pageIndex<=8) {
            syncSlotPositions();
            showPageSlots(5);
            showPageSlots(6);
            showPageSlots(7);
            showPageSlots(8);
            showPageSlots(9);
            hideSlotPage(1);
            hideSlotPage(2);
            hideSlotPage(3);
            hideSlotPage(4);
            hideSlotPage(10);
            hideSlotPage(11);
            hideSlotPage(12);
            shiftSlotPage(5,4);
            shiftSlotPage(6,3);
            shiftSlotPage(7,2);
            shiftSlotPage(8,1);
        }

        if (pageIndex>=9&&pageIndex<=13) {
            syncSlotPositions();
            showPageSlots(6);
            showPageSlots(7);
            showPageSlots(8);
            showPageSlots(9);
            showPageSlots(10);
            hideSlotPage(1);
            hideSlotPage(2);
            hideSlotPage(3);
            hideSlotPage(4);
            hideSlotPage(5);
            hideSlotPage(11);
            hideSlotPage(12);
            shiftSlotPage(6,4);
            shiftSlotPage(7,3);
            shiftSlotPage(8,2);
            shiftSlotPage(9,1);
        }

        if (pageIndex>=14&&pageIndex<=18) {
            syncSlotPositions();
            showPageSlots(7);
            showPageSlots(8);
            showPageSlots(9);
            showPageSlots(10);
            showPageSlots(11);
            hideSlotPage(1);
            hideSlotPage(2);
            hideSlotPage(3);
            hideSlotPage(4);
            hideSlotPage(5);
            hideSlotPage(6);
            hideSlotPage(12);
            shiftSlotPage(7,4);
            shiftSlotPage(8,3);
            shiftSlotPage(9,2);
            shiftSlotPage(10,1);
        }

        if (pageIndex>=19) {
            syncSlotPositions();
            showPageSlots(8);
            showPageSlots(9);
            showPageSlots(10);
            showPageSlots(11);
            showPageSlots(12);
            hideSlotPage(1);
            hideSlotPage(2);
            hideSlotPage(3);
            hideSlotPage(4);
            hideSlotPage(5);
            hideSlotPage(6);
            hideSlotPage(7);
            shiftSlotPage(8,4);
            shiftSlotPage(9,3);
            shiftSlotPage(10,2);
            shiftSlotPage(11,1);
        }
    }

    /**
     * Size of the pool the reveal dialog draws from, taken from player.bookIndex: 25 + 5 *
     * bookIndex below 4 (25, 30, 35, 40), then bookIndex + 37, so bookIndex 4 gives 41 and 10
     * gives 47. showFindCardDialog caps it at the category length.
     */
    public int getUnlockedCount()
    {
        int result=0;
        if (player.bookIndex<4) {
            result=25+player.bookIndex*5;
        } else result=player.bookIndex+40-3;
        return result;
    }

    /**
     * Makes the five slots of a page fully opaque and visible and sets their lock overlays to
     * alpha 0.5. Whether a lock actually appears depends on the visibility markHiddenSlot set.
     */
    public void showPageSlots(int pageIndex) {
        int startValue = pageIndex*5;
        for (int i = startValue-5; i < startValue; i++) {
            cardSlotImages[i].setAlpha((float) 1.0);
            cardSlotImages[i].setVisibility(View.VISIBLE);
            lockImages[i].setAlpha((float) 0.5);
        }
    }

    /**
     * First slot index of the window: 5 * era for eras 0..3, then 20, 25, 30 and 35 for the groups
     * 4..8, 9..13, 14..18 and 19..23. The value 40 for eras above 23 is not reached by scrolling,
     * which stops at 23.
     */
    public int getSlotOffset() {
        int result=0;
        if (eraIndex<4) result=eraIndex*5;
        else {
            result=20;
            if (eraIndex>3) result=20;
            if (eraIndex>8) result=25;
            if (eraIndex>13) result=30;
            if (eraIndex>18) result=35;
            if (eraIndex>23) result=40;
        }
        return result;
    }

    /**
     * The label joins the category name with the raw eraIndex, for example Spells Era 4. A
     * categoryIndex outside 0..5 leaves the old text.
     */
    public void updateEraLabel() {
        if (categoryIndex == 0) eraText.setText("Weapons Era " + eraIndex);
        if (categoryIndex == 1) eraText.setText("Spells Era " + eraIndex);
        if (categoryIndex == 2) eraText.setText("Armors Era " + eraIndex);
        if (categoryIndex == 3) eraText.setText("Shields Era " + eraIndex);
        if (categoryIndex == 4) eraText.setText("Items Era " + eraIndex);
        if (categoryIndex == 5) eraText.setText("Allies Era " + eraIndex);
    }

    /**
     * Lets the player spend player.itemCursor pending unlocks. Each OK press picks a random
     * category and a card within the unlocked pool, sets that card's character to '1' in the
     * category's unlock string, shows the card and saves. Once the counter reaches 0, the next OK
     * closes the dialog.
     */
    public void showFindCardDialog() {
        // CUSTOM DIALOG
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_find_card);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // INIT ELEMENTS
        TextView textInfo = (TextView) dialog.findViewById(R.id.textInfo);
        TextView textInfo2 = (TextView) dialog.findViewById(R.id.textInfo2);
        ImageView imageOK = (ImageView) dialog.findViewById(R.id.imageOK);
        // These locals shadow the shop's fields of the same names, so bindCard below draws into
        // this dialog's views. playerLegendImage and cardUpperAwakeningImage are not redeclared
        // and still refer to the shop dialog's views.
        ImageView cardFrame = (ImageView) dialog.findViewById(R.id.imageCard5);
        TextView cardNameText = (TextView) dialog.findViewById(R.id.textCard5Name);
        TextView cardUseText = (TextView) dialog.findViewById(R.id.textCard5Use);
        TextView cardDiscardText = (TextView) dialog.findViewById(R.id.textCard5Discard);
        ImageView cardPictureImage = (ImageView) dialog.findViewById(R.id.imageCard5Image);
        ImageView cardUpperImage = (ImageView) dialog.findViewById(R.id.imageCard5Upper);
        ImageView magicImage = (ImageView) dialog.findViewById(R.id.magic5);
        ImageView playerOrbImage = (ImageView) dialog.findViewById(R.id.playerOrb5);
        TextView cardValueText = (TextView) dialog.findViewById(R.id.playerCardValueText5);

        ImageView cardAnimImage=(ImageView) dialog.findViewById(R.id.cardFoundAnim);
        cardAnimImage.setBackgroundResource(R.drawable.card_found_anim);
        cardAnimImage.setVisibility(View.INVISIBLE);
        // The cast requires card_found_anim to be an animation-list drawable. The animation is
        // started only after a card is revealed.
        AnimationDrawable animationDrawable = (AnimationDrawable) cardAnimImage.getBackground();

        textInfo.setTypeface(magicTypeface);
        textInfo2.setTypeface(magicTypeface);
        // itemCursor 1 gives singular text and larger values plural text. At 0 the layout's own
        // text stays, and the first OK press closes the dialog.
        if (player.itemCursor==1) textInfo.setText("You can unravel a hidden card!"+'\n'+'\n'+"Push ok to start.");
        if (player.itemCursor>1) textInfo.setText("You can unravel "+player.itemCursor+" hidden cards!"+'\n'+'\n'+"Push ok to start.");
        cardFrame.setVisibility(View.INVISIBLE);
        cardNameText.setVisibility(View.INVISIBLE);
        cardUseText.setVisibility(View.INVISIBLE);
        cardDiscardText.setVisibility(View.INVISIBLE);
        cardPictureImage.setVisibility(View.INVISIBLE);
        cardUpperImage.setVisibility(View.INVISIBLE);
        magicImage.setVisibility(View.INVISIBLE);
        playerOrbImage.setVisibility(View.INVISIBLE);
        cardValueText.setVisibility(View.INVISIBLE);

        // OK BUTTON CLICK
        imageOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0){

                CardRenderer foundCard;
                // With no unlocks left, OK only closes the dialog; nothing is drawn or saved.
                if (player.itemCursor==0) {
                    dialog.dismiss();
                } else {
                    // The counter is spent before the pick, so after the last reveal it is already
                    // 0 and the message leaves out the prompt for another card.
                    player.itemCursor--;

                    //pick a random card category
                    int iterate = random.nextInt(6);
                    int cardPoolSize = 0;

                    // The category is uniform over 0..5 and uses the categoryIndex numbering. Its
                    // pool size is the smaller of the category length and getUnlockedCount, and
                    // random.nextInt needs that size to be positive.
                    if (iterate==0) cardPoolSize = Math.min(shopStock.weapons.length,getUnlockedCount());
                    if (iterate==1) cardPoolSize = Math.min(shopStock.spells.length,getUnlockedCount());
                    if (iterate==2) cardPoolSize = Math.min(shopStock.armors.length,getUnlockedCount());
                    if (iterate==3) cardPoolSize = Math.min(shopStock.shields.length,getUnlockedCount());
                    if (iterate==4) cardPoolSize = Math.min(shopStock.items.length,getUnlockedCount());
                    if (iterate==5) cardPoolSize = Math.min(shopStock.allies.length,getUnlockedCount());

                    String cardPoolDescription="";
                    // Unlock strings per category: weapons contactTitle, spells contactDetail,
                    // armors descriptionText, shields armorUnlockMask, items handsName, allies
                    // footerText. markHiddenSlot reads the same mapping.
                    if (iterate==0) cardPoolDescription=player.contactTitle;
                    if (iterate==1) cardPoolDescription=player.contactDetail;
                    if (iterate==2) cardPoolDescription=player.descriptionText;
                    if (iterate==3) cardPoolDescription=player.armorUnlockMask;
                    if (iterate==4) cardPoolDescription=player.handsName;
                    if (iterate==5) cardPoolDescription=player.footerText;

                    // Taking the minimum of two uniform draws favours low indices, with P(index ≥
                    // k) = ((n-k)/n)^2. With n = 25, index 0 comes up with probability 1 -
                    // (24/25)^2 ≈ 7.8% instead of 4%.
                    int initialNumber = Math.min(random.nextInt(cardPoolSize),random.nextInt(cardPoolSize));

                    //re-roll up to five times while the picked card is already unlocked
                    if (cardPoolDescription.charAt(initialNumber)=='1') initialNumber=Math.min(random.nextInt(cardPoolSize),random.nextInt(cardPoolSize));
                    // After five re-rolls the index is used even if its character is still '1'. In
                    // that case the press lands on a card that was already found, and the string
                    // is rewritten with the same content.
                    if (cardPoolDescription.charAt(initialNumber)=='1') initialNumber=Math.min(random.nextInt(cardPoolSize),random.nextInt(cardPoolSize));
                    if (cardPoolDescription.charAt(initialNumber)=='1') initialNumber=Math.min(random.nextInt(cardPoolSize),random.nextInt(cardPoolSize));
                    if (cardPoolDescription.charAt(initialNumber)=='1') initialNumber=Math.min(random.nextInt(cardPoolSize),random.nextInt(cardPoolSize));
                    if (cardPoolDescription.charAt(initialNumber)=='1') initialNumber=Math.min(random.nextInt(cardPoolSize),random.nextInt(cardPoolSize));

                    if (iterate==0)
                    {
                        // Replaces the one character at initialNumber with '1' by rebuilding the
                        // string: "0100" with index 2 becomes "0110". The string must be longer
                        // than initialNumber, or substring throws.
                        player.contactTitle = player.contactTitle.substring(0, initialNumber) + "1" + player.contactTitle.substring(initialNumber + 1);
                        if (player.itemCursor==0) textInfo.setText("Found weapon!");
                        else textInfo.setText("Found weapon!" + '\n' + '\n' + "Push ok to unlock next card.");
                    }

                    if (iterate==1)
                    {
                        player.contactDetail = player.contactDetail.substring(0, initialNumber) + "1" + player.contactDetail.substring(initialNumber + 1);
                        if (player.itemCursor==0) textInfo.setText("Found spell!");
                        else textInfo.setText("Found spell!" + '\n' + '\n' + "Push ok to unlock next card.");
                    }

                    if (iterate==2)
                    {
                        player.descriptionText = player.descriptionText.substring(0, initialNumber) + "1" + player.descriptionText.substring(initialNumber + 1);
                        if (player.itemCursor==0) textInfo.setText("Found armor!");
                        else textInfo.setText("Found armor!" + '\n' + '\n' + "Push ok to unlock next card.");
                    }

                    if (iterate==3)
                    {
                        player.armorUnlockMask = player.armorUnlockMask.substring(0, initialNumber) + "1" + player.armorUnlockMask.substring(initialNumber + 1);
                        if (player.itemCursor==0) textInfo.setText("Found shield!");
                        else textInfo.setText("Found shield!" + '\n' + '\n' + "Push ok to unlock next card.");
                    }

                    if (iterate==4)
                    {
                        player.handsName = player.handsName.substring(0, initialNumber) + "1" + player.handsName.substring(initialNumber + 1);
                        if (player.itemCursor==0) textInfo.setText("Found item!");
                        else textInfo.setText("Found item!" + '\n' + '\n' + "Push ok to unlock next card.");
                    }

                    if (iterate==5)
                    {
                        player.footerText = player.footerText.substring(0, initialNumber) + "1" + player.footerText.substring(initialNumber + 1);
                        if (player.itemCursor==0) textInfo.setText("Found ally!");
                        else textInfo.setText("Found ally!" + '\n' + '\n' + "Push ok to unlock next card.");
                    }

                    // show card elements
                    cardFrame.setVisibility(View.VISIBLE);
                    // The card views hidden when the dialog opens become visible on the first
                    // reveal and stay visible for later ones.
                    cardNameText.setVisibility(View.VISIBLE);
                    cardUseText.setVisibility(View.VISIBLE);
                    cardDiscardText.setVisibility(View.VISIBLE);
                    cardPictureImage.setVisibility(View.VISIBLE);
                    cardUpperImage.setVisibility(View.VISIBLE);
                    magicImage.setVisibility(View.VISIBLE);
                    playerOrbImage.setVisibility(View.VISIBLE);
                    cardValueText.setVisibility(View.VISIBLE);


                    //show bulk card stats values

                    if (iterate==0)
                    {
                        //weapons
                        foundCard= shopStock.weapons[initialNumber];
                        // Binds the stock card at the picked index, passing 0 where the shop
                        // passes tabIndex*5.
                        foundCard.bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,magicImage,playerOrbImage,cardValueText,0,playerLegendImage,player.runes,cardUpperAwakeningImage);
                    }

                    if (iterate==1)
                    {
                        //spells
                        foundCard= shopStock.spells[initialNumber];
                        foundCard.bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,magicImage,playerOrbImage,cardValueText,0,playerLegendImage,player.runes,cardUpperAwakeningImage);
                    }

                    if (iterate==2)
                    {
                        //armors
                        foundCard= shopStock.armors[initialNumber];
                        foundCard.bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,magicImage,playerOrbImage,cardValueText,0,playerLegendImage,player.runes,cardUpperAwakeningImage);
                    }

                    if (iterate==3)
                    {
                        //Shields
                        foundCard= shopStock.shields[initialNumber];
                        foundCard.bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,magicImage,playerOrbImage,cardValueText,0,playerLegendImage,player.runes,cardUpperAwakeningImage);
                    }

                    if (iterate==4)
                    {
                        //Items
                        foundCard= shopStock.items[initialNumber];
                        foundCard.bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,magicImage,playerOrbImage,cardValueText,0,playerLegendImage,player.runes,cardUpperAwakeningImage);
                    }

                    if (iterate==5)
                    {
                        //Allies
                        foundCard= shopStock.allies[initialNumber];
                        foundCard.bindCard(context,cardNameText,cardUseText,cardDiscardText,cardPictureImage,cardUpperImage,cardFrame,magicImage,playerOrbImage,cardValueText,0,playerLegendImage,player.runes,cardUpperAwakeningImage);
                    }

                    // animation
                    cardAnimImage.setVisibility(View.VISIBLE);
                    // Each reveal makes the animation view visible and starts its frame animation.
                    animationDrawable.start();
                    animationDrawable.setVisible(true, true);
                    // saveAll runs after both the unlock string and itemCursor have changed, so
                    // one call sees both.
                    player.saveAll(context);
                    // Redraws the shop behind this dialog for its current category at index 0, so
                    // the slot locks re-read the updated unlock string. The field selectedIndex is
                    // not changed by this call, since index 0 needs no clamping.
                    selectCard(0,false,true,false,false);
                }
            }
        });

        // DIALOG
        dialog.show();
    }

}
