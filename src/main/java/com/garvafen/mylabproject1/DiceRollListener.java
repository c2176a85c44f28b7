/*
 * Runs a two-phase dice roll for the travel-map screen, driven by repeated clicks on one view.
 * While `activity.rollState` is 0, a click starts the dice animation and schedules a chain of
 * `WheelFrameTask` ticks, then one `RollResultTask`, on `activity.handler`. Those tasks step the
 * shared `activity.rollValue` and display the outcome. On any later click, the face left in
 * `rollValue` is turned into gold, karma, defense, a shop card or a lootbag on `characterData`,
 * and the data is saved.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

    class DiceRollListener implements View.OnClickListener {
        final ImageView diceImage; final Animation rollAnimation; final TextView rewardLabel;
        /**
         * `rollCount` sets both how many wheel ticks are posted (`rollCount`+29) and the total
         * roll length in ms.
         */
        final ImageView wheelImage, wheelFrame; final int rollCount; final Dialog resultDialog;
        final adventure_map_travel_world activity;
        DiceRollListener(adventure_map_travel_world activity, ImageView diceImage, Animation rollAnimation, TextView rewardLabel, ImageView wheelImage, ImageView wheelFrame, int rollCount, Dialog resultDialog) { this.activity=activity; this.diceImage=diceImage; this.rollAnimation=rollAnimation; 
		
		this.rewardLabel=rewardLabel; this.wheelImage=wheelImage; this.wheelFrame=wheelFrame; this.rollCount=rollCount; this.resultDialog=resultDialog;
		}
        @Override
		
        public void onClick(View v) {
            // State 0 means no roll has started yet; any other value means the wheel has settled
            // and this click collects the reward.
            if(activity.rollState==0){
			
				diceImage.startAnimation(rollAnimation);
				rewardLabel.setText("Dices rolling");
				activity.rollState=1;
				wheelImage.setVisibility(View.VISIBLE);
				wheelFrame.setVisibility(View.INVISIBLE);
				
				// wheel frames slow down quadratically towards the end of the roll
                for(int i=1; i<rollCount+30; i++)
                    activity.handler.postDelayed(new WheelFrameTask(this), (int)((100*i)*((float)(i*i)/((rollCount+31)*(rollCount+31)))));
                // Tick i fires at about 100·i³/(`rollCount`+31)² ms, so the gaps widen toward the
                // end. With `rollCount` 10, tick 1 fires at 0 ms and tick 39 at 3528 ms; the
                // result task follows at 4100 ms, after every tick. The final face is the starting
                // `rollValue` advanced by `rollCount`+29 steps, modulo `diceType`.
                activity.handler.postDelayed(new RollResultTask(this), 100*(rollCount+31));
				
				
            }else {
				
				resultDialog.dismiss();
				activity.rolling=false;
				
				// Gold is (v/4)·20 for these faces: 4→20, 8→40, 12→60, 16→80. Face 20 is
				// special-cased to 200.
				if(activity.rollValue==4 || activity.rollValue==8 || activity.rollValue==12 || activity.rollValue==16 || activity.rollValue==20){
					if(activity.rollValue!=20){
						activity.characterData.gold=activity.characterData.gold+(activity.rollValue/4)*20;
						// The start value is the new total minus the gain, so the counter animates
						// from the old gold to the new gold.
						activity.animateCounter(activity.goldCounter, (activity.characterData.gold)-((activity.rollValue/4)*20), (activity.rollValue/4)*20, 4);
						activity.rewardText.setText("+"+(int)((activity.rollValue/4)*20)+" GP");
					}
					if(activity.rollValue==20){
						activity.characterData.gold=activity.characterData.gold+(200);
						activity.animateCounter(activity.goldCounter, (activity.characterData.gold)-(200), 200, 4);
						activity.rewardText.setText("+"+(int)(200)+" GP");
						}
				}
				
				// For faces 6, 10 and 14, gold is 10+((v−2)/4)·20: 6→30, 10→50, 14→70. Face 18
				// gives 100 and face 1 gives 10, each through its own branch.
				if(activity.rollValue==1 || activity.rollValue==6 || activity.rollValue==10 || activity.rollValue==14 || activity.rollValue==18){
					if(activity.rollValue!=18 && activity.rollValue!=1){
						activity.characterData.gold=activity.characterData.gold+(10)+((activity.rollValue-2)/4)*20;
						activity.animateCounter(activity.goldCounter, (activity.characterData.gold)-(((activity.rollValue-2)/4)*20+(10)), ((activity.rollValue-2)/4)*20+(10), 4);
						activity.rewardText.setText("+"+((int)(((activity.rollValue-2)/4)*20)+(10))+" GP");
					}
					if(activity.rollValue==18){
						activity.characterData.gold=activity.characterData.gold+(100);
						activity.animateCounter(activity.goldCounter, (activity.characterData.gold)-(100), 100, 4);
						activity.rewardText.setText("+"+(int)(100)+" GP");
					}
					
					if(activity.rollValue==1){
						activity.characterData.gold=activity.characterData.gold+(10);
						activity.animateCounter(activity.goldCounter, (activity.characterData.gold)-(10), 10, 4);
						activity.rewardText.setText("+"+(int)(10)+" GP");
						
					}
				}
				
				// Karma gained is ((v−3)/4)·5: 7→5, 11→10, 15→15, 19→20.
				if(activity.rollValue==7 || activity.rollValue==11 || activity.rollValue==15 || activity.rollValue==19){
					// Short-circuiting means the alignment string is only read when `alignment2`
					// is not positive. Otherwise the character counts as law.
					if(activity.characterData.alignment2>0 || activity.characterData.alignment.toUpperCase().contains("LIFE") || activity.characterData.alignment.toUpperCase().contains("LIGHT")){
						activity.karmaIcon.setBackgroundResource(R.drawable.special_law_anim);
						activity.rewardText.setText("+"+(int)((activity.rollValue-3)/4)*5+" LAW KARMA");
						activity.characterData.alignment2=activity.characterData.alignment2+(activity.rollValue-3)/4*5;
						activity.animateCounter(activity.karmaCounter, activity.characterData.alignment2-((activity.rollValue-3)/4)*5, ((activity.rollValue-3)/4)*5, 1);
						// The clamp to 100 runs after the counter animation has been started from
						// the unclamped value.
						if(activity.characterData.alignment2>100)
							activity.characterData.alignment2=100;
					}
					else{
						activity.karmaIcon.setBackgroundResource(R.drawable.special_chaos_anim);
						activity.rewardText.setText("+"+((int)((activity.rollValue-3)/4)*5)+" CHAOS KARMA");
						// Chaos karma is stored as a drop in `alignment2`, clamped at −100 below.
						activity.characterData.alignment2=activity.characterData.alignment2-(activity.rollValue-3)/4*5;
						// The chaos counter shows a magnitude. For example, going from −10 to −15
						// animates from 10 by 5.
						activity.animateCounter(activity.karmaCounter, Math.abs(activity.characterData.alignment2)-((activity.rollValue-3)/4)*5, ((activity.rollValue-3)/4)*5, 3);
						if(activity.characterData.alignment2<-100)
							activity.characterData.alignment2=-100;
					}
				}
				
				if(activity.rollValue==2 || activity.rollValue==3 || activity.rollValue==5){
					activity.rewardText.setText("+1 Mana");
					// Under the "+1 Mana" text, the value actually raised is `defenseValue`.
					activity.characterData.defenseValue=activity.characterData.defenseValue+1;
					activity.animateCounter(activity.defenseCounter, (activity.characterData.defenseValue)-1, 1, 8);
				}
				
				if(activity.rollValue==9){
					activity.rewardText.setText("+1 Card to reveal in shop");
					activity.characterData.itemCursor=activity.characterData.itemCursor+1;
				}
				
				if(activity.rollValue==13 || activity.rollValue==17){
					activity.rewardText.setText("+1 lootbag");
					activity.characterData.arrowCount=activity.characterData.arrowCount+1;
					// The lootbag icon image tracks `arrowCount`: one, two, or three or more orbs.
					if(activity.characterData.arrowCount>0)
						activity.lootBagIcon.setVisibility(View.VISIBLE);
					if(activity.characterData.arrowCount==1)
						activity.lootBagIcon.setImageResource(R.drawable.lootbag_orb);
					if(activity.characterData.arrowCount==2)
						activity.lootBagIcon.setImageResource(R.drawable.lootbag_orb2);
					if(activity.characterData.arrowCount>=3)
						activity.lootBagIcon.setImageResource(R.drawable.lootbag_orb3);
				}
				
				// Faces not listed above change no data, but `rewardText` is still shown and the
				// save below still runs.
				activity.rewardText.setVisibility(View.VISIBLE);
				activity.characterData.saveAll(activity.context);
			}
		}
    }
