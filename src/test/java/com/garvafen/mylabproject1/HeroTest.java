/*
 * Tests CharacterData, the per-slot hero, and the AchievementsView built on it, inside one
 * Robolectric activity whose files directory holds the save files. A fully set hero and its first
 * card are saved with saveAll and reloaded through the constructor. Other tests check that each
 * slot keeps its own save and hand file. They also cover achievement rewards, quest digit steps,
 * step-milestone claims, power and level-ups, rune gauges and the deck dialog. Each test starts
 * from a hero loaded by slot name. Expected numbers are the ones the rules produce, as the asserts
 * record them.
 */
package com.garvafen.mylabproject1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The hero: its save and hand files, and the rules of achievements, quests, milestones and level-ups. */
@RunWith(RobolectricTestRunner.class)
public class HeroTest {
    /**
     * One activity serves as the Context for files and as the parent for any dialog a method
     * opens.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Loading a slot that has no file yet gives a hero without writing anything; the
     * step-milestone test relies on that.
     */
    private CharacterData load(String name) {
        return new CharacterData(name, activity, true);
    }

    @Test
    public void savedHeroComesBackWithItsStatsAndHand() {
        CharacterData hero = load("raist");
        hero.gold = 4321;
        hero.level2 = 7;
        hero.level = 12;
        hero.className = "Mage";
        hero.playerName = "+2 to spells";
        hero.questState = "00000000000000000063";
        hero.bitsOne = "01100000000000000000000000010000000000000";
        hero.bagFlags = "000004";
        hero.wordCount = 2;
        hero.choiceLabels = new String[]{"Immortal", "Combat 2"};
        hero.abilityScores = new int[]{3, 1, 4, 1, 5};
        hero.companionIds[2] = 9;
        hero.detailValues = new int[]{1, 2, 3};
        hero.runeCount = 1;
        hero.runes = new Rune[]{new Rune(4, 1)};
        hero.itemsPurchasedToday = "0100000000";
        // The reloaded card reports category "weapons", image "Str" and strength 9 without these
        // being set, so they follow from the name AXE and baseValue2.
        CardRenderer sword = hero.cards[0];
        sword.level = 3;
        sword.name = "AXE";
        sword.awakenLevel = 2;
        sword.rank = 0;
        sword.baseValue2 = 9;
        sword.element = "fire";
        sword.showStars = true;
        sword.orbLevel = 2;
        sword.cardLevel = 12;
        sword.heroBonus = 3;
        sword.legendaryBonus = 4;
        hero.saveAll(activity);

        CharacterData back = load("raist");
        assertEquals(4321, back.gold);
        assertEquals(7, back.level2);
        assertEquals(12, back.level);
        assertEquals("Mage", back.className);
        assertEquals("+2 to spells", back.playerName);
        assertEquals("00000000000000000063", back.questState);
        assertEquals(hero.bitsOne, back.bitsOne);
        assertEquals("000004", back.bagFlags);
        assertArrayEquals(new String[]{"Immortal", "Combat 2"}, back.choiceLabels);
        assertArrayEquals(new int[]{3, 1, 4, 1, 5}, back.abilityScores);
        assertEquals(9, back.companionIds[2]);
        assertArrayEquals(new int[]{1, 2, 3}, back.detailValues);
        assertEquals(hero.runes[0].serialize(), back.runes[0].serialize());
        assertEquals("0100000000", back.itemsPurchasedToday);

        // The hand file keeps the card count.
        assertEquals(hero.cards.length, back.cards.length);
        CardRenderer axe = back.cards[0];
        assertEquals(3, axe.level);
        assertEquals("AXE", axe.name);
        assertEquals("weapons", axe.category);
        assertEquals("Str", axe.image);
        assertEquals(2, axe.awakenLevel);
        assertEquals(0, axe.rank);
        assertEquals(9, axe.strength);
        assertEquals("fire", axe.element);
        assertTrue(axe.showStars);
        assertEquals(2, axe.orbLevel);
        assertEquals(12, axe.cardLevel);
        assertEquals(3, axe.heroBonus);
        assertEquals(4, axe.legendaryBonus);
        // Both flags come back true once heroBonus and legendaryBonus are nonzero.
        assertTrue(axe.isHero && axe.isLegendary);
        // The untouched second card keeps its defaults, including rank -1.
        assertEquals("LEATHER ARMOR", back.cards[1].name);
        assertEquals(-1, back.cards[1].rank);
    }

    @Test
    public void ownAndSecondSlotsKeepTheirOwnFiles() {
        CharacterData own = load("own");
        own.gold = 111;
        own.saveAll(activity);
        CharacterData second = load("second");
        second.gold = 222;
        second.saveAll(activity);

        File dir = activity.getFilesDir();
        // File names use the upper-cased slot: "own" is saved as data_OWN_saved.txt plus
        // data_OWN_hand_saved.txt.
        assertTrue(new File(dir, "data_OWN_saved.txt").exists());
        assertTrue(new File(dir, "data_OWN_hand_saved.txt").exists());
        assertTrue(new File(dir, "data_SECOND_saved.txt").exists());
        assertTrue(new File(dir, "data_SECOND_hand_saved.txt").exists());
        assertEquals(111, load("own").gold);
        assertEquals(222, load("second").gold);
        assertEquals(second.cards.length, load("second").cards.length);
        // Saving these two slots writes no file for any other slot.
        assertFalse(new File(dir, "data_MORDUK_saved.txt").exists());
    }

    @Test
    public void achievementsUnlockByStageAndSetTheirFlags() {
        CharacterData hero = load("morduk");
        hero.level2 = 12;
        // With level2 at 12, achievement 0 pays 3 the first time and 0 on a repeat call.
        assertEquals(3, hero.unlockAchievement(0));
        assertEquals(0, hero.unlockAchievement(0));
        hero.actIndex = 2;
        assertEquals(2, hero.unlockAchievement(1));
        hero.constitution = 6;
        // Constitution 6 does not earn achievement 2.
        assertEquals(0, hero.unlockAchievement(2));
        hero.intelligence = 2;
        assertEquals(2, hero.unlockAchievement(4));
        hero.intelligence = 1;
        assertEquals(0, hero.unlockAchievement(4));

        hero.fumbleRolls = 200;
        hero.critRolls = 10;
        hero.delayMs = 1;
        hero.bookIndex = 5;
        hero.classCode = "001";
        hero.bitsOne = "00000000000000000000000000010000000000000";
        hero.bitsTwo = "00000000000000000000000000000000000000000";
        // Building the view recomputes bitsOne from the hero's counters and flags set above.
        AchievementsView view = new AchievementsView(activity, hero, null, false);
        //                    0    5    10   15   20   25   30   35   40
        assertEquals("01100010000000001001011100111000000000000", hero.bitsOne);
        // With bitsTwo equal to bitsOne, updateAchievements returns false.
        hero.bitsTwo = hero.bitsOne;
        assertFalse(view.updateAchievements());
    }

    @Test
    public void questDigitsMoveByStage() {
        CharacterData hero = load("morduk");
        // Quest 18 starts at digit 0. Activating at stage 1 gives 2, and a second activation at
        // stage 2 is refused. Update at 1 gives 3, while update at 4 changes nothing. Advance at 2
        // gives 4, advance at 3 is refused, and activation at 2 then gives 5.
        assertTrue(hero.activateQuest(18, 1));
        assertEquals(2, hero.digitAt(18));
        assertFalse(hero.activateQuest(18, 2));
        assertEquals(2, hero.digitAt(18));
        hero.updateQuest(18, 1);
        assertEquals(3, hero.digitAt(18));
        hero.updateQuest(18, 4);
        assertEquals(3, hero.digitAt(18));
        assertTrue(hero.advanceQuest(18, 2));
        assertEquals(4, hero.digitAt(18));
        assertFalse(hero.advanceQuest(18, 3));
        assertTrue(hero.activateQuest(18, 2));
        assertEquals("00000000000000000050", hero.questState);
    }

    @Test
    public void stepMilestoneIsOnlyClaimedAndSavedWhenAsked() {
        CharacterData hero = load("morduk");
        // This count reaches a milestone worth 4000; claiming with false only reports it, setting
        // no flag and writing no file.
        hero.counterH = 5000000;
        assertEquals(4000, hero.claimStepMilestone(false));
        assertEquals("000000", hero.bagFlags);
        assertFalse(new File(activity.getFilesDir(), "data_MORDUK_saved.txt").exists());

        // Claiming with true sets the last bagFlags digit to 8 and saves the slot; a later claim
        // returns 0.
        assertEquals(4000, hero.claimStepMilestone(true));
        assertEquals("000008", hero.bagFlags);
        assertEquals("000008", load("morduk").bagFlags);
        assertEquals(0, hero.claimStepMilestone(true));
    }

    @Test
    public void powerGivesOneLevelAtATime() {
        CharacterData hero = load("morduk");
        SoundPool sounds = new SoundPool.Builder().build();
        hero.counterH = 0;
        hero.level2 = 0;
        // With comboMultiplier at its default, 20 power returns 400 and gives no level. With it
        // set to 1, the same 20 returns 800, so counterH holds 400 + 800 = 1200 and level2 reaches
        // 1.
        assertEquals(400, hero.addPowerShowLevelUp(20, sounds));
        assertEquals(0, hero.level2);
        hero.comboMultiplier = 1;
        assertEquals(800, hero.addPowerShowLevelUp(20, sounds));
        assertEquals(1200, hero.counterH);
        assertEquals(1, hero.level2);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) shown.findViewById(R.id.text)).getText().toString().endsWith("level 1"));

        // Even 50 power raises level2 by just one, to 2.
        hero.addPowerShowLevelUp(50, sounds);
        assertEquals(2, hero.level2);

        hero.comboMultiplier = 0;
        hero.cards[0].heroBonus = 9;
        hero.cards[0].animate = 1;
        hero.cards[1].legendaryBonus = 9;
        hero.cards[1].animateAlt = 1;
        ImageView levelUp = new ImageView(activity);
        int before = hero.counterH;
        // With bonus 9 on an animated hero card and a legendary card, 4 power returns 16. counterH
        // grows by 16 + 4 + 8 = 28, and the level-up image is shown.
        assertEquals(16, hero.addPowerWithAnimation(4, levelUp, AnimationUtils.loadAnimation(activity, R.anim.fade_in_fast), sounds, false));
        assertEquals(before + 16 + 4 + 8, hero.counterH);
        assertEquals(3, hero.level2);
        assertEquals(android.view.View.VISIBLE, levelUp.getVisibility());
    }

    /** Runes on the cards the hero fights with fill the attack's rune gauges, which the battle screen draws. */
    @Test
    public void runesOnActiveCardsFillTheAttackGauges() {
        CharacterData hero = load("darindar");
        hero.runes = new Rune[]{new Rune(0, 1)};
        // Rank 0 on every card, where the second card's default is -1, puts the whole hand in
        // play.
        for (CardRenderer card : hero.cards) card.rank = 0;
        hero.calculateAttack();
        assertTrue(hero.gaugeMax > 0);
        assertEquals(0, hero.attributeCaps[0]);
        assertEquals(hero.runes[0].level, hero.attributeCurrent[0]);
        // The category total is the rune's bonus scaled by gaugeMax, compared within 1e-9.
        assertEquals(hero.runes[0].getBonus() * hero.gaugeMax, hero.categoryTotals[0], 1e-9);
    }

    /** The deck dialog shows the cards of a hand longer than seven too. */
    @Test
    public void deckDialogShowsCardsBeyondTheSeventh() {
        CharacterData hero = load("darindar");
        hero.cards = java.util.Arrays.copyOf(hero.cards, 8);
        hero.cards[7] = hero.cards[0].clone();
        // cardCount3 must match the longer array so the save writes all eight cards.
        hero.cardCount3 = 8;
        hero.saveAll(activity);
        CharacterData saved = load("darindar");
        saved.showPlayerCards(0);
        TextView eighth = ShadowDialog.getLatestDialog().findViewById(R.id.textCard8Name);
        // The eighth card's title fills textCard8Name.
        assertEquals(saved.cards[7].title, eighth.getText().toString());
    }
}
