/*
 * Posted 1200 ms after the chest opens; replays the click sound at the first click's volume and
 * rate, but only when a dialog, the soundEnabled flag and a SoundPool are all present.
 */
package com.garvafen.mylabproject1;

class PlayRewardSoundTask implements Runnable {
    final ChestOpenListener listener;

    PlayRewardSoundTask(ChestOpenListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.dialog != null && this.listener.table.soundEnabled && this.listener.table.soundPool != null) {
            this.listener.table.soundPool.play(this.listener.table.clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
        }
    }
}
