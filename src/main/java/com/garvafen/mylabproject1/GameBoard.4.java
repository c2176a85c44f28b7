package com.garvafen.mylabproject1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the world map grids and the views that show a 10 by 7 window of them. Map grids are
 * indexed [row][column]. View grids such as currentTerritory[x][y] are indexed [column][row]
 * within the window. drawMap touches Android views, so it has to run on the thread that owns them.
 */
public class GameBoard {
    /**
     * Scratch drawable name shared by every pass of drawMap. Each pass sets it before loading.
     */
    String imageS;
    int[][] specialMap;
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
    boolean animating;
    boolean largeTiles;
    int climate;
    ImageView[][] currentTerritory;
    ImageView[][] cornerTopLeft;
    ImageView[][] cornerTopRight;
    ImageView[][] cornerBottomLeft;
    ImageView[][] cornerBottomRight;
    ImageView[][] fogTopLeft;
    ImageView[][] fogTopRight;
    ImageView[][] fogBottomLeft;
    ImageView[][] fogBottomRight;
    boolean altColors;
    int[] seaTile;
    int[] sandTile;
    int[] plainsTile;
    int[] forestTile;
    StructureLayer structureLayer;
    ImageView[][] encounterTerritory;
    ImageView[][] adventureTiles;
    TextView[][] tileText;
    Boolean[][] tileTextShown;
    int levelBonus;
    int playerLabelValue;
    /**
     * Indexed by blocker value minus 1001, in step with allyMonsters.
     */
    int[] monsterAlignment;
    int bitmapWidth;
    boolean bridgeOn;
    boolean fogEnabled;
    int anchorProgress;
    /**
     * Terrain per cell as drawMap reads it: 0 plains, 1 forest, 2 sand, 3 ice, 4 sea.
     */
    int[][] game;
    /**
     * 0 means unseen. drawMap raises 0 to 1 around the player, and fog treats 1 or more as
     * explored.
     */
    int[][] explored;
    int[][] adventureVisited;
    /**
     * Elevation per cell: 0 flat, 1 and 2 forest, 3 to 5 hills, 6 to 8 mountains, 9 swamp.
     */
    int[][] gameElevation;
    int[][] roadMap;
    int[][] roadRotation;
    int[][] adventureMap;
    int[][] blockerMap;
    /**
     * Unit ids by cell, numbered like blockerMap; 0 means free. The move loop in drawMap keeps
     * each unit's id at its current home.
     */
    int[][] occupiedMap;
    /**
     * homeX, homeY, monsterX and monsterY are parallel per-unit arrays. Only the first currentUnit
     * entries are read.
     */
    int[] homeX;
    int[] homeY;
    int[] monsterX;
    int[] monsterY;
    int currentUnit;
    /**
     * Filled by drawMap: 24 slots for the two rings of cells around the player.
     */
    int[] walls;
    /**
     * Indexed [view column][view row]. Holds the column step of the last move into that cell;
     * battleDelta holds the row step.
     */
    int[][] battleField;
    int[][] battleDelta;
    CardRenderer[] landMonsters;
    CardRenderer[] seaMonsters;
    CardRenderer[] allyMonsters;
    int rowBound;
    int columnBound;
    int baseIndex;
    int roadStyle;
    Context context;
    public Activity activity;
    ImageView mapImageView;
    public Bitmap bitmap;
    int[] pixels;

    /**
     * Draws the 10 by 7 window of map cells whose top-left cell is (posX, posY) into the view
     * grids. The player sits at view cell [4][3], which is map cell (posX + 4, posY + 3). View
     * grids are indexed [column][row] and map grids [row][column]. The layers are written in a
     * fixed order: ground, elevation, roads, monsters, unit moves and targets, special tiles,
     * adventure sites, structures, terrain sides, inner corners, road corners, fog. A later layer
     * overwrites an earlier one in the same view. Rows posY to posY + 6 must exist in every map
     * grid. Columns left of 0 are allowed: the ground layer repeats column 0 there and most other
     * layers skip them. Besides drawing, the call changes explored, cd.map, occupiedMap, homeX,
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
            if (bridgeOn == false) {
                // tilesX and tilesY are pixels per map cell times ten, so integer division keeps
                // one decimal. A 520-pixel-wide bitmap over 52 columns gives 100, that is ten
                // pixels per cell.
                int tilesX = (bitmap.getWidth() * 10 / game[0].length);
                int tilesY = (bitmap.getHeight() * 10 / game.length);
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
                mapImageView.setImageBitmap(bitmap);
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
                    val = game[row][mapX];
                } else {
                    val = game[row][0];
                }
                // 1 where the neighbour has the same terrain; all 1 at the map edges
                int upLeft = 1, up = 1, upRight = 1, right = 1, downRight = 1, down = 1, downLeft = 1, left = 1;
                // Neighbours are compared only for rows 1 to 88 and columns 1 to 50. Any cell
                // outside that keeps all flags at 1 and is drawn as a full tile. This includes
                // cells left of column 0, which reuse column 0's terrain.
                if (mapX - 1 >= 0 && row - 1 >= 0 && row + 1 < 90 && mapX + 1 < 52) {
                    upLeft = game[row - 1][mapX - 1] == val ? 1 : 0;
                    up = game[row - 1][mapX] == val ? 1 : 0;
                    upRight = game[row - 1][mapX + 1] == val ? 1 : 0;
                    right = game[row][mapX + 1] == val ? 1 : 0;
                    downRight = game[row + 1][mapX + 1] == val ? 1 : 0;
                    down = game[row + 1][mapX] == val ? 1 : 0;
                    downLeft = game[row + 1][mapX - 1] == val ? 1 : 0;
                    left = game[row][mapX - 1] == val ? 1 : 0;
                }
                int sameCount = upLeft + up + upRight + right + downRight + down + downLeft + left;
                // The eight flags form a binary number read clockwise from the top-left, with
                // upLeft as the highest bit and left as the lowest. Example: only up and right
                // differ, giving "10101111" = 175, so plainsTile[175] is used. All eight matching
                // takes the sameCount == 8 branch instead. Indexes therefore run 0 to 254, and
                // each tile array needs at least 255 entries.
                String pattern = "" + upLeft + up + upRight + right + downRight + down + downLeft + left;

                //grass
                if (val == 0 && x >= 0 && y >= 0 && y + posY + 1 < 90 && x + posX + 1 < 52) {
                    // For full plains, climate 0 gives the snow image and climate above 0 the
                    // normal one. altColors overrides both because it is set last. A negative
                    // climate without altColors sets nothing here.
                    if (sameCount == 8) {
                        if (climate == 0) currentTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_snow);
                        if (climate > 0) currentTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains);
                        if (altColors) currentTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_plains_s);
                    } else {
                        currentTerritory[x][y].setImageResource(plainsTile[Integer.parseInt(pattern, 2)]);
                    }
                }
                //forest
                if (val == 1 && x >= 0 && y >= 0 && y + posY + 1 < 90 && x + posX + 1 < 52) {
                    if (sameCount == 8) {
                        currentTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_forest);
                    } else {
                        currentTerritory[x][y].setImageResource(forestTile[Integer.parseInt(pattern, 2)]);
                    }
                }
                //sand
                if (val == 2) {
                    if (x >= 0 && y >= 0 && y + posY + 1 < 90 && x + posX + 1 < 52) {
                        if (sameCount == 8) {
                            currentTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_sand);
                        } else {
                            currentTerritory[x][y].setImageResource(sandTile[Integer.parseInt(pattern, 2)]);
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
                        currentTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_ice);
                        edge = false;
                    }

                    if (wrapIndex((x + posX), 2) == 0 && edge) {
                        currentTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_ice2);
                    }
                    if (wrapIndex((x + posX), 2) == 1 && edge) {
                        currentTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_ice3);
                    }

                    if (wrapIndex((x + posX), 4) == 0 && (y + posY) == 2 && edge) {
                        currentTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_ice4);
                    }
                    if (wrapIndex((x + posX), 4) == 1 && (y + posY) == 2 && edge) {
                        currentTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_ice5);
                    }
                    if (wrapIndex((x + posX), 4) == 2 && (y + posY) == 2 && edge) {
                        currentTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_ice7);
                    }
                    if (wrapIndex((x + posX), 4) == 3 && (y + posY) == 2 && edge) {
                        currentTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_ice6);
                    }

                    if (wrapIndex((x + posX), 4) == 0 && (y + posY) == 87 && edge) {
                        currentTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_ice4x);
                    }
                    if (wrapIndex((x + posX), 4) == 1 && (y + posY) == 87 && edge) {
                        currentTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_ice5x);
                    }
                    if (wrapIndex((x + posX), 4) == 2 && (y + posY) == 87 && edge) {
                        currentTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_ice6x);
                    }
                    if (wrapIndex((x + posX), 4) == 3 && (y + posY) == 87 && edge) {
                        currentTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_ice7x);
                    }
                }
                //water
                if (val == 4 && x >= 0 && y >= 0 && y + posY + 1 < 90 && x + posX + 1 < 52) {
                    if (sameCount == 8) {
                        currentTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_sea);
                    } else {
                        currentTerritory[x][y].setImageResource(seaTile[Integer.parseInt(pattern, 2)]);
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
                    int val = gameElevation[row][mapX];
                    // Rotation is reset for every visible cell because the road layer below
                    // rotates these same views. A view reused for another map cell would otherwise
                    // keep the old angle.
                    encounterTerritory[x][y].setRotation(0);
                    if (val == 0) { //grass
                        if (val == 0 && game[row][mapX] == 0) {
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
                        if (val == 0 && game[row][mapX] == 4) {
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

                        if (game[row][mapX] > 0 && game[row][mapX] < 4) {
                            // The same cell formula taken modulo 30. Results 1 to 5 pick one of
                            // five details for forest, sand or ice; results 6 to 30 clear the
                            // cell. Row 2 with wrapIndex(mapX, 40) of 0 gives 14 % 30 + 1 = 15, so
                            // no detail.
                            int rand2 = (row * 7 + wrapIndex(mapX, 40) * 3) % 30 + 1;

                            if (rand2 > 0 && rand2 <= 5) {
                                if (game[row][mapX] == 1) {
                                    if (rand2 == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_forestx1); }
                                    if (rand2 == 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_forestx2); }
                                    if (rand2 == 3) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_forestx3); }
                                    if (rand2 == 4) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_forestx4); }
                                    if (rand2 == 5) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_forestx5); }
                                }

                                if (game[row][mapX] == 2) {
                                    if (rand2 == 1) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_sandx1); }
                                    if (rand2 == 2) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_sandx2); }
                                    if (rand2 == 3) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_sandx3); }
                                    if (rand2 == 4) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_sandx4); }
                                    if (rand2 == 5) { encounterTerritory[x][y].setImageResource(R.drawable.world_tile_terrain_sandx5); }
                                }

                                if (game[row][mapX] == 3) {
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
                                neighbours[1] = gameElevation[row - 1][mapX - 1] == val;
                                neighbours[2] = gameElevation[row - 1][mapX] == val;
                                neighbours[3] = gameElevation[row - 1][mapX + 1] == val;
                                neighbours[4] = gameElevation[row][mapX - 1] == val;
                                neighbours[5] = gameElevation[row][mapX + 1] == val;
                                neighbours[6] = gameElevation[row + 1][mapX - 1] == val;
                                neighbours[7] = gameElevation[row + 1][mapX] == val;
                                neighbours[8] = gameElevation[row + 1][mapX + 1] == val;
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

                        // roadRotation 1 to 3 turns the view by 90, 180 or 270 degrees. Value 4
                        // and any other value leave it at 0, the angle set in the elevation pass.
                        if (roadRotation[row][mapX] == 1) {
                            encounterTerritory[x][y].setRotation(90);
                        }
                        if (roadRotation[row][mapX] == 2) {
                            encounterTerritory[x][y].setRotation(180);
                        }
                        if (roadRotation[row][mapX] == 3) {
                            encounterTerritory[x][y].setRotation(270);
                        }
                        if (roadRotation[row][mapX] == 4) {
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
        tileTextShown[4][3] = true;
        tileText[4][3].setVisibility(View.VISIBLE);
        tileText[4][3].setText("" + playerLabelValue);

        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 7; y++) {
                int mapX = x + posX;
                if (mapX >= 0) {
                    int row = y + posY;
                    // blockerMap values: 0 is empty. 1 to 1000 index landMonsters or seaMonsters
                    // with val - 1. Above 1000 index allyMonsters and monsterAlignment with val -
                    // 1001.
                    int val = blockerMap[row][mapX];
                    // Clears the object layer of every visible cell before the monster, special,
                    // adventure and structure passes write to it, so images from the previous
                    // window do not remain.
                    adventureTiles[x][y].setImageResource(0);
                    adventureTiles[x][y].setBackgroundResource(0);
                    // Labels in the 3 by 3 block around the player are hidden here. They are shown
                    // again only for cells that hold a monster. The player's own label at [4][3]
                    // stays visible.
                    if (y >= 2 && y <= 4 && x >= 3 && x <= 5 && (y != 3 || x != 4)) {
                        tileText[x][y].setVisibility(View.INVISIBLE);
                        tileTextShown[x][y] = false;
                    }
                    // A cell counts as land when the bridge is off, or when mapX is 10 to 40
                    // inclusive. With the bridge on, columns outside that band take their monster
                    // from seaMonsters.
                    boolean landSide = (mapX >= 10 && mapX <= 40) || bridgeOn == false;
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
                                        imageS = seaMonsters[val - 1].name + "_r_anim";
                                    }

                                    resID = getDrawableId(context, imageS);
                                    if (resID == 0) {
                                        if (landSide) {
                                            imageS = landMonsters[val - 1].name + "_anim";
                                        } else {
                                            imageS = seaMonsters[val - 1].name + "_anim";
                                        }
                                        resID = getDrawableId(context, imageS);
                                    }
                                } else {
                                    if (landSide) {
                                        Log.d("blah", "posX+iterX" + mapX);
                                        imageS = landMonsters[val - 1].name + "_anim";
                                    } else {
                                        imageS = seaMonsters[val - 1].name + "_anim";
                                    }
                                    resID = getDrawableId(context, imageS);
                                }
                                adventureTiles[x][y].setImageResource(resID);
                                if (resID != 0) {
                                    AnimationDrawable myAD = (AnimationDrawable) adventureTiles[x][y].getDrawable();
                                    myAD.start();
                                }
                            }

                            tileText[x][y].setVisibility(View.VISIBLE);
                            tileText[4][3].setVisibility(View.VISIBLE);
                            tileTextShown[x][y] = true;
                            tileTextShown[4][3] = true;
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
                            tileText[4][3].setText("" + playerLabelValue);

                            if (val > 1000) {
                                // The label drops the first four characters of the ally name and
                                // capitalises the fifth, so "abcdwolf" becomes "Wolf". A name
                                // shorter than five characters throws
                                // StringIndexOutOfBoundsException.
                                tileText[x][y].setText(allyMonsters[val - 1001].name.substring(4, 5).toUpperCase() + allyMonsters[val - 1001].name.substring(5));
                                // The three alignment ranges cover every int: 2 and above, -2 and
                                // below, and -1 to 1. Each ally label gets exactly one background.
                                if (monsterAlignment[val - 1001] >= 2) { //ally
                                    tileText[x][y].setBackgroundResource(R.drawable.rounded_text_ally);
                                }
                                if (monsterAlignment[val - 1001] <= -2) { //hostile ally
                                    tileText[x][y].setBackgroundResource(R.drawable.rounded_text_ally_hostile);
                                }
                                if (monsterAlignment[val - 1001] > -2 && monsterAlignment[val - 1001] < 2) { //neutral ally
                                    tileText[x][y].setBackgroundResource(R.drawable.rounded_text_ally_neutral);
                                }
                            } else {
                                // The player's own cell gets no enemy label. Its text is
                                // playerLabelValue, set above.
                                if (x == 4 && y == 3) {
                                    //don't display
                                } else {
                                    tileText[x][y].setBackgroundResource(R.drawable.rounded_text_enemy);
                                    if (landSide) {
                                        tileText[x][y].setText("" + (landMonsters[val - 1].baseValue2 + levelBonus));
                                        if (altColors) {
                                            // With altColors the shown value is scaled by 1.4 and
                                            // truncated. baseValue2 8 with levelBonus 3 gives 11 *
                                            // 1.4 = 15.4, shown as 15.
                                            tileText[x][y].setText("" + (int) ((landMonsters[val - 1].baseValue2 + levelBonus) * 1.4));
                                            tileText[x][y].setBackgroundResource(R.drawable.rounded_text_shadow);
                                        }
                                    } else {
                                        tileText[x][y].setText("" + (seaMonsters[val - 1].baseValue2 + levelBonus));
                                        if (altColors) {
                                            tileText[x][y].setText("" + (int) ((seaMonsters[val - 1].baseValue2 + levelBonus) * 1.4));
                                            tileText[x][y].setBackgroundResource(R.drawable.rounded_text_shadow);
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
                                    imageS = seaMonsters[val - 1].name + "_res";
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
                            imageS = seaMonsters[val - 1].name + "_dead";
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
        // (cd.armor + 4, cd.cardCount + 3); the target already holds a unit in occupiedMap; or the
        // target has a blocker in blockerMap. A refused unit keeps its target, and this loop tries
        // it again on the next call.
        for (int q = 0; q < currentUnit; q++) {
            if (monsterY[q] != homeY[q] || monsterX[q] != homeX[q]) {
                if (!(homeX[q] == cd.armor + 4 && homeY[q] == cd.cardCount + 3) && occupiedMap[monsterY[q]][monsterX[q]] == 0 && blockerMap[monsterY[q]][monsterX[q]] == 0) {
                    // The unit id is copied to the target before the home cell is cleared.
                    // Clearing first would copy 0 and lose the unit. Units run in index order, so
                    // a later unit can take a cell an earlier unit just left, but not a cell it
                    // just entered.
                    occupiedMap[monsterY[q]][monsterX[q]] = occupiedMap[homeY[q]][homeX[q]];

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

                    occupiedMap[homeY[q]][homeX[q]] = 0;
                    homeX[q] = monsterX[q];
                    homeY[q] = monsterY[q];
                }
            }
        }
        // Called after the move loop, so it is given homes and occupiedMap as just updated. It
        // gets the same cell used to refuse moves above.
        advanceTargets(cd.armor + 4, cd.cardCount + 3);

        //targets
        for (int g = 0; g < 24; g++) {
            // walls has 24 slots, cleared on every draw and filled from occupiedMap in the loop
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
                    int val = occupiedMap[m + posY][y + posX];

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

                            tileText[y][m].setVisibility(View.VISIBLE);
                            tileText[4][3].setVisibility(View.VISIBLE);
                            tileTextShown[y][m] = true;
                            tileTextShown[4][3] = true;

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
                                tileText[y][m].setText(allyMonsters[val - 1001].name.substring(4, 5).toUpperCase() + allyMonsters[val - 1001].name.substring(5));

                                if (monsterAlignment[val - 1001] >= 2) { //ally
                                    tileText[y][m].setBackgroundResource(R.drawable.rounded_text_ally);
                                }
                                if (monsterAlignment[val - 1001] <= -2) { //hostile ally
                                    tileText[y][m].setBackgroundResource(R.drawable.rounded_text_ally_hostile);
                                }
                                if (monsterAlignment[val - 1001] > -2 && monsterAlignment[val - 1001] < 2) { //neutral ally
                                    tileText[y][m].setBackgroundResource(R.drawable.rounded_text_ally_neutral);
                                }
                            } else {
                                if (y == 4 && m == 3) {
                                    //player tile
                                } else {
                                    tileText[y][m].setText("" + (landMonsters[val - 1].baseValue2 + levelBonus));
                                    tileText[y][m].setBackgroundResource(R.drawable.rounded_text_enemy);
                                    if (altColors) {
                                        tileText[y][m].setText("" + (int) ((landMonsters[val - 1].baseValue2 + levelBonus) * 1.4));
                                        tileText[y][m].setBackgroundResource(R.drawable.rounded_text_shadow);
                                    }
                                }
                            }
                            tileText[4][3].setText("" + playerLabelValue);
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
                            if ((cd.actIndex % 2 == 0 && bridgeOn == false) || (cd.actIndex % 2 == 1 && bridgeOn == true && posX < 20) || (cd.actIndex % 2 == 0 && bridgeOn == true && posX >= 45)) {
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
                                if (bridgeOn == true && baseIndex <= 4 && posX >= 20 && posX < 45) {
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
                    if ((val == 7 && cd.map[m + posY][y + posX] >= 2 && bridgeOn == true && baseIndex <= 5 && posX >= 20 && posX < 45)) {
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
                        if (bridgeOn && mapX > 10 && mapX < 40) {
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
                    if (adventureVisited[row][mapX] == 0) {
                        imageS = imageS + "v";
                    }
                    int variant = (row + x + posX) % 4;
                    // Only variants 2 and 3 add a digit, so half the cells use the base image.
                    // Villains, anchors and sites 10 and up never get a digit.
                    if (variant != 0 && variant != 1 && val != 0 && val != 8 && val != 9 && val < 10) {
                        imageS = imageS + variant;
                    }
                    // The anchor stays hidden until anchorProgress reaches 5, and again once its
                    // cell is marked 2 in cd.map.
                    if (val == 9 && (anchorProgress < 5 || cd.map[row][mapX] == 2)) {
                        imageS = "world_tile_adventure_none";
                    }
                    if (val == 8) {
                        // row / 10 is integer division, so Math.floor has nothing left to drop.
                        // Rows 0 to 9 give level 1 and rows 20 to 29 give level 3.
                        int villainLevel = (int) Math.floor(row / 10) + 1;
                        // Villains deeper than cd.maxVillainLevel are hidden. With maxVillainLevel
                        // 2, every villain from row 20 on shows the empty image.
                        if (villainLevel > cd.maxVillainLevel) {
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
                            if (bridgeOn && posX < 20) {
                                villainIndex -= 9;
                            }
                            if (baseIndex > 0) {
                                villainIndex += 3;
                            }
                            if (bridgeOn && posX < 20 && baseIndex == 1) {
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
                imageS = structureLayer.getTileName(x + posX + 1, y + posY + 1, baseIndex, roadStyle, altColors, bridgeOn);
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
                    int center = game[row][mapX];
                    int side;
                    int up;
                    int diagonal;
                    if (row - 1 >= 0 && mapX - 1 >= 0) {
                        side = game[row][mapX - 1];
                        up = game[row - 1][mapX];
                        diagonal = game[row - 1][mapX - 1];
                    } else {
                        side = center;
                        up = center;
                        diagonal = center;
                    }
                    ImageView view = cornerTopLeft[x][y];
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
                    int center = game[row][mapX];
                    int side;
                    int right;
                    int diagonal;
                    // This test lets mapX + 1 reach columnBound + 7, so game needs at least
                    // columnBound + 8 columns. The bottom passes likewise need rowBound + 6 rows.
                    if (mapX + 1 <= columnBound + 7 && row - 1 >= 0) {
                        // In this pass "side" is the cell above and the second neighbour the one
                        // to the right.
                        side = game[row - 1][mapX];
                        right = game[row][mapX + 1];
                        diagonal = game[row - 1][mapX + 1];
                    } else {
                        side = center;
                        right = center;
                        diagonal = center;
                    }
                    ImageView view = cornerTopRight[x][y];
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
                    int center = game[row][mapX];
                    int side;
                    int down;
                    int diagonal;
                    if (mapX + 1 <= columnBound + 7 && row + 1 <= rowBound + 5) {
                        // In this pass "side" is the right neighbour and the second neighbour the
                        // one below.
                        side = game[row][mapX + 1];
                        down = game[row + 1][mapX];
                        diagonal = game[row + 1][mapX + 1];
                    } else {
                        side = center;
                        down = center;
                        diagonal = center;
                    }
                    ImageView view = cornerBottomRight[x][y];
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
                    int center = game[row][mapX];
                    int side;
                    int left;
                    int diagonal;
                    if (row + 1 <= rowBound + 5 && mapX - 1 >= 0) {
                        // In this pass "side" is the cell below and the second neighbour the one
                        // to the left.
                        side = game[row + 1][mapX];
                        left = game[row][mapX - 1];
                        diagonal = game[row + 1][mapX - 1];
                    } else {
                        side = center;
                        left = center;
                        diagonal = center;
                    }
                    ImageView view = cornerBottomLeft[x][y];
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
                    int center = game[row][mapX];
                    int vertical;
                    int horizontal = 0;

                    //top-left
                    if (row - 1 >= 0 && mapX - 1 >= 0) {
                        vertical = game[row - 1][mapX];
                        horizontal = game[row][mapX - 1];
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
                        cornerTopLeft[x][y].setImageResource(cornerImg);
                    }

                    //top-right
                    if (row - 1 >= 0 && mapX + 1 <= columnBound + 7) {
                        vertical = game[row - 1][mapX];
                        horizontal = game[row][mapX + 1];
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
                        cornerTopRight[x][y].setImageResource(cornerImg);
                    }

                    //bottom-left
                    if (row + 1 <= rowBound + 5 && mapX - 1 >= 0) {
                        vertical = game[row + 1][mapX];
                        horizontal = game[row][mapX - 1];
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
                        cornerBottomLeft[x][y].setImageResource(cornerImg);
                    }
                    // Both trackers are cleared only after the top-right and bottom-left tests
                    // have read them, and before the bottom-right test may set them for the next
                    // tiles. Moving these two lines above those tests would turn the matching rule
                    // off.
                    previousCorner = -1;
                    cornerByRow[y] = -1;

                    //bottom-right
                    if (row + 1 <= rowBound + 5 && mapX + 1 <= columnBound + 7) {
                        vertical = game[row + 1][mapX];
                        horizontal = game[row][mapX + 1];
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
                        cornerBottomRight[x][y].setImageResource(cornerImg);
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
                            if (roadStyle == 0) { cornerTopLeft[x][y].setImageResource(R.drawable.world_tile_terrain_road_corner); }
                            if (roadStyle == 1) { cornerTopLeft[x][y].setImageResource(R.drawable.world_tile_terrain_m_road_corner); }
                            if (roadStyle >= 2) { cornerTopLeft[x][y].setImageResource(R.drawable.world_tile_terrain_f_road_corner); }
                            // With largeTiles the large image replaces the normal one set just
                            // above.
                            if (largeTiles) {
                                if (roadStyle == 0) { cornerTopLeft[x][y].setImageResource(R.drawable.world_tile_terrain_road_corner_large); }
                                if (roadStyle == 1) { cornerTopLeft[x][y].setImageResource(R.drawable.world_tile_terrain_m_road_corner_large); }
                                if (roadStyle >= 2) { cornerTopLeft[x][y].setImageResource(R.drawable.world_tile_terrain_f_road_corner_large); }
                            }
                        }
                    }

                    if (row - 1 >= 0 && mapX + 1 <= columnBound + 7) {
                        int vertical = roadMap[row - 1][mapX];
                        int horizontal = roadMap[row][mapX + 1];
                        if ((vertical == 4 || vertical == 7 || vertical == 6 || vertical == 8 || vertical == 9)
                                && (horizontal == 4 || horizontal == 7 || horizontal == 6 || horizontal == 8 || horizontal == 9) && road == 0) {
                            if (roadStyle == 0) { cornerTopRight[x][y].setImageResource(R.drawable.world_tile_terrain_road_corner); }
                            if (roadStyle == 1) { cornerTopRight[x][y].setImageResource(R.drawable.world_tile_terrain_m_road_corner); }
                            if (roadStyle >= 2) { cornerTopRight[x][y].setImageResource(R.drawable.world_tile_terrain_f_road_corner); }
                            if (largeTiles) {
                                if (roadStyle == 0) { cornerTopRight[x][y].setImageResource(R.drawable.world_tile_terrain_road_corner_large); }
                                if (roadStyle == 1) { cornerTopRight[x][y].setImageResource(R.drawable.world_tile_terrain_m_road_corner_large); }
                                if (roadStyle >= 2) { cornerTopRight[x][y].setImageResource(R.drawable.world_tile_terrain_f_road_corner_large); }
                            }
                        }
                    }

                    if (row + 1 <= rowBound + 5 && mapX - 1 >= 0) {
                        int vertical = roadMap[row + 1][mapX];
                        int horizontal = roadMap[row][mapX - 1];
                        if ((vertical == 4 || vertical == 7 || vertical == 6 || vertical == 8 || vertical == 9)
                                && (horizontal == 4 || horizontal == 7 || horizontal == 6 || horizontal == 8 || horizontal == 9) && road == 0) {
                            if (roadStyle == 0) { cornerBottomLeft[x][y].setImageResource(R.drawable.world_tile_terrain_road_corner); }
                            if (roadStyle == 1) { cornerBottomLeft[x][y].setImageResource(R.drawable.world_tile_terrain_m_road_corner); }
                            if (roadStyle >= 2) { cornerBottomLeft[x][y].setImageResource(R.drawable.world_tile_terrain_f_road_corner); }
                            if (largeTiles) {
                                if (roadStyle == 0) { cornerBottomLeft[x][y].setImageResource(R.drawable.world_tile_terrain_road_corner_large); }
                                if (roadStyle == 1) { cornerBottomLeft[x][y].setImageResource(R.drawable.world_tile_terrain_m_road_corner_large); }
                                if (roadStyle >= 2) { cornerBottomLeft[x][y].setImageResource(R.drawable.world_tile_terrain_f_road_corner_large); }
                            }
                        }
                    }

                    if (row + 1 <= rowBound + 5 && mapX + 1 <= columnBound + 7) {
                        int vertical = roadMap[row + 1][mapX];
                        int horizontal = roadMap[row][mapX + 1];
                        if ((vertical == 4 || vertical == 7 || vertical == 6 || vertical == 8 || vertical == 9)
                                && (horizontal == 4 || horizontal == 7 || horizontal == 6 || horizontal == 8 || horizontal == 9) && road == 0) {
                            if (roadStyle == 0) { cornerBottomRight[x][y].setImageResource(R.drawable.world_tile_terrain_road_corner); }
                            if (roadStyle == 1) { cornerBottomRight[x][y].setImageResource(R.drawable.world_tile_terrain_m_road_corner); }
                            if (roadStyle >= 2) { cornerBottomRight[x][y].setImageResource(R.drawable.world_tile_terrain_f_road_corner); }
                            if (largeTiles) {
                                if (roadStyle == 0) { cornerBottomRight[x][y].setImageResource(R.drawable.world_tile_terrain_road_corner_large); }
                                if (roadStyle == 1) { cornerBottomRight[x][y].setImageResource(R.drawable.world_tile_terrain_m_road_corner_large); }
                                if (roadStyle >= 2) { cornerBottomRight[x][y].setImageResource(R.drawable.world_tile_terrain_f_road_corner_large); }
                            }
                        }
                    }
                }
            }
        }

        //fog of war
        if (fogEnabled && !bridgeOn) {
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
                                fogBottomLeft[x][y].setImageResource(R.drawable.world_tile_fog_0000_large);
                                fogBottomRight[x][y].setImageResource(R.drawable.world_tile_fog_0000_large);
                                fogTopLeft[x][y].setImageResource(R.drawable.world_tile_fog_0000_large);
                                fogTopRight[x][y].setImageResource(R.drawable.world_tile_fog_0000_large);
                            } else {
                                fogBottomLeft[x][y].setImageResource(R.drawable.world_tile_fog_0000);
                                fogBottomRight[x][y].setImageResource(R.drawable.world_tile_fog_0000);
                                fogTopLeft[x][y].setImageResource(R.drawable.world_tile_fog_0000);
                                fogTopRight[x][y].setImageResource(R.drawable.world_tile_fog_0000);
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
                                if (left == 0 && downLeft == 0 && down == 0) { fogBottomLeft[x][y].setImageResource(R.drawable.world_tile_fog_000); }
                                if (left == 1 && downLeft == 0 && down == 0) { fogBottomLeft[x][y].setImageResource(R.drawable.world_tile_fog_100); }
                                if (left == 0 && downLeft == 1 && down == 0) { fogBottomLeft[x][y].setImageResource(R.drawable.world_tile_fog_010); }
                                if (left == 1 && downLeft == 1 && down == 0) { fogBottomLeft[x][y].setImageResource(R.drawable.world_tile_fog_110); }
                                if (left == 1 && downLeft == 1 && down == 1) { fogBottomLeft[x][y].setImageResource(R.drawable.world_tile_fog_111); }
                                if (left == 1 && downLeft == 0 && down == 1) { fogBottomLeft[x][y].setImageResource(R.drawable.world_tile_fog_101); }
                                if (left == 0 && downLeft == 0 && down == 1) { fogBottomLeft[x][y].setImageResource(R.drawable.world_tile_fog_001); }
                                if (left == 0 && downLeft == 1 && down == 1) { fogBottomLeft[x][y].setImageResource(R.drawable.world_tile_fog_011); }
                            } else {
                                if (left == 0 && downLeft == 0 && down == 0) { fogBottomLeft[x][y].setImageResource(R.drawable.world_tile_fog_000_large); }
                                if (left == 1 && downLeft == 0 && down == 0) { fogBottomLeft[x][y].setImageResource(R.drawable.world_tile_fog_100_large); }
                                if (left == 0 && downLeft == 1 && down == 0) { fogBottomLeft[x][y].setImageResource(R.drawable.world_tile_fog_010_large); }
                                if (left == 1 && downLeft == 1 && down == 0) { fogBottomLeft[x][y].setImageResource(R.drawable.world_tile_fog_110_large); }
                                if (left == 1 && downLeft == 1 && down == 1) { fogBottomLeft[x][y].setImageResource(R.drawable.world_tile_fog_111_large); }
                                if (left == 1 && downLeft == 0 && down == 1) { fogBottomLeft[x][y].setImageResource(R.drawable.world_tile_fog_101_large); }
                                if (left == 0 && downLeft == 0 && down == 1) { fogBottomLeft[x][y].setImageResource(R.drawable.world_tile_fog_001_large); }
                                if (left == 0 && downLeft == 1 && down == 1) { fogBottomLeft[x][y].setImageResource(R.drawable.world_tile_fog_011_large); }
                            }

                            //bottom-right
                            if (!largeTiles) {
                                if (down == 0 && downRight == 0 && right == 0) { fogBottomRight[x][y].setImageResource(R.drawable.world_tile_fog_000); }
                                if (down == 1 && downRight == 0 && right == 0) { fogBottomRight[x][y].setImageResource(R.drawable.world_tile_fog_100); }
                                if (down == 0 && downRight == 1 && right == 0) { fogBottomRight[x][y].setImageResource(R.drawable.world_tile_fog_010); }
                                if (down == 1 && downRight == 1 && right == 0) { fogBottomRight[x][y].setImageResource(R.drawable.world_tile_fog_110); }
                                if (down == 1 && downRight == 1 && right == 1) { fogBottomRight[x][y].setImageResource(R.drawable.world_tile_fog_111); }
                                if (down == 1 && downRight == 0 && right == 1) { fogBottomRight[x][y].setImageResource(R.drawable.world_tile_fog_101); }
                                if (down == 0 && downRight == 0 && right == 1) { fogBottomRight[x][y].setImageResource(R.drawable.world_tile_fog_001); }
                                if (down == 0 && downRight == 1 && right == 1) { fogBottomRight[x][y].setImageResource(R.drawable.world_tile_fog_011); }
                            } else {
                                if (down == 0 && downRight == 0 && right == 0) { fogBottomRight[x][y].setImageResource(R.drawable.world_tile_fog_000_large); }
                                if (down == 1 && downRight == 0 && right == 0) { fogBottomRight[x][y].setImageResource(R.drawable.world_tile_fog_100_large); }
                                if (down == 0 && downRight == 1 && right == 0) { fogBottomRight[x][y].setImageResource(R.drawable.world_tile_fog_010_large); }
                                if (down == 1 && downRight == 1 && right == 0) { fogBottomRight[x][y].setImageResource(R.drawable.world_tile_fog_110_large); }
                                if (down == 1 && downRight == 1 && right == 1) { fogBottomRight[x][y].setImageResource(R.drawable.world_tile_fog_111_large); }
                                if (down == 1 && downRight == 0 && right == 1) { fogBottomRight[x][y].setImageResource(R.drawable.world_tile_fog_101_large); }
                                if (down == 0 && downRight == 0 && right == 1) { fogBottomRight[x][y].setImageResource(R.drawable.world_tile_fog_001_large); }
                                if (down == 0 && downRight == 1 && right == 1) { fogBottomRight[x][y].setImageResource(R.drawable.world_tile_fog_011_large); }
                            }

                            //top-left
                            if (!largeTiles) {
                                if (up == 0 && upLeft == 0 && left == 0) { fogTopLeft[x][y].setImageResource(R.drawable.world_tile_fog_000); }
                                if (up == 1 && upLeft == 0 && left == 0) { fogTopLeft[x][y].setImageResource(R.drawable.world_tile_fog_100); }
                                if (up == 0 && upLeft == 1 && left == 0) { fogTopLeft[x][y].setImageResource(R.drawable.world_tile_fog_010); }
                                if (up == 1 && upLeft == 1 && left == 0) { fogTopLeft[x][y].setImageResource(R.drawable.world_tile_fog_110); }
                                if (up == 1 && upLeft == 1 && left == 1) { fogTopLeft[x][y].setImageResource(R.drawable.world_tile_fog_111); }
                                if (up == 1 && upLeft == 0 && left == 1) { fogTopLeft[x][y].setImageResource(R.drawable.world_tile_fog_101); }
                                if (up == 0 && upLeft == 0 && left == 1) { fogTopLeft[x][y].setImageResource(R.drawable.world_tile_fog_001); }
                                if (up == 0 && upLeft == 1 && left == 1) { fogTopLeft[x][y].setImageResource(R.drawable.world_tile_fog_011); }
                            } else {
                                if (up == 0 && upLeft == 0 && left == 0) { fogTopLeft[x][y].setImageResource(R.drawable.world_tile_fog_000_large); }
                                if (up == 1 && upLeft == 0 && left == 0) { fogTopLeft[x][y].setImageResource(R.drawable.world_tile_fog_100_large); }
                                if (up == 0 && upLeft == 1 && left == 0) { fogTopLeft[x][y].setImageResource(R.drawable.world_tile_fog_010_large); }
                                if (up == 1 && upLeft == 1 && left == 0) { fogTopLeft[x][y].setImageResource(R.drawable.world_tile_fog_110_large); }
                                if (up == 1 && upLeft == 1 && left == 1) { fogTopLeft[x][y].setImageResource(R.drawable.world_tile_fog_111_large); }
                                if (up == 1 && upLeft == 0 && left == 1) { fogTopLeft[x][y].setImageResource(R.drawable.world_tile_fog_101_large); }
                                if (up == 0 && upLeft == 0 && left == 1) { fogTopLeft[x][y].setImageResource(R.drawable.world_tile_fog_001_large); }
                                if (up == 0 && upLeft == 1 && left == 1) { fogTopLeft[x][y].setImageResource(R.drawable.world_tile_fog_011_large); }
                            }

                            //top-right
                            if (!largeTiles) {
                                if (right == 0 && upRight == 0 && up == 0) { fogTopRight[x][y].setImageResource(R.drawable.world_tile_fog_000); }
                                if (right == 1 && upRight == 0 && up == 0) { fogTopRight[x][y].setImageResource(R.drawable.world_tile_fog_100); }
                                if (right == 0 && upRight == 1 && up == 0) { fogTopRight[x][y].setImageResource(R.drawable.world_tile_fog_010); }
                                if (right == 1 && upRight == 1 && up == 0) { fogTopRight[x][y].setImageResource(R.drawable.world_tile_fog_110); }
                                if (right == 1 && upRight == 1 && up == 1) { fogTopRight[x][y].setImageResource(R.drawable.world_tile_fog_111); }
                                if (right == 1 && upRight == 0 && up == 1) { fogTopRight[x][y].setImageResource(R.drawable.world_tile_fog_101); }
                                if (right == 0 && upRight == 0 && up == 1) { fogTopRight[x][y].setImageResource(R.drawable.world_tile_fog_001); }
                                if (right == 0 && upRight == 1 && up == 1) { fogTopRight[x][y].setImageResource(R.drawable.world_tile_fog_011); }
                            } else {
                                if (right == 0 && upRight == 0 && up == 0) { fogTopRight[x][y].setImageResource(R.drawable.world_tile_fog_000_large); }
                                if (right == 1 && upRight == 0 && up == 0) { fogTopRight[x][y].setImageResource(R.drawable.world_tile_fog_100_large); }
                                if (right == 0 && upRight == 1 && up == 0) { fogTopRight[x][y].setImageResource(R.drawable.world_tile_fog_010_large); }
                                if (right == 1 && upRight == 1 && up == 0) { fogTopRight[x][y].setImageResource(R.drawable.world_tile_fog_110_large); }
                                if (right == 1 && upRight == 1 && up == 1) { fogTopRight[x][y].setImageResource(R.drawable.world_tile_fog_111_large); }
                                if (right == 1 && upRight == 0 && up == 1) { fogTopRight[x][y].setImageResource(R.drawable.world_tile_fog_101_large); }
                                if (right == 0 && upRight == 0 && up == 1) { fogTopRight[x][y].setImageResource(R.drawable.world_tile_fog_001_large); }
                                if (right == 0 && upRight == 1 && up == 1) { fogTopRight[x][y].setImageResource(R.drawable.world_tile_fog_011_large); }
                            }
                        } else {
                            // Unexplored cells at the map edge, where a neighbour would be out of
                            // range, get the same four images as explored cells.
                            if (largeTiles) {
                                fogBottomLeft[x][y].setImageResource(R.drawable.world_tile_fog_0000_large);
                                fogBottomRight[x][y].setImageResource(R.drawable.world_tile_fog_0000_large);
                                fogTopLeft[x][y].setImageResource(R.drawable.world_tile_fog_0000_large);
                                fogTopRight[x][y].setImageResource(R.drawable.world_tile_fog_0000_large);
                            } else {
                                fogBottomLeft[x][y].setImageResource(R.drawable.world_tile_fog_0000);
                                fogBottomRight[x][y].setImageResource(R.drawable.world_tile_fog_0000);
                                fogTopLeft[x][y].setImageResource(R.drawable.world_tile_fog_0000);
                                fogTopRight[x][y].setImageResource(R.drawable.world_tile_fog_0000);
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
}
