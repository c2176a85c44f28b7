/*
 * Advances sheet.attackMultiplier one step around 1 to 20, so 20 wraps to 1, and shows the
 * wheel_of_faith image numbered by the new value.
 */
package com.garvafen.mylabproject1;

class DiceWheelSpinTask implements Runnable {
    final DiceRollClickListener owner;

    DiceWheelSpinTask(DiceRollClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.sheet.attackMultiplier = owner.sheet.attackMultiplier % 20 + 1;
        owner.wheelFace.setImageResource(owner.sheet.getImageResourceId(
                owner.sheet.context, "wheel_of_faith" + owner.sheet.attackMultiplier));
    }
}
