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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.List;

//--------------------------------------------------------------
public class Player {

	SharedPreferences preferences;
	public int slotCount = 5;
	public int armorBonusCost;
	public String armorBonusText;
	public int upgradeCount;
	public int battleCount;
	public int imageMode; // 0 - standard image, otherwise number of the player skin
	public int comboMultiplier;
	String characterKey;
	boolean ownMap;
	boolean secondMap;
	public String className;
	public String gender;
	int[] levelThresholds; // experience needed for every level
	public String alignment;
	String[] iconNames; // 0-player, 1-armor, 2-weapon, 3-shield, 4-spell, 5-headgear, 6-ally
	List helmetIds; //list of helmet icon names
	List beastNames;
	List heroNames;
	int selectedIndex;
	String[] iconNames2;
	boolean hasPerk, hasBonusEffect;
	boolean armorBoosted;
	boolean isTutorialDone, isFirstRun;
	int[] bonusTable;
	int[] dataTable;
	int[] armorFrameIds;
	public int gold;
	public int experience;
	public int level2; //level
	public String characterName;
	CardRenderer[] cards;
	Context context;

	public boolean applyTileImages(String matrix, ImageView tileImage, boolean action) {
		
		boolean roomWalls = false;
		if(matrix != null) {
			//find walls in matrix string:
			if(matrix.contains("tile_room_1") || matrix.contains("tile_room_0") || matrix.contains("tile_room_mosaic_1") || matrix.contains("tile_room_mosaic_0") || matrix.contains("tile_room_stone_1") || matrix.contains("tile_room_stone_0")) {
				roomWalls = true;
				// The checks run in order without else, so the last matching pattern wins: a
				// string containing both "0001" and "1111" ends on the 1111 image.
				if(matrix.contains("0001")) tileImage.setImageResource(R.drawable.tile_room_light_0001);
				if(matrix.contains("0010")) tileImage.setImageResource(R.drawable.tile_room_light_0010);
				if(matrix.contains("0011")) tileImage.setImageResource(R.drawable.tile_room_light_0011);
				if(matrix.contains("0100")) tileImage.setImageResource(R.drawable.tile_room_light_0100);
				if(matrix.contains("0101")) tileImage.setImageResource(R.drawable.tile_room_light_0101);
				if(matrix.contains("0110")) tileImage.setImageResource(R.drawable.tile_room_light_0110);
				if(matrix.contains("0111")) tileImage.setImageResource(R.drawable.tile_room_light_0111);
				if(matrix.contains("1000")) tileImage.setImageResource(R.drawable.tile_room_light_1000);
				if(matrix.contains("1001")) tileImage.setImageResource(R.drawable.tile_room_light_1001);
				if(matrix.contains("1010")) tileImage.setImageResource(R.drawable.tile_room_light_1010);
				if(matrix.contains("1011")) tileImage.setImageResource(R.drawable.tile_room_light_1011);
				if(matrix.contains("1100")) tileImage.setImageResource(R.drawable.tile_room_light_1100);
				if(matrix.contains("1101")) tileImage.setImageResource(R.drawable.tile_room_light_1101);
				if(matrix.contains("1110")) tileImage.setImageResource(R.drawable.tile_room_light_1110);
				if(matrix.contains("1111")) tileImage.setImageResource(R.drawable.tile_room_light_1111);
			}


			// Tested after the room set, so a string matching both sets ends with a quad image.
			if(matrix.contains("tile_quad_1") || matrix.contains("tile_quad_0") || matrix.contains("tile_room_chequer_1") || matrix.contains("tile_room_chequer_0") || matrix.contains("tile_room_dungeon_1") || matrix.contains("tile_room_dungeon_0")) {
				roomWalls = true;
				if(matrix.contains("0001")) tileImage.setImageResource(R.drawable.tile_quad_light_0001);
				if(matrix.contains("0010")) tileImage.setImageResource(R.drawable.tile_quad_light_0010);
				if(matrix.contains("0011")) tileImage.setImageResource(R.drawable.tile_quad_light_0011);
				if(matrix.contains("0100")) tileImage.setImageResource(R.drawable.tile_quad_light_0100);
				if(matrix.contains("0101")) tileImage.setImageResource(R.drawable.tile_quad_light_0101);
				if(matrix.contains("0110")) tileImage.setImageResource(R.drawable.tile_quad_light_0110);
				if(matrix.contains("0111")) tileImage.setImageResource(R.drawable.tile_quad_light_0111);
				if(matrix.contains("1000")) tileImage.setImageResource(R.drawable.tile_quad_light_1000);
				if(matrix.contains("1001")) tileImage.setImageResource(R.drawable.tile_quad_light_1001);
				if(matrix.contains("1010")) tileImage.setImageResource(R.drawable.tile_quad_light_1010);
				if(matrix.contains("1011")) tileImage.setImageResource(R.drawable.tile_quad_light_1011);
				if(matrix.contains("1100")) tileImage.setImageResource(R.drawable.tile_quad_light_1100);
				if(matrix.contains("1101")) tileImage.setImageResource(R.drawable.tile_quad_light_1101);
				if(matrix.contains("1110")) tileImage.setImageResource(R.drawable.tile_quad_light_1110);
				if(matrix.contains("1111")) tileImage.setImageResource(R.drawable.tile_quad_light_1111);
			}

			matrix.contains("tile_tunnel");

			// Visibility is only changed when a wall tile was found and action is set. A null
			// matrix returns false and leaves the view untouched.
			if(roomWalls && action) tileImage.setVisibility(View.VISIBLE);
		}
		return roomWalls;
	}
	
	// refresh player's icons - player, weapon, armor, shield, spell, headgear, ally. Returns true if player's image has been changed:
	public boolean refreshIcons(boolean battle) {
		boolean newImage = false;

		characterKey = buildIconName();

		// A non-zero imageMode picks a skin name in place of the built character name.
		if(imageMode == 0) iconNames[0] = characterKey;
		else iconNames[0] = "player_skin" + imageMode;

		if(!battle) {
			// Weapons
			characterKey = "None";
			// Later cards overwrite earlier ones, so the last equipped weapon in the array wins
			// and its perk and bonus flags are the ones kept.
			for(int i = 0; i < cards.length; i++)
				if(cards[i].category.contains("weapons") && cards[i].level >= 0 && (cards[i].animate == 1 || cards[i].animateAlt == 1)) {
					characterKey = cards[i].name.toLowerCase();
					if(cards[i].showStars) hasPerk = true;
					else hasPerk = false;
					if(cards[i].awakenLevel > 0) hasBonusEffect = true;
					else hasBonusEffect = false;
				}
			// Cutting at indexOf("lvl")-1 also drops the character before "lvl", e.g. "long sword
			// lvl2" becomes "long sword". A name starting with "lvl" would give substring(0, -1)
			// and throw.
			if(characterKey.contains("lvl")) characterKey = characterKey.substring(0, characterKey.indexOf("lvl")-1);
			characterKey = characterKey.replace(" ", "_"); //Long Sword -> Long_Sword
			if(!characterKey.equals("None")) characterKey = "iconx_" + characterKey;

			// Compared before overwriting so the return value reports whether any slot icon
			// changed.
			if(!iconNames[2].equals(characterKey)) newImage = true;
			iconNames[2] = characterKey;

			// Armor and helmets
			characterKey = "None"; //when level = -1, do not change armor image
			for(int i = 0; i < cards.length; i++)
				if(cards[i].category.contains("armors") && cards[i].level >= 0 && (cards[i].animate == 1 || cards[i].animateAlt == 1))  {
					characterKey = cards[i].name;
					if(cards[i].awakenLevel > 0) armorBoosted = true;
					else armorBoosted = false;
				}
			// Lowercasing after the loop turns the "None" marker into "none", which is why the
			// armor checks below compare against "none" while the other slots compare against
			// "None".
			characterKey = characterKey.toLowerCase();
			if(characterKey.contains("lvl")) characterKey = characterKey.substring(0, characterKey.indexOf("lvl")-1);
			characterKey = characterKey.replace(" ", "_");
			// Names of one character or less count as no armor.
			if(characterKey.length() > 1 && !characterKey.equals("none")) {
				if(helmetIds.contains(characterKey.toLowerCase())) {
					if (!iconNames[5].equals("iconx_" + characterKey.toLowerCase()))
						newImage = true;
					iconNames[5] = "iconx_" + characterKey.toLowerCase();
				}
				else {
					if (!iconNames[5].equals("None"))
						newImage = true;
					iconNames[5] = "None";
				}
			}
			else { //no armor
				if(!iconNames[5].equals("None")) {
					iconNames[5] = "None";
					newImage = true;
				}
			}

			// ALL ARMOR AND HELMETS
			if(characterKey.length() > 1 && !characterKey.equals("none")) {
				if(characterKey.toUpperCase().contains("HEAVY")) {
					if(gender.contains("Female")) {
						if(characterKey.toUpperCase().contains("HEAVY_COMBAT_ARMOR") || characterKey.toUpperCase().contains("HEAVY_GUILD_ARMOR"))
							characterKey = "iconxf_heavy_armor_future";
						else characterKey = "iconxf_heavy_armor";
					}
					else {
						if(characterKey.toUpperCase().contains("HEAVY_COMBAT_ARMOR") || characterKey.toUpperCase().contains("HEAVY_GUILD_ARMOR"))
							characterKey = "iconx_heavy_armor_future";
						else characterKey = "iconx_heavy_armor";
					}
				}
				else {
					if(gender.contains("Female")) {
						if(characterKey.toUpperCase().contains("MILITARY_HELMET") || characterKey.toUpperCase().contains("PREDATOR_HELMET") || characterKey.toUpperCase().contains("GUILD_ARMOR"))
							characterKey = "iconxf_light_armor_future";
						else characterKey = "iconxf_light_armor";
					}
					else {
						if(characterKey.toUpperCase().contains("MILITARY_HELMET") || characterKey.toUpperCase().contains("PREDATOR_HELMET") || characterKey.toUpperCase().contains("GUILD_ARMOR"))
							characterKey = "iconx_light_armor_future";
						else { //variants
							characterKey = "iconx_light_armor";
							if(className.toLowerCase().contains("mage")) characterKey = "iconx_light_armor_red";
							if(className.toLowerCase().contains("ranger") || className.toLowerCase().contains("necromancer")) characterKey = "iconx_light_armor_green";
						}
					}
				}
			}

			// Every path sets a body icon, so iconNames[1] is never left as "none".
			if (characterKey.equals("none")) {
				if (gender.contains("Female")) characterKey = "iconxf_no_armor";
				else characterKey = "iconx_no_armor";
			}

			if (!iconNames[1].equals(characterKey)) newImage = true;
			iconNames[1] = characterKey;

			// Shields
			characterKey = "None";
			for(int i = 0; i < cards.length; i++)
				if(cards[i].category.contains("shields") && cards[i].level >= 0 && (cards[i].animate == 1 || cards[i].animateAlt == 1)) {
					characterKey = cards[i].name.toLowerCase();
					if (cards[i].showStars) isFirstRun = true;
					else isFirstRun = false;
					if (cards[i].awakenLevel > 0) isTutorialDone = true;
					else isTutorialDone = false;
				}
			if (characterKey.contains("lvl"))
				characterKey = characterKey.substring(0, characterKey.indexOf("lvl") - 1);
			characterKey = characterKey.replace(" ", "_");
			if (!characterKey.equals("None")) characterKey = "iconx_" + characterKey;

			if (!iconNames[3].equals(characterKey)) newImage = true;
			iconNames[3] = characterKey;

			// Spells
			characterKey = "None";
			for (int i = 0; i < cards.length; i++)
				if (cards[i].category.contains("spells") && cards[i].level >= 0 && (cards[i].animate == 1 || cards[i].animateAlt == 1))
					characterKey = cards[i].name.toLowerCase();
			if (characterKey.contains("lvl"))
				characterKey = characterKey.substring(0, characterKey.indexOf("lvl") - 1);
			characterKey = characterKey.replace(" ", "_");
			if (!characterKey.equals("None")) characterKey = "iconx_" + characterKey;

			if (!iconNames[4].equals(characterKey)) newImage = true;
			iconNames[4] = characterKey;

			// Allies
			characterKey = "None";
			for (int i = 0; i < cards.length; i++)
				if (cards[i].category.contains("allies") && cards[i].level >= 0 && (cards[i].animate == 1 || cards[i].animateAlt == 1))
					characterKey = cards[i].name.toLowerCase();
			if (characterKey.contains("lvl"))
				characterKey = characterKey.substring(0, characterKey.indexOf("lvl") - 1);
			characterKey = characterKey.replace(" ", "_");
			if (!characterKey.equals("None")) {
				if (beastNames.contains(characterKey.toUpperCase())) // keep names
					characterKey = "iconx_" + characterKey.toLowerCase();
				// convert hero names:
				if (heroNames.contains(characterKey.toUpperCase())) {
					// Maps a hero ally to the beast name at the same index, so heroNames and
					// beastNames must stay aligned and beastNames must be at least as long. An
					// ally name found in neither list keeps no "iconx_" prefix.
					characterKey = "" + beastNames.get(heroNames.indexOf(characterKey.toUpperCase()));
					characterKey = characterKey.replace(" ", "_");
					characterKey = "iconx_" + characterKey.toLowerCase();
				}
			}
			if (!iconNames[6].equals(characterKey)) newImage = true;
			iconNames[6] = characterKey;
		}
		else {
			calculateAttack();
			buildSummary();
		}
		return newImage;
	}

	int getStatBonus() {
		int result = 0;
		if(battleCount <= 20) result = 5*battleCount;
		// The curve is continuous: 5 per battle up to 20 (100), then 3 per battle up to 40 (160),
		// then 2 per battle. For example, 30 battles give 130 and 50 give 180.
		if(battleCount > 20 && battleCount <= 40) result = 100 + Math.round(3*(battleCount-20));
		if(battleCount > 40) result = 160 + Math.round(2*(battleCount-40));
		return result;
	}

	public int addExperience(int value, SoundPool sound) {
		// The doubled value is both added and returned, so callers see the experience actually
		// gained.
		if(comboMultiplier > 0) value *= 2; // double experience
		experience += value;
		// Only one level is gained per call even if the total passes several thresholds.
		// levelThresholds needs an entry for every level the player can reach, and experience is
		// never reduced, so the thresholds are cumulative totals.
		if(experience >= levelThresholds[level2]) { //levelup
			level2++;
			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_window_levelup);				
			// Touches outside do not close the dialog, and the OK button dismisses it.
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			TextView text = (TextView) dialog.findViewById(R.id.text);
			ImageView image = (ImageView) dialog.findViewById(R.id.image);
			ImageView background = (ImageView) dialog.findViewById(R.id.background);
			ImageView imageFog = (ImageView) dialog.findViewById(R.id.imagefog);
			imageFog.setBackgroundResource(R.drawable.fog_anim);
			AnimationDrawable frameAnimation = (AnimationDrawable) imageFog.getBackground();
			frameAnimation.start();
			
			Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf"); 
			// Set before show() so the enter animation applies to this dialog.
			dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation; //enter animation
			//start sound:
			int soundId = sound.load(context, R.raw.levelup,1);
			preferences = PreferenceManager.getDefaultSharedPreferences(context);
			if(preferences.getBoolean("sound", true)) sound.play(soundId, (float) 0.3, (float) 0.3, 0, 0, (float) 1.5);
			if(characterName.toUpperCase().contains("DARINDAR")) image.setImageResource(R.drawable.characters_darindar_level);
			if(characterName.toUpperCase().contains("GHOST")) image.setImageResource(R.drawable.characters_ghost_level);
			if(characterName.toUpperCase().contains("MORDUK")) image.setImageResource(R.drawable.characters_morduk_level);
			if(characterName.toUpperCase().contains("RAIST")) image.setImageResource(R.drawable.characters_raist_level);
			if(characterName.toUpperCase().contains("SOFIE")) image.setImageResource(R.drawable.characters_sofie_level);
			if(characterName.toUpperCase().contains("DAMON")) image.setImageResource(R.drawable.characters_damon_level);
			if(characterName.toUpperCase().contains("ALINE")) image.setImageResource(R.drawable.characters_aline_level);
			// Checked last so it overrides any character portrait set above.
			if(ownMap || secondMap || imageMode > 0) image.setImageResource(R.drawable.character_level_up);

			text.setText("Congratulations!\nYou are now level "+ level2); 
			text.setTypeface(typeFace);
			 
			Button button = (Button) dialog.findViewById(R.id.button_ok);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
		return value;
	}

	public int getImageResourceId(Context context, String imageIconName) {
		// A skin replaces every character image except characters_standard. getIdentifier returns
		// 0 when no drawable has that name, so callers get 0 for unknown icons.
		if((imageIconName.contains("characters_")) && (!imageIconName.contains("characters_standard")) && (imageMode > 0)) {
			int imageWR1 = context.getResources().getIdentifier("drawable/" + "player_skin" + imageMode, null, context.getPackageName());
			return imageWR1;
		} else {
			if(imageIconName.contains("characters_") || imageIconName.contains("armors_no_armor") || imageIconName.contains("armors_light_armor") || imageIconName.contains("armors_heavy_armor")) {
				// armor upgrades
				String imageNameExtra = "";
				// The "_res_" images never get a tier suffix. Tiers: skill 5 to 9 gives "_2"
				// (alignment containing "Li") or "_4", and 10 or more gives "_3" or "_5".
				if(getSkillLevel("Immortal") >= 5 && !imageIconName.contains("_res_")) {
					if(alignment.contains("Li")) {
						if(getSkillLevel("Immortal") >= 5) imageNameExtra = "_2";
						if(getSkillLevel("Immortal") >= 10) imageNameExtra = "_3";
					} else {
						if(getSkillLevel("Immortal") >= 5) imageNameExtra = "_4";
						if(getSkillLevel("Immortal") >= 10) imageNameExtra = "_5";
					}
				}

				int imageWR1 = context.getResources().getIdentifier("drawable/" + imageIconName + imageNameExtra, null, context.getPackageName());
				return imageWR1;
			} else {
				// weapons, armors, spells
				int imageWR1 = context.getResources().getIdentifier("drawable/" + imageIconName, null, context.getPackageName());
				return imageWR1;
			}
		}
	}
}
