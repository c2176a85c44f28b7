package com.garvafen.mylabproject1;
import android.util.Log;
import java.util.Arrays;

public class CardRenderer {

    int rank = -1;
    public void resetIndex()
    {
        rank = -1;
    }

    public void updateRank()
    {
        // animateAlt is checked last, so it wins when both flags are 1. For example, animate=1 and
        // animateAlt=1 gives frame 2. A flag value other than 0 or 1 leaves frame as it was.
        if(animate == 0 && animateAlt == 0)
            frame = 0;
        if(animate == 1)
            frame = 1;
        if(animateAlt == 1)
            frame = 2;
    }

    public String name;
    public String title;
    public String subtitle;
    public String effect;
    public String category;
    int orbLevel = 0;
    public int frame;//0 normal, 1 animate frame, 2 alt frame

    public int animate;//0 normal 1 animate
    public int animateAlt;//0 normal 1 animate
    public String image;
    String altDescription = "";
    String altDetail = "";
    int baseValue = 0;
    public int baseValue2;
    int itemIndex = 0;
    String awakenCodes = "";
    String awakenName = "";

    public void findShieldVariant()
    {
        // Entries are read in groups of three from the match: the base name, its awakened name,
        // then a one-letter code. Only the first occurrence of a name is found, so when a base
        // name such as "WAR SHIELD" appears twice, the first group always wins.
        String list[] = new String[]{"BROKEN SHIELD","DENTED SHIELD","s","BUCKLER SHIELD","BUCKLER STEEL SHIELD","g","RUSTY SHIELD","WORN SHIELD","s","LEATHER SHIELD","STURDY SHIELD","g","SMALL SHIELD","LIGHT SHIELD","g","HEAVY SHIELD","HEAVY STEEL SHIELD","g","WOODEN SHIELD","REINFORCED SHIELD","g","STEEL SHIELD","MITHRIL SHIELD","g","ELVEN SHIELD","ELVEN MITHRIL SHIELD","g","CHAOS SHIELD","CHAOS MUTATED SHIELD","r","SHIELD OF LIGHT","SHIELD OF TRUE LIGHT","v","SHIELD OF LIFE","SHIELD OF TRUE LIFE","g","BLOOD SHIELD","TRUE BLOOD SHIELD","g","VIKING SHIELD","BERSERKER SHIELD","r","CRUSADER SHIELD","BLESSED SHIELD","g","SHIELD OF MUTATE","MUTATED SHIELD","g","DIAMOND SHIELD","ELDAR SHIELD","g","SHIELD OF DRAGON","FIRE DRAGON SHIELD","g","SHIELD OF ATTACK","SHIELD OF WAR","r","CURSED SHIELD","CURSED DEADLY SHIELD","v","SHIELD OF MAGIC","ENCHANTED SHIELD","g","SHIELD OF POWER","SHIELD OF TRUE POWER","v","PALADINE SHIELD","HEROES SHIELD","v","RIOT SHIELD","ELITE PROTECTION","g","HEAVY COMBAT SHIELD","HEAVY WAR SHIELD","v","PREDATOR SHIELD","PREDATOR PROTECTION","p","LASER SHIELD","PROTON SHIELD","g","GUILD SHIELD","GUILD TRUE SHIELD","g","WAR SHIELD","RAGING WAR SHIELD","v","RUNE SHIELD","GLOWING RUNE SHIELD","p","SHIELD OF DEATH","SHIELD OF TERROR","v","TECH SHIELD","FUTURE TECH SHIELD","p","DARK SHIELD","SHIELD OF DARKNESS","v","PLASMA SHIELD","PLASMA ULTRA SHIELD","g","ANCIENT SHIELD","ANCIENT ELDER SHIELD","g","ENERGY SHIELD","TRUE ENERGY SHIELD","g","WAR SHIELD","WAR SHIELD+","v","RUNE SHIELD","RUNE SHIELD+","v","SHIELD OF DEATH","SHIELD OF DEATH+","p","TECH SHIELD","TECH SHIELD+","g","DARK SHIELD","DARK SHIELD+","v","PLASMA SHIELD","PLASMA SHIELD+","p","ANCIENT SHIELD","ANCIENT SHIELD+","v","ENERGY SHIELD","ENERGY SHIELD+","g","QUANTUM SHIELD","QUANTUM SHIELD+","p","NANOMESH SHIELD","NANOMESH SHIELD+","p","CAMOUFLAGE SHIELD","CAMOUFLAGE SHIELD+","g","MOLECULAR SHIELD","MOLECULAR SHIELD+","v","DURANIUM SHIELD","DURANIUM SHIELD+","p","SHIELD OF CHAOSBANE","SHIELD OF CHAOSBANE+","v","SHIELD OF RESURRECTION","SHIELD OF RESURRECTION+","p","SHIELD OF CONVERGENCE","SHIELD OF CONVERGENCE+","p","SHIELD OF CELESTIAL FLAMES","SHIELD OF CELESTIAL FLAMES+","v","SHIELD OF DIVINITY","SHIELD OF DIVINITY+","g"};
        // The "Lvl" position comes from title but cuts name, and the -1 also drops the character
        // just before "Lvl". A position of 3 or less, or no "Lvl" at all, takes the log branch and
        // leaves itemIndex and the awaken fields unchanged.
        if(title.indexOf("Lvl") > 3)
        {
            itemIndex = Arrays.asList(list).indexOf(name.substring(0,title.indexOf("Lvl")-1));
            awakenName = list[itemIndex+1];
            awakenCodes = list[itemIndex+2];
        }
        else{
            Log.d("blah","!!!!!!!!!ERROR: "+name);
        }
    }
    public void findSpellVariant()
    {
        // Read the same way as the shield list: the matched name, then the next two entries.
        String list[] = new String[]{"ICE AND FIRE HEAL","DAYDREAM","f","DEATH SKELETON","DEATH BEAST","r","FIST OF FIRE","FIRE TEMPEST","r","FIST OF ICE","FROST BOMB","r","EARTH HEAL","REVITALIZE","f","DEATH PARALYZE","FREEZE MIND","r","SHIELD OF ICE","SPECTRAL SHIELD","g","EARTH ELEMENTAL","MYSTIC ELEMENTAL","p","ICE AND FIRE BOLT","MYSTIC BOLT","v","FIRE DEMON","BURNING PHANTOM","r","DEATH TERROR","CHAOS SHADOW","r","EARTH ARMOR","ARCANE WARD","g","HAND OF FIRE","ARCANE FIRE","r","EARTH SHIELD","MOON PROTECTION","g","DEATH ANGEL","ARCHANGEL","r","ICE DEMON","FROST","v","WALL OF ICE","MASS SHIELD","g","FIRE DEMON LORD","ELDAR DEMON","v","EARTH JUMP","LEVITATE","s","FIRE STORM","MAGMA HAIL","r","DEATH SYMBOL","CHAOS SYMBOL","v","FIRE DRAGON","HELLFIRE DRAGON","r","EARTH TREE","DIVINE TREE","p","DEATH CALL","DRAIN LIFE","r","ICE DRAGON","FROST DRAGON","r","DEATH TOUCH","DEATH CURSE","v","FIRE DEMONS","ELDAR DEMONS","r","EARTH ANGEL","ELDAR ANGEL","p","ICE BLAST","FROST FURY","r","FIRE PHOENIX","INFINITY PHOENIX","p","EARTH REGENERATION","RESURRECTION","g","ETERNAL DEATH","CHAOS VICTORY","r","SOUL FIRE","SOLAR RAGE","r","ICE ANGEL","ANGEL OF FAITH","p","EARTH SURGE","DIVINE INTERVENTION","r","EARTH SURGE","DIVINE INTERVENTION+","g","FIRE PYROCLASM","FIRE PYROCLASM+","r","ICE BLIZZARD","ICE BLIZZARD+","p","EARTH TERRAQUAKE","EARTH TERRAQUAKE+","g","DEATH SOUL SHATTER","DEATH SOUL SHATTER+","v","FIRE INFERNO BURST","FIRE INFERNO BURST+","r","ICE CRYO NOVA","ICE CRYO NOVA+","r","EARTH GAIAS GRASP","EARTH GAIAS GRASP+","g","DEATH NECROTIC PLAGUE","DEATH NECROTIC PLAGUE+","ICE ABSOLUT ZERO","ICE ABSOLUT ZERO+","v","EARTH TERRA NOVA","EARTH TERRA NOVA+","v","ABYSSAL DEATH VOID","ABYSSAL DEATH VOID+","r","ICE GLACIAL ABYSS","ICE GLACIAL ABYSS+","r","ETERNAL FIRE FLAME","ETERNAL FIRE FLAME+","r","EARTH CELESTIAL RAGE","EARTH CELESTIAL RAGE+","r","OBLIVIONS DEATH GAZE","OBLIVIONS DEATH GAZE+","v"};
        if(title.indexOf("Lvl") > 3)
        {
            itemIndex = Arrays.asList(list).indexOf(name.substring(0,title.indexOf("Lvl")-1));
            awakenName = list[itemIndex+1];
            awakenCodes = list[itemIndex+2];
        }
        else{
            Log.d("blah","!!!!!!!!!ERROR: " + name);
        }
    }
    public void findWeaponVariant()
    {
        // Read the same way as the shield list: the matched name, then the next two entries.
        String list[] = new String[]{"WAR PICK","DEADLY PICK","p","DAGGER","POISENED DAGGER","p","SHORTBOW","SWIFT SHORTBOW","p","AXE","SHARP AXE","v","BOW","BOW OF TRUE AIM","p","HANDAXE","MITHRIL HANDAXE","v","BATTLE AXE","MITHRIL AXE","v","GLAIVE 2H","HEAVY CHOP 2H","r","MAUL","SLEDGEHAMMER","r","FLAIL","SPINERIPPER","v","SWORD","FEATHERED BLADE","p","RAPIER SWORD","BLOODWEEP","p","CROSS BOW","HEAVY CROSS BOW","r","HALBERD 2H","GRIM GORGER 2H","r","AXE 2H","POWER AXE 2H","v","LONGBOW","HAWKEYE","p","SCIMITAR","MOONSHADOW","p","ANCIENT DAGGER","DEPRAVED EDGE","p","SWORD 2H","OATHBRAKER 2H","r","EVIL SWORD","DOOMBLADE","r","ELVEN BOW","ELETHARS BOW","v","CURSED DAGGER","LAST RITES","v","ELVEN SWORD","CELESTE","p","CHAOS SWORD","BRINGER OF DEATH","r","SWORD OF LIGHT","LIGHTBRINGER","p","THORS HAMMER 2H","THUNDER 2H","r","ELVEN FIRE BOW","SKYFIRE BOW","p","FLAMING SWORD","FLAMING CARVER","r","ANCIENT CROSSBOW","SNIPE CROSSBOW","p","SWORD OF POWER","STORM BREAKER","v","FATHERS SWORD","FATHERS SLAYER","r","ELVEN MAGIC BOW","DRAWSTRING","p","CHAIN SAW 2H","EVILCUTTER 2H","p","SHOTGUN","BLASTER GUN","r","LASER GUN","FUSION GUN","p","LASER SWORD","PROTON SWORD","r","ANNIHILATOR RIFLE","PLASMA ANNIHILATOR RIFLE+","v","NANO EDGE SWORD","NANO EDGE SWORD+","r","DYSTORTION RIFLE","NEURAL DYSTORTION RIFLE+","p","ARC BLADE SWORD","ARC BLADE SWORD+","p","GENETIC MUTATOR GUN","GENETIC MUTATOR GUN+","v","QUANTUM KATANA 2H","QUANTUM KATANA 2H+","p","SONIC IMPLOSION GUN","SONIC IMPLOSION GUN+","r","ION EDGE SWORD","ION EDGE SWORD+","v","HYPERION RAILGUN","HYPERION RAILGUN+","v","PLASMA BLADE","PLASMA BLADE+","r","ENIGMA STAFF 2H","ENIGMA STAFF 2H+","p","WYRMFANG BOW","WYRMFANG BOW+","r","SOULRENDER SWORD","SOULRENDER SWORD+","p","BOW OF ASTRAL ARROWS","BOW OF ASTRAL ARROWS+","p"};
        if(title.indexOf("Lvl") > 3)
        {
            itemIndex = Arrays.asList(list).indexOf(name.substring(0,title.indexOf("Lvl")-1));
            awakenName = list[itemIndex+1];
            awakenCodes = list[itemIndex+2];
        }
        else{
            Log.d("blah","!!!!!!!!!ERROR: "+name);
        }
    }

    public String getBaseName()
    {
        // Any title containing "Lvl" returns "" for a category containing "allies". For other
        // categories, the result keeps everything before "Lvl", including any trailing space.
        String base = "";
        if(title.contains("Lvl"))
        {
            if(!category.contains("allies"))
                base = title.substring(0,title.indexOf("Lvl"));
        }
        else
        {
            base = title;
        }
        return base;
    }

    public void computeDisplayValues()
    {
        // These are substring tests, so any category text that contains one of these words takes
        // this branch.
        if(category.contains("weapon") || category.contains("allies") || category.contains("spell") || category.contains("item") || category.contains("shield") || category.contains("armor"))
        {
            altDescription = addBonusToRoll(subtitle);
            altDetail = addBonusToRoll(effect);
            // Always restart from baseValue2, so calling this again does not stack the orb bonus.
            baseValue = baseValue2;
            // Each orb level adds 10% and the cast truncates. For example, with baseValue2=55 and
            // orbLevel 3, 55*1.3=71.5, which becomes 71. Levels outside 1–4 leave the unscaled
            // value.
            if(orbLevel == 1)
                baseValue = (int)(baseValue * 1.1);
            if(orbLevel == 2)
                baseValue = (int)(baseValue * 1.2);
            if(orbLevel == 3)
                baseValue = (int)(baseValue * 1.3);
            if(orbLevel == 4)
                baseValue = (int)(baseValue * 1.4);
        }
        else
        {
            // Outside those categories, the text is shown as is, with no roll bonus added.
            altDescription = this.subtitle;
            altDetail = this.effect;
            baseValue = baseValue2;
            if(orbLevel == 1)
                baseValue = (int)(baseValue * 1.1);
            if(orbLevel == 2)
                baseValue = (int)(baseValue * 1.2);
            if(orbLevel == 3)
                baseValue = (int)(baseValue * 1.3);
            if(orbLevel == 4)
                baseValue = (int)(baseValue * 1.4);
        }
    }
}
