package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one character's state and fills the game's views from it. Every method reads the context
 * field, so it must be set before any of them is called.
 */
public class CharacterData {

	String[] actionsSecond;
	public int slotCount = 5;
	public int alignment2;
	public int points;
	public int bookIndex;
	public int bagCapacity;
	public String title;
	public int dayCount;
	public int defenseValue;
	public int dungeonStartFloor;
	public int agility2;
	public int colorOne;
	public int backgroundIndex;
	public int alignmentIndex;
	public int bonusTotal;
	public int bonusRolled;
	public int imageMode;
	public int ageYears;
	public int animDelay;
	public Stat currentPosition;
	int attackFrameRes;
	public String portraitName;
	public String className;
	public String alignmentLine;
	public String defenceDice;
	public String description3;
	public String deityLine;
	public String addressText;
	public String ageLine;
	public int baseStrength;
	public int actIndex;
	String[][] classTitles;
	public int dialogWidth;
	public String alignment;
	int selectedIndex;
	int firstFuseIndex;
	int lastHovered;
	String[] imageNames;
	String[] iconNames2;
	Bitmap bitmap;
	Bitmap secondBitmap;
	int[] advanceTo;
	int[] valueTable;
	public int cardCount3;
	public int agilityStat;
	public int level;
	public int energy;
	public int armor2;
	public int gold;
	public int counterH;
	public int level2;
	public String characterName;
	public String[] choiceLabels;
	Context context;
	Rune[] runes;

	public void updateStatsPanel(
			final ImageView heroPic,
			final TextView gold,
			final TextView distance,
			final TextView health,
			final TextView fate,
			final ImageView fateIcon,
			final TextView mana,
			final ImageView heart,
			final TextView inventory,
			final TextView strength,
			final TextView score,
			final boolean includeStats
			){
		
		Context context = this.context;
		
		Typeface font = Typeface.createFromAsset(
				context.getAssets(), "fonts/magim.ttf");		
		
		// Clears both image and background first, so no earlier portrait or face animation stays
		// behind the new one.
		heroPic.setImageResource(R.drawable.empty);
		heroPic.setBackgroundResource(R.drawable.empty);
		
		// With imageMode 0 the portrait is the drawable named by portraitName. Any other value
		// uses the bitmap field.
		if(imageMode==0){
			heroPic.setImageResource(getImageResourceId(context,portraitName));
		}else{
			heroPic.setImageBitmap(bitmap);
		}
		
		// Shows the days left out of 80, e.g. dayCount 30 shows 50. It goes negative once dayCount
		// passes 80.
		distance.setText(""+(80-dayCount));
		gold.setText(""+this.gold);
		health.setText(""+energy);
		// Only the size of alignment2 is shown here. The law or chaos icon below shows its sign,
		// and zero counts as law.
		fate.setText(""+Math.abs(alignment2));
		mana.setText(""+counterH);
		inventory.setText(""+bagCapacity);
		strength.setText(""+defenseValue);
		score.setText(""+(colorOne+backgroundIndex+alignmentIndex));
		
		distance.setTypeface(font);
		gold.setTypeface(font);
		health.setTypeface(font);
		fate.setTypeface(font);
		mana.setTypeface(font);
		strength.setTypeface(font);
		inventory.setTypeface(font);
		score.setTypeface(font);
		
		
		if(alignment2 >= 0){
			fateIcon.setImageResource(R.drawable.law_stats);
		}
		if(alignment2 < 0){
			fateIcon.setImageResource(R.drawable.chaos_stats);
		}
		if(energy < 5 ){
			heart.setImageResource(R.drawable.orb_heart_bleeding);
		}
		if(energy >= 5 ){
			heart.setImageResource(R.drawable.orb_heart);
		}
		// This check runs after the bleeding one, so at zero or below the dead heart replaces the
		// bleeding heart.
		if(energy <= 0 ){
			heart.setImageResource(R.drawable.orb_heart_dead);
		}	
		
	}
	
	public void showFuseDialog(final TextView rune){
		
		Context context = this.context;
		final Dialog dialogFuse = new Dialog(context); 
		dialogFuse.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogFuse.setContentView(R.layout.dialog_window_fuse_runes);
		// no title, transparent background, no dismiss on outside tap
		dialogFuse.setCanceledOnTouchOutside(false);
		dialogFuse.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// Back does not close the dialog either, so it only closes through its buttons.
		dialogFuse.setCancelable(false);
		Window window = dialogFuse.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();

		wlp.dimAmount = 0.9f;
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);		
		
		final TextView infoText = (TextView) dialogFuse.findViewById(R.id.textInfo);
		final TextView infoText2 = (TextView) dialogFuse.findViewById(R.id.textInfoTop);
		
		Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
		
		ImageView orbRunes =  (ImageView) dialogFuse.findViewById(R.id.playerOrb5);	
		ImageView orbRunes2 =  (ImageView) dialogFuse.findViewById(R.id.playerOrb3);
		ImageView orbRunes3 =  (ImageView) dialogFuse.findViewById(R.id.playerOrb4);		
		
		// Takes lastHovered once when the dialog opens. The labels and the OK listener then use
		// this index even if the hover changes later.
		final int hit = lastHovered;		
		
		// the fused rune is a copy of the first rune, one tier higher
		final Rune result = new Rune(runes[firstFuseIndex].getData());
		// The upgrade applied matches the new tier. For a source rune at tier 3, the result gets
		// tier 4 with no upgrade, and none of the texts below is set.
		result.tier = runes[firstFuseIndex].tier+1; // 0, 1, 2, 3 last
		if(result.tier==1){
			result.upgradeToHero();
		}
		if(result.tier==2){
			result.upgradeToRare();
		}
		if(result.tier==3){
			result.upgradeToRareAlt();
		}
        
		
		infoText.setTypeface(font);
		infoText2.setTypeface(font);
		
		if(runes[firstFuseIndex].tier==0){
			infoText.setText("Fuse Rare "+(runes[firstFuseIndex].statNames[runes[firstFuseIndex].statKind])+
					" Rune "+runes[firstFuseIndex].level+"\u2736\nwith Rare "+(runes[hit].statNames[runes[hit].statKind])+" Rune "+runes[hit].level+"\u2736\n"+
					"to a Hero "+(runes[firstFuseIndex].statNames[runes[firstFuseIndex].statKind])+" Rune "+result.level+"\u2736?\n"
					+runes[firstFuseIndex].getShortDescription()+" ->\n"+result.getShortDescription());
		}
		
		
		if(runes[firstFuseIndex].tier==1){
			infoText.setText("Fuse Hero "+(runes[firstFuseIndex].statNames[runes[firstFuseIndex].statKind])+
					" Rune "+runes[firstFuseIndex].level+"\u2736\nwith Hero "+(runes[hit].statNames[runes[hit].statKind])+" Rune "+runes[hit].level+"\u2736\n"+
					"to a Legendary "+(runes[firstFuseIndex].statNames[runes[firstFuseIndex].statKind])+" Rune "+result.level+"\u2736?\n"
					+runes[firstFuseIndex].getShortDescription()+" ->\n"+result.getShortDescription());	
		}
		
		
		if(runes[firstFuseIndex].tier==2){
			infoText.setText("Fuse Legend. "+(runes[firstFuseIndex].statNames[runes[firstFuseIndex].statKind])+
					" Rune "+runes[firstFuseIndex].level+"\u2736\nwith Legend. "+(runes[hit].statNames[runes[hit].statKind])+" Rune "+runes[hit].level+"\u2736\n"+
					"to a Immortal "+(runes[firstFuseIndex].statNames[runes[firstFuseIndex].statKind])+" Rune "+result.level+"\u2736?\n"
					+runes[firstFuseIndex].getShortDescription()+" ->\n"+result.getShortDescription());		
		}		
		
		
		runes[firstFuseIndex].setBackgroundIcon(orbRunes2);
		runes[hit].setBackgroundIcon(orbRunes3);	
		result.setBackgroundIcon(orbRunes);	
		
		// yes (or no) button
		ImageView ok = (ImageView) dialogFuse.findViewById(R.id.imageOK);
		ImageView cancel = (ImageView) dialogFuse.findViewById(R.id.imageCancel);
		
		ok.setOnClickListener(new FuseRuneClickListener(this, infoText, hit, dialogFuse, rune));		
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clickedView) {
				
				// Cancel returns to the rune dialog rather than just closing.
				dialogFuse.dismiss();
				showRuneDialog(0, rune);	
			}
		});
	
		dialogFuse.show();
	}
	
	void animateCounter(final TextView textOption, final int before, final int total){
		
		// counts from before up to before+total over 5 seconds
		CountDownTimer countdownTimerForAK8 = new CountDownTimer(5000, 20) {
		            
		            @Override
		            public void onFinish() {
		               // Sets the exact final value, because the last tick rarely falls at an
		               // elapsed share of exactly 1.
		               textOption.setText(""+(before+total));
		            }
		            
		            @Override
		            public void onTick(long millisUntilFinished) {
		                // Adds the elapsed share of total, rounded down. E.g. before 10, total
		                // 100, with 2500 ms left this shows 10 + 50 = 60.
		                textOption.setText(""+(before+ (int) Math.floor(total*(1.00-(millisUntilFinished/5000.0)) ) )     );
		                
		                double x = millisUntilFinished/5000.0; // remaining fraction of the timer
		                
		               // The colour and the alternating width pulse follow the remaining fraction
		               // and settle to white at normal width below 0.3.
		               if(x>0.7){textOption.setTextColor(Color.parseColor("#fce986"));}
		               if(x>=0.5 && x<0.7){ textOption.setTextColor(Color.parseColor("#fad61b")); }
		               if(x>=0.3 && x<0.5){ textOption.setTextColor(Color.parseColor("#f7efc6"));}
		               if(x<0.3){textOption.setTextColor(Color.parseColor("#ffffff"));}
		               
		               if(x>0.7){ textOption.setTextScaleX(1.04f); }
		               if(x>=0.6 && x<0.7){ textOption.setTextScaleX(0.96f); }
		               if(x>=0.5 && x<0.6){ textOption.setTextScaleX(1.03f); }
		               if(x>=0.4 && x<0.5){ textOption.setTextScaleX(0.97f); }
		               if(x>=0.3 && x<0.4){ textOption.setTextScaleX(1.02f); }
		               if(x<0.3){ textOption.setTextScaleX(1.00f); }

		            }
		        };
		        countdownTimerForAK8.start();
	}
	
	public void hideStatViews(final TextView banner, final TextView level,
			final TextView inventory, final TextView gold, final TextView purse2, final TextView rune,
            final TextView rune2, final TextView rune3, final TextView runeSlot, final TextView runeSlot2,
            final TextView runeShard, final TextView extra, 
			final TextView extra2, final TextView extra3, final ImageView extra4, final ImageView extra5,
			final TextView banner2, final TextView runeSlot3)
	{
		
		// 4 is View.INVISIBLE, so the views keep their layout space.
		banner.setVisibility(4);
		banner2.setVisibility(4);		
				
		level.setVisibility(4);
		inventory.setVisibility(4);
		gold.setVisibility(4);		
		purse2.setVisibility(4);
		
		rune.setVisibility(4);
		rune2.setVisibility(4);
		rune3.setVisibility(4);		
		
		runeSlot.setVisibility(4);
		runeSlot2.setVisibility(4);
		runeSlot3.setVisibility(4);		
		
		runeShard.setVisibility(4);
		extra.setVisibility(4);
		extra2.setVisibility(4);		
		extra3.setVisibility(4);
		extra4.setVisibility(4);
		extra5.setVisibility(4);		
		
		
	}
	
	public void hideMoney(
			final TextView one,
			final TextView two,
			final TextView three, 
			final TextView four, 
			final TextView five,
			final TextView six,
			final TextView seven,
			final TextView eight,
			final TextView nine,
			final TextView ten
			){
		
		Log.d("blah", "hiding money");

		// 4 is View.INVISIBLE. The views stay in the layout, only hidden.
		one.setVisibility(4);
		two.setVisibility(4);
		three.setVisibility(4);
		four.setVisibility(4);
		five.setVisibility(4);		
		six.setVisibility(4);
		seven.setVisibility(4);
		eight.setVisibility(4);
		nine.setVisibility(4);
		ten.setVisibility(4);	
		
	}
	
	public void showCharacterCard(
			final ImageView logo,
			final ImageView heroPic, // location for Hero image
			final ImageView heroPic2, // pet badge
			final TextView name, final TextView class2, final TextView moral,
			final TextView weapon, final TextView magic, final TextView attack, final TextView defence, final TextView hide,
			final TextView light, final TextView fire, final TextView water,
			final TextView shield, final TextView death,
			final TextView greed, final TextView health, final ImageView experienceGem1, final TextView lvl,	
			final ImageView heart, final boolean includeStats, final ImageView alignmentIcon, final TextView claim
		)
		{
		
		Context context = this.context;
		
		Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in_1s);
		Animation fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out_200ms);
		
		Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
		
		// Later matches override earlier ones. An alignment shorter than 3 characters overrides
		// them all. alignment must not be null.
		if(alignment.toLowerCase().contains("chaos")){ logo.setImageResource(R.drawable.characters_standard_chaos); }
		if(alignment.toLowerCase().contains("mutation")){ logo.setImageResource(R.drawable.characters_standard_mutation); }
		if(alignment.toLowerCase().contains("light")){ logo.setImageResource(R.drawable.characters_standard_light); }
		if(alignment.toLowerCase().contains("life")){ logo.setImageResource(R.drawable.characters_standard_life); }
		if(alignment.length()<3){ logo.setImageResource(R.drawable.characters_standard_complete); }
		
		
		heroPic.setImageResource(R.drawable.empty);
		heroPic.setBackgroundResource(R.drawable.empty);
		
		if(imageMode == 0){
			heroPic.setImageResource(getImageResourceId(context,portraitName));
		}else{
			heroPic.setImageBitmap(bitmap);
		}
		
		
		if(ageYears > 0) {
			// Picks drawable "pet_" plus ageYears. An animDelay other than 1 or 2 leaves the
			// badge's current colour filter as it is.
			heroPic2.setImageResource(getImageResourceId(context,("pet_"+ageYears)));
			if(animDelay==1){heroPic2.setColorFilter(currentPosition.normalFilter);}
			if(animDelay==2){heroPic2.setColorFilter(currentPosition.heroFilter);}
		}else{
			heroPic2.setImageResource(R.drawable.empty);
		}
		
		
		
		if(getSkillLevel("Immortal")<5){
			if(imageMode == 0){
			// A result of 0 means no face animation exists for this portrait. Any resource found
			// must be an animation list, or the cast below fails.
			attackFrameRes = getImageResourceId(context,portraitName+"_face_anim");				
			if(attackFrameRes!=0){
				heroPic.setBackgroundResource(attackFrameRes);
				AnimationDrawable anim = (AnimationDrawable) heroPic.getBackground();
				anim.start();
			}else{
				heroPic.setBackgroundResource(R.drawable.empty);
			}
		}
		}
		
		alignmentIcon.setVisibility(View.VISIBLE);
		// Only at plus or minus 10 or beyond is an icon shown. E.g. alignment2 9 hides it.
		if(alignment2>=10){alignmentIcon.setImageResource(R.drawable.characters_law_icon); } // lawful
		if(alignment2<=-10){alignmentIcon.setImageResource(R.drawable.characters_chaos_icon); } // chaotic
		if(alignment2>-10 && alignment2<10){alignmentIcon.setVisibility(View.INVISIBLE);  } // neutral
		
		name.setText(characterName);		
		name.setTypeface(font);
		name.setTypeface(name.getTypeface(), Typeface.BOLD);
		class2.setTypeface(font);
		claim.setTypeface(font);
		
		// row of the class title table: two rows per class, the second for advanced titles
		int clCount = 0; int clCountB = 0;
		
		// Even rows hold basic titles. Later matches override earlier ones, and a class matching
		// none uses the Thief row 0.
		if(className.contains("Thief")){ clCount = 0; }
		if(className.contains("Fighter")){ clCount = 2; }
		if(className.contains("Mage")){ clCount = 4; }
		if(className.contains("Priest")){ clCount = 6; }
		if(className.contains("Ranger")){ clCount = 8; }
		if(className.contains("Knight")){ clCount = 10; }
		if(className.contains("Necromancer")){ clCount = 12; }
		
		// The column counts the thresholds 1, 2, 5, 10 and 15 that are reached, giving 0 to 5.
		// E.g. bonusTotal 7 gives 3. When bonusRolled exceeds bonusTotal, the advanced row is used
		// instead, counted on bonusRolled.
		if(bonusTotal>=bonusRolled){ // basic title
			clCountB = 0;
			if(bonusTotal>=1){ clCountB += 1; } 
			if(bonusTotal>=2){ clCountB += 1; } 			
			if(bonusTotal>=5){ clCountB += 1; } 
			if(bonusTotal>=10){ clCountB += 1; } 
			if(bonusTotal>=15){ clCountB += 1; } 
		}else{ // advanced title
			clCount += 1;
			clCountB=0;
			if(bonusRolled>=1){ clCountB += 1; }
			if(bonusRolled>=2){ clCountB += 1; }
			if(bonusRolled>=5){ clCountB += 1; }
			if(bonusRolled>=10){ clCountB += 1; }
			if(bonusRolled>=15){ clCountB += 1; }
		}

		
		// classTitles needs 14 rows of at least 6 entries.
		class2.setText(" "+className.toUpperCase()+" Lvl. "+level2+"\n "+classTitles[clCount][clCountB]);
		
		if(className.contains("Necromancer")){
			// Replaces the text set above with a shortened class name.
			class2.setText(" "+"NECROM."+" Lvl. "+level2+"\n"+" "+classTitles[clCount][clCountB]);
		}
		
		class2.setTypeface(font);
		class2.setTypeface(name.getTypeface(), Typeface.BOLD);
		class2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		
		// Lines are joined as HTML breaks. A null field is shown as the text "null".
		moral.setText(Html.fromHtml(alignmentLine+"<br />"+defenceDice+"<br />"+
                description3+"<br />"+deityLine+"<br />"+
                addressText+"<br />"+ageLine+"<br />"));
				
		moral.setTypeface(font);
		
		String weaponSpecialties5 = "";
		
		for(int i=0;i<choiceLabels.length;i++){
			weaponSpecialties5+=choiceLabels[i]+"\n";
		}
		
		weapon.setText(""+getSkillLevel("Weapons"));
		magic.setText(""+getSkillLevel("Ranged"));
		attack.setText(""+dungeonStartFloor);
		defence.setText(""+agility2);
		hide.setText(""+getSkillLevel("Light"));
		light.setText(""+getSkillLevel("Fire"));
		fire.setText(""+getSkillLevel("Ice"));
		water.setText(""+getSkillLevel("Heavy"));
		shield.setText(""+getSkillLevel("Death"));
		death.setText(""+getSkillLevel("Earth"));
		
		weapon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
		magic.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
		attack.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
		defence.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
		hide.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
		light.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
		fire.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
		water.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
		shield.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
		death.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
		
		weapon.setTypeface(font);
		magic.setTypeface(font);
		attack.setTypeface(font);
		defence.setTypeface(font);
		hide.setTypeface(font);
		light.setTypeface(font);
		fire.setTypeface(font);
		water.setTypeface(font);
		shield.setTypeface(font);
		death.setTypeface(font);
		
		
		// Five lines: cards, gold, alignment size, armour and counter.
		greed.setText((""+cardCount3+"/"+agilityStat+"\n"+gold+"\n"+Math.abs(alignment2)+"\n"+armor2+"\n"+counterH));
		greed.setTypeface(font);
        
        // fade the health value in again when it has changed since the last update
        if(dialogWidth!=energy){
                health.startAnimation(fadeOut);
		        health.setText(""+energy);
             dialogWidth=energy;
			health.startAnimation(fadeIn);
        }else{ health.setText(""+energy); }		
        
        // includeStats picks the large heart over the small one. The dead check comes last, so it
        // wins at zero or below.
        if(energy<5){ // bleeding heart
        	heart.setImageResource(R.drawable.orb_heart_bleeding_small);
            if(includeStats){ heart.setImageResource(R.drawable.orb_heart_bleeding); }
        }
        
        if(energy>=5){ // normal heart
        	heart.setImageResource(R.drawable.orb_heart_small);
            if(includeStats){ heart.setImageResource(R.drawable.orb_heart); }
        }
        
        if(energy<=0){ // dead heart
        	heart.setImageResource(R.drawable.orb_heart_dead_small);
            if(includeStats){ heart.setImageResource(R.drawable.orb_heart_dead); }
        }
        
        setLevelBar(experienceGem1);
        // For example, baseStrength 3, actIndex 2 and bookIndex 1 give 3 + 1 + 20 + 60 = chapter
        // 84.
        lvl.setText("Chapter "+(baseStrength+1+(actIndex*10)+(bookIndex*60)));
		lvl.setTypeface(font);
		lvl.setTypeface(name.getTypeface(), Typeface.BOLD);
        
	}
    
}
