package com.garvafen.mylabproject1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Random;

/**
 * Holds the layered tile maps for one board, read from raw text resources, and the positions of
 * the units placed on them. Every map is indexed [row][column].
 */
public class BoardAnimator {

    public Bitmap bitmap;

    public int cellSize;        // random roll used while placing NPCs and special tiles

	/**
	 * context is used for animations and loadFrames, and activity for views, assets and resources.
	 * The constructor takes both and stores both.
	 */
    Context context;

    //*****************Maps read from text files******************

    /**
     * Terrain per cell as drawMap reads it: 0 plains, 1 forest, 2 sand, 3 ice, 4 sea.
     */
    int[][] terrain;            //A map - terrain codes from a text file
    int[][] specialMap;        //A map - special codes from a text file
    String currentLine;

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
        roadMap = (int[][]) Array.newInstance(intType, rows, cols);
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
                            if (ch == 'a') roadMap[level][counter] = 10;
                            if (ch == 'b') roadMap[level][counter] = 11;
                            if (ch == 'c') roadMap[level][counter] = 12;
                            if (ch == 'd') roadMap[level][counter] = 13;
                            if (ch == 'e') roadMap[level][counter] = 14;
                            if (ch == 'f') roadMap[level][counter] = 15;
                            if (ch == 'g') roadMap[level][counter] = 16;
                            if (ch == 'h') roadMap[level][counter] = 17;
                            if (ch == 'i') roadMap[level][counter] = 18;
                            if (ch == 'j') roadMap[level][counter] = 19;
                            if (ch == 'k') roadMap[level][counter] = 20;
                            if (ch == 'l') roadMap[level][counter] = 21;
                            if (ch == 'm') roadMap[level][counter] = 22;
                            if (ch == 'n') roadMap[level][counter] = 23;
                            if (ch == 'o') roadMap[level][counter] = 24;
                            if (ch == 'p') roadMap[level][counter] = 25;
                            if (ch == 'q') roadMap[level][counter] = 26;
                            if (ch == 'r') roadMap[level][counter] = 27;
                            if (ch == 's') roadMap[level][counter] = 28;
                            if (ch == 't') roadMap[level][counter] = 29;
                            if (ch == 'u') roadMap[level][counter] = 30;
                            if (ch == 'v') roadMap[level][counter] = 31;
                            if (ch == 'x') roadMap[level][counter] = 32;
                            if (ch == 'y') roadMap[level][counter] = 33;
                            if (ch == 'z') roadMap[level][counter] = 34;
                        } else {
                            roadMap[level][counter] = Integer.parseInt("" + ch);
                        }
                    } else {
                        //past column 49, repeat the value of the last column in the file
                        char ch = currentLine.charAt(49);
                        roadMap[level][counter] = Integer.parseInt("" + ch);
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
                    if (roadStyle == 1)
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
                    if (roadStyle == 1)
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
                    if ((roamingCount < 1 || occupancyMap[level][counter] - 1001 != playerStats[0]) && (roamingCount < 2 || occupancyMap[level][counter] - 1001 != playerStats[1])) {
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
                    if ((roamingCount < 1 || occupancyMap[level][counter] - 1001 != playerStats[0]) && (roamingCount < 2 || occupancyMap[level][counter] - 1001 != playerStats[1])) {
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
     * Copies a zone into explored and highlighted, anchored at row 0, column 0. Both grids must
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
                    explored[counter][counter2] = 1;
                    some_value = threatzone[counter][counter2];
                    // In both modes a value of 2 also marks highlighted. For example,
                    // {{0,2},{1,0}} without size2square marks (0,1) and (1,0) in explored and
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
                        explored[counter][counter2] = 1;
                    }
                    if (some_value == 2) {
                        highlighted[counter][counter2] = 1;
                    }
                }
            }
        }
    }



    boolean[] pathBlocked;
	// pixel map RGB color ints
    int[] pixels;

    public void renderWalls() {

        int[] tempAdj = {0,0,0,0,0,0,0,0};
        // tile sizes are kept in tenths of a pixel
        int tileWidth = bitmap.getWidth()*10/terrain[0].length;
        int tileHeight = bitmap.getHeight()*10/terrain.length;

        // The loops run two tiles past each edge, and explored is read up to [x2 + 5][y + 7], so
        // its size must be at least (columnCount + 6) by (maxColOffset + 7).
        for (int y = -2; y < maxColOffset + 2; y++) {
            for (int x2 = -2; x2 < columnCount + 2; x2++) {
                int y0 = y + 2;
                int x0 = x2 + 2;

                if (explored[x0 + 1][y0 + 2] != 0) {
                    // Pixels are drawn four tiles further down and three further right than y and
                    // x2. With tileHeight 500 and y = 0, rows 200 through 249 are drawn.
                    for (int py = (y0 + 2) * tileHeight/10; py < (y + 5) * tileHeight/10; py++) {
                        for (int px = (x0 + 1) * tileWidth/10; px < (x2 + 4) * tileWidth/10; px++) {

                            // Color.alpha(Color.TRANSPARENT) is 0, so an occupied cell becomes
                            // fully transparent pixels.
                            pixels[px + bitmap.getWidth() * py] = Color.alpha(Color.TRANSPARENT);
                        }
                    }
                }
                else {
                    tempAdj[0] = explored[x0][y0 + 1]; // upper left
                    tempAdj[1] = explored[x0][y0 + 2]; // left
                    tempAdj[2] = explored[x0][y0 + 3]; // bottom left
                    tempAdj[3] = explored[x0 + 1][y0 + 3]; // bottom
                    tempAdj[4] = explored[x0 + 2][y0 + 3]; // bottom right
                    tempAdj[5] = explored[x0 + 2][y0 + 2]; // right
                    tempAdj[6] = explored[x0 + 2][y0 + 1]; // upper right
                    tempAdj[7] = explored[x0 + 1][y0 + 1]; // top

                    // A wall is drawn only when the left, top, bottom or right neighbour is set.
                    if (tempAdj[1] != 0 || tempAdj[7] != 0 || tempAdj[3] != 0 || tempAdj[5] != 0 ) {
                        // These stay in tenths of a pixel and are divided by 10 where they are
                        // used.
                        int yStart = (y0 + 2) * tileHeight;
                        int yEnd = (y + 5) * tileHeight;

                        // wall

                        for (int ty = yStart / 10; ty < yEnd / 10; ty++) {
                            for (int tx = (x0 + 1) * tileWidth / 10; tx < (x2 + 4) * tileWidth / 10; tx++) {

                                pixels[tx + bitmap.getWidth() * ty] = Color.parseColor("#aa000000");
                            }
                        }

                        // These midpoints split the tile into four quadrants, each with its own
                        // pair of neighbours.
                        int pyTopHalf = (yStart + tileHeight /2) /10;
                        int txLeftHalf = ((x0 + 1)*tileWidth + tileWidth /2) /10;
                        int pyBottomHalf = yEnd /10;

                        // In each quadrant, if both of its neighbours are set, the whole quadrant
                        // is cleared. If only one is set, the triangle on one side of the diagonal
                        // is cleared, which bevels the wall corner.
                        for (int py = yStart/10; py < pyTopHalf; py++) { // left-top
                            for (int tx = (x0 + 1) * tileWidth/10; tx < txLeftHalf; tx++) {
                                if( tempAdj[1] != 0 && tempAdj[7] != 0) {
                                    pixels[tx + bitmap.getWidth() * py] = Color.parseColor("#00000000");
                                }
                                if(tempAdj[1] == 0 && tempAdj[7] != 0 && (py - yStart/10) < tx - (x0 + 1) * tileWidth/10) {
                                    pixels[tx + bitmap.getWidth() * py] = Color.parseColor("#00000000");
                                }
                                if(tempAdj[1] != 0 && tempAdj[7] == 0 && (py - yStart/10) > tx - (x0 + 1) * tileWidth/10) {
                                    pixels[tx + bitmap.getWidth() * py] = Color.parseColor("#00000000");
                                }
                            }
                        }
                        for (int py = pyTopHalf; py < pyBottomHalf; py++) { // left-bottom
                            for (int tx = (x0 + 1) * tileWidth/10; tx < txLeftHalf; tx++) {
                                if( tempAdj[1] != 0 && tempAdj[3] != 0) {
                                    pixels[tx + bitmap.getWidth() * py] = Color.parseColor("#00000000");
                                }
                                if(tempAdj[1] == 0 && tempAdj[3] != 0 && py - pyTopHalf < tx - ((x0 + 1) * tileWidth)/10) {
                                    pixels[tx + bitmap.getWidth() * py] = Color.parseColor("#00000000");
                                }
                                if(tempAdj[1] != 0 && tempAdj[3] == 0 && py - pyTopHalf > tx - ((x0 + 1) * tileWidth)/10) {
                                    pixels[tx + bitmap.getWidth() * py] = Color.parseColor("#00000000");
                                }
                            }
                        }
                        for (int py = yStart/10; py < pyTopHalf; py++) { // right-top
                            for (int tx = txLeftHalf; tx < (x2 + 4) * tileWidth/10; tx++) {
                                if( tempAdj[5] != 0 && tempAdj[7] != 0) {
                                    pixels[tx + bitmap.getWidth() * py] = Color.parseColor("#00000000");
                                }
                                if(tempAdj[5] == 0 && tempAdj[7] != 0 && (py - yStart/10) > tx - txLeftHalf) {
                                    pixels[tx + bitmap.getWidth() * py] = Color.parseColor("#00000000");
                                }
                                if(tempAdj[5] != 0 && tempAdj[7] == 0 && (py - yStart/10) < tx - txLeftHalf) {
                                    pixels[tx + bitmap.getWidth() * py] = Color.parseColor("#00000000");
                                }
                            }
                        }
                        for (int py = pyTopHalf; py < pyBottomHalf; py++) { // right-bottom
                            for (int tx = txLeftHalf; tx < (x2 + 4) * tileWidth/10; tx++) {
                                if (tempAdj[5] != 0 && tempAdj[3] != 0) {
                                    pixels[tx + bitmap.getWidth() * py] = Color.parseColor("#00000000");
                                }
                                if (tempAdj[5] == 0 && tempAdj[3] != 0 && py - pyTopHalf > tx - txLeftHalf) {
                                    pixels[tx + bitmap.getWidth() * py] = Color.parseColor("#00000000");
                                }
                                if (tempAdj[5] != 0 && tempAdj[3] == 0 && py - pyTopHalf < tx - txLeftHalf) {
                                    pixels[tx + bitmap.getWidth() * py] = Color.parseColor("#00000000");
                                }
                            }
                        }
                    }
                }
            }
        }
        // The bitmap is rebuilt from pixels so the edits show. This needs pixels to hold width
        // times height entries.
        bitmap = Bitmap.createBitmap(pixels, bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
    }

    /**
     * The five tile grids need at least 10 rows of 7. encounterTerritory and adventureTiles need rows
     * 1 to 7, and encounterTerritory needs all 10 rows when altColors is set.
     */
    public void applyColorFilters() {
        ColorMatrix filterMatrix = new ColorMatrix();
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(filterMatrix);

        // This is the identity matrix, so the tiles show their own colours.
        if(!altColors) {
            // normal
            float red[] =   {1f, 0, 0, 0, 0,
                            0, 1f, 0, 0, 0,
                            0, 0, 1f, 0, 0,
                            0, 0, 0, 1, 0};

            // A new filter is built right after each set(), so every tile group gets the matrix
            // set just before it.
            filterMatrix.set(red);
            filter = new ColorMatrixColorFilter(filterMatrix);

            for(int y = 0; y < 10; y++) { // 7 columns on 10 rows
                for (int x = 0; x < 7; x++) {

                    baseTiles[y][x].setColorFilter(filter);
                    centerTiles[y][x].setColorFilter(filter);
                    rightTiles[y][x].setColorFilter(filter);
                    frontTiles[y][x].setColorFilter(filter);
                    bottomTiles[y][x].setColorFilter(filter);
                }
            }
            // normal
            float black[] =   {1f, 0, 0, 0, 0,
                    0, 1f, 0, 0, 0,
                    0, 0, 1f, 0, 0,
                    0, 0, 0, 1, 0};

            filterMatrix.set(black);
            filter = new ColorMatrixColorFilter(filterMatrix);

            for(int y = 1; y < 8; y++) {
                for (int x = 0; x < 7; x++) {

                    encounterTerritory[y][x].setColorFilter(filter);
                    adventureTiles[y][x].setColorFilter(filter);
                }
            }
        } else {
            Log.d("blah", "changing colors");
            // darkened
            float green[] =  {.3f, 0, 0, 0, 0,
                    0, .3f, 0, 0, 0,
                    0, 0, .3f, 0, 0,
                    0, 0, 0, 1, 0};

            filterMatrix.set(green);
            filter = new ColorMatrixColorFilter(filterMatrix);

            for(int y = 0; y < 10; y++) { // 7 columns on 10 rows
                for (int x = 0; x < 7; x++) {

                    baseTiles[y][x].setColorFilter(filter);
                    centerTiles[y][x].setColorFilter(filter);
                    rightTiles[y][x].setColorFilter(filter);
                    frontTiles[y][x].setColorFilter(filter);
                    bottomTiles[y][x].setColorFilter(filter);
                    // Rows 1 to 7 of encounterTerritory are overwritten by the next loop, so only rows
                    // 0, 8 and 9 keep this darkened filter.
                    encounterTerritory[y][x].setColorFilter(filter);
                }
            }

            // This scales red by 0.9 and green and blue by 0.8, so a grey of 200 becomes 180, 160,
            // 160.
            float black[] =    {.9f, 0, 0, 0, 0,
                    0, .8f, 0, 0, 0,
                    0, 0, .8f, 0, 0,
                    0, 0, 0, 1, 0};

            filterMatrix.set(black);
            filter = new ColorMatrixColorFilter(filterMatrix);

            for(int y = 1; y < 8; y++) {
                for (int x = 0; x < 7; x++) {

                    encounterTerritory[y][x].setColorFilter(filter);
                    adventureTiles[y][x].setColorFilter(filter);
                }
            }
        }
    }

    /**
     * Only the first 10 entries are counted, so the result is between 0 and 10 and pathBlocked
     * needs at least 10 entries.
     */
    int countFlags() {
        int flags = 0;
        for(int i = 0; i < 10; i++) {
            if (pathBlocked[i]){
                flags++;
            }
        }
        return flags;
    }

/**
 * Binds a 10 x 7 window of layered isometric tile views to the activity and owns the 90 x 52 map
 * arrays behind them. Every view lookup happens in the constructor, so a BoardAnimator is tied to the
 * one activity layout it was built against.
 */

	int animationSpeed;
	int animationTarget;
	public int animationProgress;
	int[][] pathGrid;
	int frameCounter;
	int animationFrame;
	int animationTick;
	int dragStartX;
	int dragStartY;
	int dragDeltaX;
	int lastClickedTile;
	int[] rowVisibility;
	int forestColor;
	int forestLargeColor;
	/**
	 * animating starts false on every new board. debug's default of true is always replaced by the
	 * constructor argument.
	 */
	boolean animating = false;
	boolean largeTiles = false;
	boolean debug = true;
	int climate = 0;

	// tile views for the 10 x 7 iso tile map
	ImageView[][] baseTiles = new ImageView[10][10];
	/**
	 * Each 10 x 10 view grid is bound only at [0..9][0..6], with the first index matching the
	 * first number in the view id. Cells [*][7..9] stay null, so every loop over these grids must
	 * stop the second index at 7.
	 */
	ImageView[][] bottomTiles = new ImageView[10][10];
	ImageView[][] frontTiles = new ImageView[10][10];
	ImageView[][] rightTiles = new ImageView[10][10];
	ImageView[][] centerTiles = new ImageView[10][10];
	//FOG OF WAR
	ImageView[][] edgeTilesA = new ImageView[10][10];
	ImageView[][] edgeTilesB = new ImageView[10][10];
	ImageView[][] edgeTilesC = new ImageView[10][10];
	ImageView[][] edgeTilesD = new ImageView[10][10];
	boolean altColors = false;
	/**
	 * Capacity 260 holds only on the initDefaults path. When saved arrays are passed in, these
	 * fields are replaced and the length is whatever the caller supplied.
	 */
	int[] savedTileX = new int[260];
	int[] sandTileIds = new int[260];
	int[] plainsTileIds = new int[260];
	int[] forestTileIds = new int[260];
	StructureLayer structureLayer = new StructureLayer();
	ImageView[][] encounterTerritory = new ImageView[10][10];
	ImageView[][] adventureTiles = new ImageView[10][10];
	TextView[][] labelViews = new TextView[10][10];
	/**
	 * Boolean wrapper, not boolean. Only the nine cells [3..5][2..4] are set to false below, and
	 * the rest stay null. Unboxing a null cell in a condition throws NullPointerException.
	 */
	/**
	 * These are boxed Booleans. Any entry read in the 3x3 block (first index 3..5, second index
	 * 2..4) must be non-null, or unboxing throws NullPointerException.
	 */
	Boolean[][] mergeFlags = new Boolean[10][10];
	int levelIndex = 0;
	int encounterCount = 0;
	/**
	 * Fixed capacity of 20, so indices 0..19.
	 */
    /**
     * Indexed by blocker value minus 1001, in step with allyMonsters.
     */
	int monsterAlignment[] = new int[20];
	int moveCount = 0;    //player starting X position after loading the map
	int battleCount = 0;
	int selectedIndex = 0;
	float tileWidth = 0;
	int startPosY = 0;    //player starting Y position after loading the map
	/**
	 * The map arrays below are sized from rowCount and colCount when their initializers run. That
	 * works only because these two fields are declared, and so initialized, before those arrays.
	 */
	int rowCount = 90;    // number of rows
	int colCount = 52;    // number of columns
	boolean bridgesAllowed = false;
	boolean fogEnabled = true;
	int pendingStepY = 0;
	/**
	 * All nine map arrays are 90 x 52 and indexed [row][col]. Any lookup must keep the row in
	 * 0..89 and the column in 0..51.
	 */
    /**
     * Elevation per cell: 0 flat, 1 and 2 forest, 3 to 5 hills, 6 to 8 mountains, 9 swamp.
     */
	int[][] encounterMap = new int[rowCount][colCount];    //A map - encounter codes from a text file
    /**
     * 0 means unseen. drawMap raises 0 to 1 around the player, and fog treats 1 or more as
     * explored.
     */
	int[][] explored = new int[rowCount][colCount];    //marks cells covered by a zone
	int[][] encounterRateMap = new int[rowCount][colCount];    //A map - rotated road codes from a text file
	int[][] adventureMap = new int[rowCount][colCount];    //A map - adventure codes from a text file
	int[][] revealedGrid = new int[rowCount][colCount];
	int[][] blockerGrid = new int[rowCount][colCount];    //A map - monster codes from a text file - 0 means no monster present
    /**
     * Codes of the NPCs and roaming units placed at random by loadMap; 0 means nothing was placed.
     * Unit ids by cell, numbered like blockerGrid; 0 means free. The move loop in drawMap keeps
     * each unit's id at its current home.
     */
	int[][] occupancyMap = new int[rowCount][colCount];
	int[][] roadMap = new int[rowCount][colCount];    //A map - road codes from a text file
	int[][] highlighted = new int[rowCount][colCount];    //marks cells where a zone has the value 2
	/**
	 * npcIds and npcAltIds both hold 14 entries and differ only at indices 0 and 1. An index
	 * chosen for one must stay in 0..13 to be valid for the other.
     * NPC codes taken two per map index: entries baseIndex * 2 and baseIndex * 2 + 1.
     */
	int[] npcIds = new int[]{7, 8, 10, 22, 3, 12, 20, 39, 9, 49, 33, 54, 33, 54};
	int[] npcAltIds = new int[]{24, 19, 10, 22, 3, 12, 20, 39, 9, 49, 33, 54, 33, 54};
	/**
	 * monsterX, monsterY, homeX and homeY are parallel arrays with capacity 100. One index names
	 * the same entry in all four, so it must stay below 100.
	 */
	int[] monsterX = new int[100];    //current X-Pos of NPCs and Enemies
	int[] monsterY = new int[100];    //current Y-Pos of NPCs and Enemies
    /**
     * homeX, homeY, monsterX and monsterY are parallel per-unit arrays. Only the first currentUnit
     * entries are read.
     */
	int[] homeX = new int[100];    //home X-Pos of NPCs and Enemies
	int[] homeY = new int[100];    //home Y-Pos of NPCs and Enemies
    /**
     * Next free slot in monsterX, monsterY, homeX and homeY. It is never reset here, so units from
     * later loads are added after earlier ones.
     */
	int currentUnit = 0;
    /**
     * Roaming units placed so far. Placement stops at 2.
     */
	int roamingCount = 0;
	/**
	 * Four entries, so indices 0..3.
     * The first two slots receive the roaming codes (minus 1001) as they are placed. loadMap logs
     * slots 0 to 3, so the array needs at least 4 entries.
     */
	int playerStats[] = new int[4];
	/**
	 * Fixed capacity of 24, so indices 0..23.
	 * Needs at least 24 entries, each tied to one fixed cell around (4,3). Entries 0..7 are the
	 * inner ring; 8..23 run round the outer ring from (2,1) through (6,1), (6,5) and (2,5) back to
	 * (2,2). A value >= 1 marks the cell's sprite as moving on its own. A value of exactly 1 also
	 * does this for its encounter tile.
     * Filled by drawMap: 24 slots for the two rings of cells around the player.
     */
	int[] walls = new int[24];
	/**
	 * Sized 10 x 10 like the view grids. Only the cells with a bound view have a view to show
	 * them.
	 * Compared per cell with the move's i and j. battleField pairs with i, and battleDelta pairs
	 * with j. They are read only at the blocker cells (first index 2..6, second index 1..5), so
	 * they must cover that range.
     * Indexed [view column][view row]. Holds the column step of the last move into that cell;
     * battleDelta holds the row step.
     */
	int[][] battleField = new int[10][10];
	int[][] battleDelta = new int[10][10];
	/**
	 * Null until the constructor's loadFrames calls. landMonsters and villainEntities are
	 * always assigned there, but only one of encounterMonsters and allyMonsters is.
	 */
	CardRenderer[] encounterMonsters = null;
	CardRenderer[] landMonsters = null;
	CardRenderer[] allyMonsters = null;
	CardRenderer[] villainEntities = null;
	/**
	 * slotX, slotY and slotActive are parallel arrays of 10 entries, indexed together.
	 */
	int[] slotX = new int[10];
	int[] slotY = new int[10];
	boolean[] slotActive = new boolean[10];
	/**
	 * pathX and pathY hold 20 points, while trailX and trailY below hold 100. Each pair is indexed
	 * together.
	 */
	int[] pathX = new int[20];
	int[] pathY = new int[20];
	int[] trailX = new int[100];
	int[] trailY = new int[100];
	int tileOffset = 0;
	int columnCount = 0;
	int maxColOffset = 0;
	/**
	 * 90 - 6 = 84, taken from the first dimension of encounterMap. It depends on encounterMap
	 * being declared above this line.
	 */
	int rowBound = encounterMap.length - 6;
	/**
	 * 52 - 8 = 44, taken from the length of encounterMap's first row. It has the same
	 * declaration-order dependency as rowBound.
	 */
	int columnBound = encounterMap[0].length - 8;
    /**
     * Selects which set of map files and NPC codes is used. loadMap caps it at 5 and writes the
     * capped value back to this field.
     */
	int baseIndex = 0;
    /**
     * When 1, NPC codes come from npcAltIds instead of npcIds.
     */
	int roadStyle = 0;
	int spawnY = 0;
	/**
	 * Created without a seed, so its sequence differs from run to run.
	 */
	Random random = new Random();
	boolean firstDraw = true;
	public Activity activity;

	Animation playerMoveUpAnim;
	Animation playerMoveDownAnim;
	Animation playerMoveLeftAnim;
	Animation playerMoveRightAnim;
	Animation playerMoveUpLeftAnim;
	Animation playerMoveUpRightAnim;
	Animation playerMoveDownLeftAnim;
	Animation playerMoveDownRightAnim;
	Animation playerMoveRightTwiceAnim;
	Animation playerMoveLeftTwiceAnim;
	Animation playerMoveUpTwiceAnim;
	Animation playerMoveDownTwiceAnim;

	Animation dummyRowUpAnim;
	Animation dummyRowUpRightAnim;
	Animation dummyRowUpLeftAnim;
	Animation dummyRowDownAnim;
	Animation dummyRowDownRightAnim;
	Animation dummyRowDownLeftAnim;

	public ImageView arrowsView;
	ImageView mapView;

	
	
	/**
	 * Construction order matters. Plain fields are set first, then loadMap, then animations and
	 * view lookups. Tile ids come next, then fog views and color filters. Positioning runs after
	 * that, then monster tables, layer types and fog visibility, and finally the small map bitmap.
	 * Each step reads state that an earlier step assigned.
	 */
	public BoardAnimator(Activity activity,
			Context context,
			int baseIndexVal,
			boolean fl, 
			boolean bridgesAllowedVal, 
			int altFlagVal, 
			boolean debugVal, 
			int[] savedTileX, 
			int[] sandTileX, 
			int[] plainsTileX, 
			int[] forestTileX, 
			int climateV, 
			int spawnYVal, 
			boolean altColorsV) {
		System.currentTimeMillis();
		
		this.context = context;
		// These assignments must come before loadMap and the loadFrames calls, which take
		// bridgesAllowed, debug, baseIndex, roadStyle and spawnY as arguments.
		this.baseIndex = baseIndexVal;
		this.roadStyle = altFlagVal;
		this.spawnY = spawnYVal;
		this.bridgesAllowed = bridgesAllowedVal;
		this.debug = debugVal;
		this.climate = climateV;
		this.altColors = altColorsV;
		this.largeTiles = fl;
		// activity is set here, before the first findViewById. Every view lookup below goes
		// through it, while animations and loadFrames use context.
		this.activity = activity;

		// The map arrays already exist from the field initializers, so loadMap gets the 90 x 52
		// dimensions and fills the arrays in place.
		loadMap(this.context, rowCount, colCount, bridgesAllowed, debug);
		

		// load animation for player
		playerMoveUpAnim = AnimationUtils.loadAnimation(this.context, R.anim.move_player_up);
		// Each Animation is loaded once and kept in a field. Every later move of that kind reuses
		// the same object.
		playerMoveDownAnim = AnimationUtils.loadAnimation(this.context, R.anim.move_player_down);
		playerMoveLeftAnim = AnimationUtils.loadAnimation(this.context, R.anim.move_player_left);
		playerMoveRightAnim = AnimationUtils.loadAnimation(this.context, R.anim.move_player_right);
		playerMoveUpLeftAnim = AnimationUtils.loadAnimation(this.context, R.anim.move_player_up_left);
		playerMoveUpRightAnim = AnimationUtils.loadAnimation(this.context, R.anim.move_player_up_right);
		playerMoveDownLeftAnim = AnimationUtils.loadAnimation(this.context, R.anim.move_player_down_left);
		playerMoveDownRightAnim = AnimationUtils.loadAnimation(this.context, R.anim.move_player_down_right);

		playerMoveRightTwiceAnim = AnimationUtils.loadAnimation(this.context, R.anim.move_player_right_twice);
		playerMoveLeftTwiceAnim = AnimationUtils.loadAnimation(this.context, R.anim.move_player_left_twice);
		playerMoveUpTwiceAnim = AnimationUtils.loadAnimation(this.context, R.anim.move_player_up_twice);
		playerMoveDownTwiceAnim = AnimationUtils.loadAnimation(this.context, R.anim.move_player_down_twice);

		// load dummy row animations
		dummyRowUpAnim = AnimationUtils.loadAnimation(this.context, R.anim.move_dummy_row_up);
		// The dummy row set covers up, up-right, up-left, down, down-right and down-left, six
		// directions. Unlike the player set, it has no left, right or "twice" variants.
		dummyRowUpRightAnim = AnimationUtils.loadAnimation(this.context, R.anim.move_dummy_row_up_right);
		dummyRowUpLeftAnim = AnimationUtils.loadAnimation(this.context, R.anim.move_dummy_row_up_left);
		dummyRowDownAnim = AnimationUtils.loadAnimation(this.context, R.anim.move_dummy_row_down);
		dummyRowDownRightAnim = AnimationUtils.loadAnimation(this.context, R.anim.move_dummy_row_down_right);
		dummyRowDownLeftAnim = AnimationUtils.loadAnimation(this.context, R.anim.move_dummy_row_down_left);

		// Looked up once here. Because the field is public, outside code can reach the same arrows
		// view through this board.
		arrowsView = (ImageView) this.activity.findViewById(R.id.arrows0);

		ImageView playerView = (ImageView) this.activity.findViewById(R.id.arrow);

		// baseTiles[x][y] is bound to terrainX_Y, so the first index is the first number in the
		// id. The other grids below follow the same convention.
		baseTiles[0][0] = (ImageView) this.activity.findViewById(R.id.terrain0_0);
		baseTiles[1][0] = (ImageView) this.activity.findViewById(R.id.terrain1_0);
		baseTiles[2][0] = (ImageView) this.activity.findViewById(R.id.terrain2_0);
		baseTiles[3][0] = (ImageView) this.activity.findViewById(R.id.terrain3_0);
		baseTiles[4][0] = (ImageView) this.activity.findViewById(R.id.terrain4_0);
		baseTiles[5][0] = (ImageView) this.activity.findViewById(R.id.terrain5_0);
		baseTiles[6][0] = (ImageView) this.activity.findViewById(R.id.terrain6_0);
		baseTiles[7][0] = (ImageView) this.activity.findViewById(R.id.terrain7_0);
		baseTiles[8][0] = (ImageView) this.activity.findViewById(R.id.terrain8_0);
		baseTiles[9][0] = (ImageView) this.activity.findViewById(R.id.terrain9_0);

		baseTiles[0][1] = (ImageView) this.activity.findViewById(R.id.terrain0_1);
		baseTiles[1][1] = (ImageView) this.activity.findViewById(R.id.terrain1_1);
		baseTiles[2][1] = (ImageView) this.activity.findViewById(R.id.terrain2_1);
		baseTiles[3][1] = (ImageView) this.activity.findViewById(R.id.terrain3_1);
		baseTiles[4][1] = (ImageView) this.activity.findViewById(R.id.terrain4_1);
		baseTiles[5][1] = (ImageView) this.activity.findViewById(R.id.terrain5_1);
		baseTiles[6][1] = (ImageView) this.activity.findViewById(R.id.terrain6_1);
		baseTiles[7][1] = (ImageView) this.activity.findViewById(R.id.terrain7_1);
		baseTiles[8][1] = (ImageView) this.activity.findViewById(R.id.terrain8_1);
		baseTiles[9][1] = (ImageView) this.activity.findViewById(R.id.terrain9_1);

		baseTiles[0][2] = (ImageView) this.activity.findViewById(R.id.terrain0_2);
		baseTiles[1][2] = (ImageView) this.activity.findViewById(R.id.terrain1_2);
		baseTiles[2][2] = (ImageView) this.activity.findViewById(R.id.terrain2_2);
		baseTiles[3][2] = (ImageView) this.activity.findViewById(R.id.terrain3_2);
		baseTiles[4][2] = (ImageView) this.activity.findViewById(R.id.terrain4_2);
		baseTiles[5][2] = (ImageView) this.activity.findViewById(R.id.terrain5_2);
		baseTiles[6][2] = (ImageView) this.activity.findViewById(R.id.terrain6_2);
		baseTiles[7][2] = (ImageView) this.activity.findViewById(R.id.terrain7_2);
		baseTiles[8][2] = (ImageView) this.activity.findViewById(R.id.terrain8_2);
		baseTiles[9][2] = (ImageView) this.activity.findViewById(R.id.terrain9_2);

		baseTiles[0][3] = (ImageView) this.activity.findViewById(R.id.terrain0_3);
		baseTiles[1][3] = (ImageView) this.activity.findViewById(R.id.terrain1_3);
		baseTiles[2][3] = (ImageView) this.activity.findViewById(R.id.terrain2_3);
		baseTiles[3][3] = (ImageView) this.activity.findViewById(R.id.terrain3_3);
		baseTiles[4][3] = (ImageView) this.activity.findViewById(R.id.terrain4_3);
		baseTiles[5][3] = (ImageView) this.activity.findViewById(R.id.terrain5_3);
		baseTiles[6][3] = (ImageView) this.activity.findViewById(R.id.terrain6_3);
		baseTiles[7][3] = (ImageView) this.activity.findViewById(R.id.terrain7_3);
		baseTiles[8][3] = (ImageView) this.activity.findViewById(R.id.terrain8_3);
		baseTiles[9][3] = (ImageView) this.activity.findViewById(R.id.terrain9_3);

		baseTiles[0][4] = (ImageView) this.activity.findViewById(R.id.terrain0_4);
		baseTiles[1][4] = (ImageView) this.activity.findViewById(R.id.terrain1_4);
		baseTiles[2][4] = (ImageView) this.activity.findViewById(R.id.terrain2_4);
		baseTiles[3][4] = (ImageView) this.activity.findViewById(R.id.terrain3_4);
		baseTiles[4][4] = (ImageView) this.activity.findViewById(R.id.terrain4_4);
		baseTiles[5][4] = (ImageView) this.activity.findViewById(R.id.terrain5_4);
		baseTiles[6][4] = (ImageView) this.activity.findViewById(R.id.terrain6_4);
		baseTiles[7][4] = (ImageView) this.activity.findViewById(R.id.terrain7_4);
		baseTiles[8][4] = (ImageView) this.activity.findViewById(R.id.terrain8_4);
		baseTiles[9][4] = (ImageView) this.activity.findViewById(R.id.terrain9_4);

		baseTiles[0][5] = (ImageView) this.activity.findViewById(R.id.terrain0_5);
		baseTiles[1][5] = (ImageView) this.activity.findViewById(R.id.terrain1_5);
		baseTiles[2][5] = (ImageView) this.activity.findViewById(R.id.terrain2_5);
		baseTiles[3][5] = (ImageView) this.activity.findViewById(R.id.terrain3_5);
		baseTiles[4][5] = (ImageView) this.activity.findViewById(R.id.terrain4_5);
		baseTiles[5][5] = (ImageView) this.activity.findViewById(R.id.terrain5_5);
		baseTiles[6][5] = (ImageView) this.activity.findViewById(R.id.terrain6_5);
		baseTiles[7][5] = (ImageView) this.activity.findViewById(R.id.terrain7_5);
		baseTiles[8][5] = (ImageView) this.activity.findViewById(R.id.terrain8_5);
		baseTiles[9][5] = (ImageView) this.activity.findViewById(R.id.terrain9_5);

		baseTiles[0][6] = (ImageView) this.activity.findViewById(R.id.terrain0_6);
		baseTiles[1][6] = (ImageView) this.activity.findViewById(R.id.terrain1_6);
		baseTiles[2][6] = (ImageView) this.activity.findViewById(R.id.terrain2_6);
		baseTiles[3][6] = (ImageView) this.activity.findViewById(R.id.terrain3_6);
		baseTiles[4][6] = (ImageView) this.activity.findViewById(R.id.terrain4_6);
		baseTiles[5][6] = (ImageView) this.activity.findViewById(R.id.terrain5_6);
		baseTiles[6][6] = (ImageView) this.activity.findViewById(R.id.terrain6_6);
		baseTiles[7][6] = (ImageView) this.activity.findViewById(R.id.terrain7_6);
		baseTiles[8][6] = (ImageView) this.activity.findViewById(R.id.terrain8_6);
		baseTiles[9][6] = (ImageView) this.activity.findViewById(R.id.terrain9_6);

		encounterTerritory[0][0] = (ImageView) this.activity.findViewById(R.id.encounter0_0);
		encounterTerritory[1][0] = (ImageView) this.activity.findViewById(R.id.encounter1_0);
		encounterTerritory[2][0] = (ImageView) this.activity.findViewById(R.id.encounter2_0);
		encounterTerritory[3][0] = (ImageView) this.activity.findViewById(R.id.encounter3_0);
		encounterTerritory[4][0] = (ImageView) this.activity.findViewById(R.id.encounter4_0);
		encounterTerritory[5][0] = (ImageView) this.activity.findViewById(R.id.encounter5_0);
		encounterTerritory[6][0] = (ImageView) this.activity.findViewById(R.id.encounter6_0);
		encounterTerritory[7][0] = (ImageView) this.activity.findViewById(R.id.encounter7_0);
		encounterTerritory[8][0] = (ImageView) this.activity.findViewById(R.id.encounter8_0);
		encounterTerritory[9][0] = (ImageView) this.activity.findViewById(R.id.encounter9_0);

		encounterTerritory[0][1] = (ImageView) this.activity.findViewById(R.id.encounter0_1);
		encounterTerritory[1][1] = (ImageView) this.activity.findViewById(R.id.encounter1_1);
		encounterTerritory[2][1] = (ImageView) this.activity.findViewById(R.id.encounter2_1);
		encounterTerritory[3][1] = (ImageView) this.activity.findViewById(R.id.encounter3_1);
		encounterTerritory[4][1] = (ImageView) this.activity.findViewById(R.id.encounter4_1);
		encounterTerritory[5][1] = (ImageView) this.activity.findViewById(R.id.encounter5_1);
		encounterTerritory[6][1] = (ImageView) this.activity.findViewById(R.id.encounter6_1);
		encounterTerritory[7][1] = (ImageView) this.activity.findViewById(R.id.encounter7_1);
		encounterTerritory[8][1] = (ImageView) this.activity.findViewById(R.id.encounter8_1);
		encounterTerritory[9][1] = (ImageView) this.activity.findViewById(R.id.encounter9_1);

		encounterTerritory[0][2] = (ImageView) this.activity.findViewById(R.id.encounter0_2);
		encounterTerritory[1][2] = (ImageView) this.activity.findViewById(R.id.encounter1_2);
		encounterTerritory[2][2] = (ImageView) this.activity.findViewById(R.id.encounter2_2);
		encounterTerritory[3][2] = (ImageView) this.activity.findViewById(R.id.encounter3_2);
		encounterTerritory[4][2] = (ImageView) this.activity.findViewById(R.id.encounter4_2);
		encounterTerritory[5][2] = (ImageView) this.activity.findViewById(R.id.encounter5_2);
		encounterTerritory[6][2] = (ImageView) this.activity.findViewById(R.id.encounter6_2);
		encounterTerritory[7][2] = (ImageView) this.activity.findViewById(R.id.encounter7_2);
		encounterTerritory[8][2] = (ImageView) this.activity.findViewById(R.id.encounter8_2);
		encounterTerritory[9][2] = (ImageView) this.activity.findViewById(R.id.encounter9_2);

		encounterTerritory[0][3] = (ImageView) this.activity.findViewById(R.id.encounter0_3);
		encounterTerritory[1][3] = (ImageView) this.activity.findViewById(R.id.encounter1_3);
		encounterTerritory[2][3] = (ImageView) this.activity.findViewById(R.id.encounter2_3);
		encounterTerritory[3][3] = (ImageView) this.activity.findViewById(R.id.encounter3_3);
		encounterTerritory[4][3] = (ImageView) this.activity.findViewById(R.id.encounter4_3);
		encounterTerritory[5][3] = (ImageView) this.activity.findViewById(R.id.encounter5_3);
		encounterTerritory[6][3] = (ImageView) this.activity.findViewById(R.id.encounter6_3);
		encounterTerritory[7][3] = (ImageView) this.activity.findViewById(R.id.encounter7_3);
		encounterTerritory[8][3] = (ImageView) this.activity.findViewById(R.id.encounter8_3);
		encounterTerritory[9][3] = (ImageView) this.activity.findViewById(R.id.encounter9_3);

		encounterTerritory[0][4] = (ImageView) this.activity.findViewById(R.id.encounter0_4);
		encounterTerritory[1][4] = (ImageView) this.activity.findViewById(R.id.encounter1_4);
		encounterTerritory[2][4] = (ImageView) this.activity.findViewById(R.id.encounter2_4);
		encounterTerritory[3][4] = (ImageView) this.activity.findViewById(R.id.encounter3_4);
		encounterTerritory[4][4] = (ImageView) this.activity.findViewById(R.id.encounter4_4);
		encounterTerritory[5][4] = (ImageView) this.activity.findViewById(R.id.encounter5_4);
		encounterTerritory[6][4] = (ImageView) this.activity.findViewById(R.id.encounter6_4);
		encounterTerritory[7][4] = (ImageView) this.activity.findViewById(R.id.encounter7_4);
		encounterTerritory[8][4] = (ImageView) this.activity.findViewById(R.id.encounter8_4);
		encounterTerritory[9][4] = (ImageView) this.activity.findViewById(R.id.encounter9_4);

		encounterTerritory[0][5] = (ImageView) this.activity.findViewById(R.id.encounter0_5);
		encounterTerritory[1][5] = (ImageView) this.activity.findViewById(R.id.encounter1_5);
		encounterTerritory[2][5] = (ImageView) this.activity.findViewById(R.id.encounter2_5);
		encounterTerritory[3][5] = (ImageView) this.activity.findViewById(R.id.encounter3_5);
		encounterTerritory[4][5] = (ImageView) this.activity.findViewById(R.id.encounter4_5);
		encounterTerritory[5][5] = (ImageView) this.activity.findViewById(R.id.encounter5_5);
		encounterTerritory[6][5] = (ImageView) this.activity.findViewById(R.id.encounter6_5);
		encounterTerritory[7][5] = (ImageView) this.activity.findViewById(R.id.encounter7_5);
		encounterTerritory[8][5] = (ImageView) this.activity.findViewById(R.id.encounter8_5);
		encounterTerritory[9][5] = (ImageView) this.activity.findViewById(R.id.encounter9_5);

		encounterTerritory[0][6] = (ImageView) this.activity.findViewById(R.id.encounter0_6);
		encounterTerritory[1][6] = (ImageView) this.activity.findViewById(R.id.encounter1_6);
		encounterTerritory[2][6] = (ImageView) this.activity.findViewById(R.id.encounter2_6);
		encounterTerritory[3][6] = (ImageView) this.activity.findViewById(R.id.encounter3_6);
		encounterTerritory[4][6] = (ImageView) this.activity.findViewById(R.id.encounter4_6);
		encounterTerritory[5][6] = (ImageView) this.activity.findViewById(R.id.encounter5_6);
		encounterTerritory[6][6] = (ImageView) this.activity.findViewById(R.id.encounter6_6);
		encounterTerritory[7][6] = (ImageView) this.activity.findViewById(R.id.encounter7_6);
		encounterTerritory[8][6] = (ImageView) this.activity.findViewById(R.id.encounter8_6);
		encounterTerritory[9][6] = (ImageView) this.activity.findViewById(R.id.encounter9_6);

		adventureTiles[0][0] = (ImageView) this.activity.findViewById(R.id.adventure0_0);
		adventureTiles[1][0] = (ImageView) this.activity.findViewById(R.id.adventure1_0);
		adventureTiles[2][0] = (ImageView) this.activity.findViewById(R.id.adventure2_0);
		adventureTiles[3][0] = (ImageView) this.activity.findViewById(R.id.adventure3_0);
		adventureTiles[4][0] = (ImageView) this.activity.findViewById(R.id.adventure4_0);
		adventureTiles[5][0] = (ImageView) this.activity.findViewById(R.id.adventure5_0);
		adventureTiles[6][0] = (ImageView) this.activity.findViewById(R.id.adventure6_0);
		adventureTiles[7][0] = (ImageView) this.activity.findViewById(R.id.adventure7_0);
		adventureTiles[8][0] = (ImageView) this.activity.findViewById(R.id.adventure8_0);
		adventureTiles[9][0] = (ImageView) this.activity.findViewById(R.id.adventure9_0);

		adventureTiles[0][1] = (ImageView) this.activity.findViewById(R.id.adventure0_1);
		adventureTiles[1][1] = (ImageView) this.activity.findViewById(R.id.adventure1_1);
		adventureTiles[2][1] = (ImageView) this.activity.findViewById(R.id.adventure2_1);
		adventureTiles[3][1] = (ImageView) this.activity.findViewById(R.id.adventure3_1);
		adventureTiles[4][1] = (ImageView) this.activity.findViewById(R.id.adventure4_1);
		adventureTiles[5][1] = (ImageView) this.activity.findViewById(R.id.adventure5_1);
		adventureTiles[6][1] = (ImageView) this.activity.findViewById(R.id.adventure6_1);
		adventureTiles[7][1] = (ImageView) this.activity.findViewById(R.id.adventure7_1);
		adventureTiles[8][1] = (ImageView) this.activity.findViewById(R.id.adventure8_1);
		adventureTiles[9][1] = (ImageView) this.activity.findViewById(R.id.adventure9_1);

		adventureTiles[0][2] = (ImageView) this.activity.findViewById(R.id.adventure0_2);
		adventureTiles[1][2] = (ImageView) this.activity.findViewById(R.id.adventure1_2);
		adventureTiles[2][2] = (ImageView) this.activity.findViewById(R.id.adventure2_2);
		adventureTiles[3][2] = (ImageView) this.activity.findViewById(R.id.adventure3_2);
		adventureTiles[4][2] = (ImageView) this.activity.findViewById(R.id.adventure4_2);
		adventureTiles[5][2] = (ImageView) this.activity.findViewById(R.id.adventure5_2);
		adventureTiles[6][2] = (ImageView) this.activity.findViewById(R.id.adventure6_2);
		adventureTiles[7][2] = (ImageView) this.activity.findViewById(R.id.adventure7_2);
		adventureTiles[8][2] = (ImageView) this.activity.findViewById(R.id.adventure8_2);
		adventureTiles[9][2] = (ImageView) this.activity.findViewById(R.id.adventure9_2);

		adventureTiles[0][3] = (ImageView) this.activity.findViewById(R.id.adventure0_3);
		adventureTiles[1][3] = (ImageView) this.activity.findViewById(R.id.adventure1_3);
		adventureTiles[2][3] = (ImageView) this.activity.findViewById(R.id.adventure2_3);
		adventureTiles[3][3] = (ImageView) this.activity.findViewById(R.id.adventure3_3);
		adventureTiles[4][3] = (ImageView) this.activity.findViewById(R.id.adventure4_3);
		adventureTiles[5][3] = (ImageView) this.activity.findViewById(R.id.adventure5_3);
		adventureTiles[6][3] = (ImageView) this.activity.findViewById(R.id.adventure6_3);
		adventureTiles[7][3] = (ImageView) this.activity.findViewById(R.id.adventure7_3);
		adventureTiles[8][3] = (ImageView) this.activity.findViewById(R.id.adventure8_3);
		adventureTiles[9][3] = (ImageView) this.activity.findViewById(R.id.adventure9_3);

		adventureTiles[0][4] = (ImageView) this.activity.findViewById(R.id.adventure0_4);
		adventureTiles[1][4] = (ImageView) this.activity.findViewById(R.id.adventure1_4);
		adventureTiles[2][4] = (ImageView) this.activity.findViewById(R.id.adventure2_4);
		adventureTiles[3][4] = (ImageView) this.activity.findViewById(R.id.adventure3_4);
		adventureTiles[4][4] = (ImageView) this.activity.findViewById(R.id.adventure4_4);
		adventureTiles[5][4] = (ImageView) this.activity.findViewById(R.id.adventure5_4);
		adventureTiles[6][4] = (ImageView) this.activity.findViewById(R.id.adventure6_4);
		adventureTiles[7][4] = (ImageView) this.activity.findViewById(R.id.adventure7_4);
		adventureTiles[8][4] = (ImageView) this.activity.findViewById(R.id.adventure8_4);
		adventureTiles[9][4] = (ImageView) this.activity.findViewById(R.id.adventure9_4);

		adventureTiles[0][5] = (ImageView) this.activity.findViewById(R.id.adventure0_5);
		adventureTiles[1][5] = (ImageView) this.activity.findViewById(R.id.adventure1_5);
		adventureTiles[2][5] = (ImageView) this.activity.findViewById(R.id.adventure2_5);
		adventureTiles[3][5] = (ImageView) this.activity.findViewById(R.id.adventure3_5);
		adventureTiles[4][5] = (ImageView) this.activity.findViewById(R.id.adventure4_5);
		adventureTiles[5][5] = (ImageView) this.activity.findViewById(R.id.adventure5_5);
		adventureTiles[6][5] = (ImageView) this.activity.findViewById(R.id.adventure6_5);
		adventureTiles[7][5] = (ImageView) this.activity.findViewById(R.id.adventure7_5);
		adventureTiles[8][5] = (ImageView) this.activity.findViewById(R.id.adventure8_5);
		adventureTiles[9][5] = (ImageView) this.activity.findViewById(R.id.adventure9_5);

		adventureTiles[0][6] = (ImageView) this.activity.findViewById(R.id.adventure0_6);
		adventureTiles[1][6] = (ImageView) this.activity.findViewById(R.id.adventure1_6);
		adventureTiles[2][6] = (ImageView) this.activity.findViewById(R.id.adventure2_6);
		adventureTiles[3][6] = (ImageView) this.activity.findViewById(R.id.adventure3_6);
		adventureTiles[4][6] = (ImageView) this.activity.findViewById(R.id.adventure4_6);
		adventureTiles[5][6] = (ImageView) this.activity.findViewById(R.id.adventure5_6);
		adventureTiles[6][6] = (ImageView) this.activity.findViewById(R.id.adventure6_6);
		adventureTiles[7][6] = (ImageView) this.activity.findViewById(R.id.adventure7_6);
		adventureTiles[8][6] = (ImageView) this.activity.findViewById(R.id.adventure8_6);
		adventureTiles[9][6] = (ImageView) this.activity.findViewById(R.id.adventure9_6);

		// The field names differ from the id names. bottomTiles binds terrain_c_up_l, frontTiles
		// binds terrain_c_up_r, rightTiles binds terrain_c_down_l and centerTiles binds
		// terrain_c_down_r.
		bottomTiles[0][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_0_0);
		bottomTiles[1][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_1_0);
		bottomTiles[2][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_2_0);
		bottomTiles[3][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_3_0);
		bottomTiles[4][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_4_0);
		bottomTiles[5][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_5_0);
		bottomTiles[6][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_6_0);
		bottomTiles[7][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_7_0);
		bottomTiles[8][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_8_0);
		bottomTiles[9][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_9_0);

		bottomTiles[0][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_0_1);
		bottomTiles[1][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_1_1);
		bottomTiles[2][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_2_1);
		bottomTiles[3][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_3_1);
		bottomTiles[4][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_4_1);
		bottomTiles[5][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_5_1);
		bottomTiles[6][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_6_1);
		bottomTiles[7][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_7_1);
		bottomTiles[8][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_8_1);
		bottomTiles[9][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_9_1);

		bottomTiles[0][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_0_2);
		bottomTiles[1][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_1_2);
		bottomTiles[2][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_2_2);
		bottomTiles[3][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_3_2);
		bottomTiles[4][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_4_2);
		bottomTiles[5][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_5_2);
		bottomTiles[6][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_6_2);
		bottomTiles[7][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_7_2);
		bottomTiles[8][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_8_2);
		bottomTiles[9][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_9_2);

		bottomTiles[0][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_0_3);
		bottomTiles[1][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_1_3);
		bottomTiles[2][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_2_3);
		bottomTiles[3][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_3_3);
		bottomTiles[4][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_4_3);
		bottomTiles[5][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_5_3);
		bottomTiles[6][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_6_3);
		bottomTiles[7][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_7_3);
		bottomTiles[8][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_8_3);
		bottomTiles[9][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_9_3);

		bottomTiles[0][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_0_4);
		bottomTiles[1][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_1_4);
		bottomTiles[2][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_2_4);
		bottomTiles[3][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_3_4);
		bottomTiles[4][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_4_4);
		bottomTiles[5][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_5_4);
		bottomTiles[6][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_6_4);
		bottomTiles[7][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_7_4);
		bottomTiles[8][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_8_4);
		bottomTiles[9][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_9_4);

		bottomTiles[0][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_0_5);
		bottomTiles[1][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_1_5);
		bottomTiles[2][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_2_5);
		bottomTiles[3][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_3_5);
		bottomTiles[4][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_4_5);
		bottomTiles[5][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_5_5);
		bottomTiles[6][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_6_5);
		bottomTiles[7][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_7_5);
		bottomTiles[8][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_8_5);
		bottomTiles[9][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_9_5);

		bottomTiles[0][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_0_6);
		bottomTiles[1][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_1_6);
		bottomTiles[2][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_2_6);
		bottomTiles[3][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_3_6);
		bottomTiles[4][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_4_6);
		bottomTiles[5][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_5_6);
		bottomTiles[6][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_6_6);
		bottomTiles[7][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_7_6);
		bottomTiles[8][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_8_6);
		bottomTiles[9][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_l_9_6);

		frontTiles[0][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_0_0);
		frontTiles[1][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_1_0);
		frontTiles[2][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_2_0);
		frontTiles[3][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_3_0);
		frontTiles[4][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_4_0);
		frontTiles[5][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_5_0);
		frontTiles[6][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_6_0);
		frontTiles[7][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_7_0);
		frontTiles[8][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_8_0);
		frontTiles[9][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_9_0);

		frontTiles[0][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_0_1);
		frontTiles[1][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_1_1);
		frontTiles[2][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_2_1);
		frontTiles[3][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_3_1);
		frontTiles[4][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_4_1);
		frontTiles[5][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_5_1);
		frontTiles[6][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_6_1);
		frontTiles[7][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_7_1);
		frontTiles[8][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_8_1);
		frontTiles[9][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_9_1);

		frontTiles[0][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_0_2);
		frontTiles[1][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_1_2);
		frontTiles[2][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_2_2);
		frontTiles[3][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_3_2);
		frontTiles[4][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_4_2);
		frontTiles[5][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_5_2);
		frontTiles[6][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_6_2);
		frontTiles[7][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_7_2);
		frontTiles[8][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_8_2);
		frontTiles[9][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_9_2);

		frontTiles[0][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_0_3);
		frontTiles[1][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_1_3);
		frontTiles[2][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_2_3);
		frontTiles[3][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_3_3);
		frontTiles[4][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_4_3);
		frontTiles[5][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_5_3);
		frontTiles[6][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_6_3);
		frontTiles[7][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_7_3);
		frontTiles[8][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_8_3);
		frontTiles[9][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_9_3);

		frontTiles[0][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_0_4);
		frontTiles[1][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_1_4);
		frontTiles[2][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_2_4);
		frontTiles[3][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_3_4);
		frontTiles[4][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_4_4);
		frontTiles[5][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_5_4);
		frontTiles[6][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_6_4);
		frontTiles[7][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_7_4);
		frontTiles[8][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_8_4);
		frontTiles[9][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_9_4);

		frontTiles[0][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_0_5);
		frontTiles[1][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_1_5);
		frontTiles[2][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_2_5);
		frontTiles[3][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_3_5);
		frontTiles[4][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_4_5);
		frontTiles[5][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_5_5);
		frontTiles[6][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_6_5);
		frontTiles[7][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_7_5);
		frontTiles[8][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_8_5);
		frontTiles[9][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_9_5);

		frontTiles[0][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_0_6);
		frontTiles[1][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_1_6);
		frontTiles[2][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_2_6);
		frontTiles[3][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_3_6);
		frontTiles[4][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_4_6);
		frontTiles[5][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_5_6);
		frontTiles[6][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_6_6);
		frontTiles[7][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_7_6);
		frontTiles[8][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_8_6);
		frontTiles[9][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_up_r_9_6);

		rightTiles[0][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_0_0);
		rightTiles[1][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_1_0);
		rightTiles[2][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_2_0);
		rightTiles[3][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_3_0);
		rightTiles[4][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_4_0);
		rightTiles[5][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_5_0);
		rightTiles[6][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_6_0);
		rightTiles[7][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_7_0);
		rightTiles[8][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_8_0);
		rightTiles[9][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_9_0);

		rightTiles[0][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_0_1);
		rightTiles[1][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_1_1);
		rightTiles[2][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_2_1);
		rightTiles[3][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_3_1);
		rightTiles[4][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_4_1);
		rightTiles[5][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_5_1);
		rightTiles[6][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_6_1);
		rightTiles[7][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_7_1);
		rightTiles[8][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_8_1);
		rightTiles[9][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_9_1);

		rightTiles[0][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_0_2);
		rightTiles[1][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_1_2);
		rightTiles[2][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_2_2);
		rightTiles[3][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_3_2);
		rightTiles[4][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_4_2);
		rightTiles[5][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_5_2);
		rightTiles[6][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_6_2);
		rightTiles[7][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_7_2);
		rightTiles[8][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_8_2);
		rightTiles[9][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_9_2);

		rightTiles[0][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_0_3);
		rightTiles[1][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_1_3);
		rightTiles[2][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_2_3);
		rightTiles[3][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_3_3);
		rightTiles[4][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_4_3);
		rightTiles[5][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_5_3);
		rightTiles[6][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_6_3);
		rightTiles[7][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_7_3);
		rightTiles[8][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_8_3);
		rightTiles[9][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_9_3);

		rightTiles[0][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_0_4);
		rightTiles[1][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_1_4);
		rightTiles[2][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_2_4);
		rightTiles[3][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_3_4);
		rightTiles[4][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_4_4);
		rightTiles[5][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_5_4);
		rightTiles[6][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_6_4);
		rightTiles[7][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_7_4);
		rightTiles[8][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_8_4);
		rightTiles[9][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_9_4);

		rightTiles[0][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_0_5);
		rightTiles[1][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_1_5);
		rightTiles[2][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_2_5);
		rightTiles[3][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_3_5);
		rightTiles[4][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_4_5);
		rightTiles[5][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_5_5);
		rightTiles[6][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_6_5);
		rightTiles[7][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_7_5);
		rightTiles[8][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_8_5);
		rightTiles[9][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_9_5);

		rightTiles[0][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_0_6);
		rightTiles[1][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_1_6);
		rightTiles[2][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_2_6);
		rightTiles[3][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_3_6);
		rightTiles[4][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_4_6);
		rightTiles[5][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_5_6);
		rightTiles[6][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_6_6);
		rightTiles[7][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_7_6);
		rightTiles[8][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_8_6);
		rightTiles[9][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_l_9_6);

		centerTiles[0][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_0_0);
		centerTiles[1][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_1_0);
		centerTiles[2][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_2_0);
		centerTiles[3][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_3_0);
		centerTiles[4][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_4_0);
		centerTiles[5][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_5_0);
		centerTiles[6][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_6_0);
		centerTiles[7][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_7_0);
		centerTiles[8][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_8_0);
		centerTiles[9][0] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_9_0);

		centerTiles[0][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_0_1);
		centerTiles[1][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_1_1);
		centerTiles[2][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_2_1);
		centerTiles[3][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_3_1);
		centerTiles[4][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_4_1);
		centerTiles[5][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_5_1);
		centerTiles[6][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_6_1);
		centerTiles[7][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_7_1);
		centerTiles[8][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_8_1);
		centerTiles[9][1] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_9_1);

		centerTiles[0][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_0_2);
		centerTiles[1][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_1_2);
		centerTiles[2][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_2_2);
		centerTiles[3][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_3_2);
		centerTiles[4][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_4_2);
		centerTiles[5][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_5_2);
		centerTiles[6][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_6_2);
		centerTiles[7][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_7_2);
		centerTiles[8][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_8_2);
		centerTiles[9][2] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_9_2);

		centerTiles[0][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_0_3);
		centerTiles[1][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_1_3);
		centerTiles[2][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_2_3);
		centerTiles[3][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_3_3);
		centerTiles[4][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_4_3);
		centerTiles[5][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_5_3);
		centerTiles[6][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_6_3);
		centerTiles[7][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_7_3);
		centerTiles[8][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_8_3);
		centerTiles[9][3] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_9_3);

		centerTiles[0][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_0_4);
		centerTiles[1][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_1_4);
		centerTiles[2][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_2_4);
		centerTiles[3][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_3_4);
		centerTiles[4][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_4_4);
		centerTiles[5][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_5_4);
		centerTiles[6][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_6_4);
		centerTiles[7][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_7_4);
		centerTiles[8][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_8_4);
		centerTiles[9][4] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_9_4);

		centerTiles[0][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_0_5);
		centerTiles[1][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_1_5);
		centerTiles[2][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_2_5);
		centerTiles[3][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_3_5);
		centerTiles[4][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_4_5);
		centerTiles[5][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_5_5);
		centerTiles[6][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_6_5);
		centerTiles[7][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_7_5);
		centerTiles[8][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_8_5);
		centerTiles[9][5] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_9_5);

		centerTiles[0][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_0_6);
		centerTiles[1][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_1_6);
		centerTiles[2][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_2_6);
		centerTiles[3][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_3_6);
		centerTiles[4][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_4_6);
		centerTiles[5][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_5_6);
		centerTiles[6][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_6_6);
		centerTiles[7][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_7_6);
		centerTiles[8][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_8_6);
		centerTiles[9][6] = (ImageView) this.activity.findViewById(R.id.terrain_c_down_r_9_6);

		// monster value labels

		labelViews[3][4] = (TextView) this.activity.findViewById(R.id.monsterValue3_4);
		// Only the 3 x 3 block [3..5][2..4] has labels, matching the cells that get a mergeFlags
		// value. Any other index in labelViews is null.
		labelViews[4][4] = (TextView) this.activity.findViewById(R.id.monsterValue4_4);
		labelViews[5][4] = (TextView) this.activity.findViewById(R.id.monsterValue5_4);

		labelViews[3][3] = (TextView) this.activity.findViewById(R.id.monsterValue3_3);
		labelViews[4][3] = (TextView) this.activity.findViewById(R.id.monsterValue4_3);
		labelViews[5][3] = (TextView) this.activity.findViewById(R.id.monsterValue5_3);
		
		labelViews[3][2] = (TextView) this.activity.findViewById(R.id.monsterValue3_2);
		labelViews[4][2] = (TextView) this.activity.findViewById(R.id.monsterValue4_2);
		labelViews[5][2] = (TextView) this.activity.findViewById(R.id.monsterValue5_2);

		// These nine false values match the nine labelViews bound above. Both arrays hold data
		// only for the [3..5][2..4] block.
		mergeFlags[3][4] = false;
		mergeFlags[4][4] = false;
		mergeFlags[5][4] = false;
		
		mergeFlags[3][3] = false;
		mergeFlags[4][3] = false;
		mergeFlags[5][3] = false;
		
		mergeFlags[3][2] = false;
		mergeFlags[4][2] = false;
		mergeFlags[5][2] = false;

		
		// One Typeface is created from the bundled asset and shared by all nine labels, so each
		// label needs no separate load.
		Typeface typeFace = Typeface.createFromAsset(this.activity.getAssets(), "fonts/magim.ttf");

		labelViews[3][4].setTypeface(typeFace);
		labelViews[4][4].setTypeface(typeFace);
		labelViews[5][4].setTypeface(typeFace);
		
		labelViews[3][3].setTypeface(typeFace);
		labelViews[4][3].setTypeface(typeFace);
		labelViews[5][3].setTypeface(typeFace);
		
		labelViews[3][2].setTypeface(typeFace);
		labelViews[4][2].setTypeface(typeFace);
		labelViews[5][2].setTypeface(typeFace);
		
		// initTileResources runs on both the saved and default paths, ahead of the branch below.
		initTileResources();
	
		// Only savedTileX decides the path. When it is non-null, the three other arrays are taken
		// as passed, with no null or length check, and must be supplied together with it. When it
		// is null, initDefaults fills the field arrays instead.
		if (savedTileX != null) {

			// The parameter shadows the field, hence this. on the left. These are plain reference
			// assignments, so the board and the caller share the same arrays, and writes through
			// either show up in both.
			this.savedTileX = savedTileX;
			this.sandTileIds = sandTileX;
			this.forestTileIds = forestTileX;
			this.plainsTileIds = plainsTileX;

		} else {

			initDefaults();
			
		}

		
		// load img resources for 10 x 7 iso tile map
		//FOG OF WAR
		edgeTilesA[0][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_0_0);
		// The fog grids follow the same pattern. edgeTilesA binds terrain_fog_up_l, edgeTilesB
		// binds terrain_fog_up_r, edgeTilesC binds terrain_fog_down_l and edgeTilesD binds
		// terrain_fog_down_r. The _r grids are the ones that take the 1.5-tile offset in column 9.
		edgeTilesA[1][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_1_0);
		edgeTilesA[2][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_2_0);
		edgeTilesA[3][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_3_0);
		edgeTilesA[4][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_4_0);
		edgeTilesA[5][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_5_0);
		edgeTilesA[6][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_6_0);
		edgeTilesA[7][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_7_0);
		edgeTilesA[8][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_8_0);
		edgeTilesA[9][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_9_0);

		edgeTilesA[0][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_0_1);
		edgeTilesA[1][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_1_1);
		edgeTilesA[2][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_2_1);
		edgeTilesA[3][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_3_1);
		edgeTilesA[4][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_4_1);
		edgeTilesA[5][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_5_1);
		edgeTilesA[6][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_6_1);
		edgeTilesA[7][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_7_1);
		edgeTilesA[8][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_8_1);
		edgeTilesA[9][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_9_1);

		edgeTilesA[0][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_0_2);
		edgeTilesA[1][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_1_2);
		edgeTilesA[2][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_2_2);
		edgeTilesA[3][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_3_2);
		edgeTilesA[4][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_4_2);
		edgeTilesA[5][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_5_2);
		edgeTilesA[6][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_6_2);
		edgeTilesA[7][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_7_2);
		edgeTilesA[8][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_8_2);
		edgeTilesA[9][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_9_2);

		edgeTilesA[0][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_0_3);
		edgeTilesA[1][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_1_3);
		edgeTilesA[2][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_2_3);
		edgeTilesA[3][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_3_3);
		edgeTilesA[4][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_4_3);
		edgeTilesA[5][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_5_3);
		edgeTilesA[6][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_6_3);
		edgeTilesA[7][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_7_3);
		edgeTilesA[8][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_8_3);
		edgeTilesA[9][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_9_3);

		edgeTilesA[0][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_0_4);
		edgeTilesA[1][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_1_4);
		edgeTilesA[2][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_2_4);
		edgeTilesA[3][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_3_4);
		edgeTilesA[4][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_4_4);
		edgeTilesA[5][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_5_4);
		edgeTilesA[6][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_6_4);
		edgeTilesA[7][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_7_4);
		edgeTilesA[8][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_8_4);
		edgeTilesA[9][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_9_4);

		edgeTilesA[0][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_0_5);
		edgeTilesA[1][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_1_5);
		edgeTilesA[2][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_2_5);
		edgeTilesA[3][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_3_5);
		edgeTilesA[4][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_4_5);
		edgeTilesA[5][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_5_5);
		edgeTilesA[6][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_6_5);
		edgeTilesA[7][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_7_5);
		edgeTilesA[8][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_8_5);
		edgeTilesA[9][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_9_5);

		edgeTilesA[0][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_0_6);
		edgeTilesA[1][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_1_6);
		edgeTilesA[2][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_2_6);
		edgeTilesA[3][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_3_6);
		edgeTilesA[4][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_4_6);
		edgeTilesA[5][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_5_6);
		edgeTilesA[6][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_6_6);
		edgeTilesA[7][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_7_6);
		edgeTilesA[8][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_8_6);
		edgeTilesA[9][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_l_9_6);

		edgeTilesB[0][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_0_0);
		edgeTilesB[1][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_1_0);
		edgeTilesB[2][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_2_0);
		edgeTilesB[3][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_3_0);
		edgeTilesB[4][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_4_0);
		edgeTilesB[5][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_5_0);
		edgeTilesB[6][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_6_0);
		edgeTilesB[7][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_7_0);
		edgeTilesB[8][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_8_0);
		edgeTilesB[9][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_9_0);

		edgeTilesB[0][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_0_1);
		edgeTilesB[1][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_1_1);
		edgeTilesB[2][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_2_1);
		edgeTilesB[3][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_3_1);
		edgeTilesB[4][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_4_1);
		edgeTilesB[5][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_5_1);
		edgeTilesB[6][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_6_1);
		edgeTilesB[7][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_7_1);
		edgeTilesB[8][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_8_1);
		edgeTilesB[9][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_9_1);

		edgeTilesB[0][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_0_2);
		edgeTilesB[1][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_1_2);
		edgeTilesB[2][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_2_2);
		edgeTilesB[3][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_3_2);
		edgeTilesB[4][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_4_2);
		edgeTilesB[5][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_5_2);
		edgeTilesB[6][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_6_2);
		edgeTilesB[7][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_7_2);
		edgeTilesB[8][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_8_2);
		edgeTilesB[9][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_9_2);

		edgeTilesB[0][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_0_3);
		edgeTilesB[1][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_1_3);
		edgeTilesB[2][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_2_3);
		edgeTilesB[3][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_3_3);
		edgeTilesB[4][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_4_3);
		edgeTilesB[5][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_5_3);
		edgeTilesB[6][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_6_3);
		edgeTilesB[7][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_7_3);
		edgeTilesB[8][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_8_3);
		edgeTilesB[9][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_9_3);

		edgeTilesB[0][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_0_4);
		edgeTilesB[1][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_1_4);
		edgeTilesB[2][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_2_4);
		edgeTilesB[3][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_3_4);
		edgeTilesB[4][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_4_4);
		edgeTilesB[5][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_5_4);
		edgeTilesB[6][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_6_4);
		edgeTilesB[7][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_7_4);
		edgeTilesB[8][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_8_4);
		edgeTilesB[9][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_9_4);

		edgeTilesB[0][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_0_5);
		edgeTilesB[1][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_1_5);
		edgeTilesB[2][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_2_5);
		edgeTilesB[3][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_3_5);
		edgeTilesB[4][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_4_5);
		edgeTilesB[5][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_5_5);
		edgeTilesB[6][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_6_5);
		edgeTilesB[7][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_7_5);
		edgeTilesB[8][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_8_5);
		edgeTilesB[9][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_9_5);

		edgeTilesB[0][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_0_6);
		edgeTilesB[1][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_1_6);
		edgeTilesB[2][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_2_6);
		edgeTilesB[3][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_3_6);
		edgeTilesB[4][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_4_6);
		edgeTilesB[5][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_5_6);
		edgeTilesB[6][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_6_6);
		edgeTilesB[7][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_7_6);
		edgeTilesB[8][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_8_6);
		edgeTilesB[9][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_up_r_9_6);

		edgeTilesC[0][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_0_0);
		edgeTilesC[1][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_1_0);
		edgeTilesC[2][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_2_0);
		edgeTilesC[3][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_3_0);
		edgeTilesC[4][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_4_0);
		edgeTilesC[5][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_5_0);
		edgeTilesC[6][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_6_0);
		edgeTilesC[7][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_7_0);
		edgeTilesC[8][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_8_0);
		edgeTilesC[9][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_9_0);

		edgeTilesC[0][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_0_1);
		edgeTilesC[1][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_1_1);
		edgeTilesC[2][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_2_1);
		edgeTilesC[3][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_3_1);
		edgeTilesC[4][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_4_1);
		edgeTilesC[5][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_5_1);
		edgeTilesC[6][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_6_1);
		edgeTilesC[7][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_7_1);
		edgeTilesC[8][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_8_1);
		edgeTilesC[9][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_9_1);

		edgeTilesC[0][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_0_2);
		edgeTilesC[1][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_1_2);
		edgeTilesC[2][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_2_2);
		edgeTilesC[3][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_3_2);
		edgeTilesC[4][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_4_2);
		edgeTilesC[5][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_5_2);
		edgeTilesC[6][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_6_2);
		edgeTilesC[7][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_7_2);
		edgeTilesC[8][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_8_2);
		edgeTilesC[9][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_9_2);

		edgeTilesC[0][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_0_3);
		edgeTilesC[1][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_1_3);
		edgeTilesC[2][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_2_3);
		edgeTilesC[3][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_3_3);
		edgeTilesC[4][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_4_3);
		edgeTilesC[5][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_5_3);
		edgeTilesC[6][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_6_3);
		edgeTilesC[7][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_7_3);
		edgeTilesC[8][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_8_3);
		edgeTilesC[9][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_9_3);

		edgeTilesC[0][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_0_4);
		edgeTilesC[1][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_1_4);
		edgeTilesC[2][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_2_4);
		edgeTilesC[3][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_3_4);
		edgeTilesC[4][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_4_4);
		edgeTilesC[5][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_5_4);
		edgeTilesC[6][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_6_4);
		edgeTilesC[7][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_7_4);
		edgeTilesC[8][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_8_4);
		edgeTilesC[9][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_9_4);

		edgeTilesC[0][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_0_5);
		edgeTilesC[1][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_1_5);
		edgeTilesC[2][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_2_5);
		edgeTilesC[3][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_3_5);
		edgeTilesC[4][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_4_5);
		edgeTilesC[5][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_5_5);
		edgeTilesC[6][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_6_5);
		edgeTilesC[7][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_7_5);
		edgeTilesC[8][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_8_5);
		edgeTilesC[9][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_9_5);

		edgeTilesC[0][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_0_6);
		edgeTilesC[1][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_1_6);
		edgeTilesC[2][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_2_6);
		edgeTilesC[3][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_3_6);
		edgeTilesC[4][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_4_6);
		edgeTilesC[5][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_5_6);
		edgeTilesC[6][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_6_6);
		edgeTilesC[7][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_7_6);
		edgeTilesC[8][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_8_6);
		edgeTilesC[9][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_l_9_6);

		edgeTilesD[0][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_0_0);
		edgeTilesD[1][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_1_0);
		edgeTilesD[2][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_2_0);
		edgeTilesD[3][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_3_0);
		edgeTilesD[4][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_4_0);
		edgeTilesD[5][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_5_0);
		edgeTilesD[6][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_6_0);
		edgeTilesD[7][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_7_0);
		edgeTilesD[8][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_8_0);
		edgeTilesD[9][0] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_9_0);

		edgeTilesD[0][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_0_1);
		edgeTilesD[1][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_1_1);
		edgeTilesD[2][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_2_1);
		edgeTilesD[3][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_3_1);
		edgeTilesD[4][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_4_1);
		edgeTilesD[5][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_5_1);
		edgeTilesD[6][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_6_1);
		edgeTilesD[7][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_7_1);
		edgeTilesD[8][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_8_1);
		edgeTilesD[9][1] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_9_1);

		edgeTilesD[0][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_0_2);
		edgeTilesD[1][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_1_2);
		edgeTilesD[2][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_2_2);
		edgeTilesD[3][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_3_2);
		edgeTilesD[4][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_4_2);
		edgeTilesD[5][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_5_2);
		edgeTilesD[6][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_6_2);
		edgeTilesD[7][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_7_2);
		edgeTilesD[8][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_8_2);
		edgeTilesD[9][2] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_9_2);

		edgeTilesD[0][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_0_3);
		edgeTilesD[1][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_1_3);
		edgeTilesD[2][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_2_3);
		edgeTilesD[3][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_3_3);
		edgeTilesD[4][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_4_3);
		edgeTilesD[5][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_5_3);
		edgeTilesD[6][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_6_3);
		edgeTilesD[7][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_7_3);
		edgeTilesD[8][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_8_3);
		edgeTilesD[9][3] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_9_3);

		edgeTilesD[0][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_0_4);
		edgeTilesD[1][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_1_4);
		edgeTilesD[2][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_2_4);
		edgeTilesD[3][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_3_4);
		edgeTilesD[4][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_4_4);
		edgeTilesD[5][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_5_4);
		edgeTilesD[6][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_6_4);
		edgeTilesD[7][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_7_4);
		edgeTilesD[8][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_8_4);
		edgeTilesD[9][4] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_9_4);

		edgeTilesD[0][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_0_5);
		edgeTilesD[1][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_1_5);
		edgeTilesD[2][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_2_5);
		edgeTilesD[3][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_3_5);
		edgeTilesD[4][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_4_5);
		edgeTilesD[5][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_5_5);
		edgeTilesD[6][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_6_5);
		edgeTilesD[7][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_7_5);
		edgeTilesD[8][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_8_5);
		edgeTilesD[9][5] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_9_5);

		edgeTilesD[0][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_0_6);
		edgeTilesD[1][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_1_6);
		edgeTilesD[2][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_2_6);
		edgeTilesD[3][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_3_6);
		edgeTilesD[4][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_4_6);
		edgeTilesD[5][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_5_6);
		edgeTilesD[6][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_6_6);
		edgeTilesD[7][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_7_6);
		edgeTilesD[8][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_8_6);
		edgeTilesD[9][6] = (ImageView) this.activity.findViewById(R.id.terrain_fog_down_r_9_6);

		// Looked up only here. The two frame views are moved and shown below and are not kept in
		// fields.
		ImageView frameUpBorder = (ImageView) this.activity.findViewById(R.id.frame_up_border);
		ImageView frameDownBorder = (ImageView) this.activity.findViewById(R.id.frame_down_border);

		// Color filters are applied only after all eleven grids, fog included, are bound, and
		// before any view is moved or shown.
		applyColorFilters();

		// getWidth() and getX() report the last layout pass. If the views have not been laid out
		// yet, both are 0 and column 9 lands at x 0.
		tileWidth = baseTiles[8][0].getWidth();

		float border4 = baseTiles[8][0].getX();

		// shift every view of the last column right by one tile width
		for (int tileIndex = 0; tileIndex < 7; ++tileIndex) {

			// Column 9 is placed by absolute x, measured from column 8, so building another
			// BoardAnimator over the same views puts it in the same spot. Base, encounter, adventure,
			// bottomTiles, rightTiles, edgeTilesA and edgeTilesC go one tile right of column 8.
			// frontTiles, centerTiles, edgeTilesB and edgeTilesD go 1.5 tiles right, cast to int
			// before adding. With tileWidth 64 that is +96, and with 65 it is 97.5 truncated to
			// +97.
			encounterTerritory[9][tileIndex].setX(border4 + tileWidth * 1);
			adventureTiles[9][tileIndex].setX(border4 + tileWidth * 1);
			bottomTiles[9][tileIndex].setX(border4 + tileWidth * 1);
			frontTiles[9][tileIndex].setX(border4 + (int) (tileWidth * 1.5));
			rightTiles[9][tileIndex].setX(border4 + tileWidth * 1);
			centerTiles[9][tileIndex].setX(border4 + (int) (tileWidth * 1.5));
			edgeTilesA[9][tileIndex].setX(border4 + tileWidth * 1);
			edgeTilesB[9][tileIndex].setX(border4 + (int) (tileWidth * 1.5));
			edgeTilesC[9][tileIndex].setX(border4 + tileWidth * 1);
			edgeTilesD[9][tileIndex].setX(border4 + (int) (tileWidth * 1.5));
			baseTiles[9][tileIndex].setX(border4 + tileWidth * 1);

		}

		// Unlike column 9, the borders move relative to their current Y. Each BoardAnimator built over
		// the same views pushes them a further tileWidth apart. At tileWidth 64, two constructions
		// move the top border 128 up and the bottom border 128 down.
		frameUpBorder.setY(frameUpBorder.getY() - tileWidth);
		frameDownBorder.setY(frameDownBorder.getY() + tileWidth);
		frameUpBorder.setVisibility(View.VISIBLE);
		frameDownBorder.setVisibility(View.VISIBLE);

		if (bridgesAllowedVal) {
			// drawMap reads landMonsters on plain maps and in the sea band of bridge maps: with
			// bridges allowed it comes from "sea_monsters" and encounterMonsters ("monsters") is
			// filled for the land beside the band. Otherwise allyMonsters is filled. Only one of
			// encounterMonsters and allyMonsters is assigned per construction, and the other keeps
			// its field value.
			landMonsters = loadFrames(this.context, "sea_monsters", baseIndex, roadStyle, spawnY);
			encounterMonsters = loadFrames(this.context, "monsters", baseIndex, roadStyle, spawnY);

		} else {
			landMonsters = loadFrames(this.context, "monsters", baseIndex, roadStyle, spawnY);
			allyMonsters = loadFrames(this.context, "npc", baseIndex, roadStyle, spawnY);
		}

		// Villains are loaded on both paths, with the same baseIndex, roadStyle and spawnY as the
		// other tables. Those three fields must already be assigned, which happens at the top of
		// the constructor.
		villainEntities = loadFrames(this.context, "villains", baseIndex, roadStyle, spawnY);

		for (int rr = 0; rr < 10; ++rr) {
			for (int cc = 0; cc < 7; ++cc) {

				// Every bound cell of the eleven grids gets its own hardware layer, 70 cells each,
				// 770 views in all. The loop bound of 7 keeps it off the null cells [*][7..9].
				baseTiles[rr][cc].setLayerType(View.LAYER_TYPE_HARDWARE, null);
				centerTiles[rr][cc].setLayerType(View.LAYER_TYPE_HARDWARE, null);
				rightTiles[rr][cc].setLayerType(View.LAYER_TYPE_HARDWARE, null);
				frontTiles[rr][cc].setLayerType(View.LAYER_TYPE_HARDWARE, null);
				
				bottomTiles[rr][cc].setLayerType(View.LAYER_TYPE_HARDWARE, null);
				adventureTiles[rr][cc].setLayerType(View.LAYER_TYPE_HARDWARE, null);
				encounterTerritory[rr][cc].setLayerType(View.LAYER_TYPE_HARDWARE, null);
				
				//FOG OF WAR
				edgeTilesA[rr][cc].setLayerType(View.LAYER_TYPE_HARDWARE, null);
				edgeTilesB[rr][cc].setLayerType(View.LAYER_TYPE_HARDWARE, null);
				edgeTilesC[rr][cc].setLayerType(View.LAYER_TYPE_HARDWARE, null);
				edgeTilesD[rr][cc].setLayerType(View.LAYER_TYPE_HARDWARE, null);

			}
		}

		// Fog cells are shown only when fogEnabled is set and bridges are not allowed. Any other
		// combination hides all four fog layers for the whole 10 x 7 window.
		if (fogEnabled && !bridgesAllowed) {
			
			//traverse entire map, making fog visible
		for (int rr = 0; rr < 10; ++rr) {
			for (int cc = 0; cc < 7; ++cc) {
				
				edgeTilesA[rr][cc].setVisibility(View.VISIBLE);
				edgeTilesB[rr][cc].setVisibility(View.VISIBLE);
				edgeTilesC[rr][cc].setVisibility(View.VISIBLE);
				edgeTilesD[rr][cc].setVisibility(View.VISIBLE);
			}
		}
		}else {
			for (int rr = 0; rr < 10; ++rr) {
				for (int cc = 0; cc < 7; ++cc) {
					
					// INVISIBLE rather than GONE keeps each fog view's layout slot. That keeps
					// positions, including the column 9 offsets set above, stable if fog is shown
					// again later.
					edgeTilesA[rr][cc].setVisibility(View.INVISIBLE);
					edgeTilesB[rr][cc].setVisibility(View.INVISIBLE);
					edgeTilesC[rr][cc].setVisibility(View.INVISIBLE);
					edgeTilesD[rr][cc].setVisibility(View.INVISIBLE);
				}
			}

		}
		
		// The small map view is kept in a field. Its visibility is set at the end of the
		// constructor, after the bitmap is prepared.
		mapView = (ImageView) this.activity.findViewById(R.id.smallMap);
		

		// pick the small map bitmap for the current map index
		if (baseIndex > 5) {

			// The ifs are independent, not an else chain. Above 5 picks the shared bitmap, and 0
			// to 5 each pick their own. A negative baseIndex matches none of them, so bitmap is
			// not assigned here before the copy below.
			bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.four_colours2);
		}

		if (baseIndex == 0) {
			bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.map1b);
		}

		if (baseIndex == 1) {
			bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.map2b);
		}

		if (baseIndex == 2) {
			bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.map3b);
		}

		if (baseIndex == 3) {
			bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.map4b);
		}

		if (baseIndex == 4) {
			bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.map5b);
		}

		if (baseIndex == 5) {
			bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.map6b);
		}

				
		// Logs the chosen map index under the tag "blah" on every construction.
		Log.d("blah", "+++Playerbook: " + baseIndex);
		
		// mutable copy of map
		bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		// length of map, rows x columns
		pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		// array of RGB colors for each pixel
		pixels = transposePixels(bitmap);

		// This overwrites tileWidth with the width of baseTiles[1][1]. The column 9 shift above
		// already used the value from baseTiles[8][0], and anything reading tileWidth after
		// construction sees this later value.
		tileWidth = baseTiles[1][1].getWidth();
		baseTiles[1][1].getHeight();

		// The small map is hidden when bridges are allowed. The following if shows it otherwise,
		// so exactly one branch runs.
		if (bridgesAllowed) {
			mapView.setVisibility(View.INVISIBLE);
		}

		if (!bridgesAllowed) {
			mapView.setVisibility(View.VISIBLE);
		}
	}

    int[] itemCols;
    int[] itemRows;
    int[] pathCols;
    int[] pathRows;

    public static int getDrawableId(Context context, String name) {
        // getIdentifier returns 0 when no drawable has that name.
        String packageName = context.getPackageName();
        return context.getResources().getIdentifier("drawable/" + name, null, packageName);
    }

    static CardRenderer[] appendAllyMonster(CardRenderer[] allies, CardRenderer frame) {
        // The input array is left unchanged; callers must keep the returned one.
        CardRenderer[] copy = Arrays.copyOf(allies, allies.length + 1);
        copy[copy.length - 1] = frame;
        return copy;
    }

    private int[] transposePixels(Bitmap source) {
        int[] pixels = new int[source.getWidth() * source.getHeight()];
        int[] transposed = new int[source.getWidth() * source.getHeight()];
        source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        for (int col = 0; col < source.getWidth(); col++) {
            for (int row = 0; row < source.getHeight(); row++) {
                // Destination rows use this.bitmap's width as their stride, not the source's.
                transposed[(this.bitmap.getWidth() * row) + col] = pixels[(source.getWidth() * row) + col];
            }
        }
        return transposed;
    }

    private int wrapIndex(int index, int size) {
        // Only one wrap is added, so -1 with size 10 gives 9 and 12 gives 2, but -11 stays
        // negative.
        return (index < 0 ? index + size : index) % size;
    }

    int parseDigits(String text) {
        // "a1b2" gives 12; throws NumberFormatException if no digits remain.
        return Integer.parseInt(text.replaceAll("[^0-9.]", ""));
    }

    public String getIconAnimName(int monsterId, int tier, int rank) {
        // Ids start at 1001, which maps to ally index 0.
        String iconAnim = "characters_" + this.allyMonsters[monsterId - 1001].effect + "4_icon_anim";
        // Suffix digit by rank and tier: rank 2 or lower gives 7, 6, 5; rank 3 gives 4, 4, 3;
        // above 3 gives 2, 1, 0, for tier 3 or lower, 4, and 5 or higher.
        if (rank <= 2 && tier <= 3) {
            iconAnim = "characters_" + this.allyMonsters[monsterId - 1001].effect + "7_icon_anim";
        }
        if (rank <= 2 && tier == 4) {
            iconAnim = "characters_" + this.allyMonsters[monsterId - 1001].effect + "6_icon_anim";
        }
        if (rank <= 2 && tier >= 5) {
            iconAnim = "characters_" + this.allyMonsters[monsterId - 1001].effect + "5_icon_anim";
        }
        if (rank == 3 && tier <= 3) {
            iconAnim = "characters_" + this.allyMonsters[monsterId - 1001].effect + "4_icon_anim";
        }
        if (rank == 3 && tier == 4) {
            iconAnim = "characters_" + this.allyMonsters[monsterId - 1001].effect + "4_icon_anim";
        }
        if (rank == 3 && tier >= 5) {
            iconAnim = "characters_" + this.allyMonsters[monsterId - 1001].effect + "3_icon_anim";
        }
        if (rank > 3 && tier <= 3) {
            iconAnim = "characters_" + this.allyMonsters[monsterId - 1001].effect + "2_icon_anim";
        }
        if (rank > 3 && tier == 4) {
            iconAnim = "characters_" + this.allyMonsters[monsterId - 1001].effect + "1_icon_anim";
        }
        if (rank > 3 && tier >= 5) {
            iconAnim = "characters_" + this.allyMonsters[monsterId - 1001].effect + "0_icon_anim";
        }
        return iconAnim;
    }

    // Grid shortest-path search from the start to the end cell; returns the
    // steps as a string of direction indices (0-7) into the offset tables.
    public String findPath(int startX, int startY, int endX, int endY) {
        int[][] visited = new int[this.rowCount][this.colCount];
        double[][] distance = new double[this.rowCount][this.colCount];
        int[] xOffsets = {-1, 0, 1, -1, 1, -1, 0, 1};
        int[] yOffsets = {1, 1, 1, 0, 0, -1, -1, -1};
        if (this.animating) {
            Log.d("blah", "Start from y:" + startY + "x:" + startX);
        }
        if (this.animating) {
            Log.d("blah", "Search for y:" + endY + "x:" + endX);
        }
        for (int row = 0; row < this.rowCount; row++) {
            for (int col = 0; col < this.colCount; col++) {
                distance[row][col] = 10000.0d;
            }
        }
        distance[startY][startX] = 0.0d;
        int pathCount = 0;
        int currentCol = startX;
        int currentRow = startY;
        // At most 5000 cells are settled; reaching the end cell stops the search early.
        while (pathCount < 5000) {
            pathCount++;
            for (int dir = 0; dir < 8; dir++) {
                int nextCol = currentCol + xOffsets[dir];
                int nextRow = currentRow + yOffsets[dir];
                // Offsets past the edge are clamped back onto the border cell, which may be the
                // current cell itself; the clamp is fixed at 90 rows by 50 columns whatever
                // rowCount and colCount say.
                if (nextRow < 0) {
                    nextRow = 0;
                }
                if (nextCol < 0) {
                    nextCol = 0;
                }
                if (nextRow > 89) {
                    nextRow = 89;
                }
                if (nextCol > 49) {
                    nextCol = 49;
                }
                int terrainCost = this.terrain[nextRow][nextCol] + 1;
                if (this.bridgesAllowed && terrainCost == 5) {
                    terrainCost = 1;
                }
                // Each step costs (terrain + 1) * 0.333 on top of the current distance, so plain
                // terrain 0 costs 0.333 and 0.433 diagonally. Terrain value 4 (cost 5) costs 0.333
                // with bridges and over 100000 without.
                double stepCost = (((double) terrainCost) * 0.333d) + distance[currentRow][currentCol];
                if (!this.bridgesAllowed && terrainCost == 5) {
                    stepCost += 100000.0d;
                }
                if (xOffsets[dir] != 0 && yOffsets[dir] != 0) {
                    stepCost += 0.1d;
                }
                if (this.blockerGrid[nextRow][nextCol] > 0) {
                    stepCost += 1.0d;
                }
                if (this.occupancyMap[nextRow][nextCol] > 0) {
                    stepCost += 1.0d;
                }
                if (stepCost < distance[nextRow][nextCol]) {
                    distance[nextRow][nextCol] = stepCost;
                }
            }
            visited[currentRow][currentCol] = 1;
            double minDistance = 10000.0d;
            // Cells still at 10000 are never picked because the test is strict, so only cells
            // already reached become current.
            for (int r = 0; r < this.rowCount; r++) {
                for (int cI = 0; cI < this.colCount; cI++) {
                    if (visited[r][cI] == 0 && distance[r][cI] < minDistance) {
                        minDistance = distance[r][cI];
                        currentRow = r;
                        currentCol = cI;
                    }
                }
            }
            if (currentRow == endY && currentCol == endX) {
                pathCount = 5001;
                if (this.animating) {
                    Log.d("blah", "found the end");
                }
            }
        }
        // Walk back from the end to the start along falling distances,
        // prepending each step's direction.
        String direction = "";
        String pathString2 = "";
        while (currentCol != startX || currentRow != startY) {
            double minDist = distance[currentRow][currentCol];
            int nextCol2 = 0;
            int nextRow2 = 0;
            int dir2 = 0;
            while (dir2 < 8) {
                int neighborCol = currentCol + xOffsets[dir2];
                int neighborRow = currentRow + yOffsets[dir2];
                if (neighborCol >= 0 && neighborRow >= 0 && distance[neighborRow][neighborCol] < minDist) {
                    minDist = distance[neighborRow][neighborCol];
                    // Only a neighbour with a strictly lower distance is taken, so each digit is
                    // the step from a cell back toward the start; prepending keeps the digits in
                    // start-to-end order.
                    pathString2 = "" + dir2;
                    nextCol2 = neighborCol;
                    nextRow2 = neighborRow;
                }
                dir2++;
            }
            direction = pathString2 + direction;
            currentCol = nextCol2;
            currentRow = nextRow2;
        }
        return direction;
    }

    public void collectTiles() {
        // Starting at 1 skips row 0 and column 0 entirely.
        for (int col = 1; col < this.colCount; col++) {
            for (int row = 1; row < this.rowCount; row++) {
                if (this.adventureMap[row][col] == 8) {
                    // Integer division puts rows 0-9 in slot 0 and row 25 in slot 2; a later
                    // code-8 cell in the same band of ten overwrites the earlier one.
                    this.pathX[(int) Math.floor(row / 10)] = col;
                    this.pathY[(int) Math.floor(row / 10)] = row;
                    if (this.highlighted[row][col] == 1) {
                        this.pathBlocked[(int) Math.floor(row / 10)] = true;
                    }
                }
                if (this.adventureMap[row][col] == 1 || this.adventureMap[row][col] == 7) {
                    // frameCounter, animationFrame and animationTick are never reset here, so
                    // repeated calls keep appending and the arrays must hold every match.
                    this.pathCols[this.frameCounter] = col;
                    this.pathRows[this.frameCounter] = row;
                    this.frameCounter++;
                }
                // Codes 1 and 7 are non-zero too, so those cells also land in the item lists.
                if (this.adventureMap[row][col] != 0) {
                    this.itemCols[this.animationFrame] = col;
                    this.itemRows[this.animationFrame] = row;
                    this.animationFrame++;
                }
                if ((this.adventureMap[row][col] == 10 || this.adventureMap[row][col] == 11 || this.adventureMap[row][col] == 12 || this.adventureMap[row][col] == 13) && this.highlighted[row][col] >= 1) {
                    this.animationTick++;
                }
            }
        }
    }
/**
 * Owns the stacked tile layers of the board. Every layer grid is indexed [iter][iter2] with the
 * same cell meaning. animateMove reads first indices 0..9 and second indices 0..6, so each layer
 * grid must be at least 10 by 7.
 */
	boolean bonusActive;

	
	/**
	 * Starts one move's animations on every board layer. Board-wide animation runs only for (i, j)
	 * with both in {-1, 0, 1} and not (0, 0). Any other pair gets no board-wide animation, though
	 * blocked cells may still get their own. Per-cell animations are started before the board-wide
	 * ones, because the board-wide block skips the layers a cell animates on its own.
	 */
	public void animateMove(int i, int j)
	{	
		long startTime = System.currentTimeMillis();
		for(int iter=0; iter<10; iter++)
			for(int iter2=1; iter2<6; iter2++)
			{
				// False when this cell's blocker entry is >= 1. The center (4,3) and cells outside
				// the two rings have no entry, so they always start true.
				boolean adventurePresent = true;
				if(iter == 3 && iter2 == 2)
				{
					if(walls[0] >= 1)
						adventurePresent = false;
				}
				if(iter == 4 && iter2 == 2)
				{
					if(walls[1] >= 1)
						adventurePresent = false;
				}
				if(iter == 5 && iter2 == 2)
				{
					if(walls[2] >= 1)
						adventurePresent = false;
				}
				if(iter == 3 && iter2 == 3)
				{
					if(walls[3] >= 1)
						adventurePresent = false;
				}
				if(iter == 5 && iter2 == 3)
				{
					if(walls[4] >=1)
						adventurePresent = false;
				}
				if(iter == 3 && iter2 == 4)
				{
					if(walls[5] >= 1)
						adventurePresent = false;
				}
				if(iter == 4 && iter2 == 4)
				{
					if(walls[6] >= 1)
						adventurePresent = false;
				}
				if(iter == 5 && iter2 == 4)
				{
					if(walls[7] >= 1)
						adventurePresent = false;
				}
				if(iter == 2 && iter2 == 1)
				{
					if(walls[8] >= 1)
						adventurePresent = false;
				}
				if(iter == 3 && iter2 == 1)
				{
					if(walls[9] >= 1)
						adventurePresent = false;
				}
				if(iter == 4 && iter2 == 1)
				{
					if(walls[10] >= 1)
						adventurePresent = false;
				}
				if(iter == 5 && iter2 == 1)
				{
					if(walls[11] >= 1)
						adventurePresent = false;
				}
				if(iter == 6 && iter2 == 1)
				{
					if(walls[12] >= 1)
						adventurePresent = false;
				}
				if(iter == 6 && iter2 == 2)
				{
					if(walls[13] >= 1)
						adventurePresent = false;
				}
				if(iter == 6 && iter2 == 3)
				{
					if(walls[14] >= 1)
						adventurePresent = false;
				}
				if(iter == 6 && iter2 == 4)
				{
					if(walls[15] >= 1)
						adventurePresent = false;
				}
				if(iter == 6 && iter2 == 5)
				{
					if(walls[16] >= 1)
						adventurePresent = false;
				}
				if(iter == 5 && iter2 == 5)
				{
					if(walls[17] >= 1)
						adventurePresent = false;
				}
				if(iter == 4 && iter2 == 5)
				{
					if(walls[18] >= 1)
						adventurePresent = false;
				}
				if(iter == 3 && iter2 == 5)
				{
					if(walls[19] >= 1)
						adventurePresent = false;
				}
				if(iter == 2 && iter2 == 5)
				{
					if(walls[20] >= 1)
						adventurePresent = false;
				}
				if(iter == 2 && iter2 == 4)
				{
					if(walls[21] >= 1)
						adventurePresent = false;
				}
				if(iter == 2 && iter2 == 3)
				{
					if(walls[22] >= 1)
						adventurePresent = false;
				}
				if(iter == 2 && iter2 == 2)
				{
					if(walls[23] >= 1)
						adventurePresent = false;
				}
				// Uses == 1, unlike the >= 1 test above. A blocker value of 2 or more leaves this
				// true. The encounter tile then moves with the board, while the adventure sprite
				// still moves on its own.
				boolean transparentTile = true;
				if(iter == 3 && iter2 == 2)
				{
					if(walls[0] == 1)
						transparentTile = false;
				}
				if(iter == 4 && iter2 == 2)
				{
					if(walls[1] == 1)
						transparentTile = false;
				}
				if(iter == 5 && iter2 == 2)
				{
					if(walls[2] == 1)
						transparentTile = false;
				}
				if(iter == 3 && iter2 == 3)
				{
					if(walls[3] == 1)
						transparentTile = false;
				}
				if(iter == 5 && iter2 == 3)
				{
					if(walls[4] ==1)
						transparentTile = false;
				}
				if(iter == 3 && iter2 == 4)
				{
					if(walls[5] == 1)
						transparentTile = false;
				}
				if(iter == 4 && iter2 == 4)
				{
					if(walls[6] == 1)
						transparentTile = false;
				}
				if(iter == 5 && iter2 == 4)
				{
					if(walls[7] == 1)
						transparentTile = false;
				}
				if(iter == 2 && iter2 == 1)
				{
					if(walls[8] == 1)
						transparentTile = false;
				}
				if(iter == 3 && iter2 == 1)
				{
					if(walls[9] == 1)
						transparentTile = false;
				}
				if(iter == 4 && iter2 == 1)
				{
					if(walls[10] == 1)
						transparentTile = false;
				}
				if(iter == 5 && iter2 == 1)
				{
					if(walls[11] == 1)
						transparentTile = false;
				}
				if(iter == 6 && iter2 == 1)
				{
					if(walls[12] == 1)
						transparentTile = false;
				}
				if(iter == 6 && iter2 == 2)
				{
					if(walls[13] == 1)
						transparentTile = false;
				}
				if(iter == 6 && iter2 == 3)
				{
					if(walls[14] == 1)
						transparentTile = false;
				}
				if(iter == 6 && iter2 == 4)
				{
					if(walls[15] == 1)
						transparentTile = false;
				}
				if(iter == 6 && iter2 == 5)
				{
					if(walls[16] == 1)
						transparentTile = false;
				}
				if(iter == 5 && iter2 == 5)
				{
					if(walls[17] == 1)
						transparentTile = false;
				}
				if(iter == 4 && iter2 == 5)
				{
					if(walls[18] == 1)
						transparentTile = false;
				}
				if(iter == 3 && iter2 == 5)
				{
					if(walls[19] == 1)
						transparentTile = false;
				}
				if(iter == 2 && iter2 == 5)
				{
					if(walls[20] == 1)
						transparentTile = false;
				}
				if(iter == 2 && iter2 == 4)
				{
					if(walls[21] == 1)
						transparentTile = false;
				}
				if(iter == 2 && iter2 == 3)
				{
					if(walls[22] == 1)
						transparentTile = false;
				}
				if(iter == 2 && iter2 == 2)
				{
					if(walls[23] == 1)
						transparentTile = false;
				}
				// Blocked cells get a separate animation for their own sprite, chosen from the
				// offset between the cell's stored values and the move.
				if(!adventurePresent)
				{
					// A cell with both stored values 0 is treated as unblocked for the board-wide
					// block below. Its offset still goes through the chain here. The offset
					// becomes (-i, -j), which always picks the same animation the board-wide block
					// gives. For example, i=1, j=0 gives buff1=-1, buff2=0, which is Left,
					// matching the board's Left. Because the board-wide call replaces the earlier
					// one with the same animation, nothing visible changes.
					if(battleDelta[iter][iter2] == 0 && battleField[iter][iter2] == 0)
					{
						adventurePresent = true;
						transparentTile = true;
					}
					// When the stored values equal (i, j) exactly, no per-cell animation is
					// started. The sprite then stays still, because the board-wide block also
					// skips it.
					if(!(battleDelta[iter][iter2] == j && battleField[iter][iter2] == i))
					{
						int buff1;
						int buff2;
						// Example: battleField 2 and i 1 give buff1 = 1; battleDelta 0 and j 0
						// give buff2 = 0. That selects the Right animation.
						buff1 = battleField[iter][iter2] - i;
						buff2 = battleDelta[iter][iter2] - j;
						boolean labelIn;
						// True only for first index 3..5 and second index 2..4.
						if(iter>2 && iter<6 && iter2>1 && iter2<5)
							labelIn = true;
						else
							labelIn = false;
					
						// The offset pairs are distinct, so at most one branch runs. Offsets
						// outside -2..2, or mixed ones such as (2, 1), start nothing.
						if(buff1 == 0 && buff2 == 1)
							{
							adventureTiles[iter][iter2].startAnimation(playerMoveDownAnim);
							
							// Combined with labelIn, this condition passes for every labelled
							// cell except the centre (4,3).
							if((iter!=4 || iter2 !=3) && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveDownAnim);
							if(!transparentTile)
							{
							encounterTerritory[iter][iter2].startAnimation(playerMoveDownAnim);
							}
							
							}
						if(buff1 == 0 && buff2 == -1)
						{
							adventureTiles[iter][iter2].startAnimation(playerMoveUpAnim);
							
							
							if((iter!=4 || iter2 !=3) && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveUpAnim);
						
							if(!transparentTile)
							{
							encounterTerritory[iter][iter2].startAnimation(playerMoveUpAnim);
							}
						}
						if(buff1 == 1 && buff2 == 0)
						{
							adventureTiles[iter][iter2].startAnimation(playerMoveRightAnim);
							
							
							if((iter!=4 || iter2 !=3) && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveRightAnim);
						
							if(!transparentTile)
							{
							encounterTerritory[iter][iter2].startAnimation(playerMoveRightAnim);
							}
						}
						if(buff1 == -1 && buff2 == 0){
							adventureTiles[iter][iter2].startAnimation(playerMoveLeftAnim);
							
							
							if((iter!=4 || iter2 !=3) && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveLeftAnim);
						
							if(!transparentTile)
							{
							encounterTerritory[iter][iter2].startAnimation(playerMoveLeftAnim);
							}
						}
						if(buff1 == -1 && buff2 == 1){
							adventureTiles[iter][iter2].startAnimation(playerMoveDownLeftAnim);
							
							
							if((iter!=4 || iter2 !=3) && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveDownLeftAnim);
						
							if(!transparentTile)
							{
							encounterTerritory[iter][iter2].startAnimation(playerMoveDownLeftAnim);
							}
						}
						if(buff1 == 1 && buff2 == 1){
							adventureTiles[iter][iter2].startAnimation(playerMoveDownRightAnim);
							
							
							if((iter!=4 || iter2 !=3) && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveDownRightAnim);
						
							if(!transparentTile)
							{
							encounterTerritory[iter][iter2].startAnimation(playerMoveDownRightAnim);
							}
						}
						if(buff1 == -1 && buff2 == -1){
							adventureTiles[iter][iter2].startAnimation(playerMoveUpLeftAnim);
							
							
							if((iter!=4 || iter2 !=3) && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveUpLeftAnim);
						
							if(!transparentTile)
							{
							encounterTerritory[iter][iter2].startAnimation(playerMoveUpLeftAnim);
							}
						}
						if(buff1 == 1 && buff2 == -1){
							adventureTiles[iter][iter2].startAnimation(playerMoveUpRightAnim);
							
							
							if((iter!=4 || iter2 !=3) && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveUpRightAnim);
						
							if(!transparentTile)
							{
							encounterTerritory[iter][iter2].startAnimation(playerMoveUpRightAnim);
							}
						}
						if(buff1 == 2 && buff2 == 0)
						{
							adventureTiles[iter][iter2].startAnimation(playerMoveRightTwiceAnim);
							
							
							if((iter!=4 || iter2 !=3) && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveRightTwiceAnim);
						
							if(!transparentTile)
							{
							encounterTerritory[iter][iter2].startAnimation(playerMoveRightTwiceAnim);
							}
						}
						if(buff1 == -2 && buff2 == 0)
						{
							adventureTiles[iter][iter2].startAnimation(playerMoveLeftTwiceAnim);
							
							
							if((iter!=4 || iter2 !=3) && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveLeftTwiceAnim);
						
							if(!transparentTile)
							{
							encounterTerritory[iter][iter2].startAnimation(playerMoveLeftTwiceAnim);
							}
						}
						if(buff1 == 0 && buff2 == 2)
						{
							adventureTiles[iter][iter2].startAnimation(playerMoveDownTwiceAnim);
							
							
							if((iter!=4 || iter2 !=3) && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveDownTwiceAnim);
						
							if(!transparentTile)
							{
							encounterTerritory[iter][iter2].startAnimation(playerMoveDownTwiceAnim);
							}
						}
						if(buff1 == 0 && buff2 == -2)
						{
							adventureTiles[iter][iter2].startAnimation(playerMoveUpTwiceAnim);
							
							
							if((iter!=4 || iter2 !=3) && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveUpTwiceAnim);
						
							if(!transparentTile)
							{
							encounterTerritory[iter][iter2].startAnimation(playerMoveUpTwiceAnim);
							}
						}
						
					}
					
				}
				// Board-wide scroll. Each (i, j) maps to one direction: j=1 is Up and j=-1 is
				// Down; i=1 is Left and i=-1 is Right. The diagonals combine these, so (1,1) is
				// UpLeft and (-1,-1) is DownRight. The other seven blocks below repeat this body
				// with their own animation.
				if(i == 0 && j == 1)
				{
					// Labels move only inside the 3x3 block around (4,3), and only where
					// mergeFlags is set and the sprite is not moving on its own. The center label
					// itself is never animated here.
					if(iter2 >= 2 && iter2 <=4 && iter>=3 && iter<=5 && mergeFlags[iter][iter2] && adventurePresent)
					{
						if(iter!=4 || iter2 !=3)
						{
							labelViews[iter][iter2].startAnimation(playerMoveUpAnim);
							
						}
					}
					baseTiles[iter][iter2].startAnimation(playerMoveUpAnim);
					
						// A layer that already got its own animation above is skipped here.
						// startAnimation replaces a view's current animation, so animating it
						// again would override the per-cell move.
						if(transparentTile){
							encounterTerritory[iter][iter2].startAnimation(playerMoveUpAnim);
						}
						if(adventurePresent){
							adventureTiles[iter][iter2].startAnimation(playerMoveUpAnim);
						}
						bottomTiles[iter][iter2].startAnimation(playerMoveUpAnim);
						frontTiles[iter][iter2].startAnimation(playerMoveUpAnim);
						rightTiles[iter][iter2].startAnimation(playerMoveUpAnim);
						centerTiles[iter][iter2].startAnimation(playerMoveUpAnim);
					
						// The four edge layers are animated only when fog is on and bridges are
						// off. Otherwise they are left untouched.
						if(fogEnabled && !bridgesAllowed)
						{
						edgeTilesA[iter][iter2].startAnimation(playerMoveUpAnim);
						edgeTilesB[iter][iter2].startAnimation(playerMoveUpAnim);
						edgeTilesC[iter][iter2].startAnimation(playerMoveUpAnim);
						edgeTilesD[iter][iter2].startAnimation(playerMoveUpAnim);
						}
						// Limited to one cell so that arrowsView gets exactly one animation per
						// call, and only while bonusActive.
						if(iter == 1 && iter2 == 1 && bonusActive)
							arrowsView.startAnimation(playerMoveUpAnim);
					
					
								
	}
				if(i == 0 && j == -1)
				{
					if(iter2 >= 2 && iter2 <=4 && iter>=3 && iter<=5 && mergeFlags[iter][iter2] && adventurePresent)
					{
						if(iter!=4 || iter2 !=3)
						{
							labelViews[iter][iter2].startAnimation(playerMoveDownAnim);
							
						}
					}
					baseTiles[iter][iter2].startAnimation(playerMoveDownAnim);
				
						if(transparentTile){
							encounterTerritory[iter][iter2].startAnimation(playerMoveDownAnim);
						}
						if(adventurePresent){
							adventureTiles[iter][iter2].startAnimation(playerMoveDownAnim);
						}
						bottomTiles[iter][iter2].startAnimation(playerMoveDownAnim);
						frontTiles[iter][iter2].startAnimation(playerMoveDownAnim);
						rightTiles[iter][iter2].startAnimation(playerMoveDownAnim);
						centerTiles[iter][iter2].startAnimation(playerMoveDownAnim);
					
						if(fogEnabled && !bridgesAllowed)
						{
						edgeTilesA[iter][iter2].startAnimation(playerMoveDownAnim);
						edgeTilesB[iter][iter2].startAnimation(playerMoveDownAnim);
						edgeTilesC[iter][iter2].startAnimation(playerMoveDownAnim);
						edgeTilesD[iter][iter2].startAnimation(playerMoveDownAnim);
						}
						if(iter == 1 && iter2 == 1 && bonusActive)
							arrowsView.startAnimation(playerMoveDownAnim);
				
	}
				if(i == 1 && j== 0 && iter != 10)
				{
					if(iter2 >= 2 && iter2 <=4 && iter>=3 && iter<=5 && mergeFlags[iter][iter2] && adventurePresent)
					{
						if(iter!=4 || iter2 !=3)
						{
							labelViews[iter][iter2].startAnimation(playerMoveLeftAnim);
							Log.d("blah","iter:"+ iter+" iter2:"+ iter2);
						}
						
					}
					baseTiles[iter][iter2].startAnimation(playerMoveLeftAnim);
				
						if(transparentTile){
							encounterTerritory[iter][iter2].startAnimation(playerMoveLeftAnim);
						}
						if(adventurePresent){
							adventureTiles[iter][iter2].startAnimation(playerMoveLeftAnim);
						}
						bottomTiles[iter][iter2].startAnimation(playerMoveLeftAnim);
						frontTiles[iter][iter2].startAnimation(playerMoveLeftAnim);
						rightTiles[iter][iter2].startAnimation(playerMoveLeftAnim);
						centerTiles[iter][iter2].startAnimation(playerMoveLeftAnim);
					
						if(fogEnabled && !bridgesAllowed)
						{
						edgeTilesA[iter][iter2].startAnimation(playerMoveLeftAnim);
						edgeTilesB[iter][iter2].startAnimation(playerMoveLeftAnim);
						edgeTilesC[iter][iter2].startAnimation(playerMoveLeftAnim);
						edgeTilesD[iter][iter2].startAnimation(playerMoveLeftAnim);
						}
						if(iter == 1 && iter2 == 1 && bonusActive)
							arrowsView.startAnimation(playerMoveLeftAnim);
				
					}
				
				if(i == -1 && j == 0)
				{
					if(iter2 >= 2 && iter2 <=4 && iter>=3 && iter<=5 && mergeFlags[iter][iter2] && adventurePresent)
					{
						if(iter!=4 || iter2 !=3)
						{
							labelViews[iter][iter2].startAnimation(playerMoveRightAnim);
													}
					}
					baseTiles[iter][iter2].startAnimation(playerMoveRightAnim);
				
						if(transparentTile){
							encounterTerritory[iter][iter2].startAnimation(playerMoveRightAnim);
						}
						if(adventurePresent){
							adventureTiles[iter][iter2].startAnimation(playerMoveRightAnim);
						}
						bottomTiles[iter][iter2].startAnimation(playerMoveRightAnim);
						frontTiles[iter][iter2].startAnimation(playerMoveRightAnim);
						rightTiles[iter][iter2].startAnimation(playerMoveRightAnim);
						centerTiles[iter][iter2].startAnimation(playerMoveRightAnim);
					
						if(fogEnabled && !bridgesAllowed)
						{
						edgeTilesA[iter][iter2].startAnimation(playerMoveRightAnim);
						edgeTilesB[iter][iter2].startAnimation(playerMoveRightAnim);
						edgeTilesC[iter][iter2].startAnimation(playerMoveRightAnim);
						edgeTilesD[iter][iter2].startAnimation(playerMoveRightAnim);
						}
						if(iter == 1 && iter2 == 1 && bonusActive)
							arrowsView.startAnimation(playerMoveRightAnim);
				
					}
				if(i == -1 && j == 1)
				{
					if(iter2 >= 2 && iter2 <=4 && iter>=3 && iter<=5 && mergeFlags[iter][iter2] && adventurePresent)
					{
						if(iter!=4 || iter2 !=3)
						{
							labelViews[iter][iter2].startAnimation(playerMoveUpRightAnim);
													}
					}
					baseTiles[iter][iter2].startAnimation(playerMoveUpRightAnim);

					if(transparentTile){
						encounterTerritory[iter][iter2].startAnimation(playerMoveUpRightAnim);
						}
						if(adventurePresent){
							adventureTiles[iter][iter2].startAnimation(playerMoveUpRightAnim);
						}
						bottomTiles[iter][iter2].startAnimation(playerMoveUpRightAnim);
						frontTiles[iter][iter2].startAnimation(playerMoveUpRightAnim);
						rightTiles[iter][iter2].startAnimation(playerMoveUpRightAnim);
						centerTiles[iter][iter2].startAnimation(playerMoveUpRightAnim);
					
					if(fogEnabled && !bridgesAllowed)
					{
					edgeTilesA[iter][iter2].startAnimation(playerMoveUpRightAnim);
					edgeTilesB[iter][iter2].startAnimation(playerMoveUpRightAnim);
					edgeTilesC[iter][iter2].startAnimation(playerMoveUpRightAnim);
					edgeTilesD[iter][iter2].startAnimation(playerMoveUpRightAnim);
					}
					if(iter == 1 && iter2 == 1 && bonusActive)
						arrowsView.startAnimation(playerMoveUpRightAnim);
			}	
				if(i == 1 && j== 1 && iter != 10)
				{
					if(iter2 >= 2 && iter2 <=4 && iter>=3 && iter<=5 && mergeFlags[iter][iter2] && adventurePresent)
					{
						if(iter!=4 || iter2 !=3)
						{
							labelViews[iter][iter2].startAnimation(playerMoveUpLeftAnim);
													}
					}
					baseTiles[iter][iter2].startAnimation(playerMoveUpLeftAnim);
				
						if(transparentTile){
							encounterTerritory[iter][iter2].startAnimation(playerMoveUpLeftAnim);
						}
						if(adventurePresent){
							adventureTiles[iter][iter2].startAnimation(playerMoveUpLeftAnim);
						}
						bottomTiles[iter][iter2].startAnimation(playerMoveUpLeftAnim);
						frontTiles[iter][iter2].startAnimation(playerMoveUpLeftAnim);
						rightTiles[iter][iter2].startAnimation(playerMoveUpLeftAnim);
						centerTiles[iter][iter2].startAnimation(playerMoveUpLeftAnim);
					
						if(fogEnabled && !bridgesAllowed)
						{
						edgeTilesA[iter][iter2].startAnimation(playerMoveUpLeftAnim);
						edgeTilesB[iter][iter2].startAnimation(playerMoveUpLeftAnim);
						edgeTilesC[iter][iter2].startAnimation(playerMoveUpLeftAnim);
						edgeTilesD[iter][iter2].startAnimation(playerMoveUpLeftAnim);
						}
						if(iter == 1 && iter2 == 1 && bonusActive)
							arrowsView.startAnimation(playerMoveUpLeftAnim);
				
			}
				if(i == -1 && j == -1)
				{
					if(iter2 >= 2 && iter2 <=4 && iter>=3 && iter<=5 && mergeFlags[iter][iter2] && adventurePresent)
					{
						if(iter!=4 || iter2 !=3)
						{
							labelViews[iter][iter2].startAnimation(playerMoveDownRightAnim);						}
					}
					baseTiles[iter][iter2].startAnimation(playerMoveDownRightAnim);
					
					if(transparentTile){
						encounterTerritory[iter][iter2].startAnimation(playerMoveDownRightAnim);
						}
						if(adventurePresent){
							adventureTiles[iter][iter2].startAnimation(playerMoveDownRightAnim);
						}
						bottomTiles[iter][iter2].startAnimation(playerMoveDownRightAnim);
						frontTiles[iter][iter2].startAnimation(playerMoveDownRightAnim);
						rightTiles[iter][iter2].startAnimation(playerMoveDownRightAnim);
						centerTiles[iter][iter2].startAnimation(playerMoveDownRightAnim);
					
					if(fogEnabled && !bridgesAllowed)
					{
					edgeTilesA[iter][iter2].startAnimation(playerMoveDownRightAnim);
					edgeTilesB[iter][iter2].startAnimation(playerMoveDownRightAnim);
					edgeTilesC[iter][iter2].startAnimation(playerMoveDownRightAnim);
					edgeTilesD[iter][iter2].startAnimation(playerMoveDownRightAnim);
					}
					if(iter == 1 && iter2 == 1 && bonusActive)
						arrowsView.startAnimation(playerMoveDownRightAnim);
				
			}	
				if(i == 1 && j == -1 && iter != 10)
				{
					if(iter2 >= 2 && iter2 <=4 && iter>=3 && iter<=5 && mergeFlags[iter][iter2] && adventurePresent)
					{
						if(iter!=4 || iter2 !=3)
						{
							labelViews[iter][iter2].startAnimation(playerMoveDownLeftAnim);						}
					}
					baseTiles[iter][iter2].startAnimation(playerMoveDownLeftAnim);
					
					if(transparentTile){
						encounterTerritory[iter][iter2].startAnimation(playerMoveDownLeftAnim);
						}
						if(adventurePresent){
							adventureTiles[iter][iter2].startAnimation(playerMoveDownLeftAnim);
						}
						bottomTiles[iter][iter2].startAnimation(playerMoveDownLeftAnim);
						frontTiles[iter][iter2].startAnimation(playerMoveDownLeftAnim);
						rightTiles[iter][iter2].startAnimation(playerMoveDownLeftAnim);
						centerTiles[iter][iter2].startAnimation(playerMoveDownLeftAnim);
					
						
					if(fogEnabled && !bridgesAllowed)
					{
					edgeTilesA[iter][iter2].startAnimation(playerMoveDownLeftAnim);
					edgeTilesB[iter][iter2].startAnimation(playerMoveDownLeftAnim);
					edgeTilesC[iter][iter2].startAnimation(playerMoveDownLeftAnim);
					edgeTilesD[iter][iter2].startAnimation(playerMoveDownLeftAnim);
					}
					if(iter == 1 && iter2 == 1 && bonusActive)
						arrowsView.startAnimation(playerMoveDownLeftAnim);
							}	
				
			}
		
		// The strip at second index 0 lies outside the main loop's 1..5 range. It is animated only
		// for moves with j == 1, using the dummy-row animations. Every layer moves here, with no
		// blocker checks and no labels.
		for(int iter=0; iter<10; iter++)
			for(int iter2=0; iter2<=0; iter2++)
			{
				if(i == 0 && j == 1)
				{	
						baseTiles[iter][iter2].startAnimation(dummyRowUpAnim);
				
							encounterTerritory[iter][iter2].startAnimation(dummyRowUpAnim);
						
							adventureTiles[iter][iter2].startAnimation(dummyRowUpAnim);
						
						bottomTiles[iter][iter2].startAnimation(dummyRowUpAnim);
						frontTiles[iter][iter2].startAnimation(dummyRowUpAnim);
						rightTiles[iter][iter2].startAnimation(dummyRowUpAnim);
						centerTiles[iter][iter2].startAnimation(dummyRowUpAnim);
					
						if(fogEnabled && !bridgesAllowed)
						{
						edgeTilesA[iter][iter2].startAnimation(dummyRowUpAnim);
						edgeTilesB[iter][iter2].startAnimation(dummyRowUpAnim);
						edgeTilesC[iter][iter2].startAnimation(dummyRowUpAnim);
						edgeTilesD[iter][iter2].startAnimation(dummyRowUpAnim);
						}
												
	}
				if(i==-1 && j==1)
				{
					baseTiles[iter][iter2].startAnimation(dummyRowUpRightAnim);
				
							encounterTerritory[iter][iter2].startAnimation(dummyRowUpRightAnim);
						
							adventureTiles[iter][iter2].startAnimation(dummyRowUpRightAnim);
						
						bottomTiles[iter][iter2].startAnimation(dummyRowUpRightAnim);
						frontTiles[iter][iter2].startAnimation(dummyRowUpRightAnim);
						rightTiles[iter][iter2].startAnimation(dummyRowUpRightAnim);
						centerTiles[iter][iter2].startAnimation(dummyRowUpRightAnim);
					
						if(fogEnabled && !bridgesAllowed)
						{
						edgeTilesA[iter][iter2].startAnimation(dummyRowUpRightAnim);
						edgeTilesB[iter][iter2].startAnimation(dummyRowUpRightAnim);
						edgeTilesC[iter][iter2].startAnimation(dummyRowUpRightAnim);
						edgeTilesD[iter][iter2].startAnimation(dummyRowUpRightAnim);
						}
				}
				if(i==1 && j==1)
				{
					baseTiles[iter][iter2].startAnimation(dummyRowUpLeftAnim);
				
							encounterTerritory[iter][iter2].startAnimation(dummyRowUpLeftAnim);
						
							adventureTiles[iter][iter2].startAnimation(dummyRowUpLeftAnim);
						
						bottomTiles[iter][iter2].startAnimation(dummyRowUpLeftAnim);
						frontTiles[iter][iter2].startAnimation(dummyRowUpLeftAnim);
						rightTiles[iter][iter2].startAnimation(dummyRowUpLeftAnim);
						centerTiles[iter][iter2].startAnimation(dummyRowUpLeftAnim);
					
						if(fogEnabled && !bridgesAllowed)
						{
						edgeTilesA[iter][iter2].startAnimation(dummyRowUpLeftAnim);
						edgeTilesB[iter][iter2].startAnimation(dummyRowUpLeftAnim);
						edgeTilesC[iter][iter2].startAnimation(dummyRowUpLeftAnim);
						edgeTilesD[iter][iter2].startAnimation(dummyRowUpLeftAnim);
					}	
				}
					
			}
		
		// The strip at second index 6 gets the same treatment, but only for moves with j == -1.
		// Horizontal-only moves (j == 0) animate neither strip.
		for(int iter=0; iter<10; iter++)
			for(int iter2=6; iter2<=6; iter2++)
			{
				if(i == 0 && j == -1)
				{
						baseTiles[iter][iter2].startAnimation(dummyRowDownAnim);
					
							encounterTerritory[iter][iter2].startAnimation(dummyRowDownAnim);
						
							adventureTiles[iter][iter2].startAnimation(dummyRowDownAnim);
						
						bottomTiles[iter][iter2].startAnimation(dummyRowDownAnim);
						frontTiles[iter][iter2].startAnimation(dummyRowDownAnim);
						rightTiles[iter][iter2].startAnimation(dummyRowDownAnim);
						centerTiles[iter][iter2].startAnimation(dummyRowDownAnim);
					
						if(fogEnabled && !bridgesAllowed)
						{
						edgeTilesA[iter][iter2].startAnimation(dummyRowDownAnim);
						edgeTilesB[iter][iter2].startAnimation(dummyRowDownAnim);
						edgeTilesC[iter][iter2].startAnimation(dummyRowDownAnim);
						edgeTilesD[iter][iter2].startAnimation(dummyRowDownAnim);
						}
	}
					if(i==-1 && j==-1)
					{
						baseTiles[iter][iter2].startAnimation(dummyRowDownRightAnim);
					
								encounterTerritory[iter][iter2].startAnimation(dummyRowDownRightAnim);
							
								adventureTiles[iter][iter2].startAnimation(dummyRowDownRightAnim);
							
							bottomTiles[iter][iter2].startAnimation(dummyRowDownRightAnim);
							frontTiles[iter][iter2].startAnimation(dummyRowDownRightAnim);
							rightTiles[iter][iter2].startAnimation(dummyRowDownRightAnim);
							centerTiles[iter][iter2].startAnimation(dummyRowDownRightAnim);
						
							if(fogEnabled && !bridgesAllowed)
							{
							edgeTilesA[iter][iter2].startAnimation(dummyRowDownRightAnim);
							edgeTilesB[iter][iter2].startAnimation(dummyRowDownRightAnim);
							edgeTilesC[iter][iter2].startAnimation(dummyRowDownRightAnim);
							edgeTilesD[iter][iter2].startAnimation(dummyRowDownRightAnim);
							}
					}
					if(i==1 && j==-1)
					{
						baseTiles[iter][iter2].startAnimation(dummyRowDownLeftAnim);
					
								encounterTerritory[iter][iter2].startAnimation(dummyRowDownLeftAnim);
							
								adventureTiles[iter][iter2].startAnimation(dummyRowDownLeftAnim);
							
							bottomTiles[iter][iter2].startAnimation(dummyRowDownLeftAnim);
							frontTiles[iter][iter2].startAnimation(dummyRowDownLeftAnim);
							rightTiles[iter][iter2].startAnimation(dummyRowDownLeftAnim);
							centerTiles[iter][iter2].startAnimation(dummyRowDownLeftAnim);
						
							if(fogEnabled && !bridgesAllowed)
							{
							edgeTilesA[iter][iter2].startAnimation(dummyRowDownLeftAnim);
							edgeTilesB[iter][iter2].startAnimation(dummyRowDownLeftAnim);
							edgeTilesC[iter][iter2].startAnimation(dummyRowDownLeftAnim);
							edgeTilesD[iter][iter2].startAnimation(dummyRowDownLeftAnim);
							}
								
					}
						
				
			}
	}
/**
 * Holds the world map grids and the views that show a 10 by 7 window of them. Map grids are
 * indexed [row][column]. View grids such as baseTiles[x][y] are indexed [column][row]
 * within the window. drawMap touches Android views, so it has to run on the thread that owns them.
 */
    /**
     * Scratch drawable name shared by every pass of drawMap. Each pass sets it before loading.
     */
    String imageS;
    int forestCornerImg;
    int plainsCornerImg;
    int blankSideImg;
    int sandCornerImg;
    int iceCornerImg;
    int seaCornerImg;
    int forestCornerLargeImg;
    int sandCornerLargeImg;
    int iceCornerLargeImg;
    int seaCornerLargeImg;
    int levelBonus;
    int playerLabelValue;
    int bitmapWidth;

    /**
     * Draws the 10 by 7 window of map cells whose top-left cell is (posX, posY) into the view
     * grids. The player sits at view cell [4][3], which is map cell (posX + 4, posY + 3). View
     * grids are indexed [column][row] and map grids [row][column]. The layers are written in a
     * fixed order: ground, elevation, roads, monsters, unit moves and targets, special tiles,
     * adventure sites, structures, terrain sides, inner corners, road corners, fog. A later layer
     * overwrites an earlier one in the same view. Rows posY to posY + 6 must exist in every map
     * grid. Columns left of 0 are allowed: the ground layer repeats column 0 there and most other
     * layers skip them. Besides drawing, the call changes explored, cd.map, occupancyMap, homeX,
     * homeY, battleField, battleDelta, walls, levelBonus and imageS. With redraw it also changes
     * the bitmap field.
     */
    public boolean drawMap(int posX, int posY, boolean redraw, CharacterData cd) {
        long time1 = System.currentTimeMillis();

        boolean neighbours[] = {false, false, false, false, false, false, false, false, false};

        // Timing logs run only while animating. Each reports milliseconds since the start of the
        // call.
        if (animating) {
            Log.d("blah", "plotting map");
        }
        if (redraw) {

            // Marks the 3 by 3 block around the player as seen: map cells posX + 3 to posX + 5,
            // rows posY + 2 to posY + 4. Only 0 becomes 1. A cell already at 2 in cd.map keeps
            // that value, which later layers treat as defeated or visited.
            for (int x = 3; x < 6; x++) {
                for (int y = 2; y < 5; y++) {
                    if (explored[y + posY][x + posX] == 0) {
                        explored[y + posY][x + posX] = 1;
                    }

                    if (cd.map[y + posY][x + posX] == 0) {
                        cd.map[y + posY][x + posX] = 1;
                    }
                }
            }

            // The minimap bitmap is edited only when redraw is set and the bridge is off. The
            // explored marks above are made in both cases.
            if (bridgesAllowed == false) {
                // tilesX and tilesY are pixels per map cell times ten, so integer division keeps
                // one decimal. A 520-pixel-wide bitmap over 52 columns gives 100, that is ten
                // pixels per cell.
                int tilesX = (bitmap.getWidth() * 10 / terrain[0].length);
                int tilesY = (bitmap.getHeight() * 10 / terrain.length);
                bitmapWidth = bitmap.getWidth();
                // Clears a pixel block three cells wide and three tall, matching the cells posX +
                // 3 to posX + 5 and posY + 2 to posY + 4 marked above. i is the pixel column and j
                // the pixel row. With tilesY 100 and posX 10, i runs from 130 up to 159.
                for (int i = (posX + 4 - 1) * tilesY / 10; i < (posX + 5 + 1) * tilesY / 10; i++) {
                    for (int j = (posY + 3 - 1) * tilesX / 10; j < (posY + 4 + 1) * tilesX / 10; j++) {
                        // Color.alpha(0) is 0, which makes the pixel fully transparent in
                        // ARGB_8888. pixels must hold width times height entries, or the write
                        // throws.
                        pixels[bitmapWidth * j + i] = Color.alpha(0);
                    }
                }
                // A new bitmap is built from the edited pixels and replaces the public bitmap
                // field. The image view is then pointed at it.
                bitmap = Bitmap.createBitmap(pixels, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                mapView.setImageBitmap(bitmap);
            }
        }

        if (animating) {
            Log.d("blah", "time:" + (System.currentTimeMillis() - time1));
        }

        //ground
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 7; y++) {
                int mapX = x + posX;
                int row = y + posY;
                int val;
                // Cells left of column 0 show the terrain of column 0 in the same row. Every later
                // layer except structures skips those cells.
                if (mapX >= 0) {
                    val = terrain[row][mapX];
                } else {
                    val = terrain[row][0];
                }
                // 1 where the neighbour has the same terrain; all 1 at the map edges
                int upLeft = 1, up = 1, upRight = 1, right = 1, downRight = 1, down = 1, downLeft = 1, left = 1;
                // Neighbours are compared only for rows 1 to 88 and columns 1 to 50. Any cell
                // outside that keeps all flags at 1 and is drawn as a full tile. This includes
                // cells left of column 0, which reuse column 0's terrain.
                if (mapX - 1 >= 0 && row - 1 >= 0 && row + 1 < rowCount && mapX + 1 < colCount) {
                    upLeft = terrain[row - 1][mapX - 1] == val ? 1 : 0;
                    up = terrain[row - 1][mapX] == val ? 1 : 0;
                    upRight = terrain[row - 1][mapX + 1] == val ? 1 : 0;
                    right = terrain[row][mapX + 1] == val ? 1 : 0;
                    downRight = terrain[row + 1][mapX + 1] == val ? 1 : 0;
                    down = terrain[row + 1][mapX] == val ? 1 : 0;
                    downLeft = terrain[row + 1][mapX - 1] == val ? 1 : 0;
                    left = terrain[row][mapX - 1] == val ? 1 : 0;
                }
                int sameCount = upLeft + up + upRight + right + downRight + down + downLeft + left;
                // The eight flags form a binary number read clockwise from the top-left, with
                // upLeft as the highest bit and left as the lowest. Example: only up and right
                // differ, giving "10101111" = 175, so plainsTileIds[175] is used. All eight matching
                // takes the sameCount == 8 branch instead. Indexes therefore run 0 to 254, and
                // each tile array needs at least 255 entries.
                String pattern = "" + upLeft + up + upRight + right + downRight + down + downLeft + left;

                //grass
                if (val == 0 && x >= 0 && y >= 0 && y + posY + 1 < rowCount && x + posX + 1 < colCount) {
                    // For full plains, climate 0 gives the snow image and climate above 0 the
                    // normal one. altColors overrides both because it is set last. A negative
                    // climate without altColors sets nothing here.
                    if (sameCount == 8) {
                        if (climate == 0) baseTiles[x][y].setImageResource(R.drawable.world_tile_terrain_plains_snow);
                        if (climate > 0) baseTiles[x][y].setImageResource(R.drawable.world_tile_terrain_plains);
                        if (altColors) baseTiles[x][y].setImageResource(R.drawable.world_tile_terrain_plains_s);
                    } else {
                        baseTiles[x][y].setImageResource(plainsTileIds[Integer.parseInt(pattern, 2)]);
                    }
                }
                //forest
                if (val == 1 && x >= 0 && y >= 0 && y + posY + 1 < rowCount && x + posX + 1 < colCount) {
                    if (sameCount == 8) {
                        baseTiles[x][y].setImageResource(R.drawable.world_tile_terrain_forest);
                    } else {
                        baseTiles[x][y].setImageResource(forestTileIds[Integer.parseInt(pattern, 2)]);
                    }
                }
                //sand
                if (val == 2) {
                    if (x >= 0 && y >= 0 && y + posY + 1 < rowCount && x + posX + 1 < colCount) {
                        if (sameCount == 8) {
                            baseTiles[x][y].setImageResource(R.drawable.world_tile_terrain_sand);
                        } else {
                            baseTiles[x][y].setImageResource(sandTileIds[Integer.parseInt(pattern, 2)]);
                        }
                    }
                }
                //ice
                if (val == 3) {
                    // Ice does not use the neighbour pattern. Rows 3 to 86 get plain ice. Rows
                    // outside that alternate between ice2 and ice3 by wrapIndex(mapX, 2). Rows 2
                    // and 87 then switch to a four-image cycle by wrapIndex(mapX, 4). Ice is drawn
                    // without the row and column limit the other terrains check.
                    boolean edge = true;
                    if ((y + posY) > 2 && (y + posY) < 87) {
                        baseTiles[x][y].setImageResource(R.drawable.world_tile_terrain_ice);
                        edge = false;
                    }

                    if (wrapIndex((x + posX), 2) == 0 && edge) {
                        baseTiles[x][y].setImageResource(R.drawable.world_tile_terrain_ice2);
                    }
                    if (wrapIndex((x + posX), 2) == 1 && edge) {
                        baseTiles[x][y].setImageResource(R.drawable.world_tile_terrain_ice3);
                    }

                    if (wrapIndex((x + posX), 4) == 0 && (y + posY) == 2 && edge) {
                        baseTiles[x][y].setImageResource(R.drawable.world_tile_terrain_ice4);
                    }
                    if (wrapIndex((x + posX), 4) == 1 && (y + posY) == 2 && edge) {
                        baseTiles[x][y].setImageResource(R.drawable.world_tile_terrain_ice5);
                    }
                    if (wrapIndex((x + posX), 4) == 2 && (y + posY) == 2 && edge) {
                        baseTiles[x][y].setImageResource(R.drawable.world_tile_terrain_ice7);
                    }
                    if (wrapIndex((x + posX), 4) == 3 && (y + posY) == 2 && edge) {
                        baseTiles[x][y].setImageResource(R.drawable.world_tile_terrain_ice6);
                    }

                    if (wrapIndex((x + posX), 4) == 0 && (y + posY) == 87 && edge) {
                        baseTiles[x][y].setImageResource(R.drawable.world_tile_terrain_ice4x);
                    }
                    if (wrapIndex((x + posX), 4) == 1 && (y + posY) == 87 && edge) {
                        baseTiles[x][y].setImageResource(R.drawable.world_tile_terrain_ice5x);
                    }
                    if (wrapIndex((x + posX), 4) == 2 && (y + posY) == 87 && edge) {
                        baseTiles[x][y].setImageResource(R.drawable.world_tile_terrain_ice6x);
                    }
                    if (wrapIndex((x + posX), 4) == 3 && (y + posY) == 87 && edge) {
                        baseTiles[x][y].setImageResource(R.drawable.world_tile_terrain_ice7x);
                    }
                }
                //water
                if (val == 4 && x >= 0 && y >= 0 && y + posY + 1 < rowCount && x + posX + 1 < colCount) {
                    if (sameCount == 8) {
                        baseTiles[x][y].setImageResource(R.drawable.world_tile_terrain_sea);
                    } else {
                        baseTiles[x][y].setImageResource(savedTileX[Integer.parseInt(pattern, 2)]);
                    }
                }
            }
        }

        //elevated enviro tile
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 7; y++) {
                int mapX = x + posX;
                if (mapX >= 0) {
                    int row = y + posY;
                    int val = encounterMap[row][mapX];
                    // Rotation is reset for every visible cell because the road layer below
                    // rotates these same views. A view reused for another map cell would otherwise
                    // keep the old angle.
                    encounterTerritory[x][y].setRotation(0);
                    if (val == 0) { //grass
                        if (val == 0 && terrain[row][mapX] == 0) {
                            // rand runs 1 to 20 and depends only on the map cell, so a cell always
                            // shows the same detail. Values 11 to 20 reuse the x7 image. Row 5 at
                            // mapX 12 gives (20 + 12) % 20 + 1 = 13, drawn as x7.
                            int rand = (row * 4 + x + posX) % 20 + 1;
                            // altColors takes the "_s_" set whatever the climate. Otherwise
                            // climate 0 uses the "_w_" set and any other climate the plain set.
                            if (altColors == false) {
                                if (climate != 0) {
                                    if (rand == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plainsx1); }
                                    if (rand == 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plainsx2); }
                                    if (rand == 3) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plainsx3); }
                                    if (rand == 4) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plainsx4); }
                                    if (rand == 5) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plainsx5); }
                                    if (rand == 6) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plainsx6); }
                                    if (rand == 7) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plainsx7); }
                                    if (rand == 8) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plainsx8); }
                                    if (rand == 9) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plainsx9); }
                                    if (rand == 10) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plainsx10); }
                                    if (rand > 10) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plainsx7); }
                                } else {
                                    if (rand == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_w_x1); }
                                    if (rand == 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_w_x2); }
                                    if (rand == 3) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_w_x3); }
                                    if (rand == 4) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_w_x4); }
                                    if (rand == 5) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_w_x5); }
                                    if (rand == 6) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_w_x6); }
                                    if (rand == 7) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_w_x7); }
                                    if (rand == 8) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_w_x8); }
                                    if (rand == 9) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_w_x9); }
                                    if (rand == 10) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_w_x10); }
                                    if (rand > 10) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_w_x7); }
                                }
                            } else {
                                if (rand == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_s_x1); }
                                if (rand == 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_s_x2); }
                                if (rand == 3) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_s_x3); }
                                if (rand == 4) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_s_x4); }
                                if (rand == 5) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_s_x5); }
                                if (rand == 6) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_s_x6); }
                                if (rand == 7) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_s_x7); }
                                if (rand == 8) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_s_x8); }
                                if (rand == 9) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_s_x9); }
                                if (rand == 10) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_s_x10); }
                                if (rand > 10) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_s_x7); }
                            }
                        }
                        //ocean water for battle
                        if (val == 0 && terrain[row][mapX] == 4) {
                            // Only results 1 to 5 draw a sea detail, chosen by rand2 from 1 to 10.
                            // Any other result clears the cell with the empty adventure image.
                            int rand = wrapIndex((row * 7 + wrapIndex(mapX, 40) * 3), 51) + 1;
                            if (rand > 0 && rand <= 5) {
                                int rand2 = wrapIndex(row * 7 + wrapIndex(mapX, 40) * 3, 10) + 1;
                                if (rand2 == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_seax1); }
                                if (rand2 == 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_seax2); }
                                if (rand2 == 3) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_seax3); }
                                if (rand2 == 4) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_seax4); }
                                if (rand2 == 5) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_seax5); }
                                if (rand2 == 6) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_seax6); }
                                if (rand2 == 7) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_seax7); }
                                if (rand2 == 8) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_seax8); }
                                if (rand2 == 9) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_seax9); }
                                if (rand2 == 10) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_seax10); }
                            } else {
                                encounterTerritory[x][y].setImageResource(R.drawable.world_tile_adventure_none);
                            }
                        }

                        if (terrain[row][mapX] > 0 && terrain[row][mapX] < 4) {
                            // The same cell formula taken modulo 30. Results 1 to 5 pick one of
                            // five details for forest, sand or ice; results 6 to 30 clear the
                            // cell. Row 2 with wrapIndex(mapX, 40) of 0 gives 14 % 30 + 1 = 15, so
                            // no detail.
                            int rand2 = (row * 7 + wrapIndex(mapX, 40) * 3) % 30 + 1;

                            if (rand2 > 0 && rand2 <= 5) {
                                if (terrain[row][mapX] == 1) {
                                    if (rand2 == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_forestx1); }
                                    if (rand2 == 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_forestx2); }
                                    if (rand2 == 3) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_forestx3); }
                                    if (rand2 == 4) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_forestx4); }
                                    if (rand2 == 5) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_forestx5); }
                                }

                                if (terrain[row][mapX] == 2) {
                                    if (rand2 == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_sandx1); }
                                    if (rand2 == 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_sandx2); }
                                    if (rand2 == 3) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_sandx3); }
                                    if (rand2 == 4) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_sandx4); }
                                    if (rand2 == 5) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_sandx5); }
                                }

                                if (terrain[row][mapX] == 3) {
                                    if (rand2 == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_icex1); }
                                    if (rand2 == 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_icex2); }
                                    if (rand2 == 3) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_icex3); }
                                    if (rand2 == 4) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_icex4); }
                                    if (rand2 == 5) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_icex5); }
                                }
                            } else {
                                encounterTerritory[x][y].setImageResource(R.drawable.world_tile_adventure_none);
                            }
                        }

                    } else {
                        // Values 1, 2 and 9 also set imageS as the base name for the corner lookup
                        // below. Values 3 to 8 keep the image set here.
                        if (val == 1) {
                            encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest);
                            imageS = "world_tile_encounter_forest";
                            if (baseIndex == 1) {
                                imageS = "world_tile_encounter_forestx";
                            }
                        }
                        if (val == 2) {
                            encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2);
                            imageS = "world_tile_encounter_forest2";
                            if (altColors == true) {
                                imageS = "world_tile_encounter_forest2_s";
                            }
                        }
                        //hills
                        if (val == 3) {
                            // Hills and mountains cycle between three images by (wrapIndex(posX,
                            // 40) + x + row) % 3, so neighbours along a row or a column differ.
                            if ((wrapIndex(posX, 40) + x + row) % 3 == 0) {
                                encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_hills);
                            }
                            if ((wrapIndex(posX, 40) + x + row) % 3 == 1) {
                                encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_hills_1);
                            }
                            if ((wrapIndex(posX, 40) + x + row) % 3 == 2) {
                                encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_hills_2);
                            }
                        }
                        if (val == 4) {
                            if ((wrapIndex(posX, 40) + x + row) % 3 == 0) {
                                encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_hills2);
                            }
                            if ((wrapIndex(posX, 40) + x + row) % 3 == 1) {
                                encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_hills2_1);
                            }
                            if ((wrapIndex(posX, 40) + x + row) % 3 == 2) {
                                encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_hills2_2);
                            }
                        }
                        if (val == 5) {
                            encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_hills3);
                        }

                        //mountain
                        if (val == 6) {
                            if ((wrapIndex(posX, 40) + x + row) % 3 == 0) {
                                encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_mountains);
                            }
                            if ((wrapIndex(posX, 40) + x + row) % 3 == 1) {
                                encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_mountains_1);
                            }
                            if ((wrapIndex(posX, 40) + x + row) % 3 == 2) {
                                encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_mountains_2);
                            }
                        }
                        if (val == 7) {
                            if ((wrapIndex(posX, 40) + x + row) % 3 == 0) {
                                encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_mountains2);
                            }
                            if ((wrapIndex(posX, 40) + x + row) % 3 == 1) {
                                encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_mountains2_1);
                            }
                            if ((wrapIndex(posX, 40) + x + row) % 3 == 2) {
                                encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_mountains2_2);
                            }
                        }
                        if (val == 8) {
                            if ((wrapIndex(posX, 40) + x + row) % 3 == 0) {
                                encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_mountains3);
                            }
                            if ((wrapIndex(posX, 40) + x + row) % 3 == 1) {
                                encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_mountains3_1);
                            }
                            if ((wrapIndex(posX, 40) + x + row) % 3 == 2) {
                                encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_mountains3_2);
                            }
                        }
                        if (val == 9) {
                            encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_swamp);
                            imageS = "world_tile_encounter_swamp";
                        }

                        //forest
                        if (val == 1 || val == 2 || val == 9) {
                            // Neighbours are read only when the cell has a row above and below and
                            // a column on each side. The right column must be below columnBound +
                            // 7 and the row below below rowBound + 5.
                            if ((row - 1) >= 0
                                    && (mapX - 1) >= 0
                                    && (mapX + 1) < columnBound + 7
                                    && (row + 1) < rowBound + 5) {
                                neighbours[1] = encounterMap[row - 1][mapX - 1] == val;
                                neighbours[2] = encounterMap[row - 1][mapX] == val;
                                neighbours[3] = encounterMap[row - 1][mapX + 1] == val;
                                neighbours[4] = encounterMap[row][mapX - 1] == val;
                                neighbours[5] = encounterMap[row][mapX + 1] == val;
                                neighbours[6] = encounterMap[row + 1][mapX - 1] == val;
                                neighbours[7] = encounterMap[row + 1][mapX] == val;
                                neighbours[8] = encounterMap[row + 1][mapX + 1] == val;
                            }

                            // Four bits are appended to imageS. Each names a corner whose two
                            // orthogonal neighbours share this cell's elevation value. The order
                            // is top-left (up and left), top-right (up and right), bottom-right
                            // (right and down), bottom-left (left and down). Example: up and left
                            // matching, right and down not, gives "_1000". neighbours slots are 1
                            // up-left, 2 up, 3 up-right, 4 left, 5 right, 6 down-left, 7 down, 8
                            // down-right. Slot 0 and the diagonal slots are not read here.
                            if ((neighbours[2] == true && neighbours[4] == true)) {
                                imageS = imageS + "_1";
                            } else {
                                imageS = imageS + "_0";
                            }

                            if ((neighbours[2] == true && neighbours[5] == true)) {
                                imageS = imageS + "1";
                            } else {
                                imageS = imageS + "0";
                            }

                            if ((neighbours[5] == true && neighbours[7] == true)) {
                                imageS = imageS + "1";
                            } else {
                                imageS = imageS + "0";
                            }

                            if ((neighbours[4] == true && neighbours[7] == true)) {
                                imageS = imageS + "1";
                            } else {
                                imageS = imageS + "0";
                            }

                            // imageS must equal one of the 80 names listed to change the image.
                            // The base name comes from val, baseIndex and altColors: val 1 with
                            // baseIndex 1 uses the "forestx" set, and val 2 with altColors uses
                            // the "forest2_s" set. Any other string leaves the encounter image set
                            // further up.
                            if (imageS.equals("world_tile_encounter_forest_0000")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest_0000); }
                            if (imageS.equals("world_tile_encounter_forest_0001")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest_0001); }
                            if (imageS.equals("world_tile_encounter_forest_0010")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest_0010); }
                            if (imageS.equals("world_tile_encounter_forest_0011")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest_0011); }
                            if (imageS.equals("world_tile_encounter_forest_0100")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest_0100); }
                            if (imageS.equals("world_tile_encounter_forest_0101")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest_0101); }
                            if (imageS.equals("world_tile_encounter_forest_0110")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest_0110); }
                            if (imageS.equals("world_tile_encounter_forest_0111")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest_0111); }
                            if (imageS.equals("world_tile_encounter_forest_1000")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest_1000); }
                            if (imageS.equals("world_tile_encounter_forest_1001")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest_1001); }
                            if (imageS.equals("world_tile_encounter_forest_1010")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest_1010); }
                            if (imageS.equals("world_tile_encounter_forest_1011")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest_1011); }
                            if (imageS.equals("world_tile_encounter_forest_1100")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest_1100); }
                            if (imageS.equals("world_tile_encounter_forest_1101")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest_1101); }
                            if (imageS.equals("world_tile_encounter_forest_1110")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest_1110); }
                            if (imageS.equals("world_tile_encounter_forest_1111")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest_1111); }

                            if (imageS.equals("world_tile_encounter_forestx_0000")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forestx_0000); }
                            if (imageS.equals("world_tile_encounter_forestx_0001")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forestx_0001); }
                            if (imageS.equals("world_tile_encounter_forestx_0010")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forestx_0010); }
                            if (imageS.equals("world_tile_encounter_forestx_0011")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forestx_0011); }
                            if (imageS.equals("world_tile_encounter_forestx_0100")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forestx_0100); }
                            if (imageS.equals("world_tile_encounter_forestx_0101")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forestx_0101); }
                            if (imageS.equals("world_tile_encounter_forestx_0110")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forestx_0110); }
                            if (imageS.equals("world_tile_encounter_forestx_0111")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forestx_0111); }
                            if (imageS.equals("world_tile_encounter_forestx_1000")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forestx_1000); }
                            if (imageS.equals("world_tile_encounter_forestx_1001")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forestx_1001); }
                            if (imageS.equals("world_tile_encounter_forestx_1010")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forestx_1010); }
                            if (imageS.equals("world_tile_encounter_forestx_1011")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forestx_1011); }
                            if (imageS.equals("world_tile_encounter_forestx_1100")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forestx_1100); }
                            if (imageS.equals("world_tile_encounter_forestx_1101")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forestx_1101); }
                            if (imageS.equals("world_tile_encounter_forestx_1110")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forestx_1110); }
                            if (imageS.equals("world_tile_encounter_forestx_1111")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forestx_1111); }

                            if (imageS.equals("world_tile_encounter_forest2_0000")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_0000); }
                            if (imageS.equals("world_tile_encounter_forest2_0001")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_0001); }
                            if (imageS.equals("world_tile_encounter_forest2_0010")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_0010); }
                            if (imageS.equals("world_tile_encounter_forest2_0011")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_0011); }
                            if (imageS.equals("world_tile_encounter_forest2_0100")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_0100); }
                            if (imageS.equals("world_tile_encounter_forest2_0101")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_0101); }
                            if (imageS.equals("world_tile_encounter_forest2_0110")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_0110); }
                            if (imageS.equals("world_tile_encounter_forest2_0111")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_0111); }
                            if (imageS.equals("world_tile_encounter_forest2_1000")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_1000); }
                            if (imageS.equals("world_tile_encounter_forest2_1001")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_1001); }
                            if (imageS.equals("world_tile_encounter_forest2_1010")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_1010); }
                            if (imageS.equals("world_tile_encounter_forest2_1011")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_1011); }
                            if (imageS.equals("world_tile_encounter_forest2_1100")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_1100); }
                            if (imageS.equals("world_tile_encounter_forest2_1101")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_1101); }
                            if (imageS.equals("world_tile_encounter_forest2_1110")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_1110); }
                            if (imageS.equals("world_tile_encounter_forest2_1111")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_1111); }

                            if (imageS.equals("world_tile_encounter_forest2_s_0000")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_s_0000); }
                            if (imageS.equals("world_tile_encounter_forest2_s_0001")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_s_0001); }
                            if (imageS.equals("world_tile_encounter_forest2_s_0010")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_s_0010); }
                            if (imageS.equals("world_tile_encounter_forest2_s_0011")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_s_0011); }
                            if (imageS.equals("world_tile_encounter_forest2_s_0100")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_s_0100); }
                            if (imageS.equals("world_tile_encounter_forest2_s_0101")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_s_0101); }
                            if (imageS.equals("world_tile_encounter_forest2_s_0110")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_s_0110); }
                            if (imageS.equals("world_tile_encounter_forest2_s_0111")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_s_0111); }
                            if (imageS.equals("world_tile_encounter_forest2_s_1000")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_s_1000); }
                            if (imageS.equals("world_tile_encounter_forest2_s_1001")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_s_1001); }
                            if (imageS.equals("world_tile_encounter_forest2_s_1010")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_s_1010); }
                            if (imageS.equals("world_tile_encounter_forest2_s_1011")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_s_1011); }
                            if (imageS.equals("world_tile_encounter_forest2_s_1100")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_s_1100); }
                            if (imageS.equals("world_tile_encounter_forest2_s_1101")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_s_1101); }
                            if (imageS.equals("world_tile_encounter_forest2_s_1110")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_s_1110); }
                            if (imageS.equals("world_tile_encounter_forest2_s_1111")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_forest2_s_1111); }

                            if (imageS.equals("world_tile_encounter_swamp_0000")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_swamp_0000); }
                            if (imageS.equals("world_tile_encounter_swamp_0001")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_swamp_0001); }
                            if (imageS.equals("world_tile_encounter_swamp_0010")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_swamp_0010); }
                            if (imageS.equals("world_tile_encounter_swamp_0011")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_swamp_0011); }
                            if (imageS.equals("world_tile_encounter_swamp_0100")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_swamp_0100); }
                            if (imageS.equals("world_tile_encounter_swamp_0101")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_swamp_0101); }
                            if (imageS.equals("world_tile_encounter_swamp_0110")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_swamp_0110); }
                            if (imageS.equals("world_tile_encounter_swamp_0111")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_swamp_0111); }
                            if (imageS.equals("world_tile_encounter_swamp_1000")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_swamp_1000); }
                            if (imageS.equals("world_tile_encounter_swamp_1001")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_swamp_1001); }
                            if (imageS.equals("world_tile_encounter_swamp_1010")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_swamp_1010); }
                            if (imageS.equals("world_tile_encounter_swamp_1011")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_swamp_1011); }
                            if (imageS.equals("world_tile_encounter_swamp_1100")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_swamp_1100); }
                            if (imageS.equals("world_tile_encounter_swamp_1101")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_swamp_1101); }
                            if (imageS.equals("world_tile_encounter_swamp_1110")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_swamp_1110); }
                            if (imageS.equals("world_tile_encounter_swamp_1111")) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_swamp_1111); }
                        }
                    }
                }
            }
        }

        //roadEnviro
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 7; y++) {
                int mapX = x + posX;
                if (mapX >= 0) {
                    int row = y + posY;
                    // roadMap picks the road shape. roadStyle 0 uses the plain set, 1 the "m" set,
                    // and 2 or more the "f" set. This layer draws over the elevation layer in the
                    // same encounterTerritory views.
                    int val = roadMap[row][mapX];

                    if (val != 0) {
                        if (val == 1 && roadStyle == 0) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road1); }
                        if (val == 1 && roadStyle == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_m_road1); }
                        if (val == 1 && roadStyle >= 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_f_road1); }
                        if (val == 2 && roadStyle == 0) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road2); }
                        if (val == 2 && roadStyle == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_m_road2); }
                        if (val == 2 && roadStyle >= 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_f_road2); }
                        if (val == 3 && roadStyle == 0) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road3); }
                        if (val == 3 && roadStyle == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_m_road3); }
                        if (val == 3 && roadStyle >= 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_f_road3); }
                        if (val == 4 && roadStyle == 0) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road4); }
                        if (val == 4 && roadStyle == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_m_road4); }
                        if (val == 4 && roadStyle >= 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_f_road4); }
                        if (val == 5 && roadStyle == 0) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road5); }
                        if (val == 5 && roadStyle == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_m_road5); }
                        if (val == 5 && roadStyle >= 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_f_road5); }
                        if (val == 6 && roadStyle == 0) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road6); }
                        if (val == 6 && roadStyle == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_m_road6); }
                        if (val == 6 && roadStyle >= 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_f_road6); }
                        if (val == 7 && roadStyle == 0) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road7); }
                        if (val == 7 && roadStyle == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_m_road7); }
                        if (val == 7 && roadStyle >= 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_f_road7); }
                        if (val == 8 && roadStyle == 0) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road8); }
                        if (val == 8 && roadStyle == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_m_road8); }
                        if (val == 8 && roadStyle >= 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_f_road8); }
                        if (val == 9 && roadStyle == 0) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road9); }
                        if (val == 9 && roadStyle == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_m_road9); }

                        // Value 23 has no image in any style, so such a cell keeps its elevation
                        // image. Value 29 reuses the image of value 13.
                        if (roadStyle == 0) {
                            if (val == 10) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road10); }
                            if (val == 11) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road11); }
                            if (val == 12) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road12); }
                            if (val == 13) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road13); }
                            if (val == 14) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road14); }
                            if (val == 15) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road15); }
                            if (val == 16) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road16); }
                            if (val == 17) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road17); }
                            if (val == 18) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road18); }
                            if (val == 19) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road10w); }
                            if (val == 20) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road11w); }
                            if (val == 21) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road12w); }
                            if (val == 22) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road13w); }
                            if (val == 24) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road15w); }
                            if (val == 25) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road16w); }
                            if (val == 26) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road17w); }
                            if (val == 27) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road18w); }
                            if (val == 28) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road11r); }
                            if (val == 29) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road13); }
                            if (val == 30) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road15r); }
                            if (val == 31) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road17r); }
                            if (val == 32) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road15wr); }
                            if (val == 33) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road17wr); }
                        }

                        if (roadStyle == 1) {
                            if (val == 10) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road10m); }
                            if (val == 11) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road11m); }
                            if (val == 12) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road12m); }
                            if (val == 13) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road13m); }
                            if (val == 14) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road14m); }
                            if (val == 15) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road15m); }
                            if (val == 16) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road16m); }
                            if (val == 17) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road17m); }
                            if (val == 18) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road18m); }
                            if (val == 19) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road10wm); }
                            if (val == 20) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road11wm); }
                            if (val == 21) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road12wm); }
                            if (val == 22) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road13wm); }
                            if (val == 24) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road15wm); }
                            if (val == 25) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road16wm); }
                            if (val == 26) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road17wm); }
                            if (val == 27) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road18wm); }
                            if (val == 28) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road11mr); }
                            if (val == 29) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road13m); }
                            if (val == 30) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road15mr); }
                            if (val == 31) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road17mr); }
                            if (val == 32) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road15wmr); }
                            if (val == 33) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road17wmr); }
                        }

                        if (roadStyle >= 2) {
                            if (val == 10) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road10f); }
                            if (val == 11) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road11f); }
                            if (val == 12) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road12f); }
                            if (val == 13) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road13f); }
                            if (val == 14) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road14f); }
                            if (val == 15) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road15f); }
                            if (val == 16) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road16f); }
                            if (val == 17) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road17f); }
                            if (val == 18) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road18f); }
                            if (val == 19) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road10wf); }
                            if (val == 20) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road11wf); }
                            if (val == 21) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road12wf); }
                            if (val == 22) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road13wf); }
                            if (val == 24) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road15wf); }
                            if (val == 25) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road16wf); }
                            if (val == 26) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road17wf); }
                            if (val == 27) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road18wf); }
                            if (val == 28) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road11fr); }
                            if (val == 29) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road13f); }
                            if (val == 30) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road15fr); }
                            if (val == 31) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road17fr); }
                            if (val == 32) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road15wfr); }
                            if (val == 33) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road17wfr); }
                        }

                        // alternate straight road images on every other tile
                        if ((row + x + posX) % 2 == 1) {
                            // Example: row 4 at mapX 7 sums to 11, odd, so it takes the "_2"
                            // image; row 4 at mapX 8 keeps the first image. Only values 1 to 9
                            // have a second image.
                            if (val == 1 && roadStyle == 0) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road1_2); }
                            if (val == 1 && roadStyle == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_m_road1_2); }
                            if (val == 1 && roadStyle >= 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_f_road1_2); }
                            if (val == 2 && roadStyle == 0) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road2_2); }
                            if (val == 2 && roadStyle == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_m_road2_2); }
                            if (val == 2 && roadStyle >= 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_f_road2_2); }
                            if (val == 3 && roadStyle == 0) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road3_2); }
                            if (val == 3 && roadStyle == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_m_road3_2); }
                            if (val == 3 && roadStyle >= 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_f_road3_2); }
                            if (val == 4 && roadStyle == 0) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road4_2); }
                            if (val == 4 && roadStyle == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_m_road4_2); }
                            if (val == 4 && roadStyle >= 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_f_road4_2); }
                            if (val == 5 && roadStyle == 0) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road5_2); }
                            if (val == 5 && roadStyle == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_m_road5_2); }
                            if (val == 5 && roadStyle >= 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_f_road5_2); }
                            if (val == 6 && roadStyle == 0) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road6_2); }
                            if (val == 6 && roadStyle == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_m_road6_2); }
                            if (val == 6 && roadStyle >= 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_f_road6_2); }
                            if (val == 7 && roadStyle == 0) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road7_2); }
                            if (val == 7 && roadStyle == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_m_road7_2); }
                            if (val == 7 && roadStyle >= 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_f_road7_2); }
                            if (val == 8 && roadStyle == 0) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road8_2); }
                            if (val == 8 && roadStyle == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_m_road8_2); }
                            if (val == 8 && roadStyle >= 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_f_road8_2); }
                            if (val == 9 && roadStyle == 0) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_road9_2); }
                            if (val == 9 && roadStyle == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_m_road9_2); }
                            if (val == 9 && roadStyle >= 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_encounter_f_road9_2); }
                        }

                        // encounterRateMap 1 to 3 turns the view by 90, 180 or 270 degrees. Value 4
                        // and any other value leave it at 0, the angle set in the elevation pass.
                        if (encounterRateMap[row][mapX] == 1) {
                            encounterTerritory[x][y].setRotation(90);
                        }
                        if (encounterRateMap[row][mapX] == 2) {
                            encounterTerritory[x][y].setRotation(180);
                        }
                        if (encounterRateMap[row][mapX] == 3) {
                            encounterTerritory[x][y].setRotation(270);
                        }
                        if (encounterRateMap[row][mapX] == 4) {
                            encounterTerritory[x][y].setRotation(0);
                        }
                    }
                }
            }
        }

        if (animating) {
            Log.d("blah", "time before monster move:" + (System.currentTimeMillis() - time1));
        }

        //Placing Monsters
        mergeFlags[4][3] = true;
        labelViews[4][3].setVisibility(View.VISIBLE);
        labelViews[4][3].setText("" + playerLabelValue);

        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 7; y++) {
                int mapX = x + posX;
                if (mapX >= 0) {
                    int row = y + posY;
                    // blockerGrid values: 0 is empty. 1 to 1000 index encounterMonsters or landMonsters
                    // with val - 1. Above 1000 index allyMonsters and monsterAlignment with val -
                    // 1001.
                    int val = blockerGrid[row][mapX];
                    // Clears the object layer of every visible cell before the monster, special,
                    // adventure and structure passes write to it, so images from the previous
                    // window do not remain.
                    adventureTiles[x][y].setImageResource(0);
                    adventureTiles[x][y].setBackgroundResource(0);
                    // Labels in the 3 by 3 block around the player are hidden here. They are shown
                    // again only for cells that hold a monster. The player's own label at [4][3]
                    // stays visible.
                    if (y >= 2 && y <= 4 && x >= 3 && x <= 5 && (y != 3 || x != 4)) {
                        labelViews[x][y].setVisibility(View.INVISIBLE);
                        mergeFlags[x][y] = false;
                    }
                    // landMonsters serves every cell when the bridge is off, and the sea band
                    // mapX 10 to 40 when it is on; with the bridge on, columns outside that band
                    // take their monster from encounterMonsters.
                    boolean landSide = (mapX >= 10 && mapX <= 40) || bridgesAllowed == false;
                    // Monsters show only while their cd.map cell is not 2. A non-ally on a cell
                    // marked 2 gets the "_dead" image further down.
                    if (val > 0 && cd.map[row][mapX] != 2) {
                        Log.d("blah", "temp" + (val));

                        // Only the 3 by 3 block around the player is animated and labelled.
                        // Monsters farther out get the still "_res" image.
                        if (y >= 2 && y <= 4 && x >= 3 && x <= 5) {
                            //for ally
                            if (val > 1000) {
                                // The ally drawable is cast and started without a check, so every
                                // name getIconAnimName returns must exist as an AnimationDrawable.
                                imageS = getIconAnimName(val, x, y);
                                int resID = getDrawableId(context, imageS);
                                adventureTiles[x][y].setImageResource(resID);
                                AnimationDrawable myAD = (AnimationDrawable) adventureTiles[x][y].getDrawable();
                                myAD.start();
                            } else {
                                int resID;
                                // View column 3 tries the "_r_anim" drawable first and falls back
                                // to "_anim" when getDrawableId returns 0. Columns 4 and 5 use
                                // "_anim". If no drawable is found, resID stays 0, the view is
                                // cleared and no animation is started.
                                if (x <= 3) {
                                    if (landSide) {
                                        imageS = landMonsters[val - 1].name + "_r_anim";
                                    } else {
                                        imageS = encounterMonsters[val - 1].name + "_r_anim";
                                    }

                                    resID = getDrawableId(context, imageS);
                                    if (resID == 0) {
                                        if (landSide) {
                                            imageS = landMonsters[val - 1].name + "_anim";
                                        } else {
                                            imageS = encounterMonsters[val - 1].name + "_anim";
                                        }
                                        resID = getDrawableId(context, imageS);
                                    }
                                } else {
                                    if (landSide) {
                                        Log.d("blah", "posX+iterX" + mapX);
                                        imageS = landMonsters[val - 1].name + "_anim";
                                    } else {
                                        imageS = encounterMonsters[val - 1].name + "_anim";
                                    }
                                    resID = getDrawableId(context, imageS);
                                }
                                adventureTiles[x][y].setImageResource(resID);
                                if (resID != 0) {
                                    AnimationDrawable myAD = (AnimationDrawable) adventureTiles[x][y].getDrawable();
                                    myAD.start();
                                }
                            }

                            labelViews[x][y].setVisibility(View.VISIBLE);
                            labelViews[4][3].setVisibility(View.VISIBLE);
                            mergeFlags[x][y] = true;
                            mergeFlags[4][3] = true;
                            // levelBonus follows cd.actIndex. Acts 1, 2 and 3 give 2, 3 and 4; act
                            // 4 or more gives actIndex + 2, so act 4 jumps to 6 and act 5 gives 7.
                            // An actIndex below 1 keeps the value from the previous draw, since
                            // levelBonus is a field.
                            if (cd.actIndex == 1) {
                                levelBonus = 2;
                            }
                            if (cd.actIndex == 2) {
                                levelBonus = 3;
                            }
                            if (cd.actIndex == 3) {
                                levelBonus = 4;
                            }
                            if (cd.actIndex >= 4) {
                                levelBonus = cd.actIndex * 1 + 2;
                            }
                            labelViews[4][3].setText("" + playerLabelValue);

                            if (val > 1000) {
                                // The label drops the first four characters of the ally name and
                                // capitalises the fifth, so "abcdwolf" becomes "Wolf". A name
                                // shorter than five characters throws
                                // StringIndexOutOfBoundsException.
                                labelViews[x][y].setText(allyMonsters[val - 1001].name.substring(4, 5).toUpperCase() + allyMonsters[val - 1001].name.substring(5));
                                // The three alignment ranges cover every int: 2 and above, -2 and
                                // below, and -1 to 1. Each ally label gets exactly one background.
                                if (monsterAlignment[val - 1001] >= 2) { //ally
                                    labelViews[x][y].setBackgroundResource(R.drawable.rounded_text_ally);
                                }
                                if (monsterAlignment[val - 1001] <= -2) { //hostile ally
                                    labelViews[x][y].setBackgroundResource(R.drawable.rounded_text_ally_hostile);
                                }
                                if (monsterAlignment[val - 1001] > -2 && monsterAlignment[val - 1001] < 2) { //neutral ally
                                    labelViews[x][y].setBackgroundResource(R.drawable.rounded_text_ally_neutral);
                                }
                            } else {
                                // The player's own cell gets no enemy label. Its text is
                                // playerLabelValue, set above.
                                if (x == 4 && y == 3) {
                                    //don't display
                                } else {
                                    labelViews[x][y].setBackgroundResource(R.drawable.rounded_text_enemy);
                                    if (landSide) {
                                        labelViews[x][y].setText("" + (landMonsters[val - 1].baseValue2 + levelBonus));
                                        if (altColors) {
                                            // With altColors the shown value is scaled by 1.4 and
                                            // truncated. baseValue2 8 with levelBonus 3 gives 11 *
                                            // 1.4 = 15.4, shown as 15.
                                            labelViews[x][y].setText("" + (int) ((landMonsters[val - 1].baseValue2 + levelBonus) * 1.4));
                                            labelViews[x][y].setBackgroundResource(R.drawable.rounded_text_shadow);
                                        }
                                    } else {
                                        labelViews[x][y].setText("" + (encounterMonsters[val - 1].baseValue2 + levelBonus));
                                        if (altColors) {
                                            labelViews[x][y].setText("" + (int) ((encounterMonsters[val - 1].baseValue2 + levelBonus) * 1.4));
                                            labelViews[x][y].setBackgroundResource(R.drawable.rounded_text_shadow);
                                        }
                                    }
                                }
                            }
                        } else {
                            if (animating) {
                                Log.d("blah", "---" + (val));
                            }

                            //for ally
                            if (val > 1000) {
                                imageS = getIconAnimName(val, x, y);
                                int resID = getDrawableId(context, imageS);
                                adventureTiles[x][y].setImageResource(resID);
                                AnimationDrawable myAD = (AnimationDrawable) adventureTiles[x][y].getDrawable();
                                myAD.start();
                            } else {
                                if (landSide) {
                                    imageS = landMonsters[val - 1].name + "_res";
                                } else {
                                    imageS = encounterMonsters[val - 1].name + "_res";
                                    Log.d("blah", "land monster:" + imageS);
                                }
                                adventureTiles[x][y].setImageResource(getDrawableId(context, imageS));
                            }
                        }
                    }
                    // Defeated non-ally monsters show a "_dead" image. Allies on a cell marked 2
                    // are not drawn at all.
                    if (val > 0 && cd.map[row][mapX] == 2 && val <= 1000) {
                        if (landSide) {
                            imageS = landMonsters[val - 1].name + "_dead";
                        } else {
                            imageS = encounterMonsters[val - 1].name + "_dead";
                        }
                        adventureTiles[x][y].setImageResource(getDrawableId(context, imageS));
                    }
                }
            }
        }

        //battleBoard clean
        for (int g = 0; g < 10; g++) {
            // Clears first index 0 to 9 and second index 1 to 5. The move loop below writes only
            // first index 2 to 6 and second index 1 to 5, always inside this block.
            for (int g2 = 1; g2 < 6; g2++) {
                battleField[g][g2] = 0;
                battleDelta[g][g2] = 0;
            }
        }

        // Moves each unit q below currentUnit from (homeX, homeY) to its target (monsterX,
        // monsterY) when the two differ. homeX, homeY, monsterX and monsterY are parallel arrays
        // indexed by unit. The move is refused in three cases: the unit's home is the cell
        // (cd.armor + 4, cd.cardCount + 3); the target already holds a unit in occupancyMap; or the
        // target has a blocker in blockerGrid. A refused unit keeps its target, and this loop tries
        // it again on the next call.
        for (int q = 0; q < currentUnit; q++) {
            if (monsterY[q] != homeY[q] || monsterX[q] != homeX[q]) {
                if (!(homeX[q] == cd.armor + 4 && homeY[q] == cd.cardCount + 3) && occupancyMap[monsterY[q]][monsterX[q]] == 0 && blockerGrid[monsterY[q]][monsterX[q]] == 0) {
                    // The unit id is copied to the target before the home cell is cleared.
                    // Clearing first would copy 0 and lose the unit. Units run in index order, so
                    // a later unit can take a cell an earlier unit just left, but not a cell it
                    // just entered.
                    occupancyMap[monsterY[q]][monsterX[q]] = occupancyMap[homeY[q]][homeX[q]];

                    // The step is recorded only when the target lies in view columns 2 to 6 and
                    // rows 1 to 5. That stays inside the block of battleField and battleDelta
                    // cleared above. battleField gets the column step and battleDelta the row
                    // step. A move from (12,7) to (13,6) stores 1 and -1.
                    if (monsterY[q] - posY >= 1 && monsterY[q] - posY <= 5 && monsterX[q] - posX >= 2 && monsterX[q] - posX <= 6) {
                        int difX = monsterX[q] - homeX[q];
                        int difY = monsterY[q] - homeY[q];

                        battleField[monsterX[q] - posX][monsterY[q] - posY] = difX;
                        battleDelta[monsterX[q] - posX][monsterY[q] - posY] = difY;
                    }

                    occupancyMap[homeY[q]][homeX[q]] = 0;
                    homeX[q] = monsterX[q];
                    homeY[q] = monsterY[q];
                }
            }
        }
        // Called after the move loop, so it is given homes and occupancyMap as just updated. It
        // gets the same cell used to refuse moves above.
        moveUnitsToward(cd.armor + 4, cd.cardCount + 3);

        //targets
        for (int g = 0; g < 24; g++) {
            // walls has 24 slots, cleared on every draw and filled from occupancyMap in the loop
            // below. Slots 0 to 7 are the eight cells around the player, row by row: 0 to 2 above,
            // 3 left, 4 right, 5 to 7 below. Slots 8 to 23 are the ring two cells out, starting at
            // view cell (2,1) and going clockwise on screen. A slot is 1 when the cell holds a
            // unit and 2 when that cell also has a road. The array must hold at least 24 entries.
            walls[g] = 0;
        }

        // In this loop y is the view column and m the view row, the reverse of the other loops. y
        // runs 1 to 7 and m 1 to 5, which covers both rings around the player at (4,3). Occupied
        // cells outside the rings are still drawn but set no slot.
        for (int y = 1; y < 8; y++) {
            for (int m = 1; m < 6; m++) {
                int mapX = y + posX;
                if (mapX >= 0) {
                    int val = occupancyMap[m + posY][y + posX];

                    //battle
                    if (val > 0) {
                        // tiles next to the player are marked as found
                        boolean found = false;
                        if (y == 3 && m == 2) {
                            walls[0] = 1;
                            found = true;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[0] = 2;
                            }
                        }
                        if (y == 4 && m == 2) {
                            walls[1] = 1;
                            found = true;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[1] = 2;
                            }
                        }
                        if (y == 5 && m == 2) {
                            walls[2] = 1;
                            found = true;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[2] = 2;
                            }
                        }
                        if (y == 3 && m == 3) {
                            walls[3] = 1;
                            found = true;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[3] = 2;
                            }
                        }
                        if (y == 5 && m == 3) {
                            walls[4] = 1;
                            found = true;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[4] = 2;
                            }
                        }
                        if (y == 3 && m == 4) {
                            walls[5] = 1;
                            found = true;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[5] = 2;
                            }
                        }
                        if (y == 4 && m == 4) {
                            walls[6] = 1;
                            found = true;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[6] = 2;
                            }
                        }
                        if (y == 5 && m == 4) {
                            walls[7] = 1;
                            found = true;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[7] = 2;
                            }
                        }

                        // Outer-ring cells set their slot but leave found false. They get a still
                        // image and no label below.
                        if (y == 2 && m == 1) {
                            walls[8] = 1;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[8] = 2;
                            }
                        }
                        if (y == 3 && m == 1) {
                            walls[9] = 1;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[9] = 2;
                            }
                        }
                        if (y == 4 && m == 1) {
                            walls[10] = 1;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[10] = 2;
                            }
                        }
                        if (y == 5 && m == 1) {
                            walls[11] = 1;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[11] = 2;
                            }
                        }
                        if (y == 6 && m == 1) {
                            walls[12] = 1;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[12] = 2;
                            }
                        }
                        if (y == 6 && m == 2) {
                            walls[13] = 1;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[13] = 2;
                            }
                        }
                        if (y == 6 && m == 3) {
                            walls[14] = 1;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[14] = 2;
                            }
                        }
                        if (y == 6 && m == 4) {
                            walls[15] = 1;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[15] = 2;
                            }
                        }
                        if (y == 6 && m == 5) {
                            walls[16] = 1;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[16] = 2;
                            }
                        }
                        if (y == 5 && m == 5) {
                            walls[17] = 1;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[17] = 2;
                            }
                        }
                        if (y == 4 && m == 5) {
                            walls[18] = 1;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[18] = 2;
                            }
                        }
                        if (y == 3 && m == 5) {
                            walls[19] = 1;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[19] = 2;
                            }
                        }
                        if (y == 2 && m == 5) {
                            walls[20] = 1;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[20] = 2;
                            }
                        }
                        if (y == 2 && m == 4) {
                            walls[21] = 1;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[21] = 2;
                            }
                        }
                        if (y == 2 && m == 3) {
                            walls[22] = 1;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[22] = 2;
                            }
                        }
                        if (y == 2 && m == 2) {
                            walls[23] = 1;
                            if (roadMap[m + posY][y + posX] != 0) {
                                walls[23] = 2;
                            }
                        }

                        // Inner-ring units are animated and labelled. Columns y <= 3 try the
                        // "_r_anim" drawable first and fall back to "_anim"; columns to the right
                        // use "_anim" directly.
                        if (found == true) {
                            if (y <= 3) {
                                if (val > 1000) {
                                    imageS = getIconAnimName(val, y, m);
                                    int resID = getDrawableId(context, imageS);
                                    adventureTiles[y][m].setImageResource(resID);
                                } else {
                                    // Values 1 to 1000 always index landMonsters here with val -
                                    // 1. The land or sea choice made in the blocker pass is not
                                    // applied.
                                    imageS = landMonsters[val - 1].name + "_r_anim";

                                    int resID = getDrawableId(context, imageS);
                                    if (resID == 0) {
                                        imageS = landMonsters[val - 1].name + "_anim";
                                        resID = getDrawableId(context, imageS);
                                    }
                                    adventureTiles[y][m].setImageResource(resID);
                                }
                            } else {
                                if (val > 1000) {
                                    imageS = getIconAnimName(val, y, m);
                                    int resID = getDrawableId(context, imageS);
                                    adventureTiles[y][m].setImageResource(resID);
                                } else {
                                    imageS = landMonsters[val - 1].name + "_anim";
                                    int resID = getDrawableId(context, imageS);
                                    adventureTiles[y][m].setImageResource(resID);
                                }
                            }
                            // The drawable just set must be an AnimationDrawable. If no resource
                            // was found, getDrawable() returns null and the start call throws.
                            AnimationDrawable myAD = (AnimationDrawable) adventureTiles[y][m].getDrawable();
                            myAD.start();

                            labelViews[y][m].setVisibility(View.VISIBLE);
                            labelViews[4][3].setVisibility(View.VISIBLE);
                            mergeFlags[y][m] = true;
                            mergeFlags[4][3] = true;

                            // Same act-to-bonus rule as in the blocker pass.
                            if (cd.actIndex == 1) {
                                levelBonus = 2;
                            }
                            if (cd.actIndex == 2) {
                                levelBonus = 3;
                            }
                            if (cd.actIndex == 3) {
                                levelBonus = 4;
                            }
                            if (cd.actIndex >= 4) {
                                levelBonus = cd.actIndex * 1 + 2;
                            }

                            if (val > 1000) {
                                // Same label rule as in the blocker pass: first four characters
                                // dropped, fifth capitalised.
                                labelViews[y][m].setText(allyMonsters[val - 1001].name.substring(4, 5).toUpperCase() + allyMonsters[val - 1001].name.substring(5));

                                if (monsterAlignment[val - 1001] >= 2) { //ally
                                    labelViews[y][m].setBackgroundResource(R.drawable.rounded_text_ally);
                                }
                                if (monsterAlignment[val - 1001] <= -2) { //hostile ally
                                    labelViews[y][m].setBackgroundResource(R.drawable.rounded_text_ally_hostile);
                                }
                                if (monsterAlignment[val - 1001] > -2 && monsterAlignment[val - 1001] < 2) { //neutral ally
                                    labelViews[y][m].setBackgroundResource(R.drawable.rounded_text_ally_neutral);
                                }
                            } else {
                                if (y == 4 && m == 3) {
                                    //player tile
                                } else {
                                    labelViews[y][m].setText("" + (landMonsters[val - 1].baseValue2 + levelBonus));
                                    labelViews[y][m].setBackgroundResource(R.drawable.rounded_text_enemy);
                                    if (altColors) {
                                        labelViews[y][m].setText("" + (int) ((landMonsters[val - 1].baseValue2 + levelBonus) * 1.4));
                                        labelViews[y][m].setBackgroundResource(R.drawable.rounded_text_shadow);
                                    }
                                }
                            }
                            labelViews[4][3].setText("" + playerLabelValue);
                        } else {
                            if (val > 1000) {
                                imageS = getIconAnimName(val, y, m);
                                int resID = getDrawableId(context, imageS);
                                adventureTiles[y][m].setImageResource(resID);
                                AnimationDrawable myAD = (AnimationDrawable) adventureTiles[y][m].getDrawable();
                                myAD.start();
                            } else {
                                // Outer-ring monsters use the bare name with no suffix, a still
                                // image. Allies there are still animated.
                                imageS = landMonsters[val - 1].name;
                                adventureTiles[y][m].setImageResource(getDrawableId(context, imageS));
                            }
                        }

                        //direction arrows of moving units
                        for (int p = 0; p < currentUnit; p++) {
                            // For a unit whose home is this cell, an arrow points toward its
                            // target, unless the cell has a road. The names flip the sign of y:
                            // difY 1, one row down, uses "m1", and difY -1 uses "p1". difX 1 with
                            // difY 1 loads tile_arrow_p1m1. A zero step, or a step longer than one
                            // cell, draws no arrow.
                            if ((m + posY) == homeY[p] && (y + posX) == homeX[p]) {
                                int difX = monsterX[p] - homeX[p];
                                int difY = monsterY[p] - homeY[p];
                                if (roadMap[m + posY][y + posX] == 0) {
                                    if (difX == 1 && difY == 1) {
                                        encounterTerritory[y][m].setImageResource(R.drawable.tile_arrow_p1m1);
                                    }
                                    if (difX == 1 && difY == 0) {
                                        encounterTerritory[y][m].setImageResource(R.drawable.tile_arrow_p1p0);
                                    }
                                    if (difX == 1 && difY == -1) {
                                        encounterTerritory[y][m].setImageResource(R.drawable.tile_arrow_p1p1);
                                    }
                                    if (difX == 0 && difY == 1) {
                                        encounterTerritory[y][m].setImageResource(R.drawable.tile_arrow_p0m1);
                                    }
                                    if (difX == 0 && difY == -1) {
                                        encounterTerritory[y][m].setImageResource(R.drawable.tile_arrow_p0p1);
                                    }
                                    if (difX == -1 && difY == 1) {
                                        encounterTerritory[y][m].setImageResource(R.drawable.tile_arrow_m1m1);
                                    }
                                    if (difX == -1 && difY == 0) {
                                        encounterTerritory[y][m].setImageResource(R.drawable.tile_arrow_m1p0);
                                    }
                                    if (difX == -1 && difY == -1) {
                                        encounterTerritory[y][m].setImageResource(R.drawable.tile_arrow_m1p1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        //special tiles
        for (int y = 0; y < 10; y++) {
            for (int m = 0; m < 7; m++) {
                int mapX = y + posX;
                if (mapX >= 0) {
                    // specialMap picks the site image. Cells marked 2 in cd.map skip this block
                    // and may get a visited image further down.
                    int val = specialMap[m + posY][y + posX];
                    if (val > 0 && cd.map[m + posY][y + posX] != 2) {

                        if (val == 2) {
                            // Trap images step every ten rows. Row 37 gives
                            // "world_tile_special_traps4".
                            imageS = "world_tile_special_traps" + ((m + posY) / 10 + 1);
                        }
                        if (val == 3) {
                            imageS = "world_tile_special_lookout";
                        }
                        if (val == 4) {
                            imageS = "world_tile_special_healing";
                        }
                        // The daily bonus name is chosen only while cd.defaultFlag is set. The
                        // load below uses the same condition.
                        if (val == 5 & cd.defaultFlag) {
                            imageS = "world_tile_special_daily_bonus";
                        }
                        if (val == 6) {
                            imageS = "world_tile_special_ruins";
                        }

                        if (val == 7) {
                            // (m + posY) / 10 is integer division before the widening to double,
                            // so tier is already whole. Rows 30 to 39 give tier 3.
                            double tier = (m + posY) / 10;
                            // The first list applies in three cases: an even cd.actIndex with no
                            // bridge; an odd actIndex on the bridge with posX below 20; an even
                            // actIndex on the bridge with posX 45 or more. The bridge middle, posX
                            // 20 to 44 with baseIndex up to 4, alternates two images by baseIndex.
                            // Everything else uses the second list.
                            if ((cd.actIndex % 2 == 0 && bridgesAllowed == false) || (cd.actIndex % 2 == 1 && bridgesAllowed == true && posX < 20) || (cd.actIndex % 2 == 0 && bridgesAllowed == true && posX >= 45)) {
                                if (Math.floor(tier) == 0) {
                                    imageS = "encounters_chaos_shrine";
                                }
                                if (Math.floor(tier) == 1) {
                                    imageS = "encounters_priest_of_law";
                                }
                                if (Math.floor(tier) == 2) {
                                    imageS = "encounters_scrawl_of_evil";
                                }
                                if (Math.floor(tier) == 3) {
                                    imageS = "encounters_human_corpse";
                                }
                                if (Math.floor(tier) == 4) {
                                    imageS = "encounters_plagued_man";
                                }
                                if (Math.floor(tier) == 5) {
                                    imageS = "encounters_stream_of_blood";
                                }
                                if (Math.floor(tier) == 6) {
                                    imageS = "encounters_sick_traveller";
                                }
                                if (Math.floor(tier) == 7) {
                                    imageS = "encounters_blind_beggar";
                                }
                                if (Math.floor(tier) == 8) {
                                    imageS = "encounters_robbed_merchant";
                                }
                                if (Math.floor(tier) == 9) {
                                    imageS = "encounters_chaos_altar";
                                }
                            } else {
                                if (bridgesAllowed == true && baseIndex <= 4 && posX >= 20 && posX < 45) {
                                    if (baseIndex == 1 || baseIndex == 3) {
                                        imageS = "encounters_altar_of_life";
                                    }
                                    if (baseIndex == 2 || baseIndex == 4) {
                                        imageS = "encounters_chaos_shrine";
                                    }
                                } else {
                                    if (Math.floor(tier) == 0) {
                                        imageS = "encounters_chaos_altar";
                                    }
                                    if (Math.floor(tier) == 1) {
                                        imageS = "encounters_chaos_cultist";
                                    }
                                    if (Math.floor(tier) == 2) {
                                        imageS = "encounters_altar_of_sacrifice";
                                    }
                                    if (Math.floor(tier) == 3) {
                                        imageS = "encounters_demon_idol";
                                    }
                                    if (Math.floor(tier) == 4) {
                                        imageS = "encounters_chaos_priest";
                                    }
                                    if (Math.floor(tier) == 5) {
                                        imageS = "encounters_chaos_queen";
                                    }
                                    if (Math.floor(tier) == 6) {
                                        imageS = "encounters_altar_of_life";
                                    }
                                    if (Math.floor(tier) == 7) {
                                        imageS = "encounters_messenger_of_law";
                                    }
                                    if (Math.floor(tier) == 8) {
                                        imageS = "encounters_cleric_of_law";
                                    }
                                    if (Math.floor(tier) == 9) {
                                        imageS = "encounters_chaos_shrine";
                                    }
                                }
                            }
                        }

                        if (val == 8) {
                            imageS = "world_tile_special_treasure_small";
                        }
                        if (val == 9) {
                            imageS = "world_tile_special_treasure";
                        }
                        if (val == 10) {
                            imageS = "world_tile_special_mana";
                        }
                        if (val == 11) { //trader
                            Log.d("blah", "found trader");
                            imageS = "world_tile_special_trader";
                            // Rows past 45 take the second image of each pair. cd.actIndex 1 to 4
                            // select the pairs 3/4, 5/6, 7/8 and 9/10; any other act keeps the
                            // base pair. Act 3 at row 50 shows "world_tile_special_trader8".
                            if (m + posY > 45) {
                                imageS = "world_tile_special_trader2";
                            }
                            if (cd.actIndex == 1) {
                                imageS = "world_tile_special_trader3";
                                if (m + posY > 45) {
                                    imageS = "world_tile_special_trader4";
                                }
                            }
                            if (cd.actIndex == 2) {
                                imageS = "world_tile_special_trader5";
                                if (m + posY > 45) {
                                    imageS = "world_tile_special_trader6";
                                }
                            }
                            if (cd.actIndex == 3) {
                                imageS = "world_tile_special_trader7";
                                if (m + posY > 45) {
                                    imageS = "world_tile_special_trader8";
                                }
                            }
                            if (cd.actIndex == 4) {
                                imageS = "world_tile_special_trader9";
                                if (m + posY > 45) {
                                    imageS = "world_tile_special_trader10";
                                }
                            }
                        }
                        if (val == 12) {
                            imageS = "world_tile_special_horse";
                        }
                        if (val == 13) {
                            imageS = "world_tile_special_time_glass";
                        }
                        if (val == 14) {
                            imageS = "world_tile_special_card";
                        }
                        if (val == 15) {
                            imageS = "world_tile_special_wood";
                        }
                        if (val == 16) {
                            imageS = "world_tile_special_stone";
                        }
                        if (val == 17) {
                            imageS = "world_tile_special_iron";
                        }

                        //housing
                        if (val == 18) {
                            // Housing, farm and mine images follow cd.getDieFace(0), (1) and (2).
                            // Only faces 0 to 3 have images.
                            if (cd.getDieFace(0) == 0) {
                                imageS = "world_tile_special_housing0";
                            }
                            if (cd.getDieFace(0) == 1) {
                                imageS = "world_tile_special_housing1";
                            }
                            if (cd.getDieFace(0) == 2) {
                                imageS = "world_tile_special_housing2";
                            }
                            if (cd.getDieFace(0) == 3) {
                                imageS = "world_tile_special_housing3";
                            }
                        }

                        //farm
                        if (val == 19) {
                            if (cd.getDieFace(1) == 0) {
                                imageS = "world_tile_special_farm0";
                            }
                            if (cd.getDieFace(1) == 1) {
                                imageS = "world_tile_special_farm1";
                            }
                            if (cd.getDieFace(1) == 2) {
                                imageS = "world_tile_special_farm2";
                            }
                            if (cd.getDieFace(1) == 3) {
                                imageS = "world_tile_special_farm3";
                            }
                        }

                        //mine
                        if (val == 20) {
                            if (cd.getDieFace(2) == 0) {
                                imageS = "world_tile_special_mine0";
                            }
                            if (cd.getDieFace(2) == 1) {
                                imageS = "world_tile_special_mine1";
                            }
                            if (cd.getDieFace(2) == 2) {
                                imageS = "world_tile_special_mine2";
                            }
                            if (cd.getDieFace(2) == 3) {
                                imageS = "world_tile_special_mine3";
                            }
                        }
                        //arena
                        if (val == 21) {
                            imageS = "world_tile_special_guild_arena";
                        }
                        if (val == 22) {
                            imageS = "world_tile_special_three_monsters";
                        }
                        //portal
                        if (val == 23) {
                            imageS = "world_tile_special_portal";
                        }
                        //monster egg
                        if (val == 24) {
                            imageS = "world_tile_special_egg";
                        }
                        //kingdom
                        if (val == 25) {
                            imageS = "world_tile_special_player_castle";
                        }
                        if (val == 26) {
                            imageS = "world_tile_special_player_create";
                        }

                        //alignment
                        if (val == 1) {
                            imageS = "world_tile_special_chaos";
                            // Shows law when cd.alignment2 is positive or cd.alignment contains
                            // "LIFE" in any case, otherwise chaos. The visited image further down
                            // looks only at alignment2.
                            if (cd.alignment2 > 0) {
                                imageS = "world_tile_special_law";
                            }
                            if (cd.alignment.toUpperCase().contains("LIFE") || cd.alignment.toUpperCase().contains("LIFE")) {
                                imageS = "world_tile_special_law";
                            }
                        }
                        //player tile
                        if (y == 4 && m == 3) {
                            // The player's own cell never shows a special image, except value 23.
                            if (val != 23) {
                                imageS = "world_tile_special_none";
                            }
                        }

                        // & binds tighter than ||, so value 5 passes only together with
                        // cd.defaultFlag. Values 1 to 4 and 6 and above always pass.
                        if (val >= 6 || val == 1 || val == 3 || val == 4 || val == 2 || val == 5 & cd.defaultFlag) {
                            adventureTiles[y][m].setImageResource(getDrawableId(context, imageS));
                            adventureTiles[y][m].setVisibility(View.VISIBLE);
                        }
                    }

                    //visited places
                    if ((cd.map[m + posY][y + posX] == 2 && ((val == 6) || val == 3 || val == 4 || (val == 21) || (val == 23) || (val == 26) || (val == 9) || (val == 1)))) {
                        // Only ruins, healing, lookout, arena, portal, player-create, treasure and
                        // alignment sites have a visited look. Arena and player-create use the
                        // same image as when unvisited.
                        if (val == 6) {
                            imageS = "world_tile_special_ruins_visited";
                        }
                        //healing
                        if (val == 4) {
                            imageS = "world_tile_special_healing_visited";
                        }
                        //lookout
                        if (val == 3) {
                            imageS = "world_tile_special_lookout_visited";
                        }
                        //arena
                        if (val == 21) {
                            imageS = "world_tile_special_guild_arena";
                        }
                        //portal
                        if (val == 23) {
                            imageS = "world_tile_special_guild_portal";
                        }
                        if (val == 26) {
                            imageS = "world_tile_special_player_create";
                        }
                        //treasure
                        if (val == 9) {
                            imageS = "world_tile_special_treasure_visited";
                        }
                        //alignment
                        if (val == 1) {
                            if (cd.alignment2 > 0) {
                                imageS = "world_tile_special_law_visited";
                            }
                            if (cd.alignment2 <= 0) {
                                imageS = "world_tile_special_chaos_visited";
                            }
                        }
                        adventureTiles[y][m].setImageResource(getDrawableId(context, imageS));
                        adventureTiles[y][m].setVisibility(View.VISIBLE);
                    }

                    // A visited value-7 site gets its own image only in the bridge middle, posX 20
                    // to 44, with baseIndex up to 5. baseIndex 5 picks from the tier list by row.
                    // "_visited" is appended to whichever name was chosen.
                    if ((val == 7 && cd.map[m + posY][y + posX] >= 2 && bridgesAllowed == true && baseIndex <= 5 && posX >= 20 && posX < 45)) {
                        if (baseIndex == 1 || baseIndex == 3) {
                            imageS = "encounters_altar_of_life";
                        }
                        if (baseIndex == 2 || baseIndex == 4) {
                            imageS = "encounters_chaos_shrine";
                        }

                        if (baseIndex == 5) {
                            double tier = (m + posY) / 10;
                            if (Math.floor(tier) == 0) {
                                imageS = "encounters_chaos_altar";
                            }
                            if (Math.floor(tier) == 1) {
                                imageS = "encounters_chaos_cultist";
                            }
                            if (Math.floor(tier) == 2) {
                                imageS = "encounters_altar_of_sacrifice";
                            }
                            if (Math.floor(tier) == 3) {
                                imageS = "encounters_demon_idol";
                            }
                            if (Math.floor(tier) == 4) {
                                imageS = "encounters_chaos_priest";
                            }
                            if (Math.floor(tier) == 5) {
                                imageS = "encounters_chaos_queen";
                            }
                            if (Math.floor(tier) == 6) {
                                imageS = "encounters_altar_of_life";
                            }
                            if (Math.floor(tier) == 7) {
                                imageS = "encounters_messenger_of_law";
                            }
                            if (Math.floor(tier) == 8) {
                                imageS = "encounters_cleric_of_law";
                            }
                            if (Math.floor(tier) == 9) {
                                imageS = "encounters_chaos_shrine";
                            }
                        }
                        imageS = imageS + "_visited";
                        adventureTiles[y][m].setImageResource(getDrawableId(context, imageS));
                        adventureTiles[y][m].setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        //adventure tiles
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 7; y++) {
                int mapX = x + posX;
                if (mapX >= 0) {
                    int row = y + posY;
                    // adventureMap picks a site. Value 0 builds a name that is never loaded, so
                    // the view keeps what earlier passes set.
                    int val = adventureMap[row][mapX];
                    if (val == 0) {
                        imageS = "world_tile_adventure_none";
                    }
                    if (val == 1) {
                        if (roadStyle == 0) {
                            imageS = "world_tile_adventure_village";
                        }
                        if (roadStyle == 1) {
                            imageS = "world_tile_adventure_m_village";
                        }
                        if (roadStyle >= 2) {
                            imageS = "world_tile_adventure_f_village";
                        }
                        // On the bridge, villages in columns 11 to 39 use the sea image. The land
                        // band for monsters above is 10 to 40 inclusive.
                        if (bridgesAllowed && mapX > 10 && mapX < 40) {
                            imageS = "world_tile_adventure_sea_village";
                        }
                    }
                    if (val == 2) {
                        imageS = "world_tile_adventure_cave";
                    }
                    if (val == 3) {
                        imageS = "world_tile_adventure_dungeon";
                    }
                    if (val == 4) {
                        imageS = "world_tile_adventure_tower";
                    }
                    if (val == 5) {
                        imageS = "world_tile_adventure_forest";
                    }
                    if (val == 6) {
                        imageS = "world_tile_adventure_dark_forest";
                    }
                    if (val == 7) {
                        if (roadStyle == 0) {
                            imageS = "world_tile_adventure_city";
                        }
                        if (roadStyle == 1) {
                            imageS = "world_tile_adventure_m_city";
                        }
                        if (roadStyle >= 2) {
                            imageS = "world_tile_adventure_f_city";
                        }
                    }
                    // altColors changes only the city image among the adventure sites.
                    if (val == 7 && altColors) {
                        if (roadStyle == 0) {
                            imageS = "world_tile_adventure_city_s";
                        }
                        if (roadStyle == 1) {
                            imageS = "world_tile_adventure_m_city_s";
                        }
                        if (roadStyle >= 2) {
                            imageS = "world_tile_adventure_f_city_s";
                        }
                    }
                    if (val == 8) {
                        imageS = "world_tile_adventure_villain";
                    }
                    if (val == 9) {
                        imageS = "world_tile_adventure_anchor";
                    }
                    if (val == 10) {
                        imageS = "world_tile_adventure_special1";
                    }
                    if (val == 11) {
                        imageS = "world_tile_adventure_special2";
                    }
                    if (val == 12) {
                        imageS = "world_tile_adventure_special3";
                    }
                    if (val == 13) {
                        imageS = "world_tile_adventure_special4";
                    }
                    if (val >= 10) {
                        Log.d("blah", "-----ADVENTURE:" + adventureMap[row][mapX]);
                    }
                    // Unvisited sites get "v" before any variant digit. An unvisited village at
                    // row 10, mapX 13 has variant 23 % 4 = 3 and loads
                    // "world_tile_adventure_villagev3". The same village visited loads
                    // "world_tile_adventure_village3".
                    if (highlighted[row][mapX] == 0) {
                        imageS = imageS + "v";
                    }
                    int variant = (row + x + posX) % 4;
                    // Only variants 2 and 3 add a digit, so half the cells use the base image.
                    // Villains, anchors and sites 10 and up never get a digit.
                    if (variant != 0 && variant != 1 && val != 0 && val != 8 && val != 9 && val < 10) {
                        imageS = imageS + variant;
                    }
                    // The anchor stays hidden until animationTick reaches 5, and again once its
                    // cell is marked 2 in cd.map.
                    if (val == 9 && (animationTick < 5 || cd.map[row][mapX] == 2)) {
                        imageS = "world_tile_adventure_none";
                    }
                    if (val == 8) {
                        // row / 10 is integer division, so Math.floor has nothing left to drop.
                        // Rows 0 to 9 give level 1 and rows 20 to 29 give level 3.
                        int villainLevel = (int) Math.floor(row / 10) + 1;
                        // Villains deeper than cd.maxVillainLevel are hidden. With maxVillainLevel
                        // 2, every villain from row 20 on shows the empty image.
                        if (villainLevel > cd.baseStrength + 1) {
                            imageS = "world_tile_adventure_none";
                        } else {
                            // Worked example without the bridge: row 25 and baseIndex 2 give level
                            // 3, so index 3 + 2 * 9 = 21, plus 3 for baseIndex above 0, giving 24.
                            // An unvisited tile then loads "world_tile_adventure_villainv24",
                            // because the "v" was appended before the number.
                            int villainIndex = villainLevel + baseIndex * 9;
                            // With the bridge and posX below 20 the index steps back one block of
                            // 9. Together with the two adjustments below, baseIndex 1 at row 5
                            // gives 1 + 9 - 9 + 3 - 3 = 1, the same index as baseIndex 0 without
                            // the bridge.
                            if (bridgesAllowed && posX < 20) {
                                villainIndex -= 9;
                            }
                            if (baseIndex > 0) {
                                villainIndex += 3;
                            }
                            if (bridgesAllowed && posX < 20 && baseIndex == 1) {
                                villainIndex -= 3;
                            }
                            // Capped so the suffix never exceeds 31. For example, level 9 with
                            // baseIndex 3 gives 9 + 27 + 3 = 39 and is drawn as 31.
                            if (villainIndex > 31) {
                                villainIndex = 31;
                            }
                            imageS = imageS + villainIndex;
                        }
                    }
                    if (val != 0) {
                        adventureTiles[x][y].setImageResource(getDrawableId(context, imageS));
                    }
                }
            }
        }

        //structures
        imageS = "";
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 7; y++) {
                // getTileName gets coordinates shifted by one, x + posX + 1 and y + posY + 1,
                // unlike every other layer. An empty name leaves the adventure image in place.
                // This pass runs after the adventure pass, so a structure replaces a site in the
                // same cell.
                imageS = structureLayer.getTileName(x + posX + 1, y + posY + 1, baseIndex, roadStyle, altColors, bridgesAllowed);
                if (!imageS.isEmpty()) {
                    adventureTiles[x][y].setImageResource(getDrawableId(context, imageS));
                }
            }
        }

        // cornerImg carries its last value across tiles. It is reassigned before each use whenever
        // the neighbour terrain is 0 to 4.
        int cornerImg = forestCornerImg;

        //top-left terrain sides
        for (int x = 0; x < 10; x++) {
            // Each side pass draws at most one image per corner view. It fires when the centre
            // differs from both the side neighbour and the diagonal, and the side differs from the
            // other orthogonal neighbour. The image shows the side neighbour's terrain. Otherwise
            // the view gets blankSideImg, which clears what a reused view showed before. At the
            // map edge all three neighbours take the centre value, so no side is drawn.
            for (int y = 0; y < 7; y++) {
                int mapX = x + posX;
                if (mapX >= 0) {
                    int row = y + posY;
                    int center = terrain[row][mapX];
                    int side;
                    int up;
                    int diagonal;
                    if (row - 1 >= 0 && mapX - 1 >= 0) {
                        side = terrain[row][mapX - 1];
                        up = terrain[row - 1][mapX];
                        diagonal = terrain[row - 1][mapX - 1];
                    } else {
                        side = center;
                        up = center;
                        diagonal = center;
                    }
                    ImageView view = bottomTiles[x][y];
                    // In this pass "side" is the left neighbour and the second neighbour is the
                    // one above.
                    if (center != side && side != up && center != diagonal) {
                        // The variant cycles 0 to 4 along rows and columns. Row 12 at mapX 8 gives
                        // 20 % 5 = 0, the first image set.
                        int variant = (row + x + posX) % 5;
                        if (largeTiles) {
                            if (variant == 0) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side_large_s : R.drawable.world_tile_terrain_plains_side_large); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side_large); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side_large); }
                                // Ice sides show only on rows 4 to 85. Closer to the top or bottom
                                // the empty side image is used instead.
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side_large : R.drawable.world_tile_terrain_empty_side_large); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side_large); }
                            }
                            if (variant == 1) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side1_large_s : R.drawable.world_tile_terrain_plains_side1_large); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side1_large); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side1_large); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side1_large : R.drawable.world_tile_terrain_empty_side_large); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side1_large); }
                            }
                            if (variant == 2) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side2_large_s : R.drawable.world_tile_terrain_plains_side2_large); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side2_large); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side2_large); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side2_large : R.drawable.world_tile_terrain_empty_side_large); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side2_large); }
                            }
                            if (variant == 3) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side3_large_s : R.drawable.world_tile_terrain_plains_side3_large); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side3_large); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side3_large); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side3_large : R.drawable.world_tile_terrain_empty_side_large); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side3_large); }
                            }
                            if (variant == 4) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side4_large_s : R.drawable.world_tile_terrain_plains_side4_large); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side4_large); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side4_large); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side4_large : R.drawable.world_tile_terrain_empty_side_large); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side4_large); }
                            }
                        } else {
                            if (variant == 0) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side_s : R.drawable.world_tile_terrain_plains_side); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side : R.drawable.world_tile_terrain_empty_side); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side); }
                            }
                            if (variant == 1) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side1_s : R.drawable.world_tile_terrain_plains_side1); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side1); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side1); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side1 : R.drawable.world_tile_terrain_empty_side); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side1); }
                            }
                            if (variant == 2) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side2_s : R.drawable.world_tile_terrain_plains_side2); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side2); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side2); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side2 : R.drawable.world_tile_terrain_empty_side); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side2); }
                            }
                            if (variant == 3) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side3_s : R.drawable.world_tile_terrain_plains_side3); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side3); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side3); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side3 : R.drawable.world_tile_terrain_empty_side); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side3); }
                            }
                            if (variant == 4) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side4_s : R.drawable.world_tile_terrain_plains_side4); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side4); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side4); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side4 : R.drawable.world_tile_terrain_empty_side); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side4); }
                            }
                        }
                    } else {
                        view.setImageResource(blankSideImg);
                    }
                }
            }
        }

        //top-right terrain sides
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 7; y++) {
                int mapX = x + posX;
                if (mapX >= 0) {
                    int row = y + posY;
                    int center = terrain[row][mapX];
                    int side;
                    int right;
                    int diagonal;
                    // This test lets mapX + 1 reach columnBound + 7, so terrain needs at least
                    // columnBound + 8 columns. The bottom passes likewise need rowBound + 6 rows.
                    if (mapX + 1 <= columnBound + 7 && row - 1 >= 0) {
                        // In this pass "side" is the cell above and the second neighbour the one
                        // to the right.
                        side = terrain[row - 1][mapX];
                        right = terrain[row][mapX + 1];
                        diagonal = terrain[row - 1][mapX + 1];
                    } else {
                        side = center;
                        right = center;
                        diagonal = center;
                    }
                    ImageView view = frontTiles[x][y];
                    if (center != side && side != right && center != diagonal) {
                        int variant = (row + x + posX) % 5;
                        if (largeTiles) {
                            if (variant == 0) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side_large_s : R.drawable.world_tile_terrain_plains_side_large); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side_large); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side_large); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side_large : R.drawable.world_tile_terrain_empty_side_large); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side_large); }
                            }
                            if (variant == 1) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side1_large_s : R.drawable.world_tile_terrain_plains_side1_large); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side1_large); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side1_large); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side1_large : R.drawable.world_tile_terrain_empty_side_large); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side1_large); }
                            }
                            if (variant == 2) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side2_large_s : R.drawable.world_tile_terrain_plains_side2_large); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side2_large); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side2_large); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side2_large : R.drawable.world_tile_terrain_empty_side_large); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side2_large); }
                            }
                            if (variant == 3) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side3_large_s : R.drawable.world_tile_terrain_plains_side3_large); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side3_large); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side3_large); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side3_large : R.drawable.world_tile_terrain_empty_side_large); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side3_large); }
                            }
                            if (variant == 4) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side4_large_s : R.drawable.world_tile_terrain_plains_side4_large); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side4_large); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side4_large); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side4_large : R.drawable.world_tile_terrain_empty_side_large); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side4_large); }
                            }
                        } else {
                            if (variant == 0) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side_s : R.drawable.world_tile_terrain_plains_side); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side : R.drawable.world_tile_terrain_empty_side); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side); }
                            }
                            if (variant == 1) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side1_s : R.drawable.world_tile_terrain_plains_side1); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side1); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side1); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side1 : R.drawable.world_tile_terrain_empty_side); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side1); }
                            }
                            if (variant == 2) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side2_s : R.drawable.world_tile_terrain_plains_side2); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side2); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side2); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side2 : R.drawable.world_tile_terrain_empty_side); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side2); }
                            }
                            if (variant == 3) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side3_s : R.drawable.world_tile_terrain_plains_side3); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side3); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side3); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side3 : R.drawable.world_tile_terrain_empty_side); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side3); }
                            }
                            if (variant == 4) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side4_s : R.drawable.world_tile_terrain_plains_side4); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side4); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side4); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side4 : R.drawable.world_tile_terrain_empty_side); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side4); }
                            }
                        }
                    } else {
                        view.setImageResource(blankSideImg);
                    }
                }
            }
        }

        //bottom-right terrain sides
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 7; y++) {
                int mapX = x + posX;
                if (mapX >= 0) {
                    int row = y + posY;
                    int center = terrain[row][mapX];
                    int side;
                    int down;
                    int diagonal;
                    if (mapX + 1 <= columnBound + 7 && row + 1 <= rowBound + 5) {
                        // In this pass "side" is the right neighbour and the second neighbour the
                        // one below.
                        side = terrain[row][mapX + 1];
                        down = terrain[row + 1][mapX];
                        diagonal = terrain[row + 1][mapX + 1];
                    } else {
                        side = center;
                        down = center;
                        diagonal = center;
                    }
                    ImageView view = centerTiles[x][y];
                    if (center != side && side != down && center != diagonal) {
                        int variant = (row + x + posX) % 5;
                        if (largeTiles) {
                            if (variant == 0) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side_large_s : R.drawable.world_tile_terrain_plains_side_large); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side_large); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side_large); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side_large : R.drawable.world_tile_terrain_empty_side_large); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side_large); }
                            }
                            if (variant == 1) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side1_large_s : R.drawable.world_tile_terrain_plains_side1_large); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side1_large); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side1_large); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side1_large : R.drawable.world_tile_terrain_empty_side_large); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side1_large); }
                            }
                            if (variant == 2) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side2_large_s : R.drawable.world_tile_terrain_plains_side2_large); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side2_large); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side2_large); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side2_large : R.drawable.world_tile_terrain_empty_side_large); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side2_large); }
                            }
                            if (variant == 3) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side3_large_s : R.drawable.world_tile_terrain_plains_side3_large); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side3_large); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side3_large); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side3_large : R.drawable.world_tile_terrain_empty_side_large); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side3_large); }
                            }
                            if (variant == 4) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side4_large_s : R.drawable.world_tile_terrain_plains_side4_large); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side4_large); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side4_large); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side4_large : R.drawable.world_tile_terrain_empty_side_large); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side4_large); }
                            }
                        } else {
                            if (variant == 0) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side_s : R.drawable.world_tile_terrain_plains_side); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side : R.drawable.world_tile_terrain_empty_side); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side); }
                            }
                            if (variant == 1) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side1_s : R.drawable.world_tile_terrain_plains_side1); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side1); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side1); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side1 : R.drawable.world_tile_terrain_empty_side); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side1); }
                            }
                            if (variant == 2) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side2_s : R.drawable.world_tile_terrain_plains_side2); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side2); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side2); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side2 : R.drawable.world_tile_terrain_empty_side); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side2); }
                            }
                            if (variant == 3) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side3_s : R.drawable.world_tile_terrain_plains_side3); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side3); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side3); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side3 : R.drawable.world_tile_terrain_empty_side); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side3); }
                            }
                            if (variant == 4) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side4_s : R.drawable.world_tile_terrain_plains_side4); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side4); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side4); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side4 : R.drawable.world_tile_terrain_empty_side); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side4); }
                            }
                        }
                    } else {
                        view.setImageResource(blankSideImg);
                    }
                }
            }
        }

        //bottom-left terrain sides
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 7; y++) {
                int mapX = x + posX;
                if (mapX >= 0) {
                    int row = y + posY;
                    int center = terrain[row][mapX];
                    int side;
                    int left;
                    int diagonal;
                    if (row + 1 <= rowBound + 5 && mapX - 1 >= 0) {
                        // In this pass "side" is the cell below and the second neighbour the one
                        // to the left.
                        side = terrain[row + 1][mapX];
                        left = terrain[row][mapX - 1];
                        diagonal = terrain[row + 1][mapX - 1];
                    } else {
                        side = center;
                        left = center;
                        diagonal = center;
                    }
                    ImageView view = rightTiles[x][y];
                    if (center != side && side != left && center != diagonal) {
                        int variant = (row + x + posX) % 5;
                        if (largeTiles) {
                            if (variant == 0) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side_large_s : R.drawable.world_tile_terrain_plains_side_large); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side_large); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side_large); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side_large : R.drawable.world_tile_terrain_empty_side_large); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side_large); }
                            }
                            if (variant == 1) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side1_large_s : R.drawable.world_tile_terrain_plains_side1_large); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side1_large); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side1_large); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side1_large : R.drawable.world_tile_terrain_empty_side_large); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side1_large); }
                            }
                            if (variant == 2) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side2_large_s : R.drawable.world_tile_terrain_plains_side2_large); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side2_large); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side2_large); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side2_large : R.drawable.world_tile_terrain_empty_side_large); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side2_large); }
                            }
                            if (variant == 3) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side3_large_s : R.drawable.world_tile_terrain_plains_side3_large); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side3_large); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side3_large); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side3_large : R.drawable.world_tile_terrain_empty_side_large); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side3_large); }
                            }
                            if (variant == 4) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side4_large_s : R.drawable.world_tile_terrain_plains_side4_large); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side4_large); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side4_large); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side4_large : R.drawable.world_tile_terrain_empty_side_large); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side4_large); }
                            }
                        } else {
                            if (variant == 0) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side_s : R.drawable.world_tile_terrain_plains_side); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side : R.drawable.world_tile_terrain_empty_side); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side); }
                            }
                            if (variant == 1) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side1_s : R.drawable.world_tile_terrain_plains_side1); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side1); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side1); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side1 : R.drawable.world_tile_terrain_empty_side); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side1); }
                            }
                            if (variant == 2) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side2_s : R.drawable.world_tile_terrain_plains_side2); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side2); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side2); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side2 : R.drawable.world_tile_terrain_empty_side); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side2); }
                            }
                            if (variant == 3) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side3_s : R.drawable.world_tile_terrain_plains_side3); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side3); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side3); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side3 : R.drawable.world_tile_terrain_empty_side); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side3); }
                            }
                            if (variant == 4) {
                                if (side == 0) { view.setImageResource(altColors ? R.drawable.world_tile_terrain_plains_side4_s : R.drawable.world_tile_terrain_plains_side4); }
                                if (side == 1) { view.setImageResource(R.drawable.world_tile_terrain_forest_side4); }
                                if (side == 2) { view.setImageResource(R.drawable.world_tile_terrain_sand_side4); }
                                if (side == 3) { view.setImageResource(row > 3 && row < 86 ? R.drawable.world_tile_terrain_ice_side4 : R.drawable.world_tile_terrain_empty_side); }
                                if (side == 4) { view.setImageResource(R.drawable.world_tile_terrain_sea_side4); }
                            }
                        }
                    } else {
                        view.setImageResource(blankSideImg);
                    }
                }
            }
        }

        //inner corners where two neighbours share a terrain
        int previousCorner = -1;
        // One slot per view row. Only indexes 0 to 6 are used, because y stays below 7.
        int[] cornerByRow = {-1, -1, -1, -1, -1, -1, -1, -1};
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 7; y++) {
                int mapX = x + posX;
                if (mapX >= 0) {
                    int row = y + posY;
                    int center = terrain[row][mapX];
                    int vertical;
                    int horizontal = 0;

                    //top-left
                    if (row - 1 >= 0 && mapX - 1 >= 0) {
                        vertical = terrain[row - 1][mapX];
                        horizontal = terrain[row][mapX - 1];
                    } else {
                        vertical = center;
                    }
                    // The corner is drawn when the two orthogonal neighbours share a terrain that
                    // differs from the centre. It overwrites the side image drawn in the same
                    // view. At the map edge, vertical takes the centre value, so nothing is drawn.
                    if (center != vertical && vertical == horizontal) {
                        if (vertical == 0) { cornerImg = plainsCornerImg; }
                        if (vertical == 1) { cornerImg = forestCornerImg; }
                        if (vertical == 2) { cornerImg = sandCornerImg; }
                        if (vertical == 3) { cornerImg = iceCornerImg; }
                        if (vertical == 4) { cornerImg = seaCornerImg; }
                        // With largeTiles, forest, sand, ice and sea switch to their large corner
                        // image. Plains use plainsCornerImg in both sizes.
                        if (largeTiles) {
                            if (vertical == 1) { cornerImg = forestCornerLargeImg; }
                            if (vertical == 2) { cornerImg = sandCornerLargeImg; }
                            if (vertical == 3) { cornerImg = iceCornerLargeImg; }
                            if (vertical == 4) { cornerImg = seaCornerLargeImg; }
                        }
                        bottomTiles[x][y].setImageResource(cornerImg);
                    }

                    //top-right
                    if (row - 1 >= 0 && mapX + 1 <= columnBound + 7) {
                        vertical = terrain[row - 1][mapX];
                        horizontal = terrain[row][mapX + 1];
                    } else {
                        vertical = center;
                    }
                    if (center != vertical && vertical == horizontal && (previousCorner == -1 || previousCorner == vertical)) {
                        if (vertical == 0) { cornerImg = plainsCornerImg; }
                        if (vertical == 1) { cornerImg = forestCornerImg; }
                        if (vertical == 2) { cornerImg = sandCornerImg; }
                        if (vertical == 3) { cornerImg = iceCornerImg; }
                        if (vertical == 4) { cornerImg = seaCornerImg; }
                        if (largeTiles) {
                            if (vertical == 1) { cornerImg = forestCornerLargeImg; }
                            if (vertical == 2) { cornerImg = sandCornerLargeImg; }
                            if (vertical == 3) { cornerImg = iceCornerLargeImg; }
                            if (vertical == 4) { cornerImg = seaCornerLargeImg; }
                        }
                        frontTiles[x][y].setImageResource(cornerImg);
                    }

                    //bottom-left
                    if (row + 1 <= rowBound + 5 && mapX - 1 >= 0) {
                        vertical = terrain[row + 1][mapX];
                        horizontal = terrain[row][mapX - 1];
                    } else {
                        vertical = center;
                    }
                    if (center != vertical && vertical == horizontal && (cornerByRow[y] == -1 || cornerByRow[y] == vertical)) {
                        if (vertical == 0) { cornerImg = plainsCornerImg; }
                        if (vertical == 1) { cornerImg = forestCornerImg; }
                        if (vertical == 2) { cornerImg = sandCornerImg; }
                        if (vertical == 3) { cornerImg = iceCornerImg; }
                        if (vertical == 4) { cornerImg = seaCornerImg; }
                        if (largeTiles) {
                            if (vertical == 1) { cornerImg = forestCornerLargeImg; }
                            if (vertical == 2) { cornerImg = sandCornerLargeImg; }
                            if (vertical == 3) { cornerImg = iceCornerLargeImg; }
                            if (vertical == 4) { cornerImg = seaCornerLargeImg; }
                        }
                        rightTiles[x][y].setImageResource(cornerImg);
                    }
                    // Both trackers are cleared only after the top-right and bottom-left tests
                    // have read them, and before the bottom-right test may set them for the next
                    // tiles. Moving these two lines above those tests would turn the matching rule
                    // off.
                    previousCorner = -1;
                    cornerByRow[y] = -1;

                    //bottom-right
                    if (row + 1 <= rowBound + 5 && mapX + 1 <= columnBound + 7) {
                        vertical = terrain[row + 1][mapX];
                        horizontal = terrain[row][mapX + 1];
                    } else {
                        vertical = center;
                    }
                    if (center != vertical && vertical == horizontal) {
                        if (vertical == 0) { cornerImg = plainsCornerImg; }
                        if (vertical == 1) { cornerImg = forestCornerImg; }
                        if (vertical == 2) { cornerImg = sandCornerImg; }
                        if (vertical == 3) { cornerImg = iceCornerImg; }
                        if (vertical == 4) { cornerImg = seaCornerImg; }
                        if (largeTiles) {
                            if (vertical == 1) { cornerImg = forestCornerLargeImg; }
                            if (vertical == 2) { cornerImg = sandCornerLargeImg; }
                            if (vertical == 3) { cornerImg = iceCornerLargeImg; }
                            if (vertical == 4) { cornerImg = seaCornerLargeImg; }
                        }
                        // Recorded for two later checks: the bottom-left check of tile (x + 1, y)
                        // in the next column, and, through previousCorner, the top-right check of
                        // tile (x, y + 1).
                        cornerByRow[y] = vertical;
                        centerTiles[x][y].setImageResource(cornerImg);
                        previousCorner = vertical;
                    }
                }
            }
        }

        //road corners
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 7; y++) {
                int mapX = x + posX;
                if (mapX >= 0) {
                    int row = y + posY;
                    int road = roadMap[row][mapX];

                    if (row - 1 >= 0 && mapX - 1 >= 0) {
                        int vertical = roadMap[row - 1][mapX];
                        int horizontal = roadMap[row][mapX - 1];
                        // A road corner is drawn in a corner view of a roadless cell when both
                        // orthogonal neighbours on that side have road value 4, 6, 7, 8 or 9. It
                        // runs after the terrain corners, so it replaces whatever they drew in
                        // that view.
                        if ((vertical == 4 || vertical == 7 || vertical == 6 || vertical == 8 || vertical == 9)
                                && (horizontal == 4 || horizontal == 7 || horizontal == 6 || horizontal == 8 || horizontal == 9) && road == 0) {
                            if (roadStyle == 0) { bottomTiles[x][y].setImageResource(R.drawable.world_tile_terrain_road_corner); }
                            if (roadStyle == 1) { bottomTiles[x][y].setImageResource(R.drawable.world_tile_terrain_m_road_corner); }
                            if (roadStyle >= 2) { bottomTiles[x][y].setImageResource(R.drawable.world_tile_terrain_f_road_corner); }
                            // With largeTiles the large image replaces the normal one set just
                            // above.
                            if (largeTiles) {
                                if (roadStyle == 0) { bottomTiles[x][y].setImageResource(R.drawable.world_tile_terrain_road_corner_large); }
                                if (roadStyle == 1) { bottomTiles[x][y].setImageResource(R.drawable.world_tile_terrain_m_road_corner_large); }
                                if (roadStyle >= 2) { bottomTiles[x][y].setImageResource(R.drawable.world_tile_terrain_f_road_corner_large); }
                            }
                        }
                    }

                    if (row - 1 >= 0 && mapX + 1 <= columnBound + 7) {
                        int vertical = roadMap[row - 1][mapX];
                        int horizontal = roadMap[row][mapX + 1];
                        if ((vertical == 4 || vertical == 7 || vertical == 6 || vertical == 8 || vertical == 9)
                                && (horizontal == 4 || horizontal == 7 || horizontal == 6 || horizontal == 8 || horizontal == 9) && road == 0) {
                            if (roadStyle == 0) { frontTiles[x][y].setImageResource(R.drawable.world_tile_terrain_road_corner); }
                            if (roadStyle == 1) { frontTiles[x][y].setImageResource(R.drawable.world_tile_terrain_m_road_corner); }
                            if (roadStyle >= 2) { frontTiles[x][y].setImageResource(R.drawable.world_tile_terrain_f_road_corner); }
                            if (largeTiles) {
                                if (roadStyle == 0) { frontTiles[x][y].setImageResource(R.drawable.world_tile_terrain_road_corner_large); }
                                if (roadStyle == 1) { frontTiles[x][y].setImageResource(R.drawable.world_tile_terrain_m_road_corner_large); }
                                if (roadStyle >= 2) { frontTiles[x][y].setImageResource(R.drawable.world_tile_terrain_f_road_corner_large); }
                            }
                        }
                    }

                    if (row + 1 <= rowBound + 5 && mapX - 1 >= 0) {
                        int vertical = roadMap[row + 1][mapX];
                        int horizontal = roadMap[row][mapX - 1];
                        if ((vertical == 4 || vertical == 7 || vertical == 6 || vertical == 8 || vertical == 9)
                                && (horizontal == 4 || horizontal == 7 || horizontal == 6 || horizontal == 8 || horizontal == 9) && road == 0) {
                            if (roadStyle == 0) { rightTiles[x][y].setImageResource(R.drawable.world_tile_terrain_road_corner); }
                            if (roadStyle == 1) { rightTiles[x][y].setImageResource(R.drawable.world_tile_terrain_m_road_corner); }
                            if (roadStyle >= 2) { rightTiles[x][y].setImageResource(R.drawable.world_tile_terrain_f_road_corner); }
                            if (largeTiles) {
                                if (roadStyle == 0) { rightTiles[x][y].setImageResource(R.drawable.world_tile_terrain_road_corner_large); }
                                if (roadStyle == 1) { rightTiles[x][y].setImageResource(R.drawable.world_tile_terrain_m_road_corner_large); }
                                if (roadStyle >= 2) { rightTiles[x][y].setImageResource(R.drawable.world_tile_terrain_f_road_corner_large); }
                            }
                        }
                    }

                    if (row + 1 <= rowBound + 5 && mapX + 1 <= columnBound + 7) {
                        int vertical = roadMap[row + 1][mapX];
                        int horizontal = roadMap[row][mapX + 1];
                        if ((vertical == 4 || vertical == 7 || vertical == 6 || vertical == 8 || vertical == 9)
                                && (horizontal == 4 || horizontal == 7 || horizontal == 6 || horizontal == 8 || horizontal == 9) && road == 0) {
                            if (roadStyle == 0) { centerTiles[x][y].setImageResource(R.drawable.world_tile_terrain_road_corner); }
                            if (roadStyle == 1) { centerTiles[x][y].setImageResource(R.drawable.world_tile_terrain_m_road_corner); }
                            if (roadStyle >= 2) { centerTiles[x][y].setImageResource(R.drawable.world_tile_terrain_f_road_corner); }
                            if (largeTiles) {
                                if (roadStyle == 0) { centerTiles[x][y].setImageResource(R.drawable.world_tile_terrain_road_corner_large); }
                                if (roadStyle == 1) { centerTiles[x][y].setImageResource(R.drawable.world_tile_terrain_m_road_corner_large); }
                                if (roadStyle >= 2) { centerTiles[x][y].setImageResource(R.drawable.world_tile_terrain_f_road_corner_large); }
                            }
                        }
                    }
                }
            }
        }

        //fog of war
        if (fogEnabled && !bridgesAllowed) {
            // Fog is drawn only with fogEnabled and the bridge off. Otherwise the fog views keep
            // their last images.
            for (int x = 0; x < 10; x++) {
                for (int y = 0; y < 7; y++) {
                    int mapX = x + posX;
                    if (mapX >= 0) {
                        int row = y + posY;
                        // Explored cells show the fog_0000 image on all four quarters.
                        if (explored[row][mapX] >= 1) {
                            if (largeTiles) {
                                edgeTilesC[x][y].setImageResource(R.drawable.world_tile_fog_0000_large);
                                edgeTilesD[x][y].setImageResource(R.drawable.world_tile_fog_0000_large);
                                edgeTilesA[x][y].setImageResource(R.drawable.world_tile_fog_0000_large);
                                edgeTilesB[x][y].setImageResource(R.drawable.world_tile_fog_0000_large);
                            } else {
                                edgeTilesC[x][y].setImageResource(R.drawable.world_tile_fog_0000);
                                edgeTilesD[x][y].setImageResource(R.drawable.world_tile_fog_0000);
                                edgeTilesA[x][y].setImageResource(R.drawable.world_tile_fog_0000);
                                edgeTilesB[x][y].setImageResource(R.drawable.world_tile_fog_0000);
                            }
                        } else if (row + 1 <= rowBound + 5 && mapX + 1 <= columnBound + 7 && mapX - 1 >= 0 && row - 1 >= 0) {
                            // Each quarter reads three neighbours in explored and names its image
                            // by their values in a fixed order. Bottom-left uses left, down-left,
                            // down. Bottom-right uses down, down-right, right. Top-left uses up,
                            // up-left, left. Top-right uses right, up-right, up. Left 1, downLeft
                            // 0 and down 1 give fog_101. Only values 0 and 1 match; any other
                            // neighbour value leaves that quarter as it was.
                            int left = explored[row][mapX - 1];
                            int downLeft = explored[row + 1][mapX - 1];
                            int down = explored[row + 1][mapX];
                            int downRight = explored[row + 1][mapX + 1];
                            int right = explored[row][mapX + 1];
                            int up = explored[row - 1][mapX];
                            int upLeft = explored[row - 1][mapX - 1];
                            int upRight = explored[row - 1][mapX + 1];

                            //bottom-left
                            if (!largeTiles) {
                                if (left == 0 && downLeft == 0 && down == 0) { edgeTilesC[x][y].setImageResource(R.drawable.world_tile_fog_000); }
                                if (left == 1 && downLeft == 0 && down == 0) { edgeTilesC[x][y].setImageResource(R.drawable.world_tile_fog_100); }
                                if (left == 0 && downLeft == 1 && down == 0) { edgeTilesC[x][y].setImageResource(R.drawable.world_tile_fog_010); }
                                if (left == 1 && downLeft == 1 && down == 0) { edgeTilesC[x][y].setImageResource(R.drawable.world_tile_fog_110); }
                                if (left == 1 && downLeft == 1 && down == 1) { edgeTilesC[x][y].setImageResource(R.drawable.world_tile_fog_111); }
                                if (left == 1 && downLeft == 0 && down == 1) { edgeTilesC[x][y].setImageResource(R.drawable.world_tile_fog_101); }
                                if (left == 0 && downLeft == 0 && down == 1) { edgeTilesC[x][y].setImageResource(R.drawable.world_tile_fog_001); }
                                if (left == 0 && downLeft == 1 && down == 1) { edgeTilesC[x][y].setImageResource(R.drawable.world_tile_fog_011); }
                            } else {
                                if (left == 0 && downLeft == 0 && down == 0) { edgeTilesC[x][y].setImageResource(R.drawable.world_tile_fog_000_large); }
                                if (left == 1 && downLeft == 0 && down == 0) { edgeTilesC[x][y].setImageResource(R.drawable.world_tile_fog_100_large); }
                                if (left == 0 && downLeft == 1 && down == 0) { edgeTilesC[x][y].setImageResource(R.drawable.world_tile_fog_010_large); }
                                if (left == 1 && downLeft == 1 && down == 0) { edgeTilesC[x][y].setImageResource(R.drawable.world_tile_fog_110_large); }
                                if (left == 1 && downLeft == 1 && down == 1) { edgeTilesC[x][y].setImageResource(R.drawable.world_tile_fog_111_large); }
                                if (left == 1 && downLeft == 0 && down == 1) { edgeTilesC[x][y].setImageResource(R.drawable.world_tile_fog_101_large); }
                                if (left == 0 && downLeft == 0 && down == 1) { edgeTilesC[x][y].setImageResource(R.drawable.world_tile_fog_001_large); }
                                if (left == 0 && downLeft == 1 && down == 1) { edgeTilesC[x][y].setImageResource(R.drawable.world_tile_fog_011_large); }
                            }

                            //bottom-right
                            if (!largeTiles) {
                                if (down == 0 && downRight == 0 && right == 0) { edgeTilesD[x][y].setImageResource(R.drawable.world_tile_fog_000); }
                                if (down == 1 && downRight == 0 && right == 0) { edgeTilesD[x][y].setImageResource(R.drawable.world_tile_fog_100); }
                                if (down == 0 && downRight == 1 && right == 0) { edgeTilesD[x][y].setImageResource(R.drawable.world_tile_fog_010); }
                                if (down == 1 && downRight == 1 && right == 0) { edgeTilesD[x][y].setImageResource(R.drawable.world_tile_fog_110); }
                                if (down == 1 && downRight == 1 && right == 1) { edgeTilesD[x][y].setImageResource(R.drawable.world_tile_fog_111); }
                                if (down == 1 && downRight == 0 && right == 1) { edgeTilesD[x][y].setImageResource(R.drawable.world_tile_fog_101); }
                                if (down == 0 && downRight == 0 && right == 1) { edgeTilesD[x][y].setImageResource(R.drawable.world_tile_fog_001); }
                                if (down == 0 && downRight == 1 && right == 1) { edgeTilesD[x][y].setImageResource(R.drawable.world_tile_fog_011); }
                            } else {
                                if (down == 0 && downRight == 0 && right == 0) { edgeTilesD[x][y].setImageResource(R.drawable.world_tile_fog_000_large); }
                                if (down == 1 && downRight == 0 && right == 0) { edgeTilesD[x][y].setImageResource(R.drawable.world_tile_fog_100_large); }
                                if (down == 0 && downRight == 1 && right == 0) { edgeTilesD[x][y].setImageResource(R.drawable.world_tile_fog_010_large); }
                                if (down == 1 && downRight == 1 && right == 0) { edgeTilesD[x][y].setImageResource(R.drawable.world_tile_fog_110_large); }
                                if (down == 1 && downRight == 1 && right == 1) { edgeTilesD[x][y].setImageResource(R.drawable.world_tile_fog_111_large); }
                                if (down == 1 && downRight == 0 && right == 1) { edgeTilesD[x][y].setImageResource(R.drawable.world_tile_fog_101_large); }
                                if (down == 0 && downRight == 0 && right == 1) { edgeTilesD[x][y].setImageResource(R.drawable.world_tile_fog_001_large); }
                                if (down == 0 && downRight == 1 && right == 1) { edgeTilesD[x][y].setImageResource(R.drawable.world_tile_fog_011_large); }
                            }

                            //top-left
                            if (!largeTiles) {
                                if (up == 0 && upLeft == 0 && left == 0) { edgeTilesA[x][y].setImageResource(R.drawable.world_tile_fog_000); }
                                if (up == 1 && upLeft == 0 && left == 0) { edgeTilesA[x][y].setImageResource(R.drawable.world_tile_fog_100); }
                                if (up == 0 && upLeft == 1 && left == 0) { edgeTilesA[x][y].setImageResource(R.drawable.world_tile_fog_010); }
                                if (up == 1 && upLeft == 1 && left == 0) { edgeTilesA[x][y].setImageResource(R.drawable.world_tile_fog_110); }
                                if (up == 1 && upLeft == 1 && left == 1) { edgeTilesA[x][y].setImageResource(R.drawable.world_tile_fog_111); }
                                if (up == 1 && upLeft == 0 && left == 1) { edgeTilesA[x][y].setImageResource(R.drawable.world_tile_fog_101); }
                                if (up == 0 && upLeft == 0 && left == 1) { edgeTilesA[x][y].setImageResource(R.drawable.world_tile_fog_001); }
                                if (up == 0 && upLeft == 1 && left == 1) { edgeTilesA[x][y].setImageResource(R.drawable.world_tile_fog_011); }
                            } else {
                                if (up == 0 && upLeft == 0 && left == 0) { edgeTilesA[x][y].setImageResource(R.drawable.world_tile_fog_000_large); }
                                if (up == 1 && upLeft == 0 && left == 0) { edgeTilesA[x][y].setImageResource(R.drawable.world_tile_fog_100_large); }
                                if (up == 0 && upLeft == 1 && left == 0) { edgeTilesA[x][y].setImageResource(R.drawable.world_tile_fog_010_large); }
                                if (up == 1 && upLeft == 1 && left == 0) { edgeTilesA[x][y].setImageResource(R.drawable.world_tile_fog_110_large); }
                                if (up == 1 && upLeft == 1 && left == 1) { edgeTilesA[x][y].setImageResource(R.drawable.world_tile_fog_111_large); }
                                if (up == 1 && upLeft == 0 && left == 1) { edgeTilesA[x][y].setImageResource(R.drawable.world_tile_fog_101_large); }
                                if (up == 0 && upLeft == 0 && left == 1) { edgeTilesA[x][y].setImageResource(R.drawable.world_tile_fog_001_large); }
                                if (up == 0 && upLeft == 1 && left == 1) { edgeTilesA[x][y].setImageResource(R.drawable.world_tile_fog_011_large); }
                            }

                            //top-right
                            if (!largeTiles) {
                                if (right == 0 && upRight == 0 && up == 0) { edgeTilesB[x][y].setImageResource(R.drawable.world_tile_fog_000); }
                                if (right == 1 && upRight == 0 && up == 0) { edgeTilesB[x][y].setImageResource(R.drawable.world_tile_fog_100); }
                                if (right == 0 && upRight == 1 && up == 0) { edgeTilesB[x][y].setImageResource(R.drawable.world_tile_fog_010); }
                                if (right == 1 && upRight == 1 && up == 0) { edgeTilesB[x][y].setImageResource(R.drawable.world_tile_fog_110); }
                                if (right == 1 && upRight == 1 && up == 1) { edgeTilesB[x][y].setImageResource(R.drawable.world_tile_fog_111); }
                                if (right == 1 && upRight == 0 && up == 1) { edgeTilesB[x][y].setImageResource(R.drawable.world_tile_fog_101); }
                                if (right == 0 && upRight == 0 && up == 1) { edgeTilesB[x][y].setImageResource(R.drawable.world_tile_fog_001); }
                                if (right == 0 && upRight == 1 && up == 1) { edgeTilesB[x][y].setImageResource(R.drawable.world_tile_fog_011); }
                            } else {
                                if (right == 0 && upRight == 0 && up == 0) { edgeTilesB[x][y].setImageResource(R.drawable.world_tile_fog_000_large); }
                                if (right == 1 && upRight == 0 && up == 0) { edgeTilesB[x][y].setImageResource(R.drawable.world_tile_fog_100_large); }
                                if (right == 0 && upRight == 1 && up == 0) { edgeTilesB[x][y].setImageResource(R.drawable.world_tile_fog_010_large); }
                                if (right == 1 && upRight == 1 && up == 0) { edgeTilesB[x][y].setImageResource(R.drawable.world_tile_fog_110_large); }
                                if (right == 1 && upRight == 1 && up == 1) { edgeTilesB[x][y].setImageResource(R.drawable.world_tile_fog_111_large); }
                                if (right == 1 && upRight == 0 && up == 1) { edgeTilesB[x][y].setImageResource(R.drawable.world_tile_fog_101_large); }
                                if (right == 0 && upRight == 0 && up == 1) { edgeTilesB[x][y].setImageResource(R.drawable.world_tile_fog_001_large); }
                                if (right == 0 && upRight == 1 && up == 1) { edgeTilesB[x][y].setImageResource(R.drawable.world_tile_fog_011_large); }
                            }
                        } else {
                            // Unexplored cells at the map edge, where a neighbour would be out of
                            // range, get the same four images as explored cells.
                            if (largeTiles) {
                                edgeTilesC[x][y].setImageResource(R.drawable.world_tile_fog_0000_large);
                                edgeTilesD[x][y].setImageResource(R.drawable.world_tile_fog_0000_large);
                                edgeTilesA[x][y].setImageResource(R.drawable.world_tile_fog_0000_large);
                                edgeTilesB[x][y].setImageResource(R.drawable.world_tile_fog_0000_large);
                            } else {
                                edgeTilesC[x][y].setImageResource(R.drawable.world_tile_fog_0000);
                                edgeTilesD[x][y].setImageResource(R.drawable.world_tile_fog_0000);
                                edgeTilesA[x][y].setImageResource(R.drawable.world_tile_fog_0000);
                                edgeTilesB[x][y].setImageResource(R.drawable.world_tile_fog_0000);
                            }
                        }
                    }
                }
            }
        }

        if (animating) {
            Log.d("blah", "time at end:" + (System.currentTimeMillis() - time1));
        }
        // The result is always true.
        return true;
    }
    public boolean enabled;
    boolean active;

    /**
     * Reads the raw resource "data_" + name, one comma-separated frame per line.
     */
    public CardRenderer[] loadFrames(final Context ctx, String string, int n, int n2, int n3) {
        // The resource is looked up through the context field, not the ctx argument; a name with
        // no matching raw resource gives identifier 0.
        final int identifier = this.context.getResources().getIdentifier("data_" + string, "raw", this.context.getPackageName());
        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(this.context.getResources().openRawResource(identifier)));
        CardRenderer[] array = null;
        
        try {
            
            String s = bufferedReader.readLine();
            int n4 = 0;
            // A line with fewer than four commas makes substring throw; the catch then returns
            // only the frames read before it, or null if it was the first line. An empty resource
            // also returns null.
            while (s != null) {
                final int comma1 = s.indexOf(",", 0);
                final String substring = s.substring(0, comma1);
                final int n5 = comma1 + 1;
                // Searching from n5 + 1 skips a comma right after the previous one, so the second,
                // third and fourth fields must each be at least one character.
                final int comma2 = s.indexOf(",", n5 + 1);
                final String substring2 = s.substring(n5, comma2);
                final int n6 = comma2 + 1;
                final int comma3 = s.indexOf(",", n6 + 1);
                final String substring3 = s.substring(n6, comma3);
                final int n7 = comma3 + 1;
                final int comma4 = s.indexOf(",", n7 + 1);
                final String substring4 = s.substring(n7, comma4);
                // Example: "a,bb,c,d,123" yields "a", "bb", "c", "d", and "123" goes to
                // parseDigits.
                final String substring5 = s.substring(comma4 + 1, s.length());
                CardRenderer animationFrame;
                if (this.altColors) {
                    // altColors changes only the thirteenth argument, 4 instead of 0.
                    animationFrame = new CardRenderer(0, substring, substring2, substring3, string, substring4, parseDigits(substring5), "basic", n, n2, n3, 0, 4, 0, 0, 0, 0, 0);
                }
                else {
                    animationFrame = new CardRenderer(0, substring, substring2, substring3, string, substring4, parseDigits(substring5), "basic", n, n2, n3, 0, 0, 0, 0, 0, 0, 0);
                }
                if (n4 == 0) {
                    array = new CardRenderer[] { animationFrame.clone() };
                    ++n4;
                }
                else {
                    array = appendAllyMonster(array, animationFrame.clone());
                    ++n4;
                }
                s = bufferedReader.readLine();
            }
            bufferedReader.close();
        }
        catch (Exception ex) {
            System.err.println("Error: " + ex.getMessage());
        }
        return array;
    }

    /**
     * Inits tile drawable ids
     */
    public void initTileResources() {
        Log.d("blah", "time before init:" + System.currentTimeMillis());
        this.forestCornerImg = R.drawable.world_tile_terrain_forest_corner;
        this.plainsCornerImg = R.drawable.world_tile_terrain_plains_corner;
        if (this.altColors) {
            this.plainsCornerImg = R.drawable.world_tile_terrain_plains_corner_s;
        }
        this.blankSideImg = R.drawable.world_tile_terrain_none_corner;
        this.sandCornerImg = R.drawable.world_tile_terrain_sand_corner;
        this.iceCornerImg = R.drawable.world_tile_terrain_ice_corner;
        this.seaCornerImg = R.drawable.world_tile_terrain_sea_corner;
        this.forestCornerLargeImg = R.drawable.world_tile_terrain_forest_corner_large;
        if (this.altColors) {}
        this.sandCornerLargeImg = R.drawable.world_tile_terrain_sand_corner_large;
        this.iceCornerLargeImg = R.drawable.world_tile_terrain_ice_corner_large;
        this.seaCornerLargeImg = R.drawable.world_tile_terrain_sea_corner_large;
        final boolean altColorCopy = this.altColors;
        final boolean altColorCopy2 = this.altColors;
        Log.d("blah", "time after init:" + System.currentTimeMillis());
    }

    /**
     * Fills the four tile tables, indexed by drawMap's neighbour pattern, with each terrain's full
     * tile; the side and corner passes of drawMap draw the differing neighbours over it.
     */
    void initDefaults() {
        for (int i = 0; i < savedTileX.length; i++) {
            savedTileX[i] = R.drawable.world_tile_terrain_sea;
            sandTileIds[i] = R.drawable.world_tile_terrain_sand;
            plainsTileIds[i] = altColors ? R.drawable.world_tile_terrain_plains_s : R.drawable.world_tile_terrain_plains;
            forestTileIds[i] = R.drawable.world_tile_terrain_forest;
        }
    }

    /**
     * Moves each unit's target one step toward the given point when that cell is free
     */
    public void moveUnitsToward(final int journeyX, final int journeyY) {
        for (int i = 0; i < this.currentUnit; ++i) {
            final int n = this.homeX[i];
            final int n2 = this.homeY[i];
            // Steps at most one cell per axis, diagonals included. Example: unit at (5,3), target
            // (2,7) gives candidate (4,4).
            final int n3 = (int)(n + Math.signum(journeyX - n));
            final int n4 = (int)(n2 + Math.signum(journeyY - n2));
            // Row and column 0 are never entered. There is no upper bound check, so the target
            // point must lie inside the grids, which are indexed [y][x].
            if (n3 > 0 && n4 > 0 && this.occupancyMap[n4][n3] == 0 && this.adventureMap[n4][n3] == 0 && this.specialMap[n4][n3] == 0 && this.blockerGrid[n4][n3] == 0 && this.terrain[n4][n3] != 4) {
                // Only the target changes; a unit whose cell is blocked keeps its previous target.
                this.monsterX[i] = n3;
                this.monsterY[i] = n4;
            }
        }
    }
} // end of class
