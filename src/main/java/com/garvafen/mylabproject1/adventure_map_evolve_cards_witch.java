/*
 * Runs the witch's shop screen, where the player picks one of four magic elements and pays gold to
 * set it as the element of one card slot. onCreate caches the views, loads the character from the
 * "playerChoice" extra into gameState, and calls refreshUpgrades to draw the orb buttons, price
 * labels and card slots. The four element tabs change selectedMagic and redraw. A slot button
 * checks gold and opens showImbueDialog; its OK handler changes the card's element, deducts
 * upgradePrice, saves, and redraws. The exit button, which the back key also triggers, saves and
 * returns to adventure_map_completed with the same extras it received.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class adventure_map_evolve_cards_witch extends Activity {
	
	/**
	 * One price shared by all ten slots and all four elements. It appears in the labels and the
	 * dialog text, each slot listener and the OK handler compare gold against it, and the OK
	 * handler subtracts it. The labels only show a new value after refreshUpgrades runs again.
	 */
	int upgradePrice = 3000;
	/**
	 * Replaced in onCreate by the "googlePlayerName" extra and handed back unchanged in the exit
	 * intent.
	 */
	String googlePlayerName = "";

	/**
	 * Read from the "playerPosition" extra and sent back on exit without being changed here.
	 */
	int playerPosition = 0;
	
	/**
	 * Every slot listener opens a dialog only while this is true.
	 */
	boolean canUpgrade = true;
	
	/**
	 * Set to this activity in onCreate. Used to load the font asset and to construct the
	 * ImageTouch helper.
	 */
	Context activityContext;
	
	/**
	 * Assigned when the activity object is built, so it is usable before onCreate. It is the
	 * context passed to gameState.saveAll.
	 */
	Context appContext = this;
	
	/**
	 * Character data loaded in onCreate. Its gold, cards, cardCount3 and runes are read here, and
	 * the OK handler changes gold and one card's element.
	 */
	CharacterData gameState;

	
	/**
	 * Passed through from the incoming intent to the exit intent.
	 */
	boolean callFromMapVillage = false;
	
	/**
	 * 0 or 1. It is multiplied by 5 when passed to bindCard, so a tablet layout passes 5 and a
	 * phone layout passes 0.
	 */
	int isTablet = 0;
	
	/**
	 * Loaded in onCreate and shared by all ten slot buttons and price labels.
	 */
	Animation growAnimation;
	Animation shrinkAnimation;
	
	private TextView textUpgradePrice1;
	private TextView textUpgradePrice2;
	private TextView textUpgradePrice3;
	private TextView textUpgradePrice4;
	private TextView textUpgradePrice5;
	private TextView textUpgradePrice6;
	private TextView textUpgradePrice7;
	private TextView textUpgradePrice8;
	private TextView textUpgradePrice9;
	private TextView textUpgradePrice10;
	
	/**
	 * Shows the current gold balance as plain digits, for example "4500".
	 */
	private TextView infoText;
	private TextView talkingBubbleText;
	Button exitButton;
	
	/**
	 * Experience still needed for the next level, computed once in onCreate.
	 */
	int remainingXp;
	
	private ImageView upgradeButton1;
	private ImageView upgradeButton2;
	private ImageView upgradeButton3;
	private ImageView upgradeButton4;
	private ImageView upgradeButton5;
	private ImageView upgradeButton6;
	private ImageView upgradeButton7;
	private ImageView upgradeButton8;
	private ImageView upgradeButton9;
	private ImageView upgradeButton10;
	
	/**
	 * Loaded in onCreate after the first refreshUpgrades call. Both dialogs apply it, which works
	 * because they can only open from clicks that come after onCreate finishes.
	 */
	Typeface magimFont;
	private ImageView manaGoldButton;
	
	private Button shopWitchMenuButton1;
	private Button shopWitchMenuButton2;
	private Button shopWitchMenuButton3;
	private Button shopWitchMenuButton4;
	
	/**
	 * Index of the chosen element: 0 earth, 1 fire, 2 death, 3 ice. refreshUpgrades and
	 * showImbueDialog test each value separately, so a value outside 0..3 changes no label, no
	 * dialog text and no card element.
	 */
	int selectedMagic = 0;
	
	/**
	 * Each slot keeps eleven views that are handed together, in a fixed order, to bindCard or
	 * hideViews. Slot n (1..10) uses these views and is bound from gameState.cards[n-1].
	 */
	private ImageView imageCard1;
	private TextView textCard1Name;
	private TextView textCard1Use;
	private TextView textCard1Discard;
	private ImageView imageCard1Image;
	private ImageView imageCard1Upper;
	private ImageView imageCard1UpperAwakening;
	private ImageView magic1;
	private ImageView playerOrb1;
	private TextView player1CardValueText;
	private ImageView playerLegend1;
	
	private ImageView imageCard2;
	private TextView textCard2Name;
	private TextView textCard2Use;
	private TextView textCard2Discard;
	private ImageView imageCard2Image;
	private ImageView imageCard2Upper;
	private ImageView imageCard2UpperAwakening;
	private ImageView magic2;
	private ImageView playerOrb2;
	private TextView player2CardValueText;
	private ImageView playerLegend2;
	
	private ImageView imageCard3;
	private TextView textCard3Name;
	private TextView textCard3Use;
	private TextView textCard3Discard;
	private ImageView imageCard3Image;
	private ImageView imageCard3Upper;
	private ImageView imageCard3UpperAwakening;
	private ImageView magic3;
	private ImageView playerOrb3;
	private TextView player3CardValueText;
	private ImageView playerLegend3;
	
	private ImageView imageCard4;
	private TextView textCard4Name;
	private TextView textCard4Use;
	private TextView textCard4Discard;
	private ImageView imageCard4Image;
	private ImageView imageCard4Upper;
	private ImageView imageCard4UpperAwakening;
	private ImageView magic4;
	private ImageView playerOrb4;
	private TextView playerCardValueText4;
	private ImageView playerLegend4;
	
	private ImageView imageCard5;
	private TextView textCard5Name;
	private TextView textCard5Use;
	private TextView textCard5Discard;
	private ImageView imageCard5Image;
	private ImageView imageCard5Upper;
	private ImageView imageCard5UpperAwakening;
	private ImageView magic5;
	private ImageView playerOrb5;
	private TextView playerCardValueText5;
	private ImageView playerLegend5;
	
	private ImageView imageCard6;
	private TextView textCard6Name;
	private TextView textCard6Use;
	private TextView textCard6Discard;
	private ImageView imageCard6Image;
	private ImageView imageCard6Upper;
	private ImageView imageCard6UpperAwakening;
	private ImageView magic6;
	private ImageView playerOrb6;
	private TextView playerCardValueText6;
	private ImageView playerLegend6;
	
	private ImageView imageCard7;
	private TextView textCard7Name;
	private TextView textCard7Use;
	private TextView textCard7Discard;
	private ImageView imageCard7Image;
	private ImageView imageCard7Upper;
	private ImageView imageCard7UpperAwakening;
	private ImageView magic7;
	private ImageView playerOrb7;
	private TextView playerCardValueText7;
	private ImageView playerLegend7;
	
	private ImageView imageCard8;
	private TextView textCard8Name;
	private TextView textCard8Use;
	private TextView textCard8Discard;
	private ImageView imageCard8Image;
	private ImageView imageCard8Upper;
	private ImageView imageCard8UpperAwakening;
	private ImageView magic8;
	private ImageView playerOrb8;
	private TextView playerCardValueText8;
	private ImageView playerLegend8;
	
	private ImageView imageCard9;
	private TextView textCard9Name;
	private TextView textCard9Use;
	private TextView textCard9Discard;
	private ImageView imageCard9Image;
	private ImageView imageCard9Upper;
	private ImageView imageCard9UpperAwakening;
	private ImageView magic9;
	private ImageView playerOrb9;
	private TextView playerCardValueText9;
	private ImageView playerLegend9;
	
	private ImageView imageCard10;
	private TextView textCard10Name;
	private TextView textCard10Use;
	private TextView textCard10Discard;
	private ImageView imageCard10Image;
	private ImageView imageCard10Upper;
	private ImageView imageCard10UpperAwakening;
	private ImageView magic10;
	private ImageView playerOrb10;
	private TextView playerCardValueText10;
	private ImageView playerLegend10;
	
	/**
	 * Shows a one-message dialog saying the upgrade is unaffordable. It is opened from a slot
	 * listener when gold is short at tap time, and from the imbue OK handler when gold is short at
	 * confirm time.
	 */
	public void showCannotAffordDialog() 
	{
        final Dialog dialog = new Dialog(this);
        // The title bar must be removed before setContentView, because Dialog accepts window
        // features only before its content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final Handler handler = new Handler();

        dialog.setContentView(R.layout.dialog_window_cancel_ok);
        // Only the two image buttons can close the dialog; a touch outside it does nothing.
        dialog.setCanceledOnTouchOutside(false);
        
        // A transparent window background leaves only the layout's own artwork visible.
        dialog.getWindow().setBackgroundDrawable(new
        		  ColorDrawable(android.graphics.Color.TRANSPARENT));
        
        TextView text = (TextView) dialog.findViewById(R.id.text);
        ImageView imageOk = (ImageView) dialog.findViewById(R.id.imageOk);
        ImageView imageCancel = (ImageView) dialog.findViewById(R.id.imageCancel);
        ImageView imageBgd = (ImageView) dialog.findViewById(R.id.imageBgd);
        // Replaces the background art of the shared OK/Cancel layout with the OK-only art. The
        // cancel image keeps a dismiss listener, so tapping where it sits still closes the dialog.
        imageBgd.setImageResource(R.drawable.gui_menu_ok_only);
        
        text.setTypeface(magimFont);
        text.setText("Could not afford upgrade!");
        imageOk.setOnClickListener(new View.OnClickListener()
        {
                    @Override
                    public void onClick(View v) 
                    {
                            
                    		dialog.dismiss();
                    }
        });
        imageCancel.setOnClickListener(new View.OnClickListener()
        {
                    @Override
                    public void onClick(View v) 
                    {
                            
                    		dialog.dismiss(); 
                    }
        });
        dialog.show();
	}
	
	
	/**
	 * Asks the player to confirm imbuing one card with the selected element at upgradePrice.
	 * cardName is used only in the message, and cardId is the index into gameState.cards that the
	 * OK handler changes. Slot listeners call this only after checking that gold covers the price.
	 */
	public void showImbueDialog(String cardName, int cardId) 
	{
	    final Dialog dialog = new Dialog(this);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

	    // A final copy of the index, so the anonymous OK listener can read it.
	    final int slotId = cardId;
	    
	    dialog.setContentView(R.layout.dialog_window_cancel_ok);
	    dialog.setCanceledOnTouchOutside(false);
	
	    dialog.getWindow().setBackgroundDrawable(new
	    		  ColorDrawable(android.graphics.Color.TRANSPARENT));
	    
	    TextView text = (TextView) dialog.findViewById(R.id.text);
	    ImageView imageOk = (ImageView) dialog.findViewById(R.id.imageOk);
	    ImageView imageCancel = (ImageView) dialog.findViewById(R.id.imageCancel);
	    
	    text.setTypeface(magimFont);
	
	    // Overrides the layout's text size with 14 dip.
	    text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
	    
	    // The message is built from selectedMagic when the dialog opens, for example "Imbue <name>
	    // with fire magic for 3000 gp?" when selectedMagic is 1.
	    if(selectedMagic==0)
	    	text.setText("Imbue " + cardName + " with earth magic for " + upgradePrice + " gp?");
	    if(selectedMagic==1)
	    	text.setText("Imbue " + cardName + " with fire magic for " + upgradePrice + " gp?");
	    if(selectedMagic==2)
	    	text.setText("Imbue " + cardName + " with death magic for " + upgradePrice + " gp?");
	    if(selectedMagic==3)
	    	text.setText("Imbue " + cardName + " with ice magic for " + upgradePrice + " gp?");
	
	    imageOk.setOnClickListener(new View.OnClickListener()
	    {
	        @Override
	        public void onClick(View v)
	        {
	        	
	        	// Gold is checked again at the moment OK is pressed. If it is short, this dialog
	        	// closes and the cannot-afford dialog opens, and neither the card nor the gold is
	        	// changed.
	        	if(gameState.gold < upgradePrice)
	        	{
	        		dialog.dismiss();
	        		showCannotAffordDialog();
	        		return;
	        	}
	        	
	        	// selectedMagic is read again here rather than captured when the dialog opened.
	        	// The element is stored in lower case, while the labels show it capitalised.
	        	if(selectedMagic==0)
	        		gameState.cards[slotId].element="earth";
	        	if(selectedMagic==1)
	        		gameState.cards[slotId].element="fire";
	        	if(selectedMagic==2)
	        		gameState.cards[slotId].element="death";
	        	if(selectedMagic==3)
	        		gameState.cards[slotId].element="ice";
	        	
	        	// Gold is compared with upgradePrice in the slot button's listener before this
	        	// dialog opens, and again when OK is pressed. With the default price of 3000
	        	// and 4500 gold, the balance goes to 1500.
	        	gameState.gold-=upgradePrice;
	        	// The balance text is updated here directly; refreshUpgrades does not touch
	        	// infoText.
	        	infoText.setText("" + gameState.gold);
	        	// Saving happens after both the element change and the deduction, so the saved
	        	// state contains both together.
	        	gameState.saveAll(appContext);
	        	
	        	// Redraws every slot from gameState, so the imbued card's views reflect its new
	        	// element.
	        	refreshUpgrades();
	        	
	        	dialog.dismiss();
	        }
	    });
	
	    imageCancel.setOnClickListener(new View.OnClickListener()
	    {
	        @Override
	        public void onClick(View v)
	        {
	            
	        	dialog.dismiss(); 
	        }
	    });
	    dialog.show();
	}
	
	/**
	 * Redraws the whole screen in two passes. First it sets every orb button image and price label
	 * for the selected element. Then it binds each slot from gameState.cards or, for the last
	 * three slots, hides it. It is called from onCreate, from each element tab and after a
	 * purchase, and needs the view fields from onCreate to be filled first.
	 */
	public void refreshUpgrades()
	{
		if(selectedMagic==0)
		{
			upgradeButton1.setImageResource(R.drawable.earth_orb);
			upgradeButton2.setImageResource(R.drawable.earth_orb);
			upgradeButton3.setImageResource(R.drawable.earth_orb);
			upgradeButton4.setImageResource(R.drawable.earth_orb);
			upgradeButton5.setImageResource(R.drawable.earth_orb);
			upgradeButton6.setImageResource(R.drawable.earth_orb);
			upgradeButton7.setImageResource(R.drawable.earth_orb);
			upgradeButton8.setImageResource(R.drawable.earth_orb);
			upgradeButton9.setImageResource(R.drawable.earth_orb);
			upgradeButton10.setImageResource(R.drawable.earth_orb);
					
			// Each label has the form price, "gp", a line break, then the element, for example
			// "3000gp" over "Earth".
			textUpgradePrice1.setText(upgradePrice + "gp" + "\nEarth");
			textUpgradePrice2.setText(upgradePrice + "gp" +  "\nEarth");
			textUpgradePrice3.setText(upgradePrice + "gp" +  "\nEarth");
			textUpgradePrice4.setText(upgradePrice + "gp" + "\nEarth");
			textUpgradePrice5.setText(upgradePrice + "gp" + "\nEarth");
			textUpgradePrice6.setText(upgradePrice + "gp" + "\nEarth");
			textUpgradePrice7.setText(upgradePrice + "gp" + "\nEarth");
			textUpgradePrice8.setText(upgradePrice + "gp" + "\nEarth");
			textUpgradePrice9.setText(upgradePrice + "gp" + "\nEarth");
			textUpgradePrice10.setText(upgradePrice + "gp" + "\nEarth");

		}
		if(selectedMagic==1)
		{
			upgradeButton1.setImageResource(R.drawable.fire_orb);
			upgradeButton2.setImageResource(R.drawable.fire_orb);
			upgradeButton3.setImageResource(R.drawable.fire_orb);
			upgradeButton4.setImageResource(R.drawable.fire_orb);
			upgradeButton5.setImageResource(R.drawable.fire_orb);
			upgradeButton6.setImageResource(R.drawable.fire_orb);
			upgradeButton7.setImageResource(R.drawable.fire_orb);
			upgradeButton8.setImageResource(R.drawable.fire_orb);
			upgradeButton9.setImageResource(R.drawable.fire_orb);
			upgradeButton10.setImageResource(R.drawable.fire_orb);
					
			textUpgradePrice1.setText(upgradePrice + "gp" + "\nFire");
			textUpgradePrice2.setText(upgradePrice + "gp" + "\nFire");
			textUpgradePrice3.setText(upgradePrice + "gp" +  "\nFire");
			textUpgradePrice4.setText(upgradePrice + "gp" + "\nFire");
			textUpgradePrice5.setText(upgradePrice + "gp" + "\nFire");
			textUpgradePrice6.setText(upgradePrice + "gp" + "\nFire");
			textUpgradePrice7.setText(upgradePrice + "gp" + "\nFire");
			textUpgradePrice8.setText(upgradePrice + "gp" + "\nFire");
			textUpgradePrice9.setText(upgradePrice + "gp" + "\nFire");
			textUpgradePrice10.setText(upgradePrice + "gp" + "\nFire");
		}
		if(selectedMagic==2)
		{
			upgradeButton1.setImageResource(R.drawable.death_orb);
			upgradeButton2.setImageResource(R.drawable.death_orb);
			upgradeButton3.setImageResource(R.drawable.death_orb);
			upgradeButton4.setImageResource(R.drawable.death_orb);
			upgradeButton5.setImageResource(R.drawable.death_orb);
			upgradeButton6.setImageResource(R.drawable.death_orb);
			upgradeButton7.setImageResource(R.drawable.death_orb);
			upgradeButton8.setImageResource(R.drawable.death_orb);
			upgradeButton9.setImageResource(R.drawable.death_orb);
			upgradeButton10.setImageResource(R.drawable.death_orb);
					
			textUpgradePrice1.setText(upgradePrice + "gp" + "\nDeath");
			textUpgradePrice2.setText(upgradePrice + "gp" + "\nDeath");
			textUpgradePrice3.setText(upgradePrice + "gp" +  "\nDeath");
			textUpgradePrice4.setText(upgradePrice + "gp" + "\nDeath");
			textUpgradePrice5.setText(upgradePrice + "gp" + "\nDeath");
			textUpgradePrice6.setText(upgradePrice + "gp" + "\nDeath");
			textUpgradePrice7.setText(upgradePrice + "gp" + "\nDeath");
			textUpgradePrice8.setText(upgradePrice + "gp" + "\nDeath");
			textUpgradePrice9.setText(upgradePrice + "gp" + "\nDeath");
			textUpgradePrice10.setText(upgradePrice + "gp" + "\nDeath");
		}
		if(selectedMagic==3)
		{
			upgradeButton1.setImageResource(R.drawable.ice_orb);
			upgradeButton2.setImageResource(R.drawable.ice_orb);
			upgradeButton3.setImageResource(R.drawable.ice_orb);
			upgradeButton4.setImageResource(R.drawable.ice_orb);
			upgradeButton5.setImageResource(R.drawable.ice_orb);
			upgradeButton6.setImageResource(R.drawable.ice_orb);
			upgradeButton7.setImageResource(R.drawable.ice_orb);
			upgradeButton8.setImageResource(R.drawable.ice_orb);
			upgradeButton9.setImageResource(R.drawable.ice_orb);
			upgradeButton10.setImageResource(R.drawable.ice_orb);
					
			textUpgradePrice1.setText(upgradePrice + "gp" + "\nIce");
			textUpgradePrice2.setText(upgradePrice + "gp" + "\nIce");
			textUpgradePrice3.setText(upgradePrice + "gp" +  "\nIce");
			textUpgradePrice4.setText(upgradePrice + "gp" + "\nIce");
			textUpgradePrice5.setText(upgradePrice + "gp" + "\nIce");
			textUpgradePrice6.setText(upgradePrice + "gp" + "\nIce");
			textUpgradePrice7.setText(upgradePrice + "gp" + "\nIce");
			textUpgradePrice8.setText(upgradePrice + "gp" + "\nIce");
			textUpgradePrice9.setText(upgradePrice + "gp" + "\nIce");
			textUpgradePrice10.setText(upgradePrice + "gp" + "\nIce");
		}
		
		int i;
		// The slot count is fixed at 10, matching the ten view groups. Only
		// gameState.cards[0..cardCount3-1] is read through bindCard.
		for(i=0; i<10; i++)
		{
			// For example, with cardCount3 = 8, indexes 0..7 are bound through bindCard, and
			// indexes 8 and 9 take the else branch and are hidden.
			if(i<gameState.cardCount3)
	    	{
	    		// bindCard receives this slot's views, the tablet offset (0 or 5), the runes and
	    		// the awakening overlay view. Each index 0..9 has its own branch because the views
	    		// are separate fields rather than an array.
	    		if(i==0)
	        		gameState.cards[0].bindCard(this,textCard1Name,textCard1Use,textCard1Discard,imageCard1Image,imageCard1Upper,imageCard1,magic1,playerOrb1,player1CardValueText,isTablet*5,playerLegend1,gameState.runes,imageCard1UpperAwakening);

	    		if(i==1)
	   				gameState.cards[1].bindCard(this,textCard2Name,textCard2Use,textCard2Discard,imageCard2Image,imageCard2Upper,imageCard2,magic2,playerOrb2,player2CardValueText,isTablet*5,playerLegend2,gameState.runes,imageCard2UpperAwakening);
					
	    		if(i==2)
	   				gameState.cards[2].bindCard(this,textCard3Name,textCard3Use,textCard3Discard,imageCard3Image,imageCard3Upper,imageCard3,magic3,playerOrb3,player3CardValueText,isTablet*5,playerLegend3,gameState.runes,imageCard3UpperAwakening);

	    		if(i==3)
	   				gameState.cards[3].bindCard(this,textCard4Name,textCard4Use,textCard4Discard,imageCard4Image,imageCard4Upper,imageCard4,magic4,playerOrb4,playerCardValueText4,isTablet*5,playerLegend4,gameState.runes,imageCard4UpperAwakening);
					
	    		if(i==4)
	   				gameState.cards[4].bindCard(this,textCard5Name,textCard5Use,textCard5Discard,imageCard5Image,imageCard5Upper,imageCard5,magic5,playerOrb5,playerCardValueText5,isTablet*5,playerLegend5,gameState.runes,imageCard5UpperAwakening);

	    		if(i==5)
	   				gameState.cards[5].bindCard(this,textCard6Name,textCard6Use,textCard6Discard,imageCard6Image,imageCard6Upper,imageCard6,magic6,playerOrb6,playerCardValueText6,isTablet*5,playerLegend6,gameState.runes,imageCard6UpperAwakening);

	    		if(i==6)
	   				gameState.cards[6].bindCard(this,textCard7Name,textCard7Use,textCard7Discard,imageCard7Image,imageCard7Upper,imageCard7,magic7,playerOrb7,playerCardValueText7,isTablet*5,playerLegend7,gameState.runes,imageCard7UpperAwakening);
					
	    		if(i==7)
	   				gameState.cards[7].bindCard(this,textCard8Name,textCard8Use,textCard8Discard,imageCard8Image,imageCard8Upper,imageCard8,magic8,playerOrb8,playerCardValueText8,isTablet*5,playerLegend8,gameState.runes,imageCard8UpperAwakening);
					
	    		if(i==8)
	   				gameState.cards[8].bindCard(this,textCard9Name,textCard9Use,textCard9Discard,imageCard9Image,imageCard9Upper,imageCard9,magic9,playerOrb9,playerCardValueText9,isTablet*5,playerLegend9,gameState.runes,imageCard9UpperAwakening);
					
	    		if(i==9)
	   				gameState.cards[9].bindCard(this,textCard10Name,textCard10Use,textCard10Discard,imageCard10Image,imageCard10Upper,imageCard10,magic10,playerOrb10,playerCardValueText10,isTablet*5,playerLegend10,gameState.runes,imageCard10UpperAwakening);

	    	}
	    	else
	    	{
	    		// slots beyond the player's card count get a locked card and no upgrade button
	    		if(i==7)
	    		{
	    			gameState.cards[0].hideViews(this,textCard8Name,textCard8Use,textCard8Discard,imageCard8Image,imageCard8Upper,imageCard8,magic8,playerOrb8,playerCardValueText8,playerLegend8,imageCard8UpperAwakening);
	    			// INVISIBLE keeps the button's layout space. Nothing in this class sets these
	    			// views visible again while the activity lives.
	    			upgradeButton8.setVisibility(View.INVISIBLE);
	    			textUpgradePrice8.setVisibility(View.INVISIBLE);
	    		}
	    		if(i==8)
	    		{
	    			gameState.cards[0].hideViews(this,textCard9Name,textCard9Use,textCard9Discard,imageCard9Image,imageCard9Upper,imageCard9,magic9,playerOrb9,playerCardValueText9,playerLegend9,imageCard9UpperAwakening);
	    			upgradeButton9.setVisibility(View.INVISIBLE);
	    			textUpgradePrice9.setVisibility(View.INVISIBLE);
	    		}
	    		if(i==9)
	    		{
	    			gameState.cards[0].hideViews(this,textCard10Name,textCard10Use,textCard10Discard,imageCard10Image,imageCard10Upper,imageCard10,magic10,playerOrb10,playerCardValueText10,playerLegend10,imageCard10UpperAwakening);
	    			upgradeButton10.setVisibility(View.INVISIBLE);
	    			textUpgradePrice10.setVisibility(View.INVISIBLE);
	    		}
	    			
	    	}
		}
	}
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call below.
        setContentView(R.layout.adventure_evolve_cards_witch);
        
        activityContext = this;
        Animation infoTextAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_slow);
        
        // isTablet becomes 1 only when the inflated layout contains a view with id layout_sw600dp.
        View layout = findViewById(R.id.layout_sw600dp);
		if (layout != null) {
			Log.d("blah","ISTABLET");
		    isTablet=1;
		}
		
		// Both animations are loaded once and reused by every slot button.
		shrinkAnimation = AnimationUtils.loadAnimation(this, R.anim.shrink);
		growAnimation = AnimationUtils.loadAnimation(this, R.anim.grow);
        
        // All view fields must be assigned before refreshUpgrades runs at the end of onCreate,
        // because it touches every slot's views.
        imageCard1 = (ImageView)findViewById(R.id.imageCard1);
        textCard1Name = (TextView)findViewById(R.id.textCard1Name);
        textCard1Use = (TextView)findViewById(R.id.textCard1Use);
        textCard1Discard = (TextView)findViewById(R.id.textCard1Discard);
        imageCard1Image = (ImageView)findViewById(R.id.imageCard1Image);
        imageCard1Upper = (ImageView)findViewById(R.id.imageCard1Upper);
        imageCard1UpperAwakening = (ImageView)findViewById(R.id.imageCard1UpperAwakening);
        magic1 = (ImageView)findViewById(R.id.magic1);
        playerOrb1 = (ImageView)findViewById(R.id.playerOrb1);
        player1CardValueText = (TextView)findViewById(R.id.playerCardValueText1);
        playerLegend1 = (ImageView)findViewById(R.id.playerLegend1);
        
        imageCard2 = (ImageView)findViewById(R.id.imageCard2);
        textCard2Name = (TextView)findViewById(R.id.textCard2Name);
        textCard2Use = (TextView)findViewById(R.id.textCard2Use);
        textCard2Discard = (TextView)findViewById(R.id.textCard2Discard);
        imageCard2Image = (ImageView)findViewById(R.id.imageCard2Image);
        imageCard2Upper = (ImageView)findViewById(R.id.imageCard2Upper);
        imageCard2UpperAwakening = (ImageView)findViewById(R.id.imageCard2UpperAwakening);
        magic2 = (ImageView)findViewById(R.id.magic2);
        playerOrb2 = (ImageView)findViewById(R.id.playerOrb2);
        player2CardValueText = (TextView)findViewById(R.id.playerCardValueText2);
        playerLegend2 = (ImageView)findViewById(R.id.playerLegend2);
        
        
        imageCard3 = (ImageView)findViewById(R.id.imageCard3);
        textCard3Name = (TextView)findViewById(R.id.textCard3Name);
        textCard3Use = (TextView)findViewById(R.id.textCard3Use);
        textCard3Discard = (TextView)findViewById(R.id.textCard3Discard);
        imageCard3Image = (ImageView)findViewById(R.id.imageCard3Image);
        imageCard3Upper = (ImageView)findViewById(R.id.imageCard3Upper);
        imageCard3UpperAwakening = (ImageView)findViewById(R.id.imageCard3UpperAwakening);
        magic3 = (ImageView)findViewById(R.id.magic3);
        playerOrb3 = (ImageView)findViewById(R.id.playerOrb3);
        player3CardValueText = (TextView)findViewById(R.id.playerCardValueText3);
        playerLegend3 = (ImageView)findViewById(R.id.playerLegend3);
        
        
        imageCard4 = (ImageView)findViewById(R.id.imageCard4);
        textCard4Name = (TextView)findViewById(R.id.textCard4Name);
        textCard4Use = (TextView)findViewById(R.id.textCard4Use);
        textCard4Discard = (TextView)findViewById(R.id.textCard4Discard);
        imageCard4Image = (ImageView)findViewById(R.id.imageCard4Image);
        imageCard4Upper = (ImageView)findViewById(R.id.imageCard4Upper);
        imageCard4UpperAwakening = (ImageView)findViewById(R.id.imageCard4UpperAwakening);
        magic4 = (ImageView)findViewById(R.id.magic4);
        playerOrb4 = (ImageView)findViewById(R.id.playerOrb4);
        playerCardValueText4 = (TextView)findViewById(R.id.playerCardValueText4);
        playerLegend4 = (ImageView)findViewById(R.id.playerLegend4);
        
        
        imageCard5 = (ImageView)findViewById(R.id.imageCard5);
        textCard5Name = (TextView)findViewById(R.id.textCard5Name);
        textCard5Use = (TextView)findViewById(R.id.textCard5Use);
        textCard5Discard = (TextView)findViewById(R.id.textCard5Discard);
        imageCard5Image = (ImageView)findViewById(R.id.imageCard5Image);
        imageCard5Upper = (ImageView)findViewById(R.id.imageCard5Upper);
        imageCard5UpperAwakening = (ImageView)findViewById(R.id.imageCard5UpperAwakening);
        magic5 = (ImageView)findViewById(R.id.magic5);
        playerOrb5 = (ImageView)findViewById(R.id.playerOrb5);
        playerCardValueText5 = (TextView)findViewById(R.id.playerCardValueText5);
        playerLegend5 = (ImageView)findViewById(R.id.playerLegend5);
        
        
        imageCard6 = (ImageView)findViewById(R.id.imageCard6);
        textCard6Name = (TextView)findViewById(R.id.textCard6Name);
        textCard6Use = (TextView)findViewById(R.id.textCard6Use);
        textCard6Discard = (TextView)findViewById(R.id.textCard6Discard);
        imageCard6Image = (ImageView)findViewById(R.id.imageCard6Image);
        imageCard6Upper = (ImageView)findViewById(R.id.imageCard6Upper);
        imageCard6UpperAwakening = (ImageView)findViewById(R.id.imageCard6UpperAwakening);
        magic6 = (ImageView)findViewById(R.id.magic6);
        playerOrb6 = (ImageView)findViewById(R.id.playerOrb6);
        playerCardValueText6 = (TextView)findViewById(R.id.playerCardValueText6);
        playerLegend6 = (ImageView)findViewById(R.id.playerLegend6);
        
        
        imageCard7 = (ImageView)findViewById(R.id.imageCard7);
        textCard7Name = (TextView)findViewById(R.id.textCard7Name);
        textCard7Use = (TextView)findViewById(R.id.textCard7Use);
        textCard7Discard = (TextView)findViewById(R.id.textCard7Discard);
        imageCard7Image = (ImageView)findViewById(R.id.imageCard7Image);
        imageCard7Upper = (ImageView)findViewById(R.id.imageCard7Upper);
        imageCard7UpperAwakening = (ImageView)findViewById(R.id.imageCard7UpperAwakening);
        magic7 = (ImageView)findViewById(R.id.magic7);
        playerOrb7 = (ImageView)findViewById(R.id.playerOrb7);
        playerCardValueText7 = (TextView)findViewById(R.id.playerCardValueText7);
        playerLegend7 = (ImageView)findViewById(R.id.playerLegend7);
        
        
        imageCard8 = (ImageView)findViewById(R.id.imageCard8);
        textCard8Name = (TextView)findViewById(R.id.textCard8Name);
        textCard8Use = (TextView)findViewById(R.id.textCard8Use);
        textCard8Discard = (TextView)findViewById(R.id.textCard8Discard);
        imageCard8Image = (ImageView)findViewById(R.id.imageCard8Image);
        imageCard8Upper = (ImageView)findViewById(R.id.imageCard8Upper);
        imageCard8UpperAwakening = (ImageView)findViewById(R.id.imageCard8UpperAwakening);
        magic8 = (ImageView)findViewById(R.id.magic8);
        playerOrb8 = (ImageView)findViewById(R.id.playerOrb8);
        playerCardValueText8 = (TextView)findViewById(R.id.playerCardValueText8);
        playerLegend8 = (ImageView)findViewById(R.id.playerLegend8);
        
        
        imageCard9 = (ImageView)findViewById(R.id.imageCard9);
        textCard9Name = (TextView)findViewById(R.id.textCard9Name);
        textCard9Use = (TextView)findViewById(R.id.textCard9Use);
        textCard9Discard = (TextView)findViewById(R.id.textCard9Discard);
        imageCard9Image = (ImageView)findViewById(R.id.imageCard9Image);
        imageCard9Upper = (ImageView)findViewById(R.id.imageCard9Upper);
        imageCard9UpperAwakening = (ImageView)findViewById(R.id.imageCard9UpperAwakening);
        magic9 = (ImageView)findViewById(R.id.magic9);
        playerOrb9 = (ImageView)findViewById(R.id.playerOrb9);
        playerCardValueText9 = (TextView)findViewById(R.id.playerCardValueText9);
        playerLegend9 = (ImageView)findViewById(R.id.playerLegend9);
        
        
        imageCard10 = (ImageView)findViewById(R.id.imageCard10);
        textCard10Name = (TextView)findViewById(R.id.textCard10Name);
        textCard10Use = (TextView)findViewById(R.id.textCard10Use);
        textCard10Discard = (TextView)findViewById(R.id.textCard10Discard);
        imageCard10Image = (ImageView)findViewById(R.id.imageCard10Image);
        imageCard10Upper = (ImageView)findViewById(R.id.imageCard10Upper);
        imageCard10UpperAwakening = (ImageView)findViewById(R.id.imageCard10UpperAwakening);
        magic10 = (ImageView)findViewById(R.id.magic10);
        playerOrb10 = (ImageView)findViewById(R.id.playerOrb10);
        playerCardValueText10 = (TextView)findViewById(R.id.playerCardValueText10);
        playerLegend10 = (ImageView)findViewById(R.id.playerLegend10);
        
        ImageView guildMaster = (ImageView)findViewById(R.id.guild_master);

        upgradeButton1 = (ImageView)findViewById(R.id.upgrade1);
        upgradeButton2 = (ImageView)findViewById(R.id.upgrade2);
        upgradeButton3 = (ImageView)findViewById(R.id.upgrade3);
        upgradeButton4 = (ImageView)findViewById(R.id.upgrade4);
        upgradeButton5 = (ImageView)findViewById(R.id.upgrade5);
        upgradeButton6 = (ImageView)findViewById(R.id.upgrade6);
        upgradeButton7 = (ImageView)findViewById(R.id.upgrade7);
        upgradeButton8 = (ImageView)findViewById(R.id.upgrade8);
        upgradeButton9 = (ImageView)findViewById(R.id.upgrade9);
        upgradeButton10 = (ImageView)findViewById(R.id.upgrade10);
        
    	manaGoldButton = (ImageView)findViewById(R.id.manaGoldButton);
    	ImageView goldBag = (ImageView)findViewById(R.id.goldBag);
    	// The ImageTouch instance is not kept; it is given manaGoldButton and this activity's
    	// context.
    	new ImageTouch(4,"shop_menu_witch",manaGoldButton,activityContext,false,false);
        
    	shopWitchMenuButton1 = (Button)findViewById(R.id.shopWitchMenu1);
    	shopWitchMenuButton2 = (Button)findViewById(R.id.shopWitchMenu2);
    	shopWitchMenuButton3 = (Button)findViewById(R.id.shopWitchMenu3);
    	shopWitchMenuButton4 = (Button)findViewById(R.id.shopWitchMenu4);
        
        textUpgradePrice1 = (TextView)findViewById(R.id.textUpgradePrice1);
        textUpgradePrice2 = (TextView)findViewById(R.id.textUpgradePrice2);
        textUpgradePrice3 = (TextView)findViewById(R.id.textUpgradePrice3);
        textUpgradePrice4 = (TextView)findViewById(R.id.textUpgradePrice4);
        textUpgradePrice5 = (TextView)findViewById(R.id.textUpgradePrice5);
        textUpgradePrice6 = (TextView)findViewById(R.id.textUpgradePrice6);
        textUpgradePrice7 = (TextView)findViewById(R.id.textUpgradePrice7);
        textUpgradePrice8 = (TextView)findViewById(R.id.textUpgradePrice8);
        textUpgradePrice9 = (TextView)findViewById(R.id.textUpgradePrice9);
        textUpgradePrice10 = (TextView)findViewById(R.id.textUpgradePrice10);
        
        
        infoText = (TextView)findViewById(R.id.infoText);
        talkingBubbleText = (TextView)findViewById(R.id.talking_bubble_text);

		final int playerChoice;
		
		// playerChoice is read outside the try block. Bundle.getInt returns 0 when the key is
		// absent, which selects the first profile.
		Bundle extras = getIntent().getExtras();
		playerChoice = extras.getInt("playerChoice");
		// If reading any of these three extras throws, the exception is ignored, and the fields
		// not yet assigned keep their defaults: false, 0 and "".
		try
		{
			callFromMapVillage = extras.getBoolean("callFromMapVillage");
			playerPosition = extras.getInt("playerPosition");
			googlePlayerName = extras.getString("googlePlayerName");
		}
		catch(Throwable T)
		{	
		}
		
		// Each playerChoice value from 0 to 8 selects one profile name for CharacterData, and all
		// nine calls pass true as the third argument.
		if(playerChoice==0)
			gameState = new CharacterData("darindar",this,true);
		if(playerChoice==1)
			gameState = new CharacterData("ghost",this,true);
		if(playerChoice==2)
			gameState = new CharacterData("morduk",this,true);
		if(playerChoice==3)
			gameState = new CharacterData("raist",this,true);
		if(playerChoice==4)
			gameState = new CharacterData("sofie",this,true);
		if(playerChoice==5)
			gameState = new CharacterData("own",this,true);
		if(playerChoice==6)
			gameState = new CharacterData("damon",this,true);  
		if(playerChoice==7)
			gameState = new CharacterData("aline",this,true);
		if(playerChoice==8)
			gameState = new CharacterData("second",this,true);
			

		exitButton = (Button) findViewById (R.id.exitButton);
        Button trainButton = (Button) findViewById (R.id.trainButton);
        
        // Adding "" turns the int balance into the string TextView shows.
        infoText.setText(gameState.gold + "");
        
        
		// The XP needed for the next level comes from levelThresholds at index level2, minus
		// counterH. For example, a threshold of 100 and counterH of 40 give remainingXp = 60.
		int xpRequired = gameState.levelThresholds[gameState.level2];
		remainingXp = xpRequired-gameState.counterH;
		int xpPerTurn;
		double turnsRemaining;
		
		xpPerTurn = (gameState.actIndex+3);
		turnsRemaining = Math.ceil(remainingXp/(xpPerTurn));
        
        // The foreground image is cleared so that the animated background shows through.
        guildMaster.setImageResource(R.drawable.empty);
        guildMaster.setBackgroundResource(R.drawable.guild_master_witch_anim);
    	
    	((AnimationDrawable) guildMaster.getBackground()).stop();
		((AnimationDrawable) guildMaster.getBackground()).selectDrawable(0);
		((AnimationDrawable) guildMaster.getBackground()).start();
        
		// The first redraw happens here, before the font is loaded. The typeface calls below still
		// apply to the labels it has already filled.
		refreshUpgrades();
        
		// infoText fades in with the slow fade animation each time the screen is created.
		infoText.startAnimation(infoTextAnimation);

		magimFont= Typeface.createFromAsset(activityContext.getAssets(),"fonts/magim.ttf");
		infoText.setTypeface(magimFont);
		textUpgradePrice1.setTypeface(magimFont);
		textUpgradePrice2.setTypeface(magimFont);
		textUpgradePrice3.setTypeface(magimFont);
		textUpgradePrice4.setTypeface(magimFont);
		textUpgradePrice5.setTypeface(magimFont);
		textUpgradePrice6.setTypeface(magimFont);
		textUpgradePrice7.setTypeface(magimFont);
		textUpgradePrice8.setTypeface(magimFont);
		textUpgradePrice9.setTypeface(magimFont);
		textUpgradePrice10.setTypeface(magimFont);
		talkingBubbleText.setTypeface(magimFont);
        
		// Each of the four tabs sets selectedMagic to its own index (0..3) and redraws, which
		// changes every orb image and price label at once.
		shopWitchMenuButton1.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		selectedMagic=0;
        		Log.d("blah","trying to change to magic" + selectedMagic);
        		
        		refreshUpgrades();
        	}
        });
        
		shopWitchMenuButton2.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		selectedMagic=1;
        		Log.d("blah","trying to change to magic" + selectedMagic);
        		
        		refreshUpgrades();
        	}
        });
		
		shopWitchMenuButton3.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		selectedMagic=2;
        		Log.d("blah","trying to change to magic" + selectedMagic);
        		
        		refreshUpgrades();
        	}
        });
		
		shopWitchMenuButton4.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		selectedMagic=3;
        		Log.d("blah","trying to change to magic" + selectedMagic);
        		
        		refreshUpgrades();
        	}
        });
		
		// Slot button n opens the dialog for cards[n-1]. Before that, it checks canUpgrade and
		// whether gold is at least upgradePrice, and shows the cannot-afford dialog otherwise.
		upgradeButton1.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		Log.d("blah","trying to buy number 1");
        		
        		// View.startAnimation replaces any animation already running on the view, so the
        		// grow animation set on the next line is the one that ends up attached.
        		upgradeButton1.startAnimation(shrinkAnimation);
        		upgradeButton1.startAnimation(growAnimation);
        		
        		textUpgradePrice1.startAnimation(shrinkAnimation);
        		textUpgradePrice1.startAnimation(growAnimation);
        		
          		if(canUpgrade==true)
        		{	
          			// The check uses >=, so gold exactly equal to the price is enough. For
          			// example, 3000 gold buys a 3000 gp upgrade and leaves 0.
          			if(gameState.gold >= upgradePrice)
        			{	
        		  		// Both the card's name and its array index 0 are passed, so the dialog
        		  		// text and the element change refer to the same card.
        		  		showImbueDialog(gameState.cards[0].name,0);
        			}
          			else
          				showCannotAffordDialog();
        		}	
        	}
        });
		
		upgradeButton2.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		upgradeButton2.startAnimation(shrinkAnimation);
        		upgradeButton2.startAnimation(growAnimation);
        		
        		textUpgradePrice2.startAnimation(shrinkAnimation);
        		textUpgradePrice2.startAnimation(growAnimation);
        		
          		if(canUpgrade==true)
        		{	
          			if(gameState.gold >= upgradePrice)
        			{	
        		  		showImbueDialog(gameState.cards[1].name,1);
        			}
          			else
          				showCannotAffordDialog();
        		}	
        	}
        });
		
		upgradeButton3.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		upgradeButton3.startAnimation(shrinkAnimation);
        		upgradeButton3.startAnimation(growAnimation);
        		
        		textUpgradePrice3.startAnimation(shrinkAnimation);
        		textUpgradePrice3.startAnimation(growAnimation);
        		
          		if(canUpgrade==true)
        		{	
          			if(gameState.gold >= upgradePrice)
        			{	
        		  		showImbueDialog(gameState.cards[2].name,2);
        			}
          			else
          				showCannotAffordDialog();
        		}	
        	}
        });
		
		upgradeButton4.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		upgradeButton4.startAnimation(shrinkAnimation);
        		upgradeButton4.startAnimation(growAnimation);
        		
        		textUpgradePrice4.startAnimation(shrinkAnimation);
        		textUpgradePrice4.startAnimation(growAnimation);
        		
          		if(canUpgrade==true)
        		{	
          			if(gameState.gold >= upgradePrice)
        			{	
        		  		showImbueDialog(gameState.cards[3].name,3);
        			}
          			else
          				showCannotAffordDialog();
        		}	
        	}
        });

		
		upgradeButton5.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		upgradeButton5.startAnimation(shrinkAnimation);
        		upgradeButton5.startAnimation(growAnimation);
        		
        		textUpgradePrice5.startAnimation(shrinkAnimation);
        		textUpgradePrice5.startAnimation(growAnimation);
        		
          		if(canUpgrade==true)
        		{	
          			if(gameState.gold >= upgradePrice)
        			{	
        		  		showImbueDialog(gameState.cards[4].name,4);
        			}
          			else
          				showCannotAffordDialog();
        		}	
        	}
        });		
		
		
		upgradeButton6.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		upgradeButton6.startAnimation(shrinkAnimation);
        		upgradeButton6.startAnimation(growAnimation);
        		
        		textUpgradePrice6.startAnimation(shrinkAnimation);
        		textUpgradePrice6.startAnimation(growAnimation);
        		
          		if(canUpgrade==true)
        		{	
          			if(gameState.gold >= upgradePrice)
        			{	
        		  		showImbueDialog(gameState.cards[5].name,5);
        			}
          			else
          				showCannotAffordDialog();
        		}	
        	}
        });
		
		
		upgradeButton7.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		upgradeButton7.startAnimation(shrinkAnimation);
        		upgradeButton7.startAnimation(growAnimation);
        		
        		textUpgradePrice7.startAnimation(shrinkAnimation);
        		textUpgradePrice7.startAnimation(growAnimation);
        		
          		if(canUpgrade==true)
        		{	
          			if(gameState.gold >= upgradePrice)
        			{	
        		  		showImbueDialog(gameState.cards[6].name,6);
        			}
          			else
          				showCannotAffordDialog();
        		}	
        	}
        });
		
		upgradeButton8.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		upgradeButton8.startAnimation(shrinkAnimation);
        		upgradeButton8.startAnimation(growAnimation);
        		
        		textUpgradePrice8.startAnimation(shrinkAnimation);
        		textUpgradePrice8.startAnimation(growAnimation);
        		
          		if(canUpgrade==true)
        		{	
          			if(gameState.gold >= upgradePrice)
        			{	
        		  		showImbueDialog(gameState.cards[7].name,7);
        			}
          			else
          				showCannotAffordDialog();
        		}	
        	}
        });		
		
		
		upgradeButton9.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		upgradeButton9.startAnimation(shrinkAnimation);
        		upgradeButton9.startAnimation(growAnimation);
        		
        		textUpgradePrice9.startAnimation(shrinkAnimation);
        		textUpgradePrice9.startAnimation(growAnimation);
        		
          		if(canUpgrade==true)
        		{	
          			if(gameState.gold >= upgradePrice)
        			{	
        		  		showImbueDialog(gameState.cards[8].name,8);
        			}
          			else
          				showCannotAffordDialog();
        		}	
        	}
        });
		
		
		upgradeButton10.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		upgradeButton10.startAnimation(shrinkAnimation);
        		upgradeButton10.startAnimation(growAnimation);
        		
        		textUpgradePrice10.startAnimation(shrinkAnimation);
        		textUpgradePrice10.startAnimation(growAnimation);
        		
          		if(canUpgrade==true)
        		{	
          			if(gameState.gold >= upgradePrice)
        			{	
        		  		showImbueDialog(gameState.cards[9].name,9);
        			}
          			else
          				showCannotAffordDialog();
        		}	
        	}
        });
        
		// Exiting saves gameState first, then reopens adventure_map_completed with the same four
		// extras that arrived in the intent.
		exitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gameState.saveAll(appContext);
				Intent intent = new Intent(v.getContext(),adventure_map_completed.class); 
				intent.putExtra("playerChoice", playerChoice);
				intent.putExtra("callFromMapVillage", callFromMapVillage);
				intent.putExtra("playerPosition", playerPosition);
        		intent.putExtra("googlePlayerName", googlePlayerName);
				// With FLAG_ACTIVITY_CLEAR_TOP, if adventure_map_completed is already in the task,
				// the activities above it are removed instead of a second copy being stacked.
				// finish() then closes this screen as well.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent); 
			    finish();
			}
		});
		

    }

    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

	
    /**
     * Routes the back key through the exit button, so it saves and navigates in the same way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking for a repeat count of 0 means a held back key triggers the exit only once.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
        	exitButton.performClick();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
      // Sound opens the Prefs screen on top of this one. Quit only finishes this activity, without
      // the saveAll call and navigation intent that the exit button performs.
      switch (item.getItemId()) {
      		case R.id.sound:
      			startActivity(new Intent(this, Prefs.class));
      			return true;     	
      		case R.id.quit_title:
      			finish();
      			return true;
      		}
      // Returning false lets other menu items go unhandled here.
      return false;
    }	
	
	
}
