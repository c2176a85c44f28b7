/*
 * Handles OK in the resource sale dialog. On the first tap it names the sold resource, swaps to
 * the confirmed background and plays the click sound. It then schedules SellFinishTask one second
 * later.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SellConfirmListener implements View.OnClickListener {
		final adventure_map_pawn_shop shop;

		final int index;

		private final TextView message;

		private final ImageView background;

		final Dialog dialog;

		/**
		 * Set on the first tap, so repeated taps in that second cannot schedule a second sale.
		 */
		private boolean confirmed;
		
	    SellConfirmListener(adventure_map_pawn_shop shop, int index, TextView message, ImageView background,
				Dialog dialog) {
			this.shop = shop;
			this.index = index;
			this.message = message;
			this.background = background;
			this.dialog = dialog;
		}

		public void onClick(View v) {
			if (confirmed) return;
			confirmed = true;
	    	   
	        if (index == 0)  {message.setText("Sold wood.");  }
	        if (index == 1)  {message.setText("Sold stone.");  }
	        if (index == 2)  {message.setText("Sold iron.");  }       
	        background.setImageResource(R.drawable.dialog_window_black_xl_ok);
	        if (shop.soundOn)  shop.soundPool.play(shop.clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
	        
	   	    // A Handler built with no arguments posts to the current thread's Looper, which here
	   	    // is the UI thread running this click.
	   	    Handler handler = new Handler();
			//Execute the OK processing after 1 sec
	    	 handler.postDelayed(new SellFinishTask(this), 1000);        	  
	    	   	
	    	}
	    }
