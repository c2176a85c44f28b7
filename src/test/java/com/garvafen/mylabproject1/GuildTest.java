/*
 * Drives the Guild screen through Robolectric and opens it from the town activity's Guild button,
 * as a player would. Before each test the system property "mylabproject1.storage" is set to a
 * fresh temporary folder, and uploads are expected under its players/ path. Each test first writes
 * a hero for a slot. It then checks one of these: the ranking rows, downloaded save and hand
 * files, the offline notice, or the skin, career-path or achievement dialogs. The property is
 * cleared after every test, and a test that clears it early sees storage with no folder.
 */
package com.garvafen.mylabproject1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.storage.FirebaseStorage;

import java.io.File;
import java.nio.file.Files;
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

/** The Heroes Guild, entered from the town; the storage stand-in's folder is the cloud. */
@RunWith(RobolectricTestRunner.class)
public class GuildTest {

    @Rule
    public TemporaryFolder cloud = new TemporaryFolder();

    /**
     * Hero files written through this context land in the app files directory that the town and
     * Guild activities load from.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void cloudFolder() {
        // System properties live for the whole JVM, so this must be set before any activity is
        // built.
        System.setProperty("mylabproject1.storage", cloud.getRoot().getPath());
    }

    @After
    public void noCloudFolder() {
        // Without this, the next test would inherit a folder that its TemporaryFolder rule has
        // already deleted.
        System.clearProperty("mylabproject1.storage");
    }

    /** A slot's hero as the earlier play left it: online name, level, monsters killed. */
    private CharacterData hero(String slot, String onlineName) {
        CharacterData hero = new CharacterData(slot, context, true);
        hero.backstory = onlineName;
        // These values let the achievement test find "Killed 50 monsters" already done.
        hero.level2 = 20;
        hero.actionCount = 20;
        hero.fumbleRolls = 60;
        // The activities read the hero from disk, so these values only count once they are saved.
        hero.saveAll(context);
        return hero;
    }

    /** Opens the Guild for a slot the way the town's Guild button does. */
    private adventure_map_highscore guild(int playerChoice) {
        Intent intent = new Intent(context, adventure_map_completed.class).putExtra("playerChoice", playerChoice);
        adventure_map_completed town = Robolectric.buildActivity(adventure_map_completed.class, intent).setup().get();
        town.findViewById(R.id.buttonGuild).performClick();
        // Robolectric records the started intent instead of launching it; the same intent, with
        // its extras, then builds the Guild.
        Intent next = shadowOf(town).getNextStartedActivity();
        assertEquals(adventure_map_highscore.class.getName(), next.getComponent().getClassName());
        adventure_map_highscore guild = Robolectric.buildActivity(adventure_map_highscore.class, next).setup().get();
        // past the Guild's 1.5 s click lock (elapsedRealtime starts near 0 here)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return guild;
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private File inCloud(String path) {
        return new File(cloud.getRoot(), path);
    }

    @Test
    public void rankingOfSavedPlayersAndAnotherPlayersHeroDownloaded() throws Exception {
        // two players' devices upload their heroes as the skin dialog does
        for (String[] player : new String[][]{{"darindar", "alice"}, {"ghost", "bob"}}) {
            // Each pass uploads one hero; idling the main looper runs the upload's posted
            // callbacks before the next hero is written.
            CharacterData hero = hero(player[0], player[1]);
            new AppSettings(Robolectric.buildActivity(Activity.class).get(), hero, hero.backstory,
                    FirebaseStorage.getInstance().getReference(), 0, false, null).saveToFirebase();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With the local save gone, the GHOST entry in the ranking can only come from the uploaded
        // ranking.
        new File(context.getFilesDir(), "data_GHOST_saved.txt").delete();

        adventure_map_highscore guild = guild(0);
        assertEquals("Ranks 1 - 10", text(guild, R.id.textLocationInfo3));
        // One number per listed row; with two players the rank column reads "1\n2\n".
        assertEquals("1\n2\n", text(guild, R.id.text1));
        assertTrue(text(guild, R.id.text2).contains("alice\n") && text(guild, R.id.text2).contains("bob\n"));
        assertTrue(text(guild, R.id.text3).contains("GHOST"));
        // Row buttons are shown only for filled rows, so the second is visible and the third is
        // not.
        assertEquals(View.VISIBLE, guild.playerButtons[1].getVisibility());
        assertEquals(View.INVISIBLE, guild.playerButtons[2].getVisibility());

        // bob's row: his save comes into data_TEMP_saved.txt and his card is shown
        int row = guild.mapGrid.rankedPlayers[0].startsWith("bob,") ? 0 : 1;
        guild.playerButtons[row].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File temp = new File(context.getFilesDir(), "data_TEMP_saved.txt");
        assertTrue(temp.exists());
        // The download copies the uploaded save byte for byte into the TEMP slot file.
        assertEquals(new String(Files.readAllBytes(inCloud("players/bob/data_GHOST_saved.txt").toPath())),
                new String(Files.readAllBytes(temp.toPath())));
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertTrue(((TextView) card.findViewById(R.id.playerInfoPets)).getText().toString().startsWith("User name: bob."));

        // his hand comes after the save
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        guild.cardButtons[row].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new String(Files.readAllBytes(inCloud("players/bob/data_GHOST_hand_saved.txt").toPath())),
                new String(Files.readAllBytes(new File(context.getFilesDir(), "data_TEMP_hand_saved.txt").toPath())));
    }

    @Test
    public void offlineShowsNoRanking() {
        // With the property cleared, storage has no folder and returns nothing while the network
        // still looks up.
        System.clearProperty("mylabproject1.storage");
        hero("darindar", "alice");
        // the phone is online but the storage answers nothing: an empty ranking page
        adventure_map_highscore guild = guild(0);
        assertEquals("Ranks 1 - 10", text(guild, R.id.textLocationInfo3));
        assertEquals("", text(guild, R.id.text1));
        assertEquals(View.INVISIBLE, guild.playerButtons[0].getVisibility());

        // no network: the notice, no ranking, and the rank buttons stay hidden and harmless
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check report offline.
        shadowOf(network).setActiveNetworkInfo(null);
        guild = guild(0);
        // Offline, no ranking grid is built at all.
        assertEquals(null, guild.mapGrid);
        assertEquals("Need to ", text(guild, R.id.text1));
        assertEquals("be online.", text(guild, R.id.text2));
        assertEquals(View.INVISIBLE, guild.playerButtons[0].getVisibility());
        assertEquals(View.INVISIBLE, guild.cardButtons[0].getVisibility());
        // Paging down offline must not replace the notice or fail on the missing grid.
        guild.findViewById(R.id.downButton).performClick();
        assertEquals("Need to ", text(guild, R.id.text1));
    }

    @Test
    public void skinChosenIsSavedAndUploaded() throws Exception {
        hero("darindar", "alice");
        adventure_map_highscore guild = guild(0);
        guild.findViewById(R.id.skinButton).performClick();
        Dialog skins = ShadowDialog.getLatestDialog();
        // Up moves to another skin, Select opens the confirmation, and imageOK confirms it.
        skins.findViewById(R.id.dialogButtonUp).performClick();
        skins.findViewById(R.id.dialogButtonSelect).performClick();
        Dialog select = ShadowDialog.getLatestDialog();
        select.findViewById(R.id.imageOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming closes both the skin list and the confirmation dialog.
        assertTrue(!skins.isShowing() && !select.isShowing());

        // Reloading from disk shows that the skin choice was saved, and that backstory still holds
        // the online name used as the cloud folder.
        CharacterData saved = new CharacterData("darindar", context, true);
        assertTrue(saved.imageMode > 0);
        assertEquals("alice", saved.backstory);
        File local = new File(context.getFilesDir(), "data_DARINDAR_saved.txt");
        assertEquals(new String(Files.readAllBytes(local.toPath())),
                new String(Files.readAllBytes(inCloud("players/alice/data_DARINDAR_saved.txt").toPath())));
        // Ranking entries read online name, upper-cased slot, then further fields.
        assertTrue(new String(Files.readAllBytes(inCloud("players/ranking.txt").toPath())).startsWith("alice,DARINDAR,"));
    }

    @Test
    public void careerPathPointIsSaved() {
        hero("darindar", "alice");
        adventure_map_highscore guild = guild(0);
        guild.findViewById(R.id.pathButton).performClick();
        Dialog path = ShadowDialog.getLatestDialog();
        // One point added and saved; reloading shows bonusTotal 1.
        path.findViewById(R.id.plus1).performClick();
        path.findViewById(R.id.imageSave).performClick();
        assertTrue(!path.isShowing());
        assertEquals(1, new CharacterData("darindar", context, true).bonusTotal);
    }

    @Test
    public void achievementRewardIsCollected() {
        // Gold as saved before any reward, the base for the +100 check.
        int gold = hero("darindar", "alice").gold;
        adventure_map_highscore guild = guild(0);
        guild.findViewById(R.id.achievementButton).performClick();
        Dialog achievements = ShadowDialog.getLatestDialog();
        // the monster tab: "Killed 50 monsters" is done and waits to be collected
        achievements.findViewById(R.id.imageButton7).performClick();
        assertEquals("Killed 50 monsters", ((TextView) achievements.findViewById(R.id.text1)).getText().toString());
        // Collecting pays 100 gold and sets character 1 of bitsTwo to '1'; both are read back from
        // the saved file.
        achievements.findViewById(R.id.imageAchievementsCard1).performClick();
        CharacterData saved = new CharacterData("darindar", context, true);
        assertEquals(gold + 100, saved.gold);
        assertEquals('1', saved.bitsTwo.charAt(1));
        // collected once only
        achievements.findViewById(R.id.imageAchievementsCard1).performClick();
        assertEquals(gold + 100, new CharacterData("darindar", context, true).gold);
    }
}
