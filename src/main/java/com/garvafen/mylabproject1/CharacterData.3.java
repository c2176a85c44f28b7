package com.garvafen.mylabproject1;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one player's card state: the deck in cards with its count in cardCount3, and the hand in
 * handCards with ammoCount occupied entries at its front. showReturnCardsDialog moves one hand
 * card into the deck.
 */
@SuppressWarnings("unused")
public class CharacterData {
	public int[][] valueTable;
	/**
	 * Hand cards. Only indices below ammoCount are treated as occupied; entries past it can still
	 * hold references after a card has been returned.
	 */
	CardRenderer[] handCards;
	public int baseValue = 5;
	public int primaryCount;
	public int secondaryCount;
	public String label;
	/**
	 * Number of occupied hand slots. The dialog binds slot i from handCards only while ammoCount >
	 * i, and each return lowers it by one.
	 */
	public int ammoCount;
	String[] textList;
	int[] numbers;
	int[] indices;
	int[] amounts;
	/**
	 * Deck size. At 12 or more the dialog shows "Deck is full!" and taps on slots 1 through 10 do
	 * nothing.
	 */
	public int cardCount3;
	public int state;
	/**
	 * Deck array. Element 0 must exist whenever the dialog opens, because it is drawn into every
	 * empty hand slot and into a slot just returned.
	 */
	CardRenderer[] cards;
	Context context;
	Rune[] runes;
	
	
	/**
	 * Shows a dialog with twelve hand slots. Tapping a filled slot copies that card into the deck,
	 * removes it from the hand, saves the hand and closes the dialog, so at most one card moves
	 * per opening. The dialog does not block, so this returns 2 before any tap happens and the
	 * result says nothing about what the player chose.
	 */
	public int showReturnCardsDialog() {
		         final Dialog dialog = new Dialog(context);
		         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		         dialog.setContentView(R.layout.dialog_window_player_cards);
		         
		         // Touching outside the card area closes the dialog with no change, the same as
		         // the OK button.
		         dialog.setCanceledOnTouchOutside(true);
				 dialog.setCanceledOnTouchOutside(true);
				 
				 
				 // Set to 1 when the inflated layout contains layout_sw600dp, which Android picks
				 // from the sw600dp resource qualifier on wide screens. Only bindCard receives it;
				 // filler slots do not.
				 int tabletSize = 0;
				 if(dialog.findViewById(R.id.layout_sw600dp) != null) {
					 tabletSize = 1;
				 }
				 
				// Every slot uses the same ids with its number as suffix. A slot added to the
				// layout needs its own set of lookups here, a binding block and a listener. The
				// views are final so the click listeners below can capture them.
				final ImageView imageCard1 = (ImageView)dialog.findViewById(R.id.imageCard1);
				final TextView textCard1Name = (TextView)dialog.findViewById(R.id.textCard1Name);
				final TextView textCard1Use = (TextView)dialog.findViewById(R.id.textCard1Use);
				final TextView textCard1Discard = (TextView)dialog.findViewById(R.id.textCard1Discard);
				final ImageView imageCard1Image = (ImageView)dialog.findViewById(R.id.imageCard1Image);
				final ImageView imageCard1Upper = (ImageView)dialog.findViewById(R.id.imageCard1Upper);
				final ImageView imageCard1UpperAwakening = (ImageView)dialog.findViewById(R.id.imageCard1UpperAwakening);
				final ImageView magic1 = (ImageView)dialog.findViewById(R.id.magic1);
				final ImageView player1 = (ImageView)dialog.findViewById(R.id.playerOrb1);
				final TextView playerCardValueText1 = (TextView)dialog.findViewById(R.id.playerCardValueText1);
				final ImageView imageCard1_discarded = (ImageView)dialog.findViewById(R.id.imageCard1_discarded);
				final ImageView player1Legend = (ImageView)dialog.findViewById(R.id.playerLegend1);

				final ImageView imageCard2 = (ImageView)dialog.findViewById(R.id.imageCard2);
				final TextView textCard2Name = (TextView)dialog.findViewById(R.id.textCard2Name);
				final TextView textCard2Use = (TextView)dialog.findViewById(R.id.textCard2Use);
				final TextView textCard2Discard = (TextView)dialog.findViewById(R.id.textCard2Discard);
				final ImageView imageCard2Image = (ImageView)dialog.findViewById(R.id.imageCard2Image);
				final ImageView imageCard2Upper = (ImageView)dialog.findViewById(R.id.imageCard2Upper);
				final ImageView imageCard2UpperAwakening = (ImageView)dialog.findViewById(R.id.imageCard2UpperAwakening);
				final ImageView magic2 = (ImageView)dialog.findViewById(R.id.magic2);
				final ImageView player2 = (ImageView)dialog.findViewById(R.id.playerOrb2);
				final TextView playerCardValueText2 = (TextView)dialog.findViewById(R.id.playerCardValueText2);
				final ImageView imageCard2_discarded = (ImageView)dialog.findViewById(R.id.imageCard2_discarded);
				final ImageView player2Legend = (ImageView)dialog.findViewById(R.id.playerLegend2);

				final ImageView imageCard3 = (ImageView)dialog.findViewById(R.id.imageCard3);
				final TextView textCard3Name = (TextView)dialog.findViewById(R.id.textCard3Name);
				final TextView textCard3Use = (TextView)dialog.findViewById(R.id.textCard3Use);
				final TextView textCard3Discard = (TextView)dialog.findViewById(R.id.textCard3Discard);
				final ImageView imageCard3Image = (ImageView)dialog.findViewById(R.id.imageCard3Image);
				final ImageView imageCard3Upper = (ImageView)dialog.findViewById(R.id.imageCard3Upper);
				final ImageView imageCard3UpperAwakening = (ImageView)dialog.findViewById(R.id.imageCard3UpperAwakening);
				final ImageView magic3 = (ImageView)dialog.findViewById(R.id.magic3);
				final ImageView player3 = (ImageView)dialog.findViewById(R.id.playerOrb3);
				final TextView playerCardValueText3 = (TextView)dialog.findViewById(R.id.playerCardValueText3);
				final ImageView imageCard3_discarded = (ImageView)dialog.findViewById(R.id.imageCard3_discarded);
				final ImageView player3Legend = (ImageView)dialog.findViewById(R.id.playerLegend3);

				final ImageView imageCard4 = (ImageView)dialog.findViewById(R.id.imageCard4);
				final TextView textCard4Name = (TextView)dialog.findViewById(R.id.textCard4Name);
				final TextView textCard4Use = (TextView)dialog.findViewById(R.id.textCard4Use);
				final TextView textCard4Discard = (TextView)dialog.findViewById(R.id.textCard4Discard);
				final ImageView imageCard4Image = (ImageView)dialog.findViewById(R.id.imageCard4Image);
				final ImageView imageCard4Upper = (ImageView)dialog.findViewById(R.id.imageCard4Upper);
				final ImageView imageCard4UpperAwakening = (ImageView)dialog.findViewById(R.id.imageCard4UpperAwakening);
				final ImageView magic4 = (ImageView)dialog.findViewById(R.id.magic4);
				final ImageView player4 = (ImageView)dialog.findViewById(R.id.playerOrb4);
				final TextView playerCardValueText4 = (TextView)dialog.findViewById(R.id.playerCardValueText4);
				final ImageView imageCard4_discarded = (ImageView)dialog.findViewById(R.id.imageCard4_discarded);
				final ImageView player4Legend = (ImageView)dialog.findViewById(R.id.playerLegend4);
				
				final ImageView imageCard5 = (ImageView)dialog.findViewById(R.id.imageCard5);
				final TextView textCard5Name = (TextView)dialog.findViewById(R.id.textCard5Name);
				final TextView textCard5Use = (TextView)dialog.findViewById(R.id.textCard5Use);
				final TextView textCard5Discard = (TextView)dialog.findViewById(R.id.textCard5Discard);
				final ImageView imageCard5Image = (ImageView)dialog.findViewById(R.id.imageCard5Image);
				final ImageView imageCard5Upper = (ImageView)dialog.findViewById(R.id.imageCard5Upper);
				final ImageView imageCard5UpperAwakening = (ImageView)dialog.findViewById(R.id.imageCard5UpperAwakening);
				final ImageView magic5 = (ImageView)dialog.findViewById(R.id.magic5);
				final ImageView player5 = (ImageView)dialog.findViewById(R.id.playerOrb5);
				final TextView playerCardValueText5 = (TextView)dialog.findViewById(R.id.playerCardValueText5);
				final ImageView imageCard5_discarded = (ImageView)dialog.findViewById(R.id.imageCard5_discarded);
				final ImageView player5Legend = (ImageView)dialog.findViewById(R.id.playerLegend5);
				
				final ImageView imageCard6 = (ImageView)dialog.findViewById(R.id.imageCard6);
				final TextView textCard6Name = (TextView)dialog.findViewById(R.id.textCard6Name);
				final TextView textCard6Use = (TextView)dialog.findViewById(R.id.textCard6Use);
				final TextView textCard6Discard = (TextView)dialog.findViewById(R.id.textCard6Discard);
				final ImageView imageCard6Image = (ImageView)dialog.findViewById(R.id.imageCard6Image);
				final ImageView imageCard6Upper = (ImageView)dialog.findViewById(R.id.imageCard6Upper);
				final ImageView imageCard6UpperAwakening = (ImageView)dialog.findViewById(R.id.imageCard6UpperAwakening);
				final ImageView magic6 = (ImageView)dialog.findViewById(R.id.magic6);
				final ImageView player6 = (ImageView)dialog.findViewById(R.id.playerOrb6);
				final TextView playerCardValueText6 = (TextView)dialog.findViewById(R.id.playerCardValueText6);
				final ImageView imageCard6_discarded = (ImageView)dialog.findViewById(R.id.imageCard6_discarded);
				final ImageView player6Legend = (ImageView)dialog.findViewById(R.id.playerLegend6);
				
				final ImageView imageCard7 = (ImageView)dialog.findViewById(R.id.imageCard7);
				final TextView textCard7Name = (TextView)dialog.findViewById(R.id.textCard7Name);
				final TextView textCard7Use = (TextView)dialog.findViewById(R.id.textCard7Use);
				final TextView textCard7Discard = (TextView)dialog.findViewById(R.id.textCard7Discard);
				final ImageView imageCard7Image = (ImageView)dialog.findViewById(R.id.imageCard7Image);
				final ImageView imageCard7Upper = (ImageView)dialog.findViewById(R.id.imageCard7Upper);
				final ImageView imageCard7UpperAwakening = (ImageView)dialog.findViewById(R.id.imageCard7UpperAwakening);
				final ImageView magic7 = (ImageView)dialog.findViewById(R.id.magic7);
				final ImageView player7 = (ImageView)dialog.findViewById(R.id.playerOrb7);
				final TextView playerCardValueText7 = (TextView)dialog.findViewById(R.id.playerCardValueText7);
				final ImageView imageCard7_discarded = (ImageView)dialog.findViewById(R.id.imageCard7_discarded);
				final ImageView player7Legend = (ImageView)dialog.findViewById(R.id.playerLegend7);

				final ImageView imageCard8 = (ImageView)dialog.findViewById(R.id.imageCard8);
				final TextView textCard8Name = (TextView)dialog.findViewById(R.id.textCard8Name);
				final TextView textCard8Use = (TextView)dialog.findViewById(R.id.textCard8Use);
				final TextView textCard8Discard = (TextView)dialog.findViewById(R.id.textCard8Discard);
				final ImageView imageCard8Image = (ImageView)dialog.findViewById(R.id.imageCard8Image);
				final ImageView imageCard8Upper = (ImageView)dialog.findViewById(R.id.imageCard8Upper);
				final ImageView imageCard8UpperAwakening = (ImageView)dialog.findViewById(R.id.imageCard8UpperAwakening);
				final ImageView magic8 = (ImageView)dialog.findViewById(R.id.magic8);
				final ImageView player8 = (ImageView)dialog.findViewById(R.id.playerOrb8);
				final TextView playerCardValueText8 = (TextView)dialog.findViewById(R.id.playerCardValueText8);
				final ImageView imageCard8_discarded = (ImageView)dialog.findViewById(R.id.imageCard8_discarded);
				final ImageView player8Legend = (ImageView)dialog.findViewById(R.id.playerLegend8);

				final ImageView imageCard9 = (ImageView)dialog.findViewById(R.id.imageCard9);
				final TextView textCard9Name = (TextView)dialog.findViewById(R.id.textCard9Name);
				final TextView textCard9Use = (TextView)dialog.findViewById(R.id.textCard9Use);
				final TextView textCard9Discard = (TextView)dialog.findViewById(R.id.textCard9Discard);
				final ImageView imageCard9Image = (ImageView)dialog.findViewById(R.id.imageCard9Image);
				final ImageView imageCard9Upper = (ImageView)dialog.findViewById(R.id.imageCard9Upper);
				final ImageView imageCard9UpperAwakening = (ImageView)dialog.findViewById(R.id.imageCard9UpperAwakening);
				final ImageView magic9 = (ImageView)dialog.findViewById(R.id.magic9);
				final ImageView player9 = (ImageView)dialog.findViewById(R.id.playerOrb9);
				final TextView playerCardValueText9 = (TextView)dialog.findViewById(R.id.playerCardValueText9);
				final ImageView imageCard9_discarded = (ImageView)dialog.findViewById(R.id.imageCard9_discarded);
				final ImageView player9Legend = (ImageView)dialog.findViewById(R.id.playerLegend9);

				final ImageView imageCard10 = (ImageView)dialog.findViewById(R.id.imageCard10);
				final TextView textCard10Name = (TextView)dialog.findViewById(R.id.textCard10Name);
				final TextView textCard10Use = (TextView)dialog.findViewById(R.id.textCard10Use);
				final TextView textCard10Discard = (TextView)dialog.findViewById(R.id.textCard10Discard);
				final ImageView imageCard10Image = (ImageView)dialog.findViewById(R.id.imageCard10Image);
				final ImageView imageCard10Upper = (ImageView)dialog.findViewById(R.id.imageCard10Upper);
				final ImageView imageCard10UpperAwakening = (ImageView)dialog.findViewById(R.id.imageCard10UpperAwakening);
				final ImageView magic10 = (ImageView)dialog.findViewById(R.id.magic10);
				final ImageView player10 = (ImageView)dialog.findViewById(R.id.playerOrb10);
				final TextView playerCardValueText10 = (TextView)dialog.findViewById(R.id.playerCardValueText10);
				final ImageView imageCard10_discarded = (ImageView)dialog.findViewById(R.id.imageCard10_discarded);
				final ImageView player10Legend = (ImageView)dialog.findViewById(R.id.playerLegend10);
				
				final ImageView imageCard11 = (ImageView)dialog.findViewById(R.id.imageCard11);
				final TextView textCard11Name = (TextView)dialog.findViewById(R.id.textCard11Name);
				final TextView textCard11Use = (TextView)dialog.findViewById(R.id.textCard11Use);
				final TextView textCard11Discard = (TextView)dialog.findViewById(R.id.textCard11Discard);
				final ImageView imageCard11Image = (ImageView)dialog.findViewById(R.id.imageCard11Image);
				final ImageView imageCard11Upper = (ImageView)dialog.findViewById(R.id.imageCard11Upper);
				final ImageView imageCard11UpperAwakening = (ImageView)dialog.findViewById(R.id.imageCard11UpperAwakening);
				final ImageView magic11 = (ImageView)dialog.findViewById(R.id.magic11);
				final ImageView player11 = (ImageView)dialog.findViewById(R.id.playerOrb11);
				final TextView playerCardValueText11 = (TextView)dialog.findViewById(R.id.playerCardValueText11);
				final ImageView imageCard11_discarded = (ImageView)dialog.findViewById(R.id.imageCard11_discarded);
				final ImageView player11Legend = (ImageView)dialog.findViewById(R.id.playerLegend11);
				
				final ImageView imageCard12 = (ImageView)dialog.findViewById(R.id.imageCard12);
				final TextView textCard12Name = (TextView)dialog.findViewById(R.id.textCard12Name);
				final TextView textCard12Use = (TextView)dialog.findViewById(R.id.textCard12Use);
				final TextView textCard12Discard = (TextView)dialog.findViewById(R.id.textCard12Discard);
				final ImageView imageCard12Image = (ImageView)dialog.findViewById(R.id.imageCard12Image);
				final ImageView imageCard12Upper = (ImageView)dialog.findViewById(R.id.imageCard12Upper);
				final ImageView imageCard12UpperAwakening = (ImageView)dialog.findViewById(R.id.imageCard12UpperAwakening);
				
				final ImageView magic12 = (ImageView)dialog.findViewById(R.id.magic12);
				final ImageView player12 = (ImageView)dialog.findViewById(R.id.playerOrb12);
				final TextView playerCardValueText12 = (TextView)dialog.findViewById(R.id.playerCardValueText12);
				final ImageView imageCard12_discarded = (ImageView)dialog.findViewById(R.id.imageCard12_discarded);
				final ImageView player12Legend = (ImageView)dialog.findViewById(R.id.playerLegend12);

				final ImageView imageAdvisor = (ImageView)dialog.findViewById(R.id.imageAdvisor);
				final TextView infoText = (TextView)dialog.findViewById(R.id.infoTextReturn);
				
				// Made visible on every opening, so the typeface below applies even when no
				// message is set.
				infoText.setVisibility(View.VISIBLE);
				
				// Loaded from assets on every call to this method.
				Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
				infoText.setTypeface(tf);
				
				
				// Only sets the warning text. The listeners check the deck size again at tap time.
				if(cardCount3 > 11) {	//deck holds at most 12 cards
					infoText.setText("Deck is full!\nCan't return cards.");
				}
				
				
				// The hand is reloaded here, so the null check and the bindings below read
				// whatever the load leaves in handCards.
				loadHandFromFile();
				

				Log.d("blah", "HEROSTORAGECARDS:" + handCards);
				
				
				// Forcing the count to zero makes every "ammoCount > i" test below fail first, so
				// the && stops before handCards.length is read on a null array.
				if(handCards == null) {
					ammoCount = 0;
				}

					// A slot shows a hand card only when its index is below both ammoCount and the
					// array length. Otherwise cards[0] is drawn without runes as filler. Example:
					// ammoCount 3 with a 12-entry array fills slots 1 to 3 and leaves slots 4 to
					// 12 as filler.
					if(ammoCount > 0 && handCards.length > 0) {
						handCards[0].bindCard(context, textCard1Name, textCard1Use, textCard1Discard, imageCard1Image, imageCard1Upper, imageCard1, magic1, player1, playerCardValueText1, tabletSize, player1Legend, runes, imageCard1UpperAwakening);
					}
					else {
						cards[0].bindCardWithoutRunes(context, textCard1Name, textCard1Use, textCard1Discard, imageCard1Image, imageCard1Upper, imageCard1, magic1, player1, playerCardValueText1, player1Legend, imageCard1UpperAwakening);
					}
					if(ammoCount > 1 && handCards.length > 1) {
						handCards[1].bindCard(context, textCard2Name, textCard2Use, textCard2Discard, imageCard2Image, imageCard2Upper, imageCard2, magic2, player2, playerCardValueText2, tabletSize, player2Legend, runes, imageCard2UpperAwakening);
					}
					else {
						cards[0].bindCardWithoutRunes(context, textCard2Name, textCard2Use, textCard2Discard, imageCard2Image, imageCard2Upper, imageCard2, magic2, player2, playerCardValueText2, player2Legend, imageCard2UpperAwakening);
					}
					if(ammoCount > 2 && handCards.length > 2) {
						handCards[2].bindCard(context, textCard3Name, textCard3Use, textCard3Discard, imageCard3Image, imageCard3Upper, imageCard3, magic3, player3, playerCardValueText3, tabletSize, player3Legend, runes, imageCard3UpperAwakening);
					}
					else {
						cards[0].bindCardWithoutRunes(context, textCard3Name, textCard3Use, textCard3Discard, imageCard3Image, imageCard3Upper, imageCard3, magic3, player3, playerCardValueText3, player3Legend, imageCard3UpperAwakening);
					}
					if(ammoCount > 3 && handCards.length > 3) {
						handCards[3].bindCard(context, textCard4Name, textCard4Use, textCard4Discard, imageCard4Image, imageCard4Upper, imageCard4, magic4, player4, playerCardValueText4, tabletSize, player4Legend, runes, imageCard4UpperAwakening);
					}
					else {
						cards[0].bindCardWithoutRunes(context, textCard4Name, textCard4Use, textCard4Discard, imageCard4Image, imageCard4Upper, imageCard4, magic4, player4, playerCardValueText4, player4Legend, imageCard4UpperAwakening);
					}	
					if(ammoCount > 4 && handCards.length > 4) {
						handCards[4].bindCard(context, textCard5Name, textCard5Use, textCard5Discard, imageCard5Image, imageCard5Upper, imageCard5, magic5, player5, playerCardValueText5, tabletSize, player5Legend, runes, imageCard5UpperAwakening);
					}
					else {
						cards[0].bindCardWithoutRunes(context, textCard5Name, textCard5Use, textCard5Discard, imageCard5Image, imageCard5Upper, imageCard5, magic5, player5, playerCardValueText5, player5Legend, imageCard5UpperAwakening);
					}			
					if(ammoCount > 5 && handCards.length > 5) {
						handCards[5].bindCard(context, textCard6Name, textCard6Use, textCard6Discard, imageCard6Image, imageCard6Upper, imageCard6, magic6, player6, playerCardValueText6, tabletSize, player6Legend, runes, imageCard6UpperAwakening);
					}
					else {
						cards[0].bindCardWithoutRunes(context, textCard6Name, textCard6Use, textCard6Discard, imageCard6Image, imageCard6Upper, imageCard6, magic6, player6, playerCardValueText6, player6Legend, imageCard6UpperAwakening);
					}			
					if(ammoCount > 6 && handCards.length > 6) {
						handCards[6].bindCard(context, textCard7Name, textCard7Use, textCard7Discard, imageCard7Image, imageCard7Upper, imageCard7, magic7, player7, playerCardValueText7, tabletSize, player7Legend, runes, imageCard7UpperAwakening);
					}
					else {
						cards[0].bindCardWithoutRunes(context, textCard7Name, textCard7Use, textCard7Discard, imageCard7Image, imageCard7Upper, imageCard7, magic7, player7, playerCardValueText7, player7Legend, imageCard7UpperAwakening);
					}			
					if(ammoCount > 7 && handCards.length > 7) {
						handCards[7].bindCard(context, textCard8Name, textCard8Use, textCard8Discard, imageCard8Image, imageCard8Upper, imageCard8, magic8, player8, playerCardValueText8, tabletSize, player8Legend, runes, imageCard8UpperAwakening);
					}
					else {
						cards[0].bindCardWithoutRunes(context, textCard8Name, textCard8Use, textCard8Discard, imageCard8Image, imageCard8Upper, imageCard8, magic8, player8, playerCardValueText8, player8Legend, imageCard8UpperAwakening);
					}			
					if(ammoCount > 8 && handCards.length > 8) {
						handCards[8].bindCard(context, textCard9Name, textCard9Use, textCard9Discard, imageCard9Image, imageCard9Upper, imageCard9, magic9, player9, playerCardValueText9, tabletSize, player9Legend, runes, imageCard9UpperAwakening);
					}
					else {
						cards[0].bindCardWithoutRunes(context, textCard9Name, textCard9Use, textCard9Discard, imageCard9Image, imageCard9Upper, imageCard9, magic9, player9, playerCardValueText9, player9Legend, imageCard9UpperAwakening);
					}		
					if(ammoCount > 9 && handCards.length > 9) {
						handCards[9].bindCard(context, textCard10Name, textCard10Use, textCard10Discard, imageCard10Image, imageCard10Upper, imageCard10, magic10, player10, playerCardValueText10, tabletSize, player10Legend, runes, imageCard10UpperAwakening);
					}
					else {
						cards[0].bindCardWithoutRunes(context, textCard10Name, textCard10Use, textCard10Discard, imageCard10Image, imageCard10Upper, imageCard10, magic10, player10, playerCardValueText10, player10Legend, imageCard10UpperAwakening);
					}		
					if(ammoCount > 10 && handCards.length > 10) {
						handCards[10].bindCard(context, textCard11Name, textCard11Use, textCard11Discard, imageCard11Image, imageCard11Upper, imageCard11, magic11, player11, playerCardValueText11, tabletSize, player11Legend, runes, imageCard11UpperAwakening);
					}
					else {
						cards[0].bindCardWithoutRunes(context, textCard11Name, textCard11Use, textCard11Discard, imageCard11Image, imageCard11Upper, imageCard11, magic11, player11, playerCardValueText11, player11Legend, imageCard11UpperAwakening);
					}		
					if(ammoCount > 11 && handCards.length > 11) {
						handCards[11].bindCard(context, textCard12Name, textCard12Use, textCard12Discard, imageCard12Image, imageCard12Upper, imageCard12, magic12, player12, playerCardValueText12, tabletSize, player12Legend, runes, imageCard12UpperAwakening);
					}
					else {
						cards[0].bindCardWithoutRunes(context, textCard12Name, textCard12Use, textCard12Discard, imageCard12Image, imageCard12Upper, imageCard12, magic12, player12, playerCardValueText12, player12Legend, imageCard12UpperAwakening);
					}	
		
					imageAdvisor.setVisibility(View.INVISIBLE);
						
							// Fields are read when the tap happens, not when the dialog was built,
							// so cardCount3, ammoCount and handCards reflect any change made since
							// opening.
							imageCard1.setOnClickListener(new View.OnClickListener() {    				
					            @Override
					            public void onClick(View v) {
					            	if(cardCount3 <= 11) {
					    				// Redraws the tapped slot as filler before the dialog
					    				// closes.
					    				cards[0].bindCardWithoutRunes(context, textCard1Name, textCard1Use, textCard1Discard, imageCard1Image, imageCard1Upper, imageCard1, magic1, player1, playerCardValueText1, player1Legend, imageCard1UpperAwakening);
					    				// The deck gets a clone rather than the hand's own
					    				// reference, and cards is replaced by what appendCard
					    				// returns.
					    				cards = appendCard(cards, handCards[0].clone());
					    			
					    				cardCount3++;
					    				// Removal swaps with the last occupied slot. After the
					    				// decrement, ammoCount indexes the old last card, which is
					    				// moved into the tapped slot. Example: with 5 cards,
					    				// tapping slot 1 leaves ammoCount 4 and copies
					    				// handCards[4] into handCards[0]. Hand order is not kept.
					    				ammoCount--;
					    				// When the tapped card was itself the last one, ammoCount
					    				// now equals its index, so nothing is copied and the lower
					    				// count alone drops it. Example: with 1 card, tapping slot
					    				// 1 leaves ammoCount 0 and handCards[0] untouched.
					    				if(ammoCount > 0 && handCards.length >= ammoCount-1)
					    				handCards[0] = handCards[ammoCount];

					    				// Saved before dismissing, so the reload on the next
					    				// opening sees this removal.
					    				saveHandToFile();
				    				
					                // The dismiss sits inside the size check, so a tap while the
					                // deck is full leaves the dialog open.
					                dialog.dismiss();
					            	}
					            }
					        });
							
							// Same steps as slot 1, using index 1. Example: with 2 cards, tapping
							// slot 2 leaves ammoCount 1, and because 1 > 1 fails, no card is
							// moved.
							imageCard2.setOnClickListener(new View.OnClickListener() {    				
					            @Override
					            public void onClick(View v) {
					            	if(cardCount3 <= 11) {
					    				cards[0].bindCardWithoutRunes(context, textCard2Name, textCard2Use, textCard2Discard, imageCard2Image, imageCard2Upper, imageCard2, magic2, player2, playerCardValueText2, player2Legend, imageCard2UpperAwakening);
					    				cards = appendCard(cards, handCards[1].clone());
					    				

					    				cardCount3++;
					    				ammoCount--;
					    				if(ammoCount > 1 && handCards.length >= ammoCount-1)
					    				handCards[1] = handCards[ammoCount];

					    				saveHandToFile();
				    				
					                dialog.dismiss();
					            	}
					            }
					        });
							
							// Same steps, index 2. Example: with 6 cards, tapping slot 3 leaves
							// ammoCount 5 and copies handCards[5] into handCards[2].
							imageCard3.setOnClickListener(new View.OnClickListener() {    				
					            @Override
					            public void onClick(View v) {
					            	if(cardCount3 <= 11) {
					    				cards[0].bindCardWithoutRunes(context, textCard3Name, textCard3Use, textCard3Discard, imageCard3Image, imageCard3Upper, imageCard3, magic3, player3, playerCardValueText3, player3Legend, imageCard3UpperAwakening);
					    				cards = appendCard(cards, handCards[2].clone());
					    			
					    				cardCount3++;
					    				ammoCount--;
					    				if(ammoCount > 2 && handCards.length >= ammoCount-1)
					    				handCards[2] = handCards[ammoCount];

					    				saveHandToFile();
				    				
					                dialog.dismiss();
					            	}
					            }
					        });
							
							// Same steps, index 3.
							imageCard4.setOnClickListener(new View.OnClickListener() {    				
					            @Override
					            public void onClick(View v) {
					            	if(cardCount3 <= 11) {
					    				cards[0].bindCardWithoutRunes(context, textCard4Name, textCard4Use, textCard4Discard, imageCard4Image, imageCard4Upper, imageCard4, magic4, player4, playerCardValueText4, player4Legend, imageCard4UpperAwakening);
					    				cards = appendCard(cards, handCards[3].clone());
					    			
					    				cardCount3++;
					    				ammoCount--;
					    				if(ammoCount > 3 && handCards.length >= ammoCount-1)
					    				handCards[3] = handCards[ammoCount];

					    				saveHandToFile();
				    				
					                dialog.dismiss();
					            	}
					            }
					        });
							
							// Same steps, index 4.
							imageCard5.setOnClickListener(new View.OnClickListener() {    				
					            @Override
					            public void onClick(View v) {
					            	if(cardCount3 <= 11) {
					    				cards[0].bindCardWithoutRunes(context, textCard5Name, textCard5Use, textCard5Discard, imageCard5Image, imageCard5Upper, imageCard5, magic5, player5, playerCardValueText5, player5Legend, imageCard5UpperAwakening);
					    				cards = appendCard(cards, handCards[4].clone());
					    			
					    				cardCount3++;
					    				ammoCount--;
					    				if(ammoCount > 4 && handCards.length >= ammoCount-1)
					    				handCards[4] = handCards[ammoCount];

					    				saveHandToFile();
				    				
					                dialog.dismiss();
					            	}
					            }
					        });
							
							// Same steps, index 5.
							imageCard6.setOnClickListener(new View.OnClickListener() {    				
					            @Override
					            public void onClick(View v) {
					            	if(cardCount3 <= 11) {
					    				cards[0].bindCardWithoutRunes(context, textCard6Name, textCard6Use, textCard6Discard, imageCard6Image, imageCard6Upper, imageCard6, magic6, player6, playerCardValueText6, player6Legend, imageCard6UpperAwakening);
					    				cards = appendCard(cards, handCards[5].clone());
					    			
					    				cardCount3++;
					    				ammoCount--;
					    				if(ammoCount > 5 && handCards.length >= ammoCount-1)
					    				handCards[5] = handCards[ammoCount];

					    				saveHandToFile();
				    				
					                dialog.dismiss();
					            	}
					            }
					        });
							
							// Same steps, index 6.
							imageCard7.setOnClickListener(new View.OnClickListener() {    				
					            @Override
					            public void onClick(View v) {
					            	if(cardCount3 <= 11) {
					    				cards[0].bindCardWithoutRunes(context, textCard7Name, textCard7Use, textCard7Discard, imageCard7Image, imageCard7Upper, imageCard7, magic7, player7, playerCardValueText7, player7Legend, imageCard7UpperAwakening);
					    				cards = appendCard(cards, handCards[6].clone());
					    			
					    				cardCount3++;
					    				ammoCount--;
					    				if(ammoCount > 6 && handCards.length >= ammoCount-1)
					    				handCards[6] = handCards[ammoCount];

					    				saveHandToFile();
				    				
					                dialog.dismiss();
					            	}
					            }
					        });
							
							// Same steps, index 7.
							imageCard8.setOnClickListener(new View.OnClickListener() {    				
					            @Override
					            public void onClick(View v) {
					            	if(cardCount3 <= 11) {
					    				cards[0].bindCardWithoutRunes(context, textCard8Name, textCard8Use, textCard8Discard, imageCard8Image, imageCard8Upper, imageCard8, magic8, player8, playerCardValueText8, player8Legend, imageCard8UpperAwakening);
					    				cards = appendCard(cards, handCards[7].clone());
					    			
					    				cardCount3++;
					    				ammoCount--;
					    				if(ammoCount > 7 && handCards.length >= ammoCount-1)
					    				handCards[7] = handCards[ammoCount];

					    				saveHandToFile();
				    				
					                dialog.dismiss();
					            	}
					            }
					        });
							
							// Same steps, index 8.
							imageCard9.setOnClickListener(new View.OnClickListener() {    				
					            @Override
					            public void onClick(View v) {
					            	if(cardCount3 <= 11) {
					    				cards[0].bindCardWithoutRunes(context, textCard9Name, textCard9Use, textCard9Discard, imageCard9Image, imageCard9Upper, imageCard9, magic9, player9, playerCardValueText9, player9Legend, imageCard9UpperAwakening);
					    				cards = appendCard(cards, handCards[8].clone());
					    			
					    				cardCount3++;
					    				ammoCount--;
					    				if(ammoCount > 8 && handCards.length >= ammoCount-1)
					    				handCards[8] = handCards[ammoCount];

					    				saveHandToFile();
				    				
					                dialog.dismiss();
					            	}
					            }
					        });
							
							// Same steps, index 9.
							imageCard10.setOnClickListener(new View.OnClickListener() {    				
					            @Override
					            public void onClick(View v) {
					            	if(cardCount3 <= 11) {
					    				cards[0].bindCardWithoutRunes(context, textCard10Name, textCard10Use, textCard10Discard, imageCard10Image, imageCard10Upper, imageCard10, magic10, player10, playerCardValueText10, player10Legend, imageCard10UpperAwakening);
					    				cards = appendCard(cards, handCards[9].clone());
					    			
					    				cardCount3++;
					    				ammoCount--;
					    				if(ammoCount > 9 && handCards.length >= ammoCount-1)
					    				handCards[9] = handCards[ammoCount];

					    				saveHandToFile();
				    				
					                dialog.dismiss();
					            	}
					            }
					        });
							
							// Same steps, index 10. This listener allows the tap while cardCount3
							// is at most 12.
							imageCard11.setOnClickListener(new View.OnClickListener() {    				
					            @Override
					            public void onClick(View v) {
					            	if(cardCount3 <= 12) {
					    				cards[0].bindCardWithoutRunes(context, textCard11Name, textCard11Use, textCard11Discard, imageCard11Image, imageCard11Upper, imageCard11, magic11, player11, playerCardValueText11, player11Legend, imageCard11UpperAwakening);
					    				cards = appendCard(cards, handCards[10].clone());
					    			
					    				cardCount3++;
					    				ammoCount--;
					    				if(ammoCount > 10 && handCards.length >= ammoCount-1)
					    				handCards[10] = handCards[ammoCount];

					    				saveHandToFile();
				    				
					                dialog.dismiss();
					            	}
					            }
					        });
							
							// Same steps, index 11. This listener allows the tap while cardCount3
							// is at most 13. With a full 12-card hand, tapping here leaves
							// ammoCount 11, so 11 > 11 fails and nothing is moved.
							imageCard12.setOnClickListener(new View.OnClickListener() {    				
					            @Override
					            public void onClick(View v) {
					            	if(cardCount3 <= 13) {
					    				cards[0].bindCardWithoutRunes(context, textCard12Name, textCard12Use, textCard12Discard, imageCard12Image, imageCard12Upper, imageCard12, magic12, player12, playerCardValueText12, player12Legend, imageCard12UpperAwakening);
					    				cards = appendCard(cards, handCards[11].clone());
					    			
					    				cardCount3++;
					    				ammoCount--;
					    				if(ammoCount > 11 && handCards.length >= ammoCount-1)
					    				handCards[11] = handCards[ammoCount];

					    				saveHandToFile();
				    				
					                dialog.dismiss();
					            	}
					            }
					        });

				         
				         // Closes without changing the hand or the deck.
				         Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
				         dialogButton.setOnClickListener(new View.OnClickListener() {
				          @Override
				          public void onClick(View v) {
				           dialog.dismiss();
				          }
				         });
				         
				         // Returns at once. Taps are handled later on the UI thread, after this
				         // method has finished.
				         dialog.show();
				         
				         // Constant result, independent of any choice made in the dialog.
				         return 2;
				        }
}
