/*
 * Redraws the power orb row and the turns-to-renew label after a power-speed tap, based on
 * selectedPower when it runs.
 */
package com.garvafen.mylabproject1;

import android.view.View;

class PowerSpeedResetRunnable implements Runnable {
    final PowerSpeedClickListener listener;

    PowerSpeedResetRunnable(PowerSpeedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        PowerSpeedClickListener listener = this.listener;
        // Not selected: orbs[3] gets the plus image back, and orbs[1], [2] and [3] reappear where
        // bonusSlots[0], [1] and [2] are 0. The turns text shows armorBonusCost as it is, for
        // example 4.
        if (listener.screen.selectedPower != 3) {
            listener.orbs[3].setImageResource(R.drawable.orb_plus_large);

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
            listener.turnsText.setText("* Turns to renew:\n   "+ listener.screen.character.armorBonusCost);
        }
        // Selected: the three orbs are hidden and orbs[3] alone is re-shown beside the OK icon.
        // The turns text shows one less than armorBonusCost, so 4 displays as 3. The two checks
        // are exclusive because selectedPower doesn't change between them.
        if (listener.screen.selectedPower == 3) {
            listener.orbs[3].setImageResource(R.drawable.orb_minus_large);
            listener.orbs[1].setVisibility(View.INVISIBLE);
            listener.orbs[2].setVisibility(View.INVISIBLE);
            listener.orbs[3].setVisibility(View.INVISIBLE);
            listener.orbs[3].setVisibility(View.VISIBLE);
            listener.okIcon.setVisibility(View.VISIBLE);
            listener.hintText.setText("<OK> to save");
            listener.turnsText.setText("* Turns to renew:\n   " + (listener.screen.character.armorBonusCost - 1));
        }
    }
}
