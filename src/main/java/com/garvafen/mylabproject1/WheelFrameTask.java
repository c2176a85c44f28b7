/*
 * Each tick moves the shared `rollValue` one step through 1..`diceType`, wrapping from `diceType`
 * back to 1, and shows the matching `wheel_of_faith` image.
 */
package com.garvafen.mylabproject1;

    class WheelFrameTask implements Runnable {
        final DiceRollListener listener;
        WheelFrameTask(DiceRollListener listener) { this.listener = listener; }
        @Override
        public void run(){
            // With `diceType` 20: 5→6 and 20→1.
            listener.activity.rollValue=(listener.activity.rollValue%listener.activity.diceType)+1;
            listener.wheelImage.setImageResource(adventure_map_travel_world.getDrawableId(listener.activity.context, "wheel_of_faith"+listener.activity.rollValue));
        }
    }
