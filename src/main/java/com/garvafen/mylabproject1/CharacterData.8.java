package com.garvafen.mylabproject1;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import compat.core.content.DrawableLoader;

/**
 * Per-frame coordinate tables for icon animations. Each kind (character, hand, bare, alternate)
 * has start, middle and end tables for X, Y and Z. A frame index reads the same position in all
 * three tables through the activeFrame fields.
 */
public class CharacterData {
    // Per-frame values of the sequence being built right now
    int[] activeFrameX;
    int[] activeFrameY;
    int[] activeFrameZ;
    public int slotCount = 5;
    public String raceName;
    String[] stringEntries;
    int[] characterStartX;
    int[] characterStartY;
    int[] characterStartZ;
    int[] characterMiddleX;
    int[] characterMiddleY;
    int[] characterMiddleZ;
    int[] characterEndX;
    int[] characterEndY;
    int[] characterEndZ;
    int[] handStartX;
    int[] handStartY;
    int[] handStartZ;
    int[] handMiddleX;
    int[] handMiddleY;
    int[] handMiddleZ;
    int[] handEndX;
    int[] handEndY;
    int[] handEndZ;
    int[] bareStartX;
    int[] bareStartY;
    int[] bareStartZ;
    int[] bareMiddleX;
    int[] bareMiddleY;
    int[] bareMiddleZ;
    int[] bareEndX;
    int[] bareEndY;
    int[] bareEndZ;
    int[] alternateStartX;
    int[] alternateStartY;
    int[] alternateStartZ;
    int[] alternateMiddleX;
    int[] alternateMiddleY;
    int[] alternateMiddleZ;
    int[] alternateEndX;
    int[] alternateEndY;
    int[] alternateEndZ;
    /**
     * Read directly by every path except the fixed armor lists, so it must be set before
     * buildArmorAnimation runs.
     */
    Context context;

    /**
     * Builds an animation for iconName, normally 16 frames. Named characters and player skins are
     * composed frame by frame, and known armor names use fixed resource lists. Other names use the
     * withHands, bare or alternate sequence, or fall back to looking up resources by name.
     */
    public AnimationDrawable buildArmorAnimation(String iconName, boolean withHands, boolean bare, boolean alternate) {
        AnimationDrawable drawable = new AnimationDrawable();
        System.currentTimeMillis();
        // Any name containing one of these substrings takes the character branch below, not only
        // an exact match. That branch ignores withHands, bare and alternate. iconName must be
        // non-null, or contains throws.
        if (!iconName.contains("iconx_morduk") && !iconName.contains("iconx_darindar") && !iconName.contains("iconx_damon")
                && !iconName.contains("iconx_raist") && !iconName.contains("iconx_sofie") && !iconName.contains("iconx_aline")
                && !iconName.contains("iconx_ghost") && !iconName.contains("iconx_female") && !iconName.contains("iconx_male")
                && !iconName.contains("player_skin")) {
            // This placeholder never reaches buildFrameAnimation. armorMatched becomes 1 only in a
            // branch that also replaces frameIds with a 16-entry list.
            int[] frameIds = {0};
            int armorMatched;
            // Only the two no-armor checks match by substring, so any name containing
            // "iconx_no_armor" gets this list. Every other armor needs an exact name. The checks
            // never overlap, because "iconxf_no_armor" does not contain "iconx_no_armor".
            if (iconName.contains("iconx_no_armor")) {
                // Each list has 16 ids: b1 000-002, b2 000-008, b3 001-003, then b1_000 again.
                // This matches the composed sequences below: 3 start frames, 9 middle frames, 3
                // end frames and the closing start frame.
                frameIds = new int[]{R.drawable.iconx_no_armorb1_000,
                        R.drawable.iconx_no_armorb1_001,
                        R.drawable.iconx_no_armorb1_002,
                        R.drawable.iconx_no_armorb2_000,
                        R.drawable.iconx_no_armorb2_001,
                        R.drawable.iconx_no_armorb2_002,
                        R.drawable.iconx_no_armorb2_003,
                        R.drawable.iconx_no_armorb2_004,
                        R.drawable.iconx_no_armorb2_005,
                        R.drawable.iconx_no_armorb2_006,
                        R.drawable.iconx_no_armorb2_007,
                        R.drawable.iconx_no_armorb2_008,
                        R.drawable.iconx_no_armorb3_001,
                        R.drawable.iconx_no_armorb3_002,
                        R.drawable.iconx_no_armorb3_003,
                        R.drawable.iconx_no_armorb1_000};
                armorMatched = 1;
            } else {
                armorMatched = 0;
            }
            if (iconName.equals("iconx_light_armor")) {
                frameIds = new int[]{R.drawable.iconx_light_armorb1_000,
                        R.drawable.iconx_light_armorb1_001,
                        R.drawable.iconx_light_armorb1_002,
                        R.drawable.iconx_light_armorb2_000,
                        R.drawable.iconx_light_armorb2_001,
                        R.drawable.iconx_light_armorb2_002,
                        R.drawable.iconx_light_armorb2_003,
                        R.drawable.iconx_light_armorb2_004,
                        R.drawable.iconx_light_armorb2_005,
                        R.drawable.iconx_light_armorb2_006,
                        R.drawable.iconx_light_armorb2_007,
                        R.drawable.iconx_light_armorb2_008,
                        R.drawable.iconx_light_armorb3_001,
                        R.drawable.iconx_light_armorb3_002,
                        R.drawable.iconx_light_armorb3_003,
                        R.drawable.iconx_light_armorb1_000};
                armorMatched = 1;
            }
            if (iconName.equals("iconx_light_armor_future")) {
                frameIds = new int[]{R.drawable.iconx_light_armor_futureb1_000,
                        R.drawable.iconx_light_armor_futureb1_001,
                        R.drawable.iconx_light_armor_futureb1_002,
                        R.drawable.iconx_light_armor_futureb2_000,
                        R.drawable.iconx_light_armor_futureb2_001,
                        R.drawable.iconx_light_armor_futureb2_002,
                        R.drawable.iconx_light_armor_futureb2_003,
                        R.drawable.iconx_light_armor_futureb2_004,
                        R.drawable.iconx_light_armor_futureb2_005,
                        R.drawable.iconx_light_armor_futureb2_006,
                        R.drawable.iconx_light_armor_futureb2_007,
                        R.drawable.iconx_light_armor_futureb2_008,
                        R.drawable.iconx_light_armor_futureb3_001,
                        R.drawable.iconx_light_armor_futureb3_002,
                        R.drawable.iconx_light_armor_futureb3_003,
                        R.drawable.iconx_light_armor_futureb1_000};
                armorMatched = 1;
            }
            if (iconName.equals("iconx_heavy_armor_future")) {
                frameIds = new int[]{R.drawable.iconx_heavy_armor_futureb1_000,
                        R.drawable.iconx_heavy_armor_futureb1_001,
                        R.drawable.iconx_heavy_armor_futureb1_002,
                        R.drawable.iconx_heavy_armor_futureb2_000,
                        R.drawable.iconx_heavy_armor_futureb2_001,
                        R.drawable.iconx_heavy_armor_futureb2_002,
                        R.drawable.iconx_heavy_armor_futureb2_003,
                        R.drawable.iconx_heavy_armor_futureb2_004,
                        R.drawable.iconx_heavy_armor_futureb2_005,
                        R.drawable.iconx_heavy_armor_futureb2_006,
                        R.drawable.iconx_heavy_armor_futureb2_007,
                        R.drawable.iconx_heavy_armor_futureb2_008,
                        R.drawable.iconx_heavy_armor_futureb3_001,
                        R.drawable.iconx_heavy_armor_futureb3_002,
                        R.drawable.iconx_heavy_armor_futureb3_003,
                        R.drawable.iconx_heavy_armor_futureb1_000};
                armorMatched = 1;
            }
            if (iconName.equals("iconxf_light_armor_future")) {
                frameIds = new int[]{R.drawable.iconxf_light_armor_futureb1_000,
                        R.drawable.iconxf_light_armor_futureb1_001,
                        R.drawable.iconxf_light_armor_futureb1_002,
                        R.drawable.iconxf_light_armor_futureb2_000,
                        R.drawable.iconxf_light_armor_futureb2_001,
                        R.drawable.iconxf_light_armor_futureb2_002,
                        R.drawable.iconxf_light_armor_futureb2_003,
                        R.drawable.iconxf_light_armor_futureb2_004,
                        R.drawable.iconxf_light_armor_futureb2_005,
                        R.drawable.iconxf_light_armor_futureb2_006,
                        R.drawable.iconxf_light_armor_futureb2_007,
                        R.drawable.iconxf_light_armor_futureb2_008,
                        R.drawable.iconxf_light_armor_futureb3_001,
                        R.drawable.iconxf_light_armor_futureb3_002,
                        R.drawable.iconxf_light_armor_futureb3_003,
                        R.drawable.iconxf_light_armor_futureb1_000};
                armorMatched = 1;
            }
            if (iconName.equals("iconxf_heavy_armor_future")) {
                frameIds = new int[]{R.drawable.iconxf_heavy_armor_futureb1_000,
                        R.drawable.iconxf_heavy_armor_futureb1_001,
                        R.drawable.iconxf_heavy_armor_futureb1_002,
                        R.drawable.iconxf_heavy_armor_futureb2_000,
                        R.drawable.iconxf_heavy_armor_futureb2_001,
                        R.drawable.iconxf_heavy_armor_futureb2_002,
                        R.drawable.iconxf_heavy_armor_futureb2_003,
                        R.drawable.iconxf_heavy_armor_futureb2_004,
                        R.drawable.iconxf_heavy_armor_futureb2_005,
                        R.drawable.iconxf_heavy_armor_futureb2_006,
                        R.drawable.iconxf_heavy_armor_futureb2_007,
                        R.drawable.iconxf_heavy_armor_futureb2_008,
                        R.drawable.iconxf_heavy_armor_futureb3_001,
                        R.drawable.iconxf_heavy_armor_futureb3_002,
                        R.drawable.iconxf_heavy_armor_futureb3_003,
                        R.drawable.iconxf_heavy_armor_futureb1_000};
                armorMatched = 1;
            }
            if (iconName.equals("iconx_heavy_armor")) {
                frameIds = new int[]{R.drawable.iconx_heavy_armorb1_000,
                        R.drawable.iconx_heavy_armorb1_001,
                        R.drawable.iconx_heavy_armorb1_002,
                        R.drawable.iconx_heavy_armorb2_000,
                        R.drawable.iconx_heavy_armorb2_001,
                        R.drawable.iconx_heavy_armorb2_002,
                        R.drawable.iconx_heavy_armorb2_003,
                        R.drawable.iconx_heavy_armorb2_004,
                        R.drawable.iconx_heavy_armorb2_005,
                        R.drawable.iconx_heavy_armorb2_006,
                        R.drawable.iconx_heavy_armorb2_007,
                        R.drawable.iconx_heavy_armorb2_008,
                        R.drawable.iconx_heavy_armorb3_001,
                        R.drawable.iconx_heavy_armorb3_002,
                        R.drawable.iconx_heavy_armorb3_003,
                        R.drawable.iconx_heavy_armorb1_000};
                armorMatched = 1;
            }
            if (iconName.contains("iconxf_no_armor")) {
                frameIds = new int[]{R.drawable.iconxf_no_armorb1_000,
                        R.drawable.iconxf_no_armorb1_001,
                        R.drawable.iconxf_no_armorb1_002,
                        R.drawable.iconxf_no_armorb2_000,
                        R.drawable.iconxf_no_armorb2_001,
                        R.drawable.iconxf_no_armorb2_002,
                        R.drawable.iconxf_no_armorb2_003,
                        R.drawable.iconxf_no_armorb2_004,
                        R.drawable.iconxf_no_armorb2_005,
                        R.drawable.iconxf_no_armorb2_006,
                        R.drawable.iconxf_no_armorb2_007,
                        R.drawable.iconxf_no_armorb2_008,
                        R.drawable.iconxf_no_armorb3_001,
                        R.drawable.iconxf_no_armorb3_002,
                        R.drawable.iconxf_no_armorb3_003,
                        R.drawable.iconxf_no_armorb1_000};
                armorMatched = 1;
            }
            if (iconName.equals("iconxf_light_armor")) {
                frameIds = new int[]{R.drawable.iconxf_light_armorb1_000,
                        R.drawable.iconxf_light_armorb1_001,
                        R.drawable.iconxf_light_armorb1_002,
                        R.drawable.iconxf_light_armorb2_000,
                        R.drawable.iconxf_light_armorb2_001,
                        R.drawable.iconxf_light_armorb2_002,
                        R.drawable.iconxf_light_armorb2_003,
                        R.drawable.iconxf_light_armorb2_004,
                        R.drawable.iconxf_light_armorb2_005,
                        R.drawable.iconxf_light_armorb2_006,
                        R.drawable.iconxf_light_armorb2_007,
                        R.drawable.iconxf_light_armorb2_008,
                        R.drawable.iconxf_light_armorb3_001,
                        R.drawable.iconxf_light_armorb3_002,
                        R.drawable.iconxf_light_armorb3_003,
                        R.drawable.iconxf_light_armorb1_000};
                armorMatched = 1;
            }
            if (iconName.equals("iconxf_heavy_armor")) {
                frameIds = new int[]{R.drawable.iconxf_heavy_armorb1_000,
                        R.drawable.iconxf_heavy_armorb1_001,
                        R.drawable.iconxf_heavy_armorb1_002,
                        R.drawable.iconxf_heavy_armorb2_000,
                        R.drawable.iconxf_heavy_armorb2_001,
                        R.drawable.iconxf_heavy_armorb2_002,
                        R.drawable.iconxf_heavy_armorb2_003,
                        R.drawable.iconxf_heavy_armorb2_004,
                        R.drawable.iconxf_heavy_armorb2_005,
                        R.drawable.iconxf_heavy_armorb2_006,
                        R.drawable.iconxf_heavy_armorb2_007,
                        R.drawable.iconxf_heavy_armorb2_008,
                        R.drawable.iconxf_heavy_armorb3_001,
                        R.drawable.iconxf_heavy_armorb3_002,
                        R.drawable.iconxf_heavy_armorb3_003,
                        R.drawable.iconxf_heavy_armorb1_000};
                armorMatched = 1;
            }
            if (armorMatched != 0) {
                // The 40, 300 and 10 are the same durations the composed sequences give to
                // ordinary frames, the first frame and the closing frame. raceName must be
                // non-null here. The orc test is a substring match on the lowercased name.
                drawable = buildFrameAnimation(frameIds, 40, 300, 10, raceName.toLowerCase().contains("orc"));
            }
            // armorMatched is not changed between these two tests, so exactly one of them runs.
            if (armorMatched == 0) {
                Drawable drawable1;
                // withHands applies only when no fixed armor list matched.
                if (withHands) {
                    Drawable drawable2 = DrawableLoader.load(context, R.drawable.iconx_empty);
                    // The activeFrame fields refer to the hand tables themselves, not copies, so
                    // each frame reads the tables as they are at call time.
                    activeFrameX = handStartX;
                    activeFrameY = handStartY;
                    activeFrameZ = handStartZ;
                    // The first pose is held 300 ms. start[0] and start[1] carry no hand overlay.
                    // start[2] and end[3] use iconx_handb2, and the middle frames and end[1..2]
                    // use iconx_handb1.
                    drawable.addFrame(composeFrame(drawable2, activeFrameX[0], activeFrameY[0], activeFrameZ[0], null, null), 300);
                    for (int frame = 1; frame < 3; frame++) {
                        if (frame == 1) {
                            drawable.addFrame(composeFrame(drawable2, activeFrameX[frame], activeFrameY[frame], activeFrameZ[frame], null, null), 40);
                        }
                        if (frame == 2) {
                            drawable.addFrame(composeFrame(drawable2, activeFrameX[frame], activeFrameY[frame], activeFrameZ[frame],
                                    BitmapFactory.decodeResource(context.getResources(),
                                    R.drawable.iconx_handb2), null), 40);
                        }
                    }
                    activeFrameX = handMiddleX;
                    activeFrameY = handMiddleY;
                    activeFrameZ = handMiddleZ;
                    for (int frame = 0; frame < 9; frame++) {
                        drawable.addFrame(composeFrame(drawable2, activeFrameX[frame], activeFrameY[frame], activeFrameZ[frame],
                                BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.iconx_handb1), null), 40);
                    }
                    activeFrameX = handEndX;
                    activeFrameY = handEndY;
                    activeFrameZ = handEndZ;
                    // Index 0 of every end table is never read. End tables need at least 4
                    // entries, start tables 3 and middle tables 9, or these loops throw
                    // ArrayIndexOutOfBoundsException.
                    for (int frame = 1; frame < 4; frame++) {
                        if (frame < 3) {
                            drawable.addFrame(composeFrame(drawable2, activeFrameX[frame], activeFrameY[frame], activeFrameZ[frame],
                                    BitmapFactory.decodeResource(context.getResources(),
                                    R.drawable.iconx_handb1), null), 40);
                        }
                        if (frame == 3) {
                            drawable.addFrame(composeFrame(drawable2, activeFrameX[frame], activeFrameY[frame], activeFrameZ[frame],
                                    BitmapFactory.decodeResource(context.getResources(),
                                    R.drawable.iconx_handb2), null), 40);
                        }
                    }
                    // Returning to start[0] for a 10 ms last frame makes the one-shot animation
                    // stop on the starting pose. The total run is 300 + 2×40 + 9×40 + 3×40 + 10 =
                    // 870 ms over 16 frames.
                    activeFrameX = handStartX;
                    activeFrameY = handStartY;
                    activeFrameZ = handStartZ;
                    drawable1 = composeFrame(drawable2, activeFrameX[0], activeFrameY[0], activeFrameZ[0], null, null);
                    drawable.addFrame(drawable1, 10);
                    drawable.setOneShot(true);
                } else {
                    // No special variant: frames are looked up by resource name
                    if (!bare && !alternate) {
                        // This uses the same 16-name pattern as the fixed lists, built from
                        // iconName, so iconName + "b2_004" names the eighth frame. raceName must
                        // be non-null on this path too.
                        return buildFrameAnimation(new int[]{getDrawableId(context, iconName + "b1_000"), getDrawableId(context, iconName + "b1_001"), getDrawableId(context, iconName + "b1_002"),
                                getDrawableId(context, iconName + "b2_000"), getDrawableId(context, iconName + "b2_001"), getDrawableId(context, iconName + "b2_002"), getDrawableId(context, iconName + "b2_003"),
                                getDrawableId(context, iconName + "b2_004"), getDrawableId(context, iconName + "b2_005"), getDrawableId(context, iconName + "b2_006"), getDrawableId(context, iconName + "b2_007"),
                                getDrawableId(context, iconName + "b2_008"), getDrawableId(context, iconName + "b3_001"), getDrawableId(context, iconName + "b3_002"), getDrawableId(context, iconName + "b3_003"),
                                getDrawableId(context, iconName + "b1_000")}, 40, 300, 10, raceName.toLowerCase().contains("orc"));
                    }
                    // bare and alternate are independent tests. With both set, the alternate
                    // frames are appended after the bare ones in the same drawable, giving 32
                    // frames. withHands is checked first and overrides both flags.
                    if (bare) {
                        Drawable drawable2 = DrawableLoader.load(context, R.drawable.iconx_empty);
                        activeFrameX = bareStartX;
                        activeFrameY = bareStartY;
                        activeFrameZ = bareStartZ;
                        drawable.addFrame(composeFrame(drawable2, activeFrameX[0], activeFrameY[0], activeFrameZ[0], null, null), 300);
                        for (int frame = 1; frame < 3; frame++) {
                            if (frame == 1) {
                                drawable.addFrame(composeFrame(drawable2, activeFrameX[frame], activeFrameY[frame], activeFrameZ[frame], null, null), 40);
                            }
                            if (frame == 2) {
                                drawable.addFrame(composeFrame(drawable2, activeFrameX[frame], activeFrameY[frame], activeFrameZ[frame], null, null), 40);
                            }
                        }
                        activeFrameX = bareMiddleX;
                        activeFrameY = bareMiddleY;
                        activeFrameZ = bareMiddleZ;
                        for (int frame = 0; frame < 9; frame++) {
                            drawable.addFrame(composeFrame(drawable2, activeFrameX[frame], activeFrameY[frame], activeFrameZ[frame], null, null), 40);
                        }
                        activeFrameX = bareEndX;
                        activeFrameY = bareEndY;
                        activeFrameZ = bareEndZ;
                        for (int frame = 1; frame < 4; frame++) {
                            if (frame < 3) {
                                drawable.addFrame(composeFrame(drawable2, activeFrameX[frame], activeFrameY[frame], activeFrameZ[frame], null, null), 40);
                            }
                            if (frame == 3) {
                                drawable.addFrame(composeFrame(drawable2, activeFrameX[frame], activeFrameY[frame], activeFrameZ[frame], null, null), 40);
                            }
                        }
                        activeFrameX = bareStartX;
                        activeFrameY = bareStartY;
                        activeFrameZ = bareStartZ;
                        drawable.addFrame(composeFrame(drawable2, activeFrameX[0], activeFrameY[0], activeFrameZ[0], null, null), 10);
                        drawable.setOneShot(true);
                    }
                    if (alternate) {
                        Drawable drawable2 = DrawableLoader.load(context, R.drawable.iconx_empty);
                        activeFrameX = alternateStartX;
                        activeFrameY = alternateStartY;
                        activeFrameZ = alternateStartZ;
                        // composeModeFrame gets mode 0 for the start frames. It gets 1 for all
                        // middle frames and for end[1], and 0 again from end[2] through the
                        // closing frame.
                        drawable.addFrame(composeModeFrame(drawable2, activeFrameX[0], activeFrameY[0], activeFrameZ[0], 0), 300);
                        for (int frame = 1; frame < 3; frame++) {
                            if (frame == 1) {
                                drawable.addFrame(composeModeFrame(drawable2, activeFrameX[frame], activeFrameY[frame], activeFrameZ[frame], 0), 40);
                            }
                            if (frame == 2) {
                                drawable.addFrame(composeModeFrame(drawable2, activeFrameX[frame], activeFrameY[frame], activeFrameZ[frame], 0), 40);
                            }
                        }
                        activeFrameX = alternateMiddleX;
                        activeFrameY = alternateMiddleY;
                        activeFrameZ = alternateMiddleZ;
                        for (int frame = 0; frame < 9; frame++) {
                            drawable.addFrame(composeModeFrame(drawable2, activeFrameX[frame], activeFrameY[frame], activeFrameZ[frame], 1), 40);
                        }
                        activeFrameX = alternateEndX;
                        activeFrameY = alternateEndY;
                        activeFrameZ = alternateEndZ;
                        for (int frame = 1; frame < 4; frame++) {
                            if (frame == 1) {
                                drawable.addFrame(composeModeFrame(drawable2, activeFrameX[frame], activeFrameY[frame], activeFrameZ[frame], 1), 40);
                            }
                            if (frame == 2) {
                                drawable.addFrame(composeModeFrame(drawable2, activeFrameX[frame], activeFrameY[frame], activeFrameZ[frame], 0), 40);
                            }
                            if (frame == 3) {
                                drawable.addFrame(composeModeFrame(drawable2, activeFrameX[frame], activeFrameY[frame], activeFrameZ[frame], 0), 40);
                            }
                        }
                        activeFrameX = alternateStartX;
                        activeFrameY = alternateStartY;
                        activeFrameZ = alternateStartZ;
                        drawable1 = composeModeFrame(drawable2, activeFrameX[0], activeFrameY[0], activeFrameZ[0], 0);
                        drawable.addFrame(drawable1, 10);
                        drawable.setOneShot(true);
                    }
                }
            }
        } else {
            // Named characters and player skins are composed from the empty icon
            Drawable drawable1 = DrawableLoader.load(context, R.drawable.iconx_empty);
            // After every composed sequence, the activeFrame fields are left pointing at that
            // kind's start tables.
            activeFrameX = characterStartX;
            activeFrameY = characterStartY;
            activeFrameZ = characterStartZ;
            // Uses the same 300/40/10 timing and the same 3-9-3-1 frame layout as the hand, bare
            // and alternate sequences.
            drawable.addFrame(composeCharacterFrame(drawable1, activeFrameX[0], activeFrameY[0], activeFrameZ[0]), 300);
            for (int frame = 1; frame < 3; frame++) {
                drawable.addFrame(composeCharacterFrame(drawable1, activeFrameX[frame], activeFrameY[frame], activeFrameZ[frame]), 40);
            }
            activeFrameX = characterMiddleX;
            activeFrameY = characterMiddleY;
            activeFrameZ = characterMiddleZ;
            for (int frame = 0; frame < 9; frame++) {
                drawable.addFrame(composeCharacterFrame(drawable1, activeFrameX[frame], activeFrameY[frame], activeFrameZ[frame]), 40);
            }
            activeFrameX = characterEndX;
            activeFrameY = characterEndY;
            activeFrameZ = characterEndZ;
            for (int frame = 1; frame < 4; frame++) {
                drawable.addFrame(composeCharacterFrame(drawable1, activeFrameX[frame], activeFrameY[frame], activeFrameZ[frame]), 40);
            }
            activeFrameX = characterStartX;
            activeFrameY = characterStartY;
            activeFrameZ = characterStartZ;
            drawable.addFrame(composeCharacterFrame(drawable1, activeFrameX[0], activeFrameY[0], activeFrameZ[0]), 10);
            drawable.setOneShot(true);
        }
        // Reached only by the composed sequences or the fixed armor lists. The resource-lookup
        // path returns earlier.
        return drawable;
    }
}
