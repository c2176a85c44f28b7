/*
 * Applies a confirmed resource purchase after the delay. It records the old gold in
 * startingNumber, subtracts pendingPrice, adds buyCounts[index] to the matching amount and calls
 * saveAll. It then clears all buy counts and redraws before closing the dialog.
 */
package com.garvafen.mylabproject1;

class BuyFinishTask implements Runnable {
		private final BuyConfirmListener listener;

		BuyFinishTask(BuyConfirmListener listener) {
			this.listener = listener;
		}

		@Override
		public void run() {
			if (listener.dialog != null) {
				listener.shop.startingNumber = listener.shop.playerData.gold;
				// pendingPrice was set by showBuyDialog when this dialog opened.
				listener.shop.playerData.gold = listener.shop.playerData.gold - listener.shop.pendingPrice;

				listener.shop.goldText.setText("" + listener.shop.playerData.gold);

				if (listener.index == 0) {
					listener.shop.playerData.colorOne = listener.shop.playerData.colorOne + listener.shop.buyCounts[listener.index];
					if (listener.shop.playerData.colorOne < 0) {
						listener.shop.playerData.colorOne = 0;
					}
				}
				if (listener.index == 1) {
					listener.shop.playerData.backgroundIndex = listener.shop.playerData.backgroundIndex + listener.shop.buyCounts[listener.index];
					if (listener.shop.playerData.backgroundIndex < 0) {
						listener.shop.playerData.backgroundIndex = 0;
					}
				}
				if (listener.index == 2) {
					listener.shop.playerData.alignmentIndex = listener.shop.playerData.alignmentIndex + listener.shop.buyCounts[listener.index];
					if (listener.shop.playerData.alignmentIndex < 0) {
						listener.shop.playerData.alignmentIndex = 0;
					}
				}

				listener.shop.playerData.saveAll(listener.shop.self);
				// Counts are cleared before refreshBuyView, so it rebuilds maxCounts from the new
				// gold with every stepper at zero.
				listener.shop.buyCounts[0] = 0;
				listener.shop.buyCounts[1] = 0;
				listener.shop.buyCounts[2] = 0;

				listener.shop.refreshBuyView();
				listener.dialog.dismiss();
			}
		}
	}
