package com.garvafen.mylabproject1;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the public value and label fields together with the state of the settings and help dialog.
 * context must be set, and be an Activity, before showHelpDialog runs.
 */
public class CharacterData {
    public int[][] valueGrid;
    public int baseValue = 5;
    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;
    public int fifthValue;
    public int sixthValue;
    public int seventhValue;
    public int eighthValue;
    public int ninthValue;
    public int tenthValue;
    public int eleventhValue;
    public String firstLabel;
    public String secondLabel;
    String[] firstLabels;
    String[] secondLabels;
    int[] firstValueList;
    int[] secondValueList;
    int[] thirdValueList;
    public int firstCount;
    public int secondCount;
    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor prefsEditor;
    /**
     * autoSave is set false only at the end of showHelpDialog, so the opening menu can jump to
     * helpPos; the content menus set it back to true once drawn. musicOn, gameOverFlag and hintsOn
     * mirror the "music", "sound" and "hints" preferences.
     */
    Boolean autoSave, musicOn,gameOverFlag, hintsOn;
    /**
     * frameCounterA is the page index within the open menu, starting at 0. frameCounterB is the
     * open menu: 1 for settings, 2 to 9 for the help menus, matching lastAction.
     */
    int frameCounterA,frameCounterB;
    String appVersion;
    /**
     * lastSelectedMenu is the menu whose tap last played the click sound; 0 means none since the
     * dialog opened.
     */
    int lastSelectedMenu;
    /**
     * lastSaveTime is the System.currentTimeMillis() value of the last menu click sound, used to
     * enforce the 200 ms gap.
     */
    long lastSaveTime;
    /**
     * lastAction is the menu last touched, 1 to 9; the sidebar click handler branches on it.
     */
    int lastAction;

    // Shows the settings and help dialog; mainPos selects the menu to open, helpPos the page within it.
    public void showHelpDialog(final int playerChoice, final Boolean saveOnExit, final SoundPool animationSound, int mainPos, final int helpPos) {
        // A mainPos above 1 opens that help menu on show, and helpPos picks its page. helpPos must
        // stay below that menu's page count, e.g. under 14 for menu 2. A negative playerChoice
        // hides the main button. animationSound must already exist; the click sample is loaded
        // into it again on each call.
        final Dialog dialog = new Dialog(context);
        Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
        preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        prefsEditor = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        // Each preference reads as true when it has never been written.
        musicOn = preferences.getBoolean("music", true);
        gameOverFlag = preferences.getBoolean("sound", true);
        hintsOn = preferences.getBoolean("hints", true);
        // Reset on every open so the first menu tap can always play the click sound.
        lastSelectedMenu = 0;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_settings2);

        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Toggles commit their preference at once, so closing with an outside touch keeps every
        // change made here. Only the main button saves game data.
        dialog.setCanceledOnTouchOutside(true);

        // initiate the help dialog screen
        autoSave = true;
        TextView text = (TextView) dialog.findViewById(R.id.text);
        TextView text3 = (TextView) dialog.findViewById(R.id.text3);
        TextView textMusic = (TextView) dialog.findViewById(R.id.text_music);
        TextView textInfo = (TextView) dialog.findViewById(R.id.text_info);
        TextView textInfoHeader = (TextView) dialog
                .findViewById(R.id.text_info_header);
        TextView textInfoHeader2 = (TextView) dialog
                .findViewById(R.id.text_info_header2);
        textInfoHeader.setTypeface(type);
        textInfoHeader2.setTypeface(type);
        textMusic.setTypeface(type);
        text.setTypeface(type);
        text3.setTypeface(type);
        textInfo.setTypeface(type);
        // Stays empty if the package lookup fails, leaving the header as "Settings ver. ".
        appVersion = "";
        try {
            appVersion = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("tag", e.getMessage());
        }
        textInfoHeader.setText("Settings");
        textInfoHeader2.setText("Settings ver. " + appVersion);

        final ImageView iconMusicOn = (ImageView) dialog
                .findViewById(R.id.dialogMusicOn);
        final ImageView iconMusicOff = (ImageView) dialog
                .findViewById(R.id.dialogMusicOff);
        final ImageView iconSoundOn = (ImageView) dialog
                .findViewById(R.id.dialogSoundOn);
        final ImageView iconSoundOff = (ImageView) dialog
                .findViewById(R.id.dialogSoundOff);
        final ImageView iconHintsOn = (ImageView) dialog
                .findViewById(R.id.dialogHintsOn);
        final ImageView iconHintsOff = (ImageView) dialog
                .findViewById(R.id.dialogHintsOff);
        final ImageView sideBar = (ImageView) dialog
                .findViewById(R.id.help_menu_sidebar);
        final ImageView background = (ImageView) dialog
                .findViewById(R.id.background);
        final ImageView helpImages = (ImageView) dialog
                .findViewById(R.id.dialogHelpImage);
        final ImageView helpMenu1 = (ImageView) dialog
                .findViewById(R.id.help_menu1);
        final ImageView helpMenu2 = (ImageView) dialog
                .findViewById(R.id.help_menu2);
        final ImageView helpMenu3 = (ImageView) dialog
                .findViewById(R.id.help_menu3);
        final ImageView helpMenu4 = (ImageView) dialog
                .findViewById(R.id.help_menu4);
        final ImageView helpMenu5 = (ImageView) dialog
                .findViewById(R.id.help_menu5);
        final ImageView helpMenu6 = (ImageView) dialog
                .findViewById(R.id.help_menu6);
        final ImageView helpMenu7 = (ImageView) dialog
                .findViewById(R.id.help_menu7);
        final ImageView helpMenu8 = (ImageView) dialog
                .findViewById(R.id.help_menu8);
        final ImageView helpMenu9 = (ImageView) dialog
                .findViewById(R.id.help_menu9);

        // Only the false case is applied here; when a preference is true the icons keep the
        // visibility the layout gives them.
        if (!musicOn) {
            iconMusicOn.setVisibility(View.INVISIBLE);
            iconMusicOff.setVisibility(View.VISIBLE);
        }
        if (!gameOverFlag) {
            iconSoundOn.setVisibility(View.INVISIBLE);
            iconSoundOff.setVisibility(View.VISIBLE);
        }
        if (!hintsOn) {
            iconHintsOn.setVisibility(View.INVISIBLE);
            iconHintsOff.setVisibility(View.VISIBLE);
        }

        Button mainButton = (Button) dialog.findViewById(R.id.dialogButtonMain);
        Button nextButton = (Button) dialog.findViewById(R.id.dialogButtonNext);
        Button backButton = (Button) dialog.findViewById(R.id.dialogButtonBack);
        final ImageView exitButton = (ImageView) dialog.findViewById(R.id.dialogButtonExit);
        ImageView dialogBackground = (ImageView) dialog.findViewById(R.id.background);

        // SoundPool.load works asynchronously, so a play() issued before loading ends plays
        // nothing. The returned id is shared by every handler below.
        final int buttonSound = animationSound.load(context, R.raw.button15, 1);
        preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // The dialog opens on page helpPos of menu mainPos; both are overwritten once the user
        // picks another menu.
        frameCounterA = helpPos;
        frameCounterB = mainPos;
        // Starts highlighted to match the settings page shown when the dialog opens.
        helpMenu1.setImageResource(R.drawable.help_menu_1_selected);

        // Each text array is paired index by index with its header array and must have the same
        // length. The next button bounds on the text array but also reads the header at that
        // index. Current pairs: rules 11, cards 14, immortals 8, city 12, character 11, PVP 10,
        // contact 1.
        final String[] rulesText = {
                "First you travel to a location. At every location you then move by pushing connecting tiles until you clear the location and reach the exit.",
                "You activate or discard cards by tapping with a finger on them once or twice. Discading usually gives a higher bonus. Discarded cards are removed until you enter a city or village.",
                "You can only have one of every type: weapon/item/armor/ally/... active at the same time. Types are differentiated also by colors, e.g. weapons are blue.",
                "Cards with encounters on them will let you gain either law or chaos karma. You will need to choose a God of Law or Chaos sooner or later to help you on your way.",
                "Four differrent types of magic exists: Earth, Fire, Ice and Death. Collect cards with the same type to get a magic bonus equal to the cards with the same type. Witches in villages can alter the magic type of cards.",
                "Collect 100 karma points of either Chaos or Law to increase your immortality skill by 1. These skill levels can be used to get important PVP/PVE and Pet bonuses.",
                "You have one defensive and one offensive power. They restore every 10 turns and add bonuses to combat/traps/armor/... depending on your class. Powers can be upgraded by completing the towers or completing the temple level 50 and 100.",
                "Take a close look at the rpg card to compare and keep track of your player progress. The image can be altered in the Heroes Guild. When the exp bar reaches the end you level up. Attributes have a dice that is added to card rolls requiring that attribute.",
                "Every island contains at least nine villains that are to be defeated in order to move to the next island. All in all there are more than 50 villains spread out over 6 islands. Clearing the last island will let you advance to the next Era with more powerful cards and monsters.",
                "Most villains when defeated will give a huge amount of experience, but they will at times also have special powers. Armor pierce makes any armor useless. Fear increases attack power. Magic resist removes any magic bonus. Armor helps block attacks. Thes are similar to the tactical skills you can acquire depending on class.",
                "Hint: Try to save some powerful cards to the boss and use discard abilities in order to survive. Also don't forget to use your powers that can be improved in the tower. Selecting a tactical path to maximize both PVP and PVE battles can be crucial."};

        final String[] rulesHeader = { "Game play",
                "Activate cards", "Cards type", "Gods Law and Chaos",
                "Magic cards", "Collect karma", "Powers", "Character",
                "Villains", "Villains powers", "Hint to survive" };

        final String[] cardsText = {
                "Cards are divided into different types. They are all colored differently: Weapons blue, allies green, spells orange, items brown, armors grey and shields orange.\n\nYou can only have one card of a kind active on the table at any given time.",
                "All cards have a 'use' and 'discard' mode with different bonuses. Typically, you will get more bonus from a discard. However, this will remove the card from the game until restored to your hand in a city.A discarded card will be replaced from a card on your hand.",
                "All cards can evolve to higher levels, which is shown by stars. Every time a card evolves it's bonus and abilities improve. Allies evolve with experience and other cards are evolved in city buildings like mage's and fighter's guild.",
                "You can temporarily have up to 12 cards in total and on four cards on the table. However, you will need to sell or store away cards in cities as you can only start out with max number allowed on your sheet. This number can be increased buy leveling.",
                "Some cards are Hero (blue) or Legendary (orange). Both provide a significant bonus. Legendary cards are quite rare and generally twice as powerful.",
                "The following nine legendary types are known at present to man:\n1) Heal 2 hitpoints\n2) 50% to avoid trap damage\n3) +2 bonus",
                "4) +2 to allies\n5) 2x magic bonus\n6) +4 to spell casting",
                "7) +4 to weapons and bow\n8) +50% gold from treasures\n9) +50% xp from killed enemies\n\nMore than one bonus can be active.",
                "12 different sets of cards exist. Collect more and get a higher bonus. To get +2/card you need to fulfill a criteria.",
                "These are the end game sets. Collect them to help you on your way.",
                "Runes: 6 different runes exist. They are divided into PVP and PVE runes and equipped to cards.",
                "PVP-runes:\n1) Precision (+Crit rate%)\n2) Rage (+Crit damage)\n3) Guard (+Avoid%)",
                "PVE-runes:\n4) Speed (+Traps)\n5) Violent (+Combat)\n6) Focus (+Others)",
                "Runes can be upgraded in cities and villages to level 10 and exist as rare, hero, legendary or immortal. Legendary cost the most to upgrade. You can fuse two rare runes to generate one hero. Similarly, two legendary generate on immortal that cannot be fused further." };

        // Its 14 entries must match the hard-coded "/14" in the back button's header as well as
        // the length of cardsText.
        final String[] cardsHeader = { "Types",
                "Use and discard", "Evolve", "Sell and store",
                "Hero and legendary", "Hero and legendary 1-3", "Hero and legendary 4-6", "Hero and legendary 7-9", "Sets of cards","Sets end game", "Runes", "Runes PVP", "Runes PVE", "Runes upgrading/fusing"};

        final String[] immortalsText = {
                "There are four known Gods to man.\nTwo Gods of Chaos: God of Mutation, God of Chaos\nTwo Gods of Law: God of Light, God of Life.\n",
                "Choose your God wisely as it will alter your appearance starting with your aura and character. Act to encounters and villains according to your alignment to gain karma points. You can also earn karma points from buying your own buildings on the map or conquering capitols.",
                "Other players and non player characters (NPC) will react differently depending on your chosen path. NPC with the same God are easier to befriend. Your God will also reward you if your actions please her or hinder your actions at times. You cannot train with players of another alignment and trading is less rewarding.",
                "To become immortal you need to gain immortality points. One immortality point is given every time 100 karma points have been collected. Look out for karma points also on the map and in locations. Growing the island that belongs to your guild will give you 50 karma points.",
                "You can invest your karma in cities and villages in different bonuses that focus on either PVP or PVE content. Pets give bonus to both PVE and PVP battles.",
                "To become a true Immortal you can either reach number 10 or better on the Top 300 list or achieve more than 90% from the Achievements displayed in the Heroes Guild.",
                "All players having achieved a Immortal will have a mark on their character image to show their Immortal status.",
                "Once a year the Gods will select their respective Immortal Champion from all current Immortals. Then from those four Champions one will become a Demigod on the path to becoming the fifth God." };

        final String[] immortalsHeader = { "Gods", "Choosing a God",
                "NPC and other players", "Collecting karma",
                "Investing karma", "Becoming truly Immortal", "Mark of the Immortal", "The fifth God" };

        final String[] cityText = {
                "Cities and villages will let you heal and reset discarded cards. There are many different buildings in the city to let you buy and evolve cards. Or why not buy and upgrade a mount/ship in villages? Power can be gained from Towers and Temples. Here follows more on what to do and find.",
                "The Tavern is the most important building to meet up with people and get new quests. Whenever a quest has been completed you will be directed to the nearest tavern. If the tavern is locked you probably have still to complete the last quest.",
                "The Shop is where you can buy a lot of different cards and also imbue them with a starting magic. However, some cards will be locked until discovered in a location. High valued cards are only available at Eras following the starting one. To increase one Era kill all villains on the last Island (sixth). ",
                "The Heroes Guild is the place to check in on your current ranking and score. If you play online with your Google Play account you will see your global ranking here. \nAlso available are achievements and their respective rewards. Try to reach >90% in achievements to become an Immortal.",
                "In the Fighters Guild, Mages Guild, Enchanter and Armory you can upgrade cards for gold or mana, which increases their bonuses. You can also pay for training.",
                "The Witch Hut let's you make non-magic cards magic or change it's current magic. Remember every magic card on the table of a certain kind adds to a magic bonus and some hero/legendary cards can further increase that bonus.",
                "In the Temple you earn a lot of money to spend on upgrades and at level 50 and 100 also receive power ups. With every new level cleared of traps and enemies the reward is increased. The temple resets every month.",
                "The Tower is not to be underestimated as clearing it allows you to grow your powers. These powers are very useful against boss levels and restore to full use after 10 or less turns.",
                "The Coliseum lets you once a day compete against others characters with your cards. Only the card values of three random cards are compared. And if both have the same card value, any magic card wins.",
                "The Market Place is quite useful for selling items found in locations but also trade in resources. Resources are needed when buying and upgrading your own buildings on the world map. In the market place you will not always get full price compared to traders on the map.",
                "The Stable/Garage lets you buy mounts that saves you energy when travelling on the worldmap. Some mounts also give an advantage to combat or increased gold from gold chests on the map. The Stable changes to a Garage at higher Eras to allow you to buy vehicles.",
                "The Ship Yard lets you buy and upgrade ships (Caravel, Schooner or Galleon) that makes sea travel more energy efficient. Some give an advantage to sea combat and increase in sea gold."};

        final String[] cityHeader = { "City and villages", "Tavern", "Shop",
                "Heroes Guild", "Train and upgrading cards", "Witch Hut", "Temple", 
                "Tower", "Coliseum", "Market Place","Stable/Garage", "Ship Yard"};

        final String[] characterText = {
                "First you need to choose your hero. Either you choose from a number of pre-defined heroes or you can create own from 4 races and 7 classes. Different races and classes have different bonuses and skills.",
                "There are a lot of different character skills, but they can mainly be categorized into weapons, spells and armors. Initial skills depend on what class you choose. Skills are then increased every time a character levels up, and you typically get to choose different skills.",
                "Attributes are defined by a 'd' for dice and a number of sides it has. A d20 dice is the highest and can give random results from 1-20. The d4 dice is the lowest and only gives a max of 4 in contribution to any die rolls.",
                "Skills can be divided into weapons, spells, armors and trap. Typically you will focus your character on some of these in order to maximize your die rolls.",
                "Weapon skills are either ranged, melee or just plain weapons. They will add the skill value as a bonus to any combat with the respective weapon or lack of weapon.",
                "Spell skills are divided into the four elemental types: death, fire, earth and ice. They add the skill value as a bonus to any combat with the same type of spell.",
                "Armors are divided into light and heavy armor. Most armor found is light armor, but heavy armor is typically slightly more effective. Armor bonus is only added if player has an armor active.",
                "There are also a number of powers that are similar to skills: Combat, bow, traps, spells, armor, heal. However, they only become available after a certain time and to increase them you need to clear the tower.",
                "The character of the pre-defined heroes is partly set but you will shape it later as you can also with heroes that you create. Choosing law or chaos influences the background choices you get.",
                "On the world map you collect mana and items. The items can be sold to traders or at the market. Mana can directly be used to evolve cards in cities. You can have a maximum f 15 items in you backpack.",
                "After some time you will join a guild. There are four guilds at present, each belonging to a certain God. Within your guild you can earn realm points that lets you increase your skill in trading, training and fighting other players."};
        final String[] characterHeader = { "Choosing a character",
                "Character sheet", "Attributes", "Skills", "Weapon skills", "Spell skills", "Armor skills", "Powers and immortal skills", "Background", "Mana and items", "Guild"};

        final String[] pvpText = {
                "PVP is available if you are online with a google play account. ",
                "Push the multiplayer button to see distance to other players on the map. If you just want to attack other players, the best place to be is in the arena on the maps.",
                "There are three different actions to do in a PVP encounter in cities/villages. Trade, train or attack. If you have a higher level you can only train an ally card. Attack will give you guild points to level skills.",
                "Before you attack check your odds, looking at the other players bonuses. Know also what tactics you want to use.",
                "There are more and more tactics available as you climb in levels. Sometimes, simpler ones that lets you convert an enemy weapon icon to one of yours, will significantly increase your odds of winning.",
                "To please you God and help him conquer the different Islands you fight the guards of different capitols on the map. This will increase the city's points for your guild or decrease another one's until that one has zero.",
                "Capitols that belong to a certain guild will give them discounts when shopping cards and let them earn karma for any further defeating of the guards.",
                "Every guild has a small island on the map located between the larger islands. Help the island of your guild grow and build on it to gain karma and influence. The fifth smaller island belongs to the fifth God and all can transform it.",
                "On the smaller islands there are also 'create' tiles located, where you can play other player created locations or create and add your own.",
                "For more help on PVP, check out the Discord page with a link found under contacts."};
        final String[] pvpHeader = { "Multiplayer PVP", "Finding other players",
                "Trade, train, attack", "Odds of winning", "Tactics",
                "Capitols and guards", "Capitols ...", "Guild islands", "Create your own locations", "More on PVP"};

        final String[] contactText = {
                "Please let me know of any bugs. Request for improvements are always appreciated. Mail to:\nsupport@mail.example\nor click to join the Discord server below!"};
        final String[] contactHeader = { "Contact"};

        Log.d("blah", "playerChoice:" + playerChoice);
        // Rechecked when returning to the settings menu, so the main button stays hidden for a
        // negative playerChoice.
        if (playerChoice < 0) {
            mainButton.setVisibility(View.INVISIBLE);
        }
        // The touch listeners return true on every MotionEvent, so one tap fires the sidebar
        // handler for the down, for each move and for the up. The sound gate in that handler keeps
        // this to a single click sound.
        helpMenu1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lastAction = 1;
                sideBar.performClick();

                return true;
            }
        });
        helpMenu2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lastAction = 2;
                sideBar.performClick();

                return true;
            }
        });
        helpMenu3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lastAction = 3;
                sideBar.performClick();

                return true;
            }
        });
        helpMenu4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lastAction = 4;
                sideBar.performClick();

                return true;
            }
        });
        helpMenu5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lastAction = 5;
                sideBar.performClick();

                return true;
            }
        });
        helpMenu6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lastAction = 6;
                sideBar.performClick();

                return true;
            }
        });
        helpMenu7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lastAction = 7;
                sideBar.performClick();

                return true;
            }
        });
        helpMenu8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lastAction = 8;
                sideBar.performClick();

                return true;
            }
        });
        helpMenu9.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lastAction = 9;
                sideBar.performClick();

                return true;
            }
        });

        // Shared handler for all nine menu icons. lastAction, set by the touch listener just
        // before, decides which page is built.
        sideBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The sound plays only if the "sound" preference is on, more than 200 ms have
                // passed since the last menu sound, and the menu differs from the one that last
                // sounded. For example, touching menu 3 twice in a row sounds once.
                if (lastAction >= 1 && preferences.getBoolean("sound", true)) {
                    long current = System.currentTimeMillis();
                    if (current - lastSaveTime > 200
                            && (lastSelectedMenu != lastAction)) {
                        lastSaveTime = System.currentTimeMillis();
                        animationSound.play(buttonSound, .2f, .2f, 0, 0,
                                1.5f);
                        lastSelectedMenu = lastAction;
                    }
                }
                // All icons are reset to unselected first; the branch for lastAction then sets its
                // own selected image.
                helpMenu1.setImageResource(R.drawable.help_menu_1);
                helpMenu2.setImageResource(R.drawable.help_menu_2);
                helpMenu3.setImageResource(R.drawable.help_menu_3);
                helpMenu4.setImageResource(R.drawable.help_menu_4);
                helpMenu5.setImageResource(R.drawable.help_menu_5);
                helpMenu6.setImageResource(R.drawable.help_menu_6);
                helpMenu7.setImageResource(R.drawable.help_menu_7);
                helpMenu8.setImageResource(R.drawable.help_menu_8);
                helpMenu9.setImageResource(R.drawable.help_menu_9);

                if (lastAction == 1) {
                    text.setVisibility(View.VISIBLE);
                    text3.setVisibility(View.VISIBLE);
                    textMusic.setVisibility(View.VISIBLE);
                    textInfo.setVisibility(View.INVISIBLE);
                    textInfoHeader.setVisibility(View.VISIBLE);
                    textInfoHeader.setText("Settings");
                    nextButton.setVisibility(View.INVISIBLE);
                    backButton.setVisibility(View.INVISIBLE);
                    helpImages.setVisibility(View.INVISIBLE);
                    helpMenu1
                            .setImageResource(R.drawable.help_menu_1_selected);
                    // No menu branch in the next and back handlers matches 1, so their taps change
                    // no help text while settings is open.
                    frameCounterB = 1;

                    // read current music and sound states
                    musicOn = preferences.getBoolean("music", true);
                    gameOverFlag = preferences.getBoolean("sound", true);
                    hintsOn = preferences.getBoolean("hints", true);
                    // Mirrors the check made when the dialog opens, so a negative playerChoice
                    // never shows the main button.
                    if (playerChoice >= 0) {
                        mainButton.setVisibility(View.VISIBLE);
                    }
                    // Icons are redrawn from the stored preferences because the toggles write only
                    // to preferences, not to these fields.
                    if (!musicOn) {
                        iconMusicOn.setVisibility(View.INVISIBLE);
                        iconMusicOff.setVisibility(View.VISIBLE);
                    } else {
                        iconMusicOn.setVisibility(View.VISIBLE);
                        iconMusicOff.setVisibility(View.INVISIBLE);
                    }
                    if (!gameOverFlag) {
                        iconSoundOn.setVisibility(View.INVISIBLE);
                        iconSoundOff.setVisibility(View.VISIBLE);
                    } else {
                        iconSoundOn.setVisibility(View.VISIBLE);
                        iconSoundOff.setVisibility(View.INVISIBLE);
                    }
                    if (!hintsOn) {
                        iconHintsOn.setVisibility(View.INVISIBLE);
                        iconHintsOff.setVisibility(View.VISIBLE);
                    } else {
                        iconHintsOn.setVisibility(View.VISIBLE);
                        iconHintsOff.setVisibility(View.INVISIBLE);
                    }
                    textInfoHeader.setVisibility(View.VISIBLE);
                    textInfoHeader.setText("Settings");
                    textInfoHeader2.setText("Settings ver. " + appVersion);

                }
                // Common setup for menus 2 to 9: hide the settings controls, show the text view
                // and restart at page 0. Next is hidden on menu 9 because contact has a single
                // page.
                if (lastAction >= 2 ) {
                    iconMusicOn.setVisibility(View.INVISIBLE);
                    iconMusicOff.setVisibility(View.INVISIBLE);
                    iconSoundOn.setVisibility(View.INVISIBLE);
                    iconSoundOff.setVisibility(View.INVISIBLE);
                    iconHintsOn.setVisibility(View.INVISIBLE);
                    iconHintsOff.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                    if (lastAction == 9 ) {
                        nextButton.setVisibility(View.INVISIBLE);
                    }
                    text.setVisibility(View.INVISIBLE);
                    text3.setVisibility(View.INVISIBLE);
                    textMusic.setVisibility(View.INVISIBLE);
                    textInfo.setVisibility(View.VISIBLE);
                    // Reset before the menu branches below, so each menu starts on page 0 and the
                    // jump to helpPos counts up from 0.
                    frameCounterA = 0;
                }

                if (lastAction == 2) {
                    frameCounterB = 2;
                    textInfoHeader.setText("Cards " + (frameCounterA + 1) + "/"
                            + cardsHeader.length);
                    textInfoHeader2.setText(cardsHeader[frameCounterA]);
                    // frameCounterA is 0 here, so index 0 matches the header set just above, e.g.
                    // "Cards 1/14".
                    textInfo.setText(cardsText[0]);
                    // Images are found by name with the page index appended. For example, page 2
                    // of cards gives "help_menu_cards2" and page 2 of rules gives
                    // "help_menu_cards1_2".
                    helpImages.setImageResource(getImageResourceId(context ,"help_menu_cards"+ frameCounterA));

                    helpImages.setVisibility(View.VISIBLE);
                    helpMenu2
                            .setImageResource(R.drawable.help_menu_2_selected);
                    // Each performClick advances one page, so helpPos 3 takes three silent steps
                    // and ends on "Cards 4/14". The listener runs even while the next button is
                    // hidden, so a helpPos past the last page would index beyond the arrays.
                    while (helpPos > frameCounterA && !autoSave) {
                        nextButton.performClick();
                    }
                    // Set back to true so later taps on any menu start at page 0 instead of
                    // jumping to helpPos again.
                    autoSave = true;
                }
                if (lastAction == 3) {
                    frameCounterB = 3;
                    textInfoHeader.setText("Rules " + (frameCounterA + 1) + "/"
                            + rulesHeader.length);
                    textInfoHeader2.setText(rulesHeader[frameCounterA]);
                    textInfo.setText(rulesText[0]);
                    helpImages.setImageResource(getImageResourceId(context ,"help_menu_cards1_"+ frameCounterA));

                    helpImages.setVisibility(View.VISIBLE);
                    helpMenu3
                            .setImageResource(R.drawable.help_menu_3_selected);
                    while (helpPos > frameCounterA && !autoSave) {
                        nextButton.performClick();
                    }
                    autoSave = true;
                }
                if (lastAction == 5) {
                    frameCounterB = 5;
                    textInfoHeader.setText("Immortal " + (frameCounterA + 1) + "/"
                            + immortalsHeader.length);
                    textInfoHeader2.setText(immortalsHeader[frameCounterA]);
                    textInfo.setText(immortalsText[0]);
                    helpImages.setImageResource(getImageResourceId(context ,"help_menu_cards3_"+ frameCounterA));

                    helpImages.setVisibility(View.VISIBLE);
                    helpMenu5
                            .setImageResource(R.drawable.help_menu_5_selected);
                    while (helpPos > frameCounterA && !autoSave) {
                        nextButton.performClick();
                    }
                    autoSave = true;
                }
                if (lastAction == 6) {
                    frameCounterB = 6;
                    textInfoHeader.setText("City " + (frameCounterA + 1) + "/"
                            + cityHeader.length);
                    textInfoHeader2.setText(cityHeader[frameCounterA]);
                    textInfo.setText(cityText[0]);
                    helpImages.setImageResource(getImageResourceId(context ,"help_menu_cards4_"+ frameCounterA));
                    helpImages.setVisibility(View.VISIBLE);
                    helpMenu6
                            .setImageResource(R.drawable.help_menu_6_selected);
                    while (helpPos > frameCounterA && !autoSave) {
                        nextButton.performClick();
                    }
                    autoSave = true;
                }
                if (lastAction == 7) {
                    frameCounterB = 7;
                    textInfoHeader.setText("Character " + (frameCounterA + 1) + "/"
                            + characterHeader.length);
                    textInfoHeader2.setText(characterHeader[frameCounterA]);
                    textInfo.setText(characterText[0]);
                    helpImages.setImageResource(getImageResourceId(context ,"help_menu_cards5_"+ frameCounterA));

                    helpImages.setVisibility(View.VISIBLE);
                    helpMenu7
                            .setImageResource(R.drawable.help_menu_7_selected);
                    while (helpPos > frameCounterA && !autoSave) {
                        nextButton.performClick();
                    }
                    autoSave = true;
                }
                if (lastAction == 8) {
                    frameCounterB = 8;
                    textInfoHeader.setText("PVP " + (frameCounterA + 1) + "/"
                            + pvpHeader.length);
                    textInfoHeader2.setText(pvpHeader[frameCounterA]);
                    textInfo.setText(pvpText[0]);
                    helpImages.setImageResource(getImageResourceId(context ,"help_menu_cards6_"+ frameCounterA));

                    helpImages.setVisibility(View.VISIBLE);
                    helpMenu8
                            .setImageResource(R.drawable.help_menu_8_selected);
                    while (helpPos > frameCounterA && !autoSave) {
                        nextButton.performClick();
                    }
                    autoSave = true;
                }
                // Contact has one page, so there is no jump to helpPos and both next and back are
                // hidden.
                if (lastAction == 9) {
                    frameCounterB = 9;
                    textInfoHeader.setText("Contact " + (frameCounterA + 1) + "/"
                            + contactHeader.length);
                    textInfoHeader2.setText(contactHeader[frameCounterA]);
                    textInfo.setText(contactText[0]);
                    helpImages.setImageResource(getImageResourceId(context ,"help_menu_cards7_"+ frameCounterA));

                    helpImages.setVisibility(View.VISIBLE);
                    helpMenu9
                            .setImageResource(R.drawable.help_menu_9_selected);
                    nextButton.setVisibility(View.INVISIBLE);
                    backButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        helpImages.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the contact page's image acts as a link; it opens with ACTION_VIEW in
                // whichever app handles it.
                if (frameCounterB == 9) {
                    Intent intent;
                    intent = new Intent(
                            Intent.ACTION_VIEW);
                    intent.setData(Uri
                            .parse("https://chat.example/invite"));
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://chat.example/invite")));
                    Log.d("blah", "TRYING TO CONNECT");
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // No sound while autoSave is false, so the steps made by the jump to helpPos are
                // silent.
                if (preferences.getBoolean("sound", true)) {
                    if (autoSave)
                        animationSound.play(buttonSound, .2f, .2f, 0, 0, 1.5f);
                }
                // Incremented before any array read. The hide checks below make the button vanish
                // on the last index, e.g. at index 13 of the 14 cards, so a tap on it never reads
                // past the end.
                frameCounterA++;
                if (frameCounterB == 2) {
                    textInfo.setText(cardsText[frameCounterA]);
                }
                if (frameCounterB == 3) {
                    textInfo.setText(rulesText[frameCounterA]);
                }
                if (frameCounterB == 5) {
                    textInfo.setText(immortalsText[frameCounterA]);
                }
                if (frameCounterB == 6) {
                    textInfo.setText(cityText[frameCounterA]);
                }
                if (frameCounterB == 7) {
                    textInfo.setText(characterText[frameCounterA]);
                }
                if (frameCounterB == 8) {
                    textInfo.setText(pvpText[frameCounterA]);
                }
                if (frameCounterB == 2) {
                    textInfoHeader.setText("Cards " + (frameCounterA + 1) + "/"
                            + cardsHeader.length);
                    textInfoHeader2.setText(cardsHeader[frameCounterA]);
                }
                if (frameCounterB == 3) {
                    textInfoHeader.setText("Rules " + (frameCounterA + 1) + "/"
                            + rulesHeader.length);
                    textInfoHeader2.setText(rulesHeader[frameCounterA]);
                }
                if (frameCounterB == 5) {
                    textInfoHeader.setText("Immortal " + (frameCounterA + 1)
                            + "/" + immortalsHeader.length);
                    textInfoHeader2.setText(immortalsHeader[frameCounterA]);
                }
                if (frameCounterB == 6) {
                    textInfoHeader.setText("City " + (frameCounterA + 1) + "/"
                            + cityHeader.length);
                    textInfoHeader2.setText(cityHeader[frameCounterA]);
                }
                if (frameCounterB == 7) {
                    textInfoHeader.setText("Character " + (frameCounterA + 1)
                            + "/" + characterHeader.length);
                    textInfoHeader2.setText(characterHeader[frameCounterA]);
                }
                if (frameCounterB == 8) {
                    textInfoHeader.setText("PVP " + (frameCounterA + 1)
                            + "/" + pvpHeader.length);
                    textInfoHeader2.setText(pvpHeader[frameCounterA]);
                }
                if (frameCounterB == 9) {
                    textInfoHeader.setText("Contact " + (frameCounterA + 1)
                            + "/" + contactHeader.length);
                    textInfoHeader2.setText(contactHeader[frameCounterA]);
                }
                // Compares with the text array length, which the matching header array must share.
                if (frameCounterB == 2
                        && frameCounterA >= cardsText.length - 1) {
                    nextButton.setVisibility(View.INVISIBLE);
                }
                if (frameCounterB == 3
                        && frameCounterA >= rulesText.length - 1) {
                    nextButton.setVisibility(View.INVISIBLE);
                }
                if (frameCounterB == 5
                        && frameCounterA >= immortalsText.length - 1) {
                    nextButton.setVisibility(View.INVISIBLE);
                }
                if (frameCounterB == 6
                        && frameCounterA >= cityText.length - 1) {
                    nextButton.setVisibility(View.INVISIBLE);
                }
                if (frameCounterB == 7
                        && frameCounterA >= characterText.length - 1) {
                    nextButton.setVisibility(View.INVISIBLE);
                }
                if (frameCounterB == 8
                        && frameCounterA >= pvpText.length - 1) {
                    nextButton.setVisibility(View.INVISIBLE);
                }
                if (frameCounterB == 9
                        && frameCounterA >= contactText.length - 1) {
                    nextButton.setVisibility(View.INVISIBLE);
                }
                if (frameCounterB==2){
                    helpImages.setImageResource(getImageResourceId(context ,"help_menu_cards"+ frameCounterA));
                }
                if (frameCounterB==3){
                    helpImages.setImageResource(getImageResourceId(context ,"help_menu_cards1_"+ frameCounterA));
                }
                if (frameCounterB==4){
                    helpImages.setImageResource(getImageResourceId(context ,"help_menu_cards2_"+ frameCounterA));
                }
                if (frameCounterB==5){
                    helpImages.setImageResource(getImageResourceId(context ,"help_menu_cards3_"+ frameCounterA));
                }
                if (frameCounterB==6){
                    helpImages.setImageResource(getImageResourceId(context ,"help_menu_cards4_"+ frameCounterA));
                }
                if (frameCounterB==7){
                    helpImages.setImageResource(getImageResourceId(context ,"help_menu_cards5_"+ frameCounterA));
                }
                if (frameCounterB==8){
                    helpImages.setImageResource(getImageResourceId(context ,"help_menu_cards6_"+ frameCounterA));
                }
                if (frameCounterB==9){
                    helpImages.setImageResource(getImageResourceId(context ,"help_menu_cards7_"+ frameCounterA));
                }
                // After any forward step there is a previous page, so back becomes available.
                helpImages.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Unlike next, back always plays the sound when enabled, since nothing triggers it
                // automatically.
                if (preferences.getBoolean("sound", true)) {
                    animationSound.play(buttonSound, .2f, .2f, 0, 0, 1.5f);
                }
                // Clamped at 0 so an extra tap on the first page stays there.
                frameCounterA--;
                if (frameCounterA < 0)
                    frameCounterA = 0;
                if (frameCounterB == 2) {
                    textInfo.setText(cardsText[frameCounterA]);
                }
                if (frameCounterB == 3) {
                    textInfo.setText(rulesText[frameCounterA]);
                }
                if (frameCounterB == 5) {
                    textInfo.setText(immortalsText[frameCounterA]);
                }
                if (frameCounterB == 6) {
                    textInfo.setText(cityText[frameCounterA]);
                }
                if (frameCounterB == 7) {
                    textInfo.setText(characterText[frameCounterA]);
                }
                if (frameCounterB == 8) {
                    textInfo.setText(pvpText[frameCounterA]);
                }
                // "/14" is cardsHeader.length written out; change both together.
                if (frameCounterB == 2) {
                    textInfoHeader.setText("Cards " + (frameCounterA + 1)
                            + "/14");
                    textInfoHeader2.setText(cardsHeader[frameCounterA]);
                }
                if (frameCounterB== 3) {
                    textInfoHeader.setText("Rules " + (frameCounterA + 1)
                            + "/" + rulesHeader.length);
                    textInfoHeader2.setText(rulesHeader[frameCounterA]);
                }
                if (frameCounterB == 5) {
                    textInfoHeader.setText("Immortal " + (frameCounterA + 1)
                            + "/" + immortalsHeader.length);
                    textInfoHeader2.setText(immortalsHeader[frameCounterA]);
                }
                if (frameCounterB == 6) {
                    textInfoHeader.setText("City " + (frameCounterA + 1)
                            + "/" + cityHeader.length);
                    textInfoHeader2.setText(cityHeader[frameCounterA]);
                }
                if (frameCounterB == 7) {
                    textInfoHeader.setText("Character " + (frameCounterA + 1)
                            + "/" + characterHeader.length);
                    textInfoHeader2.setText(characterHeader[frameCounterA]);
                }
                if (frameCounterB == 8) {
                    textInfoHeader.setText("PVP " + (frameCounterA + 1)
                            + "/" + pvpHeader.length);
                    textInfoHeader2.setText(pvpHeader[frameCounterA]);
                }
                if (frameCounterB == 9) {
                    textInfoHeader.setText("Contact " + (frameCounterA + 1)
                            + "/" + contactHeader.length);
                    textInfoHeader2.setText(contactHeader[frameCounterA]);
                }
                // One step back always leaves a page ahead, so next is shown again.
                nextButton.setVisibility(View.VISIBLE);
                if (frameCounterA <= 0)
                    backButton.setVisibility(View.INVISIBLE);
                if (frameCounterA == 0) {
                    backButton.setVisibility(View.INVISIBLE);
                }
                if (frameCounterB==2){
                    helpImages.setImageResource(getImageResourceId(context ,"help_menu_cards"+ frameCounterA));
                }
                if (frameCounterB==3){
                    helpImages.setImageResource(getImageResourceId(context ,"help_menu_cards1_"+ frameCounterA));
                }
                if (frameCounterB==5){
                    helpImages.setImageResource(getImageResourceId(context ,"help_menu_cards3_"+ frameCounterA));
                }
                if (frameCounterB==6){
                    helpImages.setImageResource(getImageResourceId(context ,"help_menu_cards4_"+ frameCounterA));
                }
                if (frameCounterB==7){
                    helpImages.setImageResource(getImageResourceId(context ,"help_menu_cards5_"+ frameCounterA));
                }
                if (frameCounterB==8){
                    helpImages.setImageResource(getImageResourceId(context ,"help_menu_cards6_"+ frameCounterA));
                }
                if (frameCounterB==9){
                    helpImages.setImageResource(getImageResourceId(context ,"help_menu_cards7_"+ frameCounterA));
                }
                helpImages.setVisibility(View.VISIBLE);

            }
        });

        // The music toggles only write the preference and swap the icons; nothing here starts or
        // stops music.
        iconMusicOn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iconMusicOn.setVisibility(View.INVISIBLE);
                iconMusicOff.setVisibility(View.VISIBLE);
                if (preferences.getBoolean("sound", true)) {
                    animationSound.play(buttonSound, .2f, .2f, 0, 0, 1.5f);
                }
                prefsEditor.putBoolean("music", false);
                // commit() writes to storage before returning, so the value is stored by the time
                // the dialog can close.
                prefsEditor.commit();
            }
        });

        iconMusicOff.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iconMusicOff.setVisibility(View.INVISIBLE);
                iconMusicOn.setVisibility(View.VISIBLE);
                if (preferences.getBoolean("sound", true)) {
                    animationSound.play(buttonSound, .2f, .2f, 0, 0, 1.5f);
                }
                prefsEditor.putBoolean("music", true);
                prefsEditor.commit();
            }
        });

        // The click sound plays before "sound" is written false, so turning sound off is still
        // heard.
        iconSoundOn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iconSoundOn.setVisibility(View.INVISIBLE);
                iconSoundOff.setVisibility(View.VISIBLE);
                if (preferences.getBoolean("sound", true)) {
                    animationSound.play(buttonSound, .2f, .2f, 0, 0, 1.5f);
                }
                prefsEditor.putBoolean("sound", false);
                prefsEditor.commit();

            }
        });

        // The pressed image is shown and the dialog closes 300 ms later so the press stays
        // visible. The Handler is bound to the thread running this click, the UI thread.
        exitButton.setOnClickListener(new  View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getBoolean("sound", true)) {
                    animationSound.play(buttonSound, .2f, .2f, 0, 0, 1.5f);
                }
                exitButton.setImageResource(R.drawable.dialog_close_pressed);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 300);
            }
        });

        // No click sound here: "sound" is still false when this runs, so the check used by the
        // other handlers would skip it anyway.
        iconSoundOff.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iconSoundOff.setVisibility(View.INVISIBLE);
                iconSoundOn.setVisibility(View.VISIBLE);
                prefsEditor.putBoolean("sound", true);
                prefsEditor.commit();

            }
        });

        iconHintsOn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iconHintsOn.setVisibility(View.INVISIBLE);
                iconHintsOff.setVisibility(View.VISIBLE);
                if (preferences.getBoolean("sound", true)) {
                    animationSound.play(buttonSound, .2f, .2f, 0, 0, 1.5f);
                }
                prefsEditor.putBoolean("hints", false);
                prefsEditor.commit();

            }
        });

        iconHintsOff.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iconHintsOff.setVisibility(View.INVISIBLE);
                iconHintsOn.setVisibility(View.VISIBLE);
                if (preferences.getBoolean("sound", true)) {
                    animationSound.play(buttonSound, .2f, .2f, 0, 0, 1.5f);
                }
                prefsEditor.putBoolean("hints", true);
                prefsEditor.commit();

            }
        });

        mainButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is closed before the activity finishes so it does not outlive its
                // window.
                dialog.dismiss();
                // saveAll always runs and saveMap only when the caller passed saveOnExit true.
                // Both finish before MainActivity starts.
                saveAll(context);
                if (saveOnExit) {
                    saveMap(context);
                }
                Intent intent = new Intent(context,
                        MainActivity.class);
                // The same playerChoice is handed to the new MainActivity under the "playerChoice"
                // extra.
                intent.putExtra("playerChoice", playerChoice);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });

        dialog.show();
        // mainPos 0 or 1 leaves the settings page. Any higher value selects that menu through the
        // sidebar handler with autoSave false, which jumps to page helpPos.
        int openMenu = frameCounterB;
        if (openMenu > 1) {
            lastAction = openMenu;
            autoSave = false;
            sideBar.performClick();
        }
    }
}
