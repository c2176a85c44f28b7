/*
 * Handles clicks on a treasure-chest dialog in two phases, chosen by the table's rewardLevel. The
 * first click plays the chest animation, grants one reward and sets rewardLevel to 1. That reward
 * is a loot bag when resultCode is 2, 5 or 8 with rewards enabled; otherwise it is experience,
 * gold, an item, mana points or a gem, picked by clearPercent and randomRoll. The first click then
 * posts three delayed Runnables that change the background image and replay the click sound. The
 * second click posts DismissChestDialogTask, adds energy from card bonuses, saves the game state
 * and returns to the travel map, finishing the table activity.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * itemIndex and gemType are fixed when the listener is built, so the item and gem that can be
 * rewarded are set before the click; randomRoll on the table decides which kind of reward is
 * given.
 */
class ChestOpenListener implements View.OnClickListener {
    final game_table table;
    final ImageView chestImage;
    final TextView messageText;
    /**
     * Shared by messageText and rewardImage; each reward starts this same Animation on both views.
     */
    final Animation fadeAnim;
    final ImageView rewardImage;
    /**
     * Index into gameState.cardIndexes and slotNames, and the suffix of the bonus_item drawable
     * name; read only when an item is rewarded.
     */
    final int itemIndex;
    /**
     * Selects the gem and its message; values 0 to 5 each set a message, while any other value
     * still calls addGems but leaves messageText as it was.
     */
    final int gemType;
    /**
     * May be null; the delayed tasks check it before touching any view.
     */
    final Dialog dialog;

    ChestOpenListener(game_table table, ImageView chestImage, TextView messageText, Animation fadeAnim, ImageView rewardImage, int itemIndex, int gemType, Dialog dialog) {
        this.table = table;
        this.chestImage = chestImage;
        this.messageText = messageText;
        this.fadeAnim = fadeAnim;
        this.rewardImage = rewardImage;
        this.itemIndex = itemIndex;
        this.gemType = gemType;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The sound preference counts as on when it has never been stored.
        if (this.table.prefs.getBoolean("sound", true)) {
            this.table.soundPool.play(this.table.clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
        }
        // Shown at once on either click; after the first click the posted tasks replace it with
        // the wait image and then the black image.
        this.table.backgroundImage.setImageResource(R.drawable.dialog_window_black_1_pressed);
        // Nonzero means the reward was taken on an earlier click, so this click leaves the room
        // instead of rewarding again.
        if (this.table.rewardLevel != 0) {
            Handler handler = new Handler();
            // The Handler is bound to the click's thread, so the dismissal runs on the main thread
            // 300 ms later.
            handler.postDelayed(new DismissChestDialogTask(this), 300);
            Log.d("blah", "nr cards" + this.table.gameState.cardCount3);
            // Each card at level 1 or above adds 1 energy for heroBonus and 2 for legendaryBonus,
            // so a card with both adds 3. Example: two hero cards and one legendary card give 4.
            for (int i = 0; i < this.table.gameState.cards.length; i++) {
                if (this.table.gameState.cards[i].heroBonus == 1 && this.table.gameState.cards[i].level >= 1) {
                    this.table.gameState.energy++;
                }
                if (this.table.gameState.cards[i].legendaryBonus == 1 && this.table.gameState.cards[i].level >= 1) {
                    this.table.gameState.energy += 2;
                }
            }
            // armor2 caps energy; energy 9 with armor2 7 ends as 7.
            if (this.table.gameState.energy > this.table.gameState.armor2) {
                this.table.gameState.energy = this.table.gameState.armor2;
            }
            // Saved before leaving, so the energy gain and the first click's rewards persist.
            this.table.gameState.saveAll(this.table.appContext);
            Intent intent = new Intent(v.getContext(), adventure_map_travel_world.class);
            intent.putExtra("playerChoice", this.table.playerChoice);
            intent.putExtra("adventureCleared", 1);
            // CLEAR_TOP reuses a map activity already in the back stack and removes the activities
            // above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.table.startActivity(intent);
            // Must follow startActivity so the fade applies to this transition.
            this.table.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            this.table.finish();
            return;
        }
        this.table.rewardLevel = 1; //only one reward is allowed, then the player can leave the room
        // The animation is set as the background, so the foreground is replaced with an empty
        // drawable to let it show; getBackground then returns the AnimationDrawable to start.
        this.chestImage.setBackgroundResource(R.drawable.adventure_treasure_anim);
        this.chestImage.setImageResource(R.drawable.empty);
        AnimationDrawable treasureAnim = (AnimationDrawable) this.chestImage.getBackground();
        treasureAnim.start();
        // While rewardsEnabled holds, each opened chest adds one mana, and this path never raises
        // it past 3.
        if (this.table.battleRecord.rewardsEnabled && this.table.gameState.mana < 3) {
            this.table.gameState.mana++;
        }

        // Loot-bag results take priority over the random reward; with rewards disabled, resultCode
        // 2, 5 or 8 falls through to the random reward below.
        if ((this.table.resultCode == 2 || this.table.resultCode == 5 || this.table.resultCode == 8) && this.table.battleRecord.rewardsEnabled) {
            // Codes 2 and 5 both add one arrowCount and show the same loot bag.
            if (this.table.resultCode == 2) {
                this.table.gameState.arrowCount++;
                this.messageText.setText("Loot bag found!");
                this.messageText.startAnimation(this.fadeAnim);
                this.rewardImage.setVisibility(View.VISIBLE);
                this.rewardImage.setImageResource(R.drawable.bonus_loot_bag);
                this.rewardImage.startAnimation(this.fadeAnim);
            }
            if (this.table.resultCode == 5) {
                this.table.gameState.arrowCount++;
                this.messageText.setText("Loot bag found!");
                this.messageText.startAnimation(this.fadeAnim);
                this.rewardImage.setVisibility(View.VISIBLE);
                this.rewardImage.setImageResource(R.drawable.bonus_loot_bag);
                this.rewardImage.startAnimation(this.fadeAnim);
            }
            // Code 8 adds boltCount instead and shows the major loot bag image.
            if (this.table.resultCode == 8) {
                this.table.gameState.boltCount++;
                this.messageText.setText("Major loot bag found!!!");
                this.messageText.startAnimation(this.fadeAnim);
                this.rewardImage.setVisibility(View.VISIBLE);
                this.rewardImage.setImageResource(R.drawable.bonus_major_loot_bag);
                this.rewardImage.startAnimation(this.fadeAnim);
            }
        } else {
            // Starts at 0 and is set by at most one clearPercent tier, since the ranges above 80,
            // 50 to 80 and below 50 do not overlap.
            int bonusExp = 0;
            if (this.table.clearPercent > 80) {
                // Tier above 80: rolls up to 4 give experience, 5 gold, 6 or 7 an item, 8 or 9
                // mana points, and 10 or more a gem.
                if (this.table.randomRoll <= 4) {
                    if (this.table.gameState.actionCount > 0) {
                        // bonusExp is 1/200 of the gap between the threshold at actionCount and
                        // the one before it; it stays 0 when actionCount is 0, which also keeps
                        // the index from going negative.
                        bonusExp = (this.table.gameState.levelThresholds[this.table.gameState.actionCount] - this.table.gameState.levelThresholds[this.table.gameState.actionCount - 1]) / 200;
                    }
                    // The amount is (roll + 1) * (bonusExp + 40). Example: roll 2 with a threshold
                    // gap of 1000 gives bonusExp 5 and 3 * 45 = 135. The xp shown is the value
                    // addExperience returns, which is stored in table.cardIndex.
                    this.table.cardIndex = this.table.gameState.addExperience((this.table.randomRoll + 1) * (bonusExp + 40), this.table.soundPool);
                    this.messageText.setText("+ " + this.table.cardIndex + " xp.");
                    this.messageText.startAnimation(this.fadeAnim);
                    this.rewardImage.setVisibility(View.VISIBLE);
                    this.rewardImage.setImageResource(R.drawable.bonus_exp);
                    this.rewardImage.startAnimation(this.fadeAnim);
                }
                if (this.table.randomRoll == 5) {
                    // Only roll 5 reaches here, so the gain is 10 plus half of actionCount;
                    // actionCount 7 gives 10 + 3 = 13 gold. The message repeats the same
                    // expression.
                    this.table.gameState.gold += 10 * (this.table.randomRoll - 4) + (this.table.gameState.actionCount / 2);
                    this.messageText.setText("+ " + (10 * (this.table.randomRoll - 4) + (this.table.gameState.actionCount / 2)) + " gp.");
                    this.messageText.startAnimation(this.fadeAnim);
                    this.rewardImage.setVisibility(View.VISIBLE);
                    this.rewardImage.setImageResource(R.drawable.bonus_gold);
                    this.rewardImage.startAnimation(this.fadeAnim);
                }
                if (this.table.randomRoll > 5 && this.table.randomRoll < 8) {
                    // An encumbrance of 15 means the backpack is full: no item is added and the
                    // reward image is hidden, but the message still fades in.
                    if (this.table.gameState.encumbrance == 15) {
                        this.messageText.setText("Your backpack is already full with items! Sell them to a trader on the roads.");
                        this.rewardImage.setVisibility(View.INVISIBLE);
                    } else {
                        this.table.gameState.addHistory(this.itemIndex);
                        // Item tier by value: up to 150 is rare, 151 to 300 very rare, 301 to 499
                        // unique, and 500 or more magic.
                        if (this.table.gameState.cardIndexes[this.itemIndex] <= 150) {
                            this.messageText.setText("Found rare item:\n" + this.table.gameState.slotNames[this.itemIndex] + "!\nValue: " + this.table.gameState.cardIndexes[this.itemIndex] + "gp");
                        }
                        if (this.table.gameState.cardIndexes[this.itemIndex] > 150 &&
                                this.table.gameState.cardIndexes[this.itemIndex] <= 300) {
                            this.messageText.setText("Found very rare item:\n" + this.table.gameState.slotNames[this.itemIndex] + "!\nValue: " + this.table.gameState.cardIndexes[this.itemIndex] + "gp");
                        }
                        if (this.table.gameState.cardIndexes[this.itemIndex] > 300 && this.table.gameState.cardIndexes[this.itemIndex] < 500) {
                            this.messageText.setText("Found unique item:\n" + this.table.gameState.slotNames[this.itemIndex] + "!\nValue: " + this.table.gameState.cardIndexes[this.itemIndex] + "gp");
                        }
                        if (this.table.gameState.cardIndexes[this.itemIndex] >= 500) {
                            this.messageText.setText("Found magic item:\n" + this.table.gameState.slotNames[this.itemIndex] + "!\nValue: " + this.table.gameState.cardIndexes[this.itemIndex] + "gp");
                        }
                        this.rewardImage.setVisibility(View.VISIBLE);
                        // The reward image is looked up by name, so a bonus_item drawable must
                        // exist for every itemIndex that can be rewarded.
                        this.rewardImage.setImageResource(game_table.drawableId(this.table.appContext, "bonus_item" + this.itemIndex));
                        this.rewardImage.startAnimation(this.fadeAnim);
                    }
                    this.messageText.startAnimation(this.fadeAnim);
                }
                if (this.table.randomRoll == 8) {
                    // defenseValue is the counter shown to the player as mana points, with its new
                    // total.
                    this.table.gameState.defenseValue++;
                    this.messageText.setText("+ 1 Mana points.\n(" + this.table.gameState.defenseValue + " total)");
                    this.messageText.startAnimation(this.fadeAnim);
                    this.rewardImage.setVisibility(View.VISIBLE);
                    this.rewardImage.setImageResource(R.drawable.mana_stone);
                    this.rewardImage.startAnimation(this.fadeAnim);
                }
                if (this.table.randomRoll == 9) {
                    this.table.gameState.defenseValue += 2;
                    this.messageText.setText("+ 2 Mana points.\n(" + this.table.gameState.defenseValue + " total)");
                    this.messageText.startAnimation(this.fadeAnim);
                    this.rewardImage.setVisibility(View.VISIBLE);
                    this.rewardImage.setImageResource(R.drawable.mana_stone);
                    this.rewardImage.startAnimation(this.fadeAnim);
                }
                if (this.table.randomRoll >= 10) {
                    // The gem is added before its message is chosen; these six messages break
                    // lines differently from the 50 to 80 tier.
                    this.table.gameState.addGems(this.gemType);
                    if (this.gemType == 0) {
                        this.messageText.setText("Found strength \ngem!\n");
                    }
                    if (this.gemType == 1) {
                        this.messageText.setText("Found wisdom \ngem!\n");
                    }
                    if (this.gemType == 2) {
                        this.messageText.setText("Found dexterity \ngem!\n");
                    }
                    if (this.gemType == 3) {
                        this.messageText.setText("Found intelligence \ngem!\n");
                    }
                    if (this.gemType == 4) {
                        this.messageText.setText("Found constitution \ngem!\n");
                    }
                    if (this.gemType == 5) {
                        this.messageText.setText("Found charisma \ngem!\n");
                    }
                    this.messageText.startAnimation(this.fadeAnim);
                    this.rewardImage.setVisibility(View.VISIBLE);
                    this.rewardImage.setImageResource(R.drawable.gem_stone);
                    this.rewardImage.startAnimation(this.fadeAnim);
                }
            } else if (this.table.clearPercent >= 50) {
                // Tier 50 to 80: rolls up to 5 give experience, 6 to 8 gold, 9 one mana point, and
                // 10 or more a gem; this tier has no item reward.
                if (this.table.randomRoll <= 5) {
                    if (this.table.gameState.actionCount > 0) {
                        // Half the bonus of the tier above 80: the threshold gap divided by 400.
                        bonusExp = (this.table.gameState.levelThresholds[this.table.gameState.actionCount] - this.table.gameState.levelThresholds[this.table.gameState.actionCount - 1]) / 400;
                    }
                    // The amount is (roll + 1) * (bonusExp + 20); roll 5 with a gap of 2000 gives
                    // 6 * 25 = 150.
                    this.table.cardIndex = this.table.gameState.addExperience((this.table.randomRoll + 1) * (bonusExp + 20), this.table.soundPool);
                    this.messageText.setText("+ " + this.table.cardIndex + " xp.");
                    this.messageText.startAnimation(this.fadeAnim);
                    this.rewardImage.setVisibility(View.VISIBLE);
                    this.rewardImage.setImageResource(R.drawable.bonus_exp);
                    this.rewardImage.startAnimation(this.fadeAnim);
                }
                if (this.table.randomRoll > 5 && this.table.randomRoll < 9) {
                    // Example: roll 6 with actionCount 8 gives 5 * 2 + 2 = 12 gold; roll 8 gives
                    // at least 20.
                    this.table.gameState.gold += 5 * (this.table.randomRoll - 4) + (this.table.gameState.actionCount / 4);
                    this.messageText.setText("+ " + (5 * (this.table.randomRoll - 4) + (this.table.gameState.actionCount / 4)) + " gp.");
                    this.messageText.startAnimation(this.fadeAnim);
                    this.rewardImage.setVisibility(View.VISIBLE);
                    this.rewardImage.setImageResource(R.drawable.bonus_gold);
                    this.rewardImage.startAnimation(this.fadeAnim);
                }
                if (this.table.randomRoll == 9) {
                    this.table.gameState.defenseValue++;
                    this.messageText.setText("+ 1 Mana points.\n(" + this.table.gameState.defenseValue + " total)");
                    this.messageText.startAnimation(this.fadeAnim);
                    this.rewardImage.setVisibility(View.VISIBLE);
                    this.rewardImage.setImageResource(R.drawable.mana_stone);
                    this.rewardImage.startAnimation(this.fadeAnim);
                }
                if (this.table.randomRoll >= 10) {
                    this.table.gameState.addGems(this.gemType);
                    if (this.gemType == 0) {
                        this.messageText.setText("Found strength gem!\n");
                    }
                    if (this.gemType == 1) {
                        this.messageText.setText("Found wisdom gem!\n");
                    }
                    if (this.gemType == 2) {
                        this.messageText.setText("Found dexterity gem!\n");
                    }
                    if (this.gemType == 3) {
                        this.messageText.setText("Found intelligence gem!\n");
                    }
                    if (this.gemType == 4) {
                        this.messageText.setText("Found constitution gem!\n");
                    }
                    if (this.gemType == 5) {
                        this.messageText.setText("Found charisma gem!\n");
                    }
                    this.messageText.startAnimation(this.fadeAnim);
                    this.rewardImage.setVisibility(View.VISIBLE);
                    this.rewardImage.setImageResource(R.drawable.gem_stone);
                    this.rewardImage.startAnimation(this.fadeAnim);
                }
            }
            // Below 50 the roll is ignored and the experience is 10 + bonusExp; a threshold gap of
            // 2000 gives 10 + 5 = 15.
            if (this.table.clearPercent < 50) {
                if (this.table.gameState.actionCount > 0) {
                    bonusExp = (this.table.gameState.levelThresholds[this.table.gameState.actionCount] - this.table.gameState.levelThresholds[this.table.gameState.actionCount - 1]) / 400;
                }
                this.table.cardIndex = this.table.gameState.addExperience(10 + bonusExp, this.table.soundPool);
                this.messageText.setText("+ " + this.table.cardIndex + " xp.");
                this.messageText.startAnimation(this.fadeAnim);
                this.rewardImage.setVisibility(View.VISIBLE);
                this.rewardImage.setImageResource(R.drawable.bonus_exp);
                this.rewardImage.startAnimation(this.fadeAnim);
            }
        }
        // All three tasks run on this thread's looper: the background changes from pressed to wait
        // at 100 ms and to black at 1200 ms, when the click sound plays again.
        Handler handler2 = new Handler();
        handler2.postDelayed(new ShowChestWaitImageTask(this), 100);
        handler2.postDelayed(new ShowBlackImageTask(this), 1200);
        handler2.postDelayed(new PlayRewardSoundTask(this), 1200);
    }
}
