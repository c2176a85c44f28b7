/*
 * Shows the outcome of a dice roll once the wheel has stopped. It reveals the result frame, sets
 * the die drawable named after the final sheet.attackMultiplier, and writes the upgrade that value
 * grants into the status text. It reaches every view and the character sheet through the owning
 * DiceRollClickListener.
 */
package com.garvafen.mylabproject1;

import android.view.View;

class DiceResultTask implements Runnable {
    final DiceRollClickListener owner;

    DiceResultTask(DiceRollClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.resultFrame.setVisibility(View.VISIBLE);
        // The drawable is looked up by name at run time, so a multiplier of 7 needs a drawable
        // named dice_20_7 in the app package; getIdentifier returns 0 when no such resource
        // exists.
        owner.diceView.setBackgroundResource(
                owner.sheet.context.getResources().getIdentifier(
                        "dice_20_" + owner.sheet.attackMultiplier,
                        "drawable",
                        owner.sheet.context.getPackageName()));
        // Each value from 0 to 20 has its own text; any other value leaves the status unchanged,
        // so it still reads the rolling message set when the spin started.
        if (owner.sheet.attackMultiplier == 1) owner.status.setText("Legendary upgrade:\n+2 bonus");
        if (owner.sheet.attackMultiplier == 2) owner.status.setText("Hero upgrade:\n+1 bonus");
        if (owner.sheet.attackMultiplier == 3) owner.status.setText("Hero upgrade:\n+25% XP");
        if (owner.sheet.attackMultiplier == 4) owner.status.setText("Hero upgrade:\n+25% Gold");
        if (owner.sheet.attackMultiplier == 5)
            owner.status.setText("Hero upgrade:\n+2 to combat");
        if (owner.sheet.attackMultiplier == 6) owner.status.setText("Hero upgrade:\n+2 to spell");
        if (owner.sheet.attackMultiplier == 7)
            owner.status.setText("Hero upgrade:\nx1.5 magic bonus");
        if (owner.sheet.attackMultiplier == 8)
            owner.status.setText("Hero upgrade:\n+1 bonus per ally");
        if (owner.sheet.attackMultiplier == 9) owner.status.setText("Hero upgrade:\n+1 bonus");
        if (owner.sheet.attackMultiplier == 10)
            owner.status.setText("Hero upgrade:\n+25% to avoid trap damage");
        if (owner.sheet.attackMultiplier == 11)
            owner.status.setText("Hero upgrade:\n1 heal at cleared location");
        if (owner.sheet.attackMultiplier == 12)
            owner.status.setText("Legendary upgrade:\n+50% XP");
        if (owner.sheet.attackMultiplier == 13)
            owner.status.setText("Legendary upgrade:\n+50% Gold");
        if (owner.sheet.attackMultiplier == 14)
            owner.status.setText("Legendary upgrade:\n+4 to combat");
        if (owner.sheet.attackMultiplier == 15)
            owner.status.setText("Legendary upgrade:\n+4 to spell");
        if (owner.sheet.attackMultiplier == 16)
            owner.status.setText("Legendary upgrade:\nx2 magic bonus");
        if (owner.sheet.attackMultiplier == 17)
            owner.status.setText("Legendary upgrade:\n+2 bonus per ally");
        if (owner.sheet.attackMultiplier == 18)
            owner.status.setText("Legendary upgrade:\n+2 bonus");
        if (owner.sheet.attackMultiplier == 19)
            owner.status.setText("Legendary upgrade:\n+50% to avoid trap damage");
        if (owner.sheet.attackMultiplier == 20)
            owner.status.setText("Legendary upgrade:\n2 heal at cleared location");
        // The text for 0 matches the text for 20; 0 is the one value the wheel steps never set,
        // since each step leaves the multiplier between 1 and 20.
        if (owner.sheet.attackMultiplier == 0)
            owner.status.setText("Legendary upgrade:\n2 heal at cleared location");
    }
}
