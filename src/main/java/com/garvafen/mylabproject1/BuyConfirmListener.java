/*
 * Handles OK in the resource purchase dialog. On the first tap it reports the new amount for the
 * chosen resource, swaps to the confirmed background and plays the click sound. It then schedules
 * BuyFinishTask to apply the purchase 1.5 seconds later.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BuyConfirmListener implements View.OnClickListener {

		final adventure_map_pawn_shop shop;

		final int index;

		private final TextView message;

		private final ImageView background;

		final Dialog dialog;

		/**
		 * Guards against a second tap scheduling a second BuyFinishTask during the delay.
		 */
		private boolean confirmed;

		BuyConfirmListener(adventure_map_pawn_shop shop, int index, TextView message, ImageView background, Dialog dialog) {
			this.shop = shop;
			this.index = index;
			this.message = message;
			this.background = background;
			this.dialog = dialog;
		}

		public void onClick(View v) {
			if (confirmed) return;
			confirmed = true;
			// The shown result is current amount plus buyCounts[index], e.g. 40 + 5 reads "from 40
			// to 45". Index 0, 1 and 2 read colorOne, backgroundIndex and alignmentIndex.
			if (index == 0) {
				message.setText("Bought wood. Player wood increased from " + shop.playerData.colorOne + " to " + (shop.playerData.colorOne + shop.buyCounts[index]) + ".");
			}
			
			if (index == 1) {
				message.setText("Bought stone." + " Player stone increased from " + shop.playerData.backgroundIndex + " to " + (shop.playerData.backgroundIndex + shop.buyCounts[index]) + ".");
			}
			if (index == 2) {
				message.setText("Bought iron." + " Player iron increased from " + shop.playerData.alignmentIndex + " to " + (shop.playerData.alignmentIndex + shop.buyCounts[index]) + ".");
			}
			background.setImageResource(R.drawable.dialog_window_black_xl_ok);
			if (shop.soundOn)
				shop.soundPool.play(shop.clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);

			Handler handler = new Handler();
			// Execute the OK processing after 1.5 sec
			handler.postDelayed(new BuyFinishTask(this), 1500);

		}
	}
