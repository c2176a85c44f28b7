package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

// Slot counting and reordering, digit-based checks on the card codes, the scaled experience value,
// and the level-up dialogs shown when the character gains power.
public class CharacterData {


	SharedPreferences sharedPreferences;
	Context context;

	public int experience = 0;
	public int level2 = 0;
	int[] levelThresholds;
	public int coins;
	public int counterH;
	public int agilityStat;
	public int slotCount = 5;
	public String characterName, card1Code, card2Code, armorSetA, armorSetB, card5Code, card6Code;
	public String 	slotTitle1, slotTitle2, slotTitle3, slotTitle4, slotTitle5;
	String[] slotNames, iconNames;
	int[] tableBonus, bonusTableB;
	public int comboMultiplier, armorProgress, imageMode;
	boolean ownMap, secondMap;
	public int cardCount3;

	CardRenderer[] cards;



	/**
	 * Needs at least four cards. Each of the first four slots with a non-negative level gets level
	 * i + 1, and -1 is left alone. Every later slot with a non-negative level is reset to 0.
	 * Returns the card count, or 0 when cards is null.
	 */
	public int countSlots() {
		if (cards != null) {
			final int length = cards.length;

			for (int i = 0; i < 4; i++) {
				if (cards[i].level == 0) cards[i].level = i + 1;
			}

			for (int i = 0; i < 4; i++) {
				if (cards[i].level != i + 1) if (cards[i].level > 0) cards[i].level = i + 1;
			}


			for (int i = 0; i <= cards.length - 1; i++) {
				if (i >= 4) {
					if (cards[i].level >= 0) {
						cards[i].level = 0;
					}
				}
			}

			for (int i = 0; i <= cards.length - 1; i++) {

			}

			return length;
		} else
			return 0;
	}


	// Swaps the first slot marked -1 (or the last slot if none is) with the last slot.
	public int moveDeadSlotToEnd() {
		CardRenderer originalCardSlot = cards[cards.length - 1];
		int cicle = cards.length - 1;

		// The loop runs downward and keeps overwriting, so the lowest index holding -1 wins. If no
		// slot is -1, the last slot is swapped with itself.
		for (int i = cards.length - 1; i >= 0; i--) {

			if (cards[i].level == -1) {
				cicle = i;
			}

		}

		cards[cards.length - 1] = cards[cicle];
		cards[cicle] = originalCardSlot;

		// The card that now sits at the vacated index gets that slot's level: 1 to 4 for the first
		// four slots and 0 beyond. The -1 card keeps its -1 at the end.
		if (cicle < 4) {
			cards[cicle].level = cicle + 1;
		} else
			cards[cicle].level = 0;

		return cicle;
	}


	public void resetCardFlags() {
		// This clamp writes back to cardCount3, so the stored count stays trimmed to the array
		// size.
		if (cardCount3 > cards.length) {
			cardCount3 = cards.length;
		}
		for (int i = 0; i < cardCount3; i++) {
			cards[i].animateAlt = 0;
			cards[i].animate = 0;

			if (cards[i].level == -1) {
				cards[i].level = 0;
			}
		}
	}


	/**
	 * Each code needs at least one character. getNumericValue returns 10 and up for letters, so a
	 * leading letter also counts as high.
	 */
	boolean hasHighDigitAtStart() {
		int[] h = new int[]{0, 0, 0, 0, 0, 0};

		h[0] = Character.getNumericValue(card1Code.charAt(0));
		h[1] = Character.getNumericValue(card2Code.charAt(0));
		h[2] = Character.getNumericValue(armorSetA.charAt(0));
		h[3] = Character.getNumericValue(armorSetB.charAt(0));
		h[4] = Character.getNumericValue(card5Code.charAt(0));
		h[5] = Character.getNumericValue(card6Code.charAt(0));

		boolean result = false;

		for (int i = 0; i < 6; i++) {
			if (h[i] >= 3) result = true;
		}
		return result;
	}

	/**
	 * Each code needs at least five characters.
	 */
	boolean hasHighDigitAtFour() {
		int[] h = new int[]{0, 0, 0, 0, 0, 0};

		h[0] = Character.getNumericValue(card1Code.charAt(4));
		h[1] = Character.getNumericValue(card2Code.charAt(4));
		h[2] = Character.getNumericValue(armorSetA.charAt(4));
		h[3] = Character.getNumericValue(armorSetB.charAt(4));
		h[4] = Character.getNumericValue(card5Code.charAt(4));
		h[5] = Character.getNumericValue(card6Code.charAt(4));

		boolean result = false;

		for (int i = 0; i < 6; i++) {
			if (h[i] >= 3) result = true;
		}
		return result;
	}

	/**
	 * Only the first four slots are checked, and animate is only ever set here, never cleared.
	 */
	public void markLongSlots() {
		if (cards == null) {
			return;
		}

		for (int i = 0; i < 4; i++) {
			if (cards.length > i) {
				if (cards[i].subtitle.length() > 2 && cards[i].level > 0) {
					cards[i].animate = 1;
				}
			}

		}
	}

	/**
	 * Experience up to 20 is kept as is, 21 to 40 grows at half rate and above 40 at 0.4 rate,
	 * with both curves meeting at 30 when experience is 40. For example, 30 gives 25, 40 gives 30
	 * and 50 gives 34. Math.round rounds halves up, so 21 gives 21.
	 */
	int scaledExperience() {
		int cutoff = 20;
		int middle = 30;
		double deviser = 0.5;
		int limitEnd = 40;
		int start = 20;
		double deviserHigher = 0.4;
		int scaledXp = experience;

		if (scaledXp > cutoff) {
			scaledXp = cutoff;
		}
		if (experience > cutoff && experience <= limitEnd) {
			scaledXp = (int) Math.round((experience - start) * deviser) + cutoff;
		}
		if (experience > limitEnd) {
			scaledXp = (int) Math.round((experience - limitEnd) * deviserHigher) + middle;
		}

		return scaledXp;
	}






	public int addPowerShowLevelUp(int power, SoundPool soundPool) {
		// Adding power squared overflows int once |power| exceeds 46340. With comboMultiplier
		// above 0 the amount is added twice, and the return value matches what was added.
		int powerBonus = power * power;

		counterH = counterH + powerBonus;

		if (comboMultiplier > 0) {
			counterH = counterH + powerBonus;
		}

		// levelThresholds needs an entry at index level2. Only one level is gained per call, even
		// if counterH passes several thresholds.
		if (counterH >= levelThresholds[level2]) {
			level2 = level2 + 1;

			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_window_levelup);
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

			TextView messageText = (TextView) dialog.findViewById(R.id.text);
			ImageView fogImage = (ImageView) dialog.findViewById(R.id.imagefog);
			ImageView imageAd = (ImageView) dialog.findViewById(R.id.image);
			ImageView ad2Image = (ImageView) dialog.findViewById(R.id.background);

			fogImage.setBackgroundResource(R.drawable.fog_anim);
			AnimationDrawable fogAnimation = (AnimationDrawable) fogImage.getBackground();
			fogAnimation.start();

			Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
			WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
			wmlp.windowAnimations = R.style.dialog_animation;


			final int sound = soundPool.load(context, R.raw.levelup, 1);
			final int sound2;
			sound2 = soundPool.load(context, R.raw.button15, 1);

			sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
			if (sharedPreferences.getBoolean("sound", true)) {
				soundPool.play(sound, 0.3f, 0.3f, 0, 0, 1.5f);
			}
			// These checks are not exclusive, so a later match overrides an earlier one. The map
			// flags and imageMode override every name image.
			if (characterName.toUpperCase().contains("DARINDAR")) {
				imageAd.setImageResource(R.drawable.characters_darindar_level);

			}
			if (characterName.toUpperCase().contains("GHOST")) {
				imageAd.setImageResource(R.drawable.characters_ghost_level);
			}
			if (characterName.toUpperCase().contains("MORDUK")) {
				imageAd.setImageResource(R.drawable.characters_morduk_level);
			}
			if (characterName.toUpperCase().contains("RAIST")) {
				imageAd.setImageResource(R.drawable.characters_raist_level);
			}
			if (characterName.toUpperCase().contains("SOFIE")) {
				imageAd.setImageResource(R.drawable.characters_sofie_level);
			}
			if (characterName.toUpperCase().contains("DAMON")) {
				imageAd.setImageResource(R.drawable.characters_damon_level);
			}
			if (characterName.toUpperCase().contains("ALINE")) {
				imageAd.setImageResource(R.drawable.characters_aline_level);

			}
			if (ownMap || secondMap || imageMode > 0) {
				imageAd.setImageResource(R.drawable.character_level_up);
			}
			messageText.setText("Congratulations!" + "\n" + "You are now level " + level2);
			messageText.setTypeface(face);


			Button dialogButton = (Button) dialog.findViewById(R.id.button_ok);
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This reads the sharedPreferences field at click time, not at the moment the
					// dialog is built.
					if (sharedPreferences.getBoolean("sound", true)) {
						soundPool.play(sound2, 0.2f, 0.2f, 0, 0, 1.5f);
					}

					dialog.dismiss();

				}
			});
			dialog.show();

		}

		if (comboMultiplier > 0) {
			return power * 2 * power;
		} else {

			return powerBonus;
		}
	}

	public int addPowerWithAnimation(int power, ImageView imageLevelUp, Animation fade_in, SoundPool soundPool, boolean addMainAbility) {
		int powerBonus = power * power;
		counterH = counterH + powerBonus;

		if (comboMultiplier > 0) {
			counterH = counterH + powerBonus;
		}

		// The card bonuses come from the undoubled powerBonus, truncate toward zero and can both
		// apply to one card. For example, power 2 gives +1 and +2, while power 1 gives 0 for each.
		for (int i = 0; i < cards.length; i++) {

			if (cards[i].heroBonus == 9 && cards[i].level >= 1 && (cards[i].animate == 1 || cards[i].animateAlt == 1)) {
				counterH = counterH + (int) (powerBonus * 0.25);
			}

			if (cards[i].legendaryBonus == 9 && cards[i].level >= 1 && (cards[i].animate == 1 || cards[i].animateAlt == 1)) {
				counterH = counterH + (int) (powerBonus * 0.5);
			}
		}

		if (counterH >= levelThresholds[level2]) {
			level2 = level2 + 1;
			imageLevelUp.setVisibility(View.VISIBLE);
			imageLevelUp.startAnimation(fade_in);



			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_window_levelup);
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

			TextView messageText = (TextView) dialog.findViewById(R.id.text);
			ImageView fogImage = (ImageView) dialog.findViewById(R.id.imagefog);

			ImageView imageAd = (ImageView) dialog.findViewById(R.id.image);
			ImageView ad2Image = (ImageView) dialog.findViewById(R.id.background);

			fogImage.setBackgroundResource(R.drawable.fog_anim);
			AnimationDrawable fogAnimation = (AnimationDrawable) fogImage.getBackground();
			fogAnimation.start();

			Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
			WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
			wmlp.windowAnimations = R.style.dialog_animation;

			final int sound = soundPool.load(context, R.raw.levelup, 1);

			sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
			if (sharedPreferences.getBoolean("sound", true)) {
				soundPool.play(sound, 0.2f, 0.2f, 0, 0, 1.5f);
			}
			if (characterName.toUpperCase().contains("DARINDAR")) {
				imageAd.setImageResource(R.drawable.characters_darindar_level);
			}
			if (characterName.toUpperCase().contains("GHOST")) {
				imageAd.setImageResource(R.drawable.characters_ghost_level);
			}
			if (characterName.toUpperCase().contains("MORDUK")) {
				imageAd.setImageResource(R.drawable.characters_morduk_level);
			}
			if (characterName.toUpperCase().contains("RAIST")) {
				imageAd.setImageResource(R.drawable.characters_raist_level);
			}
			if (characterName.toUpperCase().contains("SOFIE")) {
				imageAd.setImageResource(R.drawable.characters_sofie_level);
			}
			if (characterName.toUpperCase().contains("DAMON")) {
				imageAd.setImageResource(R.drawable.characters_damon_level);
			}
			if (characterName.toUpperCase().contains("ALINE")) {
				imageAd.setImageResource(R.drawable.characters_aline_level);
			}
			if (ownMap || secondMap || imageMode > 0) {
				imageAd.setImageResource(R.drawable.character_level_up);
			}
			messageText.setText("Congratulations!" + "\n" + "You are now level " + level2);
			messageText.setTypeface(face);

			Button dialogButton = (Button) dialog.findViewById(R.id.button_ok);
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					dialog.dismiss();
				}
			});
			dialog.show();

		}

		// The return value leaves out the card bonuses added to counterH above.
		if (comboMultiplier > 0) {
			return power * 2 * power;
		} else

		{
			return powerBonus;
		}
	}

}
