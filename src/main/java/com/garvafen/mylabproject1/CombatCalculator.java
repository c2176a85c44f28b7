/*
 * Works out a card game's dice check for one board state: which dice are rolled, the flat bonus
 * added to them, the defense value and the icons that explain each bonus. refreshBoard resets the
 * shared fields, reads the texts of the character's active cards, runes, awakenings and attributes
 * for the current card, and fills dicePool, flatBonus, defense, penalty, the per-slot bonus arrays
 * and the dominant card class. updateDiceDisplay then reads those fields to draw the prepared dice
 * and compute a success chance, either by counting every face combination or by simulating fights.
 * rollDiceAnimated rolls the same pool, animates it through scheduleDiceFace and spends orb
 * charges into the saved orb arrays, which the next refreshBoard restores before it parses
 * anything.
 */
package com.garvafen.mylabproject1;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Random;
import java.util.Timer;

/**
 * Keeps no views between calls: every view it changes is passed in, while the combat values live
 * in package-visible fields that the public steps hand on to each other.
 */
public class CombatCalculator {

	boolean active;
	/**
	 * Die sizes by type index. Index i here is the same i that countDiceTypes uses, so the counts
	 * {0,2,0,0,0,1} become the pool {6, 6, 20} when refreshBoard expands them.
	 */
	int[] diceSides = {4, 6, 8, 10, 12, 20};
	/**
	 * Sides of each die to roll, in the order refreshBoard appends them, smallest type first.
	 * rollDiceAnimated and updateDiceDisplay map positions 0 to 5 onto their six dice views, so
	 * this order also decides which view shows which die. An empty pool means the roll is bonuses
	 * only.
	 */
	int[] dicePool = new int[0];
	/**
	 * Sum of every flat modifier found by refreshBoard. It is added once to each roll and once to
	 * every combination counted by updateDiceDisplay.
	 */
	int flatBonus = 0;
	/**
	 * Amount of the magic imbue bonus that is already inside flatBonus. updateDiceDisplay
	 * subtracts it only from the shown attack number, so the rolls still include it.
	 */
	int penalty = 0;
	/**
	 * Armor total built by refreshBoard. updateDiceDisplay halves it with integer division when it
	 * simulates boss fights, and rollDiceAnimated may raise it when a shield orb runs out.
	 */
	int defense = 0;
	/**
	 * Copy of the dice type counts taken before the attribute dice are added, so it holds only
	 * dice that came from cards, items, allies and skills.
	 */
	int[] extraDice = new int[0];
	/**
	 * One generator serves both the real rolls and the boss simulation, so running the simulation
	 * advances the same sequence that the next roll draws from.
	 */
	Random random = new Random();

	// Orb charges: [max, current, bonusValue]
	int[] plusOrb = {2, 0, 1};
	/**
	 * Uses the same three-slot layout as plusOrb; only rollDiceAnimated spends its charges, and
	 * only during an enemy phase.
	 */
	int[] shieldOrb = {2, 0, 1};
	/**
	 * Persisted copies of the two orbs. refreshBoard copies them back into plusOrb and shieldOrb
	 * before it parses anything, so a change to a working orb outlives the next refresh only once
	 * rollDiceAnimated has written it here.
	 */
	int[] plusOrbSaved = {2, 0, 1};
	int[] shieldOrbSaved = {2, 0, 1};

	/**
	 * Card text that supplied dice for card positions 0 to 3, stored at position plus one. Slot 0
	 * is cleared and never filled. The last loop of refreshBoard turns each text into a small die
	 * icon.
	 */
	String[] diceLabels = new String[5];
	/**
	 * Attack bonus per icon slot: 0 holds skill bonuses, 1 to 4 the first four card positions, 5
	 * the armor-bonus trap text and the playerName texts, and 6 the dungeon floor bonus against
	 * traps.
	 */
	int[] bonusAttack = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	/**
	 * Armor bonus per icon slot: 0 the armor skill, 1 to 4 the card positions, 5 the armor-bonus
	 * text and 6 the shield bonus.
	 */
	int[] bonusArmor = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	/**
	 * Healing amount per slot. Slots 1 to 5 follow card position plus one, and slot 5 is also
	 * written from the armor-bonus heal text.
	 */
	int[] bonusHeal = {0, 0, 0, 0, 0, 0};

	/**
	 * True when the current card's category names monsters, enemies or villains. Most combat
	 * bonuses in refreshBoard apply only while this is true.
	 */
	boolean enemyPhase = false;
	/**
	 * True when the current card's category names traps. It can be true together with enemyPhase
	 * if a category names both.
	 */
	boolean trapPhase = false;
	/**
	 * Label of the action the player will take, chosen near the end of refreshBoard.
	 */
	String action = "";

	/**
	 * Class label for each index of classCounts. Index 0 is the empty label. updateDiceDisplay
	 * searches dominantClass for these labels to pick the set bonus picture.
	 */
	String[] classNames = {"", "ELF", "LIGHT", "CHAOS", "LIFE", "MUTAT", "POWER", "DRAGON", "ASSAS", "PALADINE", "HEAVY COMBAT", "PREDATOR", "GUILD"};
	/**
	 * Number of matching cards per class index. Only indices 1 to 12 are ever incremented, so the
	 * classNames lookup in refreshBoard reads only existing labels.
	 */
	int[] classCounts = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	/**
	 * Highest entry of classCounts after the last refresh. It is added to flatBonus and shown as
	 * the set bonus number; 0 hides the set bonus.
	 */
	int maxClassCount = 0;
	/**
	 * Label of the first class that reached maxClassCount, or the guild name when the guild class
	 * wins.
	 */
	String dominantClass = "";

	/**
	 * Takes a Context but stores nothing from it. Every field starts from its initialiser and is
	 * overwritten by refreshBoard.
	 */
	public CombatCalculator(Context context) {
	}

	/**
	 * Looks a drawable up by its file name at run time, which lets callers build names such as
	 * shield3_small from numbers. Resources.getIdentifier returns 0 when no drawable has that
	 * name.
	 */
	public static int drawableId(Context context, String name) {
		return context.getResources().getIdentifier("drawable/" + name, null, context.getPackageName());
	}

	/**
	 * Returns a new array one element longer with value at the end and leaves the original as it
	 * was. Appending n dice this way copies the pool n times.
	 */
	static int[] appendToArray(int[] original, int value) {
		int[] result = Arrays.copyOf(original, original.length + 1);
		result[result.length - 1] = value;
		return result;
	}

		/**
		 * Rolls every die in dicePool, animates up to six of them and returns the total with the
		 * plus orb and flatBonus added. Each die gets a random face and then five face swaps 40 ms
		 * apart. The face scheduled last, at 200 ms, is the one added to the total, so the sum
		 * matches the final picture. Dice past the sixth are rolled and summed but have no view.
		 * Every die size must be at least 1, because Random.nextInt rejects a bound of 0.
		 */
		public int rollDiceAnimated(Context context, ImageView animateDice1, ImageView animateDice2, ImageView animateDice3, ImageView animateDice4, ImageView animateDice5, ImageView animateDice6, ImageView diceHit1, ImageView diceHit2, ImageView diceHit3, ImageView diceHit4, ImageView diceHit5, ImageView diceHit6, Boolean heroBonus, TextView heroBonusText) {
		int output = 0;
		Animation animThrowDices2 = AnimationUtils.loadAnimation(context, R.anim.throw_dices2);
		Animation animThrowDices2_middle = AnimationUtils.loadAnimation(context, R.anim.throw_dices2_middle);
		Animation animThrowDices2_right = AnimationUtils.loadAnimation(context, R.anim.throw_dices2_right);
		Animation animThrowDices2_right2 = AnimationUtils.loadAnimation(context, R.anim.throw_dices2_right2);
		// Visibility 4 is View.INVISIBLE. The hit markers and the hero bonus text from the
		// previous roll are hidden before the new throw.
		heroBonusText.setVisibility(4);
		diceHit1.setVisibility(4);
		diceHit2.setVisibility(4);
		diceHit3.setVisibility(4);
		diceHit4.setVisibility(4);
		diceHit5.setVisibility(4);
		diceHit6.setVisibility(4);

		// Position di picks both the die size and the view: positions 0 to 5 map to animateDice1
		// to animateDice6.
		for (int di = 0; di < dicePool.length; di++) {
			if (di == 0)
				animateDice1.setVisibility(View.VISIBLE);
			if (di == 1)
				animateDice2.setVisibility(View.VISIBLE);
			if (di == 2)
				animateDice3.setVisibility(View.VISIBLE);
			if (di == 3)
				animateDice4.setVisibility(View.VISIBLE);
			if (di == 4)
				animateDice5.setVisibility(View.VISIBLE);
			if (di == 5)
				animateDice6.setVisibility(View.VISIBLE);
			// A value from 1 to the die size. It only seeds the face sequence below; the face
			// actually counted is derived from it.
			int rolled = random.nextInt(dicePool[di]) + 1;
			int displayFace = 1;

			if (di == 0) {
				// Each die first shows its face 1 image, named dice_<sides>_1, while its throw
				// animation starts. The fourth to sixth dice share the right2 animation.
				animateDice1.setImageResource(context.getResources().getIdentifier("dice_" + dicePool[0] + "_1", "drawable", context.getPackageName()));
				animateDice1.startAnimation(animThrowDices2);
			}
			if (di == 1) {
				animateDice2.setImageResource(context.getResources().getIdentifier("dice_" + dicePool[1] + "_1", "drawable", context.getPackageName()));
				animateDice2.startAnimation(animThrowDices2_middle);
			}
			if (di == 2) {
				animateDice3.setImageResource(context.getResources().getIdentifier("dice_" + dicePool[2] + "_1", "drawable", context.getPackageName()));
				animateDice3.startAnimation(animThrowDices2_right);
			}
			if (di == 3) {
				animateDice4.setImageResource(context.getResources().getIdentifier("dice_" + dicePool[3] + "_1", "drawable", context.getPackageName()));
				animateDice4.startAnimation(animThrowDices2_right2);
			}
			if (di == 4) {
				animateDice5.setImageResource(context.getResources().getIdentifier("dice_" + dicePool[4] + "_1", "drawable", context.getPackageName()));
				animateDice5.startAnimation(animThrowDices2_right2);
			}
			if (di == 5) {
				animateDice6.setImageResource(context.getResources().getIdentifier("dice_" + dicePool[5] + "_1", "drawable", context.getPackageName()));
				animateDice6.startAnimation(animThrowDices2_right2);
			}

			// Schedules the faces rolled+1 to rolled+5, wrapped into 1..sides, at 40, 80, 120, 160
			// and 200 ms. For a d6 that rolled 4 the faces are 5, 6, then (4+3)%6 = 1, then 2 and
			// 3. So 3 is shown last, and 3 is what this die adds.
			for (int step = 1; step < 6; step++) {
				displayFace = (rolled + step) % dicePool[di];
				// A remainder of 0 stands for the highest face, so a d6 shows 6 instead of 0.
				if (displayFace == 0)
					displayFace = dicePool[di];

				if (di == 0)
					scheduleDiceFace(context, animateDice1, step * 40, "dice_" + dicePool[0] + "_" + displayFace);
				if (di == 1)
					scheduleDiceFace(context, animateDice2, step * 40, "dice_" + dicePool[1] + "_" + displayFace);
				if (di == 2)
					scheduleDiceFace(context, animateDice3, step * 40, "dice_" + dicePool[2] + "_" + displayFace);
				if (di == 3)
					scheduleDiceFace(context, animateDice4, step * 40, "dice_" + dicePool[3] + "_" + displayFace);
				if (di == 4)
					scheduleDiceFace(context, animateDice5, step * 40, "dice_" + dicePool[4] + "_" + displayFace);
				if (di == 5)
					scheduleDiceFace(context, animateDice6, step * 40, "dice_" + dicePool[5] + "_" + displayFace);
			}

			// Only the final displayFace counts. Because rolled is uniform over the faces,
			// shifting it by 5 keeps every face equally likely.
			output += displayFace;
		}

		// Shield charges are spent only during an enemy phase. A charge is spent on every such
		// roll, but the shield value joins defense only on the roll that spends the last charge.
		if (shieldOrb[1] > 0) {
			if (enemyPhase) {
				shieldOrb[1] = shieldOrb[1] - 1;
				// Writing the orb into the saved copy is what lets the spent charge survive the
				// restore at the start of refreshBoard.
				shieldOrbSaved[0] = shieldOrb[0];
				shieldOrbSaved[1] = shieldOrb[1];
				if (shieldOrbSaved[1] == 0) {
					defense = defense + shieldOrb[2];
				}
				shieldOrbSaved[2] = shieldOrb[2];
			}
		}

		// The plus orb adds its value to this roll in any phase and loses one charge. For example,
		// {2, 2, 1} adds 1 and leaves {2, 1, 1}, which is also saved.
		if (plusOrb[1] > 0) {
			output = output + plusOrb[2];
			plusOrb[1] = plusOrb[1] - 1;
			plusOrbSaved[0] = plusOrb[0];
			plusOrbSaved[1] = plusOrb[1];
			plusOrbSaved[2] = plusOrb[2];
		}

		// flatBonus is added after the orb, so the total is dice + orb value + flatBonus.
		// flatBonus already includes the imbue amount recorded in penalty.
		output = output + flatBonus;

		return output;
	}

		// Shows the prepared dice, bonuses and orbs and returns the chance of success in percent
		public int updateDiceDisplay(Context context,
								 ImageView diceXML1, ImageView diceXML2, ImageView diceXML3, ImageView diceXML4, ImageView diceXML5, ImageView diceXML6,
								 TextView defenseText, TextView shieldOrbText, int defValue, TextView bonusText, TextView plusOrbText,
								 int level1, ImageView image0, ImageView image2, ImageView image3, ImageView image4,
								 ImageView image5, ImageView image6, Button imageName0, ImageView iconAttack, ImageView iconDefense,
								 ImageView imagePlusOrb, ImageView imageShieldOrb, TextView diceResult,
								 int offset, boolean aiBoss, ImageView image11, TextView combatText1, CharacterData currentCharacter) {

		// Reads the fields refreshBoard filled (dicePool, flatBonus, defense, penalty, the orbs,
		// maxClassCount and dominantClass). It changes only views, apart from advancing the Random
		// state when it simulates. defValue is the value the roll must reach. aiBoss switches from
		// exact counting to a 400-fight simulation. The animation loaded here is reused for the
		// card frame further down.
		Animation animGrowShrink = AnimationUtils.loadAnimation(context, R.anim.grow_shrink_10perc);

		// set bonus of the dominant card class
		if (maxClassCount > 0) {
			image11.setVisibility(View.VISIBLE);
			image11.setImageResource(R.drawable.bonus_scaled_set_default);
			// Each matching label overwrites the picture, so the last match wins. A guild name
			// containing Dragon gets the guild dragon picture, while the class label DRAGON
			// matches only the upper-case check. With no match, the default set picture from the
			// line above stays.
			if (dominantClass.contains("ELF")) {
				image11.setImageResource(R.drawable.bonus_scaled_set1);
			}
			if (dominantClass.contains("LIGHT")) {
				image11.setImageResource(R.drawable.bonus_scaled_set2);
			}
			if (dominantClass.contains("CHAOS")) {
				image11.setImageResource(R.drawable.bonus_scaled_set3);
			}
			if (dominantClass.contains("LIFE")) {
				image11.setImageResource(R.drawable.bonus_scaled_set4);
			}
			if (dominantClass.contains("MUTAT")) {
				image11.setImageResource(R.drawable.bonus_scaled_set5);
			}
			if (dominantClass.contains("POWER")) {
				image11.setImageResource(R.drawable.bonus_scaled_set6);
			}
			if (dominantClass.contains("DRAGON")) {
				image11.setImageResource(R.drawable.bonus_scaled_set7);
			}
			if (dominantClass.contains("ASSAS")) {
				image11.setImageResource(R.drawable.bonus_scaled_set8);
			}
			if (dominantClass.contains("PALADINE")) {
				image11.setImageResource(R.drawable.bonus_scaled_set9);
			}
			if (dominantClass.contains("HEAVY COMBAT")) {
				image11.setImageResource(R.drawable.bonus_scaled_set10);
			}
			if (dominantClass.contains("PREDATOR")) {
				image11.setImageResource(R.drawable.bonus_scaled_set11);
			}
			if (dominantClass.contains("Wolf")) {
				image11.setImageResource(R.drawable.bonus_scaled_set12_wolf);
			}
			if (dominantClass.contains("Dragon")) {
				image11.setImageResource(R.drawable.bonus_scaled_set12_dragon);
			}
			if (dominantClass.contains("Horse")) {
				image11.setImageResource(R.drawable.bonus_scaled_set12_horse);
			}
			if (dominantClass.contains("Lion")) {
				image11.setImageResource(R.drawable.bonus_scaled_set12_lion);
			}
			if (dominantClass.contains("GUILD")) {
				image11.setImageResource(R.drawable.bonus_scaled_set12);
			}
			combatText1.setVisibility(View.VISIBLE);
			// The number shown equals maxClassCount, which refreshBoard has already added to
			// flatBonus.
			combatText1.setText("" + maxClassCount);
		} else {
			image11.setVisibility(View.INVISIBLE);
			combatText1.setVisibility(View.INVISIBLE);
		}

		int plusOrbBonus;
		// The plus orb counts toward the odds only while it still has charges, because
		// rollDiceAnimated also adds it only then.
		if (plusOrb[1] != 0) {
			plusOrbBonus = plusOrb[2];
		} else {
			plusOrbBonus = 0;
		}

		// The static dice images are prepared with face 0 as background but kept invisible. The
		// animated dice set further down are what the player sees.
		for (int di = 0; di < dicePool.length; di++) {
			if (di == 0) {
				diceXML1.setVisibility(View.INVISIBLE);
				diceXML1.setBackgroundResource(context.getResources().getIdentifier("dice_" + dicePool[di] + "_0", "drawable", context.getPackageName()));
			}
			if (di == 1) {
				diceXML2.setVisibility(View.INVISIBLE);
				diceXML2.setBackgroundResource(context.getResources().getIdentifier("dice_" + dicePool[di] + "_0", "drawable", context.getPackageName()));
			}
			if (di == 2) {
				diceXML3.setVisibility(View.INVISIBLE);
				diceXML3.setBackgroundResource(context.getResources().getIdentifier("dice_" + dicePool[di] + "_0", "drawable", context.getPackageName()));
			}
			if (di == 3) {
				diceXML4.setVisibility(View.INVISIBLE);
				diceXML4.setBackgroundResource(context.getResources().getIdentifier("dice_" + dicePool[di] + "_0", "drawable", context.getPackageName()));
			}
			if (di == 4) {
				diceXML5.setVisibility(View.INVISIBLE);
				diceXML5.setBackgroundResource(context.getResources().getIdentifier("dice_" + dicePool[di] + "_0", "drawable", context.getPackageName()));
			}
			if (di == 5) {
				diceXML6.setVisibility(View.INVISIBLE);
				diceXML6.setBackgroundResource(context.getResources().getIdentifier("dice_" + dicePool[di] + "_0", "drawable", context.getPackageName()));
			}
		}

		// losses and wins are given values on every path below, so winChance always has inputs.
		int length = dicePool.length;
		int losses;
		int wins;
		if (aiBoss) {
			// simulate 400 fights against the enemy
			int enemyAttack = defValue - defense / 2;
			if (enemyAttack < 1) {
				enemyAttack = 1;
			}
			int averageRoll;
			// averageRoll is half of each die size, rounded down, plus flatBonus and the plus orb;
			// the bonuses are added only when the pool is not empty. Example: pool {6, 8},
			// flatBonus 2, no orb: 2 + 3 + 4 = 9.
			if (length >= 1) {
				averageRoll = plusOrbBonus + (dicePool[0] / 2 + flatBonus);
			} else {
				averageRoll = 0;
			}
			if (length >= 2) {
				averageRoll += dicePool[1] / 2;
			}
			if (length >= 3) {
				averageRoll += dicePool[2] / 2;
			}
			if (length >= 4) {
				averageRoll += dicePool[3] / 2;
			}
			if (length >= 5) {
				averageRoll += dicePool[4] / 2;
			}
			if (length >= 6) {
				averageRoll += dicePool[5] / 2;
			}
			losses = 0;
			wins = 0;
			// Each fight starts from the hero's energy and an enemy life of actIndex + 5 +
			// actionCount / 12 + bookIndex * 2. It then trades blows until either side is at 0 or
			// below, and counts the fight as a win or a loss.
			for (int fight = 1; fight <= 400; fight++) {
				int heroLife = currentCharacter.energy;
				int enemyLife = currentCharacter.actIndex + 5 + currentCharacter.actionCount / 12 + currentCharacter.bookIndex * 2;
				do {
					// The hero hits when a random value below enemyAttack + averageRoll, plus 5,
					// exceeds enemyAttack. With 8 and 9, nextInt(17) + 5 > 8 holds for draws 4 to
					// 16, so 13 of 17 draws hit. Math.max keeps the bound at least 1, as nextInt
					// requires.
					if (random.nextInt(Math.max(1, enemyAttack + averageRoll)) + 5 > enemyAttack) {
						enemyLife--;
						// A hit has a getSkillBonus() percent chance to remove getMultiplier()
						// more life; the result is truncated to int after the subtraction.
						if (random.nextInt(100) < currentCharacter.getSkillBonus()) {
							enemyLife = (int) (enemyLife - currentCharacter.getMultiplier());
						}
					} else if (random.nextInt(100) >= currentCharacter.getCraftCost()) {
						heroLife--;
						if (random.nextInt(100) < currentCharacter.bookIndex * 5 + 10) {
							heroLife--;
						}
					}
				} while (heroLife > 0 && enemyLife > 0);
				// Each exchange changes only one side's life, and the loop stops as soon as either
				// side is at 0 or below.
				if (heroLife <= 0) {
					losses++;
				}
				if (enemyLife <= 0) {
					wins++;
				}
			}
		} else {
			// count every combination of dice faces that reaches the target value
			losses = 10;
			// With an empty pool, losses keeps the 10 set above. The branch at the end then gives
			// either 10 wins or none, so the chance is 100 or 0 from the bonuses alone.
			if (length >= 1) {
				wins = 0;
				losses = 0;
				// The loops nest one level per die and recompute total at each depth. A
				// combination is judged only at the depth equal to the pool length, so each full
				// combination is counted once. Example: pool {6, 6}, flatBonus 1, defValue 10
				// needs d1 + d2 >= 9. That holds for 10 of 36 pairs, giving round(1000 / 36.01) =
				// 28%.
				for (int d1 = 1; d1 <= dicePool[0]; d1++) {
					int total = flatBonus + d1 + plusOrbBonus;
					if (length >= 2) {
						for (int d2 = 1; d2 <= dicePool[1]; d2++) {
							total = flatBonus + d1 + d2 + plusOrbBonus;
							if (length >= 3) {
								for (int d3 = 1; d3 <= dicePool[2]; d3++) {
									total = flatBonus + d1 + d2 + d3 + plusOrbBonus;
									if (length >= 4) {
										for (int d4 = 1; d4 <= dicePool[3]; d4++) {
											total = flatBonus + d1 + d2 + d3 + d4 + plusOrbBonus;
											if (length >= 5) {
												for (int d5 = 1; d5 <= dicePool[4]; d5++) {
													total = flatBonus + d1 + d2 + d3 + d4 + d5 + plusOrbBonus;
													if (length >= 6) {
														// The work grows with the product of the die sizes;
														// six d20 mean 20^6 = 64,000,000 combinations on the
														// calling thread.
														for (int d6 = 1; d6 <= dicePool[5]; d6++) {
															total = d1 + d2 + d3 + d4 + d5 + d6 + flatBonus + plusOrbBonus;
															if (length == 6) {
																if (total >= defValue) {
																	wins++;
																} else {
																	losses++;
																}
															}
														}
													}
													if (length == 5) {
														if (total >= defValue) {
															wins++;
														} else {
															losses++;
														}
													}
												}
											}
											if (length == 4) {
												if (total >= defValue) {
													wins++;
												} else {
													losses++;
												}
											}
										}
									}
									if (length == 3) {
										if (total >= defValue) {
											wins++;
										} else {
											losses++;
										}
									}
								}
							}
							if (length == 2) {
								if (total >= defValue) {
									wins++;
								} else {
									losses++;
								}
							}
						}
					}
					if (length == 1) {
						if (total >= defValue) {
							wins++;
						} else {
							losses++;
						}
					}
				}
			} else if (flatBonus + plusOrbBonus >= defValue) {
				// Without dice the roll is just flatBonus plus the orb, so it either always or
				// never reaches defValue. The values 10 and 0 express that certainty.
				wins = 10;
				losses = 0;
			} else {
				wins = 0;
			}
		}

		// Views past the pool length stay hidden, and level1 == 0 hides all six whatever the pool.
		if (dicePool.length < 1) {
			diceXML1.setVisibility(View.INVISIBLE);
		}
		if (dicePool.length < 2) {
			diceXML2.setVisibility(View.INVISIBLE);
		}
		if (dicePool.length < 3) {
			diceXML3.setVisibility(View.INVISIBLE);
		}
		if (dicePool.length < 4) {
			diceXML4.setVisibility(View.INVISIBLE);
		}
		if (dicePool.length < 5) {
			diceXML5.setVisibility(View.INVISIBLE);
		}
		if (dicePool.length < 6) {
			diceXML6.setVisibility(View.INVISIBLE);
		}
		if (level1 == 0) {
			diceXML1.setVisibility(View.INVISIBLE);
			diceXML2.setVisibility(View.INVISIBLE);
			diceXML3.setVisibility(View.INVISIBLE);
			diceXML4.setVisibility(View.INVISIBLE);
			diceXML5.setVisibility(View.INVISIBLE);
			diceXML6.setVisibility(View.INVISIBLE);
		}

		// Each die view gets the looping drawable dices_<sides>_anim. The cast requires that
		// drawable to be an AnimationDrawable so that start() can run its frames.
		for (int di = 0; di < dicePool.length; di++) {
			if (di == 0) {
				image0.setBackgroundResource(drawableId(context, "dices_" + dicePool[di] + "_anim"));
				image0.setVisibility(View.VISIBLE);
				((AnimationDrawable) image0.getBackground()).start();
			}
			if (di == 1) {
				image2.setBackgroundResource(drawableId(context, "dices_" + dicePool[di] + "_anim"));
				image2.setVisibility(View.VISIBLE);
				((AnimationDrawable) image2.getBackground()).start();
			}
			if (di == 2) {
				image3.setBackgroundResource(drawableId(context, "dices_" + dicePool[di] + "_anim"));
				image3.setVisibility(View.VISIBLE);
				((AnimationDrawable) image3.getBackground()).start();
			}
			if (di == 3) {
				image4.setBackgroundResource(drawableId(context, "dices_" + dicePool[di] + "_anim"));
				image4.setVisibility(View.VISIBLE);
				((AnimationDrawable) image4.getBackground()).start();
			}
			if (di == 4) {
				image5.setBackgroundResource(drawableId(context, "dices_" + dicePool[di] + "_anim"));
				image5.setVisibility(View.VISIBLE);
				((AnimationDrawable) image5.getBackground()).start();
			}
			if (di == 5) {
				image6.setBackgroundResource(drawableId(context, "dices_" + dicePool[di] + "_anim"));
				image6.setVisibility(View.VISIBLE);
				((AnimationDrawable) image6.getBackground()).start();
			}
		}
		// As with the static dice, views beyond the pool, and every view when level1 is 0, are
		// hidden after being started.
		if (dicePool.length < 1) {
			image0.setVisibility(View.INVISIBLE);
		}
		if (dicePool.length < 2) {
			image2.setVisibility(View.INVISIBLE);
		}
		if (dicePool.length < 3) {
			image3.setVisibility(View.INVISIBLE);
		}
		if (dicePool.length < 4) {
			image4.setVisibility(View.INVISIBLE);
		}
		if (dicePool.length < 5) {
			image5.setVisibility(View.INVISIBLE);
		}
		if (dicePool.length < 6) {
			image6.setVisibility(View.INVISIBLE);
		}
		if (level1 == 0) {
			image0.setVisibility(View.INVISIBLE);
			image2.setVisibility(View.INVISIBLE);
			image3.setVisibility(View.INVISIBLE);
			image4.setVisibility(View.INVISIBLE);
			image5.setVisibility(View.INVISIBLE);
			image6.setVisibility(View.INVISIBLE);
		}

		// The 0.01 keeps the divisor above zero when nothing was counted and costs at most a
		// rounding step: 3 wins out of 4 gives round(300 / 4.01) = 75. wins * 100 is an integer
		// product, but the division is done in double because of the added 0.01.
		long winChance = Math.round(wins * 100 / (wins + losses + 0.01));
		// An offset of 0 to 3 picks the card frame animation; any other offset keeps whatever
		// background the button already had when start() is called below.
		if (offset == 0) {
			imageName0.setBackgroundResource(R.drawable.card_enemyflaming);
			imageName0.startAnimation(animGrowShrink);
		}
		if (offset == 1) {
			imageName0.setBackgroundResource(R.drawable.card_sparkling);
			imageName0.startAnimation(animGrowShrink);
		}
		if (offset == 2) {
			imageName0.setBackgroundResource(R.drawable.card_gold);
			imageName0.startAnimation(animGrowShrink);
		}
		if (offset == 3) {
			imageName0.setBackgroundResource(R.drawable.card_flaming);
			imageName0.startAnimation(animGrowShrink);
		}
		diceResult.setVisibility(View.VISIBLE);
		diceResult.setText(winChance + "%");
		// The colour ranges overlap at their ends and later checks win. The result is red for 0 to
		// 35, yellow for 36 to 64 and green for 65 and above. For 35, the yellow from the 35 to 45
		// check is replaced by the red from the 25 to 35 check.
		if (winChance == 0L) {
			diceResult.setTextColor(Color.RED);
		}
		if (winChance >= 45L && winChance <= 55L) {
			diceResult.setTextColor(Color.YELLOW);
		}
		if (winChance >= 35L && winChance <= 45L) {
			diceResult.setTextColor(Color.YELLOW);
		}
		if (winChance >= 55L && winChance <= 65L) {
			diceResult.setTextColor(Color.YELLOW);
		}
		if (winChance >= 65L && winChance <= 75L) {
			diceResult.setTextColor(Color.GREEN);
		}
		if (winChance >= 25L && winChance <= 35L) {
			diceResult.setTextColor(Color.RED);
		}
		if (winChance >= 1L && winChance < 25L) {
			diceResult.setTextColor(Color.RED);
		}
		if (winChance > 75L) {
			diceResult.setTextColor(Color.GREEN);
		}
		((AnimationDrawable) imageName0.getBackground()).start();

		defenseText.setText("" + defense);
		// Icon opacity shows how much defense there is: 0 gives 0.2, 1 gives 0.5, and 2 or more
		// gives full opacity. A negative value leaves the previous alpha.
		if (defense == 0) {
			iconDefense.setAlpha(0.2F);
		}
		if (defense == 1) {
			iconDefense.setAlpha(0.5F);
		}
		if (defense >= 2) {
			iconDefense.setAlpha(1.0F);
		}
		// The shown attack bonus leaves out penalty, the imbue bonus already inside flatBonus. For
		// example, flatBonus 7 with penalty 3 shows 4 while rolls still add 7. The icon alpha
		// follows the same rule as the defense icon.
		bonusText.setText("" + (flatBonus - penalty));
		if (flatBonus - penalty > 9) {
			bonusText.setText("" + (flatBonus - penalty));
		}
		if (flatBonus - penalty == 0) {
			iconAttack.setAlpha(0.2F);
		}
		if (flatBonus - penalty == 1) {
			iconAttack.setAlpha(0.5F);
		}
		if (flatBonus - penalty >= 2) {
			iconAttack.setAlpha(1.0F);
		}

		// An orb is shown only while it has charges. Its picture name combines max and current
		// charges, so orb_shield_time2_1 means one of two charges is left.
		if (shieldOrb[1] != 0) {
			shieldOrbText.setText("" + shieldOrb[2]);
			shieldOrbText.setVisibility(View.VISIBLE);
			imageShieldOrb.setImageResource(drawableId(context, "orb_shield_time" + shieldOrb[0] + "_" + shieldOrb[1]));
			imageShieldOrb.setVisibility(View.VISIBLE);
		} else {
			shieldOrbText.setVisibility(View.INVISIBLE);
			imageShieldOrb.setVisibility(View.INVISIBLE);
		}
		if (plusOrb[1] != 0) {
			plusOrbText.setText("" + plusOrb[2]);
			plusOrbText.setVisibility(View.VISIBLE);
			imagePlusOrb.setImageResource(drawableId(context, "orb_plus_time" + plusOrb[0] + "_" + plusOrb[1]));
			imagePlusOrb.setVisibility(View.VISIBLE);
		} else {
			plusOrbText.setVisibility(View.INVISIBLE);
			imagePlusOrb.setVisibility(View.INVISIBLE);
		}

		// winChance lies between 0 and 100 here, so the cast to int loses nothing.
		return (int) winChance;
	}

	// Parse a modifier string: a flat "+N"/"-N" value, or a timed orb ending in "x)"
	public int parseModifier(String text, int accumulator) {
		// Returns accumulator plus the flat modifier found in text. For a timed orb it instead
		// writes the orb arrays and returns accumulator unchanged. Callers pass 0 to get the bare
		// modifier for an icon slot, or flatBonus to add the modifier to it. A text in orb form
		// that names neither armor nor bonus changes nothing, and one naming both sets both orbs.
		if (text.contains("x)")) {
			// Timed orb: the first four characters hold the bonus value, the rest the number of turns
			if (text.contains("armor")) {
				// Setting current equal to max starts the orb fully charged. All digits from index
				// 5 on are joined, so (12x) gives 12. A part with no digits makes Integer.parseInt
				// throw NumberFormatException.
				shieldOrb[0] = Integer.parseInt(text.substring(5).replaceAll("[\\D]", ""));
				shieldOrb[1] = shieldOrb[0];
				shieldOrb[2] = Integer.parseInt(text.substring(0, 4).replaceAll("[\\D]", ""));
			}
			if (text.contains("bonus")) {
				// Example: "+1 bonus (2x)" gives the digits 2 from index 5 onward and 1 from the
				// first four characters, so max = current = 2 and value = 1.
				plusOrb[0] = Integer.parseInt(text.substring(5).replaceAll("[\\D]", ""));
				plusOrb[1] = plusOrb[0];
				plusOrb[2] = Integer.parseInt(text.substring(0, 4).replaceAll("[\\D]", ""));
			}
		} else {
			// Simple flat modifier: check each possible value
			int bonus = 0;
			// Each later match overwrites bonus, so the longest matching number wins: "+12"
			// matches "+1" and then "+12", giving 12. The minus checks run after all plus checks,
			// so a text holding both "+3" and "-2" yields -2. Values from +1 to +80 and from -1 to
			// -30 are recognised; "+0" or a text without a signed number leaves 0.
			if (text.contains("+1")) bonus = 1;
			if (text.contains("+2")) bonus = 2;
			if (text.contains("+3")) bonus = 3;
			if (text.contains("+4")) bonus = 4;
			if (text.contains("+5")) bonus = 5;
			if (text.contains("+6")) bonus = 6;
			if (text.contains("+7")) bonus = 7;
			if (text.contains("+8")) bonus = 8;
			if (text.contains("+9")) bonus = 9;
			if (text.contains("+10")) bonus = 10;
			if (text.contains("+11")) bonus = 11;
			if (text.contains("+12")) bonus = 12;
			if (text.contains("+13")) bonus = 13;
			if (text.contains("+14")) bonus = 14;
			if (text.contains("+15")) bonus = 15;
			if (text.contains("+16")) bonus = 16;
			if (text.contains("+17")) bonus = 17;
			if (text.contains("+18")) bonus = 18;
			if (text.contains("+19")) bonus = 19;
			if (text.contains("+20")) bonus = 20;
			if (text.contains("+21")) bonus = 21;
			if (text.contains("+22")) bonus = 22;
			if (text.contains("+23")) bonus = 23;
			if (text.contains("+24")) bonus = 24;
			if (text.contains("+25")) bonus = 25;
			if (text.contains("+26")) bonus = 26;
			if (text.contains("+27")) bonus = 27;
			if (text.contains("+28")) bonus = 28;
			if (text.contains("+29")) bonus = 29;
			if (text.contains("+30")) bonus = 30;
			if (text.contains("+31")) bonus = 31;
			if (text.contains("+32")) bonus = 32;
			if (text.contains("+33")) bonus = 33;
			if (text.contains("+34")) bonus = 34;
			if (text.contains("+35")) bonus = 35;
			if (text.contains("+36")) bonus = 36;
			if (text.contains("+37")) bonus = 37;
			if (text.contains("+38")) bonus = 38;
			if (text.contains("+39")) bonus = 39;
			if (text.contains("+40")) bonus = 40;
			if (text.contains("+41")) bonus = 41;
			if (text.contains("+42")) bonus = 42;
			if (text.contains("+43")) bonus = 43;
			if (text.contains("+44")) bonus = 44;
			if (text.contains("+45")) bonus = 45;
			if (text.contains("+46")) bonus = 46;
			if (text.contains("+47")) bonus = 47;
			if (text.contains("+48")) bonus = 48;
			if (text.contains("+49")) bonus = 49;
			if (text.contains("+50")) bonus = 50;
			if (text.contains("+51")) bonus = 51;
			if (text.contains("+52")) bonus = 52;
			if (text.contains("+53")) bonus = 53;
			if (text.contains("+54")) bonus = 54;
			if (text.contains("+55")) bonus = 55;
			if (text.contains("+56")) bonus = 56;
			if (text.contains("+57")) bonus = 57;
			if (text.contains("+58")) bonus = 58;
			if (text.contains("+59")) bonus = 59;
			if (text.contains("+60")) bonus = 60;
			if (text.contains("+61")) bonus = 61;
			if (text.contains("+62")) bonus = 62;
			if (text.contains("+63")) bonus = 63;
			if (text.contains("+64")) bonus = 64;
			if (text.contains("+65")) bonus = 65;
			if (text.contains("+66")) bonus = 66;
			if (text.contains("+67")) bonus = 67;
			if (text.contains("+68")) bonus = 68;
			if (text.contains("+69")) bonus = 69;
			if (text.contains("+70")) bonus = 70;
			if (text.contains("+71")) bonus = 71;
			if (text.contains("+72")) bonus = 72;
			if (text.contains("+73")) bonus = 73;
			if (text.contains("+74")) bonus = 74;
			if (text.contains("+75")) bonus = 75;
			if (text.contains("+76")) bonus = 76;
			if (text.contains("+77")) bonus = 77;
			if (text.contains("+78")) bonus = 78;
			if (text.contains("+79")) bonus = 79;
			if (text.contains("+80")) bonus = 80;
			if (text.contains("-1")) bonus = -1;
			if (text.contains("-2")) bonus = -2;
			if (text.contains("-3")) bonus = -3;
			if (text.contains("-4")) bonus = -4;
			if (text.contains("-5")) bonus = -5;
			if (text.contains("-6")) bonus = -6;
			if (text.contains("-7")) bonus = -7;
			if (text.contains("-8")) bonus = -8;
			if (text.contains("-9")) bonus = -9;
			if (text.contains("-10")) bonus = -10;
			if (text.contains("-11")) bonus = -11;
			if (text.contains("-12")) bonus = -12;
			if (text.contains("-13")) bonus = -13;
			if (text.contains("-14")) bonus = -14;
			if (text.contains("-15")) bonus = -15;
			if (text.contains("-16")) bonus = -16;
			if (text.contains("-17")) bonus = -17;
			if (text.contains("-18")) bonus = -18;
			if (text.contains("-19")) bonus = -19;
			if (text.contains("-20")) bonus = -20;
			if (text.contains("-21")) bonus = -21;
			if (text.contains("-22")) bonus = -22;
			if (text.contains("-23")) bonus = -23;
			if (text.contains("-24")) bonus = -24;
			if (text.contains("-25")) bonus = -25;
			if (text.contains("-26")) bonus = -26;
			if (text.contains("-27")) bonus = -27;
			if (text.contains("-28")) bonus = -28;
			if (text.contains("-29")) bonus = -29;
			if (text.contains("-30")) bonus = -30;
			accumulator = accumulator + bonus;
		}
		return accumulator;
	}

	// Schedule a delayed drawable swap for dice face animation
	public void scheduleDiceFace(Context context, ImageView imageView, int delay, String drawableName) {
		// Each call creates a new Timer, whose own thread runs the task once after delay
		// milliseconds, so a six-die roll creates 30 timers. Handler's no-argument constructor
		// binds it to the calling thread's Looper. The task gets that handler together with the
		// view and the drawable name, and DelayedDrawableTask does the face swap itself.
		Handler delayHandler = new Handler();
		new Timer().schedule(new DelayedDrawableTask(this, delayHandler, imageView, context, drawableName), delay);
	}

	// Collects the bonuses of the equipped cards for the current card and returns the state of the first four card slots
		public int[] refreshBoard(Context context,
							  CardRenderer currentCharacterCard, CharacterData currentCharacterData, ImageView imageAttribute, ImageView[] IconAttack, ImageView[] IconArmor,
							  ImageView[] IconStat, ImageView imageClass, TextView classText, TextView classCountText, ImageView imageShield,
							  TextView statusText, int screen, TextView infoText, TextView[] statBonusDesc, TextView attributeText,
							  Boolean enemiesOnly, ImageView diceGem1, ImageView diceGem2, ImageView diceGem3, ImageView diceGem4,
							  ImageView diceGem5, ImageView diceGem6, ImageView[] diceGems, ImageView[] IconHeroes,
							  ImageView[] IconRunes, ImageView[] IconAwakenings, ImageView statLine, TextView statLine3, TextView statLine2, int offset) {
		// Rebuilds all combat fields from scratch on every call, then updates the bonus, rune,
		// awakening, attribute, gem and dice-label icons. Most sections follow one pattern: scan
		// all cards, keep the text of the last matching card in temp, then pass temp to
		// countDiceTypes and parseModifier. The result holds one state code per card position 0 to
		// 3: 0 none, 1 shield, 2 armor, 3 weapon, 4 spell, 5 item, 6 ally, plus 10 when the match
		// came through animateAlt. Later sections overwrite earlier codes.
		int[] cardStates = {0, 0, 0, 0};
		// Counts per die type, indexed as in diceSides. Every section adds to this same array, and
		// it becomes dicePool near the end.
		int[] diceCounts = {0, 0, 0, 0, 0, 0};

		// The icon arrays are used from index 1, matching card position plus one.
		IconHeroes[1].setVisibility(View.INVISIBLE);
		IconHeroes[2].setVisibility(View.INVISIBLE);
		IconHeroes[3].setVisibility(View.INVISIBLE);
		IconHeroes[4].setVisibility(View.INVISIBLE);
		IconRunes[1].setVisibility(View.INVISIBLE);
		IconRunes[2].setVisibility(View.INVISIBLE);
		IconRunes[3].setVisibility(View.INVISIBLE);
		IconRunes[4].setVisibility(View.INVISIBLE);
		IconAwakenings[1].setVisibility(View.INVISIBLE);
		IconAwakenings[2].setVisibility(View.INVISIBLE);
		IconAwakenings[3].setVisibility(View.INVISIBLE);
		IconAwakenings[4].setVisibility(View.INVISIBLE);

		AnimationUtils.loadAnimation(context, R.anim.rotate_center_fast);

		// refreshEquippedSlots runs before equippedSlots is read in the attribute section below.
		currentCharacterData.refreshEquippedSlots();
		diceLabels[0] = "";
		diceLabels[1] = "";
		diceLabels[2] = "";
		diceLabels[3] = "";
		diceLabels[4] = "";
		// The working orbs are reset to the last saved state. Any orb text parsed below sets them
		// again from scratch.
		plusOrb[0] = plusOrbSaved[0];
		plusOrb[1] = plusOrbSaved[1];
		plusOrb[2] = plusOrbSaved[2];
		shieldOrb[0] = shieldOrbSaved[0];
		shieldOrb[1] = shieldOrbSaved[1];
		shieldOrb[2] = shieldOrbSaved[2];

		// Clears slots 0 to 5 of the three bonus arrays. bonusAttack[6] is assigned later by the
		// trap floor step, and bonusArmor[6] is read only when the shield step has just set it.
		for (int i = 0; i < 6; i++) {
			bonusAttack[i] = 0;
			bonusArmor[i] = 0;
			bonusHeal[i] = 0;
		}
		bonusHeal[5] = 0;

		dicePool = new int[0];
		flatBonus = 0;
		defense = 0;
		enemyPhase = false;
		trapPhase = false;
		action = "";
		// attackType starts as hands and is later set only from string literals, which Java
		// interns. That is why the == comparisons against literals in this method work.
		String attackType = "hands";
		String temp = "";

		// A null category leaves both phases false, which is the case with neither an enemy nor a
		// trap.
		if (currentCharacterCard.category != null) {
			enemyPhase = currentCharacterCard.category.contains("monsters")
					| currentCharacterCard.category.contains("enemies")
					| currentCharacterCard.category.contains("villains");
		}
		if (currentCharacterCard.category != null) {
			trapPhase = currentCharacterCard.category.contains("traps");
		}

		// Position of the last card that matched in the current section, or -1. It selects the
		// icon slot weaponType + 1.
		int weaponType = -1;

		// Only enemy and trap phases match here. Each match replaces temp, so the last matching
		// weapon or spell in card order supplies the dice and the bonus. A BOW or GUN in the card
		// name makes the attack ranged.
		for (int j = 0; j < currentCharacterData.cards.length; j++) {

			if (currentCharacterData.cards[j].category.contains("weapons") & (currentCharacterData.cards[j].animate == 1) & enemyPhase) {
				temp = currentCharacterData.cards[j].subtitle;
				// A non-empty altDescription replaces subtitle. Throughout this method the same
				// rule pairs altDetail with effect for the animateAlt side.
				if (!currentCharacterData.cards[j].altDescription.isEmpty()) {
					temp = currentCharacterData.cards[j].altDescription;
				}
				if (currentCharacterData.cards[j].name.contains("BOW") | currentCharacterData.cards[j].name.contains("GUN")) {
					attackType = "ranged";
				} else {
					attackType = "weapons";
				}
				if (j < 4) {
					cardStates[j] = 3;
				}
				weaponType = j;
			}

			if (currentCharacterData.cards[j].category.contains("weapons") & (currentCharacterData.cards[j].animateAlt == 1) & enemyPhase) {
				temp = currentCharacterData.cards[j].effect;
				if (!currentCharacterData.cards[j].altDetail.isEmpty()) {
					temp = currentCharacterData.cards[j].altDetail;
				}
				if (currentCharacterData.cards[j].name.contains("BOW") | currentCharacterData.cards[j].name.contains("GUN")) {
					attackType = "ranged";
				} else {
					attackType = "weapons";
				}
				if (j < 4) {
					cardStates[j] = 13;
				}
				weaponType = j;
			}

			if (currentCharacterData.cards[j].category.contains("spells") & (currentCharacterData.cards[j].animate == 1) & enemyPhase) {
				// Only spell text containing combat replaces temp, but the card still marks its
				// slot and sets attackType to spells.
				if (currentCharacterData.cards[j].subtitle.contains("combat")) {
					temp = currentCharacterData.cards[j].subtitle;
					if (!currentCharacterData.cards[j].altDescription.isEmpty()) {
						temp = currentCharacterData.cards[j].altDescription;
					}
				}
				if (j < 4) {
					cardStates[j] = 4;
				}
				weaponType = j;
				attackType = "spells";
			}

			if (currentCharacterData.cards[j].category.contains("spells") & (currentCharacterData.cards[j].animateAlt == 1) & enemyPhase) {
				if (currentCharacterData.cards[j].effect.contains("combat")) {
					temp = currentCharacterData.cards[j].effect;
					if (!currentCharacterData.cards[j].altDetail.isEmpty()) {
						temp = currentCharacterData.cards[j].altDetail;
					}
				}
				if (j < 4) {
					cardStates[j] = 14;
				}
				weaponType = j;
				attackType = "spells";
			}

			// Against traps only spells count, and only spell text mentioning Dex replaces temp.
			if (currentCharacterData.cards[j].category.contains("spells") & (currentCharacterData.cards[j].animate == 1) & trapPhase) {
				if (currentCharacterData.cards[j].subtitle.contains("Dex")) {
					temp = currentCharacterData.cards[j].subtitle;
					if (!currentCharacterData.cards[j].altDescription.isEmpty()) {
						temp = currentCharacterData.cards[j].altDescription;
					}
				}
				if (j < 4) {
					cardStates[j] = 4;
				}
				weaponType = j;
				attackType = "spells";
			}

			if (currentCharacterData.cards[j].category.contains("spells") & (currentCharacterData.cards[j].animateAlt == 1) & trapPhase) {
				if (currentCharacterData.cards[j].effect.contains("Dex")) {
					temp = currentCharacterData.cards[j].effect;
					if (!currentCharacterData.cards[j].altDetail.isEmpty()) {
						temp = currentCharacterData.cards[j].altDetail;
					}
				}
				if (j < 4) {
					cardStates[j] = 14;
				}
				weaponType = j;
				attackType = "spells";
			}
		}

		// The chosen text adds its dice to diceCounts and its flat modifier to flatBonus. The same
		// text gives slot weaponType + 1 its attack number and its dice label.
		diceCounts = countDiceTypes(temp, diceCounts);
		flatBonus = parseModifier(temp, flatBonus);

		if (weaponType >= 0 && weaponType < 4) {
			diceLabels[weaponType + 1] = temp;
		}
		if (weaponType >= 0) {
			// The slot's attack number is assigned rather than added, as this is the first write
			// to it after the reset.
			bonusAttack[weaponType + 1] = parseModifier(temp, 0);
		}

		// hero bonuses
		for (int i = 0; i < currentCharacterData.cards.length; i++) {
			// Hero bonus 6 gives +2 and legendary bonus 6 gives +4 to spell attacks; in the next
			// loop, bonus 7 does the same for weapon and ranged attacks. The card must be level 1
			// or higher and active through animate or animateAlt.
			if (currentCharacterData.cards[i].heroBonus == 6 && currentCharacterData.cards[i].level >= 1 && attackType == "spells" && (currentCharacterData.cards[i].animate == 1 || currentCharacterData.cards[i].animateAlt == 1)) {
				flatBonus = flatBonus + 2;
				IconHeroes[i + 1].setImageResource(R.drawable.bonus_scaled_hero2);
				IconHeroes[i + 1].setVisibility(View.VISIBLE);
			}
			if (currentCharacterData.cards[i].legendaryBonus == 6 && currentCharacterData.cards[i].level >= 1 && attackType == "spells" && (currentCharacterData.cards[i].animate == 1 || currentCharacterData.cards[i].animateAlt == 1)) {
				flatBonus = flatBonus + 4;
				IconHeroes[i + 1].setImageResource(R.drawable.bonus_scaled_legendary4);
				IconHeroes[i + 1].setVisibility(View.VISIBLE);
			}
		}
		for (int i = 0; i < currentCharacterData.cards.length; i++) {
			if (currentCharacterData.cards[i].heroBonus == 7 && currentCharacterData.cards[i].level >= 1 && (attackType == "weapons" || attackType == "ranged") && (currentCharacterData.cards[i].animate == 1 || currentCharacterData.cards[i].animateAlt == 1)) {
				flatBonus = flatBonus + 2;
				IconHeroes[i + 1].setImageResource(R.drawable.bonus_scaled_hero2);
				IconHeroes[i + 1].setVisibility(View.VISIBLE);
			}
			if (currentCharacterData.cards[i].legendaryBonus == 7 && currentCharacterData.cards[i].level >= 1 && (attackType == "weapons" || attackType == "ranged") && (currentCharacterData.cards[i].animate == 1 || currentCharacterData.cards[i].animateAlt == 1)) {
				flatBonus = flatBonus + 4;
				IconHeroes[i + 1].setImageResource(R.drawable.bonus_scaled_legendary4);
				IconHeroes[i + 1].setVisibility(View.VISIBLE);
			}
		}

		// Totals, the rune count and the effect count are reset before the rune and awakening
		// loops add to them.
		currentCharacterData.categoryTotals[0] = 0;
		currentCharacterData.categoryTotals[1] = 0;
		currentCharacterData.categoryTotals[2] = 0;
		currentCharacterData.gaugeMax = 0;
		currentCharacterData.effectCount = 0;
		for (int i = 0; i < currentCharacterData.cards.length; i++) {

			if (currentCharacterData.cards[i].rank >= 0) {
				// rank is the card's index into runes; a negative rank means no rune. Rune kinds 0
				// to 2 add getBonus() to the matching category total, but only in an enemy phase.
				if (currentCharacterData.runes[currentCharacterData.cards[i].rank].statKind == 0 && currentCharacterData.cards[i].level >= 1 && enemyPhase && (currentCharacterData.cards[i].animate == 1 || currentCharacterData.cards[i].animateAlt == 1)) {
					currentCharacterData.categoryTotals[0] = currentCharacterData.categoryTotals[0] + currentCharacterData.runes[currentCharacterData.cards[i].rank].getBonus();
				}
				if (currentCharacterData.runes[currentCharacterData.cards[i].rank].statKind == 1 && currentCharacterData.cards[i].level >= 1 && enemyPhase && (currentCharacterData.cards[i].animate == 1 || currentCharacterData.cards[i].animateAlt == 1)) {
					currentCharacterData.categoryTotals[1] = currentCharacterData.categoryTotals[1] + currentCharacterData.runes[currentCharacterData.cards[i].rank].getBonus();
				}
				if (currentCharacterData.runes[currentCharacterData.cards[i].rank].statKind == 2 && currentCharacterData.cards[i].level >= 1 && enemyPhase && (currentCharacterData.cards[i].animate == 1 || currentCharacterData.cards[i].animateAlt == 1)) {
					currentCharacterData.categoryTotals[2] = currentCharacterData.categoryTotals[2] + currentCharacterData.runes[currentCharacterData.cards[i].rank].getBonus();
				}
				// Each kind 0 to 2 rune also gets one entry in the attribute arrays at index
				// gaugeMax, which then grows by one. gaugeMax ends as the number of such runes.
				if (currentCharacterData.runes[currentCharacterData.cards[i].rank].statKind <= 2 && currentCharacterData.cards[i].level >= 1 && enemyPhase && (currentCharacterData.cards[i].animate == 1 || currentCharacterData.cards[i].animateAlt == 1)) {
					currentCharacterData.attributeCaps[currentCharacterData.gaugeMax] = currentCharacterData.runes[currentCharacterData.cards[i].rank].statKind;
					currentCharacterData.attributeCurrent[currentCharacterData.gaugeMax] = currentCharacterData.runes[currentCharacterData.cards[i].rank].level;
					currentCharacterData.attributeBase[currentCharacterData.gaugeMax] = currentCharacterData.runes[currentCharacterData.cards[i].rank].tier;
					currentCharacterData.gaugeMax = currentCharacterData.gaugeMax + 1;
				}
			}
		}

		for (int i = 0; i < currentCharacterData.cards.length; i++) {
			if (currentCharacterData.cards[i].rank >= 0) {
				// Rune kind 3 adds its rounded bonus to flatBonus against enemies, kind 4 against
				// traps and kind 5 when neither phase holds. Each shows its icon in the card's
				// slot.
				if (currentCharacterData.runes[currentCharacterData.cards[i].rank].statKind == 3 && currentCharacterData.cards[i].level >= 1 && enemyPhase && (currentCharacterData.cards[i].animate == 1 || currentCharacterData.cards[i].animateAlt == 1)) {
					flatBonus = flatBonus + (int) Math.round(currentCharacterData.runes[currentCharacterData.cards[i].rank].getBonus());
					currentCharacterData.runes[currentCharacterData.cards[i].rank].setBonusIcon(IconRunes[i + 1]);
					IconRunes[i + 1].setVisibility(View.VISIBLE);
				}
			}
		}
		for (int i = 0; i < currentCharacterData.cards.length; i++) {
			if (currentCharacterData.cards[i].rank >= 0) {
				if (currentCharacterData.runes[currentCharacterData.cards[i].rank].statKind == 4 && currentCharacterData.cards[i].level >= 1 && trapPhase && (currentCharacterData.cards[i].animate == 1 || currentCharacterData.cards[i].animateAlt == 1)) {
					flatBonus = flatBonus + (int) Math.round(currentCharacterData.runes[currentCharacterData.cards[i].rank].getBonus());
					currentCharacterData.runes[currentCharacterData.cards[i].rank].setBonusIcon(IconRunes[i + 1]);
					IconRunes[i + 1].setVisibility(View.VISIBLE);
				}
			}
		}

		for (int i = 0; i < currentCharacterData.cards.length; i++) {
			if (currentCharacterData.cards[i].rank >= 0) {
				if (currentCharacterData.runes[currentCharacterData.cards[i].rank].statKind == 5 && currentCharacterData.cards[i].level >= 1 && !enemyPhase && !trapPhase && (currentCharacterData.cards[i].animate == 1 || currentCharacterData.cards[i].animateAlt == 1)) {
					flatBonus = flatBonus + (int) Math.round(currentCharacterData.runes[currentCharacterData.cards[i].rank].getBonus());
					currentCharacterData.runes[currentCharacterData.cards[i].rank].setBonusIcon(IconRunes[i + 1]);
					IconRunes[i + 1].setVisibility(View.VISIBLE);
				}
			}
		}

		for (int i = 0; i < currentCharacterData.cards.length; i++) {
			// An awakened card with code r adds stage * 0.1 to category total 1, p adds stage to
			// total 0, and g adds stage to total 2. Each such card takes one effect entry. A card
			// with several codes writes the entry more than once, and the last write (g over p
			// over r) names it.
			if (currentCharacterData.cards[i].awakenLevel > 0 && currentCharacterData.cards[i].level >= 1 && enemyPhase && (currentCharacterData.cards[i].animate == 1 || currentCharacterData.cards[i].animateAlt == 1)) {
				// awakening
				if (currentCharacterData.cards[i].awakenCodes.contains("r") | currentCharacterData.cards[i].awakenCodes.contains("p") | currentCharacterData.cards[i].awakenCodes.contains("g")) {
					if (currentCharacterData.cards[i].awakenCodes.contains("r")) {
						currentCharacterData.categoryTotals[1] = currentCharacterData.categoryTotals[1] + currentCharacterData.cards[i].stage * 0.1;
						currentCharacterData.effectKinds[currentCharacterData.effectCount] = "r";
						currentCharacterData.effectAmounts[currentCharacterData.effectCount] = currentCharacterData.cards[i].awakenLevel;
					}
					if (currentCharacterData.cards[i].awakenCodes.contains("p")) {
						currentCharacterData.categoryTotals[0] = currentCharacterData.categoryTotals[0] + currentCharacterData.cards[i].stage;
						currentCharacterData.effectKinds[currentCharacterData.effectCount] = "p";
						currentCharacterData.effectAmounts[currentCharacterData.effectCount] = currentCharacterData.cards[i].awakenLevel;
					}
					if (currentCharacterData.cards[i].awakenCodes.contains("g")) {
						currentCharacterData.categoryTotals[2] = currentCharacterData.categoryTotals[2] + currentCharacterData.cards[i].stage;
						currentCharacterData.effectKinds[currentCharacterData.effectCount] = "g";
						currentCharacterData.effectAmounts[currentCharacterData.effectCount] = currentCharacterData.cards[i].awakenLevel;
					}
					currentCharacterData.effectCount = currentCharacterData.effectCount + 1;
				}
			}
		}

		// awakening stat
		for (int i = 0; i < currentCharacterData.cards.length; i++) {
			// Awakening code v pays out against enemies, s against traps, and f in neither phase.
			// Level 1 gives +2, level 2 gives +4 and level 3 gives +5; other levels add nothing
			// but still show the icon.
			if (currentCharacterData.cards[i].awakenLevel > 0 && currentCharacterData.cards[i].awakenCodes.contains("v") && currentCharacterData.cards[i].level >= 1 && enemyPhase && (currentCharacterData.cards[i].animate == 1 || currentCharacterData.cards[i].animateAlt == 1)) {
				if (currentCharacterData.cards[i].awakenLevel == 1) {
					flatBonus = flatBonus + 2;
					IconAwakenings[i + 1].setImageResource(R.drawable.bonus_scaled_awakening2);
				}
				if (currentCharacterData.cards[i].awakenLevel == 2) {
					flatBonus = flatBonus + 4;
					IconAwakenings[i + 1].setImageResource(R.drawable.bonus_scaled_awakening4);
				}
				if (currentCharacterData.cards[i].awakenLevel == 3) {
					flatBonus = flatBonus + 5;
					IconAwakenings[i + 1].setImageResource(R.drawable.bonus_scaled_awakening5);
				}
				IconAwakenings[i + 1].setVisibility(View.VISIBLE);
			}
		}
		for (int i = 0; i < currentCharacterData.cards.length; i++) {
			if (currentCharacterData.cards[i].awakenLevel > 0 && currentCharacterData.cards[i].awakenCodes.contains("s") && currentCharacterData.cards[i].level >= 1 && trapPhase && (currentCharacterData.cards[i].animate == 1 || currentCharacterData.cards[i].animateAlt == 1)) {
				if (currentCharacterData.cards[i].awakenLevel == 1) {
					flatBonus = flatBonus + 2;
					IconAwakenings[i + 1].setImageResource(R.drawable.bonus_scaled_awakening2);
				}
				if (currentCharacterData.cards[i].awakenLevel == 2) {
					flatBonus = flatBonus + 4;
					IconAwakenings[i + 1].setImageResource(R.drawable.bonus_scaled_awakening4);
				}
				if (currentCharacterData.cards[i].awakenLevel == 3) {
					flatBonus = flatBonus + 5;
					IconAwakenings[i + 1].setImageResource(R.drawable.bonus_scaled_awakening5);
				}
				IconAwakenings[i + 1].setVisibility(View.VISIBLE);
			}
		}
		for (int i = 0; i < currentCharacterData.cards.length; i++) {
			if (currentCharacterData.cards[i].awakenLevel > 0 && currentCharacterData.cards[i].awakenCodes.contains("f") && currentCharacterData.cards[i].level >= 1 && !enemyPhase && !trapPhase && (currentCharacterData.cards[i].animate == 1 || currentCharacterData.cards[i].animateAlt == 1)) {
				if (currentCharacterData.cards[i].awakenLevel == 1) {
					flatBonus = flatBonus + 2;
					IconAwakenings[i + 1].setImageResource(R.drawable.bonus_scaled_awakening2);
				}
				if (currentCharacterData.cards[i].awakenLevel == 2) {
					flatBonus = flatBonus + 4;
					IconAwakenings[i + 1].setImageResource(R.drawable.bonus_scaled_awakening4);
				}
				if (currentCharacterData.cards[i].awakenLevel == 3) {
					flatBonus = flatBonus + 5;
					IconAwakenings[i + 1].setImageResource(R.drawable.bonus_scaled_awakening5);
				}
				IconAwakenings[i + 1].setVisibility(View.VISIBLE);
			}
		}

		// Against an enemy, a character with ageYears above 0 adds bonusPoints plus
		// getRepairCost() to the attack and bonusLevel plus getTrainCost() to defense, and the
		// three stat lines are made visible.
		if (enemyPhase & currentCharacterData.ageYears > 0) {
			flatBonus = flatBonus + currentCharacterData.bonusPoints + currentCharacterData.getRepairCost();
			defense = defense + currentCharacterData.bonusLevel + currentCharacterData.getTrainCost();
			statLine.setVisibility(View.VISIBLE);
			statLine3.setVisibility(View.VISIBLE);
			statLine2.setVisibility(View.VISIBLE);
		} else {
			statLine.setVisibility(View.INVISIBLE);
			statLine3.setVisibility(View.INVISIBLE);
			statLine2.setVisibility(View.INVISIBLE);
		}

		// items
		temp = "";
		weaponType = -1;
		// Items count only in positions 0 to 3. An item matches when its text contains the current
		// card's image string, mentions bonus or dices, mentions combat in an enemy phase, traps
		// in a trap phase, Wis for spell attacks or Dex for ranged ones. The last match supplies
		// temp. A Heal text marks the slot but leaves temp as it was.
		for (int j = 0; j < currentCharacterData.cards.length; j++) {
			if (currentCharacterData.cards[j].category.contains("items") & (currentCharacterData.cards[j].animateAlt == 1)) {
				if (currentCharacterData.cards[j].effect.contains(currentCharacterCard.image)) {
					if (j < 4) {
						temp = currentCharacterData.cards[j].effect;
						if (!currentCharacterData.cards[j].altDetail.isEmpty()) {
							temp = currentCharacterData.cards[j].altDetail;
						}
						cardStates[j] = 15;
						weaponType = j;
					}
				}
				if (currentCharacterData.cards[j].effect.contains("bonus") | currentCharacterData.cards[j].effect.contains("dices")) {
					if (j < 4) {
						temp = currentCharacterData.cards[j].effect;
						if (!currentCharacterData.cards[j].altDetail.isEmpty()) {
							temp = currentCharacterData.cards[j].altDetail;
						}
						cardStates[j] = 15;
						weaponType = j;
					}
				}
				// enemy phase
				if (currentCharacterData.cards[j].effect.contains("combat") & enemyPhase) {
					if (j < 4) {
						temp = currentCharacterData.cards[j].effect;
						if (!currentCharacterData.cards[j].altDetail.isEmpty()) {
							temp = currentCharacterData.cards[j].altDetail;
						}
						cardStates[j] = 15;
						weaponType = j;
					}
				}
				// trap
				if (currentCharacterData.cards[j].effect.contains("traps") & trapPhase) {
					if (j < 4) {
						temp = currentCharacterData.cards[j].effect;
						if (!currentCharacterData.cards[j].altDetail.isEmpty()) {
							temp = currentCharacterData.cards[j].altDetail;
						}
						cardStates[j] = 15;
						weaponType = j;
					}
				}
				if (currentCharacterData.cards[j].effect.contains("Wis") & attackType == "spells") {
					if (j < 4) {
						temp = currentCharacterData.cards[j].effect;
						if (!currentCharacterData.cards[j].altDetail.isEmpty()) {
							temp = currentCharacterData.cards[j].altDetail;
						}
						cardStates[j] = 15;
						weaponType = j;
					}
				}
				if (currentCharacterData.cards[j].effect.contains("Dex") & attackType == "ranged") {
					if (j < 4) {
						temp = currentCharacterData.cards[j].effect;
						if (!currentCharacterData.cards[j].altDetail.isEmpty()) {
							temp = currentCharacterData.cards[j].altDetail;
						}
						cardStates[j] = 15;
						weaponType = j;
					}
				}
				// healings
				if (currentCharacterData.cards[j].effect.contains("Heal")) {
					if (j < 4) {
						cardStates[j] = 15;
						weaponType = j;
					}
				}
			}
			// The animate side mirrors the animateAlt checks using subtitle, altDescription and
			// state 5 instead of 15. Because it is checked second, it wins when one card matches
			// on both sides.
			if (currentCharacterData.cards[j].category.contains("items") & (currentCharacterData.cards[j].animate == 1)) {
				if (currentCharacterData.cards[j].subtitle.contains(currentCharacterCard.image)) {
					if (j < 4) {
						temp = currentCharacterData.cards[j].subtitle;
						if (!currentCharacterData.cards[j].altDescription.isEmpty()) {
							temp = currentCharacterData.cards[j].altDescription;
						}
						cardStates[j] = 5;
						weaponType = j;
					}
				}
				if (currentCharacterData.cards[j].subtitle.contains("bonus") | currentCharacterData.cards[j].subtitle.contains("dices")) {
					if (j < 4) {
						temp = currentCharacterData.cards[j].subtitle;
						if (!currentCharacterData.cards[j].altDescription.isEmpty()) {
							temp = currentCharacterData.cards[j].altDescription;
						}
						cardStates[j] = 5;
						weaponType = j;
					}
				}
				// enemy phase
				if (currentCharacterData.cards[j].subtitle.contains("combat") & enemyPhase) {
					if (j < 4) {
						temp = currentCharacterData.cards[j].subtitle;
						if (!currentCharacterData.cards[j].altDescription.isEmpty()) {
							temp = currentCharacterData.cards[j].altDescription;
						}
						cardStates[j] = 5;
						weaponType = j;
					}
				}
				// trap
				if (currentCharacterData.cards[j].subtitle.contains("traps") & trapPhase) {
					if (j < 4) {
						temp = currentCharacterData.cards[j].subtitle;
						if (!currentCharacterData.cards[j].altDescription.isEmpty()) {
							temp = currentCharacterData.cards[j].altDescription;
						}
						cardStates[j] = 5;
						weaponType = j;
					}
				}
				if (currentCharacterData.cards[j].subtitle.contains("Wis") & attackType == "spells") {
					if (j < 4) {
						temp = currentCharacterData.cards[j].subtitle;
						if (!currentCharacterData.cards[j].altDescription.isEmpty()) {
							temp = currentCharacterData.cards[j].altDescription;
						}
						cardStates[j] = 5;
						weaponType = j;
					}
				}
				if (currentCharacterData.cards[j].subtitle.contains("Dex") & attackType == "ranged") {
					if (j < 4) {
						temp = currentCharacterData.cards[j].subtitle;
						if (!currentCharacterData.cards[j].altDescription.isEmpty()) {
							temp = currentCharacterData.cards[j].altDescription;
						}
						cardStates[j] = 5;
						weaponType = j;
					}
				}
				// healings
				if (currentCharacterData.cards[j].subtitle.contains("Heal")) {
					if (j < 4) {
						cardStates[j] = 5;
						weaponType = j;
					}
				}
			}
		}

		// diceCounts is changed in place, so ignoring the return value loses nothing. The item
		// bonus is added onto the slot's existing attack number, because a weapon may already
		// occupy that slot.
		countDiceTypes(temp, diceCounts);
		flatBonus = parseModifier(temp, flatBonus);
		if (weaponType >= 0) {
			diceLabels[weaponType + 1] = temp;
		}
		if (weaponType >= 0) {
			bonusAttack[weaponType + 1] = bonusAttack[weaponType + 1] + parseModifier(temp, 0);
		}

		// allies
		temp = "";
		weaponType = -1;
		// Allies work like items but at any position: temp and weaponType follow every match,
		// while only positions 0 to 3 get a state code. Extra triggers are spells for spell
		// attacks, Dex for ranged attacks or traps, and armor against enemies.
		for (int j = 0; j < currentCharacterData.cards.length; j++) {
			if (currentCharacterData.cards[j].category.contains("allies") & (currentCharacterData.cards[j].animateAlt == 1)) {
				if (currentCharacterData.cards[j].effect.contains(currentCharacterCard.image)) {
					temp = currentCharacterData.cards[j].effect;
					if (!currentCharacterData.cards[j].altDetail.isEmpty()) {
						temp = currentCharacterData.cards[j].altDetail;
					}
					if (j < 4) {
						cardStates[j] = 16;
					}
					weaponType = j;
				}
				if (currentCharacterData.cards[j].effect.contains("bonus") | currentCharacterData.cards[j].effect.contains("dices")) {
					temp = currentCharacterData.cards[j].effect;
					if (!currentCharacterData.cards[j].altDetail.isEmpty()) {
						temp = currentCharacterData.cards[j].altDetail;
					}
					if (j < 4) {
						cardStates[j] = 16;
					}
					weaponType = j;
				}
				if (currentCharacterData.cards[j].effect.contains("spells") & attackType == "spells") {
					temp = currentCharacterData.cards[j].effect;
					if (!currentCharacterData.cards[j].altDetail.isEmpty()) {
						temp = currentCharacterData.cards[j].altDetail;
					}
					if (j < 4) {
						cardStates[j] = 16;
					}
					weaponType = j;
				}
				if (currentCharacterData.cards[j].effect.contains("Dex") & attackType == "ranged") {
					temp = currentCharacterData.cards[j].effect;
					if (!currentCharacterData.cards[j].altDetail.isEmpty()) {
						temp = currentCharacterData.cards[j].altDetail;
					}
					if (j < 4) {
						cardStates[j] = 16;
					}
					weaponType = j;
				}
				// trap
				if (currentCharacterData.cards[j].effect.contains("traps") & trapPhase) {
					temp = currentCharacterData.cards[j].effect;
					if (!currentCharacterData.cards[j].altDetail.isEmpty()) {
						temp = currentCharacterData.cards[j].altDetail;
					}
					if (j < 4) {
						cardStates[j] = 16;
					}
					weaponType = j;
				}
				if (currentCharacterData.cards[j].effect.contains("Dex") & trapPhase) {
					temp = currentCharacterData.cards[j].effect;
					if (!currentCharacterData.cards[j].altDetail.isEmpty()) {
						temp = currentCharacterData.cards[j].altDetail;
					}
					if (j < 4) {
						cardStates[j] = 16;
					}
					weaponType = j;
				}
				if (currentCharacterData.cards[j].effect.contains("combat") & enemyPhase) {
					temp = currentCharacterData.cards[j].effect;
					if (!currentCharacterData.cards[j].altDetail.isEmpty()) {
						temp = currentCharacterData.cards[j].altDetail;
					}
					if (j < 4) {
						cardStates[j] = 16;
					}
					weaponType = j;
				}
				if (currentCharacterData.cards[j].effect.contains("armor") & enemyPhase) {
					temp = currentCharacterData.cards[j].effect;
					if (!currentCharacterData.cards[j].altDetail.isEmpty()) {
						temp = currentCharacterData.cards[j].altDetail;
					}
					if (j < 4) {
						cardStates[j] = 16;
					}
					weaponType = j;
				}
			}
			// The animate side of an ally uses subtitle and altDescription and state 6, and, as
			// the later check, wins over the animateAlt side of the same card.
			if (currentCharacterData.cards[j].category.contains("allies") & (currentCharacterData.cards[j].animate == 1)) {
				if (currentCharacterData.cards[j].subtitle.contains(currentCharacterCard.image)) {
					temp = currentCharacterData.cards[j].subtitle;
					if (!currentCharacterData.cards[j].altDescription.isEmpty()) {
						temp = currentCharacterData.cards[j].altDescription;
					}
					if (j < 4) {
						cardStates[j] = 6;
					}
					weaponType = j;
				}
				if (currentCharacterData.cards[j].subtitle.contains("bonus") | currentCharacterData.cards[j].subtitle.contains("dices")) {
					temp = currentCharacterData.cards[j].subtitle;
					if (!currentCharacterData.cards[j].altDescription.isEmpty()) {
						temp = currentCharacterData.cards[j].altDescription;
					}
					if (j < 4) {
						cardStates[j] = 6;
					}
					weaponType = j;
				}
				if (currentCharacterData.cards[j].subtitle.contains("spells") & attackType == "spells") {
					temp = currentCharacterData.cards[j].subtitle;
					if (!currentCharacterData.cards[j].altDescription.isEmpty()) {
						temp = currentCharacterData.cards[j].altDescription;
					}
					if (j < 4) {
						cardStates[j] = 6;
					}
					weaponType = j;
				}
				if (currentCharacterData.cards[j].subtitle.contains("Dex") & attackType == "ranged") {
					temp = currentCharacterData.cards[j].subtitle;
					if (!currentCharacterData.cards[j].altDescription.isEmpty()) {
						temp = currentCharacterData.cards[j].altDescription;
					}
					if (j < 4) {
						cardStates[j] = 6;
					}
					weaponType = j;
				}
				// trap
				if (currentCharacterData.cards[j].subtitle.contains("traps") & trapPhase) {
					temp = currentCharacterData.cards[j].subtitle;
					if (!currentCharacterData.cards[j].altDescription.isEmpty()) {
						temp = currentCharacterData.cards[j].altDescription;
					}
					if (j < 4) {
						cardStates[j] = 6;
					}
					weaponType = j;
				}
				if (currentCharacterData.cards[j].subtitle.contains("Dex") & trapPhase) {
					temp = currentCharacterData.cards[j].subtitle;
					if (!currentCharacterData.cards[j].altDescription.isEmpty()) {
						temp = currentCharacterData.cards[j].altDescription;
					}
					if (j < 4) {
						cardStates[j] = 6;
					}
					weaponType = j;
				}
				if (currentCharacterData.cards[j].subtitle.contains("combat") & enemyPhase) {
					temp = currentCharacterData.cards[j].subtitle;
					if (!currentCharacterData.cards[j].altDescription.isEmpty()) {
						temp = currentCharacterData.cards[j].altDescription;
					}
					if (j < 4) {
						cardStates[j] = 6;
					}
					weaponType = j;
				}
				if (currentCharacterData.cards[j].subtitle.contains("armor") & enemyPhase) {
					temp = currentCharacterData.cards[j].subtitle;
					if (!currentCharacterData.cards[j].altDescription.isEmpty()) {
						temp = currentCharacterData.cards[j].altDescription;
					}
					if (j < 4) {
						cardStates[j] = 6;
					}
					weaponType = j;
				}
			}
		}

		// An ally text containing armor counts as defense instead of attack, so its dice are not
		// counted and its value goes to the armor slot.
		if (temp.contains("armor")) {
			defense = defense + parseModifier(temp, 0);
			if (weaponType >= 0) {
				bonusArmor[weaponType + 1] = bonusArmor[weaponType + 1] + parseModifier(temp, 0);
			}
		} else {
			countDiceTypes(temp, diceCounts);
			flatBonus = parseModifier(temp, flatBonus);
			if (weaponType >= 0 && weaponType < 4) {
				diceLabels[weaponType + 1] = temp;
			}
			if (weaponType >= 0) {
				bonusAttack[weaponType + 1] = bonusAttack[weaponType + 1] + parseModifier(temp, 0);
			}
		}

		// weapon skill bonuses
		temp = "";
		for (int j = 0; j < currentCharacterData.cards.length; j++) {
			// Against an enemy, when hasItem("Weapons") holds, an active melee weapon (a name
			// without BOW or GUN) sets temp to "+" plus the skill level, and the last such card
			// wins. A skill level of 0 gives "+0", which parseModifier reads as no bonus.
			if (currentCharacterData.cards[j].category.contains("weapons") && !currentCharacterData.cards[j].name.contains("BOW") && !currentCharacterData.cards[j].name.contains("GUN") && enemyPhase && currentCharacterData.hasItem("Weapons")) {
				if (currentCharacterData.cards[j].animateAlt == 1) {
					temp = "+" + currentCharacterData.getSkillLevel("Weapons");
				}
				if (currentCharacterData.cards[j].animate == 1) {
					temp = "+" + currentCharacterData.getSkillLevel("Weapons");
				}
			}
		}
		countDiceTypes(temp, diceCounts);
		flatBonus = parseModifier(temp, flatBonus);
		// Skill bonuses collect in attack slot 0, which is later drawn on the element or ranged
		// icon when one applies.
		bonusAttack[0] = parseModifier(temp, bonusAttack[0]);

		// ranged skill bonuses
		temp = "";
		for (int j = 0; j < currentCharacterData.cards.length; j++) {
			if ((currentCharacterData.cards[j].name.contains("BOW") || currentCharacterData.cards[j].name.contains("GUN")) && enemyPhase && currentCharacterData.hasItem("Ranged")) {
				if (currentCharacterData.cards[j].animateAlt == 1) {
					temp = "+" + currentCharacterData.getSkillLevel("Ranged");
				}
				if (currentCharacterData.cards[j].animate == 1) {
					temp = "+" + currentCharacterData.getSkillLevel("Ranged");
				}
			}
		}

		countDiceTypes(temp, diceCounts);
		flatBonus = parseModifier(temp, flatBonus);
		bonusAttack[0] = parseModifier(temp, bonusAttack[0]);

		// elemental spells bonuses
		temp = "";
		// Elements are checked in the order fire (4), earth (1), death (3), ice (2). With several
		// elemental spells active, the last loop that matches decides both the bonus text and
		// elementType, which picks icon 9 to 12.
		int elementType = 0;
		for (int j = 0; j < currentCharacterData.cards.length; j++) {
			if (currentCharacterData.cards[j].name.contains("FIRE") && enemyPhase && currentCharacterData.hasItem("Fire")) {
				if (currentCharacterData.cards[j].animateAlt == 1) {
					temp = "+" + currentCharacterData.getSkillLevel("Fire");
					elementType = 4;
				}
				if (currentCharacterData.cards[j].animate == 1) {
					temp = "+" + currentCharacterData.getSkillLevel("Fire");
					elementType = 4;
				}
			}
		}
		for (int j = 0; j < currentCharacterData.cards.length; j++) {
			if (currentCharacterData.cards[j].name.contains("EARTH") && enemyPhase && currentCharacterData.hasItem("Earth")) {
				if (currentCharacterData.cards[j].animateAlt == 1) {
					temp = "+" + currentCharacterData.getSkillLevel("Earth");
					elementType = 1;
				}
				if (currentCharacterData.cards[j].animate == 1) {
					temp = "+" + currentCharacterData.getSkillLevel("Earth");
					elementType = 1;
				}
			}
		}
		for (int j = 0; j < currentCharacterData.cards.length; j++) {
			if (currentCharacterData.cards[j].name.contains("DEATH") && enemyPhase && currentCharacterData.hasItem("Death")) {
				if (currentCharacterData.cards[j].animateAlt == 1) {
					temp = "+" + currentCharacterData.getSkillLevel("Death");
					elementType = 3;
				}
				if (currentCharacterData.cards[j].animate == 1) {
					temp = "+" + currentCharacterData.getSkillLevel("Death");
					elementType = 3;
				}
			}
		}
		for (int j = 0; j < currentCharacterData.cards.length; j++) {
			if (currentCharacterData.cards[j].name.contains("ICE") && enemyPhase && currentCharacterData.hasItem("Ice")) {
				if (currentCharacterData.cards[j].animateAlt == 1) {
					temp = "+" + currentCharacterData.getSkillLevel("Ice");
					elementType = 2;
				}
				if (currentCharacterData.cards[j].animate == 1) {
					temp = "+" + currentCharacterData.getSkillLevel("Ice");
					elementType = 2;
				}
			}
		}
		countDiceTypes(temp, diceCounts);
		flatBonus = parseModifier(temp, flatBonus);
		bonusAttack[0] = parseModifier(temp, bonusAttack[0]);

		// penalty records the imbue bonus so that updateDiceDisplay can leave it out of the shown
		// attack number. An enemy card whose effect says Magic resistance blocks the imbue.
		penalty = 0;
		// magic imbue
		if (currentCharacterData.computeElementalScore() != 0 && !currentCharacterCard.effect.contains("Magic resistance")) {
			imageClass.setVisibility(View.VISIBLE);
			classText.setVisibility(View.VISIBLE);
			imageClass.setImageResource(drawableId(context, "sign_magic_" + currentCharacterData.dominantElement()));

			// Only a score of 1 or more becomes a bonus text. For example, "+3 bonus" adds 3 to
			// flatBonus and sets penalty to 3. A negative score shows the sign but adds nothing.
			if (currentCharacterData.computeElementalScore() >= 1) {
				temp = "+" + currentCharacterData.computeElementalScore() + " bonus";
				penalty = currentCharacterData.computeElementalScore();
				classText.setText("" + currentCharacterData.computeElementalScore());
			} else {
				temp = "";
			}
			currentCharacterData.updateCardImages(IconHeroes, currentCharacterData.dominantElement());
		} else {
			imageClass.setVisibility(View.INVISIBLE);
			classText.setVisibility(View.INVISIBLE);
			temp = "";
		}
		flatBonus = parseModifier(temp, flatBonus);

		// extraDice is copied before the attribute dice are added, so it holds card, item, ally
		// and skill dice only.
		extraDice = diceCounts.clone();
		// Indices 18 and 19 are never incremented, so clearing 0 to 17 resets every count in use.
		for (int i = 0; i < 18; i++) {
			classCounts[i] = 0;
		}
		for (int i = 0; i < currentCharacterData.cards.length; i++) {
			if (currentCharacterData.cards[i].animate == 1 || currentCharacterData.cards[i].animateAlt == 1) {
				// Each active card counts once for every class word in its name. A DRAGON card
				// goes to the guild count (12) instead of DRAGON (7) when the guild name contains
				// Dragon.
				if (currentCharacterData.cards[i].name.toUpperCase().contains("ELVEN")) {
					classCounts[1] = classCounts[1] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains("LIGHT")) {
					classCounts[2] = classCounts[2] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains("CHAOS")) {
					classCounts[3] = classCounts[3] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains("LIFE")) {
					classCounts[4] = classCounts[4] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains("MUTAT")) {
					classCounts[5] = classCounts[5] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains("POWER")) {
					classCounts[6] = classCounts[6] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains("DRAGON") && currentCharacterData.guildName != null && currentCharacterData.guildName.contains("Dragon")) {
					classCounts[12] = classCounts[12] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains("DRAGON") && (currentCharacterData.guildName == null || !currentCharacterData.guildName.contains("Dragon"))) {
					classCounts[7] = classCounts[7] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains("ASSAS")) {
					classCounts[8] = classCounts[8] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains("PALADINE")) {
					classCounts[9] = classCounts[9] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains("HEAVY COMBAT")) {
					classCounts[10] = classCounts[10] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains("PREDATOR")) {
					classCounts[11] = classCounts[11] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains("GUILD")) {
					classCounts[12] = classCounts[12] + 1;
				}

				// A card gets a second point when the character's race, alignment, class or guild
				// fits the card's class. For example, three CHAOS cards with a chaos alignment
				// make classCounts[3] = 6.
				if (currentCharacterData.cards[i].name.toUpperCase().contains(classNames[1]) && currentCharacterData.raceName.toUpperCase().contains("ELF")) {
					classCounts[1] = classCounts[1] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains(classNames[2]) && currentCharacterData.alignment.toUpperCase().contains("LIGHT")) {
					classCounts[2] = classCounts[2] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains(classNames[3]) && currentCharacterData.alignment.toUpperCase().contains("CHAOS")) {
					classCounts[3] = classCounts[3] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains(classNames[4]) && currentCharacterData.alignment.toUpperCase().contains("LIFE")) {
					classCounts[4] = classCounts[4] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains(classNames[5]) && currentCharacterData.alignment.toUpperCase().contains("MUTAT")) {
					classCounts[5] = classCounts[5] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains(classNames[6]) && currentCharacterData.className.toUpperCase().contains("MAGE")) {
					classCounts[6] = classCounts[6] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains(classNames[7]) && currentCharacterData.guildName != null && currentCharacterData.guildName.contains("Dragon")) {
					classCounts[12] = classCounts[12] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains(classNames[8]) && currentCharacterData.className.toUpperCase().contains("THIEF")) {
					classCounts[8] = classCounts[8] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains(classNames[9]) && currentCharacterData.className.toUpperCase().contains("KNIGHT")) {
					classCounts[9] = classCounts[9] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains(classNames[10]) && currentCharacterData.className.toUpperCase().contains("FIGHTER")) {
					classCounts[10] = classCounts[10] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains(classNames[11]) && currentCharacterData.className.toUpperCase().contains("RANGER")) {
					classCounts[11] = classCounts[11] + 1;
				}
				if (currentCharacterData.cards[i].name.toUpperCase().contains(classNames[12]) && currentCharacterData.guildName != null && currentCharacterData.guildName.length() > 0) {
					classCounts[12] = classCounts[12] + 1;
				}
			}
		}

		// The strict comparison keeps the lowest index on a tie, so ELF and CHAOS at 2 each give
		// ELF. The winning count is added to flatBonus, so the CHAOS example above adds 6.
		maxClassCount = 0;
		dominantClass = "";
		for (int i = 0; i < 20; i++) {
			if (classCounts[i] > maxClassCount) {
				maxClassCount = classCounts[i];
				dominantClass = classNames[i];
				// When the guild class wins, dominantClass becomes the guild name, which
				// updateDiceDisplay searches for Wolf, Dragon, Horse or Lion.
				if (i == 12 && currentCharacterData.guildName != null && currentCharacterData.guildName.length() > 0) {
					dominantClass = currentCharacterData.guildName;
				}
			}
		}
		if (maxClassCount > 0) {
			flatBonus = flatBonus + maxClassCount;
		}

		imageAttribute.setImageResource(R.drawable.attributes_none);
		// Each attribute moves the marker IconStat[0] down by sixths of the attribute picture's
		// height: STR 0, DEX 1/6, CON 2/6, INT 3/6, WIS 4/6, CHA 5/6.
		int iconTop = imageAttribute.getTop();
		int iconHeight = imageAttribute.getHeight();
		attributeText.setVisibility(View.INVISIBLE);
		temp = "";

		// a grade digit of the attribute adds 1 to 7, an '8' or '9' adds 8
		int extraDiceType = -1;
		// Each matching check below overwrites temp, the picture, the marker position and
		// extraDiceType, so the last match decides. A Combat card with a ranged attack passes this
		// check, skips its grade, and is then switched to DEX. The grade character sits in
		// extraNameOne at index 0 for STR, 1 for WIS, 2 for DEX, 3 for INT, 4 for CON and 5 for
		// CHA.
		if (currentCharacterCard.image.contains("Combat") | currentCharacterCard.image.contains("Str")) {
			temp = currentCharacterData.alignmentLine;
			imageAttribute.setImageResource(R.drawable.attributes_strength);
			IconStat[0].setY(iconTop);
			if (!enemiesOnly) {
				attributeText.setVisibility(View.VISIBLE);
				attributeText.setText("STR");
				extraDiceType = 0;
			}
			if (!attackType.contains("ranged") && !attackType.contains("spells")) {
				if (currentCharacterData.equippedSlots[0] != 0) {
					char grade = currentCharacterData.extraNameOne.charAt(0);
					if (grade >= '1' && grade <= '7') {
						flatBonus = flatBonus + (grade - '0');
					}
					if (grade == '8' || grade == '9') {
						flatBonus = flatBonus + 8;
					}
				}
			}
		}

		// Ranged attacks on a Combat card use DEX, and unlike STR, the DEX grade does not depend
		// on the attack type.
		if ((currentCharacterCard.image.contains("Combat") & attackType.contains("ranged"))) {
			temp = currentCharacterData.defenceDice;
			imageAttribute.setImageResource(R.drawable.attributes_dexterity);
			IconStat[0].setY(iconTop + iconHeight / 6);
			if (!enemiesOnly) {
				attributeText.setVisibility(View.VISIBLE);
				attributeText.setText("DEX");
				extraDiceType = 2;
			}
			if (currentCharacterData.equippedSlots[1] != 0) {
				char grade = currentCharacterData.extraNameOne.charAt(2);
				if (grade >= '1' && grade <= '7') {
					flatBonus = flatBonus + (grade - '0');
				}
				if (grade == '8' || grade == '9') {
					flatBonus = flatBonus + 8;
				}
			}
		}
		// Spell attacks use WIS whatever the card image says, and they add the WIS grade when
		// equippedSlots[0] is set.
		if ((attackType.contains("spells"))) {
			temp = currentCharacterData.addressText;
			imageAttribute.setImageResource(R.drawable.attributes_wisdom);
			IconStat[0].setY(iconTop + iconHeight * 4 / 6);
			if (!enemiesOnly) {
				attributeText.setVisibility(View.VISIBLE);
				attributeText.setText("WIS");
				extraDiceType = 1;
			}
			if (currentCharacterData.equippedSlots[0] != 0) {
				char grade = currentCharacterData.extraNameOne.charAt(1);
				if (grade >= '1' && grade <= '7') {
					flatBonus = flatBonus + (grade - '0');
				}
				if (grade == '8' || grade == '9') {
					flatBonus = flatBonus + 8;
				}
			}
		}

		if ((currentCharacterCard.image.contains("Dex"))) {
			temp = currentCharacterData.defenceDice;
			imageAttribute.setImageResource(R.drawable.attributes_dexterity);
			IconStat[0].setY(iconTop + iconHeight / 6);
			if (!enemiesOnly) {
				attributeText.setVisibility(View.VISIBLE);
				attributeText.setText("DEX");
				extraDiceType = 2;
			}
			if (currentCharacterData.equippedSlots[1] != 0) {
				char grade = currentCharacterData.extraNameOne.charAt(2);
				if (grade >= '1' && grade <= '7') {
					flatBonus = flatBonus + (grade - '0');
				}
				if (grade == '8' || grade == '9') {
					flatBonus = flatBonus + 8;
				}
			}
		}
		if ((currentCharacterCard.image.contains("Con"))) {
			temp = currentCharacterData.description3;
			imageAttribute.setImageResource(R.drawable.attributes_constitution);
			IconStat[0].setY(iconTop + iconHeight * 2 / 6);
			if (!enemiesOnly) {
				attributeText.setVisibility(View.VISIBLE);
				attributeText.setText("CON");
				extraDiceType = 4;
			}
			if (currentCharacterData.equippedSlots[3] != 0) {
				char grade = currentCharacterData.extraNameOne.charAt(4);
				if (grade >= '1' && grade <= '7') {
					flatBonus = flatBonus + (grade - '0');
				}
				if (grade == '8' || grade == '9') {
					flatBonus = flatBonus + 8;
				}
			}
		}
		if ((currentCharacterCard.image.contains("Int"))) {
			temp = currentCharacterData.deityLine;
			imageAttribute.setImageResource(R.drawable.attributes_intelligence);
			IconStat[0].setY(iconTop + iconHeight * 3 / 6);
			if (!enemiesOnly) {
				attributeText.setVisibility(View.VISIBLE);
				attributeText.setText("INT");
				extraDiceType = 3;
			}
			if (currentCharacterData.equippedSlots[2] != 0) {
				char grade = currentCharacterData.extraNameOne.charAt(3);
				if (grade >= '1' && grade <= '7') {
					flatBonus = flatBonus + (grade - '0');
				}
				if (grade == '8' || grade == '9') {
					flatBonus = flatBonus + 8;
				}
			}
		}
		if ((currentCharacterCard.image.contains("Wis"))) {
			temp = currentCharacterData.addressText;
			imageAttribute.setImageResource(R.drawable.attributes_wisdom);
			IconStat[0].setY(iconTop + iconHeight * 4 / 6);
			if (!enemiesOnly) {
				attributeText.setVisibility(View.VISIBLE);
				attributeText.setText("WIS");
				extraDiceType = 1;
			}
			if (currentCharacterData.equippedSlots[0] != 0) {
				char grade = currentCharacterData.extraNameOne.charAt(1);
				if (grade >= '1' && grade <= '7') {
					flatBonus = flatBonus + (grade - '0');
				}
				if (grade == '8' || grade == '9') {
					flatBonus = flatBonus + 8;
				}
			}
		}
		if ((currentCharacterCard.image.contains("Cha"))) {
			temp = currentCharacterData.ageLine;
			imageAttribute.setImageResource(R.drawable.attributes_charisma);
			IconStat[0].setY(iconTop + iconHeight * 5 / 6);
			if (!enemiesOnly) {
				attributeText.setVisibility(View.VISIBLE);
				attributeText.setText("CHA");
				extraDiceType = 5;
			}
			if (currentCharacterData.equippedSlots[4] != 0) {
				char grade = currentCharacterData.extraNameOne.charAt(5);
				if (grade >= '1' && grade <= '7') {
					flatBonus = flatBonus + (grade - '0');
				}
				if (grade == '8' || grade == '9') {
					flatBonus = flatBonus + 8;
				}
			}
		}

		IconStat[0].setVisibility(View.INVISIBLE);
		IconStat[5].setVisibility(View.INVISIBLE);

		// slotIndex maps the attribute to its equippedSlots entry: STR (0) and WIS (1) both use 0,
		// DEX (2) uses 1, INT (3) uses 2, CON (4) uses 3 and CHA (5) uses 4. These are the same
		// entries the grade checks above read.
		int slotIndex = extraDiceType - 1;
		if (slotIndex == -1) {
			slotIndex = 0;
		}
		// Gems are shown only when an attribute was chosen and its slot holds a positive value.
		// Otherwise gems 1 to 4 are hidden and updateGemViews is called with 0 and 0.
		if (extraDiceType >= 0 && currentCharacterData.equippedSlots[slotIndex] > 0) {
			currentCharacterData.updateGemViews(diceGem1, diceGem2, diceGem3, diceGem4, diceGem5, diceGem6, extraDiceType, currentCharacterData.equippedSlots[slotIndex], diceGems);
		} else {
			diceGems[1].setVisibility(View.INVISIBLE);
			diceGems[2].setVisibility(View.INVISIBLE);
			diceGems[3].setVisibility(View.INVISIBLE);
			diceGems[4].setVisibility(View.INVISIBLE);
			currentCharacterData.updateGemViews(diceGem1, diceGem2, diceGem3, diceGem4, diceGem5, diceGem6, 0, 0, diceGems);
		}

		// temp now holds the attribute's dice text. A later size overwrites the picture, so a text
		// naming d6 and d20 shows d20. IconStat[5] is made visible only when enemiesOnly is false.
		if (temp.contains("d4")) {
			IconStat[0].setVisibility(View.VISIBLE);
			IconStat[0].setImageResource(R.drawable.dice_4_small);
			if (!enemiesOnly) IconStat[5].setVisibility(View.VISIBLE);
			IconStat[5].setImageResource(R.drawable.dice_4_small);
		}
		if (temp.contains("d6")) {
			IconStat[0].setVisibility(View.VISIBLE);
			IconStat[0].setImageResource(R.drawable.dice_6_small);
			if (!enemiesOnly) IconStat[5].setVisibility(View.VISIBLE);
			IconStat[5].setImageResource(R.drawable.dice_6_small);
		}
		if (temp.contains("d8")) {
			IconStat[0].setVisibility(View.VISIBLE);
			IconStat[0].setImageResource(R.drawable.dice_8_small);
			if (!enemiesOnly) IconStat[5].setVisibility(View.VISIBLE);
			IconStat[5].setImageResource(R.drawable.dice_8_small);
		}
		if (temp.contains("d10")) {
			IconStat[0].setVisibility(View.VISIBLE);
			IconStat[0].setImageResource(R.drawable.dice_10_small);
			if (!enemiesOnly) IconStat[5].setVisibility(View.VISIBLE);
			IconStat[5].setImageResource(R.drawable.dice_10_small);
		}
		if (temp.contains("d12")) {
			IconStat[0].setVisibility(View.VISIBLE);
			IconStat[0].setImageResource(R.drawable.dice_12_small);
			if (!enemiesOnly) IconStat[5].setVisibility(View.VISIBLE);
			IconStat[5].setImageResource(R.drawable.dice_12_small);
		}
		if (temp.contains("d20")) {
			IconStat[0].setVisibility(View.VISIBLE);
			IconStat[0].setImageResource(R.drawable.dice_20_small);
			if (!enemiesOnly) IconStat[5].setVisibility(View.VISIBLE);
			IconStat[5].setImageResource(R.drawable.dice_20_small);
		}

		// The attribute dice are counted last, after extraDice was copied.
		diceCounts = countDiceTypes(temp, diceCounts);

		// Expands the counts into dicePool in type order, smallest die first, so {1,0,2,0,0,0}
		// gives {4, 8, 8}. dicePool was emptied at the start, so nothing from an earlier refresh
		// remains.
		for (int i = 0; i < diceCounts.length; i++) {
			if (diceCounts[i] > 0) {
				for (int j = 0; j < diceCounts[i]; j++) {
					dicePool = appendToArray(dicePool, diceSides[i]);
				}
			}
		}

		temp = "";
		for (int i = 0; i < extraDice.length; i++) {
			if (extraDice[i] > 0) {
				if (i == 0) {
					temp = "+" + temp + extraDice[i] + "d4";
				}
				if (i == 1) {
					temp = "+" + temp + extraDice[i] + "d6";
				}
				if (i == 2) {
					temp = "+" + temp + extraDice[i] + "d8";
				}
				if (i == 3) {
					temp = "+" + temp + extraDice[i] + "d10";
				}
				if (i == 4) {
					temp = "+" + temp + extraDice[i] + "d12";
				}
			}
		}

		temp = "";
		weaponType = -1;
		for (int j = 0; j < currentCharacterData.cards.length; j++) {
			// Armor cards with armor in their text set defense from the last such card. Their
			// state codes are given only in an enemy phase, while the defense is added in any
			// phase.
			if (currentCharacterData.cards[j].category.contains("armors") & currentCharacterData.cards[j].subtitle.contains("armor") & currentCharacterData.cards[j].animate == 1) {
				temp = currentCharacterData.cards[j].subtitle;
				if (!currentCharacterData.cards[j].altDescription.isEmpty()) {
					temp = currentCharacterData.cards[j].altDescription;
				}
				if (enemyPhase & j < 4) {
					cardStates[j] = 2;
				}
				weaponType = j;
			}

			// The animateAlt side of an armor card uses effect and altDetail and state 12; being
			// checked second, it wins over the animate side of the same card.
			if (currentCharacterData.cards[j].category.contains("armors") & currentCharacterData.cards[j].effect.contains("armor") & currentCharacterData.cards[j].animateAlt == 1) {
				temp = currentCharacterData.cards[j].effect;
				if (!currentCharacterData.cards[j].altDetail.isEmpty()) {
					temp = currentCharacterData.cards[j].altDetail;
				}
				if (enemyPhase & j < 4) {
					cardStates[j] = 12;
				}
				weaponType = j;
			}
		}
		defense = defense + parseModifier(temp, 0);
		if (weaponType >= 0) {
			bonusArmor[weaponType + 1] = parseModifier(temp, 0);
		}

		temp = "";
		weaponType = -1;
		for (int j = 0; j < currentCharacterData.cards.length; j++) {
			// The category test for spell also matches spells. Spell armor adds to defense and
			// marks the slot 4 or 14 in an enemy phase.
			if (currentCharacterData.cards[j].category.contains("spell") & currentCharacterData.cards[j].subtitle.contains("armor") & currentCharacterData.cards[j].animate == 1) {
				temp = currentCharacterData.cards[j].subtitle;
				if (!currentCharacterData.cards[j].altDescription.isEmpty()) {
					temp = currentCharacterData.cards[j].altDescription;
				}
				if (enemyPhase & j < 4) {
					cardStates[j] = 4;
				}
				weaponType = j;
			}

			if (currentCharacterData.cards[j].category.contains("spell") & currentCharacterData.cards[j].effect.contains("armor") & currentCharacterData.cards[j].animateAlt == 1) {
				temp = currentCharacterData.cards[j].effect;
				if (!currentCharacterData.cards[j].altDetail.isEmpty()) {
					temp = currentCharacterData.cards[j].altDetail;
				}
				if (enemyPhase & j < 4) {
					cardStates[j] = 14;
				}
				weaponType = j;
			}
		}
		defense = defense + parseModifier(temp, 0);
		if (weaponType >= 0) {
			bonusArmor[weaponType + 1] = parseModifier(temp, 0);
		}

		temp = "";
		boolean alternateDie = false;
		for (int j = 0; j < currentCharacterData.cards.length; j++) {
			// When hasItem("Armor") holds, each active armor card sets the skill text. A name
			// containing HEAVY uses the Heavy Armor skill and sets alternateDie, which later moves
			// the armor skill icon to IconArmor[7]. Once set, alternateDie stays true even if a
			// later light armor supplies the text.
			if (currentCharacterData.cards[j].category.contains("armors") & currentCharacterData.hasItem("Armor")) {
				if (currentCharacterData.cards[j].animateAlt == 1) {
					if (currentCharacterData.cards[j].name.toUpperCase().contains("HEAVY")) {
						temp = "+" + currentCharacterData.getSkillLevel("Heavy Armor");
						alternateDie = true;
					} else {
						temp = "+" + currentCharacterData.getSkillLevel("Light Armor");
					}
				}
				if (currentCharacterData.cards[j].animate == 1) {
					if (currentCharacterData.cards[j].name.toUpperCase().contains("HEAVY")) {
						temp = "+" + currentCharacterData.getSkillLevel("Heavy Armor");
						alternateDie = true;
					} else {
						temp = "+" + currentCharacterData.getSkillLevel("Light Armor");
					}
				}
			}
		}
		defense = defense + parseModifier(temp, 0);
		// bonusArmor[0] is assigned, not added, so it holds only the armor skill.
		bonusArmor[0] = parseModifier(temp, 0);

		temp = "";
		weaponType = -1;
		int shieldType = -1;
		for (int j = 0; j < currentCharacterData.cards.length; j++) {
			// Shields set state 1 or 11 in an enemy phase and record shieldType for the separate
			// shield bonus below.
			if (currentCharacterData.cards[j].category.contains("shields") & currentCharacterData.cards[j].subtitle.contains("armor") & currentCharacterData.cards[j].animate == 1) {
				temp = currentCharacterData.cards[j].subtitle;
				if (!currentCharacterData.cards[j].altDescription.isEmpty()) {
					temp = currentCharacterData.cards[j].altDescription;
				}
				if (enemyPhase & j < 4) {
					cardStates[j] = 1;
				}
				weaponType = j;
				shieldType = weaponType;
			}

			if (currentCharacterData.cards[j].category.contains("shields") & currentCharacterData.cards[j].effect.contains("armor") & currentCharacterData.cards[j].animateAlt == 1) {
				temp = currentCharacterData.cards[j].effect;
				if (!currentCharacterData.cards[j].altDetail.isEmpty()) {
					temp = currentCharacterData.cards[j].altDetail;
				}
				if (enemyPhase & j < 4) {
					cardStates[j] = 11;
				}
				weaponType = j;
				shieldType = weaponType;
			}
		}
		defense = defense + parseModifier(temp, 0);
		if (weaponType >= 0) {
			bonusArmor[weaponType + 1] = parseModifier(temp, 0);
		}

		// In an enemy phase, a shield adds ageDays to defense as the shield bonus in slot 6.
		// Otherwise shieldType is reset to -1, so the shield bonus icon stays hidden.
		if (shieldType != -1 && enemyPhase) {
			temp = "+" + currentCharacterData.ageDays;
			defense = defense + parseModifier(temp, 0);
			bonusArmor[6] = parseModifier(temp, 0);
		} else {
			shieldType = -1;
		}

		for (int j = 0; j < currentCharacterData.cards.length; j++) {
			// Heal amounts come from all digits in the text joined together, so "Heal 3" gives 3.
			// An animateAlt effect containing ALL sets the amount to armor2 minus energy instead.
			// Integer.parseInt throws NumberFormatException when the text has no digit.
			if (currentCharacterData.cards[j].subtitle.toUpperCase().contains("HEAL") & currentCharacterData.cards[j].animate == 1) {
				temp = currentCharacterData.cards[j].subtitle;
				if (!currentCharacterData.cards[j].altDescription.isEmpty()) {
					temp = currentCharacterData.cards[j].altDescription;
				}
				bonusHeal[j + 1] = Integer.parseInt(temp.replaceAll("[\\D]", ""));
			}
			if (currentCharacterData.cards[j].effect.toUpperCase().contains("HEAL") & currentCharacterData.cards[j].animateAlt == 1) {
				temp = currentCharacterData.cards[j].effect;
				if (!currentCharacterData.cards[j].altDetail.isEmpty()) {
					temp = currentCharacterData.cards[j].altDetail;
				}
				if (currentCharacterData.cards[j].effect.toUpperCase().contains("ALL")) {
					bonusHeal[j + 1] = currentCharacterData.armor2 - currentCharacterData.energy;
				} else {
					bonusHeal[j + 1] = Integer.parseInt(temp.replaceAll("[\\D]", ""));
				}
			}
		}
		// The armor-bonus text can give healing (heal slot 5), armor (defense and armor slot 5)
		// and, in a trap phase, an attack bonus (attack slot 5); each part parses the same text.
		// When armorBonusEnabled is false, bonusHeal[5] keeps the 0 set at the start.
		if (currentCharacterData.armorBonusEnabled) {
			if (currentCharacterData.armorBonusText.toUpperCase().contains("HEAL")) {
				bonusHeal[5] = Integer.parseInt(currentCharacterData.armorBonusText.replaceAll("[\\D]", ""));
			} else {
				bonusHeal[5] = 0;
			}
		}

		if (currentCharacterData.armorBonusEnabled && currentCharacterData.armorBonusText.contains("armor")) {
			temp = currentCharacterData.armorBonusText;
		} else {
			temp = "";
		}
		defense = defense + parseModifier(temp, 0);
		bonusArmor[5] = parseModifier(temp, 0);

		if (currentCharacterData.armorBonusEnabled && currentCharacterData.armorBonusText.contains("trap") & trapPhase) {
			temp = currentCharacterData.armorBonusText;
		} else {
			temp = "";
		}
		flatBonus = flatBonus + parseModifier(temp, 0);
		bonusAttack[5] = parseModifier(temp, 0);

		// A positive dungeonStartFloor gives +floor against traps. It is stored in attack slot 6
		// and drawn by the trap icon below.
		if (currentCharacterData.dungeonStartFloor > 0 && trapPhase) {
			temp = "+" + currentCharacterData.dungeonStartFloor;
		    Log.d("blah", "Trap found!");
        } else {
			temp = "";
		}
		flatBonus = flatBonus + parseModifier(temp, 0);
		bonusAttack[6] = parseModifier(temp, 0);

		// The playerName text counts as an attack bonus in an enemy phase when it mentions combat,
		// bow with a ranged attack, or spell with a spell attack. Each match adds to flatBonus and
		// to attack slot 5, so a text that matches twice adds its value twice.
		if (currentCharacterData.combatBonusEnabled && currentCharacterData.playerName.contains("combat") & enemyPhase) {
			temp = currentCharacterData.playerName;
		} else {
			temp = "";
		}
		flatBonus = parseModifier(temp, flatBonus);
		bonusAttack[5] = bonusAttack[5] + parseModifier(temp, 0);

		if (currentCharacterData.combatBonusEnabled && (currentCharacterData.playerName.contains("bow") && attackType == "ranged") & enemyPhase) {
			temp = currentCharacterData.playerName;
		} else {
			temp = "";
		}
		flatBonus = parseModifier(temp, flatBonus);
		bonusAttack[5] = bonusAttack[5] + parseModifier(temp, 0);

		if (currentCharacterData.combatBonusEnabled && (currentCharacterData.playerName.contains("spell") && attackType == "spells") & enemyPhase) {
			temp = currentCharacterData.playerName;
		} else {
			temp = "";
		}
		flatBonus = parseModifier(temp, flatBonus);
		bonusAttack[5] = bonusAttack[5] + parseModifier(temp, 0);

		// One phase bonus is chosen: doors give getHeroBonus() against enemies, keys give
		// getUpgradeCost() against traps, and tier points give computeTierBonus() otherwise. The
		// checks run in order, so a later true check replaces temp.
		temp = "";
		if (enemyPhase && currentCharacterData.doorCount > 0) {
			temp = "+" + currentCharacterData.getHeroBonus();
		}
		if (trapPhase && currentCharacterData.keyCount > 0) {
			temp = "+" + currentCharacterData.getUpgradeCost();
		}
		if (!enemyPhase && !trapPhase && currentCharacterData.tierPoints > 0) {
			temp = "+" + currentCharacterData.computeTierBonus();
		}
		flatBonus = parseModifier(temp, flatBonus);

		// The action label follows attackType. Outside an enemy phase attackType is set back to
		// hands, so the spell and ranged icon placement below does not apply.
		if (enemyPhase) {
			statusText.setText("Fight unarmed");
			action = "Fight unarmed";
			if (attackType == "spells") {
				statusText.setText("Cast spell");
				action = "Cast spell";
			}
			if (attackType == "weapons") {
				statusText.setText("Fight");
				action = "Fight";
			}
			if (attackType == "ranged") {
				statusText.setText("Shoot arrow");
				action = "Shoot Arrow";
			}
		} else {
			statusText.setText("Get card");
			action = "Get card";
			if (currentCharacterCard.category != null && currentCharacterCard.category.contains("traps")) {
				statusText.setText("Avoid trap");
				action = "Avoid trap";
			}
			attackType = "hands";
		}

		// Encounter cards clear every slot state and take the label from whether the card's effect
		// mentions chaos.
		if (currentCharacterCard.category != null && currentCharacterCard.category.contains("encounters")) {
			cardStates[0] = 0;
			cardStates[1] = 0;
			cardStates[2] = 0;
			cardStates[3] = 0;
			if (currentCharacterCard.effect.contains("chaos")) {
				statusText.setText("Serve chaos");
				action = "Serve chaos";
			} else {
				statusText.setText("Serve law");
				action = "Serve law";
			}
		}

		// When canUseItem is not 1, on screen 1, or for other cards, all slot states are cleared
		// and the status reads Move only. action keeps the label chosen above.
		if (currentCharacterData.canUseItem(currentCharacterCard) != 1 || screen == 1 || (currentCharacterCard.category != null && currentCharacterCard.category.contains("other"))) {
			cardStates[0] = 0;
			cardStates[1] = 0;
			cardStates[2] = 0;
			cardStates[3] = 0;
			statusText.setText("Move only");
			infoText.setVisibility(View.INVISIBLE);
		}

		for (int i = 1; i < 5; i++) {
			statBonusDesc[i].setVisibility(View.INVISIBLE);
		}
		// aliveCount counts ally cards of level 1 or higher, active or not. Hero bonus 4 adds
		// aliveCount and legendary bonus 4 adds twice that, so three allies give +3 and +6.
		int aliveCount = 0;
		for (int i = 0; i < currentCharacterData.cards.length; i++) {
			if (currentCharacterData.cards[i].category.contains("allies") && currentCharacterData.cards[i].level >= 1)
				aliveCount = aliveCount + 1;
		}
		if (aliveCount > 0) {
			for (int i = 0; i < currentCharacterData.cards.length; i++) {
				if (currentCharacterData.cards[i].heroBonus == 4 && (currentCharacterData.cards[i].animate == 1 || currentCharacterData.cards[i].animateAlt == 1) && currentCharacterData.cards[i].level >= 1) {
					flatBonus = flatBonus + aliveCount;
					if (aliveCount == 1)
						IconHeroes[i + 1].setImageResource(R.drawable.bonus_scaled_hero);
					if (aliveCount == 2)
						IconHeroes[i + 1].setImageResource(R.drawable.bonus_scaled_hero2);
					if (aliveCount == 3)
						IconHeroes[i + 1].setImageResource(R.drawable.bonus_scaled_hero3);
					if (aliveCount == 4)
						IconHeroes[i + 1].setImageResource(R.drawable.bonus_scaled_hero4);
					IconHeroes[i + 1].setVisibility(View.VISIBLE);
				}
				if (currentCharacterData.cards[i].legendaryBonus == 4 && (currentCharacterData.cards[i].animate == 1 || currentCharacterData.cards[i].animateAlt == 1) && currentCharacterData.cards[i].level >= 1) {
					flatBonus = flatBonus + aliveCount * 2;
					if (aliveCount == 2)
						IconHeroes[i + 1].setImageResource(R.drawable.bonus_scaled_legendary2);
					if (aliveCount == 4)
						IconHeroes[i + 1].setImageResource(R.drawable.bonus_scaled_legendary4);
					if (aliveCount == 6)
						IconHeroes[i + 1].setImageResource(R.drawable.bonus_scaled_legendary6);
					if (aliveCount == 8)
						IconHeroes[i + 1].setImageResource(R.drawable.bonus_scaled_legendary8);
					IconHeroes[i + 1].setVisibility(View.VISIBLE);
				}
			}
		}
		// Hero bonus 3 adds 1 and legendary bonus 3 adds 2 in every phase.
		for (int i = 0; i < currentCharacterData.cards.length; i++) {
			if (currentCharacterData.cards[i].heroBonus == 3 && (currentCharacterData.cards[i].animate == 1 || currentCharacterData.cards[i].animateAlt == 1) && currentCharacterData.cards[i].level >= 1) {
				flatBonus = flatBonus + 1;
				IconHeroes[i + 1].setImageResource(R.drawable.bonus_scaled_hero);
				IconHeroes[i + 1].setVisibility(View.VISIBLE);
			}
			if (currentCharacterData.cards[i].legendaryBonus == 3 && (currentCharacterData.cards[i].animate == 1 || currentCharacterData.cards[i].animateAlt == 1) && currentCharacterData.cards[i].level >= 1) {
				flatBonus = flatBonus + 2;
				IconHeroes[i + 1].setImageResource(R.drawable.bonus_scaled_legendary2);
				IconHeroes[i + 1].setVisibility(View.VISIBLE);
			}
		}

		// Slots 1 to 4 show a generic bonus icon and the number. An offset of 0 picks the unscaled
		// picture; every other offset picks the scaled one.
		for (int i = 1; i < 5; i++) {
			if (bonusAttack[i] > 0) {
				if (offset == 0) {
					IconAttack[i].setImageResource(R.drawable.bonus);
				} else {
					IconAttack[i].setImageResource(R.drawable.bonus_scaled);
				}
                IconAttack[i].setVisibility(View.VISIBLE);
				statBonusDesc[i].setText("" + bonusAttack[i]);
				statBonusDesc[i].setVisibility(View.VISIBLE);
            } else {
                IconAttack[i].setVisibility(View.INVISIBLE);
            }
        }

        // When the current card is a trap and attack slot 5 holds a bonus, that bonus is drawn on
        // IconArmor[5] instead of IconAttack[5], and the armor loops below leave IconArmor[5]
        // alone.
        boolean trapBonus = false;
        if(currentCharacterCard.category != null && currentCharacterCard.category.contains("trap")&bonusAttack[5]>0){
            trapBonus = true;
        }
        IconAttack[6].setVisibility(View.INVISIBLE);
        IconAttack[7].setVisibility(View.INVISIBLE);
        IconAttack[8].setVisibility(View.INVISIBLE);
        IconAttack[9].setVisibility(View.INVISIBLE);
        IconAttack[10].setVisibility(View.INVISIBLE);
        IconAttack[11].setVisibility(View.INVISIBLE);
        IconAttack[12].setVisibility(View.INVISIBLE);

        // The trap floor bonus uses IconAttack[8]. Numbers of 61 or more share the bonus61_small
        // picture; smaller ones use bonus<N>_small.
        if(trapPhase&bonusAttack[6]>0){
            if(bonusAttack[6]>=61){
                IconAttack[8].setImageResource(R.drawable.bonus61_small);
            }
            else{
                IconAttack[8].setImageResource(drawableId(context,"bonus"+bonusAttack[6]+"_small"));
            }
            IconAttack[0].setVisibility(View.INVISIBLE);
            IconAttack[8].setVisibility(View.VISIBLE);
        }

		// Visits only slots 0 and 5. For spells, slot 0 (skill bonuses) moves to icon 9, 10, 11 or
		// 12 by elementType 1 to 4 (earth, ice, death, fire); for ranged attacks it moves to icon
		// 7. In both cases icon 0 is hidden, and pictures are capped at 61 as above.
		for (int i = 0; i < 6; i = i + 5) {
			if (bonusAttack[i] > 0) {
				if (bonusAttack[i] >= 61) {
					if (trapBonus) {
						IconArmor[i].setImageResource(R.drawable.bonus61_small);
						IconArmor[i].setVisibility(View.VISIBLE);
						IconAttack[i].setVisibility(View.INVISIBLE);
                    }
                    else{
                        IconAttack[i].setImageResource(R.drawable.bonus61_small);
                        IconAttack[i].setVisibility(View.VISIBLE);
						if (i == 0 && attackType == "spells") {
							if (elementType == 1) {
								IconAttack[9].setImageResource(R.drawable.bonus61_small);
								IconAttack[9].setVisibility(View.VISIBLE);
							}
							if (elementType == 2) {
								IconAttack[10].setImageResource(R.drawable.bonus61_small);
								IconAttack[10].setVisibility(View.VISIBLE);
							}
							if (elementType == 3) {
								IconAttack[11].setImageResource(R.drawable.bonus61_small);
								IconAttack[11].setVisibility(View.VISIBLE);
							}
							if (elementType == 4) {
								IconAttack[12].setImageResource(R.drawable.bonus61_small);
								IconAttack[12].setVisibility(View.VISIBLE);
							}
							IconAttack[0].setVisibility(View.INVISIBLE);
						}
						if (i == 0 && attackType == "ranged") {
                            IconAttack[7].setImageResource(R.drawable.bonus61_small);
                            IconAttack[0].setVisibility(View.INVISIBLE);
                            IconAttack[7].setVisibility(View.VISIBLE);
                        }
                    }
                }
                else{
                    if(!trapBonus){
						IconAttack[i].setImageResource(drawableId(context, "bonus" + bonusAttack[i] + "_small"));
						IconAttack[i].setVisibility(View.VISIBLE);
						if (i == 0 && attackType == "spells") {
							if (elementType == 1) {
								IconAttack[9].setImageResource(drawableId(context, "bonus" + bonusAttack[i] + "_small"));
								IconAttack[9].setVisibility(View.VISIBLE);
							}
							if (elementType == 2) {
								IconAttack[10].setImageResource(drawableId(context, "bonus" + bonusAttack[i] + "_small"));
								IconAttack[10].setVisibility(View.VISIBLE);
							}
							if (elementType == 3) {
								IconAttack[11].setImageResource(drawableId(context, "bonus" + bonusAttack[i] + "_small"));
								IconAttack[11].setVisibility(View.VISIBLE);
							}
							if (elementType == 4) {
								IconAttack[12].setImageResource(drawableId(context, "bonus" + bonusAttack[i] + "_small"));
								IconAttack[12].setVisibility(View.VISIBLE);
							}
							IconAttack[0].setVisibility(View.INVISIBLE);
						}
						if (i == 0 && attackType == "ranged") {
                            IconAttack[7].setImageResource(drawableId(context, "bonus" + bonusAttack[i] + "_small"));
                            IconAttack[0].setVisibility(View.INVISIBLE);
                            IconAttack[7].setVisibility(View.VISIBLE);
                        }
                    }
                    else{
                        IconArmor[i].setImageResource(drawableId(context, "bonus" + bonusAttack[i] + "_small"));
                        IconArmor[i].setVisibility(View.VISIBLE);
                        IconAttack[i].setVisibility(View.INVISIBLE);
                    }
                }
            }
            else{
                IconAttack[i].setVisibility(View.INVISIBLE);
            }
        }

        // Heal amounts are drawn after the attack bonuses on the same IconAttack view and text, so
        // a slot with both shows the heart and the heal number.
        for (int i = 1; i < 5; i++) {
            if (bonusHeal[i] > 0) {
                if (offset == 0) {
					IconAttack[i].setImageResource(R.drawable.heart_bonus);
				} else {
					IconAttack[i].setImageResource(R.drawable.heart_bonus_scaled);
				}
                IconAttack[i].setVisibility(View.VISIBLE);
				statBonusDesc[i].setText("" + bonusHeal[i]);
				statBonusDesc[i].setVisibility(View.VISIBLE);
            } else {
                if (bonusAttack[i] == 0) {
                    IconAttack[i].setVisibility(View.INVISIBLE);
                }
            }
        }

        // Armor uses its own view, but statBonusDesc is shared, so an armor number replaces the
        // attack or heal number in that slot's text.
        for (int i = 1; i < 5; i++) {
			if (bonusArmor[i] > 0) {
				if (offset == 0) {
					IconArmor[i].setImageResource(R.drawable.armor_bonus);
				} else {
					IconArmor[i].setImageResource(R.drawable.armor_bonus_scaled);
				}
				IconArmor[i].setVisibility(View.VISIBLE);
				statBonusDesc[i].setText("" + bonusArmor[i]);
				statBonusDesc[i].setVisibility(View.VISIBLE);
			} else {
                IconArmor[i].setVisibility(View.INVISIBLE);
            }
        }

		// The shield icon picture is capped at 32, using shield32_small.
		if (shieldType != -1) {
			IconArmor[9].setVisibility(View.VISIBLE);
			if (bonusArmor[6] >= 32) {
				IconArmor[9].setImageResource(R.drawable.shield32_small);
			}
			if (bonusArmor[6] < 32) {
				IconArmor[9].setImageResource(drawableId(context, "shield" + bonusArmor[6] + "_small"));
			}
		} else {
			IconArmor[9].setVisibility(View.INVISIBLE);
		}

        // Armor slots 0 and 5 use shield pictures. A heavy armor skill bonus shows on IconArmor[7]
        // instead of IconArmor[0].
        for (int i = 0; i < 6; i=i+5) {
			if (bonusArmor[i] > 0) {
				if (bonusArmor[i] >= 32) {
					IconArmor[i].setImageResource(R.drawable.shield32_small);
				} else {
					IconArmor[i].setImageResource(drawableId(context, "shield" + bonusArmor[i] + "_small"));
				}
				IconArmor[i].setVisibility(View.VISIBLE);
				if (alternateDie && i == 0) {
					IconArmor[7].setVisibility(View.VISIBLE);
					IconArmor[0].setVisibility(View.INVISIBLE);
					if (bonusArmor[0] >= 32) {
						IconArmor[7].setImageResource(R.drawable.shield32_small);
					}
					if (bonusArmor[0] < 32) {
						IconArmor[7].setImageResource(drawableId(context, "shield" + bonusArmor[0] + "_small"));
					}
				}

				if (!alternateDie && i == 0) {
					IconArmor[0].setVisibility(View.VISIBLE);
					IconArmor[7].setVisibility(View.INVISIBLE);
				}
			} else {
				// IconArmor[5] is skipped here when it carries the trap attack bonus drawn above.
				if (trapBonus && i == 5) continue;
				IconArmor[i].setVisibility(View.INVISIBLE);
			}
		}

        // Runs only for slot 5. The armor-bonus heal uses heart_bonus<N>, capped at heart_bonus19.
        // When it is 0, the view is hidden only if no armor or trap bonus uses it.
        for (int i = 5; i < 6; i=i+5) {
			if (bonusHeal[i] > 0) {
				if (bonusHeal[i] >= 19) {
					IconArmor[i].setImageResource(R.drawable.heart_bonus19);
				} else {
					IconArmor[i].setImageResource(drawableId(context, "heart_bonus" + bonusHeal[i]));
				}
				IconArmor[i].setVisibility(View.VISIBLE);
			} else {
				if (bonusArmor[i] == 0 && !(trapBonus && i == 5)) {
					IconArmor[i].setVisibility(View.INVISIBLE);
				}
			}
		}

		// Each card slot's dice label becomes a die icon. The two-dice checks come after the
		// single ones, so "2d6", which also contains "d6", ends on the two-dice picture.
		for (int i = 1; i < 5; i++) {
			temp = diceLabels[i];
			IconStat[i].setVisibility(View.INVISIBLE);
			if (offset == 0) {
				if (temp.contains("d4")) {
					IconStat[i].setImageResource(R.drawable.dice_4_smallx);
					IconStat[i].setVisibility(View.VISIBLE);
				}
				if (temp.contains("d6")) {
					IconStat[i].setImageResource(R.drawable.dice_6_smallx);
					IconStat[i].setVisibility(View.VISIBLE);
				}
				if (temp.contains("d8")) {
					IconStat[i].setImageResource(R.drawable.dice_8_smallx);
					IconStat[i].setVisibility(View.VISIBLE);
				}
				if (temp.contains("d10")) {
					IconStat[i].setImageResource(R.drawable.dice_10_smallx);
					IconStat[i].setVisibility(View.VISIBLE);
				}
				if (temp.contains("d12")) {
					IconStat[i].setImageResource(R.drawable.dice_12_smallx);
					IconStat[i].setVisibility(View.VISIBLE);
				}
				if (temp.contains("d20")) {
					IconStat[i].setImageResource(R.drawable.dice_20_smallx);
					IconStat[i].setVisibility(View.VISIBLE);
				}
				if (temp.contains("2d4")) {
					IconStat[i].setImageResource(R.drawable.dice2_4_smallx);
					IconStat[i].setVisibility(View.VISIBLE);
				}
				if (temp.contains("2d6")) {
					IconStat[i].setImageResource(R.drawable.dice2_6_smallx);
					IconStat[i].setVisibility(View.VISIBLE);
				}
				if (temp.contains("2d8")) {
					IconStat[i].setImageResource(R.drawable.dice2_8_smallx);
					IconStat[i].setVisibility(View.VISIBLE);
				}
				if (temp.contains("2d10")) {
					IconStat[i].setImageResource(R.drawable.dice2_10_smallx);
					IconStat[i].setVisibility(View.VISIBLE);
				}
				if (temp.contains("2d12")) {
					IconStat[i].setImageResource(R.drawable.dice2_12_smallx);
					IconStat[i].setVisibility(View.VISIBLE);
				}
				if (temp.contains("2d20")) {
					IconStat[i].setImageResource(R.drawable.dice2_20_smallx);
					IconStat[i].setVisibility(View.VISIBLE);
				}
			} else {
				if (temp.contains("d4")) {
					IconStat[i].setImageResource(R.drawable.dice_4_smallx_scaled);
					IconStat[i].setVisibility(View.VISIBLE);
				}
				if (temp.contains("d6")) {
					IconStat[i].setImageResource(R.drawable.dice_6_smallx_scaled);
					IconStat[i].setVisibility(View.VISIBLE);
				}
				if (temp.contains("d8")) {
					IconStat[i].setImageResource(R.drawable.dice_8_smallx_scaled);
					IconStat[i].setVisibility(View.VISIBLE);
				}
				if (temp.contains("d10")) {
					IconStat[i].setImageResource(R.drawable.dice_10_smallx_scaled);
					IconStat[i].setVisibility(View.VISIBLE);
				}
				if (temp.contains("d12")) {
					IconStat[i].setImageResource(R.drawable.dice_12_smallx_scaled);
					IconStat[i].setVisibility(View.VISIBLE);
				}
				if (temp.contains("d20")) {
					IconStat[i].setImageResource(R.drawable.dice_20_smallx_scaled);
					IconStat[i].setVisibility(View.VISIBLE);
				}
				if (temp.contains("2d4")) {
					IconStat[i].setImageResource(R.drawable.dice2_4_smallx_scaled);
					IconStat[i].setVisibility(View.VISIBLE);
				}
				if (temp.contains("2d6")) {
					IconStat[i].setImageResource(R.drawable.dice2_6_smallx_scaled);
					IconStat[i].setVisibility(View.VISIBLE);
				}
				if (temp.contains("2d8")) {
					IconStat[i].setImageResource(R.drawable.dice2_8_smallx_scaled);
					IconStat[i].setVisibility(View.VISIBLE);
				}
				if (temp.contains("2d10")) {
					IconStat[i].setImageResource(R.drawable.dice2_10_smallx_scaled);
					IconStat[i].setVisibility(View.VISIBLE);
				}
				if (temp.contains("2d12")) {
					IconStat[i].setImageResource(R.drawable.dice2_12_smallx_scaled);
					IconStat[i].setVisibility(View.VISIBLE);
				}
				if (temp.contains("2d20")) {
					IconStat[i].setImageResource(R.drawable.dice2_20_smallx_scaled);
					IconStat[i].setVisibility(View.VISIBLE);
				}
			}
		}

		return cardStates;
	}

	// Count the dice types named in a modifier text
	public int[] countDiceTypes(String modifierText, int[] output) {
		// Adds one die per size named in modifierText, and a second one when the text reads 2dN,
		// because "2d6" also contains "d6"; so "2d6" adds 2 to slot 1. Each size is counted at
		// most twice, however often it appears. output is changed in place and also returned, so
		// callers may ignore the result.
		if (modifierText.contains("d4")) output[0] = output[0] + 1;
		if (modifierText.contains("d6")) output[1] = output[1] + 1;
		if (modifierText.contains("d8")) output[2] = output[2] + 1;
		if (modifierText.contains("d10")) output[3] = output[3] + 1;
		if (modifierText.contains("d12")) output[4] = output[4] + 1;
		if (modifierText.contains("d20")) output[5] = output[5] + 1;
		if (modifierText.contains("2d4")) output[0] = output[0] + 1;
		if (modifierText.contains("2d6")) output[1] = output[1] + 1;
		if (modifierText.contains("2d8")) output[2] = output[2] + 1;
		if (modifierText.contains("2d10")) output[3] = output[3] + 1;
		if (modifierText.contains("2d12")) output[4] = output[4] + 1;
		if (modifierText.contains("2d20")) output[5] = output[5] + 1;
		return output;
	}

}
