package com.garvafen.mylabproject1;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

public class CharacterData {

    public int slotCount = 5;
    public int alignment2;
    public int baseCount;
    public int bonusValue;
    public String playerName;
    public int armorClass;
    public int armorBonusCost;
    public String armorBonusText;
    public int strength;
    public int upgradeCount;
    public int constitution;
    public int intelligence;
    public int wisdom;
    public int charisma;
    public int luck;
    public int armor;
    public int cardCount;
    public int bonusCount;
    public int attackBonus;
    public int colCount;
    public int armorValue;
    public int bookIndex;
    public int attackValue;
    public int defenseValue;
    public int cityCount;
    public int cityTextCount;
    public int arrows;
    public int characterTextCount;
    public int cardTotal;
    public int coins;
    public String contactTitle;
    public String contactText;
    public String descriptionText;
    public String armorUnlockMask;
    public String handsName;
    public String footerText;
    public int ammoCount;
    public String cloakName;
    public String dataKey;
    public int bootsCount;
    public int dayCount;
    public int pageSize;
    public String cachedPath;
    public int bagCapacity;
    public int delayMs;
    public int wolfCount;
    public int griffonCount;
    public int mountType;
    public int level;
    public int schoonerCount;
    public int galleonCount;
    public int shipType;
    public int itemCursor;
    public String bagFlags;
    public int bagCount;
    public String answerText;
    public String questState;
    public int abilityCount;
    public String guildName;
    public int choiceCount;
    public int battleCount;
    public int correctCount;
    public int experience;
    public int orbCount;
    public String extraNameOne;
    public String extraBits;
    public int cardCount2;
    public int bonusExtra;
    public int agility;
    public int bonusGain;
    public int doorCount;
    public int keyCount;
    public int tierPoints;
    public int dungeonStartFloor;
    public int agility2;
    public int arrowCount;
    public int boltCount;
    public int runeCount;
    public int mana;
    public int maxLevel;
    public int colOffset;
    public int amuletCharges;
    public int minMana;
    public int bellCharges;
    public int hunger;
    public String backstory;
    public int backstoryCount;
    public String classCode;
    public int colorOne;
    public int backgroundIndex;
    public int alignmentIndex;
    public String card1Code;
    public String card2Code;
    public String armorSetA;
    public String armorSetB;
    public String card5Code;
    public String card6Code;
    public int bonusTotal;
    public int bonusRolled;
    public int buttonWidth;
    public int buttonHeight;
    public int buttonGap;
    public int importCount;
    public int imageMode;
    public int critRolls;
    public int fumbleRolls;
    public String bitsOne;
    public String bitsTwo;
    public int bitsCount;
    public String actionLabel;
    public String actionHint;
    public String actionTarget;
    public String actionIcon;
    public int ageYears;
    public int animDelay;
    public Stat currentPosition;
    public int detailX;
    public int detailY;
    public int detailIndex;
    public int[] detailValues;
    public int detailCount;
    public int buyPriceBase;
    public int diceSides;
    public int diceMod;
    public int diceExtra;
    public String flavorText;
    public int flavorOne;
    public int dieResult;
    public int dieModifier;
    public int bonusRolls;
    public String flavorFive;
    public int campSlot;
    public int comboMultiplier;
    public int flavorEight;
    public String flavorNine;
    public String portraitName;
    boolean ownMap;
    boolean secondMap;
    public String className;
    public String raceName;
    public String gender;
    public String alignmentLine;
    public String defenceDice;
    public String description3;
    public String deityLine;
    public String addressText;
    public String ageLine;
    public int baseStrength;
    public int actIndex;
    public int baseWisdom;
    public int baseConstitution;
    public int badCount;
    public int baseLuck;
    public int baseAgility;
    public String alignment;
    public int luckRoll;
    public int[] abilityScores;
    public int[] companionIds;
    int extraSkillOne;
    int extraSkillTwo;
    int encumbrance;
    public int[] companionSlots;
    // Progress of the rune upgrade spin (0 = started, 1 = passed 90, 2 = ready to stop)
    int doorSeed;
    int blockChance;
    int selectedIndex2;
    int bonusPoints;
    int bonusLevel;
    String[] cardNames;
    String[] cardDescriptions;
    String[] iconNames;
    Bitmap cachedBitmap;
    int[] iconOverlayBase;
    int[] iconOverlayMiddle;
    int[] iconOverlayTop;
    int[] rollTable;
    int[] bonusTable;
    int[] levelTable;
    int[] costTable;
    int[] rankTable;
    int[] flagTable;
    public int cardCount3;
    public int agilityStat;
    public int bonusB;
    public int energy;
    public int armor2;
    public int gold;
    public int counterH;
    public int actionCount;
    public int level2;
    public String characterName;
    public String[] choiceLabels;
    CardRenderer[] cards;
    Context context;
    Rune[] runes;

    public void showUpgradeDialog(int slot, TextView UStatsT) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_awaken);
        // The dialog is neither cancelable nor closed by an outside touch, so only the two buttons
        // close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        // Set width and height (90% of screen)
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
        int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.90);
        // For example, a 1080 x 2340 screen gives a 972 x 2106 dialog.
        dialog.getWindow().setLayout(width, height);
        AnimationUtils.loadAnimation(context, R.anim.fade_out_slow);
        final ImageView dragonSwordIcon = dialog.findViewById(R.id.imageDragonSword);
        final ImageView dragonOrbIcon = dialog.findViewById(R.id.imageDragonOrb);
        final ImageView dragonPercentageIcon = dialog.findViewById(R.id.imageDragonPercentage);

        final ImageView dragonCard5Icon = dialog.findViewById(R.id.imageCard5);
        final TextView dragonCard5Name = dialog.findViewById(R.id.textCard5Name);
        final TextView dragonCard5Use = dialog.findViewById(R.id.textCard5Use);
        final TextView dragonCard5Disc = dialog.findViewById(R.id.textCard5Discard);
        final ImageView dragonCard5Image = dialog.findViewById(R.id.imageCard5Image);
        final ImageView dragonCard5Upper = dialog.findViewById(R.id.imageCard5Upper);
        final ImageView dragonSummon5Image = dialog.findViewById(R.id.magic5);
        final ImageView dragonCard5Table = dialog.findViewById(R.id.imageCard5Table);

        final TextView RuneEffectT = dialog.findViewById(R.id.textCard5Rune);

        final ImageView dragonPlayerCard5Cle = dialog.findViewById(R.id.playerOrb5);
        final TextView dragonPlayerCard5Text = dialog.findViewById(R.id.playerCardValueText5);


        Animation anim1 = AnimationUtils.loadAnimation(context, R.anim.fade_in_1s);
        Animation animOut = AnimationUtils.loadAnimation(context, R.anim.fade_out_200ms);


        dragonCard5Icon.setVisibility(View.INVISIBLE);
        dragonCard5Name.setVisibility(View.INVISIBLE);
        dragonCard5Use.setVisibility(View.INVISIBLE);
        dragonCard5Disc.setVisibility(View.INVISIBLE);
        dragonCard5Image.setVisibility(View.INVISIBLE);
        dragonCard5Upper.setVisibility(View.INVISIBLE);
        dragonSummon5Image.setVisibility(View.INVISIBLE);
        dragonPlayerCard5Text.setVisibility(View.INVISIBLE);
        dragonCard5Table.setVisibility(View.VISIBLE);


        dialog.getWindow().getAttributes().dimAmount = 0.90f;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        final TextView dialogText = dialog.findViewById(R.id.text);
        final TextView outcomeText = dialog.findViewById(R.id.textOutcomeInfo);

        Typeface materialFont = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
        dialogText.setTypeface(materialFont);
        outcomeText.setTypeface(materialFont);

        RuneEffectT.setTypeface(materialFont);
        dialogText.setText("Upgrade " + runes[slot].statNames[runes[slot].statKind] + " Rune\n" + "from " + runes[slot].level + "✶" + " to " + (runes[slot].level + 1) + "✶" + "?" + "\n" + "Cost: " + runes[slot].getGemPrice() + "gp");
        RuneEffectT.setText(runes[slot].getDescription());
        RuneEffectT.setVisibility(View.VISIBLE);

        // The price is captured before the level is raised, so the amount charged and the amount
        // passed to showRuneDialog are the price of the level being left.
        final int extraGoldPrice = runes[slot].getGemPrice();

        runes[slot].setBackgroundIcon(dragonPlayerCard5Cle);
        dragonPlayerCard5Cle.setImageResource(R.drawable.empty);
        dragonSwordIcon.setVisibility(View.INVISIBLE);
        dragonOrbIcon.setImageResource(R.drawable.upgrade_rune_orb);
        // The sword turns 719 degrees every 2000 ms, repeating, so the percentage sweeps 0 to 99
        // about twice per cycle.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(dragonSwordIcon, "rotation", 0f, 719f);
        rotate.setDuration(2000);
        rotate.setRepeatCount(ObjectAnimator.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.start();

        dragonOrbIcon.bringToFront();

        // The stage is reset each time the dialog opens, so every upgrade must go through the full
        // sequence again.
        doorSeed = 0;
        // The percentage image depends on statKind (0 and 2, 1, or 3 and above) and on tier. Tiers
        // 2 and 3 share the same image, and a tier outside 0 to 3 keeps the image from the layout.
        if ((runes[slot].statKind == 0) || (runes[slot].statKind == 2)) {

            if (runes[slot].tier == 0) {
                dragonPercentageIcon.setImageResource(R.drawable.rune_upg_rare_123p);
            }
            if (runes[slot].tier == 1)

            {
                dragonPercentageIcon.setImageResource(R.drawable.rune_upg_hero_123p);
            }
            if (runes[slot].tier == 2)

            {
                dragonPercentageIcon.setImageResource(R.drawable.rune_upg_leg_123p);
            }
            if (runes[slot].tier == 3) {
                dragonPercentageIcon.setImageResource(R.drawable.rune_upg_leg_123p);
            }
        }
        if (runes[slot].statKind == 1) {
        if (runes[slot].tier == 0) {
            dragonPercentageIcon.setImageResource(R.drawable.rune_upg_rare_0_1);
        }
        if (runes[slot].tier == 1)
        {
            dragonPercentageIcon.setImageResource(R.drawable.rune_upg_hero_0_1);
        }
        if (runes[slot].tier == 2)

        {
            dragonPercentageIcon.setImageResource(R.drawable.rune_upg_leg_0_1);
        }
        if (runes[slot].tier == 3) {
            dragonPercentageIcon.setImageResource(R.drawable.rune_upg_leg_0_1);
        }}
        if (runes[slot].statKind >= 3) {
            if (runes[slot].tier == 0) {
                dragonPercentageIcon.setImageResource(R.drawable.rune_upg_rare_0_5);
            }
            if (runes[slot].tier == 1)
            {
                dragonPercentageIcon.setImageResource(R.drawable.rune_upg_hero_0_5);
            }
            if (runes[slot].tier == 2)

            {
                dragonPercentageIcon.setImageResource(R.drawable.rune_upg_leg_0_5);
            }
            if (runes[slot].tier == 3) {
                dragonPercentageIcon.setImageResource(R.drawable.rune_upg_leg_0_5);
            }}

        // Force the animator duration scale back to 1 so the spin runs at its normal speed
        if (Settings.Global.getFloat(context.getApplicationContext().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1) != 1f) {
            try {
                // This call is made by reflection. Any failure is only logged, and the spin then
                // runs at the system scale.
                ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 1f);
                Log.d("blah", "HOLA");
            } catch (Throwable t) {
                Log.d("blah", String.valueOf(t));
            }
        }

        new Random();

        // The chance is read once, so the stop target stays fixed for the whole time the dialog is
        // open.
        final int chanceM = runes[slot].getChance();


        final Button diceButton = dialog.findViewById(R.id.dialogButtonOK);
        final Button diceButton2 = dialog.findViewById(R.id.dialogButtonCancel);
        diceButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                showRuneDialog(0, UStatsT);
            }

        });

        diceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // OK passes the negative price to showRuneDialog, while Cancel passes 0.
                showRuneDialog(-extraGoldPrice, UStatsT);
            }

        });
        dragonOrbIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel disappears once the spin starts. The OK button is made visible only when
                // the spin stops.
                diceButton2.setVisibility(View.INVISIBLE);
                final Handler handler = new Handler();
                dragonOrbIcon.setVisibility(View.INVISIBLE);
                dragonSwordIcon.setVisibility(View.VISIBLE);
                outcomeText.setText("Wait ...");

                // Current sword angle as a percentage of a full turn
                int randomChance = (int) ((float) (dragonSwordIcon.getRotation()) % 360 / 3.6);

                // Stage 0 moves to 1 once the percentage passes 90, which is an angle past 324
                // degrees within the turn. For example, a rotation of 630 gives 270 % 360 / 3.6 =
                // 75.
                if (Math.abs(randomChance) > 90 && (doorSeed == 0)) {
                    doorSeed = 1;
                }
                // Stage 1 moves to 2 only at a percentage of 86 to 89, so the sword must come
                // round through the top of the dial before it can stop.
                if ((Math.abs(randomChance) > 85) && (Math.abs(randomChance) < 90) && (doorSeed == 1)) {
                    doorSeed = 2;
                }
                // The spin stops only when the sword lands within 2 of chanceM, after having
                // passed the two earlier stages. For example, chanceM 80 stops at a percentage
                // from 78 to 82.
                if ((Math.abs(randomChance - chanceM) <= 2) && (doorSeed >= 2)) {
                    // Success needs a percentage of 68 or more. With chanceM 70 the stop lands
                    // between 68 and 72, which is always a success. With chanceM 60 it lands
                    // between 58 and 62, which is always "Missed".
                    if (100 - randomChance < 33) {

                        if ((runes[slot].statKind == 0) || (runes[slot].statKind == 2)) {
                            // These checks are not exclusive, so the last one that passes wins.
                            // For example, chanceM 80 ends at +2%. A success with chanceM of 66 or
                            // less leaves the question text in place.
                            if (chanceM > 66) {
                                dialogText.setText("Stats increase: +1%");
                            }
                            if (chanceM > 77) {
                                dialogText.setText("Stats increase: +2%");
                            }
                            if (chanceM > 87) {
                                dialogText.setText("Stats increase: +3%");
                            }
                        }if (runes[slot].statKind == 1) {
                            if (chanceM > 66) {
                                dialogText.setText("Stats increase: +0.1");
                            }
                            if (chanceM > 77) {
                                dialogText.setText("Stats increase: +0.2");
                            }
                            if (chanceM > 87) {
                                dialogText.setText("Stats increase: +0.3");
                            }
                        }if (runes[slot].statKind > 2) {
                            if (chanceM > 66) {
                                dialogText.setText("Stats increase: +0.5");
                            }
                            if (chanceM > 77) {
                                dialogText.setText("Stats increase: +1");
                            }
                            if (chanceM > 87) {
                                dialogText.setText("Stats increase: +1.5");
                            }
                        }


                        outcomeText.setText("Success!");
                        dragonCard5Table.setBackgroundResource(R.drawable.stars_anim);
                        AnimationDrawable dA51 = (AnimationDrawable) dragonCard5Table.getBackground();
                        dA51.start();

                        // Gold is charged and the level raised on both outcomes; only the message
                        // and the star animation differ.
                        gold = gold - (extraGoldPrice);
                        runes[slot].level = runes[slot].level + 1;
                        runes[(int) slot].setBackgroundIcon(dragonPlayerCard5Cle);

                        RuneEffectT.startAnimation(animOut);
                        RuneEffectT.setText(runes[slot].getDescription());
                        RuneEffectT.startAnimation(anim1);

                    } else {
                        // The stats text is replaced here, so the cost shown in the question text
                        // is gone after a miss.
                        dialogText.setText("Upgrade but kept stats the same...");
                        gold = gold - (extraGoldPrice);
                        runes[slot].level = runes[slot].level + 1;
                        runes[(int) slot].setBackgroundIcon(dragonPlayerCard5Cle);
                        outcomeText.setText("Missed");
                    }
                    dragonPlayerCard5Cle.startAnimation(anim1);
                    // Pausing keeps the sword at the angle it stopped on.
                    rotate.pause();
                    diceButton.setVisibility(View.VISIBLE);
                    // The new gold and level are saved right after they change, before the dialog
                    // closes.
                    saveAll(context);
                } else {

                    // Keep polling the spin until it stops in the target zone
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // performClick re-enters this same listener, so the angle is read
                            // again and the stage checks repeat every millisecond until the stop
                            // condition holds.
                            dragonOrbIcon.performClick();

                        }
                    }, 1L);

                }
            }

        });

        dialog.show();

    }

    // Reads the first two lines of the saved map file into armor and cardCount
    public void loadMapHeader(Context context) {
        File file1 = new File(context.getFilesDir(), "data" + "_" + characterName + "_map_saved.txt");
        File file = file1;
        // secondMap is checked last, so it wins when both flags are set. For example, character
        // "Hero" with neither flag set reads data_Hero_map_saved.txt.
        if (ownMap) { file = new File(context.getFilesDir(), "data" + "_" + "OWN" + "_map_saved.txt"); }
        if (secondMap) { file = new File(context.getFilesDir(), "data" + "_" + "SECOND" + "_map_saved.txt"); }
        BufferedReader bufferedreader = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(fis);
            bufferedreader = new BufferedReader(isr);
        } catch (FileNotFoundException ignored) {}
        String inputStr;
        try {
            // Read File Line By Line
            inputStr = bufferedreader.readLine();
            // Each line is either plain digits or Base64 text holding digits.
            if (isNumeric(inputStr)) {
                armor = Integer.parseInt(inputStr);
            } else {
                inputStr = decodeBase64(inputStr);
                armor = Integer.parseInt(inputStr);
            }

            // A failure on this line leaves armor already updated from the first line.
            inputStr = bufferedreader.readLine();
            if (isNumeric(inputStr)) {
                cardCount = Integer.parseInt(inputStr);
            } else {
                inputStr = decodeBase64(inputStr);
                cardCount = Integer.parseInt(inputStr);
            }

            bufferedreader.close();
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
        }
    }

    // Sets the empty icon, combined with the overlays at index 7, as the view's background
    public void setIconBackground(ImageView imageIcon) {
        Drawable bitmapDrawable = b.d.b.a_2.a(context, R.drawable.iconx_empty);

        // The three overlay arrays must each hold at least 8 entries.
        bitmapDrawable = drawWithOverlays(bitmapDrawable, iconOverlayBase[7], iconOverlayMiddle[7], iconOverlayTop[7]);

        imageIcon.setBackground(bitmapDrawable);
    }

    // Writes a fresh map file for the given slot: header, a 90x50 grid of "2" and the trailing values
    public boolean saveMap(Context context, int slot5TypeChar, int w) {
        File file;
        // Here ownMap is checked first, so it wins over secondMap. The slot number is appended to
        // the name, for example data_Hero_map_saved3.txt.
        if (!ownMap) {
            if (!secondMap) {
                file = new File(context.getFilesDir(), "data" + "_" + characterName + "_map_saved" + slot5TypeChar + ".txt");
            } else {
                file = new File(context.getFilesDir(), "data" + "_" + "SECOND" + "_map_saved" + slot5TypeChar + ".txt");
            }
        } else {
            file = new File(context.getFilesDir(), "data" + "_" + "OWN" + "_map_saved" + slot5TypeChar + ".txt");
        }
        // Remove an existing file before writing
        if (file.exists()) {
            file.delete();
        }
        BufferedWriter bufferedwriter = null;
        try {
            FileWriter fw = new FileWriter(file);
            bufferedwriter = new BufferedWriter(fw);
        } catch (IOException e2) {
            e2.printStackTrace();
            Log.d("ERROR writing", "ERROR writing " + characterName);
        }

        try {
            // The header is written as plain decimal, which loadMapHeader reads through its
            // numeric branch.
            bufferedwriter.write("" + armor);
            bufferedwriter.newLine();
            bufferedwriter.write("" + cardCount);
            bufferedwriter.newLine();

            String input = "2";
            // This writes 90 lines of 50 characters each, 4500 cells in all.
            for (int i = 0; i < 90; i++) {
                for (int j = 0; j < 50; j++) {
                    bufferedwriter.write(input);
                }
                bufferedwriter.newLine();
            }
            bufferedwriter.write("" + w);
            bufferedwriter.newLine();
            bufferedwriter.write("10");
            bufferedwriter.newLine();
            bufferedwriter.write("10");
            bufferedwriter.newLine();
            bufferedwriter.close();
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
        }
        // The result is true even when the write failed; errors are only printed.
        return true;
    }

    // Turns the card at the given index into its broken form and makes it useless.
    // Returns false if the card was already useless.
    public boolean markItemBroken(CardRenderer[] spellList, int kV6) {
        boolean isBroken = false;
        // Only a card whose subtitle and effect both contain "useless" counts as already useless.
        // Its fields are rewritten to the exact useless values.
        if ((cards[kV6].subtitle.contains("useless")) && (cards[kV6].effect.contains("useless"))) {

            cards[kV6].effect = "useless";
            cards[kV6].subtitle = "useless";
            cards[kV6].showStars = false;
            cards[kV6].cardLevel = 0;
            return false;
        } else {
            isBroken = true;
        }
        // The checks use contains and are not exclusive, so a category holding two keywords gets
        // the later name. An unknown category keeps its name.
        if (cards[kV6].category.contains("items")) {
            cards[kV6].name = ("BROKEN ITEM");
            cards[kV6].imageName = ("items_broken_item");
        }

        if (cards[kV6].category.contains("spells")) {
            cards[kV6].name = ("FAILED SPELL");
            cards[kV6].imageName = ("spells_failed_spell");
        }
        if (cards[kV6].category.contains("armors")) {
            cards[kV6].name = ("BROKEN ARMOR");
            cards[kV6].imageName = ("armors_broken_armor");
        }
        if (cards[kV6].category.contains("weapons")) {
            cards[kV6].name = ("BROKEN WEAPON");
            cards[kV6].imageName = ("weapons_broken_weapon");
        }
        if (cards[kV6].category.contains("allies")) {
            cards[kV6].name = ("DEAD ALLY");
            cards[kV6].imageName = ("allies_dead_ally");
            cards[kV6].showStars = false;
        }
        if (cards[kV6].category.contains("shields")) {
            cards[kV6].name = ("DESTROYED SHIELD");
            cards[kV6].imageName = ("shields_destroyed_shield");
        }
        // Every card that reaches this point ends useless, whatever its category.
        cards[kV6].effect = "useless";
        cards[kV6].subtitle = "useless";
        cards[kV6].showStars = false;
        cards[kV6].cardLevel = 0;

        return isBroken;
    }


    // Reads the raw resource data_<pool>; each line holds five comma-separated fields, one card per line
    public CardRenderer[] loadCardData(Context context, String cardPoolB) {
        CardRenderer[] cC = null;
        // getIdentifier returns 0 for an unknown pool, and openRawResource then throws outside the
        // try, back to the caller.
        final int resourceId = context.getResources().getIdentifier(
                "data" + "_" + cardPoolB, "raw", context.getPackageName());
        final InputStream stream = context.getResources().openRawResource(
                resourceId);
        final InputStreamReader reader = new InputStreamReader(stream);
        BufferedReader bufferedreader = new BufferedReader(reader);
        try {
            String inputStr = null;
            int counter = 0;
            inputStr = bufferedreader.readLine();
            while (inputStr != null) {
                int car = 0;
                int car2 = 0;
                int car3 = 0;
                int comma = 0;
                comma = inputStr.indexOf(",", 0);
                // For a line "Sword,weapons,blade,hit,12": name Sword, type weapons, icon type
                // blade, effect hit, and the last field 12.
                String cardName = inputStr.substring(0, comma);
                car = comma + 1;
                // Each search starts one character past the field start, so the second, third and
                // fourth fields must be non-empty. An empty field would make its comma be skipped.
                car2 = inputStr.indexOf(",", car + 1);
                String cardType = inputStr.substring(car, car2);
                car3 = car2 + 1;
                car2 = inputStr.indexOf(",", car3 + 1);
                String cardIconType = inputStr.substring(car3, car2);
                car3 = car2 + 1;
                car2 = inputStr.indexOf(",", car3 + 1);
                String cardEffect = inputStr.substring(car3, car2);
                // The last field runs to the end of the line and may itself contain commas.
                String cardPt = inputStr.substring(car2 + 1, inputStr.length());
                CardRenderer card = new CardRenderer(0, cardName, cardType, cardIconType, cardPoolB, cardEffect, parseDigits(cardPt), "basic", 0, 0);
                if (counter == 0) {
                    // The first card creates the array and later ones are appended. An empty
                    // resource returns null.
                    cC = new CardRenderer[]{card.clone()};
                    counter++;
                } else {
                    cC = appendCard(cC, card.clone());
                }
                inputStr = bufferedreader.readLine();
            }
            bufferedreader.close();
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
        }

        return cC;
    }

    // Copies this character; also rebuilds the skin and the position data for the copy
    @Override
    public CharacterData clone() {
        CharacterData clone2 = new CharacterData(cardCount3, agilityStat, bonusB, energy, armor2, gold, counterH, actionCount, level2, alignment2, characterName, className, raceName, gender, alignmentLine, defenceDice, description3, deityLine, addressText, ageLine, choiceLabels, cards, baseStrength, actIndex, baseConstitution, badCount, baseLuck, context, portraitName, ownMap, baseCount, bonusValue, playerName, armorClass, armorBonusCost, armorBonusText, baseWisdom, strength, upgradeCount, constitution, baseAgility, wisdom, luckRoll, abilityScores, alignment, intelligence, charisma, luck, bonusCount, attackBonus, colCount, armorValue, bookIndex, attackValue, defenseValue, cityCount, cityTextCount, arrows, characterTextCount, secondMap, companionIds, extraSkillOne, extraSkillTwo, companionSlots, encumbrance, cardTotal, coins, contactTitle, contactText, descriptionText, armorUnlockMask, handsName, footerText, ammoCount, cloakName, dataKey, bootsCount, dayCount, pageSize, cachedPath, bagCapacity, delayMs, wolfCount, griffonCount, mountType, level, schoonerCount, galleonCount, shipType, itemCursor, bagFlags, bagCount, answerText, questState, abilityCount, guildName, choiceCount, battleCount, correctCount, experience, orbCount, extraNameOne, extraBits, cardCount2, bonusExtra, agility, bonusGain, doorCount, keyCount, tierPoints, dungeonStartFloor, agility2, arrowCount, boltCount, runeCount, runes, mana, maxLevel, colOffset, amuletCharges, minMana, bellCharges, hunger, backstory, backstoryCount, classCode, colorOne, backgroundIndex, alignmentIndex, card1Code, card2Code, armorSetA, armorSetB, card5Code, card6Code, bonusTotal, bonusRolled, buttonWidth, buttonHeight, buttonGap, importCount, imageMode, critRolls, fumbleRolls, bitsOne, bitsTwo, bitsCount, actionLabel, actionHint, actionTarget, actionIcon, ageYears, animDelay, detailX, detailY, detailIndex, detailValues, detailCount, buyPriceBase, diceSides, diceMod, diceExtra, flavorText, flavorOne, dieResult, dieModifier, bonusRolls, flavorFive, campSlot, comboMultiplier, flavorEight, flavorNine);
        // The skin is rebuilt only for a non-zero imageMode.
        if (imageMode != 0) {
            clone2.buildPlayerSkin(imageMode);
        }

        // The new Stat is stored in this object's currentPosition. The copy receives only its
        // points and level.
        if (ageYears > 0) {

            currentPosition = new Stat(ageYears, animDelay);
            clone2.bonusPoints = currentPosition.points;
            clone2.bonusLevel = currentPosition.level;
            Log.d("blah", "CLONING!!");
        }
        return clone2;
    }

    int computeTierBonus() {
        int base = tierPoints;
        // 1 point each up to 20, then 0.5 each up to 40, then 0.4 each above 40

        base = (base <= 20) ? (int) Math.round(base * 1) : 0;
        // Rounding is half up, so 21 gives 21 while 41 gives 30. Values at or below 20, negatives
        // included, pass through unchanged.
        base = (tierPoints > 20 && tierPoints <= 40) ? (int) Math.round((tierPoints - 20) * 0.5) + 20 : base;
        base = (tierPoints > 40) ? (int) Math.round((tierPoints - 40) * 0.4) + 30 : base;
        return base;
    }

}
