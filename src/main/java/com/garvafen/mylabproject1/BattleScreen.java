/*
 * Runs a turn-based battle against one to three enemies. A setup call fills the per-enemy arrays,
 * attack, defense and background tile name. showPvpDialog then builds the battle dialog, turns
 * those numbers into a ten-tile row per enemy in tileStates, draws the opening state and hands
 * control to click listeners. EndTurnListener, PlayerAttackListener, BattleTurnClickListener and
 * AutoToggleListener all receive this instance, so its package-visible fields such as playerTurn,
 * targetIndex, canRetreat, playerWon and surrendered are the shared battle state. One of
 * setupTerrain, startEnemyBattle or startGroupBattle must run before showPvpDialog, which only
 * reads what they store. The resign and capitol-won dialogs change player data on confirm, and the
 * animate methods tween numbers and a tile highlight with CountDownTimer and Handler delays.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class BattleScreen {
	int rewardGold;
	/**
	 * True from a setup call until showPvpDialog has drawn the opening state. The value is passed
	 * into that first playAttackSequence call while it is still true.
	 */
	boolean inBattle = false;
	boolean playerWon = false;
	/**
	 * Set only by the resign dialog here, together with zero player energy and playerTurn false,
	 * just before it clicks the end-turn view.
	 */
	boolean surrendered = false;
	/**
	 * Cleared by each setup method and set once showPvpDialog has installed its listeners.
	 */
	boolean turnActive = false;
	/**
	 * Chooses what the cancel button does: true opens the resign dialog, false behaves like the
	 * close button. Closing the battle clears it, and every setup method sets it again.
	 */
	boolean canRetreat = true;
	boolean battleEnded = false;
	/**
	 * Percentage bucket of 10 to 90 computed in showPvpDialog. It is overwritten for each enemy,
	 * so after setup it holds the last enemy's value.
	 */
	int chance = 0;
	// one row of 10 tiles per enemy (positive = player side, negative = enemy side)
	int[][] tileStates = {
			{0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, // enemy index 0
			{0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, // enemy index 1
			{0, 0, 0, 0, 0, 0, 0, 0, 0, 0}};// enemy index 2
	/**
	 * extraRows holds the defense-tile count of the enemy processed last in showPvpDialog.
	 */
	int extraRows = 0;	int specialMode = 1; // player weapon mode: 2 ranged weapon, 3 active spell
	/**
	 * Before the panels are built, slot 0 is set from the first enemy's effect text. The tile loop
	 * then resets every used slot to 0, 2 or 3 from the opponent's ranged weapon and spell.
	 */
	int[] enemyStates = {1, 1, 1}; // per-enemy state flag
	int position = 0; // stop index of the attack power animation
	int pendingCount = 0;
	int limit = 99;
	int bonusPlayer = 0;
	int bonusEnemy = 0;
	int maxValue = 99;
	int counterPlayer = 0;
	int counterEnemy = 0;
	int karmaBonus = 0; // held during capitol_won dialog
	boolean attacking = false;
	long startTime = 0;

	boolean playerTurn = true;	// true = player's turn, false = enemy's turn

	Random random = new Random();

	// ==================== Inputs provided by caller ====================

	CharacterData player;
	/**
	 * Supplied by the constructor for setupTerrain battles, but startEnemyBattle and
	 * startGroupBattle replace it with a freshly built CharacterData.
	 */
	CharacterData opponent;

	// Current monster card rendered in BATTLE 1..3 positions.
	CardRenderer[] enemies = {null, null, null};
	int[] damages = {0, 0, 0}; // enemy current hit points
	int[] hitpoints = {0, 0, 0}; // enemy attack value
	int[] shields = {0, 0, 0}; // enemy current defense/shield
	/**
	 * Number of used slots in enemies, damages, hitpoints, shields and tileStates; the setup loops
	 * in showPvpDialog run over indexes 0 to enemyCount-1. startGroupBattle sets it to 3 and the
	 * other setups leave it unchanged.
	 */
	int enemyCount = 1;
	/**
	 * Row of tileStates that animateAttackPower reads when it picks tile images.
	 */
	int selectedIndex = 0;
	/**
	 * Set by tapping an enemy in a multi-enemy fight, and only when that enemy's hit points are
	 * above zero.
	 */
	int targetIndex = 0;
	int attack; // current attack power
	int defense; // current defense power
	String enemyName = "";
	int enemyLevel = 0;

	/**
	 * True after setupTerrain and false after the two enemy setups; it is passed on to
	 * playAttackSequence for the opening draw.
	 */
	boolean isSpecial = false;
	boolean autoPlay = false;

	// ==================== Caller context ====================
	Context context;

	Typeface font;

	// ==================== Asset names ====================
	String tileName;   // resource name for terrain tile
	int tileVariant;
	String tileExtra = null;

	/**
	 * Working reference reused by the opening-draw loop. It ends pointing at slot 0's small or
	 * large enemy view.
	 */
	ImageView enemyIcon;

	// ==================== Sound effects ====================
	int soundAttack, soundDefend, soundHit, soundMiss;
	int soundBlock, soundExplode, soundSpell, soundWin;
	int soundLose, soundClick;

	// ==================== References to shared caller objects ====================
	SoundPool soundPool;
	/**
	 * Gates every soundPool.play call made directly by this class.
	 */
	boolean soundOn;

	TextView enemyLabel;
	/**
	 * May be null; the close handler checks it before hiding it.
	 */
	ImageView leftIcon = null;
	ImageView rightIcon;

	int spare = 0;

	ImageView rewardView;

	/**
	 * Amount counted up onto the caller's counter view when the battle closes after a win.
	 */
	int reward = 0;

	ImageView statIcon;

	TextView karmaText, karmaGainText;

	ImageView endIcon;

	/**
	 * Keeps the caller's context, character data, SoundPool sound IDs and outside views. The
	 * dialogs built later use these to play sounds and to update the screen underneath them after
	 * they close.
	 */
	public BattleScreen(Context ctx, CharacterData playerData, CharacterData enemyData,
						int soundAttack, int soundDefend, int soundHit, int soundMiss,
						int soundBlock, int soundExplode, int soundSpare, int soundSpell,
						int soundWin, int soundLose, int soundClick,
						SoundPool soundPool, boolean soundOn,
						TextView enemyLabel, ImageView leftIcon, ImageView rightIcon, int spare,
						ImageView rewardView, int reward, ImageView statIcon, TextView karma, TextView karmagain, ImageView endIcon){
		new Handler();
		new Random();
		context = ctx;
		player = playerData;
		opponent = enemyData;
		// Loaded once from the app's assets; every dialog built by this class applies this same
		// typeface.
		font = Typeface.createFromAsset(context.getAssets(),"fonts/magim.ttf");
		AnimationUtils.loadAnimation(context, R.anim.pulsate_2x);
		this.soundAttack = soundAttack;
		this.soundDefend = soundDefend;
		this.soundHit = soundHit;
		this.soundMiss = soundMiss;
		this.soundBlock = soundBlock;
		this.soundExplode = soundExplode;
		this.soundSpell = soundSpell;
		this.soundWin = soundWin;
		this.soundLose = soundLose;
		this.soundClick = soundClick;
		this.soundPool = soundPool;
		this.soundOn = soundOn;
		this.enemyLabel = enemyLabel;
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.spare = spare;
		this.rewardView = rewardView;
		this.reward = reward;
		this.statIcon = statIcon;
		this.karmaText = karma;
		this.karmaGainText = karmagain;
		this.endIcon = endIcon;
	}

	// ==================== Helpers ====================

	public static int dpToPx(int dp, Context context) {
		// Scales by the display density and rounds to the nearest pixel. For example, the dialog's
		// 610 dp width becomes 1220 px at density 2.0 and 915 px at density 1.5.
		float density = context.getResources().getDisplayMetrics().density;
		return Math.round(dp * density);
	}

	public static int getDrawableId(Context context, String drawableName) {
		// Resolves a drawable by name at runtime, so rune and effect image names built from
		// strings work without constants. getIdentifier returns 0 when no drawable of that name
		// exists.
		String name = "drawable/" + drawableName;
		return context.getResources().getIdentifier(name, null, context.getPackageName());
	}

	// ==================== Capitol-won dialog ====================
	public void showCapitolWon(int reward) {
		// Builds the alignment-reward dialog and stores the bonus in the karmaBonus field, because
		// the OK handler reads it later. The dialog appears only after a 2 second delay.
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_window_capitol_won);
		// Touching outside dismisses the dialog without running the OK handler, so in that case no
		// karma is applied or saved.
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		ImageView button = (ImageView) dialog.findViewById(R.id.imageBgd);
		TextView text = (TextView) dialog.findViewById(R.id.text);
		ImageView image = (ImageView) dialog.findViewById(R.id.image);
		text.setTypeface(font);
		// The bonus is the reward plus 5, doubled when campSlot is above zero. For example, a
		// reward of 10 gives 15, or 30 with a camp slot.
		karmaBonus = reward + 5;
		if (player.campSlot > 0) karmaBonus = karmaBonus * 2;

		// Each alignment check is separate, so if the text matched more than one keyword, the last
		// matching block would set the text and image.
		if (player.alignment.toLowerCase().contains("light")) {
			text.setText("Yes, make this capitol see the light! Extra reward: " + karmaBonus + " KARMA.");
			image.setImageResource(R.drawable.god_of_light_large);
		}
		if (player.alignment.toLowerCase().contains("life")) {
			text.setText("Yes, make this capitol thrive with life! Extra reward: " + karmaBonus + " KARMA.");
			image.setImageResource(R.drawable.god_of_life_large);
		}
		if (player.alignment.toLowerCase().contains("chaos")) {
			text.setText("Help me conquer this world and together we will rule! Extra reward: " + karmaBonus + " KARMA.");
			image.setImageResource(R.drawable.god_of_chaos_large);
		}
		if (player.alignment.toLowerCase().contains("mutat")) {
			text.setText("Help me transform this world into something special! Extra reward: " + karmaBonus + " KARMA.");
			image.setImageResource(R.drawable.god_of_mutation_large);
		}

		ImageView close = (ImageView) dialog.findViewById(R.id.imageOK);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button.setImageResource(R.drawable.dialog_window_black_xl_1_pressed);
				if (soundOn) soundPool.play(soundClick, 0.2f, 0.2f, 0, 0, 1.5f);

				// Light and life alignments push alignment2 up; every other alignment pushes it
				// down by the same bonus.
				if (player.alignment.toLowerCase().contains("light") || player.alignment.toLowerCase().contains("life")) {
					player.alignment2 = player.alignment2 + karmaBonus;
					// Animates from the unclamped new magnitude minus the bonus, before the clamp
					// below runs. For example, alignment2 90 plus 30 gives 120, the view counts 90
					// to 120, and then the stored value is capped at 100.
					animateKarma(karmaText, Math.abs(player.alignment2) - karmaBonus, karmaBonus, 1);
					if (player.alignment2 > 100) player.alignment2 = 100;

				} else {
					player.alignment2 = player.alignment2 - karmaBonus;
					// With a negative total the magnitude is shown. For example, -20 minus 15
					// gives -35, so the view counts from 20 to 35 before the floor of -100
					// applies.
					animateKarma(karmaText, Math.abs(player.alignment2) - karmaBonus, karmaBonus, 3);
					if (player.alignment2 < -100) player.alignment2 = -100;
				}
				karmaGainText.setText("+" + karmaBonus + " Karma");
				// Saves after the clamp so the stored alignment stays within -100 to 100. The
				// level-up check below then sees the saved value.
				player.saveAll(context);

				// Reaching either end of the range opens the player's level-up dialog on top of
				// this one before it is dismissed.
				if (player.alignment2>=100 || player.alignment2<=-100) {
					player.showLevelUpDialog(soundPool, endIcon);
				}

				dialog.dismiss();
			}
		});

		// A Handler created here posts the show call 2000 ms later.
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.show();
			}
		}, 2000);
	}

	// ==================== Tile background selection ====================
	public void setupTerrain(int terrainType, int cityType, String enemyName, int enemyLevel) { // terrainType: 0 plains, 1 forest, 2 sand, 3 ice, 4 sea; cityType: 1 village, 7 city, 100 arena
		// Prepares a battle where the opponent supplied to the constructor fills enemy slot 0. Its
		// energy becomes hit points, and its attack and buildSummary values become attack and
		// shield. Only slot 0 is filled, and enemies[0] is not touched. It resets the turn flags
		// and picks a background tile name for showPvpDialog. Terrain is applied first and a city
		// type overrides it, with arena last.
		isSpecial = true;
		damages[0] = opponent.energy;
		hitpoints[0] = opponent.calculateAttack();
		// The multiplier is truncated. For example, enemy attack 50 becomes 70 when bitsCount is
		// above zero.
		if (player.bitsCount > 0) hitpoints[0] = (int) (hitpoints[0] * 1.4);
		shields[0] = opponent.buildSummary();
		attack = player.calculateAttack();
		defense = player.buildSummary();
		this.enemyName = enemyName;
		this.enemyLevel = enemyLevel;
		inBattle = true;
		playerWon = false;
		surrendered = false;
		turnActive = false;
		canRetreat = true;

		// Fixed variant and no extra name for these battles; the enemy setups take both from their
		// caller instead.
		tileVariant = 1;
		tileExtra = null;

		// Plains and forest pick one of two names at 50/50. Act 1 or 2 switches to the 2b set, and
		// a nonzero bitsCount switches to the _s set without act variants.
		if (terrainType == 0) {
			if (player.bitsCount == 0) {
				tileName = "tile_plains_1111";
				if (random.nextInt(2) == 0) tileName = "tile_plains_0111";
				if (player.actIndex == 2 || player.actIndex == 1) {
					tileName = "tile_plains2b_1111";
					if (random.nextInt(2) == 0) tileName = "tile_plains2b_0111";
				}
			} else {
				tileName = "tile_plains_1111_s";
				if (random.nextInt(2) == 0) tileName = "tile_plains_0111_s";
			}
			}
		if (terrainType == 1) {
			if (player.bitsCount == 0) {
				tileName = "tile_forest_1111";
				if (random.nextInt(2) == 0) tileName = "tile_forest_0111";
				if (player.actIndex == 2 || player.actIndex == 1) {
					tileName = "tile_forest2b_1111";
					if (random.nextInt(2) == 0) tileName = "tile_forest2b_0111";
				}
			} else {
				tileName = "tile_forest_1111_s";
				if (random.nextInt(2) == 0) tileName = "tile_forest_0111_S";
			}
			}
		// Sand has a single tile and ignores bitsCount; sea below ignores both act and bitsCount.
		if (terrainType == 2) {
			tileName = "tile_sand_1111";
			if (player.actIndex == 2 || player.actIndex == 1) {
				tileName = "tile_sand2b_1111";
			}
			}
		// A terrainType other than 0 to 4, with no matching city type, leaves tileName as it was
		// before the call.
		if (terrainType == 3) {
			if (player.bitsCount == 0) {
				tileName = "tile_ice_1111";
				if (player.actIndex == 2 || player.actIndex == 1) {
					tileName = "tile_ice2b_1111";
				}
			} else {
				tileName = "tile_ice_1111_s";
			}
			}
		if (terrainType == 4) {
			tileName = "tile_sea_1111";
		}

		// City and village replace the terrain choice. Each has a base name and a 50/50
		// alternative, and both have 2b forms for acts 1 and 2.
		if (cityType == 7) {
			tileName = "tile_bgd_city";
			if (player.actIndex == 2 || player.actIndex == 1) {
				tileName = "tile_bgd_city2b";
			}
			if (random.nextInt(2) == 0) {
				tileName = "tile_city_1100";
				if (player.actIndex == 2 || player.actIndex == 1) {
					tileName = "tile_city2b_1100";
				}
			}}
		if (cityType == 1) {
			tileName = "tile_village_1000";
			if (player.actIndex == 2 || player.actIndex == 1) {
				tileName = "tile_village2b_1000";
			}
			if (random.nextInt(2) == 0) {
				tileName = "tile_village_0100";
				if (player.actIndex == 2 || player.actIndex == 1) {
					tileName = "tile_village2b_0100";
				}
				}}
		// Arena is checked last, so it wins over any terrain.
		if (cityType == 100) tileName = "tile_foursquare_arena";


	}

	// ==================== PVP result dialog & combat ====================

	public void showPvpDialog(final Dialog dialogprev, final int fightType, final TextView textLost, final TextView counter,
							  final ImageView prev, final TextView select, final ImageView imageArmorSmall, final AppSettings settings,
							  boolean setEnemy, final ImageView bgdStats) {
		// The battle dialog cannot be dismissed by back or outside touches. It closes only through
		// the close button handler, and is sized to 610 by 270 dp.
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_window_team_pvp);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.getWindow();
		dialog.getWindow().setLayout(dpToPx(610, context), dpToPx(270, context));

		final Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in_after0_6s);
		
		final TextView dragonImmortalStat1Text_1 = (TextView) dialog.findViewById(R.id.imageDragonImmortalStat1Text_1);
		final TextView dragonImmortalStat1Text_2 = (TextView) dialog.findViewById(R.id.imageDragonImmortalStat1Text_2);
		final TextView dragonImmortalStat1Text_1Dummy = (TextView) dialog.findViewById(R.id.imageDragonImmortalStat1Text_1Dummy);
		final TextView dragonImmortalStat1Text_2Dummy = (TextView) dialog.findViewById(R.id.imageDragonImmortalStat1Text_2Dummy);

		final TextView textHint = (TextView) dialog.findViewById(R.id.textHint);
		final TextView textTactic = (TextView) dialog.findViewById(R.id.textTactic);
		final ImageView dragonOrb = (ImageView) dialog.findViewById(R.id.dragonOrb);
		final ImageView endTurn = (ImageView) dialog.findViewById(R.id.enemyTurn);
		// The small and large enemy view arrays are indexed by enemy slot 0 to 2. The large form
		// is used for enemies whose isSpecialFoe returns true.
		final ImageView enemyMovedAll[] = {
				(ImageView) dialog.findViewById(R.id.enemyIconMoved),
				(ImageView) dialog.findViewById(R.id.enemyIconMoved2),
				(ImageView) dialog.findViewById(R.id.enemyIconMoved3)
		};
		final ImageView enemyMovedAllLarge[] = {
				(ImageView) dialog.findViewById(R.id.enemyIconMovedLarge),
				(ImageView) dialog.findViewById(R.id.enemyIconMovedLarge2),
				(ImageView) dialog.findViewById(R.id.enemyIconMovedLarge3)
		};
		final ImageView tileBGD = (ImageView) dialog.findViewById(R.id.tileBackground);
		final ImageView playerMovedAll = (ImageView) dialog.findViewById(R.id.PlayerIconMoved);
		final ImageView playerShieldAll = (ImageView) dialog.findViewById(R.id.PlayerIconShield);
		final ImageView playerBlockedAll = (ImageView) dialog.findViewById(R.id.PlayerIconBlocked);
		final ImageView playerMissedAll = (ImageView) dialog.findViewById(R.id.PlayerIconMissed);
		final ImageView playerArmorAll = (ImageView) dialog.findViewById(R.id.PlayerIconArmor);
		final ImageView playerWeaponAll = (ImageView) dialog.findViewById(R.id.PlayerIconWeapon);
		final ImageView playerHelmAll = (ImageView) dialog.findViewById(R.id.PlayerIconHelmet);

		final ImageView playerMovedAllRight = (ImageView) dialog.findViewById(R.id.PlayerIconMovedRight);
		final ImageView playerShieldAllRight = (ImageView) dialog.findViewById(R.id.PlayerIconShieldRight);
		final ImageView playerBlockedAllRight = (ImageView) dialog.findViewById(R.id.PlayerIconBlockedRight);
		final ImageView playerArmorAllRight = (ImageView) dialog.findViewById(R.id.PlayerIconArmorRight);
		final ImageView playerWeaponAllRight = (ImageView) dialog.findViewById(R.id.PlayerIconWeaponRight);
		final ImageView playerHelmAllRight = (ImageView) dialog.findViewById(R.id.PlayerIconHelmetRight);

		final ImageView hitpointsStatsBattle = (ImageView) dialog.findViewById(R.id.hitpointsStatsBattle);
		final TextView textAttack = (TextView) dialog.findViewById(R.id.textAttack);
		final TextView textHitpointsStats = (TextView) dialog.findViewById(R.id.HitpointsTextBattle);
		final TextView textDefense = (TextView) dialog.findViewById(R.id.textDefense);
		// Player battle card tactic slots
		final ImageView[] imageTacticsPlayerAll = {
				(ImageView) dialog.findViewById(R.id.tactics1bgd),
				(ImageView) dialog.findViewById(R.id.tactics2bgd),
				(ImageView) dialog.findViewById(R.id.tactics3bgd)
		};
		final ImageView[] imageTacticsPlayerAllIcons = {
				(ImageView) dialog.findViewById(R.id.tactics1),
				(ImageView) dialog.findViewById(R.id.tactics2),
				(ImageView) dialog.findViewById(R.id.tactics3)
		};
		final TextView[] tacticsTextAll = {
				(TextView) dialog.findViewById(R.id.tactics1Text),
				(TextView) dialog.findViewById(R.id.tactics2Text),
				(TextView) dialog.findViewById(R.id.tactics3Text)
		};
		final TextView textTactics = (TextView) dialog.findViewById(R.id.tacticsText);

		final ImageView spinnerAttack[] = {
				(ImageView) dialog.findViewById(R.id.spinnerAttack1),
				(ImageView) dialog.findViewById(R.id.spinnerAttack2)
		};
		final ImageView spinnerCrit[] = {
				(ImageView) dialog.findViewById(R.id.spinnerCrit1),
				(ImageView) dialog.findViewById(R.id.spinnerCrit2)
		};
		final ImageView spinner[] = {
				(ImageView) dialog.findViewById(R.id.spinner1),
				(ImageView) dialog.findViewById(R.id.spinner2)
		};
		final ImageView spinnerHighlightAttack =(ImageView) dialog.findViewById(R.id.spinnerHighlightAttackText);
		final ImageView spinnerHighlightCrit =(ImageView) dialog.findViewById(R.id.spinnerHighlightCritText);
		final ImageView spinnerHighlightGuard =(ImageView) dialog.findViewById(R.id.spinnerHighlightGuardText);
		final ImageView spinnerHighlight =(ImageView) dialog.findViewById(R.id.spinnerHighlightText);

		// Enemy battle card tactic slots
		final ImageView[] imageTacticsEnemyAll = {
				(ImageView) dialog.findViewById(R.id.tactics1bgdenemy),
				(ImageView) dialog.findViewById(R.id.tactics2bgdenemy),
				(ImageView) dialog.findViewById(R.id.tactics3bgdenemy)
		};
		final ImageView[] imageTacticsEnemyAllIcons = {
				(ImageView) dialog.findViewById(R.id.tactics1enemy),
				(ImageView) dialog.findViewById(R.id.tactics2enemy),
				(ImageView) dialog.findViewById(R.id.tactics3enemy)
		};
		final TextView[] tacticsEnemyTextAll = {
				(TextView) dialog.findViewById(R.id.tactics1Textenemy),
				(TextView) dialog.findViewById(R.id.tactics2Textenemy),
				(TextView) dialog.findViewById(R.id.tactics3Textenemy)
		};
		final TextView textTacticsEnemy = (TextView) dialog.findViewById(R.id.tacticsTextEnemy);

		final ImageView spinnerAttackEnemy[] = {
				(ImageView) dialog.findViewById(R.id.spinnerAttack1Enemy),
				(ImageView) dialog.findViewById(R.id.spinnerAttack2Enemy)
		};
		final ImageView spinnerCritEnemy[] = {
				(ImageView) dialog.findViewById(R.id.spinnerCrit1Enemy),
				(ImageView) dialog.findViewById(R.id.spinnerCrit2Enemy)
		};
		final ImageView spinnerEnemy[] = {
				(ImageView) dialog.findViewById(R.id.spinner1Enemy),
				(ImageView) dialog.findViewById(R.id.spinner2Enemy)
		};
		final ImageView spinnerHighlightAttackEnemy =(ImageView) dialog.findViewById(R.id.spinnerHighlightAttackEnemyText);
		final ImageView spinnerHighlightCritEnemy =(ImageView) dialog.findViewById(R.id.spinnerHighlightCritEnemyText);
		final ImageView spinnerHighlightGuardEnemy =(ImageView) dialog.findViewById(R.id.spinnerHighlightGuardEnemyText);
		final ImageView spinnerHighlightEnemy =(ImageView) dialog.findViewById(R.id.spinnerHighlightEnemyText);

		final TextView critRateBuffPlayer[] = {
				(TextView) dialog.findViewById(R.id.player_crit_rate_buff_value_text1),
				(TextView) dialog.findViewById(R.id.player_crit_rate_buff_value_text2),
				(TextView) dialog.findViewById(R.id.player_crit_rate_buff_value_text3)
		};
		final TextView critRateDeBuffPlayer[] = {
				(TextView) dialog.findViewById(R.id.player_crit_rate_debuff_value_text1),
				(TextView) dialog.findViewById(R.id.player_crit_rate_debuff_value_text2),
				(TextView) dialog.findViewById(R.id.player_crit_rate_debuff_value_text3)
		};
		final TextView critRateBuffEnemy[] = {
				(TextView) dialog.findViewById(R.id.enemy_crit_rate_buff_value_text1),
				(TextView) dialog.findViewById(R.id.enemy_crit_rate_buff_value_text2),
				(TextView) dialog.findViewById(R.id.enemy_crit_rate_buff_value_text3)
		};
		final TextView critRateDeBuffEnemy[] = {
				(TextView) dialog.findViewById(R.id.enemy_crit_rate_debuff_value_text1),
				(TextView) dialog.findViewById(R.id.enemy_crit_rate_debuff_value_text2),
				(TextView) dialog.findViewById(R.id.enemy_crit_rate_debuff_value_text3)
		};

		final ImageView imagePlayerBuffIcon1 = (ImageView) dialog.findViewById(R.id.PlayerIconBuff1);
		final ImageView imagePlayerBuffIcon2 = (ImageView) dialog.findViewById(R.id.PlayerIconBuff2);
		final ImageView imagePlayerBuffIcon3 = (ImageView) dialog.findViewById(R.id.PlayerIconBuff3);
		final ImageView imagePlayerBuffIcon4 = (ImageView) dialog.findViewById(R.id.PlayerIconBuff4);
		final ImageView imagePlayerBuffIcon5 = (ImageView) dialog.findViewById(R.id.PlayerIconBuff5);
		final ImageView imagePlayerBuffIcon6 = (ImageView) dialog.findViewById(R.id.PlayerIconBuff6);
		final ImageView imagePlayerBuffIcon7 = (ImageView) dialog.findViewById(R.id.PlayerIconBuff7);
		final ImageView[] imagePlayerBuffIcon = {imagePlayerBuffIcon1,imagePlayerBuffIcon2,imagePlayerBuffIcon3,imagePlayerBuffIcon4,
				imagePlayerBuffIcon5,imagePlayerBuffIcon6,imagePlayerBuffIcon7};

		final ImageView imageEnemyBuffIcon1 = (ImageView) dialog.findViewById(R.id.EnemyIconBuff1);
		final ImageView imageEnemyBuffIcon2 = (ImageView) dialog.findViewById(R.id.EnemyIconBuff2);
		final ImageView imageEnemyBuffIcon3 = (ImageView) dialog.findViewById(R.id.EnemyIconBuff3);
		final ImageView imageEnemyBuffIcon4 = (ImageView) dialog.findViewById(R.id.EnemyIconBuff4);
		final ImageView imageEnemyBuffIcon5 = (ImageView) dialog.findViewById(R.id.EnemyIconBuff5);
		final ImageView imageEnemyBuffIcon6 = (ImageView) dialog.findViewById(R.id.EnemyIconBuff6);
		final ImageView imageEnemyBuffIcon7 = (ImageView) dialog.findViewById(R.id.EnemyIconBuff7);
		final ImageView[] imageEnemyBuffIcon = {imageEnemyBuffIcon1,imageEnemyBuffIcon2,imageEnemyBuffIcon3,imageEnemyBuffIcon4,
				imageEnemyBuffIcon5,imageEnemyBuffIcon6,imageEnemyBuffIcon7};

		final ImageView imagePlayerBuffIcon1Duration = (ImageView) dialog.findViewById(R.id.PlayerIconBuff1Duration);
		final ImageView imagePlayerBuffIcon2Duration = (ImageView) dialog.findViewById(R.id.PlayerIconBuff2Duration);
		final ImageView imagePlayerBuffIcon3Duration = (ImageView) dialog.findViewById(R.id.PlayerIconBuff3Duration);
		final ImageView imagePlayerBuffIcon4Duration = (ImageView) dialog.findViewById(R.id.PlayerIconBuff4Duration);
		final ImageView imagePlayerBuffIcon5Duration = (ImageView) dialog.findViewById(R.id.PlayerIconBuff5Duration);
		final ImageView imagePlayerBuffIcon6Duration = (ImageView) dialog.findViewById(R.id.PlayerIconBuff6Duration);
		final ImageView imagePlayerBuffIcon7Duration = (ImageView) dialog.findViewById(R.id.PlayerIconBuff7Duration);
		final ImageView[] imagePlayerBuffIcon1Durations = {imagePlayerBuffIcon1Duration,imagePlayerBuffIcon2Duration,
				imagePlayerBuffIcon3Duration,imagePlayerBuffIcon4Duration,
				imagePlayerBuffIcon5Duration,imagePlayerBuffIcon6Duration,imagePlayerBuffIcon7Duration};

		final ImageView imageEnemyBuffIcon1Duration = (ImageView) dialog.findViewById(R.id.EnemyIconBuff1Duration);
		final ImageView imageEnemyBuffIcon2Duration = (ImageView) dialog.findViewById(R.id.EnemyIconBuff2Duration);
		final ImageView imageEnemyBuffIcon3Duration = (ImageView) dialog.findViewById(R.id.EnemyIconBuff3Duration);
		final ImageView imageEnemyBuffIcon4Duration = (ImageView) dialog.findViewById(R.id.EnemyIconBuff4Duration);
		final ImageView imageEnemyBuffIcon5Duration = (ImageView) dialog.findViewById(R.id.EnemyIconBuff5Duration);
		final ImageView imageEnemyBuffIcon6Duration = (ImageView) dialog.findViewById(R.id.EnemyIconBuff6Duration);
		final ImageView imageEnemyBuffIcon7Duration = (ImageView) dialog.findViewById(R.id.EnemyIconBuff7Duration);
		final ImageView[] imageEnemyBuffIcon1Durations = {imageEnemyBuffIcon1Duration,imageEnemyBuffIcon2Duration,
				imageEnemyBuffIcon3Duration,imageEnemyBuffIcon4Duration,
				imageEnemyBuffIcon5Duration,imageEnemyBuffIcon6Duration,imageEnemyBuffIcon7Duration};

		final ImageView imagePlayerDeBuffIcon1Duration = (ImageView) dialog.findViewById(R.id.PlayerIconDeBuff1Duration);
		final ImageView imagePlayerDeBuffIcon2Duration = (ImageView) dialog.findViewById(R.id.PlayerIconDeBuff2Duration);
		final ImageView imagePlayerDeBuffIcon3Duration = (ImageView) dialog.findViewById(R.id.PlayerIconDeBuff3Duration);
		final ImageView imagePlayerDeBuffIcon4Duration = (ImageView) dialog.findViewById(R.id.PlayerIconDeBuff4Duration);
		final ImageView imagePlayerDeBuffIcon5Duration = (ImageView) dialog.findViewById(R.id.PlayerIconDeBuff5Duration);
		final ImageView imagePlayerDeBuffIcon6Duration = (ImageView) dialog.findViewById(R.id.PlayerIconDeBuff6Duration);
		final ImageView imagePlayerDeBuffIcon7Duration = (ImageView) dialog.findViewById(R.id.PlayerIconDeBuff7Duration);
		final ImageView[] imagePlayerDeBuffIcon1Durations = {imagePlayerDeBuffIcon1Duration,imagePlayerDeBuffIcon2Duration,
				imagePlayerDeBuffIcon3Duration,imagePlayerDeBuffIcon4Duration,
				imagePlayerDeBuffIcon5Duration,imagePlayerDeBuffIcon6Duration,imagePlayerDeBuffIcon7Duration};

		final ImageView imageEnemyDeBuffIcon1Duration = (ImageView) dialog.findViewById(R.id.EnemyIconDeBuff1Duration);
		final ImageView imageEnemyDeBuffIcon2Duration = (ImageView) dialog.findViewById(R.id.EnemyIconDeBuff2Duration);
		final ImageView imageEnemyDeBuffIcon3Duration = (ImageView) dialog.findViewById(R.id.EnemyIconDeBuff3Duration);
		final ImageView imageEnemyDeBuffIcon4Duration = (ImageView) dialog.findViewById(R.id.EnemyIconDeBuff4Duration);
		final ImageView imageEnemyDeBuffIcon5Duration = (ImageView) dialog.findViewById(R.id.EnemyIconDeBuff5Duration);
		final ImageView imageEnemyDeBuffIcon6Duration = (ImageView) dialog.findViewById(R.id.EnemyIconDeBuff6Duration);
		final ImageView imageEnemyDeBuffIcon7Duration = (ImageView) dialog.findViewById(R.id.EnemyIconDeBuff7Duration);
		final ImageView[] imageEnemyDeBuffIcon1Durations = {imageEnemyDeBuffIcon1Duration,imageEnemyDeBuffIcon2Duration,
				imageEnemyDeBuffIcon3Duration,imageEnemyDeBuffIcon4Duration,
				imageEnemyDeBuffIcon5Duration,imageEnemyDeBuffIcon6Duration,imageEnemyDeBuffIcon7Duration};

		final ImageView imagePlayerDeBuffIcon1 = (ImageView) dialog.findViewById(R.id.PlayerIconDeBuff1);
		final ImageView imagePlayerDeBuffIcon2 = (ImageView) dialog.findViewById(R.id.PlayerIconDeBuff2);
		final ImageView imagePlayerDeBuffIcon3 = (ImageView) dialog.findViewById(R.id.PlayerIconDeBuff3);
		final ImageView imagePlayerDeBuffIcon4 = (ImageView) dialog.findViewById(R.id.PlayerIconDeBuff4);
		final ImageView imagePlayerDeBuffIcon5 = (ImageView) dialog.findViewById(R.id.PlayerIconDeBuff5);
		final ImageView imagePlayerDeBuffIcon6 = (ImageView) dialog.findViewById(R.id.PlayerIconDeBuff6);
		final ImageView imagePlayerDeBuffIcon7 = (ImageView) dialog.findViewById(R.id.PlayerIconDeBuff7);
		final ImageView[] imagePlayerDeBuffIcon = {
				imagePlayerDeBuffIcon1,imagePlayerDeBuffIcon2,imagePlayerDeBuffIcon3,imagePlayerDeBuffIcon4,
				imagePlayerDeBuffIcon5,imagePlayerDeBuffIcon6,imagePlayerDeBuffIcon7};

		final ImageView imageEnemyDeBuffIcon1 = (ImageView) dialog.findViewById(R.id.EnemyIconDeBuff1);
		final ImageView imageEnemyDeBuffIcon2 = (ImageView) dialog.findViewById(R.id.EnemyIconDeBuff2);
		final ImageView imageEnemyDeBuffIcon3 = (ImageView) dialog.findViewById(R.id.EnemyIconDeBuff3);
		final ImageView imageEnemyDeBuffIcon4 = (ImageView) dialog.findViewById(R.id.EnemyIconDeBuff4);
		final ImageView imageEnemyDeBuffIcon5 = (ImageView) dialog.findViewById(R.id.EnemyIconDeBuff5);
		final ImageView imageEnemyDeBuffIcon6 = (ImageView) dialog.findViewById(R.id.EnemyIconDeBuff6);
		final ImageView imageEnemyDeBuffIcon7 = (ImageView) dialog.findViewById(R.id.EnemyIconDeBuff7);
		final ImageView[] imageEnemyDeBuffIcon = {imageEnemyDeBuffIcon1,imageEnemyDeBuffIcon2,imageEnemyDeBuffIcon3,imageEnemyDeBuffIcon4,
				imageEnemyDeBuffIcon5,imageEnemyDeBuffIcon6,imageEnemyDeBuffIcon7};

		final ImageView imagePlayerBuff = (ImageView) dialog.findViewById(R.id.PlayerIconBuff);
		final ImageView imageEnemyBuff = (ImageView) dialog.findViewById(R.id.EnemyIconBuff);
		final ImageView imagePlayerDeBuff = (ImageView) dialog.findViewById(R.id.PlayerIconDeBuff);
		final ImageView imageEnemyDeBuff = (ImageView) dialog.findViewById(R.id.EnemyIconDeBuff);

		// The later checks win, so an effect text containing several keywords ends on the last
		// match. "Armor piercing" also contains "Armor", which is why the first check excludes it.
		if(enemies[0] != null){
			if(enemies[0].effect.contains("Armor") && !enemies[0].effect.contains("Armor piercing")) enemyStates[0] = 4;
			if(enemies[0].effect.contains("Dragon fire")) enemyStates[0] = 5;
			if(enemies[0].effect.contains("Fear")) enemyStates[0] = 6;
			if(enemies[0].effect.contains("Armor piercing")) enemyStates[0] = 7;
			if(enemies[0].effect.contains("Magic resistance")) enemyStates[0] = 8;
			// With several enemies and no matching effect, the state becomes 6, otherwise 2. This
			// runs before the enemy panel is built so that it receives the value.
			if(enemyCount > 1 && enemyStates[0] == 1) enemyStates[0] = 6;
			if(enemyStates[0] == 1) enemyStates[0] = 2;
		}

		// the player's debuffs are shown on the enemy side and vice versa
		CareerPathPanel userPanel = new CareerPathPanel( // isPlayer = true
				context, player.className, player.bonusTotal, player.bonusRolled, true,
				imagePlayerBuffIcon, imagePlayerBuffIcon1Durations, imageEnemyDeBuffIcon, imageEnemyDeBuffIcon1Durations,
				critRateBuffPlayer, critRateDeBuffPlayer,
				textTactic, 0, imagePlayerBuff, imagePlayerDeBuff, player.detailValues );

		// The enemy panel gets enemyStates[0] as computed above, while the player panel gets 0.
		// The enemy panel's debuff views are the player-side icons, mirroring the player panel.
		CareerPathPanel enemyUtil = new CareerPathPanel(
				context, opponent.className, opponent.bonusTotal, opponent.bonusRolled, false,
				imageEnemyBuffIcon, imageEnemyBuffIcon1Durations, imagePlayerDeBuffIcon, imagePlayerDeBuffIcon1Durations,
				critRateBuffEnemy, critRateDeBuffEnemy,
				textTactic, enemyStates[0], imageEnemyBuff, imageEnemyDeBuff, opponent.detailValues );

		final Button dialogButtonDown = (Button) dialog.findViewById(R.id.dialogButtonDown);
		// Both panels draw their tactic slots before any listener exists, so the dialog opens with
		// the current selection shown.
		userPanel.showSelectedTactics(imageTacticsPlayerAllIcons, tacticsTextAll, imageTacticsPlayerAll, textTactics, dialogButtonDown);
		enemyUtil.showSelectedTactics(imageTacticsEnemyAllIcons, tacticsEnemyTextAll, imageTacticsEnemyAll, textTacticsEnemy, dialogButtonDown);
		userPanel.refreshTacticIcons(false, false);
		enemyUtil.refreshTacticIcons(false, false);
		
		final ImageView enemyOrb[] = {
				(ImageView) dialog.findViewById(R.id.monsterOrb),
				(ImageView) dialog.findViewById(R.id.monsterOrb2),
				(ImageView) dialog.findViewById(R.id.monsterOrb3)
		};
		final ImageView enemyShield[] = {
				(ImageView) dialog.findViewById(R.id.monsterShield),
				(ImageView) dialog.findViewById(R.id.monsterShield2),
				(ImageView) dialog.findViewById(R.id.monsterShield3)
		};
		final ImageView enemyHitpointsStats[] = {
				(ImageView) dialog.findViewById(R.id.hitpointsStatsEnemy),
				(ImageView) dialog.findViewById(R.id.hitpointsStatsEnemy2),
				(ImageView) dialog.findViewById(R.id.hitpointsStatsEnemy3),
		};
		final TextView enemyText[] = {
				(TextView) dialog.findViewById(R.id.textMonster),
				(TextView) dialog.findViewById(R.id.textMonster2),
				(TextView) dialog.findViewById(R.id.textMonster3)
                };
		final TextView enemyHitpointsText[] = {
				(TextView) dialog.findViewById(R.id.HitpointsTextEnemy),
				(TextView) dialog.findViewById(R.id.HitpointsTextEnemy2),
				(TextView) dialog.findViewById(R.id.HitpointsTextEnemy3)
		};
		final TextView enemyDefenseText[] = {
				(TextView) dialog.findViewById(R.id.textDefenseEnemy),
				(TextView) dialog.findViewById(R.id.textDefenseEnemy2),
				(TextView) dialog.findViewById(R.id.textDefenseEnemy3)
		};
		final ImageView enemySelected[] = {
				(ImageView) dialog.findViewById(R.id.enemySelected),
				(ImageView) dialog.findViewById(R.id.enemySelected2),
				(ImageView) dialog.findViewById(R.id.enemySelected3)
		};
		final ImageView imageSelectEnemy[] = {
				(ImageView) dialog.findViewById(R.id.imageSelectEnemy),
				(ImageView) dialog.findViewById(R.id.imageSelectEnemy2),
				(ImageView) dialog.findViewById(R.id.imageSelectEnemy3)
		};

		// These arrays look up the same shield and defense views as enemyShield and
		// enemyDefenseText. The setup loop below swaps them into the hit-point arrays for enemies
		// without a shield.
		final ImageView enemyShieldOne[] = {
				(ImageView) dialog.findViewById(R.id.monsterShield),
				(ImageView) dialog.findViewById(R.id.monsterShield2),
				(ImageView) dialog.findViewById(R.id.monsterShield3)
		};
		final TextView enemyDefenseTextOne[] = {
				(TextView) dialog.findViewById(R.id.textDefenseEnemy),
				(TextView) dialog.findViewById(R.id.textDefenseEnemy2),
				(TextView) dialog.findViewById(R.id.textDefenseEnemy3)
		};

		final ImageView spinnerHighlightEnemyText =(ImageView) dialog.findViewById(R.id.spinnerHighlightEnemy);
		final ImageView tileBackground = (ImageView) dialog.findViewById(R.id.tileBackground);
		final ImageView monsterTarget = (ImageView) dialog.findViewById(R.id.monsterTarget);
		final ImageView autoTarget = (ImageView) dialog.findViewById(R.id.autoTarget);

		final ImageView explodeIcon[] = {
				(ImageView) dialog.findViewById(R.id.imageEnemyExplode),
				(ImageView) dialog.findViewById(R.id.imageEnemyExplode2),
				(ImageView) dialog.findViewById(R.id.imageEnemyExplode3)
		};
		final ImageView explodeIconRight =(ImageView) dialog.findViewById(R.id.imageEnemyExplodeRight);
		final ImageView blockIcon[] = {
				(ImageView) dialog.findViewById(R.id.imageEnemyBlock),
				(ImageView) dialog.findViewById(R.id.imageEnemyBlock2),
				(ImageView) dialog.findViewById(R.id.imageEnemyBlock3)
		};

		final ImageView playerMissedRight[] = {
				(ImageView) dialog.findViewById(R.id.PlayerIconMissedRight),
				(ImageView) dialog.findViewById(R.id.PlayerIconMissedRight2),
				(ImageView) dialog.findViewById(R.id.PlayerIconMissedRight3)
		};

		final ImageView imageVictory = (ImageView) dialog.findViewById(R.id.imageVictory);
		final ImageView imageContinue = (ImageView) dialog.findViewById(R.id.imageContinue);
		final ImageView imageCancel = (ImageView) dialog.findViewById(R.id.imageCancel);
		final ImageView imageCloseBattle = (ImageView) dialog.findViewById(R.id.imageCloseBattle);
		final ImageView dragonPercentage[] = { 
				(ImageView) dialog.findViewById(R.id.imageDragonPercentage1),
				(ImageView) dialog.findViewById(R.id.imageDragonPercentage2),
				(ImageView) dialog.findViewById(R.id.imageDragonPercentage3),
				(ImageView) dialog.findViewById(R.id.imageDragonPercentage4),
				(ImageView) dialog.findViewById(R.id.imageDragonPercentage5),
				(ImageView) dialog.findViewById(R.id.imageDragonPercentage6),
				(ImageView) dialog.findViewById(R.id.imageDragonPercentage7),
				(ImageView) dialog.findViewById(R.id.imageDragonPercentage8),
				(ImageView) dialog.findViewById(R.id.imageDragonPercentage9),
				(ImageView) dialog.findViewById(R.id.imageDragonPercentage10)
		};
		final ImageView dragonType[] = {
				(ImageView) dialog.findViewById(R.id.imageDragonType1),
				(ImageView) dialog.findViewById(R.id.imageDragonType2),
				(ImageView) dialog.findViewById(R.id.imageDragonType3),
				(ImageView) dialog.findViewById(R.id.imageDragonType4),
				(ImageView) dialog.findViewById(R.id.imageDragonType5),
				(ImageView) dialog.findViewById(R.id.imageDragonType6),
				(ImageView) dialog.findViewById(R.id.imageDragonType7),
				(ImageView) dialog.findViewById(R.id.imageDragonType8),
				(ImageView) dialog.findViewById(R.id.imageDragonType9),
				(ImageView) dialog.findViewById(R.id.imageDragonType10)
		};
		final ImageView runeBonusSymbol[] = {
				(ImageView) dialog.findViewById(R.id.rune_bonus_symbol1),
				(ImageView) dialog.findViewById(R.id.rune_bonus_symbol2),
				(ImageView) dialog.findViewById(R.id.rune_bonus_symbol3),
				(ImageView) dialog.findViewById(R.id.rune_bonus_symbol4),
				(ImageView) dialog.findViewById(R.id.rune_bonus_symbol5),
				(ImageView) dialog.findViewById(R.id.rune_bonus_symbol6),
				(ImageView) dialog.findViewById(R.id.rune_bonus_symbol7),
				(ImageView) dialog.findViewById(R.id.rune_bonus_symbol8),
				(ImageView) dialog.findViewById(R.id.rune_bonus_symbol9),
				(ImageView) dialog.findViewById(R.id.rune_bonus_symbol10)
		};

		final ImageView runeBonusSymbolEnemy[] = {
				(ImageView) dialog.findViewById(R.id.rune_bonus_symbol_enemy1),
				(ImageView) dialog.findViewById(R.id.rune_bonus_symbol_enemy2),
				(ImageView) dialog.findViewById(R.id.rune_bonus_symbol_enemy3),
				(ImageView) dialog.findViewById(R.id.rune_bonus_symbol_enemy4),
				(ImageView) dialog.findViewById(R.id.rune_bonus_symbol_enemy5),
				(ImageView) dialog.findViewById(R.id.rune_bonus_symbol_enemy6),
				(ImageView) dialog.findViewById(R.id.rune_bonus_symbol_enemy7),
				(ImageView) dialog.findViewById(R.id.rune_bonus_symbol_enemy8),
				(ImageView) dialog.findViewById(R.id.rune_bonus_symbol_enemy9),
				(ImageView) dialog.findViewById(R.id.rune_bonus_symbol_enemy10)
		};

		textAttack.setTypeface(font);
		textDefense.setTypeface(font);
		dragonImmortalStat1Text_1.setTypeface(font);
		dragonImmortalStat1Text_2.setTypeface(font);
		dragonImmortalStat1Text_1Dummy.setTypeface(font);
		dragonImmortalStat1Text_2Dummy.setTypeface(font);
		
		textHint.setTypeface(font);
		textTactic.setTypeface(font);

		// Every enemy orb image is shown for used slots; only slot 0's image is swapped when
		// bitsCount is above zero.
		if(player.bitsCount > 0) enemyOrb[0].setImageResource(R.drawable.orb_red_alone_s);

		for (int r = 0; r < enemyCount; r++) {
			enemyText[r].setTypeface(font);
			enemyDefenseText[r].setTypeface(font);
			enemyHitpointsText[r].setTypeface(font);

			enemyText[r].setVisibility(View.VISIBLE);
			// An enemy without a shield shows its hit points in the shield position. The original
			// hit-point view is hidden and the array entry is replaced, so later draws and
			// listeners update the shield view instead.
			if (shields[r] > 0) enemyDefenseText[r].setVisibility(View.VISIBLE);
			else {
				enemyHitpointsText[r].setVisibility(View.INVISIBLE);
				enemyHitpointsText[r] = enemyDefenseTextOne[r];
			}
			enemyHitpointsText[r].setVisibility(View.VISIBLE);
			// The order matters when the views are swapped: the shield text is written first, and
			// the hit-point text written next lands on the same view, so the final text is the hit
			// points.
			enemyDefenseText[r].setText("" + shields[r]);
			enemyText[r].setText("" + hitpoints[r]);
			enemyHitpointsText[r].setText("" + damages[r]);

			enemyOrb[r].setVisibility(View.VISIBLE);
			if (shields[r] > 0) enemyShield[r].setVisibility(View.VISIBLE);
			else {
				enemyHitpointsStats[r].setVisibility(View.INVISIBLE);
				// The replaced orb gets a heart image so the shield slot reads as hit points.
				enemyHitpointsStats[r] = enemyShieldOne[r];
				enemyHitpointsStats[r].setImageResource(R.drawable.orb_heart);
			}
			enemyHitpointsStats[r].setVisibility(View.VISIBLE);
		}

		// Shows gaugeMax rune icons. attributeCaps selects one of three image families. A base of
		// 3 switches to the imm images, and a base of 1 or 2 tints the icon with a fixed hue
		// shift.
		if (player.gaugeMax > 0) { // Player Symbols
			for (int i = 0; i < player.gaugeMax; i++) {
				runeBonusSymbol[i].setVisibility(View.VISIBLE);
				if (player.attributeCaps[i] == 0)runeBonusSymbol[i].setImageResource(getDrawableId(context, "runes_pvpp_rare_"+player.attributeCurrent[i]));
				if (player.attributeCaps[i] == 1)runeBonusSymbol[i].setImageResource(getDrawableId(context, "runes_pvpr_rare_"+player.attributeCurrent[i]));
				if (player.attributeCaps[i] == 2)runeBonusSymbol[i].setImageResource(getDrawableId(context, "runes_pvpg_rare_"+player.attributeCurrent[i]));
				// These run after the rare choices, so a base of 3 overrides the image chosen just
				// above.
				if (player.attributeCaps[i] == 0 && player.attributeBase[i] == 3)runeBonusSymbol[i].setImageResource(getDrawableId(context, "runes_pvpp_imm_"+player.attributeCurrent[i]));
				if (player.attributeCaps[i] == 1 && player.attributeBase[i] == 3)runeBonusSymbol[i].setImageResource(getDrawableId(context, "runes_pvpr_imm_"+player.attributeCurrent[i]));
				if (player.attributeCaps[i] == 2 && player.attributeBase[i] == 3)runeBonusSymbol[i].setImageResource(getDrawableId(context, "runes_pvpg_imm_"+player.attributeCurrent[i]));
				if (player.attributeBase[i] == 1) runeBonusSymbol[i].setColorFilter(HueMatrix.createHueFilter(96f));
				if (player.attributeBase[i] == 2) runeBonusSymbol[i].setColorFilter(HueMatrix.createHueFilter(-70f));
			}
		}

		if (opponent.gaugeMax > 0) { // Enemy Symbols
			for (int j = 0; j < opponent.gaugeMax; j++) {
				runeBonusSymbolEnemy[j].setVisibility(View.VISIBLE);
				if (opponent.attributeCaps[j] == 0)runeBonusSymbolEnemy[j].setImageResource(getDrawableId(context, "runes_pvpp_rare_"+opponent.attributeCurrent[j]));
				if (opponent.attributeCaps[j] == 1)runeBonusSymbolEnemy[j].setImageResource(getDrawableId(context, "runes_pvpr_rare_"+opponent.attributeCurrent[j]));
				if (opponent.attributeCaps[j] == 2)runeBonusSymbolEnemy[j].setImageResource(getDrawableId(context, "runes_pvpg_rare_"+opponent.attributeCurrent[j]));
				if (opponent.attributeCaps[j] == 0 && opponent.attributeBase[j] == 3)runeBonusSymbolEnemy[j].setImageResource(getDrawableId(context, "runes_pvpp_imm_"+opponent.attributeCurrent[j]));
				if (opponent.attributeCaps[j] == 1 && opponent.attributeBase[j] == 3)runeBonusSymbolEnemy[j].setImageResource(getDrawableId(context, "runes_pvpr_imm_"+opponent.attributeCurrent[j]));
				if (opponent.attributeCaps[j] == 2 && opponent.attributeBase[j] == 3)runeBonusSymbolEnemy[j].setImageResource(getDrawableId(context, "runes_pvpg_imm_"+opponent.attributeCurrent[j]));
				if (opponent.attributeBase[j] == 1) runeBonusSymbolEnemy[j].setColorFilter(HueMatrix.createHueFilter(96f));
				if (opponent.attributeBase[j] == 2) runeBonusSymbolEnemy[j].setColorFilter(HueMatrix.createHueFilter(-70f));
			}
		}

		// Player end effect Symbols
		if (player.effectCount > 0) {
			for (int kw = 0; kw < player.effectCount; kw++) {
			// Effect icons follow the gauge runes in the same ten views, at index gaugeMax plus
			// kw, so gaugeMax plus effectCount must not exceed 10. A kind containing several of
			// the letters ends with the last matching image.
			runeBonusSymbol[player.gaugeMax+kw].setVisibility(View.VISIBLE);
			if (player.effectKinds[kw].contains("r")) runeBonusSymbol[player.gaugeMax+kw].setImageResource(getDrawableId(context, "awakened_rage" + player.effectAmounts[kw]));
			if (player.effectKinds[kw].contains("p")) runeBonusSymbol[player.gaugeMax+kw].setImageResource(getDrawableId(context, "awakened_precision" + player.effectAmounts[kw]));
			if (player.effectKinds[kw].contains("g")) runeBonusSymbol[player.gaugeMax+kw].setImageResource(getDrawableId(context, "awakened_guard" + player.effectAmounts[kw]));}
		}

		// Enemy end effect Symbols
		if (opponent.effectCount  > 0) {
			for (int kw = 0; kw < opponent.effectCount; kw++) {
			runeBonusSymbolEnemy[opponent.gaugeMax+kw].setVisibility(View.VISIBLE);
			if (opponent.effectKinds[kw].contains("r")) runeBonusSymbolEnemy[opponent.gaugeMax+kw].setImageResource(getDrawableId(context, "awakened_rage" + opponent.effectAmounts[kw]));
			if (opponent.effectKinds[kw].contains("p")) runeBonusSymbolEnemy[opponent.gaugeMax+kw].setImageResource(getDrawableId(context, "awakened_precision" + opponent.effectAmounts[kw]));
			if (opponent.effectKinds[kw].contains("g")) runeBonusSymbolEnemy[opponent.gaugeMax+kw].setImageResource(getDrawableId(context, "awakened_guard" + opponent.effectAmounts[kw]));}
		}

		// Three lines show multiplier, skill bonus and craft cost. A category total is appended as
		// +value only when it is nonzero. For example, totals {3, 0, 0} take the middle branch and
		// give skill+3 on the second line.
		if((player.categoryTotals[0]+player.categoryTotals[1]+player.categoryTotals[2])==0) {
			dragonImmortalStat1Text_1.setText(player.getMultiplier() + "\n" + player.getSkillBonus() + "\n" + player.getCraftCost());
		} else if (player.categoryTotals[1]==0 ) {
			dragonImmortalStat1Text_1.setText(player.getMultiplier() + "\n" +
					(player.categoryTotals[0]==0? player.getSkillBonus(): player.getSkillBonus()+"+"+player.categoryTotals[0]) +"\n"+
							(player.categoryTotals[2] == 0? player.getCraftCost(): player.getCraftCost()+"+"+player.categoryTotals[2]));
		} else {
			// The multiplier bonus is rounded to one decimal place. For example, 2.36 is shown as
			// 2.4.
			dragonImmortalStat1Text_1.setText(player.getMultiplier() +"+"+ Math.round(player.categoryTotals[1] * 10.0) / 10.0 +"\n" +
					(player.categoryTotals[0]==0? player.getSkillBonus(): player.getSkillBonus()+"+"+player.categoryTotals[0]) +"\n"+
					(player.categoryTotals[2] == 0? player.getCraftCost(): player.getCraftCost()+"+"+player.categoryTotals[2]));
		}

		if((opponent.categoryTotals[0]+opponent.categoryTotals[1]+opponent.categoryTotals[2])==0) {
			dragonImmortalStat1Text_2.setText(opponent.getMultiplier() + "\n" + opponent.getSkillBonus() + "\n" + opponent.getCraftCost());
		} else if (opponent.categoryTotals[1]==0 ) {
			dragonImmortalStat1Text_2.setText(opponent.getMultiplier() + "\n" +
					(opponent.categoryTotals[0]==0? opponent.getSkillBonus(): opponent.getSkillBonus()+"+"+opponent.categoryTotals[0]) +"\n"+
							(opponent.categoryTotals[2] == 0? opponent.getCraftCost(): opponent.getCraftCost()+"+"+opponent.categoryTotals[2]));
		} else {
			dragonImmortalStat1Text_2.setText(opponent.getMultiplier() +"+"+ Math.round(opponent.categoryTotals[1] *10.0)/10.0 +"\n" +
					(opponent.categoryTotals[0]==0? opponent.getSkillBonus(): opponent.getSkillBonus()+"+"+opponent.categoryTotals[0]) +"\n"+
					(opponent.categoryTotals[2] == 0? opponent.getCraftCost(): opponent.getCraftCost()+"+"+opponent.categoryTotals[2]));
		}

		// The player always moves first when the dialog opens.
		playerTurn = true;

		// Enemies
		if (enemyCount > 1) {
			// With more than one enemy, slot 0 starts as the highlighted target.
			enemySelected[0].setVisibility(View.VISIBLE);
		}

		textDefense.setText("" + defense);
		textAttack.setText("" + attack);

		// Puts one random tip into the hint line.
		showRandomTip(textHint);   // random tip text

		// ============ Map numeric stats to dragon tile states ============
		for (int target = 0; target < enemyCount; target++) {
			int currentHitpoints = hitpoints[target];
			int currentAttack = attack;
			// Share of attack in the sum of player attack and this enemy's attack value, in
			// integer percent; the sum must not be zero. For example, attack 30 against 20 gives
			// 3000 / 50 = 60.
			int primaryCount = (int) (100 * currentAttack / (currentAttack + currentHitpoints));
			if (primaryCount < 15) 					  chance = 10;
			if (primaryCount >= 15 && primaryCount < 25)  chance = 20;
			if (primaryCount >= 25 && primaryCount < 35)  chance = 30;
			if (primaryCount >= 35 && primaryCount < 45)  chance = 40;
			if (primaryCount >= 45 && primaryCount < 55)  chance = 50;
			if (primaryCount >= 55 && primaryCount < 65)  chance = 60;
			if (primaryCount >= 65 && primaryCount < 75)  chance = 70;
			if (primaryCount >= 75 && primaryCount < 85)  chance = 80;
			// The buckets map every share to 10 through 90, so primarySplit below is always 1 to
			// 9. Each row therefore keeps at least one player tile and one enemy tile.
			if (primaryCount >= 85) 					  chance = 90;
			int chanceInt = (int) (chance);
			// Continuing the example, 60 gives 6, so tiles 0 to 5 belong to the player and 6 to 9
			// to the enemy.
			int primarySplit = (int) chanceInt / 10;
			for (int s = 0; s < 10; s++) {
				if (primarySplit >= s + 1) {
					tileStates[target][s] = 1; // player's side occupies the leftmost N tiles
					// A player tile is 1, or 13 with a ranged weapon. With an active spell it
					// becomes 14 to 17 when lastAction2 names earth, death, fire or ice; a spell
					// whose lastAction2 names none of these keeps the earlier value.
					if (!player.rangedWeapon.contains("None")) tileStates[target][s] = 13;
					if (!player.activeSpell.contains("None")) {
						if (player.lastAction2.contains("earth")) tileStates[target][s] = 14;
						if (player.lastAction2.contains("death")) tileStates[target][s] = 15;
						if (player.lastAction2.contains("fire"))  tileStates[target][s] = 16;
						if (player.lastAction2.contains("ice"))   tileStates[target][s] = 17;
					}
				} else {
					// Enemy tiles use the same codes negated, taken from the opponent's weapon and
					// spell.
					tileStates[target][s] = -1; // enemy's side occupies the rightmost 10-N tiles
					if (!opponent.rangedWeapon.contains("None")) tileStates[target][s] = -13;
					if (!opponent.activeSpell.contains("None")) {
						if (opponent.lastAction2.contains("earth")) tileStates[target][s] = -14;
						if (opponent.lastAction2.contains("death")) tileStates[target][s] = -15;
						if (opponent.lastAction2.contains("fire"))  tileStates[target][s] = -16;
						if (opponent.lastAction2.contains("ice"))   tileStates[target][s] = -17;
					}
				}
			}

			// Defense tiles: defense above the enemy's shield
			int secondary = defense - shields[target];
			// Reset for each enemy, so an enemy whose shield is at least the player's defense gets
			// no defense tiles.
			extraRows = 0;
			if (secondary > 0) {
				// The quotient is integer division and divides by this enemy's attack value. For
				// example, defense 40, shield 10 and attack value 20 give 30 * 7 / 20 = 10, which
				// is capped to 5 next.
				extraRows = (int) Math.round(secondary * 7 / hitpoints[target]);
				if (extraRows > 5) extraRows = 5;
				// This keeps the defense tiles inside the row. For example, with primarySplit 7 a
				// count of 5 is cut to 3, filling tiles 7 to 9.
				if (extraRows + primarySplit > 10) extraRows = 10 - primarySplit; // keep within the 10 tiles
			}
			// up to 5 defense tiles right after the player's tiles
			if (extraRows >= 1) tileStates[target][primarySplit] = 2;     // first defense tile
			// Defense tiles overwrite the enemy tiles that start right after the player's last
			// tile.
			if (extraRows >= 2) tileStates[target][primarySplit + 1] = 2;     // second defense tile
			if (extraRows >= 3) tileStates[target][primarySplit + 2] = 2;     // third defense tile
			if (extraRows >= 4) tileStates[target][primarySplit + 3] = 2;     // fourth defense tile
			if (extraRows >= 5) tileStates[target][primarySplit + 4] = 2;     // fifth defense tile

			// Reset each pass; a spell is checked after a ranged weapon, so a spell wins for both
			// sides.
			specialMode = 0;
			enemyStates[target] = 0;
			if (!player.rangedWeapon.contains("None")) specialMode = 2;
			if (!player.activeSpell.contains("None"))  specialMode = 3;
			if (!opponent.rangedWeapon.contains("None"))  enemyStates[target] = 2;
			if (!opponent.activeSpell.contains("None"))   enemyStates[target] = 3;

			if(enemies[target] != null){
				// A matching effect overwrites tile 0, which is a player tile, with a negative
				// code: -5 armor, -6 dragon fire, -7 fear. Later matches win.
				if(enemies[target].effect.contains("Armor") && !enemies[target].effect.contains("Armor piercing")) tileStates[target][0] = -5;
				if(enemies[target].effect.contains("Dragon fire")) tileStates[target][0] = -6;
				if(enemies[target].effect.contains("Fear")) tileStates[target][0] = -7;
				enemies[target].effect.contains("Armor piercing");
				enemies[target].effect.contains("Magic resistance");
				if(enemyCount > 1 && enemyStates[target] == 1) tileStates[target][0] = -7;
			}
		}

		// ============ Render start-of-round dragon state ============
		userPanel.setStatModifiers(tileStates[0]);

		// Both panels read row 0 for their modifiers, whatever target is selected later.
		enemyUtil.setStatModifiers(tileStates[0]);

		// Draws the ten tile icons for the first enemy; the target taps redraw them for other
		// rows.
		player.updateSlotIcons(tileStates[0], dragonPercentage, dragonType);

		// Initial display for each enemy
		for (int r = 0; r < enemyCount; r++) {
			// Each enemy gets one opening draw with zero damage values. The large view is used for
			// special foes. Energy or hit points of zero or less is passed as the finished flag.
			enemyIcon = enemyMovedAll[r];
			if (enemies[r] != null && enemies[r].isSpecialFoe()) enemyIcon = enemyMovedAllLarge[r];
			player.playAttackSequence(
					enemies[r], false, 0, 0, player.energy, 0, 0, inBattle, player.energy <= 0 || damages[r] <= 0, damages[r],
					explodeIcon[r], blockIcon[r], enemyIcon, tileBGD,
					playerMovedAll, playerArmorAll, playerWeaponAll, playerShieldAll, playerHelmAll,
					playerBlockedAll, playerMissedAll,
					enemyHitpointsStats[r], enemyHitpointsText[r], tileBGD, tileName, tileVariant, tileExtra, null,
					0, soundPool, soundWin, soundMiss, soundExplode, soundBlock, soundAttack, soundDefend, soundHit, soundSpell, soundLose, soundOn,
					isSpecial, enemyLabel, leftIcon, hitpointsStatsBattle, textHitpointsStats, imageArmorSmall, null, null,
					null, playerMovedAllRight,playerArmorAllRight,playerWeaponAllRight,
					playerShieldAllRight,playerHelmAllRight,playerBlockedAllRight,playerMissedRight[r],explodeIconRight, opponent, true, true, 1);
			// After each draw the working icon is set to slot 0's view, small or large per the
			// current enemy, and so the field ends on slot 0.
			enemyIcon = enemyMovedAll[0];
			if (enemies[r] != null && enemies[r].isSpecialFoe()) enemyIcon = enemyMovedAllLarge[0];
		}

		// Cleared only after every opening draw has received the true value.
		inBattle = false;

		final ImageView dialogButtonAUTO = (ImageView) dialog.findViewById(R.id.dialogButtonAUTO);
		// From here on the listeners below may act on turns.
		turnActive = true;

		// Down cycles through the slots and wraps at nrTacticsAvailable or 3: with 2 tactics it goes
		// 0, 1, 0.
		dialogButtonDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userPanel.selectedSlot++; // rotate to next tactic slot on every Down click
				// Wrapping also happens at 3 even if more tactics are reported, since there are
				// only three slot views.
				if (userPanel.selectedSlot >= userPanel.nrTacticsAvailable || userPanel.selectedSlot > 2) userPanel.selectedSlot = 0;
				userPanel.showSelectedTactics(imageTacticsPlayerAllIcons, tacticsTextAll, imageTacticsPlayerAll, textTactics, dialogButtonDown);
			}
		});

		imageTacticsPlayerAllIcons[0].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userPanel.selectedSlot = 0;
				userPanel.showSelectedTactics(imageTacticsPlayerAllIcons, tacticsTextAll, imageTacticsPlayerAll, textTactics, dialogButtonDown);
			}
		});
		imageTacticsPlayerAllIcons[1].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userPanel.selectedSlot = 1;
				// Tapping slot 1 or 2 falls back to slot 0 when fewer tactics are available than
				// that slot needs.
				if (userPanel.selectedSlot >= userPanel.nrTacticsAvailable || userPanel.selectedSlot>2) userPanel.selectedSlot = 0;
				userPanel.showSelectedTactics(imageTacticsPlayerAllIcons, tacticsTextAll, imageTacticsPlayerAll, textTactics, dialogButtonDown);
			}
		});
		imageTacticsPlayerAllIcons[2].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userPanel.selectedSlot = 2;
				if (userPanel.selectedSlot >= userPanel.nrTacticsAvailable || userPanel.selectedSlot>2) userPanel.selectedSlot = 0;
				userPanel.showSelectedTactics(imageTacticsPlayerAllIcons, tacticsTextAll, imageTacticsPlayerAll, textTactics, dialogButtonDown);
			}
		});
		
		imageSelectEnemy[0].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			// Target taps do nothing in a single-enemy fight or on an enemy with no hit points
			// left. A valid tap moves the highlight and redraws the tile icons from that enemy's
			// row.
			if (enemyCount > 1 && damages[0] > 0) {
				targetIndex = 0;
				enemySelected[2].setVisibility(View.INVISIBLE);
				enemySelected[1].setVisibility(View.INVISIBLE);
				enemySelected[0].setVisibility(View.VISIBLE);
				player.updateSlotIcons(tileStates[0], dragonPercentage, dragonType);
			}
			}
		});

		imageSelectEnemy[1].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			if (enemyCount > 1 && damages[1] > 0) {
				targetIndex = 1;
				enemySelected[2].setVisibility(View.INVISIBLE);
				enemySelected[1].setVisibility(View.VISIBLE);
				enemySelected[0].setVisibility(View.INVISIBLE);
				player.updateSlotIcons(tileStates[1], dragonPercentage, dragonType);
			}
			}
		});

		imageSelectEnemy[2].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			// Slot 2 needs at least three enemies.
			if (enemyCount > 2 && damages[2] > 0) {
				targetIndex = 2;
				enemySelected[2].setVisibility(View.VISIBLE);
				enemySelected[1].setVisibility(View.INVISIBLE);
				enemySelected[0].setVisibility(View.INVISIBLE);
				player.updateSlotIcons(tileStates[2], dragonPercentage, dragonType);
			}
			}
		});

		// The auto button, the target button and the end-turn view each get a listener bound to
		// this instance. They share its fields and the panels and views passed here.
		autoTarget.setOnClickListener(new AutoToggleListener(this, autoTarget, monsterTarget, endTurn));

		monsterTarget.setOnClickListener(new EndTurnListener(this, imageSelectEnemy, enemyMovedAll, enemyMovedAllLarge,
				monsterTarget, userPanel, textHint, enemyUtil, spinnerHighlightAttack, spinnerHighlightCrit,
				spinnerHighlightGuard, endTurn, dragonOrb));

		endTurn.setOnClickListener(new PlayerAttackListener(this, endTurn, dragonPercentage, dragonType,
				enemyMovedAll, enemyMovedAllLarge, enemyUtil, imageTacticsEnemyAllIcons, tacticsEnemyTextAll,
				imageTacticsEnemyAll, textTacticsEnemy, dialogButtonDown, textHint, userPanel,
				spinnerHighlightAttackEnemy, spinnerHighlightCritEnemy, spinnerHighlightGuardEnemy, monsterTarget, dragonOrb));
		
		imageCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While retreat is allowed this asks for confirmation; afterwards cancel runs the
				// close handler directly.
				if (canRetreat) showResignDialog(endTurn);
				else imageCloseBattle.performClick();
			}
		});

		imageCloseBattle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing disables retreat so a later cancel cannot reopen the resign dialog.
				dialog.dismiss();
				canRetreat = false;
				if(enemyCount>1){
					if (leftIcon!=null) leftIcon.setVisibility(View.INVISIBLE);
					if (enemyLabel!=null) enemyLabel.setVisibility(View.INVISIBLE);
				}

				// The previous dialog is shown again only when no enemy card was set, which holds
				// after setupTerrain but not after the two enemy setups.
				if(enemies[0] == null) {
				dialogprev.show();
					if (playerWon) {
						// Counts the caller's counter from abilityCount minus reward up to
						// abilityCount, plays the reward frame animation and refreshes the
						// experience bar when one was given.
						animateCount(counter, player.abilityCount - reward, reward);
						rewardView.setBackgroundResource(R.drawable.reward_anim);
						AnimationDrawable candyAnimation = (AnimationDrawable) rewardView.getBackground();
						candyAnimation.start();
						if (bgdStats != null) player.setExpBar(bgdStats);
				}
				}
			}
		});

		// The orb starts each turn's roll through this listener. It receives the tile rows' views,
		// spinners, both panels and the result views, because it resolves the turn and shows the
		// outcome.
		final BattleTurnClickListener playerClickListener = new BattleTurnClickListener(
				this,
				spinnerHighlightAttack, spinnerHighlightCrit, spinnerHighlightGuard, spinnerHighlightAttackEnemy, spinnerHighlightCritEnemy, spinnerHighlightGuardEnemy,
				dragonPercentage, dragonType, userPanel,
				spinnerAttack, spinnerCrit, spinner, spinnerHighlight,
				enemyUtil, spinnerAttackEnemy, spinnerCritEnemy, spinnerEnemy, spinnerHighlightEnemy, spinnerHighlightEnemyText,
				fadeIn, textHint,
				explodeIcon, blockIcon,
				tileBGD, playerMovedAll, playerArmorAll, playerWeaponAll, playerShieldAll, playerHelmAll,
				playerBlockedAll, playerMissedAll,
				enemyHitpointsStats, enemyHitpointsText, null,
				hitpointsStatsBattle, textHitpointsStats,
				imageArmorSmall, playerMovedAllRight,playerArmorAllRight,playerWeaponAllRight,
				playerShieldAllRight,playerHelmAllRight,playerBlockedAllRight,playerMissedRight, explodeIconRight, endTurn, monsterTarget, textLost, prev, fightType, settings, select,
				imageVictory, imageContinue, imageCloseBattle);
		
		dragonOrb.setOnClickListener(playerClickListener);

		// Shown only after every listener is installed, so no tap can reach an unwired view.
		dialog.show();
	}

	// ==================== Resignation confirm dialog ====================
	public void showResignDialog(final ImageView endTurn) {
		// Confirmation dialog for giving up. It can only be left through its two buttons.
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_window_resign_battle);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);

		final TextView textViewInfo = (TextView) dialog.findViewById(R.id.textInfo);
		final TextView textViewInfo2 = (TextView) dialog.findViewById(R.id.textInfo2);
		textViewInfo.setTypeface(font);
		textViewInfo2.setTypeface(font);

		final ImageView imageOK = (ImageView) dialog.findViewById(R.id.imageOK);
		final ImageView imageCancel = (ImageView) dialog.findViewById(R.id.imageCancel);
		final ImageView image = (ImageView) dialog.findViewById(R.id.image);

		// After a win the same dialog only tells the player to wait, and OK just closes it.
		if (this.playerWon) {
			textViewInfo.setText("You won.\nWait a sec.");
			image.setImageResource(R.drawable.characters_loading);
		} else {
			textViewInfo.setText("Resign battle?\nThe battle will be lost!");

		}

		imageOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (playerWon) {
					dialog.dismiss();
				} else {// player surrenders
					// Surrender sets energy to 0, marks the surrender and passes the turn, then
					// clicks end-turn. The flags must be set first because that click runs the
					// end-turn listener at once.
					player.energy = 0;
					surrendered = true;
					playerTurn = false;
					dialog.dismiss();
					endTurn.performClick();
				}}
		});

		imageCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	// ==================== Tip banner ====================
	void showRandomTip(final TextView view) { // random gameplay tip text
		String tips[] = {
				"Against multiple enemies you can select target by clicking on that enemy.",
				"Critical hits do 1 damage + crit. damage.",
				"Advantage: Spell takes sword, sword takes arrow, arrow takes spell",
				"Read more on rules and help under settings and different sections.",
				"Visit the city temple and climb as high as you can to collect great rewards.",
				"Use the chat to suggest improvements and give feedback any time.",
				"Complete all islands and move on to another time era for new challenges.",
				"Don't forget to equip and upgrade runes you collect.",
				"Different career paths give different tactics.",
				"Three D100 dices are rolled: Tactics, crit.hit/guard and attack.",
				"To succeed a D100-roll below or equal to the %-value is needed.",
				"You can switch between tactics if more than one is available.",
				"A buff is placed above the active player and a debuff on the enemy.",
				"Buffs have positive and debuffs have harmful effects.",
				"Red (de-)buffs were activated by enemy, blue by player.",
				"Villains often have tactics that activate at start and stay forever.",
        };
        // Picks one tip uniformly and wraps it in single quotes.
        int i = random.nextInt(tips.length);
        String tip = "'" + tips[i] + "'";
        view.setText(tip);
    }

    void animateCount(final TextView view, final int value, final int remainder){

        // Counts from value to value + remainder over 2 seconds in 20 ms ticks.
        new CountDownTimer(2000, 20) {
            @Override
            public void onTick(long u) {
                // u is the time left in ms. Dividing by 2100 rather than 2000 starts f slightly
                // above zero. For example, value 100 and remainder 50 show about 102 on the first
                // tick.
                double f = 1 - (u / 2100.0);
                int temp = (int)(Math.floor(remainder*f));
                view.setText("" + (value+temp));
            }

            public void onFinish() {
				// The last tick can stop short of the target, so the exact total is written here.
				view.setText("" + (value+ remainder));
            }
        }.start();
    }

	void animateKarma(final TextView view, final int value, final int remainder, final int side){

		// The local animation shadows the karmaBonus field; the field is not read or changed here.
		// Side 3 shows the chaos icon, side 1 the law icon, and other sides show no icon.
		Animation karmaBonus = AnimationUtils.loadAnimation(context, R.anim.pick_up_bonus3);
		if(side == 3) {
			statIcon.setImageResource(R.drawable.chaos_stats);
			statIcon.setVisibility(View.VISIBLE);
			statIcon.startAnimation(karmaBonus);
		}
		if(side == 1) {
			statIcon.setImageResource(R.drawable.law_stats);
			statIcon.setVisibility(View.VISIBLE);
			statIcon.startAnimation(karmaBonus);
		}

		// Bonuses above 5 count for 4 seconds, smaller ones for 1.2 seconds.
		final long duration = remainder > 5 ? 4000 : 1200;
		// Above 5 the divisor is longer than the run, so f starts at 1 - 4000/5000 = 0.2. For
		// example, remainder 30 first shows value + 6, and onFinish shows value + 30.
		final double unit = remainder > 5 ? 5000.0 : 1200.0;

		new CountDownTimer(duration, 100) {
			@Override
			public void onTick(long u) {
				double f = 1 - (u / unit);
				int temp = (int)(Math.floor(remainder*f));
				// Only sides below 15 update the text; the calls in this class pass 1 or 3.
				if (side<15) view.setText("" + (value+temp));
			}

			public void onFinish() {
				if (side<15) view.setText("" + (value+ remainder));
			}
		}.start();

		// A separate 1.2 second timer hides the icon, independent of the count length.
		new CountDownTimer(1200, 100) {
			@Override
			public void onTick(long u) {
			}
			public void onFinish() {
				if (statIcon!=null) statIcon.setVisibility(View.INVISIBLE);
			}
		}.start();

	}

	// ==================== Battle setup ====================
	public void startEnemyBattle(
			CardRenderer foe, int guardShieldValue, int flatDamage, int knockoutLimit,
			String bgName, int bgVariant, String bgExtra) {
		// Sets up a one-enemy battle from a card. The enemy's hit points come from player
		// progress, its attack value from the card, and it has no shield. A new opponent is built
		// for the tactic panels. enemyCount is not changed.
		isSpecial = false;
		enemies[0] = foe;
		// For example, actIndex 1, actionCount 30 and bookIndex 2 give 5 + 1 + 2 + 4 = 12 hit
		// points.
		damages[0] = 5+player.actIndex+player.actionCount/12+player.bookIndex*2;
		hitpoints[0] = enemies[0].baseValue2;
		shields[0] = 0;
		player.computeSpellIcon();

		// Replaces any opponent given to the constructor; its first category total scales with
		// bookIndex, 5 per book.
		opponent = new CharacterData("morduk", context, false);
		opponent.categoryTotals[0] = player.bookIndex*5;

		int add1 = guardShieldValue;
		int subtractMagic = flatDamage;

		// Magic resistance lowers the attack that is stored below by flatDamage. Armor piercing
		// sets defense to 0; otherwise defense is knockoutLimit.
		if(enemies[0].effect.contains("Magic resistance")) add1 -= subtractMagic;
		if(enemies[0].effect.contains("Armor piercing")) defense = 0;
		else defense = knockoutLimit;
		attack = add1;
		inBattle = true;
		playerWon = false;
		surrendered = false;
		turnActive = false;
		canRetreat = true;

		// The background comes from the caller here, unlike setupTerrain, which picks one itself.
		tileName = bgName;
		tileVariant = bgVariant;
		tileExtra = bgExtra;
	}

	// group enemy battle: three enemies in a formation, scaled by level when level > 0
	public void startGroupBattle(
			CardRenderer e0, CardRenderer e1, CardRenderer e2,
			int guardShieldValue, int flatDamage, int knockoutLimit,
			String bgName, int bgVariant, String bgExtra, TextView label, int level) {
		// Fills all three slots. The hit points shrink from the first to the third enemy, and
		// every attack value is a share of the first card's baseValue2. Each value gets +1 after
		// truncation, so none is ever 0.
		isSpecial = false;

		if (level == 0) {
			enemies[0] = e0;
			// For example, a base of 12 gives 9 + 1 = 10, 3 + 1 = 4 and 1 + 1 = 2 hit points. A
			// first card baseValue2 of 20 gives attack values 25, 19 and 13.
			damages[0] = (int)((5+player.actIndex+player.actionCount/12+player.bookIndex*2)*0.75)+1;
			hitpoints[0] = (int)(enemies[0].baseValue2*1.2)+1;
			shields[0] = 0;
			enemies[1] = e1;
			damages[1] = (int)((5+player.actIndex+player.actionCount/12+player.bookIndex*2)*0.30)+1;
			hitpoints[1] = (int)(enemies[0].baseValue2*0.9)+1;
			shields[1] = 0;
			enemies[2] = e2;
			damages[2] = (int)((5+player.actIndex+player.actionCount/12+player.bookIndex*2)*0.15)+1;
			hitpoints[2] = (int)(enemies[0].baseValue2*0.6)+1;
			shields[2] = 0;
		} else {
			enemies[0] = e0;
			// With a level, the base is actionCount/20 + 10 + bookIndex, scaled by 0.75, 0.3 or
			// 0.15 times level/50, plus 0.1. For example, base 13 at level 50 gives 13 * 0.85 =
			// 11.05, so 11 + 1 = 12.
			damages[0] = (int)((player.actionCount/20+10+player.bookIndex)*(0.75*level/50.0+0.1))+1;
			// The attack values scale by level/80. For example, baseValue2 20 at level 80 gives 24
			// + 1 = 25.
			hitpoints[0] = (int)(enemies[0].baseValue2*1.2*level/80.0)+1;
			shields[0] = 0;
			enemies[1] = e1;
			damages[1] = (int)((player.actionCount/20+10+player.bookIndex)*(0.3*level/50.0+0.1))+1;
			hitpoints[1] = (int)(enemies[0].baseValue2*0.9*level/80.0)+1;
			shields[1] = 0;
			enemies[2] = e2;
			damages[2] = (int)((player.actionCount/20+10+player.bookIndex)*(0.15*level/50.0+0.1))+1;
			hitpoints[2] = (int)(enemies[0].baseValue2*0.6*level/80.0)+1;
			shields[2] = 0;
		}
		// Always three enemies, whichever branch ran.
		enemyCount = 3;

		opponent = new CharacterData("morduk", context, false);
		opponent.categoryTotals[0] = player.bookIndex*5;

		int add1 = guardShieldValue;
		int subtractMagic = flatDamage;

		// Only the first card's effects adjust attack and defense for the whole group.
		if(enemies[0].effect.contains("Magic resistance")) add1 -= subtractMagic;
		if(enemies[0].effect.contains("Armor piercing")) defense = 0;
		else defense = knockoutLimit;
		attack = add1;
		inBattle = true;
		playerWon = false;
		surrendered = false;
		turnActive = false;
		canRetreat = true;

		tileName = bgName;
		tileVariant = bgVariant;
		tileExtra = bgExtra;
	}

	// ==================== Attack-power animation ====================
	void animateAttackPower(final ImageView[] attackView, int start, int value3) {
		// A start of -1 begins a run: 9 on the player's turn, 0 on the enemy's. View index is 9 -
		// start, so the player highlight moves from view 0 rightward and the enemy highlight from
		// view 9 leftward. Both stop at view 9 - position.
		if (playerTurn && start == -1) {
			int longValue = 9;
			start = longValue;
		}
		if (!playerTurn && start == -1) {
			int longValue = 0;
			start = longValue;
		}
		// Lights the current tile: positive codes use the player image, others the enemy image,
		// and ±2 use the defense image. The row comes from selectedIndex.
		if (tileStates[selectedIndex][9-start] > 0) attackView[9-start].setImageResource(R.drawable.attack_powerx_active);
		else attackView[9-start].setImageResource(R.drawable.attack_powermx_active);
		if (tileStates[selectedIndex][9-start] == 2) attackView[9-start].setImageResource(R.drawable.attack_powersx_active);
		if (tileStates[selectedIndex][9-start] == -2) attackView[9-start].setImageResource(R.drawable.attack_powersx_active);

		// value3 is the tile lit on the previous step, which is switched back to its unlit image;
		// -1 means there is none.
		if (value3 > -1) {
			if (tileStates[selectedIndex][9-value3] > 0) attackView[9-value3].setImageResource(R.drawable.attack_powerx);
			else attackView[9-value3].setImageResource(R.drawable.attack_powermx);
			if (tileStates[selectedIndex][9-value3] == 2) attackView[9-value3].setImageResource(R.drawable.attack_powersx);
			if (tileStates[selectedIndex][9-value3] == -2) attackView[9-value3].setImageResource(R.drawable.attack_powersx);
		}

		// Copied into a final local so the delayed Runnable can use it.
		final int current = start;

		// The player's run steps down while start is above position. The bounds 1 to 10 keep the
		// next index 9 - (start - 1) within 0 to 9.
		if (playerTurn && start > position && start <= 10 && start >= 1) {
			// The step delay subtracts an integer quotient of 40. For example, position 3 and
			// start 9 give (6 / 7) * 40 = 0, so this step waits 60 ms.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					animateAttackPower(attackView, current - 1, current);
				}
			}, 60 - (9 - position - (9 - start)) / (10 - position) * 40);
		}

		// The enemy's run steps up while start is below position, with start at most 8 so the next
		// index stays at 0 or more.
		if (!playerTurn && start < position && start <= 8 && start >= 0) {
			// Steps slow near the stop. For example, with position 6, start 0 waits 60 - 6 * 40 /
			// 7 = 26 ms, and start 5 waits 60 - 40 / 7 = 55 ms.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					animateAttackPower(attackView, current + 1, current);
				}
			}, 60 - (position - (start)) * 40 / (position + 1));
		}

	}
}
