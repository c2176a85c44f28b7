/*
 * Runs one branching quest screen: the intent picks an adventure and a character, a QuestLoader
 * supplies that adventure's texts, and three choice buttons walk a two-level choice tree. The
 * first press picks a row (1–3) and the second a column (1–3). After each press, refreshQuestText
 * redraws the 15 info lines and the choice labels from the shared choiceStep, choiceRow and
 * choiceCol fields. At the second press the chosen outcome's reward string is turned into changes
 * on the CharacterData, such as karma, XP, gold, hit points, cards or die upgrades. The play
 * button then stores the outcome in the character, saves it and returns to game_table.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.util.Property;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

public class adventure_map_quest extends Activity {

    /**
     * Location number taken from the intent in onCreate and passed back unchanged to game_table;
     * the 1 only holds until onCreate runs.
     */
    int location = 1;
    /**
     * Adventure number from the intent. Values 0–7 each select a quest resource in onCreate, and 3
     * also enables the stat swaps and the karma line. Values 5 and 6 rename the quest item, and
     * the number is the power of ten used when the outcome is added to baseWisdom.
     */
    int adventureIndex = 0;

    /**
     * Adventure picture, hidden once the outcome is shown.
     */
    private ImageView questImage;
    /**
     * Shows the outcome picture named by the chosen questStepTexts entry.
     */
    private ImageView stepImage;
    /**
     * Advisor picture, shown when choosing a god resets the karma in alignment2.
     */
    private ImageView hintImage;


    Button playButton, choice1Button, choice2Button, choice3Button;
    /**
     * Frame animations taken from the choice buttons' state-list backgrounds in onCreate.
     */
    AnimationDrawable choice1Anim, choice2Anim, choice3Anim;
    public TextView questText, choiceText, rewardText;
    /**
     * Played on the reward line when an outcome with a reward is shown.
     */
    Animation shakeAnim;

    Typeface font;

    Context context;
    QuestLoader questLoader;
    /**
     * Last card loaded for a RUNES reward; a clone of it is what goes into the character's cards.
     */
    CardRenderer rewardFrame = null;
    Animation[] animations = new Animation[15];   // fade-ins for the 15 info texts

    /**
     * Number of choice presses so far: 0 shows the quest titles, 1 the texts of the chosen row and
     * 2 the outcome. refreshQuestText reads it together with choiceRow and choiceCol.
     */
    int choiceStep = 0;
    /**
     * Set by the first press to the pressed button's number, 1–3; it stays 0 until then.
     */
    int choiceRow = 0;
    /**
     * Set by the second press to the pressed button's number, 1–3. With choiceRow it gives the
     * outcome number (choiceRow-1)*3+choiceCol, from 1 to 9.
     */
    int choiceCol = 0;
    /**
     * Set when the outcome reward contains Quest item; the play button then adds a quest item name
     * to the intent.
     */
    boolean questItem = false;

    // --- set up players character(class) here ---
    CharacterData character;
    /**
     * Character number from the intent; 0–8 select which CharacterData to load, and it is passed
     * on to game_table.
     */
    int playerChoice = 0;
    public TextView[] infoViews = new TextView[15];
    private TextView[] choiceTexts = new TextView[3];
    /**
     * These record whether the row 1 texts had strength replaced by dexterity, or dexterity by
     * constitution, so that the shown reward text can be rewritten to match.
     */
    boolean strengthSwapped = false;
    boolean dexSwapped = false;

    {
        // text colour property, not used further
        new Property<TextView, Integer>(int.class, "textColor") {
            @Override
            public Integer get(TextView view) {
                return view.getCurrentTextColor();
            }

            @Override
            public void set(TextView view, Integer value) {
                view.setTextColor(value.intValue());
            }
        };
    }


    // -----  generate a drawable identifier at runtime
    public static int drawableId(Context context, String name){
        // Looks up a drawable by name in this app's package; Resources.getIdentifier returns 0
        // when no such resource exists.
        return context.getResources().getIdentifier("drawable/" + name, null, context.getPackageName());
    }


    /**
     * Returns a new array one longer than a, with e at the end. The array a itself is not changed,
     * so the caller has to keep the returned array, as refreshQuestText does with character.cards.
     */
    static CardRenderer[] appendFrame(CardRenderer[] a, CardRenderer e){
        a = Arrays.copyOf(a, a.length + 1);
        a[a.length - 1] = e;
        return a;
    }

    /**
     * Keeps only digits and minus signs before parsing, so a reward such as "+25 gold" gives 25
     * and "-3 Hitpoints" gives -3. Digits from anywhere in the string are joined, and parseInt
     * throws NumberFormatException when none remain.
     */
    int parseDigits(String input){
        return Integer.parseInt(input.replaceAll("[^\\d-]", ""));
    }

    /**
     * Reads the raw resource data_<infoTag> line by line, each line holding five comma-separated
     * fields. It builds a CardRenderer from the line whose first field contains loadedIdentifier,
     * copying the character's current values into it. Each matching line replaces the previous
     * card, so the last match is returned. Null comes back when no line matches, or when reading
     * fails before a match.
     */
    public CardRenderer loadFrame(Context context, String infoTag, int fontIndex, String loadedIdentifier, int loadedId){
        String rawName = "data_" + infoTag;
        // The resource must exist: for a missing name getIdentifier returns 0, and openRawResource
        // then throws Resources.NotFoundException.
        int loadedIdentifierId = context.getResources().getIdentifier(rawName, "raw", context.getPackageName());

        InputStream inputStream = context.getResources().openRawResource(loadedIdentifierId);
        InputStreamReader inputReader = new InputStreamReader(inputStream);
        BufferedReader buReader = new BufferedReader(inputReader);
        String index1 = "0";
        String index2 = "0";
        String index3 = "0";
        String index4 = "0";
        String index5 = "0";
        String line = "";
        int j = 0;

        CardRenderer card2 = null;


        try {
            while ((line = buReader.readLine()) != null) {
                // Each next comma is searched from two characters past the previous one, so fields
                // two to four are at least one character long, and a comma directly after a
                // delimiter stays inside the field. A line with fewer than five fields makes
                // indexOf return -1 and substring throw, which ends the whole read in the catch
                // below.
                int ia = line.indexOf(",", 0);
                index1 = line.substring(0, ia);
                int ib = line.indexOf(",", ia+2);
                index2 = line.substring(ia+1, ib);
                int ic = line.indexOf(",", ib+2);
                index3 = line.substring(ib+1, ic);
                int id = line.indexOf(",", ic+2);
                index4 = line.substring(ic+1, id);
                index5 = line.substring(id+1, line.length());

                // The fifth field keeps only digits and minus signs before it is parsed, so " 12 "
                // becomes 12.
                String index5digit = index5.replaceAll("[^\\d-]", "" );

                // This is a substring test, so an identifier matches any first field that includes
                // it.
                if (index1.contains(loadedIdentifier)) {
                    // The card's number is the parsed fifth field, and the remaining values come
                    // from the loaded character, which must be set before this method is called.
                    card2 = new CardRenderer(0, index1, index2, index3, infoTag, index4, Integer.parseInt(index5digit), "basic", fontIndex, loadedId, character.buttonWidth, 0, 0, character.flavorOne, character.dieResult, character.dieModifier, character.bonusRolls, character.bonusPoints + character.getRepairCost());
                    Log.d("quest", "added " + loadedIdentifier);
                }
                // Counts the lines read; the count is only logged.
                j=j+1;
            }
            buReader.close();
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
        }

        Log.d("blah", j + " " + infoTag + " read");
        return card2;
    }


    // ---------  refresh method --------
    public void refreshQuestText() {

        // Choice buttons start hidden on every refresh. Further down, each is shown again only
        // when its choice label is longer than three characters.
        choice1Button.setVisibility(View.INVISIBLE);
        choice2Button.setVisibility(View.INVISIBLE);
        choice3Button.setVisibility(View.INVISIBLE);


        // Each of the 15 info lines takes entry i of the array picked by the current step, row and
        // column. Step 0 uses the titles, step 1 one array per row, and step 2 one array per row
        // and column pair, nine in all.
        for (int i = 0; i < 15; i++) {

            // quest step texts  0 1 2
            if (choiceStep == 0) {
                infoViews[i].setText(questLoader.questTitles[i]);
            }

            if (choiceStep == 1 && choiceRow == 1) {
                infoViews[i].setText(questLoader.row1Texts[i]);
                // if a roll uses a d20 stat, swap the stat named in the text
                if (adventureIndex == 3 && character.alignmentLine.contains("d20") && (questLoader.row1Texts[i].contains("strength"))){
                    questLoader.row1Texts[i]= questLoader.row1Texts[i].replace("strength", "dexterity");
                    infoViews[i].setText(questLoader.row1Texts[i]);
                    strengthSwapped = true;
                }
                if (adventureIndex == 3 && character.defenceDice.contains("d20") && (questLoader.row1Texts[i].contains("dexterity"))){
                    questLoader.row1Texts[i]= questLoader.row1Texts[i].replace("dexterity", "constitution");
                    infoViews[i].setText(questLoader.row1Texts[i]);
                    dexSwapped = true;
                }

            }
            if (choiceStep == 1 && choiceRow == 2) {
                infoViews[i].setText(questLoader.questAcceptTexts[i]);
            }
            if (choiceStep == 1 && choiceRow == 3) {
                infoViews[i].setText(questLoader.questRequirements[i]);
            }

            if (choiceStep == 2 && choiceRow == 1 && choiceCol == 1) {
                infoViews[i].setText(questLoader.questRewards[i]);
            }
            if (choiceStep == 2 && choiceRow == 1 && choiceCol == 2) {
                infoViews[i].setText(questLoader.questHints[i]);
            }
            if (choiceStep == 2 && choiceRow == 1 && choiceCol == 3) {
                infoViews[i].setText(questLoader.questOffers[i]);
            }

            if (choiceStep == 2 && choiceRow == 2 && choiceCol == 1) {
                infoViews[i].setText(questLoader.questDeclineTexts[i]);
            }
            if (choiceStep == 2 && choiceRow == 2 && choiceCol == 2) {
                infoViews[i].setText(questLoader.questProgressTexts[i]);
            }
            if (choiceStep == 2 && choiceRow == 2 && choiceCol == 3) {
                infoViews[i].setText(questLoader.questCompleteTexts[i]);
            }

            if (choiceStep == 2 && choiceRow == 3 && choiceCol == 1) {
                infoViews[i].setText(questLoader.questBonusTexts[i]);
            }
            if (choiceStep == 2 && choiceRow == 3 && choiceCol == 2) {
                infoViews[i].setText(questLoader.questFailTexts[i]);
            }
            if (choiceStep == 2 && choiceRow == 3 && choiceCol == 3) {
                infoViews[i].setText(questLoader.questNpcLines[i]);
            }


        }

        // show current karma
        if (adventureIndex == 3 && choiceStep == 0) {
            // A negative alignment2 is shown as its size under CHAOS, so -20 gives CHAOS: 20. Zero
            // leaves infoViews[13] with its title text.
            if (character.alignment2 < 0)
            {
                infoViews[13].setText("Your current karma is CHAOS: " + -character.alignment2 + ".");
            }
            if (character.alignment2 > 0)
            {
                infoViews[13].setText("Your current karma is LAW: " + character.alignment2 + ".");
            }
        }


        // choice-options texts
        if (choiceStep < 2) {
            // Labels are HTML, rendered through Html.fromHtml. In step 2 they are not rewritten,
            // so the button visibility checks do not run there.
            for (int i = 0; i < 3; i++) {

                if (choiceStep == 0) {
                    choiceTexts[i].setText(Html.fromHtml(questLoader.questTitleExtras[i]));
                }

                if (choiceStep == 1 && choiceRow == 1) {
                    choiceTexts[i].setText(Html.fromHtml(questLoader.questIntroExtras[i]));
                }
                if (choiceStep == 1 && choiceRow == 2) {
                    choiceTexts[i].setText(Html.fromHtml(questLoader.questOfferExtras[i]));
                }
                if (choiceStep == 1 && choiceRow == 3) {
                    choiceTexts[i].setText(Html.fromHtml(questLoader.questRewardExtras[i]));
                }

                // Each check runs in the pass of the same index, right after that label is set, so
                // each button depends only on its own label. A label of three characters or fewer
                // leaves its button hidden and so closes that branch.
                if (choiceTexts[0].length() > 3 && i == 0) {
                    choice1Button.setVisibility(View.VISIBLE);
                }
                if (choiceTexts[1].length() > 3 && i == 1) {
                    choice2Button.setVisibility(View.VISIBLE);
                }
                if (choiceTexts[2].length() > 3 && i == 2) {
                    choice3Button.setVisibility(View.VISIBLE);
                }


            }
        }
        else
        {
            // outcome text area
            for (int i = 0; i < 3; i++) {

                // after step 2 show outcome text

                choiceText.setText("Outcome");
                // From step 2 on, the choice labels and buttons are hidden and the play button is
                // shown, so no further choice press can arrive. The three loop passes repeat the
                // same button changes.
                choiceTexts[i].setVisibility(View.INVISIBLE);
                choice1Button.setVisibility(View.INVISIBLE);
                choice2Button.setVisibility(View.INVISIBLE);
                choice3Button.setVisibility(View.INVISIBLE);

                playButton.setVisibility(View.VISIBLE);
                questImage.setVisibility(View.INVISIBLE);
            }

        }

        for (int i = 0; i < 15; i++) {
            // Restarts every fade-in, so the text lines reappear one after another on each
            // refresh, with durations from 1 s up to 8 s.
            infoViews[i].startAnimation(animations[i]);
        }



        if (choiceStep == 2)
        {
            // outcome index: 1,2,3 / 4,5,6 / 7,8,9


            if (questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1].length() > 2) {
                rewardText.setVisibility(View.VISIBLE);
                rewardText.setText(Html.fromHtml(" " + questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1]));
                rewardText.startAnimation(shakeAnim);
                Log.d("map_quest", questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1]);

                // Keyword tests are case-sensitive substring checks, and several can fire for one
                // reward string, so a reward naming both XP and gold applies both. Chaos or
                // Mutation lowers alignment2 by 10, while Light or Life raises it by 10.
                if (questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1].contains("Chaos") || questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1].contains("Mutation")) {
                    character.alignment2 = character.alignment2 - 10;

                    // Keeps the shown reward in line with the stat names rewritten in the row 1
                    // texts; only the displayed text changes.
                    if (strengthSwapped)
                    {
                        rewardText.setText(Html.fromHtml(" " + questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1].replace("Strength", "Dex.")));
                    }
                    if (dexSwapped)
                    {
                        rewardText.setText(Html.fromHtml(" " + questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1].replace("Dex", "Con")));
                    }
                }
                if (questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1].contains("Light") || questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1].contains("Life")) {
                    character.alignment2 = character.alignment2 + 10;
                }



                if (questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1].contains("RUNES")) {
                    // Relies on data_items having a line whose first field contains RUNES, because
                    // the card returned by loadFrame is cloned and appended to the character's
                    // cards.
                    rewardFrame = loadFrame(context, "items", 0, "RUNES", 0);
                    character.cardCount3 = character.cardCount3 + 1;
                    character.cards = appendFrame(character.cards, rewardFrame.clone());
                }


                if (questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1].contains("XP")) {
                    // parseDigits reads the amount from the same string, so a reward of "50 XP"
                    // adds 50 to counterH.
                    character.counterH = character.counterH + parseDigits(questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1]);
                    Log.d("blah", "added XP:" + parseDigits(questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1]));
                }
                if (questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1].contains("gold")) {
                    character.gold = character.gold + parseDigits(questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1]);
                    Log.d("blah", "added gold:" + parseDigits(questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1]));
                }
                if (questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1].contains("Hitpoints")) {
                    // Adds the parsed amount to energy, so a negative figure such as -4 lowers it
                    // by 4.
                    character.energy = character.energy + parseDigits(questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1]);
                    Log.d("blah", "removed Hitpoints:" + parseDigits(questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1]));
                }


                if (questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1].contains("Quest item")) {
                    questItem = true;
                }

                if (questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1].contains("God")) {
                    // A God reward stores the whole reward string as the alignment. The bonus for
                    // each god name it contains is then applied, with names tested in lower case.
                    // Chaos and mutation gods clear positive karma, light and life gods clear
                    // negative karma, and either reset shows the matching advisor picture.
                    character.alignment = questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1];
                    Log.d("blah", "God chosen:" + questLoader.rewards[((choiceRow -1)*3 + choiceCol) -1]);

                    // aligments:
                    if (character.alignment.toLowerCase().contains("chaos")) {
                        // The chaos bonus upgrades alignmentLine, or upgrades defenceDice once
                        // alignmentLine is already a d20. Mutation works the same way, using
                        // defenceDice and description3.
                        if (character.alignmentLine.contains("d20")) {
                            character.defenceDice = character.upgradeDie(character.defenceDice);
                        } else {
                            character.alignmentLine = character.upgradeDie(character.alignmentLine);
                        }
                        if (character.alignment2 > 0) {
                            character.alignment2 = 0;
                            hintImage.setImageResource(R.drawable.hint_advisor_chaos);
                            hintImage.setVisibility(View.VISIBLE);
                            Log.d("bla", "karma disappears");
                        }
                    }
                    if (character.alignment.toLowerCase().contains("mutation")) {
                        if (character.defenceDice.contains("d20")) {
                            character.description3 = character.upgradeDie(character.description3);
                        } else {
                            character.defenceDice = character.upgradeDie(character.defenceDice);
                        }
                        if (character.alignment2 > 0) {
                            character.alignment2 = 0;
                            hintImage.setImageResource(R.drawable.hint_advisor_chaos);
                            hintImage.setVisibility(View.VISIBLE);
                            Log.d("bla", "karma disappears");
                        }
                    }
                    if (character.alignment.toLowerCase().contains("light")) {
                        character.agilityStat = character.agilityStat + 1;
                        if (character.alignment2 < 0) {
                            character.alignment2 = 0;
                            hintImage.setImageResource(R.drawable.hint_advisor_law);
                            hintImage.setVisibility(View.VISIBLE);
                            Log.d("bla", "karma disappears");
                        }
                    }
                    if (character.alignment.toLowerCase().contains("life")) {
                        character.armor2 = character.armor2 + 1;
                        if (character.alignment2 < 0) {
                            character.alignment2 = 0;
                            hintImage.setImageResource(R.drawable.hint_advisor_law);
                            hintImage.setVisibility(View.VISIBLE);
                            Log.d("bla", "karma disappears");
                        }
                    }


                }

            }



            // This runs whether or not there was a reward. An outcome entry longer than four
            // characters is used as the drawable name for stepImage; shorter ones leave the
            // picture hidden or unchanged.
            if (questLoader.questStepTexts[((choiceRow -1)*3 + choiceCol) -1].length() > 4) {
                stepImage.setVisibility(View.VISIBLE);
                stepImage.setImageResource(drawableId(context, questLoader.questStepTexts[((choiceRow -1)*3 + choiceCol) -1]));


            }
        }
    }

    ///   --- on create  ---
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Extras are read before super.onCreate. The intent must carry them, since getExtras
        // returns null otherwise and the next line would throw.
        Bundle bundle2 = getIntent().getExtras();
        playerChoice = bundle2.getInt("playerChoice");
        location = bundle2.getInt("locationNr");
        adventureIndex = bundle2.getInt("adventureNr");
        // Passed to every CharacterData constructor below.
        Boolean activityResumed = true;

        // Adventure numbers 0–7 map to one quest resource name each. Any other number leaves
        // questLoader null, and the text loops below need it.
        if (adventureIndex == 0)
        {
            questLoader = new QuestLoader(this, "first_encounter_with_goblins", 1);
        }
        if (adventureIndex == 1)
        {
            questLoader = new QuestLoader(this, "finding_a_way", 1);
        }
        if (adventureIndex == 2)
        {
            questLoader = new QuestLoader(this, "darkness_within", 1);
        }
        if (adventureIndex == 3)
        {
            questLoader = new QuestLoader(this, "trolls_attack", 1);
        }
        if (adventureIndex == 4)
        {
            questLoader = new QuestLoader(this, "corpses_in_the_river", 1);
        }
        if (adventureIndex == 5)
        {
            questLoader = new QuestLoader(this, "warlock_hideout", 1);
        }
        if (adventureIndex == 6)
        {
            questLoader = new QuestLoader(this, "dwarven_harbor", 1);
        }
        if (adventureIndex == 7)
        {
            questLoader = new QuestLoader(this, "pirate_island", 1);
        }


        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below returns a view.
        setContentView(R.layout.adventure_quest);
        RelativeLayout rl = findViewById(R.id.backLayout);

        // Shared typeface for the quest, choice, info and reward texts; the font file must be
        // present in assets.
        font = Typeface.createFromAsset(getAssets(),"fonts/magim.ttf");
        // keep the activity as context
        context = this;

        int i = 0;
        // Builds 15 fade-ins lasting 1000 + i*500 ms, so infoViews[0] takes 1 s and infoViews[14]
        // takes 8 s. setFillAfter keeps each text at full opacity when its animation ends.
        do {
            // animation code & repeat for quest text's fade in
            animations[i] = new AlphaAnimation(0.0f , 1.0f ) ;
            animations[i].setDuration(1000 + i*500);
            animations[i].setFillAfter(true);
            i=i+1;
        } while(i<15);



        // animation shake & fade
        final Animation animFade = AnimationUtils.loadAnimation(this, R.anim.drop_down_bounce_longer);
        shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_hint);


        final Boolean soundOn = (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sound", true));


        // Character numbers 0–8 select the character to load. Any other number leaves character
        // null, and the baseStrength check right after this chain then throws.
        if (playerChoice == 0) {
            character = new CharacterData("darindar", this, activityResumed);
        }
        if (playerChoice == 1) {
            character = new CharacterData("ghost", this, activityResumed);
        }
        if (playerChoice == 2) {
            character = new CharacterData("morduk", this, activityResumed);
        }
        if (playerChoice == 3) {
            character = new CharacterData("raist", this, activityResumed);
        }
        if (playerChoice == 4) {
            character = new CharacterData("sofie", this, activityResumed);
        }
        if (playerChoice == 5) {
            character = new CharacterData("own", this, activityResumed);
        }
        if (playerChoice == 6) {
            character = new CharacterData("damon", this, activityResumed);
        }
        if (playerChoice == 7) {
            character = new CharacterData("aline", this, activityResumed);
        }
        if (playerChoice == 8) {
            character = new CharacterData("second", this, activityResumed);
        }

        // A baseStrength above 8 is reset to 0 before it is passed on below.
        if (character.baseStrength > 8){
            character.baseStrength = 0;
        }

        AdventureChapter quest = new AdventureChapter(this, character.baseStrength, character.actIndex, character.bookIndex, character.actionCount, character.buttonWidth, character.bitsCount > 0, character.flavorOne, character.dieResult, character.dieModifier, character.bonusRolls, character.bonusPoints + character.getRepairCost());


        questImage = (ImageView)findViewById(R.id.imageView1);
        stepImage = (ImageView)findViewById(R.id.imageView2);
        hintImage = (ImageView)findViewById(R.id.imageViewHint);

        // Adventure pictures are numbered from one, so adventure 3 shows drawable quest4.
        questImage.setImageResource(drawableId(this,"quest" + (adventureIndex + 1)));

        infoViews[0] = (TextView)findViewById(R.id.info1);
        infoViews[1] = (TextView)findViewById(R.id.info2);
        infoViews[2] = (TextView)findViewById(R.id.info3);
        infoViews[3] = (TextView)findViewById(R.id.info4);
        infoViews[4] = (TextView)findViewById(R.id.info5);
        infoViews[5] = (TextView)findViewById(R.id.info6);
        infoViews[6] = (TextView)findViewById(R.id.info7);
        infoViews[7] = (TextView)findViewById(R.id.info8);
        infoViews[8] = (TextView)findViewById(R.id.info9);
        infoViews[9] = (TextView)findViewById(R.id.info10);
        infoViews[10] = (TextView)findViewById(R.id.info11);
        infoViews[11] = (TextView)findViewById(R.id.info12);
        infoViews[12] = (TextView)findViewById(R.id.info13);
        infoViews[13] = (TextView)findViewById(R.id.info14);
        infoViews[14] = (TextView)findViewById(R.id.info15);

        rewardText = findViewById(R.id.textReward);
        rewardText.setTypeface(font);

        questText = (TextView)findViewById(R.id.infoQuest);
        questText.setTypeface(font);

        choiceText = (TextView)findViewById(R.id.infoChoice);
        choiceText.setTypeface(font);

        choiceTexts[0] = (TextView)findViewById(R.id.textChoice1_);
        choiceTexts[1] = (TextView)findViewById(R.id.textChoice2);
        choiceTexts[2] = (TextView)findViewById(R.id.textChoice3);

        choice1Button = (Button)findViewById(R.id.choice1);
        choice2Button = (Button)findViewById(R.id.choice2);
        choice3Button = (Button)findViewById(R.id.choice3);

        // Each choice button's background must be a state-list whose current state is a frame
        // animation; setVisible(true, true) restarts that animation from its first frame.
        StateListDrawable drawable1 = (StateListDrawable)choice1Button.getBackground();
        StateListDrawable drawable2 = (StateListDrawable)choice2Button.getBackground();
        StateListDrawable drawable3 = (StateListDrawable)choice3Button.getBackground();
        choice1Anim = (AnimationDrawable)drawable1.getCurrent();
        choice1Anim.setVisible(true, true);
        choice2Anim = (AnimationDrawable)drawable2.getCurrent();
        choice2Anim.setVisible(true, true);
        choice3Anim = (AnimationDrawable)drawable3.getCurrent();
        choice3Anim.setVisible(true, true);



        playButton = (Button)findViewById(R.id.playButtonQuest);

        // ------  read the quest -----

        for (i = 0; i < 15; i++) {

            // Step 0 texts are set here as well as in refreshQuestText, which runs after these
            // fade-ins are started and starts them again.
            infoViews[i].setTypeface(font);
            infoViews[i].setText(questLoader.questTitles[i]);
        }




        for (i = 0; i < 3; i++) {

            choiceTexts[i].setTypeface(font);
            choiceTexts[i].setText(Html.fromHtml(questLoader.questTitleExtras[i]));

        }


        for (i = 0; i < 15; i++) {
            infoViews[i].startAnimation(animations[i]);
        }


        for (i = 0; i < 3; i++) {

        }


        // Applies the step 0 state: it fills the karma line in adventure 3 and shows only the
        // choice buttons whose labels are long enough.
        refreshQuestText();


        // button press animations
        final Animation myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.shrink);
        final Animation myFadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.grow);


        //  ---------   start adventure -----------
        playButton.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {
                // ------  save this adventure -----
                playButton.startAnimation(myFadeInAnimation);
                playButton.startAnimation(myFadeOutAnimation);

                // The outcome number 1–9 is added as one decimal digit of baseWisdom, at the place
                // given by adventureIndex. For example, adventure 2 with row 3 and column 1 adds
                // 7*100 = 700, so each adventure's outcome keeps its own digit.
                if (adventureIndex == 0)
                {
                    character.baseWisdom = character.baseWisdom + ((choiceRow -1)*3 + choiceCol);
                }
                if (adventureIndex == 1)
                {
                    character.baseWisdom = character.baseWisdom + ((choiceRow -1)*3 + choiceCol)*10;
                }
                if (adventureIndex == 2)
                {
                    character.baseWisdom = character.baseWisdom + ((choiceRow -1)*3 + choiceCol)*100;
                }
                if (adventureIndex == 3)
                {
                    character.baseWisdom = character.baseWisdom + ((choiceRow -1)*3 + choiceCol)*1000;
                }
                if (adventureIndex == 4)
                {
                    character.baseWisdom = character.baseWisdom + ((choiceRow -1)*3 + choiceCol)*10000;
                }
                if (adventureIndex == 5)
                {
                    character.baseWisdom = character.baseWisdom + ((choiceRow -1)*3 + choiceCol)*100000;
                }
                if (adventureIndex == 6)
                {
                    character.baseWisdom = character.baseWisdom + ((choiceRow -1)*3 + choiceCol)*1000000;
                }
                if (adventureIndex == 7)
                {
                    character.baseWisdom = character.baseWisdom + ((choiceRow -1)*3 + choiceCol)*10000000;
                }
                if (adventureIndex == 8)
                {
                    character.baseWisdom = character.baseWisdom + ((choiceRow -1)*3 + choiceCol)*100000000;
                }



                // Saves the character, including the rewards applied by refreshQuestText, before
                // leaving this screen.
                character.saveAll(context);

                Intent myIntent = new Intent(v.getContext(), game_table.class);

                myIntent.putExtra("playerChoice", playerChoice);
                myIntent.putExtra("locationNr", location);
                myIntent.putExtra("adventureNr", adventureIndex);
                // The quest item name depends only on the adventure: SKULL for 5, FLUTE for 6 and
                // PART OF MAP for the rest.
                if (questItem) {
                    String questItemName = "PART OF MAP";
                    if (adventureIndex == 5)
                    {
                        questItemName = "SKULL";
                    }
                    if (adventureIndex == 6)
                    {
                        questItemName = "FLUTE";
                    }
                    myIntent.putExtra("questItem", questItemName);
                }
                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing game_table in the task and
                // closes what is above it; finish closes this screen as well.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
                finish();
            }
        });




        choice1Button.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {

                // The first press sets choiceRow to this button's number 1, and the second sets
                // choiceCol. refreshQuestText hides the buttons at step 2, so no third press
                // follows.
                choiceStep += 1;
                if (choiceStep == 1) choiceRow = 1;
                if (choiceStep == 2) choiceCol = 1;

                refreshQuestText();

            }
        });

        choice2Button.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {

                // Same as the first button, using the number 2 for the row or the column.
                choiceStep += 1;
                if (choiceStep == 1) choiceRow = 2;
                if (choiceStep == 2) choiceCol = 2;

                refreshQuestText();

            }
        });

        choice3Button.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {

                // Same as the first button, using the number 3 for the row or the column.
                choiceStep += 1;
                if (choiceStep == 1) choiceRow = 3;
                if (choiceStep == 2) choiceCol = 3;

                refreshQuestText();


            }
        });


    }    //  ----- on create --------










    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The sound item opens the Prefs activity; the quit item closes only this screen.
            case R.id.sound:
                Intent settingsActivity = new Intent(this, Prefs.class);
                startActivity(settingsActivity);
                return true;

            case R.id.quit_title:
                finish();
                return true;

            default:
                // Items not handled here return false, so the platform can handle them.
                return false;
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Focus changes are only logged; the quest state is left unchanged.
        Log.d("blah", "focus has changed");
    }
}
