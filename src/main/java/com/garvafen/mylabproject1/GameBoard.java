package com.garvafen.mylabproject1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.Random;

/**
 * Binds a 10 x 7 window of layered isometric tile views to the activity and owns the 90 x 52 map
 * arrays behind them. Every view lookup happens in the constructor, so a GameBoard is tied to the
 * one activity layout it was built against.
 */
public class GameBoard {

	int animationSpeed;
	String currentLine;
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
	int cityLevel;
	/**
	 * animating starts false on every new board. debug's default of true is always replaced by the
	 * constructor argument.
	 */
	boolean animating = false;
	boolean flagged = false;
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
	Generator generator = new Generator();
	ImageView[][] encounterTiles = new ImageView[10][10];
	ImageView[][] adventureTiles = new ImageView[10][10];
	TextView[][] labelViews = new TextView[10][10];
	/**
	 * Boolean wrapper, not boolean. Only the nine cells [3..5][2..4] are set to false below, and
	 * the rest stay null. Unboxing a null cell in a condition throws NullPointerException.
	 */
	Boolean[][] mergeFlags = new Boolean[10][10];
	int levelIndex = 0;
	int encounterCount = 0;
	/**
	 * Fixed capacity of 20, so indices 0..19.
	 */
	int monsterAlignment[] = new int[20];
	int moveCount = 0;
	int battleCount = 0;
	int selectedIndex = 0;
	float tileWidth = 0;
	int startPosY = 0;
	/**
	 * The map arrays below are sized from rowCount and colCount when their initializers run. That
	 * works only because these two fields are declared, and so initialized, before those arrays.
	 */
	int rowCount = 90;
	int colCount = 52;
	boolean bridgesAllowed = false;
	boolean fogEnabled = true;
	int pendingStepY = 0;
	/**
	 * All nine map arrays are 90 x 52 and indexed [row][col]. Any lookup must keep the row in
	 * 0..89 and the column in 0..51.
	 */
	int[][] encounterMap = new int[rowCount][colCount];
	int[][] paddedGrid = new int[rowCount][colCount];
	int[][] encounterRateMap = new int[rowCount][colCount];
	int[][] adventureMap = new int[rowCount][colCount];
	int[][] revealedGrid = new int[rowCount][colCount];
	int[][] blockerGrid = new int[rowCount][colCount];
	int[][] occupancyMap = new int[rowCount][colCount];
	int[][] elevationMap = new int[rowCount][colCount];
	int[][] highlighted = new int[rowCount][colCount];
	/**
	 * npcIds and npcAltIds both hold 14 entries and differ only at indices 0 and 1. An index
	 * chosen for one must stay in 0..13 to be valid for the other.
	 */
	int[] npcIds = new int[]{7, 8, 10, 22, 3, 12, 20, 39, 9, 49, 33, 54, 33, 54};
	int[] npcAltIds = new int[]{24, 19, 10, 22, 3, 12, 20, 39, 9, 49, 33, 54, 33, 54};
	/**
	 * monsterX, monsterY, homeX and homeY are parallel arrays with capacity 100. One index names
	 * the same entry in all four, so it must stay below 100.
	 */
	int[] monsterX = new int[100];
	int[] monsterY = new int[100];
	int[] homeX = new int[100];
	int[] homeY = new int[100];
	int currentUnit = 0;
	int roamingCount = 0;
	/**
	 * Four entries, so indices 0..3.
	 */
	int playerStats[] = new int[4];
	/**
	 * Fixed capacity of 24, so indices 0..23.
	 */
	int[] blockers = new int[24];
	/**
	 * Sized 10 x 10 like the view grids. Only the cells with a bound view have a view to show
	 * them.
	 */
	int[][] screenTiles = new int[10][10];
	int[][] screenOverlays = new int[10][10];
	/**
	 * Null until the constructor's loadTiles calls. encounterMonsters and villainEntities are
	 * always assigned there, but only one of landMonsters and allyMonsters is.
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
	int mapEdgeWidth = encounterMap.length - 6;
	/**
	 * 52 - 8 = 44, taken from the length of encounterMap's first row. It has the same
	 * declaration-order dependency as mapEdgeWidth.
	 */
	int mapEdgeHeight = encounterMap[0].length - 8;
	int baseIndex = 0;
	int altFlag = 0;
	int spawnY = 0;
	/**
	 * Created without a seed, so its sequence differs from run to run.
	 */
	Random random = new Random();
	boolean firstDraw = true;
	/**
	 * context is used for animations and loadTiles, and activity for views, assets and resources.
	 * The constructor takes both and stores both.
	 */
	Context context;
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
	public Bitmap bitmap;

	// pixel map RGB color ints
	int[] pixels;
	
	
	/**
	 * Construction order matters. Plain fields are set first, then loadMap, then animations and
	 * view lookups. Tile ids come next, then fog views and color filters. Positioning runs after
	 * that, then monster tables, layer types and fog visibility, and finally the small map bitmap.
	 * Each step reads state that an earlier step assigned.
	 */
	public GameBoard(Activity activity,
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
		// These assignments must come before loadMap and the loadTiles calls, which take
		// bridgesAllowed, debug, baseIndex, altFlag and spawnY as arguments.
		this.baseIndex = baseIndexVal;
		this.altFlag = altFlagVal;
		this.spawnY = spawnYVal;
		this.bridgesAllowed = bridgesAllowedVal;
		this.debug = debugVal;
		this.climate = climateV;
		this.altColors = altColorsV;
		this.flagged = fl;
		// activity is set here, before the first findViewById. Every view lookup below goes
		// through it, while animations and loadTiles use context.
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

		encounterTiles[0][0] = (ImageView) this.activity.findViewById(R.id.encounter0_0);
		encounterTiles[1][0] = (ImageView) this.activity.findViewById(R.id.encounter1_0);
		encounterTiles[2][0] = (ImageView) this.activity.findViewById(R.id.encounter2_0);
		encounterTiles[3][0] = (ImageView) this.activity.findViewById(R.id.encounter3_0);
		encounterTiles[4][0] = (ImageView) this.activity.findViewById(R.id.encounter4_0);
		encounterTiles[5][0] = (ImageView) this.activity.findViewById(R.id.encounter5_0);
		encounterTiles[6][0] = (ImageView) this.activity.findViewById(R.id.encounter6_0);
		encounterTiles[7][0] = (ImageView) this.activity.findViewById(R.id.encounter7_0);
		encounterTiles[8][0] = (ImageView) this.activity.findViewById(R.id.encounter8_0);
		encounterTiles[9][0] = (ImageView) this.activity.findViewById(R.id.encounter9_0);

		encounterTiles[0][1] = (ImageView) this.activity.findViewById(R.id.encounter0_1);
		encounterTiles[1][1] = (ImageView) this.activity.findViewById(R.id.encounter1_1);
		encounterTiles[2][1] = (ImageView) this.activity.findViewById(R.id.encounter2_1);
		encounterTiles[3][1] = (ImageView) this.activity.findViewById(R.id.encounter3_1);
		encounterTiles[4][1] = (ImageView) this.activity.findViewById(R.id.encounter4_1);
		encounterTiles[5][1] = (ImageView) this.activity.findViewById(R.id.encounter5_1);
		encounterTiles[6][1] = (ImageView) this.activity.findViewById(R.id.encounter6_1);
		encounterTiles[7][1] = (ImageView) this.activity.findViewById(R.id.encounter7_1);
		encounterTiles[8][1] = (ImageView) this.activity.findViewById(R.id.encounter8_1);
		encounterTiles[9][1] = (ImageView) this.activity.findViewById(R.id.encounter9_1);

		encounterTiles[0][2] = (ImageView) this.activity.findViewById(R.id.encounter0_2);
		encounterTiles[1][2] = (ImageView) this.activity.findViewById(R.id.encounter1_2);
		encounterTiles[2][2] = (ImageView) this.activity.findViewById(R.id.encounter2_2);
		encounterTiles[3][2] = (ImageView) this.activity.findViewById(R.id.encounter3_2);
		encounterTiles[4][2] = (ImageView) this.activity.findViewById(R.id.encounter4_2);
		encounterTiles[5][2] = (ImageView) this.activity.findViewById(R.id.encounter5_2);
		encounterTiles[6][2] = (ImageView) this.activity.findViewById(R.id.encounter6_2);
		encounterTiles[7][2] = (ImageView) this.activity.findViewById(R.id.encounter7_2);
		encounterTiles[8][2] = (ImageView) this.activity.findViewById(R.id.encounter8_2);
		encounterTiles[9][2] = (ImageView) this.activity.findViewById(R.id.encounter9_2);

		encounterTiles[0][3] = (ImageView) this.activity.findViewById(R.id.encounter0_3);
		encounterTiles[1][3] = (ImageView) this.activity.findViewById(R.id.encounter1_3);
		encounterTiles[2][3] = (ImageView) this.activity.findViewById(R.id.encounter2_3);
		encounterTiles[3][3] = (ImageView) this.activity.findViewById(R.id.encounter3_3);
		encounterTiles[4][3] = (ImageView) this.activity.findViewById(R.id.encounter4_3);
		encounterTiles[5][3] = (ImageView) this.activity.findViewById(R.id.encounter5_3);
		encounterTiles[6][3] = (ImageView) this.activity.findViewById(R.id.encounter6_3);
		encounterTiles[7][3] = (ImageView) this.activity.findViewById(R.id.encounter7_3);
		encounterTiles[8][3] = (ImageView) this.activity.findViewById(R.id.encounter8_3);
		encounterTiles[9][3] = (ImageView) this.activity.findViewById(R.id.encounter9_3);

		encounterTiles[0][4] = (ImageView) this.activity.findViewById(R.id.encounter0_4);
		encounterTiles[1][4] = (ImageView) this.activity.findViewById(R.id.encounter1_4);
		encounterTiles[2][4] = (ImageView) this.activity.findViewById(R.id.encounter2_4);
		encounterTiles[3][4] = (ImageView) this.activity.findViewById(R.id.encounter3_4);
		encounterTiles[4][4] = (ImageView) this.activity.findViewById(R.id.encounter4_4);
		encounterTiles[5][4] = (ImageView) this.activity.findViewById(R.id.encounter5_4);
		encounterTiles[6][4] = (ImageView) this.activity.findViewById(R.id.encounter6_4);
		encounterTiles[7][4] = (ImageView) this.activity.findViewById(R.id.encounter7_4);
		encounterTiles[8][4] = (ImageView) this.activity.findViewById(R.id.encounter8_4);
		encounterTiles[9][4] = (ImageView) this.activity.findViewById(R.id.encounter9_4);

		encounterTiles[0][5] = (ImageView) this.activity.findViewById(R.id.encounter0_5);
		encounterTiles[1][5] = (ImageView) this.activity.findViewById(R.id.encounter1_5);
		encounterTiles[2][5] = (ImageView) this.activity.findViewById(R.id.encounter2_5);
		encounterTiles[3][5] = (ImageView) this.activity.findViewById(R.id.encounter3_5);
		encounterTiles[4][5] = (ImageView) this.activity.findViewById(R.id.encounter4_5);
		encounterTiles[5][5] = (ImageView) this.activity.findViewById(R.id.encounter5_5);
		encounterTiles[6][5] = (ImageView) this.activity.findViewById(R.id.encounter6_5);
		encounterTiles[7][5] = (ImageView) this.activity.findViewById(R.id.encounter7_5);
		encounterTiles[8][5] = (ImageView) this.activity.findViewById(R.id.encounter8_5);
		encounterTiles[9][5] = (ImageView) this.activity.findViewById(R.id.encounter9_5);

		encounterTiles[0][6] = (ImageView) this.activity.findViewById(R.id.encounter0_6);
		encounterTiles[1][6] = (ImageView) this.activity.findViewById(R.id.encounter1_6);
		encounterTiles[2][6] = (ImageView) this.activity.findViewById(R.id.encounter2_6);
		encounterTiles[3][6] = (ImageView) this.activity.findViewById(R.id.encounter3_6);
		encounterTiles[4][6] = (ImageView) this.activity.findViewById(R.id.encounter4_6);
		encounterTiles[5][6] = (ImageView) this.activity.findViewById(R.id.encounter5_6);
		encounterTiles[6][6] = (ImageView) this.activity.findViewById(R.id.encounter6_6);
		encounterTiles[7][6] = (ImageView) this.activity.findViewById(R.id.encounter7_6);
		encounterTiles[8][6] = (ImageView) this.activity.findViewById(R.id.encounter8_6);
		encounterTiles[9][6] = (ImageView) this.activity.findViewById(R.id.encounter9_6);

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
		
		// initResourceIds runs on both the saved and default paths, ahead of the branch below.
		initResourceIds();
	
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
			// GameBoard over the same views puts it in the same spot. Base, encounter, adventure,
			// bottomTiles, rightTiles, edgeTilesA and edgeTilesC go one tile right of column 8.
			// frontTiles, centerTiles, edgeTilesB and edgeTilesD go 1.5 tiles right, cast to int
			// before adding. With tileWidth 64 that is +96, and with 65 it is 97.5 truncated to
			// +97.
			encounterTiles[9][tileIndex].setX(border4 + tileWidth * 1);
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

		// Unlike column 9, the borders move relative to their current Y. Each GameBoard built over
		// the same views pushes them a further tileWidth apart. At tileWidth 64, two constructions
		// move the top border 128 up and the bottom border 128 down.
		frameUpBorder.setY(frameUpBorder.getY() - tileWidth);
		frameDownBorder.setY(frameDownBorder.getY() + tileWidth);
		frameUpBorder.setVisibility(View.VISIBLE);
		frameDownBorder.setVisibility(View.VISIBLE);

		if (bridgesAllowedVal) {
			// With bridges allowed the encounter table comes from "sea_monsters" and landMonsters
			// is filled. Otherwise encounters come from "monsters" and allyMonsters is filled.
			// Only one of landMonsters and allyMonsters is assigned per construction, and the
			// other keeps its field value.
			encounterMonsters = loadTiles(this.context, "sea_monsters", baseIndex, altFlag, spawnY);
			landMonsters = loadTiles(this.context, "monsters", baseIndex, altFlag, spawnY);

		} else {
			encounterMonsters = loadTiles(this.context, "monsters", baseIndex, altFlag, spawnY);
			allyMonsters = loadTiles(this.context, "npc", baseIndex, altFlag, spawnY);
		}

		// Villains are loaded on both paths, with the same baseIndex, altFlag and spawnY as the
		// other tables. Those three fields must already be assigned, which happens at the top of
		// the constructor.
		villainEntities = loadTiles(this.context, "villains", baseIndex, altFlag, spawnY);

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
				encounterTiles[rr][cc].setLayerType(View.LAYER_TYPE_HARDWARE, null);
				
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

}
