package com.garvafen.mylabproject1;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

// This file shows part of the CharacterSheet class. This part plays the attack sequence for a
// character: it sets up the sprites, animations and damage or block effects, and schedules them.
// Used here, declared in other parts:
//   void animateBackgrounds(ImageView, ImageView, ImageView, ImageView, ImageView)
//   void applyAnimations(ImageView, ImageView, ImageView, ImageView, ImageView)
//   void playAttackAnimation(ImageView, ImageView, ImageView, ImageView, ImageView, ImageView, boolean, SoundPool, int, int, int, int, int, int, int, boolean, boolean)
//   void refreshCharacterView(boolean, ImageView, boolean)
//   int getImageResourceId(Context, String)
//   void setBackgroundSprite(String, ImageView)
//   void setIconBackground(ImageView)
public class CharacterData {
public int slotCount=5;
public int constitution;
public int agilityStat;
public int bonusB;
    public int baseCount;
    public String label;
    int attackPower;
    int agilityStat2;
    int attackFrameRes;
    int blockChance;
    int critChance;
    int critCount;
    int bookCount;
    int[] cardValues;
    int[] cardTextIds;
    int deadFrame2;
    int deadFrame3;
    int selectedIndex2;
    int[] dataTable99;
    String characterKey;
    int  damagedFrame2;
    String[] iconNames;
    int assists;
    public int armor2;
    int blockState;

    String[] actionsSecond;
    String gaugeTag;
    String[] classSkillsB;
    int cameraY;
    int avoidFlag;
    String[] descriptionsOwn;
    String[] extraNames;
    int frameDuration;
    AnimationDrawable bodyAnimation;
    AnimationDrawable buffAnimation;
    AnimationDrawable closeAnimation;
    AnimationDrawable armorAnimation;
    AnimationDrawable exitAnimation;
    Context context;

    /**
     * Plays one attack exchange on the given views. All later steps are scheduled on a Handler, so
     * the method returns before any of them runs. heartTop, hpLabelTop, extraOverlay and labelCell
     * may be null, and iconCell only when labelCell is. The other views are used without null
     * checks, including the side views on a final step. other may be null; when it is set and card
     * is null, the partner's sprites play on the side views.
     */
    public void playAttackSequence(CardRenderer card, boolean missed, int blockCount, int hitCount, int selectedValue, int golemCount, int scoreTotal, Boolean enemyAttacks, Boolean finalStep, int hp, ImageView attackerIcon, ImageView damageOverlay, ImageView targetIcon, ImageView targetBg, ImageView bgA, ImageView bgB, ImageView bgC, ImageView bgD, ImageView bgE, ImageView hitEffectA, ImageView missEffect, ImageView heartIconA, TextView hpTextA, ImageView spriteOverlay, String enemyIconName, int backgroundMode, String extraText, ImageView extraOverlay, int extraCount, SoundPool soundPool, int hitSound, int critSound, int animA, int animB, int animC, int animD, int animE, int animF, int animG, boolean playSound, boolean isFinal, TextView hpLabelTop, ImageView heartTop, ImageView heartB, TextView hpTextB, ImageView iconCell, ImageView labelCell, ImageView extraA, ImageView extraB, ImageView sideA, ImageView sideB, ImageView sideC, ImageView sideD, ImageView sideE, ImageView extraC, ImageView missOverlay, ImageView hiddenIcon, CharacterData other, boolean useTopSlot, boolean skipAnim, int attackSlot) {
    // selectedIndex2 is the running value shown in the HP texts, and the posted hit runnables
    // subtract from it as they fire. selectedValue is the local copy that the loop reduces
    // immediately for its own checks.
    selectedIndex2=selectedValue;
    // The no-argument Handler binds to the calling thread's Looper, so this method must run on a
    // thread that has one, normally the UI thread. All posted view updates then run there.
    Handler handler = new Handler();
    Animation growShort = AnimationUtils.loadAnimation(context, R.anim.grow_300p_200ms);
    Animation resizeShort = AnimationUtils.loadAnimation(context, R.anim.grow_30p_500ms);
    Animation shrinkShort = AnimationUtils.loadAnimation(context, R.anim.shrink_300p_200ms);
    Animation resizeLong = AnimationUtils.loadAnimation(context, R.anim.shrink_30p_500ms);
    Animation shrinkTop = AnimationUtils.loadAnimation(context, R.anim.shrink_30p_500ms_monster);
    Animation shrinkTop2 = AnimationUtils.loadAnimation(context, R.anim.shrink_30p_500ms_right);
    Animation shrinkTopMonster = AnimationUtils.loadAnimation(context, R.anim.shrink_30p_500ms_right_monster);
    AnimationUtils.loadAnimation(context, R.anim.player_attacks_left);
    Animation playerAttacksRight = AnimationUtils.loadAnimation(context, R.anim.player_attacks_right);
    Animation villianAttacksRightLong = AnimationUtils.loadAnimation(context,R.anim.villain_attacks_right_long);
    Animation villianAttacksRight = AnimationUtils.loadAnimation(context,R.anim.villain_attacks_right_row2);
    Animation villianAttacksRightLongRow2 = AnimationUtils.loadAnimation(context,R.anim.villain_attacks_right_long_row2);
    Animation villianAttacksRightShort = AnimationUtils.loadAnimation(context,R.anim.villain_attacks_right_row2);
    Animation villianAttacksRightLongRow2Ally = AnimationUtils.loadAnimation(context,R.anim.villain_attacks_right_long_row2);
    AnimationDrawable frames = new AnimationDrawable();
    // Hits above endCount deal no damage. With hitCount 5 and golemCount 2, endCount is 3: hit 5
    // plays a block or miss effect, hit 4 is skipped entirely, and hits 3, 2 and 1 play damage.
    // When golemCount is at least hitCount, only the first hit plays.
    int endCount = hitCount - golemCount;

    targetIcon.setVisibility(View.VISIBLE);
    targetBg.setVisibility(View.VISIBLE);
    attackerIcon.setVisibility(View.INVISIBLE);
    hiddenIcon.setVisibility(View.INVISIBLE);
    damageOverlay.setVisibility(View.INVISIBLE);
    missEffect.setVisibility(View.INVISIBLE);missOverlay.setVisibility(View.INVISIBLE);
    bgA.setVisibility(View.VISIBLE);bgB.setVisibility(View.VISIBLE);bgC.setVisibility(View.VISIBLE);bgD.setVisibility(View.VISIBLE);bgE.setVisibility(View.VISIBLE);
    if(other!=null){
    if(card==null){
    sideA.setVisibility(View.VISIBLE); sideB.setVisibility(View.VISIBLE); sideC.setVisibility(View.VISIBLE); sideD.setVisibility(View.VISIBLE); sideE.setVisibility(View.VISIBLE);
    }
    if(heartTop!=null) heartTop.setVisibility(View.VISIBLE);
    if(hpLabelTop!=null) hpLabelTop.setVisibility(View.VISIBLE);
    }

    // Heart icons and HP texts are made visible only for hp above 1; for lower hp they keep their
    // current visibility.
    if(hp>1){ heartIconA.setVisibility(View.VISIBLE); hpTextA.setVisibility(View.VISIBLE);
    heartB.setVisibility(View.VISIBLE); hpTextB.setVisibility(View.VISIBLE);}

    // With avoidFlag set, hp - 1 is shown, but only for enemy attacks; otherwise neither text is
    // updated here.
    if(avoidFlag==0){
        if(!useTopSlot){
            hpTextB.setText(""+hp);
        }else{
            hpTextA.setText(""+hp);
        }
    }else
    {
        if(enemyAttacks){
if(!useTopSlot){
    hpTextB.setText(""+(hp-1));
}else{
    hpTextA.setText(""+(hp-1));
}
        }
    }

        // createFromAsset loads the font from the assets on every call and throws if the file is
        // missing.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf"); // Custom font path
    hpTextB.setTypeface(typeface); hpTextA.setTypeface(typeface);

    spriteOverlay.setVisibility(View.VISIBLE);
    if(enemyAttacks){ Log.d("blah","++++++++++++++enemyIconMovedBackgroundImageResourceString:" +enemyIconName); if(enemyIconName!=""         ){int  resId = getImageResourceId(context, enemyIconName+"_3d");  targetBg.setImageResource(resId);}
        if(backgroundMode!=0) targetBg.setBackgroundResource(R.drawable.tile_bgd2);
        // Needs other.gaugeTag to be non-null whenever backgroundMode is nonzero and other is set.
        // Overrides the tile set on the line above.
        if(backgroundMode!=0 && other !=null && other.gaugeTag.contains("GUARD")) targetBg.setBackgroundResource(R.drawable.tile_bgd_city);
        // For names containing "foursquare", every "one_", "two_", "three_" and "four_" is
        // replaced by "_". The numbered variants then resolve to one shared "_3d" drawable, which
        // replaces the image set above.
        if(enemyIconName.contains("foursquare")){
            enemyIconName=enemyIconName.replace("one_","_").replace("two_","_").replace("three_","_").replace("four_","_");

                        int  resId = getImageResourceId(context, enemyIconName+"_3d");

            targetBg.setImageResource(resId);}
    }
    // A card supplies the sprite set: its imageName plus a suffix names each drawable. An id of 0
    // means that drawable does not exist, and its frame is left out.
    if(card!=null){
        characterKey=card.imageName;
        targetIcon.setBackgroundResource(getImageResourceId(context, characterKey + "_res"));
        targetIcon.setImageResource(R.drawable.empty_40_40);
        targetIcon.setVisibility(View.VISIBLE);
        attackFrameRes = getImageResourceId(context, characterKey + "_attack1");
     // With an "_attack1" drawable, the attack plays four attack frames between two rest frames,
     // and the death frames are "_dead1" to "_dead5". Without it, frames "2" and "3" play forward
     // and back with "3" held twice as long, and the death frames are "_dead0" to "_dead2".
     if(attackFrameRes!=0){ Log.d("blah","ADDING EXTRA FRAMES ++++++++++++++++++++++++++");
         // These fields hold sprite ids whatever their names say. assists and damagedFrame2 hold
         // the damaged frames, blockChance the rest frame and attackPower the final dead frame.
         // bookCount, agilityStat2, deadFrame2, deadFrame3 and critChance hold the death frames in
         // order.
         assists = getImageResourceId(context, characterKey + "_damaged");
         damagedFrame2 = getImageResourceId(context, characterKey + "_damaged2");
         blockChance = getImageResourceId(context, characterKey + "_res");
         attackPower = getImageResourceId(context, characterKey + "_dead");
         bookCount = getImageResourceId(context, characterKey + "_dead1");
         agilityStat2 = getImageResourceId(context, characterKey + "_dead2");
         deadFrame2 = getImageResourceId(context, characterKey + "_dead3");
         deadFrame3 = getImageResourceId(context, characterKey + "_dead4");
         critChance = getImageResourceId(context, characterKey + "_dead5");
         int resId=getImageResourceId(context, characterKey + "_res");
         int frame2 = getImageResourceId(context, characterKey + "_attack1");
         int frame3 = getImageResourceId(context, characterKey + "_attack2");
         int frame4 = getImageResourceId(context, characterKey + "_attack3");
         int frame5 = getImageResourceId(context, characterKey + "_attack4");
         // The rest frame is added first and last so the one-shot animation, which stays on its
         // last frame, leaves the sprite at rest.
         if(resId!=0) frames.addFrame(context.getResources().getDrawable(resId), frameDuration);
         if(frame2!=0) frames.addFrame(context.getResources().getDrawable(frame2), frameDuration);
         if(frame3!=0) frames.addFrame(context.getResources().getDrawable(frame3), frameDuration);
         if(frame4!=0) frames.addFrame(context.getResources().getDrawable(frame4), frameDuration);
         if(frame5!=0) frames.addFrame(context.getResources().getDrawable(frame5), frameDuration);
         if(resId!=0) frames.addFrame(context.getResources().getDrawable(resId), frameDuration);
     }else
    {
        assists = getImageResourceId(context, characterKey + "_damaged");
        damagedFrame2 = getImageResourceId(context, characterKey + "_damaged2");
        blockChance = getImageResourceId(context, characterKey + "_res");
        attackPower = getImageResourceId(context, characterKey + "_dead");
        bookCount = getImageResourceId(context, characterKey + "_dead0");
        agilityStat2 = getImageResourceId(context, characterKey + "_dead1");
        deadFrame2 = getImageResourceId(context, characterKey + "_dead2");
        int resId=getImageResourceId(context, characterKey + "_res");
        int frame2 = getImageResourceId(context, characterKey + "2");
        int frame3 = getImageResourceId(context, characterKey + "3");
        if(resId!=0) frames.addFrame(context.getResources().getDrawable(resId), frameDuration);
        if(frame2!=0) frames.addFrame(context.getResources().getDrawable(frame2), frameDuration);
        if(frame3!=0) frames.addFrame(context.getResources().getDrawable(frame3), frameDuration*2);
        if(frame2!=0) frames.addFrame(context.getResources().getDrawable(frame2), frameDuration);
        if(resId!=0) frames.addFrame(context.getResources().getDrawable(resId), frameDuration);
    } frames.setOneShot(true);
    }else{ targetIcon.setBackgroundResource(R.drawable.empty_40_40);targetIcon.setImageResource(R.drawable.empty_40_40);
        targetIcon.setVisibility(View.INVISIBLE);     }

    // Called before the loop counts hitCount down to 0, so the flag reflects the incoming number
    // of hits.
    if(useTopSlot==true) refreshCharacterView(isFinal, attackerIcon, hitCount>0);
   else refreshCharacterView(isFinal, hiddenIcon, hitCount>0);

    if(other!=null && card==null) other.refreshCharacterView( isFinal, hiddenIcon, blockCount>0);


        if(enemyAttacks){
            bgA.setImageResource(R.drawable.empty_40_40); bgB.setImageResource(R.drawable.empty_40_40);bgC.setImageResource(R.drawable.empty_40_40);bgD.setImageResource(R.drawable.empty_40_40);bgE.setImageResource(R.drawable.empty_40_40);
            bgA.setBackground(bodyAnimation); bgB.setBackground(buffAnimation); bgC.setBackground(closeAnimation);bgD.setBackground(armorAnimation);bgE.setBackground(exitAnimation);
            bgA.setVisibility(View.VISIBLE); bgB.setVisibility(View.VISIBLE); bgC.setVisibility(View.VISIBLE); bgD.setVisibility(View.VISIBLE); bgE.setVisibility(View.VISIBLE);

        if(other!=null && card==null){
            sideA.setImageResource(R.drawable.empty_40_40); sideB.setImageResource(R.drawable.empty_40_40);sideC.setImageResource(R.drawable.empty_40_40);sideD.setImageResource(R.drawable.empty_40_40);sideE.setImageResource(R.drawable.empty_40_40);
   sideA.setBackground(other.bodyAnimation); sideB.setBackground(other.buffAnimation); sideC.setBackground(other.closeAnimation);sideD.setBackground(other.armorAnimation);sideE.setBackground(other.exitAnimation);
        }
        if(!skipAnim) targetBg.startAnimation(growShort);
        if(!skipAnim) spriteOverlay.startAnimation(growShort);
        if(!skipAnim) bgA.startAnimation(resizeShort);
        if(!skipAnim) bgB.startAnimation(resizeShort);
        if(!skipAnim) bgC.startAnimation(resizeShort);
        if(!skipAnim) bgD.startAnimation(resizeShort);
        if(!skipAnim) bgE.startAnimation(resizeShort);
        if(!skipAnim) targetIcon.startAnimation(resizeShort);
        if(hp>1){
            if(!skipAnim) heartIconA.startAnimation(growShort);
            if(!skipAnim) hpTextA.startAnimation(growShort);
            if(!skipAnim) heartB.startAnimation(growShort);
            if(!skipAnim) hpTextB.startAnimation(growShort);}

        // useTopSlot picks the text pair. With true, hpTextA keeps hp from above and hpTextB shows
        // selectedIndex2; with false the roles are swapped.
        if(useTopSlot==true) hpTextB.setText(""+ selectedIndex2);
        else hpTextA.setText(""+ selectedIndex2);
        if(hpLabelTop!=null) hpLabelTop.setText(""+ selectedIndex2);
        if(heartTop!=null){
            // The order of the three checks matters: the <= 0 test comes last so it overrides the
            // bleeding icon. A value of 7 shows the plain heart, 3 shows bleeding, and 0 or below
            // shows dead.
            if(selectedIndex2 < 5){
                heartTop.setImageResource(R.drawable.orb_heart_bleeding);
            }
            if(selectedIndex2 >= 5){
                heartTop.setImageResource(R.drawable.orb_heart);
            }
            if(selectedIndex2 <= 0){
                heartTop.setImageResource(R.drawable.orb_heart_dead);
            }
        }
            if(selectedIndex2 < 5){
                if(useTopSlot==true) heartB.setImageResource(R.drawable.orb_heart_bleeding);
                else heartIconA.setImageResource(R.drawable.orb_heart_bleeding);
            }
            if(selectedIndex2 >= 5){
                if(useTopSlot==true) heartB.setImageResource(R.drawable.orb_heart);
                else heartIconA.setImageResource(R.drawable.orb_heart);
            }
            if(selectedIndex2 <= 0){
                if(useTopSlot==true) heartB.setImageResource(R.drawable.orb_heart_dead);
                else heartIconA.setImageResource(R.drawable.orb_heart_dead);
            }
        }




    // Delay offset in milliseconds for the current hit. Each played hit adds 800 and skipped hits
    // add nothing. Everything after the loop is timed from the final value: three played hits give
    // 2400, so the result effect lands at 2960, the final shrink at 3900 and the hide at 4400.
    int time=0;
    // Nothing is played when animations are skipped for an enemy attack
    if(!(skipAnim && enemyAttacks)){
        if(hitCount>0){
            boolean avoid=false;
            // Counts the hits down; once a hit was avoided, only hits up to endCount are played
            for(;hitCount>0;hitCount--){  if(hitCount<=endCount || !avoid){
                AnimationDrawable animationFrames=frames;
                // Runnables read fields such as cameraY, blockState, critCount, avoidFlag and the
                // sprite ids when they run, not when they are posted. Changing those fields before
                // the delays expire changes what is shown. Per hit, the motion starts at +300, the
                // hit effect and sound at +560, and the label at +2500.
                handler.postDelayed(new Runnable() {  @Override  public void run() {
                    // When a partner sheet is given without a card, the partner plays its own
                    // attack on the side views; otherwise targetIcon moves. attackSlot 1 to 3
                    // picks the motion, and any other value leaves the icon still. The long
                    // motions are used when the hit did not miss and skipAnim is set.
                    if(other!=null && card==null){other.playAttackAnimation(sideA,sideB,sideC,sideD,sideE, hiddenIcon, false, soundPool, animA, animB, animC, animD, animE, animF, animG, playSound, !missed && skipAnim);
                    }else{targetIcon.setBackground(animationFrames);
                    if(!missed && skipAnim){
                        if(attackSlot==1){ targetIcon.startAnimation(villianAttacksRightLong); }
                        if(attackSlot==2){ targetIcon.startAnimation(villianAttacksRightLongRow2); }
                        if(attackSlot==3){ targetIcon.startAnimation(villianAttacksRightLongRow2Ally); }
                    }else {
                        if(attackSlot==1){ targetIcon.startAnimation(playerAttacksRight); }
                        if(attackSlot==2){ targetIcon.startAnimation(villianAttacksRight); }
                        if(attackSlot==3){ targetIcon.startAnimation(villianAttacksRightShort); }
                    }}
                    animationFrames.stop();   animationFrames.start(); // STOP + START rather than just start, restarts animation
                animateBackgrounds(bgA,bgB,bgC,bgD,bgE);

                } },time+300);
                // Only on the last hit, and only when the remaining value is at most 1 -
                // golemCount. Needs iconNames to hold at least two entries, and iconCell to be
                // non-null whenever labelCell is non-null.
                if(selectedValue<= 1-golemCount && hitCount==1){ handler.postDelayed(new Runnable() { @Override public void run() {  applyAnimations(bgA,bgB,bgC,bgD,bgE); } },time+560); }
                if(selectedValue<= 1-golemCount && hitCount==1){ handler.postDelayed(new Runnable() { @Override public void run() {
                    if(labelCell!=null){ setIconBackground(iconCell);
                        setBackgroundSprite(iconNames[1],labelCell); iconCell.setVisibility(View.VISIBLE); labelCell.setVisibility(View.VISIBLE);} } },time+2500);}

                // The first hit above endCount shows only a miss, block or avoid effect and lowers
                // neither selectedValue nor selectedIndex2. blockState 1 swaps the block effect
                // for the avoid effect.
                if(hitCount>endCount){
                    handler.postDelayed(new Runnable() { @Override public void run() {
                        if(missed){
                    missEffect.setBackgroundResource(R.drawable.enemy_explode_missed); missEffect.setVisibility(View.VISIBLE);
                    missEffect.bringToFront(); ((AnimationDrawable) missEffect.getBackground()).stop(); ((AnimationDrawable) missEffect.getBackground()).selectDrawable(0); ((AnimationDrawable) missEffect.getBackground()).start(); // Restart the animation
                        }else{
                        hitEffectA.setVisibility(View.VISIBLE);
                        hitEffectA.bringToFront();
                        hitEffectA.setBackgroundResource(R.drawable.enemy_explode_block);
                            if(blockState==1){
                                hitEffectA.setBackgroundResource(R.drawable.enemy_explode_avoid);
                            }
                        ((AnimationDrawable) hitEffectA.getBackground()).stop();
                        ((AnimationDrawable) hitEffectA.getBackground()).selectDrawable(0);
                        ((AnimationDrawable)hitEffectA.getBackground()).start(); // Restart the animation
                        }if(playSound) soundPool.play(hitSound,0.1f,0.1f,0,0,1f); }  },time+560);
                    avoid=true;
                }else{
                    // A cameraY of 1 or more makes this hit critical. The local value drops by
                    // cameraY right away.
                    if(cameraY>=1){
                        selectedValue-=cameraY;
                    handler.postDelayed(new Runnable() { @Override public void run() {
                    hitEffectA.setVisibility(View.VISIBLE);
                    hitEffectA.bringToFront();
                        // Pick the critical damage effect for the current cameraY level
                        if (cameraY == 0) hitEffectA.setBackgroundResource(R.drawable.enemy_explode_damage_crit);
                        if (cameraY == 1) hitEffectA.setBackgroundResource(R.drawable.enemy_explode_damage2_crit);
                        if (cameraY == 2) hitEffectA.setBackgroundResource(R.drawable.enemy_explode_damage3_crit);
                        if (cameraY == 3) hitEffectA.setBackgroundResource(R.drawable.enemy_explode_damage4_crit);
                        if (cameraY == 4) hitEffectA.setBackgroundResource(R.drawable.enemy_explode_damage5_crit);
                        if (cameraY == 5) hitEffectA.setBackgroundResource(R.drawable.enemy_explode_damage6_crit);
                        if (cameraY == 6) hitEffectA.setBackgroundResource(R.drawable.enemy_explode_damage7_crit);
                        if (cameraY == 7) hitEffectA.setBackgroundResource(R.drawable.enemy_explode_damage8_crit);
                        if (cameraY == 8) hitEffectA.setBackgroundResource(R.drawable.enemy_explode_damage9_crit);
                        // Every level from 9 up shares damage10_crit.
                        if (cameraY >= 9) hitEffectA.setBackgroundResource(R.drawable.enemy_explode_damage10_crit);
                    ((AnimationDrawable) hitEffectA.getBackground()).stop(); ((AnimationDrawable) hitEffectA.getBackground()).selectDrawable(0); ((AnimationDrawable) hitEffectA.getBackground()).start(); // Restart the animation

                        // Drops by cameraY + 1 when the runnable fires, e.g. by 4 for cameraY 3,
                        // which also shows damage4_crit.
                        selectedIndex2-=(cameraY+1); if(hpLabelTop!=null) hpLabelTop.setText(""+ selectedIndex2); if(useTopSlot==true) {hpTextB.setText(""+ selectedIndex2);
                            if(selectedIndex2 < 5){
                                heartB.setImageResource(R.drawable.orb_heart_bleeding);
                            }
                            if(selectedIndex2 >= 5){
                                heartB.setImageResource(R.drawable.orb_heart);
                            }
                            if(selectedIndex2 <= 0){
                                heartB.setImageResource(R.drawable.orb_heart_dead);
                            }
                        }
                        if(heartTop!=null){
                            if(selectedIndex2 < 5){
                                heartTop.setImageResource(R.drawable.orb_heart_bleeding);
                            }
                            if(selectedIndex2 >= 5){
                                heartTop.setImageResource(R.drawable.orb_heart);
                            }
                            if(selectedIndex2 <= 0){
                                heartTop.setImageResource(R.drawable.orb_heart_dead);
                            }
                        }

                        if(playSound) soundPool.play(critSound,0.1f,0.1f,0,0,1f);
                    } },time+560);

                        if(selectedValue<= 1 && endCount>0){
                            handler.postDelayed(new Runnable() { @Override public void run() { applyAnimations(bgA,bgB,bgC,bgD,bgE); } },time+560);
                            }
                        if(selectedValue<= 1 && endCount>0){
                            handler.postDelayed(new Runnable() { @Override public void run() { if(labelCell!=null){ setIconBackground(iconCell);
                                setBackgroundSprite("iconxf_no_armor",labelCell);
                                iconCell.setVisibility(View.VISIBLE); labelCell.setVisibility(View.VISIBLE); } } },time+2500); }

                        // A critical strike ends the hit sequence
                        hitCount=0;
                    }else{
                    handler.postDelayed(new Runnable() { @Override public void run() {
                    hitEffectA.setVisibility(View.VISIBLE); hitEffectA.bringToFront();
                    hitEffectA.setBackgroundResource(R.drawable.enemy_explode_damage);
                        if(cameraY>0) hitEffectA.setBackgroundResource(R.drawable.enemy_explode_damage_crit);
                    ((AnimationDrawable) hitEffectA.getBackground()).stop(); ((AnimationDrawable) hitEffectA.getBackground()).selectDrawable(0); ((AnimationDrawable) hitEffectA.getBackground()).start(); // Restart the animation

                    selectedIndex2-=1; if(hpLabelTop!=null) hpLabelTop.setText(""+ selectedIndex2); if(useTopSlot==true) {hpTextB.setText(""+ selectedIndex2); 
                            if(selectedIndex2 < 5){
                            heartB.setImageResource(R.drawable.orb_heart_bleeding);
                        }
                            if(selectedIndex2 >= 5){
                                heartB.setImageResource(R.drawable.orb_heart);
                            }
                            if(selectedIndex2 <= 0){
                                heartB.setImageResource(R.drawable.orb_heart_dead);
                            }
                        }
                        else {hpTextA.setText(""+ selectedIndex2);
                            if(selectedIndex2 < 5){
                            heartIconA.setImageResource(R.drawable.orb_heart_bleeding);
                            }
                            if(selectedIndex2 >= 5){
                                heartIconA.setImageResource(R.drawable.orb_heart);
                            }
                            if(selectedIndex2 <= 0){
                                heartIconA.setImageResource(R.drawable.orb_heart_dead);
                            }
                        }
                        if(heartTop!=null){
                            if(selectedIndex2 < 5){
                                heartTop.setImageResource(R.drawable.orb_heart_bleeding);
                            }
                            if(selectedIndex2 >= 5){
                                heartTop.setImageResource(R.drawable.orb_heart);
                            }
                            if(selectedIndex2 <= 0){
                                heartTop.setImageResource(R.drawable.orb_heart_dead);
                            }
                        }
                    if(playSound) soundPool.play(critSound,0.1f,0.1f,0,0,1f);} },time+560);
                        // Reduced at scheduling time so the checks in the next iteration see it.
                        // With selectedValue 3, golemCount 0 and three damaging hits, it is 1 when
                        // hitCount reaches 1, so the last-hit animations and label are posted.
                        selectedValue-=1;
                    }}
                time+=800;}}
        }

        // Runs once after all hits, and only if blocks remain and the local value, as the loop
        // left it, is still above 0. The shown result is hp - blockCount + scoreTotal. For
        // example, hp 6, blockCount 4 and scoreTotal 1 give 3, which shows a bleeding heart and
        // the damaged sprites. A result of 0 or less takes the death frames instead.
        if(blockCount>0 && selectedValue>0){  handler.postDelayed(new Runnable() {
        @Override      public void run() {
        hpTextA.setText(""+(hp-blockCount+scoreTotal));
                        if(hp-blockCount+scoreTotal< 5){
                            heartIconA.setImageResource(R.drawable.orb_heart_bleeding);
                        }
                        if(hp-blockCount+scoreTotal >= 5){
                            heartIconA.setImageResource(R.drawable.orb_heart);
                        }
                        if(hp-blockCount+scoreTotal <= 0){
                            heartIconA.setImageResource(R.drawable.orb_heart_dead);
                        }
        playAttackAnimation(bgA,bgB,bgC,bgD,bgE,attackerIcon,true, soundPool,animA,animB,animC,animD,animE,animF,animG,playSound,!missed && skipAnim);
        if(other!=null && card==null && avoidFlag==0)other.animateBackgrounds(sideA,sideB,sideC,sideD,sideE);

        if(!missed && avoidFlag==1){ damageOverlay.setBackgroundResource(R.drawable.enemy_explode_avoid);
            damageOverlay.setVisibility(View.VISIBLE);damageOverlay.bringToFront();
            ((AnimationDrawable)damageOverlay.getBackground()).stop();
            ((AnimationDrawable)damageOverlay.getBackground()).selectDrawable(0);
            ((AnimationDrawable)damageOverlay.getBackground()).start(); // Restart the animation
        }
        if(missed){   missOverlay.setBackgroundResource(R.drawable.enemy_explode_missed);
            missOverlay.setVisibility(View.VISIBLE);
            missOverlay.bringToFront();
            ((AnimationDrawable)missOverlay.getBackground()).stop();
            ((AnimationDrawable)missOverlay.getBackground()).selectDrawable(0);
            ((AnimationDrawable) missOverlay.getBackground()).start(); // Restart the animation
                }
        if(!missed && avoidFlag==0 && critCount==0){ damageOverlay.setBackgroundResource(R.drawable.enemy_explode_damage);
        damageOverlay.setVisibility(View.VISIBLE);damageOverlay.bringToFront();
        ((AnimationDrawable)damageOverlay.getBackground()).stop();
        ((AnimationDrawable)damageOverlay.getBackground()).selectDrawable(0);
        ((AnimationDrawable)damageOverlay.getBackground()).start(); // Restart the animation
                }
        // Runs after the damage effect above and replaces it with the block effect when blockCount
        // equals scoreTotal.
        if(!missed && avoidFlag==0 && critCount==0 && blockCount==scoreTotal){
        damageOverlay.setBackgroundResource(R.drawable.enemy_explode_block);
                damageOverlay.setVisibility(View.VISIBLE);damageOverlay.bringToFront();
                ((AnimationDrawable)damageOverlay.getBackground()).stop();
        ((AnimationDrawable)damageOverlay.getBackground()).selectDrawable(0);
        ((AnimationDrawable)damageOverlay.getBackground()).start(); // Restart the animation
        }
        // critCount n shows the drawable numbered n + 1, so 1 uses enemy_explode_2_critical.
        // Counts of 13 and above share enemy_explode_14_critical.
        if(critCount>0&& avoidFlag==0 && !missed ){
        if(critCount==1) damageOverlay.setBackgroundResource(R.drawable.enemy_explode_2_critical);
        if(critCount==2) damageOverlay.setBackgroundResource(R.drawable.enemy_explode_3_critical);
        if(critCount==3) damageOverlay.setBackgroundResource(R.drawable.enemy_explode_4_critical);
        if(critCount==4) damageOverlay.setBackgroundResource(R.drawable.enemy_explode_5_critical);
        if(critCount==5) damageOverlay.setBackgroundResource(R.drawable.enemy_explode_6_critical);
        if(critCount==6) damageOverlay.setBackgroundResource(R.drawable.enemy_explode_7_critical);
        if(critCount==7) damageOverlay.setBackgroundResource(R.drawable.enemy_explode_8_critical);
        if(critCount==8) damageOverlay.setBackgroundResource(R.drawable.enemy_explode_9_critical);
        if(critCount==9) damageOverlay.setBackgroundResource(R.drawable.enemy_explode_10_critical);
        if(critCount==10) damageOverlay.setBackgroundResource(R.drawable.enemy_explode_11_critical);
        if(critCount==11) damageOverlay.setBackgroundResource(R.drawable.enemy_explode_12_critical);
        if(critCount==12) damageOverlay.setBackgroundResource(R.drawable.enemy_explode_13_critical);
        if(critCount>=13) damageOverlay.setBackgroundResource(R.drawable.enemy_explode_14_critical);
        damageOverlay.setVisibility(View.VISIBLE);damageOverlay.bringToFront();

        ((AnimationDrawable)damageOverlay.getBackground()).stop();
        ((AnimationDrawable)damageOverlay.getBackground()).selectDrawable(0); // Reset to the first frame
        ((AnimationDrawable)damageOverlay.getBackground()).start(); // Restart the animation
                    }
        } },time+560);

        if(other!=null && card==null && (hp-blockCount+scoreTotal)<=0) { handler.postDelayed(new Runnable() {  @Override   public void run() { other.applyAnimations(sideA,sideB,sideC,sideD,sideE); }},time+560);}
        // Sprite timeline relative to time. At 760, 810, 860, 910 and 960 the sprite steps through
        // the damaged or death frames, depending on whether the result is above 0. At 1060 a
        // surviving sprite returns to its damaged frame, and at 1100 the end state is set.
        handler.postDelayed(new Runnable() { @Override public void run() {
        if(bookCount!=0 && (hp-blockCount+scoreTotal)  <=0) targetIcon.setBackgroundResource(bookCount);
        }},time+760);
        handler.postDelayed(new Runnable() { @Override public void run() {
            if(deadFrame3!=0 && (hp-blockCount+scoreTotal)  <=0) targetIcon.setBackgroundResource(agilityStat2); }},time+810);
        handler.postDelayed(new Runnable() { @Override public void run() {
        if(assists!=0 && (hp-blockCount+scoreTotal)>0) targetIcon.setBackgroundResource(assists);
        if(agilityStat2!=0 && (hp-blockCount+scoreTotal) <=0){
        if(deadFrame3==0) targetIcon.setBackgroundResource(agilityStat2);
        if(deadFrame3!=0) targetIcon.setBackgroundResource(deadFrame2);
        if(card!=null && card.category.contains("enemies")) targetIcon.setImageResource(R.drawable.enemies_bloodm2);
            }

        }},time+860);
        handler.postDelayed(new Runnable() { @Override public void run() {

        if(deadFrame3!=0 && (hp-blockCount+scoreTotal) <=0) targetIcon.setBackgroundResource(deadFrame3);

        }},time+910);
        handler.postDelayed(new Runnable() { @Override public void run() {
            if(damagedFrame2!=0 && (hp-blockCount+scoreTotal) >0) targetIcon.setBackgroundResource(damagedFrame2);
            if(deadFrame2!=0 && (hp-blockCount+scoreTotal) <=0){
                if(critChance==0) targetIcon.setImageResource(deadFrame2);
                if(critChance!=0) targetIcon.setBackgroundResource(critChance);
                if(card!=null && card.category.contains("enemies")) targetIcon.setImageResource(R.drawable.enemies_bloodm1);
                }

        }},time+960);

        handler.postDelayed(new Runnable() { @Override public void run() {
        if(assists!=0 && (hp-blockCount+scoreTotal)>0) targetIcon.setBackgroundResource(assists);

        }},time+1060);
        // On the final step, a defeated target keeps its last dead frame over a blood or empty
        // background. Otherwise the rest frame is restored.
        if(finalStep)handler.postDelayed(new Runnable() { @Override public void run() {
        if(attackPower!=0 && (hp-blockCount+scoreTotal)<=0){ targetIcon.setImageResource(attackPower); }
            if(card!=null){   int resId=card.category.contains("enemies")==true? R.drawable.enemies_blood:R.drawable.empty;
            targetIcon.setBackgroundResource(resId);}
        } },time+1100);
        else handler.postDelayed(new Runnable() { @Override public void run() {
            targetIcon.setBackgroundResource(blockChance);             }
        },time+1100);

    }
    }

    // Posted even when the hits were skipped, in which case time is still 0. useTopSlot decides
    // whether the bg views or the side views shrink.
    if(finalStep)handler.postDelayed(new Runnable() { @Override public void run() {
        if(!skipAnim) targetBg.startAnimation(shrinkShort);
        if(extraOverlay!=null && !skipAnim) extraOverlay.startAnimation(shrinkShort);
        if(!skipAnim) spriteOverlay.startAnimation(shrinkShort);
        if(useTopSlot==true)
        {
            if(!skipAnim) bgA.startAnimation(resizeLong);
            if(!skipAnim) bgB.startAnimation(resizeLong);
            if(!skipAnim) bgC.startAnimation(resizeLong);
            if(!skipAnim) bgD.startAnimation(resizeLong);
            if(!skipAnim) bgE.startAnimation(resizeLong);
            if(!skipAnim) targetIcon.startAnimation(shrinkTopMonster);
        }else
        {
            if(!skipAnim) sideA.startAnimation(shrinkTop2);
            if(!skipAnim) sideB.startAnimation(shrinkTop2);
            if(!skipAnim) sideC.startAnimation(shrinkTop2);
            if(!skipAnim) sideD.startAnimation(shrinkTop2);
            if(!skipAnim) sideE.startAnimation(shrinkTop2);
            if(!skipAnim) targetIcon.startAnimation(shrinkTop);
        }
        if(other!=null && card==null){
            if(heartTop!=null) heartTop.setVisibility(View.INVISIBLE);
            if(hpLabelTop!=null) hpLabelTop.setVisibility(View.INVISIBLE);
        }
    } },time+1500);
    // Hides every view 500 ms after the shrink starts, but only when animations were not skipped.
    if(finalStep)handler.postDelayed(new Runnable() { @Override public void run() {
        if(!skipAnim){ targetIcon.setVisibility(View.INVISIBLE); targetBg.setVisibility(View.INVISIBLE); if(extraOverlay!=null) extraOverlay.setVisibility(View.INVISIBLE);
            attackerIcon.setVisibility(View.INVISIBLE);hiddenIcon.setVisibility(View.INVISIBLE);
            spriteOverlay.setVisibility(View.INVISIBLE);
            bgA.setVisibility(View.INVISIBLE); bgB.setVisibility(View.INVISIBLE); bgC.setVisibility(View.INVISIBLE); bgD.setVisibility(View.INVISIBLE); bgE.setVisibility(View.INVISIBLE);
            sideA.setVisibility(View.INVISIBLE); sideB.setVisibility(View.INVISIBLE); sideC.setVisibility(View.INVISIBLE); sideD.setVisibility(View.INVISIBLE); sideE.setVisibility(View.INVISIBLE);

        }   } },time+2000);
}
}
