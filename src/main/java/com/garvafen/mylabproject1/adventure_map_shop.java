/*
 * Runs a card shop screen: onCreate loads one hero's save chosen by the playerChoice extra,
 * derives a guild discount from capitolStatus, fills a 42-slot grid and wires every button, and
 * the first window focus draws the shop. showShopItem is the single renderer; slot clicks,
 * category and magic buttons, the level orbs and the find-card dialog call it after setting
 * shopCategory, selectedIndex, magicType or extraCost. Inside it, getCardStatus reads hiddenFlags
 * before updateShopSlotLock rewrites them for the grid, so callers that need a fresh hidden state
 * render twice. The buy button trusts the cardState and totalCost left by the last render and
 * never saves; saveAll runs on exit, on the back key and after each find-card reveal.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class adventure_map_shop extends Activity
{
	/**
	 * Index 0 to 8 that picks which hero save onCreate loads into player; it is also handed back
	 * unchanged on exit and to the main title screen.
	 */
	int playerChoice=0;
	/**
	 * Only carried from the incoming extras to the exit intent; showShopItem has a parameter of
	 * the same name that shadows this field, so rendering never reads or writes it.
	 */
	int playerPosition=0;
	/**
	 * Points at the activity itself and serves as the Context for resource lookups, sound loading,
	 * card binding and saveAll.
	 */
	Context context=this;		
	/**
	 * Set to 1 in onCreate when the layout contains the sw600dp marker view; every main-preview
	 * bindCard call receives isTablet*5, so 0 on phones and 5 on tablets.
	 */
	int isTablet=0;	
	/**
	 * Holds the six shop decks, their level-50 and level-100 variants and the lockedItems
	 * placeholders; each deck array is indexed by the same number as the grid slot that shows it.
	 */
	ItemLoader decks;
	Button exitButton, buyButton;
	/**
	 * Carried from the incoming extras to the exit intent and not read otherwise.
	 */
	String googlePlayerName="";
	/**
	 * Text placed in infoTextDiscount; set only when capitolStatus falls in a guild range, and
	 * stays empty otherwise.
	 */
	String discountLabel="";
	/**
	 * Time of the last accepted buy click; the buy listener ignores clicks within 1000 ms of it,
	 * so a quick double tap buys only once.
	 */
	long lastBuyTime=0;
	/**
	 * Surcharge added to the price of every card: 0 with no magic, 1000 once any of the four
	 * element buttons is chosen. The discount multiplies only the card part, so the surcharge is
	 * never reduced.
	 */
	int extraCost=0;
	/**
	 * Status code of the card in the preview as returned by getCardStatus; 0 means buyable, 1 to
	 * 19 select a lockedItems placeholder, 20 to 25 mean a missing skill. The buy listener reads
	 * it without recomputing.
	 */
	int cardState=0;
	/**
	 * Loaded once in onCreate and started on a slot's frame and image when a slot is clicked.
	 */
	Animation shrinkAnim, growAnim;
	/**
	 * Carried from the incoming extras to the exit intent and not read otherwise.
	 */
	boolean callFromMapVillage=false;
	/**
	 * Encodes a guild in its hundreds digit (1 Horse, 2 Lion, 3 Wolf, 4 Dragon) and a discount
	 * tier in the remainder; 0 leaves prices undiscounted and hides the discount label.
	 */
	int capitolStatus=0;
	/**
	 * One flag per grid slot, 1 when updateShopSlotLock found that slot's card still hidden; sized
	 * 50 while only slots 0 to 41 are ever written.
	 */
	int[] hiddenFlags=new int[50];
	/**
	 * Shared source for the find-card dialog's category and card draws.
	 */
	Random rng=new Random();

/*
magicType:
00: kein
01: earth
02: death
03: fire
04: ice
*/



public static int getDrawableId(Context context, String name){
    // Resolves a drawable by name at run time, so card pictures are picked from
    // CardRenderer.imageName plus a suffix; Resources.getIdentifier returns 0 when no drawable has
    // that name.
    return context.getResources().getIdentifier("drawable/" + name, null, context.getPackageName()); 
}

/**
 * Views of the large card preview; bindCard fills them for the shown card, and the find-card
 * dialog borrows playerLegend and cardUpperAwakening from this set.
 */
private ImageView cardImage, cardImageFrame, cardUpper, cardImageAnimation, playerOrb, playerLegend, cardUpperAwakening, magicIcon;
/**
 * cardValueText shows the card value or "? " for a placeholder, and goldText shows the price and
 * carries the strike-through that getCardStatus toggles.
 */
private TextView cardName, cardUse, cardDiscard, cardValueText, infoText, infoTextDiscount, goldText, skillAvailableText;

/**
 * Computes the id of the card's "_anim" drawable, hides the given animation view and shows the
 * card frame; every call in this class discards the returned id, so only the visibility change
 * takes effect.
 */
public int startCardAnimation(ImageView view, final CardRenderer frame) {
	String imageName=frame.imageName+"_anim";
	Log.d("blah", "testing animation:"+imageName);
	int animationId=getDrawableId(context, imageName);
	view.setVisibility(View.INVISIBLE);
	cardImageFrame.setVisibility(View.VISIBLE);
	return animationId;
}

/**
 * Returns why the card cannot be bought, or 0 if it can, and as a side effect strikes through or
 * clears the price on goldText. Checks run in a fixed order and each later match overwrites
 * status, so the last matching rule wins and the hidden flag, tested last, beats all.
 * showSkillLabel is the grid slot index used for hiddenFlags. Codes: 1 hidden, 3 to 6 action
 * tiers, 7 to 13 hero-bound cards, 14 and 15 book tiers, 20 to 23 missing element skill, 24
 * ranged, 25 heavy armor.
 */
public int getCardStatus(CardRenderer frame, int showSkillLabel){
	int status=0;
	// test starts true, so only spells, bow or gun weapons and heavy armors can fail a skill
	// check; every other card goes straight to the tier rules.
	boolean test=true;
	// A spell passes when the player owns the skill for any element in its name, so a name with
	// both FIRE and ICE passes with either skill.
	if (frame.category.contains("spells")){
		test=false;
			if (player.hasItem("Earth")) 	{ 	if (frame.name.contains("EARTH")) 	{ test=true; }}
			if (player.hasItem("Fire"))  	{ 	if (frame.name.contains("FIRE")) 	{ test=true; }}
			if (player.hasItem("Ice"))   	{ 	if (frame.name.contains("ICE")) 	{ test=true; }}
			if (player.hasItem("Death")) 	{ 	if (frame.name.contains("DEATH")) 	{ test=true; }} 		
			// When no skill matches, each element in the name writes its code in turn and the last
			// wins: a FIRE ICE spell with neither skill ends at 22. A spell naming none of the
			// four elements leaves test false with status 0, so its price is struck through while
			// cardState stays 0.
			if (test==false){ if (frame.name.contains("EARTH"))  { status=20; } }
			if (test==false){ if (frame.name.contains("FIRE"))  { status=21; } }
			if (test==false){ if (frame.name.contains("ICE"))   { status=22; } }
			if (test==false){ if (frame.name.contains("DEATH")) { status=23; } }
	}	
	
	// Bow and gun weapons need the Ranged skill and report 24 without it; melee weapons keep test
	// true.
	if (frame.category.contains("weapons") &&  (
			frame.name.contains("BOW") ||
			frame.name.contains("GUN")
			)  ){
			test=false;
			if (player.hasItem("Ranged")) { test=true; }
			if (!test){ status=24; }
	}

	// Armor whose name contains HEAVY needs the Heavy skill and reports 25 without it.
	if (frame.category.contains("armors") &&  (
			frame.name.contains("HEAVY")
			)  ){
			test=false;
			if (player.hasItem("Heavy")) { test=true; }
			if (!test){ status=25; }
	}
		
	// Only a passed skill check clears the strike-through; the tier rules below can only add it
	// back.
	if (test){
		// skillAvailableText is made visible only in onCreate for the first weapon, so the first
		// render of any card passing this check hides it for the rest of the activity.
		skillAvailableText.setVisibility(View.INVISIBLE);
		goldText.setPaintFlags(goldText.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
	}


	if (!test){
	goldText.setPaintFlags(goldText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}	
	
	// Value tiers each demand a minimum actionCount and run in ascending order, so the highest
	// failed tier decides: value 22 with actionCount 7 passes the 15 tier (7 is at least 5), fails
	// the 20 tier (7 is below 10) and ends at 4, while value 32 with actionCount 3 fails every
	// tier and ends at 6.
	if (frame.baseValue2 >= 15) if (player.actionCount<5 ){
		goldText.setPaintFlags(goldText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		status=3;
	}

	if (frame.baseValue2 >= 20) if (player.actionCount<10 ){
		goldText.setPaintFlags(goldText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		status=4;
	}

	if (frame.baseValue2 >= 25) if (player.actionCount<15 ){
		goldText.setPaintFlags(goldText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		status=5;
	}

	if (frame.baseValue2 >= 30) if (player.actionCount<20 ){
		goldText.setPaintFlags(goldText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		status=6;
	}

	// Cards valued 35 to 39 with certain names depend on another hero: the code loads that hero's
	// save into tempPlayer and tests its actionCount, whatever the current player has done.
	// FATHERS needs morduk at 20 or more, else 7.
	if (frame.baseValue2 >= 35) if (frame.baseValue2 < 40) if (frame.name.toUpperCase().contains("FATHERS")) {
		tempPlayer=new CharacterData ("morduk",this,true);
		if (tempPlayer.actionCount<20 ) {
			status=7;
			goldText.setPaintFlags(goldText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}
		
	// ELVEN MAGIC BOW reads darindar's save and reports 8 below 20 actions; the 20-or-more branch
	// has empty bodies and changes nothing, so the Ranged rule above stays the only other gate.
	if (frame.baseValue2 >= 35) if (frame.baseValue2 < 40) if (frame.name.toUpperCase().contains("ELVEN MAGIC BOW")) {
		tempPlayer=new CharacterData ("darindar",this,true);
		if (tempPlayer.actionCount>=20 ) { if (player.hasItem("Ranged")) {	} }
		else { status=8;
			goldText.setPaintFlags(goldText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}	
		
	// FIRE PHOENIX follows the same pattern with raist's save and reports 9.
	if (frame.baseValue2 >= 35) if (frame.baseValue2 < 40) if (frame.name.toUpperCase().contains("FIRE PHOENIX")) {
		tempPlayer=new CharacterData ("raist",this,true);
		if (tempPlayer.actionCount>=20 ) { if (player.hasItem("Fire")) if (frame.name.contains("FIRE")) {	} }
		else {
				status=9;
				goldText.setPaintFlags(goldText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}	

	// EARTH REGENERATION uses sofie's save and reports 10.
	if (frame.baseValue2 >= 35) if (frame.baseValue2 < 40) if (frame.name.toUpperCase().contains("EARTH REGENERATION")) {
		tempPlayer=new CharacterData ("sofie",this,true);
		if (tempPlayer.actionCount>=20 ) { if (player.hasItem("Earth")) if (frame.name.contains("EARTH")) {	} }
		else {
			status=10;
			goldText.setPaintFlags(goldText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}	

	// ASSASINS ARMOR uses ghost's save and reports 11; the upper-cased name must contain that
	// exact spelling.
	if (frame.baseValue2 >= 35) if (frame.baseValue2 < 40) if (frame.name.toUpperCase().contains("ASSASINS ARMOR")) {	
		tempPlayer=new CharacterData ("ghost",this,true);
		if (tempPlayer.actionCount<20 ) {
			status=11;
			goldText.setPaintFlags(goldText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}	
	
	// HEAVY PALADINE ARMOR uses aline's save and reports 12; its name also contains HEAVY, so a 25
	// from the Heavy-skill rule above is overwritten by 12 when aline has fewer than 20 actions.
	if (frame.baseValue2 >= 35) if (frame.baseValue2 < 40) if (frame.name.toUpperCase().contains("HEAVY PALADINE ARMOR")) {
		tempPlayer=new CharacterData ("aline",this,true);
		if (tempPlayer.actionCount>=20 ) { if (player.hasItem("Heavy")) {	} }
		else {
			goldText.setPaintFlags(goldText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			status=12;
		}
	}
	
	// ASTRAL HEALER is gated by whichever of the own and second saves has more actions: 12 and 21
	// give 21, so no lock, while 12 and 15 give 13. Both loads replace the tempPlayer and
	// secondPlayer fields.
	if (frame.baseValue2 >= 35) if (frame.baseValue2 < 40) if (frame.name.toUpperCase().contains("ASTRAL HEALER")) {
		tempPlayer=new CharacterData ("own",this,true);
		secondPlayer=new CharacterData ("second",this,true);
		if (Math.max(tempPlayer.actionCount,secondPlayer.actionCount)<20 ) {
			status=13;
			goldText.setPaintFlags(goldText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}
	
	
	
	// Values 40 to 44 with bookIndex 0 return 14, and 45 to 49 below bookIndex 2 return 15, as
	// updateShopSlotLock locks them. This replaces any actionCount tier code that
	// matched earlier for the same card.
	if (frame.baseValue2 >= 40) if (frame.baseValue2 < 45) 
		if (player.bookIndex<1) {
		status=14;
		goldText.setPaintFlags(goldText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}
	
	// The two book ranges do not overlap, so a card valued 47 with bookIndex 0 gets only 15, never
	// 14.
	if (frame.baseValue2 >= 45) if (frame.baseValue2 < 50) 
		if (player.bookIndex<2) {
		goldText.setPaintFlags(goldText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		status=15;
	}	
	
	// Tested last, so a hidden card reports 1 whatever its skills or tiers, and showShopItem then
	// shows lockedItems[0]. The flag read here is the one updateShopSlotLock stored for this slot
	// index during the previous grid pass, which belongs to the previous category right after a
	// category switch.
	if (hiddenFlags[showSkillLabel]==1){
		status=1;
	}
	
	return status;
}


/**
 * Lets the player spend pending reveal charges held in player.itemCursor: each OK press consumes
 * one, draws a random category and card, flips that card's character in the category's unlock
 * string to '1', shows it with a found animation, saves and redraws the grid. Once no charges
 * remain, the next OK closes the dialog, so the last reveal stays on screen until then.
 */
public void showFindCardDialog(){

	final Dialog dialog = new Dialog(this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(R.layout.dialog_window_find_card);
	// Touches outside do not close the dialog, so the OK button is the path that ends it after
	// every charge is spent.
	dialog.setCanceledOnTouchOutside(false);
	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

	final TextView 	textInfo				=(TextView)  dialog.findViewById(R.id.textInfo);
	final TextView 	textInfo2				=(TextView)  dialog.findViewById(R.id.textInfo2);
	final ImageView imageOk					=(ImageView) dialog.findViewById(R.id.imageOK);

	final ImageView cardImage5				=(ImageView) dialog.findViewById(R.id.imageCard5);
	final TextView  cardName5				=(TextView)  dialog.findViewById(R.id.textCard5Name);
	final TextView  cardUse5				=(TextView)  dialog.findViewById(R.id.textCard5Use);
	final TextView  cardDiscard5			=(TextView)  dialog.findViewById(R.id.textCard5Discard);
	final ImageView cardImage5Image			=(ImageView) dialog.findViewById(R.id.imageCard5Image);
	final ImageView cardImage5Upper			=(ImageView) dialog.findViewById(R.id.imageCard5Upper);
	final ImageView magicIcon5				=(ImageView) dialog.findViewById(R.id.magic5);
	final ImageView playerOrb5				=(ImageView) dialog.findViewById(R.id.playerOrb5);
	final TextView  cardValue5				=(TextView)  dialog.findViewById(R.id.playerCardValueText5);
	final ImageView cardFoundAnim			=(ImageView) dialog.findViewById(R.id.cardFoundAnim);		
	
	// card_found_anim must be a frame animation, since the background is cast to AnimationDrawable
	// below; the view stays invisible until the first reveal.
	cardFoundAnim.setBackgroundResource(R.drawable.card_found_anim);
	cardFoundAnim.setVisibility(View.INVISIBLE);

	final AnimationDrawable foundAnim = (AnimationDrawable) cardFoundAnim.getBackground();
	

	textInfo.setTypeface(font);
	textInfo2.setTypeface(font);
	
	// onCreate opens the dialog only when itemCursor is above 0, so one of these two texts always
	// applies.
	if (player.itemCursor==1){
		textInfo.setText("You can unravel a hidden card!\n\nPush ok to start.");
	}

	if (player.itemCursor>1){
		textInfo.setText("You can unravel "+player.itemCursor+" hidden cards!\n\nPush ok to start.");
	}

	// The reveal card's views start hidden so the dialog first shows only the prompt.
	cardImage5.setVisibility(View.INVISIBLE);
	cardName5.setVisibility(View.INVISIBLE);
	cardUse5.setVisibility(View.INVISIBLE);
	cardDiscard5.setVisibility(View.INVISIBLE);
	cardImage5Image.setVisibility(View.INVISIBLE);
	cardImage5Upper.setVisibility(View.INVISIBLE);
	magicIcon5.setVisibility(View.INVISIBLE);
	playerOrb5.setVisibility(View.INVISIBLE);
	cardValue5.setVisibility(View.INVISIBLE);
			
	
	imageOk.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int useCard=0;
			// Decrementing before the draw means itemCursor already counts the remaining reveals
			// when the messages below compare it with 0.
			if (player.itemCursor==0){
			dialog.dismiss();
			}else{
			player.itemCursor--;
			// useCard uses the same 0 to 5 order as shopCategory: weapons, spells, armors,
			// shields, items, allies.
			useCard=rng.nextInt(6);

			int cardLength=0;
			String contactName="";
			
			if (useCard==0){ cardLength=decks.weapons.length;}
			if (useCard==1){ cardLength=decks.spells.length;}
			if (useCard==2){ cardLength=decks.armors.length;}
			if (useCard==3){ cardLength=decks.shields.length;}
			if (useCard==4){ cardLength=decks.items.length;}
			if (useCard==5){ cardLength=decks.allies.length;}
			
			// Each category keeps its unlock state in one player string with one '0' or '1' per
			// card index; updateShopSlotLock reads the same six fields in the same mapping to draw
			// the hidden overlay.
			if (useCard==0){ contactName=player.contactTitle;}
			if (useCard==1){ contactName=player.contactDetail;}
			if (useCard==2){ contactName=player.descriptionText;}
			if (useCard==3){ contactName=player.armorUnlockMask;}
			if (useCard==4){ contactName=player.handsName;}
			if (useCard==5){ contactName=player.footerText;}
			
			// up to five re-rolls when the picked card is already unlocked
			int rand=Math.min(rng.nextInt(cardLength),rng.nextInt(cardLength));
			if (contactName.charAt(rand)=='1'){
				rand=Math.min(rng.nextInt(cardLength),rng.nextInt(cardLength));
			}
			if (contactName.charAt(rand)=='1'){
				rand=Math.min(rng.nextInt(cardLength),rng.nextInt(cardLength));
			}
			if (contactName.charAt(rand)=='1'){
				rand=Math.min(rng.nextInt(cardLength),rng.nextInt(cardLength));
			}
			if (contactName.charAt(rand)=='1'){
				rand=Math.min(rng.nextInt(cardLength),rng.nextInt(cardLength));
			}
			if (contactName.charAt(rand)=='1'){
				rand=Math.min(rng.nextInt(cardLength),rng.nextInt(cardLength));
			}
			

				// Each branch rebuilds the string with position rand forced to '1': "0100" with
				// rand 2 becomes "0110". If all six draws hit already unlocked cards, the string
				// is unchanged while the dialog still announces a find.
				if (useCard==0){ 
					player.contactTitle=player.contactTitle.substring(0,rand)+"1"+player.contactTitle.substring(rand+1);
					textInfo.setText("Found weapon!");
					// While charges remain, the message also prompts for the next OK press.
					if (player.itemCursor!=0)
					textInfo.setText("Found weapon!\n\nPush ok to unlock next card.");
				}
				
				if (useCard==1){ 
					player.contactDetail=player.contactDetail.substring(0,rand)+"1"+player.contactDetail.substring(rand+1);
					textInfo.setText("Found spell!");
					if (player.itemCursor!=0)
					textInfo.setText("Found spell!\n\nPush ok to unlock next card.");
				}			

				if (useCard==2){ 
					player.descriptionText=player.descriptionText.substring(0,rand)+"1"+player.descriptionText.substring(rand+1);
					textInfo.setText("Found armor!");
					if (player.itemCursor!=0)
					textInfo.setText("Found armor!\n\nPush ok to unlock next card.");
				}			
				
				if (useCard==3){ 
					player.armorUnlockMask=player.armorUnlockMask.substring(0,rand)+"1"+player.armorUnlockMask.substring(rand+1);
					textInfo.setText("Found shield!");
					if (player.itemCursor!=0)
					textInfo.setText("Found shield!"+"Push ok to unlock next card.");
				}
				
				if (useCard==4){ 
					player.handsName=player.handsName.substring(0,rand)+"1"+player.handsName.substring(rand+1);
					textInfo.setText("Found item!");
					if (player.itemCursor!=0)
					textInfo.setText("Found item!\n\nPush ok to unlock next card.");
				}			
				
				if (useCard==5){ 
					player.footerText=player.footerText.substring(0,rand)+"1"+player.footerText.substring(rand+1);
					textInfo.setText("Found ally!");
					if (player.itemCursor!=0)
					textInfo.setText("Found ally!\n\nPush ok to unlock next card.");
				}			
	
			
			
			// The dialog card views become visible with the first reveal and stay so for later
			// ones.
			cardImage5.setVisibility(View.VISIBLE);
			cardName5.setVisibility(View.VISIBLE);
			cardUse5.setVisibility(View.VISIBLE);
			cardDiscard5.setVisibility(View.VISIBLE);
			cardImage5Image.setVisibility(View.VISIBLE);
			cardImage5Upper.setVisibility(View.VISIBLE);
			magicIcon5.setVisibility(View.VISIBLE);
			playerOrb5.setVisibility(View.VISIBLE);
			cardValue5.setVisibility(View.VISIBLE);
			
			// Binds the revealed card into the dialog's own views with size argument 0, while
			// reusing the activity's playerLegend and cardUpperAwakening views.
			if (useCard==0){ decks.weapons[rand].bindCard(context, cardName5, cardUse5, cardDiscard5, cardImage5Image, cardImage5Upper, cardImage5, magicIcon5, playerOrb5, cardValue5,0, playerLegend, player.runes, cardUpperAwakening);}
			if (useCard==1){ decks.spells[rand].bindCard(context, cardName5, cardUse5, cardDiscard5, cardImage5Image, cardImage5Upper, cardImage5, magicIcon5, playerOrb5, cardValue5,0, playerLegend, player.runes, cardUpperAwakening);}
			if (useCard==2){ decks.armors[rand].bindCard(context, cardName5, cardUse5, cardDiscard5, cardImage5Image, cardImage5Upper, cardImage5, magicIcon5, playerOrb5, cardValue5,0, playerLegend, player.runes, cardUpperAwakening);}
			if (useCard==3){ decks.shields[rand].bindCard(context, cardName5, cardUse5, cardDiscard5, cardImage5Image, cardImage5Upper, cardImage5, magicIcon5, playerOrb5, cardValue5,0, playerLegend, player.runes, cardUpperAwakening);}
			if (useCard==4){ decks.items[rand].bindCard(context, cardName5, cardUse5, cardDiscard5, cardImage5Image, cardImage5Upper, cardImage5, magicIcon5, playerOrb5, cardValue5, 0, playerLegend, player.runes, cardUpperAwakening);}
			if (useCard==5){ decks.allies[rand].bindCard(context, cardName5, cardUse5, cardDiscard5, cardImage5Image, cardImage5Upper, cardImage5, magicIcon5, playerOrb5, cardValue5,0, playerLegend, player.runes, cardUpperAwakening);}
					
			// setVisible(true, true) restarts the frame animation from its first frame, so each
			// reveal replays it even after start was called on an earlier press.
			cardFoundAnim.setVisibility(View.VISIBLE);
			foundAnim.start();
			foundAnim.setVisible(true,true);
			
			// saveAll runs after every reveal, once both the unlock string and itemCursor have
			// changed.
			player.saveAll(context);
			// Redraws the current category at index 0 so the revealed slot loses its hidden
			// overlay; selectedIndex keeps its value. This single render's getCardStatus still
			// sees the hidden flags from before the reveal.
			showShopItem(0,false,true,false, false);
			}//end of if

			
		}
	});
	
	dialog.show();
}



private TextView warningText;
/**
 * player is the hero being shopped for; tempPlayer and secondPlayer are scratch loads that
 * getCardStatus overwrites for hero-bound cards.
 */
CharacterData player, tempPlayer, secondPlayer;
/**
 * Custom font loaded in onCreate and applied to labels, dialog texts and every adapter row.
 */
Typeface font;
SharedPreferences prefs;
private SoundPool soundPool;
/**
 * discount is the price multiplier in tenths: 10 is full price and 5 the deepest guild tier.
 * totalCost is the last computed price, read by the buy button and the discount label; onCreate's
 * list loops overwrite it before the first-card price replaces it.
 */
int firstCardState, discount=10, totalCost;
/**
 * Both ids load the same clip; press plays for category, magic and orb buttons, click for buy,
 * exit and set-bonus help.
 */
private int pressSoundId;	
private int clickSoundId;

/**
 * Tells the player how much gold is missing, for example 450 when a 2250 gp card meets 1800 gold;
 * only the OK image has a listener, so it is the button that closes the dialog.
 */
public void showMissingGoldDialog(final int missingGold){
	final Dialog dialog = new Dialog(this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(R.layout.dialog_window_hint_new);
	dialog.setCanceledOnTouchOutside(false);
	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

	final TextView text 				=(TextView) dialog.findViewById(R.id.text);
	final ImageView imageOk				=(ImageView) dialog.findViewById(R.id.imageOk);
	final ImageView imageCancel			=(ImageView) dialog.findViewById(R.id.imageCancel);
	final ImageView imageBgd			=(ImageView) dialog.findViewById(R.id.imageBgd);
		
	text.setTypeface(font);
	text.setText("Sorry, you miss "+missingGold+" gp to buy card.");
	imageOk.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		dialog.dismiss();
		}
	});


	dialog.show();
}

/**
 * Draws the overlay for grid slot i and records whether its card is still hidden: a '0' at index i
 * of the category's unlock string shows the hidden image and sets hiddenFlags[i] to 1, otherwise
 * the value and book tiers may show a lock image. Category matching uses contains, so callers pass
 * weapon, item, spell, armor, shield and allies.
 */
public void updateShopSlotLock(int baseValue,int i,String category){
	// Starting invisible means a slot matching no rule ends up without overlay even if an earlier
	// render showed one.
	lockSlots[i].setVisibility(View.INVISIBLE);
	
	boolean foundSkill=false;
	// charAt(i) runs before the i < length test, so the unlock string must be at least i+1 long;
	// showShopItem calls this only for i below the deck length.
	if (category.contains("weapon")) 	if (player.contactTitle.charAt(i)=='0')	if (i<decks.weapons.length)	{ 
		lockSlots[i].setImageResource(R.drawable.items_menu_hidden);
		lockSlots[i].setVisibility(View.VISIBLE);
		foundSkill=true;
	}
	
	if (category.contains("item")) 	if (player.handsName.charAt(i)=='0')	if (i<decks.items.length)	{ 
		lockSlots[i].setImageResource(R.drawable.items_menu_hidden);
		lockSlots[i].setVisibility(View.VISIBLE);
		foundSkill=true;
	}

	if (category.contains("spell")) 	if (player.contactDetail.charAt(i)=='0')	if (i<decks.spells.length)	{ 
		lockSlots[i].setImageResource(R.drawable.items_menu_hidden);
		lockSlots[i].setVisibility(View.VISIBLE);
		foundSkill=true;
	}

	if (category.contains("armor")) 	if (player.descriptionText.charAt(i)=='0')	if (i<decks.armors.length)	{ 
		lockSlots[i].setImageResource(R.drawable.items_menu_hidden);
		lockSlots[i].setVisibility(View.VISIBLE);
		foundSkill=true;
	}

	if (category.contains("allies")) 	if (player.footerText.charAt(i)=='0')	if (i<decks.allies.length)	{ 
		lockSlots[i].setImageResource(R.drawable.items_menu_hidden);
		lockSlots[i].setVisibility(View.VISIBLE);
		foundSkill=true;
	}

	if (category.contains("shield")) 	if (player.armorUnlockMask.charAt(i)=='0')	if (i<decks.shields.length)	{ 
		lockSlots[i].setImageResource(R.drawable.items_menu_hidden);
		lockSlots[i].setVisibility(View.VISIBLE);
		foundSkill=true;
	}
	
	// The flag mirrors the overlay drawn here and is what getCardStatus reads on the next render
	// of this slot index.
	if (foundSkill) {
		hiddenFlags[i]=1;
	}
	else {
		hiddenFlags[i]=0;
	}
	
	// Hidden overlays take priority; tier locks are drawn only for cards already unlocked.
	if (!foundSkill) {

		// The tiers mirror those in getCardStatus and run in ascending order, so the last failing
		// tier's image stays: value 47 with actionCount 25 and bookIndex 1 passes every action
		// tier and the 40 tier, fails the 45 tier and shows items_menu_locked45. Hero-bound rules
		// for values 35 to 39 and skill rules draw no overlay; getCardStatus alone reports them.
		if (baseValue>=15) if (player.actionCount<5 ){ 
			lockSlots[i].setImageResource(R.drawable.items_menu_locked);
			lockSlots[i].setVisibility(View.VISIBLE);
		}

		if (baseValue>=20) if (player.actionCount<10 ){ 
			lockSlots[i].setImageResource(R.drawable.items_menu_locked10);
			lockSlots[i].setVisibility(View.VISIBLE);
		}

		if (baseValue>=25) if (player.actionCount<15 ){ 
			lockSlots[i].setImageResource(R.drawable.items_menu_locked15);
			lockSlots[i].setVisibility(View.VISIBLE);
		}

		if (baseValue>=30) if (player.actionCount<20 ){ 
			lockSlots[i].setImageResource(R.drawable.items_menu_locked20);
			lockSlots[i].setVisibility(View.VISIBLE);
		}
	
		if (baseValue>=40) if (player.bookIndex<1 ){ 
			lockSlots[i].setImageResource(R.drawable.items_menu_locked40);
			lockSlots[i].setVisibility(View.VISIBLE);
		}
	
		if (baseValue>=45) if (player.bookIndex<2 ){ 
			lockSlots[i].setImageResource(R.drawable.items_menu_locked45);
			lockSlots[i].setVisibility(View.VISIBLE);
		}	
	}

}

/**
 * Renders the card at playerPosition of shopCategory into the preview, picks the info icons,
 * computes cardState and totalCost, and redraws all 42 grid slots with selection, rarity and lock
 * overlays. lvl50Item or lvl100Item replace the preview with that deck's awakened variant, while
 * status and price stay those of the base card. Each category block repeats these steps, and the
 * return value is always true.
 */
public boolean showShopItem(int playerPosition,Boolean animate,Boolean fromInit, Boolean lvl50Item,Boolean lvl100Item) {

	// magicType 0 to 4 becomes the element string written onto the shown card before binding, so
	// the preview, and a card bought afterwards from the same index, carry the chosen element or
	// basic.
	String category="basic";
	
	if (magicType==1) category="earth";  	
	if (magicType==2) category="death";  
	if (magicType==3) category="fire"; 
	if (magicType==4) category="ice";

//weapons
		if (shopCategory==0){
			// A position past the deck end snaps to the last card and selectedIndex follows, so
			// the buy button picks the card on screen; index 30 in a 25-card deck becomes 24.
			if (playerPosition>=decks.weapons.length) {
					playerPosition=decks.weapons.length-1; 
					selectedIndex=decks.weapons.length-1; 
			}
			// Only slot clicks pass animate true; the shrink and grow animations run on both the
			// frame and the picture of the chosen slot.
			if (animate) {	
					itemSlots[playerPosition].startAnimation(shrinkAnim);
					itemSlots[playerPosition].startAnimation(growAnim);
					cardSlots[playerPosition].startAnimation(shrinkAnim);
					cardSlots[playerPosition].startAnimation(growAnim);
			}			
			// The element goes to the base card and its level-50 variant; the level-100 variant is
			// not given one here.
			decks.weapons[playerPosition].element=decks.weaponsLvl50[playerPosition].element=category;
			// The base card is bound first; a held level orb then rebinds the same views with the
			// variant, and a placeholder for a locked card can still replace both below.
			decks.weapons[playerPosition].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);

				// Sets awakenLevel to 3 and refreshes the variant's data before binding; the orb's
				// press passes true and its release renders again with false, so the variant shows
				// only while the orb is held.
				if (lvl50Item) {
					decks.weaponsLvl50[playerPosition].awakenLevel=3;
					decks.weaponsLvl50[playerPosition].findWeaponVariant();		
					decks.weaponsLvl50[playerPosition].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);
				}

				if (lvl100Item) {
					decks.weaponsLvl100[playerPosition].awakenLevel=3;
					decks.weaponsLvl100[playerPosition].findWeaponVariant();		
					decks.weaponsLvl100[playerPosition].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);
				}	
			
			
				// A name matching a set keyword shows both the help button and the set icon;
				// otherwise both hide.
				if (updateSetIconFor(decks.weapons[playerPosition].name)){
					infoSetBonusButton.setVisibility(View.VISIBLE);
					cardInfoIcon.setVisibility(View.VISIBLE);
				}else{
					infoSetBonusButton.setVisibility(View.INVISIBLE);
					cardInfoIcon.setVisibility(View.INVISIBLE);
				}
				
				
				// Ranged weapons show dexterity and ranged icons, every other weapon strength and
				// weapons icons.
				if (decks.weapons[playerPosition].name.contains("BOW") || decks.weapons[playerPosition].name.contains("GUN")) {
					cardInfoIcon2.setVisibility(View.VISIBLE);
					cardInfoIcon2.setImageResource(R.drawable.card_info_below_dex);

					cardInfoIcon3.setImageResource(R.drawable.card_info_below_ranged);	
					cardInfoIcon3.setVisibility(View.VISIBLE);				
				}
				else{
					cardInfoIcon2.setVisibility(View.VISIBLE);
					cardInfoIcon2.setImageResource(R.drawable.card_info_below_str);		

					cardInfoIcon3.setVisibility(View.VISIBLE);
					cardInfoIcon3.setImageResource(R.drawable.card_info_below_weapons);			
					
				}
					

				

				cardState=0;
				// playerPosition doubles as the slot index into hiddenFlags, since grid slot i
				// shows card i.
				cardState=getCardStatus(decks.weapons[playerPosition],playerPosition);
				
				// Codes below 20 swap the preview for lockedItems[cardState-1], so 1 (hidden)
				// shows lockedItems[0] and 15 shows lockedItems[14], with "? " as value. Codes of
				// 20 and above keep the real card; for weapons a Skill missing note is written for
				// 24.
				if (cardState!=0){
					if (cardState<20){
						decks.lockedItems[cardState-1].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);
						cardValueText.setText("? ");	
					}else{
						if (cardState==24){ 
							cardUse.setText("Skill missing");	
							cardDiscard.setText("RANGED");
						}
						
					}
				}

				startCardAnimation(cardImageAnimation, decks.weapons[playerPosition]);


				// The price grows with the square of value plus one: value 14 at full price gives
				// 10 × 15 × 15 = 2250, 3250 with an element chosen, and 1000 + 1800 = 2800 with an
				// element and discount 8.
				totalCost=extraCost+discount*(decks.weapons[playerPosition].baseValue2+1)*(decks.weapons[playerPosition].baseValue2+1);
				// All 42 slots are visited: slots within the deck get picture, frame and overlay,
				// the rest are hidden together with their lock overlay so nothing from a longer
				// deck stays visible.
				for (int i=0; i< 42;i++) {
								
					if (i<decks.weapons.length) {
						// Slot thumbnails use the card's imageName with the "_res" suffix.
						cardSlots[i].setImageResource(getDrawableId(context, decks.weapons[i].imageName+"_res"));
						cardSlots[i].setVisibility(View.VISIBLE);
						itemSlots[i].setVisibility(View.VISIBLE);
						updateShopSlotLock(decks.weapons[i].baseValue2,i,"weapon");
						
						// Later checks overwrite earlier ones, so value 20 and up shows the unique
						// frame, 15 to 19 the rare one and lower values the plain one; the
						// selected slot uses the selected variants of each.
						if (i==playerPosition){
							itemSlots[i].setImageResource(R.drawable.items_menu_selected);
							if (decks.weapons[playerPosition].baseValue2>=15)
							itemSlots[i].setImageResource(R.drawable.items_menu_selected_rare);
							if (decks.weapons[playerPosition].baseValue2>=20)
							itemSlots[i].setImageResource(R.drawable.items_menu_selected_unique);
						}else{
							itemSlots[i].setImageResource(R.drawable.items_menu);
							if (decks.weapons[i].baseValue2>=15)
							itemSlots[i].setImageResource(R.drawable.items_menu_rare);
							if (decks.weapons[i].baseValue2>=20)
							itemSlots[i].setImageResource(R.drawable.items_menu_unique);
						}
						


						
						
					}
					else{
						cardSlots[i].setVisibility(View.INVISIBLE);
						itemSlots[i].setVisibility(View.INVISIBLE);
						lockSlots[i].setVisibility(View.INVISIBLE);
					}
				}
			}
		
//spells
			if (shopCategory==1){
				if (playerPosition>= decks.spells.length) {
					   playerPosition= decks.spells.length-1; 
					   selectedIndex=decks.spells.length-1; 
				}
				if (animate) {	
					itemSlots[playerPosition].startAnimation(shrinkAnim);
					itemSlots[playerPosition].startAnimation(growAnim);
					cardSlots[playerPosition].startAnimation(shrinkAnim);
					cardSlots[playerPosition].startAnimation(growAnim);
				}
				// Spells follow the weapon steps, with findSpellVariant preparing the awakened
				// variants.
				decks.spells[playerPosition].element=decks.spellsLvl50[playerPosition].element=category;
				decks.spells[playerPosition].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);

					if (lvl50Item) {
					decks.spellsLvl50[playerPosition].awakenLevel=3;
					decks.spellsLvl50[playerPosition].findSpellVariant();		
					decks.spellsLvl50[playerPosition].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);
					}

					if (lvl100Item) {
						decks.spellsLvl100[playerPosition].awakenLevel=3;
						decks.spellsLvl100[playerPosition].findSpellVariant();		
						decks.spellsLvl100[playerPosition].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);
					}

				
				if (updateSetIconFor(decks.spells[playerPosition].name)){
					infoSetBonusButton.setVisibility(View.VISIBLE);
					cardInfoIcon.setVisibility(View.VISIBLE);
				}else{
					infoSetBonusButton.setVisibility(View.INVISIBLE);
					cardInfoIcon.setVisibility(View.INVISIBLE);
				}
				// Every spell shows the wisdom icon and an element icon picked by name; a name
				// with both FIRE and ICE ends on the combined icon because that check runs last,
				// and a name with no element keeps whatever image cardInfoIcon3 held before.
				cardInfoIcon2.setImageResource(R.drawable.card_info_below_wis);		
				cardInfoIcon2.setVisibility(View.VISIBLE);
				if (decks.spells[playerPosition].name.toUpperCase().contains("EARTH")) cardInfoIcon3.setImageResource(R.drawable.card_info_below_earth);
				if (decks.spells[playerPosition].name.toUpperCase().contains("DEATH")) cardInfoIcon3.setImageResource(R.drawable.card_info_below_death);
				if (decks.spells[playerPosition].name.toUpperCase().contains("FIRE")) cardInfoIcon3.setImageResource(R.drawable.card_info_below_fire);
				if (decks.spells[playerPosition].name.toUpperCase().contains("ICE")) cardInfoIcon3.setImageResource(R.drawable.card_info_below_ice);
				if (decks.spells[playerPosition].name.toUpperCase().contains("ICE"))
					if (decks.spells[playerPosition].name.toUpperCase().contains("FIRE")) 
					cardInfoIcon3.setImageResource(R.drawable.card_info_below_fire_ice);
				
				cardInfoIcon3.setVisibility(View.VISIBLE);				
				
				cardState=0;
				cardState=getCardStatus(decks.spells[playerPosition],playerPosition);
				
				if (cardState!=0){
					if (cardState<20){
						decks.lockedItems[cardState-1].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);
						cardValueText.setText("? ");	
					}
					else{
						// Codes 20 to 23 name the missing element skill below the card.
						if (cardState==20){ 
							cardUse.setText("Skill missing");	
							cardDiscard.setText("EARTH");
						}				
						if (cardState==21){ 
							cardUse.setText("Skill missing");	
							cardDiscard.setText("FIRE");
						}			
						if (cardState==23){ 
							cardUse.setText("Skill missing");	
							cardDiscard.setText("DEATH");
						}	
						if (cardState==22){ 
							cardUse.setText("Skill missing");	
							cardDiscard.setText("ICE");
						}								
					}
				}


				startCardAnimation(cardImageAnimation, decks.spells[playerPosition]);

				totalCost=extraCost+discount*(decks.spells[playerPosition].baseValue2+1)*(decks.spells[playerPosition].baseValue2+1);
				for (int i=0; i< 42;i++) {

					if (i<decks.spells.length) {
						cardSlots[i].setImageResource(getDrawableId(context, decks.spells[i].imageName+"_res"));
						cardSlots[i].setVisibility(View.VISIBLE);
						itemSlots[i].setVisibility(View.VISIBLE);
						updateShopSlotLock(decks.spells[i].baseValue2,i,"spell");
						if (i==playerPosition){
							itemSlots[i].setImageResource(R.drawable.items_menu_selected);
							if (decks.spells[playerPosition].baseValue2>=15)
							itemSlots[i].setImageResource(R.drawable.items_menu_selected_rare);
							if (decks.spells[playerPosition].baseValue2>=20)
							itemSlots[i].setImageResource(R.drawable.items_menu_selected_unique);
						}else{
							itemSlots[i].setImageResource(R.drawable.items_menu);
							if (decks.spells[i].baseValue2>=15)
							itemSlots[i].setImageResource(R.drawable.items_menu_rare);
							if (decks.spells[i].baseValue2>=20)
							itemSlots[i].setImageResource(R.drawable.items_menu_unique);
						}
					}
					else{
						cardSlots[i].setVisibility(View.INVISIBLE);
						itemSlots[i].setVisibility(View.INVISIBLE);
						lockSlots[i].setVisibility(View.INVISIBLE);
					}

				}
			}
			
			
			//armors
			if (shopCategory==2){
				// Armors repeat the weapon steps, with lookupArmor preparing the variants.
				if (playerPosition>=decks.armors.length) {
					   playerPosition=decks.armors.length-1;
					   selectedIndex=decks.armors.length-1;
				}

				if (animate) {	
					itemSlots[playerPosition].startAnimation(shrinkAnim);
					itemSlots[playerPosition].startAnimation(growAnim);
					cardSlots[playerPosition].startAnimation(shrinkAnim);
					cardSlots[playerPosition].startAnimation(growAnim);
				}
				decks.armors[playerPosition].element=decks.armorsLvl50[playerPosition].element=category;
				decks.armors[playerPosition].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);

					if (lvl50Item) {
					decks.armorsLvl50[playerPosition].awakenLevel=3;
					decks.armorsLvl50[playerPosition].lookupArmor();		
					decks.armorsLvl50[playerPosition].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);
					}	

					if (lvl100Item) {
					decks.armorsLvl100[playerPosition].awakenLevel=3;
					decks.armorsLvl100[playerPosition].lookupArmor();		
					decks.armorsLvl100[playerPosition].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);
					}	
					
					if (updateSetIconFor(decks.armors[playerPosition].name)){
						infoSetBonusButton.setVisibility(View.VISIBLE);
						cardInfoIcon.setVisibility(View.VISIBLE);
					}else{
						infoSetBonusButton.setVisibility(View.INVISIBLE);
						cardInfoIcon.setVisibility(View.INVISIBLE);
					}					

					// Armors have no stat icon; the third icon tells heavy from light by the name
					// alone.
					cardInfoIcon2.setVisibility(View.INVISIBLE);
					
					if (decks.armors[playerPosition].name.toUpperCase().contains("HEAVY")) {
						cardInfoIcon3.setVisibility(View.VISIBLE);
						cardInfoIcon3.setImageResource(R.drawable.card_info_below_heavy);
					}else{
						cardInfoIcon3.setVisibility(View.VISIBLE);
						cardInfoIcon3.setImageResource(R.drawable.card_info_below_light);
					}
					
				cardState=0;
				cardState=getCardStatus(decks.armors[playerPosition],playerPosition);
				
				if (cardState!=0){
					if (cardState<20){
					decks.lockedItems[cardState-1].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);
					cardValueText.setText("? ");
					}else{
						// 25 names the missing Heavy Armor skill; other codes of 20 and above get
						// no extra text.
						if (cardState==25){ 
							cardUse.setText("Skill missing");	
							cardDiscard.setText("Heavy Armor");
						}				
						
						
						
					}
				}

				startCardAnimation(cardImageAnimation, decks.armors[playerPosition]);

				totalCost=extraCost+discount*(decks.armors[playerPosition].baseValue2+1)*(decks.armors[playerPosition].baseValue2+1);
				for (int i=0; i< 42;i++) {

					if (i<decks.armors.length) {
						cardSlots[i].setImageResource(getDrawableId(context, decks.armors[i].imageName+"_res"));
						cardSlots[i].setVisibility(View.VISIBLE);
						itemSlots[i].setVisibility(View.VISIBLE);
						updateShopSlotLock(decks.armors[i].baseValue2,i,"armor");
						
						if (i==playerPosition){
							itemSlots[i].setImageResource(R.drawable.items_menu_selected);
							if (decks.armors[playerPosition].baseValue2>=15)
							itemSlots[i].setImageResource(R.drawable.items_menu_selected_rare);
							if (decks.armors[playerPosition].baseValue2>=20)
							itemSlots[i].setImageResource(R.drawable.items_menu_selected_unique);
						}else{
							itemSlots[i].setImageResource(R.drawable.items_menu);
							if (decks.armors[i].baseValue2>=15)
							itemSlots[i].setImageResource(R.drawable.items_menu_rare);
							if (decks.armors[i].baseValue2>=20)
							itemSlots[i].setImageResource(R.drawable.items_menu_unique);
						}


							
						
					}
					else{
						cardSlots[i].setVisibility(View.INVISIBLE);
						itemSlots[i].setVisibility(View.INVISIBLE);
						lockSlots[i].setVisibility(View.INVISIBLE);
					}
				}
			}
			
			
			
			//shields
			if (shopCategory==3){
				// Shields repeat the weapon steps with findShieldVariant and show no stat or type
				// icons.
				if (playerPosition>=decks.shields.length) {   
					playerPosition=decks.shields.length-1; 
					selectedIndex=decks.shields.length-1; 
				}
				if (animate) {	
					itemSlots[playerPosition].startAnimation(shrinkAnim);
					itemSlots[playerPosition].startAnimation(growAnim);
					cardSlots[playerPosition].startAnimation(shrinkAnim);
					cardSlots[playerPosition].startAnimation(growAnim);
				}
				decks.shields[playerPosition].element=decks.shieldsLvl50[playerPosition].element=category;
				decks.shields[playerPosition].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);


						if (lvl50Item) {
						decks.shieldsLvl50[playerPosition].awakenLevel=3;
						decks.shieldsLvl50[playerPosition].findShieldVariant();		
						decks.shieldsLvl50[playerPosition].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);
						}	

						if (lvl100Item) {
						decks.shieldsLvl100[playerPosition].awakenLevel=3;
						decks.shieldsLvl100[playerPosition].findShieldVariant();		
						decks.shieldsLvl100[playerPosition].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);
						}	

						
					if (updateSetIconFor(decks.shields[playerPosition].name)){
						infoSetBonusButton.setVisibility(View.VISIBLE);
						cardInfoIcon.setVisibility(View.VISIBLE);
					}else{
						infoSetBonusButton.setVisibility(View.INVISIBLE);
						cardInfoIcon.setVisibility(View.INVISIBLE);
					}					
				
				
				cardInfoIcon2.setVisibility(View.INVISIBLE);
					cardInfoIcon3.setVisibility(View.INVISIBLE);
				
				
				cardState=0;
				cardState=getCardStatus(decks.shields[playerPosition],playerPosition);
				
				// Any nonzero code shows lockedItems[cardState-1] here; there is no separate Skill
				// missing branch.
				if (cardState!=0){
					decks.lockedItems[cardState-1].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);
					cardValueText.setText("? ");
				}

				startCardAnimation(cardImageAnimation, decks.shields[playerPosition]);

				totalCost=extraCost+discount*(decks.shields[playerPosition].baseValue2+1)*(decks.shields[playerPosition].baseValue2+1);
				for (int i=0; i< 42;i++) {

					if (i<decks.shields.length) {
						cardSlots[i].setImageResource(getDrawableId(context, decks.shields[i].imageName+"_res"));
						cardSlots[i].setVisibility(View.VISIBLE);
						itemSlots[i].setVisibility(View.VISIBLE);
						updateShopSlotLock(decks.shields[i].baseValue2,i,"shield");	
						
						if (i==playerPosition){
							itemSlots[i].setImageResource(R.drawable.items_menu_selected);
							if (decks.shields[playerPosition].baseValue2>=15)
							itemSlots[i].setImageResource(R.drawable.items_menu_selected_rare);
							if (decks.shields[playerPosition].baseValue2>=20)
							itemSlots[i].setImageResource(R.drawable.items_menu_selected_unique);
						}else{
							itemSlots[i].setImageResource(R.drawable.items_menu);
							if (decks.shields[i].baseValue2>=15)
							itemSlots[i].setImageResource(R.drawable.items_menu_rare);
							if (decks.shields[i].baseValue2>=20)
							itemSlots[i].setImageResource(R.drawable.items_menu_unique);
						}
						
						
					}
					else{
						cardSlots[i].setVisibility(View.INVISIBLE);
						itemSlots[i].setVisibility(View.INVISIBLE);
						lockSlots[i].setVisibility(View.INVISIBLE);
					}

				}
			}
			
			
			
			
			
			
			//items
			if (shopCategory==4){
				// Items repeat the weapon steps, with lookupItem preparing the variants and no
				// stat or type icons.
				if (playerPosition>=decks.items.length) {
					   playerPosition=decks.items.length-1; 
					   selectedIndex=decks.items.length-1;						   
				}
				if (animate) {	
						itemSlots[playerPosition].startAnimation(shrinkAnim);
						itemSlots[playerPosition].startAnimation(growAnim);
						cardSlots[playerPosition].startAnimation(shrinkAnim);
						cardSlots[playerPosition].startAnimation(growAnim);
				}
				decks.items[playerPosition].element=decks.itemsLvl50[playerPosition].element=category;
				decks.items[playerPosition].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);

					if (lvl50Item) {
					decks.itemsLvl50[playerPosition].awakenLevel=3;
					decks.itemsLvl50[playerPosition].lookupItem();		
					decks.itemsLvl50[playerPosition].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);
					}	

					if (lvl100Item) {
					decks.itemsLvl100[playerPosition].awakenLevel=3;
					decks.itemsLvl100[playerPosition].lookupItem();		
					decks.itemsLvl100[playerPosition].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);
					}					
					
					
				if (updateSetIconFor(decks.items[playerPosition].name)){
					infoSetBonusButton.setVisibility(View.VISIBLE);
					cardInfoIcon.setVisibility(View.VISIBLE);
				}else{
					infoSetBonusButton.setVisibility(View.INVISIBLE);
					cardInfoIcon.setVisibility(View.INVISIBLE);
				}					
				
				
				cardInfoIcon2.setVisibility(View.INVISIBLE);
					cardInfoIcon3.setVisibility(View.INVISIBLE);
					
				cardState=0;
				cardState=getCardStatus(decks.items[playerPosition],playerPosition);
				
				if (cardState!=0){
					decks.lockedItems[cardState-1].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);
					cardValueText.setText("? ");
				}				
				

				startCardAnimation(cardImageAnimation, decks.items[playerPosition]);

				totalCost=extraCost+discount*(decks.items[playerPosition].baseValue2+1)*(decks.items[playerPosition].baseValue2+1);
				for (int i=0; i< 42;i++) {


					if (i<decks.items.length) {
						cardSlots[i].setImageResource(getDrawableId(context, decks.items[i].imageName+"_res"));
						cardSlots[i].setVisibility(View.VISIBLE);
						itemSlots[i].setVisibility(View.VISIBLE);
						updateShopSlotLock(decks.items[i].baseValue2,i,"item");
						
						if (i==playerPosition){
							itemSlots[i].setImageResource(R.drawable.items_menu_selected);
							if (decks.items[playerPosition].baseValue2>=15)
							itemSlots[i].setImageResource(R.drawable.items_menu_selected_rare);
							if (decks.items[playerPosition].baseValue2>=20)
							itemSlots[i].setImageResource(R.drawable.items_menu_selected_unique);
						}else{
							itemSlots[i].setImageResource(R.drawable.items_menu);
							if (decks.items[i].baseValue2>=15)
							itemSlots[i].setImageResource(R.drawable.items_menu_rare);
							if (decks.items[i].baseValue2>=20)
							itemSlots[i].setImageResource(R.drawable.items_menu_unique);
						}
						

					}
					else{
						cardSlots[i].setVisibility(View.INVISIBLE);
						itemSlots[i].setVisibility(View.INVISIBLE);
						lockSlots[i].setVisibility(View.INVISIBLE);
					}
				}
			}		
			
			// Allies repeat the steps, but their level-50 and level-100 variants are bound as they
			// are, without awakenLevel or a variant lookup, and no set keyword check runs.
			if (shopCategory==5){
				if (playerPosition>=decks.allies.length) {
					   playerPosition=decks.allies.length-1; 
					   selectedIndex=decks.allies.length-1; 
				}
				if (animate) {	
						itemSlots[playerPosition].startAnimation(shrinkAnim);
						itemSlots[playerPosition].startAnimation(growAnim);
						cardSlots[playerPosition].startAnimation(shrinkAnim);
						cardSlots[playerPosition].startAnimation(growAnim);
				}
				decks.allies[playerPosition].element=decks.alliesLvl50[playerPosition].element=category;
				decks.allies[playerPosition].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);
					
					if (lvl50Item) {
					decks.alliesLvl50[playerPosition].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);
					}	

					if (lvl100Item) {
					decks.alliesLvl100[playerPosition].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);
					}						
				

				
				
				// cardInfoIcon is hidden here, while infoSetBonusButton keeps the visibility left
				// by the previous render.
				cardInfoIcon.setVisibility(View.INVISIBLE);
				cardInfoIcon2.setVisibility(View.INVISIBLE);
				cardInfoIcon3.setVisibility(View.INVISIBLE);
				cardState=0;
				cardState=getCardStatus(decks.allies[playerPosition],playerPosition);
				
				if (cardState!=0){
					decks.lockedItems[cardState-1].bindCard(context, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);
					cardValueText.setText("? ");
				}	

				startCardAnimation(cardImageAnimation, decks.allies[playerPosition]);

				totalCost=extraCost+discount*(decks.allies[playerPosition].baseValue2+1)*(decks.allies[playerPosition].baseValue2+1);
				for (int i=0; i< 42;i++) {

					if (i<decks.allies.length) {
						cardSlots[i].setImageResource(getDrawableId(context, decks.allies[i].imageName+"_res"));
						cardSlots[i].setVisibility(View.VISIBLE);
						itemSlots[i].setVisibility(View.VISIBLE);
						updateShopSlotLock(decks.allies[i].baseValue2,i,"allies");
						
						if (i==playerPosition){
							itemSlots[i].setImageResource(R.drawable.items_menu_selected);
							if (decks.allies[playerPosition].baseValue2>=15)
							itemSlots[i].setImageResource(R.drawable.items_menu_selected_rare);
							if (decks.allies[playerPosition].baseValue2>=20)
							itemSlots[i].setImageResource(R.drawable.items_menu_selected_unique);
						}else{
							itemSlots[i].setImageResource(R.drawable.items_menu);
							if (decks.allies[i].baseValue2>=15)
							itemSlots[i].setImageResource(R.drawable.items_menu_rare);
							if (decks.allies[i].baseValue2>=20)
							itemSlots[i].setImageResource(R.drawable.items_menu_unique);
						}
						
					}else{
						cardSlots[i].setVisibility(View.INVISIBLE);
						itemSlots[i].setVisibility(View.INVISIBLE);
						lockSlots[i].setVisibility(View.INVISIBLE);
					}
				}
			}				
			
		// The price is shown even when cardState blocks the purchase; getCardStatus has already
		// struck it through in that case.
		goldText.setText(" "+totalCost+" gp ");



		// Below 10 the undiscounted price is rebuilt for comparison: totalCost 2800 with extraCost
		// 1000 and discount 8 gives (1800 / 8) × 10 + 1000 = 3250, shown as "2800 (3250) gp". The
		// division is exact because the discounted part is a multiple of discount.
		if (discount<10){
			infoTextDiscount.setText(discountLabel+"\n"+totalCost+" ("+(extraCost+(((totalCost-extraCost)/discount)*10))+") gp");
		}

		// A placeholder card gets no info icons, whatever the category block set.
		if ((cardState!=0)&&(cardState<20)){
			cardInfoIcon.setVisibility(View.INVISIBLE);
			cardInfoIcon2.setVisibility(View.INVISIBLE);
			cardInfoIcon3.setVisibility(View.INVISIBLE);
		}
		
		
		return true;
}

/**
 * Sets cardInfoIcon to the set image whose keyword appears in the upper-cased name and reports
 * whether any matched; checks run in order and a later match replaces the image, so a name with
 * both POWER and DRAGON shows the dragon set. Matching is by substring, so any name containing
 * LIGHT or LIFE counts as that set.
 */
public boolean updateSetIconFor(String str){

	boolean set=false;
	
	 if (str.toUpperCase().contains("ELVEN")){cardInfoIcon.setImageResource(R.drawable.card_info_below_set_elven);set=true; }	
	 if (str.toUpperCase().contains("LIGHT")){cardInfoIcon.setImageResource(R.drawable.card_info_below_set_light);set=true;} 
	 if (str.toUpperCase().contains("CHAOS")){cardInfoIcon.setImageResource(R.drawable.card_info_below_set_chaos);set=true; }
	 if (str.toUpperCase().contains("LIFE")) {cardInfoIcon.setImageResource(R.drawable.card_info_below_set_life);  set=true;}
	 if (str.toUpperCase().contains("MUTAT")){cardInfoIcon.setImageResource(R.drawable.card_info_below_set_mutate);set=true;}
	 if (str.toUpperCase().contains("POWER")){cardInfoIcon.setImageResource(R.drawable.card_info_below_set_power); set=true;}
	 if (str.toUpperCase().contains("DRAGON")){cardInfoIcon.setImageResource(R.drawable.card_info_below_set_dragon);set=true;}	 
	 if (str.toUpperCase().contains("ASSAS")){cardInfoIcon.setImageResource(R.drawable.card_info_below_set_assassin);set=true;}	 	
	 if (str.toUpperCase().contains("PALADINE")){cardInfoIcon.setImageResource(R.drawable.card_info_below_set_paladine);set=true;}	 	
	 if (str.toUpperCase().contains("HEAVY COMBAT")){cardInfoIcon.setImageResource(R.drawable.card_info_below_set_heavy_combat);set=true;}	 	
	 if (str.toUpperCase().contains("PREDATOR")){cardInfoIcon.setImageResource(R.drawable.card_info_below_set_predator);set=true;}	 	
	 if (str.toUpperCase().contains("GUILD")){cardInfoIcon.setImageResource(R.drawable.card_info_below_set_guild);set=true;}	 	
	
	return set;
	
}

/**
 * Arrays of 100, of which slots 0 to 41 are filled in onCreate; every grid loop stops at 42, so
 * higher indexes stay null.
 */
ImageView itemSlots[]=new ImageView[100];
ImageView lockSlots[]=new ImageView[100];
ImageView cardSlots[]=new ImageView[100];
private ImageView cardInfoIcon, cardInfoIcon2, cardInfoIcon3;
private ImageButton shopMenuButton1, shopMenuButton2, shopMenuButton3, shopMenuButton4, shopMenuButton5, shopMenuButton6;
private ImageButton shopMagicMenuButton1, shopMagicMenuButton2, shopMagicMenuButton3, shopMagicMenuButton4, shopMagicMenuButton5;
private ImageView infoSetBonusButton, lvl50Button, lvl100Button;



/**
 * Selected deck: 0 weapons, 1 spells, 2 armors, 3 shields, 4 items, 5 allies; set only by the six
 * menu buttons.
 */
int shopCategory=0;
/**
 * Last clicked slot; the buy button, level orbs and category and magic buttons render or buy at
 * this index, and showShopItem clamps it when a deck is shorter.
 */
int selectedIndex=0;
/**
 * Element chosen with the magic buttons, 0 to 4 as listed in the block comment above; showShopItem
 * turns it into the element string.
 */
int magicType=0;


/**
 * Array adapter whose rows use the shop font; both the closed view and the dropdown rows come from
 * getView, so they share the item layout.
 */
private class TypefaceArrayAdapter<T> extends ArrayAdapter<T> {


	public TypefaceArrayAdapter(Context context, int resource, ArrayList<T> data) {
		super(context, resource, data);		
	}	

	@Override
	public TextView getDropDownView(int position, View convertView, ViewGroup parent){
		TextView item = (TextView) super.getView(position, convertView, parent);
		item.setTypeface(font);
		return item;
	}

	@Override
	public TextView getView(int position, View convertView, ViewGroup parent) {
		TextView item = (TextView) super.getView(position, convertView, parent);
		item.setTypeface(font);
		return item;
	}
}


/**
 * Second reference to the activity, used for the font asset and for loading animations inside the
 * buy listener.
 */
Context appContext;

/**
 * 29 spaces, cut to length to align price columns in the onCreate lists.
 */
String padding="                             ";
String spacing="";
String prefixText="";

	/**
	 * Order matters: decks and views must exist before the player, discount and first card are set
	 * up, and listeners read fields filled earlier; the first full render waits for
	 * onWindowFocusChanged, and the find-card dialog is posted last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		decks=new ItemLoader(this);
		setContentView(R.layout.adventure_completed_shop);

	    // Only the tablet layout contains layout_sw600dp, so finding it sets isTablet.
	    View myFragmentView = findViewById(R.id.layout_sw600dp);
	    if (myFragmentView!= null){Log.d("blah","ISTABLET"); 
	    isTablet=1;}	    
	    
		appContext=this;
		
		shrinkAnim = AnimationUtils.loadAnimation(this, R.anim.shrink);		
		growAnim = AnimationUtils.loadAnimation(this, R.anim.grow);	
		Animation fadeInHere = AnimationUtils.loadAnimation(this, R.anim.fade_in_slow);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Up to 30 streams may play at once; both loads use the same clip.
		soundPool = new SoundPool.Builder().setMaxStreams(30).build();
		pressSoundId = soundPool.load(context, R.raw.button15, 1);
		clickSoundId = soundPool.load(context, R.raw.button15, 1);
		
		cardImage=(ImageView) findViewById(R.id.imageCard1);
		cardName=(TextView) findViewById(R.id.textCard1Name);
		cardUse=(TextView) findViewById(R.id.textCard1Use);
		cardDiscard=(TextView) findViewById(R.id.textCard1Discard);
		cardImageFrame=(ImageView) findViewById(R.id.imageCard1Image);
		cardUpper=(ImageView) findViewById(R.id.imageCard1Upper);
		cardUpperAwakening=(ImageView) findViewById(R.id.imageCard1UpperAwakening);
		magicIcon=(ImageView) findViewById(R.id.magic1);		
		cardImageAnimation=(ImageView) findViewById(R.id.imageCard1ImageAnimation);
		// The animation view starts blank and hidden, and startCardAnimation keeps it hidden.
		cardImageAnimation.setBackgroundResource(R.drawable.empty);
		cardImageAnimation.setVisibility(View.INVISIBLE);		
		playerOrb=(ImageView) findViewById(R.id.playerOrb1);
		cardValueText=(TextView) findViewById(R.id.playerCardValueText1);
		playerLegend=(ImageView) findViewById(R.id.playerLegend1);
		cardInfoIcon=(ImageView) findViewById(R.id.imageCard1Info);
		cardInfoIcon2=(ImageView) findViewById(R.id.imageCard1Info2);
		cardInfoIcon3=(ImageView) findViewById(R.id.imageCard1Info3);
		
		
		// String lists for the category, magic and per-deck price spinners, filled below from the
		// decks.
		final ArrayList <String> adapterArrayWeapons=new ArrayList <String> ();
		final ArrayList <String> adapterArraySpells=new ArrayList <String> ();
		final ArrayList <String> adapterArrayItems=new ArrayList <String> ();
		final ArrayList <String> adapterArrayShields=new ArrayList <String> ();
		final ArrayList <String> adapterArrayArmors=new ArrayList <String> ();
		final ArrayList <String> adapterArrayAllies=new ArrayList <String> ();
		final ArrayList <String> adapterArrayCategory=new ArrayList <String> ();
		final ArrayList <String> adapterArrayMagics=new ArrayList <String> ();

		// Slot views are wired in order so index i matches card i of the current deck.
		cardSlots[0]=(ImageView) findViewById(R.id.imageShopItemsContent1);	
		cardSlots[1]=(ImageView) findViewById(R.id.imageShopItemsContent2);	
		cardSlots[2]=(ImageView) findViewById(R.id.imageShopItemsContent3);	
		cardSlots[3]=(ImageView) findViewById(R.id.imageShopItemsContent4);	
		cardSlots[4]=(ImageView) findViewById(R.id.imageShopItemsContent5);	
		cardSlots[5]=(ImageView) findViewById(R.id.imageShopItemsContent6);	
		cardSlots[6]=(ImageView) findViewById(R.id.imageShopItemsContent7);	
		cardSlots[7]=(ImageView) findViewById(R.id.imageShopItemsContent8);	
		cardSlots[8]=(ImageView) findViewById(R.id.imageShopItemsContent9);	
		cardSlots[9]=(ImageView) findViewById(R.id.imageShopItemsContent10);	
		cardSlots[10]=(ImageView) findViewById(R.id.imageShopItemsContent11);	
		cardSlots[11]=(ImageView) findViewById(R.id.imageShopItemsContent12);	
		cardSlots[12]=(ImageView) findViewById(R.id.imageShopItemsContent13);	
		cardSlots[13]=(ImageView) findViewById(R.id.imageShopItemsContent14);	
		cardSlots[14]=(ImageView) findViewById(R.id.imageShopItemsContent15);	
		cardSlots[15]=(ImageView) findViewById(R.id.imageShopItemsContent16);	
		cardSlots[16]=(ImageView) findViewById(R.id.imageShopItemsContent17);	
		cardSlots[17]=(ImageView) findViewById(R.id.imageShopItemsContent18);	
		cardSlots[18]=(ImageView) findViewById(R.id.imageShopItemsContent19);	
		cardSlots[19]=(ImageView) findViewById(R.id.imageShopItemsContent20);	
		cardSlots[20]=(ImageView) findViewById(R.id.imageShopItemsContent21);	
		cardSlots[21]=(ImageView) findViewById(R.id.imageShopItemsContent22);	
		cardSlots[22]=(ImageView) findViewById(R.id.imageShopItemsContent23);	
		cardSlots[23]=(ImageView) findViewById(R.id.imageShopItemsContent24);	
		cardSlots[24]=(ImageView) findViewById(R.id.imageShopItemsContent25);	
		cardSlots[25]=(ImageView) findViewById(R.id.imageShopItemsContent26);	
		cardSlots[26]=(ImageView) findViewById(R.id.imageShopItemsContent27);	
		cardSlots[27]=(ImageView) findViewById(R.id.imageShopItemsContent28);	
		cardSlots[28]=(ImageView) findViewById(R.id.imageShopItemsContent29);	
		cardSlots[29]=(ImageView) findViewById(R.id.imageShopItemsContent30);	
		cardSlots[30]=(ImageView) findViewById(R.id.imageShopItemsContent31);	
		cardSlots[31]=(ImageView) findViewById(R.id.imageShopItemsContent32);	
		cardSlots[32]=(ImageView) findViewById(R.id.imageShopItemsContent33);	
		cardSlots[33]=(ImageView) findViewById(R.id.imageShopItemsContent34);	
		cardSlots[34]=(ImageView) findViewById(R.id.imageShopItemsContent35);	
		cardSlots[35]=(ImageView) findViewById(R.id.imageShopItemsContent36);	
		cardSlots[36]=(ImageView) findViewById(R.id.imageShopItemsContent37);	
		cardSlots[37]=(ImageView) findViewById(R.id.imageShopItemsContent38);	
		cardSlots[38]=(ImageView) findViewById(R.id.imageShopItemsContent39);	
		cardSlots[39]=(ImageView) findViewById(R.id.imageShopItemsContent40);	
		cardSlots[40]=(ImageView) findViewById(R.id.imageShopItemsContent41);	
		cardSlots[41]=(ImageView) findViewById(R.id.imageShopItemsContent42);
	
	lockSlots[0]=(ImageView) findViewById(R.id.imageShopItemsLock1);	
	lockSlots[1]=(ImageView) findViewById(R.id.imageShopItemsLock2);	
	lockSlots[2]=(ImageView) findViewById(R.id.imageShopItemsLock3);	
	lockSlots[3]=(ImageView) findViewById(R.id.imageShopItemsLock4);	
	lockSlots[4]=(ImageView) findViewById(R.id.imageShopItemsLock5);	
	lockSlots[5]=(ImageView) findViewById(R.id.imageShopItemsLock6);	
	lockSlots[6]=(ImageView) findViewById(R.id.imageShopItemsLock7);	
	lockSlots[7]=(ImageView) findViewById(R.id.imageShopItemsLock8);	
	lockSlots[8]=(ImageView) findViewById(R.id.imageShopItemsLock9);	
	lockSlots[9]=(ImageView) findViewById(R.id.imageShopItemsLock10);	
	lockSlots[10]=(ImageView) findViewById(R.id.imageShopItemsLock11);	
	lockSlots[11]=(ImageView) findViewById(R.id.imageShopItemsLock12);	
	lockSlots[12]=(ImageView) findViewById(R.id.imageShopItemsLock13);	
	lockSlots[13]=(ImageView) findViewById(R.id.imageShopItemsLock14);	
	lockSlots[14]=(ImageView) findViewById(R.id.imageShopItemsLock15);	
	lockSlots[15]=(ImageView) findViewById(R.id.imageShopItemsLock16);	
	lockSlots[16]=(ImageView) findViewById(R.id.imageShopItemsLock17);	
	lockSlots[17]=(ImageView) findViewById(R.id.imageShopItemsLock18);	
	lockSlots[18]=(ImageView) findViewById(R.id.imageShopItemsLock19);	
	lockSlots[19]=(ImageView) findViewById(R.id.imageShopItemsLock20);	
	lockSlots[20]=(ImageView) findViewById(R.id.imageShopItemsLock21);	
	lockSlots[21]=(ImageView) findViewById(R.id.imageShopItemsLock22);	
	lockSlots[22]=(ImageView) findViewById(R.id.imageShopItemsLock23);	
	lockSlots[23]=(ImageView) findViewById(R.id.imageShopItemsLock24);	
	lockSlots[24]=(ImageView) findViewById(R.id.imageShopItemsLock25);	
	lockSlots[25]=(ImageView) findViewById(R.id.imageShopItemsLock26);	
	lockSlots[26]=(ImageView) findViewById(R.id.imageShopItemsLock27);	
	lockSlots[27]=(ImageView) findViewById(R.id.imageShopItemsLock28);	
	lockSlots[28]=(ImageView) findViewById(R.id.imageShopItemsLock29);	
	lockSlots[29]=(ImageView) findViewById(R.id.imageShopItemsLock30);	
	lockSlots[30]=(ImageView) findViewById(R.id.imageShopItemsLock31);	
	lockSlots[31]=(ImageView) findViewById(R.id.imageShopItemsLock32);	
	lockSlots[32]=(ImageView) findViewById(R.id.imageShopItemsLock33);	
	lockSlots[33]=(ImageView) findViewById(R.id.imageShopItemsLock34);	
	lockSlots[34]=(ImageView) findViewById(R.id.imageShopItemsLock35);	
	lockSlots[35]=(ImageView) findViewById(R.id.imageShopItemsLock36);	
	lockSlots[36]=(ImageView) findViewById(R.id.imageShopItemsLock37);	
	lockSlots[37]=(ImageView) findViewById(R.id.imageShopItemsLock38);	
	lockSlots[38]=(ImageView) findViewById(R.id.imageShopItemsLock39);	
	lockSlots[39]=(ImageView) findViewById(R.id.imageShopItemsLock40);	
	lockSlots[40]=(ImageView) findViewById(R.id.imageShopItemsLock41);	
	lockSlots[41]=(ImageView) findViewById(R.id.imageShopItemsLock42);
	
	itemSlots[0]=(ImageView) findViewById(R.id.imageShopItems1);	
	itemSlots[1]=(ImageView) findViewById(R.id.imageShopItems2);	
	itemSlots[2]=(ImageView) findViewById(R.id.imageShopItems3);	
	itemSlots[3]=(ImageView) findViewById(R.id.imageShopItems4);	
	itemSlots[4]=(ImageView) findViewById(R.id.imageShopItems5);	
	itemSlots[5]=(ImageView) findViewById(R.id.imageShopItems6);	
	itemSlots[6]=(ImageView) findViewById(R.id.imageShopItems7);	
	itemSlots[7]=(ImageView) findViewById(R.id.imageShopItems8);	
	itemSlots[8]=(ImageView) findViewById(R.id.imageShopItems9);	
	itemSlots[9]=(ImageView) findViewById(R.id.imageShopItems10);	
	itemSlots[10]=(ImageView) findViewById(R.id.imageShopItems11);	
	itemSlots[11]=(ImageView) findViewById(R.id.imageShopItems12);	
	itemSlots[12]=(ImageView) findViewById(R.id.imageShopItems13);	
	itemSlots[13]=(ImageView) findViewById(R.id.imageShopItems14);	
	itemSlots[14]=(ImageView) findViewById(R.id.imageShopItems15);	
	itemSlots[15]=(ImageView) findViewById(R.id.imageShopItems16);	
	itemSlots[16]=(ImageView) findViewById(R.id.imageShopItems17);	
	itemSlots[17]=(ImageView) findViewById(R.id.imageShopItems18);	
	itemSlots[18]=(ImageView) findViewById(R.id.imageShopItems19);	
	itemSlots[19]=(ImageView) findViewById(R.id.imageShopItems20);	
	itemSlots[20]=(ImageView) findViewById(R.id.imageShopItems21);	
	itemSlots[21]=(ImageView) findViewById(R.id.imageShopItems22);	
	itemSlots[22]=(ImageView) findViewById(R.id.imageShopItems23);	
	itemSlots[23]=(ImageView) findViewById(R.id.imageShopItems24);	
	itemSlots[24]=(ImageView) findViewById(R.id.imageShopItems25);	
	itemSlots[25]=(ImageView) findViewById(R.id.imageShopItems26);	
	itemSlots[26]=(ImageView) findViewById(R.id.imageShopItems27);	
	itemSlots[27]=(ImageView) findViewById(R.id.imageShopItems28);	
	itemSlots[28]=(ImageView) findViewById(R.id.imageShopItems29);	
	itemSlots[29]=(ImageView) findViewById(R.id.imageShopItems30);	
	itemSlots[30]=(ImageView) findViewById(R.id.imageShopItems31);	
	itemSlots[31]=(ImageView) findViewById(R.id.imageShopItems32);	
	itemSlots[32]=(ImageView) findViewById(R.id.imageShopItems33);	
	itemSlots[33]=(ImageView) findViewById(R.id.imageShopItems34);	
	itemSlots[34]=(ImageView) findViewById(R.id.imageShopItems35);	
	itemSlots[35]=(ImageView) findViewById(R.id.imageShopItems36);	
	itemSlots[36]=(ImageView) findViewById(R.id.imageShopItems37);	
	itemSlots[37]=(ImageView) findViewById(R.id.imageShopItems38);	
	itemSlots[38]=(ImageView) findViewById(R.id.imageShopItems39);	
	itemSlots[39]=(ImageView) findViewById(R.id.imageShopItems40);	
	itemSlots[40]=(ImageView) findViewById(R.id.imageShopItems41);	
	itemSlots[41]=(ImageView) findViewById(R.id.imageShopItems42);
	ImageView image_adventure=(ImageView)findViewById(R.id.imageAdventure);
	ImageView image_shop_magic=(ImageView)findViewById(R.id.imageShopMagic);
	
	shopMenuButton1=(ImageButton) findViewById(R.id.shopMenu1);
	shopMenuButton2=(ImageButton) findViewById(R.id.shopMenu2);
	shopMenuButton3=(ImageButton) findViewById(R.id.shopMenu3);
	shopMenuButton4=(ImageButton) findViewById(R.id.shopMenu4);
	shopMenuButton5=(ImageButton) findViewById(R.id.shopMenu5);
	shopMenuButton6=(ImageButton) findViewById(R.id.shopMenu6);	
	
	shopMagicMenuButton1=(ImageButton) findViewById(R.id.shopMagicMenu1);
	shopMagicMenuButton2=(ImageButton) findViewById(R.id.shopMagicMenu2);
	shopMagicMenuButton3=(ImageButton) findViewById(R.id.shopMagicMenu3);
	shopMagicMenuButton4=(ImageButton) findViewById(R.id.shopMagicMenu4);
	shopMagicMenuButton5=(ImageButton) findViewById(R.id.shopMagicMenu5);

	lvl50Button=(ImageView) findViewById(R.id.lvl50Button);
	lvl100Button=(ImageView) findViewById(R.id.lvl100Button);

	infoSetBonusButton=(ImageView)findViewById(R.id.infoSetBonusButton);		
	infoText=(TextView)findViewById(R.id.infoText);
	infoTextDiscount=(TextView)findViewById(R.id.infoTextDiscount);		
	goldText=(TextView)findViewById(R.id.text1);
	
	
	
	// Loaded once and shared by labels, adapters and dialogs.
	font = Typeface.createFromAsset(appContext.getAssets(), "fonts/magim.ttf");
	skillAvailableText=(TextView)findViewById(R.id.textSkillAvailable);
	
	


	infoText.setTypeface(font);
	infoTextDiscount.setTypeface(font);
	goldText.setTypeface(font);
	skillAvailableText.setTypeface(font);
	
		// playerChoice is read outside the try, the other extras inside a catch-all, so a failing
		// lookup leaves those fields at their defaults; absent int and boolean keys read as 0 and
		// false, and an absent name as null.
		Bundle extras = getIntent().getExtras();
		playerChoice = extras.getInt("playerChoice");
		try{
		callFromMapVillage = extras.getBoolean("callFromMapVillage");
		capitolStatus=extras.getInt("capitolStatus");
		playerPosition=extras.getInt("playerPosition");
		googlePlayerName=extras.getString("googlePlayerName");
		}catch(Throwable e){}

		// Each choice loads a named hero save; choice 8 loads "second".
		if (playerChoice==0) player=new CharacterData("darindar",this,true);
		if (playerChoice==1) player=new CharacterData("ghost",this,true);
		if (playerChoice==2) player=new CharacterData("morduk",this,true);
		if (playerChoice==3) player=new CharacterData("raist",this,true);
		if (playerChoice==4) player=new CharacterData("sofie",this,true);
		if (playerChoice==5) player=new CharacterData("own",this,true);
		if (playerChoice==6) player=new CharacterData("damon",this,true);
		if (playerChoice==7) player=new CharacterData("aline",this,true);
		if (playerChoice==8) player=new CharacterData("second",this,true);			
		// The hundreds digit picks the guild and the remainder r the tier: r of 1 or 2 gives 9, 3
		// or 4 gives 8, 5 or 6 gives 7, 7 or 8 gives 6, 9 and above 5. So 205 for a Lion member
		// gives 7, 30 percent off. A non-member keeps 10 and sees the "only discount" label; exact
		// hundreds and values from 500 up match no guild.
		if (capitolStatus>0){

			if ((capitolStatus>100) && (capitolStatus<200)){
				discountLabel="Horse Guild\nonly discount";
				if (player.guildName.contains("Horse")){
				discountLabel="Horse Guild\ndiscount";
				discount=9;
				if ((capitolStatus-100)>2) discount=8;
				if ((capitolStatus-100)>4) discount=7;
				if ((capitolStatus-100)>6) discount=6;
				if ((capitolStatus-100)>8) discount=5;
				}
			}

			if ((capitolStatus>200) && (capitolStatus<300)){
				discountLabel="Lion Guild\nonly discount";
				if (player.guildName.contains("Lion")){
				discountLabel="Lion Guild\ndiscount\nactive";
				discount=9;
				if ((capitolStatus-200)>2) discount=8;
				if ((capitolStatus-200)>4) discount=7;
				if ((capitolStatus-200)>6) discount=6;
				if ((capitolStatus-200)>8) discount=5;
				}
			}

			if ((capitolStatus>300) && (capitolStatus<400)){
				discountLabel="Wolf Guild\nonly discount";
				if (player.guildName.contains("Wolf")){
				discountLabel="Wolf Guild\ndiscount\nactive";
				discount=9;
				if ((capitolStatus-300)>2) discount=8;
				if ((capitolStatus-300)>4) discount=7;
				if ((capitolStatus-300)>6) discount=6;
				if ((capitolStatus-300)>8) discount=5;
				}
			}

			if ((capitolStatus>400) && (capitolStatus<500)){
				discountLabel="Dragon Guild\nonly discount";
				if (player.guildName.contains("Dragon")){
				discountLabel="Dragon Guild\ndiscount\nactive";
				discount=9;
				if ((capitolStatus-400)>2) discount=8;
				if ((capitolStatus-400)>4) discount=7;
				if ((capitolStatus-400)>6) discount=6;
				if ((capitolStatus-400)>8) discount=5;
				}
			}
			
			
			
			
			
		
			// The label is shown for any positive capitolStatus, even when no guild range matched
			// and it is empty.
			infoTextDiscount.setText(discountLabel);
			infoTextDiscount.setVisibility(View.VISIBLE);
		}
		
		
		
		
		// Each entry reads "price gp name" with the price right-aligned in five columns:
		// log10(totalCost)+1 gives the digit count, so 2250 (4 digits) gets one leading and four
		// trailing spaces. A price of six or more digits makes the substring end negative and
		// throws, and these lists leave out extraCost.
		for (int i=0; i<decks.weapons.length;i++) { 
			totalCost=discount*(decks.weapons[i].baseValue2+1)*(decks.weapons[i].baseValue2+1);		
			spacing=padding.substring(0,8-(int) (Math.log10(totalCost)+1));
			prefixText=padding.substring(0,5-(int) (Math.log10(totalCost)+1));
			adapterArrayWeapons.add(prefixText+ totalCost + " gp" +spacing +decks.weapons[i].title);
		}
		for (int i=0; i<decks.items.length;i++) { 
			totalCost=discount*(decks.items[i].baseValue2+1)*(decks.items[i].baseValue2+1);
			spacing=padding.substring(0,8-(int) (Math.log10(totalCost)+1));
			prefixText=padding.substring(0,5-(int) (Math.log10(totalCost)+1));
			adapterArrayItems.add(prefixText+ totalCost + " gp" +spacing +decks.items[i].title);
		}
		for (int i=0; i<decks.spells.length;i++) { 
			totalCost=discount*(decks.spells[i].baseValue2+1)*(decks.spells[i].baseValue2+1);		
			spacing=padding.substring(0,8-(int) (Math.log10(totalCost)+1));
			prefixText=padding.substring(0,5-(int) (Math.log10(totalCost)+1));
			adapterArraySpells.add(prefixText+ totalCost + " gp" +spacing +decks.spells[i].title);
		}
		for (int i=0; i<decks.shields.length;i++) { 
			totalCost=discount*(decks.shields[i].baseValue2+1)*(decks.shields[i].baseValue2+1);		
			spacing=padding.substring(0,8-(int) (Math.log10(totalCost)+1));
			prefixText=padding.substring(0,5-(int) (Math.log10(totalCost)+1));
			adapterArrayShields.add(prefixText+ totalCost + " gp" +spacing +decks.shields[i].title);
		}
		for (int i=0; i<decks.armors.length;i++) { 
			totalCost=discount*(decks.armors[i].baseValue2+1)*(decks.armors[i].baseValue2+1);		
			spacing=padding.substring(0,8-(int) (Math.log10(totalCost)+1));
			prefixText=padding.substring(0,5-(int) (Math.log10(totalCost)+1));
			adapterArrayArmors.add(prefixText+ totalCost + " gp" +spacing +decks.armors[i].title);
		}
		for (int i=0; i<decks.allies.length;i++) { 
			totalCost=discount*(decks.allies[i].baseValue2+1)*(decks.allies[i].baseValue2+1);		
			spacing=padding.substring(0,8-(int) (Math.log10(totalCost)+1));
			prefixText=padding.substring(0,5-(int) (Math.log10(totalCost)+1));
			adapterArrayAllies.add(prefixText+ totalCost + " gp" +spacing +decks.allies[i].title);
		}
		adapterArrayCategory.add("Weapons");
		adapterArrayCategory.add("Spells");
		adapterArrayCategory.add("Armors");
		adapterArrayCategory.add("Shields");
		adapterArrayCategory.add("Items");
		adapterArrayCategory.add("Allies");		
		adapterArrayMagics.add("No magic");
		// extraCost is still 0 when these labels are built, so each element row reads "0 gp".
		adapterArrayMagics.add(extraCost+" gp     Earth");
		adapterArrayMagics.add(extraCost+" gp     Death");
		adapterArrayMagics.add(extraCost+" gp     Fire");
		adapterArrayMagics.add(extraCost+" gp     Ice");

		final ArrayAdapter<String> arrayAdapterCategories=new TypefaceArrayAdapter<String>(this,R.layout.spinner_item,adapterArrayCategory);
		final ArrayAdapter<String> arrayAdapterMagics=new TypefaceArrayAdapter<String>(this,R.layout.spinner_item,adapterArrayMagics);		
		final ArrayAdapter<String> arrayAdapterWeapons=new TypefaceArrayAdapter<String>(this,R.layout.spinner_item,adapterArrayWeapons);		
		final ArrayAdapter<String> arrayAdapterSpells=new TypefaceArrayAdapter<String>(this,R.layout.spinner_item,adapterArraySpells);		
		final ArrayAdapter<String> arrayAdapterArmors=new TypefaceArrayAdapter<String>(this,R.layout.spinner_item,adapterArrayArmors);		
		final ArrayAdapter<String> arrayAdapterShields=new TypefaceArrayAdapter<String>(this,R.layout.spinner_item,adapterArrayShields);		
		final ArrayAdapter<String> arrayAdapterItems=new TypefaceArrayAdapter<String>(this,R.layout.spinner_item,adapterArrayItems);			
		final ArrayAdapter<String> arrayAdapterAllies=new TypefaceArrayAdapter<String>(this,R.layout.spinner_item,adapterArrayAllies);			
		
		
// Shows the player's gold until a purchase replaces the text.
infoText.setText(""+player.gold);

Log.d("blah",""+decks.levels[0].image);


int actionMod=player.actionCount%8;

	
	

	// Initial preview of the first weapon at formula price; the focus callback redraws it with the
	// full status logic.
	decks.weapons[0].bindCard(this, cardName, cardUse, cardDiscard, cardImageFrame, cardUpper, cardImage, magicIcon, playerOrb, cardValueText,(isTablet*5), playerLegend, player.runes, cardUpperAwakening);
	totalCost=discount*(decks.weapons[0].baseValue2+1)*(decks.weapons[0].baseValue2+1);
	
	
	goldText.setText(totalCost+" gp");
	
	// With a discount the full price follows in brackets: discount 7 and value 14 give 1575, and
	// 1575 / 7 × 10 = 2250.
	if (discount>9){
	infoTextDiscount.setText(discountLabel);
	}else{
	infoTextDiscount.setText(discountLabel+"\n"+totalCost+" ("+totalCost/discount*10+") gp");
	}
	
	

	exitButton=(Button) findViewById(R.id.exitButton);
	buyButton=(Button) findViewById(R.id.buyButton);	
	
	
	
	
	
	// hiddenFlags are all 0 at this point, so only skills and tiers can block the first weapon; a
	// nonzero code shows the skill hint text.
	firstCardState=getCardStatus(decks.weapons[0],0);
	
	if (firstCardState!=0){
		skillAvailableText.setVisibility(View.VISIBLE);
	}
		
		// Opens the player's help dialog with fixed arguments and the shared soundPool.
		infoSetBonusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (prefs.getBoolean("sound", true)) soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0,1.5f);
				player.showHelpDialog(-1,false,soundPool,2, 8);
			}
		});	
	

		// Each slot listener stores its index and renders with animation; listeners exist for
		// slots 0 to 39, so slots 40 and 41 do not react to clicks.
		cardSlots[0].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			selectedIndex=0;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[1].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			selectedIndex=1;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[2].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			selectedIndex=2;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[3].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			selectedIndex=3;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[4].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			selectedIndex=4;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[5].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			selectedIndex=5;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[6].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			selectedIndex=6;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[7].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			selectedIndex=7;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[8].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			selectedIndex=8;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[9].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedIndex=9;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[10].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedIndex=10;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[11].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedIndex=11;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[12].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedIndex=12;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[13].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedIndex=13;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[14].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedIndex=14;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[15].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedIndex=15;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[16].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedIndex=16;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[17].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedIndex=17;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[18].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedIndex=18;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[19].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			selectedIndex=19;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[20].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedIndex=20;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[21].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedIndex=21;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[22].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedIndex=22;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[23].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedIndex=23;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[24].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedIndex=24;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[25].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedIndex=25;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[26].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedIndex=26;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[27].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedIndex=27;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[28].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedIndex=28;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[29].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			selectedIndex=29;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[30].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			selectedIndex=30;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[31].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			selectedIndex=31;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[32].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			selectedIndex=32;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[33].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			selectedIndex=33;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[34].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			selectedIndex=34;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[35].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			selectedIndex=35;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[36].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			selectedIndex=36;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[37].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			selectedIndex=37;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[38].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			selectedIndex=38;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});	
		cardSlots[39].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			selectedIndex=39;
				showShopItem(selectedIndex,true,false,false,false);
			}
		});		
		
		// Saves the player, including gold spent here, and returns to the map screen with the
		// extras it received; CLEAR_TOP reuses that screen if it is already on the back stack, and
		// finish ends this one. The back key reaches this listener too.
		exitButton.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
					if (prefs.getBoolean("sound", true)) soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0,1.5f);
					player.saveAll(context);
					Intent i = new Intent(v.getContext(),adventure_map_completed.class);
					i.putExtra("playerChoice", playerChoice);
					i.putExtra("callFromMapVillage",callFromMapVillage);
					i.putExtra("capitolStatus",capitolStatus);
					i.putExtra("playerPosition",playerPosition);
					i.putExtra("googlePlayerName",googlePlayerName);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();
					
    			}
		});		
	
		buyButton.setOnClickListener(new View.OnClickListener() {
    			@Override
			public void onClick(View v) {
		// Clicks within a second of the last accepted one are ignored entirely, sound included.
		if ((System.currentTimeMillis() - lastBuyTime) > 1000){
		lastBuyTime=System.currentTimeMillis();
		if (prefs.getBoolean("sound", true)) soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0,1.5f);

					// A deck already holding 12 cards blocks any purchase before price or status
					// are checked.
					if (player.cardCount3>=12){
						player.showArenaWinDialog("Deck full with 12 cards.\nDelete or move to storage first.");
					}else{

						// shake animates the bought card and fadeInHere the gold message; both are
						// loaded anew for each purchase attempt.
						Animation shake = AnimationUtils.loadAnimation(appContext, R.anim.shake_hint);	
						Animation fadeInHere = AnimationUtils.loadAnimation(appContext, R.anim.fade_in_slow);
						
						
						// The card comes from shopCategory and selectedIndex, which match the
						// preview as long as the last render used selectedIndex.
						CardRenderer card=null;

						if (shopCategory==0) card=decks.weapons[selectedIndex];
						if (shopCategory==1) card=decks.spells[selectedIndex];
						if (shopCategory==2) card=decks.armors[selectedIndex];
						if (shopCategory==3) card=decks.shields[selectedIndex];	
						if (shopCategory==4) card=decks.items[selectedIndex];
						if (shopCategory==5) card=decks.allies[selectedIndex];	
						
						// Buying needs enough gold and a cardState of 0 from the last render; both
						// sides of the non-short-circuit & are evaluated, and neither has side
						// effects. A 2250 gp card bought with 2500 gold leaves 250.
						if(((totalCost<=player.gold)&(cardState==0))) 	{
						  
								Log.d("card1","card1");
								player.gold=player.gold-totalCost;
								// The player's list receives card.clone() rather than the shop
								// object that later renders keep modifying.
								player.cards=CharacterData.appendCard(player.cards,card.clone());
								// cardCount3 is the count that the 12-card limit above tests.
								player.cardCount3++;			
								
								infoText.setText("Bought "+card.title+"\nGold left: "+player.gold);
								infoText.startAnimation(fadeInHere);
								// Shakes the preview, then brings the labels forward so the
								// animated card does not cover them.
								card.animateWithEmphasis(shake,cardName,cardUse,cardDiscard,cardImageFrame,cardUpper,cardImage,magicIcon,playerOrb,cardValueText,true, playerLegend, cardUpperAwakening);

								skillAvailableText.bringToFront();
								goldText.bringToFront();
								infoText.bringToFront();
								
						} else
						if(totalCost>player.gold) { 
							// Only a shortfall opens the dialog; a locked card with enough gold
							// does nothing beyond the click sound.
							Log.d("blah","missing money");
						showMissingGoldDialog(totalCost-player.gold);
						}
					}
		}
			}
		});		
		
	
		
			// The level-100 orb is hidden until bookIndex reaches 1; the level-50 orb is always
			// available.
			if (player.bookIndex<1){ 
					lvl100Button.setVisibility(View.INVISIBLE);
			}

			// Press shows the level-100 variant, release shows the base card again; other actions
			// such as moves return false.
			lvl100Button.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if (arg1.getAction() == MotionEvent.ACTION_DOWN)
					{
						if (prefs.getBoolean("sound", true)) soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0,1.5f);
						lvl100Button.setImageResource(R.drawable.lvl100_orb_pressed);
						
						showShopItem(selectedIndex,false,false,false, true);
						return true;
					}
					if (arg1.getAction() == MotionEvent.ACTION_UP)
					{
						lvl100Button.setImageResource(R.drawable.lvl100_orb);
						showShopItem(selectedIndex, false, false,false, false);
						return true;
					}else{
						return false;
					}
				}
			});	


			// Same press-and-release preview for the level-50 variant.
			lvl50Button.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if (arg1.getAction() == MotionEvent.ACTION_DOWN)
					{
						if (prefs.getBoolean("sound", true)) soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0,1.5f);
						lvl50Button.setImageResource(R.drawable.lvl50_orb_pressed);
						showShopItem(selectedIndex,false,false,true, false);
						return true;
					}
					if (arg1.getAction() == MotionEvent.ACTION_UP)
					{
						lvl50Button.setImageResource(R.drawable.lvl50_orb);
						showShopItem(selectedIndex, false, false,false, false);
						return true;
					}else{
						return false;
					}
				}
			});	
			
			
			
		// MAGIC LISTENERS	
			shopMagicMenuButton1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (prefs.getBoolean("sound", true)) soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0,1.5f);
					// No magic removes the surcharge, and the rendered element becomes basic.
					extraCost=0;
					magicType=0;
					showShopItem(selectedIndex,false,false,false,false);	
					
					shopMagicMenuButton1.setImageResource(R.drawable.shop_magic_menu_selected);
					shopMagicMenuButton2.setImageResource(R.drawable.empty);
					shopMagicMenuButton3.setImageResource(R.drawable.empty);
					shopMagicMenuButton4.setImageResource(R.drawable.empty);
					shopMagicMenuButton5.setImageResource(R.drawable.empty);		
				}
			});	
		
			shopMagicMenuButton2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (prefs.getBoolean("sound", true)) soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0,1.5f);
					// Any element costs a flat 1000 on top of the card price; the four element
					// buttons differ only in magicType and which button is highlighted.
					extraCost=1000;
					magicType=1;
					showShopItem(selectedIndex,false,false,false,false);		
					
					shopMagicMenuButton2.setImageResource(R.drawable.shop_magic_menu_selected);
					shopMagicMenuButton1.setImageResource(R.drawable.empty);
					shopMagicMenuButton3.setImageResource(R.drawable.empty);
					shopMagicMenuButton4.setImageResource(R.drawable.empty);
					shopMagicMenuButton5.setImageResource(R.drawable.empty);
					
				}
			});	

			shopMagicMenuButton3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (prefs.getBoolean("sound", true)) soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0,1.5f);
					extraCost=1000;
					magicType=2;
					showShopItem(selectedIndex,false,false,false,false);		
					
					shopMagicMenuButton3.setImageResource(R.drawable.shop_magic_menu_selected);
					shopMagicMenuButton1.setImageResource(R.drawable.empty);
					shopMagicMenuButton2.setImageResource(R.drawable.empty);
					shopMagicMenuButton4.setImageResource(R.drawable.empty);
					shopMagicMenuButton5.setImageResource(R.drawable.empty);
				}
			});	

			shopMagicMenuButton4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (prefs.getBoolean("sound", true)) soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0,1.5f);
					extraCost=1000;
					magicType=3;
					showShopItem(selectedIndex,false,false,false,false);		
					
					shopMagicMenuButton4.setImageResource(R.drawable.shop_magic_menu_selected);
					shopMagicMenuButton1.setImageResource(R.drawable.empty);
					shopMagicMenuButton2.setImageResource(R.drawable.empty);
					shopMagicMenuButton3.setImageResource(R.drawable.empty);
					shopMagicMenuButton5.setImageResource(R.drawable.empty);
				}
			});	

			shopMagicMenuButton5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (prefs.getBoolean("sound", true)) soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0,1.5f);
					extraCost=1000;
					magicType=4;
					showShopItem(selectedIndex,false,false,false,false);	
					
					shopMagicMenuButton5.setImageResource(R.drawable.shop_magic_menu_selected);
					shopMagicMenuButton1.setImageResource(R.drawable.empty);
					shopMagicMenuButton2.setImageResource(R.drawable.empty);
					shopMagicMenuButton3.setImageResource(R.drawable.empty);
					shopMagicMenuButton4.setImageResource(R.drawable.empty);
				}
			});	

			
		// SHOP LISTENERS	
			shopMenuButton1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (prefs.getBoolean("sound", true)) soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0,1.5f);
					// Rendering twice lets the first pass store the new category's hidden flags
					// before the second pass reads them in getCardStatus; selectedIndex carries
					// over and is clamped to the new deck.
					shopCategory=0;
					showShopItem(selectedIndex,false,false,false,false);	
					showShopItem(selectedIndex,false,false,false,false);		
					
					shopMenuButton1.setImageResource(R.drawable.shop_menu_left_selected);
					shopMenuButton2.setImageResource(R.drawable.empty);
					shopMenuButton3.setImageResource(R.drawable.empty);
					shopMenuButton4.setImageResource(R.drawable.empty);
					shopMenuButton5.setImageResource(R.drawable.empty);
					shopMenuButton6.setImageResource(R.drawable.empty);
				}
			});	
		
			shopMenuButton2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (prefs.getBoolean("sound", true)) soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0,1.5f);
					shopCategory=1;
					showShopItem(selectedIndex,false,false,false,false);	
					showShopItem(selectedIndex,false,false,false,false);		
					
					shopMenuButton1.setImageResource(R.drawable.empty);
					shopMenuButton2.setImageResource(R.drawable.shop_menu_left_selected);
					shopMenuButton3.setImageResource(R.drawable.empty);
					shopMenuButton4.setImageResource(R.drawable.empty);
					shopMenuButton5.setImageResource(R.drawable.empty);
					shopMenuButton6.setImageResource(R.drawable.empty);
					
				}
			});	

			shopMenuButton3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (prefs.getBoolean("sound", true)) soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0,1.5f);
					shopCategory=2;
					showShopItem(selectedIndex,false,false,false,false);		
					showShopItem(selectedIndex,false,false,false,false);	
					
					shopMenuButton1.setImageResource(R.drawable.empty);
					shopMenuButton2.setImageResource(R.drawable.empty);
					shopMenuButton3.setImageResource(R.drawable.shop_menu_left_selected);
					shopMenuButton4.setImageResource(R.drawable.empty);
					shopMenuButton5.setImageResource(R.drawable.empty);
					shopMenuButton6.setImageResource(R.drawable.empty);
					
				}
			});	

			shopMenuButton4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (prefs.getBoolean("sound", true)) soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0,1.5f);
					shopCategory=3;
					showShopItem(selectedIndex,false,false,false,false);	
					showShopItem(selectedIndex,false,false,false,false);		
					
					shopMenuButton1.setImageResource(R.drawable.empty);
					shopMenuButton2.setImageResource(R.drawable.empty);
					shopMenuButton3.setImageResource(R.drawable.empty);
					shopMenuButton4.setImageResource(R.drawable.shop_menu_left_selected);
					shopMenuButton5.setImageResource(R.drawable.empty);
					shopMenuButton6.setImageResource(R.drawable.empty);
					
				}
			});	
			
			
			shopMenuButton5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (prefs.getBoolean("sound", true)) soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0,1.5f);
					shopCategory=4;
					showShopItem(selectedIndex,false,false,false,false);		
					showShopItem(selectedIndex,false,false,false,false);	
					
					shopMenuButton1.setImageResource(R.drawable.empty);
					shopMenuButton2.setImageResource(R.drawable.empty);
					shopMenuButton3.setImageResource(R.drawable.empty);
					shopMenuButton4.setImageResource(R.drawable.empty);
					shopMenuButton5.setImageResource(R.drawable.shop_menu_left_selected);
					shopMenuButton6.setImageResource(R.drawable.empty);
					
				}
			});	
			
			
			shopMenuButton6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (prefs.getBoolean("sound", true)) soundPool.play(pressSoundId, 0.2f, 0.2f, 0, 0,1.5f);
					Log.d("blah","Allies called----");
					// Allies switch like the other categories; the log line only marks the switch.
					shopCategory=5;
					showShopItem(selectedIndex,false,false,false,false);		
					showShopItem(selectedIndex,false,false,false,false);

					shopMenuButton1.setImageResource(R.drawable.empty);
					shopMenuButton2.setImageResource(R.drawable.empty);
					shopMenuButton3.setImageResource(R.drawable.empty);
					shopMenuButton4.setImageResource(R.drawable.empty);
					shopMenuButton5.setImageResource(R.drawable.empty);
					shopMenuButton6.setImageResource(R.drawable.shop_menu_left_selected);
					
				}
			});	
						
			// Pending reveal charges open the find-card dialog 200 ms after onCreate through a
			// Handler on the main thread.
			if (player.itemCursor>0){
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						showFindCardDialog();
					}
				}, 200);
			}
	}
	

	/**
	 * Inflates the menu with sound settings, main title and quit entries.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	getMenuInflater().inflate(R.menu.menu, menu);
	return true;
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releasing the pool frees the loaded clips, and the field is cleared afterwards.
		soundPool.release();
		soundPool = null;
	}	
	
	
/**
 * The first focus gain draws the shop at slot 0 of the current category; later focus changes, such
 * as closing a dialog, do not redraw.
 */
@Override
public void onWindowFocusChanged(boolean hasFocus) {
  super.onWindowFocusChanged(hasFocus);
  Log.d("blah","focus has changed");
  // getCardStatus reads the hidden flags of the previous render, so the first render stores them
  // and the second one locks a hidden card.
  if (!focusShown) {	showShopItem(0,false,true,false,false);
  	showShopItem(0,false,true,false,false); }
  focusShown=true;
}
boolean focusShown=false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // A first back press acts as the exit button, so it saves and returns to the map; held-key
	    // repeats go to the default handling.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
	    	exitButton.performClick();
	        return true;
	    
	    }else{
	    return super.onKeyDown(keyCode, event);
	    }
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Opens the preferences screen whose "sound" flag gates every button sound here.
		case R.id.sound:
			startActivity(new Intent(this, Prefs.class));
			return true;
		// Main title receives playerChoice and this screen finishes; unlike exit, no saveAll runs
		// first, and quit also finishes without saving.
		case R.id.main_title:
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("playerChoice", playerChoice);
			startActivity(intent);
			finish();
			return true;
		case R.id.quit_title:
			finish();
			return true;
		}
		return false;
	}	
	

}
