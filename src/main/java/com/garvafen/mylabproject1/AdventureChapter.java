/*
 * Loads one adventure chapter from a raw text resource named "adventure_" plus a key, where the
 * key comes from the chapter number and the selected book's key table. The full constructor reads
 * the file in a fixed order: five skipped header lines, a two-line description and an encounter
 * count. Then come one line per encounter (each turned into a Board), a footer, two blocks of
 * count numbers, hint and tagline lines, and a dialogue block of title, three choice labels, three
 * replies and three weights. A second dialogue block may replace the first, with even odds. The
 * short constructor reads only the description, and numeric lines pass through parseStat.
 */
package com.garvafen.mylabproject1;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Random;

public class AdventureChapter {

	/**
	 * Starts empty and grows by one Board per encounter line through appendEncounter.
	 */
	Board encounters[]= new Board[0];
	/**
	 * Default key table, kept when userBook is not 1 to 5; every table here has eleven entries,
	 * indexed by chapter number 0 to 10.
	 */
	String encounterKeys[] = {"first_encounter_with_goblins", "finding_a_way","darkness_within", "trolls_attack","corpses_in_the_river", "warlock_hideout", "dwarven_harbor", "pirate_island", "dark_rituals", "tower", "temple"};
	String deathKeys[] = {"death_zombie_lord", "death_lich_lord", "death_demon_lord", "death_insect_lord", "death_abyss_lord", "death_vampire_lord", "death_animal_lord", "death_dragon_lord", "death_fire_lord", "tower2", "temple"};
	String dreamKeys[] = {"dreams_fire_giant", "dreams_fire_elemental", "dreams_earth_giant", "dreams_earth_elemental", "dreams_death_giant", "dreams_death_elemental", "dreams_ice_giant","dreams_ice_elemental","dreams_ice_dragon", "tower3","temple"};
	String nightmareKeys[] = {"nightmare_demon_baszal", "nightmare_demon_draumon", "nightmare_demon_eugolon", "nightmare_demon_mardur", "nightmare_demon_mepzur", "nightmare_demon_slubohne", "nightmare_demon_spuadach","nightmare_demon_waeduhm","nightmare_demon_woaxihr", "tower", "temple"};
	String heroKeys[] = {"heroes_knight_frozen", "heroes_warmage_boof", "heroes_thief_windy", "heroes_priestess_wincy", "heroes_champion_pumas", "heroes_ranger_ulf", "heroes_sorceress_fuma", "heroes_necromancer_flaming", "heroes_fighter_ulricus","tower2","temple"};
	String godKeys[] = {"gods_demigod_rykemis", "gods_demigod_veleyr", "gods_demigod_eldon", "gods_demigod_othar", "gods_demigod_aeus", "gods_demigod_etia", "gods_demigod_xytahr","gods_demigod_setos", "gods_demigod_aldar", "tower3","temple"};
	String line, hintText="", tagline="", token, titleText="";
	/**
	 * These three arrays keep their defaults only in the short constructor; the full constructor
	 * overwrites every entry from the resource.
	 */
	String choiceLabels[] = {"To find justice.", "To kill all bad seeds.", "To gain power."};
	String replies[] = {"There is no justice but death.", "Then you must die.", "Yes, we all wants it."};
	int choiceWeights[] = {5, 5, 5};
	Random random =	new Random();
	String alternateKey = "";
	/**
	 * These defaults describe the first chapter and are what the constructors keep when the
	 * chapter number matches none of their cases.
	 */
	public String title="First encounter with goblins", displayTitle="", description="The goblins are on the move and they gather strength under the rule if their leader Uchrat. Find him and kill him to restore the order!", key="first_encounter_with_goblins", footer="";
	/**
	 * The score loops write count entries into these twelve-slot arrays, so the resource's
	 * encounter count must not exceed 12.
	 */
	int count, scoresA[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, scoresB[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, difficulty = 0;
	int bonusA = 0, bonusB = 0, bonusC = 0, bonusD = 0;
	
	public AdventureChapter(Context context, int number, int userBook, int language, int player_level, int cardLocation, boolean shadow_world, int difficulty, int bonus_sword, int bonus_armor, int bonus_magic, int bonus_heal) {
		
		InputStream is;
		BufferedReader reader;
		this.difficulty = difficulty;
		bonusA = bonus_sword;
		bonusB = bonus_armor;
		bonusC = bonus_magic;
		bonusD = bonus_heal;

		// The tested values are exclusive, so at most one of these replaces the default table.
		if (userBook == 1) encounterKeys = deathKeys;
		if (userBook == 2) encounterKeys = dreamKeys;
		if (userBook == 3) encounterKeys = nightmareKeys;
		if (userBook == 4) encounterKeys =  heroKeys;
		if (userBook == 5) encounterKeys =  godKeys;
		
		//special cases
		if(number<11){
			key = encounterKeys[number];
			title = encounterKeys[number];
		}else{
			if (number == 101) key = title = "worldmap_village";
			if (number == 102) key = title = "worldmap_cave";
			if (number == 103) key = title = "worldmap_dungeon";
			if (number == 104) key = title = "worldmap_tower";
			if (number == 105) key = title = "worldmap_forest";
			if (number == 106) key = title = "worldmap_dark_forest";
			if (number == 107) key = title = "worldmap_city";
			if (number == 108) {key = title = encounterKeys[number]; }
			if (number == 110) key = title = "worldmap_tower";
			if (number == 111) key = title = "worldmap_tower";
			if (number == 112) key = title = "worldmap_tower";
			if (number == 113) key = title = "worldmap_tower";
		}
		
		// Example: key "death_zombie_lord" gives "DEATH ZOMBIE LORD", whose book prefix the
		// villain screen later strips.
		displayTitle = title.replace("_", " ");
		displayTitle = displayTitle.toUpperCase();
		// getIdentifier returns 0 when no raw resource has that name; openRawResource then throws
		// Resources.NotFoundException, which is not an IOException and so escapes the handler
		// below.
		int id = context.getResources().getIdentifier("adventure_" + key, "raw", context.getPackageName());
		is = context.getResources().openRawResource(id);
		InputStreamReader tmp = new InputStreamReader(is);
		reader = new BufferedReader(tmp);

		try {
			// the first five header lines are skipped
			reader.readLine();
			reader.readLine();
			reader.readLine();
			reader.readLine();
			reader.readLine();
			String description_line1 = reader.readLine();
			String description_line2 = reader.readLine();
			// The two lines are joined with no separator between them.
			description = description_line1 + description_line2;
			// A non-numeric count line throws NumberFormatException here, which the IOException
			// handler does not catch.
			count = Integer.parseInt(reader.readLine());
			// This single-element array is passed in every int[] slot of each Board, so all those
			// parameters share the same storage.
			int[] state = { 0 };

			for (int i = 0; i < count; i++) {
				line = reader.readLine();

				// The first encounter replaces the empty array and later ones are appended,
				// leaving exactly count Boards.
				if (i == 0) {
					encounters = new Board[] {
							new Board(context, line, userBook, number,
									state, state, state, language, state,
									state, player_level, cardLocation,
									shadow_world, difficulty, bonus_sword, bonus_armor, bonus_magic, bonus_heal) };
				} else {
					encounters = appendEncounter(encounters,
							new Board(context, line, userBook, number,
									state, state, state, language, state,
									state, player_level, cardLocation,
									shadow_world, difficulty,
									bonus_sword, bonus_armor, bonus_magic, bonus_heal));
				}
			}

			footer = reader.readLine();

			// Each score block has count lines, and index i of each block pairs by position with
			// encounter i.
			for (int i = 0; i < count; i++) {
				token = reader.readLine();
				scoresA[i] = parseStat(token);
			}
			
			for (int i = 0; i < count; i++) {
				token = reader.readLine();
				scoresB[i] = parseStat(token);
			}
			
			// tagline later names the villain's head and face drawables in adventure_map_villain.
			hintText = reader.readLine();
			tagline = reader.readLine();

			titleText = reader.readLine();
			choiceLabels[0] = reader.readLine();
			choiceLabels[1] = reader.readLine();
			choiceLabels[2] = reader.readLine();
			replies[0] = reader.readLine();
			replies[1] = reader.readLine();
			replies[2] = reader.readLine();

			// parseStat turns a missing line into 0, so a short file gives zero weights instead of
			// an exception.
			choiceWeights[0] = parseStat(reader.readLine());
			choiceWeights[1] = parseStat(reader.readLine());
			choiceWeights[2] = parseStat(reader.readLine());

			// nextInt(2) yields 0 or 1, so the alternate dialogue block is tried about half the
			// time.
			int i = random.nextInt(2);

			if (i == 1) {
				
				alternateKey = reader.readLine();
				// With no alternate block the first block stays in place; the early return still
				// runs the finally clause that closes the reader.
				if (alternateKey == null) return;

				titleText = alternateKey;
				choiceLabels[0] = reader.readLine();
				choiceLabels[1] = reader.readLine();
				choiceLabels[2] = reader.readLine();
				replies[0] = reader.readLine();
				replies[1] = reader.readLine();
				replies[2] = reader.readLine();

				choiceWeights[0] = parseStat(reader.readLine());
				choiceWeights[1] = parseStat(reader.readLine());
				choiceWeights[2] = parseStat(reader.readLine());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Light constructor that resolves the key and reads only the two description lines; numbers 10
	 * and above keep the default first-chapter key and title.
	 */
	public AdventureChapter(Context context, int number, int userBook, boolean shadow_world) {
		
		InputStream is;
		BufferedReader reader;

		if (userBook == 1) encounterKeys = deathKeys;
		if (userBook == 2) encounterKeys = dreamKeys;
		if (userBook == 3) encounterKeys = nightmareKeys;
		if (userBook == 4) encounterKeys =  heroKeys;
		if (userBook == 5) encounterKeys =  godKeys;

		if(number<10){
			key = encounterKeys[number];
			title = encounterKeys[number];
		}

		displayTitle = title.replace("_", " ");
		displayTitle = displayTitle.toUpperCase();
		
		int id = context.getResources().getIdentifier("adventure_" + key, "raw", context.getPackageName());
		is = context.getResources().openRawResource(id);
		InputStreamReader tmp = new InputStreamReader(is);
		reader = new BufferedReader(tmp);

		try {
			// the first five header lines are skipped
			reader.readLine();
			reader.readLine();
			reader.readLine();
			reader.readLine();
			reader.readLine();
			String description_line1 = reader.readLine();
			String description_line2 = reader.readLine();
			description = description_line1 + description_line2;

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Returns a copy one element longer with element at the end; each call copies the whole array.
	 */
	static Board[] appendEncounter(Board[] elements, Board element) {
		Board[] newArray = Arrays.copyOf(elements, elements.length + 1);
		newArray[newArray.length - 1] = element;
		return newArray;
	}
	
	/**
	 * Keeps only digits and dots, then parses: "12 hp" gives 12, "-3" gives 3 because the sign is
	 * stripped, and "1.5", a line with no digits, or null give 0, with the parse failure logged.
	 */
	int parseStat(String strStat) {
		if(strStat==null) return 0;
		String newString = strStat.replaceAll("[^0-9.]", "");
		int result = 0;

		try {
			result = Integer.parseInt(newString);
		} catch (NumberFormatException e) {
			Log.d("blah", "***********************Error: " + e.getMessage());
		}

		return result;
	}

}
