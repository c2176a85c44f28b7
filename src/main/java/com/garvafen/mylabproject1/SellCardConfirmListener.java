/*
 * Handles the OK tap in the card sale dialog. It shows the sold message and the OK background,
 * then posts a SellCardFinisher that runs one second later and completes the sale.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SellCardConfirmListener implements View.OnClickListener {
	final int index;
	final TextView text;
	final Dialog dialog;
	final adventure_map_event_shop shop;
	final ImageView background;
	private boolean confirmed;
	
	SellCardConfirmListener(adventure_map_event_shop shop,final TextView text, int index, ImageView background, final Dialog dialog) {
		this.shop = shop;
		this.text=text;
		this.index=index;
		this.background=background;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		// Extra taps during the one-second delay are ignored, so only one finisher is posted and
		// the card is sold only once.
		if (confirmed) {
			return;
		}
		confirmed = true;
		text.setText("Sold " + shop.hero.cards[index].name  );
		background.setImageResource(R.drawable.dialog_window_black_xl_ok);
		// A Handler made with no looper binds to the calling thread, here the UI thread of the
		// click, so the finisher may touch views and the dialog.
		new Handler().postDelayed(new SellCardFinisher(this), 1000);   
	}
}
