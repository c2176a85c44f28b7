/*
 * Dismisses the dialog held by an OkButtonListener when run after its delay.
 */
package com.garvafen.mylabproject1;

class DelayedDismiss implements Runnable
{
    final OkButtonListener ow;

    DelayedDismiss(OkButtonListener ow)
    {
        this.ow = ow;
    }

    @Override
    public void run() {
        ow.dialog.dismiss();
    }
}
