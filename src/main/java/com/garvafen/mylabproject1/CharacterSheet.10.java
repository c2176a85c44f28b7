package com.garvafen.mylabproject1;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Holds one character's state. saveAll writes the fields one per line in a fixed order, and that
 * order is the file format: a reader must consume the lines in the same sequence.
 */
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
    public String contactDetail;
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
    public int extraPoints;
    public int agility;
    public int craftLevel;
    public int doorCount;
    public int keyCount;
    public int bonusSteps;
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
    public int detailX;
    public int detailY;
    public int detailIndex;
    /**
     * saveAll writes the first three entries as one comma-separated line, for example "4,0,12".
     */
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
    public int comboBonus;
    public int flavorEight;
    public String flavorNine;
    public String portraitName;
    boolean ownMap;
    boolean secondMap;
    boolean isCreature;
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
    public int comboMultiplier;
    /**
     * saveAll reads the first five entries.
     */
    public int[] abilityScores;
    /**
     * saveAll writes the first five entries, one per line.
     */
    public int[] companionIds;
    int extraSkillOne;
    int extraSkillTwo;
    int encumbrance;
    /**
     * removeSlot and saveAll read and write exactly 15 entries, indexes 0 to 14.
     */
    public int[] companionSlots;
    int selectedIndex;
    String[] descriptionsOwn;
    String[] fontNames;
    Bitmap portrait;
    int[] companionVials;
    int[] slotValues;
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
    public int wordCount;
    /**
     * An entry may carry a "+N" rank suffix added by addSkill. The first wordCount entries are
     * saved.
     */
    public String[] choiceLabels;
    CardRenderer[] cards;
    Context context;
    Rune[] runes;

    /**
     * --- Save all data to a single text file ---
     */
    public boolean saveAll(Context cont) {
        File file;
        // The file name depends on the flags. Neither flag set gives a file keyed by
        // characterName. ownMap takes precedence over secondMap when both are set.
        if (ownMap == false && secondMap == false){
            file = new File(cont.getFilesDir(), "data_" + characterName + "_saved.txt");
        }
        else {
            if (ownMap == true)
            {file = new File(cont.getFilesDir(), "data_OWN_saved.txt");}
            else
            {file = new File(cont.getFilesDir(), "data_SECOND_saved.txt");}
        }
        // A creature always saves to the shared temp file. This overrides both the per-character
        // name and the OWN or SECOND file chosen above.
        if (isCreature == true) {
            file = new File(cont.getFilesDir(), "data_TEMP_saved.txt");
            Log.d("bla", "saving temp file only");

        }
        // delete any existing save file so each save writes a fresh complete snapshot
        if (file.exists()) {file.delete(); }

        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new FileWriter(file));
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("ERROR writing", "ERROR writing");
        }

        // Clamps the saved count so it never exceeds the length of cards. Any reader that sizes or
        // indexes that array by this count then stays in range.
        if (cardCount3 > cards.length) {cardCount3 = cards.length;}
        try {
            out.write(""+cardCount3); out.newLine();
            out.write("" + agilityStat);
            out.newLine();
            out.write("" + bonusB);
            out.newLine();
            out.write("" + energy);
            out.newLine();
            out.write("" + armor2);
            out.newLine();
            out.write("" + gold);
            out.newLine();
            out.write("" + counterH);
            out.newLine();
            out.write("" + actionCount);
            out.newLine();
            out.write("" + level2);
            out.newLine();
            out.write("" + alignment2);
            out.newLine();
            out.write("" + characterName); out.newLine();
            out.write("" + className); out.newLine();
            out.write("" + raceName); out.newLine();
            out.write("" + gender); out.newLine();
            out.write("" + alignmentLine); out.newLine();
            // Unlike the fields written as "" + value, a null here reaches write() directly.
            // Writer.write(String) throws on null, which stops the save at this line. Fields
            // written with "" + value store a null as the text "null".
            out.write(defenceDice); out.newLine();
            out.write(description3); out.newLine();
            out.write(deityLine); out.newLine();
            out.write(addressText); out.newLine();
            out.write(ageLine); out.newLine();
            out.write("" + wordCount); out.newLine();
            // wordCount is written first and then exactly that many labels, so a reader knows how
            // many lines to consume. choiceLabels must hold at least wordCount entries, each
            // non-null. addSkill keeps the two in step when it appends a label.
            for (int i = 0; i < wordCount; i++){out.write(choiceLabels[i]); out.newLine();}
            out.write("" + baseStrength);
            out.newLine();
            out.write("" + actIndex);
            out.newLine();
            out.write("" + baseConstitution);
            out.newLine();
            out.write("" + badCount);
            out.newLine();
            out.write("" + baseLuck);
            out.newLine();
            out.write( portraitName);
            out.newLine();
            out.write("" + baseCount);
            out.newLine();
            out.write("" + bonusValue);
            out.newLine();
            out.write( playerName);
            out.newLine();
            out.write("" + armorClass);
            out.newLine();
            out.write("" + armorBonusCost);
            out.newLine();
            out.write( armorBonusText);
            out.newLine();
            out.write("" + baseWisdom);
            out.newLine();
            out.write("" + strength);
            out.newLine();
            out.write("" + upgradeCount);
            out.newLine();
            out.write("" + constitution);
            out.newLine();
            out.write("" + baseAgility);
            out.newLine();
            out.write("" + wisdom);
            out.newLine();
            out.write("" + comboMultiplier);
            out.newLine();
            // The five scores are concatenated with no separator. For example, scores 3,1,4,1,5
            // produce the single line "31415".
            out.write("" + abilityScores[0]+abilityScores[1]+abilityScores[2]+abilityScores[3]+abilityScores[4]);
            out.newLine();
            out.write("" + alignment);
            out.newLine();
            out.write("" + intelligence);
            out.newLine();
            out.write("" + charisma);
            out.newLine();
            out.write("" + luck);
            out.newLine();
            out.write("" + bonusCount);
            out.newLine();
            out.write("" + attackBonus);
            out.newLine();
            out.write("" + colCount);
            out.newLine();
            out.write("" + armorValue);
            out.newLine();
            out.write("" + bookIndex);
            out.newLine();
            out.write("" + attackValue);
            out.newLine();
            out.write("" + defenseValue);
            out.newLine();
            out.write("" + cityCount);
            out.newLine();
            out.write("" + cityTextCount);
            out.newLine();
            out.write("" + arrows);
            out.newLine();
            out.write("" + characterTextCount);
            out.newLine();
            out.write(""+companionIds[0]);
            out.newLine();
            out.write(""+companionIds[1]);
            out.newLine();
            out.write(""+companionIds[2]);
            out.newLine();
            out.write(""+companionIds[3]);
            out.newLine();
            out.write(""+companionIds[4]);
            out.newLine();
            out.write("" + extraSkillOne);
            out.newLine();
            out.write("" + extraSkillTwo);
            // Each of the 15 slots is preceded by a line break, so the extraSkillTwo line is ended
            // here. companionSlots must have at least 15 entries.
            for (int i = 0; i < 15; i++){out.newLine();out.write(""+companionSlots[i]);}
            out.newLine();
            out.write("" + cardTotal);
            out.newLine();
            out.write("" + coins);
            out.newLine();
            out.write("" + contactTitle);
            out.newLine();
            out.write("" + contactDetail);
            out.newLine();
            out.write("" + descriptionText);
            out.newLine();
            out.write("" + armorUnlockMask);
            out.newLine();
            out.write("" + handsName);
            out.newLine();
            out.write("" + footerText);
            out.newLine();
            out.write("" + ammoCount);
            out.newLine();
            out.write("" + cloakName);
            out.newLine();
            out.write("" + dataKey);
            out.newLine();
            out.write("" + bootsCount);
            out.newLine();
            out.write("" + dayCount);
            out.newLine();
            out.write("" + pageSize);
            out.newLine();
            out.write("" + cachedPath);
            out.newLine();
            out.write("" + bagCapacity);
            out.newLine();
            out.write("" + delayMs);
            out.newLine();
            out.write("" + wolfCount);
            out.newLine();
            out.write("" + griffonCount);
            out.newLine();
            out.write("" + mountType);
            out.newLine();
            out.write("" + level);
            out.newLine();
            out.write("" + schoonerCount);
            out.newLine();
            out.write("" + galleonCount);
            out.newLine();
            out.write("" + shipType);
            out.newLine();
            out.write("" + itemCursor);
            out.newLine();
            out.write("" + bagFlags);
            out.newLine();
            out.write("" + bagCount);
            out.newLine();
            out.write("" + answerText);
            out.newLine();
            out.write("" + questState);
            out.newLine();
            out.write("" + abilityCount);
            out.newLine();
            out.write("" + guildName);
            out.newLine();
            out.write("" + choiceCount);
            out.newLine();
            out.write("" + battleCount);
            out.newLine();
            out.write("" + correctCount);
            out.newLine();
            out.write("" + experience);
            out.newLine();
            out.write("" + orbCount);
            out.newLine();
            out.write("" + extraNameOne);
            out.newLine();
            out.write("" + extraBits);
            out.newLine();
            out.write("" + cardCount2);
            out.newLine();
            out.write("" + extraPoints);
            out.newLine();
            out.write("" + agility);
            out.newLine();
            out.write("" + craftLevel);
            out.newLine();
            out.write("" + doorCount);
            out.newLine();
            out.write("" + keyCount);
            out.newLine();
            out.write("" + bonusSteps);
            out.newLine();
            out.write("" + dungeonStartFloor);
            out.newLine();
            out.write("" + agility2);
            out.newLine();
            out.write("" + arrowCount);
            out.newLine();
            out.write("" + boltCount);
            out.newLine();
            out.write("" + runeCount);
            // The count comes first and each serialized rune follows on its own line, with the
            // line break written before the value. runes must hold at least runeCount entries. A
            // count of zero writes no rune lines at all.
            if (runeCount > 0){
            for (int i = 0; i < runeCount; i++) {
                out.newLine();
                out.write("" + runes[i].serialize());
            }}
            out.newLine();
            out.write("" + mana);
            out.newLine();
            out.write("" + maxLevel);
            out.newLine();
            out.write("" + colOffset);
            out.newLine();
            out.write("" + amuletCharges);
            out.newLine();
            out.write("" + minMana);
            out.newLine();
            out.write("" + bellCharges);
            out.newLine();
            out.write("" + hunger);
            out.newLine();
            out.write("" + backstory);
            out.newLine();
            out.write("" + backstoryCount);
            out.newLine();
            out.write("" + classCode);
            out.newLine();
            out.write("" + colorOne);
            out.newLine();
            out.write("" + backgroundIndex);
            out.newLine();
            out.write("" + alignmentIndex);
            out.newLine();
            out.write("" + card1Code);
            out.newLine();
            out.write("" + card2Code);
            out.newLine();
            out.write("" + armorSetA);
            out.newLine();
            out.write("" + armorSetB);
            out.newLine();
            out.write("" + card5Code);
            out.newLine();
            out.write("" + card6Code);
            out.newLine();
            out.write("" + bonusTotal);
            out.newLine();
            out.write("" + bonusRolled);
            out.newLine();
            out.write("" + buttonWidth);
            out.newLine();
            out.write("" + buttonHeight);
            out.newLine();
            out.write("" + buttonGap);
            out.newLine();
            out.write("" + importCount);
            out.newLine();
            out.write("" + imageMode);
            out.newLine();
            out.write("" + critRolls);
            out.newLine();
            out.write("" + fumbleRolls);
            out.newLine();
            out.write("" + bitsOne);
            out.newLine();
            out.write("" + bitsTwo);
            out.newLine();
            out.write("" + bitsCount);
            out.newLine();
            out.write("" + actionLabel);
            out.newLine();
            out.write("" + actionHint);
            out.newLine();
            out.write("" + actionTarget);
            out.newLine();
            out.write("" + actionIcon);
            out.newLine();
            out.write("" + ageYears);
            out.newLine();
            out.write("" + animDelay);
            out.newLine();
            out.write("" + detailX);
            out.newLine();
            out.write("" + detailY);
            out.newLine();
            out.write("" + detailIndex);
            out.newLine();
            out.write(detailValues[0] + "," +detailValues[1] + "," +detailValues[2]);
            out.newLine();
            out.write("" + detailCount);
            out.newLine();
            out.write("" + buyPriceBase);
            out.newLine();
            out.write("" + diceSides);
            out.newLine();
            out.write("" + diceMod);
            out.newLine();
            out.write("" + diceExtra);
            out.newLine();
            out.write("" + flavorText);
            out.newLine();
            out.write("" + flavorOne);
            out.newLine();
            out.write("" + dieResult);
            out.newLine();
            out.write("" + dieModifier);
            out.newLine();
            out.write("" + bonusRolls);
            out.newLine();
            out.write("" + flavorFive);
            out.newLine();
            out.write("" + campSlot);
            out.newLine();
            out.write("" + comboBonus);
            out.newLine();
            out.write("" + flavorEight);
            out.newLine();
            out.write("" + flavorNine);
            // The last field is written without a trailing line break. Closing the writer here
            // flushes the buffered text.
            out.close();

        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
        }
        Log.d("blah", "saving:"+characterName);
        // An exception during any write is only printed, and true is still returned. The result
        // therefore does not tell the caller whether the file is complete.
        return true;
    }

    /**
     * --- Save all data and always report success ---
     */
    public boolean saveDataQuietly(Context context) {
        saveAll(context);
        return true;
    }

    int getRepairCost()
    {
        // The cost is piecewise linear and meets at the joins: 0.5 per point up to 20 (cost 10),
        // then 0.3 per point up to 40 (cost 16), then 0.2 per point. For example, 7 → 3.5 → 4
        // (Math.round rounds halves up), 30 → 13 and 45 → 17. A value of 20 or less includes
        // negatives, for example -3 → -1.
        int cost = 0;
        if (detailCount  <=20){
            cost = (int) Math.round(0.5 * (detailCount ));
        }
        if (detailCount > 20 && detailCount  <=40){
            int increment = detailCount - 20;  // Calculate the increment above 20
            cost = (int) Math.round(10 + 0.3 * increment);  // Add the increment to the base cost
        }
        if (detailCount  > 40){
            int increment = detailCount - 40;  // Calculate the increment above 40
            cost = (int) Math.round(10 + 6 + 0.2 * increment);  // Add the increment to the base cost
        }
        return cost;
    }

    int getSellPrice()
    {
        // The price rises 5 per point up to 20 (price 100), then 2 per point up to 40 (price 140),
        // then 1 per point. For example, 25 → 110 and 50 → 150.
        int cost = 0;
        if (diceSides <=20){
            cost = (int) Math.round(5 * (diceSides));
        }
        if (diceSides > 20 && diceSides <=40){
            int increment = diceSides - 20;  // Calculate the increment above 20
            cost = (int) Math.round(100 + 2 * increment);  // Add the increment to the base cost
        }
        if (diceSides > 40){
            int increment = diceSides - 40;  // Calculate the increment above 40
            cost = (int) Math.round(100 + 40 + 1 * increment);  // Add the increment to the base cost
        }
        return cost;
    }

    int getTrainCost()
    {
        // The cost rises 1 per point up to 20, then 0.5 per point up to 40 (cost 30), then 0.4 per
        // point. For example, 25 → 22.5 → 23 and 45 → 32.
        int cost = 0;
        if (buyPriceBase <=20){
            cost = (int) Math.round(1 * (buyPriceBase));
        }
        if (buyPriceBase > 20 && buyPriceBase <=40){
            int increment = buyPriceBase - 20;  // Calculate the increment above 20
            cost = (int) Math.round(10 + 10 + 0.5 * increment);  // Add the increment to the base cost
        }
        if (buyPriceBase > 40){
            int increment = buyPriceBase - 40;  // Calculate the increment above 40
            cost = (int) Math.round(10 + 10 + 10 + 0.4 * increment);  // Add the increment to the base cost
        }
        return cost;
    }

    int getCraftCost()
    {
        // This is the same curve as getTrainCost, applied to craftLevel. For example, 25 → 23 and
        // 45 → 32.
        int cost = 0;
        if (craftLevel <=20){
            cost = (int) Math.round(1 * (craftLevel ));
        }
        if (craftLevel > 20 && craftLevel <=40){
            int increment = craftLevel - 20;  // Calculate the increment above 20
            cost = (int) Math.round(10 + 10 + 0.5 * increment);  // Add the increment to the base cost
        }
        if (craftLevel > 40){
            int increment = craftLevel - 40;  // Calculate the increment above 40
            cost = (int) Math.round(10 + 10 + 10 + 0.4 * increment);  // Add the increment to the base cost
        }
        return cost;
    }

    /** Returns the index of the character named in the given string. */
    public int getOwnerIndex(String owner) {
        // Later matches overwrite earlier ones, so the last token in this list that appears
        // anywhere in the string decides the index. For example, a string holding both "OWN" and
        // "SECOND" gives 8. A string with no listed token gives 0.
        int result = 0;
        if (!owner.contains("DARINDAR")) { result = 0; }
        if  (owner.contains("GHOST")) { result = 1; }
        if  (owner.contains("MORDUK")) { result = 2; }
        if  (owner.contains("RAIST")) { result = 3; }
        if  (owner.contains("SOFIE")) { result = 4; }
        if  (owner.contains("OWN")) { result = 5; }
        if  (owner.contains("DAMON")) { result = 6; }
        if  (owner.contains("ALINE")) { result = 7; }
        if  (owner.contains("SECOND")) { result = 8; }
        return result;
    }
    public int hasWord(String input) {
        int hasWord = 0;
        if (choiceLabels != null) {
            for (int i = 0; i < choiceLabels.length; i += 1) {
                // Matching is by substring. An empty input matches any label, so it returns 1
                // whenever there is at least one label. A null array returns 0.
                if  (choiceLabels[i].contains(input)) { hasWord = 1; }
            }
        }
        return hasWord;
    }

    public int getSkillLevel(String input) {
        int hasWord = 0;
        if (choiceLabels != null) {
            for (int i = 0; i < choiceLabels.length; i += 1) {
                // The last matching label decides the result. The result is 0 when nothing matches
                // or the array is null.
                if (choiceLabels[i].contains(input)) { hasWord = 1+parseDigits(choiceLabels[i]); }
            }
        }
        return hasWord;
    }

    public void addSkill(String input) {
        int wordPosition = -1;
        // The last label containing input is used. Matching is by substring, so "Bow" also finds
        // "Longbow". choiceLabels must be non-null here, unlike in hasWord.
        for (int i = 0; i < choiceLabels.length; i += 1) {
            if  (choiceLabels[i].contains(input)) { wordPosition = i; }
        }
        if (wordPosition == -1) {
            // Word not found
            choiceLabels = appendString(choiceLabels, input);
            wordCount += 1;
        }
        else {
            if (choiceLabels[wordPosition].contains("+")){
                int index = 0;
                // The rank starts after the first '+'. A label without one gains "+1", so
                // "Archery" becomes "Archery+1" and then "Archery+2".
                int i = choiceLabels[wordPosition].indexOf("+",index);
                int last = choiceLabels[wordPosition].length();
                int number = parseDigits(choiceLabels[wordPosition].substring(i+1, last));
                String go = "+"+(number+1);

                choiceLabels[wordPosition] = choiceLabels[wordPosition].substring(0, i);
                choiceLabels[wordPosition] = choiceLabels[wordPosition]+go;
            } else {choiceLabels[wordPosition] = choiceLabels[wordPosition]+"+1";}
        }
    }

    public void removeSlot(int ning) {
        if (encumbrance > 1) {
            // With more than one slot in use, the entries after ning shift left and index 14 is
            // cleared. Otherwise only slot ning is zeroed. For example, slots [7,8,9,0,…] with
            // ning 1 become [7,9,0,0,…]. ning must be in 0..14, and encumbrance drops by one in
            // both cases.
            for (int i = ning; i < 14; i++)
        {
            companionSlots[i] = companionSlots[i + 1];
        }
            companionSlots[14] = 0;
        }
        else {companionSlots[ning] = 0;}
        encumbrance = encumbrance-1;
    }

    int getDieFace(int number)
    {
        int no = 0;
        // actIndex 0..5 selects one of the six code strings, and number 0, 1 or 2 reads the
        // character at index 0, 2 or 4. For example, "3-5-2" with number 1 gives 5. Any other
        // number or actIndex gives 0. getNumericValue returns -1 for a non-digit and 10 or more
        // for a letter.
        if (number == 0) {
            if (actIndex == 0) {no= Character.getNumericValue(card1Code.charAt(0)); }
            if (actIndex == 1) {no= Character.getNumericValue(card2Code.charAt(0)); }
            if (actIndex == 2) {no= Character.getNumericValue(armorSetA.charAt(0)); }
            if (actIndex == 3) {no= Character.getNumericValue(armorSetB.charAt(0)); }
            if (actIndex == 4) {no= Character.getNumericValue(card5Code.charAt(0)); }
            if (actIndex == 5) {no= Character.getNumericValue(card6Code.charAt(0)); }
        }
        else if (number == 1) {
            if (actIndex == 0) {no= Character.getNumericValue(card1Code.charAt(2)); }
            if (actIndex == 1) {no= Character.getNumericValue(card2Code.charAt(2)); }
            if (actIndex == 2) {no= Character.getNumericValue(armorSetA.charAt(2)); }
            if (actIndex == 3) {no= Character.getNumericValue(armorSetB.charAt(2)); }
            if (actIndex == 4) {no= Character.getNumericValue(card5Code.charAt(2)); }
            if (actIndex == 5) {no= Character.getNumericValue(card6Code.charAt(2)); }
        }
        else if (number == 2) {
            if (actIndex == 0) {no= Character.getNumericValue(card1Code.charAt(4)); }
            if (actIndex == 1) {no= Character.getNumericValue(card2Code.charAt(4)); }
            if (actIndex == 2) {no= Character.getNumericValue(armorSetA.charAt(4)); }
            if (actIndex == 3) {no= Character.getNumericValue(armorSetB.charAt(4)); }
            if (actIndex == 4) {no= Character.getNumericValue(card5Code.charAt(4)); }
            if (actIndex == 5) {no= Character.getNumericValue(card6Code.charAt(4)); }
        }
        return no;
    }

    public String upgradeDie(String inputString) {
        // Returns the next larger die for the largest die named in the input, or the input itself.
        String result = inputString;
        // The checks run from smallest to largest die and the last match wins. Only the bare die
        // is returned, so "2d6+1" gives "d8". "d20", or a string naming no listed die, comes back
        // unchanged.
        if (inputString.contains("d4")){
            result = "d6";
        }
        if (inputString.contains("d6")){
            result = "d8";
        }
        if (inputString.contains("d8")){
            result = "d10";
        }
        if (inputString.contains("d10")){
            result = "d12";
        }
        if (inputString.contains("d12")){
            result = "d20";
        }
        return result;
    }

    /** Returns false if the digit of baseWisdom at the given position, counted from the last digit, is not zero. */
    public boolean hasZeroDigitAt(int position) {
        // Position 0 is the last digit. For example, with baseWisdom 1024 the reversed string is
        // "4201": position 1 ('2') gives false, position 2 ('0') gives true, and position 5 (past
        // the end) gives true. A baseWisdom of 0 always gives true. For a negative value the
        // reversed string ends in '-', which counts as non-zero.
        boolean res = true;
        if (baseWisdom != 0)
        {
            //Digits as a string
            String str = String.valueOf(baseWisdom);

            //Creating a StringBuffer object
            StringBuffer buffer = new StringBuffer(str);

            //Reversing the sequence of characters in the Buffer
            buffer.reverse();

            String first_bit = buffer.toString();

            if (first_bit.length() > position)
            {
                String  check = first_bit.substring(position,position+1);
                if (!check.contains("0"))
                {
                    res = false;
                }
            }
        }

        return res;
    }

    public void removeGem(int whichInt) {
        Log.d("blah","Before removeGems:"+extraBits);
        // The checks run from '0' up to '9' so that each call lowers the digit by exactly one.
        // After a rewrite, the new digit is always smaller than any later check, so no second
        // branch can match. Reversing the order would cascade a '5' all the way down to '0'. A '0'
        // stays '0', and any non-digit character is left unchanged.
        if (extraBits.charAt(whichInt) ==('0')) {extraBits = extraBits.substring(0, whichInt) + "0" + extraBits.substring(whichInt+1);}
        if (extraBits.charAt(whichInt) ==('1')) {extraBits = extraBits.substring(0, whichInt) + "0" + extraBits.substring(whichInt+1);}
        if (extraBits.charAt(whichInt) ==('2')) {extraBits = extraBits.substring(0, whichInt) + "1" + extraBits.substring(whichInt+1);}
        if (extraBits.charAt(whichInt) ==('3')) {extraBits = extraBits.substring(0, whichInt) + "2" + extraBits.substring(whichInt+1);}
        if (extraBits.charAt(whichInt) ==('4')) {extraBits = extraBits.substring(0, whichInt) + "3" + extraBits.substring(whichInt+1);}
        if (extraBits.charAt(whichInt) ==('5')) {extraBits = extraBits.substring(0, whichInt) + "4" + extraBits.substring(whichInt+1);}
        if (extraBits.charAt(whichInt) ==('6')) {extraBits = extraBits.substring(0, whichInt) + "5" + extraBits.substring(whichInt+1);}
        if (extraBits.charAt(whichInt) ==('7')) {extraBits = extraBits.substring(0, whichInt) + "6" + extraBits.substring(whichInt+1);}
        if (extraBits.charAt(whichInt) ==('8')) {extraBits = extraBits.substring(0, whichInt) + "7" + extraBits.substring(whichInt+1);}
        if (extraBits.charAt(whichInt) ==('9')) {extraBits = extraBits.substring(0, whichInt) + "8" + extraBits.substring(whichInt+1);}
        Log.d("blah","After removeGems:"+extraBits);
        // The change is saved through the context field, not through a parameter.
        saveData(context);
    }
}
