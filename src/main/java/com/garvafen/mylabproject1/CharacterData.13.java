package com.garvafen.mylabproject1;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * Holds one character's look and equipped cards, and pushes them onto the caller's ImageViews as
 * tiles and attack animations. itemNames caches what each view shows: 1 weapon or spell, 2 shield,
 * 3 armor, 4 item, 5 ally, 6 body. It must have at least 7 non-null entries.
 */
public class CharacterData {

    String characterKey;

    public String characterName;
    public String portraitName;
    boolean isTutorialDone;
    public String className;
    public String raceName;
    public String gender;
    public String[] itemNames;
    boolean ownMap;
    boolean secondMap;
    public int imageMode;
    public int slotCount = 5;
    String[] iconNames;
    CardRenderer[] cards;
    public int cardCount3;
    Context context;
    Bitmap fullBitmap;
    AnimationDrawable bodyAnimation, armorAnimation, closeAnimation, exitAnimation, buffAnimation;
    int[] armorFrameIds;
    int[] bonusTableB;
    int selectedIndex2;
    boolean isFirstRun;

    boolean hasPerk;
    boolean hasBonusEffect;
    boolean armorBoosted;

    //changing card tiles according to cards
    public void updateCardTiles(ImageView player_body, ImageView player_weapons, ImageView player_shields, ImageView player_armor, ImageView player_items, ImageView player_allies, ImageView player_head) {
        System.currentTimeMillis();
        // Mode 0 picks a head resource by name. Any other mode shows fullBitmap instead.
        if (imageMode == 0) {
            //head
            if (ownMap || secondMap)
                player_head.setImageResource(getImageResourceId(context, "characters_standard_gear_head_" + portraitName.replace("characters_", "")));
            else player_head.setImageResource(getImageResourceId(context, "characters_standard_gear_head_" + characterName.toLowerCase()));
        } else player_head.setImageBitmap(fullBitmap);


        // Clamps the count before the loops below index cards with it, so a count larger than the
        // array cannot run past its end.
        if (cardCount3 > cards.length) {
            Log.d("blah", "!!!!!!!!!!!!!!!ERROR changing NrCards");
            cardCount3 = cards.length;
        }

        //weapon
        boolean hasWeaponsEquipped = false;
        for (int i = 0; i < cardCount3; i++) {
            if (cards[i].category.contains("weapons") && (cards[i].level >= 0) && (cards[i].animate == 1 || cards[i].animateAlt == 1)) {
                hasWeaponsEquipped = true;
                characterKey = cards[i].name.toLowerCase();
                hasPerk = false;
                hasBonusEffect = false;
                //weapons
                if (characterKey.contains("lvl")) {
                    // Cuts the level suffix and the one character before it, so the name must have
                    // something before "lvl"; a name starting with "lvl" gives substring(0, -1)
                    // and throws. Example: "Fire Sword Lvl 2" lowercases to "fire sword lvl 2",
                    // "lvl" is at 11, the cut gives "fire sword", and the tile becomes
                    // "weapons_fire_sword_evolved_res_tile".
                    characterKey = characterKey.substring(0, characterKey.indexOf("lvl") - 1);
                    hasPerk = true;
                    if (cards[i].awakenLevel > 0) {
                        hasBonusEffect = true;
                        characterKey = characterKey + "_awakened";
                    } else characterKey = characterKey + "_evolved";
                }
                characterKey = characterKey.replace(" ", "_");
                // The view is only reloaded when the key changes. Clearing a slot to "" below
                // makes the next equip reload it.
                if (!itemNames[1].equals(characterKey)) {
                    player_weapons.setImageResource(getImageResourceId(context, "weapons_" + characterKey + "_res_tile"));
                    itemNames[1] = characterKey;
                }
            }
        }
        // Spells share the weapon view and itemNames[1], and this loop runs after the weapon loop,
        // so an active spell replaces an active weapon's tile. Within any loop, the last matching
        // card wins.
        for (int i = 0; i < cardCount3; i++) {
            if (cards[i].category.contains("spells") && (cards[i].level >= 0) && (cards[i].animate == 1 || cards[i].animateAlt == 1)) {
                hasWeaponsEquipped = true;
                characterKey = cards[i].name.toLowerCase();
                //spells
                if (characterKey.contains("lvl")) {
                    characterKey = characterKey.substring(0, characterKey.indexOf("lvl") - 1);
                    if (cards[i].awakenLevel > 0) {
                        characterKey = characterKey + "_awakened";
                    } else characterKey = characterKey + "_evolved";
                }
                characterKey = characterKey.replace(" ", "_");
                if (!itemNames[1].equals(characterKey)) {
                    player_weapons.setImageResource(getImageResourceId(context, "spells_" + characterKey + "_res_tile"));
                    itemNames[1] = characterKey;
                }
            }
        }

        //empty weapons
        if (!hasWeaponsEquipped) {
            player_weapons.setImageResource(R.drawable.empty);
            itemNames[1] = "";
        }

        //shields
        boolean hasShieldEquipped = false;
        for (int i = 0; i < cardCount3; i++) {
            if (cards[i].category.contains("shields") && (cards[i].level >= 0) && (cards[i].animate == 1 || cards[i].animateAlt == 1)) {
                hasShieldEquipped = true;
                characterKey = cards[i].name.toLowerCase();
                //shields
                isFirstRun = false;
                isTutorialDone = false;
                if (characterKey.contains("lvl")) {
                    characterKey = characterKey.substring(0, characterKey.indexOf("lvl") - 1);
                    if (cards[i].awakenLevel > 0) {
                        characterKey = characterKey + "_awakened";
                        isTutorialDone = true;
                    } else {
                        characterKey = characterKey + "_evolved";
                        isFirstRun = false;
                    }
                }
                characterKey = characterKey.replace(" ", "_");
                if (!itemNames[2].equals(characterKey)) {
                    player_shields.setImageResource(getImageResourceId(context, "shields_" + characterKey + "_res_tile"));
                    itemNames[2] = characterKey;
                }
            }
        }

        //if no shield equiped delete image
        if (!hasShieldEquipped) {
            player_shields.setImageResource(R.drawable.empty);
            itemNames[2] = "";
        }

        //items
        boolean hasItemsEquipped = false;
        for (int i = 0; i < cardCount3; i++) {
            if (cards[i].category.contains("items") && (cards[i].level >= 0) && (cards[i].animate == 1 || cards[i].animateAlt == 1)) {
                hasItemsEquipped = true;
                characterKey = cards[i].name.toLowerCase();
                if (characterKey.contains("lvl")) {
                    characterKey = characterKey.substring(0, characterKey.indexOf("lvl") - 1);
                    if (cards[i].awakenLevel > 0) {
                        characterKey = characterKey + "_awakened";
                    } else characterKey = characterKey + "_evolved";
                }
                characterKey = characterKey.replace(" ", "_");
                if (!itemNames[4].equals(characterKey)) {
                    player_items.setImageResource(getImageResourceId(context, "items_" + characterKey + "_res_tile"));
                    itemNames[4] = characterKey;
                }
            }
        }

        //if no items equipped delete the image
        if (!hasItemsEquipped) {
            player_items.setImageResource(R.drawable.empty);
            itemNames[4] = "";
        }


        //armor
        boolean hasArmorsEquipped = false;
        for (int i = 0; i < cardCount3; i++) {
            if (cards[i].category.contains("armors") && (cards[i].level >= 0) && (cards[i].animate == 1 || cards[i].animateAlt == 1)) {
                hasArmorsEquipped = true;
                characterKey = cards[i].name.toLowerCase();
                armorBoosted = false;
                if (characterKey.contains("lvl")) {
                    characterKey = characterKey.substring(0, characterKey.indexOf("lvl") - 1);
                    if (cards[i].awakenLevel > 0) {
                        armorBoosted = true;
                        characterKey = characterKey + "_awakened";
                    } else characterKey = characterKey + "_evolved";
                }
                characterKey = characterKey.replace(" ", "_");

                if (!itemNames[3].equals(characterKey)) {
                    player_armor.setImageResource(getImageResourceId(context, "armors_" + characterKey + "_res_tile"));
                    itemNames[3] = characterKey;
                }
                //now for body
                if (gender.contains("Female")) {
                    if (cards[i].name.toUpperCase().contains("HEAVY")) {
                        if (!itemNames[6].equals("armors_heavy_armorf_tile")) {
                            player_body.setImageResource(getImageResourceId(context, "armors_heavy_armorf_tile"));
                            if (raceName.toLowerCase().contains("orc"))
                                player_body.setImageResource(getImageResourceId(context, "armors_heavy_armorf_tile_orc"));
                            // Records the base name, not the "_orc" variant, so the cache check
                            // does not depend on race.
                            itemNames[6] = "armors_heavy_armorf_tile";
                        }
                    } else {
                        if (!itemNames[6].equals("armors_light_armorf_tile")) {
                            player_body.setImageResource(getImageResourceId(context, "armors_light_armorf_tile"));
                            if (raceName.toLowerCase().contains("orc"))
                                player_body.setImageResource(getImageResourceId(context, "armors_light_armorf_tile_orc"));
                            itemNames[6] = "armors_light_armorf_tile";
                        }
                    }

                    //futuristic
                    if (cards[i].name.toUpperCase().contains("MILITARY HELMET") || cards[i].name.toUpperCase().contains("HEAVY COMBAT ARMOR") || cards[i].name.toUpperCase().contains("PREDATOR HELMET") || cards[i].name.toUpperCase().contains("GUILD ARMOR") || cards[i].name.toUpperCase().contains("HEAVY GUILD ARMOR")) {
                        if (!itemNames[6].equals("armors_light_armor_red_tile")) {
                            player_body.setImageResource(getImageResourceId(context, "armors_light_armorf_future_tile"));
                            itemNames[6] = "armors_light_armorf_future_tile";
                        }
                    }
                } else {
                    if (cards[i].name.toUpperCase().contains("HEAVY")) {
                        if (!itemNames[6].equals("armors_heavy_armor_tile")) {
                            player_body.setImageResource(getImageResourceId(context, "armors_heavy_armor_tile"));
                            itemNames[6] = "armors_heavy_armor_tile";
                        }
                    } else {
                        // For light armor on non-female characters, the class picks the color.
                        // Mage gives red, ranger or necromancer gives green, and any other class
                        // gives the plain tile. A class name matching both groups ends on green,
                        // because that check runs last.
                        if ((!className.toLowerCase().contains("mage") && (!className.toLowerCase().contains("ranger")) && (!className.toLowerCase().contains("necromancer")))) {
                            if (!itemNames[6].equals("armors_light_armor_tile")) {
                                player_body.setImageResource(getImageResourceId(context, "armors_light_armor_tile"));
                                if (raceName.toLowerCase().contains("orc"))
                                    player_body.setImageResource(getImageResourceId(context, "armors_light_armor_tile_orc"));
                                itemNames[6] = "armors_light_armor_tile";
                            }
                        }
                        if ((className.toLowerCase().contains("mage"))) {
                            if (!itemNames[6].equals("armors_light_armor_red_tile")) {
                                player_body.setImageResource(getImageResourceId(context, "armors_light_armor_red_tile"));
                                if (raceName.toLowerCase().contains("orc"))
                                    player_body.setImageResource(getImageResourceId(context, "armors_light_armor_red_tile_orc"));
                                itemNames[6] = "armors_light_armor_red_tile";
                            }

                        }
                        if (className.toLowerCase().contains("ranger") || className.toLowerCase().contains("necromancer")) {
                            if (!itemNames[6].equals("armors_light_armor_green_tile")) {
                                player_body.setImageResource(getImageResourceId(context, "armors_light_armor_green_tile"));
                                if (raceName.toLowerCase().contains("orc"))
                                    player_body.setImageResource(getImageResourceId(context, "armors_light_armor_green_tile_orc"));
                                itemNames[6] = "armors_light_armor_green_tile";
                            }
                        }
                        //futuristic
                        if (cards[i].name.toUpperCase().contains("MILITARY HELMET") || cards[i].name.toUpperCase().contains("HEAVY COMBAT ARMOR") || cards[i].name.toUpperCase().contains("PREDATOR HELMET") || cards[i].name.toUpperCase().contains("GUILD ARMOR") || cards[i].name.toUpperCase().contains("HEAVY GUILD ARMOR")) {
                            if (!itemNames[6].equals("armors_light_armor_red_tile")) {
                                player_body.setImageResource(getImageResourceId(context, "armors_light_armor_future_tile"));
                                itemNames[6] = "armors_light_armor_future_tile";
                            }
                        }
                    }
                }
            }
        }

        // With no active armor, the body falls back to the unarmored tile for the gender, with an
        // orc variant where it applies.
        if (!hasArmorsEquipped) {
            if (gender.toUpperCase().contains("FEMALE")) {
                if (!itemNames[6].equals("armors_no_armorf_tile")) {
                    player_body.setImageResource(getImageResourceId(context, "armors_no_armorf_tile"));
                    if (raceName.toLowerCase().contains("orc"))
                        player_body.setImageResource(getImageResourceId(context, "armors_no_armorf_tile_orc"));
                    itemNames[6] = "armors_no_armorf_tile";
                }
            } else if (!itemNames[6].equals("armors_no_armor_tile")) {
                player_body.setImageResource(getImageResourceId(context, "armors_no_armor_tile"));
                if (raceName.toLowerCase().contains("orc"))
                    player_body.setImageResource(getImageResourceId(context, "armors_no_armor_tile_orc"));
                itemNames[6] = "armors_no_armor_tile";
            }
        }
        //if no armors equipped delete the image
        if (!hasArmorsEquipped) {
            player_armor.setImageResource(R.drawable.empty);
            itemNames[3] = "";

        }


        //allies
        boolean hasAlliesEquipped = false;
        for (int i = 0; i < cardCount3; i++) {
            if (cards[i].category.contains("allies") && (cards[i].level >= 0) && (cards[i].animate == 1 || cards[i].animateAlt == 1)) {
                hasAlliesEquipped = true;
                characterKey = cards[i].name.toLowerCase();
                // Allies have no awakened form; any "lvl" name maps to "_evolved".
                if (characterKey.contains("lvl")) {
                    characterKey = characterKey.substring(0, characterKey.indexOf("lvl") - 1);
                    characterKey = characterKey + "_evolved";
                }
                characterKey = characterKey.replace(" ", "_");
                if (!itemNames[5].equals(characterKey)) {
                    player_allies.setImageResource(getImageResourceId(context, "allies_" + characterKey + "_res_tile"));
                    itemNames[5] = characterKey;
                }
            }
        }

        //if no allies equipped delete the image
        if (!hasAlliesEquipped) {
            player_allies.setImageResource(R.drawable.empty);
            itemNames[5] = "";

        }

    }


    // hides or shows all character views at once
    public void setViewsVisibility(ImageView player_head, ImageView player_body, ImageView player_armor, ImageView player_weapons, ImageView player_shields, ImageView player_allies, ImageView player_items, ImageView player_effect, Boolean notLoading) {
        int visibility;
        // true hides every view and false shows them. A null value throws on unboxing.
        if (notLoading)
            visibility = ImageView.INVISIBLE;
        else visibility = ImageView.VISIBLE;

        player_head.setVisibility(visibility);
        player_body.setVisibility(visibility);
        player_weapons.setVisibility(visibility);
        player_shields.setVisibility(visibility);
        player_items.setVisibility(visibility);
        player_allies.setVisibility(visibility);
        player_armor.setVisibility(visibility);
        player_effect.setVisibility(visibility);
    }

    /**
     * Restarts the equipment frame animations and plays one movement animation on all five views.
     * A ranged weapon takes precedence over the spell flag. It then optionally shows the spell
     * effect and plays sounds chosen from the weapon slot iconNames[2] and the item slot
     * iconNames[4]. The five AnimationDrawable fields must already be set.
     */
    public void playAttackAnimation(ImageView player_body, ImageView player_armor, ImageView player_weapons, ImageView player_shields, ImageView player_items, ImageView player_effect, boolean moveLeft, SoundPool soundPool, int soundIce, int soundItem, int soundBow, int soundShotgun, int soundGun, int soundEmpty, int soundAttack, boolean playSound, boolean spell) {
        Animation playerShootAnimationLeft = AnimationUtils.loadAnimation(context, R.anim.player_shoots_left);
        Animation playerShootAnimationRight = AnimationUtils.loadAnimation(context, R.anim.player_shoots_right);
        Animation playerAttackAnimationLeft = AnimationUtils.loadAnimation(context, R.anim.player_attacks_left);
        Animation playerAttackAnimationRight = AnimationUtils.loadAnimation(context, R.anim.player_attacks_right);
        Animation playerAttackAnimationLeftLong = AnimationUtils.loadAnimation(context, R.anim.player_attacks_left_long);
        Animation playerAttackAnimationRightLong = AnimationUtils.loadAnimation(context, R.anim.player_attacks_right_long);
        Animation playerAttackAnimationLeftSpell = AnimationUtils.loadAnimation(context, R.anim.player_attacks_left_spell);
        Animation playerAttackAnimationRightSpell = AnimationUtils.loadAnimation(context, R.anim.player_attacks_right_spell);

        player_body.setBackground(bodyAnimation);
        player_armor.setBackground(armorAnimation);
        player_weapons.setBackground(closeAnimation);
        player_shields.setBackground(exitAnimation);
        player_items.setBackground(buffAnimation);

        // AnimationDrawable.start() does nothing while it is still running. Stopping first makes
        // every start() below replay from frame 0.
        bodyAnimation.stop();
        armorAnimation.stop();
        closeAnimation.stop();
        exitAnimation.stop();
        buffAnimation.stop();

        bodyAnimation.start();
        armorAnimation.start();
        closeAnimation.start();
        exitAnimation.start();
        buffAnimation.start();


        //if long range attack
        if (iconNames[2].contains("bow") || iconNames[2].contains("gun")) {
            if (moveLeft) {
                player_body.startAnimation(playerShootAnimationLeft);
                player_armor.startAnimation(playerShootAnimationLeft);
                player_weapons.startAnimation(playerShootAnimationLeft);
                player_shields.startAnimation(playerShootAnimationLeft);
                player_items.startAnimation(playerShootAnimationLeft);
            } else {
                player_body.startAnimation(playerShootAnimationRight);
                player_armor.startAnimation(playerShootAnimationRight);
                player_weapons.startAnimation(playerShootAnimationRight);
                player_shields.startAnimation(playerShootAnimationRight);
                player_items.startAnimation(playerShootAnimationRight);
            }
        } else {

            if (moveLeft) {
                if (!spell) {
                    player_body.startAnimation(playerAttackAnimationLeft);
                    player_armor.startAnimation(playerAttackAnimationLeft);
                    player_weapons.startAnimation(playerAttackAnimationLeft);
                    player_shields.startAnimation(playerAttackAnimationLeft);
                    player_items.startAnimation(playerAttackAnimationLeft);
                } else {
                    // A spell cast with no item, marked "None", uses the long attack. With an
                    // item, it uses the spell attack.
                    if (iconNames[4].contains("None")) {
                        player_body.startAnimation(playerAttackAnimationLeftLong);
                        player_armor.startAnimation(playerAttackAnimationLeftLong);
                        player_weapons.startAnimation(playerAttackAnimationLeftLong);
                        player_shields.startAnimation(playerAttackAnimationLeftLong);
                        player_items.startAnimation(playerAttackAnimationLeftLong);
                    } else {

                        player_body.startAnimation(playerAttackAnimationLeftSpell);
                        player_armor.startAnimation(playerAttackAnimationLeftSpell);
                        player_weapons.startAnimation(playerAttackAnimationLeftSpell);
                        player_shields.startAnimation(playerAttackAnimationLeftSpell);
                        player_items.startAnimation(playerAttackAnimationLeftSpell);
                    }
                }
            } else {
                if (spell) {
                    if (iconNames[4].contains("None")) {

                        player_body.startAnimation(playerAttackAnimationRightLong);
                        player_armor.startAnimation(playerAttackAnimationRightLong);
                        player_weapons.startAnimation(playerAttackAnimationRightLong);
                        player_shields.startAnimation(playerAttackAnimationRightLong);
                        player_items.startAnimation(playerAttackAnimationRightLong);
                    } else {

                        player_body.startAnimation(playerAttackAnimationRightSpell);
                        player_armor.startAnimation(playerAttackAnimationRightSpell);
                        player_weapons.startAnimation(playerAttackAnimationRightSpell);
                        player_shields.startAnimation(playerAttackAnimationRightSpell);
                        player_items.startAnimation(playerAttackAnimationRightSpell);
                    }
                } else {
                    player_body.startAnimation(playerAttackAnimationRight);
                    player_armor.startAnimation(playerAttackAnimationRight);
                    player_weapons.startAnimation(playerAttackAnimationRight);
                    player_shields.startAnimation(playerAttackAnimationRight);
                    player_items.startAnimation(playerAttackAnimationRight);
                }
            }
        }


        if (spell) {
            // The effect view's background must be an AnimationDrawable or the casts throw. Frame
            // 0 is selected so each cast starts from the beginning.
            player_effect.setVisibility(View.VISIBLE);
            ((AnimationDrawable) player_effect.getBackground()).stop();
            ((AnimationDrawable) player_effect.getBackground()).selectDrawable(0);
            ((AnimationDrawable) player_effect.getBackground()).start();
        }

        if (playSound) {
            // Sounds are not exclusive: an item sound and a weapon sound can both play on one
            // attack. All sounds play once at normal rate, at 0.2 volume, with weapon sounds at
            // priority 1 and item sounds at 0.
            if (!iconNames[4].contains("None")) {
                if (iconNames[4].contains("ice"))
                    soundPool.play(soundIce, 0.2f, 0.2f, 0, 0, 1);
                else soundPool.play(soundItem, 0.2f, 0.2f, 0, 0, 1);
            }

            // The unarmed sound plays only when both the weapon and item slots are "None".
            if (iconNames[2].contains("None") && iconNames[4].contains("None")) {
                soundPool.play(soundAttack, 0.2f, 0.2f, 1, 0, 1);
            }

            if (iconNames[2].contains("bow")) {
                soundPool.play(soundBow, 0.2f, 0.2f, 1, 0, 1);
            }

            if (iconNames[2].contains("shotgun")) {
                soundPool.play(soundShotgun, 0.2f, 0.2f, 1, 0, 1);
            }

            // Excludes "shotgun" so a shotgun plays only its own sound.
            if (iconNames[2].contains("gun") && (!iconNames[2].contains("shotgun"))) {
                soundPool.play(soundGun, 0.2f, 0.2f, 1, 0, 1);
            }

            if (iconNames[2].contains("rifle") && iconNames[2].contains("laser")) {
                soundPool.play(soundGun, 0.2f, 0.2f, 1, 0, 1);
            }

            // The melee sound plays only when no item is held and the weapon is set but is not a
            // bow, gun or rifle.
            if (iconNames[4].contains("None") && (!iconNames[2].contains("bow")))
                if (!iconNames[2].contains("gun")) {
                    if (!iconNames[2].contains("rifle")) {
                        if (!iconNames[2].contains("None")) {
                            //melee weapons
                            soundPool.play(soundEmpty, 0.15f, 0.15f, 0, 0, 1);
                        }
                    }
                }
        }
    }
}
