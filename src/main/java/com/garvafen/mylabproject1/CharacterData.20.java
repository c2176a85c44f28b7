package com.garvafen.mylabproject1;
import java.util.List;

public class CharacterData {
    public int slotCount = 5;
    public int gold;
    public int ageDays;
    public int petLevel;
    String characterKey;
    public String className;
    public String gender;
    int attackMode;
    String nameofArmor;
    String armorName;
    String nameofArmor2;
    String nameofAmulet;
    int armor;
    int allyBonus;
    String[] iconNames;
    List helmetIds;
    String rangedWeapon;
    String helmetSlot;
    int bonusLevel;
    String[] inventorySlot;
    boolean armorBoosted;
    boolean isTutorialDone;
    int[] num1;
    int[] num2;
    int[] num3;
    public int cardCount3;
    public int characterLevel;
    public int trainingDurationDays;
    CardRenderer[] cards;

    /**
     * Picks the best armor and shield cards, sets the armor/shield icon names, builds the
     * description text (nameofArmor) and the value text (armorName), and returns the total armor.
     */
    public int buildSummary() {
        // Reset on every call so a previous pick never survives when no card qualifies this time.
        armor = 0;
        nameofArmor2="";
        nameofAmulet="";
        // Clamp to cards.length so the loops never index past the array when cardCount3 is larger.
        int defaultSize=cardCount3;
        if (cardCount3>cards.length) defaultSize=cards.length;
        if (((gender).contains("Female")))
            iconNames[1]="iconxf_no_armor"; //for armor png
        else iconNames[1]="iconx_no_armor";
        int armorTotal =0;
        String addArmor="";

        for (int i=0; i<defaultSize; i++) {
            if ((cards[i].category).contains("armors")) {
                if (cards[i].level >= 0) {
                    int addTotal = parseDiceValue(cards[i].subtitle, 4);
                    // A non-empty altDescription takes precedence over subtitle as the source of
                    // the value.
                    if (!(cards[i].altDescription.isEmpty())) {
                        addTotal = parseDiceValue(cards[i].altDescription, 4);
                    }

                    // Strict greater-than means the first card wins on ties, and a card worth 0 is
                    // never picked, leaving nameofArmor2 empty.
                    if (addTotal>armorTotal) {
                        armorTotal = addTotal;
                        nameofArmor2 = cards[i].name;
                        armorBoosted = false;
                        // armorBoosted is true only when the chosen armor has awakenLevel above 0;
                        // its awakenName then replaces the card name in the description.
                        if (cards[i].awakenLevel > 0) {
                            addArmor = cards[i].awakenName;
                            armorBoosted = true;
                        } else addArmor = "";
                        // Key example: "Plate Mail lvl2" becomes "plate mail", then "plate_mail";
                        // the -1 also drops the space before "lvl".
                        characterKey = nameofArmor2.toLowerCase();
                       // Once the key contains "armor", iconNames[5] stays "None" unless helmetIds
                       // lists the key below.
                       if (characterKey.contains("armor")) iconNames[5]="None";
                      if (characterKey.contains("lvl"))characterKey = characterKey.substring(0, characterKey.indexOf("lvl") -1); //remove "lvl1"
                       characterKey=characterKey.replace(" ","_");
                       if (characterKey.contains("heavy")) {
                            if (gender.contains("Female")) {
                                if (characterKey.toUpperCase().contains("HEAVY_COMBAT ARMOR") || characterKey.toUpperCase().contains("HEAVY GUILD_ARMOR"))
                                    iconNames[1]="iconxf_heavy_armor_future";
                                else iconNames[1]="iconxf_heavy_armor";
                            }
                            else {
                                if (characterKey.toUpperCase().contains("HEAVY_COMBAT ARMOR") || characterKey.toUpperCase().contains("HEAVY GUILD_ARMOR"))
                                    iconNames[1] = "iconx_heavy_armor_future";
                                else iconNames[1] = "iconx_heavy_armor";
                            }
                        }
                        else
                        {
                            if (gender.contains("Female")) {
                                iconNames[1]="iconxf_light_armor";
                                if (characterKey.toUpperCase().contains("MILITARY_HELMET") || characterKey.toUpperCase().contains("PREDATOR_HELMET") || characterKey.toUpperCase().contains("GUILD_ARMOR"))
                                    iconNames[1]="iconxf_light_armor_future";
                            }
                            else {
                                iconNames[1]="iconx_light_armor";
                                if (className.toLowerCase().contains("mage")) iconNames[1]="iconx_light_armor_red";
                                // Checked after the mage test, so ranger or necromancer wins when
                                // the class name holds both.
                                if (className.toLowerCase().contains("ranger") || className.toLowerCase().contains("necromancer")) iconNames[1]="iconx_light_armor_green";
                                if (characterKey.toUpperCase().contains("MILITARY_HELMET") || characterKey.toUpperCase().contains("PREDATOR_HELMET") || characterKey.toUpperCase().contains("GUILD_ARMOR"))
                                    iconNames[1]="iconx_light_armor_future";
                            }
                        }
                        if (characterKey.length()>1) {
                            if (!(characterKey.equals("None"))) {
                                if (helmetIds.contains(characterKey.toLowerCase())) iconNames[5]="iconx_" + characterKey.toLowerCase();
                            }
                        }
                    }
                }
            }
        }

        armor = armorTotal;
        iconNames[3]="None";
        int shield = 0;
        String addShield = "";
        // attackMode 3, or mode 1 with a 2H helmetSlot, skips shields, so shield stays 0 and
        // iconNames[3] stays "None".
        if (attackMode==3 || (attackMode==1 && helmetSlot.contains("2H"))) shield=0;
        else for (int i=0; i<defaultSize; i++) {
            if ((cards[i].category).contains("shields")) {
                if (cards[i].level >= 0) {
                    int addTotal = parseDiceValue(cards[i].subtitle, 4);
                    if (!(cards[i].altDescription.isEmpty())) {
                        addTotal = parseDiceValue(cards[i].altDescription, 4);
                    }
                    if (addTotal>shield) {
                        shield = addTotal;
                        nameofAmulet = cards[i].name;
                        // Set true only when the chosen shield has awakenLevel above 0.
                        isTutorialDone = false;
                        characterKey=nameofAmulet.toLowerCase();
                        if (cards[i].awakenLevel > 0) {
                            addShield = cards[i].awakenName;
                            isTutorialDone = true;
                        } else addShield = "";
                        if (characterKey.contains("lvl"))characterKey = characterKey.substring(0, characterKey.indexOf("lvl") -1);
                        characterKey=characterKey.replace(" ","_");
                        iconNames[3]="iconx_" + characterKey;

                    }
                }
            }
        }

        // Running total so far is best armor plus best shield plus ageDays.
        armor +=  shield + ageDays;
        int resultSkill=0;

        String checkSkill2 = "Light";
        // Skill is looked up only when an armor was picked; otherwise resultSkill stays 0 and the
        // label stays "Light".
        if (nameofArmor2.length()>1) {
            if (nameofArmor2.toUpperCase().contains("HEAVY")) {
                checkSkill2 = "Heavy";
                resultSkill = getSkillLevel(checkSkill2);
            } else resultSkill = getSkillLevel("Light");
        }

          if (resultSkill>0) armor = armor+resultSkill;
          if (allyBonus>0) armor = armor+allyBonus;

        // Check card
        for (int i=0; i<defaultSize; i++) {
            if (cards[i].name== nameofArmor2) cards[i].animate = 1;
            if (cards[i].name== nameofAmulet) cards[i].animate = 1;
        }

        // Builds four description lines that line up with the four value lines in armorName.
        nameofArmor="";
        if (armorTotal==0) { nameofArmor+="No armor\n";
        }
        else if (addArmor.isEmpty()) nameofArmor+=toTitleCase2(nameofArmor2)+"\n";
            else nameofArmor+=toTitleCase2(addArmor)+"\n";
        if (shield==0) {
                if (rangedWeapon.contains("None") && !helmetSlot.contains("2H")) nameofArmor+="No shield\n";
                else nameofArmor+="No shield (2H weapon)\n"; }
        else if (addShield.isEmpty()) nameofArmor+=toTitleCase2(nameofAmulet)+"+skill\n";
            else nameofArmor+=toTitleCase2(addShield)+"+skill\n";
        if (allyBonus>0) {if (petLevel>0) nameofArmor+="Pet+Ally+"+toTitleCase(checkSkill2)+" skill\n";
            else nameofArmor+="Ally+"+toTitleCase(checkSkill2)+" skill\n";}
        else if (resultSkill>0) {
            if (petLevel>0) nameofArmor+="Pet+"+toTitleCase(checkSkill2)+" skill\n";
            else nameofArmor+=toTitleCase(checkSkill2)+" skill\n";
        } else{
                if (petLevel>0) nameofArmor+="Pet+no armor skill\n";
                else nameofArmor+="No armor skill\n";
        }
        nameofArmor+="TOTAL ARMOR";

//ARMOR
        armorName="";

        // Example with armorTotal 5, shield 2, ageDays 1, resultSkill 3, petLevel 0, allyBonus 0
        // and bonusLevel 0 gives "5\n2+1\n3\n11".
        armorName += armorTotal+"\n";
        armorName += shield+"+"+ageDays+"\n";
        if (petLevel>0) armorName += (bonusLevel + getTrainCost()) + "+";
        armorName =  armorName+resultSkill+"\n";
        // bonusLevel always counts toward armor, but it appears in the third value line only when
        // petLevel is above 0.
        armor += bonusLevel;
        if (petLevel>0) armor += getTrainCost();
        armorName =  armorName+armor;

        return armor;
    }
}
