package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import b.d.b.a_2;
import java.io.File;

// This is one section of the CharacterData class. The rest of the class, in other
// sections, holds its remaining members, so a member that seems unset, unused or undeclared
// here may be set, used or declared elsewhere in the class.
// Members this section uses that are declared elsewhere:
//   static String[] appendString(String[] words, String word)
//   public int getImageResourceId(Context context, String spriteName)
public class CharacterData {
    public int slotCount =  5;

    public int[] companionSlots;
    public String characterName;
    public String raceName;
    public int wordCount;
    public int actionCount;
    public String displayLabel;
    public int upgradeCount;
    public int alignment2;
    public int bonusB;
    Bitmap bitmap;
    public String portraitName;
    public int imageMode;
    public String[] choiceLabels;
    String characterKey;
    public String cloakName;
    Context context;

    AnimationDrawable
            animSlot1,
            animSlot2,
            animSlot3,
            animSlot4,
            animSlot5,
            walkAnimation;

    Rune[] runes;
    boolean ownMap;
    boolean secondMap;
    /**
     * Count of entries addHistory has written to companionSlots, which is also the next index to
     * write.
     */
    int encumbrance;

    /**
     * Attaches the five slot animations and replays them. All five animSlot fields must be set, or
     * setBackground and stop throw.
     */
    public void applyAnimations(ImageView slot1, ImageView slot2, ImageView slot3, ImageView slot4, ImageView slot5) {
        slot1.setBackground(animSlot1);
        slot2.setBackground(animSlot2);
        slot3.setBackground(animSlot3);
        slot4.setBackground(animSlot4);
        slot5.setBackground(animSlot5);

        // start() does nothing on an animation that is already running, so stopping first makes
        // every slot restart from frame 0 together.
        animSlot1.stop();
        animSlot2.stop();
        animSlot3.stop();
        animSlot4.stop();
        animSlot5.stop();

        animSlot1.start();
        animSlot2.start();
        animSlot3.start();
        animSlot4.start();
        animSlot5.start();
    }
    String[] iconNames2;

    int[] baseDefaultXs;
    int[] baseDefaultYs;
    int[] baseDefaultZs;

    int[]
                            armorFrameIds,
                            dataTable40,
                            dataTable41,
                            dataTable42,
                            altFrameIds,
                            altFrameIds2,
                            altOffsetX,
                            altOffsetY,
                            cardLevels,
                            bonusTableB,
                            dataTable90;


    /**
     * Builds the frame animation for a texture name. A name containing "None" returns an empty
     * AnimationDrawable with no frames.
     */
    public AnimationDrawable buildAnimation2(String textureName, boolean isZoomed, boolean captureOrbStatue, boolean categoryOrbStatue) {

        AnimationDrawable animationDrawable = new AnimationDrawable();

        if(!textureName.contains("None")) {

            long elapsed = System.currentTimeMillis();


            int[] res = {0};
            boolean isEquipped = false;

            // The two no-armor checks use contains, while the other armor names must match
            // exactly. Each match overwrites res, so the last matching check decides.
            if (textureName.contains("iconx_no_armor")) {
                isEquipped = true;
                // Every frame list runs 000 to 009 and then repeats 000, so the animation ends on
                // its first pose.
                res = new int[]{
                        R.drawable.iconx_no_armorw_000,
                        R.drawable.iconx_no_armorw_001,
                        R.drawable.iconx_no_armorw_002,
                        R.drawable.iconx_no_armorw_003,
                        R.drawable.iconx_no_armorw_004,
                        R.drawable.iconx_no_armorw_005,
                        R.drawable.iconx_no_armorw_006,
                        R.drawable.iconx_no_armorw_007,
                        R.drawable.iconx_no_armorw_008,
                        R.drawable.iconx_no_armorw_009,
                        R.drawable.iconx_no_armorw_000,
                };
            }


            if (textureName.contains("iconxf_no_armor")) {
                isEquipped = true;
                res = new int[]{
                        R.drawable.iconxf_no_armorw_000,
                        R.drawable.iconxf_no_armorw_001,
                        R.drawable.iconxf_no_armorw_002,
                        R.drawable.iconxf_no_armorw_003,
                        R.drawable.iconxf_no_armorw_004,
                        R.drawable.iconxf_no_armorw_005,
                        R.drawable.iconxf_no_armorw_006,
                        R.drawable.iconxf_no_armorw_007,
                        R.drawable.iconxf_no_armorw_008,
                        R.drawable.iconxf_no_armorw_009,
                        R.drawable.iconxf_no_armorw_000,
                };
            }
            if (textureName.equals("iconx_light_armor")) {
                isEquipped = true;
                res = new int[]{
                        R.drawable.iconx_light_armorw_000,
                        R.drawable.iconx_light_armorw_001,
                        R.drawable.iconx_light_armorw_002,
                        R.drawable.iconx_light_armorw_003,
                        R.drawable.iconx_light_armorw_004,
                        R.drawable.iconx_light_armorw_005,
                        R.drawable.iconx_light_armorw_006,
                        R.drawable.iconx_light_armorw_007,
                        R.drawable.iconx_light_armorw_008,
                        R.drawable.iconx_light_armorw_009,
                        R.drawable.iconx_light_armorw_000
                };
            }



            if (textureName.equals("iconx_light_armor_future")) {
                isEquipped = true;
                res = new int[]{
                        R.drawable.iconx_light_armor_futurew_000,
                        R.drawable.iconx_light_armor_futurew_001,
                        R.drawable.iconx_light_armor_futurew_002,
                        R.drawable.iconx_light_armor_futurew_003,
                        R.drawable.iconx_light_armor_futurew_004,
                        R.drawable.iconx_light_armor_futurew_005,
                        R.drawable.iconx_light_armor_futurew_006,
                        R.drawable.iconx_light_armor_futurew_007,
                        R.drawable.iconx_light_armor_futurew_008,
                        R.drawable.iconx_light_armor_futurew_009,
                        R.drawable.iconx_light_armor_futurew_000


                };
            }

            if (textureName.equals("iconx_heavy_armor_future")) {
                isEquipped = true;
                res = new int[]{
                        R.drawable.iconx_heavy_armor_futurew_000,
                        R.drawable.iconx_heavy_armor_futurew_001,
                        R.drawable.iconx_heavy_armor_futurew_002,
                        R.drawable.iconx_heavy_armor_futurew_003,
                        R.drawable.iconx_heavy_armor_futurew_004,
                        R.drawable.iconx_heavy_armor_futurew_005,
                        R.drawable.iconx_heavy_armor_futurew_006,
                        R.drawable.iconx_heavy_armor_futurew_007,
                        R.drawable.iconx_heavy_armor_futurew_008,
                        R.drawable.iconx_heavy_armor_futurew_009,
                        R.drawable.iconx_heavy_armor_futurew_000
                };
            }

            if (textureName.equals("iconxf_light_armor_future")) {
                isEquipped = true;
                res = new int[]{
                        R.drawable.iconxf_light_armor_futurew_000,
                        R.drawable.iconxf_light_armor_futurew_001,
                        R.drawable.iconxf_light_armor_futurew_002,
                        R.drawable.iconxf_light_armor_futurew_003,
                        R.drawable.iconxf_light_armor_futurew_004,
                        R.drawable.iconxf_light_armor_futurew_005,
                        R.drawable.iconxf_light_armor_futurew_006,
                        R.drawable.iconxf_light_armor_futurew_007,
                        R.drawable.iconxf_light_armor_futurew_008,
                        R.drawable.iconxf_light_armor_futurew_009,
                        R.drawable.iconxf_light_armor_futurew_000
                };
            }

            if (textureName.equals("iconxf_heavy_armor_future")) {
                isEquipped = true;
                res = new int[]{
                        R.drawable.iconxf_heavy_armor_futurew_000,
                        R.drawable.iconxf_heavy_armor_futurew_001,
                        R.drawable.iconxf_heavy_armor_futurew_002,
                        R.drawable.iconxf_heavy_armor_futurew_003,
                        R.drawable.iconxf_heavy_armor_futurew_004,
                        R.drawable.iconxf_heavy_armor_futurew_005,
                        R.drawable.iconxf_heavy_armor_futurew_006,
                        R.drawable.iconxf_heavy_armor_futurew_007,
                        R.drawable.iconxf_heavy_armor_futurew_008,
                        R.drawable.iconxf_heavy_armor_futurew_009,
                        R.drawable.iconxf_heavy_armor_futurew_000
                };
            }



            if (textureName.equals("iconxf_light_armor")) {
                isEquipped = true;
                res = new int[]{
                        R.drawable.iconxf_light_armorw_000,
                        R.drawable.iconxf_light_armorw_001,
                        R.drawable.iconxf_light_armorw_002,
                        R.drawable.iconxf_light_armorw_003,
                        R.drawable.iconxf_light_armorw_004,
                        R.drawable.iconxf_light_armorw_005,
                        R.drawable.iconxf_light_armorw_006,
                        R.drawable.iconxf_light_armorw_007,
                        R.drawable.iconxf_light_armorw_008,
                        R.drawable.iconxf_light_armorw_009,
                        R.drawable.iconxf_light_armorw_000
                };
            }

            if (textureName.equals("iconx_heavy_armor")) {
                isEquipped = true;
                res = new int[]{
                        R.drawable.iconx_heavy_armorw_000,
                        R.drawable.iconx_heavy_armorw_001,
                        R.drawable.iconx_heavy_armorw_002,
                        R.drawable.iconx_heavy_armorw_003,
                        R.drawable.iconx_heavy_armorw_004,
                        R.drawable.iconx_heavy_armorw_005,
                        R.drawable.iconx_heavy_armorw_006,
                        R.drawable.iconx_heavy_armorw_007,
                        R.drawable.iconx_heavy_armorw_008,
                        R.drawable.iconx_heavy_armorw_009,
                        R.drawable.iconx_heavy_armorw_000
                };
            }

            if (textureName.equals("iconxf_heavy_armor")) {
                isEquipped = true;
                res = new int[]{
                        R.drawable.iconxf_heavy_armorw_000,
                        R.drawable.iconxf_heavy_armorw_001,
                        R.drawable.iconxf_heavy_armorw_002,
                        R.drawable.iconxf_heavy_armorw_003,
                        R.drawable.iconxf_heavy_armorw_004,
                        R.drawable.iconxf_heavy_armorw_005,
                        R.drawable.iconxf_heavy_armorw_006,
                        R.drawable.iconxf_heavy_armorw_007,
                        R.drawable.iconxf_heavy_armorw_008,
                        R.drawable.iconxf_heavy_armorw_009,
                        R.drawable.iconxf_heavy_armorw_000
                };
            }



            // raceName must be non-null here, and any race containing "orc" in any case sets the
            // last flag.
            if (isEquipped)
                animationDrawable = buildFrameAnimation(res, 30, 10, 10, raceName.toLowerCase().contains("orc"));


            if (!isEquipped) {

                // These names are checked before isZoomed, so for them zoom and both statue flags
                // are ignored.
                if (textureName.contains("iconx_morduk") ||
                        textureName.contains("iconx_darindar") ||
                        textureName.contains("iconx_damon") ||
                        textureName.contains("iconx_raist") ||
                        textureName.contains("iconx_sofie") ||
                        textureName.contains("iconx_aline") ||
                        textureName.contains("iconx_ghost") ||
                        textureName.contains("iconx_female") ||
                        textureName.contains("iconx_male") ||
                        textureName.contains("player_skin")) {

                    Drawable alphaOverlay = a_2.a(context, R.drawable.iconx_empty);

                    // baseDefaultXs, Ys and Zs must each hold at least 10 entries, because indices
                    // 0..9 are read.
                    Drawable testResDraw = drawWithOverlays(
                            alphaOverlay,
                            baseDefaultXs[0],
                            baseDefaultYs[0],
                            baseDefaultZs[0]);

                    // The opening frame is shown for 10 ms and every later frame for 30 ms.
                    // One-shot mode then stops playback on the repeated index-0 frame.
                    animationDrawable.addFrame(testResDraw, 10);

                    for (int y = 1; y < 10; y++) {
                        testResDraw = drawWithOverlays(
                                alphaOverlay,
                                baseDefaultXs[y],
                                baseDefaultYs[y],
                                baseDefaultZs[y]);

                        animationDrawable.addFrame(testResDraw, 30);
                    }

                    testResDraw = drawWithOverlays(
                            alphaOverlay,
                            baseDefaultXs[0],
                            baseDefaultYs[0],
                            baseDefaultZs[0]);

                    animationDrawable.addFrame(testResDraw, 30);
                    animationDrawable.setOneShot(true);


                } else {

                    if (isZoomed) {

                        Drawable alphaOverlay = a_2.a(context, R.drawable.iconx_empty);

                        // In zoomed mode the frames come from dataTable40, 41 and 42, indices
                        // 0..9.
                        Drawable testResDraw = drawLayeredSprite(
                                alphaOverlay,
                                dataTable40[0],
                                dataTable41[0],
                                dataTable42[0],
                                null,
                                null);

                        animationDrawable.addFrame(testResDraw, 10);

                        for (int y = 1; y < 10; y++) {
                            testResDraw = drawLayeredSprite(
                                    alphaOverlay,
                                    dataTable40[y],
                                    dataTable41[y],
                                    dataTable42[y],
                                    null,
                                    null);

                            animationDrawable.addFrame(testResDraw, 30);
                        }

                        testResDraw = drawLayeredSprite(

                                alphaOverlay,
                                dataTable40[0],
                                dataTable41[0],
                                dataTable42[0],
                                null,
                                null);

                        animationDrawable.addFrame(testResDraw, 30);
                        animationDrawable.setOneShot(true);


                    } else {

                        // Both statue flags may be set; each then adds its own frames.
                        if (captureOrbStatue) {

                            Drawable alphaOverlay = a_2.a(context, R.drawable.iconx_empty);

                            // altFrameIds2, altOffsetX and altOffsetY need at least 10 entries
                            // each.
                            Drawable testResDraw = drawLayeredSprite(
                                    alphaOverlay,
                                    altFrameIds2[0],
                                    altOffsetX[0],
                                    altOffsetY[0],
                                    null, null);

                            animationDrawable.addFrame(testResDraw, 10);

                            for (int y = 1; y < 10; y++) {
                                testResDraw = drawLayeredSprite(
                                        alphaOverlay,
                                        altFrameIds2[y],
                                        altOffsetX[y],
                                        altOffsetY[y],
                                        null, null);

                                animationDrawable.addFrame(testResDraw, 30);
                            }

                            testResDraw = drawLayeredSprite(
                                    alphaOverlay,
                                    altFrameIds2[0],
                                    altOffsetX[0],
                                    altOffsetY[0],
                                    null, null);

                            animationDrawable.addFrame(testResDraw, 30);
                            animationDrawable.setOneShot(true);

                        }

                        if (categoryOrbStatue) {

                            Drawable alphaOverlay = a_2.a(context, R.drawable.iconx_empty);

                            // cardLevels, bonusTableB and dataTable90 need at least 10 entries
                            // each. The last argument is always 0 here.
                            Drawable    testResDraw = drawWithShadow(
                                    alphaOverlay,
                                    cardLevels[0],
                                    bonusTableB[0],
                                    dataTable90[0], 0);

                            animationDrawable.addFrame(testResDraw, 10);

                            for (int y = 1; y < 10; y++) {
                                testResDraw = drawWithShadow(
                                        alphaOverlay,
                                        cardLevels[y],
                                        bonusTableB[y],
                                        dataTable90[y],
                                        0);

                                animationDrawable.addFrame(testResDraw, 30);
                            }

                            testResDraw = drawWithShadow(
                                    alphaOverlay,
                                    cardLevels[0],
                                    bonusTableB[0],
                                    dataTable90[0], 0);

                            animationDrawable.addFrame(testResDraw, 30);
                            animationDrawable.setOneShot(true);

                        }

                        // With neither statue flag set, the frames are resources named textureName
                        // plus "w_000".."w_009", and then "w_000" again.
                        if (!captureOrbStatue && !categoryOrbStatue) {
                            int[] resources =
                                    {
                                            getImageResourceId(context, textureName + "w_000"),
                                            getImageResourceId(context, textureName + "w_001"),
                                            getImageResourceId(context, textureName + "w_002"),
                                            getImageResourceId(context, textureName + "w_003"),
                                            getImageResourceId(context, textureName + "w_004"),
                                            getImageResourceId(context, textureName + "w_005"),
                                            getImageResourceId(context, textureName + "w_006"),
                                            getImageResourceId(context, textureName + "w_007"),
                                            getImageResourceId(context, textureName + "w_008"),
                                            getImageResourceId(context, textureName + "w_009"),
                                            getImageResourceId(context, textureName + "w_000")
                                    };

                            animationDrawable = buildFrameAnimation(resources, 30, 10, 10, raceName.toLowerCase().contains("orc"));
                        }
                    }
                }
            }

        }
        return animationDrawable;
    }




    /**
     * Title-cases a name and drops a trailing level part. Example: "iron sword Lvl 3" has "Lvl" at
     * 11 and is cut to "iron sword", giving "Iron Sword".
     */
    public String toTitleCase2(String string) {
        String titleCaseString="";

        int orb = string.indexOf("Lvl");


        // "Lvl" at index 5 or below, or missing (-1), is kept. The cut at orb - 1 also removes the
        // single character before "Lvl".
        if (orb > 5 ) {

            string = string.substring(0, orb - 1);

        }

        // The split is on single whitespace characters, so repeated spaces produce empty pieces.
        // "a b cd" comes out as "ABCd".
        for (String ss : string.trim().toLowerCase().split("\\s")) {

            if (ss.length() > 1) {
                titleCaseString += (ss.substring(0, 1).toUpperCase() + ss.substring(1) + " ");
            } else {
                // Short or empty pieces are appended without a separating space.
                titleCaseString += ss.toUpperCase();
            }

        }

        return titleCaseString.trim();

    }


    /**
     * Appends a history value to companionSlots. Only the first 15 calls are stored and later ones
     * are ignored silently. companionSlots must hold at least 15 entries.
     */
    public void addHistory(int historyLog) {
        if (encumbrance < 15) {
            companionSlots[encumbrance] = historyLog;
            encumbrance +=1;
        }
    }


    /**
     * Moves the value stored at one position of cloakName by shift, keeping it within -9..9. The
     * character code minus 107 is the value, so a code of 110 with shift 2 gives 5 and is written
     * back as code 112. pos must be inside cloakName or substring throws.
     */
    public void shiftCharAt(int pos, int shift) {
        int c = cloakName.charAt(pos) - 107 + shift;
        // The clamp applies to the sum, so a code of 120 with shift 0 gives 13 and is stored as 9
        // (code 116).
        if (c > 9) c = 9;
        if (c < -9) c = -9;
        // characterKey is only a working copy here; after the call it always equals the new
        // cloakName.
        characterKey = cloakName;
        characterKey = characterKey.substring(0, pos) + (char)(c + 107) + characterKey.substring(pos + 1);
        cloakName = characterKey;
    }

    /**
     * Asks the player to confirm selling the rune at position, which must be a valid index into
     * runes.
     */
    public void showSellDialog(final int position, final TextView labelText) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_sell_rune);
        // The dialog can be closed only through OK or Cancel, not by back or by tapping outside.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().dimAmount=0.9f;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        final TextView labelView = (TextView) dialog.findViewById(R.id.textInfo);
        final TextView labelViewTop = (TextView) dialog.findViewById(R.id.textInfoTop);
        // The font is loaded from assets every time the dialog opens.
        final Typeface typeface = Typeface.createFromAsset(context.getAssets(),"fonts/magim.ttf");
        final ImageView imageEdit = (ImageView) dialog.findViewById(R.id.playerOrb5);

        labelView.setTypeface(typeface);
        labelViewTop.setTypeface(typeface);

        labelView.setText("Sell " + runes[position].statNames[runes[position].statKind] + " Rune\n " + runes[position].level + "✶ " + "for " + runes[position].getGoldPrice() + " gp ?" );
        labelViewTop.setText("Sold runes can not be reclaimed.");


        runes[position].setBackgroundIcon(imageEdit);

        // The price is taken once when the dialog opens and handed to the OK listener, so the
        // amount shown and the amount used come from the same call.
        final int price = runes[position].getGoldPrice();

        ImageView imageOK = (ImageView) dialog.findViewById(R.id.imageOK);
        ImageView imageCancel = (ImageView) dialog.findViewById(R.id.imageCancel);

        imageOK.setOnClickListener(new SellRuneClickListener(
                this, labelView, price, position,  dialog, labelText));


        imageCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialog.dismiss();


                // Cancel returns to the rune dialog at index 0, not to the rune that was being
                // sold.
                showRuneDialog(0, labelText);


            }

        });

        dialog.show();

    }

    /**
     * Removes saved map files for slots 1..6 and 11..16 (s = i + j * 10).
     */
    public void deleteSavedMaps(Context context) {

        for (int i = 1; i < 6 + 1; i++ ) {

            for (int j = 0; j < 2; j++) {


                int s = i + j * 10;
                File file = new File(context.getFilesDir(), "data_" + characterName + "_map_saved" + s + ".txt");

                // secondMap overrides ownMap, and either one overrides the per-character file
                // name.
                if (ownMap) {
                    file = new File(context.getFilesDir(), "data_OWN_map_saved" + s + ".txt");
                }
                if (secondMap) {
                    file = new File(context.getFilesDir(), "data_SECOND_map_saved" + s + ".txt");
                }
                // deleted reports that the file existed. The return value of delete() is not
                // checked.
                boolean deleted = false;
                if (file.exists()) {
                    file.delete();
                    deleted = true;
                }
                Log.d("blah", "DELETED EXISTING GLOBAL MAP " + s + "?" + deleted);


            }


        }


    }

    /**
     * imageMode 0 shows the drawable named by portraitName. Any other value shows bitmap, which
     * needs to be set beforehand.
     */
    public void setRuneImage(ImageView rune) {
        if (imageMode == 0) {
            rune.setImageResource(getImageResourceId(context, portraitName));
        } else {
            rune.setImageBitmap(bitmap);
        }
    }

    /**
     * Records word in choiceLabels with an optional "+N" suffix, where N is value - 1. Matching
     * uses contains, so "Fire" also matches an entry such as "Firebolt+1", and when several
     * entries match, the last one wins.
     */
    public void addWord(String word, int value) {
        boolean exists = false;
        int indx = -1;

        for (int index = 0 ; index < choiceLabels.length ; index++) {
            if((choiceLabels[index]).contains(word)) {
                indx = index;
                exists = true;
            }
        }
        // A word with no match is appended and counted in wordCount. indx then points at the new
        // last entry, so it is never -1 past this point.
        if (!exists) {
            choiceLabels = appendString(choiceLabels, word);
            wordCount += 1;
            indx = choiceLabels.length-1;
        }

        // Example: "Fire" with value 3 becomes "Fire+2". A later call with value 5 replaces
        // everything from the first '+' and gives "Fire+4".
        if (value >= 2) {
            if (indx != -1) {
                if ((choiceLabels[indx]).contains("+")) {
                    int location = choiceLabels[indx].indexOf("+", 0);
                    choiceLabels[indx] = choiceLabels[indx].substring(0, location) + "+" + (value - 1);
                } else {
                    choiceLabels[indx] += "+" + (value - 1);
                }
            }
        } else {
            // A value below 2 resets the matched entry to the bare word, which drops any suffix
            // and overwrites the longer label that matched.
            choiceLabels[indx] = word;
        }
    }


}
