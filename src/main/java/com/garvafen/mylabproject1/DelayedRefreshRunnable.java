/*
 * Fires 1.5 s after a boss win and forwards that reward's scroll view, buttons and labels to the
 * screen's updateOptions.
 */
package com.garvafen.mylabproject1;

class DelayedRefreshRunnable implements Runnable {
    final BossRewardRunnable reward;

    DelayedRefreshRunnable(BossRewardRunnable reward) {
        this.reward = reward;
    }

    @Override
    public void run() {
        reward.screen.updateOptions(reward.scrollView, reward.buttons, reward.labels);
    }
}
