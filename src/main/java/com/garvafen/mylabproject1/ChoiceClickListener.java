/*
 * Handles a click on a dialog choice: it clears the choice layout, replays the villain's face
 * animation, types out the current line through ChoiceTypewriterTimer and adjusts the character's
 * karma score. All fourteen references are set once in the constructor, and the listener keeps no
 * other state. Everything it changes lives in the shared NpcDialogs and CharacterData objects. The
 * current line is chosen by dialogs.dialogIndex, which the timer reads again on every tick, so
 * that index must stay put until the typing finishes.
 */
package com.garvafen.mylabproject1;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ChoiceClickListener implements View.OnClickListener {
    final NpcDialogs dialogs;
    final ImageView leftPortrait;
    final ImageView rightPortrait;
    final ImageView sideIcon;
    final TextView speechBubble;
    final ImageView continueIcon;
    final String[] lines;
    final TextView textView;
    final ImageView arrowIcon;
    final CharacterData character;
    final AdventureChapter chapter;
    final TextView karmaLabel;
    final ImageView karmaIcon;
    final TextView karmaText;

    ChoiceClickListener(NpcDialogs dialogs, ImageView leftPortrait, ImageView rightPortrait, ImageView sideIcon,
                        TextView speechBubble, ImageView continueIcon, String[] lines, TextView textView,
                        ImageView arrowIcon, CharacterData character, AdventureChapter chapter, TextView karmaLabel,
                        ImageView karmaIcon, TextView karmaText) {
        this.dialogs = dialogs;
        this.leftPortrait = leftPortrait;
        this.rightPortrait = rightPortrait;
        this.sideIcon = sideIcon;
        this.speechBubble = speechBubble;
        this.continueIcon = continueIcon;
        this.lines = lines;
        this.textView = textView;
        this.arrowIcon = arrowIcon;
        this.character = character;
        this.chapter = chapter;
        this.karmaLabel = karmaLabel;
        this.karmaIcon = karmaIcon;
        this.karmaText = karmaText;
    }

    @Override
    public void onClick(View v) {
        leftPortrait.setVisibility(View.INVISIBLE);
        rightPortrait.setVisibility(View.INVISIBLE);
        sideIcon.setVisibility(View.INVISIBLE);
        speechBubble.setBackgroundResource(R.drawable.speech_bubble3);
        continueIcon.setVisibility(View.INVISIBLE);

        // Resolves the villain's animation by name. A result of 0 means no such drawable, and the
        // portrait is then left as it is. Otherwise the background must be an AnimationDrawable
        // for the casts below. Calling stop() before start() makes it replay from the first frame,
        // since start() has no effect on an animation that is already running.
        dialogs.faceAnimRes = NpcDialogs.drawableId(dialogs.context, dialogs.VillainImageName + "_face_anim");
        if (dialogs.faceAnimRes != 0) {
            dialogs.imageNPC.setImageResource(R.drawable.empty);
            dialogs.imageNPC.setBackgroundResource(dialogs.faceAnimRes);
            ((AnimationDrawable) dialogs.imageNPC.getBackground()).stop();
            ((AnimationDrawable) dialogs.imageNPC.getBackground()).start();
        }

        // Typing lasts 40 ms per character with a tick every 50 ms, so a 30-character line takes
        // 1200 ms, about 24 ticks.
        new ChoiceTypewriterTimer(this, lines[dialogs.dialogIndex].length() * 40, 50,
                lines[dialogs.dialogIndex].length() * 40).start();

        // Chaos and mutation alignments react to weights above 5 and lower alignment2 by 5. Life
        // and light alignments react to weights below 5 and raise it by 5. A weight of exactly 5
        // triggers none of them. An alignment string naming several of these words applies each
        // matching block, so two blocks can move the score by 10.
        if (character.alignment.toUpperCase().contains("CHAOS")
                && chapter.choiceWeights[dialogs.dialogIndex] > 5) {
            karmaLabel.setVisibility(View.VISIBLE);
            karmaIcon.setVisibility(View.VISIBLE);
            karmaIcon.setImageResource(R.drawable.achievement_god_chaos);
            character.alignment2 -= 5;
            dialogs.dialogBusy = true;
            karmaText.setText("5 Karma");
        }
        if (character.alignment.toUpperCase().contains("MUTATION")
                && chapter.choiceWeights[dialogs.dialogIndex] > 5) {
            karmaLabel.setVisibility(View.VISIBLE);
            karmaIcon.setVisibility(View.VISIBLE);
            karmaIcon.setImageResource(R.drawable.achievement_god_mutation);
            character.alignment2 -= 5;
            dialogs.dialogBusy = true;
            karmaText.setText("5 Karma");
        }
        if (character.alignment.toUpperCase().contains("LIFE")
                && chapter.choiceWeights[dialogs.dialogIndex] < 5) {
            karmaLabel.setVisibility(View.VISIBLE);
            karmaIcon.setVisibility(View.VISIBLE);
            karmaIcon.setImageResource(R.drawable.achievement_god_life);
            character.alignment2 += 5;
            dialogs.dialogBusy = true;
            karmaText.setText("5 Karma");
        }
        if (character.alignment.toUpperCase().contains("LIGHT")
                && chapter.choiceWeights[dialogs.dialogIndex] < 5) {
            karmaLabel.setVisibility(View.VISIBLE);
            karmaIcon.setVisibility(View.VISIBLE);
            karmaIcon.setImageResource(R.drawable.achievement_god_light);
            character.alignment2 += 5;
            dialogs.dialogBusy = true;
            karmaText.setText("5 Karma");
        }
        // Clamps the score to -100..100 after all adjustments, so a score of 98 raised by 5 ends
        // at 100.
        if (character.alignment2 > 100) {
            character.alignment2 = 100;
        }
        if (character.alignment2 < -100) {
            character.alignment2 = -100;
        }
    }
}
