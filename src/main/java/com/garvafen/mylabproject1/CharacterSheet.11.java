package com.garvafen.mylabproject1;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.Random;

public class CharacterData {
    Bitmap awakenedBitmap;
    public String label;
    public int playerLevel;
    public int playerDeck;
    public int playerExp;
    public int keyCount;
    public int baseCount;
    public String playerName;
    public Boolean armorBonusEnabled;
    public int upgradeCount;
    Rune[] runes;
    Bitmap portrait;
    Bitmap cardBitmap;
    public int strength;
    public int constitution;
    int selectedIndex;
    CardRenderer[] cards;
    Random rng;
    Context context;
    public int slotCount = 5;
    boolean isTutorialDone;
    boolean isFirstRun;
    int[] armorFrameIds;
    String[] cardNames;
    CardRenderer activeListener;
    boolean armorBoosted;

    /**
     * With i == 0 the dialog asks whether to upgrade. Any other value reports the result, and
     * activeListener holds the card as it was before the upgrade.
     */
    public void showUpgradeDialog(int i) {
        final Dialog dialog = new Dialog(this.context);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_window_upgrade_card);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        // A negative index is raised to 0 before cards is indexed below.
        int i2 = this.selectedIndex;
        if (i2 < 0) {
            i2 = 0;
        }
        this.selectedIndex = i2;
        final TextView textView = dialog.findViewById(R.id.textInfo);
        TextView textView2 = dialog.findViewById(R.id.textInfoTop);
        Typeface createFromAsset = Typeface.createFromAsset(this.context.getAssets(), "fonts/magim.ttf");
        ImageView imageView = dialog.findViewById(R.id.imageBgd);
        ImageView imageView2 = dialog.findViewById(R.id.oldLegend);
        textView.setTypeface(createFromAsset);
        textView2.setTypeface(createFromAsset);

        if (i == 0) {
            textView.setText("Upgrade this card with a hero or legendary bonus?");
        } else {
            CardRenderer previousCard = this.activeListener;
            // The old upgrade is offered for comparison only when the earlier card already carried
            // a hero or legendary upgrade.
            if (previousCard == null || !(previousCard.isHeroUpgraded || previousCard.isLegendaryUpgraded)) {
                textView.setText("Card was upgraded!");
                imageView.setImageResource(R.drawable.dialog_window_black_xl_ok);
                textView2.setVisibility(4);
            } else {
                textView.setText("<OK> Keep new upgrade\n<CANCEL> Keep old upgrade");
                imageView2.setVisibility(0);
                // Bonus values outside 1..9 leave the image unset. The legendary checks run last,
                // so a card with both bonuses shows its legendary image.
                if (this.activeListener.heroBonus == 1) imageView2.setImageResource(R.drawable.bonus_hero1);
                if (this.activeListener.heroBonus == 2) imageView2.setImageResource(R.drawable.bonus_hero2);
                if (this.activeListener.heroBonus == 3) imageView2.setImageResource(R.drawable.bonus_hero3);
                if (this.activeListener.heroBonus == 4) imageView2.setImageResource(R.drawable.bonus_hero4);
                if (this.activeListener.heroBonus == 5) imageView2.setImageResource(R.drawable.bonus_hero5);
                if (this.activeListener.heroBonus == 6) imageView2.setImageResource(R.drawable.bonus_hero6);
                if (this.activeListener.heroBonus == 7) imageView2.setImageResource(R.drawable.bonus_hero7);
                if (this.activeListener.heroBonus == 8) imageView2.setImageResource(R.drawable.bonus_hero8);
                if (this.activeListener.heroBonus == 9) imageView2.setImageResource(R.drawable.bonus_hero9);
                if (this.activeListener.legendaryBonus == 1) imageView2.setImageResource(R.drawable.bonus_legendary1);
                if (this.activeListener.legendaryBonus == 2) imageView2.setImageResource(R.drawable.bonus_legendary2);
                if (this.activeListener.legendaryBonus == 3) imageView2.setImageResource(R.drawable.bonus_legendary3);
                if (this.activeListener.legendaryBonus == 4) imageView2.setImageResource(R.drawable.bonus_legendary4);
                if (this.activeListener.legendaryBonus == 5) imageView2.setImageResource(R.drawable.bonus_legendary5);
                if (this.activeListener.legendaryBonus == 6) imageView2.setImageResource(R.drawable.bonus_legendary6);
                if (this.activeListener.legendaryBonus == 7) imageView2.setImageResource(R.drawable.bonus_legendary7);
                if (this.activeListener.legendaryBonus == 8) imageView2.setImageResource(R.drawable.bonus_legendary8);
                if (this.activeListener.legendaryBonus == 9) imageView2.setImageResource(R.drawable.bonus_legendary9);
                textView2.setText("\n\n\nOld upgrade:");
            }
        }

        ImageView imageView3 = dialog.findViewById(R.id.imageCard5);
        TextView textView3 = dialog.findViewById(R.id.textCard5Name);
        TextView textView4 = dialog.findViewById(R.id.textCard5Use);
        TextView textView5 = dialog.findViewById(R.id.textCard5Discard);
        ImageView imageView4 = dialog.findViewById(R.id.imageCard5Image);
        ImageView imageView5 = dialog.findViewById(R.id.imageCard5Upper);
        ImageView imageView6 = dialog.findViewById(R.id.imageCard5UpperAwakening);
        ImageView imageView7 = dialog.findViewById(R.id.magic5);
        ImageView imageView8 = dialog.findViewById(R.id.imageCard5ImageAnimation);
        ImageView imageView9 = dialog.findViewById(R.id.playerLegend5);
        ImageView imageView10 = dialog.findViewById(R.id.playerOrb5);
        TextView textView6 = dialog.findViewById(R.id.playerCardValueText5);

        this.cards[this.selectedIndex].showCard(this.context, textView3, textView4, textView5, imageView4, imageView5, imageView3, imageView7, imageView10, textView6, 0, imageView9, this.runes, imageView6);

        ImageView imageView11 = dialog.findViewById(R.id.imageOK);
        ImageView imageView12 = dialog.findViewById(R.id.imageCancel);

        // With i != 0, OK only closes the dialog, and the new upgrade in cards stays in place.
        imageView11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (i == 0) {
                    showLegendaryBonusDialog();
                }
            }
        });

        imageView12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal waits one second so the result text set below stays readable.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 1000);
                if (i == 0) {
                    textView.setText("Did not upgrade.");
                }
                if (i == 1) {
                    // Restore the card as it was before the upgrade
                    cards[selectedIndex] = activeListener;
                    // Persists the restored card at once, so the kept old upgrade survives a
                    // restart.
                    saveAll(context);
                    textView.setText("Kept old upgrade.");
                }
            }
        });

        dialog.show();
    }

    /**
     * Only helmet, crown, cape and chaos mask names get a bitmap. Every other name clears
     * cardBitmap to null.
     */
    public void loadCardBitmap(String name) {
        if (name.contains("helmet") || name.contains("crown_of") || name.contains("cape") || name.contains("chaos_mask")) {
            cardBitmap = BitmapFactory.decodeResource(context.getResources(), getImageResourceId(context, name));

            if (armorBoosted) {
                // Replaces the plain image decoded above when the armor boost is on.
                cardBitmap = BitmapFactory.decodeResource(context.getResources(), getImageResourceId(context, name + "_awakened"));
            }
        } else {
            cardBitmap = null;
        }
    }

    /**
     * Maps keyCount to a cost through three bands that meet without a jump: 30 gives 20 + 10 * 0.5
     * = 25, 40 gives 30, and 50 gives 30 + 10 * 0.4 = 34. A negative keyCount falls in the first
     * band and yields a negative cost.
     */
    int getUpgradeCost() {
        int cost = 0;

        // Full rate up to 20, half rate from 21 to 40, 0.4 above 40
        if (keyCount <= 20) {
            cost += (int) Math.round(keyCount * 1);
        }
        if (keyCount > 20 && keyCount <= 40) {
            cost += (int) Math.round(20 + (keyCount - 20) * 0.5);
        }
        if (keyCount > 40) {
            cost += (int) Math.round(30 + (keyCount - 40) * 0.4);
        }

        return cost;
    }


    /**
     * gap is shown as given. Unlike the upgrade dialog, this one stays cancelable with the back
     * key.
     */
    public void showMissingGpDialog(int gap) {
        final Dialog dialog = new Dialog(this.context);

        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_window_hint_new);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView textView = dialog.findViewById(R.id.text);
        ImageView imageView = dialog.findViewById(R.id.imageOk);
        ImageView imageView2 = dialog.findViewById(R.id.imageCancel);
        ImageView imageBgd = dialog.findViewById(R.id.imageBgd);

        Typeface createFromAsset = Typeface.createFromAsset(this.context.getAssets(), "fonts/magim.ttf");
        textView.setTypeface(createFromAsset);
        textView.setText("Sorry, you miss " + gap + " gp to upgrade card.");

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void loadShieldBitmap(String str) {
        // Rewrites every "iconx" in the name, so the name must contain it for the shield resources
        // to resolve.
        String replace = str.replace("iconx", "iconx_shields");

        // The awakened variants are used only once the tutorial is done. Both other paths load the
        // plain images.
        if (isTutorialDone) {
            awakenedBitmap = BitmapFactory.decodeResource(context.getResources(), getImageResourceId(context, replace + "_awakened"));
            portrait = BitmapFactory.decodeResource(context.getResources(), getImageResourceId(context, replace + "_b1_awakened"));
        } else {
            if (isFirstRun) {
                awakenedBitmap = BitmapFactory.decodeResource(context.getResources(), getImageResourceId(context, replace));
                portrait = BitmapFactory.decodeResource(context.getResources(), getImageResourceId(context, replace + "_b1"));
            } else {
                awakenedBitmap = BitmapFactory.decodeResource(context.getResources(), getImageResourceId(context, replace));
                portrait = BitmapFactory.decodeResource(context.getResources(), getImageResourceId(context, replace + "_b1"));
            }
        }
    }

    /**
     * Returns 0 (none), 1 (hero) or 2 (legendary). Each card that is level 1 or higher, sits in
     * the deck or hand and has bonus 2 rolls once. Once set, the result is never reset to 0, and a
     * later successful roll overwrites an earlier one, so card order matters.
     */
    public int pickUpgradeType() {
        int upgradeType = 0;

        if (cards != null) {
            for (int i = 0; i < cards.length; i++) {
                if (cards[i].heroBonus == 2 && cards[i].level >= 1 && (cards[i].inDeck == 1 || cards[i].inHand == 1)) {
                    // One chance in four for a hero roll.
                    if (rng.nextInt(4) == 0) {
                        upgradeType = 1;
                    }
                }

                // Checked after the hero roll on the same card, so a legendary result wins when
                // both succeed.
                if (cards[i].legendaryBonus == 2 && cards[i].level >= 1 && (cards[i].inDeck == 1 || cards[i].inHand == 1)) {
                    // Values 0 and 1 out of 0..3 pass, giving two chances in four.
                    if (rng.nextInt(4) <= 1) {
                        upgradeType = 2;
                    }
                }
            }
        }

        return upgradeType;
    }
}
