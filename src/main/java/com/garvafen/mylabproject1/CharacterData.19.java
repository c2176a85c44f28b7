package com.garvafen.mylabproject1;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one character's six digit-coded strings, its card and rune arrays, and the Context used to
 * load images and fonts and to build dialogs.
 */
public class CharacterData {
    public String name;
    public Boolean combatBonusEnabled;
    public int points;
    public String card1Code;
    public String card2Code;
    public String armorSetA;
    public String armorSetB;
    public String card5Code;
    public String card6Code;
    /**
     * Selects the code updateCardValue edits. Values 0 to 5 map to the six code fields in
     * declaration order.
     */
    public int actIndex;
    Bitmap cardBitmap2;
    boolean hasPerk;
    boolean hasBonusEffect;
    /**
     * Decides which of deck slots 8 to 12 are shown. Slot n appears only when cardCount3 is at
     * least n.
     */
    public int cardCount3;
    public int selectedIndex;
    CardRenderer[] cards;
    Context context;
    /**
     * Passed unchanged to every bound card in the deck dialog.
     */
    Rune[] runes;

    /**
     * Decodes the card image by resource name into cardBitmap2. hasBonusEffect wins over hasPerk:
     * with it set, "<name>_awakened" is used; with only hasPerk, "<name>_evolved"; with neither,
     * the plain name. For example, "hero" becomes "hero_awakened".
     */
    public void loadCardBitmap(String imageName) {
        if (this.hasBonusEffect) {
            Resources resources = this.context.getResources();
            Context ctx = this.context;
            StringBuilder builder = new StringBuilder();
            this.cardBitmap2 = BitmapFactory.decodeResource(resources, this.getImageResourceId(ctx, builder.append(imageName).append("_awakened").toString()));
        } else {
            if (!this.hasPerk) {
                this.cardBitmap2 = BitmapFactory.decodeResource(this.context.getResources(), this.getImageResourceId(this.context, imageName));
                return;
            }

            Resources resources = this.context.getResources();
            Context ctx = this.context;
            StringBuilder builder = new StringBuilder();
            this.cardBitmap2 = BitmapFactory.decodeResource(resources, this.getImageResourceId(ctx, builder.append(imageName).append("_evolved").toString()));
        }

    }

    /**
     * Shows the deck dialog for slots 5 to 12, binding or hiding each slot's twelve views and
     * passing mode and runes to each bound card. Touching outside the dialog or pressing OK closes
     * it.
     */
    public void showCardDeckDialog(int displayMode) {
        final Dialog dialog = new Dialog(this.context);
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(com.garvafen.mylabproject1.R.layout.dialog_window_player_cards_deck);
        dialog.setCanceledOnTouchOutside(true);
        // displayMode is copied so the tablet check can override it. The caller's value is kept
        // only when the tablet-only view is absent.
        int mode = displayMode;
        // Tablet layouts always use mode 1
        if (dialog.findViewById(com.garvafen.mylabproject1.R.id.layout_sw600dp) != null) {
            Log.d("blah", "ISTABLET");
            mode = 1;
        }

        ImageView card5 = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard5);
        TextView card5Name = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard5Name);
        TextView card5Use = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard5Use);
        TextView card5Discard = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard5Discard);
        ImageView card5Image = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard5Image);
        ImageView card5Upper = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard5Upper);
        ImageView card5UpperAwakening = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard5UpperAwakening);
        ImageView card5Magic = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.magic5);
        ImageView card5Orb = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerOrb5);
        TextView card5ValueText = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerCardValueText5);
        ImageView card5Discarded = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard5_discarded);
        ImageView card5Legend = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerLegend5);
        ImageView card6 = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard6);
        TextView card6Name = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard6Name);
        TextView card6Use = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard6Use);
        TextView card6Discard = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard6Discard);
        ImageView card6Image = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard6Image);
        ImageView card6Upper = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard6Upper);
        ImageView card6UpperAwakening = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard6UpperAwakening);
        ImageView card6Magic = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.magic6);
        ImageView card6Orb = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerOrb6);
        TextView card6ValueText = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerCardValueText6);
        ImageView card6Discarded = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard6_discarded);
        ImageView card6Legend = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerLegend6);
        ImageView card7 = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard7);
        TextView card7Name = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard7Name);
        TextView card7Use = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard7Use);
        TextView card7Discard = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard7Discard);
        ImageView card7Image = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard7Image);
        ImageView card7Upper = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard7Upper);
        ImageView card7UpperAwakening = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard7UpperAwakening);
        ImageView card7Magic = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.magic7);
        ImageView card7Orb = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerOrb7);
        TextView card7ValueText = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerCardValueText7);
        ImageView card7Discarded = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard7_discarded);
        ImageView card7Legend = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerLegend7);
        ImageView card8 = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard8);
        TextView card8Name = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard8Name);
        TextView card8Use = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard8Use);
        TextView card8Discard = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard8Discard);
        ImageView card8Image = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard8Image);
        ImageView card8Upper = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard8Upper);
        ImageView card8UpperAwakening = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard8UpperAwakening);
        ImageView card8Magic = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.magic8);
        ImageView card8Orb = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerOrb8);
        TextView card8ValueText = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerCardValueText8);
        ImageView card8Discarded = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard8_discarded);
        ImageView card8Legend = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerLegend8);
        ImageView card9 = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard9);
        TextView card9Name = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard9Name);
        TextView card9Use = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard9Use);
        TextView card9Discard = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard9Discard);
        ImageView card9Image = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard9Image);
        ImageView card9Upper = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard9Upper);
        ImageView card9UpperAwakening = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard9UpperAwakening);
        ImageView card9Magic = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.magic9);
        ImageView card9Orb = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerOrb9);
        TextView card9ValueText = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerCardValueText9);
        ImageView card9Discarded = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard9_discarded);
        ImageView card9Legend = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerLegend9);
        ImageView card10 = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard10);
        TextView card10Name = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard10Name);
        TextView card10Use = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard10Use);
        TextView card10Discard = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard10Discard);
        ImageView card10Image = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard10Image);
        ImageView card10Upper = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard10Upper);
        ImageView card10UpperAwakening = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard10UpperAwakening);
        ImageView card10Magic = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.magic10);
        ImageView card10Orb = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerOrb10);
        TextView card10ValueText = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerCardValueText10);
        ImageView card10Discarded = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard10_discarded);
        ImageView card10Legend = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerLegend10);
        ImageView card11 = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard11);
        TextView card11Name = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard11Name);
        TextView card11Use = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard11Use);
        TextView card11Discard = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard11Discard);
        ImageView card11Image = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard11Image);
        ImageView card11Upper = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard11Upper);
        ImageView card11UpperAwakening = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard11UpperAwakening);
        ImageView card11Magic = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.magic11);
        ImageView card11Orb = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerOrb11);
        TextView card11ValueText = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerCardValueText11);
        ImageView card11Discarded = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard11_discarded);
        ImageView card11Legend = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerLegend11);
        ImageView card12 = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard12);
        TextView card12Name = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard12Name);
        TextView card12Use = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard12Use);
        TextView card12Discard = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.textCard12Discard);
        ImageView card12Image = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard12Image);
        ImageView card12Upper = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard12Upper);
        ImageView card12UpperAwakening = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard12UpperAwakening);
        ImageView card12Magic = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.magic12);
        ImageView card12Orb = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerOrb12);
        TextView card12ValueText = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerCardValueText12);
        ImageView card12Discarded = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageCard12_discarded);
        ImageView card12Legend = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.playerLegend12);
        ImageView advisor = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageAdvisor);
        advisor.setImageResource(com.garvafen.mylabproject1.R.drawable.hint_advisor_left_in_deck);
        // 0 is View.VISIBLE.
        advisor.setVisibility(0);

        // Slots 5, 6 and 7 are always filled from cards[4], cards[5] and cards[6], so cards must
        // hold at least seven entries. A card with level 0 is bound to its views; any other level
        // hides them.
        if (cards[4].level == 0) {
            cards[4].bindCard(context, card5Name, card5Use, card5Discard, card5Image, card5Upper, card5, card5Magic, card5Orb, card5ValueText, mode, card5Legend, runes, card5UpperAwakening);
        } else {
            cards[4].hideViews(context, card5Name, card5Use, card5Discard, card5Image, card5Upper, card5, card5Magic, card5Orb, card5ValueText, card5Legend, card5UpperAwakening);
        }

        if (cards[5].level == 0) {
            cards[5].bindCard(context, card6Name, card6Use, card6Discard, card6Image, card6Upper, card6, card6Magic, card6Orb, card6ValueText, mode, card6Legend, runes, card6UpperAwakening);
        } else {
            cards[5].hideViews(context, card6Name, card6Use, card6Discard, card6Image, card6Upper, card6, card6Magic, card6Orb, card6ValueText, card6Legend, card6UpperAwakening);
        }

        if (cards[6].level == 0) {
            cards[6].bindCard(context, card7Name, card7Use, card7Discard, card7Image, card7Upper, card7, card7Magic, card7Orb, card7ValueText, mode, card7Legend, runes, card7UpperAwakening);
        } else {
            cards[6].hideViews(context, card7Name, card7Use, card7Discard, card7Image, card7Upper, card7, card7Magic, card7Orb, card7ValueText, card7Legend, card7UpperAwakening);
        }

        // Slots 8 to 12 are used only when cardCount3 is above their index, so cards[7] through
        // cards[11] are read only in that case. Otherwise the slot is hidden with cards[0] as the
        // receiver, which must therefore exist.
        if (cardCount3 > 7) {
            if (cards[7].level == 0) {
                cards[7].bindCard(context, card8Name, card8Use, card8Discard, card8Image, card8Upper, card8, card8Magic, card8Orb, card8ValueText, mode, card8Legend, runes, card8UpperAwakening);
            } else {
                cards[0].hideViews(context, card8Name, card8Use, card8Discard, card8Image, card8Upper, card8, card8Magic, card8Orb, card8ValueText, card8Legend, card8UpperAwakening);
            }
        } else {
            cards[0].hideViews(context, card8Name, card8Use, card8Discard, card8Image, card8Upper, card8, card8Magic, card8Orb, card8ValueText, card8Legend, card8UpperAwakening);
        }

        if (cardCount3 > 8) {
            if (cards[8].level == 0) {
                cards[8].bindCard(context, card9Name, card9Use, card9Discard, card9Image, card9Upper, card9, card9Magic, card9Orb, card9ValueText, mode, card9Legend, runes, card9UpperAwakening);
            } else {
                cards[0].hideViews(context, card9Name, card9Use, card9Discard, card9Image, card9Upper, card9, card9Magic, card9Orb, card9ValueText, card9Legend, card9UpperAwakening);
            }
        } else {
            cards[0].hideViews(context, card9Name, card9Use, card9Discard, card9Image, card9Upper, card9, card9Magic, card9Orb, card9ValueText, card9Legend, card9UpperAwakening);
        }

        if (cardCount3 > 9) {
            if (cards[9].level == 0) {
                cards[9].bindCard(context, card10Name, card10Use, card10Discard, card10Image, card10Upper, card10, card10Magic, card10Orb, card10ValueText, mode, card10Legend, runes, card10UpperAwakening);
            } else {
                cards[0].hideViews(context, card10Name, card10Use, card10Discard, card10Image, card10Upper, card10, card10Magic, card10Orb, card10ValueText, card10Legend, card10UpperAwakening);
            }
        } else {
            cards[0].hideViews(context, card10Name, card10Use, card10Discard, card10Image, card10Upper, card10, card10Magic, card10Orb, card10ValueText, card10Legend, card10UpperAwakening);
        }

        if (cardCount3 > 10) {
            if (cards[10].level == 0) {
                cards[10].bindCard(context, card11Name, card11Use, card11Discard, card11Image, card11Upper, card11, card11Magic, card11Orb, card11ValueText, mode, card11Legend, runes, card11UpperAwakening);
            } else {
                cards[0].hideViews(context, card11Name, card11Use, card11Discard, card11Image, card11Upper, card11, card11Magic, card11Orb, card11ValueText, card11Legend, card11UpperAwakening);
            }
        } else {
            cards[0].hideViews(context, card11Name, card11Use, card11Discard, card11Image, card11Upper, card11, card11Magic, card11Orb, card11ValueText, card11Legend, card11UpperAwakening);
        }

        if (cardCount3 > 11) {
            if (cards[11].level == 0) {
                cards[11].bindCard(context, card12Name, card12Use, card12Discard, card12Image, card12Upper, card12, card12Magic, card12Orb, card12ValueText, mode, card12Legend, runes, card12UpperAwakening);
            } else {
                cards[0].hideViews(context, card12Name, card12Use, card12Discard, card12Image, card12Upper, card12, card12Magic, card12Orb, card12ValueText, card12Legend, card12UpperAwakening);
            }
        } else {
            cards[0].hideViews(context, card12Name, card12Use, card12Discard, card12Image, card12Upper, card12, card12Magic, card12Orb, card12ValueText, card12Legend, card12UpperAwakening);
        }

        ((Button)dialog.findViewById(com.garvafen.mylabproject1.R.id.dialogButtonOK)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the arena win message in a dialog anchored to the bottom-right corner. Touching
     * outside does not cancel it. The OK image's listener receives the background, handler, image
     * and dialog.
     */
    public void showArenaWinDialog(String message) {
        final Dialog dialog = new Dialog(this.context);
        dialog.requestWindowFeature(1);
        // new Handler() binds to the calling thread's Looper and throws on a thread without one.
        // This method must therefore run on a Looper thread such as the main thread.
        final Handler handler = new Handler();
        dialog.setCanceledOnTouchOutside(false);
        // Color 0 is fully transparent, so the default dialog background is not drawn behind the
        // layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(com.garvafen.mylabproject1.R.layout.dialog_window_arena_win);
        final ImageView background = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageBgd);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 85 is Gravity.BOTTOM (80) | Gravity.RIGHT (5), which places the window in the
        // bottom-right corner.
        attributes.gravity = 85;
        // -3 is ~2, which clears FLAG_DIM_BEHIND so the screen behind the dialog is not darkened.
        attributes.flags &= -3;
        window.setAttributes(attributes);
        TextView text = (TextView)dialog.findViewById(com.garvafen.mylabproject1.R.id.text);
        ImageView bonus = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageBonus);
        // 4 is View.INVISIBLE: the bonus image keeps its layout space but is not drawn.
        bonus.setVisibility(4);
        text.setText(message);

        // The typeface is loaded from assets on every call. createFromAsset throws if the font
        // file is missing from the assets.
        text.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/magim.ttf"));
        final ImageView okButton = (ImageView)dialog.findViewById(com.garvafen.mylabproject1.R.id.imageOK);
        okButton.setOnClickListener(new DialogImageClickListener(background, handler, okButton, dialog));
        dialog.show();
    }

    /**
     * True when at least one of the six codes has a non-zero third character. When every code has
     * '0' at index 2, as in "10003", the result is false.
     */
    boolean hasNonZeroCounts() {
        int[] values = new int[]{0, 0, 0, 0, 0, 0};
        // Character.getNumericValue gives -1 for a character that is neither a digit nor a letter,
        // and values above 9 for letters. Such a character at index 2 therefore also counts as
        // non-zero. Every code needs at least three characters, or charAt throws
        // StringIndexOutOfBoundsException.
        values[0] = Character.getNumericValue(this.card1Code.charAt(2));
        values[1] = Character.getNumericValue(this.card2Code.charAt(2));
        values[2] = Character.getNumericValue(this.armorSetA.charAt(2));
        values[3] = Character.getNumericValue(this.armorSetB.charAt(2));
        values[4] = Character.getNumericValue(this.card5Code.charAt(2));
        values[5] = Character.getNumericValue(this.card6Code.charAt(2));

        boolean found = false;
        for(int i = 0; i < 6; ++i) {
            if (values[i] != 0) {
                found = true;
            }
        }

        return found;
    }

    /**
     * Returns the digits of text read as one int, or 0 when nothing survives the filter; for
     * example, "Lv" gives 0.
     */
    int parseDigits(String text) {
        // Dots survive the filter, so "1.5" reaches parseInt as "1.5" and throws
        // NumberFormatException. The same happens for a digit run above Integer.MAX_VALUE.
        // Scattered digits are joined: "a1b2" gives 12 and "-5" gives 5.
        String digits = text.replaceAll("[^0-9.]", "");
        int result;
        if (digits.length() > 0) {
            result = Integer.parseInt(digits);
        } else {
            result = 0;
        }

        return result;
    }

    /**
     * Rewrites one digit position of the code selected by actIndex with the die face for that
     * part. All six codes are logged before and after the change.
     */
    void updateCardValue(int part) {
        Log.d("blah", this.card1Code);
        Log.d("blah", this.card2Code);
        Log.d("blah", this.armorSetA);
        Log.d("blah", this.armorSetB);
        Log.d("blah", this.card5Code);
        Log.d("blah", this.card6Code);
        // The stored value is one more than the face. A value of 10 or more is written as two
        // characters, which shifts every later position by one, so indices 2 and 4 no longer line
        // up with the parts read and written elsewhere.
        int value = this.getDieFace(part) + 1;
        // actIndex picks which of the six codes is edited, in the order card1Code, card2Code,
        // armorSetA, armorSetB, card5Code, card6Code. Any other actIndex or part leaves all six
        // unchanged.
        if (part == 0) {
            if (actIndex == 0) {
                // Part 0 replaces only the first character, the one hasNonZeroLeading reads.
                // "10203" with value 4 becomes "40203".
                this.card1Code = value + this.card1Code.substring(1);
            }
            if (actIndex == 1) {
                this.card2Code = value + this.card2Code.substring(1);
            }
            if (actIndex == 2) {
                this.armorSetA = value + this.armorSetA.substring(1);
            }
            if (actIndex == 3) {
                this.armorSetB = value + this.armorSetB.substring(1);
            }
            if (actIndex == 4) {
                this.card5Code = value + this.card5Code.substring(1);
            }
            if (actIndex == 5) {
                this.card6Code = value + this.card6Code.substring(1);
            }
        }

        if (part == 1) {
            if (actIndex == 0) {
                // Part 1 replaces only the character at index 2 and keeps index 0, index 1 and
                // everything from index 3 on. "10203" with value 5 becomes "10503". This is the
                // position hasNonZeroCounts reads.
                this.card1Code = this.card1Code.substring(0, 2) + value + this.card1Code.substring(3);
            }
            if (actIndex == 1) {
                this.card2Code = this.card2Code.substring(0, 2) + value + this.card2Code.substring(3);
            }
            if (actIndex == 2) {
                this.armorSetA = this.armorSetA.substring(0, 2) + value + this.armorSetA.substring(3);
            }
            if (actIndex == 3) {
                this.armorSetB = this.armorSetB.substring(0, 2) + value + this.armorSetB.substring(3);
            }
            if (actIndex == 4) {
                this.card5Code = this.card5Code.substring(0, 2) + value + this.card5Code.substring(3);
            }
            if (actIndex == 5) {
                this.card6Code = this.card6Code.substring(0, 2) + value + this.card6Code.substring(3);
            }
        }

        if (part == 2) {
            if (actIndex == 0) {
                // Part 2 keeps the first four characters and replaces everything from index 4
                // onward. "10203" with value 7 becomes "10207", and a longer "1020345" also
                // becomes "10207". The code must have at least four characters.
                this.card1Code = this.card1Code.substring(0, 4) + value;
            }
            if (actIndex == 1) {
                this.card2Code = this.card2Code.substring(0, 4) + value;
            }
            if (actIndex == 2) {
                this.armorSetA = this.armorSetA.substring(0, 4) + value;
            }
            if (actIndex == 3) {
                this.armorSetB = this.armorSetB.substring(0, 4) + value;
            }
            if (actIndex == 4) {
                this.card5Code = this.card5Code.substring(0, 4) + value;
            }
            if (actIndex == 5) {
                this.card6Code = this.card6Code.substring(0, 4) + value;
            }
        }

        Log.d("blah", this.card1Code);
        Log.d("blah", this.card2Code);
        Log.d("blah", this.armorSetA);
        Log.d("blah", this.armorSetB);
        Log.d("blah", this.card5Code);
        Log.d("blah", this.card6Code);
    }

    /**
     * True when at least one of the six codes starts with a non-zero character, which is the
     * position part 0 of updateCardValue writes. Every code must be non-empty.
     */
    boolean hasNonZeroLeading() {
        int[] values = new int[]{0, 0, 0, 0, 0, 0};
        // As in hasNonZeroCounts, a non-digit first character yields -1 or a letter value and
        // therefore counts as non-zero.
        values[0] = Character.getNumericValue(this.card1Code.charAt(0));
        values[1] = Character.getNumericValue(this.card2Code.charAt(0));
        values[2] = Character.getNumericValue(this.armorSetA.charAt(0));
        values[3] = Character.getNumericValue(this.armorSetB.charAt(0));
        values[4] = Character.getNumericValue(this.card5Code.charAt(0));
        values[5] = Character.getNumericValue(this.card6Code.charAt(0));

        boolean found = false;
        for(int i = 0; i < 6; ++i) {
            if (values[i] != 0) {
                found = true;
            }
        }

        return found;
    }
}
