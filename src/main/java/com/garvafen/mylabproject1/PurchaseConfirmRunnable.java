/*
 * Carries out a confirmed purchase on the stable screen. In the horse set (armorValue zero), item
 * indices 1 to 3 buy the horse, wolf or griffon slot and 4 to 6 raise that slot's level. These
 * cost gold, and every one except the horse buy also costs horses from bagCapacity. In the ship
 * set the same indices buy or level the caravel, schooner and galleon for gold only. A buy sets
 * the slot's count to 1; a level-up adds one and opens showUpgradeDialog with the new count.
 * Afterwards all state is saved, the matching display is redrawn and the dialog is dismissed.
 */
package com.garvafen.mylabproject1;

class PurchaseConfirmRunnable implements Runnable {
    final PurchaseConfirmListener listener;

    PurchaseConfirmRunnable(PurchaseConfirmListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        if (listener.dialog!=null) {
        	// Costs here mirror the affordability checks in showPurchaseDialog. Changing one
        	// without the other lets gold or bagCapacity drop below what was checked.
        	if (listener.activity.gameState.armorValue == 0) {
        		if (listener.itemIndex == 1) {
        	        listener.activity.gameState.gold-=1500;
        	        // delayMs is the horse slot's count. 1 means bought, and updateHorseDisplay
        	        // shows it as level 0 (count minus one).
        	        listener.activity.gameState.delayMs = 1;
        	        // The counter starts at the old value, gold + 1500, and runs down by 1500 to
        	        // the new gold.
        	        listener.activity.animateCounter(listener.activity.goldText, listener.activity.gameState.gold + 1500, -1500);
        	        listener.activity.gameState.mountType = 1;
        		}
        		if (listener.itemIndex == 4) {
        	        listener.activity.gameState.gold-=1500;
        	        listener.activity.gameState.bagCapacity-=3;
        	        listener.activity.gameState.delayMs++;
        	        listener.activity.animateCounter(listener.activity.goldText, listener.activity.gameState.gold + 1500, -1500);
                    // The horse counter animates the same way, from bagCapacity + 3 down by 3.
                    listener.activity.animateCounter(listener.activity.horseCountText, listener.activity.gameState.bagCapacity + 3, -3);
            		// The label needs "Lvl" and the new count, for example "Horse Lvl3".
            		// showUpgradeDialog cuts the name at "Lvl" and chooses stars from the digits.
            		listener.activity.showUpgradeDialog("Horse Lvl"+listener.activity.gameState.delayMs);
        	        listener.activity.gameState.mountType = 1;
        		}
        		if (listener.itemIndex == 2) {
        	        listener.activity.gameState.gold-=2500;
        	        listener.activity.gameState.bagCapacity-=5;
        	        // A wolfCount of 1 makes the next updateHorseDisplay swap the wolf buy slot
        	        // for its level slot and open the griffon buy slot.
        	        listener.activity.gameState.wolfCount = 1;
        	        listener.activity.animateCounter(listener.activity.goldText, listener.activity.gameState.gold + 2500, -2500);
                    listener.activity.animateCounter(listener.activity.horseCountText, listener.activity.gameState.bagCapacity + 5, -5);
        	        listener.activity.gameState.mountType = 2;
        		}
        		if (listener.itemIndex == 5) {
        	        listener.activity.gameState.gold-=2500;
        	        listener.activity.gameState.bagCapacity-=5;
        	        listener.activity.gameState.wolfCount++;
        	        listener.activity.animateCounter(listener.activity.goldText, listener.activity.gameState.gold + 2500, -2500);
                    listener.activity.animateCounter(listener.activity.horseCountText, listener.activity.gameState.bagCapacity + 5, -5);
            		listener.activity.showUpgradeDialog("Wolf Lvl"+listener.activity.gameState.wolfCount);
        	        listener.activity.gameState.mountType = 2;
        		}
        		if (listener.itemIndex == 3) {
        	        listener.activity.gameState.gold-=5000;
        	        listener.activity.gameState.bagCapacity-=10;
        	        // Buying the griffon sets its count to 1 and mountType to 3, the third slot.
        	        listener.activity.gameState.griffonCount = 1;
        	        listener.activity.animateCounter(listener.activity.goldText, listener.activity.gameState.gold + 5000, -5000);
                    listener.activity.animateCounter(listener.activity.horseCountText, listener.activity.gameState.bagCapacity + 10, -10);
        	        listener.activity.gameState.mountType = 3;
        		}
        		if (listener.itemIndex == 6) {
        	        listener.activity.gameState.gold-=5000;
        	        listener.activity.gameState.bagCapacity-=10;
        	        listener.activity.gameState.griffonCount++;
        	        listener.activity.animateCounter(listener.activity.goldText, listener.activity.gameState.gold + 5000, -5000);
                    listener.activity.animateCounter(listener.activity.horseCountText, listener.activity.gameState.bagCapacity + 10, -10);
            		listener.activity.showUpgradeDialog("Griffon Lvl"+listener.activity.gameState.griffonCount);
        	        listener.activity.gameState.mountType = 3;
        		}
        	} else {
        		// Ship set: gold only, no horses. Here level is the caravel's count, used the way
        		// delayMs is used for the horse.
        		if (listener.itemIndex == 1) {
        	        listener.activity.gameState.gold-=500;
        	        // A level of 1 also opens the schooner buy slot in updateShipDisplay.
        	        listener.activity.gameState.level = 1;
        	        listener.activity.animateCounter(listener.activity.goldText, listener.activity.gameState.gold + 500, -500);
        	        listener.activity.gameState.shipType = 0;
        		}
        		if (listener.itemIndex == 2) {
        	        listener.activity.gameState.gold-=1000;
        	        // schoonerCount 1 opens the galleon buy slot on the next redraw.
        	        listener.activity.gameState.schoonerCount = 1;
        	        listener.activity.animateCounter(listener.activity.goldText, listener.activity.gameState.gold + 1000, -1000);
        	        listener.activity.gameState.shipType = 1;
        		}
        		if (listener.itemIndex == 3) {
        	        listener.activity.gameState.gold-=2500;
        	        listener.activity.gameState.galleonCount = 1;
        	        listener.activity.animateCounter(listener.activity.goldText, listener.activity.gameState.gold + 2500, -2500);
        	        listener.activity.gameState.shipType = 2;
        		}
        		if (listener.itemIndex == 4) {
        	        listener.activity.gameState.gold-=500;
        	        listener.activity.gameState.level++;
        	        listener.activity.animateCounter(listener.activity.goldText, listener.activity.gameState.gold + 500, -500);
            		// For example, a caravel at level 3 shows "Caravel Lvl3", which gives the name
            		// "Caravel " and two stars.
            		listener.activity.showUpgradeDialog("Caravel Lvl"+listener.activity.gameState.level);
        	        listener.activity.gameState.shipType = 0;
        		}
        		if (listener.itemIndex == 5) {
        	        listener.activity.gameState.gold-=1000;
        	        listener.activity.gameState.schoonerCount++;
        	        listener.activity.animateCounter(listener.activity.goldText, listener.activity.gameState.gold + 1000, -1000);
            		listener.activity.showUpgradeDialog("Schooner Lvl"+listener.activity.gameState.schoonerCount);
        	        listener.activity.gameState.shipType = 1;
        		}
        		if (listener.itemIndex == 6) {
        	        listener.activity.gameState.gold-=2500;
        	        listener.activity.gameState.galleonCount++;
        	        listener.activity.animateCounter(listener.activity.goldText, listener.activity.gameState.gold + 2500, -2500);
            		listener.activity.showUpgradeDialog("Galleon Lvl"+listener.activity.gameState.galleonCount);
        	        listener.activity.gameState.shipType = 2;
        		}
        	}
	        // Save all gameState variables 
	    	listener.activity.gameState.saveAll(listener.activity.context);
        	// The redraw reads the new counts to swap buy slots for level slots and to refresh
        	// stars, info texts and hints.
        	if (listener.activity.gameState.armorValue != 0) {
		        listener.activity.updateShipDisplay();
        	} else {
		        listener.activity.updateHorseDisplay();
        	}
        }
    	// Closes the dialog whose OK was pressed, after the purchase has been applied.
    	listener.dialog.dismiss();
    }
}
