package com.garvafen.mylabproject1;

import android.content.Context;
import android.graphics.Typeface;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Holds one card's text, art name and strength. The three constructors compute imageName the same
 * way, and each tunes strength for its own kind of card.
 */
public class CardRenderer {
    Typeface font;
    public int level = 0;
    public String element = "basic";
    boolean isHero = false;
    int heroBonus = 0;
    int stage = 0;
    boolean isLegendary = false;
    boolean showStars = false;
    int legendaryBonus = 0;
    int starLevel = 0;
    int rank = -1;
    int variant = 0;
    Random random = new Random();
    String label = "";
    int orbLevel = 0;
    String awakenName = "";
    String awakenCodes = "";
    int bonus = 0;
    int monsterBonus = 0;
    int villainBonus = 0;
    int trapBonus = 0;
    int treasureBonus = 0;
    int extraBonus = 0;
    float scale = 1f;
    float offsetX = 0f;
    float offsetY = 0f;
    float[] gilLocX = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
    float[] gilLocY = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
    List monsterNames = Arrays.asList(new String[]{"GIANT SPIDER", "GIANT WORM", "STONE GOLEM", "TROLL", "LIVING TREE",
            "UNDEAD HORSE", "HILL GIANT", "HYDRA", "YOUNG DRAGON", "BEHOLDER", "GIANT SNAKE", "FLESH GOLEM",
            "ICE TROLL", "GUARDIAN", "IRON GOLEM", "CHIMERA", "KRAKEN", "SEA DRAGON", "SEA WORM"});
    List lordNames = Arrays.asList(new String[]{"URUKHAI MAULUK", "TROLL MORTH", "GREEN DRAGON", "BLUE DRAGON", "RED DRAGON",
            "DEMON LORD", "INSECT LORD", "ABYSS LORD", "ANIMAL LORD", "DRAGON LORD", "FIRE LORD", "FIRE GIANT",
            "EARTH GIANT", "DEATH GIANT", "ICE GIANT", "ICE DRAGON", "EARTH ELEMENTAL", "DEATH ELEMENTAL",
            "FIRE ELEMENTAL", "DEMON DRAUMON", "DEMON EUGOLON", "DEMON MARDUR", "DEMON MEPZUR", "DEMON SLUBOHNE",
            "DEMON SPUADACH", "DEMON WAEDUHM", "DEMON WOAXIHR", "DEMIGOD RYKEMIS", "DEMIGOD VELEYR", "DEMIGOD ELDON",
            "DEMIGOD OTHAR", "DEMIGOD AEUS", "DEMIGOD ETIA", "DEMIGOD XYTAHR", "DEMIGOD SETOS", "DEMIGOD ALDAR"});
    int itemIndex = 0;
    int spareIndex = 0;
    int jokerCount = 0;
    String altTitle = "";
    String altSubtitle = "";
    String altDescription = "";
    String spareTitle = "";
    public String name;
    public String title;
    public String description;
    public String effect;
    public String category;
    public int frame;
    public int animate;
    public int animateAlt;
    public String image;
    public int strength;
    public String imageName;
    long createdAt;

    public CardRenderer(int level, String name, String description, String effect, String category, String image, int strength, String element, int variant, int orbLevel) {

            // Initialize card properties with provided parameters
            this.level = level;
            this.name = name;
            this.title = toTitleCase(this.name);
            this.description = description;
            this.effect = effect;
            this.category = category;
            this.frame = 0;
            this.animate = 0;
            this.animateAlt = 0;
            this.image = image;
            this.strength = strength;
            this.element = element;
            this.variant = variant;
            this.imageName = this.category.toLowerCase() + "_" + this.name.toLowerCase();
            this.imageName = imageName.replace(" ", "_");

            // Adjust image name if necessary
            if ((imageName.indexOf("lvl") > 3)&& (imageName.contains("lvl_0")==false)) {
                imageName = imageName.substring(0, (imageName.indexOf("lvl") - 1));
                imageName = imageName + "_evolved";
            }
            // Only "lvl_0" names still hold "lvl" at this point, because the branch above removes
            // it. "monster_troll_lvl_0" becomes "monster_troll".
            if ((imageName.indexOf("lvl") > 3)&& (imageName.contains("lvl_0")==true)) {
                imageName = imageName.substring(0, (imageName.indexOf("lvl") - 1));
            }
            this.orbLevel = orbLevel;
            // orbLevel is assigned first so that computeDisplayValues() runs only for positive orb
            // levels.
            if (this.orbLevel > 0) {
                computeDisplayValues();
            }
            this.createdAt = System.currentTimeMillis();


        }

    public CardRenderer(int level, String name, String description, String effect, String category, String image,
                        int strength, String element, int floor, int difficulty, int playerLevel,
                        int variant, int orbLevel, int monsterBonus, int villainBonus, int trapBonus,
                        int treasureBonus, int extraBonus) {

        // Initialize card properties with provided parameters
        this.level = level;
        this.name = name;
        this.title = toTitleCase(this.name);
        this.description = description;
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

        // This block and the monster block below are separate ifs, so a category that matches both
        // gets both adjustments, in this order.
        if(this.category.contains("treasure") || this.category.contains("trap") || this.category.contains("others")){
            // Integer division makes scale a whole number. Difficulty 0 to 9 gives 1 and 10 to 19
            // gives 2.
            scale = (difficulty/10)+1;
            this.strength = (int )(this.strength * scale);
            // Floor 3 adds 7.
            this.strength = this.strength + (floor*2) + 1;
            // Each threshold from 4 to 14 adds one more point, for at most +6.
            if(playerLevel>=4) this.strength = this.strength + 1;
            if(playerLevel>=6) this.strength = this.strength + 1;
            if(playerLevel>=8) this.strength= this.strength + 1;
            if(playerLevel>=10) this.strength = this.strength + 1;
            if(playerLevel>=12) this.strength = this.strength + 1;
            if(playerLevel>=14) this.strength = this.strength + 1;
            // nextInt(2)+1 is 1 or 2, so difficulty 3 adds 3 or 6.
            if(difficulty>=0 && this.category.contains("treasure")) this.strength = this.strength +  (random.nextInt(2)+1) * difficulty;
            if(difficulty>=0 && this.category.contains("trap"))this.strength = this.strength + (random.nextInt(2)+1) * difficulty;
            if(this.effect.contains("damage")){
                int val = parseNumber(this.effect);
                val = val + difficulty;
                // The product is truncated: 12 at orb level 3 gives 15.6, which becomes 15. Orb
                // levels outside 1 to 4 leave val unchanged.
                if(this.orbLevel == 1){        val = (int )(val * 1.1);                       }
                if(this.orbLevel == 2){        val = (int )(val * 1.2);                       }
                if(this.orbLevel == 3){        val = (int )(val * 1.3);                       }
                if(this.orbLevel == 4){        val = (int )(val * 1.4);                       }

                // The rewritten text has neither "gold" nor "heals", so the checks below skip a
                // damage effect.
                this.effect = "failed " + val + " damage";
            }
            if(this.effect.contains("gold")&& difficulty > 0) {
                int val = parseNumber(this.effect);
                // Difficulty 3 gives a factor of 1.6, so 50 gold becomes 80.
                val = (int) (val * (difficulty * 0.2 + 1.0));
                this.effect = val + " gold";
            }
            if(this.effect.contains("heals") && this.effect.contains("HP")) {
                int val = parseNumber(this.effect);
                val = val + difficulty;
                this.effect = "player heals " + val + " HP";
            }
            if(difficulty>=1) this.strength = this.strength + 6;
            if(this.category.contains("treasure")) this.strength = this.strength + this.treasureBonus;
            if(this.category.contains("trap")) this.strength = this.strength+ this.trapBonus;

        }
        if(this.category.contains("monster") || this.category.contains("villain") || this.category.contains("enemies")){
            // Difficulty 3 gives a scale of 2.
            scale = (difficulty/2)+1;
            this.strength = (int )(this.strength * scale);
            // Adds 3 to 5 points per difficulty step.
            if(difficulty>=0) this.strength = this.strength + (3+random.nextInt(3)) * difficulty;
            // Integer division gives +1 only from player level 10 upward.
            this.strength = this.strength +  (playerLevel/10);
            if(playerLevel>=4) this.strength = this.strength + 1;
            if(playerLevel>=6) this.strength = this.strength + 1;
            if(playerLevel>=8) this.strength= this.strength + 1;
            if(playerLevel>=10) this.strength = this.strength + 1;
            if(playerLevel>=12) this.strength = this.strength + 1;
            if(playerLevel>=14) this.strength = this.strength + 1;
            this.strength = this.strength + ((floor * 3) + 5);
            // The floor bonus applies only at difficulty 0. Difficulty 1 and above get the flat
            // +16 instead.
            if(difficulty == 0 && floor >0 ) this.strength = this.strength + 9;
            if(difficulty>=1) this.strength = this.strength + 16;
            // extraBonus is halved with truncation, so 5 adds 2.
            if(this.category.contains("villain")) this.strength = this.strength + this.villainBonus + this.extraBonus/2;
            if(this.category.contains("monster") || this.category.contains("enemies")) this.strength = this.strength+ this.monsterBonus + this.extraBonus/2;

        }
        // Compute display values if necessary
        if (this.orbLevel > 0) {
            computeDisplayValues();
        }

    }

    public CardRenderer(int level, String name, String description, String effect, String category, String image,
                        int strength, String element, boolean isHero, int heroBonus, boolean isLegendary,
                        boolean showStars, int starLevel, int legendaryBonus, int rank, int variant, int orbLevel) {

        // Initialize card properties with provided parameters
        this.level = level;
        this.name = name;
        this.title = toTitleCase(this.name);
        this.description = description;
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
        // Trait fields are set before applyTraits() and computeDisplayValues() are called.
        this.isHero = isHero;
        this.heroBonus = heroBonus;
        this.isLegendary = isLegendary;
        this.showStars = showStars;
        this.starLevel = starLevel;
        this.legendaryBonus = legendaryBonus;
        this.rank = rank;
        applyTraits();
        // Compute display values if necessary
        if (this.orbLevel > 0) {
            computeDisplayValues();
        }
    }
    /**
     * The net result is 11 below 14, 10 for 14 to 17 and 9 from 18. A positive intelligence adds
     * 5, so num 15 with intelligence 2 costs 15.
     */
    public int costFor(int num, int intelligence) {
        int cost = 11;
        cost = (num < 12 ? 11 : 12);
        cost = (num >= 12 ? 11 : cost);
        cost = (num < 13 ? cost : cost);
        cost = (num >= 14 ? 10 : cost);
        cost = (num >= 18 ? 9 : cost);
        if (intelligence > 0) cost += 5;
        return cost;
    }
    public int scaleForDensity(Context context, int baseHeight) {
        // Scales by xdpi relative to 160 and rounds. A base of 2 at xdpi 320 gives 4.
        return Math.round(baseHeight * (context.getResources().getDisplayMetrics().xdpi / 160f));
    }
    /**
     * The base height is 0 below 13, 1 at 13 and 2 from 14, before density scaling.
     */
    public int iconSizeFor(Context context,int num, int intelligence) {
        int height = 0;
        height = (num >= 13 ? 1 : height);
        height = (num >= 14 ? 2 : height);
        return scaleForDensity(context,height);
    }
    public String toTitleCase(String str) {
        if (str == null) {
            return "";
        }
        // A null input returns "" above. Otherwise the text is trimmed and lower-cased before
        // splitting on single whitespace characters.
        str = str.trim().toLowerCase();
        String builder = "";
        String[] words = str.split("\\s");
        for (int i = 0; i < words.length; i++) {
            // Longer words are capitalised and followed by a space. Single-character and empty
            // pieces are upper-cased and appended with no space.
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
    public void setSelection(int index)    {        this.rank = index;  }



}
