/*
 * Shows the world ranking screen for the chosen character. onCreate binds the views and builds the
 * player from the intent's playerChoice. Only when the device is online does it create the
 * AppSettings object, which shows ranks mapPage to mapPage+9 and supplies rankedPlayers. Each of
 * the ten player buttons and ten card buttons downloads the save of the player in its row from
 * Firebase Storage and shows that player's card or hand. A pending step bonus is offered through
 * showBonusDialog, which shares the dialogBackground and bonusClaimed fields with
 * BonusChestClickListener. The Exit button and the back key both leave for a map screen chosen by
 * gameEnded.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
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

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;

public class adventure_map_highscore extends Activity {

	private static final String TAG = "blah";
	
	Button exitButton;
	Button pathButton;
	Button rateButton;
	Button achievementButton;
	Button skinButton;
	Button upButton;
	Button downButton;
	AppSettings mapGrid;
	/**
	 * Index i of both button arrays stands for row i of the page shown and is always paired with
	 * mapGrid.rankedPlayers[i].
	 */
	public ImageView[] playerButtons = new ImageView[10];
	public ImageView[] cardButtons = new ImageView[10];
	/**
	 * Only the slot at playerChoice is ever written, in onCreate.
	 */
	int [] scores = {0,0,0,0,0,0,0,0,0,0};

	CharacterData player;
	Context context;
	/**
	 * Background image of whichever dialog was opened last, rate or bonus. BonusChestClickListener
	 * and its timed tasks change this field, so opening another dialog redirects them to that
	 * dialog's image.
	 */
	ImageView dialogBackground;
	
	/**
	 * 0 while the bonus in the open dialog is unpaid and 1 after the first OK press;
	 * showBonusDialog resets it to 0.
	 */
	int bonusClaimed = 0;
	
	/**
	 * Read from the intent; it decides which screen the exit button opens.
	 */
	Boolean gameEnded = false;
    boolean callFromMapVillage = false;
    boolean replayFlag = false;
    private TextView guideText;

	int playerPosition = 0;
	int capitolStatus = 0;
	int playerChoice = 0;
	/**
	 * First rank of the page shown. It moves in steps of 10 and is kept between 1 and 291, so
	 * pages run from 1–10 up to 291–300.
	 */
	int mapPage = 1;
	AchievementsView achievements;
	Context activityContext;
	SoundPool soundPool;

	private TextView firstLine;
	private TextView secondLine;
	private TextView thirdLine;
	private TextView fourthLine;
	private TextView fifthLine;
	private TextView sixthLine;
	private TextView locationInfo;
	Typeface font;
	private TextView [] scoreTexts = new TextView[10];
	private TextView [] extraScoreTexts = new TextView[10];
	/**
	 * Root reference of the default storage bucket; every save path is built under players/ from
	 * it.
	 */
	private StorageReference storage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adventure_highscore2);
		context = this;
		activityContext = this;
		

		// Loaded once and shared by every button on the screen; each press plays shrink and then
		// grow on the pressed view.
		final Animation shrink = AnimationUtils.loadAnimation(this, R.anim.shrink);
		final Animation grow = AnimationUtils.loadAnimation(this, R.anim.grow);

		guideText = (TextView)findViewById(R.id.textView0);
		locationInfo = (TextView)findViewById(R.id.textLocationInfo3);

		firstLine = (TextView)findViewById(R.id.text1);
		secondLine = (TextView)findViewById(R.id.text2);
		thirdLine = (TextView)findViewById(R.id.text3);
		fourthLine = (TextView)findViewById(R.id.text4);
		fifthLine = (TextView)findViewById(R.id.text5);
		sixthLine = (TextView)findViewById(R.id.text6);
		
		// Allows up to 30 streams and is handed to AppSettings, AchievementsView and
		// CareerPathPanel; onDestroy releases it.
		soundPool = new SoundPool.Builder().setMaxStreams(30).build();

		com.google.android.gms.common.l.a_2.a(this);
		// Must be set before any download, because downloadSave builds every path from it.
		storage = FirebaseStorage.getInstance().getReference();
		
		playerButtons[0] = (ImageView)findViewById(R.id.button_player1);		
		playerButtons[1] = (ImageView)findViewById(R.id.button_player2);
		playerButtons[2] = (ImageView)findViewById(R.id.button_player3);
		playerButtons[3] = (ImageView)findViewById(R.id.button_player4);
		playerButtons[4] = (ImageView)findViewById(R.id.button_player5);
		playerButtons[5] = (ImageView)findViewById(R.id.button_player6);
		playerButtons[6] = (ImageView)findViewById(R.id.button_player7);
		playerButtons[7] = (ImageView)findViewById(R.id.button_player8);
		playerButtons[8] = (ImageView)findViewById(R.id.button_player9);
		playerButtons[9] = (ImageView)findViewById(R.id.button_player10);

		cardButtons[0] = (ImageView)findViewById(R.id.cardsButton1);		
		cardButtons[1] = (ImageView)findViewById(R.id.cardsButton2);
		cardButtons[2] = (ImageView)findViewById(R.id.cardsButton3);
		cardButtons[3] = (ImageView)findViewById(R.id.cardsButton4);
		cardButtons[4] = (ImageView)findViewById(R.id.cardsButton5);
		cardButtons[5] = (ImageView)findViewById(R.id.cardsButton6);
		cardButtons[6] = (ImageView)findViewById(R.id.cardsButton7);
		cardButtons[7] = (ImageView)findViewById(R.id.cardsButton8);
		cardButtons[8] = (ImageView)findViewById(R.id.cardsButton9);
		cardButtons[9] = (ImageView)findViewById(R.id.cardsButton10);
		
		font = Typeface.createFromAsset(getAssets(), "fonts/magim.ttf");
		guideText.setTypeface(font);
		locationInfo.setTypeface(font);
		firstLine.setTypeface(font);
		secondLine.setTypeface(font);
		thirdLine.setTypeface(font);
		fourthLine.setTypeface(font);
		fifthLine.setTypeface(font);
		sixthLine.setTypeface(font);
		
		scoreTexts[0] = (TextView)findViewById(R.id.textScore1);
		scoreTexts[1] = (TextView)findViewById(R.id.textScore2);
		scoreTexts[2] = (TextView)findViewById(R.id.textScore3);
		scoreTexts[3] = (TextView)findViewById(R.id.textScore4);
		scoreTexts[4] = (TextView)findViewById(R.id.textScore5);
		scoreTexts[5] = (TextView)findViewById(R.id.textScore6);
		scoreTexts[6] = (TextView)findViewById(R.id.textScore7);
		scoreTexts[7] = (TextView)findViewById(R.id.textScore8);
		scoreTexts[8] = (TextView)findViewById(R.id.textScore9);
		scoreTexts[9] = (TextView)findViewById(R.id.textScore10);

		extraScoreTexts[0] = (TextView)findViewById(R.id.textScore1x);
		extraScoreTexts[1] = (TextView)findViewById(R.id.textScore2x);
		extraScoreTexts[2] = (TextView)findViewById(R.id.textScore3x);
		extraScoreTexts[3] = (TextView)findViewById(R.id.textScore4x);
		extraScoreTexts[4] = (TextView)findViewById(R.id.textScore5x);
		extraScoreTexts[5] = (TextView)findViewById(R.id.textScore6x);
		extraScoreTexts[6] = (TextView)findViewById(R.id.textScore7x);
		extraScoreTexts[7] = (TextView)findViewById(R.id.textScore8x);
		extraScoreTexts[8] = (TextView)findViewById(R.id.textScore9x);
		extraScoreTexts[9] = (TextView)findViewById(R.id.textScore10x);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		Log.d (TAG, "????????????????????? width"+screenWidth);
		
		// Both arrays were filled above, so all ten entries of each exist here.
		for (int i=0; i<10; i++) {
			scoreTexts[i].setTypeface(font);
			extraScoreTexts[i].setTypeface(font);
		}

		
		Bundle extras = getIntent().getExtras();
		// Bundle.getInt returns 0 for a missing key, so with no playerChoice the first character
		// is used.
		playerChoice = extras.getInt("playerChoice");

		// Any Throwable raised while reading these three extras is swallowed, which leaves the
		// field defaults false, 0 and 0 in place.
		try {
			callFromMapVillage = extras.getBoolean("callFromMapVillage");
			playerPosition = extras.getInt("playerPosition");
			capitolStatus = extras.getInt("capitolStatus");
		}
		catch (Throwable t) {
		}

		// Read outside the try, so a missing key gives false and the exit button goes to
		// adventure_map_completed.
		gameEnded = extras.getBoolean("gameEnded");

		

		
		
		// Only values 0 through 8 create a player. Every later line reads player, so the intent
		// must carry one of these values.
		if (playerChoice == 0)
		player = new CharacterData ("darindar",context,true);

		if (playerChoice == 1)
		player = new CharacterData ("ghost",context,true);
		
		if (playerChoice == 2)
		player = new CharacterData ("morduk",context,true);
		
		if (playerChoice == 3)
			player = new CharacterData ("raist",context,true);

		if (playerChoice == 4)
			player = new CharacterData ("sofie",context,true);

		if (playerChoice == 5)
			player = new CharacterData ("own",context,true);

		if (playerChoice == 6)
			player = new CharacterData ("damon",context,true);

		if (playerChoice == 7)
			player = new CharacterData ("aline",context,true);

		if (playerChoice == 8)
			player = new CharacterData ("second",context,true);
		Log.d("image file name", "Image file name hiscore:"+player.portraitName);
		
		// Offline, the notice is shown and mapGrid stays null. Every mapGrid != null check below
		// then makes the rank list, paging and all twenty row buttons do nothing.
		if(!isNetworkAvailable()) {
			onSignInFailed();
		}
		else {
			mapGrid = new AppSettings(context, player, player.backstory, storage, playerChoice, replayFlag, soundPool);
		}
		//total score of the player
		player.computeScoreAndRank ();
		// Worked: counterH 250 and dialogX 3 give 250 + 3 × 100 = 550.
		scores [playerChoice] = player.counterH + player.dialogX * 100;

		// The call with false serves only as a test. Only when it returns more than 0 is the call
		// with true made, and its result becomes the gold amount passed to the dialog.
		if (player.claimStepMilestone (false) > 0) {
			int amount = player.claimStepMilestone (true);
			showBonusDialog(amount);
		}

		exitButton = (Button) findViewById(R.id.exitButton);
		rateButton = (Button) findViewById(R.id.rateButton);
		pathButton = (Button) findViewById(R.id.pathButton);
		achievementButton = (Button) findViewById(R.id.achievementButton);
		skinButton = (Button) findViewById(R.id.skinButton);
		upButton = (Button) findViewById(R.id.upButton);
		downButton = (Button) findViewById(R.id.downButton);

		// Index 4 of bagFlags is set to '1' the first time the rate dialog opens, which hides the
		// guide from then on. The guide is also hidden while actionCount is 3 or less. bagFlags
		// must hold at least five characters.
		if (player.bagFlags.charAt(4) == '1') guideText.setVisibility(View.INVISIBLE);
		if (player.actionCount <= 3) guideText.setVisibility(View.INVISIBLE);

		achievements = new AchievementsView (context, player, soundPool, false);
		// A true result marks the orb with the bonus image; pressing achievementButton puts the
		// plain orb back.
		if (achievements.updateAchievements()) {
			achievementButton.setBackgroundResource(R.drawable.achievements_orb_bonus);
		}


		
		playerButtons[0].setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				// All twenty row buttons share lastPlayerClickTime, so a press within 1500 ms of
				// any accepted press is dropped. Worked: after a press accepted at 10,000 ms, a
				// press at 11,200 is ignored (1,200 < 1,500) and one at 11,600 runs.
				// elapsedRealtime is unaffected by changes to the wall clock.
				if (SystemClock.elapsedRealtime() - lastPlayerClickTime < 1500){
					return;
				}
				lastPlayerClickTime = SystemClock.elapsedRealtime();

				playerButtons[0].startAnimation(shrink);
				playerButtons[0].startAnimation(grow);

				// handFlag true asks downloadSave for the character card. The button at slot i
				// always passes rankedPlayers[i] and i.
				if (mapGrid != null) downloadSave (mapGrid.rankedPlayers[0], true, 0);
			}
		});

		playerButtons[1].setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				if (SystemClock.elapsedRealtime() - lastPlayerClickTime < 1500){
					return;
				}
				lastPlayerClickTime = SystemClock.elapsedRealtime();

				playerButtons[1].startAnimation(shrink);
				playerButtons[1].startAnimation(grow);

				if (mapGrid != null) downloadSave (mapGrid.rankedPlayers[1], true, 1);
			}
		});
		playerButtons[2].setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				if (SystemClock.elapsedRealtime() - lastPlayerClickTime < 1500){
					return;
				}
				lastPlayerClickTime = SystemClock.elapsedRealtime();

				playerButtons[2].startAnimation(shrink);
				playerButtons[2].startAnimation(grow);

				if (mapGrid != null) downloadSave (mapGrid.rankedPlayers[2], true, 2);
			}
		});
		playerButtons[3].setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				if (SystemClock.elapsedRealtime() - lastPlayerClickTime < 1500){
					return;
				}
				lastPlayerClickTime = SystemClock.elapsedRealtime();

				playerButtons[3].startAnimation(shrink);
				playerButtons[3].startAnimation(grow);

				if (mapGrid != null) downloadSave (mapGrid.rankedPlayers[3], true, 3);
			}
		});
		playerButtons[4].setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				if (SystemClock.elapsedRealtime() - lastPlayerClickTime < 1500){
					return;
				}
				lastPlayerClickTime = SystemClock.elapsedRealtime();

				playerButtons[4].startAnimation(shrink);
				playerButtons[4].startAnimation(grow);

				if (mapGrid != null) downloadSave (mapGrid.rankedPlayers[4], true, 4);
			}
		});
		playerButtons[5].setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				if (SystemClock.elapsedRealtime() - lastPlayerClickTime < 1500){
					return;
				}
				lastPlayerClickTime = SystemClock.elapsedRealtime();

				playerButtons[5].startAnimation(shrink);
				playerButtons[5].startAnimation(grow);

				if (mapGrid != null) downloadSave (mapGrid.rankedPlayers[5], true, 5);
			}
		});
		playerButtons[6].setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				if (SystemClock.elapsedRealtime() - lastPlayerClickTime < 1500){
					return;
				}
				lastPlayerClickTime = SystemClock.elapsedRealtime();

				playerButtons[6].startAnimation(shrink);
				playerButtons[6].startAnimation(grow);

				if (mapGrid != null) downloadSave (mapGrid.rankedPlayers[6], true, 6);
			}
		});
		playerButtons[7].setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				if (SystemClock.elapsedRealtime() - lastPlayerClickTime < 1500){
					return;
				}
				lastPlayerClickTime = SystemClock.elapsedRealtime();

				playerButtons[7].startAnimation(shrink);
				playerButtons[7].startAnimation(grow);

				if (mapGrid != null) downloadSave (mapGrid.rankedPlayers[7], true, 7);
			}
		});
		playerButtons[8].setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				if (SystemClock.elapsedRealtime() - lastPlayerClickTime < 1500){
					return;
				}
				lastPlayerClickTime = SystemClock.elapsedRealtime();

				playerButtons[8].startAnimation(shrink);
				playerButtons[8].startAnimation(grow);

				if (mapGrid != null) downloadSave (mapGrid.rankedPlayers[8], true, 8);
			}
		});
		playerButtons[9].setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				if (SystemClock.elapsedRealtime() - lastPlayerClickTime < 1500){
					return;
				}
				lastPlayerClickTime = SystemClock.elapsedRealtime();

				playerButtons[9].startAnimation(shrink);
				playerButtons[9].startAnimation(grow);

				if (mapGrid != null) downloadSave (mapGrid.rankedPlayers[9], true, 9);
			}
		});

		//CARDS

		cardButtons[0].setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				if (SystemClock.elapsedRealtime() - lastPlayerClickTime < 1500){
					return;
				}
				lastPlayerClickTime = SystemClock.elapsedRealtime();

				cardButtons[0].startAnimation(shrink);
				cardButtons[0].startAnimation(grow);

				// handFlag false selects the two-step download that ends by showing the player's
				// cards rather than the character card.
				if (mapGrid != null) downloadSave (mapGrid.rankedPlayers[0], false, 0);
			}
		});

		cardButtons[1].setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				if (SystemClock.elapsedRealtime() - lastPlayerClickTime < 1500){
					return;
				}
				lastPlayerClickTime = SystemClock.elapsedRealtime();

				cardButtons[1].startAnimation(shrink);
				cardButtons[1].startAnimation(grow);

				if (mapGrid != null) downloadSave (mapGrid.rankedPlayers[1], false, 1);
			}
		});
		cardButtons[2].setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				if (SystemClock.elapsedRealtime() - lastPlayerClickTime < 1500){
					return;
				}
				lastPlayerClickTime = SystemClock.elapsedRealtime();

				cardButtons[2].startAnimation(shrink);
				cardButtons[2].startAnimation(grow);

				if (mapGrid != null) downloadSave (mapGrid.rankedPlayers[2], false, 2);
			}
		});
		cardButtons[3].setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				if (SystemClock.elapsedRealtime() - lastPlayerClickTime < 1500){
					return;
				}
				lastPlayerClickTime = SystemClock.elapsedRealtime();

				cardButtons[3].startAnimation(shrink);
				cardButtons[3].startAnimation(grow);

				if (mapGrid != null) downloadSave (mapGrid.rankedPlayers[3], false, 3);
			}
		});
		cardButtons[4].setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				if (SystemClock.elapsedRealtime() - lastPlayerClickTime < 1500){
					return;
				}
				lastPlayerClickTime = SystemClock.elapsedRealtime();

				cardButtons[4].startAnimation(shrink);
				cardButtons[4].startAnimation(grow);

				if (mapGrid != null) downloadSave (mapGrid.rankedPlayers[4], false, 4);
			}
		});
		cardButtons[5].setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				if (SystemClock.elapsedRealtime() - lastPlayerClickTime < 1500){
					return;
				}
				lastPlayerClickTime = SystemClock.elapsedRealtime();

				cardButtons[5].startAnimation(shrink);
				cardButtons[5].startAnimation(grow);

				if (mapGrid != null) downloadSave (mapGrid.rankedPlayers[5], false, 5);
			}
		});
		cardButtons[6].setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				if (SystemClock.elapsedRealtime() - lastPlayerClickTime < 1500){
					return;
				}
				lastPlayerClickTime = SystemClock.elapsedRealtime();

				cardButtons[6].startAnimation(shrink);
				cardButtons[6].startAnimation(grow);

				if (mapGrid != null) downloadSave (mapGrid.rankedPlayers[6], false, 6);
			}
		});
		cardButtons[7].setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				if (SystemClock.elapsedRealtime() - lastPlayerClickTime < 1500){
					return;
				}
				lastPlayerClickTime = SystemClock.elapsedRealtime();

				cardButtons[7].startAnimation(shrink);
				cardButtons[7].startAnimation(grow);

				if (mapGrid != null) downloadSave (mapGrid.rankedPlayers[7], false, 7);
			}
		});
		cardButtons[8].setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				if (SystemClock.elapsedRealtime() - lastPlayerClickTime < 1500){
					return;
				}
				lastPlayerClickTime = SystemClock.elapsedRealtime();

				cardButtons[8].startAnimation(shrink);
				cardButtons[8].startAnimation(grow);

				if (mapGrid != null) downloadSave (mapGrid.rankedPlayers[8], false, 8);
			}
		});
		cardButtons[9].setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				if (SystemClock.elapsedRealtime() - lastPlayerClickTime < 1500){
					return;
				}
				lastPlayerClickTime = SystemClock.elapsedRealtime();

				cardButtons[9].startAnimation(shrink);
				cardButtons[9].startAnimation(grow);

				if (mapGrid != null) downloadSave (mapGrid.rankedPlayers[9], false, 9);
			}
		});
		//OnClickListeners


		exitButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent;

				// adventure_map_completed gets back all four values read in onCreate.
				// adventure_map_the_end gets only playerChoice and playerPosition.
				if (!gameEnded) {
					intent = new Intent(view.getContext(), adventure_map_completed.class);
					intent.putExtra("playerChoice", playerChoice);
					intent.putExtra("callFromMapVillage", callFromMapVillage);

                    intent.putExtra("playerPosition", playerPosition);
                    intent.putExtra("capitolStatus", capitolStatus);
				}
				else {
					intent = new Intent(view.getContext(), adventure_map_the_end.class);
					intent.putExtra("playerChoice", playerChoice);
					intent.putExtra("playerPosition", playerPosition);
				}
				// CLEAR_TOP, together with finish, keeps this ranking screen from staying in the
				// back stack behind the next one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});

		upButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Worked: from 11, one press gives 1 and hides Up. From 1 the result would be -9,
				// which is clamped back to 1.
				mapPage-=10;
				// Any move up leaves a page below, so Down is shown again.
				downButton.setVisibility(View.VISIBLE);

				if (mapPage <= 1) {
					mapPage = 1;
					upButton.setVisibility(View.INVISIBLE);
				}

				if (mapGrid!=null)
					mapGrid.showRankPage(locationInfo, firstLine, secondLine, thirdLine, fourthLine, fifthLine, sixthLine, mapPage, mapPage+9, playerButtons, cardButtons);

			}
		});

		downButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				mapPage+=10;
				upButton.setVisibility(View.VISIBLE);

				// Worked: from 281, one press gives 291; it stays 291, Down is hidden, and ranks
				// 291–300 are shown. A press from 291 would give 301, which is clamped back to
				// 291.
				if (mapPage >= 291) {
					mapPage = 291;
					downButton.setVisibility(View.INVISIBLE);
				}

				if (mapGrid!=null)
					mapGrid.showRankPage(locationInfo, firstLine, secondLine, thirdLine, fourthLine, fifthLine, sixthLine, mapPage, mapPage+9, playerButtons, cardButtons);
			}
		});

		pathButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				long now = System.currentTimeMillis();
				// The path and achievement buttons share lastButtonClickTime with a 1000 ms
				// window, measured on the wall clock rather than elapsedRealtime.
				if (now - lastButtonClickTime > 1000) {
					lastButtonClickTime = System.currentTimeMillis();

					pathButton.startAnimation(shrink);
					pathButton.startAnimation(grow);

					openPath();
				}
			}
		});

		achievementButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				long now = System.currentTimeMillis();
				if (now - lastButtonClickTime > 1000) {
					lastButtonClickTime = System.currentTimeMillis();

					achievementButton.startAnimation(shrink);
					achievementButton.startAnimation(grow);

					// Clears the bonus orb that onCreate set when updateAchievements returned
					// true.
					achievementButton.setBackgroundResource(R.drawable.achievements_orb);

					openAchievements();
				}
			}
		});
//SKIN
		skinButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				new PlayerSkinDialog(context,1,player,playerChoice).showSkinDialog();
			}
		});
		//SKIN
		//RATE
		rateButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// The rate dialog cannot be closed by touching outside it. Its imageBgd becomes
				// dialogBackground, replacing any earlier dialog's image.
				final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog_window_rate_game);
				dialog.setCanceledOnTouchOutside(false);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialogBackground = (ImageView) dialog.findViewById(R.id.imageBgd);	
				dialog.show();

				// Worked: "00000" becomes "0000" + "1" + "" = "00001". The result is saved through
				// saveAll at once and the guide is hidden, so this runs only on the first opening.
				if (player.bagFlags.charAt(4) == '0') {
					player.bagFlags = player.bagFlags.substring(0, 4) + "1" + player.bagFlags.substring(5);
					Log.d(TAG,"--- PLAYER SHOWN GUIDES:"+player.bagFlags);
					player.saveAll(context);

					guideText.setVisibility(View.INVISIBLE);
				}

				ImageView buttonOk = (ImageView) dialog.findViewById(R.id.imageOk);
				ImageView buttonCancel = (ImageView) dialog.findViewById(R.id.imageCancel);
				ImageView buttonExit = (ImageView) dialog.findViewById(R.id.imageExit);

				buttonOk.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The store is opened before the dialog closes; openStore tries the store
						// app first and then the web page.
						openStore ();
						dialog.dismiss();
					}
				});

				buttonExit.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});

				buttonCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Cancel swaps the rate dialog for a feedback dialog. The feedback dialog,
						// unlike the rate dialog, closes on an outside touch or through its own
						// exit image.
						dialog.dismiss();
						final Dialog dialog1 = new Dialog(context);
						dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog1.setContentView(R.layout.dialog_window_feedback_game);
						dialog1.setCanceledOnTouchOutside(true);
						dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						dialog1.show();

						ImageView buttonExit = (ImageView) dialog1.findViewById(R.id.imageExit);
						buttonExit.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog1.dismiss();
							}
						});


					}
				});
			}
		});
		//rate


		if (mapGrid!=null)
			mapGrid.showRankPage(locationInfo, firstLine, secondLine, thirdLine, fourthLine, fifthLine, sixthLine, 1, 10, playerButtons, cardButtons);

	}
	
	/**
	 * saveData is split on commas and needs at least two fields: field 0 names the folder under
	 * players/ and field 1 the save id. Worked: "abc,7" fetches players/abc/data_7_saved.txt into
	 * data_TEMP_saved.txt in the app's files directory. A string without a comma does nothing.
	 * Downloads run asynchronously, and a failure is only logged.
	 */
	private void downloadSave (String saveData, boolean handFlag, int playerNumber) {
		
 		final String savePlayer[] = saveData.split(",");
 		
 		if (savePlayer.length > 1 && handFlag) {

		 	// The fixed local name means each download replaces the file left by the one before.
		 	File localFile02 = new File(activityContext.getFilesDir(), "data_TEMP_saved.txt");
		 	StorageReference path = storage.child("players/"+savePlayer[0]+"/" + "data_"+savePlayer[1] + "_saved.txt");

		 	Log.d(TAG, "Downloading:players/"+savePlayer[0]+"/" + "data_"+savePlayer[1] + "_saved.txt");
		 	
		                // Download the file
		 	FileDownloadTask mImageTask = path.getFile(localFile02);
		 	mImageTask.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
		 	    @Override
		 	    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
		 	        // File will asynchronously be added to the device, and you can reference it using the File object.
		 	        Log.d(TAG, "download success");
		 	        
				 	// The "temp" character is built only inside the success callback, after the
				 	// file has arrived, and then shows its character card.
				 	CharacterData friend = new CharacterData ("temp",context,true);
				 	friend.showCharacterCard(true);
		 	        
		 	    }
		 	});
		 	mImageTask.addOnFailureListener(new OnFailureListener() {
		 	    @Override
		 	    public void onFailure(Exception exception) {
		 	        // Handle unsuccessful downloads
		 	        Log.d(TAG, "download failed");
		 	    }
		 	});
 		
 		}	//if
 		
 		if (savePlayer.length > 1 && !handFlag) {

		 	File localFile02 = new File(activityContext.getFilesDir(), "data_TEMP_saved.txt");
		 	StorageReference path = storage.child("players/"+savePlayer[0]+"/" + "data_"+savePlayer[1] + "_saved.txt");

		 	Log.d(TAG, "Downloading:players/"+savePlayer[0]+"/" + "data_"+savePlayer[1] + "_saved.txt");
		 	
		                // Download the file
		 	FileDownloadTask mImageTask = path.getFile(localFile02);
		 	mImageTask.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
		 	    @Override
		 	    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
		 	        // File will asynchronously be added to the device, and you can reference it using the File object.
		 	        Log.d(TAG, "download success");
		 	        
				 	// The hand file is requested only after the main save has downloaded. Worked:
				 	// "abc,7" next fetches players/abc/data_7_hand_saved.txt into
				 	// data_TEMP_hand_saved.txt.
				 	new CharacterData ("temp",context,true);
					File localFile02 = new File(activityContext.getFilesDir(), "data_TEMP_hand_saved.txt");
					Log.d("blah", "Downloading:"+"players/"+savePlayer[0]+"/" + "data_"+savePlayer[1] + "_hand_saved.txt");
				 	StorageReference path = storage.child("players/"+savePlayer[0]+"/" + "data_"+savePlayer[1] + "_hand_saved.txt");
				 	FileDownloadTask mImageTask = path.getFile(localFile02);
				 	mImageTask.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
				 	    @Override
				 	    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
				 	        // File will asynchronously be added to the device, and you can reference it using the File object.
				 	        Log.d(TAG, "download success");
				 	        
						 	// A fresh "temp" character is built after both files are in place, and
						 	// shows its cards starting at 0.
						 	CharacterData friend = new CharacterData ("temp",context,true);
							friend.showPlayerCards (0);
				 	    }
				 	});
				 	mImageTask.addOnFailureListener(new OnFailureListener() {
				 	    @Override
				 	    public void onFailure(Exception exception) {
				 	        // Handle unsuccessful downloads
				 	        Log.d(TAG, "download failed");
				 	    }
				 	});
		 	        
		 	    }
		 	});
		 	mImageTask.addOnFailureListener(new OnFailureListener() {
		 	    @Override
		 	    public void onFailure(Exception exception) {
		 	        // Handle unsuccessful downloads
		 	        Log.d(TAG, "download failed");
		 	    }
		 	});
 		
 		}	//if
 		
	}

	/**
	 * Returns false only when no activity can handle the intent; any other exception still
	 * propagates to the caller.
	 */
	private boolean tryStartActivity(Intent intent) {
		try {
			startActivity(intent);
			return true;
		}
		catch (ActivityNotFoundException e) {
			return false;
		}
	}

	/**
	 * With no active network, getActiveNetworkInfo gives null; the exception from calling it is
	 * caught and the method answers false. A network that is still connecting counts as available.
	 */
	private boolean isNetworkAvailable() {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			return activeNetworkInfo.isConnectedOrConnecting();
		} catch (Exception error) {
			return false;
		}
	}

	/**
	 * Runs from onCreate when the device is offline. It writes a two-line notice into the first
	 * two rank lines, which no rank page will overwrite because mapGrid stays null.
	 */
	public void onSignInFailed() {
		Log.d(TAG, "-- SIGN IN FAILED --");

		firstLine.setText("Need to ");
		secondLine.setText("be online.");
	}

	/**
	 * Builds a bonus dialog that an outside touch does not close. Everything after the show,
	 * including payment, timing and dismissal, is left to BonusChestClickListener.
	 */
	public void showBonusDialog (int amount) {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_window_adventure_info_new_black);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// Reassigned here so the listener and its timed tasks change this dialog's background.
		dialogBackground = (ImageView) dialog.findViewById(R.id.imageBgd);	
		final TextView text = (TextView) dialog.findViewById(R.id.text);
		final ImageView chestImage = (ImageView) dialog.findViewById(R.id.image);
		final ImageView bonusImage = (ImageView) dialog.findViewById(R.id.imageBonus);
		// The same animation object is started on both the text and the bonus image once the
		// listener pays out.
		final Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_after_2s);
		final Animation stars = AnimationUtils.loadAnimation(this, R.anim.stars_appear);

		text.setTypeface(font);
		text.setTypeface(font);

		chestImage.startAnimation(stars);

		dialog.show();

		// The rank in the message comes from player.carryLimit.
		text.setText("A bonus is ready for reaching a world rank of "+player.carryLimit+" or higher.");
		chestImage.setImageResource(R.drawable.trophy);

		// Reset before the listener is attached, so the first OK press in this dialog pays out
		// even if an earlier dialog had set it to 1.
		bonusClaimed = 0;

		ImageView buttonOk = (ImageView) dialog.findViewById(R.id.imageOK);
		buttonOk.setOnClickListener(new BonusChestClickListener(this, chestImage, amount, text, fadeIn, bonusImage, dialog));
	}

	/**
	 * Tries the store app's URI scheme first. Only when no activity handles it does the same
	 * intent fall back to the store's web page.
	 */
	public void openStore () {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.garvafen.mylabproject1"));
		if (!tryStartActivity(intent)) {
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.garvafen.mylabproject1"));
			tryStartActivity(intent);
		}
	}

	public void openAchievements () {
		achievements.showAchievementsDialog();
	}

	public void openPath () {
		new CareerPathPanel(context,player.className,player.bonusTotal,player.bonusRolled,player,false,soundPool,pathButton,null,0,false).showCareerPathDialog();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	/**
	 * Both start at 0, so the first press always passes its time check.
	 */
	long lastPlayerClickTime = 0;
	long lastButtonClickTime = 0;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back event is routed through exitButton, so it leaves for the same screen as
		// Exit and finishes this one. Repeat events from a held key go to the default handling.
		if((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			exitButton.performClick();
			return true;
		} else	return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		// Quit only finishes this screen and, unlike the exit button, starts no other screen.
		case R.id.quit_title:
			finish();
			return true;
		case R.id.sound:
			startActivity(new Intent(this, Prefs.class));
			return true;
		default:
			return false;
		}
	}

	@Override
	public void onWindowFocusChanged (boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}

	@Override
	protected void onDestroy() {
		// Set to null after release so that a second pass through onDestroy does not release it
		// again.
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		super.onDestroy();
	}
}
