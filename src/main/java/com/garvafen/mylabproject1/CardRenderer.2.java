package com.garvafen.mylabproject1;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one card's data and draws it onto views supplied by the caller; render() reads the fields,
 * so set them first.
 */
public class CardRenderer {
    /**
     * render() dereferences name, title, subtitle, effect and category, so they must be set before
     * it is called. imageName is only concatenated into resource names.
     */
    public String name, title, subtitle, effect, category, imageName;
    /** Element type shown by the type icon */
    public String element = "basic";
    
    public int level = 0;
    
    /** True if stars should be shown */
    boolean showStars = false;
    
    /** Picks the ally frame variant and the star background */
    int cardLevel = 0;
    /** Villain frame variant: 1 mutation, 2 life, 3 chaos, 4 light */
    int bonus = 0;
    /**
     * Either flag shows the bonus icon. Legendary frames are applied after hero frames and win
     * when both are set.
     */
    boolean isHero = false, isLegendary = false;
    /**
     * Values 1 to 9 pick a bonus icon; legendary is applied last and wins when both are set.
     */
    int legendaryBonus = 0, heroBonus = 0;
    
    /** Guild emblem name used as prefix for guild card titles */
    String allyName = "";
    /**
     * Any value above 0 swaps subtitle and effect for altDescription and altDetail; values 1 to 3
     * also pick an orb variant.
     */
    int orbLevel = 0;
    String altDescription = "", altDetail = "";
    
    /** The font used to display text */
    Typeface font;
    
    /**
     * Sets visibility, image and text on each call, so views can be reused between cards. size 0
     * picks the full card art, any other value the scaled one, and size is also passed to costFor
     * and iconSizeFor. monstertype 0 to 2 picks the monster or enemy frame; other values leave the
     * frame from an earlier block or an earlier call.
     */
    public void render(Context ctx, ImageView cardView, TextView nameText, 
	    TextView subtitleText, TextView effectText, ImageView pictureView, 
	    ImageView upperImage, ImageView orbImage, int index, 
	    ImageView eleImageView, TextView counter, int size, ImageView bonus,
	    int monstertype, ImageView glowImage) {

        AnimationUtils.loadAnimation(ctx, R.anim.pulsate);
        final Animation growAnimation = AnimationUtils.loadAnimation(ctx, R.anim.grow_big);
        final Animation fadeAnimation = AnimationUtils.loadAnimation(ctx, R.anim.fade_in_fast);
        // Orb and counter are made visible first, so a view hidden for an "others" card shows
        // again when reused.
        orbImage.setVisibility(View.VISIBLE);
        counter.setVisibility(View.VISIBLE);
        if (category.contains("others")) {
            orbImage.setVisibility(View.INVISIBLE);
            counter.setVisibility(View.INVISIBLE);
        }
        cardView.setVisibility(View.INVISIBLE);
        upperImage.setVisibility(View.VISIBLE);
        glowImage.setVisibility(View.VISIBLE);
        nameText.setVisibility(View.VISIBLE);
        subtitleText.setVisibility(View.VISIBLE);
        effectText.setVisibility(View.VISIBLE);
        pictureView.setVisibility(View.VISIBLE);
        eleImageView.setVisibility(View.VISIBLE);
        
        // The same growAnimation instance drives all these views, so they scale in together; the
        // counter only fades in.
        cardView.startAnimation(growAnimation);
        upperImage.startAnimation(growAnimation);
        nameText.startAnimation(growAnimation);
        subtitleText.startAnimation(growAnimation);
        effectText.startAnimation(growAnimation);
        pictureView.startAnimation(growAnimation);
        orbImage.startAnimation(growAnimation);
        counter.startAnimation(fadeAnimation);
        
        // Defaults for every card; the category blocks below override them.
        orbImage.setImageResource(R.drawable.orb_grey_scaled);
        subtitleText.setTextColor(Color.BLACK);
        effectText.setTextColor(Color.BLACK);
        cardView.setImageResource(size == 0 ? R.drawable.card : R.drawable.card_scaled);
        
        // Color changes
        if (category.contains("encounter")) {
            upperImage.setImageResource(R.drawable.card_upper_black_scaled);
            upperImage.setImageResource(effect.contains("+chaos") ? R.drawable.card_encounter_chaos_scaled : R.drawable.card_encounter_law_scaled);
            if (effect.contains("+chaos")) {
                subtitleText.setTextColor(Color.WHITE);
                effectText.setTextColor(Color.WHITE);
            }
             // Only encounter cards get a white name; all other cards get black.
             orbImage.setImageResource(R.drawable.orb_white_scaled);
             nameText.setTextColor(Color.WHITE);
        } else {
            nameText.setTextColor(Color.BLACK);
        }
        if (category.contains("others")) {
            upperImage.setImageResource(R.drawable.card_upper_white_scaled);
            orbImage.setImageResource(R.drawable.orb_white_scaled);
        }
        if (category.contains("treasure")) {
            upperImage.setImageResource(R.drawable.card_treasure_scaled);
	    orbImage.setImageResource(R.drawable.orb_white_scaled);
        }
        if (category.contains("shields")) {
            upperImage.setImageResource(R.drawable.card_upper_orange_scaled);
            // Legendary is applied after hero, so a card with both flags shows the legendary
            // frame.
            if (isHero) upperImage.setImageResource(R.drawable.card_upper_orange_scaled_hero);
            if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_orange_scaled_leg);
             orbImage.setImageResource(R.drawable.orb_orange_scaled);
        }
	
        if (category.contains("armors")) {
            upperImage.setImageResource(R.drawable.card_upper_magenta_scaled);
            if (isHero) upperImage.setImageResource(R.drawable.card_upper_orange_scaled_hero);
            if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_orange_scaled_leg);
             orbImage.setImageResource(R.drawable.orb_magenta_scaled);
        }
	
        if (category.contains("items")) {
            upperImage.setImageResource(R.drawable.card_upper_white_scaled);
	    if (isHero) upperImage.setImageResource(R.drawable.card_upper_white_scaled_hero);
            if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_white_scaled_leg);
	    orbImage.setImageResource(R.drawable.orb_white_scaled);
        }
	
        if (category.contains("monsters")) {
            subtitleText.setTextColor(Color.WHITE);
            effectText.setTextColor(Color.WHITE);
            // A monstertype outside 0 to 2 sets no frame here.
            if (monstertype==0) upperImage.setImageResource(R.drawable.card_monster_scaled);
            if (monstertype==1) upperImage.setImageResource(R.drawable.card_monster_city_scaled);
            if (monstertype==2) upperImage.setImageResource(R.drawable.card_monster_forest_scaled);
	    orbImage.setImageResource(R.drawable.orb_red_scaled);
        }
        if (category.contains("villains")) {
            subtitleText.setTextColor(Color.WHITE);
            effectText.setTextColor(Color.WHITE);
            upperImage.setImageResource(R.drawable.card_villain_scaled);
            // this.bonus is the villain variant field; the parameter named bonus is the bonus icon
            // view.
            if (this.bonus==1) upperImage.setImageResource(R.drawable.card_villain_scaled_mutation);
            if (this.bonus==2) upperImage.setImageResource(R.drawable.card_villain_scaled_life);
            if (this.bonus==3) upperImage.setImageResource(R.drawable.card_villain_scaled_chaos);
            if (this.bonus==4) upperImage.setImageResource(R.drawable.card_villain_scaled_light);
	    orbImage.setImageResource(R.drawable.orb_red_scaled);
        }
        if (category.contains("enemies")) {
            subtitleText.setTextColor(Color.WHITE);
            effectText.setTextColor(Color.WHITE);
            if (monstertype==0) upperImage.setImageResource(R.drawable.card_monster_scaled);
            if (monstertype==1) upperImage.setImageResource(R.drawable.card_monster_city_scaled);
            if (monstertype==2) upperImage.setImageResource(R.drawable.card_monster_forest_scaled);
            orbImage.setImageResource(R.drawable.orb_red_scaled);
        }
        if (category.contains("traps")) {
            subtitleText.setTextColor(Color.WHITE);
            effectText.setTextColor(Color.WHITE);
            upperImage.setImageResource(R.drawable.card_traps_scaled);
	    orbImage.setImageResource(R.drawable.orb_red_scaled);
        }
        
        if (category.contains("spells")) {
            upperImage.setImageResource(R.drawable.card_upper_yellow_scaled);
            if (isHero) upperImage.setImageResource(R.drawable.card_upper_yellow_scaled_hero);
            if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_yellow_scaled_leg);
            orbImage.setImageResource(R.drawable.orb_yellow_scaled);
        }
        if (category.contains("weapons")) {
            upperImage.setImageResource(R.drawable.card_upper_blue_scaled);
            if (isHero) upperImage.setImageResource(R.drawable.card_upper_blue_scaled_hero);
            if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_blue_scaled_leg);
            orbImage.setImageResource(R.drawable.orb_blue_scaled);
	     name.contains("BOW"); 
        }
        // Tested on the name for every category and after the weapons block. Any card whose name
        // contains "2H" or "BOW" gets the blue-orange frame, unless the allies block below
        // replaces it.
        if (name.contains("2H") | name.contains("BOW")) {
            upperImage.setImageResource(R.drawable.card_upper_blue_orange_scaled);
            if (isHero) upperImage.setImageResource(R.drawable.card_upper_blue_orange_scaled_hero);
            if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_blue_orange_scaled_leg);
        }
        // Allies come last among the frame blocks and override any earlier frame. The variant is
        // the last digit of cardLevel: 23 picks variant 3, while 0, multiples of 10 and negative
        // values keep the base frame.
        if (category.contains("allies")) {
            upperImage.setImageResource(R.drawable.card_upper_green_scaled);
            orbImage.setImageResource(R.drawable.orb_green_scaled);
            upperImage.setImageResource(R.drawable.card_upper_green_scaled);
            if (isHero) upperImage.setImageResource(R.drawable.card_upper_green_scaled_hero);
            if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_green_scaled_leg);
            if (cardLevel % 10 == 1) {
                upperImage.setImageResource(R.drawable.card_upper_green_scaled1);
                if (isHero) upperImage.setImageResource(R.drawable.card_upper_green_scaled1_hero);
                if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_green_scaled1_leg);
            }
            if (cardLevel % 10 == 2) {
                upperImage.setImageResource(R.drawable.card_upper_green_scaled2);
                if (isHero) upperImage.setImageResource(R.drawable.card_upper_green_scaled2_hero);
                if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_green_scaled2_leg);
            }
            if (cardLevel % 10 == 3) {
                upperImage.setImageResource(R.drawable.card_upper_green_scaled3);
                if (isHero) upperImage.setImageResource(R.drawable.card_upper_green_scaled3_hero);
                if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_green_scaled3_leg);
            }
            if (cardLevel % 10 == 4) {
                upperImage.setImageResource(R.drawable.card_upper_green_scaled4);
                if (isHero) upperImage.setImageResource(R.drawable.card_upper_green_scaled4_hero);
                if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_green_scaled4_leg);
             }
            if (cardLevel % 10 == 5) {
                upperImage.setImageResource(R.drawable.card_upper_green_scaled5);
                if (isHero) upperImage.setImageResource(R.drawable.card_upper_green_scaled5_hero);
                if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_green_scaled5_leg);
            }
            if (cardLevel % 10 == 6) {
                upperImage.setImageResource(R.drawable.card_upper_green_scaled6);
                if (isHero) upperImage.setImageResource(R.drawable.card_upper_green_scaled6_hero);
                if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_green_scaled6_leg);
             }
            if (cardLevel % 10 == 7) {
                upperImage.setImageResource(R.drawable.card_upper_green_scaled7);
                if (isHero) upperImage.setImageResource(R.drawable.card_upper_green_scaled7_hero);
                if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_green_scaled7_leg);
            }
            if (cardLevel % 10 == 8) {
                upperImage.setImageResource(R.drawable.card_upper_green_scaled8);
                if (isHero) upperImage.setImageResource(R.drawable.card_upper_green_scaled8_hero);
                if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_green_scaled8_leg);
            }
            if (cardLevel % 10 == 9) {
                upperImage.setImageResource(R.drawable.card_upper_green_scaled9);
                if (isHero) upperImage.setImageResource(R.drawable.card_upper_green_scaled9_hero);
                if (isLegendary) upperImage.setImageResource(R.drawable.card_upper_green_scaled9_leg);
            }
        }	    
         // Extras
         nameText.setText(title);
        // substring(6) drops the first six characters, so the title is expected to start with
        // "Guild ". For example, "Guild Archer" with a Wolf emblem shows "Wolf Archer". A title
        // shorter than six characters throws. An emblem matching none of the four names leaves the
        // raw title, and if several match, the last one checked (Lion) wins.
        if (title.contains("Guild")) {
            if (allyName.contains("Wolf")) nameText.setText("Wolf " + title.substring(6));
            if (allyName.contains("Dragon")) nameText.setText("Dragon " + title.substring(6));
            if (allyName.contains("Horse")) nameText.setText("Horse " + title.substring(6));
            if (allyName.contains("Lion")) nameText.setText("Lion " + title.substring(6));
        }
	
        // Cuts the title at "Lvl". "Knight Lvl 3" shows "Knight " for most cards, and for allies
        // shows "Knight " plus a new line and " 3". The guild form needs "Lvl" at index 6 or
        // later, or substring throws.
        if (title.contains("Lvl")) {
            if (!category.contains("allies")) {
                nameText.setText(title.substring(0, title.indexOf("Lvl")));
            } else {
                nameText.setText(title.substring(0, title.indexOf("Lvl")) + "\n" + title.substring(title.indexOf("Lvl") + 3));
            }
            if (title.contains("Guild")) {
                if (allyName.contains("Wolf")) nameText.setText("Wolf " + title.substring(6, title.indexOf("Lvl")));
                if (allyName.contains("Dragon")) nameText.setText("Dragon " + title.substring(6, title.indexOf("Lvl")));
                if (allyName.contains("Horse")) nameText.setText("Horse " + title.substring(6, title.indexOf("Lvl")));
                if (allyName.contains("Lion")) nameText.setText("Lion " + title.substring(6, title.indexOf("Lvl")));
            }
        }
        
        // Card font
        font = Typeface.createFromAsset(nameText.getContext().getAssets(), "fonts/magim.ttf");
        
        nameText.setTypeface(font);
        // Adds bold to the font just set on nameText.
        nameText.setTypeface(nameText.getTypeface(), Typeface.BOLD);

        subtitleText.setTypeface(font);
        effectText.setTypeface(font);

        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (subtitleText.length() > 13) ? 11 : 12);
        effectText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (effectText.length() > 13) ? 11 : 12);
	
         // Name text size and top padding
        if (title.contains("Lvl")) {
            // indexOf("Lvl") - 1 is the length of the name before " Lvl", e.g. 6 for "Knight Lvl
            // 3", so the size ignores the level suffix.
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(title.indexOf("Lvl") - 1, size));
            nameText.setPadding(0, iconSizeFor(ctx, title.indexOf("Lvl") - 1, size), 0, 0);
	    
        } else {
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(name.length(), size));
            nameText.setPadding(0, iconSizeFor(ctx, name.length(), size), 0, 0);
        }
	
        // A leading "+" is a marker (see "+chaos" above) and is not displayed.
        subtitleText.setText((subtitle.startsWith("+")) ? subtitle.substring(1) : subtitle);
	
        effectText.setText((effect.startsWith("+")) ? effect.substring(1) : effect);
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(subtitle.length(), size));
        effectText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(effect.length(), size));
	
        // Rewrites a repeat marker such as "Burn (3x)" into "Burn 3turns". Only the one character
        // after the first '(' is kept, and the size is computed as if the text were four
        // characters longer. A '(' as the last character makes the substring throw.
        if (effect.contains("x)") && effect.contains("(")) {
            effectText.setText(effect.substring(0, effect.indexOf('(')) + effect.substring(effect.indexOf('(') + 1, effect.indexOf('(') + 2) + "turns");
            effectText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(effect.length() + 4, size));
        }
	
        // ***** Orb Level Values *****
        if (orbLevel > 0) {
            subtitleText.setText((altDescription.startsWith("+")) ? altDescription.substring(1) : altDescription);
            effectText.setText((altDetail.startsWith("+")) ? altDetail.substring(1) : altDetail);
            subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(altDescription.length(), size));
            effectText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(altDetail.length(), size));
            // Same rewrite as for effect, but with a space: "Burn (3x)" becomes "Burn 3 turns".
            if (altDetail.contains("x)") && altDetail.contains("(")) {
                effectText.setText(altDetail.substring(0, altDetail.indexOf('(')) + altDetail.substring(altDetail.indexOf('(') + 1, altDetail.indexOf('(') + 2) + " turns");
                effectText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, costFor(altDetail.length() + 4, size));
            }
        }
	
        // getIdentifier returns 0 when no drawable has that name.
        int imgId = ctx.getResources().getIdentifier("drawable/" + imageName, null, ctx.getPackageName());
	
        // Prefer the "_res" variant of the picture when it exists
        pictureView.setImageResource(imgId);
        // The "_res" variant replaces the base picture only when it exists.
        int imgRes = ctx.getResources().getIdentifier("drawable/" + imageName + "_res", null, ctx.getPackageName());
        if (imgRes != 0) pictureView.setImageResource(imgRes);
	
	// Villains use a head picture, with a mutation variant
        if (category.contains("villains")) {
            // The head picture overrides the "_res" picture. With bonus 1 only the mutation head
            // is looked up; if it is missing, the picture stays as set above and does not fall
            // back to the plain head.
            int imgHead = ctx.getResources().getIdentifier("drawable/" + imageName + "_head", null, ctx.getPackageName());
            if (this.bonus==1) imgHead = ctx.getResources().getIdentifier("drawable/" + imageName + "_head_mutation", null, ctx.getPackageName());
            if (imgHead != 0) pictureView.setImageResource(imgHead);
        }
	
        // Raises the counter above its siblings so the picture does not cover it.
        counter.bringToFront();
	
        // ***** Type Icons Scaled *****
        if (element.contains("fire")) {
            eleImageView.setImageResource(R.drawable.type_fire_scaled);
            eleImageView.setVisibility(View.VISIBLE);
        }
        if (element.contains("earth")) {
            eleImageView.setImageResource(R.drawable.type_earth_scaled);
            eleImageView.setVisibility(View.VISIBLE);
        }
        if (element.contains("ice")) {
            eleImageView.setImageResource(R.drawable.type_ice_scaled);
            eleImageView.setVisibility(View.VISIBLE);
        }
        if (element.contains("death")) {
            eleImageView.setImageResource(R.drawable.type_death_scaled);
            eleImageView.setVisibility(View.VISIBLE);
        }
        if (element.contains("basic")) eleImageView.setVisibility(View.INVISIBLE);
             
	// Stars
        pictureView.setBackgroundResource(R.drawable.stars_0);
        if (showStars) {
            // The tiers rely on later lines overriding this one. Below 10 there are no stars, 10
            // to 49 gives one star, then one more per 50 levels, except 400 to 499, which is a
            // single tier. For example, 275 gives stars_6, and 1000 or more gives stars_20.
            if (cardLevel >= 10) pictureView.setBackgroundResource(R.drawable.stars_1);
            if (cardLevel >= 50 && cardLevel < 100) pictureView.setBackgroundResource(R.drawable.stars_2);
            if (cardLevel >= 100 && cardLevel < 150) pictureView.setBackgroundResource(R.drawable.stars_3);
            if (cardLevel >= 150 && cardLevel < 200) pictureView.setBackgroundResource(R.drawable.stars_4);
            if (cardLevel >= 200 && cardLevel < 250) pictureView.setBackgroundResource(R.drawable.stars_5);
            if (cardLevel >= 250 && cardLevel < 300) pictureView.setBackgroundResource(R.drawable.stars_6);
            if (cardLevel >= 300 && cardLevel < 350) pictureView.setBackgroundResource(R.drawable.stars_7);
            if (cardLevel >= 350 && cardLevel < 400) pictureView.setBackgroundResource(R.drawable.stars_8);
            if (cardLevel >= 400 && cardLevel < 500) pictureView.setBackgroundResource(R.drawable.stars_9);
            if (cardLevel >= 500 && cardLevel < 550) pictureView.setBackgroundResource(R.drawable.stars_10);
            if (cardLevel >= 550 && cardLevel < 600) pictureView.setBackgroundResource(R.drawable.stars_11);
            if (cardLevel >= 600 && cardLevel < 650) pictureView.setBackgroundResource(R.drawable.stars_12);
            if (cardLevel >= 650 && cardLevel < 700) pictureView.setBackgroundResource(R.drawable.stars_13);
            if (cardLevel >= 700 && cardLevel < 750) pictureView.setBackgroundResource(R.drawable.stars_14);
            if (cardLevel >= 750 && cardLevel < 800) pictureView.setBackgroundResource(R.drawable.stars_15);
            if (cardLevel >= 800 && cardLevel < 850) pictureView.setBackgroundResource(R.drawable.stars_16);
            if (cardLevel >= 850 && cardLevel < 900) pictureView.setBackgroundResource(R.drawable.stars_17);
            if (cardLevel >= 900 && cardLevel < 950) pictureView.setBackgroundResource(R.drawable.stars_18);
            if (cardLevel >= 950 && cardLevel < 1000) pictureView.setBackgroundResource(R.drawable.stars_19);
            if (cardLevel >= 1000) pictureView.setBackgroundResource(R.drawable.stars_20);
        }
	    
        // Bonus icon
        if (isHero | isLegendary) {
            if (heroBonus==1) bonus.setImageResource(R.drawable.bonus_hero1);
            if (heroBonus==2) bonus.setImageResource(R.drawable.bonus_hero2);
            if (heroBonus==3) bonus.setImageResource(R.drawable.bonus_hero3);
            if (heroBonus==4) bonus.setImageResource(R.drawable.bonus_hero4);
            if (heroBonus==5) bonus.setImageResource(R.drawable.bonus_hero5);
            if (heroBonus==6) bonus.setImageResource(R.drawable.bonus_hero6);
            if (heroBonus==7) bonus.setImageResource(R.drawable.bonus_hero7);
            if (heroBonus==8) bonus.setImageResource(R.drawable.bonus_hero8);
            if (heroBonus==9) bonus.setImageResource(R.drawable.bonus_hero9);

            if (legendaryBonus==1) bonus.setImageResource(R.drawable.bonus_legendary1);
            if (legendaryBonus==2) bonus.setImageResource(R.drawable.bonus_legendary2);
            if (legendaryBonus==3) bonus.setImageResource(R.drawable.bonus_legendary3);
            if (legendaryBonus==4) bonus.setImageResource(R.drawable.bonus_legendary4);
            if (legendaryBonus==5) bonus.setImageResource(R.drawable.bonus_legendary5);
            if (legendaryBonus==6) bonus.setImageResource(R.drawable.bonus_legendary6);
            if (legendaryBonus==7) bonus.setImageResource(R.drawable.bonus_legendary7);
            if (legendaryBonus==8) bonus.setImageResource(R.drawable.bonus_legendary8);
            if (legendaryBonus==9) bonus.setImageResource(R.drawable.bonus_legendary9);
            bonus.setVisibility(View.VISIBLE);
        }  else {
            bonus.setVisibility(View.INVISIBLE);
        }
        // Applied last, so orb tiers 1 to 3 replace the category orb. Encounter and "others" cards
        // have no tier variant and keep the white orb, and an orbLevel above 3 keeps the plain
        // orb.
        if (orbLevel == 1) {
            if (category.contains("treasure")) orbImage.setImageResource(R.drawable.orb_white_scaled_s1);
            if (category.contains("shields")) orbImage.setImageResource(R.drawable.orb_orange_scaled_s1);
            if (category.contains("armors")) orbImage.setImageResource(R.drawable.orb_magenta_scaled_s1);
            if (category.contains("items")) orbImage.setImageResource(R.drawable.orb_white_scaled_s1);
            if (category.contains("monsters")) orbImage.setImageResource(R.drawable.orb_red_scaled_s1);
            if (category.contains("enemies")) orbImage.setImageResource(R.drawable.orb_red_scaled_s1);
            if (category.contains("villains")) orbImage.setImageResource(R.drawable.orb_red_scaled_s1);
            if (category.contains("traps")) orbImage.setImageResource(R.drawable.orb_red_scaled_s1);
            if (category.contains("spells")) orbImage.setImageResource(R.drawable.orb_yellow_scaled_s1);
            if (category.contains("weapons")) orbImage.setImageResource(R.drawable.orb_blue_scaled_s1);
            if (category.contains("allies")) orbImage.setImageResource(R.drawable.orb_green_scaled_s1);
        }
        if (orbLevel == 2) {
            if (category.contains("treasure")) orbImage.setImageResource(R.drawable.orb_white_scaled_s2);
            if (category.contains("shields")) orbImage.setImageResource(R.drawable.orb_orange_scaled_s2);
            if (category.contains("armors")) orbImage.setImageResource(R.drawable.orb_magenta_scaled_s2);
            if (category.contains("items")) orbImage.setImageResource(R.drawable.orb_white_scaled_s2);
            if (category.contains("monsters")) orbImage.setImageResource(R.drawable.orb_red_scaled_s2);
            if (category.contains("enemies")) orbImage.setImageResource(R.drawable.orb_red_scaled_s2);
            if (category.contains("villains")) orbImage.setImageResource(R.drawable.orb_red_scaled_s2);
            if (category.contains("traps")) orbImage.setImageResource(R.drawable.orb_red_scaled_s2);
            if (category.contains("spells")) orbImage.setImageResource(R.drawable.orb_yellow_scaled_s2);
            if (category.contains("weapons")) orbImage.setImageResource(R.drawable.orb_blue_scaled_s2);
            if (category.contains("allies")) orbImage.setImageResource(R.drawable.orb_green_scaled_s2);
        }
        if (orbLevel == 3) {
            if (category.contains("treasure")) orbImage.setImageResource(R.drawable.orb_white_scaled_s3);
            if (category.contains("shields")) orbImage.setImageResource(R.drawable.orb_orange_scaled_s3);
            if (category.contains("armors")) orbImage.setImageResource(R.drawable.orb_magenta_scaled_s3);
            if (category.contains("items")) orbImage.setImageResource(R.drawable.orb_white_scaled_s3);
            if (category.contains("monsters")) orbImage.setImageResource(R.drawable.orb_red_scaled_s3);
            if (category.contains("enemies")) orbImage.setImageResource(R.drawable.orb_red_scaled_s3);
            if (category.contains("villains")) orbImage.setImageResource(R.drawable.orb_red_scaled_s3);
            if (category.contains("traps")) orbImage.setImageResource(R.drawable.orb_red_scaled_s3);
            if (category.contains("spells")) orbImage.setImageResource(R.drawable.orb_yellow_scaled_s3);
            if (category.contains("weapons")) orbImage.setImageResource(R.drawable.orb_blue_scaled_s3);
            if (category.contains("allies")) orbImage.setImageResource(R.drawable.orb_green_scaled_s3);
        }
    }
}
