/*
 * Handles a tap on a dialog choice by hiding the choice bubbles and writing the chosen reply into
 * the shared lines array at npcDialogs.dialogIndex. It then restarts the NPC face animation and
 * starts a StoryTypewriterTimer for that reply. npcDialogs.tradeState picks where the reply comes
 * from: 0 uses tradeLines and may open a trade dialog, 1 uses takeLines or questLines and may open
 * a gold offer, and 2 uses npcDialogs.responseLines. Whenever a follow-up dialog is opened, the
 * current dialog is dismissed right after.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class DialogChoiceListener implements View.OnClickListener
{
    final NpcDialogs npcDialogs;
    final ImageView bubbleLeft;
    final ImageView bubbleMiddle;
    final ImageView bubbleRight;
    final TextView speechText;
    final ImageView speechIcon;
    final String[] lines;
    final String[][] tradeLines;
    final CharacterData hero;
    final TextView statusText;
    final Dialog dialog;
    final String[][] questLines;
    final int lineIndex;
    final TextView lineView;
    final TextView titleView;
    final ImageView cardView;
    final boolean showDetails;
    final String[][] takeLines;
    final TextView extraView;
    final ImageView extraImage;

    /**
     * Only stores references; lines is the caller's own array, so replies written into it here are
     * seen by the caller and by the typewriter timer.
     */
    DialogChoiceListener(NpcDialogs npcDialogs, ImageView bubbleLeft, ImageView bubbleMiddle, ImageView bubbleRight, TextView speechText, ImageView speechIcon, String[] lines, String[][] tradeLines, CharacterData hero, TextView statusText, Dialog dialog, String[][] questLines, int lineIndex, TextView lineView, TextView titleView, ImageView cardView, boolean showDetails, String[][] takeLines, TextView extraView, ImageView extraImage) {
        this.npcDialogs = npcDialogs;
        this.bubbleLeft = bubbleLeft;
        this.bubbleMiddle = bubbleMiddle;
        this.bubbleRight = bubbleRight;
        this.speechText = speechText;
        this.speechIcon = speechIcon;
        this.lines = lines;
        this.tradeLines = tradeLines;
        this.hero = hero;
        this.statusText = statusText;
        this.dialog = dialog;
        this.questLines = questLines;
        this.lineIndex = lineIndex;
        this.lineView = lineView;
        this.titleView = titleView;
        this.cardView = cardView;
        this.showDetails = showDetails;
        this.takeLines = takeLines;
        this.extraView = extraView;
        this.extraImage = extraImage;
    }

    @Override
    public void onClick(View view)
    {

        // Clears the choice UI before the reply is chosen, so the bubbles are gone whichever
        // branch runs below.
        bubbleLeft.setVisibility(View.INVISIBLE);
        bubbleMiddle.setVisibility(View.INVISIBLE);
        bubbleRight.setVisibility(View.INVISIBLE);
        speechText.setBackgroundResource(R.drawable.speech_bubble3);
        speechIcon.setVisibility(View.INVISIBLE);

        // The three tradeState checks are separate ifs, not else-ifs, and none of them matches
        // outside 0 to 2; in that case lines[dialogIndex] keeps its earlier text for the
        // typewriter.
        if (npcDialogs.tradeState == 0)
        {
            lines[npcDialogs.dialogIndex] = tradeLines[npcDialogs.dialogIndex][npcDialogs.responseIndex];

            // canUseItem is only called when a line is selected (selectedLine is not -1); if
            // either test fails, the tradeLines reply is replaced by the fallback text below.
            if (npcDialogs.selectedLine != -1 && hero.canUseItem(npcDialogs.selectedCard) != 0)
            {
                // On later dialog steps with a usable item, the tradeLines reply stays and no
                // trade dialog opens.
                if (npcDialogs.dialogIndex == 0)
                {
                    npcDialogs.showTradeDialog(npcDialogs.selectedCard, hero, npcDialogs.selectedLine, npcDialogs.heroName, npcDialogs.relation, statusText);
                    // Dismissed after showTradeDialog, so the trade dialog is already requested
                    // when this one closes.
                    dialog.dismiss();
                }
            }
            else
            {
                lines[npcDialogs.dialogIndex] = "Let's trade again another day.";
            }
        }

        if (npcDialogs.tradeState == 1)
        {
            if (npcDialogs.dialogIndex == 0)
            {
                // The take branch passes offset negated: with offset 20, showGoldOfferDialog
                // receives -20 and the prompt reads "take 20 gp". Otherwise it receives 20 with
                // "give 20 gp".
                if (npcDialogs.hasExtraLine)
                {
                    lines[npcDialogs.dialogIndex] = takeLines[npcDialogs.dialogIndex][npcDialogs.responseIndex];

                    npcDialogs.showGoldOfferDialog(hero, -npcDialogs.offset, statusText, npcDialogs.heroName + ":\n'" + lines[npcDialogs.dialogIndex] + "'\n<OK> to take " + npcDialogs.offset + " gp?\n", lineIndex, lineView, titleView, cardView, showDetails);
                    dialog.dismiss();
                }
                else
                {
                    lines[npcDialogs.dialogIndex] = questLines[npcDialogs.dialogIndex][npcDialogs.responseIndex];

                    npcDialogs.showGoldOfferDialog(hero, npcDialogs.offset, statusText, npcDialogs.heroName + ":\n'" + lines[npcDialogs.dialogIndex] + "'\n<OK> to give " + npcDialogs.offset + " gp?\n", lineIndex, lineView, titleView, cardView, showDetails);
                    dialog.dismiss();
                }
            }
            else
            {
                // Steps after the first only show the questLines reply; no gold offer is made.
                lines[npcDialogs.dialogIndex] = questLines[npcDialogs.dialogIndex][npcDialogs.responseIndex];
            }
        }

        if (npcDialogs.tradeState == 2)
        {
            // responseLines is indexed by hero, then response, then dialog step, unlike the other
            // tables, which take dialogIndex first.
            lines[npcDialogs.dialogIndex] = npcDialogs.responseLines[npcDialogs.targetHero][npcDialogs.responseIndex][npcDialogs.dialogIndex];
        }

        // Looks up the animation by resource name built from VillainImageName plus "_face_anim".
        npcDialogs.faceAnimRes = NpcDialogs.drawableId(npcDialogs.context, npcDialogs.VillainImageName + "_face_anim");

        // An id of 0 is treated as no animation, so imageNPC is left unchanged.
        if (npcDialogs.faceAnimRes != 0)
        {
            // The foreground is set to an empty drawable so the animated background frames are
            // what shows.
            npcDialogs.imageNPC.setImageResource(R.drawable.empty);
            npcDialogs.imageNPC.setBackgroundResource(npcDialogs.faceAnimRes);
            ((AnimationDrawable) npcDialogs.imageNPC.getBackground()).stop();
            ((AnimationDrawable) npcDialogs.imageNPC.getBackground()).start();
        }

        // Typing pace is 40 ms per character; a 25-character reply gives 25 × 40 = 1000 ms.
        // lines[dialogIndex] must be non-null here, or length() throws.
        long txtInterval = 40L;
        long txtDuration = lines[npcDialogs.dialogIndex].length() * txtInterval;

        new StoryTypewriterTimer(this, txtDuration, 50, txtDuration).start();
    }
}
