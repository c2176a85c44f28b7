/*
 * Checks the card rules on cards built the way the game builds them, with no screen in between.
 * Each test writes hand records as text, lets a fresh hero's loadCards read them from a
 * BufferedReader, and then asserts the fields the loader derives on each CardRenderer. The loader
 * accepts two layouts: records under a header line of 12 use the 13-line layout from card(), and
 * records under a header of 5 are shorter and carry their tier in the name and in the last line.
 * The only other sources are the hero's own deck and a tier list from ItemLoader.
 */
package com.garvafen.mylabproject1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The card's own rules, on cards built the way the game builds them: from hand lines and item lists. */
@RunWith(RobolectricTestRunner.class)
public class CardRuleTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A hand record of the current layout, 13 lines. */
    private static String card(String name, String description, String effect, String category, String image,
                               String code, int strength, String orb, int starLevel, int heroBonus, int legendaryBonus) {
        // The orb line is "flag" or "flag,level", for example "false,2" or "true,1". The line
        // after it is the star level, then the hero bonus, then the legendary bonus.
        return String.join("\n", "1", name, description, effect, category, image, code, "" + strength, "basic",
                orb, "" + starLevel, "" + heroBonus, "" + legendaryBonus);
    }

    /** Reads the hand lines into a hero's deck with the hero's own loader. */
    private CardRenderer[] hand(int count, String... lines) {
        CharacterData hero = new CharacterData("morduk", activity, true);
        // Set to the number of records passed, so every record in the text is read.
        hero.cardCount3 = count;
        hero.loadCards(activity, new BufferedReader(new StringReader(String.join("\n", lines))));
        return hero.cards;
    }

    @Test
    public void orbLevelAddsTheDiceBonusToTheRollLines() {
        CardRenderer[] cards = hand(6, "12",
                card("SWORD", "d6 combat", "+1 combat", "weapons", "Str", "Str", 10, "false,2", 0, 0, 0),
                card("AXE", "2d6 combat", "+d4 fire", "weapons", "Str", "Str", 10, "false,4", 0, 0, 0),
                card("MAUL", "+2d6 combat", "d8 combat", "weapons", "Str", "Str", 10, "false,2", 0, 0, 0),
                card("TORCH", "d6 light", "+1 combat", "treasure", "Wis", "Wis", 10, "false,1", 0, 0, 0),
                card("ROBE", "d6 combat", "+1 armor", "armors", "Con", "Con", 10, "false", 0, 0, 0),
                card("KEY", "d6 combat", "+1 armor", "items", "Wis", "Wis", 10, "true,1", 0, 0, 0));
        // SWORD with orb level 2 shows one more on its roll: "d6" becomes "d6+1", and its "+1
        // combat" effect becomes "+2 combat".
        assertEquals("d6+1 combat", cards[0].altDescription);
        assertEquals("+2 combat", cards[0].altDetail);
        // In these rows baseValue is strength plus orb level: 10 + 2 = 12, 10 + 4 = 14 and 10 + 1
        // = 11.
        assertEquals(12, cards[0].baseValue);
        assertEquals("2d6+11 combat", cards[1].altDescription);
        assertEquals("d4+3 fire", cards[1].altDetail);
        assertEquals(14, cards[1].baseValue);
        assertEquals("2d6+3 combat", cards[2].altDescription);
        assertEquals("d8+2 combat", cards[2].altDetail);
        // A treasure card keeps its description text even though it has an orb level.
        assertEquals("d6 light", cards[3].altDescription);
        assertEquals(11, cards[3].baseValue);
        // With no orb level ("false"), there is no alternate description and baseValue stays 0.
        assertEquals("", cards[4].altDescription);
        assertEquals(0, cards[4].baseValue);
        assertTrue(cards[5].showStars);
        assertEquals(1, cards[5].orbLevel);
    }

    @Test
    public void cardInfoShowsTheDescriptionLineOfTheCardsName() {
        CharacterData hero = new CharacterData("morduk", activity, true);
        String[][] rows = hero.cards[0].loadDescriptions(activity, "weapons");
        assertEquals("SWORD", rows[0][0]);
        // The name and its description are split at the comma, so the text does not keep the
        // separator.
        assertFalse(rows[0][1].startsWith(","));

        hero.showCardInfo(0);
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.textInfo2);
        // The dialog shows the description in quotes and ending in ". ".
        assertEquals("'" + rows[0][1] + ". '", text.getText().toString());
    }

    @Test
    public void levelAndRarityLinesSetTheCardsTier() {
        CardRenderer[] cards = hand(4, "12",
                card("RAT Lvl 1", "+1 combat", "+1 armor", "allies", "Str", "Str", 1, "false", 10, 0, 0),
                card("RAT Lvl 0", "+1 combat", "+1 armor", "allies", "Str", "Str", 1, "true", 0, 9, 0),
                card("SWORD Lvl 2", "d6 combat", "+1 combat", "weapons", "Str,2", "Str,1", 2, "false", 0, 0, 3),
                card("SWORD", "d6 combat", "+1 combat", "weapons", "Str", "Str", 2, "false", 0, 0, 0));
        // A star level of 10 switches the card to its evolved image and shows stars.
        assertEquals("allies_rat_evolved", cards[0].imageName);
        assertTrue(cards[0].showStars);
        assertEquals(10, cards[0].cardLevel);
        assertEquals("allies_rat", cards[1].imageName);
        // A hero bonus of 9 with no legendary bonus makes the card a hero but not legendary.
        assertTrue(cards[1].isHero);
        assertFalse(cards[1].isLegendary);
        // "Str,2" gives an awaken level of 2 and leaves the plain image "Str". "Str,1" gives rank
        // 1.
        assertEquals(2, cards[2].awakenLevel);
        assertEquals("Str", cards[2].image);
        assertEquals(1, cards[2].rank);
        assertEquals("FEATHERED BLADE", cards[2].awakenName);
        assertEquals("8% crit.", cards[2].label);
        assertTrue(cards[2].isLegendary);
        // A card with no rank suffix has rank -1 and an empty label.
        assertEquals(-1, cards[3].rank);
        assertEquals("", cards[3].label);

        // In the header-5 layout, BOW's "RARE" is dropped from its name and no stars are shown.
        // "AXE LVL" keeps its whole name and gets stars with a card level of 20.
        CardRenderer[] old = hand(2, "5", "BOW RARE", "d6 combat", "+1 combat", "weapons", "Dex", "3", "basic",
                "6", "AXE LVL", "d8 combat", "+1 combat", "weapons", "Str", "4", "fire", "20");
        assertEquals("BOW", old[0].name);
        assertEquals(5, old[0].level);
        assertFalse(old[0].showStars);
        assertEquals("AXE LVL", old[1].name);
        assertEquals(6, old[1].level);
        assertTrue(old[1].showStars);
        assertEquals(20, old[1].cardLevel);

        // The level-50 weapon list from ItemLoader gives tier cards, each with an evolved image.
        CardRenderer tier = new ItemLoader(activity).weaponsLvl50[0];
        assertEquals("SWORD Lvl 50", tier.name);
        assertEquals(500, tier.cardLevel);
        assertTrue(tier.showStars);
        assertEquals("weapons_sword_evolved", tier.imageName);
    }

    @Test
    public void bossesAndListedAlliesAreKnownByName() {
        CardRenderer[] cards = hand(5, "12",
                card("TROLL", "d6 combat", "", "monsters", "Str", "Str", 5, "false", 0, 0, 0),
                card("Red Dragon", "d6 combat", "", "villains", "Str", "Str", 5, "false", 0, 0, 0),
                card("GOBLIN", "d6 combat", "", "monsters", "Str", "Str", 5, "false", 0, 0, 0),
                card("BEAR Lvl 1", "+1 combat", "+1 armor", "allies", "Str", "Str", 1, "false", 0, 0, 0),
                card("RAT Lvl 1", "+1 combat", "+1 armor", "allies", "Str", "Str", 1, "false", 0, 0, 0));
        // TROLL and Red Dragon are both marked as special foes, but GOBLIN is not.
        assertTrue(cards[0].isSpecialFoe());
        assertTrue(cards[1].isSpecialFoe());
        assertFalse(cards[2].isSpecialFoe());
        // BEAR counts as not listed, while RAT is listed.
        assertTrue(cards[3].isNotListedCard(cards[3]));
        assertFalse(cards[4].isNotListedCard(cards[4]));
    }
}
