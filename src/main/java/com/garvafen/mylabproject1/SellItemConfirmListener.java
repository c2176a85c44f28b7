/*
 * Handles the OK tap in the item sale dialog, where index is the 1-based slot number, so the slot
 * is read at index-1. It shows the sold item's name, then posts a SellItemFinisher to run one
 * second later.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SellItemConfirmListener implements View.OnClickListener {
	final int index;
	final TextView text;
	final Dialog dialog;
	final adventure_map_event_shop shop;
	final ImageView background;
	private boolean sold;
	
	SellItemConfirmListener(adventure_map_event_shop shop,final TextView text, int index, ImageView background, final Dialog dialog) {
		this.shop = shop;
		this.text=text;
		this.index=index;
		this.background=background;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		// Repeat taps during the delay are ignored, so the slot is paid for and removed only once.
		if (sold) {
			return;
		}
		sold = true;
		text.setText("Sold " + shop.hero.slotNames[shop.hero.companionSlots[index-1]]);
		
		background.setImageResource(R.drawable.dialog_window_black_xl_ok);
		new Handler().postDelayed(new SellItemFinisher(this), 1000);   
	}
}
