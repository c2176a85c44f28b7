package com.garvafen.mylabproject1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Each town building entered from the hub's own button, its main action done once, and back to the hub. */
@RunWith(RobolectricTestRunner.class)
public class TownTest {

    final Context context = RuntimeEnvironment.getApplication();

    /** Darindar as the town hero, with eight cards in hand (the arena and the event shop read seven). */
    CharacterData hero() {
        CharacterData hero = new CharacterData("darindar", context, true);
        while (hero.cards.length < 8) hero.cards = CharacterData.appendCard(hero.cards, hero.cards[0].clone());
        hero.cardCount3 = hero.cards.length;
        return hero;
    }

    CharacterData saved() {
        return new CharacterData("darindar", context, true);
    }

    /** Starts the hub as MainActivity's routing does, presses a building's button and starts that building. */
    <T extends Activity> T enter(CharacterData hero, Class<T> building, int buttonId, int capitolStatus) {
        hero.saveAll(context);
        adventure_map_completed hub = Robolectric.buildActivity(adventure_map_completed.class,
                new Intent().putExtra("playerChoice", 0).putExtra("capitolStatus", capitolStatus)).setup().get();
        hub.findViewById(buttonId).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(building.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(building, intent).setup().get();
    }

    /** Leaves by the building's exit button; the hub opens again with what the building hands back. */
    adventure_map_completed leave(Activity building) {
        building.findViewById(R.id.exitButton).performClick();
        Intent intent = shadowOf(building).getNextStartedActivity();
        assertEquals(adventure_map_completed.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(adventure_map_completed.class, intent).setup().get();
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void clickDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    @Test
    public void shopBuysTheShownCard() {
        CharacterData hero = hero();
        hero.gold = 100000;
        adventure_map_shop shop = enter(hero, adventure_map_shop.class, R.id.buttonShop, 0);
        int price = shop.totalCost;
        assertTrue(price > 0);
        shop.buyButton.performClick();
        leave(shop);
        CharacterData saved = saved();
        assertEquals(100000 - price, saved.gold);
        assertEquals(9, saved.cards.length);
        assertEquals(shop.decks.weapons[0].name, saved.cards[8].name);
    }

    /** The guild discount: a guild member at capitolStatus 105 pays 7 tenths; too little gold buys nothing. */
    @Test
    public void shopGuildDiscountAndTooLittleGold() {
        CharacterData hero = hero();
        hero.gold = 0;
        adventure_map_shop full = enter(hero, adventure_map_shop.class, R.id.buttonShop, 105);
        hero.guildName = "Horse";
        adventure_map_shop member = enter(hero, adventure_map_shop.class, R.id.buttonShop, 105);
        assertEquals(full.totalCost * 7 / 10, member.totalCost);

        member.buyButton.performClick();
        TextView answer = ShadowDialog.getLatestDialog().findViewById(R.id.text);
        assertEquals("Sorry, you miss " + member.totalCost + " gp to buy card.", answer.getText().toString());
        leave(member);
        assertEquals(0, saved().gold);
        assertEquals(8, saved().cards.length);
    }

    @Test
    public void deckSellsACard() {
        CharacterData hero = hero();
        hero.gold = 0;
        int value = hero.cards[0].baseValue2;
        String third = hero.cards[2].name;
        adventure_map_cards deck = enter(hero, adventure_map_cards.class, R.id.buttonDeck, 0);
        // a tap on card 1 where it is drawn opens card 1 and no other
        MainActivityTest.touch(deck, deck.findViewById(R.id.imageCard1), MotionEvent.ACTION_DOWN);
        MainActivityTest.touch(deck, deck.findViewById(R.id.imageCard1), MotionEvent.ACTION_UP);
        clickDialog(R.id.imageOK);
        clickDialog(R.id.imageOK2);
        leave(deck);
        CharacterData saved = saved();
        assertEquals(value * 5, saved.gold);
        assertEquals(7, saved.cards.length);
        assertEquals(third, saved.cards[1].name);
    }

    /** A deck within the allowed count offers no sale. */
    @Test
    public void deckKeepsTheAllowedCards() {
        CharacterData hero = hero();
        hero.agilityStat = hero.cardCount3;
        adventure_map_cards deck = enter(hero, adventure_map_cards.class, R.id.buttonDeck, 0);
        deck.showCardDialog(0);
        assertEquals(View.INVISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.imageOK).getVisibility());
    }

    /** A fresh hero leaving the town in story mode passes the deck screen, whose hand is the cards allowed. */
    @Test
    public void freshHeroLeavesThroughTheDeckReadyToPlay() {
        adventure_map_cards deck = enter(saved(), adventure_map_cards.class, R.id.buttonLeave, 0);
        TextView info = deck.findViewById(R.id.infoText);
        assertEquals("7 cards allowed. Draw cards to swap card order 1-4.", info.getText().toString());
        assertEquals(View.VISIBLE, deck.playButton.getVisibility());
        deck.playButton.performClick();
        assertEquals(adventure_map_villain.class.getName(), shadowOf(deck).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void witchImbuesACard() {
        CharacterData hero = hero();
        hero.gold = 4500;
        adventure_map_evolve_cards_witch witch = enter(hero, adventure_map_evolve_cards_witch.class, R.id.buttonWitch, 0);
        // a quick second tap opens a second offer; the one confirmed last finds the gold spent
        witch.findViewById(R.id.upgrade1).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        witch.findViewById(R.id.upgrade1).performClick();
        clickDialog(R.id.imageOk);
        first.findViewById(R.id.imageOk).performClick();
        leave(witch);
        CharacterData saved = saved();
        assertEquals(1500, saved.gold);
        assertEquals("earth", saved.cards[0].element);

        witch.findViewById(R.id.upgrade2).performClick();
        TextView answer = ShadowDialog.getLatestDialog().findViewById(R.id.text);
        assertEquals("Could not afford upgrade!", answer.getText().toString());
    }

    @Test
    public void marketBuysWood() {
        CharacterData hero = hero();
        hero.gold = 1000;
        hero.colorOne = 2;
        adventure_map_pawn_shop market = enter(hero, adventure_map_pawn_shop.class, R.id.buttonMarket, 0);
        market.findViewById(R.id.sellMode).performClick();
        market.findViewById(R.id.plus1).performClick();
        market.findViewById(R.id.buyResourceWood).performClick();
        // a second tap before the purchase goes through buys nothing more
        clickDialog(R.id.imageOK);
        clickDialog(R.id.imageOK);
        idle(1500);
        leave(market);
        CharacterData saved = saved();
        assertEquals(990, saved.gold);
        assertEquals(3, saved.colorOne);
    }

    @Test
    public void eventShopSellsAHighLevelCard() {
        CharacterData hero = hero();
        hero.gold = 0;
        hero.cards[2].cardLevel = 150;
        String name = hero.cards[2].name;
        adventure_map_event_shop shop = enter(hero, adventure_map_event_shop.class, R.id.buttonPawnShop, 0);
        int price = shop.sellPrice;
        assertTrue(price > 0);
        shop.findViewById(R.id.imageCard1).performClick();
        // a second tap before the sale goes through sells nothing more
        clickDialog(R.id.imageOK);
        clickDialog(R.id.imageOK);
        idle(1000);
        assertEquals(price, saved().gold);
        assertNotEquals(name, saved().cards[2].name);
        leave(shop);
    }

    /** A horse for 1500 gp, then in era 1 its motorbike upgrade for 10000 gp; OK tapped twice each time. */
    @Test
    public void stableSellsAHorse() {
        CharacterData hero = hero();
        hero.gold = 12000;
        hero.bookIndex = 1;
        adventure_map_stable stable = enter(hero, adventure_map_stable.class, R.id.buttonStable, 0);
        stable.findViewById(R.id.horse1).performClick();
        clickDialog(R.id.imageOK);
        clickDialog(R.id.imageOK);
        idle(100);
        stable.findViewById(R.id.upgradeMount1).performClick();
        clickDialog(R.id.imageOK);
        clickDialog(R.id.imageOK);
        idle(100);
        leave(stable);
        CharacterData saved = saved();
        assertEquals(500, saved.gold);
        assertEquals(1, saved.delayMs);
        assertEquals(1, saved.mountType);
    }

    /** A fight with a strong hand wins gold; the town then keeps the arena shut for the day. */
    @Test
    public void arenaFightOncePerDay() {
        CharacterData hero = hero();
        hero.gold = 0;
        hero.extraSkillOne = 50;
        for (CardRenderer card : hero.cards) card.baseValue2 = 99;
        adventure_map_arena arena = enter(hero, adventure_map_arena.class, R.id.buttonArena, 205);
        arena.findViewById(R.id.imageRound1).performClick();
        arena.findViewById(R.id.imageRound2).performClick();
        arena.findViewById(R.id.imageRound3).performClick();
        assertEquals(3, arena.winCount);
        adventure_map_completed hub = leave(arena);
        assertEquals(205, hub.capitolStatus);
        assertTrue(saved().gold == 20 || saved().gold == 30);
        assertFalse(hub.findViewById(R.id.buttonArena).isEnabled());
    }

    /** The arena's round rule: a tie wins only with a magic card, a basic card loses it. */
    @Test
    public void arenaTieWinsOnlyWithMagic() {
        CharacterData hero = hero();
        hero.extraSkillOne = 50;
        adventure_map_arena arena = enter(hero, adventure_map_arena.class, R.id.buttonArena, 0);
        CardRenderer mine1 = arena.playerState.cards[arena.playerCardIndex1];
        CardRenderer mine2 = arena.playerState.cards[arena.playerCardIndex2];
        mine1.baseValue2 = arena.opponentCards[arena.cardIndex1].baseValue2;
        mine1.element = "fire";
        mine2.baseValue2 = arena.opponentCards[arena.cardIndex2].baseValue2;
        mine2.element = "basic";
        arena.findViewById(R.id.imageRound1).performClick();
        assertEquals(1, arena.winCount);
        arena.findViewById(R.id.imageRound2).performClick();
        assertEquals(1, arena.winCount);
    }
}
