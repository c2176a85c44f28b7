/*
 * Sells a rune once per listener. The sale adds amount to sheet.gold, clears card references to
 * the rune at targetRank in the three hands, lowers references above it, removes the rune and
 * saves. After 1000 ms, a SellRuneFinishTask closes the dialog and reopens the rune dialog with
 * the amount.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

class SellRuneClickListener implements View.OnClickListener {
    final CharacterData sheet;
    final TextView message;
    final int amount;
    final int targetRank;
    final Dialog dialog;
    final TextView label;
    /**
     * Set on the first accepted tap and never cleared, so each listener sells at most once; unlike
     * the fuse guard, this one does not depend on elapsed time.
     */
    private boolean sold;

    SellRuneClickListener(
            CharacterData sheet,
            TextView message,
            int amount,
            int targetRank,
            Dialog dialog,
            TextView label) {
        this.sheet = sheet;
        this.message = message;
        this.amount = amount;
        this.targetRank = targetRank;
        this.dialog = dialog;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        // Same reference cleanup as fusing; repeated taps are ignored after the first sale.
        if (sold) {
            return;
        }
        sold = true;
        message.setText("Sold rune!");
        sheet.gold += amount;
        for (int i = 0; i < sheet.cardCount3; i++) {
            if (sheet.cards[i].rank == targetRank) {
                sheet.cards[i].resetIndex();
                sheet.saveHand(sheet.context);
            }
        }
        if (sheet.ammoCount > 0) {
            for (int i = 0; i < sheet.ammoCount; i++) {
                if (sheet.handCards[i].rank == targetRank) {
                    sheet.handCards[i].resetIndex();
                    sheet.saveHandToFile();
                }
            }
        }
        if (sheet.cardCount2 > 0) {
            for (int i = 0; i < sheet.cardCount2; i++) {
                if (sheet.handCards2[i].rank == targetRank) {
                    sheet.handCards2[i].resetIndex();
                    sheet.saveHandToFile2();
                }
            }
        }
        // Lowering ranks only after the reset loops keeps a card at targetRank+1 from landing on
        // targetRank and being reset. For example, with targetRank 2, rank 2 is reset, 3 becomes 2
        // and 5 becomes 4.
        for (int i = 0; i < sheet.cardCount3; i++) {
            if (sheet.cards[i].rank > targetRank) {
                sheet.cards[i].rank--;
                sheet.saveHand(sheet.context);
            }
        }
        if (sheet.ammoCount > 0) {
            for (int i = 0; i < sheet.ammoCount; i++) {
                if (sheet.handCards[i].rank > targetRank) {
                    sheet.handCards[i].rank--;
                    sheet.saveHandToFile();
                }
            }
        }
        if (sheet.cardCount2 > 0) {
            for (int i = 0; i < sheet.cardCount2; i++) {
                if (sheet.handCards2[i].rank > targetRank) {
                    sheet.handCards2[i].rank--;
                    sheet.saveHandToFile2();
                }
            }
        }
        sheet.removeTile(sheet.runes, targetRank);
        // Each changed card already saved its own hand inside the loops; this final save follows
        // the rune's removal.
        sheet.saveAll(sheet.context);
        final Handler handler = new Handler();
        handler.postDelayed(new SellRuneFinishTask(this), 1000);
    }
}
