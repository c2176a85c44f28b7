package com.garvafen.mylabproject1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The battle at the table: game_table started as adventure_map_villain starts it, on chapter 0's
 * first location (raw adventure_first_encounter_with_goblins: 3x3, start bottom left, a goblin to
 * the right, the villain top right).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTableTest {

    private static ActivityController<game_table> table(boolean hints) {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("hints", hints).commit();
        Intent intent = new Intent(context, game_table.class);
        intent.putExtra("playerChoice", 0);
        intent.putExtra("locationNr", 0);
        intent.putExtra("adventureNr", 0);
        intent.putExtra("playerBook", 0);
        return Robolectric.buildActivity(game_table.class, intent);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
    }

    /** Start and move buttons wait out the table's debounce, which runs on the real clock. */
    private static void press(game_table t, int id) {
        try { Thread.sleep(1100); } catch (InterruptedException e) { throw new RuntimeException(e); }
        t.findViewById(id).performClick();
        idle();
    }

    /** Throws the dice with every die on its top face (face 0) or on 1 (face 1). */
    private static void throwDice(game_table t, int face) {
        t.boardHelper.random = new Random() { @Override public int nextInt(int bound) { return face; } };
        t.findViewById(R.id.turnDice).performClick();
        idle();
    }

    /** Enters the location, throws on the empty start tile and steps right onto the goblin. */
    private static game_table atGoblin(ActivityController<game_table> controller) {
        game_table t = controller.setup().get();
        press(t, R.id.turnButton_);
        throwDice(t, 0);
        press(t, R.id.turnButtonRight);
        assertEquals(1, t.activeCard);
        assertEquals("GOBLIN", t.currentCard.name);
        return t;
    }

    /** Beats the goblin with all sixes and walks up, right and up onto the board's villain. */
    private static void toVillain(game_table t) {
        throwDice(t, 0);
        press(t, R.id.turnButtonUp);
        press(t, R.id.turnButtonRight);
        press(t, R.id.turnButtonUp);
    }

    @Test
    public void aTurnThrowsTheDiceResolvesTheCardAndAdvancesTheBoard() {
        game_table t = atGoblin(table(false));
        assertEquals(1, t.battleRecord.visited[1]);
        int hp = t.gameState.energy;
        throwDice(t, 1);                                   // all ones: the goblin wins
        int missedBy = t.currentCard.baseValue2 - t.diceRoll - t.boardHelper.defense;
        assertTrue(missedBy > 0);
        assertEquals(hp - missedBy, t.gameState.energy);   // the miss less the defense comes off hp
        assertEquals(1, t.diceFailed);
        assertEquals(View.VISIBLE, t.findViewById(R.id.turnButtonUp).getVisibility());
        press(t, R.id.turnButtonUp);
        assertEquals(4, t.activeCard);
        assertEquals(1, t.battleRecord.visited[4]);
    }

    @Test
    public void aClearedLocationOpensTheChestAndLeavesForTheMapWithTheRewardSaved() {
        game_table t = atGoblin(table(false));
        int hp = t.gameState.energy;
        toVillain(t);                                      // all sixes: the goblin falls
        assertEquals(hp, t.gameState.energy);
        assertEquals("VILLAIN", t.currentCard.name);
        throwDice(t, 0);                                   // the villain's battle screen
        Dialog battle = ShadowDialog.getLatestDialog();
        battle.findViewById(R.id.imageCloseBattle).performClick();
        idle();
        press(t, R.id.turnButtonDown_);                    // the next turn finds the location cleared
        Dialog chest = ShadowDialog.getLatestDialog();
        assertNotEquals(battle, chest);
        assertEquals(100, t.clearPercent);                 // every throw succeeded
        TextView message = chest.findViewById(R.id.text);
        for (int roll = 0; roll <= 10; roll++) {           // each reward the chest can hold
            t.rewardLevel = 0;
            t.randomRoll = roll;
            message.setText("");
            chest.findViewById(R.id.imageOK).performClick(); // opens the chest
            idle();
            assertEquals(1, t.rewardLevel);
            assertTrue("roll " + roll, message.getText().length() > 0);
        }
        chest.findViewById(R.id.imageOK).performClick();   // leaves
        idle();
        Intent next = shadowOf(t).getNextStartedActivity();
        assertEquals(adventure_map_travel_world.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("adventureCleared", 0));
        CharacterData saved = new CharacterData("darindar", t, true);
        assertEquals(t.gameState.experience, saved.experience);
        assertEquals(t.gameState.gold, saved.gold);
        assertEquals(t.gameState.energy, saved.energy);
    }

    /** The tower's dragon (raw adventure_tower: the villain's tile of the same board) beaten at the table completes the tower. */
    @Test
    public void beatingTheTowersDragonCompletesTheTowerAndPaysThePowerUp() {
        Context context = RuntimeEnvironment.getApplication();
        CharacterData hero = new CharacterData("darindar", context, true);
        hero.saveAll(context);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("hints", false).commit();
        adventure_map_tower tower = Robolectric.buildActivity(adventure_map_tower.class, new Intent().putExtra("playerChoice", 0)).setup().get();
        tower.findViewById(R.id.playButtonAdventure2).performClick();
        idle();
        game_table t = atGoblin(Robolectric.buildActivity(game_table.class, shadowOf(tower).getNextStartedActivity()));
        toVillain(t);
        assertEquals("GREEN DRAGON", t.currentCard.name);
        throwDice(t, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.imageCloseBattle).performClick();
        idle();
        ShadowDialog.getLatestDialog().onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        Intent next = shadowOf(t).getNextStartedActivity();
        assertEquals(adventure_map_tower.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("EnterSuccessFailure", 0));
        adventure_map_tower completed = Robolectric.buildActivity(adventure_map_tower.class, next).setup().get();
        completed.findViewById(R.id.exitButton).performClick();
        idle();
        CharacterData saved = new CharacterData("darindar", context, true);
        assertEquals(hero.strength + 1, saved.strength);
        assertEquals(hero.constitution + 1, saved.constitution);
    }

    /** Darindar discards his sword at the goblin and meets the villain with no weapon or spell in use. */
    @Test
    public void theVillainFightOpensUnarmed() {
        game_table t = atGoblin(table(false));
        touch(t, t.findViewById(R.id.imageCard1));         // the sword, to be discarded
        toVillain(t);
        assertEquals("VILLAIN", t.currentCard.name);
        throwDice(t, 0);
        assertEquals("None", t.gameState.lastAction2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theHeroDyingLeadsToTheDeadScreen() {
        Context context = RuntimeEnvironment.getApplication();
        CharacterData hero = new CharacterData("darindar", context, true);
        hero.energy = 1;
        hero.saveAll(context);
        game_table t = atGoblin(table(false));
        throwDice(t, 1);
        assertTrue(t.gameState.energy <= 0);
        Dialog result = ShadowDialog.getLatestDialog();
        result.findViewById(R.id.dialogButtonOK).performClick();
        Intent next = shadowOf(t).getNextStartedActivity();
        assertEquals(adventure_map_dead.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("playerChoice", -1));
    }

    @Test
    public void recreatingTheTableRestoresTheBoard() {
        ActivityController<game_table> controller = table(false);
        game_table t = atGoblin(controller);
        throwDice(t, 0);
        int[] visited = t.battleRecord.visited.clone();
        String goblin = t.battleRecord.cards[1].name;
        controller.recreate();
        game_table again = controller.get();
        assertNotEquals(t, again);
        assertEquals(1, again.activeCard);
        assertEquals(visited[1], again.battleRecord.visited[1]);
        assertEquals(visited[2], again.battleRecord.visited[2]);
        assertEquals(goblin, again.battleRecord.cards[1].name);
        assertEquals(2, again.diceSucceeded);              // the start tile and the goblin
    }

    /** A finger on the middle of a view where it is drawn, after the table's 300 ms touch gate. */
    private static void touch(game_table t, View view) {
        try { Thread.sleep(350); } catch (InterruptedException e) { throw new RuntimeException(e); }
        MainActivityTest.touch(t, view, android.view.MotionEvent.ACTION_DOWN);
        idle();
    }

    @Test
    public void cardsInHandAndPowersAreTakenByTouch() {
        Context context = RuntimeEnvironment.getApplication();
        CharacterData hero = new CharacterData("darindar", context, true);
        hero.baseCount = hero.bonusValue;                  // the attack power is charged
        hero.saveAll(context);
        game_table t = atGoblin(table(false));
        CardRenderer sword = t.gameState.cards[0];
        assertEquals(1, sword.animate);                    // to be used
        touch(t, t.findViewById(R.id.imageCard1));
        assertEquals(1, t.counter);                        // the sword's slot and no other
        assertEquals(0, sword.animate);
        assertEquals(1, sword.animateAlt);                 // to be discarded
        assertTrue(t.gameState.baseCount >= t.gameState.bonusValue);
        touch(t, t.findViewById(R.id.imagePowerAttack));
        assertTrue(t.gameState.combatBonusEnabled);
        touch(t, t.findViewById(R.id.imagePowerAttack));
        assertFalse(t.gameState.combatBonusEnabled);
    }

    /** A card touched on the table before its first turn is started is taken like a later touch. */
    @Test
    public void aCardTouchedBeforeTheFirstTurnIsTaken() {
        game_table t = table(false).setup().get();
        assertEquals(0, t.turn);
        touch(t, t.findViewById(R.id.imageCard1));
        assertEquals(1, t.counter);
    }

    /** The tower resumed on its dragon's tile (adventures above 8 start where the caller says) shows the dragon. */
    @Test
    public void aTableResumedOnTheVillainsTileShowsItsCard() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("hints", false).commit();
        Intent intent = new Intent(context, game_table.class).putExtra("playerChoice", 0).putExtra("locationNr", 0)
                .putExtra("adventureNr", 9).putExtra("activeCard", 8);
        game_table t = Robolectric.buildActivity(game_table.class, intent).setup().get();
        assertEquals("GREEN DRAGON", t.currentCard.name);
        assertEquals(View.VISIBLE, t.bonusOrbIcon.getVisibility());
    }

    /** A tile sliding 100 px down and right moves one 10 px step a millisecond, one chain of posts. */
    @Test
    public void aTileSlidingDiagonallyStepsOnceAMillisecond() {
        game_table t = table(false).setup().get();
        android.widget.ImageView tile = new android.widget.ImageView(t);
        t.moveTile(1, tile, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3));
        assertEquals(30, (int) tile.getX());
        assertEquals(30, (int) tile.getY());
        idle();
        assertEquals(100, (int) tile.getX());
        assertEquals(100, (int) tile.getY());
    }

    /**
     * From MainActivity's play button through the villain briefing to chapter 0's first camp, whose
     * Healing Potion lies two tiles above the goblin. Won with a full hand, it goes past the four
     * slots; won after two cards of a five-card hand were played, it takes the free slot and is saved
     * when the cleared location is left.
     */
    @Test
    public void aWonCollectibleCardGoesIntoTheHand() {
        Context context = RuntimeEnvironment.getApplication();
        for (boolean freeSlot : new boolean[]{false, true}) {
            CharacterData hero = new CharacterData("darindar", context, true);
            hero.counterH = 20;                            // the intro was read
            if (freeSlot) hero.cards = java.util.Arrays.copyOf(hero.cards, hero.cardCount3 = 5);
            hero.saveAll(context);
            adventure_map_villain briefing = AdventureTest.start(adventure_map_villain.class, AdventureTest.playFromMain());
            game_table t = atGoblin(Robolectric.buildActivity(game_table.class, AdventureTest.click(briefing, R.id.playButtonAdventure2)));
            if (freeSlot) {                                // the sword and the armor, the armor's slot then has no card to draw
                touch(t, t.findViewById(R.id.imageCard1));
                touch(t, t.findViewById(R.id.imageCard2));
            }
            throwDice(t, 0);
            press(t, R.id.turnButtonUp);
            press(t, R.id.turnButtonUp);
            assertEquals("HEALING POTION", t.currentCard.name);
            int held = t.gameState.cards.length;
            throwDice(t, 0);
            assertEquals(View.INVISIBLE, t.findViewById(R.id.imageCardGhost).getVisibility());
            assertEquals(held + 1, t.gameState.cards.length);
            assertEquals("HEALING POTION", t.gameState.cards[freeSlot ? 1 : held].name);
            if (!freeSlot) continue;
            assertEquals("Healing Potion", ((TextView) t.findViewById(R.id.textCard2Name)).getText().toString());
            press(t, R.id.turnButtonRight);                // the villain
            throwDice(t, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.imageCloseBattle).performClick();
            idle();
            press(t, R.id.turnButtonDown_);                // the chest: opened, then left
            ShadowDialog.getLatestDialog().findViewById(R.id.imageOK).performClick();
            idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.imageOK).performClick();
            idle();
            CharacterData saved = new CharacterData("darindar", context, true);
            assertEquals(6, saved.cardCount3);
            assertEquals("HEALING POTION", saved.cards[1].name);
        }
    }

    @Test
    public void autoPlaySwitchesOnAndAsksToStop() {
        game_table t = table(false).setup().get();
        assertFalse(t.resultPending);
        t.findViewById(R.id.imageAutoPlay).performClick();
        assertTrue(t.resultPending);                       // the flag autoMoves and the result dialog read
        t.findViewById(R.id.imageAutoPlay).performClick();
        assertTrue(t.autoStopRequested);
    }

    @Test
    public void theHintGuideRunsWhenHintsAreOn() {
        // a guide already shown nine times counts no further, and the flags after it keep their places
        Context context = RuntimeEnvironment.getApplication();
        CharacterData hero = new CharacterData("darindar", context, true);
        hero.bagFlags = "9" + hero.bagFlags.substring(1);
        hero.saveAll(context);
        game_table t = table(true).setup().get();
        assertEquals(hero.bagFlags, new CharacterData("darindar", context, true).bagFlags);
        assertEquals(1, t.hintState.step);
        assertEquals(View.VISIBLE, t.findViewById(R.id.imageHintGuide).getVisibility());
        press(t, R.id.imageHintGuideButton);
        assertEquals(2, t.hintState.step);

        game_table quiet = table(false).setup().get();
        assertEquals(0, quiet.hintState.step);
        assertNotNull(quiet.hintState);
    }

    /**
     * A temple level plays itself: the route walks the tiles to the LADDER, whose climb pays and starts the next level.
     * One closed as soon as it opens plays on no further: its pending steps go with it.
     */
    @Test
    public void aTempleLevelPlaysItselfUpItsLadder() {
        Context context = RuntimeEnvironment.getApplication();
        CharacterData hero = new CharacterData("darindar", context, true);
        hero.energy = hero.armor2 = 500;
        hero.saveAll(context);
        Intent intent = new Intent(context, game_table.class).putExtra("playerChoice", 0).putExtra("locationNr", 0)
                .putExtra("adventureNr", 10).putExtra("playerBook", 0);
        ActivityController<game_table> closed = Robolectric.buildActivity(game_table.class, intent).setup();
        closed.pause().stop().destroy();
        for (int second = 0; second < 5; second++) {
            try { Thread.sleep(400); } catch (InterruptedException e) { throw new RuntimeException(e); }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(null, shadowOf(closed.get()).getNextStartedActivity());
        assertEquals(hero.gold, new CharacterData("darindar", context, true).gold);

        game_table t = Robolectric.buildActivity(game_table.class, intent).setup().get();
        Intent next = null;
        for (int second = 0; second < 120 && next == null; second++) {
            try { Thread.sleep(400); } catch (InterruptedException e) { throw new RuntimeException(e); }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(t).getNextStartedActivity();
        }
        assertEquals(game_table.class.getName(), next.getComponent().getClassName());
        assertEquals(10, next.getIntExtra("adventureNr", -1));
        CharacterData saved = new CharacterData("darindar", context, true);
        assertEquals(1, saved.buttonWidth);                 // one level cleared
        assertEquals(hero.gold + 100, saved.gold);
    }
}
