/*
 * Holds one game card's data, derives its strength and display texts when it is built, and binds
 * that data onto Android views supplied by the caller. The constructors set name, category and art
 * name, optionally scale strength by floor, difficulty and player level, then call applyEffects
 * and computeDisplayValues to fill the awaken label, the orb-scaled value and the dice texts with
 * their bonus added. render and the two bindCard overloads read those fields to pick frame, orb,
 * element, star and bonus drawables by substring tests on category, element and name; these tests
 * are independent ifs, so a later match overwrites an earlier one. The remaining methods hide,
 * show, layer, move and animate groups of views. saveViewPositions must run before
 * applyOffsetToViews or placeViews so the frameX/frameY slots hold positions, and animateViews
 * cycles the animate flags that layoutViews, updateRank and bindCard read.
 */
package com.garvafen.mylabproject1;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.stream.Stream;

/**
 * One mutable card: the render and bind methods read whatever the fields hold at call time, so a
 * field changed after construction shows on the next bind call, while values derived in a
 * constructor (imageName, scaled strength, awaken texts) are not recomputed unless
 * computeDisplayValues or applyEffects is called again.
 */
public class CardRenderer {
    /** The font used to display text */
    Typeface font;
    // ==================== 卡片层级管理 ====================
    public int level = 0;
    /** Element type shown by the type icon */
    public String element = "basic";
    /**
     * Hero and legendary flags select the _hero or _leg frame variants; each binder applies the
     * legendary variant after the hero one, so legendary wins when both are set. Either flag also
     * makes the bonus icon visible and lets the animate helpers animate it.
     */
    boolean isHero = false;
    /**
     * Values 1 to 9 select bonus_hero1 to bonus_hero9; any other value leaves the bonus view's
     * previous image. A legendaryBonus from 1 to 9 is applied after this one in every binder and
     * so replaces it.
     */
    int heroBonus = 0;
    /**
     * Awaken strength number chosen by applyEffects from awakenLevel and the code letter; it is
     * pasted into label and description, for example 8 for tier 2 with code p.
     */
    int stage = 0;
    /**
     * Read only by the binders and animate helpers; it is never changed inside this class after
     * the trait constructor sets it.
     */
    boolean isLegendary = false;
    /** True if stars should be shown */
    boolean showStars = false;
    /**
     * Values 1 to 9 select bonus_legendary1 to bonus_legendary9; these checks always run after the
     * hero checks.
     */
    int legendaryBonus = 0;
    int starLevel = 0;
    /**
     * Index into the Rune array passed to bindCard; -1 means no rune, and the binders then give
     * the orb an empty background. setSelection sets it and resetIndex puts it back to -1.
     */
    int rank = -1;
    /**
     * Stored by the first two constructors only; the trait constructor puts its variant argument
     * into awakenLevel instead, so this stays 0 there.
     */
    int variant = 0;
    /**
     * Source of the random strength additions in the scaling constructor; field initialisers run
     * before any constructor body, so it already exists when that body uses it.
     */
    Random random = new Random();
    /**
     * Short awaken text such as "5% crit." or "+4 combat", written by applyEffects together with
     * the longer description.
     */
    String label = "";
    /**
     * Orb tier, 0 for none. Strength multipliers in the scaling constructor and
     * computeDisplayValues cover 1 to 4, parseDiceBonus scales its dice bonus for 1 to 3, and the
     * binders swap in tier orb drawables for 1 to 3 only. A positive value also makes the binders
     * show altDescription and altDetail.
     */
    int orbLevel = 0;
    /**
     * Awakened display name taken from a lookup table; both bindCard overloads show it,
     * title-cased, in place of the normal title when awakenLevel is above 0.
     */
    String awakenName = "";
    /**
     * Code string from the same table entry; applyEffects and the awaken overlay test it with
     * contains for the letters r, p, g, f, s and v.
     */
    String awakenCodes = "";
    /** Villain frame variant: 1 mutation, 2 life, 3 chaos, 4 light */
    int bonus = 0;
    /**
     * Flat additions used only by the scaling constructor: monster/enemies cards add monsterBonus
     * and villain cards add villainBonus, each plus half of extraBonus by integer division, and
     * treasure and trap cards add treasureBonus or trapBonus.
     */
    int monsterBonus = 0;
    int villainBonus = 0;
    int trapBonus = 0;
    int treasureBonus = 0;
    int extraBonus = 0;
    /**
     * Float multiplier written by the scaling constructor from an integer division; the second
     * bindCard has an int parameter of the same name that hides this field inside that method.
     */
    float scale = 1f;
    /**
     * Touch start stored by saveViewPositions; applyOffsetToViews moves views by the distance from
     * this point to the current touch.
     */
    float offsetX = 0f;
    float offsetY = 0f;
    float[] gilLocX = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
    float[] gilLocY = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
    /**
     * Exact upper-case names that isSpecialFoe compares against for monster cards; the raw List
     * type lets contains take any Object.
     */
    List monsterNames = Arrays.asList(new String[]{"GIANT SPIDER", "GIANT WORM", "STONE GOLEM", "TROLL", "LIVING TREE",
            "UNDEAD HORSE", "HILL GIANT", "HYDRA", "YOUNG DRAGON", "BEHOLDER", "GIANT SNAKE", "FLESH GOLEM",
            "ICE TROLL", "GUARDIAN", "IRON GOLEM", "CHIMERA", "KRAKEN", "SEA DRAGON", "SEA WORM"});
    /**
     * Exact upper-case names that isSpecialFoe compares against for villain cards.
     */
    List lordNames = Arrays.asList(new String[]{"URUKHAI MAULUK", "TROLL MORTH", "GREEN DRAGON", "BLUE DRAGON", "RED DRAGON",
            "DEMON LORD", "INSECT LORD", "ABYSS LORD", "ANIMAL LORD", "DRAGON LORD", "FIRE LORD", "FIRE GIANT",
            "EARTH GIANT", "DEATH GIANT", "ICE GIANT", "ICE DRAGON", "EARTH ELEMENTAL", "DEATH ELEMENTAL",
            "FIRE ELEMENTAL", "DEMON DRAUMON", "DEMON EUGOLON", "DEMON MARDUR", "DEMON MEPZUR", "DEMON SLUBOHNE",
            "DEMON SPUADACH", "DEMON WAEDUHM", "DEMON WOAXIHR", "DEMIGOD RYKEMIS", "DEMIGOD VELEYR", "DEMIGOD ELDON",
            "DEMIGOD OTHAR", "DEMIGOD AEUS", "DEMIGOD ETIA", "DEMIGOD XYTAHR", "DEMIGOD SETOS", "DEMIGOD ALDAR"});
    /**
     * Position in the last lookup table where the base name was found; the awakened name sits one
     * slot after it and the code two slots after it.
     */
    int itemIndex = 0;
    int spareIndex = 0;
    int jokerCount = 0;
    String altTitle = "";
    String altSubtitle = "";
    String altDescription = "";
    String spareTitle = "";
    /**
     * Raw card name, usually upper case; title, imageName and the lookup keys for the awakened
     * tables are all derived from it.
     */
    public String name;
    /**
     * Title-cased name; its "Lvl" marker decides how the shown name is split, how large it is
     * drawn and where the lookups cut the base name.
     */
    public String title;
    /**
     * Effect text; the scaling constructor may rewrite it, and every binder hides a leading "+"
     * when showing it.
     */
    public String effect;
    /**
     * Card kind, matched only by substring: plural forms such as "monsters" or "weapons" choose
     * drawables, while singular forms such as "monster" or "weapon" choose strength scaling,
     * lookups and bonus texts, and a plural also contains its singular.
     */
    public String category;
    /**
     * Animation step 0, 1 or 2 used by animateViews and updateRank; 0 shows the activate label, 1
     * the use label and 2 the discard label.
     */
    public int frame;
    /**
     * Set to 1 by animateViews on the use step; layoutViews, updateRank and the pulse in the first
     * bindCard read it, and hideAndReset clears it.
     */
    public int animate;
    public int animateAlt;
    public String image;
    /**
     * Card value; the scaling constructor rewrites it, and each constructor ends by copying it
     * into baseValue2.
     */
    public int strength;
    /**
     * Drawable base name built from category and name; the binders look it up with getIdentifier
     * together with its _res, _head, _head_mutation and awakened forms.
     */
    public String imageName;
    /**
     * Set at construction and reset after each animation step, so animateViews measures the time
     * since the last step rather than since creation.
     */
    long createdAt;
    boolean leveledUp;

    /**
     * Builds a card with no difficulty scaling and no traits; awakenLevel stays 0, so applyEffects
     * is not needed, and orb values are computed only when orbLevel is above 0.
     */
    public CardRenderer(int level, String name, String description, String effect, String category, String image, int strength, String element, int variant, int orbLevel) {

            // Initialize card properties with provided parameters
            this.level = level;
            this.name = name;
            // toTitleCase keeps character positions for single-spaced words longer than one
            // letter, which is what lets the lookup methods cut name at the index of "Lvl" found
            // in title.
            this.title = toTitleCase(this.name);
            // description and subtitle start as the same text; subtitle is what the binders show,
            // and applyEffects can later replace description with the awaken sentence.
            this.description = description;
            this.subtitle = description;
            this.effect = effect;
            this.category = category;
            this.frame = 0;
            this.animate = 0;
            this.animateAlt = 0;
            this.image = image;
            this.strength = strength;
            this.element = element;
            this.variant = variant;
            // Example: category "weapons" and name "SWORD LVL 2" give "weapons_sword lvl 2", which
            // the next step turns into "weapons_sword_lvl_2".
            this.imageName = this.category.toLowerCase() + "_" + this.name.toLowerCase();
            this.imageName = imageName.replace(" ", "_");

            // Adjust image name if necessary
            if ((imageName.indexOf("lvl") > 3)&& (imageName.contains("lvl_0")==false)) {
                imageName = imageName.substring(0, (imageName.indexOf("lvl") - 1));
                imageName = imageName + "_evolved";
            }
            // Level 0 only loses its suffix: "weapons_sword_lvl_0" becomes "weapons_sword". After
            // the previous branch has cut the name, "lvl" is gone and this test fails, so at most
            // one of the two applies.
            if ((imageName.indexOf("lvl") > 3)&& (imageName.contains("lvl_0")==true)) {
                imageName = imageName.substring(0, (imageName.indexOf("lvl") - 1));
            }
            this.orbLevel = orbLevel;
            // baseValue2 keeps strength before orb scaling; computeDisplayValues multiplies it
            // into baseValue, and the binders fall back to it when baseValue is 0.
            this.baseValue2 = this.strength;
            if (this.orbLevel > 0) {
                computeDisplayValues();
            }
            this.createdAt = System.currentTimeMillis();


        }

    /**
     * Builds a card whose strength is scaled for a run from floor, difficulty and playerLevel. The
     * two category groups below are separate ifs, so a category matching neither keeps the
     * strength it was given, and orb values are computed from the scaled result.
     */
    public CardRenderer(int level, String name, String description, String effect, String category, String image,
                        int strength, String element, int floor, int difficulty, int playerLevel,
                        int variant, int orbLevel, int monsterBonus, int villainBonus, int trapBonus,
                        int treasureBonus, int extraBonus) {

        // Initialize card properties with provided parameters
        this.level = level;
        this.name = name;
        this.title = toTitleCase(this.name);
        this.description = description;
        this.subtitle = description;
        this.effect = effect;
        this.category = category;
        this.frame = 0;
        this.animate = 0;
        this.animateAlt = 0;
        this.image = image;
        this.strength = strength;
        this.element = element;
        this.variant = variant;
        this.orbLevel = orbLevel;
        this.monsterBonus = monsterBonus;
        this.villainBonus = villainBonus;
        this.trapBonus = trapBonus;
        this.treasureBonus = treasureBonus;
        this.extraBonus = extraBonus;

        // Set the image name based on category and name
        this.imageName = this.category.toLowerCase() + "_" + this.name.toLowerCase();
        // Spaces become underscores so the name can be used as a drawable resource name.
        this.imageName = imageName.replace(" ", "_");

        // Adjust image name if necessary
        if ((imageName.indexOf("lvl") > 3)&& (imageName.contains("lvl_0")==false)) {
            imageName = imageName.substring(0, (imageName.indexOf("lvl") - 1));
            imageName = imageName + "_evolved";
        }
        if ((imageName.indexOf("lvl") > 3)&& (imageName.contains("lvl_0")==true)){
            imageName = imageName.substring(0, (imageName.indexOf("lvl")-1));
        }

        this.createdAt = System.currentTimeMillis();

        // Treasure, trap and "others" cards. Example: treasure strength 5, difficulty 1, floor 2,
        // playerLevel 7: scale 1 keeps 5, floor adds 5 for 10, levels 4 and 6 add 2 for 12, the
        // roll adds 1 or 2 for 13 or 14, difficulty adds 6 for 19 or 20, then treasureBonus is
        // added.
        if(this.category.contains("treasure") || this.category.contains("trap") || this.category.contains("others")){
            // difficulty/10 is integer division before the int-to-float assignment, so
            // difficulties 0 to 9 keep scale 1 and 10 to 19 double the strength.
            scale = (difficulty/10)+1;
            // The cast truncates any fraction of the scaled strength.
            this.strength = (int )(this.strength * scale);
            this.strength = this.strength + (floor*2) + 1;
            // One extra point at each even player level from 4 to 14, so up to 6 points in total.
            if(playerLevel>=4) this.strength = this.strength + 1;
            if(playerLevel>=6) this.strength = this.strength + 1;
            if(playerLevel>=8) this.strength= this.strength + 1;
            if(playerLevel>=10) this.strength = this.strength + 1;
            if(playerLevel>=12) this.strength = this.strength + 1;
            if(playerLevel>=14) this.strength = this.strength + 1;
            // nextInt(2)+1 is 1 or 2, so every difficulty point adds 1 or 2; "others" cards match
            // neither this nor the trap line and get no roll.
            if(difficulty>=0 && this.category.contains("treasure")) this.strength = this.strength +  (random.nextInt(2)+1) * difficulty;
            if(difficulty>=0 && this.category.contains("trap"))this.strength = this.strength + (random.nextInt(2)+1) * difficulty;
            // Damage effects are rebuilt from their number: "5 damage" at difficulty 2 and
            // orbLevel 3 gives 5 + 2 = 7, then 7 × 1.3 = 9.1 truncated to 9, stored as "failed 9
            // damage". Any other wording in the text is dropped.
            if(this.effect.contains("damage")){
                int val = parseNumber(this.effect);
                val = val + difficulty;
                if(this.orbLevel == 1){        val = (int )(val * 1.1);                       }
                if(this.orbLevel == 2){        val = (int )(val * 1.2);                       }
                if(this.orbLevel == 3){        val = (int )(val * 1.3);                       }
                if(this.orbLevel == 4){        val = (int )(val * 1.4);                       }

                this.effect = "failed " + val + " damage";
            }
            // Gold grows 20% per difficulty point and is truncated: "20 gold" at difficulty 5
            // gives 20 × 2.0 = "40 gold". At difficulty 0 the text is left as it was.
            if(this.effect.contains("gold")&& difficulty > 0) {
                int val = parseNumber(this.effect);
                val = (int) (val * (difficulty * 0.2 + 1.0));
                this.effect = val + " gold";
            }
            // Heal texts add the difficulty once: "player heals 4 HP" at difficulty 3 becomes
            // "player heals 7 HP".
            if(this.effect.contains("heals") && this.effect.contains("HP")) {
                int val = parseNumber(this.effect);
                val = val + difficulty;
                this.effect = "player heals " + val + " HP";
            }
            // Flat +6 once difficulty is 1 or more, applied after the effect texts are rewritten,
            // so it does not affect them.
            if(difficulty>=1) this.strength = this.strength + 6;
            if(this.category.contains("treasure")) this.strength = this.strength + this.treasureBonus;
            if(this.category.contains("trap")) this.strength = this.strength+ this.trapBonus;

        }
        // Monster, villain and enemy cards. Example: strength 10, difficulty 2, floor 1,
        // playerLevel 10: scale 2 gives 20, the roll adds 6 to 10 (26 to 30), playerLevel/10 adds
        // 1, levels 4 to 10 add 4, floor adds 8, difficulty adds 16, ending at 55 to 59 before the
        // category bonuses.
        if(this.category.contains("monster") || this.category.contains("villain") || this.category.contains("enemies")){
            // Integer division: difficulties 0 and 1 keep scale 1, 2 and 3 double the strength, 4
            // and 5 triple it.
            scale = (difficulty/2)+1;
            this.strength = (int )(this.strength * scale);
            // 3+nextInt(3) is 3, 4 or 5, drawn once and multiplied by the difficulty.
            if(difficulty>=0) this.strength = this.strength + (3+random.nextInt(3)) * difficulty;
            this.strength = this.strength +  (playerLevel/10);
            if(playerLevel>=4) this.strength = this.strength + 1;
            if(playerLevel>=6) this.strength = this.strength + 1;
            if(playerLevel>=8) this.strength= this.strength + 1;
            if(playerLevel>=10) this.strength = this.strength + 1;
            if(playerLevel>=12) this.strength = this.strength + 1;
            if(playerLevel>=14) this.strength = this.strength + 1;
            this.strength = this.strength + ((floor * 3) + 5);
            // On difficulty 0 the bonus is +9 from floor 1 up and nothing on floor 0; any positive
            // difficulty takes the +16 on the next line instead, as the two tests exclude each
            // other.
            if(difficulty == 0 && floor >0 ) this.strength = this.strength + 9;
            if(difficulty>=1) this.strength = this.strength + 16;
            // extraBonus is halved with integer division, so an extraBonus of 5 adds 2; a
            // "monster" category that also contains "villain" would receive both bonuses.
            if(this.category.contains("villain")) this.strength = this.strength + this.villainBonus + this.extraBonus/2;
            if(this.category.contains("monster") || this.category.contains("enemies")) this.strength = this.strength+ this.monsterBonus + this.extraBonus/2;

        }
        // Snapshot after scaling, so orb multipliers and the shown value start from the scaled
        // strength.
        this.baseValue2 = this.strength;
        // Compute display values if necessary
        if (this.orbLevel > 0) {
            computeDisplayValues();
        }

    }

    /**
     * Builds a collection card with hero, legendary, star, rune and awaken traits. Its variant
     * argument becomes awakenLevel and starLevel becomes cardLevel, which is the mapping clone
     * relies on when it passes those fields back in.
     */
    public CardRenderer(int level, String name, String description, String effect, String category, String image,
                        int strength, String element, boolean showStars, int starLevel, boolean isHero,
                        boolean isLegendary, int heroBonus, int legendaryBonus, int rank, int variant, int orbLevel) {

        // Initialize card properties with provided parameters
        this.level = level;
        this.name = name;
        this.title = toTitleCase(this.name);
        this.description = description;
        this.subtitle = description;
        this.effect = effect;
        this.category = category;
        this.frame = 0;
        this.animate = 0;
        this.animateAlt = 0;
        this.image = image;
        this.strength = strength;
        this.element = element;
        // The variant argument sets awakenLevel here, which applyEffects, the awakened frames and
        // the shown value read; the variant field is not set by this constructor.
        this.awakenLevel = variant;
        this.orbLevel = orbLevel;

        // Set the image name based on category and name
        this.imageName = this.category.toLowerCase() + "_" + this.name.toLowerCase();
        this.imageName = imageName.replace(" ", "_");

        // Adjust image name if necessary
        if ((imageName.indexOf("lvl") > 3)&& (imageName.contains("lvl_0")==false)) {
            imageName = imageName.substring(0, (imageName.indexOf("lvl") - 1));
            imageName = imageName + "_evolved";
        }
        if ((imageName.indexOf("lvl") > 3)&& (imageName.contains("lvl_0")==true)){
            imageName = imageName.substring(0, (imageName.indexOf("lvl")-1));
        }

        this.createdAt = System.currentTimeMillis();
        // Trait fields are set before applyEffects() and computeDisplayValues() are called.
        this.isHero = isHero;
        // Traits are stored after imageName so applyEffects below can read them together with
        // title.
        this.heroBonus = heroBonus;
        this.isLegendary = isLegendary;
        this.showStars = showStars;
        // cardLevel feeds both the ally frame choice (cardLevel % 10) and the star background
        // thresholds in the binders.
        this.cardLevel = starLevel;
        this.legendaryBonus = legendaryBonus;
        this.rank = rank;
        this.baseValue2 = this.strength;
        // applyEffects only acts when awakenLevel is above 0; it reads title to find the base
        // name, fills awakenName and awakenCodes, and overwrites description with the awaken
        // sentence.
        applyEffects();
        // Compute display values if necessary
        if (this.orbLevel > 0) {
            computeDisplayValues();
        }
    }
    /**
     * Returns a text size from a text length: 11 below 14 characters, 10 from 14 to 17, 9 from 18,
     * plus 5 when the second argument is above 0. Callers pass their size flag there, so size 1
     * with a 15-character name gives 15.
     */
    public int costFor(int num, int intelligence) {
        int cost = 11;
        // The first three assignments leave 11 for any length; only the thresholds at 14 and 18
        // lower it.
        cost = (num < 12 ? 11 : 12);
        cost = (num >= 12 ? 11 : cost);
        cost = (num < 13 ? cost : cost);
        cost = (num >= 14 ? 10 : cost);
        cost = (num >= 18 ? 9 : cost);
        // The +5 applies to every positive second argument, not only to 1.
        if (intelligence > 0) cost += 5;
        return cost;
    }
    /**
     * Converts a base size to pixels with the screen's horizontal dpi over 160, rounded: a height
     * of 2 on a 320 xdpi screen gives 4 pixels, and 0 always gives 0.
     */
    public int scaleForDensity(Context context, int baseHeight) {
        return Math.round(baseHeight * (context.getResources().getDisplayMetrics().xdpi / 160f));
    }
    /**
     * Top padding for a card name: 0 for names under 13 characters, 1 at exactly 13 and 2 from 14,
     * then converted by scaleForDensity.
     */
    public int iconSizeFor(Context context,int num, int intelligence) {
        int height = 0;
        height = (num >= 13 ? 1 : height);
        height = (num >= 14 ? 2 : height);
        return scaleForDensity(context,height);
    }
    /**
     * Lowercases the trimmed text and capitalises the first letter of each word, so "IRON SWORD
     * LVL 2" gives "Iron Sword Lvl 2". One-letter words are uppercased with no trailing space
     * after them, and null gives an empty string.
     */
    public String toTitleCase(String str) {
        if (str == null) {
            return "";
        }
        str = str.trim().toLowerCase();
        String builder = "";
        // Split is on one whitespace character, so two spaces in a row yield an empty word that
        // adds nothing, and the final trim removes the last word's trailing space.
        String[] words = str.split("\\s");
        for (int i = 0; i < words.length; i++) {
            if (words[i].length() > 1) {
                builder += words[i].substring(0, 1).toUpperCase() + words[i].substring(1) + " ";
            } else if (words[i] == null) {
                builder += "";
            } else {
                builder += words[i].toUpperCase();
            }
        }
        return builder == null ? "" : builder.trim();
    }
    /**
     * Selects the rune slot used by both bindCard overloads; resetIndex returns it to -1.
     */
    public void setSelection(int index)    {        this.rank = index;  }



    /**
     * Second text line, first set from the description argument; the binders show it without a
     * leading "+", computeDisplayValues builds altDescription from it, and animateViews skips the
     * use step when it is shorter than two characters.
     */
    public String subtitle;
    
    
    
    /** Picks the ally frame variant and the star background */
    int cardLevel = 0;
    
    /** Guild emblem name used as prefix for guild card titles */
    String allyName = "";
    /**
     * Orb-adjusted effect text from computeDisplayValues; the binders show it instead of effect
     * when orbLevel is above 0, and it stays empty until that method runs.
     */
    String altDetail = "";
    
    
    /**
     * Draws a card into the large card layout: shows and animates the views, picks the upper frame
     * and orb by category, sets the name, subtitle and effect with their sizes, loads the picture,
     * element icon, star background and bonus icon, and ends with the orb tier image. Each
     * category test is an independent if, so a string matching several kinds ends with the frame
     * of the last matching block.
     */
    public void render(Context ctx, ImageView cardView, TextView nameText, 
	    TextView subtitleText, TextView effectText, ImageView pictureView, 
	    ImageView upperImage, ImageView orbImage, int index, 
	    ImageView eleImageView, TextView counter, int size, ImageView bonus,
	    int monstertype, ImageView glowImage) {

        AnimationUtils.loadAnimation(ctx, R.anim.pulsate);
        final Animation growAnimation = AnimationUtils.loadAnimation(ctx, R.anim.grow_big);
        final Animation fadeAnimation = AnimationUtils.loadAnimation(ctx, R.anim.fade_in_fast);
        // Orb and counter start visible for every card and are hidden again only for "others"
        // cards.
        orbImage.setVisibility(View.VISIBLE);
        counter.setVisibility(View.VISIBLE);
        if (category.contains("others")) {
            orbImage.setVisibility(View.INVISIBLE);
            counter.setVisibility(View.INVISIBLE);
        }
        cardView.setVisibility(View.INVISIBLE);
        upperImage.setVisibility(View.VISIBLE);
        glowImage.setVisibility(View.VISIBLE);
        nameText.setVisibility(View.VISIBLE);
        subtitleText.setVisibility(View.VISIBLE);
        effectText.setVisibility(View.VISIBLE);
        pictureView.setVisibility(View.VISIBLE);
        eleImageView.setVisibility(View.VISIBLE);
        
        // All parts share one Animation instance, so they grow together.
        cardView.startAnimation(growAnimation);
        upperImage.startAnimation(growAnimation);
        nameText.startAnimation(growAnimation);
        subtitleText.startAnimation(growAnimation);
        effectText.startAnimation(growAnimation);
        pictureView.startAnimation(growAnimation);
        orbImage.startAnimation(growAnimation);
        // The counter fades in instead of growing.
        counter.startAnimation(fadeAnimation);
        
        // Defaults before the category choices: grey orb and black subtitle and effect text, which
        // the dark frames below switch to white.
        orbImage.setImageResource(R.drawable.orb_grey_scaled);
        subtitleText.setTextColor(Color.BLACK);
        effectText.setTextColor(Color.BLACK);
        // size 0 selects the full card image, any other value the scaled one.
        cardView.setImageResource(size == 0 ? R.drawable.card : R.drawable.card_scaled);
        
        // Color changes
        if (category.contains("encounter")) {
            // Encounter cards: this frame is replaced on the next line by the chaos frame when
            // effect contains "+chaos", or the law frame otherwise; chaos also turns subtitle and
            // effect white. Every non-encounter card gets a black name.
            upperImage.setImageResource(R.drawable.card_upper_black_scaled);
            upperImage.setImageResource(effect.contains("+chaos") ? R.drawable.card_encounter_chaos_scaled : R.drawable.card_encounter_law_scaled);
            if (effect.contains("+chaos")) {
                subtitleText.setTextColor(Color.WHITE);
                effectText.setTextColor(Color.WHITE);
            }
             orbImage.setImageResource(R.drawable.orb_white_scaled);
             nameText.setTextColor(Color.WHITE);
        } else {
            nameText.setTextColor(Color.BLACK);
        }
        if (category.contains("others")) {
            upperImage.setImageResource(R.drawable.card_upper_white_scaled);
            orbImage.setImageResource(R.drawable.orb_white_scaled);
        }
        // Treasure uses its own frame with the white orb.
        if (category.contains("treasure")) {
            upperImage.setImageResource(R.drawable.card_treasure_scaled);
	    orbImage.setImageResource(R.drawable.orb_white_scaled);
        }
        // For shields and the other gear kinds the base frame is set first, then the hero and the
        // legendary variants in turn, so legendary wins when both flags are set.
        if (category.contains("shields")) {
            upperImage.setImageResource(R.drawable.card_upper_orange_scaled);
            if (isHero) upperImage.setImageResource(R.drawable.card_upper_orange_scaled_hero);
            if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_orange_scaled_leg);
             orbImage.setImageResource(R.drawable.orb_orange_scaled);
        }
	
        if (category.contains("armors")) {
            upperImage.setImageResource(R.drawable.card_upper_magenta_scaled);
            if (isHero) upperImage.setImageResource(R.drawable.card_upper_magenta_scaled_hero);
            if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_magenta_scaled_leg);
             orbImage.setImageResource(R.drawable.orb_magenta_scaled);
        }
	
        if (category.contains("items")) {
            upperImage.setImageResource(R.drawable.card_upper_white_scaled);
	    if (isHero) upperImage.setImageResource(R.drawable.card_upper_white_scaled_hero);
            if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_white_scaled_leg);
	    orbImage.setImageResource(R.drawable.orb_white_scaled);
        }
	
        // monstertype 0, 1 and 2 choose the default, city or forest monster frame; any other value
        // keeps the frame set before.
        if (category.contains("monsters")) {
            subtitleText.setTextColor(Color.WHITE);
            effectText.setTextColor(Color.WHITE);
            if (monstertype==0) upperImage.setImageResource(R.drawable.card_monster_scaled);
            if (monstertype==1) upperImage.setImageResource(R.drawable.card_monster_city_scaled);
            if (monstertype==2) upperImage.setImageResource(R.drawable.card_monster_forest_scaled);
	    orbImage.setImageResource(R.drawable.orb_red_scaled);
        }
        // The villain frame follows the bonus field, 1 to 4 choosing mutation, life, chaos or
        // light; 0 keeps the plain villain frame.
        if (category.contains("villains")) {
            subtitleText.setTextColor(Color.WHITE);
            effectText.setTextColor(Color.WHITE);
            upperImage.setImageResource(R.drawable.card_villain_scaled);
            if (this.bonus==1) upperImage.setImageResource(R.drawable.card_villain_scaled_mutation);
            if (this.bonus==2) upperImage.setImageResource(R.drawable.card_villain_scaled_life);
            if (this.bonus==3) upperImage.setImageResource(R.drawable.card_villain_scaled_chaos);
            if (this.bonus==4) upperImage.setImageResource(R.drawable.card_villain_scaled_light);
	    orbImage.setImageResource(R.drawable.orb_red_scaled);
        }
        if (category.contains("enemies")) {
            subtitleText.setTextColor(Color.WHITE);
            effectText.setTextColor(Color.WHITE);
            if (monstertype==0) upperImage.setImageResource(R.drawable.card_monster_scaled);
            if (monstertype==1) upperImage.setImageResource(R.drawable.card_monster_city_scaled);
            if (monstertype==2) upperImage.setImageResource(R.drawable.card_monster_forest_scaled);
            orbImage.setImageResource(R.drawable.orb_red_scaled);
        }
        if (category.contains("traps")) {
            subtitleText.setTextColor(Color.WHITE);
            effectText.setTextColor(Color.WHITE);
            upperImage.setImageResource(R.drawable.card_traps_scaled);
	    orbImage.setImageResource(R.drawable.orb_red_scaled);
        }
        
        if (category.contains("spells")) {
            upperImage.setImageResource(R.drawable.card_upper_yellow_scaled);
            if (isHero) upperImage.setImageResource(R.drawable.card_upper_yellow_scaled_hero);
            if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_yellow_scaled_leg);
            orbImage.setImageResource(R.drawable.orb_yellow_scaled);
        }
        if (category.contains("weapons")) {
            upperImage.setImageResource(R.drawable.card_upper_blue_scaled);
            if (isHero) upperImage.setImageResource(R.drawable.card_upper_blue_scaled_hero);
            if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_blue_scaled_leg);
            orbImage.setImageResource(R.drawable.orb_blue_scaled);
	     name.contains("BOW"); 
        }
        // Two-handed and bow names switch to the blue-orange frame whatever the category, after
        // the weapon block has run; the orb keeps the colour chosen before.
        if (name.contains("2H") | name.contains("BOW")) {
            upperImage.setImageResource(R.drawable.card_upper_blue_orange_scaled);
            if (isHero) upperImage.setImageResource(R.drawable.card_upper_blue_orange_scaled_hero);
            if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_blue_orange_scaled_leg);
        }
        // Allies: cardLevel % 10 from 1 to 9 picks one of nine frames, each again with hero and
        // legendary variants, and a remainder of 0 keeps the plain green frame. Example: cardLevel
        // 23 gives card_upper_green_scaled3.
        if (category.contains("allies")) {
            upperImage.setImageResource(R.drawable.card_upper_green_scaled);
            orbImage.setImageResource(R.drawable.orb_green_scaled);
            upperImage.setImageResource(R.drawable.card_upper_green_scaled);
            if (isHero) upperImage.setImageResource(R.drawable.card_upper_green_scaled_hero);
            if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_green_scaled_leg);
            if (cardLevel % 10 == 1) {
                upperImage.setImageResource(R.drawable.card_upper_green_scaled1);
                if (isHero) upperImage.setImageResource(R.drawable.card_upper_green_scaled1_hero);
                if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_green_scaled1_leg);
            }
            if (cardLevel % 10 == 2) {
                upperImage.setImageResource(R.drawable.card_upper_green_scaled2);
                if (isHero) upperImage.setImageResource(R.drawable.card_upper_green_scaled2_hero);
                if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_green_scaled2_leg);
            }
            if (cardLevel % 10 == 3) {
                upperImage.setImageResource(R.drawable.card_upper_green_scaled3);
                if (isHero) upperImage.setImageResource(R.drawable.card_upper_green_scaled3_hero);
                if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_green_scaled3_leg);
            }
            if (cardLevel % 10 == 4) {
                upperImage.setImageResource(R.drawable.card_upper_green_scaled4);
                if (isHero) upperImage.setImageResource(R.drawable.card_upper_green_scaled4_hero);
                if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_green_scaled4_leg);
             }
            if (cardLevel % 10 == 5) {
                upperImage.setImageResource(R.drawable.card_upper_green_scaled5);
                if (isHero) upperImage.setImageResource(R.drawable.card_upper_green_scaled5_hero);
                if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_green_scaled5_leg);
            }
            if (cardLevel % 10 == 6) {
                upperImage.setImageResource(R.drawable.card_upper_green_scaled6);
                if (isHero) upperImage.setImageResource(R.drawable.card_upper_green_scaled6_hero);
                if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_green_scaled6_leg);
             }
            if (cardLevel % 10 == 7) {
                upperImage.setImageResource(R.drawable.card_upper_green_scaled7);
                if (isHero) upperImage.setImageResource(R.drawable.card_upper_green_scaled7_hero);
                if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_green_scaled7_leg);
            }
            if (cardLevel % 10 == 8) {
                upperImage.setImageResource(R.drawable.card_upper_green_scaled8);
                if (isHero) upperImage.setImageResource(R.drawable.card_upper_green_scaled8_hero);
                if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_green_scaled8_leg);
            }
            if (cardLevel % 10 == 9) {
                upperImage.setImageResource(R.drawable.card_upper_green_scaled9);
                if (isHero) upperImage.setImageResource(R.drawable.card_upper_green_scaled9_hero);
                if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_green_scaled9_leg);
            }
        }	    
         // Extras
         nameText.setText(title);
        // Guild titles drop their first six characters, the length of "Guild ", and take the
        // emblem word instead: title "Guild Knight" with an allyName containing "Wolf" shows "Wolf
        // Knight". An allyName matching none of the four words keeps the plain title.
        if (title.contains("Guild")) {
            if (allyName.contains("Wolf")) nameText.setText("Wolf " + title.substring(6));
            if (allyName.contains("Dragon")) nameText.setText("Dragon " + title.substring(6));
            if (allyName.contains("Horse")) nameText.setText("Horse " + title.substring(6));
            if (allyName.contains("Lion")) nameText.setText("Lion " + title.substring(6));
        }
	
        // Level markers are cut from the shown name: "Elf Archer Lvl 3" shows "Elf Archer " for
        // non-allies, and allies put the text after "Lvl" (" 3") on a second line.
        if (title.contains("Lvl")) {
            if (!category.contains("allies")) {
                nameText.setText(title.substring(0, title.indexOf("Lvl")));
            } else {
                nameText.setText(title.substring(0, title.indexOf("Lvl")) + "\n" + title.substring(title.indexOf("Lvl") + 3));
            }
            // Guild level titles combine both rules: "Guild Knight Lvl 2" with a Lion emblem shows
            // "Lion Knight ".
            if (title.contains("Guild")) {
                if (allyName.contains("Wolf")) nameText.setText("Wolf " + title.substring(6, title.indexOf("Lvl")));
                if (allyName.contains("Dragon")) nameText.setText("Dragon " + title.substring(6, title.indexOf("Lvl")));
                if (allyName.contains("Horse")) nameText.setText("Horse " + title.substring(6, title.indexOf("Lvl")));
                if (allyName.contains("Lion")) nameText.setText("Lion " + title.substring(6, title.indexOf("Lvl")));
            }
        }
        
        // Card font
        font = Typeface.createFromAsset(nameText.getContext().getAssets(), "fonts/magim.ttf");
        
        // The font is loaded from assets on each call and also stored in the font field.
        nameText.setTypeface(font);
        // Bold is applied on top of the custom typeface by passing the current typeface back in.
        nameText.setTypeface(nameText.getTypeface(), Typeface.BOLD);

        subtitleText.setTypeface(font);
        effectText.setTypeface(font);

        // These length-based sizes are replaced below by the costFor sizes once the final texts
        // are known.
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (subtitleText.length() > 13) ? 11 : 12);
        effectText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (effectText.length() > 13) ? 11 : 12);
	
         // Name text size and top padding
        if (title.contains("Lvl")) {
            // indexOf("Lvl") - 1 is the name length without the space before Lvl: "Iron Sword Lvl
            // 2" gives 10, hence size 11 (16 when size is positive) and no top padding.
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(title.indexOf("Lvl") - 1, size));
            nameText.setPadding(0, iconSizeFor(ctx, title.indexOf("Lvl") - 1, size), 0, 0);
	    
        } else {
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(name.length(), size));
            nameText.setPadding(0, iconSizeFor(ctx, name.length(), size), 0, 0);
        }
	
        // A leading "+" is a marker hidden from display; the rest of the text is shown unchanged.
        subtitleText.setText((subtitle.startsWith("+")) ? subtitle.substring(1) : subtitle);
	
        effectText.setText((effect.startsWith("+")) ? effect.substring(1) : effect);
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(subtitle.length(), size));
        effectText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(effect.length(), size));
	
        // Repeat effects written as "(Nx)" are rewritten: "burn 2 (3x)" shows as "burn 2 3turns".
        // Only the one character after "(" is kept, and the size is computed as if the text were
        // four characters longer.
        if (effect.contains("x)") && effect.contains("(")) {
            effectText.setText(effect.substring(0, effect.indexOf('(')) + effect.substring(effect.indexOf('(') + 1, effect.indexOf('(') + 2) + "turns");
            effectText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(effect.length() + 4, size));
        }
	
        // ***** Orb Level Values *****
        if (orbLevel > 0) {
            // With an orb, the bonus-adjusted texts from computeDisplayValues replace subtitle and
            // effect, and the same "(Nx)" rewrite is applied with " turns".
            subtitleText.setText((altDescription.startsWith("+")) ? altDescription.substring(1) : altDescription);
            effectText.setText((altDetail.startsWith("+")) ? altDetail.substring(1) : altDetail);
            subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(altDescription.length(), size));
            effectText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(altDetail.length(), size));
            if (altDetail.contains("x)") && altDetail.contains("(")) {
                effectText.setText(altDetail.substring(0, altDetail.indexOf('(')) + altDetail.substring(altDetail.indexOf('(') + 1, altDetail.indexOf('(') + 2) + " turns");
                effectText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(altDetail.length() + 4, size));
            }
        }
	
        // getIdentifier returns 0 when no drawable has that name.
        int imgId = ctx.getResources().getIdentifier("drawable/" + imageName, null, ctx.getPackageName());
	
        // Prefer the "_res" variant of the picture when it exists
        pictureView.setImageResource(imgId);
        // A "_res" drawable, when one exists, replaces the base picture.
        int imgRes = ctx.getResources().getIdentifier("drawable/" + imageName + "_res", null, ctx.getPackageName());
        if (imgRes != 0) pictureView.setImageResource(imgRes);
	
	// Villains use a head picture, with a mutation variant
        if (category.contains("villains")) {
            // Villains prefer a "_head" picture, or "_head_mutation" when bonus is 1; if that
            // lookup finds nothing the picture chosen before stays.
            int imgHead = ctx.getResources().getIdentifier("drawable/" + imageName + "_head", null, ctx.getPackageName());
            if (this.bonus==1) imgHead = ctx.getResources().getIdentifier("drawable/" + imageName + "_head_mutation", null, ctx.getPackageName());
            if (imgHead != 0) pictureView.setImageResource(imgHead);
        }
	
        // Keeps the counter drawn above its sibling views.
        counter.bringToFront();
	
        // ***** Type Icons Scaled *****
        if (element.contains("fire")) {
            // Element icons: the last matching test wins, with death tested last, and "basic"
            // hides the icon; an element matching none keeps whatever image the view already had
            // and stays visible.
            eleImageView.setImageResource(R.drawable.type_fire_scaled);
            eleImageView.setVisibility(View.VISIBLE);
        }
        if (element.contains("earth")) {
            eleImageView.setImageResource(R.drawable.type_earth_scaled);
            eleImageView.setVisibility(View.VISIBLE);
        }
        if (element.contains("ice")) {
            eleImageView.setImageResource(R.drawable.type_ice_scaled);
            eleImageView.setVisibility(View.VISIBLE);
        }
        if (element.contains("death")) {
            eleImageView.setImageResource(R.drawable.type_death_scaled);
            eleImageView.setVisibility(View.VISIBLE);
        }
        if (element.contains("basic")) eleImageView.setVisibility(View.INVISIBLE);
             
	// Stars
        pictureView.setBackgroundResource(R.drawable.stars_0);
        // The picture background starts at stars_0 and changes only when showStars is set.
        if (showStars) {
            // Thresholds: 10 gives one star, then one more per 50 levels up to 400, 400 to 499
            // gives nine, then one more per 50 again up to twenty from 1000. Example: cardLevel
            // 120 first gets stars_1 and then stars_3.
            if (cardLevel >= 10) pictureView.setBackgroundResource(R.drawable.stars_1);
            if (cardLevel >= 50 && cardLevel < 100) pictureView.setBackgroundResource(R.drawable.stars_2);
            if (cardLevel >= 100 && cardLevel < 150) pictureView.setBackgroundResource(R.drawable.stars_3);
            if (cardLevel >= 150 && cardLevel < 200) pictureView.setBackgroundResource(R.drawable.stars_4);
            if (cardLevel >= 200 && cardLevel < 250) pictureView.setBackgroundResource(R.drawable.stars_5);
            if (cardLevel >= 250 && cardLevel < 300) pictureView.setBackgroundResource(R.drawable.stars_6);
            if (cardLevel >= 300 && cardLevel < 350) pictureView.setBackgroundResource(R.drawable.stars_7);
            if (cardLevel >= 350 && cardLevel < 400) pictureView.setBackgroundResource(R.drawable.stars_8);
            if (cardLevel >= 400 && cardLevel < 500) pictureView.setBackgroundResource(R.drawable.stars_9);
            if (cardLevel >= 500 && cardLevel < 550) pictureView.setBackgroundResource(R.drawable.stars_10);
            if (cardLevel >= 550 && cardLevel < 600) pictureView.setBackgroundResource(R.drawable.stars_11);
            if (cardLevel >= 600 && cardLevel < 650) pictureView.setBackgroundResource(R.drawable.stars_12);
            if (cardLevel >= 650 && cardLevel < 700) pictureView.setBackgroundResource(R.drawable.stars_13);
            if (cardLevel >= 700 && cardLevel < 750) pictureView.setBackgroundResource(R.drawable.stars_14);
            if (cardLevel >= 750 && cardLevel < 800) pictureView.setBackgroundResource(R.drawable.stars_15);
            if (cardLevel >= 800 && cardLevel < 850) pictureView.setBackgroundResource(R.drawable.stars_16);
            if (cardLevel >= 850 && cardLevel < 900) pictureView.setBackgroundResource(R.drawable.stars_17);
            if (cardLevel >= 900 && cardLevel < 950) pictureView.setBackgroundResource(R.drawable.stars_18);
            if (cardLevel >= 950 && cardLevel < 1000) pictureView.setBackgroundResource(R.drawable.stars_19);
            if (cardLevel >= 1000) pictureView.setBackgroundResource(R.drawable.stars_20);
        }
	    
        // Bonus icon
        if (isHero | isLegendary) {
            // Bonus icon only for hero or legendary cards; a legendary value from 1 to 9 is
            // applied after the hero value and wins, and values outside 1 to 9 leave the image
            // unchanged.
            if (heroBonus==1) bonus.setImageResource(R.drawable.bonus_hero1);
            if (heroBonus==2) bonus.setImageResource(R.drawable.bonus_hero2);
            if (heroBonus==3) bonus.setImageResource(R.drawable.bonus_hero3);
            if (heroBonus==4) bonus.setImageResource(R.drawable.bonus_hero4);
            if (heroBonus==5) bonus.setImageResource(R.drawable.bonus_hero5);
            if (heroBonus==6) bonus.setImageResource(R.drawable.bonus_hero6);
            if (heroBonus==7) bonus.setImageResource(R.drawable.bonus_hero7);
            if (heroBonus==8) bonus.setImageResource(R.drawable.bonus_hero8);
            if (heroBonus==9) bonus.setImageResource(R.drawable.bonus_hero9);

            if (legendaryBonus==1) bonus.setImageResource(R.drawable.bonus_legendary1);
            if (legendaryBonus==2) bonus.setImageResource(R.drawable.bonus_legendary2);
            if (legendaryBonus==3) bonus.setImageResource(R.drawable.bonus_legendary3);
            if (legendaryBonus==4) bonus.setImageResource(R.drawable.bonus_legendary4);
            if (legendaryBonus==5) bonus.setImageResource(R.drawable.bonus_legendary5);
            if (legendaryBonus==6) bonus.setImageResource(R.drawable.bonus_legendary6);
            if (legendaryBonus==7) bonus.setImageResource(R.drawable.bonus_legendary7);
            if (legendaryBonus==8) bonus.setImageResource(R.drawable.bonus_legendary8);
            if (legendaryBonus==9) bonus.setImageResource(R.drawable.bonus_legendary9);
            bonus.setVisibility(View.VISIBLE);
        }  else {
            bonus.setVisibility(View.INVISIBLE);
        }
        // Tier orb images replace the plain orb by category for tiers 1 to 3; any other tier keeps
        // the orb chosen earlier.
        if (orbLevel == 1) {
            if (category.contains("treasure")) orbImage.setImageResource(R.drawable.orb_white_scaled_s1);
            if (category.contains("shields")) orbImage.setImageResource(R.drawable.orb_orange_scaled_s1);
            if (category.contains("armors")) orbImage.setImageResource(R.drawable.orb_magenta_scaled_s1);
            if (category.contains("items")) orbImage.setImageResource(R.drawable.orb_white_scaled_s1);
            if (category.contains("monsters")) orbImage.setImageResource(R.drawable.orb_red_scaled_s1);
            if (category.contains("enemies")) orbImage.setImageResource(R.drawable.orb_red_scaled_s1);
            if (category.contains("villains")) orbImage.setImageResource(R.drawable.orb_red_scaled_s1);
            if (category.contains("traps")) orbImage.setImageResource(R.drawable.orb_red_scaled_s1);
            if (category.contains("spells")) orbImage.setImageResource(R.drawable.orb_yellow_scaled_s1);
            if (category.contains("weapons")) orbImage.setImageResource(R.drawable.orb_blue_scaled_s1);
            if (category.contains("allies")) orbImage.setImageResource(R.drawable.orb_green_scaled_s1);
        }
        if (orbLevel == 2) {
            if (category.contains("treasure")) orbImage.setImageResource(R.drawable.orb_white_scaled_s2);
            if (category.contains("shields")) orbImage.setImageResource(R.drawable.orb_orange_scaled_s2);
            if (category.contains("armors")) orbImage.setImageResource(R.drawable.orb_magenta_scaled_s2);
            if (category.contains("items")) orbImage.setImageResource(R.drawable.orb_white_scaled_s2);
            if (category.contains("monsters")) orbImage.setImageResource(R.drawable.orb_red_scaled_s2);
            if (category.contains("enemies")) orbImage.setImageResource(R.drawable.orb_red_scaled_s2);
            if (category.contains("villains")) orbImage.setImageResource(R.drawable.orb_red_scaled_s2);
            if (category.contains("traps")) orbImage.setImageResource(R.drawable.orb_red_scaled_s2);
            if (category.contains("spells")) orbImage.setImageResource(R.drawable.orb_yellow_scaled_s2);
            if (category.contains("weapons")) orbImage.setImageResource(R.drawable.orb_blue_scaled_s2);
            if (category.contains("allies")) orbImage.setImageResource(R.drawable.orb_green_scaled_s2);
        }
        if (orbLevel == 3) {
            if (category.contains("treasure")) orbImage.setImageResource(R.drawable.orb_white_scaled_s3);
            if (category.contains("shields")) orbImage.setImageResource(R.drawable.orb_orange_scaled_s3);
            if (category.contains("armors")) orbImage.setImageResource(R.drawable.orb_magenta_scaled_s3);
            if (category.contains("items")) orbImage.setImageResource(R.drawable.orb_white_scaled_s3);
            if (category.contains("monsters")) orbImage.setImageResource(R.drawable.orb_red_scaled_s3);
            if (category.contains("enemies")) orbImage.setImageResource(R.drawable.orb_red_scaled_s3);
            if (category.contains("villains")) orbImage.setImageResource(R.drawable.orb_red_scaled_s3);
            if (category.contains("traps")) orbImage.setImageResource(R.drawable.orb_red_scaled_s3);
            if (category.contains("spells")) orbImage.setImageResource(R.drawable.orb_yellow_scaled_s3);
            if (category.contains("weapons")) orbImage.setImageResource(R.drawable.orb_blue_scaled_s3);
            if (category.contains("allies")) orbImage.setImageResource(R.drawable.orb_green_scaled_s3);
        }
    }


    /**
     * Slots 0 to 9 are filled by saveViewPositions and read by applyOffsetToViews and placeViews,
     * each slot tied to the view saved at that index.
     */
    float[] frameX = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}; // 12个元素的X坐标原始位置
    float[] frameY = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}; // 12个元素的Y坐标原始位置

    // ==================== 隐藏视图 ====================
    public void hideViews(Context context, ImageView background, TextView cardName, TextView cardNum, TextView cardRarity,
                          ImageView background2, ImageView watermark, ImageView leadersymbol, int year, ImageView background3, TextView expansionBlock, ImageView vstar, ImageView mask) {
        //Card info layout
        leadersymbol.setVisibility(View.INVISIBLE);
        expansionBlock.setVisibility(View.INVISIBLE);
        background.setVisibility(View.INVISIBLE);
        watermark.setVisibility(View.INVISIBLE);
        mask.setVisibility(View.INVISIBLE);
        cardName.setVisibility(View.INVISIBLE);
        cardNum.setVisibility(View.INVISIBLE);
        cardRarity.setVisibility(View.INVISIBLE);
        background2.setVisibility(View.INVISIBLE);
        background3.setVisibility(View.INVISIBLE);
        vstar.setVisibility(View.INVISIBLE);
    }

    // ==================== 保存当前视图位置状态 ====================
    public void saveViewPositions(Context context, TextView cardname, TextView cardnumber, TextView cardrarity,
                                  ImageView background, ImageView background2, ImageView watermark, ImageView leadersymbol, ImageView vstar, TextView expansionBlock, int year, ImageView background3, float touchX, float touchY) {
        // Records each view's X and Y in slots 0 to 9 and then the touch start; call this at the
        // start of a drag, before applyOffsetToViews, or the offsets are taken from stale values.
        frameX[0] = cardname.getX();
        frameY[0] = cardname.getY();
        frameX[1] = cardnumber.getX();
        frameY[1] = cardnumber.getY();
        frameX[2] = cardrarity.getX();
        frameY[2] = cardrarity.getY();
        frameX[3] = background.getX();
        frameY[3] = background.getY();
        frameX[4] = background2.getX();
        frameY[4] = background2.getY();
        frameX[5] = watermark.getX();
        frameY[5] = watermark.getY();
        frameX[6] = leadersymbol.getX();
        frameY[6] = leadersymbol.getY();
        frameX[7] = vstar.getX();
        frameY[7] = vstar.getY();
        frameX[8] = expansionBlock.getX();
        frameY[8] = expansionBlock.getY();
        frameX[9] = background3.getX();
        frameY[9] = background3.getY();
        offsetX = touchX; // 记录触摸起始X坐标
        offsetY = touchY; // 记录触摸起始Y坐标
    }

    // ==================== 应用视图位置偏移 ====================
    public void applyOffsetToViews(Context context, TextView cardname, TextView cardnumber, TextView cardrarity,
                                   ImageView background, ImageView background2, ImageView watermark, ImageView leadersymbol, ImageView vstar, TextView expansionBlock, int year, ImageView background3, float touchX, float touchY, ImageView mask) {
        // Moves every view by the touch distance from the saved start. Example: a background saved
        // at (100, 200), with the touch moving from (50, 50) to (70, 40), lands at (120, 190).
        cardname.setX(frameX[0] + (touchX - offsetX));
        cardname.setY(frameY[0] + (touchY - offsetY));

        cardnumber.setX(frameX[1] + (touchX - offsetX));
        cardnumber.setY(frameY[1] + (touchY - offsetY));

        cardrarity.setX(frameX[2] + (touchX - offsetX));
        cardrarity.setY(frameY[2] + (touchY - offsetY));

        background.setX(frameX[3] + (touchX - offsetX));
        background.setY(frameY[3] + (touchY - offsetY));

        background2.setX(frameX[4] + (touchX - offsetX));
        background2.setY(frameY[4] + (touchY - offsetY));

        // The mask has no slot of its own and follows background2's saved position.
        mask.setX(frameX[4] + (touchX - offsetX));
        mask.setY(frameY[4] + (touchY - offsetY));

        watermark.setX(frameX[5] + (touchX - offsetX));
        watermark.setY(frameY[5] + (touchY - offsetY));

        leadersymbol.setX(frameX[6] + (touchX - offsetX));
        leadersymbol.setY(frameY[6] + (touchY - offsetY));

        vstar.setX(frameX[7] + (touchX - offsetX));
        vstar.setY(frameY[7] + (touchY - offsetY));

        expansionBlock.setX(frameX[8] + (touchX - offsetX));
        expansionBlock.setY(frameY[8] + (touchY - offsetY));

        background3.setX(frameX[9] + (touchX - offsetX));
        background3.setY(frameY[9] + (touchY - offsetY));
    }
	
	/**
	 * Awaken tier, 0 for none. Tiers 1 to 3 select the awaken overlay, the tier is added to the
	 * shown value, and any positive tier switches spells, weapons and bows to awakened frames and
	 * the title to awakenName.
	 */
	int awakenLevel = 0;
	
	
	
	/**
	 * Number shown by the first bindCard; it is recomputed on every call.
	 */
	int iValue = 0;
	
	
	
	/**
	 * Binds the card to a compact layout: frames, awaken overlay, name, value, texts, artwork,
	 * pulse, element, stars, bonus, rune background and orb tier, then hides the views when level
	 * is 0 or below or shows them through showIcons otherwise. The views are passed positionally
	 * to those two methods, so their parameter order matters.
	 */
	public void bindCard(Context context, TextView textName, TextView textSubtitle, TextView textEffect, ImageView cardFrame, ImageView cardUpper, ImageView cardExtra, ImageView imgType, ImageView orb, TextView textValue, int size, ImageView animation, Animation pulseopacity, ImageView bonus, Rune[] runes, ImageView cardUpper2) {
		// Core views are made visible first; the level check at the end can hide them again.
		cardUpper.setVisibility(View.VISIBLE);
		cardUpper2.setVisibility(View.VISIBLE);
		textName.setVisibility(View.VISIBLE);
		textSubtitle.setVisibility(View.VISIBLE);
		textEffect.setVisibility(View.VISIBLE);
		cardFrame.setVisibility(View.VISIBLE);
		cardExtra.setVisibility(View.VISIBLE);
		imgType.setVisibility(View.VISIBLE);
		
		// Treasure gets the white upper frame here, while render uses the dedicated treasure
		// frame.
		if (category.contains("treasure")) {cardUpper.setImageResource(R.drawable.card_upper_white_scaled); orb.setImageResource(R.drawable.orb_white_scaled);}
		if (category.contains("shields")) {{cardUpper.setImageResource(R.drawable.card_upper_orange_scaled); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_orange_scaled_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_orange_scaled_leg);}}{orb.setImageResource(R.drawable.orb_orange_scaled);}}
		if (category.contains("armors")) {{cardUpper.setImageResource(R.drawable.card_upper_magenta_scaled); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_magenta_scaled_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_magenta_scaled_leg);}}{orb.setImageResource(R.drawable.orb_magenta_scaled);}}
		if (category.contains("items")) {{cardUpper.setImageResource(R.drawable.card_upper_white_scaled); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_white_scaled_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_white_scaled_leg);}}{orb.setImageResource(R.drawable.orb_white_scaled);}}
		
		if (category.contains("monsters")) {cardUpper.setImageResource(R.drawable.card_upper_red_scaled); orb.setImageResource(R.drawable.orb_red_scaled); }
		if (category.contains("enemies")) {cardUpper.setImageResource(R.drawable.card_upper_red_scaled); orb.setImageResource(R.drawable.orb_red_scaled); }
		if (category.contains("villains")) {cardUpper.setImageResource(R.drawable.card_upper_red_scaled); orb.setImageResource(R.drawable.orb_red_scaled); }
		if (category.contains("traps")) {cardUpper.setImageResource(R.drawable.card_upper_red_scaled); orb.setImageResource(R.drawable.orb_red_scaled); }
		// Spells: awakened spells switch to the element frame named in the card name, with EARTH,
		// DEATH, FIRE and ICE tested in that order, so "ICE AND FIRE BOLT" ends on the ice frame.
		// Hero and legendary spells repeat that choice from their own base frame.
		if (category.contains("spells")) {
			cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled); 
			if(awakenLevel > 0) {
				if(name.toUpperCase().contains("EARTH")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_earth_awakened); }
				if(name.toUpperCase().contains("DEATH")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_death_awakened); }
				if(name.toUpperCase().contains("FIRE")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_fire_awakened); }
				if(name.toUpperCase().contains("ICE")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_ice_awakened); }
			}
			{
				if(isHero) {
					cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_hero);
					if(awakenLevel > 0) {
						if(name.toUpperCase().contains("EARTH")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_hero_earth_awakened); }
						if(name.toUpperCase().contains("DEATH")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_hero_death_awakened); }
						if(name.toUpperCase().contains("FIRE")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_hero_fire_awakened); }
						if(name.toUpperCase().contains("ICE")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_hero_ice_awakened); }
					}
				}
				if(isLegendary) {
					cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_leg); 
					if(awakenLevel > 0) {
						if(name.toUpperCase().contains("EARTH")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_leg_earth_awakened); }
						if(name.toUpperCase().contains("DEATH")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_leg_death_awakened); }
						if(name.toUpperCase().contains("FIRE")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_leg_fire_awakened); }
						if(name.toUpperCase().contains("ICE")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_leg_ice_awakened); }
					}
				}
			}
			orb.setImageResource(R.drawable.orb_yellow_scaled); 
			}
		// Weapons follow the same base, hero, legendary order, each with a single awakened
		// variant.
		if (category.contains("weapons")) {
			cardUpper.setImageResource(R.drawable.card_upper_blue_scaled); 
			if(awakenLevel > 0) 
				{cardUpper.setImageResource(R.drawable.card_upper_blue_scaled_awakened);}
			if(isHero) {
				cardUpper.setImageResource(R.drawable.card_upper_blue_scaled_hero); 
				if(awakenLevel > 0) { cardUpper.setImageResource(R.drawable.card_upper_blue_scaled_hero_awakened); }
			}
			if(isLegendary) {
				cardUpper.setImageResource(R.drawable.card_upper_blue_scaled_leg); 
				if(awakenLevel > 0) { cardUpper.setImageResource(R.drawable.card_upper_blue_scaled_leg_awakened);}
			}
			orb.setImageResource(R.drawable.orb_blue_scaled); 
			}
		// Names containing 2H, BOW or GUN get the blue-orange frame whatever their category, and
		// the blue orb.
		if (name.contains("2H") || name.contains("BOW") || name.contains("GUN")) {
			cardUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled); 
			if(awakenLevel > 0) 
				{cardUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled_awakened);}
			if(isHero) {
				cardUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled_hero); 
				if(awakenLevel > 0) { cardUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled_hero_awakened); }
			}
			if(isLegendary) {
				cardUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled_leg); 
				if(awakenLevel > 0) { cardUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled_leg_awakened);}
			}
			orb.setImageResource(R.drawable.orb_blue_scaled); 
			}
		// Same ally frame choice as render, from cardLevel % 10 between 1 and 9.
		if (category.contains("allies")) { 
			cardUpper.setImageResource(R.drawable.card_upper_green_scaled); 
			if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled_hero);}
			if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled_leg);}
			if(cardLevel%10 == 1) {cardUpper.setImageResource(R.drawable.card_upper_green_scaled1); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled1_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled1_leg);}}
			if(cardLevel%10 == 2) {cardUpper.setImageResource(R.drawable.card_upper_green_scaled2); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled2_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled2_leg);}}
			if(cardLevel%10 == 3) {cardUpper.setImageResource(R.drawable.card_upper_green_scaled3); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled3_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled3_leg);}}
			if(cardLevel%10 == 4) {cardUpper.setImageResource(R.drawable.card_upper_green_scaled4); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled4_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled4_leg);}}
			if(cardLevel%10 == 5) {cardUpper.setImageResource(R.drawable.card_upper_green_scaled5); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled5_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled5_leg);}}
			if(cardLevel%10 == 6) {cardUpper.setImageResource(R.drawable.card_upper_green_scaled6); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled6_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled6_leg);}}
			if(cardLevel%10 == 7) {cardUpper.setImageResource(R.drawable.card_upper_green_scaled7); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled7_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled7_leg);}}
			if(cardLevel%10 == 8) {cardUpper.setImageResource(R.drawable.card_upper_green_scaled8); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled8_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled8_leg);}}
			if(cardLevel%10 == 9) {cardUpper.setImageResource(R.drawable.card_upper_green_scaled9); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled9_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled9_leg);}}
			orb.setImageResource(R.drawable.orb_green_scaled); 
			}
		
		// The second upper view shows the awaken overlay chosen by tier 1 to 3 and code letter,
		// with a later letter in the order r, p, g, f, s, v winning when several are present;
		// without awakening it is blanked and hidden.
		if(awakenLevel > 0 ) {
			if(awakenLevel == 1 && awakenCodes.contains("r")) { cardUpper2.setImageResource(R.drawable.card_upper_r1);}
			if(awakenLevel == 2 && awakenCodes.contains("r")) { cardUpper2.setImageResource(R.drawable.card_upper_r2);}
			if(awakenLevel == 3 && awakenCodes.contains("r")) { cardUpper2.setImageResource(R.drawable.card_upper_r3);}
			
			if(awakenLevel == 1 && awakenCodes.contains("p")) { cardUpper2.setImageResource(R.drawable.card_upper_p1);}
			if(awakenLevel == 2 && awakenCodes.contains("p")) { cardUpper2.setImageResource(R.drawable.card_upper_p2);}
			if(awakenLevel == 3 && awakenCodes.contains("p")) { cardUpper2.setImageResource(R.drawable.card_upper_p3);}
			
			if(awakenLevel == 1 && awakenCodes.contains("g")) { cardUpper2.setImageResource(R.drawable.card_upper_g1);}
			if(awakenLevel == 2 && awakenCodes.contains("g")) { cardUpper2.setImageResource(R.drawable.card_upper_g2);}
			if(awakenLevel == 3 && awakenCodes.contains("g")) { cardUpper2.setImageResource(R.drawable.card_upper_g3);}
			
			if(awakenLevel == 1 && awakenCodes.contains("f")) { cardUpper2.setImageResource(R.drawable.card_upper_f1);}
			if(awakenLevel == 2 && awakenCodes.contains("f")) { cardUpper2.setImageResource(R.drawable.card_upper_f2);}
			if(awakenLevel == 3 && awakenCodes.contains("f")) { cardUpper2.setImageResource(R.drawable.card_upper_f3);}
			
			if(awakenLevel == 1 && awakenCodes.contains("s")) { cardUpper2.setImageResource(R.drawable.card_upper_s1);}
			if(awakenLevel == 2 && awakenCodes.contains("s")) { cardUpper2.setImageResource(R.drawable.card_upper_s2);}
			if(awakenLevel == 3 && awakenCodes.contains("s")) { cardUpper2.setImageResource(R.drawable.card_upper_s3);}
			
			if(awakenLevel == 1 && awakenCodes.contains("v")) { cardUpper2.setImageResource(R.drawable.card_upper_v1);}
			if(awakenLevel == 2 && awakenCodes.contains("v")) { cardUpper2.setImageResource(R.drawable.card_upper_v2);}
			if(awakenLevel == 3 && awakenCodes.contains("v")) { cardUpper2.setImageResource(R.drawable.card_upper_v3);}
			cardUpper2.setVisibility(View.VISIBLE);
		} else { cardUpper2.setImageResource(R.drawable.empty);  cardUpper2.setVisibility(View.INVISIBLE); }
		
		
		
		// Same guild and level name rules as render; each setText replaces the one before.
		textName.setText(title); 
		
		if(title.contains("Guild")) {
			if(allyName.contains("Wolf")) { textName.setText("Wolf " + title.substring(6)); }
			if(allyName.contains("Dragon")) { textName.setText("Dragon " + title.substring(6)); }
			if(allyName.contains("Horse")) { textName.setText("Horse " + title.substring(6)); }
			if(allyName.contains("Lion")) { textName.setText("Lion " + title.substring(6)); }
		}

		if(title.contains("Lvl")) { 
			if(!category.contains("allies")) { textName.setText(title.substring(0, title.indexOf("Lvl"))); } 
			else { textName.setText(title.substring(0, title.indexOf("Lvl")) + "\n" + title.substring(title.indexOf("Lvl")+3)); }
			
			if(title.contains("Guild")) {
				if(allyName.contains("Wolf")) { textName.setText("Wolf " + title.substring(6, title.indexOf("Lvl"))); }
				if(allyName.contains("Dragon")) { textName.setText("Dragon " + title.substring(6, title.indexOf("Lvl"))); }
				if(allyName.contains("Horse")) { textName.setText("Horse " + title.substring(6, title.indexOf("Lvl"))); }
				if(allyName.contains("Lion")) { textName.setText("Lion " + title.substring(6, title.indexOf("Lvl"))); }
			}
		}
		
		// The font is applied to the value text too, unlike render.
		font = Typeface.createFromAsset(textName.getContext().getAssets(), "fonts/magim.ttf"); 
		textName.setTypeface(font); textName.setTypeface(textName.getTypeface(), Typeface.BOLD);
		textSubtitle.setTypeface(font);
		textEffect.setTypeface(font);
		textValue.setTypeface(font);
		
		
		// -------------------------------------------- UPDATE CARD VALUES ---------------------------------------

		iValue = baseValue2 + awakenLevel;
		// A positive baseValue takes precedence over baseValue2. Both get awakenLevel added:
		// baseValue 0, baseValue2 7 and awakenLevel 2 display 9.
		if(baseValue > 0) {iValue = baseValue + awakenLevel;}
		
		// Values below 10 get a trailing space and values above 99 a 12 dp font: 7 shows "7 " at
		// 16 dp, 120 shows "120" at 12 dp.
		textValue.setText("" + iValue);
		if(iValue < 10) {textValue.setText("" + iValue + " ");}
		
		float numberSize = 16; 
		if(iValue > 99) {numberSize = 12;}
		
		textValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, numberSize);
		

		// -------------------------------------------- SCALE FONT TO FIT HORIZONTALLY ---------------------------------------
		
		float sDescription = 12;
		// These length-based sizes are replaced below by the costFor sizes.
		if(textSubtitle.length() > 13) {sDescription = 11;}
		
		float sDetail = 12;
		if(textEffect.length() > 13) {sDetail = 11;}
		
		textSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sDescription);
		textEffect.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sDetail);
		
		int textPad = 0;
		// textPad is the name's top padding in pixels from iconSizeFor, 0 for names shorter than
		// 13 characters.
		if(title.contains("Lvl")) {
			textName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(title.indexOf("Lvl") - 1, size)); 
			textPad = iconSizeFor(context, title.indexOf("Lvl") - 1, size);
		} else {
			textName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(name.length(), size));
			textPad = iconSizeFor(context, name.length(), size);
		}
		textName.setPadding(0, textPad, 0, 0);
		
		// Awakened cards show the title-cased awakenName instead, sized by its length or by the
		// text before its "Lvl".
		if(awakenLevel > 0) 
		{ 
			textName.setText(toTitleCase(awakenName));
			if(awakenName.contains("Lvl")) {
				textName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(awakenName.indexOf("Lvl") - 1, size)); 
				textPad = iconSizeFor(context, awakenName.indexOf("Lvl") - 1, size);
			} else {
				textName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(awakenName.length(), size));
				textPad = iconSizeFor(context, awakenName.length(), size);
			}
			textName.setPadding(0, textPad, 0, 0);
		}

		// SET DESCRIPTION AND DETAIL TEXTS FOR EACH CARD
		
		String tDescription = subtitle;
		// Subtitle and effect without a leading "+"; the orb branch below may replace both.
		if(tDescription.startsWith("+")) tDescription = tDescription.substring(1);
		
		String tDetail = effect;
		if(tDetail.startsWith("+")) tDetail = tDetail.substring(1);
		
		textSubtitle.setText(tDescription);
		textEffect.setText(tDetail);
		textSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(subtitle.length(), size));
		textEffect.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(effect.length(), size));
		
		// ADD ADDITIONAL INFO TO CARD EFFECTS
		if(effect.contains("x)") && effect.contains("(")) {
			// Here the rewrite adds " turns" with a space: "burn 2 (3x)" shows "burn 2 3 turns".
			textEffect.setText(effect.substring(0, effect.indexOf('(')) + effect.substring(effect.indexOf('(')+1,effect.indexOf('(')+2) + " turns");
			textEffect.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(effect.length() + 4, size));
		}

		
		// -------------------------------------------- SET SPECIAL ORB DETAILS ---------------------------------------

		if(orbLevel > 0) {
			// Orb texts come from computeDisplayValues and already carry the dice bonus.
			String oDescription = altDescription;
			if(oDescription.startsWith("+")) oDescription = oDescription.substring(1);
			
			String oDetail = altDetail;
			if(oDetail.startsWith("+")) oDetail = oDetail.substring(1);
			
			textSubtitle.setText(oDescription);
			textEffect.setText(oDetail);
			textSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(altDescription.length(), size));
			textEffect.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(altDetail.length(), size));
			
			// ADD ADDITIONAL INFO TO CARD EFFECTS
			if(altDetail.contains("x)") && altDetail.contains("(")) {
				textEffect.setText(altDetail.substring(0, altDetail.indexOf('(')) + altDetail.substring(altDetail.indexOf('(')+1,altDetail.indexOf('(')+2) + " turns");
				textEffect.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(altDetail.length() + 4, size));
			}
		}

		// -------------------------------------------- UPDATE CARD ARTWORK ---------------------------------------

		cardFrame.setImageResource(context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName()));
		int resid = context.getResources().getIdentifier("drawable/" + imageName + "_res", null, context.getPackageName());
		if(resid!=0) cardFrame.setImageResource(resid);
		if(awakenLevel > 0) {
			resid = context.getResources().getIdentifier("drawable/" + imageName.replace("evolved", "awakened") + "_res", null, context.getPackageName());
			if(resid!=0) cardFrame.setImageResource(resid);
		}
		// The pulse runs only on the small layout (size below 1): either flag starts it, and both
		// set at once clears it again.
		if(size < 1) { 
			if(animate == 1) 	{ animation.startAnimation(pulseopacity); }
			if(animateAlt == 1) { animation.startAnimation(pulseopacity); } 
			if(animateAlt != 0 && animate != 0) { animation.clearAnimation(); }
		}
		
		// -------------------------------------------- UPDATE CARD ELEMENTS ---------------------------------------
		
		// show transparent element images on cards
		if(element.contains("basic")) {	imgType.setVisibility(View.INVISIBLE); } else {
			// Non-basic elements: the last matching test wins, with death tested last.
			if(element.contains("earth")) {	imgType.setImageResource(R.drawable.type_earth_scaled); }
			if(element.contains("fire")) 	{ imgType.setImageResource(R.drawable.type_fire_scaled); }
			if(element.contains("ice")) 	{ imgType.setImageResource(R.drawable.type_ice_scaled); }
			if(element.contains("death")) 	{ imgType.setImageResource(R.drawable.type_death_scaled); }
			imgType.setVisibility(View.VISIBLE);
		}

		// Stars are drawn as cardFrame's background, behind the artwork.
		cardFrame.setBackgroundResource(R.drawable.stars_0);

		// ------------------------------------- SHOW STARS ------------------------------------------
		
		if(showStars) {
			
			if(cardLevel >= 10)   {cardFrame.setBackgroundResource(R.drawable.stars_1);} 
			if(cardLevel >= 50 && cardLevel < 100)   {cardFrame.setBackgroundResource(R.drawable.stars_2);} 
			if(cardLevel >= 100 && cardLevel < 150)  {cardFrame.setBackgroundResource(R.drawable.stars_3);} 
			if(cardLevel >= 150 && cardLevel < 200)   {cardFrame.setBackgroundResource(R.drawable.stars_4);} 
			if(cardLevel >= 200 && cardLevel < 250)   {cardFrame.setBackgroundResource(R.drawable.stars_5);} 
			if(cardLevel >= 250 && cardLevel < 300)   {cardFrame.setBackgroundResource(R.drawable.stars_6);} 
			if(cardLevel >= 300 && cardLevel < 350)   {cardFrame.setBackgroundResource(R.drawable.stars_7);} 
			if(cardLevel >= 350 && cardLevel < 400)   {cardFrame.setBackgroundResource(R.drawable.stars_8);} 
			if(cardLevel >= 400 && cardLevel < 500)   {cardFrame.setBackgroundResource(R.drawable.stars_9);} 
			if(cardLevel >= 500 && cardLevel < 550)   {cardFrame.setBackgroundResource(R.drawable.stars_10);} 
			if(cardLevel >= 550 && cardLevel < 600)   {cardFrame.setBackgroundResource(R.drawable.stars_11);} 
			if(cardLevel >= 600 && cardLevel < 650)   {cardFrame.setBackgroundResource(R.drawable.stars_12);} 
			if(cardLevel >= 650 && cardLevel < 700)   {cardFrame.setBackgroundResource(R.drawable.stars_13);} 
			if(cardLevel >= 700 && cardLevel < 750)   {cardFrame.setBackgroundResource(R.drawable.stars_14);} 
			if(cardLevel >= 750 && cardLevel < 800)   {cardFrame.setBackgroundResource(R.drawable.stars_15);}
			if(cardLevel >= 800 && cardLevel < 850)   {cardFrame.setBackgroundResource(R.drawable.stars_16);}
			if(cardLevel >= 850 && cardLevel < 900)   {cardFrame.setBackgroundResource(R.drawable.stars_17);}
			if(cardLevel >= 900 && cardLevel < 950)   {cardFrame.setBackgroundResource(R.drawable.stars_18);}
			if(cardLevel >= 950 && cardLevel < 1000)  {cardFrame.setBackgroundResource(R.drawable.stars_19);}
			if(cardLevel >= 1000) 					  {cardFrame.setBackgroundResource(R.drawable.stars_20);}
		
		}
		
		// -------------------------------------------- HERO / LEGENDARY BONUSES ---------------------------------------
		if(isHero || isLegendary) {
			Log.d("blah", "----------------->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>--------------------------" + name);
			// Same bonus icon choice as render, with the legendary value applied last.
			if(heroBonus == 1) { bonus.setImageResource(R.drawable.bonus_hero1); } 
			if(heroBonus == 2) { bonus.setImageResource(R.drawable.bonus_hero2); } 
			if(heroBonus == 3) { bonus.setImageResource(R.drawable.bonus_hero3); } 
			if(heroBonus == 4) { bonus.setImageResource(R.drawable.bonus_hero4); } 
			if(heroBonus == 5) { bonus.setImageResource(R.drawable.bonus_hero5); } 
			if(heroBonus == 6) { bonus.setImageResource(R.drawable.bonus_hero6); } 
			if(heroBonus == 7) { bonus.setImageResource(R.drawable.bonus_hero7); } 
			if(heroBonus == 8) { bonus.setImageResource(R.drawable.bonus_hero8); } 
			if(heroBonus == 9) { bonus.setImageResource(R.drawable.bonus_hero9); } 
			
			if(legendaryBonus == 1) { bonus.setImageResource(R.drawable.bonus_legendary1); } 
			if(legendaryBonus == 2) { bonus.setImageResource(R.drawable.bonus_legendary2); } 
			if(legendaryBonus == 3) { bonus.setImageResource(R.drawable.bonus_legendary3); } 
			if(legendaryBonus == 4) { bonus.setImageResource(R.drawable.bonus_legendary4); } 
			if(legendaryBonus == 5) { bonus.setImageResource(R.drawable.bonus_legendary5); } 
			if(legendaryBonus == 6) { bonus.setImageResource(R.drawable.bonus_legendary6); } 
			if(legendaryBonus == 7) { bonus.setImageResource(R.drawable.bonus_legendary7); } 
			if(legendaryBonus == 8) { bonus.setImageResource(R.drawable.bonus_legendary8); } 
			if(legendaryBonus == 9) { bonus.setImageResource(R.drawable.bonus_legendary9); } 
			bonus.setVisibility(View.VISIBLE);} 
			else {bonus.setVisibility(View.INVISIBLE); }
			
		// -------------------------------------------- RUNES AND ORBS ---------------------------------------
			
		if(rank > -1) { if(runes != null) { runes[rank].setBackgroundIcon(orb); }} else { orb.setBackgroundResource(R.drawable.empty); }
		
		// Tier orb drawables by category; tier 0 and tier 4 keep the category orb set at the top.
		if(orbLevel == 1) {		
			if (category.contains("treasure")) {orb.setImageResource(R.drawable.orb_white_scaled_s1);}
			if (category.contains("shields")) {orb.setImageResource(R.drawable.orb_orange_scaled_s1);}
			if (category.contains("armors")) {orb.setImageResource(R.drawable.orb_magenta_scaled_s1);}
			if (category.contains("items")) {orb.setImageResource(R.drawable.orb_white_scaled_s1);}
			
			if (category.contains("monsters")) {orb.setImageResource(R.drawable.orb_red_scaled_s1);}
			if (category.contains("enemies")) {orb.setImageResource(R.drawable.orb_red_scaled_s1);}
			if (category.contains("villains")) {orb.setImageResource(R.drawable.orb_red_scaled_s1);}
			if (category.contains("traps")) {orb.setImageResource(R.drawable.orb_red_scaled_s1);}
			
			if (category.contains("spells")) {orb.setImageResource(R.drawable.orb_yellow_scaled_s1);}
			if (category.contains("weapons")) {orb.setImageResource(R.drawable.orb_blue_scaled_s1);}
			if (category.contains("allies")) {orb.setImageResource(R.drawable.orb_green_scaled_s1);}
		} 
		
		if(orbLevel == 2) {		
			if (category.contains("treasure")) {orb.setImageResource(R.drawable.orb_white_scaled_s2);}
			if (category.contains("shields")) {orb.setImageResource(R.drawable.orb_orange_scaled_s2);}
			if (category.contains("armors")) {orb.setImageResource(R.drawable.orb_magenta_scaled_s2);}
			if (category.contains("items")) {orb.setImageResource(R.drawable.orb_white_scaled_s2);}
			
			if (category.contains("monsters")) {orb.setImageResource(R.drawable.orb_red_scaled_s2);}
			if (category.contains("enemies")) {orb.setImageResource(R.drawable.orb_red_scaled_s2);}
			if (category.contains("villains")) {orb.setImageResource(R.drawable.orb_red_scaled_s2);}
			if (category.contains("traps")) {orb.setImageResource(R.drawable.orb_red_scaled_s2);}
			
			if (category.contains("spells")) {orb.setImageResource(R.drawable.orb_yellow_scaled_s2);}
			if (category.contains("weapons")) {orb.setImageResource(R.drawable.orb_blue_scaled_s2);}
			if (category.contains("allies")) {orb.setImageResource(R.drawable.orb_green_scaled_s2);}
		}
		
		if(orbLevel == 3) {		
			if (category.contains("treasure")) {orb.setImageResource(R.drawable.orb_white_scaled_s3);}
			if (category.contains("shields")) {orb.setImageResource(R.drawable.orb_orange_scaled_s3);}
			if (category.contains("armors")) {orb.setImageResource(R.drawable.orb_magenta_scaled_s3);}
			if (category.contains("items")) {orb.setImageResource(R.drawable.orb_white_scaled_s3);}
			
			if (category.contains("monsters")) {orb.setImageResource(R.drawable.orb_red_scaled_s3);}
			if (category.contains("enemies")) {orb.setImageResource(R.drawable.orb_red_scaled_s3);}
			if (category.contains("villains")) {orb.setImageResource(R.drawable.orb_red_scaled_s3);}
			if (category.contains("traps")) {orb.setImageResource(R.drawable.orb_red_scaled_s3);}
			
			if (category.contains("spells")) {orb.setImageResource(R.drawable.orb_yellow_scaled_s3);}
			if (category.contains("weapons")) {orb.setImageResource(R.drawable.orb_blue_scaled_s3);}
			if (category.contains("allies")) {orb.setImageResource(R.drawable.orb_green_scaled_s3);}
		}
		
		
		// -------------------------------------------- HIDE ELEMENTS IF LEVEL <= 0 ---------------------------------------

		if(level <= 0) {	hideViews(context, textName, textSubtitle, textEffect, cardFrame, cardUpper, cardExtra, imgType, orb, textValue, bonus, cardUpper2);	}
		// Cards at level 0 or below were hidden just above; level above 0 goes to showIcons, which
		// makes every passed view visible, including the awaken overlay, and redraws the element
		// and bonus icons. size lands in its cleanVisibility parameter.
		if(level > 0) {		showIcons(context, textName, textSubtitle, textEffect, cardFrame, cardUpper, cardExtra, imgType, orb, textValue, size, bonus, cardUpper2); 	}

		
	}
	
	// ------------------------------- MANUALLY SHIFT LOCATION OF CARD VIEWS ----------------------------------------------
	
	public void placeViews(Context context, TextView textName, TextView textSubtitle, TextView textEffect, ImageView cardFrame, ImageView cardUpper, ImageView cardExtra, ImageView imgType, ImageView orb, TextView textValue, int size, ImageView animation, ImageView bonus) {	
		
		// Puts each view at the slot saved by saveViewPositions with the same index, so textName
		// takes the position saved from cardname in slot 0, and so on up to slot 9 for the
		// animation view; bonus shares slot 4 with cardUpper.
		textName.setX(frameX[0]);
		textName.setY(frameY[0]);

		textSubtitle.setX(frameX[1]);
		textSubtitle.setY(frameY[1]);
		
		textEffect.setX(frameX[2]);
		textEffect.setY(frameY[2]);
		
		cardFrame.setX(frameX[3]);
		cardFrame.setY(frameY[3]);

		cardUpper.setX(frameX[4]);
		cardUpper.setY(frameY[4]);
		
		bonus.setX(frameX[4]);
		bonus.setY(frameY[4]);
		
		cardExtra.setX(frameX[5]);
		cardExtra.setY(frameY[5]);
		
		imgType.setX(frameX[6]);
		imgType.setY(frameY[6]);
		
		orb.setX(frameX[7]);
		orb.setY(frameY[7]);
		
		textValue.setX(frameX[8]);
		textValue.setY(frameY[8]);
		
		animation.setX(frameX[9]);
		animation.setY(frameY[9]);

	}
	


    public int frameId = 0;

    /**
     * Strength after constructor scaling and before orb multipliers; the shown value starts from
     * it, and clone passes it back in as strength.
     */
    public int baseValue2;



    /**
     * Orb-scaled value from computeDisplayValues; when positive it replaces baseValue2 as the
     * shown number, and it stays 0 for cards without an orb.
     */
    int baseValue = 0;
    /**
     * Number shown by the second bindCard, recomputed on each call.
     */
    int displayValue = 0;

    /**
     * Binds the card into a view set with a separate awaken view: frames, overlay, title, value,
     * texts, artwork, element, stars, bonus, rune background and orb tier. Only the frame,
     * element, bonus and awaken views get their visibility set here, sizes are in sp rather than
     * dp, and the int parameter scale hides the float field.
     */
    public void bindCard(Context context, TextView textViewTitle, TextView textViewSubtitle, TextView textViewEffect, ImageView imageViewPicture, ImageView imageViewUpper, ImageView imageViewFrame, ImageView imageViewElement, ImageView imageViewOrb, TextView textViewOrb, int scale, ImageView imageViewBonus, Rune[] allSkills, ImageView imageViewAwaken) {

        // Frame and orb choices follow the first bindCard: plural category substrings, independent
        // ifs, later matches winning.
        if(category.contains("treasure")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_white_scaled);
            imageViewOrb.setImageResource(R.drawable.orb_white_scaled);
        }
        if(category.contains("shields")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_orange_scaled);
            if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_orange_scaled_hero);
            if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_orange_scaled_leg);
            imageViewOrb.setImageResource(R.drawable.orb_orange_scaled);
        }
        if(category.contains("armors")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_magenta_scaled);
            if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_magenta_scaled_hero);
            if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_magenta_scaled_leg);
            imageViewOrb.setImageResource(R.drawable.orb_magenta_scaled);
        }
        if(category.contains("items")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_white_scaled);
            if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_white_scaled_hero);
            if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_white_scaled_leg);
            imageViewOrb.setImageResource(R.drawable.orb_white_scaled);
        }
        if(category.contains("monsters")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_red_scaled);
            imageViewOrb.setImageResource(R.drawable.orb_red_scaled);
        }
        if(category.contains("enemies")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_red_scaled);
            imageViewOrb.setImageResource(R.drawable.orb_red_scaled);
        }
        if(category.contains("villains")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_red_scaled);
            imageViewOrb.setImageResource(R.drawable.orb_red_scaled);
        }
        if(category.contains("traps")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_red_scaled);
            imageViewOrb.setImageResource(R.drawable.orb_red_scaled);
        }
        // Awakened spell frames follow the element word in the name, EARTH, DEATH, FIRE, ICE, last
        // match winning, for base, hero and legendary in turn.
        if(category.contains("spells")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled);
            imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled);
            if(awakenLevel>0) {
                if(name.toUpperCase().contains("EARTH")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_earth_awakened);
                if(name.toUpperCase().contains("DEATH")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_death_awakened);
                if(name.toUpperCase().contains("FIRE")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_fire_awakened);
                if(name.toUpperCase().contains("ICE")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_ice_awakened);
            }
            if(isHero) {
                imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_hero);
                if(awakenLevel>0) {
                    if(name.toUpperCase().contains("EARTH")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_hero_earth_awakened);
                    if(name.toUpperCase().contains("DEATH")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_hero_death_awakened);
                    if(name.toUpperCase().contains("FIRE")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_hero_fire_awakened);
                    if(name.toUpperCase().contains("ICE")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_hero_ice_awakened);
                }
            }
            if(isLegendary) {
                imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_leg);
                if(awakenLevel>0) {
                    if(name.toUpperCase().contains("EARTH")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_leg_earth_awakened);
                    if(name.toUpperCase().contains("DEATH")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_leg_death_awakened);
                    if(name.toUpperCase().contains("FIRE")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_leg_fire_awakened);
                    if(name.toUpperCase().contains("ICE")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_leg_ice_awakened);
                }
            }
            imageViewOrb.setImageResource(R.drawable.orb_yellow_scaled);
        }
        if(category.contains("weapons")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_blue_scaled);
            if(awakenLevel>0) imageViewUpper.setImageResource(R.drawable.card_upper_blue_scaled_awakened);
            if(isHero) {
                imageViewUpper.setImageResource(R.drawable.card_upper_blue_scaled_hero);
                if(awakenLevel>0) imageViewUpper.setImageResource(R.drawable.card_upper_blue_scaled_hero_awakened);
            }
            if(isLegendary) {
                imageViewUpper.setImageResource(R.drawable.card_upper_blue_scaled_leg);
                if(awakenLevel>0) imageViewUpper.setImageResource(R.drawable.card_upper_blue_scaled_leg_awakened);
            }
            imageViewOrb.setImageResource(R.drawable.orb_blue_scaled);
        }
        // Two-handed, bow and gun names override the category frame here as well.
        if(name.contains("2H") || name.contains("BOW") || name.contains("GUN")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled);
            if(awakenLevel>0) imageViewUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled_awakened);
            if(isHero) {
                imageViewUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled_hero);
                if(awakenLevel>0) imageViewUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled_hero_awakened);
            }
            if(isLegendary) {
                imageViewUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled_leg);
                if(awakenLevel>0) imageViewUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled_leg_awakened);
            }
            imageViewOrb.setImageResource(R.drawable.orb_blue_scaled);
        }
        if(category.contains("allies")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled);
            if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled_hero);
            if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled_leg);
            if(cardLevel%10==1) {
                imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled1);
                if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled1_hero);
                if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled1_leg);
            }
            if(cardLevel%10==2) {
                imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled2);
                if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled2_hero);
                if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled2_leg);
            }
            if(cardLevel%10==3) {
                imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled3);
                if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled3_hero);
                if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled3_leg);
            }
            if(cardLevel%10==4) {
                imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled4);
                if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled4_hero);
                if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled4_leg);
            }
            if(cardLevel%10==5) {
                imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled5);
                if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled5_hero);
                if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled5_leg);
            }
            if(cardLevel%10==6) {
                imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled6);
                if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled6_hero);
                if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled6_leg);
            }
            if(cardLevel%10==7) {
                imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled7);
                if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled7_hero);
                if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled7_leg);
            }
            if(cardLevel%10==8) {
                imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled8);
                if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled8_hero);
                if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled8_leg);
            }
            if(cardLevel%10==9) {
                imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled9);
                if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled9_hero);
                if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled9_leg);
            }
            imageViewOrb.setImageResource(R.drawable.orb_green_scaled);
        }
        // Same tier-and-letter overlay selection as the first bindCard, drawn into
        // imageViewAwaken.
        if(awakenLevel>0) {
            if(awakenLevel==1 && awakenCodes.contains("r")) imageViewAwaken.setImageResource(R.drawable.card_upper_r1);
            if(awakenLevel==2 && awakenCodes.contains("r")) imageViewAwaken.setImageResource(R.drawable.card_upper_r2);
            if(awakenLevel==3 && awakenCodes.contains("r")) imageViewAwaken.setImageResource(R.drawable.card_upper_r3);
            if(awakenLevel==1 && awakenCodes.contains("p")) imageViewAwaken.setImageResource(R.drawable.card_upper_p1);
            if(awakenLevel==2 && awakenCodes.contains("p")) imageViewAwaken.setImageResource(R.drawable.card_upper_p2);
            if(awakenLevel==3 && awakenCodes.contains("p")) imageViewAwaken.setImageResource(R.drawable.card_upper_p3);
            if(awakenLevel==1 && awakenCodes.contains("g")) imageViewAwaken.setImageResource(R.drawable.card_upper_g1);
            if(awakenLevel==2 && awakenCodes.contains("g")) imageViewAwaken.setImageResource(R.drawable.card_upper_g2);
            if(awakenLevel==3 && awakenCodes.contains("g")) imageViewAwaken.setImageResource(R.drawable.card_upper_g3);
            if(awakenLevel==1 && awakenCodes.contains("f")) imageViewAwaken.setImageResource(R.drawable.card_upper_f1);
            if(awakenLevel==2 && awakenCodes.contains("f")) imageViewAwaken.setImageResource(R.drawable.card_upper_f2);
            if(awakenLevel==3 && awakenCodes.contains("f")) imageViewAwaken.setImageResource(R.drawable.card_upper_f3);
            if(awakenLevel==1 && awakenCodes.contains("s")) imageViewAwaken.setImageResource(R.drawable.card_upper_s1);
            if(awakenLevel==2 && awakenCodes.contains("s")) imageViewAwaken.setImageResource(R.drawable.card_upper_s2);
            if(awakenLevel==3 && awakenCodes.contains("s")) imageViewAwaken.setImageResource(R.drawable.card_upper_s3);
            if(awakenLevel==1 && awakenCodes.contains("v")) imageViewAwaken.setImageResource(R.drawable.card_upper_v1);
            if(awakenLevel==2 && awakenCodes.contains("v")) imageViewAwaken.setImageResource(R.drawable.card_upper_v2);
            if(awakenLevel==3 && awakenCodes.contains("v")) imageViewAwaken.setImageResource(R.drawable.card_upper_v3);
            imageViewAwaken.setVisibility(View.VISIBLE);
        } else {
            imageViewAwaken.setImageResource(R.drawable.empty);
            imageViewAwaken.setVisibility(View.INVISIBLE);
        }

        // Title text starts as the title and is then adjusted for guild and level markers.
        textViewTitle.setText(title);

        if(title.contains("Guild")) {
            if(allyName.contains("Wolf")) textViewTitle.setText("Wolf "+title.substring(6));
            if(allyName.contains("Dragon")) textViewTitle.setText("Dragon "+title.substring(6));
            if(allyName.contains("Horse")) textViewTitle.setText("Horse "+title.substring(6));
            if(allyName.contains("Lion")) textViewTitle.setText("Lion "+title.substring(6));
        }

        if(title.contains("Lvl")) {
            if(!category.contains("allies")) textViewTitle.setText(title.substring(0, title.indexOf("Lvl")));
            else textViewTitle.setText(title.substring(0, title.indexOf("Lvl")) +"\n"+title.substring(title.indexOf("Lvl")+3));
            if(title.contains("Guild")) {
                if(allyName.contains("Wolf")) textViewTitle.setText("Wolf "+title.substring(6, title.indexOf("Lvl")));
                if(allyName.contains("Dragon")) textViewTitle.setText("Dragon "+title.substring(6, title.indexOf("Lvl")));
                if(allyName.contains("Horse")) textViewTitle.setText("Horse "+title.substring(6, title.indexOf("Lvl")));
                if(allyName.contains("Lion")) textViewTitle.setText("Lion "+title.substring(6, title.indexOf("Lvl")));
            }
        }

        font = Typeface.createFromAsset(textViewTitle.getContext().getAssets(), "fonts/magim.ttf");

        textViewTitle.setTypeface(font);
        textViewTitle.setTypeface(textViewTitle.getTypeface(), Typeface.BOLD);
        textViewSubtitle.setTypeface(font);
        textViewEffect.setTypeface(font);
        textViewOrb.setTypeface(font);

        // Shown value: baseValue when positive, else baseValue2, plus awakenLevel. baseValue 13
        // with awakenLevel 1 shows 14.
        displayValue = baseValue2 + awakenLevel;
        if(baseValue>0) displayValue = baseValue + awakenLevel;
        textViewOrb.setText(""+displayValue);
        if(displayValue<10)textViewOrb.setText(""+displayValue+" ");
        // 12 sp for values above 99, 16 sp otherwise.
        textViewOrb.setTextSize(TypedValue.COMPLEX_UNIT_SP, displayValue>99?12:16);

        // Texts without their leading "+", sized with costFor.
        textViewSubtitle.setText(subtitle.startsWith("+")? subtitle.substring(1) : subtitle);
        textViewEffect.setText(effect.startsWith("+")? effect.substring(1) : effect);

        textViewSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, costFor(subtitle.length(), scale));
        textViewEffect.setTextSize(TypedValue.COMPLEX_UNIT_SP, costFor(effect.length(), scale));

        // "(Nx)" effects keep only the first character after "(" and gain " turns".
        if(effect.contains("x)") && effect.contains("(")) {
            textViewEffect.setText(effect.substring(0,effect.indexOf('('))+effect.substring(effect.indexOf('(')+1,effect.indexOf('(')+2)+" turns");
            textViewEffect.setTextSize(TypedValue.COMPLEX_UNIT_SP, costFor(effect.length()+4, scale));
        }
        // With an orb, the bonus-adjusted texts replace subtitle and effect.
        if(orbLevel>0) {
            textViewSubtitle.setText(altDescription.startsWith("+")? altDescription.substring(1) : altDescription);
            textViewSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, costFor(altDescription.length(), scale));
            textViewEffect.setText(altDetail.startsWith("+")? altDetail.substring(1) : altDetail);
            textViewEffect.setTextSize(TypedValue.COMPLEX_UNIT_SP, costFor(altDetail.length(), scale));
            if(altDetail.contains("x)") && altDetail.contains("(")) {
                textViewEffect.setText(altDetail.substring(0,altDetail.indexOf('('))+altDetail.substring(altDetail.indexOf('(')+1,altDetail.indexOf('(')+2)+" turns");
                textViewEffect.setTextSize(TypedValue.COMPLEX_UNIT_SP, costFor(altDetail.length()+4, scale));
            }
        }

        // Title size and padding come from the length before "Lvl" or from the whole name.
        if(title.contains("Lvl")) {
            textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, costFor(title.indexOf("Lvl")-1, scale));
            textViewTitle.setPadding(0, iconSizeFor(context, title.indexOf("Lvl")-1, scale), 0, 0);
        }
        else {
            textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, costFor(name.length(), scale));
            textViewTitle.setPadding(0, iconSizeFor(context, name.length(), scale), 0, 0);
        }
        // Awakened cards replace the title text and recompute its size from awakenName.
        if(awakenLevel>0) {
            textViewTitle.setText(toTitleCase(awakenName));
            if(awakenName.contains("Lvl")) {
                textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, costFor(awakenName.indexOf("Lvl") - 1, scale));
                textViewTitle.setPadding(0, iconSizeFor(context, awakenName.indexOf("Lvl") - 1, scale), 0, 0);
            }
            else {
                textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, costFor(awakenName.length(), scale));
                textViewTitle.setPadding(0, iconSizeFor(context, awakenName.length(), scale), 0, 0);
            }
        }

        imageViewFrame.setVisibility(View.VISIBLE);

        // Artwork goes into imageViewPicture here, with the same base, _res and awakened fallbacks
        // as the first bindCard.
        int id = context.getResources().getIdentifier("drawable/"+imageName, null, context.getPackageName());
        imageViewPicture.setImageResource(id);

        // Prefer the "_res" variant of the art if it exists
        int highres = context.getResources().getIdentifier("drawable/"+imageName+"_res", null, context.getPackageName());
        if(highres!=0) imageViewPicture.setImageResource(highres);

        if(awakenLevel>0) {
            int awarak = context.getResources().getIdentifier("drawable/"+imageName.replace("evolved", "awakened")+"_res", null, context.getPackageName());
            if(awarak!=0) imageViewPicture.setImageResource(awarak);
        }

        // The last matching element wins; each match also makes the icon visible.
        if(element.contains("fire")) {imageViewElement.setImageResource(R.drawable.type_fire_scaled); imageViewElement.setVisibility(View.VISIBLE);}
        if(element.contains("earth")) {imageViewElement.setImageResource(R.drawable.type_earth_scaled); imageViewElement.setVisibility(View.VISIBLE);}
        if(element.contains("ice")) {imageViewElement.setImageResource(R.drawable.type_ice_scaled); imageViewElement.setVisibility(View.VISIBLE);}
        if(element.contains("death")) {imageViewElement.setImageResource(R.drawable.type_death_scaled); imageViewElement.setVisibility(View.VISIBLE);}
        // Basic also loads the basic icon before hiding the view.
        if(element.contains("basic")) {imageViewElement.setImageResource(R.drawable.type_basic_scaled); imageViewElement.setVisibility(View.INVISIBLE);}

        imageViewPicture.setBackgroundResource(R.drawable.stars_0);
        // Star thresholds as in render, drawn as the picture's background.
        if(showStars) {
            Log.d("blah", "cardName:"+name+" cardLevel:"+cardLevel);
            if(cardLevel>=10) imageViewPicture.setBackgroundResource(R.drawable.stars_1);
            if(cardLevel>=50 && cardLevel<100) imageViewPicture.setBackgroundResource(R.drawable.stars_2);
            if(cardLevel>=100 && cardLevel<150) imageViewPicture.setBackgroundResource(R.drawable.stars_3);
            if(cardLevel>=150 && cardLevel<200) imageViewPicture.setBackgroundResource(R.drawable.stars_4);
            if(cardLevel>=200 && cardLevel<250) imageViewPicture.setBackgroundResource(R.drawable.stars_5);
            if(cardLevel>=250 && cardLevel<300) imageViewPicture.setBackgroundResource(R.drawable.stars_6);
            if(cardLevel>=300 && cardLevel<350) imageViewPicture.setBackgroundResource(R.drawable.stars_7);
            if(cardLevel>=350 && cardLevel<400) imageViewPicture.setBackgroundResource(R.drawable.stars_8);
            if(cardLevel>=400 && cardLevel<500) imageViewPicture.setBackgroundResource(R.drawable.stars_9);
            if(cardLevel>=500 && cardLevel<550) imageViewPicture.setBackgroundResource(R.drawable.stars_10);
            if(cardLevel>=550 && cardLevel<600) imageViewPicture.setBackgroundResource(R.drawable.stars_11);
            if(cardLevel>=600 && cardLevel<650) imageViewPicture.setBackgroundResource(R.drawable.stars_12);
            if(cardLevel>=650 && cardLevel<700) imageViewPicture.setBackgroundResource(R.drawable.stars_13);
            if(cardLevel>=700 && cardLevel<750) imageViewPicture.setBackgroundResource(R.drawable.stars_14);
            if(cardLevel>=750 && cardLevel<800) imageViewPicture.setBackgroundResource(R.drawable.stars_15);
            if(cardLevel>=800 && cardLevel<850) imageViewPicture.setBackgroundResource(R.drawable.stars_16);
            if(cardLevel>=850 && cardLevel<900) imageViewPicture.setBackgroundResource(R.drawable.stars_17);
            if(cardLevel>=900 && cardLevel<950) imageViewPicture.setBackgroundResource(R.drawable.stars_18);
            if(cardLevel>=950 && cardLevel<1000) imageViewPicture.setBackgroundResource(R.drawable.stars_19);
            if(cardLevel>=1000) imageViewPicture.setBackgroundResource(R.drawable.stars_20);
        }

        // Bonus icon choice as in render, legendary applied last.
        if(isHero || isLegendary) {
            if(heroBonus==1) imageViewBonus.setImageResource(R.drawable.bonus_hero1);
            if(heroBonus==2) imageViewBonus.setImageResource(R.drawable.bonus_hero2);
            if(heroBonus==3) imageViewBonus.setImageResource(R.drawable.bonus_hero3);
            if(heroBonus==4) imageViewBonus.setImageResource(R.drawable.bonus_hero4);
            if(heroBonus==5) imageViewBonus.setImageResource(R.drawable.bonus_hero5);
            if(heroBonus==6) imageViewBonus.setImageResource(R.drawable.bonus_hero6);
            if(heroBonus==7) imageViewBonus.setImageResource(R.drawable.bonus_hero7);
            if(heroBonus==8) imageViewBonus.setImageResource(R.drawable.bonus_hero8);
            if(heroBonus==9) imageViewBonus.setImageResource(R.drawable.bonus_hero9);
            if(legendaryBonus==1) imageViewBonus.setImageResource(R.drawable.bonus_legendary1);
            if(legendaryBonus==2) imageViewBonus.setImageResource(R.drawable.bonus_legendary2);
            if(legendaryBonus==3) imageViewBonus.setImageResource(R.drawable.bonus_legendary3);
            if(legendaryBonus==4) imageViewBonus.setImageResource(R.drawable.bonus_legendary4);
            if(legendaryBonus==5) imageViewBonus.setImageResource(R.drawable.bonus_legendary5);
            if(legendaryBonus==6) imageViewBonus.setImageResource(R.drawable.bonus_legendary6);
            if(legendaryBonus==7) imageViewBonus.setImageResource(R.drawable.bonus_legendary7);
            if(legendaryBonus==8) imageViewBonus.setImageResource(R.drawable.bonus_legendary8);
            if(legendaryBonus==9) imageViewBonus.setImageResource(R.drawable.bonus_legendary9);
            imageViewBonus.setVisibility(View.VISIBLE);
        } else {
            imageViewBonus.setVisibility(View.INVISIBLE);
        }

        // Only a rank inside the array bounds reaches a rune; a null array or out-of-range rank
        // leaves the orb background as it was.
        if(rank>-1) {
            if(allSkills!=null && rank<allSkills.length) {
                allSkills[rank].setBackgroundIcon(imageViewOrb);
            }
        } else {
            imageViewOrb.setBackgroundResource(R.drawable.empty);
        }

        // Tier orb drawables by category for tiers 1 to 3.
        if(orbLevel==1) {
            if(category.contains("treasure")) imageViewOrb.setImageResource(R.drawable.orb_white_scaled_s1);
            if(category.contains("shields")) imageViewOrb.setImageResource(R.drawable.orb_orange_scaled_s1);
            if(category.contains("armors")) imageViewOrb.setImageResource(R.drawable.orb_magenta_scaled_s1);
            if(category.contains("items")) imageViewOrb.setImageResource(R.drawable.orb_white_scaled_s1);
            if(category.contains("monsters")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s1);
            if(category.contains("enemies")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s1);
            if(category.contains("villains")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s1);
            if(category.contains("traps")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s1);
            if(category.contains("spells")) imageViewOrb.setImageResource(R.drawable.orb_yellow_scaled_s1);
            if(category.contains("weapons")) imageViewOrb.setImageResource(R.drawable.orb_blue_scaled_s1);
            if(category.contains("allies")) imageViewOrb.setImageResource(R.drawable.orb_green_scaled_s1);
        }

        if(orbLevel==2) {
            if(category.contains("treasure")) imageViewOrb.setImageResource(R.drawable.orb_white_scaled_s2);
            if(category.contains("shields")) imageViewOrb.setImageResource(R.drawable.orb_orange_scaled_s2);
            if(category.contains("armors")) imageViewOrb.setImageResource(R.drawable.orb_magenta_scaled_s2);
            if(category.contains("items")) imageViewOrb.setImageResource(R.drawable.orb_white_scaled_s2);
            if(category.contains("monsters")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s2);
            if(category.contains("enemies")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s2);
            if(category.contains("villains")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s2);
            if(category.contains("traps")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s2);
            if(category.contains("spells")) imageViewOrb.setImageResource(R.drawable.orb_yellow_scaled_s2);
            if(category.contains("weapons")) imageViewOrb.setImageResource(R.drawable.orb_blue_scaled_s2);
            if(category.contains("allies")) imageViewOrb.setImageResource(R.drawable.orb_green_scaled_s2);
        }

        if(orbLevel==3) {
            if(category.contains("treasure")) imageViewOrb.setImageResource(R.drawable.orb_white_scaled_s3);
            if(category.contains("shields")) imageViewOrb.setImageResource(R.drawable.orb_orange_scaled_s3);
            if(category.contains("armors")) imageViewOrb.setImageResource(R.drawable.orb_magenta_scaled_s3);
            if(category.contains("items")) imageViewOrb.setImageResource(R.drawable.orb_white_scaled_s3);
            if(category.contains("monsters")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s3);
            if(category.contains("enemies")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s3);
            if(category.contains("villains")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s3);
            if(category.contains("traps")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s3);
            if(category.contains("spells")) imageViewOrb.setImageResource(R.drawable.orb_yellow_scaled_s3);
            if(category.contains("weapons")) imageViewOrb.setImageResource(R.drawable.orb_blue_scaled_s3);
            if(category.contains("allies")) imageViewOrb.setImageResource(R.drawable.orb_green_scaled_s3);
        }
    }
// Card view visibility, animation and layout, plus parsing of dice bonuses and card descriptions.
    public void hideViews(Context c, TextView s1, TextView s2, TextView s3, ImageView i1, ImageView i2, ImageView i3, ImageView i4, ImageView i5, TextView s4, ImageView i6, ImageView i7){
        i2.setVisibility(View.INVISIBLE);
        i7.setVisibility(View.INVISIBLE);
        s1.setVisibility(View.INVISIBLE);
        s2.setVisibility(View.INVISIBLE);
        s3.setVisibility(View.INVISIBLE);
        i1.setVisibility(View.INVISIBLE);
        i3.setVisibility(View.INVISIBLE);
        i4.setVisibility(View.INVISIBLE);
        i5.setVisibility(View.INVISIBLE);
        s4.setVisibility(View.INVISIBLE);
        i6.setVisibility(View.INVISIBLE);
    }
    /**
     * Hides all sixteen views passed in, the same set that animateAllViews animates.
     */
    public void hideAllViews(Context c, TextView s1, TextView s2, TextView s3, ImageView i1, ImageView i2, ImageView i3, ImageView i4, ImageView i5, TextView s4, ImageView i6, ImageView i7, ImageView i71, TextView s5, ImageView i8, ImageView i9, ImageView iX){
        i2.setVisibility(View.INVISIBLE);
        iX.setVisibility(View.INVISIBLE);
        s1.setVisibility(View.INVISIBLE);
        s2.setVisibility(View.INVISIBLE);
        s3.setVisibility(View.INVISIBLE);
        i1.setVisibility(View.INVISIBLE);
        i3.setVisibility(View.INVISIBLE);
        i4.setVisibility(View.INVISIBLE);
        i5.setVisibility(View.INVISIBLE);
        s4.setVisibility(View.INVISIBLE);
        i6.setVisibility(View.INVISIBLE);
        i7.setVisibility(View.INVISIBLE);
        i71.setVisibility(View.INVISIBLE);
        s5.setVisibility(View.INVISIBLE);
        i8.setVisibility(View.INVISIBLE);
        i9.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts one animation on the card views; the element view i4 only when the element is not
     * basic, and the bonus view i6 only for hero or legendary cards.
     */
    public void animateViews(Animation a, TextView s1, TextView s2, TextView s3, ImageView i1, ImageView i2, ImageView i3, ImageView i4, ImageView i5, TextView s4, ImageView i6, ImageView i7){
        i2.startAnimation(a);
        s1.startAnimation(a);
        s2.startAnimation(a);
        s3.startAnimation(a);
        i1.startAnimation(a);
        i3.startAnimation(a);
        i5.startAnimation(a);
        s4.startAnimation(a);
        i7.startAnimation(a);
        if(!element.contains("basic")) i4.startAnimation(a);
        if(isHero || isLegendary) i6.startAnimation(a);
    }
    /**
     * Same for the sixteen-view set; here i9 is the conditional bonus view, and i6 always
     * animates.
     */
    public void animateAllViews(Animation a, TextView s1, TextView s2, TextView s3, ImageView i1, ImageView i2, ImageView i3, ImageView i4, ImageView i5, TextView s4, ImageView i6, ImageView i7, ImageView i71, TextView s5, ImageView i8, ImageView i9, ImageView iX){
        i2.startAnimation(a);
        iX.startAnimation(a);
        s1.startAnimation(a);
        s2.startAnimation(a);
        s3.startAnimation(a);
        i1.startAnimation(a);
        i3.startAnimation(a);
        i5.startAnimation(a);
        s4.startAnimation(a);
        i6.startAnimation(a);
        i7.startAnimation(a);
        i71.startAnimation(a);
        s5.startAnimation(a);
        i8.startAnimation(a);
        if(!element.contains("basic")) i4.startAnimation(a);
        if(isHero || isLegendary) i9.startAnimation(a);
    }
    /**
     * With emphasis, s4 animates with the rest; without it, s4 is hidden. The views are then
     * raised one by one, each bringToFront placing a view above its siblings, so s4, raised last,
     * ends on top.
     */
    public void animateWithEmphasis(Animation a, TextView s1, TextView s2, TextView s3, ImageView i1, ImageView i2, ImageView i3, ImageView i4, ImageView i5, TextView s4, boolean emphasis, ImageView i6, ImageView i7){
        i2.startAnimation(a);
        i7.startAnimation(a);
        s1.startAnimation(a);
        s2.startAnimation(a);
        s3.startAnimation(a);
        i1.startAnimation(a);
        i3.startAnimation(a);
        i5.startAnimation(a);
        if(emphasis) {
            s4.startAnimation(a);
            if(!element.contains("basic")) i4.startAnimation(a);
            if(isLegendary || isHero) i6.startAnimation(a);
        }
        else{
            if(!element.contains("basic")) i4.startAnimation(a);
            if(isLegendary || isHero) i6.startAnimation(a);
            s4.setVisibility(View.INVISIBLE);
        }
        i3.bringToFront();
        i7.bringToFront();
        i2.bringToFront();
        s1.bringToFront();
        s2.bringToFront();
        s3.bringToFront();
        i1.bringToFront();
        i4.bringToFront();
        i6.bringToFront();
        i5.bringToFront();
        s4.bringToFront();
    }

    /**
     * Starts the animation on all nine views with no element or bonus checks.
     */
    public void animateCardParts(Animation a, TextView s1, TextView s2, TextView s3, ImageView i1, ImageView i2, ImageView i3, ImageView i4, TextView s4, ImageView i5){
        i2.startAnimation(a);
        i5.startAnimation(a);
        s1.startAnimation(a);
        s2.startAnimation(a);
        s3.startAnimation(a);
        i1.startAnimation(a);
        i3.startAnimation(a);
        i4.startAnimation(a);
        s4.startAnimation(a);
    }

    /**
     * Hides the card views and clears both animate flags, so the next layoutViews shows the
     * activate label again.
     */
    public void hideAndReset(TextView s1, TextView s2, TextView s3, ImageView i1, ImageView i2, ImageView i3, ImageView i4, ImageView i5, TextView s4, ImageView i6, ImageView i7){
        i2.setVisibility(View.INVISIBLE);
        i7.setVisibility(View.INVISIBLE);
        s1.setVisibility(View.INVISIBLE);
        s2.setVisibility(View.INVISIBLE);
        s3.setVisibility(View.INVISIBLE);
        i1.setVisibility(View.INVISIBLE);
        i3.setVisibility(View.INVISIBLE);
        i4.setVisibility(View.INVISIBLE);
        i5.setVisibility(View.INVISIBLE);
        s4.setVisibility(View.INVISIBLE);
        i6.setVisibility(View.INVISIBLE);
        animateAlt=0;
        animate=0;
    }
    /**
     * Sets the action label on i6 from the animate flags and moves sixteen views to fourteen
     * recorded Y positions; yvalues needs at least fourteen entries.
     */
    public void layoutViews(float[] yvalues, TextView s1, TextView s2, TextView s3, ImageView i1, ImageView i2, ImageView i3, ImageView i4, ImageView i5, ImageView i6, ImageView i7, ImageView i8, ImageView i9, ImageView i10, TextView s4, TextView s5, int orbLevel, ImageView iX){

        // No flag: activate label with the i1 view dimmed to alpha 100 of 255.
        if (animateAlt==0 && animate==0 && level>=1) {
            i6.setImageResource(R.drawable.text_activate_scaled);
            i6.setVisibility(View.VISIBLE);
            i1.setImageAlpha(100);
        }
        float ytext=0;
            if (animate == 1 && level>=1) {
                i6.setImageResource(R.drawable.text_use_scaled);
                i6.setVisibility(View.VISIBLE);
                i1.setImageAlpha(255);
            }
            // Discard is checked after use, so it wins when both flags are set, and it lifts every
            // moved view 30 pixels.
            if (animateAlt == 1 && level>=1) {
                i6.setImageResource(R.drawable.text_discard_scaled);
                i6.setVisibility(View.VISIBLE);
                ytext=-30f;
                i1.setImageAlpha(255);
            }
        // Level below 1 hides the label whatever the flags are.
        if(level<1) i6.setVisibility(View.INVISIBLE);

        // Recorded positions are applied only when the first is above 10; otherwise the views stay
        // put. i6 takes the same Y as i3.
        if(yvalues[0]>10){
            i3.setY(yvalues[0]+ytext);
            i2.setY(yvalues[1]+ytext);
            iX.setY(yvalues[1]+ytext);
            s1.setY(yvalues[2]+ytext);
            s2.setY(yvalues[3]+ytext);
            s3.setY(yvalues[4]+ytext);
            i1.setY(yvalues[5]+ytext);
            i4.setY(yvalues[6]+ytext);
            i5.setY(yvalues[7]+ytext);
            i7.setY(yvalues[8]+ytext);
            i8.setY(yvalues[9]+ytext);
            i9.setY(yvalues[10]+ytext);
            i10.setY(yvalues[11]+ytext);
            s4.setY(yvalues[12]+ytext);
            s5.setY(yvalues[13]+ytext);
            i6.setY(yvalues[0]+ytext);
        }
    }
    /**
     * True for monster cards whose upper-cased name is in monsterNames, or villain cards whose
     * name is in lordNames; the match is exact, so "Troll Lvl 2" does not match "TROLL".
     */
    public boolean isSpecialFoe(){
        boolean foe=false;
        if(category.contains("monster") && monsterNames.contains(name.toUpperCase()))
        {
            foe = true;
        }
        if(category.contains("villain") && lordNames.contains(name.toUpperCase()))
        {
            foe = true;
        }
        return foe;
    }
    /**
     * Returns false when the given card's upper-cased title contains any known title, true
     * otherwise; it checks the argument, not this instance. Matching is by substring, so "Dark Elf
     * Lvl 2" contains "DARK ELF", and any title containing "CAT" or "GIANT" counts as listed too.
     */
    public boolean isNotListedCard(CardRenderer card){
        String[] knownAnimalCardTitle = new String[] {"RAT", "CROW", "SNAKE", "EAGLE",
                "CAT", "COBRA", "DOG", "WHITE TIGER"};
        String[] knownMonsterCardTitle = new String[] {"FAIRY", "DJINN", "WOLF", "MAGE",
                "WARRIOR", "PRIESTESS", "THIEF", "CHAOS DEMON"};
        String[] knownMonsterCardTitleEAE = new String[] {"ANGEL OF LIGHT", "WARLOCK", "DWARVEN HERO",
                "SMALL DRAGON"};
        String[] knownLordCardTitle = new String[] {"ASTRAL HEALER", "GIANT", "DRAGON KNIGHT", "DARK ELF", "SORCERESS", "ELVEN ARCHER", "HALFLING ROGUE", "DWARF BERSERKER", "NOBLE SORCERESS", "ELDAR KNIGHT", "WISE DRUID", "FIERCE ASSASSIN", "DARK NECROMANCER", "CELESTIAL WARLOCK"};
        String[] knownLordReborn = new String[] {"COMBAT DRONE", "HUMANOID ROBOT", "INTELLIGENT ENTITY", "INFILTRATOR CYBORG",
                "CYBERNETIC SOLDIER", "SENTIENT ANDROID", "RECON DRONE", "HOLOGRAPHIC ASSISTANT", "EXOSUIT WARRIOR", "EXPERIMENTAL CYBORG", "BIOENGINEERED CREATURE",};
        String[] knownLordCardElemental =new String[] {"MYTHICAL UNICORN", "ICE WYVERN", "FOREST GUARDIAN", "RADIANT PHOENIX", "GOLDEN DRAGON"};
        // Stream.of over the six arrays with flatMap joins them into one array in declaration
        // order.
        String[] knownCards = Stream.of(knownAnimalCardTitle, knownMonsterCardTitle, knownMonsterCardTitleEAE, knownLordCardTitle, knownLordReborn, knownLordCardElemental).flatMap(Stream::of).toArray(String[]::new); //CONCAT ARRAYS
        boolean val = true;
        // Every entry is tested, and any single hit makes the result false.
        for(int i=0; i<knownCards.length;i++) if(card.title.toUpperCase().contains(knownCards[i])) val=false;
        return val;
    }
    /* LOAD LIST FROM FILE AND PARSE WITH OPERATOR */
    public String[][] loadDescriptions(Context c, String file) {
        // At most 200 rows of two cells each; the result is trimmed to the rows actually read.
        int filesize=200,parts=2;
        String[][] carddescriptions = new String[filesize][parts];
        int resId = c.getResources().getIdentifier("data_" + file + "_description", "raw",c.getPackageName());
        InputStream inputStream = c.getResources().openRawResource(resId);
        InputStreamReader in = new InputStreamReader(inputStream);
        BufferedReader buf = new BufferedReader(in);
        int function=0;
        int ro = 0;
        try
        {
            String charList, part;
            charList = buf.readLine();
            while (charList != null)
            {

                // Each line splits at its first comma, and the second cell takes the rest of the
                // line, commas included: "Sword,Deals 3, fast" gives "Sword" and "Deals 3, fast".
                int pos = charList.indexOf(",", function); //auto jump to first cell

                for (int i = 0; i < parts; i++)
                {
                    // The last cell always runs to the end of the line.
                    if (i == parts-1 ) pos=charList.length();
                    part = charList.substring(function, pos);
                    carddescriptions[ro][i] = part;
                    function = pos + 1;
                    pos = charList.indexOf(",", function);
                }
                function = 0; //reset
                charList = buf.readLine();
                ro++;
            }
            buf.close();

        }
        catch(Exception e)
        {
            // A line with no comma, or a 201st line, throws inside the loop; the message is
            // printed and the rows read before it are returned.
            System.err.println("Error: "+e.getMessage());
        }
        return Arrays.copyOfRange(carddescriptions, 0, ro); //no blank;
    }
    /**
     * Turns a dice expression into an orb bonus: d4 scores 3, d6 4, d8 5, d10 6, d12 7, d20 11, a
     * 2dN adds twice that minus one on top, and a "+N" adds N; the sum is then scaled by orbLevel.
     * Example "2d6+2" at orbLevel 3: 4 + 7 + 2 = 13, then (int)(3.9 + 1.0) = 4.
     */
    public int parseDiceBonus(String ponus){
        int value=0;
        int dice4=3,dice6=4,dice8=5,dice10=6,dice12=7,dice20=11;

        // A leading "+" before a die ("+d6", "+2d6", "+3d6") is dropped so it is not read as a
        // flat bonus.
        if(ponus.length()>2){
            if(ponus.substring(0,2).equals("+d") || ponus.substring(0,3).equals("+2d") || ponus.substring(0,3).equals("+3d")){
                ponus=ponus.substring(1);
            }
        }

        // d4 assigns instead of adding; since it is tested first the effect is the same. A 2d4
        // also contains d4 and scores 3 + 5 = 8, and a 3dN scores like a single die.
        if (ponus.contains("d4")) value=dice4;
        if (ponus.contains("d6")) value+=dice6;
        if (ponus.contains("d8")) value+=dice8;
        if (ponus.contains("d10")) value+=dice10;
        if (ponus.contains("d12")) value+=dice12;
        if (ponus.contains("d20")) value+=dice20;

        if (ponus.contains("2d4")) value+=dice4*2-1;
        if (ponus.contains("2d6")) value+=dice6*2-1;
        if (ponus.contains("2d8")) value+=dice8*2-1;
        if (ponus.contains("2d10")) value+=dice10*2-1;
        if (ponus.contains("2d12")) value+=dice12*2-1;
        if (ponus.contains("2d20")) value+=dice20*2-1;

        // Only the first "+" counts, and only the two characters after it are read, so "+12 fire"
        // adds 12 and "+5 fire" adds 5. If no digit follows the "+", parseInt receives an empty
        // string and throws NumberFormatException.
        if(ponus.contains("+")){
            String x;
            if( ponus.length()>ponus.indexOf("+")+3 ){
                x =ponus.substring(ponus.indexOf("+") ,ponus.indexOf("+")+3 );
            }
            else{
                x =ponus.substring(ponus.indexOf("+") );
            }
            x = x.replaceAll("[\\D]", "");
            value+=Integer.parseInt(x);
        }
        // Tier 0 gives 0; tiers 1 to 3 give (int)(value × 0.1·tier + 1), so 13 becomes 2, 3 or 4;
        // any other tier returns the unscaled sum.
        if(orbLevel==0) value*=0;
        if(orbLevel==1) value=(int)(value*0.1 +1.0);
        if(orbLevel==2) value=(int)(value*0.2 +1.0);
        if(orbLevel==3) value=(int)(value*0.3 +1.0);
        return value;
    }
    /**
     * Long text: the constructors set it to the description argument, and applyEffects replaces it
     * with the awaken sentence.
     */
    String description="";
    /**
     * For awakened cards, looks up the awakened name and code by category, then turns code and
     * tier into stage, label and description. Codes p, r and g use 5, 8 and 10 for tiers 1, 2 and
     * 3 or more; v, f and s use 2, 4 and 5. With several letters, the last matching block in the
     * order p, r, g, v, f, s wins.
     */
    public void applyEffects(){

        // Category tests use singular words, so "weapons" matches "weapon"; each lookup reads
        // title for "Lvl" and fills itemIndex, awakenName and awakenCodes.
        if(awakenLevel>0 && category.contains("weapon")) findWeaponVariant();
        if(awakenLevel>0 && category.contains("spell")) findSpellVariant();
        if(awakenLevel>0 && category.contains("item")) lookupItem();
        if(awakenLevel>0 && category.contains("armor")) lookupArmor();
        if(awakenLevel>0 && category.contains("shield")) findShieldVariant();

        // A card with no awakening keeps its stage, label and description untouched.
        if(awakenLevel>0){
            // Tier 2 with code p gives stage 8, label "8% crit." and the matching sentence.
            if(awakenCodes.contains("p")) {
                if(awakenLevel == 1) stage=5;
                if(awakenLevel == 2) stage=8;
                if(awakenLevel >= 3) stage=10;
                label =stage+"% crit.";
                description =stage+"% critical rate in PVE/BOSS combat.";
            }
            if(awakenCodes.contains("r")) {
                if(awakenLevel == 1) stage=5;
                if(awakenLevel == 2) stage=8;
                if(awakenLevel >= 3) stage=10;
                // Code r shows stage × 0.1 as a double: tier 1 gives "0.5 crit.dam" and tier 3
                // gives "1.0 crit.dam".
                label =(double)stage*0.1+" crit.dam";
                description =(double)stage*0.1+" critical damage in PVE/BOSS combat.";
            }
            if(awakenCodes.contains("g")) {
                if(awakenLevel == 1) stage=5;
                if(awakenLevel == 2) stage=8;
                if(awakenLevel >= 3) stage=10;
                label =stage+"% guard";
                description =stage+"% guard in PVE/BOSS combat.";
            }
            if(awakenCodes.contains("v")) {
                if(awakenLevel == 1) stage=2;
                if(awakenLevel == 2) stage=4;
                if(awakenLevel >= 3) stage=5;
                // v, f and s put a "+" before the stage in the label only: tier 2 with v gives "+4
                // combat" and "4 bonus in PVE combat in locations.".
                label ="+"+stage+" combat";
                description =stage+" bonus in PVE combat in locations.";
            }
            if(awakenCodes.contains("f")) {
                if(awakenLevel == 1) stage=2;
                if(awakenLevel == 2) stage=4;
                if(awakenLevel >= 3) stage=5;
                label ="+"+stage+" get cards";
                description =stage+" bonus to obtain cards in locations.";
            }
            if(awakenCodes.contains("s")) {

                if(awakenLevel == 1) stage=2;
                if(awakenLevel == 2) stage=4;
                if(awakenLevel >= 3) stage=5;
                label ="+"+stage+" traps";
                description =stage+" bonus against traps in locations.";
            }
        }
    }
    /**
     * Raises the views in a fixed order, each bringToFront placing a view above the ones raised
     * before it, so s4 ends on top.
     */
    public void bringAllToFront(Context c, TextView s1, TextView s2, TextView s3, ImageView i1, ImageView i2, ImageView i3, ImageView i4, ImageView i5, TextView s4, int orbLevel,
         ImageView i6, ImageView i7){
        i3.bringToFront();
        i2.bringToFront();
        i7.bringToFront();
        s1.bringToFront();
        s2.bringToFront();
        s3.bringToFront();
        i1.bringToFront();
        i4.bringToFront();
        i6.bringToFront();
        i5.bringToFront();
        s4.bringToFront();
    }

    /**
     * Makes visible again the same eleven views that the eleven-view hideViews hides.
     */
    public void showViews(Context c, TextView s1, TextView s2, TextView s3, ImageView i1, ImageView i2, ImageView i3, ImageView i4, ImageView i5, TextView s4, ImageView i6, ImageView i7){

        i2.setVisibility(View.VISIBLE);
        i7.setVisibility(View.VISIBLE);
        s1.setVisibility(View.VISIBLE);
        s2.setVisibility(View.VISIBLE);
        s3.setVisibility(View.VISIBLE);
        i1.setVisibility(View.VISIBLE);
        i3.setVisibility(View.VISIBLE);
        i4.setVisibility(View.VISIBLE);
        i5.setVisibility(View.VISIBLE);
        s4.setVisibility(View.VISIBLE);
        i6.setVisibility(View.VISIBLE);
    }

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

        // updateRank first rebuilds frame from the flags, so a frame value set directly is
        // replaced by the one the last animate and animateAlt values imply.
        updateRank();
        // createdAt serves as the time of the last step; within 300 ms of it the call returns
        // false and changes nothing apart from frame.
        if (System.currentTimeMillis() - CardRenderer.this.createdAt > 300L) {
            CardRenderer.this.frame++;
            // Steps run 0, 1, 2 and back to 0.
            if (CardRenderer.this.frame == 3) {
                CardRenderer.this.frame = 0;
            }

            // On step 1 a subtitle shorter than two characters jumps straight to step 2; animate
            // stays 1, so both flags end up set and updateRank treats the next call as coming from
            // step 2.
            if (CardRenderer.this.frame == 1) {
                animate = 1;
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

            // The activate label with a dimmed energy view appears only with no flag and level 1
            // or more; every other case first shows the use label at full alpha.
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
            // Discard then replaces the label and sets a 30-pixel lift for the moves below.
            if ((animateAlt == 1) && (level >= 1)) {
                title2.setImageResource( R.drawable.text_discard_scaled );
                title2.setVisibility(View.VISIBLE);
                energyView.setImageAlpha(255);
                OffsetY = -30;
            }

            // Same position rule as layoutViews: recorded positions apply only when the first is
            // above 10, and title2 follows origY[0].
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

            // Restarts the 300 ms wait from this step.
            CardRenderer.this.createdAt = System.currentTimeMillis();
            return true;
        }
        return false;
    }


    /**
     * Strips everything but digits and dots from a string and parses the rest,
     * so "5hp" becomes 5.
     *
     * @param input the string to parse
     * @return the extracted number, or 0 if nothing is left
     */
    int parseNumber(String input) {
        // Digits from all parts of the text are joined before parsing: "deal 4 damage" gives 4.
        String digitsOnly = input.replaceAll("[^0-9.]", "");
        int result = 0;
        if (digitsOnly.length() > 0)
            result = Integer.parseInt(digitsOnly);
        return result;
    }


    /**
     * Looks up this armor in the armor table and stores its awakened name and code.
     * Entries are ordered [NAME, AWAKENED_NAME, CODE].
     */
    public void lookupArmor() {
        int myindex = 0;
        // Triples of base name, awakened name and code; indexOf finds the first exact match, and
        // the next two slots are read as its awakened name and code.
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

        // Needs "Lvl" past the fourth character of title; the base name is name cut at that index
        // minus the space. "LEATHER ARMOR LVL 2" looks up "LEATHER ARMOR", giving "STURDY LEATHER
        // ARMOR" and code "s".
        if (title.indexOf("Lvl") > 3) {
            myindex = Arrays.asList(ArmorList).indexOf(name.substring(0, title.indexOf("Lvl") - 1));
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
        // Empty text comes back unchanged; otherwise the bonus comes from parseDiceBonus, so
        // orbLevel 0 adds 0.
        if (canfate.isEmpty() == false) {
            int dicebonus = parseDiceBonus(canfate);

            // strips the leading "+" from rolls like "+d4"
            String preRoll = canfate;
            // Same prefix rule as parseDiceBonus; canfate keeps its "+" for the tail search below.
            if (canfate.length() > 2) {
                if (canfate.substring(0, 2).equals("+d")) preRoll = canfate.substring(1);
                if (canfate.substring(0, 3).equals("+2d")) preRoll = canfate.substring(1);
                if (canfate.substring(0, 3).equals("+3d")) preRoll = canfate.substring(1);
            }

            //if theres a plus sign, add the bonus, otherwise add one after "d"
            if (preRoll.contains("+")) {
                // Existing flat bonus: the digits in the two characters after "+" are added to the
                // dice bonus. "d6+2 to hit" at orbLevel 2 has dice bonus 2 (4 + 2 = 6, then
                // (int)(1.2 + 1)), so it becomes "d6+4 to hit".
                String dicetype = preRoll;
                String minibonus = "0";
                if (preRoll.length() > preRoll.indexOf("+") + 3)
                    dicetype = preRoll.substring(preRoll.indexOf("+"), preRoll.indexOf("+") + 3);
                else dicetype = preRoll.substring(preRoll.indexOf("+"));
                minibonus = dicetype.replaceAll("[\\D]", ""); // strip all non-digits
                int minusbonus = Integer.parseInt(minibonus);
                int set0 = 0;
                // The roll is rebuilt up to and including "+", followed by the summed bonus.
                preRoll = preRoll.substring(0, preRoll.indexOf("+") + 1) + (dicebonus + set0 + minusbonus);
                // The tail starts at the first space after canfate's first "+"; with a leading "+"
                // that space is the same one preRoll has. The text needs a space after the bonus,
                // otherwise substring throws.
                String canfateAfterPlus = canfate.substring(canfate.indexOf("+") + 1);
                canfate = preRoll + canfateAfterPlus.substring(canfateAfterPlus.indexOf(" "));
            }
            else {
                // No flat bonus yet: the text is cut right after the die and "+bonus" appended,
                // then the rest from the first space. "2d8 fire" at orbLevel 1 has dice bonus
                // (int)(1.4 + 1) = 2 from 5 + 9, giving "2d8+2 fire". Text with neither a die nor
                // "+" comes back unchanged.
                if (preRoll.contains("d4") || preRoll.contains("d6") || preRoll.contains("d8") || preRoll.contains("d10") || preRoll.contains("d12") || preRoll.contains("d20")) {
                    if (preRoll.contains("d4")) preRoll = preRoll.substring(0, preRoll.indexOf("d4") + 2) + "+" + dicebonus;
                    if (preRoll.contains("d6")) preRoll = preRoll.substring(0, preRoll.indexOf("d6") + 2) + "+" + dicebonus;
                    if (preRoll.contains("d8")) preRoll = preRoll.substring(0, preRoll.indexOf("d8") + 2) + "+" + dicebonus;
                    if (preRoll.contains("d10")) preRoll = preRoll.substring(0, preRoll.indexOf("d10") + 3) + "+" + dicebonus;
                    if (preRoll.contains("d12")) preRoll = preRoll.substring(0, preRoll.indexOf("d12") + 3) + "+" + dicebonus;
                    if (preRoll.contains("d20")) preRoll = preRoll.substring(0, preRoll.indexOf("d20") + 3) + "+" + dicebonus;
                    // Needs a space in canfate; the tail starts at its first one.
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
        // Item triples in the same layout as the armor table.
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

        // Same base-name cut as lookupArmor: "HEALING POTION LVL 1" gives "POTION OF RESTORATION"
        // and code "s".
        if (title.indexOf("Lvl") > 3) {
            myindex = Arrays.asList(ArmorList).indexOf(name.substring(0, title.indexOf("Lvl") - 1));
            itemIndex = myindex;
            awakenName = ArmorList[myindex + 1];
            awakenCodes = ArmorList[myindex + 2];
        }
        else
            Log.d("blah", "!!!!!!!!!ERROR: " + this.name);
    }

    /**
     * Makes the card views visible and redraws the element and bonus icons; the first bindCard
     * calls it for cards above level 0 with its views in this order.
     */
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
            // Same bonus choice as the binders, with the legendary value applied last.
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


    /**
     * Copies the card through the trait constructor, passing baseValue2 as strength, subtitle as
     * description, cardLevel as starLevel and awakenLevel as variant, so the copy reruns
     * applyEffects and its own orb values; allyName has no constructor parameter and is copied
     * separately.
     */
    @Override
    public CardRenderer clone() {
        CardRenderer ret = new CardRenderer(level, name, subtitle, effect, category, image, baseValue2,
                element, showStars, cardLevel, isHero, isLegendary, heroBonus,
                legendaryBonus, rank, awakenLevel, orbLevel);
        ret.allyName = allyName;
        // This call updates the original's display values; the copy already computed its own in
        // the constructor when orbLevel is above 0.
        if (orbLevel > 0 && orbLevel > 0) {
            computeDisplayValues();
        }
        return ret;
    }

    /**
     * Clears the rune selection, so the binders give the orb an empty background.
     */
    public void resetIndex()
    {
        rank = -1;
    }

    /**
     * Derives frame from the flags: none gives 0, animate gives 1, animateAlt gives 2, and
     * animateAlt wins when both are set.
     */
    public void updateRank()
    {
        if(animate == 0 && animateAlt == 0)
            frame = 0;
        if(animate == 1)
            frame = 1;
        if(animateAlt == 1)
            frame = 2;
    }



    /**
     * Shield triples; names listed twice, such as WAR SHIELD, resolve to their first entry, RAGING
     * WAR SHIELD, because indexOf returns the first match.
     */
    public void findShieldVariant()
    {
        String list[] = new String[]{"BROKEN SHIELD","DENTED SHIELD","s","BUCKLER SHIELD","BUCKLER STEEL SHIELD","g","RUSTY SHIELD","WORN SHIELD","s","LEATHER SHIELD","STURDY SHIELD","g","SMALL SHIELD","LIGHT SHIELD","g","HEAVY SHIELD","HEAVY STEEL SHIELD","g","WOODEN SHIELD","REINFORCED SHIELD","g","STEEL SHIELD","MITHRIL SHIELD","g","ELVEN SHIELD","ELVEN MITHRIL SHIELD","g","CHAOS SHIELD","CHAOS MUTATED SHIELD","r","SHIELD OF LIGHT","SHIELD OF TRUE LIGHT","v","SHIELD OF LIFE","SHIELD OF TRUE LIFE","g","BLOOD SHIELD","TRUE BLOOD SHIELD","g","VIKING SHIELD","BERSERKER SHIELD","r","CRUSADER SHIELD","BLESSED SHIELD","g","SHIELD OF MUTATE","MUTATED SHIELD","g","DIAMOND SHIELD","ELDAR SHIELD","g","SHIELD OF DRAGON","FIRE DRAGON SHIELD","g","SHIELD OF ATTACK","SHIELD OF WAR","r","CURSED SHIELD","CURSED DEADLY SHIELD","v","SHIELD OF MAGIC","ENCHANTED SHIELD","g","SHIELD OF POWER","SHIELD OF TRUE POWER","v","PALADINE SHIELD","HEROES SHIELD","v","RIOT SHIELD","ELITE PROTECTION","g","HEAVY COMBAT SHIELD","HEAVY WAR SHIELD","v","PREDATOR SHIELD","PREDATOR PROTECTION","p","LASER SHIELD","PROTON SHIELD","g","GUILD SHIELD","GUILD TRUE SHIELD","g","WAR SHIELD","RAGING WAR SHIELD","v","RUNE SHIELD","GLOWING RUNE SHIELD","p","SHIELD OF DEATH","SHIELD OF TERROR","v","TECH SHIELD","FUTURE TECH SHIELD","p","DARK SHIELD","SHIELD OF DARKNESS","v","PLASMA SHIELD","PLASMA ULTRA SHIELD","g","ANCIENT SHIELD","ANCIENT ELDER SHIELD","g","ENERGY SHIELD","TRUE ENERGY SHIELD","g","WAR SHIELD","WAR SHIELD+","v","RUNE SHIELD","RUNE SHIELD+","v","SHIELD OF DEATH","SHIELD OF DEATH+","p","TECH SHIELD","TECH SHIELD+","g","DARK SHIELD","DARK SHIELD+","v","PLASMA SHIELD","PLASMA SHIELD+","p","ANCIENT SHIELD","ANCIENT SHIELD+","v","ENERGY SHIELD","ENERGY SHIELD+","g","QUANTUM SHIELD","QUANTUM SHIELD+","p","NANOMESH SHIELD","NANOMESH SHIELD+","p","CAMOUFLAGE SHIELD","CAMOUFLAGE SHIELD+","g","MOLECULAR SHIELD","MOLECULAR SHIELD+","v","DURANIUM SHIELD","DURANIUM SHIELD+","p","SHIELD OF CHAOSBANE","SHIELD OF CHAOSBANE+","v","SHIELD OF RESURRECTION","SHIELD OF RESURRECTION+","p","SHIELD OF CONVERGENCE","SHIELD OF CONVERGENCE+","p","SHIELD OF CELESTIAL FLAMES","SHIELD OF CELESTIAL FLAMES+","v","SHIELD OF DIVINITY","SHIELD OF DIVINITY+","g"};
        // Example: name "STEEL SHIELD LVL 2" gives "MITHRIL SHIELD" with code "g".
        if(title.indexOf("Lvl") > 3)
        {
            itemIndex = Arrays.asList(list).indexOf(name.substring(0,title.indexOf("Lvl")-1));
            awakenName = list[itemIndex+1];
            awakenCodes = list[itemIndex+2];
        }
        else{
            Log.d("blah","!!!!!!!!!ERROR: "+name);
        }
    }
    /**
     * Spell triples; the base name carries the element word, which the binders also read for the
     * awakened frame.
     */
    public void findSpellVariant()
    {
        String list[] = new String[]{"ICE AND FIRE HEAL","DAYDREAM","f","DEATH SKELETON","DEATH BEAST","r","FIST OF FIRE","FIRE TEMPEST","r","FIST OF ICE","FROST BOMB","r","EARTH HEAL","REVITALIZE","f","DEATH PARALYZE","FREEZE MIND","r","SHIELD OF ICE","SPECTRAL SHIELD","g","EARTH ELEMENTAL","MYSTIC ELEMENTAL","p","ICE AND FIRE BOLT","MYSTIC BOLT","v","FIRE DEMON","BURNING PHANTOM","r","DEATH TERROR","CHAOS SHADOW","r","EARTH ARMOR","ARCANE WARD","g","HAND OF FIRE","ARCANE FIRE","r","EARTH SHIELD","MOON PROTECTION","g","DEATH ANGEL","ARCHANGEL","r","ICE DEMON","FROST","v","WALL OF ICE","MASS SHIELD","g","FIRE DEMON LORD","ELDAR DEMON","v","EARTH JUMP","LEVITATE","s","FIRE STORM","MAGMA HAIL","r","DEATH SYMBOL","CHAOS SYMBOL","v","FIRE DRAGON","HELLFIRE DRAGON","r","EARTH TREE","DIVINE TREE","p","DEATH CALL","DRAIN LIFE","r","ICE DRAGON","FROST DRAGON","r","DEATH TOUCH","DEATH CURSE","v","FIRE DEMONS","ELDAR DEMONS","r","EARTH ANGEL","ELDAR ANGEL","p","ICE BLAST","FROST FURY","r","FIRE PHOENIX","INFINITY PHOENIX","p","EARTH REGENERATION","RESURRECTION","g","ETERNAL DEATH","CHAOS VICTORY","r","SOUL FIRE","SOLAR RAGE","r","ICE ANGEL","ANGEL OF FAITH","p","EARTH SURGE","DIVINE INTERVENTION","r","EARTH SURGE","DIVINE INTERVENTION+","g","FIRE PYROCLASM","FIRE PYROCLASM+","r","ICE BLIZZARD","ICE BLIZZARD+","p","EARTH TERRAQUAKE","EARTH TERRAQUAKE+","g","DEATH SOUL SHATTER","DEATH SOUL SHATTER+","v","FIRE INFERNO BURST","FIRE INFERNO BURST+","r","ICE CRYO NOVA","ICE CRYO NOVA+","r","EARTH GAIAS GRASP","EARTH GAIAS GRASP+","g","DEATH NECROTIC PLAGUE","DEATH NECROTIC PLAGUE+","ICE ABSOLUT ZERO","ICE ABSOLUT ZERO+","v","EARTH TERRA NOVA","EARTH TERRA NOVA+","v","ABYSSAL DEATH VOID","ABYSSAL DEATH VOID+","r","ICE GLACIAL ABYSS","ICE GLACIAL ABYSS+","r","ETERNAL FIRE FLAME","ETERNAL FIRE FLAME+","r","EARTH CELESTIAL RAGE","EARTH CELESTIAL RAGE+","r","OBLIVIONS DEATH GAZE","OBLIVIONS DEATH GAZE+","v"};
        // Example: name "FIST OF FIRE LVL 3" gives "FIRE TEMPEST" with code "r".
        if(title.indexOf("Lvl") > 3)
        {
            itemIndex = Arrays.asList(list).indexOf(name.substring(0,title.indexOf("Lvl")-1));
            awakenName = list[itemIndex+1];
            awakenCodes = list[itemIndex+2];
        }
        else{
            Log.d("blah","!!!!!!!!!ERROR: " + name);
        }
    }
    /**
     * Weapon triples; two-handed names keep their 2H suffix, so "SWORD 2H LVL 1" looks up "SWORD
     * 2H" and gives "OATHBRAKER 2H".
     */
    public void findWeaponVariant()
    {
        String list[] = new String[]{"WAR PICK","DEADLY PICK","p","DAGGER","POISENED DAGGER","p","SHORTBOW","SWIFT SHORTBOW","p","AXE","SHARP AXE","v","BOW","BOW OF TRUE AIM","p","HANDAXE","MITHRIL HANDAXE","v","BATTLE AXE","MITHRIL AXE","v","GLAIVE 2H","HEAVY CHOP 2H","r","MAUL","SLEDGEHAMMER","r","FLAIL","SPINERIPPER","v","SWORD","FEATHERED BLADE","p","RAPIER SWORD","BLOODWEEP","p","CROSS BOW","HEAVY CROSS BOW","r","HALBERD 2H","GRIM GORGER 2H","r","AXE 2H","POWER AXE 2H","v","LONGBOW","HAWKEYE","p","SCIMITAR","MOONSHADOW","p","ANCIENT DAGGER","DEPRAVED EDGE","p","SWORD 2H","OATHBRAKER 2H","r","EVIL SWORD","DOOMBLADE","r","ELVEN BOW","ELETHARS BOW","v","CURSED DAGGER","LAST RITES","v","ELVEN SWORD","CELESTE","p","CHAOS SWORD","BRINGER OF DEATH","r","SWORD OF LIGHT","LIGHTBRINGER","p","THORS HAMMER 2H","THUNDER 2H","r","ELVEN FIRE BOW","SKYFIRE BOW","p","FLAMING SWORD","FLAMING CARVER","r","ANCIENT CROSSBOW","SNIPE CROSSBOW","p","SWORD OF POWER","STORM BREAKER","v","FATHERS SWORD","FATHERS SLAYER","r","ELVEN MAGIC BOW","DRAWSTRING","p","CHAIN SAW 2H","EVILCUTTER 2H","p","SHOTGUN","BLASTER GUN","r","LASER GUN","FUSION GUN","p","LASER SWORD","PROTON SWORD","r","ANNIHILATOR RIFLE","PLASMA ANNIHILATOR RIFLE+","v","NANO EDGE SWORD","NANO EDGE SWORD+","r","DYSTORTION RIFLE","NEURAL DYSTORTION RIFLE+","p","ARC BLADE SWORD","ARC BLADE SWORD+","p","GENETIC MUTATOR GUN","GENETIC MUTATOR GUN+","v","QUANTUM KATANA 2H","QUANTUM KATANA 2H+","p","SONIC IMPLOSION GUN","SONIC IMPLOSION GUN+","r","ION EDGE SWORD","ION EDGE SWORD+","v","HYPERION RAILGUN","HYPERION RAILGUN+","v","PLASMA BLADE","PLASMA BLADE+","r","ENIGMA STAFF 2H","ENIGMA STAFF 2H+","p","WYRMFANG BOW","WYRMFANG BOW+","r","SOULRENDER SWORD","SOULRENDER SWORD+","p","BOW OF ASTRAL ARROWS","BOW OF ASTRAL ARROWS+","p"};
        // Example: name "SWORD LVL 2" gives "FEATHERED BLADE" with code "p".
        if(title.indexOf("Lvl") > 3)
        {
            itemIndex = Arrays.asList(list).indexOf(name.substring(0,title.indexOf("Lvl")-1));
            awakenName = list[itemIndex+1];
            awakenCodes = list[itemIndex+2];
        }
        else{
            Log.d("blah","!!!!!!!!!ERROR: "+name);
        }
    }

    /**
     * Title without its level part, trailing space kept: "Iron Sword Lvl 2" gives "Iron Sword ".
     * Allies with a level give an empty string, and titles without "Lvl" come back whole.
     */
    public String getBaseName()
    {
        String base = "";
        if(title.contains("Lvl"))
        {
            if(!category.contains("allies"))
                base = title.substring(0,title.indexOf("Lvl"));
        }
        else
        {
            base = title;
        }
        return base;
    }

    /**
     * Fills the orb texts and orb value: gear and ally cards get dice bonuses added to subtitle
     * and effect through addBonusToRoll, other cards copy them unchanged, and every card gets
     * baseValue = baseValue2 × (1 + 0.1 × orbLevel), truncated, for tiers 1 to 4. Example:
     * baseValue2 15 at tier 3 gives 19.
     */
    public void computeDisplayValues()
    {
        // Singular substrings, so "weapons", "spells", "shields", "armors", "items" and "allies"
        // all match.
        if(category.contains("weapon") || category.contains("allies") || category.contains("spell") || category.contains("item") || category.contains("shield") || category.contains("armor"))
        {
            altDescription = addBonusToRoll(subtitle);
            altDetail = addBonusToRoll(effect);
            // Tier 0 or above 4 leaves baseValue equal to baseValue2.
            baseValue = baseValue2;
            if(orbLevel == 1)
                baseValue = (int)(baseValue * 1.1);
            if(orbLevel == 2)
                baseValue = (int)(baseValue * 1.2);
            if(orbLevel == 3)
                baseValue = (int)(baseValue * 1.3);
            if(orbLevel == 4)
                baseValue = (int)(baseValue * 1.4);
        }
        else
        {
            // Monsters, villains, enemies, traps, treasure and others show their texts unchanged.
            altDescription = this.subtitle;
            altDetail = this.effect;
            baseValue = baseValue2;
            if(orbLevel == 1)
                baseValue = (int)(baseValue * 1.1);
            if(orbLevel == 2)
                baseValue = (int)(baseValue * 1.2);
            if(orbLevel == 3)
                baseValue = (int)(baseValue * 1.3);
            if(orbLevel == 4)
                baseValue = (int)(baseValue * 1.4);
        }
    }
}
