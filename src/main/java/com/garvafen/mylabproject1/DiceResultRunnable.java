/*
 * Turns a finished dice roll into a visible result. It shows the result icon, switches the roll
 * image to the face picture for data.attackMultiplier, then picks a reward message from that face
 * and from the owner's category, gemIndex, runeIndex and runeTier. Everything is read through the
 * DiceRollClickListener2 that posted it, and attackMultiplier is read when this task runs, after
 * the spin steps posted before it. Gold and mana faces only set text and start a counter
 * animation. Experience faces also call addExperience and saveAll on the shared CharacterData.
 */
package com.garvafen.mylabproject1;

import android.view.View;

/**
 * Posted once per roll by DiceRollClickListener2.onClick; its only state is that listener, whose
 * fields supply the views, the character data and the choices fixed for this dialog.
 */
class DiceResultRunnable implements Runnable {
    final DiceRollClickListener2 owner;

    DiceResultRunnable(DiceRollClickListener2 owner) {
        this.owner = owner;
    }
    /**
     * Each face value has its own if, but the values differ, so at most one block runs. A value
     * outside 0 to 20 matches none and leaves the "Dices rolling" text from onClick in place,
     * though the image still changes.
     */
    @Override
    public void run() {
        // This undoes onClick, which hides the result icon when the roll starts.
        owner.resultIcon.setVisibility(View.VISIBLE);
        // The drawable is found by name at run time, so face 7 needs a drawable named dice_20_7;
        // getIdentifier returns 0 when there is none, and face 0 looks up dice_20_0 even though
        // the text branches treat 0 like 20.
        owner.rollImage.setBackgroundResource(owner.data.context.getResources().getIdentifier("dice_20_"+owner.data.attackMultiplier, "drawable", owner.data.context.getPackageName()));
        // Faces 1 to 3 are fixed gold finds of 100, 500 and 1000. Each passes gold minus the find
        // as the first counter argument, so with gold at 1350 and face 1 the call gets 1250 and
        // 100.
        if(owner.data.attackMultiplier == 1)
        {
            owner.resultText.setText("100 GP found");
            owner.data.animateCounter(owner.goldText, owner.data.gold-100, 100);
        }
        if(owner.data.attackMultiplier == 2)
        {
            owner.resultText.setText("500 GP found");
            owner.data.animateCounter(owner.goldText, owner.data.gold-500, 500);
        }
        if(owner.data.attackMultiplier == 3)
        {
            owner.resultText.setText("1000 GP found");
            owner.data.animateCounter(owner.goldText, owner.data.gold-1000, 1000);
        }
        // Faces 4 and 5 grant experience of actionCount plus one times a rate, and the rate
        // doubles when comboMultiplier is above zero: face 4 uses 100 or 200, face 5 uses 200 or
        // 400.
        if(owner.data.attackMultiplier == 4)
        {
            if(owner.data.comboMultiplier > 0)
            {
                // With actionCount 2 and a combo, the text and addExperience both use (1+2)*200 =
                // 600.
                owner.resultText.setText("Experience added: "+(1+owner.data.actionCount)*200);
                owner.data.addExperience((1+owner.data.actionCount)*200, owner.soundPool);
                // saveAll runs after addExperience and before the counter call, so counterH is
                // read only once both have run.
                owner.data.saveAll(owner.data.context);
                // The counter arguments use actionCount times the rate without the added one, so
                // in the example above it gets counterH minus 400 and 400.
                owner.data.animateCounter(owner.expText, owner.data.counterH-owner.data.actionCount*200, owner.data.actionCount*200);

            }
            else{
                owner.resultText.setText("Experience added: "+(1+owner.data.actionCount)*100);
                owner.data.addExperience((1+owner.data.actionCount)*100, owner.soundPool);
                owner.data.saveAll(owner.data.context);
                owner.data.animateCounter(owner.expText, owner.data.counterH-owner.data.actionCount*100, owner.data.actionCount*100);

            }

        }
        if(owner.data.attackMultiplier == 5)
        {
            if(owner.data.comboMultiplier > 0)
            {
                owner.resultText.setText("Experience added: "+(1+owner.data.actionCount)*400);
                owner.data.addExperience((1+owner.data.actionCount)*400, owner.soundPool);
                owner.data.saveAll(owner.data.context);
                owner.data.animateCounter(owner.expText, owner.data.counterH-owner.data.actionCount*400, owner.data.actionCount*400);

            }
            else{
                owner.resultText.setText("Experience added: "+(1+owner.data.actionCount)*200);
                owner.data.addExperience((1+owner.data.actionCount)*200, owner.soundPool);
                owner.data.saveAll(owner.data.context);
                owner.data.animateCounter(owner.expText, owner.data.counterH-owner.data.actionCount*200, owner.data.actionCount*200);

            }

        }
        // Faces 6 and 7 both report one mana and animate manaText from attackCount minus one;
        // faces 16 and 17 do the same with two.
        if(owner.data.attackMultiplier == 6)
        {
            owner.resultText.setText("1 Mana found");
            owner.data.animateCounter(owner.manaText, owner.data.attackCount-1, 1);
        }
        if(owner.data.attackMultiplier == 7)
        {
            owner.resultText.setText("1 Mana found");
            owner.data.animateCounter(owner.manaText, owner.data.attackCount-1, 1);
        }
        // Faces 8 to 11 map to slotNames entries 26 to 29 in order and only change the text; an
        // encumbrance of 15 or more shows the full-bag message instead.
        if(owner.data.attackMultiplier == 8)
        {
            if(owner.data.encumbrance<15)
            {
                owner.resultText.setText("Found "+owner.data.slotNames[26]);
            }
            else{
                owner.resultText.setText("Full bag! Sell at pawn shop.");
            }
        }
        if(owner.data.attackMultiplier == 9)
        {
            if(owner.data.encumbrance<15)
            {
                owner.resultText.setText("Found "+owner.data.slotNames[27]);
            }
            else{
                owner.resultText.setText("Full bag! Sell at pawn shop.");
            }
        }
        if(owner.data.attackMultiplier == 10)
        {
            if(owner.data.encumbrance<15)
            {
                owner.resultText.setText("Found "+owner.data.slotNames[28]);
            }
            else{
                owner.resultText.setText("Full bag! Sell at pawn shop.");
            }
        }
        if(owner.data.attackMultiplier == 11)
        {
            if(owner.data.encumbrance<15)
            {
                owner.resultText.setText("Found "+owner.data.slotNames[29]);
            }
            else{
                owner.resultText.setText("Full bag! Sell at pawn shop.");
            }
        }
        // For faces 12 to 14 the gold amount depends on category. Category 0 gets the smaller sum
        // (1200, 1500, 2500) and any other value gets the larger one (1500, 2000, 3000).
        if(owner.data.attackMultiplier == 12)
        {
            if(owner.category == 0)
            {
                owner.resultText.setText("1200 GP found");
                owner.data.animateCounter(owner.goldText, owner.data.gold-1200, 1200);
            }
            else{
                owner.resultText.setText("Bag with 1500 GP found");
                owner.data.animateCounter(owner.goldText, owner.data.gold-1500, 1500);
            }

        }
        if(owner.data.attackMultiplier == 13)
        {
            if(owner.category == 0)
            {
                owner.resultText.setText("1500 GP found");
                owner.data.animateCounter(owner.goldText, owner.data.gold-1500, 1500);
            }
            else{
                owner.resultText.setText("Chest with 2000 GP found");
                owner.data.animateCounter(owner.goldText, owner.data.gold-2000, 2000);
            }

        }
        if(owner.data.attackMultiplier == 14)
        {
            if(owner.category == 0)
            {
                owner.resultText.setText("2500 GP found");
                owner.data.animateCounter(owner.goldText, owner.data.gold-2500, 2500);
            }
            else{
                owner.resultText.setText("Diamond: 3000 GP found");
                owner.data.animateCounter(owner.goldText, owner.data.gold-3000, 3000);
            }

        }
        // Face 15 gives gold for category 0 and experience otherwise, at 500 per step without a
        // combo and 1000 with one. The test here is comboMultiplier <= 0, the reverse order of
        // faces 4 and 5, with the same split.
        if(owner.data.attackMultiplier == 15)
        {
            if(owner.category == 0)
            {
                owner.resultText.setText("3000 GP found!");
                owner.data.animateCounter(owner.goldText, owner.data.gold-3000, 3000);
            }
            else{
                if(owner.data.comboMultiplier <= 0)
                {
                    // With actionCount 1 and no combo this reports (1+1)*500 = 1000.
                    owner.resultText.setText("Experience added: "+(1+owner.data.actionCount)*500+"!");
                    owner.data.addExperience((1+owner.data.actionCount)*500, owner.soundPool);
                    owner.data.saveAll(owner.data.context);
                    owner.data.animateCounter(owner.expText, owner.data.counterH-owner.data.actionCount*500, owner.data.actionCount*500);

                }
                else{
                    owner.resultText.setText("Experience added: "+(1+owner.data.actionCount)*1000+"!");
                    owner.data.addExperience((1+owner.data.actionCount)*1000, owner.soundPool);
                    owner.data.saveAll(owner.data.context);
                    owner.data.animateCounter(owner.expText, owner.data.counterH-owner.data.actionCount*1000, owner.data.actionCount*1000);

                }

            }



        }
        if(owner.data.attackMultiplier == 16)
        {
            owner.resultText.setText("2 Mana found!");
            owner.data.animateCounter(owner.manaText, owner.data.attackCount-2, 2);
        }
        if(owner.data.attackMultiplier == 17)
        {
            owner.resultText.setText("2 Mana found!");
            owner.data.animateCounter(owner.manaText, owner.data.attackCount-2, 2);
        }
        // Face 18 gives mana for category 0. For other categories, gemIndex 0 to 5 picks one of
        // six gem messages, and any other gemIndex leaves the text unchanged.
        if(owner.data.attackMultiplier == 18)
        {
            if(owner.category == 0)
            {
                owner.resultText.setText("2 Mana found!");
                owner.data.animateCounter(owner.manaText, owner.data.attackCount-2, 2);
            }
            else{
                if(owner.gemIndex == 0)
                {
                    owner.resultText.setText("Found strength \ngem!"+"\n");
                }
                if(owner.gemIndex == 1)
                {
                    owner.resultText.setText("Found wisdom \ngem!"+"\n");
                }
                if(owner.gemIndex == 2)
                {
                    owner.resultText.setText("Found dexterity \ngem!"+"\n");
                }
                if(owner.gemIndex == 3)
                {
                    owner.resultText.setText("Found intelligence \ngem!"+"\n");
                }
                if(owner.gemIndex == 4)
                {
                    owner.resultText.setText("Found constitution \ngem!"+"\n");
                }
                if(owner.gemIndex == 5)
                {
                    owner.resultText.setText("Found charisma \ngem!"+"\n");
                }
            }

        }
        // Face 19 moves each category up one tier: category 0 gets the gem messages, and other
        // categories get a Rare rune chosen by runeIndex.
        if(owner.data.attackMultiplier == 19)
        {
            if(owner.category == 0)
            {
                if(owner.gemIndex == 0)
                {
                    owner.resultText.setText("Found strength \ngem!"+"\n");
                }
                if(owner.gemIndex == 1)
                {
                    owner.resultText.setText("Found wisdom \ngem!"+"\n");
                }
                if(owner.gemIndex == 2)
                {
                    owner.resultText.setText("Found dexterity \ngem!"+"\n");
                }
                if(owner.gemIndex == 3)
                {
                    owner.resultText.setText("Found intelligence \ngem!"+"\n");
                }
                if(owner.gemIndex == 4)
                {
                    owner.resultText.setText("Found constitution \ngem!"+"\n");
                }
                if(owner.gemIndex == 5)
                {
                    owner.resultText.setText("Found charisma \ngem!"+"\n");
                }
            }
            else{
                if(owner.runeIndex == 0)
                {
                    owner.resultText.setText("Found Rare Rune! Type: Precision.");
                }
                if(owner.runeIndex == 1)
                {
                    owner.resultText.setText("Found Rare Rune! Type: Rage.");
                }
                if(owner.runeIndex == 2)
                {
                    owner.resultText.setText("Found Rare Rune! Type: Shield.");
                }
                if(owner.runeIndex == 3)
                {
                    owner.resultText.setText("Found Rare Rune! Type: Violent.");
                }
                if(owner.runeIndex == 4)
                {
                    owner.resultText.setText("Found Rare Rune! Type: Speed.");
                }
                if(owner.runeIndex == 5)
                {
                    owner.resultText.setText("Found Rare Rune! Type: Focus.");
                }
            }

        }
        // Faces 20 and 0 share the top reward branch.
        if(owner.data.attackMultiplier == 20 || owner.data.attackMultiplier == 0)
        {
            // Category 0 gets a Rare rune. For other categories, runeTier 2 gives Legendary and
            // any other runeTier gives Hero. runeIndex 0 to 5 picks the type, and any other index
            // leaves the text unchanged.
            if(owner.category == 0)
            {
                if(owner.runeIndex == 0)
                {
                    owner.resultText.setText("Found Rare Rune! Type: Precision.");
                }
                if(owner.runeIndex == 1)
                {
                    owner.resultText.setText("Found Rare Rune! Type: Rage.");
                }
                if(owner.runeIndex == 2)
                {
                    owner.resultText.setText("Found Rare Rune! Type: Shield.");
                }
                if(owner.runeIndex == 3)
                {
                    owner.resultText.setText("Found Rare Rune! Type: Violent.");
                }
                if(owner.runeIndex == 4)
                {
                    owner.resultText.setText("Found Rare Rune! Type: Speed.");
                }
                if(owner.runeIndex == 5)
                {
                    owner.resultText.setText("Found Rare Rune! Type: Focus.");
                }
            }
            else if(owner.runeTier == 2){
                if(owner.runeIndex == 0)
                {
                    owner.resultText.setText("Found Legendary Rune! Type: Precision.");
                }
                if(owner.runeIndex == 1)
                {
                    owner.resultText.setText("Found Legendary Rune! Type: Rage.");
                }
                if(owner.runeIndex == 2)
                {
                    owner.resultText.setText("Found Legendary Rune! Type: Shield.");
                }
                if(owner.runeIndex == 3)
                {
                    owner.resultText.setText("Found Legendary Rune! Type: Violent.");
                }
                if(owner.runeIndex == 4)
                {
                    owner.resultText.setText("Found Legendary Rune! Type: Speed.");
                }
                if(owner.runeIndex == 5)
                {
                    owner.resultText.setText("Found Legendary Rune! Type: Focus.");
                }
            }
            else{
                if(owner.runeIndex == 0)
                {
                    owner.resultText.setText("Found Hero Rune! Type: Precision.");
                }
                if(owner.runeIndex == 1)
                {
                    owner.resultText.setText("Found Hero Rune! Type: Rage.");
                }
                if(owner.runeIndex == 2)
                {
                    owner.resultText.setText("Found Hero Rune! Type: Shield.");
                }
                if(owner.runeIndex == 3)
                {
                    owner.resultText.setText("Found Hero Rune! Type: Violent.");
                }
                if(owner.runeIndex == 4)
                {
                    owner.resultText.setText("Found Hero Rune! Type: Speed.");
                }
                if(owner.runeIndex == 5)
                {
                    owner.resultText.setText("Found Hero Rune! Type: Focus.");
                }
            }

        }

    }
}
