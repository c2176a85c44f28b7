/*
 * Drives real screens through Robolectric and checks what each one shows as it opens. Screens are
 * reached the way a player reaches them: the town hub or a villain briefing is built with intent
 * extras. A view is clicked, and the screen it starts is built from the captured intent by next.
 * Heroes are saved first, because the screens load the stored hero rather than taking one from the
 * test. The last two tests read their dialog texts through ShadowDialog.getLatestDialog.
 */
package com.garvafen.mylabproject1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** What the screens show when a player reaches them: hidden views, words on buttons, daily missions, version. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenStartTest {

    /**
     * Each test's application context, so saveAll writes where the screens will read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Clicks a view of a screen and starts the screen it leads to. */
    private static Activity next(Activity from, int viewId) {
        // The click must start an activity; getNextStartedActivity returns null otherwise, and the
        // next assertion fails.
        from.findViewById(viewId).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The captured intent names its target only as a string, so the class is loaded by
            // name to build the next activity.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked so the helper needs no throws clause and the test still fails.
            throw new AssertionError(e);
        }
    }

    /**
     * The hub only needs playerChoice 0 here; no capitolStatus is passed.
     */
    private Activity town() {
        return Robolectric.buildActivity(adventure_map_completed.class,
                new Intent().putExtra("playerChoice", 0)).setup().get();
    }

    /** The villain briefing as the world map opens it at chapter 2's site (an open quest or not). */
    private static Activity briefing(boolean questIncomplete) {
        // Every extra the briefing reads is set, and only questIncomplete differs between the two
        // cases.
        Intent site = new Intent().putExtra("playerChoice", 0).putExtra("playerChapter", 2).putExtra("playerBook", 0)
                .putExtra("playerImmortalLevel", 0).putExtra("playerLevel", 1).putExtra("playershadowWorldDays", 0)
                .putExtra("playerQuest", 0).putExtra("locationNr", 0).putExtra("playerQuestIncomplete", questIncomplete)
                .putExtra("playerPosition", 123);
        return Robolectric.buildActivity(adventure_map_villain.class, site).setup().get();
    }

    private static void assertHidden(Activity screen, int... ids) {
        // INVISIBLE is checked exactly, so a GONE view fails too.
        for (int id : ids) assertEquals(View.INVISIBLE, screen.findViewById(id).getVisibility());
    }

    @Test
    public void viewsTheCodeRevealsLaterStartHidden() {
        // The hero gets eight cards by cloning the first one, and cardCount3 is set to match.
        CharacterData hero = new CharacterData("darindar", context, true);
        while (hero.cards.length < 8) hero.cards = CharacterData.appendCard(hero.cards, hero.cards[0].clone());
        hero.cardCount3 = hero.cards.length;
        hero.extraSkillOne = 50;
        hero.baseStrength = 2;
        // Saved before any screen opens, since the arena loads the hero from storage.
        hero.saveAll(context);
        assertHidden(next(town(), R.id.buttonArena), R.id.exitButton, R.id.imageRound2, R.id.imageRound3);

        // the quest's play button waits for step 2; a story location's table has no autoplay (the temple's has)
        assertHidden(next(briefing(true), R.id.playButtonAdventure2), R.id.playButtonQuest);
        assertHidden(next(briefing(false), R.id.playButtonAdventure2), R.id.imageAutoPlay);
    }

    @Test
    public void buttonsWithoutAWordFromTheCodeShowOne() {
        // A fresh hero is stored so the guild can load one.
        new CharacterData("darindar", context, true).saveAll(context);
        Activity guild = next(town(), R.id.buttonGuild);
        for (int id : new int[]{R.id.exitButton, R.id.rateButton, R.id.pathButton, R.id.achievementButton,
                R.id.skinButton, R.id.upButton, R.id.downButton}) {
            // Each listed button's text comes from the layout alone, so empty text means the
            // layout gave it none.
            assertFalse(((Button) guild.findViewById(id)).getText().toString().isEmpty());
        }
        // The play button's image has to come from the layout, because it is checked right after
        // the briefing starts.
        assertNotNull(((ImageView) briefing(false).findViewById(R.id.playButtonAdventure2)).getDrawable());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void dailyMissionsReadTheSameAtFirstOpeningAsAfterTheWeeklyTab() {
        // Without a saved hero the daily dialog would have nothing to load.
        new CharacterData("darindar", context, true).saveAll(context);
        town().findViewById(R.id.buttonDaily).performClick();
        Dialog daily = ShadowDialog.getLatestDialog();
        // The header and both mission lines are taken at first opening, before any tab switch.
        String[] first = {text(daily, R.id.text), text(daily, R.id.text0), text(daily, R.id.text1)};
        assertEquals("Daily Missions", first[0]);
        daily.findViewById(R.id.imageWeekly).performClick();
        daily.findViewById(R.id.imageDaily).performClick();
        // Joining with "|" compares all three texts in one assertion, and the message shows which
        // part moved.
        assertEquals(String.join("|", first), text(daily, R.id.text) + "|" + text(daily, R.id.text0) + "|" + text(daily, R.id.text1));
        // The extra line text0x must stay hidden after returning to the daily tab.
        assertEquals(View.INVISIBLE, daily.findViewById(R.id.text0x).getVisibility());
    }

    @Test
    public void settingsShowTheAppVersion() {
        // The settings dialog opens from the main menu's fourth start button, with no saved hero
        // needed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.startMenu4).performClick();
        assertEquals("Settings ver. 1.0", text(ShadowDialog.getLatestDialog(), R.id.text_info_header2));
    }
}
