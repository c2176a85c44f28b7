/*
 * Completes a confirmed card sale one second after OK. It records the pre-sale gold in startGold,
 * adds sellPrice, marks the card broken, saves, closes the dialog and rebuilds the shop screen.
 */
package com.garvafen.mylabproject1;

class SellCardFinisher implements Runnable {
	private final SellCardConfirmListener listener;
	
	SellCardFinisher(SellCardConfirmListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		SellCardConfirmListener sp = listener;
		if (sp.dialog!=null) {
			sp.shop.startGold = sp.shop.hero.gold;
			sp.shop.hero.gold+=sp.shop.sellPrice;
			sp.shop.hero.markItemBroken(sp.shop.hero.cards, sp.index);
			sp.shop.hero.saveAll(sp.shop.thisContext);
			sp.dialog.dismiss();
			sp.shop.recreateScreen();
		}
	}
}
