package com.garvafen.mylabproject1;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.Log;
import android.widget.ImageView;

public class BoardAnimator {
    int cityLevel;
    boolean flagged;
    boolean debug;
    int climate;
    ImageView[][] baseTiles;
    ImageView[][] bottomTiles;
    ImageView[][] frontTiles;
    ImageView[][] rightTiles;
    ImageView[][] centerTiles;
    boolean altColors;
    ImageView[][] encounterTiles;
    ImageView[][] adventureTiles;
    int[][] terrain;
    int[][] paddedGrid;
    boolean[] pathBlocked;
    int columnCount;
    int maxColOffset;
    int baseIndex;
    public Bitmap bitmap;
    int[] pixels;

    public void renderWalls() {

        int[] tempAdj = {0,0,0,0,0,0,0,0};
        // tile sizes are kept in tenths of a pixel
        int tileWidth = bitmap.getWidth()*10/terrain[0].length;
        int tileHeight = bitmap.getHeight()*10/terrain.length;

        // The loops run two tiles past each edge, and paddedGrid is read up to [x2 + 5][y + 7], so
        // its size must be at least (columnCount + 6) by (maxColOffset + 7).
        for (int y = -2; y < maxColOffset + 2; y++) {
            for (int x2 = -2; x2 < columnCount + 2; x2++) {
                int y0 = y + 2;
                int x0 = x2 + 2;

                if (paddedGrid[x0 + 1][y0 + 2] != 0) {
                    // Pixels are drawn four tiles further down and three further right than y and
                    // x2. With tileHeight 500 and y = 0, rows 200 through 249 are drawn.
                    for (int py = (y0 + 2) * tileHeight/10; py < (y + 5) * tileHeight/10; py++) {
                        for (int px = (x0 + 1) * tileWidth/10; px < (x2 + 4) * tileWidth/10; px++) {

                            // Color.alpha(Color.TRANSPARENT) is 0, so an occupied cell becomes
                            // fully transparent pixels.
                            pixels[py + bitmap.getWidth() * px] = Color.alpha(Color.TRANSPARENT);
                        }
                    }
                }
                else {
                    tempAdj[0] = paddedGrid[x0][y0 + 1]; // upper left
                    tempAdj[1] = paddedGrid[x0][y0 + 2]; // left
                    tempAdj[2] = paddedGrid[x0][y0 + 3]; // bottom left
                    tempAdj[3] = paddedGrid[x0 + 1][y0 + 3]; // bottom
                    tempAdj[4] = paddedGrid[x0 + 2][y0 + 3]; // bottom right
                    tempAdj[5] = paddedGrid[x0 + 2][y0 + 2]; // right
                    tempAdj[6] = paddedGrid[x0 + 2][y0 + 1]; // upper right
                    tempAdj[7] = paddedGrid[x0 + 1][y0 + 1]; // top

                    // A wall is drawn only when the left, top, bottom or right neighbour is set.
                    if (tempAdj[1] != 0 || tempAdj[7] != 0 || tempAdj[3] != 0 || tempAdj[5] != 0 ) {
                        // These stay in tenths of a pixel and are divided by 10 where they are
                        // used.
                        int yStart = (y0 + 2) * tileHeight;
                        int yEnd = (y + 5) * tileHeight;

                        // wall

                        for (int ty = yStart / 10; ty < yEnd / 10; ty++) {
                            for (int tx = (x0 + 1) * tileWidth / 10; tx < (x2 + 4) * tileWidth / 10; tx++) {

                                pixels[ty + bitmap.getWidth() * tx] = Color.parseColor("#aa000000");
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
                                    pixels[py + bitmap.getWidth() * tx] = Color.parseColor("#00000000");
                                }
                                if(tempAdj[1] == 0 && tempAdj[7] != 0 && (py - yStart)/10 < tx - (x0 + 1) * tileWidth/10) {
                                    pixels[py + bitmap.getWidth() * tx] = Color.parseColor("#00000000");
                                }
                                if(tempAdj[1] != 0 && tempAdj[7] == 0 && (py - yStart)/10 > tx - (x0 + 1) * tileWidth/10) {
                                    pixels[py + bitmap.getWidth() * tx] = Color.parseColor("#00000000");
                                }
                            }
                        }
                        for (int py = pyTopHalf; py < yEnd; py++) { // left-bottom
                            for (int tx = (x0 + 1) * tileWidth; tx < txLeftHalf; tx++) {
                                if( tempAdj[1] != 0 && tempAdj[3] != 0) {
                                    pixels[py + bitmap.getWidth() * tx] = Color.parseColor("#00000000");
                                }
                                if(tempAdj[1] == 0 && tempAdj[3] != 0 && py - pyTopHalf < tx - ((x0 + 1) * tileWidth)/10) {
                                    pixels[py + bitmap.getWidth() * tx] = Color.parseColor("#00000000");
                                }
                                if(tempAdj[1] != 0 && tempAdj[3] == 0 && py - pyTopHalf > tx - ((x0 + 1) * tileWidth)/10) {
                                    pixels[py + bitmap.getWidth() * tx] = Color.parseColor("#00000000");
                                }
                            }
                        }
                        for (int py = yStart/10; py < pyTopHalf; py++) { // right-top
                            for (int tx = txLeftHalf; tx < (x2 + 4) * tileWidth/10; tx++) {
                                if( tempAdj[1] != 0 && tempAdj[7] != 0) {
                                    pixels[py + bitmap.getWidth() * tx] = Color.parseColor("#00000000");
                                }
                                if(tempAdj[5] == 0 && tempAdj[7] != 0 && (py - yStart)/10 > tx - txLeftHalf) {
                                    pixels[py + bitmap.getWidth() * tx] = Color.parseColor("#00000000");
                                }
                                if(tempAdj[5] != 0 && tempAdj[7] == 0 && (py - yStart)/10 < tx - txLeftHalf) {
                                    pixels[py + bitmap.getWidth() * tx] = Color.parseColor("#00000000");
                                }
                            }
                        }
                        for (int py = pyTopHalf; py < pyBottomHalf; py++) { // right-bottom
                            for (int tx = txLeftHalf; tx < (x2 + 4) * tileWidth/10; tx++) {
                                if (tempAdj[5] != 0 && tempAdj[3] != 0) {
                                    pixels[py + bitmap.getWidth() * tx] = Color.parseColor("#00000000");
                                }
                                if (tempAdj[5] == 0 && tempAdj[3] != 0 && py - pyTopHalf > tx - txLeftHalf) {
                                    pixels[py + bitmap.getWidth() * tx] = Color.parseColor("#00000000");
                                }
                                if (tempAdj[5] != 0 && tempAdj[3] == 0 && py - pyTopHalf < tx - txLeftHalf) {
                                    pixels[py + bitmap.getWidth() * tx] = Color.parseColor("#00000000");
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
     * The five tile grids need at least 10 rows of 7. encounterTiles and adventureTiles need rows
     * 1 to 7, and encounterTiles needs all 10 rows when altColors is set.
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

                    encounterTiles[y][x].setColorFilter(filter);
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
                    // Rows 1 to 7 of encounterTiles are overwritten by the next loop, so only rows
                    // 0, 8 and 9 keep this darkened filter.
                    encounterTiles[y][x].setColorFilter(filter);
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

                    encounterTiles[y][x].setColorFilter(filter);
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

}
