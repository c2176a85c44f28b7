/*
 * After the fuse delay, closes the owner's dialog and reopens the rune dialog with 0 and the
 * owner's label.
 */
package com.garvafen.mylabproject1;

class FuseRuneFinishTask implements Runnable {
    final FuseRuneClickListener owner;

    FuseRuneFinishTask(FuseRuneClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.dialog.dismiss();
        owner.sheet.showRuneDialog(0, owner.label);
    }
}
