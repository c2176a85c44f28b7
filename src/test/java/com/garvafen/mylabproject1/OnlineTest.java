package com.garvafen.mylabproject1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The town's pets, bonus shop and boss fight, the world map's NPCs and own island. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

    @Rule
    public TemporaryFolder cloud = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void cloudFolder() {
        System.setProperty("mylabproject1.storage", cloud.getRoot().getPath());
    }

    @After
    public void noCloudFolder() {
        System.clearProperty("mylabproject1.storage");
    }

    private CharacterData hero() {
        return new CharacterData("darindar", context, true);
    }

    private adventure_map_completed town() {
        Intent intent = new Intent(context, adventure_map_completed.class).putExtra("playerChoice", 0);
        return Robolectric.buildActivity(adventure_map_completed.class, intent).setup().get();
    }

    /** Leaves the town by one of its buttons and starts the screen it leads to. */
    private <T extends Activity> T enter(adventure_map_completed town, int button, Class<T> screen) {
        town.findViewById(button).performClick();
        Intent next = shadowOf(town).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void petEquippedFromTheDeckIsSaved() {
        CharacterData hero = hero();
        hero.actionHint = "1000000000";
        hero.saveAll(context);
        adventure_map_cards deck = enter(town(), R.id.buttonDeck, adventure_map_cards.class);
        deck.findViewById(R.id.petButton).performClick();
        Dialog pets = ShadowDialog.getLatestDialog();
        pets.findViewById(R.id.equipButton).performClick();
        pets.findViewById(R.id.imagePet1).performClick();
        assertEquals("Rare War dog equipped. Select new action.", ((TextView) pets.findViewById(R.id.infoTextReturn)).getText().toString());
        CharacterData saved = hero();
        assertEquals(1, saved.ageYears);
        assertEquals(0, saved.animDelay);
    }

    @Test
    public void dailyMissionRewardIsCollected() {
        CharacterData hero = hero();
        hero.colOffset = 3;
        hero.saveAll(context);
        int gold = hero.gold;
        adventure_map_completed town = town();
        town.findViewById(R.id.buttonDaily).performClick();
        Dialog daily = ShadowDialog.getLatestDialog();
        daily.findViewById(R.id.image).performClick();
        assertEquals("Collected 200 gold.", ((TextView) daily.findViewById(R.id.text)).getText().toString());
        CharacterData saved = hero();
        assertEquals(gold + 200, saved.gold);
        assertEquals(1000, saved.colOffset);
        assertEquals("" + (gold + 200), ((TextView) town.findViewById(R.id.textGold)).getText().toString());
    }

    @Test
    public void paidOffersStayUnavailableWithoutBilling() throws Exception {
        hero().saveAll(context);
        File save = new File(context.getFilesDir(), "data_DARINDAR_saved.txt");
        String before = new String(java.nio.file.Files.readAllBytes(save.toPath()));
        adventure_map_completed town = town();
        town.findViewById(R.id.buttonBonusShop).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(!town.bonusShop.billingReady);
        Dialog shop = ShadowDialog.getLatestDialog();
        TextView status = shop.findViewById(R.id.text);
        // the daily tab's four offers, then the limited tab's three 2x offers
        int[] daily = {R.id.image, R.id.image2, R.id.image0, R.id.image3};
        int[] limited = {R.id.image, R.id.image2, R.id.image0};
        for (int[] tab : new int[][]{daily, limited}) {
            if (tab == limited) shop.findViewById(R.id.imageLimited).performClick();
            for (int offer : tab) {
                shop.findViewById(offer).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                assertTrue(status.getText().toString().endsWith("Offline NA"));
                assertEquals(View.VISIBLE, shop.findViewById(offer).getVisibility());
            }
        }
        assertEquals(before, new String(java.nio.file.Files.readAllBytes(save.toPath())));
    }

    private adventure_map_travel_world worldMap(CharacterData hero) {
        hero.charisma = 1;
        hero.saveAll(context);
        Intent intent = new Intent(context, adventure_map_travel_world.class).putExtra("playerChoice", 0)
                .putExtra("adventureNr", hero.baseStrength).putExtra("playerBook", hero.actIndex);
        return Robolectric.buildActivity(adventure_map_travel_world.class, intent).setup().get();
    }

    /** NPC hero id npc stands at (5, 4); the hero touches it and its first line is typed. */
    private Dialog talkTo(adventure_map_travel_world map, int npc) {
        assertTrue(map.board.terrain[4][5] != 4);
        map.board.occupancyMap[4][5] = 1001 + npc;
        ((View) map.board.baseTiles[5][4].getParent()).performClick();
        Dialog talk = ShadowDialog.getLatestDialog();
        assertTrue(talk.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return talk;
    }

    /** Asks the line shown (OK), takes the friendly answer (right, OK) and ends the talk (Play). */
    private void askAndAgree(Dialog talk) {
        talk.findViewById(R.id.dialogButtonOK).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        talk.findViewById(R.id.dialogButtonRight).performClick();
        talk.findViewById(R.id.dialogButtonOK2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        talk.findViewById(R.id.dialogButtonPlay).performClick();
    }

    @Test
    public void npcTalkOnTheMapIsSaved() {
        CharacterData hero = hero();
        adventure_map_travel_world map = worldMap(hero);
        int met = hero.bootsCount;
        // a roaming NPC (hero id 3): "who are you?" (the third line), then the friendly answer
        Dialog talk = talkTo(map, 3);
        talk.findViewById(R.id.dialogButtonLeft).performClick();
        askAndAgree(talk);
        CharacterData saved = hero();
        // a fresh hero starts neutral ('k') with every NPC: now +1 with hero 3
        assertEquals('l', saved.cloakName.charAt(3));
        assertEquals('k', saved.cloakName.charAt(4));
        assertEquals(met + 1, saved.bootsCount);
        assertEquals("Relation +1 (1)", ((TextView) map.findViewById(R.id.textReward)).getText().toString());
    }

    /** Asked twice for a trade, the NPC offers a levelled copy of the same card each time; the level does not pile up. */
    @Test
    public void npcTradeAskedTwiceOffersOneLevel() {
        adventure_map_travel_world map = worldMap(hero());
        Dialog talk = talkTo(map, 3);
        map.npcDialogs.random = new java.util.Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        };
        for (int ask = 0; ask < 2; ask++) {
            talk.findViewById(R.id.dialogButtonOK).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        String line = ((TextView) talk.findViewById(R.id.text)).getText().toString();
        assertTrue(line, line.contains(" Lvl 1") && !line.contains("Lvl 1 Lvl"));
    }

    /** Alice's first request readies her quest; agreeing to it starts quest 1 and saves it. */
    @Test
    public void alicesQuestStartsWhenAgreedTo() {
        adventure_map_travel_world map = worldMap(hero());
        // her request, then "Yes, I might just be."
        askAndAgree(talkTo(map, 18));
        assertEquals("Alice joins you\nto go to a village.", ((TextView) map.findViewById(R.id.textReward)).getText().toString());
        assertEquals('2', hero().questState.charAt(18));   // quest 1 active
    }

    /** Once a quest of Alice's is done, her next request offers the next quest; agreeing starts it. */
    @Test
    public void alicesNextQuestsAreOfferedOnceTheLastIsDone() {
        String[] offers = {"Time to break the city siege.", "Clear the watch tower in the south."};
        for (int quest = 2; quest <= 3; quest++) {
            CharacterData hero = hero();
            hero.questState = hero.questState.substring(0, 18) + (quest * 3 - 3) + hero.questState.substring(19);
            adventure_map_travel_world map = worldMap(hero);
            askAndAgree(talkTo(map, 18));
            assertEquals(offers[quest - 2], ((TextView) map.findViewById(R.id.textReward)).getText().toString());
            CharacterData saved = hero();
            assertEquals((char) ('0' + quest * 3 - 1), saved.questState.charAt(18));
            saved.showCharacterCard(false);
            String sheet = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.playerQuests)).getText().toString();
            assertTrue(sheet, sheet.startsWith("Active Quests: \n Quest " + quest + " of hero 18\nCompleted"));
            // the first talk on a freshly opened map while her quest is on asks what anyone asks
            Dialog talk = talkTo(worldMap(saved), 18);
            talk.findViewById(R.id.dialogButtonLeft).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            String line = ((TextView) talk.findViewById(R.id.text2)).getText().toString();
            assertTrue(line, line.toLowerCase().contains("seen any villains?"));
        }
    }

    private File island() {
        return new File(cloud.getRoot(), "players_islands/data_islands_1_1.txt");
    }

    /**
     * The hero of act 1 (online as alice) walked to the castle of the shared island, whose dialog is the latest;
     * holder is the owner, slot and hero of its tile, owners the tally the dialog shows.
     */
    private adventure_map_travel_world atTheCastle(CharacterData hero, String holder, String owners) throws Exception {
        // the shared island of act 1 as another player left it: the castle at (23, 36), one forest tile of bob's
        island().getParentFile().mkdirs();
        java.nio.file.Files.write(island().toPath(), ("//castle_x,castle_y\n//x, y, ...\n23\n36\n"
                + "1,0,1,0,0,0,0,0," + holder + ",characters_ghost,Lion,0\n").getBytes());
        hero.actIndex = 1;
        hero.backstory = "alice";
        adventure_map_travel_world map = worldMap(hero);
        // an earlier walk left the hero west of the castle (board cell 27, 39)
        map.characterData.armor = 22;
        map.characterData.cardCount = 36;
        map.characterData.saveMap(map);
        map = worldMap(hero);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, map.board.specialMap[39][27]);
        ((View) map.board.baseTiles[5][3].getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Tile owners:\n" + owners, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
        return map;
    }

    /** The hero of act 1 in the Lion guild, with 5000 gp, asks for a treasure on bob's tile; the dialog to confirm it. */
    private Dialog treasureOnBobsTile(CharacterData hero) throws Exception {
        hero.guildName = "Lion";
        hero.gold = 5000;
        atTheCastle(hero, "bob,1,GHOST", "bob 1t");
        Dialog castle = ShadowDialog.getLatestDialog();
        castle.findViewById(R.id.button_build).performClick();
        Dialog build = ShadowDialog.getLatestDialog();
        // bob's forest tile, then a treasure on it
        build.findViewById(R.id.imagetile_yp0_xp1).performClick();
        build.findViewById(R.id.button_build_treasure).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void buildingOnTheOwnIslandIsUploaded() throws Exception {
        CharacterData hero = hero();
        Dialog confirm = treasureOnBobsTile(hero);
        // meanwhile carol grew the island by a tile east of bob's
        java.nio.file.Files.write(island().toPath(), "2,0,1,0,0,0,0,0,carol,1,GHOST,characters_ghost,Lion,0\n".getBytes(),
                java.nio.file.StandardOpenOption.APPEND);
        confirm.findViewById(R.id.imageOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String uploaded = new String(java.nio.file.Files.readAllBytes(island().toPath()));
        assertTrue(uploaded, uploaded.contains("\n23\n36\n1,0,1,9,0,0,0,0,bob,1,GHOST,"));
        assertTrue(uploaded, uploaded.contains("\n2,0,1,0,0,0,0,0,carol,1,GHOST,characters_ghost,Lion,0\n"));
        CharacterData saved = hero();
        assertEquals(3000, saved.gold);
        assertEquals(hero.abilityCount + 10000, saved.abilityCount);
    }

    /** The connection lost before a confirmed build: the player is told that the island was not saved. */
    @Test
    public void buildingWithoutAConnectionIsReported() throws Exception {
        Dialog confirm = treasureOnBobsTile(hero());
        System.clearProperty("mylabproject1.storage");
        confirm.findViewById(R.id.imageOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The island could not be saved.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Offline no tile owner is known: the castle opens with nobody's tally. */
    @Test
    public void theCastleOpensOffline() throws Exception {
        System.clearProperty("mylabproject1.storage");
        CharacterData hero = hero();
        hero.guildName = "Lion";
        atTheCastle(hero, "bob,1,GHOST", " 0t");
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.button_grow).getVisibility());
    }

    /** A castle held by bob's own hero (slot 5, uploaded as OWN) is attacked over its dialog. */
    @Test
    public void theCastleOfAnOwnHeroIsAttacked() throws Exception {
        new CharacterData("own", context, true).saveAll(context);
        java.nio.file.Path bob = java.nio.file.Files.createDirectories(cloud.getRoot().toPath().resolve("players/bob"));
        for (String file : new String[]{"data_OWN_saved.txt", "data_OWN_hand_saved.txt"})
            java.nio.file.Files.copy(new File(context.getFilesDir(), file).toPath(), bob.resolve(file));
        CharacterData hero = hero();
        hero.guildName = "Wolf";
        atTheCastle(hero, "bob,5,Bobby", "bob 1t");
        Dialog castle = ShadowDialog.getLatestDialog();
        castle.findViewById(R.id.image2Done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() != castle && !castle.isShowing());
    }

    /** Outside the act's guild the castle's actions image fights its holder, ranked as a capitol guard. */
    @Test
    public void attackOnTheCastleHolderIsRecordedAndTheCapitolWon() throws Exception {
        java.nio.file.Path cloudPath = cloud.getRoot().toPath();
        // bob's hero as he uploaded it, the ranking naming it a guard and act 2's capitol line
        CharacterData bob = new CharacterData("ghost", context, true);
        bob.saveAll(context);
        java.nio.file.Files.createDirectories(cloudPath.resolve("players/bob"));
        for (String file : new String[]{"data_GHOST_saved.txt", "data_GHOST_hand_saved.txt"})
            java.nio.file.Files.copy(new File(context.getFilesDir(), file).toPath(), cloudPath.resolve("players/bob/" + file));
        java.nio.file.Files.write(cloudPath.resolve("players/ranking.txt"), "bob,GHOST,900,GHOST GUARD,7,Rogue\n".getBytes());
        java.nio.file.Files.createDirectories(cloudPath.resolve("players_capitols"));
        java.nio.file.Files.write(cloudPath.resolve("players_capitols/capitol_2.txt"), "3,2\n".getBytes());

        CharacterData hero = hero();
        hero.guildName = "Wolf";
        hero.alignment = "God of light";
        hero.energy = hero.armor2 = 500;
        adventure_map_travel_world map = atTheCastle(hero, "bob,1,GHOST", "bob 1t");
        Dialog castle = ShadowDialog.getLatestDialog();
        assertEquals(View.INVISIBLE, castle.findViewById(R.id.button_build).getVisibility());
        int column = map.characterData.armor;
        castle.findViewById(R.id.image2Done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog fight = ShadowDialog.getLatestDialog();
        assertTrue(fight != castle && !castle.isShowing());
        fight.findViewById(R.id.autoTarget).performClick();
        View close = fight.findViewById(R.id.imageCloseBattle);
        for (int second = 0; second < 600 && close.getVisibility() != View.VISIBLE; second++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the capitol went up from none to two stars: its god's dialog pays karma
        Dialog won = ShadowDialog.getLatestDialog();
        assertTrue(won != fight);
        won.findViewById(R.id.imageOK).performClick();
        assertEquals(hero.alignment2 + 5, hero().alignment2);
        close.performClick();
        assertTrue(castle.isShowing());
        assertEquals("Attack success +2000 RP", ((TextView) castle.findViewById(R.id.text_labels)).getText().toString());
        assertEquals("Capitol: \u2605\u2605", ((TextView) castle.findViewById(R.id.textHeading)).getText().toString());
        assertEquals("alice,0,attack,GHOST GUARD,7,2000\n",
                new String(java.nio.file.Files.readAllBytes(cloudPath.resolve("players/alice/data_pvp_actions.txt"))));
        assertEquals(hero.abilityCount + 2000, hero().abilityCount);
        assertEquals(column, map.characterData.armor);      // the hero stays where he stands on the map
    }
}
