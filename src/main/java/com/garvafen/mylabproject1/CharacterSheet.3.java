package com.garvafen.mylabproject1;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

/**
 * This holds one character's stats plus two card hands. The hands are stored as line-based text
 * files in the app's internal files directory.
 */
public class CharacterData {
    public String characterName, className, portraitName, raceName,gender, alignmentLine, defenceDice, description3, deityLine, gold, energy, addressText, ageLine,contactTitle,guildName,playerName, description;
    public String[] choiceLabels;
    public int actionCount,charisma, luck, agilityStat, bonusB,baseDefaultYs, alignmentEffect,alignment2, cardCount3,level2, cardCount2, arrows,characterTextCount,cardCount,ammoCount,coins,cardTotal,actIndex,baseCount, bonusValue, armorClass,armorBonusCost,armorBonusText,baseWisdom, strength, wisdom,baseStrength,baseConstitution, baseAgility, constitution, upgradeCount, luckRoll, baseLuck, intelligence, bonusCount, dayCount,
        attackBonus,  armorValue, bookIndex, attackValue,  cityCount, cityTextCount,bootsCount, choiceCount;
    public String headerText,cloakName,handsName, footerText,armorUnlockMask,dataKey;
    public int badCount2, colCount,counterH,defenseValue,armor2;
    String characterKey;
    public int[] abilityScores;
    int[] altFrameIds,dataTable99, block1Zs, armorFrameIds, frameIds;
    boolean isCreature,ownMap, secondMap;
    CardRenderer[] handCards,handCards2;
    public int slotCount = 5;
    public int[][] map;
    String[] iconNames2,descriptionsOwn;
    AnimationDrawable walkAnimation;
    int wordCount;
    Bitmap portrait;
    Context context;

    /**
     * context must be an Activity, or the cast throws. System.exit then ends the whole process
     * after the activity is finished.
     */
    private void closeApp() {
        ((Activity) context).finish();
        System.exit(0);
    }

    public static Bitmap rotate(Bitmap bitmap, float degrees) {
        // A null input is treated as a blank 10x10 bitmap. For angles that are not quarter turns,
        // createBitmap enlarges the result to hold the rotated corners.
        Bitmap source = bitmap == null ? Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888) : bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    // draws the bitmap rotated around its centre; quarter turns swap width and height
    private Bitmap rotateOnCanvas(Bitmap bitmap, int degrees) {
        // A null bitmap becomes a blank 10x10 ARGB_8888 bitmap, so a bitmap is always returned.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Only exactly 90 and 270 swap sides. Other angles, including -90, keep the original size,
        // so rotated corners fall outside the canvas.
        if (degrees == 90 || degrees == 270) {
            int swap = height;
            height = width;
            width = swap;
        }
        Bitmap rotated = Bitmap.createBitmap(width, height, bitmap.getConfig());
        Canvas canvas = new Canvas(rotated);
        Rect rect = new Rect(0, 0, width, height);
        Matrix matrix = new Matrix();
        float centerX = rect.exactCenterX();
        float centerY = rect.exactCenterY();
        // The bitmap's centre is moved to the origin, rotated there, then moved to the new canvas
        // centre. A 40x20 bitmap at 90 degrees lands on a 20x40 canvas centred at (10, 20).
        // Integer halving means an odd width of 41 shifts by 20.
        matrix.postTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);
        matrix.postRotate(degrees);
        matrix.postTranslate(centerX, centerY);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        matrix.reset();
        return rotated;
    }

    /**
     * Every append copies the whole array, so building n cards costs O(n²) copying. cards must be
     * non-null.
     */
    static CardRenderer[] appendCard(CardRenderer[] cards, CardRenderer card) {
        CardRenderer[] result = Arrays.copyOf(cards, cards.length + 1);
        result[result.length - 1] = card;
        return result;
    }

    static ListEntry[] appendEntry(ListEntry[] entries, ListEntry entry) {
        ListEntry[] result = Arrays.copyOf(entries, entries.length + 1);
        result[result.length - 1] = entry;
        return result;
    }

    static String[] appendString(String[] strings, String value) {
        String[] result = Arrays.copyOf(strings, strings.length + 1);
        result[result.length - 1] = value;
        return result;
    }

    /**
     * The whole string must match: an optional leading minus, digits, and an optional fraction
     * with digits on both sides. "-3.5" passes, while "+5", ".5", "5." and "1e3" fail, and null
     * throws.
     */
    public static boolean isNumeric(String text) {
        return text.matches("-?\\d+(\\.\\d+)?");
    }

    public void logState() {
        Log.d("blah", "" + attackValue);
        Log.d("blah", "" + cityCount);
        Log.d("blah", "" + cityTextCount);
        Log.d("blah", "" + bootsCount);
        Log.d("blah", "" + badCount2);
        Log.d("blah", "" + colCount);
        Log.d("blah", "" + counterH);
        Log.d("blah", "" + defenseValue);
        Log.d("blah", "" + armor2);
        Log.d("blah", "" + actionCount);
        // Log.d rejects a null message, so these unprefixed string fields must be set. Lines that
        // concatenate with "" print "null" instead.
        Log.d("blah", characterName);
        Log.d("blah", ageLine);
        Log.d("blah", contactTitle);
        Log.d("blah", playerName);
        Log.d("blah", description);
        Log.d("blah", headerText);
        Log.d("blah", cloakName);
        Log.d("blah", handsName);
        Log.d("blah", footerText);
        Log.d("blah", armorUnlockMask);
        Log.d("blah", "" + choiceCount);
        // choiceLabels must hold at least choiceCount entries.
        for (int i = 0; i < choiceCount; i++) {
            Log.d("blah", choiceLabels[i]);
        }
        Log.d("blah", "" + luckRoll);
        Log.d("blah", "" + baseLuck);
        Log.d("blah", "" + bonusCount);
        Log.d("blah", "" + dayCount);
        Log.d("blah", "" + attackBonus);
        Log.d("blah", addressText);
        Log.d("blah", "" + charisma);
        Log.d("blah", "" + luck);
        Log.d("blah", className);
        Log.d("blah", "" + agilityStat);
        Log.d("blah", "" + bonusB);
        Log.d("blah", portraitName);
        Log.d("blah", "" + intelligence);
        Log.d("blah", "" + baseDefaultYs);
        Log.d("blah", "" + alignmentEffect);
        Log.d("blah", "" + alignment2);
        Log.d("blah", "" + armorValue);
        Log.d("blah", "" + level2);
        Log.d("blah", "" + bookIndex);
        // The five scores are joined without separators, so 10, 12, 8, 14 and 9 log as "101281 49"
        // without the space, which is "10128149".
        Log.d("blah", "" + abilityScores[0] + abilityScores[1] + abilityScores[2] + abilityScores[3] + abilityScores[4]);
        Log.d("blah", dataKey);
        Log.d("blah", "" + cardCount3);
        Log.d("blah", "" + arrows);
        Log.d("blah", "" + characterTextCount);
        Log.d("blah", "" + cardTotal);
        Log.d("blah", "" + actIndex);
        Log.d("blah", "" + baseCount);
        Log.d("blah", "" + bonusValue);
        Log.d("blah", "" + armorClass);
        Log.d("blah", "" + armorBonusCost);
        Log.d("blah", "" + armorBonusText);
        Log.d("blah", "" + baseWisdom);
        Log.d("blah", "" + strength);
        Log.d("blah", "" + wisdom);
        Log.d("blah", "" + baseStrength);
        Log.d("blah", "" + baseConstitution);
        Log.d("blah", "" + baseAgility);
        Log.d("blah", "" + raceName);
        Log.d("blah", "" + gender);
        Log.d("blah", "" + alignmentLine);
        Log.d("blah", "" + defenceDice);
        Log.d("blah", "" + description3);
        Log.d("blah", "" + deityLine);
        Log.d("blah", "" + ammoCount);
        Log.d("blah", "" + gold);
        Log.d("blah", "" + energy);
        Log.d("blah", "" + constitution);
        Log.d("blah", "" + upgradeCount);
    }

    public void loadHandFromFile() {



        // ammoCount is the number of cards expected in the file. Zero or less skips loading
        // entirely and leaves handCards untouched.
        if(ammoCount>0) {
            File file=null;
            int version = 0;
            BufferedReader br= null;
            try {
                Log.d("blah", "will try to read internal file:" + context.getFilesDir() + "/" + "data_" + characterName.toUpperCase() + "_hand_storage.txt");
                // Files are checked in a fixed order. secondMap overrides ownMap, which overrides
                // the per-character file, whose name uses the upper-cased characterName.
                file = new File(context.getFilesDir() + "/" + "data_" + characterName.toUpperCase() + "_hand_storage.txt");
                if(ownMap) {
                    file = new File(context.getFilesDir(), "data_OWN_hand_storage.txt");
                    Log.d("blah", "will try to read internal file:" + context.getFilesDir() + "/" + "data_OWN_hand_storage.txt");
                }
                if(secondMap) {
                    file = new File(context.getFilesDir(), "data_SECOND_hand_storage.txt");
                    Log.d("blah", "will try to read internal file:" + context.getFilesDir() + "/" + "data_SECOND_hand_storage.txt");
                }
                Log.d("blah", "success:" + file.exists());
            }catch (Exception e2){
                Log.d("blah", "failed to read internal file:" + file.getName());
                e2.printStackTrace();
            }

            FileInputStream in_s = null;
            try {
                // A missing file is ignored. br stays null, nothing is read, and handCards keeps
                // whatever it held before.
                in_s = new FileInputStream(file);
                br = new BufferedReader(new InputStreamReader(in_s));
            } catch (FileNotFoundException e1) {

            }
            Log.d("blah", "br null?");
            if(br!=null) {
                Log.d("blah", "br no null:");
                // A missing or non-numeric first line leaves version at 0, which sends the file
                // down the older-format branch below.
                try{version = Integer.parseInt(br.readLine());}catch(Exception e10){e10.printStackTrace();}

                if(version==12){
                    // current format: version header, then twelve lines per card
                    for (int t = 0; t < ammoCount; t++) {

                        // When a line runs out, readLine returns null and parseInt or length()
                        // throws; the catch skips just this card. The lines it already consumed
                        // stay consumed, so the next card starts wherever the reader stopped. A
                        // short file leaves fewer cards than ammoCount.
                        try {
                            int level = Integer.parseInt(br.readLine());
                            String name = br.readLine();
                            Log.d("blah", name);
                            String title = br.readLine();
                            String subtitle = br.readLine();
                            String effect = br.readLine();
                            int baseValue2 = 0;
                            if(effect.length()>4 && effect.contains(",")) {
                                // Only the first comma counts. "Burn,7" gives baseValue2 7 and
                                // effect "Burn", and text after a second comma makes parseInt
                                // throw for this card.
                                baseValue2 = Integer.parseInt(effect.substring(effect.indexOf(",")+1));
                                effect = effect.substring(0,effect.indexOf(","));
                            }
                            String category = br.readLine();

                            int awakenLevel = -1;
                            if(category.length()>4 && category.contains(",")) {
                                // A category with a comma is split at fixed positions: the text is
                                // cut to its first three characters, and the awaken level is
                                // parsed from index 4 on. "ABC,2" gives category "ABC" and
                                // awakenLevel 2. A category shorter than 5 characters is kept
                                // whole, with awakenLevel -1.
                                awakenLevel = Integer.parseInt(category.substring(4));
                                category = category.substring(0,3);
                            }
                            int rank = Integer.parseInt(br.readLine());
                            String element = br.readLine();

                            // either "true"/"false" or "true,<bonus>"/"false,<bonus>"
                            characterKey = br.readLine();
                            boolean s2 = false;
                            int heroBonus = 0;
                            // A value of exactly "true" is 4 characters long and "false" has no
                            // comma, so plain values go to the else branch. "true,3" gives a bonus
                            // from substring(5), which is 3. "false,3" gives a bonus from
                            // substring(6), also 3.
                            if(characterKey.length()>4 && characterKey.contains(",")) {

                                if(characterKey.contains("true,")){s2 = true;
                                    heroBonus = Integer.parseInt(characterKey.substring(5));}
                                if(characterKey.contains("false,")){s2 = false;
                                    heroBonus = Integer.parseInt(characterKey.substring(6));}
                            }
                            else{
                                // Boolean.valueOf is true only for "true" in any letter case; any
                                // other text yields false.
                                s2 = Boolean.valueOf(characterKey);
                            }

                            int baseValue = Integer.parseInt(br.readLine());
                            int cardLevel = Integer.parseInt(br.readLine());
                            boolean s = false;
                            // Any positive cardLevel turns the flag on, and orbLevel is tested the
                            // same way in the constructor call.
                            if(cardLevel>0)s = true;
                            int orbLevel = Integer.parseInt(br.readLine());

                            CardRenderer newFrame = new CardRenderer(level, name, title, subtitle, effect, category, rank, element, s2, baseValue, s, orbLevel > 0, cardLevel, orbLevel, awakenLevel, baseValue2, heroBonus);

                            // Cards whose name contains "GUILD" in any case take the sheet's
                            // guildName as their ally.
                            if (name.toUpperCase().contains("GUILD")) newFrame.allyName = guildName;
                            if (t == 0) handCards = new CardRenderer[]{newFrame.clone()};
                            else handCards = appendCard(handCards, newFrame.clone());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }else {
                    // older format without version header; the level flag carries over between cards
                    boolean level = false;
                    int levelC = 0;
                    for (int t = 0; t < ammoCount; t++) {
                        try {
                            if (t != 0) version = Integer.parseInt(br.readLine());
                            Log.d("blah", "card being read old way:" + t);
                            String name = br.readLine();
                            // This drops the last five characters, assuming " RARE" ends the name:
                            // "Sword RARE" becomes "Sword".
                            if (name.toUpperCase().contains(" RARE")) name = name.substring(0, name.length() - 5);
                            Log.d("blah", "" + name);
                            String title = br.readLine();
                            String subtitle = br.readLine();
                            String effect = br.readLine();
                            String category = br.readLine();
                            int rank = Integer.parseInt(br.readLine());
                            String element = br.readLine();
                            // Only names containing " LVL" carry an extra line. Once read, both
                            // levelC and the flag keep their values for all following cards in
                            // this file.
                            if (name.toUpperCase().contains(" LVL")) {
                                levelC = Integer.parseInt(br.readLine());
                                level = true;
                            }
                            CardRenderer newFrame = new CardRenderer(version, name, title, subtitle, effect, category, rank, element, level, levelC, false, false, 0, 0, -1, 0, 0);
                            if (t == 0) handCards = new CardRenderer[]{newFrame.clone()}; else handCards = appendCard(handCards, newFrame.clone());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
            }

        }

    }
    /**
     * This reads the same two layouts as loadHandFromFile, but from the "_hand_storage2" files. It
     * is driven by cardCount2 and fills handCards2.
     */
    public void loadHandFromFile2() {

        if(cardCount2>0) {
            File file=null;
            int version = 0;
            BufferedReader br= null;
            try {
                Log.d("blah", "will try to read internal file:" + context.getFilesDir() + "/" + "data_" + characterName.toUpperCase() + "_hand_storage2.txt");
                file = new File(context.getFilesDir() + "/" + "data_" + characterName.toUpperCase() + "_hand_storage2.txt");
                if(ownMap) {
                    file = new File(context.getFilesDir(), "data_OWN_hand_storage2.txt");
                    Log.d("blah", "will try to read internal file:" + context.getFilesDir() + "/" + "data_OWN_hand_storage2.txt");
                }
                if(secondMap) {
                    file = new File(context.getFilesDir(), "data_SECOND_hand_storage2.txt");
                    Log.d("blah", "will try to read internal file:" + context.getFilesDir() + "/" + "data_SECOND_hand_storage2.txt");
                }
                Log.d("blah", "success:" + file.exists());
            }catch (Exception e2){
                Log.d("blah", "failed to read internal file:" + file.getName());
                e2.printStackTrace();
            }

            FileInputStream in_s = null;
            try {
                in_s = new FileInputStream(file);
                br = new BufferedReader(new InputStreamReader(in_s));
            } catch (FileNotFoundException e1) {

            }
            if(br!=null) {
                try{version = Integer.parseInt(br.readLine());}catch(Exception e10){e10.printStackTrace();}

                if(version==12){
                    // current format: version header, then twelve lines per card
                    for (int t = 0; t < cardCount2; t++) {

                        try {
                            Log.d("blah", "card being read:" + t);
                            int level = Integer.parseInt(br.readLine());
                            String name = br.readLine();
                            Log.d("blah", name);
                            String title = br.readLine();
                            String subtitle = br.readLine();
                            Log.d("blah", subtitle);
                            String effect = br.readLine();
                            int baseValue2 = 0;
                            if(effect.length()>4 && effect.contains(",")) {
                                baseValue2 = Integer.parseInt(effect.substring(effect.indexOf(",")+1));
                                effect = effect.substring(0,effect.indexOf(","));
                            }
                            String category = br.readLine();

                            int awakenLevel = -1;
                            if(category.length()>4 && category.contains(",")) {
                                awakenLevel = Integer.parseInt(category.substring(4));
                                category = category.substring(0,3);
                                Log.d("blah","Found attached rune!"+awakenLevel);

                            }
                            int rank = Integer.parseInt(br.readLine());
                            String element = br.readLine();


                            // either "true"/"false" or "true,<bonus>"/"false,<bonus>"
                            characterKey = br.readLine();
                            boolean s2 = false;
                            int heroBonus = 0;
                            if(characterKey.length()>4 && characterKey.contains(",")) {

                                if(characterKey.contains("true,")){s2 = true;
                                    heroBonus = Integer.parseInt(characterKey.substring(5));}
                                if(characterKey.contains("false,")){s2 = false;
                                    heroBonus = Integer.parseInt(characterKey.substring(6));}
                            }
                            else{
                                s2 = Boolean.valueOf(characterKey);
                            }

                            int baseValue = Integer.parseInt(br.readLine());
                            int cardLevel = Integer.parseInt(br.readLine());
                            Log.d("blah","------"+cardLevel);
                            boolean s = false;
                            if(cardLevel>0)s = true;
                            int orbLevel = Integer.parseInt(br.readLine());
                            Log.d("blah","------"+orbLevel);
                            CardRenderer newFrame = new CardRenderer(level, name, title, subtitle, effect, category, rank, element, s2, baseValue, s, orbLevel > 0, cardLevel, orbLevel, awakenLevel, baseValue2, heroBonus);
                            if (name.toUpperCase().contains("GUILD")) newFrame.allyName = guildName;
                            if (t == 0) handCards2 = new CardRenderer[]{newFrame.clone()}; else handCards2 = appendCard(handCards2, newFrame.clone());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }else {
                    // older format without version header; the level flag carries over between cards
                    boolean level = false;
                    int levelC = 0;
                    for (int t = 0; t < cardCount2; t++) {
                        try {
                            if (t != 0) version = Integer.parseInt(br.readLine());
                            Log.d("blah", "card being read old way:" + t);
                            String name = br.readLine();
                            if (name.toUpperCase().contains(" RARE")) name = name.substring(0, name.length() - 5);
                            Log.d("blah", "" + name);
                            String title = br.readLine();
                            String subtitle = br.readLine();
                            String effect = br.readLine();
                            String category = br.readLine();
                            int rank = Integer.parseInt(br.readLine());
                            String element = br.readLine();
                            if (name.toUpperCase().contains(" LVL")) {
                                levelC = Integer.parseInt(br.readLine());
                                level = true;
                            }
                            CardRenderer newFrame = new CardRenderer(version, name, title, subtitle, effect, category, rank, element, level, levelC, false, false, 0, 0, -1, 0, 0);
                            if (t == 0) handCards2 = new CardRenderer[]{newFrame.clone()}; else handCards2 = appendCard(handCards2, newFrame.clone());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
            }

        }

    }
    /**
     * This writes handCards in full, one header line and then a fixed set of lines per card. Every
     * element must be non-null, or the loop stops partway into the catch.
     */
    public boolean saveHandToFile(){
        File file;

        // ownMap overrides secondMap here. isCreature, checked next, overrides both and redirects
        // the write to the TEMP file.
        if (!ownMap) {
            if(!secondMap)file = new File(context.getFilesDir(), "data_"+ characterName +"_hand_storage.txt");
            else file = new File(context.getFilesDir(), "data_SECOND_hand_storage.txt");
        }
        else {
            file = new File(context.getFilesDir(), "data_OWN_hand_storage.txt");
        }
        if(isCreature){
            file = new File(context.getFilesDir(), "data_TEMP_hand_storage.txt");
        }
        if(file.exists())file.delete();
        BufferedWriter br = null;
        try {
            br = new BufferedWriter(new FileWriter(file));
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("ERROR writing", "ERROR writing");
        }
        //version!
        try {
            // The header 12 is what the loader compares against to choose its current-format
            // branch.
            br.write("" + 12);
            br.newLine();
            for(int i = 0; i< handCards.length; i++){

                br.write("" + handCards[i].level);
                br.newLine();
                br.write("" +handCards[i].name);
                br.newLine();
                br.write("" +handCards[i].subtitle);
                br.newLine();
                br.write("" +handCards[i].effect);
                br.newLine();
                String type = ""+handCards[i].category;
                // The ",level" suffix is written only for awakenLevel above 0, so other cards get
                // a bare category line.
                if(handCards[i].awakenLevel>0){
                    type = type + ","+handCards[i].awakenLevel;
                }
                br.write(type);
                br.newLine();
                String image = ""+handCards[i].image;
                // A rank is appended only when it is 0 or more; negative ranks leave the image
                // text alone.
                if(handCards[i].rank>=0){
                    image = image + ","+handCards[i].rank;

                }

                br.write(image);


                br.newLine();
                br.write("" + handCards[i].baseValue2);
                br.newLine();
                br.write("" +handCards[i].element);
                br.newLine();
                String showStars = "" + handCards[i].showStars;
                // The orb level is appended only when positive, giving for example "true,2"
                // instead of "true".
                if (handCards[i].orbLevel > 0) showStars = showStars + "," + handCards[i].orbLevel;
                br.write(showStars);
                br.newLine();
                br.write("" + handCards[i].cardLevel);
                br.newLine();
                br.write("" + handCards[i].heroBonus);
                br.newLine();
                br.write("" + handCards[i].legendaryBonus);
                br.newLine();

            }

            // close also flushes the buffer. If the writer could not be opened, br is null, the
            // first write throws into the catch below, and the file stays deleted.
            br.close();
        }catch(Exception e){
            System.err.println("Error: " + e.getMessage());
        }
        // This is true on every path; write errors only reach stderr.
        return true;
    }

    /**
     * This follows saveHandToFile field for field, writing handCards2 to the "_hand_storage2"
     * files.
     */
    public boolean saveHandToFile2(){
        File file;

        if (!ownMap) {
            if(!secondMap)file = new File(context.getFilesDir(), "data_"+ characterName +"_hand_storage2.txt");
            else file = new File(context.getFilesDir(), "data_SECOND_hand_storage2.txt");
        }
        else {
            file = new File(context.getFilesDir(), "data_OWN_hand_storage2.txt");
        }
        if(isCreature){
            file = new File(context.getFilesDir(), "data_TEMP_hand_storage2.txt");
        }
        if(file.exists())file.delete();
        BufferedWriter br = null;
        try {
            br = new BufferedWriter(new FileWriter(file));
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("ERROR writing", "ERROR writing");
        }
        //version!
        try {
            br.write("" + 12);
            br.newLine();
            for(int i = 0; i< handCards2.length; i++){

                br.write("" + handCards2[i].level);
                br.newLine();
                br.write("" +handCards2[i].name);
                br.newLine();
                br.write("" +handCards2[i].subtitle);
                br.newLine();
                br.write("" +handCards2[i].effect);
                br.newLine();
                String type = ""+handCards2[i].category;
                if(handCards2[i].awakenLevel>0){
                    type = type + ","+handCards2[i].awakenLevel;
                }
                br.write(type);
                br.newLine();
                String image = ""+handCards2[i].image;
                if(handCards2[i].rank>=0){
                    image = image + ","+handCards2[i].rank;
                }
                br.write(image);

                br.newLine();
                br.write("" + handCards2[i].baseValue2);
                br.newLine();
                br.write("" +handCards2[i].element);
                br.newLine();
                String showStars = "" + handCards2[i].showStars;
                if (handCards2[i].orbLevel > 0) showStars = showStars + "," + handCards2[i].orbLevel;
                br.write(showStars);
                br.newLine();
                br.write("" + handCards2[i].cardLevel);
                br.newLine();
                br.write("" + handCards2[i].heroBonus);
                br.newLine();
                br.write("" + handCards2[i].legendaryBonus);
                br.newLine();

            }

            br.close();
        }catch(Exception e){
            System.err.println("Error: " + e.getMessage());
        }
        return true;
    }
}
