/*
 * Redraws the first stat row 200 ms after a strength tap, using selectedBonus as it is when the
 * runnable fires.
 */
package com.garvafen.mylabproject1;

import android.view.View;

class StrengthResetRunnable implements Runnable {
    final StrengthClickListener listener;

    StrengthResetRunnable(StrengthClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        StrengthClickListener listener = this.listener;
        // Not selected: orbs[1][1] reverts to the plus image. orbs[1][1], [1][2] and [1][3]
        // reappear where the matching bonusSlots entry (0, 1, 2) is 0.
        if (listener.screen.selectedBonus != 1) {
            listener.orbs[1][1].setImageResource(R.drawable.orb_plus_large);

            if (listener.screen.bonusSlots[0] == 0) {
                listener.orbs[1][1].setVisibility(View.VISIBLE);
            }
            if (listener.screen.bonusSlots[1] == 0) {
                listener.orbs[1][2].setVisibility(View.VISIBLE);
            }
            if (listener.screen.bonusSlots[2] == 0) {
                listener.orbs[1][3].setVisibility(View.VISIBLE);
            }
            listener.okIcon.setVisibility(View.INVISIBLE);
            listener.hintText.setText("Select bonus");
        }
        // Selected: the minus image is set, all three first-row orbs are hidden, and orbs[1][1] is
        // shown again, so only it stays beside the OK icon. The branches cannot both run, because
        // selectedBonus is unchanged between the two checks.
        if (listener.screen.selectedBonus == 1) {
            listener.orbs[1][1].setImageResource(R.drawable.orb_minus_large);
            listener.orbs[1][1].setVisibility(View.INVISIBLE);
            listener.orbs[1][2].setVisibility(View.INVISIBLE);
            listener.orbs[1][3].setVisibility(View.INVISIBLE);
            listener.orbs[1][1].setVisibility(View.VISIBLE);
            listener.okIcon.setVisibility(View.VISIBLE);
            listener.hintText.setText("<OK> to save");
        }
    }
}
