package com.garvafen.mylabproject1;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * Holds a character's full state: stats, cards, quests, equipment, companions, story text and
 * animations. It also holds the static tables used to look these up, and it is filled from saved
 * files or bundled raw resources when constructed.
 */
public class CharacterData {
	public int slotCount = 5;
	public int combatUpgradeLevel;
	public int combatUpgradeProgress;
	public int combatUpgradeCost;
	public String combatUpgradeText;
	public Boolean combatUpgradeDone;
	public int armorUpgradeProgress;
	public int armorUpgradeCost;
	public String armorUpgradeText;
	public Boolean armorUpgradeDone;
	public int strength;
	public int agility;
	public int knowledge;
	public int constitution;
	public int willpower;
	public int empathy;
	public int luck;
	public int experience;
	public int gold;
	public int level;
	public int baseStrength;
	public int baseAgility;
	public int baseKnowledge;
	public int baseConstitution;
	public int baseWillpower;
	public int baseEmpathy;
	public int bonusStrength;
	public int bonusAgility;
	public int bonusKnowledge;
	public int bonusConstitution;
	public int bonusWillpower;
	public int bonusEmpathy;
	public String skillTrack1;
	public String skillTrack2;
	public String skillTrack3;
	public String skillTrack4;
	public String skillTrack5;
	public String skillTrack6;
	public int skillPoints;
	public String cardTypes;
	public String cardStates;
	public int deckSize;
	public int handSize;
	public int discardCount;
	public String equipmentFlags;
	public int wins;
	public int losses;
	public int battlesFought;
	public int monstersKilled;
	public int bossesKilled;
	public int currentChapter;
	public int questStage;
	public int questCounter;
	public int questTarget;
	public String[] questNotes;
	public int[] questProgress;
	public int selectedQuest;
	public String questFlags;
	public int reputation;
	String lastMessage;
	public String itemFlags;
	public String companionFlags;
	public int companionCount;
	public String companionNames;
	public int mapX;
	public int mapY;
	public int mapZ;
	public int mapLevel;
	public int mapType;
	public String visitedAreas;
	public String clearedAreas;
	public int potions;
	public int elixirs;
	public int scrolls;
	public int keys;
	public int torches;
	public int food;
	public int arrows;
	public int difficulty;
	public int speedSetting;
	public int tutorialStep;
	public int hintCount;
	public int saveCount;
	public int dayOfGame;
	public int hourOfDay;
	public int weather;
	public int season;
	public int year;
	public int turnCounter;
	public int restCounter;
	public String journal;
	public int journalPage;
	public String unlockFlags;
	public int deathCount;
	public int reviveCount;
	public int fleeCount;
	public String savedPosition1;
	public String savedPosition2;
	public String savedPosition3;
	public String savedPosition4;
	public String savedPosition5;
	public String savedPosition6;
	public int totalDamageDealt;
	public int totalDamageTaken;
	public int totalHealing;
	public int criticalHits;
	public int spellsCast;
	public int cardsPlayed;
	public int cardsDrawn;
	public int goldSpent;
	public int goldEarned;
	public String ownedTrinkets;
	public String equippedTrinkets;
	public int trinketCount;
	public String soldTrinkets;
	public String cardLevels;
	public String cardUpgrades;
	public String cardUses;
	public int selectedCard;
	public int selectedTarget;
	public GridPoint gridPoint;
	public int targetX;
	public int targetY;
	public int moveCount;
	public int[] selectedSlots;
	public int animationFrame;
	public int animationState;
	public int idleTimer;
	public int attackTimer;
	public int hitTimer;
	public String statusText;
	public int poisonTurns;
	public int stunTurns;
	public int blessTurns;
	public int curseTurns;
	public String boardCode;
	public int boardRows;
	public int boardColumns;
	public int boardOffset;
	public String achievementFlags;
	long lastSaveTime;
	int saveSlot;
	boolean dirty;
	int pendingDamage;
	int pendingHeal;
	int pendingMana;
	int pendingGold;
	int pendingExperience;
	String pendingMessage;
	public String portraitName;
	boolean isOwn;
	boolean isSecond;
	boolean eventOnly;
	public String firstName;
	public String lastName;
	public String title;
	public String strengthDie;
	public String agilityDie;
	public String knowledgeDie;
	public String constitutionDie;
	public String willDie;
	public String empathyDie;
	int diceCount;
	String diceResult;
	public int rollStrength;
	public int rollAgility;
	public int rollKnowledge;
	public int rollConstitution;
	public int rollWill;
	public int rollEmpathy;
	public int rollTotal;
	int[] experienceThresholds;
	String[][] classTitles;
	String className;
	public int classIndex;
	public int pathIndex;
	public int rankIndex;
	public int maxLevel;
	public String rankTitle;
	Boolean levelUpPending;
	Random random;
	public int luckyNumber;
	public int[] partyLevels;
	long lastBattleTime;
	int battleCount;
	Boolean canSave;
	public int[] companionIds;
	int morale;
	int maxMorale;
	int fatigue;
	public int[] cardCooldowns;
	int activeCardIndex;
	int hoveredCard;
	int dragOffset;
	int turnDirection;
	int lastPlayedCard;
	int comboCount;
	int chainCount;
	int turnScore;
	String headItem;
	String bodyItem;
	String handItem;
	String feetItem;
	String weaponItem;
	String shieldItem;
	int equipmentWeight;
	int selectedEquipment;
	double[] damageMultipliers;
	int damageRoll;
	int[] attributeBase;
	int[] attributeBonus;
	int[] attributeTotal;
	int attributePoints;
	String[] attributeNames;
	int[] attributeModifiers;
	String raceName;
	int[] resistances;
	int[] weaknesses;
	int[] immunities;
	int shieldPoints;
	int blockChance;
	int dodgeChance;
	int critChance;
	int parryChance;
	boolean invisible;
	String[] weaponSlots;
	String[] armorSlots;
	String[] ringSlots;
	String[] amuletSlots;
	String[] petNames;
	List helmetNames;
	List creatureNames;
	List creatureNicknames;
	Creature activeCreature;
	String equippedWeapon;
	String equippedArmor;
	String equippedHelmet;
	String equippedRing;
	String equippedAmulet;
	int creatureIndex;
	int creatureLevel;
	int creatureHealth;
	int creatureMaxHealth;
	int creatureAttack;
	int creatureDefense;
	int creatureSpeed;
	int creatureExperience;
	int creatureX;
	int creatureY;
	int creatureTurns;
	int creatureMood;
	int creatureHunger;
	int targetRow;
	int targetColumn;
	int animationCount;
	AnimationDrawable idleAnimation;
	AnimationDrawable walkAnimation;
	AnimationDrawable attackAnimation;
	AnimationDrawable hitAnimation;
	AnimationDrawable deathAnimation;
	AnimationDrawable castAnimation;
	AnimationDrawable blockAnimation;
	AnimationDrawable healAnimation;
	AnimationDrawable summonAnimation;
	AnimationDrawable fireAnimation;
	AnimationDrawable iceAnimation;
	AnimationDrawable poisonAnimation;
	AnimationDrawable lightningAnimation;
	AnimationDrawable shadowAnimation;
	AnimationDrawable holyAnimation;
	AnimationDrawable explosionAnimation;
	AnimationDrawable smokeAnimation;
	AnimationDrawable sparkAnimation;
	AnimationDrawable bloodAnimation;

	/**
	 * Sets every field to a default, derives companion ids and the OWN, SECOND and TEMP flags from
	 * characterName, then loads saved stats and a hand. Defaults must be assigned before loadData
	 * and loadCards run so that anything those calls overwrite is not reset afterwards.
	 */
	public CharacterData(String characterName, Context context,
						  Boolean newGame) {
		int fileIndex = 0;
		Boolean unset = false;
		combatUpgradeLevel = 0;
		combatUpgradeProgress = 0;
		combatUpgradeCost = 10;
		combatUpgradeText = "+1 to combat";
		combatUpgradeDone = unset;
		armorUpgradeProgress = 0;
		armorUpgradeCost = 10;
		armorUpgradeText = "+1 to armor";
		armorUpgradeDone = unset;
		strength = 0;
		agility = 0;
		knowledge = 0;
		constitution = 0;
		willpower = 0;
		empathy = 0;
		luck = 0;
		experience = 0;
		gold = 0;
		level = 1;
		baseStrength = 0;
		baseAgility = 0;
		baseKnowledge = 0;
		baseConstitution = 0;
		baseWillpower = 0;
		baseEmpathy = 0;
		bonusStrength = 0;
		bonusAgility = 0;
		bonusKnowledge = 0;
		bonusConstitution = 0;
		bonusWillpower = 0;
		bonusEmpathy = 0;
		// All six tracks start as the same 60-character string, with the first six positions set
		// to '1' and the rest set to '0'.
		skillTrack1 = "111111000000000000000000000000000000000000000000000000000000";
		skillTrack2 = "111111000000000000000000000000000000000000000000000000000000";
		skillTrack3 = "111111000000000000000000000000000000000000000000000000000000";
		skillTrack4 = "111111000000000000000000000000000000000000000000000000000000";
		skillTrack5 = "111111000000000000000000000000000000000000000000000000000000";
		skillTrack6 = "111111000000000000000000000000000000000000000000000000000000";
		skillPoints = 0;
		cardTypes = "kkkkkkkkkkkkkkkkkkkk";
		cardStates = "11111111111111111111";
		deckSize = 0;
		handSize = 0;
		discardCount = 0;
		equipmentFlags = "000000";
		wins = 0;
		losses = 0;
		battlesFought = 0;
		monstersKilled = 0;
		bossesKilled = 0;
		currentChapter = 1;
		questStage = 0;
		questCounter = 0;
		questTarget = 0;
		questNotes = new String[]{"", "", "", "", "", "", "", "", ""};
		questProgress = new int[]{0, 0, 0, 0, 0};
		selectedQuest = 0;
		questFlags = "000000";
		reputation = 0;
		lastMessage = "";
		itemFlags = "000000000000000000000000000000";
		companionFlags = "00000000000000000000";
		companionCount = 0;
		companionNames = "";
		mapX = 0;
		mapY = 0;
		mapZ = 0;
		mapLevel = 0;
		mapType = 0;
		visitedAreas = "000000000000";
		clearedAreas = "000000000000";
		potions = 0;
		elixirs = 0;
		scrolls = 0;
		keys = 0;
		torches = 0;
		food = 0;
		arrows = 0;
		difficulty = 1;
		speedSetting = 1;
		tutorialStep = 0;
		hintCount = 0;
		saveCount = 0;
		dayOfGame = 0;
		hourOfDay = 0;
		weather = 0;
		season = 0;
		year = 0;
		turnCounter = 0;
		restCounter = 0;
		journal = "";
		journalPage = 0;
		unlockFlags = "000";
		deathCount = 0;
		reviveCount = 0;
		fleeCount = 0;
		savedPosition1 = "0,0,0";
		savedPosition2 = "0,0,0";
		savedPosition3 = "0,0,0";
		savedPosition4 = "0,0,0";
		savedPosition5 = "0,0,0";
		savedPosition6 = "0,0,0";
		totalDamageDealt = 0;
		totalDamageTaken = 0;
		totalHealing = 0;
		criticalHits = 0;
		spellsCast = 0;
		cardsPlayed = 0;
		cardsDrawn = 0;
		goldSpent = 0;
		goldEarned = 0;
		ownedTrinkets = "00000000000000000000000000000000000000000";
		equippedTrinkets = "00000000000000000000000000000000000000000";
		trinketCount = 0;
		soldTrinkets = "00000000000000000000000000000000000000000";
		cardLevels = "00000000000000000000";
		cardUpgrades = "00000000000000000000";
		cardUses = "00000000000000000000";
		selectedCard = 0;
		selectedTarget = 0;
		gridPoint = new GridPoint(0, 0);
		targetX = 0;
		targetY = 0;
		moveCount = 0;
		// These start at -1, which can never be a valid array index, so nothing is selected at
		// first. The same applies to hoveredCard, lastPlayedCard, selectedEquipment, targetRow and
		// targetColumn below.
		selectedSlots = new int[]{-1, -1, -1};
		animationFrame = 0;
		animationState = 0;
		idleTimer = 0;
		attackTimer = 0;
		hitTimer = 0;
		statusText = "";
		poisonTurns = 0;
		stunTurns = 0;
		blessTurns = 0;
		curseTurns = 0;
		boardCode = "RB0000000";
		boardRows = 0;
		boardColumns = 0;
		boardOffset = 0;
		achievementFlags = "0000000000";
		Calendar.getInstance();
		lastSaveTime = 0L;
		saveSlot = 0;
		dirty = false;
		pendingDamage = 0;
		pendingHeal = 0;
		pendingMana = 0;
		pendingGold = 0;
		pendingExperience = 0;
		pendingMessage = "";
		portraitName = "";
		isOwn = false;
		isSecond = false;
		eventOnly = false;
		firstName = "";
		lastName = "";
		title = "";
		strengthDie = "d6";
		agilityDie = "d6";
		knowledgeDie = "d6";
		constitutionDie = "d6";
		willDie = "d6";
		empathyDie = "d6";
		diceCount = 1;
		diceResult = "";
		rollStrength = 0;
		rollAgility = 0;
		rollKnowledge = 0;
		rollConstitution = 0;
		rollWill = 0;
		rollEmpathy = 0;
		rollTotal = 0;
		// The thresholds rise strictly, and the largest is 2,038,000,000. That is still below
		// Integer.MAX_VALUE (2,147,483,647), so an int holds every entry. Extending the table past
		// that value would need a wider type.
		experienceThresholds = new int[]{600, 1500, 2500, 3500, 4500, 5500, 7000, 9000, 12000, 16000, 20000, 24000, 29000, 34000, 40000,
				46000, 53000, 60000, 68000, 76000, 85000, 94000, 103000, 112000, 122000, 133000, 145000, 158000, 172000,
				187000, 204000, 220000, 237000, 255000, 274000, 294000, 315000, 337000, 360000, 384000, 409000, 435000,
				462000, 490000, 519000, 549000, 580000, 612000, 645000, 679000, 714000, 750000, 787000, 825000, 864000,
				904000, 945000, 1000000, 1050000, 1100000, 1150000, 1200000, 1250000, 1300000, 1350000, 1400000,
				1450000, 1500000, 1550000, 1600000, 1700000, 1800000, 1900000, 2000000, 2100000, 2200000, 2300000,
				2400000, 2500000, 2600000, 2700000, 2800000, 2900000, 3000000, 3100000, 3200000, 3300000, 3400000,
				3500000, 3600000, 3800000, 4000000, 4200000, 4400000, 4600000, 4800000, 5000000, 5200000, 5400000,
				5600000, 5800000, 6000000, 6200000, 6400000, 6600000, 6800000, 7000000, 7200000, 7400000, 7600000,
				7800000, 8000000, 8400000, 8800000, 9200000, 9600000, 10000000, 10400000, 10800000, 11200000, 11600000,
				12000000, 12400000, 12800000, 13200000, 13600000, 14000000, 14400000, 14800000, 15200000, 15600000,
				16000000, 16400000, 16800000, 17200000, 17600000, 18000000, 18400000, 18800000, 19200000, 19600000,
				20000000, 20400000, 20800000, 21200000, 21600000, 22000000, 22400000, 22800000, 23200000, 24000000,
				25000000, 26000000, 27000000, 28000000, 29000000, 30000000, 31000000, 32000000, 33000000, 34000000,
				35000000, 36000000, 37000000, 38000000, 39000000, 40000000, 41000000, 42000000, 43000000, 45000000,
				47000000, 49000000, 51000000, 53000000, 55000000, 57000000, 59000000, 61000000, 63000000, 65000000,
				67000000, 69000000, 71000000, 73000000, 75000000, 77000000, 79000000, 81000000, 83000000, 85000000,
				87000000, 89000000, 91000000, 93000000, 95000000, 97000000, 99000000, 101000000, 103000000, 105000000,
				110000000, 115000000, 120000000, 125000000, 130000000, 135000000, 140000000, 145000000, 150000000,
				155000000, 160000000, 165000000, 170000000, 175000000, 180000000, 185000000, 190000000, 195000000,
				200000000, 205000000, 210000000, 215000000, 220000000, 225000000, 230000000, 235000000, 240000000,
				245000000, 250000000, 255000000, 260000000, 265000000, 270000000, 275000000, 280000000, 285000000,
				290000000, 295000000, 300000000, 305000000, 310000000, 315000000, 320000000, 325000000, 330000000,
				335000000, 340000000, 345000000, 350000000, 355000000, 360000000, 365000000, 370000000, 375000000,
				380000000, 385000000, 390000000, 395000000, 400000000, 406000000, 413000000, 421000000, 430000000,
				440000000, 451000000, 463000000, 476000000, 490000000, 505000000, 521000000, 538000000, 556000000,
				575000000, 595000000, 616000000, 638000000, 661000000, 685000000, 710000000, 736000000, 763000000,
				791000000, 820000000, 850000000, 881000000, 913000000, 946000000, 980000000, 1015000000, 1051000000,
				1088000000, 1126000000, 1165000000, 1205000000, 1246000000, 1288000000, 1331000000, 1375000000,
				1420000000, 1466000000, 1513000000, 1561000000, 1610000000, 1660000000, 1711000000, 1763000000,
				1816000000, 1870000000, 1925000000, 1981000000, 2038000000};
		// There are 14 rows of 6 titles each. Rows come in pairs that share a first title (Thief,
		// Fighter, Mage, Priest, Ranger, Knight, Necromancer), giving two rows per starting title.
		// A rank index into any one row must stay within 0 to 5.
		classTitles = new String[][]{{"Thief", "Smuggler", "Saboteur", "Spy", "Crime Lord", "Guild Master"},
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
		className = "";
		classIndex = 0;
		pathIndex = 0;
		rankIndex = 0;
		maxLevel = 300;
		rankTitle = "";
		levelUpPending = unset;
		random = new Random();
		// nextInt(10) gives 0 to 9, so luckyNumber is always between 1 and 10.
		luckyNumber = random.nextInt(10) + 1;
		partyLevels = new int[]{0, 0, 0, 0, 0};
		Boolean.valueOf(false);
		lastBattleTime = 0L;
		battleCount = 0;
		Boolean.valueOf(false);
		canSave = true;
		companionIds = new int[]{0, 0, 0, 0, 0};
		morale = 100;
		maxMorale = 100;
		fatigue = 0;
		// There are 15 cooldown slots, all starting at zero.
		cardCooldowns = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		activeCardIndex = 0;
		hoveredCard = -1;
		dragOffset = 0;
		turnDirection = 1;
		lastPlayedCard = -1;
		comboCount = 0;
		chainCount = 0;
		turnScore = 0;
		headItem = "";
		bodyItem = "";
		handItem = "";
		feetItem = "";
		weaponItem = "";
		shieldItem = "";
		equipmentWeight = 0;
		selectedEquipment = -1;
		damageMultipliers = new double[]{0.0, 0.0, 0.0};
		damageRoll = 0;
		attributeBase = new int[]{0, 0, 0, 0, 0, 0};
		attributeBonus = new int[]{0, 0, 0, 0, 0, 0};
		attributeTotal = new int[]{0, 0, 0, 0, 0, 0};
		attributePoints = 0;
		attributeNames = new String[]{"", "", "", "", "", ""};
		attributeModifiers = new int[]{0, 0, 0, 0, 0, 0};
		raceName = "";
		resistances = new int[]{0, 0, 0};
		weaknesses = new int[]{0, 0, 0};
		immunities = new int[]{0, 0, 0};
		shieldPoints = 0;
		blockChance = 0;
		dodgeChance = 0;
		critChance = 0;
		parryChance = 0;
		invisible = false;
		// Each slot table has 7 entries that start as the text "None" rather than null, matching
		// the equipped* fields below.
		weaponSlots = new String[]{"None", "None", "None", "None", "None", "None", "None"};
		armorSlots = new String[]{"None", "None", "None", "None", "None", "None", "None"};
		ringSlots = new String[]{"None", "None", "None", "None", "None", "None", "None"};
		amuletSlots = new String[]{"None", "None", "None", "None", "None", "None", "None"};
		// petNames has 11 entries, and index 0 is an empty string.
		petNames = new String[]{"", "War dog", "Spider", "Hell hound", "Demon", "Tiger", "Dinosaur", "Reptile", "Phoenix",
				"Dragon", "Demon Lord"};
		// Arrays.asList returns a fixed-size list backed by the array. Calls to add or remove on
		// these lists throw UnsupportedOperationException, although set still works.
		helmetNames = Arrays.asList(new String[]{"chaos_mask", "crown_of_doom", "crown_of_kings", "gladiator_helmet", "helmet",
				"leather_cape", "mithril_helmet", "steel_helmet", "military_helmet", "predator_helmet"});
		// creatureNames and creatureNicknames both have 25 entries and are paired by index. For
		// example, index 0 pairs "RAT" with "MURZ" and index 24 pairs "SORCERESS" with "RAVEN".
		// Adding to one list means adding at the same position in the other.
		creatureNames = Arrays.asList(new String[]{"RAT", "CROW", "SNAKE", "EAGLE", "CAT", "COBRA", "DOG", "WHITE TIGER", "FAIRY",
				"DJINN", "WOLF", "MAGE", "WARRIOR", "PRIESTESS", "THIEF", "CHAOS DEMON", "ANGEL OF LIGHT", "WARLOCK",
				"DWARVEN HERO", "SMALL DRAGON", "ASTRAL HEALER", "GIANT", "DRAGON KNIGHT", "DARK ELF", "SORCERESS"});
		creatureNicknames = Arrays.asList(new String[]{"MURZ", "TIXI", "STRIKA", "LUGA", "OSMON", "XOGU", "REX", "MAXIMUS", "LALAS",
				"FURI", "ICE", "EALRID", "GRIM", "ELDRIA", "SHADOW", "BALDLOC", "FREJA", "ARKENA", "HILFGRIM",
				"KRALDIR", "ELUCIA", "GLOOM", "MORIEN", "TAKUTH", "RAVEN"});
		BufferedReader bufferedReader = null;
		activeCreature = null;
		equippedWeapon = "None";
		equippedArmor = "None";
		equippedHelmet = "None";
		equippedRing = "None";
		equippedAmulet = "None";
		creatureIndex = 0;
		creatureLevel = 0;
		creatureHealth = 0;
		creatureMaxHealth = 0;
		creatureAttack = 0;
		creatureDefense = 0;
		creatureSpeed = 0;
		creatureExperience = 0;
		creatureX = 0;
		creatureY = 0;
		creatureTurns = 0;
		creatureMood = 0;
		creatureHunger = 0;
		targetRow = -1;
		targetColumn = -1;
		animationCount = 0;
		idleAnimation = new AnimationDrawable();
		walkAnimation = new AnimationDrawable();
		attackAnimation = new AnimationDrawable();
		hitAnimation = new AnimationDrawable();
		deathAnimation = new AnimationDrawable();
		castAnimation = new AnimationDrawable();
		blockAnimation = new AnimationDrawable();
		healAnimation = new AnimationDrawable();
		summonAnimation = new AnimationDrawable();
		fireAnimation = new AnimationDrawable();
		iceAnimation = new AnimationDrawable();
		poisonAnimation = new AnimationDrawable();
		lightningAnimation = new AnimationDrawable();
		shadowAnimation = new AnimationDrawable();
		holyAnimation = new AnimationDrawable();
		explosionAnimation = new AnimationDrawable();
		smokeAnimation = new AnimationDrawable();
		sparkAnimation = new AnimationDrawable();
		bloodAnimation = new AnimationDrawable();
		auraAnimation = new AnimationDrawable();
		portalAnimation = new AnimationDrawable();
		levelUpAnimation = new AnimationDrawable();
		teleportAnimation = new AnimationDrawable();
		shieldAnimation = new AnimationDrawable();
		stunAnimation = new AnimationDrawable();
		reviveAnimation = new AnimationDrawable();
		fadeAnimation = new AnimationDrawable();
		accuracy = 70;
		// trinketNames and trinketPrices both have 41 entries and are paired by index. Index 0 is
		// "none" with price 0, and index 40 is "magic bell" at 550.
		trinketNames = new String[]{"none", "backpack", "knights medal", "golden medal", "Oberon's medal", "medal of Liberator",
				"earth medal", "death medal", "demon medal", "Woaxihr's medal", "brass ring", "bone ring",
				"copper ring", "silver ring", "ruby ring", "golden ring", "skull ring", "diamond ring", "demon ring",
				"magic ring", "brass amulet", "bone amulet", "jade amulet", "silver amulet", "ruby amulet",
				"golden amulet", "saphire amulet", "diamond amulet", "demon amulet", "magic amulet", "jade figurine",
				"amethyst earrings", "silk hat", "pearl necklace", "silk cape", "gemstone", "elven stone", "demon lamp",
				"gnomish mirror", "undead rod", "magic bell"};
		trinketPrices = new int[]{0, 100, 100, 150, 200, 250, 300, 350, 400, 450, 50, 90, 130, 180, 220, 250, 300, 350, 370,
				400, 50, 100, 150, 200, 250, 300, 350, 400, 450, 500, 50, 100, 150, 200, 250, 300, 350, 400, 450, 500,
				550};
		biography = "";
		// Each story table (origin, childhood, training, both quote sets and both mark sets) has
		// 10 entries, so one index from 0 to 9 is valid in any of them. The origin texts begin
		// with a space so they can follow a name directly.
		originTexts = new String[]{" was born and raised in a small human village. ", " has no early known background. ",
				" was raised by a barbarian tribe. ", " was raised in a small farming village. ",
				" started out living on the city streets as a kid. ",
				" was born in a middle class family in a normal town. ",
				" was raised by dark elves for reasons unknown. ",
				" was raised by a rich aristocratic family to live a sheltered life. ",
				" was born and grew up in a broken family in a poor port. ",
				" was born in a large family in a merchant community. "};
		childhoodTexts = new String[]{"Became an outcast when his mother died because he was only half human. ",
				"Got his nickname from his ghostly appearance. ",
				"Fled to civilization, when a barbarian tribe killed his family. ",
				"Learned minor spells already as a kid. ", "Hid in a temple after being hunted for witchcraft.",
				"Lost his family as they were split up after an act of terrorism. ",
				"As a human outcast soon realized the uses of dark powers. ",
				"Handpicked by a special order of knights. ",
				"Lost a sister in a terrible disaster and was abandoned. ",
				"Lost his family as they were split up after a hurricane and was forgotten. "};
		trainingTexts = new String[]{"Found a new home and was raised as a ranger by wood elves. ",
				"Started training with a group of secluded monks. ", "Has made a good living as a hired sword since. ",
				"Received the highest training possible by the Wizards of the Realm. ",
				"Soon after received his training as a temple priest. ",
				"Having survived a criminal past, started working as a help for hire. ",
				"The humans around him were not his equal and he craved more power. ",
				"Trained for five years with the best and was one of the few to survive the training. ",
				"Worked as a travelling trader to see more of the world. ",
				"Works with tracking the people of the past in order to find a place to call home. "};
		evilQuotes = new String[]{"'I love hate. Hate, hate, hate.' ", "'Come join me as I rob the king.' ",
				"'Ha! I love to burn down houses.' ", "'When my mother died, I lost all interest in doing good.' ",
				"'I want to marry the princess and take the queen as a lover.' ",
				"'From my city we never back down, even if it costs everything.' ",
				"'I was born a peasant, but I will die a king.' ",
				"'At birth, a prophet said I would become a ruler of men.'  ", "'I will rule the Earth.' ",
				"'In the midst of this war, I will survive.' "};
		goodQuotes = new String[]{"'What is a hero without love.' ",
				"'To save humanity, I\u2019ll have to kill the whole army.' ", "'I will atone for past misdeeds.' ",
				"'I want to give my life for something bigger.' ", "'Time to walk into the unknown.' ",
				"'History will decide if I'm a villain or a hero.' ",
				"'I think we all have a hero and a villain inside of us.' ", "'I was born poor, but I will die rich.' ",
				"'At birth, a prophet said I would help mankind.'  ", "'I'm not a hero.' "};
		evilMarks = new String[]{"Deformed left hand into fangs. ", "Nasty scar on the cheek. ",
				"Massive scar on the middle of the lower chest. ", "Tattoo on complete body with a motif of death. ",
				"Severe pains in the right leg and back.  ", "Piercings across body causing deformation of skin. ",
				"Altered skin color to dark on chest and back with fur growing. ",
				"Slight protrusion of horns on forehead. ", "Tattoo on the back with a motif of dying angels. ",
				"Occasional severe headache causing your body to twist. "};
		goodMarks = new String[]{"Small scar on the cheek. ", "Massive scar on the middle of the lower chest. ",
				"Tattoo on the back with a motif of battle. ", "Tiny scar on the right ankle. ",
				"Nasty scar on the cheek. ", "Lost a toe on left foot. ", "Tattoo on the back with a motif of angels. ",
				"Occasional pains in the right leg.  ", "Occasional severe headache. ",
				"Tattoo on the chest with a motif of magic. "};
		// The story parts stay null, with their chosen flags false, until a choice is made. Code
		// reading them must check the flag or handle null.
		originText = null;
		childhoodText = null;
		trainingText = null;
		quoteText = null;
		markText = null;
		storyText = null;
		storyTitle = null;
		originChosen = false;
		childhoodChosen = false;
		trainingChosen = false;
		quoteChosen = false;
		markChosen = false;
		// These three card tables have 11 entries each and are paired by index. Index 0 is zero in
		// all three.
		cardStats = new int[]{0, 5, 5, 7, 8, 7, 7, 7, 7, 7, 8};
		cardSpeedModifiers = new int[]{0, -1, -1, -1, -1, -2, -2, -1, 0, -1, -1};
		cardArmorModifiers = new int[]{0, 0, 0, 0, -2, -2, -2, 0, 0, 0, 0};
		// Each pathN is three arrays, X, Y and Z, read as one point per index, so the three arrays
		// of a path must keep the same length. Lengths differ between paths, from 4 to 14 points,
		// so code walking a path has to use that path's own length.
		path1X = new int[]{0, -13, -14, 44, 44, 40, 28, 14};
		path1Y = new int[]{0, 0, 2, 23, 23, 20, 12, 5};
		path1Z = new int[]{0, 7, 10, -14, -14, -14, -10, -5};
		path2X = new int[]{0, -12, -33, -33, -12, 36, 46, 30};
		path2Y = new int[]{0, 0, 2, 2, 5, 21, 26, 16};
		path2Z = new int[]{0, 5, 15, 15, 5, -10, -10, -10};
		path3X = new int[]{24, 10, -3, -15, -27, -36, -42, -45};
		path3Y = new int[]{-13, -13, -10, -5, 0, 9, 18, 31};
		path3Z = new int[]{5, 18, 30, 40, 60, 74, 84, 93};
		path4X = new int[]{-43, -45, -43, -42, -45, -47, -48, -48};
		path4Y = new int[]{64, 19, 58, 61, 52, 73, 75, 75};
		path4Z = new int[]{91, 95, 83, 79, 83, 85, 88, 90};
		path5X = new int[]{0, 2, 5, 7, 9, 5, 2, -2, -4, -3, -2, -1, -1};
		path5Y = new int[]{0, 1, 3, 4, 6, 4, 0, -1, -1, -1, -1, -1, -1};
		path5Z = new int[]{0, 0, -10, -10, -13, -14, -2, 0, 4, 7, 3, 3, 2};
		path6X = new int[]{0, 9, 17, 26, 34, 29, 20, 10};
		path6Y = new int[]{0, 1, 4, 6, 11, 9, 4, 2};
		path6Z = new int[]{0, -3, -6, -12, -15, -15, -11, -4};
		path7X = new int[]{0, 2, 5, 7, 9, 5, 1, -2, -4, -3, -2, -1, 0};
		path7Y = new int[]{0, 2, 3, 5, 7, 4, 0, -1, -1, -2, -1, -1, -1};
		path7Z = new int[]{0, -4, -8, -10, -13, -13, -4, 2, 5, 6, 5, 3, 2};
		path8X = new int[]{0, -15, -31, -33, -25, 15, 65, 37, 17, 0, 0, 0, 0, 0};
		path8Y = new int[]{0, 0, 3, 4, 4, 12, 37, 19, 7, 0, 0, 0, 0, 0};
		path8Z = new int[]{0, 7, 7, 9, 7, -2, -19, -13, -3, 0, 0, 0, 0, 0};
		path9X = new int[]{0, -14, -18, 27, 42, 42, 41, 22};
		path9Y = new int[]{0, -1, -1, 8, 14, 14, 13, 6};
		path9Z = new int[]{0, 2, 0, 0, 0, -2, -7, -4};
		path10X = new int[]{1, -2, -6, -9};
		path10Y = new int[]{-3, -1, 3, 11};
		path10Z = new int[]{0, 0, 0, 0};
		path11X = new int[]{-9, -24, -29, -22, -21, -19, -16, -15, -9};
		path11Y = new int[]{11, 8, 9, 9, 8, 8, 8, 8, 11};
		path11Z = new int[]{0, 11, 11, 11, 10, 8, 5, 5, 0};
		path12X = new int[]{-9, -5, -5, -2, 1};
		path12Y = new int[]{10, 4, 3, -1, -2};
		path12Z = new int[]{0, 0, 0, 0, 0};
		path13X = new int[]{121, 147, 144, 142, 137, 130, 126, 123, 119, 127, 134, 145, 142};
		path13Y = new int[]{122, 81, 48, 66, 85, 96, 104, 110, 117, 108, 92, 73, 81};
		path13Z = new int[]{0, 36, 68, 48, 25, 12, 5, 0, -5, 5, 20, 38, 33};
		path14X = new int[]{120, 12, -29, 173, 190, 190, 171, 147};
		path14Y = new int[]{123, 45, 41, 180, 144, 108, 111, 118};
		path14Z = new int[]{0, 98, 128, -30, 0, 23, 17, 8};
		path15X = new int[]{120, 91, 65, 65, 196, 249, 253, 209};
		path15Y = new int[]{123, 84, 65, 64, 85, 95, 105, 108};
		path15Z = new int[]{0, 42, 0, 0, 0, 0, 0, 0};
		path16X = new int[]{120, 12, -29, 173, 190, 190, 171, 147};
		path16Y = new int[]{123, 45, 41, 180, 144, 108, 11, 118};
		path16Z = new int[]{0, 98, 128, -30, 0, 23, 17, 8};
		path17X = new int[]{120, 146, 160, 176, 185, 172, 153, 137};
		path17Y = new int[]{121, 92, 60, 68, 106, 118, 119, 119};
		path17Z = new int[]{0, 27, 52, 45, 13, 3, 3, 0};
		path18X = new int[]{129, 96, 37, 22};
		path18Y = new int[]{108, 44, 24, 20};
		path18Z = new int[]{8, 64, 100, 100};
		path19X = new int[]{20, -10, -19, -9, -5, -1, 4, 7, 18};
		path19Y = new int[]{20, 38, 45, 38, 34, 31, 29, 26, 20};
		path19Z = new int[]{103, 122, 129, 121, 119, 115, 112, 109, 105};
		path20X = new int[]{19, 33, 42, 94, 126};
		path20Y = new int[]{20, 19, 22, 41, 109};
		path20Z = new int[]{103, 104, 96, 67, 8};
		path21X = new int[]{179, 161, 155, 151, 145, 145, 149, 153};
		path21Y = new int[]{21, 19, 29, 44, 50, 57, 69, 76};
		path21Z = new int[]{56, 66, 64, 62, 67, 69, 67, 69};
		path22X = new int[]{120, 180, 138, 142, 176, 187, 188, 188};
		path22Y = new int[]{66, 93, 62, 66, 102, 165, 172, 172};
		path22Z = new int[]{99, 36, 87, 84, 44, 4, 0, 0};
		path23X = new int[]{116, 140, 161, 175, 187, 175, 162, 156, 152, 156, 156, 150, 135};
		path23Y = new int[]{140, 127, 108, 88, 66, 55, 50, 45, 36, 58, 81, 102, 122};
		path23Z = new int[]{-18, -3, 6, 18, 25, 27, 27, 28, 40, 30, 20, 6, 0};
		path24X = new int[]{122, 98, 84, 96, 107, 118, 125, 130, 133, 125, 111, 92, 96};
		path24Y = new int[]{116, 112, 104, 108, 107, 106, 104, 100, 99, 102, 108, 106, 110};
		path24Z = new int[]{0, -12, -16, 2, 14, 28, 45, 57, 66, 51, 29, -2, -10};
		path25X = new int[]{122, 126, 116, 130};
		path25Y = new int[]{111, 98, 92, 89};
		path25Z = new int[]{41, 66, 93, 115};
		path26X = new int[]{130, 112, 106, 113, 115, 118, 121, 123, 131};
		path26Y = new int[]{89, 79, 78, 80, 81, 82, 83, 84, 88};
		path26Z = new int[]{75, 91, 96, 90, 88, 86, 83, 82, 75};
		path27X = new int[]{131, 119, 120, 128, 124};
		path27Y = new int[]{88, 91, 92, 98, 112};
		path27Z = new int[]{67, 45, 42, 19, -6};
		path28X = new int[]{128, 125, 152, 160, 163, 164, 163, 162, 161, 160, 155, 147, 139};
		path28Y = new int[]{116, 118, 109, 104, 103, 94, 83, 74, 67, 80, 92, 104, 112};
		path28Z = new int[]{2, 2, 54, 70, 71, 74, 76, 83, 86, 70, 54, 37, 21};
		path29X = new int[]{167, 145, 131, 140, 148, 156, 159, 165, 167, 159, 149, 136, 143};
		path29Y = new int[]{152, 144, 137, 142, 143, 144, 144, 144, 144, 145, 144, 140, 144};
		path29Z = new int[]{0, -10, -15, 0, 13, 29, 49, 55, 65, 55, 33, 0, -10};
		path30X = new int[]{165, 169, 173, 177};
		path30Y = new int[]{148, 143, 143, 139};
		path30Z = new int[]{4, 33, 62, 84};
		path31X = new int[]{176, 160, 153, 160, 162, 165, 169, 170, 176};
		path31Y = new int[]{141, 131, 129, 131, 133, 133, 136, 135, 141};
		path31Z = new int[]{89, 99, 106, 98, 101, 95, 94, 90, 85};
		path32X = new int[]{178, 172, 171, 168, 163};
		path32Y = new int[]{140, 142, 143, 144, 145};
		path32Z = new int[]{84, 65, 61, 36, 13};
		path33X = new int[]{202, 193, 182, 172, 165, 157, 151, 147};
		path33Y = new int[]{114, 112, 109, 106, 110, 113, 113, 116};
		path33Z = new int[]{104, 100, 105, 108, 107, 115, 119, 123};
		path34X = new int[]{141, 153, 147, 147, 152, 148, 146, 148};
		path34Y = new int[]{146, 104, 131, 136, 144, 187, 192, 191};
		path34Z = new int[]{143, 92, 118, 117, 95, 80, 79, 76};
		path35X = new int[]{169, 171, 161, 162, 110, 133, 145, 150};
		path35Y = new int[]{151, 146, 123, 123, 154, 136, 140, 154};
		path35Z = new int[]{0, 26, 77, 76, -9, -65, -63, -13};
		path36X = new int[]{169, 170, 165, 163, 137, 115, 148, 147, 156, 169, 169, 169, 169, 169};
		path36Y = new int[]{151, 141, 124, 123, 153, 141, 132, 148, 158, 152, 152, 152, 152, 152};
		path36Z = new int[]{0, 35, 67, 71, 41, -46, -77, -34, -9, 0, 0, 0, 0, 0};
		path37X = new int[]{170, 135, 130, 210, 232, 230, 227, 204};
		path37Y = new int[]{151, 144, 144, 146, 132, 128, 135, 147};
		path37Z = new int[]{3, -19, -6, 63, 98, 102, 87, 49};
		path38X = new int[]{167, 170, 165, 155, 140, 140, 140, 150};
		path38Y = new int[]{152, 143, 141, 153, 127, 131, 147, 155};
		path38Z = new int[]{0, 34, 45, 20, -78, -68, -52, -26};
		this.characterName = characterName;
		this.context = context;
		// These blocks run in order with no else, so a name holding several of these substrings
		// takes the ids of the last block that matches. For example, a name with both "sofie" and
		// "second" ends with all five slots at -1. The match is case-sensitive and can fall
		// anywhere in the name, so "Sofie" does not match "sofie", and any name containing "own"
		// clears every slot.
		if (characterName.contains("darindar")) {
			// Slots 3 and 4 are set to -1 for every named character below, while slots 0 to 2 get
			// that character's id.
			companionIds[0] = 0;
			companionIds[1] = 0;
			companionIds[2] = 0;
			companionIds[3] = -1;
			companionIds[4] = -1;
		}
		if (characterName.contains("ghost")) {
			companionIds[0] = 1;
			companionIds[1] = 1;
			companionIds[2] = 1;
			companionIds[3] = -1;
			companionIds[4] = -1;
		}
		if (characterName.contains("morduk")) {
			companionIds[0] = 2;
			companionIds[1] = 2;
			companionIds[2] = 2;
			companionIds[3] = -1;
			companionIds[4] = -1;
		}
		if (characterName.contains("raist")) {
			companionIds[0] = 3;
			companionIds[1] = 3;
			companionIds[2] = 3;
			companionIds[3] = -1;
			companionIds[4] = -1;
		}
		if (characterName.contains("sofie")) {
			companionIds[0] = 4;
			companionIds[1] = 4;
			companionIds[2] = 4;
			companionIds[3] = -1;
			companionIds[4] = -1;
		}
		if (characterName.contains("own")) {
			companionIds[0] = -1;
			companionIds[1] = -1;
			companionIds[2] = -1;
			companionIds[3] = -1;
			companionIds[4] = -1;
		}
		if (characterName.contains("damon")) {
			companionIds[0] = 6;
			companionIds[1] = 6;
			companionIds[2] = 6;
			companionIds[3] = -1;
			companionIds[4] = -1;
		}
		if (characterName.contains("aline")) {
			companionIds[0] = 7;
			companionIds[1] = 7;
			companionIds[2] = 7;
			companionIds[3] = -1;
			companionIds[4] = -1;
		}
		if (characterName.contains("second")) {
			companionIds[0] = -1;
			companionIds[1] = -1;
			companionIds[2] = -1;
			companionIds[3] = -1;
			companionIds[4] = -1;
		}
		// Unlike the companion blocks above, these flags compare against the upper-cased name, so
		// "Own", "own" and "OWN" all set isOwn. isOwn and isSecond are both assigned on every
		// call. eventOnly is only ever set to true here, never back to false.
		if (characterName.toUpperCase().contains("OWN")) {
			isOwn = true;
		} else {
			isOwn = false;
		}
		if (characterName.toUpperCase().contains("SECOND")) {
			isSecond = true;
		} else {
			isSecond = false;
		}
		if (characterName.toUpperCase().contains("TEMP")) {
			eventOnly = true;
		}

		File file = null;
		try {

			String[] fileNames = context.getFilesDir().list();
			int length = fileNames.length;
			for (; fileIndex < length; fileIndex++) {
				String fileName = fileNames[fileIndex];
			}
			// saved stats: per-character file, or the shared OWN/SECOND file
			file = new File(
					this.context.getFilesDir().toString() + "/data_"
							+ this.characterName.toUpperCase() + "_saved.txt");
			// This logs whether the per-character file exists before the OWN and SECOND overrides
			// below can replace it. The logged result can therefore describe a different file from
			// the one that is loaded.
			Log.d("blah", "success:" + file.exists());

			// The per-character path built above is replaced here and on the next line. Because
			// the SECOND check runs last, a name that is both OWN and SECOND reads
			// data_SECOND_saved.txt. eventOnly plays no part in choosing the stats file.
			if (isOwn) {

				file = new File(context.getFilesDir(), "data_OWN_saved.txt");

			}
			file = isSecond ? new File(context.getFilesDir(), "data_SECOND_saved.txt") : file;
		} catch (Exception e) {

			Log.d("blah", "failed to read internal file:" + file.getName());
			e.printStackTrace();

		}

		// A saved hand file is tried only when loadData returns true. Any other result goes
		// straight to the bundled raw hand and ignores saved hand files. characterName must not be
		// null, because the contains calls above would throw first.
		if (loadData(null, file, newGame) == true) {

			try {
				file = new File(this.context.getFilesDir().toString()
						+ "/data_" + this.characterName.toUpperCase()
						+ "_hand_saved.txt");

				// The same override order applies as for the stats file, with one more step at the
				// end: a TEMP name reads data_TEMP_hand_saved.txt even when it is also OWN or
				// SECOND.
				if (isOwn) {

					file = new File(context.getFilesDir(),
							"data_OWN_hand_saved.txt");

				}
				if (isSecond) {

					file = new File(context.getFilesDir(),
							"data_SECOND_hand_saved.txt");

				}
				if (eventOnly)
					file = new File(context.getFilesDir(), "data_TEMP_hand_saved.txt");

			} catch (Exception e) {
				Log.d("blah", "failed to read internal file:" + file.getName());
				e.printStackTrace();
			}

			try {
				FileInputStream inputStream = new FileInputStream(file);
				bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

			} catch (FileNotFoundException e) {
				Log.d("blaha",
						"trying to get default: " + this.characterName);

				// no saved hand: use the bundled default one
				String fullRes;
				// This name choice differs from the saved-file order. Here OWN wins over SECOND,
				// and a TEMP name is not special-cased, so it uses "data_" plus the lower-cased
				// name plus "_hand". For example, "Ghost" becomes data_ghost_hand.
				if (!isOwn) {
					fullRes = "data_" + this.characterName.toLowerCase()
							+ "_hand";
					if (isSecond)
						fullRes = "data_second_hand";
				} else {
					fullRes = "data_own_hand";
				}

				// getIdentifier returns 0 when no raw resource has that name. openRawResource(0)
				// then throws Resources.NotFoundException, which nothing in this constructor
				// catches, so construction fails.
				int resourceId2 = this.context.getResources().getIdentifier(
						fullRes, "raw", this.context.getPackageName());

				InputStream rs = this.context.getResources().openRawResource(
						resourceId2);

				if (rs != null) {
					InputStreamReader inputStreamReader = new InputStreamReader(rs);
					bufferedReader = new BufferedReader(inputStreamReader);

				}

			}

		} else {
			// Same resource-name rule as in the FileNotFoundException branch. OWN takes priority,
			// and SECOND replaces the per-name resource only for names that are not OWN.
			String fullRes;
			if (!isOwn) {
				fullRes = "data_" + this.characterName.toLowerCase()
						+ "_hand";
				if (isSecond)
					fullRes = "data_second_hand";
			} else {
				fullRes = "data_own_hand";
			}

			int resourceId2 = this.context.getResources().getIdentifier(fullRes,
					"raw", this.context.getPackageName());

			InputStream rs = this.context.getResources().openRawResource(
					resourceId2);

			InputStreamReader inputStreamReader = new InputStreamReader(rs);
			bufferedReader = new BufferedReader(inputStreamReader);
		}
		// loadCards runs only when a reader was opened, either from the saved hand file or from
		// the raw resource.
		if (bufferedReader != null)
			loadCards(context, bufferedReader);
		else
			Boolean.valueOf(true);
	}
}
