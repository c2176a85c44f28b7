package com.garvafen.mylabproject1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

/**
 * Builds frame animations for character and armor icons. buildAnimation reads the coordinate
 * tables below by index, so each table it selects must be assigned before that call, or it throws
 * a NullPointerException.
 */
public class GameHelper {
    /**
     * Lowercased and tested for "orc" on the armor and name-built paths, so it must be non-null
     * there.
     */
    public String raceName;
    /**
     * Used for every drawable and resource lookup, so it must be set before buildAnimation runs.
     */
    Context context;

    // 角色動畫用的座標表（起始、第二段）
    int[] dataTable10, dataTable11, dataTable12;
    int[] dataTable13, dataTable14, dataTable15;
    int[] dataTable100, dataTable101, dataTable102;
    int[] dataTable103, dataTable104, dataTable105;
    int[] dataTable115, dataTable116, dataTable117;
    int[] extraFrameData;
    int[] spareFrameData;

    /**
     * The start tables are read only at index 0; each loop table needs at least 8 entries, one per
     * frame.
     */
    int[] attackStartX, attackStartY, attackStartAngle;
    int[] attackLoopX, attackLoopY, attackLoopAngle;
    int[] attackLoop2X, attackLoop2Y, attackLoop2Angle;
    public int slotCount = 5;
    // 目前使用中的座標表
    int[] activeLeft, activeTop, activeWidth;
    /**
     * Chooses one of four sources for the frames: composed character frames, a fixed armor
     * resource list, composed attack or armor frames picked by the flags, or resource ids built
     * from the name itself. Character names are tested first and win over both the armor names and
     * the flags.
     */
    public AnimationDrawable buildAnimation(String name, boolean useVfx, boolean useArmor) {
        AnimationDrawable anim = new AnimationDrawable();
        System.currentTimeMillis();

        // These are substring matches, so any name that merely contains one of these strings takes
        // this path and ignores useVfx and useArmor.
        if (name.contains("iconx_morduk")   ||
                name.contains("iconx_darindar") ||
                name.contains("iconx_damon")    ||
                name.contains("iconx_raist")    ||
                name.contains("iconx_sofie")    ||
                name.contains("iconx_aline")    ||
                name.contains("iconx_ghost")    ||
                name.contains("iconx_female")   ||
                name.contains("iconx_male")     ||
                name.contains("player_skin")) {

            // Every frame in this branch is drawn over this same empty icon.
            Drawable base = b.d.b.a_2.a(context, R.drawable.iconx_empty);
            // These fields still hold the last selected tables after the method returns.
            activeLeft=dataTable10; activeTop=dataTable11; activeWidth=dataTable12;
            // Index 0 appears here for 10 ms and again for 40 ms as the first loop frame. That
            // gives 1 + 8 + 8 = 17 frames, running 10 + 16 × 40 = 650 ms in total.
            anim.addFrame(drawWithOverlays(base, activeLeft[0], activeTop[0], activeWidth[0]), 10);

            for (int i = 0; i < 8; i++) {
                anim.addFrame(drawWithOverlays(base, activeLeft[i], activeTop[i], activeWidth[i]), 40);
            }
            // The second segment uses different tables, and these also need at least 8 entries
            // each.
            activeLeft=dataTable13; activeTop=dataTable14; activeWidth=dataTable15;
            for (int i = 0; i < 8; i++) {
                anim.addFrame(drawWithOverlays(base, activeLeft[i], activeTop[i], activeWidth[i]), 40);
            }
            // Plays once and then holds the last frame.
            anim.setOneShot(true);

        } else {
            // This value is passed on only when an armor name below matched, so it is never used
            // as a frame id.
            int[] frameIds = {0};
            boolean isArmor = false;

            // Only the two no-armor checks match by substring; the others need the exact name.
            // Each block overwrites frameIds, so if several matched, the last one would win.
            if (name.contains("iconx_no_armor")) {
                // Every armor list uses the same 17-frame layout: the _000 pose, then d1_000 to
                // d1_007, then d2_000 to d2_007. The name-built fallback below uses this layout
                // too.
                frameIds = new int[]{
                        R.drawable.iconx_no_armor_000,
                        R.drawable.iconx_no_armord1_000, R.drawable.iconx_no_armord1_001,
                        R.drawable.iconx_no_armord1_002, R.drawable.iconx_no_armord1_003,
                        R.drawable.iconx_no_armord1_004, R.drawable.iconx_no_armord1_005,
                        R.drawable.iconx_no_armord1_006, R.drawable.iconx_no_armord1_007,
                        R.drawable.iconx_no_armord2_000, R.drawable.iconx_no_armord2_001,
                        R.drawable.iconx_no_armord2_002, R.drawable.iconx_no_armord2_003,
                        R.drawable.iconx_no_armord2_004, R.drawable.iconx_no_armord2_005,
                        R.drawable.iconx_no_armord2_006, R.drawable.iconx_no_armord2_007
                };
                isArmor = true;
            }
            // This is an exact match, so "iconx_light_armor_future" skips this block and is
            // handled by the next one.
            if (name.equals("iconx_light_armor")) {
                frameIds = new int[]{
                        R.drawable.iconx_light_armor_000,
                        R.drawable.iconx_light_armord1_000, R.drawable.iconx_light_armord1_001,
                        R.drawable.iconx_light_armord1_002, R.drawable.iconx_light_armord1_003,
                        R.drawable.iconx_light_armord1_004, R.drawable.iconx_light_armord1_005,
                        R.drawable.iconx_light_armord1_006, R.drawable.iconx_light_armord1_007,
                        R.drawable.iconx_light_armord2_000, R.drawable.iconx_light_armord2_001,
                        R.drawable.iconx_light_armord2_002, R.drawable.iconx_light_armord2_003,
                        R.drawable.iconx_light_armord2_004, R.drawable.iconx_light_armord2_005,
                        R.drawable.iconx_light_armord2_006, R.drawable.iconx_light_armord2_007
                };
                isArmor = true;
            }
            if (name.equals("iconx_light_armor_future")) {
                frameIds = new int[]{
                        R.drawable.iconx_light_armor_future_000,
                        R.drawable.iconx_light_armor_futured1_000, R.drawable.iconx_light_armor_futured1_001,
                        R.drawable.iconx_light_armor_futured1_002, R.drawable.iconx_light_armor_futured1_003,
                        R.drawable.iconx_light_armor_futured1_004, R.drawable.iconx_light_armor_futured1_005,
                        R.drawable.iconx_light_armor_futured1_006, R.drawable.iconx_light_armor_futured1_007,
                        R.drawable.iconx_light_armor_futured2_000, R.drawable.iconx_light_armor_futured2_001,
                        R.drawable.iconx_light_armor_futured2_002, R.drawable.iconx_light_armor_futured2_003,
                        R.drawable.iconx_light_armor_futured2_004, R.drawable.iconx_light_armor_futured2_005,
                        R.drawable.iconx_light_armor_futured2_006, R.drawable.iconx_light_armor_futured2_007
                };
                isArmor = true;
            }
            if (name.equals("iconx_heavy_armor_future")) {
                frameIds = new int[]{
                        R.drawable.iconx_heavy_armor_future_000,
                        R.drawable.iconx_heavy_armor_futured1_000, R.drawable.iconx_heavy_armor_futured1_001,
                        R.drawable.iconx_heavy_armor_futured1_002, R.drawable.iconx_heavy_armor_futured1_003,
                        R.drawable.iconx_heavy_armor_futured1_004, R.drawable.iconx_heavy_armor_futured1_005,
                        R.drawable.iconx_heavy_armor_futured1_006, R.drawable.iconx_heavy_armor_futured1_007,
                        R.drawable.iconx_heavy_armor_futured2_000, R.drawable.iconx_heavy_armor_futured2_001,
                        R.drawable.iconx_heavy_armor_futured2_002, R.drawable.iconx_heavy_armor_futured2_003,
                        R.drawable.iconx_heavy_armor_futured2_004, R.drawable.iconx_heavy_armor_futured2_005,
                        R.drawable.iconx_heavy_armor_futured2_006, R.drawable.iconx_heavy_armor_futured2_007
                };
                isArmor = true;
            }
            if (name.equals("iconxf_light_armor_future")) {
                frameIds = new int[]{
                        R.drawable.iconxf_light_armor_future_000,
                        R.drawable.iconxf_light_armor_futured1_000, R.drawable.iconxf_light_armor_futured1_001,
                        R.drawable.iconxf_light_armor_futured1_002, R.drawable.iconxf_light_armor_futured1_003,
                        R.drawable.iconxf_light_armor_futured1_004, R.drawable.iconxf_light_armor_futured1_005,
                        R.drawable.iconxf_light_armor_futured1_006, R.drawable.iconxf_light_armor_futured1_007,
                        R.drawable.iconxf_light_armor_futured2_000, R.drawable.iconxf_light_armor_futured2_001,
                        R.drawable.iconxf_light_armor_futured2_002, R.drawable.iconxf_light_armor_futured2_003,
                        R.drawable.iconxf_light_armor_futured2_004, R.drawable.iconxf_light_armor_futured2_005,
                        R.drawable.iconxf_light_armor_futured2_006, R.drawable.iconxf_light_armor_futured2_007
                };
                isArmor = true;
            }
            if (name.equals("iconxf_heavy_armor_future")) {
                frameIds = new int[]{
                        R.drawable.iconxf_heavy_armor_future_000,
                        R.drawable.iconxf_heavy_armor_futured1_000, R.drawable.iconxf_heavy_armor_futured1_001,
                        R.drawable.iconxf_heavy_armor_futured1_002, R.drawable.iconxf_heavy_armor_futured1_003,
                        R.drawable.iconxf_heavy_armor_futured1_004, R.drawable.iconxf_heavy_armor_futured1_005,
                        R.drawable.iconxf_heavy_armor_futured1_006, R.drawable.iconxf_heavy_armor_futured1_007,
                        R.drawable.iconxf_heavy_armor_futured2_000, R.drawable.iconxf_heavy_armor_futured2_001,
                        R.drawable.iconxf_heavy_armor_futured2_002, R.drawable.iconxf_heavy_armor_futured2_003,
                        R.drawable.iconxf_heavy_armor_futured2_004, R.drawable.iconxf_heavy_armor_futured2_005,
                        R.drawable.iconxf_heavy_armor_futured2_006, R.drawable.iconxf_heavy_armor_futured2_007
                };
                isArmor = true;
            }
            if (name.equals("iconx_heavy_armor")) {
                frameIds = new int[]{
                        R.drawable.iconx_heavy_armor_000,
                        R.drawable.iconx_heavy_armord1_000, R.drawable.iconx_heavy_armord1_001,
                        R.drawable.iconx_heavy_armord1_002, R.drawable.iconx_heavy_armord1_003,
                        R.drawable.iconx_heavy_armord1_004, R.drawable.iconx_heavy_armord1_005,
                        R.drawable.iconx_heavy_armord1_006, R.drawable.iconx_heavy_armord1_007,
                        R.drawable.iconx_heavy_armord2_000, R.drawable.iconx_heavy_armord2_001,
                        R.drawable.iconx_heavy_armord2_002, R.drawable.iconx_heavy_armord2_003,
                        R.drawable.iconx_heavy_armord2_004, R.drawable.iconx_heavy_armord2_005,
                        R.drawable.iconx_heavy_armord2_006, R.drawable.iconx_heavy_armord2_007
                };
                isArmor = true;
            }
            if (name.contains("iconxf_no_armor")) {
                frameIds = new int[]{
                        R.drawable.iconxf_no_armor_000,
                        R.drawable.iconxf_no_armord1_000, R.drawable.iconxf_no_armord1_001,
                        R.drawable.iconxf_no_armord1_002, R.drawable.iconxf_no_armord1_003,
                        R.drawable.iconxf_no_armord1_004, R.drawable.iconxf_no_armord1_005,
                        R.drawable.iconxf_no_armord1_006, R.drawable.iconxf_no_armord1_007,
                        R.drawable.iconxf_no_armord2_000, R.drawable.iconxf_no_armord2_001,
                        R.drawable.iconxf_no_armord2_002, R.drawable.iconxf_no_armord2_003,
                        R.drawable.iconxf_no_armord2_004, R.drawable.iconxf_no_armord2_005,
                        R.drawable.iconxf_no_armord2_006, R.drawable.iconxf_no_armord2_007
                };
                isArmor = true;
            }
            if (name.equals("iconxf_light_armor")) {
                frameIds = new int[]{
                        R.drawable.iconxf_light_armor_000,
                        R.drawable.iconxf_light_armord1_000, R.drawable.iconxf_light_armord1_001,
                        R.drawable.iconxf_light_armord1_002, R.drawable.iconxf_light_armord1_003,
                        R.drawable.iconxf_light_armord1_004, R.drawable.iconxf_light_armord1_005,
                        R.drawable.iconxf_light_armord1_006, R.drawable.iconxf_light_armord1_007,
                        R.drawable.iconxf_light_armord2_000, R.drawable.iconxf_light_armord2_001,
                        R.drawable.iconxf_light_armord2_002, R.drawable.iconxf_light_armord2_003,
                        R.drawable.iconxf_light_armord2_004, R.drawable.iconxf_light_armord2_005,
                        R.drawable.iconxf_light_armord2_006, R.drawable.iconxf_light_armord2_007
                };
                isArmor = true;
            }
            if (name.equals("iconxf_heavy_armor")) {
                frameIds = new int[]{
                        R.drawable.iconxf_heavy_armor_000,
                        R.drawable.iconxf_heavy_armord1_000, R.drawable.iconxf_heavy_armord1_001,
                        R.drawable.iconxf_heavy_armord1_002, R.drawable.iconxf_heavy_armord1_003,
                        R.drawable.iconxf_heavy_armord1_004, R.drawable.iconxf_heavy_armord1_005,
                        R.drawable.iconxf_heavy_armord1_006, R.drawable.iconxf_heavy_armord1_007,
                        R.drawable.iconxf_heavy_armord2_000, R.drawable.iconxf_heavy_armord2_001,
                        R.drawable.iconxf_heavy_armord2_002, R.drawable.iconxf_heavy_armord2_003,
                        R.drawable.iconxf_heavy_armord2_004, R.drawable.iconxf_heavy_armord2_005,
                        R.drawable.iconxf_heavy_armord2_006, R.drawable.iconxf_heavy_armord2_007
                };
                isArmor = true;
            }

            if (isArmor) {
                // The orc test ignores case and matches on a substring, so any race name
                // containing "orc" sets this flag.
                anim = buildFrameAnimation(frameIds, 40, 10, 40,
                        raceName.toLowerCase().contains("orc"));
            }

            // Without an armor match, the flags decide which frames are built. With neither flag
            // set, the 17 ids are built from the name plus the same suffixes the armor lists use.
            if (!isArmor) {
                // When both flags are true, both blocks run and append to the same animation,
                // giving 34 frames.
                if (useVfx || useArmor) {
                    if (useVfx) {
                        Drawable base = b.d.b.a_2.a(context, R.drawable.iconx_empty);
                        activeLeft=attackStartX; activeTop=attackStartY; activeWidth=attackStartAngle;
                        // The opening frame is drawn without any extra bitmaps.
                        anim.addFrame(drawLayeredSprite(base, activeLeft[0], activeTop[0], activeWidth[0], null, null), 10);

                        activeLeft=attackLoopX; activeTop=attackLoopY; activeWidth=attackLoopAngle;
                        for (int i = 0; i < 8; i++) {
                            // decodeResource returns a new Bitmap on each call, so each frame gets
                            // its own copy.
                            Bitmap tongue = BitmapFactory.decodeResource(context.getResources(),
                                    R.drawable.iconx_handd2);
                            anim.addFrame(drawLayeredSprite(base, activeLeft[i], activeTop[i], activeWidth[i], tongue, null), 40);
                        }

                        activeLeft=attackLoop2X; activeTop=attackLoop2Y; activeWidth=attackLoop2Angle;
                        for (int i = 0; i < 8; i++) {
                            Bitmap tongue = BitmapFactory.decodeResource(context.getResources(),
                                    R.drawable.iconx_handd2);
                            anim.addFrame(drawLayeredSprite(base, activeLeft[i], activeTop[i], activeWidth[i], tongue, null), 40);
                        }

                        anim.setOneShot(true);
                    }

                    if (useArmor) {
                        Drawable base = b.d.b.a_2.a(context, R.drawable.iconx_empty);
                        // The opening frame comes from the 115–117 tables, while the two loops use
                        // 100–102 and 103–105.
                        activeLeft=dataTable115; activeTop=dataTable116; activeWidth=dataTable117;
                        anim.addFrame(drawWithShadow(base, activeLeft[0], activeTop[0], activeWidth[0], 0), 10);

                        activeLeft=dataTable100; activeTop=dataTable101; activeWidth=dataTable102;
                        for (int i = 0; i < 8; i++) {
                            anim.addFrame(drawWithShadow(base, activeLeft[i], activeTop[i], activeWidth[i], 0), 40);
                        }

                        activeLeft=dataTable103; activeTop=dataTable104; activeWidth=dataTable105;
                        for (int i = 0; i < 8; i++) {
                            anim.addFrame(drawWithShadow(base, activeLeft[i], activeTop[i], activeWidth[i], 0), 40);
                        }

                        anim.setOneShot(true);
                    }

                } else {
                    // 依名稱組出 17 幀的資源 id
                    anim = buildFrameAnimation(new int[]{
                            getImageResourceId(context, name + "_000"),
                            getImageResourceId(context, name + "d1_000"),
                            getImageResourceId(context, name + "d1_001"),
                            getImageResourceId(context, name + "d1_002"),
                            getImageResourceId(context, name + "d1_003"),
                            getImageResourceId(context, name + "d1_004"),
                            getImageResourceId(context, name + "d1_005"),
                            getImageResourceId(context, name + "d1_006"),
                            getImageResourceId(context, name + "d1_007"),
                            getImageResourceId(context, name + "d2_000"),
                            getImageResourceId(context, name + "d2_001"),
                            getImageResourceId(context, name + "d2_002"),
                            getImageResourceId(context, name + "d2_003"),
                            getImageResourceId(context, name + "d2_004"),
                            getImageResourceId(context, name + "d2_005"),
                            getImageResourceId(context, name + "d2_006"),
                            getImageResourceId(context, name + "d2_007")
                    }, 40, 10, 40, raceName.toLowerCase().contains("orc"));
                }
            }
        }

        return anim;
    }
}
