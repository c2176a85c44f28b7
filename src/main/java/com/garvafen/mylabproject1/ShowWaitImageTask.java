/*
 * Posted 100 ms after the bonus is claimed, it switches the dialog background to the waiting
 * image.
 */
package com.garvafen.mylabproject1;

class ShowWaitImageTask implements Runnable {
	final BonusChestClickListener listener;

	ShowWaitImageTask(BonusChestClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		if(listener.dialog!=null) {
			listener.activity.dialogBackground.setImageResource(R.drawable.dialog_window_black_wait);
		}
	}
}
