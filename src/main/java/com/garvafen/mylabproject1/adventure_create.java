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
 * Character creation screen. It edits a clone of the own or second player, picked by playerChoice,
 * through sex, hair, race and career buttons. It stores the result only when play is pressed;
 * cancel, back and quit leave without saving.
 */
public class adventure_create extends Activity{
	private ImageView heroCardImage, characterImage, characterIcon, characterPetImage;
	private TextView heroChapterText, playerNameView, playerRaceProfessionView, playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7, playerSkills8, playerSkills9, scoreTextView, attributesTextView;
	public TextView editText1, textView1, raceInfoText;
	private TextView playerCardsGoldHp, playerAttributesView;
	private TextView hitpointsText; private ImageView levelBar; private ImageView hitpointsIcon; private ImageButton typeMenu1, typeMenu2, typeMenu3, sexMenuFemale, sexMenuMale, careerMenuKnight, careerMenuPriest, careerMenuMage, careerMenuRanger, careerMenuFighter, careerMenuThief, careerMenuNecromancer, raceMenuHuman, raceMenuDwarf, raceMenuElf, raceMenuOrc;
	private EditText nameEditText;
	// career templates the chosen career copies its stats from
	CharacterData fighterTemplate, rangerTemplate, thiefTemplate, mageTemplate, priestTemplate, necromancerTemplate, knightTemplate;
	/**
	 * The two editable slots; player is cloned from one of them in onCreate.
	 */
	CharacterData ownPlayer, secondPlayer;
	// the character being edited
	CharacterData player;
	Button cancelButton, playAdventureButton;
	/**
	 * 5 means the own player and anything else the second one. The value is sent back to
	 * MainActivity on every exit except quit.
	 */
	int playerChoice;
	/**
	 * Holds the activity itself for use inside the listeners, where "this" would mean the listener
	 * object. save and the back-key Intent use it.
	 */
	Context appContext = this;
	// true once the user typed a name, so it is no longer replaced by a default one
	boolean nameEdited = false;
	/**
	 * Starts as the style of the first hair button. chooseDefaultName relies on the "_nohair",
	 * "_hair" and "_wild" suffixes built from it.
	 */
	String hairStyle = "nohair";

	// shows the hair style buttons that match sex and race
	void updateTypeMenuImages() {
		if (player.sex.contains("Female")) {
			if (player.race.contains("Human")) {
				typeMenu1.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu1f);
				typeMenu2.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu2f);
				typeMenu3.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu3f);
			}
			if (player.race.contains("Dwarf")) {
				typeMenu1.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu1fd);
				typeMenu2.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu2fd);
				typeMenu3.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu3fd);
			}
			if (player.race.contains("Elf")) {
				typeMenu1.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu1fe);
				typeMenu2.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu2fe);
				typeMenu3.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu3fe);
			}
			if (player.race.contains("Orc")) {
				typeMenu1.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu1fo);
				typeMenu2.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu2fo);
				typeMenu3.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu3fo);
			}
		} else {
			if (player.race.contains("Human")) {
				typeMenu1.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu1);
				typeMenu2.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu2);
				typeMenu3.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu3);
			}
			if (player.race.contains("Dwarf")) {
				typeMenu1.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu1d);
				typeMenu2.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu2d);
				typeMenu3.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu3d);
			}
			if (player.race.contains("Elf")) {
				typeMenu1.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu1e);
				typeMenu2.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu2e);
				typeMenu3.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu3e);
			}
			if (player.race.contains("Orc")) {
				typeMenu1.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu1o);
				typeMenu2.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu2o);
				typeMenu3.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.type_menu3o);
			}
		}
	}

	/**
	 * Copies stats, hitpoints, equipment and ability from the template for the index, sets the two
	 * bonus texts, then applies the race modifiers. The index follows the career buttons: 0
	 * Fighter, 1 Mage, 2 Ranger, 3 Priest, 4 Necromancer, 5 Thief, 6 Knight. Necromancer is 4 and
	 * Thief is 5 even though the blocks below test 5 before 4. An index outside 0..6 changes no
	 * career field, but the race modifiers still run on the current stats.
	 */
	public void selectCareer(int career) {
		if (career == 0) {
			player.career = "Fighter";
			player.strength = fighterTemplate.strength;
			player.dexterity = fighterTemplate.dexterity;
			player.constitution = fighterTemplate.constitution;
			player.intelligence = fighterTemplate.intelligence;
			player.wisdom = fighterTemplate.wisdom;
			player.charisma = fighterTemplate.charisma;
			player.hitpoints = fighterTemplate.hitpoints;
			player.maxHitpoints = fighterTemplate.maxHitpoints;
			player.equipment = fighterTemplate.equipment;
			player.ability = fighterTemplate.ability;
			player.primaryBonus = "+1 to combat";
			player.secondaryBonus = "+1 to armor";
		}
		if (career == 1) {
			player.career = "Mage";
			player.strength = mageTemplate.strength;
			player.dexterity = mageTemplate.dexterity;
			player.constitution = mageTemplate.constitution;
			player.intelligence = mageTemplate.intelligence;
			player.wisdom = mageTemplate.wisdom;
			player.charisma = mageTemplate.charisma;
			player.hitpoints = mageTemplate.hitpoints;
			player.maxHitpoints = mageTemplate.maxHitpoints;
			player.equipment = mageTemplate.equipment;
			player.ability = mageTemplate.ability;
			player.primaryBonus = "+2 to spell";
			player.secondaryBonus = "+1 to armor";
		}
		if (career == 2) {
			player.career = "Ranger";
			player.strength = rangerTemplate.strength;
			player.dexterity = rangerTemplate.dexterity;
			player.constitution = rangerTemplate.constitution;
			player.intelligence = rangerTemplate.intelligence;
			player.wisdom = rangerTemplate.wisdom;
			player.charisma = rangerTemplate.charisma;
			player.hitpoints = rangerTemplate.hitpoints;
			player.maxHitpoints = rangerTemplate.maxHitpoints;
			player.equipment = rangerTemplate.equipment;
			player.ability = rangerTemplate.ability;
			player.primaryBonus = "+2 to bow";
			player.secondaryBonus = "+1 to armor";
		}
		if (career == 3) {
			player.career = "Priest";
			player.strength = priestTemplate.strength;
			player.dexterity = priestTemplate.dexterity;
			player.constitution = priestTemplate.constitution;
			player.intelligence = priestTemplate.intelligence;
			player.wisdom = priestTemplate.wisdom;
			player.charisma = priestTemplate.charisma;
			player.hitpoints = priestTemplate.hitpoints;
			player.maxHitpoints = priestTemplate.maxHitpoints;
			player.equipment = priestTemplate.equipment;
			player.ability = priestTemplate.ability;
			player.primaryBonus = "+1 to combat";
			player.secondaryBonus = "heal 1 HP";
		}
		if (career == 5) {
			player.career = "Thief";
			player.strength = thiefTemplate.strength;
			player.dexterity = thiefTemplate.dexterity;
			player.constitution = thiefTemplate.constitution;
			player.intelligence = thiefTemplate.intelligence;
			player.wisdom = thiefTemplate.wisdom;
			player.charisma = thiefTemplate.charisma;
			player.hitpoints = thiefTemplate.hitpoints;
			player.maxHitpoints = thiefTemplate.maxHitpoints;
			player.equipment = thiefTemplate.equipment;
			player.ability = thiefTemplate.ability;
			player.primaryBonus = "+1 to combat";
			player.secondaryBonus = "+2 to trap";
		}
		if (career == 4) {
			player.career = "Necromancer";
			player.strength = necromancerTemplate.strength;
			player.dexterity = necromancerTemplate.dexterity;
			player.constitution = necromancerTemplate.constitution;
			player.intelligence = necromancerTemplate.intelligence;
			player.wisdom = necromancerTemplate.wisdom;
			player.charisma = necromancerTemplate.charisma;
			player.hitpoints = necromancerTemplate.hitpoints;
			player.maxHitpoints = necromancerTemplate.maxHitpoints;
			player.equipment = necromancerTemplate.equipment;
			player.ability = necromancerTemplate.ability;
			player.primaryBonus = "+2 to spell";
			player.secondaryBonus = "+1 to armor";
		}
		if (career == 6) {
			player.career = "Knight";
			player.strength = knightTemplate.strength;
			player.dexterity = knightTemplate.dexterity;
			player.constitution = knightTemplate.constitution;
			player.intelligence = knightTemplate.intelligence;
			player.wisdom = knightTemplate.wisdom;
			player.charisma = knightTemplate.charisma;
			player.hitpoints = knightTemplate.hitpoints;
			player.maxHitpoints = knightTemplate.maxHitpoints;
			player.equipment = knightTemplate.equipment;
			player.ability = knightTemplate.ability;
			player.primaryBonus = "+1 to combat";
			player.secondaryBonus = "+1 to armor";
		}
		// The race modifiers must follow the template copy above, so a new career never keeps an
		// earlier race bonus. A human hides the info text. A race matching none of the four leaves
		// the text and its visibility as they were.
		if (player.race.contains("Human")) {
			raceInfoText.setVisibility(View.INVISIBLE);
		}
		if (player.race.contains("Dwarf")) {
			raceInfoText.setText(" Sturdy dwarves: \n +1 Hitpoint\n + Constitution\n - Charisma");
			raceInfoText.setVisibility(View.VISIBLE);
			// Current and maximum hitpoints both rise by one, so the gap between them stays as it
			// was in the template.
			player.hitpoints++;
			player.maxHitpoints++;
			player.constitution = player.increaseAttribute(player.constitution);
			player.charisma = player.decreaseAttribute(player.charisma);
		}
		if (player.race.contains("Elf")) {
			raceInfoText.setText(" Wise elves:     \n + Wisdom\n - Constitution");
			raceInfoText.setVisibility(View.VISIBLE);
			player.wisdom = player.increaseAttribute(player.wisdom);
			player.constitution = player.decreaseAttribute(player.constitution);
		}
		if (player.race.contains("Orc")) {
			raceInfoText.setText(" Strong orcs:     \n + Strength\n - Charisma");
			raceInfoText.setVisibility(View.VISIBLE);
			player.strength = player.increaseAttribute(player.strength);
			player.charisma = player.decreaseAttribute(player.charisma);
		}
	}

	// picks a default name from race, sex, career and hair style
	public void chooseDefaultName() {
		player.name = "";
		if (player.race.contains("Human")) {
			// Any sex that does not contain "Female" gets the male names. updateTypeMenuImages
			// splits sex the same way.
			if (player.sex.contains("Female")) {
				if (player.career.contains("Fighter")) {
					// "_nohair" does not contain "_hair", so at most one of the three hair tests
					// matches each imageName. The order of these tests therefore does not matter.
					if (player.imageName.contains("_nohair")) player.name = "Tiva";
					if (player.imageName.contains("_hair")) player.name = "Jane";
					if (player.imageName.contains("_wild")) player.name = "Brytha";
				}
				if (player.career.contains("Mage")) {
					if (player.imageName.contains("_nohair")) player.name = "Atham";
					if (player.imageName.contains("_hair")) player.name = "Aehehrt";
					if (player.imageName.contains("_wild")) player.name = "Kathil";
				}
				if (player.career.contains("Ranger")) {
					if (player.imageName.contains("_nohair")) player.name = "Athed";
					if (player.imageName.contains("_hair")) player.name = "Berga";
					if (player.imageName.contains("_wild")) player.name = "Elix";
				}
				if (player.career.contains("Thief")) {
					if (player.imageName.contains("_nohair")) player.name = "Marget";
					if (player.imageName.contains("_hair")) player.name = "Gota";
					if (player.imageName.contains("_wild")) player.name = "Joane";
				}
				if (player.career.contains("Necromancer")) {
					if (player.imageName.contains("_nohair")) player.name = "Aelild";
					if (player.imageName.contains("_hair")) player.name = "Malia";
					if (player.imageName.contains("_wild")) player.name = "Phera";
				}
				if (player.career.contains("Knight")) {
					if (player.imageName.contains("_nohair")) player.name = "Abeth";
					if (player.imageName.contains("_hair")) player.name = "Joane";
					if (player.imageName.contains("_wild")) player.name = "Ealdhild";
				}
				if (player.career.contains("Priest")) {
					if (player.imageName.contains("_nohair")) player.name = "Benne";
					if (player.imageName.contains("_hair")) player.name = "Arior";
					if (player.imageName.contains("_wild")) player.name = "Ethen";
				}
			} else {
				if (player.career.contains("Fighter")) {
					if (player.imageName.contains("_nohair")) player.name = "Thormond";
					if (player.imageName.contains("_hair")) player.name = "Wulfa";
					if (player.imageName.contains("_wild")) player.name = "Wilhye";
				}
				if (player.career.contains("Mage")) {
					if (player.imageName.contains("_nohair")) player.name = "Atham";
					if (player.imageName.contains("_hair")) player.name = "Aehehrt";
					if (player.imageName.contains("_wild")) player.name = "Derek";
				}
				if (player.career.contains("Ranger")) {
					if (player.imageName.contains("_nohair")) player.name = "Athed";
					if (player.imageName.contains("_hair")) player.name = "Alas";
					if (player.imageName.contains("_wild")) player.name = "Tomas";
				}
				if (player.career.contains("Thief")) {
					if (player.imageName.contains("_nohair")) player.name = "Rewis";
					if (player.imageName.contains("_hair")) player.name = "Geoffry";
					if (player.imageName.contains("_wild")) player.name = "Brancis";
				}
				if (player.career.contains("Necromancer")) {
					if (player.imageName.contains("_nohair")) player.name = "Alchrert";
					if (player.imageName.contains("_hair")) player.name = "Ealdred";
					if (player.imageName.contains("_wild")) player.name = "Narder";
				}
				if (player.career.contains("Knight")) {
					if (player.imageName.contains("_nohair")) player.name = "Grithelm";
					if (player.imageName.contains("_hair")) player.name = "Helmar";
					if (player.imageName.contains("_wild")) player.name = "Thilan";
				}
				if (player.career.contains("Priest")) {
					if (player.imageName.contains("_nohair")) player.name = "Vyncis";
					if (player.imageName.contains("_hair")) player.name = "Sige";
					if (player.imageName.contains("_wild")) player.name = "Thamas";
				}
			}
		}
		if (player.race.contains("Dwarf")) {
			if (player.sex.contains("Female")) {
				if (player.career.contains("Fighter")) {
					if (player.imageName.contains("_nohair")) player.name = "Lali";
					if (player.imageName.contains("_hair")) player.name = "Bari";
					if (player.imageName.contains("_wild")) player.name = "Thari";
				}
				if (player.career.contains("Mage")) {
					if (player.imageName.contains("_nohair")) player.name = "Bifund";
					if (player.imageName.contains("_hair")) player.name = "Khainarv";
					if (player.imageName.contains("_wild")) player.name = "Undin";
				}
				if (player.career.contains("Ranger")) {
					if (player.imageName.contains("_nohair")) player.name = "Theli";
					if (player.imageName.contains("_hair")) player.name = "Khundu";
					if (player.imageName.contains("_wild")) player.name = "Oril";
				}
				if (player.career.contains("Thief")) {
					if (player.imageName.contains("_nohair")) player.name = "Gili";
					if (player.imageName.contains("_hair")) player.name = "Ukrat";
					if (player.imageName.contains("_wild")) player.name = "Atur";
				}
				if (player.career.contains("Necromancer")) {
					if (player.imageName.contains("_nohair")) player.name = "Sanzagh";
					if (player.imageName.contains("_hair")) player.name = "Dainarv";
					if (player.imageName.contains("_wild")) player.name = "Azar";
				}
				if (player.career.contains("Knight")) {
					if (player.imageName.contains("_nohair")) player.name = "Dainarv";
					if (player.imageName.contains("_hair")) player.name = "Bori";
					if (player.imageName.contains("_wild")) player.name = "Kilmin";
				}
				if (player.career.contains("Priest")) {
					if (player.imageName.contains("_nohair")) player.name = "Disanz";
					if (player.imageName.contains("_hair")) player.name = "Duri";
					if (player.imageName.contains("_wild")) player.name = "Grinan";
				}
			} else {
				if (player.career.contains("Fighter")) {
					if (player.imageName.contains("_nohair")) player.name = "Amin";
					if (player.imageName.contains("_hair")) player.name = "Dainan";
					if (player.imageName.contains("_wild")) player.name = "Gimli";
				}
				if (player.career.contains("Mage")) {
					if (player.imageName.contains("_nohair")) player.name = "Azak";
					if (player.imageName.contains("_hair")) player.name = "Zuri";
					if (player.imageName.contains("_wild")) player.name = "Ukrag";
				}
				if (player.career.contains("Ranger")) {
					if (player.imageName.contains("_nohair")) player.name = "Glinain";
					if (player.imageName.contains("_hair")) player.name = "Uril";
					if (player.imageName.contains("_wild")) player.name = "Gili";
				}
				if (player.career.contains("Thief")) {
					if (player.imageName.contains("_nohair")) player.name = "Turi";
					if (player.imageName.contains("_hair")) player.name = "Thori";
					if (player.imageName.contains("_wild")) player.name = "Kilmal";
				}
				if (player.career.contains("Necromancer")) {
					if (player.imageName.contains("_nohair")) player.name = "Shatelch";
					if (player.imageName.contains("_hair")) player.name = "Ugmaz";
					if (player.imageName.contains("_wild")) player.name = "Fratelch";
				}
				if (player.career.contains("Knight")) {
					if (player.imageName.contains("_nohair")) player.name = "Thrazir";
					if (player.imageName.contains("_hair")) player.name = "Grukun";
					if (player.imageName.contains("_wild")) player.name = "Alin";
				}
				if (player.career.contains("Priest")) {
					if (player.imageName.contains("_nohair")) player.name = "Grimah";
					if (player.imageName.contains("_hair")) player.name = "Thrinain";
					if (player.imageName.contains("_wild")) player.name = "Thudu";
				}
			}
		}
		if (player.race.contains("Elf")) {
			if (player.sex.contains("Female")) {
				if (player.career.contains("Fighter")) {
					if (player.imageName.contains("_nohair")) player.name = "Mithrie";
					if (player.imageName.contains("_hair")) player.name = "Arwen";
					if (player.imageName.contains("_wild")) player.name = "Lalwenye";
				}
				if (player.career.contains("Mage")) {
					if (player.imageName.contains("_nohair")) player.name = "Eldas";
					if (player.imageName.contains("_hair")) player.name = "Ealarien";
					if (player.imageName.contains("_wild")) player.name = "Adrielyen";
				}
				if (player.career.contains("Ranger")) {
					if (player.imageName.contains("_nohair")) player.name = "Ladrilye";
					if (player.imageName.contains("_hair")) player.name = "Nerwenye";
					if (player.imageName.contains("_wild")) player.name = "Tarianye";
				}
				if (player.career.contains("Thief")) {
					if (player.imageName.contains("_nohair")) player.name = "Elen";
					if (player.imageName.contains("_hair")) player.name = "Galye";
					if (player.imageName.contains("_wild")) player.name = "Nerwe";
				}
				if (player.career.contains("Necromancer")) {
					if (player.imageName.contains("_nohair")) player.name = "Nimluthien";
					if (player.imageName.contains("_hair")) player.name = "Nelothien";
					if (player.imageName.contains("_wild")) player.name = "Nerdiser";
				}
				if (player.career.contains("Knight")) {
					if (player.imageName.contains("_nohair")) player.name = "Eadriedhen";
					if (player.imageName.contains("_hair")) player.name = "Alwenen";
					if (player.imageName.contains("_wild")) player.name = "Erdaltas";
				}
				if (player.career.contains("Priest")) {
					if (player.imageName.contains("_nohair")) player.name = "Eldaren";
					if (player.imageName.contains("_hair")) player.name = "Ellaloth";
					if (player.imageName.contains("_wild")) player.name = "Erdas";
				}
			} else {
				if (player.career.contains("Fighter")) {
					if (player.imageName.contains("_nohair")) player.name = "Elror";
					if (player.imageName.contains("_hair")) player.name = "Omion";
					if (player.imageName.contains("_wild")) player.name = "Eadarel";
				}
				if (player.career.contains("Mage")) {
					if (player.imageName.contains("_nohair")) player.name = "Mironwe";
					if (player.imageName.contains("_hair")) player.name = "Malgali";
					if (player.imageName.contains("_wild")) player.name = "Enerel";
				}
				if (player.career.contains("Ranger")) {
					if (player.imageName.contains("_nohair")) player.name = "Elros";
					if (player.imageName.contains("_hair")) player.name = "Golador";
					if (player.imageName.contains("_wild")) player.name = "Dorohil";
				}
				if (player.career.contains("Thief")) {
					if (player.imageName.contains("_nohair")) player.name = "Omion";
					if (player.imageName.contains("_hair")) player.name = "Orfin";
					if (player.imageName.contains("_wild")) player.name = "Amrod";
				}
				if (player.career.contains("Necromancer")) {
					if (player.imageName.contains("_nohair")) player.name = "Pengelmoth";
					if (player.imageName.contains("_hair")) player.name = "Almoron";
					if (player.imageName.contains("_wild")) player.name = "Doronerdh";
				}
				if (player.career.contains("Knight")) {
					if (player.imageName.contains("_nohair")) player.name = "Carimborn";
					if (player.imageName.contains("_hair")) player.name = "Penladir";
					if (player.imageName.contains("_wild")) player.name = "Galorfin";
				}
				if (player.career.contains("Priest")) {
					if (player.imageName.contains("_nohair")) player.name = "Maedhrosaer";
					if (player.imageName.contains("_hair")) player.name = "Lemmaegli";
					if (player.imageName.contains("_wild")) player.name = "Maeglathon";
				}
			}
		}
		if (player.race.contains("Orc")) {
			if (player.sex.contains("Female")) {
				if (player.career.contains("Fighter")) {
					if (player.imageName.contains("_nohair")) player.name = "Ushat";
					if (player.imageName.contains("_hair")) player.name = "Dura";
					if (player.imageName.contains("_wild")) player.name = "Glasha";
				}
				if (player.career.contains("Mage")) {
					if (player.imageName.contains("_nohair")) player.name = "Ulumpha";
					if (player.imageName.contains("_hair")) player.name = "Shufharz";
					if (player.imageName.contains("_wild")) player.name = "Mazogha";
				}
				if (player.career.contains("Ranger")) {
					if (player.imageName.contains("_nohair")) player.name = "Snak";
					if (player.imageName.contains("_hair")) player.name = "Rogbut";
					if (player.imageName.contains("_wild")) player.name = "Ghoba";
				}
				if (player.career.contains("Thief")) {
					if (player.imageName.contains("_nohair")) player.name = "Bula";
					if (player.imageName.contains("_hair")) player.name = "Borba";
					if (player.imageName.contains("_wild")) player.name = "Glasha";
				}
				if (player.career.contains("Necromancer")) {
					if (player.imageName.contains("_nohair")) player.name = "Lasha";
					if (player.imageName.contains("_hair")) player.name = "Mazoga";
					if (player.imageName.contains("_wild")) player.name = "Nargola";
				}
				if (player.career.contains("Knight")) {
					if (player.imageName.contains("_nohair")) player.name = "Garakha";
					if (player.imageName.contains("_hair")) player.name = "Shelura";
					if (player.imageName.contains("_wild")) player.name = "Bagraka";
				}
				if (player.career.contains("Priest")) {
					if (player.imageName.contains("_nohair")) player.name = "Buruba";
					if (player.imageName.contains("_hair")) player.name = "Lazgara";
					if (player.imageName.contains("_wild")) player.name = "Durza";
				}
			} else {
				if (player.career.contains("Fighter")) {
					if (player.imageName.contains("_nohair")) player.name = "Grukag";
					if (player.imageName.contains("_hair")) player.name = "Kaghed";
					if (player.imageName.contains("_wild")) player.name = "Urul";
				}
				if (player.career.contains("Mage")) {
					if (player.imageName.contains("_nohair")) player.name = "Pahgorim";
					if (player.imageName.contains("_hair")) player.name = "Vruhag";
					if (player.imageName.contains("_wild")) player.name = "Sonagh";
				}
				if (player.career.contains("Ranger")) {
					if (player.imageName.contains("_nohair")) player.name = "Vregu";
					if (player.imageName.contains("_hair")) player.name = "Yadba";
					if (player.imageName.contains("_wild")) player.name = "Vrothu";
				}
				if (player.career.contains("Thief")) {
					if (player.imageName.contains("_nohair")) player.name = "Omion";
					if (player.imageName.contains("_hair")) player.name = "Orfin";
					if (player.imageName.contains("_wild")) player.name = "Amrod";
				}
				if (player.career.contains("Necromancer")) {
					if (player.imageName.contains("_nohair")) player.name = "Jughog";
					if (player.imageName.contains("_hair")) player.name = "Fogugh";
					if (player.imageName.contains("_wild")) player.name = "Omegugh";
				}
				if (player.career.contains("Knight")) {
					if (player.imageName.contains("_nohair")) player.name = "Sahgigoth";
					if (player.imageName.contains("_hair")) player.name = "Dorgarag";
					if (player.imageName.contains("_wild")) player.name = "Ghorbash";
				}
				if (player.career.contains("Priest")) {
					if (player.imageName.contains("_nohair")) player.name = "Romarod";
					if (player.imageName.contains("_hair")) player.name = "Zahgigoth";
					if (player.imageName.contains("_wild")) player.name = "Sauaragug";
				}
			}
		}
		nameEditText.setText(player.name, TextView.BufferType.EDITABLE);
		// Setting the text above fires the name field's TextWatcher, which sets nameEdited to
		// true. Resetting it here stops a generated name from counting as a user edit, so later
		// sex, race, hair or career changes can still replace it. If this line moved above
		// setText, nameEdited would stay true after every default name and defaults would stop
		// after the first one.
		nameEdited = false;
	}

	// resets the stats from the current career template and applies the race modifiers
	public void applyCareerAndRaceStats() {
		if (player.career.contains("Fighter")) {
			player.strength = fighterTemplate.strength;
			player.dexterity = fighterTemplate.dexterity;
			player.constitution = fighterTemplate.constitution;
			player.intelligence = fighterTemplate.intelligence;
			player.wisdom = fighterTemplate.wisdom;
			player.charisma = fighterTemplate.charisma;
			player.hitpoints = fighterTemplate.hitpoints;
			player.maxHitpoints = fighterTemplate.maxHitpoints;
		}
		if (player.career.contains("Mage")) {
			player.strength = mageTemplate.strength;
			player.dexterity = mageTemplate.dexterity;
			player.constitution = mageTemplate.constitution;
			player.intelligence = mageTemplate.intelligence;
			player.wisdom = mageTemplate.wisdom;
			player.charisma = mageTemplate.charisma;
			player.hitpoints = mageTemplate.hitpoints;
			player.maxHitpoints = mageTemplate.maxHitpoints;
		}
		if (player.career.contains("Ranger")) {
			player.strength = rangerTemplate.strength;
			player.dexterity = rangerTemplate.dexterity;
			player.constitution = rangerTemplate.constitution;
			player.intelligence = rangerTemplate.intelligence;
			player.wisdom = rangerTemplate.wisdom;
			player.charisma = rangerTemplate.charisma;
			player.hitpoints = rangerTemplate.hitpoints;
			player.maxHitpoints = rangerTemplate.maxHitpoints;
		}
		if (player.career.contains("Priest")) {
			player.strength = priestTemplate.strength;
			player.dexterity = priestTemplate.dexterity;
			player.constitution = priestTemplate.constitution;
			player.intelligence = priestTemplate.intelligence;
			player.wisdom = priestTemplate.wisdom;
			player.charisma = priestTemplate.charisma;
			player.hitpoints = priestTemplate.hitpoints;
			player.maxHitpoints = priestTemplate.maxHitpoints;
		}
		if (player.career.contains("Thief")) {
			player.strength = thiefTemplate.strength;
			player.dexterity = thiefTemplate.dexterity;
			player.constitution = thiefTemplate.constitution;
			player.intelligence = thiefTemplate.intelligence;
			player.wisdom = thiefTemplate.wisdom;
			player.charisma = thiefTemplate.charisma;
			player.hitpoints = thiefTemplate.hitpoints;
			player.maxHitpoints = thiefTemplate.maxHitpoints;
		}
		if (player.career.contains("Necromancer")) {
			player.strength = necromancerTemplate.strength;
			player.dexterity = necromancerTemplate.dexterity;
			player.constitution = necromancerTemplate.constitution;
			player.intelligence = necromancerTemplate.intelligence;
			player.wisdom = necromancerTemplate.wisdom;
			player.charisma = necromancerTemplate.charisma;
			player.hitpoints = necromancerTemplate.hitpoints;
			player.maxHitpoints = necromancerTemplate.maxHitpoints;
		}
		if (player.career.contains("Knight")) {
			player.strength = knightTemplate.strength;
			player.dexterity = knightTemplate.dexterity;
			player.constitution = knightTemplate.constitution;
			player.intelligence = knightTemplate.intelligence;
			player.wisdom = knightTemplate.wisdom;
			player.charisma = knightTemplate.charisma;
			player.hitpoints = knightTemplate.hitpoints;
			player.maxHitpoints = knightTemplate.maxHitpoints;
		}
		if (player.race.contains("Human")) {
			raceInfoText.setVisibility(View.INVISIBLE);
		}
		if (player.race.contains("Dwarf")) {
			raceInfoText.setText(" Sturdy dwarves: \n +1 Hitpoint\n + Constitution\n - Charisma");
			raceInfoText.setVisibility(View.VISIBLE);
			player.hitpoints++;
			player.maxHitpoints++;
			player.constitution = player.increaseAttribute(player.constitution);
			player.charisma = player.decreaseAttribute(player.charisma);
		}
		if (player.race.contains("Elf")) {
			raceInfoText.setText(" Wise elves:     \n + Wisdom\n - Constitution");
			raceInfoText.setVisibility(View.VISIBLE);
			player.wisdom = player.increaseAttribute(player.wisdom);
			player.constitution = player.decreaseAttribute(player.constitution);
		}
		if (player.race.contains("Orc")) {
			raceInfoText.setText(" Strong orcs:     \n + Strength\n - Charisma");
			raceInfoText.setVisibility(View.VISIBLE);
			player.strength = player.increaseAttribute(player.strength);
			player.charisma = player.decreaseAttribute(player.charisma);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.garvafen.mylabproject1.R.layout.adventure_create);
		final Animation shrinkAnimation = AnimationUtils.loadAnimation(this, com.garvafen.mylabproject1.R.anim.shrink);
		final Animation growAnimation = AnimationUtils.loadAnimation(this, com.garvafen.mylabproject1.R.anim.grow);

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
		raceInfoText = (TextView) findViewById(com.garvafen.mylabproject1.R.id.raceInfoText);
		characterIcon = (ImageView) findViewById(com.garvafen.mylabproject1.R.id.imageCharacterIcon);
		hitpointsText = (TextView) findViewById(com.garvafen.mylabproject1.R.id.HitpointsText1);
		hitpointsIcon = (ImageView) findViewById(com.garvafen.mylabproject1.R.id.hitpointsStats);
		// editText1 and nameEditText below are looked up by the same id, so both refer to the one
		// name field. The typeface set here applies to the name entry.
		editText1 = (TextView) findViewById(com.garvafen.mylabproject1.R.id.editText1);
		textView1 = (TextView) findViewById(com.garvafen.mylabproject1.R.id.textView1);

		// 5 selects the own-player slot. It stays 5 when there are no extras or when the extra is
		// missing or 0, because getInt returns 0 for a missing key. Any other value selects the
		// second player.
		playerChoice = 5;
		Boolean defaultFlag = Boolean.valueOf(false);
		// Each template is built from its own key string. selectCareer and applyCareerAndRaceStats
		// only read from the templates and never write to them, so the base stats stay the same
		// while the screen is open.
		fighterTemplate = new CharacterData("morduk", this, defaultFlag);
		rangerTemplate = new CharacterData("darindar", this, defaultFlag);
		thiefTemplate = new CharacterData("ghost", this, defaultFlag);
		mageTemplate = new CharacterData("raist", this, defaultFlag);
		priestTemplate = new CharacterData("sofie", this, defaultFlag);
		necromancerTemplate = new CharacterData("damon", this, defaultFlag);
		knightTemplate = new CharacterData("aline", this, defaultFlag);
		ownPlayer = new CharacterData("own", this, defaultFlag);
		secondPlayer = new CharacterData("second", this, defaultFlag);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The extra is optional. Without it, or with 0, the default of 5 set above is kept.
			int choice = extras.getInt("playerChoice");
			if (choice != 0) {
				playerChoice = choice;
			}
		}
		// 5 edits the own player, anything else the second one
		if (playerChoice == 5) {
			// The screen works on this clone; ownPlayer and secondPlayer are not written by this
			// screen. Only the save call in the play handler stores the edits.
			player = ownPlayer.clone();
			Log.d("blah", "own player:" + player.ownPlayerCreated);
		} else {
			player = secondPlayer.clone();
			Log.d("blah", "second player:" + player.secondPlayerCreated);
		}
		// This placeholder is the name the display call below shows. chooseDefaultName further
		// down replaces player.name and fills the field, but that call draws nothing itself.
		player.name = "Thormond";
		// Built from sex, race and hair style, each lowercased; for example
		// "characters_female_elf_wild". Every handler rebuilds this same expression, and
		// chooseDefaultName reads its hair suffix.
		player.imageName = "characters_" + player.sex.toLowerCase() + "_" + player.race.toLowerCase() + "_" + hairStyle;
		// The false argument and the view list are the same in every display call on this screen.
		// A view added here has to be added to all of them.
		player.display(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
				playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
				playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
				characterIcon, scoreTextView);

		// createFromAsset throws if the font cannot be loaded, which would end onCreate here
		// before any button is wired.
		Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/magim.ttf");
		editText1.setTypeface(myTypeface);
		textView1.setTypeface(myTypeface);
		raceInfoText.setTypeface(myTypeface);
		attributesTextView.setTypeface(myTypeface);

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

		// This runs before the TextWatcher is attached below, so this first setText fires no
		// onTextChanged and does not redraw the card. Attaching the watcher first would mark the
		// default name as edited.
		chooseDefaultName();

		nameEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {}

			@Override
			public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence sequence, int start, int before, int count) {
				// Any change counts, including deleting the whole name. Only chooseDefaultName
				// resets the flag, and after this point it is only called while the flag is false.
				// So once the user types, no later button replaces the name.
				nameEdited = true;
				// Keeps player.name in step with the field on every keystroke, so the play handler
				// saves whatever the field holds, including an empty string.
				player.name = sequence.toString();
				player.display(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
			}
		});

		playAdventureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.d("blah", "saving character Second character:" + player.secondPlayerCreated);
				// The save happens before MainActivity is started, so the stored character is
				// current when that screen opens.
				player.save(appContext);
				playAdventureButton.startAnimation(shrinkAnimation);
				playAdventureButton.startAnimation(growAnimation);
				Intent intent = new Intent(view.getContext(), MainActivity.class);
				// Passes the slot back under the same key this screen reads in onCreate.
				intent.putExtra("playerChoice", playerChoice);
				// With CLEAR_TOP, activities above an existing MainActivity in the task are closed
				// instead of a new one being stacked on top. finish then removes this screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Same return path as play, but without save, so every change made on this screen
				// is dropped.
				Intent intent = new Intent(view.getContext(), MainActivity.class);
				intent.putExtra("playerChoice", playerChoice);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});

		sexMenuMale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				player.sex = "Male";
				// imageName is rebuilt before chooseDefaultName because the name is read from its
				// hair suffix. updateTypeMenuImages comes last because the hair button images
				// depend on sex.
				player.imageName = "characters_" + player.sex.toLowerCase() + "_" + player.race.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.imageName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.display(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
				sexMenuMale.setImageResource(com.garvafen.mylabproject1.R.drawable.race_menu_selected1);
				sexMenuFemale.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				updateTypeMenuImages();
			}
		});

		sexMenuFemale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Same order as the male handler: rebuild imageName, pick the name if not edited,
				// redraw, then refresh the hair buttons for the new sex.
				player.sex = "Female";
				player.imageName = "characters_" + player.sex.toLowerCase() + "_" + player.race.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.imageName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.display(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
				sexMenuFemale.setImageResource(com.garvafen.mylabproject1.R.drawable.race_menu_selected1);
				sexMenuMale.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				updateTypeMenuImages();
			}
		});

		typeMenu1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// hairStyle is kept in a field so the later sex, race and career handlers rebuild
				// imageName with the chosen style. Hair buttons do not call updateTypeMenuImages,
				// since the style does not change those images.
				hairStyle = "nohair";
				player.imageName = "characters_" + player.sex.toLowerCase() + "_" + player.race.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.imageName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.display(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
				// Only one button per group carries the selection marker. The chosen button gets
				// the selected image and the others are set empty. A new button in a group must
				// also be cleared in every other handler of that group.
				typeMenu1.setImageResource(com.garvafen.mylabproject1.R.drawable.race_menu_selected1);
				typeMenu2.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				typeMenu3.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
			}
		});

		typeMenu2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hairStyle = "hair";
				player.imageName = "characters_" + player.sex.toLowerCase() + "_" + player.race.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.imageName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.display(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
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
				hairStyle = "wild";
				player.imageName = "characters_" + player.sex.toLowerCase() + "_" + player.race.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.imageName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.display(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
				typeMenu3.setImageResource(com.garvafen.mylabproject1.R.drawable.race_menu_selected1);
				typeMenu2.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				typeMenu1.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
			}
		});

		raceMenuHuman.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// imageName and the default name are updated before the stats. The name does not
				// depend on stats, so this order does not matter for it.
				player.race = "Human";
				player.imageName = "characters_" + player.sex.toLowerCase() + "_" + player.race.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.imageName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				// The stats are recomputed from the career template rather than adjusted in place,
				// so leaving a race removes its modifiers. For example, a dwarf's extra hitpoint
				// disappears on switching to human.
				applyCareerAndRaceStats();
				player.display(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
				raceMenuHuman.setImageResource(com.garvafen.mylabproject1.R.drawable.race_menu_selected1);
				raceMenuDwarf.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				raceMenuElf.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				raceMenuOrc.setImageResource(com.garvafen.mylabproject1.R.drawable.empty);
				// The hair button images depend on race as well as sex, so they are refreshed
				// after every race change.
				updateTypeMenuImages();
			}
		});

		raceMenuDwarf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				player.race = "Dwarf";
				player.imageName = "characters_" + player.sex.toLowerCase() + "_" + player.race.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.imageName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				applyCareerAndRaceStats();
				player.display(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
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
				player.race = "Elf";
				player.imageName = "characters_" + player.sex.toLowerCase() + "_" + player.race.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.imageName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				applyCareerAndRaceStats();
				player.display(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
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
				player.race = "Orc";
				player.imageName = "characters_" + player.sex.toLowerCase() + "_" + player.race.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.imageName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				applyCareerAndRaceStats();
				player.display(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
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

		careerMenuFighter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// selectCareer must run first: it sets player.career, which chooseDefaultName
				// reads. Career is not part of imageName, so rebuilding it here only repeats the
				// current value.
				selectCareer(0);
				player.imageName = "characters_" + player.sex.toLowerCase() + "_" + player.race.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.imageName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.display(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
						playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7,
						playerSkills8, playerSkills9, playerCardsGoldHp, hitpointsText, levelBar, heroChapterText, hitpointsIcon, false,
						characterIcon, scoreTextView);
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
				selectCareer(1);
				player.imageName = "characters_" + player.sex.toLowerCase() + "_" + player.race.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.imageName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.display(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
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
				selectCareer(2);
				player.imageName = "characters_" + player.sex.toLowerCase() + "_" + player.race.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.imageName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.display(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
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
				selectCareer(3);
				player.imageName = "characters_" + player.sex.toLowerCase() + "_" + player.race.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.imageName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.display(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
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
				// Necromancer is index 4 in selectCareer, although its button comes fifth here and
				// Thief's comes sixth.
				selectCareer(4);
				player.imageName = "characters_" + player.sex.toLowerCase() + "_" + player.race.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.imageName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.display(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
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
				// Thief is index 5 in selectCareer.
				selectCareer(5);
				player.imageName = "characters_" + player.sex.toLowerCase() + "_" + player.race.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.imageName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.display(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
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
				selectCareer(6);
				player.imageName = "characters_" + player.sex.toLowerCase() + "_" + player.race.toLowerCase() + "_" + hairStyle;
				Log.d("blah", player.imageName);
				if (!nameEdited) {
					chooseDefaultName();
				}
				player.display(heroCardImage, characterImage, characterPetImage, playerNameView, playerRaceProfessionView, playerAttributesView,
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
		getMenuInflater().inflate(com.garvafen.mylabproject1.R.menu.menu, menu);
		// Returning true makes the inflated menu appear.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back works like cancel: it returns to MainActivity without saving. The repeat-count
		// check makes a held key trigger this only once. Returning true stops the default back
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// appContext is used because an Intent needs a Context, and this is the same activity.
			Intent intent = new Intent(appContext, MainActivity.class);
			intent.putExtra("playerChoice", playerChoice);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == com.garvafen.mylabproject1.R.id.quit_title) {
			// Closes the screen without saving and without starting MainActivity.
			finish();
			return true;
		}
		if (itemId == com.garvafen.mylabproject1.R.id.sound) {
			// Prefs opens on top of this screen without finishing it.
			startActivity(new Intent(this, Prefs.class));
			return true;
		}
		// Returning false lets unhandled items go to the default handling.
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.d("blah", "focus has changed");
	}
}
