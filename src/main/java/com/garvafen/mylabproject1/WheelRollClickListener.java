/*
 * Runs the gem wheel from a dialog. The first click animates the roll, posts diceRoll+29
 * WheelSpinRunnable steps and then one WheelResultRunnable on the handler. A later click animates
 * any idle gold into goldText and closes the dialog. The final face depends on how many steps run,
 * since each step moves data.attackMultiplier on by one.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

class WheelRollClickListener implements View.OnClickListener {
    final CharacterData data;
    final ImageView rollImage;
    final Animation rollAnimation;
    final TextView resultText;
    final ImageView rollingIcon;
    final ImageView resultIcon;
    final int diceRoll;
    final Handler handler;
    final int gemValue;
    final TextView goldText;
    final Dialog dialog;

    WheelRollClickListener(CharacterData data, ImageView rollImage, Animation rollAnimation, TextView resultText, ImageView rollingIcon, ImageView resultIcon,                                     int diceRoll,
                                                                                         Handler handler, int gemValue, TextView goldText, Dialog dialog) {
        this.data = data;
        this.rollImage = rollImage;
        this.rollAnimation = rollAnimation;
        this.resultText = resultText;
        this.rollingIcon = rollingIcon;
        this.resultIcon = resultIcon;
        this.diceRoll = diceRoll;
        this.handler = handler;
        this.gemValue = gemValue;
        this.goldText = goldText;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {

        // attackCount works as the started flag; setting it to 1 sends the next click to the
        // closing branch.
        if(data.attackCount == 0)
        {
            rollImage.startAnimation(rollAnimation);
            resultText.setText("Dices rolling");
            data.attackCount = 1;
            rollingIcon.setVisibility(View.VISIBLE);
            resultIcon.setVisibility(View.INVISIBLE);
            // Spin steps slow down quadratically towards the end of the roll
            for(int i = 1; i< diceRoll +30; i++)
            {
                handler.postDelayed(new WheelSpinRunnable(this), (int)(100*i*((float)i*i/(float)((diceRoll +31)*(diceRoll +31)))));
            }
            // Starting from face 5 with diceRoll 6, the 35 steps land on ((5-1+35) % 20) + 1 = 20
            // before this runs at 3700 ms.
            handler.postDelayed(new WheelResultRunnable(this), 100*(diceRoll +31));
        }
        else{
            // Idle gold is animated only when it is positive, with the counter starting at gold
            // minus idleCount.
            int idleTemp = data.idleCount;
            if(idleTemp>0)
            {
                data.animateCounter(goldText, data.gold-idleTemp, idleTemp);
            }
            dialog.dismiss();
        }

    }
}
