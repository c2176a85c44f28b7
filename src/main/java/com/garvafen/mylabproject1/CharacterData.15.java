package com.garvafen.mylabproject1;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

/**
 * Holds one character's state as read by loadData, together with text and skill tables that
 * loading adjusts.
 */
public class CharacterData {

    String[] skillsA, skillsB;
    public int slotCount = 5;
    public int alignment2, skillBonusId, skillBonusCost;
    public String skillBonusText;
    public int armorClass, armorBonusCost;
    public String armorBonusText;
    public int strength, upgradeCount, constitution, intelligence, wisdom, charisma, luck, agilityLevel;
    public int bonusCount, attackBonus, colCount, armorValue, bookIndex, attackValue, defenseValue;
    public int cityCount, cityTextCount, arrows, characterTextCount, choiceCount, cardCount;
    public String questFlags, eventFlags, visitFlags, talkFlags, itemFlags, unlockFlags;
    public int answerValue;
    public String backstory, guildName;
    public int bagCount, effect, backstoryCount;
    public String skillList;
    public int comboMultiplier, gladeVisited, initSaveVersion, baseCount, level3, godsCount, diceMod, diceExtra, shipType, griffonCount;
    public String deityName;
    public int schoonerCount;
    public String petName, petPower;
    public int galleonCount;
    public String petType;
    public int boltCount, classCode, battleCount, swordCount, signalLevel;
    public String ragePower, luckPower;
    public int offsetCount, dieValue, specialAttack, bagFlags, lastShopId, crValue, badCr, maxLevel, shipTile, shipX, shipY, runeCount;
    public int huntChance, talkCount, arrowCount, hunger, colorOne, colorTwo, colorThree;
    public String partyInfo;
    public int questNpcCursor;
    public String colourThemeInfo;
    public int questState, lastShopItemCount, visitedShipId;
    public String skillIdBackup, cardIdBackup, colorIdBackup, selectedShipId, ownerTwo, ownerThree;
    public int visitedShipTile, visitedShipX, visitedShipY, immortalRank, medCount, bonusLevel, imageMode, diceSides, buyPriceBase;
    public String extraSkillInfo, unlockHint;
    public int cardTotal;
    public String usedCouponMask, questHint, questMultiText, keyholderTwo;
    public int companionId, companionState;
    public Companion companion;
    public int shopSupply, bootsCount, agility2;
    public int[] savedPosition;
    public int cabinHash, barTabCount, captainsGoldCount, possession, critRolls;
    public String lastShopName;
    public int fumbleRolls, bonusRolled, dungeonStartFloor, flagBits;
    public String extraNameTwo;
    public int doorX, doorY, bitsOne;
    public String extraNameOne;
    public String portraitName;
    boolean ownMap;
    boolean secondMap;
    public String className, raceName, gender, alignmentLine, defenceDice, description3, deityLine, addressText, ageLine;
    public int baseStrength, actIndex, baseWisdom, baseConstitution, badCount, baseLuck, baseAgility;
    int[] levelThresholds;
    String activeTitle;
    public String alignment;
    Random rng;
    public int luckRoll;
    public int[] abilityScores;
    public int[] companionIds;
    int extraSkillOne, extraSkillTwo, encumbrance;
    public int[] companionSlots;
    int selectedIndex2, companionLevel, companionPower;
    String[] descriptions, secondDescriptions, chaosSkillsA, classSkillsA, chaosSkillsB, classSkillsB;
    Bitmap portrait;
    int[] detailValues;
    public int cardCount3, agilityStat, bonusB, energy, armor2, gold, counterH, actionCount, level2;
    public String characterName;
    public int wordCount;
    public String[] choiceLabels;
    Context context;
    Rune[] runes;

    /**
     * Fills this object from a text save, one value per line, falling back to bundled raw data
     * when needed. tableTop selects reading from the given file first.
     */
    boolean loadData(BufferedReader br, File file, boolean tableTop)
    {
        if (tableTop) {
            try {
                FileInputStream is = new FileInputStream (file);
                br = new BufferedReader(new InputStreamReader(is));
            } catch (FileNotFoundException e) {
                // With both map flags set, data_second wins because it is checked last. Without
                // either flag the name is data_ followed by characterName, for example data_HERO.
                String name="data_"+characterName;
                if (ownMap) name="data_own";
                if (secondMap) name="data_second";
                Log.d("blah",  characterName+" not saved");
                // This lookup sits outside the parsing try. If no raw resource has this name, the
                // failure from openRawResource leaves the method instead of reaching the catch
                // below.
                int resId = context.getResources().getIdentifier(name, "raw", context.getPackageName());
                InputStream is=context.getResources().openRawResource(resId);
                InputStreamReader isr = new InputStreamReader(is);
                br = new BufferedReader(isr);
            }
        } else {
            String name="data_"+characterName;
            int resId = context.getResources().getIdentifier(name, "raw", context.getPackageName());
            InputStream is=context.getResources().openRawResource(resId);
            if (is!=null){
                InputStreamReader isr = new InputStreamReader(is);
                br = new BufferedReader(isr);
            }
        }

        // Every field takes exactly one line, in a fixed order, and must match the order the save
        // is written in. Inserting, removing or reordering a read shifts every later field onto
        // the wrong line, and usually ends in a parse failure and the catch below.
        try {
            cardCount3 = Integer.parseInt(br.readLine());//0
            agilityStat = Integer.parseInt(br.readLine());//1
            bonusB = Integer.parseInt(br.readLine());//2
            energy = Integer.parseInt(br.readLine());//3
            armor2 = Integer.parseInt(br.readLine());//4
            gold = Integer.parseInt(br.readLine());//5
            counterH = Integer.parseInt(br.readLine());//6
            actionCount = Integer.parseInt(br.readLine());//7
            level2 = Integer.parseInt(br.readLine());//8
            // Only the upper end is clamped, to the last threshold index. For example, with 10
            // thresholds, a saved 12 becomes 9.
            if (level2 >= levelThresholds.length) level2 = levelThresholds.length - 1;
            alignment2 = Integer.parseInt(br.readLine());//9
            characterName = br.readLine();//10
            className = br.readLine();//11
            raceName = br.readLine();//12
            gender = br.readLine();//13
            alignmentLine = br.readLine();//14
            defenceDice = br.readLine();//15
            description3 = br.readLine();//16
            deityLine = br.readLine();//17
            addressText = br.readLine();//18
            ageLine = br.readLine();//19
            wordCount = Integer.parseInt(br.readLine());//20
            // Labels are appended one per line. A count of zero reads nothing and leaves
            // choiceLabels as it was.
            for (int a = 0; a < wordCount; a++) {
                if (a == 0) choiceLabels = new String[]{br.readLine()};
                else choiceLabels = appendString(choiceLabels, br.readLine());
            }
            baseStrength = Integer.parseInt(br.readLine());
            actIndex = Integer.parseInt(br.readLine());
            // actIndex is held within 0 to slotCount, which is 5 unless changed elsewhere.
            if (actIndex > slotCount) actIndex = slotCount;
            if (actIndex < 0) actIndex = 0;
            baseConstitution = Integer.parseInt(br.readLine());
            badCount = Integer.parseInt(br.readLine());
            baseLuck = Integer.parseInt(br.readLine());
            // Older saves may end early: every missing line below falls back to a default
            activeTitle = br.readLine();
            if (activeTitle != null) {
                // Each strip drops a fixed number of trailing characters, the length of the
                // suffix: six for "_plate" and "_cloak", five for "_hood". For example,
                // "knight_plate" becomes "knight". A name holding none of the suffixes is used as
                // it stands.
                if (activeTitle.contains("_plate"))
                    activeTitle = activeTitle.substring(0, activeTitle.length() - 6);
                if (activeTitle.contains("_cloak"))
                    activeTitle = activeTitle.substring(0, activeTitle.length() - 6);
                if (activeTitle.contains("_hood"))
                    activeTitle = activeTitle.substring(0, activeTitle.length() - 5);
                portraitName = activeTitle;
            } else portraitName = "characters_" + characterName.toLowerCase();
            activeTitle = br.readLine();
            if (activeTitle != null) {
                // When this line is present, the next two lines are read without a null check. A
                // save cut off partway through this group fails into the catch.
                skillBonusId = Integer.parseInt(activeTitle);
                skillBonusCost = Integer.parseInt(br.readLine());
                skillBonusText = br.readLine();
            } else {
                // The defaults are set only for these class names, and RANGER is checked after
                // MAGE, so it wins if both appear. Any other class keeps its previous
                // skillBonusText.
                if (className.toUpperCase().contains("MAGE")) skillBonusText = "+2 to spells";
                if (className.toUpperCase().contains("RANGER")) skillBonusText = "+2 to bow";
            }
            activeTitle = br.readLine();
            if (activeTitle != null) {
                armorClass = Integer.parseInt(activeTitle);
                armorBonusCost = Integer.parseInt(br.readLine());
                armorBonusText = br.readLine();
            } else {
                if (className.toUpperCase().contains("THIEF")) armorBonusText = "+2 to trap";
                if (className.toUpperCase().contains("PRIESTESS")) armorBonusText = "heal 1 HP";
            }
            activeTitle = br.readLine();
            if (activeTitle != null) {
                baseWisdom = Integer.parseInt(activeTitle);
            } else {
                baseWisdom = 0;
            }
            activeTitle = br.readLine();
            if (activeTitle != null) {
                strength = Integer.parseInt(activeTitle);
            } else strength = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                upgradeCount = Integer.parseInt(activeTitle);
            } else upgradeCount = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                constitution = Integer.parseInt(activeTitle);
            } else constitution = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                baseAgility = Integer.parseInt(activeTitle);
            } else baseAgility = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                wisdom = Integer.parseInt(activeTitle);
            } else wisdom = (baseStrength + actIndex * 10) * 36;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                luckRoll = Integer.parseInt(activeTitle);
            } else luckRoll = rng.nextInt(10) + 1;
            activeTitle = br.readLine();
            // Needs at least five characters, each a single digit, read as the first five scores.
            // For example, "34521" gives 3, 4, 5, 2, 1. A shorter or missing line leaves the
            // scores as they were.
            if (activeTitle != null&&activeTitle.length()>4) {

                abilityScores[0] = Integer.parseInt(activeTitle.substring(0, 1));
                abilityScores[1] = Integer.parseInt(activeTitle.substring(1, 2));
                abilityScores[2] = Integer.parseInt(activeTitle.substring(2, 3));
                abilityScores[3] = Integer.parseInt(activeTitle.substring(3, 4));
                abilityScores[4] = Integer.parseInt(activeTitle.substring(4, 5));
            }
            activeTitle = br.readLine();
            // Only a value longer than four characters replaces alignment. Later steps call
            // alignment.toLowerCase(), so alignment must already be non-null if this line is short
            // or missing.
            if (activeTitle != null&&activeTitle.length()>4) {
                alignment = activeTitle;
            }
            activeTitle = br.readLine();
            if (activeTitle != null) {
                intelligence = Integer.parseInt(activeTitle);
            } else intelligence = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                charisma = Integer.parseInt(activeTitle);
            } else charisma = 0;
            // From act index 3 on, charisma is at least 1 even when the save holds 0.
            if (actIndex >= 3 && charisma == 0)
                charisma = 1;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                luck = Integer.parseInt(activeTitle);
            } else luck = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                bonusCount = Integer.parseInt(activeTitle);
            } else bonusCount = 1;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                attackBonus = Integer.parseInt(activeTitle);
            } else attackBonus = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                colCount = Integer.parseInt(activeTitle);
            } else colCount = 0;
            // colCount is raised to at least attackBonus. For example, 2 with a bonus of 5 becomes
            // 5.
            if (colCount < attackBonus) colCount = attackBonus;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                armorValue = Integer.parseInt(activeTitle);
            } else armorValue = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                bookIndex = Integer.parseInt(activeTitle);
            } else bookIndex = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                attackValue = Integer.parseInt(activeTitle);
            } else attackValue = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                defenseValue = Integer.parseInt(activeTitle);
                // Negative saved values are floored at 0.
                if (defenseValue < 0) defenseValue = 0;
            } else defenseValue = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                cityCount = Integer.parseInt(activeTitle);
            } else cityCount = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                cityTextCount = Integer.parseInt(activeTitle);
            } else cityTextCount = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                arrows = Integer.parseInt(activeTitle);
            } else arrows = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                characterTextCount = Integer.parseInt(activeTitle);
            } else characterTextCount = 0;
            activeTitle = br.readLine();
            // A blank or missing line keeps the existing id, so unused slots retain earlier
            // contents.
            if (activeTitle != null && activeTitle.length() > 0) {
                companionIds[0] = Integer.parseInt(activeTitle);
            }
            activeTitle = br.readLine();
            if (activeTitle != null && activeTitle.length() > 0) {
                companionIds[1] = Integer.parseInt(activeTitle);
            }
            activeTitle = br.readLine();
            if (activeTitle != null && activeTitle.length() > 0) {
                companionIds[2] = Integer.parseInt(activeTitle);
            }
            activeTitle = br.readLine();
            if (activeTitle != null && activeTitle.length() > 0) {
                companionIds[3] = Integer.parseInt(activeTitle);
            }
            activeTitle = br.readLine();
            if (activeTitle != null && activeTitle.length() > 0) {
                companionIds[4] = Integer.parseInt(activeTitle);
            }
            activeTitle = br.readLine();
            if (activeTitle != null && activeTitle.length() > 0) {
                extraSkillOne = Integer.parseInt(activeTitle);
            }
            activeTitle = br.readLine();
            if (activeTitle != null && activeTitle.length() > 0) {
                extraSkillTwo = Integer.parseInt(activeTitle);
            }
            encumbrance = 0;
            for (int a = 0; a < 15; a++) {
                activeTitle = br.readLine();
                if (activeTitle != null && activeTitle.length() > 0) {
                    if (Integer.parseInt(activeTitle) > 0) {
                        companionSlots[encumbrance] = Integer.parseInt(activeTitle);
                        encumbrance++;
                    }
                }
            }
            activeTitle = br.readLine();
            if (activeTitle != null) {
                choiceCount = Integer.parseInt(activeTitle);
            } else choiceCount = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                cardCount = Integer.parseInt(activeTitle);
            } else cardCount = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                questFlags = activeTitle;
                // Short flag strings get twenty zeros appended once, not padded up to 50. For
                // example, 40 characters become 60, while 20 characters become only 40.
                if (questFlags.length() < 50) questFlags = questFlags + "00000000000000000000";
            }
            activeTitle = br.readLine();
            if (activeTitle != null) {
                eventFlags = activeTitle;
                if (eventFlags.length() < 50) eventFlags = eventFlags + "00000000000000000000";
            }
            activeTitle = br.readLine();
            if (activeTitle != null) {
                visitFlags = activeTitle;
                if (visitFlags.length() < 50) visitFlags = visitFlags + "00000000000000000000";
            }
            activeTitle = br.readLine();
            if (activeTitle != null) {
                talkFlags = activeTitle;
                if (talkFlags.length() < 50) talkFlags = talkFlags + "00000000000000000000";
            }
            activeTitle = br.readLine();
            if (activeTitle != null) {
                itemFlags = activeTitle;
                if (itemFlags.length() < 50) itemFlags = itemFlags + "00000000000000000000";
            }
            activeTitle = br.readLine();
            if (activeTitle != null) {
                unlockFlags = activeTitle;
                if (unlockFlags.length() < 50) unlockFlags = unlockFlags + "00000000000000000000";
            }
            activeTitle = br.readLine();
            // From here, a missing line leaves the field at its previous value rather than
            // resetting it.
            if (activeTitle != null) answerValue = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) backstory = activeTitle;
            activeTitle = br.readLine();
            if (activeTitle != null) guildName = activeTitle;
            activeTitle = br.readLine();
            if (activeTitle != null) bagCount = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) effect = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) backstoryCount = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) skillList = activeTitle;
            activeTitle = br.readLine();
            if (activeTitle != null) comboMultiplier = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) gladeVisited = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) initSaveVersion = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) baseCount = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) level3 = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) godsCount = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) diceMod = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) diceExtra = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) shipType = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) griffonCount = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) deityName = activeTitle;
            activeTitle = br.readLine();
            if (activeTitle != null) schoonerCount = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) petName = activeTitle;
            activeTitle = br.readLine();
            if (activeTitle != null) petPower = activeTitle;
            activeTitle = br.readLine();
            if (activeTitle != null) galleonCount = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) petType = activeTitle;
            activeTitle = br.readLine();
            if (activeTitle != null) boltCount = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) classCode = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) battleCount = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) swordCount = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) {
                signalLevel = Integer.parseInt(activeTitle);
                // Negative saved levels are floored at 0.
                if (signalLevel < 0) signalLevel = 0;
            }
            activeTitle = br.readLine();
            if (activeTitle != null) ragePower = activeTitle;
            activeTitle = br.readLine();
            if (activeTitle != null) luckPower = activeTitle;
            activeTitle = br.readLine();
            if (activeTitle != null) offsetCount = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) dieValue = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) specialAttack = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) bagFlags = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) lastShopId = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) crValue = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) badCr = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) maxLevel = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) shipTile = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) shipX = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) shipY = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) {
                try {
                    runeCount = Integer.parseInt(activeTitle);
                } catch (NumberFormatException e) {
                    runeCount = 0;
                    Log.d("blah", "ERROR with nrRunes!!!!");
                }
            }
            // Each rune takes one line. If the count line is missing, runeCount keeps its previous
            // value and that many lines are still read. A count of zero leaves runes untouched.
            if (runeCount > 0) {
                for (int a = 0; a < runeCount; a++) {
                    activeTitle = br.readLine();
                    Log.d("blah", activeTitle);
                    if (activeTitle != null) {
                        if (a == 0) runes = new Rune[]{new Rune(activeTitle)};
                        else runes = appendCard(runes, new Rune(activeTitle));
                    }
                }
            }
            activeTitle = br.readLine();
            if (activeTitle != null) {
                huntChance = Integer.parseInt(activeTitle);
            } else huntChance = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                talkCount = Integer.parseInt(activeTitle);
            } else talkCount = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                arrowCount = Integer.parseInt(activeTitle);
            } else arrowCount = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                hunger = Integer.parseInt(activeTitle);
            } else hunger = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                colorOne = Integer.parseInt(activeTitle);
            } else colorOne = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                colorTwo = Integer.parseInt(activeTitle);
            } else colorTwo = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                colorThree = Integer.parseInt(activeTitle);
            } else colorThree = 0;
            activeTitle = br.readLine();
            partyInfo = activeTitle != null ? activeTitle : "";
            activeTitle = br.readLine();
            if (activeTitle != null) {
                questNpcCursor = Integer.parseInt(activeTitle);
            } else questNpcCursor = 0;
            activeTitle = br.readLine();
            colourThemeInfo = activeTitle != null ? activeTitle : "000";
            activeTitle = br.readLine();
            if (activeTitle != null) {
                questState = Integer.parseInt(activeTitle);
            } else questState = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                lastShopItemCount = Integer.parseInt(activeTitle);
            } else lastShopItemCount = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                visitedShipId = Integer.parseInt(activeTitle);
            } else visitedShipId = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                skillIdBackup = activeTitle;
            } else skillIdBackup = "0,0,0";
            activeTitle = br.readLine();
            if (activeTitle != null) {
                cardIdBackup = activeTitle;
            } else cardIdBackup = "0,0,0";
            activeTitle = br.readLine();
            if (activeTitle != null) {
                colorIdBackup = activeTitle;
            } else colorIdBackup = "0,0,0";
            activeTitle = br.readLine();
            if (activeTitle != null) {
                selectedShipId = activeTitle;
            } else selectedShipId = "0,0,0";
            activeTitle = br.readLine();
            if (activeTitle != null) {
                ownerTwo = activeTitle;
            } else ownerTwo = "0,0,0";
            activeTitle = br.readLine();
            if (activeTitle != null) {
                ownerThree = activeTitle;
            } else ownerThree = "0,0,0";
            activeTitle = br.readLine();
            // The default is the integer tenth of actionCount, for example 37 gives 3.
            visitedShipTile = activeTitle != null ? Integer.parseInt(activeTitle) : actionCount / 10;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                visitedShipX = Integer.parseInt(activeTitle);
            } else {
                visitedShipX = -1;
                // The fallback is -1, except when actionCount is below 10, which gives 0.
                if (actionCount < 10) visitedShipX = 0;
            }
            activeTitle = br.readLine();
            if (activeTitle != null) {
                visitedShipY = Integer.parseInt(activeTitle);
            } else visitedShipY = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                immortalRank = Integer.parseInt(activeTitle);
                // The rank is re-derived only when stored as zero and the "Immortal" count is at
                // least 5. Any alignment containing "li", such as "light" or "life", gives 2, or 3
                // at ten or more. Others give 4, or 5 at ten or more.
                if (immortalRank == 0 && countOf("Immortal") >= 5) {
                    if (!alignment.toLowerCase().contains("li")) {
                        immortalRank = 4;
                        if (countOf("Immortal") >= 10) immortalRank = 5;
                    } else {
                        immortalRank = 2;
                        if (countOf("Immortal") >= 10) immortalRank = 3;
                    }
                }
            } else {
                immortalRank = 0;
                // A missing line follows the same derivation as a stored zero.
                if (immortalRank == 0 && countOf("Immortal") >= 5) {
                    if (!alignment.toLowerCase().contains("li")) {
                        immortalRank = 4;
                        if (countOf("Immortal") >= 10) immortalRank = 5;
                    } else {
                        immortalRank = 2;
                        if (countOf("Immortal") >= 10) immortalRank = 3;
                    }
                }
            }
            activeTitle = br.readLine();
            if (activeTitle != null) {
                medCount = Integer.parseInt(activeTitle);
            } else medCount = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                bonusLevel = Integer.parseInt(activeTitle);
            } else bonusLevel = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                imageMode = Integer.parseInt(activeTitle);
            } else imageMode = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                diceSides = Integer.parseInt(activeTitle);
            } else diceSides = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                buyPriceBase = Integer.parseInt(activeTitle);
            } else buyPriceBase = 0;
            activeTitle = br.readLine();
            extraSkillInfo = activeTitle != null ? activeTitle : "00000000000000000000000000000000000000000";
            activeTitle = br.readLine();
            unlockHint = activeTitle != null ? activeTitle : "00000000000000000000000000000000000000000";
            activeTitle = br.readLine();
            if (activeTitle != null) {
                cardTotal = Integer.parseInt(activeTitle);
            } else cardTotal = 0;
            activeTitle = br.readLine();
            usedCouponMask = activeTitle != null ? activeTitle : "00000000000000000000000000000000000000000";
            activeTitle = br.readLine();
            if (activeTitle != null) {
                questHint = activeTitle;
            } else questHint = "00000000000000000000";
            activeTitle = br.readLine();
            if (activeTitle != null) {
                questMultiText = activeTitle;
            } else questMultiText = "00000000000000000000";
            activeTitle = br.readLine();
            if (activeTitle != null) {
                keyholderTwo = activeTitle;
            } else keyholderTwo = "00000000000000000000";
            activeTitle = br.readLine();
            if (activeTitle != null) {
                companionId = Integer.parseInt(activeTitle);
            } else companionId = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                companionState = Integer.parseInt(activeTitle);
            } else companionState = 0;
            // The companion is rebuilt only for a positive id, and its level and power are copied
            // out here. With id 0 the previous companion object, if any, stays in place.
            if (companionId > 0) {
                companion = new Companion(companionId, companionState);
                companionLevel = companion.level;
                companionPower = companion.power;
            }
            activeTitle = br.readLine();
            if (activeTitle != null) {
                shopSupply = Integer.parseInt(activeTitle);
            } else shopSupply = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                bootsCount = Integer.parseInt(activeTitle);
            } else bootsCount = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                agility2 = Integer.parseInt(activeTitle);
            } else agility2 = 0;
            activeTitle = br.readLine();
            if (activeTitle != null) {
                // The line must hold at least three comma-separated integers. When the line is
                // missing, all three are set to -1.
                String[] parts = activeTitle.split(",");
                savedPosition[0] = Integer.parseInt(parts[0]);
                savedPosition[1] = Integer.parseInt(parts[1]);
                savedPosition[2] = Integer.parseInt(parts[2]);
            } else {
                savedPosition[0] = -1;
                savedPosition[1] = -1;
                savedPosition[2] = -1;
            }
            activeTitle = br.readLine();
            if (activeTitle != null) cabinHash = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) barTabCount = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) captainsGoldCount = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) possession = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) critRolls = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) lastShopName = activeTitle;
            activeTitle = br.readLine();
            if (activeTitle != null) fumbleRolls = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) bonusRolled = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) dungeonStartFloor = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) flagBits = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) extraNameTwo = activeTitle;
            activeTitle = br.readLine();
            if (activeTitle != null) doorX = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) doorY = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) bitsOne = Integer.parseInt(activeTitle);
            activeTitle = br.readLine();
            if (activeTitle != null) extraNameOne = activeTitle;
            if (characterName.contains("MORDUK") & false) {
                unlockFlags = "1111111111111111111111111111111111111111";
            }
            // These checks run in sequence and the last match wins. An alignment containing both
            // "chaos" and "life" ends with "Lion". A pet type of two characters or fewer, or null,
            // is never replaced.
            if (alignment.toLowerCase().contains("chaos") && petType != null && petType.length() > 2) petType = "Dragon";
            if (alignment.toLowerCase().contains("mutation") && petType != null && petType.length() > 2) petType = "Wolf";
            if (alignment.toLowerCase().contains("light") && petType != null && petType.length() > 2) petType = "Horse";
            if (alignment.toLowerCase().contains("life") && petType != null && petType.length() > 2) petType = "Lion";
            if (characterName.contains("DARINDAR") & false) {
                baseStrength = 8;
                actIndex = 2;
                attackBonus = 7;
                colCount = 7;
                charisma = 0;
            }
            if (characterName.contains("MORDUK") & false) {
                counterH = 2000;
                gold = 300000;
                armor2 = 16;
                energy = 16;
                actionCount = 0;
                alignmentLine = "d20";
                level2 = 1;
                attackBonus = 7;
                colCount = 7;
                baseStrength = 7;
                actIndex = 5;
                charisma = 1;
                logState();
            }
            if (characterName.contains("RAIST") & false) {
                companionSlots[0] = 1;
                companionSlots[1] = 10;
                companionSlots[2] = 5;
                companionSlots[3] = 30;
                companionSlots[4] = 25;
                companionSlots[5] = 22;
                companionSlots[6] = 18;
                encumbrance = 7;
            }
            // Any alignment containing "chaos" or "mutation" uses the chaos skill sets. Copies are
            // taken so later edits to skillsA or skillsB leave the source arrays unchanged.
            if (!alignment.toLowerCase().contains("chaos") && !alignment.toLowerCase().contains("mutation")) {
                skillsA = classSkillsA.clone();
                skillsB = classSkillsB.clone();
            } else {
                skillsA = chaosSkillsA.clone();
                skillsB = chaosSkillsB.clone();
            }
            // Only pronouns with a space on both sides are swapped. " he " becomes " she ", but
            // "He" at a line start or "his." before punctuation stays. Repeating this on a later
            // load changes nothing further. secondDescriptions needs at least as many entries as
            // descriptions.
            if (gender.toLowerCase().contains("female")) {
                for (int a = 0; a < descriptions.length; a++) {
                    descriptions[a] = descriptions[a].replaceAll(" he ", " she ");
                    secondDescriptions[a] = secondDescriptions[a].replaceAll(" he ", " she ");
                    descriptions[a] = descriptions[a].replaceAll(" his ", " her ");
                    secondDescriptions[a] = secondDescriptions[a].replaceAll(" his ", " her ");
                    descriptions[a] = descriptions[a].replaceAll(" him ", " her ");
                    secondDescriptions[a] = secondDescriptions[a].replaceAll(" him ", " her ");
                }
            }

            br.close();
        }
        catch (Exception ex){
            System.err.println("Error: " + ex.getMessage());
            Log.d("blah","Error="+ex.getMessage());
            logState();
            if (tableTop) {
                // The retry builds its resource name from characterName, which may already hold
                // the name read from the failed file rather than the one set before the call.
                loadData(br,file, false);
                tableTop=false;
            }
        }
        // Both steps run after either success or failure, so they see whatever fields were set
        // before any exception.
        if (imageMode!=0) buildPlayerSkin(imageMode);
        loadCharacterBitmap();
        // True only when a table-top load was asked for and nothing reached the catch. A fallback
        // to the raw resource after a missing file still counts as true.
        if (tableTop) return true;
        return false;
    }
}
