/*
 * Runs once, after the final wheel tick. It reveals `wheelFrame`, shows the dice drawable named
 * `"dice_<diceType>_<rollValue>"`, and puts into `rewardLabel` the same reward that
 * `DiceRollListener` later grants for that face.
 */
package com.garvafen.mylabproject1;

import android.view.View;

    class RollResultTask implements Runnable {
        final DiceRollListener listener;
        RollResultTask(DiceRollListener listener) { this.listener = listener; }
        @Override
        public void run(){
    listener.wheelFrame.setVisibility(View.VISIBLE);
            // The drawable is looked up by name at runtime. `getIdentifier` returns 0 when no such
            // resource exists.
            listener.diceImage.setBackgroundResource(listener.activity.host.getResources().getIdentifier("dice_" + listener.activity.diceType + "_" + listener.activity.rollValue, "drawable", listener.activity.host.getPackageName()));
			// describe the reward for the rolled face
			if(listener.activity.rollValue==4 || listener.activity.rollValue==8 || listener.activity.rollValue==12 || listener.activity.rollValue==16 || listener.activity.rollValue==20){
					listener.rewardLabel.setText("+"+(int)((listener.activity.rollValue/4)*20)+" GP");
					// The face-20 check runs after the general text is set, so it overwrites it
					// with 200 GP.
					if(listener.activity.rollValue==20)
						listener.rewardLabel.setText("A gift from the gods. +"+(int)(200)+" GP");
				}
			if(listener.activity.rollValue==7 || listener.activity.rollValue==11 || listener.activity.rollValue==15 || listener.activity.rollValue==19){
					listener.rewardLabel.setText("Karma from the gods. +"+(int)((listener.activity.rollValue-3)/4)*5+" Karma");
				}
			if(listener.activity.rollValue==6 || listener.activity.rollValue==10 || listener.activity.rollValue==14 || listener.activity.rollValue==18){
					listener.rewardLabel.setText("+"+((int)(((listener.activity.rollValue-2)/4)*20)+(10))+" GP");
					// Face 18 replaces the formula text with its fixed 100 GP.
					if(listener.activity.rollValue==18)
						listener.rewardLabel.setText("A gift from the gods. +"+(int)(100)+" GP");
				}	
			if(listener.activity.rollValue==1 )
						listener.rewardLabel.setText("+"+(int)(10)+" GP");
			if(listener.activity.rollValue==2 || listener.activity.rollValue==3 || listener.activity.rollValue==5){
					listener.rewardLabel.setText("+1 Mana");
				}
			if(listener.activity.rollValue==9){
					listener.rewardLabel.setText("+1 Card to reveal\nin shop");
				}
			if(listener.activity.rollValue==13 || listener.activity.rollValue==17){
					listener.rewardLabel.setText("+1 lootbag");
				}
		}
    }
