/*
 * Manages a character's career tactics in two settings. In the career path dialog, path points are
 * spent and up to three tactics are chosen. In battle, the chosen tactics activate as timed buffs
 * and debuffs shown as icons. Each constructor matches the career name to a setup method, which
 * lists eleven tacticTable rows with titles; selectTactics then fills or repairs the three-place
 * selection, and loadTactics copies the rows into parallel per-slot arrays. The first constructor
 * serves showCareerPathDialog, which saves choices into the hero; the second wires the views the
 * battle methods need. In battle, active effects share seven slots, and every change rebuilds
 * totals and flags through applyBuffs then applyDebuffs.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

/**
 * One instance serves either one open career dialog or one side of a battle, where isPlayer picks
 * the player or enemy art and messages; all state is kept per instance and changed from UI
 * callbacks.
 */
public class CareerPathPanel {

	Button selectButton;
	SoundPool soundPool;
	int soundId;
	boolean soundEnabled;
	CharacterData hero;
	TextView messageText;
	TextView infoText;
	ImageView buffBar;
	ImageView debuffBar;
	Context context;
	Animation fadeInAfter;
	Animation fadeInBuff;
	/**
	 * Kind of tile last passed to tryActivateTactic; activateTactic needs 0, 2 or 3 here to apply
	 * conversion tactic 1, 2 or 3.
	 */
	int lastTacticType = 0;
	/**
	 * Place 0 to 2 of the loaded tactics that tryActivateTactic rolls for and showSelectedTactics
	 * highlights.
	 */
	int selectedSlot;
	/**
	 * Filled by countTacticsAvailable in unlock order; only the first nrTacticsAvailable entries
	 * are valid.
	 */
	Integer[] indexTacticsAvailable = new Integer[11]; //holds career number (integer)
	int nrTacticsAvailable;
	String careerName = "";
	/**
	 * Three chosen slot indices from 0 to 10, with -1 marking an empty place; the save button
	 * copies them into hero.detailValues.
	 */
	int[] indexTacticsSelected = {-1,-1,-1};
	/**
	 * Values that convertTile rewrites in place; setStatModifiers replaces the whole array.
	 */
	int[] statModifiers = {0,0,0,0,0,0,0,0,0,0};
	/**
	 * Set to 1 once convertTile has changed an entry, which stops the rest of its scan.
	 */
	int tacticApplied;
	/**
	 * Number of active heal buffs, recounted by every applyBuffs call.
	 */
	int healCount;
	/**
	 * True only after the dialog constructor; it makes selectTactics keep all eleven tactics in
	 * slot order.
	 */
	Boolean callFromCareerPath = false;
	/**
	 * First of the two rows of hero.classTitles for this career, set from the hero's class name in
	 * showCareerPathDialog.
	 */
	int careerOffset;
	/**
	 * True while the tactics page of the dialog is open; the plus and minus clicks are ignored
	 * then.
	 */
	boolean tacticsPanelOpen;

	/**
	 * Levels spent on each path, kept between 0 and 15 by the dialog buttons; they decide which
	 * slots are unlocked.
	 */
	int path1Level;
	int path2Level;

	/**
	 * Greyscale color matrix: each of red, green and blue becomes a third of their sum, and alpha
	 * is kept; used on unselected tactic images.
	 */
	float[] matrix = {0.33f, 0.33f, 0.33f, 0, 0,
			0.33f, 0.33f, 0.33f, 0, 0, 0.33f, 0.33f, 0.33f, 0, 0, 0, 0, 0, 1F, 0
			};
	/**
	 * Identity matrix that restores normal colors on the selected tactic image.
	 */
	float[] matrix0 = {1, 0, 0, 0, 0,
			0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1F, 0
			};
	ColorFilter filter = new ColorMatrixColorFilter(matrix);
	ColorFilter filter0 = new ColorMatrixColorFilter(matrix0);

	/*
	 * Data of the 11 career tactics
	 */
	String[] tacticKeys = new String[11]; //what tactic?
	/**
	 * These parallel arrays are indexed by slot 0 to 10 and are filled by loadTactics from the
	 * tacticTable rows named in its per argument.
	 */
	String[] tacticLabels = new String[11]; //what label?
	Integer[] activationChances = new Integer[11]; //what chance of activation?
	String[] effectLabels = new String[11]; //what label?
	Integer[] effectValues = new Integer[11]; //what value?
	Integer[] tacticDurations = new Integer[11]; //what duration?
	String[] tacticDescriptions = new String[11]; //what description?
	Integer[] tacticIds = new Integer[11]; //what ID?
	/**
	 * Titles from the last loadTactics call; showSelectedTactics builds tactic image names from
	 * them.
	 */
	String[] careerNames = new String [11];
	/**
	 * Titles for the dialog list, with the career name in place 0; set by the setup methods.
	 */
	String[] careerTitles;
	ImageView[] debuffIcons;
	ImageView[] debuffTurnIcons;
	ImageView[] buffIcons;
	ImageView[] buffTurnIcons;
	/**
	 * Summed buff values: place 0 crit rate, 1 crit damage, 2 guard; cleared and rebuilt on every
	 * activation and turn.
	 */
	int[] buffTotals = {0,0,0};
	/**
	 * Same layout for debuffs; applyDebuffs fills it, and applyBuffs also adds the shield buff's
	 * value into place 1.
	 */
	int[] debuffTotals = {0,0,0};
	TextView[] buffLabels = new TextView[3];
	TextView[] debuffLabels = new TextView[3];
	/**
	 * Status flags that are reset and recomputed from the active slots on every activation and
	 * turn.
	 */
	Boolean doubleCritDamage=false;
	Boolean immuneToDebuffs=false;
	Boolean healing=false;
	Boolean enemyAsleep=false;
	Boolean enemyStunned=false;
	Boolean isPlayer=true;
	Boolean hideSelectButton=false;
	/**
	 * Row ids for the tactic slots before loadTactics runs; selectTactics replaces it with a copy
	 * of the career's eleven-entry list.
	 */
	int[] selected_buffs_debuffs = {0,0,0,0,0,0,0,0,0,0,0,0};
	String[] selected_hero_tactics_career_data = {"","","","","","","","","","",""};
	/**
	 * Each row holds id, drawable key, name, activation chance in percent, effect label, effect
	 * value, duration in turns and description. Row ids equal their index, and row 0 is an
	 * all-zero placeholder. The "_buff" or "_debuff" in the key and the words in the effect label
	 * decide how a row is drawn and summed.
	 */
	String[][] tacticTable = {
			{"0","0","0","0","0", "0", "0", "0"},

			{"1", "tactics_sword_to_spell_debuff", "Spell takes sword", "8", "Enemy sword-> spell", "0", "0", "Transforms enemy chance of success to yours"},
			{"2", "tactics_arrow_to_sword_debuff", "Sword takes arrow", "8", "Enemy arrow-> sword", "0", "0", "Transforms enemy chance of success to yours"},
			{"3", "tactics_spell_to_arrow_debuff", "Arrow takes spell", "8", "Enemy spell-> arrow", "0", "0", "Transforms enemy chance of success to yours"},
			{"4", "tactics_guard_buff", "Added guard", "25", "Player guard", "20", "2", "Transform enemy chance of success to yours"},
			{"5", "tactics_crit_damage_buff", "Vicious blow", "25", "Player cr.damage", "2", "2", "Perform a vicious blow"},
			{"6", "tactics_crit_rate_buff", "Fake attack", "25", "Player cr.rate", "25", "2", "Perform an unpredictable attack"},

			{"7", "tactics_guard_debuff", "Remove guard", "30", "Enemy guard", "-25", "2", "Weaken enemy's guard"},
			{"8", "tactics_crit_rate_debuff", "Check and Destroy", "30", "Enemy cr.rate", "-25", "2", "Weakens enemy's cr.rate"},
			{"9", "tactics_crit_damage_debuff", "Weaken enemy", "30", "Enemy cr.damage", "-2", "2", "Weakens enemy's guard (upgr.)"},

			{"10", "tactics_heal_buff", "Blessed healing", "20", "Heal 1 HP/turn", "0", "3", "Heals player 1 HP every turn."},
			{"11", "tactics_shield_buff", "Protective shield", "25", "Enemy cr.damage", "-50", "2", "Puts up a shield around player."},
			{"12", "tactics_immunity_buff", "Immunity", "30", "Immune to debuffs", "0", "3", "Immune to debuffs."},

			{"13", "tactics_stun_debuff", "Stun enemy", "20", "Stun enemy", "0", "1", "Stuns the enemy for one turn."},
			{"14", "tactics_brand_debuff", "Brand enemy", "20", "Double cr.damage", "0", "2", "Brands the enemy to double all crit damage."},
			{"15", "tactics_sleep_debuff", "Enemy put to sleep", "15", "Enemy put to sleep", "0", "2", "Enemy falls asleep two turns."},

			{"16", "tactics_guardx_buff", "Added guard (*)", "35", "Player guard", "25", "2", "Transform enemy chance of success to yours."},
			{"17", "tactics_crit_damagex_buff", "Vicious blow (*)", "35", "Player cr.damage", "3", "2", "Perform a vicious blow."},
			{"18", "tactics_crit_ratex_buff", "Fake attack (*)", "35", "Player cr.rate", "30", "2", "Perform an unpredictable attack."},

			{"19", "tactics_guardx_debuff", "Remove guard (*)", "40", "Enemy guard", "-35", "2", "Weaken enemy's guard."},
			{"20", "tactics_crit_ratex_debuff", "Check and Destroy (*)", "40", "Enemy cr.rate", "-35", "2", "Weakens enemy's cr.rate."},
			{"21", "tactics_crit_damagex_debuff", "Weaken enemy (*)", "40", "Enemy cr.damage", "-3", "2", "Weakens enemy's guard (upgr.)."},

			{"22", "tactics_armor_buff", "Convert enemy tile to own armor", "0", "Armor: Convert tile", "0", "0", "Strengthen armor."},
			{"23", "tactics_armor_piercing_buff", "Ignore enemy armor bonus", "0", "Ignore armor bonus", "0", "0", "Ignore armor bonus."},
			{"24", "tactics_magic_resistance_buff", "Ignore enemy magic bonus", "0", "Ignore magic bonus", "0", "0", "Resistance to magic bonus."},

			{"25", "tactics_dragon_fire_debuff", "Convert enemy tile to own", "0", "Dragon fire: Convert tile", "0", "0", "Fire converts enemy attack tile."},
			{"26", "tactics_fear_debuff", "Convert enemy tile to own", "0", "Fear: Convert tile", "0", "0", "Fear converts enemey attack tile."},
			};

	/*
	 * Active buffs and debuffs
	 */
	int[] activeTacticIds= {0,0,0,0,0,0,0}; //ids of active buffs
	/**
	 * activeTacticIds and activeTurns pair up in seven slots; used slots are packed at the front,
	 * and 0 marks a free one.
	 */
	int[] activeTurns= {0,0,0,0,0,0,0}; //turns to go for active buffs
	int activeCount=0; //keep track of buffs and debuffs active
	/**
	 * Counts of active buffs and debuffs, used to find which icon is the newest and should fade
	 * in.
	 */
	int buffCount=0;
	int debuffCount=0;

	/**
	 * Dialog version: indexTacticsSelected is seeded from the hero's saved detailValues. The
	 * battle views, infoText and animations are never assigned here and stay null, so the battle
	 * methods need the other constructor.
	 */
	public CareerPathPanel(Context context2, String n, int path1, int path2, CharacterData hero2,
			boolean soundEnabled2, SoundPool spl, Button su, TextView messageT, int villainType, Boolean hide ) {
		context = context2;
		path1Level = path1;
		path2Level = path2;
		careerName = n;
		callFromCareerPath = true;
		hero = hero2;
		soundEnabled = soundEnabled2;
		soundPool = spl;
		selectButton = su;
		messageText = messageT;
		hideSelectButton = hide;
		// The saved selection is copied before setup because selectTactics only replaces it when a
		// place is -1.
		this.indexTacticsSelected[0] = hero.detailValues[0];
		this.indexTacticsSelected[1] = hero.detailValues[1];
		this.indexTacticsSelected[2] = hero.detailValues[2];
		// Each check uses contains, so a name holding several career words runs several setups and
		// the last one wins, while a name with none leaves the tactic arrays unfilled.
		if(careerName.contains("Thief")){
			setupThief();
		}
		if(careerName.contains("Fighter")){
			setupFighter();
		}
		if(careerName.contains("Mage")){
			setupMage();
		}
		if(careerName.contains("Priest")){
			setupPriest();
		}
		if(careerName.contains("Ranger")){
			setupRanger();
		}
		if(careerName.contains("Knight")){
			setupKnight();
		}
		if(careerName.contains("Necromancer")){
			setupNecromancer();
		}
	}

	//Version that shows active buffs and debuffs
	public CareerPathPanel(Context context2, String n, int path1, int path2, Boolean player, ImageView[] bUp, ImageView[] bD,
			ImageView[] ibD, ImageView[] ibDT, TextView[] b, TextView[] d, TextView infoT,
			int villainType, ImageView bBar, ImageView dBar, int[] hT ) {
		// Battle version: it stores the icon rows, bars and labels that activateTactic,
		// refreshTacticIcons and the apply methods draw into, and it stores the side through
		// player.
		buffIcons = bUp;
		buffTurnIcons = bD;
		path1Level = path1;
		path2Level = path2;
		debuffIcons = ibD;
		debuffTurnIcons = ibDT;
		buffBar = bBar;
		debuffBar = dBar;
		infoText = infoT;
		buffLabels[0] = b[0];
		buffLabels[1] = b[1];
		buffLabels[2] = b[2];
		debuffLabels[0] = d[0];
		debuffLabels[1] = d[1];
		debuffLabels[2] = d[2];
		context = context2;
		// The two fade animations are loaded only here; activation messages and newly added icons
		// use them.
		fadeInAfter = AnimationUtils.loadAnimation(context, R.anim.fade_in_after0_6s);
		fadeInBuff = AnimationUtils.loadAnimation(context, R.anim.fade_in_buff);
		careerName = n;
		this.isPlayer=player;
		// hT is the saved three-place selection; selectTactics keeps it unless a place is -1.
		this.indexTacticsSelected[0] = hT[0];
		this.indexTacticsSelected[1] = hT[1];
		this.indexTacticsSelected[2] = hT[2];

		if(careerName.contains("Thief")){
			setupThief();
		}
		if(careerName.contains("Fighter")){
			setupFighter();
		}
		if(careerName.contains("Mage")){
			setupMage();
		}
		if(careerName.contains("Priest")){
			setupPriest();
		}
		if(careerName.contains("Ranger")){
			setupRanger();
		}
		if(careerName.contains("Knight")){
			setupKnight();
		}
		if(careerName.contains("Necromancer")){
			setupNecromancer();
		}
		// Types 0 and 1 keep the career tactics. Any other value replaces them through
		// setupVillain, which gives a tactic only to types 4 to 8.
		if (villainType != 0 && villainType != 1) {
			setupVillain(villainType);
		}
	}

	/**
	 * Get ID of image
	 */
	public static int getDrawableId(Context con, String string){
		// Looks the drawable up by name at run time, so every name built elsewhere from tactic
		// keys or career titles must match a resource; Resources.getIdentifier returns 0 when none
		// matches.
		return con.getResources().getIdentifier("drawable/" + string, null, con.getPackageName());
	}

	/**
	 * Get max stat mod
	 */
	public int maxOf(int[] mod){
		// Needs at least one entry, because mod[0] seeds the result; convertTile uses it on
		// statModifiers.
		int max = mod[0];
		for(int a = 1; a < mod.length; a++){
			max = Math.max( max, mod[a] );
		}
		return max;
	}

	/**
	 * Collect the tactics unlocked by the career points
	 */
	public void countTacticsAvailable() {
		// Rebuilds the unlock list from zero. Slot 0 is always unlocked. Path 1 slots 1 to 5 and
		// path 2 slots 6 to 10 unlock at levels 1, 2, 5, 10 and 15, and the list interleaves the
		// two paths by threshold. Example: path1Level 2 and path2Level 1 give 0, 1, 6, 2 and a
		// count of 4; both paths at 15 give all eleven slots.
		this.nrTacticsAvailable=0;
		this.indexTacticsAvailable[nrTacticsAvailable] = 0;
		nrTacticsAvailable++;
		if(this.path1Level >= 1){this.indexTacticsAvailable[nrTacticsAvailable] = 1;
		nrTacticsAvailable++;}
		if(this.path2Level >= 1){this.indexTacticsAvailable[nrTacticsAvailable] = 6;
		nrTacticsAvailable++;}
		if(this.path1Level >= 2){this.indexTacticsAvailable[nrTacticsAvailable] = 2;
		nrTacticsAvailable++;}
		if(this.path2Level >= 2){this.indexTacticsAvailable[nrTacticsAvailable] = 7;
		nrTacticsAvailable++;}
		if(this.path1Level >= 5){this.indexTacticsAvailable[nrTacticsAvailable] = 3;
		nrTacticsAvailable++;}
		if(this.path2Level >= 5){this.indexTacticsAvailable[nrTacticsAvailable] = 8;
		nrTacticsAvailable++;}
		if(this.path1Level >= 10){this.indexTacticsAvailable[nrTacticsAvailable] = 4;
		nrTacticsAvailable++;}
		if(this.path2Level >= 10){this.indexTacticsAvailable[nrTacticsAvailable] = 9;
		nrTacticsAvailable++;}
		if(this.path1Level >= 15){this.indexTacticsAvailable[nrTacticsAvailable] = 5;
		nrTacticsAvailable++;}
		if(this.path2Level >= 15){this.indexTacticsAvailable[nrTacticsAvailable] = 10;
		nrTacticsAvailable++;}
	}

	/**
	 * Add a buff or debuff to the active ones
	 */
	public void activateTactic(int i){
		// Appends at activeCount, which is the next free slot because advanceTurn packs the
		// surviving entries to the front. The duration comes from column 6 of the row.
		if(activeCount<8){
			activeTacticIds[activeCount]=i;
			activeTurns[activeCount]=Integer.parseInt(tacticTable[i][6]);
			boolean newTacticIsBuff;
			boolean newTacticIsDebuff;
			// Only keys containing "_buff" count as buffs; every other key takes the debuff
			// branch.
			if(tacticTable[activeTacticIds[activeCount]][1].contains("_buff")){
				buffCount++;
				// The bar art depends on the side. Stopping the AnimationDrawable before starting
				// it makes it replay from its first frame, since start does nothing on one that is
				// already running.
				buffBar.setVisibility(View.VISIBLE);
				if(isPlayer){
					buffBar.setBackgroundResource(R.drawable.buff_anim);
				}
				if(!isPlayer){
					buffBar.setBackgroundResource(R.drawable.buff_enemy_anim);
				}
				((AnimationDrawable)buffBar.getBackground()).stop();
				((AnimationDrawable)buffBar.getBackground()).start();
				newTacticIsBuff=true;
				newTacticIsDebuff=false;
			}else{
				debuffCount++;
				debuffBar.setVisibility(View.VISIBLE);
				if(isPlayer){
					debuffBar.setBackgroundResource(R.drawable.debuff_anim);
				}
				if(!isPlayer){
					debuffBar.setBackgroundResource(R.drawable.debuff_enemy_anim);
				}
				((AnimationDrawable)debuffBar.getBackground()).stop();
				((AnimationDrawable)debuffBar.getBackground()).start();
				newTacticIsDebuff=true;
				newTacticIsBuff=false;
			}
			activeCount++;
			// Runs after activeCount grows, so the new entry is drawn, and the flags let only the
			// newest icon of its kind fade in.
			refreshTacticIcons(newTacticIsBuff, newTacticIsDebuff);
			// Totals and flags are cleared and rebuilt from every active slot, so no removed
			// effect lingers. applyBuffs must run before applyDebuffs because it adds the shield
			// value into debuffTotals[1], which applyDebuffs then adds to and displays.
			buffTotals[0]=0;
			buffTotals[1]=0;
			buffTotals[2]=0;
			debuffTotals[0]=0;
			debuffTotals[1]=0;
			debuffTotals[2]=0;
			doubleCritDamage=false;
			enemyAsleep=false;
			enemyStunned=false;
			immuneToDebuffs=false;
			healing=false;
			applyBuffs();
			applyDebuffs();
			// The three conversion tactics change statModifiers only when lastTacticType matches:
			// 0 for tactic 1, 2 for tactic 2 and 3 for tactic 3. Otherwise only a message is
			// shown.
			if(i==1){ //convertTacticSwordToSpell
				if(this.lastTacticType==0){
					convertTile(i);
				}else{
					infoText.setText("Tactic: No sword to convert.");
				}
			}
			if(i==2){ //convertTacticArrowToSword
				if(this.lastTacticType==2){
					convertTile(i);
				}else{
					infoText.setText("Tactic: No arrow to convert.");
				}
			}
			if(i==3){ //convertTacticSpellToArrow
				if(this.lastTacticType==3){
					convertTile(i);
				}else{
					infoText.setText("Tactic: No spell to convert.");
				}
			}
		}
	}

	/**
	 * Activate the selected tactic if the roll is within its activation chance
	 */
	public void tryActivateTactic(int index, ImageView tacticIcon, boolean isResisted, int tacticType){
		this.lastTacticType=tacticType;		//used for tactics that copy opponent value
		// index is a roll compared against the chance of the tactic in selectedSlot. Example: with
		// a chance of 25, a roll of 25 activates and a roll of 26 does not.
		if(index <= activationChances[selectedSlot]){
			// A resisted tactic still shows a fading message, but it neither activates nor shows
			// its icon.
			if(isResisted){
				tacticIcon.setVisibility(View.INVISIBLE);
				if(isPlayer){
					infoText.setText("Enemy resisted player tactic");
				}
				if(!isPlayer){
					infoText.setText("Player resisted enemy tactic");
				}
				infoText.setVisibility(View.VISIBLE);
				infoText.startAnimation(fadeInAfter);
			}else{
				if(isPlayer){
					infoText.setText("Player tactic: "+tacticTable[tacticIds[selectedSlot]][2]);
				}
				if(!isPlayer){
					infoText.setText("Enemy tactic: "+tacticTable[tacticIds[selectedSlot]][2]);
				}
				infoText.setVisibility(View.VISIBLE);
				infoText.startAnimation(fadeInAfter);
				// tacticIds holds the tacticTable row id, so the active slot receives the row and
				// not the slot number.
				activateTactic(tacticIds[selectedSlot]);
				tacticIcon.setVisibility(View.VISIBLE);
				tacticIcon.startAnimation(fadeInAfter);
			}
		}else{
			// A failed roll hides both the icon and any earlier message.
			tacticIcon.setVisibility(View.INVISIBLE);
			infoText.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Select or deselect a tactic in the career path panel
	 */
	public void toggleTacticSelection(int index, ImageView[] tacticBtns, ImageView save, TextView available){
		// Tapping an unselected slot fills the first empty place. The third place opens only with
		// at least three tactics unlocked, and a tap when all open places are full changes
		// nothing. Tapping a selected slot clears it and hides save until the checks below decide
		// again.
		if(indexTacticsSelected[0] != index && indexTacticsSelected[1] != index && indexTacticsSelected[2] != index){
			if(indexTacticsSelected[0] == -1){
				indexTacticsSelected[0] = index;
			}else if(indexTacticsSelected[1] == -1){
				indexTacticsSelected[1] = index;
			}else if(indexTacticsSelected[2] == -1 && nrTacticsAvailable >= 3){
				indexTacticsSelected[2] = index;
			}
		}else{
			if(indexTacticsSelected[0] == index){
				indexTacticsSelected[0] = -1;
			}
			if(indexTacticsSelected[1] == index){
				indexTacticsSelected[1] = -1;
			}
			if(indexTacticsSelected[2] == index){
				indexTacticsSelected[2] = -1;
			}
			save.setVisibility(View.INVISIBLE);
		}
		//move selections up to fill gaps
		if(indexTacticsSelected[0] == -1 && indexTacticsSelected[1] != -1){
			indexTacticsSelected[0] = indexTacticsSelected[1];
			indexTacticsSelected[1] = -1;
		}
		if(indexTacticsSelected[1] == -1 && indexTacticsSelected[2] != -1){
			indexTacticsSelected[1] = indexTacticsSelected[2];
			indexTacticsSelected[2] = -1;
		}
		Log.d("blah","indexTacticsSelected[0]"+this.indexTacticsSelected[0]);
		Log.d("blah","indexTacticsSelected[1]"+this.indexTacticsSelected[1]);
		Log.d("blah","indexTacticsSelected[2]"+this.indexTacticsSelected[2]);
		// Shows the selected count out of the number that can be chosen, which is the unlocked
		// count capped at three. Example: 2 unlocked with one chosen gives "(1/2)", and 7 unlocked
		// gives "(1/3)".
		available.setText(" TACTICS (activation % and duration)   AVAILABLE: ("+countSelectedTactics()+"/"+nrTacticsAvailable+")");
		if(nrTacticsAvailable >= 3){
			available.setText(" TACTICS (activation % and duration)   AVAILABLE: ("+countSelectedTactics()+"/3)");
		}
		// Save appears only when every place that can be filled is filled: three places with three
		// or more unlocked, otherwise as many as are unlocked.
		if(nrTacticsAvailable >= 3){
			if(indexTacticsSelected[0] != -1 && indexTacticsSelected[1] != -1 && indexTacticsSelected[2] != -1){
				save.setVisibility(View.VISIBLE);
			}else{
				save.setVisibility(View.INVISIBLE);
			}
		}
		if(nrTacticsAvailable == 2){
			if(indexTacticsSelected[0] != -1 && indexTacticsSelected[1] != -1){
				save.setVisibility(View.VISIBLE);
			}else{
				save.setVisibility(View.INVISIBLE);
			}
		}
		if(nrTacticsAvailable == 1){
			if(indexTacticsSelected[0] != -1){
				save.setVisibility(View.VISIBLE);
			}else{
				save.setVisibility(View.INVISIBLE);
			}
		}
		updateTacticButtons(tacticBtns);
	}

	/**
	 * Show a two digit number on the spinners
	 */
	public void showSpinner(Context cont, ImageView[] a, int i){
		// Splits a two-digit number into a tens drawable and a ones drawable. Example: 47 loads
		// tactics_spinner4_anim into a[0] and tactics_spinner7_anim into a[1]. Each animation is
		// stopped and then started so it replays.
		int count = i / 10;
		a[0].setBackgroundResource(getDrawableId(cont, "tactics_spinner"+count+"_anim"));
		((AnimationDrawable)a[0].getBackground()).stop();
		((AnimationDrawable)a[0].getBackground()).start();
		a[1].setBackgroundResource(getDrawableId(cont, "tactics_spinner"+(i-(count*10))+"_anim"));
		((AnimationDrawable)a[1].getBackground()).stop();
		((AnimationDrawable)a[1].getBackground()).start();
	}

	/**
	 * For the career path panel
	 */
	public void updateCareerPath(TextView path, TextView pathText, ImageView plus1, ImageView plus2, ImageView minus1, ImageView minus2,
			TextView[][] powerups, ImageView[][] paths, TextView[][] path_text, ImageView save){
		// Redraws the whole path page from path1Level, path2Level and the hero; every plus and
		// minus click calls it, and it ends by recounting the unlocked tactics. Points are
		// hero.actionCount divided by 10 with the remainder dropped, so 73 gives 7.
		int total = this.path2Level + this.path1Level;
		int nrPowerups = this.hero.actionCount/10;

		// The title comes from the path with more levels, with ties going to path 1. Tier is 0 for
		// level 0, 1 for level 1, 2 for levels 2 to 4, 3 for 5 to 9, 4 for 10 to 14 and 5 from 15.
		// Example: path1Level 7 and path2Level 3 show classTitles[careerOffset][3].
		if(this.path1Level >= this.path2Level){
			int tier = 0;
			if(path1Level == 1){
				tier = 1;
			}
			if(path1Level >= 2){
				tier = 2;
			}
			if(path1Level >= 5){
				tier = 3;
			}
			if(path1Level >= 10){
				tier = 4;
			}
			if(path1Level >= 15){
				tier = 5;
			}
			path.setText(""+this.hero.classTitles[careerOffset][tier]);
		}else{
			int tier = 0;
			if(path2Level == 1){
				tier = 1;
			}
			if(path2Level >= 2){
				tier = 2;
			}
			if(path2Level >= 5){
				tier = 3;
			}
			if(path2Level >= 10){
				tier = 4;
			}
			if(path2Level >= 15){
				tier = 5;
			}
			path.setText(""+this.hero.classTitles[careerOffset+1][tier]);
		}

		// The base node is always lit; nodes 1 to 5 of both paths are reset to unlit before the
		// level checks light them again.
		path_text[0][0].setTextColor(Color.parseColor("#FFEB3B"));
		for(int i=1; i<6; i++){
			paths[0][i].setImageResource(R.drawable.career_path0);
			paths[1][i].setImageResource(R.drawable.career_path0);
			path_text[0][i].setTextColor(Color.parseColor("#FFFFFF"));
			path_text[1][i].setTextColor(Color.parseColor("#FFFFFF"));
		}
		// Each node shows progress toward it. Nodes 1 and 2 take one level each, node 3 takes
		// three (levels 3 to 5), and nodes 4 and 5 take five each (6 to 10 and 11 to 15). Example:
		// at path1Level 7, nodes 1 to 3 are lit, node 3 reads 3/3 and node 4 reads 2/5.
		if(path1Level >= 1){powerups[0][1].setText("1/1");
			paths[0][1].setImageResource(R.drawable.career_pathx);
			path_text[0][1].setTextColor(Color.parseColor("#FFEB3B"));
			powerups[0][2].setText("0/1");
		}else{
			powerups[0][1].setText("0/1");
		}
		if(path1Level >= 2){powerups[0][2].setText("1/1");
			paths[0][2].setImageResource(R.drawable.career_pathx);
			path_text[0][2].setTextColor(Color.parseColor("#FFEB3B"));
			powerups[0][3].setText("0/3");
			if(path1Level == 2){
				powerups[0][2].setText("1/1");
			}
			if(path1Level == 3){
				powerups[0][3].setText("1/3");
			}
			if(path1Level == 4){
				powerups[0][3].setText("2/3");
			}
		}else{
			powerups[0][2].setText("0/1");
		}
		if(path1Level >= 5){powerups[0][3].setText("3/3");
		paths[0][3].setImageResource(R.drawable.career_pathx);
		path_text[0][3].setTextColor(Color.parseColor("#FFEB3B"));
		powerups[0][4].setText("0/5");
		if(path1Level == 6){
			powerups[0][4].setText("1/5");
		}
		if(path1Level == 7){
			powerups[0][4].setText("2/5");
		}
		if(path1Level == 8){
			powerups[0][4].setText("3/5");
		}
		if(path1Level == 9){
			powerups[0][4].setText("4/5");
		}
		}
		if(path1Level >= 10){powerups[0][4].setText("5/5");
		paths[0][4].setImageResource(R.drawable.career_pathx);
		path_text[0][4].setTextColor(Color.parseColor("#FFEB3B"));
		powerups[0][5].setText("0/5");
		if(path1Level == 11){
			powerups[0][5].setText("1/5");
		}
		if(path1Level == 12){
			powerups[0][5].setText("2/5");
		}
		if(path1Level == 13){
			powerups[0][5].setText("3/5");
		}
		if(path1Level == 14){
			powerups[0][5].setText("4/5");
		}
		}
		if(path1Level >= 15){powerups[0][5].setText("5/5");
		paths[0][5].setImageResource(R.drawable.career_pathx);
		path_text[0][5].setTextColor(Color.parseColor("#FFEB3B"));
		}
		//second path
		if(path2Level >= 1){powerups[1][1].setText("1/1");
		paths[1][1].setImageResource(R.drawable.career_pathx);
		path_text[1][1].setTextColor(Color.parseColor("#FFEB3B"));
		powerups[1][2].setText("0/1");
		}else{
			powerups[1][1].setText("0/1");
		}
		if(path2Level >= 2){powerups[1][2].setText("1/1");
		paths[1][2].setImageResource(R.drawable.career_pathx);
		path_text[1][2].setTextColor(Color.parseColor("#FFEB3B"));
		powerups[1][3].setText("0/3");
		if(path2Level == 2){
			powerups[1][2].setText("1/1");
		}
		if(path2Level == 3){
			powerups[1][3].setText("1/3");
		}
		if(path2Level == 4){
			powerups[1][3].setText("2/3");
		}
		}else{
			powerups[1][2].setText("0/1");
		}
		if(path2Level >= 5){powerups[1][3].setText("3/3");
		paths[1][3].setImageResource(R.drawable.career_pathx);
		path_text[1][3].setTextColor(Color.parseColor("#FFEB3B"));
		powerups[1][4].setText("0/5");
		if(path2Level == 6){
			powerups[1][4].setText("1/5");
		}
		if(path2Level == 7){
			powerups[1][4].setText("2/5");
		}
		if(path2Level == 8){
			powerups[1][4].setText("3/5");
		}
		if(path2Level == 9){
			powerups[1][4].setText("4/5");
		}
		}
		if(path2Level >= 10){powerups[1][4].setText("5/5");
		paths[1][4].setImageResource(R.drawable.career_pathx);
		path_text[1][4].setTextColor(Color.parseColor("#FFEB3B"));
		powerups[1][5].setText("0/5");
		if(path2Level == 11){
			powerups[1][5].setText("1/5");
		}
		if(path2Level == 12){
			powerups[1][5].setText("2/5");
		}
		if(path2Level == 13){
			powerups[1][5].setText("3/5");
		}
		if(path2Level == 14){
			powerups[1][5].setText("4/5");
		}
		}
		if(path2Level >= 15){powerups[1][5].setText("5/5");
		paths[1][5].setImageResource(R.drawable.career_pathx);
		path_text[1][5].setTextColor(Color.parseColor("#FFEB3B"));
		}
		pathText.setText("Points available (Lvl/10): "+nrPowerups+"    Used: "+total);
		// Save is offered only when all points are spent exactly. With spare points both plus
		// buttons show, except on a path already at 15.
		if(nrPowerups == total){
			save.setVisibility(View.VISIBLE);
		}else{
			save.setVisibility(View.INVISIBLE);
		}
		if(nrPowerups > total){
			plus1.setVisibility(View.VISIBLE);
			plus2.setVisibility(View.VISIBLE);
		}else{
			plus1.setVisibility(View.INVISIBLE);
			plus2.setVisibility(View.INVISIBLE);
		}
		if(this.path1Level >= 15){
			plus1.setVisibility(View.INVISIBLE);
		}
		if(this.path2Level >= 15){
			plus2.setVisibility(View.INVISIBLE);
		}
		// A minus button shows only when its path has a level to take back.
		if(this.path1Level <= 0){
			minus1.setVisibility(View.INVISIBLE);
		}else{
			minus1.setVisibility(View.VISIBLE);
		}
		if(this.path2Level <= 0){
			minus2.setVisibility(View.INVISIBLE);
		}else{
			minus2.setVisibility(View.VISIBLE);
		}
		//drop selected tactics that are no longer unlocked
		if(this.path1Level < 1){if(this.indexTacticsSelected[0] == 1){this.indexTacticsSelected[0] = -1;}
			if(this.indexTacticsSelected[1] == 1){this.indexTacticsSelected[1] = -1;}
			if(this.indexTacticsSelected[2] == 1){this.indexTacticsSelected[2] = -1;}}
		if(this.path1Level < 2){if(this.indexTacticsSelected[0] == 2){this.indexTacticsSelected[0] = -1;}
		if(this.indexTacticsSelected[1] == 2){this.indexTacticsSelected[1] = -1;}
		if(this.indexTacticsSelected[2] == 2){this.indexTacticsSelected[2] = -1;}}
		if(this.path1Level < 5){if(this.indexTacticsSelected[0] == 3){this.indexTacticsSelected[0] = -1;}
		if(this.indexTacticsSelected[1] == 3){this.indexTacticsSelected[1] = -1;}
		if(this.indexTacticsSelected[2] == 3){this.indexTacticsSelected[2] = -1;}}
		if(this.path1Level < 10){if(this.indexTacticsSelected[0] == 4){this.indexTacticsSelected[0] = -1;}
		if(this.indexTacticsSelected[1] == 4){this.indexTacticsSelected[1] = -1;}
		if(this.indexTacticsSelected[2] == 4){this.indexTacticsSelected[2] = -1;}}
		if(this.path1Level < 15){if(this.indexTacticsSelected[0] == 5){this.indexTacticsSelected[0] = -1;}
		if(this.indexTacticsSelected[1] == 5){this.indexTacticsSelected[1] = -1;}
		if(this.indexTacticsSelected[2] == 5){this.indexTacticsSelected[2] = -1;}}
		if(this.path2Level < 1){
		if(this.indexTacticsSelected[0] == 6){this.indexTacticsSelected[0] = -1;}
		if(this.indexTacticsSelected[1] == 6){this.indexTacticsSelected[1] = -1;}
		if(this.indexTacticsSelected[2] == 6){this.indexTacticsSelected[2] = -1;}}
		if(this.path2Level < 2){
		if(this.indexTacticsSelected[0] == 7){this.indexTacticsSelected[0] = -1;}
		if(this.indexTacticsSelected[1] == 7){this.indexTacticsSelected[1] = -1;}
		if(this.indexTacticsSelected[2] == 7){this.indexTacticsSelected[2] = -1;}}
		if(this.path2Level < 5){
		if(this.indexTacticsSelected[0] == 8){this.indexTacticsSelected[0] = -1;}
		if(this.indexTacticsSelected[1] == 8){this.indexTacticsSelected[1] = -1;}
		if(this.indexTacticsSelected[2] == 8){this.indexTacticsSelected[2] = -1;}}
		if(this.path2Level < 10){
		if(this.indexTacticsSelected[0] == 9){this.indexTacticsSelected[0] = -1;}
		if(this.indexTacticsSelected[1] == 9){this.indexTacticsSelected[1] = -1;}
		if(this.indexTacticsSelected[2] == 9){this.indexTacticsSelected[2] = -1;}}
		if(this.path2Level < 15){
		if(this.indexTacticsSelected[0] == 10){this.indexTacticsSelected[0] = -1;}
		if(this.indexTacticsSelected[1] == 10){this.indexTacticsSelected[1] = -1;}
		if(this.indexTacticsSelected[2] == 10){this.indexTacticsSelected[2] = -1;}}
		// Runs last so that nrTacticsAvailable matches the new levels before the tactics page or
		// toggleTacticSelection reads it.
		countTacticsAvailable();
	}

	/**
	 * Show buff and debuff icons with their remaining turns
	 */
	public void refreshTacticIcons(boolean buffNew, boolean debuffNew){
		// Rebuilds both icon rows from scratch. Every icon is blanked and hidden, then the seven
		// active slots are walked in order, and each buff or debuff takes the next icon of its own
		// row.
		int nrBuffs = 0;
		int nrDebuffs = 0;
		for(int s=0; s<buffIcons.length; s++){
			buffIcons[s].setImageResource(R.drawable.empty);
			buffTurnIcons[s].setImageResource(R.drawable.empty);
			buffIcons[s].setVisibility(View.INVISIBLE);
			buffTurnIcons[s].setVisibility(View.INVISIBLE);
		}
		for(int s=0; s<debuffIcons.length; s++){
			debuffIcons[s].setImageResource(R.drawable.empty);
			debuffTurnIcons[s].setImageResource(R.drawable.empty);
			debuffIcons[s].setVisibility(View.INVISIBLE);
			debuffTurnIcons[s].setVisibility(View.INVISIBLE);
		}
		for(int s=0; s<activeTacticIds.length; s++){
			if(activeTacticIds[s] > 0){
				// The enemy panel uses the same drawable key with "_enemy" appended.
				if(tacticTable[activeTacticIds[s]][1].contains("_buff")){
					buffIcons[nrBuffs].setVisibility(View.VISIBLE);
					buffIcons[nrBuffs].setImageResource(getDrawableId(context, tacticTable[activeTacticIds[s]][1]));
					if(!isPlayer){
						buffIcons[nrBuffs].setImageResource(getDrawableId(context, tacticTable[activeTacticIds[s]][1]+"_enemy"));
					}
					// Because activateTactic appends, the newest buff sits at row position
					// buffCount-1, so only that icon fades in when buffNew is set. Example: with
					// two buffs shown and a third added, buffCount is 3 and only icon 2 animates.
					if(buffNew){
						if(nrBuffs == buffCount-1){
							buffIcons[nrBuffs].startAnimation(fadeInBuff);
						}
					}
					// A turn counter named tactics_turns plus the count shows only with more than
					// one turn left; at one turn it is hidden.
					if(activeTurns[s] > 1){
						buffTurnIcons[nrBuffs].setImageResource(getDrawableId(context, "tactics_turns"+activeTurns[s]));
						buffTurnIcons[nrBuffs].setVisibility(View.VISIBLE);
						if(buffNew){
							if(nrBuffs == buffCount-1){
								buffTurnIcons[nrBuffs].startAnimation(fadeInBuff);
							}
						}
					}else{
						buffTurnIcons[nrBuffs].setImageResource(R.drawable.empty);
						buffTurnIcons[nrBuffs].setVisibility(View.INVISIBLE);
					}
					nrBuffs++;
				}
				if(tacticTable[activeTacticIds[s]][1].contains("_debuff")){
					debuffIcons[nrDebuffs].setVisibility(View.VISIBLE);
					debuffIcons[nrDebuffs].setImageResource(getDrawableId(context, tacticTable[activeTacticIds[s]][1]));
					if(!isPlayer){
						debuffIcons[nrDebuffs].setImageResource(getDrawableId(context, tacticTable[activeTacticIds[s]][1]+"_enemy"));
					}
					if(debuffNew){
						if(nrDebuffs == debuffCount-1){
							debuffIcons[nrDebuffs].startAnimation(fadeInBuff);
						}
					}
					if(activeTurns[s] > 1){
						debuffTurnIcons[nrDebuffs].setImageResource(getDrawableId(context, "tactics_turns"+activeTurns[s]));
						debuffTurnIcons[nrDebuffs].setVisibility(View.VISIBLE);
						if(debuffNew){
							if(nrDebuffs == debuffCount-1){
								debuffTurnIcons[nrDebuffs].startAnimation(fadeInBuff);
							}
						}
					}else{
						debuffTurnIcons[nrDebuffs].setImageResource(R.drawable.empty);
						debuffTurnIcons[nrDebuffs].setVisibility(View.INVISIBLE);
					}
					nrDebuffs++;
				}
			}
		}
	}

	/**
	 * Copy the data of the given tactics from the tactic table
	 */
	public void loadTactics(int[] per, String[] title){
		// For each of the eleven slots, per gives a tacticTable row id and title gives the
		// matching career title. Each column of that row is parsed into the parallel arrays, so
		// both arguments need at least eleven entries and every id must be a row of the table.
		for(int i=0; i<11; i++){
			careerNames[i] = title[i];
			int id = per[i];
			tacticIds[i] = Integer.parseInt(tacticTable[id][0]);
			tacticKeys[i] = tacticTable[id][1];
			tacticLabels[i] = tacticTable[id][2];
			activationChances[i] = Integer.parseInt(tacticTable[id][3]);
			effectLabels[i] = tacticTable[id][4];
			effectValues[i] = Integer.parseInt(tacticTable[id][5]);
			tacticDurations[i] = Integer.parseInt(tacticTable[id][6]);
			tacticDescriptions[i] = tacticTable[id][7];
		}
	}

	/**
	 * Mark the tactic buttons that are selected
	 */
	public void updateTacticButtons(ImageView[] a){
		// Slot 0 always has a button; slots 1 to 10 show one only when unlocked, using the
		// thresholds of countTacticsAvailable, and show the empty image otherwise. A button is
		// drawn as button_1 when its slot sits in any of the three selected places.
		Log.d("blah", "careerChosen"+this.path1Level);
		Log.d("blah", "careerChosen2"+this.path2Level);
		a[0].setImageResource(R.drawable.button_0);
		if(this.indexTacticsSelected[0]==0 || this.indexTacticsSelected[1]==0
				|| this.indexTacticsSelected[2]==0){
			a[0].setImageResource(R.drawable.button_1);
		}
		if(this.path1Level >= 1){
			a[1].setImageResource(R.drawable.button_0);
			if(this.indexTacticsSelected[0]==1 || this.indexTacticsSelected[1]==1
					|| this.indexTacticsSelected[2]==1){
				a[1].setImageResource(R.drawable.button_1);
			}
		}else{
			a[1].setImageResource(R.drawable.empty);
		}
		if(this.path1Level >= 2){
			a[2].setImageResource(R.drawable.button_0);
		if(this.indexTacticsSelected[0]==2 || this.indexTacticsSelected[1]==2
				|| this.indexTacticsSelected[2]==2){
			a[2].setImageResource(R.drawable.button_1);
		}
		}else{
			a[2].setImageResource(R.drawable.empty);
		}
		if(this.path1Level >= 5){
			a[3].setImageResource(R.drawable.button_0);
		if(this.indexTacticsSelected[0]==3 || this.indexTacticsSelected[1]==3
				|| this.indexTacticsSelected[2]==3){
			a[3].setImageResource(R.drawable.button_1);
		}
		}else{
			a[3].setImageResource(R.drawable.empty);
		}
		if(this.path1Level >= 10){
			a[4].setImageResource(R.drawable.button_0);
		if(this.indexTacticsSelected[0]==4 || this.indexTacticsSelected[1]==4
				|| this.indexTacticsSelected[2]==4){
			a[4].setImageResource(R.drawable.button_1);
		}
		}else{
			a[4].setImageResource(R.drawable.empty);
		}
		if(this.path1Level >= 15){
			a[5].setImageResource(R.drawable.button_0);
		if(this.indexTacticsSelected[0]==5 || this.indexTacticsSelected[1]==5
				|| this.indexTacticsSelected[2]==5){
			a[5].setImageResource(R.drawable.button_1);
		}
		}else{
			a[5].setImageResource(R.drawable.empty);
		}
		if(this.path2Level >= 1){
			a[6].setImageResource(R.drawable.button_0);
		if(this.indexTacticsSelected[0]==6 || this.indexTacticsSelected[1]==6
				|| this.indexTacticsSelected[2]==6){
			a[6].setImageResource(R.drawable.button_1);
		}
		}else{
			a[6].setImageResource(R.drawable.empty);
		}
		if(this.path2Level >= 2){
			a[7].setImageResource(R.drawable.button_0);
			if(this.indexTacticsSelected[0]==7 || this.indexTacticsSelected[1]==7
					|| this.indexTacticsSelected[2]==7){
				a[7].setImageResource(R.drawable.button_1);
			}
		}else{
			a[7].setImageResource(R.drawable.empty);
		}
		if(this.path2Level >= 5){
			a[8].setImageResource(R.drawable.button_0);
			if(this.indexTacticsSelected[0]==8 || this.indexTacticsSelected[1]==8
					|| this.indexTacticsSelected[2]==8){
				a[8].setImageResource(R.drawable.button_1);
			}
		}else{
			a[8].setImageResource(R.drawable.empty);
		}
		if(this.path2Level >= 10){
			a[9].setImageResource(R.drawable.button_0);
			if(this.indexTacticsSelected[0]==9 || this.indexTacticsSelected[1]==9
					|| this.indexTacticsSelected[2]==9){
				a[9].setImageResource(R.drawable.button_1);
			}
		}else{
			a[9].setImageResource(R.drawable.empty);
		}
		if(this.path2Level >= 15){
			a[10].setImageResource(R.drawable.button_0);
			if(this.indexTacticsSelected[0]==10 || this.indexTacticsSelected[1]==10
					|| this.indexTacticsSelected[2]==10){
				a[10].setImageResource(R.drawable.button_1);
			}
		}else{
			a[10].setImageResource(R.drawable.empty);
		}
	}

	/**
	 * Show the three tactics with the one in the selected slot highlighted
	 */
	public void showSelectedTactics(ImageView[] image, TextView[] effect, ImageView[] bgd, TextView info, Button b){
		// Shows up to three tactics from slots 0 to 2 of the loaded arrays, where selectTactics
		// put the chosen ones. The font is loaded from assets on every call.
		Typeface magic_font = Typeface.createFromAsset(context.getAssets(),"fonts/magim.ttf");
		info.setTypeface(magic_font);
		// On the player side, button b is hidden when no tactic or only one tactic is available.
		if(this.nrTacticsAvailable == 0){
			info.setVisibility(View.INVISIBLE);
			if(this.isPlayer){
				b.setVisibility(View.INVISIBLE);
			}
		}
		if(this.nrTacticsAvailable == 1){
			if(this.isPlayer){
				b.setVisibility(View.INVISIBLE);
			}
		}
		String va = "";
		for(int i=0; i<3; i++){
			// Places at or past the available count stay hidden; example: one available tactic
			// shows place 0 only.
			if(this.nrTacticsAvailable <= i || this.nrTacticsAvailable == 0){
				image[i].setVisibility(View.INVISIBLE);
				effect[i].setVisibility(View.INVISIBLE);
				bgd[i].setVisibility(View.INVISIBLE);
			}else{
				// An empty career title, as in slot 0 of every career, uses the bare career image.
				// Otherwise the title is lowercased with spaces turned to underscores. Example:
				// Mage with "Battle Mage" loads career_mage_battle_mage.
				if(this.careerNames[i].toLowerCase().isEmpty()){
					image[i].setImageResource(getDrawableId(context, "career_"+this.careerName.toLowerCase()));
				}else{
					image[i].setImageResource(getDrawableId(context, "career_"+this.careerName.toLowerCase()+"_"+this.careerNames[i].toLowerCase().replace(" ", "_")));
				}
				// A percent sign follows the value unless the label contains "dam", and positive
				// values get a plus. Examples: "Enemy guard -25%" and "Player cr.damage +2"; a
				// zero value shows the label alone.
				if (this.effectValues[i] < 0){
					va = this.effectLabels[i] + " " + this.effectValues[i] + "%";
					if(this.effectLabels[i].contains("dam")){
						va = this.effectLabels[i] + " " + this.effectValues[i] ;
					}
				}else{
					va = "";
				}
				if (this.effectValues[i] > 0){
					va = this.effectLabels[i] + " +" + this.effectValues[i] + "%";
					if(this.effectLabels[i].contains("dam")){
						va = this.effectLabels[i] + " +" + this.effectValues[i] ;
					}
				}
				if (this.effectValues[i] == 0){
					va = this.effectLabels[i];
				}
				effect[i].setText(va);
				effect[i].setTypeface(magic_font);
				image[i].setVisibility(View.VISIBLE);
				effect[i].setVisibility(View.VISIBLE);
				bgd[i].setVisibility(View.VISIBLE);
				// The selected place gets the side's highlight and the identity filter; the other
				// places get a grey background, grey text and the greyscale filter.
				if(this.selectedSlot == i){
					if(this.isPlayer){
						bgd[i].setImageResource(R.drawable.career_bgd);
					}
					if(!this.isPlayer){
						bgd[i].setImageResource(R.drawable.career_bgd_enemy);
					}
					effect[i].setTextColor(Color.parseColor("#FFFFFF"));
					if (this.effectValues[i] < 0){
						info.setText(this.effectLabels[i] + " " + this.effectValues[i] + "%");
						if(this.effectLabels[i].contains("dam")){
							info.setText(this.effectLabels[i] + " " + this.effectValues[i] );
						}
					}
					if (this.effectValues[i] > 0){
						info.setText(this.effectLabels[i] + " +" + this.effectValues[i] + "%");
						if(this.effectLabels[i].contains("dam")){
							effect[i].setText(this.effectLabels[i] + " +" + this.effectValues[i] );
						}
					}
					if (this.effectValues[i] == 0){
						info.setText(this.effectLabels[i]);
					}
					// This last setText replaces the info text set just above, so info ends as the
					// effect text plus an activation line. Example: chance 25 and duration 2 give
					// "Player guard +20%\nActivate 25% Durat. 2". A chance of 0 reads "Once", and
					// a duration of 0 drops the duration part.
					if (this.activationChances[i] == 0){
						info.setText(va + "\nActivate: Once "+" Durat. "+this.tacticDurations[i]);
						if(this.tacticDurations[i] == 0){
							info.setText(va+"\nActivate: Once");
						}
					}else{
						info.setText(va + "\nActivate "+this.activationChances[i]+"% Durat. "+this.tacticDurations[i]);
						if(this.tacticDurations[i] == 0){
							info.setText(va+"\nActivate "+this.activationChances[i]+"%");
						}
					}
					image[i].setColorFilter(filter0);
				}else{
					bgd[i].setImageResource(R.drawable.career_bgd_na);
					effect[i].setTextColor(Color.parseColor("#AAAAAA"));
					image[i].setColorFilter(filter);
				}
			}
		}
	}

	/**
	 * Number of tactics selected
	 */
	public int countSelectedTactics(){
		// Counts filled places from the front, so it expects the filled places to form a prefix;
		// {-1, 4, -1} counts as 0.
		if(this.indexTacticsSelected[0] != -1 && this.indexTacticsSelected[1] != -1 && this.indexTacticsSelected[2] != -1){
			return 3;
		}
		if(this.indexTacticsSelected[0] != -1 && this.indexTacticsSelected[1] != -1){
			return 2;
		}
		if(this.indexTacticsSelected[0] != -1){
			return 1;
		}
		return 0;
	}

	/**
	 * Get min stat mod
	 */
	public int minOf(int[] mod){
		// Needs at least one entry, because mod[0] seeds the result.
		int min = mod[0];
		for(int a = 1; a < mod.length; a++){
			min = Math.min( min, mod[a] );
		}
		return min;
	}

	/**
	 * Villain with a single permanent tactic
	 */
	public void setupVillain(int villainType) {
		// per maps villain types to tacticTable rows through fixed positions: type 4 takes row 22,
		// 5 takes row 25, 6 takes row 26, 7 takes row 23 and 8 takes row 24, and sty gives the
		// matching title. Any other type gets no tactic and an nrTacticsAvailable of 0.
		int[] per = {1,22,23,24,25,26,22,23,24,25,26};
		careerName = "villain";
		String[] sty = {"","armor","armor_piercing","magic_resistance","dragon_fire","fear","armor","armor_piercing",
				"magic_resistance","dragon_fire", "fear"};
		this.careerTitles = sty.clone();
		this.nrTacticsAvailable = 0;
		if(villainType == 4){
			// The row goes into place 0 of both the selection and the active slots. The rest of
			// selected_buffs_debuffs stays 0, so loadTactics fills the other slots from the zero
			// row.
			this.selected_buffs_debuffs[0] = per[1];
			this.activeTacticIds[0] = per[1];
			this.selected_hero_tactics_career_data[0] = sty[1];
			this.nrTacticsAvailable = 1;
		}
		if(villainType == 5){
			this.selected_buffs_debuffs[0] = per[4];
			this.activeTacticIds[0] = per[4];
			this.selected_hero_tactics_career_data[0] = sty[4];
			this.nrTacticsAvailable = 1;
		}
		if(villainType == 6){
			this.selected_buffs_debuffs[0] = per[5];
			this.activeTacticIds[0] = per[5];
			this.selected_hero_tactics_career_data[0] = sty[5];
			this.nrTacticsAvailable = 1;
		}
		if(villainType == 7){
			this.selected_buffs_debuffs[0] = per[2];
			this.activeTacticIds[0] = per[2];
			this.selected_hero_tactics_career_data[0] = sty[2];
			this.nrTacticsAvailable = 1;
		}
		if(villainType == 8){
			this.selected_buffs_debuffs[0] = per[3];
			this.activeTacticIds[0] = per[3];
			this.selected_hero_tactics_career_data[0] = sty[3];
			this.nrTacticsAvailable = 1;
		}
		loadTactics(this.selected_buffs_debuffs, this.selected_hero_tactics_career_data);
		// The villain effect gets 100 turns, but activeCount is not raised. advanceTurn and the
		// apply methods loop only up to activeCount and leave it untouched, while
		// refreshTacticIcons scans all seven slots and draws it.
		this.activeTurns[0] = 100;
	}

	/**
	 * Pick the selected tactics of the career
	 */
	public void selectTactics(int[] per, String[] title) {
		// Recounts the unlocked tactics, repairs the three-place selection and builds the per-slot
		// row ids and titles that the setup method passes to loadTactics next.
		Log.d("blah","*******************************************");
		Log.d("blah","indexTacticsSelected[0]:"+this.indexTacticsSelected[0]);
		Log.d("blah","indexTacticsSelected[1]:"+this.indexTacticsSelected[1]);
		Log.d("blah","indexTacticsSelected[2]:"+this.indexTacticsSelected[2]);

		//number of tactics available
		countTacticsAvailable();
		// With one tactic available, only slot 0 can be chosen.
		if(this.nrTacticsAvailable==1){
			if(this.indexTacticsSelected[0] == -1){
			this.indexTacticsSelected[0] = 0;}
		}

		// With two unlocked and a place empty, both are chosen, newest first.
		if(this.nrTacticsAvailable==2){
			if(this.indexTacticsSelected[0] == -1 || this.indexTacticsSelected[1] == -1){
			this.indexTacticsSelected[0] = this.indexTacticsAvailable[1];
			this.indexTacticsSelected[1] = this.indexTacticsAvailable[0];}
		}
		// From three unlocked up, any empty place makes the selection the three most recently
		// unlocked slots, newest first: indexTacticsAvailable[N-1], [N-2] and [N-3]. Example:
		// path1Level 2 and path2Level 1 give the list 0, 1, 6, 2 and the selection {2, 6, 1}. A
		// full selection is kept as it is.
		if(this.nrTacticsAvailable==3){
			if(this.indexTacticsSelected[0] == -1 || this.indexTacticsSelected[1] == -1
					|| this.indexTacticsSelected[2] == -1){
			this.indexTacticsSelected[0] = this.indexTacticsAvailable[2];
			this.indexTacticsSelected[1] = this.indexTacticsAvailable[1];
			this.indexTacticsSelected[2] = this.indexTacticsAvailable[0];}
		}
		if(this.nrTacticsAvailable==4){
			if(this.indexTacticsSelected[0] == -1 || this.indexTacticsSelected[1] == -1
					|| this.indexTacticsSelected[2] == -1){
			this.indexTacticsSelected[0] = this.indexTacticsAvailable[3];
			this.indexTacticsSelected[1] = this.indexTacticsAvailable[2];
			this.indexTacticsSelected[2] = this.indexTacticsAvailable[1];}
		}
		if(this.nrTacticsAvailable==5){
			if(this.indexTacticsSelected[0] == -1 || this.indexTacticsSelected[1] == -1
					|| this.indexTacticsSelected[2] == -1){
			this.indexTacticsSelected[0] = this.indexTacticsAvailable[4];
			this.indexTacticsSelected[1] = this.indexTacticsAvailable[3];
			this.indexTacticsSelected[2] = this.indexTacticsAvailable[2];}
		}
		if(this.nrTacticsAvailable==6){
			if(this.indexTacticsSelected[0] == -1 || this.indexTacticsSelected[1] == -1
					|| this.indexTacticsSelected[2] == -1){
			this.indexTacticsSelected[0] = this.indexTacticsAvailable[5];
			this.indexTacticsSelected[1] = this.indexTacticsAvailable[4];
			this.indexTacticsSelected[2] = this.indexTacticsAvailable[3];}
		}

		if(this.nrTacticsAvailable==7){
			if(this.indexTacticsSelected[0] == -1 || this.indexTacticsSelected[1] == -1
					|| this.indexTacticsSelected[2] == -1){
			this.indexTacticsSelected[0] = this.indexTacticsAvailable[6];
			this.indexTacticsSelected[1] = this.indexTacticsAvailable[5];
			this.indexTacticsSelected[2] = this.indexTacticsAvailable[4];}
		}
		if(this.nrTacticsAvailable==8){
			if(this.indexTacticsSelected[0] == -1 || this.indexTacticsSelected[1] == -1
					|| this.indexTacticsSelected[2] == -1){
			this.indexTacticsSelected[0] = this.indexTacticsAvailable[7];
			this.indexTacticsSelected[1] = this.indexTacticsAvailable[6];
			this.indexTacticsSelected[2] = this.indexTacticsAvailable[5];}
		}
		if(this.nrTacticsAvailable==9){
			if(this.indexTacticsSelected[0] == -1 || this.indexTacticsSelected[1] == -1
					|| this.indexTacticsSelected[2] == -1){
			this.indexTacticsSelected[0] = this.indexTacticsAvailable[8];
			this.indexTacticsSelected[1] = this.indexTacticsAvailable[7];
			this.indexTacticsSelected[2] = this.indexTacticsAvailable[6];}
		}
		if(this.nrTacticsAvailable==10){
			if(this.indexTacticsSelected[0] == -1 || this.indexTacticsSelected[1] == -1
					|| this.indexTacticsSelected[2] == -1){
			this.indexTacticsSelected[0] = this.indexTacticsAvailable[9];
			this.indexTacticsSelected[1] = this.indexTacticsAvailable[8];
			this.indexTacticsSelected[2] = this.indexTacticsAvailable[7];}
		}
		if(this.nrTacticsAvailable==11){
			if(this.indexTacticsSelected[0] == -1 || this.indexTacticsSelected[1] == -1
					|| this.indexTacticsSelected[2] == -1){
			this.indexTacticsSelected[0] = this.indexTacticsAvailable[10];
			this.indexTacticsSelected[1] = this.indexTacticsAvailable[9];
			this.indexTacticsSelected[2] = this.indexTacticsAvailable[8];}
		}

		// Starts from full copies of per and title, then overwrites places 0 to 2 with the chosen
		// slots, so loadTactics puts the chosen tactics where showSelectedTactics reads them.
		// Example: for Fighter, selection {2, 6, 1} gives row ids 6, 7 and 5 in the first three
		// places.
		this.selected_buffs_debuffs = Arrays.copyOf(per, per.length);
		this.selected_hero_tactics_career_data = Arrays.copyOf(title, title.length);
		if(this.nrTacticsAvailable == 2){
		this.selected_buffs_debuffs[0] = per[this.indexTacticsSelected[0]];
		this.selected_buffs_debuffs[1] = per[this.indexTacticsSelected[1]];
		this.selected_hero_tactics_career_data[0] = title[this.indexTacticsSelected[0]];
		this.selected_hero_tactics_career_data[1] = title[this.indexTacticsSelected[1]];
		}
		if(this.nrTacticsAvailable >= 3){
		this.selected_buffs_debuffs[0] = per[this.indexTacticsSelected[0]];
		this.selected_buffs_debuffs[1] = per[this.indexTacticsSelected[1]];
		this.selected_buffs_debuffs[2] = per[this.indexTacticsSelected[2]];
		this.selected_hero_tactics_career_data[0] = title[this.indexTacticsSelected[0]];
		this.selected_hero_tactics_career_data[1] = title[this.indexTacticsSelected[1]];
		this.selected_hero_tactics_career_data[2] = title[this.indexTacticsSelected[2]];
		}
		//the career path panel shows all tactics of the career
		if(this.callFromCareerPath){
			this.selected_buffs_debuffs = Arrays.copyOf(per, per.length);
			this.selected_hero_tactics_career_data = Arrays.copyOf(title, title.length);
		}
		Log.d("blah","nrTacticsAvailable:"+this.nrTacticsAvailable);
		Log.d("blah","callFromCareerPath:"+this.callFromCareerPath);
		Log.d("blah","selected_buffs_debuffs[0]"+this.selected_buffs_debuffs[0]);
		Log.d("blah","selected_buffs_debuffs[1]"+this.selected_buffs_debuffs[1]);
		Log.d("blah","selected_buffs_debuffs[2]"+this.selected_buffs_debuffs[2]);
		Log.d("blah","selected_hero_tactics_career_data[0]"+this.selected_hero_tactics_career_data[0]);
		Log.d("blah","selected_hero_tactics_career_data[1]"+this.selected_hero_tactics_career_data[1]);
		Log.d("blah","selected_hero_tactics_career_data[2]"+this.selected_hero_tactics_career_data[2]);
		// nrTacticsAvailable is at least 1 here, since slot 0 is always counted, so the index is
		// in range.
		Log.d("blah","indexTacticsAvailable[nrTacticsAvailable-1]:"+this.indexTacticsAvailable[this.nrTacticsAvailable-1]);
		Log.d("blah","indexTacticsSelected[0]:"+this.indexTacticsSelected[0]);
		Log.d("blah","indexTacticsSelected[1]:"+this.indexTacticsSelected[1]);
		Log.d("blah","indexTacticsSelected[2]:"+this.indexTacticsSelected[2]);
	}

	/**
	 * Count down the turns of active buffs and debuffs and remove expired ones
	 */
	public void advanceTurn(){
		// Every active effect first loses one turn; then expired entries are removed, and the rest
		// stay packed at the front.
		for(int s=0; s<activeCount; s++){
			activeTurns[s]--;
		}
		for(int s=0; s<activeCount; s++){
			// A removal shifts later slots down by one, clears slot 6 and steps s back so the
			// shifted entry is checked too. Example: ids {5, 7, 10} with turns {1, 2, 3} become
			// turns {0, 1, 2}, then ids {7, 10, 0} with turns {1, 2, 0} and an activeCount of 2.
			if(activeTurns[s] <= 0){
				if(tacticTable[activeTacticIds[s]][1].contains("_buff")){
					buffCount--;
				}else{
					debuffCount--;
				}
				activeCount--;
				if(s<6){
				for(int t=s+1; t<7; t++){
				activeTacticIds[t-1]=activeTacticIds[t];
				activeTurns[t-1]=activeTurns[t];
				}
				}
				activeTacticIds[6]=0;
				activeTurns[6]=0;
				s--;
			}
		}
		// Icons are redrawn without the fade, and every total and flag is rebuilt from what
		// remains, in the same order as in activateTactic.
		refreshTacticIcons(false, false);
		buffTotals[0]=0;
		buffTotals[1]=0;
		buffTotals[2]=0;
		debuffTotals[0]=0;
		debuffTotals[1]=0;
		debuffTotals[2]=0;
		doubleCritDamage=false;
		enemyAsleep=false;
		enemyStunned=false;
		immuneToDebuffs=false;
		healing=false;
		applyBuffs();
		applyDebuffs();
	}

	/**
	 * Convert an opponent tile in the stat modifiers
	 */
	public void convertTile(int i){
		// Changes at most one entry of statModifiers. The scan runs from index 9 down, so the
		// highest matching index is chosen, and tacticApplied blocks later matches. The two sides
		// use mirrored values with opposite signs, and the array needs at least ten entries.
		tacticApplied=0;
		int s=9;
		if(!isPlayer){
			for(; s>-1; s--){
				// Enemy side: a value from 14 to 17 becomes -13, 13 becomes -1, and 1 becomes the
				// array's minimum when that lies from -17 to -14, else -14. Example: an array
				// holding 1 and -16 turns the 1 into -16 for tactic 1.
				if(i==3 && tacticApplied==0 && statModifiers[s]>=14 && statModifiers[s]<=17){
					//convertTacticSpellToArrow
					statModifiers[s]=-13;
					tacticApplied=1;
				}
				if(i==2 && tacticApplied==0 && statModifiers[s]==13){
					//convertTacticArrowToSword
					statModifiers[s]=-1;
					tacticApplied=1;
				}
				if(i==1 && tacticApplied==0 && statModifiers[s]==1){
					//convertTacticSwordToSpell
					if(minOf(statModifiers)<=-14 && minOf(statModifiers)>=-17){
						statModifiers[s]=minOf(statModifiers);
					}else{
						statModifiers[s]=-14;
					}
					tacticApplied=1;
				}
			}
		}else{
			for(; s>-1; s--){
				// Player side: a value from -17 to -14 becomes 13, -13 becomes 1, and -1 becomes
				// the array's maximum when that lies from 14 to 17, else 14.
				if(i==3 && tacticApplied==0 && statModifiers[s]<=-14 && statModifiers[s]>=-17){
					statModifiers[s]=13;
					tacticApplied=1;
				}
				if(i==2 && tacticApplied==0 && statModifiers[s]==-13){
					statModifiers[s]=1;
					tacticApplied=1;
				}
				if(i==1 && tacticApplied==0 && statModifiers[s]==-1){
					if(maxOf(statModifiers)>=14 && maxOf(statModifiers)<=17){
						statModifiers[s]=maxOf(statModifiers);
					}else{
						statModifiers[s]=14;
					}
					tacticApplied=1;
				}
			}
		}
	}

	/**
	 * Copies the array, so later conversions change only this panel's values and not the caller's
	 * array.
	 */
	public void setStatModifiers(int[] mod){
		statModifiers = Arrays.copyOf(mod, mod.length);
	}

	/**
	 * Career titles of the tactics
	 */
	public String[] getCareerTitles(){
		// Returns a new array with the eleven titles and the career name in place 0; careerTitles
		// must already be set by a setup method.
		String[] per = {"","","","","", "", "", "", "", "", ""};
		for(int s=0; s<11; s++){
			per[s] = careerTitles[s];
		}
		return per;
	}

	/**
	 * Text of the tactic labels and effects
	 */
	public String getTacticsEffectsText(){
		// Builds one line per slot with the name, effect label and signed value, plus a percent
		// sign unless the effect label contains "damage". Example: "Added guard: Player guard
		// +20%"; zero values show no number. A blank line after slots 0 and 5 splits base, path 1
		// and path 2, and the other two text builders use the same spacing so the columns line up.
		String s = "";
		for(int i=0; i<11; i++){
			s += this.tacticLabels[i]+": ";
			s += this.effectLabels[i]+" ";
			if(this.effectValues[i] > 0){
				s += "+"+this.effectValues[i];
				if(!this.effectLabels[i].contains("damage")){
					s = s+"%";
				}
			}
			if(this.effectValues[i] < 0){
				s += this.effectValues[i];
				if(!this.effectLabels[i].contains("damage")){
					s = s+"%";
				}
			}
			s += "\n";
			if(i==0 || i==5){
				s += "\n";
			}
		}
		return s;
	}

	/**
	 * Text of the activation chances
	 */
	public String getActivationText(){
		// Each line opens a parenthesis that the matching line of getDurationText closes, so the
		// columns read "(25%" beside "2 turns)".
		String s = "";
		for(int i=0; i<11; i++){
			s += "("+this.activationChances[i]+"%";
			s += "\n";
			if(i==0 || i==5){
				s += "\n";
			}
		}
		return s;
	}

	/**
	 * Text of the durations
	 */
	public String getDurationText(){
		String s = "";
		for(int i=0; i<11; i++){
			s += this.tacticDurations[i]+" turns)";
			s += "\n";
			if(i==0 || i==5){
				s += "\n";
			}
		}
		return s;
	}

	public void setupFighter(){
		// per lists the tacticTable row for each slot: 0 is the base tactic, 1 to 5 are path 1 and
		// 6 to 10 are path 2, and sty gives the slot titles. Place 0 of careerTitles takes the
		// career name for the dialog list, while the empty title left in sty makes
		// showSelectedTactics use the bare career image. The other setup methods follow the same
		// pattern.
		int[] per = {2,5,6,11,17,18,7,9,14,19,21};
		String[] sty = {"","Body Guard","Veteran","Mercenary","Master Swordsman",
				"Guild Master","Marauder", "Pit Fighter", "Berserker","Troll Slayer", "War Lord"};
		this.careerTitles = sty.clone();
		this.careerTitles[0] = "Fighter";
		selectTactics(per, sty);
		loadTactics(this.selected_buffs_debuffs, this.selected_hero_tactics_career_data);
	}

	public void setupKnight(){
		int[] per = {2,5,6,11,17,18,8,9,14,19,20};
		String[] sty = {"","Black Guard","Paladine","Weapons Master","Champion",
				"Guild Master","Sergeant", "Captain", "Crusader","Warleader", "Emperor"};
		this.careerTitles = sty.clone();
		this.careerTitles[0] = "Knight";
		selectTactics(per, sty);
		loadTactics(this.selected_buffs_debuffs, this.selected_hero_tactics_career_data);
	}

	public void setupMage(){
		int[] per = {1,4,6,12,16,18,8,9,15,19,20};
		String[] sty = {"","Scholar","Alchemist","Master Wizard","Arch mage",
				"Guild Master","Battle Mage", "Warlock", "Rune master","Wizard Master", "Ancient Master"};
		this.careerTitles = sty.clone();
		this.careerTitles[0] = "Mage";
		selectTactics(per, sty);
		loadTactics(this.selected_buffs_debuffs, this.selected_hero_tactics_career_data);
	}

	public void setupNecromancer(){
		int[] per = {1,5,6,12,17,18,8,9,15,19,21};
		String[] sty = {"","Illusionist","Elementalist","Demonologist","Demon Summoner",
				"Demon Lord","Grave Robber", "Dark Wizard", "Shadowbringer","Deathbringer", "Death Lord"};
		this.careerTitles = sty.clone();
		this.careerTitles[0] = "Necromancer";
		selectTactics(per, sty);
		loadTactics(this.selected_buffs_debuffs, this.selected_hero_tactics_career_data);
	}

	public void setupPriest(){
		int[] per = {1,4,6,10,16, 18, 8, 9, 15, 19, 20};
		String[] sty = {"","Healer","Battle Priest","Temple Guardian","High Priest",
				"Guild Master","Mystic", "Excorcist", "Vampire Hunter","Demon Slayer", "Dragon Rider"};
		this.careerTitles = sty.clone();
		this.careerTitles[0] = "Priest";
		selectTactics(per, sty);
		loadTactics(this.selected_buffs_debuffs, this.selected_hero_tactics_career_data);
	}

	public void setupRanger(){
		int[] per = {3,5,6,10,17,18,7,9,13,19,21};
		String[] sty = {"","Targeteer","Hunter","Swift Ranger","Master Ranger",
				"Guild Master","Scout", "Explorer", "Wardancer","Beast Friend", "Beast Lord"};
		this.careerTitles = sty.clone();
		this.careerTitles[0] = "Ranger";
		selectTactics(per, sty);
		loadTactics(this.selected_buffs_debuffs, this.selected_hero_tactics_career_data);
	}

	public void setupThief(){
		int[] per = {2,4,6,11,16,18,7,9,13,19,21};
		String[] sty = {"","Smuggler","Saboteur","Spy","Crime Lord",
				"Guild Master","Thug", "Assassin", "Ninja","Death Dealer", "Shadow Lord"};
		this.careerTitles = sty.clone();
		this.careerTitles[0] = "Thief";
		selectTactics(per, sty);
		loadTactics(this.selected_buffs_debuffs, this.selected_hero_tactics_career_data);
	}

	/**
	 * Career path dialog
	 */
	public void showCareerPathDialog(){
		// Builds and shows the career dialog. All edits change this panel's fields and reach the
		// hero only through the save button. The path page and the tactics page share the dialog
		// and switch by visibility.
		final Dialog dialog = new Dialog(this.context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_window_careerpath);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		final Animation shrinkAnim = AnimationUtils.loadAnimation(context, R.anim.shrink);
		final Animation growAnim = AnimationUtils.loadAnimation(context, R.anim.grow);
		Typeface magic_font = Typeface.createFromAsset(context.getAssets(),"fonts/magim.ttf");

		final ImageView imageOK = (ImageView)dialog.findViewById(R.id.imageOK);
		final ImageView imageSave = (ImageView)dialog.findViewById(R.id.imageSave);
		final ImageView[][] thePaths = new ImageView[2][6];
		final ImageView[][] theSavedPaths = new ImageView[2][6];
		final TextView[][] pathText = new TextView[2][6];
		// A stored path 2 level of -1 is treated as 0 so the point sums and thresholds work.
		if(this.path2Level == -1){
			this.path2Level = 0;
		}

		this.careerOffset = 0;
		final TextView path = (TextView)dialog.findViewById(R.id.path);
		final TextView pathText2 = (TextView)dialog.findViewById(R.id.textPath);
		final TextView pathTactic = (TextView)dialog.findViewById(R.id.pathTactic);
		final TextView pathTacticsAvailable = (TextView)dialog.findViewById(R.id.pathTacticsAvailable);
		final TextView[] pathTacticsAvailableCol1 = {(TextView)dialog.findViewById(R.id.pathTacticsAvailableCol1),(TextView)dialog.findViewById(R.id.pathTacticsAvailableCol1_1),
				(TextView)dialog.findViewById(R.id.pathTacticsAvailableCol1_2),(TextView)dialog.findViewById(R.id.pathTacticsAvailableCol1_3),
				(TextView)dialog.findViewById(R.id.pathTacticsAvailableCol1_4),(TextView)dialog.findViewById(R.id.pathTacticsAvailableCol1_5),
				(TextView)dialog.findViewById(R.id.pathTacticsAvailableCol1_6),(TextView)dialog.findViewById(R.id.pathTacticsAvailableCol1_7),
				(TextView)dialog.findViewById(R.id.pathTacticsAvailableCol1_8),(TextView)dialog.findViewById(R.id.pathTacticsAvailableCol1_9),
				(TextView)dialog.findViewById(R.id.pathTacticsAvailableCol1_10)};
		final TextView pathTacticsAvailableCol2 = (TextView)dialog.findViewById(R.id.pathTacticsAvailableCol2);
		final TextView pathTacticsAvailableCol3 = (TextView)dialog.findViewById(R.id.pathTacticsAvailableCol3);
		final TextView pathTacticsAvailableCol4 = (TextView)dialog.findViewById(R.id.pathTacticsAvailableCol4);
		final TextView pathTacticsAvailableCol5 = (TextView)dialog.findViewById(R.id.pathTacticsAvailableCol5);
		final ImageView[] pathTacticsAvailableCol6 = {(ImageView)dialog.findViewById(R.id.pathTacticsAvailableCol6row0),(ImageView)dialog.findViewById(R.id.pathTacticsAvailableCol6row1),
				(ImageView)dialog.findViewById(R.id.pathTacticsAvailableCol6row2),(ImageView)dialog.findViewById(R.id.pathTacticsAvailableCol6row3),
				(ImageView)dialog.findViewById(R.id.pathTacticsAvailableCol6row4),(ImageView)dialog.findViewById(R.id.pathTacticsAvailableCol6row5),
				(ImageView)dialog.findViewById(R.id.pathTacticsAvailableCol6row6),(ImageView)dialog.findViewById(R.id.pathTacticsAvailableCol6row7),
				(ImageView)dialog.findViewById(R.id.pathTacticsAvailableCol6row8),(ImageView)dialog.findViewById(R.id.pathTacticsAvailableCol6row9),
				(ImageView)dialog.findViewById(R.id.pathTacticsAvailableCol6row10)};
		final ImageView plus1 = (ImageView)dialog.findViewById(R.id.plus1);
		final ImageView plus2 = (ImageView)dialog.findViewById(R.id.plus2);
		final ImageView minus1 = (ImageView)dialog.findViewById(R.id.minus1);
		final ImageView minus2 = (ImageView)dialog.findViewById(R.id.minus2);
		final ImageView imagePath = (ImageView)dialog.findViewById(R.id.imagePath);
		final ImageView imagePathTactic = (ImageView)dialog.findViewById(R.id.imagePathTactic);
		final ImageView imageBgdAll2 = (ImageView)dialog.findViewById(R.id.imageBgdAll2);
		final ImageView imageBgdAll = (ImageView)dialog.findViewById(R.id.imageBgdAll);
		this.tacticsPanelOpen = false;
		final TextView[][] powerTip = new TextView[2][6];
		powerTip[0][1] = (TextView) dialog.findViewById(R.id.textpowerup_1_1);
		powerTip[0][2] = (TextView) dialog.findViewById(R.id.textpowerup_1_2);
		powerTip[0][3] = (TextView) dialog.findViewById(R.id.textpowerup_1_3);
		powerTip[0][4] = (TextView) dialog.findViewById(R.id.textpowerup_1_4);
		powerTip[0][5] = (TextView) dialog.findViewById(R.id.textpowerup_1_5);
		powerTip[1][1] = (TextView) dialog.findViewById(R.id.textpowerup_2_1);
		powerTip[1][2] = (TextView) dialog.findViewById(R.id.textpowerup_2_2);
		powerTip[1][3] = (TextView) dialog.findViewById(R.id.textpowerup_2_3);
		powerTip[1][4] = (TextView) dialog.findViewById(R.id.textpowerup_2_4);
		powerTip[1][5] = (TextView) dialog.findViewById(R.id.textpowerup_2_5);

		thePaths[0][0] = (ImageView) dialog.findViewById(R.id.path0x);
		thePaths[0][1] = (ImageView) dialog.findViewById(R.id.path1_1x);
		thePaths[0][2] = (ImageView) dialog.findViewById(R.id.path1_2x);
		thePaths[0][3] = (ImageView) dialog.findViewById(R.id.path1_3x);
		thePaths[0][4] = (ImageView) dialog.findViewById(R.id.path1_4x);
		thePaths[0][5] = (ImageView) dialog.findViewById(R.id.path1_5x);
		// Index 0 of both rows points at the same base view, so both paths share the base node.
		thePaths[1][0] = (ImageView) dialog.findViewById(R.id.path0x);
		thePaths[1][1] = (ImageView) dialog.findViewById(R.id.path2_1x);
		thePaths[1][2] = (ImageView) dialog.findViewById(R.id.path2_2x);
		thePaths[1][3] = (ImageView) dialog.findViewById(R.id.path2_3x);
		thePaths[1][4] = (ImageView) dialog.findViewById(R.id.path2_4x);
		thePaths[1][5] = (ImageView) dialog.findViewById(R.id.path2_5x);

		theSavedPaths[0][0] = (ImageView) dialog.findViewById(R.id.path0);
		theSavedPaths[0][1] = (ImageView) dialog.findViewById(R.id.path1_1);
		theSavedPaths[0][2] = (ImageView) dialog.findViewById(R.id.path1_2);
		theSavedPaths[0][3] = (ImageView) dialog.findViewById(R.id.path1_3);
		theSavedPaths[0][4] = (ImageView) dialog.findViewById(R.id.path1_4);
		theSavedPaths[0][5] = (ImageView) dialog.findViewById(R.id.path1_5);
		theSavedPaths[1][0] = (ImageView) dialog.findViewById(R.id.path0);
		theSavedPaths[1][1] = (ImageView) dialog.findViewById(R.id.path2_1);
		theSavedPaths[1][2] = (ImageView) dialog.findViewById(R.id.path2_2);
		theSavedPaths[1][3] = (ImageView) dialog.findViewById(R.id.path2_3);
		theSavedPaths[1][4] = (ImageView) dialog.findViewById(R.id.path2_4);
		theSavedPaths[1][5] = (ImageView) dialog.findViewById(R.id.path2_5);

		pathText[0][0] = (TextView) dialog.findViewById(R.id.textcareer_0);
		pathText[0][1] = (TextView) dialog.findViewById(R.id.textcareer_1_1);
		pathText[0][2] = (TextView) dialog.findViewById(R.id.textcareer_1_2);
		pathText[0][3] = (TextView) dialog.findViewById(R.id.textcareer_1_3);
		pathText[0][4] = (TextView) dialog.findViewById(R.id.textcareer_1_4);
		pathText[0][5] = (TextView) dialog.findViewById(R.id.textcareer_1_5);
		pathText[1][0] = (TextView) dialog.findViewById(R.id.textcareer_0);
		pathText[1][1] = (TextView) dialog.findViewById(R.id.textcareer_2_1);
		pathText[1][2] = (TextView) dialog.findViewById(R.id.textcareer_2_2);
		pathText[1][3] = (TextView) dialog.findViewById(R.id.textcareer_2_3);
		pathText[1][4] = (TextView) dialog.findViewById(R.id.textcareer_2_4);
		pathText[1][5] = (TextView) dialog.findViewById(R.id.textcareer_2_5);

		// careerOffset selects two rows of hero.classTitles, careerOffset for path 1 and
		// careerOffset+1 for path 2, going up in steps of two per career.
		if(this.hero.className.contains("Thief")){
			careerOffset=0;
		}
		if(this.hero.className.contains("Fighter")){
			careerOffset=2;
		}
		if(this.hero.className.contains("Mage")){
			careerOffset=4;
		}
		if(this.hero.className.contains("Priest")){
			careerOffset=6;
		}
		if(this.hero.className.contains("Ranger")){
			careerOffset=8;
		}
		if(this.hero.className.contains("Knight")){
			careerOffset=10;
		}
		if(this.hero.className.contains("Necromancer")){
			careerOffset=12;
		}
		for(int a = 0; a<6; a++){
			pathText[0][a].setTypeface(magic_font);
			pathText[1][a].setTypeface(magic_font);
			pathText[0][a].setText(this.hero.classTitles[careerOffset][a]);
			pathText[1][a].setText(this.hero.classTitles[careerOffset+1][a]);
			// These long titles get a hyphen and a line break in their labels.
			if(this.hero.classTitles[careerOffset+1][a].contains("Shadowbringer")){
				pathText[1][a].setText("Shadow-\nbringer");
			}
			if(this.hero.classTitles[careerOffset+1][a].contains("Deathbringer")){
				pathText[1][a].setText("Death-\nbringer");
			}
			if(this.hero.classTitles[careerOffset][a].contains("Elementalist")){
				pathText[0][a].setText("Element-\nalist");
			}
			if(this.hero.classTitles[careerOffset][a].contains("Demonologist")){
				pathText[0][a].setText("Demon-\nologist");
			}
			// Node images are named career_ followed by the base title and the node title, in
			// lower case with spaces as underscores; the base node uses only the base title.
			// Example: Thief with "Crime Lord" loads career_thief_crime_lord.
			String imgName = "career_"+this.hero.classTitles[careerOffset][0].toLowerCase()+"_"+this.hero.classTitles[careerOffset][a].toLowerCase();
			if(a==0){
				imgName = "career_"+this.hero.classTitles[careerOffset][0].toLowerCase();
			}
			imgName.replace(" ", "_");
			thePaths[0][a].setImageResource(getDrawableId(context, imgName.replace(" ", "_")));
			imgName = "career_"+this.hero.classTitles[careerOffset][0].toLowerCase()+"_"+this.hero.classTitles[careerOffset+1][a].toLowerCase();
			if(a==0){
				imgName = "career_"+this.hero.classTitles[careerOffset][0].toLowerCase();
			}
			imgName.replace(" ", "_");
			thePaths[1][a].setImageResource(getDrawableId(context, imgName.replace(" ", "_")));
		}

		final ImageView tacticBtns[] = pathTacticsAvailableCol6;
		final Dialog dloff = dialog;
		for(int a = 1; a<6; a++){
			powerTip[0][a].setTypeface(magic_font);
			powerTip[1][a].setTypeface(magic_font);
		}
		path.setTypeface(magic_font);
		pathText2.setTypeface(magic_font);
		pathTactic.setTypeface(magic_font);
		pathTacticsAvailable.setTypeface(magic_font);
		for (int a=0; a<11; a++){
			pathTacticsAvailableCol1[a].setTypeface(magic_font);
		}
		pathTacticsAvailableCol2.setTypeface(magic_font);
		pathTacticsAvailableCol3.setTypeface(magic_font);
		pathTacticsAvailableCol4.setTypeface(magic_font);
		// Returns to the path page by hiding every tactics column and button and allowing level
		// changes again.
		imagePath.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				imageBgdAll2.setVisibility(View.INVISIBLE);
				imageBgdAll.setImageResource(R.drawable.book_one_page_path1);
				pathTacticsAvailable.setVisibility(View.INVISIBLE);
				for(int a = 0; a<11; a++){
					//turn off all
					pathTacticsAvailableCol1[a].setVisibility(View.INVISIBLE);
					tacticBtns[a].setVisibility(View.INVISIBLE);
				}
				pathTacticsAvailableCol2.setVisibility(View.INVISIBLE);
				pathTacticsAvailableCol3.setVisibility(View.INVISIBLE);
				pathTacticsAvailableCol4.setVisibility(View.INVISIBLE);
				pathTacticsAvailableCol5.setVisibility(View.INVISIBLE);
				tacticsPanelOpen = false;
			}
		});
		// finalA fixes the slot index for each listener, so each button toggles its own slot.
		for(int a = 0; a<11; a++){
			final int finalA = a;
			tacticBtns[a].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toggleTacticSelection(finalA, tacticBtns, imageSave, pathTacticsAvailable );
				}
			});
		}

		// Opens the tactics page: fills the title, effect, chance and duration columns from the
		// loaded arrays, marks the selected buttons and blocks the plus and minus clicks.
		imagePathTactic.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				imageBgdAll2.setVisibility(View.VISIBLE);
				imageBgdAll.setImageResource(R.drawable.book_one_page_path2);
				pathTacticsAvailable.setVisibility(View.VISIBLE);
				pathTacticsAvailable.setText(" TACTICS (activation % and duration)   AVAILABLE: ("+countSelectedTactics()+"/"+nrTacticsAvailable+")");
				if(nrTacticsAvailable >= 3){
					pathTacticsAvailable.setText(" TACTICS (activation % and duration)   AVAILABLE: ("+countSelectedTactics()+"/3)");
				}
				for (int a=0; a<11; a++){
					pathTacticsAvailableCol1[a].setVisibility(View.VISIBLE);
					tacticBtns[a].setVisibility(View.VISIBLE);
				}
				pathTacticsAvailableCol2.setVisibility(View.VISIBLE);
				pathTacticsAvailableCol3.setVisibility(View.VISIBLE);
				pathTacticsAvailableCol4.setVisibility(View.VISIBLE);
				String[] s = getCareerTitles();
				for (int b=0; b<11; b++){
					pathTacticsAvailableCol1[b].setText(s[b]);
				}
				String effects = getTacticsEffectsText();
				pathTacticsAvailableCol2.setText(effects);
				String chances = getActivationText();
				pathTacticsAvailableCol3.setText(chances);
				String durations = getDurationText();
				pathTacticsAvailableCol4.setText(durations);
				updateTacticButtons(tacticBtns);
				tacticsPanelOpen = true;
			}
		});

		final ImageView imageOKShared = imageOK;
		imageOKShared.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				imageOKShared.startAnimation(shrinkAnim);
				imageOKShared.startAnimation(growAnim);
				dloff.dismiss();
			}
		});
		final ImageView imageSaveShared = imageSave;
		// Writes the three places and both path levels into the hero and persists them with
		// saveAll; nothing reaches the hero before this click.
		imageSaveShared.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				imageSaveShared.startAnimation(shrinkAnim);
				imageSaveShared.startAnimation(growAnim);
				hero.detailValues[0] = indexTacticsSelected[0];
				hero.detailValues[1] = indexTacticsSelected[1];
				hero.detailValues[2] = indexTacticsSelected[2];
				hero.bonusTotal = path1Level;
				hero.bonusRolled = path2Level;
				hero.saveAll(context);
				dloff.dismiss();
				if(hideSelectButton){
					selectButton.setVisibility(View.INVISIBLE);
				}
				if(messageText != null){
					messageText.setText("Career path selected.");
				}
			}
		});
		final TextView[][] pathTextShared = pathText;
		final TextView pathShared = path;
		final TextView pathText2Shared = pathText2;
		final ImageView plus1Shared = plus1;
		final ImageView plus2Shared = plus2;
		final ImageView minus1Shared = minus1;
		final ImageView minus2Shared = minus2;
		final ImageView[][] theSavedPathsShared = theSavedPaths;
		final TextView[][] powerTipShared = powerTip;
		// Adds a level to path 1 only with the tactics page closed, unspent points left and path 1
		// below 15. Example: actionCount 73 gives 7 points, so with levels 4 and 3 nothing is
		// added.
		plus1Shared.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(!tacticsPanelOpen && (hero.actionCount/10) > (path2Level+path1Level) && path1Level < 15){
					if (soundEnabled) {
						soundPool.play(soundId, 0.2f, 0.2f, 0, 0, 1.5f);
					}
					plus1Shared.startAnimation(shrinkAnim);
					plus1Shared.startAnimation(growAnim);
					path1Level++;
					updateCareerPath(pathShared, pathText2Shared, plus1Shared, plus2Shared, minus1Shared, minus2Shared,
							powerTipShared, theSavedPathsShared, pathTextShared, imageSaveShared);
				}
			}
		});
		plus2Shared.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(!tacticsPanelOpen && (hero.actionCount/10) > (path1Level+path2Level) && path2Level < 15){
					if (soundEnabled) {
						soundPool.play(soundId, 0.2f, 0.2f, 0, 0, 1.5f);
					}
					plus2Shared.startAnimation(shrinkAnim);
					plus2Shared.startAnimation(growAnim);
					path2Level++;
					updateCareerPath(pathShared, pathText2Shared, plus1Shared, plus2Shared, minus1Shared, minus2Shared,
							powerTipShared, theSavedPathsShared, pathTextShared, imageSaveShared);
				}
			}
		});

		// Taking a level back needs a level of at least 1; updateCareerPath then clears tactics
		// that are no longer unlocked.
		minus1Shared.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(path1Level >= 1 && !tacticsPanelOpen){
					if (soundEnabled) {
						soundPool.play(soundId, 0.2f, 0.2f, 0, 0, 1.5f);
					}
					minus1Shared.startAnimation(shrinkAnim);
					minus1Shared.startAnimation(growAnim);
					path1Level--;
					updateCareerPath(pathShared, pathText2Shared, plus1Shared, plus2Shared, minus1Shared, minus2Shared,
							powerTipShared, theSavedPathsShared, pathTextShared, imageSaveShared);
				}
			}
		});
		minus2Shared.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(path2Level >= 1 && !tacticsPanelOpen){
					if (soundEnabled) {
						soundPool.play(soundId, 0.2f, 0.2f, 0, 0, 1.5f);
					}
					minus2Shared.startAnimation(shrinkAnim);
					minus2Shared.startAnimation(growAnim);
					path2Level--;
					updateCareerPath(pathShared, pathText2Shared, plus1Shared, plus2Shared, minus1Shared, minus2Shared,
							powerTipShared, theSavedPathsShared, pathTextShared, imageSaveShared);
				}
			}
		});
		// Draws the starting state before the dialog appears, which also runs
		// countTacticsAvailable.
		updateCareerPath(pathShared, pathText2Shared, plus1Shared, plus2Shared, minus1Shared, minus2Shared,
				powerTipShared, theSavedPathsShared, pathTextShared, imageSaveShared);
		dialog.show();
	}

	/**
	 * Sum up the active buffs
	 */
	public void applyBuffs(){
		// Adds every active buff into buffTotals by matching effect-label substrings: "cr.rate"
		// into place 0, "dam" into place 1 and "guard" into place 2. The totals must be cleared
		// first, as activateTactic and advanceTurn do.
		healCount=0;
		for(int s=0; s<activeCount; s++){
			if(activeTacticIds[s] > 0){
				if(tacticTable[activeTacticIds[s]][1].contains("_buff")){
					if(tacticTable[activeTacticIds[s]][4].contains("cr.rate")){
						buffTotals[0] += Integer.parseInt(tacticTable[activeTacticIds[s]][5]);
					}
					if(tacticTable[activeTacticIds[s]][4].contains("dam")){
						// The shield buff's "Enemy cr.damage" value goes into debuffTotals[1]
						// instead. Example: with the shield at -50 and "Weaken enemy" at -2,
						// applyDebuffs ends with -52.
						if(tacticTable[activeTacticIds[s]][4].contains("Enemy cr.dam")){
						debuffTotals[1] += Integer.parseInt(tacticTable[activeTacticIds[s]][5]);
						}else{
						buffTotals[1] += Integer.parseInt(tacticTable[activeTacticIds[s]][5]);
						}
					}
					if(tacticTable[activeTacticIds[s]][4].contains("guard")){
						buffTotals[2] += Integer.parseInt(tacticTable[activeTacticIds[s]][5]);
					}
					if(tacticTable[activeTacticIds[s]][4].contains("Immune to debuffs")){
						immuneToDebuffs=true;
					}
					if(tacticTable[activeTacticIds[s]][4].contains("Heal")){
					healing=true;
					healCount++;
					}
				}
			}
		}
		// buffLabels[1] shows the crit rate total and buffLabels[0] the damage total, and only
		// positive totals show. Example: Added guard 20 and Added guard (*) 25 give "+45" in
		// buffLabels[2].
		if(buffTotals[0]>0){
			buffLabels[1].setText("+"+buffTotals[0]);
		}else{
			buffLabels[1].setText("");
		}
		if(buffTotals[1]>0){
			buffLabels[0].setText("+"+buffTotals[1]);
		}else{
			buffLabels[0].setText("");
		}
		if(buffTotals[2]>0){
			buffLabels[2].setText("+"+buffTotals[2]);
		}else{
			buffLabels[2].setText("");
		}
	}

	/**
	 * Sum up the active debuffs
	 */
	public void applyDebuffs(){
		// Adds every active debuff to debuffTotals with the same substring rules, on top of what
		// applyBuffs put in place 1, and sets the status flags. "Double cr.dam" sets
		// doubleCritDamage instead of adding a value.
		for(int s=0; s<activeCount; s++){
			if(activeTacticIds[s] > 0){
				if(tacticTable[activeTacticIds[s]][1].contains("_debuff")){
				if(tacticTable[activeTacticIds[s]][4].contains("cr.rate")){
					debuffTotals[0] += Integer.parseInt(tacticTable[activeTacticIds[s]][5]);
				}
				if(tacticTable[activeTacticIds[s]][4].contains("dam")){
					if(tacticTable[activeTacticIds[s]][4].contains("Double cr.dam")){
					doubleCritDamage=true;
					}else{
					debuffTotals[1] += Integer.parseInt(tacticTable[activeTacticIds[s]][5]);
					}
				}
				if(tacticTable[activeTacticIds[s]][4].contains("guard")){
					debuffTotals[2] += Integer.parseInt(tacticTable[activeTacticIds[s]][5]);
				}
				// "sleep" and "Stun" only set flags; conversion rows 1 to 3, 25 and 26 match no
				// rule and change no total.
				if(tacticTable[activeTacticIds[s]][4].contains("sleep")){
					enemyAsleep=true;
				}
				if(tacticTable[activeTacticIds[s]][4].contains("Stun")){
					enemyStunned=true;
				}
			}
		}
		}
		// Debuff labels show only negative totals, in the same label order as the buff labels.
		if(debuffTotals[0]<0){
			debuffLabels[1].setText(""+debuffTotals[0]);
		}else{
			debuffLabels[1].setText("");
		}
		if(debuffTotals[1]<0){
			debuffLabels[0].setText(""+debuffTotals[1]);
		}else{
			debuffLabels[0].setText("");
		}
		if(debuffTotals[2]<0){
			debuffLabels[2].setText(""+debuffTotals[2]);
		}else{
			debuffLabels[2].setText("");
		}
	}

}
