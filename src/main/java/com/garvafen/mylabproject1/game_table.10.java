/*
 * Runs one dice throw of the dungeon table game: it rolls the dice against the card at activeCard
 * and applies the outcome to the shared player and dungeon state, then redraws the views.
 * throwDices compares the roll with the card's power and takes one of two branches. On a miss it
 * applies trap damage, discards or monster damage. On a success it levels up hand cards, changes
 * floors, opens doors, takes loot into the hand, and grants experience, gold or karma. Long combat
 * animations set busy, call lockTable and hand the rest of the turn to handler runnables, which
 * later clear busy and call updateTable or endGame. buttonStates gates each throw: it must be 1 at
 * index 0 to start, and the method clears it.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Nearly every field is a view or state object that throwDices calls methods on without null
 * checks, so all of them must be assigned before the throw button can fire.
 */
public class game_table extends Activity {

	private ImageView slot1Icon;
	private ImageView lootBadge;
	private ImageView rewardIcon;
	private ImageView heroBadge;
	private ImageView slot1Highlight;
	private TextView lootText;
	private ImageView rewardBadge;
	private TextView heroTitleText;
	private ImageView heroAvatar;
	private ImageView rewardBorder;
	private ImageView lootImage;
	private ImageView slot1Overlay;
	private ImageView rewardGlow;
	private ImageView alignmentIcon;
	private ImageView slot1Badge;
	private TextView inventoryCountText;
	private ImageView rewardShine;
	private TextView slot1Level;
	private TextView diceResultText;
	private ImageView slot1Border;
	private ImageView colorMarker;
	private ImageView slot2Background;
	private ImageView colorEliteMarker;
	private TextView slot2Title;
	private ImageView grayMarker;
	private TextView slot2Subtitle;
	private ImageView grayEliteMarker;
	TextView lootSubtitle;
	private TextView slot2Stats;
	private ImageView combatMarker;
	/**
	 * The twelve dice views are handed to Dice.rollDice in numeric order, together with
	 * diceResultText, so the order of diceView1 to diceView12 in that call matters.
	 */
	private ImageView diceView1;
	private ImageView slot2Image;
	private ImageView sideIcon;
	private ImageView combatTarget;
	private ImageView diceView2;
	private ImageView slot2Frame;
	private ImageView combatShadow;
	private ImageView diceView3;
	private ImageView slot2Marker;
	private ImageView sideFrame;
	/**
	 * The combat effect fields act as aliases: before each playCombat call, throwDices points them
	 * at either the color or the gray set, depending on colorEnabled.
	 */
	private ImageView combatSwing;
	private ImageView diceView4;
	private ImageView slot2Icon;
	private ImageView sideBadge;
	private ImageView combatSpark;
	private ImageView diceView5;
	private ImageView slot2Highlight;
	private ImageView combatSlash;
	private ImageView diceView6;
	private ImageView sideGlow;
	private ImageView combatBlood;
	private ImageView diceView7;
	private ImageView slot2Overlay;
	private ImageView combatImpact;
	/**
	 * The tableCard views always travel together into Card's refresh, animate and move methods.
	 * They describe the single card lying on the table at activeCard.
	 */
	private ImageView tableCardBackground;
	private ImageView diceView8;
	private ImageView slot2Badge;
	private ImageView combatDust;
	private TextView tableCardTitle;
	private ImageView diceView9;
	private TextView slot2Level;
	/**
	 * The color effect views are one of the two sources that the combat aliases are copied from.
	 * Replacing one here changes what combat shows in color mode.
	 */
	private ImageView colorSwing;
	private TextView tableCardSubtitle;
	private ImageView diceView10;
	// Sounds
	SoundPool soundPool; // Android sound pool
	private ImageView colorSpark;
	private TextView tableCardStats;
	private ImageView diceView11;
	private ImageView slot2Border;
	private ImageView colorSlash;
	private ImageView tableCardImage;
	private ImageView diceView12;
	private ImageView slot3Background;
	private ImageView karmaImage;
	private ImageView colorBlood;
	private ImageView tableCardFrame;
	private ImageView throwButton;
	/**
	 * Sound ids for soundPool. The handler always plays them at volume 0.1 on both channels, and
	 * only when soundEnabled is set.
	 */
	private int soundDeath;
	private TextView slot3Title;
	private TextView karmaInfo;
	private ImageView colorImpact;
	private ImageView tableCardGhost;
	private ImageView heartImage;
	private int soundHurt;
	private TextView slot3Subtitle;
	private TextView karmaTitle;
	private ImageView colorDust;
	private ImageView tableCardIcon;
	int soundCoins;
	private TextView slot3Stats;
	private TextView resultText;// middle info text bar
	/**
	 * The gray effect views act as the alias source when color is off. playCombat also receives
	 * them as separate arguments on every call, whatever the value of colorEnabled.
	 */
	private ImageView graySwing;
	private ImageView tableCardBorder;
	private ImageView trapAnimView;
	int soundRoar;
	private ImageView slot3Image;
	private TextView lootInfoText;
	private ImageView graySpark;
	private ImageView cornerIcon;
	private ImageView cornerFrame;
	private int soundPunch;
	/**
	 * The hero. throwDices changes hp, the skill counters, karma, gold, experience and the cards
	 * array in place, and then mirrors them on screen through updateStats.
	 */
	Player player;
	private ImageView slot3Frame;
	private ImageView colorWeapon;
	private ImageView graySlash;
	private ImageView cardLevelIcon;
	private int soundKick;
	Player savedPlayer;
	/**
	 * The room grid. Its arrays cards, visited, images, loaded, roomImages and doors are all
	 * indexed by activeCard, and in gameMode 200 each floor has its own copies.
	 */
	Dungeon dungeon;
	private ImageView slot3Marker;
	private ImageView grayBlood;
	private ImageView discardEffect;
	private int soundSlash;
	TableData tableData;
	/**
	 * Hand slot views are grouped by number: slot0 views belong to player.cards[0], and so on up
	 * to slot3. Pairing a card with the wrong number's views draws it into the wrong place.
	 */
	private ImageView slot0Background;
	private ImageView slot3Icon;
	private ImageView colorArmor;
	private ImageView grayImpact;
	private ImageView heroPortrait;
	private int soundStab;
	private TextView slot0Title;
	private ImageView slot3Highlight;
	private ImageView grayDust;
	private ImageView heroFrame;
	private int soundBlock;
	private TextView slot0Subtitle;
	AnimationDrawable diceAnimation;
	private ImageView cornerBadge;
	private ImageView combatFlash;
	private ImageView heroIcon;
	private int soundArrow;
	/**
	 * After rollDice, throwDices reads attack, bonus, bonusFlags and bonusValues from this object,
	 * so those fields describe the roll that was just made.
	 */
	Dice dice;
	private TextView slot0Stats;
	private ImageView slot3Overlay;
	private ImageView colorShield;
	private TextView combatText;
	private TextView heroNameText;
	private int soundSpell;
	/**
	 * Passed to showDialogTempleLevelCleared when a LADDER card succeeds.
	 */
	View rootView;
	private ImageView slot0Image;
	private ImageView slot3Badge;
	private ImageView colorHelmet;
	private ImageView combatWeaponIcon;
	private TextView heroClassText;
	private ImageView karmaAnimIcon;
	private int soundBite;
	/**
	 * A new VillainBattle is built on every throw at a villain card and replaces the previous one.
	 */
	VillainBattle villainBattle;
	private ImageView slot0Frame;
	private TextView slot3Level;
	private TextView combatInfoText;
	private TextView heroLevelText;
	private int soundShatter;
	private ImageView slot0Marker;
	private TextView cornerText;
	private ImageView combatWeapon;
	private ImageView combatBackground;
	private ImageView slot0Icon;
	private ImageView slot3Border;
	private ImageView combatShield;
	private ImageView combatOverlay;
	private TextView heroPointsText;
	private ImageView slot0Highlight;
	private ImageView inventoryBackground;
	private ImageView combatArmor;
	private ImageView colorEnemy;
	private TextView heroHpText;
	private ImageView inventoryWeapon;
	private ImageView combatHelmet;
	private ImageView grayEnemy;
	private TextView heroGoldText;
	private ImageView slot0Overlay;
	private ImageView inventoryShield;
	private ImageView grayWeapon;
	private ImageView combatEnemy;
	private TextView heroKarmaText;
	private TextView tableCardPower;
	RoomData roomData;
	private ImageView slot0Badge;
	private ImageView inventoryArmor;
	private ImageView tableShadow;
	private TextView heroExpText;
	private TextView rollValueText;
	private TextView slot0Level;
	private ImageView inventoryItem;
	private ImageView grayArmor;
	private ImageView tableFlare;
	private TextView heroAttackText;
	private TextView targetValueText;
	GameData gameData;
	private ImageView inventorySpell;
	private ImageView combatRoom;
	private TextView heroDefenseText;
	private TextView heartText;
	/**
	 * Passed to every showInSlot call for all four hand slots.
	 */
	Animation slotAnimation;
	private ImageView slot0Border;
	private ImageView cornerGlow;
	private ImageView sideMarker;
	private ImageView sideOverlay;
	private TextView heroMagicText;
	/**
	 * Played on both the heart image and the heart text when trap damage lands.
	 */
	Animation hitAnimation;
	/**
	 * Set from dungeon.cards[activeCard] at the start of each throw. The delayed runnables read
	 * this field when they fire, not when they are posted, so any reassignment before the delay
	 * ends changes which card they animate.
	 */
	CardRenderer currentCard;
	private ImageView slot1Background;
	private ImageView sideBorder;
	private ImageView grayShield;
	private TextView heroSpeedText;
	CardRenderer previousCard;
	private TextView slot1Title;
	private ImageView sideHighlight;
	private ImageView grayHelmet;
	private TextView heroLuckText;
	/**
	 * A scratch value that throwDices reuses for unrelated results: the outcome of avoidDamage,
	 * the dice bonus, the index of "Lvl" in a card name, the free hand slot, the experience
	 * gained, the extra gold and the cost of a payment. Always read it right after the step that
	 * set it.
	 */
	int resultValue;
	private TextView slot1Subtitle;

	/**
	 * Click handler for the throw button. It rolls, scores the roll against currentCard and
	 * resolves the turn. Some results are shown later through handler callbacks.
	 */
	public void throwDices(View view) {
		// Animations are loaded fresh on every throw, and each outcome branch below picks the ones
		// it needs from these locals.
		Animation mTranslate1 = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.translate_up_gametable);
		AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.translate_left_side_disappear);
		AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.disappear_1_5s);
		Animation cardTransparencyAnim = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.take_card);
		Animation animTranslateDown = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.to_middle);
		Animation animTranslateUp = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.from_middle);
		Animation cardShakeAndDisappear = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.shake_treasure); // when treasure is opened
		Animation cardTransparencyAnimCardTableDisappear = AnimationUtils
				.loadAnimation(this, com.garvafen.mylabproject1.R.anim.fade_in_1s);
		Animation cardTransparencyAnimCardTableAppear = AnimationUtils
				.loadAnimation(this, com.garvafen.mylabproject1.R.anim.fade_in_deck2s);
		Animation scaleUp1B = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.fade_scale_out);
		Animation heartDisappear1 = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.drop_down);
		Animation shieldImageShake = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.discard_fist);
		Animation attackEnemyAnim = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.sword_attacks_heart);
		AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.player_attacks_enemy);
		Animation fxTrapDisapear = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.trap_discard);
		Animation cardShakeAndDisappearFailed = AnimationUtils.loadAnimation(
				this, com.garvafen.mylabproject1.R.anim.shake_card);

		// Moves the table card 700 pixels straight up over one second. A miss on a card that is
		// neither a trap nor a monster or enemy uses it through moveTableCard.
		TranslateAnimation animation1 = new TranslateAnimation(0.0f, 0.0f,
				0.0f, -700.0f);
		animation1.setDuration(1000);
		animation1.setRepeatCount(0);
		animation1.setInterpolator(new AccelerateDecelerateInterpolator());

		// One travel animation per hand slot. The index that newCardSlot returns, 0 to 3, selects
		// which one carries a looted card into the hand.
		Animation travelToHand1 = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.table_to_hand1);
		Animation travelToHand2 = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.table_to_hand2);
		Animation travelToHand3 = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.table_to_hand3);
		Animation travelToHand4 = AnimationUtils.loadAnimation(this,
				com.garvafen.mylabproject1.R.anim.table_to_hand4);

		// The whole throw runs only while buttonStates[0] is 1. It is set to 0 further down, so a
		// second tap does nothing until other code turns it back on.
		if (buttonStates[0] == 1) {

			// Each selected hand card marks its slot as used for this throw.
			rerolls = 0;
			if (player.cards[0].selected == 1) {
				usedSlots[0] = 1;
			}
			if (player.cards[1].selected == 1) {
				usedSlots[1] = 1;
			}
			if (player.cards[2].selected == 1) {
				usedSlots[2] = 1;
			}
			if (player.cards[3].selected == 1) {
				usedSlots[3] = 1;
			}
			// Keeps the index inside the array. For example, with 12 cards an activeCard of 12
			// becomes 11.
			if (activeCard == dungeon.cards.length)
				activeCard = activeCard - 1;
			currentCard = dungeon.cards[activeCard];
			throwTime = System.currentTimeMillis();
			// The table is refreshed before the roll only when the card's category has neither
			// "monsters" nor "enemies".
			if (!currentCard.category.contains("monsters")
					&& !currentCard.category.contains("enemies")) {
				updateTable();
			}
			// rollDice animates the twelve dice views, plays the roll sound when soundEnabled is
			// set, and returns the total that the rest of the method scores.
			diceRoll = dice.rollDice(context, diceView1, diceView2, diceView3,
					diceView4, diceView5, diceView6, diceView7, diceView8,
					diceView9, diceView10, diceView11, diceView12,
					soundEnabled, diceResultText);

			// Turns the throw button off and the button at index 2 on, so the next action is no
			// longer a throw.
			buttonStates[0] = 0;
			buttonStates[2] = 1;
			updateButtons(buttonStates);
			// The card counts as visited as soon as it is rolled against, whether the throw then
			// succeeds or fails.
			dungeon.visited[activeCard] = 1;

			// Both counters advance on every throw. When turnReset is set, only turnCount restarts
			// at 0, and blessingTurns keeps counting.
			player.turnCount++;
			player.blessingTurns++;
			if (player.turnReset) {
				player.turnReset = false;
				player.turnCount = 0;
			}

			// A blessing is used up on the next throw. Healing blessings add the number parsed
			// from the blessing text, capped at maxHp. For example, with hp 18, maxHp 20 and a
			// parsed value of 5, hp becomes 23 and is then cut to 20.
			if (player.blessed) {
				player.blessed = false;
				if (player.blessing.contains("heal")) {
					player.hp += parseNumber(player.blessing);
					if (player.hp > player.maxHp)
						player.hp = player.maxHp;
				}
				player.blessingTurns = 0;
			}

			// negative margin means the roll missed the card's power
			if (player.heroicLevel > 0) {
				// For example, a roll of 9 against a heroicPower of 12 gives a margin of -3, which
				// counts as a miss.
				margin = diceRoll - currentCard.heroicPower;
			} else {
				margin = diceRoll - currentCard.power;
			}

			// Villain cards are settled by VillainBattle instead of the miss logic below. The fail
			// branch excludes villains, so for a villain card the success branch runs whatever the
			// margin is.
			if (currentCard.category.contains("villains")) {

				villainBattle = new VillainBattle(context, player, null,
						soundStab, soundBlock, soundArrow, soundHurt,
						soundSlash, soundPunch, soundKick, soundBite,
						soundSpell, soundShatter, soundRoar, soundPool,
						soundEnabled, heartText, heroAvatar, null,
						playerChoice, null, 0, null, null, null, null);
				villainBattle.setup(currentCard, diceRoll, dice.attack,
						dice.bonus, dungeon.roomImages[activeCard],
						getResourceId(context, dungeon.background),
						dungeon.background);
				villainBattle.start(null, 0, null, null, null, null, null,
						null, displayMode == 1, null);
				showVillainBattle();
			}

			// skill statistics move on very low or very high rolls
			if (margin < 0) {
				if ((currentCard.category.contains("monster") || currentCard.category
						.contains("enemies"))
						&& (rollPercentile < 20)
						&& (player.monsterSkill > -(10 + player.rank))) {
					player.monsterSkill -= 1;
				}
				if (currentCard.category.contains("trap")
						&& (rollPercentile < 20)
						&& (player.trapSkill > -(10 + player.rank))) {
					player.trapSkill -= 1;
				}
				if (currentCard.category.contains("treasure")
						&& (rollPercentile < 20)
						&& (player.treasureSkill > -(10 + player.rank))) {
					player.treasureSkill -= 1;
				}
			}
			// The mirror rule: on a hit with rollPercentile over 80, the skill rises by 1 while it
			// is below 10 + rank. For rank 2 it can reach no higher than 12.
			if (margin >= 0) {
				if ((currentCard.category.contains("monster") || currentCard.category
						.contains("enemies"))
						&& (rollPercentile > 80)
						&& (player.monsterSkill < 10 + player.rank)) {
					player.monsterSkill += 1;
				}
				if (currentCard.category.contains("trap")
						&& (rollPercentile > 80)
						&& (player.trapSkill < 10 + player.rank)) {
					player.trapSkill += 1;
				}
				if (currentCard.category.contains("treasure")
						&& (rollPercentile > 80)
						&& (player.treasureSkill < 10 + player.rank)) {
					player.treasureSkill += 1;
				}
			}

			// The villain skill moves on rollPercentile alone, whatever the margin, and is bounded
			// the same way as the other skills.
			if (currentCard.category.contains("villain")
					&& (rollPercentile < 20)
					&& (player.villainSkill > -(10 + player.rank))) {
				player.villainSkill -= 1;
			}
			if (currentCard.category.contains("villain")
					&& (rollPercentile > 80)
					&& (player.villainSkill < 10 + player.rank)) {
				player.villainSkill += 1;
			}

			// The miss branch. It counts a failure and shows MISSED (setVisibility(0) is
			// View.VISIBLE), then hides the throw button.
			if (margin < 0 && !currentCard.category.contains("villains")) {

				statusText = "FAILED";

				failures++;

				this.resultText.setText(" MISSED");
				this.resultText.setVisibility(0);
				throwButton.setVisibility(View.INVISIBLE);

				// Redraws all four hand slots and clears their highlights, so selections made
				// before the throw stop showing.
				player.cards[0].showInSlot(this, slot0Title, slot0Subtitle,
						slot0Stats, slot0Image, slot0Frame, slot0Background,
						slot0Icon, slot0Badge, slot0Level, displayMode,
						slot0Overlay, slotAnimation, slot0Border,
						player.slotEffects, slot0Marker);
				player.cards[1].showInSlot(this, slot1Title, slot1Subtitle,
						slot1Stats, slot1Image, slot1Frame, slot1Background,
						slot1Icon, slot1Badge, slot1Level, displayMode,
						slot1Overlay, slotAnimation, slot1Border,
						player.slotEffects, slot1Marker);
				player.cards[2].showInSlot(this, slot2Title, slot2Subtitle,
						slot2Stats, slot2Image, slot2Frame, slot2Background,
						slot2Icon, slot2Badge, slot2Level, displayMode,
						slot2Overlay, slotAnimation, slot2Border,
						player.slotEffects, slot2Marker);
				player.cards[3].showInSlot(this, slot3Title, slot3Subtitle,
						slot3Stats, slot3Image, slot3Frame, slot3Background,
						slot3Icon, slot3Badge, slot3Level, displayMode,
						slot3Overlay, slotAnimation, slot3Border,
						player.slotEffects, slot3Marker);

				slot0Highlight.setVisibility(View.INVISIBLE);
				slot1Highlight.setVisibility(View.INVISIBLE);
				slot2Highlight.setVisibility(View.INVISIBLE);
				slot3Highlight.setVisibility(View.INVISIBLE);

				// A failed STAIRS UP card still ends the game one second later.
				if (currentCard.name.toUpperCase().contains("STAIRS UP")) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							endGame();
						}
					}, 1000);
				}

				if (!currentCard.category.contains("monsters")
						&& !currentCard.category.contains("enemies")) {
					if (currentCard.category.contains("traps")) {
						// For damage traps, avoidDamage returns 1 or 2 when a hand card cancels
						// the damage, and each value has its own label. Any other value applies
						// the damage. shownText records which text view to reveal at the end.
						if (currentCard.effect.contains("damage")) {
							resultValue = player.avoidDamage();
							TextView shownText;
							if (resultValue > 0) {
								if (resultValue == 1)
									this.resultText
											.setText("Damage avoided\n(Hero)");
								if (resultValue == 2)
									this.resultText
											.setText("Damage avoided\n(Legend)");
								shownText = this.resultText;
							} else {
								player.hp -= parseNumber(currentCard.effect);
								// statusText is reused here as a resource name. The trap view's
								// background must be an AnimationDrawable, or the cast on the next
								// line throws ClassCastException.
								statusText = currentCard.imageName + "_anim2";
								trapAnimView.setBackgroundResource(getResourceId(
										context, statusText));
								((AnimationDrawable) trapAnimView.getBackground())
										.start();
								trapAnimView.setVisibility(View.VISIBLE);
								trapAnimView.startAnimation(attackEnemyAnim);
								heartImage.startAnimation(hitAnimation);
								heartText.startAnimation(hitAnimation);
								player.updateStats(heroPortrait, heroFrame,
										heroIcon, heroNameText, heroClassText,
										heroLevelText, heroHpText, heroGoldText,
										heroKarmaText, heroExpText,
										heroAttackText, heroDefenseText,
										heroMagicText, heroSpeedText,
										heroLuckText, heroTurnText,
										heroStatusText, heartText, heroBadge,
										heroTitleText, heroAvatar, true,
										alignmentIcon, heroPointsText);
								// At zero hp or below, the death sound plays and endGame runs
								// after two seconds. The damage text below is still shown first.
								if (player.hp <= 0) {
									if (soundEnabled) {
										soundPool.play(soundDeath, 0.1f, 0.1f,
												0, 0, 1f);
									}
									handler.postDelayed(new Runnable() {

										@Override
										public void run() {
											endGame();
										}
									}, 2000);
								} else if (soundEnabled) {
									soundPool.play(soundHurt, 0.1f, 0.1f, 0, 0,
											1f);
								}
								damageText.setText("-"
										+ parseNumber(currentCard.effect) + "HP");
								damageText.startAnimation(heartDisappear1);
								shownText = damageText;
							}
							shownText.setVisibility(View.VISIBLE);
						}
						// A discard trap plays its own vanish animation on the table card. It then
						// takes the card in slot 3 only if that card's amount is at least 1: it
						// marks the card selected, unequipped and in state 2, then shakes it out
						// of the slot.
						if (currentCard.effect.contains("discard")) {
							Log.d("blah", "discard");
							currentCard.animateTableCard(fxTrapDisapear,
									tableCardTitle, tableCardSubtitle,
									tableCardStats, tableCardImage,
									tableCardFrame, tableCardBackground,
									tableCardIcon, tableCardBadge,
									tableCardPower, true, tableCardBorder,
									tableCardFrame);
							// the trap discards the card in the last slot
							if (player.cards[3].amount >= 1) {
								player.cards[3].selected = 1;
								player.cards[3].equipped = 0;
								player.cards[3].state = 2;
								usedSlots[3] = 1;
								player.cards[3].showInSlot(context, slot3Title,
										slot3Subtitle, slot3Stats, slot3Image,
										slot3Frame, slot3Background, slot3Icon,
										slot3Badge, slot3Level, displayMode,
										slot3Overlay, slotAnimation,
										slot3Border, player.slotEffects,
										slot3Marker);
								player.cards[3].animateSlot(
										cardShakeAndDisappearFailed,
										slot3Title, slot3Subtitle, slot3Stats,
										slot3Image, slot3Frame,
										slot3Background, slot3Icon, slot3Badge,
										slot3Level, slot3Border, slot3Marker);
								discardEffect.setVisibility(View.VISIBLE);
								discardEffect.startAnimation(shieldImageShake);
							}
						}
					} else {
						// Any failed card that is neither a trap nor a monster slides off the
						// table using the 700-pixel upward move.
						currentCard.moveTableCard(animation1, tableCardTitle,
								tableCardSubtitle, tableCardStats,
								tableCardImage, tableCardFrame,
								tableCardBackground, tableCardIcon,
								tableCardBadge, tableCardPower,
								tableCardBorder, tableCardFrame);
					}
					currentCard.refreshTableCard(tableCardTitle,
							tableCardSubtitle, tableCardStats, tableCardImage,
							tableCardFrame, tableCardBackground, tableCardIcon,
							tableCardBadge, tableCardPower, tableCardBorder,
							tableCardFrame);
				} else {

					// A missed monster or enemy. The dice bonus and an optional extra value raise
					// the margin, and only what is still negative comes off hp. For example, a
					// margin of -5 with bonus 2 and bonusValues[2] of 1 gives a margin of -2, so
					// the hero loses 2 hp.
					resultText.setVisibility(View.VISIBLE);
					resultValue = 0;
					// dice bonus softens the missed roll
					resultValue = dice.bonus;
					if (dice.bonusFlags[1] != 0)
						resultValue += dice.bonusValues[2];

					margin += resultValue;
					if (margin < 0) {
						player.hp += margin; // damage taken
					}

					player.updateStats(heroPortrait, heroFrame, heroIcon,
							heroNameText, heroClassText, heroLevelText,
							heroHpText, heroGoldText, heroKarmaText,
							heroExpText, heroAttackText, heroDefenseText,
							heroMagicText, heroSpeedText, heroLuckText,
							heroTurnText, heroStatusText, heartText,
							heroBadge, heroTitleText, heroAvatar, true,
							alignmentIcon, heroPointsText);

					// Points the combat aliases at the color or gray views before playCombat.
					// Elite cards get the elite marker.
					if (colorEnabled) {
						combatSwing = colorSwing;
						combatSlash = colorSlash;
						combatSpark = colorSpark;
						combatBlood = colorBlood;
						combatImpact = colorImpact;
						combatDust = colorDust;
						combatWeapon = colorWeapon;
						combatShield = colorShield;
						combatArmor = colorArmor;
						combatHelmet = colorHelmet;
						combatEnemy = colorEnemy;
						combatMarker = currentCard.isElite() ? colorEliteMarker
								: colorMarker;
					} else {
						combatSwing = graySwing;
						combatSlash = graySlash;
						combatSpark = graySpark;
						combatBlood = grayBlood;
						combatImpact = grayImpact;
						combatDust = grayDust;
						combatWeapon = grayWeapon;
						combatShield = grayShield;
						combatArmor = grayArmor;
						combatHelmet = grayHelmet;
						combatEnemy = grayEnemy;
						combatMarker = currentCard.isElite() ? grayEliteMarker
								: grayMarker;
					}
					// In normal mode, combat plays while busy is set and the table is locked.
					// Because hp has already dropped, player.hp - margin passes the hp from before
					// the hit, and -(margin - resultValue) passes the original miss size. The
					// delay grows with the damage: a margin of -2 waits 4*800 + 1500 = 4700 ms.
					if (!fastMode) {
						if (margin < 0) {
							busy = true;
							lockTable();
							player.playCombat(currentCard, false, 1,
									-(margin - resultValue), player.hp - margin,
									resultValue, 0, true, true, 1,
									combatBackground, combatEnemy,
									combatMarker, combatTarget, combatSwing,
									combatSlash, combatSpark, combatBlood,
									combatImpact, combatDust, combatDust,
									combatFlash, combatText, combatRoom,
									dungeon.roomImages[activeCard],
									getResourceId(context, dungeon.background),
									dungeon.background, combatShadow, margin,
									soundPool, soundSpell, soundHurt,
									soundPunch, soundSlash, soundStab,
									soundBlock, soundArrow, soundBite,
									soundShatter, soundEnabled, false,
									heartText, heroAvatar, combatWeaponIcon,
									combatInfoText, combatWeapon,
									combatShield, combatArmor, combatHelmet,
									graySwing, graySlash, graySpark,
									grayBlood, grayImpact, grayDust, grayDust,
									combatOverlay, null, colorEnabled, false,
									1);
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									currentCard.animateTableCard(mTranslate1,
											tableCardTitle, tableCardSubtitle,
											tableCardStats, tableCardImage,
											tableCardFrame,
											tableCardBackground,
											tableCardIcon, tableCardBadge,
											tableCardPower, true,
											tableCardBorder, slot0Marker);

									// When the delay is over, the hero either dies or has the
									// table unlocked and redrawn.
									if (player.hp <= 0) {
										endGame();
									} else {
										game_table.this.busy = false;
										updateTable();
									}

								}

							}, (-margin + 2) * 800 + 1500);
						} else {
							// The bonus lifted the margin to zero or above, so no damage was taken
							// and the current hp is passed unchanged.
							busy = true;
							lockTable();
							player.playCombat(currentCard, false, 1,
									-(margin - resultValue), player.hp,
									resultValue, 0, true, true, 1,
									combatBackground, combatEnemy,
									combatMarker, combatTarget, combatSwing,
									combatSlash, combatSpark, combatBlood,
									combatImpact, combatDust, combatDust,
									combatFlash, combatText, combatRoom,
									dungeon.roomImages[activeCard],
									getResourceId(context, dungeon.background),
									dungeon.background, combatShadow, margin,
									soundPool, soundSpell, soundHurt,
									soundPunch, soundSlash, soundStab,
									soundBlock, soundArrow, soundBite,
									soundShatter, soundEnabled, false,
									heartText, heroAvatar, combatWeaponIcon,
									combatInfoText, combatWeapon,
									combatShield, combatArmor, combatHelmet,
									graySwing, graySlash, graySpark,
									grayBlood, grayImpact, grayDust, grayDust,
									combatOverlay, null, colorEnabled, false,
									1);
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									currentCard.animateTableCard(mTranslate1,
											tableCardTitle, tableCardSubtitle,
											tableCardStats, tableCardImage,
											tableCardFrame,
											tableCardBackground,
											tableCardIcon, tableCardBadge,
											tableCardPower, true,
											tableCardBorder, tableCardFrame);

									game_table.this.busy = false;

									updateTable();

								}

							}, (-margin + 2) * 800 + 1500);
						}
					}
					// Fast mode skips the combat animation, so a dead hero ends the game at once
					// instead of after a delay.
					if (fastMode && player.hp <= 0) {
						busy = true;
						endGame();
					}
					// A card shows a "_dead" image only when a resource with that name resolves to
					// an id above 0. In gray mode, the image is set first so its bitmap can be
					// read back through BitmapDrawable and replaced with a grayscale copy.
					String monsterDeadImg = currentCard.imageName + "_dead";
					int resourceId = getResourceId(context, monsterDeadImg);
					Log.d("blah", currentCard.imageName + "_dead " + resourceId);
					if (resourceId > 0) {

						int tmpImg = resourceId;

						if (colorEnabled) {
							deadImages[activeCard].setImageResource(tmpImg);
						} else {
							deadImages[activeCard].setImageResource(tmpImg);
							Bitmap bitmap = ((BitmapDrawable) deadImages[activeCard]
									.getDrawable()).getBitmap();
							deadImages[activeCard]
									.setImageBitmap(toGrayscale(bitmap));
						}

						// Enemies get a blood background under their dead image, and monsters do
						// not.
						if ((currentCard != null)
								&& currentCard.category.contains("enemies")) {
							deadImages[activeCard]
									.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.enemies_blood);
						}
						deadImages[activeCard].setVisibility(0);

						// Recording the dead image name in dungeon.images makes the room show it
						// from now on.
						dungeon.images[activeCard] = monsterDeadImg;

						tableGlow.setVisibility(View.INVISIBLE);
						tableHalo.setVisibility(View.INVISIBLE);
						tableShadow.setVisibility(View.INVISIBLE);
					}
					resultText.setVisibility(View.INVISIBLE);
				}

				tableGlow.setVisibility(View.INVISIBLE);
				tableHalo.setVisibility(View.INVISIBLE);
				tableSpark.setVisibility(View.INVISIBLE);
				tableShadow.setVisibility(View.INVISIBLE);
				tableFlare.setVisibility(View.INVISIBLE);

			}
			// success
			else {

				// In adventures below 9, every hand card that cardReady accepts is marked with
				// trigger 6, which makes it eligible for card experience below.
				if (player.cardReady(context, 0, cardLevelIcon)) {
					if (adventureNr < 9) {
						cardTriggers[0] = 6;
					}
				}
				if (player.cardReady(context, 1, cardLevelIcon)) {
					if (adventureNr < 9) {
						cardTriggers[1] = 6;
					}
				}
				if (player.cardReady(context, 2, cardLevelIcon)) {
					if (adventureNr < 9) {
						cardTriggers[2] = 6;
					}
				}
				if (player.cardReady(context, 3, cardLevelIcon)) {
					if (adventureNr < 9) {
						cardTriggers[3] = 6;
					}
				}
				if (adventureNr < 9) {
					// A card gains experience only while its level (experience / 10) is below the
					// hero's level or still 0. Monsters and enemies give 1. Other cards give 2
					// from an even value and 1 from an odd value, so the total becomes even: 3
					// goes to 4, then 4 goes to 6.
					for (int i = 0; i < 4; i++) {// 4 is for no.of cards aligned
						if (cardTriggers[i] == 6 || cardTriggers[i] == 16) {
							if ((player.cards[i].experience / 10 < player.level)
									|| (player.cards[i].experience / 10 == 0)) {
								player.cards[i].leveledUp = true;

								if (currentCard.category.contains("monsters")
										|| currentCard.category
												.contains("enemies"))
									player.cards[i].experience += 1;
								else if (player.cards[i].experience % 2 == 0)
									player.cards[i].experience += 2;
								else
									player.cards[i].experience += 1;

								Log.d("blah", "card nr " + i
										+ " just increased cardLevel to "
										+ player.cards[i].experience);
								// When indexOf returns below 3, which includes -1 for a missing
								// "Lvl", " Lvl 0" is appended and the description is rebuilt from
								// the new name.
								resultValue = player.cards[i].name.indexOf("Lvl");
								Log.d("blah", "found index Lvl" + resultValue);
								if (resultValue < 3) {
									player.cards[i].name = player.cards[i].name
											+ " " + "Lvl 0";
									player.cards[i].description = player.cards[i]
											.buildDescription(player.cards[i].name);
								}

								// Listed milestone values call levelUpCard. Other multiples of 10
								// rewrite the level number after "Lvl". For example, "Sword Lvl 2"
								// at 30 experience becomes "Sword Lvl" + " 3".
								if ((player.cards[i].experience == 10
										|| player.cards[i].experience == 50
										|| player.cards[i].experience == 100
										|| player.cards[i].experience == 150
										|| player.cards[i].experience == 200
										|| player.cards[i].experience == 250
										|| player.cards[i].experience == 300
										|| player.cards[i].experience == 350
										|| player.cards[i].experience == 400
										|| player.cards[i].experience == 500
										|| player.cards[i].experience == 550
										|| player.cards[i].experience == 600
										|| player.cards[i].experience == 650
										|| player.cards[i].experience == 700
										|| player.cards[i].experience == 750
										|| player.cards[i].experience == 800
										|| player.cards[i].experience == 850
										|| player.cards[i].experience == 900
										|| player.cards[i].experience == 950 || player.cards[i].experience == 1000)) {

									player.levelUpCard(i, soundPool);
								} else if (player.cards[i].experience % 10 == 0) {
									player.cards[i].name = player.cards[i].name
											.substring(0, resultValue + 3)
											+ " "
											+ player.cards[i].experience / 10;
									player.cards[i].description = player.cards[i]
											.buildDescription(player.cards[i].name);
								}

							}
						}

					}
				}

				player.cards[0].showInSlot(this, slot0Title, slot0Subtitle,
						slot0Stats, slot0Image, slot0Frame, slot0Background,
						slot0Icon, slot0Badge, slot0Level, displayMode,
						slot0Overlay, slotAnimation, slot0Border,
						player.slotEffects, slot0Marker);
				player.cards[1].showInSlot(this, slot1Title, slot1Subtitle,
						slot1Stats, slot1Image, slot1Frame, slot1Background,
						slot1Icon, slot1Badge, slot1Level, displayMode,
						slot1Overlay, slotAnimation, slot1Border,
						player.slotEffects, slot1Marker);
				player.cards[2].showInSlot(this, slot2Title, slot2Subtitle,
						slot2Stats, slot2Image, slot2Frame, slot2Background,
						slot2Icon, slot2Badge, slot2Level, displayMode,
						slot2Overlay, slotAnimation, slot2Border,
						player.slotEffects, slot2Marker);
				player.cards[3].showInSlot(this, slot3Title, slot3Subtitle,
						slot3Stats, slot3Image, slot3Frame, slot3Background,
						slot3Icon, slot3Badge, slot3Level, displayMode,
						slot3Overlay, slotAnimation, slot3Border,
						player.slotEffects, slot3Marker);

				slot0Highlight.setVisibility(View.INVISIBLE);
				slot1Highlight.setVisibility(View.INVISIBLE);
				slot2Highlight.setVisibility(View.INVISIBLE);
				slot3Highlight.setVisibility(View.INVISIBLE);

				// The success branch counts a success and shows SUCCESS. Everything below depends
				// on the card's name and category.
				statusText = "SUCCESS";

				successes++;
				this.resultText.setText("SUCCESS");
				this.resultText.setVisibility(0);

				if (currentCard.name.toUpperCase().contains("STAIRS UP")
						|| currentCard.name.toUpperCase().contains("LADDER")) {
					if (currentCard.name.toUpperCase().contains("LADDER"))
						showDialogTempleLevelCleared(rootView);
					// Outside gameMode 200, STAIRS UP saves the player and restarts this activity
					// one location further on, with a fade. finish() does not return from this
					// method, so the rest of throwDices still runs on this instance.
					if (currentCard.name.toUpperCase().contains("STAIRS UP")
							&& player.gameMode != 200) {
						Intent activityChange = new Intent(view.getContext(),
								game_table.class);
						player.save(context);
						// send data to new activity
						activityChange.putExtra("playerChoice", playerChoice);
						activityChange.putExtra("locationNr", locationNr + 1);
						activityChange.putExtra("adventureNr", adventureNr);
						activityChange.putExtra("activeCard", activeCard);
						activityChange.putExtra("turn", turn);
						// begin the new activity
						activityChange.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(activityChange);
						overridePendingTransition(
								com.garvafen.mylabproject1.R.anim.fadein,
								com.garvafen.mylabproject1.R.anim.fadeout);
						finish();
					}
				}

				// resourceId gets a value on both paths so that the check near the end always has
				// one to read. Later category blocks overwrite it with their own lookups.
				int resourceId;
				if (currentCard.name.toUpperCase().contains("STAIRS")) {
					String imageCurrentLocationReset = currentCard.imageName
							+ "_dead";
					resourceId = getResourceId(context, imageCurrentLocationReset);
					dungeon.images[activeCard] = imageCurrentLocationReset;

					// In multi-floor mode, the live arrays are filed under the current floor and
					// then replaced by the target floor's arrays. The arrays are assigned, not
					// copied, so later writes to dungeon.visited also change the saved floor
					// array.
					if (player.gameMode == 200) {

						// store the current floor before switching
						if (floor == 0) {
							dungeon.loadedFloor0 = dungeon.loaded;
							dungeon.visitedFloor0 = dungeon.visited;
							dungeon.imagesFloor0 = dungeon.images;
						}
						if (floor == 1) {
							dungeon.loadedFloor1 = dungeon.loaded;
							dungeon.visitedFloor1 = dungeon.visited;
							dungeon.imagesFloor1 = dungeon.images;
						}
						if (floor == 2) {
							dungeon.loadedFloor2 = dungeon.loaded;
							dungeon.visitedFloor2 = dungeon.visited;
							dungeon.imagesFloor2 = dungeon.images;
						}

						if (floor == -1) {
							dungeon.loadedBasement1 = dungeon.loaded;
							dungeon.visitedBasement1 = dungeon.visited;
							dungeon.imagesBasement1 = dungeon.images;
						}
						if (floor == -2) {
							dungeon.loadedBasement2 = dungeon.loaded;
							dungeon.visitedBasement2 = dungeon.visited;
							dungeon.imagesBasement2 = dungeon.images;
						}
						// Going up from floor 1 or lower, or down from floor 2 or higher, loads
						// the arrays for floors 2 to -2. Which of those a floor can reach depends
						// on the stairs' direction.
						if (currentCard.name.toUpperCase().contains("STAIRS UP")) {
							floor++;
							if (floor == 2) {
								dungeon.loaded = dungeon.loadedFloor2;
								dungeon.visited = dungeon.visitedFloor2;
								dungeon.images = dungeon.imagesFloor2;
							}
							if (floor == 1) {
								dungeon.loaded = dungeon.loadedFloor1;
								dungeon.visited = dungeon.visitedFloor1;
								dungeon.images = dungeon.imagesFloor1;
							}
							if (floor == 0) {
								dungeon.loaded = dungeon.loadedFloor0;
								dungeon.visited = dungeon.visitedFloor0;
								dungeon.images = dungeon.imagesFloor0;
							}

							if (floor == -1) {
								dungeon.loaded = dungeon.loadedBasement1;
								dungeon.visited = dungeon.visitedBasement1;
								dungeon.images = dungeon.imagesBasement1;
							}
						}
						if (currentCard.name.toUpperCase().contains("STAIRS DOWN")) {
							floor--;
							if (floor == 1) {
								dungeon.loaded = dungeon.loadedFloor1;
								dungeon.visited = dungeon.visitedFloor1;
								dungeon.images = dungeon.imagesFloor1;
							}
							if (floor == 0) {
								dungeon.loaded = dungeon.loadedFloor0;
								dungeon.visited = dungeon.visitedFloor0;
								dungeon.images = dungeon.imagesFloor0;
							}
							if (floor == -1) {
								dungeon.loaded = dungeon.loadedBasement1;
								dungeon.visited = dungeon.visitedBasement1;
								dungeon.images = dungeon.imagesBasement1;
							}
							if (floor == -2) {
								dungeon.loaded = dungeon.loadedBasement2;
								dungeon.visited = dungeon.visitedBasement2;
								dungeon.images = dungeon.imagesBasement2;
							}
						}
						dungeon.setFloor(floor);

						Log.d("blah", imageCurrentLocationReset);
						// The stairs image on the floor just reached is turned to point back. Note
						// that String.replace changes every occurrence of "up" or "down" in the
						// name.
						if (imageCurrentLocationReset.contains("up")) {
							imageCurrentLocationReset = imageCurrentLocationReset
									.replace("up", "down");
							currentCard.imageName = currentCard.imageName
									.replace("up", "down");
						} else if (imageCurrentLocationReset.contains("down")) {
							imageCurrentLocationReset = imageCurrentLocationReset
									.replace("down", "up");
							currentCard.imageName = currentCard.imageName
									.replace("down", "up");
						}
						currentCard.refreshTableCard(tableCardTitle,
								tableCardSubtitle, tableCardStats,
								tableCardImage, tableCardFrame,
								tableCardBackground, tableCardIcon,
								tableCardBadge, tableCardPower,
								tableCardBorder, tableCardFrame);

						Log.d("blah", imageCurrentLocationReset);
						// The stairs cell on the new floor is marked loaded but unvisited, and
						// then the room and table are rebuilt.
						dungeon.images[activeCard] = imageCurrentLocationReset;
						dungeon.visited[activeCard] = 0;
						dungeon.loaded[activeCard] = 1;

						reloadRoom();
						updateTable();

					}

				} else {
					resourceId = 0;
				}

				// Opening a hidden door or blocked passage sets the matching exit flag to '1' in
				// both the image name and dungeon.doors. For example, a name ending in 0100 with
				// DOOR S becomes one ending in 0110. The name must have at least four characters.
				if (currentCard.name.toUpperCase().contains("HIDDEN DOOR")
						|| currentCard.name.toUpperCase().contains(
								"BLOCKED PASSAGE")) {
					String newImageTemp = "";
					int lengthImage = dungeon.roomImages[activeCard].length();

					// the last four characters of the room image name mark
					// open exits N, E, S, W
					char[] yourCharArray = dungeon.roomImages[activeCard]
							.toCharArray();
					if (currentCard.name.toUpperCase().contains("DOOR N")
							|| currentCard.name.toUpperCase().contains(
									"PASSAGE N")) {
						yourCharArray[lengthImage - 4] = '1';
						dungeon.doors[activeCard][0] = 1;
					}

					if (currentCard.name.toUpperCase().contains("DOOR E")
							|| currentCard.name.toUpperCase().contains(
									"PASSAGE E")) {
						yourCharArray[lengthImage - 3] = '1';
						dungeon.doors[activeCard][1] = 1;
					}

					if (currentCard.name.toUpperCase().contains("DOOR S")
							|| currentCard.name.toUpperCase().contains(
									"PASSAGE S")) {
						yourCharArray[lengthImage - 2] = '1';
						dungeon.doors[activeCard][2] = 1;
					}
					if (currentCard.name.toUpperCase().contains("DOOR W")
							|| currentCard.name.toUpperCase().contains(
									"PASSAGE W")) {
						yourCharArray[lengthImage - 1] = '1';
						dungeon.doors[activeCard][3] = 1;
					}

					newImageTemp = String.valueOf(yourCharArray);
					dungeon.roomImages[activeCard] = newImageTemp;
					// The tile picks up the new image at once, and the overlay for this cell
					// becomes visible.
					roomTiles[activeCard].setImageResource(getResourceId(this,
							dungeon.roomImages[activeCard]));
					roomOverlays[activeCard].setVisibility(View.VISIBLE);

					updateTable();
					String monsterDeadImg = currentCard.imageName + "_dead";
					resourceId = getResourceId(context, monsterDeadImg);
					Log.d("blah", currentCard.imageName + "_dead " + resourceId);
					if (resourceId > 0) {

						deadImages[activeCard].setImageResource(resourceId);
						deadImages[activeCard].setVisibility(0);

						dungeon.images[activeCard] = monsterDeadImg;
					}
				}

				// Collectible categories go into the hand as a clone of the table card.
				// newCardSlot then reports the hand slot, 0 to 3, or 4 and above when every slot
				// is full.
				if (currentCard.category.contains("allies")
						|| currentCard.category.contains("shields")
						|| currentCard.category.contains("items")
						|| currentCard.category.contains("spells")
						|| currentCard.category.contains("weapons")
						|| currentCard.category.contains("armors")) {
					player.cardsTaken++;

					player.cards = addCard(player.cards, currentCard.clone());
					resultValue = player.newCardSlot();

					// With no free slot, the ghost card plays a drop and rise and the table card
					// fades without leaving the table.
					if (resultValue >= 4) {
						// no free slot in hand

						tableCardGhost.startAnimation(animTranslateDown);
						tableCardGhost.setVisibility(0);
						tableCardGhost.startAnimation(animTranslateUp);

						currentCard.animateTableCard(cardTransparencyAnim,
								tableCardTitle, tableCardSubtitle,
								tableCardStats, tableCardImage, tableCardFrame,
								tableCardBackground, tableCardIcon,
								tableCardBadge, tableCardPower, false,
								tableCardBorder, tableCardFrame);

					} else {// card goes to the free slot in hand
						// The card flies to the slot that newCardSlot returned, and that slot is
						// redrawn and faded in.
						if (resultValue == 0) {
							currentCard.moveToHand(travelToHand1,
									tableCardTitle, tableCardSubtitle,
									tableCardStats, tableCardImage,
									tableCardFrame, tableCardBackground,
									tableCardBadge, tableCardPower,
									tableCardFrame);
						}
						if (resultValue == 1) {
							currentCard.moveToHand(travelToHand2,
									tableCardTitle, tableCardSubtitle,
									tableCardStats, tableCardImage,
									tableCardFrame, tableCardBackground,
									tableCardBadge, tableCardPower,
									tableCardFrame);
						}
						if (resultValue == 2) {
							currentCard.moveToHand(travelToHand3,
									tableCardTitle, tableCardSubtitle,
									tableCardStats, tableCardImage,
									tableCardFrame, tableCardBackground,
									tableCardBadge, tableCardPower,
									tableCardFrame);
						}
						if (resultValue == 3) {
							currentCard.moveToHand(travelToHand4,
									tableCardTitle, tableCardSubtitle,
									tableCardStats, tableCardImage,
									tableCardFrame, tableCardBackground,
									tableCardBadge, tableCardPower,
									tableCardFrame);
						}

						if (resultValue == 0) {
							player.cards[0].showInSlot(context, slot0Title,
									slot0Subtitle, slot0Stats, slot0Image,
									slot0Frame, slot0Background, slot0Icon,
									slot0Badge, slot0Level, displayMode,
									slot0Overlay, slotAnimation, slot0Border,
									player.slotEffects, slot0Marker);

							player.cards[0].animateSlot(
									cardTransparencyAnimCardTableDisappear,
									slot0Title, slot0Subtitle, slot0Stats,
									slot0Image, slot0Frame, slot0Background,
									slot0Icon, slot0Badge, slot0Level,
									slot0Border, slot0Marker);
						}
						if (resultValue == 1) {
							player.cards[1].showInSlot(context, slot1Title,
									slot1Subtitle, slot1Stats, slot1Image,
									slot1Frame, slot1Background, slot1Icon,
									slot1Badge, slot1Level, displayMode,
									slot1Overlay, slotAnimation, slot1Border,
									player.slotEffects, slot1Marker);
							player.cards[1].animateSlot(
									cardTransparencyAnimCardTableDisappear,
									slot1Title, slot1Subtitle, slot1Stats,
									slot1Image, slot1Frame, slot1Background,
									slot1Icon, slot1Badge, slot1Level,
									slot1Border, slot1Marker);
						}

						if (resultValue == 2) {
							player.cards[2].showInSlot(context, slot2Title,
									slot2Subtitle, slot2Stats, slot2Image,
									slot2Frame, slot2Background, slot2Icon,
									slot2Badge, slot2Level, displayMode,
									slot2Overlay, slotAnimation, slot2Border,
									player.slotEffects, slot2Marker);
							player.cards[2].animateSlot(
									cardTransparencyAnimCardTableDisappear,
									slot2Title, slot2Subtitle, slot2Stats,
									slot2Image, slot2Frame, slot2Background,
									slot2Icon, slot2Badge, slot2Level,
									slot2Border, slot2Marker);
						}
						if (resultValue == 3) {
							player.cards[3].showInSlot(context, slot3Title,
									slot3Subtitle, slot3Stats, slot3Image,
									slot3Frame, slot3Background, slot3Icon,
									slot3Badge, slot3Level, displayMode,
									slot3Overlay, slotAnimation, slot3Border,
									player.slotEffects, slot3Marker);
							player.cards[3].animateSlot(
									cardTransparencyAnimCardTableDisappear,
									slot3Title, slot3Subtitle, slot3Stats,
									slot3Image, slot3Frame, slot3Background,
									slot3Icon, slot3Badge, slot3Level,
									slot3Border, slot3Marker);
						}

					}

					tableCardGhost.setVisibility(View.INVISIBLE);

					// The inventory summary and hero stats are refreshed after any pickup, whether
					// the card reached a slot or not.
					player.animateInventory(cardTransparencyAnimCardTableAppear,
							inventoryBackground, inventoryWeapon,
							inventoryShield, inventoryArmor, inventoryItem,
							inventorySpell, inventoryCountText);
					player.updateStats(heroPortrait, heroFrame, heroIcon,
							heroNameText, heroClassText, heroLevelText,
							heroHpText, heroGoldText, heroKarmaText,
							heroExpText, heroAttackText, heroDefenseText,
							heroMagicText, heroSpeedText, heroLuckText,
							heroTurnText, heroStatusText, heartText,
							heroBadge, heroTitleText, heroAvatar, true,
							alignmentIcon, heroPointsText);
					currentCard.refreshTableCard(tableCardTitle,
							tableCardSubtitle, tableCardStats, tableCardImage,
							tableCardFrame, tableCardBackground, tableCardIcon,
							tableCardBadge, tableCardPower, tableCardBorder,
							tableCardFrame);

				}

				if (currentCard.category.contains("monsters")
						|| currentCard.category.contains("enemies")) {

					if (colorEnabled) {
						combatSwing = colorSwing;
						combatSlash = colorSlash;
						combatSpark = colorSpark;
						combatBlood = colorBlood;
						combatImpact = colorImpact;
						combatDust = colorDust;
						combatWeapon = colorWeapon;
						combatShield = colorShield;
						combatArmor = colorArmor;
						combatHelmet = colorHelmet;
						combatEnemy = colorEnemy;
						combatMarker = currentCard.isElite() ? colorEliteMarker
								: colorMarker;
					} else {
						combatSwing = graySwing;
						combatSlash = graySlash;
						combatSpark = graySpark;
						combatBlood = grayBlood;
						combatImpact = grayImpact;
						combatDust = grayDust;
						combatWeapon = grayWeapon;
						combatShield = grayShield;
						combatArmor = grayArmor;
						combatHelmet = grayHelmet;
						combatEnemy = grayEnemy;
						combatMarker = currentCard.isElite() ? grayEliteMarker
								: grayMarker;
					}
					// A defeated monster plays a combat with no damage and the current hp. The
					// fixed delay of 1500 ms then unlocks and redraws the table.
					if (!fastMode) {

						busy = true;
						lockTable();
						player.playCombat(currentCard, false, 1, 0, player.hp,
								0, 0, true, true, 1, combatBackground,
								combatEnemy, combatMarker, combatTarget,
								combatSwing, combatSlash, combatSpark,
								combatBlood, combatImpact, combatDust,
								combatDust, combatFlash, combatText,
								combatRoom, dungeon.roomImages[activeCard],
								getResourceId(context, dungeon.background),
								dungeon.background, combatShadow, margin,
								soundPool, soundSpell, soundHurt, soundPunch,
								soundSlash, soundStab, soundBlock, soundArrow,
								soundBite, soundShatter, soundEnabled, false,
								heartText, heroAvatar, combatWeaponIcon,
								combatInfoText, combatWeapon, combatShield,
								combatArmor, combatHelmet, graySwing,
								graySlash, graySpark, grayBlood, grayImpact,
								grayDust, grayDust, combatOverlay, null,
								colorEnabled, false, 1);
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								currentCard.animateTableCard(mTranslate1,
										tableCardTitle, tableCardSubtitle,
										tableCardStats, tableCardImage,
										tableCardFrame, tableCardBackground,
										tableCardIcon, tableCardBadge,
										tableCardPower, true, tableCardBorder,
										tableCardFrame);

								game_table.this.busy = false;
								updateTable();
							}

						}, 1500);
					}

					resultText.setVisibility(View.INVISIBLE);
					String monsterDeadImg = currentCard.imageName + "_dead";
					resourceId = getResourceId(context, monsterDeadImg);
					Log.d("blah", currentCard.imageName + "_dead " + resourceId);
					if (resourceId > 0) {
						// The dead image is set only while the hero is alive. The blood background
						// and the visibility change still happen on every resource hit.
						if (player.hp > 0) {

							int tmpImg = resourceId;

							if (colorEnabled) {
								deadImages[activeCard].setImageResource(tmpImg);
							} else {
								deadImages[activeCard].setImageResource(tmpImg);
								Bitmap bitmap = ((BitmapDrawable) deadImages[activeCard]
										.getDrawable()).getBitmap();
								deadImages[activeCard]
										.setImageBitmap(toGrayscale(bitmap));
							}
						}

						if ((currentCard != null)
								&& currentCard.category.contains("enemies")) {
							deadImages[activeCard]
									.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.enemies_blood);
						}

						deadImages[activeCard].setVisibility(0);

						dungeon.images[activeCard] = monsterDeadImg;

						tableGlow.setVisibility(View.INVISIBLE);
						tableHalo.setVisibility(View.INVISIBLE);
						tableShadow.setVisibility(View.INVISIBLE);

					}

					// Adventures 9 and above give no experience. Otherwise gainExperience is fed
					// the card's power, or heroicPower for heroic heroes, and returns the amount
					// it reports.
					if (adventureNr >= 9) {
						resultValue = 0;
					} else {
						if (currentCard.effect.contains("double xp")) {
							if (player.heroicLevel > 0) {
								resultValue = player.gainExperience(
										currentCard.heroicPower, expBar,
										heartDisappear1, soundPool, false);
							} else {
								resultValue = player.gainExperience(
										currentCard.power, expBar,
										heartDisappear1, soundPool, false);
							}
						} else {// normal monster
							if (player.heroicLevel > 0) {
								resultValue = player.gainExperience(
										currentCard.heroicPower, expBar,
										heartDisappear1, soundPool, false);
							} else {
								resultValue = player.gainExperience(
										currentCard.power, expBar,
										heartDisappear1, soundPool, false);
							}
						}
					}
					// In those adventures, a card whose name contains DRAGON and whose category
					// has "villains" opens the dragon dialog.
					if ((adventureNr >= 9)
							&& currentCard.name.toUpperCase().contains("DRAGON")
							&& currentCard.category.contains("villains"))
						showDialogDragon(view);
					// extra experience from equipped hero and legend cards
					bonusValue = 0;
					// Each equipped or selected card with amount at least 1 adds a share of power
					// squared, truncated: heroBonus 9 adds a quarter and legendBonus 9 adds a
					// half. With power 6, a hero card adds 9 and a legend card adds 18.
					for (int j5 = 0; j5 < player.cards.length; j5++) {
						if ((player.cards[j5].heroBonus == 9)
								&& (player.cards[j5].amount >= 1)
								&& ((player.cards[j5].equipped == 1 || player.cards[j5].selected == 1))) {
							bonusValue += (int) (((player.heroicLevel > 0) ? currentCard.heroicPower
									: currentCard.power)
									* ((player.heroicLevel > 0) ? currentCard.heroicPower
											: currentCard.power) * 0.25);
						}
						if ((player.cards[j5].legendBonus == 9)
								&& (player.cards[j5].amount >= 1)
								&& ((player.cards[j5].equipped == 1 || player.cards[j5].selected == 1))) {
							bonusValue += (int) (((player.heroicLevel > 0) ? currentCard.heroicPower
									: currentCard.power)
									* ((player.heroicLevel > 0) ? currentCard.heroicPower
											: currentCard.power) * 0.5);
						}
					}
					player.updateStats(heroPortrait, heroFrame, heroIcon,
							heroNameText, heroClassText, heroLevelText,
							heroHpText, heroGoldText, heroKarmaText,
							heroExpText, heroAttackText, heroDefenseText,
							heroMagicText, heroSpeedText, heroLuckText,
							heroTurnText, heroStatusText, heartText,
							heroBadge, heroTitleText, heroAvatar, true,
							alignmentIcon, heroPointsText);

					rewardText.setVisibility(View.INVISIBLE);

					if ((adventureNr < 9)) {

						// Fires after two seconds and reads the resultValue and bonusValue fields
						// at that moment, so a later throw within that window changes the text.
						// Kills are counted here, and only below adventure 9.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								player.kills += 1;
								if (bonusValue == 0)
									rewardText.setText(resultValue + " EXP");
								if (bonusValue > 0)
									rewardText.setText(resultValue + "+"
											+ bonusValue + " EXP");
								rewardText.startAnimation(scaleUp1B);
							}
						}, 2000);
					}

					// FOR KARMA//
					if ((currentCard.category.contains("enemies"))
							&& currentCard.traits.contains("unarmed")) {
						// evaluateCards returns trigger codes per hand slot into cardTriggers. Any
						// 3, 13 or 4 counts the unarmed enemy as a civilian kill and changes
						// karma.
						cardTriggers = dice.evaluateCards(context, currentCard,
								player, lootImage, lootFrame, lootIcon,
								lootBackground, lootBadge, lootText,
								heroLevelText, colorWeapon, lootInfoText, 0,
								diceResultText, lootTitle, lootSubtitle,
								rewardImage, rewardFrame, rewardIcon,
								rewardBadge, rewardBorder, rewardGlow,
								rewardShine, rewardTitle, rewardSubtitle,
								rewardStats, rewardLevel, karmaImage,
								karmaTitle, karmaInfo, displayMode);

						Log.d("blah", "temp_vec:" + cardTriggers[0]
								+ cardTriggers[1] + cardTriggers[2]
								+ cardTriggers[3]);

						if (cardTriggers[0] == 3 || cardTriggers[1] == 3
								|| cardTriggers[2] == 3 || cardTriggers[3] == 3
								|| cardTriggers[0] == 13
								|| cardTriggers[1] == 13
								|| cardTriggers[2] == 13
								|| cardTriggers[3] == 13
								|| cardTriggers[0] == 4 || cardTriggers[1] == 4
								|| cardTriggers[2] == 4 || cardTriggers[3] == 4) {
							// At karma 5 or more, heroes below level 20 lose 5. At -5 or less,
							// karma drops 5 further and is floored at -100. Values from -4 to 4
							// stay as they are.
							if ((player.karma >= 5) && (player.level < 20)) {
								player.karma = player.karma - 5;
							}
							if ((player.karma <= -5)) {
								player.karma = player.karma - 5;
							}
							if (player.karma < -100) {
								player.karma = -100;
							}
							messageText.setText("Civilian");
							if ((player.karma >= 5) && (player.level < 20)) {
								rewardText.setText("Lost 5 Karma");
							}
							if (player.karma < 5) {
								rewardText.setText("5 Karma");
							}
							messageText.setVisibility(View.VISIBLE);
						}
					}
				}

				// A disarmed trap records its dead image, slides off the table and grants
				// experience on the same rule as monsters. The reward text is shown only below
				// adventure 9.
				if (currentCard.category.contains("traps")) {

					String nextImageTrap = currentCard.imageName + "_dead";
					resourceId = getResourceId(context, nextImageTrap);
					Log.d("blah", currentCard.imageName + "_dead " + resourceId);
					if (resourceId > 0) {

						deadImages[activeCard].setImageResource(resourceId);
						deadImages[activeCard].setVisibility(0);

						dungeon.images[activeCard] = nextImageTrap;

						tableGlow.setVisibility(View.INVISIBLE);
						tableHalo.setVisibility(View.INVISIBLE);
						tableShadow.setVisibility(View.INVISIBLE);

					}

					String trapAnimImg = currentCard.imageName + "_anim";
					getResourceId(context, trapAnimImg);

					currentCard.animateTableCard(mTranslate1, tableCardTitle,
							tableCardSubtitle, tableCardStats, tableCardImage,
							tableCardFrame, tableCardBackground, tableCardIcon,
							tableCardBadge, tableCardPower, true,
							tableCardBorder, tableCardFrame);

					if (adventureNr >= 9) {
						resultValue = 0;
					} else {
						if (player.heroicLevel > 0) {
							resultValue = player.gainExperience(
									currentCard.heroicPower, expBar,
									heartDisappear1, soundPool, false);
						} else {
							resultValue = player.gainExperience(
									currentCard.power, expBar,
									heartDisappear1, soundPool, false);
						}
					}

					player.updateStats(heroPortrait, heroFrame, heroIcon,
							heroNameText, heroClassText, heroLevelText,
							heroHpText, heroGoldText, heroKarmaText,
							heroExpText, heroAttackText, heroDefenseText,
							heroMagicText, heroSpeedText, heroLuckText,
							heroTurnText, heroStatusText, heartText,
							heroBadge, heroTitleText, heroAvatar, true,
							alignmentIcon, heroPointsText);
					rewardText.setText(resultValue + " EXP");
					if ((adventureNr < 9)) {// no exp gained in roam mode
						rewardText.startAnimation(scaleUp1B);
					}
					if ((adventureNr < 9)) {
						rewardText.setVisibility(View.VISIBLE);
					}

				}

				if (currentCard.category.contains("treasures")) {
					if (soundEnabled) {
						soundPool.play(soundCoins, (float) 0.1, (float) 0.1, 0,
								0, 1f);
					}
					// Treasure adds the gold parsed from the effect text. resultValue then builds
					// the extra gold shown after the "+".
					player.gold += parseNumber(currentCard.effect);
					resultValue = 0;
					// An equipped card with a gold trait sets the extra to the effect times the
					// trait's number, divided by 100 with truncation. If several cards match, the
					// last one wins. For example, 40 gold with 25 gives 10.
					for (int y = 0; y < player.cards.length; y++) {
						if (player.cards[y].traits.contains("gold")
								& player.cards[y].equipped == 1) {
							resultValue = ((int) ((parseNumber(currentCard.effect)) * (parseNumber(player.cards[y].traits)))) / 100;
						}
					}

					// Every card with amount at least 1 adds to the extra: 25% of the gold for
					// heroBonus 8 and 50% for legendBonus 8, each truncated. For example, 30 gold
					// with one hero card adds 7.
					for (int y = 0; y < player.cards.length; y++)
					{
						if (player.cards[y].heroBonus == 8
								&& (player.cards[y].amount >= 1)) {
							resultValue = (resultValue == 0) ? ((parseNumber(currentCard.effect) * 25) / 100)
									: resultValue
											+ ((parseNumber(currentCard.effect) * 25) / 100);
						}
						if (player.cards[y].legendBonus == 8
								&& (player.cards[y].amount >= 1)) {
							resultValue = (resultValue == 0) ? ((parseNumber(currentCard.effect) * 50) / 100)
									: resultValue
											+ ((parseNumber(currentCard.effect) * 50) / 100);
						}
					}

					if (resultValue == 0)
						goldText.setText(parseNumber(currentCard.effect) + " GP");

					// The extra is credited only here, after the label has been built from it.
					if (resultValue != 0) {
						goldText.setText(parseNumber(currentCard.effect) + "+"
								+ resultValue + " GP");
						player.gold += resultValue;
					}
					goldText.startAnimation(scaleUp1B);
					goldText.setVisibility(View.VISIBLE);

					currentCard.animateTableCard(cardShakeAndDisappear,
							tableCardTitle, tableCardSubtitle, tableCardStats,
							tableCardImage, tableCardFrame,
							tableCardBackground, tableCardIcon,
							tableCardBadge, tableCardPower, true,
							tableCardBorder, tableCardFrame);

					player.updateStats(heroPortrait, heroFrame, heroIcon,
							heroNameText, heroClassText, heroLevelText,
							heroHpText, heroGoldText, heroKarmaText,
							heroExpText, heroAttackText, heroDefenseText,
							heroMagicText, heroSpeedText, heroLuckText,
							heroTurnText, heroStatusText, heartText,
							heroBadge, heroTitleText, heroAvatar, true,
							alignmentIcon, heroPointsText);

					// Quest items are counted, and quest 4 is finished when questCount(4) is above
					// 0.
					if (currentCard.traits.contains("QUEST ITEM")) {
						player.questItems++;
						if (player.questCount(4) > 0) {
							player.finishQuest(4, soundPool);
						}
					}

					currentCard.refreshTableCard(tableCardTitle,
							tableCardSubtitle, tableCardStats, tableCardImage,
							tableCardFrame, tableCardBackground, tableCardIcon,
							tableCardBadge, tableCardPower, tableCardBorder,
							tableCardFrame);
				}

				if (currentCard.category.contains("encounter")) {

					currentCard.animateTableCard(mTranslate1, tableCardTitle,
							tableCardSubtitle, tableCardStats, tableCardImage,
							tableCardFrame, tableCardBackground, tableCardIcon,
							tableCardBadge, tableCardPower, true,
							tableCardBorder, tableCardFrame);

					bonusValue = 0;
					statusText = "";

					String nextImageEncounter = currentCard.imageName + "_dead";
					resourceId = getResourceId(context, nextImageEncounter);
					Log.d("blah", currentCard.imageName + "_dead " + resourceId);
					if (resourceId > 0) {

						deadImages[activeCard].setImageResource(resourceId);
						deadImages[activeCard].setVisibility(0);

						dungeon.images[activeCard] = nextImageEncounter;

						tableGlow.setVisibility(View.INVISIBLE);
						tableHalo.setVisibility(View.INVISIBLE);
						tableShadow.setVisibility(View.INVISIBLE);

					}

					// Each encounter effect sets a karma change of plus or minus 20, doubled to 40
					// when devotion is above 0, along with a status line. The checks run in order,
					// so text that matches several of them keeps the last match.
					if (currentCard.effect.contains("Pray +chaos")) {

						bonusValue = -20;
						if (player.devotion > 0)
							bonusValue = -40;
						statusText = "Prayers heard";
					}

					if (currentCard.effect.contains("Pray +law")) {

						bonusValue = 20;
						if (player.devotion > 0)
							bonusValue = 40;
						statusText = "Prayers heard";
					}
					if (currentCard.effect.contains("Bury")) {

						bonusValue = 20;
						if (player.devotion > 0)
							bonusValue = 40;

						statusText = "Buried corpse";
					}
					if (currentCard.effect.contains("Kill it")) {

						bonusValue = 20;
						if (player.devotion > 0)
							bonusValue = 40;

						statusText = "Released it";
					}

					if (currentCard.effect.contains("Drink")) {

						bonusValue = -20;
						if (player.devotion > 0)
							bonusValue = -40;

						statusText = "Aaahhh";
					}

					if (currentCard.effect.contains("Heal")) {

						bonusValue = 20;
						if (player.devotion > 0)
							bonusValue = 40;

						statusText = "Healed him";
					}

					// The cost comes from "10" or "50" in the effect text, and 50 wins if both
					// appear. Without enough gold nothing is paid and karma is not changed. For
					// example, 30 gold against a cost of 50 shows "Gold missing".
					if (currentCard.effect.contains("Pay")) {
						if (currentCard.effect.contains("10"))
							resultValue = -10;
						if (currentCard.effect.contains("50"))
							resultValue = -50;

						bonusValue = 20;
						if (player.devotion > 0)
							bonusValue = 40;

						if (player.gold >= -resultValue) {
							player.gold += resultValue;
							statusText = resultValue + "gp";
						} else {
							statusText = "Gold missing";
							bonusValue = 0;
						}
					}
					if (currentCard.effect.contains("Kill him +chaos")) {

						bonusValue = -20;
						if (player.devotion > 0)
							bonusValue = -40;

						statusText = "Found 50 gp";
						player.gold += 50;
					}

					if (currentCard.effect.contains("Kill him +law")) {
						bonusValue = 20;
						if (player.devotion > 0)
							bonusValue = 40;

						statusText = "Found 10 gp";
						player.gold += 10;
					}

					if (currentCard.effect.contains("Destroy +law")) {
						bonusValue = 20;
						if (player.devotion > 0)
							bonusValue = 40;

						statusText = "Found 20 gp";
						player.gold += 20;
					}

					if (currentCard.effect.contains("Obey +chaos")) {

						bonusValue = -20;
						if (player.devotion > 0)
							bonusValue = -40;

						statusText = "blessed";
					}

					// the chosen god cancels karma of the opposite alignment
					if (player.deity.toLowerCase().contains("chaos")
							&& bonusValue > 0) {

						rewardText.setText("0 Karma");
						statusText = "God of Chaos intervened.";
						bonusValue = 0;

					}
					if (player.deity.toLowerCase().contains("mutation")
							&& bonusValue > 0) {

						rewardText.setText("0 Karma");
						statusText = "God of Mutation intervened.";
						bonusValue = 0;

					}
					if (player.deity.toLowerCase().contains("light")
							&& bonusValue < 0) {

						rewardText.setText("0 Karma");
						statusText = "God of Light intervened.";
						bonusValue = 0;

					}
					if (player.deity.toLowerCase().contains("life")
							&& bonusValue < 0) {

						rewardText.setText("0 Karma");
						statusText = "God of Life intervened.";
						bonusValue = 0;

					}
					player.karma += bonusValue;
					if (player.karma > 100) {
						player.karma = 100;
					}
					if (player.karma < -100) {
						player.karma = -100;
					}
					player.updateStats(heroPortrait, heroFrame, heroIcon,
							heroNameText, heroClassText, heroLevelText,
							heroHpText, heroGoldText, heroKarmaText,
							heroExpText, heroAttackText, heroDefenseText,
							heroMagicText, heroSpeedText, heroLuckText,
							heroTurnText, heroStatusText, heartText,
							heroBadge, heroTitleText, heroAvatar, true,
							alignmentIcon, heroPointsText);

					// The wording depends on the sign of the karma after the change. Moving toward
					// the hero's current side reads as a gain. For example, karma -30 with +20
					// becomes -10 and is worded as a loss of 20.
					if ((((player.karma >= 0) & (bonusValue < 0)))) {
						rewardText.setText("Lost" + -bonusValue + " Karma");
					}

					if ((((player.karma >= -5) & (bonusValue > 0)))) {
						rewardText.setText("+" + bonusValue + " Karma");
					}
					else if ((((player.karma < -5) & (bonusValue > 0)))) {
						rewardText.setText("Lost" + bonusValue + " Karma");
					}

					if ((((player.karma < 0) & (bonusValue < 0)))) {
						rewardText.setText("+" + -bonusValue + " Karma");
					}
					// The animated law or chaos icon follows the sign of karma, and it replaces
					// the static alignment icon while it plays. Its background must be an
					// AnimationDrawable for the cast below.
					if (player.karma >= 0)
						this.karmaAnimIcon
								.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.icon_law_anim);
					if (player.karma < 0)
						this.karmaAnimIcon
								.setBackgroundResource(com.garvafen.mylabproject1.R.drawable.icon_chaos_anim);

					this.karmaAnimIcon.setVisibility(View.VISIBLE);

					alignmentIcon.setVisibility(View.INVISIBLE);
					((AnimationDrawable) this.karmaAnimIcon.getBackground())
							.start();

					messageText.setVisibility(View.VISIBLE);
					messageText.setText(statusText);
					rewardText.startAnimation(scaleUp1B);
					rewardText.setVisibility(View.VISIBLE);

				}

				// resourceId holds the last dead-image lookup. A 0 means no dead image was applied
				// this turn, so the table effects are hidden here instead.
				if (resourceId == 0) {
					tableGlow.setVisibility(View.INVISIBLE);
					tableHalo.setVisibility(View.INVISIBLE);
					tableShadow.setVisibility(View.INVISIBLE);
				}
				tableSpark.setVisibility(View.INVISIBLE);
				tableFlare.setVisibility(View.INVISIBLE);
			}

			// The target shown is the card's power, or its heroicPower for heroic heroes. Single
			// digits get a trailing space, so 7 shows as "7 ". Values above 99 use 14 dip text
			// instead of 18.
			targetValue = currentCard.power;
			if (player.heroicLevel > 0)
				targetValue = currentCard.heroicPower;

			this.tableCardPower.setText("" + targetValue);
			targetValueText.setText("" + targetValue);
			if (targetValue < 10)
				this.tableCardPower.setText((targetValue + " "));
			this.tableCardPower.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					(targetValue > 99 ? 14 : 18));
			rollValueText.setText("" + diceRoll);
			if (diceRoll < 10)
				rollValueText.setText((diceRoll + " "));
			rollValueText.setVisibility(View.VISIBLE);

			// When the hero is dead, only the button at index 1 is left enabled.
			if (player.hp <= 0)// game over
			{
				buttonStates[2] = 0;
				buttonStates[1] = 1;
				buttonStates[0] = 0;
				updateButtons(buttonStates);
			}
		}
	}
}
