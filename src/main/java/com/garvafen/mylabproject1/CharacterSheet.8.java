package com.garvafen.mylabproject1;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.Arrays;

public class CharacterData {
    public String characterName;
    String characterKey;
    public int agilityStat, armorClass;
    public int energy, armor;
    Context context;
    public int armor2, cardCount, cardCount3;
    public String questState;


    CardRenderer[] cards;
    Rune[] runes;
    public int runeCount, attackBonus;

    public void updateCardImages(ImageView[] slots, String color) {
        int redCards[] = {0,0,0,0}; //1=fire 2=earth 3=death 4=ice
        for (int i3=0 ; i3 < cards.length; i3++)
        if (cards[i3].count>0)
        {
            if (cards[i3].name.contains("fire")) {redCards[0]++;}
            if (cards[i3].name.contains("earth")) {redCards[1]++;}
            if (cards[i3].name.contains("death")) {redCards[2]++;}
            if (cards[i3].name.contains("ice")) {redCards[3]++;}
        }
        // After sorting, the last entry is the highest count of any single element. A name
        // containing several element words counts toward each of them.
        Arrays.sort(redCards);
        int mostCards=redCards[redCards.length-1];

        for (int i2 = 0; i2 < cards.length; i2++) {
            if ((cards[i2].heroSlot == 5 && cards[i2].count >= 1)&&(cards[i2].equipped==1||cards[i2].held==1)) {
                // Half the largest element count, rounded up: 1 or 2 give 1, and 3 or 4 give 2.
                // Only the values 1 and 2 have hero images.
                int hvl = (int) Math.ceil(mostCards*0.50);
                // Only the first four cards draw, into slots 1 to 4, so slots needs at least five
                // entries. If no image matches, the slot is still made visible with its previous
                // image.
                if(i2<=3) {
                    if (color.contains("earth")) {if (hvl==1){slots[i2+1].setImageResource(R.drawable.magic_earth_scaled_hero1);}if (hvl==2){slots[i2+1].setImageResource(R.drawable.magic_earth_scaled_hero2);}}
                    if (color.contains("death")) {if (hvl==1){slots[i2+1].setImageResource(R.drawable.magic_death_scaled_hero1);}if (hvl==2){slots[i2+1].setImageResource(R.drawable.magic_death_scaled_hero2);}}
                    if (color.contains("ice")) {if (hvl==1){slots[i2+1].setImageResource(R.drawable.magic_ice_scaled_hero1);}if (hvl==2){slots[i2+1].setImageResource(R.drawable.magic_ice_scaled_hero2);}}
                    // Fire is checked last, so it wins when color names more than one element.
                    if (color.contains("fire")) {if (hvl==1){slots[i2+1].setImageResource(R.drawable.magic_fire_scaled_hero1);}if (hvl==2){slots[i2+1].setImageResource(R.drawable.magic_fire_scaled_hero2);}}
                    slots[i2+1].setVisibility(View.VISIBLE);
                }
            }
            // This check runs after the hero check, so a card matching both shows the leg image.
            if ((cards[i2].legSlot == 5 && cards[i2].count >= 1)&&(cards[i2].equipped==1||cards[i2].held==1))
                if(i2<=3) {
                    if (color.contains("earth")) {if (mostCards==1){slots[i2+1].setImageResource(R.drawable.magic_earth_scaled_leg1);}if (mostCards==2){slots[i2+1].setImageResource(R.drawable.magic_earth_scaled_leg2);}if (mostCards==3){slots[i2+1].setImageResource(R.drawable.magic_earth_scaled_leg3);}if (mostCards==4){slots[i2+1].setImageResource(R.drawable.magic_earth_scaled_leg4);}}
                    if (color.contains("death")) {if (mostCards==1){slots[i2+1].setImageResource(R.drawable.magic_death_scaled_leg1);}if (mostCards==2){slots[i2+1].setImageResource(R.drawable.magic_death_scaled_leg2);}if (mostCards==3){slots[i2+1].setImageResource(R.drawable.magic_death_scaled_leg3);}if (mostCards==4){slots[i2+1].setImageResource(R.drawable.magic_death_scaled_leg4);}}
                    if (color.contains("ice")) {if (mostCards==1){slots[i2+1].setImageResource(R.drawable.magic_ice_scaled_leg1);}if (mostCards==2){slots[i2+1].setImageResource(R.drawable.magic_ice_scaled_leg2);}if (mostCards==3){slots[i2+1].setImageResource(R.drawable.magic_ice_scaled_leg3);}if (mostCards==4){slots[i2+1].setImageResource(R.drawable.magic_ice_scaled_leg4);}}
                    if (color.contains("fire")) {if (mostCards==1){slots[i2+1].setImageResource(R.drawable.magic_fire_scaled_leg1);}if (mostCards==2){slots[i2+1].setImageResource(R.drawable.magic_fire_scaled_leg2);}if (mostCards==3){slots[i2+1].setImageResource(R.drawable.magic_fire_scaled_leg3);}if (mostCards==4){slots[i2+1].setImageResource(R.drawable.magic_fire_scaled_leg4);}}
                    slots[i2+1].setVisibility(View.VISIBLE);
                }
        }

    }

    public int colCount;

    public void removeCard(CardRenderer[] cards, int w) {
        // The result is sized from the argument but filled from this.cards, so callers must pass
        // this.cards. w must be a valid index.
        CardRenderer[] result = Arrays.copyOf(cards, cards.length-1);
        int k = 0;
        // A negative tileIndex means the card holds no rune; otherwise that rune is released
        // before the card is dropped.
        if (this.cards[w].tileIndex>=0){
            this.runes[this.cards[w].tileIndex].inUse = 0;
        }
        for (int i = 0; i < this.cards.length; i++) {

            if (i == w) {
                continue;
            }

            result[k++] = this.cards[i];
        }
        this.cards = result;
        cardCount3=this.cards.length;
    }


    public void removeTile(Rune[] cards, int w) {
        Rune[] result = Arrays.copyOf(cards, cards.length-1);
        int k = 0;
        for (int i = 0; i < this.runes.length; i++) {

            if (i == w) {
                continue;
            }

            result[k++] = this.runes[i];
        }
        this.runes = result;
        runeCount = this.runes.length;
    }
    public void replaceTile(Rune[] cards, int w, Rune newCard) {
        // The length stays the same; only index w is swapped for newCard.
        Rune[] result = Arrays.copyOf(cards, cards.length);
        int k = 0;
        for (int i = 0; i < this.runes.length; i++) {

            if (i == w) {
                result[k++] = newCard;
            } else
                result[k++] = this.runes[i];
        }
        this.runes = result;
        runeCount = this.runes.length;
    }

    public int tierCount = 5, atk, atk2, arm;

    public boolean activateQuest(int index, int stage)
    {

        int num = digitAt(index);
        boolean hasWorked = true;
        characterKey = questState;
        // A quest's digit may only advance when it is at least (stage-1)*3; the digit then becomes
        // (stage-1)*3+2, so stage 1 writes 2 and needs at least 0, and stage 2 writes 5 and needs
        // at least 3.
        if ((stage-1)*3<=num) {
            // index must lie inside questState, or substring throws; the character at index is
            // replaced and the rest of the key keeps its order.
            String str1 = characterKey.substring(0, index);

            String str2 = characterKey.substring(index + 1);
            characterKey = str1 + "" + ((stage-1)*3+2) + "" + str2;
            questState = characterKey;
            Log.d("blah", "Activated quest:" + questState);
        }
        else {
            hasWorked = false;
            Log.d("blah", "Did not activate quest.");
        }
        return hasWorked;
    }

    boolean isCreature;

    boolean ownMap, secondMap;
    int[][] map;
    String lineBuffer;

    String[] descriptionsOwn, fontNames, iconNames;
    int selectedIndex2;
    Bitmap portrait;
    int[] slotValues, slotIndices;

    public boolean deleteSaveFiles(Context context) {
        File saveFile;

        saveFile = new File(context.getFilesDir(), "data_" + this.characterName + "_saved.txt");
        // secondMap is checked after ownMap, so it decides the file prefix when both are set. The
        // same order is used for each file below.
        if (ownMap) {saveFile = new File(context.getFilesDir(), "data_OWN" + "_saved.txt");}
        if (secondMap) {saveFile = new File(context.getFilesDir(), "data_SECOND" + "_saved.txt");}
        if (saveFile.exists()) saveFile.delete();

        saveFile = new File(context.getFilesDir(), "data_" + this.characterName + "_hand_saved.txt");
        if (ownMap) {saveFile = new File(context.getFilesDir(), "data_OWN" + "_hand_saved.txt");}
        if (secondMap) {saveFile = new File(context.getFilesDir(), "data_SECOND" + "_hand_saved.txt");}
        if (saveFile.exists()) saveFile.delete();

        if (saveFile.exists()) saveFile.delete();

        saveFile = new File(context.getFilesDir(), "data_" + this.characterName + "_map_saved.txt");
        if (ownMap) {saveFile = new File(context.getFilesDir(), "data_OWN" + "_map_saved.txt");}
        if (secondMap) {saveFile = new File(context.getFilesDir(), "data_SECOND" + "_map_saved.txt");}
        if (saveFile.exists()) saveFile.delete();
        // This uses the context field, not the parameter. The method returns true whether or not
        // any delete succeeded.
        deleteSavedMaps(this.context);
        return true;
    }

    public boolean existsGlobalMap(Context context, int mapid2) {
        Log.d("blah", "EXIST GLOBAL MAP " + mapid2 + "?");
        int mapid = mapid2;

        File saveFile = new File(context.getFilesDir(), "data_" + this.characterName + "_map_saved" + mapid + ".txt");
        if (ownMap) {saveFile = new File(context.getFilesDir(), "data_OWN" + "_map_saved" + mapid + ".txt");}
        if (secondMap) {saveFile = new File(context.getFilesDir(), "data_SECOND" + "_map_saved" + mapid + ".txt");}

        BufferedReader input=null;
        boolean loadedSuccess = false;
        try {
            // Presence is tested by opening the file. The reader is closed only when the open
            // succeeded.
            FileInputStream fis = new FileInputStream(saveFile);
            input= new BufferedReader(new InputStreamReader(fis));
            loadedSuccess =true;

        } catch (FileNotFoundException ex)   {

        }

        if (loadedSuccess) {
            try {
                input.close();
            } catch (Exception ex) {
                System.err.println("Error: " + ex.getMessage());
            }
        }
        Log.d("blah", "EXIST GLOBAL MAP " + mapid2 + "?" + loadedSuccess);
        return loadedSuccess;
    }

    public boolean loadGlobalMap(Context context, int maxRows, int maxCols, int mapid2) {
        Log.d("blah", "READING GLOBAL MAP "+mapid2);
        // The map, attackBonus and colCount are reset first, so missing trailing lines or a
        // missing file leave zeros.
        map=new int[maxRows][maxCols];
        attackBonus = 0;
        colCount = 0;

        int mapid;
        mapid = mapid2;

        File saveFile = new File(context.getFilesDir(), "data_" + this.characterName + "_map_saved" + mapid + ".txt");
        if (ownMap) {saveFile = new File(context.getFilesDir(), "data_OWN" + "_map_saved" + mapid + ".txt");}
        if (secondMap) {saveFile = new File(context.getFilesDir(), "data_SECOND" + "_map_saved" + mapid + ".txt");}

        // This will reference one line at a time
        BufferedReader input=null;
        boolean loadedSuccess = false;
        try {
            FileInputStream fis = new FileInputStream(saveFile);
            input= new BufferedReader(new InputStreamReader(fis));
            loadedSuccess =true;
        } catch (FileNotFoundException ex)   {

        }
        // File layout: armor, cardCount, maxRows map rows, then up to three optional lines. Any
        // exception stops reading, but the method still returns true because the open succeeded.
        if (loadedSuccess) {
            try {
                String saveLine = input.readLine();
                if (isNumeric(saveLine)) {
                    this.armor = Integer.parseInt(saveLine);
                }
                else {
                    // A line that isNumeric rejects is passed through decodeBase64 before parsing;
                    // either form is then clamped to -1..42.
                    this.armor = Integer.parseInt(decodeBase64(saveLine));
                }
                if (this.armor>42) {
                    this.armor=42;}
                if (this.armor<-1) {this.armor=-1;}

                saveLine = input.readLine();
                if (isNumeric(saveLine)) {
                    this.cardCount = Integer.parseInt(saveLine);
                }
                else {
                    this.cardCount = Integer.parseInt(decodeBase64(saveLine));
                }
                // cardCount is clamped to 0..88 whatever the file says.
                if (this.cardCount>88) {
                    this.cardCount=88;}
                if (this.cardCount<0) {this.cardCount=0;}

                String colParse;

                for (int i = 0; i < maxRows; i++) {
                    saveLine = input.readLine();
                    for (int j = 0; j < maxCols; j++) {

                        // Rows hold one digit per column. Columns past 49 repeat the digit at 49,
                        // so a row needs at least min(maxCols, 50) characters.
                        if (j<=49)
                        {
                            colParse = Character.toString(saveLine.charAt(j));
                            this.map[i][j] = Integer.parseInt(colParse);
                        }
                        else
                        {
                            colParse = Character.toString(saveLine.charAt(49));
                            this.map[i][j] = Integer.parseInt(colParse);
                        }


                    }
                }

                this.lineBuffer = input.readLine();
                if (this.lineBuffer!=null)
                {
                    // The parsed value is not kept. A non-numeric line throws here, which skips
                    // attackBonus and colCount and leaves both at 0.
                    Integer.parseInt(this.lineBuffer);}


                this.lineBuffer = input.readLine();
                if (this.lineBuffer!=null)
                {this.attackBonus = Integer.parseInt(this.lineBuffer);}


                this.lineBuffer = input.readLine();
                if (this.lineBuffer!=null)
                {this.colCount = Integer.parseInt(this.lineBuffer);}


                input.close();
            } catch
            (Exception ex) {
                System.err.println("Error: " + ex.getMessage());
            }
        }
        return loadedSuccess;
    }

    public boolean healCard(Context context2, int w, ImageView cardHPUpgradeView) {


        Animation cardToHeart1 = AnimationUtils.loadAnimation(context2, R.anim.card_to_heart1);
        Animation cardToHeart2 = AnimationUtils.loadAnimation(context2, R.anim.card_to_heart2);
        Animation cardToHeart3 = AnimationUtils.loadAnimation(context2, R.anim.card_to_heart3);
        Animation cardToHeart4 = AnimationUtils.loadAnimation(context2, R.anim.card_to_heart4);

        // Healing happens only for a "Heal" card while energy is below armor2. "ALL" fills energy
        // to armor2; otherwise the digits in the description are added, capped at armor2.
        if (this.cards[w].description.contains("Heal")&&(this.energy<this.armor2)) {
            if (this.cards[w].description.contains("ALL")) {
                this.energy = this.armor2;
            } else this.energy += parseDigits(this.cards[w].description);

            if (this.energy > this.armor2) {
                this.energy = this.armor2;
            }

            cardHPUpgradeView.setVisibility(View.VISIBLE);
            cardHPUpgradeView.bringToFront();
            // Each of the first four card positions has its own animation. Other positions heal
            // and show the view without animating.
            if(w==0){cardHPUpgradeView.startAnimation(cardToHeart1);}
            if(w==1){cardHPUpgradeView.startAnimation(cardToHeart2);}
            if(w==2){cardHPUpgradeView.startAnimation(cardToHeart3);}
            if(w==3){cardHPUpgradeView.startAnimation(cardToHeart4);}
            return true;
        } else {

            return false;

        }


    }

    public boolean loadGame(Context context, Boolean ownMap, Boolean secondMap) {
        // saveHand and saveAll run with both map flags false and isCreature true. The caller's
        // flags are applied only after that. A null Boolean throws on unboxing, after the saves.
        this.ownMap = this.secondMap = false;
        this.isCreature =true;
        saveHand(context);
        saveAll(context);

        this.isCreature = false;
        this.ownMap = ownMap;
        this.secondMap = secondMap;


        return true;
    }
}
