/*
 * Redraws the power orb row after an attack tap. It decides only from the screen's selectedPower
 * at the time it runs, not from the value at tap time.
 */
package com.garvafen.mylabproject1;

import android.view.View;

class AttackResetRunnable implements Runnable {
    final AttackClickListener listener;

    AttackResetRunnable(AttackClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AttackClickListener listener = this.listener;
        // Not selected: orbs[1] returns to the plus image. Each orb whose bonusSlots entry is 0 is
        // shown again, with entry 0 mapping to orbs[1], 1 to orbs[2] and 2 to orbs[3]. A nonzero
        // entry leaves that orb's visibility untouched.
        if (listener.screen.selectedPower != 1) {
            listener.orbs[1].setImageResource(R.drawable.orb_plus_large);

            if (listener.screen.bonusSlots[0] == 0) {
                listener.orbs[1].setVisibility(View.VISIBLE);
            }
            if (listener.screen.bonusSlots[1] == 0) {
                listener.orbs[2].setVisibility(View.VISIBLE);
            }
            if (listener.screen.bonusSlots[2] == 0) {
                listener.orbs[3].setVisibility(View.VISIBLE);
            }
            listener.okIcon.setVisibility(View.INVISIBLE);
            listener.hintText.setText("- Select bonus -");
        }
        // Selected: all three orbs are hidden and then orbs[1] is re-shown, so attack is the only
        // orb left beside the OK icon. The two checks exclude each other because nothing between
        // them changes selectedPower.
        if (listener.screen.selectedPower == 1) {
            listener.orbs[1].setImageResource(R.drawable.orb_minus_large);
            listener.orbs[1].setVisibility(View.INVISIBLE);
            listener.orbs[2].setVisibility(View.INVISIBLE);
            listener.orbs[3].setVisibility(View.INVISIBLE);
            listener.orbs[1].setVisibility(View.VISIBLE);
            listener.okIcon.setVisibility(View.VISIBLE);
            listener.hintText.setText("<OK> to save");
        }
    }
}
