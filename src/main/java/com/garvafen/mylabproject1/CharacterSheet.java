package com.garvafen.mylabproject1;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * One character's state and the fixed tables used with it. Most fields are public or
 * package-visible and are written directly. The constructor overwrites nearly every field that has
 * an initializer. Initial values therefore only hold for fields it leaves alone, such as
 * carryLimit (300), hitPoints' neighbours like encumbrance-free counters, the message lines and
 * the level thresholds.
 */
public class CharacterData {

    public int level2 = 0;
    public int baseCount = 0;
    public int bonusValue = 10;
    public String playerName = "+1 to combat";
    public Boolean combatBonusEnabled = false;
    public int armorClass = 0;
    public int armorBonusCost = 10;
    public String armorBonusText = "+1 to armor";
    public Boolean armorBonusEnabled = false;
    public int armor = 0;
    public int strength = 0;
    public int upgradeCount = 0;
    public int constitution = 0;
    public int wisdom = 0;
    public int charisma = 0;
    public int luck = 0;
    public int cardCount = 0;
    public int reserveCount = 0;
    public int bonusCount = 1;
    public int attackBonus = 0;
    public int colCount = 0;
    public int bookIndex = 0;
    public int attackRating = 0;
    public int defenseRating = 0;
    public int armorValue = 0;
    public int bonusPoints = 0;
    public int attackValue = 0;
    public int defenseValue = 0;
    public int cityCount = 0;
    public int cityTextCount = 0;
    public int arrows = 0;
    public String unlockBits1 = "111111000000000000000000000000000000000000000000000000000000";
    public String unlockBits2 = "111111000000000000000000000000000000000000000000000000000000";
    public String unlockBits3 = "111111000000000000000000000000000000000000000000000000000000";
    public String contactTitle = "111111000000000000000000000000000000000000000000000000000000";
    public String secondaryText = "111111000000000000000000000000000000000000000000000000000000";
    public String descriptionText = "111111000000000000000000000000000000000000000000000000000000";
    public int armorUnlockMask = 0;
    public String handsName = "kkkkkkkkkkkkkkkkkkkk";
    public String footerText = "11111111111111111111";
    public int ammoCount = 0;
    public int cloakIndex = 0;
    public int dataKey = 0;
    public String bootsFlags = "000000";
    public int dayCount = 0;
    public int pageSize = 0;
    public int cachedPath = 0;
    public int wolfCount = 0;
    public int mountType = 0;
    public int level = 1;
    public int schoonerCount = 0;
    public int galleonCount = 0;
    public int shipType = 0;
    public String[] itemNames = {"", "", "", "", "", "", "", "", ""};
    public int[] slotValues = {0, 0, 0, 0, 0};
    public int itemCursor = 0;
    public String bagFlags = "000000";
    public int bagCount = 0;
    String appVersion = "";
    public String answerText = "000000000000000000000000000000";
    public String questState = "00000000000000000000";
    public int abilityCount = 0;
    public String guildName = "";
    public int choiceCount = 0;
    public int battleCount = 0;
    public int correctCount = 0;
    public int experience = 0;
    public int orbCount = 0;
    public String extraNameOne = "000000000000";
    public String extraBits = "000000000000";
    public int cardCount2 = 0;
    public int extraBonus = 0;
    public int agility = 0;
    public int secondaryBonus = 0;
    public int doorCount = 0;
    public int keyCount = 0;
    public int tertiaryBonus = 0;
    public int dungeonStartFloor = 1;
    public int agility2 = 1;
    public int arrowCount = 0;
    public int boltCount = 0;
    public int runeCount = 0;
    public int mana = 0;
    public int maxLevel = 0;
    public int colOffset = 0;
    public int amuletCharges = 0;
    public int minMana = 0;
    public int bellCharges = 0;
    public int hunger = 0;
    public String backstory = "";
    public int backstoryCount = 0;
    public String classCode = "000";
    public int colorOne = 0;
    public int backgroundIndex = 0;
    public int alignmentIndex = 0;
    public String card1Code = "0,0,0";
    public String card2Code = "0,0,0";
    public String armorSetA = "0,0,0";
    public String armorSetB = "0,0,0";
    public String card5Code = "0,0,0";
    public String card6Code = "0,0,0";
    public int bonusTotal = 0;
    public int bonusRolled = 0;
    public int buttonWidth = 0;
    public int buttonHeight = 0;
    public int buttonGap = 0;
    public int importCount = 0;
    public int imageMode = 0;
    public int critRolls = 0;
    public int fumbleRolls = 0;
    public String bitsOne = "00000000000000000000000000000000000000000";
    public String bitsTwo = "00000000000000000000000000000000000000000";
    public int bitsCount = 0;
    public String actionLabel = "00000000000000000000000000000000000000000";
    public String actionHint = "00000000000000000000";
    public String actionTarget = "00000000000000000000";
    public String actionIcon = "00000000000000000000";
    public int ageYears = 0;
    public int animDelay = 0;
    public IntPair coords = new IntPair(0, 0);
    public int detailX = 0;
    public int detailY = 0;
    public int detailIndex = 0;
    public int[] detailValues = {-1, -1, -1};
    public int detailCount = 0;
    public int buyPriceBase = 0;
    public int diceSides = 0;
    public int diceMod = 0;
    public int diceExtra = 0;
    public String flavorText = "";
    public int flavorOne = 0;
    public int dieResult = 0;
    public int dieModifier = 0;
    public int bonusRolls = 0;
    public String flavorFive = "RB0000000";
    public int campSlot = 0;
    public int comboMultiplier = 0;
    public int flavorEight = 0;
    public String flavorNine = "0000000000";
    long startTimeMillis = 0L;
    int tickCount = 0;
    boolean dialogOpen = false;
    int cameraY = 0;
    int turnCounter = 0;
    int moveCounter = 0;
    int stepCounter = 0;
    int waitCounter = 0;
    String pendingText = "";
    public String portraitName = "";
    boolean turnCentralOn = false;
    boolean isClassAxed = false;
    boolean pendingFlag = false;
    public String className = "";
    public String raceName = "";
    public String gender = "";
    public String alignmentLine = "d6";
    public String defenceDice = "d6";
    public String description3 = "d6";
    public String deityLine = "d6";
    public String addressText = "d6";
    public String ageLine = "d6";
    int attackMode = 1;
    String noteText = "";
    public int baseStrength = 0;
    public int actIndex = 0;
    public int baseWisdom = 0;
    public int baseConstitution = 0;
    public int badCount = 0;
    public int baseLuck = 0;
    public int baseAgility = 0;

    /**
     * The values rise strictly from start to end. The gaps grow from 900 (600 to 1500) to
     * 57,000,000 (1,981,000,000 to 2,038,000,000). The last entry sits about 109 million below
     * Integer.MAX_VALUE (2,147,483,647), so any higher entry must stay at or under that limit or
     * the table must become long[].
     */
    int[] levelThresholds = new int[]{600, 1500, 2500, 3500, 4500, 5500, 7000, 9000, 12000, 16000, 20000, 24000, 29000,
            34000, 40000, 46000, 53000, 60000, 68000, 76000, 85000, 94000, 103000, 112000, 122000, 133000, 145000,
            158000, 172000, 187000, 204000, 220000, 237000, 255000, 274000, 294000, 315000, 337000, 360000, 384000,
            409000, 435000, 462000, 490000, 519000, 549000, 580000, 612000, 645000, 679000, 714000, 750000, 787000,
            825000, 864000, 904000, 945000, 1000000, 1050000, 1100000, 1150000, 1200000, 1250000, 1300000, 1350000,
            1400000, 1450000, 1500000, 1550000, 1600000, 1700000, 1800000, 1900000, 2000000, 2100000, 2200000,
            2300000, 2400000, 2500000, 2600000, 2700000, 2800000, 2900000, 3000000, 3100000, 3200000, 3300000,
            3400000, 3500000, 3600000, 3800000, 4000000, 4200000, 4400000, 4600000, 4800000, 5000000, 5200000,
            5400000, 5600000, 5800000, 6000000, 6200000, 6400000, 6600000, 6800000, 7000000, 7200000, 7400000,
            7600000, 7800000, 8000000, 8400000, 8800000, 9200000, 9600000, 10000000, 10400000, 10800000, 11200000,
            11600000, 12000000, 12400000, 12800000, 13200000, 13600000, 14000000, 14400000, 14800000, 15200000,
            15600000, 16000000, 16400000, 16800000, 17200000, 17600000, 18000000, 18400000, 18800000, 19200000,
            19600000, 20000000, 20400000, 20800000, 21200000, 21600000, 22000000, 22400000, 22800000, 23200000,
            24000000, 25000000, 26000000, 27000000, 28000000, 29000000, 30000000, 31000000, 32000000, 33000000,
            34000000, 35000000, 36000000, 37000000, 38000000, 39000000, 40000000, 41000000, 42000000, 43000000,
            45000000, 47000000, 49000000, 51000000, 53000000, 55000000, 57000000, 59000000, 61000000, 63000000,
            65000000, 67000000, 69000000, 71000000, 73000000, 75000000, 77000000, 79000000, 81000000, 83000000,
            85000000, 87000000, 89000000, 91000000, 93000000, 95000000, 97000000, 99000000, 101000000, 103000000,
            105000000, 110000000, 115000000, 120000000, 125000000, 130000000, 135000000, 140000000, 145000000,
            150000000, 155000000, 160000000, 165000000, 170000000, 175000000, 180000000, 185000000, 190000000,
            195000000, 200000000, 205000000, 210000000, 215000000, 220000000, 225000000, 230000000, 235000000,
            240000000, 245000000, 250000000, 255000000, 260000000, 265000000, 270000000, 275000000, 280000000,
            285000000, 290000000, 295000000, 300000000, 305000000, 310000000, 315000000, 320000000, 325000000,
            330000000, 335000000, 340000000, 345000000, 350000000, 355000000, 360000000, 365000000, 370000000,
            375000000, 380000000, 385000000, 390000000, 395000000, 400000000, 406000000, 413000000, 421000000,
            430000000, 440000000, 451000000, 463000000, 476000000, 490000000, 505000000, 521000000, 538000000,
            556000000, 575000000, 595000000, 616000000, 638000000, 661000000, 685000000, 710000000, 736000000,
            763000000, 791000000, 820000000, 850000000, 881000000, 913000000, 946000000, 980000000, 1015000000,
            1051000000, 1088000000, 1126000000, 1165000000, 1205000000, 1246000000, 1288000000, 1331000000,
            1375000000, 1420000000, 1466000000, 1513000000, 1561000000, 1610000000, 1660000000, 1711000000,
            1763000000, 1816000000, 1870000000, 1925000000, 1981000000, 2038000000};

    // Six rank titles for each of the fourteen class paths
    String[][] classTitles = new String[][]{{"Thief", "Smuggler", "Saboteur", "Spy", "Crime Lord", "Guild Master"},
            {"Thief", "Thug", "Assassin", "Ninja", "Death Dealer", "Shadow Lord"},
            {"Fighter", "Body Guard", "Veteran", "Mercenary", "Master Swordsman", "Guild Master"},
            {"Fighter", "Marauder", "Pit Fighter", "Berserker", "Troll Slayer", "War Lord"},
            {"Mage", "Scholar", "Alchemist", "Master Wizard", "Arch mage", "Guild Master"},
            {"Mage", "Battle Mage", "Warlock", "Rune master", "Wizard Master", "Ancient Master"},
            {"Priest", "Healer", "Battle Priest", "Temple Guardian", "High Priest", "Guild Master"},
            {"Priest", "Mystic", "Excorcist", "Vampire Hunter", "Demon Slayer", "Dragon Rider"},
            {"Ranger", "Targeteer", "Hunter", "Swift Ranger", "Master Ranger", "Guild Master"},
            {"Ranger", "Scout", "Explorer", "Wardancer", "Beast Friend", "Beast Lord"},
            {"Knight", "Black Guard", "Paladine", "Weapons Master", "Champion", "Guild Master"},
            {"Knight", "Sergeant", "Captain", "Crusader", "Warleader", "Emperor"},
            {"Necromancer", "Illusionist", "Elementalist", "Demonologist", "Demon Summoner", "Demon Lord"},
            {"Necromancer", "Grave Robber", "Dark Wizard", "Shadowbringer", "Deathbringer", "Death Lord"}};

    String titleResult = "";
    public int dialogWidth = 0;
    public int bribeCount = 0;
    public int dialogX = 0;
    public int carryLimit = 300;
    public String alignment = "";
    Boolean defaultFlag = false;
    Random randJumbo = new Random();
    public int luckRoll = randJumbo.nextInt(10) + 1;
    public int[] abilityScores = {0, 0, 0, 0, 0};
    long lastSaveTime = 0L;
    int calendarStartDay = 0;
    Boolean mazePretty = true;
    public int[] statBoosts = {0, 0, 0, 0, 0};
    int hitPoints = 100;
    int maxHitPoints = 100;
    int encumbrance = 0;
    public int[] companionSlots = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    int faction = 0;
    int targetIndex = -1;
    int power = 0;
    int speedFactor = 1;
    int lastTargetIndex = -1;
    int actionPoints = 0;
    int actionTimer = 0;
    int actionStage = 0;
    String messageLine1 = "";
    String messageLine2 = "";
    String messageLine3 = "";
    String messageLine4 = "";
    String messageLine5 = "";
    String messageLine6 = "";
    int categoryIndex = 0;
    int selectedCategory = -1;
    double[] categoryTotals = {0.0, 0.0, 0.0};
    int categoryCount = 0;
    int[] baseEffects = {0, 0, 0, 0, 0, 0};
    int[] bonusEffects = {0, 0, 0, 0, 0, 0};
    int[] totalEffects = {0, 0, 0, 0, 0, 0};
    int effectCount = 0;
    String[] effectKinds = {"", "", "", "", "", ""};
    int[] effectAmounts = {0, 0, 0, 0, 0, 0};
    String effectLabel = "";
    int[] frameCountHalf = {0, 0, 0};
    int[] counts2 = {0, 0, 0};
    int[] counts3 = {0, 0, 0};
    int energy2 = 0;
    int maxEnergy = 0;
    int stamina = 0;
    int maxStamina = 0;
    int kills = 0;
    boolean bothSold = false;
    /**
     * Each loadout has seven slots that start as "None", the same placeholder the gearName fields
     * use.
     */
    String[] loadout1 = {"None", "None", "None", "None", "None", "None", "None"};
    String[] loadout2 = {"None", "None", "None", "None", "None", "None", "None"};
    String[] loadout3 = {"None", "None", "None", "None", "None", "None", "None"};
    String[] loadout4 = {"None", "None", "None", "None", "None", "None", "None"};
    /**
     * Index 0 is an empty string, so the ten named pets sit at indices 1 to 10.
     */
    String[] petNames = {"", "War dog", "Spider", "Hell hound", "Demon", "Tiger", "Dinosaur", "Reptile", "Phoenix",
            "Dragon", "Demon Lord"};
    /**
     * Arrays.asList gives a fixed-size list backed by the array: set works, but add or remove
     * throws UnsupportedOperationException. The same holds for companionTypes and companionNames
     * below.
     */
    List helmetNames = Arrays.asList(new String[]{"chaos_mask", "crown_of_doom", "crown_of_kings", "gladiator_helmet",
            "helmet", "leather_cape", "mithril_helmet", "steel_helmet", "military_helmet", "predator_helmet"});
    /**
     * There are twenty-five types, the same count as companionNames below. If the two are read
     * together by position, index 0 pairs "RAT" with "MURZ" and index 24 pairs "SORCERESS" with
     * "RAVEN".
     */
    List companionTypes = Arrays.asList(new String[]{"RAT", "CROW", "SNAKE", "EAGLE", "CAT", "COBRA", "DOG",
            "WHITE TIGER", "FAIRY", "DJINN", "WOLF", "MAGE", "WARRIOR", "PRIESTESS", "THIEF", "CHAOS DEMON",
            "ANGEL OF LIGHT", "WARLOCK", "DWARVEN HERO", "SMALL DRAGON", "ASTRAL HEALER", "GIANT", "DRAGON KNIGHT",
            "DARK ELF", "SORCERESS"});
    List companionNames = Arrays.asList(new String[]{"MURZ", "TIXI", "STRIKA", "LUGA", "OSMON", "XOGU", "REX",
            "MAXIMUS", "LALAS", "FURI", "ICE", "EALRID", "GRIM", "ELDRIA", "SHADOW", "BALDLOC", "FREJA", "ARKENA",
            "HILFGRIM", "KRALDIR", "ELUCIA", "GLOOM", "MORIEN", "TAKUTH", "RAVEN"});
    CardRenderer selectedSprite = null;
    String gearName1 = "None";
    String gearName2 = "None";
    String gearName3 = "None";
    String gearName4 = "None";
    String gearName5 = "None";
    int frameIndex1 = 0;
    int frameIndex2 = 0;
    int frameIndex3 = 0;
    int frameIndex4 = 0;
    int frameIndex5 = 0;
    int frameIndex6 = 0;
    int frameIndex7 = 0;
    int frameIndex8 = 0;
    int frameIndex9 = 0;
    int frameIndex10 = 0;
    int frameIndex11 = 0;
    int frameIndex12 = 0;
    int frameIndex13 = 0;
    int selectedFrame1 = -1;
    int selectedFrame2 = -1;
    int frameIndex14 = 0;
    AnimationDrawable animation1 = new AnimationDrawable();
    AnimationDrawable animation2 = new AnimationDrawable();
    AnimationDrawable animation3 = new AnimationDrawable();
    AnimationDrawable animation4 = new AnimationDrawable();
    AnimationDrawable animation5 = new AnimationDrawable();
    AnimationDrawable animation6 = new AnimationDrawable();
    AnimationDrawable animation7 = new AnimationDrawable();
    AnimationDrawable animation8 = new AnimationDrawable();
    AnimationDrawable animation9 = new AnimationDrawable();
    AnimationDrawable animation10 = new AnimationDrawable();
    AnimationDrawable animation11 = new AnimationDrawable();
    AnimationDrawable animation12 = new AnimationDrawable();
    AnimationDrawable animation13 = new AnimationDrawable();
    AnimationDrawable animation14 = new AnimationDrawable();
    AnimationDrawable animation15 = new AnimationDrawable();
    AnimationDrawable animation16 = new AnimationDrawable();
    AnimationDrawable animation17 = new AnimationDrawable();
    AnimationDrawable animation18 = new AnimationDrawable();
    AnimationDrawable animation19 = new AnimationDrawable();
    AnimationDrawable animation20 = new AnimationDrawable();

    /**
     * Every argument is copied into its field. The fixed text and number tables are rebuilt for
     * each instance before the arguments are stored, so the pronoun pass at the end edits this
     * sheet's own arrays. Preconditions: statBoosts and companionSlots are non-null, detailValues
     * is non-null with at least three entries, and turnCentralOn and isClassAxed are non-null.
     */
    public CharacterData(int cardCount3, int agilityStat, int powerStat, int bonusB, int energy, int armor2, int gold,
                          int counterH, int actionCount, int level2, String heroLine, String className,
                          String raceName, String gender, String alignmentLine, String defenceDice,
                          String description3, String deityLine, String addressText, String ageLine,
                          String[] labels, CardRenderer[] classSpr, int baseStrength, int actIndex, int baseConstitution,
                          int badCount, int baseLuck, Context context, String portraitName, Boolean turnCentralOn,
                          int baseCount, int bonusValue, String playerName, int armorClass, int armorBonusCost,
                          String armorBonusText, int baseWisdom, int armor, int strength, int upgradeCount,
                          int baseAgility, int wisdom, int luckRoll, int[] abilityScores, String alignment,
                          int constitution, int charisma, int luck, int bonusCount, int attackBonus, int colCount,
                          int bookIndex, int attackRating, int defenseRating, int armorValue, int bonusPoints,
                          int attackValue, int defenseValue, int cityCount, Boolean isClassAxed, int[] statBoosts,
                          int hitPoints, int maxHitPoints, int[] companionSlots, int encumbrance, int cityTextCount,
                          int arrows, String unlockBits1, String unlockBits2, String unlockBits3,
                          String contactTitle, String secondaryText, String descriptionText, int armorUnlockMask,
                          String handsName, String footerText, int ammoCount, int cloakIndex, int dataKey,
                          String bootsFlags, int dayCount, int pageSize, int cachedPath, int wolfCount,
                          int mountType, int level, int schoonerCount, int galleonCount, int shipType,
                          int itemCursor, String bagFlags, int bagCount, String answerText, String questState,
                          int abilityCount, String guildName, int choiceCount, int battleCount, int correctCount,
                          int experience, int orbCount, String extraNameOne, String extraBits, int cardCount2,
                          int extraBonus, int agility, int secondaryBonus, int doorCount, int keyCount,
                          int tertiaryBonus, int dungeonStartFloor, int agility2, int arrowCount, int boltCount,
                          int runeCount, Rune[] runes, int mana, int maxLevel, int colOffset, int amuletCharges,
                          int minMana, int bellCharges, int hunger, String backstory, int backstoryCount,
                          String classCode, int colorOne, int backgroundIndex, int alignmentIndex,
                          String card1Code, String card2Code, String armorSetA, String armorSetB, String card5Code,
                          String card6Code, int bonusTotal, int bonusRolled, int buttonWidth, int buttonHeight,
                          int buttonGap, int importCount, int imageMode, int critRolls, int fumbleRolls,
                          String bitsOne, String bitsTwo, int bitsCount, String actionLabel, String actionHint,
                          String actionTarget, String actionIcon, int ageYears, int animDelay, int detailX,
                          int detailY, int detailIndex, int[] detailValues, int detailCount, int buyPriceBase,
                          int diceSides, int diceMod, int diceExtra, String flavorText, int flavorOne,
                          int dieResult, int dieModifier, int bonusRolls, String flavorFive, int campSlot,
                          int comboMultiplier, int flavorEight, String flavorNine) {
        Calendar.getInstance();
        Boolean.valueOf(false);
        Boolean.valueOf(false);
        animation21 = new AnimationDrawable();
        animation22 = new AnimationDrawable();
        animation23 = new AnimationDrawable();
        animation24 = new AnimationDrawable();
        animation25 = new AnimationDrawable();
        animation26 = new AnimationDrawable();
        animation27 = new AnimationDrawable();
        inventoryCapacity = 70;
        // The names run in groups: "backpack" at 1, medals at 2 to 9, rings at 10 to 19, amulets
        // at 20 to 29 and other valuables at 30 to 40. Within each group the matching prices rise,
        // for example rings from 50 to 400.
        treasureNames = new String[]{"none", "backpack", "knights medal", "golden medal", "Oberon's medal",
                "medal of Liberator", "earth medal", "death medal", "demon medal", "Woaxihr's medal", "brass ring",
                "bone ring", "copper ring", "silver ring", "ruby ring", "golden ring", "skull ring", "diamond ring",
                "demon ring", "magic ring", "brass amulet", "bone amulet", "jade amulet", "silver amulet",
                "ruby amulet", "golden amulet", "saphire amulet", "diamond amulet", "demon amulet", "magic amulet",
                "jade figurine", "amethyst earrings", "silk hat", "pearl necklace", "silk cape", "gemstone",
                "elven stone", "demon lamp", "gnomish mirror", "undead rod", "magic bell"};
        // This array and treasureNames line up by index and both hold 41 entries. Index 0, "none",
        // costs 0, index 10, "brass ring", costs 50, and index 40, "magic bell", costs 550. Adding
        // or removing a treasure means editing both arrays at the same position.
        treasurePrices = new int[]{0, 100, 100, 150, 200, 250, 300, 350, 400, 450, 50, 90, 130, 180, 220, 250, 300,
                350, 370, 400, 50, 100, 150, 200, 250, 300, 350, 400, 450, 500, 50, 100, 150, 200, 250, 300, 350, 400,
                450, 500, 550};
        storyText = "";
        originStories = new String[]{" was born and raised in a small human village. ",
                " has no early known background. ", " was raised by a barbarian tribe. ",
                " was raised in a small farming village. ", " started out living on the city streets as a kid. ",
                " was born in a middle class family in a normal town. ",
                " was raised by dark elves for reasons unknown. ",
                " was raised by a rich aristocratic family to live a sheltered life. ",
                " was born and grew up in a broken family in a poor port. ",
                " was born in a large family in a merchant community. "};
        descriptionsOwn = new String[]{"Became an outcast when his mother died because he was only half human. ",
                "Got his nickname from his ghostly appearance. ",
                "Fled to civilization, when a barbarian tribe killed his family. ",
                "Learned minor spells already as a kid. ", "Hid in a temple after being hunted for witchcraft.",
                "Lost his family as they were split up after an act of terrorism. ",
                "As a human outcast soon realized the uses of dark powers. ",
                "Handpicked by a special order of knights. ",
                "Lost a sister in a terrible disaster and was abandoned. ",
                "Lost his family as they were split up after a hurricane and was forgotten. "};
        fontNames = new String[]{"Found a new home and was raised as a ranger by wood elves. ",
                "Started training with a group of secluded monks. ", "Has made a good living as a hired sword since. ",
                "Received the highest training possible by the Wizards of the Realm. ",
                "Soon after received his training as a temple priest. ",
                "Having survived a criminal past, started working as a help for hire. ",
                "The humans around him were not his equal and he craved more power. ",
                "Trained for five years with the best and was one of the few to survive the training. ",
                "Worked as a travelling trader to see more of the world. ",
                "Works with tracking the people of the past in order to find a place to call home. "};
        villainQuotes = new String[]{"'I love hate. Hate, hate, hate.' ", "'Come join me as I rob the king.' ",
                "'Ha! I love to burn down houses.' ", "'When my mother died, I lost all interest in doing good.' ",
                "'I want to marry the princess and take the queen as a lover.' ",
                "'From my city we never back down, even if it costs everything.' ",
                "'I was born a peasant, but I will die a king.' ",
                "'At birth, a prophet said I would become a ruler of men.'  ", "'I will rule the Earth.' ",
                "'In the midst of this war, I will survive.' "};
        heroQuotes = new String[]{"'What is a hero without love.' ",
                "'To save humanity, I\u2019ll have to kill the whole army.' ", "'I will atone for past misdeeds.' ",
                "'I want to give my life for something bigger.' ", "'Time to walk into the unknown.' ",
                "'History will decide if I'm a villain or a hero.' ",
                "'I think we all have a hero and a villain inside of us.' ", "'I was born poor, but I will die rich.' ",
                "'At birth, a prophet said I would help mankind.'  ", "'I'm not a hero.' "};
        villainMarks = new String[]{"Deformed left hand into fangs. ", "Nasty scar on the cheek. ",
                "Massive scar on the middle of the lower chest. ", "Tattoo on complete body with a motif of death. ",
                "Severe pains in the right leg and back.  ", "Piercings across body causing deformation of skin. ",
                "Altered skin color to dark on chest and back with fur growing. ",
                "Slight protrusion of horns on forehead. ", "Tattoo on the back with a motif of dying angels. ",
                "Occasional severe headache causing your body to twist. "};
        heroMarks = new String[]{"Small scar on the cheek. ", "Massive scar on the middle of the lower chest. ",
                "Tattoo on the back with a motif of battle. ", "Tiny scar on the right ankle. ",
                "Nasty scar on the cheek. ", "Lost a toe on left foot. ", "Tattoo on the back with a motif of angels. ",
                "Occasional pains in the right leg.  ", "Occasional severe headache. ",
                "Tattoo on the chest with a motif of magic. "};
        cacheSlot1 = null;
        cacheSlot2 = null;
        cacheSlot3 = null;
        cacheSlot4 = null;
        cacheSlot5 = null;
        cacheSlot6 = null;
        cacheSlot7 = null;
        eventFlag1 = false;
        eventFlag2 = false;
        eventFlag3 = false;
        eventFlag4 = false;
        eventFlag5 = false;
        // Each of these three tables holds eleven entries, and each starts with 0.
        baseDefaultXs = new int[]{0, 5, 5, 7, 8, 7, 7, 7, 7, 7, 8};
        baseDefaultYs = new int[]{0, -1, -1, -1, -1, -2, -2, -1, 0, -1, -1};
        baseDefaultZs = new int[]{0, 0, 0, 0, -2, -2, -2, 0, 0, 0, 0};
        dataTable4 = new int[]{0, -13, -14, 44, 44, 40, 28, 14};
        dataTable5 = new int[]{0, 0, 2, 23, 23, 20, 12, 5};
        dataTable6 = new int[]{0, 7, 10, -14, -14, -14, -10, -5};
        dataTable7 = new int[]{0, -12, -33, -33, -12, 36, 46, 30};
        dataTable8 = new int[]{0, 0, 2, 2, 5, 21, 26, 16};
        dataTable9 = new int[]{0, 5, 15, 15, 5, -10, -10, -10};
        dataTable10 = new int[]{24, 10, -3, -15, -27, -36, -42, -45};
        dataTable11 = new int[]{-13, -13, -10, -5, 0, 9, 18, 31};
        dataTable12 = new int[]{5, 18, 30, 40, 60, 74, 84, 93};
        dataTable13 = new int[]{-43, -45, -43, -42, -45, -47, -48, -48};
        dataTable14 = new int[]{64, 19, 58, 61, 52, 73, 75, 75};
        dataTable15 = new int[]{91, 95, 83, 79, 83, 85, 88, 90};
        // The bow X, Y and Z tables each hold 13 entries and all start at 0. Keep the three the
        // same length when editing, as with the crossbow tables below.
        bowXs = new int[]{0, 2, 5, 7, 9, 5, 2, -2, -4, -3, -2, -1, -1};
        bowYs = new int[]{0, 1, 3, 4, 6, 4, 0, -1, -1, -1, -1, -1, -1};
        bowZs = new int[]{0, 0, -10, -10, -13, -14, -2, 0, 4, 7, 3, 3, 2};
        dataTable19 = new int[]{0, 9, 17, 26, 34, 29, 20, 10};
        dataTable20 = new int[]{0, 1, 4, 6, 11, 9, 4, 2};
        dataTable21 = new int[]{0, -3, -6, -12, -15, -15, -11, -4};
        crossbowXs = new int[]{0, 2, 5, 7, 9, 5, 1, -2, -4, -3, -2, -1, 0};
        crossbowYs = new int[]{0, 2, 3, 5, 7, 4, 0, -1, -1, -2, -1, -1, -1};
        crossbowZs = new int[]{0, -4, -8, -10, -13, -13, -4, 2, 5, 6, 5, 3, 2};
        // Each of these three tables holds 14 entries with the last five all zero, one more entry
        // than the 13-entry bow and crossbow tables.
        dataTable25 = new int[]{0, -15, -31, -33, -25, 15, 65, 37, 17, 0, 0, 0, 0, 0};
        dataTable26 = new int[]{0, 0, 3, 4, 4, 12, 37, 19, 7, 0, 0, 0, 0, 0};
        dataTable27 = new int[]{0, 7, 7, 9, 7, -2, -19, -13, -3, 0, 0, 0, 0, 0};
        dataTable28 = new int[]{0, -14, -18, 27, 42, 42, 41, 22};
        dataTable29 = new int[]{0, -1, -1, 8, 14, 14, 13, 6};
        dataTable30 = new int[]{0, 2, 0, 0, 0, -2, -7, -4};
        block1Xs = new int[]{1, -2, -6, -9};
        block1Ys = new int[]{-3, -1, 3, 11};
        block1Zs = new int[]{0, 0, 0, 0};
        animActiveXs = new int[]{-9, -24, -29, -22, -21, -19, -16, -15, -9};
        animActiveYs = new int[]{11, 8, 9, 9, 8, 8, 8, 8, 11};
        animDoneXs = new int[]{0, 11, 11, 11, 10, 8, 5, 5, 0};
        block3Xs = new int[]{-9, -5, -5, -2, 1};
        block3Ys = new int[]{10, 4, 3, -1, -2};
        block3Zs = new int[]{0, 0, 0, 0, 0};
        // Both tables hold 13 entries.
        helmetWidths = new int[]{121, 147, 144, 142, 137, 130, 126, 123, 119, 127, 134, 145, 142};
        helmetHeights = new int[]{122, 81, 48, 66, 85, 96, 104, 110, 117, 108, 92, 73, 81};
        dataTable42 = new int[]{0, 36, 68, 48, 25, 12, 5, 0, -5, 5, 20, 38, 33};
        dataTable43 = new int[]{120, 12, -29, 173, 190, 190, 171, 147};
        dataTable44 = new int[]{123, 45, 41, 180, 144, 108, 111, 118};
        dataTable45 = new int[]{0, 98, 128, -30, 0, 23, 17, 8};
        dataTable46 = new int[]{120, 91, 65, 65, 196, 249, 253, 209};
        dataTable47 = new int[]{123, 84, 65, 64, 85, 95, 105, 108};
        dataTable48 = new int[]{0, 42, 0, 0, 0, 0, 0, 0};
        helmetHeights2 = new int[]{120, 12, -29, 173, 190, 190, 171, 147};
        helmetLeftXs2 = new int[]{123, 45, 41, 180, 144, 108, 11, 118};
        helmetTopYs2 = new int[]{0, 98, 128, -30, 0, 23, 17, 8};
        dataTable52 = new int[]{120, 146, 160, 176, 185, 172, 153, 137};
        dataTable53 = new int[]{121, 92, 60, 68, 106, 118, 119, 119};
        dataTable54 = new int[]{0, 27, 52, 45, 13, 3, 3, 0};
        dataTable55 = new int[]{129, 96, 37, 22};
        dataTable56 = new int[]{108, 44, 24, 20};
        dataTable57 = new int[]{8, 64, 100, 100};
        dataTable58 = new int[]{20, -10, -19, -9, -5, -1, 4, 7, 18};
        dataTable59 = new int[]{20, 38, 45, 38, 34, 31, 29, 26, 20};
        dataTable60 = new int[]{103, 122, 129, 121, 119, 115, 112, 109, 105};
        dataTable61 = new int[]{19, 33, 42, 94, 126};
        dataTable62 = new int[]{20, 19, 22, 41, 109};
        dataTable63 = new int[]{103, 104, 96, 67, 8};
        dataTable64 = new int[]{179, 161, 155, 151, 145, 145, 149, 153};
        dataTable65 = new int[]{21, 19, 29, 44, 50, 57, 69, 76};
        dataTable66 = new int[]{56, 66, 64, 62, 67, 69, 67, 69};
        dataTable67 = new int[]{120, 180, 138, 142, 176, 187, 188, 188};
        dataTable68 = new int[]{66, 93, 62, 66, 102, 165, 172, 172};
        dataTable69 = new int[]{99, 36, 87, 84, 44, 4, 0, 0};
        dataTable70 = new int[]{116, 140, 161, 175, 187, 175, 162, 156, 152, 156, 156, 150, 135};
        dataTable71 = new int[]{140, 127, 108, 88, 66, 55, 50, 45, 36, 58, 81, 102, 122};
        dataTable72 = new int[]{-18, -3, 6, 18, 25, 27, 27, 28, 40, 30, 20, 6, 0};
        dataTable73 = new int[]{122, 98, 84, 96, 107, 118, 125, 130, 133, 125, 111, 92, 96};
        dataTable74 = new int[]{116, 112, 104, 108, 107, 106, 104, 100, 99, 102, 108, 106, 110};
        dataTable75 = new int[]{0, -12, -16, 2, 14, 28, 45, 57, 66, 51, 29, -2, -10};
        dataTable76 = new int[]{122, 126, 116, 130};
        dataTable77 = new int[]{111, 98, 92, 89};
        dataTable78 = new int[]{41, 66, 93, 115};
        dataTable79 = new int[]{130, 112, 106, 113, 115, 118, 121, 123, 131};
        dataTable80 = new int[]{89, 79, 78, 80, 81, 82, 83, 84, 88};
        dataTable81 = new int[]{75, 91, 96, 90, 88, 86, 83, 82, 75};
        dataTable82 = new int[]{131, 119, 120, 128, 124};
        dataTable83 = new int[]{88, 91, 92, 98, 112};
        dataTable84 = new int[]{67, 45, 42, 19, -6};
        dataTable85 = new int[]{128, 125, 152, 160, 163, 164, 163, 162, 161, 160, 155, 147, 139};
        dataTable86 = new int[]{116, 118, 109, 104, 103, 94, 83, 74, 67, 80, 92, 104, 112};
        dataTable87 = new int[]{2, 2, 54, 70, 71, 74, 76, 83, 86, 70, 54, 37, 21};
        dataTable88 = new int[]{167, 145, 131, 140, 148, 156, 159, 165, 167, 159, 149, 136, 143};
        bonusTableB = new int[]{152, 144, 137, 142, 143, 144, 144, 144, 144, 145, 144, 140, 144};
        dataTable90 = new int[]{0, -10, -15, 0, 13, 29, 49, 55, 65, 55, 33, 0, -10};
        dataTable91 = new int[]{165, 169, 173, 177};
        dataTable92 = new int[]{148, 143, 143, 139};
        dataTable93 = new int[]{4, 33, 62, 84};
        dataTable94 = new int[]{176, 160, 153, 160, 162, 165, 169, 170, 176};
        dataTable95 = new int[]{141, 131, 129, 131, 133, 133, 136, 135, 141};
        dataTable96 = new int[]{89, 99, 106, 98, 101, 95, 94, 90, 85};
        dataTable97 = new int[]{178, 172, 171, 168, 163};
        dataTable98 = new int[]{140, 142, 143, 144, 145};
        dataTable99 = new int[]{84, 65, 61, 36, 13};
        dataTable100 = new int[]{202, 193, 182, 172, 165, 157, 151, 147};
        dataTable101 = new int[]{114, 112, 109, 106, 110, 113, 113, 116};
        dataTable102 = new int[]{104, 100, 105, 108, 107, 115, 119, 123};
        dataTable103 = new int[]{141, 153, 147, 147, 152, 148, 146, 148};
        dataTable104 = new int[]{146, 104, 131, 136, 144, 187, 192, 191};
        dataTable105 = new int[]{143, 92, 118, 117, 95, 80, 79, 76};
        dataTable106 = new int[]{169, 171, 161, 162, 110, 133, 145, 150};
        dataTable107 = new int[]{151, 146, 123, 123, 154, 136, 140, 154};
        dataTable108 = new int[]{0, 26, 77, 76, -9, -65, -63, -13};
        dataTable109 = new int[]{169, 170, 165, 163, 137, 115, 148, 147, 156, 169, 169, 169, 169, 169};
        dataTable110 = new int[]{151, 141, 124, 123, 153, 141, 132, 148, 158, 152, 152, 152, 152, 152};
        dataTable111 = new int[]{0, 35, 67, 71, 41, -46, -77, -34, -9, 0, 0, 0, 0, 0};
        dataTable112 = new int[]{170, 135, 130, 210, 232, 230, 227, 204};
        dataTable113 = new int[]{151, 144, 144, 146, 132, 128, 135, 147};
        dataTable114 = new int[]{3, -19, -6, 63, 98, 102, 87, 49};
        dataTable115 = new int[]{167, 170, 165, 155, 140, 140, 140, 150};
        dataTable116 = new int[]{152, 143, 141, 153, 127, 131, 147, 155};
        dataTable117 = new int[]{0, 34, 45, 20, -78, -68, -52, -26};

        this.cardCount3 = cardCount3;
        this.agilityStat = agilityStat;
        this.powerStat = powerStat;
        this.bonusB = bonusB;
        this.energy = energy;
        this.armor2 = armor2;
        this.gold = gold;
        this.counterH = counterH;
        this.actionCount = actionCount;
        this.level2 = level2;
        this.heroLine = heroLine;
        this.className = className;
        this.raceName = raceName;
        this.gender = gender;
        this.alignmentLine = alignmentLine;
        this.defenceDice = defenceDice;
        this.description3 = description3;
        this.deityLine = deityLine;
        this.addressText = addressText;
        this.ageLine = ageLine;

        // A null labels array gives labelCount 0, but the null itself is still stored below. Code
        // reading labels has to check for null rather than rely on labelCount alone.
        if (labels != null) {
            this.labelCount = labels.length;
        } else {
            this.labelCount = 0;
        }

        // labels is kept by reference, so labelCount, taken from it above, matches it only as long
        // as the field is not reassigned on its own.
        this.labels = labels;
        this.classSpr = classSpr;
        this.baseStrength = baseStrength;
        this.actIndex = actIndex;
        this.baseConstitution = baseConstitution;
        this.badCount = badCount;
        this.baseLuck = baseLuck;
        this.portraitName = portraitName;
        // turnCentralOn and isClassAxed arrive as Boolean but are stored in boolean fields, so a
        // null for either argument throws NullPointerException on unboxing.
        this.turnCentralOn = turnCentralOn;
        this.isClassAxed = isClassAxed;
        this.context = context;
        this.baseCount = baseCount;
        this.bonusValue = bonusValue;
        this.playerName = playerName;
        this.armorClass = armorClass;
        this.armorBonusCost = armorBonusCost;
        this.armorBonusText = armorBonusText;
        this.baseWisdom = baseWisdom;
        this.armor = armor;
        this.strength = strength;
        this.upgradeCount = upgradeCount;
        this.baseAgility = baseAgility;
        this.wisdom = wisdom;
        this.luckRoll = luckRoll;
        // Unlike statBoosts and companionSlots, this array is kept by reference. The caller and
        // this sheet share one array and see each other's writes.
        this.abilityScores = abilityScores;
        this.alignment = alignment;
        this.constitution = constitution;
        this.charisma = charisma;
        this.luck = luck;
        this.bonusCount = bonusCount;
        this.attackBonus = attackBonus;
        this.colCount = colCount;
        this.bookIndex = bookIndex;
        this.attackRating = attackRating;
        this.defenseRating = defenseRating;
        this.armorValue = armorValue;
        this.bonusPoints = bonusPoints;
        this.attackValue = attackValue;
        this.defenseValue = defenseValue;
        this.cityCount = cityCount;
        this.cityTextCount = cityTextCount;
        this.arrows = arrows;
        this.unlockBits1 = unlockBits1;
        this.unlockBits2 = unlockBits2;
        this.unlockBits3 = unlockBits3;
        this.contactTitle = contactTitle;
        this.secondaryText = secondaryText;
        this.descriptionText = descriptionText;
        // The array is copied, so later writes to the caller's array do not reach this sheet, and
        // the reverse. A null statBoosts throws NullPointerException at .length. The copy takes
        // the caller's length, not the five entries of the field's initializer.
        this.statBoosts = Arrays.copyOf(statBoosts, statBoosts.length);
        this.hitPoints = hitPoints;
        this.maxHitPoints = maxHitPoints;
        // The same copy rule as statBoosts applies here. The slot count follows the passed array's
        // length rather than the fifteen entries of the initializer, and a null argument throws.
        this.companionSlots = Arrays.copyOf(companionSlots, companionSlots.length);
        this.encumbrance = encumbrance;
        this.armorUnlockMask = armorUnlockMask;
        this.handsName = handsName;
        this.footerText = footerText;
        this.ammoCount = ammoCount;
        this.cloakIndex = cloakIndex;
        this.dataKey = dataKey;
        this.bootsFlags = bootsFlags;
        this.dayCount = dayCount;
        this.pageSize = pageSize;
        this.cachedPath = cachedPath;
        this.wolfCount = wolfCount;
        this.mountType = mountType;
        this.level = level;
        this.schoonerCount = schoonerCount;
        this.galleonCount = galleonCount;
        this.shipType = shipType;
        this.itemCursor = itemCursor;
        this.bagFlags = bagFlags;
        this.bagCount = bagCount;
        this.answerText = answerText;
        this.questState = questState;
        this.abilityCount = abilityCount;
        this.guildName = guildName;
        this.choiceCount = choiceCount;
        this.battleCount = battleCount;
        this.correctCount = correctCount;
        this.experience = experience;
        this.orbCount = orbCount;
        this.extraNameOne = extraNameOne;
        this.extraBits = extraBits;
        this.cardCount2 = cardCount2;
        this.extraBonus = extraBonus;
        this.agility = agility;
        this.secondaryBonus = secondaryBonus;
        this.doorCount = doorCount;
        this.keyCount = keyCount;
        this.tertiaryBonus = tertiaryBonus;
        this.dungeonStartFloor = dungeonStartFloor;
        this.agility2 = agility2;
        this.arrowCount = arrowCount;
        this.boltCount = boltCount;
        this.runeCount = runeCount;
        this.runes = runes;
        this.mana = mana;
        this.maxLevel = maxLevel;
        this.colOffset = colOffset;
        this.amuletCharges = amuletCharges;
        this.minMana = minMana;
        this.bellCharges = bellCharges;
        this.hunger = hunger;
        this.backstory = backstory;
        this.backstoryCount = backstoryCount;
        this.classCode = classCode;
        this.colorOne = colorOne;
        this.backgroundIndex = backgroundIndex;
        this.alignmentIndex = alignmentIndex;
        this.card1Code = card1Code;
        this.card2Code = card2Code;
        this.armorSetA = armorSetA;
        this.armorSetB = armorSetB;
        this.card5Code = card5Code;
        this.card6Code = card6Code;
        this.bonusTotal = bonusTotal;
        this.bonusRolled = bonusRolled;
        this.buttonWidth = buttonWidth;
        this.buttonHeight = buttonHeight;
        this.buttonGap = buttonGap;
        this.importCount = importCount;
        this.imageMode = imageMode;
        this.critRolls = critRolls;
        this.fumbleRolls = fumbleRolls;
        this.bitsOne = bitsOne;
        this.bitsTwo = bitsTwo;
        this.bitsCount = bitsCount;
        this.actionLabel = actionLabel;
        this.actionHint = actionHint;
        this.actionTarget = actionTarget;
        this.actionIcon = actionIcon;
        this.ageYears = ageYears;
        this.animDelay = animDelay;
        this.detailX = detailX;
        this.detailY = detailY;
        this.detailIndex = detailIndex;
        // The values are written into the existing three-entry array instead of keeping the
        // caller's array. The passed detailValues must therefore hold at least three entries: a
        // shorter one throws ArrayIndexOutOfBoundsException, null throws NullPointerException, and
        // entries past index 2 are ignored. The initial -1 values are always overwritten here.
        this.detailValues[0] = detailValues[0];
        this.detailValues[1] = detailValues[1];
        this.detailValues[2] = detailValues[2];
        this.detailCount = detailCount;
        this.buyPriceBase = buyPriceBase;
        this.diceSides = diceSides;
        this.diceMod = diceMod;
        this.diceExtra = diceExtra;
        this.flavorText = flavorText;
        this.flavorOne = flavorOne;
        this.dieResult = dieResult;
        this.dieModifier = dieModifier;
        this.bonusRolls = bonusRolls;
        this.flavorFive = flavorFive;
        this.campSlot = campSlot;
        this.comboMultiplier = comboMultiplier;
        this.flavorEight = flavorEight;
        this.flavorNine = flavorNine;

        // Female characters get the background texts with female pronouns
        if (this.gender != null && this.gender.toLowerCase().contains("female")) {
            // Reached only for a non-null gender that contains "female" in any letter case; "male"
            // alone does not contain it and keeps the male texts. The patterns keep their
            // surrounding spaces so only whole words are swapped: " he " never matches inside
            // "the" or "when". A pronoun at the very start of a text or right before punctuation
            // has no space on that side and stays as written. replaceAll reads each pattern as a
            // regular expression; these hold no special characters, but an added pattern
            // containing one would need quoting.
            String[] replacements = {" he ", " she "};
            String[] repl2 = {" his ", " her "};
            String[] repl3 = {" him ", " her "};

            // The loop runs over descriptionsOwn's length but also indexes fontNames, so fontNames
            // must have at least as many entries; both hold ten here. Both arrays are created
            // earlier in this same constructor, so rewriting them changes only this sheet's texts
            // and no other instance's.
            for (int i = 0; i < this.descriptionsOwn.length; i++) {
                this.descriptionsOwn[i] = this.descriptionsOwn[i].replaceAll(replacements[0], replacements[1]);
                this.fontNames[i] = this.fontNames[i].replaceAll(replacements[0], replacements[1]);

                this.descriptionsOwn[i] = this.descriptionsOwn[i].replaceAll(repl2[0], repl2[1]);
                this.fontNames[i] = this.fontNames[i].replaceAll(repl2[0], repl2[1]);

                // Worked example from fontNames: "The humans around him were not his equal and he
                // craved more power." becomes "The humans around her were not her equal and she
                // craved more power." The outputs " she " and " her " match none of the three
                // patterns, so the order of the passes does not change the result.
                this.descriptionsOwn[i] = this.descriptionsOwn[i].replaceAll(repl3[0], repl3[1]);
                this.fontNames[i] = this.fontNames[i].replaceAll(repl3[0], repl3[1]);
            }
        }
    }
}
