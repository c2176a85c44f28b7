/*
 * Shows the screen at the end of an act. It reads "playerChoice" from the launching Intent, loads
 * that character's CharacterData, zeroes several per-act fields and advances actIndex, then fills
 * the text and image views with the next island's story. The play button's listener picks the next
 * screen from charisma and actIndex. With charisma 0 it goes to the villain map. At act 6 it rolls
 * over into the next book and shows the ending screen. Otherwise it deletes one saved map file and
 * opens the travel screen. Each path saves progress and then finishes this activity, and a
 * SoundPool used by the achievement dialog is released in onDestroy.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class adventure_map_book_end extends Activity {
    private TextView difficultyText;
    private TextView worldsText;
    private ImageView bookImage;
    private TextView successText;
    private TextView careerText;
    /**
     * Created in onCreate, handed to the achievement dialog, and released and set to null in
     * onDestroy.
     */
    SoundPool soundPool;

    Typeface magimTypeface;
    Button playButton;
    CharacterData progress;
    /**
     * Holds the activity, so the click listener can pass it to the save calls, where this would be
     * the listener.
     */
    Context context = this;
    Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adventure_map_book_end);
        // Used in the click listener to reach getFilesDir for the saved map files.
        appContext = this;

        //Animations/Fonts
        final Animation shrinkAnim = AnimationUtils.loadAnimation(this, R.anim.shrink);
        final Animation growAnim = AnimationUtils.loadAnimation(this, R.anim.grow);
        magimTypeface = Typeface.createFromAsset(getAssets(), "fonts/magim.ttf");

        // Find the text and image views
        careerText = (TextView) findViewById(R.id.textCareer);
        difficultyText = (TextView) findViewById(R.id.textDifficulty);
        worldsText = (TextView) findViewById(R.id.textWorlds);
        successText = (TextView) findViewById(R.id.textSuccess);
        bookImage = (ImageView) findViewById(R.id.imageView1);

        // Allows up to 10 sounds at once on the music stream, and the next line makes the volume
        // keys change that same stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC,0);
        adventure_map_book_end.this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        final int playerChoice;
        Intent i = getIntent();
        playerChoice = i.getExtras().getInt("playerChoice");
        // Values 0 to 8 each map to one character name passed to CharacterData; only the first
        // matching branch applies, since the values are distinct.
        if (playerChoice == 0) {
            progress = new CharacterData("darindar",this,true);
        }
        if (playerChoice == 1) {
            progress = new CharacterData("ghost",this,true);
        }
        if (playerChoice == 2) {
            progress = new CharacterData("morduk",this,true);
        }
        if (playerChoice == 3) {
            progress = new CharacterData("raist",this,true);
        }
        if (playerChoice == 4) {
            progress = new CharacterData("sofie",this,true);
        }
        if (playerChoice ==5) {
            progress = new CharacterData("own", this, true);
        }
        if (playerChoice ==6) {
            progress = new CharacterData("damon", this, true);
        }
        if (playerChoice ==7) {
            progress = new CharacterData("aline", this, true);
        }
        if (playerChoice ==8) {
            progress = new CharacterData("second", this, true);
        }

        // These fields are cleared before actIndex is raised, so the count now tells how many acts
        // are finished; for example, 0 becomes 1 and the Island of Death text is shown.
        progress.baseStrength = 0;
        progress.baseConstitution = 0;
        progress.badCount = 0;
        progress.baseLuck = 0;
        progress.colCount = 1;
        progress.attackBonus = 0;
        progress.bootsCount = 0;
        progress.actIndex++;

        if (progress.actIndex == 1) { //you just finished act 1
            worldsText.setText("You have completed the first island. It is time to travel to the next island: Island of Death!\n" +
                    "New and deadly villains are waiting on an island divided evenly among nine lords.");
            careerText.setText("Island of Death");
            difficultyText.setText("The Island of Death was created by the God of Chaos. Many are the spawns of chaos lurking " +
                    "on the island still. Beware your steps or die!" +
                    " Tip: Playing online let's you look at other players cards.");
            bookImage.setImageResource(R.drawable.book_island_of_death);

        }
        if (progress.actIndex ==2) { //you just finished act 2
            worldsText.setText("You have completed the island of death. It is time to travel to the next island: Island of Dreams!\n" +
                    "Face villains formed out of magic itself: fire, earth, death and ice.");
            bookImage.setImageResource(R.drawable.book_island_of_dreams);
            careerText.setText("Island of Dreams");
            difficultyText.setText("The Island of Dreams was created by the god of Mutation. What might seem like a sweet dream at first will" +
                    " soon show its true horrific nature. Tip: Use the chat to let the GM know of any issues/improvements.");
        }

        if (progress.actIndex ==3) { //you just finished act 3
            worldsText.setText("You have completed the island of dreams. It is time to travel to a new challenge: Nightmare Island!\n" +
                    "Face your demons or become one.");
            bookImage.setImageResource(R.drawable.book_nightmare_island);
            careerText.setText("Island of Nightmare");
            difficultyText.setText("The Nightmare Island is a darker shadow of the Island of Dreams. It is where some of the darker spawns" +
                    " found a new home. Do not wander too deep into a dark forest." +
                    " Tip: Collect series of cards and power up.");
            // Runs only once: charisma becomes 1 and maps 1 to 3 are saved with 9. Because
            // charisma is now non-zero, the play button no longer takes the villain-map path.
            if(progress.charisma ==0){
                progress.charisma = 1;
                progress.saveMap(context,1,9);
                progress.saveMap(context,2,9);
                progress.saveMap(context,3,9);
            }
        }

        if (progress.actIndex ==4) { //you just finished act 4
            worldsText.setText("You have completed Nightmare Island. It is time to travel to a new challenge: Island of Heroes!\n" +
                    "Face other heroes and compete to become the ultimate hero.");
            difficultyText.setText("The island of Heroes was created by the God of Light. It is the perfect training ground for true heroes." +
                    " Tip: Attack and locate other online players on the map.");
            careerText.setText("Island of Heroes");
            bookImage.setImageResource(R.drawable.book_island_of_heroes);
        }

        if (progress.actIndex ==5) { //you just finished act 5
            worldsText.setText("You have completed the Island of Heroes. It is time to travel to a new challenge: Island of Gods!\n" +
                    "Face demigods and compete to become immortal.");
            difficultyText.setText("The Island of Gods was created by some unknown Being. It was more perfected then the other"+" " +
                    "Islands making the Gods jealous and angry. " +
                    " Tip: Collect Karma and use it for better immortal skills.");
            careerText.setText("Island of Gods");
            bookImage.setImageResource(R.drawable.book_island_of_gods);
        }

        if (progress.actIndex ==6) { //you just finished all acts in a book
                worldsText.setText("You have completed the Island of Gods and successfully survived the challenge from the gods in this Era of time!");
                difficultyText.setText("The World was divided into six islands, but time was split in different Eras that coexisted on the islands." +
                        " Medieval, moderna and future ages all with improvements unlocked and better cards.");
                // The era label uses bookIndex + 1: bookIndex 0 gives "Modern Era: Era 1", and
                // bookIndex 1 gives "Future Era: Era 2".
                if(progress.bookIndex+1 <= 1) {
                    careerText.setText("Modern Era: Era " + (progress.bookIndex+ 1));
                } else {
                    careerText.setText("Future Era: Era " + (progress.bookIndex+ 1));
                }
                bookImage.setImageResource(R.drawable.book_island_history);
        }


        // Always set, even when actIndex is outside 1 to 6 and no branch above ran; act 3 gives
        // "Chapter 30".
        successText.setText("Chapter "+ (progress.actIndex *10));

        careerText.setTypeface(magimTypeface);
        difficultyText.setTypeface(magimTypeface);
        worldsText.setTypeface(magimTypeface);
        successText.setTypeface(magimTypeface);

        // Find play button
        playButton = (Button) findViewById(R.id.playButtonAdventure2);

        //Unlock achievement
        if(progress.unlockAchievement(1) > 0) {
            progress.showAchievementDialog(1,soundPool);
        }

        // play button click
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // energy is copied from armor2 before any branch, so all three paths carry it.
                progress.energy = progress.armor2;
                playButton.startAnimation(shrinkAnim);
                playButton.startAnimation(growAnim);
                Intent intent = null;
                // Villain-map path. coins drops by one but never below 0. The Intent passes
                // baseStrength as the chapter, and that value was zeroed in onCreate, so the
                // chapter sent is 0.
                if(progress.charisma == 0) {
                    if (progress.coins > 0) {progress.coins--;}
                    progress.saveAll(context);
                    intent = new Intent(view.getContext(), adventure_map_villain.class);
                    intent.putExtra("playerChoice",playerChoice);
                    intent.putExtra("playerChapter", progress.baseStrength);
                    intent.putExtra("playerBook", progress.actIndex);
                    intent.putExtra("playerAdventureMapActive", progress.charisma);
                    intent.putExtra("playerQuest", progress.baseWisdom);
                } else if (progress.actIndex == 6){
                    // last adventure in book, show result end screen
                    progress.actIndex = 0;
                    progress.bookIndex++;
                    progress.deleteSavedMaps(context);
                    progress.resetForTravel();
                    progress.saveAll(context);
                    progress.saveHand(context);
                    intent = new Intent(view.getContext(), adventure_map_the_end.class);
                    intent.putExtra("playerChoice",playerChoice);
                }
                else {  // act index is not 6 yet
                    // armorValue is set to 1 and resetForTravel runs before the saves, so the
                    // saved state is the reset one.
                    progress.armorValue = 1;
                    progress.resetForTravel();
                    if (progress.coins > 0) {progress.coins--;}
                    progress.saveAll(context);
                    progress.saveHand(context);
                    intent = new Intent(view.getContext(), adventure_map_travel_world.class);
                    intent.putExtra("playerChoice",playerChoice);

                    // delete the saved map of this character
                    final File SAVED_STATE_FILE1 = new File(appContext.getFilesDir(), "data_"+progress.characterName+"_map_saved.txt");

                    final File SAVED_STATE_FILE2 = new File(appContext.getFilesDir(), "data_OWN_map_saved.txt");
                    final File SAVED_STATE_FILE3 = new File(appContext.getFilesDir(), "data_SECOND_map_saved.txt");

                    if(progress.secondMap){  // second book, delete after travel
                        if (SAVED_STATE_FILE3.exists()) {
                            SAVED_STATE_FILE3.delete();
                        }
                    }
                    else if(progress.ownMap){  // own book, delete after travel
                        if (SAVED_STATE_FILE2.exists()) {
                            SAVED_STATE_FILE2.delete();
                        }
                    } else {
                        if (SAVED_STATE_FILE1.exists()) {
                            SAVED_STATE_FILE1.delete();
                        }
                    }
                }
                // Every branch above assigns intent, so it is non-null here. CLEAR_TOP removes
                // activities above the target if the target is already in the task, and finish
                // takes this screen off the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check and the reset to null keep release from running twice on the same pool.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

}
