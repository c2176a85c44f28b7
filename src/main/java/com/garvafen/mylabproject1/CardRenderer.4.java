package com.garvafen.mylabproject1;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one card's display state in plain fields. bindCard applies that state to views supplied by
 * the caller, and placeViews positions those views. Nothing is kept between calls except iValue
 * and font, which every bind overwrites.
 */
public class CardRenderer {
	
	public String name;
	public String category;
	/**
	 * The default "basic" makes bindCard hide the element icon. Any other value must contain
	 * earth, fire, ice or death to get an image.
	 */
	public String element = "basic";
	boolean showStars = false;
	int cardLevel = 0;
	boolean isHero = false;
	boolean isLegendary = false;
	int legendaryBonus = 0;
	int heroBonus = 0;
	public String imageName;
	public int animate;
	public int animateAlt;
	/**
	 * The default -1 means no rune background. Any value above -1 is used as an index into the
	 * runes array, so it must be below that array's length.
	 */
	int rank = -1;
	int awakenLevel = 0;
	String allyName = "";
	int orbLevel = 0;
	String altDescription = "";
	String altDetail = "";
	
	int value = 0;
	public int value2;
	public int level = 0;
	public String title;
	public String subtitle;
	public String effect;
	
	/**
	 * Slot map used by placeViews: 0 name, 1 subtitle, 2 effect, 3 frame, 4 upper and bonus
	 * (shared), 5 extra, 6 type, 7 orb, 8 value, 9 animation. Slots 10 and 11 are not read here.
	 */
	float frameX[] = {0,0,0,0,0,0,0,0,0,0,0,0};
	float frameY[] = {0,0,0,0,0,0,0,0,0,0,0,0};
	
	int iValue = 0;
	
	/**
	 * Searched with contains for the letters r, p, g, f, s and v. If several are present, the last
	 * one tested (v) wins.
	 */
	String awakenCodes = "";
	String awakenName = "";
	
	Typeface font;
	
	/**
	 * Nearly every choice here is a run of independent ifs, not else-ifs, so when more than one
	 * matches, the later one wins. Reordering them changes which image shows. category, name,
	 * title, subtitle, effect, imageName, awakenCodes, awakenName, allyName, altDescription and
	 * altDetail have methods called on them and must not be null.
	 */
	public void bindCard(Context context, TextView textName, TextView textSubtitle, TextView textEffect, ImageView cardFrame, ImageView cardUpper, ImageView cardExtra, ImageView imgType, ImageView orb, TextView textValue, int size, ImageView animation, Animation pulseopacity, ImageView bonus, Rune[] runes, ImageView cardUpper2) {
		// Every bind starts from all-visible, because earlier binds may have set cardUpper2,
		// imgType or bonus to INVISIBLE. The level check at the end decides the final state.
		cardUpper.setVisibility(View.VISIBLE);
		cardUpper2.setVisibility(View.VISIBLE);
		textName.setVisibility(View.VISIBLE);
		textSubtitle.setVisibility(View.VISIBLE);
		textEffect.setVisibility(View.VISIBLE);
		cardFrame.setVisibility(View.VISIBLE);
		cardExtra.setVisibility(View.VISIBLE);
		imgType.setVisibility(View.VISIBLE);
		
		if (category.contains("treasure")) {cardUpper.setImageResource(R.drawable.card_upper_white_scaled); orb.setImageResource(R.drawable.orb_white_scaled);}
		// Legendary is tested after hero, so a card flagged as both shows the legendary image.
		if (category.contains("shields")) {{cardUpper.setImageResource(R.drawable.card_upper_orange_scaled); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_orange_scaled_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_orange_scaled_leg);}}{orb.setImageResource(R.drawable.orb_orange_scaled);}}
		if (category.contains("armors")) {{cardUpper.setImageResource(R.drawable.card_upper_magenta_scaled); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_magenta_scaled_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_magenta_scaled_leg);}}{orb.setImageResource(R.drawable.orb_magenta_scaled);}}
		if (category.contains("items")) {{cardUpper.setImageResource(R.drawable.card_upper_white_scaled); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_white_scaled_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_white_scaled_leg);}}{orb.setImageResource(R.drawable.orb_white_scaled);}}
		
		if (category.contains("monsters")) {cardUpper.setImageResource(R.drawable.card_upper_red_scaled); orb.setImageResource(R.drawable.orb_red_scaled); }
		if (category.contains("enemies")) {cardUpper.setImageResource(R.drawable.card_upper_red_scaled); orb.setImageResource(R.drawable.orb_red_scaled); }
		if (category.contains("villains")) {cardUpper.setImageResource(R.drawable.card_upper_red_scaled); orb.setImageResource(R.drawable.orb_red_scaled); }
		if (category.contains("traps")) {cardUpper.setImageResource(R.drawable.card_upper_red_scaled); orb.setImageResource(R.drawable.orb_red_scaled); }
		if (category.contains("spells")) {
			cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled); 
			if(awakenLevel > 0) {
				// These are substring matches on the upper-cased name, and later ones win. A name
				// containing both FIRE and ICE gets the ice image.
				if(name.toUpperCase().contains("EARTH")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_earth_awakened); }
				if(name.toUpperCase().contains("DEATH")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_death_awakened); }
				if(name.toUpperCase().contains("FIRE")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_fire_awakened); }
				if(name.toUpperCase().contains("ICE")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_ice_awakened); }
			}
			{
				if(isHero) {
					cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_leg);
					if(awakenLevel > 0) {
						if(name.toUpperCase().contains("EARTH")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_hero_earth_awakened); }
						if(name.toUpperCase().contains("DEATH")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_hero_death_awakened); }
						if(name.toUpperCase().contains("FIRE")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_hero_fire_awakened); }
						if(name.toUpperCase().contains("ICE")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_hero_ice_awakened); }
					}
				}
				if(isLegendary) {
					cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_leg); 
					if(awakenLevel > 0) {
						if(name.toUpperCase().contains("EARTH")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_leg_earth_awakened); }
						if(name.toUpperCase().contains("DEATH")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_leg_death_awakened); }
						if(name.toUpperCase().contains("FIRE")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_leg_fire_awakened); }
						if(name.toUpperCase().contains("ICE")) { cardUpper.setImageResource(R.drawable.card_upper_yellow_scaled_leg_ice_awakened); }
					}
				}
			}
			orb.setImageResource(R.drawable.orb_yellow_scaled); 
			}
		if (category.contains("weapons")) {
			cardUpper.setImageResource(R.drawable.card_upper_blue_scaled); 
			if(awakenLevel > 0) 
				{cardUpper.setImageResource(R.drawable.card_upper_blue_scaled_awakened);}
			if(isHero) {
				cardUpper.setImageResource(R.drawable.card_upper_blue_scaled_hero); 
				if(awakenLevel > 0) { cardUpper.setImageResource(R.drawable.card_upper_blue_scaled_hero_awakened); }
			}
			if(isLegendary) {
				cardUpper.setImageResource(R.drawable.card_upper_blue_scaled_leg); 
				if(awakenLevel > 0) { cardUpper.setImageResource(R.drawable.card_upper_blue_scaled_leg_awakened);}
			}
			orb.setImageResource(R.drawable.orb_blue_scaled); 
			}
		// This matches on name and runs after all category checks, so a 2H, BOW or GUN name
		// overrides any category's upper image and orb.
		if (name.contains("2H") || name.contains("BOW") || name.contains("GUN")) {
			cardUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled); 
			if(awakenLevel > 0) 
				{cardUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled_awakened);}
			if(isHero) {
				cardUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled_hero); 
				if(awakenLevel > 0) { cardUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled_hero_awakened); }
			}
			if(isLegendary) {
				cardUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled_leg); 
				if(awakenLevel > 0) { cardUpper.setImageResource(R.drawable.card_upper_blue_orange_scaled_leg_awakened);}
			}
			orb.setImageResource(R.drawable.orb_blue_scaled); 
			}
		if (category.contains("allies")) { 
			cardUpper.setImageResource(R.drawable.card_upper_green_scaled); 
			if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled_hero);}
			if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled_leg);}
			// Only the last digit of cardLevel picks variants 1–9. For example, 23 gives scaled3.
			// Levels ending in 0, including 0 itself, keep the plain image set above.
			if(cardLevel%10 == 1) {cardUpper.setImageResource(R.drawable.card_upper_green_scaled1); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled1_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled1_leg);}}
			if(cardLevel%10 == 2) {cardUpper.setImageResource(R.drawable.card_upper_green_scaled2); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled2_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled2_leg);}}
			if(cardLevel%10 == 3) {cardUpper.setImageResource(R.drawable.card_upper_green_scaled3); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled3_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled3_leg);}}
			if(cardLevel%10 == 4) {cardUpper.setImageResource(R.drawable.card_upper_green_scaled4); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled4_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled4_leg);}}
			if(cardLevel%10 == 5) {cardUpper.setImageResource(R.drawable.card_upper_green_scaled5); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled5_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled5_leg);}}
			if(cardLevel%10 == 6) {cardUpper.setImageResource(R.drawable.card_upper_green_scaled6); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled6_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled6_leg);}}
			if(cardLevel%10 == 7) {cardUpper.setImageResource(R.drawable.card_upper_green_scaled7); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled7_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled7_leg);}}
			if(cardLevel%10 == 8) {cardUpper.setImageResource(R.drawable.card_upper_green_scaled8); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled8_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled8_leg);}}
			if(cardLevel%10 == 9) {cardUpper.setImageResource(R.drawable.card_upper_green_scaled9); if(isHero) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled9_hero);} if(isLegendary) { cardUpper.setImageResource(R.drawable.card_upper_green_scaled9_leg);}}
			orb.setImageResource(R.drawable.orb_green_scaled); 
			}
		
		// Only awakenLevel 1–3 selects an image. A higher value leaves cardUpper2 with whatever it
		// showed before, but still makes it visible.
		if(awakenLevel > 0 ) {
			if(awakenLevel == 1 && awakenCodes.contains("r")) { cardUpper2.setImageResource(R.drawable.card_upper_r1);}
			if(awakenLevel == 2 && awakenCodes.contains("r")) { cardUpper2.setImageResource(R.drawable.card_upper_r2);}
			if(awakenLevel == 3 && awakenCodes.contains("r")) { cardUpper2.setImageResource(R.drawable.card_upper_r3);}
			
			if(awakenLevel == 1 && awakenCodes.contains("p")) { cardUpper2.setImageResource(R.drawable.card_upper_p1);}
			if(awakenLevel == 2 && awakenCodes.contains("p")) { cardUpper2.setImageResource(R.drawable.card_upper_p2);}
			if(awakenLevel == 3 && awakenCodes.contains("p")) { cardUpper2.setImageResource(R.drawable.card_upper_p3);}
			
			if(awakenLevel == 1 && awakenCodes.contains("g")) { cardUpper2.setImageResource(R.drawable.card_upper_g1);}
			if(awakenLevel == 2 && awakenCodes.contains("g")) { cardUpper2.setImageResource(R.drawable.card_upper_g2);}
			if(awakenLevel == 3 && awakenCodes.contains("g")) { cardUpper2.setImageResource(R.drawable.card_upper_g3);}
			
			if(awakenLevel == 1 && awakenCodes.contains("f")) { cardUpper2.setImageResource(R.drawable.card_upper_f1);}
			if(awakenLevel == 2 && awakenCodes.contains("f")) { cardUpper2.setImageResource(R.drawable.card_upper_f2);}
			if(awakenLevel == 3 && awakenCodes.contains("f")) { cardUpper2.setImageResource(R.drawable.card_upper_f3);}
			
			if(awakenLevel == 1 && awakenCodes.contains("s")) { cardUpper2.setImageResource(R.drawable.card_upper_s1);}
			if(awakenLevel == 2 && awakenCodes.contains("s")) { cardUpper2.setImageResource(R.drawable.card_upper_s2);}
			if(awakenLevel == 3 && awakenCodes.contains("s")) { cardUpper2.setImageResource(R.drawable.card_upper_s3);}
			
			if(awakenLevel == 1 && awakenCodes.contains("v")) { cardUpper2.setImageResource(R.drawable.card_upper_v1);}
			if(awakenLevel == 2 && awakenCodes.contains("v")) { cardUpper2.setImageResource(R.drawable.card_upper_v2);}
			if(awakenLevel == 3 && awakenCodes.contains("v")) { cardUpper2.setImageResource(R.drawable.card_upper_v3);}
			cardUpper2.setVisibility(View.VISIBLE);
		} else { cardUpper2.setImageResource(R.drawable.empty);  cardUpper2.setVisibility(View.INVISIBLE); }
		
		
		
		textName.setText(title); 
		
		if(title.contains("Guild")) {
			// Drops the first six characters of title and puts the ally word in front. For
			// example, "Guild Hall" becomes "Wolf Hall".
			if(allyName.contains("Wolf")) { textName.setText("Wolf " + title.substring(6)); }
			if(allyName.contains("Dragon")) { textName.setText("Dragon " + title.substring(6)); }
			if(allyName.contains("Horse")) { textName.setText("Horse " + title.substring(6)); }
			if(allyName.contains("Lion")) { textName.setText("Lion " + title.substring(6)); }
		}

		// Everything from "Lvl" on is removed, and the space before it is kept. "Fang Lvl3" shows
		// "Fang " for most cards. Allies show "Fang " with "3" on a second line.
		if(title.contains("Lvl")) { 
			if(!category.contains("allies")) { textName.setText(title.substring(0, title.indexOf("Lvl"))); } 
			else { textName.setText(title.substring(0, title.indexOf("Lvl")) + "\n" + title.substring(title.indexOf("Lvl")+3)); }
			
			if(title.contains("Guild")) {
				// Here the name ends at "Lvl", so "Lvl" must appear at index 6 or later.
				if(allyName.contains("Wolf")) { textName.setText("Wolf " + title.substring(6, title.indexOf("Lvl"))); }
				if(allyName.contains("Dragon")) { textName.setText("Dragon " + title.substring(6, title.indexOf("Lvl"))); }
				if(allyName.contains("Horse")) { textName.setText("Horse " + title.substring(6, title.indexOf("Lvl"))); }
				if(allyName.contains("Lion")) { textName.setText("Lion " + title.substring(6, title.indexOf("Lvl"))); }
			}
		}
		
		// The font is read from assets on every bind.
		font = Typeface.createFromAsset(textName.getContext().getAssets(), "fonts/magim.ttf"); 
		// The second call applies bold on top of the custom font. Setting the font alone would
		// leave it regular.
		textName.setTypeface(font); textName.setTypeface(textName.getTypeface(), Typeface.BOLD);
		textSubtitle.setTypeface(font);
		textEffect.setTypeface(font);
		textValue.setTypeface(font);
		
		
		// -------------------------------------------- UPDATE CARD VALUES ---------------------------------------

		iValue = value2 + awakenLevel;
		// A positive value takes precedence over value2. Both get awakenLevel added: value 0,
		// value2 7 and awakenLevel 2 display 9.
		if(value > 0) {iValue = value + awakenLevel;}
		
		textValue.setText("" + iValue);
		// Single-digit numbers get a trailing space.
		if(iValue < 10) {textValue.setText("" + iValue + " ");}
		
		float numberSize = 16; 
		// Three or more digits drop from 16 to 12 dip.
		if(iValue > 99) {numberSize = 12;}
		
		textValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, numberSize);
		

		// -------------------------------------------- SCALE FONT TO FIT HORIZONTALLY ---------------------------------------
		
		float sDescription = 12;
		if(textSubtitle.length() > 13) {sDescription = 11;}
		
		float sDetail = 12;
		if(textEffect.length() > 13) {sDetail = 11;}
		
		textSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sDescription);
		textEffect.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sDetail);
		
		int textPad = 0;
		if(title.contains("Lvl")) {
			// The name length passed is the part before " Lvl". For "Fang Lvl3", indexOf is 5, and
			// minus 1 gives 4.
			textName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(title.indexOf("Lvl") - 1, size)); 
			textPad = iconSizeFor(context, title.indexOf("Lvl") - 1, size);
		} else {
			textName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(name.length(), size));
			textPad = iconSizeFor(context, name.length(), size);
		}
		textName.setPadding(0, textPad, 0, 0);
		
		if(awakenLevel > 0) 
		{ 
			// An awakened card replaces the title with awakenName and recomputes size and padding.
			// This runs after the title sizing, so it overrides it.
			textName.setText(toTitleCase(awakenName));
			if(awakenName.contains("Lvl")) {
				textName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(awakenName.indexOf("Lvl") - 1, size)); 
				textPad = iconSizeFor(context, awakenName.indexOf("Lvl") - 1, size);
			} else {
				textName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(awakenName.length(), size));
				textPad = iconSizeFor(context, awakenName.length(), size);
			}
			textName.setPadding(0, textPad, 0, 0);
		}

		// SET DESCRIPTION AND DETAIL TEXTS FOR EACH CARD
		
		String tDescription = subtitle;
		// The leading '+' is removed only from the shown text. Sizing below uses the length of the
		// original string.
		if(tDescription.startsWith("+")) tDescription = tDescription.substring(1);
		
		String tDetail = effect;
		if(tDetail.startsWith("+")) tDetail = tDetail.substring(1);
		
		textSubtitle.setText(tDescription);
		textEffect.setText(tDetail);
		textSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(subtitle.length(), size));
		textEffect.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(effect.length(), size));
		
		// ADD ADDITIONAL INFO TO CARD EFFECTS
		if(effect.contains("x)") && effect.contains("(")) {
			textEffect.setText(effect.substring(0, effect.indexOf('(')) + effect.substring(effect.indexOf('(')+1,effect.indexOf('(')+2) + " turns");
			textEffect.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(effect.length() + 4, size));
		}

		
		// -------------------------------------------- SET SPECIAL ORB DETAILS ---------------------------------------

		if(orbLevel > 0) {
			// With orbLevel above 0, the alt texts replace the ones just set, using the same '+'
			// stripping and turn rewriting.
			String oDescription = altDescription;
			if(oDescription.startsWith("+")) oDescription = oDescription.substring(1);
			
			String oDetail = altDetail;
			if(oDetail.startsWith("+")) oDetail = oDetail.substring(1);
			
			textSubtitle.setText(oDescription);
			textEffect.setText(oDetail);
			textSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(altDescription.length(), size));
			textEffect.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(altDetail.length(), size));
			
			// ADD ADDITIONAL INFO TO CARD EFFECTS
			if(altDetail.contains("x)") && altDetail.contains("(")) {
				textEffect.setText(altDetail.substring(0, altDetail.indexOf('(')) + altDetail.substring(altDetail.indexOf('(')+1,altDetail.indexOf('(')+2) + " turns");
				textEffect.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(altDetail.length() + 4, size));
			}
		}

		// -------------------------------------------- UPDATE CARD ARTWORK ---------------------------------------

		cardFrame.setImageResource(context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName()));
		// getIdentifier returns 0 when no drawable has that name. A "_res" drawable replaces the
		// base artwork only when it exists.
		int resid = context.getResources().getIdentifier("drawable/" + imageName + "_res", null, context.getPackageName());
		if(resid!=0) cardFrame.setImageResource(resid);
		if(awakenLevel > 0) {
			// Awakened cards look up the name with "evolved" replaced by "awakened". They fall
			// back to the artwork already set if that drawable is absent.
			resid = context.getResources().getIdentifier("drawable/" + imageName.replace("evolved", "awakened") + "_res", null, context.getPackageName());
			if(resid!=0) cardFrame.setImageResource(resid);
		}
		// Animation runs only when size is below 1. If both flags are nonzero, the clear comes
		// last and wins, so nothing pulses.
		if(size < 1) { 
			if(animate == 1) 	{ animation.startAnimation(pulseopacity); }
			if(animateAlt == 1) { animation.startAnimation(pulseopacity); } 
			if(animateAlt != 0 && animate != 0) { animation.clearAnimation(); }
		}
		
		// -------------------------------------------- UPDATE CARD ELEMENTS ---------------------------------------
		
		// show transparent element images on cards
		if(element.contains("basic")) {	imgType.setVisibility(View.INVISIBLE); } else {
			// Later matches win. A non-basic element matching none of the four keeps the previous
			// image but is made visible.
			if(element.contains("earth")) {	imgType.setImageResource(R.drawable.type_earth_scaled); }
			if(element.contains("fire")) 	{ imgType.setImageResource(R.drawable.type_fire_scaled); }
			if(element.contains("ice")) 	{ imgType.setImageResource(R.drawable.type_ice_scaled); }
			if(element.contains("death")) 	{ imgType.setImageResource(R.drawable.type_death_scaled); }
			imgType.setVisibility(View.VISIBLE);
		}

		// The background is reset first so stars from an earlier bind do not remain when showStars
		// is false or cardLevel is below 10.
		cardFrame.setBackgroundResource(R.drawable.stars_0);

		// ------------------------------------- SHOW STARS ------------------------------------------
		
		if(showStars) {
			
			// This first band has no upper bound, and the later bands override it. The net result
			// is that 10–49 shows stars_1, and 400–499 is one band showing stars_9.
			if(cardLevel >= 10)   {cardFrame.setBackgroundResource(R.drawable.stars_1);} 
			if(cardLevel >= 50 && cardLevel < 100)   {cardFrame.setBackgroundResource(R.drawable.stars_2);} 
			if(cardLevel >= 100 && cardLevel < 150)  {cardFrame.setBackgroundResource(R.drawable.stars_3);} 
			if(cardLevel >= 150 && cardLevel < 200)   {cardFrame.setBackgroundResource(R.drawable.stars_4);} 
			if(cardLevel >= 200 && cardLevel < 250)   {cardFrame.setBackgroundResource(R.drawable.stars_5);} 
			if(cardLevel >= 250 && cardLevel < 300)   {cardFrame.setBackgroundResource(R.drawable.stars_6);} 
			if(cardLevel >= 300 && cardLevel < 350)   {cardFrame.setBackgroundResource(R.drawable.stars_7);} 
			if(cardLevel >= 350 && cardLevel < 400)   {cardFrame.setBackgroundResource(R.drawable.stars_8);} 
			if(cardLevel >= 400 && cardLevel < 500)   {cardFrame.setBackgroundResource(R.drawable.stars_9);} 
			if(cardLevel >= 500 && cardLevel < 550)   {cardFrame.setBackgroundResource(R.drawable.stars_10);} 
			if(cardLevel >= 550 && cardLevel < 600)   {cardFrame.setBackgroundResource(R.drawable.stars_11);} 
			if(cardLevel >= 600 && cardLevel < 650)   {cardFrame.setBackgroundResource(R.drawable.stars_12);} 
			if(cardLevel >= 650 && cardLevel < 700)   {cardFrame.setBackgroundResource(R.drawable.stars_13);} 
			if(cardLevel >= 700 && cardLevel < 750)   {cardFrame.setBackgroundResource(R.drawable.stars_14);} 
			if(cardLevel >= 750 && cardLevel < 800)   {cardFrame.setBackgroundResource(R.drawable.stars_15);}
			if(cardLevel >= 800 && cardLevel < 850)   {cardFrame.setBackgroundResource(R.drawable.stars_16);}
			if(cardLevel >= 850 && cardLevel < 900)   {cardFrame.setBackgroundResource(R.drawable.stars_17);}
			if(cardLevel >= 900 && cardLevel < 950)   {cardFrame.setBackgroundResource(R.drawable.stars_18);}
			if(cardLevel >= 950 && cardLevel < 1000)  {cardFrame.setBackgroundResource(R.drawable.stars_19);}
			if(cardLevel >= 1000) 					  {cardFrame.setBackgroundResource(R.drawable.stars_20);}
		
		}
		
		// -------------------------------------------- HERO / LEGENDARY BONUSES ---------------------------------------
		if(isHero || isLegendary) {
			Log.d("blah", "----------------->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>--------------------------" + name);
			// Legendary bonus is tested after hero bonus, so it wins when both are set. Values
			// outside 1–9 leave the previous image in place, but it is still shown.
			if(heroBonus == 1) { bonus.setImageResource(R.drawable.bonus_hero1); } 
			if(heroBonus == 2) { bonus.setImageResource(R.drawable.bonus_hero2); } 
			if(heroBonus == 3) { bonus.setImageResource(R.drawable.bonus_hero3); } 
			if(heroBonus == 4) { bonus.setImageResource(R.drawable.bonus_hero4); } 
			if(heroBonus == 5) { bonus.setImageResource(R.drawable.bonus_hero5); } 
			if(heroBonus == 6) { bonus.setImageResource(R.drawable.bonus_hero6); } 
			if(heroBonus == 7) { bonus.setImageResource(R.drawable.bonus_hero7); } 
			if(heroBonus == 8) { bonus.setImageResource(R.drawable.bonus_hero8); } 
			if(heroBonus == 9) { bonus.setImageResource(R.drawable.bonus_hero9); } 
			
			if(legendaryBonus == 1) { bonus.setImageResource(R.drawable.bonus_legendary1); } 
			if(legendaryBonus == 2) { bonus.setImageResource(R.drawable.bonus_legendary2); } 
			if(legendaryBonus == 3) { bonus.setImageResource(R.drawable.bonus_legendary3); } 
			if(legendaryBonus == 4) { bonus.setImageResource(R.drawable.bonus_legendary4); } 
			if(legendaryBonus == 5) { bonus.setImageResource(R.drawable.bonus_legendary5); } 
			if(legendaryBonus == 6) { bonus.setImageResource(R.drawable.bonus_legendary6); } 
			if(legendaryBonus == 7) { bonus.setImageResource(R.drawable.bonus_legendary7); } 
			if(legendaryBonus == 8) { bonus.setImageResource(R.drawable.bonus_legendary8); } 
			if(legendaryBonus == 9) { bonus.setImageResource(R.drawable.bonus_legendary9); } 
			bonus.setVisibility(View.VISIBLE);} 
			else {bonus.setVisibility(View.INVISIBLE); }
			
		// -------------------------------------------- RUNES AND ORBS ---------------------------------------
			
		if(rank > -1) { if(runes != null) { runes[rank].setBackgroundIcon(orb); }} else { orb.setBackgroundResource(R.drawable.empty); }
		
		// The orb for orbLevel 1–3 is chosen by category only. A 2H, BOW or GUN name therefore
		// gets its category's orb colour here, not blue.
		if(orbLevel == 1) {		
			if (category.contains("treasure")) {orb.setImageResource(R.drawable.orb_white_scaled_s1);}
			if (category.contains("shields")) {orb.setImageResource(R.drawable.orb_orange_scaled_s1);}
			if (category.contains("armors")) {orb.setImageResource(R.drawable.orb_magenta_scaled_s1);}
			if (category.contains("items")) {orb.setImageResource(R.drawable.orb_white_scaled_s1);}
			
			if (category.contains("monsters")) {orb.setImageResource(R.drawable.orb_red_scaled_s1);}
			if (category.contains("enemies")) {orb.setImageResource(R.drawable.orb_red_scaled_s1);}
			if (category.contains("villains")) {orb.setImageResource(R.drawable.orb_red_scaled_s1);}
			if (category.contains("traps")) {orb.setImageResource(R.drawable.orb_red_scaled_s1);}
			
			if (category.contains("spells")) {orb.setImageResource(R.drawable.orb_yellow_scaled_s1);}
			if (category.contains("weapons")) {orb.setImageResource(R.drawable.orb_blue_scaled_s1);}
			if (category.contains("allies")) {orb.setImageResource(R.drawable.orb_green_scaled_s1);}
		} 
		
		if(orbLevel == 2) {		
			if (category.contains("treasure")) {orb.setImageResource(R.drawable.orb_white_scaled_s2);}
			if (category.contains("shields")) {orb.setImageResource(R.drawable.orb_orange_scaled_s2);}
			if (category.contains("armors")) {orb.setImageResource(R.drawable.orb_magenta_scaled_s2);}
			if (category.contains("items")) {orb.setImageResource(R.drawable.orb_white_scaled_s2);}
			
			if (category.contains("monsters")) {orb.setImageResource(R.drawable.orb_red_scaled_s2);}
			if (category.contains("enemies")) {orb.setImageResource(R.drawable.orb_red_scaled_s2);}
			if (category.contains("villains")) {orb.setImageResource(R.drawable.orb_red_scaled_s2);}
			if (category.contains("traps")) {orb.setImageResource(R.drawable.orb_red_scaled_s2);}
			
			if (category.contains("spells")) {orb.setImageResource(R.drawable.orb_yellow_scaled_s2);}
			if (category.contains("weapons")) {orb.setImageResource(R.drawable.orb_blue_scaled_s2);}
			if (category.contains("allies")) {orb.setImageResource(R.drawable.orb_green_scaled_s2);}
		}
		
		if(orbLevel == 3) {		
			if (category.contains("treasure")) {orb.setImageResource(R.drawable.orb_white_scaled_s3);}
			if (category.contains("shields")) {orb.setImageResource(R.drawable.orb_orange_scaled_s3);}
			if (category.contains("armors")) {orb.setImageResource(R.drawable.orb_magenta_scaled_s3);}
			if (category.contains("items")) {orb.setImageResource(R.drawable.orb_white_scaled_s3);}
			
			if (category.contains("monsters")) {orb.setImageResource(R.drawable.orb_red_scaled_s3);}
			if (category.contains("enemies")) {orb.setImageResource(R.drawable.orb_red_scaled_s3);}
			if (category.contains("villains")) {orb.setImageResource(R.drawable.orb_red_scaled_s3);}
			if (category.contains("traps")) {orb.setImageResource(R.drawable.orb_red_scaled_s3);}
			
			if (category.contains("spells")) {orb.setImageResource(R.drawable.orb_yellow_scaled_s3);}
			if (category.contains("weapons")) {orb.setImageResource(R.drawable.orb_blue_scaled_s3);}
			if (category.contains("allies")) {orb.setImageResource(R.drawable.orb_green_scaled_s3);}
		}
		
		
		// -------------------------------------------- HIDE ELEMENTS IF LEVEL <= 0 ---------------------------------------

		if(level <= 0) {	hideViews(context, textName, textSubtitle, textEffect, cardFrame, cardUpper, cardExtra, imgType, orb, textValue, bonus, cardUpper2);	}
		// The two conditions together cover every int, so exactly one of the two runs on each
		// bind.
		if(level > 0) {		showIcons(context, textName, textSubtitle, textEffect, cardFrame, cardUpper, cardExtra, imgType, orb, textValue, size, bonus, cardUpper2); 	}

		
	}
	
	// ------------------------------- MANUALLY SHIFT LOCATION OF CARD VIEWS ----------------------------------------------
	
	public void placeViews(Context context, TextView textName, TextView textSubtitle, TextView textEffect, ImageView cardFrame, ImageView cardUpper, ImageView cardExtra, ImageView imgType, ImageView orb, TextView textValue, int size, ImageView animation, ImageView bonus) {	
		
		// Indices follow the slot map on frameX. bonus reuses slot 4, so it always sits exactly on
		// cardUpper.
		textName.setX(frameX[0]);
		textName.setY(frameY[0]);

		textSubtitle.setX(frameX[1]);
		textSubtitle.setY(frameY[1]);
		
		textEffect.setX(frameX[2]);
		textEffect.setY(frameY[2]);
		
		cardFrame.setX(frameX[3]);
		cardFrame.setY(frameY[3]);

		cardUpper.setX(frameX[4]);
		cardUpper.setY(frameY[4]);
		
		bonus.setX(frameX[4]);
		bonus.setY(frameY[4]);
		
		cardExtra.setX(frameX[5]);
		cardExtra.setY(frameY[5]);
		
		imgType.setX(frameX[6]);
		imgType.setY(frameY[6]);
		
		orb.setX(frameX[7]);
		orb.setY(frameY[7]);
		
		textValue.setX(frameX[8]);
		textValue.setY(frameY[8]);
		
		animation.setX(frameX[9]);
		animation.setY(frameY[9]);

	}
	
}
