/*
 * Starts a dice roll from a dialog click and schedules its outcome. The first click plays the roll
 * animation, then posts a run of WheelFaithSpinTask steps and one DiceResultRunnable on the
 * handler; any later click closes the dialog. The fields carry the views, the sound pool and the
 * choices that the result task reads.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.media.SoundPool;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

class DiceRollClickListener2 implements View.OnClickListener {
    final CharacterData data;
    final ImageView rollImage;
    final Animation rollAnimation;
    final TextView resultText;
    final ImageView rollingIcon;
    final ImageView resultIcon;
    final Handler handler;
    final TextView goldText;
    final SoundPool soundPool;
    final TextView expText;
    final TextView manaText;
    final Dialog dialog;
    final int category;
    final int gemIndex;
    final int runeTier;
    final int runeIndex;

    /**
     * runeIndex comes before runeTier in this parameter list, the reverse of the field order.
     */
    DiceRollClickListener2(CharacterData data, ImageView rollImage, Animation rollAnimation, TextView resultText, ImageView rollingIcon, ImageView resultIcon, Handler handler, TextView goldText, SoundPool soundPool, TextView expText, TextView manaText, int category, int gemIndex, int runeIndex, int runeTier, Dialog dialog) {
        this.data = data;
        this.rollImage = rollImage;
        this.rollAnimation = rollAnimation;
        this.resultText = resultText;
        this.rollingIcon = rollingIcon;
        this.resultIcon = resultIcon;
        this.handler = handler;
        this.goldText = goldText;
        this.soundPool = soundPool;
        this.expText = expText;
        this.manaText = manaText;
        this.category = category;
        this.gemIndex = gemIndex;
        this.runeIndex = runeIndex;
        this.runeTier = runeTier;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // attackCount 0 means no roll has started yet; setting it to 1 sends the next click to the
        // dismiss branch.
        if(data.attackCount == 0)
        {
            rollImage.startAnimation(rollAnimation);
            resultText.setText("Dices rolling");
            data.attackCount = 1;
            rollingIcon.setVisibility(View.VISIBLE);
            resultIcon.setVisibility(View.INVISIBLE);
            // Spin steps slow down quadratically towards the end of the roll
            for(int i = 1; i< data.lootRoll +30; i++)
            {
                // With lootRoll 10 there are 39 steps over a scale of 41*41 = 1681: step 1 is
                // posted at 0 ms, step 20 at 475 ms and step 39 at 3528 ms.
                handler.postDelayed(new WheelFaithSpinTask(this), (int)(100*i*((float)i*i/(float)((data.lootRoll+31)*(data.lootRoll+31)))));
            }
            // This lands at 4100 ms in that example, after every step, because each step delay is
            // 100*i³/(lootRoll+31)² with i below lootRoll+31.
            handler.postDelayed(new DiceResultRunnable(this), 100*(data.lootRoll +31));
        }
        else{
            dialog.dismiss();
        }

    }
}
