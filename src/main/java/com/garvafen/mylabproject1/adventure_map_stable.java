/*
 * Runs the stable screen where the player buys three mounts and raises their levels with gold and
 * horses; a nonzero gameState.armorValue turns it into the ship version. onCreate loads
 * CharacterData for the chosen character, wires six slot images and three era upgrade buttons,
 * then calls updateHorseDisplay or updateShipDisplay. Those display methods decide through
 * slotUnlocked which taps open a dialog. A tap opens showPurchaseDialog or showEraUpgradeDialog,
 * which sets purchaseAffordable. The OK listener classes read that flag, and their runnables
 * change gameState, save it, animate counters with animateCounter and call the display method
 * again. Exit and Back both save and return to adventure_map_completed.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class adventure_map_stable extends Activity {
	/**
	 * Looks up a drawable id by name at runtime, used for names like "horse_stars"+n.
	 * getIdentifier returns 0 when no drawable has that name.
	 */
	public static int getDrawableId(Context context, String name)
	{
		return context.getResources().getIdentifier("drawable/" + name, null, context.getPackageName());
	}
	/**
	 * The gold counter. It is package-visible because the confirm runnables animate it after each
	 * purchase.
	 */
	TextView goldText;

	Typeface font;
	
	private TextView info;
	private TextView infoTwo;
	private TextView infoThree;
	private TextView horseInfo;
	private TextView wolfInfo;
	private TextView griffonInfo;
	
	private TextView bubbleText;
	/**
	 * Shows bagCapacity, the horses that purchases cost; the confirm runnables animate it as well.
	 */
	TextView horseCountText;
	/**
	 * Price labels for the three buy slots, shown while a slot can still be bought.
	 */
	private TextView slot1PriceText;
	private TextView slot2PriceText;
	private TextView slot3PriceText;
	
	/**
	 * Labels for the three level slots, shown once a slot is owned and hidden at its level cap.
	 */
	private TextView slot1Info;
	private TextView slot2Info;
	private TextView slot3Info;
	
	/**
	 * Era upgrade buttons, one per slot. They are hidden in the ship set and once the slot's
	 * classCode flag is '1'.
	 */
	private ImageView upgradeMount1;
	private ImageView upgradeMount2;
	private ImageView upgradeMount3;
	
	/**
	 * Buy slot images, item indices 1 to 3; in the ship set they show ships.
	 */
	private ImageView horse1;
	private ImageView horse2;
	private ImageView horse3;
	
	/**
	 * Level-up slot images, item indices 4 to 6. They stay at 0.3 alpha until the slot is owned.
	 */
	private ImageView horse1Level;
	private ImageView horse2Level;
	private ImageView horse3Level;
	
	/**
	 * Stars for the level the next upgrade would reach.
	 */
	private ImageView horse1LevelStars;
	private ImageView horse2LevelStars;
	private ImageView horse3LevelStars;
	
	/**
	 * Stars for the slot's current level.
	 */
	private ImageView horse1Stars;
	private ImageView horse2Stars;
	private ImageView horse3Stars;
	
	private ImageView guildMaster;
	
	/**
	 * Arrows between slots; the display methods set them to full alpha as slots open, and hide
	 * arrow4 to arrow6 at a slot's cap.
	 */
	private ImageView arrow2;
	private ImageView arrow3;
	private ImageView arrow4;
	private ImageView arrow5;
	private ImageView arrow6;
	
	/**
	 * Kept as a field so onKeyDown can trigger the same save-and-exit path.
	 */
	Button exitButton;
	
	Context activityContext;
	/**
	 * playerPosition and googlePlayerName come from the incoming intent and are passed on
	 * unchanged on exit.
	 */
	int playerPosition = 0;
	String googlePlayerName = "";
	/**
	 * Press animations shared by every slot and era button.
	 */
	Animation shrinkAnimation;
	Animation growAnimation;
	/**
	 * Loaded in onCreate. The confirm runnables change and save it directly, then call back into
	 * the display methods.
	 */
	CharacterData gameState;
	/**
	 * Set by the most recently built purchase or era dialog and read by its OK listener; false
	 * makes OK only dismiss. Each dialog resets it to false before its checks.
	 */
	boolean purchaseAffordable = false;
	Context context = this;
	/**
	 * Read from the intent and passed back to adventure_map_completed on exit.
	 */
	boolean callFromMapVillage = false;
	/**
	 * The gold value the opening counter animation starts from. It comes from the intent, or is
	 * set to the current gold when zero so the counter does not move.
	 */
	int startingNumber = 0;
	/**
	 * Which slot taps open a dialog. Indices 0 to 2 are the buy slots and 3 to 5 the level slots,
	 * and each maps to item index + 1. Only the first buy slot starts open; the display methods
	 * swap each buy/level pair once the slot is owned.
	 */
	int[] slotUnlocked = new int[]{1,0,0,0,0,0};
	/**
	 * Animates a text view from baseValue toward baseValue + incrementValue over 4 s, updating
	 * every 100 ms. Each tick shows base + floor(increment × elapsed fraction). For example, with
	 * base 5000, increment -1500 and 2000 ms left: floor(-1500 × 0.5) = -750, so it shows 4250.
	 * onFinish writes the exact end value, so the text always ends on the target.
	 */
	void animateCounter(final TextView textViewTopUpdate, final int baseValue, final int incrementValue) {
		new CountDownTimer(4000, 100) {
	        final int startingValue = baseValue;
	        int scoreProgress = 0;
	        public void onFinish() {
	            // finalize score
	            textViewTopUpdate.setText("" + (startingValue + incrementValue));
	        }
	        public void onTick(long millisUntilFinished) {
	            // calculate current score
	        	scoreProgress = (int)Math.floor(incrementValue * (1.0 - millisUntilFinished / 4000.0));
	            // update text view
	            textViewTopUpdate.setText("" + (startingValue + scoreProgress));
	        }
	    }.start();
	}
	/**
	 * Builds and shows the buy/level dialog for item index 1 to 6. It checks gold, and in the
	 * horse set also bagCapacity for every item except the first, against the price. It sets
	 * purchaseAffordable and the prompt, or shows a sorry message with the plain OK background.
	 * The OK button gets a PurchaseConfirmListener.
	 */
	public void showPurchaseDialog(final int itemIndex) {
		final Dialog dialog = new Dialog(this);
		// The dialog has no title, ignores outside taps and has a transparent window, so the
		// layout's own images form the frame.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_window_pawnshop);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView text = (TextView) dialog.findViewById(R.id.text);
        ImageView imageOk = (ImageView) dialog.findViewById(R.id.imageOK);
        ImageView imageCancel = (ImageView) dialog.findViewById(R.id.imageCancel);
        ImageView image = (ImageView) dialog.findViewById(R.id.image);
        ImageView imageBgd = (ImageView) dialog.findViewById(R.id.imageBgd);
		text.setTypeface(font);
		// Reset first so an earlier dialog's result cannot carry over; each branch below can only
		// set it to true.
		purchaseAffordable = false;
		if (gameState.armorValue == 0) {
			if (itemIndex == 1) {
				if (gameState.gold >= 1500) {
					purchaseAffordable = true;
					text.setText("Buy horse for\n1500 gp?");
					image.setImageResource(R.drawable.horse1_stable_orb);
				}
			}
	    	// Level-up of the horse slot. A '1' first flag in classCode means the slot was
	    	// era-upgraded, so the upgraded image replaces the default.
	    	if (itemIndex == 4) {
				if (gameState.gold >= 1500 && gameState.bagCapacity >= 3) {
					purchaseAffordable = true;
					text.setText("Upgrade level for\n1500 gp and 3 horses?");
					image.setImageResource(R.drawable.horse1_stable_orb);
					if (gameState.classCode.charAt(0) == '1') {
						image.setImageResource(R.drawable.horse4_stable_orb); 
					}
				}
	    	}
	    	// Wolf buy: 2500 gp and 5 horses. Its level-up below costs the same.
	    	if (itemIndex == 2) {
				if (gameState.gold >= 2500 && gameState.bagCapacity >= 5) {
					purchaseAffordable = true;
					text.setText("Buy wolf for\n2500 gp and 5 horses?");
					image.setImageResource(R.drawable.horse2_stable_orb);
				}
	    	}
	    	if (itemIndex == 5) {
				if (gameState.gold >= 2500 && gameState.bagCapacity >= 5) {
					purchaseAffordable = true;
					text.setText("Upgrade level for\n2500 gp and 5 horses?");
					image.setImageResource(R.drawable.horse2_stable_orb);
					if (gameState.classCode.charAt(1) == '1') {
						image.setImageResource(R.drawable.horse5_stable_orb); 
					}
				}
	    	}
	    	// Griffon buy and level-up: 5000 gp and 10 horses.
	    	if (itemIndex == 3) {
				if (gameState.gold >= 5000 && gameState.bagCapacity >= 10) {
					purchaseAffordable = true;
					text.setText("Buy griffon for\n5000 gp and 10 horses?");
					image.setImageResource(R.drawable.horse3_stable_orb);
				}
	    	}
	    	if (itemIndex == 6) {
				if (gameState.gold >= 5000 && gameState.bagCapacity >= 10) {
					purchaseAffordable = true;
					text.setText("Upgrade level for\n5000 gp and 10 horses?");
					image.setImageResource(R.drawable.horse3_stable_orb);
					if (gameState.classCode.charAt(2) == '1') {
						image.setImageResource(R.drawable.horse6_stable_orb); 
					}
				}
	    	}
	    	// Nothing matched, either because funds were short or itemIndex was outside 1 to 6.
	    	// The plain OK background is shown, and OK will only dismiss.
	    	if (!purchaseAffordable) {
				text.setText("Sorry, you do not have enough money or horses.");
				image.setImageResource(R.drawable.gold_medium);
				imageBgd.setImageResource(R.drawable.dialog_window_black_xl_ok);
	    	}
		} else {
			// Ship set prices are gold only: 500, 1000 and 2500 for caravel, schooner and galleon,
			// the same for buy and level-up.
			if (itemIndex == 1) {
				if (gameState.gold >= 500) {
					purchaseAffordable = true;
					text.setText("Buy caravel for\n500 gp?");
					image.setImageResource(R.drawable.ship1_orb);
				}
			}
	    	if (itemIndex == 4) {
				if (gameState.gold >= 500) {
					purchaseAffordable = true;
					text.setText("Upgrade caravel level for\n500 gp?");
					image.setImageResource(R.drawable.ship1_orb);
				}
	    	}
	    	if (itemIndex == 2) {
				if (gameState.gold >= 1000) {
					purchaseAffordable = true;
					text.setText("Buy Schooner for\n1000 gp?");
					image.setImageResource(R.drawable.ship2_orb);
				}
	    	}
	    	if (itemIndex == 5) {
				if (gameState.gold >= 1000) {
					purchaseAffordable = true;
					text.setText("Upgrade Schooner level for\n1000 gp?");
					image.setImageResource(R.drawable.ship2_orb);
				}
	    	}
	    	if (itemIndex == 3) {
				if (gameState.gold >= 2500) {
					purchaseAffordable = true;
					text.setText("Buy Galleon for\n2500 gp?");
					image.setImageResource(R.drawable.ship3_orb);
				}
	    	}
	    	if (itemIndex == 6) {
				if (gameState.gold >= 2500) {
					purchaseAffordable = true;
					text.setText("Upgrade Galleon level for\n2500 gp?");
					image.setImageResource(R.drawable.ship3_orb);
				}
	    	}
	    	if (!purchaseAffordable) {
				text.setText("Sorry, you do not have enough money.");
				image.setImageResource(R.drawable.gold_medium);
				imageBgd.setImageResource(R.drawable.dialog_window_black_xl_ok);
	    	}
		}
		// imageBgd is passed as the listener's OK image, so confirming swaps the dialog background
		// to its pressed version.
		imageOk.setOnClickListener(new PurchaseConfirmListener(this,imageBgd,dialog,itemIndex));
		imageCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		 
		dialog.show();
	}
	/**
	 * Refreshes the horse set from gameState. delayMs, wolfCount and griffonCount are the three
	 * slot counts: 0 is not owned and n is level n-1. classCode's flags pick upgraded images and
	 * names, and slotUnlocked records which taps open dialogs. An owned slot opens the next slot's
	 * buy image. It runs on start and after each purchase.
	 */
	public void updateHorseDisplay() {
		// Not owned: only the buy slot is active and the level image stays dimmed.
		if (gameState.delayMs == 0) {
			horse1.setAlpha(1.0f);
			horse1Level.setAlpha(0.3f); 
			slotUnlocked[0] = 1;
			slotUnlocked[3] = 0;
			slot1PriceText.setVisibility(View.VISIBLE);
		} else {
			horse1.setAlpha(1.0f);
			horse1Level.setAlpha(1.0f); 
			slotUnlocked[0] = 0;
			slotUnlocked[3] = 1;
			slot1PriceText.setVisibility(View.INVISIBLE);
			slot1Info.setVisibility(View.VISIBLE);
			arrow4.setAlpha(1.0f); 
	    	 // Later assignments win, so the bookIndex and classCode checks override this generic
	    	 // hint in order.
	    	 bubbleText.setText("Upgrade horse level or buy a wolf next.");
				if (gameState.bookIndex == 1) {
					bubbleText.setText("Upgrade horse to a motorbike?");
			    }
	    	 // A classCode of "000" means no era upgrade yet. Any '1' switches to motorbike hints,
	    	 // but a '0' in the first flag falls back to suggesting that upgrade.
	    	 if (!gameState.classCode.contains("000")) {
	    		 bubbleText.setText("Upgrade motorbike?"); 
		    	 // A slot's level caps when its count equals bookIndex + 6 or 11. For example,
		    	 // with bookIndex 1 a count of 7 is the top.
		    	 if (gameState.delayMs == gameState.bookIndex + 6 || gameState.delayMs == 11) {
		    		 bubbleText.setText("Motorbike looking good!");
		    	 }
		    	 if (gameState.classCode.charAt(0) == '0') {
		    		 bubbleText.setText("Upgrade horse to a motorbike?");
		    	 }
	    	 }
	    	// Current level stars: a count of 3 loads "horse_stars2", and a count of 1 (level 0)
	    	// shows none.
	    	if (gameState.delayMs > 1) {
	    		horse1Stars.setVisibility(View.VISIBLE);
	    		horse1Stars.setImageResource(getDrawableId(context,"horse_stars"+(gameState.delayMs-1)));
	    	}
	    	// Below the cap it shows the next level's stars and the stats "now (next)". For
	    	// example, delayMs 3 reads "Horse Level 2 (3)" and "-40% energy (-50%)", from
	    	// 10×(n-1)+20 and 10×n+20.
	    	if (gameState.delayMs != gameState.bookIndex + 6 && gameState.delayMs != 11) {
	    		horse1LevelStars.setVisibility(View.VISIBLE);
	    		horse1LevelStars.setImageResource(getDrawableId(context,"horse_stars"+(gameState.delayMs)));
		    	horseInfo.setText("Horse Level "+(gameState.delayMs-1)+" ("+(gameState.delayMs)+")\n-"+(10*(gameState.delayMs-1)+20)+"% energy (-"+(10*(gameState.delayMs)+20)+"%)\n+10 max energy");
		    	if (gameState.classCode.charAt(0) == '1') {
			    	horseInfo.setText("Motorbike Lvl "+(gameState.delayMs-1)+" ("+(gameState.delayMs)+")\n+2 attack\n-"+(10*(gameState.delayMs-1)+20)+"% energy (-"+(10*(gameState.delayMs)+20)+"%)\n+10 max energy");
		    	}
	    	} else {
	    		horse1LevelStars.setVisibility(View.INVISIBLE);
	    		slot1Info.setVisibility(View.INVISIBLE);
	    		horse1Level.setVisibility(View.INVISIBLE); 
				arrow4.setVisibility(View.INVISIBLE); 
		    	horseInfo.setText("Horse Level "+(gameState.delayMs-1)+"\n+"+(10*(gameState.delayMs-1)+20)+"% energy\n+10 max energy");
		    	if (gameState.classCode.charAt(0) == '1') {
			    	horseInfo.setText("Motorbike Lvl "+(gameState.delayMs-1)+"\n+2 attack\n"+(10*(gameState.delayMs-1)+20)+"% energy\n+10 max energy");
		    	}
	    	}
		}
		// Each '1' flag swaps both slot images to the upgraded mount and hides that slot's era
		// button. charAt(2) needs a three-character classCode.
		if (gameState.classCode != null) {
			if (gameState.classCode.charAt(0) == '1') {
				horse1.setImageResource(R.drawable.horse4_stable_orb); 
				horse1Level.setImageResource(R.drawable.horse4_stable_orb); 
				upgradeMount1.setVisibility(View.INVISIBLE);
			}
			if (gameState.classCode.charAt(1) == '1') {
				horse2.setImageResource(R.drawable.horse5_stable_orb); 
				horse2Level.setImageResource(R.drawable.horse5_stable_orb); 
				upgradeMount2.setVisibility(View.INVISIBLE);
			}
			if (gameState.classCode.charAt(2) == '1') {
				horse3.setImageResource(R.drawable.horse6_stable_orb); 
				horse3Level.setImageResource(R.drawable.horse6_stable_orb); 
				upgradeMount3.setVisibility(View.INVISIBLE);
			}
		}
		// Owning the horse opens the wolf buy slot.
		if (gameState.delayMs > 0) {
			horse2.setAlpha(1.0f);
			horse2Level.setAlpha(0.3f); 
			slotUnlocked[1] = 1;
			slotUnlocked[4] = 0;
			slot2PriceText.setVisibility(View.VISIBLE);
			arrow2.setAlpha(1.0f);
			wolfInfo.setVisibility(View.VISIBLE);
		}
		// Wolf owned: its buy slot is swapped for its level slot.
		if (gameState.wolfCount > 0) {
			horse2.setAlpha(1.0f);
			horse2Level.setAlpha(1.0f);
			slotUnlocked[1] = 0;
			slotUnlocked[4] = 1;
			slot2PriceText.setVisibility(View.INVISIBLE);
			slot2Info.setVisibility(View.VISIBLE);
			arrow5.setAlpha(1.0f); 
	    	 bubbleText.setText("Upgrade wolf level or buy a griffon next.");
			// These bookIndex checks override the generic hint, so the highest matching era
			// decides the text.
			if (gameState.bookIndex == 1) {
				bubbleText.setText("Upgrade horse to a motorbike?");
		    }
			if (gameState.bookIndex == 2) {
				bubbleText.setText("Upgrade wolf to a hovercraft?");
		    }
	    	 if (!gameState.classCode.contains("000")) {
	    		 bubbleText.setText("Upgrade hovercraft?"); 
		    	 if (gameState.wolfCount == gameState.bookIndex + 6 || gameState.wolfCount == 11) {
		    		 bubbleText.setText("Hovercraft looking good!");
		    	 }
		    	 if (gameState.classCode.charAt(1) == '0') {
		    		 bubbleText.setText("Upgrade wolf to a hovercraft?");
		    	 }
	    	 }
			if (gameState.wolfCount > 1) {
					horse2Stars.setVisibility(View.VISIBLE);
					horse2Stars.setImageResource(getDrawableId(context,"horse_stars"+(gameState.wolfCount-1)));
			}
			// Attack shows as 2 + level, or 5 + level once upgraded to a hovercraft. For example,
			// wolfCount 3 reads "+4 attack (+5)".
			if (gameState.wolfCount != gameState.bookIndex+6 && gameState.wolfCount != 11) {
				horse2LevelStars.setVisibility(View.VISIBLE);
				horse2LevelStars.setImageResource(getDrawableId(context,"horse_stars"+(gameState.wolfCount)));
				wolfInfo.setText("Wolf Level "+(gameState.wolfCount-1)+" ("+(gameState.wolfCount)+")\n+"+(2+(gameState.wolfCount-1))+" attack (+"+(2+(gameState.wolfCount))+")\n+10 max energy");
				if (gameState.classCode.charAt(1) == '1') {
					wolfInfo.setText("Hovercraft Lvl "+(gameState.wolfCount-1)+" ("+(gameState.wolfCount)+")\n+"+(5+(gameState.wolfCount-1))+" attack (+"+(5+(gameState.wolfCount))+")\n+10 max energy");
				}
			} else {
				horse2LevelStars.setVisibility(View.INVISIBLE);
				slot2Info.setVisibility(View.INVISIBLE);
				horse2Level.setVisibility(View.INVISIBLE);
				arrow5.setVisibility(View.INVISIBLE); 
				wolfInfo.setText("Wolf Level "+(gameState.wolfCount-1)+"\n+"+(2+(gameState.wolfCount-1))+" attack\n+10 max energy");
				if (gameState.classCode.charAt(1) == '1') {
					wolfInfo.setText("Hovercraft Lvl "+(gameState.wolfCount-1)+"\n+"+(5+(gameState.wolfCount-1))+" attack\n+10 max energy");
				}
			}
		}
		// Owning a wolf opens the griffon buy slot.
		if (gameState.wolfCount > 0) {
			horse3.setAlpha(1.0f);
			horse3Level.setAlpha(0.3f); 
			slotUnlocked[2] = 1;
			slotUnlocked[5] = 0;
			slot3PriceText.setVisibility(View.VISIBLE);
			arrow3.setAlpha(1.0f);
			griffonInfo.setVisibility(View.VISIBLE);
		}
		// Griffon owned. Attack is 3 + level, or 8 + level as a mech; for example, griffonCount 2
		// reads "+4 attack (+5)".
		if (gameState.griffonCount > 0) {
			horse3.setAlpha(1.0f);
			horse3Level.setAlpha(1.0f);
			slotUnlocked[2] = 0;
			slotUnlocked[5] = 1;
			slot3PriceText.setVisibility(View.INVISIBLE);
			slot3Info.setVisibility(View.VISIBLE);
			arrow6.setAlpha(1.0f); 
	    	 bubbleText.setText("Upgrade levels next.");
				if (gameState.bookIndex == 1) {
					bubbleText.setText("Upgrade horse to a motorbike?");
			    }
				if (gameState.bookIndex == 2) {
					bubbleText.setText("Upgrade wolf to a hovercraft?");
			    }
				if (gameState.bookIndex == 3) {
					bubbleText.setText("Upgrade griffon to a mech?");
			    }
	    	 if (!gameState.classCode.contains("000")) {
	    		 bubbleText.setText("Upgrade mech?"); 
		    	 if (gameState.griffonCount == gameState.bookIndex + 6 || gameState.griffonCount == 11) {
		    		 bubbleText.setText("Mech looking good!");
		    	 }
		    	 if (gameState.classCode.charAt(2) == '0') {
		    		 bubbleText.setText("Upgrade griffon to a mech?");
		    	 }
	    	 }
			if (gameState.griffonCount > 1) {
					horse3Stars.setVisibility(View.VISIBLE);
					horse3Stars.setImageResource(getDrawableId(context,"horse_stars"+(gameState.griffonCount-1)));
			}
			if (gameState.griffonCount != gameState.bookIndex + 6 && gameState.griffonCount != 11) {
				horse3LevelStars.setVisibility(View.VISIBLE);
				horse3LevelStars.setImageResource(getDrawableId(context,"horse_stars"+(gameState.griffonCount)));
				griffonInfo.setText("Griffon Level "+(gameState.griffonCount-1)+" ("+(gameState.griffonCount)+")\n+"+(3+(gameState.griffonCount-1))+" attack (+"+(3+(gameState.griffonCount))+")\n+20 max energy\n+50% gold");
				if (gameState.classCode.charAt(2) == '1') {
					griffonInfo.setText("Mech Level "+(gameState.griffonCount-1)+" ("+(gameState.griffonCount)+")\n+"+(8+(gameState.griffonCount-1))+" attack (+"+(8+(gameState.griffonCount))+")\n+20 max energy\n+50% gold");
				}
			} else {
				horse3LevelStars.setVisibility(View.INVISIBLE);
				slot3Info.setVisibility(View.INVISIBLE);
				horse3Level.setVisibility(View.INVISIBLE);
				arrow6.setVisibility(View.INVISIBLE); 
				griffonInfo.setText("Griffon Level "+(gameState.griffonCount-1)+"\n+"+(3+(gameState.griffonCount-1))+" attack\n+20 max energy\n+50% gold");
				if (gameState.classCode.charAt(2) == '1') {
					griffonInfo.setText("Mech Level "+(gameState.griffonCount-1)+"\n+"+(8+(gameState.griffonCount-1))+" attack\n+20 max energy\n+50% gold");
				}
			}
		}
	}
	/**
	 * Shows a level-up message with up to ten star images. The argument must contain "Lvl": the
	 * text before it becomes the name, and indexOf returning -1 would make substring throw. Stars
	 * follow the digits the string contains. "Lvl2" shows one star, "Lvl3" two, and so on up to
	 * eight for "Lvl9"; "Lvl10" matches every check listing "10" and shows nine, and "Lvl11" shows
	 * ten. This relies on the names before "Lvl" containing no digits.
	 */
	public void showUpgradeDialog(String evolvedString1) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_window_evolved);
		dialog.setContentView(R.layout.dialog_window_evolved);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView text = (TextView) dialog.findViewById(R.id.text);
        ImageView imageOk = (ImageView) dialog.findViewById(R.id.imageOk);
        ImageView imageCancel = (ImageView) dialog.findViewById(R.id.imageCancel);
        ImageView imageBgd = (ImageView) dialog.findViewById(R.id.imageBgd);

		// One Animation per star, so each can have its own start offset: 0, then 250 ms steps up
		// to 1000, then 200 ms steps up to 2000.
		Animation animStars = AnimationUtils.loadAnimation(adventure_map_stable.this, R.anim.stars_appear);
		Animation animStars2 = AnimationUtils.loadAnimation(adventure_map_stable.this, R.anim.stars_appear);animStars2.setStartOffset(250);
		Animation animStars3 = AnimationUtils.loadAnimation(adventure_map_stable.this, R.anim.stars_appear);animStars3.setStartOffset(500);
		Animation animStars4 = AnimationUtils.loadAnimation(adventure_map_stable.this, R.anim.stars_appear);animStars4.setStartOffset(750);
		Animation animStars5 = AnimationUtils.loadAnimation(adventure_map_stable.this, R.anim.stars_appear);animStars5.setStartOffset(1000);
		Animation animStars6 = AnimationUtils.loadAnimation(adventure_map_stable.this, R.anim.stars_appear);animStars6.setStartOffset(1200);
		Animation animStars7 = AnimationUtils.loadAnimation(adventure_map_stable.this, R.anim.stars_appear);animStars7.setStartOffset(1400);
		Animation animStars8 = AnimationUtils.loadAnimation(adventure_map_stable.this, R.anim.stars_appear);animStars8.setStartOffset(1600);
		Animation animStars9 = AnimationUtils.loadAnimation(adventure_map_stable.this, R.anim.stars_appear);animStars9.setStartOffset(1800);
		Animation animStars10 = AnimationUtils.loadAnimation(adventure_map_stable.this, R.anim.stars_appear);animStars10.setStartOffset(2000);
		
		ImageView imageStars1 = (ImageView) dialog.findViewById(R.id.imageStars1); 
		ImageView imageStars2 = (ImageView) dialog.findViewById(R.id.imageStars2); 
		ImageView imageStars3 = (ImageView) dialog.findViewById(R.id.imageStars3); 
		ImageView imageStars4 = (ImageView) dialog.findViewById(R.id.imageStars4); 
		ImageView imageStars5 = (ImageView) dialog.findViewById(R.id.imageStars5); 
		ImageView imageStars6 = (ImageView) dialog.findViewById(R.id.imageStars6); 
		ImageView imageStars7 = (ImageView) dialog.findViewById(R.id.imageStars7); 
		ImageView imageStars8 = (ImageView) dialog.findViewById(R.id.imageStars8); 
		ImageView imageStars9 = (ImageView) dialog.findViewById(R.id.imageStars9); 
		ImageView imageStars10 = (ImageView) dialog.findViewById(R.id.imageStars10); 
		
		// No cancel button
		imageCancel.setVisibility(View.INVISIBLE);
        
		// For example, "Wolf Lvl4" gives "Wolf  was successfully upgraded!" and shows three stars.
		text.setTypeface(font);
		Log.d("blah","upgrading : "+evolvedString1);
		int lvlIndex = evolvedString1.indexOf("Lvl");
		text.setText(evolvedString1.substring(0, lvlIndex)+" was successfully upgraded!");
		imageBgd.setImageResource(R.drawable.gui_menu_upgrade0);
		
		imageStars1.setVisibility(View.VISIBLE);
		imageStars1.startAnimation(animStars);
		if ((evolvedString1.contains("3")) || (evolvedString1.contains("4")) || (evolvedString1.contains("5")) || (evolvedString1.contains("6")) || (evolvedString1.contains("7")) || (evolvedString1.contains("8")) || (evolvedString1.contains("9")) || (evolvedString1.contains("10")) || (evolvedString1.contains("11"))) {
			Log.d("blah","starting animation 2");
			imageStars2.setVisibility(View.VISIBLE);
			imageStars2.startAnimation(animStars2);
			Log.d("blah","inside animation 2");
		}
		if ((evolvedString1.contains("4")) || (evolvedString1.contains("5")) || (evolvedString1.contains("6")) || (evolvedString1.contains("7")) || (evolvedString1.contains("8")) || (evolvedString1.contains("9")) || (evolvedString1.contains("10")) || (evolvedString1.contains("11"))) {
			imageStars3.setVisibility(View.VISIBLE);
			imageStars3.startAnimation(animStars3);
		}
		if ((evolvedString1.contains("5")) || (evolvedString1.contains("6")) || (evolvedString1.contains("7")) || (evolvedString1.contains("8")) || (evolvedString1.contains("9")) || (evolvedString1.contains("10")) || (evolvedString1.contains("11"))) {
			imageStars4.setVisibility(View.VISIBLE);
			imageStars4.startAnimation(animStars4);
		}
		if ((evolvedString1.contains("6")) || (evolvedString1.contains("7")) || (evolvedString1.contains("8")) || (evolvedString1.contains("9")) || (evolvedString1.contains("10")) || (evolvedString1.contains("11"))) {
			imageStars5.setVisibility(View.VISIBLE);
			imageStars5.startAnimation(animStars5);
		}
		if ((evolvedString1.contains("7")) || (evolvedString1.contains("8")) || (evolvedString1.contains("9")) || (evolvedString1.contains("10")) || (evolvedString1.contains("11"))) {
			imageStars6.setVisibility(View.VISIBLE);
			imageStars6.startAnimation(animStars6);
		}
		if ((evolvedString1.contains("8")) || (evolvedString1.contains("9")) || (evolvedString1.contains("10")) || (evolvedString1.contains("11"))) {
			imageStars7.setVisibility(View.VISIBLE);
			imageStars7.startAnimation(animStars7);
		}
		if ((evolvedString1.contains("9")) || (evolvedString1.contains("10")) || (evolvedString1.contains("11"))) {
			imageStars8.setVisibility(View.VISIBLE);
			imageStars8.startAnimation(animStars8);
		}
		if ((evolvedString1.contains("10")) || (evolvedString1.contains("11"))) {
			imageStars9.setVisibility(View.VISIBLE);
			imageStars9.startAnimation(animStars9);
		}
		if ((evolvedString1.contains("11"))) {
			imageStars10.setVisibility(View.VISIBLE);
			imageStars10.startAnimation(animStars10);
		}
		//change button listeners for cancel/ok
		imageOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		// Cancel is hidden above, so OK is the visible way to close this dialog.
		imageCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	/**
	 * Ship counterpart of updateHorseDisplay. level, schoonerCount and galleonCount are the
	 * caravel, schooner and galleon counts, with 0 meaning unowned and n meaning level n-1. The
	 * same cap of bookIndex + 6 or 11 applies, and each owned ship opens the next buy slot. It
	 * also writes level-0 info texts for ships not yet bought.
	 */
	public void updateShipDisplay() {
		if (gameState.level == 0) {
			horse1.setAlpha(1.0f); 
			horse1Level.setAlpha(0.3f); 
			slotUnlocked[0] = 1;
			slotUnlocked[3] = 0;
			slot1PriceText.setVisibility(View.VISIBLE);
			bubbleText.setText("Upgrade Caravel or buy a Schooner.");
		} else {
			horse1.setAlpha(1.0f);
			horse1Level.setAlpha(1.0f); 
			slotUnlocked[0] = 0;
			slotUnlocked[3] = 1;
			slot1PriceText.setVisibility(View.INVISIBLE);
			slot1Info.setVisibility(View.VISIBLE);
			arrow4.setAlpha(1.0f);
			bubbleText.setText("Upgrade Caravel or buy a Schooner.");
	    	if (gameState.level > 1) {
	    		horse1Stars.setVisibility(View.VISIBLE);
	    		horse1Stars.setImageResource(getDrawableId(context,"horse_stars"+(gameState.level-1)));
	    	}
	    	// For example, level 2 reads "Caravel Level 1 (2)" with "-30% energy (-40%)".
	    	if (gameState.level != gameState.bookIndex + 6 && gameState.level != 11) {
	    		horse1LevelStars.setVisibility(View.VISIBLE);
	    		horse1LevelStars.setImageResource(getDrawableId(context,"horse_stars"+(gameState.level)));
		    	horseInfo.setText("Caravel Level "+(gameState.level-1)+" ("+(gameState.level)+")\n-"+(10*(gameState.level-1)+20)+"% energy (-"+(10*(gameState.level)+20)+"%)\n+10 max energy");
	    	} else {
	    		horse1LevelStars.setVisibility(View.INVISIBLE);
	    		slot1Info.setVisibility(View.INVISIBLE);
	    		horse1Level.setVisibility(View.INVISIBLE); 
				arrow4.setVisibility(View.INVISIBLE); 
		    	horseInfo.setText("Caravel Level "+(gameState.level-1)+"\n+"+(10*(gameState.level-1)+20)+"% energy\n+10 max energy");
	    	}
		}
		if (gameState.level > 0) {
			horse2.setAlpha(1.0f);
			horse2Level.setAlpha(0.3f);
			slotUnlocked[1] = 1;
			slotUnlocked[4] = 0;
			slot2PriceText.setVisibility(View.VISIBLE);
			arrow2.setAlpha(1.0f);
			wolfInfo.setVisibility(View.VISIBLE);
		}
		// Level-0 texts for ships not yet bought; owned ships get their text in the branches above
		// and below.
		if (gameState.level == 0) {
	    	horseInfo.setText("Caravel Level "+(gameState.level)+"\n-20 % energy\n+10 max energy");
		}
		if (gameState.schoonerCount == 0) {
	    	wolfInfo.setText("Schooner Level "+(gameState.schoonerCount)+"\n+2 attack\n+10 max energy");  
		}
		if (gameState.galleonCount == 0) {
	    	griffonInfo.setText("Galleon Level "+(gameState.galleonCount)+"\n+2 attack\n+20 max energy\n+50% gold"); 
		}
		// Schooner owned: swap its buy slot for its level slot. Attack is 2 + level.
		if (gameState.schoonerCount > 0) {
			horse2.setAlpha(1.0f);
			horse2Level.setAlpha(1.0f);
			slotUnlocked[1] = 0;
			slotUnlocked[4] = 1;
			slot2PriceText.setVisibility(View.INVISIBLE);
			slot2Info.setVisibility(View.VISIBLE);
			arrow5.setAlpha(1.0f); 
			bubbleText.setText("Upgrade Schooner level or buy a Galleon next.");
			if (gameState.schoonerCount > 1) {
					horse2Stars.setVisibility(View.VISIBLE);
					horse2Stars.setImageResource(getDrawableId(context,"horse_stars"+(gameState.schoonerCount-1)));
			}
			if (gameState.schoonerCount != gameState.bookIndex+6 && gameState.schoonerCount != 11) {
				horse2LevelStars.setVisibility(View.VISIBLE);
				horse2LevelStars.setImageResource(getDrawableId(context,"horse_stars"+(gameState.schoonerCount)));
				wolfInfo.setText("Schooner Level "+(gameState.schoonerCount-1)+" ("+(gameState.schoonerCount)+")\n+"+(2+(gameState.schoonerCount-1))+" attack (+"+(2+(gameState.schoonerCount))+")\n+10 max energy");  
			} else {
				horse2LevelStars.setVisibility(View.INVISIBLE);
				slot2Info.setVisibility(View.INVISIBLE);
				horse2Level.setVisibility(View.INVISIBLE);
				arrow5.setVisibility(View.INVISIBLE); 
				wolfInfo.setText("Schooner Level "+(gameState.schoonerCount-1)+"\n+"+(2+(gameState.schoonerCount-1))+" attack\n+10 max energy");
			}
		}
		// Owning a schooner opens the galleon buy slot.
		if (gameState.schoonerCount > 0) {
			horse3.setAlpha(1.0f);
			horse3Level.setAlpha(0.3f); 
			slotUnlocked[2] = 1;
			slotUnlocked[5] = 0;
			slot3PriceText.setVisibility(View.VISIBLE);
			arrow3.setAlpha(1.0f);
			griffonInfo.setVisibility(View.VISIBLE);
		}
		// Galleon owned. Attack is 3 + level, and the hint moves to general levelling.
		if (gameState.galleonCount > 0) {
			horse3.setAlpha(1.0f);
			horse3Level.setAlpha(1.0f);
			slotUnlocked[2] = 0;
			slotUnlocked[5] = 1;
			slot3PriceText.setVisibility(View.INVISIBLE);
			slot3Info.setVisibility(View.VISIBLE);
			arrow6.setAlpha(1.0f);
			bubbleText.setText("Upgrade levels of ships next.");
			if (gameState.galleonCount > 1) {
					horse3Stars.setVisibility(View.VISIBLE);
					horse3Stars.setImageResource(getDrawableId(context,"horse_stars"+(gameState.galleonCount-1)));
			}
			if (gameState.galleonCount != gameState.bookIndex + 6 && gameState.galleonCount != 11) {
				horse3LevelStars.setVisibility(View.VISIBLE);
				horse3LevelStars.setImageResource(getDrawableId(context,"horse_stars"+(gameState.galleonCount)));
				griffonInfo.setText("Galleon Level "+(gameState.galleonCount-1)+" ("+(gameState.galleonCount)+")\n+"+(3+(gameState.galleonCount-1))+" attack (+"+(3+(gameState.galleonCount))+")\n+20 max energy\n+50% gold");
			} else {
				horse3LevelStars.setVisibility(View.INVISIBLE);
				slot3Info.setVisibility(View.INVISIBLE);
				horse3Level.setVisibility(View.INVISIBLE);
				arrow6.setVisibility(View.INVISIBLE); 
				griffonInfo.setText("Galleon Level "+(gameState.galleonCount-1)+"\n+"+(3+(gameState.galleonCount-1))+" attack\n+20 max energy\n+50% gold");
			}
		}
		
	}
	
	/**
	 * Builds the era upgrade dialog for slots 1 to 3 in the horse set. Each slot needs an era:
	 * bookIndex at least 1 for the horse and 2 for the wolf and griffon. The prices are 10000 gp;
	 * 20000 gp and 10 horses; and 50000 gp and 20 horses. A shortfall or locked era shows a
	 * message with the plain OK background. In the ship set no text is set and purchaseAffordable
	 * stays false, so OK only dismisses.
	 */
	public void showEraUpgradeDialog(final int itemIndex) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_window_pawnshop);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        
		TextView text = (TextView) dialog.findViewById(R.id.text);
        ImageView imageOk = (ImageView) dialog.findViewById(R.id.imageOK);
        ImageView imageCancel = (ImageView) dialog.findViewById(R.id.imageCancel);
        ImageView image = (ImageView) dialog.findViewById(R.id.image);
        ImageView imageBgd = (ImageView) dialog.findViewById(R.id.imageBgd);

        // The text size is set to 16 dip here; showPurchaseDialog keeps the layout's size.
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		text.setTypeface(font);
		purchaseAffordable = false;
		if (gameState.armorValue == 0) {
			if (itemIndex == 1) {
				if (gameState.bookIndex >= 1) {
					if (gameState.gold >= 10000) {
						purchaseAffordable = true;
						text.setText("Upgrade horse to a motorbike for 10000 gp? (+2 attack)");
						image.setImageResource(R.drawable.horse4_stable_orb);
					}
					if (!purchaseAffordable) {
						text.setText("Sorry, you do not have enough 10000 gp.");
						image.setImageResource(R.drawable.gold_medium);
						imageBgd.setImageResource(R.drawable.dialog_window_black_xl_ok);
					}
				} else {
					text.setText("Sorry, you do need to go to Era 1.\n Defeat bosses on island 6.");
			    	image.setImageResource(R.drawable.locked_locked_card_era_res);
					imageBgd.setImageResource(R.drawable.dialog_window_black_xl_ok);
				}
			}
	    	if (itemIndex == 2) {
				if (gameState.bookIndex >= 2) {
					if (gameState.gold >= 20000 && gameState.bagCapacity >= 10) {
						purchaseAffordable = true;
						text.setText("Upgrade wolf to a hovercraft\n20000 gp and 10 horses? (+3 attack)");
						image.setImageResource(R.drawable.horse5_stable_orb);
					}
					if (!purchaseAffordable) {
						text.setText("Sorry, you do not have 20000 gp and 10 horses.");
						image.setImageResource(R.drawable.gold_medium);
						imageBgd.setImageResource(R.drawable.dialog_window_black_xl_ok);
					}
				} else {
					text.setText("Sorry, you do need to go to Era 2.\n Defeat bosses on island 6.");
			    	image.setImageResource(R.drawable.locked_locked_card_era_res);
					imageBgd.setImageResource(R.drawable.dialog_window_black_xl_ok);
				}
	    	}
	    	if (itemIndex == 3) {
				if (gameState.bookIndex >= 2) {
					if (gameState.gold >= 50000 && gameState.bagCapacity >= 20) {
						purchaseAffordable = true;
						text.setText("Upgrade griffon to a mech\nfor 50000 gp and 20 horses? (+5 attack)");
						image.setImageResource(R.drawable.horse6_stable_orb);
					}
					if (!purchaseAffordable) {
						text.setText("Sorry, you do not have 50000 gp and 20 horses.");
						image.setImageResource(R.drawable.gold_medium);
						imageBgd.setImageResource(R.drawable.dialog_window_black_xl_ok);
					}
				} else {
					text.setText("Sorry, you do need to go to Era 2.\n Defeat bosses on island 6.");
			    	image.setImageResource(R.drawable.locked_locked_card_era_res);
					imageBgd.setImageResource(R.drawable.dialog_window_black_xl_ok);
				}
	    	}
		}
		// EraUpgradeConfirmListener reads the purchaseAffordable set above and, on success, runs
		// EraUpgradeConfirmRunnable.
		imageOk.setOnClickListener(new EraUpgradeConfirmListener(this,imageBgd,dialog,itemIndex));
		imageCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		 
		dialog.show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Only logs the result; nothing on this screen acts on it.
	    Log.d("blah","onActivityResult("+requestCode+","+resultCode+","+data);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Binds views, loads state, picks the horse or ship set and wires every tap. gameState has
		// to be loaded before startingNumber, the set choice and the first display update, and
		// font has to exist before the setTypeface calls.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adventure_stable);
		activityContext = this;
		Animation animFadeInSlow = AnimationUtils.loadAnimation(adventure_map_stable.this, R.anim.fade_in_slow);
		
		// The check only logs when the tablet layout was inflated.
		if (findViewById(R.id.layout_sw600dp) != null) {
			Log.d("blah","ISTABLET");
		 	//we are in the special 7" layout
		}
		shrinkAnimation = AnimationUtils.loadAnimation(this, R.anim.shrink);
		growAnimation = AnimationUtils.loadAnimation(this, R.anim.grow);
		final Button buyButton = (Button) findViewById(R.id.buyButton);
		goldText = (TextView) findViewById(R.id.GoldText1);  
		info = (TextView) findViewById(R.id.info);
		infoTwo = (TextView) findViewById(R.id.info2);
		infoThree = (TextView) findViewById(R.id.info3);
		horseInfo = (TextView) findViewById(R.id.infoHorse);
		wolfInfo = (TextView) findViewById(R.id.infoWolf);
		griffonInfo = (TextView) findViewById(R.id.infoGriffon);
		bubbleText = (TextView) findViewById(R.id.talking_bubble_text);
		
		horseCountText = (TextView) findViewById(R.id.HorseText);
		slot1PriceText = (TextView) findViewById(R.id.text1);
		slot2PriceText = (TextView) findViewById(R.id.text2);
		slot3PriceText = (TextView) findViewById(R.id.text3);
		
		slot1Info = (TextView) findViewById(R.id.text4);
		slot2Info = (TextView) findViewById(R.id.text5);
		slot3Info = (TextView) findViewById(R.id.text6);
		
		upgradeMount1 = (ImageView) findViewById(R.id.upgradeMount1);
		upgradeMount2 = (ImageView) findViewById(R.id.upgradeMount2);
		upgradeMount3 = (ImageView) findViewById(R.id.upgradeMount3);
		
		horse1 = (ImageView) findViewById(R.id.horse1);
		horse2 = (ImageView) findViewById(R.id.horse2);
		horse3 = (ImageView) findViewById(R.id.horse3);
		
		horse1Level = (ImageView) findViewById(R.id.horse1level);
		horse2Level = (ImageView) findViewById(R.id.horse2level);
		horse3Level = (ImageView) findViewById(R.id.horse3level);
		
		horse1LevelStars = (ImageView) findViewById(R.id.horse1levels);
		horse2LevelStars = (ImageView) findViewById(R.id.horse2levels);
		horse3LevelStars = (ImageView) findViewById(R.id.horse3levels);
		
		horse1Stars = (ImageView) findViewById(R.id.horse1s);
		horse2Stars = (ImageView) findViewById(R.id.horse2s);
		horse3Stars = (ImageView) findViewById(R.id.horse3s);
		
		arrow2 = (ImageView) findViewById(R.id.arrow2);
		arrow3 = (ImageView) findViewById(R.id.arrow3);
		arrow4 = (ImageView) findViewById(R.id.arrow4);
		arrow5 = (ImageView) findViewById(R.id.arrow5);
		arrow6 = (ImageView) findViewById(R.id.arrow6);
		
		guildMaster = (ImageView) findViewById(R.id.guild_master);

		// playerChoice selects the save name passed to CharacterData; Bundle.getInt returns 0 when
		// the key is absent.
		Bundle extras = getIntent().getExtras();
		final int playerChoice = extras.getInt("playerChoice");     

		// Absent keys give 0, false or null. Anything thrown is ignored, so fields keep the values
		// they had so far.
		try { 
			callFromMapVillage = extras.getBoolean("callFromMapVillage"); 
			extras.getInt("fightersGuild"); 
			startingNumber = extras.getInt("startingNumber");
			playerPosition = extras.getInt("playerPosition");
			googlePlayerName = extras.getString("googlePlayerName");
		} 
		catch (Throwable exceptionUnused) { 
		}
		// Each choice from 0 to 8 loads CharacterData under a fixed name, always with true as the
		// third argument.
		if (playerChoice == 0) {
			gameState = new CharacterData("darindar",this, true);
		}
		if (playerChoice == 1) {
			gameState = new CharacterData("ghost",this, true);
		}
		if (playerChoice == 2) { 
			gameState = new CharacterData("morduk",this, true);
		}
		if (playerChoice == 3) {
			gameState = new CharacterData("raist",this, true);
		}
		if (playerChoice == 4) { 
			gameState = new CharacterData("sofie",this, true);
		}
		if (playerChoice == 5) {
			gameState = new CharacterData("own",this, true);
		}
		if (playerChoice == 6) {
			gameState = new CharacterData("damon",this, true);
		}
		if (playerChoice == 7) {
			gameState = new CharacterData("aline",this, true);
		} 
		
		if (playerChoice == 8) {
			gameState = new CharacterData("second",this, true);
		} 
		exitButton = (Button) findViewById(R.id.exitButton); 

        // With no start value passed, the counter starts at the current gold, so the animation
        // below has an increment of 0.
        if (startingNumber == 0) {  
        	startingNumber = gameState.gold;
		}

		font = Typeface.createFromAsset(activityContext.getAssets(), "fonts/magim.ttf");
		goldText.setTypeface(font);
		
		
		// Ship set: the era buttons are hidden and all slot images and the guild master switch to
		// the shipyard. Horse set: each era button's alpha goes to 1 once bookIndex reaches 1, 2
		// or 3.
		if (gameState.armorValue != 0){
			upgradeMount1.setVisibility(View.INVISIBLE);
			upgradeMount2.setVisibility(View.INVISIBLE);
			upgradeMount3.setVisibility(View.INVISIBLE);
			horse1.setImageResource(R.drawable.ship1_orb); 
			horse2.setImageResource(R.drawable.ship2_orb); 
			horse3.setImageResource(R.drawable.ship3_orb); 
			
			horse1Level.setImageResource(R.drawable.ship1_orb); 
			horse2Level.setImageResource(R.drawable.ship2_orb); 
			horse3Level.setImageResource(R.drawable.ship3_orb); 
			guildMaster.setImageResource(R.drawable.guild_shipyard);
		} else {
			if (gameState.bookIndex>=1) {
				upgradeMount1.setAlpha(1.0f);
			}
			if (gameState.bookIndex>=2) {
				upgradeMount2.setAlpha(1.0f);
			}
			if (gameState.bookIndex>=3) {
				upgradeMount3.setAlpha(1.0f);
			}
		}

		info.setTypeface(font);
		infoTwo.setTypeface(font);
		infoThree.setTypeface(font);
		horseInfo.setTypeface(font);
		wolfInfo.setTypeface(font);
		griffonInfo.setTypeface(font);
		bubbleText.setTypeface(font);
		
		horseCountText.setTypeface(font);
		slot1PriceText.setTypeface(font);
		slot2PriceText.setTypeface(font);
		slot3PriceText.setTypeface(font);
		
		slot1Info.setTypeface(font);
		slot2Info.setTypeface(font);
		slot3Info.setTypeface(font);

        // Runs the gold text from startingNumber to the current gold. For example, 4000 to 5500 is
        // an increment of 1500.
        animateCounter(goldText, startingNumber, gameState.gold - startingNumber);
		horseCountText.setText(""+gameState.bagCapacity);

		// Only the first info text stays visible.
		infoTwo.setVisibility(View.INVISIBLE);
		infoThree.setVisibility(View.INVISIBLE);

		
		// Ship prices for the buy and level labels match the costs checked in showPurchaseDialog.
		if (gameState.armorValue != 0){
			slot1PriceText.setText("500 gp");
			slot2PriceText.setText("1000 gp");
			slot3PriceText.setText("2500 gp");
			slot1Info.setText("500 gp");
			slot2Info.setText("1000 gp");
			slot3Info.setText("2500 gp");
			updateShipDisplay();
		} else {
			updateHorseDisplay();
		}
		
		// Saves state, then returns to adventure_map_completed with the player extras. CLEAR_TOP
		// closes activities above an existing instance of it, and finish closes this screen.
		exitButton.setOnClickListener(new View.OnClickListener() { 
			
			@Override
			public void onClick(View view) {
				gameState.saveAll(context);
				Intent myIntent = new Intent(view.getContext(), adventure_map_completed.class); 
                myIntent.putExtra("playerChoice", playerChoice);
            	myIntent.putExtra("callFromMapVillage", callFromMapVillage);
            	myIntent.putExtra("playerPosition", playerPosition);
            	myIntent.putExtra("googlePlayerName", googlePlayerName);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(myIntent);  
				finish();
			}
		});
		// Era buttons always open their dialog; showEraUpgradeDialog decides what is available.
		upgradeMount1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View arg0) {
		        upgradeMount1.startAnimation(shrinkAnimation);
		        upgradeMount1.startAnimation(growAnimation);
		        
				showEraUpgradeDialog(1);
			}
		});
		upgradeMount2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View arg0) {
		        upgradeMount2.startAnimation(shrinkAnimation);
		        upgradeMount2.startAnimation(growAnimation);
		        
				showEraUpgradeDialog(2);
			}
		});
		upgradeMount3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View arg0) {
		        upgradeMount3.startAnimation(shrinkAnimation);
		        upgradeMount3.startAnimation(growAnimation);
		        
				showEraUpgradeDialog(3);
			}
		});
		// Buy slots open the dialog only when slotUnlocked allows it; the press animation plays
		// either way.
		horse1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View arg0) {
		        horse1.startAnimation(shrinkAnimation);
		        horse1.startAnimation(growAnimation);
				if (slotUnlocked[0] == 1) showPurchaseDialog(1);
			}
		});
		horse2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View arg0) {
		        horse2.startAnimation(shrinkAnimation);
		        horse2.startAnimation(growAnimation);
				if (slotUnlocked[1] == 1) showPurchaseDialog(2);
			}
		});
		horse3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View arg0) {
		        horse3.startAnimation(shrinkAnimation);
		        horse3.startAnimation(growAnimation);
				if (slotUnlocked[2] == 1) showPurchaseDialog(3);
			}
		});
		// Level slots use slotUnlocked indices 3 to 5 and item indices 4 to 6.
		horse1Level.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View arg0) {
		        horse1Level.startAnimation(shrinkAnimation);
		        horse1Level.startAnimation(growAnimation);
				if (slotUnlocked[3] == 1) showPurchaseDialog(4);
			}
		});
		horse2Level.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View arg0) {
		        horse2Level.startAnimation(shrinkAnimation);
		        horse2Level.startAnimation(growAnimation);
				if (slotUnlocked[4] == 1) showPurchaseDialog(5);
			}
		});
		horse3Level.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View arg0) {
		        horse3Level.startAnimation(shrinkAnimation);
		        horse3Level.startAnimation(growAnimation);
				if (slotUnlocked[5] == 1) showPurchaseDialog(6);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}
	@Override
	public void onDestroy() { 
		super.onDestroy(); 
	}
	/**
	 * Back, on its first press rather than a key repeat, goes through the exit button, so state is
	 * saved and the screen left the same way.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
	    	exitButton.performClick();
	    	return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	/**
	 * "sound" opens Prefs. "quit_title" finishes without the saveAll call that the exit button
	 * makes.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.sound:
			startActivity(new Intent(this, Prefs.class));
			return true;
		case R.id.quit_title:
			finish();
			return true;
		}

		return false;
	}
}
