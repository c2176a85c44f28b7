/*
 * Applies a confirmed resource sale after the delay. It adds pendingPrice to gold, subtracts
 * sellCounts[index] from the matching amount (clamped at zero) and calls saveAll. It then clears
 * all sell counts and redraws the sell view before closing the dialog.
 */
package com.garvafen.mylabproject1;

import android.util.Log;

class SellFinishTask implements Runnable {
		private final SellConfirmListener listener;

		SellFinishTask(SellConfirmListener listener) {
			this.listener = listener;
		}

		@Override
		public void run() {
			if (listener.dialog != null) {
		    	// The value is logged both before and after the change so the two can be compared.
		    	Log.d("blah","playerIron:"+listener.shop.playerData.alignmentIndex);
				listener.shop.startingNumber  = listener.shop.playerData.gold ;
		listener.shop.playerData.gold =listener.shop.playerData.gold + listener.shop.pendingPrice;

		listener.shop.goldText.setText(""+listener.shop.playerData.gold);            
			                 	
		// Index 0, 1 and 2 reduce colorOne, backgroundIndex and alignmentIndex. The steppers keep
		// sellCounts at or below the owned amount, and the clamp holds the result at 0 for any
		// other input.
		if (listener.index == 0){ listener.shop.playerData.colorOne = listener.shop.playerData.colorOne-listener.shop.sellCounts[listener.index];             	
		    if(listener.shop.playerData.colorOne < 0){listener.shop.playerData.colorOne = 0; }
				}
				if (listener.index == 1)    {
					listener.shop.playerData.backgroundIndex = listener.shop.playerData.backgroundIndex-listener.shop.sellCounts[listener.index];
					if(listener.shop.playerData.backgroundIndex < 0){listener.shop.playerData.backgroundIndex = 0; } }
				if (listener.index == 2)   {
					listener.shop.playerData.alignmentIndex = listener.shop.playerData.alignmentIndex-listener.shop.sellCounts[listener.index];
					if(listener.shop.playerData.alignmentIndex < 0){listener.shop.playerData.alignmentIndex = 0; } }
				Log.d("blah","playerIron:"+listener.shop.playerData.alignmentIndex);
	    	
				listener.shop.playerData.saveAll(listener.shop.self);
				// Counts are cleared before refreshSellView, so maxCounts is rebuilt from the new
				// owned amounts with every stepper at zero.
				listener.shop.sellCounts[0] =0;
				listener.shop.sellCounts[1] =0;
				listener.shop.sellCounts[2] =0;

				listener.shop.refreshSellView();
				listener.dialog.dismiss();
				}
				}
			}
