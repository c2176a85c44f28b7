package com.garvafen.mylabproject1;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.Random;

/**
 * Holds the player's stats, cards and animations, and derives equipped slots, icons, rank and
 * achievement text from them.
 */
public class CharacterData {
    ImageView orbImage;
    public int initialCount = 5;
    public int primaryValue;
    public int secondaryValue;
    public String currentName;
    public int constitution;
    public int intelligence;
    public int firstStat;
    public int secondStat;
    public int thirdStat;
    public int fourthStat;
    public int fifthStat;
    public int sixthStat;
    public int seventhStat;
    public int eighthStat;
    /**
     * Card indices plus one, with 0 meaning empty. refreshEquippedSlots writes indexes 0 to 4, so
     * the array needs five entries.
     */
    public int[] equippedSlots;
    public int orbCount;
    public int buttonHeight;
    public int imageMode;
    String characterKey;
    public String portraitName;
    public String raceName;
    String lastAction2;
    public int actIndex;
    public int dialogX;
    public int carryLimit;
    public String alignment;
    int selectedIndex;
    int attackCount;
    int attackMultiplier;
    String[] iconNames;
    /**
     * Names last built into animations, compared with iconNames so unchanged parts are skipped.
     */
    String[] footItems;
    CardRenderer activeListener;
    String rangedWeapon;
    String activeSpell;
    int gemSlot;
    AnimationDrawable idleAnimation;
    AnimationDrawable walkAnimation;
    AnimationDrawable attackAnimation;
    AnimationDrawable hurtAnimation;
    AnimationDrawable castAnimation;
    AnimationDrawable blockAnimation;
    AnimationDrawable deathAnimation2;
    AnimationDrawable castAnimation2;
    AnimationDrawable blockAnimation2;
    AnimationDrawable bodyAnimAlt;
    String[] extraNames;
    Bitmap iconBitmap;
    Bitmap secondaryBitmap;
    boolean isTutorialDone;
    boolean isFirstRun;
    boolean armorBoosted;
    boolean spellAwakened;
    boolean hasBonusEffect;
    int[] firstTable;
    int[] secondTable;
    public int cardCount3;
    public int firstAmount;
    public int secondAmount;
    public int thirdAmount;
    public int counterH;
    public int actionCount;
    CardRenderer[] cards;
    Context context;


    public void refreshEquippedSlots() {


        //Find equipped items, weapons, shield

        equippedSlots[0]=0;
        equippedSlots[1]=0;
        equippedSlots[2]=0;
        equippedSlots[3]=0;
        equippedSlots[4]=0;

        // Slots hold card index plus one, so 0 means empty. Within each loop the last matching
        // card wins, and later loops overwrite earlier slots: an active spell replaces the weapon
        // in slot 0, and an active shield replaces a two-handed weapon in slot 1.
        for (int i=0;i<cardCount3;i++) {
            if (cards[i].category.contains("weapons")) {
                if (cards[i].level>=0) {
                    if (cards[i].animate==1 || cards[i].animateAlt==1) {
                        equippedSlots[0] = i + 1;
                        // These flags are reset only when an active weapon is found; with none
                        // they keep their previous values.
                        isTutorialDone = false;
                        isFirstRun = false;

                        //Bows and two handed weapons occupy both weapon and shield slot

                        if (cards[i].name.toLowerCase().contains("bow") ||
                                cards[i].name.toLowerCase().contains("gun") ||
                                cards[i].name.toLowerCase().contains("2h")) {
                            equippedSlots[1] = i + 1;
                        }

                        if (cards[i].showStars) isTutorialDone = true;
                        if (cards[i].awakenLevel>0) isFirstRun = true;
                    }
                }
            }
        }


        //Spells

        for (int i=0;i<cardCount3;i++) {
            if (cards[i].category.contains("spells")) {
                if (cards[i].level>=0) {
                    if (cards[i].animate==1 || cards[i].animateAlt==1) {
                        equippedSlots[0] = i + 1;

                        hasBonusEffect = false;
                        spellAwakened = false;
                        if (cards[i].showStars) hasBonusEffect = true;
                        if (cards[i].awakenLevel>0) spellAwakened = true;
                    }
                }
            }
        }

        //Shields

        for (int i=0;i<cardCount3;i++) {
            if (cards[i].category.contains("shields")) {
                if (cards[i].level>=0) {
                    if (cards[i].animate==1 || cards[i].animateAlt==1) {
                        equippedSlots[1] = i + 1;
                    }
                }
            }
        }

        //Items

        for (int i=0;i<cardCount3;i++) {
            if (cards[i].category.contains("items")) {
                if (cards[i].level>=0) {
                    if (cards[i].animate==1 || cards[i].animateAlt==1) {
                        equippedSlots[2] = i + 1;

                        int ii = cards[i].awakenLevel;
                    }
                }
            }
        }

        //Armors

        for (int i=0;i<cardCount3;i++) {
            if (cards[i].category.contains("armors")) {
                if (cards[i].level>=0) {
                    if (cards[i].animate==1 || cards[i].animateAlt==1) {
                        equippedSlots[3] = i + 1;
                        armorBoosted = false;

                        if (cards[i].awakenLevel>0) armorBoosted = true;
                    }
                }
            }
        }

        //Allies

        for (int i=0;i<cardCount3;i++) {
            if (cards[i].category.contains("allies")) {
                if (cards[i].level>=0) {
                    if (cards[i].animate==1 || cards[i].animateAlt==1) {
                        equippedSlots[4] = i + 1;
                    }
                }
            }
        }

    }


    public void updateEquipmentAnimations() {
        refreshIcons(false);

        loadCardBitmap(iconNames[5]);

        if (!iconNames[3].contains("None")) loadShieldBitmap(iconNames[3]);
        if (!iconNames[2].contains("None")) loadWeaponBitmap(iconNames[2]);

        // Each part is rebuilt only when its name differs from the one last built, so unchanged
        // parts keep their current AnimationDrawable.
        if (!iconNames[0].equals(footItems[0])) {
            idleAnimation = buildAnimation2(iconNames[0],false,false,false);
            blockAnimation = buildAnimation2(iconNames[0],false,false,false);

            footItems[0]=iconNames[0];
        }

        if (!iconNames[1].equals(footItems[1])) {
            walkAnimation = buildAnimation2(iconNames[1],false,false,false);
            deathAnimation2 = buildAnimation2(iconNames[1],false,false,false);

            footItems[1]=iconNames[1];
        }

        if (!iconNames[5].equals(footItems[5])) {
            idleAnimation = buildAnimation2(iconNames[0],false,false,false);
            blockAnimation = buildAnimation2(iconNames[0],false,false,false);

            footItems[5]=iconNames[5];
        }


        //Previous weapon was a bow, the new one is not
        if (footItems[2].contains("bow") && !footItems[2].contains("cross") && (!iconNames[2].contains("bow") || iconNames[2].contains("cross"))) {
            // The check above reads footItems[2] before it is updated below, so it still holds the
            // previous weapon. Names with "cross" contain "bow" but are handled like other
            // weapons.
            hurtAnimation = new AnimationDrawable();
            blockAnimation2 = new AnimationDrawable();
        }

        //No weapon

        if (iconNames[2].contains("None")) {
            // Setting footItems[2] to "None" makes any later weapon, even the same one as before,
            // count as a change.
            attackAnimation  = new AnimationDrawable();
            castAnimation2  = new AnimationDrawable();

            footItems[2] = iconNames[2];
        }

        if (iconNames[6].contains("None")) {
            castAnimation  = new AnimationDrawable();
            bodyAnimAlt      = new AnimationDrawable();

            footItems[6]=iconNames[6];
        } else {
            if (!iconNames[6].equals(footItems[6])) {
                castAnimation = buildAnimation2(iconNames[6], false, false,false);
                bodyAnimAlt = buildAnimation2(iconNames[6], false, false,false);

                footItems[6]=iconNames[6];
            }
        }

        //Build weapon if it's not none and change in weapon is detected

        if (!iconNames[2].contains("None")) {
            if (!iconNames[2].equals(footItems[2])) {
                // Bows draw into hurtAnimation and blockAnimation2, the same pair the shield uses,
                // and leave the melee pair empty.
                if (iconNames[2].contains("bow") && !iconNames[2].contains("cross")) {
                    attackAnimation = new AnimationDrawable();
                    castAnimation2  = new AnimationDrawable();

                    hurtAnimation = buildAnimation2(iconNames[2], false, true,false);
                    blockAnimation2 = buildAnimation2(iconNames[2], false, true,false);
                } else {
                    attackAnimation = buildAnimation2(iconNames[2], true, false,false);
                    castAnimation2 = buildAnimation2(iconNames[2], true, false,false);
                }

                footItems[2]=iconNames[2];
            }
        }

        //Build shield if change in shield is detected

        if (!iconNames[3].equals(footItems[3])) {

            if (!iconNames[3].contains("None")) {
                // The shield only touches that shared pair when the weapon is not a bow, so an
                // equipped bow keeps its frames.
                if (!iconNames[2].contains("bow") || iconNames[2].contains("cross")) {
                    hurtAnimation = buildAnimation2(iconNames[3], false, false,true);
                    blockAnimation2 = buildAnimation2(iconNames[3], false, false,true);
                }
            } else {
                if (!iconNames[2].contains("bow") || iconNames[2].contains("cross")) {
                    hurtAnimation = new AnimationDrawable();
                    blockAnimation2 = new AnimationDrawable();
                }
            }


            footItems[3]=iconNames[3];
        }

    }







    public void loadCharacterBitmap() {
        if (imageMode==0) {
            // Only imageMode 0 loads a bitmap. The key is lower-cased and the "characters_" prefix
            // is removed before the resource lookup.
            characterKey = portraitName.toLowerCase();

            int resIdPlayer = findIconId(context, characterKey.replace("characters_", ""));
            iconBitmap = BitmapFactory.decodeResource(context.getResources(), resIdPlayer);
        }
    }


    /**
     * The two portrait names override the orc value, then buttonHeight subtracts. An orc with
     * buttonHeight 3 ends at 5 - 55 = -50; other buttonHeight values subtract nothing.
     */
    public void computeSpriteOffset() {
        gemSlot =0;
        if (raceName.toLowerCase().contains("orc")) gemSlot = 5;
        if (portraitName.contains("male_human_wild") || portraitName.contains("female_human_nohair")) gemSlot = -5;
        if (buttonHeight==2) gemSlot = gemSlot - 30;
        if (buttonHeight==3) gemSlot = gemSlot - 55;
        if (buttonHeight==4) gemSlot = gemSlot - 90;
        if (buttonHeight==5) gemSlot = gemSlot - 110;
    }




    public void computeSpellIcon() {

        //Check if weapon is attacking

        for (int i=0;i<cardCount3;i++) {
            if (cards[i].category.contains("weapons")) {
                if (cards[i].level>=0) {
                    if (cards[i].animate>0 || cards[i].animateAlt>0)  lastAction2 = cards[i].imageName;
                }
            }
        }


        rangedWeapon = "None";

        for (int i=0;i<cardCount3;i++) {
            // These name checks are upper case and case sensitive. Ranged weapons need level above
            // 0, while the loop above accepts level 0.
            if (cards[i].category.contains("weapons") & (cards[i].name.contains("BOW") || cards[i].name.contains("GUN") )) {
                if (cards[i].level>0) {

                    if (cards[i].animate>0 || cards[i].animateAlt>0)  rangedWeapon = cards[i].name;
                }
            }
        }

        activeSpell = "None";

        // An active spell replaces the weapon icon. The element checks below then override it, and
        // when a name holds several keywords the last check, ICE, wins.
        for (int i=0;i<cardCount3;i++) {
            if (cards[i].category.contains("spells")) {
                if (cards[i].level>0) {
                    if (cards[i].animate>0 || cards[i].animateAlt>0)  {
                        activeSpell = cards[i].name;
                        lastAction2 = cards[i].imageName;
                    }
                }
            }
        }


        if (!activeSpell.contains("None")) {
            if (activeSpell.toUpperCase().contains("EARTH")) {
                lastAction2 = "spells_earth";
            }

            if (activeSpell.toUpperCase().contains("DEATH")) {
                lastAction2 = "spells_death";
            }

            if (activeSpell.toUpperCase().contains("FIRE")) {
                lastAction2 = "spells_fire";
            }

            if (activeSpell.toUpperCase().contains("ICE")) {
                lastAction2 = "spells_ice";
            }
        }


        // ----------- now we have our icon to display -----------

        if (lastAction2.indexOf("_evolved")>3) {
            // lastAction2 must be non-null here; when no weapon or spell is active it keeps its
            // previous value. "_evolved" is cut only past index 3, so "spells_fire_evolved"
            // becomes "spells_fire" and then "spells_fire_icon".
            lastAction2 = lastAction2.substring(0,lastAction2.indexOf("_evolved"));
        }

        // Names of two characters or fewer, the empty string among them, become "None".
        if (lastAction2.length()>2) {
            lastAction2 = lastAction2 + "_icon";
        } else {
            lastAction2 = "None";
        }

    }




    public String buildAchievementText() {
        String socialStatus = "";

        // Only the highest level reached is kept, since each line replaces the text; tower and
        // quest are appended, with 5 and above shown as 5. For example actionCount 12,
        // constitution 2 and nothing else give "Reached level 10, tower 2, ". The trailing ", " is
        // kept, and an empty string means nothing was earned.
        if (actionCount >= 1) socialStatus = "Reached level 1, ";
        if (actionCount >= 5) socialStatus = "Reached level 5, ";
        if (actionCount >= 10) socialStatus = "Reached level 10, ";
        if (actionCount >= 20) socialStatus = "Reached level 20, ";
        if (actionCount >= 30) socialStatus = "Reached level 30, ";
        if (actionCount >= 40) socialStatus = "Reached level 40, ";

        if (constitution == 1) socialStatus = socialStatus + "tower 1, ";
        if (constitution == 2) socialStatus = socialStatus + "tower 2, ";
        if (constitution == 3) socialStatus = socialStatus + "tower 3, ";
        if (constitution == 4) socialStatus = socialStatus + "tower 4, ";
        if (constitution >= 5) socialStatus = socialStatus + "tower 5, ";

        // The Immortal count is shown only from 3 upward.
        if (hasItem("Immortal") ==true) {socialStatus = socialStatus + "immortal"; if (getItemValue("Immortal")>=3) socialStatus = socialStatus + " " + getItemValue("Immortal") + ", ";  else socialStatus = socialStatus + ", ";}
        if (intelligence == 1) socialStatus = socialStatus + "quest 1, ";
        if (intelligence == 2) socialStatus = socialStatus + "quest 2, ";
        if (intelligence == 3) socialStatus = socialStatus + "quest 3, ";
        if (intelligence == 4) socialStatus = socialStatus + "quest 4, ";
        if (intelligence >= 5) socialStatus = socialStatus + "quest 5, ";

        if (alignment.toLowerCase().contains("chaos")) socialStatus = socialStatus + "God of Chaos, ";
        if (alignment.toLowerCase().contains("mutation")) socialStatus = socialStatus + "God of mutation, ";
        if (alignment.toLowerCase().contains("light")) socialStatus = socialStatus + "God of Light, ";
        if (alignment.toLowerCase().contains("life")) socialStatus = socialStatus + "God of Life, ";

        return socialStatus;

    }


    public void computeScoreAndRank() {

        //Google score

        dialogX = 0;

        // The total can reach 745: 180 from actionCount, 50 from actIndex, 100 from constitution,
        // 185 from Immortal and 230 from intelligence.
        if (actionCount>=1) dialogX = dialogX + 20;
        if (actionCount>=5) dialogX = dialogX + 20;
        if (actionCount>=10) dialogX = dialogX + 40;
        if (actionCount>=20) dialogX = dialogX + 50;
        if (actionCount>=30) dialogX = dialogX + 50;
        if (actIndex>0) dialogX = dialogX + 20;
        if (actIndex>1) dialogX = dialogX + 30;
        if (constitution>=1) dialogX = dialogX + 20;
        if (constitution>=2) dialogX = dialogX + 20;
        if (constitution>=3) dialogX = dialogX + 20;
        if (constitution>=4) dialogX = dialogX + 20;
        if (constitution>=5) dialogX = dialogX + 20;
        if (hasItem("Immortal")) dialogX = dialogX + 5;
        if (getItemValue("Immortal")>=3) dialogX = dialogX + 30;
        if (getItemValue("Immortal")>=5) dialogX = dialogX + 50;
        if (getItemValue("Immortal")>=10) dialogX = dialogX + 100;
        if (intelligence>=1) dialogX = dialogX + 30;
        if (intelligence>=2) dialogX = dialogX + 50;
        if (intelligence>=3) dialogX = dialogX + 50;
        if (intelligence>=4) dialogX = dialogX + 50;
        if (intelligence>=5) dialogX = dialogX + 50;




        Log.d("blah","GoogleScore:" + dialogX + "   Exp:" + counterH);

        // The term dialogX * 0 drops the achievement score, so the rank below depends on counterH
        // alone; dialogX is only logged and kept in its field.
        int scoreOne = (dialogX * 0) + counterH;
        // Score thresholds for the simulated world rank
        int[] eachLevel = {    235209458, 105351922, 73016013, 8913140, 4800401, 4606997, 4604674, 3828941, 3807448,2331788,
                                    1604853, 1401453, 1263629, 1205907, 1105727, 946866,
                                    717102, 711026, 708617, 650992};

        int[] eachLevel2 = {    385526,274750, 185435, 146857, 113204, 101140, 85546, 68095, 65395, 59661, 46478, 43147, 40352, 37946, 33940, 31265, 29429,18400};
        int[] eachLevel3 = {18400,17000,16000,15000};
        int z=19;


        // Each table is sorted descending and the loops run from the smallest threshold upward, so
        // the last threshold met is the highest one and sets the best rank. For example 5,000,000
        // meets eachLevel[4] but not eachLevel[3], so carryLimit is 5.
        if (scoreOne >= eachLevel[19]) {
            carryLimit = 20;

            for (int i=19;i>=0;i--) {
                z=eachLevel[i];
                if (scoreOne >= z) carryLimit=i+1;
            }
        } else if (scoreOne>=eachLevel2[17]) {
            carryLimit = 200;

            // Ranks step by 10, from 200 at eachLevel2[17] up to 30 at eachLevel2[0]. For example
            // 100000 meets index 6 (85546) but not index 5, giving 200 - (17 - 6) * 10 = 90.
            for (int i=17;i>=0;i--) {
                z =eachLevel2[i];
                if (scoreOne >= z) carryLimit=200-(17-i)*10;
            }
        } else {
            // Below 18400 only the coarse tiers apply: 16500 gives 500, and anything under 15000
            // stays at 1000.
            carryLimit = 1000;

            z=eachLevel3[3];
            if (scoreOne>=z) carryLimit = 600;

            z=eachLevel3[2];
            if (scoreOne>=z) carryLimit = 500;

            z=eachLevel3[1];
            if (scoreOne>=z) carryLimit = 400;

            z=eachLevel3[0];
            if (scoreOne>=z) carryLimit = 300;


        }


        Log.d("blah","TotalScore:" + scoreOne + "   WORLD RANK:" + carryLimit);

    }



    public void showLegendaryBonusDialog() {

        final Dialog dialog2 = new Dialog(context);

        // Back presses and outside touches do not dismiss this dialog.
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.dialog_window_legendary_bonus);
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog2.setCancelable(false);


        final ImageView imageBgd2 = (ImageView) dialog2.findViewById(R.id.imageBgd2);

        final ImageView imageBgd = (ImageView) dialog2.findViewById(R.id.imageBgd);

        final TextView info = (TextView) dialog2.findViewById(R.id.textInfo);

        // load the animation
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.throw_dices_wheel);

        Typeface tf2 = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
        info.setTypeface(tf2);



        attackCount=0;

        ImageView dialogButton = (ImageView) dialog2.findViewById(R.id.imageGO);

        final ImageView activeNumber = (ImageView) dialog2.findViewById(R.id.imageActiveNumber);
        final ImageView imageDice = (ImageView) dialog2.findViewById(R.id.imageDice);


        Random rnd = new Random();
        attackMultiplier = 1;
        final int resultDice = rnd.nextInt(20);


        // Each call spends one orb and clamps the count at zero. With exactly one left, the image
        // keeps whatever drawable it already had.
        orbCount--;

        if (orbCount<=0) {
            orbCount = 0;
            orbImage.setVisibility(View.INVISIBLE);
        }

        if (orbCount>0) orbImage.setVisibility(View.VISIBLE);
        if (orbCount==2) orbImage.setImageResource(R.drawable.legendary_orb2);
        if (orbCount>=3) orbImage.setImageResource(R.drawable.legendary_orb3);


        // The clone is taken before the rolled bonus is written, so activeListener keeps the card
        // as it was.
        activeListener = cards[selectedIndex].clone();
        int correctedResult = resultDice + 30;
        // The sum is never negative, so correctedResult is 0 to 19, which is resultDice shifted by
        // 10 modulo 20. For example a roll of 5 gives 15, a legendary bonus of 6.
        correctedResult = correctedResult % 20;


        // Dice result decides between a hero and a legendary bonus
        if (correctedResult==1) {  cards[selectedIndex].isHero = false; cards[selectedIndex].isLegendary = true; cards[selectedIndex].heroBonus = 0; cards[selectedIndex].legendaryBonus = 3;       }
        if (correctedResult==2) {  cards[selectedIndex].isHero = true;  cards[selectedIndex].isLegendary = false; cards[selectedIndex].heroBonus = 3; cards[selectedIndex].legendaryBonus = 0;        }
        if (correctedResult==3) {  cards[selectedIndex].isHero = true;  cards[selectedIndex].isLegendary = false; cards[selectedIndex].heroBonus = 9; cards[selectedIndex].legendaryBonus = 0;        }
        if (correctedResult==4) {  cards[selectedIndex].isHero = true;  cards[selectedIndex].isLegendary = false; cards[selectedIndex].heroBonus = 8; cards[selectedIndex].legendaryBonus = 0;        }
        if (correctedResult==5) {  cards[selectedIndex].isHero = true;  cards[selectedIndex].isLegendary = false; cards[selectedIndex].heroBonus = 7; cards[selectedIndex].legendaryBonus = 0;        }
        if (correctedResult==6) {  cards[selectedIndex].isHero = true;  cards[selectedIndex].isLegendary = false; cards[selectedIndex].heroBonus = 6; cards[selectedIndex].legendaryBonus = 0;        }
        if (correctedResult==7) {  cards[selectedIndex].isHero = true;  cards[selectedIndex].isLegendary = false; cards[selectedIndex].heroBonus = 5; cards[selectedIndex].legendaryBonus = 0;        }
        if (correctedResult==8) {  cards[selectedIndex].isHero = true;  cards[selectedIndex].isLegendary = false; cards[selectedIndex].heroBonus = 4; cards[selectedIndex].legendaryBonus = 0;        }
        if (correctedResult==9) {  cards[selectedIndex].isHero = true;  cards[selectedIndex].isLegendary = false; cards[selectedIndex].heroBonus = 3; cards[selectedIndex].legendaryBonus = 0;        }
        if (correctedResult==10) { cards[selectedIndex].isHero = true;  cards[selectedIndex].isLegendary = false; cards[selectedIndex].heroBonus = 2; cards[selectedIndex].legendaryBonus = 0;        }
        if (correctedResult==11) { cards[selectedIndex].isHero = true;  cards[selectedIndex].isLegendary = false; cards[selectedIndex].heroBonus = 1; cards[selectedIndex].legendaryBonus = 0;        }
        if (correctedResult==12) { cards[selectedIndex].isHero = false; cards[selectedIndex].isLegendary = true; cards[selectedIndex].heroBonus = 0; cards[selectedIndex].legendaryBonus = 9;         }
        if (correctedResult==13) { cards[selectedIndex].isHero = false; cards[selectedIndex].isLegendary = true; cards[selectedIndex].heroBonus = 0; cards[selectedIndex].legendaryBonus = 8;         }
        if (correctedResult==14) { cards[selectedIndex].isHero = false; cards[selectedIndex].isLegendary = true; cards[selectedIndex].heroBonus = 0; cards[selectedIndex].legendaryBonus = 7;         }
        if (correctedResult==15) { cards[selectedIndex].isHero = false; cards[selectedIndex].isLegendary = true; cards[selectedIndex].heroBonus = 0; cards[selectedIndex].legendaryBonus = 6;         }
        if (correctedResult==16) { cards[selectedIndex].isHero = false; cards[selectedIndex].isLegendary = true; cards[selectedIndex].heroBonus = 0; cards[selectedIndex].legendaryBonus = 5;         }
        if (correctedResult==17) { cards[selectedIndex].isHero = false; cards[selectedIndex].isLegendary = true; cards[selectedIndex].heroBonus = 0; cards[selectedIndex].legendaryBonus = 4;         }
        if (correctedResult==18) { cards[selectedIndex].isHero = false; cards[selectedIndex].isLegendary = true; cards[selectedIndex].heroBonus = 0; cards[selectedIndex].legendaryBonus = 3;       }
        if (correctedResult==19) { cards[selectedIndex].isHero = false; cards[selectedIndex].isLegendary = true; cards[selectedIndex].heroBonus = 0; cards[selectedIndex].legendaryBonus = 2;       }
        if (correctedResult==20) { cards[selectedIndex].isHero = false; cards[selectedIndex].isLegendary = true; cards[selectedIndex].heroBonus = 0; cards[selectedIndex].legendaryBonus = 1;      }
        if (correctedResult==0) { cards[selectedIndex].isHero = false; cards[selectedIndex].isLegendary = true; cards[selectedIndex].heroBonus = 0; cards[selectedIndex].legendaryBonus = 1;       }


        // The rolled bonus is saved before the dice animation starts, so the stored card already
        // holds the outcome while the player watches.
        saveAll(context);

        int iconID = 0;
        iconID = getImageResourceId(context, "dices_20_anim");

        // Clearing the foreground lets the dice frames set as the background show. The cast below
        // needs that drawable to be an animation list.
        imageDice.setImageResource(R.drawable.empty);
        imageDice.setBackgroundResource(iconID);
        imageDice.setVisibility(View.VISIBLE);
        AnimationDrawable frameAnimation = (AnimationDrawable) imageDice.getBackground();
        frameAnimation.start();

         Handler handler = new Handler();


        // The listener gets the raw resultDice, not correctedResult.
        dialogButton.setOnClickListener(new DiceRollClickListener(this, imageDice, animation, info, activeNumber, dialogButton, resultDice, handler, dialog2));

        dialog2.show();


    }
}
