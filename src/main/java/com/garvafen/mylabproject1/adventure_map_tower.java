/*
 * Shows the tower screen before and after a tower run, then sends the player on to the next
 * screen. onCreate reads the intent extras, builds the CharacterData for the chosen hero and loads
 * the villain cards from a raw text resource with loadVillains, which needs character set first.
 * It picks one of three dragons from actIndex and shows entry, completed or failed text from the
 * EnterSuccessFailure extra; the completed case also raises stats. Both buttons save the character
 * after a 300 ms delay and start another activity, the back key goes through the exit button, and
 * the dragon animation starts once the window gets focus.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Property;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

public class adventure_map_tower extends Activity {
	
	/**
	 * Built in onCreate from playerChoice; loadVillains reads its bonus fields, and the button
	 * handlers save it when leaving.
	 */
	CharacterData character;
	
	ImageView playButton, exitButton; 
	private ImageView dragonView, layoutView, failedView, defeatedView;
	public TextView combatText, headingText;

	public TextView heartText;
	
	ImageView dragonHeadView;
	
    public TextView villainText;
	
	String playerName = "";
	/**
	 * Stays 0 unless the extras supply a position; it is only passed on to the completed screen.
	 */
	int playerPosition = 0;
	
	Boolean playSound;
	
	SharedPreferences prefs;

    /**
     * Index 0 to 8 of the hero to load; any other value leaves character unset.
     */
    int playerChoice;
    int capitolStatus;
    /**
     * 0 shows the entry screen, 1 a completed tower and 2 a failed one; a missing extra reads as
     * 0.
     */
    int enterSuccessFailure;

    
	/**
	 * Lets an animator read and write a TextView's colour through getCurrentTextColor and
	 * setTextColor.
	 */
	private final Property<TextView, Integer> TEXT_COLOR =
		    new Property<TextView, Integer>(int.class, "textColor") {
		        @Override
		        public Integer get(TextView textView) {
		            return textView.getCurrentTextColor();
		        }

		        @Override
		        public void set(TextView textView, Integer value) {
		            textView.setTextColor(value);
		        }
		    };
	
	Context context;
	
    Typeface typeface;
    
    AnimationDrawable dragonAnimation;
    
    private SoundPool soundPool;
    private int soundId;
    
    Boolean diaryJustOpened = true;
    
    CardRenderer currentVillain;
    /**
     * Filled by loadVillains in file order; onCreate reads indexes 9, 10 and 11, so the file must
     * give at least twelve cards.
     */
    CardRenderer villains[];
    
    /**
     * Returns a new array one slot longer with the element in the last slot, e.g. length 2 becomes
     * 3 with element at index 2. The array passed in must not be null, and each call copies the
     * whole array.
     */
    static CardRenderer[] appendFrame(CardRenderer[] elements, CardRenderer element) 
    {
        final int N = elements.length;
        elements = Arrays.copyOf(elements, N + 1);
        elements[N] = element;
        return elements;
    }
    
    /**
     * Keeps only digits and dots before parsing, so "hp 12" gives 12. A leftover dot as in "1.5",
     * or no digits at all, makes parseInt throw NumberFormatException.
     */
    int parseNumber(String number)
    {
    	String specific = number.replaceAll("[^0-9.]", "");
    	int value = Integer.parseInt(specific);
    	return value;
    }
    
	/**
	 * Reads the raw resource named "data_" plus which, one card per line, and returns the cards in
	 * file order. It returns null when the file is empty or the first line fails to parse. After a
	 * later failure it keeps the cards read so far.
	 */
	public CardRenderer[] loadVillains(Context context, String which, int playerBook, int adventure, boolean ghost, int pictureId, boolean mercenaryBook)
	{
		Log.d("blah", "Tower playerBook:" + playerBook);
			
			CardRenderer components[] = null;
			int counter = 0;

		    int id;
		    id = context.getResources().getIdentifier("data_" + which, "raw", context.getPackageName());
		    
		    InputStream is = context.getResources().openRawResource(id);
		    InputStreamReader isr = new InputStreamReader(is); 
		    BufferedReader br = new BufferedReader(isr);
		    String line;
		    
		    try 
		    {
		    	// The first line is read before the loop, so an empty file skips parsing and
		    	// components stays null.
		    	if((line = br.readLine()) != null)
		    	{
		        do {
		        	// each line: number,name,text,picture,health
		        	int start = 0;
		        	// Each comma search starts one character past the field start, so every field
		        	// but the last must be at least one character long. A line with too few commas
		        	// gives index -1, which makes substring throw and ends loading through the
		        	// catch below.
		        	int end = line.indexOf(",", 0);
		        	
		        	String number = line.substring(start, end);
		        	
		        	start = end + 1;
		        	end = line.indexOf(",", start +1);
		        	
		        	String name = line.substring(start, end);			        	
		        	start = end + 1;
		        	end = line.indexOf(",", start +1);
		        	
		        	String text = line.substring(start, end);
		        	start = end + 1;
		        	end = line.indexOf(",", start +1);
		        	
		        	String picture = line.substring(start, end);	
		        	// Health is everything after the fourth comma, so only the text before it can
		        	// be split on commas; the text field itself cannot contain one.
		        	String health = line.substring(end+1, line.length());
		        	
		        	// For an "allies" file, rows after the first 20 kept are dropped unless ghost
		        	// is set. Skipped rows do not raise counter, so every later row is skipped
		        	// too.
		        	if(which.contains("allies") && counter>=20 && !ghost)
		        	{
		        		//do nothing
		        	}
		        	else
		        	{
			        int combat = parseNumber(health);

			        int healthBonus, combatBonus, speedBonus, defenceBonus, levelBonus;

			        	// The same hero bonuses go into every card built from this file.
			        	healthBonus = this.character.flavorOne;
			        	combatBonus = this.character.dieResult;
			        	speedBonus = this.character.dieModifier;
			        	defenceBonus = this.character.bonusRolls;
			        	levelBonus = this.character.bonusPoints + this.character.getRepairCost();
			        
			        this.currentVillain = new CardRenderer(0, number, name, text, which, picture, combat, "basic", playerBook, adventure, pictureId, 0, 0, healthBonus, combatBonus, speedBonus, defenceBonus, levelBonus);
			        
			        // The first kept card creates the array and later ones are appended. A clone
			        // is stored because currentVillain is replaced on each row.
			        if(counter != 0)
			        {
			        	components = appendFrame(components, this.currentVillain.clone());
			        	}
			        else{
			        components = new CardRenderer[] { this.currentVillain.clone() };	
			        }
			        
			        counter++;	
		        	}
			    
		        }while ((line = br.readLine()) != null); 

		      }
		        br.close();
		    }
		    catch (Exception e) {
		        // Errors are only printed, and the method still returns what it built, possibly
		        // null.
		        System.err.println("Error: " + e.getMessage());
		    }
		    
		    return components;
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Every hero below is built with this flag set to true.
		Boolean playerDiary = true;
		
        this.setContentView(R.layout.adventure_map_villain);	
		
		RelativeLayout background = (RelativeLayout) findViewById(R.id.book_chapter_id);     
		
		typeface = Typeface.createFromAsset(getAssets(), "fonts/magim.ttf");

		//load interface
        context = this;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);	                    
        
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundId = soundPool.load(context, R.raw.button15, 1);
        
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        //button animation
        final Animation shrinkAnim = AnimationUtils.loadAnimation(this, R.anim.shrink);
        final Animation growAnim = AnimationUtils.loadAnimation(this, R.anim.grow);
        
        
        // Extras must be present; a missing int key reads as 0.
        Bundle extras = getIntent().getExtras();

        playerChoice = extras.getInt("playerChoice");
        capitolStatus = extras.getInt("capitolStatus");
        enterSuccessFailure = extras.getInt("EnterSuccessFailure");

        try
        {
        	playerPosition = extras.getInt("playerPosition");
        	playerName = extras.getString("googlePlayerName");
        }   
        catch(Throwable t)
        {
        	
        }  
        
        playSound = prefs.getBoolean("sound", true);
        
        // Each value from 0 to 8 maps to one hero name. Any other value leaves character null, and
        // the baseStrength check below then throws NullPointerException.
        if(playerChoice == 0)
		{
			character = new CharacterData("darindar", this, playerDiary);
		}
		if(playerChoice == 1)
		{
			character = new CharacterData("ghost", this, playerDiary);
		}
		if(playerChoice == 2)
		{
			character = new CharacterData("morduk", this, playerDiary);
		}
		if(playerChoice == 3)
		{
			character = new CharacterData("raist", this, playerDiary);
		}
		if(playerChoice == 4)
		{
			character = new CharacterData("sofie", this, playerDiary);
		}
		if(playerChoice == 5)
		{
			character = new CharacterData("own", this, playerDiary);
		}
		if(playerChoice == 6)
		{
			character = new CharacterData("damon", this, playerDiary);
		} 
		if(playerChoice == 7)
		{
			character = new CharacterData("aline", this, playerDiary);
		} 
		if(playerChoice == 8)
		{
			character = new CharacterData("second", this, playerDiary);
		} 
        
		// Values above 8 are reset to 0, so a stored 9 becomes 0.
		if(character.baseStrength > 8)
		{
			character.baseStrength = 0;
		}
		
		dragonHeadView = (ImageView) findViewById(R.id.villainView2);
		
	       // This must run after character is set because loadVillains reads its bonus fields;
	       // bitsCount above 0 is passed as the mercenaryBook flag.
	       villains = loadVillains(context, "villains", character.actIndex, character.bookIndex, false, character.actionCount, (character.bitsCount>0));	
	        
		//textViews
        villainText = (TextView)findViewById(R.id.textVillain);  
        headingText = (TextView)findViewById(R.id.textHeading);  
        
        failedView = (ImageView)findViewById(R.id.textFailed);
        defeatedView  = (ImageView)findViewById(R.id.textDefeated);	
        heartText = (TextView)findViewById(R.id.villainHeartText);   
        combatText = (TextView)findViewById(R.id.villainCombatText);    
		
		//button initialisation
		playButton = (ImageView) findViewById(R.id.playButtonAdventure2);
		exitButton = (ImageView) findViewById(R.id.exitButton);
		
		dragonView = (ImageView) findViewById(R.id.villainView);
		
		layoutView = (ImageView) findViewById(R.id.villainLayout2);
		
		layoutView.setImageResource(R.drawable.book_layout_bgd_dungeon);
        

        	if(enterSuccessFailure == 0)
        	{
        		villainText.setText("The tower is a dream of a maze where you do not die or gain experience, instead the award is power on completion.");
        		
            	// actIndex modulo 3 picks the dragon named in the heading: for example, actIndex 4
            	// gives 1 and the blue dragon.
            	if(character.actIndex%3 == 0)
            	{
            		headingText.setText("The TOWER" + "\n\nFace the green dragon in the ultimate challenge");
            	}
            	if(character.actIndex%3 == 1)
            	{
            		headingText.setText("The TOWER" + "\n\nFace the blue dragon in the ultimate challenge");
            	}
            	if(character.actIndex%3 == 2)
            	{
            		headingText.setText("The TOWER" + "\n\nFace the red dragon in the ultimate challenge");
            	}
        	}
        
        	if(enterSuccessFailure == 1)
        	{
        		exitButton.setVisibility(View.VISIBLE);
        		
        		villainText.setText("You are one of the few that have successfully defeated the monsters and traps within the tower. As a reward you now have a power up waiting to be used.");

        		headingText.setText("TOWER COMPLETED");
        		
        		playButton.setVisibility(View.INVISIBLE);

        		defeatedView.setVisibility(View.VISIBLE);
        		
        		// The completion reward adds one strength and one constitution, and cuts
        		// threatLevel by 10 only from 50 up, so 55 becomes 45 while 49 stays.
        		// calculateAttack then recomputes attack from the new stats. None of this is saved
        		// until a button handler calls saveAll.
        		character.strength++;
        		character.constitution++;
        		
        		if(character.threatLevel>49)
        		{
        		character.threatLevel = character.threatLevel -10;
        		}
        		
        		character.calculateAttack();
        		
        		// The achievement dialog is shown only when unlockAchievement returns a positive
        		// value.
        		if(character.unlockAchievement(2)>0)
                {
                    character.showAchievementDialog(2, soundPool);
                }
        	}
        	
        	if(enterSuccessFailure == 2)
        	{
        		exitButton.setVisibility(View.VISIBLE);
        		
        		villainText.setText("You failed the tower, but there is no disgrace in that. Come back at another time and take the test again.");
        		headingText.setText("TOWER FAILED");

        		playButton.setVisibility(View.INVISIBLE);

        		failedView.setVisibility(View.VISIBLE);
        		
        		character.calculateAttack();
        	}

            //typeface for texts
            combatText.setTypeface(typeface);
            heartText.setTypeface(typeface);

            headingText.setTypeface(typeface);
            villainText.setTypeface(typeface);
        
        // The same modulo 3 choice sets the dragon animation, its head picture and the card at
        // index 9, 10 or 11. The card's baseValue2 is shown as its combat value.
        if(character.actIndex%3 == 0)
        {
        	dragonView.setBackgroundResource(R.drawable.dragons_green_dragon_anim);
        	dragonHeadView.setImageResource((R.drawable.villains_green_dragon_head));
        	currentVillain = villains[9];
        	combatText.setText("" + (currentVillain.baseValue2));
        }
        if(character.actIndex%3 == 1)
        {
        	dragonView.setBackgroundResource(R.drawable.dragons_blue_dragon_anim);
           	dragonHeadView.setImageResource((R.drawable.villains_blue_dragon_head));
           	currentVillain = villains[10];
           	combatText.setText("" + (currentVillain.baseValue2));
        }
        if(character.actIndex%3 == 2)
        {
        	dragonView.setBackgroundResource(R.drawable.dragons_red_dragon_anim);
           	dragonHeadView.setImageResource((R.drawable.villains_red_dragon_head));
           	currentVillain = villains[11];
           	combatText.setText("" + (currentVillain.baseValue2));
        }
       	// The heart count shown is actIndex plus 5; for example, actIndex 2 shows 7.
       	heartText.setText("" + (character.actIndex+5));
       	
        // The background set above must be an AnimationDrawable for this cast to work; it is
        // started in onWindowFocusChanged, not here.
        dragonAnimation = (AnimationDrawable) dragonView.getBackground();
        dragonAnimation.setVisible(true, true);
        
    	//set button visibility
    	exitButton.setVisibility(View.VISIBLE);
	    
	    // Plays the click sound at volume 0.2 and rate 1.5 when sound is on, then waits 300 ms so
	    // it can be heard. It then saves the character and hand and opens the completed screen
	    // with the same choice, status, position and name.
	    exitButton.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View arg0) 
			{
	    	//start the button animations    
	         exitButton.startAnimation(shrinkAnim);
	         exitButton.startAnimation(growAnim);
	        
	          //button sound
	          if(prefs.getBoolean("sound", true))
	          {
	             soundPool.play(soundId, 0.2f, 0.2f, 0, 0, 1.5f);	               
	          }
	          
	          final Handler handler = new Handler();
	          handler.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	               
	           character.saveAll(context);
	                
	           character.saveHand(context);
	                  
	                    Intent nextScreen = new Intent(context, adventure_map_completed.class);
	                    nextScreen.putExtra("playerChoice", playerChoice);
	                    nextScreen.putExtra("capitolStatus", capitolStatus);
	                    nextScreen.putExtra("playerPosition", playerPosition);
	                    nextScreen.putExtra("googlePlayerName", playerName);
	                    nextScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                    startActivity(nextScreen);
	           finish();   
	            }}, 300);}});       	
        
	    // Saves only the character, not the hand, then opens the game table with location 0 and
	    // adventure 9 after the same 300 ms delay.
	    playButton.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View arg0) 
			{
	    	//start the button animations    
	         playButton.startAnimation(shrinkAnim);
	         playButton.startAnimation(growAnim);
	        
	          //button sound
	          if(prefs.getBoolean("sound", true))
	          {
	             soundPool.play(soundId, 0.2f, 0.2f, 0, 0, 1.5f);	               
	          }
	          
	          final Handler handler = new Handler();
	          handler.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	               
	           character.saveAll(context);
	                                      
	                    Intent nextScreen = new Intent(context, game_table.class); 
	                    nextScreen.putExtra("playerChoice", playerChoice); 
	                    nextScreen.putExtra("capitolStatus", capitolStatus); 
	                    nextScreen.putExtra("locationNr", 0);
	                    nextScreen.putExtra("adventureNr", 9);
	                    nextScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                    startActivity(nextScreen);
	           finish();   
	            }}, 300);}});}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
   
        // The first back press acts as the exit button, so the character is saved before leaving;
        // repeated key events go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) 
        {
        	exitButton.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Handle item selection
		switch (item.getItemId()) 
		{
		// The sound item opens the preferences screen; the new setting is read each time a button
		// is clicked.
		case R.id.sound:
			startActivity(new Intent(this, Prefs.class));
			return true;
		case R.id.quit_title:
			finish();
			return true;

		default:
			return false;
		} 
	} 
	
	  @Override
	    public void onWindowFocusChanged(boolean hasFocus) 
	    {
	    	super.onWindowFocusChanged(hasFocus);
	    	// Runs when focus is gained and also when it is lost. dragonAnimation is always set in
	    	// onCreate before the window can get focus.
	    	dragonAnimation.start();
	    	Log.d("blah", "focus has changed");
	    }

	  @Override
	    protected void onDestroy()
	    {
	    	super.onDestroy();
	    	// Frees the sounds loaded in onCreate when the activity is destroyed.
	    	if(soundPool != null)
	    	{
	    		soundPool.release();
	    	}
	    }
	
}
