package com.garvafen.mylabproject1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map of island 0 as the world map screen builds it: raw map_* layers, drawing and moves. */
@RunWith(RobolectricTestRunner.class)
public class BoardAnimatorTest {

    private adventure_map_travel_world map() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), adventure_map_travel_world.class);
        intent.putExtra("playerChoice", 0);
        return Robolectric.buildActivity(adventure_map_travel_world.class, intent).setup().get();
    }

    private void press(adventure_map_travel_world map, int buttonId) {
        map.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void loadMapReadsTheRawLayers() {
        BoardAnimator board = map().board;
        assertEquals(4, board.terrain[0][10]);
        assertEquals(4, board.terrain[89][10]);
        assertEquals(0, board.terrain[3][4]);
        // columns 50 and 51 repeat column 49 of the file
        assertEquals(4, board.terrain[10][50]);
        assertEquals(4, board.terrain[10][51]);
        assertEquals(2, board.adventureMap[5][4]);
        assertEquals(1, board.adventureMap[5][6]);
        assertEquals(8, board.adventureMap[4][7]);
        assertEquals(5, board.specialMap[3][5]);
        assertEquals(0, board.encounterMap[5][4]);
        assertEquals(0, board.blockerGrid[5][4]);
    }

    @Test
    public void drawMapRevealsTheCellsAroundTheHero() {
        adventure_map_travel_world map = map();
        for (int row = 2; row <= 4; row++)
            for (int col = 3; col <= 5; col++) {
                assertEquals(1, map.board.explored[row][col]);
                assertEquals(1, map.characterData.map[row][col]);
            }
        assertEquals(0, map.board.explored[5][4]);
        // a visited cell keeps its 2
        map.characterData.map[6][5] = 2;
        map.board.drawMap(1, 2, true, map.characterData);
        assertEquals(2, map.characterData.map[6][5]);
        assertEquals(1, map.characterData.map[5][4]);
    }

    @Test
    public void walkingKeepsToTheWindowAndOffTheSea() {
        adventure_map_travel_world map = map();
        press(map, R.id.buttonUp);       // row 2: the 7-row window would leave the map
        assertEquals(0, map.characterData.cardCount);
        press(map, R.id.buttonLeft);     // column 3 is the leftmost the window allows
        assertEquals(-1, map.characterData.armor);
        press(map, R.id.buttonLeft);
        assertEquals(-1, map.characterData.armor);
        press(map, R.id.buttonRight);
        map.board.terrain[4][4] = 4;
        press(map, R.id.buttonDown);     // sea is refused
        assertEquals(0, map.characterData.cardCount);
        // the way to the cave goes round the sea
        String path = map.board.findPath(4, 3, 4, 5);
        assertEquals(2, path.length());
        int x = 4, y = 3;
        for (char step : path.toCharArray()) {
            x -= adventure_map_travel_world.X_STEPS[step - '0'];
            y -= adventure_map_travel_world.Y_STEPS[step - '0'];
            assertEquals(0, map.board.terrain[y][x]);
        }
        assertEquals(4, x);
        assertEquals(5, y);
        assertNull(shadowOf(map).getNextStartedActivity());
    }

    /** Adds a unit standing at (x, y) and returns its index. */
    private int unit(BoardAnimator board, int x, int y) {
        board.homeX[board.currentUnit] = board.monsterX[board.currentUnit] = x;
        board.homeY[board.currentUnit] = board.monsterY[board.currentUnit] = y;
        return board.currentUnit++;
    }

    @Test
    public void unitsStepTowardTheHeroOntoFreeLandOnly() {
        adventure_map_travel_world map = map();
        BoardAnimator board = map.board;
        int free = unit(board, 7, 5), blocked = unit(board, 8, 5);
        board.occupancyMap[5][7] = 7;
        board.moveUnitsToward(4, 3);
        assertEquals(6, board.monsterX[free]);      // free plains: target one step closer
        assertEquals(4, board.monsterY[free]);
        assertEquals(8, board.monsterX[blocked]);   // (7,4) holds the villain: refused
        // drawMap moves the unit to its target and draws it beside the hero
        board.drawMap(map.characterData.armor, map.characterData.cardCount, true, map.characterData);
        assertEquals(7, board.occupancyMap[4][6]);
        assertEquals(0, board.occupancyMap[5][7]);
        int edge = unit(board, 1, 5);
        board.moveUnitsToward(0, 5);
        assertEquals(1, board.monsterX[edge]);      // column 0 is never entered
        int shore = unit(board, 10, 88);
        board.moveUnitsToward(10, 89);
        assertEquals(88, board.monsterY[shore]);    // sea refused
    }
}
