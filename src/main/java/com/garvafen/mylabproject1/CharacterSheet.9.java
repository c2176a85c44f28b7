package com.garvafen.mylabproject1;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

/**
 * Holds a character's stats, mounts, items and map, builds the character card dialog and saves the
 * map to a file.
 */
public class CharacterData {
    public int map[][];
    String []actionsOwn, actionsSecond;
    public int slotCount=5;
    public int upgradeCount;
    public int bonusValue;
    public String playerName;
    public String armorBonusText;
    public int energy;
    public int csPoints;
    public int armor;
    public int cardCount;
    public int attackBonus;
    public int colCount;
    public int shipMode; //non-zero when travelling by ship
    public int mana;
    public int runeCount2;
    public String playerStats;
    public int delayMs; //horse mount level
    public int wolfCount;
    public int griffonCount;
    public int mountType; //1 horse, 2 wolf, 3 griffon
    public int schoonerCount;
    public int galleonCount;
    public int shipType; //1 schooner, 2 galleon
    public String questState;
    public int abilityCount;
    public String guildName;
    public int correctCount;
    public int runeCount;
    public String userName;
    public String classCode;
    public String actionLabel;
    public int ageYears; //index of the equipped pet in allyNames
    boolean dialogOpen;
    String backstory;
    boolean ownMap, secondMap;
    public String gameMode;
    public int[] companionIds;
    int encumbrance;
    public int[] companionSlots;
    String []allyNames;
    int bonusPoints;
    int[] cardIndexes;
    String heroTitle;
    String []imageNames, descriptionsOwn, fontNames, chaosSkillsA, cardNames, iconNames2, classSkillsB;
    int bonusTableA[];
    int bonusTableB[];
    public int cardSkillCount;
    public int athleticsSkill, physicalSkill, specialSkill, spellSkill, socialSkill, repairSkill, vehicleSkill;
    public String characterName;
    Rune []cards;
    Context context;

    /**
     * Builds and shows the character card dialog, with four pages picked by the selector images,
     * starting on page 1. gameMode, characterName, guildName, companionIds and the name tables
     * must be set before calling.
     */
    public void showCharacterCard(boolean playfulMode){
        //populate dialog box
        Dialog dialog =new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_player_card_new);
        // A touch outside does not dismiss the card; the close button handler clears dialogOpen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        ImageView imageHeroCard=(ImageView)dialog.findViewById(R.id.imageHeroCard);
        ImageView imageHeroCardNew=(ImageView)dialog.findViewById(R.id.imageHeroCardNew);
        // Fifteen item slots, matching the "/15" capacity in the items line.
        ImageView []imageHeroCardNew2=new ImageView[15];
        imageHeroCardNew2[0]=(ImageView)dialog.findViewById(R.id.imageHeroCardNew2Items1);
        imageHeroCardNew2[1]=(ImageView)dialog.findViewById(R.id.imageHeroCardNew2Items2);
        imageHeroCardNew2[2]=(ImageView)dialog.findViewById(R.id.imageHeroCardNew2Items3);
        imageHeroCardNew2[3]=(ImageView)dialog.findViewById(R.id.imageHeroCardNew2Items4);
        imageHeroCardNew2[4]=(ImageView)dialog.findViewById(R.id.imageHeroCardNew2Items5);
        imageHeroCardNew2[5]=(ImageView)dialog.findViewById(R.id.imageHeroCardNew2Items6);
        imageHeroCardNew2[6]=(ImageView)dialog.findViewById(R.id.imageHeroCardNew2Items7);
        imageHeroCardNew2[7]=(ImageView)dialog.findViewById(R.id.imageHeroCardNew2Items8);
        imageHeroCardNew2[8]=(ImageView)dialog.findViewById(R.id.imageHeroCardNew2Items9);
        imageHeroCardNew2[9]=(ImageView)dialog.findViewById(R.id.imageHeroCardNew2Items10);
        imageHeroCardNew2[10]=(ImageView)dialog.findViewById(R.id.imageHeroCardNew2Items11);
        imageHeroCardNew2[11]=(ImageView)dialog.findViewById(R.id.imageHeroCardNew2Items12);
        imageHeroCardNew2[12]=(ImageView)dialog.findViewById(R.id.imageHeroCardNew2Items13);
        imageHeroCardNew2[13]=(ImageView)dialog.findViewById(R.id.imageHeroCardNew2Items14);
        imageHeroCardNew2[14]=(ImageView)dialog.findViewById(R.id.imageHeroCardNew2Items15);

        ImageView imageCharacter=(ImageView)dialog.findViewById(R.id.imageCharacter);
        ImageView imageCharacterPet=(ImageView)dialog.findViewById(R.id.imageCharacterPet);

        TextView playerName=(TextView)dialog.findViewById(R.id.playerName);
        TextView playerRaceProfession=(TextView)dialog.findViewById(R.id.playerRaceProfession);
        TextView playerAttributes=(TextView)dialog.findViewById(R.id.playerAttributes);
        TextView textAttributes=(TextView)dialog.findViewById(R.id.textAttributes);
        TextView textScore=(TextView)dialog.findViewById(R.id.textScore);
        TextView textLevelExp=(TextView)dialog.findViewById(R.id.textLevelExp);

        TextView playerSkills1=(TextView)dialog.findViewById(R.id.playerSkills1);
        TextView playerSkills2=(TextView)dialog.findViewById(R.id.playerSkills2);
        TextView playerSkills3=(TextView)dialog.findViewById(R.id.playerSkills3);
        TextView playerSkills3b=(TextView)dialog.findViewById(R.id.playerSkills3b);
        TextView playerSkills4=(TextView)dialog.findViewById(R.id.playerSkills4);
        TextView playerSkills5=(TextView)dialog.findViewById(R.id.playerSkills5);
        TextView playerSkills6=(TextView)dialog.findViewById(R.id.playerSkills6);
        TextView playerSkills7=(TextView)dialog.findViewById(R.id.playerSkills7);
        TextView playerSkills8=(TextView)dialog.findViewById(R.id.playerSkills8);
        TextView playerSkills9=(TextView)dialog.findViewById(R.id.playerSkills9);

        TextView playerCardsGoldHP=(TextView)dialog.findViewById(R.id.playerCardsGoldHP);
        ImageView levelBar=(ImageView)dialog.findViewById(R.id.levelBar);

        TextView textHeroChapter=(TextView)dialog.findViewById(R.id.textHeroChapter);
        TextView playerStory=(TextView)dialog.findViewById(R.id.playerStory);
        TextView playerQuests=(TextView)dialog.findViewById(R.id.playerQuests);
        TextView playerPowers=(TextView)dialog.findViewById(R.id.playerPowers);

        TextView playerBonusSkills=(TextView)dialog.findViewById(R.id.playerBonusSkills);
        TextView playerBonusSkills1=(TextView)dialog.findViewById(R.id.playerBonusSkills1);
        TextView playerBonusSkills2=(TextView)dialog.findViewById(R.id.playerBonusSkills2);
        TextView playerBonusSkills3=(TextView)dialog.findViewById(R.id.playerBonusSkills3);
        TextView playerImmortal=(TextView)dialog.findViewById(R.id.playerImmortal);

        TextView playerBonusAttributes=(TextView)dialog.findViewById(R.id.playerBonusAttributes);
        TextView playerGuild=(TextView)dialog.findViewById(R.id.playerGuild);
        TextView playerGuildStats=(TextView)dialog.findViewById(R.id.playerGuildStats);

        TextView playerInfoPets=(TextView)dialog.findViewById(R.id.playerInfoPets);

        TextView playerAchievements=(TextView)dialog.findViewById(R.id.playerAchievements);
        TextView playerItems=(TextView)dialog.findViewById(R.id.playerItems);
        TextView playerArenaRanking=(TextView)dialog.findViewById(R.id.playerArenaRanking);
        TextView playerTowerRanking=(TextView)dialog.findViewById(R.id.playerTowerRanking);

        ImageView imageGuildInfo=(ImageView)dialog.findViewById(R.id.imageGuildInfo);
        ImageView RPBar=(ImageView)dialog.findViewById(R.id.RPBar);


        Typeface myfont = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");

        TextView HP= (TextView) dialog.findViewById(R.id.HitpointsText1);

        ImageView HSB=(ImageView) dialog.findViewById(R.id.hitpointsStats); ImageView characterIcon=(ImageView)dialog.findViewById(R.id.imageCharacterIcon);
        dialogOpen=true;
        this.fillCharacterCard(imageHeroCard,imageCharacter, imageCharacterPet,playerName,playerRaceProfession,playerAttributes,playerSkills1, playerSkills2, playerSkills3, playerSkills3b, playerSkills4, playerSkills5, playerSkills6, playerSkills7, playerSkills8, playerSkills9,playerCardsGoldHP,HP,levelBar,textHeroChapter,HSB,false,
                characterIcon,textScore);
        playerPowers.setTypeface(myfont); playerStory.setTypeface(myfont); playerBonusSkills.setTypeface(myfont);
        playerBonusAttributes.setTypeface(myfont);playerAchievements.setTypeface(myfont); playerItems.setTypeface(myfont);
        playerArenaRanking.setTypeface(myfont);playerTowerRanking.setTypeface(myfont);playerBonusSkills1.setTypeface(myfont);
        playerBonusSkills2.setTypeface(myfont);playerBonusSkills3.setTypeface(myfont);playerImmortal.setTypeface(myfont);
        playerGuild.setTypeface(myfont); playerGuildStats.setTypeface(myfont); textAttributes.setTypeface(myfont);
        playerQuests.setTypeface(myfont);playerInfoPets.setTypeface(myfont);

        // The mode test ignores case; any mode containing "chaos" or "mutation" uses the chaos
        // tables. The arrays are cloned, so later changes to actionsOwn or actionsSecond leave the
        // source tables untouched.
        if (gameMode.toLowerCase().contains("chaos") || gameMode.toLowerCase().contains("mutation")) {
            actionsOwn= chaosSkillsA.clone();
            actionsSecond=iconNames2.clone();
        } else {
            actionsOwn=cardNames.clone();
            actionsSecond=classSkillsB.clone();
        }

        // The title starts with the upper-cased name. Each non-negative companionIds entry 0 to 4
        // appends text from its own table, and a negative entry skips that slot. companionIds
        // needs at least five entries, and each index used must lie within its table.
        heroTitle=characterName.toUpperCase();
        if (companionIds[0]>=0) heroTitle+=imageNames[companionIds[0]];
        if (companionIds[1]>=0) heroTitle+=descriptionsOwn[companionIds[1]];
        if (companionIds[2]>=0) heroTitle+=fontNames[companionIds[2]];
        // Slots 3 and 4 read actionsOwn and actionsSecond, so this must follow the mode branch
        // that assigns them.
        if (companionIds[3]>=0) heroTitle+=actionsOwn[companionIds[3] ];
        if (companionIds[4]>=0) heroTitle+=actionsSecond[companionIds[4] ];

        playerStory.setText(heroTitle);

        playerQuests.setText("Quests:");
        QuestLog ability=new QuestLog();
        playerQuests.setText("Active Quests: "+ability.activeQuests(actionLabel,questState)+"\nCompleted Quests:"+ability.completedQuests());


        String tmpA="Mana: "+ mana +" Runes: "+runeCount+"\nItems ("+encumbrance+"/15): ";
        int tmpValue=0;
        // Sums the value of the carried items: the first encumbrance entries of companionSlots
        // index into cardIndexes. With slots {2, 5}, cardIndexes[2]=10 and cardIndexes[5]=30, the
        // line ends in "approx. 40 gp". companionSlots must hold at least encumbrance entries.
        if (encumbrance>0) {
            for (int i = 0; i < encumbrance; i++) {
                tmpValue+=cardIndexes[companionSlots[i]];
            }
        }
        if (tmpValue>0) tmpA+=" approx. "+tmpValue+" gp";


        playerItems.setText(tmpA);
        playerArenaRanking.setText("GUILD: "+guildName.toUpperCase()+"   RP "+abilityCount);
        playerTowerRanking.setText("Lvl. "+getLevelFor(-1));
        playerAchievements.setText("Achievements: "+buildAchievementText());

        this.setExpBar(RPBar);
        this.setCharacterImage(imageHeroCardNew);
        int tmpDay=0;
        // The String field is read through this because the local TextView named playerName
        // shadows it inside this method.
        backstory=this.playerName;
        // Every non-digit is stripped before parsing, so "Lv12a3" gives 123. The field must hold
        // at least one digit and the digits must fit in an int, or parseInt throws
        // NumberFormatException.
        tmpDay=Integer.parseInt(backstory.replaceAll("[\\D]", ""));
        playerBonusSkills2.setText(""+tmpDay);

        backstory=armorBonusText;
        // Same digit extraction as above, so armorBonusText must also contain at least one digit.
        tmpDay=Integer.parseInt(backstory.replaceAll("[\\D]", ""));
        playerBonusSkills3.setText(""+tmpDay);

        // Shows the remainder out of 10: bonusValue 3 shows 7.
        playerBonusSkills1.setText(""+(10- this.bonusValue));

        playerImmortal.setText(""+this.getSkillLevel("Immortal"));

        // The guild icon and label appear only for names longer than one character. The keyword
        // checks are not exclusive and run in order, so the last match wins: "Dragon Lion" shows
        // the lion icon.
        if (guildName.length()>1) {
            imageGuildInfo.setVisibility(View.VISIBLE);
            if (guildName.toUpperCase().contains("DRAGON")) {
                imageGuildInfo.setImageResource(R.drawable.guild_dragon);
            }
            if (guildName.toUpperCase().contains("WOLF")) {
                imageGuildInfo.setImageResource(R.drawable.guild_wolf);
            }
            if (guildName.toUpperCase().contains("HORSE")) {
                imageGuildInfo.setImageResource(R.drawable.guild_horse);
            }
            if (guildName.toUpperCase().contains("LION")) {
                imageGuildInfo.setImageResource(R.drawable.guild_lion);
            }
            playerGuild.setVisibility(View.VISIBLE);
        }
        // Guild stats stay visible even without a guild.
        playerGuildStats.setVisibility(View.VISIBLE);
        int tmpPet=0,tmpVehicle=0;
        String tmpPetName="";String tmpVehicleName="";

        playerGuildStats.setText(""+this.getStatBonus()+"%/"+this.computeLevelBonus()+"%/"+this.scaledExperience()+"\n" //guild stats
                +this.getSkillBonus()+"%/"+this.getMultiplier()+"/"+this.getCraftCost()+"%\n"
                +this.getHeroBonus()+"/"+this.getUpgradeCost()+"/"+this.computeTierBonus()+"\n"
                +this.getRepairCost()+"/"+this.getTrainCost()+"/"+this.getSellPrice()
        );

        tmpA=userName; if (tmpA!=null)
            if (tmpA.contains("___")) {
                // Each triple underscore becomes three spaces, so the name keeps its length.
                tmpA=tmpA.replace("___","   ");
            }
        // Cuts the name to six characters and always adds a dot: "Alexander" becomes "Alexan." and
        // "Bo" becomes "Bo.".
        if (playfulMode) //shortened user name
        {
            if (tmpA.length() > 6) {
                tmpA = tmpA.substring(0, 6);
            }
            tmpA+=".";
        }
        // Zero means no pet, so allyNames[0] is never shown as the equipped pet.
        if (ageYears>0) {            //equipped pet
            tmpPet = ageYears;
            tmpPetName=allyNames[tmpPet];
        } else tmpPetName="None";
        // A schooner gives 2 plus one per extra schooner, a galleon 3 plus one per extra galleon,
        // so galleonCount 2 gives 4. The galleon check runs after the schooner branch and
        // overrides the "None" set there when shipType is 2.
        if (shipMode!=0) { //ship
            if (this.schoonerCount>0&&this.shipType==1) {
                tmpVehicle=2+(schoonerCount-1);
                tmpVehicleName="Schooner";
            } else {
                tmpVehicleName="None";tmpVehicle=0;
            }
            if (this.galleonCount>0&&this.shipType==2) {
                tmpVehicle=3+(galleonCount-1);
                tmpVehicleName="Galleon";
            }
        } else //land mount
        {
            // A horse gives 0, or 2 when the first classCode character is '1'. Each classCode
            // check runs only for its own mount type. If no mount type matches, the name stays
            // empty and combat stays 0.
            if (this.delayMs>0&&this.mountType==1){ //horse, or metal crab as special horse
                if (classCode.charAt(0)=='1') { //metal crab special
                    tmpVehicle=2; tmpVehicleName="MC";
                }
                else {
                    tmpVehicle=0; tmpVehicleName="Horse";
                }
            }
            // 2 plus one per extra wolf, plus 3 for the hover variant: wolfCount 2 with hover
            // gives 6.
            if (this.wolfCount>0&&this.mountType==2) { //wolf, or hover creature as special wolf
                tmpVehicle=2+(wolfCount-1);
                if (classCode.charAt(1)=='1') { //hover creature special
                    tmpVehicle+=3; tmpVehicleName="HoverCr.";
                }
                else {
                    tmpVehicle+=0; tmpVehicleName="Wolf";
                }
            }
            // 3 plus one per extra griffon, plus 5 for the mech variant: griffonCount 1 with mech
            // gives 8.
            if (this.griffonCount>0&&this.mountType==3) { //griffon, or mech as special griffon
                tmpVehicle=3+(griffonCount-1);
                if (classCode.charAt(2)=='1') { //mech special
                    tmpVehicle+=5; tmpVehicleName="Mech";
                }
                else {
                    tmpVehicle+=0; tmpVehicleName="Griffon";
                }
            }
        }
        playerInfoPets.setText("User name: "+tmpA+ "\n\nPet equipped: "+tmpPetName+"\n"
                +"Pet Combat: "+ bonusPoints +"\nMount active:"+tmpVehicleName+"\nMount combat: "+tmpVehicle);
        dialog.show();
        Dialog tmpS=dialog;

        ImageView close=(ImageView)dialog.findViewById(R.id.dialogClose);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                dialogOpen=false;
                tmpS.dismiss();
            }
        });

        TextView story=playerStory;
        TextView quests=playerQuests;
        TextView powers=playerPowers;
        TextView bonusSkills1=playerBonusSkills;
        TextView bonusSkills2=playerBonusSkills1;
        TextView bonusSkills3=playerBonusSkills2;
        TextView bonusSkills4=playerBonusSkills3;
        TextView immortal=playerImmortal;
        TextView bonusAttributes=playerBonusAttributes;
        TextView guild=playerGuild;
        TextView guildStats=playerGuildStats;
        TextView items=playerItems;
        TextView achievements=playerAchievements;
        TextView arena=playerArenaRanking;
        TextView tower=playerTowerRanking; ImageView guildInfo=imageGuildInfo; ImageView RP=RPBar;
        ImageView []imageViewsItems=imageHeroCardNew2;

        TextView petStats=playerInfoPets;

        ImageView imageViewPage1=imageHeroCardNew;

        // The starting state matches page 1: everything is hidden, then the page-1 views are shown
        // and the item images hidden.
        hideStatViews(story,powers,bonusSkills1,bonusSkills2,bonusSkills3,bonusSkills4,immortal,bonusAttributes,
                guild,guildStats,achievements,items,arena,tower,guildInfo,RP,quests,petStats);

        powers.setVisibility(View.VISIBLE);
        bonusSkills1.setVisibility(View.VISIBLE);
        bonusSkills2.setVisibility(View.VISIBLE);
        bonusSkills3.setVisibility(View.VISIBLE);
        bonusSkills4.setVisibility(View.VISIBLE);
        immortal.setVisibility(View.VISIBLE);
        bonusAttributes.setVisibility(View.VISIBLE);
        guild.setVisibility(View.VISIBLE);
        guildStats.setVisibility(View.VISIBLE);
        petStats.setVisibility(View.VISIBLE); hideViews(imageViewsItems);

        ImageView []viewsDialogSelectors=new ImageView[4];viewsDialogSelectors[0]=(ImageView)dialog.findViewById(R.id.dialogSelector1);
        viewsDialogSelectors[1]=(ImageView)dialog.findViewById(R.id.dialogSelector2);
        viewsDialogSelectors[2]=(ImageView)dialog.findViewById(R.id.dialogSelector3);
        viewsDialogSelectors[3]=(ImageView)dialog.findViewById(R.id.dialogSelector4);
        ImageView dialogSelector1=viewsDialogSelectors[0];
        ImageView dialogSelector2=viewsDialogSelectors[1];
        ImageView dialogSelector3=viewsDialogSelectors[2];
        ImageView dialogSelector4=viewsDialogSelectors[3];
        // Each page handler hides every stat view first and then shows its own set, so only one
        // page's views are visible at a time; the selector images mark the active page.
        dialogSelector1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                hideStatViews(story,powers,bonusSkills1,bonusSkills2,bonusSkills3,bonusSkills4,immortal,bonusAttributes,
                        guild,guildStats,achievements,items,arena,tower,guildInfo,RP,quests,petStats);
                setCharacterImage(imageViewPage1);
                hideViews(imageViewsItems);
                dialogSelector1.setImageResource(R.drawable.character_page_selector);
                dialogSelector2.setImageResource(R.drawable.character_page_selector_empty);
                dialogSelector3.setImageResource(R.drawable.character_page_selector_empty);
                dialogSelector4.setImageResource(R.drawable.character_page_selector_empty);
                powers.setVisibility(View.VISIBLE);
                bonusSkills1.setVisibility(View.VISIBLE);
                bonusSkills2.setVisibility(View.VISIBLE);
                bonusSkills3.setVisibility(View.VISIBLE);
                bonusSkills4.setVisibility(View.VISIBLE);
                immortal.setVisibility(View.VISIBLE);
                bonusAttributes.setVisibility(View.VISIBLE);
                guild.setVisibility(View.VISIBLE);
                guildStats.setVisibility(View.VISIBLE);
                petStats.setVisibility(View.VISIBLE);

            }
        });
        dialogSelector2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                hideStatViews(story,powers,bonusSkills1,bonusSkills2,bonusSkills3,bonusSkills4,immortal,bonusAttributes,
                        guild,guildStats,achievements,items,arena,tower,guildInfo,RP,quests,petStats);
                dialogSelector1.setImageResource(R.drawable.character_page_selector_empty);
                dialogSelector2.setImageResource(R.drawable.character_page_selector);
                dialogSelector3.setImageResource(R.drawable.character_page_selector_empty);
                dialogSelector4.setImageResource(R.drawable.character_page_selector_empty);
                items.setVisibility(View.VISIBLE);
                // encumbrance and companionSlots are read at click time, so the items page shows
                // their current values.
                showBonusItems(imageViewsItems, encumbrance, companionSlots);
                imageViewPage1.setImageResource(R.drawable.characters_standard_complete_items);
            }
        });
        dialogSelector3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                hideStatViews(story,powers,bonusSkills1,bonusSkills2,bonusSkills3,bonusSkills4,immortal,bonusAttributes,
                        guild,guildStats,achievements,items,arena,tower,guildInfo,RP,quests,petStats);
                dialogSelector1.setImageResource(R.drawable.character_page_selector_empty);
                dialogSelector2.setImageResource(R.drawable.character_page_selector_empty);
                dialogSelector3.setImageResource(R.drawable.character_page_selector);
                dialogSelector4.setImageResource(R.drawable.character_page_selector_empty);
                story.setVisibility(View.VISIBLE); quests.setVisibility(View.VISIBLE);
                hideViews(imageViewsItems);
                imageViewPage1.setImageResource(R.drawable.characters_standard_complete_background);
            }
        });
        dialogSelector4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                hideStatViews(story,powers,bonusSkills1,bonusSkills2,bonusSkills3,bonusSkills4,immortal,bonusAttributes,
                        guild,guildStats,achievements,items,arena,tower,guildInfo,RP,quests,petStats);
                dialogSelector1.setImageResource(R.drawable.character_page_selector_empty);
                dialogSelector2.setImageResource(R.drawable.character_page_selector_empty);
                dialogSelector3.setImageResource(R.drawable.character_page_selector_empty);
                dialogSelector4.setImageResource(R.drawable.character_page_selector);
                arena.setVisibility(View.VISIBLE);
                tower.setVisibility(View.VISIBLE);
                guildInfo.setVisibility(View.VISIBLE);
                RP.setVisibility(View.VISIBLE);
                hideViews(imageViewsItems);
                imageViewPage1.setImageResource(R.drawable.characters_standard_complete_ranking);
            }
        });
    }

    /**
     * Replaces this.cards with a copy one element shorter that skips index doma: four cards with
     * doma 1 keep indexes 0, 2 and 3. The new length comes from the cards argument while the
     * elements come from this.cards, so both must have the same length. doma must be a valid
     * index, or nothing is skipped and the last copy runs past the end of temp.
     */
    public void removeCharacter(Rune[]cards,int doma){
        Rune []temp= Arrays.copyOf(cards,cards.length -1);
        int idx=0;
        for (int i=0;i< this.cards.length;i++) {
            if (i==doma)
                continue;
            temp[idx]=this.cards[i];
            idx++;
        }
        // cardSkillCount is kept equal to the array length after the removal.
        this.cards=temp; cardSkillCount= this.cards.length;
    }

    /**
     * Writes the map and a few counters as text to internal storage, replacing any earlier file of
     * the same name. ownMap takes precedence over secondMap, and the character name is part of the
     * file name only when both are false. countX tells saves apart. Returns true whether or not
     * the write succeeded; errors are only logged.
     */
    public boolean saveMapToFile(Context context,int countX,int countY){
        Log.d("blah","SAVING GLOBAL MAP "+countX);
        String fileName=null;
        if (!ownMap)
            if (!secondMap) fileName = "data_" + characterName + "_map_saved" + countX + ".txt";
            else fileName = "data_SECOND_map_saved"+countX+".txt";
        else fileName="data_OWN_map_saved"+countX+".txt";
        File file = new File(context.getFilesDir(), fileName);
        if(file.exists())file.delete();
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("ERROR writing","ERROR writing "+characterName);
        }
        try {
            // File order is armor, cardCount, one line per map row, countY, attackBonus, colCount;
            // a reader must follow this order.
            writer.write(""+armor);
            writer.newLine();

            writer.write(""+ cardCount);
            writer.newLine();

            // Cells are written with no separator, so a row {1,0,2} becomes "102". Every row is
            // written with row 0's length.
            for (int i = 0; i < map.length; i++) {
                for (int j = 0; j < map[0].length; j++) {
                    writer.write("" + map[i][j]);
                }
                writer.newLine();
            }
            writer.write(""+countY);
            writer.newLine();
            writer.write(""+attackBonus);
            writer.newLine();
            writer.write (""+colCount);
            writer.newLine();

            writer.close();
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
        }
        return true;
    }

    /**
     * Piecewise bonus: 5 per point up to 20, 3 per point from 21 to 40, 2 per point beyond. 10
     * gives 50, 30 gives 100+30=130, 50 gives 160+20=180. The tiers meet at 100 and 160, so there
     * are no jumps.
     */
    int computeLevelBonus(){
        int var=0;
        if (correctCount<=20) var = correctCount*5;
        if (correctCount>20&&correctCount<=40) var = 100 + Math.round( (correctCount-20)*3 );
        if (correctCount>40) var = 160 + Math.round( (correctCount-40)*2);
        return var;
    }

}
