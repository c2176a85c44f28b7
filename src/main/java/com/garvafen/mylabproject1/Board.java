package com.garvafen.mylabproject1;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

/**
 * One location of the battle table: a grid of tiles with a card on each. Built from one encounter
 * line of an adventure_<key> raw file (or from the name of a raw resource whose first line is such
 * a line), fields separated by '|':
 * name|locationKey|style|tileBackground|columnCount|startX,startY|rows|cards
 * rows: one letter per tile, rows separated by '/', bottom row first (tile = row * columnCount +
 * column): '.' no tile, '-' empty, 'x' exit, 'm' monster, 't' trap, 'r' treasure, 'o' others,
 * 'v' villain, 'e' encounter, 'c' collectible (allies, shields, items, spells, weapons or armors,
 * which a won throw puts into the hand). cards: ';'-separated
 * "category,name,description,effect,image,strength"; a tile gets a card of its letter's category,
 * picked by randomCombo1..5 (monsters, traps, treasures or collectibles, others, villains and
 * encounters), so a board rebuilt from the same line and the saved random arrays deals the same
 * cards. name keeps the whole line for that rebuild. The table reads a collectible's pick
 * (cardNumbers) as its number in its data_<category> list, to unlock it in the hero's collection.
 */
public class Board {

    static final String LETTERS = "mtrovec";
    static final String[] CATEGORIES = {"monsters", "traps", "treasures", "others", "villains", "encounters", "allies|shields|items|spells|weapons|armors"};
    Random random = new Random();
    String name, locationKey, tileBackground;
    int style, columnCount, tileCount, mapWidth, mapHeight, activeIndex, floor, userBook, playerLevel;
    int monsterBonus, villainBonus, trapBonus, treasureBonus, extraBonus;
    boolean shadowWorld, rewardsEnabled;
    String[] tileList, tileNames, tileShapes, images, pool;
    String tileLetters = "";
    CardRenderer[] cards;
    int[] cardNumbers, visited, visibleFlags, loaded;
    int[][] buttonStates;
    int[] randomCombo1, randomCombo2, randomCombo3, randomCombo4, randomCombo5;
    /**
     * Arrays of the floors left in multi-floor mode; game_table files and restores them.
     */
    int[] visitedFloor0, visitedFloor1, visitedFloor2, visitedBasement1, visitedBasement2;
    int[] loadedFloor0, loadedFloor1, loadedFloor2, loadedBasement1, loadedBasement2;
    String[] imagesFloor0, imagesFloor1, imagesFloor2, imagesBasement1, imagesBasement2;

    public Board(Context context, String line, int userBook, int number, int[] random1, int[] random2, int[] random3, int language, int[] random4, int[] random5, int playerLevel, int cardLocation, boolean shadowWorld, int monsterBonus, int villainBonus, int trapBonus, int treasureBonus, int extraBonus) {
        name = line;
        this.userBook = userBook;
        this.playerLevel = playerLevel;
        this.shadowWorld = shadowWorld;
        this.monsterBonus = monsterBonus;
        this.villainBonus = villainBonus;
        this.trapBonus = trapBonus;
        this.treasureBonus = treasureBonus;
        this.extraBonus = extraBonus;
        // World-map locations (chapter numbers from 101) leave loot for the travel screen.
        rewardsEnabled = number > 100;
        if (!line.contains("|")) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(
                        context.getResources().getIdentifier(line, "raw", context.getPackageName()))))) {
                line = reader.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String[] field = line.split("\\|");
        locationKey = field[1];
        style = Integer.parseInt(field[2].trim());
        tileBackground = field[3];
        columnCount = Integer.parseInt(field[4].trim());
        mapWidth = Integer.parseInt(field[5].split(",")[0].trim());
        mapHeight = Integer.parseInt(field[5].split(",")[1].trim());
        tileList = field[6].split("/");
        for (String row : tileList) tileLetters = tileLetters + row;
        tileCount = tileLetters.length();
        pool = field.length > 7 ? field[7].split(";") : new String[0];
        randomCombo1 = randomArray(random1);
        randomCombo2 = randomArray(random2);
        randomCombo3 = randomArray(random3);
        randomCombo4 = randomArray(random4);
        randomCombo5 = randomArray(random5);

        tileNames = new String[tileCount];
        tileShapes = new String[tileCount];
        visibleFlags = new int[tileCount];
        buttonStates = new int[tileCount][4];
        for (int i = 0; i < tileCount; i++) {
            // Directions 0 to 3 are up, right, down and left: 0 closed, 1 open, 2 into an exit tile.
            buttonStates[i][0] = sideState(i + columnCount);
            buttonStates[i][1] = (i % columnCount == columnCount - 1) ? 0 : sideState(i + 1);
            buttonStates[i][2] = sideState(i - columnCount);
            buttonStates[i][3] = (i % columnCount == 0) ? 0 : sideState(i - 1);
            // The last four characters give the open sides N, E, S, W, e.g. goblin_camp_0110.
            tileNames[i] = locationKey + "_";
            for (int d = 0; d < 4; d++) tileNames[i] = tileNames[i] + (buttonStates[i][d] > 0 ? "1" : "0");
            tileShapes[i] = "" + tileLetters.charAt(i);
            visibleFlags[i] = tileLetters.charAt(i) == '.' ? 0 : 1;
        }
        setFloor(0);
    }

    int[] randomArray(int[] saved) {
        if (saved != null && saved.length >= tileCount) return saved;
        int[] result = new int[tileCount];
        for (int i = 0; i < tileCount; i++) result[i] = random.nextInt(1000);
        return result;
    }

    int sideState(int tile) {
        if (tile < 0 || tile >= tileCount || tileLetters.charAt(tile) == '.') return 0;
        return tileLetters.charAt(tile) == 'x' ? 2 : 1;
    }

    /**
     * Makes floor the current one: a floor without arrays yet gets fresh ones, and every tile is
     * dealt its card again for that floor.
     */
    void setFloor(int floor) {
        this.floor = floor;
        if (visited == null) {
            visited = new int[tileCount];
            loaded = new int[tileCount];
            images = new String[tileCount];
            for (int i = 0; i < tileCount; i++) images[i] = "";
        }
        int[][] combos = {randomCombo1, randomCombo2, randomCombo3, randomCombo4, randomCombo5, randomCombo5, randomCombo3};
        cards = new CardRenderer[tileCount];
        cardNumbers = new int[tileCount];
        for (int i = 0; i < tileCount; i++) {
            int kind = LETTERS.indexOf(tileLetters.charAt(i));
            cards[i] = emptyCard();
            if (kind < 0) continue;
            int[] matching = poolIndexes(CATEGORIES[kind]);
            if (matching.length == 0) continue;
            cardNumbers[i] = (combos[kind][i] + Math.abs(floor)) % matching.length;
            cards[i] = makeCard(pool[matching[cardNumbers[i]]], userBook + Math.abs(floor), shadowWorld ? 1 : 0, playerLevel, false);
        }
    }

    int[] poolIndexes(String type) {
        int[] found = new int[0];
        for (int i = 0; i < pool.length; i++) {
            if (pool[i].split(",")[0].matches(".*(" + type + ").*")) found = CombatCalculator.appendToArray(found, i);
        }
        return found;
    }

    CardRenderer emptyCard() {
        return new CardRenderer(0, "EMPTY", "", "", "others", "empty", 0, "basic", 0, 0);
    }

    CardRenderer makeCard(String spec, int floor, int difficulty, int playerLevel, boolean elite) {
        String[] f = spec.split(",");
        return new CardRenderer(0, f[1], f[2], f[3], f[0], f[4], Integer.parseInt(f[5].replaceAll("[^\\d-]", "")), "basic", floor, difficulty, playerLevel, 0, elite ? 4 : 0, monsterBonus, villainBonus, trapBonus, treasureBonus, extraBonus);
    }

    /**
     * New cards of the given category from this location's cards, in random order; one EMPTY card
     * when the location has none of it.
     */
    CardRenderer[] drawCards(Context context, String type, int floor, int difficulty, boolean elite, int playerLevel, boolean hard) {
        int[] matching = poolIndexes(type);
        CardRenderer[] drawn = {emptyCard()};
        int start = random.nextInt(matching.length + 1);
        for (int i = 0; i < matching.length; i++) {
            CardRenderer card = makeCard(pool[matching[(start + i) % matching.length]], floor, hard ? difficulty + 1 : difficulty, playerLevel, elite);
            drawn = i == 0 ? new CardRenderer[]{card} : game_table.appendCard(drawn, card);
        }
        return drawn;
    }

    /**
     * The temple's auto play route (game_table.diceChoices): for each tile the move, 0 up, 1 right,
     * 2 down or 3 left, one step nearer the LADDER card that ends the level, and on its tile a step
     * off it, to come back and throw again after a failed climb; -1 where no open side leads there.
     */
    int[] route() {
        int[] steps = {columnCount, 1, -columnCount, -1};
        int[] distance = new int[tileCount];
        int[] route = new int[tileCount];
        java.util.ArrayDeque<Integer> queue = new java.util.ArrayDeque<Integer>();
        for (int i = 0; i < tileCount; i++) {
            distance[i] = cards[i].name.toUpperCase().contains("LADDER") ? 0 : -1;
            route[i] = -1;
            if (distance[i] == 0) queue.add(i);
        }
        while (!queue.isEmpty()) {
            int tile = queue.poll();
            for (int d = 0; d < 4; d++) {
                if (buttonStates[tile][d] != 1) continue;
                if (distance[tile] == 0 && route[tile] == -1) route[tile] = d;
                int next = tile + steps[d];
                if (distance[next] == -1) {
                    distance[next] = distance[tile] + 1;
                    route[next] = (d + 2) % 4;
                    queue.add(next);
                }
            }
        }
        return route;
    }

    /**
     * A location is cleared once no villain card is left on an unvisited tile; a temple level is
     * left by its LADDER instead.
     */
    boolean isCleared(int tile) {
        for (int i = 0; i < tileCount; i++) {
            if (cards[i].name.toUpperCase().contains("LADDER")) return false;
            if (visited[i] == 0 && cards[i].category.contains("villain")) return false;
        }
        return true;
    }
}
