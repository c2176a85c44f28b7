/*
 * Runs a best-of-three card duel in the arena between the chosen hero and a numbered opponent.
 * onCreate loads the hero's saved data and the opponent's seven-card hand from a raw text
 * resource, deals three distinct cards to each side, and wires three round buttons that must be
 * pressed in order. Each round compares one player card with one opponent card and counts wins in
 * winCount. After the third round showResultDialog awards gold or mana, adjusts the saved
 * counters, saves, and reveals the exit button, which returns to the map screen.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Random;

/**
 * Activity for one arena match. Opponent cards use the odd view slots (1, 3, 5) and player cards
 * use the even slots (2, 4, 6), so round n pairs slot 2n-1 against slot 2n.
 */
public class adventure_map_arena extends Activity {

	Typeface gameFont;
	
	Context activityContext;
	
	/**
	 * Seven cards parsed by loadOpponentCards; the opponent's three dealt cards are picked from it
	 * by cardIndex1..3.
	 */
	CardRenderer[] opponentCards;
	
	/**
	 * Saved hero data chosen by the playerChoice extra; its cards array supplies the player's hand
	 * and its counters are changed and saved by showResultDialog.
	 */
	CharacterData playerState;
	
	/**
	 * Map position passed in by the caller and handed back unchanged when the exit button leaves
	 * the arena.
	 */
	int playerPosition = 0;
	
	Random random = new Random();
	
	/**
	 * Same object as activityContext; both refer to this activity and are used for resource
	 * lookups and saving.
	 */
	Context hostContext = this;
	
	/**
	 * Forwarded as the callFromMapVillage extra on exit so the next screen knows how the arena was
	 * reached.
	 */
	boolean callFromMap = false;
	
	/**
	 * Set to 1 when the tablet layout is inflated; bindCard then receives 5 * isTablet, which is
	 * either 0 or 5.
	 */
	int isTablet = 0;
	
	/**
	 * Round progress, moving 0 to 1 to 2 to 3 as the round buttons are pressed; a button only
	 * scores a round when the stage matches its position.
	 */
	int roundStage = 0;
	/**
	 * Number of rounds won by the player, from 0 to 3; two or more counts as a match win in
	 * showResultDialog.
	 */
	int winCount = 0;
	
	/**
	 * Distinct indices from 0 to 6 into opponentCards for rounds one to three.
	 */
	int cardIndex1;
	int cardIndex2;
	int cardIndex3;
	
	/**
	 * Difficulty offset from the intent. The values -2, 0 and 2 select the reward branches; the
	 * displayed opponent level is the hand level minus this offset.
	 */
	int opponentLevel = 0;
	
	/**
	 * Distinct indices from 0 to 6 into playerState.cards for rounds one to three.
	 */
	int playerCardIndex1;
	int playerCardIndex2;
	int playerCardIndex3;
	
	/**
	 * Reward state filled by showResultDialog and read later by its OK button. bonusAward is the
	 * amount added, baseAward the balance before it, and awardMultiplier picks the icon in
	 * animateScore (1 gold, 2 mana).
	 */
	int bonusAward = 0;
	int baseAward = 0;
	int awardMultiplier = 1;
	/**
	 * Index from 0 to 38 into the opponent level and class tables in onCreate; it also names the
	 * opponent portrait drawable.
	 */
	int opponentNumber = 0;
	
	private ImageView cardFrame1, cardArt1, cardUpper1, magicIcon1, orbSlot1, legendIcon1, cardAwakening1, cardBack1,
    cardFrame2, cardArt2, cardUpper2, magicIcon2, orbSlot2, legendIcon2, cardAwakening2, cardBack2,
    cardFrame3, cardArt3, cardUpper3, magicIcon3, orbSlot3, legendIcon3, cardAwakening3, cardBack3,
    cardFrame4, cardArt4, cardUpper4, magicIcon4, orbSlot4, legendIcon4, cardAwakening4, cardBack4,
    cardFrame5, cardArt5, cardUpper5, magicIcon5, orbSlot5, legendIcon5, cardAwakening5, cardBack5,
    cardFrame6, cardArt6, cardUpper6, magicIcon6, orbSlot6, legendIcon6, cardAwakening6, cardBack6;
private TextView cardName1, cardUse1, cardDiscard1, cardValue1,
    cardName2, cardUse2, cardDiscard2, cardValue2,
    cardName3, cardUse3, cardDiscard3, cardValue3,
    cardName4, cardUse4, cardDiscard4, cardValue4,
    cardName5, cardUse5, cardDiscard5, cardValue5,
    cardName6, cardUse6, cardDiscard6, cardValue6;
private ImageView roundSlot1, roundSlot2, roundSlot3, roundLose1, roundLose2, roundLose3, roundWin1, roundWin2, roundWin3;

private ImageView manaIcon, goldIcon, playerImage, opponentImage;

private TextView infoText, infoText1, infoText2, infoText3, statsText, howToText, goldText;

Button exitButton;
	
	/**
	 * Looks up a drawable by name at run time; Resources.getIdentifier returns 0 when no resource
	 * matches. For example, opponentNumber 5 gives "drawable/highscore_5".
	 */
	public static int getDrawableId(Context context, String name)
	{
	    return context.getResources().getIdentifier("drawable/" + name, null, context.getPackageName());
	}
	
	/**
	 * Returns a new array one element longer with toAdd in the last slot. orig must be non-null,
	 * and each call copies the whole array, so building n cards costs n copies.
	 */
	static CardRenderer[] appendCard(CardRenderer[] orig, CardRenderer toAdd) {
	    CardRenderer[] newcards = Arrays.copyOf(orig, orig.length + 1);
	    newcards[newcards.length - 1] = toAdd;
	    return newcards;
	}
	
	/**
	 * Shows the end-of-match dialog and applies the result to the saved hero. Rewards and counters
	 * change as soon as the dialog is built; the OK button only plays the counter animation and
	 * hands control to the exit button.
	 */
	public void showResultDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final Handler handler = new Handler();
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_window_arena_win);
		
		final ImageView bgImage = (ImageView) dialog.findViewById(R.id.imageBgd);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		// Pins the dialog to the bottom-right corner and clears the dim flag so the board behind
		// it stays fully visible.
		wlp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wlp);
		
		final TextView text = (TextView) dialog.findViewById(R.id.text);
		final ImageView imageBonus = (ImageView) dialog.findViewById(R.id.imageBonus);
		
		// Reset before branching so a loss, or an opponentLevel other than -2, 0 or 2, leaves
		// baseAward at 0 and the OK button skips the animation.
		bonusAward = 0;
		baseAward = 0;
		awardMultiplier = 1;
		
		// Winning two or three of the three rounds counts as a match win.
		if (winCount >= 2) {
			// Win at level -2: cityTextCount rises by 200 and extraSkillOne drops by 2 above 50,
			// otherwise by 1 (60 becomes 58, 50 becomes 49). One point goes into defenseValue,
			// which the dialog reports as mana.
			if (opponentLevel == -2) {
				playerState.cityTextCount = playerState.cityTextCount + 200;
				
				if (playerState.extraSkillOne > 50) {
					playerState.extraSkillOne = playerState.extraSkillOne - 2;
				} else {
					playerState.extraSkillOne = playerState.extraSkillOne - 1;
				}
				text.setText("You win! Award: 1 Mana");
				imageBonus.setImageResource(R.drawable.mana_stone);
				awardMultiplier = 2;
				bonusAward = 1;
				baseAward = playerState.defenseValue;
				playerState.defenseValue = playerState.defenseValue + bonusAward;
			}
			// Win at level 0: opponents numbered 20 or higher pay 20 gold and lower numbers pay
			// 30. For example, opponentNumber 25 adds 20 gold, and an extraSkillOne of 40 drops to
			// 39.
			if (opponentLevel == 0) {
				playerState.cityTextCount = playerState.cityTextCount + 20;
				if (playerState.extraSkillOne > 10) {
					playerState.extraSkillOne = playerState.extraSkillOne - 1;
				}
				
				if (opponentNumber >= 20) {
					text.setText("You win! Award: 20 gp");
					bonusAward = 20;
					baseAward = playerState.gold;
					playerState.gold += bonusAward;
				}
				if (opponentNumber < 20) {
					text.setText("You win! Award: 30 gp");
					bonusAward = 30;
					baseAward = playerState.gold;
					playerState.gold += bonusAward;
				}
			}
			// Win at level 2: pays 10 gold against opponents numbered 20 or higher and 20 gold
			// against lower numbers. extraSkillOne only drops when it is above 75.
			if (opponentLevel == 2) {
				playerState.cityTextCount = playerState.cityTextCount + 2;
				if (playerState.extraSkillOne > 75) {
					playerState.extraSkillOne = playerState.extraSkillOne - 1;
				}
				
				if (opponentNumber >= 20) {
					text.setText("You win! Award: 10 gp");
					bonusAward = 10;
					baseAward = playerState.gold;
					playerState.gold += bonusAward;
				}
				if (opponentNumber < 20) {
					text.setText("You win! Award: 20 gp");
					bonusAward = 20;
					baseAward = playerState.gold;
					playerState.gold += bonusAward;
				}
			}
		}
		else {
			// The loss branches change no gold or mana and hide the bonus image, but they still
			// raise cityTextCount by 100, 10 or 1 depending on the level.
			if (opponentLevel == -2) {
				playerState.cityTextCount = playerState.cityTextCount + 100;
				text.setText("You lose! Better luck tomorrow.");
				imageBonus.setVisibility(View.INVISIBLE);
			}
			if (opponentLevel == 0) {
				playerState.cityTextCount = playerState.cityTextCount + 10;
				// At level 0 a loss raises extraSkillOne only while it is below 75; at level 2 it
				// always rises, and the clamp below caps it.
				if (playerState.extraSkillOne < 75) playerState.extraSkillOne = playerState.extraSkillOne + 1;
				text.setText("You lose! Better luck tomorrow.");
				imageBonus.setVisibility(View.INVISIBLE);
			}
			if (opponentLevel == 2) {
				playerState.cityTextCount = playerState.cityTextCount + 1;
				playerState.extraSkillOne = playerState.extraSkillOne + 1;
				text.setText("You lose! Better luck tomorrow.");
				imageBonus.setVisibility(View.INVISIBLE);
			}
		}
		
		// Keeps extraSkillOne within 1 to 100 after any branch, so saved values never leave that
		// range.
		if (playerState.extraSkillOne < 1) playerState.extraSkillOne = 1;
		if (playerState.extraSkillOne > 100) playerState.extraSkillOne = 100;
		
		Log.d("blah", "player arena:" + playerState.cityTextCount);
		// Saves right away, so the reward is stored even if the dialog is never confirmed.
		playerState.saveAll(hostContext);
		
        text.setTypeface(gameFont);
        
		ImageView buttonOK = (ImageView) dialog.findViewById(R.id.imageOK);
		buttonOK.setOnClickListener(new OnClickListener() {

	        @Override
	        public void onClick(View v) {

	        	// Swaps in the pressed background as feedback before the dialog closes.
	        	bgImage.setImageResource(R.drawable.dialog_window_arena_p);
	        	
	        	// Counts the balance up from its old value. A starting balance of 0 (baseAward 0)
	        	// skips the animation even after a win.
	        	if (baseAward > 0) animateScore(goldText, baseAward, bonusAward, awardMultiplier);
	        	
	            // After 100 ms the exit button appears and the dialog closes; the exit button
	            // stays hidden until this runs, so leaving the arena goes through the result
	            // dialog.
	            handler.postDelayed(new Runnable() {

	                @Override
	                public void run() {
	                	exitButton.setVisibility(View.VISIBLE);
	                	dialog.dismiss();
	                }
	            }, 100);
	        }
	    });
		dialog.show();
	}
	
	/**
	 * Reads exactly seven cards of nine lines each from reader, in this order: id, name, element,
	 * model, race/sex, description, base value, effect and rune type. An exception inside a record
	 * is printed and the loop moves on to the next record, reading from wherever the reader
	 * stopped.
	 */
	public void loadOpponentCards(Context context, BufferedReader reader) {
		int id, baseValue, runeCaseType;
		String cardName, element, model, raceSex, description, effect;
		boolean isCommon;
		
		int globalRepeatCounter = 0;
		
		// Seven records fill indices 0 to 6, the same range random.nextInt(7) draws from in
		// onCreate.
		for (globalRepeatCounter = 0; globalRepeatCounter < 7; globalRepeatCounter++) {
			try {
				id = Integer.parseInt(reader.readLine()); // Get card ID
				
				cardName = reader.readLine();
				
				// Strip the " RARE" suffix from the card name
				if (cardName.toUpperCase().contains(" RARE")) {
					// Drops the last five characters, so "Fire Drake RARE" becomes "Fire Drake";
					// this assumes the marker sits at the end of the name.
					cardName = cardName.substring(0, cardName.length() - 5);
				}
				element = reader.readLine();
				model = reader.readLine();
				raceSex = reader.readLine();
				description = reader.readLine();
				baseValue = Integer.parseInt(reader.readLine());
				effect = reader.readLine();
				runeCaseType = Integer.parseInt(reader.readLine());
				
				isCommon = true;
				
				// A rune type of -10 in the data is treated as 0.
				if (runeCaseType == -10) runeCaseType = 0;

				// Opponent cards are always built as common, with both boolean flags false and the
				// five numeric extras zero.
				CardRenderer card = new CardRenderer(id, cardName, element, model, raceSex, description, 
						baseValue, effect, isCommon, runeCaseType, false, false, 0, 0, 0, 0, 0);

				// The array is created fresh for the first record and grown with appendCard for
				// the rest, so each call replaces any earlier hand.
				if (globalRepeatCounter == 0) {
					opponentCards = new CardRenderer[] { card.clone() };
				} else {
					opponentCards = appendCard(opponentCards, card.clone());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Shows the counter and the icon chosen by iconNumber, then counts up over 2 seconds in 100 ms
	 * ticks.
	 */
	void animateScore(final TextView statTextView1, final int baseScore, final int score, final int iconNumber) {
		statTextView1.setVisibility(View.VISIBLE);
		if (iconNumber == 1) { goldIcon.setVisibility(View.VISIBLE); }
		if (iconNumber == 2) { manaIcon.setVisibility(View.VISIBLE); }
		new CountDownTimer(2000, 100) {
			@Override
			public void onFinish() {
				// The final value is always baseScore + score, whatever the last tick showed.
				statTextView1.setText(baseScore + score + "");
			}

			@Override
			public void onTick(long millisUntilFinished) {
				// Each tick shows baseScore plus floor(score * (1 - millisUntilFinished / 3000)).
				// For example, with score 20 and 1500 ms left, it adds floor(20 * 0.5) = 10.
				statTextView1.setText(baseScore + (int) Math.floor(score * (1 - (millisUntilFinished / (double) 3000))) + "");
			}
		}.start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adventure_arena);
		
		activityContext = this;
		
		// Each round has its own fade animation, so starting one round's fade does not restart
		// another round's.
		Animation animationFade1 = AnimationUtils.loadAnimation(this, R.anim.fade_in_slow_arena);
		
		Animation animationFade2 = AnimationUtils.loadAnimation(this, R.anim.fade_in_slow_arena);
		
		Animation animationFade3 = AnimationUtils.loadAnimation(this, R.anim.fade_in_slow_arena);
		
		final Animation animationTranslateDown = AnimationUtils.loadAnimation(this, R.anim.translate_down_arena);
		
		final Animation animationTranslateUp = AnimationUtils.loadAnimation(this, R.anim.translate_up_arena);
		
		// The view layout_sw600dp only exists in the tablet layout, so finding it is how this
		// screen detects a tablet.
		View tryFindLayoutV = (View) findViewById(R.id.layout_sw600dp);
		if (tryFindLayoutV != null) { Log.d("blah", "ISTABLET"); isTablet = 1; }
		
		cardFrame1 = (ImageView) findViewById(R.id.imageCard1);
		cardName1 = (TextView) findViewById(R.id.textCard1Name);
		cardUse1 = (TextView) findViewById(R.id.textCard1Use);
		cardDiscard1 = (TextView) findViewById(R.id.textCard1Discard);
		cardArt1 = (ImageView) findViewById(R.id.imageCard1Image);
		cardUpper1 = (ImageView) findViewById(R.id.imageCard1Upper);
		cardAwakening1 = (ImageView) findViewById(R.id.imageCard1UpperAwakening);
		magicIcon1 = (ImageView) findViewById(R.id.magic1);
		orbSlot1 = (ImageView) findViewById(R.id.playerOrb1);
		cardValue1 = (TextView) findViewById(R.id.playerCardValueText1);
		cardBack1 = (ImageView) findViewById(R.id.imageCard1back);
		legendIcon1 = (ImageView) findViewById(R.id.playerLegend1);

	    cardFrame2 = (ImageView) findViewById(R.id.imageCard2);
		cardName2 = (TextView) findViewById(R.id.textCard2Name);
		cardUse2 = (TextView) findViewById(R.id.textCard2Use);
		cardDiscard2 = (TextView) findViewById(R.id.textCard2Discard);
		cardArt2 = (ImageView) findViewById(R.id.imageCard2Image);
		cardUpper2 = (ImageView) findViewById(R.id.imageCard2Upper);
		cardAwakening2 = (ImageView) findViewById(R.id.imageCard2UpperAwakening);
		magicIcon2 = (ImageView) findViewById(R.id.magic2);
		orbSlot2 = (ImageView) findViewById(R.id.playerOrb2);
		cardValue2 = (TextView) findViewById(R.id.playerCardValueText2);
		cardBack2 = (ImageView) findViewById(R.id.imageCard2back);
		legendIcon2 = (ImageView) findViewById(R.id.playerLegend2);
		
	    cardFrame3 = (ImageView) findViewById(R.id.imageCard3);
		cardName3 = (TextView) findViewById(R.id.textCard3Name);
		cardUse3 = (TextView) findViewById(R.id.textCard3Use);
		cardDiscard3 = (TextView) findViewById(R.id.textCard3Discard);
		cardArt3 = (ImageView) findViewById(R.id.imageCard3Image);
		cardUpper3 = (ImageView) findViewById(R.id.imageCard3Upper);
		cardAwakening3 = (ImageView) findViewById(R.id.imageCard3UpperAwakening);
		magicIcon3 = (ImageView) findViewById(R.id.magic3);
		orbSlot3 = (ImageView) findViewById(R.id.playerOrb3);
		cardValue3 = (TextView) findViewById(R.id.playerCardValueText3);
		cardBack3 = (ImageView) findViewById(R.id.imageCard3back);
		legendIcon3 = (ImageView) findViewById(R.id.playerLegend3);

	    cardFrame4 = (ImageView) findViewById(R.id.imageCard4);
		cardName4 = (TextView) findViewById(R.id.textCard4Name);
		cardUse4 = (TextView) findViewById(R.id.textCard4Use);
		cardDiscard4 = (TextView) findViewById(R.id.textCard4Discard);
		cardArt4 = (ImageView) findViewById(R.id.imageCard4Image);
		cardUpper4 = (ImageView) findViewById(R.id.imageCard4Upper);
		cardAwakening4 = (ImageView) findViewById(R.id.imageCard4UpperAwakening);
		magicIcon4 = (ImageView) findViewById(R.id.magic4);
		orbSlot4 = (ImageView) findViewById(R.id.playerOrb4);
		cardValue4 = (TextView) findViewById(R.id.playerCardValueText4);
		cardBack4 = (ImageView) findViewById(R.id.imageCard4back);
		legendIcon4 = (ImageView) findViewById(R.id.playerLegend4);
		
	    cardFrame5 = (ImageView) findViewById(R.id.imageCard5);
		cardName5 = (TextView) findViewById(R.id.textCard5Name);
		cardUse5 = (TextView) findViewById(R.id.textCard5Use);
		cardDiscard5 = (TextView) findViewById(R.id.textCard5Discard);
		cardArt5 = (ImageView) findViewById(R.id.imageCard5Image);
		cardUpper5 = (ImageView) findViewById(R.id.imageCard5Upper);
		cardAwakening5 = (ImageView) findViewById(R.id.imageCard5UpperAwakening);
		magicIcon5 = (ImageView) findViewById(R.id.magic5);
		orbSlot5 = (ImageView) findViewById(R.id.playerOrb5);
		cardValue5 = (TextView) findViewById(R.id.playerCardValueText5);
		cardBack5 = (ImageView) findViewById(R.id.imageCard5back);
		legendIcon5 = (ImageView) findViewById(R.id.playerLegend5);
		
	    cardFrame6 = (ImageView) findViewById(R.id.imageCard6);
		cardName6 = (TextView) findViewById(R.id.textCard6Name);
		cardUse6 = (TextView) findViewById(R.id.textCard6Use);
		cardDiscard6 = (TextView) findViewById(R.id.textCard6Discard);
		cardArt6 = (ImageView) findViewById(R.id.imageCard6Image);
		cardUpper6 = (ImageView) findViewById(R.id.imageCard6Upper);
		cardAwakening6 = (ImageView) findViewById(R.id.imageCard6UpperAwakening);
		magicIcon6 = (ImageView) findViewById(R.id.magic6);
		orbSlot6 = (ImageView) findViewById(R.id.playerOrb6);
		cardValue6 = (TextView) findViewById(R.id.playerCardValueText6);
		cardBack6 = (ImageView) findViewById(R.id.imageCard6back);
		cardBack6 = (ImageView) findViewById(R.id.imageCard6back);
		legendIcon6 = (ImageView) findViewById(R.id.playerLegend6);
		
		roundWin1 = (ImageView) findViewById(R.id.imageRound1Win);
		roundWin2 = (ImageView) findViewById(R.id.imageRound2Win);
		roundWin3 = (ImageView) findViewById(R.id.imageRound3Win);
		
		roundLose1 = (ImageView) findViewById(R.id.imageRound1Lose);
		roundLose2 = (ImageView) findViewById(R.id.imageRound2Lose);
		roundLose3 = (ImageView) findViewById(R.id.imageRound3Lose);
		
		playerImage = (ImageView) findViewById(R.id.imagePlayer);
		opponentImage = (ImageView) findViewById(R.id.imageOpponent);
		
		goldIcon = (ImageView) findViewById(R.id.imageGold);
		manaIcon = (ImageView) findViewById(R.id.imageMana);
		
		infoText = (TextView) findViewById(R.id.infoText);
		infoText1 = (TextView) findViewById(R.id.infoText1);
		infoText2 = (TextView) findViewById(R.id.infoText2);
		infoText3 = (TextView) findViewById(R.id.infoText3);
		statsText = (TextView) findViewById(R.id.infoTextStats);
		howToText = (TextView) findViewById(R.id.infoTextHowTo);
		goldText = (TextView) findViewById(R.id.infoTextGold);
		
		winCount = 0;
		
		// Tints the backs of the opponent's cards (odd slots) by -140 degrees of hue so they look
		// different from the player's backs.
		cardBack1.setColorFilter(HueMatrix.createHueFilter(-140.0f));
		cardBack3.setColorFilter(HueMatrix.createHueFilter(-140.0f));
		cardBack5.setColorFilter(HueMatrix.createHueFilter(-140.0f));
		
		String opponentName;
		int playerChoice;
		
		// playerChoice, opponentName, opponentNumber and opponentLevel are read directly from the
		// extras, so getExtras() must not be null. The position and map flags are read inside a
		// catch-all block so a failure there does not stop setup.
		Bundle extras = getIntent().getExtras();
		playerChoice = extras.getInt("playerChoice");
		try {
			playerPosition = extras.getInt("playerPosition");
			callFromMap = extras.getBoolean("callFromMapVillage");
			extras.getInt("capitolStatus");
		} catch (Throwable t) { }
		opponentName = extras.getString("opponentName");
		opponentNumber = extras.getInt("opponentNumber");
		opponentLevel = extras.getInt("opponentLevel");
		
		// Maps playerChoice values 0 to 8 to saved character names. Any other value leaves
		// playerState null, and the setHeroIcon call below then throws.
		if (playerChoice == 0)  { playerState = new CharacterData("darindar", this, true); }
		if (playerChoice == 1)  { playerState = new CharacterData("ghost", this, true); }
		if (playerChoice == 2)  { playerState = new CharacterData("morduk", this, true); }
		if (playerChoice == 3)  { playerState = new CharacterData("raist", this, true); }
		if (playerChoice == 4)  { playerState = new CharacterData("sofie", this, true); }
		if (playerChoice == 5)  { playerState = new CharacterData("own", this, true); }
		if (playerChoice == 6)  { playerState = new CharacterData("damon", this, true); }
		if (playerChoice == 7)  { playerState = new CharacterData("aline", this, true); }
		if (playerChoice == 8)  { playerState = new CharacterData("second", this, true); }
		
		playerState.setHeroIcon(playerImage);
		opponentImage.setImageResource(getDrawableId(hostContext, "highscore_" + opponentNumber));
		
		// Draws three distinct indices from 0 to 6 by redrawing whenever one repeats an earlier
		// draw; the player's cards array must hold at least seven cards.
		playerCardIndex1 = random.nextInt(7);
		
		playerCardIndex2 = random.nextInt(7);
		
		if (playerCardIndex2 == playerCardIndex1) {
			while (playerCardIndex2 == playerCardIndex1) {
				playerCardIndex2 = random.nextInt(7);
			}
		}
		
		playerCardIndex3 = random.nextInt(7);
		
		if (playerCardIndex3 == playerCardIndex1 || playerCardIndex3 == playerCardIndex2) {
			while (playerCardIndex3 == playerCardIndex1 || playerCardIndex3 == playerCardIndex2) {
				playerCardIndex3 = random.nextInt(7);
			}
		}
		
		// Player cards go into the even slots 2, 4 and 6 and are shown with the hero's runes.
		playerState.cards[playerCardIndex1].bindCard(this, cardName2, cardUse2, cardDiscard2, cardArt2, cardUpper2, 
				cardFrame2, magicIcon2, orbSlot2, cardValue2, (5 * (1 * isTablet)), legendIcon2, playerState.runes, cardAwakening2);
		
		playerState.cards[playerCardIndex2].bindCard(this, cardName4, cardUse4, cardDiscard4, cardArt4, cardUpper4, 
				cardFrame4, magicIcon4, orbSlot4, cardValue4, (5 * (1 * isTablet)), legendIcon4, playerState.runes, cardAwakening4);
		
		playerState.cards[playerCardIndex3].bindCard(this, cardName6, cardUse6, cardDiscard6, cardArt6, cardUpper6, 
				cardFrame6, magicIcon6, orbSlot6, cardValue6, (5 * (1 * isTablet)), legendIcon6, playerState.runes, cardAwakening6);
	
		//end bind
		
		cardIndex1 = random.nextInt(7);
		
		cardIndex2 = random.nextInt(7);
		
		if (cardIndex2 == cardIndex1) {
			while (cardIndex2 == cardIndex1) {
				cardIndex2 = random.nextInt(7);
			}
		}
		
		cardIndex3 = random.nextInt(7);
		
		if (cardIndex3 == cardIndex1 || cardIndex3 == cardIndex2) {
			while (cardIndex3 == cardIndex1 || cardIndex3 == cardIndex2) {
				cardIndex3 = random.nextInt(7);
			}
		}
		
		// Hand level per opponent number. Both tables have 39 entries, so opponentNumber must be
		// between 0 and 38.
		int[] opponentsLevels = {30,30,30,25,25,
				20,20,20,20,20,20,
				15,15,15,15,15,15,15,15,
				10,10,10,10,10,10,10,10,
				5,5,5,5,5,5,
				2,2,2,2,2,2};
		
		String[] opponentsClasses = {"mage","ranger","knight","thief","fighter",
				"priest","mage","ranger","knight","thief","fighter",
				"priest","mage","ranger","knight","thief","fighter","mage",
				"ranger","knight","thief","fighter","priest","mage","ranger",
				"knight","thief","fighter","mage","ranger","knight","thief",
				"fighter","mage","ranger","knight","thief","fighter","mage"};
		
		int handLevel = opponentsLevels[opponentNumber];
		
		// Builds the raw resource name from class and level. For example, opponentNumber 3 gives
		// level 25 and class "thief", so the name is "data_thief_lvl25_hand".
		int identifier = hostContext.getResources().getIdentifier("data_" + opponentsClasses[opponentNumber] + "_lvl" + handLevel + "_hand", "raw", hostContext.getPackageName());
		
		InputStream input = hostContext.getResources().openRawResource(identifier);
		
		InputStreamReader inputReader = new InputStreamReader(input);
		BufferedReader buffReader = new BufferedReader(inputReader);
        
        // The reader is closed right after loading; opponentCards must be filled before the bind
        // calls below use it.
        loadOpponentCards(activityContext, buffReader);
        try { buffReader.close(); } catch (IOException e) { e.printStackTrace(); }
		
		// Bind opponent cards
		
		opponentCards[cardIndex1].bindCard(this, cardName1, cardUse1, cardDiscard1, cardArt1, cardUpper1, 
				cardFrame1, magicIcon1, orbSlot1, cardValue1, (5 * (1 * isTablet)), legendIcon1, null, cardAwakening1);
		
		opponentCards[cardIndex2].bindCard(this, cardName3, cardUse3, cardDiscard3, cardArt3, cardUpper3, 
				cardFrame3, magicIcon3, orbSlot3, cardValue3, (5 * (1 * isTablet)), legendIcon3, null, cardAwakening3);
		
		opponentCards[cardIndex3].bindCard(this, cardName5, cardUse5, cardDiscard5, cardArt5, cardUpper5, 
				cardFrame5, magicIcon5, orbSlot5, cardValue5, (5 * (1 * isTablet)), legendIcon5, null, cardAwakening5);
		
		// Shows the hand level minus opponentLevel. For example, level 25 shows as 27 at offset -2
		// and as 23 at offset 2.
		infoText.setText(opponentName + "\n" + opponentsClasses[opponentNumber].toUpperCase() + " lvl " + (handLevel - opponentLevel));
		statsText.setText(playerState.characterName + "\n" + playerState.className.toUpperCase() + " lvl " + playerState.level2);
		
		gameFont = Typeface.createFromAsset(activityContext.getAssets(), "fonts/magim.ttf");
		
        infoText.setTypeface(gameFont);
        infoText1.setTypeface(gameFont);
        infoText2.setTypeface(gameFont);
        infoText3.setTypeface(gameFont);
        statsText.setTypeface(gameFont);
        howToText.setTypeface(gameFont);
        goldText.setTypeface(gameFont);
        
        exitButton = (Button) findViewById(R.id.exitButton);
        
        roundSlot1 = (ImageView) findViewById(R.id.imageRound1);
        roundSlot2 = (ImageView) findViewById(R.id.imageRound2);
        roundSlot3 = (ImageView) findViewById(R.id.imageRound3);
		
		// The round buttons form a chain. Each button hides itself, scores its round only when
		// roundStage matches, and then reveals the next button. The player wins a round with a
		// higher baseValue2, or with an equal one when the player card's element does not contain
		// "basic". For example, 7 against 7 with element "fire" is a win, while "basic" is a loss.
		roundSlot1.setOnClickListener(new OnClickListener() {

	        @Override
	        public void onClick(View v) {

	        	roundSlot1.setVisibility(View.INVISIBLE);
	        	
	        	if (roundStage == 0) {
	        		
	        		// Round one slides the first pair of card backs off to reveal cards 1 and 2.
	        		cardBack1.startAnimation(animationTranslateUp);
		        	cardBack2.startAnimation(animationTranslateDown);
		        	
		        	roundStage = 1;
		        	
		        	if (playerState.cards[playerCardIndex1].baseValue2 <= opponentCards[cardIndex1].baseValue2) {
		        		if (playerState.cards[playerCardIndex1].baseValue2 == opponentCards[cardIndex1].baseValue2
		        				&& !playerState.cards[playerCardIndex1].element.contains("basic")) {
		        			roundWin1.setVisibility(View.VISIBLE);
			        		roundWin1.startAnimation(animationFade1);
		        			winCount = winCount + 1;
		        		} else {
		        			roundLose1.setVisibility(View.VISIBLE);
			        		roundLose1.startAnimation(animationFade1);
		        		}
		        	} else {
		        		roundWin1.setVisibility(View.VISIBLE);
		        		roundWin1.startAnimation(animationFade1);
			        	winCount = winCount + 1;
		        	}
	        	}
	        	
	        	roundSlot2.setVisibility(View.VISIBLE);
	        }
	    });
		
		roundSlot2.setOnClickListener(new OnClickListener() {

	        @Override
	        public void onClick(View v) {

	        	roundSlot2.setVisibility(View.INVISIBLE);
	        	
	        	if (roundStage == 1) {
	        		
	        		// Blanks the backs that were already slid away, then slides off the second
	        		// pair to reveal cards 3 and 4.
	        		cardBack2.setImageResource(R.drawable.empty);
		        	cardBack4.startAnimation(animationTranslateDown);
		        	
		        	cardBack1.setImageResource(R.drawable.empty);
		        	cardBack3.startAnimation(animationTranslateUp);
		        	
		        	roundStage = 2;
		        	
		        	if (playerState.cards[playerCardIndex2].baseValue2 <= opponentCards[cardIndex2].baseValue2) {
		        		if (playerState.cards[playerCardIndex2].baseValue2 == opponentCards[cardIndex2].baseValue2
		        				&& !playerState.cards[playerCardIndex2].element.contains("basic")) {
		        			roundWin2.setVisibility(View.VISIBLE);
			        		roundWin2.startAnimation(animationFade2);
		        			winCount = winCount + 1;
		        		} else {
		        			roundLose2.setVisibility(View.VISIBLE);
			        		roundLose2.startAnimation(animationFade2);
		        		}
		        	} else {
		        		roundWin2.setVisibility(View.VISIBLE);
		        		roundWin2.startAnimation(animationFade2);
			        	winCount = winCount + 1;
		        	}
	        	}
	        	
	        	roundSlot3.setVisibility(View.VISIBLE);
	        }
	    });
		
		roundSlot3.setOnClickListener(new OnClickListener() {

	        @Override
	        public void onClick(View v) {

	        	roundSlot3.setVisibility(View.INVISIBLE);
	        	
	        	if (roundStage == 2) {
	        		
	        		// Blanks the second pair of backs and slides off the third pair to reveal
	        		// cards 5 and 6.
	        		cardBack4.setImageResource(R.drawable.empty);
		        	cardBack6.startAnimation(animationTranslateDown);
		        	
		        	cardBack3.setImageResource(R.drawable.empty);
		        	cardBack5.startAnimation(animationTranslateUp);
		        	
		        	roundStage = 3;
		        	
		        	if (playerState.cards[playerCardIndex3].baseValue2 <= opponentCards[cardIndex3].baseValue2) {
		        		if (playerState.cards[playerCardIndex3].baseValue2 == opponentCards[cardIndex3].baseValue2
		        				&& !playerState.cards[playerCardIndex3].element.contains("basic")) {
		        			roundWin3.setVisibility(View.VISIBLE);
			        		roundWin3.startAnimation(animationFade3);
		        			winCount = winCount + 1;
		        		} else {
		        			roundLose3.setVisibility(View.VISIBLE);
			        		roundLose3.startAnimation(animationFade3);
		        		}
		        	} else {
		        		roundWin3.setVisibility(View.VISIBLE);
		        		roundWin3.startAnimation(animationFade3);
			        	winCount = winCount + 1;
		        	}
	        	}
	        	
	        	// The result dialog opens on every press of the third button, even when roundStage
	        	// was not 2 and that round was not scored.
	        	showResultDialog();
	        }
	    });
		
		final int playerChoiceFinal = playerChoice;
		
		// Saves again and opens the map-completed screen, passing back the player choice, map
		// flag, capitolStatus and position. CLEAR_TOP plus finish() removes the arena from the
		// back stack.
		exitButton.setOnClickListener(new OnClickListener() {

	        @Override
	        public void onClick(View v) {

	        	playerState.saveAll(hostContext);
	        	
	        	Intent intent = new Intent(v.getContext(), adventure_map_completed.class);
	    		intent.putExtra("playerChoice", playerChoiceFinal);
	    		intent.putExtra("callFromMapVillage", callFromMap);
	    		intent.putExtra("capitolStatus", getIntent().getExtras().getInt("capitolStatus"));
	    		intent.putExtra("callFromArena", true);
				intent.putExtra("playerPosition", playerPosition);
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

	/**
	 * Quit closes only this activity, and sound opens the preferences screen; any other item
	 * returns false so the system handles it.
	 */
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
		return false;
	}
}
