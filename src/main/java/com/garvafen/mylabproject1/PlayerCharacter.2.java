package com.garvafen.mylabproject1;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a player's cards, runes and counters. The context is used to build dialogs and to load
 * assets and descriptions.
 */
public class CharacterData {

	Context context;

	CardRenderer[] cards;
	Rune[] runes;

	int  cardIndexes[];
	int  bonusTableB[];

	public int upgradeCount, baseCount, alignment2, levelBonus, agility, gearBonus, doorCount, keyCount,
			baseBonus, detailCount, buyPriceBase, diceSides;

	/**
	 * Opens a modal dialog describing cards[index]. The index must be valid for cards, and context
	 * must be set.
	 */
	public void showCardInfo(final int index) {

		final Dialog dialogWindowInfo = new Dialog(context);

		dialogWindowInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogWindowInfo.setContentView(R.layout.dialog_window_info_card);
		// With this and setCancelable(false), neither an outside touch nor the back key closes the
		// dialog; only imageCancel dismisses it.
		dialogWindowInfo.setCanceledOnTouchOutside(false);

		// A transparent window background lets the layout's own artwork show without the default
		// dialog frame.
		dialogWindowInfo.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialogWindowInfo.setCancelable(false);

		AnimationUtils.loadAnimation(
				context, R.anim.fade_in_slow);

		cards[index].clone();

		TextView textInfo = (TextView) dialogWindowInfo.findViewById(R.id.textInfo);
		TextView textInfo2 = (TextView) dialogWindowInfo.findViewById(R.id.textInfo2);
		TextView textInfo3 = (TextView) dialogWindowInfo.findViewById(R.id.textInfo3);
		TextView textInfo4 = (TextView) dialogWindowInfo.findViewById(R.id.textInfo4);
		TextView textInfo3x = (TextView) dialogWindowInfo.findViewById(R.id.textInfo3x);
		Typeface magimFont = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");

		textInfo.setTypeface(magimFont);
		textInfo2.setTypeface(magimFont);
		textInfo3.setTypeface(magimFont);
		textInfo3x.setTypeface(magimFont);
		textInfo4.setTypeface(magimFont);

		// This must come after the plain magim typeface is applied, so the italic style is derived
		// from that font rather than overwritten by it.
		textInfo2.setTypeface(textInfo2.getTypeface(), Typeface.ITALIC);

		String[][] card1ArrayArmors = cards[index].loadDescriptions(context, "armors");
		String[][] card1ArrayWeapons = cards[index].loadDescriptions(context, "weapons");
		String[][] card1ArrayItems = cards[index].loadDescriptions(context, "items");
		String[][] card1ArrayAllies = cards[index].loadDescriptions(context, "allies");
		String[][] card1ArraySpells = cards[index].loadDescriptions(context, "spells");
		String[][] card1ArrayShields = cards[index].loadDescriptions(context, "shields");

		ImageView imageCard5 = (ImageView) dialogWindowInfo.findViewById(R.id.imageCard5);
		TextView textCard5Name = (TextView) dialogWindowInfo.findViewById(R.id.textCard5Name);
		TextView textCard5Use = (TextView) dialogWindowInfo.findViewById(R.id.textCard5Use);
		TextView textCard5Discard = (TextView) dialogWindowInfo.findViewById(R.id.textCard5Discard);
		ImageView imageCard5Image = (ImageView) dialogWindowInfo.findViewById(R.id.imageCard5Image);
		ImageView imageCard5UpBorder1 = (ImageView) dialogWindowInfo.findViewById(R.id.imageCard5Upper);
		ImageView imageCard5UpBorder2 = (ImageView) dialogWindowInfo.findViewById(R.id.imageCard5UpperAwakening);
		ImageView magic5 = (ImageView) dialogWindowInfo.findViewById(R.id.magic5);
		ImageView imageCard5ImageAnimation = (ImageView) dialogWindowInfo.findViewById(R.id.imageCard5ImageAnimation);
		ImageView playerLegend5 = (ImageView) dialogWindowInfo.findViewById(R.id.playerLegend5);
		ImageView imageCard1Info = (ImageView) dialogWindowInfo.findViewById(R.id.imageCard1Info);
		ImageView imageCard1Info2 = (ImageView) dialogWindowInfo.findViewById(R.id.imageCard1Info2);
		ImageView imageCard1Info3 = (ImageView) dialogWindowInfo.findViewById(R.id.imageCard1Info3);

		ImageView playerOrb5 = (ImageView) dialogWindowInfo.findViewById(R.id.playerOrb5);
		TextView playerCardValueText5 = (TextView) dialogWindowInfo.findViewById(R.id.playerCardValueText5);

		cards[index].bindCard(context, textCard5Name, textCard5Use, textCard5Discard, imageCard5Image, imageCard5UpBorder1, imageCard5,
				magic5, playerOrb5, playerCardValueText5, 0, playerLegend5, runes, imageCard5UpBorder2);

		// card set badge below the card
		boolean hasSet = false;

		// These are independent case-insensitive substring checks. When a name holds several
		// keywords, the image from the last matching check wins, e.g. an "ELVEN ... GUILD" name
		// shows the guild badge.
		if (cards[index].name.toUpperCase().contains("ELVEN")) {
			imageCard1Info.setImageResource(R.drawable.card_info_below_set_elven);
			textInfo3x.setVisibility(View.VISIBLE);
			hasSet = true;
		}
		if (cards[index].name.toUpperCase().contains("LIGHT")) {
			imageCard1Info.setImageResource(R.drawable.card_info_below_set_light);
			textInfo3x.setVisibility(View.VISIBLE);
			hasSet = true;
		}
		if (cards[index].name.toUpperCase().contains("CHAOS")) {
			imageCard1Info.setImageResource(R.drawable.card_info_below_set_chaos);
			textInfo3x.setVisibility(View.VISIBLE);
			hasSet = true;
		}
		if (cards[index].name.toUpperCase().contains("LIFE")) {
			imageCard1Info.setImageResource(R.drawable.card_info_below_set_life);
			textInfo3x.setVisibility(View.VISIBLE);
			hasSet = true;
		}
		if (cards[index].name.toUpperCase().contains("MUTAT")) {
			imageCard1Info.setImageResource(R.drawable.card_info_below_set_mutate);
			textInfo3x.setVisibility(View.VISIBLE);
			hasSet = true;
		}
		if (cards[index].name.toUpperCase().contains("POWER")) {
			imageCard1Info.setImageResource(R.drawable.card_info_below_set_power);
			textInfo3x.setVisibility(View.VISIBLE);
			hasSet = true;
		}
		if (cards[index].name.toUpperCase().contains("DRAGON")) {
			imageCard1Info.setImageResource(R.drawable.card_info_below_set_dragon);
			textInfo3x.setVisibility(View.VISIBLE);
			hasSet = true;
		}
		if (cards[index].name.toUpperCase().contains("ASSAS")) {
			imageCard1Info.setImageResource(R.drawable.card_info_below_set_assassin);
			textInfo3x.setVisibility(View.VISIBLE);
			hasSet = true;
		}
		if (cards[index].name.toUpperCase().contains("PALADINE")) {
			imageCard1Info.setImageResource(R.drawable.card_info_below_set_paladine);
			textInfo3x.setVisibility(View.VISIBLE);
			hasSet = true;
		}
		if (cards[index].name.toUpperCase().contains("HEAVY COMBAT")) {
			imageCard1Info.setImageResource(R.drawable.card_info_below_set_heavy_combat);
			textInfo3x.setVisibility(View.VISIBLE);
			hasSet = true;
		}
		if (cards[index].name.toUpperCase().contains("PREDATOR")) {
			imageCard1Info.setImageResource(R.drawable.card_info_below_set_predator);
			textInfo3x.setVisibility(View.VISIBLE);
			hasSet = true;
		}
		if (cards[index].name.toUpperCase().contains("GUILD")) {
			imageCard1Info.setImageResource(R.drawable.card_info_below_set_guild);
			textInfo3x.setVisibility(View.VISIBLE);
			hasSet = true;
		}

		// INVISIBLE rather than GONE keeps the badge's space in the layout when no set keyword
		// matched.
		if (hasSet) {
			imageCard1Info.setVisibility(View.VISIBLE);
		} else {
			imageCard1Info.setVisibility(View.INVISIBLE);
		}

		String textInfoString = "";

		if (cards[index].category.contains("allies")) {

			Log.d("blah", "****************cardName:" + cards[index].name);
			Log.d("blah", "****************cardImageName:" + cards[index].imageName);
			if (cards[index].isNotListedCard( cards[index]) == true) {
				// indexOf returns -1 when "Lvl" is absent, so "> 3" also skips names without it.
				// The suffix keeps the leading space, e.g. "Elven Archer Lvl 2" shows "←Level:
				// 2". A "Lvl 0" name adds no level line.
				if (cards[index].name.indexOf("Lvl") > 3
						&& !cards[index].name
						.contains("Lvl 0")) {
					textInfoString += "←Awakened Level: "
							+ (cards[index].name
							.substring(cards[index].name
									.indexOf("Lvl") + 3));
				}
			} else {
				if (cards[index].name.indexOf("Lvl") > 3
						&& !cards[index].name
						.contains("Lvl 0")) {
					textInfoString += "←Level: "
							+ (cards[index].name
							.substring(cards[index].name
									.indexOf("Lvl") + 3));
				}
			}
		} else if (cards[index].awakenLevel <= 0) {
			if (cards[index].cardLevel == 9) {
				// Integer division keeps only the tens, e.g. cardLevel 37 shows "Level: 3" and
				// cardLevel 9 shows "Level: 0".
				textInfoString += "←Level: " + cards[index].cardLevel / 10;
			} else {
				textInfoString += "←Level: " + cards[index].cardLevel / 10;
			}

		} else {
			// This runs only for awakened non-ally cards, before their label is appended.
			cards[index].applyEffects();
			if (cards[index].cardLevel == 9) {
				textInfoString += "←Awak. Lvl " + (cards[index].cardLevel / 10) + ": " +
						cards[index].label;
			} else {
				textInfoString += "←Awak. Lvl " + (cards[index].cardLevel / 10) + ": " +
						cards[index].label;
			}
		}

		// Orb cards use baseValue and other cards use baseValue2, with awakenLevel added in both
		// cases. For example, baseValue 5, awakenLevel 2 and orbLevel 2 give "Value: 7 Shadow II
		// +20%". An orbLevel above 3 leaves just "Shadow ".
		if (cards[index].orbLevel > 0) {
			textInfoString += "\n←Value: " + (cards[index].baseValue + cards[index].awakenLevel) + " Shadow " ;
			if (cards[index].orbLevel == 1) {
				textInfoString += "I +10%";
			}
			if (cards[index].orbLevel == 2) {
				textInfoString += "II +20%";
			}
			if (cards[index].orbLevel == 3) {
				textInfoString += "III +30%";
			}
		} else {
			textInfoString += "\n←Value: " + (cards[index].baseValue2 +
					cards[index].awakenLevel);
		}

		// Hero and legendary lines can both appear. Bonus codes 1 to 9 have text, and any other
		// code leaves an empty header. Cards that are neither get two blank lines to keep the
		// following lines in the same place.
		if ((cards[index].isHero == true) || cards[index].isLegendary == true) {
			if (cards[index].isHero == true) {
				textInfoString += "\n\n←Hero: ";
				if (cards[index].heroBonus == 1) {
					textInfoString += "Heal 1 hp";
				}
				if (cards[index].heroBonus == 2) {
					textInfoString += "25% no trap damage";
				}
				if (cards[index].heroBonus == 3) {
					textInfoString += "+1 bonus";
				}
				if (cards[index].heroBonus == 4) {
					textInfoString += "+1 to allies";
				}
				if (cards[index].heroBonus == 5) {
					textInfoString += "1.5x magic bonus";
				}
				if (cards[index].heroBonus == 6) {
					textInfoString += "+2 to spells";
				}
				if (cards[index].heroBonus == 7) {
					textInfoString += "+2 to weapons/bows";
				}
				if (cards[index].heroBonus == 8) {
					textInfoString += "+25% gold treasure";
				}
				if (cards[index].heroBonus == 9) {
					textInfoString += "+25% xp from enemy";
				}
			}
			if (cards[index].isLegendary == true) {
				textInfoString += "\n\n←Leg. : ";
				if (cards[index].legendaryBonus == 1) {
					textInfoString += "Heal 2 hp";
				}
				if (cards[index].legendaryBonus == 2) {
					textInfoString += "50% no trap damage";
				}
				if (cards[index].legendaryBonus == 3) {
					textInfoString += "+2 bonus";
				}
				if (cards[index].legendaryBonus == 4) {
					textInfoString += "+2 to allies";
				}
				if (cards[index].legendaryBonus == 5) {
					textInfoString += "2x magic bonus";
				}
				if (cards[index].legendaryBonus == 6) {
					textInfoString += "+4 to spells";
				}
				if (cards[index].legendaryBonus == 7) {
					textInfoString += "+4 to weapons/bows";
				}
				if (cards[index].legendaryBonus == 8) {
					textInfoString += "+50% gold treasure";
				}
				if (cards[index].legendaryBonus == 9) {
					textInfoString += "+50% xp from enemy";
				}
			}
		} else {
			textInfoString += "\n\n";
		}
		// An element containing "basic" is shown as no magic.
		if (!cards[index].element.contains("basic")) {
			textInfoString += "\n←Magic: " + cards[index].element;
		} else {
			textInfoString += "\n←Magic: None";
		}

		// The rune line is added only when rank is a valid index into a non-null runes array, so a
		// rank of -1 adds nothing.
		if ((cards[index].rank > -1) && (runes != null) && (runes.length > cards[index].rank)) {
			textInfoString += "\n\n←Rune: " + runes[cards[index].rank].getShortDescription() ;
		}

		// Element checks run in order. The combined Fire/Ice check comes last so that a name
		// holding both keywords gets the combined badge. imageCard1Info3 is shown even when no
		// element keyword matched.
		if (cards[index].category.toUpperCase()
				.contains("SPELLS")) {
			imageCard1Info2.setImageResource(R.drawable.card_info_below_wis);
			imageCard1Info2.setVisibility(View.VISIBLE);
			if (cards[index].name.toUpperCase()
					.contains("EARTH")) {
				imageCard1Info3.setImageResource(R.drawable.card_info_below_earth);
				textInfo3.setText("\n←Bonus: +WIS +Earth");
			}
			if (cards[index].name.toUpperCase()
					.contains("DEATH")) {
				imageCard1Info3.setImageResource(R.drawable.card_info_below_death);
				textInfo3.setText("\n←Bonus: +WIS +Death");
			}
			if (cards[index].name.toUpperCase()
					.contains("FIRE")) {
				imageCard1Info3.setImageResource(R.drawable.card_info_below_fire);
				textInfo3.setText("\n←Bonus: +WIS +Fire");
			}
			if (cards[index].name.toUpperCase()
					.contains("ICE")) {
				imageCard1Info3.setImageResource(R.drawable.card_info_below_ice);
				textInfo3.setText("\n←Bonus: +WIS +Ice");
			}
			if (cards[index].name.toUpperCase()
					.contains("ICE") &&
					cards[index].name.toUpperCase()
							.contains("FIRE")) {
				imageCard1Info3.setImageResource(R.drawable.card_info_below_fire_ice);
				textInfo3.setText("\n←Bonus: +WIS +Fire/Ice");
			}
			imageCard1Info3.setVisibility(View.VISIBLE);
		}

		// Each description row is used as [key, text]. The key is matched against the upper-cased
		// name, so only upper-case keys can match. Rows with a null key are skipped, and the last
		// matching row sets the text.
		if (cards[index].category.toUpperCase().contains("ARMORS")) {
			for (int i = 0; i < card1ArrayArmors.length; i++) {
				if (card1ArrayArmors[i][0] != null
						&& cards[index].name.toUpperCase().contains(card1ArrayArmors[i][0])) {
					textInfo2.setText("\'" + card1ArrayArmors[i][1] + ". \'");
				}
			}
		}

		if (cards[index].category.toUpperCase().contains("WEAPONS")) {
			for (int i=0; i<card1ArrayWeapons.length; i++) {
				if (card1ArrayWeapons[i][0] != null
						&& cards[index].name.toUpperCase().contains(card1ArrayWeapons[i][0])) {
					textInfo2.setText("\'" + card1ArrayWeapons[i][1] + ". \'");
				}
			}
		}

		if (cards[index].category.toUpperCase().contains("ITEMS")) {
			for (int i = 0; i < card1ArrayItems.length; i++) {
				if (card1ArrayItems[i][0] != null
						&& cards[index].name.toUpperCase().contains(card1ArrayItems[i][0])) {
					textInfo2.setText("\'" + card1ArrayItems[i][1] + ". \'");
				}
			}
		}

		if (cards[index].category.toUpperCase().contains("ALLIES")) {
			for (int i = 0; i < card1ArrayAllies.length; i++) {
				if (card1ArrayAllies[i][0] != null
						&& cards[index].name.toUpperCase().contains(card1ArrayAllies[i][0])) {
					textInfo2.setText("\'" + card1ArrayAllies[i][1] + ". \'");
				}
			}
		}

		if (cards[index].category.toUpperCase().contains("SPELLS")) {
			for (int i = 0; i < card1ArraySpells.length; i++) {
				if (card1ArraySpells[i][0] != null
						&& cards[index].name.toUpperCase().contains(card1ArraySpells[i][0])) {
					textInfo2.setText("\'" + card1ArraySpells[i][1] + ". \'");
				}
			}
		}

		if (cards[index].category.toUpperCase().contains("SHIELDS")) {
			for (int i = 0; i < card1ArrayShields.length; i++) {
				if (card1ArrayShields[i][0] != null
						&& cards[index].name.toUpperCase().contains(card1ArrayShields[i][0])) {
					textInfo2.setText("\'" + card1ArrayShields[i][1] + ". \'");
				}
			}
		}

		// This runs after the set badge checks, so it hides textInfo3x even when a set keyword
		// showed it. "BOW" or "GUN" anywhere in the name marks the weapon as ranged.
		if (cards[index].category.toUpperCase().contains("WEAPONS")) {
			if (cards[index].name.toUpperCase()
					.contains("BOW") ||
					cards[index].name.toUpperCase()
							.contains("GUN")) {
				textInfo3.setText("\n←Bonus: +DEX +Ranged");
				imageCard1Info2.setImageResource(R.drawable.card_info_below_dex);
				imageCard1Info3.setImageResource(R.drawable.card_info_below_ranged);
				textInfo3x.setVisibility(View.INVISIBLE);
			}
			else {
				textInfo3.setText("\n←Bonus: +STR +Weapon");
				imageCard1Info2.setImageResource(R.drawable.card_info_below_str);
				imageCard1Info3.setImageResource(R.drawable.card_info_below_weapons);
				textInfo3x.setVisibility(View.INVISIBLE);
			}
			imageCard1Info2.setVisibility(View.VISIBLE);
			imageCard1Info3.setVisibility(View.VISIBLE);
		}

		// "HEAVY" is a substring check, so a "HEAVY COMBAT" set armor is also listed as heavy
		// armor. textInfo3x is hidden here for the same reason as for weapons.
		if (cards[index].category.toUpperCase().contains("ARMORS")) {
			if (cards[index].name.toUpperCase()
					.contains("HEAVY") ) {
				textInfo3.setText("\n←Bonus: +Heavy Armor");
				imageCard1Info3.setImageResource(R.drawable.card_info_below_heavy);
				textInfo3x.setVisibility(View.INVISIBLE);
			} else {
				textInfo3.setText("\n←Bonus: +Light Armor");
				imageCard1Info3.setImageResource(R.drawable.card_info_below_light);
				textInfo3x.setVisibility(View.INVISIBLE);
			}
			imageCard1Info3.setVisibility(View.VISIBLE);
		}

		// The text is set once, after every section has been appended in its fixed order: level,
		// value, hero/legendary, magic, rune.
		textInfo.setText(textInfoString);
		textInfo.setVisibility(View.VISIBLE);

		final Dialog dialogRef = dialogWindowInfo;

		ImageView imageCancel = (ImageView) dialogWindowInfo
				.findViewById(R.id.imageCancel);
		ImageView imageBgd = (ImageView) dialogWindowInfo
				.findViewById(R.id.imageBgd);

		imageCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialogRef.dismiss();

			}
		});

		dialogWindowInfo.show();
	}

	/**
	 * Sums nine of the counters. upgradeCount, baseCount and alignment2 are not part of the total.
	 */
	int totalCount() {

		return (baseBonus + keyCount + doorCount + levelBonus + agility + gearBonus +
				detailCount + buyPriceBase + diceSides);
	}
}
