package com.garvafen.mylabproject1;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

/**
 * Holds per-frame int tables for each character action and builds AnimationDrawables from them or
 * from numbered drawable resources.
 */
public class CharacterData {
    // Fields
    Context context;
    public String raceName;
    public int slotCount = 5;

    // Per-frame tables, three per action; createAnimation copies one set into activeLeft/activeTop/activeWidth
    int[] baseDefaultXs;
    int[] baseDefaultYs;
    int[] baseDefaultZs;

    int[] skinPlainXs;
    int[] skinPlainYs;
    int[] skinPlainZs;
    int[] skinTXs;
    int[] skinTYs;
    int[] skinTZs;
    int[] skinD1Xs;
    int[] skinD1Ys;
    int[] skinD1Zs;
    int[] skinD2Xs;
    int[] skinD2Ys;
    int[] skinD2Zs;
    int[] bowXs;
    int[] bowYs;
    int[] bowZs;
    int[] skin2hXs;
    int[] skin2hYs;
    int[] skin2hZs;
    int[] crossbowXs;
    int[] crossbowYs;
    int[] crossbowZs;
    int[] skinPXs;
    int[] skinPYs;
    int[] skinPZs;
    int[] skinSXs;
    int[] skinSYs;
    int[] skinSZs;
    int[] block1Xs;
    int[] block1Ys;
    int[] block1Zs;
    int[] block2Xs;
    int[] block2Ys;
    int[] cardValues;
    int[] armorFrameIds;
    int[] block3Ys;
    int[] block3Zs;
    int[] attackLeft;
    int[] attackTop;
    int[] attackStartAngle;
    int[] weaponTXs;
    int[] altFrameIds;
    int[] weaponTZs;
    int[] weaponBXs;
    int[] weaponBYs;
    int[] weaponBZs;
    int[] weapon2hXs;
    int[] weapon2hYs;
    int[] weapon2hZs;
    int[] weaponCbXs;
    int[] weaponCbYs;
    int[] weaponCbZs;
    int[] loopXs;
    int[] loopYs;
    int[] loopZs;
    int[] auxFrameTable;
    int[] effectTXs;
    int[] effectTYs;
    int[] effectTZs;
    int[] effectPXs;
    int[] effectPYs;
    int[] effectPZs;
    int[] effectSXs;
    int[] effectSYs;
    int[] effectSZs;
    int[] effectXs;
    int[] effectYs;
    int[] effectZs;

    /**
     * Builds a one-shot animation. The route depends first on spriteName, then on dynamicMode,
     * then on the two show flags. With none of them set, frames come from drawables named
     * spriteName + actionType + "_NNN". frameDuration applies to every frame.
     */
    public AnimationDrawable createAnimation(String spriteName, int frameDuration, String actionType,
                                              int frameCount, boolean dynamicMode, boolean showIdleLoop, boolean showActionEffect) {
        Drawable firstFrame;

        AnimationDrawable animDrawable = new AnimationDrawable();
        long currentTime = System.currentTimeMillis();
        // This is a substring match, so any sprite name that contains one of these tokens takes
        // the skin path. spriteName and actionType must be non-null, because both are dereferenced
        // without a check.
        if (spriteName.contains("iconx_morduk") ||
                spriteName.contains("iconx_darindar") ||
                spriteName.contains("iconx_damon") ||
                spriteName.contains("iconx_raist") ||
                spriteName.contains("iconx_sofie") ||
                spriteName.contains("iconx_aline") ||
                spriteName.contains("iconx_ghost") ||
                spriteName.contains("iconx_female") ||
                spriteName.contains("iconx_male") ||
                spriteName.contains("player_skin")) {
            Drawable drawableEmpty = b.d.b.a_2.a(context, R.drawable.iconx_empty);

            // These are reference assignments, so the tables are shared, not copied. The checks
            // below are separate ifs on distinct strings, so at most one of them replaces this
            // default. The base set stays only when actionType matches none of them; "" has its
            // own set.
            activeLeft = baseDefaultXs;
            activeTop = baseDefaultYs;
            activeWidth = baseDefaultZs;
            if (actionType.equals("")){
                activeLeft = skinPlainXs;
                activeTop = skinPlainYs;
                activeWidth = skinPlainZs;
            }
            if (actionType.equals("t")) {
                activeLeft = skinTXs;
                activeTop = skinTYs;
                activeWidth = skinTZs;
            }
            if (actionType.equals("d1")){
                activeLeft = skinD1Xs;
                activeTop = skinD1Ys;
                activeWidth = skinD1Zs;
            }
            if (actionType.equals("d2")){
                activeLeft = skinD2Xs;
                activeTop = skinD2Ys;
                activeWidth = skinD2Zs;
            }
            if (actionType.equals("b1")){
                activeLeft = block1Xs;
                activeTop = block1Ys;
                activeWidth = block1Zs;
            }
            // For "b2" the third table is cardValues, and for "b3" the first is armorFrameIds, so
            // changing those fields changes these animations.
            if (actionType.equals("b2")){
                activeLeft = block2Xs;
                activeTop = block2Ys;
                activeWidth = cardValues;
            }
            if (actionType.equals("b3")){
                activeLeft = armorFrameIds;
                activeTop = block3Ys;
                activeWidth = block3Zs;
            }
            if (actionType.equals("bow")) {
                activeLeft = bowXs;
                activeTop = bowYs;
                activeWidth = bowZs;
            }
            if (actionType.equals("cb")) {
                activeLeft = crossbowXs;
                activeTop = crossbowYs;
                activeWidth = crossbowZs;
            }
            if (actionType.equals("p")) {
                activeLeft = skinPXs;
                activeTop = skinPYs;
                activeWidth = skinPZs;
            }

            if (actionType.equals("2h")){
                activeLeft = skin2hXs;
                activeTop = skin2hYs;
                activeWidth = skin2hZs;
            }
            if (actionType.equals("s")){
                activeLeft = skinSXs;
                activeTop = skinSYs;
                activeWidth = skinSZs;
            }

            // The three selected tables need at least frameCount entries, and at least one even
            // when frameCount is 0, because frame 0 is read again below.
            for (int i4 = 0; i4 < frameCount; i4++) {
               animDrawable.addFrame(composeSkinFrame(drawableEmpty, activeLeft[i4], activeTop[i4], activeWidth[i4]), frameDuration);
            }
            // Appending frame 0 after the run makes the one-shot animation stop on the starting
            // pose.
            firstFrame = composeSkinFrame(drawableEmpty, activeLeft[0], activeTop[0], activeWidth[0]);
            animDrawable.addFrame(firstFrame, frameDuration);
            animDrawable.setOneShot(true);
            return animDrawable;
        } else {
            if (dynamicMode) {
                // The attack tables are the default for any actionType not matched below,
                // including "".
                activeLeft = attackLeft;
                activeTop = attackTop;
                activeWidth = attackStartAngle;
                if (actionType.equals("")) {
                    activeLeft = attackLeft;
                    activeTop = attackTop;
                    activeWidth = attackStartAngle;
                }
                if (actionType.equals("t")) {
                    // In this mode "t" reads its second table from altFrameIds.
                    activeLeft = weaponTXs;
                    activeTop = altFrameIds;
                    activeWidth = weaponTZs;
                }
                if (actionType.equals("b")) {
                    activeLeft = weaponBXs;
                    activeTop = weaponBYs;
                    activeWidth = weaponBZs;
                }
                if (actionType.equals("2h")) {
                    activeLeft = weapon2hXs;
                    activeTop = weapon2hYs;
                    activeWidth = weapon2hZs;
                }
                if (actionType.equals("cb")) {
                    activeLeft = weaponCbXs;
                    activeTop = weaponCbYs;
                    activeWidth = weaponCbZs;
                }
                Drawable drawableEmpty = b.d.b.a_2.a(context, R.drawable.iconx_empty);
                // Only "", "2h", "t" and "cb" add frames in this loop. For "b" or any other action
                // type it adds nothing, and the result is just the closing frame. activeTop and
                // activeWidth must be at least as long as activeLeft.
                for (int i25 = 0; i25 < activeLeft.length; i25++) {
                    if (actionType.equals("")) {
                        if (i25 == 1) {
                            // The hand bitmap is decoded from resources again for every frame that
                            // uses it.
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], BitmapFactory.decodeResource(context.getResources(), R.drawable.iconx_hand2), null), frameDuration);
                        }
                        if (i25 == 2) {
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], BitmapFactory.decodeResource(context.getResources(), R.drawable.iconx_hand3), null), frameDuration);
                        }
                        if (i25 == 3) {
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, b.d.b.a_2.a(context, R.drawable.iconx_fog4)), frameDuration);
                        }
                        if (i25 == 4) {
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, b.d.b.a_2.a(context, R.drawable.iconx_fog5)), frameDuration);
                        }
                        if (i25 == 0 || i25 > 4) {
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, null), frameDuration);
                        }
                    }

                    if (actionType.equals("2h")) {
                        if (i25 == 3) {
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, b.d.b.a_2.a(context, R.drawable.iconx_fog2h3)), frameDuration);
                        }
                        if (i25 == 4) {
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, b.d.b.a_2.a(context, R.drawable.iconx_fog2h4)), frameDuration);
                        }
                        if (i25 < 3 || i25 > 4) {
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, null), frameDuration);
                        }
                    }

                    // For "t", indices 8 and above add no frame, so any extra table entries are
                    // skipped.
                    if (actionType.equals("t")) {
                        if (i25 == 2) {
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], BitmapFactory.decodeResource(context.getResources(), R.drawable.iconx_handt1), null), frameDuration);
                        }
                        if (i25 == 3) {
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], BitmapFactory.decodeResource(context.getResources(), R.drawable.iconx_handt1), null), frameDuration);
                        }
                        if (i25 == 4) {
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], BitmapFactory.decodeResource(context.getResources(), R.drawable.iconx_handt2), b.d.b.a_2.a(context, R.drawable.iconx_fogt4)), frameDuration);
                        }
                        if (i25 == 5) {
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], BitmapFactory.decodeResource(context.getResources(), R.drawable.iconx_handt2), b.d.b.a_2.a(context, R.drawable.iconx_fogt5)), frameDuration);
                        }
                        if (i25 == 6) {
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], BitmapFactory.decodeResource(context.getResources(), R.drawable.iconx_handt2), null), frameDuration);
                        }
                        if (i25 == 7) {
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], BitmapFactory.decodeResource(context.getResources(), R.drawable.iconx_handt2), null), frameDuration);
                        }
                        if (i25 < 2) {
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, null), frameDuration);
                        }
                    }
                    if (actionType.equals("cb")) {

                        if (i25 == 1) {
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, null), frameDuration);
                        }
                        if (i25 == 2) {
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, null), frameDuration);
                        }
                        if (i25 == 3) {
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, null), frameDuration);
                        }
                        if (i25 == 4) {
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, null), frameDuration);
                        }
                        if (i25 == 5) {
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, null), frameDuration);
                        }
                        if (i25 == 6) {
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, null), frameDuration);
                        }
                        // Frames 7 to 9 depend on the sprite name. "gun" or "rifle" without
                        // "shotgun" gives the laser overlay, "bow" gives the crossbow one, and
                        // "shotgun" gives its own. At frame 9, "bow" gets no overlay. A name that
                        // matches none of these skips these frames, and a name that matches
                        // several adds one frame per match at the same index.
                        if (i25 == 7) {
                            if ((spriteName.contains("gun") || spriteName.contains("rifle")) & !spriteName.contains("shotgun")) {
                                animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, b.d.b.a_2.a(context, R.drawable.iconx_laser_gun7)), frameDuration);
                            }
                            if (spriteName.contains("bow")) {
                                animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, b.d.b.a_2.a(context, R.drawable.iconx_crossbow7)), frameDuration);
                            }
                            if (spriteName.contains("shotgun")) {
                                animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, b.d.b.a_2.a(context, R.drawable.iconx_shotgun7)), frameDuration);
                            }
                        }
                        if (i25 == 8) {
                            if ((spriteName.contains("gun") || spriteName.contains("rifle")) & !spriteName.contains("shotgun")) {
                                animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, b.d.b.a_2.a(context, R.drawable.iconx_laser_gun8)), frameDuration);
                            }
                            if (spriteName.contains("bow")) {
                                animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, b.d.b.a_2.a(context, R.drawable.iconx_crossbow8)), frameDuration);
                            }
                            if (spriteName.contains("shotgun")) {
                                animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, b.d.b.a_2.a(context, R.drawable.iconx_shotgun8)), frameDuration);
                            }
                        }
                        if (i25 == 9) {
                            if ((spriteName.contains("gun") || spriteName.contains("rifle")) & !spriteName.contains("shotgun")) {
                                animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, b.d.b.a_2.a(context, R.drawable.iconx_laser_gun9)), frameDuration);
                            }
                            if (spriteName.contains("bow")) {
                                animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, null), frameDuration);
                            }
                            if (spriteName.contains("shotgun")) {
                                animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, b.d.b.a_2.a(context, R.drawable.iconx_shotgun9)), frameDuration);
                            }
                        }
                        if (i25 == 0 || i25 > 9) {
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i25], activeTop[i25], activeWidth[i25], null, null), frameDuration);
                        }

                    }

                }
                // The closing frame repeats frame 0 without overlays, so the animation ends on the
                // bare pose.
                firstFrame = composeFrame(drawableEmpty, activeLeft[0], activeTop[0], activeWidth[0], null, null);
            } else {
                if (showIdleLoop || showActionEffect) {
                    if (showIdleLoop) {
                        activeLeft = loopXs;
                        activeTop = loopYs;
                        activeWidth = loopZs;
                        Drawable drawableEmpty = b.d.b.a_2.a(context, R.drawable.iconx_empty);
                        for (int i29 = 0; i29 < activeLeft.length; i29++) {
                            animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[i29], activeTop[i29], activeWidth[i29], null, null), frameDuration);
                        }
                        animDrawable.addFrame(composeFrame(drawableEmpty, activeLeft[0], activeTop[0], activeWidth[0], null, null), frameDuration);
                        animDrawable.setOneShot(true);
                    }
                    // When both flags are set, the effect frames are appended to the same drawable
                    // after the idle loop and its closing frame, so the two play back to back.
                    if (showActionEffect) {
                        activeLeft = effectXs;
                        activeTop = effectYs;
                        activeWidth = effectZs;
                        // Only "t", "p" and "s" have their own effect tables; every other action
                        // type uses effectXs, effectYs and effectZs.
                        if (actionType.equals("t")) {
                            activeLeft = effectTXs;
                            activeTop = effectTYs;
                            activeWidth = effectTZs;
                        }
                        if (actionType.equals("p")) {
                            activeLeft = effectPXs;
                            activeTop = effectPYs;
                            activeWidth = effectPZs;
                        }
                        if (actionType.equals("s")) {
                            activeLeft = effectSXs;
                            activeTop = effectSYs;
                            activeWidth = effectSZs;
                        }

                        Drawable drawableEmpty = b.d.b.a_2.a(context, R.drawable.iconx_empty);

                        for (int i30 = 0; i30 < activeLeft.length; i30++) {
                            animDrawable.addFrame(composeEffectFrame(drawableEmpty, activeLeft[i30], activeTop[i30], activeWidth[i30], 0), frameDuration);
                        }
                        firstFrame = composeEffectFrame(drawableEmpty, activeLeft[0], activeTop[0], activeWidth[0], 0);
                    } else {
                        // Only the idle loop was built here, and it already ends with its own
                        // closing frame and one-shot flag. Returning now also keeps the shared
                        // tail below from reading firstFrame, which this path never assigns.
                        return animDrawable;
                    }
                } else {
                    int[] body = new int[17];
                    // Slots 0-7 are always looked up, so _000 to _007 are requested even when
                    // frameCount is smaller. Slots 8-15 are filled only up to frameCount.
                    body[0] = getImageResourceId(context, spriteName + actionType + "_000");
                    body[1] = getImageResourceId(context, spriteName + actionType + "_001");
                    body[2] = getImageResourceId(context, spriteName + actionType + "_002");
                    body[3] = getImageResourceId(context, spriteName + actionType + "_003");
                    body[4] = getImageResourceId(context, spriteName + actionType + "_004");
                    body[5] = getImageResourceId(context, spriteName + actionType + "_005");
                    body[6] = getImageResourceId(context, spriteName + actionType + "_006");
                    body[7] = getImageResourceId(context, spriteName + actionType + "_007");
                    body[8] = 0;
                    body[9] = 0;
                    body[10] = 0;
                    body[11] = 0;
                    body[12] = 0;
                    body[13] = 0;
                    body[14] = 0;
                    body[15] = 0;
                    if (frameCount > 8) {
                        body[8] = getImageResourceId(context, spriteName + actionType + "_008");
                    }
                    if (frameCount > 9) {
                        body[9] = getImageResourceId(context, spriteName + actionType + "_009");
                    }
                    if (frameCount > 10) {
                        body[10] = getImageResourceId(context, spriteName + actionType + "_010");
                    }
                    if (frameCount > 11) {
                        body[11] = getImageResourceId(context, spriteName + actionType + "_011");
                    }
                    if (frameCount > 12) {
                        body[12] = getImageResourceId(context, spriteName + actionType + "_012");
                    }
                    if (frameCount > 13) {
                        body[13] = getImageResourceId(context, spriteName + actionType + "_013");
                    }
                    if (frameCount > 14) {
                        body[14] = getImageResourceId(context, spriteName + actionType + "_014");
                    }
                    if (frameCount > 15) {
                        body[15] = getImageResourceId(context, spriteName + actionType + "_015");
                    }
                    // Overwrites the slot after the last frame with frame 0 to close the loop, so
                    // frameCount must be at most 16 for this 17-slot array. With frameCount 10,
                    // slots 0-9 hold _000 to _009, slot 10 holds _000 again and 11-16 stay 0. With
                    // frameCount below 8, this replaces one of the always-filled slots 0-7, and
                    // the slots above it keep their lookups.
                    body[frameCount] = getImageResourceId(context, spriteName + actionType + "_000");
                    // The orc flag comes from a case-insensitive match on raceName, which must be
                    // non-null here. The same frameDuration is passed for all three timing
                    // arguments.
                    return buildFrameAnimation(body, frameDuration, frameDuration, frameDuration, raceName.toLowerCase().contains("orc"));
                }
            }
        }
        animDrawable.addFrame(firstFrame, frameDuration);
        animDrawable.setOneShot(true);

        return animDrawable;
    }

    /**
     * Each createAnimation call overwrites these, and they keep the last selection after it
     * returns, so overlapping calls on one instance would share them.
     */
    int[] activeLeft;
    int[] activeTop;
    int[] activeWidth;
}
