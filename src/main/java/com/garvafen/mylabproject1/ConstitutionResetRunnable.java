/*
 * Redraws the first stat row 200 ms after a constitution tap, based on selectedBonus at run time
 * rather than at tap time.
 */
package com.garvafen.mylabproject1;

import android.view.View;

class ConstitutionResetRunnable implements Runnable {
    final ConstitutionClickListener listener;

    ConstitutionResetRunnable(ConstitutionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ConstitutionClickListener listener = this.listener;
        // Not selected: orbs[1][3] gets the plus image back. Each of orbs[1][1], [1][2] and [1][3]
        // becomes visible when its bonusSlots entry (indexes 0, 1, 2) is 0.
        if (listener.screen.selectedBonus != 3) {
            listener.orbs[1][3].setImageResource(R.drawable.orb_plus_large);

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
        // Selected: the minus image is set, then all three first-row orbs are hidden and
        // orbs[1][3] is shown again, so only it and the OK icon remain. The checks are exclusive
        // because selectedBonus is not modified between them.
        if (listener.screen.selectedBonus == 3) {
            listener.orbs[1][3].setImageResource(R.drawable.orb_minus_large);
            listener.orbs[1][1].setVisibility(View.INVISIBLE);
            listener.orbs[1][2].setVisibility(View.INVISIBLE);
            listener.orbs[1][3].setVisibility(View.INVISIBLE);
            listener.orbs[1][3].setVisibility(View.VISIBLE);
            listener.okIcon.setVisibility(View.VISIBLE);
            listener.hintText.setText("<OK> to save");
        }
    }
}
