/*
 * Fuses runes. After a one-second debounce on the shared sheet.startTimeMillis, it writes a copy
 * of the rune at sheet.firstFuseIndex, one tier higher, into that slot. It then clears every card
 * reference to the rune at targetRank in the three hands, lowers references above it, removes that
 * rune and saves. A FuseRuneFinishTask posted for 900 ms later closes the dialog and reopens the
 * rune dialog.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

class FuseRuneClickListener implements View.OnClickListener {
    final CharacterData sheet;
    final TextView message;
    final int targetRank;
    final Dialog dialog;
    final TextView label;

    FuseRuneClickListener(
            CharacterData sheet,
            TextView message,
            int targetRank,
            Dialog dialog,
            TextView label) {
        this.sheet = sheet;
        this.message = message;
        this.targetRank = targetRank;
        this.dialog = dialog;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - sheet.startTimeMillis < 1000) {
            return;
        }
        sheet.startTimeMillis = SystemClock.elapsedRealtime();
        message.setText("Fused rune!");
        // The new rune is built from the serialized form of the rune at firstFuseIndex and then
        // put back into that slot with replaceTile.
        Rune r = new Rune(sheet.runes[sheet.firstFuseIndex].serialize());
        r.tier = sheet.runes[sheet.firstFuseIndex].tier + 1;
        // Tier 0 becomes 1 and gets the hero upgrade, 1 becomes 2 (rare), and 2 becomes 3 (the
        // alternate rare). From tier 3 up, the result is held at 3 with no upgrade call.
        if (r.tier == 1) r.upgradeToHero();
        if (r.tier == 2) r.upgradeToRare();
        if (r.tier == 3) r.upgradeToRareAlt();
        if (r.tier > 3) r.tier = 3;
        sheet.replaceTile(sheet.runes, sheet.firstFuseIndex, r);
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
        // Matching references are reset before any rank shifts. In the other order, a card at
        // targetRank+1 would drop to targetRank and be reset as well.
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
        sheet.saveAll(sheet.context);
        final Handler handler = new Handler();
        handler.postDelayed(new FuseRuneFinishTask(this), 900);
    }
}
