package com.garvafen.mylabproject1;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one card's display data in its fields and pushes it into caller-supplied views through
 * bindCard. Set the fields before binding. name, title, subtitle, effect, category and imageName
 * are dereferenced without null checks, so each must be non-null. The empty-string defaults on the
 * remaining String fields keep their contains/startsWith calls from throwing.
 */
public class CardRenderer {

    Typeface font;

    public int frameId = 0;

    public String name;
    public String title;
    public String subtitle;
    public String effect;
    public String category;
    public String imageName;
    public int baseValue2;
    public String element = "basic";

    boolean showStars = false;
    int cardLevel = 0;

    boolean isHero = false;
    boolean isLegendary = false;
    int legendaryBonus = 0;
    int heroBonus = 0;
    int rank = -1;
    int awakenLevel = 0;
    String allyName = "";
    int orbLevel = 0;
    String altDescription = "";
    String altDetail = "";

    int baseValue = 0;
    int displayValue = 0;
    String awakenCodes = "";
    String awakenName = "";

    /**
     * Paints every part of the card from the current field values. Each step only overwrites what
     * it sets, so a view that matches no branch keeps whatever it showed before. Sizing depends on
     * the text lengths and on scale, through costFor and iconSizeFor.
     */
    public void bindCard(Context context, TextView textViewTitle, TextView textViewSubtitle, TextView textViewEffect, ImageView imageViewPicture, ImageView imageViewUpper, ImageView imageViewFrame, ImageView imageViewElement, ImageView imageViewOrb, TextView textViewOrb, int scale, ImageView imageViewBonus, Rune[] allSkills, ImageView imageViewAwaken) {

        // The category blocks are independent ifs, not else-ifs, and run in this order: treasure,
        // shields, armors, items, monsters, enemies, villains, traps, spells, weapons, then the
        // name check, then allies. If category contains several keywords, the last matching block
        // decides the upper and orb images.
        if(category.contains("treasure")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_white_scaled);
            imageViewOrb.setImageResource(R.drawable.orb_white_scaled);
        }
        if(category.contains("shields")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_orange_scaled);
            // Legendary is applied after hero in every block, so a card flagged as both shows the
            // legendary art.
            if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_orange_scaled_hero);
            if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_orange_scaled_leg);
            imageViewOrb.setImageResource(R.drawable.orb_orange_scaled);
        }
        if(category.contains("armors")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_magenta_scaled);
            if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_magenta_scaled_hero);
            if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_magenta_scaled_leg);
            imageViewOrb.setImageResource(R.drawable.orb_magenta_scaled);
        }
        if(category.contains("items")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_white_scaled);
            if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_white_scaled_hero);
            if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_white_scaled_leg);
            imageViewOrb.setImageResource(R.drawable.orb_white_scaled);
        }
        if(category.contains("monsters")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_red_scaled);
            imageViewOrb.setImageResource(R.drawable.orb_red_scaled);
        }
        if(category.contains("enemies")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_red_scaled);
            imageViewOrb.setImageResource(R.drawable.orb_red_scaled);
        }
        if(category.contains("villains")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_red_scaled);
            imageViewOrb.setImageResource(R.drawable.orb_red_scaled);
        }
        if(category.contains("traps")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_red_scaled);
            imageViewOrb.setImageResource(R.drawable.orb_red_scaled);
        }
        if(category.contains("spells")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled);
            imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled);
            // The element is read from the name, uppercased, in the order EARTH, DEATH, FIRE, ICE.
            // A name containing two of these shows the later one's art.
            if(awakenLevel>0) {
                if(name.toUpperCase().contains("EARTH")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_earth_awakened);
                if(name.toUpperCase().contains("DEATH")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_death_awakened);
                if(name.toUpperCase().contains("FIRE")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_fire_awakened);
                if(name.toUpperCase().contains("ICE")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_ice_awakened);
            }
            if(isHero) {
                imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_leg);
                if(awakenLevel>0) {
                    if(name.toUpperCase().contains("EARTH")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_hero_earth_awakened);
                    if(name.toUpperCase().contains("DEATH")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_hero_death_awakened);
                    if(name.toUpperCase().contains("FIRE")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_hero_fire_awakened);
                    if(name.toUpperCase().contains("ICE")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_hero_ice_awakened);
                }
            }
            // This runs after the hero block, so a legendary card's art replaces any hero art set
            // just above, awakened variants included.
            if(isLegendary) {
                imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_leg);
                if(awakenLevel>0) {
                    if(name.toUpperCase().contains("EARTH")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_leg_earth_awakened);
                    if(name.toUpperCase().contains("DEATH")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_leg_death_awakened);
                    if(name.toUpperCase().contains("FIRE")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_leg_fire_awakened);
                    if(name.toUpperCase().contains("ICE")) imageViewUpper.setImageResource(R.drawable.card_upper_yellow_scaled_leg_ice_awakened);
                }
            }
            imageViewOrb.setImageResource(R.drawable.orb_yellow_scaled);
        }
        if(category.contains("weapons")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_blue_scaled);
            if(awakenLevel>0) imageViewUpper.setImageResource(R.drawable.card_upper_blue_scaled_awakened);
            if(isHero) {
                imageViewUpper.setImageResource(R.drawable.card_upper_blue_scaled_hero);
                if(awakenLevel>0) imageViewUpper.setImageResource(R.drawable.card_upper_blue_scaled_hero_awakened);
            }
            if(isLegendary) {
                imageViewUpper.setImageResource(R.drawable.card_upper_blue_scaled_leg);
                if(awakenLevel>0) imageViewUpper.setImageResource(R.drawable.card_upper_blue_scaled_leg_awakened);
            }
            imageViewOrb.setImageResource(R.drawable.orb_blue_scaled);
        }
        // This is keyed on the name, not the category, and the match is case-sensitive. It runs
        // after the weapons block, so any card whose name contains "2H", "BOW" or "GUN" gets the
        // blue-orange art and blue orb. Only the allies block below can override it.
        if(name.contains("2H") || name.contains("BOW") || name.contains("GUN")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled);
            if(awakenLevel>0) imageViewUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled_awakened);
            if(isHero) {
                imageViewUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled_hero);
                if(awakenLevel>0) imageViewUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled_hero_awakened);
            }
            if(isLegendary) {
                imageViewUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled_leg);
                if(awakenLevel>0) imageViewUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled_leg_awakened);
            }
            imageViewOrb.setImageResource(R.drawable.orb_blue_scaled);
        }
        // Runs last among the upper-art blocks, so an allies category always wins over the earlier
        // ones.
        if(category.contains("allies")) {
            imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled);
            if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled_hero);
            if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled_leg);
            // The last digit of cardLevel picks variants 1 to 9. For example, level 23 uses
            // scaled3. A remainder of 0, or a negative level (Java's % keeps the sign), leaves the
            // plain green art from above.
            if(cardLevel%10==1) {
                imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled1);
                if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled1_hero);
                if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled1_leg);
            }
            if(cardLevel%10==2) {
                imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled2);
                if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled2_hero);
                if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled2_leg);
            }
            if(cardLevel%10==3) {
                imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled3);
                if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled3_hero);
                if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled3_leg);
            }
            if(cardLevel%10==4) {
                imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled4);
                if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled4_hero);
                if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled4_leg);
            }
            if(cardLevel%10==5) {
                imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled5);
                if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled5_hero);
                if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled5_leg);
            }
            if(cardLevel%10==6) {
                imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled6);
                if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled6_hero);
                if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled6_leg);
            }
            if(cardLevel%10==7) {
                imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled7);
                if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled7_hero);
                if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled7_leg);
            }
            if(cardLevel%10==8) {
                imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled8);
                if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled8_hero);
                if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled8_leg);
            }
            if(cardLevel%10==9) {
                imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled9);
                if(isHero) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled9_hero);
                if(isLegendary) imageViewUpper.setImageResource(R.drawable.card_upper_green_scaled9_leg);
            }
            imageViewOrb.setImageResource(R.drawable.orb_green_scaled);
        }
        // Only levels 1 to 3 have images. The code letters are tested in the order r, p, g, f, s,
        // v, and the last one present in awakenCodes wins. A level above 3, or codes with none of
        // these letters, still makes the view visible but keeps its previous image.
        if(awakenLevel>0) {
            if(awakenLevel==1 && awakenCodes.contains("r")) imageViewAwaken.setImageResource(R.drawable.card_upper_r1);
            if(awakenLevel==2 && awakenCodes.contains("r")) imageViewAwaken.setImageResource(R.drawable.card_upper_r2);
            if(awakenLevel==3 && awakenCodes.contains("r")) imageViewAwaken.setImageResource(R.drawable.card_upper_r3);
            if(awakenLevel==1 && awakenCodes.contains("p")) imageViewAwaken.setImageResource(R.drawable.card_upper_p1);
            if(awakenLevel==2 && awakenCodes.contains("p")) imageViewAwaken.setImageResource(R.drawable.card_upper_p2);
            if(awakenLevel==3 && awakenCodes.contains("p")) imageViewAwaken.setImageResource(R.drawable.card_upper_p3);
            if(awakenLevel==1 && awakenCodes.contains("g")) imageViewAwaken.setImageResource(R.drawable.card_upper_g1);
            if(awakenLevel==2 && awakenCodes.contains("g")) imageViewAwaken.setImageResource(R.drawable.card_upper_g2);
            if(awakenLevel==3 && awakenCodes.contains("g")) imageViewAwaken.setImageResource(R.drawable.card_upper_g3);
            if(awakenLevel==1 && awakenCodes.contains("f")) imageViewAwaken.setImageResource(R.drawable.card_upper_f1);
            if(awakenLevel==2 && awakenCodes.contains("f")) imageViewAwaken.setImageResource(R.drawable.card_upper_f2);
            if(awakenLevel==3 && awakenCodes.contains("f")) imageViewAwaken.setImageResource(R.drawable.card_upper_f3);
            if(awakenLevel==1 && awakenCodes.contains("s")) imageViewAwaken.setImageResource(R.drawable.card_upper_s1);
            if(awakenLevel==2 && awakenCodes.contains("s")) imageViewAwaken.setImageResource(R.drawable.card_upper_s2);
            if(awakenLevel==3 && awakenCodes.contains("s")) imageViewAwaken.setImageResource(R.drawable.card_upper_s3);
            if(awakenLevel==1 && awakenCodes.contains("v")) imageViewAwaken.setImageResource(R.drawable.card_upper_v1);
            if(awakenLevel==2 && awakenCodes.contains("v")) imageViewAwaken.setImageResource(R.drawable.card_upper_v2);
            if(awakenLevel==3 && awakenCodes.contains("v")) imageViewAwaken.setImageResource(R.drawable.card_upper_v3);
            imageViewAwaken.setVisibility(View.VISIBLE);
        } else {
            // The empty drawable is set as well as INVISIBLE, so a reused view does not keep stale
            // awakening art.
            imageViewAwaken.setImageResource(R.drawable.empty);
            imageViewAwaken.setVisibility(View.INVISIBLE);
        }

        textViewTitle.setText(title);

        // substring(6) drops a fixed six-character prefix, for example "Guild Archer" becomes
        // "Wolf Archer". A title that contains "Guild" but is exactly five characters long throws
        // here.
        if(title.contains("Guild")) {
            if(allyName.contains("Wolf")) textViewTitle.setText("Wolf "+title.substring(6));
            if(allyName.contains("Dragon")) textViewTitle.setText("Dragon "+title.substring(6));
            if(allyName.contains("Horse")) textViewTitle.setText("Horse "+title.substring(6));
            if(allyName.contains("Lion")) textViewTitle.setText("Lion "+title.substring(6));
        }

        // Non-allies cut everything from "Lvl" on. Allies keep it as a second line with "Lvl"
        // removed, so "Fang Lvl 4" becomes "Fang " on the first line and " 4" on the second.
        if(title.contains("Lvl")) {
            if(!category.contains("allies")) textViewTitle.setText(title.substring(0, title.indexOf("Lvl")));
            else textViewTitle.setText(title.substring(0, title.indexOf("Lvl")) +"\n"+title.substring(title.indexOf("Lvl")+3));
            // Repeats the Guild rename, cut at "Lvl". It needs "Lvl" at index 6 or later, or
            // substring throws.
            if(title.contains("Guild")) {
                if(allyName.contains("Wolf")) textViewTitle.setText("Wolf "+title.substring(6, title.indexOf("Lvl")));
                if(allyName.contains("Dragon")) textViewTitle.setText("Dragon "+title.substring(6, title.indexOf("Lvl")));
                if(allyName.contains("Horse")) textViewTitle.setText("Horse "+title.substring(6, title.indexOf("Lvl")));
                if(allyName.contains("Lion")) textViewTitle.setText("Lion "+title.substring(6, title.indexOf("Lvl")));
            }
        }

        // The face is created from assets on every bind. Bold is then layered on the title's own
        // typeface, which was just set to this font.
        font = Typeface.createFromAsset(textViewTitle.getContext().getAssets(), "fonts/magim.ttf");

        textViewTitle.setTypeface(font);
        textViewTitle.setTypeface(textViewTitle.getTypeface(), Typeface.BOLD);
        textViewSubtitle.setTypeface(font);
        textViewEffect.setTypeface(font);
        textViewOrb.setTypeface(font);

        // A positive baseValue replaces baseValue2 as the base, and the awakening level is added
        // to either. For example, baseValue 0, baseValue2 7 and awakenLevel 2 give 9, shown as "9
        // ". The trailing space is added only below 10, and three-digit values drop from 16sp to
        // 12sp.
        displayValue = baseValue2 + awakenLevel;
        if(baseValue>0) displayValue = baseValue + awakenLevel;
        textViewOrb.setText(""+displayValue);
        if(displayValue<10)textViewOrb.setText(""+displayValue+" ");
        textViewOrb.setTextSize(TypedValue.COMPLEX_UNIT_SP, displayValue>99?12:16);

        // One leading "+" is removed for display. The size is still taken from the unstripped
        // length.
        textViewSubtitle.setText(subtitle.startsWith("+")? subtitle.substring(1) : subtitle);
        textViewEffect.setText(effect.startsWith("+")? effect.substring(1) : effect);

        textViewSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, costFor(subtitle.length(), scale));
        textViewEffect.setTextSize(TypedValue.COMPLEX_UNIT_SP, costFor(effect.length(), scale));

        // A "(Nx)" count is rewritten as turns, so "Burn (3x)" becomes "Burn 3 turns". Only the
        // single character after the first '(' is kept, so the count must be one digit. The size
        // is computed as if the raw text were four characters longer.
        if(effect.contains("x)") && effect.contains("(")) {
            textViewEffect.setText(effect.substring(0,effect.indexOf('('))+effect.substring(effect.indexOf('(')+1,effect.indexOf('(')+2)+" turns");
            textViewEffect.setTextSize(TypedValue.COMPLEX_UNIT_SP, costFor(effect.length()+4, scale));
        }
        // A positive orbLevel replaces both texts with the alt pair, including the same "+" and
        // "(Nx)" handling. It runs after the normal texts, so it always wins.
        if(orbLevel>0) {
            textViewSubtitle.setText(altDescription.startsWith("+")? altDescription.substring(1) : altDescription);
            textViewSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, costFor(altDescription.length(), scale));
            textViewEffect.setText(altDetail.startsWith("+")? altDetail.substring(1) : altDetail);
            textViewEffect.setTextSize(TypedValue.COMPLEX_UNIT_SP, costFor(altDetail.length(), scale));
            if(altDetail.contains("x)") && altDetail.contains("(")) {
                textViewEffect.setText(altDetail.substring(0,altDetail.indexOf('('))+altDetail.substring(altDetail.indexOf('(')+1,altDetail.indexOf('(')+2)+" turns");
                textViewEffect.setTextSize(TypedValue.COMPLEX_UNIT_SP, costFor(altDetail.length()+4, scale));
            }
        }

        // The title is sized from the part before " Lvl". For example, "Fang Lvl 4" gives indexOf
        // 5, minus 1, which is 4. Without "Lvl", the size comes from name.length(), not from the
        // title.
        if(title.contains("Lvl")) {
            textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, costFor(title.indexOf("Lvl")-1, scale));
            textViewTitle.setPadding(0, iconSizeFor(context, title.indexOf("Lvl")-1, scale), 0, 0);
        }
        else {
            textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, costFor(name.length(), scale));
            textViewTitle.setPadding(0, iconSizeFor(context, name.length(), scale), 0, 0);
        }
        // An awakened card shows awakenName in place of every title rename above. It is sized by
        // the same "Lvl" rule as the title.
        if(awakenLevel>0) {
            textViewTitle.setText(toTitleCase(awakenName));
            if(awakenName.contains("Lvl")) {
                textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, costFor(awakenName.indexOf("Lvl") - 1, scale));
                textViewTitle.setPadding(0, iconSizeFor(context, awakenName.indexOf("Lvl") - 1, scale), 0, 0);
            }
            else {
                textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, costFor(awakenName.length(), scale));
                textViewTitle.setPadding(0, iconSizeFor(context, awakenName.length(), scale), 0, 0);
            }
        }

        imageViewFrame.setVisibility(View.VISIBLE);

        // getIdentifier returns 0 when no drawable by that name exists.
        int id = context.getResources().getIdentifier("drawable/"+imageName, null, context.getPackageName());
        imageViewPicture.setImageResource(id);

        // Prefer the "_res" variant of the art if it exists
        int highres = context.getResources().getIdentifier("drawable/"+imageName+"_res", null, context.getPackageName());
        if(highres!=0) imageViewPicture.setImageResource(highres);

        if(awakenLevel>0) {
            // Only the "_res" form of the awakened art is looked up, with "evolved" in imageName
            // swapped for "awakened". When none exists, the art chosen above stays.
            int awarak = context.getResources().getIdentifier("drawable/"+imageName.replace("evolved", "awakened")+"_res", null, context.getPackageName());
            if(awarak!=0) imageViewPicture.setImageResource(awarak);
        }

        // These are independent contains checks in the order fire, earth, ice, death, basic, so
        // the last match wins. "basic" sets its icon but hides the view. An element matching none
        // leaves the view as it was.
        if(element.contains("fire")) {imageViewElement.setImageResource(R.drawable.type_fire_scaled); imageViewElement.setVisibility(View.VISIBLE);}
        if(element.contains("earth")) {imageViewElement.setImageResource(R.drawable.type_earth_scaled); imageViewElement.setVisibility(View.VISIBLE);}
        if(element.contains("ice")) {imageViewElement.setImageResource(R.drawable.type_ice_scaled); imageViewElement.setVisibility(View.VISIBLE);}
        if(element.contains("death")) {imageViewElement.setImageResource(R.drawable.type_death_scaled); imageViewElement.setVisibility(View.VISIBLE);}
        if(element.contains("basic")) {imageViewElement.setImageResource(R.drawable.type_basic_scaled); imageViewElement.setVisibility(View.INVISIBLE);}

        // Reset first so stars from a previous bind never remain. Levels below 10, or showStars
        // false, keep stars_0.
        imageViewPicture.setBackgroundResource(R.drawable.stars_0);
        if(showStars) {
            Log.d("blah", "cardName:"+name+" cardLevel:"+cardLevel);
            // The ranges are applied in order and later ones overwrite. 10 to 49 shows 1 star,
            // each following 50-level band adds one, 400 to 499 is a single 100-wide band for 9
            // stars, and 1000 and above shows 20.
            if(cardLevel>=10) imageViewPicture.setBackgroundResource(R.drawable.stars_1);
            if(cardLevel>=50 && cardLevel<100) imageViewPicture.setBackgroundResource(R.drawable.stars_2);
            if(cardLevel>=100 && cardLevel<150) imageViewPicture.setBackgroundResource(R.drawable.stars_3);
            if(cardLevel>=150 && cardLevel<200) imageViewPicture.setBackgroundResource(R.drawable.stars_4);
            if(cardLevel>=200 && cardLevel<250) imageViewPicture.setBackgroundResource(R.drawable.stars_5);
            if(cardLevel>=250 && cardLevel<300) imageViewPicture.setBackgroundResource(R.drawable.stars_6);
            if(cardLevel>=300 && cardLevel<350) imageViewPicture.setBackgroundResource(R.drawable.stars_7);
            if(cardLevel>=350 && cardLevel<400) imageViewPicture.setBackgroundResource(R.drawable.stars_8);
            if(cardLevel>=400 && cardLevel<500) imageViewPicture.setBackgroundResource(R.drawable.stars_9);
            if(cardLevel>=500 && cardLevel<550) imageViewPicture.setBackgroundResource(R.drawable.stars_10);
            if(cardLevel>=550 && cardLevel<600) imageViewPicture.setBackgroundResource(R.drawable.stars_11);
            if(cardLevel>=600 && cardLevel<650) imageViewPicture.setBackgroundResource(R.drawable.stars_12);
            if(cardLevel>=650 && cardLevel<700) imageViewPicture.setBackgroundResource(R.drawable.stars_13);
            if(cardLevel>=700 && cardLevel<750) imageViewPicture.setBackgroundResource(R.drawable.stars_14);
            if(cardLevel>=750 && cardLevel<800) imageViewPicture.setBackgroundResource(R.drawable.stars_15);
            if(cardLevel>=800 && cardLevel<850) imageViewPicture.setBackgroundResource(R.drawable.stars_16);
            if(cardLevel>=850 && cardLevel<900) imageViewPicture.setBackgroundResource(R.drawable.stars_17);
            if(cardLevel>=900 && cardLevel<950) imageViewPicture.setBackgroundResource(R.drawable.stars_18);
            if(cardLevel>=950 && cardLevel<1000) imageViewPicture.setBackgroundResource(R.drawable.stars_19);
            if(cardLevel>=1000) imageViewPicture.setBackgroundResource(R.drawable.stars_20);
        }

        // Values 1 to 9 pick an image, and legendaryBonus is tested after heroBonus, so it wins
        // when both are set. Other values leave the previous image, but the view is still shown.
        if(isHero || isLegendary) {
            if(heroBonus==1) imageViewBonus.setImageResource(R.drawable.bonus_hero1);
            if(heroBonus==2) imageViewBonus.setImageResource(R.drawable.bonus_hero2);
            if(heroBonus==3) imageViewBonus.setImageResource(R.drawable.bonus_hero3);
            if(heroBonus==4) imageViewBonus.setImageResource(R.drawable.bonus_hero4);
            if(heroBonus==5) imageViewBonus.setImageResource(R.drawable.bonus_hero5);
            if(heroBonus==6) imageViewBonus.setImageResource(R.drawable.bonus_hero6);
            if(heroBonus==7) imageViewBonus.setImageResource(R.drawable.bonus_hero7);
            if(heroBonus==8) imageViewBonus.setImageResource(R.drawable.bonus_hero8);
            if(heroBonus==9) imageViewBonus.setImageResource(R.drawable.bonus_hero9);
            if(legendaryBonus==1) imageViewBonus.setImageResource(R.drawable.bonus_legendary1);
            if(legendaryBonus==2) imageViewBonus.setImageResource(R.drawable.bonus_legendary2);
            if(legendaryBonus==3) imageViewBonus.setImageResource(R.drawable.bonus_legendary3);
            if(legendaryBonus==4) imageViewBonus.setImageResource(R.drawable.bonus_legendary4);
            if(legendaryBonus==5) imageViewBonus.setImageResource(R.drawable.bonus_legendary5);
            if(legendaryBonus==6) imageViewBonus.setImageResource(R.drawable.bonus_legendary6);
            if(legendaryBonus==7) imageViewBonus.setImageResource(R.drawable.bonus_legendary7);
            if(legendaryBonus==8) imageViewBonus.setImageResource(R.drawable.bonus_legendary8);
            if(legendaryBonus==9) imageViewBonus.setImageResource(R.drawable.bonus_legendary9);
            imageViewBonus.setVisibility(View.VISIBLE);
        } else {
            imageViewBonus.setVisibility(View.INVISIBLE);
        }

        // A rank from 0 to allSkills.length - 1 lets that skill set the orb background. A
        // non-negative rank out of range, or a null array, leaves the background untouched. Only a
        // negative rank clears it.
        if(rank>-1) {
            if(allSkills!=null && rank<allSkills.length) {
                allSkills[rank].setBackgroundIcon(imageViewOrb);
            }
        } else {
            imageViewOrb.setBackgroundResource(R.drawable.empty);
        }

        // Orb levels 1 to 3 swap in ring variants by category, in the same last-match-wins order
        // as above. The name-based "2H"/"BOW"/"GUN" orb is not covered here, so those cards get
        // the variant of their category instead. Any other level keeps the base orb.
        if(orbLevel==1) {
            if(category.contains("treasure")) imageViewOrb.setImageResource(R.drawable.orb_white_scaled_s1);
            if(category.contains("shields")) imageViewOrb.setImageResource(R.drawable.orb_orange_scaled_s1);
            if(category.contains("armors")) imageViewOrb.setImageResource(R.drawable.orb_magenta_scaled_s1);
            if(category.contains("items")) imageViewOrb.setImageResource(R.drawable.orb_white_scaled_s1);
            if(category.contains("monsters")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s1);
            if(category.contains("enemies")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s1);
            if(category.contains("villains")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s1);
            if(category.contains("traps")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s1);
            if(category.contains("spells")) imageViewOrb.setImageResource(R.drawable.orb_yellow_scaled_s1);
            if(category.contains("weapons")) imageViewOrb.setImageResource(R.drawable.orb_blue_scaled_s1);
            if(category.contains("allies")) imageViewOrb.setImageResource(R.drawable.orb_green_scaled_s1);
        }

        if(orbLevel==2) {
            if(category.contains("treasure")) imageViewOrb.setImageResource(R.drawable.orb_white_scaled_s2);
            if(category.contains("shields")) imageViewOrb.setImageResource(R.drawable.orb_orange_scaled_s2);
            if(category.contains("armors")) imageViewOrb.setImageResource(R.drawable.orb_magenta_scaled_s2);
            if(category.contains("items")) imageViewOrb.setImageResource(R.drawable.orb_white_scaled_s2);
            if(category.contains("monsters")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s2);
            if(category.contains("enemies")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s2);
            if(category.contains("villains")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s2);
            if(category.contains("traps")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s2);
            if(category.contains("spells")) imageViewOrb.setImageResource(R.drawable.orb_yellow_scaled_s2);
            if(category.contains("weapons")) imageViewOrb.setImageResource(R.drawable.orb_blue_scaled_s2);
            if(category.contains("allies")) imageViewOrb.setImageResource(R.drawable.orb_green_scaled_s2);
        }

        if(orbLevel==3) {
            if(category.contains("treasure")) imageViewOrb.setImageResource(R.drawable.orb_white_scaled_s3);
            if(category.contains("shields")) imageViewOrb.setImageResource(R.drawable.orb_orange_scaled_s3);
            if(category.contains("armors")) imageViewOrb.setImageResource(R.drawable.orb_magenta_scaled_s3);
            if(category.contains("items")) imageViewOrb.setImageResource(R.drawable.orb_white_scaled_s3);
            if(category.contains("monsters")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s3);
            if(category.contains("enemies")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s3);
            if(category.contains("villains")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s3);
            if(category.contains("traps")) imageViewOrb.setImageResource(R.drawable.orb_red_scaled_s3);
            if(category.contains("spells")) imageViewOrb.setImageResource(R.drawable.orb_yellow_scaled_s3);
            if(category.contains("weapons")) imageViewOrb.setImageResource(R.drawable.orb_blue_scaled_s3);
            if(category.contains("allies")) imageViewOrb.setImageResource(R.drawable.orb_green_scaled_s3);
        }
    }
}
