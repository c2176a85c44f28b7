package com.garvafen.mylabproject1;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the player's cards and runes and builds the twelve-slot dialog used to upgrade a card or
 * equip it with a rune.
 */
public class Game {

    /**
     * Index into runes that an equip click writes to, and the value passed to setSelection.
     */
    int historySize;
    /**
     * Zero-based slot picked in the last open card dialog, or -1 when none has been picked since
     * it opened.
     */
    int selectedIndex;
    public int slotCount = 5;
    public int baseCount;
    public int intelligence;
    public String label;
    String[] cardNames;
    int[] cardValues;
    int[] cardLevels;

    /**
     * Number of card slots to fill. Only values above 7 matter here, and slots beyond cards.length
     * are hidden whatever this holds.
     */
    public int cardCount3;
    public int agilityStat;
    public int armor2;

    ImageView orbImage;
    /**
     * Must be set before showEquipDialog runs. The Dialog is built on it, and it is passed to
     * every bind, hide and save call.
     */
    Context context;
    /**
     * Slot n in the dialog shows cards[n - 1]. At least seven entries are needed, and up to twelve
     * are used.
     */
    CardRenderer[] cards;
    /**
     * Passed whole to every bindCard call. An equip click writes only the entry at historySize.
     */
    Rune[] runes;


    /**
     * Opens the card dialog in equip mode when isEquipView is true, otherwise in upgrade mode.
     * target is passed on unchanged to showRuneDialog after a successful equip.
     */
    public void showEquipDialog(final int activity_num, final ImageView playerImageCard, final boolean isEquipView, final TextView target)
    {
        // The caller's image view is stored before the dialog is built. It stays in the field
        // after this dialog closes.
        orbImage = playerImageCard;
        final Dialog dialog = new Dialog(context);
        // The animation is set on the window attributes before show, so it applies when the dialog
        // opens.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation2;
        // -1 means no slot has been picked yet. Each slot click sets it to that slot's zero-based
        // index, 0 to 11, before anything else runs.
        selectedIndex = -1;
        // The window feature has to be requested before setContentView; Android throws an
        // AndroidRuntimeException once content has been added, so these two calls must keep this
        // order.
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_player_cards);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCanceledOnTouchOutside(true);
        // i is the mode value passed to every bindCard call. It starts as the caller's
        // activity_num and may be replaced just below.
        int i = activity_num;
        // The sw600dp view exists only in the wide-screen layout variant. When it is present,
        // every slot is bound with 1 instead of activity_num.
        if (dialog.findViewById(R.id.layout_sw600dp) != null) {
            i = 1;
        }
        final ImageView imageCard1 = dialog.findViewById(R.id.imageCard1); //карты
        TextView textCard1Name = (TextView) dialog.findViewById(R.id.textCard1Name);
        TextView textCard1Use = (TextView) dialog.findViewById(R.id.textCard1Use);
        TextView textCard1Discard = (TextView) dialog.findViewById(R.id.textCard1Discard);

        ImageView imageCard1Image = (ImageView) dialog.findViewById(R.id.imageCard1Image);
        ImageView imageCard1Upper = (ImageView) dialog.findViewById(R.id.imageCard1Upper);
        ImageView imageCard1UpperAwakening = (ImageView) dialog.findViewById(R.id.imageCard1UpperAwakening);
        ImageView MagicGem1 = (ImageView) dialog.findViewById(R.id.magic1); //рамка магии
        ImageView MagicCoin1 = (ImageView) dialog.findViewById(R.id.playerOrb1); //бабло
        TextView playerCardValueText1 = (TextView) dialog.findViewById(R.id.playerCardValueText1); //карты цена
        ImageView imageCard1_discarded = (ImageView) dialog.findViewById(R.id.imageCard1_discarded); //крест на книге карты
        ImageView playerLegend1 = (ImageView) dialog.findViewById(R.id.playerLegend1); //легенда

        final ImageView imageCard2; //карты
        imageCard2 = dialog.findViewById(R.id.imageCard2);
        TextView textCard2Name = (TextView) dialog.findViewById(R.id.textCard2Name);
        TextView textCard2Use = (TextView) dialog.findViewById(R.id.textCard2Use);
        TextView textCard2Discard = (TextView) dialog.findViewById(R.id.textCard2Discard);
        ImageView imageCard2Image = (ImageView) dialog.findViewById(R.id.imageCard2Image);
        ImageView imageCard2Upper = (ImageView) dialog.findViewById(R.id.imageCard2Upper);
        ImageView imageCard2UpperAwakening = (ImageView) dialog.findViewById(R.id.imageCard2UpperAwakening);
        ImageView MagicGem2 = (ImageView) dialog.findViewById(R.id.magic2); //рамка магии
        ImageView MagicCoin2 = (ImageView) dialog.findViewById(R.id.playerOrb2); //бабло
        TextView playerCardValueText2 = (TextView) dialog.findViewById(R.id.playerCardValueText2); //карты цена
        ImageView imageCard2_discarded = (ImageView) dialog.findViewById(R.id.imageCard2_discarded); //крест на книге карты
        ImageView playerLegend2 = (ImageView) dialog.findViewById(R.id.playerLegend2); //легенда

        final ImageView imageCard3; //карты
        imageCard3 = dialog.findViewById(R.id.imageCard3);
        TextView textCard3Name = (TextView) dialog.findViewById(R.id.textCard3Name);
        TextView textCard3Use = (TextView) dialog.findViewById(R.id.textCard3Use);
        TextView textCard3Discard = (TextView) dialog.findViewById(R.id.textCard3Discard);
        ImageView imageCard3Image = (ImageView) dialog.findViewById(R.id.imageCard3Image);
        ImageView imageCard3Upper = (ImageView) dialog.findViewById(R.id.imageCard3Upper);
        ImageView imageCard3UpperAwakening = (ImageView) dialog.findViewById(R.id.imageCard3UpperAwakening);
        ImageView MagicGem3 = (ImageView) dialog.findViewById(R.id.magic3); //рамка магии
        ImageView MagicCoin3 = (ImageView) dialog.findViewById(R.id.playerOrb3); //бабло
        TextView playerCardValueText3 = (TextView) dialog.findViewById(R.id.playerCardValueText3); //карты цена
        ImageView imageCard3_discarded = (ImageView) dialog.findViewById(R.id.imageCard3_discarded); //крест на книге карты
        ImageView playerLegend3 = (ImageView) dialog.findViewById(R.id.playerLegend3); //легенда

        final ImageView imageCard4; //карты
        imageCard4 = dialog.findViewById(R.id.imageCard4);
        TextView textCard4Name = (TextView) dialog.findViewById(R.id.textCard4Name);
        TextView textCard4Use = (TextView) dialog.findViewById(R.id.textCard4Use);
        TextView textCard4Discard = (TextView) dialog.findViewById(R.id.textCard4Discard);
        ImageView imageCard4Image = (ImageView) dialog.findViewById(R.id.imageCard4Image);
        ImageView imageCard4Upper = (ImageView) dialog.findViewById(R.id.imageCard4Upper);
        ImageView imageCard4UpperAwakening = (ImageView) dialog.findViewById(R.id.imageCard4UpperAwakening);
        ImageView MagicGem4 = (ImageView) dialog.findViewById(R.id.magic4); //рамка магии
        ImageView MagicCoin4 = (ImageView) dialog.findViewById(R.id.playerOrb4); //бабло
        TextView playerCardValueText4 = (TextView) dialog.findViewById(R.id.playerCardValueText4); //карты цена
        ImageView imageCard4_discarded = (ImageView) dialog.findViewById(R.id.imageCard4_discarded); //крест на книге карты
        ImageView playerLegend4 = (ImageView) dialog.findViewById(R.id.playerLegend4); //легенда

        final ImageView imageCard5; //карты
        imageCard5 = dialog.findViewById(R.id.imageCard5);
        TextView textCard5Name = (TextView) dialog.findViewById(R.id.textCard5Name);
        TextView textCard5Use = (TextView) dialog.findViewById(R.id.textCard5Use);
        TextView textCard5Discard = (TextView) dialog.findViewById(R.id.textCard5Discard);
        ImageView imageCard5Image = (ImageView) dialog.findViewById(R.id.imageCard5Image);
        ImageView imageCard5Upper = (ImageView) dialog.findViewById(R.id.imageCard5Upper);
        ImageView imageCard5UpperAwakening = (ImageView) dialog.findViewById(R.id.imageCard5UpperAwakening);
        ImageView MagicGem5 = (ImageView) dialog.findViewById(R.id.magic5); //рамка магии
        ImageView MagicCoin5 = (ImageView) dialog.findViewById(R.id.playerOrb5); //бабло
        TextView playerCardValueText5 = (TextView) dialog.findViewById(R.id.playerCardValueText5); //карты цена
        ImageView imageCard5_discarded = (ImageView) dialog.findViewById(R.id.imageCard5_discarded); //крест на книге карты
        ImageView playerLegend5 = (ImageView) dialog.findViewById(R.id.playerLegend5); //легенда

        final ImageView imageCard6; //карты
        imageCard6 = dialog.findViewById(R.id.imageCard6);
        TextView textCard6Name = (TextView) dialog.findViewById(R.id.textCard6Name);
        TextView textCard6Use = (TextView) dialog.findViewById(R.id.textCard6Use);
        TextView textCard6Discard = (TextView) dialog.findViewById(R.id.textCard6Discard);
        ImageView imageCard6Image = (ImageView) dialog.findViewById(R.id.imageCard6Image);
        ImageView imageCard6Upper = (ImageView) dialog.findViewById(R.id.imageCard6Upper);
        ImageView imageCard6UpperAwakening = (ImageView) dialog.findViewById(R.id.imageCard6UpperAwakening);
        ImageView MagicGem6 = (ImageView) dialog.findViewById(R.id.magic6); //рамка магии
        ImageView MagicCoin6 = (ImageView) dialog.findViewById(R.id.playerOrb6); //бабло
        TextView playerCardValueText6 = (TextView) dialog.findViewById(R.id.playerCardValueText6); //карты цена
        ImageView imageCard6_discarded = (ImageView) dialog.findViewById(R.id.imageCard6_discarded); //крест на книге карты
        ImageView playerLegend6 = (ImageView) dialog.findViewById(R.id.playerLegend6); //легенда

        final ImageView imageCard7; //карты
        imageCard7 = dialog.findViewById(R.id.imageCard7);
        TextView textCard7Name = (TextView) dialog.findViewById(R.id.textCard7Name);
        TextView textCard7Use = (TextView) dialog.findViewById(R.id.textCard7Use);
        TextView textCard7Discard = (TextView) dialog.findViewById(R.id.textCard7Discard);
        ImageView imageCard7Image = (ImageView) dialog.findViewById(R.id.imageCard7Image);
        ImageView imageCard7Upper = (ImageView) dialog.findViewById(R.id.imageCard7Upper);
        ImageView imageCard7UpperAwakening = (ImageView) dialog.findViewById(R.id.imageCard7UpperAwakening);
        ImageView MagicGem7 = (ImageView) dialog.findViewById(R.id.magic7); //рамка магии
        ImageView MagicCoin7 = (ImageView) dialog.findViewById(R.id.playerOrb7); //бабло
        TextView playerCardValueText7 = (TextView) dialog.findViewById(R.id.playerCardValueText7); //карты цена
        ImageView imageCard7_discarded = (ImageView) dialog.findViewById(R.id.imageCard7_discarded); //крест на книге карты
        ImageView playerLegend7 = (ImageView) dialog.findViewById(R.id.playerLegend7); //легенда

        final ImageView imageCard8; //карты
        imageCard8 = dialog.findViewById(R.id.imageCard8);
        TextView textCard8Name = (TextView) dialog.findViewById(R.id.textCard8Name);
        TextView textCard8Use = (TextView) dialog.findViewById(R.id.textCard8Use);
        TextView textCard8Discard = (TextView) dialog.findViewById(R.id.textCard8Discard);
        ImageView imageCard8Image = (ImageView) dialog.findViewById(R.id.imageCard8Image);
        ImageView imageCard8Upper = (ImageView) dialog.findViewById(R.id.imageCard8Upper);
        ImageView imageCard8UpperAwakening = (ImageView) dialog.findViewById(R.id.imageCard8UpperAwakening);
        ImageView MagicGem8 = (ImageView) dialog.findViewById(R.id.magic8); //рамка магии
        ImageView MagicCoin8 = (ImageView) dialog.findViewById(R.id.playerOrb8); //бабло
        TextView playerCardValueText8 = (TextView) dialog.findViewById(R.id.playerCardValueText8); //карты цена
        ImageView imageCard8_discarded = (ImageView) dialog.findViewById(R.id.imageCard8_discarded); //крест на книге карты
        ImageView playerLegend8 = (ImageView) dialog.findViewById(R.id.playerLegend8); //легенда

        final ImageView imageCard9; //карты
        imageCard9 = dialog.findViewById(R.id.imageCard9);
        TextView textCard9Name = (TextView) dialog.findViewById(R.id.textCard9Name);
        TextView textCard9Use = (TextView) dialog.findViewById(R.id.textCard9Use);
        TextView textCard9Discard = (TextView) dialog.findViewById(R.id.textCard9Discard);
        ImageView imageCard9Image = (ImageView) dialog.findViewById(R.id.imageCard9Image);
        ImageView imageCard9Upper = (ImageView) dialog.findViewById(R.id.imageCard9Upper);
        ImageView imageCard9UpperAwakening = (ImageView) dialog.findViewById(R.id.imageCard9UpperAwakening);
        ImageView MagicGem9 = (ImageView) dialog.findViewById(R.id.magic9); //рамка магии
        ImageView MagicCoin9 = (ImageView) dialog.findViewById(R.id.playerOrb9); //бабло
        TextView playerCardValueText9 = (TextView) dialog.findViewById(R.id.playerCardValueText9); //карты цена
        ImageView imageCard9_discarded = (ImageView) dialog.findViewById(R.id.imageCard9_discarded); //крест на книге карты
        ImageView playerLegend9 = (ImageView) dialog.findViewById(R.id.playerLegend9); //легенда

        final ImageView imageCard10; //карты
        imageCard10 = dialog.findViewById(R.id.imageCard10);
        TextView textCard10Name = (TextView) dialog.findViewById(R.id.textCard10Name);
        TextView textCard10Use = (TextView) dialog.findViewById(R.id.textCard10Use);
        TextView textCard10Discard = (TextView) dialog.findViewById(R.id.textCard10Discard);
        ImageView imageCard10Image = (ImageView) dialog.findViewById(R.id.imageCard10Image);
        ImageView imageCard10Upper = (ImageView) dialog.findViewById(R.id.imageCard10Upper);
        ImageView imageCard10UpperAwakening = (ImageView) dialog.findViewById(R.id.imageCard10UpperAwakening);
        ImageView MagicGem10 = (ImageView) dialog.findViewById(R.id.magic10); //рамка магии
        ImageView MagicCoin10 = (ImageView) dialog.findViewById(R.id.playerOrb10); //бабло
        TextView playerCardValueText10 = (TextView) dialog.findViewById(R.id.playerCardValueText10); //карты цена
        ImageView imageCard10_discarded = (ImageView) dialog.findViewById(R.id.imageCard10_discarded); //крест на книге карты
        ImageView playerLegend10 = (ImageView) dialog.findViewById(R.id.playerLegend10); //легенда

        final ImageView imageCard11; //карты
        imageCard11 = dialog.findViewById(R.id.imageCard11);
        TextView textCard11Name = (TextView) dialog.findViewById(R.id.textCard11Name);
        TextView textCard11Use = (TextView) dialog.findViewById(R.id.textCard11Use);
        TextView textCard11Discard = (TextView) dialog.findViewById(R.id.textCard11Discard);
        ImageView imageCard11Image = (ImageView) dialog.findViewById(R.id.imageCard11Image);
        ImageView imageCard11Upper = (ImageView) dialog.findViewById(R.id.imageCard11Upper);
        ImageView imageCard11UpperAwakening = (ImageView) dialog.findViewById(R.id.imageCard11UpperAwakening);
        ImageView MagicGem11 = (ImageView) dialog.findViewById(R.id.magic11); //рамка магии
        ImageView MagicCoin11 = (ImageView) dialog.findViewById(R.id.playerOrb11); //бабло
        TextView playerCardValueText11 = (TextView) dialog.findViewById(R.id.playerCardValueText11); //карты цена
        ImageView imageCard11_discarded = (ImageView) dialog.findViewById(R.id.imageCard11_discarded); //крест на книге карты
        ImageView playerLegend11 = (ImageView) dialog.findViewById(R.id.playerLegend11); //легенда

        final ImageView imageCard12; //карты
        imageCard12 = dialog.findViewById(R.id.imageCard12);
        TextView textCard12Name = (TextView) dialog.findViewById(R.id.textCard12Name);
        TextView textCard12Use = (TextView) dialog.findViewById(R.id.textCard12Use);
        TextView textCard12Discard = (TextView) dialog.findViewById(R.id.textCard12Discard);
        ImageView imageCard12Image = (ImageView) dialog.findViewById(R.id.imageCard12Image);
        ImageView imageCard12Upper = (ImageView) dialog.findViewById(R.id.imageCard12Upper);
        ImageView imageCard12UpperAwakening = (ImageView) dialog.findViewById(R.id.imageCard12UpperAwakening);
        ImageView MagicGem12 = (ImageView) dialog.findViewById(R.id.magic12); //рамка магии
        ImageView MagicCoin12 = (ImageView) dialog.findViewById(R.id.playerOrb12); //бабло
        TextView playerCardValueText12 = (TextView) dialog.findViewById(R.id.playerCardValueText12); //карты цена
        ImageView imageCard12_discarded = (ImageView) dialog.findViewById(R.id.imageCard12_discarded); //крест на книге карты
        ImageView playerLegend12 = (ImageView) dialog.findViewById(R.id.playerLegend12); //легенда

        final ImageView advisor = (ImageView) dialog.findViewById(R.id.imageAdvisor);
        // The upgrade hint is the default, and equip mode replaces it. A failed equip click
        // replaces it again later.
        advisor.setImageResource(R.drawable.hint_advisor_upgrade);
        if (isEquipView) {
            advisor.setImageResource(R.drawable.hint_advisor_equip);
        }


        // The listeners below capture this reference to close the dialog after handing off to the
        // next one.
        final Dialog shown = dialog;
        // Slots 1 to 7 are bound without any check, so cards must hold at least seven non-null
        // entries. A shorter array throws ArrayIndexOutOfBoundsException before the dialog is
        // shown.
        cards[0].bindCard(context, textCard1Name, textCard1Use, textCard1Discard, imageCard1Image, imageCard1Upper, imageCard1, MagicGem1, MagicCoin1, playerCardValueText1, i, playerLegend1, runes, imageCard1UpperAwakening);
        cards[1].bindCard(context, textCard2Name, textCard2Use, textCard2Discard, imageCard2Image, imageCard2Upper, imageCard2, MagicGem2, MagicCoin2, playerCardValueText2, i, playerLegend2, runes, imageCard2UpperAwakening);
        cards[2].bindCard(context, textCard3Name, textCard3Use, textCard3Discard, imageCard3Image, imageCard3Upper, imageCard3, MagicGem3, MagicCoin3, playerCardValueText3, i, playerLegend3, runes, imageCard3UpperAwakening);
        cards[3].bindCard(context, textCard4Name, textCard4Use, textCard4Discard, imageCard4Image, imageCard4Upper, imageCard4, MagicGem4, MagicCoin4, playerCardValueText4, i, playerLegend4, runes, imageCard4UpperAwakening);
        cards[4].bindCard(context, textCard5Name, textCard5Use, textCard5Discard, imageCard5Image, imageCard5Upper, imageCard5, MagicGem5, MagicCoin5, playerCardValueText5, i, playerLegend5, runes, imageCard5UpperAwakening);
        cards[5].bindCard(context, textCard6Name, textCard6Use, textCard6Discard, imageCard6Image, imageCard6Upper, imageCard6, MagicGem6, MagicCoin6, playerCardValueText6, i, playerLegend6, runes, imageCard6UpperAwakening);
        cards[6].bindCard(context, textCard7Name, textCard7Use, textCard7Discard, imageCard7Image, imageCard7Upper, imageCard7, MagicGem7, MagicCoin7, playerCardValueText7, i, playerLegend7, runes, imageCard7UpperAwakening);

        // Slots 8 to 12 are filled only when both cardCount3 and the array length exceed the
        // slot's zero-based index. With cardCount3 = 9 and cards.length = 12, slots 8 and 9
        // (indices 7 and 8) are bound and slots 10 to 12 are hidden. If cards.length is 8, slot 9
        // and later are hidden even when cardCount3 is 12.
        if ((cardCount3 > 7) && (cards.length > 7)) {
            cards[7].bindCard(context, textCard8Name, textCard8Use, textCard8Discard, imageCard8Image, imageCard8Upper, imageCard8, MagicGem8, MagicCoin8, playerCardValueText8, i, playerLegend8, runes, imageCard8UpperAwakening);
        } else {
            // cards[0] only serves as the receiver for hideViews; the views belong to slot 8. This
            // branch still needs cards[0] to be non-null.
            cards[0].hideViews(context, textCard8Name, textCard8Use, textCard8Discard, imageCard8Image, imageCard8Upper, imageCard8, MagicGem8, MagicCoin8, playerCardValueText8, playerLegend8, imageCard8UpperAwakening);
        }

        if ((cardCount3 > 8) && (cards.length > 8)) {
            cards[8].bindCard(context, textCard9Name, textCard9Use, textCard9Discard, imageCard9Image, imageCard9Upper, imageCard9, MagicGem9, MagicCoin9, playerCardValueText9, i, playerLegend9, runes, imageCard9UpperAwakening);
        } else {
            cards[0].hideViews(context, textCard9Name, textCard9Use, textCard9Discard, imageCard9Image, imageCard9Upper, imageCard9, MagicGem9, MagicCoin9, playerCardValueText9, playerLegend9, imageCard9UpperAwakening);
        }

        if ((cardCount3 > 9) && (cards.length > 9)) {
            cards[9].bindCard(context, textCard10Name, textCard10Use, textCard10Discard, imageCard10Image, imageCard10Upper, imageCard10, MagicGem10, MagicCoin10, playerCardValueText10, i, playerLegend10, runes, imageCard10UpperAwakening);
        } else {
            cards[0].hideViews(context, textCard10Name, textCard10Use, textCard10Discard, imageCard10Image, imageCard10Upper, imageCard10, MagicGem10, MagicCoin10, playerCardValueText10, playerLegend10, imageCard10UpperAwakening);
        }

        if ((cardCount3 > 10) && (cards.length > 10)) {
            cards[10].bindCard(context, textCard11Name, textCard11Use, textCard11Discard, imageCard11Image, imageCard11Upper, imageCard11, MagicGem11, MagicCoin11, playerCardValueText11, i, playerLegend11, runes, imageCard11UpperAwakening);
        } else {
            cards[0].hideViews(context, textCard11Name, textCard11Use, textCard11Discard, imageCard11Image, imageCard11Upper, imageCard11, MagicGem11, MagicCoin11, playerCardValueText11, playerLegend11, imageCard11UpperAwakening);
        }

        if ((cardCount3 > 11) && (cards.length > 11)) {
            cards[11].bindCard(context, textCard12Name, textCard12Use, textCard12Discard, imageCard12Image, imageCard12Upper, imageCard12, MagicGem12, MagicCoin12, playerCardValueText12, i, playerLegend12, runes, imageCard12UpperAwakening);
        } else {
            cards[0].hideViews(context, textCard12Name, textCard12Use, textCard12Discard, imageCard12Image, imageCard12Upper, imageCard12, MagicGem12, MagicCoin12, playerCardValueText12, playerLegend12, imageCard12UpperAwakening);
        }
        // The hint is made visible only after all slots are bound or hidden.
        advisor.setVisibility(ImageView.VISIBLE);

        // All twelve slot listeners follow this pattern; only the slot index and the cards entry
        // differ. Keep them in step when changing one.
        imageCard1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedIndex = 0;
                // In upgrade mode any slot opens the upgrade dialog, whatever its rank, and this
                // dialog closes.
                if (!isEquipView) {
                    // selectedIndex is already set when this call runs, so the picked slot comes
                    // through the field and the argument stays 0.
                    showUpgradeDialog(0);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[0].rank == -1)) {
                    // Only a card whose rank is -1 can be equipped. It is tied to the rune at
                    // historySize, not to its own slot number.
                    cards[0].setSelection(historySize);
                    // historySize is the rune index for every slot, so it must lie in 0 ..
                    // runes.length - 1. The rank is set to 1 before saveHand, so the saved hand
                    // already includes it.
                    runes[historySize].rank = 1;
                    // The hand is saved before the rune dialog opens and before this dialog
                    // closes. The change is kept even if the next dialog is cancelled.
                    saveHand(context);
                    showRuneDialog(0, target);
                    // This dialog closes only after the rune dialog has been asked to open.
                    shown.dismiss();
                }
                // An equip click on a card whose rank is not -1 only swaps the hint image. The
                // dialog stays open so the player can pick another slot.
                if ((isEquipView) && (cards[0].rank != -1)) {
                    advisor.setImageResource(R.drawable.hint_advisor_equip_failed);
                }
            }

        });
        imageCard2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedIndex = 1;
                if (!isEquipView) {
                    showUpgradeDialog(0);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[1].rank == -1)) {
                    cards[1].setSelection(historySize);
                    runes[historySize].rank = 1;
                    saveHand(context);
                    showRuneDialog(0, target);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[1].rank != -1)) {
                    advisor.setImageResource(R.drawable.hint_advisor_equip_failed);
                }
            }

        });
        imageCard3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedIndex = 2;
                if (!isEquipView) {
                    showUpgradeDialog(0);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[2].rank == -1)) {
                    cards[2].setSelection(historySize);
                    runes[historySize].rank = 1;
                    saveHand(context);
                    showRuneDialog(0, target);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[2].rank != -1)) {
                    advisor.setImageResource(R.drawable.hint_advisor_equip_failed);
                }
            }

        });
        imageCard4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedIndex = 3;
                if (!isEquipView) {
                    showUpgradeDialog(0);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[3].rank == -1)) {
                    cards[3].setSelection(historySize);
                    runes[historySize].rank = 1;
                    saveHand(context);
                    showRuneDialog(0, target);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[3].rank != -1)) {
                    advisor.setImageResource(R.drawable.hint_advisor_equip_failed);
                }
            }

        });
        imageCard5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedIndex = 4;
                if (!isEquipView) {
                    showUpgradeDialog(0);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[4].rank == -1)) {
                    cards[4].setSelection(historySize);
                    runes[historySize].rank = 1;
                    saveHand(context);
                    showRuneDialog(0, target);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[4].rank != -1)) {
                    advisor.setImageResource(R.drawable.hint_advisor_equip_failed);
                }
            }

        });
        imageCard6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedIndex = 5;
                if (!isEquipView) {
                    showUpgradeDialog(0);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[5].rank == -1)) {
                    cards[5].setSelection(historySize);
                    runes[historySize].rank = 1;
                    saveHand(context);
                    showRuneDialog(0, target);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[5].rank != -1)) {
                    advisor.setImageResource(R.drawable.hint_advisor_equip_failed);
                }
            }

        });
        imageCard7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedIndex = 6;
                if (!isEquipView) {
                    showUpgradeDialog(0);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[6].rank == -1)) {
                    cards[6].setSelection(historySize);
                    runes[historySize].rank = 1;
                    saveHand(context);
                    showRuneDialog(0, target);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[6].rank != -1)) {
                    advisor.setImageResource(R.drawable.hint_advisor_equip_failed);
                }
            }
        });
        // Slots 8 to 12 get a listener whether they were bound or hidden above. This handler reads
        // cards[7] directly.
        imageCard8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedIndex = 7;
                if (!isEquipView) {
                    showUpgradeDialog(0);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[7].rank == -1)) {
                    cards[7].setSelection(historySize);
                    runes[historySize].rank = 1;
                    saveHand(context);
                    showRuneDialog(0, target);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[7].rank != -1)) {
                    advisor.setImageResource(R.drawable.hint_advisor_equip_failed);
                }
            }

        });
        imageCard9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedIndex = 8;
                if (!isEquipView) {
                    showUpgradeDialog(0);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[8].rank == -1)) {
                    cards[8].setSelection(historySize);
                    runes[historySize].rank = 1;
                    saveHand(context);
                    showRuneDialog(0, target);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[8].rank != -1)) {
                    advisor.setImageResource(R.drawable.hint_advisor_equip_failed);
                }
            }

        });
        imageCard10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedIndex = 9;
                if (!isEquipView) {
                    showUpgradeDialog(0);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[9].rank == -1)) {
                    cards[9].setSelection(historySize);
                    runes[historySize].rank = 1;
                    saveHand(context);
                    showRuneDialog(0, target);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[9].rank != -1)) {
                    advisor.setImageResource(R.drawable.hint_advisor_equip_failed);
                }
            }

        });
        imageCard11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedIndex = 10;
                if (!isEquipView) {
                    showUpgradeDialog(0);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[10].rank == -1)) {
                    cards[10].setSelection(historySize);
                    runes[historySize].rank = 1;
                    saveHand(context);
                    showRuneDialog(0, target);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[10].rank != -1)) {
                    advisor.setImageResource(R.drawable.hint_advisor_equip_failed);
                }
            }

        });
        imageCard12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedIndex = 11;
                if (!isEquipView) {
                    showUpgradeDialog(0);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[11].rank == -1)) {
                    cards[11].setSelection(historySize);
                    runes[historySize].rank = 1;
                    saveHand(context);
                    showRuneDialog(0, target);
                    shown.dismiss();
                }
                if ((isEquipView) && (cards[11].rank != -1)) {
                    advisor.setImageResource(R.drawable.hint_advisor_equip_failed);
                }
            }

        });
        ((Button) dialog.findViewById(R.id.dialogButtonOK)).setOnClickListener(new
                                                                                       View.OnClickListener() {
                                                                                           public void onClick(View v) {
                                                                                               // OK closes the dialog without touching
                                                                                               // selectedIndex, cards or runes. A slot picked in
                                                                                               // upgrade mode has already closed it.
                                                                                               shown.dismiss();
                                                                                           }
                                                                                       });
        // show comes last, so every slot is bound and every listener attached before the dialog
        // can receive a tap.
        dialog.show();
    }

}
