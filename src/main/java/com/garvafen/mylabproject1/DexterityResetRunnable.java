/*
 * Redraws the first stat row 200 ms after a dexterity tap, deciding from selectedBonus at run
 * time.
 */
package com.garvafen.mylabproject1;

import android.view.View;

class DexterityResetRunnable implements Runnable {
    final DexterityClickListener listener;

    DexterityResetRunnable(DexterityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        DexterityClickListener listener = this.listener;
        // Not selected: orbs[1][2] reverts to the plus image, and orbs[1][1], [1][2] and [1][3]
        // are shown again wherever bonusSlots[0], [1] and [2] hold 0.
        if (listener.screen.selectedBonus != 2) {
            listener.orbs[1][2].setImageResource(R.drawable.orb_plus_large);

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
        // Selected: the minus image is set, all three first-row orbs are hidden, and orbs[1][2] is
        // shown again, leaving it as the only orb beside the OK icon. The two checks are mutually
        // exclusive because selectedBonus stays the same between them.
        if (listener.screen.selectedBonus == 2) {
            listener.orbs[1][2].setImageResource(R.drawable.orb_minus_large);
            listener.orbs[1][1].setVisibility(View.INVISIBLE);
            listener.orbs[1][2].setVisibility(View.INVISIBLE);
            listener.orbs[1][3].setVisibility(View.INVISIBLE);
            listener.orbs[1][2].setVisibility(View.VISIBLE);
            listener.okIcon.setVisibility(View.VISIBLE);
            listener.hintText.setText("<OK> to save");
        }
    }
}
