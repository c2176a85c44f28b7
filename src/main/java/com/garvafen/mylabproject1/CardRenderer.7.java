package com.garvafen.mylabproject1;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.Arrays;

public class CardRenderer {
    public int frame;
    public int animate = 0;
    public int animateAlt = 0;
    public String name;
    public String title;
    public String subtitle;
    public String category;
    public String effect;
    public String image;
    public int level = 0;
    public String element = "basic"; // "basic", "fire", "earth", "ice", "death"
    boolean showStars = false;
    int cardLevel = 0;
    boolean isHero = false;
    boolean isLegendary = false;
    int legendaryBonus = 0;
    int heroBonus = 0;
    int rank = -1;
    int awakenLevel = 0;
    String allyName = "";
    int orbLevel = 0;

    /**
     * Steps the card through 3 animation frames, at most once every 300ms,
     * switching the action label; on the discard frame all views are raised
     * by 30px. Updates the rank on every call.
     *
     * @return true if a frame step was taken
     */
    public boolean animateViews(
            float[] origY, TextView nameView, TextView subtitleView, TextView costView,
            ImageView energyView, ImageView cardImage, ImageView cardTopRow, ImageView frameDecor,
            ImageView bg0, ImageView title2, ImageView title, ImageView control3,
            ImageView monsterImage, ImageView extraView1, TextView extraView2, TextView extraView3,
            int index, ImageView title4) {

        // Runs on every call, whether or not the 300ms has passed.
        updateRank();
        // The 300ms is measured from the last frame step, because createdAt is reset at the end of
        // each step. Since createdAt starts at 0, the first call always steps.
        if (System.currentTimeMillis() - CardRenderer.this.createdAt > 300L) {
            CardRenderer.this.frame++;
            if (CardRenderer.this.frame == 3) {
                CardRenderer.this.frame = 0;
            }

            if (CardRenderer.this.frame == 1) {
                animate = 1;
                // A subtitle shorter than 2 characters skips the animate frame. frame jumps to 2,
                // so this step sets both animate and animateAlt to 1, and the label ends as
                // "discard" (level >= 1) or "use".
                if (CardRenderer.this.subtitle.length() < 2) {
                    CardRenderer.this.frame = 2;
                }
            }
            else {
                animate = 0;
            }
            if (CardRenderer.this.frame == 2) {
                animateAlt = 1;
            }
            else {
                animateAlt = 0;
            }

            // Frame 0 with level >= 1 shows "activate" and dims the energy icon to alpha 100.
            // Every other case starts from "use" at full alpha, and frame 2 is overridden just
            // below.
            if ((animateAlt == 0) && (animate == 0) && (level >= 1))  {
                title2.setImageResource( R.drawable.text_activate_scaled );
                title2.setVisibility(View.VISIBLE);
                energyView.setImageAlpha(100);

            }
            else {
                title2.setImageResource( R.drawable.text_use_scaled );
                title2.setVisibility(View.VISIBLE);
                energyView.setImageAlpha(255);
            }
            int OffsetY = 0;
            if ((animateAlt == 1) && (level >= 1)) {
                title2.setImageResource( R.drawable.text_discard_scaled );
                title2.setVisibility(View.VISIBLE);
                energyView.setImageAlpha(255);
                OffsetY = -30;
            }

            // Positions are always set from the stored origY bases, never from the current Y, so
            // the -30 raise doesn't accumulate across steps. origY needs at least 14 entries, and
            // nothing moves until origY[0] exceeds 10. title4 shares cardImage's base and title2
            // shares cardTopRow's.
            if (origY[0] > 10) {
                cardTopRow.setY(origY[0] + OffsetY);
                cardImage.setY(origY[1] + OffsetY);
                title4.setY(origY[1] + OffsetY);
                nameView.setY(origY[2] + OffsetY);
                subtitleView.setY(origY[3] + OffsetY);
                costView.setY(origY[4] + OffsetY);
                energyView.setY(origY[5] + OffsetY);
                frameDecor.setY(origY[6] + OffsetY);
                bg0.setY(origY[7] + OffsetY);
                title.setY(origY[8] + OffsetY);
                control3.setY(origY[9] + OffsetY);
                monsterImage.setY(origY[10] + OffsetY);
                extraView1.setY(origY[11] + OffsetY);
                extraView2.setY(origY[12] + OffsetY);
                extraView3.setY(origY[13] + OffsetY);
                title2.setY(origY[0] + OffsetY);
            }

            CardRenderer.this.createdAt = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    /**
     * Time of the last frame step in milliseconds; 0 until the first step.
     */
    long createdAt;

    /**
     * Strips everything but digits and dots from a string and parses the rest,
     * so "5hp" becomes 5.
     *
     * @param input the string to parse
     * @return the extracted number, or 0 if nothing is left
     */
    int parseNumber(String input) {
        // Dots survive the filter, so "1.5" reaches parseInt and throws NumberFormatException.
        // Digits are joined, so "a1b2" gives 12. Null input throws.
        String digitsOnly = input.replaceAll("[^0-9.]", "");
        int result = 0;
        if (digitsOnly.length() > 0)
            result = Integer.parseInt(digitsOnly);
        return result;
    }

    int itemIndex = 0;
    String awakenCodes = "";
    String awakenName = "";

    /**
     * Looks up this armor in the armor table and stores its awakened name and code.
     * Entries are ordered [NAME, AWAKENED_NAME, CODE].
     */
    public void lookupArmor() {
        int myindex = 0;
        String[] ArmorList = {
                "LEATHER ARMOR","STURDY LEATHER ARMOR","s",
                "LEATHER CAPE","STURDY LEATHER CAPE","s",
                "RUSTY ARMOR","DENTED ARMOR","s",
                "ROBE","GOLDEN ROBE","s",

                "HEAVY LEATHER","HEAVY ORC LEATHER","g",
                "HELMET","REINFORCED HELMET","g",
                "HEAVY PLATE","HEAVY MITHRIL PLATE","g",
                "STEEL HELMET","SHINY HELMET","g",
                "STRONG LEATHER","DWARVEN LEATHER","g",
                "ROGUE LEATHER","ASSASINS LEATHER","p",
                "CHAIN MAIL","DWARVEN CHAIN MAIL","g",
                "HEAVY CHAIN MAIL","HEAVY SCALE MAIL","g",
                "DARK ARMOR","SHADOW ARMOR","p",
                "GLADIATOR HELMET","CHAMPIONS HELMET","r",
                "MITHRIL HELMET","MITHRIL PROTECTOR","g",
                "HEAVY ARMOR","HEAVY MITHRIL ARMOR","g",
                "CHAOS MASK","CHAOS MUTATED MASK","r",
                "ARMOR OF LIGHT","ARMOR OF TRUE LIGHT","g",

                "HEAVY FIRE ARMOR","HEAVY ENERGY ARMOR","r",
                "CROWN OF KINGS","CROWN OF EMPERORS","r",
                "HEAVY CHAOS ARMOR","HEAVY MUTATED ARMOR","v",
                "MAGIC ARMOR","ELVEN MAGIC ARMOR","g",
                "HEAVY DRAGON PLATE","HEAVY DRAGON ARMOR","g",
                "CROWN OF DOOM","CROWN OF GODS","v",
                "ASSASINS ARMOR","INVISIBLE ARMOR","g",
                "HEAVY PALADINE ARMOR","HEAVY HEROES ARMOR","g",

                "MILITARY HELMET","ELITE HELMET","v",
                "HEAVY COMBAT ARMOR","HEAVY ELITE ARMOR","v",
                "PREDATOR HELMET", "PREDATOR HEAD GEAR","p",
                "GUILD ARMOR", "GUILD MAGIC ARMOR","g",
                "HEAVY GUILD ARMOR", "HEAVY GUILD ARMOR","g",
        };

        // "Lvl" must start past position 3, so the name part is at least 3 characters plus a
        // separator.
        if (title.indexOf("Lvl") > 3) {
            // The key is cut from name at the offset of "Lvl" in title, so name and title must
            // share that prefix. For example, title "ROBE Lvl 2" gives indexOf 5 and key "ROBE". A
            // name missing from the table gives myindex -1, so awakenName and awakenCodes take
            // entries 0 and 1.
            myindex = Arrays.asList(ArmorList).indexOf(name.substring(0, title.indexOf("Lvl") - 1));
            // itemIndex is the flat array position, a multiple of 3, not the entry number: "ROBE"
            // is 9.
            itemIndex = myindex;
            awakenName = ArmorList[myindex + 1];
            awakenCodes = ArmorList[myindex + 2];
        }
        else
            Log.d("blah", "!!!!!!!!!ERROR: " + this.name);
    }

    // returns message with dice roll (+3d6) with its dice bonus added
    // (dicebonus = 2)>>> "3d6+2 to attack monster" will become "3d6+4 to attack monster"
    public String addBonusToRoll(String canfate) {
        // Empty input is returned as is.
        if (canfate.isEmpty() == false) {
            int dicebonus = parseDiceBonus(canfate);

            // strips the leading "+" from rolls like "+d4"
            String preRoll = canfate;
            if (canfate.length() > 2) {
                if (canfate.substring(0, 2).equals("+d")) preRoll = canfate.substring(1);
                if (canfate.substring(0, 2).equals("+2d")) preRoll = canfate.substring(1);
                if (canfate.substring(0, 2).equals("+3d")) preRoll = canfate.substring(1);
            }

            //if theres a plus sign, add the bonus, otherwise add one after "d"
            if (preRoll.contains("+")) {
                String dicetype = preRoll;
                String minibonus = "0";
                // The existing bonus is read from at most 3 characters starting at "+", so it has
                // at most two digits: "3d6+12 x" reads 12. A "+" with no digits after it makes
                // parseInt throw.
                if (preRoll.length() > preRoll.indexOf("+") + 3)
                    dicetype = preRoll.substring(preRoll.indexOf("+"), preRoll.indexOf("+") + 3);
                else dicetype = preRoll.substring(preRoll.indexOf("+"));
                minibonus = dicetype.replaceAll("[\\D]", ""); // strip all non-digits
                int minusbonus = Integer.parseInt(minibonus);
                int set0 = 0;
                // Example with dicebonus 2: "3d6+2 to attack" gives minusbonus 2 and preRoll
                // "3d6+4", and the result is "3d6+4 to attack".
                preRoll = preRoll.substring(0, preRoll.indexOf("+") + 1) + (dicebonus + set0 + minusbonus);
                // The tail is taken from the first space after the first "+" of the unstripped
                // text. Text without a space there throws from substring(-1).
                String canfateAfterPlus = canfate.substring(canfate.indexOf("+") + 1);
                canfate = preRoll + canfateAfterPlus.substring(canfateAfterPlus.indexOf(" "));
            }
            else {
                // Without a "+", the bonus goes straight after the die and the rest of the text
                // follows from the first space. For example, "2d8 to hit" with dicebonus 3 gives
                // "2d8+3 to hit". Anything between the die and that space is dropped, and text
                // with no space throws.
                if (preRoll.contains("d4") || preRoll.contains("d6") || preRoll.contains("d8") || preRoll.contains("d10") || preRoll.contains("d12") || preRoll.contains("d20")) {
                    if (preRoll.contains("d4")) preRoll = preRoll.substring(0, preRoll.indexOf("d4") + 2) + "+" + dicebonus;
                    if (preRoll.contains("d6")) preRoll = preRoll.substring(0, preRoll.indexOf("d6") + 2) + "+" + dicebonus;
                    if (preRoll.contains("d8")) preRoll = preRoll.substring(0, preRoll.indexOf("d8") + 2) + "+" + dicebonus;
                    if (preRoll.contains("d10")) preRoll = preRoll.substring(0, preRoll.indexOf("d10") + 3) + "+" + dicebonus;
                    if (preRoll.contains("d12")) preRoll = preRoll.substring(0, preRoll.indexOf("d12") + 3) + "+" + dicebonus;
                    if (preRoll.contains("d20")) preRoll = preRoll.substring(0, preRoll.indexOf("d20") + 3) + "+" + dicebonus;
                    String canfateAfterRoll = canfate.substring(canfate.indexOf(" "));
                    canfate = preRoll + canfateAfterRoll;
                }
                else canfate = preRoll;
            }
        }
        return canfate;
    }

    /**
     * Looks up this item in the item table and stores its awakened name and code.
     * Entries are ordered [NAME, AWAKENED_NAME, CODE].
     */
    public void lookupItem() {
        int myindex = 0;
        String[] ArmorList = {
                "BLESSED WINE","DIVINE WINE","f",
                "HEALING POTION","POTION OF RESTORATION","s",
                "SIGN OF TIME","SIGN OF ETERNITY","f",
                "HEALING BOTTLE","BOTTLE OF RESTORATION","g",
                "RING OF WAR","RING OF VICTORY","v",
                "TORCH","MAGIC TORCH","f",
                "PART OF MAP","TREASURE MAP","f",
                "HEALING STONE","STONE OF RESTORATION","g",
                "FLUTE","MAGIC FLUTE","s",
                "BRACELET OF LUCK","BRACELET OF FATE","f",
                "SKULL","MAGIC SKULL","f",
                "COMBAT SCROLL","DEADLY COMBAT SCROLL","v",
                "RING OF FINDING","RING OF SEEING","f",
                "RING OF CHARM","RING OF ATTRACT","f",
                "RUNES","RUNES OF TRUTH","f",

                "DICE OF LUCK","DICE OF FATE","f",
                "RUNE BOOK","ELDAR BOOK","f",
                "ATTACK GEM","ATTACK POWER GEM","v",
                "DEFENSE GEM","DEFENSE POWER GEM","v",
                "RING OF MAGIC","RING OF TRUE MAGIC","f",
                "RING OF HEALING","RING OF RESTORATION","g",
                "DRAGON TOOTH","BLACK DRAGON TOOTH","v",
                "ELVEN NECKLACE","ELVEN MAGIC NECKLACE","f",
                "DRAGON COIN","MAGIC DRAGON COIN","v",

                "AMULET OF LIGHT","AMULET OF ILLUMINATION","f",
                "KEY","MAGIC KEY","s",
                "CHAOS RING","TWISTED CHAOS RING","f",
                "AMULET OF LIFE","AMULET OF SOUL","f",
                "LUCKY COIN","FAVOURED COIN","f",
                "RING OF STEALTH","RING OF SECRECY","s",
                "AMULET OF CHAOS","TWISTED CHAOS AMULET","f",
                "SCROLL OF HEALING","SCROLL OF RESTORATION","s",
                "AMULET OF MUTATE","WARPED AMULET","s",
                "GREEN STONES","GREEN MAGIC STONES","f",
                "BRACELET OF POWER","BRACELET OF TRUE POWER","r",
                "ASSASSINS BRACELET","MAGIC BRACELET","p",
                "RED DRAGON STONE","GOLDEN DRAGON STONE","f",
                "PREDATOR LASER SIGHT","TERMINATOR LASER SIGHT","p",
                "GUILD NECKLACE","GUILD NECKLACE","v",
                "QUANTUM DISRUPTOR","QUANTUM DISRUPTOR+","v",
                "NEURAL IMPRINT","NEURAL IMPRINT+","f",
                "HYPER REALITY VISOR","HYPER REALITY VISOR+","p",
                "MOLECULAR REPLICATOR","MOLECULAR REPLICATOR+","f",
                "GRAVITON BOOTS","GRAVITON BOOTS+","p",
                "TIME DILATION FIELD","TIME DILATION FIELD+","p",
                "NANO REGENERATOR","NANO REGENERATOR+","f",
                "HOLOGRAPHIC SHIELD","HOLOGRAPHIC SHIELD+","g",
                "TELEPHATIC TRANSLATOR","TELEPHATIC TRANSLATOR+","f",
                "GENETIC SERUM","GENETIC SERUM+","p",
                "MOLECULAR PHASE SHIFTER","MOLECULAR PHASE SHIFTER+","v",
                "PHOENIX FEATHER QUILL","PHOENIX FEATHER QUILL+","f",
                "MIRROR OF MEDUSA","MIRROR OF MEDUSA+","f",
                "BOX OF PANDORA","BOX OF PANDORA+","f",
                "UNICORN HORN","UNICORN HORN+","f",
                "CUP OF IMMORTALITY","CUP OF IMMORTALITY+","f",
        };

        if (title.indexOf("Lvl") > 3) {
            // Same key rule as lookupArmor. For example, title "TORCH Lvl 1" gives key "TORCH" and
            // itemIndex 15.
            myindex = Arrays.asList(ArmorList).indexOf(name.substring(0, title.indexOf("Lvl") - 1));
            itemIndex = myindex;
            awakenName = ArmorList[myindex + 1];
            awakenCodes = ArmorList[myindex + 2];
        }
        else
            Log.d("blah", "!!!!!!!!!ERROR: " + this.name);
    }

    public void showIcons(Context context, TextView nameView, TextView subtitleView, TextView effectView,
                          ImageView costView, ImageView bg0, ImageView monsterImage, ImageView extraView1,
                          ImageView energyView, TextView frameDecor, int cleanVisibility, ImageView extraView2, ImageView extraView3) {
        bg0.setVisibility(View.VISIBLE);
        extraView3.setVisibility(View.VISIBLE);

        nameView.setVisibility(View.VISIBLE);
        subtitleView.setVisibility(View.VISIBLE);
        effectView.setVisibility(View.VISIBLE);
        costView.setVisibility(View.VISIBLE);
        energyView.setVisibility(View.VISIBLE);
        frameDecor.setVisibility(View.VISIBLE);
        monsterImage.setVisibility(View.VISIBLE);

        // find element of card (basic, earth, fire, ice, death)
        if (element.contains("basic")) {
            extraView1.setVisibility(View.INVISIBLE);
        }
        else {
            if (element.contains("earth"))
                extraView1.setImageResource(R.drawable.type_earth_scaled);
            if (element.contains("fire"))
                extraView1.setImageResource(R.drawable.type_fire_scaled);
            if (element.contains("ice"))
                extraView1.setImageResource(R.drawable.type_ice_scaled);
            if (element.contains("death"))
                extraView1.setImageResource(R.drawable.type_death_scaled);
            extraView1.setVisibility(View.VISIBLE);
        }

        // find bonusvalue of card
        if (isHero || isLegendary) {
            if (heroBonus == 1) extraView2.setImageResource(R.drawable.bonus_hero1);
            if (heroBonus == 2) extraView2.setImageResource(R.drawable.bonus_hero2);
            if (heroBonus == 3) extraView2.setImageResource(R.drawable.bonus_hero3);
            if (heroBonus == 4) extraView2.setImageResource(R.drawable.bonus_hero4);
            if (heroBonus == 5) extraView2.setImageResource(R.drawable.bonus_hero5);
            if (heroBonus == 6) extraView2.setImageResource(R.drawable.bonus_hero6);
            if (heroBonus == 7) extraView2.setImageResource(R.drawable.bonus_hero7);
            if (heroBonus == 8) extraView2.setImageResource(R.drawable.bonus_hero8);
            if (heroBonus == 9) extraView2.setImageResource(R.drawable.bonus_hero9);
            if (legendaryBonus == 1) extraView2.setImageResource(R.drawable.bonus_legendary1);
            if (legendaryBonus == 2) extraView2.setImageResource(R.drawable.bonus_legendary2);
            if (legendaryBonus == 3) extraView2.setImageResource(R.drawable.bonus_legendary3);
            if (legendaryBonus == 4) extraView2.setImageResource(R.drawable.bonus_legendary4);
            if (legendaryBonus == 5) extraView2.setImageResource(R.drawable.bonus_legendary5);
            if (legendaryBonus == 6) extraView2.setImageResource(R.drawable.bonus_legendary6);
            if (legendaryBonus == 7) extraView2.setImageResource(R.drawable.bonus_legendary7);
            if (legendaryBonus == 8) extraView2.setImageResource(R.drawable.bonus_legendary8);
            if (legendaryBonus == 9) extraView2.setImageResource(R.drawable.bonus_legendary9);

            extraView2.setVisibility(View.VISIBLE);
        }
        else {
            extraView2.setVisibility(View.INVISIBLE);
        }
    }

    public int baseValue2;

    @Override
    public CardRenderer clone() {
        CardRenderer ret = new CardRenderer(level, name, subtitle, category, effect, image, baseValue2,
                element, showStars, cardLevel, isHero, isLegendary, heroBonus,
                legendaryBonus, rank, awakenLevel, orbLevel);
        // The constructor call doesn't take allyName, so it is copied separately. frame, animate,
        // animateAlt, createdAt and the lookup results are not carried over.
        ret.allyName = allyName;
        if (orbLevel > 0 && orbLevel > 0) {
            computeDisplayValues();
        }
        return ret;
    }
}
