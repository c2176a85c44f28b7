/*
 * Redraws the second stat row 200 ms after an intelligence tap, reading selectedBonus when it
 * runs.
 */
package com.garvafen.mylabproject1;

import android.view.View;

class IntelligenceResetRunnable implements Runnable {
    final IntelligenceClickListener listener;

    IntelligenceResetRunnable(IntelligenceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        IntelligenceClickListener listener = this.listener;
        // Not selected: orbs[2][1] goes back to the plus image. orbs[2][1], [2][2] and [2][3] each
        // reappear if their bonusSlots entry (0, 1, 2) is 0.
        if (listener.screen.selectedBonus != 1) {
            listener.orbs[2][1].setImageResource(R.drawable.orb_plus_large);

            if (listener.screen.bonusSlots[0] == 0) {
                listener.orbs[2][1].setVisibility(View.VISIBLE);
            }
            if (listener.screen.bonusSlots[1] == 0) {
                listener.orbs[2][2].setVisibility(View.VISIBLE);
            }
            if (listener.screen.bonusSlots[2] == 0) {
                listener.orbs[2][3].setVisibility(View.VISIBLE);
            }
            listener.okIcon.setVisibility(View.INVISIBLE);
            listener.hintText.setText("Select bonus");
        }
        // Selected: with the minus image set, all three second-row orbs are hidden and orbs[2][1]
        // is made visible again, so it alone sits beside the OK icon. Only one of the two branches
        // runs, because selectedBonus does not change between the checks.
        if (listener.screen.selectedBonus == 1) {
            listener.orbs[2][1].setImageResource(R.drawable.orb_minus_large);
            listener.orbs[2][1].setVisibility(View.INVISIBLE);
            listener.orbs[2][2].setVisibility(View.INVISIBLE);
            listener.orbs[2][3].setVisibility(View.INVISIBLE);
            listener.orbs[2][1].setVisibility(View.VISIBLE);
            listener.okIcon.setVisibility(View.VISIBLE);
            listener.hintText.setText("<OK> to save");
        }
    }
}
