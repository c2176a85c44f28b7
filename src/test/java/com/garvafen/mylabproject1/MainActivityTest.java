/*
 * Robolectric tests that drive MainActivity through its buttons, touches, keys and menu. Each test
 * starts the screen with start() and clicks through click(), which also runs 500 ms of delayed
 * main-looper work. Results are read from the latest or all shown dialogs, from the intent the
 * activity started next, from save files in the files directory and from default
 * SharedPreferences. create() walks from MainActivity to adventure_create and returns the intent
 * that leads back, which the caller starts as a new MainActivity. play() rebuilds slot 0's save
 * with one change and reports the screen that Play opens.
 */
package com.garvafen.mylabproject1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start screen's jobs: choose, create, reset and play a hero; help and settings; exit; the menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Application context whose files directory and default preferences are where the screens
     * store heroes and settings.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static MainActivity start(Intent intent) {
        // setup() takes the activity through create, start and resume, so views can be found and
        // clicked at once.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Clicks a view and lets the screen's delayed work run. */
    private static void click(View view) {
        view.performClick();
        // Moves the paused main looper's clock by 500 ms, so delayed runnables due in that time
        // run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** A finger at the centre of a view where it is drawn (window coordinates), through the activity's window. */
    static void touch(Activity activity, View at, int action) {
        int[] drawn = new int[2];
        // getLocationInWindow gives the view's top-left in window coordinates. Adding half the
        // width and height gives the centre: a view at (40, 100) sized 80 by 60 is touched at (80,
        // 130).
        at.getLocationInWindow(drawn);
        // Going through the activity rather than the view lets the window route the touch to
        // whatever is drawn at that point, as a real finger would.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, drawn[0] + at.getWidth() / 2f, drawn[1] + at.getHeight() / 2f, 0));
    }

    private static void assertScreen(Class<?> screen, Intent intent) {
        // Checked first, so that a screen that started nothing fails as an assertion rather than
        // as a NullPointerException.
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void heroButtonsChooseTheirHeroAndASecondTapShowsItsStory() {
        MainActivity main = start(new Intent());
        TextView name = main.findViewById(R.id.infoText1);
        int[] buttons = {R.id.buttonPlayer1, R.id.buttonPlayer2, R.id.buttonPlayer3, R.id.buttonPlayer4,
                R.id.buttonPlayer5, R.id.buttonPlayer6, R.id.buttonPlayer7, R.id.buttonPlayer8};
        // Runs parallel to buttons and heroes, e.g. buttonPlayer5 gives choice 0, the "darindar"
        // hero.
        int[] choices = {2, 3, 4, 5, 0, 1, 6, 7};
        String[] heroes = {"morduk", "raist", "sofie", "own", "darindar", "ghost", "damon", "aline"};
        for (int i = 0; i < buttons.length; i++) {
            click(main.findViewById(buttons[i]));
            assertEquals(choices[i], main.playerChoice);
            String hero = new CharacterData(heroes[i], context, true).characterName;
            // Slot 3 is the uncreated own hero (choice 5), which shows the "<Create>" label
            // instead of a name.
            assertEquals(i == 3 ? "<Create>" : hero, name.getText().toString());
        }

        // own <-> second toggle: both uncreated show "<Create>"
        click(main.findViewById(R.id.imageSelectPlayerOwn));
        // The toggle swaps choice 5 for 8 and, on a second tap, 8 back to 5.
        assertEquals(8, main.playerChoice);
        assertEquals("<Create>", name.getText().toString());
        click(main.findViewById(R.id.imageSelectPlayerOwn));
        assertEquals(5, main.playerChoice);

        // a second tap on a chosen hero opens its story
        click(main.findViewById(R.id.buttonPlayer1));
        // buttonPlayer1 was last chosen in the loop, but the toggle moved the choice to 5 since.
        // So this tap only chooses the hero again, and only the next tap opens the story.
        assertNull(ShadowDialog.getLatestDialog());
        click(main.findViewById(R.id.buttonPlayer1));
        Dialog story = ShadowDialog.getLatestDialog();
        assertTrue(story.isShowing());
        assertTrue(text(story, R.id.text).contains("barbarians"));
        click(story.findViewById(R.id.dialogButtonOK));
        assertFalse(story.isShowing());

        // a finger on the card column opens the deck, on the hero card the hero card, each alone
        int shown = ShadowDialog.getShownDialogs().size();
        touch(main, main.findViewById(R.id.playerHeroCard1), MotionEvent.ACTION_DOWN);
        Dialog deck = ShadowDialog.getLatestDialog();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertFalse(text(deck, R.id.textCard1Name).isEmpty());
        // The deck dialog is still open; dialogOpen is cleared directly so the hero-card touch is
        // checked on its own.
        main.currentPlayer.dialogOpen = false;
        touch(main, main.findViewById(R.id.imageHeroCard1), MotionEvent.ACTION_DOWN);
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
        assertNotNull(card.findViewById(R.id.imageHeroCardNew));
    }

    /** Play on the chosen own (5) or second (8) slot of main, create a female elf mage there, play. */
    private Intent create(MainActivity main, String name) {
        click(main.findViewById(R.id.startMenu1));
        Intent create = shadowOf(main).getNextStartedActivity();
        assertScreen(adventure_create.class, create);
        // Play on a slot with no created hero leads to creation, and the slot number goes along in
        // the intent.
        assertEquals(main.playerChoice, create.getIntExtra("playerChoice", -1));

        adventure_create screen = Robolectric.buildActivity(adventure_create.class, create).setup().get();
        // Clicks one item in each of the four menus; the resulting gender, race and class are
        // checked by the caller on the saved hero.
        for (int id : new int[]{R.id.sexMenu2, R.id.typeMenu3, R.id.raceMenu3, R.id.careerMenu2}) {
            click(screen.findViewById(id));
        }
        ((TextView) screen.findViewById(R.id.editText1)).setText(name);
        click(screen.findViewById(R.id.playButtonAdventure2));
        // The creation screen finishes itself and starts MainActivity again with the same
        // playerChoice.
        assertTrue(screen.isFinishing());
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertScreen(MainActivity.class, back);
        assertEquals(main.playerChoice, back.getIntExtra("playerChoice", -1));
        return back;
    }

    @Test
    public void ownHeroIsCreatedSavedAndShownOnTheStartScreen() {
        MainActivity main = start(new Intent());
        // buttonPlayer4 chooses slot 5, the own hero's, as the choice table in the first test
        // shows.
        click(main.findViewById(R.id.buttonPlayer4));
        Intent back = create(main, "Elwyndoriel");

        CharacterData saved = new CharacterData("own", context, true);
        assertEquals("Elwyndoriel", saved.characterName);
        assertEquals("Female", saved.gender);
        assertEquals("Elf", saved.raceName);
        assertEquals("Mage", saved.className);
        assertEquals("characters_female_elf_wild", saved.portraitName);

        MainActivity again = start(back);
        assertEquals(5, again.playerChoice);
        // The eleven-letter name is shown cut to "Elwyndori.", while shorter names such as "Bert"
        // below show whole.
        assertEquals("Elwyndori.", ((TextView) again.findViewById(R.id.infoText1)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.imageSelectPlayerOwn).getVisibility());
    }

    @Test
    public void secondHeroMovesToTheOwnSlotWithItsMapWhenThatIsReset() {
        MainActivity main = start(new Intent());
        click(main.findViewById(R.id.buttonPlayer4));
        // Anna is created in slot 5. Toggling to 8 then creates Bert in the "second" slot.
        main = start(create(main, "Anna"));
        click(main.findViewById(R.id.imageSelectPlayerOwn));
        main = start(create(main, "Bert"));
        assertEquals(8, main.playerChoice);
        assertEquals("Anna", new CharacterData("own", context, true).characterName);
        CharacterData bert = new CharacterData("second", context, true);
        assertEquals("Bert", bert.characterName);
        // Gives Bert a 90 by 52 map with one cell set, so the move below can be seen to carry the
        // map too.
        bert.map = new int[90][52];
        bert.map[5][6] = 2;                                 // a village Bert visited on the world map
        bert.saveMap(context);

        click(main.findViewById(R.id.imageSelectPlayerOwn));
        // The reset runs on slot 5 after the toggle back, and imageOk confirms it; the own save
        // file is gone afterwards.
        click(main.findViewById(R.id.startMenu3));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.imageOk));
        assertFalse(new File(context.getFilesDir(), "data_OWN_saved.txt").exists());

        // Started asking for 8, the screen lands on 5 with Bert: the second hero moved into the
        // own slot, its map cell [5][6] is still 2, and its own file is deleted.
        MainActivity next = start(new Intent().putExtra("playerChoice", 8));
        assertEquals(5, next.playerChoice);
        assertEquals("Bert", ((TextView) next.findViewById(R.id.infoText1)).getText().toString());
        CharacterData own = new CharacterData("own", context, true);
        assertEquals("Bert", own.characterName);
        own.loadMap(context, 90, 52);
        assertEquals(2, own.map[5][6]);
        assertFalse(new File(context.getFilesDir(), "data_SECOND_saved.txt").exists());
    }

    @Test
    public void resetDeletesTheHerosSavesAndStartsItFresh() {
        CharacterData hero = new CharacterData("darindar", context, true);
        // The gold of a fresh hero, the value the reset must bring back.
        int freshGold = hero.gold;
        hero.counterH = 20;
        hero.gold = freshGold + 500;
        hero.saveAll(context);
        File save = new File(context.getFilesDir(), "data_DARINDAR_saved.txt");
        assertTrue(save.exists());

        MainActivity main = start(new Intent());
        assertEquals(0, main.playerChoice);
        // A start with no extras opened slot 0 and loaded the changed save (500 more gold).
        assertEquals(freshGold + 500, main.currentPlayer.gold);
        click(main.findViewById(R.id.startMenu3));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(text(confirm, R.id.text).contains("reset"));
        click(confirm.findViewById(R.id.imageOk));

        assertFalse(confirm.isShowing());
        assertFalse(save.exists());
        // The reset also replaces the screen's in-memory hero with a fresh one, not just the file.
        assertEquals(freshGold, main.currentPlayer.gold);
        assertEquals(0, new CharacterData("darindar", context, true).counterH);
    }

    /** Saves slot 0 with the given change, presses Play and returns the screen it starts. */
    private Intent play(java.util.function.Consumer<CharacterData> change) {
        // Deleting first makes each call start from a fresh hero, not from the previous call's
        // change.
        new CharacterData("darindar", context, true).deleteSaveFiles(context);
        CharacterData hero = new CharacterData("darindar", context, true);
        change.accept(hero);
        hero.saveAll(context);
        MainActivity main = start(new Intent());
        click(main.findViewById(R.id.startMenu1));
        assertTrue(main.isFinishing());
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void playGoesWhereTheSaveSays() {
        Intent intro = play(h -> { });
        assertScreen(adventure_map_intro.class, intro);
        assertEquals(1, intro.getIntExtra("playerAdventureMapActive", 0));

        // energy 0 leads to the death screen even though baseStrength 9 would otherwise lead to
        // the book end below.
        assertScreen(adventure_map_dead.class, play(h -> { h.energy = 0; h.baseStrength = 9; }));

        Intent bookEnd = play(h -> { h.baseStrength = 9; h.charisma = 1; });
        assertScreen(adventure_map_book_end.class, bookEnd);
        assertEquals(9, bookEnd.getIntExtra("adventureNr", -1));

        // With charisma 1, baseStrength picks the screen: 9 gives the book end, 4 with actIndex 2
        // gives the world map, and both values are passed on as extras.
        Intent map = play(h -> { h.charisma = 1; h.baseStrength = 4; h.actIndex = 2; });
        assertScreen(adventure_map_travel_world.class, map);
        assertEquals(4, map.getIntExtra("adventureNr", -1));
        assertEquals(2, map.getIntExtra("playerBook", -1));

        assertScreen(adventure_map_completed.class,
                play(h -> { h.baseConstitution = 1; h.badCount = 1; h.baseLuck = 1; h.counterH = 5; }));

        // Here baseStrength is passed as playerChapter and bookIndex as playerImmortalLevel.
        Intent villain = play(h -> { h.counterH = 5; h.baseStrength = 3; h.bookIndex = 1; });
        assertScreen(adventure_map_villain.class, villain);
        assertEquals(3, villain.getIntExtra("playerChapter", -1));
        assertEquals(1, villain.getIntExtra("playerImmortalLevel", -1));
        assertEquals(0, villain.getIntExtra("playerChoice", -1));

        // the slot played last is the one the next start shows (the intro alone does not store it)
        CharacterData damon = new CharacterData("damon", context, true);
        damon.counterH = 5;
        damon.saveAll(context);
        MainActivity main = start(new Intent());
        // buttonPlayer7 is choice 6, the "damon" hero, who was saved with counterH 5 and so goes
        // to the villain screen.
        click(main.findViewById(R.id.buttonPlayer7));
        click(main.findViewById(R.id.startMenu1));
        assertScreen(adventure_map_villain.class, shadowOf(main).getNextStartedActivity());
        assertEquals(6, PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("player_choice_last_time", -1));
        // A start with no extras reads "player_choice_last_time" and opens slot 6.
        assertEquals(6, start(new Intent()).playerChoice);
    }

    @Test
    public void rulesAndSettingsDialogTurnsPagesAndWritesThePreferences() {
        MainActivity main = start(new Intent());
        click(main.findViewById(R.id.startMenu2));
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals("Rules 1/11", text(help, R.id.text_info_header));
        click(help.findViewById(R.id.dialogButtonNext));
        assertEquals("Rules 2/11", text(help, R.id.text_info_header));
        assertEquals("Activate cards", text(help, R.id.text_info_header2));
        click(help.findViewById(R.id.dialogButtonBack));
        assertEquals("Rules 1/11", text(help, R.id.text_info_header));
        // help_menu2 answers a raw ACTION_UP touch, not a click, and switches the dialog to the
        // cards pages.
        help.findViewById(R.id.help_menu2).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("Cards 1/14", text(help, R.id.text_info_header));
        click(help.findViewById(R.id.dialogButtonExit));
        assertFalse(help.isShowing());

        // Zeroed so the settings click is not measured against the time of the help clicks just
        // before.
        main.lastClickTime = 0;
        click(main.findViewById(R.id.startMenu4));
        Dialog settings = ShadowDialog.getLatestDialog();
        assertNotEquals(help, settings);
        assertEquals("Settings", text(settings, R.id.text_info_header));
        for (int id : new int[]{R.id.dialogMusicOn, R.id.dialogSoundOn, R.id.dialogHintsOn}) {
            click(settings.findViewById(id));
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The defaults given to getBoolean are the opposite of the expected values, so a key that
        // was never written fails the check.
        assertFalse(prefs.getBoolean("music", true));
        assertFalse(prefs.getBoolean("sound", true));
        assertFalse(prefs.getBoolean("hints", true));
        // After the three On items wrote false, dialogSoundOff writes "sound" back to true.
        click(settings.findViewById(R.id.dialogSoundOff));
        assertTrue(prefs.getBoolean("sound", false));
    }

    @Test
    public void backAsksExitGameAndOkFinishes() {
        MainActivity main = start(new Intent());
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("EXIT GAME? ", text(exit, R.id.text));

        SecurityManager before = System.getSecurityManager();
        // Allows every permission but turns System.exit into a SecurityException that carries the
        // status, so the exit can be seen without stopping the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            exit.findViewById(R.id.imageOk).performClick();
            fail("the game should exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally, so later tests run under the previous security manager even
            // when the assertions fail.
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void optionsMenuQuitsOrOpensPrefs() {
        MainActivity main = start(new Intent());
        // main_title is reported as handled but neither starts a screen nor finishes; sound opens
        // Prefs, and quit_title finishes the activity.
        assertTrue(shadowOf(main).clickMenuItem(R.id.main_title));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
        assertTrue(shadowOf(main).clickMenuItem(R.id.sound));
        assertScreen(Prefs.class, shadowOf(main).getNextStartedActivity());
        assertTrue(shadowOf(main).clickMenuItem(R.id.quit_title));
        assertTrue(main.isFinishing());
    }
}
