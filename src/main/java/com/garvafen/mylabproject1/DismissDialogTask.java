/*
 * Closes the bonus dialog when posted, and does nothing if the listener holds no dialog.
 */
package com.garvafen.mylabproject1;

class DismissDialogTask implements Runnable {
	final BonusChestClickListener listener;

	DismissDialogTask(BonusChestClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		if(listener.dialog!=null) {
			listener.dialog.dismiss();
		}
	}
}
