package com.garvafen.mylabproject1;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Owns the stacked tile layers of the board. Every layer grid is indexed [iter][iter2] with the
 * same cell meaning. animateMove reads first indices 0..9 and second indices 0..6, so each layer
 * grid must be at least 10 by 7.
 */
public class GameBoard {
	ImageView[][] baseTiles;
	ImageView[][] bottomTiles;
	ImageView[][] frontTiles;
	ImageView[][] rightTiles;
	ImageView[][] centerTiles;
	ImageView[][] edgeTilesA;
	ImageView[][] edgeTilesB;
	ImageView[][] edgeTilesC;
	ImageView[][] edgeTilesD;
	ImageView[][] encounterTiles;
	ImageView[][] adventureTiles;
	TextView[][] labelViews;
	/**
	 * These are boxed Booleans. Any entry read in the 3x3 block (first index 3..5, second index
	 * 2..4) must be non-null, or unboxing throws NullPointerException.
	 */
	Boolean[][] mergeFlags;
	boolean bridgesAllowed;
	boolean fogEnabled;
	/**
	 * Needs at least 24 entries, each tied to one fixed cell around (4,3). Entries 0..7 are the
	 * inner ring; 8..23 run round the outer ring from (2,1) through (6,1), (6,5) and (2,5) back to
	 * (2,2). A value >= 1 marks the cell's sprite as moving on its own. A value of exactly 1 also
	 * does this for its encounter tile.
	 */
	int[] blockers;
	/**
	 * Compared per cell with the move's i and j. battleGrid pairs with i, and battleGridPrev pairs
	 * with j. They are read only at the blocker cells (first index 2..6, second index 1..5), so
	 * they must cover that range.
	 */
	int[][] battleGrid;
	int[][] battleGridPrev;
	boolean bonusActive;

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
	boolean animating;
	public ImageView arrowsView;
	public Bitmap bitmap;
	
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
					if(blockers[0] >= 1)
						adventurePresent = false;
				}
				if(iter == 4 && iter2 == 2)
				{
					if(blockers[1] >= 1)
						adventurePresent = false;
				}
				if(iter == 5 && iter2 == 2)
				{
					if(blockers[2] >= 1)
						adventurePresent = false;
				}
				if(iter == 3 && iter2 == 3)
				{
					if(blockers[3] >= 1)
						adventurePresent = false;
				}
				if(iter == 5 && iter2 == 3)
				{
					if(blockers[4] >=1)
						adventurePresent = false;
				}
				if(iter == 3 && iter2 == 4)
				{
					if(blockers[5] >= 1)
						adventurePresent = false;
				}
				if(iter == 4 && iter2 == 4)
				{
					if(blockers[6] >= 1)
						adventurePresent = false;
				}
				if(iter == 5 && iter2 == 4)
				{
					if(blockers[7] >= 1)
						adventurePresent = false;
				}
				if(iter == 2 && iter2 == 1)
				{
					if(blockers[8] >= 1)
						adventurePresent = false;
				}
				if(iter == 3 && iter2 == 1)
				{
					if(blockers[9] >= 1)
						adventurePresent = false;
				}
				if(iter == 4 && iter2 == 1)
				{
					if(blockers[10] >= 1)
						adventurePresent = false;
				}
				if(iter == 5 && iter2 == 1)
				{
					if(blockers[11] >= 1)
						adventurePresent = false;
				}
				if(iter == 6 && iter2 == 1)
				{
					if(blockers[12] >= 1)
						adventurePresent = false;
				}
				if(iter == 6 && iter2 == 2)
				{
					if(blockers[13] >= 1)
						adventurePresent = false;
				}
				if(iter == 6 && iter2 == 3)
				{
					if(blockers[14] >= 1)
						adventurePresent = false;
				}
				if(iter == 6 && iter2 == 4)
				{
					if(blockers[15] >= 1)
						adventurePresent = false;
				}
				if(iter == 6 && iter2 == 5)
				{
					if(blockers[16] >= 1)
						adventurePresent = false;
				}
				if(iter == 5 && iter2 == 5)
				{
					if(blockers[17] >= 1)
						adventurePresent = false;
				}
				if(iter == 4 && iter2 == 5)
				{
					if(blockers[18] >= 1)
						adventurePresent = false;
				}
				if(iter == 3 && iter2 == 5)
				{
					if(blockers[19] >= 1)
						adventurePresent = false;
				}
				if(iter == 2 && iter2 == 5)
				{
					if(blockers[20] >= 1)
						adventurePresent = false;
				}
				if(iter == 2 && iter2 == 4)
				{
					if(blockers[21] >= 1)
						adventurePresent = false;
				}
				if(iter == 2 && iter2 == 3)
				{
					if(blockers[22] >= 1)
						adventurePresent = false;
				}
				if(iter == 2 && iter2 == 2)
				{
					if(blockers[23] >= 1)
						adventurePresent = false;
				}
				// Uses == 1, unlike the >= 1 test above. A blocker value of 2 or more leaves this
				// true. The encounter tile then moves with the board, while the adventure sprite
				// still moves on its own.
				boolean transparentTile = true;
				if(iter == 3 && iter2 == 2)
				{
					if(blockers[0] == 1)
						transparentTile = false;
				}
				if(iter == 4 && iter2 == 2)
				{
					if(blockers[1] == 1)
						transparentTile = false;
				}
				if(iter == 5 && iter2 == 2)
				{
					if(blockers[2] == 1)
						transparentTile = false;
				}
				if(iter == 3 && iter2 == 3)
				{
					if(blockers[3] == 1)
						transparentTile = false;
				}
				if(iter == 5 && iter2 == 3)
				{
					if(blockers[4] ==1)
						transparentTile = false;
				}
				if(iter == 3 && iter2 == 4)
				{
					if(blockers[5] == 1)
						transparentTile = false;
				}
				if(iter == 4 && iter2 == 4)
				{
					if(blockers[6] == 1)
						transparentTile = false;
				}
				if(iter == 5 && iter2 == 4)
				{
					if(blockers[7] == 1)
						transparentTile = false;
				}
				if(iter == 2 && iter2 == 1)
				{
					if(blockers[8] == 1)
						transparentTile = false;
				}
				if(iter == 3 && iter2 == 1)
				{
					if(blockers[9] == 1)
						transparentTile = false;
				}
				if(iter == 4 && iter2 == 1)
				{
					if(blockers[10] == 1)
						transparentTile = false;
				}
				if(iter == 5 && iter2 == 1)
				{
					if(blockers[11] == 1)
						transparentTile = false;
				}
				if(iter == 6 && iter2 == 1)
				{
					if(blockers[12] == 1)
						transparentTile = false;
				}
				if(iter == 6 && iter2 == 2)
				{
					if(blockers[13] == 1)
						transparentTile = false;
				}
				if(iter == 6 && iter2 == 3)
				{
					if(blockers[14] == 1)
						transparentTile = false;
				}
				if(iter == 6 && iter2 == 4)
				{
					if(blockers[15] == 1)
						transparentTile = false;
				}
				if(iter == 6 && iter2 == 5)
				{
					if(blockers[16] == 1)
						transparentTile = false;
				}
				if(iter == 5 && iter2 == 5)
				{
					if(blockers[17] == 1)
						transparentTile = false;
				}
				if(iter == 4 && iter2 == 5)
				{
					if(blockers[18] == 1)
						transparentTile = false;
				}
				if(iter == 3 && iter2 == 5)
				{
					if(blockers[19] == 1)
						transparentTile = false;
				}
				if(iter == 2 && iter2 == 5)
				{
					if(blockers[20] == 1)
						transparentTile = false;
				}
				if(iter == 2 && iter2 == 4)
				{
					if(blockers[21] == 1)
						transparentTile = false;
				}
				if(iter == 2 && iter2 == 3)
				{
					if(blockers[22] == 1)
						transparentTile = false;
				}
				if(iter == 2 && iter2 == 2)
				{
					if(blockers[23] == 1)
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
					if(battleGridPrev[iter][iter2] == 0 && battleGrid[iter][iter2] == 0)
					{
						adventurePresent = true;
						transparentTile = true;
					}
					// When the stored values equal (i, j) exactly, no per-cell animation is
					// started. The sprite then stays still, because the board-wide block also
					// skips it.
					if(!(battleGridPrev[iter][iter2] == j && battleGrid[iter][iter2] == i))
					{
						int buff1;
						int buff2;
						// Example: battleGrid 2 and i 1 give buff1 = 1; battleGridPrev 0 and j 0
						// give buff2 = 0. That selects the Right animation.
						buff1 = battleGrid[iter][iter2] - i;
						buff2 = battleGridPrev[iter][iter2] - j;
						boolean labelIn;
						// True only for first index 3..4 and second index 2..4.
						if(iter>2 && iter<5 && iter2>1 && iter2<5)
							labelIn = true;
						else
							labelIn = false;
					
						// The offset pairs are distinct, so at most one branch runs. Offsets
						// outside -2..2, or mixed ones such as (2, 1), start nothing.
						if(buff1 == 0 && buff2 == 1)
							{
							adventureTiles[iter][iter2].startAnimation(playerMoveDownAnim);
							
							// Combined with labelIn, this condition passes only for cells (3,2)
							// and (3,4).
							if(iter!=4 && iter2 !=3 && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveDownAnim);
							if(!transparentTile)
							{
							encounterTiles[iter][iter2].startAnimation(playerMoveDownAnim);
							}
							
							}
						if(buff1 == 0 && buff2 == -1)
						{
							adventureTiles[iter][iter2].startAnimation(playerMoveUpAnim);
							
							
							if(iter!=4 && iter2 !=3 && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveUpAnim);
						
							if(!transparentTile)
							{
							encounterTiles[iter][iter2].startAnimation(playerMoveUpAnim);
							}
						}
						if(buff1 == 1 && buff2 == 0)
						{
							adventureTiles[iter][iter2].startAnimation(playerMoveRightAnim);
							
							
							if(iter!=4 && iter2 !=3 && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveRightAnim);
						
							if(!transparentTile)
							{
							encounterTiles[iter][iter2].startAnimation(playerMoveRightAnim);
							}
						}
						if(buff1 == -1 && buff2 == 0){
							adventureTiles[iter][iter2].startAnimation(playerMoveLeftAnim);
							
							
							if(iter!=4 && iter2 !=3 && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveLeftAnim);
						
							if(!transparentTile)
							{
							encounterTiles[iter][iter2].startAnimation(playerMoveLeftAnim);
							}
						}
						if(buff1 == -1 && buff2 == 1){
							adventureTiles[iter][iter2].startAnimation(playerMoveDownLeftAnim);
							
							
							if(iter!=4 && iter2 !=3 && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveDownLeftAnim);
						
							if(!transparentTile)
							{
							encounterTiles[iter][iter2].startAnimation(playerMoveDownLeftAnim);
							}
						}
						if(buff1 == 1 && buff2 == 1){
							adventureTiles[iter][iter2].startAnimation(playerMoveDownRightAnim);
							
							
							if(iter!=4 && iter2 !=3 && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveDownRightAnim);
						
							if(!transparentTile)
							{
							encounterTiles[iter][iter2].startAnimation(playerMoveDownRightAnim);
							}
						}
						if(buff1 == -1 && buff2 == -1){
							adventureTiles[iter][iter2].startAnimation(playerMoveUpLeftAnim);
							
							
							if(iter!=4 && iter2 !=3 && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveUpLeftAnim);
						
							if(!transparentTile)
							{
							encounterTiles[iter][iter2].startAnimation(playerMoveUpLeftAnim);
							}
						}
						if(buff1 == 1 && buff2 == -1){
							adventureTiles[iter][iter2].startAnimation(playerMoveUpRightAnim);
							
							
							if(iter!=4 && iter2 !=3 && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveUpRightAnim);
						
							if(!transparentTile)
							{
							encounterTiles[iter][iter2].startAnimation(playerMoveUpRightAnim);
							}
						}
						if(buff1 == 2 && buff2 == 0)
						{
							adventureTiles[iter][iter2].startAnimation(playerMoveRightTwiceAnim);
							
							
							if(iter!=4 && iter2 !=3 && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveRightTwiceAnim);
						
							if(!transparentTile)
							{
							encounterTiles[iter][iter2].startAnimation(playerMoveRightTwiceAnim);
							}
						}
						if(buff1 == -2 && buff2 == 0)
						{
							adventureTiles[iter][iter2].startAnimation(playerMoveLeftTwiceAnim);
							
							
							if(iter!=4 && iter2 !=3 && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveLeftTwiceAnim);
						
							if(!transparentTile)
							{
							encounterTiles[iter][iter2].startAnimation(playerMoveLeftTwiceAnim);
							}
						}
						if(buff1 == 0 && buff2 == 2)
						{
							adventureTiles[iter][iter2].startAnimation(playerMoveDownTwiceAnim);
							
							
							if(iter!=4 && iter2 !=3 && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveDownTwiceAnim);
						
							if(!transparentTile)
							{
							encounterTiles[iter][iter2].startAnimation(playerMoveDownTwiceAnim);
							}
						}
						if(buff1 == 0 && buff2 == -2)
						{
							adventureTiles[iter][iter2].startAnimation(playerMoveUpTwiceAnim);
							
							
							if(iter!=4 && iter2 !=3 && labelIn)
								labelViews[iter][iter2].startAnimation(playerMoveUpTwiceAnim);
						
							if(!transparentTile)
							{
							encounterTiles[iter][iter2].startAnimation(playerMoveUpTwiceAnim);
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
							encounterTiles[iter][iter2].startAnimation(playerMoveUpAnim);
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
							encounterTiles[iter][iter2].startAnimation(playerMoveDownAnim);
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
							encounterTiles[iter][iter2].startAnimation(playerMoveLeftAnim);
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
							encounterTiles[iter][iter2].startAnimation(playerMoveRightAnim);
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
						encounterTiles[iter][iter2].startAnimation(playerMoveUpRightAnim);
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
							encounterTiles[iter][iter2].startAnimation(playerMoveUpLeftAnim);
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
						encounterTiles[iter][iter2].startAnimation(playerMoveDownRightAnim);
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
						encounterTiles[iter][iter2].startAnimation(playerMoveDownLeftAnim);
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
				
							encounterTiles[iter][iter2].startAnimation(dummyRowUpAnim);
						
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
				
							encounterTiles[iter][iter2].startAnimation(dummyRowUpRightAnim);
						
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
				
							encounterTiles[iter][iter2].startAnimation(dummyRowUpLeftAnim);
						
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
					
							encounterTiles[iter][iter2].startAnimation(dummyRowDownAnim);
						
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
					
								encounterTiles[iter][iter2].startAnimation(dummyRowDownRightAnim);
							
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
					
								encounterTiles[iter][iter2].startAnimation(dummyRowDownLeftAnim);
							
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
}
