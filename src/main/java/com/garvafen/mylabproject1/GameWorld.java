package com.garvafen.mylabproject1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class GameWorld
{
    public boolean enabled;
    boolean altColor;
    Context context;
    public Activity activity;
    int[][] unitGrid;
    int[][] structureGrid;
    int[][] itemGrid;
    int[][] obstacleGrid;
    int[][] terrainGrid;
    int unitCount;
    int[] unitX;
    int[] unitY;
    int[] unitTargetX;
    int[] unitTargetY;
    boolean active;
    int forestCornerTile;
    int plainsCornerTile;
    int noneCornerTile;
    int sandCornerTile;
    int iceCornerTile;
    int seaCornerTile;
    int forestCornerLargeTile;
    int sandCornerLargeTile;
    int iceCornerLargeTile;
    int seaCornerLargeTile;
    public Bitmap bitmap;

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
                if (this.altColor) {
                    // altColor changes only the thirteenth argument, 4 instead of 0.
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
                    array = appendFrame(array, animationFrame.clone());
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
        this.forestCornerTile = R.drawable.world_tile_terrain_forest_corner;
        this.plainsCornerTile = R.drawable.world_tile_terrain_plains_corner;
        if (this.altColor) {
            this.plainsCornerTile = R.drawable.world_tile_terrain_plains_corner_s;
        }
        this.noneCornerTile = R.drawable.world_tile_terrain_none_corner;
        this.sandCornerTile = R.drawable.world_tile_terrain_sand_corner;
        this.iceCornerTile = R.drawable.world_tile_terrain_ice_corner;
        this.seaCornerTile = R.drawable.world_tile_terrain_sea_corner;
        this.forestCornerLargeTile = R.drawable.world_tile_terrain_forest_corner_large;
        if (this.altColor) {}
        this.sandCornerLargeTile = R.drawable.world_tile_terrain_sand_corner_large;
        this.iceCornerLargeTile = R.drawable.world_tile_terrain_ice_corner_large;
        this.seaCornerLargeTile = R.drawable.world_tile_terrain_sea_corner_large;
        final boolean altColorCopy = this.altColor;
        final boolean altColorCopy2 = this.altColor;
        Log.d("blah", "time after init:" + System.currentTimeMillis());
    }

    /**
     * Moves each unit's target one step toward the given point when that cell is free
     */
    public void moveUnitsToward(final int journeyX, final int journeyY) {
        for (int i = 0; i < this.unitCount; ++i) {
            final int n = this.unitX[i];
            final int n2 = this.unitY[i];
            // Steps at most one cell per axis, diagonals included. Example: unit at (5,3), target
            // (2,7) gives candidate (4,4).
            final int n3 = (int)(n + Math.signum(journeyX - n));
            final int n4 = (int)(n2 + Math.signum(journeyY - n2));
            // Row and column 0 are never entered. There is no upper bound check, so the target
            // point must lie inside the grids, which are indexed [y][x].
            if (n3 > 0 && n4 > 0 && this.unitGrid[n4][n3] == 0 && this.structureGrid[n4][n3] == 0 && this.itemGrid[n4][n3] == 0 && this.obstacleGrid[n4][n3] == 0 && this.terrainGrid[n4][n3] != 4) {
                // Only the target changes; a unit whose cell is blocked keeps its previous target.
                this.unitTargetX[i] = n3;
                this.unitTargetY[i] = n4;
            }
        }
    }

}
