/*
 * Reports a finished wheel roll as text. It shows the result icon, switches the roll image to the
 * dice face for data.attackMultiplier, and chooses between a gold message and a gem-upgrade
 * message from that face and the owner's gemValue. Only resultText and the image change here.
 */
package com.garvafen.mylabproject1;

import android.view.View;

class WheelResultRunnable implements Runnable {
    final WheelRollClickListener owner;

    WheelResultRunnable(WheelRollClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.resultIcon.setVisibility(View.VISIBLE);
        owner.rollImage.setBackgroundResource(owner.data.context.getResources().getIdentifier("dice_20_"+owner.data.attackMultiplier, "drawable", owner.data.context.getPackageName()));
        // Faces up to 10 give the gold message at 100 gp per face, so face 7 reads 700 gp. Face 0
        // also passes this test, but the 0-or-20 branches below then overwrite the text.
        if(owner.data.attackMultiplier <= 10)
        {
            owner.resultText.setText("Gold added from gem: "+100*owner.data.attackMultiplier+" gp");
        }
        // From face 11 up, the upgrade message needs a gemValue within a cap that grows with the
        // face: exactly 2 for faces 11 to 15, then at most 3, 4, 5 and 6 for faces 16 to 19, and
        // at most 8 for 0 or 20. Above the cap the gold message shows instead, fixed at 2000 gp
        // for 0 or 20. For faces 11 to 15, a gemValue below 2 matches neither test and leaves the
        // text unchanged.
        if(owner.data.attackMultiplier <= 15 && owner.data.attackMultiplier > 10 )
        {
            if(owner.gemValue>=3)
            {
                owner.resultText.setText("Gold added from gem: "+100*owner.data.attackMultiplier+" gp");
            }
            if(owner.gemValue==2)
            {
                owner.resultText.setText("GEM Upgraded!\nNew bonus: +"+owner.gemValue);
            }

        }
        if(owner.data.attackMultiplier == 16 && owner.gemValue <= 3)
        {
            owner.resultText.setText("GEM Upgraded!\nNew bonus: +"+owner.gemValue);
        }
        if(owner.data.attackMultiplier == 16 && owner.gemValue > 3)
        {
            owner.resultText.setText("Gold added from gem: "+100*owner.data.attackMultiplier+" gp");
        }
        if(owner.data.attackMultiplier == 17 && owner.gemValue <= 4)
        {
            owner.resultText.setText("GEM Upgraded!\nNew bonus: +"+owner.gemValue);
        }
        if(owner.data.attackMultiplier == 17 && owner.gemValue > 4)
        {
            owner.resultText.setText("Gold added from gem: "+100*owner.data.attackMultiplier+" gp");
        }
        if(owner.data.attackMultiplier == 18 && owner.gemValue <= 5)
        {
            owner.resultText.setText("GEM Upgraded!\nNew bonus: +"+owner.gemValue);
        }
        if(owner.data.attackMultiplier == 18 && owner.gemValue > 5)
        {
            owner.resultText.setText("Gold added from gem: "+100*owner.data.attackMultiplier+" gp");
        }
        if(owner.data.attackMultiplier == 19 && owner.gemValue <= 6)
        {
            owner.resultText.setText("GEM Upgraded!\nNew bonus: +"+owner.gemValue);
        }
        if(owner.data.attackMultiplier == 19 && owner.gemValue > 6)
        {
            owner.resultText.setText("Gold added from gem: "+100*owner.data.attackMultiplier+" gp");
        }
        if(owner.data.attackMultiplier == 0 || owner.data.attackMultiplier == 20 )
        {
            if(owner.gemValue <= 8)
            {
                owner.resultText.setText("GEM Upgraded!\nNew bonus: +"+owner.gemValue);
            }
        }
        if(owner.data.attackMultiplier == 0 || owner.data.attackMultiplier == 20)
        {
            if(owner.gemValue > 8)
            {
                owner.resultText.setText("Gold added from gem: "+2000+" gp");
            }
        }

    }
}
