/*
 * Completes a confirmed item sale. It pays 80% of the slot's value in integer math (250 gives
 * 200), removes the slot, saves, closes the dialog and rebuilds the shop.
 */
package com.garvafen.mylabproject1;

class SellItemFinisher implements Runnable {
	private final SellItemConfirmListener listener;
	
	SellItemFinisher(SellItemConfirmListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		SellItemConfirmListener sp = listener;
		if (sp.dialog!=null) {
			sp.shop.startGold = sp.shop.hero.gold;
			sp.shop.hero.gold+=(sp.shop.hero.cardIndexes[sp.shop.hero.companionSlots[sp.index-1]]*80/100);
			// Payment above reads the slot at index-1, so it must run before this removal.
			sp.shop.hero.removeSlot(sp.index-1);
			sp.shop.hero.saveAll(sp.shop.thisContext);
			sp.dialog.dismiss();
			sp.shop.recreateScreen();
		}
	}
}
