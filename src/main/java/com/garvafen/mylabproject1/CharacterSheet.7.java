package com.garvafen.mylabproject1;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.Random;

public class CharacterData{
	public String playerName;
	Boolean exitConfirmed;
	String[] bodyItems;

	SharedPreferences preferences; //for sound	
	AnimationDrawable bodyAnimation, buffAnimation, closeAnimation, armorAnimation,
	exitAnimation;
	AnimationDrawable glowAnim1, glowAnim2, fleeAnimation, blinkAnimation, flashAnimation;
	AnimationDrawable animSlot1, animSlot2, animSlot3, animSlot4;
	String[] iconNames, iconNames2;
	Bitmap portrait;
	Context context;
	public int baseCount, bonusB, energy;
	public String displayName, footerText;
	public String armorBonusText;
	public int armorBonusCost;

	public int bonusValue;

	//last drawn item names, compared to skip rebuilding unchanged animations
	String[] frameLabels;

	public int slotCount=5;

	int[] armorFrameIds;
	int[] altFrameIds;
	String[] cardNames;

	int[] cardValues;

	ImageView backgroundImage;

	//EXIT
	public void showExitDialog(final Boolean backupToCloud,final SoundPool mSoundPool) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_window_cancel_ok);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Touches outside do not close the dialog, but the back key is not disabled here.
		dialog.setCanceledOnTouchOutside(false);

		Boolean noOne=false;
		int sample6,touchsound; //level-up sound and touch sound 

		TextView text=(TextView)dialog.findViewById(R.id.text);
		ImageView dialogButtonCancel=(ImageView)dialog.findViewById(R.id.imageCancel);
		ImageView dialogButtonOk=(ImageView)dialog.findViewById(R.id.imageOk);
		Typeface myCustomFont= Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
		backgroundImage=(ImageView)dialog.findViewById(R.id.imageBgd);
		text.setText("EXIT GAME? ");
		text.setTypeface(myCustomFont);	
		sample6=mSoundPool.load(context, R.raw.levelup, 1);	
		touchsound=mSoundPool.load(context, R.raw.button15, 1);
		preferences= PreferenceManager.getDefaultSharedPreferences(context);	
		dialogButtonOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The "sound" preference counts as on when it was never set.
				if(preferences.getBoolean("sound", true)){
					mSoundPool.play(touchsound, 0.2f, 0.2f, 0, 0, 1.5f);
				}
				backgroundImage.setImageResource(R.drawable.gui_menu_ok_2_pressed);
				// Saving happens before exitConfirmed is set and exitApp runs, so data is written
				// before the app is left.
				if(backupToCloud){
					saveAll(context);  
					saveMap(context);
				}

				dialog.dismiss();
				exitConfirmed=true;
				exitApp();
			}
		});
		dialogButtonCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				backgroundImage.setImageResource(R.drawable.gui_menu_ok_1_pressed);
				if(preferences.getBoolean("sound", true)){
					mSoundPool.play(touchsound, 0.2f, 0.2f, 0, 0, 1.5f);
				}

				// The 300 ms delay keeps the pressed image on screen before the dialog closes.
				Handler braker = new Handler();
				braker.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();				
					}
				}, 300);
			}
		});

		dialog.show();	
	}

	public void showBackToMainDialog(final Boolean backupMap,final SoundPool mSoundPool, final int playerChoice) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_window_cancel_ok);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);

		Boolean noOne=false;
		int sample6,touchsound; //level-up sound and touch sound 

		TextView text=(TextView)dialog.findViewById(R.id.text);
		ImageView dialogButtonCancel=(ImageView)dialog.findViewById(R.id.imageCancel);
		ImageView dialogButtonOk=(ImageView)dialog.findViewById(R.id.imageOk);
		Typeface myCustomFont= Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
		backgroundImage=(ImageView)dialog.findViewById(R.id.imageBgd);
		text.setText("Back to main? ");
		text.setTypeface(myCustomFont);	
		sample6=mSoundPool.load(context, R.raw.levelup, 1);	
		touchsound=mSoundPool.load(context, R.raw.button15, 1);
		preferences= PreferenceManager.getDefaultSharedPreferences(context);	
		dialogButtonOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//return to main menu
				dialog.dismiss();
				// Game state is always saved, and the map only when backupMap is set. context must
				// be an Activity because it is cast and finished below.
				saveAll(context);
				if(backupMap){					
					saveMap(context);  				
				}
				Intent mainIntent = new Intent(context, MainActivity.class);
				// playerChoice reaches MainActivity under the key "playerChoice".
				mainIntent.putExtra("playerChoice", playerChoice);
				context.startActivity(mainIntent);
				((Activity) context).finish();
			}
		});
		dialogButtonCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				backgroundImage.setImageResource(R.drawable.gui_menu_ok_1_pressed);
				if(preferences.getBoolean("sound", true)){
					mSoundPool.play(touchsound, 0.2f, 0.2f, 0, 0, 1.5f);
				}

				Handler braker = new Handler();
				braker.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();				
					}
				}, 300);
			}
		});

		dialog.show();	
	}

	public void setBackgroundSprite(String card,ImageView sprite){
		// The drawable name is the card name plus "d2_007", so "card_a" gives "card_ad2_007".
		sprite.setBackgroundResource(getImageResourceId(context, card+"d2_007"));

	}

	//main screen animations
	public void refreshCharacterView(boolean dialogCheck, ImageView imgExplosion, boolean async){          

		long time = System.currentTimeMillis();
		int randomAnimation=0;
		Random random = new Random();
		// Without a dialog the icons are refreshed. With one, attack and summary are recomputed
		// instead. Both paths then reload the card, shield and weapon images.
		if (dialogCheck==false){  
			refreshIcons(dialogCheck);
			loadCardBitmap(iconNames[5]);					
			if(!iconNames[3].contains("None")){
				loadShieldBitmap(iconNames[3]);    
			}
			if(!iconNames[2].contains("None")){
				setWeapon(iconNames[2]);    						
			}  
		}                
		else{	
			calculateAttack();
			buildSummary();
			loadCardBitmap(iconNames[5]);					
			if(!iconNames[3].contains("None")){
				loadShieldBitmap(iconNames[3]);    
			}
			if(!iconNames[2].contains("None")){
				setWeapon(iconNames[2]);    						
			}  						
		}
		// Without a shield and without a bow the armor layers are emptied, so the previous item's
		// frames are not drawn.
		if(iconNames[3].contains("None") && !iconNames[2].contains("bow")){
			armorAnimation=new AnimationDrawable();
			blinkAnimation=new AnimationDrawable();
		}
		// Same for the card layers when slot 5 is empty.
		if(iconNames[5].contains("None")){
			exitAnimation=new AnimationDrawable();	
			flashAnimation=new AnimationDrawable();
		}

		// Clearing the cached weapon name makes the check below fail, so the animations are
		// rebuilt with a fresh random variant about half the time even when nothing changed. The
		// weapon name is known not to be "None" here, so the stored "None" never matches it.
		if(iconNames[4].contains("None") && !iconNames[2].contains("bow") && !iconNames[2].contains("None")){
			if(random.nextInt(2)==0){
				bodyItems[2]="None";			
			}
		}
		// Same for the spell slot. The spell name is not "None" here, so storing "None" forces a
		// rebuild on roughly every second call.
		if(!iconNames[4].contains("None")){
			if(random.nextInt(2)==0){
				bodyItems[4]="None";			
			}
		}
		// Slot 0 is not part of this check, so a change only in iconNames[0] keeps the old
		// animations until another slot differs.
		if(iconNames[1].equals(bodyItems[1]) && iconNames[2].equals(bodyItems[2])
				&& iconNames[3].equals(bodyItems[3]) && iconNames[4].equals(bodyItems[4])
				&& iconNames[5].equals(bodyItems[5]) && iconNames[6].equals(bodyItems[6])		
				){
			//nothing changed, keep current animations
		}	
		else{
			//bodyItems array contains item names the animations were built for
			if(iconNames[4].contains("None") && 
					!iconNames[2].contains("bow") &&
					!iconNames[2].contains("gun") &&
					!iconNames[2].contains("rifle") &&
					!iconNames[2].contains("None")
					){
				// Either the "t" set or the plain or "2h" set is picked at random. The "2h" branch
				// builds no armor layer, so armorAnimation keeps whatever it held before.
				randomAnimation=random.nextInt(2);
				if(randomAnimation==0){
					bodyAnimation=createAnimation(iconNames[0],70,"t",8,false,false,false);	  						
					buffAnimation=createAnimation(iconNames[1],70,"t",8,false,false,false);
					closeAnimation=createAnimation(iconNames[2],70,"t",8,true,false,false);
					if(!iconNames[3].contains("None")){   
						armorAnimation=createAnimation(iconNames[3],70,"t",8,false,false,true);
					}   						
				}
				else{
					if(iconNames[2].contains("2h")){
						bodyAnimation=createAnimation(iconNames[0],70,"2h",8,false,false,false);	  						
						buffAnimation=createAnimation(iconNames[1],70,"2h",8,false,false,false);
						closeAnimation=createAnimation(iconNames[2],70,"2h",8,true,false,false);

					}
					else{
						bodyAnimation=createAnimation(iconNames[0],70,"",8,false,false,false);	  						
						buffAnimation=createAnimation(iconNames[1],70,"",8,false,false,false);
						closeAnimation=createAnimation(iconNames[2],70,"",8,true,false,false);
						if(!iconNames[3].contains("None")){   
							armorAnimation=createAnimation(iconNames[3],70,"",8,false,false,true);
						}					
					}
				}

			}
			// Reached only with no spell and no weapon. This builds the "p" pose at 60 and 10
			// instead of 70 and 8, and empties the weapon layer.
			if(iconNames[4].contains("None") && iconNames[2].contains("None")
					&& iconNames[2].contains("None")){						
				bodyAnimation=createAnimation(iconNames[0],60,"p",10,false,false,false);	  						
				buffAnimation=createAnimation(iconNames[1],60,"p",10,false,false,false);
				closeAnimation=new AnimationDrawable();	
				if(!iconNames[3].contains("None")){		
					armorAnimation=createAnimation(iconNames[3],60,"p",10,false,false,true);
				}			 			
			}
			if(!iconNames[4].contains("None")){	 						 					   						
				bodyAnimation=createAnimation(iconNames[0],70,"s",8,false,false,false);	  						
				buffAnimation=createAnimation(iconNames[1],70,"s",8,false,false,false);
				randomAnimation=random.nextInt(2);
				if(randomAnimation==0){ //first animation
					// A spell name matching none of fire, ice, earth or death leaves
					// closeAnimation as it was. A name matching several is decided by the last
					// match.
					if(iconNames[4].contains("fire")){
						closeAnimation=createAnimation("iconx_fire_spell",40,"s",15,false,false,false);
					}
					if(iconNames[4].contains("ice")){
						closeAnimation=createAnimation("iconx_ice_spell",40,"s",15,false,false,false);
					}
					if(iconNames[4].contains("earth")){
						closeAnimation=createAnimation("iconx_earth_spell",40,"s",15,false,false,false);
					}
					if(iconNames[4].contains("death")){
						closeAnimation=createAnimation("iconx_death_spell",40,"s",15,false,false,false);
					}
				}	
				else{
					if(iconNames[4].contains("fire")){
						closeAnimation=createAnimation("iconx2_fire_spell",40,"s",15,false,false,false);
					}
					if(iconNames[4].contains("ice")){
						closeAnimation=createAnimation("iconx2_ice_spell",40,"s",15,false,false,false);
					}
					if(iconNames[4].contains("earth")){
						closeAnimation=createAnimation("iconx2_earth_spell",40,"s",15,false,false,false);
					}
					if(iconNames[4].contains("death")){
						closeAnimation=createAnimation("iconx2_death_spell",40,"s",15,false,false,false);
					}
				}		   	 	
				if(!iconNames[3].contains("None")){			
					armorAnimation=createAnimation(iconNames[3],70,"s",8,false,false,true);
				}			 			
			}   

			// These ranged checks run after the melee, empty-hand and spell blocks and overwrite
			// what those set. A name containing "CROSS" also contains "BOW", hence the exclusion.
			// Crossbows and guns share the "cb" frames.
			if(iconNames[2].toUpperCase().contains("BOW") && !iconNames[2].toUpperCase().contains("CROSS")){
				bodyAnimation=createAnimation(iconNames[0],50,"bow",13,false,false,false);	  						
				buffAnimation=createAnimation(iconNames[1],50,"bow",13,false,false,false);
				closeAnimation=new AnimationDrawable();
				armorAnimation=createAnimation(iconNames[2],50,"bow",13,false,true,false);
			}	  						
			if(iconNames[2].toUpperCase().contains("CROSS")){
				bodyAnimation=createAnimation(iconNames[0],50,"cb",13,false,false,false);	  						
				buffAnimation=createAnimation(iconNames[1],50,"cb",13,false,false,false);
				closeAnimation=createAnimation(iconNames[2],50,"cb",13,true,false,false);
				armorAnimation=new AnimationDrawable();
			}	  	
			if(iconNames[2].toUpperCase().contains("GUN")){
				bodyAnimation=createAnimation(iconNames[0],50,"cb",13,false,false,false);	  						
				buffAnimation=createAnimation(iconNames[1],50,"cb",13,false,false,false);
				closeAnimation=createAnimation(iconNames[2],50,"cb",13,true,false,false);
				armorAnimation=new AnimationDrawable();
			}
			//fill out the bodyItems array with the new item names for check and redraw if needed
			bodyItems[0]=iconNames[0];
			bodyItems[1]=iconNames[1];
			bodyItems[2]=iconNames[2];
			bodyItems[3]=iconNames[3];
			bodyItems[4]=iconNames[4];
			bodyItems[5]=iconNames[5];
			bodyItems[6]=iconNames[6];													
		}

		if(async){//check animation
			// frameLabels holds the names these per-slot animations were last built for, and only
			// a changed slot is rebuilt. Entries of iconNames must be non-null because equals is
			// called on them. A null in frameLabels just forces a build.
			if(!iconNames[2].equals(frameLabels[2])){									
				fleeAnimation= new AnimationDrawable();	    			
				animSlot3= new AnimationDrawable();
				if(iconNames[4].contains("None") && 
						!iconNames[2].contains("bow") &&
						!iconNames[2].contains("gun") &&
						!iconNames[2].contains("rifle") &&
						!iconNames[2].contains("None")
						){
					fleeAnimation=buildAnimation(iconNames[2],true,false, false);


					animSlot3=buildSlotAnimation(iconNames[2],true,false);  						
				}		  	
				if(iconNames[2].toUpperCase().contains("CROSS")){
					fleeAnimation=buildAnimation(iconNames[2],true,false,false);

					animSlot3=buildSlotAnimation(iconNames[2],true,false);		  	
				}
				if(iconNames[2].toUpperCase().contains("GUN") || iconNames[2].toUpperCase().contains("RIFLE")){
					fleeAnimation=buildAnimation(iconNames[2],true,false,false);

					animSlot3=buildSlotAnimation(iconNames[2],true,false);		  	
				}
				if(iconNames[2].toUpperCase().contains("BOW") && !iconNames[2].toUpperCase().contains("CROSS")){
					if(async){
						blinkAnimation=buildAnimation(iconNames[2],false,true, false);
					}
				}								    		

				frameLabels[2]=iconNames[2];
			}     
			if(!iconNames[0].equals(frameLabels[0])){
				glowAnim1=buildAnimation(iconNames[0],false,false, false);

				animSlot1=buildSlotAnimation(iconNames[0],false,false);	

				frameLabels[0]=iconNames[0];
			}
			if(!iconNames[1].equals(frameLabels[1])){
				glowAnim2=buildAnimation(iconNames[1],false,false,false);

				animSlot2=buildSlotAnimation(iconNames[1],false,false);

				frameLabels[1]=iconNames[1];
			}

			// The armor label is stored only when frames are built. With a bow, gun or rifle, or
			// with no armor, this slot is compared again on every call.
			if(!iconNames[3].equals(frameLabels[3])){
				if(!iconNames[2].contains("bow") &&
						!iconNames[2].contains("gun") &&
						!iconNames[2].contains("rifle") && !iconNames[3].contains("None")){
					blinkAnimation=buildAnimation(iconNames[3],false,false,true);							

					animSlot4=buildSlotAnimation(iconNames[3],false,true);
					frameLabels[3]=iconNames[3];
				}	
			}

			// Only the label is kept for slot 5. No animation is built here.
			if(!iconNames[5].equals(frameLabels[5])){
				if(!iconNames[5].contains("None")){
					frameLabels[5]=iconNames[5];	  						
				}    	  					
			}
		}  						

		// The default is set first, and then the spell element may replace it. A bow, gun or rifle
		// replaces both because it is checked last.
		imgExplosion.setBackgroundResource(R.drawable.enemy_explode10);
		if(!iconNames[4].contains("None")){
			if(iconNames[4].contains("fire")){
				randomAnimation=random.nextInt(2);
				if(randomAnimation==0){
					imgExplosion.setBackgroundResource(R.drawable.enemy_explode9);
				}
				else{     						  						
					imgExplosion.setBackgroundResource(R.drawable.enemy_explode_fire);
				}
			}
			if(iconNames[4].contains("death")){
				randomAnimation=random.nextInt(2);
				if(randomAnimation==0){
					imgExplosion.setBackgroundResource(R.drawable.enemy_explode8);
				}
				else{     						  						
					imgExplosion.setBackgroundResource(R.drawable.enemy_explode_death);
				}
			}
			if(iconNames[4].contains("earth")){
				randomAnimation=random.nextInt(2);
				if(randomAnimation==0){
					imgExplosion.setBackgroundResource(R.drawable.enemy_explode3);
				}
				else{     						  						
					imgExplosion.setBackgroundResource(R.drawable.enemy_explode_earth);
				}
			}
			if(iconNames[4].contains("ice")){
				randomAnimation=random.nextInt(2);
				if(randomAnimation==0){
					imgExplosion.setBackgroundResource(R.drawable.enemy_explode6);
				}
				else{     						  						
					imgExplosion.setBackgroundResource(R.drawable.enemy_explode_ice);
				}
			}

		}     						  					
		if(iconNames[2].contains("bow") ||
				iconNames[2].contains("gun") ||
				iconNames[2].contains("rifle")){
			imgExplosion.setBackgroundResource(R.drawable.enemy_explode7);
		}    				

	}


	//slot icons
	public void updateSlotIcons(int[] e, ImageView bonuses[], ImageView slot[]){ //attack and defense powers

		// Both loops read exactly 10 entries, so e, bonuses and slot need at least 10. In this
		// loop 2 and -2 first get the plus or minus icon and then attack_powersx. A 0 leaves the
		// bonus icon unchanged.
		for (int i=0; i<10; i++) {
			slot[i].setImageResource(R.drawable.empty);				
			if (e[i]>0) { 
				bonuses[i].setImageResource(R.drawable.attack_powerx); 
			}
			if (e[i]<0) { 
				bonuses[i].setImageResource(R.drawable.attack_powermx); 
			}

			if (e[i]==2) { 
				bonuses[i].setImageResource(R.drawable.attack_powersx); 
			}
			if (e[i]==-2) { 
				bonuses[i].setImageResource(R.drawable.attack_powersx); 
			}
		} 
		// attack and defense items					
		for (int i=0; i<10; i++) {
			slot[i].setImageResource(R.drawable.empty);
			if (e[i]==1) { 
				slot[i].setImageResource(R.drawable.attack_swordx_1); 
			}
			if (e[i]==2) { 
				slot[i].setImageResource(R.drawable.attack_shield_bluex_1); 
			}		
			if (e[i]==13) { 
				slot[i].setImageResource(R.drawable.attack_rangedx_1); 
			}
			if (e[i]==14) { 
				slot[i].setImageResource(R.drawable.attack_earthx_1); 
			}
			if (e[i]==15) { 
				slot[i].setImageResource(R.drawable.attack_deathx_1); 
			}
			if (e[i]==16) { 
				slot[i].setImageResource(R.drawable.attack_firex_1); 
			}
			if (e[i]==17) { 
				slot[i].setImageResource(R.drawable.attack_icex_1); 
			}
			if (e[i]==-1) { 
				slot[i].setImageResource(R.drawable.attack_swordx_1); 
			}
			if (e[i]==-2) { 
				slot[i].setImageResource(R.drawable.attack_shieldx_1); 
			}
			if (e[i]==-5) { 
				slot[i].setImageResource(R.drawable.attack_armorx_1); 
			}		
			if (e[i]==-6) { 
				slot[i].setImageResource(R.drawable.attack_dragonx_1); 
			}
			if (e[i]==-7) { 
				slot[i].setImageResource(R.drawable.attack_fearx_1); 
			}
			if (e[i]==-13) { 
				slot[i].setImageResource(R.drawable.attack_rangedx_1); 
			}
			if (e[i]==-14) { 
				slot[i].setImageResource(R.drawable.attack_earthx_1); 
			}
			if (e[i]==-15) { 
				slot[i].setImageResource(R.drawable.attack_deathx_1); 
			}
			if (e[i]==-16) { 
				slot[i].setImageResource(R.drawable.attack_firex_1); 
			}
			if (e[i]==-17) { 
				slot[i].setImageResource(R.drawable.attack_icex_1); 
			}
		} 		
	}			

	public void hideViews(ImageView bonusesV[]){         
		for(int i=0; i<bonusesV.length;i++){        	 
			bonusesV[i].setVisibility(View.INVISIBLE);        	  
		}    
	}

	public void showBonusItems(ImageView imgViews[], int xPos, int[] id){

		// xPos is a count, so id and imgViews need at least xPos entries. An id of 3 loads the
		// drawable named "bonus_item3". A count of 0 or less draws nothing.
		for(int i=0; i<xPos;i++){
			int resource = getImageResourceId(context, "bonus_item"+id[i]);
			imgViews[i].setImageResource(resource);
			imgViews[i].setVisibility(View.VISIBLE);
		}
	}




}
