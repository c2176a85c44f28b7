/*
 * Runs the character creation screen: it loads one stored character per career as a stat template,
 * takes a working clone of either the own or the second stored character according to the incoming
 * playerChoice extra, and lets the user change sex, race, hair style, career and name. Every
 * button handler changes the shared player object or hairStyle, rebuilds portraitName as
 * characters_<sex>_<race>_<hair> in lower case, and refreshes the default name unless nameEdited
 * is set. It then redraws the card through showCharacterCard. Choosing a career copies template
 * stats and then applies race modifiers, while choosing a race first resets the stats from the
 * current career's template and then reapplies them, so bonuses do not pile up. The play button
 * saves the player with saveAll and returns to MainActivity with the same playerChoice, while
 * cancel and the back key return without saving.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Activity whose fields hold the view references looked up once in onCreate, plus the editing
 * state that all the anonymous click and text listeners share. Those listeners read and write
 * player, hairStyle and nameEdited directly, so any handler sees the changes made by the one
 * before it.
 */
public class adventure_create extends Activity{
	/**
	 * Image views of the character card; showCharacterCard receives them together with the text
	 * views below in one long argument list, and every redraw on this screen passes the same list
	 * in the same order.
	 */
	private ImageView heroCardImage, characterImage, characterIcon, characterPetImage;
	/**
	 * Text views of the card that showCharacterCard fills from player; attributesTextView is also
	 * given the custom font in onCreate.
	 */
	private TextView heroChapterText, playerNameView, playerRaceProfessionView, playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7, playerSkills8, playerSkills9, scoreTextView, attributesTextView;
	/**
	 * editText1 refers to the same view as nameEditText, since both are found by R.id.editText1;
	 * raceInfoText shows the race bonus text written by selectCareer and applyCareerAndRaceStats,
	 * so it must be looked up before either of them runs.
	 */
	public TextView editText1, textView1, raceInfoText;
	private TextView playerCardsGoldHp, playerAttributesView;
	/**
	 * Selection buttons in four groups (hair, sex, career, race); a click sets the clicked
	 * button's image to a selected marker and every other button of its group to the empty
	 * drawable, while the backgrounds of the three hair buttons are swapped by
	 * updateTypeMenuImages.
	 */
	private TextView hitpointsText; private ImageView levelBar; private ImageView hitpointsIcon; private ImageButton typeMenu1, typeMenu2, typeMenu3, sexMenuFemale, sexMenuMale, careerMenuKnight, careerMenuPriest, careerMenuMage, careerMenuRanger, careerMenuFighter, careerMenuThief, careerMenuNecromancer, raceMenuHuman, raceMenuDwarf, raceMenuElf, raceMenuOrc;
	/**
	 * Editable name field; its TextWatcher is what turns typing into characterName and sets
	 * nameEdited.
	 */
	private EditText nameEditText;
	// career templates the chosen career copies its stats from
	CharacterData fighterTemplate, rangerTemplate, thiefTemplate, mageTemplate, priestTemplate, necromancerTemplate, knightTemplate;
	/**
	 * Both stored characters are loaded in onCreate; only the clone of the one chosen by
	 * playerChoice is edited and saved.
	 */
	CharacterData ownPlayer, secondPlayer;
	// the character being edited
	CharacterData player;
	/**
	 * Play saves and leaves, cancel leaves without saving; both go back to MainActivity.
	 */
	Button cancelButton, playAdventureButton;
	/**
	 * 5 selects ownPlayer, any other value secondPlayer; the value goes back to MainActivity in
	 * every exit intent so that screen knows which slot was edited.
	 */
	int playerChoice;
	/**
	 * Holds the activity itself because inside the anonymous listeners this is the listener;
	 * saveAll and the back-key Intent need the activity as their context.
	 */
	Context appContext = this;
	// true once the user typed a name, so it is no longer replaced by a default one
	boolean nameEdited = false;
	/**
	 * Hair suffix of portraitName, one of nohair, hair or wild. Kept as a field so that a later
	 * sex, race or career change rebuilds the portrait with the hair already picked, and
	 * chooseDefaultName reads it back through the suffix of portraitName.
	 */
	String hairStyle = "nohair";

	// shows the hair style buttons that match sex and race
	void updateTypeMenuImages() {
		// Any gender other than Female takes the male set. A race other than the four listed
		// leaves the backgrounds as they were. Drawable names get f for female and then d, e or o
		// for dwarf, elf or orc, with nothing added for human: a female elf uses type_menu1fe to
		// type_menu3fe.
		if (player.gender.contains("Female")) {
			if (player.raceName.contains("Human")) {
				typeMenu1.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu1f);
				typeMenu2.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu2f);
				typeMenu3.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu3f);
			}
			if (player.raceName.contains("Dwarf")) {
				typeMenu1.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu1fd);
				typeMenu2.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu2fd);
				typeMenu3.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu3fd);
			}
			if (player.raceName.contains("Elf")) {
				typeMenu1.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu1fe);
				typeMenu2.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu2fe);
				typeMenu3.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu3fe);
			}
			if (player.raceName.contains("Orc")) {
				typeMenu1.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu1fo);
				typeMenu2.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu2fo);
				typeMenu3.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu3fo);
			}
		} else {
			if (player.raceName.contains("Human")) {
				typeMenu1.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu1);
				typeMenu2.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu2);
				typeMenu3.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu3);
			}
			if (player.raceName.contains("Dwarf")) {
				typeMenu1.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu1d);
				typeMenu2.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu2d);
				typeMenu3.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu3d);
			}
			if (player.raceName.contains("Elf")) {
				typeMenu1.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu1e);
				typeMenu2.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu2e);
				typeMenu3.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu3e);
			}
			if (player.raceName.contains("Orc")) {
				typeMenu1.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu1o);
				typeMenu2.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu2o);
				typeMenu3.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu3o);
			}
		}
	}

	/**
	 * Copies className, the eight numeric stats, cards, choiceLabels and the two bonus texts from
	 * the template picked by career: 0 Fighter, 1 Mage, 2 Ranger, 3 Priest, 4 Necromancer, 5
	 * Thief, 6 Knight, the same order as careerMenu1 to careerMenu7. It then applies the race
	 * modifiers. The template copy must come first, because the race step increments energy and
	 * armor2 and shifts attributes in place; starting from template values keeps one race bonus
	 * per call. Any other career value copies nothing, yet the race step still runs on the current
	 * stats.
	 */
	public void selectCareer(int career) {
		if (career == 0) {
			player.className = "Fighter";
			player.strength = fighterTemplate.strength;
			player.dexterity = fighterTemplate.dexterity;
			player.constitution = fighterTemplate.constitution;
			player.intelligence = fighterTemplate.intelligence;
			player.wisdom = fighterTemplate.wisdom;
			player.charisma = fighterTemplate.charisma;
			player.energy = fighterTemplate.energy;
			player.armor2 = fighterTemplate.armor2;
			player.cards = fighterTemplate.cards;
			player.choiceLabels = fighterTemplate.choiceLabels;
			// playerName receives the career's first bonus line and armorBonusText the second;
			// both are fixed strings per career. The character's own name lives in characterName
			// and is not touched here.
			player.playerName = "+1 to combat";
			player.armorBonusText = "+1 to armor";
		}
		if (career == 1) {
			player.className = "Mage";
			player.strength = mageTemplate.strength;
			player.dexterity = mageTemplate.dexterity;
			player.constitution = mageTemplate.constitution;
			player.intelligence = mageTemplate.intelligence;
			player.wisdom = mageTemplate.wisdom;
			player.charisma = mageTemplate.charisma;
			player.energy = mageTemplate.energy;
			player.armor2 = mageTemplate.armor2;
			player.cards = mageTemplate.cards;
			player.choiceLabels = mageTemplate.choiceLabels;
			player.playerName = "+2 to spell";
			player.armorBonusText = "+1 to armor";
		}
		if (career == 2) {
			player.className = "Ranger";
			player.strength = rangerTemplate.strength;
			player.dexterity = rangerTemplate.dexterity;
			player.constitution = rangerTemplate.constitution;
			player.intelligence = rangerTemplate.intelligence;
			player.wisdom = rangerTemplate.wisdom;
			player.charisma = rangerTemplate.charisma;
			player.energy = rangerTemplate.energy;
			player.armor2 = rangerTemplate.armor2;
			player.cards = rangerTemplate.cards;
			player.choiceLabels = rangerTemplate.choiceLabels;
			player.playerName = "+2 to bow";
			player.armorBonusText = "+1 to armor";
		}
		if (career == 3) {
			player.className = "Priest";
			player.strength = priestTemplate.strength;
			player.dexterity = priestTemplate.dexterity;
			player.constitution = priestTemplate.constitution;
			player.intelligence = priestTemplate.intelligence;
			player.wisdom = priestTemplate.wisdom;
			player.charisma = priestTemplate.charisma;
			player.energy = priestTemplate.energy;
			player.armor2 = priestTemplate.armor2;
			player.cards = priestTemplate.cards;
			player.choiceLabels = priestTemplate.choiceLabels;
			player.playerName = "+1 to combat";
			// Priests get a healing line where most careers show the armor line.
			player.armorBonusText = "heal 1 HP";
		}
		if (career == 5) {
			player.className = "Thief";
			player.strength = thiefTemplate.strength;
			player.dexterity = thiefTemplate.dexterity;
			player.constitution = thiefTemplate.constitution;
			player.intelligence = thiefTemplate.intelligence;
			player.wisdom = thiefTemplate.wisdom;
			player.charisma = thiefTemplate.charisma;
			player.energy = thiefTemplate.energy;
			player.armor2 = thiefTemplate.armor2;
			player.cards = thiefTemplate.cards;
			player.choiceLabels = thiefTemplate.choiceLabels;
			player.playerName = "+1 to combat";
			// Thieves get a trap bonus line instead of the armor line.
			player.armorBonusText = "+2 to trap";
		}
		// Necromancer is 4 and Thief is 5, so the blocks are not in numeric order; each value
		// still matches at most one block, because the tests are independent ifs on distinct
		// numbers.
		if (career == 4) {
			player.className = "Necromancer";
			player.strength = necromancerTemplate.strength;
			player.dexterity = necromancerTemplate.dexterity;
			player.constitution = necromancerTemplate.constitution;
			player.intelligence = necromancerTemplate.intelligence;
			player.wisdom = necromancerTemplate.wisdom;
			player.charisma = necromancerTemplate.charisma;
			player.energy = necromancerTemplate.energy;
			player.armor2 = necromancerTemplate.armor2;
			player.cards = necromancerTemplate.cards;
			player.choiceLabels = necromancerTemplate.choiceLabels;
			player.playerName = "+2 to spell";
			player.armorBonusText = "+1 to armor";
		}
		if (career == 6) {
			player.className = "Knight";
			player.strength = knightTemplate.strength;
			player.dexterity = knightTemplate.dexterity;
			player.constitution = knightTemplate.constitution;
			player.intelligence = knightTemplate.intelligence;
			player.wisdom = knightTemplate.wisdom;
			player.charisma = knightTemplate.charisma;
			player.energy = knightTemplate.energy;
			player.armor2 = knightTemplate.armor2;
			player.cards = knightTemplate.cards;
			player.choiceLabels = knightTemplate.choiceLabels;
			player.playerName = "+1 to combat";
			player.armorBonusText = "+1 to armor";
		}
		// Race modifiers. This is the same block as the tail of applyCareerAndRaceStats, so any
		// change to a race bonus has to be made in both places or a career click and a race click
		// would give different stats for the same character. Human gets no modifiers and only
		// hides the info text.
		if (player.raceName.contains("Human")) {
			raceInfoText.setVisibility(View.INVISIBLE);
		}
		if (player.raceName.contains("Dwarf")) {
			raceInfoText.setText(" Sturdy dwarves: \n +1 Hitpoint\n + Constitution\n - Charisma");
			raceInfoText.setVisibility(View.VISIBLE);
			// Dwarves gain one point of energy and one of armor2, so a template energy of 5
			// becomes 6. The attribute shifts are whatever increaseAttribute and decreaseAttribute
			// return for the current value, and they are written back into the same field.
			player.energy++;
			player.armor2++;
			player.constitution = player.increaseAttribute(player.constitution);
			player.charisma = player.decreaseAttribute(player.charisma);
		}
		if (player.raceName.contains("Elf")) {
			raceInfoText.setText(" Wise elves:     \n + Wisdom\n - Constitution");
			raceInfoText.setVisibility(View.VISIBLE);
			// Elves trade constitution for wisdom; the energy and armor2 values stay at the
			// template's numbers.
			player.wisdom = player.increaseAttribute(player.wisdom);
			player.constitution = player.decreaseAttribute(player.constitution);
		}
		if (player.raceName.contains("Orc")) {
			raceInfoText.setText(" Strong orcs:     \n + Strength\n - Charisma");
			raceInfoText.setVisibility(View.VISIBLE);
			// Orcs trade charisma for strength; like elves they get no change to energy or armor2.
			player.strength = player.increaseAttribute(player.strength);
			player.charisma = player.decreaseAttribute(player.charisma);
		}
	}

	// picks a default name from race, sex, career and hair style
	public void chooseDefaultName() {
		// Starts empty, so a combination that matches none of the branches, such as a race or
		// career outside the listed ones, leaves an empty name in the field. Matching uses
		// contains on raceName, gender, className and portraitName, and any gender other than
		// Female uses the male table. The three portrait tests are exclusive: _nohair does not
		// contain _hair as a substring, and _wild shares neither. Example: Human, Female, Mage
		// with portrait characters_female_human_hair matches only the _hair test and yields
		// Aehehrt.
		player.characterName = "";
		if (player.raceName.contains("Human")) {
			if (player.gender.contains("Female")) {
				if (player.className.contains("Fighter")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Tiva";
					if (player.portraitName.contains("_hair")) player.characterName = "Jane";
					if (player.portraitName.contains("_wild")) player.characterName = "Brytha";
				}
				if (player.className.contains("Mage")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Atham";
					if (player.portraitName.contains("_hair")) player.characterName = "Aehehrt";
					if (player.portraitName.contains("_wild")) player.characterName = "Kathil";
				}
				if (player.className.contains("Ranger")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Athed";
					if (player.portraitName.contains("_hair")) player.characterName = "Berga";
					if (player.portraitName.contains("_wild")) player.characterName = "Elix";
				}
				if (player.className.contains("Thief")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Marget";
					if (player.portraitName.contains("_hair")) player.characterName = "Gota";
					if (player.portraitName.contains("_wild")) player.characterName = "Joane";
				}
				if (player.className.contains("Necromancer")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Aelild";
					if (player.portraitName.contains("_hair")) player.characterName = "Malia";
					if (player.portraitName.contains("_wild")) player.characterName = "Phera";
				}
				if (player.className.contains("Knight")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Abeth";
					if (player.portraitName.contains("_hair")) player.characterName = "Joane";
					if (player.portraitName.contains("_wild")) player.characterName = "Ealdhild";
				}
				if (player.className.contains("Priest")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Benne";
					if (player.portraitName.contains("_hair")) player.characterName = "Arior";
					if (player.portraitName.contains("_wild")) player.characterName = "Ethen";
				}
			} else {
				// Male table, reached for every gender value that does not contain Female.
				if (player.className.contains("Fighter")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Thormond";
					if (player.portraitName.contains("_hair")) player.characterName = "Wulfa";
					if (player.portraitName.contains("_wild")) player.characterName = "Wilhye";
				}
				if (player.className.contains("Mage")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Atham";
					if (player.portraitName.contains("_hair")) player.characterName = "Aehehrt";
					if (player.portraitName.contains("_wild")) player.characterName = "Derek";
				}
				if (player.className.contains("Ranger")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Athed";
					if (player.portraitName.contains("_hair")) player.characterName = "Alas";
					if (player.portraitName.contains("_wild")) player.characterName = "Tomas";
				}
				if (player.className.contains("Thief")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Rewis";
					if (player.portraitName.contains("_hair")) player.characterName = "Geoffry";
					if (player.portraitName.contains("_wild")) player.characterName = "Brancis";
				}
				if (player.className.contains("Necromancer")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Alchrert";
					if (player.portraitName.contains("_hair")) player.characterName = "Ealdred";
					if (player.portraitName.contains("_wild")) player.characterName = "Narder";
				}
				if (player.className.contains("Knight")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Grithelm";
					if (player.portraitName.contains("_hair")) player.characterName = "Helmar";
					if (player.portraitName.contains("_wild")) player.characterName = "Thilan";
				}
				if (player.className.contains("Priest")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Vyncis";
					if (player.portraitName.contains("_hair")) player.characterName = "Sige";
					if (player.portraitName.contains("_wild")) player.characterName = "Thamas";
				}
			}
		}
		// Each race block is a separate if, not an else-if, so a raceName holding two race words
		// would end with the name from the later block.
		if (player.raceName.contains("Dwarf")) {
			if (player.gender.contains("Female")) {
				if (player.className.contains("Fighter")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Lali";
					if (player.portraitName.contains("_hair")) player.characterName = "Bari";
					if (player.portraitName.contains("_wild")) player.characterName = "Thari";
				}
				if (player.className.contains("Mage")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Bifund";
					if (player.portraitName.contains("_hair")) player.characterName = "Khainarv";
					if (player.portraitName.contains("_wild")) player.characterName = "Undin";
				}
				if (player.className.contains("Ranger")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Theli";
					if (player.portraitName.contains("_hair")) player.characterName = "Khundu";
					if (player.portraitName.contains("_wild")) player.characterName = "Oril";
				}
				if (player.className.contains("Thief")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Gili";
					if (player.portraitName.contains("_hair")) player.characterName = "Ukrat";
					if (player.portraitName.contains("_wild")) player.characterName = "Atur";
				}
				if (player.className.contains("Necromancer")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Sanzagh";
					if (player.portraitName.contains("_hair")) player.characterName = "Dainarv";
					if (player.portraitName.contains("_wild")) player.characterName = "Azar";
				}
				if (player.className.contains("Knight")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Dainarv";
					if (player.portraitName.contains("_hair")) player.characterName = "Bori";
					if (player.portraitName.contains("_wild")) player.characterName = "Kilmin";
				}
				if (player.className.contains("Priest")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Disanz";
					if (player.portraitName.contains("_hair")) player.characterName = "Duri";
					if (player.portraitName.contains("_wild")) player.characterName = "Grinan";
				}
			} else {
				if (player.className.contains("Fighter")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Amin";
					if (player.portraitName.contains("_hair")) player.characterName = "Dainan";
					if (player.portraitName.contains("_wild")) player.characterName = "Gimli";
				}
				if (player.className.contains("Mage")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Azak";
					if (player.portraitName.contains("_hair")) player.characterName = "Zuri";
					if (player.portraitName.contains("_wild")) player.characterName = "Ukrag";
				}
				if (player.className.contains("Ranger")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Glinain";
					if (player.portraitName.contains("_hair")) player.characterName = "Uril";
					if (player.portraitName.contains("_wild")) player.characterName = "Gili";
				}
				if (player.className.contains("Thief")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Turi";
					if (player.portraitName.contains("_hair")) player.characterName = "Thori";
					if (player.portraitName.contains("_wild")) player.characterName = "Kilmal";
				}
				if (player.className.contains("Necromancer")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Shatelch";
					if (player.portraitName.contains("_hair")) player.characterName = "Ugmaz";
					if (player.portraitName.contains("_wild")) player.characterName = "Fratelch";
				}
				if (player.className.contains("Knight")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Thrazir";
					if (player.portraitName.contains("_hair")) player.characterName = "Grukun";
					if (player.portraitName.contains("_wild")) player.characterName = "Alin";
				}
				if (player.className.contains("Priest")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Grimah";
					if (player.portraitName.contains("_hair")) player.characterName = "Thrinain";
					if (player.portraitName.contains("_wild")) player.characterName = "Thudu";
				}
			}
		}
		if (player.raceName.contains("Elf")) {
			if (player.gender.contains("Female")) {
				if (player.className.contains("Fighter")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Mithrie";
					if (player.portraitName.contains("_hair")) player.characterName = "Arwen";
					if (player.portraitName.contains("_wild")) player.characterName = "Lalwenye";
				}
				if (player.className.contains("Mage")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Eldas";
					if (player.portraitName.contains("_hair")) player.characterName = "Ealarien";
					if (player.portraitName.contains("_wild")) player.characterName = "Adrielyen";
				}
				if (player.className.contains("Ranger")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Ladrilye";
					if (player.portraitName.contains("_hair")) player.characterName = "Nerwenye";
					if (player.portraitName.contains("_wild")) player.characterName = "Tarianye";
				}
				if (player.className.contains("Thief")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Elen";
					if (player.portraitName.contains("_hair")) player.characterName = "Galye";
					if (player.portraitName.contains("_wild")) player.characterName = "Nerwe";
				}
				if (player.className.contains("Necromancer")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Nimluthien";
					if (player.portraitName.contains("_hair")) player.characterName = "Nelothien";
					if (player.portraitName.contains("_wild")) player.characterName = "Nerdiser";
				}
				if (player.className.contains("Knight")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Eadriedhen";
					if (player.portraitName.contains("_hair")) player.characterName = "Alwenen";
					if (player.portraitName.contains("_wild")) player.characterName = "Erdaltas";
				}
				if (player.className.contains("Priest")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Eldaren";
					if (player.portraitName.contains("_hair")) player.characterName = "Ellaloth";
					if (player.portraitName.contains("_wild")) player.characterName = "Erdas";
				}
			} else {
				if (player.className.contains("Fighter")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Elror";
					if (player.portraitName.contains("_hair")) player.characterName = "Omion";
					if (player.portraitName.contains("_wild")) player.characterName = "Eadarel";
				}
				if (player.className.contains("Mage")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Mironwe";
					if (player.portraitName.contains("_hair")) player.characterName = "Malgali";
					if (player.portraitName.contains("_wild")) player.characterName = "Enerel";
				}
				if (player.className.contains("Ranger")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Elros";
					if (player.portraitName.contains("_hair")) player.characterName = "Golador";
					if (player.portraitName.contains("_wild")) player.characterName = "Dorohil";
				}
				if (player.className.contains("Thief")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Omion";
					if (player.portraitName.contains("_hair")) player.characterName = "Orfin";
					if (player.portraitName.contains("_wild")) player.characterName = "Amrod";
				}
				if (player.className.contains("Necromancer")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Pengelmoth";
					if (player.portraitName.contains("_hair")) player.characterName = "Almoron";
					if (player.portraitName.contains("_wild")) player.characterName = "Doronerdh";
				}
				if (player.className.contains("Knight")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Carimborn";
					if (player.portraitName.contains("_hair")) player.characterName = "Penladir";
					if (player.portraitName.contains("_wild")) player.characterName = "Galorfin";
				}
				if (player.className.contains("Priest")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Maedhrosaer";
					if (player.portraitName.contains("_hair")) player.characterName = "Lemmaegli";
					if (player.portraitName.contains("_wild")) player.characterName = "Maeglathon";
				}
			}
		}
		if (player.raceName.contains("Orc")) {
			if (player.gender.contains("Female")) {
				if (player.className.contains("Fighter")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Ushat";
					if (player.portraitName.contains("_hair")) player.characterName = "Dura";
					if (player.portraitName.contains("_wild")) player.characterName = "Glasha";
				}
				if (player.className.contains("Mage")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Ulumpha";
					if (player.portraitName.contains("_hair")) player.characterName = "Shufharz";
					if (player.portraitName.contains("_wild")) player.characterName = "Mazogha";
				}
				if (player.className.contains("Ranger")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Snak";
					if (player.portraitName.contains("_hair")) player.characterName = "Rogbut";
					if (player.portraitName.contains("_wild")) player.characterName = "Ghoba";
				}
				if (player.className.contains("Thief")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Bula";
					if (player.portraitName.contains("_hair")) player.characterName = "Borba";
					if (player.portraitName.contains("_wild")) player.characterName = "Glasha";
				}
				if (player.className.contains("Necromancer")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Lasha";
					if (player.portraitName.contains("_hair")) player.characterName = "Mazoga";
					if (player.portraitName.contains("_wild")) player.characterName = "Nargola";
				}
				if (player.className.contains("Knight")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Garakha";
					if (player.portraitName.contains("_hair")) player.characterName = "Shelura";
					if (player.portraitName.contains("_wild")) player.characterName = "Bagraka";
				}
				if (player.className.contains("Priest")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Buruba";
					if (player.portraitName.contains("_hair")) player.characterName = "Lazgara";
					if (player.portraitName.contains("_wild")) player.characterName = "Durza";
				}
			} else {
				if (player.className.contains("Fighter")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Grukag";
					if (player.portraitName.contains("_hair")) player.characterName = "Kaghed";
					if (player.portraitName.contains("_wild")) player.characterName = "Urul";
				}
				if (player.className.contains("Mage")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Pahgorim";
					if (player.portraitName.contains("_hair")) player.characterName = "Vruhag";
					if (player.portraitName.contains("_wild")) player.characterName = "Sonagh";
				}
				if (player.className.contains("Ranger")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Vregu";
					if (player.portraitName.contains("_hair")) player.characterName = "Yadba";
					if (player.portraitName.contains("_wild")) player.characterName = "Vrothu";
				}
				if (player.className.contains("Thief")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Omion";
					if (player.portraitName.contains("_hair")) player.characterName = "Orfin";
					if (player.portraitName.contains("_wild")) player.characterName = "Amrod";
				}
				if (player.className.contains("Necromancer")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Jughog";
					if (player.portraitName.contains("_hair")) player.characterName = "Fogugh";
					if (player.portraitName.contains("_wild")) player.characterName = "Omegugh";
				}
				if (player.className.contains("Knight")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Sahgigoth";
					if (player.portraitName.contains("_hair")) player.characterName = "Dorgarag";
					if (player.portraitName.contains("_wild")) player.characterName = "Ghorbash";
				}
				if (player.className.contains("Priest")) {
					if (player.portraitName.contains("_nohair")) player.characterName = "Romarod";
					if (player.portraitName.contains("_hair")) player.characterName = "Zahgigoth";
					if (player.portraitName.contains("_wild")) player.characterName = "Sauaragug";
				}
			}
		}
		// With the TextWatcher attached, setText fires onTextChanged. That sets nameEdited to
		// true, copies the text into characterName and redraws the card. The next line must come
		// after this one and clear the flag again; otherwise the first default name would block
		// every later default name. During onCreate the watcher is not attached yet, so only the
		// flag reset matters there.
		nameEditText.setText(player.characterName, TextView.BufferType.EDITABLE);
		nameEdited = false;
	}

	// resets the stats from the current career template and applies the race modifiers
	public void applyCareerAndRaceStats() {
		// Picks the template by className with contains, so it relies on className holding one of
		// the seven career names that selectCareer writes. If none matches, the stats stay as they
		// are and the race step below adds its modifiers to them again. Only the eight numeric
		// stats are reset, because cards, choiceLabels and the bonus texts do not depend on race
		// and keep the values from selectCareer. Example: switching a Fighter from Dwarf to Elf
		// puts energy back to fighterTemplate.energy, dropping the dwarf +1, before the elf
		// changes apply.
		if (player.className.contains("Fighter")) {
			player.strength = fighterTemplate.strength;
			player.dexterity = fighterTemplate.dexterity;
			player.constitution = fighterTemplate.constitution;
			player.intelligence = fighterTemplate.intelligence;
			player.wisdom = fighterTemplate.wisdom;
			player.charisma = fighterTemplate.charisma;
			player.energy = fighterTemplate.energy;
			player.armor2 = fighterTemplate.armor2;
		}
		if (player.className.contains("Mage")) {
			player.strength = mageTemplate.strength;
			player.dexterity = mageTemplate.dexterity;
			player.constitution = mageTemplate.constitution;
			player.intelligence = mageTemplate.intelligence;
			player.wisdom = mageTemplate.wisdom;
			player.charisma = mageTemplate.charisma;
			player.energy = mageTemplate.energy;
			player.armor2 = mageTemplate.armor2;
		}
		if (player.className.contains("Ranger")) {
			player.strength = rangerTemplate.strength;
			player.dexterity = rangerTemplate.dexterity;
			player.constitution = rangerTemplate.constitution;
			player.intelligence = rangerTemplate.intelligence;
			player.wisdom = rangerTemplate.wisdom;
			player.charisma = rangerTemplate.charisma;
			player.energy = rangerTemplate.energy;
			player.armor2 = rangerTemplate.armor2;
		}
		if (player.className.contains("Priest")) {
			player.strength = priestTemplate.strength;
			player.dexterity = priestTemplate.dexterity;
			player.constitution = priestTemplate.constitution;
			player.intelligence = priestTemplate.intelligence;
			player.wisdom = priestTemplate.wisdom;
			player.charisma = priestTemplate.charisma;
			player.energy = priestTemplate.energy;
			player.armor2 = priestTemplate.armor2;
		}
		if (player.className.contains("Thief")) {
			player.strength = thiefTemplate.strength;
			player.dexterity = thiefTemplate.dexterity;
			player.constitution = thiefTemplate.constitution;
			player.intelligence = thiefTemplate.intelligence;
			player.wisdom = thiefTemplate.wisdom;
			player.charisma = thiefTemplate.charisma;
			player.energy = thiefTemplate.energy;
			player.armor2 = thiefTemplate.armor2;
		}
		if (player.className.contains("Necromancer")) {
			player.strength = necromancerTemplate.strength;
			player.dexterity = necromancerTemplate.dexterity;
			player.constitution = necromancerTemplate.constitution;
			player.intelligence = necromancerTemplate.intelligence;
			player.wisdom = necromancerTemplate.wisdom;
			player.charisma = necromancerTemplate.charisma;
			player.energy = necromancerTemplate.energy;
			player.armor2 = necromancerTemplate.armor2;
		}
		if (player.className.contains("Knight")) {
			player.strength = knightTemplate.strength;
			player.dexterity = knightTemplate.dexterity;
			player.constitution = knightTemplate.constitution;
			player.intelligence = knightTemplate.intelligence;
			player.wisdom = knightTemplate.wisdom;
			player.charisma = knightTemplate.charisma;
			player.energy = knightTemplate.energy;
			player.armor2 = knightTemplate.armor2;
		}
		// Same race step as in selectCareer; keep the two copies identical.
		if (player.raceName.contains("Human")) {
			raceInfoText.setVisibility(View.INVISIBLE);
		}
		if (player.raceName.contains("Dwarf")) {
			raceInfoText.setText(" Sturdy dwarves: \n +1 Hitpoint\n + Constitution\n - Charisma");
			raceInfoText.setVisibility(View.VISIBLE);
			player.energy++;
			player.armor2++;
			player.constitution = player.increaseAttribute(player.constitution);
			player.charisma = player.decreaseAttribute(player.charisma);
		}
		if (player.raceName.contains("Elf")) {
			raceInfoText.setText(" Wise elves:     \n + Wisdom\n - Constitution");
			raceInfoText.setVisibility(View.VISIBLE);
			player.wisdom = player.increaseAttribute(player.wisdom);
			player.constitution = player.decreaseAttribute(player.constitution);
		}
		if (player.raceName.contains("Orc")) {
			raceInfoText.setText(" Strong orcs:     \n + Strength\n - Charisma");
			raceInfoText.setVisibility(View.VISIBLE);
			player.strength = player.increaseAttribute(player.strength);
			player.charisma = player.decreaseAttribute(player.charisma);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base class call comes first, as an Activity's onCreate requires.
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, which finds nothing in a screen
		// without content.
		setContentView(com.garvafen.mylabproject1.R.layout.adventure_create);
		// Loaded once here. They are final locals because the play button's anonymous listener
		// captures them.
		final Animation shrinkAnimation = AnimationUtils.loadAnimation(this, com.garvafen.mylabproject1.R.anim.shrink);
		final Animation growAnimation = AnimationUtils.loadAnimation(this, com.garvafen.mylabproject1.R.anim.grow);

		// Card views are looked up before the first showCharacterCard call below, and every later
		// redraw reuses these references.
		heroCardImage = (ImageView) findViewById(com.garvafen.mylabproject1.R.id.imageHeroCard);
		characterImage = (ImageView) findViewById(com.garvafen.mylabproject1.R.id.imageCharacter);
		characterPetImage = (ImageView) findViewById(com.garvafen.mylabproject1.R.id.imageCharacterPet);
		playerNameView = (TextView) findViewById(com.garvafen.mylabproject1.R.id.playerName);
		playerRaceProfessionView = (TextView) findViewById(com.garvafen.mylabproject1.R.id.playerRaceProfession);
		playerAttributesView = (TextView) findViewById(com.garvafen.mylabproject1.R.id.playerAttributes);
		attributesTextView = (TextView) findViewById(com.garvafen.mylabproject1.R.id.textAttributes);
		TextView levelExpText = (TextView) findViewById(com.garvafen.mylabproject1.R.id.textLevelExp);
		playerSkills1 = (TextView) findViewById(com.garvafen.mylabproject1.R.id.playerSkills1);
		playerSkills2 = (TextView) findViewById(com.garvafen.mylabproject1.R.id.playerSkills2);
		playerSkills3 = (TextView) findViewById(com.garvafen.mylabproject1.R.id.playerSkills3);
		playerSkills3b = (TextView) findViewById(com.garvafen.mylabproject1.R.id.playerSkills3b);
		playerSkills4 = (TextView) findViewById(com.garvafen.mylabproject1.R.id.playerSkills4);
		playerSkills5 = (TextView) findViewById(com.garvafen.mylabproject1.R.id.playerSkills5);
		playerSkills6 = (TextView) findViewById(com.garvafen.mylabproject1.R.id.playerSkills6);
		playerSkills7 = (TextView) findViewById(com.garvafen.mylabproject1.R.id.playerSkills7);
		playerSkills8 = (TextView) findViewById(com.garvafen.mylabproject1.R.id.playerSkills8);
		playerSkills9 = (TextView) findViewById(com.garvafen.mylabproject1.R.id.playerSkills9);
		scoreTextView = (TextView) findViewById(com.garvafen.mylabproject1.R.id.textScore);
		playerCardsGoldHp = (TextView) findViewById(com.garvafen.mylabproject1.R.id.playerCardsGoldHP);
		levelBar = (ImageView) findViewById(com.garvafen.mylabproject1.R.id.levelBar);
		heroChapterText = (TextView) findViewById(com.garvafen.mylabproject1.R.id.textHeroChapter);
		// Must be assigned before any listener can call selectCareer or applyCareerAndRaceStats,
		// which write to it.
		raceInfoText = (TextView) findViewById(com.garvafen.mylabproject1.R.id.raceInfoText);
		characterIcon = (ImageView) findViewById(com.garvafen.mylabproject1.R.id.imageCharacterIcon);
		hitpointsText = (TextView) findViewById(com.garvafen.mylabproject1.R.id.HitpointsText1);
		hitpointsIcon = (ImageView) findViewById(com.garvafen.mylabproject1.R.id.hitpointsStats);
		// Same view as nameEditText further down, found by the same id: once as TextView for the
		// font, once as EditText for the name listener.
		editText1 = (TextView) findViewById(com.garvafen.mylabproject1.R.id.editText1);
		textView1 = (TextView) findViewById(com.garvafen.mylabproject1.R.id.textView1);

		// Default slot when no usable extra arrives.
		playerChoice = 5;
		Boolean defaultFlag = Boolean.valueOf(false);
		// Each career template is a CharacterData built from its own key. selectCareer and
		// applyCareerAndRaceStats only read their fields and nothing on this screen writes to
		// them, so they keep their loaded values for as long as the screen is open.
		fighterTemplate = new CharacterData("morduk", this, defaultFlag);
		rangerTemplate = new CharacterData("darindar", this, defaultFlag);
		thiefTemplate = new CharacterData("ghost", this, defaultFlag);
		mageTemplate = new CharacterData("raist", this, defaultFlag);
		priestTemplate = new CharacterData("sofie", this, defaultFlag);
		necromancerTemplate = new CharacterData("damon", this, defaultFlag);
		knightTemplate = new CharacterData("aline", this, defaultFlag);
		// Both stored characters are built, although only one of them is cloned below.
		ownPlayer = new CharacterData("own", this, defaultFlag);
		secondPlayer = new CharacterData("second", this, defaultFlag);

		// getExtras gives null when the intent carries no extras. getInt returns 0 for a missing
		// key, so a missing extra and an explicit 0 both keep the default 5.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			int choice = extras.getInt("playerChoice");
			if (choice != 0) {
				playerChoice = choice;
			}
		}
		// 5 edits the own player, anything else the second one
		if (playerChoice == 5) {
			// All edits are made on the object returned by clone, and only that object is saved by
			// the play button.
			player = ownPlayer.clone();
			Log.d("blah", "own player:" + player.ownMap);
		} else {
			player = secondPlayer.clone();
			Log.d("blah", "second player:" + player.secondMap);
		}
		// This is the name the first showCharacterCard call draws. chooseDefaultName further down
		// writes the default into characterName and the field without redrawing, so the card picks
		// up the default at the next redraw.
		player.characterName = "Thormond";
		// Built from the loaded gender and race plus the initial hairStyle nohair, all lower case:
		// a stored Male Human gives characters_male_human_nohair. chooseDefaultName reads this
		// suffix, so the string must be set before that call.
		player.portraitName = "characters_" + player.gender.toLowerCase() + "_" + player.raceName.toLowerCase() + "_" + hairStyle;
		// First draw of the card from the cloned player. The boolean argument is false in every
		// call from this screen.
		player.showCharacterCard(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
				playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
				playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
				characterIcon, scoreTextView);

		// createFromAsset throws an exception if the font file is not in the assets, which would
		// stop onCreate here.
		Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/magim.ttf");
		editText1.setTypeface(myTypeface);
		textView1.setTypeface(myTypeface);
		raceInfoText.setTypeface(myTypeface);
		attributesTextView.setTypeface(myTypeface);

		// The ids follow the on-screen order: sexMenu1 is male and sexMenu2 female, raceMenu1 to 4
		// are human, dwarf, elf and orc, and careerMenu1 to 7 map to selectCareer 0 to 6.
		playAdventureButton = (Button) findViewById(com.garvafen.mylabproject1.R.id.playButtonAdventure2);
		cancelButton = (Button) findViewById(com.garvafen.mylabproject1.R.id.cancelButton);
		sexMenuMale = (ImageButton) findViewById(com.garvafen.mylabproject1.R.id.sexMenu1);
		sexMenuFemale = (ImageButton) findViewById(com.garvafen.mylabproject1.R.id.sexMenu2);
		typeMenu1 = (ImageButton) findViewById(com.garvafen.mylabproject1.R.id.typeMenu1);
		typeMenu2 = (ImageButton) findViewById(com.garvafen.mylabproject1.R.id.typeMenu2);
		typeMenu3 = (ImageButton) findViewById(com.garvafen.mylabproject1.R.id.typeMenu3);
		raceMenuHuman = (ImageButton) findViewById(com.garvafen.mylabproject1.R.id.raceMenu1);
		raceMenuDwarf = (ImageButton) findViewById(com.garvafen.mylabproject1.R.id.raceMenu2);
		raceMenuElf = (ImageButton) findViewById(com.garvafen.mylabproject1.R.id.raceMenu3);
		raceMenuOrc = (ImageButton) findViewById(com.garvafen.mylabproject1.R.id.raceMenu4);
		careerMenuFighter = (ImageButton) findViewById(com.garvafen.mylabproject1.R.id.careerMenu1);
		careerMenuMage = (ImageButton) findViewById(com.garvafen.mylabproject1.R.id.careerMenu2);
		careerMenuRanger = (ImageButton) findViewById(com.garvafen.mylabproject1.R.id.careerMenu3);
		careerMenuPriest = (ImageButton) findViewById(com.garvafen.mylabproject1.R.id.careerMenu4);
		careerMenuNecromancer = (ImageButton) findViewById(com.garvafen.mylabproject1.R.id.careerMenu5);
		careerMenuThief = (ImageButton) findViewById(com.garvafen.mylabproject1.R.id.careerMenu6);
		careerMenuKnight = (ImageButton) findViewById(com.garvafen.mylabproject1.R.id.careerMenu7);
		nameEditText = (EditText) findViewById(com.garvafen.mylabproject1.R.id.editText1);

		// Called before the TextWatcher is attached, so filling the field here does not go through
		// onTextChanged. It fills characterName and the field and leaves nameEdited false.
		chooseDefaultName();

		// Keeps characterName and the card in step with the name field; the before and after
		// callbacks have no work to do.
		nameEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {}

			@Override
			public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence sequence, int start, int before, int count) {
				// Any change to the field marks the name as edited, including the setText inside
				// chooseDefaultName. That method clears the flag again right away, so only the
				// user's own typing keeps it set.
				nameEdited = true;
				// Each change copies the whole field text, so clearing the field leaves
				// characterName as an empty string. The redraw then shows the new name on the card
				// while the user types.
				player.characterName = sequence.toString();
				player.showCharacterCard(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
			}
		});

		playAdventureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Logs the second-slot map even when the own slot is being edited.
				Log.d("blah", "saving character Second character:" + player.secondMap);
				// Saves the edited clone with the activity as context. This runs before navigating
				// away, while player still holds every edit made on this screen.
				player.saveAll(appContext);
				playAdventureButton.startAnimation(shrinkAnimation);
				playAdventureButton.startAnimation(growAnimation);
				// Returns to MainActivity with the same playerChoice. FLAG_ACTIVITY_CLEAR_TOP
				// brings an existing MainActivity in the task to the front and closes the
				// activities above it, and finish removes this screen as well.
				Intent intent = new Intent(view.getContext(), MainActivity.class);
				intent.putExtra("playerChoice", playerChoice);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Same return path as play but without saveAll, so every change made to the clone
				// is dropped when this activity finishes.
				Intent intent = new Intent(view.getContext(), MainActivity.class);
				intent.putExtra("playerChoice", playerChoice);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});

		// Sex affects only the portrait, the name table and the hair button art, not the stats, so
		// neither stat method runs here.
		sexMenuMale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Exact capitalised value that chooseDefaultName and updateTypeMenuImages test
				// for; toLowerCase turns it into male for the portrait.
				player.gender = "Male";
				player.portraitName = "characters_" + player.gender.toLowerCase() + "_" + player.raceName.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.portraitName);
				// The default name is replaced only while the user has not typed one. Once
				// nameEdited is true, the typed name survives every later change of sex, race,
				// hair or career.
				if (!nameEdited) {
					chooseDefaultName();
				}
				// An explicit redraw is needed because the portrait changed, and when nameEdited
				// is true nothing else redraws the card.
				player.showCharacterCard(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
				sexMenuMale.setImageResource(com.garvafen.mylabproject1.R.drawable.race_menu_selected1);
				sexMenuFemale.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				// Swaps the hair button art to the male set for the current race.
				updateTypeMenuImages();
			}
		});

		// Mirror of the male handler, setting Female. Later race clicks then pick the female hair
		// art and name table.
		sexMenuFemale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				player.gender = "Female";
				player.portraitName = "characters_" + player.gender.toLowerCase() + "_" + player.raceName.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.portraitName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.showCharacterCard(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
				sexMenuFemale.setImageResource(com.garvafen.mylabproject1.R.drawable.race_menu_selected1);
				sexMenuMale.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				// Swaps the hair button art to the female set for the current race.
				updateTypeMenuImages();
			}
		});

		// Hair buttons change only hairStyle and the portrait. The hair buttons' backgrounds
		// depend on sex and race alone, so updateTypeMenuImages is not called from these three
		// handlers.
		typeMenu1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Suffix nohair, which chooseDefaultName matches through _nohair.
				hairStyle = "nohair";
				player.portraitName = "characters_" + player.gender.toLowerCase() + "_" + player.raceName.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.portraitName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.showCharacterCard(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
				typeMenu1.setImageResource(com.garvafen.mylabproject1.R.drawable.race_menu_selected1);
				typeMenu2.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				typeMenu3.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
			}
		});

		typeMenu2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Suffix hair; it gives _hair in portraitName, which the _nohair test does not
				// match.
				hairStyle = "hair";
				player.portraitName = "characters_" + player.gender.toLowerCase() + "_" + player.raceName.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.portraitName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.showCharacterCard(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
				typeMenu2.setImageResource(com.garvafen.mylabproject1.R.drawable.race_menu_selected1);
				typeMenu1.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				typeMenu3.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
			}
		});

		typeMenu3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Suffix wild, the third name column in chooseDefaultName.
				hairStyle = "wild";
				player.portraitName = "characters_" + player.gender.toLowerCase() + "_" + player.raceName.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.portraitName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.showCharacterCard(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
				typeMenu3.setImageResource(com.garvafen.mylabproject1.R.drawable.race_menu_selected1);
				typeMenu2.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				typeMenu1.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
			}
		});

		// Each race handler sets raceName, rebuilds the portrait, maybe renames, and then
		// recomputes the stats before the explicit redraw, so the card shows the stats for the new
		// race. The hair buttons are finally swapped to the art for this race.
		raceMenuHuman.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				player.raceName = "Human";
				player.portraitName = "characters_" + player.gender.toLowerCase() + "_" + player.raceName.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.portraitName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				// Resets from the current career's template and then applies the human case, which
				// only hides raceInfoText. This removes any modifiers left by an earlier race
				// choice.
				applyCareerAndRaceStats();
				player.showCharacterCard(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
				raceMenuHuman.setImageResource(com.garvafen.mylabproject1.R.drawable.race_menu_selected1);
				raceMenuDwarf.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				raceMenuElf.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				raceMenuOrc.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				updateTypeMenuImages();
			}
		});

		raceMenuDwarf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Exact capitalised value matched by contains in the stat, name and art methods;
				// lower case it becomes dwarf in the portrait.
				player.raceName = "Dwarf";
				player.portraitName = "characters_" + player.gender.toLowerCase() + "_" + player.raceName.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.portraitName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				// Recomputes from the template so the dwarf bonus of one energy and one armor2 is
				// added once, even when Dwarf is clicked again.
				applyCareerAndRaceStats();
				player.showCharacterCard(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
				raceMenuDwarf.setImageResource(com.garvafen.mylabproject1.R.drawable.race_menu_selected1);
				raceMenuElf.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				raceMenuOrc.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				raceMenuHuman.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				updateTypeMenuImages();
			}
		});

		raceMenuElf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Elf adds wisdom and removes constitution after the template reset.
				player.raceName = "Elf";
				player.portraitName = "characters_" + player.gender.toLowerCase() + "_" + player.raceName.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.portraitName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				applyCareerAndRaceStats();
				player.showCharacterCard(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
				raceMenuElf.setImageResource(com.garvafen.mylabproject1.R.drawable.race_menu_selected1);
				raceMenuDwarf.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				raceMenuOrc.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				raceMenuHuman.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				updateTypeMenuImages();
			}
		});

		raceMenuOrc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Orc adds strength and removes charisma after the template reset.
				player.raceName = "Orc";
				player.portraitName = "characters_" + player.gender.toLowerCase() + "_" + player.raceName.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.portraitName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				applyCareerAndRaceStats();
				player.showCharacterCard(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
				raceMenuOrc.setImageResource(com.garvafen.mylabproject1.R.drawable.race_menu_selected1);
				raceMenuElf.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				raceMenuDwarf.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				raceMenuHuman.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				updateTypeMenuImages();
			}
		});

		// selectCareer runs first so that className already holds the new career when
		// chooseDefaultName picks from that career's names. The portrait string does not depend on
		// career but is rebuilt the same way as in the other handlers.
		careerMenuFighter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectCareer(0);
				player.portraitName = "characters_" + player.gender.toLowerCase() + "_" + player.raceName.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.portraitName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.showCharacterCard(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
				// Only the Fighter button gets career_menu_selected; the other six are set to
				// empty.
				careerMenuThief.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuMage.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuRanger.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuFighter.setImageResource(com.garvafen.mylabproject1.R.drawable.career_menu_selected);
				careerMenuPriest.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuNecromancer.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuKnight.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
			}
		});

		careerMenuMage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 1 selects the Mage template and its +2 to spell line.
				selectCareer(1);
				player.portraitName = "characters_" + player.gender.toLowerCase() + "_" + player.raceName.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.portraitName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.showCharacterCard(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
				careerMenuFighter.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuThief.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuRanger.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuMage.setImageResource(com.garvafen.mylabproject1.R.drawable.career_menu_selected);
				careerMenuPriest.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuNecromancer.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuKnight.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
			}
		});

		careerMenuRanger.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 2 selects the Ranger template and its +2 to bow line.
				selectCareer(2);
				player.portraitName = "characters_" + player.gender.toLowerCase() + "_" + player.raceName.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.portraitName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.showCharacterCard(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
				careerMenuFighter.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuMage.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuThief.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuRanger.setImageResource(com.garvafen.mylabproject1.R.drawable.career_menu_selected);
				careerMenuPriest.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuNecromancer.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuKnight.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
			}
		});

		careerMenuPriest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 3 selects the Priest template, whose second line reads heal 1 HP.
				selectCareer(3);
				player.portraitName = "characters_" + player.gender.toLowerCase() + "_" + player.raceName.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.portraitName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.showCharacterCard(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
				careerMenuFighter.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuMage.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuRanger.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuPriest.setImageResource(com.garvafen.mylabproject1.R.drawable.career_menu_selected);
				careerMenuThief.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuNecromancer.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuKnight.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
			}
		});

		careerMenuNecromancer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// careerMenu5 passes 4, the Necromancer number in selectCareer.
				selectCareer(4);
				player.portraitName = "characters_" + player.gender.toLowerCase() + "_" + player.raceName.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.portraitName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.showCharacterCard(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
				careerMenuFighter.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuMage.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuRanger.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuNecromancer.setImageResource(com.garvafen.mylabproject1.R.drawable.career_menu_selected);
				careerMenuPriest.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuThief.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuKnight.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
			}
		});

		careerMenuThief.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// careerMenu6 passes 5, the Thief number in selectCareer.
				selectCareer(5);
				player.portraitName = "characters_" + player.gender.toLowerCase() + "_" + player.raceName.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.portraitName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.showCharacterCard(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
				careerMenuFighter.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuMage.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuRanger.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuThief.setImageResource(com.garvafen.mylabproject1.R.drawable.career_menu_selected);
				careerMenuPriest.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuNecromancer.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuKnight.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
			}
		});

		careerMenuKnight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 6 selects the Knight template, the last of the seven careers.
				selectCareer(6);
				player.portraitName = "characters_" + player.gender.toLowerCase() + "_" + player.raceName.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.portraitName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.showCharacterCard(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
				careerMenuFighter.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuMage.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuRanger.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuKnight.setImageResource(com.garvafen.mylabproject1.R.drawable.career_menu_selected);
				careerMenuPriest.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuNecromancer.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				careerMenuThief.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Uses the shared menu resource, whose quit_title and sound items are handled in
		// onOptionsItemSelected.
		getMenuInflater().inflate(com.garvafen.mylabproject1.R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// getRepeatCount is 0 only for the first down event, so holding back does not start
		// MainActivity again and again. Returning true consumes the key so the default back
		// handling does not also run, and nothing is saved on this path.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent(appContext, MainActivity.class);
			intent.putExtra("playerChoice", playerChoice);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return true;
		}
		// Every other key goes to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// Quit closes only this screen, with no intent to MainActivity and no save.
		if (itemId == com.garvafen.mylabproject1.R.id.quit_title) {
			finish();
			return true;
		}
		// The sound item opens Prefs on top of this screen, which stays underneath with its edits
		// intact.
		if (itemId == com.garvafen.mylabproject1.R.id.sound) {
			startActivity(new Intent(this, Prefs.class));
			return true;
		}
		// Any other item is reported as not handled.
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Keeps the default focus handling and only adds a debug log line.
		super.onWindowFocusChanged(hasFocus);
		Log.d("blah", "focus has changed");
	}
}
