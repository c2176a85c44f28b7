/*
 * Robolectric tests that save a "darindar" hero with chosen fields, start adventure_map_completed
 * on playerChoice 0 and click its views. Each test then builds a new CharacterData through hero()
 * to check what the hub stored, not the object the test edited. The hub() helper saves before
 * building the activity, because setup() runs onCreate and the hub must find the test's values
 * there. click() performs the click and then advances the paused main looper, so delayed steps
 * finish before the assertions.
 */
package com.garvafen.mylabproject1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The town hub's own jobs: the attribute bonus, the power upgrade and the temple boss. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {

    /**
     * The Robolectric application; its files directory holds the save that hub() writes and that
     * hero() reads back.
     */
    final Context context = RuntimeEnvironment.getApplication();

    CharacterData hero() {
        return new CharacterData("darindar", context, true);
    }

    /** Saves the hero and starts the hub as MainActivity's routing does. */
    adventure_map_completed hub(CharacterData hero) {
        // Must come before buildActivity, because the hub is expected to find the edited hero when
        // setup() runs it.
        hero.saveAll(context);
        return Robolectric.buildActivity(adventure_map_completed.class,
                new Intent().putExtra("playerChoice", 0)).setup().get();
    }

    /**
     * performClick runs the listener at once. idleFor then moves the looper clock by settleMs,
     * running any work posted within that time. With 0, only work that is already due runs.
     */
    void click(adventure_map_completed hub, int id, long settleMs) {
        hub.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(settleMs));
    }

    /** A town reached from the world map's village is left back to the map, also while the save keeps charisma 0. */
    @Test
    public void aMapVillageIsLeftToTheMap() {
        CharacterData hero = hero();
        hero.charisma = 0;
        hero.saveAll(context);
        // Unlike hub(), the intent also carries callFromMapVillage true and capitolStatus 0, and
        // the test expects those extras to send Leave back to the world map.
        adventure_map_completed hub = Robolectric.buildActivity(adventure_map_completed.class, new Intent()
                .putExtra("playerChoice", 0).putExtra("callFromMapVillage", true).putExtra("capitolStatus", 0)).setup().get();
        click(hub, R.id.buttonLeave, 0);
        // Returns the intent the hub passed to startActivity; only its target class is checked.
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(adventure_map_travel_world.class.getName(), next.getComponent().getClassName());
    }

    /** Two levels to spend: strength row first, then the intelligence row; a d20 has no orb left. */
    @Test
    public void attributeBonusIsSaved() {
        CharacterData hero = hero();
        // level2 2 against actionCount 0 is what shows rowBonus1 here. After one spend,
        // actionCount is 1 and rowBonus2 shows.
        hero.level2 = 2;
        hero.actionCount = 0;
        hero.defenceDice = "d20";
        adventure_map_completed hub = hub(hero);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.rowBonus1).getVisibility());
        assertEquals(View.INVISIBLE, hub.findViewById(R.id.orbDexterity).getVisibility());
        // 200 ms lets the orb's selection settle before okBonus is expected to be visible.
        click(hub, R.id.orbStrength, 200);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.okBonus).getVisibility());
        click(hub, R.id.okBonus, 0);
        assertEquals("d8", hero().alignmentLine);
        assertEquals(1, hero().actionCount);

        assertEquals(View.VISIBLE, hub.findViewById(R.id.rowBonus2).getVisibility());
        click(hub, R.id.orbWisdom, 200);
        click(hub, R.id.okBonus, 0);
        assertEquals("d8", hero().addressText);
        // After the second spend the whole panel is gone, not just its row.
        assertEquals(View.GONE, hub.findViewById(R.id.panelBonus).getVisibility());
    }

    /** A power up earned (strength) and not spent: attack's number goes up, then power speed shortens renewal. */
    @Test
    public void powerUpgradeIsSaved() {
        CharacterData hero = hero();
        // level2 is made equal to actionCount, unlike the 2 against 0 in the bonus test. strength
        // 2 with upgradeCount 0 then opens panelPower.
        hero.level2 = hero.actionCount;
        hero.strength = 2;
        hero.upgradeCount = 0;
        // Baselines are read before the hub runs: attack from the digits in playerName, renewal
        // from armorBonusCost.
        int attack = hero.parseDigits(hero.playerName);
        int renew = hero.armorBonusCost;
        adventure_map_completed hub = hub(hero);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.panelPower).getVisibility());
        click(hub, R.id.orbAttack, 50);
        click(hub, R.id.okPower, 0);
        assertEquals(attack + 1, hero().parseDigits(hero().playerName));
        assertEquals(1, hero().upgradeCount);

        click(hub, R.id.orbPowerSpeed, 50);
        click(hub, R.id.okPower, 0);
        // The second upgrade lowers armorBonusCost by exactly 1. With both upgrades spent, the
        // panel hides.
        assertEquals(renew - 1, hero().armorBonusCost);
        assertEquals(View.GONE, hub.findViewById(R.id.panelPower).getVisibility());
    }

    /** The fiftieth temple level's boss, fought from the hub, pays a power up and the level 50 achievement. */
    @Test
    public void templeBossRewardIsPaid() {
        CharacterData hero = hero();
        // At 49 the boss button is visible (asserted below); the win raises buttonWidth to 50.
        hero.buttonWidth = 49;
        hero.energy = hero.armor2 = 500;
        int strength = hero.strength;
        adventure_map_completed hub = hub(hero);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.buttonBoss).getVisibility());
        click(hub, R.id.buttonBoss, 0);
        Dialog fight = ShadowDialog.getLatestDialog();
        fight.findViewById(R.id.autoTarget).performClick();
        View close = fight.findViewById(R.id.imageCloseBattle);
        // Advances one simulated second at a time until imageCloseBattle shows, up to 600 seconds.
        // If it never shows, the loop just ends, and the close click and the checks on playerWon
        // then fail or pass on their own.
        for (int second = 0; second < 600 && close.getVisibility() != View.VISIBLE; second++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        close.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(hub.battleScreen.playerWon);
        CharacterData saved = hero();
        assertEquals(50, saved.buttonWidth);
        assertEquals(strength + 1, saved.strength);
        // The reward sets character 27 of bitsOne to '1'.
        assertEquals('1', saved.bitsOne.charAt(27));
        assertEquals(View.GONE, hub.findViewById(R.id.buttonBoss).getVisibility());
    }
}
