package com.garvafen.mylabproject1;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.stream.Stream;

// Card view visibility, animation and layout, plus parsing of dice bonuses and card descriptions.
public class CardRenderer {
    public void hideViews(Context c, TextView s1, TextView s2, TextView s3, ImageView i1, ImageView i2, ImageView i3, ImageView i4, ImageView i5, TextView s4, ImageView i6, ImageView i7){
        i2.setVisibility(View.INVISIBLE);
        i7.setVisibility(View.INVISIBLE);
        s1.setVisibility(View.INVISIBLE);
        s2.setVisibility(View.INVISIBLE);
        s3.setVisibility(View.INVISIBLE);
        i1.setVisibility(View.INVISIBLE);
        i3.setVisibility(View.INVISIBLE);
        i4.setVisibility(View.INVISIBLE);
        i5.setVisibility(View.INVISIBLE);
        s4.setVisibility(View.INVISIBLE);
        i6.setVisibility(View.INVISIBLE);
    }
    public void hideAllViews(Context c, TextView s1, TextView s2, TextView s3, ImageView i1, ImageView i2, ImageView i3, ImageView i4, ImageView i5, TextView s4, ImageView i6, ImageView i7, ImageView i71, TextView s5, ImageView i8, ImageView i9, ImageView iX){
        i2.setVisibility(View.INVISIBLE);
        iX.setVisibility(View.INVISIBLE);
        s1.setVisibility(View.INVISIBLE);
        s2.setVisibility(View.INVISIBLE);
        s3.setVisibility(View.INVISIBLE);
        i1.setVisibility(View.INVISIBLE);
        i3.setVisibility(View.INVISIBLE);
        i4.setVisibility(View.INVISIBLE);
        i5.setVisibility(View.INVISIBLE);
        s4.setVisibility(View.INVISIBLE);
        i6.setVisibility(View.INVISIBLE);
        i7.setVisibility(View.INVISIBLE);
        i71.setVisibility(View.INVISIBLE);
        s5.setVisibility(View.INVISIBLE);
        i8.setVisibility(View.INVISIBLE);
        i9.setVisibility(View.INVISIBLE);
    }

    public void animateViews(Animation a, TextView s1, TextView s2, TextView s3, ImageView i1, ImageView i2, ImageView i3, ImageView i4, ImageView i5, TextView s4, ImageView i6, ImageView i7){
        i2.startAnimation(a);
        s1.startAnimation(a);
        s2.startAnimation(a);
        s3.startAnimation(a);
        i1.startAnimation(a);
        i3.startAnimation(a);
        i5.startAnimation(a);
        s4.startAnimation(a);
        i7.startAnimation(a);
        // element defaults to "basic", so i4 animates only once element is set to something
        // without "basic".
        if(!element.contains("basic")) i4.startAnimation(a);
        // i6 animates only for hero or legendary cards.
        if(isHero || isLegendary) i6.startAnimation(a);
    }
    public void animateAllViews(Animation a, TextView s1, TextView s2, TextView s3, ImageView i1, ImageView i2, ImageView i3, ImageView i4, ImageView i5, TextView s4, ImageView i6, ImageView i7, ImageView i71, TextView s5, ImageView i8, ImageView i9, ImageView iX){
        i2.startAnimation(a);
        iX.startAnimation(a);
        s1.startAnimation(a);
        s2.startAnimation(a);
        s3.startAnimation(a);
        i1.startAnimation(a);
        i3.startAnimation(a);
        i5.startAnimation(a);
        s4.startAnimation(a);
        i6.startAnimation(a);
        i7.startAnimation(a);
        i71.startAnimation(a);
        s5.startAnimation(a);
        i8.startAnimation(a);
        if(!element.contains("basic")) i4.startAnimation(a);
        if(isHero || isLegendary) i9.startAnimation(a);
    }
    public void animateWithEmphasis(Animation a, TextView s1, TextView s2, TextView s3, ImageView i1, ImageView i2, ImageView i3, ImageView i4, ImageView i5, TextView s4, boolean emphasis, ImageView i6, ImageView i7){
        i2.startAnimation(a);
        i7.startAnimation(a);
        s1.startAnimation(a);
        s2.startAnimation(a);
        s3.startAnimation(a);
        i1.startAnimation(a);
        i3.startAnimation(a);
        i5.startAnimation(a);
        // Without emphasis, s4 is hidden instead of animated. i4 and i6 follow the same rules
        // either way.
        if(emphasis) {
            s4.startAnimation(a);
            if(!element.contains("basic")) i4.startAnimation(a);
            if(isLegendary || isHero) i6.startAnimation(a);
        }
        else{
            if(!element.contains("basic")) i4.startAnimation(a);
            if(isLegendary || isHero) i6.startAnimation(a);
            s4.setVisibility(View.INVISIBLE);
        }
        // bringToFront moves a view to the end of its parent's child order, so the last call ends
        // on top and s4 is drawn above the rest.
        i3.bringToFront();
        i7.bringToFront();
        i2.bringToFront();
        s1.bringToFront();
        s2.bringToFront();
        s3.bringToFront();
        i1.bringToFront();
        i4.bringToFront();
        i6.bringToFront();
        i5.bringToFront();
        s4.bringToFront();
    }

    public void animateCardParts(Animation a, TextView s1, TextView s2, TextView s3, ImageView i1, ImageView i2, ImageView i3, ImageView i4, TextView s4, ImageView i5){
        i2.startAnimation(a);
        i5.startAnimation(a);
        s1.startAnimation(a);
        s2.startAnimation(a);
        s3.startAnimation(a);
        i1.startAnimation(a);
        i3.startAnimation(a);
        i4.startAnimation(a);
        s4.startAnimation(a);
    }

    public void hideAndReset(TextView s1, TextView s2, TextView s3, ImageView i1, ImageView i2, ImageView i3, ImageView i4, ImageView i5, TextView s4, ImageView i6, ImageView i7){
        i2.setVisibility(View.INVISIBLE);
        i7.setVisibility(View.INVISIBLE);
        s1.setVisibility(View.INVISIBLE);
        s2.setVisibility(View.INVISIBLE);
        s3.setVisibility(View.INVISIBLE);
        i1.setVisibility(View.INVISIBLE);
        i3.setVisibility(View.INVISIBLE);
        i4.setVisibility(View.INVISIBLE);
        i5.setVisibility(View.INVISIBLE);
        s4.setVisibility(View.INVISIBLE);
        i6.setVisibility(View.INVISIBLE);
        // Resetting both flags makes the next layoutViews show the activate prompt again when
        // level is at least 1.
        animateAlt=0;
        animate=0;
    }
    public void layoutViews(float[] yvalues, TextView s1, TextView s2, TextView s3, ImageView i1, ImageView i2, ImageView i3, ImageView i4, ImageView i5, ImageView i6, ImageView i7, ImageView i8, ImageView i9, ImageView i10, TextView s4, TextView s5, int orbLevel, ImageView iX){

        // Only the state with both animate flags at 0 shows the activate prompt at half alpha.
        // hideAndReset puts a card back into this state.
        if (animateAlt==0 && animate==0 && level>=1) {
            i6.setImageResource(R.drawable.text_activate_scaled);
            i6.setVisibility(View.VISIBLE);
            i1.setImageAlpha(100);
        }
        float ytext=0;
            if (animate == 1 && level>=1) {
                i6.setImageResource(R.drawable.text_use_scaled);
                i6.setVisibility(View.VISIBLE);
                i1.setImageAlpha(255);
            }
            // Checked after the use state, so if both flags are 1 the discard image and the -30
            // shift win.
            if (animateAlt == 1 && level>=1) {
                i6.setImageResource(R.drawable.text_discard_scaled);
                i6.setVisibility(View.VISIBLE);
                ytext=-30f;
                i1.setImageAlpha(255);
            }
        // Below level 1 the prompt stays hidden whatever the flags are.
        if(level<1) i6.setVisibility(View.INVISIBLE);

        // Positions apply only when yvalues[0] exceeds 10; otherwise every view keeps its Y.
        // yvalues must then hold at least 14 entries. i6 shares index 0 with i3.
        if(yvalues[0]>10){
            i3.setY(yvalues[0]+ytext);
            i2.setY(yvalues[1]+ytext);
            iX.setY(yvalues[1]+ytext);
            s1.setY(yvalues[2]+ytext);
            s2.setY(yvalues[3]+ytext);
            s3.setY(yvalues[4]+ytext);
            i1.setY(yvalues[5]+ytext);
            i4.setY(yvalues[6]+ytext);
            i5.setY(yvalues[7]+ytext);
            i7.setY(yvalues[8]+ytext);
            i8.setY(yvalues[9]+ytext);
            i9.setY(yvalues[10]+ytext);
            i10.setY(yvalues[11]+ytext);
            s4.setY(yvalues[12]+ytext);
            s5.setY(yvalues[13]+ytext);
            i6.setY(yvalues[0]+ytext);
        }
    }
    public String name;
    public String title;
    public String subtitle;
    public String effect;
    public String category;
    public int frame;
    public int animate;
    public int animateAlt;
    public int level=0;
    public String element="basic";
    boolean isHero=false;
    boolean isLegendary=false;
    /**
     * name is upper-cased before lookup, so the name lists must hold upper-case entries. The
     * monster and villain checks are independent, and either one makes the result true.
     */
    public boolean isSpecialFoe(){
        boolean foe=false;
        if(category.contains("monster") && monsterNames.contains(name.toUpperCase()))
        {
            foe = true;
        }
        if(category.contains("villain") && lordNames.contains(name.toUpperCase()))
        {
            foe = true;
        }
        return foe;
    }
    /**
     * Tests the passed card's title, not this one's. The match is a substring test on the
     * upper-cased title, so any title containing "CAT" or "GIANT" counts as listed. A null title
     * throws.
     */
    public boolean isNotListedCard(CardRenderer card){
        String[] knownAnimalCardTitle = new String[] {"RAT", "CROW", "SNAKE", "EAGLE",
                "CAT", "COBRA", "DOG", "WHITE TIGER"};
        String[] knownMonsterCardTitle = new String[] {"FAIRY", "DJINN", "WOLF", "MAGE",
                "WARRIOR", "PRIESTESS", "THIEF", "CHAOS DEMON"};
        String[] knownMonsterCardTitleEAE = new String[] {"ANGEL OF LIGHT", "WARLOCK", "DWARVEN HERO",
                "SMALL DRAGON"};
        String[] knownLordCardTitle = new String[] {"ASTRAL HEALER", "GIANT", "DRAGON KNIGHT", "DARK ELF", "SORCERESS", "ELVEN ARCHER", "HALFLING ROGUE", "DWARF BERSERKER", "NOBLE SORCERESS", "ELDAR KNIGHT", "WISE DRUID", "FIERCE ASSASSIN", "DARK NECROMANCER", "CELESTIAL WARLOCK"};
        String[] knownLordReborn = new String[] {"COMBAT DRONE", "HUMANOID ROBOT", "INTELLIGENT ENTITY", "INFILTRATOR CYBORG",
                "CYBERNETIC SOLDIER", "SENTIENT ANDROID", "RECON DRONE", "HOLOGRAPHIC ASSISTANT", "EXOSUIT WARRIOR", "EXPERIMENTAL CYBORG", "BIOENGINEERED CREATURE",};
        String[] knownLordCardElemental =new String[] {"MYTHICAL UNICORN", "ICE WYVERN", "FOREST GUARDIAN", "RADIANT PHOENIX", "GOLDEN DRAGON"};
        // Joins the six lists into one array for the loop below.
        String[] knownCards = Stream.of(knownAnimalCardTitle, knownMonsterCardTitle, knownMonsterCardTitleEAE, knownLordCardTitle, knownLordReborn, knownLordCardElemental).flatMap(Stream::of).toArray(String[]::new); //CONCAT ARRAYS
        boolean val = true;
        for(int i=0; i<knownCards.length;i++) if(card.title.toUpperCase().contains(knownCards[i])) val=false;
        return val;
    }
    /* LOAD LIST FROM FILE AND PARSE WITH OPERATOR */
    public String[][] loadDescriptions(Context c, String file) {
        int filesize=200,parts=2;
        String[][] carddescriptions = new String[filesize][parts];
        int resId = c.getResources().getIdentifier("data_" + file + "_description", "raw",c.getPackageName());
        InputStream inputStream = c.getResources().openRawResource(resId);
        InputStreamReader in = new InputStreamReader(inputStream);
        BufferedReader buf = new BufferedReader(in);
        int function=0;
        int ro = 0;
        try
        {
            String charList, part;
            charList = buf.readLine();
            while (charList != null)
            {

                // A line with no comma gives -1 here, and substring then throws. The catch ends
                // reading, and only the rows before that line are returned.
                int pos = charList.indexOf(",", function); //auto jump to first cell

                for (int i = 0; i < parts; i++)
                {
                    if (i == parts-1 ) pos=charList.length();
                    part = charList.substring(function, pos);
                    carddescriptions[ro][i] = part;
                    function = pos + 1;
                    pos = charList.indexOf(",", function);
                }
                function = 0; //reset
                charList = buf.readLine();
                ro++;
            }
            buf.close();

        }
        catch(Exception e)
        {
            System.err.println("Error: "+e.getMessage());
        }
        // Trims the unused rows, so the length equals the number of lines stored.
        return Arrays.copyOfRange(carddescriptions, 0, ro); //no blank;
    }
    int orbLevel=0;
    /**
     * Turns a dice bonus text into a flat value, then scales it by the orbLevel field. With
     * orbLevel 0 the result is always 0; outside 0..3 the unscaled sum is returned.
     */
    public int parseDiceBonus(String ponus){
        int value=0;
        int dice4=3,dice6=4,dice8=5,dice10=6,dice12=7,dice20=11;

        // A leading "+d" is cut to "d" so the "+" step below does not also read the die size as a
        // flat bonus: "+d6" gives 4, not 4+6.
        if(ponus.length()>2){
            if(ponus.substring(0,2).equals("+d") || ponus.substring(0,2).equals("+2d") || ponus.substring(0,2).equals("+3d")){
                ponus=ponus.substring(1);
            }
        }

        if (ponus.contains("d4")) value=dice4;
        if (ponus.contains("d6")) value+=dice6;
        if (ponus.contains("d8")) value+=dice8;
        if (ponus.contains("d10")) value+=dice10;
        if (ponus.contains("d12")) value+=dice12;
        if (ponus.contains("d20")) value+=dice20;

        // "2dN" also matched the "dN" test above, so both add. "2d6" gives 4 + (4*2-1) = 11.
        if (ponus.contains("2d4")) value+=dice4*2-1;
        if (ponus.contains("2d6")) value+=dice6*2-1;
        if (ponus.contains("2d8")) value+=dice8*2-1;
        if (ponus.contains("2d10")) value+=dice10*2-1;
        if (ponus.contains("2d12")) value+=dice12*2-1;
        if (ponus.contains("2d20")) value+=dice20*2-1;

        // Reads at most two characters after the first "+", keeping only the digits: "d6+2" gives
        // 4+2 = 6, and "+123" reads as 12. A "+" with no digit after it leaves an empty string,
        // and parseInt throws NumberFormatException.
        if(ponus.contains("+")){
            String x;
            if( ponus.length()>ponus.indexOf("+")+3 ){
                x =ponus.substring(ponus.indexOf("+") ,ponus.indexOf("+")+3 );
            }
            else{
                x =ponus.substring(ponus.indexOf("+") );
            }
            x = x.replaceAll("[\\D]", "");
            value+=Integer.parseInt(x);
        }
        if(orbLevel==0) value*=0;
        // The cast truncates. 6 at orbLevel 1 gives (int)(0.6+1.0) = 1; at orbLevel 2 it gives
        // (int)(1.2+1.0) = 2.
        if(orbLevel==1) value=(int)(value*0.1 +1.0);
        if(orbLevel==2) value=(int)(value*0.2 +1.0);
        if(orbLevel==3) value=(int)(value*0.3 +1.0);
        return value;
    }
    int awakenLevel=0;
    int stage=0;
    String label="";
    String description="";
    String awakenCodes="";
    public void applyEffects(){

        // Category tests are independent, so a category naming two kinds runs both lookups.
        if(awakenLevel>0 && category.contains("weapon")) findWeaponVariant();
        if(awakenLevel>0 && category.contains("spell")) findSpellVariant();
        if(awakenLevel>0 && category.contains("item")) lookupItem();
        if(awakenLevel>0 && category.contains("armor")) lookupArmor();
        if(awakenLevel>0 && category.contains("shield")) findShieldVariant();

        // Each code overwrites stage, label and description. When awakenCodes holds several
        // letters, the last match in the order p, r, g, v, f, s decides the text.
        if(awakenLevel>0){
            if(awakenCodes.contains("p")) {
                if(awakenLevel == 1) stage=5;
                if(awakenLevel == 2) stage=8;
                if(awakenLevel >= 3) stage=10;
                label =stage+"% crit.";
                description =stage+"% critical rate in PVE/BOSS combat.";
            }
            if(awakenCodes.contains("r")) {
                if(awakenLevel == 1) stage=5;
                if(awakenLevel == 2) stage=8;
                if(awakenLevel >= 3) stage=10;
                // stage is scaled to a fraction here: level 3 gives stage 10 and the label "1.0
                // crit.dam".
                label =(double)stage*0.1+" crit.dam";
                description =(double)stage*0.1+" critical damage in PVE/BOSS combat.";
            }
            if(awakenCodes.contains("g")) {
                if(awakenLevel == 1) stage=5;
                if(awakenLevel == 2) stage=8;
                if(awakenLevel >= 3) stage=10;
                label =stage+"% guard";
                description =stage+"% guard in PVE/BOSS combat.";
            }
            if(awakenCodes.contains("v")) {
                if(awakenLevel == 1) stage=2;
                if(awakenLevel == 2) stage=4;
                if(awakenLevel >= 3) stage=5;
                label ="+"+stage+" combat";
                description =stage+" bonus in PVE combat in locations.";
            }
            if(awakenCodes.contains("f")) {
                if(awakenLevel == 1) stage=2;
                if(awakenLevel == 2) stage=4;
                if(awakenLevel >= 3) stage=5;
                label ="+"+stage+" get cards";
                description =stage+" bonus to obtain cards in locations.";
            }
            if(awakenCodes.contains("s")) {

                if(awakenLevel == 1) stage=2;
                if(awakenLevel == 2) stage=4;
                if(awakenLevel >= 3) stage=5;
                label ="+"+stage+" traps";
                description =stage+" bonus against traps in locations.";
            }
        }
    }
    public void bringAllToFront(Context c, TextView s1, TextView s2, TextView s3, ImageView i1, ImageView i2, ImageView i3, ImageView i4, ImageView i5, TextView s4, int orbLevel,
         ImageView i6, ImageView i7){
        // The last call is drawn on top; s4 ends above all the others.
        i3.bringToFront();
        i2.bringToFront();
        i7.bringToFront();
        s1.bringToFront();
        s2.bringToFront();
        s3.bringToFront();
        i1.bringToFront();
        i4.bringToFront();
        i6.bringToFront();
        i5.bringToFront();
        s4.bringToFront();
    }

    public void showViews(Context c, TextView s1, TextView s2, TextView s3, ImageView i1, ImageView i2, ImageView i3, ImageView i4, ImageView i5, TextView s4, ImageView i6, ImageView i7){

        i2.setVisibility(View.VISIBLE);
        i7.setVisibility(View.VISIBLE);
        s1.setVisibility(View.VISIBLE);
        s2.setVisibility(View.VISIBLE);
        s3.setVisibility(View.VISIBLE);
        i1.setVisibility(View.VISIBLE);
        i3.setVisibility(View.VISIBLE);
        i4.setVisibility(View.VISIBLE);
        i5.setVisibility(View.VISIBLE);
        s4.setVisibility(View.VISIBLE);
        i6.setVisibility(View.VISIBLE);
    }
}
