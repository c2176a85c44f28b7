/*
 * Models one rune item as a string of twenty digits from 1 to 9 that both encodes and stores its
 * stats. The public constructor draws the digits at random, capped by tier, and the string
 * constructor rebuilds them from text made by serialize. sumStats turns the first level digits
 * into per-stat points. getDescription, getShortDescription, getBonus and getChance all read that
 * sum at the current level, so raising the level field reveals more of the digits. The upgrade
 * methods rewrite digits in place and rebuild dna to match, the icon methods pick Android
 * drawables from statKind, tier, level and the rounded bonus, and prices depend only on tier and
 * level.
 */
package com.garvafen.mylabproject1;

import android.util.Log;
import android.widget.ImageView;

import java.util.Random;

/**
 * Every digit d carries a stat group (d - 1) / 3 and a grade (d - 1) % 3 + 1. So 1, 2 and 3 give
 * 1, 2 and 3 points to the first group, 4 to 6 do the same for the second group, and 7 to 9 for
 * the third. Tier limits which grades the random digits can reach.
 */
public class Rune {
    /**
     * Selects the stat family, 0 to 5; it indexes statNames, and whether it is below 3 decides if
     * sumStats fills slots 0-2 or 3-5. Values outside 0-5 make the description methods and
     * getChance throw on their array lookups.
     */
    int statKind = 0;
    /**
     * Tier 0 to 3: tiers 0 and 1 keep random digits at grades 1 and 2, tiers 2 and 3 allow grade
     * 3, and tier 3 also adds 2 to every slot in sumStats.
     */
    int tier = 0;
    /**
     * Read by no method here besides serialize and the string constructor.
     */
    int rank = 0;
    /**
     * How many leading digits count toward the stats; it starts at 1, so only values[0] counts,
     * and the string constructor turns a stored 0 into 1.
     */
    int level = 1;
    /**
     * Text form of values, one character per digit, kept in step by the constructors and the
     * upgrade methods; serialize writes it as is.
     */
    String dna = "";
    /**
     * Twenty digits, each 1 to 9; index 0 is fixed by statKind and tier, and the public
     * constructor draws indices 1-19 at random. The array length sets the limit of 20 used
     * throughout.
     */
    int[] values = {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
    /**
     * The max fields hold slot sums over all twenty digits, computed once in each constructor and
     * not updated by the upgrade methods.
     */
    int maxFirst = 0;
    int maxSecond = 0;
    int maxThird = 0;
    /**
     * Sum of maxFirst, maxSecond and maxThird.
     */
    int maxTotal = 0;
    /**
     * Indexed by statKind; getShortDescription shortens the one entry containing "Prec".
     */
    String[] statNames = {"Precision", "Rage", "Guard", "Violent", "Speed", "Focus"};
    /**
     * Used for the random digits in the public constructor and for the fallback value in
     * getChance; each instance creates its own generator.
     */
    Random random = new Random();

    /**
     * Builds a fresh random rune: it sets the first digit from statKind and tier, draws nineteen
     * more and builds dna alongside. The maxima are computed last because sumStats reads the
     * finished values array.
     */
    public Rune(int SK, int TIER){
        statKind = SK;
        tier = TIER;
        // The first digit is the top grade that the tier allows within group statKind % 3: grade 1
        // for tier 0, grade 2 for tier 1, and grade 3 for tiers 2 and 3. For example, statKind 4
        // with tier 1 gives 3 * 1 + 2 = 5. A pair outside statKind 0-5 and tier 0-3 matches no
        // branch, and values[0] keeps its initial 1.
        if(statKind == 0 && tier == 0){
            values[0] = 1;
        }
        if(statKind == 1 && tier == 0){
            values[0] = 4;
        }
        if(statKind == 2 && tier == 0){
            values[0] = 7;
        }
        if(statKind == 3 && tier == 0){
            values[0] = 1;
        }
        if(statKind == 4 && tier == 0){
            values[0] = 4;
        }
        if(statKind == 5 && tier == 0){
            values[0] = 7;
        }
        if(statKind == 0 && tier == 1){
            values[0] = 2;
        }
        if(statKind == 1 && tier == 1){
            values[0] = 5;
        }
        if(statKind == 2 && tier == 1){
            values[0] = 8;
        }
        if(statKind == 3 && tier == 1){
            values[0] = 2;
        }
        if(statKind == 4 && tier == 1){
            values[0] = 5;
        }
        if(statKind == 5 && tier == 1){
            values[0] = 8;
        }
        if(statKind == 0 && tier == 2){
            values[0] = 3;
        }
        if(statKind == 1 && tier == 2){
            values[0] = 6;
        }
        if(statKind == 2 && tier == 2){
            values[0] = 9;
        }
        if(statKind == 3 && tier == 2){
            values[0] = 3;
        }
        if(statKind == 4 && tier == 2){
            values[0] = 6;
        }
        if(statKind == 5 && tier == 2){
            values[0] = 9;
        }
        // Tier 3 uses the same first digits as tier 2; its extra strength comes only from the flat
        // bonus in sumStats.
        if(statKind == 0 && tier == 3){
            values[0] = 3;
        }
        if(statKind == 1 && tier == 3){
            values[0] = 6;
        }
        if(statKind == 2 && tier == 3){
            values[0] = 9;
        }
        if(statKind == 3 && tier == 3){
            values[0] = 3;
        }
        if(statKind == 4 && tier == 3){
            values[0] = 6;
        }
        if(statKind == 5 && tier == 3){
            values[0] = 9;
        }
        // dna starts empty from the field initializer, so this makes it the single first digit.
        dna=dna+ values[0];

        // Fills indices 1 to 19 and appends each digit to dna only after the digit is settled,
        // keeping character i of dna equal to values[i].
        for(int i=1;i<20;i++){
            // nextInt(9) gives 0-8, so each digit is 1-9 with equal odds before the tier cap.
            values[i] = random.nextInt(9) + 1;
            // For tier 0 a grade-3 digit falls to grade 1, and for tier 1 it falls to grade 2.
            // Both tiers therefore draw only 1, 2, 4, 5, 7 and 8, but tier 0 leans to grade 1
            // (odds 2/9 against 1/9 per group) and tier 1 leans to grade 2. Tiers 2 and 3 keep all
            // nine digits.
            if(tier==0 && values[i]==3) values[i] = 1;
            if(tier==1 && values[i]==3) values[i] = 2;
            if(tier==0 && values[i]==6) values[i] = 4;
            if(tier==1 && values[i]==6) values[i] = 5;
            if(tier==0 && values[i]==9) values[i] = 7;
            if(tier==1 && values[i]==9) values[i] = 8;

            dna=dna+ values[i];
        }
        // Logs the finished digit string under the tag blah with one label per tier; a tier
        // outside 0-3 logs nothing here.
        if(tier == 0) Log.d("blah", "+++++++++++++RARE RUNE CREATED:"+dna);
        if(tier == 1) Log.d("blah", "+++++++++++++HERO RUNE CREATED:"+dna);
        if(tier == 2) Log.d("blah", "+++++++++++++LEG. RUNE CREATED:"+dna);
        if(tier == 3) Log.d("blah", "+++++++++++++Immortal. RUNE CREATED:"+dna);

        // Each call recomputes the full twenty-digit sum; the results agree because values does
        // not change between calls. The tier 3 bonus of 2 per slot is included.
        maxTotal = sumStats(20)[0]+sumStats(20)[1]+sumStats(20)[2];
        maxFirst = sumStats(20)[0];
        maxSecond = sumStats(20)[1];
        maxThird = sumStats(20)[2];
        Log.d("blah", "+++++++++++++MAX VALUE:"+maxTotal);
        Log.d("blah", "+++++++++++++MAX VALUE 1:"+maxFirst);
        Log.d("blah", "+++++++++++++MAX VALUE 2:"+maxSecond);
        Log.d("blah", "+++++++++++++MAX VALUE 3:"+maxThird);
    }

    public void empty(){

    }
    /**
     * Rounds getBonus to the nearest whole number and shows one of fifteen images. For example,
     * statKind 1 with 17 points gives 1.7, which rounds to 2, and statKind 3 with 5 points gives
     * 2.9, which rounds to 3. Values of 15 and above share the last image, and a result of 0 or
     * below sets no image, leaving whatever the view already showed.
     */
    public void setBonusIcon(ImageView imgview){
        // Math.round on a double returns a long, hence the cast; halves round up, so 2.5 becomes
        // 3. getBonus also logs on each call.
        int bonus = (int) Math.round(getBonus());
        if(bonus == 1) imgview.setImageResource(R.drawable.bonus_scaled_rune1);
        if(bonus == 2) imgview.setImageResource(R.drawable.bonus_scaled_rune2);
        if(bonus == 3) imgview.setImageResource(R.drawable.bonus_scaled_rune3);
        if(bonus == 4) imgview.setImageResource(R.drawable.bonus_scaled_rune4);
        if(bonus == 5) imgview.setImageResource(R.drawable.bonus_scaled_rune5);
        if(bonus == 6) imgview.setImageResource(R.drawable.bonus_scaled_rune6);
        if(bonus == 7) imgview.setImageResource(R.drawable.bonus_scaled_rune7);
        if(bonus == 8) imgview.setImageResource(R.drawable.bonus_scaled_rune8);
        if(bonus == 9) imgview.setImageResource(R.drawable.bonus_scaled_rune9);
        if(bonus == 10) imgview.setImageResource(R.drawable.bonus_scaled_rune10);
        if(bonus == 11) imgview.setImageResource(R.drawable.bonus_scaled_rune11);
        if(bonus == 12) imgview.setImageResource(R.drawable.bonus_scaled_rune12);
        if(bonus == 13) imgview.setImageResource(R.drawable.bonus_scaled_rune13);
        if(bonus == 14) imgview.setImageResource(R.drawable.bonus_scaled_rune14);
        if(bonus >= 15) imgview.setImageResource(R.drawable.bonus_scaled_rune15);
    }
    /**
     * Picks the background from three keys in turn: statKind chooses one of six drawable families,
     * level chooses frames 1 to 10, and tier chooses among four variants. A level above 10, or a
     * statKind or tier outside its range, matches no branch and leaves the background unchanged.
     * Each call sets at most one resource, because the statKind, level and tier tests exclude each
     * other.
     */
    public void setBackgroundIcon(ImageView imgview){
        // Family for statKind 0; the five blocks that follow repeat this level-by-tier layout for
        // statKinds 1 to 5.
        if(statKind == 0){
            // Uses <= so that levels of 0 or below, such as a negative level read by the string
            // constructor, still show frame 1.
            if(level <= 1){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpp_rare_scaled1);
                // Tier 1 resource names carry no tier word, unlike the other three tiers.
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpp_scaled1);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpp_leg_scaled1);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpp_imm_scaled1);
            }
            if(level == 2){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpp_rare_scaled2);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpp_scaled2);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpp_leg_scaled2);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpp_imm_scaled2);
            }
            if(level == 3){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpp_rare_scaled3);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpp_scaled3);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpp_leg_scaled3);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpp_imm_scaled3);
            }
            if(level == 4){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpp_rare_scaled4);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpp_scaled4);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpp_leg_scaled4);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpp_imm_scaled4);
            }
            if(level == 5){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpp_rare_scaled5);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpp_scaled5);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpp_leg_scaled5);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpp_imm_scaled5);
            }
            if(level == 6){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpp_rare_scaled6);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpp_scaled6);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpp_leg_scaled6);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpp_imm_scaled6);
            }
            if(level == 7){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpp_rare_scaled7);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpp_scaled7);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpp_leg_scaled7);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpp_imm_scaled7);
            }
            if(level == 8){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpp_rare_scaled8);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpp_scaled8);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpp_leg_scaled8);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpp_imm_scaled8);
            }
            if(level == 9){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpp_rare_scaled9);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpp_scaled9);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpp_leg_scaled9);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpp_imm_scaled9);
            }
            // Highest frame; levels beyond 10 fall through every test in the block.
            if(level == 10){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpp_rare_scaled10);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpp_scaled10);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpp_leg_scaled10);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpp_imm_scaled10);
            }
        }
        // Same layout for statKind 1.
        if(statKind == 1){
            if(level <= 1){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpr_rare_scaled1);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpr_scaled1);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpr_leg_scaled1);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpr_imm_scaled1);
            }
            if(level == 2){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpr_rare_scaled2);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpr_scaled2);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpr_leg_scaled2);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpr_imm_scaled2);
            }
            if(level == 3){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpr_rare_scaled3);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpr_scaled3);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpr_leg_scaled3);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpr_imm_scaled3);
            }
            if(level == 4){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpr_rare_scaled4);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpr_scaled4);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpr_leg_scaled4);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpr_imm_scaled4);
            }
            if(level == 5){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpr_rare_scaled5);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpr_scaled5);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpr_leg_scaled5);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpr_imm_scaled5);
            }
            if(level == 6){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpr_rare_scaled6);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpr_scaled6);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpr_leg_scaled6);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpr_imm_scaled6);
            }
            if(level == 7){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpr_rare_scaled7);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpr_scaled7);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpr_leg_scaled7);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpr_imm_scaled7);
            }
            if(level == 8){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpr_rare_scaled8);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpr_scaled8);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpr_leg_scaled8);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpr_imm_scaled8);
            }
            if(level == 9){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpr_rare_scaled9);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpr_scaled9);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpr_leg_scaled9);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpr_imm_scaled9);
            }
            if(level == 10){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpr_rare_scaled10);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpr_scaled10);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpr_leg_scaled10);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpr_imm_scaled10);
            }
        }
        // Same layout for statKind 2.
        if(statKind == 2){
            if(level <= 1){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpg_rare_scaled1);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpg_scaled1);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpg_leg_scaled1);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpg_imm_scaled1);
            }
            if(level == 2){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpg_rare_scaled2);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpg_scaled2);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpg_leg_scaled2);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpg_imm_scaled2);
            }
            if(level == 3){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpg_rare_scaled3);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpg_scaled3);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpg_leg_scaled3);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpg_imm_scaled3);
            }
            if(level == 4){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpg_rare_scaled4);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpg_scaled4);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpg_leg_scaled4);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpg_imm_scaled4);
            }
            if(level == 5){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpg_rare_scaled5);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpg_scaled5);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpg_leg_scaled5);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpg_imm_scaled5);
            }
            if(level == 6){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpg_rare_scaled6);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpg_scaled6);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpg_leg_scaled6);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpg_imm_scaled6);
            }
            if(level == 7){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpg_rare_scaled7);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpg_scaled7);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpg_leg_scaled7);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpg_imm_scaled7);
            }
            if(level == 8){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpg_rare_scaled8);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpg_scaled8);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpg_leg_scaled8);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpg_imm_scaled8);
            }
            if(level == 9){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpg_rare_scaled9);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpg_scaled9);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpg_leg_scaled9);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpg_imm_scaled9);
            }
            if(level == 10){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvpg_rare_scaled10);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvpg_scaled10);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvpg_leg_scaled10);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvpg_imm_scaled10);
            }
        }
        // Same layout for statKind 3.
        if(statKind == 3){
            if(level <= 1){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvev_rare_scaled1);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvev_scaled1);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvev_leg_scaled1);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvev_imm_scaled1);
            }
            if(level == 2){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvev_rare_scaled2);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvev_scaled2);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvev_leg_scaled2);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvev_imm_scaled2);
            }
            if(level == 3){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvev_rare_scaled3);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvev_scaled3);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvev_leg_scaled3);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvev_imm_scaled3);
            }
            if(level == 4){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvev_rare_scaled4);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvev_scaled4);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvev_leg_scaled4);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvev_imm_scaled4);
            }
            if(level == 5){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvev_rare_scaled5);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvev_scaled5);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvev_leg_scaled5);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvev_imm_scaled5);
            }
            if(level == 6){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvev_rare_scaled6);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvev_scaled6);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvev_leg_scaled6);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvev_imm_scaled6);
            }
            if(level == 7){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvev_rare_scaled7);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvev_scaled7);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvev_leg_scaled7);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvev_imm_scaled7);
            }
            if(level == 8){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvev_rare_scaled8);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvev_scaled8);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvev_leg_scaled8);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvev_imm_scaled8);
            }
            if(level == 9){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvev_rare_scaled9);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvev_scaled9);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvev_leg_scaled9);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvev_imm_scaled9);
            }
            if(level == 10){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvev_rare_scaled10);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvev_scaled10);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvev_leg_scaled10);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvev_imm_scaled10);
            }
        }
        // Same layout for statKind 4.
        if(statKind == 4){
            if(level <= 1){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pves_rare_scaled1);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pves_scaled1);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pves_leg_scaled1);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pves_imm_scaled1);
            }
            if(level == 2){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pves_rare_scaled2);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pves_scaled2);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pves_leg_scaled2);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pves_imm_scaled2);
            }
            if(level == 3){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pves_rare_scaled3);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pves_scaled3);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pves_leg_scaled3);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pves_imm_scaled3);
            }
            if(level == 4){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pves_rare_scaled4);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pves_scaled4);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pves_leg_scaled4);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pves_imm_scaled4);
            }
            if(level == 5){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pves_rare_scaled5);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pves_scaled5);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pves_leg_scaled5);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pves_imm_scaled5);
            }
            if(level == 6){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pves_rare_scaled6);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pves_scaled6);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pves_leg_scaled6);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pves_imm_scaled6);
            }
            if(level == 7){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pves_rare_scaled7);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pves_scaled7);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pves_leg_scaled7);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pves_imm_scaled7);
            }
            if(level == 8){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pves_rare_scaled8);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pves_scaled8);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pves_leg_scaled8);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pves_imm_scaled8);
            }
            if(level == 9){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pves_rare_scaled9);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pves_scaled9);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pves_leg_scaled9);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pves_imm_scaled9);
            }
            if(level == 10){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pves_rare_scaled10);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pves_scaled10);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pves_leg_scaled10);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pves_imm_scaled10);
            }
        }
        // Same layout for statKind 5.
        if(statKind == 5){
            if(level <= 1){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvef_rare_scaled1);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvef_scaled1);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvef_leg_scaled1);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvef_imm_scaled1);
            }
            if(level == 2){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvef_rare_scaled2);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvef_scaled2);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvef_leg_scaled2);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvef_imm_scaled2);
            }
            if(level == 3){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvef_rare_scaled3);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvef_scaled3);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvef_leg_scaled3);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvef_imm_scaled3);
            }
            if(level == 4){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvef_rare_scaled4);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvef_scaled4);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvef_leg_scaled4);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvef_imm_scaled4);
            }
            if(level == 5){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvef_rare_scaled5);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvef_scaled5);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvef_leg_scaled5);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvef_imm_scaled5);
            }
            if(level == 6){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvef_rare_scaled6);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvef_scaled6);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvef_leg_scaled6);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvef_imm_scaled6);
            }
            if(level == 7){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvef_rare_scaled7);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvef_scaled7);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvef_leg_scaled7);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvef_imm_scaled7);
            }
            if(level == 8){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvef_rare_scaled8);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvef_scaled8);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvef_leg_scaled8);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvef_imm_scaled8);
            }
            if(level == 9){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvef_rare_scaled9);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvef_scaled9);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvef_leg_scaled9);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvef_imm_scaled9);
            }
            if(level == 10){
                if(tier == 0) imgview.setBackgroundResource(R.drawable.runes_pvef_rare_scaled10);
                if(tier == 1) imgview.setBackgroundResource(R.drawable.runes_pvef_scaled10);
                if(tier == 2) imgview.setBackgroundResource(R.drawable.runes_pvef_leg_scaled10);
                if(tier == 3) imgview.setBackgroundResource(R.drawable.runes_pvef_imm_scaled10);
            }
        }
    }
    // Each digit 1-9 of the first "level" values adds 1-3 points to one of three stats
    public int[] sumStats(int level){
        // Six slots: slots 0-2 collect points when statKind is 0-2, and slots 3-5 when it is 3-5,
        // so for one rune only one half ever gets digit points.
        int[] statSum = {0,0,0,0,0,0};
        // Reads values[0] to values[level - 1]. The parameter shadows the field and must be at
        // most 20, since values holds twenty digits; zero or a negative level reads no digits.
        // Example: digits 3, 5, 9, 1 with level 4 and statKind 0 give slot 0 = 3 + 1 = 4, slot 1 =
        // 2 and slot 2 = 3.
        for(int i = 0; i < level; i ++){
            // Both branches grade digits the same way and differ only in which three slots they
            // fill.
            if(statKind < 3){
                if(values[i] == 1) statSum[0] += 1;
                if(values[i] == 2) statSum[0] += 2;
                if(values[i] == 3) statSum[0] += 3;
                if(values[i] == 4) statSum[1] += 1;
                if(values[i] == 5) statSum[1] += 2;
                if(values[i] == 6) statSum[1] += 3;
                if(values[i] == 7) statSum[2] += 1;
                if(values[i] == 8) statSum[2] += 2;
                if(values[i] == 9) statSum[2] += 3;
            }
            else{
                // The same grading shifted to slots 3-5, so statKind 3 gains from digits 1-3,
                // statKind 4 from 4-6 and statKind 5 from 7-9, which is group statKind % 3 as with
                // the first digit.
                if(values[i] == 1) statSum[3] += 1;
                if(values[i] == 2) statSum[3] += 2;
                if(values[i] == 3) statSum[3] += 3;
                if(values[i] == 4) statSum[4] += 1;
                if(values[i] == 5) statSum[4] += 2;
                if(values[i] == 6) statSum[4] += 3;
                if(values[i] == 7) statSum[5] += 1;
                if(values[i] == 8) statSum[5] += 2;
                if(values[i] == 9) statSum[5] += 3;
            }
        }
        // Tier 3 adds a flat 2 to all six slots regardless of level, so even level 0 reports 2 per
        // slot. A difference between two levels, as in getChance, cancels it out.
        if(tier == 3) {
            statSum[0] += 2;
            statSum[1] += 2;
            statSum[2] += 2;
            statSum[3] += 2;
            statSum[4] += 2;
            statSum[5] += 2;
        }
        // A new array on each call, so callers may index or change it without affecting later
        // results.
        return statSum;
    }
    /**
     * Builds a two-line label: the stat name, a newline, then the value of the rune's own slot at
     * the current level. Kinds 0 and 2 print the point sum as a percent, kind 1 prints tenths (17
     * points show as "+1.7"), and kinds 3-5 print halves (7 points show as "+3.5"). statKind must
     * be 0-5 because it indexes statNames.
     */
    public String getDescription(){
        String desc = "";
        desc = desc + statNames[statKind]+"\n";
        if(statKind < 3){
            if(statKind == 0){
                desc = desc + "+"+sumStats(level)[0]+"% Crit.Rate";
            }
            if(statKind == 1){
                // Integer division and then the remainder split the sum into its whole and tenth
                // digits: 17 / 10 = 1 and 17 % 10 = 7.
                desc = desc + "+"+sumStats(level)[1]/10+"."+sumStats(level)[1]%10+" Crit.Dam.";
            }
            if(statKind == 2){
                // Trailing spaces appear only in this long form; getShortDescription ends at the
                // unit word.
                desc = desc + "+"+sumStats(level)[2]+"% Avoid     ";
            }
        }
        else{
            if(statKind == 3){
                // Halves: sum / 2 is the whole part and sum % 2 * 5 is 0 or 5, so 7 points print
                // "+3.5" and 6 points print "+3.0".
                desc = desc + "+"+sumStats(level)[3]/2+"."+sumStats(level)[3]%2*5+" Combat     ";
            }
            if(statKind == 4){
                desc = desc + "+"+sumStats(level)[4]/2+"."+sumStats(level)[4]%2*5+" Traps      ";
            }
            if(statKind == 5){
                desc = desc + "+"+sumStats(level)[5]/2+"."+sumStats(level)[5]%2*5+" Card       ";
            }
        }

        return desc;
    }

    /**
     * Shows the same values in the same formats as getDescription on one line, with a space in
     * place of the newline and nothing after the unit word.
     */
    public String getShortDescription(){
        String desc = "";
        desc = desc + statNames[statKind]+" ";
        // Replaces the whole prefix with "Prec. " for the one name containing "Prec", which is
        // statNames[0]. This must run before the value is appended, because it overwrites desc.
        if (statNames[statKind].contains("Prec"))desc = "Prec. ";
        if(statKind < 3){
            if(statKind == 0){
                desc = desc + "+"+sumStats(level)[0]+"% Crit.Rate";
            }
            if(statKind == 1){
                desc = desc + "+"+sumStats(level)[1]/10+"."+sumStats(level)[1]%10+" Crit.Dam.";
            }
            if(statKind == 2){
                desc = desc + "+"+sumStats(level)[2]+"% Avoid";
            }
        }
        else{
            if(statKind == 3){
                desc = desc + "+"+sumStats(level)[3]/2+"."+sumStats(level)[3]%2*5+" Combat";
            }
            if(statKind == 4){
                desc = desc + "+"+sumStats(level)[4]/2+"."+sumStats(level)[4]%2*5+" Traps";
            }
            if(statKind == 5){
                desc = desc + "+"+sumStats(level)[5]/2+"."+sumStats(level)[5]%2*5+" Card";
            }
        }

        return desc;
    }
    /**
     * Returns the numeric effect of the rune's own slot at its level: the raw sum for kinds 0 and
     * 2, a tenth of it for kind 1, and half of it plus 0.4 for kinds 3-5. For example, 7 points
     * give 7.0, 0.7 or 3.9 across those three cases. A statKind outside 0-5 matches no branch and
     * returns 0.
     */
    public double getBonus(){
        double bonus = 0;
        if(statKind < 3){
            if(statKind == 0){
                bonus = sumStats(level)[0];
            }
            if(statKind == 1){
                bonus = (0.1)*sumStats(level)[1];
            }
            if(statKind == 2){
                bonus = sumStats(level)[2];
            }
        }
        else{
            if(statKind == 3){
                // The 0.4 is added only here; the description text shows the plain half, so 7
                // points read "+3.5" there while this returns 3.9.
                bonus = (0.5)*sumStats(level)[3]+0.4;
            }
            if(statKind == 4){
                bonus = (0.5)*sumStats(level)[4]+0.4;
            }
            if(statKind == 5){
                bonus = (0.5)*sumStats(level)[5]+0.4;
            }
        }
        // Logs every call, including the ones made through setBonusIcon.
        Log.d("blah", "bonusValue:"+bonus);
        return bonus;
    }
    /**
     * Writes five comma-separated fields: statKind, tier, rank, level and the dna digits, for
     * example "4,1,0,3," followed by the digits. The string constructor reads them back in this
     * order. The generator and the max fields are not written; the reader recomputes the maxima.
     */
    public String serialize(){
        String serial = "";
        // The field order is what the string constructor expects, so changing it here breaks
        // reading text written earlier.
        serial += statKind+",";
        serial += tier+",";
        serial += rank+",";
        serial += level+",";
        serial += dna;
        return serial;
    }
    /**
     * Rebuilds a rune from serialize output without drawing random digits or logging. It needs at
     * least five fields and a dna of at least twenty decimal digits, or the array index, substring
     * or parseInt throws. Characters past the twentieth stay in dna but not in values. A tier
     * above 3 is lowered to 3 and a level of 0 is raised to 1; all other values are taken as
     * given.
     */
    public Rune(String serial){
        String[] serialArray = serial.split(",");
        statKind = Integer.parseInt(serialArray[0]);
        tier = Integer.parseInt(serialArray[1]);
        if(tier>3)tier = 3;
        rank = Integer.parseInt(serialArray[2]);
        level = Integer.parseInt(serialArray[3]);
        if(level == 0)level = 1;
        dna = serialArray[4];
        for(int i=0;i<20;i++){
            // Each character of dna is parsed on its own, so values[i] matches character i; a '0'
            // parses to 0, which sumStats counts toward no slot.
            values[i] = Integer.parseInt(dna.substring(i, i + 1));
        }
        // Computed only after values is filled, because sumStats reads it.
        maxTotal = sumStats(20)[0]+sumStats(20)[1]+sumStats(20)[2];
        maxFirst = sumStats(20)[0];
        maxSecond = sumStats(20)[1];
        maxThird = sumStats(20)[2];
    }

    /**
     * Raises the digits in place. values[0] goes to grade 3 of group statKind % 3, and at odd
     * indices 1, 3, ..., 19 every grade-2 digit becomes grade 3, while even indices and grade-1
     * digits stay. For example, odd-index digits 2, 4 and 8 become 3, 4 and 9. tier, level and the
     * max fields are left unchanged, and dna is rebuilt afterward so that serialize writes the new
     * digits.
     */
    public void upgradeToRare(){
        Log.d("blah", "***DNA_values before upgrade:"+dna);
        if(statKind == 0){
            values[0] = 3;
        }
        if(statKind == 1){
            values[0] = 6;
        }
        if(statKind == 2){
            values[0] = 9;
        }
        if(statKind == 3){
            values[0] = 3;
        }
        if(statKind == 4){
            values[0] = 6;
        }
        if(statKind == 5){
            values[0] = 9;
        }
        for(int i=1;i<20;i++){
            // The three tests cannot chain, because each new digit (3, 6 or 9) differs from the
            // source digits that the following tests look for.
            if(i % 2 == 1 && values[i]==2) values[i] = 3;
            if(i % 2 == 1 && values[i]==5) values[i] = 6;
            if(i % 2 == 1 && values[i]==8) values[i] = 9;
        }
        // Rebuilt from scratch rather than edited, so dna ends as exactly twenty characters
        // matching values.
        dna = ""+values[0];
        for(int i=1;i<20;i++){
            dna = dna+values[i];
        }
        Log.d("blah", "***DNA_values after upgrade:"+dna);
    }
    /**
     * Makes exactly the same changes to values and dna as upgradeToRare, with the same log lines.
     */
    public void upgradeToRareAlt(){
        Log.d("blah", "***DNA_values before upgrade:"+dna);
        if(statKind == 0){
            values[0] = 3;
        }
        if(statKind == 1){
            values[0] = 6;
        }
        if(statKind == 2){
            values[0] = 9;
        }
        if(statKind == 3){
            values[0] = 3;
        }
        if(statKind == 4){
            values[0] = 6;
        }
        if(statKind == 5){
            values[0] = 9;
        }
        for(int i=1;i<20;i++){

            if(i % 2 == 1 && values[i]==2) values[i] = 3;
            if(i % 2 == 1 && values[i]==5) values[i] = 6;
            if(i % 2 == 1 && values[i]==8) values[i] = 9;
        }
        dna = ""+values[0];
        for(int i=1;i<20;i++){
            dna = dna+values[i];
        }
        Log.d("blah", "***DNA_values after upgrade:"+dna);
    }
    /**
     * Follows the same pattern one grade lower: values[0] becomes grade 2 of group statKind % 3
     * (2, 5 or 8), and at odd indices each grade-1 digit becomes grade 2. Grade-3 digits are never
     * lowered. For example, odd-index digits 1, 6 and 7 become 2, 6 and 8. tier and the max fields
     * stay as they were.
     */
    public void upgradeToHero(){
        Log.d("blah", "***DNA_values before upgrade:"+dna);
        if(statKind == 0){
            values[0] = 2;
        }
        if(statKind == 1){
            values[0] = 5;
        }
        if(statKind == 2){
            values[0] = 8;
        }
        if(statKind == 3){
            values[0] = 2;
        }
        if(statKind == 4){
            values[0] = 5;
        }
        if(statKind == 5){
            values[0] = 8;
        }
        for(int i=1;i<20;i++){
            if(i % 2 == 1 && values[i]==1) values[i] = 2;
            if(i % 2 == 1 && values[i]==4) values[i] = 5;
            if(i % 2 == 1 && values[i]==7) values[i] = 8;
        }
        // Rebuilding dna keeps serialize and the string constructor in agreement with the changed
        // values.
        dna = ""+values[0];
        for(int i=1;i<20;i++){
            dna = dna+values[i];
        }
        Log.d("blah", "***DNA_values after upgrade:"+dna);
    }
    /**
     * Adds a per-level step to a base, both scaled by tier: tier 1 at level 3 costs 2000 + 3 * 200
     * = 2600. Tier 3 is priced like tier 2, and a tier outside 0-3 returns 0.
     */
    public int getGoldPrice(){
        int price = 0;
        if(tier == 0) price = 1000+level*100;
        if(tier == 1) price = 2000+level*200;
        if(tier == 2) price = 3000+level*300;
        if(tier == 3) price = 3000+level*300;
        return price;
    }
    /**
     * Rates the next level by the digit it would add, values[level]. If that digit gives 1, 2 or 3
     * points to the rune's own slot, the result is 73, 83 or 93; otherwise it is a random 10 to
     * 59. Example: statKind 1 at level 3 with values[3] = 6 adds 3 to slot 1 and returns 93, while
     * values[3] = 2 adds to slot 0 and keeps the random number.
     */
    public int getChance(){
        // nextInt(50) gives 0-49, so the fallback is 10 to 59; it is drawn on every call, even
        // when a fixed value replaces it below.
        int chance = random.nextInt(50)+10;
        int[] nextStatSum = {0,0,0,0,0,0};
        // Each difference is the gain from the single digit at index level, because sumStats(level
        // + 1) reads one more digit; the tier 3 flat bonus cancels out. sumStats needs level + 1
        // to be at most 20, so level must be at most 19 here.
        nextStatSum[0] = sumStats(level+1)[0] - sumStats(level)[0];
        nextStatSum[1] = sumStats(level+1)[1] - sumStats(level)[1];
        nextStatSum[2] = sumStats(level+1)[2] - sumStats(level)[2];
        nextStatSum[3] = sumStats(level+1)[3] - sumStats(level)[3];
        nextStatSum[4] = sumStats(level+1)[4] - sumStats(level)[4];
        nextStatSum[5] = sumStats(level+1)[5] - sumStats(level)[5];
        // Indexing by statKind works for all six kinds because slots 0-5 line up with statKind,
        // each slot taking digits of group statKind % 3 on its side.
        if(nextStatSum[statKind] == 1) chance = 73;
        if(nextStatSum[statKind] == 2) chance = 83;
        if(nextStatSum[statKind] == 3) chance = 93;
        return chance;
    }
    /**
     * Grows linearly with level and has no base: tier 2 at level 4 costs 4 * 3000 = 12000. Tier 3
     * costs the same as tier 2, and a tier outside 0-3 or a level of 0 gives 0.
     */
    public int getGemPrice(){
        int price = 0;
        if(tier == 0) price = level*1000;
        if(tier == 1) price = level*2000;
        if(tier == 2) price = level*3000;
        if(tier == 3) price = level*3000;
        return price;
    }
}
