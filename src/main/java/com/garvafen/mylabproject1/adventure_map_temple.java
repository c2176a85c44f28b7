/*
 * Runs the temple entry screen. onCreate reads the chosen character index and an entry result from
 * the launching intent, builds the character's data and loads a level list from a raw resource
 * using that character's stats. It then shows the intro text, a completed message or a level
 * count, depending on the entry result. Play and exit clicks save the character after a 300 ms
 * delay and open the game table or the completed map. The character object, the preferences and
 * the sound pool are set up once in onCreate and shared by the click listeners and onDestroy.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Property;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Calendar;

public class adventure_map_temple extends Activity {
    public TextView villainText;
    public TextView headingText;
    public TextView combatText;
    public TextView heartText;
    ImageView exitButton;
    ImageView playButton;
    CharacterData villain;
    Context context;
    SharedPreferences preferences;
    Typeface typeface;
    private ImageView villainCombat;
    private ImageView villainHeart;
    private ImageView villainLayout;
    ImageView villainView;
    CardRenderer currentLevel;
    int playerPosition = 0;
    String playerName = "";
    int playerChoice = 0;
    int enterResult = 0;
    private SoundPool soundPool;
    private int soundId;


    /**
     * Builds a copy one slot longer and puts the new frame in the last slot, so a length-2 array
     * becomes length 3 with the frame at index 2. Each append copies the whole array, so building
     * n levels this way costs about n squared element copies.
     */
    static CardRenderer[] appendFrame(CardRenderer[] frameSequence, CardRenderer newFrame) {
        CardRenderer[] newSequence = Arrays.copyOf(frameSequence, frameSequence.length + 1);
        newSequence[newSequence.length - 1] = newFrame;
        return newSequence;
    }

    /**
     * Removes every character except digits and dots before parsing, so "12 gp" becomes "12" and
     * returns 12. A string that is empty or still holds a dot after stripping, such as "1.5",
     * makes parseInt throw NumberFormatException.
     */
    int parseNumber(String str) {
        str = str.replaceAll("[^0-9.]", "");
        int value = Integer.parseInt(str);
        return value;
    }

    /**
     * Reads the raw resource named "data_" plus fileName one line at a time and turns each kept
     * line into a card built from the five fields and the current character's stats. villain must
     * already be set, because every kept line reads its fields. Any exception inside the loop ends
     * reading and returns the levels built so far. The result is null if no line was kept.
     */
    public CardRenderer[] loadLevels(Context context, String fileName, int act, int book, boolean allyLevels, int actionCount, boolean bits) {
        CardRenderer[] levels = null;

        Log.d("blah", "Tower playerBook:" + act);

        String dataFileName = "data_" + fileName;
        // getIdentifier returns 0 when no such raw resource exists, and openRawResource then
        // throws Resources.NotFoundException. That call sits outside the try, so the exception
        // reaches the caller.
        int resId = context.getResources().getIdentifier(dataFileName, "raw", context.getPackageName());

        InputStream in = context.getResources().openRawResource(resId);
        InputStreamReader inputStreamReader = new InputStreamReader(in);
        BufferedReader bufReader = new BufferedReader(inputStreamReader);

        try {
            String item = bufReader.readLine();
            int level = 0;
            int cards = 0;
            int cardsHand = 0;
            // level counts only the lines that were kept, not every line read.
            while (item != null) {
                String name = "";
                String enemy = "";
                String speech = "";

                String filterName = "";
                String gold = "";

                int prev = 0;
                int next = 0;

                // Splits the line on its first four commas. After the first field, each search
                // starts at prev + 1, so a comma directly at the start of a field is skipped. An
                // empty field therefore absorbs the next field. A line with fewer commas gets -1
                // from indexOf, and substring then throws.
                prev = item.indexOf(",", prev);
                name = item.substring(0, prev);
                prev++;
                next = item.indexOf(",", prev + 1);
                enemy = item.substring(prev, next);
                prev = next + 1;
                next = item.indexOf(",", prev + 1);
                speech = item.substring(prev, next);
                prev = next + 1;
                next = item.indexOf(",", prev + 1);
                filterName = item.substring(prev, next);
                // The gold field is everything after the fourth comma, including any further
                // commas.
                gold = item.substring(next + 1, item.length());

                // A line is skipped only when the file name contains "allies", allyLevels is false
                // and 20 lines have already been kept. An allies file without ally levels
                // therefore yields at most 20 cards, while any other file keeps every line.
                if ((!fileName.contains("allies") || !(level >= 20 && !allyLevels))) {

                    int goldNr = parseNumber(gold);

                    int d1 = villain.flavorOne;
                    int d2 = villain.dieResult;
                    int d3 = villain.dieModifier;
                    int d4 = villain.bonusRolls;
                    // The last stat is the sum of the bonus points and the repair cost.
                    int d5 = villain.bonusPoints + villain.getRepairCost();

                    currentLevel = new CardRenderer(0, name, enemy, speech, fileName, filterName, goldNr, "basic", act, book, actionCount, cards, cardsHand, d1, d2, d3, d4, d5);
                    //Adds frame to an increasing array
                    if (level == 0) {
                        // levels stays null until the first kept line, so that line creates the
                        // array and later lines append to it.
                        levels = new CardRenderer[]{currentLevel.clone()};
                    } else {
                        levels = appendFrame(levels, currentLevel.clone());
                    }


                    level++;
                }
                item = bufReader.readLine();
            }//end while

            bufReader.close();

        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
        } finally {
            try {
                bufReader.close();
            } catch (Exception e) {
            }
        }

        return levels;
    }

    public adventure_map_temple() {
        new Property<TextView, Integer>(int.class, "textColor") {
            @Override
            public Integer get(TextView v) {
                return v.getCurrentTextColor();
            }

            @Override
            public void set(TextView v, Integer value) {
                v.setTextColor(value);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.adventure_map_villain);

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.book_chapter_id);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/magim.ttf");
        context = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Allows up to 10 simultaneous streams on the music stream. onDestroy releases the pool.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        Boolean sound = true;
        soundId = soundPool.load(context, R.raw.button15, 1);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        final Animation myAnim = AnimationUtils.loadAnimation(adventure_map_temple.this, R.anim.shrink);
        final Animation myAnimBack = AnimationUtils.loadAnimation(adventure_map_temple.this, R.anim.grow);

        // extras must be non-null, since it is read on the next line. getInt returns 0 for a
        // missing key, so an absent playerChoice selects the first character.
        Bundle extras = getIntent().getExtras(); // used to gain info from previous activity
        playerChoice = extras.getInt("playerChoice");
        enterResult = extras.getInt("EnterSuccessFailure");

        try {
            playerPosition = extras.getInt("playerPosition");
            playerName = extras.getString("googlePlayerName");
        } catch (Throwable t) {
        }

        // The sound flag is read once here for the character. The click listeners read the
        // preference again on every click.
        sound = preferences.getBoolean("sound", true);


        // playerChoice must be 0 to 8. Any other value leaves villain null, and the next statement
        // dereferences it.
        if (playerChoice == 0)
            villain = new CharacterData("darindar", this, sound);
        if (playerChoice == 1)
            villain = new CharacterData("ghost", this, sound);
        if (playerChoice == 2)
            villain = new CharacterData("morduk", this, sound);
        if (playerChoice == 3)
            villain = new CharacterData("raist", this, sound);
        if (playerChoice == 4)
            villain = new CharacterData("sofie", this, sound);
        if (playerChoice == 5)
            villain = new CharacterData("own", this, sound);
        if (playerChoice == 6)
            villain = new CharacterData("damon", this, sound);
        if (playerChoice == 7)
            villain = new CharacterData("aline", this, sound);
        if (playerChoice == 8)
            villain = new CharacterData("second", this, sound);

        // Any baseStrength above 8 is reset to 0.
        if (villain.baseStrength > 8) villain.baseStrength = 0;


        villainView = (ImageView) findViewById(R.id.villainView2);
        //prepare villain levels for Temple
        int episode = villain.actIndex;
        int chapter = villain.bookIndex;
        boolean allies = false;
        int actions = villain.actionCount;
        boolean bitsAvailable = false;
        if (villain.bitsCount > 0) bitsAvailable = true;
        // This call must come after villain is assigned, because loadLevels reads its stats for
        // each card.
        loadLevels(this.context, "villains", episode, chapter, allies, actions, bitsAvailable);

        villainText = (TextView) findViewById(R.id.textVillain);
        headingText = (TextView) findViewById(R.id.textHeading);
        ImageView failedText = (ImageView) findViewById(R.id.textFailed);
        ImageView defeatedText = (ImageView) findViewById(R.id.textDefeated);
        villainLayout = (ImageView) findViewById(R.id.villainLayout2);
        villainLayout.setImageResource(R.drawable.book_layout_bgd_temple);

        villainHeart = (ImageView) findViewById(R.id.villainHeart);
        villainCombat = (ImageView) findViewById(R.id.villainCombat);
        heartText = (TextView) findViewById(R.id.villainHeartText);
        combatText = (TextView) findViewById(R.id.villainCombatText);
        heartText.setVisibility(View.INVISIBLE);
        combatText.setVisibility(View.INVISIBLE);
        villainHeart.setVisibility(View.INVISIBLE);
        villainCombat.setVisibility(View.INVISIBLE);

        playButton = (ImageView) findViewById(R.id.playButtonAdventure2);

        exitButton = (ImageView) findViewById(R.id.exitButton);

        ImageView statusText = (ImageView) findViewById(R.id.villainView);

        // A result of 0 means the player has not yet played today's temple. Each later setText
        // replaces the heading, so the last matching bookIndex branch wins.
        if (enterResult == 0) {
            headingText.setText("The TEMPLE\n" +
                    "Face as many traps and enemies as possible to get a daily reward from the gods!");



            if(villain.bookIndex == 1)
            {
                headingText.setText("The TEMPLE (hard +20 gp/level)\n" +
                        "Face as many traps and enemies as possible to get a daily reward from the gods!");
            }

            if(villain.bookIndex >= 2)
            {
                // The per-level surcharge is 20 times bookIndex, so bookIndex 3 shows "hell +60
                // gp/level". bookIndex 1 is handled above with a fixed +20.
                int costAdd = villain.bookIndex * 20;
                headingText.setText("The TEMPLE (hell +"+ costAdd +" gp/level)\n" +
                        "Face as many traps and enemies as possible to get a daily reward from the gods!");
            }


            villainText.setText("The temple is a 10 level maze where you best use auto play. You get no exp but the further you make it the greater the rewards.");
        }

        if (enterResult == 1) {
            exitButton.setVisibility(View.VISIBLE);
            villainText.setText("Nice played! The Gods are impressed.");
            headingText.setText("TEMPLE COMPLETED FOR TODAY");
            // Completion is marked and then saved, together with the hand, before the screen is
            // shown, so the saved state is final even if the player never presses exit.
            villain.markCompleted();
            villain.saveAll(context);
            villain.saveHand(context);
            playButton.setVisibility(View.INVISIBLE);
        }

        if (enterResult >= 2) {
            exitButton.setVisibility(View.VISIBLE);
            // Results from 2 upward encode the number of levels cleared plus 2, so a result of 7
            // shows "5 out of 10".
            int level = enterResult - 2;
            villainText.setText("Levels completed: " + level + " out of 10\n" +
                    "Come back tomorrow and collect new rewards!");
            headingText.setText("TEMPLE COMPLETED FOR TODAY");

            playButton.setVisibility(View.INVISIBLE);
            villain.markCompleted();
            villain.saveAll(context);
            villain.saveHand(context);
        }

        combatText.setTypeface(typeface);
        heartText.setTypeface(typeface);
        headingText.setTypeface(typeface);
        villainText.setTypeface(typeface);



        villainView.setImageResource(R.drawable.villains_temple_monk_head);




        // The exit button is made visible for every entry result, including 0.
        exitButton.setVisibility(View.VISIBLE);
        exitButton.setOnClickListener(new View.OnClickListener() { //continue
            @Override
            public void onClick(View view) {

                exitButton.startAnimation(myAnim);
                exitButton.startAnimation(myAnimBack);

                if (preferences.getBoolean("sound", true))
                    soundPool.play(soundId, 0.2F, 0.2F, 0, 0, 1.5F);

                // The 300 ms delay gives the click sound and animation time to run before finish()
                // closes this screen. The character is saved first, and the player's position and
                // name are carried on to the completed map.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        villain.saveAll(context);
                        Intent nextScreen = null;

                        nextScreen = new Intent(context, adventure_map_completed.class);
                        nextScreen.putExtra("playerChoice", playerChoice);
                        nextScreen.putExtra("playerPosition", playerPosition);
                        nextScreen.putExtra("googlePlayerName", playerName);
                        nextScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(nextScreen);
                        finish();
                    }
                }, 300);




            }

        });
        playButton.setOnClickListener(new View.OnClickListener() { //continue
            @Override
            public void onClick(View v) {

                playButton.startAnimation(myAnim);
                playButton.startAnimation(myAnimBack);

                Calendar calendar = Calendar.getInstance();
                int month = calendar.get(Calendar.MONTH);
                // Calendar.MONTH is zero-based, so January stores 0 and December stores 11.
                // saveAll in the delayed run persists this value.
                villain.cardTotal = month;

                if (preferences.getBoolean("sound", true))
                    soundPool.play(soundId, 0.2F, 0.2F, 0, 0, 1.5F);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        villain.saveAll(context);
                        Intent nextScreen = null;

                        // adventureNr 10 and locationNr 0 are sent to the game table. The player's
                        // position and name are not forwarded on this path.
                        nextScreen = new Intent(context, game_table.class);
                        nextScreen.putExtra("playerChoice", playerChoice);
                        nextScreen.putExtra("locationNr", 0);
                        nextScreen.putExtra("adventureNr", 10);
                        nextScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        startActivity(nextScreen);
                        finish();
                    }
                }, 300);

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first, non-repeated back press runs the exit button's click, so it saves and navigates
        // exactly like exit. Repeated back events fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            exitButton.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.sound://we start preference activity using normal Android call
                // This opens the preferences screen. The click listeners read "sound" on every
                // click, so a change takes effect for clicks once the player returns.
                Intent settingsActivity = new Intent(this,
                        Prefs.class);
                startActivity(settingsActivity);

                return true;

            case R.id.quit_title:
                finish();
                return true;

            default:
                return false;
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d("blah", "focus has changed");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pool is released and the field cleared once the activity is destroyed. The delayed
        // runnables do not use soundPool.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

}
