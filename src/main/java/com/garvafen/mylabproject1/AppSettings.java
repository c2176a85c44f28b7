package com.garvafen.mylabproject1;

import android.app.Activity;
import android.content.Context;
import android.media.SoundPool;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageReference;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The online settings of the Heroes Guild: it holds the cloud storage reference and does the
 * online work. The hero's save files go under players/<online name>/, the ranking is the file
 * players/ranking.txt (one line a hero, best first: online name, save name, score, hero name,
 * level, class), PVP attacks are recorded under the player's folder and each act's capitol line
 * is players_capitols/capitol_<act>.txt. DialogHelper calls the same object its HeroRoster.
 */
public class AppSettings {

	static final String RANKING = "players/ranking.txt";

	Context context;
	Activity activity;
	CharacterData hero;
	String backstory;
	StorageReference storage;
	int saveSlot;
	boolean replay;
	SoundPool soundPool;
	// Where the shared island files are; empty while no storage is reachable.
	String islandUrl = "players_islands";

	// The whole ranking, best first, and the ten entries of the page on screen.
	List<String> ranking = new ArrayList<String>();
	String[] rankedPlayers = new String[10];

	// The heroes that can be attacked (the ranking's hero names) and their levels.
	String[] actionNames = new String[0];
	int[] actionValues = new int[0];
	// guards,stars: a neutral capitol until one is stored.
	String capitolLine = "0,0";
	int[][] capitolLevels = new int[8][2];

	// The views of the last page shown, redrawn when the ranking arrives.
	private TextView[] pageLines;
	private ImageView[] pagePlayerButtons, pageCardButtons;
	private int pageFrom = 1, pageTo = 10;

	public AppSettings(Context context, CharacterData hero, String backstory, StorageReference storage,
			int saveSlot, boolean replay, SoundPool soundPool) {
		this.context = context;
		this.activity = (Activity) context;
		this.hero = hero;
		this.backstory = backstory;
		this.storage = storage;
		this.saveSlot = saveSlot;
		this.replay = replay;
		this.soundPool = soundPool;
		for (int i = 0; i < rankedPlayers.length; i++) rankedPlayers[i] = "";
		downloadRanking(false);
	}

	/** The name the hero's files carry: data_<name>_saved.txt. */
	String saveName() {
		if (hero.ownMap) return "OWN";
		if (hero.secondMap) return "SECOND";
		return hero.characterName;
	}

	/**
	 * Uploads the hero's save and hand files under players/<online name>/ and puts the hero's
	 * line into the ranking.
	 */
	public void saveToFirebase() {
		String folder = "players/" + backstory + "/";
		String save = "data_" + saveName() + "_saved.txt";
		String hand = "data_" + saveName() + "_hand_saved.txt";
		storage.child(folder + save).putFile(new File(context.getFilesDir(), save));
		storage.child(folder + hand).putFile(new File(context.getFilesDir(), hand));
		downloadRanking(true);
	}

	/** Fetches the ranking; with update set, the hero's line replaces its old one and it goes back up. */
	private void downloadRanking(final boolean update) {
		final File local = new File(context.getFilesDir(), "data_ranking.txt");
		FileDownloadTask task = storage.child(RANKING).getFile(local);
		task.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
			@Override
			public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
				readRanking(local);
				if (update) uploadRanking(local);
			}
		});
		task.addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				Log.d("blah", "ranking download failed");
				// No ranking yet: the first hero starts it. Any other failure leaves the shared one alone.
				if (update && e instanceof StorageException
						&& ((StorageException) e).getErrorCode() == StorageException.ERROR_OBJECT_NOT_FOUND) uploadRanking(local);
			}
		});
	}

	private void readRanking(File local) {
		ranking.clear();
		try (BufferedReader reader = new BufferedReader(new FileReader(local))) {
			for (String line; (line = reader.readLine()) != null; ) {
				if (line.split(",").length >= 6) ranking.add(line);
			}
		} catch (IOException e) {
			Log.d("blah", "ranking not readable");
		}
		actionNames = new String[ranking.size()];
		actionValues = new int[ranking.size()];
		for (int i = 0; i < ranking.size(); i++) {
			String[] entry = ranking.get(i).split(",");
			actionNames[i] = entry[3];
			actionValues[i] = Integer.parseInt(entry[4]);
		}
		if (pageLines != null) {
			showRankPage(pageLines[0], pageLines[1], pageLines[2], pageLines[3], pageLines[4], pageLines[5], pageLines[6],
					pageFrom, pageTo, pagePlayerButtons, pageCardButtons);
		}
	}

	private void uploadRanking(File local) {
		hero.computeScoreAndRank();
		// The same score the Guild shows for the hero.
		int score = hero.counterH + hero.dialogX * 100;
		String own = backstory + "," + saveName() + ",";
		List<String> lines = new ArrayList<String>();
		for (String line : ranking) {
			if (!line.startsWith(own)) lines.add(line);
		}
		String mine = own + score + "," + hero.characterName + "," + hero.level2 + "," + hero.className;
		int at = 0;
		while (at < lines.size() && Integer.parseInt(lines.get(at).split(",")[2]) >= score) at++;
		lines.add(at, mine);
		try (FileWriter writer = new FileWriter(local, false)) {
			for (String line : lines) writer.write(line + "\n");
		} catch (IOException e) {
			return;
		}
		readRanking(local);
		storage.child(RANKING).putFile(local);
	}

	/**
	 * Shows ranks fromRank to toRank: the page's ranks, online names, heroes, classes, levels and
	 * scores in the six lines, one row a rank, and a player and a card button for each rank held.
	 */
	public void showRankPage(TextView locationInfo, TextView firstLine, TextView secondLine, TextView thirdLine,
			TextView fourthLine, TextView fifthLine, TextView sixthLine, int fromRank, int toRank,
			ImageView[] playerButtons, ImageView[] cardButtons) {
		pageLines = new TextView[] {locationInfo, firstLine, secondLine, thirdLine, fourthLine, fifthLine, sixthLine};
		pagePlayerButtons = playerButtons;
		pageCardButtons = cardButtons;
		pageFrom = fromRank;
		pageTo = toRank;

		locationInfo.setText("Ranks " + fromRank + " - " + toRank);
		StringBuilder[] columns = new StringBuilder[6];
		for (int c = 0; c < 6; c++) columns[c] = new StringBuilder();
		for (int i = 0; i < rankedPlayers.length; i++) {
			int rank = fromRank + i;
			boolean held = rank <= toRank && rank - 1 < ranking.size();
			rankedPlayers[i] = held ? ranking.get(rank - 1) : "";
			if (held) {
				String[] entry = ranking.get(rank - 1).split(",");
				columns[0].append(rank).append("\n");
				columns[1].append(entry[0]).append("\n");
				columns[2].append(entry[3]).append("\n");
				columns[3].append(entry[5]).append("\n");
				columns[4].append("Lvl ").append(entry[4]).append("\n");
				columns[5].append(entry[2]).append("\n");
			}
			playerButtons[i].setVisibility(held ? View.VISIBLE : View.INVISIBLE);
			cardButtons[i].setVisibility(held ? View.VISIBLE : View.INVISIBLE);
		}
		firstLine.setText(columns[0].toString());
		secondLine.setText(columns[1].toString());
		thirdLine.setText(columns[2].toString());
		fourthLine.setText(columns[3].toString());
		fifthLine.setText(columns[4].toString());
		sixthLine.setText(columns[5].toString());
	}

	/** Records a PVP attack (attacker, its spare value, the action, target, target level, reward) under the attacker's folder. */
	public void recordAttack(String attacker, int spare, String action, String target, int targetValue, int reward)
			throws IOException {
		File local = new File(context.getFilesDir(), "data_pvp_actions.txt");
		try (FileWriter writer = new FileWriter(local, true)) {
			writer.write(attacker + "," + spare + "," + action + "," + target + "," + targetValue + "," + reward + "\n");
		}
		storage.child("players/" + attacker + "/data_pvp_actions.txt").putFile(local);
	}

	/**
	 * Reads the capitol line of an act ("guards,stars") into capitolLine; while none is stored
	 * the given line stands.
	 */
	public void loadCapitolLine(int act, String line) throws IOException {
		capitolLine = line;
		File local = new File(context.getFilesDir(), "data_capitol.txt");
		local.delete();
		storage.child("players_capitols/capitol_" + act + ".txt").getFile(local);
		// The stand-in storage copies before it returns, so the file is there when the copy succeeded.
		if (local.exists()) {
			try (BufferedReader reader = new BufferedReader(new FileReader(local))) {
				String stored = reader.readLine();
				if (stored != null) capitolLine = stored;
			}
		}
	}

	/** The index in actionNames of a player's hero, or -1 while that hero is not ranked. */
	int rankOf(String onlineName, String saveName) {
		for (int i = 0; i < ranking.size(); i++)
			if (ranking.get(i).startsWith(onlineName + "," + saveName + ",")) return i;
		return -1;
	}

	/** Uploads a file of the app's files folder to a path of the storage. */
	public void uploadFile(String localFileName, String remotePath) {
		storage.child(remotePath).putFile(new File(activity.getFilesDir(), localFileName));
	}
}
