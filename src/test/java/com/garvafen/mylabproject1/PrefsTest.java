/*
 * Checks that the sound switch in the settings screen reaches the saved preferences and the next
 * main screen. The test opens the settings from another screen's options menu and taps the sound
 * row. It then reads the default shared preferences and finally starts a fresh MainActivity, which
 * must pick up the stored flags.
 */
package com.garvafen.mylabproject1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen the options menu's sound item opens on every screen. */
@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    @Test
    public void soundTurnedOffInPrefsIsWhatTheNextScreenReads() {
        // playerChoice 5 is the only extra this screen gets here, and it is enough for its options
        // menu to be built.
        adventure_create create = Robolectric.buildActivity(adventure_create.class,
                new Intent().putExtra("playerChoice", 5)).setup().get();
        // clickMenuItem returns true only when the activity handled the item, so a missing or
        // unhandled sound entry fails here.
        assertTrue(shadowOf(create).clickMenuItem(R.id.sound));
        Intent opened = shadowOf(create).getNextStartedActivity();
        assertEquals(Prefs.class.getName(), opened.getComponent().getClassName());
        // The settings open on top, so the calling screen must still be alive.
        assertFalse(create.isFinishing());

        // Built from the captured intent, so Prefs starts exactly as the menu launched it.
        Prefs prefs = Robolectric.buildActivity(Prefs.class, opened).setup().get();
        CheckBoxPreference sound = (CheckBoxPreference) prefs.findPreference("sound");
        assertTrue(sound.isChecked());
        ListView list = prefs.getListView();
        // Scans adapter rows until the sound preference's row is found; categories or other
        // preferences ahead of it only shift the index.
        int row = 0;
        while (list.getAdapter().getItem(row) != sound) row++;
        // A row click on a CheckBoxPreference toggles it, which also writes the new value to the
        // default preferences.
        list.performItemClick(null, row, row);
        assertFalse(sound.isChecked());
        // The fallback is true, so the test passes only if false was actually stored, not if the
        // key is missing.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(prefs).getBoolean("sound", true));
        // Music must still be stored as true; the fallback false would expose a missing key.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(prefs).getBoolean("music", false));

        // A new activity has to read the flags from storage, because nothing in memory is shared
        // with the settings screen.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(next.soundEnabled);
        assertTrue(next.musicEnabled);
    }
}
