package com.garvafen.mylabproject1;
import android.content.Context;

public class CharacterData {
    public String alignment;
    public int gold;
    public int energy;
    public int cardCount3;
    public int slotCount = 5;

    /**
     * Builds a drawable name such as "iconx_3_" + imagename from the "Immortal" skill level and
     * alignment. The tier stays "_1_" below level 5.
     */
    public int findIconId(Context context, String imagename) {
        String imagetype;

        imagetype = "_1_";

        // alignment is only read once the level is at least 5.
        if(getSkillLevel("Immortal") >= 5) {
            // Alignments containing "Li" use tiers _2_/_3_, and all others use _4_/_5_. Level 10
            // or more overrides the level-5 tier.
            if (alignment.contains("Li")) {
                if (getSkillLevel("Immortal") >= 5) {
                    imagetype = "_2_";
                }
                if (getSkillLevel("Immortal") >= 10) {
                    imagetype = "_3_";
                }
            } else {
                if (getSkillLevel("Immortal") >= 5) {
                    imagetype = "_4_";
                }
                if (getSkillLevel("Immortal") >= 10) {
                    imagetype = "_5_";
                }
            }
        }

        // getIdentifier returns 0 when no drawable has that name, so callers get 0 rather than an
        // exception.
        return context.getResources().getIdentifier("drawable/iconx" + imagetype + imagename, null, context.getPackageName());
    }

    /**
     * Returns 1 if the item can be used, 0 if a required item is missing, and -1 once cardCount3
     * reaches 12 for any listed category.
     */
    public int canUseItem(CardRenderer skillframe) {
        int requirementCheck = 1;

        // A spell is refused unless a matching element item is held. Name and category matching
        // are case-sensitive substrings.
        if (skillframe.category.contains("spells")) {
            requirementCheck = 0;
            if(hasItem("Earth") && skillframe.name.contains("EARTH")) { requirementCheck = 1; }
            if(hasItem("Fire") && skillframe.name.contains("FIRE")) { requirementCheck = 1; }
            if(hasItem("Ice") && skillframe.name.contains("ICE")) { requirementCheck = 1; }
            if(hasItem("Death") && skillframe.name.contains("DEATH")) { requirementCheck = 1; }
        }

        // Bows depend on "Ranged", heavy armors on "Heavy".
        if (skillframe.category.contains("weapons")) { if(skillframe.name.contains("BOW")) { requirementCheck = hasItem("Ranged") ? 1 : 0; } }
        if (skillframe.category.contains("armors")) { if(skillframe.name.contains("HEAVY")) { requirementCheck = hasItem("Heavy") ? 1 : 0; } }
        // This runs last, so the -1 cap overrides any earlier 1 or 0 result.
        if (cardCount3 >= 12 && (skillframe.category.contains("armors") || skillframe.category.contains("spells") || skillframe.category.contains("items") || skillframe.category.contains("weapons") || skillframe.category.contains("allies") || skillframe.category.contains("shields")) ) { requirementCheck = -1; }

        return requirementCheck;
    }

    /**
     * Returns a fixed average-style dice value plus a flat bonus for the given roll position, or 0
     * when the item does not apply there.
     */
    public int parseDiceValue(String itemused, int rollpos) {
        int itemrollvalue = 0;
        int combatRollBuff = 0;

        // The keyword tests are case-insensitive, but the dice and "+N" tests below are not.
        // rollpos 0 accepts any string. "combat" and "bonus" cover positions 0–3, "spell"/"wis"
        // only 2, "dex" only 3, and "armor" only 4. Any other pairing returns 0 without parsing.
        if ( (itemused.toLowerCase().contains("combat") && rollpos < 4) || ((itemused.toLowerCase().contains("spell") || itemused.toLowerCase().contains("wis")) && rollpos == 2) || (itemused.toLowerCase().contains("dex") && rollpos == 3) || (itemused.toLowerCase().contains("armor") && rollpos == 4) || rollpos == 0 || (itemused.toLowerCase().contains("bonus") && rollpos < 4) ) {
            if(itemused.contains("d4")) { itemrollvalue = 2; }
            if(itemused.contains("d6")) { itemrollvalue = 3; }
            if(itemused.contains("d8")) { itemrollvalue = 4; }
            if(itemused.contains("d10")) { itemrollvalue = 5; }
            if(itemused.contains("d12")) { itemrollvalue = 6; }
            if(itemused.contains("d20")) { itemrollvalue = 10; }
            // The multi-dice checks run after the single-die ones on purpose: "2d4" also contains
            // "d4", so the later match overrides it. Each die counts as half its faces, times the
            // count, so "3d8" gives 3 × 4 = 12.
            if(itemused.contains("2d4")) { itemrollvalue = 4; }
            if(itemused.contains("2d6")) { itemrollvalue = 6; }
            if(itemused.contains("2d8")) { itemrollvalue = 8; }
            if(itemused.contains("2d10")) { itemrollvalue = 10; }
            if(itemused.contains("2d12")) { itemrollvalue = 12; }
            if(itemused.contains("2d20")) { itemrollvalue = 20; }
            if(itemused.contains("3d4")) { itemrollvalue = 6; }
            if(itemused.contains("3d6")) { itemrollvalue = 9; }
            if(itemused.contains("3d8")) { itemrollvalue = 12; }
            if(itemused.contains("3d10")) { itemrollvalue = 15; }
            if(itemused.contains("3d12")) { itemrollvalue = 18; }
            if(itemused.contains("3d20")) { itemrollvalue = 30; }
            // The last matching "+N" wins; it is not summed.
            if(itemused.contains("+1")) { combatRollBuff = 1; }
            if(itemused.contains("+2")) { combatRollBuff = 2; }
            if(itemused.contains("+3")) { combatRollBuff = 3; }
            if(itemused.contains("+4")) { combatRollBuff = 4; }
            if(itemused.contains("+5")) { combatRollBuff = 5; }
            if(itemused.contains("+6")) { combatRollBuff = 6; }
            if(itemused.contains("+7")) { combatRollBuff = 7; }
            if(itemused.contains("+8")) { combatRollBuff = 8; }
            if(itemused.contains("+9")) { combatRollBuff = 9; }
            // From here on a two-digit bonus only matches when a space follows it. Otherwise the
            // single-digit check on its leading digit stands, so "+12" at the end of the string
            // yields 1, while "+12 " yields 12.
            if(itemused.contains("+10 ")) { combatRollBuff = 10; }
            if(itemused.contains("+11 ")) { combatRollBuff = 11; }
            if(itemused.contains("+12 ")) { combatRollBuff = 12; }
            if(itemused.contains("+13 ")) { combatRollBuff = 13; }
            if(itemused.contains("+14 ")) { combatRollBuff = 14; }
            if(itemused.contains("+15 ")) { combatRollBuff = 15; }
            if(itemused.contains("+16 ")) { combatRollBuff = 16; }
            if(itemused.contains("+17 ")) { combatRollBuff = 17; }
            if(itemused.contains("+18 ")) { combatRollBuff = 18; }
            if(itemused.contains("+19 ")) { combatRollBuff = 19; }
            if(itemused.contains("+20 ")) { combatRollBuff = 20; }
            if(itemused.contains("+21 ")) { combatRollBuff = 21; }
            if(itemused.contains("+22 ")) { combatRollBuff = 22; }
            if(itemused.contains("+23 ")) { combatRollBuff = 23; }
            if(itemused.contains("+24 ")) { combatRollBuff = 24; }
            if(itemused.contains("+25 ")) { combatRollBuff = 25; }
            if(itemused.contains("+26 ")) { combatRollBuff = 26; }
            if(itemused.contains("+27 ")) { combatRollBuff = 27; }
            if(itemused.contains("+28 ")) { combatRollBuff = 28; }
            if(itemused.contains("+29 ")) { combatRollBuff = 29; }
            if(itemused.contains("+30 ")) { combatRollBuff = 30; }
            if(itemused.contains("+31 ")) { combatRollBuff = 31; }
            if(itemused.contains("+32 ")) { combatRollBuff = 32; }
            if(itemused.contains("+33 ")) { combatRollBuff = 33; }
            if(itemused.contains("+34 ")) { combatRollBuff = 34; }
            if(itemused.contains("+35 ")) { combatRollBuff = 35; }
            if(itemused.contains("+36 ")) { combatRollBuff = 36; }
            if(itemused.contains("+37 ")) { combatRollBuff = 37; }
            if(itemused.contains("+38 ")) { combatRollBuff = 38; }
            if(itemused.contains("+39 ")) { combatRollBuff = 39; }
            if(itemused.contains("+40 ")) { combatRollBuff = 40; }
            if(itemused.contains("+41 ")) { combatRollBuff = 41; }
            if(itemused.contains("+42 ")) { combatRollBuff = 42; }
            if(itemused.contains("+43 ")) { combatRollBuff = 43; }
            if(itemused.contains("+44 ")) { combatRollBuff = 44; }
            if(itemused.contains("+45 ")) { combatRollBuff = 45; }
            if(itemused.contains("+46 ")) { combatRollBuff = 46; }
            if(itemused.contains("+47 ")) { combatRollBuff = 47; }
            if(itemused.contains("+48 ")) { combatRollBuff = 48; }
            if(itemused.contains("+49 ")) { combatRollBuff = 49; }
            if(itemused.contains("+50 ")) { combatRollBuff = 50; }
            if(itemused.contains("+51 ")) { combatRollBuff = 51; }
            if(itemused.contains("+52 ")) { combatRollBuff = 52; }
            if(itemused.contains("+53 ")) { combatRollBuff = 53; }
            if(itemused.contains("+54 ")) { combatRollBuff = 54; }
            if(itemused.contains("+55 ")) { combatRollBuff = 55; }
            if(itemused.contains("+56 ")) { combatRollBuff = 56; }
            if(itemused.contains("+57 ")) { combatRollBuff = 57; }
            if(itemused.contains("+58 ")) { combatRollBuff = 58; }
            if(itemused.contains("+59 ")) { combatRollBuff = 59; }
            if(itemused.contains("+60 ")) { combatRollBuff = 60; }
            if(itemused.contains("+61 ")) { combatRollBuff = 61; }
            if(itemused.contains("+62 ")) { combatRollBuff = 62; }
            if(itemused.contains("+63 ")) { combatRollBuff = 63; }
            if(itemused.contains("+64 ")) { combatRollBuff = 64; }
            if(itemused.contains("+65 ")) { combatRollBuff = 65; }
            if(itemused.contains("+66 ")) { combatRollBuff = 66; }
            if(itemused.contains("+67 ")) { combatRollBuff = 67; }
            if(itemused.contains("+68 ")) { combatRollBuff = 68; }
            if(itemused.contains("+69 ")) { combatRollBuff = 69; }
            if(itemused.contains("+70 ")) { combatRollBuff = 70; }
            if(itemused.contains("+71 ")) { combatRollBuff = 71; }
            if(itemused.contains("+72 ")) { combatRollBuff = 72; }
            if(itemused.contains("+73 ")) { combatRollBuff = 73; }
            if(itemused.contains("+74 ")) { combatRollBuff = 74; }
            if(itemused.contains("+75 ")) { combatRollBuff = 75; }
            if(itemused.contains("+76 ")) { combatRollBuff = 76; }
            if(itemused.contains("+77 ")) { combatRollBuff = 77; }
            if(itemused.contains("+78 ")) { combatRollBuff = 78; }
            if(itemused.contains("+79 ")) { combatRollBuff = 79; }
            if(itemused.contains("+80 ")) { combatRollBuff = 80; }
            if(itemused.contains("+81 ")) { combatRollBuff = 81; }
            if(itemused.contains("+82 ")) { combatRollBuff = 82; }
            if(itemused.contains("+83 ")) { combatRollBuff = 83; }
            // Worked example: "Combat 2d6 +3" at rollpos 1 gives 6 + 3 = 9. With no dice and no
            // bonus in the string the result is 0.
            itemrollvalue = itemrollvalue + combatRollBuff;

            return itemrollvalue;
        } else {
            return 0;
        }
    }
}
