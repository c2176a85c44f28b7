/*
 * Posted 1200 ms after the bonus is claimed, it restores the plain black dialog background.
 */
package com.garvafen.mylabproject1;

class ShowClosedChestImageTask implements Runnable {
	final BonusChestClickListener listener;

	ShowClosedChestImageTask(BonusChestClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		if(listener.dialog!=null) {
			listener.activity.dialogBackground.setImageResource(R.drawable.dialog_window_black);
		}
	}
}
