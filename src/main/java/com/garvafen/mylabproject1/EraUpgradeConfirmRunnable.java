/*
 * Applies a confirmed era upgrade after the short delay. It deducts gold, and for the second and
 * third slots also horses from bagCapacity. It starts the counter animations, sets mountType and
 * sets that slot's flag in classCode to '1'. It then saves all state, redraws the stable and
 * closes the dialog. State only changes in the horse set (armorValue zero); the ship set is only
 * saved and redrawn.
 */
package com.garvafen.mylabproject1;

class EraUpgradeConfirmRunnable implements Runnable {
    final EraUpgradeConfirmListener listener;

    EraUpgradeConfirmRunnable(EraUpgradeConfirmListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        if (listener.dialog!=null) {
        	if (listener.activity.gameState.armorValue == 0) {
        		if (listener.itemIndex == 1) {
        	        listener.activity.gameState.gold-=10000;
        	        // The counter starts from the pre-deduction value, gold + 10000, and counts
        	        // down by 10000, so it ends on the new gold.
        	        listener.activity.animateCounter(listener.activity.goldText, listener.activity.gameState.gold + 10000, -10000);
        			listener.activity.gameState.mountType = 1;
        			// classCode holds one '0'/'1' flag per slot and must be three characters long.
        			// This replaces the first flag, so "010" becomes "110".
        			listener.activity.gameState.classCode = "1"+listener.activity.gameState.classCode.substring(1,3);
        		}
        		if (listener.itemIndex == 2) {
        	        listener.activity.gameState.gold-=20000;
        	        listener.activity.gameState.bagCapacity-=10;
        	        listener.activity.animateCounter(listener.activity.goldText, listener.activity.gameState.gold + 20000, -20000);
                    listener.activity.animateCounter(listener.activity.horseCountText, listener.activity.gameState.bagCapacity + 10, -10);
        			listener.activity.gameState.mountType = 2;
        			// Keeps the first and third flags and sets the middle one, so "100" becomes
        			// "110".
        			listener.activity.gameState.classCode = listener.activity.gameState.classCode.substring(0,1)+ "1" +listener.activity.gameState.classCode.substring(2,3);
        		}
        		if (listener.itemIndex == 3) {
        	        listener.activity.gameState.gold-=50000;
        	        listener.activity.gameState.bagCapacity-=20;
        	        listener.activity.animateCounter(listener.activity.goldText, listener.activity.gameState.gold + 50000, -50000);
                    listener.activity.animateCounter(listener.activity.horseCountText, listener.activity.gameState.bagCapacity + 20, -20);
        			listener.activity.gameState.mountType = 3;
        			listener.activity.gameState.classCode = listener.activity.gameState.classCode.substring(0,2)+ "1";
        		}
        	}
	        // Save all gameState variables 
	    	listener.activity.gameState.saveAll(listener.activity.context);
        	if (listener.activity.gameState.armorValue != 0) {
		        listener.activity.updateShipDisplay();
        	} else {
		        listener.activity.updateHorseDisplay();
        	}
        }
    	listener.dialog.dismiss();
    }
}
