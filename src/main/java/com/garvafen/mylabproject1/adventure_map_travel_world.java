package com.garvafen.mylabproject1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.storage.FirebaseStorage;

import java.util.Random;

/**
 * The world map: the hero walks the BoardAnimator map by touching a tile or with the arrow
 * buttons, and the site he stops on leads on to a location (game_table), a village or city
 * (adventure_map_completed), a villain (adventure_map_villain), the guild arena or the
 * wheel-of-faith roll of a daily bonus site.
 */
public class adventure_map_travel_world extends Activity {

	// Step of each direction digit of BoardAnimator.findPath; a path digit d moves the hero by
	// (-X_STEPS[d], -Y_STEPS[d]), since findPath records each step back toward the start.
	static final int[] X_STEPS = {-1, 0, 1, -1, 1, -1, 0, 1}, Y_STEPS = {1, 1, 1, 0, 0, -1, -1, -1};

	Context context, host;
	Handler handler;
	int rollState, rollValue, diceType = 20;
	boolean rolling, walking;
	CharacterData characterData;
	TextView goldCounter, karmaCounter, defenseCounter, rewardText;
	ImageView karmaIcon, lootBagIcon, goldIcon;
	BoardAnimator board;
	BattleScreen battleScreen;
	NpcDialogs npcDialogs;
	DialogHelper dialogHelper;
	SoundPool soundPool;
	int clickSoundId, playerChoice, adventureNr, playerBook, adventureCleared;
	String googlePlayerName;
	SharedPreferences prefs;
	Typeface tf;

	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier("drawable/" + name, null, context.getPackageName());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = host = this;
		handler = new Handler();
		Bundle extras = getIntent().getExtras();
		playerChoice = extras.getInt("playerChoice");
		adventureNr = extras.getInt("adventureNr");
		playerBook = extras.getInt("playerBook");
		googlePlayerName = extras.getString("googlePlayerName");
		adventureCleared = extras.getInt("adventureCleared");
		String[] slots = {"darindar", "ghost", "morduk", "raist", "sofie", "own", "damon", "aline", "second"};
		characterData = new CharacterData(slots[playerChoice], this, true);

		// Same order as MainActivity's play button: no energy, then the island's last chapter.
		if (characterData.energy <= 0 || characterData.baseStrength >= 9) {
			Intent intent = new Intent(this, characterData.energy <= 0 ? adventure_map_dead.class : adventure_map_book_end.class);
			intent.putExtra("playerChoice", playerChoice);
			intent.putExtra("adventureNr", characterData.baseStrength);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return;
		}

		setContentView(R.layout.adventure_map_travel_world);
		tf = Typeface.createFromAsset(getAssets(), "fonts/magim.ttf");
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		clickSoundId = soundPool.load(this, R.raw.button15, 1);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		goldCounter = (TextView) findViewById(R.id.textGold);
		karmaCounter = (TextView) findViewById(R.id.textKarma);
		defenseCounter = (TextView) findViewById(R.id.textMana);
		rewardText = (TextView) findViewById(R.id.textReward);
		goldIcon = (ImageView) findViewById(R.id.imageGold);
		karmaIcon = (ImageView) findViewById(R.id.imageKarma);
		lootBagIcon = (ImageView) findViewById(R.id.imageLootBag);
		for (TextView t : new TextView[]{goldCounter, karmaCounter, defenseCounter, rewardText}) t.setTypeface(tf);
		goldCounter.setText("" + characterData.gold);
		karmaCounter.setText("" + Math.abs(characterData.alignment2));
		defenseCounter.setText("" + characterData.defenseValue);
		karmaIcon.setBackgroundResource(characterData.alignment2 > 0 ? R.drawable.special_law_anim : R.drawable.special_chaos_anim);
		if (characterData.arrowCount > 0) lootBagIcon.setVisibility(View.VISIBLE);
		// Only its karma counter is used here (animateCounter), with karmaIcon as its stat icon.
		battleScreen = new BattleScreen(this, characterData, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, clickSoundId, soundPool,
				prefs.getBoolean("sound", true), null, null, null, 0, null, 0, karmaIcon, karmaCounter, rewardText, null);
		npcDialogs = new NpcDialogs(this);

		// The saved map of this island (fog and visited sites) and the hero's window position
		// armor/cardCount; once an island is finished the hero travels the bridge maps
		// (book_end sets armorValue), the era picks the road style, the shadow world the colours.
		characterData.loadMap(this, 90, 52);
		board = new BoardAnimator(this, this, characterData.actIndex, false, characterData.armorValue != 0, characterData.bookIndex,
				true, null, null, null, null, 1, characterData.actionCount, characterData.bitsCount > 0);
		// Back from a cleared location: the site the hero stands on is marked visited.
		if (adventureCleared == 1) characterData.map[characterData.cardCount + 3][characterData.armor + 4] = 2;
		board.markRevealed(characterData.map, false);
		// The guild island of acts 1..5 (DialogHelper.loadIslandLayout), shared online.
		if (characterData.actIndex >= 1)
			dialogHelper = new DialogHelper(characterData.actIndex, new AppSettings(this, characterData, characterData.backstory,
					FirebaseStorage.getInstance().getReference(), playerChoice, false, soundPool), board, characterData, playerChoice, this);
		board.drawMap(characterData.armor, characterData.cardCount, true, characterData);

		for (int c = 0; c < 10; c++)
			for (int r = 0; r < 7; r++) {
				final int col = c, row = r;
				((View) board.baseTiles[c][r].getParent()).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						walkTo(characterData.armor + col, characterData.cardCount + row);
					}
				});
			}
		final int[] buttonIds = {R.id.buttonLeft, R.id.buttonUp, R.id.buttonDown, R.id.buttonRight, R.id.buttonRelations};
		final int[][] buttonSteps = {{-1, 0}, {0, -1}, {0, 1}, {1, 0}};
		for (int b = 0; b < buttonIds.length; b++) {
			final int button = b;
			TextView view = (TextView) findViewById(buttonIds[b]);
			view.setTypeface(tf);
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (prefs.getBoolean("sound", true)) {
						soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
					}
					if (button == 4) npcDialogs.showRelations(characterData);
					else walkTo(characterData.armor + 4 + buttonSteps[button][0], characterData.cardCount + 3 + buttonSteps[button][1]);
				}
			});
		}
	}

	/** Same counter job as BattleScreen.animateKarma (kind 1 law, 3 chaos, 4 gold, 8 mana). */
	void animateCounter(TextView view, int start, int amount, int kind) {
		battleScreen.animateKarma(view, start, amount, kind);
	}

	/**
	 * Walks the hero along BoardAnimator.findPath to map cell (x, y), one step every 300 ms, and
	 * takes the site there; an NPC there talks instead. The hero stays where drawMap's 10 x 7
	 * window (armor -1..42, cardCount 0..83) fits the map, and off the sea of the plain maps.
	 */
	void walkTo(int x, int y) {
		if (rolling || walking || x < 3 || x > 46 || y < 3 || y > 86 || (board.terrain[y][x] == 4 && !board.bridgesAllowed)) return;
		int npc = Math.max(board.occupancyMap[y][x], board.blockerGrid[y][x]);
		if (npc > 1000) {
			npcDialogs.showNpcQuestDialog(characterData, npc - 1001, rewardText, rewardText, goldCounter, goldIcon, false);
			return;
		}
		String path = board.findPath(characterData.armor + 4, characterData.cardCount + 3, x, y);
		walking = path.length() > 0;
		if (!walking) arrive();
		for (int i = 0; i < path.length(); i++) {
			final int dir = path.charAt(i) - '0';
			final boolean last = i == path.length() - 1;
			handler.postDelayed(new Runnable() {
				public void run() {
					characterData.armor -= X_STEPS[dir];
					characterData.cardCount -= Y_STEPS[dir];
					board.drawMap(characterData.armor, characterData.cardCount, true, characterData);
					board.animateMove(-X_STEPS[dir], -Y_STEPS[dir]);
					if (last) {
						walking = false;
						arrive();
					}
				}
			}, 300 * i);
		}
	}

	/** What the site under the hero offers (adventure codes and special codes of map_format). */
	void arrive() {
		int x = characterData.armor + 4, y = characterData.cardCount + 3;
		int site = board.adventureMap[y][x], special = board.specialMap[y][x];
		boolean visited = characterData.map[y][x] == 2;
		Intent intent = null;
		if (site == 1 || site == 7) {
			characterData.map[y][x] = 2;
			intent = new Intent(this, adventure_map_completed.class);
			intent.putExtra("callFromMapVillage", true);
			intent.putExtra("capitolStatus", 0);
			intent.putExtra("googlePlayerName", googlePlayerName);
		}
		// Villains deeper than the chapter after baseStrength are not drawn (BoardAnimator.drawMap); the table
		// then takes the chapter from adventureNr (luck 108).
		if (site == 8 && !visited && y / 10 + 1 <= characterData.baseStrength + 1) {
			characterData.luck = 108;
			intent = new Intent(this, adventure_map_villain.class);
			intent.putExtra("playerChapter", characterData.baseStrength);
			intent.putExtra("playerBook", characterData.actIndex);
			intent.putExtra("playerImmortalLevel", characterData.bookIndex);
			intent.putExtra("playerLevel", characterData.actionCount);
			intent.putExtra("playershadowWorldDays", characterData.bitsCount);
			intent.putExtra("playerQuest", characterData.baseWisdom);
			intent.putExtra("locationNr", 0);
			// adventure_map_quest adds the chapter's result as the 10^chapter digit of baseWisdom.
			intent.putExtra("playerQuestIncomplete", characterData.baseWisdom / (int) Math.pow(10, characterData.baseStrength) % 10 == 0);
		}
		// Locations: game_table builds the board from chapter luck (101..113, AdventureChapter's
		// worldmap_* keys) and encounter bonusCount, one per ten map rows; a player create site
		// plays the player-made location_temp (luck 200).
		if ((site >= 2 && site <= 6 || site >= 10 && site <= 13) && !visited || special == 26) {
			boolean firstLocationMap = true;
			for (int[] cells : characterData.map) for (int cell : cells) if (cell == 2) firstLocationMap = false;
			characterData.luck = special == 26 ? 200 : 100 + site;
			characterData.bonusCount = y / 10;
			intent = new Intent(this, game_table.class);
			intent.putExtra("locationNr", y / 10);
			intent.putExtra("adventureNr", characterData.baseStrength);
			intent.putExtra("firstLocationMap", firstLocationMap);
		}
		if (special == 21) {
			int opponentNumber = new Random().nextInt(39);
			intent = new Intent(this, adventure_map_arena.class);
			intent.putExtra("callFromMapVillage", true);
			intent.putExtra("opponentNumber", opponentNumber);
			intent.putExtra("opponentName", "Challenger " + (opponentNumber + 1));
		}
		if (intent != null) {
			intent.putExtra("playerChoice", playerChoice);
			intent.putExtra("playerPosition", y * board.colCount + x);
			characterData.saveAll(this);
			characterData.saveMap(this);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return;
		}
		if (special == 5 && !visited) {
			characterData.map[y][x] = 2;
			showWheelDialog();
		}
		if (special == 25 && dialogHelper != null)
			dialogHelper.showCastleDialog(this, characterData, board, soundPool, karmaIcon, goldCounter, karmaCounter);
	}

	/** The wheel of faith: a d20 roll whose face DiceRollListener pays out and saves. */
	void showWheelDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_window_legendary_bonus);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView info = (TextView) dialog.findViewById(R.id.textInfo);
		info.setTypeface(tf);
		info.setText("Wheel of faith:\nTime to roll");
		ImageView go = (ImageView) dialog.findViewById(R.id.imageGO);
		rollState = 0;
		rolling = true;
		go.setOnClickListener(new DiceRollListener(this, (ImageView) dialog.findViewById(R.id.imageDice),
				AnimationUtils.loadAnimation(this, R.anim.throw_dices_wheel), info,
				(ImageView) dialog.findViewById(R.id.imageActiveNumber), go, new Random().nextInt(20), dialog));
		dialog.show();
	}

	@Override
	protected void onDestroy() {
		if (soundPool != null) soundPool.release();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.quit_title:
			finish();
			return true;
		case R.id.sound:
			startActivity(new Intent(this, Prefs.class));
			return true;
		case R.id.main_title:
			characterData.showBackToMainDialog(true, soundPool, playerChoice);
			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// As adventure_map_villain, with the map saved on OK.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			characterData.showExitDialog(true, soundPool);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
