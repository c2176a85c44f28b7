/*
 * Starts the world map from MainActivity's play button and checks where each map site leads. Each
 * test saves a hero first, and startMap or the book-end screen produces the map's intent. walk
 * clicks a tile's parent view and idles the main looper so the hero can walk. It then returns the
 * started intent, which is null when a site shows only a dialog. Results are read back from the
 * saved hero, loaded anew with new CharacterData.
 */
package com.garvafen.mylabproject1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The jobs that start on the world map (raw map_* of island 0: start cell (4,3), daily bonus at
 * (5,3), cave at (4,5), village at (6,5), chapter-1 villain at (7,4)).
 */
@RunWith(RobolectricTestRunner.class)
public class WorldMapTest {

    /** A hero with the map active, started by MainActivity's play button as the game does. */
    private adventure_map_travel_world startMap() {
        // The application context is what saveAll writes to, and the activities below read the
        // same store.
        Context context = RuntimeEnvironment.getApplication();
        CharacterData hero = new CharacterData("darindar", context, true);
        // The only field set on the fresh hero before saving.
        hero.charisma = 1;
        hero.saveAll(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first start button must launch the world map, which the next assertion checks.
        main.findViewById(R.id.startMenu1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(adventure_map_travel_world.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(adventure_map_travel_world.class, intent).setup().get();
    }

    /** Touches map cell (x, y) in the 10 x 7 window, lets the hero walk there and returns the next screen. */
    private Intent walk(adventure_map_travel_world map, int x, int y) {
        ((View) map.board.baseTiles[x - map.characterData.armor][y - map.characterData.cardCount].getParent()).performClick();
        // Three seconds of looper time let the posted walk steps run before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(map).getNextStartedActivity();
    }

    @Test
    public void wheelOfFaithPaysAndSaves() {
        adventure_map_travel_world map = startMap();
        // armor and cardCount are the window offsets that walk subtracts, so 0 makes map cells and
        // tile indexes equal.
        assertEquals(0, map.characterData.armor);
        assertEquals(0, map.characterData.cardCount);
        int gold = map.characterData.gold;
        map.findViewById(R.id.buttonRight).performClick();
        // One second lets the step to the wheel cell run so its dialog is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView go = dialog.findViewById(R.id.imageGO);
        // the wheel stops rollCount + 29 faces on: start it where it stops at 4 (+20 gold)
        DiceRollListener roll = (DiceRollListener) shadowOf(go).getOnClickListener();
        // Example: with rollCount 3 the wheel moves 32 faces, floorMod(4 - 32, 20) = 12, and 12 +
        // 32 = 44 is 4 modulo 20.
        map.rollValue = Math.floorMod(4 - (roll.rollCount + 29), 20);
        go.performClick();
        // Six seconds let the spin finish, so rollValue is read only after it stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(4, map.rollValue);
        // The second tap on the same button is the one after which the payout is stored.
        go.performClick();
        // The hero is reloaded from storage, so this checks the saved gold, not only the map's
        // copy.
        assertEquals(gold + 20, new CharacterData("darindar", map, true).gold);
        assertEquals("+20 GP", map.rewardText.getText().toString());
        // The array is indexed [row][column], so the wheel at cell (5,3) is map[3][5].
        assertEquals(2, map.characterData.map[3][5]);   // the site is spent
    }

    @Test
    public void locationLeadsToTheTable() {
        adventure_map_travel_world map = startMap();
        // Cell (4,5) is the cave from the class note.
        Intent intent = walk(map, 4, 5);
        assertEquals(game_table.class.getName(), intent.getComponent().getClassName());
        Bundle extras = intent.getExtras();
        assertEquals(0, extras.getInt("playerChoice"));
        assertEquals(0, extras.getInt("locationNr"));
        assertEquals(0, extras.getInt("adventureNr"));
        assertTrue(extras.getBoolean("firstLocationMap"));
        CharacterData saved = new CharacterData("darindar", map, true);
        // Read from storage after the walk, so these values were saved before the table opened.
        assertEquals(102, saved.luck);
        assertEquals(0, saved.bonusCount);
        game_table table = Robolectric.buildActivity(game_table.class, intent).setup().get();
        assertEquals("worldmap_cave", table.adventureChapter.key);
        // The identity check requires the table's battle record to be the chapter's first
        // encounter object itself.
        assertTrue(table.battleRecord == table.adventureChapter.encounters[0]);
    }

    @Test
    public void villageLeadsToTheTown() {
        adventure_map_travel_world map = startMap();
        Intent intent = walk(map, 6, 5);
        assertEquals(adventure_map_completed.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getExtras().getBoolean("callFromMapVillage"));
        // playerPosition is row * 52 + column, so cell (6,5) gives 5 * 52 + 6 = 266.
        assertEquals(5 * 52 + 6, intent.getExtras().getInt("playerPosition"));
        // Setting up the town is enough to let it save; only the stored hero is inspected
        // afterward.
        Robolectric.buildActivity(adventure_map_completed.class, intent).setup();
        CharacterData saved = new CharacterData("darindar", map, true);
        // The map is loaded with the same row width 52 used in playerPosition.
        saved.loadMap(map, 90, 52);
        // After the village both window offsets stored for the hero are 2.
        assertEquals(2, saved.armor);
        assertEquals(2, saved.cardCount);
    }

    @Test
    public void villainCellLeadsToTheBriefing() {
        adventure_map_travel_world map = startMap();
        // Cell (7,4) holds the chapter-1 villain.
        Intent intent = walk(map, 7, 4);
        assertEquals(adventure_map_villain.class.getName(), intent.getComponent().getClassName());
        Bundle extras = intent.getExtras();
        assertEquals(0, extras.getInt("playerChapter"));
        assertEquals(0, extras.getInt("playerBook"));
        assertTrue(extras.getBoolean("playerQuestIncomplete"));
        // Only checks that the briefing can be built from this intent without failing.
        Robolectric.buildActivity(adventure_map_villain.class, intent).setup();
    }

    /** Starts the world map as the intent's sender does. */
    private adventure_map_travel_world open(Intent intent) {
        // Builds the map from an intent that is already prepared, skipping MainActivity.
        return Robolectric.buildActivity(adventure_map_travel_world.class, intent).setup().get();
    }

    /** Island 3, reached by finishing island 2 from MainActivity (book_end turns the map on): a location, its first villain, the village, the wheel. */
    @Test
    public void islandThreeIsWalkedToItsSites() {
        Context context = RuntimeEnvironment.getApplication();
        CharacterData hero = new CharacterData("darindar", context, true);
        // actIndex 2 with this hero sends the main menu's play button to the book-end screen
        // instead of the map.
        hero.actIndex = 2;
        hero.baseStrength = 9;
        hero.saveAll(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.startMenu1).performClick();
        adventure_map_book_end end = Robolectric.buildActivity(adventure_map_book_end.class, shadowOf(main).getNextStartedActivity()).setup().get();
        end.findViewById(R.id.playButtonAdventure2).performClick();
        Intent island = shadowOf(end).getNextStartedActivity();
        // Finishing island 2 raises actIndex to 3 in the map that opens.
        adventure_map_travel_world map = open(island);
        assertEquals(3, map.characterData.actIndex);

        Intent location = walk(map, 4, 5);
        assertEquals(game_table.class.getName(), location.getComponent().getClassName());
        assertEquals(0, location.getIntExtra("locationNr", -1));
        // Each later site gets a map newly built from the same island intent rather than the one
        // already walked.
        Intent villain = walk(open(island), 7, 4);
        assertEquals(adventure_map_villain.class.getName(), villain.getComponent().getClassName());
        // playerBook is read with -1 as fallback, so a missing extra fails.
        assertEquals(3, villain.getIntExtra("playerBook", -1));
        Intent village = walk(open(island), 6, 5);
        assertEquals(adventure_map_completed.class.getName(), village.getComponent().getClassName());
        // The wheel cell starts no activity, so walk returns null and the result shows in a dialog
        // instead.
        assertEquals(null, walk(open(island), 5, 3));
        TextView wheel = ShadowDialog.getLatestDialog().findViewById(R.id.textInfo);
        assertEquals("Wheel of faith:\nTime to roll", wheel.getText().toString());
    }
}
