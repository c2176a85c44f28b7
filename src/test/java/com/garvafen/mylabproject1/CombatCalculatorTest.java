package com.garvafen.mylabproject1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The dice rules of the battle, on the CombatCalculator game_table builds (boardHelper) for
 * darindar facing the goblin of chapter 0's first location: two d6 and a flat bonus of 1.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CombatCalculatorTest {

    private game_table table;

    private CombatCalculator calculator() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("hints", false).commit();
        Intent intent = new Intent(context, game_table.class);
        intent.putExtra("playerChoice", 0);
        intent.putExtra("locationNr", 0);
        intent.putExtra("adventureNr", 0);
        table = Robolectric.buildActivity(game_table.class, intent).setup().get();
        table.findViewById(R.id.turnButton_).performClick();   // enters the location
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        table.findViewById(R.id.turnDice).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        try { Thread.sleep(700); } catch (InterruptedException e) { throw new RuntimeException(e); }
        table.findViewById(R.id.turnButtonRight).performClick(); // the goblin's turn prepares the dice
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        return table.boardHelper;
    }

    /** Throws with every die drawing next from the calculator's random. */
    private int roll(CombatCalculator c, int next) {
        c.random = new Random() { @Override public int nextInt(int bound) { return next; } };
        ImageView[] v = new ImageView[12];
        for (int i = 0; i < 12; i++) v[i] = new ImageView(table);
        return c.rollDiceAnimated(table, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11],
                true, new TextView(table));
    }

    /** The chance of success in percent that the table shows against a card of the given power. */
    private int chance(CombatCalculator c, int power) {
        ImageView[] v = new ImageView[17];
        for (int i = 0; i < 17; i++) v[i] = new ImageView(table);
        TextView[] t = new TextView[6];
        for (int i = 0; i < 6; i++) t[i] = new TextView(table);
        return c.updateDiceDisplay(table, v[0], v[1], v[2], v[3], v[4], v[5], t[0], t[1], power, t[2], t[3], 1,
                table.findViewById(R.id.imageDice11Animation_), table.findViewById(R.id.imageDice12Animation),
                table.findViewById(R.id.imageDice13Animation), table.findViewById(R.id.imageDice14Animationx),
                table.findViewById(R.id.imageDice15Animation), table.findViewById(R.id.imageDice16Animationx),
                new Button(table), v[12], v[13], v[14], v[15], t[4], 0, false, v[16], t[5], table.gameState);
    }

    @Test
    public void theThrowAddsTheFacesTheDiceStopOnAndTheFlatBonus() {
        CombatCalculator c = calculator();
        assertArrayEquals(new int[]{6, 6}, c.dicePool);
        assertEquals(1, c.flatBonus);
        // A die drawing r stops on face (r + 1 + 5) mod sides, 0 meaning the top face.
        assertEquals(13, roll(c, 0));
        assertEquals(3, roll(c, 1));
        assertEquals(7, roll(c, 3));
        c.flatBonus = 3;
        assertEquals(15, roll(c, 0));
    }

    @Test
    public void timedOrbsAddTheirValueWhileChargedAndSpendACharge() {
        CombatCalculator c = calculator();
        assertEquals(5, c.parseModifier("+2 bonus (2x)", 5));   // an orb leaves the flat value as it is
        assertArrayEquals(new int[]{2, 2, 2}, c.plusOrb);
        assertEquals(15, roll(c, 0));
        assertEquals(15, roll(c, 0));
        assertEquals(0, c.plusOrb[1]);
        assertEquals(13, roll(c, 0));                           // spent: no bonus

        c.parseModifier("+3 armor (2x)", 0);
        int defense = c.defense;
        c.enemyPhase = false;
        roll(c, 0);                                             // outside an enemy's attack nothing is spent
        assertEquals(2, c.shieldOrb[1]);
        c.enemyPhase = true;
        roll(c, 0);
        assertEquals(defense, c.defense);
        roll(c, 0);                                             // the last charge gives its value to defense
        assertEquals(0, c.shieldOrb[1]);
        assertEquals(defense + 3, c.defense);
    }

    @Test
    public void theChanceCountsEveryFaceCombinationReachingThePower() {
        CombatCalculator c = calculator();
        assertEquals(100, chance(c, 2));
        assertEquals(72, chance(c, 7));                          // 26 of 36 totals reach 7 with the bonus
        assertEquals(3, chance(c, 13));
        assertEquals(0, chance(c, 14));
        c.flatBonus = 2;
        assertEquals(3, chance(c, 14));
    }

    @Test
    public void diceNamedInATextAreCounted() {
        CombatCalculator c = calculator();
        assertArrayEquals(new int[]{0, 2, 0, 0, 0, 1}, c.countDiceTypes("2d6 and d20", new int[6]));
        assertEquals(7, c.parseModifier("+2", 5));
        assertEquals(3, c.parseModifier("-2", 5));
    }
}
