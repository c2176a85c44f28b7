/*
 * Handles OK in the bonus item sale dialog. On the first tap it shows the sold item's name, swaps
 * to the confirmed background and plays the click sound. It then schedules BonusSellFinishTask to
 * apply the sale one second later.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BonusSellConfirmListener implements View.OnClickListener {
		final adventure_map_pawn_shop shop;

		private final TextView message;

		final int index;

		private final ImageView background;

		final Dialog dialog;

		/**
		 * Set on the first tap, so further taps during the delay cannot schedule the sale twice.
		 */
		private boolean confirmed;
		
	    BonusSellConfirmListener(adventure_map_pawn_shop shop, TextView message, int index, ImageView background,
				Dialog dialog) {
			this.shop = shop;
			this.message = message;
			this.index = index;
			this.background = background;
			this.dialog = dialog;
		}

		public void onClick(View v) {
	    	if (confirmed) return;
	    	confirmed = true;
	    	
	    	String SlotNames[] = shop.playerData.slotNames;
	    	// index is 1-based as passed by the item grid, so slot index-1 is the item shown.
	    	message.setText("Sold " + SlotNames[shop.playerData.companionSlots[index-1]]);
	               		
			background.setImageResource(R.drawable.dialog_window_black_xl_ok);
			if (shop.soundOn)  shop.soundPool.play(shop.clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	
			
			Handler handler = new Handler();
			//Execute the OK processing after 1 sec
		    handler.postDelayed(new BonusSellFinishTask(this), 1000); 
				
	    	}
	    }
