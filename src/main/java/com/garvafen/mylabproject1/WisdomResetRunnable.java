/*
 * Redraws the second stat row 200 ms after a wisdom tap, deciding from selectedBonus at run time.
 */
package com.garvafen.mylabproject1;

import android.view.View;

class WisdomResetRunnable implements Runnable {
    final WisdomClickListener listener;

    WisdomResetRunnable(WisdomClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        WisdomClickListener listener = this.listener;
        // Not selected: orbs[2][2] returns to the plus image, and orbs[2][1], [2][2] and [2][3]
        // are shown again wherever bonusSlots[0], [1] and [2] are 0.
        if (listener.screen.selectedBonus != 2) {
            listener.orbs[2][2].setImageResource(R.drawable.orb_plus_large);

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
        // Selected: after the minus image is set, all three second-row orbs are hidden and
        // orbs[2][2] is re-shown, so it is the only orb left beside the OK icon. The checks are
        // mutually exclusive because selectedBonus stays the same between them.
        if (listener.screen.selectedBonus == 2) {
            listener.orbs[2][2].setImageResource(R.drawable.orb_minus_large);
            listener.orbs[2][1].setVisibility(View.INVISIBLE);
            listener.orbs[2][2].setVisibility(View.INVISIBLE);
            listener.orbs[2][3].setVisibility(View.INVISIBLE);
            listener.orbs[2][2].setVisibility(View.VISIBLE);
            listener.okIcon.setVisibility(View.VISIBLE);
            listener.hintText.setText("<OK> to save");
        }
    }
}
