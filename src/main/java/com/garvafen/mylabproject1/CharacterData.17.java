package com.garvafen.mylabproject1;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.UnsupportedEncodingException;

public class CharacterData {
    Context context;
    public int actIndex; //this keeps track of important thresholds like the point when a character becomes an assassin(1) or a master thief(2)
    public int level2;
    public int agilityStat;
    public int armor2;
    public int constitution; //number of towers completed
    public int abilityScores[]; //holds the unlocked stage of each achievement
    public int intelligence; //number of quests completed
    public int energy;
    public int cityCount;

    public int bonusB;

    public int carryLimit;
    public String className;
    public String bagFlags;

    public String questState; //string that keeps track of quests and how complete they are, one digit per quest

    String[] descriptionsOwn;

    String characterKey;

    //checks whether the next stage of an achievement has been reached, and if so unlocks/sets the ability scores
    //which determines how much has been unlocked of that achievement
    public int unlockAchievement(int inputAch) {
        if (inputAch == 0) {
            if (level2 >= 30 && abilityScores[0] <= 4) {
                abilityScores[0] = 5;
                return 5;
            }
            if (level2 >= 20 && abilityScores[0] <= 3) {
                abilityScores[0] = 4;
                return 4;
            }
            if (level2 >= 10 && abilityScores[0] <= 2) {
                abilityScores[0] = 3;
                return 3;
            }
            if (level2 >= 5 && abilityScores[0] <= 1) {
                abilityScores[0] = 2;
                return 2;
            }
            if (level2 >= 1 && abilityScores[0] == 0) {
                abilityScores[0] = 1;
                return 1;
            }
        }
        if (inputAch == 1) {
            // With actIndex 2 and stage 0 this jumps straight to stage 2.
            if (actIndex == 2 && abilityScores[1] <= 1) {
                abilityScores[1] = 2;
                return 2;
            }
            if (actIndex == 1 && abilityScores[1] <= 0) {
                abilityScores[1] = 1;
                return 1;
            }
        }
        if (inputAch == 2) {
            // Towers and quests (below) use exact equality, so counts above 5 unlock nothing more.
            if (constitution == 5 && abilityScores[2] <= 4) {
                abilityScores[2] = 5;
                return 5;
            }
            if (constitution == 4 && abilityScores[2] <= 3) {
                abilityScores[2] = 4;
                return 4;
            }
            if (constitution == 3 && abilityScores[2] <= 2) {
                abilityScores[2] = 3;
                return 3;
            }
            if (constitution == 2 && abilityScores[2] <= 1) {
                abilityScores[2] = 2;
                return 2;
            }
            if (constitution == 1 && abilityScores[2] <= 0) {
                abilityScores[2] = 1;
                return 1;
            }
        }
        if (inputAch == 3) {
            // This reads the item value, not a counter field, so it depends on the current
            // inventory.
            if (getItemValue("Immortal")>= 10 && abilityScores[3] <= 3) {
                abilityScores[3] = 4;
                return 4;
            }
            if (getItemValue("Immortal") >= 5 && abilityScores[3] <= 2) {
                abilityScores[3] = 3;
                return 3;
            }
            if (getItemValue("Immortal") >= 3 && abilityScores[3] <= 1) {
                abilityScores[3] = 2;
                return 2;
            }
            if (hasItem("Immortal") && abilityScores[3] <= 0) {
                abilityScores[3] = 1;
                return 1;
            }
        }

        if (inputAch == 4) {
            if (intelligence == 5 && abilityScores[4] <= 4) {
                abilityScores[4] = 5;
                return 5;
            }
            if (intelligence == 4 && abilityScores[4] <= 3) {
                abilityScores[4] = 4;
                return 4;
            }
            if (intelligence == 3 && abilityScores[4] <= 2) {
                abilityScores[4] = 3;
                return 3;
            }
            if (intelligence == 2 && abilityScores[4] <= 1) {
                abilityScores[4] = 2;
                return 2;
            }
            if (intelligence == 1 && abilityScores[4] <= 0) {
                abilityScores[4] = 1;
                return 1;
            }
        }

        return 0;
    }
    //when replace is false, it just returns the bonus ammount that corresponds to the step the player is on
    public int claimStepMilestone(boolean replace) {
        // The current carry limit is read only after computeScoreAndRank has run, so every
        // threshold below sees the value it leaves.
        computeScoreAndRank();
        int moneyAmmount = 0;
        // Each check runs from the loosest limit to the tightest and overwrites moneyAmmount, so
        // the tightest limit reached wins. The digit at index 5 of bagFlags is the last stage
        // claimed, and "- 48" turns the character into its number ('0' is 48). bagFlags needs at
        // least six characters, and anything after index 5 is dropped when a stage is written. For
        // example, with carryLimit 25 and digit 0, stages 1 to 5 all pass and the result is 2500.
        // With replace true the digit climbs to 5 on the way; with replace false it stays 0, but
        // the "<=" checks still give 2500.
        if (carryLimit <= 200 && (bagFlags.charAt(5) - 48 == 0)) {
            if (replace) {
                bagFlags = bagFlags.substring(0, 5) + "1";
            }
            moneyAmmount = 500;
        }
        if (carryLimit <= 100 && (bagFlags.charAt(5) - 48 <= 1)) {
            if (replace) {
                bagFlags = bagFlags.substring(0, 5) + "2";
            }
            moneyAmmount = 1000;
        }
        if (carryLimit <= 50 && (bagFlags.charAt(5) - 48 <= 2)) {
            if (replace) {
                bagFlags = bagFlags.substring(0, 5) + "3";
            }
            moneyAmmount = 1500;
        }
        if (carryLimit <= 40 && (bagFlags.charAt(5) - 48 <= 3)) {
            if (replace) {
                bagFlags = bagFlags.substring(0, 5) + "4";
            }
            moneyAmmount = 2000;
        }
        if (carryLimit <= 30 && (bagFlags.charAt(5) - 48 <= 4)) {
            if (replace) {
                bagFlags = bagFlags.substring(0, 5) + "5";
            }
            moneyAmmount = 2500;
        }
        if (carryLimit <= 20 && (bagFlags.charAt(5) - 48 <= 5)) {
            if (replace) {
                bagFlags = bagFlags.substring(0, 5) + "6";
            }
            moneyAmmount = 3000;
        }
        if (carryLimit <= 10 && (bagFlags.charAt(5) - 48 <= 6)) {
            if (replace) {
                bagFlags = bagFlags.substring(0, 5) + "7";
            }
            moneyAmmount = 3500;
        }
        if (carryLimit <= 5 && (bagFlags.charAt(5) - 48 <= 7)) {
            if (replace) {
                bagFlags = bagFlags.substring(0, 5) + "8";
            }
            moneyAmmount = 4000;
        }
        if (carryLimit <= 3 && (bagFlags.charAt(5) - 48 <= 8)) {
            if (replace) {
                bagFlags = bagFlags.substring(0, 5) + "9";
            }
            moneyAmmount = 5000;
        }
        // Progress is saved only when a stage was really claimed. With a carry limit above 200 or
        // the digit already 9, nothing is written and 0 is returned.
        if (replace && moneyAmmount > 0) {
            saveAll(context);
        }
        return moneyAmmount;
    }

    public String decodeBase64(String inpt) {
        // Base64.decode throws IllegalArgumentException on malformed input. If UTF-8 were
        // unsupported, null would be returned.
        byte[] decodeByte = Base64.decode(inpt, Base64.NO_WRAP);
        String temp = null;
        try {
            temp = new String(decodeByte, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return temp;
    }
    public void updateQuest(int questIndex, int questProgress) {
        characterKey = questState; //start from the current quest state string
        // Progress is stored as progress times 3, so the digit is 0, 3, 6 or 9. Values of 4 or
        // more are ignored without a change. questIndex must lie inside questState. For example,
        // "000" with updateQuest(1, 2) becomes "060".
        if (questProgress < 4) { //quest progress can only be 0,1,2 or 3
            characterKey = characterKey.substring(0, questIndex) + (questProgress * 3) + characterKey.substring(questIndex + 1); //replaces desired progress char in the string and sets questState to it
            questState = characterKey;
            Log.d("blah", "Completed quest:" + questState);
        }
    }
    //shows a dialog window with the achievement image and a description of what was just reached
    public void showAchievementDialog(int achievement, SoundPool spool) {
        // A touch anywhere on the dialog closes it.
        final Dialog dialogAchievement = new Dialog(context) { //inflates the dialog window
            @Override
            public boolean onTouchEvent(MotionEvent event) {  //dismisses the dialog
                dismiss();
                return true;
            }
        };
        dialogAchievement.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAchievement.setContentView(R.layout.dialog_window_achievement);
        // A colour value of 0 is fully transparent, so only the layout's own artwork shows.
        dialogAchievement.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        TextView textAchievement = (TextView) dialogAchievement.findViewById(R.id.text);
        ImageView imageAchievement = (ImageView) dialogAchievement.findViewById(R.id.image);

        Typeface magimFont = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
        int levelUpFx = spool.load(context, R.raw.levelup, 1);
        spool.load(context, R.raw.button15, 1);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The sound plays at 0.2 volume on both channels and 1.5 times the normal rate. It is
        // skipped when the "sound" preference is off, and it plays when the preference is unset.
        if (prefs.getBoolean("sound", true)) { //based on a value with name "sound" in global prefs
            spool.play(levelUpFx, (float) 0.2, (float) 0.2, 0, 0, (float) 1.5);
        }
        textAchievement.setTypeface(magimFont);
// if statements for each image based on corresponding ability score
        if (achievement == 0) {
            Log.d("blah", "ach_level:" +  abilityScores[0]);
            if ( abilityScores[0] == 1) {

                textAchievement.setText("Player has reached level 1.");
                imageAchievement.setImageResource(R.drawable.ach_level_1);
            }
            if ( abilityScores[0] == 2) {
                textAchievement.setText("Player has reached level 5.");
                imageAchievement.setImageResource(R.drawable.ach_level_5);
            }
            if ( abilityScores[0] == 3) {
                textAchievement.setText("Player has reached level 10.");
                imageAchievement.setImageResource(R.drawable.ach_level_10);
            }
            if ( abilityScores[0] == 4) {
                textAchievement.setText("Player has reached level 20.");
                imageAchievement.setImageResource(R.drawable.ach_level_20);
            }
            if ( abilityScores[0] == 5) {
                textAchievement.setText("Player has reached level 30.");
                imageAchievement.setImageResource(R.drawable.ach_level_30);
            }
        }
        if (achievement == 1) {
            // Each class has two checks in order, so when actIndex is above 1 the second check
            // replaces the first one's image and text. If className contains several class names,
            // the last match in this list wins. Necromancer reuses the Mage artwork and Knight
            // reuses the Fighter artwork.
            if (actIndex > 0 && className.contains("Thief")) {
                imageAchievement.setImageResource(R.drawable.ach_assassin);
                textAchievement.setText("Player is now deadly.");
            }
            if (actIndex > 1 && className.contains("Thief")) {
                imageAchievement.setImageResource(R.drawable.ach_masterthief);
                textAchievement.setText("More than deadly.");
            }
            if (actIndex > 0 && className.contains("Fighter")) {
                imageAchievement.setImageResource(R.drawable.ach_swordmaster);
                textAchievement.setText("Master with weapons.");
            }
            if (actIndex > 1 && className.contains("Fighter")) {
                imageAchievement.setImageResource(R.drawable.ach_champion);
                textAchievement.setText("A true champion.");
            }
            if (actIndex > 0 && className.contains("Mage")) {
                imageAchievement.setImageResource(R.drawable.ach_battlemage);
                textAchievement.setText("Tested in battle.");
            }
            if (actIndex > 1 && className.contains("Mage")) {
                imageAchievement.setImageResource(R.drawable.ach_archmage);
                textAchievement.setText("Wielder of true power.");
            }
            if (actIndex > 0 && className.contains("Priest")) {
                imageAchievement.setImageResource(R.drawable.ach_battlepriest);
                textAchievement.setText("Tested in battle.");
            }
            if (actIndex > 1 && className.contains("Priest")) {
                imageAchievement.setImageResource(R.drawable.ach_highpriest);
                textAchievement.setText("True power within.");
            }
            if (actIndex > 0 && className.contains("Ranger")) {
                imageAchievement.setImageResource(R.drawable.ach_swiftranger);
                textAchievement.setText("True to any target.");
            }
            if (actIndex > 1 && className.contains("Ranger")) {
                imageAchievement.setImageResource(R.drawable.ach_masterranger);
                textAchievement.setText("Only the best.");
            }
            if (actIndex > 0 && className.contains("Necromancer")) {
                imageAchievement.setImageResource(R.drawable.ach_battlemage);
                textAchievement.setText("Tested in battle.");
            }
            if (actIndex > 1 && className.contains("Necromancer")) {
                imageAchievement.setImageResource(R.drawable.ach_archmage);
                textAchievement.setText("Wielder of true power.");
            }
            if (actIndex > 0 && className.contains("Knight")) {
                imageAchievement.setImageResource(R.drawable.ach_swordmaster);
                textAchievement.setText("Master with weapons.");
            }
            if (actIndex > 1 && className.contains("Knight")) {
                imageAchievement.setImageResource(R.drawable.ach_champion);
                textAchievement.setText("A true champion.");
            }
        }
        if (achievement == 2) {
            if (constitution == 1) {
                imageAchievement.setImageResource(R.drawable.ach_tower_1);
                textAchievement.setText("First tower completed.");
            }
            if ( constitution == 2) {
                imageAchievement.setImageResource(R.drawable.ach_tower_2);
                textAchievement.setText("Second tower completed.");
            }
            if ( constitution == 3) {
                imageAchievement.setImageResource(R.drawable.ach_tower_3);
                textAchievement.setText("Third tower completed.");
            }
            if ( constitution == 4) {
                imageAchievement.setImageResource(R.drawable.ach_tower_4);
                textAchievement.setText("Fourth tower completed.");
            }
            if ( constitution == 5) {
                imageAchievement.setImageResource(R.drawable.ach_tower_5);
                textAchievement.setText("Fifth tower completed.");
            }
        }
        if (achievement == 4) {
            Log.d("blah", "ach_item:"+ abilityScores[4]);
            if ( abilityScores[4] == 1) {
                textAchievement.setText("Quest 1 completed.");
                imageAchievement.setImageResource(R.drawable.ach_quest_1);
            }
            if ( abilityScores[4] == 2) {
                textAchievement.setText("Quest 2 completed.");
                imageAchievement.setImageResource(R.drawable.ach_quest_2);
            }
            if ( abilityScores[4] == 3) {
                textAchievement.setText("Quest 3 completed.");
                imageAchievement.setImageResource(R.drawable.ach_quest_3);
            }
            if ( abilityScores[4] == 4) {
                textAchievement.setText("Quest 4 completed.");
                imageAchievement.setImageResource(R.drawable.ach_quest_4);
            }
            if ( abilityScores[4] == 5) {
                textAchievement.setText("Quest 5 completed.");
                imageAchievement.setImageResource(R.drawable.ach_quest_5);
            }
        }
        // Later checks overwrite earlier ones, so the highest item value reached decides the text
        // shown. It comes from the live item value, not from abilityScores[3].
        if (achievement == 3) {
            if (hasItem("Immortal")) {
                imageAchievement.setImageResource(R.drawable.ach_immortal_1);
                textAchievement.setText("Becoming immortal.");
            }
            if (getItemValue("Immortal") >= 3) {
                imageAchievement.setImageResource(R.drawable.ach_immortal_3);
                textAchievement.setText("Altering your body.");
            }
            if (getItemValue("Immortal") >= 5) {
                imageAchievement.setImageResource(R.drawable.ach_immortal_5);
                textAchievement.setText("Shadow has disappeared.");
            }
            if (getItemValue("Immortal") >= 10) {
                imageAchievement.setImageResource(R.drawable.ach_immortal_10);
                textAchievement.setText("Truly immortal!");
            }
        }
        dialogAchievement.show();
    }
}
