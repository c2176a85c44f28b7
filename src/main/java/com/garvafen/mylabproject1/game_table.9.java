package com.garvafen.mylabproject1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.util.Random;

public class game_table extends Activity {

    private ImageView leftFrameView;

    private ImageView rightFrameView;

    private ImageView cardImage62;
    private ImageView bottomImage2;

    SoundPool soundPool; // instance of SoundPool
    int clickSoundId;

    final Handler handler = new Handler();
    long timeStamp;

    Typeface customFont;

    AnimationDrawable flameAnimation;

    AnimationDrawable cardThreeAnimation;

    AnimationDrawable smokeAnimation;

    int randomRoll;

    AnimationDrawable animDrawable;

    AnimationDrawable cardFoundAnimation;

    AnimationDrawable sparkleAnimation;

    AnimationDrawable dragonAnimation;

    int diceSucceeded;
    int diceFailed;

    Context appContext;

    NpcDialogs fightEngine;

    CombatCalculator boardHelper;

    ImageView backgroundImage;

    AnimationDrawable turnButtonLeftGlow;

    AnimationDrawable goblinAnimation;

    CharacterData gameState; // Obiekt stanu gry

    int clearPercent;

    Boolean soundEnabled;

    String googlePlayerName;

    int playerChoice;

    int playerPosition;

    Boolean resultPending;

    CharacterData backupProgress;

    int counter;

    private ImageView boardX0Image;

    private ImageView cardImage86;

    private ImageView cardImage87;

    private ImageView bottomImage;

    private ImageView cardImage61;

    private ImageView frameView;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        flameAnimation.start();
        flameAnimation.setVisible(true, true);
        cardFoundAnimation.start();
        cardFoundAnimation.setVisible(true, true);
        cardThreeAnimation.start();
        cardThreeAnimation.setVisible(true, true);
        animDrawable.start();
        animDrawable.setVisible(true, true);

        dragonAnimation.start();
        goblinAnimation.start();
        sparkleAnimation.start();
        smokeAnimation.start();

        turnButtonLeftGlow.start();

        //Animacja ramki ikony postaci
        leftFrameView.setBackgroundResource(R.drawable.characters_frames_anim);
        rightFrameView.setBackgroundResource(R.drawable.characters_frames_anim);
        if(gameState!=null) {
            if (gameState.alignment.toLowerCase().contains("chaos")) {
                leftFrameView.setBackgroundResource(R.drawable.characters_frames_chaos_anim);
                rightFrameView.setBackgroundResource(R.drawable.characters_frames_chaos_anim);
            }
            if (gameState.alignment.toLowerCase().contains("mutation")) {
                leftFrameView.setBackgroundResource(R.drawable.characters_frames_mutation_anim);
                rightFrameView.setBackgroundResource(R.drawable.characters_frames_mutation_anim);
            }
            if (gameState.alignment.toLowerCase().contains("light")) {
                leftFrameView.setBackgroundResource(R.drawable.characters_frames_evolved_anim);
                rightFrameView.setBackgroundResource(R.drawable.characters_frames_evolved_anim);
            }
            if (gameState.alignment.toLowerCase().contains("life")) {
                leftFrameView.setBackgroundResource(R.drawable.characters_frames_life_anim);
                rightFrameView.setBackgroundResource(R.drawable.characters_frames_life_anim);
            }
        }
        leftFrameView.setVisibility(View.VISIBLE);
        ((AnimationDrawable)leftFrameView.getBackground()).stop();
        ((AnimationDrawable)leftFrameView.getBackground()).start();
        ((AnimationDrawable)rightFrameView.getBackground()).stop();
        ((AnimationDrawable)rightFrameView.getBackground()).start();

    }

    public void showDialogDragon(View view) {
        final Dialog dialog = new Dialog(appContext){
            @Override
            public boolean onTouchEvent(MotionEvent event){
                dismiss();

                gameState.saveAll(appContext);

                Intent myIntent = new Intent(appContext, adventure_map_tower.class);
                myIntent.putExtra("playerChoice", playerChoice); //wybor postaci
                myIntent.putExtra("adventureNr", gameState.baseStrength); //nr przygody
                myIntent.putExtra("EnterSuccessFailure", 1);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // FLAG_ACTIVITY_CLEAR_TOP
                startActivity(myIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
                return true;
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_achievement);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView text = (TextView) dialog.findViewById(R.id.text);
        ImageView image = (ImageView) dialog.findViewById(R.id.image);
        ImageView image2 = (ImageView) dialog.findViewById(R.id.image2);

        image2.setVisibility(View.INVISIBLE);

        String msg ="";
        text.setText(msg);

        text.setTypeface(customFont);

        image.setImageResource(R.drawable.location_success);

        gameState.energy = gameState.armor2;

        dialog.show();
    }

    //Pokazuje okno wybuchowe z TYTULEM ZALEZNYM od poziomu
    public void showDialogLocationCleared(View view) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_adventure_info_new_black);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        backgroundImage = (ImageView) dialog.findViewById(R.id.imageBgd);

        TextView text = (TextView) dialog.findViewById(R.id.text);
        ImageView image = (ImageView) dialog.findViewById(R.id.image);
        ImageView imageBonus = (ImageView) dialog.findViewById(R.id.imageBonus);

        //Load fade in animation
        final Animation inFromAnimation = AnimationUtils.loadAnimation(this,
                R.anim.fade_in_after_2s);
        final Animation inFromAnimationQuick = AnimationUtils.loadAnimation(this,
                R.anim.stars_appear);

        Random rand = new Random();

        randomRoll = rand.nextInt(11);
        int gpReward = 10 + rand.nextInt(31);

        int charPoolNr = rand.nextInt(6);

        if(randomRoll > 9){
            if(gameState.charisma==0 || gameState.extraNameOne.charAt(charPoolNr)=='\u0003')
                randomRoll = 8;
        }

        if(randomRoll > 9){
            if(rand.nextInt(2)==1){
                if(gameState.extraNameOne != "000000000000" ||
                        gameState.extraBits != "000000000000")
                    randomRoll = 8;
            }
        }

        //text under the popup window
        text.setTypeface(customFont);

        // keeps the previous percentage when no dice were thrown
        if((diceFailed+diceSucceeded)>0) clearPercent = (diceSucceeded*100)/(diceFailed+diceSucceeded);

        int j = clearPercent;

        if(j>80) {
            String msg ="";

            msg += diceSucceeded + " out of " + (diceFailed + diceSucceeded) + " dice throws succeded." ;
            text.setText(msg);
            image.setImageResource(R.drawable.location_cleared3);
        }
        else if(j>=50) {
            String msg ="";
            msg += diceSucceeded + " out of " + (diceFailed + diceSucceeded) + " dice throws succeded." ;
            text.setText(msg);
            image.setImageResource(R.drawable.location_cleared2);
        }
        else
        {
            String msg ="";
            msg += diceSucceeded + " out of " + (diceFailed + diceSucceeded) + " dice throws succeded.\n " ;
            text.setText(msg);
            image.setImageResource(R.drawable.location_cleared1);
        }

        text.setTypeface(customFont);

        image.startAnimation(inFromAnimationQuick);
        dialog.show();

        ImageView b = (ImageView) dialog.findViewById(R.id.imageOK); //imageOK
        b.setOnClickListener(new ChestOpenListener(this, image, text,
                inFromAnimation, imageBonus, gpReward, charPoolNr, dialog));

    }

    public void showDialogTempleLevelCleared(View view) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_adventure_info_new_black_tower);
        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        backgroundImage = (ImageView) dialog.findViewById(R.id.imageBgd);

        TextView text = (TextView) dialog.findViewById(R.id.text);
        ImageView image = (ImageView) dialog.findViewById(R.id.image);
        ImageView imageBonus = (ImageView) dialog.findViewById(R.id.imageBonus);

        //Load fade in animation
        final Animation inFromAnimation = AnimationUtils.loadAnimation(this,
                R.anim.fade_in_after_2s);
        final Animation inFromAnimationQuick = AnimationUtils.loadAnimation(this,
                R.anim.stars_appear);

        clickSoundId = soundPool.load(appContext, R.raw.button15, 1); // in 2nd param u have to pass your desire app_music file
        final TextView b = (TextView) dialog.findViewById(R.id.textNext);

        Random rand = new Random();
        int randomRoll = rand.nextInt(10); //wylosowanie roll
        int gpReward = 10 + rand.nextInt(31);

        //treasure
        image.setBackgroundResource(R.drawable.adventure_treasure_anim);
        image.setImageResource(R.drawable.empty);
        final AnimationDrawable treasureAnimation = (AnimationDrawable)image.getBackground();

        treasureAnimation.start();

        //tekst
        String rewardLevel = "";
        if((gameState.buttonWidth+1)%10==0)
        {
            gameState.gold += 150;
            rewardLevel = "You cleared the boss!";
        }
        else
        {
            gameState.gold += 100;
            rewardLevel = "Reward level "+(gameState.buttonWidth+1)+":" +
                    "\n" +
                    "" + 100 + " gp" ;
        }

        text.setText(rewardLevel);

        text.startAnimation(inFromAnimation);

        text.setTypeface(customFont);
        b.setTypeface(customFont);

        imageBonus.setVisibility(View.VISIBLE);
        imageBonus.setImageResource(R.drawable.bonus_gold);

        ImageView c = (ImageView) dialog.findViewById(R.id.imageOK);
        ImageView d = (ImageView) dialog.findViewById(R.id.imageNext);
        dialog.show();

        if(resultPending) b.setText("(4 s)");

        // countdown timers, cancelled when a button is pressed
        final Handler countdownHandler = new Handler();
        countdownHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            if(resultPending) b.setText("(3 s)");
            }
        }, 1000);
        countdownHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(resultPending) b.setText("(2 s)");
            }
        }, 2000);
        countdownHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(resultPending) b.setText("(1 s)");
            }
        }, 3000);
        countdownHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(resultPending){
                    b.setText("(0 s)");
                    d.performClick();
                }
            }
        }, 4000);

        c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (soundEnabled && soundPool != null) {
                    soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }

                backgroundImage.setImageResource(R.drawable.dialog_window_black_1_pressed); //wygaszony baner

                countdownHandler.removeCallbacksAndMessages(null); //stop pending timers

                if (dialog != null)
                    dialog.dismiss();

                gameState.energy = gameState.armor2;
                gameState.buttonWidth++; //increment stages cleared
                gameState.saveDataQuietly(appContext);//quicksave

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent(appContext, adventure_map_completed.class);
                        i.putExtra("playerChoice", playerChoice);
                        i.putExtra("playerPosition", playerPosition);
                        i.putExtra("googlePlayerName", googlePlayerName); //gracz nazwa

                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(i);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        finish();
                    }
                }, 300);
            }
        });

     d.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {

             if (soundEnabled && soundPool != null) {
                 soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
             }

             countdownHandler.removeCallbacksAndMessages(null); //stop pending timers

             if (dialog != null)
                 dialog.dismiss();

             //stage clear
             if((gameState.buttonWidth+1+1)%10==0)
             {
                 gameState.energy = gameState.armor2;
                 gameState.buttonWidth++; //increment stages cleared

                 gameState.saveDataQuietly(appContext);//quicksave
                 handler.postDelayed(new Runnable() {
                     @Override
                     public void run() {
                         Intent i = new Intent(appContext, adventure_map_completed.class);
                         i.putExtra("playerChoice", playerChoice);
                         i.putExtra("playerPosition", playerPosition);
                         i.putExtra("googlePlayerName", googlePlayerName); //gracz nazwa

                         i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // FLAG_ACTIVITY_CLEAR_TOP
                         startActivity(i);
                         overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                         finish();
                     }
                 }, 300);
             }
             else
             {
                 //next stage
                 dialog.dismiss();
                 gameState.energy = gameState.armor2;
                 gameState.buttonWidth++; //increment stages cleared
                 gameState.saveDataQuietly(appContext);//quicksave

                 Handler handler = new Handler();
                 handler.postDelayed(new Runnable() {
                     @Override
                     public void run() {
                 Intent myIntent = new Intent(appContext, game_table.class);
                 myIntent.putExtra("playerChoice", playerChoice); //wybor postaci
                 myIntent.putExtra("locationNr", (gameState.buttonWidth+1)%10); //nr lokacji
                 myIntent.putExtra("adventureNr", 10); //nr przygody
                 myIntent.putExtra("playerPosition", playerPosition);
                 myIntent.putExtra("googlePlayerName", gameState.backstory); //gracz nazwa

                 myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // FLAG_ACTIVITY_CLEAR_TOP
                 startActivity(myIntent);

                 finish();
                     }
                 }, 100);
             }
         }
     });
    }

    public void showPopup(View view) {
        LayoutInflater layoutInflater = (LayoutInflater)
                getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);

        final View popup = layoutInflater.inflate(R.layout.popup_window, null);

        final PopupWindow b = new PopupWindow(popup, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Button c = (Button) popup.findViewById(R.id.dismiss);
        c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b.dismiss();
            }
        });

        b.showAsDropDown(view, 500, 500);
    }

}
