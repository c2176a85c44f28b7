/*
 * Runs the pawn shop screen, where the hero sells carried items and at most one card of level 150
 * or more for gold. onCreate loads the hero picked by the playerChoice extra, fills up to fifteen
 * item slots with their prices, chooses the card on offer and animates the gold counter. Tapping a
 * slot or the card opens a confirmation dialog. Its OK listener pays the hero after a one-second
 * delay, saves, and calls recreateScreen so onCreate builds the screen again. Leaving through the
 * exit button or the back key saves the hero and returns to the completed-map screen.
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

public class adventure_map_event_shop extends Activity {

	/**
	 * Loaded once in onCreate and changed directly by the sell finishers, which reach it through
	 * this field.
	 */
	CharacterData hero;
	Typeface font;
	private Button buyButton;
	Button exitButton;
	private ImageView cardImage, cardItemImage, cardUpperImage, cardAwakeningImage, orbImage, legendImage, magicImage;
	private TextView cardNameText, cardUseText, cardDiscardText,cardValueText,goldText,infoText,info2Text,info3Text,priceText;	
	Context assetContext;

	Animation shrinkAnimation,growAnimation;

	/**
	 * Indexed 1 to 15 to match the 1-based slot numbers; entries 0 and 16 to 19 are never filled.
	 */
	private  TextView cardTexts[] = new TextView[20];
	private ImageView itemImages[] = new ImageView[20];

	/**
	 * The sell finishers pass this context to saveAll.
	 */
	Context thisContext = this;
	boolean fromMapVillage = false;

	int tabletFlag = 0;

	int multiplier = 2;
	/**
	 * Set in onCreate only when a card qualifies, otherwise it stays 0; the card dialog text and
	 * SellCardFinisher both read it.
	 */
	int sellPrice = 0;
	/**
	 * Start of the gold animation: taken from the startingNumber extra, or from hero.gold when
	 * that is 0; the sell finishers also overwrite it with the gold held before the sale.
	 */
	int startGold = 0;

	/**
	 * Position in hero.cards of the card offered for sale, or -1 when no card reaches level 150.
	 */
	int bestCardIndex = -1;

	/**
	 * Looks up a drawable id by file name at run time, so ids can be built from data such as
	 * "bonus_item" plus a slot value; getIdentifier returns 0 when no such drawable exists.
	 */
	public static int getDrawableId(Context context, String name) {
		return  context.getResources().getIdentifier("drawable/" + name, null, context.getPackageName());
	}

	/**
	 * recreate() destroys and rebuilds this activity, so onCreate runs again and redraws every
	 * slot and price after a sale.
	 */
	void recreateScreen() {

		recreate();
	}


	/**
	 * index is the 1-based slot number of the tapped image, hence companionSlots[index-1]. The
	 * price is value*80/100 in integer math: 250 shows 200 gp and 99 shows 79. SellItemFinisher
	 * recomputes the same expression when it pays.
	 */
	public void showSellItemDialog(int index) {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		dialog.setContentView(R.layout.dialog_window_pawnshop); 
		// Tapping outside the dialog does not dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		// Removes the default window background so only the layout's own images are drawn.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		final TextView text = (TextView) dialog.findViewById(R.id.text);
		final ImageView okButton = (ImageView) dialog.findViewById(R.id.imageOK);
		final ImageView cancelButton = (ImageView) dialog.findViewById(R.id.imageCancel);
		final ImageView player = (ImageView) dialog.findViewById(R.id.image);
		final ImageView background = (ImageView) dialog.findViewById(R.id.imageBgd);

		text.setTypeface(font);

		String itemName = hero.slotNames[hero.companionSlots[index-1]];

		text.setText("Sell " + itemName + " for " + hero.cardIndexes[hero.companionSlots[index-1]]*80/100 + " gp?");
		player.setImageResource(getDrawableId(thisContext, "bonus_item" +  hero.companionSlots[index-1] ) );
		// The listener keeps the text, background and dialog so it can show the sold message and
		// later dismiss this dialog.
		okButton.setOnClickListener(new SellItemConfirmListener(this,text,index,background,dialog));


		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show(); 
	}

	/**
	 * Counts the text from goldStart up to goldStart+goldAdd over four seconds, updating every 100
	 * ms. Each tick shows the elapsed fraction of the gain: with start 100, gain 200 and 3000 ms
	 * left, it shows 100 + floor(200*0.25) = 150. onFinish writes the exact total, because no tick
	 * lands at zero. A negative gain counts down the same way.
	 */
	void animateGold(final TextView text,final int goldStart, final int goldAdd) {

		@SuppressWarnings("unused")
		CountDownTimer t = new CountDownTimer(4000,100) {			
			public void onTick(long millisUntilFinished) {
				text.setText("" +(goldStart + (int) Math.floor(goldAdd*(1.0- ((1.0*millisUntilFinished)/(4*1000))))));
			}
			public void onFinish() {
				text.setText("" +(goldStart + goldAdd));
			}
		}.start();

	}


	/**
	 * Uses the same layout as the item sale, but index is a 0-based position in hero.cards and the
	 * price is the sellPrice computed in onCreate. The preview image name is the card's imageName
	 * plus "_res".
	 */
	public void showSellCardDialog(int index) {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		dialog.setContentView(R.layout.dialog_window_pawnshop); 
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		final TextView text = (TextView) dialog.findViewById(R.id.text);
		final ImageView okButton = (ImageView) dialog.findViewById(R.id.imageOK);
		final ImageView cancelButton = (ImageView) dialog.findViewById(R.id.imageCancel);
		final ImageView player = (ImageView) dialog.findViewById(R.id.image);
		final ImageView background = (ImageView) dialog.findViewById(R.id.imageBgd);

		text.setTypeface(font);

		text.setText("Sell " + hero.cards[index].name + " for " + sellPrice  
				+ " gp?\n\n\n\n Warning: This makes card useless!");
		player.setImageResource(getDrawableId(thisContext, hero.cards[index].imageName+"_res" ) );
		okButton.setOnClickListener(new SellCardConfirmListener(this,text,index,background,dialog));


		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show(); 
	}


	/**
	 * Only logs the result; no request code is acted on.
	 */
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("blah", "onActivityResult("+requestCode+","+resultCode+","+data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.adventure_pawn_shop);

		Context appContext = adventure_map_event_shop.this;
		assetContext = appContext;

		AnimationUtils.loadAnimation(adventure_map_event_shop.this,
				R.anim.fade_in_slow);


		// This id is looked up only to detect the tablet layout; tabletFlag is later passed to
		// bindCard.
		View view = findViewById(R.id.layout_sw600dp);
		if (view != null) {
			Log.d("blah","ISTABLET");
			tabletFlag = 1;
		}


		shrinkAnimation = AnimationUtils.loadAnimation(this, R.anim.shrink);
		growAnimation = AnimationUtils.loadAnimation(this, R.anim.grow);

		buyButton = (Button) findViewById(R.id.buyButton);

		// These preview views are handed together to bindCard or to hideViews below.
		cardImage = (ImageView) findViewById(R.id.imageCard1);
		cardNameText = (TextView) findViewById(R.id.textCard1Name);
		cardUseText = (TextView) findViewById(R.id.textCard1Use);
		cardDiscardText = (TextView) findViewById(R.id.textCard1Discard);
		cardItemImage = (ImageView) findViewById(R.id.imageCard1Image);
		cardUpperImage = (ImageView) findViewById(R.id.imageCard1Upper);
		cardAwakeningImage = (ImageView) findViewById(R.id.imageCard1UpperAwakening);
		magicImage = (ImageView) findViewById(R.id.magic1);

		orbImage = (ImageView) findViewById(R.id.playerOrb1);
		cardValueText = (TextView) findViewById(R.id.playerCardValueText1);
		legendImage = (ImageView) findViewById(R.id.playerLegend1);

		final ImageView guildMaster = (ImageView) findViewById(R.id.guild_master);
		goldText = (TextView) findViewById(R.id.GoldText1);
		infoText = (TextView) findViewById(R.id.info);
		info2Text = (TextView) findViewById(R.id.info2);
		info3Text = (TextView) findViewById(R.id.info3);
		priceText = (TextView) findViewById(R.id.textSellPrice);


		// Ids 1 to 15 are stored at the same array index, so slot n is always cardTexts[n] and
		// itemImages[n].
		cardTexts[1] = (TextView) findViewById(R.id.text1);
		cardTexts[2] = (TextView) findViewById(R.id.text2);
		cardTexts[3] = (TextView) findViewById(R.id.text3);
		cardTexts[4] = (TextView) findViewById(R.id.text4);
		cardTexts[5] = (TextView) findViewById(R.id.text5);
		cardTexts[6] = (TextView) findViewById(R.id.text6);
		cardTexts[7] = (TextView) findViewById(R.id.text7);
		cardTexts[8] = (TextView) findViewById(R.id.text8);
		cardTexts[9] = (TextView) findViewById(R.id.text9);
		cardTexts[10] = (TextView) findViewById(R.id.text10);
		cardTexts[11] = (TextView) findViewById(R.id.text11);
		cardTexts[12] = (TextView) findViewById(R.id.text12);
		cardTexts[13] = (TextView) findViewById(R.id.text13);
		cardTexts[14] = (TextView) findViewById(R.id.text14);
		cardTexts[15] = (TextView) findViewById(R.id.text15);

		itemImages[1] = (ImageView) findViewById(R.id.item1);
		itemImages[2] = (ImageView) findViewById(R.id.item2);
		itemImages[3] = (ImageView) findViewById(R.id.item3);
		itemImages[4] = (ImageView) findViewById(R.id.item4);
		itemImages[5] = (ImageView) findViewById(R.id.item5);
		itemImages[6] = (ImageView) findViewById(R.id.item6);
		itemImages[7] = (ImageView) findViewById(R.id.item7);
		itemImages[8] = (ImageView) findViewById(R.id.item8);
		itemImages[9] = (ImageView) findViewById(R.id.item9);
		itemImages[10] = (ImageView) findViewById(R.id.item10);
		itemImages[11] = (ImageView) findViewById(R.id.item11);
		itemImages[12] = (ImageView) findViewById(R.id.item12);
		itemImages[13] = (ImageView) findViewById(R.id.item13);
		itemImages[14] = (ImageView) findViewById(R.id.item14);
		itemImages[15] = (ImageView) findViewById(R.id.item15);

		// The launching intent must carry extras with playerChoice, because this read sits outside
		// the try below.
		Bundle extras = getIntent().getExtras();
		final int savedChoice = extras.getInt("playerChoice");

		// Optional extras: any Throwable while reading them is swallowed and the fields keep their
		// defaults.
		try {
			fromMapVillage = extras.getBoolean("callFromMapVillage");
			extras.getInt("fightersGuild");
			startGold = extras.getInt("startingNumber");
		} catch(Throwable e) {
		}

		// Only choices 0 to 8 create a hero; any other value leaves hero null.
		if (savedChoice==0) { hero = new CharacterData("darindar",this, true);} 
		if (savedChoice==1) { hero = new CharacterData("ghost",this, true);} 
		if (savedChoice==2) { hero = new CharacterData("morduk",this, true);}
		if (savedChoice==3) { hero = new CharacterData("raist",this, true);}
		if (savedChoice==4) { hero = new CharacterData("sofie",this, true);}
		if (savedChoice==5) { hero = new CharacterData("own",this, true);}
		if (savedChoice==6) { hero = new CharacterData("damon",this, true);}
		if (savedChoice==7) { hero = new CharacterData("aline",this, true);}
		if (savedChoice==8) { hero = new CharacterData("second",this, true);}

		exitButton = (Button) findViewById(R.id.exitButton);
		// With no startingNumber passed, the start equals the current gold, so the animation adds
		// 0 and just shows the total.
		if (startGold == 0) {
			startGold = hero.gold;
		}

		font = Typeface.createFromAsset(assetContext.getAssets(), "fonts/magim.ttf");

		for (int i=1;i<16;i++) {
			cardTexts[i].setTypeface(font);
		}

		// Slot i+1 shows companion slot i while i is below encumbrance, and the rest are hidden:
		// encumbrance 3 fills slots 1 to 3 and hides 4 to 15. Each label is the same 80% integer
		// price that the sell dialog and SellItemFinisher use.
		for (int i=0;i<15;i++) {

			if (hero.encumbrance>i) {
				cardTexts[i+1].setText(" " + hero.cardIndexes[hero.companionSlots[i]]*80/100 + " ");
				itemImages[i+1].setImageResource(getDrawableId(thisContext, "bonus_item" + hero.companionSlots[i]));
			} else {
				cardTexts[i+1].setVisibility(View.INVISIBLE);
				itemImages[i+1].setVisibility(View.INVISIBLE);
			}
		}

		goldText.setText("" + hero.gold);
		priceText.setTypeface(font);
		goldText.setTypeface(font);
		infoText.setTypeface(font);
		info2Text.setTypeface(font);
		info3Text.setTypeface(font);

		animateGold(goldText, startGold, hero.gold-startGold);

		// coins counts purchases made: with coins 1 the text reads "Available 2x", and at 3 the
		// buy button is hidden and the thank-you text replaces the counter.
		info3Text.setText("Available " + (3-hero.coins) + "x");

		if (hero.coins == 3) {
			buyButton.setVisibility(View.INVISIBLE);
			info2Text.setText("Thanks for\npurchase!\n1 more on\nnext island.");
			info2Text.setVisibility(View.VISIBLE);
			info3Text.setVisibility(View.INVISIBLE);
		} 	
		
		// Each matching check overwrites the one before, so bestCardIndex ends as the highest
		// index whose level is 150 or more, whatever the levels: levels 160 at position 2 and 200
		// at position 5 give 5. Cards 7 to 9 are checked only when cardCount3 exceeds their index.
		if (hero.cards[0].cardLevel >=150) { bestCardIndex=0;}
		if (hero.cards[1].cardLevel >=150) { bestCardIndex=1;}
		if (hero.cards[2].cardLevel >=150) { bestCardIndex=2;}
		if (hero.cards[3].cardLevel >=150) { bestCardIndex=3;}
		if (hero.cards[4].cardLevel >=150) { bestCardIndex=4;}
		if (hero.cards[5].cardLevel >=150) { bestCardIndex=5;}
		if (hero.cards[6].cardLevel >=150) { bestCardIndex=6;}
		if (hero.cardCount3 > 7 && hero.cards[7].cardLevel >=150) { bestCardIndex=7;}
		if (hero.cardCount3 > 8 && hero.cards[8].cardLevel >=150) { bestCardIndex=8;}
		if (hero.cardCount3 > 9 && hero.cards[9].cardLevel >=150) { bestCardIndex=9;}
		
		// With nothing to sell, the card views are hidden through card 0, and so is the price.
		if (bestCardIndex == -1) {
			// FALLBACK
			hero.cards[0].hideViews(this, cardNameText, cardUseText, cardDiscardText,cardItemImage, cardUpperImage, cardImage, magicImage,orbImage,cardValueText,legendImage,cardAwakeningImage);
			priceText.setVisibility(View.INVISIBLE);
		} else {
			
			int cardLevel = hero.cards[bestCardIndex].cardLevel;
			
			String cardImageName = hero.cards[bestCardIndex].imageName ;
			
			Log.d("blah","cardLevel:"+cardLevel);
			Log.d("blah","cardImageName:"+cardImageName);
			
			// Fills the preview views with the chosen card, using tabletFlag and hero.runes.
			hero.cards[bestCardIndex].bindCard(this, cardNameText, cardUseText, cardDiscardText,cardItemImage, cardUpperImage, cardImage, magicImage,orbImage,cardValueText,tabletFlag,legendImage,hero.runes,cardAwakeningImage);
			// The price grows with the square of baseValue2+1: with multiplier 2 and baseValue2 of
			// 4 it is 2*5*5 = 50 gp.
			sellPrice=multiplier*(hero.cards[bestCardIndex].baseValue2+1)*(hero.cards[bestCardIndex].baseValue2+1);
			priceText.setText( sellPrice + " gp");
		} 
		
		// The listener is attached even when no card qualifies, so the guard inside turns the tap
		// into a no-op.
		cardImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// no card is sellable
				if (bestCardIndex == -1) {
					return;
				}
				showSellCardDialog(bestCardIndex);
			}
		});
		
		// Each of the fifteen slot listeners starts the shrink and grow animations on its own
		// image, then opens the sale dialog with its 1-based slot number. Hidden slots are
		// INVISIBLE, so they receive no taps.
		itemImages[1].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemImages[1].startAnimation(shrinkAnimation);
				itemImages[1].startAnimation(growAnimation);
				showSellItemDialog(1);
			}
		});

		itemImages[2].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemImages[2].startAnimation(shrinkAnimation);
				itemImages[2].startAnimation(growAnimation);
				showSellItemDialog(2);
			}
		});

		itemImages[3].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemImages[3].startAnimation(shrinkAnimation);
				itemImages[3].startAnimation(growAnimation);
				showSellItemDialog(3);
			}
		});

		itemImages[4].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemImages[4].startAnimation(shrinkAnimation);
				itemImages[4].startAnimation(growAnimation);
				showSellItemDialog(4);
			}
		});

		itemImages[5].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemImages[5].startAnimation(shrinkAnimation);
				itemImages[5].startAnimation(growAnimation);
				showSellItemDialog(5);
			}
		});

		itemImages[6].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemImages[6].startAnimation(shrinkAnimation);
				itemImages[6].startAnimation(growAnimation);
				showSellItemDialog(6);
			}
		});

		itemImages[7].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemImages[7].startAnimation(shrinkAnimation);
				itemImages[7].startAnimation(growAnimation);
				showSellItemDialog(7);
			}
		});

		itemImages[8].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemImages[8].startAnimation(shrinkAnimation);
				itemImages[8].startAnimation(growAnimation);
				showSellItemDialog(8);
			}
		});

		itemImages[9].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemImages[9].startAnimation(shrinkAnimation);
				itemImages[9].startAnimation(growAnimation);
				showSellItemDialog(9);
			}
		});

		itemImages[10].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemImages[10].startAnimation(shrinkAnimation);
				itemImages[10].startAnimation(growAnimation);
				showSellItemDialog(10);
			}
		});

		itemImages[11].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemImages[11].startAnimation(shrinkAnimation);
				itemImages[11].startAnimation(growAnimation);
				showSellItemDialog(11);
			}
		});

		itemImages[12].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemImages[12].startAnimation(shrinkAnimation);
				itemImages[12].startAnimation(growAnimation);
				showSellItemDialog(12);
			}
		});

		itemImages[13].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemImages[13].startAnimation(shrinkAnimation);
				itemImages[13].startAnimation(growAnimation);
				showSellItemDialog(13);
			}
		});

		itemImages[14].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemImages[14].startAnimation(shrinkAnimation);
				itemImages[14].startAnimation(growAnimation);
				showSellItemDialog(14);
			}
		});

		itemImages[15].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemImages[15].startAnimation(shrinkAnimation);
				itemImages[15].startAnimation(growAnimation);
				showSellItemDialog(15);
			}
		});


		// Always saves before leaving, then opens adventure_map_completed with the same
		// playerChoice and callFromMapVillage values. FLAG_ACTIVITY_CLEAR_TOP brings an existing
		// instance of that screen to the top by clearing the activities above it, and finish()
		// closes the shop.
		exitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				hero.saveAll(thisContext);

				Intent intent = new Intent(v.getContext(), adventure_map_completed.class);
				intent.putExtra("playerChoice",savedChoice);
				intent.putExtra("callFromMapVillage", fromMapVillage);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);  
				finish();
			}
		});


		
		

	} // oncreate


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Sound opens the Prefs screen, and quit_title finishes the shop directly, without the save
	 * that exitButton performs. Any other id returns false.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.sound:
			startActivity(new Intent(this, Prefs.class));
			return true;
		case R.id.quit_title:
			finish();
			return true;
		}
		return false;
	}

	/**
	 * A first back press, not an auto-repeat, goes through exitButton, so it saves and navigates
	 * exactly like the exit button; other keys keep the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			exitButton.performClick();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

} // class
