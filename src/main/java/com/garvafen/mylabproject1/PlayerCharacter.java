package com.garvafen.mylabproject1;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * One character's stats, hand, map and quest string, with methods to save them to app-private
 * files and to draw their level bars, skin and card dialog.
 */
public class CharacterData
{
    String characterKey;

    ImageView backgroundImage;

    public int cardCount;

    Bitmap iconBitmap, bitmap, fullBitmap;
    public String rawLabel;
    public String characterName;
    boolean ownMap = false;

    boolean secondMap = false;
    String[] iconNames2;

    /**
     * Character data fields.
     */
    public int armorClass, attackValue, bonusB, energy, armor, agilityStat, experience, skillPoints, agility, doorCount,
            abilityCount, armor2, baseCount, alignment2, statPoints, counterH;
    boolean isCreature;

    int gemSlot;

    public String className;
    public String[] choiceLabels;
    public String questState;

    Context context;

    int[] armorFrameIds;

    int[] levelThresholds;

    public int slotCount = 5;
    public int level2;

    CardRenderer[] cards;
    Rune[] runes;

    String[] descriptionsOwn;

    SharedPreferences preferences;

    public int[][] map;


    /**
     * Advances the quest digit at the given position when the required stage has been reached.
     */
    public boolean advanceQuest(int position, int maxValue) {
        int questValue = digitAt(position);
        // characterKey is used as scratch and equals questState after either branch.
        characterKey = questState;
        boolean readyForNextStage = true;
        // Example: maxValue 3 gives 6. A digit of 6 to 9 is rewritten to 7 and true is returned; a
        // digit of 0 to 5 leaves questState unchanged and returns false.
        int processedMaxValue = (maxValue-1)*3;
        if (processedMaxValue <= questValue) {
            characterKey = characterKey.substring(0, position) + "" + (processedMaxValue+1) + characterKey.substring(position + 1);
            questState = characterKey;
            Log.d("blah", "Quest is ready:" + questState);
        }
        else
        {
            Log.d("blah", "Did not ready quest.");
            readyForNextStage = false;
        }
        return readyForNextStage;
    }

    public int digitAt(int position)
    {
        // position must lie inside questState; a non-digit character yields a value outside 0..9.
        int val = questState.charAt(position) - '0';
        return val;
    }
    public boolean saveAll(Context context)
    {
        // saveData runs before saveHand; this always returns true.
        saveData(context);
        saveHand(context);
        return true;
    }

    /**
     * Only one branch applies, and the pieces meet at the breakpoints. Agility 20 gives 3.0, 40
     * gives 5.0, 60 gives 6.0; negative agility falls in the first branch, so -10 gives 0.
     */
    float getMultiplier()
    {
        float multiplier1 = 0;
        if(agility<=20)
        {
            multiplier1 = (float)1+(float)((double)agility*0.1);
        }
        float multiplier2 = 0;
        if(agility>20&&agility<=40)
        {
            multiplier2 = (float)3+(float)((double)(agility-20)*0.1);
        }

        float multiplier3 = 0;
        if(agility>40)
        {
            multiplier3 = (float)5+(float)((double)(agility-40)*0.05);
        }
        return multiplier1+multiplier2+multiplier3;
    }

    /**
     * Only one branch applies. doorCount 20 gives 10, 40 gives 20, 50 gives 24. Math.round rounds
     * halves up, so doorCount 1 gives 1.
     */
    int getHeroBonus()
    {
        int bonus1 = 0;
        if(doorCount<=20)
        {
            bonus1 = (int)Math.round((double)doorCount*(double)0.5);
        }
        int bonus2 = 0;
        if(doorCount>20&&doorCount<=40)
        {
            bonus2 = (int)Math.round((double)((doorCount-20))*(double)0.5)
                    + 10;
        }
        int bonus3 = 0;
        if(doorCount>40)
        {
            bonus3 = (int)Math.round((double)((doorCount-40))*(double)0.4)
                    + 20;
        }
        return bonus1 + bonus2 + bonus3;
    }

    /**
     * Only one branch applies. skillPoints 0 gives 10, 20 gives 30, 40 gives 40, 45 gives 42.
     */
    int getSkillBonus()
    {
        int bonus1 = 0;
        if(skillPoints<=20)
        {
            bonus1 = 10 +skillPoints;
        }
        int bonus2 = 0;
        if(skillPoints>20&&skillPoints<=40)
        {   bonus2 = 30 + (int)Math.round((double)((skillPoints-20))*(double)0.5);

        }
        int bonus3 = 0;
        if(skillPoints>40)
        {
            bonus3 = 40 + (int)Math.round((double)((skillPoints-40))*(double)0.4);

        }
        return bonus1 + bonus2 + bonus3;
    }

    public boolean saveHand(Context context)
    {
        // hand data
        File file = null;
        // File choice: isCreature overrides everything, then ownMap, then secondMap. Otherwise the
        // name is "data_<characterName>_hand_saved.txt".
        if (!ownMap) {
            if (!secondMap) {
                file = new File(context.getFilesDir(), "data_" + characterName + "_hand_saved.txt");
            } else
                file = new File(context.getFilesDir(), "data_SECOND_hand_saved.txt");
        } else {
            file = new File(context.getFilesDir(), "data_OWN_hand_saved.txt");
        }

        if (isCreature) {
            file = new File(context.getFilesDir(), "data_TEMP_hand_saved.txt");
        }

        // The old file is removed before the new one is opened, so if opening then fails no hand
        // file remains.
        if (file.exists()) {
            file.delete();
        }


        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(file));
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("ERROR writing", "ERROR writing");
        }
        try {
            // Each card record below is exactly twelve lines in a fixed order. The optional
            // ",extra" parts share a line with their main value, so a reader must split that line
            // on the comma rather than expect extra lines.
            bw.write("12");
            bw.newLine();
            String r, t, u, z, s, m;
            for (int i = 0; i < cards.length; i++) {
                bw.write(cards[i].category + "");
                bw.newLine();
                bw.write(cards[i].name + "");
                bw.newLine();
                bw.write(cards[i].subtitle + "");
                bw.newLine();
                bw.write(cards[i].effect + "");
                bw.newLine();
                boolean extraValue = false;
                // useExtra is appended only when above zero, but discardExtra (below) is appended
                // when zero or more. A discardExtra of 0 is therefore written, while a useExtra of
                // 0 is not.
                if (cards[i].useExtra > 0) {
                    extraValue = true;
                }
                m = "" + cards[i].useCount;
                if (extraValue) {
                    m += "," + cards[i].useExtra;
                }
                bw.write(m);
                bw.newLine();
                t = "" + cards[i].discardCount;
                if (cards[i].discardExtra >= 0) {
                    t += "," + cards[i].discardExtra;
                }
                bw.write(t);
                bw.newLine();
                u = cards[i].baseValue2 + "";
                bw.write(u);
                bw.newLine();
                bw.write(cards[i].rarity + "");
                bw.newLine();
                s = "" + cards[i].orbValue;
                if (cards[i].orbLevel > 0) {
                    s += "," + cards[i].orbLevel;
                }
                bw.write(s);
                bw.newLine();
                bw.write(cards[i].cardLevel + "");
                bw.newLine();
                z = cards[i].bonusValue + "";
                bw.write(z);
                bw.newLine();
                r = cards[i].state + "";
                bw.write(r);
                bw.newLine();
            }
            bw.close();
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
        }
        return true;
    }

    public boolean saveMap(Context context) {
        // map data
        File file = null;
        // Same file precedence as saveHand, except that isCreature is not checked here.
        if (!ownMap) {
            if (!secondMap) {
                file = new File(context.getFilesDir(), "data_" + characterName + "_map_saved.txt");
            } else
                file = new File(context.getFilesDir(), "data_SECOND_map_saved.txt");
        } else {
            file = new File(context.getFilesDir(), "data_OWN_map_saved.txt");
        }

        if (file.exists()) {
            file.delete();
        }


        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(file));
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("ERROR writing", "ERROR writing " + characterName);
        }
        try {
            bw.write(armor + "");
            bw.newLine();
            bw.write(cardCount + "");
            bw.newLine();
            for (int i = 0; i < map.length; i++) {
                // Width comes from row 0, so every row is written with that many cells.
                for (int j = 0; j < map[0].length; j++) {
                    // Cells are written with no separator, so each line is the cells' decimal text
                    // run together; row {1,0,2} becomes "102".
                    bw.write(map[i][j] + "");
                }
                bw.newLine();
            }
            bw.close();
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
        }
        return true;
    }
    /**
     * Builds the icon, sprite and full-size bitmaps for the given player skin, tinted by the gem slot.
     */
    public void buildPlayerSkin(int value)
    {

        // The resource name is built from value; value 3 looks up "player_skin3".
        Bitmap src = BitmapFactory.decodeResource(context.getResources(), getImageResourceId(context,"player_skin"+value));

        // Columns from x=120 to the right edge become the icon. src must be wider than 120 px or
        // createBitmap throws.
        Bitmap whole = Bitmap.createBitmap(src, 120, 0, src.getWidth()-120, src.getHeight());
        Bitmap dest = Bitmap.createScaledBitmap(whole,30, 32, true);

        Bitmap canvasBgd = Bitmap.createBitmap(60, 45, Bitmap.Config.ARGB_8888);
        Canvas canvasBackgroundArmoredHuge = new Canvas(canvasBgd);
        Paint paint = new Paint();

        computeSpriteOffset();
        // The filter is set before every draw below, so the icon, sprite and full bitmap share the
        // gemSlot tint.
        paint.setColorFilter(HueMatrix.createHueFilter(gemSlot));

        canvasBackgroundArmoredHuge.drawBitmap(dest,12,0,paint);

        Bitmap body = Bitmap.createBitmap(src, 0, 0, 120, src.getHeight());
        Bitmap fullBitmap2 = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        // 200×120 sprite with the left 120 columns drawn at x=38; any source taller than 120 px is
        // cut off.
        new Canvas(fullBitmap2).drawBitmap(body,38,0,paint);

        Bitmap trueFullBitmap = Bitmap.createBitmap(195, 396, Bitmap.Config.ARGB_8888);
        Bitmap dest2 = Bitmap.createScaledBitmap(body,40, 60, true);
        // The body is scaled to 40×60 and placed at (106,40) in a 195×396 frame.
        new Canvas(trueFullBitmap).drawBitmap(dest2,106,40,paint);


        bitmap = fullBitmap2;
        this.fullBitmap = trueFullBitmap;
        iconBitmap = canvasBgd;
    }


    /**
     * Shows the evolved-card dialog for the given hand index: binds the previous level
     * to the upper card, renames the card for its new level, loads the ally stats for
     * milestone levels and binds the evolved card to the lower card.
     */
    public void showCardDialog(int index, final SoundPool soundPool)
    {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_player_cards_evolved);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView testing = (TextView) dialog.findViewById(R.id.textInfo);
        ImageView card5 = (ImageView) dialog.findViewById(R.id.imageCard5);
        TextView cardTitle5 = (TextView) dialog.findViewById(R.id.textCard5Name);
        TextView cardUseCount5 = (TextView) dialog.findViewById(R.id.textCard5Use);
        TextView cardDiscardCount5 = (TextView) dialog.findViewById(R.id.textCard5Discard);
        ImageView image5 = (ImageView) dialog.findViewById(R.id.imageCard5Image);
        ImageView upper5 = (ImageView) dialog.findViewById(R.id.imageCard5Upper);
        ImageView upperAwakening5 = (ImageView) dialog.findViewById(R.id.imageCard5UpperAwakening);
        ImageView magic5 = (ImageView) dialog.findViewById(R.id.magic5);
        ImageView playerOrb5 = (ImageView) dialog.findViewById(R.id.playerOrb5);
        TextView cardValueText5 = (TextView) dialog.findViewById(R.id.playerCardValueText5);
        ImageView discarded5 = (ImageView) dialog.findViewById(R.id.imageCard5_discarded);
        ImageView legend5 = (ImageView) dialog.findViewById(R.id.playerLegend5);

        ImageView card7 = (ImageView) dialog.findViewById(R.id.imageCard7);
        TextView cardTitle7 = (TextView) dialog.findViewById(R.id.textCard7Name);
        TextView cardUseCount7 = (TextView) dialog.findViewById(R.id.textCard7Use);
        TextView cardDiscardCount7 = (TextView) dialog.findViewById(R.id.textCard7Discard);
        ImageView image7 = (ImageView) dialog.findViewById(R.id.imageCard7Image);
        ImageView upper7 = (ImageView) dialog.findViewById(R.id.imageCard7Upper);
        ImageView upperAwakening7 = (ImageView) dialog.findViewById(R.id.imageCard7UpperAwakening);
        ImageView magic7 = (ImageView) dialog.findViewById(R.id.magic7);
        ImageView playerOrb7 = (ImageView) dialog.findViewById(R.id.playerOrb7);
        TextView cardValueText7 = (TextView) dialog.findViewById(R.id.playerCardValueText7);
        ImageView discarded7 = (ImageView) dialog.findViewById(R.id.imageCard7_discarded);
        ImageView legend7 = (ImageView) dialog.findViewById(R.id.playerLegend7);

        // SoundPool.load is asynchronous; playing an ID that has not finished loading produces no
        // sound.
        final int soundId = soundPool.load(context, R.raw.button15, 1);
        ImageView imageAdvisor = (ImageView) dialog.findViewById(R.id.imageAdvisor);


        final ImageView imageOK = (ImageView) dialog.findViewById(R.id.imageOK);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");

        CardRenderer cardItem7 = cards[index].clone();


        imageAdvisor.setVisibility(View.VISIBLE);
        backgroundImage = (ImageView) dialog.findViewById(R.id.imageBgd);

        // The upper card is shown one level below the current cardLevel.
        cardItem7.cardLevel--;


        cardItem7.bindCard(context, cardTitle5, cardUseCount5, cardDiscardCount5, image5, upper5, card5, magic5, playerOrb5, cardValueText5, 0, legend5, runes, upperAwakening5);
        testing.setTypeface(tf);

        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // The check keeps the suffix from being appended twice if the dialog is shown again.
        if (!cards[index].imageName.contains("_evolved"))
            cards[index].imageName += "_evolved";
        Log.d("blah", cards[index].imageName);
        int pos = cards[index].name.indexOf("Lvl");
        // Everything after "Lvl" is replaced by a space and cardLevel/10, so cardLevel 50 gives
        // "... Lvl 5". The name is expected to contain "Lvl".
        cards[index].name = cards[index].name.substring(0, pos + 3) + " " + (cards[index].cardLevel / 10);
        cards[index].title = cards[index].toTitleCase(cards[index].name);
        Log.d("blah", (cards[index].cardLevel / 10) + "   " + cards[index].cardLevel);

        // load the ally stats for milestone levels

        if (cards[index].cardLevel == 10 || cards[index].cardLevel == 50 || cards[index].cardLevel == 100 || cards[index].cardLevel == 150 || cards[index].cardLevel == 200 || cards[index].cardLevel == 250 || cards[index].cardLevel == 300 || cards[index].cardLevel == 350 || cards[index].cardLevel == 400 || cards[index].cardLevel == 500 || cards[index].cardLevel == 550 || cards[index].cardLevel == 600 || cards[index].cardLevel == 650 || cards[index].cardLevel == 700 || cards[index].cardLevel == 750 || cards[index].cardLevel == 800 || cards[index].cardLevel == 850 || cards[index].cardLevel == 900 || cards[index].cardLevel == 950 || cards[index].cardLevel == 1000) {
            // Ally files are named by cardLevel/10; level 10 keeps this default "allies_lvl1"
            // load.
            CardRenderer cards2[] = loadCardData(context, "allies_lvl1");
            if (cards[index].cardLevel == 50)
                cards2 = loadCardData(context, "allies_lvl5");
            if (cards[index].cardLevel == 100)
                cards2 = loadCardData(context, "allies_lvl10");
            if (cards[index].cardLevel == 150)
                cards2 = loadCardData(context, "allies_lvl15");
            if (cards[index].cardLevel == 200)
                cards2 = loadCardData(context, "allies_lvl20");
            if (cards[index].cardLevel == 250)
                cards2 = loadCardData(context, "allies_lvl25");
            if (cards[index].cardLevel == 300)
                cards2 = loadCardData(context, "allies_lvl30");
            if (cards[index].cardLevel == 350)
                cards2 = loadCardData(context, "allies_lvl35");
            if (cards[index].cardLevel == 400)
                cards2 = loadCardData(context, "allies_lvl40");
            if (cards[index].cardLevel == 500)
                cards2 = loadCardData(context, "allies_lvl50");
            if (cards[index].cardLevel == 550)
                cards2 = loadCardData(context, "allies_lvl55");
            if (cards[index].cardLevel == 600)
                cards2 = loadCardData(context, "allies_lvl60");
            if (cards[index].cardLevel == 650)
                cards2 = loadCardData(context, "allies_lvl65");
            if (cards[index].cardLevel == 700)
                cards2 = loadCardData(context, "allies_lvl70");
            if (cards[index].cardLevel == 750)
                cards2 = loadCardData(context, "allies_lvl75");
            if (cards[index].cardLevel == 800)
                cards2 = loadCardData(context, "allies_lvl80");
            if (cards[index].cardLevel == 850)
                cards2 = loadCardData(context, "allies_lvl85");
            if (cards[index].cardLevel == 900)
                cards2 = loadCardData(context, "allies_lvl90");
            if (cards[index].cardLevel == 950)
                cards2 = loadCardData(context, "allies_lvl95");
            if (cards[index].cardLevel == 1000)
                cards2 = loadCardData(context, "allies_lvl100");
            for (int i = 0; i < cards2.length; i++) {
                // Case-insensitive prefix match against the renamed card. Every matching entry is
                // applied in turn, so the last match wins.
                if (cards[index].name.toUpperCase().startsWith(cards2[i].name.toUpperCase()))
                {
                    cards[index].subtitle = cards2[i].subtitle;
                    cards[index].effect = cards2[i].effect;
                    cards[index].baseValue2 = cards2[i].baseValue2;
                    // computeDisplayValues runs only for cards whose orbLevel is above zero.
                    if (cards[index].orbLevel > 0)
                        cards[index].

                                computeDisplayValues();
                    Log.d("blah", "found it!");
                }
            }
        }

        cards[index].bindCard(context, cardTitle7, cardUseCount7, cardDiscardCount7, image7, upper7, card7, magic7, playerOrb7, cardValueText7, 0, legend7, runes, upperAwakening7);


        imageOK.setOnClickListener(new View.OnClickListener()

        {
            public void onClick(View v) {
                backgroundImage.setImageResource(R.drawable.dialog_window_black_xl_1_pressed);
                // Sound plays unless the "sound" preference has been set to false.
                if (preferences.getBoolean("sound", true))
                    soundPool.play(soundId, 0.2f, 0.2f, 0, 0, 1.5f);
                Handler handler = new Handler();
                // Dismissal waits 300 ms so the pressed background stays visible.
                handler.postDelayed(new Runnable()

                {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 300);

            }
        });

        dialog.show();
    }

    /**
     * Selects the character portrait drawable based on the class name substring.
     */
    public void setCharacterImage(ImageView character18)
    {
        // Checks run in order, and a later match overrides an earlier one. A className containing
        // none of these leaves the image unchanged.
        if (className.contains("Ranger"))
            character18.setImageResource(R.drawable.characters_standard_complete_story_ranger);
        if (className.contains("Priest"))
            character18.setImageResource(R.drawable.characters_standard_complete_story_priest);
        if (className.contains("Fighter"))
            character18.setImageResource(R.drawable.characters_standard_complete_story_fighter);
        if (className.contains("Thief"))
            character18.setImageResource(R.drawable.characters_standard_complete_story_thief);
        if (className.contains("Mage"))
            character18.setImageResource(R.drawable.characters_standard_complete_story_mage);
        if (className.contains("Necromancer"))
            character18.setImageResource(R.drawable.characters_standard_complete_story_necromancer);
        if (className.contains("Knight"))
            character18.setImageResource(R.drawable.characters_standard_complete_story_knight);
    }

    public void setExpBar(ImageView levelBar)
    {
        // bar indexes levelThresholds below, so it must stay under the array's length.
        int bar = getLevelFor(-1);
        int i =0;
        // i is progress through the current level in tenths, floored by integer division. With
        // thresholds {100,300} and experience 200, bar is 1 and (200-100)*10/200 = 5, giving
        // level_bar5.
        if(bar==0)
            i = (experience)*10/(levelThresholds[bar] - 0);
        if(bar > 0)
            i = (experience - levelThresholds[bar-1])*10/(levelThresholds[bar] - levelThresholds[bar-1]);
        levelBar.setImageResource(R.drawable.level_bar0);
        if(i>0)
            levelBar.setImageResource(R.drawable.level_bar1);
        if(i>1)
            levelBar.setImageResource(R.drawable.level_bar2);
        if(i>2)
            levelBar.setImageResource(R.drawable.level_bar3);
        if(i>3)
            levelBar.setImageResource(R.drawable.level_bar4);
        if(i>4)
            levelBar.setImageResource(R.drawable.level_bar5);
        if(i>5)
            levelBar.setImageResource(R.drawable.level_bar6);
        if(i>6)
            levelBar.setImageResource(R.drawable.level_bar7);
        if(i>7)
            levelBar.setImageResource(R.drawable.level_bar8);
        if(i>8)
            levelBar.setImageResource(R.drawable.level_bar9);
        if(i>9)
            levelBar.setImageResource(R.drawable.level_bar10);
    }
    public void setLevelBar(ImageView levelBar)
    {
        int i =0;
        // Same tenths scale as setExpBar, but driven by level2 and counterH; level2 must index
        // levelThresholds.
        if(level2==0)
            i = (counterH - 0)*10/(levelThresholds[level2] - 0);
        if(level2 > 0)
            i = (counterH - levelThresholds[level2-1])*10/(levelThresholds[level2] - levelThresholds[level2-1]);
        levelBar.setImageResource(R.drawable.level_bar0);
        if(i>0)
            levelBar.setImageResource(R.drawable.level_bar1);
        if(i>1)
            levelBar.setImageResource(R.drawable.level_bar2);
        if(i>2)
            levelBar.setImageResource(R.drawable.level_bar3);
        if(i>3)
            levelBar.setImageResource(R.drawable.level_bar4);
        if(i>4)
            levelBar.setImageResource(R.drawable.level_bar5);
        if(i>5)
            levelBar.setImageResource(R.drawable.level_bar6);
        if(i>6)
            levelBar.setImageResource(R.drawable.level_bar7);
        if(i>7)
            levelBar.setImageResource(R.drawable.level_bar8);
        if(i>8)
            levelBar.setImageResource(R.drawable.level_bar9);
        if(i>9)
            levelBar.setImageResource(R.drawable.level_bar10);
    }
    /**
     * Returns the level reached for the given value, or for the current experience when input is -1.
     */
    public int getLevelFor(int input)
    {
        // With ascending levelThresholds, the result is the number of thresholds the value
        // strictly exceeds. For {100,300,600}: 100→0, 101→1, 600→2, 601→3. Input -1 is reserved
        // for the current experience, so -1 itself cannot be queried.
        int index = -1;
        if(input == -1)
        {
            for(int i =0;i<levelThresholds.length; i++)
            {
                if(experience <= levelThresholds[i]) continue;
                index = i+1;

            }
            if(index==-1)
                index=0;
        }
        else {
            for (int i = 0; i < levelThresholds.length; i++) {
                if (input <= levelThresholds[i]) continue;
                index = i + 1;

            }
            if (index == -1)
                index = 0;
        }
        return index;
    }
    /*
    next lower die size
     */
    public String nextDie(String die)
    {
            String newDie = die;
            // Later checks override earlier ones, and only the die token is returned. "2d8" gives
            // "d6", "d4" stays "d4", and text with no known die comes back unchanged.
            if(die.contains("d4"))
                newDie = "d4";
            if(die.contains("d6"))
                newDie = "d4";
            if(die.contains("d8"))
                newDie = "d6";
            if(die.contains("d10"))
                newDie = "d8";
            if(die.contains("d12"))
                newDie = "d10";
            if(die.contains("d20"))
                newDie = "d12";
        return newDie;
    }
    public int getItemValue(String string2)
    {
        // Returns 0 when choiceLabels is null or no entry contains string2. With several matches,
        // the last one counts.
        int count = 0;
        if(choiceLabels != null) {
            for (int i = 0; i < choiceLabels.length; i++) {
                if(choiceLabels[i] == null) continue;
                 if (choiceLabels[i].contains(string2))
                {
                    count = parseDigits(choiceLabels[i]);

                }
            }
        }
        return count;
    }
    public Boolean hasItem(String string2)
    {
        // True if any non-null label contains string2 as a substring.
        Boolean count = false;
        if(choiceLabels != null) {
            for (int i = 0; i < choiceLabels.length; i++) {
                if (choiceLabels[i] != null && choiceLabels[i].contains(string2))
                {
                    count = true;
                }
            }
        }
        return count;
    }

}
