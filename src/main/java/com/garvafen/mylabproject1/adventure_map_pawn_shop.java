/*
 * Runs a shop screen where the player sells owned resources, buys resources with gold, or sells
 * bonus items shown in a grid. onCreate binds the views and picks playerData from the playerChoice
 * extra. It also wires plus and minus steppers that change sellCounts or buyCounts within
 * maxCounts, while refreshSellView and refreshBuyView recompute those limits and redraw the
 * labels. Resource buttons open a dialog that stores its total in pendingPrice; the confirm
 * listeners and finish tasks apply it after a delay. Item taps open a bonus sale whose finish path
 * recreates the activity.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class adventure_map_pawn_shop extends Activity 

{	
	/**
	 * Resolves a drawable id from its resource name at run time, so a slot value can pick an image
	 * named bonus_item plus that value. getIdentifier returns 0 when no drawable has that name.
	 */
	public static int getDrawableId(Context context, String name)	 {
		   return context.getResources().getIdentifier("drawable/" + name, null, context.getPackageName());
	}       
	
    Button exitButton;
	Typeface font;
	SoundPool soundPool;
	int clickSoundId;
	Context activityContext;
	Animation shrinkAnim;
	Animation growAnim;	
	/**
	 * Filled only at indexes 1 to 15, to match the 1-based item numbers passed to
	 * showBonusSellDialog. Index 0 and 16 to 19 stay null.
	 */
	private ImageView[] itemImages;	
	
	/**
	 * Every three-element view array here uses index 0, 1 and 2 for the resources the dialogs call
	 * wood, stone and iron.
	 */
	private ImageView[] plusButtons;
	private ImageView[] minusButtons;
	private TextView[] sellPriceTexts;	
	private TextView[] ownedCountTexts;		
	private TextView infoText;
	/**
	 * Package-visible because BuyFinishTask and SellFinishTask write the new gold into it.
	 */
	TextView goldText;
	/**
	 * Each stepper sets this before it reads or changes the count arrays, so it holds the index of
	 * the last stepper tapped.
	 */
	int selectedIndex;
	/**
	 * Read from the sound preference only in onCreate. Every click handler and confirm listener
	 * checks it before playing the click sound.
	 */
	Boolean soundOn;
    SharedPreferences prefs;
    /**
     * Indexed 1 to 15 like itemImages; entry i shows the sale price of the item at
     * companionSlots[i-1].
     */
    private TextView  bonusTexts[];
    private ImageView[]  sellResourceButtons; 
    private ImageView[]  buyResourceButtons; 
    private TextView infoText2; 
    private TextView infoText3;      
    private TextView talkingBubbleText;
    private ImageView sellModeButton;
    /**
     * Like fromVillage, capitolStatus and googlePlayerName, this is copied from the incoming
     * extras and passed on unchanged in the exit intent.
     */
    int playerPosition = 0;
    
    /**
     * Upper bound of each stepper. refreshSellView fills it with owned amounts and refreshBuyView
     * with affordable amounts capped at 99, so its meaning follows sellMode.
     */
    int[] maxCounts = {0, 0, 0}; 
    /**
     * Amounts chosen for sale. The steppers keep them between 0 and maxCounts, and they are
     * cleared after a sale and on each mode switch.
     */
    int[] sellCounts = {0, 0, 0};    
    /**
     * Created in onCreate before any buy view is drawn. BuyConfirmListener and BuyFinishTask read
     * it by their index.
     */
    int[] buyCounts;
    CharacterData playerData;
    /**
     * Gold total of the dialog opened last. showSellDialog and showBuyDialog write it, and the
     * finish tasks read it when the delayed confirmation runs.
     */
    int pendingPrice; 
    
    /**
     * True while the sell row is shown. The shared plus and minus handlers use it to pick
     * sellCounts or buyCounts and the matching refresh method.
     */
    boolean sellMode;
    
    /**
     * Same object as this, kept as a field so anonymous listeners can pass the activity as a
     * Context.
     */
    Context self = this;  
    
    boolean fromVillage = false;
    int capitolStatus = 0;
    String googlePlayerName = ""; 
	
    /**
     * Gold value the counter animation starts from. A finish task stores the gold from before its
     * change here, and the bonus sale passes it through the intent so the recreated screen can
     * animate from it.
     */
    int startingNumber = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState)

    {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.adventure_pawn_shop);
    	soundOn = true;
		activityContext = this;		  
		Window window = super.getWindow();
		android.view.WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.windowAnimations =R.style.dialog_animation2; 	
		Animation fadein =  AnimationUtils.loadAnimation(this, R.anim.fade_in_slow);
		// The sound preference is read only here, so changing it in Prefs takes effect the next
		// time this activity is created.
		prefs = PreferenceManager.getDefaultSharedPreferences(self);
		soundOn = prefs.getBoolean("sound", true); 	    
 	    // Ten streams let overlapping click sounds play; the pool is released in onDestroy.
 	    soundPool = new SoundPool.Builder().setMaxStreams(10).build();
	     
	    clickSoundId = soundPool.load(self, R.raw.button15, 1);   	    


	    // A view id present in only one layout variant shows which layout was inflated; the result
	    // is only logged.
	    if (findViewById(R.id.layout_sw600dp) != null) {Log.d("blah","ISTABLET");       		                
}
	    shrinkAnim  = AnimationUtils.loadAnimation(this, R.anim.shrink);
	    growAnim  = AnimationUtils.loadAnimation(this, R.anim.grow);
	    ImageView guildMaster1ImageView = (ImageView)findViewById(R.id.guild_master);
	    goldText = (TextView) findViewById(R.id.GoldText1);	    
		plusButtons = new ImageView[3];
		plusButtons[0] = (ImageView)findViewById(R.id.plus1); 
		plusButtons[1] = (ImageView)findViewById(R.id.plus2); 
		plusButtons[2] = (ImageView)findViewById(R.id.plus3); 
		minusButtons = new ImageView[3];
		minusButtons[0] = (ImageView)findViewById(R.id.minus1); 
		minusButtons[1] = (ImageView)findViewById(R.id.minus2); 
		minusButtons[2] = (ImageView)findViewById(R.id.minus3); 
		sellResourceButtons = new ImageView[3];
		sellResourceButtons[0] = (ImageView)findViewById(R.id.sellResourceWood); 
		sellResourceButtons[1] = (ImageView)findViewById(R.id.sellResourceStone); 
		sellResourceButtons[2] = (ImageView)findViewById(R.id.sellResourceIron); 
		buyResourceButtons = new ImageView[3];
		buyResourceButtons[0] = (ImageView)findViewById(R.id.buyResourceWood); 
		buyResourceButtons[1] = (ImageView)findViewById(R.id.buyResourceStone); 
		buyResourceButtons[2] = (ImageView)findViewById(R.id.buyResourceIron); 
		sellModeButton = (ImageView)findViewById(R.id.sellMode);  
		sellPriceTexts = new TextView[3];
		sellPriceTexts[0] = (TextView) findViewById(R.id.textWoodSellPrice); 
		sellPriceTexts[1] = (TextView) findViewById(R.id.textStoneSellPrice); 
		sellPriceTexts[2] = (TextView) findViewById(R.id.textIronSellPrice); 			    
		ownedCountTexts = new TextView[3];
		ownedCountTexts[0] = (TextView) findViewById(R.id.WoodText1); 
		ownedCountTexts[1] = (TextView) findViewById(R.id.StoneText1); 
		ownedCountTexts[2] = (TextView) findViewById(R.id.IronText1); 
		
	    TextView textSellPrice = (TextView) findViewById(R.id.textSellPrice); 	    
	    font=Typeface.createFromAsset(activityContext.getAssets(), "fonts/magim.ttf");
	    sellPriceTexts[0].setTypeface(font);
	    sellPriceTexts[1].setTypeface(font);
	    sellPriceTexts[2].setTypeface(font);
	    ownedCountTexts[0].setTypeface(font);
	    ownedCountTexts[1].setTypeface(font);
	    ownedCountTexts[2].setTypeface(font);	    
		selectedIndex = 0;  	
	    infoText = (TextView)findViewById(R.id.info);  
	    infoText2 = (TextView)findViewById(R.id.info2);  
	    infoText3 = (TextView)findViewById(R.id.info3);  
	    talkingBubbleText = (TextView)findViewById(R.id.talking_bubble_text);
	    
	    // Sized 20, but only entries 1 to 15 are bound, and the loops below stay in that range.
	    bonusTexts= new TextView[20];	    
	    bonusTexts[1] = (TextView)findViewById(R.id.text1);  
	    bonusTexts[2] = (TextView)findViewById(R.id.text2);  
	    bonusTexts[3] = (TextView)findViewById(R.id.text3);  
	    bonusTexts[4] = (TextView)findViewById(R.id.text4);  
	    bonusTexts[5] = (TextView)findViewById(R.id.text5);  
	    bonusTexts[6] = (TextView)findViewById(R.id.text6);  
	    bonusTexts[7] = (TextView)findViewById(R.id.text7);  
	    bonusTexts[8] = (TextView)findViewById(R.id.text8);  
	    bonusTexts[9] = (TextView)findViewById(R.id.text9);  
	    bonusTexts[10] = (TextView)findViewById(R.id.text10);  
	    bonusTexts[11] = (TextView)findViewById(R.id.text11);  
	    bonusTexts[12] = (TextView)findViewById(R.id.text12);  
	    bonusTexts[13] = (TextView)findViewById(R.id.text13);  
	    bonusTexts[14] = (TextView)findViewById(R.id.text14);  
	    bonusTexts[15] = (TextView)findViewById(R.id.text15);  	    
	    itemImages = new ImageView[20];
	    itemImages[1] = (ImageView)findViewById(R.id.item1);  
	    itemImages[2] = (ImageView)findViewById(R.id.item2);  
	    itemImages[3] = (ImageView)findViewById(R.id.item3);  
	    itemImages[4] = (ImageView)findViewById(R.id.item4);  
	    itemImages[5] = (ImageView)findViewById(R.id.item5);  
	    itemImages[6] = (ImageView)findViewById(R.id.item6);  
	    itemImages[7] = (ImageView)findViewById(R.id.item7);  
	    itemImages[8] = (ImageView)findViewById(R.id.item8);  
	    itemImages[9] = (ImageView)findViewById(R.id.item9);  
	    itemImages[10] = (ImageView)findViewById(R.id.item10);  
	    itemImages[11] = (ImageView)findViewById(R.id.item11);
	    itemImages[12] = (ImageView)findViewById(R.id.item12);
	    itemImages[13] = (ImageView)findViewById(R.id.item13);
	    itemImages[14] = (ImageView)findViewById(R.id.item14);
	    itemImages[15] = (ImageView)findViewById(R.id.item15);
	    
	    
       	// playerChoice is read first, outside the try, and is final so the exit listener can
       	// capture it. Any Throwable while reading the optional extras is ignored: values read
       	// before it stay set and the rest keep their field initialisers. extras is also captured
       	// by the item listeners.
       	Bundle extras = getIntent().getExtras();
        final int playerChoice = extras.getInt("playerChoice");		
        try  
        	{  
       	 fromVillage= extras.getBoolean("callFromMapVillage");
   				   capitolStatus= extras.getInt("capitolStatus") ;
   				   extras.getInt("fightersGuild");
  				   startingNumber= extras.getInt("startingNumber");
   				   playerPosition= extras.getInt("playerPosition");
   				   googlePlayerName = extras.getString("googlePlayerName");
        	} catch(Throwable t){ }        		

	    Log.d("blah","startingNumber:"+startingNumber);
	   
          // Only playerChoice values 0 to 8 assign playerData, each with a fixed profile name.
          // Every later step reads playerData.
          if (playerChoice==0){	        	
        		playerData = new CharacterData("darindar", this, true);
        		}
          if (playerChoice==1){	        	
  				playerData = new CharacterData("ghost", this, true);
  				}
          if (playerChoice==2){	        	
  				playerData = new CharacterData("morduk", this, true);
  				}
          if (playerChoice==3){	        	
				playerData = new CharacterData("raist", this, true);
				}
          if (playerChoice==4){	        	
				playerData = new CharacterData("sofie", this, true);
				}
          if (playerChoice==5){	        	
				playerData = new CharacterData("own", this, true);
				}
          if (playerChoice==6){	        	
				playerData = new CharacterData("damon", this, true);
				}
          if (playerChoice==7){	        	
				playerData = new CharacterData("aline", this, true);
				}    
          if (playerChoice==8){	        	
				playerData = new CharacterData("second", this, true);
				}    
	    
	    exitButton = (Button)findViewById(R.id.exitButton);	   

	    // A zero startingNumber, which is what getInt gives when the extra is missing, means there
	    // is no earlier gold to animate from. Using the current gold makes the difference checked
	    // below 0.
	    if (startingNumber == 0) {startingNumber = playerData.gold; }
	    font=Typeface.createFromAsset(activityContext.getAssets(), "fonts/magim.ttf");		
		// 1 to 15 matches the bound entries of bonusTexts.
		for (int i = 1; i < 16; i++ ){ bonusTexts[i].setTypeface(font);  }	 		
		talkingBubbleText.setTypeface(font);	 
		textSellPrice.setTypeface(font);

	    // Slot i of companionSlots is drawn into views i+1. Only the first encumbrance slots are
	    // shown; the rest are hidden. The price uses integer math with the multiply first, so a
	    // cardIndexes value of 99 shows 99*80/100 = 7920/100 = 79.
	    for (int i = 0; i < 15; i++ ){ 
	    	if  (playerData.encumbrance > i  )
	    		{  bonusTexts[i+1].setText(" "+playerData.cardIndexes[playerData.companionSlots[i]]*80/100+" ");
	    		  final int temp = playerData.companionSlots[i];
	    		  // The slot value picks the image by name, e.g. value 4 gives bonus_item4.
	    		  itemImages[i+1].setImageResource(getDrawableId(self,"bonus_item" + temp));	    		  
	    		}
	    	else  { bonusTexts[i+1].setVisibility(View.INVISIBLE); itemImages[i+1].setVisibility(View.INVISIBLE);} 	    	
	    }
	    
	    goldText.setText(""+playerData.gold );
	    // The bubble text is set only when no item slots are filled; with items shown, the
	    // layout's own text stays.
	    if  (playerData.encumbrance == 0  )
	    	{ 
	    	if  (playerData.colorOne == 0 && playerData.backgroundIndex == 0 && playerData.alignmentIndex == 0 )
	    	  {talkingBubbleText.setText ("Please return here with some items!"); }
	   
	    	else {talkingBubbleText.setText ("No items. Trade with resources?"); }
	    	}
	    
	    goldText.setTypeface(font); 
	    infoText.setTypeface(font);
		infoText2.setTypeface(font);
		infoText3.setTypeface(font);
	    // After a bonus sale the recreated screen receives the old gold in startingNumber. For
	    // example, 500 before and 700 now animates the counter from 500 by 200.
	    if  (playerData.gold-startingNumber !=0)
	    {	  Log.d("blah","startingNumber:"+startingNumber+ "numberToAdd:"+(playerData.gold-startingNumber));	    	   
	      playerData.animateCounter(goldText, startingNumber,playerData.gold-startingNumber );
	    }
	    
	    
	    // info2 and info3 are bound and given the font but kept hidden on this screen.
	    infoText2.setVisibility(View.INVISIBLE);
	    infoText3.setVisibility(View.INVISIBLE);
	
		 // The screen always opens in sell mode with every count at zero.
		 buyCounts = new int[]{0,0,0};
		 sellMode = true;
		
		refreshSellView();
		
		// Each tap flips sellMode and swaps which resource button row is visible. It clears both
		// count arrays, so a count chosen under one mode's limits never carries into the other.
		// The refresh then rebuilds maxCounts for the new mode.
		sellModeButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			if (sellMode) {
				sellModeButton.setImageResource(R.drawable.actions_sell_buy2);
				for (int i = 0; i < 3; i++) {
					sellResourceButtons[i].setVisibility(View.INVISIBLE);					
					buyResourceButtons[i].setVisibility(View.VISIBLE);
					}
				sellMode  = false;
				buyCounts[0] =0;
				buyCounts[1] =0;
				buyCounts[2] =0;
				sellCounts[0] =0;
				sellCounts[1] =0;
				sellCounts[2] =0;
				refreshBuyView();
				
			}else {sellModeButton.setImageResource(R.drawable.actions_sell_buy1);
			for (int i = 0; i < 3; i++) {
				sellResourceButtons[i].setVisibility(View.VISIBLE);				
				buyResourceButtons[i].setVisibility(View.INVISIBLE);
				}
				sellMode = true; 
				buyCounts[0] =0;
				buyCounts[1] =0;
				buyCounts[2] =0;
				sellCounts[0] =0;
				sellCounts[1] =0;
				sellCounts[2] =0;
				refreshSellView();
				}
			
		}

		
	});
		
		
	    // Plus steppers raise one resource's count. In sell mode a tap adds 1, then jumps a
	    // further 99 when the limit is 100 to 999 and count+100 stays below it, or a further 999
	    // when the limit is 1000 or more and count+1000 stays below it. With limit 250, taps go 0
	    // to 100, 200, 201, then one at a time up to 250. Buy mode steps by 1, and its limit is at
	    // most 99.
	    plusButtons[0].setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View v) {
            	
            	
            	if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	
                selectedIndex = 0;    	
            	plusButtons[selectedIndex].startAnimation(shrinkAnim);
            	plusButtons[selectedIndex].startAnimation(growAnim);
            	
                if (sellMode)
                {
                if(sellCounts[selectedIndex] < maxCounts[selectedIndex])
                { sellCounts[selectedIndex] = (sellCounts[selectedIndex] + 1);
                   if (maxCounts[selectedIndex] >99 && maxCounts[selectedIndex] <1000 && (sellCounts[selectedIndex] +100 <  maxCounts[selectedIndex]) )            		
                		{sellCounts[selectedIndex] += 99;}
                   if (maxCounts[selectedIndex] >999 && (sellCounts[selectedIndex] + 1000 <  maxCounts[selectedIndex] ))            		
               		 {sellCounts[selectedIndex] += 999;}  
                refreshSellView();
                minusButtons[selectedIndex].setVisibility(View.VISIBLE);                   
                 }         
                // This check runs after refreshSellView, which shows every plus button whose limit
                // is above 0. The hide at the limit therefore has to come last.
                if (sellCounts[selectedIndex] ==maxCounts[selectedIndex]) {plusButtons[selectedIndex].setVisibility(View.INVISIBLE);
                 }
                }
                
                else
                {
                if(buyCounts[selectedIndex] < maxCounts[selectedIndex])
                { buyCounts[selectedIndex] = (buyCounts[selectedIndex] + 1); 
                refreshBuyView();
                minusButtons[selectedIndex].setVisibility(View.VISIBLE);                   
                 }                
                if (buyCounts[selectedIndex] ==maxCounts[selectedIndex]) {plusButtons[selectedIndex].setVisibility(View.INVISIBLE);
                }
                }	
   	
            }
    	    });
	    // Same logic as the first plus button, for index 1.
	    plusButtons[1].setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View v) {
            	
            if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	
               selectedIndex = 1;    	
            	plusButtons[selectedIndex].startAnimation(shrinkAnim);
            	plusButtons[selectedIndex].startAnimation(growAnim);	
            	 if (sellMode)
                 {
                 if(sellCounts[selectedIndex] < maxCounts[selectedIndex])
                 { sellCounts[selectedIndex] = (sellCounts[selectedIndex] + 1);
                    if (maxCounts[selectedIndex] >99 && maxCounts[selectedIndex] <1000 && (sellCounts[selectedIndex] +100 <  maxCounts[selectedIndex]) )            		
                 		{sellCounts[selectedIndex] += 99;}
                    if (maxCounts[selectedIndex] >999 && (sellCounts[selectedIndex] + 1000 <  maxCounts[selectedIndex] ))            		
               		 {sellCounts[selectedIndex] += 999;}  
                 refreshSellView();
                 minusButtons[selectedIndex].setVisibility(View.VISIBLE);                   
                  }         
                 if (sellCounts[selectedIndex] ==maxCounts[selectedIndex]) {plusButtons[selectedIndex].setVisibility(View.INVISIBLE);
                  }
                 }
                 
                 else
                 {
                 if(buyCounts[selectedIndex] < maxCounts[selectedIndex])
                 { buyCounts[selectedIndex] = (buyCounts[selectedIndex] + 1); 
                 refreshBuyView();
                 minusButtons[selectedIndex].setVisibility(View.VISIBLE);                   
                  }                
                 if (buyCounts[selectedIndex] ==maxCounts[selectedIndex]) {plusButtons[selectedIndex].setVisibility(View.INVISIBLE);
                 }
                 }	
            	
    	    }});
	    // Same logic as the first plus button, for index 2.
	    plusButtons[2].setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View v) {

            	if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	
               selectedIndex = 2;    	
            	plusButtons[selectedIndex].startAnimation(shrinkAnim);
            	plusButtons[selectedIndex].startAnimation(growAnim);	
            	 if (sellMode)
                 {
                 if(sellCounts[selectedIndex] < maxCounts[selectedIndex])
                 { sellCounts[selectedIndex] = (sellCounts[selectedIndex] + 1);
                    if (maxCounts[selectedIndex] >99 && maxCounts[selectedIndex] <1000 && (sellCounts[selectedIndex] +100 <  maxCounts[selectedIndex]) )            		
                 		{sellCounts[selectedIndex] += 99;}
                    if (maxCounts[selectedIndex] >999 && (sellCounts[selectedIndex] + 1000 <  maxCounts[selectedIndex] ))            		
               		 {sellCounts[selectedIndex] += 999;}  
                 refreshSellView();
                 minusButtons[selectedIndex].setVisibility(View.VISIBLE);                   
                  }         
                 if (sellCounts[selectedIndex] ==maxCounts[selectedIndex]) {plusButtons[selectedIndex].setVisibility(View.INVISIBLE);
                  }
                 }
                 
                 else
                 {
                 if(buyCounts[selectedIndex] < maxCounts[selectedIndex])
                 { buyCounts[selectedIndex] = (buyCounts[selectedIndex] + 1); 
                 refreshBuyView();
                 minusButtons[selectedIndex].setVisibility(View.VISIBLE);                   
                  }                
                 if (buyCounts[selectedIndex] ==maxCounts[selectedIndex]) {plusButtons[selectedIndex].setVisibility(View.INVISIBLE);
                 }
                 }	 
            	
    	    }});
	    // Minus steppers lower the count. In sell mode a tap takes 1, then jumps down a further 99
	    // when the limit is 100 to 999 and the count is still above 100, or a further 999 when the
	    // limit is 1000 or more and the count is above 1000. With limit 250 and count 201, taps go
	    // to 200, then 101, then 100, then one at a time to 0.
	    minusButtons[0].setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View v) {

            	if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 		
            	selectedIndex = 0;    	
            	minusButtons[selectedIndex].startAnimation(shrinkAnim);
            	minusButtons[selectedIndex].startAnimation(growAnim);	
            	if (sellMode)
                {
                if(sellCounts[selectedIndex] > 0)
                { 
                sellCounts[selectedIndex] = (sellCounts[selectedIndex] - 1);
                if (maxCounts[selectedIndex] >99 && maxCounts[selectedIndex] <1000 && (sellCounts[selectedIndex] >100) )            		
         		 {sellCounts[selectedIndex] -= 99;}
                if (maxCounts[selectedIndex] >999 && (sellCounts[selectedIndex] >1000) )            		
           		 {sellCounts[selectedIndex] -= 999;} 
                
                refreshSellView();
                // The count is now below the limit, so plus is shown again after the refresh.
                plusButtons[selectedIndex].setVisibility(View.VISIBLE); 
                }         
                // Hidden at zero, so this button cannot take the count below 0.
                if (sellCounts[selectedIndex] ==0) {minusButtons[selectedIndex].setVisibility(View.INVISIBLE);
                }
                }
                
                
                else
                {
                if(buyCounts[selectedIndex] > 0)
                { 
                buyCounts[selectedIndex] = (buyCounts[selectedIndex] - 1);
                refreshBuyView();
                plusButtons[selectedIndex].setVisibility(View.VISIBLE);                   
                }                
                if (buyCounts[selectedIndex] ==0) {minusButtons[selectedIndex].setVisibility(View.INVISIBLE);
                }
                   }
            	    }});
	    // Same logic as the first minus button, for index 1.
	    minusButtons[1].setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View v) {
            	
            	   if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	
            	   selectedIndex = 1;    	
             	   minusButtons[selectedIndex].startAnimation(shrinkAnim);
             	   minusButtons[selectedIndex].startAnimation(growAnim);
             	   
             	   if (sellMode)
                   {
                   if(sellCounts[selectedIndex] > 0)
                   { 
                   sellCounts[selectedIndex] = (sellCounts[selectedIndex] - 1);
                   if (maxCounts[selectedIndex] >99 && maxCounts[selectedIndex] <1000 && (sellCounts[selectedIndex] >100) )            		
            		 {sellCounts[selectedIndex] -= 99;}
                   if (maxCounts[selectedIndex] >999 && (sellCounts[selectedIndex] >1000) )            		
              		 {sellCounts[selectedIndex] -= 999;} 
                   
                   refreshSellView();
                   plusButtons[selectedIndex].setVisibility(View.VISIBLE); 
                   }         
                   if (sellCounts[selectedIndex] ==0) {minusButtons[selectedIndex].setVisibility(View.INVISIBLE);
                   }
                   }
                   
                   
                   else
                   {
                   if(buyCounts[selectedIndex] > 0)
                   { 
                   buyCounts[selectedIndex] = (buyCounts[selectedIndex] - 1);
                   refreshBuyView();
                   plusButtons[selectedIndex].setVisibility(View.VISIBLE);                   
                   }                
                   if (buyCounts[selectedIndex] ==0) {minusButtons[selectedIndex].setVisibility(View.INVISIBLE);
                   }
                      }
            	   
            	    }});
	    // Same logic as the first minus button, for index 2.
	    minusButtons[2].setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View v) {

            	if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 			
               selectedIndex = 2;    	
            	minusButtons[selectedIndex].startAnimation(shrinkAnim);
            	minusButtons[selectedIndex].startAnimation(growAnim);
            	if (sellMode)
            	
                {
                if(sellCounts[selectedIndex] > 0)
                { 
                sellCounts[selectedIndex] = (sellCounts[selectedIndex] - 1);
                if (maxCounts[selectedIndex] >99 && maxCounts[selectedIndex] <1000 && (sellCounts[selectedIndex] >100) )            		
         		 {sellCounts[selectedIndex] -= 99;}
                if (maxCounts[selectedIndex] >999 && (sellCounts[selectedIndex] >1000) )            		
           		 {sellCounts[selectedIndex] -= 999;} 
                refreshSellView();
                plusButtons[selectedIndex].setVisibility(View.VISIBLE); 
                }         
                if (sellCounts[selectedIndex] ==0) {minusButtons[selectedIndex].setVisibility(View.INVISIBLE);
                }
                }
            	
                else
                {
                if(buyCounts[selectedIndex] > 0)
                { 
                buyCounts[selectedIndex] = (buyCounts[selectedIndex] - 1);
                refreshBuyView();
                plusButtons[selectedIndex].setVisibility(View.VISIBLE);                   
                }                
                if (buyCounts[selectedIndex] ==0) {minusButtons[selectedIndex].setVisibility(View.INVISIBLE);
                }
                   }
    	    }});	
	    
	 // Set an OnClickListener for the buttons
        sellResourceButtons[0].setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v)  {

            	long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 1500)
                	{
                	lastClickTime = System.currentTimeMillis();
                        
            	if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	 
            	sellResourceButtons[0].startAnimation(shrinkAnim);             
            	sellResourceButtons[0].startAnimation(growAnim);            	
            	// Opens the sale dialog for the current sellCounts[0]; the dialog itself disables
            	// OK for a zero amount.
            	showSellDialog(0);
            	 }                
    	    }});	
        
        sellResourceButtons[1].setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v)  {

            	long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 1500)
                	{
                	lastClickTime = System.currentTimeMillis();
                        
            	if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	 
            	sellResourceButtons[1].startAnimation(shrinkAnim);             
            	sellResourceButtons[1].startAnimation(growAnim);            	
            	showSellDialog(1);
            	  }                
    	    }});	 	    
        
        sellResourceButtons[2].setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v)  {

            	long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 1500)
                	{
                	lastClickTime = System.currentTimeMillis();
                        
            	if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	 
            	sellResourceButtons[2].startAnimation(shrinkAnim);             
            	sellResourceButtons[2].startAnimation(growAnim);            	
            	showSellDialog(2);
            	  }                
    	    }});	 
        
        // Buy buttons use the same shared 1500 ms gate as the sell buttons before opening
        // showBuyDialog.
        buyResourceButtons[0].setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v)  {

            	long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 1500)
                {
                	lastClickTime = System.currentTimeMillis();
                        
            	if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	 
            	buyResourceButtons[0].startAnimation(shrinkAnim);             
            	buyResourceButtons[0].startAnimation(growAnim);            	
            	showBuyDialog(0);
            	  }  
            }});	 
        
        buyResourceButtons[1].setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v)  {

            	long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 1500)
                	{
                	lastClickTime = System.currentTimeMillis();
                        
            	if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	 
            	buyResourceButtons[1].startAnimation(shrinkAnim);             
            	buyResourceButtons[1].startAnimation(growAnim);            	
            	showBuyDialog(1);
            	  }                
    	    }});	 	    
        
        buyResourceButtons[2].setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v)  {

            	long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 1500)
                	{
                	lastClickTime = System.currentTimeMillis();
                        
            	if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	 
            	buyResourceButtons[2].startAnimation(shrinkAnim);             
            	buyResourceButtons[2].startAnimation(growAnim);            	
            	showBuyDialog(2);
            	  }                
    	    }});	 
        
        // Item taps are not gated by lastClickTime. Item n passes the 1-based index n, which the
        // dialog maps to companionSlots[n-1].
        itemImages[1].setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v)  {

            	
            	 if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	

            	 itemImages[1].startAnimation(shrinkAnim);
            	 itemImages[1].startAnimation(growAnim);
            		showBonusSellDialog(1, extras);	
            	
    	    }});    
        
        // Same as item 1, with index 2; items 3 to 15 follow the same pattern.
        itemImages[2].setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v)  {			

            	 if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	
            	 itemImages[2].startAnimation(shrinkAnim);
            	 itemImages[2].startAnimation(growAnim);
            		showBonusSellDialog(2, extras);		
      	    }});   
        
        itemImages[3].setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v)  {			

            	 if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	
            	 itemImages[3].startAnimation(shrinkAnim);
            	 itemImages[3].startAnimation(growAnim);
            		showBonusSellDialog(3, extras);		
      	    }});   
        
        itemImages[4].setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v)  {			

            	 if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	
            	 itemImages[4].startAnimation(shrinkAnim);
            	 itemImages[4].startAnimation(growAnim);
            		showBonusSellDialog(4, extras);		
      	    }});   
        
        itemImages[5].setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v)  {			

            	 if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	
            	 itemImages[5].startAnimation(shrinkAnim);
            	 itemImages[5].startAnimation(growAnim);
            		showBonusSellDialog(5, extras);		
	    }});
        
        itemImages[6].setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v)  {			

            	 if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	
            	 itemImages[6].startAnimation(shrinkAnim);
            	 itemImages[6].startAnimation(growAnim);
            		showBonusSellDialog(6, extras);		
      	    }});   
        
        itemImages[7].setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v)  {			

            	 if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	
            	 itemImages[7].startAnimation(shrinkAnim);
            	 itemImages[7].startAnimation(growAnim);
            		showBonusSellDialog(7, extras);		
      	    }});   
        
        itemImages[8].setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v)  {			

            	 if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	
            	 itemImages[8].startAnimation(shrinkAnim);
            	 itemImages[8].startAnimation(growAnim);
            		showBonusSellDialog(8, extras);		
      	    }});  
        
        itemImages[9].setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v)  {			

            	 if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	
            	 itemImages[9].startAnimation(shrinkAnim);
            	 itemImages[9].startAnimation(growAnim);
            		showBonusSellDialog(9, extras);		
      	    }});   
        
        itemImages[10].setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v)  {			

            	 if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	
            	 itemImages[10].startAnimation(shrinkAnim);
            	 itemImages[10].startAnimation(growAnim);
            		showBonusSellDialog(10, extras);		
      	    }});  
        
        itemImages[11].setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v)  {			

            	 if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	
            	 itemImages[11].startAnimation(shrinkAnim);
            	 itemImages[11].startAnimation(growAnim);
            		showBonusSellDialog(11, extras);		
      	    }});  
       
       
        itemImages[12].setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v)  {			

            	 if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	
            	 itemImages[12].startAnimation(shrinkAnim);
            	 itemImages[12].startAnimation(growAnim);
            		showBonusSellDialog(12, extras);		
      	    }});  
        
        itemImages[13].setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v)  {			

            	 if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	
            	 itemImages[13].startAnimation(shrinkAnim);
            	 itemImages[13].startAnimation(growAnim);
            		showBonusSellDialog(13, extras);		
      	    }});  
        
        itemImages[14].setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v)  {			

            	 if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	
            	 itemImages[14].startAnimation(shrinkAnim);
            	 itemImages[14].startAnimation(growAnim);
            		showBonusSellDialog(14, extras);		
	    }});
        
        itemImages[15].setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v)  {			

            	 if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	
            	 itemImages[15].startAnimation(shrinkAnim);
            	 itemImages[15].startAnimation(growAnim);
            		showBonusSellDialog(15, extras);		
      	    }});  
        
        // Exit calls saveAll first, then starts adventure_map_completed with playerChoice and the
        // pass-through extras. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
        // instance of that activity in the task, and finish removes this screen.
        exitButton.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v)  {

            	if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	  
            	playerData.saveAll(self); 
            	Intent myIntent = new Intent(v.getContext(), adventure_map_completed.class);
    	    	myIntent.putExtra("playerChoice", playerChoice);
    	    	myIntent.putExtra("callFromMapVillage", fromVillage);
     	    	myIntent.putExtra("capitolStatus", capitolStatus);
    	        	myIntent.putExtra("playerPosition", playerPosition);
    	  	    	myIntent.putExtra("googlePlayerName", googlePlayerName);

     	    	
     	    	myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);        	        
                finish();
                
            	
            }
            
    	    });	
	    
		
    }


    /**
     * Time of the last accepted resource button tap, in ms since the epoch; 0 means none yet.
     */
    long lastClickTime = 0;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
    
    /**
     * Frees the SoundPool built in onCreate before the activity is torn down.
     */
    @Override
    public void onDestroy() {

    soundPool.release();
    super.onDestroy();
}
    /**
     * The sound item opens Prefs. quit_title finishes this screen directly, without the saveAll
     * and navigation that the exit button does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        
        case R.id.sound:
			Intent settingsActivity = new Intent(this, Prefs.class);
			startActivity(settingsActivity);
			return true;
	        
	
        case R.id.quit_title:
            finish();                 
        	return true;  
        	
			       
        default:
            return false;
        }

	}
    
    /**
     * recreate keeps this activity's Intent, so extras put on getIntent() before the call reach
     * the new onCreate. This is how startingNumber from BonusSellFinishTask arrives, and the item
     * grid is rebuilt from playerData.
     */
    void restart() {
        recreate();
    }
    
    /**
     * Builds the purchase confirmation for one resource. Unit prices are 10, 50 and 100 gold, so
     * buyCounts[1] = 3 costs 150. The total goes to pendingPrice for BuyFinishTask.
     */
    public void showBuyDialog(final int index) {


        final Dialog dialog = new Dialog(adventure_map_pawn_shop.this);
        // No title bar: the layout draws its own frame through the imageBgd view, which the
        // confirm listener swaps to the OK image.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_pawnshop);
        // Taps outside do not close the dialog; Cancel or the finish task dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final TextView message = (TextView) dialog.findViewById(R.id.text);
        ImageView yes = (ImageView) dialog.findViewById(R.id.imageOK);
        ImageView no = (ImageView) dialog.findViewById(R.id.imageCancel);
        ImageView item=  (ImageView) dialog.findViewById(R.id.image);   
        final ImageView background  = (ImageView) dialog.findViewById(R.id.imageBgd);          
        message.setTypeface(font);		
     
        // Reset first, so an index outside 0 to 2 leaves a zero price and OK hidden.
        pendingPrice =0;
        if (index == 0)
        { pendingPrice = (buyCounts[index] * 10) ;       
        	 
        message.setText("Buy "+buyCounts[index] +" wood for "+ pendingPrice +" gp?");
          item.setImageResource(R.drawable.special_wood1);
        }

        if (index == 1)
        { pendingPrice = (buyCounts[index] * 50) ;         
        message.setText("Buy "+buyCounts[index] +" stone for "+ pendingPrice +" gp?");         
        item.setImageResource(R.drawable.special_stone1);
        }
        
        if (index == 2)
        { pendingPrice = (buyCounts[index] * 100) ;
          message.setText("Buy "+buyCounts[index] +" iron for "+ pendingPrice +" gp?");
         item.setImageResource(R.drawable.special_iron1);
        }
        
        // A zero or unaffordable price hides OK and shows the cancel background. The unaffordable
        // check runs last, so its message replaces the other two.
        if ((pendingPrice == 0) || (pendingPrice > playerData.gold) )
        	{
        		if (maxCounts[index] == 0){message.setText("Sorry you do not have anything to buy.");}
        		else { message.setText("How much do you want to buy?");}        		
        		if (pendingPrice > playerData.gold) {message.setText("Sorry, not enough money to buy.");}        		
        		yes.setVisibility(View.INVISIBLE);
        		background .setImageResource(R.drawable.dialog_window_black_xl_cancel);           
        	}

        // The listener gets this dialog so BuyFinishTask can check it and dismiss it.
        yes.setOnClickListener(new BuyConfirmListener(this, index,  message,  background,  dialog));

        // Cancel only dismisses; counts and pendingPrice keep their values.
        no.setOnClickListener(new View.OnClickListener()  {  
            public void onClick(View v)  {
            	
            	if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);       	
            	dialog.dismiss();
            }
              });
            dialog.show();
        
        }
    /**
     * Builds the sale confirmation for one bonus item; index is 1-based as passed by the item
     * grid. The shown price matches the grid label: the slot's cardIndexes value times 80, divided
     * by 100, so 250 gives 200.
     */
    public void showBonusSellDialog(final int index, Bundle bundle) {


        final Dialog dialog = new Dialog(adventure_map_pawn_shop.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_pawnshop);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final TextView message = (TextView) dialog.findViewById(R.id.text);
        ImageView yes = (ImageView) dialog.findViewById(R.id.imageOK);
        ImageView no = (ImageView) dialog.findViewById(R.id.imageCancel);
        ImageView item=  (ImageView) dialog.findViewById(R.id.image);   
        final ImageView background  = (ImageView) dialog.findViewById(R.id.imageBgd);          
        message.setTypeface(font);
     	
		String[] slotNames = playerData.slotNames;
		message.setText("Sell "+slotNames[playerData.companionSlots[index-1]]+" for "+ playerData.cardIndexes[(playerData.companionSlots[index-1])] * 80/100+" gp?");
		item.setImageResource(getDrawableId(self,"bonus_item" + playerData.companionSlots[index-1]));
     	
    
       // There is no zero-price check here: OK is always shown, and BonusSellConfirmListener
       // carries out the sale.
       yes.setOnClickListener(new BonusSellConfirmListener(this,  message,index,  background,dialog));
        
        no.setOnClickListener(new View.OnClickListener()  {  
            public void onClick(View v)  {          
            	
            	if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);       	
            	dialog.dismiss();
            }
              });
            dialog.show();
        
        }
    
    
    /**
     * Sets each limit to the owned amount and shows chosen/owned, e.g. 3/40, with the sale value
     * at 1, 5 and 10 gold per unit. All steppers are shown first; then plus is hidden where
     * nothing is owned and minus where the count is 0.
     */
    public void refreshSellView() { 

        maxCounts[0] =playerData.colorOne;
        maxCounts[1] =playerData.backgroundIndex;
        maxCounts[2] =playerData.alignmentIndex;
       
        ownedCountTexts[0].setText(sellCounts[0] +"/"+maxCounts[0]);
        ownedCountTexts[1].setText(sellCounts[1] +"/"+maxCounts[1]);
        ownedCountTexts[2].setText(sellCounts[2] +"/"+maxCounts[2]);
        sellPriceTexts[0].setText(""+sellCounts[0] * 1);
        sellPriceTexts[1].setText(""+sellCounts[1] * 5);
        sellPriceTexts[2].setText(""+sellCounts[2] * 10);
        minusButtons[0].setVisibility(View.VISIBLE); 
        minusButtons[1].setVisibility(View.VISIBLE); 
        minusButtons[2].setVisibility(View.VISIBLE);
        plusButtons[0].setVisibility(View.VISIBLE); 
        plusButtons[1].setVisibility(View.VISIBLE); 
        plusButtons[2].setVisibility(View.VISIBLE); 
        if (maxCounts[0] == 0 ){ plusButtons[0].setVisibility(View.INVISIBLE);             
        }
        if (maxCounts[1] == 0 ){ plusButtons[1].setVisibility(View.INVISIBLE);             
        }
        if (maxCounts[2] == 0 ){ plusButtons[2].setVisibility(View.INVISIBLE);             
        }
        
        if (sellCounts[0] == 0 ){ minusButtons[0].setVisibility(View.INVISIBLE);             
        }
        if (sellCounts[1] == 0 ){ minusButtons[1].setVisibility(View.INVISIBLE);             
        }
        if (sellCounts[2] == 0 ){ minusButtons[2].setVisibility(View.INVISIBLE);             
        }
        
        }
    /**
     * Sets each limit to how many units the current gold buys at 10, 50 and 100 gold, using
     * integer division.
     */
    public void refreshBuyView() { 
       maxCounts[0] = playerData.gold /10;
       maxCounts[1] = playerData.gold /50;
       maxCounts[2] = playerData.gold /100;     
   		// Caps each limit at 99, which is why buy steppers never jump. With 2345 gold the limits
   		// are 234 capped to 99, then 46 and 23. Labels and stepper visibility follow the same
   		// pattern as refreshSellView.
   		if (maxCounts[0] > 99) {   maxCounts[0] = 99;}
   		if (maxCounts[1] > 99) {   maxCounts[1] = 99;}
   		if (maxCounts[2] > 99) {   maxCounts[2] = 99;}
       
       ownedCountTexts[0].setText(buyCounts[0] +"/"+maxCounts[0]);
       ownedCountTexts[1].setText(buyCounts[1] +"/"+maxCounts[1]);
       ownedCountTexts[2].setText(buyCounts[2] +"/"+maxCounts[2]);
       sellPriceTexts[0].setText(""+buyCounts[0] * 10);
       sellPriceTexts[1].setText(""+buyCounts[1] * 50);
       sellPriceTexts[2].setText(""+buyCounts[2] * 100);
       minusButtons[0].setVisibility(View.VISIBLE); 
       minusButtons[1].setVisibility(View.VISIBLE); 
       minusButtons[2].setVisibility(View.VISIBLE);
       plusButtons[0].setVisibility(View.VISIBLE); 
       plusButtons[1].setVisibility(View.VISIBLE); 
       plusButtons[2].setVisibility(View.VISIBLE); 
       if (maxCounts[0] == 0 ){ plusButtons[0].setVisibility(View.INVISIBLE);             
       }
       if (maxCounts[1] == 0 ){ plusButtons[1].setVisibility(View.INVISIBLE);             
       }
       if (maxCounts[2] == 0 ){ plusButtons[2].setVisibility(View.INVISIBLE);             
       }
       
       if (buyCounts[0] == 0 ){ minusButtons[0].setVisibility(View.INVISIBLE);             
       }
       if (buyCounts[1] == 0 ){ minusButtons[1].setVisibility(View.INVISIBLE);             
       }
       if (buyCounts[2] == 0 ){ minusButtons[2].setVisibility(View.INVISIBLE);             
       }
       
       }
    
    
    /**
     * Builds the sale confirmation for one resource at 1, 5 and 10 gold per unit, so sellCounts[2]
     * = 7 gives 70. The total goes to pendingPrice for SellFinishTask.
     */
    public void showSellDialog(final int index) {


        final Dialog dialog = new Dialog(adventure_map_pawn_shop.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_pawnshop);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final TextView message = (TextView) dialog.findViewById(R.id.text);
        ImageView yes = (ImageView) dialog.findViewById(R.id.imageOK);
        ImageView no = (ImageView) dialog.findViewById(R.id.imageCancel);
        ImageView item=  (ImageView) dialog.findViewById(R.id.image);   
        final ImageView background  = (ImageView) dialog.findViewById(R.id.imageBgd);          
        message.setTypeface(font);
     
        // Reset so an index outside 0 to 2 gives a zero price and OK hidden.
        pendingPrice =0;
        if (index == 0)
        { pendingPrice = (sellCounts[index] * 1) ;       
        	 
        message.setText("Sell "+sellCounts[index] +" wood for "+ pendingPrice +" gp?");
          item.setImageResource(R.drawable.special_wood1);
        }

        if (index == 1)
        { pendingPrice = (sellCounts[index] * 5) ;         
        message.setText("Sell "+sellCounts[index] +" stone for "+ pendingPrice +" gp?");         
        item.setImageResource(R.drawable.special_stone1);
        }
        
        if (index == 2)
        { pendingPrice = (sellCounts[index] * 10) ;
          message.setText("Sell "+sellCounts[index] +" iron for "+ pendingPrice +" gp?");
         item.setImageResource(R.drawable.special_iron1);
        }
        
        // A zero price hides OK. The message says nothing is owned when the limit is 0, and
        // otherwise asks for an amount.
        if (pendingPrice == 0)
        	{
        		if (maxCounts[index] == 0){message.setText("Sorry you do not have anything to sell.");}
        		else { message.setText("How much do you want to sell?");}        		
        		yes.setVisibility(View.INVISIBLE);
        		background .setImageResource(R.drawable.dialog_window_black_xl_cancel);            		
        	}

        yes.setOnClickListener(new SellConfirmListener(this, index,  message,  background,  dialog));
        
        no.setOnClickListener(new View.OnClickListener()  {  
            public void onClick(View v)  {					            	
            	if (soundOn)  soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f); 	   
            	dialog.dismiss();
            }
              });
            dialog.show();
        
        }
    
    /**
     * Back goes through the exit button, so it saves and navigates the same way. getRepeatCount()
     * == 0 ignores the auto-repeat events of a held key; other keys keep the default handling.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { 
	       	//Prevent the user from exiting unless he clicks Exit button	       	
	    exitButton.performClick();
	   return true; }
	    	return super.onKeyDown(keyCode, event); 
	} 
    }
