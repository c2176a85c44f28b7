/*
 * After the sale delay, closes the owner's dialog and reopens the rune dialog with the sold amount
 * and the label.
 */
package com.garvafen.mylabproject1;

class SellRuneFinishTask implements Runnable {
    final SellRuneClickListener owner;

    SellRuneFinishTask(SellRuneClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.dialog.dismiss();
        owner.sheet.showRuneDialog(owner.amount, owner.label);
    }
}
