/*
 * Applies a confirmed bonus item sale after the delay: it adds 80 percent of the slot's
 * cardIndexes value to gold, removes the slot, calls saveAll, then recreates the shop with the old
 * gold in startingNumber.
 */
package com.garvafen.mylabproject1;

class BonusSellFinishTask implements Runnable {
    private final BonusSellConfirmListener  listener;

	BonusSellFinishTask(BonusSellConfirmListener listener) {
		this.listener = listener;
	}

		@Override
		public void run() {            	
    		if (listener.dialog != null) { 
    				   		
				listener.shop.startingNumber  = listener.shop.playerData.gold ;
				// Integer math with the multiply first, e.g. 125 * 80 / 100 = 100.
				listener.shop.playerData.gold +=  listener.shop.playerData.cardIndexes[(listener.shop.playerData.companionSlots[listener.index-1])] * 80/100;	
				listener.shop.playerData.removeSlot(listener.index-1);
			   	listener.shop.playerData.saveAll(listener.shop.self); 
			    	listener.dialog.dismiss();
			    	listener.shop.getIntent().putExtra("startingNumber", listener.shop.startingNumber);
		    		listener.shop.restart();
		        }
		}
	}
