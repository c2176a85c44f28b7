package com.garvafen.mylabproject1;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;
import java.util.Arrays;

public class GameBoard {
    ImageView[][] frontTiles;
    Context context;
    int cityLevel;
    int animationFrame;
    int animationTick;
    int frameCounter;
    int[] pathX;
    int[] pathY;
    int[] itemCols;
    int[] itemRows;
    int[] pathCols;
    int[] pathRows;
    int colCount;
    int rowCount;
    CardRenderer[] allyMonsters;
    boolean flagged;
    int[][] adventureMap;
    int[][] terrain;
    int[][] highlighted;
    int[][] blockerGrid;
    boolean animating;
    int[][] occupancyMap;
    boolean bridgesAllowed;
    boolean[] pathBlocked;
    public Bitmap bitmap;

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
}
