package com.garvafen.mylabproject1;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.util.Random;

/**
 * Holds the layered tile maps for one board, read from raw text resources, and the positions of
 * the units placed on them. Every map is indexed [row][column].
 */
public class BoardAnimator {

    public Bitmap bitmap;
    ImageView[][] frontTiles;

    ImageView[][] bottomTiles;
    public int cellSize;        // random roll used while placing NPCs and special tiles

    Context context;
    int rowCount;        // number of rows
    int colCount;        // number of columns
    boolean animating;
    boolean debug;

    //*****************Maps read from text files******************

    int[][] terrain;            //A map - terrain codes from a text file
    int[][] adventureMap;        //A map - adventure codes from a text file
    int[][] encounterMap;        //A map - encounter codes from a text file
    int[][] elevationMap;        //A map - road codes from a text file
    int[][] encounterRateMap;        //A map - rotated road codes from a text file
    int[][] specialMap;        //A map - special codes from a text file
    String currentLine;

    /**
     * NPC codes taken two per map index: entries baseIndex * 2 and baseIndex * 2 + 1.
     */
    int[] npcIds;
    int[] npcAltIds;

    int[][] blockerGrid;        //A map - monster codes from a text file - 0 means no monster present
    /**
     * Next free slot in monsterX, monsterY, homeX and homeY. It is never reset here, so units from
     * later loads are added after earlier ones.
     */
    int currentUnit;

    /**
     * Codes of the NPCs and roaming units placed at random by loadMap; 0 means nothing was placed.
     */
    int[][] occupancyMap;
    /**
     * Roaming units placed so far. Placement stops at 2.
     */
    int roamingCount;
    Random random;

    int[] monsterX;    //current X-Pos of NPCs and Enemies
    int[] monsterY;    //current Y-Pos of NPCs and Enemies
    int[] homeX;    //home X-Pos of NPCs and Enemies
    int[] homeY;    //home Y-Pos of NPCs and Enemies

    int startPosY;        //player starting Y position after loading the map
    int moveCount;        //player starting X position after loading the map

    /**
     * The first two slots receive the roaming codes (minus 1001) as they are placed. loadMap logs
     * slots 0 to 3, so the array needs at least 4 entries.
     */
    int[] playerStats;

    /**
     * Selects which set of map files and NPC codes is used. loadMap caps it at 5 and writes the
     * capped value back to this field.
     */
    int baseIndex;
    /**
     * When 1, NPC codes come from npcAltIds instead of npcIds.
     */
    int altFlag;

    int[][] paddedGrid;        //marks cells covered by a zone
    int[][] highlighted;    //marks cells where a zone has the value 2

    int cityLevel;

//*********************************************************************************************************

    public void placeMonsters(int startingPosX, int startingPosY, int boutTentacles, int boutWorms, int boutSnakes, CharacterData plr) {
        // These logs print the position left by an earlier call, because the new values are
        // assigned only after them.
        Log.d("blah", "city siege!!");
        Log.d("blah", "startingPosX:" + moveCount);
        Log.d("blah", "startingPosY:" + startPosY);
        moveCount = startingPosX;
        startPosY = startingPosY;

        // Only 8 cells can match. They form a ring around the cell at column moveCount + 4, row
        // startPosY + 3, and the centre of the ring stays empty. For example, with X = 10 and Y =
        // 20: tentacles go to column 13 at rows 22 to 24, worms to column 15 at rows 22 to 24, and
        // snakes to column 14 at rows 22 and 24.
        for (int row = 0; row < rowCount; ++row) {
            for (int col = 0; col < colCount; ++col) {
                // A ring cell gets a monster only if it is empty on every layer and its terrain is
                // not 4. Cells already holding a blocker are never overwritten, so the ring can
                // have gaps.
                if (adventureMap[row][col] == 0 && encounterMap[row][col] == 0 && blockerGrid[row][col] == 0 && specialMap[row][col] == 0 && terrain[row][col] != 4) {
                    if (row == (startPosY - 1) + 3 && col == (moveCount - 1) + 4) {
                        blockerGrid[row][col] = boutTentacles;
                        // Each monster placed also sets the same cell of the player's map to 0.
                        plr.map[row][col] = 0;
                        Log.d("blah", "placed Monster 1:" + col + " " + row);
                    }
                    if (row == startPosY + 3 && col == (moveCount - 1) + 4) {
                        blockerGrid[row][col] = boutTentacles;
                        plr.map[row][col] = 0;
                        Log.d("blah", "placed Monster 2:" + col + " " + row);
                    }
                    if (row == (startPosY + 1) + 3 && col == (moveCount - 1) + 4) {
                        blockerGrid[row][col] = boutTentacles;
                        plr.map[row][col] = 0;
                        Log.d("blah", "placed Monster 3:" + col + " " + row);
                    }
                    if (row == (startPosY - 1) + 3 && col == (moveCount + 1) + 4) {
                        blockerGrid[row][col] = boutWorms;
                        plr.map[row][col] = 0;
                        Log.d("blah", "placed Monster 4:" + col + " " + row);
                    }
                    if (row == startPosY + 3 && col == (moveCount + 1) + 4) {
                        blockerGrid[row][col] = boutWorms;
                        plr.map[row][col] = 0;
                        Log.d("blah", "placed Monster 5:" + col + " " + row);
                    }
                    if (row == (startPosY + 1) + 3 && col == (moveCount + 1) + 4) {
                        blockerGrid[row][col] = boutWorms;
                        plr.map[row][col] = 0;
                        Log.d("blah", "placed Monster 6:" + col + " " + row);
                    }
                    if (row == (startPosY - 1) + 3 && col == (moveCount + 1) + 3) {
                        blockerGrid[row][col] = boutSnakes;
                        plr.map[row][col] = 0;
                        Log.d("blah", "placed Monster 7:" + col + " " + row);
                    }
                    if (row == (startPosY + 1) + 3 && col == (moveCount + 1) + 3) {
                        blockerGrid[row][col] = boutSnakes;
                        plr.map[row][col] = 0;
                        Log.d("blah", "placed Monster 8:" + col + " " + row);
                    }
                }
            }
        }
    }

    //reads the map layers from raw resources and places NPCs and other static tiles on the map
    public void loadMap(Context context, int rows, int cols, boolean cityMap, boolean firstTime) {
        // Reads seven layers, then places NPCs. The layers must all be loaded before the placement
        // loop, because every placement checks all of them.
        Class intType = int.class;
        String fileName = "map_terrain";
        if (cityMap)
            fileName = "map_terrain11";

        Log.d("blah", "reading map files, playerBook:" + baseIndex);
        if (baseIndex >= 1) {
            // The cap is written back to the field, so every later file name and the NPC lookups
            // below also use at most 5. For example, 7 becomes 5, which gives "map_terrain6", or
            // "map_terrain15" on a city map. With 0, the plain "map_terrain" or "map_terrain11" is
            // read.
            if (baseIndex > 5) baseIndex = 5;
            fileName = "map_terrain" + (baseIndex + 1);
            if (cityMap)
                fileName = "map_terrain" + (baseIndex + 10);
            Log.d("blah", "read file:" + fileName);
        }
        // If the name does not exist, getIdentifier returns 0 and openRawResource throws. That
        // happens outside the try block, so the exception leaves loadMap.
        int field = this.context.getResources().getIdentifier(fileName, "raw", this.context.getPackageName());
        InputStream is = this.context.getResources().openRawResource(field);
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(isr);
        terrain = (int[][]) Array.newInstance(intType, rows, cols);

        int counter;

        //*****************reads Terrain map************************************************************
        try {
            // Each file line is one row. Only the first 50 characters are used. Columns 50 and
            // above copy the character at index 49.
            for (int level = 0; level < rows; level++) {
                // Read one line at a time
                currentLine = bufferedReader.readLine();
                for (counter = 0; counter < cols; counter++) {
                    if (counter <= 49) {
                        char ch = currentLine.charAt(counter);
                        terrain[level][counter] = Integer.parseInt("" + ch);
                    } else {
                        //past column 49, repeat the value of the last column in the file
                        char ch = currentLine.charAt(49);
                        terrain[level][counter] = Integer.parseInt("" + ch);
                    }
                }
            }
            bufferedReader.close();
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
        }

        //*****************reads Adventure map************************************************************
        fileName = "map_adventure";
        if (cityMap)
            fileName = "map_adventure11";
        if (baseIndex >= 1) {
            fileName = "map_adventure" + (baseIndex + 1);
            if (cityMap)
                fileName = "map_adventure" + (baseIndex + 10);
            Log.d("blah", "read file:" + fileName);
        }
        field = this.context.getResources().getIdentifier(fileName, "raw", this.context.getPackageName());
        is = this.context.getResources().openRawResource(field);
        isr = new InputStreamReader(is);
        bufferedReader = new BufferedReader(isr);
        adventureMap = (int[][]) Array.newInstance(intType, rows, cols);

        try {
            for (int level = 0; level < rows; level++) {
                // Read one line at a time
                currentLine = bufferedReader.readLine();
                for (counter = 0; counter < cols; counter++) {
                    if (counter <= 49) {
                        char ch = currentLine.charAt(counter);

                        // Letters extend the single-digit codes. a to e give 10 to 14; f and h
                        // give 13, and g and i give 14. The padded columns past 49 go through
                        // parseInt only, so a letter there ends the layer.
                        if (ch == 'a' || ch == 'b' || ch == 'c' || ch == 'd' || ch == 'e' || ch == 'f' || ch == 'g' || ch == 'h' || ch == 'i') {
                            if (ch == 'a') adventureMap[level][counter] = 10;
                            if (ch == 'b') adventureMap[level][counter] = 11;
                            if (ch == 'c') adventureMap[level][counter] = 12;
                            if (ch == 'd') adventureMap[level][counter] = 13;
                            if (ch == 'e') adventureMap[level][counter] = 14;
                            if (ch == 'f') adventureMap[level][counter] = 13;
                            if (ch == 'g') adventureMap[level][counter] = 14;
                            if (ch == 'h') adventureMap[level][counter] = 13;
                            if (ch == 'i') adventureMap[level][counter] = 14;
                        } else {
                            adventureMap[level][counter] = Integer.parseInt("" + ch);
                        }
                    } else {
                        //past column 49, repeat the value of the last column in the file
                        char ch = currentLine.charAt(49);
                        adventureMap[level][counter] = Integer.parseInt("" + ch);
                    }
                }
            }
            bufferedReader.close();
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
        }

        //*****************reads Encounter map************************************************************
        fileName = "map_encounter";
        if (cityMap)
            fileName = "map_encounter11";
        if (baseIndex >= 1) {
            fileName = "map_encounter" + (baseIndex + 1);
            if (cityMap)
                fileName = "map_encounter" + (baseIndex + 10);
        }
        field = this.context.getResources().getIdentifier(fileName, "raw", this.context.getPackageName());
        is = this.context.getResources().openRawResource(field);
        isr = new InputStreamReader(is);
        bufferedReader = new BufferedReader(isr);
        encounterMap = (int[][]) Array.newInstance(intType, rows, cols);
        try {
            for (int level = 0; level < rows; level++) {
                // Read one line at a time
                currentLine = bufferedReader.readLine();
                for (counter = 0; counter < cols; counter++) {
                    if (counter <= 49) {
                        char ch = currentLine.charAt(counter);
                        encounterMap[level][counter] = Integer.parseInt("" + ch);
                    } else {
                        //past column 49, repeat the value of the last column in the file
                        char ch = currentLine.charAt(49);
                        encounterMap[level][counter] = Integer.parseInt("" + ch);
                    }
                }
            }
            bufferedReader.close();
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
        }
        //*****************reads Road map************************************************************
        fileName = "map_road";
        if (cityMap)
            fileName = "map_road11";
        if (baseIndex >= 1) {
            fileName = "map_road" + (baseIndex + 1);
            if (cityMap)
                fileName = "map_road" + (baseIndex + 10);
        }
        field = this.context.getResources().getIdentifier(fileName, "raw", this.context.getPackageName());
        is = this.context.getResources().openRawResource(field);
        isr = new InputStreamReader(is);
        bufferedReader = new BufferedReader(isr);
        elevationMap = (int[][]) Array.newInstance(intType, rows, cols);
        try {
            for (int level = 0; level < rows; level++) {
                // Read one line at a time
                currentLine = bufferedReader.readLine();
                for (counter = 0; counter < cols; counter++) {
                    if (counter <= 49) {
                        char ch = currentLine.charAt(counter);
                        // a to v give 10 to 31. 'w' is not decoded and fails in parseInt. x, y and
                        // z give 32 to 34.
                        if (ch == 'a' || ch == 'b' || ch == 'c' || ch == 'd' || ch == 'e' || ch == 'f' || ch == 'g' || ch == 'h' || ch == 'i' || ch == 'j' || ch == 'k' || ch == 'l' || ch == 'm' || ch == 'n' || ch == 'o' || ch == 'p' || ch == 'q' || ch == 'r' || ch == 's' || ch == 't' || ch == 'u' || ch == 'v' || ch == 'x' || ch == 'y' || ch == 'z') {
                            if (ch == 'a') elevationMap[level][counter] = 10;
                            if (ch == 'b') elevationMap[level][counter] = 11;
                            if (ch == 'c') elevationMap[level][counter] = 12;
                            if (ch == 'd') elevationMap[level][counter] = 13;
                            if (ch == 'e') elevationMap[level][counter] = 14;
                            if (ch == 'f') elevationMap[level][counter] = 15;
                            if (ch == 'g') elevationMap[level][counter] = 16;
                            if (ch == 'h') elevationMap[level][counter] = 17;
                            if (ch == 'i') elevationMap[level][counter] = 18;
                            if (ch == 'j') elevationMap[level][counter] = 19;
                            if (ch == 'k') elevationMap[level][counter] = 20;
                            if (ch == 'l') elevationMap[level][counter] = 21;
                            if (ch == 'm') elevationMap[level][counter] = 22;
                            if (ch == 'n') elevationMap[level][counter] = 23;
                            if (ch == 'o') elevationMap[level][counter] = 24;
                            if (ch == 'p') elevationMap[level][counter] = 25;
                            if (ch == 'q') elevationMap[level][counter] = 26;
                            if (ch == 'r') elevationMap[level][counter] = 27;
                            if (ch == 's') elevationMap[level][counter] = 28;
                            if (ch == 't') elevationMap[level][counter] = 29;
                            if (ch == 'u') elevationMap[level][counter] = 30;
                            if (ch == 'v') elevationMap[level][counter] = 31;
                            if (ch == 'x') elevationMap[level][counter] = 32;
                            if (ch == 'y') elevationMap[level][counter] = 33;
                            if (ch == 'z') elevationMap[level][counter] = 34;
                        } else {
                            elevationMap[level][counter] = Integer.parseInt("" + ch);
                        }
                    } else {
                        //past column 49, repeat the value of the last column in the file
                        char ch = currentLine.charAt(49);
                        elevationMap[level][counter] = Integer.parseInt("" + ch);
                    }
                }
            }
            bufferedReader.close();
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
        }
        //*****************reads Rotated Road map************************************************************
        fileName = "map_road_rotated";
        if (cityMap)
            fileName = "map_road_rotated11";
        if (baseIndex >= 1) {
            fileName = "map_road_rotated" + (baseIndex + 1);
            if (cityMap)
                fileName = "map_road_rotated" + (baseIndex + 10);
        }
        field = this.context.getResources().getIdentifier(fileName, "raw", this.context.getPackageName());
        is = this.context.getResources().openRawResource(field);
        isr = new InputStreamReader(is);
        bufferedReader = new BufferedReader(isr);
        encounterRateMap = (int[][]) Array.newInstance(intType, rows, cols);
        try {
            for (int level = 0; level < rows; level++) {
                // Read one line at a time
                currentLine = bufferedReader.readLine();
                for (counter = 0; counter < cols; counter++) {
                    if (counter <= 49) {
                        char ch = currentLine.charAt(counter);
                        encounterRateMap[level][counter] = Integer.parseInt("" + ch);
                    } else {
                        //past column 49, repeat the value of the last column in the file
                        char ch = currentLine.charAt(49);
                        encounterRateMap[level][counter] = Integer.parseInt("" + ch);
                    }
                }
            }
            bufferedReader.close();
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
        }

        //*****************reads SPECIAL map************************************************************
        fileName = "map_special";
        if (cityMap)
            fileName = "map_special11";
        if (baseIndex >= 1) {
            fileName = "map_special" + (baseIndex + 1);
            if (cityMap)
                fileName = "map_special" + (baseIndex + 10);
        }
        field = this.context.getResources().getIdentifier(fileName, "raw", this.context.getPackageName());
        is = this.context.getResources().openRawResource(field);
        isr = new InputStreamReader(is);
        bufferedReader = new BufferedReader(isr);
        specialMap = (int[][]) Array.newInstance(intType, rows, cols);
        try {
            for (int level = 0; level < rows; level++) {
                // Read one line at a time
                currentLine = bufferedReader.readLine();
                for (counter = 0; counter < cols; counter++) {
                    if (counter <= 49) {
                        char ch = currentLine.charAt(counter);
                        // a to m give 10 to 22, p gives 23 and q gives 26. 'n' and 'o' are not
                        // decoded and fail in parseInt. Code 24 is never read from the file; only
                        // the random placement below writes it.
                        if (ch == 'a' || ch == 'b' || ch == 'c' || ch == 'd' || ch == 'e' || ch == 'f' || ch == 'g' || ch == 'h' || ch == 'i' || ch == 'j' || ch == 'k' || ch == 'l' || ch == 'm' || ch == 'p' || ch == 'q') {
                            if (ch == 'a') specialMap[level][counter] = 10;
                            if (ch == 'b') specialMap[level][counter] = 11;
                            if (ch == 'c') specialMap[level][counter] = 12;
                            if (ch == 'd') specialMap[level][counter] = 13;
                            if (ch == 'e') specialMap[level][counter] = 14;
                            if (ch == 'f') specialMap[level][counter] = 15;
                            if (ch == 'g') specialMap[level][counter] = 16;
                            if (ch == 'h') specialMap[level][counter] = 17;
                            if (ch == 'i') specialMap[level][counter] = 18;
                            if (ch == 'j') specialMap[level][counter] = 19;
                            if (ch == 'k') specialMap[level][counter] = 20;
                            if (ch == 'l') specialMap[level][counter] = 21;
                            if (ch == 'm') specialMap[level][counter] = 22;
                            if (ch == 'p') specialMap[level][counter] = 23;
                            if (ch == 'q') specialMap[level][counter] = 26;
                        } else {
                            specialMap[level][counter] = Integer.parseInt("" + ch);
                        }
                    } else {
                        //past column 49, repeat the value of the last column in the file
                        char ch = currentLine.charAt(49);
                        specialMap[level][counter] = Integer.parseInt("" + ch);
                    }
                }
            }
            bufferedReader.close();
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
        }

        //*****************reads Monster map (comma separated values)************************************************************

        fileName = "map_monster";
        if (cityMap)
            fileName = "map_monster11";
        if (baseIndex >= 1) {
            fileName = "map_monster" + (baseIndex + 1);
            if (cityMap)
                fileName = "map_monster" + (baseIndex + 10);
        }
        field = this.context.getResources().getIdentifier(fileName, "raw", this.context.getPackageName());
        is = this.context.getResources().openRawResource(field);
        isr = new InputStreamReader(is);
        bufferedReader = new BufferedReader(isr);
        blockerGrid = (int[][]) Array.newInstance(intType, rows, cols);
        try {
            for (int level = 0; level < rows; level++) {
                // Read one line at a time
                currentLine = bufferedReader.readLine();
                // Unlike the other layers, cells here are comma-separated, so a value can have
                // several digits. test[49] is the 50th field and is repeated for wider maps.
                String[] test = currentLine.split(",");

                for (counter = 0; counter < cols; counter++) {
                    if (counter <= 49) {
                        blockerGrid[level][counter] = Integer.parseInt("" + test[counter]);
                    } else {
                        //past column 49, repeat the value of the last column in the file
                        blockerGrid[level][counter] = Integer.parseInt("" + test[49]);
                    }
                }
            }
            bufferedReader.close();
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
        }

        //*************** places NPCs and special tiles at random free cells**********************************************************************

        occupancyMap = (int[][]) Array.newInstance(intType, rows, cols);
        // Every cell gets one roll from 1 to 1200. Codes 100, 101 and 110 each have a 1 in 1200
        // chance on a free cell. cellSize keeps the last roll after the loop.
        for (int level = 0; level < rows; level++) {
            for (counter = 0; counter < cols; counter++) {
                cellSize = random.nextInt(1200) + 1;
                // A free cell is empty on the adventure, encounter, blocker and special layers and
                // has terrain other than 4. No random placement happens on city maps.
                if (cellSize == 100 && !cityMap && adventureMap[level][counter] == 0 && encounterMap[level][counter] == 0 && blockerGrid[level][counter] == 0 && specialMap[level][counter] == 0 && terrain[level][counter] != 4) {
                    // With baseIndex at its cap of 5, entries 10 and 11 are read, so npcIds and
                    // npcAltIds need at least 12 entries.
                    occupancyMap[level][counter] = npcIds[baseIndex * 2];
                    if (altFlag == 1)
                        occupancyMap[level][counter] = npcAltIds[baseIndex * 2];
                    // The home position starts equal to the current position.
                    monsterX[currentUnit] = counter;
                    monsterY[currentUnit] = level;
                    homeX[currentUnit] = counter;
                    homeY[currentUnit] = level;
                    currentUnit++;
                }
                if (cellSize == 101 && !cityMap && adventureMap[level][counter] == 0 && encounterMap[level][counter] == 0 && blockerGrid[level][counter] == 0 && specialMap[level][counter] == 0 && terrain[level][counter] != 4) {
                    occupancyMap[level][counter] = npcIds[baseIndex * 2 + 1];
                    if (altFlag == 1)
                        occupancyMap[level][counter] = npcAltIds[baseIndex * 2 + 1];
                    monsterX[currentUnit] = counter;
                    monsterY[currentUnit] = level;
                    homeX[currentUnit] = counter;
                    homeY[currentUnit] = level;
                    currentUnit++;
                }

                // The extra nextInt(4) is drawn only when the roll is 102 on a first, non-city
                // load. This gives a 1 in 4800 chance per free cell, and whether it is drawn
                // changes the rest of the random sequence.
                if (cellSize == 102 && !cityMap && firstTime && random.nextInt(4) == 0 && adventureMap[level][counter] == 0 && encounterMap[level][counter] == 0 && blockerGrid[level][counter] == 0 && specialMap[level][counter] == 0 && terrain[level][counter] != 4 && roamingCount < 2) {
                    //roaming 1
                    occupancyMap[level][counter] = 1001 + random.nextInt(18);
                    // The roaming code, 1001 to 1018, stays in occupancyMap even when this
                    // comparison fails. Only the unit arrays, roamingCount and playerStats are
                    // skipped.
                    if (occupancyMap[level][counter] != playerStats[0] && occupancyMap[level][counter] != playerStats[1]) {
                        monsterX[currentUnit] = counter;
                        monsterY[currentUnit] = level;
                        homeX[currentUnit] = counter;
                        homeY[currentUnit] = level;
                        currentUnit++;
                        roamingCount++;
                        // roamingCount is at most 2 here, so only playerStats[0] and [1] are
                        // written. They hold values 0 to 17.
                        playerStats[roamingCount - 1] = occupancyMap[level][counter] - 1001;

                    }
                }

                // Same as the first roaming slot, but with nextInt(5), which gives a 1 in 6000
                // chance per free cell.
                if (cellSize == 103 && !cityMap && firstTime && random.nextInt(5) == 0 && adventureMap[level][counter] == 0 && encounterMap[level][counter] == 0 && blockerGrid[level][counter] == 0 && specialMap[level][counter] == 0 && terrain[level][counter] != 4 && roamingCount < 2) {
                    //roaming 2
                    occupancyMap[level][counter] = 1001 + random.nextInt(18);
                    if (occupancyMap[level][counter] != playerStats[0] && occupancyMap[level][counter] != playerStats[1]) {
                        monsterX[currentUnit] = counter;
                        monsterY[currentUnit] = level;
                        homeX[currentUnit] = counter;
                        homeY[currentUnit] = level;
                        currentUnit++;
                        roamingCount++;
                        playerStats[roamingCount - 1] = occupancyMap[level][counter] - 1001;
                    }
                }

                //only further than 5 squares from the player's starting position
                if (cellSize == 110 && !cityMap && adventureMap[level][counter] == 0 && encounterMap[level][counter] == 0 && blockerGrid[level][counter] == 0 && specialMap[level][counter] == 0 && terrain[level][counter] != 4) {
                    // This is the squared distance to column moveCount, row startPosY, so it must
                    // be more than 5 cells. For example, from (10,10), the cell (13,14) gives 9 +
                    // 16 = 25 and is skipped, while (14,14) gives 32 and is used.
                    if (((startPosY - level) * (startPosY - level) + (moveCount - counter) * (moveCount - counter)) > 25) {
                        // Because the cell now has a special code, placeMonsters will not use it
                        // later.
                        specialMap[level][counter] = 24;
                    }

                }
            }
        }
        // The second log reads playerStats up to index 3.
        Log.d("blah","ROAMING NPC:"+roamingCount);
        Log.d("blah","ROAMING NPCs:"+ playerStats[0]+", "+ playerStats[1]+", "+ playerStats[2]+", "+ playerStats[3]);
    } // end loadMap

    /**
     * Copies a zone into paddedGrid and highlighted, anchored at row 0, column 0. Both grids must
     * be at least as large as threatzone, and threatzone needs at least one row. Cells are only
     * ever set to 1, never cleared, so repeated calls accumulate.
     */
    public void markRevealed(int[][] threatzone, boolean size2square) {
        int some_value;
        // With size2square, every cell the zone covers is marked, zeros included. Otherwise only
        // non-zero cells are marked.
        if (size2square) {
            for (int counter2 = 0; counter2 < threatzone[0].length; counter2++) {
                for (int counter = 0; counter < threatzone.length; counter++) {
                    paddedGrid[counter][counter2] = 1;
                    some_value = threatzone[counter][counter2];
                    // In both modes a value of 2 also marks highlighted. For example,
                    // {{0,2},{1,0}} without size2square marks (0,1) and (1,0) in paddedGrid and
                    // only (0,1) in highlighted.
                    if (some_value == 2)
                        highlighted[counter][counter2] = 1;
                }
            }
        } else {
            for (int counter2 = 0; counter2 < threatzone[0].length; counter2++) {
                for (int counter = 0; counter < threatzone.length; counter++) {
                    some_value = threatzone[counter][counter2];
                    if (some_value != 0) {
                        paddedGrid[counter][counter2] = 1;
                    }
                    if (some_value == 2) {
                        highlighted[counter][counter2] = 1;
                    }
                }
            }
        }
    }



} // end of class
