package com.garvafen.mylabproject1;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.Random;

public class CharacterData {
    public String extraBits;
    public String portraitName;
    public String ageLine;
    public String addressText;
    public String deityLine;
    public String alignmentLine;
    public String defenceDice;
    public String description3;
    public String raceName;
    public int agility2;
    int encumbrance;
    public int quiverCount;
    public int armor2;
    public int agilityStat;
    public int energy;
    public int bonusB;
    Rune[] runes;
    public int runeCount;
    public int attackStat;
    public int defenseValue;
    public int gold;
    int attackCount;
    int lootRoll;
    public String title;
    Bitmap portrait;
    public String gemLevels;
    Bitmap awakenedBitmap;
    String[] fontNames;
    String[] chaosSkillsA;
    int attackMultiplier;
    Bitmap cardBitmap2;
    Bitmap cardBitmap;
    int idleCount;
    int gemSlot;
    public int actionCount;
    public int slotCount = 5;
    int upgradeCount;

    String[] iconNames2;
    Bitmap iconBitmap;
    public int dungeonStartFloor;
    public int arrowCount;
    public int boltCount;
    Context context;

    int[] altFrameIds;
    int[] attackLeft;
    int[] extraFrameIds;


    /**
     * Builds a one-shot frame animation. Entry 0 gets firstFrameDurationMs, the last index gets
     * lastFrameDurationMs and the rest get frameDurationMs. Zero ids are skipped, so a zero in the
     * last slot means no frame gets the last duration. drawableSprites must hold at least one
     * entry.
     */
    public AnimationDrawable buildFrameAnimation(int[] drawableSprites, int frameDurationMs, int firstFrameDurationMs, int lastFrameDurationMs, boolean isWalking) {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        // Fixed size of 20, so the tinted path takes at most 20 sprite ids.
        Drawable[] drawables = new Drawable[20];
        computeSpriteOffset();

        if (gemSlot != 0) {
            for (int i = 0; i < drawableSprites.length; i++) {
                if (drawableSprites[i] != 0) {
                    // mutate() gives this frame its own drawable state, so the colour filter does
                    // not tint other users of the same resource.
                    drawables[i] = b.d.b.a_2.a(context, drawableSprites[i]).mutate();
                    if (isWalking) {
                        // Walking frames are hue-shifted 50 further than the rest, for example
                        // gemSlot 10 gives a shift of 60.
                        drawables[i].setColorFilter(HueMatrix.createHueFilter(gemSlot + 50));
                    } else {
                        drawables[i].setColorFilter(HueMatrix.createHueFilter(gemSlot));

                    }
                    // A drawable holds one colour filter, so this multiply tint replaces the hue
                    // filter set just above for these two portraits.
                    if (portraitName.contains("male_human_wild")||portraitName.contains("female_human_nohair")) {
                        drawables[i].setColorFilter(0xFF997766, PorterDuff.Mode.MULTIPLY);
                    }

                }
            }
            if (drawableSprites[0] != 0)
                animationDrawable.addFrame(drawables[0], firstFrameDurationMs);
            for (int i = 1; i < drawableSprites.length; i++) {
                if (drawableSprites[i] != 0)
                    if (i == drawableSprites.length - 1) {
                        animationDrawable.addFrame(drawables[i], lastFrameDurationMs);
                    } else {
                        animationDrawable.addFrame(drawables[i], frameDurationMs);
                    }
            }

        } else {
            // With gemSlot 0 no tint is needed, so frames come straight from the context without
            // mutating.
            if (drawableSprites[0] != 0)
                animationDrawable.addFrame(context.getDrawable(drawableSprites[0]), firstFrameDurationMs);
            for (int i = 1; i < drawableSprites.length; i++) {
                if (drawableSprites[i] != 0)
                    if (i == drawableSprites.length - 1) {
                        animationDrawable.addFrame(context.getDrawable(drawableSprites[i]), lastFrameDurationMs);
                    } else {
                        animationDrawable.addFrame(context.getDrawable(drawableSprites[i]), frameDurationMs);
                    }
            }
        }
        // Plays once and stops on the last frame.
        animationDrawable.setOneShot(true);
        return animationDrawable;
    }

    /**
     * Composes onto a fixed 399x303 bitmap. The icon sheet and optional card overlay are rotated
     * by -spriteNumberTag and placed at (canvasWidth+165, canvasHeight+124). If drawing throws,
     * whatever was built so far, possibly null, is still wrapped and returned.
     */
    public Drawable drawWithOverlays(Drawable baseDrawable, int canvasWidth, int canvasHeight, int spriteNumberTag) {
        Bitmap rotatedOverlay = null;
        Bitmap rotatedSheet = rotateBitmapByDegrees(iconBitmap, -spriteNumberTag);
        if (cardBitmap!=null) {
            rotatedOverlay = rotateBitmapByDegrees(cardBitmap, -spriteNumberTag);
        }
        Bitmap combined = null;
        int finalWidth = 399;
        int finalHeight = 303;

        try {
            combined = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(combined);

            // 1. Draw base
            baseDrawable.setBounds(0, 0, finalWidth, finalHeight);
            baseDrawable.draw(canvas);

            // 2. Draw sprite
            canvas.drawBitmap(rotatedSheet, canvasWidth+165, canvasHeight +124, null);
            if (cardBitmap!=null) {
                // 3. Draw overlay
                canvas.drawBitmap(rotatedOverlay, canvasWidth+165, canvasHeight +124, null);
            }
        }catch (Exception w){


        }

        return new BitmapDrawable(context.getResources(), combined);
    }

    /**
     * Like drawWithOverlays but without the +165/+124 offset. coat 1 swaps the awakened sprite for
     * the portrait.
     */
    public Drawable drawWithShadow(Drawable baseDrawable, int canvasWidth, int canvasHeight, int spriteNumberTag, int coat) {
        Paint paint = new Paint();
        Bitmap rotatedSheet = rotateBitmapCanvas(awakenedBitmap, -spriteNumberTag);
        if (coat==1) {
            rotatedSheet = rotateBitmapCanvas(portrait, -spriteNumberTag);
        }

        Bitmap combined = null;
        int finalWidth = 399;
        int finalHeight = 303;

        try {
            combined = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(combined);

            // 1. Draw base
            baseDrawable.setBounds(0, 0, finalWidth, finalHeight);
            baseDrawable.draw(canvas);

            // 2. Draw sprite
            canvas.drawBitmap(rotatedSheet, canvasWidth, canvasHeight, paint);

        }catch (Exception e){


        }

        return new BitmapDrawable(context.getResources(), combined);
    }

    /**
     * The background comes from cardBitmap4 when given, otherwise from baseDrawable. cardBitmap4
     * is drawn again after the sprite and overlay, so it also frames them from above.
     */
    public Drawable drawLayeredSprite(Drawable baseDrawable, int canvasWidth, int canvasHeight, int spriteNumberTag, Bitmap cardBitmap2A, Drawable cardBitmap4) {
        Paint paint = new Paint();
        Bitmap rotatedOverlay = null;
        Bitmap rotatedSheet = rotateBitmapCanvas(cardBitmap2, -spriteNumberTag);
        if (cardBitmap2A!=null) {
            rotatedOverlay = rotateBitmapCanvas(cardBitmap2A, -spriteNumberTag);
        }
        // Orcs get 55 more hue shift than other races. The same paint tints both the sprite and
        // the overlay.
        if (raceName.toLowerCase().contains("orc")) {
            paint.setColorFilter(HueMatrix.createHueFilter(gemSlot+55));

        }else {
            paint.setColorFilter(HueMatrix.createHueFilter(gemSlot));
        }
        // Paint holds a single filter, so this multiply tint replaces the hue filter for these
        // portraits.
        if (portraitName.contains("male_human_wild")||portraitName.contains("female_human_nohair")) {
            paint.setColorFilter( new PorterDuffColorFilter(0xFF997766, PorterDuff.Mode.MULTIPLY));
        }
        Bitmap combined = null;
        int finalWidth = 399;
        int finalHeight = 303;

        try {
        combined = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combined);

        // 1. Draw base
        baseDrawable.setBounds(0, 0, finalWidth, finalHeight);
        if (cardBitmap4!=null) {
            cardBitmap4.setBounds(0, 0, finalWidth, finalHeight);
            cardBitmap4.draw(canvas);
        }else {
            baseDrawable.draw(canvas);
        }
        // 2. Draw sprite
        canvas.drawBitmap(rotatedSheet, canvasWidth, canvasHeight, paint);

            // 3. Draw overlay
            if (cardBitmap2A != null) {
                canvas.drawBitmap(rotatedOverlay, canvasWidth, canvasHeight, paint);
            }
            if (cardBitmap4!=null) {
                cardBitmap4.draw(canvas);
            }
        }catch (Exception w){


        }

        return new BitmapDrawable(context.getResources(), combined);
    }


    /**
     * Capitalises each whitespace-separated word, for example "sir ROBIN hood" gives "Sir Robin
     * Hood".
     */
    public String toTitleCase(String name){
        String[] split = name.trim().toLowerCase().split("\\s");
        String state = "";
        for (int i =0; i<split.length;i++){
            if (split[i].length()>1)
                state+= split[i].substring(0,1).toUpperCase()+split[i].substring(1)+" ";
            else state+= split[i].toUpperCase();
        }
        return state.trim();
    }

    /**
     * Raises the digit at index gem by exactly one, and '9' stays '9'. The checks run from '8'
     * down to '0' so a raised digit is not matched again. In ascending order a '0' would climb all
     * the way to '9'. gem must be below extraBits.length().
     */
    public void addGems(int gem){
        Log.d("blah","Before addGems:"+extraBits);
        if (extraBits.charAt(gem)=='8'){
            extraBits = extraBits.substring(0,gem)+'9'+extraBits.substring(gem+1);
        }
        if (extraBits.charAt(gem)=='7'){
            extraBits = extraBits.substring(0,gem)+'8'+extraBits.substring(gem+1);
        }
        if (extraBits.charAt(gem)=='6'){
            extraBits = extraBits.substring(0,gem)+'7'+extraBits.substring(gem+1);
        }
        if (extraBits.charAt(gem)=='5'){
            extraBits = extraBits.substring(0,gem)+'6'+extraBits.substring(gem+1);
        }
        if (extraBits.charAt(gem)=='4'){
            extraBits = extraBits.substring(0,gem)+'5'+extraBits.substring(gem+1);
        }
        if (extraBits.charAt(gem)=='3'){
            extraBits = extraBits.substring(0,gem)+'4'+extraBits.substring(gem+1);
        }
        if (extraBits.charAt(gem)=='2'){
            extraBits = extraBits.substring(0,gem)+'3'+extraBits.substring(gem+1);
        }
        if (extraBits.charAt(gem)=='1'){
            extraBits = extraBits.substring(0,gem)+'2'+extraBits.substring(gem+1);
        }
        if (extraBits.charAt(gem)=='0'){
            extraBits = extraBits.substring(0,gem)+'1'+extraBits.substring(gem+1);
        }
        Log.d("blah","After addGems:"+extraBits);

        // Every gem change is persisted at once.
        saveAll(context);

    }

    /**
     * Spins for a gem reroll. The reward is decided and saved before the dialog appears, and the
     * dice animation only presents it.
     */
    public void showGemRollDialog(final int level, final int slot, final TextView gemLabel) {
        final Dialog diag;
        diag = new Dialog(context);
        diag.requestWindowFeature(Window.FEATURE_NO_TITLE);
        diag.setContentView(R.layout.dialog_window_legendary_bonus);

        diag.setCanceledOnTouchOutside(false);
        ColorDrawable cd = new ColorDrawable(0x000000);
        diag.getWindow().setBackgroundDrawable(cd);
        // Not cancelable, so only the GO button closes the dialog.
        diag.setCancelable(false);
        ImageView imgr = (ImageView) diag.findViewById(R.id.imageBgd2);
        ImageView imgr2 = (ImageView) diag.findViewById(R.id.imageBgd);
        imgr2.setImageResource(R.drawable.wheel_of_faith_gem_hero);
        // Levels up to 2 keep the hero wheel image.
        if (level==3)imgr2.setImageResource(R.drawable.wheel_of_faith_gem_legendary);
        if (level==4)imgr2.setImageResource(R.drawable.wheel_of_faith_gem_legendary2);
        if (level==5)imgr2.setImageResource(R.drawable.wheel_of_faith_gem_legendary3);
        if (level==6)imgr2.setImageResource(R.drawable.wheel_of_faith_gem_legendary4);
        if (level==7)imgr2.setImageResource(R.drawable.wheel_of_faith_gem_legendary5);
        if (level==8)imgr2.setImageResource(R.drawable.wheel_of_faith_gem_legendary5);
        if (level>8)imgr2.setImageResource(R.drawable.wheel_of_faith_gem_legendary6);
        TextView info = (TextView) diag.findViewById(R.id.textInfo);
        final Animation blinking= AnimationUtils.loadAnimation(context,R.anim.throw_dices_wheel);

        Typeface magim = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
        info.setTypeface(magim);


        info.setText("Time to roll for gold or gem upgrade!");
        attackCount=0;



        ImageView go = (ImageView) diag.findViewById(R.id.imageGO);
        ImageView wheel = (ImageView) diag.findViewById(R.id.imageActiveNumber);
        ImageView diceRoll = (ImageView) diag.findViewById(R.id.imageDice);

        Random ran = new Random();
        attackMultiplier =1;
        int resultRuneIcon = ran.nextInt(20);
        idleCount=0;

        // The gem is taken out of its slot first. Only the branches below that write gemLevels put
        // it back at the same level. Any other outcome pays gold.
        removeGem(slot);
        // nextInt(20) gives 0..19, so res3 is the roll shifted by 10, wrapped into 0..19. For
        // example, roll 3 gives 13 and roll 10 gives 0.
        int res3 = (resultRuneIcon+30)%20;
        // Low results pay res3*100 gold, for example res3 7 gives 700. res3 0 also lands here with
        // 0 gold before its own branch below.
        if (res3 <= 10) {
            gold += (res3 *100);
            idleCount=res3*100;
        }

        // From 16 to 19, each result keeps gems up to a rising level cap (3, 4, 5, 6) and pays
        // gold above it. For 11..15, level 2 keeps the gem and level 3+ is paid.
        if (res3 <= 15 && res3 > 10) {
            if (level>=3) {
                gold += (res3 * 100);
                idleCount=res3*100;
            }
            if (level==2) {
                // level is written as its decimal text, so a single-digit level keeps one
                // character per slot.
                gemLevels = gemLevels.substring(0, slot) + level + gemLevels.substring(slot + 1);
            }
        }
        if (res3 == 16) {
            if (level<=3) {
                gemLevels = gemLevels.substring(0, slot) + level + gemLevels.substring(slot + 1);
            }
        }
        if (res3 == 16) {
            if (level>3) {
                gold += (res3 * 100);
                idleCount=res3*100;
            }
        }
        if (res3 == 17) {
            if (level<=4) {
                gemLevels = gemLevels.substring(0, slot) + level + gemLevels.substring(slot + 1);
            }
        }
        if (res3 == 17) {
            if (level>4) {
                gold += (res3 * 100);
                idleCount=res3*100;
            }
        }
        if (res3 == 18) {
            if (level<=5) {
                gemLevels = gemLevels.substring(0, slot) + level + gemLevels.substring(slot + 1);
            }
        }
        if (res3 == 18) {
            if (level>5) {
                gold += (res3 * 100);
                idleCount=res3*100;
            }
        }
        if (res3 == 19) {
            if (level<=6) {
                gemLevels = gemLevels.substring(0, slot) + level + gemLevels.substring(slot + 1);
            }
        }
        if (res3 == 19) {
            if (level>6) {
                gold += (res3 * 100);
                idleCount=res3*100;
            }
        }
        // The best result keeps any gem up to level 8. Above that it pays a flat 2000.
        if (res3 == 0 || res3 ==20) {
            if (level<=8) {
                gemLevels = gemLevels.substring(0, slot) + level + gemLevels.substring(slot + 1);
            }
        }
        if (res3 == 0 || res3 ==20) {
            if (level>8) {
                gold += (2000);
                idleCount=2000;
            }
        }
        saveAll(context);
        int resID = getImageResourceId(context, "dices_20_anim");
        diceRoll.setImageResource(R.drawable.empty);
        diceRoll.setBackgroundResource(resID);
        diceRoll.setVisibility(View.VISIBLE);
        AnimationDrawable frameAnimation2 = (AnimationDrawable) diceRoll.getBackground();
        frameAnimation2.start();
        final Handler h = new Handler();
        go.setOnClickListener(new View.OnClickListener() {
            public void onClick(View candice) {
                candice.startAnimation(blinking);
                diceRoll.setOnClickListener(null);

                Runnable mTasks = new Runnable() {
                    public void run() {

                        diceRoll.setVisibility(View.GONE);
                        diceRoll.clearAnimation();

                        diag.hide();

                        // Shown whenever level is above 8.
                        if (level>8)gemLabel.setText("$"+(2000));

                    }
                };
                // Hides the dialog 1.5 s after GO, letting the blink animation play.
                h.postDelayed(mTasks, 1500);
            }
        });

        diag.show();
    }
    /**
     * Applies a reward chosen by monsterAction. Only actions 1 and 4 read crestValue (1..3 picks
     * which die string is upgraded). Actions 0, 2, 3 and 5 read bonusActionBonus[1..3], so the
     * array needs at least four entries, and index 0 is never read. actionCount rises on every
     * call, even when nothing matches.
     */
    public void applyReward(int crestValue, int monsterAction, int[] bonusActionBonus) {
        actionCount++;
        int addValue;
        if (monsterAction == 1) {
            if (crestValue == 1)
                alignmentLine = upgradeDie(alignmentLine);
            if (crestValue == 2)
                defenceDice = upgradeDie(defenceDice);
            if (crestValue == 3)
                description3 = upgradeDie(description3);
        }

        if (monsterAction == 2) {
            if (bonusActionBonus[1] != 0) {
                addValue = getSkillLevel("Fire");
                addValue += bonusActionBonus[1];
                addWord("Spells Fire", addValue);
            }
            if (bonusActionBonus[2] != 0) {
                addValue = getSkillLevel("Ice");
                addValue += bonusActionBonus[2];
                addWord("Spells Ice", addValue);
            }
            if (bonusActionBonus[3] != 0) {
                addValue = getSkillLevel("Weapon");
                addValue += bonusActionBonus[3];
                addWord("Weapons", addValue);
            }
        }

        if (monsterAction == 5) {
            if (bonusActionBonus[1] != 0) {
                addValue = getSkillLevel("Spells Death");
                addValue += bonusActionBonus[1];
                addWord("Spells Death", addValue);
            }
            if (bonusActionBonus[2] != 0) {
                addValue = getSkillLevel("Spells Earth");
                addValue += bonusActionBonus[2];
                addWord("Spells Earth", addValue);
            }
            if (bonusActionBonus[3] != 0) {
                addValue = getSkillLevel("Ranged");
                addValue += bonusActionBonus[3];
                addWord("Ranged", addValue);
            }
        }

        if (monsterAction == 0) {
            if (bonusActionBonus[1] != 0) {
                addValue = getSkillLevel("Light Armor");
                addValue += bonusActionBonus[1];
                addWord("Light Armor", addValue);
            }
            if (bonusActionBonus[2] != 0) {
                addValue = getSkillLevel("Heavy Armor");
                addValue += bonusActionBonus[2];
                addWord("Heavy Armor", addValue);
            }
            if (bonusActionBonus[3] != 0) {
                agility2 += bonusActionBonus[3];
            }
        }

        // Index 2 raises both energy and armor2. agilityStat is capped at 9 after adding.
        if (monsterAction == 3) {
            agilityStat += bonusActionBonus[1];
            if (agilityStat > 9) {
                agilityStat = 9;
            }
            energy += bonusActionBonus[2];
            armor2 += bonusActionBonus[2];
            dungeonStartFloor += bonusActionBonus[3];
        }

        if (monsterAction == 4) {
            if (crestValue == 1) {
                deityLine = upgradeDie(deityLine);
            }
            if (crestValue == 2) {
                addressText = upgradeDie(addressText);
            }
            if (crestValue == 3) {
                ageLine = upgradeDie(ageLine);
            }
        }
    }
    /**
     * Opens a normal loot bag (type 0) or a major one (any other type). As with the gem roll, the
     * reward is applied and saved before the dialog shows.
     */
    public void  showLootBagDialog(final int lootBagType, final ImageView rewardIcon, final ImageView monsterHelmReward, final TextView parent, final SoundPool mSoundPool, final TextView he, final TextView defenceLabel) {
        final Dialog diag;
        diag = new Dialog(context);
        diag.requestWindowFeature(Window.FEATURE_NO_TITLE);
        diag.setContentView(R.layout.dialog_window_legendary_bonus);

        diag.setCanceledOnTouchOutside(false);
        ColorDrawable cd = new ColorDrawable(0x000000);
        diag.getWindow().setBackgroundDrawable(cd);
        diag.setCancelable(false);
        ImageView imgr = (ImageView) diag.findViewById(R.id.imageBgd);
        TextView info = (TextView) diag.findViewById(R.id.textInfo);
        final Animation blinking= AnimationUtils.loadAnimation(context,R.anim.throw_dices_wheel);

        Typeface magim = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
        imgr.setImageResource(R.drawable.wheel_of_faith_loot_bag);
        if (lootBagType!=0)imgr.setImageResource(R.drawable.wheel_of_faith_major_loot_bag);
        info.setTypeface(magim);

        String alignmentLineum= "Time to roll for bonus.";
        info.setText(alignmentLineum);
        if(lootBagType==0){
            info.setText("Loot bag:\nTime to roll");
        }
        else {
            info.setText("Major loot bag:\nTime to roll");
        }
        attackCount=0;


        ImageView go = (ImageView) diag.findViewById(R.id.imageGO);
        ImageView wheel = (ImageView) diag.findViewById(R.id.imageActiveNumber);
        ImageView diceRoll = (ImageView) diag.findViewById(R.id.imageDice);

        Random ran = new Random();
        attackMultiplier =1;
        lootRoll =  ran.nextInt(20);

        // Without runes, give a small extra chance of landing on 10
        if (runeCount ==0&&lootRoll!=10){
            if (ran.nextInt(10)==0)lootRoll =  10;
        }
        // At 10 or more runes, the rolls that map to res3 0 and 19 are rerolled into 0..8 (res3
        // 10..18). This suppresses rune rewards and the normal bag's gem reward.
        if (runeCount >=10){
            if (lootRoll == 10 || lootRoll == 9) lootRoll = ran.nextInt(9);
        }
        int rand2 = ran.nextInt(6);
        int runePower = ran.nextInt(3);
        int attackType = ran.nextInt(6);
        // Spends one bag of the opened type, never below 0. Icon: hidden at 0, orb at 1, orb2 at
        // 2, orb3 at 3 or more.
        if (lootBagType==0) {
            quiverCount--;
            if (quiverCount <= 0) {
                quiverCount = 0;
                rewardIcon.setVisibility(View.INVISIBLE);
            }
            if (quiverCount > 0) {
                rewardIcon.setImageResource(R.drawable.lootbag_orb);
                rewardIcon.setVisibility(View.VISIBLE);
            }
            if (quiverCount == 2) {
                rewardIcon.setImageResource(R.drawable.lootbag_orb2);
            }
            if (quiverCount >= 3) {
                rewardIcon.setImageResource(R.drawable.lootbag_orb3);
            }
        }else{
            boltCount--;
            if (boltCount <= 0) {
                boltCount = 0;
                rewardIcon.setVisibility(View.INVISIBLE);
            }
            if (boltCount > 0) {
                rewardIcon.setImageResource(R.drawable.major_lootbag_orb);
                rewardIcon.setVisibility(View.VISIBLE);
            }
            if (boltCount == 2) {
                rewardIcon.setImageResource(R.drawable.major_lootbag_orb2);
            }
            if (boltCount >= 3) {
                rewardIcon.setImageResource(R.drawable.major_lootbag_orb3);
            }

        }
        // Same shift as the gem roll: res3 = (lootRoll + 10) mod 20, range 0..19.
        int res3 = (lootRoll+30)%20;

        if (res3==1)gold+=100;
        if (res3==2)gold+=500;
        if (res3==3)gold+=1000;
        if (res3 == 6) {
            defenseValue+=1;
        }
        if (res3 == 7) {
            defenseValue+=1;
        }
        if (res3 == 8) {
            // Below encumbrance 15 these results add history entries 26..29. Otherwise they pay
            // 100 gold.
            if (encumbrance<15) addHistory(26);
            else gold+=100;
        }
        if (res3 == 9) {
            if (encumbrance<15) addHistory(27);
            else gold+=100;
        }
        if (res3 == 10) {
            if (encumbrance<15) addHistory(28);
            else gold+=100;
        }
        if (res3 == 11) {
            if (encumbrance<15) addHistory(29);
            else gold+=100;
        }

        if (res3 == 12) {
            if (lootBagType==0)gold+=1200;
            else gold+=1500;
        }
        if (res3 == 13) {
            if (lootBagType==0)gold+=1500;
            else gold+=2000;
        }
        if (res3 == 14) {
            if (lootBagType==0)gold+=2500;
            else gold+=3000;
        }
        if (res3 == 15) {
            if (lootBagType==0)gold+=3000;
        }
        if (res3 == 16) {
            defenseValue+=2;
        }
        if (res3 == 17) {
            defenseValue+=2;
        }
        if (res3 == 18) {
            if (lootBagType==0){
                defenseValue+=2;
            }
            else{
                // rand2 is 0..5, so extraBits needs at least six characters.
                addGems(rand2);
                monsterHelmReward.setVisibility(View.VISIBLE);
            }
        }
        if (res3 == 19) {
            if (lootBagType==0){
                addGems(rand2);
                monsterHelmReward.setVisibility(View.VISIBLE);
            }
            else{
                Rune skill = new Rune(attackType,0);
                if (runeCount ==0){
                    // runeCount tracks the array length; the first rune creates the array instead
                    // of appending.
                    runes = new Rune[]{skill};
                    runeCount =1;
                }
                else{
                    runes = appendToken(runes,skill);
                    runeCount ++;
                }
            }
        }
        if (res3 == 20||res3 == 0) {
            if (lootBagType==0){
                Rune skill = new Rune (attackType,0);
                if (runeCount !=0){
                    runes = appendToken(runes,skill);
                    runeCount ++;
                }
                else{
                    runes = new Rune[]{skill};
                    runeCount =1;
                }
            }
            else{
                // runePower 0..2 maps to 1, 1, 2, so major-bag runes always have power 1 or 2.
                // Normal-bag runes have power 0.
                int power = runePower==0 ? 1 : runePower;
                Rune skill = new Rune (attackType,power);
                if (runeCount !=0){
                    runes = appendToken(runes,skill);
                    runeCount ++;
                }
                else{
                    runes = new Rune[]{skill};
                    runeCount =1;
                }
            }
        }

        saveAll(context);
        int resID = getImageResourceId(context, "dices_20_anim");
        diceRoll.setImageResource(R.drawable.empty);
        diceRoll.setBackgroundResource(resID);
        diceRoll.setVisibility(View.VISIBLE);
        AnimationDrawable frameAnimation2 = (AnimationDrawable) diceRoll.getBackground();
        frameAnimation2.start();
        final Handler h = new Handler();
        final Dialog finalDiag = diag;
        go.setOnClickListener(new View.OnClickListener() {
            public void onClick(View candice) {
                candice.startAnimation(blinking);
                diceRoll.setOnClickListener(null);

                Runnable mTasks = new Runnable() {
                    public void run() {

                        diceRoll.setVisibility(View.GONE);
                        diceRoll.clearAnimation();

                        finalDiag.hide();

                    }
                };
                // Hides the dialog 1.5 s after GO.
                h.postDelayed(mTasks, 1500);
            }
        });

        finalDiag.show();
    }
}
