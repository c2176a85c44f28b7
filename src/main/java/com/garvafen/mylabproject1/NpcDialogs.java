/*
 * Builds and runs the NPC dialogs of an Android card game: a typed-out chapter conversation, a
 * per-NPC talk offering card trades, gold requests and origin or quest topics, a side-by-side card
 * trade, a gold give-or-receive prompt and a relations overview, plus helpers that fill roster
 * slots and load card lists from raw resources. Per-NPC progress lives in strings on CharacterData
 * indexed by NPC number: cloakName keeps one relation character, answerText one times-met digit,
 * questState one quest digit and dataKey one topic digit. The twenty-entry tables such as
 * heroNames, genders, races and godAffinities share that index, and drawable names built from them
 * are resolved at run time through drawableId. Each show method fills shared fields before showing
 * its Dialog, its own button handlers read those fields when pressed, the helper listeners are
 * handed this instance, and the closing handlers write the changed strings back and call saveAll.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Random;

/**
 * Mixes fixed lookup tables for the twenty NPCs with the mutable state of the open dialog. Every
 * show method overwrites shared fields such as relation, dialogIndex, currentText and the card
 * view fields, and its button handlers read them back when pressed, so opening a second dialog
 * from the same instance before the first closes changes what the first dialog's handlers see.
 */
public class NpcDialogs {
	/**
	 * The cardOne and cardFive view fields are looked up again each time showTradeDialog or
	 * showGoldOfferDialog builds its layout, so they point at the views of the latest such dialog.
	 * The trade dialog's OK handler rebinds cards into both sets through these fields, while the
	 * gold dialog fills only the cardFive set.
	 */
	ImageView cardFiveMagic;
	ImageView cardFiveLegend;
	ImageView cardOneFrame;
	TextView cardOneName;
	TextView cardOneUse;
	TextView cardOneDiscard;
	ImageView cardOneArt;
	ImageView cardOneUpper;
	ImageView cardOneUpperAwakening;
	ImageView cardOneMagic;
	ImageView cardFiveOrb;
	TextView cardFiveValue;
	ImageView cardOneOrb;
	TextView cardOneValue;
	ImageView cardOneLegend;
	/**
	 * Topic tables for showNpcQuestDialog, replaced on every call. replyOptions is laid out as
	 * [topic][tone column], followUpLines and responseLines as [topic][tone column][choice], and
	 * targetHero picks the topic row. The generic villain and quest-NPC tables have one topic row,
	 * the NPC-own-origin tables twenty and the player-hero-origin tables ten.
	 */
	String[][] replyOptions;
	String[][][] followUpLines;
	String[][][] responseLines;
	/**
	 * Five prompts, one per tone column 0 to 4; the entry at responseIndex becomes the third arrow
	 * choice in showNpcQuestDialog after its "xxx" is replaced with the NPC's name.
	 */
	String[] promptLines;
	/**
	 * Reassigned to the NPC picture view of whichever of showNpcDialog or showNpcQuestDialog ran
	 * last.
	 */
	ImageView imageNPC;
	/**
	 * Random value 0 to 2 drawn in showNpcQuestDialog; it picks one line from whichever greeting
	 * set the relation selects, so every greeting set needs at least three entries.
	 */
	int answerIndex;
	CardRenderer selectedCard;
	ImageView cardFiveFrame;
	TextView cardFiveName;
	TextView cardFiveUse;
	TextView cardFiveDiscard;
	ImageView cardFiveArt;
	ImageView cardFiveUpper;
	ImageView cardFiveUpperAwakening;
	/**
	 * Selected arrow choice, 0 to 2. The arrow handlers wrap it (2 + 1 gives 0, 0 - 1 gives 2),
	 * and the quest dialog's Play handler reads it to choose between the first-choice and
	 * third-choice effects.
	 */
	int dialogIndex = 0;
	/**
	 * Read by the quest dialog's Play handler: 0 shows only the "Did not trade card." hint, any
	 * other value applies the choice effects, and 2 lets a quest NPC's stage move on. No method in
	 * this class assigns it, so any change comes from code holding this instance, such as the
	 * listeners that are given this object.
	 */
	int tradeState = 0;
	/**
	 * Reset to 0 in showNpcQuestDialog; the arrow handlers reveal dialogButtonOK while it is 0 and
	 * dialogButtonOK2 while it is 1.
	 */
	int questState = 0;
	/**
	 * Scratch holder for resource ids looked up by name; 0 means getIdentifier found no drawable
	 * of that name, which callers test before switching to an animated background.
	 */
	int faceAnimRes = 0;
	/**
	 * Scratch string reused for unrelated jobs: the text of the chosen arrow option, the rebuilt
	 * times-met string and the rebuilt relation string. Each use assigns it before reading it, so
	 * no step depends on a value left by an earlier one.
	 */
	String currentText = "";
	boolean dialogBusy = false;
	/**
	 * Relation of the player with the NPC being shown, decoded from cloakName as character code
	 * minus 107, so code 110 gives 3 and code 104 gives -3. The quest dialog clamps it to -9..9
	 * before encoding it back, and the gold dialog reuses whatever value the last talk left here.
	 */
	int relation = 0;
	/**
	 * Quest digit of the current quest NPC, read through digitAt. Digits follow the scheme shown
	 * by setupCharacterSlot: 1, 4 and 7 ready, 2, 5 and 8 active, 3, 6 and 9 done for quests 1, 2
	 * and 3, and 0 for nothing started.
	 */
	int questStage = 0;
	Random random = new Random();
	/**
	 * Tone column 0 to 4 used for every five-entry table in the quest dialog: 0 for relation -5 or
	 * lower, 1 for -4 to -2, 2 for -1 to 1, 3 for 2 to 4 and 4 for 5 or higher.
	 */
	int responseIndex = 0;
	/**
	 * The three texts the arrows cycle through in the quest dialog: slot 0 holds the trade or
	 * quest-status line, slot 1 the help, gold or destination line, slot 2 the topic prompt.
	 */
	String[] dialogLines = {" ", " ", " "};
	int selectedLine = -1;
	/**
	 * Cleared when the trade or gold dialog opens; in the trade dialog OK flips it, and Trade or
	 * Cancel applies the swap only while it is true.
	 */
	boolean tradeAccepted = false;
	int offset = 0;
	/**
	 * Upper bound for the NPC's dataKey digit: relation changes from the quest dialog's first and
	 * third choices only apply to regular NPCs whose digit is 3 or less.
	 */
	int maxCost = 3;
	/**
	 * Records whether slot 1 of the quest dialog holds the help offer instead of the help
	 * question; assigned on every showNpcQuestDialog call.
	 */
	boolean hasExtraLine = false;
	/**
	 * Topic row used with replyOptions and the reply tables: 0 for the single-row generic and
	 * quest tables, the NPC's own index for its origin, or companionIds[0] for the player hero's
	 * origin.
	 */
	int targetHero = 0;
	/**
	 * Base drawable name taken from the chapter's tagline; showNpcDialog appends "_head",
	 * "_face_anim" and "_head_mutation" to it.
	 */
	String VillainImageName = "";

	/**
	 * Index 0 to 19 is shared by every twenty-entry table below. Indices 18 and 19 are the quest
	 * NPCs: showNpcQuestDialog gives them quest tables and fillNpcSlots copies only 0 to 17. Names
	 * are stored in upper case; the prompts show them with only the first letter capitalised, so
	 * "ARAGORN" appears as "Aragorn".
	 */
	String[] heroNames = {"ARAGORN", "PYRO", "FLUKE", "DOMIN", "KRAGGAR", "GIGGUT", "TAEGEN", "BELUAR", "AYEN", "MIST",
			"COYOTE", "MERAS", "BELLA", "BRILDA", "VOMODA", "CHALIA", "ELETHA", "SIONA", "ALICE", "LUISE"};

	/**
	 * Copied as the roster code name of NPC slots 100 to 117 by fillNpcSlots.
	 */
	String[] relationCodes = {"Nova12", "Galaxy_56", "Sunstar", "Black_hole", "Comet55", "DeathStar", "Universe",
			"Starship", "Moon888", "MilkyWay", "Dravengl", "Forlifax", "Koolinit", "Mafiana", "Placeno", "Chikker",
			"Lifeat", "Iounur", "NPC", "NPC"};

	/**
	 * Joined with races and hairStyles into drawable names of the form
	 * characters_<gender>_<race>_<hair>; index 0 gives characters_male_human_hair and index 18
	 * gives characters_female_human_citizen.
	 */
	String[] genders = {"male", "male", "male", "male", "male", "male", "male", "male", "male", "female", "female",
			"female", "female", "female", "female", "female", "female", "female", "female", "female"};

	String[] races = {"human", "human", "human", "dwarf", "dwarf", "dwarf", "elf", "elf", "elf", "human", "human",
			"human", "dwarf", "dwarf", "dwarf", "elf", "elf", "elf", "human", "elf"};

	String[] hairStyles = {"hair", "nohair", "wild", "hair", "nohair", "wild", "hair", "nohair", "wild", "hair",
			"nohair", "wild", "hair", "nohair", "wild", "hair", "nohair", "wild", "citizen", "farmer"};

	/**
	 * Class shown after the NPC name in labels and headings, and copied to roster slots by
	 * fillNpcSlots.
	 */
	String[] classes = {"Knight", "Thief", "Ranger", "Knight", "Priest", "Fighter", "Mage", "Knight", "Fighter",
			"Ranger", "Necrom.", "Priest", "Fighter", "Mage", "Knight", "Thief", "Ranger", "Necrom.", "Citizen",
			"Farmer"};

	/**
	 * Card kind an NPC trades in; it replaces "yyy" in the trade question, so NPC 7 asks "Want to
	 * trade cards (shields)?".
	 */
	String[] cardTypes = {"armors", "items", "weapons", "weapons", "spells", "weapons", "spells", "shields", "items",
			"weapons", "spells", "spells", "weapons", "spells", "shields", "items", "weapons", "armors", "items",
			"items"};

	/**
	 * God the NPC follows, one god name per entry. When the player's alignment contains the same
	 * name, each relation gain from talk or gold rises by one more point.
	 */
	String[] godAffinities = {"life", "light", "chaos", "life", "mutation", "chaos", "light", "life", "mutation",
			"light", "mutation", "chaos", "chaos", "mutation", "chaos", "life", "light", "mutation", "life", "chaos"};

	/**
	 * Mount name written to roster slots by fillNpcSlots.
	 */
	String[] mounts = {"Lion", "Horse", "Dragon", "Lion", "Wolf", "Dragon", "Horse", "Lion", "Wolf", "Horse", "Wolf",
			"Dragon", "Dragon", "Wolf", "Dragon", "Lion", "Horse", "Wolf", "Lion", "Dragon"};

	/**
	 * Relation labels indexed by tone 0 to 6, warmest first; the tone ladders in
	 * setupCharacterSlot and showNpcQuestDialog map a relation onto this index.
	 */
	String[] relations = {"warm, excited", "friendly", "open, eager", "neutral", "annoyed", "unfriendly", "hostile"};

	String heroName = "";

	/**
	 * Eighteen-entry level tables, one per difficulty 0 to 4 in fillNpcSlots, which reads only
	 * indices 0 to 17; NPC 0 gets 4, 20, 32, 35 or 98 depending on difficulty.
	 */
	int[] baseHp = {4, 5, 4, 6, 4, 6, 4, 6, 8, 5, 6, 7, 10, 9, 12, 9, 10, 11};
	int[] attackPower = {20, 17, 18, 19, 13, 21, 21, 22, 23, 29, 21, 30, 28, 31, 32, 46, 29, 28};
	int[] defensePower = {32, 46, 46, 32, 30, 29, 30, 35, 44, 63, 28, 50, 44, 36, 35, 50, 63, 46};
	int[] manaPower = {35, 69, 63, 35, 50, 44, 49, 98, 44, 63, 46, 95, 44, 49, 98, 50, 129, 46};
	int[] maxPower = {98, 69, 63, 169, 80, 44, 52, 169, 44, 146, 46, 95, 44, 52, 201, 50, 183, 46};

	int[] tierOne = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 2, 1, 0, 0};
	int[] tierTwo = {1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 3, 2, 3, 3, 3, 2, 2, 0, 0};
	int[] tierThree = {2, 3, 3, 2, 2, 2, 1, 2, 3, 3, 2, 3, 3, 2, 2, 3, 3, 2, 0, 0};
	int[] tierFour = {1, 3, 3, 1, 3, 2, 2, 3, 2, 3, 2, 3, 2, 2, 3, 2, 3, 3, 0, 0};
	int[] tierFive = {3, 2, 2, 3, 3, 1, 2, 3, 1, 3, 1, 3, 1, 2, 3, 2, 3, 1, 0, 0};

	/**
	 * Greeting sets picked by relation in showNpcQuestDialog: greetingLines for 5 or more,
	 * friendlyLines for 2 to 4, questLines for -1 to 1, hostileLines for -4 to -2 and rudeLines
	 * for -5 or lower. The first "xxx" is replaced with the player hero's name.
	 */
	String[] greetingLines = {"Hello, my dear old friend!", "Always a pleasure to see you xxx!", "xxx my friend!"};
	String[] friendlyLines = {"Hello xxx! Nice to see you.", "Hi xxx!", "Hey, xxx. Hope all is well."};
	String[] questLines = {"Greetings adventurer!", "Good evening!", "What's new?"};
	String[] hostileLines = {"Why travel these lands?", "You're in my way!", "You have something to say?"};
	String[] rudeLines = {"It's really not pleasant to see you.", "Want something again?",
			"You're nothing but a nuisance."};
	/**
	 * Used only for the quest NPCs 18 and 19: farewellLines when relation is 0 or lower and
	 * rideThanksLines when it is exactly 1, overriding the sets above.
	 */
	String[] farewellLines = {"Hi there xxx!", "Hi, xxx!", "What's up xxx?"};
	String[] rideThanksLines = {"Thanks for the ride xxx.", "Thanks for the ride xxx.", "Thanks for the ride xxx."};
	/**
	 * Greeting typed out by the quest dialog's timer; the timer reads this field on every tick.
	 */
	String npcSpeech = "";
	Context context;

	/**
	 * Keeps only the context, which every method uses for resources, fonts, dialogs and saving.
	 */
	public NpcDialogs(Context c) {
		int[] questArray = new int[1];
		questArray[0] = 100;
		context = c;
	}

	/**
	 * Returns a new array one element longer with card at the end; the input array keeps its
	 * length. Building n cards this way copies the growing array n times.
	 */
	static CardRenderer[] appendCard(CardRenderer[] cards, CardRenderer card) {
		CardRenderer[] result = Arrays.copyOf(cards, cards.length + 1);
		result[result.length - 1] = card;
		return result;
	}

	/**
	 * Resolves a drawable by name at run time; getIdentifier returns 0 when no drawable has that
	 * name, which several callers test before using the id.
	 */
	public static int drawableId(Context context, String name) {
		return context.getResources().getIdentifier("drawable/" + name, null, context.getPackageName());
	}

	// Keeps only digits and dots; empty input counts as 0.
	int parseNumber(String text) {
		// Example: "x7y" gives 7 and "" gives 0. A kept dot reaches parseInt, so "2.5" or "."
		// throws NumberFormatException, as does a digit run beyond int range.
		String digits = text.replaceAll("[^0-9.]", "");
		return digits.length() > 0 ? Integer.parseInt(digits) : 0;
	}

	// Finds the last card whose name occurs in the search text, shifts it by the offset and
	// steps back (at most four times) while the card value is 35 or more.
	public int findCardIndex(CardRenderer[] cards, String searchText, int shift) {
		// found stays 0 when no name matches, so the search then starts from the first card.
		int found = 0;
		for (int i = 0; i < cards.length; i++) {
			// A substring test where later matches overwrite earlier ones: with names "Axe" and
			// "Battle Axe" and the text "Battle Axe", both match and found ends on whichever comes
			// later in the array.
			if (searchText.contains(cards[i].name)) {
				found = i;
			}
		}
		Log.d("blah", "searching for:" + searchText + " found=" + found);
		// The clamps keep index within 0..length-1. For an empty array the second clamp gives -1,
		// the third lifts it back to 0, and the method returns 0 without reading any card.
		int index = found + shift;
		if (index < 0) {
			index = 0;
		}
		if (index + 1 > cards.length) {
			index = cards.length - 1;
		}
		if (index < 0) {
			index = 0;
		}
		// Steps toward the front past cards whose baseValue2 is 35 or more, at most four steps,
		// stopping at index 0. Example: values 10, 40, 50, a match at 2 and shift 0: 50 steps to
		// 1, 40 steps to 0, and 0 is returned; a card at index 0 is returned whatever its value.
		if (index > 0 && cards[index].baseValue2 >= 35) {
			index--;
			if (index > 0 && cards[index].baseValue2 >= 35) {
				index--;
				if (index > 0 && cards[index].baseValue2 >= 35) {
					index--;
					if (index > 0 && cards[index].baseValue2 >= 35) {
						index--;
					}
				}
			}
		}
		return index < 0 ? 0 : index;
	}

	/**
	 * Animates a gold change: with bonusType 4 the small gold icon appears and plays the drop
	 * animation, the tablet variant when isTablet is set. Two independent timers follow: one
	 * counts counterView from startValue to startValue + change over 4 s, the other hides goldIcon
	 * after 1.2 s whatever bonusType was. showGoldOfferDialog passes the old total as startValue
	 * and a negative change.
	 */
	void animateGoldDown(TextView counterView, ImageView goldIcon, int startValue, int change, int bonusType,
			boolean isTablet) {
		Animation pickDown = AnimationUtils.loadAnimation(context, R.anim.pick_down_bonus4);
		Animation pickDownTablet = AnimationUtils.loadAnimation(context, R.anim.pick_down_bonus4_tablet);
		if (bonusType == 4) {
			goldIcon.setImageResource(R.drawable.gold_small);
			goldIcon.setVisibility(View.VISIBLE);
			if (isTablet) {
				goldIcon.startAnimation(pickDownTablet);
			} else {
				goldIcon.startAnimation(pickDown);
			}
		}
		// The timer ticks every 100 ms over its 4000 ms, and onFinish writes the exact total.
		// Example: start 100, change -50, 2000 ms left gives 1 - 0.5 = 0.5 and shows 75. Math.floor
		// rounds partial negative amounts away from zero.
		new CountDownTimer(4000L, 100L) {
			@Override
			public void onFinish() {
				counterView.setText("" + (startValue + change));
			}

			@Override
			public void onTick(long millisUntilFinished) {
				counterView.setText("" + (startValue + (int) Math.floor(change * (1.0 - millisUntilFinished / 4000.0))));
			}
		}.start();
		// Hides the icon once its animation has had 1.2 s; the tick callback does nothing.
		new CountDownTimer(1200L, 100L) {
			@Override
			public void onFinish() {
				goldIcon.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onTick(long millisUntilFinished) {}
		}.start();
	}

	/**
	 * Fills one row of the relations overview for NPC heroIndex. The relation character in
	 * cloakName chooses a tone label and an icon, the times-met digit in answerText decides
	 * between a full entry and a dimmed unknown one, and the questState digit sets the quest
	 * label. It also overwrites the shared fields heroName, relation and faceAnimRes. cloakName,
	 * answerText and questState must each be longer than heroIndex.
	 */
	public void setupCharacterSlot(TextView label, ImageView avatar, int heroIndex, CharacterData character,
			ImageView relationIcon, TextView detailLabel) {
		heroName = heroNames[heroIndex];
		String heroImageName = "characters_" + genders[heroIndex] + "_" + races[heroIndex] + "_" + hairStyles[heroIndex];
		// Example: a character with code 111 gives relation 4; code 101 gives -6.
		relation = character.cloakName.charAt(heroIndex) - 107;
		// The checks run from weak to strong so the last match wins: 6 or more gives 0, 4 to 5
		// gives 1, 2 to 3 gives 2, -1 to 1 gives 3, -3 to -2 gives 4, -5 to -4 gives 5 and -6 or
		// less gives 6. Relation 4 therefore shows "friendly".
		int tone = 3;
		if (relation >= 2) {
			tone = 2;
		}
		if (relation >= 4) {
			tone = 1;
		}
		if (relation >= 6) {
			tone = 0;
		}
		if (relation <= -2) {
			tone = 4;
		}
		if (relation <= -4) {
			tone = 5;
		}
		if (relation <= -6) {
			tone = 6;
		}
		Log.d("blah", "Times seen:" + character.answerText);
		String timesSeen = character.answerText;
		// The one-character slice is the times-met digit, and anything but "0" counts as seen. A
		// digit "1" then replaces the count text with "Seen once".
		if (!timesSeen.substring(heroIndex, heroIndex + 1).contains("0")) {
			label.setText(heroName + " - " + classes[heroIndex] + "\n Seen " + character.answerText.substring(heroIndex, heroIndex + 1) + " times\n" + relations[tone] + " (" + relation + ")");
			if (character.answerText.substring(heroIndex, heroIndex + 1).contains("1")) {
				label.setText(heroName + " - " + classes[heroIndex] + "\n Seen once\n" + relations[tone] + " (" + relation + ")");
			}
			Log.d("blah", " image resource: " + heroImageName + "_head");
			// When a face animation exists it becomes the background and is restarted with stop
			// then start, so it plays from its first frame; without one the avatar keeps the image
			// the layout gave it. The cast requires the resource to be an animation list.
			faceAnimRes = drawableId(context, heroImageName + "_face_anim");
			if (faceAnimRes != 0) {
				avatar.setImageResource(R.drawable.empty);
				avatar.setBackgroundResource(faceAnimRes);
				((AnimationDrawable) avatar.getBackground()).stop();
				((AnimationDrawable) avatar.getBackground()).start();
			}
			// Icon names carry the sign and size of the relation: -3 loads hero_relation_m3, 5
			// loads hero_relation_p5 and 0 the fixed pm0 icon.
			if (relation < 0) {
				relationIcon.setImageResource(drawableId(context, "hero_relation_m" + -relation));
			}
			if (relation > 0) {
				relationIcon.setImageResource(drawableId(context, "hero_relation_p" + relation));
			}
			if (relation == 0) {
				relationIcon.setImageResource(R.drawable.hero_relation_pm0);
			}
			relationIcon.setVisibility(View.VISIBLE);
		} else {
			// Unseen NPCs show their still image at 20% opacity and no relation value; the
			// relation icon is not made visible in this branch.
			avatar.setImageResource(drawableId(context, heroImageName));
			avatar.setAlpha(0.2F);
			label.setText(heroName + " - " + classes[heroIndex] + "\n ( Unknown status )");
		}
		// Non-digits are stripped before parsing, so a non-digit character leaves an empty string
		// and parseInt throws NumberFormatException.
		int quest = Integer.parseInt(character.questState.substring(heroIndex, heroIndex + 1).replaceAll("[\\D]", ""));
		// Each quest uses three digits: ready, active, done. The quest number is (digit - 1) / 3 +
		// 1 and the state (digit - 1) % 3, so digit 5 gives "Quest 2 active" and 9 gives "Quest 3
		// done". For 0 the label is hidden without changing its text.
		if (quest == 0) {
			detailLabel.setVisibility(View.INVISIBLE);
		}
		if (quest == 1 || quest == 4 || quest == 7) {
			if (quest == 1) {
				detailLabel.setText("Quest 1\nready");
			}
			if (quest == 4) {
				detailLabel.setText("Quest 2\nready");
			}
			if (quest == 7) {
				detailLabel.setText("Quest 3\nready");
			}
			detailLabel.setVisibility(View.VISIBLE);
		}
		if (quest == 2 || quest == 5 || quest == 8) {
			if (quest == 2) {
				detailLabel.setText("Quest 1\nactive");
			}
			if (quest == 5) {
				detailLabel.setText("Quest 2\nactive");
			}
			if (quest == 8) {
				detailLabel.setText("Quest 3\nactive");
			}
			detailLabel.setVisibility(View.VISIBLE);
		}
		if (quest == 3 || quest == 6 || quest == 9) {
			if (quest == 3) {
				detailLabel.setText("Quest 1\ndone");
			}
			if (quest == 6) {
				detailLabel.setText("Quest 2\ndone");
			}
			if (quest == 9) {
				detailLabel.setText("Quest 3\ndone");
			}
			detailLabel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows a chapter conversation. The NPC text types out, then the arrows cycle through three
	 * choice labels, and OK hands the pick to ChoiceClickListener. chapter.choiceLabels must
	 * hold at least three entries, because dialogIndex runs 0..2.
	 */
	public void showNpcDialog(AdventureChapter chapter, CharacterData playerHero, TextView hint1text) {
		// Chapter fields map as follows: hintText is the heading, tagline the NPC drawable base
		// name, choiceLabels the three arrow choices, replies go to ChoiceClickListener, and
		// titleText is the body typed out by the timer.
		String headLine = chapter.hintText;
		VillainImageName = chapter.tagline;
		String[] DialogStrings = chapter.choiceLabels;
		String[] DialogAnswers = chapter.replies;
		String textBody = chapter.titleText;
		// No title bar, no closing on an outside touch, and a transparent window so only the
		// layout's own shapes show; setCancelable is left unchanged here, so the back key can
		// still cancel it.
		Dialog npcDialog = new Dialog(context);
		npcDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		npcDialog.setContentView(R.layout.dialog_window_npc);
		npcDialog.setCanceledOnTouchOutside(false);
		npcDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView textHeading = (TextView) npcDialog.findViewById(R.id.textHeading);
		TextView textBody2 = (TextView) npcDialog.findViewById(R.id.text);
		TextView textBody3 = (TextView) npcDialog.findViewById(R.id.text2);
		TextView textGOD = (TextView) npcDialog.findViewById(R.id.textGOD);
		Animation fadeScaleOut = AnimationUtils.loadAnimation(context, R.anim.fade_scale_out);
		imageNPC = (ImageView) npcDialog.findViewById(R.id.imageNPC);
		ImageView imageGOD = (ImageView) npcDialog.findViewById(R.id.imageGOD);
		ImageView imageRPC = (ImageView) npcDialog.findViewById(R.id.imageRPC2);
		ImageView dialogueIndicator = (ImageView) npcDialog.findViewById(R.id.dialogueIndicator);
		ImageView dialogButtonLeft = (ImageView) npcDialog.findViewById(R.id.dialogButtonLeft);
		ImageView dialogButtonRight = (ImageView) npcDialog.findViewById(R.id.dialogButtonRight);
		ImageView dialogButtonOK = (ImageView) npcDialog.findViewById(R.id.dialogButtonOK);
		ImageView dialogButtonPlay = (ImageView) npcDialog.findViewById(R.id.dialogButtonPlay);
		// The font is loaded from the assets on every call and applied to all four text views.
		Typeface magimcb = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
		textBody2.setTypeface(magimcb);
		textBody3.setTypeface(magimcb);
		textHeading.setTypeface(magimcb);
		textGOD.setTypeface(magimcb);
		dialogBusy = false;
		Log.d("blah", "VillainImageName:" + VillainImageName);
		textHeading.setText(headLine);
		// The still head is set first; if a face animation exists it replaces the still picture as
		// the animated background, restarted from its first frame.
		imageNPC.setImageResource(drawableId(context, VillainImageName + "_head"));
		faceAnimRes = drawableId(context, VillainImageName + "_face_anim");
		if (faceAnimRes != 0) {
			imageNPC.setImageResource(R.drawable.empty);
			imageNPC.setBackgroundResource(faceAnimRes);
			((AnimationDrawable) imageNPC.getBackground()).stop();
			((AnimationDrawable) imageNPC.getBackground()).start();
		}
		// With bookIndex exactly 1 a "_head_mutation" drawable, when present, becomes the
		// foreground image, so it draws over any animated background set above.
		if (playerHero.bookIndex == 1) {
			int evolvedRes = drawableId(context, VillainImageName + "_head_mutation");
			if (evolvedRes != 0) {
				imageNPC.setImageResource(evolvedRes);
			}
		}
		// Starting at 0 means the first Right press shows the second choice and the first Left
		// press the third; the first choice is reached by cycling.
		dialogIndex = 0;
		// With imageMode above 0 the hero object sets its own icon; otherwise a chain of name
		// tests picks a portrait, and because every test runs, a later match overwrites an earlier
		// one.
		if (playerHero.imageMode > 0) {
			playerHero.setHeroIcon(imageRPC);
		} else {
			if (playerHero.characterName.contains("DARINDAR")) {
				imageRPC.setImageResource(R.drawable.characters_darindar);
			}
			if (playerHero.characterName.contains("DARINDAR") && playerHero.bookIndex >= 1) {
				imageRPC.setImageResource(R.drawable.characters_darindar);
			}
			if (playerHero.characterName.contains("GHOST")) {
				imageRPC.setImageResource(R.drawable.characters_ghost);
			}
			if (playerHero.characterName.contains("GHOST") && playerHero.bookIndex >= 1) {
				imageRPC.setImageResource(R.drawable.characters_ghost_evolved);
			}
			if (playerHero.characterName.contains("MORDUK")) {
				imageRPC.setImageResource(R.drawable.characters_morduk);
			}
			if (playerHero.characterName.contains("MORDUK") && playerHero.bookIndex >= 1) {
				imageRPC.setImageResource(R.drawable.characters_morduk_evolved);
			}
			if (playerHero.characterName.contains("RAIST")) {
				imageRPC.setImageResource(R.drawable.characters_raist);
			}
			if (playerHero.characterName.contains("RAIST") && playerHero.bookIndex >= 1) {
				imageRPC.setImageResource(R.drawable.characters_raist);
			}
			if (playerHero.characterName.contains("SOFIE")) {
				imageRPC.setImageResource(R.drawable.characters_sofie);
			}
			if (playerHero.characterName.contains("SOFIE") && playerHero.bookIndex >= 1) {
				imageRPC.setImageResource(R.drawable.characters_sofie_evolved);
			}
			if (playerHero.characterName.contains("DAMON")) {
				imageRPC.setImageResource(R.drawable.characters_damon);
			}
			if (playerHero.characterName.contains("DAMON") && playerHero.bookIndex >= 1) {
				imageRPC.setImageResource(R.drawable.characters_damon_evolved);
			}
			if (playerHero.characterName.contains("ALINE")) {
				imageRPC.setImageResource(R.drawable.characters_aline);
			}
			if (playerHero.characterName.contains("ALINE") && playerHero.bookIndex >= 1) {
				imageRPC.setImageResource(R.drawable.characters_aline);
			}
			// A face animation for the hero's portrait name, when found, replaces whatever the
			// name tests chose. A drawable holds a single color filter, so each later
			// setColorFilter replaces the previous one, and the hue filter from gemSlot stays only
			// when neither tint rule below matches.
			faceAnimRes = drawableId(context, playerHero.portraitName + "_face_anim");
			if (faceAnimRes != 0) {
				imageRPC.setImageResource(R.drawable.empty);
				imageRPC.setBackgroundResource(faceAnimRes);
				imageRPC.getBackground().setColorFilter(HueMatrix.createHueFilter(playerHero.gemSlot));
				// An orc hero with buttonHeight 4 or more gets a fixed multiply tint instead of
				// the hue filter; the portrait-name rule after it takes precedence when both
				// match.
				if (playerHero.raceName.toLowerCase().contains("orc") && playerHero.buttonHeight >= 4) {
					imageRPC.getBackground().setColorFilter(new PorterDuffColorFilter(0xFFCCAAAA, PorterDuff.Mode.MULTIPLY));
				}
				if (playerHero.portraitName.contains("male_human_wild") || playerHero.portraitName.contains("female_human_nohair")) {
					imageRPC.getBackground().setColorFilter(new PorterDuffColorFilter(0xFF997766, PorterDuff.Mode.MULTIPLY));
				}
				((AnimationDrawable) imageRPC.getBackground()).stop();
				((AnimationDrawable) imageRPC.getBackground()).start();
			}
			// ownMap and secondMap heroes fall back to the still portrait, or its "_evolved"
			// version once bookIndex is 1 or more, but only when no face animation was found; with
			// an animation both steps leave the picture alone.
			if (playerHero.ownMap && faceAnimRes == 0) {
				imageRPC.setImageResource(drawableId(context, playerHero.portraitName));
			}
			if (playerHero.ownMap && playerHero.bookIndex >= 1) {
				int evolvedRes = drawableId(context, playerHero.portraitName + "_evolved");
				if (faceAnimRes == 0) {
					imageRPC.setImageResource(evolvedRes);
				}
			}
			if (playerHero.secondMap && faceAnimRes == 0) {
				imageRPC.setImageResource(drawableId(context, playerHero.portraitName));
			}
			if (playerHero.secondMap && playerHero.bookIndex >= 1) {
				int evolvedRes = drawableId(context, playerHero.portraitName + "_evolved");
				if (faceAnimRes == 0) {
					imageRPC.setImageResource(evolvedRes);
				}
			}
		}
		// The OK button's work is handed to ChoiceClickListener together with this instance, the
		// answer views, the replies, the hero, the chapter and hint1text.
		ChoiceClickListener choiceHandler = new ChoiceClickListener(this, dialogButtonOK, dialogButtonLeft,
				dialogButtonRight, textBody3, dialogueIndicator, DialogAnswers, textBody2, dialogButtonPlay, playerHero,
				chapter, textGOD, imageGOD, hint1text);
		dialogButtonOK.setOnClickListener(choiceHandler);
		// Play closes the dialog at any point; when dialogBusy is set it first starts the
		// fade-and-scale animation on hint1text.
		dialogButtonPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogBusy) {
					hint1text.startAnimation(fadeScaleOut);
				}
				npcDialog.dismiss();
			}
		});
		// The choice text, the arrows and OK are hidden right after showing, so nothing can be
		// chosen before the typing timer ends.
		npcDialog.show();
		currentText = "";
		textBody3.setVisibility(View.INVISIBLE);
		dialogButtonLeft.setVisibility(View.INVISIBLE);
		dialogButtonRight.setVisibility(View.INVISIBLE);
		dialogButtonOK.setVisibility(View.INVISIBLE);
		// Left wraps 0 to 2, shows that choice with its indicator npc_indicator1 to npc_indicator3
		// and reveals OK, so OK becomes visible only after a choice is on screen.
		dialogButtonLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogIndex--;
				if (dialogIndex < 0) {
					dialogIndex = 2;
				}
				currentText = DialogStrings[dialogIndex];
				dialogueIndicator.setImageResource(drawableId(context, "npc_indicator" + (dialogIndex + 1)));
				dialogButtonOK.setVisibility(View.VISIBLE);
				textBody3.setText(currentText);
			}
		});
		// Right mirrors Left, wrapping 2 back to 0.
		dialogButtonRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogIndex++;
				if (dialogIndex > 2) {
					dialogIndex = 0;
				}
				currentText = DialogStrings[dialogIndex];
				dialogueIndicator.setImageResource(drawableId(context, "npc_indicator" + (dialogIndex + 1)));
				dialogButtonOK.setVisibility(View.VISIBLE);
				textBody3.setText(currentText);
			}
		});
		// Types the NPC text letter by letter.
		final long typingTime = textBody.length() * 40;
		new CountDownTimer(typingTime, 50L) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Dividing by 1.1 times the total makes the first tick already show about a tenth:
				// with 2000 ms left of 2000 the fraction is 1 - 2000/2200, about 0.09, so 4 of 50
				// characters appear; later ticks approach the full length and onFinish writes the
				// whole text.
				textBody2.setText(textBody.substring(0, (int) (textBody.length() * (1.0 - millisUntilFinished / (typingTime * 1.1)))));
			}

			@Override
			public void onFinish() {
				// Only once the text is complete do the arrows and the selection hint appear.
				textBody2.setText(textBody);
				textBody3.setText("< Arrows to select answer >");
				textBody3.setVisibility(View.VISIBLE);
				dialogButtonLeft.setVisibility(View.VISIBLE);
				dialogButtonRight.setVisibility(View.VISIBLE);
			}
		}.start();
	}

	/**
	 * Offers to swap the player's card in slot slotIndex for tradeCard. Both cards are bound into
	 * two card slots, OK toggles tradeAccepted and swaps which slot shows which card, and Trade or
	 * Cancel closes the dialog, applies the swap when accepted, raises bootsCount by one and
	 * saves. relationStrength only picks the text backgrounds, and message is shown as the NPC's
	 * text under the hero's name.
	 */
	public void showTradeDialog(CardRenderer tradeCard, CharacterData playerHero, int slotIndex, String message,
			int relationStrength, TextView messageTarget) {
		Dialog tradeDialog = new Dialog(context);
		tradeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		tradeDialog.setContentView(R.layout.dialog_window_trade_cards);
		tradeDialog.setCanceledOnTouchOutside(false);
		tradeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Neither an outside touch nor the back key closes it, so the dialog ends through the
		// Trade or Cancel button, and both of them save.
		tradeDialog.setCancelable(false);
		Typeface magimcb = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
		// tradeAccepted is shared with the gold dialog and earlier trades, so it is cleared before
		// any button can read it.
		tradeAccepted = false;
		Animation shrink = AnimationUtils.loadAnimation(context, R.anim.shrink);
		Animation grow = AnimationUtils.loadAnimation(context, R.anim.grow);
		TextView textHeading = (TextView) tradeDialog.findViewById(R.id.textInfo);
		TextView textBody = (TextView) tradeDialog.findViewById(R.id.textInfo2);
		TextView textBody3 = (TextView) tradeDialog.findViewById(R.id.textInfo3);
		ImageView imageBG = (ImageView) tradeDialog.findViewById(R.id.imageBgd);
		textHeading.setTypeface(magimcb);
		textBody.setTypeface(magimcb);
		textBody3.setTypeface(magimcb);
		textBody.setText(message);
		textHeading.setText(playerHero.characterName);
		// Thresholds match the talk ladders: 2 or more ally, -2 or less hostile, otherwise
		// neutral; strength 1 gives the neutral background to both heading and body.
		if (relationStrength >= 2) {
			textBody.setBackgroundResource(R.drawable.rounded_text_ally);
		}
		if (relationStrength <= -2) {
			textBody.setBackgroundResource(R.drawable.rounded_text_ally_hostile);
		}
		if (relationStrength > -2 && relationStrength < 2) {
			textBody.setBackgroundResource(R.drawable.rounded_text_ally_neutral);
		}
		if (relationStrength >= 2) {
			textHeading.setBackgroundResource(R.drawable.rounded_text_ally);
		}
		if (relationStrength <= -2) {
			textHeading.setBackgroundResource(R.drawable.rounded_text_ally_hostile);
		}
		if (relationStrength > -2 && relationStrength < 2) {
			textHeading.setBackgroundResource(R.drawable.rounded_text_ally_neutral);
		}
		// These lookups store the slot-5 and slot-1 views in the shared fields so the OK handler
		// can rebind cards into them later.
		cardFiveFrame = (ImageView) tradeDialog.findViewById(R.id.imageCard5);
		cardFiveName = (TextView) tradeDialog.findViewById(R.id.textCard5Name);
		cardFiveUse = (TextView) tradeDialog.findViewById(R.id.textCard5Use);
		cardFiveDiscard = (TextView) tradeDialog.findViewById(R.id.textCard5Discard);
		cardFiveArt = (ImageView) tradeDialog.findViewById(R.id.imageCard5Image);
		cardFiveUpper = (ImageView) tradeDialog.findViewById(R.id.imageCard5Upper);
		cardFiveUpperAwakening = (ImageView) tradeDialog.findViewById(R.id.imageCard5UpperAwakening);
		cardFiveMagic = (ImageView) tradeDialog.findViewById(R.id.magic5);
		ImageView cardFivePicAnimation = (ImageView) tradeDialog.findViewById(R.id.imageCard5ImageAnimation);
		cardFiveLegend = (ImageView) tradeDialog.findViewById(R.id.playerLegend5);
		cardOneFrame = (ImageView) tradeDialog.findViewById(R.id.imageCard1);
		cardOneName = (TextView) tradeDialog.findViewById(R.id.textCard1Name);
		cardOneUse = (TextView) tradeDialog.findViewById(R.id.textCard1Use);
		cardOneDiscard = (TextView) tradeDialog.findViewById(R.id.textCard1Discard);
		cardOneArt = (ImageView) tradeDialog.findViewById(R.id.imageCard1Image);
		cardOneUpper = (ImageView) tradeDialog.findViewById(R.id.imageCard1Upper);
		cardOneUpperAwakening = (ImageView) tradeDialog.findViewById(R.id.imageCard1UpperAwakening);
		cardOneMagic = (ImageView) tradeDialog.findViewById(R.id.magic1);
		ImageView cardOnePicAnimation = (ImageView) tradeDialog.findViewById(R.id.imageCard1ImageAnimation);
		cardOneLegend = (ImageView) tradeDialog.findViewById(R.id.playerLegend1);
		cardFiveOrb = (ImageView) tradeDialog.findViewById(R.id.playerOrb5);
		cardFiveValue = (TextView) tradeDialog.findViewById(R.id.playerCardValueText5);
		cardOneOrb = (ImageView) tradeDialog.findViewById(R.id.playerOrb1);
		cardOneValue = (TextView) tradeDialog.findViewById(R.id.playerCardValueText1);
		// The player's card starts in the slot-5 views with the hero's runes, the offered card in
		// the slot-1 views with null in that argument.
		playerHero.cards[slotIndex].bindCard(context, cardFiveName, cardFiveUse, cardFiveDiscard, cardFiveArt, cardFiveUpper, cardFiveFrame, cardFiveMagic, cardFiveOrb, cardFiveValue, 0, cardFiveLegend, playerHero.runes, cardFiveUpperAwakening);
		tradeCard.bindCard(context, cardOneName, cardOneUse, cardOneDiscard, cardOneArt, cardOneUpper, cardOneFrame, cardOneMagic, cardOneOrb, cardOneValue, 0, cardOneLegend, null, cardOneUpperAwakening);
		ImageView okButton = (ImageView) tradeDialog.findViewById(R.id.imageOK);
		ImageView tradeButton = (ImageView) tradeDialog.findViewById(R.id.imageTrade);
		ImageView cancelButton = (ImageView) tradeDialog.findViewById(R.id.imageCancel);
		// When accepted, the offered card first takes the level of the card it replaces, so the
		// slot keeps its level, and a clone of it is stored in the slot; bootsCount rises and the
		// hero is saved whether or not the swap happened.
		tradeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tradeDialog.dismiss();
				if (tradeAccepted) {
					messageTarget.setText("New card: " + tradeCard.name);
					tradeCard.level = playerHero.cards[slotIndex].level;
					playerHero.cards[slotIndex] = tradeCard.clone();
				}
				if (!tradeAccepted) {
					messageTarget.setText("Did not trade card");
				}
				playerHero.bootsCount++;
				playerHero.saveAll(context);
				messageTarget.setVisibility(View.VISIBLE);
				tradeDialog.dismiss();
			}
		});
		// Same commit as the Trade button. After OK has been pressed only one of them is visible:
		// Trade while tradeAccepted is true, Cancel while it is false.
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tradeDialog.dismiss();
				if (tradeAccepted) {
					messageTarget.setText("New card: " + tradeCard.name);
					tradeCard.level = playerHero.cards[slotIndex].level;
					playerHero.cards[slotIndex] = tradeCard.clone();
				}
				if (!tradeAccepted && messageTarget != null) {
					messageTarget.setText("Did not trade card");
				}
				playerHero.bootsCount++;
				playerHero.saveAll(context);
				if (messageTarget != null) {
					messageTarget.setVisibility(View.VISIBLE);
				}
				tradeDialog.dismiss();
			}
		});
		// Toggles between the current card and the offered card.
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts the shrink and grow animations on the button, then flips tradeAccepted
				// with the matching background, button visibility and hint text.
				okButton.startAnimation(shrink);
				okButton.startAnimation(grow);
				if (!tradeAccepted) {
					tradeAccepted = true;
					imageBG.setImageResource(R.drawable.dialog_window_black_xl_ok);
					cancelButton.setVisibility(View.INVISIBLE);
					tradeButton.setVisibility(View.VISIBLE);
				} else {
					tradeAccepted = false;
					imageBG.setImageResource(R.drawable.dialog_window_black_xl_cancel);
					cancelButton.setVisibility(View.VISIBLE);
					tradeButton.setVisibility(View.INVISIBLE);
				}
				// Accepted: the player's card moves to the slot-1 views and the offer to the
				// slot-5 views; toggling back restores the opening layout. The runes argument
				// follows the player's card in both cases.
				if (tradeAccepted) {
					textBody3.setText("< Ok > to do the trade.");
					playerHero.cards[slotIndex].bindCard(context, cardOneName, cardOneUse, cardOneDiscard, cardOneArt, cardOneUpper, cardOneFrame, cardOneMagic, cardOneOrb, cardOneValue, 0, cardOneLegend, playerHero.runes, cardOneUpperAwakening);
					tradeCard.bindCard(context, cardFiveName, cardFiveUse, cardFiveDiscard, cardFiveArt, cardFiveUpper, cardFiveFrame, cardFiveMagic, cardFiveOrb, cardFiveValue, 0, cardFiveLegend, null, cardFiveUpperAwakening);
				} else {
					textBody3.setText("Green button to trade.");
					playerHero.cards[slotIndex].bindCard(context, cardFiveName, cardFiveUse, cardFiveDiscard, cardFiveArt, cardFiveUpper, cardFiveFrame, cardFiveMagic, cardFiveOrb, cardFiveValue, 0, cardFiveLegend, playerHero.runes, cardFiveUpperAwakening);
					tradeCard.bindCard(context, cardOneName, cardOneUse, cardOneDiscard, cardOneArt, cardOneUpper, cardOneFrame, cardOneMagic, cardOneOrb, cardOneValue, 0, cardOneLegend, null, cardOneUpperAwakening);
				}
			}
		});
		tradeDialog.show();
	}

	/**
	 * Shows the relation, times-met and quest status of all twenty NPCs through
	 * setupCharacterSlot. Layout ids skip 10, so NPC index 9 fills the views numbered 11 and NPC
	 * 19 the views numbered 21. The dialog closes on OK or an outside touch and writes nothing to
	 * the hero.
	 */
	public void showRelations(CharacterData playerHero) {
		Dialog relationsDialog = new Dialog(context);
		relationsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		relationsDialog.setContentView(R.layout.dialog_window_npc_relations);
		Typeface magimcb = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
		Button buttonOK = (Button) relationsDialog.findViewById(R.id.dialogButtonOK);
		TextView textInfo1 = (TextView) relationsDialog.findViewById(R.id.textInfo1);
		TextView textInfo2 = (TextView) relationsDialog.findViewById(R.id.textInfo2);
		TextView textInfo3 = (TextView) relationsDialog.findViewById(R.id.textInfo3);
		TextView textInfo4 = (TextView) relationsDialog.findViewById(R.id.textInfo4);
		TextView textInfo5 = (TextView) relationsDialog.findViewById(R.id.textInfo5);
		TextView textInfo6 = (TextView) relationsDialog.findViewById(R.id.textInfo6);
		TextView textInfo7 = (TextView) relationsDialog.findViewById(R.id.textInfo7);
		TextView textInfo8 = (TextView) relationsDialog.findViewById(R.id.textInfo8);
		TextView textInfo9 = (TextView) relationsDialog.findViewById(R.id.textInfo9);
		TextView textInfo11 = (TextView) relationsDialog.findViewById(R.id.textInfo11);
		TextView textInfo12 = (TextView) relationsDialog.findViewById(R.id.textInfo12);
		TextView textInfo13 = (TextView) relationsDialog.findViewById(R.id.textInfo13);
		TextView textInfo14 = (TextView) relationsDialog.findViewById(R.id.textInfo14);
		TextView textInfo15 = (TextView) relationsDialog.findViewById(R.id.textInfo15);
		TextView textInfo16 = (TextView) relationsDialog.findViewById(R.id.textInfo16);
		TextView textInfo17 = (TextView) relationsDialog.findViewById(R.id.textInfo17);
		TextView textInfo18 = (TextView) relationsDialog.findViewById(R.id.textInfo18);
		TextView textInfo19 = (TextView) relationsDialog.findViewById(R.id.textInfo19);
		TextView textInfo20 = (TextView) relationsDialog.findViewById(R.id.textInfo20);
		TextView textInfo21 = (TextView) relationsDialog.findViewById(R.id.textInfo21);
		TextView textInfoQuest1 = (TextView) relationsDialog.findViewById(R.id.textInfoQuest1);
		TextView textInfoQuest2 = (TextView) relationsDialog.findViewById(R.id.textInfoQuest2);
		TextView textInfoQuest3 = (TextView) relationsDialog.findViewById(R.id.textInfoQuest3);
		TextView textInfoQuest4 = (TextView) relationsDialog.findViewById(R.id.textInfoQuest4);
		TextView textInfoQuest5 = (TextView) relationsDialog.findViewById(R.id.textInfoQuest5);
		TextView textInfoQuest6 = (TextView) relationsDialog.findViewById(R.id.textInfoQuest6);
		TextView textInfoQuest7 = (TextView) relationsDialog.findViewById(R.id.textInfoQuest7);
		TextView textInfoQuest8 = (TextView) relationsDialog.findViewById(R.id.textInfoQuest8);
		TextView textInfoQuest9 = (TextView) relationsDialog.findViewById(R.id.textInfoQuest9);
		TextView textInfoQuest11 = (TextView) relationsDialog.findViewById(R.id.textInfoQuest11);
		TextView textInfoQuest12 = (TextView) relationsDialog.findViewById(R.id.textInfoQuest12);
		TextView textInfoQuest13 = (TextView) relationsDialog.findViewById(R.id.textInfoQuest13);
		TextView textInfoQuest14 = (TextView) relationsDialog.findViewById(R.id.textInfoQuest14);
		TextView textInfoQuest15 = (TextView) relationsDialog.findViewById(R.id.textInfoQuest15);
		TextView textInfoQuest16 = (TextView) relationsDialog.findViewById(R.id.textInfoQuest16);
		TextView textInfoQuest17 = (TextView) relationsDialog.findViewById(R.id.textInfoQuest17);
		TextView textInfoQuest18 = (TextView) relationsDialog.findViewById(R.id.textInfoQuest18);
		TextView textInfoQuest19 = (TextView) relationsDialog.findViewById(R.id.textInfoQuest19);
		TextView textInfoQuest20 = (TextView) relationsDialog.findViewById(R.id.textInfoQuest20);
		TextView textInfoQuest21 = (TextView) relationsDialog.findViewById(R.id.textInfoQuest21);
		// Every label uses the assets font, loaded once for this dialog.
		textInfo1.setTypeface(magimcb);
		textInfo2.setTypeface(magimcb);
		textInfo3.setTypeface(magimcb);
		textInfo4.setTypeface(magimcb);
		textInfo5.setTypeface(magimcb);
		textInfo6.setTypeface(magimcb);
		textInfo7.setTypeface(magimcb);
		textInfo8.setTypeface(magimcb);
		textInfo9.setTypeface(magimcb);
		textInfo11.setTypeface(magimcb);
		textInfo12.setTypeface(magimcb);
		textInfo13.setTypeface(magimcb);
		textInfo14.setTypeface(magimcb);
		textInfo15.setTypeface(magimcb);
		textInfo16.setTypeface(magimcb);
		textInfo17.setTypeface(magimcb);
		textInfo18.setTypeface(magimcb);
		textInfo19.setTypeface(magimcb);
		textInfo20.setTypeface(magimcb);
		textInfo21.setTypeface(magimcb);
		textInfoQuest1.setTypeface(magimcb);
		textInfoQuest2.setTypeface(magimcb);
		textInfoQuest3.setTypeface(magimcb);
		textInfoQuest4.setTypeface(magimcb);
		textInfoQuest5.setTypeface(magimcb);
		textInfoQuest6.setTypeface(magimcb);
		textInfoQuest7.setTypeface(magimcb);
		textInfoQuest8.setTypeface(magimcb);
		textInfoQuest9.setTypeface(magimcb);
		textInfoQuest11.setTypeface(magimcb);
		textInfoQuest12.setTypeface(magimcb);
		textInfoQuest13.setTypeface(magimcb);
		textInfoQuest14.setTypeface(magimcb);
		textInfoQuest15.setTypeface(magimcb);
		textInfoQuest16.setTypeface(magimcb);
		textInfoQuest17.setTypeface(magimcb);
		textInfoQuest18.setTypeface(magimcb);
		textInfoQuest19.setTypeface(magimcb);
		textInfoQuest20.setTypeface(magimcb);
		textInfoQuest21.setTypeface(magimcb);
		ImageView playerOne = (ImageView) relationsDialog.findViewById(R.id.imageEnemy1x);
		ImageView playerTwo = (ImageView) relationsDialog.findViewById(R.id.imageEnemy2x);
		ImageView playerThree = (ImageView) relationsDialog.findViewById(R.id.imageEnemy3x);
		ImageView playerFour = (ImageView) relationsDialog.findViewById(R.id.imageEnemy4x);
		ImageView playerFive = (ImageView) relationsDialog.findViewById(R.id.imageEnemy5x);
		ImageView playerSix = (ImageView) relationsDialog.findViewById(R.id.imageEnemy6x);
		ImageView playerSeven = (ImageView) relationsDialog.findViewById(R.id.imageEnemy7x);
		ImageView playerEight = (ImageView) relationsDialog.findViewById(R.id.imageEnemy8x);
		ImageView playerNine = (ImageView) relationsDialog.findViewById(R.id.imageEnemy9x);
		ImageView playerEleven = (ImageView) relationsDialog.findViewById(R.id.imageEnemy11x);
		ImageView playerTwelve = (ImageView) relationsDialog.findViewById(R.id.imageEnemy12x);
		ImageView playerThirteen = (ImageView) relationsDialog.findViewById(R.id.imageEnemy13x);
		ImageView playerFourteen = (ImageView) relationsDialog.findViewById(R.id.imageEnemy14x);
		ImageView playerFifteen = (ImageView) relationsDialog.findViewById(R.id.imageEnemy15x);
		ImageView playerSixteen = (ImageView) relationsDialog.findViewById(R.id.imageEnemy16x);
		ImageView playerSeventeen = (ImageView) relationsDialog.findViewById(R.id.imageEnemy17x);
		ImageView playerEighteen = (ImageView) relationsDialog.findViewById(R.id.imageEnemy18x);
		ImageView playerNineteen = (ImageView) relationsDialog.findViewById(R.id.imageEnemy19x);
		ImageView playerTwenty = (ImageView) relationsDialog.findViewById(R.id.imageEnemy20x);
		ImageView playerTwentyOne = (ImageView) relationsDialog.findViewById(R.id.imageEnemy21x);
		ImageView relationImage1 = (ImageView) relationsDialog.findViewById(R.id.imageNPCRelation1);
		ImageView relationImage2 = (ImageView) relationsDialog.findViewById(R.id.imageNPCRelation2);
		ImageView relationImage3 = (ImageView) relationsDialog.findViewById(R.id.imageNPCRelation3);
		ImageView relationImage4 = (ImageView) relationsDialog.findViewById(R.id.imageNPCRelation4);
		ImageView relationImage5 = (ImageView) relationsDialog.findViewById(R.id.imageNPCRelation5);
		ImageView relationImage6 = (ImageView) relationsDialog.findViewById(R.id.imageNPCRelation6);
		ImageView relationImage7 = (ImageView) relationsDialog.findViewById(R.id.imageNPCRelation7);
		ImageView relationImage8 = (ImageView) relationsDialog.findViewById(R.id.imageNPCRelation8);
		ImageView relationImage9 = (ImageView) relationsDialog.findViewById(R.id.imageNPCRelation9);
		ImageView relationImage11 = (ImageView) relationsDialog.findViewById(R.id.imageNPCRelation11);
		ImageView relationImage12 = (ImageView) relationsDialog.findViewById(R.id.imageNPCRelation12);
		ImageView relationImage13 = (ImageView) relationsDialog.findViewById(R.id.imageNPCRelation13);
		ImageView relationImage14 = (ImageView) relationsDialog.findViewById(R.id.imageNPCRelation14);
		ImageView relationImage15 = (ImageView) relationsDialog.findViewById(R.id.imageNPCRelation15);
		ImageView relationImage16 = (ImageView) relationsDialog.findViewById(R.id.imageNPCRelation16);
		ImageView relationImage17 = (ImageView) relationsDialog.findViewById(R.id.imageNPCRelation17);
		ImageView relationImage18 = (ImageView) relationsDialog.findViewById(R.id.imageNPCRelation18);
		ImageView relationImage19 = (ImageView) relationsDialog.findViewById(R.id.imageNPCRelation19);
		ImageView relationImage20 = (ImageView) relationsDialog.findViewById(R.id.imageNPCRelation20);
		ImageView relationImage21 = (ImageView) relationsDialog.findViewById(R.id.imageNPCRelation21);
		relationsDialog.setCanceledOnTouchOutside(true);
		// Each call overwrites heroName, relation and faceAnimRes, so after the last one those
		// fields hold NPC 19's values.
		setupCharacterSlot(textInfo1, playerOne, 0, playerHero, relationImage1, textInfoQuest1);
		setupCharacterSlot(textInfo2, playerTwo, 1, playerHero, relationImage2, textInfoQuest2);
		setupCharacterSlot(textInfo3, playerThree, 2, playerHero, relationImage3, textInfoQuest3);
		setupCharacterSlot(textInfo4, playerFour, 3, playerHero, relationImage4, textInfoQuest4);
		setupCharacterSlot(textInfo5, playerFive, 4, playerHero, relationImage5, textInfoQuest5);
		setupCharacterSlot(textInfo6, playerSix, 5, playerHero, relationImage6, textInfoQuest6);
		setupCharacterSlot(textInfo7, playerSeven, 6, playerHero, relationImage7, textInfoQuest7);
		setupCharacterSlot(textInfo8, playerEight, 7, playerHero, relationImage8, textInfoQuest8);
		setupCharacterSlot(textInfo9, playerNine, 8, playerHero, relationImage9, textInfoQuest9);
		setupCharacterSlot(textInfo11, playerEleven, 9, playerHero, relationImage11, textInfoQuest11);
		setupCharacterSlot(textInfo12, playerTwelve, 10, playerHero, relationImage12, textInfoQuest12);
		setupCharacterSlot(textInfo13, playerThirteen, 11, playerHero, relationImage13, textInfoQuest13);
		setupCharacterSlot(textInfo14, playerFourteen, 12, playerHero, relationImage14, textInfoQuest14);
		setupCharacterSlot(textInfo15, playerFifteen, 13, playerHero, relationImage15, textInfoQuest15);
		setupCharacterSlot(textInfo16, playerSixteen, 14, playerHero, relationImage16, textInfoQuest16);
		setupCharacterSlot(textInfo17, playerSeventeen, 15, playerHero, relationImage17, textInfoQuest17);
		setupCharacterSlot(textInfo18, playerEighteen, 16, playerHero, relationImage18, textInfoQuest18);
		setupCharacterSlot(textInfo19, playerNineteen, 17, playerHero, relationImage19, textInfoQuest19);
		setupCharacterSlot(textInfo20, playerTwenty, 18, playerHero, relationImage20, textInfoQuest20);
		setupCharacterSlot(textInfo21, playerTwentyOne, 19, playerHero, relationImage21, textInfoQuest21);
		relationsDialog.show();
		buttonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				relationsDialog.dismiss();
			}
		});
	}

	/**
	 * Opens a talk with NPC questHeroId. It reads the relation and quest digit, counts the
	 * meeting, chooses topic tables from the NPC index and its dataKey digit, then fills the three
	 * arrow choices with a trade question, a help or gold line and the topic prompt, each from the
	 * tone column set by the relation. TradeClickListener handles OK and DialogChoiceListener OK2,
	 * both given this instance and the local tables; Play commits relation and quest changes and
	 * saves. The greeting is typed out before the arrows appear.
	 */
	public void showNpcQuestDialog(CharacterData playerHero, int questHeroId, TextView hint1text, TextView hint2text,
			TextView hint3text, ImageView hint3pic, boolean isQuest) {
		this.heroName = heroNames[questHeroId];
		String heroImageName = "characters_" + genders[questHeroId] + "_" + races[questHeroId] + "_" + hairStyles[questHeroId];
		// Created here only to hand to TradeClickListener.
		ItemLoader items = new ItemLoader(context);
		// Same decoding as setupCharacterSlot; cloakName must be longer than questHeroId.
		relation = playerHero.cloakName.charAt(questHeroId) - 107;
		questStage = playerHero.digitAt(questHeroId);
		npcSpeech = "Greetings adventurer! Can you help me?";
		// Three town names handed to both listeners.
		String[] townNames = {"Hillfar", "Dracburn", "Estermoor"};
		// Trade tables passed on to the listeners: the single arrays have one entry per tone
		// column, and the nested ones hold three rows of five entries, again one entry per tone
		// column within each row.
		String[] tradeQuestions = {"Want to trade cards (yyy)?", "Want to trade cards (yyy)?", "Want to trade cards (yyy)?",
				"Want to trade cards (yyy)?", "Want to trade cards (yyy)?"};
		String[] tradeOffers = {"Yes, how about trading your xxx for yyy?", "Yes, how about trading your xxx for yyy?",
				"Yes, how about trading your xxx for yyy?", "Gladly, how about trading your xxx for yyy?",
				"Pleasure, how about trading your xxx for yyy?"};
		String[][] tradeAnswers = {{"Maybe, let me compare them.", "Maybe, let me compare them.", "Maybe, let me compare them.",
				"Maybe, let me compare them.", "Maybe, let me compare them."},
				{"No, thanks for the offer though.", "No, thanks for the offer though.",
				"No, thanks for the offer though.", "No, thanks my friend.", "No, thanks my friend."},
				{"Give me some better offer next time.", "Give me some better offer next time.",
				"Give me some better offer next time.", "Not a good trade at all.", "Sorry, that's not good enough."}};
		String[][] tradeReplies = {{"Take a look and decide.", "Take a look and decide.", "Take a look and decide.",
				"Take a look and decide.", "Take your time and decide."},
				{"Bye.", "Ok, maybe some other day.", "Ok, maybe some other day.", "Ok, maybe some other day.",
				"Ok, hope to see you soon."},
				{"You are nothing but a nuisance.", "I have better cards than you.", "That was not so bad or was it?",
				"Ok, well let's see next time.", "I will surely have better cards next time."}};
		// helpQuestions fills arrow slot 1 by default, and its warmer columns contain "xxx",
		// filled with the NPC's name further down for the chosen column only; the gold request,
		// answer and reply tables go to the listeners.
		String[] helpQuestions = {"Can I make it up to you?", "How about some help there?", "Can I help you in some way?",
				"xxx, need any help?", "xxx, need help from a friend?"};
		String[] goldRequests = {"How about giving me xxx gp to start with.", "Right, just give me xxx gp.",
				"Yes, I could really use xxx gp?", "Can you spare me xxx gp?", "Can you borrow me xxx gp as a friend?"};
		String[][] goldAnswers = {{"Yes, I'll see if I have that much.", "Why not if it makes you happier.",
				"Well, let's see what I have.", "Yes, I'll see what I have.", "Anything for a friend."},
				{"Sorry, that's too much to ask.", "Sorry, can't do that.", "That's a bit too much to ask.",
				"Sorry, maybe next time.", "Sorry, don't have that money on me."},
				{"How about you give me money instead?", "Better ask for less next time.",
				"You wanna beg for that much?", "I really need my money.", "When would I ever get that back?"}};
		String[][] goldReplies = {{"Ok, that would be something else.", "It sure does.", "Ok, that would be nice.",
				"Please do.", "Nice to have you as my friend."},
				{"Yeah, right, whatever.", "What can you do?.", "Yeah, prices have gone up lately.",
				"Ok, see you soon.", "No problem."},
				{"What!?", "There might not be a next time.", "I was just asking.", "Yes, don't we all.",
				"I'll always give it back one way or another."}};
		// helpOffers replaces helpQuestions in slot 1 when the relation is 2 or more and a
		// one-in-three draw hits, and for quest NPCs at stages 1, 4 and 7; goldGifts, giftAnswers
		// and giftReplies go to the listeners.
		String[] helpOffers = {"Can you help me out?", "Can you help me out?", "Can you help me out?",
				"xxx, can you help me out?", "xxx, can you help me out?"};
		String[] goldGifts = {"Would xxx gp help you out a bit?", "Would xxx gp help you out a bit?",
				"Would xxx gp help you out a bit?", "Would xxx gp help you out a bit?",
				"Would xxx gp help you out a bit?"};
		String[][] giftAnswers = {{"Thanks, that could help.", "Thanks, that could help.", "Thanks, that could help.",
				"Thanks, that could help.", "Thanks, that could help."},
				{"Sorry that won't really help much.", "Sorry that won't really help much.",
				"Sorry that won't really help much.", "Sorry that won't really help much.",
				"Sorry that won't really help much."},
				{"Is that all you can give?", "Is that all you can give?", "Is that all you can give?",
				"Is that all you can give?", "Is that all you can give?"}};
		String[][] giftReplies = {{"Please take this contribution!", "Please take this contribution!",
				"Please take this contribution!", "Happy to help.", "Pleased to help a friend!"},
				{"Ok, maybe next time.", "Ok, maybe next time.", "Ok, maybe next time.", "Ok, maybe next time.",
				"Ok, maybe next time."},
				{"Sorry, all I could give right now.", "Sorry, all I could give right now.",
				"Sorry, all I could give right now.", "Sorry, all I could give right now.",
				"Sorry, all I could give right now."}};
		// Fixed lines for quest NPCs: needHelpLines fills slot 0 at stages 1, 4 and 7, while
		// happyLines and destinationLines fill slots 0 and 1 at stage 2.
		String[] needHelpLines = {"Need any help?", "Need any help?", "Need any help?", "Need any help?", "Need any help?"};
		String[] happyLines = {"Are you happy now?", "Are you happy now?", "Are you happy now?", "Are you happy now?",
				"Are you happy now?"};
		String[] destinationLines = {"Destination reached I hope.", "Destination reached I hope.", "Destination reached I hope.",
				"Destination reached I hope.", "Destination reached I hope."};
		// Prompt used with the player-hero-origin tables when the NPC's dataKey digit is 2.
		String[] whoAmIQuestions = {"Do you fear me enough?", "Heard some stories about me, huh?", "Do you know who I am?",
				"xxx, what else do you know about me?", "xxx, who am I?"};
		// Each player-hero origin has a five-entry line array, one entry per tone column, and
		// answer and reply tables of five rows by three entries; the ten origins are gathered into
		// heroOriginLines below.
		String[] villageOriginLines = {"You're just a farmer from a small village.", "What's the name of your small village?",
				"You're from a small village as most of us.", "The small village you're from still exists.",
				"The village you're from is named Ambrose."};
		String[][] villageOriginAnswers = {{"Really, you just came up with that?", "What's wrong with that?",
				"You look like a farmer to me!"},
				{"Ambrose I believe it was.", "I don't remember.", "None of your business."},
				{"Yes, what village are you from?", "I am better than the rest.", "That's just a lie."},
				{"Do you know it's name?", "I don't really care that much.", "That's not really interesting at all."},
				{"Interesting, tell me more about that village.", "Yeah, I know.", "That's all made up I'm afraid."}};
		String[][] villageOriginReplies = {{"You know it's true.", "Nothing, farmer...", "And you look ugly to me."},
				{"Yes, it's quite beautiful.", "Maybe some day you will.", "Well, keep it to yourself then."},
				{"I'll tell you someday.", "We're all better than the rest.", "Ah, hurts doesn't it."},
				{"Ambrose it is.", "You really should.", "Everything is connected somehow."},
				{"It's said to be magic of sorts.", "Well, see you soon friend.",
				"What is true or not is hard to know."}};
		String[] unknownOriginLines = {"I don't know and I don't care.", "You're probably from some useless small village somewhere.",
				"Not much is known about your early days.", "It would have been nice to know where you're from.",
				"Your first days are unknown to me."};
		String[][] unknownOriginAnswers = {{"Ok, not much is known about my early days.",
				"Guess I don't really care much about you either.", "You really should learn more about your enemies!"},
				{"Yeah right aren't we all.", "I don't remember.", "None of your business."},
				{"Yes, where are you from?", "The past won't matter.", "That's just the way I like it."},
				{"Yes, maybe I'll tell you someday.", "It's not important.", "I'm never gonna tell anyone."},
				{"I really don't know much either.", "Yeah, I know.", "Why not make something up next time."}};
		String[][] unknownOriginReplies = {{"Let's just keep it that way.", "We really do not have much to say.",
				"I can kill you without knowing anytime."},
				{"I'm really not.", "Maybe some day you will.", "Well, keep it to yourself then."},
				{"I'm from a big city.", "Sometimes the past comes back to haunt you.",
				"Well, I'll just remember you as uninteresting."},
				{"Yes, please do.", "The past is always of importance.", "Sad that."},
				{"Let me know if you find something.", "Well, see you soon friend.",
				"What is true or not is hard to know."}};
		String[] barbarianOriginLines = {"You're just another barbarian outcast.", "Heard you were from some barbarian tribe.",
				"It must have been hard being raised by barbarians .", "How was your barbarian upbringing?",
				"A privilege it is to be raised by barbarians."};
		String[][] barbarianOriginAnswers = {{"Yes, and what does that matter?", "Are there really that many of us.",
				"You really should learn about barbarians."},
				{"True, but that's all in the past.", "I don't remember it much.", "What's that to you?"},
				{"Yes, it sure was, but it shaped me.", "Well, I guess it was tough.",
				"Barbarians are just like anyone."},
				{"Tough and simple, but it shaped me to what I am.", "The barbarians learnt me everything about steel.",
				"I'm never gonna tell anyone."},
				{"Yes, that was really a good but tough childhood.", "Yeah, tell me about it.",
				"Guess we don't have that in common."}};
		String[][] barbarianOriginReplies = {{"I just don't like barbarians much.", "Yes, I stumble on you everyday.",
				"I can teach them some lessons of true power."},
				{"Yes, but the past stays with us.", "It will surely come back to you.", "I like to know my enemies."},
				{"Yes, it makes us into who we are.", "Yes, it must have left some scars.",
				"Ah, surely not. Don't take me for a fool."},
				{"Yes, it will help you on your journey.", "Steel is the key to power.",
				"I'd really like to know you some more."},
				{"It will help you survive in this world.", "Well, see you soon friend.",
				"We'll find something in common next time."}};
		String[] farmingVillageLines = {"You're just a farmer from a small village.", "What's the name of your small farming village?",
				"You're from a small farming village as most of us.",
				"The small farming village you're from still exists.", "The village you're from is named Westrose."};
		String[][] farmingVillageAnswers = {{"Really, you just came up with that?", "What's wrong with that?",
				"You look like a farmer to me!"},
				{"Ambrose I believe it was.", "I don't remember.", "None of your business."},
				{"Yes, what village are you from?", "I am better than the rest.", "That's just a lie."},
				{"Do you know it's name?", "I don't really care that much.", "That's not really interesting at all."},
				{"Interesting, tell me more about that village.", "Yeah, I know.", "That's all made up I'm afraid."}};
		String[][] farmingVillageReplies = {{"You know it's true.", "Nothing, farmer...", "And you look ugly to me."},
				{"Yes, it's quite beautiful.", "Maybe some day you will.", "Well, keep it to yourself then."},
				{"I'll tell you someday.", "We're all better than the rest.", "Ah, hurts doesn't it."},
				{"Ambrose it is.", "You really should.", "Everything is connected somehow."},
				{"It's said to be magic of sorts.", "Well, see you soon friend.",
				"What is true or not is hard to know."}};
		String[] streetOriginLines = {"It's said you grew up with the street rats.",
				"Living on the streets with the other homeless.", "You survived living on the streets by yourself.",
				"Living on the streets made you tough.",
				"Must have been tough living and surviving as a kid on the streets."};
		String[][] streetOriginAnswers = {{"Yeah, it made me tough.", "We were more than just rats.",
				"You would not have survived a day."},
				{"Surviving is all that matters then.", "I don't remember.", "None of your business."},
				{"Yes, that I did. It taught me well.", "I am better than the rest.", "That's just a lie."},
				{"Yes, it also learned me about life.", "Yes, but I'd rather have had another childhood.",
				"That's not really interesting at all."},
				{"Yes, guess we cannot all be raised in rich families.", "Yeah, I know.",
				"That's all made up I'm afraid."}};
		String[][] streetOriginReplies = {{"You know it's true.", "Rats are always rats.", "I have survived worse."},
				{"Yes, until one day you're old enough.", "Maybe some day you will.", "Well, keep it to yourself then."},
				{"Lessons of life tought early.", "That will not make you better or worse.", "Ah, hurts doesn't it."},
				{"Life is full of contrasts, poor and rich.", "Well, it's not always we get to choose.",
				"But it is. It tells you who you are."},
				{"No, that's true. But who wants that anyways.", "Well, see you soon friend.",
				"What is true or not is hard to know."}};
		String[] townOriginLines = {"You're just a middle class nobody.", "Just a middle class citizen I heard?",
				"You're from a town somewhere as most of us.", "Similar towns like you're from exists everywhere.",
				"The town you're from is named Ironbreach."};
		String[][] townOriginAnswers = {{"Really, you just came up with that?", "What's wrong with that?",
				"You look like a nobody to me!"},
				{"Well, it wasn't a bad childhood.", "I don't remember.", "None of your business."},
				{"Yes, what town are you from?", "That city is better than the rest.", "That's just a lie."},
				{"Do you know it's name?", "I don't really care that much.", "That's not really interesting at all."},
				{"Interesting, tell me more about that town.", "Yeah, I know.", "That's all made up I'm afraid."}};
		String[][] townOriginReplies = {{"You know it's true.", "Nothing, farmer...", "And you look ugly to me."},
				{"Yes, it's quite beautiful.", "Maybe some day you will.", "Well, keep it to yourself then."},
				{"I'll tell you someday.", "Every city has it's good and bad sides.", "Ah, hurts doesn't it."},
				{"Ironbreach it is.", "You really should.", "Everything is connected somehow."},
				{"It's said to be the heart of trade and magic.", "Well, see you soon friend.",
				"What is true or not is hard to know."}};
		String[] darkElfOriginLines = {"You're just someone raised by dark elf scoundrels.",
				"What did those dark elves raise you to be?", "Those dark elves should'n't raise kids.",
				"Dark elves always have reasons for everything they do.",
				"That dark elf place you're from is not on any map."};
		String[][] darkElfOriginAnswers = {{"Really, you just came up with that?", "What's wrong with that?",
				"You look like a scoundrel to me!"},
				{"They raised me to what I am today.", "I don't remember that much.", "None of your business."},
				{"Well, who knows better really?", "They made me better than the rest.", "That's just a lie."},
				{"Yes, I believe they do.", "I don't really care that much.", "That's not really interesting at all."},
				{"Interesting, do you know its whereabouts.", "Yeah, I know.", "That's all made up I'm afraid."}};
		String[][] darkElfOriginReplies = {{"You know it's true.", "Nothing, scoundrel...", "And you look ugly to me."},
				{"Yes, they surely did something right.", "Maybe some day you will.", "Well, keep it to yourself then."},
				{"Right, not sure who does.", "We're all better than the rest.", "Ah, hurts doesn't it."},
				{"Ever wondered what reasons they had?", "You really should.", "Everything is connected somehow."},
				{"Yes, I heard its far beneath a fiery mountain.", "Well, see you soon friend.",
				"What is true or not is hard to know."}};
		String[] nobleOriginLines = {"You're just another rich person raised in wealth.",
				"You've had quite a sheltered upbringing.", "You've had more money than the rest of us.",
				"You're from quite a noble family.", "Your family name tells me of aristocracy."};
		String[][] nobleOriginAnswers = {{"Really, you just came up with that?", "What's wrong with that?",
				"You look like a farmer to me!"},
				{"Nothing is that sheltered.", "I don't remember.", "None of your business."},
				{"Well, where are you from?", "I am above the rest.", "Money is just a means."},
				{"Do you know it's name?", "I don't really care that much.", "That's not really interesting at all."},
				{"Interesting, tell me more about my family.", "Yeah, I know.", "That's all made up I'm afraid."}};
		String[][] nobleOriginReplies = {{"You know it's true.", "Nothing, guess some get an easier start.",
				"And you look fat to me."},
				{"No, not in this world.", "Maybe some day you will.", "Well, keep it to yourself then."},
				{"I'll tell you someday.", "No one is truly above the rest.", "All the things you can buy."},
				{"Edborne I've heard.", "You really should.", "Everything is connected somehow."},
				{"The Edborne family partly rule many cities.", "Well, see you soon friend.",
				"What is true or not is hard to know."}};
		String[] portOriginLines = {"You're just a fisher from a small port.", "What's the name of your small sea port?",
				"You're from a small sea port at the end of the world.", "The small port you're from still exists.",
				"The small port you're from is named Seagull."};
		String[][] portOriginAnswers = {{"Really, you just came up with that?", "What's wrong with that?",
				"You look like a farmer to me!"},
				{"Seagull I believe it was.", "I don't remember.", "None of your business."},
				{"Yes, where are you from?", "We had nothing but our fish.", "That's just a lie."},
				{"Do you know it's name?", "I don't really care that much.", "That's not really interesting at all."},
				{"Interesting, tell me more about that port.", "Yeah, I know.", "That's all made up I'm afraid."}};
		String[][] portOriginReplies = {{"You know it's true.", "Nothing, farmer...", "And you look ugly to me."},
				{"Yes, it's quite beautiful.", "Maybe some day you will.", "Well, keep it to yourself then."},
				{"I'll tell you someday.", "Well that's food at least.", "Ah, hurts doesn't it."},
				{"Seagull it is.", "You really should.", "Everything is connected somehow."},
				{"It's said to be poor but full of fantastic creatures.", "Well, see you soon friend.",
				"What is true or not is hard to know."}};
		String[] merchantOriginLines = {"You're just from one of those rich merchant families.",
				"What's up with all those rich merchants?", "Being from a rich merchant family, right?",
				"The last name you have is from a merchant family.",
				"That merchant family you're from have social connections."};
		String[][] merchantOriginAnswers = {{"Really, you just came up with that?", "What's wrong with that?", "You look poor to me!"},
				{"They have to work hard.", "I don't remember.", "None of your business."},
				{"Yes, what family are you from?", "We traded in all goods.", "That's just a lie."},
				{"Do you know it's name?", "I don't really care that much.", "That's not really interesting at all."},
				{"Interesting, tell me more about that family.", "Yeah, I know.", "That's all made up I'm afraid."}};
		String[][] merchantOriginReplies = {{"You know it's true.", "Nothing, merchant scum...", "And you look arrogant to me."},
				{"Well, do we not all.", "Maybe some day you will.", "Well, keep it to yourself then."},
				{"I'll tell you someday.", "Yes, which is probably safer.", "Ah, hurts doesn't it."},
				{"Eagletree it is.", "You really should.", "Everything is connected somehow."},
				{"Asking for the Eagletrees might give you advantages.", "Well, see you soon friend.",
				"What is true or not is hard to know."}};
		// Prompt used with the NPC-own-origin tables when the NPC's dataKey digit is 1.
		String[] whereFromQuestions = {"Where are you from?", "Where are you from?", "Where are you from?",
				"xxx, where are you from?", "xxx, where are you from?"};
		// Each NPC origin follows the same shape: five lines by tone column, then answers and
		// replies of five rows by three entries. The arrays are gathered into ownOriginLines,
		// whose position matches heroNames, so the crodon tables belong to NPC 0.
		String[] crodonLines = {"I'm from a big city, what's it to you?", "I'm from a big city named Crodon.",
				"I'm from a big city named Crodon, where I early joined the militia.",
				"I'm from a big city named Crodon, where I early joined the militia.",
				"I'm from a big city named Crodon, where I early joined the militia."};
		String[][] crodonAnswers = {{"Wow, maybe tell me something more?", "I'm just asking?", "Well, that sounds boring."},
				{"Crodon; where is that?", "Crodon, don't think I've heard about that one.",
				"Well, just another big city."},
				{"I thought you were a knight?", "How's the militia in Crodon?", "That's just a lie."},
				{"I thought you were a knight?", "How's the militia in Crodon?",
				"That's not really interesting at all."},
				{"I thought you were a knight?", "How's the militia in Crodon?", "Let's talk more another time."}};
		String[][] crodonReplies = {{"Sorry not interested.", "Yeah, well keep on asking.", "Yeah and you are so full of it."},
				{"Crodon is quite beautiful located on the west side.", "No only few ever have.",
				"Well, I don't think so."},
				{"Yes, I advanced quickly trough the ranks.", "They are the same as everywhere.",
				"Ah, that hurts to hear."},
				{"Yes, I advanced quickly trough the ranks.", "They are the same as everywhere.",
				"Ah, that hurts to hear."},
				{"Yes, I advanced quickly trough the ranks.", "They are the same as everywhere.",
				"Yes, let's talk another time."}};
		String[] blackhavenLines = {"I'm from just another city, what's it to you?", "I'm from a big city.",
				"I'm from a city named Blackhaven, where I lived on the streets.",
				"I'm from a city named Blackhaven, where I lived on the streets.",
				"I'm from a city named Blackhaven, where I lived on the streets."};
		String[][] blackhavenAnswers = {{"Wow, maybe tell me something more?", "I'm just asking?", "Well, that sounds boring."},
				{"What big city is that?", "A big city around here somewhere?", "Well, just another big city."},
				{"Must have been tough living on the streets?", "How's life in Blackhaven?", "That's just a lie."},
				{"Must have been tough living on the streets?", "How's life in Blackhaven?",
				"That's not really interesting at all."},
				{"Must have been tough living on the streets?", "How's life in Blackhaven?",
				"Let's talk more another time."}};
		String[][] blackhavenReplies = {{"Sorry not interested.", "Yeah, well keep on asking.", "Well, lets talk another time."},
				{"Blackhaven, let me know if you pass by.", "Yeah, it's on the maps.", "Well, I don't think so."},
				{"Yes, it made me tougher though.", "Quite a civilised city with a lot of trade.",
				"Ah, that hurts to hear."},
				{"Yes, it made me tougher though.", "Quite a civilised city with a lot of trade.",
				"Ah, that hurts to hear."},
				{"Yes, it made me tougher though.", "Quite a civilised city with a lot of trade.",
				"Yes, let's talk another time."}};
		String[] darkmereLines = {"I grew up alone, always?", "I grew up alone in the woods.", "I grew up alone in the woods.",
				"I grew up alone in the Darkmere Woods.", "I grew up alone in the Darkmere Woods."};
		String[][] darkmereAnswers = {{"Alone, but where?", "Yes, always alone then?", "Well, that sounds quiet."},
				{"What woods is that?", "Woods around here somewhere?", "Well, just another wood then."},
				{"Must have been tough growing up all alone?", "What woods is that?", "That's just a lie."},
				{"Must have been tough growing up all alone?", "Where are the Darkmere Woods?",
				"That's not really interesting at all."},
				{"Must have been tough growing up all alone?", "Where are the Darkmere Woods?",
				"Let's talk more another time."}};
		String[][] darkmereReplies = {{"In the woods somewhere dark.", "Yeah, the way i roll.", "Yes, lets not talk another time."},
				{"Darkmere, let me know if you pass by.", "Yeah, but it's not on the maps.", "Well, I don't think so."},
				{"Yes, it made me find the path.", "The Darkmere Woods are named because it's more alive at dark.",
				"Ah, that hurts to hear."},
				{"Yes, it made me find the path.", "The Darkmere Woods are named because it's more alive at dark.",
				"Ah, that hurts to hear."},
				{"Yes, it made me find the path.", "The Darkmere Woods are named because it's more alive at dark.",
				"Yes, let's talk another time."}};
		String[] strongholdLines = {"I started out in a dwarven stronghold.", "I started out in a dwarven stronghold.",
				"I started out in a dwarven stronghold.",
				"I started out in a dwarven stronghold far beneath Mountain Rochming.",
				"I started out in a dwarven stronghold far beneath Mountain Rochming."};
		String[][] strongholdAnswers = {{"What's a dwarven stronghold?", "Lots of dwarfs in a stronghold?",
				"Well, that sounds safe."},
				{"What dwarven stronghold is that?", "What makes a dwarven stronghold different?",
				"Well, just another safe place."},
				{"What dwarven stronghold is that?", "What makes a dwarven stronghold different?",
				"Well, just another safe place."},
				{"It's one of the last strongholds still active, right?", "What makes a dwarven stronghold different?",
				"Rochming, that sounds funny."},
				{"It's one of the last strongholds still active, right?", "What makes a dwarven stronghold different?",
				"Let's talk more another time."}};
		String[][] strongholdReplies = {{"Yeah, you really should know.", "Yes, but 100 dwarfs can defend against anything.",
				"Well, lets talk another time."},
				{"Close to mountain Rochming.", "Dwarfs are more fierce at defending.", "Well, I guess so."},
				{"Close to mountain Rochming.", "Dwarfs are more fierce at defending.", "Well, I guess so."},
				{"Yes, it will live through the ages.", "Dwarfs are more fierce at defending.", "Not to me it doesn't."},
				{"Yes, it made me tougher though.", "Dwarfs are more fierce at defending.",
				"Yes, let's talk another time."}};
		String[] unknownPastLines = {"I do not know, what's it to you?", "I really don't know.", "I just don't know, sorry.",
				"I just don't know, sorry.", "I just don't know, sorry."};
		String[][] unknownPastAnswers = {{"Wow, maybe tell me something more?", "I'm just asking?", "Well, that sounds boring."},
				{"You must remember something?", "Don't know or just don't wanna tell?",
				"Well, not much to talk about then."},
				{"You must remember something?", "Don't know or just don't wanna tell?",
				"Well, not much to talk about then."},
				{"You must remember something?", "Don't know or just don't wanna tell?",
				"Well, not much to talk about then."},
				{"You must remember something?", "Don't know or just don't wanna tell?",
				"Let's talk more another time."}};
		// seaPastReplies pairs with unknownPastLines and unknownPastAnswers at NPC index 4 in the
		// tables below.
		String[][] seaPastReplies = {{"I sometimes see myself rising from the sea.", "Yeah, well keep on asking.",
				"Well, lets talk another time."},
				{"I sometimes see myself rising from the sea.", "I could tell you about my priesthood someday.",
				"Well, I don't think so."},
				{"I sometimes see myself rising from the sea.", "I could tell you about my priesthood someday.",
				"Ah, that hurts to hear."},
				{"I sometimes see myself rising from the sea.", "I could tell you about my priesthood someday.",
				"Ah, that hurts to hear."},
				{"I sometimes see myself rising from the sea.", "I could tell you about my priesthood someday.",
				"Yes, let's talk another time."}};
		String[] nothingBeforeLines = {"My life was nothing before.", "My life was nothing before.", "My life was nothing before.",
				"My life was nothing before.", "My life was nothing before."};
		String[][] nothingBeforeAnswers = {{"Before Chaos God revealed himself?", "I'm just asking?", "Still nothing now."},
				{"Before Chaos God revealed himself?", "I'm just asking?", "Still nothing now."},
				{"Before Chaos God revealed himself?", "I'm just asking?", "Still nothing now."},
				{"Before Chaos God revealed himself?", "I'm just asking?", "Still nothing now."},
				{"Before Chaos God revealed himself?", "I'm just asking?", "Let's talk another time."}};
		String[][] nothingBeforeReplies = {{"Yes, he showed me the way.", "Yeah, well keep on asking.", "I see clearly now."},
				{"Yes, he showed me the way.", "Yeah, well keep on asking.", "I see clearly now."},
				{"Yes, he showed me the way.", "Yeah, well keep on asking.", "I see clearly now."},
				{"Yes, he showed me the way.", "Yeah, well keep on asking.", "I see clearly now."},
				{"Yes, he showed me the way.", "Yeah, well keep on asking.", "I see clearly now."}};
		String[] waterwickLines = {"I'm from Waterwick, what's it to you?", "I'm from Waterwick, what's it to you?",
				"I'm from Waterwick, where the God of Light is strong.",
				"I'm from Waterwick, where the God of Light is strong.",
				"I'm from Waterwick, where the God of Light is strong."};
		String[][] waterwickAnswers = {{"What happens in Waterwick?", "I'm just asking?", "Well, that sounds boring."},
				{"What happens in Waterwick?", "I'm just asking?", "Well, just another big city."},
				{"The God of Light is strong everywhere.", "How's life in Waterwick?", "That God is a fake."},
				{"The God of Light is strong everywhere.", "How's life in Waterwick?",
				"That's not really interesting at all."},
				{"The God of Light is strong everywhere.", "How's life in Waterwick?", "Let's talk more another time."}};
		String[][] waterwickReplies = {{"The God of Light shows us the way.", "Yeah, well keep on asking.",
				"Well, lets talk another time."},
				{"The God of Light shows us the way.", "Yeah, it's on the maps.", "Well, I don't think so."},
				{"Yes, indeed so, together we are stronger.", "Life is blessed with a lot of temples of Light.",
				"The ones in the dark will be judged."},
				{"Yes, indeed so, together we are stronger.", "Life is blessed with a lot of temples of Light.",
				"Ah, that hurts to hear."},
				{"Yes, indeed so, together we are stronger.", "Life is blessed with a lot of temples of Light.",
				"Yes, let's talk another time."}};
		String[] griffinwaldLines = {"I'm from just another city, what's it to you?", "I'm from a big city.",
				"I'm from a city named Griffinwald, ruled by the Knights of Life.",
				"I'm from a city named Griffinwald, ruled by the Knights of Life.",
				"I'm from a city named Griffinwald, ruled by the Knights of Life."};
		String[][] griffinwaldAnswers = {{"Wow, maybe tell me something more?", "I'm just asking?", "Well, that sounds boring."},
				{"What big city is that?", "A big city around here somewhere?", "Well, just another big city."},
				{"Those Knights are well known.", "How's life in Griffinwald?", "Those Knights suck."},
				{"Those Knights serve the true God of Light I presume?", "How's life in Griffinwald?",
				"That's not really interesting at all."},
				{"Those Knights serve the true God of Light I presume?", "How's life in Griffinwald?",
				"Let's talk more another time."}};
		String[][] griffinwaldReplies = {{"Sorry not interested.", "Yeah, well keep on asking.", "Well, lets talk another time."},
				{"Griffinwald, let me know if you pass by.", "Yeah, it's on the maps.", "Well, I don't think so."},
				{"Yes, and they have ruled since ages back.", "Quite a civilised city with a lot of culture.",
				"Ah, that's just wrong."},
				{"Yes, and they have ruled since ages back.", "Quite a civilised city with a lot of culture.",
				"Ah, that's too bad."},
				{"Yes, and they have ruled since ages back.", "Quite a civilised city with a lot of culture.",
				"Yes, let's talk another time."}};
		String[] springiceLines = {"I'm from just another village, what's it to you?", "I'm from a village.",
				"I'm from a village named Springice, where the faith is strong.",
				"I'm from a village named Springice, where the faith is strong.",
				"I'm from a village named Springice, where the faith is strong."};
		String[][] springiceAnswers = {{"Wow, maybe tell me something more?", "I'm just asking?", "Well, that sounds boring."},
				{"What village is that?", "A village around here somewhere?", "Well, just another village."},
				{"Faith in the true God of Mutation?", "How's life in Springice?",
				"Those mutated spawns are just a heresy."},
				{"Faith in the true God of Mutation?", "How's life in Springice?",
				"Those mutated spawns are just a heresy."},
				{"Faith in the true God of Mutation?", "How's life in Springice?", "Let's talk more another time."}};
		String[][] springiceReplies = {{"Sorry not interested.", "Yeah, well keep on asking.", "Well, lets never talk again."},
				{"Springice, pray to the wicked there.", "Yeah, it's on the maps.", "Well, I don't think so."},
				{"Yes, it is the only way to evolve.", "Quite a chaotic city with a lot of death.",
				"What a stupid thought."},
				{"Yes, it is the only way to evolve.", "Quite a chaotic city with a lot of death.",
				"Ah, that's just not nice."},
				{"Yes, it is the only way to evolve.", "Quite a chaotic city with a lot of death.",
				"Yes, let's talk another time."}};
		String[] mountainVillageLines = {"I'm from a mountain village.", "I'm from a mountain village.",
				"I'm from a mountain village, where the snow is everlasting.",
				"I'm from a mountain village, where the snow is everlasting.",
				"I'm from a mountain village, where the snow is everlasting."};
		String[][] mountainVillageAnswers = {{"Tell me more.", "What's up with these mountains?", "I hate mountains."},
				{"Tell me more.", "What's up with these mountains?", "I hate mountains."},
				{"Must be hard to farm with snow always present?", "How's life there?", "I don't like mountains."},
				{"Must be hard to farm with snow always present?", "How's life there?", "I don't like mountains."},
				{"Must be hard to farm with snow always present?", "How's life there?", "I don't like mountains."}};
		String[][] mountainVillageReplies = {{"Sorry not interested.", "They're just mountains.",
				"Mountains are beautiful and capture the true light."},
				{"That mountain has more noble knights than most cities.", "They're just mountains.",
				"Mountains are beautiful and capture the true light."},
				{"That mountain has more noble knights than most cities.",
				"It's quite a civilised village with a lot of tradition.",
				"Mountains are beautiful and capture the true light."},
				{"That mountain has more noble knights than most cities.",
				"It's quite a civilised village with a lot of tradition.",
				"Mountains are beautiful and capture the true light."},
				{"That mountain has more noble knights than most cities.",
				"It's quite a civilised village with a lot of tradition.",
				"Mountains are beautiful and capture the true light."}};
		String[] nowhereLines = {"I'm from nowhere.", "I'm from nowhere.",
				"I'm from nowhere, but let's pretend that's a place.",
				"I'm from nowhere, but let's pretend that's a place.",
				"I'm from nowhere, but let's pretend that's a place."};
		String[][] nowhereAnswers = {{"Wow, maybe tell me something more?", "I'm just asking?",
				"Well, that sounds like not a place."},
				{"Wow, maybe tell me something more?", "I'm just asking?", "Well, that sounds like not a place."},
				{"Sounds like an empty place?", "How's life in that place?", "That's just a lie."},
				{"Sounds like an empty place?", "How's life in that place?", "That's sounds fake."},
				{"Sounds like an empty place?", "How's life in that place?", "Let's talk more another time."}};
		String[][] nowhereReplies = {{"Sorry not interested.", "Yeah, well keep on asking.", "Well, lets talk another time."},
				{"Where death is alive there is mutation.", "Yeah, it's not on the maps.", "Well, I think so."},
				{"Where death is alive there is mutation.", "There is more death than life.", "Ah, that hurts to hear."},
				{"Where death is alive there is mutation.", "There is more death than life.", "Ah, that hurts to hear."},
				{"Where death is alive there is mutation.", "There is more death than life.",
				"Yes, let's talk another time."}};
		String[] priesthoodLines = {"I'm from an ancient priesthood.", "I'm from an ancient priesthood.",
				"I'm from an ancient priesthood that is present everywhere.",
				"I'm from an ancient priesthood that is present everywhere.",
				"I'm from an ancient priesthood that is present everywhere."};
		String[][] priesthoodAnswers = {{"Tell me more about that priesthood?", "Where is that?", "Well, that sounds boring."},
				{"Tell me more about that priesthood?", "Where is that?", "Well, just another religion."},
				{"Tell me more about that priesthood?", "I've not heard of them.", "I doubt that they are everywhere."},
				{"Tell me more about that priesthood?", "I've not heard of them.", "I doubt that they are everywhere."},
				{"Tell me more about that priesthood?", "I've not heard of them.", "Let's talk more another time."}};
		String[][] priesthoodReplies = {{"Sorry not interested.", "Everywhere.", "Well, lets talk another time."},
				{"They are governed by chaos with servants everywhere.", "Everywhere.", "Well, I don't think so."},
				{"They are governed by chaos with servants everywhere.", "Only initiated know of them.",
				"Ah, that hurts to hear."},
				{"They are governed by chaos with servants everywhere.", "Only initiated know of them.",
				"Ah, that hurts to hear."},
				{"They are governed by chaos with servants everywhere.", "Only initiated know of them.",
				"Yes, let's talk another time."}};
		String[] goldMountainLines = {"I'm from the mountains.", "I'm from the mountains.",
				"I'm from the mountains, where the gold runs thick.",
				"I'm from the mountains, where the gold runs thick.",
				"I'm from the mountains, where the gold runs thick."};
		String[][] goldMountainAnswers = {{"What's different with those mountains?", "Do dwarfs really want to live there?",
				"Mountains sound boring to me."},
				{"What's different with those mountains?", "Do dwarfs really want to live there?",
				"Mountains sound boring to me."},
				{"Are the gold veins still flowing?", "Do dwarfs really want to live there?",
				"Mountains sound boring to me."},
				{"Are the gold veins still flowing?", "Do dwarfs really want to live there?",
				"Mountains sound boring to me."},
				{"Are the gold veins still flowing?", "Do dwarfs really want to live there?",
				"Let's talk more another time."}};
		String[][] goldMountainReplies = {{"Sorry not interested.", "Yeah, well keep on asking.", "Well, lets talk another time."},
				{"They posess more gold than any others.", "Yes, the God of Light has made us in that way.",
				"Well, I don't think so."},
				{"Yes, they reflect the light everywhere.", "Yes, the God of Light has made us in that way.",
				"Ah, that hurts to hear."},
				{"Yes, they reflect the light everywhere.", "Yes, the God of Light has made us in that way.",
				"Ah, that hurts to hear."},
				{"Yes, they reflect the light everywhere.", "Yes, the God of Light has made us in that way.",
				"Yes, let's talk another time."}};
		String[] glassbrookLines = {"I'm from just another corrupt city, what's it to you?",
				"I'm from just another corrupt city, what's it to you?",
				"I'm from just another corrupt city, where glamour and excess is plenty.",
				"I'm from the corrupt city Glassbrook, where glamour and excess is plenty.",
				"I'm from the corrupt city Glassbrook, where glamour and excess is plenty."};
		String[][] glassbrookAnswers = {{"Yes, all cities are corrupt.", "I'm just asking?",
				"Well, that sounds like a stupid city."},
				{"Corruption is everywhere.", "A big city around here somewhere?", "Well, just another big city."},
				{"Yes, corruption often feeds on glamour and excess.", "How's life there?",
				"That's just a city on the verge of chaos."},
				{"Yes, corruption often feeds on glamour and excess.", "How's life there?",
				"That's just a city on the verge of chaos."},
				{"Yes, corruption often feeds on glamour and excess.", "How's life there?",
				"That's just a city on the verge of chaos."}};
		String[][] glassbrookReplies = {{"Yes, and that is well.", "Yeah, well keep on asking.", "Well, it's not."},
				{"Yes, and that is well.", "Yeah, it's on the maps.", "Well, I don't think so."},
				{"Yes, it is one true power in dfifferent shapes.", "Quite a lively city with a lot of dark business.",
				"Ah, that hurts to hear."},
				{"Yes, it is one true power in dfifferent shapes.", "Quite a lively city with a lot of dark business.",
				"Ah, that hurts to hear."},
				{"Yes, it is one true power in dfifferent shapes.", "Quite a lively city with a lot of dark business.",
				"Yes, let's talk another time."}};
		String[] morhallLines = {"I'm from just another dwarf city, what's it to you?", "I'm from a big dwarf city.",
				"I'm from a dwarf city named Morhall, where I ruled the streets.",
				"I'm from a dwarf city named Morhall, where I ruled the streets.",
				"I'm from a dwarf city named Morhall, where I ruled the streets."};
		String[][] morhallAnswers = {{"Tell me something more?", "I'm just asking?", "Well, that sounds boring."},
				{"What dwarf city is that?", "A big city around here somewhere?", "Well, just another dwarf city."},
				{"You were some sort of city guard?", "How's life in Morhall?", "Haven't heard of that city ever."},
				{"You were some sort of city guard?", "How's life in Morhall?", "Haven't heard of that city."},
				{"You were some sort of city guard?", "How's life in Morhall?", "Let's talk more another time."}};
		String[][] morhallReplies = {{"Sorry not interested.", "Yeah, well keep on asking.", "Well, lets talk another time."},
				{"Morhall, you should visit someday.", "Yeah, it's on the maps.", "Well, I don't think so."},
				{"Yes, the black guard are the true rulers.", "Quite a dark city with a lot of trade in gold.",
				"Look it up on a map."},
				{"Yes, the black guard are the true rulers.", "Quite a dark city with a lot of trade in gold.",
				"Look it up on a map."},
				{"Yes, the black guard are the true rulers.", "Quite a dark city with a lot of trade in gold.",
				"Yes, let's talk another time."}};
		String[] greenmontLines = {"I'm from just another big city.", "I'm from a big city.",
				"I'm from a city named Greenmont, where I stole from the rich.",
				"I'm from a city named Greenmont, where I stole from the rich.",
				"I'm from a city named Greenmont, where I stole from the rich."};
		String[][] greenmontAnswers = {{"Wow, maybe tell me something more?", "I'm just asking?",
				"Well, that sounds like just another boring story."},
				{"What big city is that?", "A big city around here somewhere?", "Well, just another big city."},
				{"And gave to the poor?", "How's life in Greenmont?", "That's still theft."},
				{"And gave to the poor?", "How's life in Greenmont?", "That's not really interesting at all."},
				{"And gave to the poor?", "How's life in Greenmont?", "Let's talk more another time."}};
		String[][] greenmontReplies = {{"Sorry not interested.", "Yeah, well keep on asking.", "Well, lets talk another time."},
				{"Greenmont, let me know if you pass by.", "Yeah, it's on the maps.", "Well, I don't think so."},
				{"Yes, we always gave to the ones blessed by life.",
				"Quite a civilised city with a lot of temples of Life.", "Ah, that hurts to hear."},
				{"Yes, we always gave to the ones blessed by life.",
				"Quite a civilised city with a lot of temples of Life.", "Ah, that hurts to hear."},
				{"Yes, we always gave to the ones blessed by life.",
				"Quite a civilised city with a lot of temples of Life.", "Yes, let's talk another time."}};
		String[] woodElfLines = {"I lived with the wooden elves.", "I lived with the wooden elves.",
				"I lived with the wooden elves across the continent.",
				"I lived with the wooden elves across the continent.",
				"I lived with the wooden elves across the continent."};
		String[][] woodElfAnswers = {{"I heard those elves are ancient?",
				"What's the difference between forest and wooden elves?", "Well, that sounds boring."},
				{"Where is that more specific?", "What's the difference between forest and wooden elves?",
				"Those elves really show themselves everywhere."},
				{"You never stayed long in one spot I guess?", "How's life as an elven ranger?",
				"Those elves are a nuisance."},
				{"You never stayed long in one spot I guess?", "How's life as an elven ranger?",
				"Those elves are a nuisance."},
				{"You never stayed long in one spot I guess?", "How's life as an elven ranger?",
				"Let's talk more another time."}};
		String[][] woodElfReplies = {{"Yes, they are.", "Well, not much to an outsider.", "Well, lets talk another time."},
				{"It's all across the continent.", "Well, not much to an outsider.", "Well, I don't think so."},
				{"No, we were always on the move.", "It's full of light and harmony living close to nature.",
				"Humans are really more of a nuisance."},
				{"No, we were always on the move.", "It's full of light and harmony living close to nature.",
				"Humans are really more of a nuisance."},
				{"No, we were always on the move.", "It's full of light and harmony living close to nature.",
				"Yes, let's talk another time."}};
		String[] continentLines = {"I'm from another continent.", "I'm from another continent.",
				"I'm from another continent, where the gods are stronger.",
				"I'm from another continent, where the gods are stronger.",
				"I'm from another continent, where the gods are stronger."};
		String[][] continentAnswers = {{"Wow, that's far away?", "How many continents are there?", "Well, that sounds boring."},
				{"What continent is that?", "A continent around here somewhere?", "Well, I've probably been there."},
				{"What gods are they?", "How's life on that continent?", "The gods are equally strong everywhere."},
				{"What gods are they?", "How's life on that continent?", "The gods are equally strong everywhere."},
				{"What gods are they?", "How's life on that continent?", "Let's talk more another time."}};
		String[][] continentReplies = {{"Yes, I miss it sometimes.", "More than two at least.", "Well, lets talk another time."},
				{"It's the one created before this.", "Yeah, right.", "Well, I don't think so."},
				{"The God of Mutation is really the only one.", "It's superior in every aspect to this.",
				"I wish it were."},
				{"The God of Mutation is really the only one.", "It's superior in every aspect to this.",
				"I wish it were."},
				{"The God of Mutation is really the only one.", "It's superior in every aspect to this.",
				"Yes, let's talk another time."}};
		String[] cityLines = {"I have always lived in this city.", "I have always lived in this city.",
				"I have always lived in this city.", "I have always lived in this city.",
				"I have always lived in this city."};
		String[][] cityAnswers = {{"You seem to have nice clothes?", "What is this city really about?",
				"Well, that sounds boring."},
				{"You seem to have nice clothes?", "What is this city really about?", "Let's talk more another time."},
				{"You seem to have nice clothes?", "What is this city really about?", "Let's talk more another time."},
				{"You seem to have nice clothes?", "What is this city really about?", "Let's talk more another time."},
				{"You seem to have nice clothes?", "What is this city really about?", "Let's talk more another time."}};
		String[][] cityReplies = {{"Yes, my parents are upper middle class.", "It is not a place for a girl like me.",
				"Well, lets talk another time."},
				{"Yes, my parents are upper middle class.", "It is not a place for a girl like me.",
				"Yes, let's talk another time."},
				{"Yes, my parents are upper middle class.", "It is not a place for a girl like me.",
				"Yes, let's talk another time."},
				{"Yes, my parents are upper middle class.", "It is not a place for a girl like me.",
				"Yes, let's talk another time."},
				{"Yes, my parents are upper middle class.", "It is not a place for a girl like me.",
				"Yes, let's talk another time."}};
		String[] villageLines = {"I grew up in this village.", "I grew up in this village.", "I grew up in this village.",
				"I grew up in this village.", "I grew up in this village."};
		String[][] villageAnswers = {{"You seem quite poor?", "What is this village really about?", "Well, that sounds boring."},
				{"You seem quite poor?", "What is this village really about?", "Well, that sounds boring."},
				{"You seem quite poor?", "What is this village really about?", "Well, that sounds boring."},
				{"You seem quite poor?", "What is this village really about?", "Well, that sounds boring."},
				{"You seem quite poor?", "What is this village really about?", "Well, that sounds boring."}};
		String[][] villageReplies = {{"Yes, my parents don't have much.", "It is not a place for a girl like me.",
				"Well, lets talk another time."},
				{"Yes, my parents don't have much.", "It is not a place for a girl like me.",
				"Yes, let's talk another time."},
				{"Yes, my parents don't have much.", "It is not a place for a girl like me.",
				"Yes, let's talk another time."},
				{"Yes, my parents don't have much.", "It is not a place for a girl like me.",
				"Yes, let's talk another time."},
				{"Yes, my parents don't have much.", "It is not a place for a girl like me.",
				"Yes, let's talk another time."}};
		// The NPC's own origin, one entry per hero.
		String[][] ownOriginLines = {crodonLines, blackhavenLines, darkmereLines, strongholdLines, unknownPastLines,
				nothingBeforeLines, waterwickLines, griffinwaldLines, springiceLines, mountainVillageLines, nowhereLines,
				priesthoodLines, goldMountainLines, glassbrookLines, morhallLines, greenmontLines, woodElfLines,
				continentLines, cityLines, villageLines};
		// Answers and replies follow the same order as ownOriginLines; rows are read with
		// targetHero, here equal to questHeroId, so the three tables must stay aligned entry by
		// entry.
		String[][][] ownOriginAnswers = {crodonAnswers, blackhavenAnswers, darkmereAnswers, strongholdAnswers,
				unknownPastAnswers, nothingBeforeAnswers, waterwickAnswers, griffinwaldAnswers, springiceAnswers,
				mountainVillageAnswers, nowhereAnswers, priesthoodAnswers, goldMountainAnswers, glassbrookAnswers,
				morhallAnswers, greenmontAnswers, woodElfAnswers, continentAnswers, cityAnswers, villageAnswers};
		String[][][] ownOriginReplies = {crodonReplies, blackhavenReplies, darkmereReplies, strongholdReplies,
				seaPastReplies, nothingBeforeReplies, waterwickReplies, griffinwaldReplies, springiceReplies,
				mountainVillageReplies, nowhereReplies, priesthoodReplies, goldMountainReplies, glassbrookReplies,
				morhallReplies, greenmontReplies, woodElfReplies, continentReplies, cityReplies, villageReplies};
		// What the NPC knows about the player hero's origin.
		String[][] heroOriginLines = {villageOriginLines, unknownOriginLines, barbarianOriginLines, farmingVillageLines,
				streetOriginLines, townOriginLines, darkElfOriginLines, nobleOriginLines, portOriginLines,
				merchantOriginLines};
		// Ten rows, so companionIds[0] must lie between 0 and 9 when it is used as targetHero.
		String[][][] heroOriginAnswers = {villageOriginAnswers, unknownOriginAnswers, barbarianOriginAnswers,
				farmingVillageAnswers, streetOriginAnswers, townOriginAnswers, darkElfOriginAnswers, nobleOriginAnswers,
				portOriginAnswers, merchantOriginAnswers};
		String[][][] heroOriginReplies = {villageOriginReplies, unknownOriginReplies, barbarianOriginReplies,
				farmingVillageReplies, streetOriginReplies, townOriginReplies, darkElfOriginReplies, nobleOriginReplies,
				portOriginReplies, merchantOriginReplies};

		// Counts how often this NPC has been met (one digit per NPC, capped at 9).
		currentText = playerHero.answerText;
		// A stored string of any other length is treated as all zeros before one digit is changed.
		if (currentText.length() != 30) {
			currentText = "000000000000000000000000000000";
		}
		String timesSeen = playerHero.answerText;
		// The count is read from the stored string. Example: digit "3" gives 4, written back at
		// the NPC's position; digit "9" gives 10, held at 9; a letter parses as 0 and gives 1.
		int timesMet = parseNumber(timesSeen.substring(questHeroId, questHeroId + 1)) + 1;
		if (timesMet <= 1) {
			timesMet = 1;
		}
		if (timesMet > 9) {
			timesMet = 9;
		}
		// Splices the new digit into the string; the change stays in memory until a later saveAll,
		// such as the one in the Play handler.
		currentText = currentText.substring(0, questHeroId) + timesMet + currentText.substring(questHeroId + 1);
		playerHero.answerText = currentText;

		// Every hero first gets the generic villain talk. Its tables have one row, so targetHero
		// stays 0.
		targetHero = 0;
		promptLines = new String[]{"Seen any villains?", "Seen any villains?", "Seen any villains?",
				"xxx, seen any villains?", "xxx, seen any villains?"};
		replyOptions = new String[][]{{"Yes, move out.", "There's always some around.", "Yes, I'm always hunting.",
				"Yes, let's kill them together.", "Yes, let's kill them together."}};
		followUpLines = new String[][][]{{{"Yes, what direction?", "I'm just asking?", "Well, see you around."},
				{"Yes, what direction?", "I'm just asking?", "Well, see you around."},
				{"Yes, what direction?", "I'm just asking?", "Well, see you around."},
				{"Yes, what direction?", "I'm just asking?", "Well, see you around."},
				{"Yes, what direction?", "I'm just asking?", "Well, see you around."}}};
		responseLines = new String[][][]{{{"Any direction will do.", "Yeah, well keep on asking.",
				"Well, lets talk another time."},
				{"Any direction will do.", "Yeah, well keep on asking.", "Well, lets talk another time."},
				{"Any direction will do.", "Yeah, well keep on asking.", "Well, lets talk another time."},
				{"Any direction will do.", "Yeah, well keep on asking.", "Well, lets talk another time."},
				{"Any direction will do.", "Yeah, well keep on asking.", "Well, lets talk another time."}}};
		// Quest NPCs 18 and 19 get quest tables keyed by questStage; the dataKey topics further
		// down apply only to lower indices.
		if (questHeroId >= 18) {
			targetHero = 0;
			// Quest NPC content depends on questStage: 1 or less offers quest 1, 2 is the
			// destination reached, 4 offers quest 2 and 7 offers quest 3. Stages 5, 8 and 9 set no
			// tables here, so the generic villain talk set above stays.
			// The first request readies quest 1 (digit 1, advanceQuest), and the request after a
			// finished quest readies the next one (3 -> 4, 6 -> 7), for agreeing to start it.
			if ((questStage <= 1 || questStage == 3 || questStage == 6) && playerHero.advanceQuest(questHeroId, questStage / 3 + 1)) questStage = questStage / 3 * 3 + 1;
			// NPC 18's quest tables: stage 1 or lower asks for an escort to a village, 2 is the
			// arrival, 4 the siege request and 7 the watch tower request, each with one topic row.
			if (questHeroId == 18) {
				if (questStage <= 1) {
					promptLines = new String[]{"Do you know something?", "Do you know something?", "Do you know something?",
							"Do you know something?", "Do you know something?"};
					replyOptions = new String[][]{{"Are you the adventurer I'm looking for? Can you get me to a village?",
							"Are you the adventurer I'm looking for? Can you get me to a village?",
							"Are you the adventurer I'm looking for? Can you get me to a village?",
							"Are you the adventurer I'm looking for? Can you get me to a village?",
							"Are you the adventurer I'm looking for? Can you get me to a village?"}};
					followUpLines = new String[][][]{{{"Yes, I might just be. What village is that?",
							"Yes, but why do you want to leave?", "No, don't have time for you."},
							{"Yes, I might just be. What village is that?", "Yes, but why do you want to leave?",
							"No, don't have time for you."},
							{"Yes, I might just be. What village is that?", "Yes, but why do you want to leave?",
							"No, don't have time for you."},
							{"Yes, I might just be. What village is that?", "Yes, but why do you want to leave?",
							"No, don't have time for you."},
							{"Yes, I might just be. What village is that?", "Yes, but why do you want to leave?",
							"No, don't have time for you."}}};
					responseLines = new String[][][]{{{"Just a village close by will do.",
							"Thanks. I need to leave this place for some time.", "Well, lets talk another time."},
							{"Just a village close by will do.", "Thanks. I need to leave this place for some time.",
							"Well, lets talk another time."},
							{"Just a village close by will do.", "Thanks. I need to leave this place for some time.",
							"Well, lets talk another time."},
							{"Just a village close by will do.", "Thanks. I need to leave this place for some time.",
							"Well, lets talk another time."},
							{"Just a village close by will do.", "Thanks. I need to leave this place for some time.",
							"Well, lets talk another time."}}};
				}
				if (questStage == 2) {
					promptLines = new String[]{"Well, we're in a village alright.", "Well, we're in a village alright.",
							"Well, we're in a village alright.", "Well, we're in a village alright.",
							"Well, we're in a village alright."};
					replyOptions = new String[][]{{"Thanks a lot, really needed to get away. Will tell you why someday.",
							"Thanks a lot, really needed to get away. Will tell you why someday.",
							"Thanks a lot, really needed to get away. Will tell you why someday.",
							"Thanks a lot, really needed to get away. Will tell you why someday.",
							"Thanks a lot, really needed to get away. Will tell you why someday."}};
					followUpLines = new String[][][]{{{"Yes, will be interesting to hear someday?", "Well, until we meet again?",
							"Now, leave me alone and don't ever bother me."},
							{"Yes, will be interesting to hear someday?", "Well, until we meet again?",
							"Now, leave me alone and don't ever bother me."},
							{"Yes, will be interesting to hear someday?", "Well, until we meet again?",
							"Now, leave me alone and don't ever bother me."},
							{"Yes, will be interesting to hear someday?", "Well, until we meet again?",
							"Now, leave me alone and don't ever bother me."},
							{"Yes, will be interesting to hear someday?", "Well, until we meet again?",
							"Now, leave me alone and don't ever bother me."}}};
					responseLines = new String[][][]{{{"Please take these 10 mana and upgrade a card of yours.",
							"Please take these 10 mana and upgrade a card of yours.",
							"Well, you might just not see me again."},
							{"Please take these 10 mana and upgrade a card of yours.",
							"Please take these 10 mana and upgrade a card of yours.",
							"Well, you might just not see me again."},
							{"Please take these 10 mana and upgrade a card of yours.",
							"Please take these 10 mana and upgrade a card of yours.",
							"Well, you might just not see me again."},
							{"Please take these 10 mana and upgrade a card of yours.",
							"Please take these 10 mana and upgrade a card of yours.",
							"Well, you might just not see me again."},
							{"Please take these 10 mana and upgrade a card of yours.",
							"Please take these 10 mana and upgrade a card of yours.",
							"Well, you might just not see me again."}}};
				}
				if (questStage == 4) {
					promptLines = new String[]{"Do you know something?", "Do you know something?", "Do you know something?",
							"Do you know something?", "Do you know something?"};
					replyOptions = new String[][]{{"This city is besieged by goblins. Can you kill 4 monsters to break the siege?",
							"This city is besieged by goblins. Can you kill 4 monsters to break the siege?",
							"This city is besieged by goblins. Can you kill 4 monsters to break the siege?",
							"This city is besieged by goblins. Can you kill 4 monsters to break the siege?",
							"This city is besieged by goblins. Can you kill 4 monsters to break the siege?"}};
					followUpLines = new String[][][]{{{"Yes, that shouldn't be a problem", "Ok, why not.",
							"No, don't have time for you."},
							{"Yes, that shouldn't be a problem", "Ok, why not.", "No, don't have time for you."},
							{"Yes, that shouldn't be a problem", "Ok, why not.", "No, don't have time for you."},
							{"Yes, that shouldn't be a problem", "Ok, why not.", "No, don't have time for you."},
							{"Yes, that shouldn't be a problem", "Ok, why not.", "No, don't have time for you."}}};
					responseLines = new String[][][]{{{"Perfect, the city would be grateful.", "Really hope you can do it.",
							"Well, lets talk another time."},
							{"Perfect, the city would be grateful.", "Really hope you can do it.",
							"Well, lets talk another time."},
							{"Perfect, the city would be grateful.", "Really hope you can do it.",
							"Well, lets talk another time."},
							{"Perfect, the city would be grateful.", "Really hope you can do it.",
							"Well, lets talk another time."},
							{"Perfect, the city would be grateful.", "Really hope you can do it.",
							"Well, lets talk another time."}}};
				}
				if (questStage == 7) {
					promptLines = new String[]{"Do you know something?", "Do you know something?", "Do you know something?",
							"Do you know something?", "Do you know something?"};
					replyOptions = new String[][]{{"There's a watch tower infested by monsters. Ready to serve the gods?",
							"There's a watch tower infested by monsters. Ready to serve the gods?",
							"There's a watch tower infested by monsters. Ready to serve the gods?",
							"There's a watch tower infested by monsters. Ready to serve the gods?",
							"There's a watch tower infested by monsters. Ready to serve the gods?"}};
					followUpLines = new String[][][]{{{"Yes, that shouldn't be a problem", "Ok, why not.",
							"No, don't have time for you."},
							{"Yes, that shouldn't be a problem", "Ok, why not.", "No, don't have time for you."},
							{"Yes, that shouldn't be a problem", "Ok, why not.", "No, don't have time for you."},
							{"Yes, that shouldn't be a problem", "Ok, why not.", "No, don't have time for you."},
							{"Yes, that shouldn't be a problem", "Ok, why not.", "No, don't have time for you."}}};
					responseLines = new String[][][]{{{"It's located 14 tiles southeast of village Waydale in the south.",
							"It's located 14 tiles southeast of village Waydale in the south.",
							"Well, lets talk another time."},
							{"It's located 14 tiles southeast of village Waydale in the south.",
							"It's located 14 tiles southeast of village Waydale in the south.",
							"Well, lets talk another time."},
							{"It's located 14 tiles southeast of village Waydale in the south.",
							"It's located 14 tiles southeast of village Waydale in the south.",
							"Well, lets talk another time."},
							{"It's located 14 tiles southeast of village Waydale in the south.",
							"It's located 14 tiles southeast of village Waydale in the south.",
							"Well, lets talk another time."},
							{"It's located 14 tiles southeast of village Waydale in the south.",
							"It's located 14 tiles southeast of village Waydale in the south.",
							"Well, lets talk another time."}}};
				}
			}
			// NPC 19 uses the same stage scheme with a city escort, a village siege and a temple.
			if (questHeroId == 19) {
				if (questStage <= 1) {
					promptLines = new String[]{"What's up?", "What's up?", "What's up?", "What's up?", "What's up?"};
					replyOptions = new String[][]{{"I need help to get to a city. Can I come with you?",
							"I need help to get to a city. Can I come with you?",
							"I need help to get to a city. Can I come with you?",
							"I need help to get to a city. Can I come with you?",
							"I need help to get to a city. Can I come with you?"}};
					followUpLines = new String[][][]{{{"Yes, what city is that?", "Yes, but why do you want to leave?",
							"No, don't have time for you."},
							{"Yes, what city is that?", "Yes, but why do you want to leave?",
							"No, don't have time for you."},
							{"Yes, what city is that?", "Yes, but why do you want to leave?",
							"No, don't have time for you."},
							{"Yes, what city is that?", "Yes, but why do you want to leave?",
							"No, don't have time for you."},
							{"Yes, what city is that?", "Yes, but why do you want to leave?",
							"No, don't have time for you."}}};
					responseLines = new String[][][]{{{"Just a city close by will do.",
							"Thanks. I need to find a special item in a city.", "Well, lets talk another time."},
							{"Just a city close by will do.", "Thanks. I need to find a special item in a city.",
							"Well, lets talk another time."},
							{"Just a city close by will do.", "Thanks. I need to find a special item in a city.",
							"Well, lets talk another time."},
							{"Just a city close by will do.", "Thanks. I need to find a special item in a city.",
							"Well, lets talk another time."},
							{"Just a city close by will do.", "Thanks. I need to find a special item in a city.",
							"Well, lets talk another time."}}};
				}
				if (questStage == 2) {
					promptLines = new String[]{"We've reached the city you wanted.", "We've reached the city you wanted.",
							"We've reached the city you wanted.", "We've reached the city you wanted.",
							"We've reached the city you wanted."};
					replyOptions = new String[][]{{"Thanks a lot, I need to find something here. Will tell you what someday.",
							"Thanks a lot, I need to find something here. Will tell you what someday.",
							"Thanks a lot, I need to find something here. Will tell you what someday.",
							"Thanks a lot, I need to find something here. Will tell you what someday.",
							"Thanks a lot, I need to find something here. Will tell you what someday."}};
					followUpLines = new String[][][]{{{"Yes, will be nice to see someday?", "Take care now.",
							"Now, leave me alone and don't ever bother me."},
							{"Yes, will be nice to see someday?", "Take care now.",
							"Now, leave me alone and don't ever bother me."},
							{"Yes, will be nice to see someday?", "Take care now.",
							"Now, leave me alone and don't ever bother me."},
							{"Yes, will be nice to see someday?", "Take care now.",
							"Now, leave me alone and don't ever bother me."},
							{"Yes, will be nice to see someday?", "Take care now.",
							"Now, leave me alone and don't ever bother me."}}};
					responseLines = new String[][][]{{{"Please take these 10 mana and upgrade a card of yours.",
							"Please take these 10 mana and upgrade a card of yours.",
							"Well, you might just not see me again."},
							{"Please take these 10 mana and upgrade a card of yours.",
							"Please take these 10 mana and upgrade a card of yours.",
							"Well, you might just not see me again."},
							{"Please take these 10 mana and upgrade a card of yours.",
							"Please take these 10 mana and upgrade a card of yours.",
							"Well, you might just not see me again."},
							{"Please take these 10 mana and upgrade a card of yours.",
							"Please take these 10 mana and upgrade a card of yours.",
							"Well, you might just not see me again."},
							{"Please take these 10 mana and upgrade a card of yours.",
							"Please take these 10 mana and upgrade a card of yours.",
							"Well, you might just not see me again."}}};
				}
				if (questStage == 4) {
					promptLines = new String[]{"Do you know something?", "Do you know something?", "Do you know something?",
							"Do you know something?", "Do you know something?"};
					replyOptions = new String[][]{{"This village is besieged by orcs. Can you kill 4 monsters to break the siege?",
							"This village is besieged by orcs. Can you kill 4 monsters to break the siege?",
							"This village is besieged by orcs. Can you kill 4 monsters to break the siege?",
							"This village is besieged by orcs. Can you kill 4 monsters to break the siege?",
							"This village is besieged by orcs. Can you kill 4 monsters to break the siege?"}};
					followUpLines = new String[][][]{{{"Yes, that shouldn't be a problem", "Ok, why not.",
							"No, don't have time for you."},
							{"Yes, that shouldn't be a problem", "Ok, why not.", "No, don't have time for you."},
							{"Yes, that shouldn't be a problem", "Ok, why not.", "No, don't have time for you."},
							{"Yes, that shouldn't be a problem", "Ok, why not.", "No, don't have time for you."},
							{"Yes, that shouldn't be a problem", "Ok, why not.", "No, don't have time for you."}}};
					responseLines = new String[][][]{{{"Perfect, the village would be grateful.", "Really hope you can do it.",
							"Well, lets talk another time."},
							{"Perfect, the village would be grateful.", "Really hope you can do it.",
							"Well, lets talk another time."},
							{"Perfect, the village would be grateful.", "Really hope you can do it.",
							"Well, lets talk another time."},
							{"Perfect, the village would be grateful.", "Really hope you can do it.",
							"Well, lets talk another time."},
							{"Perfect, the village would be grateful.", "Really hope you can do it.",
							"Well, lets talk another time."}}};
				}
				if (questStage == 7) {
					promptLines = new String[]{"Do you know something?", "Do you know something?", "Do you know something?",
							"Do you know something?", "Do you know something?"};
					replyOptions = new String[][]{{"There's a holy temple infested by monsters. Ready to serve the gods?",
							"There's a holy temple infested by monsters. Ready to serve the gods?",
							"There's a holy temple infested by monsters. Ready to serve the gods?",
							"There's a holy temple infested by monsters. Ready to serve the gods?",
							"There's a holy temple infested by monsters. Ready to serve the gods?"}};
					followUpLines = new String[][][]{{{"Yes, that shouldn't be a problem", "Ok, why not.",
							"No, don't have time for you."},
							{"Yes, that shouldn't be a problem", "Ok, why not.", "No, don't have time for you."},
							{"Yes, that shouldn't be a problem", "Ok, why not.", "No, don't have time for you."},
							{"Yes, that shouldn't be a problem", "Ok, why not.", "No, don't have time for you."},
							{"Yes, that shouldn't be a problem", "Ok, why not.", "No, don't have time for you."}}};
					responseLines = new String[][][]{{{"It's located 11 tiles east of city Bluebeach in the south.",
							"It's located 11 tiles east of city Bluebeach in the south.",
							"Well, lets talk another time."},
							{"It's located 11 tiles east of city Bluebeach in the south.",
							"It's located 11 tiles east of city Bluebeach in the south.",
							"Well, lets talk another time."},
							{"It's located 11 tiles east of city Bluebeach in the south.",
							"It's located 11 tiles east of city Bluebeach in the south.",
							"Well, lets talk another time."},
							{"It's located 11 tiles east of city Bluebeach in the south.",
							"It's located 11 tiles east of city Bluebeach in the south.",
							"Well, lets talk another time."},
							{"It's located 11 tiles east of city Bluebeach in the south.",
							"It's located 11 tiles east of city Bluebeach in the south.",
							"Well, lets talk another time."}}};
				}
			}
		}
		// For the eighteen regular NPCs the dataKey digit at their index picks the topic: "1"
		// switches to the NPC's own origin tables with targetHero set to the NPC itself, "2" to
		// what the NPC says about the player hero's origin, and any other digit keeps the villain
		// talk. Example: digit "1" for index 6 selects the waterwick tables.
		if (questHeroId < 18) {
			if (playerHero.dataKey.substring(questHeroId, questHeroId + 1).contains("1")) {
				targetHero = questHeroId;
				promptLines = whereFromQuestions;
				replyOptions = ownOriginLines;
				followUpLines = ownOriginAnswers;
				responseLines = ownOriginReplies;
			}
			if (playerHero.dataKey.substring(questHeroId, questHeroId + 1).contains("2")) {
				// targetHero becomes the first companion id, which indexes the ten-row hero-origin
				// tables.
				targetHero = playerHero.companionIds[0];
				promptLines = whoAmIQuestions;
				replyOptions = heroOriginLines;
				followUpLines = heroOriginAnswers;
				responseLines = heroOriginReplies;
			}
		}
		// Same window settings as showNpcDialog; this dialog also uses dialogButtonOK2, the two
		// god images and the relation portrait from the same layout.
		Dialog questDialog = new Dialog(context);
		questDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		questDialog.setContentView(R.layout.dialog_window_npc);
		questDialog.setCanceledOnTouchOutside(false);
		questDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView textHeading = (TextView) questDialog.findViewById(R.id.textHeading);
		TextView textBody = (TextView) questDialog.findViewById(R.id.text);
		TextView textBody2 = (TextView) questDialog.findViewById(R.id.text2);
		TextView textGOD = (TextView) questDialog.findViewById(R.id.textGOD);
		AnimationUtils.loadAnimation(context, R.anim.fade_scale_out);
		imageNPC = (ImageView) questDialog.findViewById(R.id.imageNPC);
		ImageView imageGOD = (ImageView) questDialog.findViewById(R.id.imageGOD);
		ImageView imageGOD2 = (ImageView) questDialog.findViewById(R.id.imageNPCGOD);
		ImageView imageGOD3 = (ImageView) questDialog.findViewById(R.id.imageRPCGOD);
		// The relation icon uses the same naming as setupCharacterSlot and is shown for every NPC.
		ImageView imagePortrait = (ImageView) questDialog.findViewById(R.id.imageNPCRelation);
		ImageView imageRPC = (ImageView) questDialog.findViewById(R.id.imageRPC2);
		ImageView dialogueIndicator = (ImageView) questDialog.findViewById(R.id.dialogueIndicator);
		ImageView dialogButtonLeft = (ImageView) questDialog.findViewById(R.id.dialogButtonLeft);
		ImageView dialogButtonRight = (ImageView) questDialog.findViewById(R.id.dialogButtonRight);
		ImageView dialogButtonOK2 = (ImageView) questDialog.findViewById(R.id.dialogButtonOK2);
		ImageView dialogButtonOK = (ImageView) questDialog.findViewById(R.id.dialogButtonOK);
		ImageView dialogButtonPlay = (ImageView) questDialog.findViewById(R.id.dialogButtonPlay);
		Typeface magimcb = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
		responseIndex = 0;
		textBody.setTypeface(magimcb);
		textBody2.setTypeface(magimcb);
		textHeading.setTypeface(magimcb);
		textGOD.setTypeface(magimcb);
		// questState is reset so the arrows reveal dialogButtonOK first.
		questState = 0;
		dialogBusy = false;
		Log.d("blah", "NPCRelation=" + relation);
		Log.d("blah", "NPCRelationAll=" + playerHero.cloakName);
		Log.d("blah", "NPCWhoAreYou=" + playerHero.dataKey.substring(questHeroId, questHeroId + 1));
		if (relation < 0) {
			imagePortrait.setImageResource(drawableId(context, "hero_relation_m" + -relation));
		}
		if (relation > 0) {
			imagePortrait.setImageResource(drawableId(context, "hero_relation_p" + relation));
		}
		if (relation == 0) {
			imagePortrait.setImageResource(R.drawable.hero_relation_pm0);
		}
		imagePortrait.setVisibility(View.VISIBLE);
		// Tone column ladder, later checks overriding earlier ones. Example: relation 3 gives 3,
		// relation 1 stays 2 and relation -6 gives 0.
		responseIndex = 2;
		if (relation >= 2) {
			responseIndex = 3;
		}
		if (relation >= 5) {
			responseIndex = 4;
		}
		if (relation <= -2) {
			responseIndex = 1;
		}
		if (relation <= -5) {
			responseIndex = 0;
		}
		// Replaces the first "xxx" with the NPC name in capitalised form, so "ARAGORN" becomes
		// "Aragorn". Only the entry at responseIndex is rewritten, and these local arrays are
		// rebuilt on every call, so the name does not carry over.
		if (tradeQuestions[responseIndex].contains("xxx")) {
			int i3 = tradeQuestions[responseIndex].indexOf("xxx");
			tradeQuestions[responseIndex] = tradeQuestions[responseIndex].substring(0, i3) + heroName.substring(0, 1) + heroName.substring(1).toLowerCase() + tradeQuestions[responseIndex].substring(i3 + 3);
		}
		if (helpQuestions[responseIndex].contains("xxx")) {
			int i3 = helpQuestions[responseIndex].indexOf("xxx");
			helpQuestions[responseIndex] = helpQuestions[responseIndex].substring(0, i3) + heroName.substring(0, 1) + heroName.substring(1).toLowerCase() + helpQuestions[responseIndex].substring(i3 + 3);
		}
		if (helpOffers[responseIndex].contains("xxx")) {
			int i3 = helpOffers[responseIndex].indexOf("xxx");
			helpOffers[responseIndex] = helpOffers[responseIndex].substring(0, i3) + heroName.substring(0, 1) + heroName.substring(1).toLowerCase() + helpOffers[responseIndex].substring(i3 + 3);
		}
		// promptLines was assigned a fresh array earlier in this call, or a local one when a topic
		// table was chosen, so rewriting its entry here does not leak into the next dialog.
		if (promptLines[responseIndex].contains("xxx")) {
			int i3 = promptLines[responseIndex].indexOf("xxx");
			promptLines[responseIndex] = promptLines[responseIndex].substring(0, i3) + heroName.substring(0, 1) + heroName.substring(1).toLowerCase() + promptLines[responseIndex].substring(i3 + 3);
		}
		// The three arrow choices: trade question, help question and topic prompt, all from the
		// same tone column.
		dialogLines[0] = tradeQuestions[responseIndex];
		dialogLines[1] = helpQuestions[responseIndex];
		dialogLines[2] = promptLines[responseIndex];
		// Regular NPCs at relation 2 or more get the help offer instead of the help question one
		// time in three, and hasExtraLine tells the two apart for code reading this instance.
		if (relation >= 2 && random.nextInt(3) == 0 && questHeroId < 18) {
			dialogLines[1] = helpOffers[responseIndex];
			hasExtraLine = true;
		} else {
			hasExtraLine = false;
		}
		Log.d("blah", "NPCQuest  =" + questStage);
		// Quest NPCs replace slots 0 and 1 by stage; any other stage keeps the trade and help
		// lines set above.
		if (questHeroId >= 18) {
			if (questStage == 1) {
				dialogLines[0] = needHelpLines[responseIndex];
				dialogLines[1] = helpOffers[responseIndex];
			}
			if (questStage == 2) {
				dialogLines[0] = happyLines[responseIndex];
				dialogLines[1] = destinationLines[responseIndex];
			}
			if (questStage == 4) {
				dialogLines[0] = needHelpLines[responseIndex];
				dialogLines[1] = helpOffers[responseIndex];
			}
			if (questStage == 7) {
				dialogLines[0] = needHelpLines[responseIndex];
				dialogLines[1] = helpOffers[responseIndex];
			}
		}
		Log.d("blah", "herocards:" + cardTypes[questHeroId]);
		Log.d("blah", "dialogStrings[0]:" + dialogLines[0]);
		// Fills "yyy" with the NPC's card kind, so NPC 2 asks "Want to trade cards (weapons)?".
		// Lines put in by the quest stages contain no "yyy" and pass unchanged.
		if (dialogLines[0].contains("yyy")) {
			int i3 = dialogLines[0].indexOf("yyy");
			dialogLines[0] = dialogLines[0].substring(0, i3) + cardTypes[questHeroId] + dialogLines[0].substring(i3 + 3);
		}
		Log.d("blah", "dialogStrings[0]:" + dialogLines[0]);
		// Same tone ladder as setupCharacterSlot, used here only for the heading label.
		int tone = 3;
		if (relation >= 2) {
			tone = 2;
		}
		if (relation >= 4) {
			tone = 1;
		}
		if (relation >= 6) {
			tone = 0;
		}
		if (relation <= -2) {
			tone = 4;
		}
		if (relation <= -4) {
			tone = 5;
		}
		if (relation <= -6) {
			tone = 6;
		}
		Log.d("blah", "HeroImageName:" + heroImageName);
		// Heading example: NPC 0 at relation 4 reads "ARAGORN - Knight - friendly (4)"; unlike the
		// prompts, the name keeps its upper case here.
		textHeading.setText(heroName + " - " + classes[questHeroId] + " - " + relations[tone] + " (" + relation + ")");
		// Still head first, then the face animation in its place when one exists, restarted from
		// the first frame.
		imageNPC.setImageResource(drawableId(context, heroImageName + "_head"));
		faceAnimRes = drawableId(context, heroImageName + "_face_anim");
		if (faceAnimRes != 0) {
			imageNPC.setImageResource(R.drawable.empty);
			imageNPC.setBackgroundResource(faceAnimRes);
			((AnimationDrawable) imageNPC.getBackground()).stop();
			((AnimationDrawable) imageNPC.getBackground()).start();
		}
		// Each test runs, so the last matching god wins; every godAffinities entry holds exactly
		// one god name, so exactly one image is set before the view is shown.
		if (godAffinities[questHeroId].contains("chaos")) {
			imageGOD2.setImageResource(R.drawable.characters_god_of_chaos);
		}
		if (godAffinities[questHeroId].contains("mutation")) {
			imageGOD2.setImageResource(R.drawable.characters_god_of_mutation);
		}
		if (godAffinities[questHeroId].contains("light")) {
			imageGOD2.setImageResource(R.drawable.characters_god_of_light);
		}
		if (godAffinities[questHeroId].contains("life")) {
			imageGOD2.setImageResource(R.drawable.characters_god_of_life);
		}
		imageGOD2.setVisibility(View.VISIBLE);
		// The player's alignment is matched case-insensitively by substring; if it names several
		// gods, the test order makes life win over light, mutation and chaos. The image is shown
		// only when at least one god name is present.
		if (playerHero.alignment.toLowerCase().contains("chaos")) {
			imageGOD3.setImageResource(R.drawable.characters_god_of_chaos);
		}
		if (playerHero.alignment.toLowerCase().contains("mutation")) {
			imageGOD3.setImageResource(R.drawable.characters_god_of_mutation);
		}
		if (playerHero.alignment.toLowerCase().contains("light")) {
			imageGOD3.setImageResource(R.drawable.characters_god_of_light);
		}
		if (playerHero.alignment.toLowerCase().contains("life")) {
			imageGOD3.setImageResource(R.drawable.characters_god_of_life);
		}
		if (playerHero.alignment.toLowerCase().contains("chaos") || playerHero.alignment.toLowerCase().contains("mutation")
				|| playerHero.alignment.toLowerCase().contains("life") || playerHero.alignment.toLowerCase().contains("light")) {
			imageGOD3.setVisibility(View.VISIBLE);
		}
		// answerIndex picks one line from the greeting set chosen next, so each set needs three
		// lines.
		answerIndex = random.nextInt(3) + 0;
		npcSpeech = questLines[answerIndex];
		if (relation >= 2) {
			npcSpeech = friendlyLines[answerIndex];
		}
		if (relation >= 5) {
			npcSpeech = greetingLines[answerIndex];
		}
		if (relation <= -2) {
			npcSpeech = hostileLines[answerIndex];
		}
		if (relation <= -5) {
			npcSpeech = rudeLines[answerIndex];
		}
		// Quest NPCs drop the relation ladder for relation 1 or less: 0 or lower gives
		// farewellLines and exactly 1 gives rideThanksLines; from 2 up the ladder result stays.
		if (questHeroId >= 18 && relation <= 0) {
			npcSpeech = farewellLines[answerIndex];
		}
		if (questHeroId >= 18 && relation == 1) {
			npcSpeech = rideThanksLines[answerIndex];
		}
		// The first "xxx" becomes the player hero's name, first letter kept and the rest
		// lower-cased.
		if (npcSpeech.contains("xxx")) {
			int i3 = npcSpeech.indexOf("xxx");
			npcSpeech = npcSpeech.substring(0, i3) + playerHero.characterName.substring(0, 1) + playerHero.characterName.substring(1).toLowerCase() + npcSpeech.substring(i3 + 3);
		}
		dialogIndex = 0;
		// Player portrait selection repeats showNpcDialog's steps up to the face animation; the
		// evolved step below differs.
		if (playerHero.imageMode > 0) {
			playerHero.setHeroIcon(imageRPC);
		} else {
			if (playerHero.characterName.contains("DARINDAR")) {
				imageRPC.setImageResource(R.drawable.characters_darindar);
			}
			if (playerHero.characterName.contains("DARINDAR") && playerHero.bookIndex >= 1) {
				imageRPC.setImageResource(R.drawable.characters_darindar);
			}
			if (playerHero.characterName.contains("GHOST")) {
				imageRPC.setImageResource(R.drawable.characters_ghost);
			}
			if (playerHero.characterName.contains("GHOST") && playerHero.bookIndex >= 1) {
				imageRPC.setImageResource(R.drawable.characters_ghost_evolved);
			}
			if (playerHero.characterName.contains("MORDUK")) {
				imageRPC.setImageResource(R.drawable.characters_morduk);
			}
			if (playerHero.characterName.contains("MORDUK") && playerHero.bookIndex >= 1) {
				imageRPC.setImageResource(R.drawable.characters_morduk_evolved);
			}
			if (playerHero.characterName.contains("RAIST")) {
				imageRPC.setImageResource(R.drawable.characters_raist);
			}
			if (playerHero.characterName.contains("RAIST") && playerHero.bookIndex >= 1) {
				imageRPC.setImageResource(R.drawable.characters_raist);
			}
			if (playerHero.characterName.contains("SOFIE")) {
				imageRPC.setImageResource(R.drawable.characters_sofie);
			}
			if (playerHero.characterName.contains("SOFIE") && playerHero.bookIndex >= 1) {
				imageRPC.setImageResource(R.drawable.characters_sofie_evolved);
			}
			if (playerHero.characterName.contains("DAMON")) {
				imageRPC.setImageResource(R.drawable.characters_damon);
			}
			if (playerHero.characterName.contains("DAMON") && playerHero.bookIndex >= 1) {
				imageRPC.setImageResource(R.drawable.characters_damon_evolved);
			}
			if (playerHero.characterName.contains("ALINE")) {
				imageRPC.setImageResource(R.drawable.characters_aline);
			}
			if (playerHero.characterName.contains("ALINE") && playerHero.bookIndex >= 1) {
				imageRPC.setImageResource(R.drawable.characters_aline);
			}
			faceAnimRes = drawableId(context, playerHero.portraitName + "_face_anim");
			if (faceAnimRes != 0) {
				imageRPC.setImageResource(R.drawable.empty);
				imageRPC.setBackgroundResource(faceAnimRes);
				imageRPC.getBackground().setColorFilter(HueMatrix.createHueFilter(playerHero.gemSlot));
				if (playerHero.raceName.toLowerCase().contains("orc") && playerHero.buttonHeight >= 4) {
					imageRPC.getBackground().setColorFilter(new PorterDuffColorFilter(0xFFCCAAAA, PorterDuff.Mode.MULTIPLY));
				}
				if (playerHero.portraitName.contains("male_human_wild") || playerHero.portraitName.contains("female_human_nohair")) {
					imageRPC.getBackground().setColorFilter(new PorterDuffColorFilter(0xFF997766, PorterDuff.Mode.MULTIPLY));
				}
				((AnimationDrawable) imageRPC.getBackground()).stop();
				((AnimationDrawable) imageRPC.getBackground()).start();
			}
			if (playerHero.ownMap && faceAnimRes == 0) {
				imageRPC.setImageResource(drawableId(context, playerHero.portraitName));
			}
			// Here the evolved drawable is set as the background when found and its id is stored
			// in faceAnimRes, so the following still-portrait step runs only when neither a face
			// animation nor an evolved drawable was found. The evolved background is not started
			// as an animation.
			if (playerHero.ownMap && playerHero.bookIndex >= 1) {
				faceAnimRes = drawableId(context, playerHero.portraitName + "_evolved");
				if (faceAnimRes != 0) {
					imageRPC.setImageResource(R.drawable.empty);
					imageRPC.setBackgroundResource(faceAnimRes);
				}
			}
			if (playerHero.secondMap && faceAnimRes == 0) {
				imageRPC.setImageResource(drawableId(context, playerHero.portraitName));
			}
			if (playerHero.secondMap && playerHero.bookIndex >= 1) {
				faceAnimRes = drawableId(context, playerHero.portraitName + "_evolved");
				if (faceAnimRes != 0) {
					imageRPC.setImageResource(R.drawable.empty);
					imageRPC.setBackgroundResource(faceAnimRes);
				}
			}
		}
		// TradeClickListener takes OK with the trade, gold and gift tables; DialogChoiceListener
		// below takes OK2 with the reply tables, the hint views, the dialog itself and the Play
		// button. Both are handed this instance, so they can reach the shared fields set above.
		TradeClickListener answerHandler = new TradeClickListener(this, dialogButtonOK, dialogButtonLeft,
				dialogButtonRight, dialogueIndicator, questHeroId, tradeAnswers, townNames, tradeOffers, playerHero, items,
				goldAnswers, goldRequests, giftAnswers, goldGifts, textBody, textBody2);
		dialogButtonOK.setOnClickListener(answerHandler);
		DialogChoiceListener confirmHandler = new DialogChoiceListener(this, dialogButtonOK2, dialogButtonLeft,
				dialogButtonRight, textBody2, dialogueIndicator, townNames, tradeReplies, playerHero, hint1text,
				questDialog, goldReplies, questHeroId, hint2text, hint3text, hint3pic, isQuest, giftReplies, textBody,
				dialogButtonPlay);
		dialogButtonOK2.setOnClickListener(confirmHandler);
		// Closes the talk and applies relation and quest changes.
		dialogButtonPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Commit on closing. With tradeState 0 only the "Did not trade card." hint is
				// shown, and the relation is still clamped, encoded and saved below.
				if (tradeState == 0) {
					if (hint1text != null) {
						hint1text.setVisibility(View.VISIBLE);
					}
					if (hint1text != null) {
						hint1text.setText("Did not trade card.");
					}
				} else {
					// First choice, regular NPC, dataKey digit 3 or less: relation +1, plus one
					// more for each god name the NPC's affinity shares with the player's
					// alignment. Example: affinity "chaos", alignment "Chaos" and relation 2 end
					// at 4 with the hint "Relation +2 (4)".
					if (dialogIndex == 0) {
						int knownLevel = parseNumber(playerHero.dataKey.substring(questHeroId, questHeroId + 1));
						if (knownLevel <= maxCost && questHeroId < 18) {
							relation++;
							if (hint1text != null) {
								hint1text.setVisibility(View.VISIBLE);
							}
							if (hint1text != null) {
								hint1text.setText("Relation +1 (" + relation + ")");
							}
							if (godAffinities[questHeroId].contains("chaos") && playerHero.alignment.toLowerCase().contains("chaos")) {
								relation++;
								if (hint1text != null) {
									hint1text.setText("Relation +2 (" + relation + ")");
								}
							}
							if (godAffinities[questHeroId].contains("mutation") && playerHero.alignment.toLowerCase().contains("mutation")) {
								relation++;
								if (hint1text != null) {
									hint1text.setText("Relation +2 (" + relation + ")");
								}
							}
							if (godAffinities[questHeroId].contains("light") && playerHero.alignment.toLowerCase().contains("light")) {
								relation++;
								if (hint1text != null) {
									hint1text.setText("Relation +2 (" + relation + ")");
								}
							}
							if (godAffinities[questHeroId].contains("life") && playerHero.alignment.toLowerCase().contains("life")) {
								relation++;
								if (hint1text != null) {
									hint1text.setText("Relation +2 (" + relation + ")");
								}
							}
						}
					}
					// Quest NPC, tradeState 2, first or second choice: the stage rises by one and
					// the new value decides the effect. Example: 1 becomes 2 and quest 1 is
					// activated; 2 becomes 3 with relation +2, mana +10 and quest 1 updated; 4 and
					// 7 become 5 and 8, activating quests 2 and 3. Any other result only makes the
					// hint visible.
					if (tradeState == 2 && dialogIndex != 2 && questHeroId >= 18) {
						if (hint1text != null) {
							hint1text.setVisibility(View.VISIBLE);
						}
						questStage++;
						if (questStage == 2) {
							Log.d("blah", "Someone wants to join");
							if (questHeroId == 18) {
								if (hint1text != null) {
									hint1text.setText("Alice joins you\nto go to a village.");
								}
							}
							if (questHeroId == 19) {
								if (hint1text != null) {
									hint1text.setText("Luise joins you\nto go to a city.");
								}
							}
							playerHero.activateQuest(questHeroId, 1);
						}
						// The +2 adds to the relation read at opening and is clamped to 9 below;
						// the hint computes the new mana before the addition that follows it.
						if (questStage == 3) {
							Log.d("blah", "Someone thanks you");
							relation += 2;
							if (hint1text != null) {
								hint1text.setText("Mana increased from " + playerHero.mana + " to " + (playerHero.mana + 10) + "\nRelation +2 ("
										+ relation + ")");
							}
							playerHero.mana += 10;
							playerHero.updateQuest(questHeroId, 1);
						}
						if (questStage == 5) {
							Log.d("blah", "Time to break the siege");
							if (questHeroId == 18) {
								if (hint1text != null) {
									hint1text.setText("Time to break the city siege.");
								}
							}
							if (questHeroId == 19) {
								if (hint1text != null) {
									hint1text.setText("Time to break the village siege.");
								}
							}
							playerHero.activateQuest(questHeroId, 2);
						}
						if (questStage == 8) {
							Log.d("blah", "Clear the temple");
							if (questHeroId == 18) {
								if (hint1text != null) {
									hint1text.setText("Clear the watch tower in the south.");
								}
							}
							if (questHeroId == 19) {
								if (hint1text != null) {
									hint1text.setText("Clear the holy temple in the south.");
								}
							}
							playerHero.activateQuest(questHeroId, 3);
						}
					}
					// Quest NPC, tradeState 2, third choice: the running quest is closed at its
					// done digit. Examples: stage 2 becomes 3 for quest 1, stage 5 becomes 6 for
					// quest 2 and stage 8 becomes 9 for quest 3.
					if (tradeState == 2 && dialogIndex == 2 && questHeroId >= 18) {
						int newStage = questStage;
						if (newStage <= 3) {
							newStage = 3;
						}
						int questNumber;
						if (questStage > 3 && questStage < 6) {
							questNumber = 2;
							newStage = 6;
						} else {
							questNumber = 1;
						}
						if (questStage > 6) {
							newStage = 9;
							questNumber = 3;
						}
						questStage = newStage;
						playerHero.updateQuest(questHeroId, questNumber);
						if (hint1text != null) {
							hint1text.setVisibility(View.VISIBLE);
						}
						if (questHeroId == 18) {
							if (hint1text != null) {
								hint1text.setText("Alice leaves you.");
							}
						}
						if (questHeroId == 19) {
							if (hint1text != null) {
								hint1text.setText("Luise leaves you.");
							}
						}
					}
					// Third choice with a regular NPC whose dataKey digit is 3 or less costs one
					// relation point.
					if (dialogIndex == 2 && questHeroId < 18) {
						int knownLevel = parseNumber(playerHero.dataKey.substring(questHeroId, questHeroId + 1));
						if (knownLevel <= maxCost) {
							relation--;
							if (hint1text != null) {
								hint1text.setVisibility(View.VISIBLE);
							}
							if (hint1text != null) {
								hint1text.setText("Relation -1 (" + relation + ")");
							}
						}
					}
				}
				// Clamps to -9..9 so the encoded character stays within codes 98 to 116.
				if (relation > 9) {
					relation = 9;
				}
				if (relation < -9) {
					relation = -9;
				}
				// Relations are stored as one character per NPC, offset by 107.
				currentText = playerHero.cloakName;
				// Example: relation -2 is written as code 105 at position questHeroId, with the
				// rest of the string copied around it.
				currentText = currentText.substring(0, questHeroId) + (char) (relation + 107) + currentText.substring(questHeroId + 1);
				playerHero.cloakName = currentText;
				// bootsCount rises by one and saveAll runs on every close through Play, before the
				// dialog is dismissed.
				playerHero.bootsCount++;
				Log.d("blah", "HeroNumber:" + questHeroId + "  new relation string" + playerHero.cloakName + "  new quest string" + playerHero.questState);
				playerHero.saveAll(context);
				questDialog.dismiss();
			}
		});
		// Shown first; the answer line, the arrows and OK are then hidden until the greeting has
		// been typed.
		questDialog.show();
		currentText = "";
		textBody2.setVisibility(View.INVISIBLE);
		dialogButtonLeft.setVisibility(View.INVISIBLE);
		dialogButtonRight.setVisibility(View.INVISIBLE);
		dialogButtonOK.setVisibility(View.INVISIBLE);
		// Left and Right wrap dialogIndex as in showNpcDialog, show the dialogLines entry at that
		// index and reveal the confirm button that questState selects.
		dialogButtonLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialogIndex--;
				if (dialogIndex < 0) {
					dialogIndex = 2;
				}
				currentText = dialogLines[dialogIndex];
				dialogueIndicator.setImageResource(drawableId(context, "npc_indicator" + (dialogIndex + 1)));
				if (questState == 0) {
					dialogButtonOK.setVisibility(View.VISIBLE);
				}
				if (questState == 1) {
					dialogButtonOK2.setVisibility(View.VISIBLE);
				}
				textBody2.setText(currentText);
			}
		});
		dialogButtonRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialogIndex++;
				if (dialogIndex > 2) {
					dialogIndex = 0;
				}
				currentText = dialogLines[dialogIndex];
				dialogueIndicator.setImageResource(drawableId(context, "npc_indicator" + (dialogIndex + 1)));
				if (questState == 0) {
					dialogButtonOK.setVisibility(View.VISIBLE);
				}
				if (questState == 1) {
					dialogButtonOK2.setVisibility(View.VISIBLE);
				}
				textBody2.setText(currentText);
			}
		});
		// Types the NPC greeting letter by letter.
		final long typingTime = npcSpeech.length() * 40;
		new CountDownTimer(typingTime, 50L) {
			@Override
			public void onTick(long millisUntilFinished) {
				String speech = npcSpeech;
				// npcSpeech is read on each tick, so the text shown follows the field's current
				// value.
				textBody.setText(speech.substring(0, (int) (speech.length() * (1.0 - millisUntilFinished / (typingTime * 1.1)))));
			}

			@Override
			public void onFinish() {
				// The arrows appear only once the greeting is complete.
				textBody.setText(npcSpeech);
				textBody2.setText("< Arrows to select answer >");
				textBody2.setVisibility(View.VISIBLE);
				dialogButtonLeft.setVisibility(View.VISIBLE);
				dialogButtonRight.setVisibility(View.VISIBLE);
			}
		}.start();
	}

	// Asks the player to give gold to an NPC (positive amount) or offers gold (negative amount).
	public void showGoldOfferDialog(CharacterData playerHero, int goldAmount, TextView messageView, String message,
			int heroIndex, TextView goldChangeView, TextView goldTotalView, ImageView goldIcon, boolean isTablet) {
		// Uses the found-card layout with slot 5 showing the gold amount; neither an outside touch
		// nor the back key closes it, so Cancel or OK ends it.
		Dialog goldDialog = new Dialog(context);
		goldDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		goldDialog.setContentView(R.layout.dialog_window_found_card);
		goldDialog.setCanceledOnTouchOutside(false);
		goldDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		goldDialog.setCancelable(false);
		Typeface magimcb = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
		tradeAccepted = false;
		AnimationUtils.loadAnimation(context, R.anim.shrink);
		AnimationUtils.loadAnimation(context, R.anim.grow);
		TextView textInfo = (TextView) goldDialog.findViewById(R.id.textInfo);
		textInfo.setTypeface(magimcb);
		textInfo.setText(message);
		// The shared card-five fields again point at this dialog's views.
		cardFiveFrame = (ImageView) goldDialog.findViewById(R.id.imageCard5);
		cardFiveName = (TextView) goldDialog.findViewById(R.id.textCard5Name);
		cardFiveUse = (TextView) goldDialog.findViewById(R.id.textCard5Use);
		cardFiveDiscard = (TextView) goldDialog.findViewById(R.id.textCard5Discard);
		cardFiveArt = (ImageView) goldDialog.findViewById(R.id.imageCard5Image);
		cardFiveUpper = (ImageView) goldDialog.findViewById(R.id.imageCard5Upper);
		cardFiveUpperAwakening = (ImageView) goldDialog.findViewById(R.id.imageCard5UpperAwakening);
		cardFiveMagic = (ImageView) goldDialog.findViewById(R.id.magic5);
		ImageView cardFivePicAnimation = (ImageView) goldDialog.findViewById(R.id.imageCard5ImageAnimation);
		cardFiveOrb = (ImageView) goldDialog.findViewById(R.id.playerOrb5);
		cardFiveValue = (TextView) goldDialog.findViewById(R.id.playerCardValueText5);
		cardFiveLegend = (ImageView) goldDialog.findViewById(R.id.playerLegend5);
		// Card 0 hides the slot's views. The art is then shown again as the gold image, and the
		// value text gets the amount without a sign.
		playerHero.cards[0].hideViews(context, cardFiveFrame, cardFiveName, cardFiveUse, cardFiveDiscard, cardFiveArt, cardFiveUpper, cardFiveOrb, 1, cardFiveMagic, cardFiveValue, cardFiveLegend, cardFiveUpperAwakening);
		cardFiveArt.setImageResource(R.drawable.gold_big);
		cardFiveArt.setVisibility(View.VISIBLE);
		// The amount shows without a sign either way, so -40 and 40 both display "40 gp".
		cardFiveValue.setText(Math.abs(goldAmount) + " gp");
		ImageView okButton = (ImageView) goldDialog.findViewById(R.id.imageOK);
		((ImageView) goldDialog.findViewById(R.id.imageCancel)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancel only reports "No help offered."; gold, relation and saved data stay as
				// they were.
				messageView.setText("No help offered.");
				messageView.setVisibility(View.VISIBLE);
				goldDialog.dismiss();
			}
		});
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int gold = playerHero.gold;
				// Positive amount: the player pays. Gold must exceed the amount strictly, so 60
				// gold cannot pay 60 while 61 can, leaving 1.
				if (goldAmount > 0) {
					if (gold > goldAmount) {
						playerHero.gold = gold - goldAmount;
						// relation is not decoded here: the field must already hold heroIndex's
						// value, as it does right after showNpcQuestDialog for the same NPC.
						relation++;
						messageView.setVisibility(View.VISIBLE);
						messageView.setText("Relation +1 (" + relation + ")");
						// The counter starts at the old total, playerHero.gold + goldAmount, and
						// counts down by goldAmount; 100 gold paying 30 counts from 100 to 70.
						animateGoldDown(goldTotalView, goldIcon, playerHero.gold + goldAmount, -goldAmount, 4, isTablet);
						goldChangeView.setText("-" + goldAmount + " GP");
						// Each god name shared between the NPC's affinity and the player's
						// alignment adds one more point, as in the quest dialog.
						if (godAffinities[heroIndex].contains("chaos") && playerHero.alignment.toLowerCase().contains("chaos")) {
							relation++;
							messageView.setText("Relation +2 (" + relation + ")");
						}
						if (godAffinities[heroIndex].contains("mutation") && playerHero.alignment.toLowerCase().contains("mutation")) {
							relation++;
							messageView.setText("Relation +2 (" + relation + ")");
						}
						if (godAffinities[heroIndex].contains("light") && playerHero.alignment.toLowerCase().contains("light")) {
							relation++;
							messageView.setText("Relation +2 (" + relation + ")");
						}
						if (godAffinities[heroIndex].contains("life") && playerHero.alignment.toLowerCase().contains("life")) {
							relation++;
							messageView.setText("Relation +2 (" + relation + ")");
						}
						// Capped at 9 before encoding; the new character is then spliced in at
						// heroIndex and the hero is saved.
						if (relation > 9) {
							relation = 9;
						}
						currentText = playerHero.cloakName;
						currentText = currentText.substring(0, heroIndex) + (char) (relation + 107) + currentText.substring(heroIndex + 1);
						playerHero.cloakName = currentText;
						playerHero.bootsCount++;
						playerHero.saveAll(context);
					} else {
						messageView.setText("Did not have enough gold.");
						messageView.setVisibility(View.VISIBLE);
					}
				} else {
					// Zero or negative amount: the player receives -goldAmount. Example: 100 gold
					// and -50 give 150, and the counter runs from 100 up to 150. This branch
					// leaves the relation alone and does not call saveAll.
					playerHero.gold = gold - goldAmount;
					messageView.setText("Received " + -goldAmount + " GP");
					messageView.setVisibility(View.VISIBLE);
					animateGoldUp(goldTotalView, goldIcon, playerHero.gold + goldAmount, -goldAmount, 4, isTablet);
					goldChangeView.setText("+" + -goldAmount + " GP");
				}
				goldDialog.dismiss();
			}
		});
		goldDialog.show();
	}

	// Copies the first 18 heroes into the roster slots starting at 100.
	public void fillNpcSlots(GameRoster roster, int difficulty) {
		// Slots 100 to 117 receive NPCs 0 to 17, so every roster array must hold at least 118
		// entries.
		for (int i = 0; i < 18; i++) {
			int slot = i + 100;
			roster.codeNames[slot] = relationCodes[i];
			roster.imageNames[slot] = "characters_" + genders[i] + "_" + races[i] + "_" + hairStyles[i];
			roster.classNames[slot] = classes[i];
			roster.heroNames[slot] = heroNames[i];
			// Difficulty picks the level table: 0 baseHp, 1 attackPower, 2 defensePower, 3
			// manaPower, 4 or more maxPower; a negative value leaves the level as it was. Example:
			// difficulty 3 gives slot 107 level 98.
			if (difficulty == 0) {
				roster.levels[slot] = baseHp[i];
			}
			if (difficulty == 1) {
				roster.levels[slot] = attackPower[i];
			}
			if (difficulty == 2) {
				roster.levels[slot] = defensePower[i];
			}
			if (difficulty == 3) {
				roster.levels[slot] = manaPower[i];
			}
			if (difficulty >= 4) {
				roster.levels[slot] = maxPower[i];
			}
			// The remaining stats get the same fixed values for every NPC slot.
			roster.lives[slot] = 10;
			roster.attacks[slot] = 5;
			roster.defenses[slot] = 5;
			roster.speeds[slot] = 5;
			roster.bonuses[slot] = 0;
			roster.penalties[slot] = 0;
			roster.limits[slot] = 10000;
			roster.mountNames[slot] = mounts[i];
		}
	}

	// Reads a raw "data_<name>" resource with five comma separated columns per line.
	public CardRenderer[] loadCards(Context context, String cardType) {
		// When no raw resource has that name the identifier is 0, and openRawResource then throws
		// Resources.NotFoundException; this happens before the try block, so the exception reaches
		// the caller.
		int identifier = context.getResources().getIdentifier("data_" + cardType, "raw", context.getPackageName());
		InputStream stream = context.getResources().openRawResource(identifier);
		InputStreamReader reader = new InputStreamReader(stream);
		BufferedReader bufferedReader = new BufferedReader(reader);
		CardRenderer[] cards = null;
		try {
			// Each line becomes one card; an empty resource leaves cards null.
			String line = bufferedReader.readLine();
			int count = 0;
			for (; line != null; line = bufferedReader.readLine()) {
				// The searches for commas two to four start one character after the column start,
				// so a comma right at a column's start is skipped and an empty second, third or
				// fourth column merges with the next one. Example: "a,bb,cc,dd,7" gives a, bb, cc,
				// dd and 7.
				int comma1 = line.indexOf(",", 0);
				String column1 = line.substring(0, comma1);
				int start2 = comma1 + 1;
				int comma2 = line.indexOf(",", start2 + 1);
				String column2 = line.substring(start2, comma2);
				int start3 = comma2 + 1;
				int comma3 = line.indexOf(",", start3 + 1);
				String column3 = line.substring(start3, comma3);
				int start4 = comma3 + 1;
				int comma4 = line.indexOf(",", start4 + 1);
				String column4 = line.substring(start4, comma4);
				// The fifth column is everything after the fourth comma and passes through
				// parseNumber, so "12 gp" gives 12.
				String column5 = line.substring(comma4 + 1, line.length());
				CardRenderer card = new CardRenderer(0, column1, column2, column3, cardType, column4, parseNumber(column5), "basic", 0, 0);
				// The first card creates the array and later ones are appended; a clone of each
				// built card is stored.
				if (count == 0) {
					cards = new CardRenderer[]{card.clone()};
					count++;
				} else {
					cards = appendCard(cards, card.clone());
				}
			}
			bufferedReader.close();
		} catch (Exception e) {
			// A line with fewer than five columns makes indexOf return -1 and substring throw; the
			// error is printed, the remaining lines are skipped, and the cards read so far are
			// returned, or null when it was the first line.
			System.err.println("Error: " + e.getMessage());
		}
		return cards;
	}

	/**
	 * Counterpart of animateGoldDown using the pick-up animations, called when the player receives
	 * gold. Math.floor on a positive change makes the counter lag: start 100, change 50 and 1000
	 * ms left give 0.75 × 50 = 37.5, shown as 137, and onFinish writes 150.
	 */
	void animateGoldUp(TextView counterView, ImageView goldIcon, int startValue, int change, int bonusType,
			boolean isTablet) {
		Animation pickUp = AnimationUtils.loadAnimation(context, R.anim.pick_up_bonus4);
		Animation pickUpTablet = AnimationUtils.loadAnimation(context, R.anim.pick_up_bonus4_tablet);
		if (bonusType == 4) {
			goldIcon.setImageResource(R.drawable.gold_small);
			goldIcon.setVisibility(View.VISIBLE);
			if (isTablet) {
				goldIcon.startAnimation(pickUpTablet);
			} else {
				goldIcon.startAnimation(pickUp);
			}
		}
		// Counts from startValue to startValue + change over 4 s in 100 ms ticks; onFinish writes
		// the exact total.
		new CountDownTimer(4000L, 100L) {
			@Override
			public void onFinish() {
				counterView.setText("" + (startValue + change));
			}

			@Override
			public void onTick(long millisUntilFinished) {
				counterView.setText("" + (startValue + (int) Math.floor(change * (1.0 - millisUntilFinished / 4000.0))));
			}
		}.start();
		// Hides the icon after 1.2 s, independently of the counter.
		new CountDownTimer(1200L, 100L) {
			@Override
			public void onFinish() {
				goldIcon.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onTick(long millisUntilFinished) {}
		}.start();
	}
}
