package com.garvafen.mylabproject1;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.Timer;

/**
 * Holds one hero's stats, deck (cardsD), saved map and animations, and drives the dialogs and
 * views built from them.
 */
public class CharacterData {

    public int[][] map;
    String[] keys;
    public int slotCount = 5;
    public int alignment2;
    public int baseCount;
    public int bonusValue;
    public int armorClass;
    public int armorBonusCost;
    public int armor;
    public int playerIconY;
    public String guildName;
    public int orbCount;
    public int imageMode;
    String lastLine;                //last line read while loading cards
    public String portraitName;
    boolean ownMap;
    boolean secondMap;
    public int bribeCount;
    int selectedIndex;
    AnimationDrawable idleAnimation;
    AnimationDrawable glowAnim1;AnimationDrawable glowAnim2;AnimationDrawable fleeAnimation;AnimationDrawable blinkAnimation;AnimationDrawable  flashAnimation;
    String[] names;
    String[] labels;
    String[] texts;
    String[] entries;
    String[] values;
    public Bitmap bitmap;
    Bitmap portrait;
    int[] frameIds;
    int[] altFrameIds;
    int[] bonusTable;
    int[] valueTable;
    int[] offsetTable;
    int[] levelTable;
    int[] costTable;
    int[] dataTable;
    public int cardCount;
    public int runes;
    public int energy;
    public int armor2;
    public int gold;
    public int exp;
    public String characterName;
    CardRenderer[] cardsD;
    Context context;
    Rune[] cards2;

    public void showHeroText(int cardsOnHandCount, CardRenderer[] hand, TextView heroText, int heroDisplayCardId, TextView cost, TextView exp, TextView levelup, ImageView icon, ImageView border, ImageView glow, ImageView light, ImageView sparkle1, TextView tap, ImageView sparkle2, ImageView sparkle3) {
        if(cardsOnHandCount>0) {
            for(int wx=0; wx<(cardsOnHandCount); wx++) {
                // Only the first cardsOnHandCount entries of hand are searched. Every match is
                // bound.
                if(hand[wx].cardId==heroDisplayCardId) {
                    hand[wx].bindCard(context,cost,exp,levelup,icon,border,glow,light,sparkle1,tap,0,sparkle2, cards2,sparkle3);
                    // heroDisplayCardId must be a valid index into cards2.
                    heroText.setText(cards2[heroDisplayCardId].getDescription());heroText.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    public void loadMap(Context context, int level, int difficulty) {
        map = new int[level][difficulty];
        int counter = -1;

        // secondMap wins over ownMap, and both win over the per-character file.
        File fileTest0 = new File(context.getFilesDir(), "data_"+characterName+"_map_saved.txt");
        if(ownMap) {
            fileTest0 = new File(context.getFilesDir(), "data_OWN_map_saved.txt");
        }
        if(secondMap) {
            fileTest0 = new File(context.getFilesDir(), "data_SECOND_map_saved.txt");
        }

        // If the file is missing the reader stays null. The first readLine then throws, the outer
        // catch reports it, and map stays all zeros while armor and playerIconY keep their old
        // values.
        BufferedReader file_in0 = null;try {file_in0 = new BufferedReader(new InputStreamReader(new FileInputStream(fileTest0)));} catch (FileNotFoundException e1) {}
        try {
            String input = file_in0.readLine();
            // Each header value may be stored as plain digits or passed through decodeBase64. The
            // result is clamped to -1..42.
            armor = isNumeric(input) ? Integer.parseInt(input) : Integer.parseInt(decodeBase64(input));
            if(armor>42){armor=42;}if(armor<-1){armor=-1;}

            input = file_in0.readLine();
            // Clamped to 0..88.
            playerIconY = isNumeric(input) ? Integer.parseInt(input) : Integer.parseInt(decodeBase64(input));
            if(playerIconY>88){playerIconY=88;}if(playerIconY<0){playerIconY=0;}

            Log.d("blah","--- read playerIconX:"+ armor +"   playerIconY="+ playerIconY);

            for(int x = 0; x < level; x++) {
                counter=-1;
                input = file_in0.readLine();
                for(int y = 0; y < difficulty; y++) {
                    // Only the first 50 characters of a row are read. Every column from 50 up
                    // reuses the character at index 49, so with difficulty 60 the columns 50–59
                    // all copy column 49.
                    if(y<=49) {
                        char character1 = input.charAt(++counter);
                        // Each cell must be one decimal digit. Any other character throws, the
                        // catch ends the load, and the remaining cells stay 0.
                        map[x][y] = Integer.parseInt(character1 + "");
                    }else{
                        counter=49;
                        char character1 = input.charAt(counter);
                        map[x][y] = Integer.parseInt(character1 + "");
                    }
                }
            }file_in0.close();
        } catch (Exception e){System.err.println("Error: " + e.getMessage());}
    }


    public void loadCards(Context context, BufferedReader file_in) {
        int defaultCardCount=0; int z=0;
        try{defaultCardCount = Integer.parseInt(file_in.readLine());} catch(Exception e){e.printStackTrace();}

        // A first line of 12 marks the newer record layout and is not a card id. In the older
        // layout that same first value is card 0's id.
        if(defaultCardCount!=12){
            int cost=0;
            // cardCount must be set beforehand, since it alone decides how many records are read.
            // Each card is cloned before it is appended.
            for(z =0; z <cardCount; z++){
                try{
                    if(z!=0) {lastLine = file_in.readLine();if(lastLine!=null) {defaultCardCount = Integer.parseInt(lastLine);}}

                    // A " RARE" suffix (5 characters) is cut from the name.
                    String c = file_in.readLine();if(c.toUpperCase().contains(" RARE")) {c = c.substring(0, c.length() - 5);}
                    String f = file_in.readLine();String feat = file_in.readLine();String e = file_in.readLine();String g = file_in.readLine();lastLine = file_in.readLine();

                    // A null cost line keeps the previous card's cost, since cost lives outside
                    // the loop.
                    if(lastLine!=null){cost = Integer.parseInt(lastLine);}
                    String alignement=file_in.readLine();

                    int level=0; boolean levelupable=false;
                    // Only names containing " LVL" have an extra level line in the older layout.
                    if(c.toUpperCase().contains(" LVL")) {levelupable=true; String input0 = file_in.readLine(); level=Integer.parseInt(input0);}


                    CardRenderer card0 = new CardRenderer(defaultCardCount,c,f,feat,e,g,cost,alignement, levelupable,level, false, false, 0,0,-1,0,0);
                    if(z==0){cardsD=new CardRenderer[]{card0.clone()};}else {
                        cardsD = appendCard(cardsD, card0.clone());}
                }
                catch(Exception x){x.printStackTrace();}
            }
        }else{

            for(z =0; z <cardCount; z++){
                try{
                    defaultCardCount = Integer.parseInt(file_in.readLine());

                    String c = file_in.readLine(); String f = file_in.readLine();String feat = file_in.readLine();String e = file_in.readLine();String g = file_in.readLine();int rare;
                    // A g field longer than 4 characters that holds a comma carries the rarity
                    // after the comma. For example "Fire,2" gives g="Fire" and rare=2; otherwise
                    // rare is 0.
                    if(g.length()>4 && g.contains(",")) {rare=Integer.parseInt(g.substring(g.indexOf(",")+1));g=g.substring(0,g.indexOf(","));}else{rare=0;}

                    int age=-1; String h = file_in.readLine();
                    // The age is read from index 4 onward, so it assumes a 3-character prefix
                    // before the comma. For example "abc,7" gives h="abc" and age=7; without the
                    // comma age stays -1.
                    if(h.length()>4 && h.contains(",")) {age=Integer.parseInt(h.substring(4));h=h.substring(0,3);}

                    int cost = Integer.parseInt(file_in.readLine());
                    String alignement=file_in.readLine();int level;
                lastLine=file_in.readLine();boolean levelUpable1=false;
                // The line is either "true,N", "false,N" or a plain boolean. "true,3" gives evo=3
                // and marks the card upgradable; "false,2" gives evo=2. A plain value leaves evo
                // at 0.
                int evo=0;if(lastLine.contains(",")) {if(lastLine.contains("true,")){evo=Integer.parseInt(lastLine.substring(5));levelUpable1=true;}if(lastLine.contains("false,")){evo=Integer.parseInt(lastLine.substring(6));levelUpable1=false;}}else{levelUpable1=Boolean.valueOf(lastLine);}
                String input0 = file_in.readLine();level=Integer.parseInt(input0);
                // Level 10 and above always makes the card upgradable, whatever the flag said.
                if(level>=10) {levelUpable1 = true;}
                // Equipment and custom count as true only when their values are above 0.
                int equipmentValue = Integer.parseInt(file_in.readLine());boolean equipment=equipmentValue>0;
                int customValue = Integer.parseInt(file_in.readLine());boolean custom=customValue>0;
CardRenderer card0= new CardRenderer(defaultCardCount,c,f,feat,e,g,cost,alignement, levelUpable1,level, equipment, custom, equipmentValue,customValue,age,rare,evo);

                    // Guild cards take the sheet's current guildName.
                    if(c.toUpperCase().contains("GUILD")) {card0.guild=guildName;}
                    if(z==0){cardsD=new CardRenderer[]{card0.clone()};}else {
                        cardsD = appendCard(cardsD,card0.clone());}
                }
                catch(Exception x){x.printStackTrace();}
            }
        }

    }

    /**
     * Shows the level-up dialog and applies the Immortal reward: either an orb or 1000 XP.
     */
    public void showLevelUpDialog(SoundPool chargePlay, ImageView orbImage) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_levelup);
        dialog.setCanceledOnTouchOutside(true);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView text = (TextView) dialog.findViewById(R.id.text);
        ImageView image = (ImageView) dialog.findViewById(R.id.image);
        Typeface myTypeface= Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
        ImageView fog= (ImageView)dialog.findViewById(R.id.imagefog);fog.setBackgroundResource(R.drawable.fog_anim);AnimationDrawable fog02 = (AnimationDrawable)fog.getBackground();fog02.start();
        text.setText("Congratulations!\nThe Gods see you!\nSkill immortal +1\n+1000 XP");addSkill("Immortal");
        Log.d("blah", " heroSkillBonus Immortal:" +getSkillLevel("Immortal"));
        // Immortal level 1 and every multiple of 5 (5, 10, 15…) grant an orb instead of the 1000
        // XP. Levels 2, 3, 4 and 6 get the XP.
        if(getSkillLevel("Immortal") == 1 || (getSkillLevel("Immortal"))%5==0) {
            orbCount++;text.setText("Congratulations!\nThe Gods see you!\nSkill immortal +1\n+Card upgrade");
            if(orbImage!=null){if (orbCount>0){orbImage.setVisibility(View.VISIBLE);}if(orbCount==1){orbImage.setImageResource(R.drawable.legendary_orb);}if(orbCount==2){orbImage.setImageResource(R.drawable.legendary_orb2);}if(orbCount>=3){orbImage.setImageResource(R.drawable.legendary_orb3);}}}else{addExperience(1000, chargePlay);
        }
        
        
        if(characterName.toUpperCase().contains("DARINDAR")){image.setImageResource(R.drawable.characters_darindar_level);}
        if(characterName.toUpperCase().contains("GHOST")){image.setImageResource(R.drawable.characters_ghost_level);}
        if(characterName.toUpperCase().contains("MORDUK")){image.setImageResource(R.drawable.characters_morduk_level);}
        if(characterName.toUpperCase().contains("RAIST")){image.setImageResource(R.drawable.characters_raist_level);}
        if(characterName.toUpperCase().contains("SOFIE")){image.setImageResource(R.drawable.characters_sofie_level);}
        if(characterName.toUpperCase().contains("DAMON")){image.setImageResource(R.drawable.characters_damon_level);}
        
        // The map and imageMode checks run last, so the generic level-up image replaces any hero
        // match. Among the hero names the last match wins.
        if(characterName.toUpperCase().contains("ALINE")){image.setImageResource(R.drawable.characters_aline_level);}if(ownMap || secondMap || imageMode>0){image.setImageResource(R.drawable.character_level_up);}

        text.setTypeface(myTypeface);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        // alignment2 is reset on every level-up.
        alignment2 = 0; final ImageView pic= (ImageView) dialog.findViewById(R.id.image);
        Button dialogButton = (Button) dialog.findViewById(R.id.button_ok);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Applies the clicked card's effect to energy, gold, powers and combat charges. It then
     * rotates the card out of the hand and schedules the follow-up animation.
     */
    public void playCardEffects(Animation TAP2, Context main_context, int cardClicked, TextView newCard, TextView newCardExp, TextView heal, ImageView light, ImageView flare, ImageView cardShine, ImageView light2, ImageView flash, ImageView effect, TextView effectText, int whichCard, ImageView effect2, CombatCalculator combat, ImageView effect3, ImageView effectSoul, ImageView effect4, TextView cardpoints, ImageView explode, Animation discard_Anim, ImageView flash1b, boolean muting, ImageView flash2b) {
        Animation cardtohttand1 = AnimationUtils.loadAnimation(main_context, R.anim.card_to_hand1);Animation cardtohttand2 = AnimationUtils.loadAnimation(main_context, R.anim.card_to_hand2);Animation cardtohttand3 = AnimationUtils.loadAnimation(main_context, R.anim.card_to_hand3);Animation cardtohttand4 = AnimationUtils.loadAnimation(main_context, R.anim.card_to_hand4);
        Animation cardtoheart1 = AnimationUtils.loadAnimation(main_context, R.anim.card_to_heart1);Animation cardtoheart2 = AnimationUtils.loadAnimation(main_context, R.anim.card_to_heart2);Animation cardtoheart3 = AnimationUtils.loadAnimation(main_context, R.anim.card_to_heart3);Animation cardtoheart4 = AnimationUtils.loadAnimation(main_context, R.anim.card_to_heart4);

        // "ALL" fills energy to armor2. Any other heal adds its number but never goes past armor2.
        if (cardsD[cardClicked].effectDescription.contains("Heal")) {if(cardsD[cardClicked].effectDescription.contains("ALL")) {energy=armor2;
        } else { energy += parseDigits(cardsD[cardClicked].effectDescription); if (energy > armor2) {energy = armor2;}}
         effect2.setVisibility(View.VISIBLE);effect2.bringToFront();if (cardClicked == 0) {effect2.startAnimation(cardtoheart1);}if (cardClicked == 1) {effect2.startAnimation(cardtoheart2);}if (cardClicked == 2) {effect2.startAnimation(cardtoheart3);}if (cardClicked == 3) {effect2.startAnimation(cardtoheart4);}}
        // Nothing stops energy here from going below zero.
        if (cardsD[cardClicked].effectDescription.contains("Lose")) {energy -= parseDigits(cardsD[cardClicked].effectDescription);}

        // Upgraded cards take their gold from upgradedEffect. No gold is given while muting is
        // set.
        if (cardsD[cardClicked].effectDescription.contains("gp")) {if(!muting){ int it=0; if(cardsD[cardClicked].upgradeLevel>0){it=gold+parseDigits(cardsD[cardClicked].upgradedEffect);}else{it=gold+parseDigits(cardsD[cardClicked].effectDescription);} gold=it; }          }

        // Power gems and "ready powers" cards restore armorClass and baseCount from armorBonusCost
        // and bonusValue.
        if (cardsD[cardClicked].effectDescription.contains("power") && cardsD[cardClicked].cardType.contains("Gem")) {
            baseCount = bonusValue;
            armorClass = armorBonusCost;
        }

        if (cardsD[cardClicked].effectDescription.contains("power") && cardsD[cardClicked].cardType.contains("Gem")) {
            armorClass = armorBonusCost;
            baseCount = bonusValue;
        }

        if (cardsD[cardClicked].effectDescription.toLowerCase().contains("ready powers")) {
            armorClass = armorBonusCost;
            baseCount = bonusValue;
        }

        String expText=cardsD[cardClicked].effectDescription;
        // Charge texts are sliced by position: the digits of the first four characters become
        // charges[2], and every digit from index 5 onward is joined into charges[0]. For example
        // "(2x) armor 3 turns" gives charges[0]=3, [1]=2, [2]=2. "10 and 5" after index 5 would
        // read as 105.
        if(expText.contains("x)") && expText.contains("armor")){combat.armorCharges[0]=Integer.parseInt(expText.substring(5).replaceAll("[\\D]",""));combat.armorCharges[1]=combat.armorCharges[0]-1;combat.armorCharges[2]=Integer.parseInt(expText.substring(0,4).replaceAll("[\\D]",""));combat.armorChargesInit[0]=combat.armorCharges[0];combat.armorChargesInit[1]=combat.armorCharges[1];combat.armorChargesInit[2]=combat.armorCharges[2];
        }
        // Same positional parse as the armor charges above, but it fills bonusCharges and
        // bonusChargesInit.
        if(expText.contains("x)") && expText.contains("bonus")){combat.bonusCharges[0]=Integer.parseInt(expText.substring(5).replaceAll("[\\D]",""));combat.bonusCharges[1]=combat.bonusCharges[0]-1;combat.bonusCharges[2]=Integer.parseInt(expText.substring(0,4).replaceAll("[\\D]",""));combat.bonusChargesInit[0]=combat.bonusCharges[0];combat.bonusChargesInit[1]=combat.bonusCharges[1];combat.bonusChargesInit[2]=combat.bonusCharges[2];
        }

        // The played card is cleared before it is animated and rotated to the end of the deck.
        cardsD[cardClicked].charges = 0;cardsD[cardClicked].maxCharges = 0;cardsD[cardClicked].handSlot = -1;

        //update animation on GUI
        cardsD[cardClicked].animateAllViews(TAP2, newCard, newCardExp, heal, light, flare, cardShine, flash, effect, effectText, effect3, effectSoul, effect4, cardpoints, explode, flash1b, flash2b);

        //move the played card to the end of the deck and refill its slot from position 4
        CardRenderer dummyCard=cardsD[cardClicked]; cardsD[cardClicked]=cardsD[4];for(int i=4; i<(cardsD.length-1); i++){ cardsD[i]=cardsD[i+1];}cardsD[cardsD.length-1]=dummyCard;if(cardsD[cardClicked].handSlot==0){cardsD[cardClicked].handSlot=cardClicked+1;light2.setVisibility(View.VISIBLE);
        // This runs only when the card pulled in from index 4 had handSlot 0. It takes slot
        // cardClicked+1, and its light animation exists only for slots 0–3.
        Animation cardtohttand1b = cardtohttand1;Animation cardtohttand2b = cardtohttand2;Animation cardtohttand3b = cardtohttand3;Animation cardtohttand4b = cardtohttand4;
        // The follow-up task runs one second later on the Timer's thread and gets a Handler built
        // here. The calling thread therefore needs a Looper.
        if (cardClicked == 0) {light2.startAnimation(cardtohttand1b);}if (cardClicked == 1) {light2.startAnimation(cardtohttand2b);}if (cardClicked == 2) {light2.startAnimation(cardtohttand3b);}if (cardClicked == 3) {light2.startAnimation(cardtohttand4b);}}Handler handler23 = new Handler(); Timer timer23_0 = new Timer(); timer23_0.schedule(new AnimationTimerTask(this, handler23,cardClicked, main_context,  newCard, newCardExp,  heal,  light,  flare,  cardShine,  flash,  effect,  effectText,  whichCard,  explode,  discard_Anim,  flash1b,  flash2b,  light2,  effect3,  effectSoul,  effect4,  cardpoints), 1 * 1000);
    }


    /**
     * Shows one queue view per card on hand, up to six.
     */
    public void updateStackViews(Animation expGain, ImageView queV0, ImageView queV1, ImageView queV2, ImageView queV3, ImageView queV4, ImageView queV5, TextView cardCountH) {
        AnimationUtils.loadAnimation(context, R.anim.fade_in_1s);
        AnimationUtils.loadAnimation(context, R.anim.fade_out_200ms);

        // A card counts as on hand only when its handSlot is 0.
        int cardsOnHandCount=0; for(int y=0; y<cardsD.length;y++){if(cardsD[y].handSlot==0) {cardsOnHandCount++;}}


        //CARDS ON HAND UPDATE
        if(cardsOnHandCount>=6) {
            queV0.setVisibility(View.VISIBLE);queV0.startAnimation(expGain);
            queV1.setVisibility(View.VISIBLE);queV1.startAnimation(expGain);
            queV2.setVisibility(View.VISIBLE);queV2.startAnimation(expGain);
            queV3.setVisibility(View.VISIBLE);queV3.startAnimation(expGain);
            queV4.setVisibility(View.VISIBLE);queV4.startAnimation(expGain);
            queV5.setVisibility(View.VISIBLE);queV5.startAnimation(expGain);
        }
        if(cardsOnHandCount == 5){
            queV0.setVisibility(View.VISIBLE);queV0.startAnimation(expGain);
            queV1.setVisibility(View.VISIBLE);queV1.startAnimation(expGain);
            queV2.setVisibility(View.VISIBLE);queV2.startAnimation(expGain);queV3.setVisibility(View.VISIBLE);queV3.startAnimation(expGain);
            queV4.setVisibility(View.VISIBLE);queV4.startAnimation(expGain);queV5.setVisibility(View.INVISIBLE);
        }
        if(cardsOnHandCount == 4){
            queV0.setVisibility(View.VISIBLE);queV0.startAnimation(expGain);queV1.setVisibility(View.VISIBLE);queV1.startAnimation(expGain);queV2.setVisibility(View.VISIBLE);queV2.startAnimation(expGain);queV3.setVisibility(View.VISIBLE);queV3.startAnimation(expGain);
            queV4.setVisibility(View.INVISIBLE);queV5.setVisibility(View.INVISIBLE);}
        if(cardsOnHandCount == 3){queV0.setVisibility(View.VISIBLE);queV0.startAnimation(expGain);
            queV1.setVisibility(View.VISIBLE);queV1.startAnimation(expGain);
            queV2.setVisibility(View.VISIBLE);queV2.startAnimation(expGain);
            queV3.setVisibility(View.INVISIBLE);queV4.setVisibility(View.INVISIBLE);queV5.setVisibility(View.INVISIBLE);}
        if(cardsOnHandCount == 2){queV0.setVisibility(View.VISIBLE);queV0.startAnimation(expGain);
            queV1.setVisibility(View.VISIBLE);queV1.startAnimation(expGain);
            queV2.setVisibility(View.INVISIBLE);queV3.setVisibility(View.INVISIBLE);queV4.setVisibility(View.INVISIBLE);queV5.setVisibility(View.INVISIBLE);}
        if(cardsOnHandCount == 1){queV0.setVisibility(View.VISIBLE);queV0.startAnimation(expGain);
            queV1.setVisibility(View.INVISIBLE);queV2.setVisibility(View.INVISIBLE);queV3.setVisibility(View.INVISIBLE);queV4.setVisibility(View.INVISIBLE);queV5.setVisibility(View.INVISIBLE);}
        if(cardsOnHandCount == 0){queV0.setVisibility(View.INVISIBLE);queV1.setVisibility(View.INVISIBLE);queV2.setVisibility(View.INVISIBLE);queV3.setVisibility(View.INVISIBLE);queV4.setVisibility(View.INVISIBLE);queV5.setVisibility(View.INVISIBLE);}

        // bribeCount holds the last shown count, so the label animates only when the count has
        // changed.
        if(bribeCount!=cardsOnHandCount){cardCountH.startAnimation(expGain);cardCountH.setText(""+cardsOnHandCount);bribeCount=cardsOnHandCount;}else{cardCountH.setText(""+cardsOnHandCount);}

    }

    public void setHeroIcon(ImageView healthBarFace) {
        //imageMode 0: built-in image resource, otherwise the loaded bitmap
        healthBarFace.setImageResource(R.drawable.empty);healthBarFace.setBackgroundResource(R.drawable.empty);if(imageMode==0){healthBarFace.setImageResource(getImageResourceId(context,(portraitName)));}else{healthBarFace.setImageBitmap(bitmap);}
    }


    public void animateBackgrounds(ImageView loading, ImageView backdrop2, ImageView portraitBg, ImageView movingMask, ImageView portraitCover){
        loading.setBackground(glowAnim1);backdrop2.setBackground(glowAnim2);
        portraitBg.setBackground(fleeAnimation);
        // Each drawable is stopped before it is started. AnimationDrawable.start() does nothing
        // while the animation is already running, so this forces all five to restart from their
        // first frame.
        movingMask.setBackground(blinkAnimation);portraitCover.setBackground(flashAnimation);glowAnim1.stop();glowAnim2.stop();fleeAnimation.stop();blinkAnimation.stop();flashAnimation.stop();glowAnim1.start();glowAnim2.start();fleeAnimation.start();blinkAnimation.start();flashAnimation.start();

    }
}
