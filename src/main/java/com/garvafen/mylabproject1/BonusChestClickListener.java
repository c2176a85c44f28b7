/*
 * Handles the OK button of the bonus dialog in two stages, told apart by the activity's shared
 * bonusClaimed field. The first press credits the gold, saves the player, and plays the chest and
 * fade-in animations. It then queues timed tasks that swap the dialog background. Any later press
 * queues a task that closes the dialog after 300 ms.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

class BonusChestClickListener implements View.OnClickListener {
	final int amount;
	final TextView textView;
	final Animation fadeIn;
	final ImageView bonusImage;
	final Dialog dialog;
	final adventure_map_highscore activity;
	final ImageView chestImage;

	BonusChestClickListener(adventure_map_highscore activity, ImageView chestImage, int amount, TextView textView, Animation fadeIn, ImageView bonusImage, Dialog dialog) {
		this.activity = activity;
		this.chestImage = chestImage;
		this.amount = amount;
		this.textView = textView;
		this.fadeIn = fadeIn;
		this.bonusImage = bonusImage;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		activity.dialogBackground.setImageResource(R.drawable.dialog_window_black_1_pressed);
		// showBonusDialog sets this to 0 just before attaching the listener, so only the first
		// press pays out; setting it to 1 at once stops repeat presses from adding the gold again.
		if(activity.bonusClaimed == 0) {


			activity.bonusClaimed = 1;
			chestImage.setBackgroundResource(R.drawable.adventure_treasure_anim);
			chestImage.setImageResource(R.drawable.empty);

			AnimationDrawable motion = (AnimationDrawable) chestImage.getBackground();
			motion.start();

			// Worked: gold 120 and amount 50 give 170, and the text reads "+ 50 gp.".
			activity.player.gold += amount;
			activity.player.saveAll(activity.context);

			textView.setText("+ " + amount + " gp.");
			textView.startAnimation(fadeIn);

			bonusImage.setVisibility(View.VISIBLE);
			bonusImage.setImageResource(R.drawable.bonus_gold);
			bonusImage.startAnimation(fadeIn);


			Handler handler = new Handler();
			handler.postDelayed(new ShowWaitImageTask(this), 100);
			handler.postDelayed(new ShowClosedChestImageTask(this), 1200);
			handler.postDelayed(new EmptyDialogTask(this), 1200);


		}
		else {
			Handler handler = new Handler();
			handler.postDelayed(new DismissDialogTask(this), 300);

		}


	}
}
