/*
 * Shows a modal dialog where the player previews and picks a portrait skin for a character, using
 * a fixed table of skins with their gender, race, unlock level and membership flag. The
 * constructor prepares the character object from charData.clone(), and showSkinDialog builds the
 * window, links the views and wires the buttons. The up and down handlers step skinIndex through
 * the table, skipping rows that don't suit the hero's gender and race, and rebuild the preview
 * each time. resetSlots reattaches the hero's animations after each rebuild. Only the nested
 * selection dialog's OK button writes imageMode and saves, locally and sometimes to Firebase
 * Storage.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

/**
 * Holds the preview state between button presses, so each instance is meant to back one open skin
 * dialog; the view fields stay null until showSkinDialog links them.
 */
public class PlayerSkinDialog {

    /**
     * Used to create both dialogs, load the font asset and look up drawable ids by name.
     */
    Context context;
    /**
     * The character being previewed; every preview step changes its imageMode and animations, and
     * saving goes through this object.
     */
    CharacterData hero;
    /**
     * Row of skinTable shown now, where 0 means the default portrait; it must stay within
     * 0..skinCount because it indexes the table directly.
     */
    int skinIndex = 0;
    /**
     * Scratch results of the row filter in the up and down handlers; kept as fields because the
     * anonymous listeners assign them.
     */
    boolean genderMatches = false;
    boolean raceMatches = false;
    /**
     * Highest valid row index of skinTable rather than a row count: rows run from id 0 to id 115,
     * so the table must hold skinCount + 1 rows, and the column 0 id of each row must equal its
     * index for the wrap-around stepping to line up.
     */
    int skinCount = 115;
    /**
     * Passed unchanged to AppSettings when the chosen skin is also saved to Firebase.
     */
    int saveSlot = 0;
    /**
     * Card tile views filled by hero.updateCardTiles after each preview change.
     */
    ImageView gearGender,gearTiles1,gearTiles2,gearTiles3,gearTiles4,gearTiles5,gearHead;
    /**
     * Six preview views whose backgrounds show the hero's idle, walk, attack, hurt, death and cast
     * animations, set in resetSlots.
     */
    ImageView playerIcon,playerWeapon,playerAlly,playerArmor,playerShield,playerHelmet;
    //0-skin id 1-gender 2-race 3-god 4-level unlock
    // 5-price 6-short description
    String  [][] skinTable = new String [][]{
                                            {"0","any","any","","0","",""},
                                            {"1","male","human","all","10","free","no hair"},
                                            {"2","female","human","all","5","free","wild"},
                                            {"3","female","elf","all","20","gold member","magic"},
                                            {"4","female","human","all","5","free","white hair"},
                                            {"5","female","human","all","10","free","braids"},
                                            {"6","male","elf","all","5","free","black hair"},
                                            {"7","male","human","all","5","free","hair"},
                                            {"8","male","human","all","5","free","wild"},
                                            {"9","female","human","all","5","free","red hair"},
                                            {"10","male","human","all","5","free","dark hair"},
                                            {"11","female","human","all","5","free","dark hair"},
                                            {"12","female","orc","all","10","free","dark hair"},
                                            {"13","male","orc","all","10","free","dark hair"},
                                            {"14","male","human","all","10","free","dark hair"},
                                            {"15","female","elf","all","10","free","no hair"},
                                            {"16","male","human","all","10","free","beard"},
                                            {"17","male","human","all","10","free","no hair"},
                                            {"18","male","human","all","50","gold member","god like"},
                                            {"19","male","elf","chaos","50","gold member","mutated"},
                                            {"20","female","orc","chaos","50","gold member","magic"},
                                            {"21","male","any","chaos","50","gold member","undead"},
                                            {"22","male","dwarf","all","20","free","sturdy"},
                                            {"23","female","dwarf","all","10","free","no hair"},
                                            {"24","female","dwarf","all","10","free","hair"},
                                            {"25","male","dwarf","all","10","free","dark"},
                                            {"26","female","dwarf","all","10","free","dark"},
                                            {"27","female","elf","all","10","free","no hair"},
                                            {"28","female","human","all","10","free","no hair"},
                                            {"29","female","human","all","10","free","cartoon"},
                                            {"30","female","human","all","10","free","cartoon"},
                                            {"31","female","elf","all","20","free","hair"},
                                            {"32","male","elf","all","20","gold member","hair"},
                                            {"33","male","elf","all","20","gold member","red hair"},
                                            {"34","female","elf","all","20","gold member","hair"},
                                            {"35","male","dwarf","all","10","free","red hair"},
                                            {"36","male","dwarf","all","20","free","hair"},
                                            {"37","male","dwarf","all","20","free","hair"},
                                            {"38","male","human","all","30","gold member","beard"},
                                            {"39","male","any","all","30","gold member","undead"},
                                            {"40","male","elf","all","10","free","hair"},
                                            {"41","female","elf","all","20","free","cartoon"},
                                            {"42","female","human","all","10","free","mean"},
                                            {"43","male","human","all","10","free","beard"},
                                            {"44","female","human","all","30","free","black"},
                                            {"45","female","human","all","30","free","cartoon"},
                                            {"46","male","dwarf","all","10","free","beard"},
                                            {"47","male","dwarf","all","10","free","dark beard"},
                                            {"48","male","dwarf","all","10","free","red beard"},
                                            {"49","male","human","all","50","gold member","sun glasses"},
                                            {"50","male","any","all","50","gold member","undead"},
                                            {"51","female","dwarf","all","20","gold member","cartoon"},
                                            {"52","male","elf","all","30","gold member","cartoon"},
                                            {"53","female","dwarf","all","30","free","cartoon"},
                                            {"54","male","human","all","30","free","scar"},
                                            {"55","female","human","all","30","free","tatoo"},
                                            {"56","female","human","all","30","free","cartoon"},
                                            {"57","female","elf","all","10","free","big ears"},
                                            {"58","female","elf","all","20","free","white hair"},
                                            {"59","male","human","all","20","free","angry"},
                                            {"60","male","orc","all","20","free","happy"},
                                            {"61","female","human","all","20","free","angry"},
                                            {"62","female","dwarf","all","50","gold member","cartoon"},
                                            {"63","female","dwarf","all","10","free","red hair"},
                                            {"64","female","dwarf","all","10","free","angry"},
                                            {"65","female","human","all","50","free","sci-fi"},
                                            {"66","female","any","all","30","gold member","cheetah"},
                                            {"67","male","any","all","30","gold member","tiger"},
                                            {"68","female","human","all","30","free","red hair"},
                                            {"69","male","any","all","30","gold member","vampire"},
                                            {"70","female","orc","all","10","free","pink hair"},
                                            {"71","male","human","all","30","free","horned"},
                                            {"72","male","human","all","10","free","long hair"},
                                            {"73","female","human","all","10","free","dark hair"},
                                            {"74","female","human","all","10","free","green hair"},
                                            {"75","male","elf","all","30","gold member","burning eyes"},
                                            {"76","female","elf","all","20","gold member","beauty"},
                                            {"77","male","elf","all","10","free","noble"},
                                            {"78","female","elf","all","10","free","white hair"},
                                            {"79","male","elf","all","10","free","blonde hair"},
                                            {"80","female","human","all","10","free","dark hair"},
                                            {"81","male","orc","all","10","free","mean look"},
                                            {"82","male","orc","all","10","free","cartoon"},
                                            {"83","female","human","all","20","free","cartoon"},
                                            {"84","female","orc","all","10","free","brown hair"},
                                            {"85","male","any","all","10","free","cartoon"},
                                            {"86","male","human","mutation","40","gold member","cyborg"},
                                            {"87","male","orc","all","10","free","grin"},
                                            {"88","male","any","chaos","40","gold member","evil"},
                                            {"89","any","any","chaos","40","gold member","pink hair"},
                                            {"90","male","dwarf","all","10","free","white beard"},
                                            {"91","female","elf","all","30","gold member","beauty"},
                                            {"92","female","orc","all","10","gold member","cartoon"},
                                            {"93","female","human","all","10","gold member","cartoon"},
                                            {"94","male","human","all","20","free","cartoon"},
                                            {"95","female","human","all","10","free","cartoon"},
                                            {"96","male","elf","chaos","40","gold member","evil mask"},
                                            {"97","male","any","chaos","30","gold member","clown"},
                                            {"98","male","human","all","10","free","cartoon"},
                                            {"99","male","human","all","10","free","black"},
                                            {"100","male","human","all","20","gold member","cartoon"},
                                            {"101","female","human","all","20","gold member","princess"},
                                            {"102","female","any","all","40","gold member","sci-fi"},
                                            {"103","female","elf","all","10","free","lilac hair"},
                                            {"104","female","human","all","30","gold member","princess"},
                                            {"105","female","human","all","20","free","white hair"},
                                            {"106","female","dwarf","all","20","gold member","beauty"},
                                            {"107","male","dwarf","all","20","gold member","sturdy"},
                                            {"108","female","dwarf","all","20","free","tattoo"},
                                            {"109","female","orc","all","30","free","evil"},
                                            {"110","male","orc","all","10","free","big tooth"},
                                            {"111","male","orc","all","10","free","evil"},
                                            {"112","male","orc","all","20","free","flat"},
                                            {"113","female","human","all","10","gold member","blue hair"},
                                            {"114","female","human","all","20","gold member","dark"},
                                            {"115","male","human","all","10","free","charming"},
                                           };

    /**
     * Starts the preview on the hero's current skin by copying imageMode into skinIndex, so
     * imageMode must already be a valid table row. The bitmap is loaded here before any view
     * exists.
     */
    public PlayerSkinDialog(Context context, int cardIndex,CharacterData charData,int saveSlot) {
        this.context = context;
        this.hero = charData.clone();
        this.hero.loadCharacterBitmap();
        this.skinIndex = hero.imageMode;
        this.saveSlot = saveSlot;
    }

    /**
     * Resolves a drawable name to a resource id, adding a variant suffix for character and
     * no/light/heavy armor images when the hero's Immortal skill is at least 5 and the name lacks
     * "_res_". Alignments containing "Li" get "_2" at levels 5 to 9 and "_3" from 10 up. Other
     * alignments get "_4" and "_5". Example: name "characters_x", Immortal 7, alignment without
     * "Li" looks up "drawable/characters_x_4". Names like "player_skin12" match none of the
     * patterns and are never suffixed. Resources.getIdentifier returns 0 when no such drawable
     * exists.
     */
    public int getDrawableId(Context context, String name) {
        if(name.contains("characters_") || name.contains("armors_no_armor") || name.contains("armors_light_armor") || name.contains("armors_heavy_armor")){
            // Stays empty below Immortal 5 or for "_res_" names, so the lookup then uses the plain
            // name.
            String suffix="";
            // switch equipment based on immortal level
            if (hero.getSkillLevel("Immortal") >= 5 && !name.contains("_res_")){

                // The first check sets the mid-tier suffix, and the second overwrites it at level
                // 10 or more, so the higher tier wins.
                if (hero.alignment.contains("Li")) {
                    if (hero.getSkillLevel("Immortal") >= 5) {
                        suffix = "_2";
                    }
                    if (hero.getSkillLevel("Immortal") >= 10) {
                        suffix = "_3";
                    }
                } else {
                    // Same two-step overwrite as the branch above, using the other pair of
                    // suffixes.
                    if (hero.getSkillLevel("Immortal") >= 5) {
                        suffix = "_4";
                    }
                    if (hero.getSkillLevel("Immortal") >= 10) {
                        suffix = "_5";
                    }

                }
            }
            // Returns the suffixed name's id whenever one of the four name patterns matched.
            return context.getResources().getIdentifier("drawable/" + name + suffix, null, context.getPackageName());
        }
        // Any other name is looked up exactly as given.
        return context.getResources().getIdentifier("drawable/" + name, null, context.getPackageName());
    }

    /**
     * Needs the player views linked by showSkinDialog and the hero's animations built by
     * updateEquipmentAnimations, so it is called after every rebuild. The foreground image is
     * replaced with an empty placeholder so the background animation shows through.
     */
    void resetSlots(){
        // clear slot images and restart the hero's animations as backgrounds
        playerIcon.setImageResource(R.drawable.empty_40_40);
        playerArmor.setImageResource(R.drawable.empty_40_40);
        playerWeapon.setImageResource(R.drawable.empty_40_40);
        playerShield.setImageResource(R.drawable.empty_40_40);
        playerHelmet.setImageResource(R.drawable.empty_40_40);
        playerAlly.setImageResource(R.drawable.empty_40_40);

        // Each view gets a fixed animation: walk goes in the armor view, attack in the weapon
        // view, and so on. Keep this mapping in sync with the layout's labels.
        playerIcon.setBackground(hero.idleAnimation);
        playerArmor.setBackground(hero.walkAnimation);
        playerWeapon.setBackground(hero.attackAnimation);
        playerShield.setBackground(hero.hurtAnimation);
        playerHelmet.setBackground(hero.deathAnimation2);
        playerAlly.setBackground(hero.castAnimation);

        // Every animation is stopped before it is started, so each one is restarted after a
        // rebuild.
        hero.idleAnimation.stop();
        hero.walkAnimation.stop();
        hero.attackAnimation.stop();
        hero.hurtAnimation.stop();
        hero.deathAnimation2.stop();
        hero.castAnimation.stop();

        hero.idleAnimation.start();
        hero.walkAnimation.start();
        hero.attackAnimation.start();
        hero.hurtAnimation.start();
        hero.deathAnimation2.start();
        hero.castAnimation.start();
    }

    /**
     * Builds and shows the skin dialog. The dialog cannot be cancelled by back press or an outside
     * touch, so it closes only through the OK button or a confirmed selection. The initial preview
     * uses the hero as prepared by the constructor, and every later change goes through the up,
     * down and select handlers defined here.
     */
    public void showSkinDialog(){
        final Dialog skinDialog = new Dialog(context);
        skinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        skinDialog.setContentView(R.layout.dialog_window_player_skin);
        skinDialog.setCanceledOnTouchOutside(false);
        skinDialog.setCancelable(false);

        // link views
        gearGender = (ImageView)skinDialog.findViewById(R.id.imageHeroCardGearGender);
        gearTiles1 = (ImageView)skinDialog.findViewById(R.id.imageHeroCardGearTiles1);
        gearTiles2 = (ImageView)skinDialog.findViewById(R.id.imageHeroCardGearTiles2);
        gearTiles3 = (ImageView)skinDialog.findViewById(R.id.imageHeroCardGearTiles3);
        gearTiles4 = (ImageView)skinDialog.findViewById(R.id.imageHeroCardGearTiles4);
        gearTiles5 = (ImageView)skinDialog.findViewById(R.id.imageHeroCardGearTiles5);
        gearHead = (ImageView)skinDialog.findViewById(R.id.imageHeroCardGearHead);


        // skinDefault shows the hero's portrait for row 0, and skinTemplate shows the player_skin
        // image for other rows. Exactly one of the two is visible at a time.
        ImageView icon = (ImageView)skinDialog.findViewById(R.id.imageCharacter);
        ImageView skinTemplate = (ImageView)skinDialog.findViewById(R.id.playerSkinTemplate);
        ImageView skinDefault = (ImageView)skinDialog.findViewById(R.id.playerSkinDefault);
        TextView text = (TextView)skinDialog.findViewById(R.id.text1);
        TextView text2 = (TextView)skinDialog.findViewById(R.id.text2);

        // link hero views
        playerIcon = (ImageView) skinDialog.findViewById(R.id.playerIcon);
        playerWeapon = (ImageView) skinDialog.findViewById(R.id.playerWeapon);
        playerAlly = (ImageView) skinDialog.findViewById(R.id.playerAlly);
        playerArmor = (ImageView) skinDialog.findViewById(R.id.playerArmor);
        playerShield = (ImageView) skinDialog.findViewById(R.id.playerShield);
        playerHelmet = (ImageView) skinDialog.findViewById(R.id.playerHelmet);

        // Dims whatever lies behind the dialog almost completely, at 0.9 on a 0 to 1 scale.
        skinDialog.getWindow().getAttributes().dimAmount = 0.9f;
        skinDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Loads the font from assets on every call; a missing asset file makes createFromAsset
        // fail here before the dialog is shown.
        Typeface face = Typeface.createFromAsset(context.getAssets(),        "fonts/magim.ttf");
        text.setTypeface(face);
        text2.setTypeface(face);


        // set hero data - animations sprite, etc
        // set default hero look
        hero.computeSpriteOffset();
        // Debug log of the hero's gemSlot value.
        Log.d("blah","PLAYER HUE="+hero.gemSlot);
        // Rebuilds the animations, attaches them through resetSlots and fills the card tiles, in
        // that order, before the first preview is chosen.
        hero.updateEquipmentAnimations();
        hero.updateCardTiles(gearGender, gearTiles1,gearTiles2, gearTiles3,gearTiles4, gearTiles5, gearHead);
        resetSlots();
        // Row 0 shows the portrait on both skinDefault and the icon background, while a saved skin
        // shows its player_skinN image and lets the hero set the icon.
        if(skinIndex==0){
            skinDefault.setImageResource(hero.getImageResourceId(context,hero.portraitName));
            icon.setBackgroundResource(getDrawableId(context,hero.portraitName));
            skinDefault.setVisibility(View.VISIBLE);
            skinTemplate.setVisibility(View.INVISIBLE);
        } else {
            // preview the selected skin
            skinTemplate.setImageResource(getDrawableId(context, "player_skin" + skinIndex));
            hero.setHeroIcon(icon);
            skinDefault.setVisibility(View.INVISIBLE);
            skinTemplate.setVisibility(View.VISIBLE);
        }
        // The first text view holds headings or labels and the second holds values or hints; the
        // handlers keep this pairing.
        text.setText("Current character.");
        text2.setText("Push arrows to preview other skins.");

        Button okButton = (Button)skinDialog.findViewById(R.id.dialogButtonOK);
        Button upButton = (Button)skinDialog.findViewById(R.id.dialogButtonUp);
        Button downButton = (Button)skinDialog.findViewById(R.id.dialogButtonDown);
        Button selectButton = (Button)skinDialog.findViewById(R.id.dialogButtonSelect);

        // Closes without saving: only the selection dialog's OK persists imageMode, even though
        // previewing has already changed it on the hero.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skinDialog.dismiss();
            }
        });


        View.OnClickListener doUpOnClickListener;
        // The listener is also kept in a local variable, but only the button uses it.
        upButton.setOnClickListener(doUpOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check for valid next/previous skin
                do {
                    // Moves forward with wrap-around: past skinCount it returns to 0. The loop
                    // always ends within one full cycle because row 0 has "any" for both gender
                    // and race and so matches every hero.
                    skinIndex++;
                    if (skinIndex > skinCount) {
                        skinIndex = 0;
                    }
                    // Race matches when the row's race equals the lowercased hero race or is
                    // "any".
                    raceMatches = skinTable[skinIndex][2].equals(hero.raceName.toLowerCase()) || skinTable[skinIndex][2].equals("any");
                    // half elves may also use elf and human skins
                    if (hero.raceName.toLowerCase().contains("half elf") && !raceMatches) {
                        // For a half elf, an "elf" or "human" row also counts. Example: a female
                        // half elf on row 1 (male) skips to row 2 (female human), which is
                        // accepted by this rule.
                        if (skinTable[skinIndex][2].contains("elf")) {
                            raceMatches = true;
                        } else if (skinTable[skinIndex][2].contains("human")) {
                            raceMatches = true;
                        }
                    }
                    // Gender is compared the same way, so a row must pass both checks to stop the
                    // loop.
                    genderMatches = skinTable[skinIndex][1].equals(hero.gender.toLowerCase()) || skinTable[skinIndex][1].equals("any");

                } while (!genderMatches || !raceMatches);

                // Returning to row 0 restores the default look: imageMode is cleared, the bitmap
                // is reloaded, and the animations and tiles are rebuilt in the same order as at
                // dialog start.
                if (skinIndex == 0) {
                    hero.imageMode = 0;
                    hero.loadCharacterBitmap();
                    skinDefault.setImageResource(hero.getImageResourceId(context,hero.portraitName));
                    skinDefault.setVisibility(View.VISIBLE);
                    skinTemplate.setVisibility(View.INVISIBLE);
                    hero.updateEquipmentAnimations();
                    resetSlots();
                    hero.setHeroIcon(icon);
                    hero.updateCardTiles(gearGender, gearTiles1,gearTiles2, gearTiles3,gearTiles4, gearTiles5, gearHead);
                    text.setText("Default character.");
                    text2.setText("Push arrows to preview available skins.");
                } else {
                    // The preview image comes from a drawable named player_skin plus the row
                    // number, so every table row above 0 needs a matching drawable.
                    skinTemplate.setImageResource(getDrawableId(context, "player_skin" + skinIndex));
                    skinDefault.setVisibility(View.INVISIBLE);
                    skinTemplate.setVisibility(View.VISIBLE);

                    // The skin is built before imageMode is set and before the animations are
                    // regenerated and reattached, so the preview shows the new skin's frames.
                    hero.buildPlayerSkin(skinIndex);
                    hero.imageMode=skinIndex;
                    hero.updateEquipmentAnimations();
                    resetSlots();
                    hero.setHeroIcon(icon);
                    hero.updateCardTiles(gearGender, gearTiles1,gearTiles2, gearTiles3,gearTiles4, gearTiles5, gearHead);

                    // Seven labels line up with the seven table columns written to text2 below,
                    // separated by newlines; the padding inside the labels keeps them the same
                    // width.
                    text.setText("Skin id:     \nGender:      \nRace:        \nGod:         \nLevel unlock:\nPrice:       \nShort descr.:");
                    text2.setText(skinTable[skinIndex][0] + "\n" + skinTable[skinIndex][1] + "\n" + skinTable[skinIndex][2] + "\n" + skinTable[skinIndex][3] + "\n" + skinTable[skinIndex][4] + "\n" + skinTable[skinIndex][5] + "\n" + skinTable[skinIndex][6]);
                }
            }
        });



        // Mirror of the up handler, stepping backwards instead. Example: a female elf on row 0
        // wraps to 115 and then rejects 115 down to 104 for gender or race, stopping at 103, the
        // first female elf row below the top.
        downButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check for valid next/previous skin
                do {
                    skinIndex--;
                    // Below 0 it wraps to skinCount, the last row; the "any/any" row 0 again makes
                    // the loop end within one cycle.
                    if (skinIndex < 0) {
                        skinIndex = skinCount;
                    }
                    // Same race rule as the up handler, half elf allowance included.
                    raceMatches = skinTable[skinIndex][2].equals(hero.raceName.toLowerCase()) || skinTable[skinIndex][2].equals("any");
                    // half elves may also use elf and human skins
                    if (hero.raceName.toLowerCase().contains("half elf") && !raceMatches) {
                        if (skinTable[skinIndex][2].contains("elf")) {
                            raceMatches = true;
                        } else if (skinTable[skinIndex][2].contains("human")) {
                            raceMatches = true;
                        }
                    }
                    // Same gender rule as the up handler.
                    genderMatches = skinTable[skinIndex][1].equals(hero.gender.toLowerCase()) || skinTable[skinIndex][1].equals("any");

                } while (!genderMatches || !raceMatches);

                // Same default-restore sequence as in the up handler.
                if (skinIndex == 0) {
                    hero.imageMode = 0;
                    hero.loadCharacterBitmap();
                    skinDefault.setImageResource(hero.getImageResourceId(context,hero.portraitName));
                    skinDefault.setVisibility(View.VISIBLE);
                    skinTemplate.setVisibility(View.INVISIBLE);
                    hero.updateEquipmentAnimations();
                    resetSlots();
                    hero.setHeroIcon(icon);
                    hero.updateCardTiles(gearGender, gearTiles1,gearTiles2, gearTiles3,gearTiles4, gearTiles5, gearHead);

                    text.setText("Default character.");
                    text2.setText("Push arrows to preview available skins.");
                } else {
                    // Same skin preview and rebuild order as in the up handler.
                    skinTemplate.setImageResource(getDrawableId(context, "player_skin" + skinIndex));
                    skinDefault.setVisibility(View.INVISIBLE);
                    skinTemplate.setVisibility(View.VISIBLE);
                    hero.buildPlayerSkin(skinIndex);
                    hero.imageMode=skinIndex;
                    hero.updateEquipmentAnimations();
                    resetSlots();
                    hero.setHeroIcon(icon);
                    hero.updateCardTiles(gearGender, gearTiles1,gearTiles2, gearTiles3,gearTiles4, gearTiles5, gearHead);

                    // Same label and value layout as the up handler.
                    text.setText("Skin id:     \nGender:      \nRace:        \nGod:         \nLevel unlock:\nPrice:       \nShort descr.:");
                    text2.setText(skinTable[skinIndex][0] + "\n" + skinTable[skinIndex][1] + "\n" + skinTable[skinIndex][2] + "\n" + skinTable[skinIndex][3] + "\n" + skinTable[skinIndex][4] + "\n" + skinTable[skinIndex][5] + "\n" + skinTable[skinIndex][6]);

                }
            }
        });

        // Opens a confirmation dialog for the skin shown now. It shows that skin's image and
        // decides whether the confirm button stays visible from the membership and level columns.
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second non-cancellable dialog stacked over the skin dialog, with a transparent
                // window background so the layout's own background image shows.
                final Dialog selectDialog = new Dialog(context);
                selectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                selectDialog.setContentView(R.layout.dialog_window_select_skin);
                selectDialog.setCanceledOnTouchOutside(false);
                selectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                selectDialog.setCancelable(false);

                TextView textInfo = (TextView) selectDialog.findViewById(R.id.textInfo);
                ImageView imageOK = (ImageView) selectDialog.findViewById(R.id.imageOK);
                ImageView imageCancel = (ImageView) selectDialog.findViewById(R.id.imageCancel);
                ImageView imageCard= (ImageView) selectDialog.findViewById(R.id.imageCard5);
                ImageView imageBgd= (ImageView) selectDialog.findViewById(R.id.imageBgd);

                Typeface magimFont = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
                textInfo.setTypeface(magimFont);

                // Row 0 shows the hero's portrait; other rows use the same player_skinN drawable
                // as the preview.
                int backmapId = 0;
                if (skinIndex == 0) {
                    backmapId = hero.getImageResourceId(context,hero.portraitName);
                } else {
                    backmapId = getDrawableId(context,"player_skin" + skinIndex);
                }
                imageCard.setImageResource(backmapId);

                selectDialog.show();
                // A row whose price column contains "gold" is blocked when hero.backstoryCount is
                // 0, without checking level. Example: row 18 ("gold member", level 50) with
                // backstoryCount 0 hides OK and shows the membership message.
                if (skinTable[skinIndex][5].contains("gold") && hero.backstoryCount == 0) {
                    imageBgd.setImageResource(R.drawable.dialog_window_black_xl_cancel);
                    imageOK.setVisibility(View.INVISIBLE);
                    textInfo.setText("Sorry, only gold members can select this skin at level "+skinTable[skinIndex][4]+". Select another skin.");
                } else {
                    // Other rows, or gold rows when backstoryCount is nonzero, need level2 at
                    // least equal to the row's unlock column. Example: row 44 with unlock 30
                    // passes at level2 30 but fails at 29. Row 0 has unlock "0" and an empty
                    // price, so it passes whenever level2 is not negative. The unlock column must
                    // hold an integer string or parseInt throws.
                    if(Integer.parseInt(skinTable[skinIndex][4])>hero.level2){
                        imageBgd.setImageResource(R.drawable.dialog_window_black_xl_cancel);
                        imageOK.setVisibility(View.INVISIBLE);
                        textInfo.setText("Sorry, need level "+skinTable[skinIndex][4]+" for this skin. Select another skin.");
                    }
                }

                // Cancel closes only the confirmation, leaving the skin dialog open on the same
                // row.
                imageCancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        selectDialog.dismiss();
                    }
                });

                // Only reachable when OK stayed visible, meaning the row passed the checks above.
                imageOK.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // imageMode is set before saving so the saved data carries the chosen row,
                        // including 0 for the default portrait.
                        hero.imageMode = skinIndex;
                        hero.saveDataQuietly(context);
                        // Also uploads through AppSettings, using the root reference of the
                        // default Firebase Storage bucket, but only when backstory is non-null and
                        // longer than 2 characters.
                        if (hero.backstory!=null && hero.backstory.length() > 2) {
                            Log.d("blah", "Will try to save to FireBase");
                            FirebaseStorage firebaseInstance = FirebaseStorage.getInstance();
                            StorageReference storage = firebaseInstance.getReference();
                            AppSettings settingsFirebase = new AppSettings(context, hero, hero.backstory, storage, saveSlot, false, null);
                            settingsFirebase.saveToFirebase();
                        }
                        // Closes both dialogs, so a confirmed choice also ends the preview.
                        selectDialog.dismiss();
                        skinDialog.dismiss();
                    }
                });
            }
        });

        // Shown last, after every view and listener is in place.
        skinDialog.show();
    }

}
