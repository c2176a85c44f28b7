/*
 * Shows the end-of-map screen for the hero picked by the "playerChoice" extra and moves the player
 * on to the next campaign. onCreate builds a CharacterData for that choice, fills the hero card
 * views with showCharacterCard and wires two buttons that share heroState. The Next button saves
 * the hero, hides the card, shows a god image with a message, deletes the hero's map save file and
 * grows a portrait into view. The Play button, which Next makes visible, saves again, may raise
 * hunger in even weeks, then opens adventure_map_travel_world and finishes this screen.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Calendar;
import java.util.Random;

public class adventure_map_the_end extends Activity {
	/**
	 * The three card frames are hidden together with the stat views when Next is pressed.
	 */
	private ImageView heroCard, heroCard1, heroCard2;
	private ImageView characterImage;
	private ImageView characterPetImage;
	private ImageView characterIcon;
	private ImageView godNextImage;
	private ImageView levelBar;
	private ImageView hitpointsStats;
	/**
	 * Second portrait slot, shown only after Next, which fills it with the evolved art where the
	 * hero's book allows it.
	 */
	private ImageView characterImage2;

	private TextView playerName;
	private TextView playerRaceProfession;
	private TextView playerAttributes;
	private TextView playerSkills1;
	private TextView playerSkills2;
	private TextView playerSkills3;
	private TextView playerSkills3b;
	private TextView playerSkills4;
	private TextView playerSkills5;
	private TextView playerSkills6;
	private TextView playerSkills7;
	private TextView playerSkills8;
	private TextView playerSkills9;
	private TextView playerCardsGoldHP;
	private TextView textScore;
	private TextView storyText;
	private TextView textHeroChapter;
	private TextView hitpointsText;

	Button playAdventureButton;
	Button playNextButton;
	/**
	 * Set once in onCreate from playerChoice; both click listeners read and save this same object,
	 * so its changes carry from Next to Play.
	 */
	CharacterData heroState;

	Context context;
	/**
	 * Captured at field setup so the anonymous listeners can pass the activity to saveAll and
	 * getImageResourceId, where a bare this would mean the listener.
	 */
	Context activityContext = adventure_map_the_end.this;

	Typeface font;
	Random r = new Random();
	String storyMessage = "";
	/**
	 * Holds the last evolved-portrait lookup; a value of 0 means no drawable was found, and the
	 * old portrait is kept.
	 */
	int evolvedImageId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adventure_map_the_end);
		context = this;

		// animation
		final Animation grow2s = AnimationUtils.loadAnimation(context,
				R.anim.grow_slow_2s);
		final Animation shrink = AnimationUtils.loadAnimation(this,
				R.anim.shrink);
		final Animation grow = AnimationUtils.loadAnimation(this, R.anim.grow);

		heroCard = (ImageView) findViewById(R.id.imageHeroCard);
		heroCard1 = (ImageView) findViewById(R.id.imageHeroCard1);
		heroCard2 = (ImageView) findViewById(R.id.imageHeroCard2);
		characterImage = (ImageView) findViewById(R.id.imageCharacter);
		characterPetImage = (ImageView) findViewById(R.id.imageCharacterPet);
		characterImage2 = (ImageView) findViewById(R.id.imageCharacter2);
		
		playerName = (TextView) findViewById(R.id.playerName);
		playerRaceProfession = (TextView) findViewById(R.id.playerRaceProfession);
		playerAttributes = (TextView) findViewById(R.id.playerAttributes);
		playerSkills1 = (TextView) findViewById(R.id.playerSkills1);
		playerSkills2 = (TextView) findViewById(R.id.playerSkills2);
		playerSkills3 = (TextView) findViewById(R.id.playerSkills3);
		playerSkills3b = (TextView) findViewById(R.id.playerSkills3b);
		playerSkills4 = (TextView) findViewById(R.id.playerSkills4);
		playerSkills5 = (TextView) findViewById(R.id.playerSkills5);
		playerSkills6 = (TextView) findViewById(R.id.playerSkills6);
		playerSkills7 = (TextView) findViewById(R.id.playerSkills7);
		playerSkills8 = (TextView) findViewById(R.id.playerSkills8);
		playerSkills9 = (TextView) findViewById(R.id.playerSkills9);
		textScore = (TextView) findViewById(R.id.textScore);
		playerCardsGoldHP = (TextView) findViewById(R.id.playerCardsGoldHP);
		levelBar = (ImageView) findViewById(R.id.levelBar);
		textHeroChapter = (TextView) findViewById(R.id.textHeroChapter);
		storyText = (TextView) findViewById(R.id.textView1);
		characterIcon = (ImageView) findViewById(R.id.imageCharacterIcon);
		hitpointsText = (TextView) findViewById(R.id.HitpointsText1);
		hitpointsStats = (ImageView) findViewById(R.id.hitpointsStats);
		godNextImage = (ImageView) findViewById(R.id.imageGodNext);
		
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.backLayout);
		// The custom font is applied only to the story text, not to the stat views.
		font = Typeface.createFromAsset(getAssets(), "fonts/magim.ttf");
		storyText.setTypeface(font);
		storyText.setVisibility(View.VISIBLE);
		// get custom param choice
		final int playerChoice = getIntent().getExtras().getInt("playerChoice");
		// Read once at creation, so the even-week hunger rule uses the week the screen opened,
		// even if Play is pressed later.
		final int weekOfYear = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);


		// playerChoice must be 0 to 8; each value maps to one hero key, and any other value leaves
		// heroState null, so the next call fails.
		if (playerChoice == 0) {
			heroState = new CharacterData("darindar", this, true);
		}
		if (playerChoice == 1) {
			heroState = new CharacterData("ghost", this, true);
		}
		if (playerChoice == 2) {
			heroState = new CharacterData("morduk", this, true);
		}
		if (playerChoice == 3) {
			heroState = new CharacterData("raist", this, true);
		}
		if (playerChoice == 4) {
			heroState = new CharacterData("sofie", this, true);
		}
		if (playerChoice == 5) {
			heroState = new CharacterData("own", this, true);
		}
		if (playerChoice == 6) {
			heroState = new CharacterData("damon", this, true);
		}
		if (playerChoice == 7) {
			heroState = new CharacterData("aline", this, true);
		}
		// second map
		if (playerChoice == 8) {
			heroState = new CharacterData("second", this, true);
		}
		// Fills every card view from heroState before any button can be pressed.
		heroState.showCharacterCard(heroCard, characterImage,
				characterPetImage, playerName, playerRaceProfession,
				playerAttributes, playerSkills1, playerSkills2, playerSkills3,
				playerSkills3b, playerSkills4, playerSkills5, playerSkills6,
				playerSkills7, playerSkills8, playerSkills9, playerCardsGoldHP,
				hitpointsText, levelBar, textHeroChapter, hitpointsStats,
				false, characterIcon, textScore);

		playAdventureButton = (Button) findViewById(R.id.playButtonAdventure2);
		playNextButton = (Button) findViewById(R.id.playButtonNext);

		playNextButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Saving comes first, so the hero's progress is stored before the map save file is
				// deleted further down.
				heroState.saveAll(activityContext);
				
				playNextButton.startAnimation(shrink); // to animate
				playNextButton.startAnimation(grow); // to grow

				// Swaps the buttons so that Play is only reachable after this step has run.
				playNextButton.setVisibility(View.GONE);
				playAdventureButton.setVisibility(View.VISIBLE);
				storyMessage = "The gods have another task for you!\n\nYou will continue but in a future Era of Time. The world has become more dangerous and fierce in modern times.\n\nAre you ready for some more adventure and new cards?";
				godNextImage.setImageResource(R.drawable.god_of_mutation_large);
				
				// A bookIndex of 2 or more replaces both the message and the god image; for
				// example bookIndex 1 keeps the mutation god, and bookIndex 3 shows the life god.
				if (heroState.bookIndex >= 2){
				storyMessage = "The gods have another task for you!\n\nYou will continue but in a future Era of Time. The world has become a more dangerous and fierce place with the passing of time.\n\nAre you ready for some more adventure and new cards?";		
				godNextImage.setImageResource(R.drawable.god_of_life_large);
				}					
				
				storyText.setText(storyMessage);
				godNextImage.setVisibility(View.VISIBLE);
				heroCard.setVisibility(View.INVISIBLE);
				heroCard1.setVisibility(View.INVISIBLE);
				heroCard2.setVisibility(View.INVISIBLE);
				playerName.setVisibility(View.INVISIBLE);
				playerRaceProfession.setVisibility(View.INVISIBLE);
				playerAttributes.setVisibility(View.INVISIBLE);
				playerSkills1.setVisibility(View.INVISIBLE);
				playerSkills2.setVisibility(View.INVISIBLE);
				playerSkills3.setVisibility(View.INVISIBLE);
				playerSkills3b.setVisibility(View.INVISIBLE);
				playerSkills4.setVisibility(View.INVISIBLE);
				playerSkills5.setVisibility(View.INVISIBLE);
				playerSkills6.setVisibility(View.INVISIBLE);				
				playerSkills7.setVisibility(View.INVISIBLE);
				playerSkills8.setVisibility(View.INVISIBLE);
				playerSkills9.setVisibility(View.INVISIBLE);
				playerCardsGoldHP.setVisibility(View.INVISIBLE);
				hitpointsText.setVisibility(View.INVISIBLE);
				levelBar.setVisibility(View.INVISIBLE);
				textHeroChapter.setVisibility(View.INVISIBLE);
				hitpointsStats.setVisibility(View.INVISIBLE);
				characterIcon.setVisibility(View.INVISIBLE);				
				textScore.setVisibility(View.INVISIBLE);
				// reset for restart chapter
				File file = new File(context.getFilesDir(),"data_" + heroState.characterName +"_map_saved.txt"); 
				if (heroState.ownMap) {
				file = new File(context.getFilesDir(),"data_OWN_map_saved.txt"); 
				}
				if (heroState.secondMap) {
				file = new File(context.getFilesDir(),"data_SECOND_map_saved.txt"); 
				}
				// delete file
				if (file.exists()) {
				file.delete();
				}
				// update the portraits for the next campaign
				if (heroState.characterName.contains("DARINDAR")) {
					if (heroState.bookIndex >=1) {
					characterImage2.setImageResource(R.drawable.characters_darindar_evolved);				
					}
				}
				// Name matching uses contains, so any characterName that includes the hero key
				// matches.
				if (heroState.characterName.contains("DARINDAR")) {
					if (heroState.bookIndex ==1) {
					characterImage.setImageResource(R.drawable.characters_darindar);
					}
				}				
				if (heroState.characterName.contains("GHOST")) {
					if (heroState.bookIndex >=1) {
					characterImage2.setImageResource(R.drawable.characters_ghost_evolved);			
					}
				}
				if (heroState.characterName.contains("GHOST")) {
					if (heroState.bookIndex ==1) {
					characterImage.setImageResource(R.drawable.characters_ghost);
					}
				}
				if (heroState.characterName.contains("MORDUK")) {
					if (heroState.bookIndex >=1) {
					characterImage2.setImageResource(R.drawable.characters_morduk_evolved);				
					}
				}
				if (heroState.characterName.contains("MORDUK")) {
					if (heroState.bookIndex ==1) {
					characterImage.setImageResource(R.drawable.characters_morduk);
					}
				}										
				if (heroState.characterName.contains("RAIST")) {
					if (heroState.bookIndex >=1) {
					characterImage2.setImageResource(R.drawable.characters_raist_evolved);				
					}
				}
				if (heroState.characterName.contains("RAIST")) {
					if (heroState.bookIndex ==1) {
					characterImage.setImageResource(R.drawable.characters_raist);
					}
				}
				if (heroState.characterName.contains("SOFIE")) {
					if (heroState.bookIndex >=1) {
					characterImage2.setImageResource(R.drawable.characters_sofie_evolved);				
					}
				}
				if (heroState.characterName.contains("SOFIE")) {
					if (heroState.bookIndex ==1) {
					characterImage.setImageResource(R.drawable.characters_sofie);
					}
				}
				if (heroState.characterName.contains("DAMON")) {
					if (heroState.bookIndex >=1) {
					characterImage2.setImageResource(R.drawable.characters_damon_evolved);				
					}
				}
				if (heroState.characterName.contains("DAMON")) {
					if (heroState.bookIndex ==1) {
					characterImage.setImageResource(R.drawable.characters_damon);
					}
				}
				if (heroState.characterName.contains("ALINE")) {
					if (heroState.bookIndex >=1) {
					characterImage2.setImageResource(R.drawable.characters_aline_evolved);				
					}
				}
				if (heroState.characterName.contains("ALINE")) {
					if (heroState.bookIndex ==1) {
					characterImage.setImageResource(R.drawable.characters_aline);
					}
				}
				
				// own and second map load the portrait by name, preferring an evolved one
				if (heroState.ownMap){
				// The base portrait is set first, so the slot still has an image when no evolved
				// drawable exists.
				characterImage2.setImageResource(heroState.getImageResourceId(activityContext, heroState.portraitName));	
				}				
				if (heroState.ownMap){
					// An evolved drawable, if it exists, overrides the base portrait set just
					// above.
					evolvedImageId = heroState.getImageResourceId(activityContext, heroState.portraitName+"_evolved");
					if (evolvedImageId != 0) {				
				characterImage2.setImageResource(evolvedImageId);	
					}
				}
				// The same base-then-evolved lookup for the second map; if a hero had both flags,
				// this result would be the one shown.
				if (heroState.secondMap){
					characterImage2.setImageResource(heroState.getImageResourceId(activityContext, heroState.portraitName));	
					}				
					if (heroState.secondMap){
						evolvedImageId = heroState.getImageResourceId(activityContext, heroState.portraitName+"_evolved");
						if (evolvedImageId != 0) {				
					characterImage2.setImageResource(evolvedImageId);	
						}
					}
									
				// Made visible only after the image is chosen, so the grow animation shows the
				// final portrait.
				characterImage2.setVisibility(View.VISIBLE);
				characterImage2.startAnimation(grow2s); // to grow
				
				godNextImage.startAnimation(grow2s); // to grow			
			}
		});

		playAdventureButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// in even weeks of the year, hunger is raised to at least 30
				if (weekOfYear % 2 == 0) {
					// Only raises hunger, never lowers it; in an even week a hunger of 12 becomes
					// 30, while 45 stays 45, and odd weeks change nothing.
					if (heroState.hunger < 30) {
						heroState.hunger = 30;
					}
				}

				// Saved after the hunger change, so the raised value is what the next screen
				// loads.
				heroState.saveAll(activityContext);
				playAdventureButton.startAnimation(shrink); // to animate
				playAdventureButton.startAnimation(grow); // to grow

				Intent newGame = new Intent(v.getContext(),
						adventure_map_travel_world.class);
				// playerChoice is passed on unchanged, so the next screen can build the same hero.
				newGame.putExtra("playerChoice", playerChoice);
				// The extra named adventureNr carries baseStrength, and playerBook carries
				// actIndex.
				newGame.putExtra("adventureNr", heroState.baseStrength);
				newGame.putExtra("playerBook", heroState.actIndex);
			
				// CLEAR_TOP together with finish() leaves no copy of this end screen to return to
				// with Back.
				newGame.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(newGame);
				finish();					
			}
		});

	}
		
}
