package com.garvafen.mylabproject1;

/**
 * Names the structure drawn on a world map cell by BoardAnimator.drawMap, after the adventure
 * sites. No map layer or data file in this project places a structure, so every cell answers ""
 * and drawMap keeps the images of the earlier passes.
 */
public class StructureLayer {

    /**
     * x and y are the map column and row plus one; they may lie outside the map, since drawMap
     * asks for every view cell, also left of column 0.
     */
    public String getTileName(int x, int y, int baseIndex, int roadStyle, boolean altColors, boolean bridgeOn) {
        return "";
    }
}
