package com.garvafen.mylabproject1;

import android.app.Dialog;

/**
 * Posted 1200 ms after a claim, together with the closed-chest task.
 */
class EmptyDialogTask implements Runnable {
	final BonusChestClickListener listener;

	EmptyDialogTask(BonusChestClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		// Only reads the dialog; no further action is taken
		Dialog dialog = listener.dialog;
	}

}
