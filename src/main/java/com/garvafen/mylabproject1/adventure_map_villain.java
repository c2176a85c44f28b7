/*
 * Activity that shows the villain of the current chapter before a fight. onCreate reads the player
 * state from the launching Intent, loads villain cards from the raw "data_villains" resource and
 * builds an AdventureChapter for the chapter and book. From those two sources it fills the
 * heading, description, portrait, heart and combat values and a bonus icon. The play button
 * chooses the quest screen or the game table from chapter, location, book, quest and immortal
 * level, then finishes this activity. The villain background animation starts on focus changes and
 * stops on pause, and onDestroy detaches drawables and releases the SoundPool.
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
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

public class adventure_map_villain extends Activity{

	/**
	 * Cards from loadVillains, indexed in onCreate by book and chapter.
	 */
	CardRenderer villains[];
	AdventureChapter chapter;
	private ImageView villainAnimView;
    ImageView playButton;
    ImageView villainFaceView, bonusView;
    /**
     * Used in this activity only to show the exit dialog on Back.
     */
    CharacterData musicPlayer;
    /**
     * loadVillains uses this as scratch, storing a clone of each parsed card, and onCreate then
     * reassigns it to the chapter's villain.
     */
    CardRenderer villain;
    Context context;
    private SoundPool soundPool;
    private int clickSoundId;
    SharedPreferences prefs;
    public TextView villainNameText, headingText, descriptionText, heartText, combatText;
    boolean questIncomplete = true;
    int faceAnimRes,playerChoice=0,chapterNr=0,bookNr=0,immortalLevel=0, playerLevel=0, shadowWorldDays=0, questNr=0, location=1;
    AnimationDrawable backgroundAnimation;
   
    /**
     * Returns 0 when no drawable has that name; onCreate checks for 0 before using the optional
     * face animation and mutation images.
     */
    public static int getDrawableId(Context context, String name){
        return context.getResources().getIdentifier("drawable/"+name, null, context.getPackageName());
    }
    /**
     * Recursively clears background callbacks and empties view groups so the destroyed screen's
     * views and drawables can be released; AdapterView is skipped because it does not support
     * removeAllViews.
     */
    private void unbindDrawables(View view) {

    	if (view.getBackground() != null) {
    	  view.getBackground().setCallback(null);
    	}

    	if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            int count = ((ViewGroup) view).getChildCount();
            for (int i =0; i < count; i++) {
                 unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
           ((ViewGroup) view).removeAllViews();
        }

    	return;
    }
    
    /**
     * Returns a copy one element longer with element at the end, so the result array grows one
     * card per call.
     */
    static CardRenderer[] appendCard(CardRenderer[] elements, CardRenderer element) {
    	CardRenderer[] newArray = Arrays.copyOf(elements, elements.length + 1);
        newArray[newArray.length - 1] = element;
        return newArray;
    }
    
    /**
     * Lowercases, splits on single whitespace characters and capitalises the first letter of each
     * word, e.g. "ZOMBIE LORD" becomes "Zombie Lord".
     */
    public String toTitleCase(String givenString) {
        String[] arr = givenString.trim().toLowerCase().split("\\s");
        String name = "";

        for (int i = 0; i < arr.length; i++) {
            if (arr[i].length() > 1) {
                name += arr[i].substring(0, 1).toUpperCase() +  arr[i].substring(1)+" ";
            } else {
                name += arr[i].toUpperCase();
            }
        }
        return name.trim();
    }
    
    /**
     * Each line is name,type,description,image,level; after the first field every comma search
     * starts one character past the field start, so the type, description and image fields must be
     * non-empty for the split to line up. Any exception, including a malformed line or a level
     * with no digits, is printed and the cards built so far are returned, or null if none were.
     */
    public CardRenderer[] loadVillains(Context context, String classType, int bookNr, int immortalLevel, boolean showAllVillains, boolean shadowWorld) {

		InputStream is;
		BufferedReader reader;
		String line;
		String nameLabel, image, type_label, description_label;
		int the_immortal_level;
		int startIndex = 0;
		int endIndex = 0;
		int id = 0;
		CardRenderer result[] = null;

		id = context.getResources().getIdentifier("data_" + classType, "raw",context.getPackageName());
        is = context.getResources().openRawResource(id);
        InputStreamReader tmp = new InputStreamReader(is);
        reader = new BufferedReader(tmp);
        
	    try {
	    	line = reader.readLine();
	    	int counter = 0;
	    	
	    	while (line != null){
	    		
	    		startIndex = 0;
	    		endIndex = line.indexOf(",", startIndex + 0);
	    		nameLabel = line.substring(0, endIndex); 

	    		startIndex = endIndex + 1;
	    		endIndex = line.indexOf(",", startIndex + 1);
	    		type_label = line.substring(startIndex, endIndex);
	    		
	    		startIndex = endIndex + 1;
	    		endIndex = line.indexOf(",", startIndex + 1);
	    		description_label = line.substring(startIndex, endIndex);
	    		
	    		startIndex = endIndex + 1;
	    		endIndex = line.indexOf(",", startIndex + 1);
	    		image = line.substring(startIndex, endIndex);
	    		
	    		startIndex = endIndex + 1;
	    		endIndex = line.length();
	    		String str_immortal_level = line.substring(startIndex, endIndex);
	    		
	    		if((classType.contains("allies"))&&(counter>=20)&&(showAllVillains==false)){
	    			// only the first 20 allies are loaded unless all are requested
	    		}else{
	    			
		    		// parseNumber throws NumberFormatException on a level with no digits, which
		    		// ends loading through the catch below.
		    		the_immortal_level = parseNumber(str_immortal_level);
		    		
		    		villain = new CardRenderer(0, nameLabel, type_label, description_label, classType, image, the_immortal_level, "basic", bookNr, immortalLevel, playerLevel, 0, 0, 0, 0, 0, 0, 0);

			    	if(counter == 0){
			    		result = new CardRenderer[] { villain.clone()};
			    	}else{
			    		result = appendCard(result, villain.clone());
			    	}
		    		counter++;
	    		}

			    line = reader.readLine();
			}
	    	
	    	reader.close();
	    	
		} catch (Exception e) {
	        System.err.println("Error: " + e.getMessage());
		}
       
		return result;
    	
	}
    
    /**
     * Strips everything but digits and dots, then parses; unlike parseStat in AdventureChapter it
     * throws on an empty or dotted result.
     */
    int parseNumber(String strLevel) {
        String newString = strLevel.replaceAll("[^0-9.]", "");
        return Integer.parseInt(newString);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adventure_map_villain);
        
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/magim.ttf");

		RelativeLayout layout = (RelativeLayout)findViewById(R.id.book_chapter_id);

    	context = this;
    	soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        clickSoundId = soundPool.load(context, R.raw.button15, 1);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        final Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.shrink);
        final Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.grow);
        Animation anim3 = AnimationUtils.loadAnimation(this, R.anim.fade_in_1_8s);

		// Keys missing from the extras read as 0 or false.
		Bundle extras = getIntent().getExtras();
		playerChoice = extras.getInt("playerChoice");
		chapterNr = extras.getInt("playerChapter");
		bookNr = extras.getInt("playerBook");
		// The value is read and discarded.
		extras.getInt("playerAdventureMapActive");
		immortalLevel = extras.getInt("playerImmortalLevel");
		playerLevel = extras.getInt("playerLevel");
		shadowWorldDays = extras.getInt("playershadowWorldDays");
		questNr = extras.getInt("playerQuest");
		location = extras.getInt("locationNr");
    	questIncomplete= extras.getBoolean("playerQuestIncomplete");
		
        villains = loadVillains(context, "villains", bookNr, immortalLevel, false, shadowWorldDays > 0);
		musicPlayer = new CharacterData("morduk", this, false); 

    	// Chapters above 8 fall back to 0, keeping chapterNr within the nine villain entries per
    	// book used below.
    	if(chapterNr>8){
    		chapterNr = 0;
    	}
    	
        // Language 0, card location 1, difficulty 0 and zero bonuses: only the text, footer and
        // tagline of the chapter are used on this screen.
        chapter = new AdventureChapter(this, chapterNr, bookNr, 0, playerLevel, 1, shadowWorldDays > 0, 0, 0,0,0,0);

        villainNameText = (TextView) findViewById(R.id.textVillain);
        headingText =  (TextView) findViewById(R.id.textHeading);
        descriptionText =  (TextView) findViewById(R.id.textDescription);
        villainFaceView =  (ImageView) findViewById(R.id.villainView2);
        heartText = (TextView) findViewById(R.id.villainHeartText);
        combatText = (TextView) findViewById(R.id.villainCombatText);

        playButton =  (ImageView) findViewById(R.id.playButtonAdventure2);
        bonusView =  (ImageView) findViewById(R.id.villainBonus);
        villainAnimView = (ImageView)findViewById(R.id.villainView);

        // The footer from the chapter file is shown between single quotes.
        villainNameText.setText(Html.fromHtml("'" + chapter.footer)+"'");
        // Heading number is chapterNr+1 + bookNr*10 + immortalLevel*60, summed as ints before the
        // text is appended; e.g. book 2, chapter 3, immortal level 0 gives 4 + 20 = 24.
        headingText.setText((chapterNr+1)+(bookNr*10)+(immortalLevel*60)+". "+toTitleCase(chapter.displayTitle)+"");

        // The substring offsets 6, 7, 10, 7 and 5 drop "DEATH ", "DREAMS ", "NIGHTMARE ", "HEROES
        // " and "GODS ", e.g. "DEATH ZOMBIE LORD" becomes "Zombie Lord".
        if(chapter.displayTitle.contains("DEATH")){
            headingText.setText((chapterNr+1)+(bookNr*10)+(immortalLevel*60)+". "+toTitleCase(chapter.displayTitle.substring(6))+"");
        }
        if(chapter.displayTitle.contains("DREAMS")){
            headingText.setText((chapterNr+1)+(bookNr*10)+(immortalLevel*60)+". "+toTitleCase(chapter.displayTitle.substring(7))+"");
        }
        if(chapter.displayTitle.contains("NIGHTMARE")){
        	headingText.setText((chapterNr+1)+(bookNr*10)+(immortalLevel*60)+". "+toTitleCase(chapter.displayTitle.substring(10))+"");
        }
        if(chapter.displayTitle.contains("HEROES")){
            headingText.setText((chapterNr+1)+(bookNr*10)+(immortalLevel*60)+". "+toTitleCase(chapter.displayTitle.substring(7))+"");
        }
        if(chapter.displayTitle.contains("GODS")){
        	headingText.setText((chapterNr+1)+(bookNr*10)+(immortalLevel*60)+". "+toTitleCase(chapter.displayTitle.substring(5))+"");
        }

        // When a matching _face_anim drawable exists it replaces the still head with an empty
        // image over a running AnimationDrawable background.
        villainFaceView.setImageResource(getDrawableId(this, ""+chapter.tagline+"_head"));
        faceAnimRes = getDrawableId(context, ""+chapter.tagline+"_face_anim");

		if (faceAnimRes != 0) {
			villainFaceView.setImageResource(R.drawable.empty);
			villainFaceView.setBackgroundResource(faceAnimRes);
			((AnimationDrawable) villainFaceView.getBackground()).stop();
			((AnimationDrawable) villainFaceView.getBackground()).start();
		}
		
		// At immortal level 1 a mutation head, if present, replaces the foreground image.
		if(immortalLevel==1){
			int mutationRes = getDrawableId(context, ""+chapter.tagline+"_head_mutation");
			if (mutationRes != 0) villainFaceView.setImageResource(mutationRes);
		}
		
		Log.d("blah","named:"+chapter.tagline+"_head");
		descriptionText.setText(""+chapter.description);

        descriptionText.setVisibility(View.VISIBLE);
        headingText.setTypeface(tf);
        villainNameText.setTypeface(tf);
        villainNameText.setTypeface(villainNameText.getTypeface(), Typeface.ITALIC);

        descriptionText.setTypeface(tf);
        villainNameText.startAnimation(anim3);
        
    	heartText.setTypeface(tf);
    	combatText.setTypeface(tf);

    	// Heart value is 5 + bookNr + playerLevel/12 (integer division) + 2*immortalLevel; e.g.
    	// book 1, level 25, immortal 0 gives 5+1+2 = 8.
    	heartText.setText(""+(5+(bookNr)+(playerLevel/12)+(immortalLevel*2)));
        
        // Nine villains per book, plus 3 for any book after the first; e.g. book 2, chapter 4
        // gives 18+4+3 = 25, while book 0 uses entries 0 to 8.
        int villainNr = bookNr*9+chapterNr;
        if(bookNr>0) villainNr+=3;

        villain = villains[villainNr];

    	combatText.setText(""+villain.baseValue2);
    	
    	
        // Shadow world raises combat by 10%, truncated: 23 becomes (int)25.3 = 25.
        if(shadowWorldDays>0){
        	combatText.setText(""+(int)(villain.baseValue2*1.1));
        }
        
        // Book 3 chapters 0 to 8 use villains_anim29 to 37, book 4 uses 38 to 46 and book 5 uses
        // 47 to 55; other books set no animation.
        if(bookNr==3){
        	String anim_resource = "villains_anim"+(chapterNr+29);
        	Log.d("blah","anim to load:"+anim_resource);
        	villainAnimView.setBackgroundResource(getDrawableId(context, anim_resource));
        }
        
        if(bookNr==4){
        	String anim_resource = "villains_anim"+(chapterNr+38);
        	Log.d("blah","anim to load:"+anim_resource);
        	villainAnimView.setBackgroundResource(getDrawableId(context, anim_resource));
        }
        
        if(bookNr==5){
        	String anim_resource = "villains_anim"+(chapterNr+47);
        	Log.d("blah","anim to load:"+anim_resource);
        	villainAnimView.setBackgroundResource(getDrawableId(context, anim_resource));
        }

        // Later matches overwrite the icon, so with several effects the last matching check wins;
        // the Armor test excludes "Armor piercing" because that text also contains "Armor".
        if(villain.effect.contains("Armor piercing")){
        	bonusView.setImageResource(R.drawable.bonus_armor_piercing_only);
        	bonusView.setVisibility(View.VISIBLE);
        }
        
        if(villain.effect.contains("Magic resistance")){
        	bonusView.setImageResource(R.drawable.bonus_magic_only);
        	bonusView.setVisibility(View.VISIBLE);
        }

        if(villain.effect.contains("Armor")&&(!villain.effect.contains("Armor piercing"))){
        	bonusView.setImageResource(R.drawable.bonus_armor_only);
        	bonusView.setVisibility(View.VISIBLE);
        }

        if(villain.effect.contains("Dragon fire")){
        	bonusView.setImageResource(R.drawable.bonus_dragon_only);
        	bonusView.setVisibility(View.VISIBLE);
        }

        if(villain.effect.contains("Fear")){
        	bonusView.setImageResource(R.drawable.bonus_fear_only);
        	bonusView.setVisibility(View.VISIBLE);
        }
        
        // Only an AnimationDrawable background is kept, and it is started later in
        // onWindowFocusChanged.
        if(villainAnimView.getBackground() instanceof AnimationDrawable){
	        backgroundAnimation = (AnimationDrawable)villainAnimView.getBackground();
	        backgroundAnimation.setVisible(true, true);
        }
        
        playButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				
				playButton.startAnimation(anim1);
				playButton.startAnimation(anim2);
				// Sound plays unless the "sound" preference is set to false.
				if (prefs.getBoolean("sound", true)) {
                    soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }

				Intent intent;

				Log.d("blah", "playerChapter:" + chapterNr + " locationNr:"
						+ location + " playerBook" + bookNr + " playerQuest"
						+ questNr + " playerQuestIncomplete:"
						+ questIncomplete);

				// The quest screen is used only for an incomplete quest in book 0 at immortal
				// level 0, location 0 and chapter 7 or lower; all other cases go straight to the
				// game table.
				if (chapterNr <= 7 && location == 0 && bookNr == 0
						& questIncomplete & immortalLevel == 0) {
					intent = new Intent(v.getContext(), adventure_map_quest.class);
				} else {
					intent = new Intent(v.getContext(), game_table.class);
				}
	        	
				intent.putExtra("playerChoice", playerChoice);
				// The next screen always gets location 0 and the chapter under the key
				// "adventureNr".
				intent.putExtra("locationNr", 0);
				intent.putExtra("adventureNr", chapterNr);
				intent.putExtra("playerBook", bookNr);
				// Finishing right after the start removes this screen, so Back does not return to
				// it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
				startActivity(intent);
				finish();
			}
		});

    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("blah", "onDestroy unbinddrawables");
		// Runs after super.onDestroy; the view tree is detached before the SoundPool is released.
		unbindDrawables(findViewById(R.id.book_chapter_id));
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	    System.gc();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A first Back press opens the exit dialog and consumes the key; held-down repeats fall
        // through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)){

        	Boolean dialogIsBlocking = false;
    		musicPlayer.showExitDialog(dialogIsBlocking , soundPool);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
        switch (item.getItemId()) {
        case R.id.quit_title:
        	finish();
            return true;
        case R.id.sound:
        	startActivity(new Intent(this, Prefs.class));
            return true;
        }
        
        // Returning false leaves unknown items to other handlers.
        return false;
    }

	@Override
	protected void onPause() {
	    super.onPause();
	    
	    // Stops the animation and detaches its callback while paused; it restarts on the next
	    // focus change.
	    if(backgroundAnimation!=null){
		    backgroundAnimation.stop();
		    backgroundAnimation.setCallback(null);
	    }
	    
	}

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // start() runs on every focus change, gained or lost.
        if(backgroundAnimation!=null){
        	backgroundAnimation.start();
        }
        Log.d("blah", "focus has changed");
    }

}
