/*
 * Advances data.attackMultiplier one step around 1 to 20, with both 20 and 0 going to 1, and shows
 * the matching wheel_of_faith image on rollingIcon.
 */
package com.garvafen.mylabproject1;

class WheelFaithSpinTask implements Runnable {
    final DiceRollClickListener2 owner;

    WheelFaithSpinTask(DiceRollClickListener2 owner) {
        this.owner = owner;
    }

    public void run() {
        owner.data.attackMultiplier = owner.data.attackMultiplier % 20 + 1;
        owner.rollingIcon.setImageResource(owner.data.getImageResourceId(
                owner.data.context, "wheel_of_faith" + owner.data.attackMultiplier));
    }
}
