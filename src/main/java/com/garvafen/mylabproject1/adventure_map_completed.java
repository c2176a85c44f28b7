package com.garvafen.mylabproject1;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Random;

/**
 * The town: its buildings are entered from here and every building returns here. The hero spends
 * level-up bonuses (an attribute die, one row per level) and power-ups (attack, defense, power
 * speed) on the two orb panels, fights the temple boss every tenth temple level and opens the
 * daily bonus and the bonus shop.
 */
public class adventure_map_completed extends Activity {

	CharacterData character;
	boolean soundEnabled;
	SoundPool soundPool;
	int soundId;
	Handler handler;
	// 0 none, else the chosen column 1..3 of the shown attribute row
	int selectedBonus = 0;
	// 0 none, 1 attack, 2 defense, 3 power speed
	int selectedPower = 0;
	String statusMessage = "";
	// 1 hides the orb of that column: its die is already a d20
	int[] bonusSlots = new int[3];
	int fightCount = 0;
	boolean bossFought = false;
	// the applyReward action of the pending level: 1 strength/dexterity/constitution row, 4
	// intelligence/wisdom/charisma row
	int actionId = 1;
	BattleScreen battleScreen;
	View bossRewardView1, bossRewardView2, bossRewardView3;

	int playerChoice, capitolStatus, playerPosition;
	boolean callFromMapVillage, callFromArena;
	String googlePlayerName;

	SharedPreferences preferences;
	Animation shrink, grow;
	ScrollView scrollView;
	Button[] buttons;
	TextView[] labels;
	TextView infoText, bonusHint, powerHint, turnsText;
	ImageView[][] bonusOrbs = new ImageView[3][4], bonusStats = new ImageView[3][4];
	ImageView[] powerOrbs = new ImageView[4], powerStats = new ImageView[4];
	ImageView bonusOk, powerOk, manaIcon, lootIcon, majorLootIcon, powerIcon;
	View bonusPanel, powerPanel, bonusRow1, bonusRow2;
	BonusShop bonusShop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adventure_map_completed);

		Bundle extras = getIntent().getExtras();
		playerChoice = extras.getInt("playerChoice");
		try {
			callFromMapVillage = extras.getBoolean("callFromMapVillage");
			capitolStatus = extras.getInt("capitolStatus");
			callFromArena = extras.getBoolean("callFromArena");
			playerPosition = extras.getInt("playerPosition");
			googlePlayerName = extras.getString("googlePlayerName");
		} catch (Throwable t) { }

		String[] slots = {"darindar", "ghost", "morduk", "raist", "sofie", "own", "damon", "aline", "second"};
		character = new CharacterData(slots[playerChoice], this, true);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		soundEnabled = preferences.getBoolean("sound", true);
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundId = soundPool.load(this, R.raw.button15, 1);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		handler = new Handler();
		shrink = AnimationUtils.loadAnimation(this, R.anim.shrink);
		grow = AnimationUtils.loadAnimation(this, R.anim.grow);

		scrollView = (ScrollView) findViewById(R.id.scrollTown);
		infoText = (TextView) findViewById(R.id.textInfo);
		TextView townText = (TextView) findViewById(R.id.textTown);
		labels = new TextView[]{(TextView) findViewById(R.id.textXp), (TextView) findViewById(R.id.textMana),
				(TextView) findViewById(R.id.textLoot), (TextView) findViewById(R.id.textMajorLoot),
				(TextView) findViewById(R.id.textPower), (TextView) findViewById(R.id.textGold)};
		manaIcon = (ImageView) findViewById(R.id.imageMana);
		lootIcon = (ImageView) findViewById(R.id.imageLoot);
		majorLootIcon = (ImageView) findViewById(R.id.imageMajorLoot);
		powerIcon = (ImageView) findViewById(R.id.imagePower);

		bonusPanel = findViewById(R.id.panelBonus);
		bonusRow1 = findViewById(R.id.rowBonus1);
		bonusRow2 = findViewById(R.id.rowBonus2);
		bonusHint = (TextView) findViewById(R.id.textBonusHint);
		bonusOk = (ImageView) findViewById(R.id.okBonus);
		bonusOrbs[1][1] = (ImageView) findViewById(R.id.orbStrength);
		bonusOrbs[1][2] = (ImageView) findViewById(R.id.orbDexterity);
		bonusOrbs[1][3] = (ImageView) findViewById(R.id.orbConstitution);
		bonusOrbs[2][1] = (ImageView) findViewById(R.id.orbIntelligence);
		bonusOrbs[2][2] = (ImageView) findViewById(R.id.orbWisdom);
		bonusOrbs[2][3] = (ImageView) findViewById(R.id.orbCharisma);
		bonusStats[1][1] = (ImageView) findViewById(R.id.statStrength);
		bonusStats[1][2] = (ImageView) findViewById(R.id.statDexterity);
		bonusStats[1][3] = (ImageView) findViewById(R.id.statConstitution);
		bonusStats[2][1] = (ImageView) findViewById(R.id.statIntelligence);
		bonusStats[2][2] = (ImageView) findViewById(R.id.statWisdom);
		bonusStats[2][3] = (ImageView) findViewById(R.id.statCharisma);

		powerPanel = findViewById(R.id.panelPower);
		powerHint = (TextView) findViewById(R.id.textPowerHint);
		turnsText = (TextView) findViewById(R.id.textTurns);
		powerOk = (ImageView) findViewById(R.id.okPower);
		powerOrbs[1] = (ImageView) findViewById(R.id.orbAttack);
		powerOrbs[2] = (ImageView) findViewById(R.id.orbDefense);
		powerOrbs[3] = (ImageView) findViewById(R.id.orbPowerSpeed);
		powerStats[1] = (ImageView) findViewById(R.id.statAttack);
		powerStats[2] = (ImageView) findViewById(R.id.statDefense);
		powerStats[3] = (ImageView) findViewById(R.id.statPowerSpeed);
		// Shown by BossRewardRunnable when a boss pays a power up.
		bossRewardView1 = powerPanel;
		bossRewardView2 = powerHint;
		bossRewardView3 = turnsText;

		buttons = new Button[]{(Button) findViewById(R.id.buttonShop), (Button) findViewById(R.id.buttonDeck),
				(Button) findViewById(R.id.buttonWitch), (Button) findViewById(R.id.buttonMarket),
				(Button) findViewById(R.id.buttonPawnShop), (Button) findViewById(R.id.buttonStable), (Button) findViewById(R.id.buttonArena),
				(Button) findViewById(R.id.buttonGuild), (Button) findViewById(R.id.buttonTemple),
				(Button) findViewById(R.id.buttonTower), (Button) findViewById(R.id.buttonLeave), (Button) findViewById(R.id.buttonBoss),
				(Button) findViewById(R.id.buttonDaily), (Button) findViewById(R.id.buttonBonusShop)};

		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/magim.ttf");
		townText.setTypeface(font);
		infoText.setTypeface(font);
		bonusHint.setTypeface(font);
		powerHint.setTypeface(font);
		turnsText.setTypeface(font);
		for (TextView label : labels) label.setTypeface(font);
		for (Button button : buttons) button.setTypeface(font);

		townText.setText(character.characterName + " Lvl. " + character.level2);

		// The first eleven buttons leave the town for a building or the map.
		for (int i = 0; i < 11; i++) buttons[i].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				click(v);
				Intent intent = town(adventure_map_shop.class);
				switch (v.getId()) {
				case R.id.buttonDeck:
					intent = town(adventure_map_cards.class).putExtra("cardsPressed", true);
					break;
				case R.id.buttonTower:
					// The deck screen's play button then leads into the tower.
					intent = town(adventure_map_cards.class).putExtra("towerPressed", true);
					break;
				case R.id.buttonWitch:
					intent = town(adventure_map_evolve_cards_witch.class);
					break;
				case R.id.buttonMarket:
					intent = town(adventure_map_pawn_shop.class);
					break;
				case R.id.buttonPawnShop:
					intent = town(adventure_map_event_shop.class);
					break;
				case R.id.buttonStable:
					intent = town(adventure_map_stable.class);
					break;
				case R.id.buttonGuild:
					intent = town(adventure_map_highscore.class);
					break;
				case R.id.buttonTemple:
					intent = town(adventure_map_temple.class).putExtra("EnterSuccessFailure", 0);
					break;
				case R.id.buttonArena:
					// Once a day (help text "Coliseum"). The opponent's level offset follows the
					// arena rank extraSkillOne (1 best .. 100): the arena's rank steps stop at 75
					// for offset 2 and at 10 for offset 0.
					preferences.edit().putInt("arenaDay" + playerChoice, Calendar.getInstance().get(Calendar.DAY_OF_YEAR)).commit();
					int opponentLevel = 0;
					if (character.extraSkillOne > 75) opponentLevel = 2;
					if (character.extraSkillOne <= 10) opponentLevel = -2;
					int opponentNumber = new Random().nextInt(39);
					intent = town(adventure_map_arena.class).putExtra("opponentNumber", opponentNumber)
							.putExtra("opponentLevel", opponentLevel).putExtra("opponentName", "Challenger " + (opponentNumber + 1));
					break;
				case R.id.buttonLeave:
					// With the world map active, or reached from its village, the town is left to
					// it; in story mode the deck screen's play button leads to the next chapter.
					if (character.charisma != 0 || callFromMapVillage) {
						intent = new Intent(v.getContext(), adventure_map_travel_world.class);
						intent.putExtra("playerChoice", playerChoice);
						intent.putExtra("adventureNr", character.baseStrength);
						intent.putExtra("playerBook", character.actIndex);
						intent.putExtra("googlePlayerName", googlePlayerName);
					} else intent = town(adventure_map_cards.class);
					break;
				}
				character.saveAll(adventure_map_completed.this);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});

		buttons[11].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				click(v);
				CardRenderer[] villains = character.loadCardData(adventure_map_completed.this, "villains");
				battleScreen = new BattleScreen(adventure_map_completed.this, character, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, soundId,
						soundPool, soundEnabled, null, null, null, playerChoice, null, 0, null, null, null, null);
				battleScreen.startEnemyBattle(villains[character.buttonWidth / 10 % villains.length], character.calculateAttack(), 0,
						character.buildSummary(), "tile_bgd_city", 0, null);
				battleScreen.showPvpDialog(null, 0, null, null, null, null, null, null, false, null);
				checkBossFinished(new BossRewardRunnable(adventure_map_completed.this, labels[0], infoText, labels[1], manaIcon,
						labels[2], lootIcon, labels[3], majorLootIcon, labels[4], powerIcon, scrollView, buttons, labels));
			}
		});

		buttons[12].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				click(v);
				bonusShop().showDailyBonus();
			}
		});
		buttons[13].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				click(v);
				bonusShop().showBonusShop();
			}
		});

		bonusOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				click(v);
				character.applyReward(selectedBonus, actionId, bonusSlots);
				character.saveAll(adventure_map_completed.this);
				infoText.setText(statusMessage);
				showPanels();
			}
		});

		powerOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				click(v);
				// Attack and defense raise the number in their power text ("+1 to combat" becomes
				// "+2 to combat"); power speed shortens the renew time of both powers.
				if (selectedPower == 1)
					character.playerName = character.playerName.replaceFirst("[0-9]+", "" + (character.parseDigits(character.playerName) + 1));
				if (selectedPower == 2)
					character.armorBonusText = character.armorBonusText.replaceFirst("[0-9]+", "" + (character.parseDigits(character.armorBonusText) + 1));
				if (selectedPower == 3) {
					character.armorBonusCost--;
					character.bonusValue--;
				}
				character.upgradeCount++;
				character.saveAll(adventure_map_completed.this);
				infoText.setText(statusMessage);
				updateOptions(scrollView, buttons, labels);
			}
		});

		updateOptions(scrollView, buttons, labels);
	}

	void click(View v) {
		if (soundEnabled) soundPool.play(soundId, 0.2f, 0.2f, 0, 0, 1.5f);
		v.startAnimation(shrink);
		v.startAnimation(grow);
	}

	/** An intent to a building with the extras the buildings read and hand back. */
	Intent town(Class<?> building) {
		Intent intent = new Intent(this, building);
		intent.putExtra("playerChoice", playerChoice);
		intent.putExtra("callFromMapVillage", callFromMapVillage);
		intent.putExtra("capitolStatus", capitolStatus);
		intent.putExtra("playerPosition", playerPosition);
		intent.putExtra("googlePlayerName", googlePlayerName);
		return intent;
	}

	BonusShop bonusShop() {
		if (bonusShop == null) bonusShop = new BonusShop(this, character, labels[5], infoText, false,
				(ImageView) findViewById(R.id.imageLegendary), majorLootIcon);
		return bonusShop;
	}

	/** Polls like game_table.checkBattleFinished until the fight's dialog is closed, then pays. */
	void checkBossFinished(final BossRewardRunnable reward) {
		if (!battleScreen.canRetreat) {
			reward.run();
			character.saveAll(this);
		} else handler.postDelayed(new Runnable() {
			public void run() {
				checkBossFinished(reward);
			}
		}, 500);
	}

	/**
	 * A level reached (level2) and not yet spent (actionCount) shows the attribute panel, one row
	 * per level in turn; otherwise a power up earned (strength) and not yet spent (upgradeCount)
	 * shows the power panel.
	 */
	void showPanels() {
		selectedBonus = 0;
		selectedPower = 0;
		boolean bonusPending = character.level2 > character.actionCount;
		actionId = character.actionCount % 2 == 0 ? 1 : 4;
		int row = actionId == 1 ? 1 : 2;
		String[] dice = row == 1 ? new String[]{"", character.alignmentLine, character.defenceDice, character.description3}
				: new String[]{"", character.deityLine, character.addressText, character.ageLine};
		for (int i = 1; i <= 3; i++) {
			bonusSlots[i - 1] = bonusPending && dice[i].contains("d20") ? 1 : 0;
			bonusOrbs[row][i].setImageResource(R.drawable.orb_plus_large);
			bonusOrbs[row][i].setVisibility(bonusSlots[i - 1] == 0 ? View.VISIBLE : View.INVISIBLE);
			updateStatView(bonusStats[row][i], dice[i], 0);
		}
		bonusRow1.setVisibility(row == 1 ? View.VISIBLE : View.GONE);
		bonusRow2.setVisibility(row == 2 ? View.VISIBLE : View.GONE);
		bonusOk.setVisibility(View.INVISIBLE);
		bonusHint.setText("Select bonus");
		bonusPanel.setVisibility(bonusPending ? View.VISIBLE : View.GONE);
		// The listeners read their labels and amounts once, so they are made anew each time.
		bonusOrbs[1][1].setOnClickListener(new StrengthClickListener(this, bonusOrbs, shrink, grow, bonusStats, bonusOk, bonusHint));
		bonusOrbs[1][2].setOnClickListener(new DexterityClickListener(this, bonusOrbs, shrink, grow, bonusStats, bonusOk, bonusHint));
		bonusOrbs[1][3].setOnClickListener(new ConstitutionClickListener(this, bonusOrbs, shrink, grow, bonusStats, bonusOk, bonusHint));
		bonusOrbs[2][1].setOnClickListener(new IntelligenceClickListener(this, bonusOrbs, shrink, grow, bonusStats, bonusOk, bonusHint));
		bonusOrbs[2][2].setOnClickListener(new WisdomClickListener(this, bonusOrbs, shrink, grow, bonusStats, bonusOk, bonusHint));
		bonusOrbs[2][3].setOnClickListener(new CharismaClickListener(this, bonusOrbs, shrink, grow, bonusStats, bonusOk, bonusHint));

		int attack = character.parseDigits(character.playerName);
		int defense = character.parseDigits(character.armorBonusText);
		for (int i = 1; i <= 3; i++) {
			powerOrbs[i].setImageResource(R.drawable.orb_plus_large);
			powerOrbs[i].setVisibility(View.VISIBLE);
		}
		updateStatView(powerStats[1], attack, 0);
		updateStatView(powerStats[2], defense, 0);
		updateStatView(powerStats[3], 10 - character.armorBonusCost, 0);
		powerOk.setVisibility(View.INVISIBLE);
		powerHint.setText("- Select bonus -");
		turnsText.setText("* Turns to renew:\n   " + character.armorBonusCost);
		powerPanel.setVisibility(!bonusPending && character.strength > character.upgradeCount ? View.VISIBLE : View.GONE);
		powerOrbs[1].setOnClickListener(new AttackClickListener(this, powerOrbs, shrink, grow, powerStats, attack, powerOk, powerHint));
		powerOrbs[2].setOnClickListener(new DefenseClickListener(this, powerOrbs, shrink, grow, powerStats, defense, powerOk, powerHint));
		powerOrbs[3].setOnClickListener(new PowerSpeedClickListener(this, powerOrbs, shrink, grow, powerStats, powerOk, powerHint, turnsText));
	}

	/** Shows an attribute die, or with selected 1 the die it would become. */
	void updateStatView(ImageView view, String die, int selected) {
		if (selected == 1) die = character.upgradeDie(die);
		view.setImageResource(MainActivity.getDrawableId(this, "dice_" + die.replace("d", "") + "_small"));
	}

	/** Shows a power's amount on a d20 face, or with selected 1 the amount after the upgrade. */
	void updateStatView(ImageView view, int amount, int selected) {
		view.setImageResource(MainActivity.getDrawableId(this, "dice_20_" + (amount + selected)));
	}

	String applyBit(String bits, int position) {
		return AchievementsView.withFlagSet(bits, position);
	}

	/** Called after the last temple boss: the power up it paid is offered at once. */
	void refreshRewards() {
		showPanels();
	}

	/** Rewrites the counters and shows the panels and buttons the hero can use now. */
	void updateOptions(ScrollView scrollView, Button[] buttons, TextView[] labels) {
		showPanels();
		labels[0].setText("" + character.counterH);
		labels[1].setText("" + character.defenseValue);
		labels[2].setText("" + character.arrowCount);
		labels[3].setText("" + character.boltCount);
		labels[4].setText("" + (character.strength - character.upgradeCount));
		labels[5].setText(character.gold + " gp");
		// The temple's table sends the hero here when the next level is a tenth one: its boss.
		buttons[11].setVisibility(character.buttonWidth % 10 == 9 && !bossFought ? View.VISIBLE : View.GONE);
		buttons[6].setEnabled(preferences.getInt("arenaDay" + playerChoice, -1) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
		scrollView.fullScroll(View.FOCUS_UP);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		soundPool.release();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			buttons[10].performClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.sound:
			startActivity(new Intent(this, Prefs.class));
			return true;
		case R.id.main_title:
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("playerChoice", playerChoice);
			startActivity(intent);
			finish();
			return true;
		case R.id.quit_title:
			finish();
			return true;
		}
		return false;
	}
}
