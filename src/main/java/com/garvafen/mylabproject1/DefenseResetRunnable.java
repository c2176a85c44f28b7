/*
 * Redraws the power orb row after a defense tap, using the shared selectedPower as it stands when
 * the runnable fires.
 */
package com.garvafen.mylabproject1;

import android.view.View;

class DefenseResetRunnable implements Runnable {
    final DefenseClickListener listener;

    DefenseResetRunnable(DefenseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        DefenseClickListener listener = this.listener;
        // Not selected: orbs[2] returns to the plus image. orbs[1], [2] and [3] reappear when
        // bonusSlots[0], [1] and [2] respectively are 0.
        if (listener.screen.selectedPower != 2) {
            listener.orbs[2].setImageResource(R.drawable.orb_plus_large);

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
        // Selected: the three orbs are hidden, then orbs[2] is re-shown, so defense alone stays
        // next to the OK icon. Both checks read the same unchanged selectedPower, so exactly one
        // of them runs.
        if (listener.screen.selectedPower == 2) {
            listener.orbs[2].setImageResource(R.drawable.orb_minus_large);
            listener.orbs[1].setVisibility(View.INVISIBLE);
            listener.orbs[2].setVisibility(View.INVISIBLE);
            listener.orbs[3].setVisibility(View.INVISIBLE);
            listener.orbs[2].setVisibility(View.VISIBLE);
            listener.okIcon.setVisibility(View.VISIBLE);
            listener.hintText.setText("<OK> to save");
        }
    }
}
