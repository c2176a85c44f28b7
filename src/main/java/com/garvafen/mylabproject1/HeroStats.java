package com.garvafen.mylabproject1;

/**
 * Hero state that calculateAttack reads to pick the hero's best cards. It writes the result back
 * into the same fields: chosen card names, icons, rune gauges, effects and the two text columns.
 */
public class CharacterData {

    public int slotCount = 5;
    public int gold;
    public String extraNameOne;
    public int actionCount;
    public int armorValue; // 0 - mounts, otherwise ships
    public int delayMs;
    public int wolfCount;
    public int griffonCount;
    public int mountType;
    public int schoonerCount;
    public int galleonCount;
    public int shipType;
    public String guildName;
    public int experience;
    public String slotGrades; // grade digits: [0] melee, [1] spell, [2] ranged
    public String classCode;
    public int imageMode;
    public int ageYears;
    String characterKey;
    public String className;
    public String raceName;
    public String alignmentLine; // attack = Strength
    public String defenceDice; // attack = Dexterity
    public String addressText; // attack = Wisdom
    int attackMode; // 1 - melee, 2 - spell, 3 - ranged
    String lastAction;
    public String alignment;
    String description;
    String attackBreakdown;
    String armorName2;
    String amuletName;
    int allyBonus;
    double[] categoryTotals;
    int gaugeMax;
    int[] attributeCaps;
    int[] attributeCurrent;
    int[] attributeBase;
    int effectCount;
    String[] effectKinds;
    int[] effectAmounts;
    String[] iconNames;
    String[] allyNames;
    String rangedWeapon;
    String activeSpell;
    String helmetSlot;
    String bodyArmor;
    String bootsSlot;
    int bonusPoints;
    String[] imageNames;
    boolean hasPerk;
    boolean hasBonusEffect;
    int[] dataTable29;
    int[] dataTable81;
    int[] armorFrameIds;
    public int cardCount3;
    public int armorBonusCost;
    public int upgradeCount;
    CardRenderer[] cards;
    Rune[] runes;

    /**
     * Returns the total attack. It also fills description and attackBreakdown as two parallel
     * columns with one line per bonus. Needs categoryTotals to have at least 3 entries and
     * iconNames at least 5. attributeCaps/Current/Base and effectKinds/effectAmounts need one slot
     * per card that takes part.
     */
    public int calculateAttack() {

        // Set counters indexed like the className array below. Only 1..12 are ever incremented, so
        // the loop over all 20 reads className only within its 13 entries.
        int[] levels = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        String[] className = {"", "ELF", "LIGHT", "CHAOS", "LIFE", "MUTAT", "POWER", "DRAGON", "ASSAS", "PALADINE", "HEAVY COMBAT", "PREDATOR", "GUILD"};
        // These per-call accumulators are reset first, so repeated calls do not add onto the
        // previous result. gaugeMax and effectCount are also write cursors into the gauge and
        // effect arrays.
        lastAction = "";
        categoryTotals[0] = 0;
        categoryTotals[1] = 0;
        categoryTotals[2] = 0;
        gaugeMax = 0;
        effectCount = 0;

        attackMode = 1;
        characterKey = buildIconName();
        if (imageMode == 0) iconNames[0] = characterKey; else iconNames[0] = "player_skin" + imageMode;

        int[] warriorType = {0, 0, 0, 0}; // EARTH, FIRE, DEATH, ICE
        // One "takes part" flag per card. cardsAmount must stay at or below 24.
        int[] charger = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        int strengthBonus = parseDiceValue(alignmentLine, 0);

        helmetSlot = "Melee";
        // Clamped to cards.length so a larger cardCount3 never indexes past the array.
        int cardsAmount = cardCount3;
        if (cardsAmount > cards.length) {
            cardsAmount = cards.length;
        }

        // best melee weapon
        String warrior = "";
        int meleeAttack = 0;
        for (int c = 0; c < cardsAmount; c++) {
            // Names containing "BOW" or "GUN" (case-sensitive) are left to the ranged loop. Cards
            // with negative charges are skipped in every loop.
            if (cards[c].category.contains("weapons") && cards[c].charges >= 0
                    && cards[c].name.contains("BOW") == false && cards[c].name.contains("GUN") == false) {
                attackMode = 1;

                int attack = parseDiceValue(cards[c].damageData, 1);

                if (cards[c].upgradedDamageData.isEmpty() == false)
                    attack = parseDiceValue(cards[c].upgradedDamageData, 1);

                // Strict > keeps the first card among equals. hasPerk and hasBonusEffect are reset
                // on each new best. After all loops they describe the last card that became a
                // best, across melee, ranged and spell.
                if (attack > meleeAttack) {
                    helmetSlot = cards[c].name;

                    hasPerk = false;
                    hasBonusEffect = false;
                    if (cards[c].hasPerk) {
                        hasPerk = true;
                        if (cards[c].effectAmount > 0) {
                            warrior = cards[c].effectName;
                            hasBonusEffect = true;
                        } else warrior = "";
                    }
                    meleeAttack = attack;
                }
            }
        }
        // Running total: strength plus best melee. With no melee weapon it starts at strengthBonus
        // alone.
        int levelUpsData2 = strengthBonus + meleeAttack;

        int skillBonus;
        String skill;
        // "Melee" in helmetSlot is the no-weapon marker, so a weapon whose name contains "Melee"
        // is handled like none.
        if (helmetSlot.contains("Melee") == false) {
            skillBonus = getSkillLevel("Weapons");
            characterKey = helmetSlot.toLowerCase();
            if (characterKey.contains("lvl")) {
                int i3 = characterKey.indexOf("lvl");
                String myString2 = characterKey;
                // Cuts from the space before "lvl", e.g. "sword lvl2" at index 6 gives "sword".
                // Needs at least one character before "lvl"; at position 0 substring throws.
                characterKey = myString2.substring(0, i3 - 1); // drop " lvl..." suffix
            }
            characterKey = characterKey.replace(" ", "_");
            iconNames[2] = "iconx_" + characterKey;
            skill = "Weapons";
        } else {
            skill = "";
            skillBonus = 0;
        }
        if (helmetSlot.contains("Melee")) {
            skillBonus = getSkillLevel("Melee");
            iconNames[2] = "None";
            skill = "Melee";
        }

        // best ranged weapon
        rangedWeapon = "None";
        String ranged = "";
        int rangedAttack = 0;
        for (int r = 0; r < cardsAmount; r++) {
            boolean hasItem = cards[r].category.contains("weapons");

            if ((cards[r].name.contains("BOW") || cards[r].name.contains("GUN")) & hasItem) {

                if (cards[r].charges >= 0) {

                    int attack = parseDiceValue(cards[r].damageData, 1);

                    if (cards[r].upgradedDamageData.isEmpty() == false)
                        attack = parseDiceValue(cards[r].upgradedDamageData, 1);

                    if (attack > rangedAttack) {
                        rangedWeapon = cards[r].name;
                        hasPerk = false;
                        hasBonusEffect = false;
                        if (cards[r].hasPerk) {
                            if (cards[r].effectAmount > 0) {
                                ranged = cards[r].effectName;
                                hasBonusEffect = true;
                            } else {
                                hasPerk = true;
                                ranged = "";
                            }
                        }

                        characterKey = cards[r].name.toLowerCase();
                        if (characterKey.contains("lvl")) {
                            int i4 = characterKey.indexOf("lvl");
                            String myString11 = characterKey;
                            characterKey = myString11.substring(0, i4 - 1);
                        }
                        characterKey = characterKey.replace(" ", "_");
                        rangedAttack = attack;
                    }
                }
            }
        }

        int rangedStatBonus;
        String skill2;
        if (rangedWeapon.contains("None") == false) {
            rangedStatBonus = parseDiceValue(defenceDice, 0);
            int totalRanged = rangedStatBonus + rangedAttack;
            // Ranged must strictly exceed the melee total; a tie keeps melee.
            if (totalRanged > levelUpsData2) {
                skillBonus = getSkillLevel("Ranged");
                attackMode = 3;
                helmetSlot = "Melee";
                iconNames[2] = "iconx_" + characterKey;
                skill2 = "Dexterity";
                skill = "Ranged";
                levelUpsData2 = totalRanged;
            } else {
                // The losing ranged weapon is cleared so the marking and description below ignore
                // it. The stat bonus falls back to strength.
                rangedWeapon = "None";
                skill2 = "Strength";
                rangedStatBonus = strengthBonus;
            }
        } else {
            skill2 = "Strength";
            rangedStatBonus = strengthBonus;
        }

        // best spell
        activeSpell = "None";
        iconNames[4] = "None";
        String spell = "";
        int spellAttack = 0;
        for (int c2 = 0; c2 < cardsAmount; c2++) {
            if (cards[c2].category.contains("spells") && cards[c2].charges >= 0) {

                int attack = parseDiceValue(cards[c2].damageData, 1);

                if (cards[c2].upgradedDamageData.isEmpty() == false)
                    attack = parseDiceValue(cards[c2].upgradedDamageData, 1);

                if (attack > spellAttack) {
                    activeSpell = cards[c2].name;
                    hasPerk = false;
                    hasBonusEffect = false;
                    if (cards[c2].hasPerk) {
                        if (cards[c2].effectAmount > 0) {
                            spell = cards[c2].effectName;
                            hasBonusEffect = true;
                        } else {
                            hasPerk = true;
                            spell = "";
                        }
                    }

                    characterKey = activeSpell.toLowerCase();
                    if (characterKey.contains("lvl")) {
                        int i5 = characterKey.indexOf("lvl");
                        String myString12 = characterKey;
                        characterKey = myString12.substring(0, i5 - 1);
                    }
                    characterKey = characterKey.replace(" ", "_");
                    spellAttack = attack;
                }
            }
        }

        int statBonus;
        if (activeSpell.contains("None") == false) {
            statBonus = parseDiceValue(addressText, 0);
            int spellLevel = statBonus + spellAttack;

            // Spell must strictly beat the best so far. It then clears the melee and ranged
            // choices, so at most one attack card remains.
            if (spellLevel > levelUpsData2) {
                attackMode = 2;
                // Later checks override earlier ones, so a name with both FIRE and ICE counts as
                // Ice. With no element match, skill and skillBonus stay from the earlier winner.
                if (activeSpell.toUpperCase().contains("EARTH")) {
                    skillBonus = getSkillLevel("Earth");
                    lastAction = "spells_earth";
                    skill = "Earth";
                }
                if (activeSpell.toUpperCase().contains("DEATH")) {
                    skillBonus = getSkillLevel("Death");
                    lastAction = "spells_death";
                    skill = "Death";
                }
                if (activeSpell.toUpperCase().contains("FIRE")) {
                    skillBonus = getSkillLevel("Fire");
                    lastAction = "spells_fire";
                    skill = "Fire";
                }
                if (activeSpell.toUpperCase().contains("ICE")) {
                    skillBonus = getSkillLevel("Ice");
                    lastAction = "spells_ice";
                    skill = "Ice";
                }
                iconNames[4] = characterKey;
                helmetSlot = "Melee";
                rangedWeapon = "None";
                skill2 = "Wisdom";
                levelUpsData2 = spellLevel;
            } else {
                activeSpell = "None";
                statBonus = rangedStatBonus;
            }
        } else statBonus = rangedStatBonus;

        // best ally
        bodyArmor = "None";
        bootsSlot = "None";
        allyBonus = -1;
        int entireDeck = -1;
        for (int c2 = 0; c2 < cardsAmount; c2++) {
            if (cards[c2].category.contains("allies") && cards[c2].charges >= 0) {

                // Allies and items are valued with the same selector as the chosen attack mode.
                int attack = parseDiceValue(cards[c2].damageData, attackMode);

                if (cards[c2].upgradedDamageData.isEmpty() == false)
                    attack = parseDiceValue(cards[c2].upgradedDamageData, attackMode);

                // entireDeck starts at -1, so an ally worth 0 is still chosen. -1 after the loop
                // means the deck has no usable ally card. A later ally with a higher value clears
                // the fallback in bootsSlot.
                if (attack > entireDeck) {
                    bodyArmor = cards[c2].name;
                    bootsSlot = "None";
                    allyBonus = -1;
                    entireDeck = attack;
                }
                // without a regular ally, fall back to the level-4 value
                if (entireDeck <= 0) {
                    int kots = parseDiceValue(cards[c2].damageData, 4);

                    if (cards[c2].upgradedDamageData.isEmpty() == false)
                        kots = parseDiceValue(cards[c2].upgradedDamageData, 4);

                    if (kots > allyBonus) {
                        bootsSlot = cards[c2].name;
                        bodyArmor = cards[c2].name;
                        allyBonus = kots;
                    }
                }
            }
        }

        // Only a positive ally value adds to the total.
        if (entireDeck > 0)
            levelUpsData2 = levelUpsData2 + entireDeck;

        // ageYears is used as an index into allyNames and must be below its length.
        String heroAlly = ageYears > 0 ? allyNames[ageYears] : "None";

        levelUpsData2 = levelUpsData2 + bonusPoints;
        // getStatBonus is called again for the breakdown and must return the same value both
        // times.
        if (ageYears > 0)
            levelUpsData2 = levelUpsData2 + getStatBonus();

        // best item
        String value2 = "";
        String item = "None";
        // Starts at 0, so only items worth more than 0 are chosen.
        int bestItem = 0;
        for (int c2 = 0; c2 < cardsAmount; c2++) {
            if (cards[c2].category.contains("items") && cards[c2].charges >= 0) {
                int attack = parseDiceValue(cards[c2].damageData, attackMode);

                if (cards[c2].upgradedDamageData.isEmpty() == false)
                    attack = parseDiceValue(cards[c2].upgradedDamageData, attackMode);

                if (attack > bestItem) {
                    item = cards[c2].name;
                    // The item's line shows its effect name when the effect amount is positive,
                    // otherwise the card name.
                    if (cards[c2].effectAmount > 0) {
                        value2 = cards[c2].effectName;
                    } else value2 = "";
                    bestItem = attack;
                }
            }
        }
        if (bestItem > 0)
            levelUpsData2 = levelUpsData2 + bestItem;
        if (skillBonus > 0)
            levelUpsData2 = levelUpsData2 + skillBonus;

        // ship or mount bonus
        int hiLev;
        String leader;
        if (armorValue != 0) {
            // Schooner: 2 plus one per extra ship, e.g. 3 schooners give 4. Galleon: 3 plus one
            // per extra. shipType picks at most one.
            if (schoonerCount > 0 && shipType == 1) {
                hiLev = schoonerCount - 1 + 2;
                leader = "Schooner";
            } else {
                leader = "";
                hiLev = 0;
            }
            if (galleonCount > 0 && shipType == 2) {
                hiLev = galleonCount - 1 + 3;
                leader = "Galleon";
            }
        } else {
            // classCode holds one flag digit per mount. Horse adds 0, or 2 with flag [0]. Wolf
            // adds 2 + (count - 1), plus 3 with flag [1], e.g. 2 wolves with the flag give 6.
            // Griffon adds 3 + (count - 1), plus 5 with flag [2].
            if (delayMs > 0 && mountType == 1) {
                if (classCode.charAt(0) == '1') {
                    leader = "MC";
                    hiLev = 2;
                } else {
                    leader = "Horse";
                    hiLev = 0;
                }
            } else {
                leader = "";
                hiLev = 0;
            }
            if (wolfCount > 0 && mountType == 2) {
                hiLev = wolfCount - 1 + 2;

                if (classCode.charAt(1) == '1') {
                    hiLev = hiLev + 3;
                    leader = "HoverCr.";
                } else leader = "Wolf";
            }
            if (griffonCount > 0 && mountType == 3) {
                hiLev = griffonCount - 1 + 3;

                if (classCode.charAt(2) == '1') {
                    hiLev = hiLev + 5;
                    leader = "Mech";
                } else leader = "Griffon";
            }
        }
        if (hiLev > 0) levelUpsData2 = levelUpsData2 + hiLev;

        int attackEq1;
        if (experience > 0) {
            // scaledExperience is called twice; both calls must agree for the breakdown to match
            // the total.
            attackEq1 = scaledExperience();
            levelUpsData2 = levelUpsData2 + scaledExperience();
        } else attackEq1 = 0;

        buildSummary();

        // mark the chosen cards and collect grade, element, rune and effect bonuses
        int warriorSet = 0;
        for (int c2 = 0; c2 < cardsAmount; c2++) {
            int coloring;

            // == compares references. The chosen names were copied from these cards' own name
            // objects, so only that card object matches, not an equal string elsewhere.
            if (cards[c2].name == rangedWeapon) {
                // This method only ever sets active to 1; it never clears it.
                cards[c2].active = 1;
                if (slotGrades.charAt(2) == '1') warriorSet = 1;
                if (slotGrades.charAt(2) == '2') warriorSet = 2;
                if (slotGrades.charAt(2) == '3') warriorSet = 3;
                if (slotGrades.charAt(2) == '4') warriorSet = 4;
                if (slotGrades.charAt(2) == '5') warriorSet = 5;
                if (slotGrades.charAt(2) == '6') warriorSet = 6;
                if (slotGrades.charAt(2) == '7') warriorSet = 7;
                if (slotGrades.charAt(2) == '8' || slotGrades.charAt(2) == '9') warriorSet = 8;
                coloring = c2;
            } else coloring = -1;
            if (cards[c2].name == activeSpell) {
                cards[c2].active = 1;
                if (slotGrades.charAt(1) == '1') warriorSet = 1;
                if (slotGrades.charAt(1) == '2') warriorSet = 2;
                if (slotGrades.charAt(1) == '3') warriorSet = 3;
                if (slotGrades.charAt(1) == '4') warriorSet = 4;
                if (slotGrades.charAt(1) == '5') warriorSet = 5;
                if (slotGrades.charAt(1) == '6') warriorSet = 6;
                if (slotGrades.charAt(1) == '7') warriorSet = 7;
                if (slotGrades.charAt(1) == '8' || slotGrades.charAt(1) == '9') warriorSet = 8;
                coloring = c2;
            }
            if (cards[c2].name == helmetSlot) {
                cards[c2].active = 1;
                if (slotGrades.charAt(0) == '1') warriorSet = 1;
                if (slotGrades.charAt(0) == '2') warriorSet = 2;
                if (slotGrades.charAt(0) == '3') warriorSet = 3;
                if (slotGrades.charAt(0) == '4') warriorSet = 4;
                if (slotGrades.charAt(0) == '5') warriorSet = 5;
                if (slotGrades.charAt(0) == '6') warriorSet = 6;
                if (slotGrades.charAt(0) == '7') warriorSet = 7;
                if (slotGrades.charAt(0) == '8' || slotGrades.charAt(0) == '9') warriorSet = 8;
                coloring = c2;
            }
            if (cards[c2].name == bodyArmor) {
                cards[c2].active = 1;
                coloring = c2;
            }
            if (cards[c2].name == item) {
                cards[c2].active = 1;
                coloring = c2;
            }

            // These cards join the set, element and rune tallies but are not marked active.
            if (cards[c2].name == armorName2) coloring = c2;
            if (cards[c2].name == amuletName) coloring = c2;
            if (cards[c2].name == bootsSlot) coloring = c2;

            if (coloring != -1) {
                // A card naming several elements counts toward each of them.
                if (cards[c2].element.toUpperCase().contains("EARTH")) warriorType[0]++;
                if (cards[c2].element.toUpperCase().contains("FIRE")) warriorType[1]++;
                if (cards[c2].element.toUpperCase().contains("DEATH")) warriorType[2]++;
                if (cards[c2].element.toUpperCase().contains("ICE")) warriorType[3]++;

                charger[c2] = 1;

                if (cards[c2].runeIndex >= 0 && runes != null) {

                    // Rune types up to 2 get a gauge entry. Only types 0, 1 and 2 add their
                    // value() to the matching categoryTotals slot.
                    if (runes[cards[c2].runeIndex].type <= 2) {
                        attributeCaps[gaugeMax] = runes[cards[c2].runeIndex].type;
                        attributeCurrent[gaugeMax] = runes[cards[c2].runeIndex].current;
                        attributeBase[gaugeMax] = runes[cards[c2].runeIndex].base;
                        gaugeMax++;
                    }

                    if (runes[cards[c2].runeIndex].type == 0)
                        categoryTotals[0] = categoryTotals[0] + runes[cards[c2].runeIndex].value();

                    if (runes[cards[c2].runeIndex].type == 1)
                        categoryTotals[1] = categoryTotals[1] + runes[cards[c2].runeIndex].value();

                    if (runes[cards[c2].runeIndex].type == 2)
                        categoryTotals[2] = categoryTotals[2] + runes[cards[c2].runeIndex].value();
                }

                // Each code adds to its own total; "r" adds only a tenth, e.g. strength 20 adds
                // 2.0. A card with several codes still uses one effect slot, holding the last
                // matching kind (g over p over r).
                if (cards[c2].effectAmount > 0 && (cards[c2].effectCodes.contains("r") || cards[c2].effectCodes.contains("p") || cards[c2].effectCodes.contains("g"))) {
                    if (cards[c2].effectCodes.contains("r")) {
                        categoryTotals[1] = categoryTotals[1] + cards[c2].effectStrength * 0.1;
                        effectKinds[effectCount] = "r";
                        effectAmounts[effectCount] = cards[c2].effectAmount;
                    }
                    if (cards[c2].effectCodes.contains("p")) {
                        categoryTotals[0] = categoryTotals[0] + cards[c2].effectStrength;
                        effectKinds[effectCount] = "p";
                        effectAmounts[effectCount] = cards[c2].effectAmount;
                    }
                    if (cards[c2].effectCodes.contains("g")) {
                        categoryTotals[2] = categoryTotals[2] + cards[c2].effectStrength;
                        effectKinds[effectCount] = "g";
                        effectAmounts[effectCount] = cards[c2].effectAmount;
                    }
                    effectCount++;
                }
            }
        }

        // strongest element
        int emround = 0;
        // Only the highest element count is added; which element it is does not matter.
        for (int e = 0; e < warriorType.length; e++)
            if (warriorType[e] > emround) {
                emround = warriorType[e];
            }
        if (warriorSet > 0) {
            levelUpsData2 += warriorSet;
        }
        if (emround > 0) {
            levelUpsData2 += emround;
        }

        int parum = 0;
        int parum2 = 0;

        for (int e = 0; e < cardsAmount; e++)
            if (charger[e] == 1) {

                if (cards[e].propBonus == 3) parum = parum + 1;
                if (cards[e].propBonus == 4 && bodyArmor.contains("None") == false)
                    parum++;
                // Half the element count, rounded up: 3 gives 2, 1 gives 1, 0 gives 0.
                if (cards[e].propBonus == 5) parum = parum + ((int) ((double) emround * 0.5 + 0.5));
                if (cards[e].propBonus == 6 && activeSpell.contains("None") == false)
                    parum = parum + 2;
                if (cards[e].propBonus == 7 && (rangedWeapon.contains("None") == false || helmetSlot.contains("None") == false))
                    parum = parum + 2;

                // The double bonus gives twice the single one, except for kind 5, which adds the
                // full element count.
                if (cards[e].doublePropBonus == 3) parum2 = parum2 + 2;
                if (cards[e].doublePropBonus == 4 && bodyArmor.contains("None") == false)
                    parum2 = parum2 + 2;
                if (cards[e].doublePropBonus == 5) parum2 = parum2 + (1 * emround);
                if (cards[e].doublePropBonus == 6 && activeSpell.contains("None") == false)
                    parum2 = parum2 + 4;
                if (cards[e].doublePropBonus == 7 && (rangedWeapon.contains("None") == false || helmetSlot.contains("None") == false))
                    parum2 = parum2 + 4;
            }
        if (parum > 0) levelUpsData2 = levelUpsData2 + parum;
        if (parum2 > 0) levelUpsData2 = levelUpsData2 + parum2;

        // Each description line pairs with the attackBreakdown line in the same position (ten
        // each). Add or reorder both together.
        description = "";
        if (attackMode == 1 && warrior.isEmpty() == true) description = description + formatCardName(helmetSlot) + "\n";
        if (attackMode == 1 && warrior.isEmpty() == false) description = description + formatCardName(warrior) + "\n";
        if (attackMode == 2 && spell.isEmpty() == true) description = description + formatCardName(activeSpell) + "\n";
        if (attackMode == 2 && spell.isEmpty() == false) description = description + formatCardName(spell) + "\n";
        if (attackMode == 3 && ranged.isEmpty() == true) description = description + formatCardName(rangedWeapon) + "\n";
        if (attackMode == 3 && ranged.isEmpty() == false) description = description + formatCardName(ranged) + "\n";
        description = description + formatLabel(skill) + " skill\n";
        description = description + formatLabel(skill2) + "\n";

        // No ally card: the line shows the hero ally name or "Ally", and the breakdown shows 0
        // instead of -1.
        if (entireDeck == -1) {
            if (ageYears > 0)
                description = description + heroAlly + "\n";
            else
                description = description + "Ally\n";

            entireDeck = 0;
        } else {
            if (ageYears > 0)
                description = description + formatCardName(bodyArmor) + "+" + heroAlly + "\n";
            else
                description = description + formatCardName(bodyArmor) + "\n";
        }
        if (bestItem == 0) {
            description = description + "Item: \n";
        } else if (value2.isEmpty() == true) {
            description = description + formatCardName(item) + "\n";
        } else {
            description = description + formatCardName(value2) + "\n";
        }

        description = description + "Magic+Gem  bonus\n";
        description = description + "Hero+Leg. bonus\n";

        // set bonus: cards of the same kind, plus matching hero race, alignment, class or guild
        for (int e = 0; e < cardsAmount; e++) {
            // One point per chosen card naming a set. Dragon cards (including DRALDIR and MORIEN
            // names) count toward the guild set when the guild name contains "Dragon", otherwise
            // toward the dragon set.
            if (charger[e] == 1) {
                if (cards[e].name.toUpperCase().contains("ELVEN")) levels[1] = levels[1] + 1;
                if (cards[e].name.toUpperCase().contains("LIGHT")) levels[2] = levels[2] + 1;
                if (cards[e].name.toUpperCase().contains("CHAOS")) levels[3] = levels[3] + 1;
                if (cards[e].name.toUpperCase().contains("LIFE")) levels[4] = levels[4] + 1;
                if (cards[e].name.toUpperCase().contains("MUTAT")) levels[5] = levels[5] + 1;
                if (cards[e].name.toUpperCase().contains("POWER")) levels[6] = levels[6] + 1;
                if (cards[e].name.toUpperCase().contains("DRAGON") && guildName.contains("Dragon"))
                    levels[12] = levels[12] + 1;
                if (cards[e].name.toUpperCase().contains("DRAGON") && guildName.contains("Dragon") == false)
                    levels[7] = levels[7] + 1;
                if ((cards[e].name.toUpperCase().contains("DRALDIR") || cards[e].name.toUpperCase().contains("MORIEN")) && guildName.contains("Dragon"))
                    levels[12] = levels[12] + 1;
                if ((cards[e].name.toUpperCase().contains("DRALDIR") || cards[e].name.toUpperCase().contains("MORIEN")) && guildName.contains("Dragon") == false)
                    levels[7] = levels[7] + 1;
                if (cards[e].name.toUpperCase().contains("ASSAS")) levels[8] = levels[8] + 1;
                if (cards[e].name.toUpperCase().contains("PALADINE")) levels[9] = levels[9] + 1;
                if (cards[e].name.toUpperCase().contains("HEAVY COMBAT")) levels[10] = levels[10] + 1;
                if (cards[e].name.toUpperCase().contains("PREDATOR")) levels[11] = levels[11] + 1;
                if (cards[e].name.toUpperCase().contains("GUILD")) levels[12] = levels[12] + 1;
            }

            // A second point when the card's set also matches the hero's race, alignment, class or
            // guild.
            if (charger[e] == 1) {
                if (cards[e].name.toUpperCase().contains(className[1]) && raceName.toUpperCase().contains("ELF"))
                    levels[1] = levels[1] + 1;
                if (cards[e].name.toUpperCase().contains(className[2]) && alignment.toUpperCase().contains("LIGHT"))
                    levels[2] = levels[2] + 1;
                if (cards[e].name.toUpperCase().contains(className[3]) && alignment.toUpperCase().contains("CHAOS"))
                    levels[3] = levels[3] + 1;
                if (cards[e].name.toUpperCase().contains(className[4]) && alignment.toUpperCase().contains("LIFE"))
                    levels[4] = levels[4] + 1;
                if (cards[e].name.toUpperCase().contains(className[5]) && alignment.toUpperCase().contains("MUTAT"))
                    levels[5] = levels[5] + 1;
                if (cards[e].name.toUpperCase().contains(className[6]) && this.className.toUpperCase().contains("MAGE"))
                    levels[6] = levels[6] + 1;
                if (cards[e].name.toUpperCase().contains(className[7]) && guildName.contains("Dragon"))
                    levels[12] = levels[12] + 1;
                if (cards[e].name.toUpperCase().contains(className[8]) && this.className.toUpperCase().contains("THIEF"))
                    levels[8] = levels[8] + 1;
                if (cards[e].name.toUpperCase().contains(className[9]) && this.className.toUpperCase().contains("KNIGHT"))
                    levels[9] = levels[9] + 1;
                if (cards[e].name.toUpperCase().contains(className[10]) && this.className.toUpperCase().contains("FIGHTER"))
                    levels[10] = levels[10] + 1;
                if (cards[e].name.toUpperCase().contains(className[11]) && this.className.toUpperCase().contains("RANGER"))
                    levels[11] = levels[11] + 1;
                if (cards[e].name.toUpperCase().contains(className[12]))
                    if (guildName != null && guildName.length() > 0) {
                        levels[12] = levels[12] + 1;
                    }
            }
        }

        String setName = "";
        int maxAmolet = 0;
        // Strict > keeps the lowest index among equal counts. The guild set is shown under the
        // guild's own name when one is set.
        for (int i = 0; i < levels.length; i++) {
            if (levels[i] > maxAmolet) {
                maxAmolet = levels[i];
                setName = className[i];
                if (i == 12) {
                    if (guildName != null && guildName.length() > 0) {
                        setName = guildName;
                    }
                }
            }
        }
        if (maxAmolet > 0) levelUpsData2 += maxAmolet;

        // leader is only ever assigned string literals, which are interned, so comparing by
        // reference with "" holds on every path.
        if (leader != "") {
            if (maxAmolet > 0)
                description = description + setName + " set+" + formatLabel(leader) + "\n";
            else
                description = description + "Set+" + formatLabel(leader) + "\n";
        } else if (armorValue == 0) {
            if (maxAmolet > 0)
                description = description + setName + " set+mount\n";
            else
                description = description + "Set+mount\n";
        } else if (maxAmolet > 0) {
            description = description + setName + " set+ship\n";
        } else {
            description = description + "Set+ship\n";
        }
        description = description + "Guild bonus\n";
        description = description + "TOTAL ATTACK";

        attackBreakdown = "";
        // Only the chosen attack mode's base value is listed; the matching description line was
        // written above.
        if (attackMode == 1) attackBreakdown = attackBreakdown + meleeAttack + "\n";
        if (attackMode == 2) attackBreakdown = attackBreakdown + spellAttack + "\n";
        if (attackMode == 3) attackBreakdown = attackBreakdown + rangedAttack + "\n";
        attackBreakdown = attackBreakdown + skillBonus + "\n";
        attackBreakdown = attackBreakdown + statBonus + "\n";
        if (ageYears > 0)
            attackBreakdown = attackBreakdown + entireDeck + "+" + (bonusPoints + getStatBonus()) + "\n";
        else
            attackBreakdown = attackBreakdown + entireDeck + "\n";
        attackBreakdown = attackBreakdown + bestItem + "\n";
        attackBreakdown = attackBreakdown + emround + "+" + warriorSet + "\n";
        attackBreakdown = attackBreakdown + parum + "+" + parum2 + "\n";
        attackBreakdown = attackBreakdown + maxAmolet + "+" + hiLev + "\n";
        attackBreakdown = attackBreakdown + attackEq1 + "\n";
        attackBreakdown = attackBreakdown + levelUpsData2;

        return levelUpsData2;
    }
}
