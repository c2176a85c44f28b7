/*
 * Robolectric tests that drive the adventure screens the way a player would: each screen is built
 * from an intent, a view is clicked, the main looper is advanced 500 ms and the intent the screen
 * started is read back and often fed into the next screen. The tests share state through the
 * application's storage. A test sets fields on slot 0's CharacterData and calls saveAll before a
 * screen starts. It then reloads a fresh CharacterData to check what the screens saved.
 */
package com.garvafen.mylabproject1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The adventure's screens: intro, villain, quest, death, island and era end, tower, temple. */
@RunWith(RobolectricTestRunner.class)
public class AdventureTest {

    /**
     * The Robolectric application, so the saves made here and those made by the screens under test
     * go to the same storage.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Slot 0 (darindar) as saved, for a test to set up and save again. */
    private CharacterData hero() {
        // A new instance on every call, so calling hero() after a screen has acted reads back what
        // that screen saved rather than a stale copy.
        return new CharacterData("darindar", context, true);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so any redirect an onCreate
        // makes (startActivity then finish) has already happened when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks a view, lets the screen's delayed start run and returns the activity it started. */
    static Intent click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // Runs everything posted to the main looper within the next 500 ms, so screens that start
        // their next activity from a delayed Runnable are caught too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Returns null when the click started nothing; the intro test relies on that for its page
        // turns.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** MainActivity's play button (startMenu1) on the last chosen slot. */
    static Intent playFromMain() {
        // A freshly built MainActivity, so its choice of screen follows whatever the test saved
        // just before.
        return click(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.startMenu1);
    }

    /** The text of the achievement popup on screen (CharacterData.showAchievementDialog). */
    private static String achievementShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails here if the latest dialog was already dismissed, before reading its text.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.text)).getText().toString();
    }

    private static void assertScreen(Class<?> screen, Intent intent) {
        // Checked first so a click that started nothing fails plainly instead of with a
        // NullPointerException on getComponent.
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void newHeroReadsTheFourPageIntroThenTravelsTheWorldMap() {
        Intent intro = playFromMain();
        assertScreen(adventure_map_intro.class, intro);
        assertEquals(1, intro.getIntExtra("playerAdventureMapActive", 0));

        adventure_map_intro activity = start(adventure_map_intro.class, intro);
        // The first three clicks only turn intro pages and start nothing; the fourth opens the
        // world map.
        for (int page = 0; page < 3; page++) assertNull(click(activity, R.id.imageGameTable2));
        Intent map = click(activity, R.id.imageGameTable2);
        assertScreen(adventure_map_travel_world.class, map);
        assertEquals(0, map.getIntExtra("adventureNr", -1));
        assertEquals(0, map.getIntExtra("playerBook", -1));
        assertEquals(0, map.getIntExtra("playerChoice", -1));
        // The intro finishes itself, so back from the map does not return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void villainBriefingFromMainActivityLeadsToTheTable() {
        CharacterData hero = hero();
        // With chapter 3 saved, play skips the intro and briefs a villain, and the table receives
        // 3 as adventureNr.
        hero.counterH = 20;
        hero.baseStrength = 3;
        hero.saveAll(context);

        Intent briefing = playFromMain();
        assertScreen(adventure_map_villain.class, briefing);
        Intent table = click(start(adventure_map_villain.class, briefing), R.id.playButtonAdventure2);
        assertScreen(game_table.class, table);
        assertEquals(3, table.getIntExtra("adventureNr", -1));
        assertEquals(0, table.getIntExtra("locationNr", -1));
        assertEquals(0, table.getIntExtra("playerBook", -1));
    }

    /** The extras adventure_map_travel_world sends when the hero reaches a villain site. */
    private static Intent villainFromMap(int chapter, int book, int immortal, boolean questIncomplete) {
        // Mirrors the extras adventure_map_travel_world.arrive puts on its intent for a villain
        // site, with the hero fixed to slot 0.
        return new Intent().putExtra("playerChoice", 0).putExtra("playerChapter", chapter)
                .putExtra("playerBook", book).putExtra("playerImmortalLevel", immortal)
                .putExtra("playerLevel", 1).putExtra("playershadowWorldDays", 0).putExtra("playerQuest", 0)
                .putExtra("locationNr", 0).putExtra("playerQuestIncomplete", questIncomplete)
                .putExtra("playerPosition", 123);
    }

    @Test
    public void openQuestOnTheWorldMapIsChosenInTwoStepsStoredAndPlayed() {
        CharacterData hero = hero();
        // Chapter 2 on the first island with digit 1 already in baseWisdom; the quest then adds
        // its outcome as the hundreds digit.
        hero.baseStrength = 2;
        hero.baseWisdom = 1;
        hero.saveAll(context);

        Intent quest = click(start(adventure_map_villain.class, villainFromMap(2, 0, 0, true)), R.id.playButtonAdventure2);
        assertScreen(adventure_map_quest.class, quest);
        assertEquals(2, quest.getIntExtra("adventureNr", -1));

        adventure_map_quest screen = start(adventure_map_quest.class, quest);
        // Two picks, row then column, are needed before the play button shows.
        screen.findViewById(R.id.choice2).performClick();
        screen.findViewById(R.id.choice3).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.playButtonQuest).getVisibility());
        Intent table = click(screen, R.id.playButtonQuest);
        assertScreen(game_table.class, table);
        assertEquals(2, table.getIntExtra("adventureNr", -1));
        assertEquals(0, table.getIntExtra("locationNr", -1));
        assertEquals("PART OF MAP", table.getStringExtra("questItem"));
        // row 2, column 3 is outcome 6, kept as the chapter's digit (10^2)
        assertEquals(601, hero().baseWisdom);
    }

    @Test
    public void villainSendsToTheQuestOnlyOnTheFirstIslandsOpenQuests() {
        // Of these five briefings only the last reaches the quest: an open quest (true), on book 0
        // and immortal level 0, at a chapter that is neither 2 nor 8 in these cases. Each other
        // call changes one of those and goes straight to the table.
        assertScreen(game_table.class, click(start(adventure_map_villain.class, villainFromMap(2, 0, 0, false)), R.id.playButtonAdventure2));
        assertScreen(game_table.class, click(start(adventure_map_villain.class, villainFromMap(8, 0, 0, true)), R.id.playButtonAdventure2));
        assertScreen(game_table.class, click(start(adventure_map_villain.class, villainFromMap(2, 1, 0, true)), R.id.playButtonAdventure2));
        assertScreen(game_table.class, click(start(adventure_map_villain.class, villainFromMap(2, 0, 1, true)), R.id.playButtonAdventure2));
        assertScreen(adventure_map_quest.class, click(start(adventure_map_villain.class, villainFromMap(7, 0, 0, true)), R.id.playButtonAdventure2));
    }

    @Test
    public void deadHeroBreaksACardToRiseAndReturnsToTheStart() {
        CharacterData hero = hero();
        hero.counterH = 20;
        hero.energy = 0;
        // Card 0 is saved already broken, so touching it below must not raise the hero.
        hero.cards[0].effect = "useless";
        hero.cards[0].subtitle = "useless";
        int days = hero.dayCount, maxEnergy = hero.armor2;
        String second = hero.cards[1].name;
        hero.saveAll(context);

        Intent dead = playFromMain();
        assertScreen(adventure_map_dead.class, dead);
        adventure_map_dead screen = start(adventure_map_dead.class, dead);
        // a finger on a card plays that card alone; a card already broken raises no one
        MainActivityTest.touch(screen, screen.findViewById(R.id.imageCard1Image), MotionEvent.ACTION_DOWN);
        assertFalse(screen.resurrectPending);
        assertEquals(0, hero().energy);
        MainActivityTest.touch(screen, screen.findViewById(R.id.imageCard2Image), MotionEvent.ACTION_DOWN);
        assertTrue(screen.resurrectPending);
        // Both touched cards are flagged as played, though only the second one raised the hero.
        assertArrayEquals(new int[]{1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, screen.cardPlayedFlags);

        CharacterData risen = hero();
        // Rising refills energy to the saved armor2, adds ten days, and breaks card 1, which also
        // gets a new name.
        assertEquals(maxEnergy, risen.energy);
        assertEquals(days + 10, risen.dayCount);
        assertEquals("useless", risen.cards[1].effect);
        assertFalse(second.equals(risen.cards[1].name));
        Intent main = click(screen, R.id.exitButton);
        assertScreen(MainActivity.class, main);
        // Back at MainActivity the same slot, 0, is passed on.
        assertEquals(0, main.getIntExtra("playerChoice", -1));
    }

    @Test
    public void finishedIslandWithoutWorldMapGoesToTheNextIslandsVillain() {
        CharacterData hero = hero();
        hero.counterH = 20;
        // Chapter 9 with the world map not yet on ends the island at adventure_map_book_end.
        hero.baseStrength = 9;
        hero.saveAll(context);

        Intent end = playFromMain();
        assertScreen(adventure_map_book_end.class, end);
        adventure_map_book_end screen = start(adventure_map_book_end.class, end);
        // the first island unlocks achievement 1, for the ranger darindar
        assertEquals("True to any target.", achievementShown());
        Intent villain = click(screen, R.id.playButtonAdventure2);
        assertScreen(adventure_map_villain.class, villain);
        // The next island starts at chapter 0 with book 1, and the save agrees: actIndex 1,
        // baseStrength 0.
        assertEquals(0, villain.getIntExtra("playerChapter", -1));
        assertEquals(1, villain.getIntExtra("playerBook", -1));
        CharacterData saved = hero();
        assertEquals(1, saved.actIndex);
        assertEquals(0, saved.baseStrength);
        // the next island's first villain is briefed
        start(adventure_map_villain.class, villain);
    }

    @Test
    public void bookEndTurnsTheWorldMapOnAfterIslandThreeAndEndsTheEraAfterIslandSix() {
        CharacterData hero = hero();
        hero.baseStrength = 9;
        // Finishing island index 2 moves to actIndex 3 and saves charisma 1; the player goes on to
        // the world map instead of a villain.
        hero.actIndex = 2;
        hero.saveAll(context);
        Intent map = click(start(adventure_map_book_end.class, new Intent().putExtra("playerChoice", 0)), R.id.playButtonAdventure2);
        assertScreen(adventure_map_travel_world.class, map);
        CharacterData saved = hero();
        assertEquals(3, saved.actIndex);
        assertEquals(1, saved.charisma);

        saved.baseStrength = 9;
        // Finishing island index 5 instead ends the era: actIndex goes back to 0 and bookIndex
        // rises to 1.
        saved.actIndex = 5;
        saved.saveAll(context);
        Intent era = click(start(adventure_map_book_end.class, new Intent().putExtra("playerChoice", 0)), R.id.playButtonAdventure2);
        assertScreen(adventure_map_the_end.class, era);
        saved = hero();
        assertEquals(0, saved.actIndex);
        assertEquals(1, saved.bookIndex);
    }

    @Test
    public void eraEndShowsTheNextEraThenTravelsOnWithoutTheOldMap() throws Exception {
        CharacterData hero = hero();
        hero.bookIndex = 1;
        hero.saveAll(context);
        // An empty saved-map file for slot 0, which the next-era button is expected to delete.
        File map = new File(context.getFilesDir(), "data_DARINDAR_map_saved.txt");
        assertTrue(map.createNewFile());
        adventure_map_the_end screen = start(adventure_map_the_end.class, new Intent().putExtra("playerChoice", 0));
        screen.findViewById(R.id.playButtonNext).performClick();
        assertFalse(map.exists());
        // The travel button shows only after the next era has been shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.playButtonAdventure2).getVisibility());
        Intent travel = click(screen, R.id.playButtonAdventure2);
        assertScreen(adventure_map_travel_world.class, travel);
        assertEquals(0, travel.getIntExtra("playerBook", -1));
        assertEquals(1, hero().bookIndex);
    }

    /** The extras adventure_map_completed's town() gives a building. */
    private static Intent fromTown() {
        // The town's extras; playerPosition 321 and the player name must survive a round trip
        // through the building.
        return new Intent().putExtra("playerChoice", 0).putExtra("callFromMapVillage", true)
                .putExtra("capitolStatus", 0).putExtra("playerPosition", 321).putExtra("googlePlayerName", "me");
    }

    @Test
    public void towerIsEnteredFromTheDeckPlayedAtTheTableAndRewarded() {
        CharacterData hero = hero();
        // Charisma 1 is saved, so the tower can be entered from the cards screen.
        hero.charisma = 1;
        hero.saveAll(context);
        Intent tower = click(start(adventure_map_cards.class, fromTown().putExtra("towerPressed", true)), R.id.playButton);
        assertScreen(adventure_map_tower.class, tower);
        // Entering sends EnterSuccessFailure 0, and the tower then plays table chapter 9.
        assertEquals(0, tower.getIntExtra("EnterSuccessFailure", -1));

        Intent table = click(start(adventure_map_tower.class, tower), R.id.playButtonAdventure2);
        assertScreen(game_table.class, table);
        assertEquals(9, table.getIntExtra("adventureNr", -1));
        assertEquals(0, table.getIntExtra("locationNr", -1));

        // the dragon slain at the table (game_table.showDialogDragon)
        int strength = hero().strength, towers = hero().constitution;
        adventure_map_tower won = start(adventure_map_tower.class, new Intent().putExtra("playerChoice", 0)
                .putExtra("adventureNr", 0).putExtra("EnterSuccessFailure", 1));
        assertEquals("First tower completed.", achievementShown());
        Intent town = click(won, R.id.exitButton);
        assertScreen(adventure_map_completed.class, town);
        assertEquals(strength + 1, hero().strength);
        assertEquals(towers + 1, hero().constitution);
    }

    @Test
    public void templeIsEnteredFromTownAndPlayedAtTheTable() {
        Intent temple = fromTown().setClass(context, adventure_map_temple.class).putExtra("EnterSuccessFailure", 0);
        Intent table = click(start(adventure_map_temple.class, temple), R.id.playButtonAdventure2);
        assertScreen(game_table.class, table);
        // The temple plays table chapter 10.
        assertEquals(10, table.getIntExtra("adventureNr", -1));
        assertEquals(0, table.getIntExtra("locationNr", -1));
        // Calendar.MONTH counts from 0, so January stores 0 in cardTotal.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), hero().cardTotal);
    }

    @Test
    public void goldCardsAndPlaceOutlastTwoScreens() {
        CharacterData hero = hero();
        hero.gold = 777;
        // Values that neither the temple exit nor a lost tower (EnterSuccessFailure 2) should
        // change; card 5's name is read before saving to compare later.
        hero.baseStrength = 4;
        hero.actIndex = 1;
        String card = hero.cards[5].name;
        hero.saveAll(context);

        Intent town = click(start(adventure_map_temple.class, fromTown().putExtra("EnterSuccessFailure", 0)), R.id.exitButton);
        // The temple passes the town's playerPosition back unchanged, so the town reopens at the
        // same place.
        assertEquals(321, town.getIntExtra("playerPosition", -1));
        click(start(adventure_map_tower.class, new Intent().putExtra("playerChoice", 0).putExtra("EnterSuccessFailure", 2)), R.id.exitButton);
        CharacterData saved = hero();
        assertEquals(777, saved.gold);
        assertEquals(4, saved.baseStrength);
        assertEquals(1, saved.actIndex);
        // The saved deck still holds seven cards and keeps card 5 where it was.
        assertEquals(7, saved.cards.length);
        assertEquals(card, saved.cards[5].name);
    }
}
