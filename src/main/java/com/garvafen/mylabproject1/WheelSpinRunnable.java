/*
 * Moves the wheel on one face per call, wrapping 20 and 0 to 1, then shows the matching
 * wheel_of_faith image in rollingIcon.
 */
package com.garvafen.mylabproject1;

class WheelSpinRunnable implements Runnable {
    final WheelRollClickListener owner;

    WheelSpinRunnable(WheelRollClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.data.attackMultiplier = owner.data.attackMultiplier%20;
        owner.data.attackMultiplier = owner.data.attackMultiplier+1;
        owner.rollingIcon.setImageResource(owner.data.getImageResourceId(owner.data.context, "wheel_of_faith"+owner.data.attackMultiplier));
    }
}
