package com.garvafen.mylabproject1;

class WheelFaithSpinTask implements Runnable {
    final DiceRollClickListener2 owner;

    WheelFaithSpinTask(DiceRollClickListener2 owner) {
        this.owner = owner;
    }

    public void run() {
        // Same 1-to-20 wraparound as the dice wheel step: 20 becomes 1.
        owner.sheet.attackMultiplier = owner.sheet.attackMultiplier % 20 + 1;
        owner.wheelFace.setImageResource(owner.sheet.getImageResourceId(
                owner.sheet.context, "wheel_of_faith" + owner.sheet.attackMultiplier));
    }
}
