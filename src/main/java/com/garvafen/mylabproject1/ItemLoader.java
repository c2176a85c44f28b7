/*
 * Builds the game's card lists from raw resources named data_<key> (base cards) and
 * data_<key>_lvl<n> (evolved cards). Each resource line holds five comma-separated fields (name,
 * code, meta, image, level), and each line becomes one CardRenderer. Each array is grown one clone
 * at a time. The evolved loader also sets a card level of n × 10, turns on stars, adds an
 * "_evolved" image suffix and puts the level into the name. For keys containing "allies", each
 * list keeps at most allyLimit cards. The constructor fills twenty arrays up front, eight base
 * lists and six each for levels 50 and 100.
 */
package com.garvafen.mylabproject1;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

// Data loader
//---------------------

public class ItemLoader
{
    /**
     * Base lists, one per data_<key> resource; each is null if the resource is empty or its first
     * line fails to parse.
     */
    CardRenderer[] levels;
    CardRenderer[] items;
    CardRenderer[] spells;
    CardRenderer[] weapons;
    CardRenderer[] armors;
    CardRenderer[] shields;
    CardRenderer[] allies;
    CardRenderer[] lockedItems;
    /**
     * Evolved lists from the _lvl50 and _lvl100 resources, whose cards get cardLevel 500 and 1000.
     */
    CardRenderer[] itemsLvl50;
    CardRenderer[] spellsLvl50;
    CardRenderer[] weaponsLvl50;
    CardRenderer[] armorsLvl50;
    CardRenderer[] shieldsLvl50;
    CardRenderer[] alliesLvl50;
    CardRenderer[] itemsLvl100;
    CardRenderer[] spellsLvl100;
    CardRenderer[] weaponsLvl100;
    CardRenderer[] armorsLvl100;
    CardRenderer[] shieldsLvl100;
    CardRenderer[] alliesLvl100;

    int allyLimit = 50;

    /**
     * Copies the whole array to add one slot, so loading n lines costs on the order of n² element
     * copies; arr must be non-null.
     */
    static CardRenderer[] appendItem(CardRenderer[] arr, CardRenderer value)
    {
        arr = Arrays.copyOf(arr, arr.length + 1);
        arr[arr.length - 1] = value;
        return arr;
    }

    /**
     * Keeps only digits and dots, so " 12\r" becomes "12" and parses to 12, and a token with no
     * digits gives 0.
     */
    int parseLevel(String token)
    {
        String numberText = token.replaceAll("[^0-9.]", "");
        return numberText.length() > 0 ? Integer.parseInt(numberText) : 0;
    }

    public ItemLoader(Context context)
    {
        levels = loadItems(context, "level");
        items = loadItems(context, "items");
        spells = loadItems(context, "spells");
        weapons = loadItems(context, "weapons");
        armors = loadItems(context, "armors");
        shields = loadItems(context, "shields");
        allies = loadItems(context, "allies");
        lockedItems = loadItems(context, "locked");

        itemsLvl50 = loadItems(context, "items", 50);
        spellsLvl50 = loadItems(context, "spells", 50);
        weaponsLvl50 = loadItems(context, "weapons", 50);
        armorsLvl50 = loadItems(context, "armors", 50);
        shieldsLvl50 = loadItems(context, "shields", 50);
        alliesLvl50 = loadItems(context, "allies", 50);

        itemsLvl100 = loadItems(context, "items", 100);
        spellsLvl100 = loadItems(context, "spells", 100);
        weaponsLvl100 = loadItems(context, "weapons", 100);
        armorsLvl100 = loadItems(context, "armors", 100);
        shieldsLvl100 = loadItems(context, "shields", 100);
        alliesLvl100 = loadItems(context, "allies", 100);
    }

    public CardRenderer[] loadItems(Context context, String key)
    {
        CardRenderer[] arr = null;
        int id;
        int itemCount = 0;

        // getIdentifier returns 0 when no such resource exists, and openRawResource then throws
        // Resources.NotFoundException; this happens outside the try, so the constructor fails.
        id = context.getResources().getIdentifier("data_"+key, "raw", context.getPackageName());

        InputStream is = context.getResources().openRawResource(id);
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader reader = new BufferedReader(isr);

        try
        {
            String line = reader.readLine();
            while(line != null)
            {
                // Each next comma is searched from two characters past the previous one, so code,
                // meta and image must each be at least one character long. For
                // "Sword,W1,x,sword,3": name "Sword", code "W1", meta "x", img "sword", level 3. A
                // line with fewer than four commas, including a blank line, makes substring throw,
                // and loading stops with the cards read so far.
                int sepA = line.indexOf(",", 0);
                String name = line.substring(0, sepA);
                int sepB = line.indexOf(",", sepA+2);
                String code = line.substring(sepA+1, sepB);
                int sepC = line.indexOf(",", sepB+2);
                String meta = line.substring(sepB+1, sepC);
                int sepD = line.indexOf(",", sepC+2);
                String img = line.substring(sepC+1, sepD);
                int lvl = parseLevel(line.substring(sepD+1, line.length()));

                CardRenderer item = new CardRenderer(0, name, code, meta, key, img, lvl, "basic", 0, 0);

                // arr starts null, so the first card creates it and later cards are appended.
                if(itemCount == 0)
                {
                    arr = new CardRenderer[]{item.clone()};
                    itemCount++;
                }
                else
                {
                    itemCount++;

                    if(!key.contains("allies") || itemCount <= allyLimit)
                    {
                        arr = appendItem(arr, item.clone());
                    }
                }

                line = reader.readLine();
            }

            reader.close();
        }
        catch(Exception e)
        {
            // Errors are only logged; the caller gets a partial array, or null if nothing was
            // read.
            System.err.println("Error: " + e.getMessage());
        }
        finally
        {
            // Closing a second time after the close in the try has no effect on a BufferedReader.
            try { reader.close(); } catch(Exception ignored) { }
        }

        return arr;
    }

    public CardRenderer[] loadItems(Context context, String key, int evolvedLvl)
    {
        CardRenderer[] arr = null;
        int id;
        int itemCount = 0;

        // For example, key "items" and level 50 open data_items_lvl50.
        id = context.getResources().getIdentifier("data_"+key + "_lvl" + evolvedLvl, "raw", context.getPackageName());

        InputStream is = context.getResources().openRawResource(id);
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader reader = new BufferedReader(isr);

        try
        {
            String line = reader.readLine();
            while(line != null)
            {
                int sepA = line.indexOf(",", 0);
                String name = line.substring(0, sepA);
                int sepB = line.indexOf(",", sepA+2);
                String code = line.substring(sepA+1, sepB);
                int sepC = line.indexOf(",", sepB+2);
                String meta = line.substring(sepB+1, sepC);
                int sepD = line.indexOf(",", sepC+2);
                String img = line.substring(sepC+1, sepD);
                int lvl = parseLevel(line.substring(sepD+1, line.length()));

                CardRenderer item;

                item = new CardRenderer(0, name, code, meta, key, img, lvl, "basic", 0, 0);
                // cardLevel is assigned from evolvedLvl after construction, independent of the
                // file's level column.
                item.cardLevel = evolvedLvl * 10;
                item.showStars = true;
                item.imageName = item.imageName + "_evolved";

                // When "Lvl" appears after index 3, everything past it is replaced by the level:
                // "Fire Sword Lvl 1" becomes "Fire Sword Lvl 50" and the title is rebuilt.
                // Otherwise, including "Lvl" at the start, " Lvl 50" is appended, and title is not
                // rebuilt in that branch.
                if (item.name.indexOf("Lvl") > 3)
                {
                    item.name = item.name.substring(0, item.name.indexOf("Lvl") + 3) + " " + item.cardLevel / 10;
                    item.title = item.toTitleCase(item.name);
                }
                else item.name = item.name + " Lvl " + evolvedLvl;

                if(itemCount == 0)
                {
                    arr = new CardRenderer[]{item.clone()};
                    itemCount++;
                }
                else
                {
                    itemCount++;

                    if(!key.contains("allies") || itemCount <= allyLimit)
                    {
                        arr = appendItem(arr, item.clone());
                    }
                }

                line = reader.readLine();
            }

            reader.close();
        }
        catch(Exception e)
        {
            System.err.println("Error: " + e.getMessage());
        }
        finally
        {
            try { reader.close(); } catch(Exception ignored) { }
        }

        return arr;
    }

}
