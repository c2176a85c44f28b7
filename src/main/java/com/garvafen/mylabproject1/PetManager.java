/*
 * Keeps a character's pets in three tiers (rare, hero and legendary), each stored as a string of
 * ten digit counts with one digit per pet, together with the id and tier of the equipped pet. The
 * pets dialog has buttons that switch a shared mode between equip, sell and fuse; tapping a pet
 * tile then runs the branch for that mode. Those branches change the count strings through the
 * upgrade and remove methods, copy the results into the shared CharacterData, save it, and redraw
 * every tile through refreshPetViews. Fusing turns two rares into one hero, or two heroes into one
 * legendary. Selling adds the tier's price to gold and asks for confirmation first for expensive
 * pets. Fixed per-tier tables give each pet's combat, armor and price, and two colour filters tint
 * hero and legendary art.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

/**
 * One instance holds mutable state that every dialog and listener it creates reads and writes: the
 * three count strings, the equipped id and tier, and the current mode. The dialog and remove
 * methods also need context and state, and only the last constructor sets both.
 */
public class PetManager
{
	//INFO: 	CHARACTER PETS
	int equippedPet   = 0; //int char.ageYears
	/**
	 * Read together with equippedPet. getCombat, getArmor and setPetIcon treat any value other
	 * than 1 or 2 as the rare tier.
	 */
	int equippedKind  = 0; //int 0-common 1-hero 2-leg, char.animDelay
	/**
	 * Index i holds the count for pet id i+1. refreshPetViews reads ten characters from each
	 * string, so every count string must be at least ten long once the dialog is shown.
	 */
	String heroPets   = ""; //one digit per pet: how many of that pet are owned (0-9)
	/**
	 * Gains one digit step each time two hero pets of the same id are fused, through
	 * upgradeLegPet.
	 */
	String legPets    = ""; //one digit per pet: how many of that pet are owned (0-9)
	/**
	 * Rare-tier counts in the same one-digit-per-pet layout, read with charAt(petID-1). The first
	 * constructor never sets it, so it stays null there.
	 */
	String rarePets;
	/**
	 * Index 0 is blank so the 1-indexed pet ids used everywhere in the class can index names
	 * directly; for example, petNames[3] is "Hell hound".
	 */
	String[] petNames        = {"", "War dog", "Spider", "Hell hound", "Demon", "Tiger", "Dinosaur", "Reptile", "Phoenix", "Dragon", "Demon Lord"};
	/**
	 * Used by rollLevel as cut points on a roll from 1 to 100. Index 0 is never read.
	 */
	int[] rollThresholds    = {0, 20, 40, 60, 75, 85, 90, 94, 97, 99};
	/**
	 * Combat for each pet, indexed by pet id minus one. The hero and legendary rows below give the
	 * same pet's value at the higher tiers; for example, pet 5 gives 4, 8 and 12.
	 */
	int[] rareCombat        = {1,2,3,4,4,5,4,6,4,5};
	int[] heroCombat        = {2,4,6,8,8,9,8,10,8,10};
	int[] legCombat         = {4,8,10,10,12,14,16,18,20,22};
	/**
	 * Filled from getCombat by the first two constructors, and only when a pet is equipped;
	 * otherwise it stays 0.
	 */
	int   equippedCombat    = 0;
	/**
	 * Armor tables use the same indexing as the combat tables. For example, pet 1 gives 0 armor as
	 * rare, 1 as hero and 1 as legendary.
	 */
	int[] rareArmor         = {0,1,1,2,2,2,3,2,4,5};
	int[] heroArmor         = {0,1,2,2,2,3,3,4,4,5};
	int[] legArmor          = {1,2,3,4,4,5,6,6,7,8};
	/**
	 * Filled from getArmor under the same condition as equippedCombat.
	 */
	int   equippedArmor     = 0;
	/**
	 * Sell prices by pet id minus one. A rare pet priced 1000 or more (pets 8 to 10) gets a
	 * confirmation dialog; cheaper rare pets sell on a single tap.
	 */
	int[] rarePrices        = {100, 200, 300, 400, 500, 600, 700, 1000, 2000, 3000};
	/**
	 * Hero and legendary prices are always shown in the confirmation dialog before the sale,
	 * whatever the amount.
	 */
	int[] heroPrices        = {200, 400, 600, 800, 1000, 1200, 1400, 2000, 4000, 6000};
	int[] legPrices         = {500, 1000, 1500, 2000, 2500, 3000, 3500, 10000, 20000, 30000};
	/**
	 * Sum of every digit in the three count strings; only the full constructor sets it. For
	 * example, "2000000000", "0100000000" and "0000000000" give 3. Selling and fusing do not
	 * update it.
	 */
	int   totalPets       	= 0;

	//form ui
	int mode = 0; //store here when dialog opens


	//color filter
	float[] normalMatrixValues = {
		1f,0f,0f,0f,0f,
		0f,1f,0f,0f,0f,
		1f,1f,1f,0f,0f,
		0f,0f,0f,1f,0f
	};
	/**
	 * ColorMatrix reads 20 floats as four rows of five: R, G, B, A, offset. The matrix above keeps
	 * red and green and makes blue the sum of all three channels, clamped to 255, so (100,50,20)
	 * becomes (100,50,170). This matrix sets both red and green to their average and halves blue,
	 * so (100,50,20) becomes (75,75,10).
	 */
	float[] heroMatrixValues = {
		0.5f,0.5f,0f,0f,0f,
		0.5f,0.5f,0f,0f,0f,
		0f,0f,0.5f,0f,0f,
		0f,0f,0f,1f,0f
	};

	/**
	 * Each constructor loads the float arrays into these matrices. The set calls must run before
	 * the filters are built from the matrices.
	 */
	ColorMatrix normalMatrix = new ColorMatrix();
	ColorMatrix heroMatrix = new ColorMatrix();

	/**
	 * Applied to hero-tier art: dialog tiles and stats icons, the sell orb and the equipped icon.
	 * heroFilter is applied to legendary-tier art in those same places. Rare art gets no filter.
	 */
	ColorMatrixColorFilter normalFilter;
	ColorMatrixColorFilter heroFilter;

	//INFO:		DATABASE, GLOBAL STATE
    CharacterData state;
	/**
	 * Needed to build dialogs, load the font asset and save state. The first constructor leaves it
	 * null.
	 */
	Context context;


	/**
	 * Lightweight form with no context, state or count strings. It fits stat lookups and
	 * setPetIcon only, because the dialog and remove methods read context, state and the count
	 * strings.
	 */
	public PetManager(int equippedPet, int equippedKind)
	{
		this.equippedPet = equippedPet;
		this.equippedKind = equippedKind;

		// getCombat and getArmor index equippedPet-1, so 0 (no pet) would give index -1. This
		// guard skips the lookup and leaves both stats at 0.
		if (this.equippedPet > 0)
		{
			equippedCombat = getCombat(); //fetch from the array
			equippedArmor = getArmor();
		}


		//Color Filters
		normalMatrix.set(normalMatrixValues);
		heroMatrix.set(heroMatrixValues);

		normalFilter = new ColorMatrixColorFilter(normalMatrix);
		heroFilter= new ColorMatrixColorFilter(heroMatrix);
	}

	/**
	 * Adds the context and the rare counts. heroPets and legPets stay empty strings, and state
	 * stays null.
	 */
	public PetManager(Context context, int equippedPet, int equippedKind, String rarePets)
	{
		this.context = context;
		this.equippedPet = equippedPet;
		this.equippedKind = equippedKind;
		this.rarePets = rarePets;

		//Color Filters
		normalMatrix.set(normalMatrixValues);
		heroMatrix.set(heroMatrixValues);

		normalFilter = new ColorMatrixColorFilter(normalMatrix);
		heroFilter= new ColorMatrixColorFilter(heroMatrix);

		// The stat lookup does not touch the filters, so computing it after them gives the same
		// result as in the first constructor.
		if (this.equippedPet > 0)
		{
			equippedCombat = getCombat(); //fetch from the array
			equippedArmor = getArmor();
		}
	}


	/**
	 * Full form used when the pets dialog is shown. It receives all three count strings and the
	 * shared CharacterData that the sell, fuse and equip actions write back to.
	 */
	public PetManager(Context context, int equippedPet, int equippedKind, String rarePets, String heroPets, String legPets, CharacterData state)
	{
		this.context = context;
		this.equippedPet = equippedPet;
		this.equippedKind = equippedKind;
		this.rarePets = rarePets;
		this.heroPets = heroPets;
		this.legPets = legPets;

		// sumDigits calls length() on its argument, so each of the three strings must be non-null
		// here.
		totalPets = sumDigits(this.rarePets) + sumDigits(this.heroPets) + sumDigits(this.legPets);

		// The same CharacterData object is later changed (gold, count strings, equipped pet) and
		// passed to saveDataQuietly. Changes made through this class reach every other holder of
		// that object.
		this.state = state; //set the global state

		//Color Filters
		normalMatrix.set(normalMatrixValues);
		heroMatrix.set(heroMatrixValues);

		normalFilter = new ColorMatrixColorFilter(normalMatrix);
		heroFilter= new ColorMatrixColorFilter(heroMatrix);
	}

	//INFO:		MY FUNCTIONS

	//roll level
	public int rollLevel()
	{
		// nextInt(100) yields 0 to 99, so adding one gives a roll from 1 to 100.
		int number = new Random().nextInt(100);
		number = number + 1;

		// The thresholds ascend, so val ends as one plus the number of thresholds the roll
		// exceeds. A roll of 76 exceeds 75 but not 85 and gives 5; a roll of 100 gives 10. Chances
		// per level are 20, 20, 20, 15, 10, 5, 4, 3, 2 and 1 percent.
		int val = 1;

		if (number > rollThresholds[1]) {val = 2;}
		if (number > rollThresholds[2]) {val = 3;}
		if (number > rollThresholds[3]) {val = 4;}
		if (number > rollThresholds[4]) {val = 5;}
		if (number > rollThresholds[5]) {val = 6;}
		if ((number > rollThresholds[6])) {val = 7;}
		if ((number > rollThresholds[7])) {val = 8;}
		if ((number > rollThresholds[8])) {val = 9;}
		if ((number > rollThresholds[9])) {val = 10;}

		return val;
	}

	//sum string digits (0,1,2,3,4,5,6,7,8,9)
	public int sumDigits(String whichString)
	{
		// Any character other than '1' to '9' adds nothing, so "3a02" sums to 5 and an empty
		// string gives 0.
		int sum = 0;

		for(int i = 0; i < whichString.length(); i = i+1)
		{
			if (whichString.charAt(i) == '1') {sum = sum + 1;}
			if (whichString.charAt(i) == '2') {sum = sum + 2;}
			if (whichString.charAt(i) == '3') {sum = sum + 3;}
			if (whichString.charAt(i) == '4') {sum = sum + 4;}
			if (whichString.charAt(i) == '5') {sum = sum + 5;}
			if (whichString.charAt(i) == '6') {sum = sum + 6;}
			if (whichString.charAt(i) == '7') {sum = sum + 7;}
			if (whichString.charAt(i) == '8') {sum = sum + 8;}
			if (whichString.charAt(i) == '9') {sum = sum + 9;}
		}

		return sum;
	}

	/**
	 * Adds one copy of pet petID to the hero counts, stores the new string in heroPets and returns
	 * it. The cap at 9 keeps the count to one digit, so the string length never changes.
	 */
	public String upgradeHeroPet(int petID) //1-indexed
	{
		Log.d("blah", "+++++++++++++++++++++++++++++++ before petsHero" + heroPets);

		String before = "";
		String after = "";

		//go find out how many hero pets are in heroPets
		int amount  = Integer.parseInt(heroPets.charAt(petID-1) + ""); //get amount

		if (amount < 9)
		{
			// Splices the new digit into the string. With heroPets "0200000000" and petID 2,
			// before is "0", after is "00000000", and the result is "0300000000".
			before = heroPets.substring(0, petID-1);
			after = heroPets.substring(petID);
			amount = amount + 1;
			heroPets = before + amount + after;
		}

		Log.d("blah", "+++++++++++++++++++++++++++++++ after  petsHero" + heroPets);

		return heroPets;
	}

    //creates dialog with sell. saves and updates sell text
    public void showSellDialog(final int petID, final int petType, final int priceSell, final TextView textSell, final TextView[] rarePetNr, final TextView[] heroPetsNr, final TextView[] legPetsNr, final TextView[] rarePetCombat, final TextView[] heroPetCombat, final TextView[] legPetCombat, final TextView[] rarePetArmor, final TextView[] heroPetArmor, final TextView[] legPetArmor, final ImageView[] rarePetImage, final ImageView[] heroPetImage, final ImageView[] legPetImage, final TextView[] rarePetPrices, final TextView[] heroPetPrices, final TextView[] legPetPrices, final TextView coins, final ImageView[] rarePetStats, final ImageView[] heroPetStats, final ImageView[] legPetStats )
	{
		// Confirmation dialog for one sale. Nothing changes in the counts or gold until OK is
		// pressed; Cancel only closes it.
		final Dialog dialogBox = new Dialog(context);
		dialogBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogBox.setContentView(R.layout.dialog_window_sell_rune);
		// Closing by outside touch and by back press are both disabled, so only the two image
		// buttons close the dialog.
		dialogBox.setCanceledOnTouchOutside(false);
		dialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogBox.setCancelable(false);
		dialogBox.getWindow().getAttributes().dimAmount = .9f;
		dialogBox.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		ImageView buttonOK      =  (ImageView) dialogBox.findViewById(R.id.imageOK);
		ImageView buttonCancel  =  (ImageView) dialogBox.findViewById(R.id.imageCancel);

		final ImageView orb = (ImageView) dialogBox.findViewById(R.id.playerOrb5);
		final TextView info = (TextView) dialogBox.findViewById(R.id.textInfo);
		final TextView info2 = (TextView) dialogBox.findViewById(R.id.textInfoTop);

		//Set font
		Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
		info.setTypeface(font);
		info2.setTypeface(font);

		// petType 0 is the rare tier, worded "unique" in these messages; 1 is hero and 2 is
		// legendary. Any other value leaves the info text unset.
		if (petType == 0) { info.setText("Sell unique " + petNames[petID] + " for " + priceSell + " gp!"); }
		if (petType == 1) { info.setText("Sell hero " + petNames[petID] + " for " + priceSell + " gp!"); }
		if (petType == 2) { info.setText("Sell legendary " + petNames[petID] + " for " + priceSell + " gp!"); }
		info2.setText("Sold pets can not be reclaimed.");

		// The orb image is looked up by a name built from the pet id; pet 4 gives "pet_4".
		orb.setImageResource(state.getImageResourceId(context, "pet_" + (petID)));
		orb.setBackgroundResource(R.drawable.empty);

		//tint by pet type
		if (petType == 1) { orb.setColorFilter(normalFilter);}
		if (petType == 2) { orb.setColorFilter(heroFilter);}

		buttonOK.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				info.setText("Sold pet!");

				// Each remove method returns the updated count string. That string goes into the
				// matching state field so the save stores it: actionHint for rare, actionTarget
				// for hero, actionIcon for legendary. The remove also unequips the pet if it is
				// the equipped one of that id and tier.
				if (petType == 0) {state.actionHint = removeRarePet(petID);}
				if (petType == 1) {state.actionTarget = removeHeroPet(petID);}
				if (petType == 2) {state.actionIcon = removeLegPet(petID);}

				// Gold is raised before the save so both changes are written in the same
				// saveDataQuietly call.
				state.gold = state.gold + priceSell;
				state.saveDataQuietly(context);

				//update usual text
				if (petType == 0) { textSell.setText("Sold unique " + petNames[petID] + " for " + priceSell + " gp!"); }
				if (petType == 1) { textSell.setText("Sold hero " + petNames[petID] + " for " + priceSell + " gp!"); }
				if (petType == 2) { textSell.setText("Sold leg. " + petNames[petID] + " for " + priceSell + " gp!"); }

				// The arrays passed in belong to the pets dialog, so its tiles and gold text
				// redraw from here. mode is not reset and stays 2, so the price labels stay
				// visible for further sales.
				refreshPetViews(rarePetNr, heroPetsNr, legPetsNr, rarePetCombat, heroPetCombat, legPetCombat, rarePetArmor, heroPetArmor, legPetArmor, rarePetImage, heroPetImage, legPetImage, rarePetPrices, heroPetPrices, legPetPrices, coins, rarePetStats, heroPetStats, legPetStats);

				dialogBox.dismiss();
			}

		});

		buttonCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialogBox.dismiss();
			}

		});

		dialogBox.show();
	}

    //creates the pets dialogbox, and loops buttons
    public void showPetsDialog(final int modeBox, final TextView textReturn)
	{
		//local object in function for who uses it
		final Dialog dialogBox = new Dialog(context);

		// Same window setup as the sell dialog, except outside touches still leave the dialog open
		// while back press can still close it.
		dialogBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogBox.setContentView(R.layout.dialog_window_player_pets);
		dialogBox.setCanceledOnTouchOutside(false);
		dialogBox.getWindow().getAttributes().dimAmount = .9f;
		dialogBox.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


		Button buttonOK  = (Button) dialogBox.findViewById(R.id.dialogButtonOK);
		Button buttonEquip  = (Button) dialogBox.findViewById(R.id.equipButton);
		Button buttonFusion  = (Button) dialogBox.findViewById(R.id.fuseButton);
		Button buttonUpgrade  = (Button) dialogBox.findViewById(R.id.upgradeButton);
		Button buttonSell  = (Button) dialogBox.findViewById(R.id.sellButton);

		final TextView textReturnInner = (TextView) dialogBox.findViewById(R.id.infoTextReturn);
		final TextView info = (TextView) dialogBox.findViewById(R.id.infoText);


		//gets the imageviews
		final ImageView[] imagePets = {
			(ImageView) dialogBox.findViewById(R.id.imagePet1stats),
			(ImageView) dialogBox.findViewById(R.id.imagePet2stats),
			(ImageView) dialogBox.findViewById(R.id.imagePet3stats),
			(ImageView) dialogBox.findViewById(R.id.imagePet4stats),
			(ImageView) dialogBox.findViewById(R.id.imagePet5stats),
			(ImageView) dialogBox.findViewById(R.id.imagePet6stats),
			(ImageView) dialogBox.findViewById(R.id.imagePet7stats),
			(ImageView) dialogBox.findViewById(R.id.imagePet8stats),
			(ImageView) dialogBox.findViewById(R.id.imagePet9stats),
			(ImageView) dialogBox.findViewById(R.id.imagePet10stats)
		};

		// Index i in every view array below refers to pet id i+1. This array and the other two
		// stats arrays (imagePets for rare, imagePetsLeg for legendary) hold the icons beside each
		// tile; they dim along with their tile.
		final ImageView[] imagePetsHeroStats = {
			(ImageView) dialogBox.findViewById(R.id.imagePet1herostats),
			(ImageView) dialogBox.findViewById(R.id.imagePet2herostats),
			(ImageView) dialogBox.findViewById(R.id.imagePet3herostats),
			(ImageView) dialogBox.findViewById(R.id.imagePet4herostats),
			(ImageView) dialogBox.findViewById(R.id.imagePet5herostats),
			(ImageView) dialogBox.findViewById(R.id.imagePet6herostats),
			(ImageView) dialogBox.findViewById(R.id.imagePet7herostats),
			(ImageView) dialogBox.findViewById(R.id.imagePet8herostats),
			(ImageView) dialogBox.findViewById(R.id.imagePet9herostats),
			(ImageView) dialogBox.findViewById(R.id.imagePet10herostats)
		};

		final ImageView[] imagePetsLeg = {
			(ImageView) dialogBox.findViewById(R.id.imagePet1legstats),
			(ImageView) dialogBox.findViewById(R.id.imagePet2legstats),
			(ImageView) dialogBox.findViewById(R.id.imagePet3legstats),
			(ImageView) dialogBox.findViewById(R.id.imagePet4legstats),
			(ImageView) dialogBox.findViewById(R.id.imagePet5legstats),
			(ImageView) dialogBox.findViewById(R.id.imagePet6legstats),
			(ImageView) dialogBox.findViewById(R.id.imagePet7legstats),
			(ImageView) dialogBox.findViewById(R.id.imagePet8legstats),
			(ImageView) dialogBox.findViewById(R.id.imagePet9legstats),
			(ImageView) dialogBox.findViewById(R.id.imagePet10legstats)
		};

		// The rare, hero and legendary tile arrays are the views that get click listeners further
		// down and show the equipped frame as their background.
		final ImageView[] imagePetsRare = {
			(ImageView) dialogBox.findViewById(R.id.imagePet1),
			(ImageView) dialogBox.findViewById(R.id.imagePet2),
			(ImageView) dialogBox.findViewById(R.id.imagePet3),
			(ImageView) dialogBox.findViewById(R.id.imagePet4),
			(ImageView) dialogBox.findViewById(R.id.imagePet5),
			(ImageView) dialogBox.findViewById(R.id.imagePet6),
			(ImageView) dialogBox.findViewById(R.id.imagePet7),
			(ImageView) dialogBox.findViewById(R.id.imagePet8),
			(ImageView) dialogBox.findViewById(R.id.imagePet9),
			(ImageView) dialogBox.findViewById(R.id.imagePet10)
		};

		final ImageView[] imagePetsHero = {
			(ImageView) dialogBox.findViewById(R.id.imagePet1hero),
			(ImageView) dialogBox.findViewById(R.id.imagePet2hero),
			(ImageView) dialogBox.findViewById(R.id.imagePet3hero),
			(ImageView) dialogBox.findViewById(R.id.imagePet4hero),
			(ImageView) dialogBox.findViewById(R.id.imagePet5hero),
			(ImageView) dialogBox.findViewById(R.id.imagePet6hero),
			(ImageView) dialogBox.findViewById(R.id.imagePet7hero),
			(ImageView) dialogBox.findViewById(R.id.imagePet8hero),
			(ImageView) dialogBox.findViewById(R.id.imagePet9hero),
			(ImageView) dialogBox.findViewById(R.id.imagePet10hero)
		};

		final ImageView[] imagePetsLegs = {
			(ImageView) dialogBox.findViewById(R.id.imagePet1leg),
			(ImageView) dialogBox.findViewById(R.id.imagePet2leg),
			(ImageView) dialogBox.findViewById(R.id.imagePet3leg),
			(ImageView) dialogBox.findViewById(R.id.imagePet4leg),
			(ImageView) dialogBox.findViewById(R.id.imagePet5leg),
			(ImageView) dialogBox.findViewById(R.id.imagePet6leg),
			(ImageView) dialogBox.findViewById(R.id.imagePet7leg),
			(ImageView) dialogBox.findViewById(R.id.imagePet8leg),
			(ImageView) dialogBox.findViewById(R.id.imagePet9leg),
			(ImageView) dialogBox.findViewById(R.id.imagePet10leg)
		};

		// Price labels, which refreshPetViews shows only in sell mode and only for owned pets.
		final TextView[] priceText = {
			(TextView) dialogBox.findViewById(R.id.textPet1Price),
			(TextView) dialogBox.findViewById(R.id.textPet2Price),
			(TextView) dialogBox.findViewById(R.id.textPet3Price),
			(TextView) dialogBox.findViewById(R.id.textPet4Price),
			(TextView) dialogBox.findViewById(R.id.textPet5Price),
			(TextView) dialogBox.findViewById(R.id.textPet6Price),
			(TextView) dialogBox.findViewById(R.id.textPet7Price),
			(TextView) dialogBox.findViewById(R.id.textPet8Price),
			(TextView) dialogBox.findViewById(R.id.textPet9Price),
			(TextView) dialogBox.findViewById(R.id.textPet10Price)
		};

		final TextView[] priceTextHero = {
			(TextView) dialogBox.findViewById(R.id.textPet1Pricehero),
			(TextView) dialogBox.findViewById(R.id.textPet2Pricehero),
			(TextView) dialogBox.findViewById(R.id.textPet3Pricehero),
			(TextView) dialogBox.findViewById(R.id.textPet4Pricehero),
			(TextView) dialogBox.findViewById(R.id.textPet5Pricehero),
			(TextView) dialogBox.findViewById(R.id.textPet6Pricehero),
			(TextView) dialogBox.findViewById(R.id.textPet7Pricehero),
			(TextView) dialogBox.findViewById(R.id.textPet8Pricehero),
			(TextView) dialogBox.findViewById(R.id.textPet9Pricehero),
			(TextView) dialogBox.findViewById(R.id.textPet10Pricehero)
		};

		final TextView[] priceTextLeg = {
			(TextView) dialogBox.findViewById(R.id.textPet1Priceleg),
			(TextView) dialogBox.findViewById(R.id.textPet2Priceleg),
			(TextView) dialogBox.findViewById(R.id.textPet3Priceleg),
			(TextView) dialogBox.findViewById(R.id.textPet4Priceleg),
			(TextView) dialogBox.findViewById(R.id.textPet5Priceleg),
			(TextView) dialogBox.findViewById(R.id.textPet6Priceleg),
			(TextView) dialogBox.findViewById(R.id.textPet7Priceleg),
			(TextView) dialogBox.findViewById(R.id.textPet8Priceleg),
			(TextView) dialogBox.findViewById(R.id.textPet9Priceleg),
			(TextView) dialogBox.findViewById(R.id.textPet10Priceleg)
		};

		// Count labels that show the raw digit from the matching count string.
		final TextView[] imageTextRare = {
			(TextView) dialogBox.findViewById(R.id.textPet1Nr),
			(TextView) dialogBox.findViewById(R.id.textPet2Nr),
			(TextView) dialogBox.findViewById(R.id.textPet3Nr),
			(TextView) dialogBox.findViewById(R.id.textPet4Nr),
			(TextView) dialogBox.findViewById(R.id.textPet5Nr),
			(TextView) dialogBox.findViewById(R.id.textPet6Nr),
			(TextView) dialogBox.findViewById(R.id.textPet7Nr),
			(TextView) dialogBox.findViewById(R.id.textPet8Nr),
			(TextView) dialogBox.findViewById(R.id.textPet9Nr),
			(TextView) dialogBox.findViewById(R.id.textPet10Nr)
		};

		final TextView[] imageTextHero = {
			(TextView) dialogBox.findViewById(R.id.textPet1Nrhero),
			(TextView) dialogBox.findViewById(R.id.textPet2Nrhero),
			(TextView) dialogBox.findViewById(R.id.textPet3Nrhero),
			(TextView) dialogBox.findViewById(R.id.textPet4Nrhero),
			(TextView) dialogBox.findViewById(R.id.textPet5Nrhero),
			(TextView) dialogBox.findViewById(R.id.textPet6Nrhero),
			(TextView) dialogBox.findViewById(R.id.textPet7Nrhero),
			(TextView) dialogBox.findViewById(R.id.textPet8Nrhero),
			(TextView) dialogBox.findViewById(R.id.textPet9Nrhero),
			(TextView) dialogBox.findViewById(R.id.textPet10Nrhero)
		};

		final TextView[] imageTextLeg = {
			(TextView) dialogBox.findViewById(R.id.textPet1Nrleg),
			(TextView) dialogBox.findViewById(R.id.textPet2Nrleg),
			(TextView) dialogBox.findViewById(R.id.textPet3Nrleg),
			(TextView) dialogBox.findViewById(R.id.textPet4Nrleg),
			(TextView) dialogBox.findViewById(R.id.textPet5Nrleg),
			(TextView) dialogBox.findViewById(R.id.textPet6Nrleg),
			(TextView) dialogBox.findViewById(R.id.textPet7Nrleg),
			(TextView) dialogBox.findViewById(R.id.textPet8Nrleg),
			(TextView) dialogBox.findViewById(R.id.textPet9Nrleg),
			(TextView) dialogBox.findViewById(R.id.textPet10Nrleg)
		};

		// The combat labels are filled from the fixed tables, whether or not the pet is owned.
		final TextView[] rareCombatText = {
			(TextView) dialogBox.findViewById(R.id.textPet1Combat),
			(TextView) dialogBox.findViewById(R.id.textPet2Combat),
			(TextView) dialogBox.findViewById(R.id.textPet3Combat),
			(TextView) dialogBox.findViewById(R.id.textPet4Combat),
			(TextView) dialogBox.findViewById(R.id.textPet5Combat),
			(TextView) dialogBox.findViewById(R.id.textPet6Combat),
			(TextView) dialogBox.findViewById(R.id.textPet7Combat),
			(TextView) dialogBox.findViewById(R.id.textPet8Combat),
			(TextView) dialogBox.findViewById(R.id.textPet9Combat),
			(TextView) dialogBox.findViewById(R.id.textPet10Combat)
		};

		final TextView[] heroCombatText = {
			(TextView) dialogBox.findViewById(R.id.textPet1Combathero),
			(TextView) dialogBox.findViewById(R.id.textPet2Combathero),
			(TextView) dialogBox.findViewById(R.id.textPet3Combathero),
			(TextView) dialogBox.findViewById(R.id.textPet4Combathero),
			(TextView) dialogBox.findViewById(R.id.textPet5Combathero),
			(TextView) dialogBox.findViewById(R.id.textPet6Combathero),
			(TextView) dialogBox.findViewById(R.id.textPet7Combathero),
			(TextView) dialogBox.findViewById(R.id.textPet8Combathero),
			(TextView) dialogBox.findViewById(R.id.textPet9Combathero),
			(TextView) dialogBox.findViewById(R.id.textPet10Combathero)
		};

		final TextView[] legCombatText = {
			(TextView) dialogBox.findViewById(R.id.textPet1Combatleg),
			(TextView) dialogBox.findViewById(R.id.textPet2Combatleg),
			(TextView) dialogBox.findViewById(R.id.textPet3Combatleg),
			(TextView) dialogBox.findViewById(R.id.textPet4Combatleg),
			(TextView) dialogBox.findViewById(R.id.textPet5Combatleg),
			(TextView) dialogBox.findViewById(R.id.textPet6Combatleg),
			(TextView) dialogBox.findViewById(R.id.textPet7Combatleg),
			(TextView) dialogBox.findViewById(R.id.textPet8Combatleg),
			(TextView) dialogBox.findViewById(R.id.textPet9Combatleg),
			(TextView) dialogBox.findViewById(R.id.textPet10Combatleg)
		};

		// Armor labels are filled the same way from the armor tables.
		final TextView[] rareArmorText = {
			(TextView) dialogBox.findViewById(R.id.textPet1Armor),
			(TextView) dialogBox.findViewById(R.id.textPet2Armor),
			(TextView) dialogBox.findViewById(R.id.textPet3Armor),
			(TextView) dialogBox.findViewById(R.id.textPet4Armor),
			(TextView) dialogBox.findViewById(R.id.textPet5Armor),
			(TextView) dialogBox.findViewById(R.id.textPet6Armor),
			(TextView) dialogBox.findViewById(R.id.textPet7Armor),
			(TextView) dialogBox.findViewById(R.id.textPet8Armor),
			(TextView) dialogBox.findViewById(R.id.textPet9Armor),
			(TextView) dialogBox.findViewById(R.id.textPet10Armor)
		};

		final TextView[] heroArmorText = {
			(TextView) dialogBox.findViewById(R.id.textPet1Armorhero),
			(TextView) dialogBox.findViewById(R.id.textPet2Armorhero),
			(TextView) dialogBox.findViewById(R.id.textPet3Armorhero),
			(TextView) dialogBox.findViewById(R.id.textPet4Armorhero),
			(TextView) dialogBox.findViewById(R.id.textPet5Armorhero),
			(TextView) dialogBox.findViewById(R.id.textPet6Armorhero),
			(TextView) dialogBox.findViewById(R.id.textPet7Armorhero),
			(TextView) dialogBox.findViewById(R.id.textPet8Armorhero),
			(TextView) dialogBox.findViewById(R.id.textPet9Armorhero),
			(TextView) dialogBox.findViewById(R.id.textPet10Armorhero)
		};

		final TextView[] legArmorText = {
			(TextView) dialogBox.findViewById(R.id.textPet1Armorleg),
			(TextView) dialogBox.findViewById(R.id.textPet2Armorleg),
			(TextView) dialogBox.findViewById(R.id.textPet3Armorleg),
			(TextView) dialogBox.findViewById(R.id.textPet4Armorleg),
			(TextView) dialogBox.findViewById(R.id.textPet5Armorleg),
			(TextView) dialogBox.findViewById(R.id.textPet6Armorleg),
			(TextView) dialogBox.findViewById(R.id.textPet7Armorleg),
			(TextView) dialogBox.findViewById(R.id.textPet8Armorleg),
			(TextView) dialogBox.findViewById(R.id.textPet9Armorleg),
			(TextView) dialogBox.findViewById(R.id.textPet10Armorleg)
		};

		//Set font
		Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");

		//init
		mode = 0;


		// Runs after mode is reset to 0, so a reopened dialog starts with no action selected.
		// Legendary tiles and stats icons get heroFilter; hero tiles and stats icons get
		// normalFilter.
		for (int i = 0; i < 10; i = i + 1)
		{
			imagePetsLeg[i].setColorFilter(heroFilter);
			imagePetsHero[i].setColorFilter(normalFilter);
			imagePetsHeroStats[i].setColorFilter(normalFilter);
			imagePetsLegs[i].setColorFilter(heroFilter);
		}


		//style
		info.setTypeface(font);
		textReturnInner.setTypeface(font);

		// The info view is passed as the coins argument, so the first draw puts the current gold
		// in it.
		refreshPetViews(imageTextRare, imageTextHero, imageTextLeg, rareCombatText, heroCombatText, legCombatText, rareArmorText, heroArmorText, legArmorText, imagePetsRare, imagePetsHero, imagePetsLegs, priceText, priceTextHero, priceTextLeg, info, imagePets, imagePetsHeroStats, imagePetsLeg);

		//ok off
		buttonOK.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialogBox.dismiss();
			}
		});

		//equip button
		buttonEquip.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				textReturnInner.setText("Select pet to equip (or unequip)!");
				// The mode stays set across tile taps until a tile handler resets it or another
				// button replaces it.
				mode = 1; //equip
				//textViews

				refreshPetViews(imageTextRare, imageTextHero, imageTextLeg, rareCombatText, heroCombatText, legCombatText, rareArmorText, heroArmorText, legArmorText, imagePetsRare, imagePetsHero, imagePetsLegs, priceText, priceTextHero, priceTextLeg, info, imagePets, imagePetsHeroStats, imagePetsLeg);
			}
		});

		//Sell button
		buttonSell.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				textReturnInner.setText("Select pet to sell!");
				mode = 2; //sell

				refreshPetViews(imageTextRare, imageTextHero, imageTextLeg, rareCombatText, heroCombatText, legCombatText, rareArmorText, heroArmorText, legArmorText, imagePetsRare, imagePetsHero, imagePetsLegs, priceText, priceTextHero, priceTextLeg, info, imagePets, imagePetsHeroStats, imagePetsLeg);
			}
		});

		//Fusion button
		buttonFusion.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// In fuse mode, rare tiles fuse into the hero tier, hero tiles fuse into the
				// legendary tier, and legendary tiles only show a message.
				mode = 3; //fuse
				textReturnInner.setText("Select 2 rare/hero pets of one kind to fuse to higher level!");

				refreshPetViews(imageTextRare, imageTextHero, imageTextLeg, rareCombatText, heroCombatText, legCombatText, rareArmorText, heroArmorText, legArmorText, imagePetsRare, imagePetsHero, imagePetsLegs, priceText, priceTextHero, priceTextLeg, info, imagePets, imagePetsHeroStats, imagePetsLeg);

			}
		});

		//Define what happens on each click of the rare
		for (int i = 0; i < 10; i = i + 1)
		{
			// A final copy of the loop index, which the listener can capture. The listener for
			// tile j acts on pet id j+1.
			final int j = i;

			imagePetsRare[i].setOnClickListener(new View.OnClickListener()
			{
				// Each tap runs at most one of the three mode branches and then always redraws. A
				// successful equip sets mode to 0 before the sell and fuse checks are reached.
				@Override public void onClick(View v)
				{
					//Check mode
					equip:
					if(mode == 1) //EQUIP
					{
						//already equipped, so unequip
						if ((equippedPet == j + 1) && (equippedKind == 0)) //rare pet
						{
							// Tapping the equipped rare pet unequips it. Only equippedPet is
							// cleared, and a pet id of 0 means no pet whatever the tier.
							textReturnInner.setText(petNames[j + 1] + " unequipped. Select new action.");
							mode = 0;
							equippedPet = 0; //write to cache and global
						}
						else
						{
							// The digit '0' means no copies of this pet are owned at this tier.
							if (rarePets.charAt(j) == '0')
							{
								textReturnInner.setText("You have no rare " + petNames[j + 1] + ". Select another pet or action.");
								// Leaves the labelled if, which skips the state write and the
								// save. mode is still 1, so the sell and fuse checks fail and only
								// the redraw runs.
								break equip; //nothing changed, nothing to save
							}
							else
							{
								textReturnInner.setText("Rare " + petNames[j + 1] + " equipped. Select new action.");
								// mode returns to 0, so further taps do nothing until an action
								// button is pressed again.
								mode = 0;
								equippedPet = j + 1;
								equippedKind = 0;
							}
						}

						// Both the equip and unequip paths reach here; these two state fields hold
						// the equipped id and tier for saving.
						state.ageYears = equippedPet;
						state.animDelay = equippedKind;

						//SAVE
						state.saveDataQuietly(context);
					}

					//Sell
					if (mode == 2)
					{
						if (rarePets.charAt(j) == '0')
						{
							textReturnInner.setText("No rare " + petNames[j + 1] + " to sell.");
						}
						else //Pet of this rank found
						{
							// Among the rare prices only pets 8 to 10 reach 1000, so only those go
							// through the confirmation dialog.
							if(rarePrices[j] >= 1000) //expensive pets ask for confirmation
							{
								showSellDialog(j + 1, 0, rarePrices[j], textReturnInner, imageTextRare, imageTextHero, imageTextLeg, rareCombatText, heroCombatText, legCombatText, rareArmorText, heroArmorText, legArmorText, imagePetsRare, imagePetsHero, imagePetsLegs, priceText, priceTextHero, priceTextLeg, info, imagePets, imagePetsHeroStats, imagePetsLeg);
							}
							else //sell directly
							{
								// Sells one copy at once. mode stays 2, so each further tap sells
								// another copy until the count reaches 0.
								textReturnInner.setText("Sold rare " + petNames[j + 1] + " for " + rarePrices[j] + " gp!");
								state.actionHint = removeRarePet(j + 1);
								state.gold = state.gold + rarePrices[j];

								//SAVE
								state.saveDataQuietly(context);
							}
						}
					}

					//Upgrade
					if (mode == 3)
					{
						// Fusion needs at least two copies of the rare pet.
						if (rarePets.charAt(j) == '0' || rarePets.charAt(j) == '1')
						{
							textReturnInner.setText("You need 2 rare " + petNames[j + 1] + ". Select another pet or action.");
						}
						else //Pet of this rank found
						{
							// A hero count of 9 cannot grow. Checking first keeps the two rares
							// from being removed when upgradeHeroPet would refuse to add.
							if (heroPets.charAt(j) == '9')
							{
								textReturnInner.setText("Failed. Max 9 hero " + petNames[j + 1] + " possible!");

							}
							else
							{
								textReturnInner.setText("Fused 2 rare " + petNames[j + 1] + " into hero pet!");
								// Two removals then one addition; for example, rare "3000000000"
								// and hero "0000000000" become "1000000000" and "1000000000". All
								// three strings go to state because two of them changed.
								removeRarePet(j + 1);
								removeRarePet(j + 1);
								upgradeHeroPet(j + 1);

								//SAVE
								state.actionHint = rarePets;
								state.actionTarget = heroPets;
								state.actionIcon = legPets;
								state.saveDataQuietly(context);
							}
						}
					}

					//textViews
					refreshPetViews(imageTextRare, imageTextHero, imageTextLeg, rareCombatText, heroCombatText, legCombatText, rareArmorText, heroArmorText, legArmorText, imagePetsRare, imagePetsHero, imagePetsLegs, priceText, priceTextHero, priceTextLeg, info, imagePets, imagePetsHeroStats, imagePetsLeg);
				}
			});
		}

		//LEGS CLICK
		for (int i = 0; i < 10; i = i + 1)
		{
			final int j = i;

			imagePetsLegs[i].setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View v)
				{
					//Check mode
					equip:
					if(mode == 1) //EQUIP
					{
						//already equipped, so unequip
						if ((equippedPet == j + 1) && (equippedKind == 2)) //leg pet
						{
							// Tapping the equipped legendary pet unequips it, the same way the
							// rare handler does.
							textReturnInner.setText(""+ petNames[j+1] + " unequipped. Select new action.");
							mode = 0;
							equippedPet = 0; //write to cache and global
						}
						else
						{
							// The legendary count digit decides whether this pet can be equipped.
							if (legPets.charAt(j) == '0')
							{
								textReturnInner.setText("You have no leg. " + petNames[j + 1] + ". Select another pet or action.");
								break equip; //nothing changed, nothing to save
							}
							else
							{
								textReturnInner.setText("Leg. " + petNames[j + 1] + " equipped. Select new action.");
								mode = 0;
								equippedPet = j + 1;
								equippedKind = 2;
							}
						}

						state.ageYears = equippedPet;
						state.animDelay = equippedKind;

						//SAVE
						state.saveDataQuietly(context);

					}

					if (mode == 2)
					{
						if (legPets.charAt(j) == '0')
						{
							textReturnInner.setText("No leg. " + petNames[j + 1] + " to sell.");
						}
						else
						{
							// Legendary sales always go through the confirmation dialog, which
							// performs the removal and saving.
							showSellDialog(j + 1, 2, legPrices[j], textReturnInner, imageTextRare, imageTextHero, imageTextLeg, rareCombatText, heroCombatText, legCombatText, rareArmorText, heroArmorText, legArmorText, imagePetsRare, imagePetsHero, imagePetsLegs, priceText, priceTextHero, priceTextLeg, info, imagePets, imagePetsHeroStats, imagePetsLeg);
						}

					}

					//Upgrade
					if (mode == 3)
					{
						// Legendary is the top tier, so fuse mode has nothing to do here and only
						// changes the message.
						textReturnInner.setText("Legendary pets cannot be fused. Select another pet or action.");
					}

					//textViews
					refreshPetViews(imageTextRare, imageTextHero, imageTextLeg, rareCombatText, heroCombatText, legCombatText, rareArmorText, heroArmorText, legArmorText, imagePetsRare, imagePetsHero, imagePetsLegs, priceText, priceTextHero, priceTextLeg, info, imagePets, imagePetsHeroStats, imagePetsLeg);

				}
			});
		}

		//Hero Stones
		for (int i = 0; i < 10; i = i + 1)
		{
			final int j = i;

			// Hero tiles follow the same equip, sell and fuse structure. Their fusion feeds the
			// legendary tier.
			imagePetsHero[i].setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View v)
				{
					//Check mode
					equip:
					if(mode == 1) //EQUIP
					{
						//already equipped, so unequip
						if ((equippedPet == j + 1) && (equippedKind == 1)) //hero pet
						{
							textReturnInner.setText(petNames[j + 1] + " unequipped. Select new action.");
							mode = 0;
							equippedPet = 0; //write to cache and global
						}
						else
						{
							if (heroPets.charAt(j) == '0')
							{
								textReturnInner.setText("You have no hero " + petNames[j + 1] + ". Select another pet or action.");
								break equip; //nothing changed, nothing to save
							}
							else
							{
								textReturnInner.setText("Hero " + petNames[j + 1] + " equipped. Select new action.");
								mode = 0;
								equippedPet = j + 1;
								equippedKind = 1;
							}
						}

						state.ageYears = equippedPet;
						state.animDelay = equippedKind;

						//SAVE
						state.saveDataQuietly(context);

					}

					if (mode == 2)
					{
						if (heroPets.charAt(j) == '0')
						{
							textReturnInner.setText("No hero " + petNames[j + 1] + " to sell.");
						}
						else //Pet of this rank found
						{
							// Hero sales always go through the confirmation dialog, whatever the
							// price.
							showSellDialog(j + 1, 1, heroPrices[j], textReturnInner, imageTextRare, imageTextHero, imageTextLeg, rareCombatText, heroCombatText, legCombatText, rareArmorText, heroArmorText, legArmorText, imagePetsRare, imagePetsHero, imagePetsLegs, priceText, priceTextHero, priceTextLeg, info, imagePets, imagePetsHeroStats, imagePetsLeg);
						}
					}

					//Upgrade
					if (mode == 3)
					{
						if (heroPets.charAt(j) == '0' || heroPets.charAt(j) == '1')
						{
							textReturnInner.setText("You need 2 hero " + petNames[j + 1] + ". Select another pet or action.");
						}
						else //Pet of this rank found
						{
							// A legendary count of 9 cannot grow, so the check comes before the
							// two hero pets are removed.
							if (legPets.charAt(j) == '9')
							{
								textReturnInner.setText("Failed. Max 9 leg. " + petNames[j + 1] + " possible!");
							}
							else
							{
								textReturnInner.setText("Fused 2 hero " + petNames[j + 1] + " into leg. pet!");
								// Removing the equipped hero pet unequips it and clears
								// state.ageYears before the save below.
								removeHeroPet(j + 1);
								removeHeroPet(j + 1);
								upgradeLegPet(j + 1);

								//SAVE
								state.actionHint = rarePets;
								state.actionTarget = heroPets;
								state.actionIcon = legPets;
								state.saveDataQuietly(context);
							}
						}
					}

					//textViews
					refreshPetViews(imageTextRare, imageTextHero, imageTextLeg, rareCombatText, heroCombatText, legCombatText, rareArmorText, heroArmorText, legArmorText, imagePetsRare, imagePetsHero, imagePetsLegs, priceText, priceTextHero, priceTextLeg, info, imagePets, imagePetsHeroStats, imagePetsLeg);

				}
			});
		}


		// The dialog keeps its listeners and shares mode with this instance until it is dismissed.
		dialogBox.show();
	}

	//show the correct pet based on frame (0-7 images)
	public void setPetIcon(ImageView imageArg, int frame)
	{
		// With no pet equipped, the view is left untouched.
		if(equippedPet > 0)
		{
			// The equipped pet id and frame pick one drawable. A frame outside 0 to 7, or an id
			// above 10, sets nothing and leaves the previous background.
			if (equippedPet == 1)
			{
				if (frame == 0) imageArg.setBackgroundResource(R.drawable.pet1_0_icon_anim);
				if (frame == 1) imageArg.setBackgroundResource(R.drawable.pet1_1_icon_anim);
				if (frame == 2) imageArg.setBackgroundResource(R.drawable.pet1_2_icon_anim);
				if (frame == 3) imageArg.setBackgroundResource(R.drawable.pet1_3_icon_anim);
				if (frame == 4) imageArg.setBackgroundResource(R.drawable.pet1_4_icon_anim);
				if (frame == 5) imageArg.setBackgroundResource(R.drawable.pet1_5_icon_anim);
				if (frame == 6) imageArg.setBackgroundResource(R.drawable.pet1_6_icon_anim);
				if (frame == 7) imageArg.setBackgroundResource(R.drawable.pet1_7_icon_anim);
			}

			if (equippedPet == 2)
			{
				if(frame == 0) imageArg.setBackgroundResource(R.drawable.pet2_0_icon_anim);
				if(frame == 1) imageArg.setBackgroundResource(R.drawable.pet2_1_icon_anim);
				if(frame == 2) imageArg.setBackgroundResource(R.drawable.pet2_2_icon_anim);
				if(frame == 3) imageArg.setBackgroundResource(R.drawable.pet2_3_icon_anim);
				if(frame == 4) imageArg.setBackgroundResource(R.drawable.pet2_4_icon_anim);
				if(frame == 5) imageArg.setBackgroundResource(R.drawable.pet2_5_icon_anim);
				if(frame == 6) imageArg.setBackgroundResource(R.drawable.pet2_6_icon_anim);
				if(frame == 7) imageArg.setBackgroundResource(R.drawable.pet2_7_icon_anim);
			}

			if(equippedPet == 3)
			{
				if(frame == 0) imageArg.setBackgroundResource(R.drawable.pet3_0_icon_anim);
				if(frame == 1) imageArg.setBackgroundResource(R.drawable.pet3_1_icon_anim);
				if(frame == 2) imageArg.setBackgroundResource(R.drawable.pet3_2_icon_anim);
				if(frame == 3) imageArg.setBackgroundResource(R.drawable.pet3_3_icon_anim);
				if(frame == 4) imageArg.setBackgroundResource(R.drawable.pet3_4_icon_anim);
				if(frame == 5) imageArg.setBackgroundResource(R.drawable.pet3_5_icon_anim);
				if(frame == 6) imageArg.setBackgroundResource(R.drawable.pet3_6_icon_anim);
				if(frame == 7) imageArg.setBackgroundResource(R.drawable.pet3_7_icon_anim);
			}

			//Demon/4
			if (equippedPet == 4)
			{
				if (frame == 0) imageArg.setBackgroundResource(R.drawable.pet4_0_icon_anim);
				if (frame == 1) imageArg.setBackgroundResource(R.drawable.pet4_1_icon_anim);
				if (frame == 2) imageArg.setBackgroundResource(R.drawable.pet4_2_icon_anim);
				if (frame == 3) imageArg.setBackgroundResource(R.drawable.pet4_3_icon_anim);
				if (frame == 4) imageArg.setBackgroundResource(R.drawable.pet4_4_icon_anim);
				if (frame == 5) imageArg.setBackgroundResource(R.drawable.pet4_5_icon_anim);
				if (frame == 6) imageArg.setBackgroundResource(R.drawable.pet4_6_icon_anim);
				if (frame == 7) imageArg.setBackgroundResource(R.drawable.pet4_7_icon_anim);
			}

			if (equippedPet == 5)
			{
				if (frame == 0) imageArg.setBackgroundResource(R.drawable.pet5_0_icon_anim);
				if (frame == 1) imageArg.setBackgroundResource(R.drawable.pet5_1_icon_anim);
				if (frame == 2) imageArg.setBackgroundResource(R.drawable.pet5_2_icon_anim);
				if (frame == 3) imageArg.setBackgroundResource(R.drawable.pet5_3_icon_anim);
				if (frame == 4) imageArg.setBackgroundResource(R.drawable.pet5_4_icon_anim);
				if (frame == 5) imageArg.setBackgroundResource(R.drawable.pet5_5_icon_anim);
				if (frame == 6) imageArg.setBackgroundResource(R.drawable.pet5_6_icon_anim);
				if (frame == 7) imageArg.setBackgroundResource(R.drawable.pet5_7_icon_anim);
			}

			if(equippedPet == 6)
			{
				if(frame == 0) imageArg.setBackgroundResource(R.drawable.pet6_0_icon_anim);
				if(frame == 1) imageArg.setBackgroundResource(R.drawable.pet6_1_icon_anim);
				if(frame == 2) imageArg.setBackgroundResource(R.drawable.pet6_2_icon_anim);
				if(frame == 3) imageArg.setBackgroundResource(R.drawable.pet6_3_icon_anim);
				if(frame == 4) imageArg.setBackgroundResource(R.drawable.pet6_4_icon_anim);
				if(frame == 5) imageArg.setBackgroundResource(R.drawable.pet6_5_icon_anim);
				if(frame == 6) imageArg.setBackgroundResource(R.drawable.pet6_6_icon_anim);
				if(frame == 7) imageArg.setBackgroundResource(R.drawable.pet6_7_icon_anim);
			}

			//Reptile Pet/7
			if(equippedPet == 7)
			{
				if(frame == 0) imageArg.setBackgroundResource(R.drawable.pet7_0_icon_anim);
				if(frame == 1) imageArg.setBackgroundResource(R.drawable.pet7_1_icon_anim);
				if(frame == 2) imageArg.setBackgroundResource(R.drawable.pet7_2_icon_anim);
				if(frame == 3) imageArg.setBackgroundResource(R.drawable.pet7_3_icon_anim);
				if(frame == 4) imageArg.setBackgroundResource(R.drawable.pet7_4_icon_anim);
				if(frame == 5) imageArg.setBackgroundResource(R.drawable.pet7_5_icon_anim);
				if(frame == 6) imageArg.setBackgroundResource(R.drawable.pet7_6_icon_anim);
				if(frame == 7) imageArg.setBackgroundResource(R.drawable.pet7_7_icon_anim);
			}

			//Phoenix Pet/8
			if(equippedPet == 8)
			{
				if(frame == 0) imageArg.setBackgroundResource(R.drawable.pet8_0_icon_anim);
				if(frame == 1) imageArg.setBackgroundResource(R.drawable.pet8_1_icon_anim);
				if(frame == 2) imageArg.setBackgroundResource(R.drawable.pet8_2_icon_anim);
				if(frame == 3) imageArg.setBackgroundResource(R.drawable.pet8_3_icon_anim);
				if(frame == 4) imageArg.setBackgroundResource(R.drawable.pet8_4_icon_anim);
				if(frame == 5) imageArg.setBackgroundResource(R.drawable.pet8_5_icon_anim);
				if(frame == 6) imageArg.setBackgroundResource(R.drawable.pet8_6_icon_anim);
				if(frame == 7) imageArg.setBackgroundResource(R.drawable.pet8_7_icon_anim);
			}

			//Dragon Pet/9
			if(equippedPet == 9)
			{
				if(frame == 0) imageArg.setBackgroundResource(R.drawable.pet9_0_icon_anim);
				if(frame == 1) imageArg.setBackgroundResource(R.drawable.pet9_1_icon_anim);
				if(frame == 2) imageArg.setBackgroundResource(R.drawable.pet9_2_icon_anim);
				if(frame == 3) imageArg.setBackgroundResource(R.drawable.pet9_3_icon_anim);
				if(frame == 4) imageArg.setBackgroundResource(R.drawable.pet9_4_icon_anim);
				if(frame == 5) imageArg.setBackgroundResource(R.drawable.pet9_5_icon_anim);
				if(frame == 6) imageArg.setBackgroundResource(R.drawable.pet9_6_icon_anim);
				if(frame == 7) imageArg.setBackgroundResource(R.drawable.pet9_7_icon_anim);
			}

			//Demon Lord/10
			if(equippedPet == 10)
			{
				if(frame == 0) imageArg.setBackgroundResource(R.drawable.pet10_0_icon_anim);
				if(frame == 1) imageArg.setBackgroundResource(R.drawable.pet10_1_icon_anim);
				if(frame == 2) imageArg.setBackgroundResource(R.drawable.pet10_2_icon_anim);
				if(frame == 3) imageArg.setBackgroundResource(R.drawable.pet10_3_icon_anim);
				if(frame == 4) imageArg.setBackgroundResource(R.drawable.pet10_4_icon_anim);
				if(frame == 5) imageArg.setBackgroundResource(R.drawable.pet10_5_icon_anim);
				if(frame == 6) imageArg.setBackgroundResource(R.drawable.pet10_6_icon_anim);
				if(frame == 7) imageArg.setBackgroundResource(R.drawable.pet10_7_icon_anim);
			}

			//Color filter on pet icon
			if(equippedKind == 1) //Hero
			{
				// The pet art is set as the background, not the image source, so the tint goes on
				// the background drawable. Rare pets get no tint.
				if(imageArg != null)
					imageArg.getBackground().setColorFilter(normalFilter);
			}

			if(equippedKind == 2) //Leg
			{
				if(imageArg != null)
					imageArg.getBackground().setColorFilter(heroFilter);
			}
		}
	}

	public void refreshPetViews(final TextView[] imageTextRare, final TextView[] imageTextHero, final TextView[] imageTextLeg, final TextView[] rareCombat, final TextView[] heroCombat, final TextView[] legCombat, final TextView[] rareArmor, final TextView[] heroArmor, final TextView[] legArmor, final ImageView[] imagePetsRare, final ImageView[] imagePetsHero, final ImageView[] imagePetsLegs, final TextView[] priceText, final TextView[] priceTextHero, final TextView[] priceTextLeg, final TextView coins, final ImageView[] rarePetStats, final ImageView[] heroPetStats, final ImageView[] legPetStats)
	{
		// In the pets dialog this view is the info text, so it shows gold.
		coins.setText("" + state.gold);

		for(int i = 0; i < 10; i = i + 1)
		{
			// Each count string must be at least ten characters long, or charAt throws here.
			imageTextRare[i].setText("" + rarePets.charAt(i));
			imageTextHero[i].setText("" + heroPets.charAt(i));
			imageTextLeg[i].setText("" + legPets.charAt(i));

			//grey out pets not owned
			if (rarePets.charAt(i) == '0') {imagePetsRare[i].setAlpha(0.4f); rarePetStats[i].setAlpha(0.4f); imageTextRare[i].setAlpha(0.4f);} else {imagePetsRare[i].setAlpha(1.0f); rarePetStats[i].setAlpha(1.0f); imageTextRare[i].setAlpha(1.0f);}
			// Pets with a count of '0' drop to 40% opacity on the tile, stats icon and count
			// label. The else branches restore full opacity, so a pet regained by buying or fusing
			// redraws correctly.
			if (heroPets.charAt(i) == '0') {imagePetsHero[i].setAlpha(0.4f); heroPetStats[i].setAlpha(0.4f); imageTextHero[i].setAlpha(0.4f);} else {imagePetsHero[i].setAlpha(1.0f); heroPetStats[i].setAlpha(1.0f); imageTextHero[i].setAlpha(1.0f);}
			if (legPets.charAt(i) == '0') 	{imagePetsLegs[i].setAlpha(0.4f); legPetStats[i].setAlpha(0.4f); imageTextLeg[i].setAlpha(0.4f);} else {imagePetsLegs[i].setAlpha(1.0f); legPetStats[i].setAlpha(1.0f); imageTextLeg[i].setAlpha(1.0f);}
		}

		//Prices
		if(mode == 2)
		{
			// Sell mode shows a price only where at least one copy is owned.
			for(int i = 0; i < 10; i = i + 1)
			{
				if (rarePets.charAt(i) == '0')
				{
					priceText[i].setVisibility(View.INVISIBLE);
				}
				else
				{
					priceText[i].setVisibility(View.VISIBLE);
				}

				if (heroPets.charAt(i) == '0')
				{
					priceTextHero[i].setVisibility(View.INVISIBLE);
				}
				else
				{
					priceTextHero[i].setVisibility(View.VISIBLE);
				}

				if (legPets.charAt(i) == '0')
				{
					priceTextLeg[i].setVisibility(View.INVISIBLE);
				}
				else
				{
					priceTextLeg[i].setVisibility(View.VISIBLE);
				}
			}
		}
		else
		{
			// Every other mode hides all thirty price labels.
			for(int i = 0; i < 10; i = i + 1)
			{
				priceText[i].setVisibility(View.INVISIBLE);
				priceTextHero[i].setVisibility(View.INVISIBLE);
				priceTextLeg[i].setVisibility(View.INVISIBLE);
			}
		}

		//Combat Values
		for(int i = 0; i < 10; i = i + 1)
		{
			// The parameters share the field names, so this. is needed to read the tables instead
			// of the views.
			rareCombat[i].setText("" + this.rareCombat[i]);
			heroCombat[i].setText("" + this.heroCombat[i]);
			legCombat[i].setText("" + this.legCombat[i]);
		}

		//Armor Values
		for(int i = 0; i < 10; i = i + 1)
		{
			rareArmor[i].setText("" + this.rareArmor[i]);
			heroArmor[i].setText("" + this.heroArmor[i]);
			legArmor[i].setText("" + this.legArmor[i]);
		}

		for(int i = 0; i < 10; i = i + 1)
		{
			//highlight equipped
			if(equippedPet == i + 1 && equippedKind == 0) {imagePetsRare[i].setBackgroundResource(R.drawable.items_menu_equipped);} else {imagePetsRare[i].setBackgroundResource(R.drawable.items_menu);}

			// At most one tile across the three tiers matches the equipped id and tier and gets
			// the equipped frame. A pet id of 0 matches none, so all tiles show their plain frame.
			if(equippedPet == i + 1 && equippedKind ==1) {imagePetsHero[i].setBackgroundResource(R.drawable.items_menu_hero_equipped);} else {imagePetsHero[i].setBackgroundResource(R.drawable.items_menu_hero);}

			if(equippedPet == i + 1 && equippedKind ==2) {imagePetsLegs[i].setBackgroundResource(R.drawable.items_menu_leg_equipped);} else {imagePetsLegs[i].setBackgroundResource(R.drawable.items_menu_unique);}
		}

	}

	//get final equipped value
	public int getCombat()
	{
		// Starts from the rare table and overrides it for tier 1 or 2; any other tier keeps the
		// rare value. equippedPet must be 1 to 10, or the array index is out of range. For
		// example, pet 3 as hero gives heroCombat[2] = 6.
		int value;

		//rare
		value = rareCombat[equippedPet-1];

		//hero
		if(equippedKind == 1)
			value = heroCombat[equippedPet-1];

		//leg
		if(equippedKind == 2)
			value = legCombat[equippedPet-1];

		return value;
	}

	//get final equipped value
	public int getArmor()
	{
		// Works like getCombat on the armor tables. For example, pet 10 as legendary gives
		// legArmor[9] = 8.
		int value;

		//rare
		value = rareArmor[equippedPet-1];

		//hero
		if(equippedKind == 1)
			value = heroArmor[equippedPet-1];

		//leg
		if(equippedKind == 2)
			value = legArmor[equippedPet-1];

		return value;
	}

	/**
	 * Adds one legendary copy of petID, capped at 9, using the same splice as upgradeHeroPet. Hero
	 * fusion calls it after two hero pets are removed.
	 */
	public String upgradeLegPet(int petID) //1-indexed
	{
		Log.d("blah", "+++++++++++++++++++++++++++++++ before petsLeg" + legPets);

		String before = "";
		String after = "";

		//go find out how many leg pets are in legPets
		int amount  = Integer.parseInt(legPets.charAt(petID-1) + ""); //get amount

		if (amount < 9)
		{
			before = legPets.substring(0, petID-1);
			after = legPets.substring(petID);
			amount = amount + 1;
			legPets = before + amount + after;
		}

		Log.d("blah", "+++++++++++++++++++++++++++++++ after  petsLeg" + legPets);

		return legPets;
	}

	/**
	 * Adds one rare copy of petID, capped at 9, and returns the new rarePets string.
	 */
	public String upgradeRarePet(int petID) //1-indexed
	{
		Log.d("blah", "+++++++++++++++++++++++++++++++ before petsRare" + rarePets);

		String before = "";
		String after = "";

		//go find out how many rare pets are in rarePets
		int amount  = Integer.parseInt(rarePets.charAt(petID-1) + ""); //get amount

		if (amount < 9)
		{
			before = rarePets.substring(0, petID-1);
			after = rarePets.substring(petID);
			amount = amount + 1;
			rarePets = before + amount + after;
		}

		Log.d("blah", "+++++++++++++++++++++++++++++++ after  petsRare" + rarePets);

		return rarePets;
	}

	/**
	 * Removes one hero copy of petID and returns the new string. The returned value is what
	 * callers store in state.actionTarget.
	 */
	public String removeHeroPet(int petID) //1-indexed
	{
		Log.d("blah", "+++++++++++++++++++++++++++++++ before remove petsHero" + heroPets);

		String before = "";
		String after = "";

		//go find out how many hero pets are in heroPets
		int amount  = Integer.parseInt(heroPets.charAt(petID-1) + ""); //get amount

		// A count that is already 0 stays 0 and the string is left unchanged.
		if (amount > 0)
		{
			before = heroPets.substring(0, petID-1);
			after = heroPets.substring(petID);
			amount = amount - 1;
			heroPets = before + amount + after;
		}

		Log.d("blah", "+++++++++++++++++++++++++++++++ after  remove petsRare" + heroPets);

		// If the hero copy of this pet is the one equipped, it is unequipped even when other
		// copies remain. Both the field and state.ageYears are cleared, so state must be non-null.
		if (equippedPet == petID && equippedKind == 1)
		{
			equippedPet = 0;
			state.ageYears = 0;
		}

		return heroPets;
	}

	/**
	 * Removes one legendary copy of petID and returns the new string, which callers store in
	 * state.actionIcon.
	 */
	public String removeLegPet(int petID) //1-indexed
	{
		Log.d("blah", "+++++++++++++++++++++++++++++++ before remove petsLeg" + legPets);

		String before = "";
		String after = "";

		//go find out how many leg pets are in legPets
		int amount  = Integer.parseInt(legPets.charAt(petID-1) + ""); //get amount

		if (amount > 0)
		{
			before = legPets.substring(0, petID-1);
			after = legPets.substring(petID);
			amount = amount - 1;
			legPets = before + amount + after;
		}

		Log.d("blah", "+++++++++++++++++++++++++++++++ after  remove petsRare" + legPets);

		// A removed legendary pet that matches the equipped id and tier is unequipped the same way
		// as in removeHeroPet.
		if (equippedPet == petID && equippedKind == 2)
		{
			equippedPet = 0;
			state.ageYears = 0;
		}

		return legPets;
	}

	/**
	 * Removes one rare copy of petID, for example "2000000000" to "1000000000" for pet 1. The
	 * returned string goes to state.actionHint.
	 */
	public String removeRarePet(int petID) //1-indexed
	{
		Log.d("blah", "+++++++++++++++++++++++++++++++ before remove petsRare" + rarePets);

		String before = "";
		String after = "";

		//go find out how many rare pets are in rarePets
		int amount  = Integer.parseInt(rarePets.charAt(petID-1) + ""); //get amount

		if (amount > 0)
		{
			before = rarePets.substring(0, petID-1);
			after = rarePets.substring(petID);
			amount = amount - 1;
			rarePets = before + amount + after;
		}

		Log.d("blah", "+++++++++++++++++++++++++++++++ after  remove petsRare" + rarePets);

		// If this rare pet is equipped it is unequipped even when a copy remains. state.animDelay
		// is left as it was.
		if (equippedPet == petID && equippedKind == 0)
		{
			equippedPet = 0;
			state.ageYears = 0;
		}

		return rarePets;
	}

}
