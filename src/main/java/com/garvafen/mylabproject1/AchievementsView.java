/*
 * Builds and runs the achievements dialog. It turns the player's counters into two flag strings
 * and lets the player collect gold rewards. The constructor fills a [category][row] description
 * table and calls updateAchievements, which rewrites those texts and sets '1' characters in
 * player.bitsOne for earned goals; player.bitsTwo gets the matching '1' when a reward is
 * collected. Each of the eight categories owns five string positions, and goal r of category c
 * sits at c*5+r+1, while c*5 itself is never read or set here. showAchievementsDialog binds every
 * view field and must run before any display method. Its listeners switch between the overview and
 * the category screens, and card taps write bitsTwo, add gold and save.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps the player and, once a dialog is shown, that dialog's views in plain fields. Calling
 * showAchievementsDialog again rebinds every view field to the new dialog.
 */
public class AchievementsView {

	/**
	 * Views shared by the overview and the category screens: percentText and barImage show the
	 * headline percentage, iconImage the current screen's icon, headerText the reward message and
	 * overviewText the rank word.
	 */
	TextView percentText, headerText, overviewText;
	ImageView iconImage, barImage;
	Context context;
	CharacterData player;
	/**
	 * Four row texts, indexed top to bottom like the rows of descriptions and cardStates.
	 */
	TextView[] descriptionTexts;
	/**
	 * Indexed [category 0..7][row 0..3]; the category index is selectedCategory-1, and row r's
	 * flag sits at category*5+r+1.
	 */
	String[][] descriptions;
	/**
	 * cardImages and rewardImages hold one view per row; availableImages, barImages and iconImages
	 * hold one per category; categoryButtons holds nine, with index 0 for the overview and 1..8
	 * matching selectedCategory.
	 */
	ImageView[] cardImages, categoryButtons, rewardImages, availableImages, barImages ,iconImages;
	/**
	 * State of each row on the category screen shown last: 0 not earned, 1 earned and waiting to
	 * be collected, 2 collected. The card listeners pay only when the state is 1.
	 */
	int[] cardStates = {0, 0, 0, 0};
	/**
	 * 0 means the overview; 1..8 pick a category whose flags start at (selectedCategory-1)*5+1,
	 * e.g. 3 (cards) starts at 11.
	 */
	int selectedCategory = 0;

    /**
     * Stores the context and player, fills the default texts, then runs updateAchievements so that
     * player.bitsOne is current before any dialog opens. The return value is not used here.
     */
    public AchievementsView(Context context, CharacterData player, SoundPool sp, boolean playSounds) {
    	this.context = context;
    	this.player = player;

		//populate descriptions
    	descriptions = new String[][]{
    			{"Kill 50 monsters", "Kill 200 monsters", "Kill 500 monsters", "Reach level 100"}, //monster slaying basics
    			{"Win 10 PVP battles", "Win 50 PVP battles", "Win 100 PVP battles", "Reach realm level 100"}, //arena basics
    			{"Awaken a card", "Upgrade card with power >30", "Upgrade card with power >50", "Upgrade card with power >90"}, //card enthusiast
    			{"Buy a horse", "Buy a griffon", "Buy a galleon", "Upgrade to a mech"}, //transport basics
    			{"Discover island 2", "Travel in time to Era 1", "Travel in time to Era 5", "Travel in time to Era 10"}, //traveler basics
    			{"Clear green dragon tower", "Clear level 50 in temple", "Clear red dragon tower", "Clear level 100 in temple"}, //temples and paths
    			{"Buy a house", "Buy a farm", "Upgrade to estate", "Upgrade to silver mine"}, //builder basics
    			{"Reach level 200", "Reach realm level 150", "Travel in time to Era 20", "Own 6 estates"} // achievements for hardcore fans
    	};

    	updateAchievements();

    }
    
    /**
     * Resolves a drawable by name at run time; it is used for the numbered badge images.
     * Resources.getIdentifier returns 0 when no resource of that name exists.
     */
    public int getDrawableId (Context context, String name){
        return context.getResources().getIdentifier("drawable/"+name, null, context.getPackageName());
    }
    
    /**
     * Returns a copy of the string with the character at pos replaced by '1' and all others kept,
     * e.g. ("00000", 2) gives "00100". Setting a position that already holds '1' gives an equal
     * string. pos must be below the length, or substring throws.
     */
    public static String withFlagSet(String bitsOne, int pos) {
    	return bitsOne.substring(0,pos) + "1" + bitsOne.substring(pos+1);
    }
    
    /**
     * Hides the overview-only elements (the eight category bars, their icons and the rank text) so
     * a category screen can use the space; refreshOverview makes them visible again. It needs the
     * view arrays bound by showAchievementsDialog.
     */
    public void hideProgressBars() {
    	for (int i=0; i<8; i++) {
    		barImages[i].setVisibility(View.INVISIBLE);
    		iconImages[i].setVisibility(View.INVISIBLE);
    	}
    	overviewText.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Maps a percentage to one of 21 bar images in 5% steps, each range centred on its image. For
     * example, 27 falls in 23..27 and shows the 25% bar, 50 shows the 50% bar, and anything from
     * 98 up shows the full bar. A negative value matches no range and leaves the image unchanged.
     */
    public void setProgressImage(int percent, ImageView barImage) {
    	if (percent >=0 && percent < 3) barImage.setImageResource(R.drawable.achievements_bar_0p);
 		if (percent >=3 && percent < 8) barImage.setImageResource(R.drawable.achievements_bar_5p);
 		if (percent >=8 && percent < 13) barImage.setImageResource(R.drawable.achievements_bar_10p);
 		if (percent >=13 && percent < 18) barImage.setImageResource(R.drawable.achievements_bar_15p);
 		if (percent >=18 && percent < 23) barImage.setImageResource(R.drawable.achievements_bar_20p);
 		if (percent >=23 && percent < 28) barImage.setImageResource(R.drawable.achievements_bar_25p);
 		if (percent >=28 && percent < 33) barImage.setImageResource(R.drawable.achievements_bar_30p); 
 		if (percent >=33 && percent < 38) barImage.setImageResource(R.drawable.achievements_bar_35p);
 		if (percent >=38 && percent < 43) barImage.setImageResource(R.drawable.achievements_bar_40p);
 		if (percent >=43 && percent < 48) barImage.setImageResource(R.drawable.achievements_bar_45p);
 		if (percent >=48 && percent < 53) barImage.setImageResource(R.drawable.achievements_bar_50p);
		if (percent >=53 && percent < 58) barImage.setImageResource(R.drawable.achievements_bar_55p);		
		if (percent >=58 && percent < 63) barImage.setImageResource(R.drawable.achievements_bar_60p);
		if (percent >=63 && percent < 68) barImage.setImageResource(R.drawable.achievements_bar_65p);
		if (percent >=68 && percent < 73) barImage.setImageResource(R.drawable.achievements_bar_70p);
		if (percent >=73 && percent < 78) barImage.setImageResource(R.drawable.achievements_bar_75p);
		if (percent >=78 && percent < 83) barImage.setImageResource(R.drawable.achievements_bar_80p);
		if (percent >=83 && percent < 88) barImage.setImageResource(R.drawable.achievements_bar_85p);
		if (percent >=88 && percent < 93) barImage.setImageResource(R.drawable.achievements_bar_90p);
		if (percent >=93 && percent < 98) barImage.setImageResource(R.drawable.achievements_bar_95p);
		if (percent >=98) barImage.setImageResource(R.drawable.achievements_bar_100p);
    }
    
    /**
     * Rechecks every goal against the player's counters. For each goal it writes either a
     * completed text or a progress text such as "Kill 50 monsters (12/50)" into descriptions, and
     * sets the earned flag in a working copy of player.bitsOne. Flags are only ever set, never
     * cleared, so an earned goal stays earned even if its counter later falls.
     */
    public boolean updateAchievements() {
    	// Working copy; withFlagSet returns a new string, so each result has to be reassigned here
    	// or the flag is lost.
    	String newBitsOne = player.bitsOne;
		Log.d("blah", " *****\nplayer.AchievementsCompleted:"+player.bitsOne);
		//populate descriptions with progress data and set the completed flags
    	if (player.fumbleRolls >= 50) {descriptions[0][0] = "Killed 50 monsters"; newBitsOne = withFlagSet(newBitsOne, 1);} else descriptions[0][0] = "Kill 50 monsters (" + player.fumbleRolls + "/50)";
    	// Each threshold is tested on its own, so one call can set several flags; 250 kills sets
    	// positions 1 and 2.
    	if (player.fumbleRolls >= 200) {descriptions[0][1] = "Killed 200 monsters"; newBitsOne = withFlagSet(newBitsOne, 2);} else descriptions[0][1] = "Kill 200 monsters (" + player.fumbleRolls + "/200)";
    	// Past the top threshold, the row shows the running total instead of a fixed text.
    	if (player.fumbleRolls >= 500) {descriptions[0][2] = "Monsters killed > 500 (" + player.fumbleRolls + ")"; newBitsOne = withFlagSet(newBitsOne, 3);} else descriptions[0][2] = "Kill 500 monsters (" + player.fumbleRolls + "/500)";
    	// The level goal counts actionCount.
    	if (player.actionCount >= 100) {descriptions[0][3] = "Reached level 100"; newBitsOne = withFlagSet(newBitsOne, 4);} else descriptions[0][3] = "Reach level 100 (" + player.actionCount + "/100)";
    	
    	//arena
    	if (player.critRolls >= 10) {descriptions[1][0] = "Won 10 PVP battles"; newBitsOne = withFlagSet(newBitsOne, 6);} else descriptions[1][0] = "Win 10 PVP battles (" + player.critRolls + "/10)";
    	// Arena goals occupy positions 6..9 and follow the monster pattern, with critRolls as the
    	// win count.
    	if (player.critRolls >= 50) {descriptions[1][1] = "Won 50 PVP battles"; newBitsOne = withFlagSet(newBitsOne, 7);} else descriptions[1][1] = "Win 50 PVP battles (" + player.critRolls + "/50)";
    	if (player.critRolls >= 100) {descriptions[1][2] = "Won > 100 PVP battles (" + player.critRolls + ")"; newBitsOne = withFlagSet(newBitsOne, 8);} else descriptions[1][2] = "Win 100 PVP battles (" + player.critRolls + "/100)";
    	// The realm level is taken from getLevelFor(abilityCount) at each check, not from a stored
    	// level.
    	if (player.getLevelFor(player.abilityCount) >= 100) {descriptions[1][3] = "Reached realm level 100"; newBitsOne = withFlagSet(newBitsOne, 9);} else descriptions[1][3] = "Reach realm level 100 (" + player.getLevelFor(player.abilityCount) + "/100)";
    	
    	//cards
    	if (newBitsOne.charAt(11) == '1') descriptions[2][0] = "Awakened a card";
    	// Card goals are read, not computed. This method never sets positions 11..14; it only
    	// changes the text of rows whose flag is already '1', and other rows keep the constructor
    	// text.
    	if (newBitsOne.charAt(12) == '1') descriptions[2][1] = "Upgraded card with power >30";
    	if (newBitsOne.charAt(13) == '1') descriptions[2][2] = "Upgraded card with power >50";
    	if (newBitsOne.charAt(14) == '1') descriptions[2][3] = "Upgraded card with power >90";
    	
    	//transport
    	if (player.delayMs > 0) {descriptions[3][0] = "Bought a horse"; newBitsOne = withFlagSet(newBitsOne, 16);};
    	// Transport goals sit at positions 16..19 and have no progress text, so unmet rows keep
    	// the constructor text. The horse depends on delayMs > 0, the griffon and galleon on their
    	// counts, and the mech on a '1' at index 2 of classCode.
    	if (player.griffonCount > 0) {descriptions[3][1] = "Bought a griffon"; newBitsOne = withFlagSet(newBitsOne, 17);}
    	if (player.galleonCount  > 0) {descriptions[3][2] = "Bought a galleon"; newBitsOne = withFlagSet(newBitsOne, 18);}
    	if (player.classCode.charAt(2) == '1') {descriptions[3][3] = "Upgraded to a mech"; newBitsOne = withFlagSet(newBitsOne, 19);}
    	
    	//traveler
    	if ((player.actIndex > 0) || (newBitsOne.charAt(21) == '1')) {descriptions[4][0] = "Discovered island 2"; newBitsOne = withFlagSet(newBitsOne, 21);}
    	// Traveler goals sit at 21..24 and also test their own flag. A goal reached once therefore
    	// keeps its completed text on later runs, even if actIndex or bookIndex no longer meets
    	// the threshold. bookIndex is compared with the era numbers 1, 5 and 10.
    	if ((player.bookIndex >= 1) || (newBitsOne.charAt(22) == '1')) {descriptions[4][1] = "Traveled in time to Era 1"; newBitsOne = withFlagSet(newBitsOne, 22);}
    	if ((player.bookIndex >= 5) || (newBitsOne.charAt(23) == '1')) {descriptions[4][2] = "Traveled in time to Era 5"; newBitsOne = withFlagSet(newBitsOne, 23);}
    	if ((player.bookIndex >= 10) || (newBitsOne.charAt(24) == '1')) {descriptions[4][3] = "Traveled in time to Era 10"; newBitsOne = withFlagSet(newBitsOne, 24);}
    	
    	//temple
    	if ((player.constitution > 0) || (newBitsOne.charAt(26) == '1')) {descriptions[5][0] = "Cleared the green dragon tower"; newBitsOne = withFlagSet(newBitsOne, 26);}
    	// Among the temple rows, the two towers come from constitution (above 0, then at least 3)
    	// or from their existing flags at 26 and 28. The temple levels 50 and 100, at 27 and 29,
    	// depend only on flags already stored; no counter here sets them.
    	if ((player.bitsOne.charAt(27) == '1')) {descriptions[5][1] = "Cleared level 50 in temple"; newBitsOne = withFlagSet(newBitsOne, 27);}
		if ((player.constitution >= 3) || (newBitsOne.charAt(28) == '1')) {descriptions[5][2] = "Cleared the red dragon tower"; newBitsOne = withFlagSet(newBitsOne, 28);}
		if ((player.bitsOne.charAt(29) == '1')) {descriptions[5][3] = "Cleared level 100 in temple"; newBitsOne = withFlagSet(newBitsOne, 29);}
    	    	
    	//builder
    	if (player.hasNonZeroLeading()) {descriptions[6][0] = "Bought a house"; newBitsOne = withFlagSet(newBitsOne, 31);}
		// Builder goals sit at 31..34, and each one follows a single CharacterData predicate; the
		// flag is set whenever that predicate holds.
		if (player.hasNonZeroCounts()) {descriptions[6][1] = "Bought a farm"; newBitsOne = withFlagSet(newBitsOne, 32);}
		if (player.hasHighDigitAtStart()) {descriptions[6][2] = "Upgraded to an estate"; newBitsOne = withFlagSet(newBitsOne, 33);}
		if (player.hasHighDigitAtFour()) {descriptions[6][3] = "Upgraded to a silver mine"; newBitsOne = withFlagSet(newBitsOne, 34);}
		
    	//hardcore
    	if (player.actionCount >= 200) {descriptions[7][0] = "Reached level 200"; newBitsOne = withFlagSet(newBitsOne, 36);};
		// Hardcore goals sit at 36..39 and reuse earlier sources with higher bars: actionCount
		// 200, realm level 150, bookIndex 20 (flag 38 is kept once set) and the hasAllThrees
		// predicate.
		if (player.getLevelFor(player.abilityCount) >= 150) {descriptions[7][1] = "Reached realm level 150"; newBitsOne = withFlagSet(newBitsOne, 37);}
		if ((player.bookIndex >= 20) || (newBitsOne.charAt(38) == '1')) {descriptions[7][2] = "Traveled in time to Era 20"; newBitsOne = withFlagSet(newBitsOne, 38);}
		if (player.hasAllThrees()) {descriptions[7][3] = "Owns 6 estates"; newBitsOne = withFlagSet(newBitsOne, 39);}		
		
		// The display methods read player.bitsOne, so this assignment is what makes the new flags
		// appear. Nothing is saved by this method.
		player.bitsOne = newBitsOne;
		Log.d("blah", " player.AchievementsCompleted:"+player.bitsOne);
		// Returns false when the earned and collected strings are equal, e.g. both hold '1' only
		// at 1 and 6, meaning every earned reward has been collected. Any difference, such as an
		// earned but uncollected goal, returns true.
		if (player.bitsOne.equals(player.bitsTwo)) return false;
		return true;
    }
    
    /**
     * Draws the arena screen from flag positions 6..9 (row+1+5). For each row it sets the text,
     * chooses the card image and reward opacity for state 0, 1 or 2, records that state in
     * cardStates, and adds 25% per earned goal, so two earned rows give 50%.
     */
    public void showArenaCategory(){
		int progressPercent = 0;
		for (int row = 0; row < 4; row++) {
			descriptionTexts[row].setText(descriptions[1][row]);
			// Not earned: plain card, reward shown at half opacity, state 0.
			if (player.bitsOne.substring(row+1+5, row+2+5).equals("0")) {cardImages[row].setImageResource(R.drawable.achievements_cards); rewardImages[row].setAlpha(0.5f); cardStates[row] = 0;}
			// Earned but not collected: collect card, fully visible reward; state 1 is the only
			// state a card tap pays for.
			if (player.bitsOne.substring(row+1+5, row+2+5).equals("1") && player.bitsTwo.substring(row+1+5, row+2+5).equals("0")) {cardImages[row].setImageResource(R.drawable.achievements_cards_collect); progressPercent+=25; rewardImages[row].setAlpha(1f); cardStates[row] = 1;}
			// Earned and collected: complete card with the reward hidden. Collected goals still
			// count toward the percentage.
			if (player.bitsOne.substring(row+1+5, row+2+5).equals("1") && player.bitsTwo.substring(row+1+5, row+2+5).equals("1")) {cardImages[row].setImageResource(R.drawable.achievements_cards_complete); progressPercent+=25; rewardImages[row].setAlpha(0f); cardStates[row] = 2;}
		};
		// The headline and main bar describe this category only; four earned rows give 100%.
		percentText.setText(progressPercent+"%");
		setProgressImage(progressPercent, barImage);
		iconImage.setImageResource(R.drawable.achievements_arena_icon);
    }
    
    /**
     * The builder screen draws the same way from flags 31..34 (row+1+30); for example, row 2 reads
     * position 33.
     */
    public void showBuilderCategory(){
		int progressPercent = 0;
		for (int row = 0; row < 4; row++) {
			descriptionTexts[row].setText(descriptions[6][row]);
			if (player.bitsOne.substring(row+1+30, row+2+30).equals("0")) {cardImages[row].setImageResource(R.drawable.achievements_cards); rewardImages[row].setAlpha(0.5f); cardStates[row] = 0;}
			if (player.bitsOne.substring(row+1+30, row+2+30).equals("1") && player.bitsTwo.substring(row+1+30, row+2+30).equals("0")) {cardImages[row].setImageResource(R.drawable.achievements_cards_collect); progressPercent+=25; rewardImages[row].setAlpha(1f); cardStates[row] = 1;}
			if (player.bitsOne.substring(row+1+30, row+2+30).equals("1") && player.bitsTwo.substring(row+1+30, row+2+30).equals("1")) {cardImages[row].setImageResource(R.drawable.achievements_cards_complete); progressPercent+=25; rewardImages[row].setAlpha(0f); cardStates[row] = 2;}
		};
		percentText.setText(progressPercent+"%");
		setProgressImage(progressPercent, barImage);
		iconImage.setImageResource(R.drawable.achievements_builder_icon);
    }
    
    /**
     * The cards screen draws the same way from flags 11..14 (row+1+10). Their earned flags come
     * only from the stored string.
     */
    public void showCardsCategory(){
		int progressPercent = 0;
		for (int row = 0; row < 4; row++) {
			descriptionTexts[row].setText(descriptions[2][row]);
			if (player.bitsOne.substring(row+1+10, row+2+10).equals("0")) {cardImages[row].setImageResource(R.drawable.achievements_cards); rewardImages[row].setAlpha(0.5f); cardStates[row] = 0;}
			if (player.bitsOne.substring(row+1+10, row+2+10).equals("1") && player.bitsTwo.substring(row+1+10, row+2+10).equals("0")) {cardImages[row].setImageResource(R.drawable.achievements_cards_collect); progressPercent+=25; rewardImages[row].setAlpha(1f); cardStates[row] = 1;}
			if (player.bitsOne.substring(row+1+10, row+2+10).equals("1") && player.bitsTwo.substring(row+1+10, row+2+10).equals("1")) {cardImages[row].setImageResource(R.drawable.achievements_cards_complete); progressPercent+=25; rewardImages[row].setAlpha(0f); cardStates[row] = 2;}
		};
		percentText.setText(progressPercent+"%");
		setProgressImage(progressPercent, barImage);
		iconImage.setImageResource(R.drawable.achievements_cards_icon);
    }
    
    /**
     * The hardcore screen draws the same way from flags 36..39 (row+1+35).
     */
    public void showHardcoreCategory(){
		int progressPercent = 0;
		for (int row = 0; row < 4; row++) {
			descriptionTexts[row].setText(descriptions[7][row]);
			if (player.bitsOne.substring(row+1+35, row+2+35).equals("0")) {cardImages[row].setImageResource(R.drawable.achievements_cards); rewardImages[row].setAlpha(0.5f); cardStates[row] = 0;}
			if (player.bitsOne.substring(row+1+35, row+2+35).equals("1") && player.bitsTwo.substring(row+1+35, row+2+35).equals("0")) {cardImages[row].setImageResource(R.drawable.achievements_cards_collect); progressPercent+=25; rewardImages[row].setAlpha(1f); cardStates[row] = 1;}
			if (player.bitsOne.substring(row+1+35, row+2+35).equals("1") && player.bitsTwo.substring(row+1+35, row+2+35).equals("1")) {cardImages[row].setImageResource(R.drawable.achievements_cards_complete); progressPercent+=25; rewardImages[row].setAlpha(0f); cardStates[row] = 2;}
		};
		percentText.setText(progressPercent+"%");
		setProgressImage(progressPercent, barImage);
		iconImage.setImageResource(R.drawable.achievements_hardcore_icon);
    }
    
    /**
     * The monster screen draws the same way from flags 1..4; the +0 keeps the shared row+1+offset
     * formula.
     */
    public void showMonsterCategory(){
		int progressPercent = 0;
		for (int row = 0; row < 4; row++) {
			descriptionTexts[row].setText(descriptions[0][row]);
			if (player.bitsOne.substring(row+1+0, row+2+0).equals("0")) {cardImages[row].setImageResource(R.drawable.achievements_cards); rewardImages[row].setAlpha(0.5f); cardStates[row] = 0;}
			if (player.bitsOne.substring(row+1+0, row+2+0).equals("1") && player.bitsTwo.substring(row+1+0, row+2+0).equals("0")) {cardImages[row].setImageResource(R.drawable.achievements_cards_collect); progressPercent+=25; rewardImages[row].setAlpha(1f); cardStates[row] = 1;}
			if (player.bitsOne.substring(row+1+0, row+2+0).equals("1") && player.bitsTwo.substring(row+1+0, row+2+0).equals("1")) {cardImages[row].setImageResource(R.drawable.achievements_cards_complete); progressPercent+=25; rewardImages[row].setAlpha(0f); cardStates[row] = 2;}
		};
		percentText.setText(progressPercent+"%");
		setProgressImage(progressPercent, barImage);
		iconImage.setImageResource(R.drawable.achievements_monster_icon);
    }
    
    /**
     * For each category, counts the goals that are earned but not yet collected. It sums the 0/1
     * digits of bitsOne at col*5+1..col*5+4 and subtracts the digits of bitsTwo at the same
     * positions, so three earned and one collected give 2.
     */
    public void updateAvailableBadges(){
    	int numAvailable[] = {0,0,0,0,0,0,0,0};
    	for (int col = 0; col < 8; col++) {
    		for (int row = 0; row < 4; row++) {
    			numAvailable[col] += Character.getNumericValue(player.bitsOne.charAt(1+(col*5)+row));
    			numAvailable[col] -= Character.getNumericValue(player.bitsTwo.charAt(1+(col*5)+row));
    		}
    	}
    	for (int col = 0; col < 8; col++) {
    		// A positive count shows the badge image named by the count, e.g.
    		// achievements_available2; zero or less hides the badge.
    		if (numAvailable[col] >=1){
                availableImages[col].setImageResource(getDrawableId(context,"achievements_available"+numAvailable[col]));
                availableImages[col].setVisibility(View.VISIBLE);
    		}
    		else availableImages[col].setVisibility(View.INVISIBLE);
    	}
    }
    
    /**
     * The temple screen draws the same way from flags 26..29 (row+1+25).
     */
    public void showTempleCategory(){
		int progressPercent = 0;
		for (int row = 0; row < 4; row++) {
			descriptionTexts[row].setText(descriptions[5][row]);
			if (player.bitsOne.substring(row+1+25, row+2+25).equals("0")) {cardImages[row].setImageResource(R.drawable.achievements_cards); rewardImages[row].setAlpha(0.5f); cardStates[row] = 0;}
			if (player.bitsOne.substring(row+1+25, row+2+25).equals("1") && player.bitsTwo.substring(row+1+25, row+2+25).equals("0")) {cardImages[row].setImageResource(R.drawable.achievements_cards_collect); progressPercent+=25; rewardImages[row].setAlpha(1f); cardStates[row] = 1;}
			if (player.bitsOne.substring(row+1+25, row+2+25).equals("1") && player.bitsTwo.substring(row+1+25, row+2+25).equals("1")) {cardImages[row].setImageResource(R.drawable.achievements_cards_complete); progressPercent+=25; rewardImages[row].setAlpha(0f); cardStates[row] = 2;}
		};
		percentText.setText(progressPercent+"%");
		setProgressImage(progressPercent, barImage);
		iconImage.setImageResource(R.drawable.achievements_temple_icon);
    }
    
    /**
     * The transport screen draws the same way from flags 16..19 (row+1+15).
     */
    public void showTransportCategory(){
		int progressPercent = 0;
		for (int row = 0; row < 4; row++) {
			descriptionTexts[row].setText(descriptions[3][row]);
			if (player.bitsOne.substring(row+1+15, row+2+15).equals("0")) {cardImages[row].setImageResource(R.drawable.achievements_cards); rewardImages[row].setAlpha(0.5f); cardStates[row] = 0;}
			if (player.bitsOne.substring(row+1+15, row+2+15).equals("1") && player.bitsTwo.substring(row+1+15, row+2+15).equals("0")) {cardImages[row].setImageResource(R.drawable.achievements_cards_collect); progressPercent+=25; rewardImages[row].setAlpha(1f); cardStates[row] = 1;}
			if (player.bitsOne.substring(row+1+15, row+2+15).equals("1") && player.bitsTwo.substring(row+1+15, row+2+15).equals("1")) {cardImages[row].setImageResource(R.drawable.achievements_cards_complete); progressPercent+=25; rewardImages[row].setAlpha(0f); cardStates[row] = 2;}
		};
		percentText.setText(progressPercent+"%");
		setProgressImage(progressPercent, barImage);
		iconImage.setImageResource(R.drawable.achievements_transport_icon);
    }
    
    /**
     * The traveler screen draws the same way from flags 21..24 (row+1+20).
     */
    public void showTravelerCategory(){
		int progressPercent = 0;
		for (int row = 0; row < 4; row++) {
			descriptionTexts[row].setText(descriptions[4][row]);
			if (player.bitsOne.substring(row+1+20, row+2+20).equals("0")) {cardImages[row].setImageResource(R.drawable.achievements_cards); rewardImages[row].setAlpha(0.5f); cardStates[row] = 0;}
			if (player.bitsOne.substring(row+1+20, row+2+20).equals("1") && player.bitsTwo.substring(row+1+20, row+2+20).equals("0")) {cardImages[row].setImageResource(R.drawable.achievements_cards_collect); progressPercent+=25; rewardImages[row].setAlpha(1f); cardStates[row] = 1;}
			if (player.bitsOne.substring(row+1+20, row+2+20).equals("1") && player.bitsTwo.substring(row+1+20, row+2+20).equals("1")) {cardImages[row].setImageResource(R.drawable.achievements_cards_complete); progressPercent+=25; rewardImages[row].setAlpha(0f); cardStates[row] = 2;}
		};
		percentText.setText(progressPercent+"%");
		setProgressImage(progressPercent, barImage);
		iconImage.setImageResource(R.drawable.achievements_traveler_icon);
    }
    
    /**
     * Creates the dialog, binds every view field from its layout, applies the font, draws the
     * overview and badges, and wires the OK button, the nine category buttons and the four cards
     * before showing the dialog. Every display method depends on the fields bound here.
     */
    public void showAchievementsDialog() {
    	final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_window_achievements);
		// A transparent window background leaves only the layout's own artwork visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		final Animation shrink = AnimationUtils.loadAnimation(context, R.anim.shrink);
		final Animation grow = AnimationUtils.loadAnimation(context, R.anim.grow);
        final Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
        final ImageView okButton = (ImageView) dialog.findViewById(R.id.imageOK);
        // Row views are listed top to bottom, so index 0..3 lines up with the description rows and
        // cardStates.
        cardImages = new ImageView[] {(ImageView) dialog.findViewById(R.id.imageAchievementsCard1),
        			   (ImageView) dialog.findViewById(R.id.imageAchievementsCard2),
        			   (ImageView) dialog.findViewById(R.id.imageAchievementsCard3),
        			   (ImageView) dialog.findViewById(R.id.imageAchievementsCard4),
        	};
        rewardImages = new ImageView[] {(ImageView) dialog.findViewById(R.id.imageAchievementsReward1),
        		(ImageView) dialog.findViewById(R.id.imageAchievementsReward2),
 			   	(ImageView) dialog.findViewById(R.id.imageAchievementsReward3),
 			   	(ImageView) dialog.findViewById(R.id.imageAchievementsReward4),
 	   	};
        percentText = (TextView) dialog.findViewById(R.id.text0);
        iconImage = (ImageView) dialog.findViewById(R.id.imageAchievementsIcon);
        barImage = (ImageView) dialog.findViewById(R.id.imageAchievementsBar);
        headerText = (TextView) dialog.findViewById(R.id.textHeader);
        overviewText = (TextView) dialog.findViewById(R.id.textOverview);
        descriptionTexts = new TextView[] {(TextView) dialog.findViewById(R.id.text1),
        								   (TextView) dialog.findViewById(R.id.text2),
        								   (TextView) dialog.findViewById(R.id.text3),
        								   (TextView) dialog.findViewById(R.id.text4),
        };
        // The buttons are listed in reverse id order: index 0, the overview, is imageButton8, and
        // index 8, hardcore, is imageButton0. The listeners below and selectedCategory rely on
        // this index order.
        categoryButtons = new ImageView[]{(ImageView) dialog.findViewById(R.id.imageButton8),
        								  (ImageView) dialog.findViewById(R.id.imageButton7),
        								  (ImageView) dialog.findViewById(R.id.imageButton6),
        								  (ImageView) dialog.findViewById(R.id.imageButton5),
        								  (ImageView) dialog.findViewById(R.id.imageButton4),
        								  (ImageView) dialog.findViewById(R.id.imageButton3),
        								  (ImageView) dialog.findViewById(R.id.imageButton2),
        								  (ImageView) dialog.findViewById(R.id.imageButton1),
        								  (ImageView) dialog.findViewById(R.id.imageButton0),
        };
        // One badge, bar and icon per category, from index 0 for monsters to 7 for hardcore,
        // matching col in updateAvailableBadges and refreshOverview.
        availableImages = new ImageView[]{ (ImageView) dialog.findViewById(R.id.imageAchievementsAvailable1),
        		  						   (ImageView) dialog.findViewById(R.id.imageAchievementsAvailable2),
        		  						   (ImageView) dialog.findViewById(R.id.imageAchievementsAvailable3),
        		  						   (ImageView) dialog.findViewById(R.id.imageAchievementsAvailable4),
        		  						   (ImageView) dialog.findViewById(R.id.imageAchievementsAvailable5),
        		  						   (ImageView) dialog.findViewById(R.id.imageAchievementsAvailable6),
        		  						   (ImageView) dialog.findViewById(R.id.imageAchievementsAvailable7),
        		  						   (ImageView) dialog.findViewById(R.id.imageAchievementsAvailable8),
         };
        barImages = new ImageView[]{(ImageView) dialog.findViewById(R.id.imageAchievementsBar1),
        		 					(ImageView) dialog.findViewById(R.id.imageAchievementsBar2),
        		 					(ImageView) dialog.findViewById(R.id.imageAchievementsBar3),
        		 					(ImageView) dialog.findViewById(R.id.imageAchievementsBar4),
        		 					(ImageView) dialog.findViewById(R.id.imageAchievementsBar5),
        		 					(ImageView) dialog.findViewById(R.id.imageAchievementsBar6),
        		 					(ImageView) dialog.findViewById(R.id.imageAchievementsBar7),
        		 					(ImageView) dialog.findViewById(R.id.imageAchievementsBar8),
        };
        iconImages = new ImageView[]{(ImageView) dialog.findViewById(R.id.imageAchievementsIcon1),
        		 					 (ImageView) dialog.findViewById(R.id.imageAchievementsIcon2),
        		 					 (ImageView) dialog.findViewById(R.id.imageAchievementsIcon3),
        		 					 (ImageView) dialog.findViewById(R.id.imageAchievementsIcon4),
        		 					 (ImageView) dialog.findViewById(R.id.imageAchievementsIcon5),
        		 					 (ImageView) dialog.findViewById(R.id.imageAchievementsIcon6),
        		 					 (ImageView) dialog.findViewById(R.id.imageAchievementsIcon7),
        		 					 (ImageView) dialog.findViewById(R.id.imageAchievementsIcon8),
        };
        okButton.setOnClickListener(new View.OnClickListener() {
        	    @Override
        	    public void onClick(View v) {
        	        okButton.startAnimation(shrink);
        	        okButton.startAnimation(grow);
        	        dialog.dismiss();
        	    }
        });

        // The magim font from assets goes on the four rows, the percentage, the header and the
        // rank text.
        for (int row = 0; row < 4; row++) {
   			descriptionTexts[row].setTypeface(font);
        };
        percentText.setTypeface(font);
        headerText.setTypeface(font);
        overviewText.setTypeface(font);
        
        // The dialog opens on the overview, with the waiting-reward badges already counted.
        updateAvailableBadges();
        refreshOverview();

        // Every category button first resets all nine buttons to their normal image and gives only
        // itself the active image, then stores its index in selectedCategory.
        categoryButtons[0].setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	categoryButtons[0].setImageResource(R.drawable.button_achievements_overview_active);
            	categoryButtons[1].setImageResource(R.drawable.button_achievements_monster);
            	categoryButtons[2].setImageResource(R.drawable.button_achievements_arena);
            	categoryButtons[3].setImageResource(R.drawable.button_achievements_cards);
            	categoryButtons[4].setImageResource(R.drawable.button_achievements_transport);
            	categoryButtons[5].setImageResource(R.drawable.button_achievements_traveler);
            	categoryButtons[6].setImageResource(R.drawable.button_achievements_temple);
            	categoryButtons[7].setImageResource(R.drawable.button_achievements_builder);
            	categoryButtons[8].setImageResource(R.drawable.button_achievements_hardcore);
            	// Setting 0 makes every card tap a no-op while the overview shows, even if
            	// cardStates still holds 1 from an earlier category screen.
            	selectedCategory = 0;
        		refreshOverview();
            }
        });

        categoryButtons[1].setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	categoryButtons[0].setImageResource(R.drawable.button_achievements_overview);
            	categoryButtons[1].setImageResource(R.drawable.button_achievements_monster_active);
            	categoryButtons[2].setImageResource(R.drawable.button_achievements_arena);
            	categoryButtons[3].setImageResource(R.drawable.button_achievements_cards);
            	categoryButtons[4].setImageResource(R.drawable.button_achievements_transport);
            	categoryButtons[5].setImageResource(R.drawable.button_achievements_traveler);
            	categoryButtons[6].setImageResource(R.drawable.button_achievements_temple);
            	categoryButtons[7].setImageResource(R.drawable.button_achievements_builder);
            	categoryButtons[8].setImageResource(R.drawable.button_achievements_hardcore);
            	selectedCategory = 1;
            	// Category buttons hide the overview bars before filling the four rows for their
            	// category.
            	hideProgressBars();
            	showMonsterCategory();
            }
        });

        categoryButtons[2].setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	categoryButtons[0].setImageResource(R.drawable.button_achievements_overview);
            	categoryButtons[1].setImageResource(R.drawable.button_achievements_monster);
            	categoryButtons[2].setImageResource(R.drawable.button_achievements_arena_active);
            	categoryButtons[3].setImageResource(R.drawable.button_achievements_cards);
            	categoryButtons[4].setImageResource(R.drawable.button_achievements_transport);
            	categoryButtons[5].setImageResource(R.drawable.button_achievements_traveler);
            	categoryButtons[6].setImageResource(R.drawable.button_achievements_temple);
            	categoryButtons[7].setImageResource(R.drawable.button_achievements_builder);
            	categoryButtons[8].setImageResource(R.drawable.button_achievements_hardcore);
            	selectedCategory = 2;
            	hideProgressBars();
            	showArenaCategory();
            }
        });

        categoryButtons[3].setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	categoryButtons[0].setImageResource(R.drawable.button_achievements_overview);
            	categoryButtons[1].setImageResource(R.drawable.button_achievements_monster);
            	categoryButtons[2].setImageResource(R.drawable.button_achievements_arena);
            	categoryButtons[3].setImageResource(R.drawable.button_achievements_cards_active);
            	categoryButtons[4].setImageResource(R.drawable.button_achievements_transport);
            	categoryButtons[5].setImageResource(R.drawable.button_achievements_traveler);
            	categoryButtons[6].setImageResource(R.drawable.button_achievements_temple);
            	categoryButtons[7].setImageResource(R.drawable.button_achievements_builder);
            	categoryButtons[8].setImageResource(R.drawable.button_achievements_hardcore);
            	selectedCategory = 3;
            	hideProgressBars();
            	showCardsCategory();
            }
        });

        categoryButtons[4].setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	categoryButtons[0].setImageResource(R.drawable.button_achievements_overview);
            	categoryButtons[1].setImageResource(R.drawable.button_achievements_monster);
            	categoryButtons[2].setImageResource(R.drawable.button_achievements_arena);
            	categoryButtons[3].setImageResource(R.drawable.button_achievements_cards);
            	categoryButtons[4].setImageResource(R.drawable.button_achievements_transport_active);
            	categoryButtons[5].setImageResource(R.drawable.button_achievements_traveler);
            	categoryButtons[6].setImageResource(R.drawable.button_achievements_temple);
            	categoryButtons[7].setImageResource(R.drawable.button_achievements_builder);
            	categoryButtons[8].setImageResource(R.drawable.button_achievements_hardcore);
            	selectedCategory = 4;
            	hideProgressBars();
            	showTransportCategory();
            }
        });

        categoryButtons[5].setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	categoryButtons[0].setImageResource(R.drawable.button_achievements_overview);
            	categoryButtons[1].setImageResource(R.drawable.button_achievements_monster);
            	categoryButtons[2].setImageResource(R.drawable.button_achievements_arena);
            	categoryButtons[3].setImageResource(R.drawable.button_achievements_cards);
            	categoryButtons[4].setImageResource(R.drawable.button_achievements_transport);
            	categoryButtons[5].setImageResource(R.drawable.button_achievements_traveler_active);
            	categoryButtons[6].setImageResource(R.drawable.button_achievements_temple);
            	categoryButtons[7].setImageResource(R.drawable.button_achievements_builder);
            	categoryButtons[8].setImageResource(R.drawable.button_achievements_hardcore);
            	selectedCategory = 5;
            	hideProgressBars();
            	showTravelerCategory();
            }
        });

        categoryButtons[6].setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	categoryButtons[0].setImageResource(R.drawable.button_achievements_overview);
            	categoryButtons[1].setImageResource(R.drawable.button_achievements_monster);
            	categoryButtons[2].setImageResource(R.drawable.button_achievements_arena);
            	categoryButtons[3].setImageResource(R.drawable.button_achievements_cards);
            	categoryButtons[4].setImageResource(R.drawable.button_achievements_transport);
            	categoryButtons[5].setImageResource(R.drawable.button_achievements_traveler);
            	categoryButtons[6].setImageResource(R.drawable.button_achievements_temple_active);
            	categoryButtons[7].setImageResource(R.drawable.button_achievements_builder);
            	categoryButtons[8].setImageResource(R.drawable.button_achievements_hardcore);
            	selectedCategory = 6;
            	hideProgressBars();
            	showTempleCategory();
            }
        });

        categoryButtons[7].setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	categoryButtons[0].setImageResource(R.drawable.button_achievements_overview);
            	categoryButtons[1].setImageResource(R.drawable.button_achievements_monster);
            	categoryButtons[2].setImageResource(R.drawable.button_achievements_arena);
            	categoryButtons[3].setImageResource(R.drawable.button_achievements_cards);
            	categoryButtons[4].setImageResource(R.drawable.button_achievements_transport);
            	categoryButtons[5].setImageResource(R.drawable.button_achievements_traveler);
            	categoryButtons[6].setImageResource(R.drawable.button_achievements_temple);
            	categoryButtons[7].setImageResource(R.drawable.button_achievements_builder_active);
            	categoryButtons[8].setImageResource(R.drawable.button_achievements_hardcore);
            	selectedCategory = 7;
            	hideProgressBars();
            	showBuilderCategory();
            }
        });

        categoryButtons[8].setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	categoryButtons[0].setImageResource(R.drawable.button_achievements_overview);
            	categoryButtons[1].setImageResource(R.drawable.button_achievements_monster);
            	categoryButtons[2].setImageResource(R.drawable.button_achievements_arena);
            	categoryButtons[3].setImageResource(R.drawable.button_achievements_cards);
            	categoryButtons[4].setImageResource(R.drawable.button_achievements_transport);
            	categoryButtons[5].setImageResource(R.drawable.button_achievements_traveler);
            	categoryButtons[6].setImageResource(R.drawable.button_achievements_temple);
            	categoryButtons[7].setImageResource(R.drawable.button_achievements_builder);
            	categoryButtons[8].setImageResource(R.drawable.button_achievements_hardcore_active);
            	selectedCategory = 8;
            	hideProgressBars();
            	showHardcoreCategory();
            }
        });

        // A card tap pays only for a state-1 row on a category screen. The collected flag goes to
        // (selectedCategory-1)*5+1, so arena (2) row 0 sets position 6.
        cardImages[0].setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	if (cardStates[0] == 1 && selectedCategory != 0) {
            		player.bitsTwo = withFlagSet(player.bitsTwo, ((selectedCategory-1)*5)+1);
            		// Redrawing after setting the flag moves this row to state 2, so a second tap
            		// pays nothing.
            		if (selectedCategory == 1) showMonsterCategory();
            		if (selectedCategory == 2) showArenaCategory();
            		if (selectedCategory == 3) showCardsCategory();
            		if (selectedCategory == 4) showTransportCategory();
            		if (selectedCategory == 5) showTravelerCategory();
            		if (selectedCategory == 6) showTempleCategory();
            		if (selectedCategory == 7) showBuilderCategory();
            		if (selectedCategory == 8) showHardcoreCategory();
            		// Row 0 pays 100 gold; the rows below pay 200, 500 and 1000.
            		player.gold += 100;
            		headerText.setText("Achievements: Collected 100 gp");
            		// The new flag and gold are saved, then the badge count is redone so it drops
            		// by one.
            		player.saveDataQuietly(context);
            		updateAvailableBadges();
            	}
            }
        });

        // Row 1 works the same way, using position (selectedCategory-1)*5+2 and paying 200 gold.
        cardImages[1].setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	if (cardStates[1] == 1 && selectedCategory != 0) {
            		player.bitsTwo = withFlagSet(player.bitsTwo, ((selectedCategory-1)*5)+2);
            		if (selectedCategory == 1) showMonsterCategory();
            		if (selectedCategory == 2) showArenaCategory();
            		if (selectedCategory == 3) showCardsCategory();
            		if (selectedCategory == 4) showTransportCategory();
            		if (selectedCategory == 5) showTravelerCategory();
            		if (selectedCategory == 6) showTempleCategory();
            		if (selectedCategory == 7) showBuilderCategory();
            		if (selectedCategory == 8) showHardcoreCategory();
            		player.gold += 200;
            		headerText.setText("Achievements: Collected 200 gp");
            		player.saveDataQuietly(context);
            		updateAvailableBadges();
            	}
            }
        });

        // Row 2 works the same way, using position (selectedCategory-1)*5+3 and paying 500 gold.
        cardImages[2].setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	if (cardStates[2] == 1 && selectedCategory != 0) {
            		player.bitsTwo = withFlagSet(player.bitsTwo, ((selectedCategory-1)*5)+3);
            		if (selectedCategory == 1) showMonsterCategory();
            		if (selectedCategory == 2) showArenaCategory();
            		if (selectedCategory == 3) showCardsCategory();
            		if (selectedCategory == 4) showTransportCategory();
            		if (selectedCategory == 5) showTravelerCategory();
            		if (selectedCategory == 6) showTempleCategory();
            		if (selectedCategory == 7) showBuilderCategory();
            		if (selectedCategory == 8) showHardcoreCategory();
            		player.gold += 500;
            		headerText.setText("Achievements: Collected 500 gp");
            		player.saveDataQuietly(context);
            		updateAvailableBadges();
            	}
            }
        });

        // Row 3 works the same way, using position (selectedCategory-1)*5+4 and paying 1000 gold.
        cardImages[3].setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	if (cardStates[3] == 1 && selectedCategory != 0) {
            		player.bitsTwo = withFlagSet(player.bitsTwo, ((selectedCategory-1)*5)+4);
            		if (selectedCategory == 1) showMonsterCategory();
            		if (selectedCategory == 2) showArenaCategory();
            		if (selectedCategory == 3) showCardsCategory();
            		if (selectedCategory == 4) showTransportCategory();
            		if (selectedCategory == 5) showTravelerCategory();
            		if (selectedCategory == 6) showTempleCategory();
            		if (selectedCategory == 7) showBuilderCategory();
            		if (selectedCategory == 8) showHardcoreCategory();
            		player.gold += 1000;
            		headerText.setText("Achievements: Collected 1000 gp");
            		player.saveDataQuietly(context);
            		updateAvailableBadges();
            	}
            }
        });

        dialog.show();
    }
    
    /**
     * Draws the overview from bitsOne alone, so collected and uncollected goals count alike. Each
     * category bar shows 25% per earned goal. The headline sums all earned goals and multiplies by
     * 3, so all 32 goals give 96%.
     */
    public void refreshOverview(){
    	int barStates[] = {0,0,0,0,0,0,0,0,0};;
    	int progressPercent = 0;
    	for (int col = 0; col < 8; col++) {
    		for (int row = 0; row < 4; row++) {
    			barStates[col] += Character.getNumericValue(player.bitsOne.charAt(1+(col*5)+row));
    			progressPercent += Character.getNumericValue(player.bitsOne.charAt(1+(col*5)+row));
    		}
    	}
    	for (int col = 0; col < 8; col++) {
    		// Three earned goals in a category give 75, which shows the 75% bar.
    		setProgressImage(barStates[col]*25, barImages[col]);
    		// Category screens hide these views, so the overview shows them again each time it is
    		// drawn.
    		barImages[col].setVisibility(View.VISIBLE);
    		iconImages[col].setVisibility(View.VISIBLE);
    	}
		// Ten earned goals show 30% here; the main bar uses the same number.
		percentText.setText(progressPercent*3+"%");
		setProgressImage(progressPercent*3, barImage);
		iconImage.setImageResource(R.drawable.achievements_overview_icon);
		overviewText.setVisibility(View.VISIBLE);
		// Rank follows the headline, and later checks overwrite earlier ones: above 10% (4 goals)
		// gives Superior, above 25% (9) Hero, above 50% (17) Elite, and above 75% (26) Immortal.
		overviewText.setText("Novice");
		if (progressPercent*3 > 10) overviewText.setText("Superior");
		if (progressPercent*3 > 25) overviewText.setText("Hero");
		if (progressPercent*3 > 50) overviewText.setText("Elite");
		if (progressPercent*3 > 75) overviewText.setText("Immortal");
    }
    
}
