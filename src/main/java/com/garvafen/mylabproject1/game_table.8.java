/*
 * Runs the main game screen: it catches touches on four card slots and two power buttons, and
 * turns them into card animations, board and dice refreshes, hint steps and quest map animation
 * restarts. onTouchEvent is the core. It filters out repeated and locked touches, then records in
 * counter what was hit and drives the steps that follow from that value. Game state is shared
 * through gameState, hintState, battleRecord and boardHelper, and the view fields must be bound
 * before the first touch arrives. Lifecycle methods save progress into the instance bundle, handle
 * menu and back key exits, and release the sound pool and views on destroy.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class game_table extends Activity {
	
	
	//-----------------------------------------------------------------------------------
	// Main Game Activity Variables
	//-----------------------------------------------------------------------------------
	
	final Handler handler = new Handler();  // global handler for animation looper
	
	/**
	 * Holds -1 after an accepted power button touch, 0 when nothing was hit, and 1 to 4 for the
	 * card slot that was touched; later steps in onTouchEvent branch on these values.
	 */
	int counter;       // set when a card or button has been touched
	
	/**
	 * Passed to boardHelper's refresh and dice calls and to gameState.loadGame.
	 */
	Context appContext;
	
	/**
	 * When true, a touch that makes animateViews report a fight plays soundBowIndex.
	 */
	Boolean soundEnabled;             // is sound set to on ?
	
	/**
	 * When true, a touch that hits no card or button shows the shaking hint text.
	 */
	Boolean showHint;
	
	/**
	 * Put into the intent as the "playerChoice" extra when the main title menu item returns to
	 * MainActivity.
	 */
	int playerChoice;                 // player choice passed back to the main screen
	
	/**
	 * Zero skips both the board refresh and the dice display update in onTouchEvent; the value is
	 * also saved under "turn".
	 */
	int turn;
	
	/**
	 * Only saved and restored through the instance bundle in the code shown here.
	 */
	int diceSucceeded, diceFailed;    // number of dice throws made by user
	
	/**
	 * Index into battleRecord.visitedTiles for the board refresh; a negative value skips that
	 * refresh.
	 */
	int activeCard;                  // keep track of which card is active on main card board
	
	/**
	 * Two separate 300 ms gates: lastTouchTime filters every down event, and lastActionTime also
	 * limits how often the power buttons can toggle.
	 */
	long lastTouchTime, lastActionTime; // avoid capture same event more than once
	
	/**
	 * Touches are ignored while either this or inputLocked is true.
	 */
	boolean battleOngoing;           // avoid user interruption if in middle of a battle / animation
	
	boolean inputLocked;             // ignore touches while input is locked
	
	// board images handed to the cards when they are touched
	private ImageView[] boardImages, boardImagesB, boardImagesC; 
	
	// board tile texts
	private TextView[] boardTexts;
	
	// slot images refreshed with the board
	private ImageView[] slotImagesS, slotImagesT, slotImagesU, slotImagesV;  
	
	// avoid overlapping card animations
	int[] cardLocked;
	
	// which card attribute icons are visible
	int[] cardVisibility;
	
	// keep track of what card was last drawn for animation purposes
	int[] lastDrawn;
	
	// remember player stats in an array (dice roll)
	int[] levelStats;
	
	// is player eligible for extra bonus now ?
	Boolean hasBonus;
	
	// selects which set of tile animations is restarted
	boolean activeMode;
	
	// offsets handed to the card animations
	float[] positions;
	
	/**
	 * Handed to animateViews, bindCard and refreshBoard, so all three scale cards by the same
	 * value.
	 */
	int difficulty;
	
	/**
	 * Passed to updateDiceDisplay together with levelStats[0].
	 */
	int playerLevel;
	
	// result of the dice display update
	int statusCode;

	
	/**
	 * cardAnimation goes to bindCard for the touched slot; hintAnimation is started on the three
	 * hint target images when the hint reaches step 5.
	 */
	Animation cardAnimation, hintAnimation;
	
	/**
	 * Sound id played at volume 0.1 and rate 1.5 after a card touch that animateViews reports as a
	 * fight.
	 */
	private int soundBowIndex;
	
	/**
	 * Released and set to null in onDestroy, so nothing may play on it after that.
	 */
	SoundPool soundPool;
	
	AnimationDrawable animDrawable;
	
	// define what game state rule is running at the moment
	GameRules hintState;
	
	// board and dice display helper
	CombatCalculator boardHelper;
	
	// card of the current board tile
	CardRenderer activeCard2;
	
	// object remember (save) game character
	CharacterData gameState;
	
	// visited, visible and random board data
	BattleRecord battleRecord;
	
	/**
	 * Passed to updateDiceDisplay, which gets it along with the dice views.
	 */
	Button actionButton;
	
	/**
	 * Passed to refreshBoard on every refresh.
	 */
	TextView diceExtraText;
	
	
	
	//-----------------------------------------------------------------------------------
	// Main Game User Interface Variables
	//-----------------------------------------------------------------------------------

	// the four card slots
	private ImageView card1Image, card2Image, card3Image, card4Image;
	/**
	 * Slot N (1 to 4) always uses its own cardN views, and boardImages, boardImagesB and
	 * boardImagesC at index N; index 0 of those arrays is never passed by the card handlers.
	 */
	private TextView card1TitleText, card2TitleText, card3TitleText, card4TitleText;
	private TextView card1LevelText, card2LevelText, card3LevelText, card4LevelText;
	private TextView card1StatText, card2StatText, card3StatText, card4StatText;
	private ImageView card1StatIcon, card2StatIcon, card3StatIcon, card4StatIcon;
	private ImageView card1Icon, card2Icon, card3Icon, card4Icon;
	private ImageView card1FrameImage, card2FrameImage, card3FrameImage, card4FrameImage;
	private ImageView card1AttributeIcon, card2AttributeIcon, card3AttributeIcon, card4AttributeIcon;
	private ImageView card1OverlayImage, card2OverlayImage, card3OverlayImage, card4OverlayImage;
	/**
	 * Damage image and text go to both animateViews and bindCard; the health text goes only to
	 * animateViews.
	 */
	private ImageView card1DamageImage, card2DamageImage, card3DamageImage, card4DamageImage;
	private TextView card1DamageText, card2DamageText, card3DamageText, card4DamageText;
	private TextView card1HealthText, card2HealthText, card3HealthText, card4HealthText;
	/**
	 * Back images are handed last to both animateViews and bindCard.
	 */
	private ImageView card1BackImage, card2BackImage, card3BackImage, card4BackImage;
	private ImageView card1EffectImage, card2EffectImage, card3EffectImage, card4EffectImage;
	
	// hints
	private TextView hintText;
	/**
	 * Hidden again at the start of every accepted touch.
	 */
	private ImageView hintImage1, hintImage2, hintImage3, hintImage4;
	/**
	 * Swapped to the guide image for hint steps 4 and 5 as the hint sequence advances.
	 */
	private ImageView hintGuideIcon;
	/**
	 * All three start hintAnimation together when the hint moves to step 5.
	 */
	private ImageView hintTargetImage1, hintTargetImage2, hintTargetImage3;
	
	// power buttons
	private ImageView combatPowerButton, defensePowerButton;
	
	// board info
	private ImageView attributeActive;
	private ImageView boardCardImage;
	private TextView boardCardText;
	private TextView playerAttributesText;
	private TextView actionText;
	private TextView tileInfoText;
	/**
	 * The six markers are passed in order to refreshBoard.
	 */
	private ImageView statusMarker1, statusMarker2, statusMarker3, statusMarker4, statusMarker5, statusMarker6;
	private ImageView rewardImage;
	private TextView rewardText, rewardValueText;
	
	// dice display
	private ImageView diceImage1, diceImage2, diceImage3, diceImage4, diceImage5, diceImage6;
	/**
	 * The main and bonus dice images, option images and texts are all filled by updateDiceDisplay.
	 */
	private ImageView bonusDiceImage1, bonusDiceImage2, bonusDiceImage3, bonusDiceImage4, bonusDiceImage5, bonusDiceImage6;
	private ImageView diceOptionImage1, diceOptionImage2, diceOptionImage3, diceOptionImage4;
	private TextView armorStatsText;
	private TextView diceBonusText;
	private TextView diceTargetText;
	private TextView diceTotalText;
	private ImageView setOrbIcon;
	private TextView extraText2;
	
	// quest map tiles
	private ImageView mapTile1, mapTile2, mapTile3, mapTile4, mapTile5, mapTile6, mapTile7;
	/**
	 * activeModeTile1 is also passed to refreshBoard, besides getting its animated background
	 * below.
	 */
	private ImageView activeModeTile1, activeModeTile2, activeModeTile3, activeModeTile4, activeModeTile5, activeModeTile6;
	/**
	 * Its background is cast to AnimationDrawable and restarted only when gameState.ageYears is
	 * above zero.
	 */
	private ImageView playerPetIcon;
	private ImageView inactiveModeTile1, inactiveModeTile2, inactiveModeTile3, inactiveModeTile4, inactiveModeTile5, inactiveModeTile6;
	private ImageView inactivePetIcon;
	
	private ImageView mapImage, avatarImage, frameImage, borderImage, badgeImage, crestImage, bannerImage;
	
	

	/**
	 * Returning true makes the inflated menu show.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	/**
	 * Pending handler work is cleared first, so no posted runnable runs after the sound pool is
	 * released and the views are unbound.
	 */
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // A null token removes every pending callback and message on this handler.
	    handler.removeCallbacksAndMessages(null);
	    soundPool.release();  // clear the player
		soundPool = null;
	    // Unbinding starts from the root view found by R.id.book_chapter_id.
	    unbindViews(findViewById(R.id.book_chapter_id));  // release the view resources
	    System.gc();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled; auto-repeat events while the key is held fall
		// through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			boolean bool = false;
			// The exit dialog belongs to gameState, which gets the sound pool too, and returning
			// true consumes the back press.
			gameState.showExitDialog(bool, soundPool);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Ids that match no case return false, so the default menu handling still runs.
		switch (menuItem.getItemId()) {
		case R.id.main_title:

			// CLEAR_TOP brings an existing MainActivity forward in place of stacking a new one,
			// and finish() then removes this screen.
			Intent intent1 = new Intent(this, MainActivity.class);
			intent1.putExtra("playerChoice", this.playerChoice);
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);
			finish();
			return true;
		case R.id.sound:

			// Opens preferences on top of this screen without finishing it, so the game stays in
			// place underneath.
			startActivity(new Intent(this, Prefs.class));
			return true;
		case R.id.quit_title:
			finish();
			return true;
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The UI visibility flags are set again each time the activity comes back to the
		// foreground; the flag combination is kept as a literal.
		getWindow().getDecorView().setSystemUiVisibility(5894);
	}


	@Override
	public void onSaveInstanceState(Bundle outInfo) {
		super.onSaveInstanceState(outInfo);
	    // Tile arrays and counters are saved under fixed keys; any code that restores them has to
	    // read back the same key strings.
	    outInfo.putIntArray("MapTileVisited", battleRecord.visitedTiles);
	    outInfo.putIntArray("MapTileVisible", battleRecord.visibleTiles);
	    outInfo.putInt("activeCard", Integer.valueOf(this.activeCard));
	    outInfo.putInt("turn", Integer.valueOf(this.turn));
	    outInfo.putInt("diceThrowSucceeded", Integer.valueOf(this.diceSucceeded));
	    outInfo.putInt("diceThrowFailed", Integer.valueOf(this.diceFailed));
	    outInfo.putString("playerName", gameState.playerName);

	    
	    // remember what game random combos are active
	    outInfo.putIntArray("random1", battleRecord.randomCombo1);
	    // All five random combo arrays are stored, one key per array, in the same order as the
	    // fields.
	    outInfo.putIntArray("random2", battleRecord.randomCombo2);
	    outInfo.putIntArray("random3", battleRecord.randomCombo3);
	    outInfo.putIntArray("random4", battleRecord.randomCombo4);
	    outInfo.putIntArray("random5", battleRecord.randomCombo5);
	    	
	    Log.d("blah", "saving and exciting"); 
		gameState.loadGame(this.appContext, gameState.ownMap, gameState.secondMap);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent)
	  {
		// Only finger-down events are handled; move and up events go straight to the super call.
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			// Debounce: touches at 1000 ms and 1200 ms give a gap of 200, which is not above 300,
			// so the second is dropped. lastTouchTime only changes on accepted touches, so a touch
			// at 1350 ms is accepted.
			if (System.currentTimeMillis() - this.lastTouchTime > 300L) {
				// compute last click time (between actions) in milliseconds
				this.lastTouchTime = System.currentTimeMillis();
			    if (battleOngoing) Log.d("blah","battleIsOngoing ignoring touch!!");
			    else  Log.d("blah","Touchevent: battleIsOngoing ="+battleOngoing);
			    
				// While locked, the touch still counts for the debounce but changes nothing else.
				if (!inputLocked && !battleOngoing) {    // and if game is not currently locked
					
					float cardX = motionEvent.getX();
					float cardY = motionEvent.getY();
					
					// All four slots share card1's top, bottom and width, and only their left
					// edges differ, so the hit tests assume one row of same-sized cards.
					int cardUp = this.card1Image.getTop();
					int cardDown = this.card1Image.getBottom();
					int cardLeft = this.card1Image.getLeft();
					int cardLeft2 = this.card2Image.getLeft();
					int cardLeft3 = this.card3Image.getLeft();
					int cardLeft4 = this.card4Image.getLeft();
					int deltaX = this.card1Image.getWidth();
					
					// Loaded on every accepted touch but used only when the hint text is shown.
					Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_hint);
					
					// Reset to 0 so that a touch outside every region leaves "nothing hit" for the
					// hint check below.
					this.counter = 0;
					
					// Visibility 4 hides the hint text and all four hint images before the new
					// touch is handled.
					this.hintText.setVisibility(4);
					this.hintImage1.setVisibility(4);
					this.hintImage2.setVisibility(4);
					this.hintImage3.setVisibility(4);
					this.hintImage4.setVisibility(4);
					
					//---COMBAT BONUS---//
					// if player chose the combat power button
					if (cardX > this.combatPowerButton.getLeft() && cardX < this.combatPowerButton.getRight())
					{
						if (cardY > this.combatPowerButton.getTop()
								&& cardY < this.combatPowerButton.getBottom()) {
							// The combat button only reacts once baseCount has reached bonusValue.
							if (gameState.baseCount>=gameState.bonusValue)
							{
								Log.d("check", gameState.baseCount + ":" + gameState.bonusValue);			
			                    // Set to -1 even when the 300 ms action gate below blocks the
			                    // toggle, so a power button touch never triggers the hint or the
			                    // map update.
			                    this.counter = -1;
			                    if (System.currentTimeMillis() - this.lastActionTime > 300L) {
			                        // Each accepted press flips combatBonusEnabled and swaps
			                        // between the active and ready image.
			                        if (!gameState.combatBonusEnabled)
			                        {
			                        	// If the bonus text holds more than one keyword, the last
			                        	// matching line wins (spell over bow over combat). If it
			                        	// holds none, the image stays the same while the flag
			                        	// still flips.
			                        	if(gameState.combatBonusText.contains("combat")) this.combatPowerButton.setImageResource(R.drawable.power_attack_combat_active);
			                        	if(gameState.combatBonusText.contains("bow")) this.combatPowerButton.setImageResource(R.drawable.power_attack_bow_active);
			                        	if(gameState.combatBonusText.contains("spell")) this.combatPowerButton.setImageResource(R.drawable.power_attack_spell_active);
			                        	gameState.combatBonusEnabled = true;
			                        }
			                        else
			                        {
			                        	if(gameState.combatBonusText.contains("combat")) this.combatPowerButton.setImageResource(R.drawable.power_attack_combat_ready);
			                        	if(gameState.combatBonusText.contains("bow")) this.combatPowerButton.setImageResource(R.drawable.power_attack_bow_ready);
			                        	if(gameState.combatBonusText.contains("spell")) this.combatPowerButton.setImageResource(R.drawable.power_attack_spell_ready);
			                        	gameState.combatBonusEnabled = false;
			                        }
			                        this.lastActionTime = System.currentTimeMillis();
			                    }
			                    
			                }
						}
					}
					
					//---ARMOR BONUS---//
					// if player chose the defense power button
					if (cardX > this.defensePowerButton.getLeft() && cardX < this.defensePowerButton.getRight())
					{
						if (cardY > this.defensePowerButton.getTop()
								&& cardY < this.defensePowerButton.getBottom())
						{
							// The armor button only reacts once armorClass has reached
							// armorBonusCost.
							if (gameState.armorClass>=gameState.armorBonusCost)
							{
								this.counter = -1;
								if (System.currentTimeMillis() - this.lastActionTime > 300L)
								{
									// Same toggle as the combat button: armorBonusEnabled flips,
									// and the image follows the keyword in armorBonusText, where a
									// later match overrides an earlier one.
									if (!gameState.armorBonusEnabled)
			                        {
			                        	if(gameState.armorBonusText.contains("armor")) this.defensePowerButton.setImageResource(R.drawable.power_defense_armor_active);
			                        	if(gameState.armorBonusText.contains("heal")) this.defensePowerButton.setImageResource(R.drawable.power_defense_heal_active);
			                        	if(gameState.armorBonusText.contains("trap")) this.defensePowerButton.setImageResource(R.drawable.power_defense_trap_active);
			                        	gameState.armorBonusEnabled = true;
			                        }
			                        else
			                        {
			                        	if(gameState.armorBonusText.contains("armor")) this.defensePowerButton.setImageResource(R.drawable.power_defense_armor_ready);
			                        	if(gameState.armorBonusText.contains("heal")) this.defensePowerButton.setImageResource(R.drawable.power_defense_heal_ready);
			                        	if(gameState.armorBonusText.contains("trap")) this.defensePowerButton.setImageResource(R.drawable.power_defense_trap_ready);
			                        	gameState.armorBonusEnabled = false;
			                        }
			                        this.lastActionTime = System.currentTimeMillis();
								}
							}
						}
					}
					
					// Strict comparisons mean a touch exactly on a card edge misses that card.
					if (cardX > cardLeft && cardX < cardLeft + deltaX)
		            {
						if (cardY > cardUp && cardY < cardDown) {
							// A slot responds only when cardLocked is 0 for it and its card level
							// is positive, so empty or locked slots ignore touches.
							if (this.cardLocked[0] == 0 && this.gameState.cards[0].level > 0) {
								Boolean anyFight = false;
								this.counter = 1;
								
								// animateViews returns whether a fight happened, and only that
								// result decides the sound below.
								anyFight = this.gameState.cards[0].animateViews(this.positions, this.card1TitleText, this.card1LevelText, this.card1StatText, this.card1StatIcon, this.card1Icon, this.card1Image, this.card1FrameImage, this.card1AttributeIcon, this.card1OverlayImage, this.boardImagesB[1], this.boardImagesC[1], this.boardImages[1], this.card1DamageImage, this.card1DamageText, this.card1HealthText, this.difficulty, this.card1BackImage);
								if (this.soundEnabled && anyFight) {
									// Plays quietly on both channels with no loop, at 1.5x rate.
									this.soundPool.play(this.soundBowIndex, 0.1F, 0.1F, 0, 0, 1.5F);
								}
								
								// set stat blocks move in queue and position at top
								checkCardOrder(0, false);
					        }
					    }
					}
					
					
					// Slot 2 repeats the slot 1 steps with its own views and board index 2.
					if ((cardX > cardLeft2) && (cardX < cardLeft2 + deltaX)) {
						if ((cardY > cardUp) && (cardY < cardDown))
							if ((cardLocked[1]==0) && (this.gameState.cards[1].level>0))
							{
								Boolean anyFight = false;
								this.counter = 2;		
								
								anyFight = this.gameState.cards[1].animateViews(this.positions, this.card2TitleText, this.card2LevelText, this.card2StatText, this.card2StatIcon, this.card2Icon, this.card2Image, this.card2FrameImage, this.card2AttributeIcon, this.card2OverlayImage, this.boardImagesB[2], this.boardImagesC[2], this.boardImages[2], this.card2DamageImage, this.card2DamageText, this.card2HealthText, this.difficulty, this.card2BackImage);
								if (this.soundEnabled && anyFight) this.soundPool.play(this.soundBowIndex, 0.1F, 0.1F, 0, 0, 1.5F);
								
								// set stat blocks move in queue and position at top
								checkCardOrder(1, false);
							}
					}
					// Slot 3 repeats the same steps with board index 3.
					if ((cardX > cardLeft3) && (cardX < cardLeft3 + deltaX)) {
						if ((cardY > cardUp) && (cardY < cardDown))
							if ((cardLocked[2]==0) && (this.gameState.cards[2].level>0))
							{
								Boolean anyFight = false;
								this.counter = 3;
								
								
								anyFight = this.gameState.cards[2].animateViews(this.positions, this.card3TitleText, this.card3LevelText, this.card3StatText, this.card3StatIcon, this.card3Icon, this.card3Image, this.card3FrameImage, this.card3AttributeIcon, this.card3OverlayImage, this.boardImagesB[3], this.boardImagesC[3], this.boardImages[3], this.card3DamageImage, this.card3DamageText, this.card3HealthText, this.difficulty, this.card3BackImage);
								if (this.soundEnabled && anyFight) this.soundPool.play(this.soundBowIndex, 0.1F, 0.1F, 0, 0, 1.5F);
								
								// set stat blocks move in queue and position at top
								checkCardOrder(2, false);
							}
					}
					// Slot 4 repeats the same steps with board index 4.
					if ((cardX > cardLeft4) && (cardX < cardLeft4 + deltaX)) {
						if ((cardY > cardUp) && (cardY < cardDown))
							if ((cardLocked[3]==0) && (this.gameState.cards[3].level>0))
							{
								Boolean anyFight = false;
								this.counter = 4;
								
								
								anyFight = this.gameState.cards[3].animateViews(this.positions, this.card4TitleText, this.card4LevelText, this.card4StatText, this.card4StatIcon, this.card4Icon, this.card4Image, this.card4FrameImage, this.card4AttributeIcon, this.card4OverlayImage, this.boardImagesB[4], this.boardImagesC[4], this.boardImages[4], this.card4DamageImage, this.card4DamageText, this.card4HealthText, this.difficulty, this.card4BackImage);
								if (this.soundEnabled && anyFight) this.soundPool.play(this.soundBowIndex, 0.1F, 0.1F, 0, 0, 1.5F);
								
								// set stat blocks move in queue and position at top
								checkCardOrder(3, false);
							}
					}

					// Step 4 is checked before step 3, so one card touch moves the hint at most
					// one step. Moving on from 4 also needs more than 300 ms since lastStepTime
					// was set at step 3.
					if ((this.hintState.step==4) && (this.counter>0))
						if ((System.currentTimeMillis()-this.hintState.lastStepTime)>300L)
						{
							
							this.hintState.step = 5;
							this.hintGuideIcon.setImageResource(R.drawable.hint_guide_5);
							Log.d("blah","imageHintGuide5");
							
							this.hintTargetImage1.startAnimation(this.hintAnimation);
							this.hintTargetImage2.startAnimation(this.hintAnimation);
							this.hintTargetImage3.startAnimation(this.hintAnimation);
							
						}
					// Only a card touch (counter above 0) moves the hint from step 3 to 4, and the
					// time is stamped for the step 4 check.
					if ((this.hintState.step==3) && (this.counter>0))
					{
						this.hintState.step=4;
						this.hintGuideIcon.setImageResource(R.drawable.hint_guide_4);
						Log.d("blah","imageHintGuide4");			
															
						this.hintState.lastStepTime = System.currentTimeMillis();
					}
					
					//---OBTAIN BOARD INFO---//
					
					if (turn!=0)
						if (activeCard>=0)
							cardVisibility = boardHelper.refreshBoard(appContext, this.activeCard2, this.gameState, this.attributeActive, this.boardImagesB, this.boardImagesC, this.boardImages, this.boardCardImage, this.boardCardText, this.playerAttributesText, this.activeModeTile1, this.actionText, this.battleRecord.visitedTiles[this.activeCard], this.tileInfoText, this.boardTexts, this.diceExtraText, this.hasBonus, this.statusMarker1, this.statusMarker2, this.statusMarker3, this.statusMarker4, this.statusMarker5, this.statusMarker6, this.slotImagesT, this.slotImagesS, this.slotImagesU, this.slotImagesV, this.rewardImage, this.rewardText, this.rewardValueText, this.difficulty); 
						
					
					//---HANDLE CARD PLACEMENT---//
					for (int i=0; i<4; i++)
					{
						// The loop tests i against the slot, so bindCard runs at most once per
						// touch, only for the touched slot and only when its card level is
						// positive.
						if (i==0)
							if (this.counter==1)
								if (this.gameState.cards[i].level>0)
									this.gameState.cards[0].bindCard(this, this.card1TitleText, this.card1LevelText, this.card1StatText, this.card1StatIcon, this.card1Icon, this.card1Image, this.card1FrameImage, this.card1DamageImage, this.card1DamageText, this.difficulty, this.card1OverlayImage, this.cardAnimation, this.card1EffectImage, this.gameState.runes, this.card1BackImage);
						
						if (i==1)
							if (this.counter==2)
								if (this.gameState.cards[i].level>0)
									this.gameState.cards[1].bindCard(this, this.card2TitleText, this.card2LevelText, this.card2StatText, this.card2StatIcon, this.card2Icon, this.card2Image, this.card2FrameImage, this.card2DamageImage, this.card2DamageText, this.difficulty, this.card2OverlayImage, this.cardAnimation, this.card2EffectImage, this.gameState.runes, this.card2BackImage);
						
						if (i==2)
							if (this.counter==3)
								if (this.gameState.cards[i].level>0)
									this.gameState.cards[2].bindCard(this, this.card3TitleText, this.card3LevelText, this.card3StatText, this.card3StatIcon, this.card3Icon, this.card3Image, this.card3FrameImage, this.card3DamageImage, this.card3DamageText, this.difficulty, this.card3OverlayImage, this.cardAnimation, this.card3EffectImage, this.gameState.runes, this.card3BackImage);
						
						if (i==3)
							if (this.counter==4)
								if (this.gameState.cards[i].level>0)
									this.gameState.cards[3].bindCard(this, this.card4TitleText, this.card4LevelText, this.card4StatText, this.card4StatIcon, this.card4Icon, this.card4Image, this.card4FrameImage, this.card4DamageImage, this.card4DamageText, this.difficulty, this.card4OverlayImage, this.cardAnimation, this.card4EffectImage, this.gameState.runes, this.card4BackImage);
						
						
					}
					
					//---HANDLE CARD ATTRIBUTES---//
					if (this.cardVisibility[0] == 0) {
						// cardVisibility comes from refreshBoard, which runs only when turn is
						// non-zero and activeCard is not negative; otherwise the array from an
						// earlier refresh is used. A zero entry hides that slot's attribute icon
						// and records 0 in lastDrawn, and any other value stores getIconValue's
						// result for slots 1 to 4.
						this.card1AttributeIcon.setVisibility(4);
						this.lastDrawn[0] = 0;
					}
					else {
						this.lastDrawn[0] = getIconValue(this.card1AttributeIcon, 1);
					}
					
					if (this.cardVisibility[1] == 0) {
						this.card2AttributeIcon.setVisibility(4);
						this.lastDrawn[1] = 0;
					}
					else {
						this.lastDrawn[1] = getIconValue(this.card2AttributeIcon, 2);
					}
					
					if (this.cardVisibility[2] == 0) {
						this.card3AttributeIcon.setVisibility(4);
						this.lastDrawn[2] = 0;
					}
					else {
						this.lastDrawn[2] = getIconValue(this.card3AttributeIcon, 3);
					}
					
					if (this.cardVisibility[3] == 0) {
						this.card4AttributeIcon.setVisibility(4);
						this.lastDrawn[3] = 0;
					}
					else {
						this.lastDrawn[3] = getIconValue(this.card4AttributeIcon, 4);
					}
					
					if (turn!=0)
					{
						
						// A positive bitsCount passes activeCard2.baseValue as the target,
						// otherwise baseValue2. Both calls also pass whether the tile's category
						// contains "villains", and keep the result in statusCode.
						if (this.gameState.bitsCount>0) 
							this.statusCode = boardHelper.updateDiceDisplay(appContext, this.diceImage1, this.diceImage2, this.diceImage3, this.diceImage4, this.diceImage5, this.diceImage6, this.armorStatsText, this.diceTargetText, this.activeCard2.baseValue, this.diceBonusText, this.diceTotalText, this.levelStats[0], this.bonusDiceImage1, this.bonusDiceImage2, this.bonusDiceImage3, this.bonusDiceImage4, this.bonusDiceImage5, this.bonusDiceImage6, this.actionButton, this.diceOptionImage1, this.diceOptionImage2, this.diceOptionImage3, this.diceOptionImage4, this.tileInfoText, this.playerLevel, this.activeCard2.category.contains("villains"), this.setOrbIcon, this.extraText2, this.gameState);
						else this.statusCode = boardHelper.updateDiceDisplay(appContext, this.diceImage1, this.diceImage2, this.diceImage3, this.diceImage4, this.diceImage5, this.diceImage6, this.armorStatsText, this.diceTargetText, this.activeCard2.baseValue2, this.diceBonusText, this.diceTotalText, this.levelStats[0], this.bonusDiceImage1, this.bonusDiceImage2, this.bonusDiceImage3, this.bonusDiceImage4, this.bonusDiceImage5, this.bonusDiceImage6, this.actionButton, this.diceOptionImage1, this.diceOptionImage2, this.diceOptionImage3, this.diceOptionImage4, this.tileInfoText, this.playerLevel, this.activeCard2.category.contains("villains"), this.setOrbIcon, this.extraText2, this.gameState);
					}
					
					// hide the tile info on plain "other" tiles
					if (activeCard2.category.contains("other"))
					{
						// Upper-casing makes the name checks ignore case, so "other" tiles named
						// hidden or blocked keep their info text. activeCard2 must already be set,
						// because this runs whether or not the board was refreshed.
						if ((!activeCard2.name.toUpperCase().contains("HIDDEN")) && (!activeCard2.name.toUpperCase().contains("BLOCKED")))
							this.tileInfoText.setVisibility(4);
						
					}
					// Only a touch that hit nothing (counter 0) shows the hint; a power button
					// touch (-1) does not.
					if (this.counter==0)
						if (showHint)
						{
							// Html.fromHtml turns the <br> tags into line breaks inside the text
							// view.
							this.hintText.setText(Html.fromHtml(" Push cards <br> or buttons <br> on map! "));
							// Visibility 0 shows the hint text again after it was hidden at the
							// start of the touch.
							this.hintText.setVisibility(0);
							this.hintText.startAnimation(shakeAnimation);
						}
					
					//update the quest map
					if (this.counter>0)
					{
						// The quest map only updates after a card touch, never after a power
						// button touch or a miss.
						gameState.updateCardTiles(this.mapTile1, this.mapTile2, this.mapTile3, this.mapTile4, this.mapTile5, this.mapTile6, this.mapTile7);
	
						// The animations are reloaded and reattached only when refreshIcons
						// reports a change.
						if (gameState.refreshIcons(false))
						{
							gameState.loadModeAnimations();
							// Backgrounds are set again after loadModeAnimations, so the tiles
							// show the drawables now held in gameState.
							this.activeModeTile1.setBackground(gameState.activeModeAnim1);
							this.activeModeTile2.setBackground(gameState.activeModeAnim2);
							this.activeModeTile3.setBackground(gameState.activeModeAnim3);
							this.activeModeTile4.setBackground(gameState.activeModeAnim4);
							this.activeModeTile5.setBackground(gameState.activeModeAnim5);
							this.activeModeTile6.setBackground(gameState.activeModeAnim6);
							this.inactiveModeTile1.setBackground(gameState.inactiveModeAnim1);
							this.inactiveModeTile2.setBackground(gameState.inactiveModeAnim2);
							this.inactiveModeTile3.setBackground(gameState.inactiveModeAnim3);
							this.inactiveModeTile4.setBackground(gameState.inactiveModeAnim4);
							this.inactiveModeTile5.setBackground(gameState.inactiveModeAnim5);
							this.inactiveModeTile6.setBackground(gameState.inactiveModeAnim6);
							
							// activeMode picks which of the two tile sets is restarted; the other
							// set is left as it is.
							if (this.activeMode)
							{
								// reset the animation to avoid jumps between tiles
								gameState.activeModeAnim1.stop();
								gameState.activeModeAnim2.stop();
								gameState.activeModeAnim3.stop();
								gameState.activeModeAnim4.stop();
								gameState.activeModeAnim5.stop();
								gameState.activeModeAnim6.stop();
								// The pet icon joins the restart only when ageYears is above zero,
								// and its background is cast to AnimationDrawable.
								if (gameState.ageYears>0) ((AnimationDrawable) this.playerPetIcon.getBackground()).stop();
								
								gameState.activeModeAnim1.selectDrawable(0);
								gameState.activeModeAnim2.selectDrawable(0);
								gameState.activeModeAnim3.selectDrawable(0);
								gameState.activeModeAnim4.selectDrawable(0);
								gameState.activeModeAnim5.selectDrawable(0);
								gameState.activeModeAnim6.selectDrawable(0);
								if (gameState.ageYears>0) ((AnimationDrawable) this.playerPetIcon.getBackground()).selectDrawable(0);
								
								gameState.activeModeAnim1.start();
								gameState.activeModeAnim2.start();
								gameState.activeModeAnim3.start();
								gameState.activeModeAnim4.start();
								gameState.activeModeAnim5.start();
								gameState.activeModeAnim6.start();
								if (gameState.ageYears>0) ((AnimationDrawable) this.playerPetIcon.getBackground()).start();
							}
							else
							{
								// reset the animation to avoid jumps between tiles
								gameState.inactiveModeAnim1.stop();
								gameState.inactiveModeAnim2.stop();
								gameState.inactiveModeAnim3.stop();
								gameState.inactiveModeAnim4.stop();
								gameState.inactiveModeAnim5.stop();
								gameState.inactiveModeAnim6.stop();
								// The inactive pet icon uses the same ageYears check and stop,
								// reset, start order as the active one.
								if (gameState.ageYears>0) ((AnimationDrawable) this.inactivePetIcon.getBackground()).stop();
								
								gameState.inactiveModeAnim1.selectDrawable(0);
								gameState.inactiveModeAnim2.selectDrawable(0);
								gameState.inactiveModeAnim3.selectDrawable(0);
								gameState.inactiveModeAnim4.selectDrawable(0);
								gameState.inactiveModeAnim5.selectDrawable(0);
								gameState.inactiveModeAnim6.selectDrawable(0);
								if (gameState.ageYears>0) ((AnimationDrawable) this.inactivePetIcon.getBackground()).selectDrawable(0);
								
								gameState.inactiveModeAnim1.start();
								gameState.inactiveModeAnim2.start();
								gameState.inactiveModeAnim3.start();
								gameState.inactiveModeAnim4.start();
								gameState.inactiveModeAnim5.start();
								gameState.inactiveModeAnim6.start();
								if (gameState.ageYears>0) ((AnimationDrawable) this.inactivePetIcon.getBackground()).start();
							}
						}
					}
				}
				
			}
		}
	    // The handling above never changes the return value; it always comes from the default
	    // Activity handling.
	    return super.onTouchEvent(motionEvent);
	  }
	
}
