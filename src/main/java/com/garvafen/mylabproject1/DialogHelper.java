/*
 * Builds and edits a shared player island on top of a game board. A bundled raw layout is stamped
 * onto the BoardAnimator first. A per-act tile file is then fetched from Firebase Storage, and its
 * 14-field rows are parsed into parallel entry arrays, tallied by owner, and copied onto the board
 * grids and into local 20 by 20 maps that the dialogs read. The castle dialog ranks the top owners
 * and either opens the build dialog, where an 11 by 11 window over the local maps picks a tile, or
 * starts a fight against the top owner. Confirming a change edits the entries, charges gold and
 * redraws; the remote file is then downloaded again, appended to or rewritten, and uploaded.
 * Selection, pan offsets, dialogMode and rotation are shared fields, so a mode must be set before
 * showBuildDialog and a tile accepted before any confirm dialog.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.StorageReference;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

/**
 * All island state lives in fields as parallel arrays: index i of every entry array describes one
 * placed tile, and index i of every owner array describes one owner. Methods share selection and
 * offsets through fields rather than parameters.
 */
public class DialogHelper {
	AppSettings settings;
	/**
	 * Picks which remote island file the constructor and saveIslandFile use; loadIslandLayout
	 * reads character.actIndex instead, so the two can differ.
	 */
	int actIndex;
	CharacterData character;
	Context context;
	Typeface font;

	/**
	 * Shared by the download callback and saveIslandFile; each user opens its own stream and
	 * closes it in a finally block.
	 */
	BufferedReader islandReader;
	BufferedWriter islandWriter;

	/**
	 * One timestamp serves all three castle buttons, so a tap on any of them within 1500 ms of the
	 * last accepted tap is ignored.
	 */
	long lastClickTime=0;

	//island_options
	Random random=new Random();
	/**
	 * rotation is the road preview angle in degrees from the build dialog. xOffset and yOffset
	 * place island coordinates on the board grids: loadIslandLayout sets them from its castle
	 * table, and a downloaded file header then replaces them.
	 */
	int rotation=0,xOffset=0,yOffset=0;

	/**
	 * Entries occupy indexes 0 to entryCount - 1; the download loop stops adding once maxCapacity
	 * rows are stored.
	 */
	int entryCount=0,maxCapacity=400;
	int maxRows=20,maxColumns=20;
	/**
	 * Stored coordinates are file coordinates shifted by +4 in x and +3 in y, and saveIslandFile
	 * subtracts the same amounts. A file row starting 0,0 is therefore stored as x 4, y 3 and
	 * written back as 0,0.
	 */
	int entryX[]=new int[maxCapacity],entryY[]=new int[maxCapacity],entryTerrain[]=new int[maxCapacity],entrySpecial[]=new int[maxCapacity],entryMonster[]=new int[maxCapacity],entryAdventure[]=new int[maxCapacity],entryRoad[]=new int[maxCapacity],entryRotated[]=new int[maxCapacity];
	int entryChoice[]=new int[maxCapacity],entryImageMode[]=new int[maxCapacity];
	/**
	 * Owner text copied verbatim from columns 9, 11, 12 and 13 of a file row, or from the current
	 * character in addEntry.
	 */
	String entryOwner[]=new String[maxCapacity],entryCharacter[]=new String[maxCapacity],entryPortrait[]=new String[maxCapacity],entryGuild[]=new String[maxCapacity];

	/**
	 * ownerCount counts the distinct name and choice pairs recorded by recordOwner; the owner
	 * arrays use the same 400 capacity as the entries.
	 */
	int ownerCount=0;
	String ownerNames[]=new String[maxCapacity],ownerCharacters[]=new String[maxCapacity],ownerPortraits[]=new String[maxCapacity],ownerGuilds[]=new String[maxCapacity];
	// Until an owner is known (offline, or before anyone owns a tile) slot 0 is nobody's, as the castle dialog reads it.
	{ ownerNames[0] = ownerCharacters[0] = ownerPortraits[0] = ownerGuilds[0] = ""; }
	/**
	 * ownerCounts holds how many tiles each owner has; showCastleDialog ranks by it and
	 * attackHolder scales the fight reward with it.
	 */
	int[] ownerChoices=new int[maxCapacity],ownerImageModes=new int[maxCapacity],ownerCounts=new int[maxCapacity];

	/**
	 * Local maps are indexed [row][column] with row = entryY + 7 and column = entryX + 6 (maxRows
	 * / 2 - 3 and maxColumns / 2 - 4). A stored entry at x 4, y 3 therefore lands at [10][10], the
	 * centre of the 20 by 20 grid.
	 */
	int TerrainMap[][] = new int[maxRows][maxColumns];
	int specialMap[][] = new int[maxRows][maxColumns];
	int monsterMap[][] = new int[maxRows][maxColumns];
	int adventureMap[][] = new int[maxRows][maxColumns];
	/**
	 * applyEntries fills elevationMap with the entry's road number and encounterRateMap with its
	 * rotation code, and setRoadImage reads them back that way.
	 */
	int elevationMap[][] = new int[maxRows][maxColumns];
	int encounterRateMap[][] = new int[maxRows][maxColumns];

	int placedCount=0;

	/**
	 * True lets selectTile pick only sea tiles, as grow mode needs; false lets it pick only land
	 * tiles of terrain 1 to 4.
	 */
	boolean seaSelectMode=true;
	/**
	 * These are cell indexes 0 to 10 in the build window, not map indexes. They are 0 both when
	 * nothing is chosen and when the top-left cell is chosen, so only selectionDone tells the two
	 * apart.
	 */
	int columnSelected=0,rowSelected=0;
	boolean selectionDone=false;
	/**
	 * Pan of the build window, each value clamped to -5..4 by the arrow buttons; the values
	 * persist from one build dialog to the next.
	 */
	int xOffset2=0,yOffset2=0;

	/**
	 * Set by saveIslandFile and read again inside its download callback as the upload target.
	 */
	String fileName="";

	/**
	 * Stored by showCastleDialog and handed to the level-up dialog after a grow.
	 */
	ImageView levelupImage;

	/**
	 * Set by the castle buttons before showBuildDialog, which reads it to choose the controls it
	 * shows; selectTile reads it to refuse tiles beside buildings in mode 2.
	 */
	int dialogMode=1;	//1 grow, 2 build, 3 terrain/road

	/**
	 * Stored by showCastleDialog for the fight and the level-up dialog; null until that dialog has
	 * been opened.
	 */
	SoundPool soundPool;

	/**
	 * Written into the choice column of every entry this device adds; recordOwner pairs it with
	 * the owner name.
	 */
	int playerChoice=0;

	/**
	 * Steps run in a fixed order. Fields are stored first, then the bundled layout is stamped onto
	 * the board at once, and only then is the remote file requested. The board therefore shows the
	 * base island even if the download fails. loadIslandLayout reads character, so that field must
	 * be set before it runs.
	 */
	public DialogHelper(int actIndex2, AppSettings settings2, BoardAnimator board, CharacterData character2, int alignment2, Context context2){
		settings=settings2;
		actIndex=actIndex2;
		character=character2;
		playerChoice=alignment2;
		context=context2;

		// One typeface loaded here serves every dialog this class builds.
		font=Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");

		// An IOException from the bundled layout is only printed; the remote download below still
		// runs.
		try {
			loadIslandLayout(context, board);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Only whether the URL is set matters; the storage path comes from actIndex below.
		String islandUrl=settings.islandUrl;

		if(islandUrl!=null && !islandUrl.isEmpty()) {
			// Acts 0 and 1 share one file; an actIndex outside 0..5 leaves the path empty.
			String islandPath="";
			if(actIndex==0)
				islandPath="players_islands/data_islands_1_1.txt";
			if(actIndex==1)
				islandPath="players_islands/data_islands_1_1.txt";
			if(actIndex==2)
				islandPath="players_islands/data_islands_2_1.txt";
			if(actIndex==3)
				islandPath="players_islands/data_islands_3_1.txt";
			if(actIndex==4)
				islandPath="players_islands/data_islands_4_1.txt";
			if(actIndex==5)
				islandPath="players_islands/data_islands_5_1.txt";

			// saveIslandFile reuses the same local file name, so every download replaces the
			// previous copy.
			File localFile = new File(settings.activity.getFilesDir(), "data_islands.txt");
			StorageReference storageRef = settings.storage.child(islandPath);

			Log.d("blah", "Downloading:players_islands/data_islands_4_1.txt");

			// The download is asynchronous: the constructor returns before either listener runs,
			// and downloaded tiles appear on the board only when onSuccess finishes.
			FileDownloadTask runTask = storageRef.getFile(localFile);

			runTask.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
				@Override
				public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
					Log.d("blah", "islands download success");

					try {
						// The file is reopened from disk after the task has written it.
						islandReader = new BufferedReader(new InputStreamReader(
								new FileInputStream(new File(settings.activity.getFilesDir(), "data_islands.txt"))));

						// two header comment lines, then the castle offsets
						String line = islandReader.readLine();
                        line = islandReader.readLine();
                        // The header numbers overwrite the castle offsets from loadIslandLayout,
                        // so downloaded entries are placed relative to the file's castle. A
                        // non-number here jumps to the NumberFormatException catch, and then no
                        // entry is applied at all.
                        xOffset= Integer.parseInt(islandReader.readLine());
                        yOffset= Integer.parseInt(islandReader.readLine());

						// Stops at end of file or once maxCapacity entries are stored; any
						// remaining rows are ignored.
						while ((line = islandReader.readLine()) != null && entryCount < maxCapacity) {
							// Fields are not trimmed, so a value with spaces fails parseInt and
							// its row is skipped.
							String[] parts = line.split(",");
							// Blank and short lines are skipped; an empty line, for example,
							// splits into one part.
							if (parts.length < 14)
								continue;
							// A row that fails halfway leaves partial values at index entryCount,
							// but the counter does not move, so the next row overwrites them.
							try {
							// Shifts file coordinates into stored coordinates: file 0,0 becomes x
							// 4, y 3.
							entryX[entryCount]= Integer.parseInt(parts[0])+4;
							entryY[entryCount]= Integer.parseInt(parts[1])+3;
							entryTerrain[entryCount]= Integer.parseInt(parts[2]);
							entrySpecial[entryCount]= Integer.parseInt(parts[3]);
							entryMonster[entryCount]= Integer.parseInt(parts[4]);
							entryAdventure[entryCount]= Integer.parseInt(parts[5]);
							entryRoad[entryCount]= Integer.parseInt(parts[6]);
							entryRotated[entryCount]= Integer.parseInt(parts[7]);
							entryOwner[entryCount]= parts[8];
							entryChoice[entryCount]= Integer.parseInt(parts[9]);
							entryCharacter[entryCount]= parts[10];
							entryPortrait[entryCount]= parts[11];
							entryGuild[entryCount]= parts[12];
							entryImageMode[entryCount]= Integer.parseInt(parts[13]);
							} catch (NumberFormatException e) {
								continue;
							}
							// Entries outside the 20 by 20 local grid are dropped before they
							// count toward any owner.
							if (!isOnIsland(entryX[entryCount], entryY[entryCount]))
								continue;

							// Each accepted row adds one tile to its owner's tally. This must run
							// before entryCount++, while the row's values are still at that index.
							recordOwner(entryOwner[entryCount], entryChoice[entryCount],entryCharacter[entryCount],entryPortrait[entryCount],entryGuild[entryCount], entryImageMode[entryCount]);

							entryCount++;
						}

						// Applying and redrawing happen only after the whole file has parsed. A
						// read or number error skips both, with no log, and the entries parsed so
						// far stay in memory until applyEntries runs again.
						applyEntries(board);
						board.drawMap(character.armor,character.cardCount, false,character);
					} catch (IOException e) {
					} catch (NumberFormatException e) {
					} finally {
						// Closes the reader whether parsing finished or threw.
						if (islandReader != null) {
							try {
								islandReader.close();
							} catch (IOException e) { /* ignore */ }
						}
					}
				}
			});
			// On failure only a log line is written, and the board keeps the bundled layout.
			runTask.addOnFailureListener(new OnFailureListener() {
				@Override
				public void onFailure(Exception e) {
					Log.d("blah", "islands download failed");
				}
			});

		}

	}
	/**
	 * Looks a drawable up by its name at run time; Resources.getIdentifier returns 0 when no
	 * drawable has that name.
	 */
	public static int getDrawableId(Context context, String name) {
		Resources resources = context.getResources();
		return resources.getIdentifier("drawable/" + name,
				null, context.getPackageName());
	}
	/////SKIN
    public int creatureOffset(String guildName) {
        int offsetRed = 0;
        if (guildName.contains("Wolf") || guildName.contains("Dragon"))
            offsetRed = -110;
        if (guildName.contains("Lion") || guildName.contains("Horse"))
            offsetRed = offsetRed - 55;
        return offsetRed;
    }


    /**
     * Builds the owner icon from the drawable player_skin<imageMode>, whose width must exceed 120
     * pixels. The returned 200 by 120 bitmap holds the left 120-pixel strip of the source,
     * hue-shifted by creatureOffset and drawn at x 38. The last argument is matched against guild
     * words, and callers pass the owner's guild.
     */
    public Bitmap buildSkinIcon(int imageMode, Context context,String character) {
        Bitmap androidImage = BitmapFactory.decodeResource(context.getResources(), getDrawableId(context, "player_skin" + imageMode));
        Bitmap bodyImage = Bitmap.createBitmap(androidImage, 120, 0, androidImage.getWidth() - 120, androidImage.getHeight());
        bodyImage = Bitmap.createScaledBitmap(bodyImage, 30, 32, true);

        Bitmap returnedBitmap = Bitmap.createBitmap(60, 45, Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        Canvas canvas = new Canvas(returnedBitmap);
        // The same filtered paint is reused for the head draw below, so both draws get the one hue
        // shift.
        p.setColorFilter(HueMatrix.createHueFilter(creatureOffset(character)));
        canvas.drawBitmap(bodyImage, 12, 0, p);



        // The left 120 pixels at full height form the part that ends up in the returned bitmap.
        Bitmap headImage = Bitmap.createBitmap(androidImage, 0, 0, 120, androidImage.getHeight());

        Bitmap returnedBitmap2 = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(returnedBitmap2);
        canvas2.drawBitmap(headImage, 38, 0, p);

        return returnedBitmap2;
    }


	/**
	 * Appends a new forest entry (terrain 1) at the selected window cell, owned by the current
	 * character. The cell maps back to stored coordinates: with no pan, the centre cell 5,5 gives
	 * x 4, y 3, which applyEntries puts at local [10][10]. saveIslandFile(false) writes entry
	 * entryCount - 1, so this must run before it.
	 */
	public void addEntry(){
		entryX[entryCount] = (columnSelected-5)+xOffset2+4;
		entryY[entryCount] = (rowSelected-5)+yOffset2+3;
		entryTerrain[entryCount] = 1;
		entrySpecial[entryCount] = 0;
		entryMonster[entryCount] = 0;
		entryAdventure[entryCount] = 0;
		entryRoad[entryCount] = 0;
		entryRotated[entryCount] = 0;
		// The owner column takes character.backstory, and recordOwner keys owners on that value.
		entryOwner[entryCount] = character.backstory;
		entryChoice[entryCount] = playerChoice;
		entryCharacter[entryCount] = character.characterName;
		entryPortrait[entryCount] = character.portraitName;
		entryGuild[entryCount] = character.guildName;
		entryImageMode[entryCount] = character.imageMode;

		entryCount++;
	}
	/**
	 * Sets one column of every entry under the selected window cell. field is the 1-based column
	 * of a file row: 3 terrain, 4 special, 5 monster, 6 adventure, 7 road, and 9 to 14 owner data.
	 * Each entry's stored coordinates are turned back into window cells, the inverse of addEntry.
	 * A tile with no entry is left unchanged, and duplicate entries on one tile all change.
	 */
	public void updateEntryField(int  field, int value_i, String value_s) {
		for (int a = 0; a < entryCount; a++) {
			// Example: stored x 4 with xOffset2 0 gives 4 - 4 + 5 - 0 = 5, the centre column.
			int currentColumnSelected=entryX[a]-4+5-xOffset2;
			int currentRowSelected=entryY[a]-3+5-yOffset2;

			if(currentColumnSelected==columnSelected && currentRowSelected==rowSelected) {
				if (field == 3)
					entryTerrain[a] = value_i;

				if (field == 4)
					entrySpecial[a] = value_i;

				if (field == 5)
					entryMonster[a] = value_i;

				if (field == 6)
					entryAdventure[a] = value_i;

				if (field == 7) {
					entryRoad[a] = value_i;
				}
				// The rotation code comes from the rotation field, not from value_i: 90 degrees
				// becomes 1, 180 becomes 2 and so on, and any other angle keeps the old code.
				if (field == 7) {
					if (rotation == 0)
						entryRotated[a] = 0;
					if (rotation == 90)
						entryRotated[a] = 1;
					if (rotation == 180)
						entryRotated[a] = 2;
					if (rotation == 270)
						entryRotated[a] = 3;
					if (rotation == 360)
						entryRotated[a] = 4;
				}

				if (field == 9)
					entryOwner[a] = value_s;
				if (field == 10)
					entryChoice[a] = value_i;
				if (field == 11)
					entryCharacter[a] = value_s;
				if (field == 12)
					entryPortrait[a] = value_s;
				if (field == 13)
					entryGuild[a] = value_s;
				if (field == 14)
					entryImageMode[a] = value_i;
			}
		}
	}
	/**
	 * Opens the castle window for the current island. It stores the context, sound pool and
	 * level-up image for the dialogs opened later, and hides the build buttons when the hero is
	 * outside the act's guild. It then ranks the owners, lists the top three, and shows the top
	 * owner's portrait and guild. The HUD views are passed through so the build and confirm
	 * dialogs can update gold, RP and karma.
	 */
	public void showCastleDialog(final Context context, final CharacterData castle, final BoardAnimator animator, final SoundPool soundPool, final ImageView image, final TextView hudGold, final TextView hudExp){
		this.context=context;
		this.soundPool=soundPool;
		this.levelupImage=image;
		final Dialog dialog = new Dialog(this.context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow();
		// A transparent window background lets the layout's own artwork frame the dialog.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.dialog_window_island_castle);

		final Button growButton=(Button) dialog.findViewById(R.id.button_grow);
		final Button buildButton=(Button) dialog.findViewById(R.id.button_build);
		final Button changeButton=(Button) dialog.findViewById(R.id.button_change);
		ImageView closeImage=(ImageView) dialog.findViewById(R.id.imageOK);
		ImageView levelExpImage=(ImageView) dialog.findViewById(R.id.XPBar);
		ImageView recoveryExpImage=(ImageView) dialog.findViewById(R.id.RPBar);

		final TextView infoTextView=(TextView) dialog.findViewById(R.id.text);
		final TextView headerTextView=(TextView) dialog.findViewById(R.id.textHeading);
		ImageView doneImage=(ImageView) dialog.findViewById(R.id.image);

		ImageView dialog_done=(ImageView) dialog.findViewById(R.id.imageDone);
		ImageView dialog_2done=(ImageView) dialog.findViewById(R.id.image2Done);
		ImageView dialog_3done=(ImageView) dialog.findViewById(R.id.image3Done);

		ImageView guildImage=(ImageView) dialog.findViewById(R.id.imageGuild);
		ImageView RPImage=(ImageView) dialog.findViewById(R.id.imageRPAnim);
		ImageView GoldImage=(ImageView) dialog.findViewById(R.id.imageGoldAnim);
		ImageView ExpImage=(ImageView) dialog.findViewById(R.id.imageExpAnim);

		final TextView levelTextView=(TextView) dialog.findViewById(R.id.text1small);
		final TextView expTextView=(TextView) dialog.findViewById(R.id.text2small);
		final TextView expRecoveryTextView=(TextView) dialog.findViewById(R.id.text3small);
		TextView animTextView=(TextView) dialog.findViewById(R.id.text_labels);
		final TextView goldTextView=(TextView) dialog.findViewById(R.id.textGold);//-hero gold
		final TextView expCountTextView=(TextView) dialog.findViewById(R.id.textExp);
		final TextView recoveryCountTextView=(TextView) dialog.findViewById(R.id.textRP);

		castle.setLevelBar(levelExpImage);
		castle.setExpBar(recoveryExpImage);

		// Each act from 1 to 4 belongs to one guild word. A hero whose guild lacks that word loses
		// the three buttons and sees that guild's actions image instead; other acts, such as 0 and
		// 5, keep the buttons.
		if(castle.actIndex==4 && !castle.guildName.contains("Wolf")){
			growButton.setVisibility(View.INVISIBLE);
			buildButton.setVisibility(View.INVISIBLE);
			changeButton.setVisibility(View.INVISIBLE);

			dialog_2done.setImageResource(R.drawable.actions_wolf);
		}
		if(castle.actIndex==3 && !castle.guildName.contains("Horse")){
			growButton.setVisibility(View.INVISIBLE);
			buildButton.setVisibility(View.INVISIBLE);
			changeButton.setVisibility(View.INVISIBLE);

			dialog_2done.setImageResource(R.drawable.actions_horse);
		}
		if(castle.actIndex==2 && !castle.guildName.contains("Dragon")){
			growButton.setVisibility(View.INVISIBLE);
			buildButton.setVisibility(View.INVISIBLE);
			changeButton.setVisibility(View.INVISIBLE);

			dialog_2done.setImageResource(R.drawable.actions_dragon);
		}
		if(castle.actIndex==1 && !castle.guildName.contains("Lion")){
			growButton.setVisibility(View.INVISIBLE);
			buildButton.setVisibility(View.INVISIBLE);
			changeButton.setVisibility(View.INVISIBLE);

			dialog_2done.setImageResource(R.drawable.actions_lion);
		}


		infoTextView.setTypeface(font);
		animTextView.setTypeface(font);
		infoTextView.setTypeface(font);
		levelTextView.setTypeface(font);
		expTextView.setTypeface(font);
		expRecoveryTextView.setTypeface(font);
		headerTextView.setTypeface(font);
		goldTextView.setTypeface(font);
		expCountTextView.setTypeface(font);
		recoveryCountTextView.setTypeface(font);

		// Gold, counterH and abilityCount are shown as plain numbers; the confirm dialog later
		// rewrites the gold and RP counters.
		goldTextView.setText(""+castle.gold);
		expCountTextView.setText(""+castle.counterH);
		recoveryCountTextView.setText(""+castle.abilityCount);

		dialog.show();

		// A partial selection sort of the top three: each call moves the largest tally among its
		// slot and the later ones into that slot. With counts 2,5,3,7, rankOwner0 gives 7,2,3,5,
		// rankOwner1 gives 7,5,2,3 and rankOwner2 gives 7,5,3,2. They must run in this order and
		// before the list below is read.
		rankOwner0();
		rankOwner1();
		rankOwner2();

		// After the ranking, slot 0 holds a largest tally, so this returns 0; with no owners it
		// also returns 0, the empty slot.
		int currentOwner=topOwnerIndex();

		// Slot 0 is read without checking ownerCount; before any owner is recorded it is the empty
		// slot set with the owner fields.
		String text = "Tile owners:";
		// Names over 8 characters are cut and followed by a dot. A 10-letter name with 3 tiles,
		// for example, shows its first 8 letters and then ". 3t".
		if(ownerNames[0].length()>8)
			text = text + "\n"+ownerNames[0].substring(0,8) + ". "+ownerCounts[0]+"t";
		else
			text = text + "\n"+ownerNames[0] + " "+ownerCounts[0]+"t";
		// The second and third lines appear only when that many owners exist.
		if (ownerCount >= 2) {
			if(ownerNames[1].length()>8)
				text = text + "\n"+ownerNames[1].substring(0,8) + ". "+ownerCounts[1]+"t";
			else
				text = text + "\n"+ownerNames[1] + " "+ownerCounts[1]+"t";
		}
		if (ownerCount >= 3) {
			if(ownerNames[2].length()>8)
				text = text + "\n"+ownerNames[2].substring(0,8) + ". "+ownerCounts[2]+"t";
			else
				text = text + "\n"+ownerNames[2] + " "+ownerCounts[2]+"t";
		}

		infoTextView.setText(text);

		// Image mode 0 means a portrait drawable looked up by name; any other mode builds a tinted
		// skin icon from the owner's guild.
		if(ownerImageModes[currentOwner] == 0)
			doneImage.setImageResource(getDrawableId(this.context, ownerPortraits[currentOwner]));
		else {
			Bitmap icon=buildSkinIcon(ownerImageModes[currentOwner],this.context,ownerGuilds[currentOwner]);
			doneImage.setImageBitmap(icon);
		}

		// These checks are independent, so a guild text with several words shows the last match,
		// and act 5 then replaces any of them.
		if(ownerGuilds[currentOwner].contains("Wolf"))
			guildImage.setImageResource(R.drawable.guild_wolf);
		if(ownerGuilds[currentOwner].contains("Dragon"))
			guildImage.setImageResource(R.drawable.guild_dragon);
		if(ownerGuilds[currentOwner].contains("Lion"))
			guildImage.setImageResource(R.drawable.guild_lion);
		if(ownerGuilds[currentOwner].contains("Horse"))
			guildImage.setImageResource(R.drawable.guild_horse);

		if(castle.actIndex==5) {
            guildImage.setImageResource(R.drawable.guild_unknown);
        }
		// Outside the act's guild its actions image attacks the castle's holder (a PVP fight);
		// this dialog comes back with the capitol, the result and the RP won.
		final int holder = currentOwner;
		// The attack listener is attached only when the build buttons were hidden above, that is,
		// when the hero is outside the act's guild. holder is copied into a final local so the
		// listener can read it.
		if (growButton.getVisibility() != View.VISIBLE) dialog_2done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The arrays follow the order attackHolder's documentation lists for texts and
				// images.
				attackHolder(dialog, castle, holder, new TextView[]{animTextView, recoveryCountTextView, headerTextView, hudExp, expRecoveryTextView},
						new ImageView[]{dialog_2done, RPImage, recoveryExpImage, dialog_3done, image});
			}
		});
		// The three buttons differ only in the dialogMode they set before opening the same build
		// dialog.
		growButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long nowTime=System.currentTimeMillis();
				if(nowTime-lastClickTime>1500){
					lastClickTime=System.currentTimeMillis();
					dialogMode=1;

					// The argument order shifts the views. The castle's gold and RP counters
					// become hudGold and hudRP, while the outer hudGold and hudExp arrive as
					// levelTextView and expTextView. The confirm and grow dialogs then use those
					// two as a second gold view and as the karma view.
					showBuildDialog(animator, goldTextView, recoveryCountTextView,hudGold,hudExp);
				}
			}
		});
		buildButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long nowTime=System.currentTimeMillis();
				if(nowTime-lastClickTime>1500){
					lastClickTime=System.currentTimeMillis();
					dialogMode=2;

					showBuildDialog(animator, goldTextView, recoveryCountTextView,hudGold,hudExp);
				}
			}
		});

		changeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long nowTime=System.currentTimeMillis();
				if(nowTime-lastClickTime>1500){
					lastClickTime=System.currentTimeMillis();
					dialogMode=3;
					showBuildDialog(animator, goldTextView, recoveryCountTextView,hudGold,hudExp);
				}

			}
		});

		closeImage.setOnClickListener(new DialogDismissClickListener(this, dialog));
	}
	/**
	 * Fetches the holder's save and hand into the TEMP files and fights that hero over the castle
	 * dialog. texts: result, RP counter, capitol label, karma counter, karma gain; images: result,
	 * RP reward animation, RP bar, daily orb, karma icon. Won RP: 2000 for each tile held.
	 */
	void attackHolder(final Dialog castleDialog, final CharacterData hero, final int holder, final TextView[] texts, final ImageView[] images) {
		// The holder's files carry AppSettings.saveName(): OWN and SECOND for the own and second slots (5, 8).
		final String files = "players/" + ownerNames[holder] + "/data_"
				+ (ownerChoices[holder] == 5 ? "OWN" : ownerChoices[holder] == 8 ? "SECOND" : ownerCharacters[holder]);
		// The save file is fetched first, and the hand file only after it arrives; both go into
		// fixed data_TEMP files in the app's files directory. Only success listeners are attached,
		// so if either fetch fails no fight starts and the castle dialog stays open.
		settings.storage.child(files + "_saved.txt").getFile(new File(context.getFilesDir(), "data_TEMP_saved.txt")).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
			public void onSuccess(FileDownloadTask.TaskSnapshot save) {
				settings.storage.child(files + "_hand_saved.txt").getFile(new File(context.getFilesDir(), "data_TEMP_hand_saved.txt")).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
					public void onSuccess(FileDownloadTask.TaskSnapshot hand) {
						// The enemy is built only after both files are on disk. The fight reward
						// is 2000 RP per tile the holder owns, so 3 tiles give 6000.
						CharacterData enemy = new CharacterData("temp", context, true);
						// No sounds are loaded here.
						BattleScreen fight = new BattleScreen(context, hero, enemy, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, soundPool, false,
								null, null, images[3], playerChoice, images[1], 2000 * ownerCounts[holder], images[4], texts[3], texts[4], images[4]);
						fight.setupTerrain(0, 7, ownerNames[holder], enemy.level2);
						// Hiding rather than dismissing keeps the castle dialog alive, so
						// showPvpDialog can receive it and bring it back with the result.
						castleDialog.hide();
						// The rank passed in comes from settings.rankOf for the holder's name and
						// character.
						fight.showPvpDialog(castleDialog, settings.rankOf(ownerNames[holder], ownerCharacters[holder]), texts[0], texts[1],
								images[0], texts[2], null, settings, false, images[2]);
					}
				});
			}
		});
	}
	public void loadIslandLayout(Context context2, BoardAnimator animator2) throws IOException {
		float castle_xcord[] =new float[]   {23, 23, 22, 23, 23 };
		float castle_ycord[] =new float[]   {36, 43, 56, 43, 23 };

		xOffset=(int) castle_xcord[character.actIndex - 1];
		yOffset=(int) castle_ycord[character.actIndex - 1];

		int resID = context2.getResources().getIdentifier("data_islands", "raw", context2.getPackageName());
		InputStream inputStream = context2.getResources().openRawResource(resID);

		InputStreamReader inputreader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputreader);

		String line;

		while ((line = buffreader.readLine()) != null) {
			String parts[] = line.split(",");
			// Every line must start with a number: a non-numeric first field throws
			// NumberFormatException, which the constructor's IOException catch does not stop.
			if(character.actIndex==Integer.parseInt(parts[0].trim())) {

				int xPos = Integer.parseInt(parts[1].trim()) + 4;
				int yPos = Integer.parseInt(parts[2].trim()) + 3;

				int terrainColor = Integer.parseInt(parts[4].trim());
				int terrainType = Integer.parseInt(parts[3].trim());

				// Terrain type 4 is written to the board as 0, as applyEntries also does.
				if(terrainType==4)
					animator2.terrain[yPos + yOffset][xPos + xOffset] = 0;
				else
					animator2.terrain[yPos + yOffset][xPos + xOffset] = terrainType;
				// The colour value goes into the board's special map, not into the local maps.
				animator2.specialMap[yPos + yOffset][xPos + xOffset] = terrainColor;

			}
		}
		try {
			buffreader.close();
		}
		catch (IOException e) {
			e.printStackTrace();
		}

		// At construction no entries are loaded yet, so this pass changes nothing and the redraw
		// shows the bundled layout alone.
		applyEntries(animator2);
		animator2.drawMap(character.armor,character.cardCount, false,character);
	}
	/**
	 * Shows the building for local cell [b][a], where a is the column and b the row. Special codes
	 * 0, 25, 26, 21, 9 and 7 each pick an image, and 7 depends on whether the hero's alignment
	 * contains "Li". Adventure codes 1, 7, 2, 3 and 4 are checked afterwards, so they win when
	 * both maps are set. Any other value leaves the view's previous image, which matters because
	 * the same views are redrawn after each pan.
	 */
	public void setBuildingImage(ImageView specialImage, int a, int b) {
		if (specialMap[b][a] == 0)
			specialImage.setImageResource(R.drawable.empty);
		if (specialMap[b][a] == 25)
			specialImage.setImageResource(R.drawable.world_tile_special_player_castle);
		if (specialMap[b][a] == 26)
			specialImage.setImageResource(R.drawable.world_tile_special_player_create);
		if (specialMap[b][a] == 21)
			specialImage.setImageResource(R.drawable.world_tile_special_guild_arena);
		if (specialMap[b][a] == 9)
			specialImage.setImageResource(R.drawable.world_tile_special_treasure);
		if (specialMap[b][a] == 7) {
			if (character.alignment.contains("Li"))
				specialImage.setImageResource(R.drawable.encounters_altar_of_life);
			else
				specialImage.setImageResource(R.drawable.encounters_chaos_shrine);
		}
		if (adventureMap[b][a] == 1)
			specialImage.setImageResource(R.drawable.world_tile_adventure_village);
		if (adventureMap[b][a] == 7)
			specialImage.setImageResource(R.drawable.world_tile_adventure_city);
		if (adventureMap[b][a] == 2)
			specialImage.setImageResource(R.drawable.world_tile_adventure_cave);
		if (adventureMap[b][a] == 3)
			specialImage.setImageResource(R.drawable.world_tile_adventure_dungeon);
		if (adventureMap[b][a] == 4)
			specialImage.setImageResource(R.drawable.world_tile_adventure_tower);

	}
	/**
	 * Converts stored coordinates to local map indexes and tests them against the 20 by 20 grid.
	 * Stored x 4, y 3 gives [10][10] and is accepted; stored x -7 gives column -1 and is rejected.
	 */
	private boolean isOnIsland(int x, int y) {
		int row = y + maxRows / 2 - 3, column = x + maxColumns / 2 - 4;
		return row >= 0 && row < maxRows && column >= 0 && column < maxColumns;
	}
	/**
	 * Copies every entry onto the board grids at its position plus the castle offset, and into the
	 * local maps at its position plus 7 and 6. Entries are applied in order, so a later entry on
	 * the same tile wins. Entries off the local grid, or outside the board's terrain array, are
	 * skipped.
	 */
	public void applyEntries(BoardAnimator animator2) {
		for (int a = 0; a < entryCount; a++) {
			int boardRow = entryY[a] + yOffset, boardColumn = entryX[a] + xOffset;
			if (!isOnIsland(entryX[a], entryY[a]) || boardRow < 0 || boardRow >= animator2.terrain.length
					|| boardColumn < 0 || boardColumn >= animator2.terrain[boardRow].length)
				continue;
			// As in loadIslandLayout, terrain 4 becomes 0 on the board, while the local TerrainMap
			// keeps 4 so the build window still shows plains.
			if(entryTerrain[a]==4)
				animator2.terrain[entryY[a]+ yOffset][entryX[a]+ xOffset] = 0;
			else
				animator2.terrain[entryY[a]+ yOffset][entryX[a]+ xOffset] = entryTerrain[a];

			animator2.specialMap[entryY[a]+ yOffset][entryX[a]+ xOffset] = entrySpecial[a];
			// The monster column goes to the board's blockerGrid, and the rotation code goes to
			// its encounterRateMap.
			animator2.blockerGrid[entryY[a]+ yOffset][entryX[a]+ xOffset] = entryMonster[a];
			animator2.adventureMap[entryY[a]+ yOffset][entryX[a]+ xOffset] = entryAdventure[a];
			animator2.roadMap[entryY[a]+ yOffset][entryX[a]+ xOffset] = entryRoad[a];
			animator2.encounterRateMap[entryY[a]+ yOffset][entryX[a]+ xOffset] =entryRotated[a];

            // These are the same offsets isOnIsland checked above, so the indexes are in range.
            TerrainMap[entryY[a]+maxRows/2-3][entryX[a]+maxColumns/2-4] = entryTerrain[a];
            specialMap[entryY[a]+maxRows/2-3][entryX[a]+maxColumns/2-4] = entrySpecial[a];
            monsterMap[entryY[a]+maxRows/2-3][entryX[a]+maxColumns/2-4] = entryMonster[a];
            adventureMap[entryY[a]+maxRows/2-3][entryX[a]+maxColumns/2-4] = entryAdventure[a];
            elevationMap[entryY[a]+maxRows/2-3][entryX[a]+maxColumns/2-4] = entryRoad[a];
            encounterRateMap[entryY[a]+maxRows/2-3][entryX[a]+maxColumns/2-4] = entryRotated[a];

		}
		placedCount++;
	}
	/**
	 * Opens the 11 by 11 tile picker for the current dialogMode. Mode 1 leaves the three top
	 * buttons visible, and only the grow button has a listener. Mode 2 hides them and shows six
	 * building icons; mode 3 hides them and shows terrains, roads, crossed roads and a rotate
	 * button. Every action checks selectionDone, so nothing opens until selectTile has accepted a
	 * tile.
	 */
	public void showBuildDialog(final BoardAnimator animator, final TextView hudGold,final TextView hudRP, final TextView levelTextView, final TextView expTextView) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.dialog_window_island_build);

		final Button levelButton=(Button) dialog.findViewById(R.id.button_grow);
		Button createButton=(Button) dialog.findViewById(R.id.button_build);
		Button powerButton=(Button) dialog.findViewById(R.id.button_change);

		if(dialogMode==2){
			levelButton.setVisibility(View.INVISIBLE);
			createButton.setVisibility(View.INVISIBLE);
			powerButton.setVisibility(View.INVISIBLE);
		}
		if(dialogMode==3){
			levelButton.setVisibility(View.INVISIBLE);
			createButton.setVisibility(View.INVISIBLE);
			powerButton.setVisibility(View.INVISIBLE);
		}


		final TextView headerTextView=(TextView) dialog.findViewById(R.id.textHeading);

		ImageView closeImage=(ImageView) dialog.findViewById(R.id.imageOK);

		Button leftButton=(Button) dialog.findViewById(R.id.button_left);
		Button rightButton=(Button) dialog.findViewById(R.id.button_right);
		Button downButton=(Button) dialog.findViewById(R.id.button_down);
		Button upButton=(Button) dialog.findViewById(R.id.button_up);

		// Each opening starts unrotated and unselected; old cell indexes and pan stay in the
		// fields but count only once selectTile sets selectionDone again.
		rotation=0;
		selectionDone=false;

		// The icon order fixes the confirm codes below. Encounter, arena and treasure go to the
		// special column with 7, 21 and 9; village, city and adventure go to the adventure column
		// with 1, 7 and a random 2 to 4.
		final ImageView specialImage[] = new ImageView[] {(ImageView) dialog.findViewById(R.id.button_build_encounter),
				(ImageView) dialog.findViewById(R.id.button_build_arena),
				(ImageView) dialog.findViewById(R.id.button_build_treasure),
				(ImageView) dialog.findViewById(R.id.button_build_village),
				(ImageView) dialog.findViewById(R.id.button_build_city),
				(ImageView) dialog.findViewById(R.id.button_build_adventure)};

		final ImageView terrainImage[] = new ImageView[] {(ImageView) dialog.findViewById(R.id.button_build_forest),
				(ImageView) dialog.findViewById(R.id.button_build_sand),
				(ImageView) dialog.findViewById(R.id.button_build_ice),
				(ImageView) dialog.findViewById(R.id.button_build_plains)};

		final ImageView roadImageCrossed[] = new ImageView[] {(ImageView) dialog.findViewById(R.id.button_build_road1_),
				(ImageView) dialog.findViewById(R.id.button_build_road2_),
				(ImageView) dialog.findViewById(R.id.button_build_road3_),
				(ImageView) dialog.findViewById(R.id.button_build_road4_),
				(ImageView) dialog.findViewById(R.id.button_build_road5_),
				(ImageView) dialog.findViewById(R.id.button_build_road6_),
				(ImageView) dialog.findViewById(R.id.button_build_road7_),
				(ImageView) dialog.findViewById(R.id.button_build_road8_),
				(ImageView) dialog.findViewById(R.id.button_build_road9_)};

		final ImageView roadImage[] = new ImageView[] {(ImageView) dialog.findViewById(R.id.button_build_road1),
				(ImageView) dialog.findViewById(R.id.button_build_road2),
				(ImageView) dialog.findViewById(R.id.button_build_road3),
				(ImageView) dialog.findViewById(R.id.button_build_road4),
				(ImageView) dialog.findViewById(R.id.button_build_road5),
				(ImageView) dialog.findViewById(R.id.button_build_road6),
				(ImageView) dialog.findViewById(R.id.button_build_road7),
				(ImageView) dialog.findViewById(R.id.button_build_road8),
				(ImageView) dialog.findViewById(R.id.button_build_road9)};

		final ImageView rotateImage=(ImageView) dialog.findViewById(R.id.button_build_road_rotate);

		// Grow mode picks sea tiles; the other modes switch to land in their blocks below.
		if(dialogMode==1)
			seaSelectMode=true;
		if(dialogMode==2) {
            for (int a = 0; a < 6; a++) {
                specialImage[a].setVisibility(View.VISIBLE);
            }
			headerTextView.setText("Select tile then building");
			seaSelectMode=false;

			// Wolf and Dragon heroes see the chaos shrine on the encounter icon, while
			// setBuildingImage picks the shrine on the map by alignment.
			if (character.guildName.contains("Wolf") || character.guildName.contains("Dragon")){
				specialImage[0].setImageResource(R.drawable.encounters_chaos_shrine);
			}
		}
		if(dialogMode==3) {
            for (int a = 0; a < 4; a++) {
                terrainImage[a].setVisibility(View.VISIBLE);
            }

            for (int a = 0; a < 9; a++) {
                roadImage[a].setVisibility(View.VISIBLE);
            }

            for (int a = 0; a < 9; a++) {
                roadImageCrossed[a].setVisibility(View.VISIBLE);
            }

            rotateImage.setVisibility(View.VISIBLE);
			headerTextView.setText("Select tile then terrain/road");
			seaSelectMode=false;
		}
		// Array row 0 is the top row (yp5) and row 10 the bottom (ym5); row r, column c shows
		// local cell [5 + yOffset2 + r][5 + xOffset2 + c].
		final ImageView tileImage[][] = {{(ImageView) dialog.findViewById(R.id.imagetile_yp5_xm5),(ImageView) dialog.findViewById(R.id.imagetile_yp5_xm4),(ImageView) dialog.findViewById(R.id.imagetile_yp5_xm3),(ImageView) dialog.findViewById(R.id.imagetile_yp5_xm2),(ImageView) dialog.findViewById(R.id.imagetile_yp5_xm1),(ImageView) dialog.findViewById(R.id.imagetile_yp5_xp0),(ImageView) dialog.findViewById(R.id.imagetile_yp5_xp1),(ImageView) dialog.findViewById(R.id.imagetile_yp5_xp2),(ImageView) dialog.findViewById(R.id.imagetile_yp5_xp3),(ImageView) dialog.findViewById(R.id.imagetile_yp5_xp4),(ImageView) dialog.findViewById(R.id.imagetile_yp5_xp5)},	//5
				{(ImageView) dialog.findViewById(R.id.imagetile_yp4_xm5),(ImageView) dialog.findViewById(R.id.imagetile_yp4_xm4),(ImageView) dialog.findViewById(R.id.imagetile_yp4_xm3),(ImageView) dialog.findViewById(R.id.imagetile_yp4_xm2),(ImageView) dialog.findViewById(R.id.imagetile_yp4_xm1),(ImageView) dialog.findViewById(R.id.imagetile_yp4_xp0),(ImageView) dialog.findViewById(R.id.imagetile_yp4_xp1),(ImageView) dialog.findViewById(R.id.imagetile_yp4_xp2),(ImageView) dialog.findViewById(R.id.imagetile_yp4_xp3),(ImageView) dialog.findViewById(R.id.imagetile_yp4_xp4),(ImageView) dialog.findViewById(R.id.imagetile_yp4_xp5)},	//4
				{(ImageView) dialog.findViewById(R.id.imagetile_yp3_xm5),(ImageView) dialog.findViewById(R.id.imagetile_yp3_xm4),(ImageView) dialog.findViewById(R.id.imagetile_yp3_xm3),(ImageView) dialog.findViewById(R.id.imagetile_yp3_xm2),(ImageView) dialog.findViewById(R.id.imagetile_yp3_xm1),(ImageView) dialog.findViewById(R.id.imagetile_yp3_xp0),(ImageView) dialog.findViewById(R.id.imagetile_yp3_xp1),(ImageView) dialog.findViewById(R.id.imagetile_yp3_xp2),(ImageView) dialog.findViewById(R.id.imagetile_yp3_xp3),(ImageView) dialog.findViewById(R.id.imagetile_yp3_xp4),(ImageView) dialog.findViewById(R.id.imagetile_yp3_xp5)},	//3
				{(ImageView) dialog.findViewById(R.id.imagetile_yp2_xm5),(ImageView) dialog.findViewById(R.id.imagetile_yp2_xm4),(ImageView) dialog.findViewById(R.id.imagetile_yp2_xm3),(ImageView) dialog.findViewById(R.id.imagetile_yp2_xm2),(ImageView) dialog.findViewById(R.id.imagetile_yp2_xm1),(ImageView) dialog.findViewById(R.id.imagetile_yp2_xp0),(ImageView) dialog.findViewById(R.id.imagetile_yp2_xp1),(ImageView) dialog.findViewById(R.id.imagetile_yp2_xp2),(ImageView) dialog.findViewById(R.id.imagetile_yp2_xp3),(ImageView) dialog.findViewById(R.id.imagetile_yp2_xp4),(ImageView) dialog.findViewById(R.id.imagetile_yp2_xp5)},	//2
				{(ImageView) dialog.findViewById(R.id.imagetile_yp1_xm5),(ImageView) dialog.findViewById(R.id.imagetile_yp1_xm4),(ImageView) dialog.findViewById(R.id.imagetile_yp1_xm3),(ImageView) dialog.findViewById(R.id.imagetile_yp1_xm2),(ImageView) dialog.findViewById(R.id.imagetile_yp1_xm1),(ImageView) dialog.findViewById(R.id.imagetile_yp1_xp0),(ImageView) dialog.findViewById(R.id.imagetile_yp1_xp1),(ImageView) dialog.findViewById(R.id.imagetile_yp1_xp2),(ImageView) dialog.findViewById(R.id.imagetile_yp1_xp3),(ImageView) dialog.findViewById(R.id.imagetile_yp1_xp4),(ImageView) dialog.findViewById(R.id.imagetile_yp1_xp5)},	//1
				{(ImageView) dialog.findViewById(R.id.imagetile_yp0_xm5),(ImageView) dialog.findViewById(R.id.imagetile_yp0_xm4),(ImageView) dialog.findViewById(R.id.imagetile_yp0_xm3),(ImageView) dialog.findViewById(R.id.imagetile_yp0_xm2),(ImageView) dialog.findViewById(R.id.imagetile_yp0_xm1),(ImageView) dialog.findViewById(R.id.imagetile_yp0_xp0),(ImageView) dialog.findViewById(R.id.imagetile_yp0_xp1),(ImageView) dialog.findViewById(R.id.imagetile_yp0_xp2),(ImageView) dialog.findViewById(R.id.imagetile_yp0_xp3),(ImageView) dialog.findViewById(R.id.imagetile_yp0_xp4),(ImageView) dialog.findViewById(R.id.imagetile_yp0_xp5)},	//0
				{(ImageView) dialog.findViewById(R.id.imagetile_ym1_xm5),(ImageView) dialog.findViewById(R.id.imagetile_ym1_xm4),(ImageView) dialog.findViewById(R.id.imagetile_ym1_xm3),(ImageView) dialog.findViewById(R.id.imagetile_ym1_xm2),(ImageView) dialog.findViewById(R.id.imagetile_ym1_xm1),(ImageView) dialog.findViewById(R.id.imagetile_ym1_xp0),(ImageView) dialog.findViewById(R.id.imagetile_ym1_xp1),(ImageView) dialog.findViewById(R.id.imagetile_ym1_xp2),(ImageView) dialog.findViewById(R.id.imagetile_ym1_xp3),(ImageView) dialog.findViewById(R.id.imagetile_ym1_xp4),(ImageView) dialog.findViewById(R.id.imagetile_ym1_xp5)},	//-1
				{(ImageView) dialog.findViewById(R.id.imagetile_ym2_xm5),(ImageView) dialog.findViewById(R.id.imagetile_ym2_xm4),(ImageView) dialog.findViewById(R.id.imagetile_ym2_xm3),(ImageView) dialog.findViewById(R.id.imagetile_ym2_xm2),(ImageView) dialog.findViewById(R.id.imagetile_ym2_xm1),(ImageView) dialog.findViewById(R.id.imagetile_ym2_xp0),(ImageView) dialog.findViewById(R.id.imagetile_ym2_xp1),(ImageView) dialog.findViewById(R.id.imagetile_ym2_xp2),(ImageView) dialog.findViewById(R.id.imagetile_ym2_xp3),(ImageView) dialog.findViewById(R.id.imagetile_ym2_xp4),(ImageView) dialog.findViewById(R.id.imagetile_ym2_xp5)},	//-2
				{(ImageView) dialog.findViewById(R.id.imagetile_ym3_xm5),(ImageView) dialog.findViewById(R.id.imagetile_ym3_xm4),(ImageView) dialog.findViewById(R.id.imagetile_ym3_xm3),(ImageView) dialog.findViewById(R.id.imagetile_ym3_xm2),(ImageView) dialog.findViewById(R.id.imagetile_ym3_xm1),(ImageView) dialog.findViewById(R.id.imagetile_ym3_xp0),(ImageView) dialog.findViewById(R.id.imagetile_ym3_xp1),(ImageView) dialog.findViewById(R.id.imagetile_ym3_xp2),(ImageView) dialog.findViewById(R.id.imagetile_ym3_xp3),(ImageView) dialog.findViewById(R.id.imagetile_ym3_xp4),(ImageView) dialog.findViewById(R.id.imagetile_ym3_xp5)},	//-3
				{(ImageView) dialog.findViewById(R.id.imagetile_ym4_xm5),(ImageView) dialog.findViewById(R.id.imagetile_ym4_xm4),(ImageView) dialog.findViewById(R.id.imagetile_ym4_xm3),(ImageView) dialog.findViewById(R.id.imagetile_ym4_xm2),(ImageView) dialog.findViewById(R.id.imagetile_ym4_xm1),(ImageView) dialog.findViewById(R.id.imagetile_ym4_xp0),(ImageView) dialog.findViewById(R.id.imagetile_ym4_xp1),(ImageView) dialog.findViewById(R.id.imagetile_ym4_xp2),(ImageView) dialog.findViewById(R.id.imagetile_ym4_xp3),(ImageView) dialog.findViewById(R.id.imagetile_ym4_xp4),(ImageView) dialog.findViewById(R.id.imagetile_ym4_xp5)},	//-4
				{(ImageView) dialog.findViewById(R.id.imagetile_ym5_xm5),(ImageView) dialog.findViewById(R.id.imagetile_ym5_xm4),(ImageView) dialog.findViewById(R.id.imagetile_ym5_xm3),(ImageView) dialog.findViewById(R.id.imagetile_ym5_xm2),(ImageView) dialog.findViewById(R.id.imagetile_ym5_xm1),(ImageView) dialog.findViewById(R.id.imagetile_ym5_xp0),(ImageView) dialog.findViewById(R.id.imagetile_ym5_xp1),(ImageView) dialog.findViewById(R.id.imagetile_ym5_xp2),(ImageView) dialog.findViewById(R.id.imagetile_ym5_xp3),(ImageView) dialog.findViewById(R.id.imagetile_ym5_xp4),(ImageView) dialog.findViewById(R.id.imagetile_ym5_xp5)},	//-5
		};

		// A second layer of views over the same 121 cells holds buildings, while tileImage holds
		// terrain and road.
		final ImageView specialTileImage[][] = {{(ImageView) dialog.findViewById(R.id.special_tile_yp5_xm5),(ImageView) dialog.findViewById(R.id.special_tile_yp5_xm4),(ImageView) dialog.findViewById(R.id.special_tile_yp5_xm3),(ImageView) dialog.findViewById(R.id.special_tile_yp5_xm2),(ImageView) dialog.findViewById(R.id.special_tile_yp5_xm1),(ImageView) dialog.findViewById(R.id.special_tile_yp5_xp0),(ImageView) dialog.findViewById(R.id.special_tile_yp5_xp1),(ImageView) dialog.findViewById(R.id.special_tile_yp5_xp2),(ImageView) dialog.findViewById(R.id.special_tile_yp5_xp3),(ImageView) dialog.findViewById(R.id.special_tile_yp5_xp4),(ImageView) dialog.findViewById(R.id.special_tile_yp5_xp5)},	//5
				{(ImageView) dialog.findViewById(R.id.special_tile_yp4_xm5),(ImageView) dialog.findViewById(R.id.special_tile_yp4_xm4),(ImageView) dialog.findViewById(R.id.special_tile_yp4_xm3),(ImageView) dialog.findViewById(R.id.special_tile_yp4_xm2),(ImageView) dialog.findViewById(R.id.special_tile_yp4_xm1),(ImageView) dialog.findViewById(R.id.special_tile_yp4_xp0),(ImageView) dialog.findViewById(R.id.special_tile_yp4_xp1),(ImageView) dialog.findViewById(R.id.special_tile_yp4_xp2),(ImageView) dialog.findViewById(R.id.special_tile_yp4_xp3),(ImageView) dialog.findViewById(R.id.special_tile_yp4_xp4),(ImageView) dialog.findViewById(R.id.special_tile_yp4_xp5)},	//4
				{(ImageView) dialog.findViewById(R.id.special_tile_yp3_xm5),(ImageView) dialog.findViewById(R.id.special_tile_yp3_xm4),(ImageView) dialog.findViewById(R.id.special_tile_yp3_xm3),(ImageView) dialog.findViewById(R.id.special_tile_yp3_xm2),(ImageView) dialog.findViewById(R.id.special_tile_yp3_xm1),(ImageView) dialog.findViewById(R.id.special_tile_yp3_xp0),(ImageView) dialog.findViewById(R.id.special_tile_yp3_xp1),(ImageView) dialog.findViewById(R.id.special_tile_yp3_xp2),(ImageView) dialog.findViewById(R.id.special_tile_yp3_xp3),(ImageView) dialog.findViewById(R.id.special_tile_yp3_xp4),(ImageView) dialog.findViewById(R.id.special_tile_yp3_xp5)},	//3
				{(ImageView) dialog.findViewById(R.id.special_tile_yp2_xm5),(ImageView) dialog.findViewById(R.id.special_tile_yp2_xm4),(ImageView) dialog.findViewById(R.id.special_tile_yp2_xm3),(ImageView) dialog.findViewById(R.id.special_tile_yp2_xm2),(ImageView) dialog.findViewById(R.id.special_tile_yp2_xm1),(ImageView) dialog.findViewById(R.id.special_tile_yp2_xp0),(ImageView) dialog.findViewById(R.id.special_tile_yp2_xp1),(ImageView) dialog.findViewById(R.id.special_tile_yp2_xp2),(ImageView) dialog.findViewById(R.id.special_tile_yp2_xp3),(ImageView) dialog.findViewById(R.id.special_tile_yp2_xp4),(ImageView) dialog.findViewById(R.id.special_tile_yp2_xp5)},	//2
				{(ImageView) dialog.findViewById(R.id.special_tile_yp1_xm5),(ImageView) dialog.findViewById(R.id.special_tile_yp1_xm4),(ImageView) dialog.findViewById(R.id.special_tile_yp1_xm3),(ImageView) dialog.findViewById(R.id.special_tile_yp1_xm2),(ImageView) dialog.findViewById(R.id.special_tile_yp1_xm1),(ImageView) dialog.findViewById(R.id.special_tile_yp1_xp0),(ImageView) dialog.findViewById(R.id.special_tile_yp1_xp1),(ImageView) dialog.findViewById(R.id.special_tile_yp1_xp2),(ImageView) dialog.findViewById(R.id.special_tile_yp1_xp3),(ImageView) dialog.findViewById(R.id.special_tile_yp1_xp4),(ImageView) dialog.findViewById(R.id.special_tile_yp1_xp5)},	//1
				{(ImageView) dialog.findViewById(R.id.special_tile_yp0_xm5),(ImageView) dialog.findViewById(R.id.special_tile_yp0_xm4),(ImageView) dialog.findViewById(R.id.special_tile_yp0_xm3),(ImageView) dialog.findViewById(R.id.special_tile_yp0_xm2),(ImageView) dialog.findViewById(R.id.special_tile_yp0_xm1),(ImageView) dialog.findViewById(R.id.special_tile_yp0_xp0),(ImageView) dialog.findViewById(R.id.special_tile_yp0_xp1),(ImageView) dialog.findViewById(R.id.special_tile_yp0_xp2),(ImageView) dialog.findViewById(R.id.special_tile_yp0_xp3),(ImageView) dialog.findViewById(R.id.special_tile_yp0_xp4),(ImageView) dialog.findViewById(R.id.special_tile_yp0_xp5)},	//0
				{(ImageView) dialog.findViewById(R.id.special_tile_ym1_xm5),(ImageView) dialog.findViewById(R.id.special_tile_ym1_xm4),(ImageView) dialog.findViewById(R.id.special_tile_ym1_xm3),(ImageView) dialog.findViewById(R.id.special_tile_ym1_xm2),(ImageView) dialog.findViewById(R.id.special_tile_ym1_xm1),(ImageView) dialog.findViewById(R.id.special_tile_ym1_xp0),(ImageView) dialog.findViewById(R.id.special_tile_ym1_xp1),(ImageView) dialog.findViewById(R.id.special_tile_ym1_xp2),(ImageView) dialog.findViewById(R.id.special_tile_ym1_xp3),(ImageView) dialog.findViewById(R.id.special_tile_ym1_xp4),(ImageView) dialog.findViewById(R.id.special_tile_ym1_xp5)},	//-1
				{(ImageView) dialog.findViewById(R.id.special_tile_ym2_xm5),(ImageView) dialog.findViewById(R.id.special_tile_ym2_xm4),(ImageView) dialog.findViewById(R.id.special_tile_ym2_xm3),(ImageView) dialog.findViewById(R.id.special_tile_ym2_xm2),(ImageView) dialog.findViewById(R.id.special_tile_ym2_xm1),(ImageView) dialog.findViewById(R.id.special_tile_ym2_xp0),(ImageView) dialog.findViewById(R.id.special_tile_ym2_xp1),(ImageView) dialog.findViewById(R.id.special_tile_ym2_xp2),(ImageView) dialog.findViewById(R.id.special_tile_ym2_xp3),(ImageView) dialog.findViewById(R.id.special_tile_ym2_xp4),(ImageView) dialog.findViewById(R.id.special_tile_ym2_xp5)},	//-2
				{(ImageView) dialog.findViewById(R.id.special_tile_ym3_xm5),(ImageView) dialog.findViewById(R.id.special_tile_ym3_xm4),(ImageView) dialog.findViewById(R.id.special_tile_ym3_xm3),(ImageView) dialog.findViewById(R.id.special_tile_ym3_xm2),(ImageView) dialog.findViewById(R.id.special_tile_ym3_xm1),(ImageView) dialog.findViewById(R.id.special_tile_ym3_xp0),(ImageView) dialog.findViewById(R.id.special_tile_ym3_xp1),(ImageView) dialog.findViewById(R.id.special_tile_ym3_xp2),(ImageView) dialog.findViewById(R.id.special_tile_ym3_xp3),(ImageView) dialog.findViewById(R.id.special_tile_ym3_xp4),(ImageView) dialog.findViewById(R.id.special_tile_ym3_xp5)},	//-3
				{(ImageView) dialog.findViewById(R.id.special_tile_ym4_xm5),(ImageView) dialog.findViewById(R.id.special_tile_ym4_xm4),(ImageView) dialog.findViewById(R.id.special_tile_ym4_xm3),(ImageView) dialog.findViewById(R.id.special_tile_ym4_xm2),(ImageView) dialog.findViewById(R.id.special_tile_ym4_xm1),(ImageView) dialog.findViewById(R.id.special_tile_ym4_xp0),(ImageView) dialog.findViewById(R.id.special_tile_ym4_xp1),(ImageView) dialog.findViewById(R.id.special_tile_ym4_xp2),(ImageView) dialog.findViewById(R.id.special_tile_ym4_xp3),(ImageView) dialog.findViewById(R.id.special_tile_ym4_xp4),(ImageView) dialog.findViewById(R.id.special_tile_ym4_xp5)},	//-4
				{(ImageView) dialog.findViewById(R.id.special_tile_ym5_xm5),(ImageView) dialog.findViewById(R.id.special_tile_ym5_xm4),(ImageView) dialog.findViewById(R.id.special_tile_ym5_xm3),(ImageView) dialog.findViewById(R.id.special_tile_ym5_xm2),(ImageView) dialog.findViewById(R.id.special_tile_ym5_xm1),(ImageView) dialog.findViewById(R.id.special_tile_ym5_xp0),(ImageView) dialog.findViewById(R.id.special_tile_ym5_xp1),(ImageView) dialog.findViewById(R.id.special_tile_ym5_xp2),(ImageView) dialog.findViewById(R.id.special_tile_ym5_xp3),(ImageView) dialog.findViewById(R.id.special_tile_ym5_xp4),(ImageView) dialog.findViewById(R.id.special_tile_ym5_xp5)},	//-5
		};

		headerTextView.setTypeface(font);

		// row and column are copied into finals so each listener reports its own cell to
		// selectTile.
		for(int a=0; a<11; a++){
			for(int b=0; b<11; b++) {
				final int row=a;
				final int column=b;
				tileImage[a][b].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						selectTile(tileImage,specialTileImage,row,column);
					}
				});
			}
		}

		// The first paint shows the map with nothing selected.
		drawBaseTiles(tileImage,specialTileImage);


		// The grow confirm opens only after a sea tile has been accepted.
		levelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(selectionDone)
					showGrowDialog(tileImage,specialTileImage,animator, hudGold,levelTextView,expTextView);
			}
		});

		// Field 4 is the special column, and value 7 is the encounter building.
		specialImage[0].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(selectionDone)
					showConfirmDialog(tileImage, specialTileImage, animator, 4, 7, "", hudGold, hudRP,levelTextView);
			}
		});

		specialImage[1].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(selectionDone)
					showConfirmDialog(tileImage, specialTileImage, animator, 4, 21, "", hudGold, hudRP,levelTextView);
			}
		});

		specialImage[2].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(selectionDone)
					showConfirmDialog(tileImage, specialTileImage, animator, 4, 9, "", hudGold, hudRP,levelTextView);
			}
		});

		// Field 6 is the adventure column, and value 1 is a village.
		specialImage[3].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(selectionDone)
					showConfirmDialog(tileImage, specialTileImage, animator, 6, 1, "", hudGold, hudRP,levelTextView);
			}
		});

		specialImage[4].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(selectionDone)
					showConfirmDialog(tileImage, specialTileImage, animator, 6, 7, "", hudGold, hudRP,levelTextView);
			}
		});

		specialImage[5].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// random.nextInt(3) + 2 yields 2, 3 or 4 (cave, dungeon or tower). The value is
				// drawn on each tap, so cancelling and tapping again may offer a different one.
				if(selectionDone)
				showConfirmDialog(tileImage, specialTileImage, animator, 6, random.nextInt(3)+2, "", hudGold, hudRP,levelTextView);
			}
		});

		// Field 7 stores road shape 1 to 9; updateEntryField takes the rotation code from the
		// angle current at confirm time.
		roadImage[0].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(selectionDone)
					showConfirmDialog(tileImage, specialTileImage, animator, 7, 1, "", hudGold, hudRP,levelTextView);
			}
		});

		roadImage[1].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(selectionDone)
					showConfirmDialog(tileImage, specialTileImage, animator, 7, 2, "", hudGold, hudRP,levelTextView);
			}
		});

		roadImage[2].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(selectionDone)
					showConfirmDialog(tileImage, specialTileImage, animator, 7, 3, "", hudGold, hudRP,levelTextView);
			}
		});

		roadImage[3].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(selectionDone)
					showConfirmDialog(tileImage, specialTileImage, animator, 7, 4, "", hudGold, hudRP,levelTextView);
			}
		});

		roadImage[4].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(selectionDone)
					showConfirmDialog(tileImage, specialTileImage, animator, 7, 5, "", hudGold, hudRP,levelTextView);
			}
		});

		roadImage[5].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(selectionDone)
					showConfirmDialog(tileImage, specialTileImage, animator, 7, 6, "", hudGold, hudRP,levelTextView);
			}
		});

		roadImage[6].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(selectionDone)
					showConfirmDialog(tileImage, specialTileImage, animator, 7, 7, "", hudGold, hudRP,levelTextView);
			}
		});

		roadImage[7].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(selectionDone)
					showConfirmDialog(tileImage, specialTileImage, animator, 7, 8, "", hudGold, hudRP,levelTextView);
			}
		});

		roadImage[8].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(selectionDone)
					showConfirmDialog(tileImage, specialTileImage, animator, 7, 9, "", hudGold, hudRP,levelTextView);
			}
		});
		// Steps through 0, 90, 180 and 270 and back to 0, rotating all nine road icons so the
		// preview matches what will be stored.
		rotateImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rotation += 90;
				if (rotation > 270)
					rotation = 0;
				for (int a = 0; a < 9; a++)
					roadImage[a].setRotation(rotation);
			}
		});
		// Field 3 is terrain: 1 forest, 2 sand, 3 ice, 4 plains, matching the backgrounds in
		// drawBaseTiles.
		terrainImage[0].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(selectionDone)
					showConfirmDialog(tileImage, specialTileImage, animator, 3, 1, "",hudGold, hudRP,levelTextView);
			}
		});

		terrainImage[1].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(selectionDone)
					showConfirmDialog(tileImage, specialTileImage, animator, 3, 2, "",hudGold, hudRP,levelTextView);
			}
		});

		terrainImage[2].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(selectionDone)
					showConfirmDialog(tileImage, specialTileImage, animator, 3, 3, "",hudGold, hudRP,levelTextView);
			}
		});

		terrainImage[3].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(selectionDone)
					showConfirmDialog(tileImage, specialTileImage, animator, 3, 4, "",hudGold, hudRP,levelTextView);
			}
		});

		// Panning keeps the window inside the 20 columns: xOffset2 from -5 to 4 puts its first
		// column at 0 to 9 and its last at 10 to 19. selectTile is called again with the same
		// screen cell, so the selection now refers to the map tile under that cell, if that tile
		// qualifies.
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				xOffset2-=1;
				if(xOffset2<-5)
					xOffset2=-5;
				selectTile(tileImage,specialTileImage,rowSelected,columnSelected);
			}
		});

		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				xOffset2+=1;
				if(xOffset2>4)
					xOffset2=4;
				selectTile(tileImage,specialTileImage,rowSelected,columnSelected);
			}
		});

		// Up lowers yOffset2 and moves the window toward row 0 of the local maps, with the same
		// -5..4 clamp.
		upButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				yOffset2-=1;
				if(yOffset2<-5)
					yOffset2=-5;
				selectTile(tileImage,specialTileImage,rowSelected,columnSelected);
			}
		});

		downButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				yOffset2+=1;
				if(yOffset2>4)
					yOffset2=4;
				selectTile(tileImage,specialTileImage,rowSelected,columnSelected);
			}
		});

		closeImage.setOnClickListener(new DelayedDialogDismissClickListener(this, dialog));

		dialog.show();

	}
	/**
	 * Adds one tile to the owner keyed by name and choice, or creates that owner with a tally of
	 * 1. Recording A/5, A/5 and A/8 leaves A/5 with 2 tiles, A/8 with 1, and ownerCount 2. The
	 * first record fills slot 0 and replaces the empty placeholder.
	 */
	public void recordOwner(String owner, int ally, String character, String portrait, String guild, int imageMode) {
		boolean existingOwner = false;

		if (ownerCount == 0) {
			existingOwner = true;
			ownerNames[0] = owner;
			ownerChoices[0] = ally;
			ownerCharacters[0] = character;
			ownerPortraits[0] = portrait;
			ownerGuilds[0] = guild;
			ownerImageModes[0] = imageMode;
			ownerCounts[0] = 1;
			ownerCount = 1;
		} else {

			// The loop does not stop at a match, but this method never stores the same pair twice,
			// so at most one slot is incremented.
			for (int a = 0; a < ownerCount; a++) {
				// A stored name equal to the given name with the same choice counts as the same
				// owner. The same name with a different choice becomes a separate owner.
				if (ownerNames[a].equals(owner)) {
					if (ownerChoices[a] == ally) {
						existingOwner = true;

						ownerCounts[a] = ownerCounts[a] + 1;
					}
				}
			}
		}

		if (!existingOwner) {
			ownerNames[ownerCount] = owner;
			ownerChoices[ownerCount] = ally;
			ownerCharacters[ownerCount] = character;
			ownerPortraits[ownerCount] = portrait;
			ownerGuilds[ownerCount] = guild;
			ownerImageModes[ownerCount] = imageMode;
			ownerCounts[ownerCount] = 1;
			ownerCount++;
		}
	}
	/**
	 * Fetches the current remote island file into the local copy, writes this device's change,
	 * then uploads. If the fetch fails, nothing is written or uploaded and a message says so.
	 */
	public void saveIslandFile(final boolean update) {

		// Uses the same act-to-path mapping as the constructor, and keeps the path in fileName for
		// the upload in the callback.
		if(actIndex==0)
			fileName="players_islands/data_islands_1_1.txt";
		if(actIndex==1)
			fileName="players_islands/data_islands_1_1.txt";
		if(actIndex==2)
			fileName="players_islands/data_islands_2_1.txt";
		if(actIndex==3)
			fileName="players_islands/data_islands_3_1.txt";
		if(actIndex==4)
			fileName="players_islands/data_islands_4_1.txt";
		if(actIndex==5)
			fileName="players_islands/data_islands_5_1.txt";

		// Both modes overwrite the same local file the constructor downloaded into.
		final File file = new File(settings.activity.getFilesDir(), "data_islands.txt");
		StorageReference storageRef = settings.storage.child(fileName);

		// The current remote file is downloaded over the local copy first, so the write starts
		// from what other players stored rather than from this device's earlier copy.
		FileDownloadTask runTask = storageRef.getFile(file);

		runTask.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
			@Override
			public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
				Log.d("blah", "download success");

				// Append mode, used by grow, adds one row for the newest entry after the
				// downloaded rows. Coordinates are shifted back, so stored x 4, y 3 is written as
				// 0,0. addEntry must have run first, since this reads index entryCount - 1.
				if(!update) {
					try {
						// FileWriter in append mode keeps the downloaded rows and writes after
						// them.
						islandWriter = new BufferedWriter(new FileWriter(file, true));

						islandWriter.write((entryX[entryCount - 1] -4) + "," + (entryY[entryCount - 1] - 3) + "," + entryTerrain[entryCount - 1] + "," + entrySpecial[entryCount - 1] + "," + entryMonster[entryCount - 1] + "," + entryAdventure[entryCount - 1] + "," + entryRoad[entryCount - 1] + "," + entryRotated[entryCount - 1] + "," + entryOwner[entryCount - 1] + "," + entryChoice[entryCount - 1] + "," + entryCharacter[entryCount - 1] + "," + entryPortrait[entryCount - 1] + "," + entryGuild[entryCount - 1] + "," + entryImageMode[entryCount - 1]);
						// Each row ends with a line break, so the next append starts a new row.
						islandWriter.newLine();
						islandWriter.flush();
					} catch (IOException e) {
					} finally {
						if (islandWriter != null) {
							try {
								islandWriter.close();
							} catch (IOException e) { /* ignore */ }
						}
					}
				}
				else {
					try {
						// Rows that other players added after this island was loaded are kept: each
						// fetched row on a tile that no entry in memory holds is written again below.
						String keptRows = "";
						// The downloaded file is scanned before the writer below truncates it.
						islandReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
						for (String line; (line = islandReader.readLine()) != null; ) {
							String[] parts = line.split(",");
							// Header lines start with //, and the two offset lines have fewer than
							// 14 fields, so neither is kept.
							if (line.startsWith("//") || parts.length < 14)
								continue;
							boolean inMemory = false;
							for (int a = 0; a < entryCount; a++)
								inMemory |= parts[0].equals("" + (entryX[a] - 4)) && parts[1].equals("" + (entryY[a] - 3));
							if (!inMemory)
								keptRows += line + "\n";
						}
						// The reader is closed before the same file is opened for writing.
						islandReader.close();
						// In rewrite mode the whole file is rebuilt from memory in the layout the
						// constructor parses: two comment lines, xOffset, yOffset, then one
						// 14-field row per entry, then the kept rows.
						islandWriter = new BufferedWriter(new FileWriter(file, false));

						// The two header lines go first because the constructor skips exactly two
						// lines before reading the offsets.
						islandWriter.write("//castle_x,castle_y then every row contains one square island:\n");
						islandWriter.write("//x, y, map_terrain,special, monster, adventure, road, rotated, map_google owner, playerchoice, owner name, imagefilename, guild, changed icon nr\n");
						// The current offsets are written back as the castle position, so the next
						// reader places tiles where this device did.
						islandWriter.write(xOffset+"\n");
						islandWriter.write(yOffset+"\n");

						for (int a = 0; a < entryCount; a++) {
							// Entries keep their memory order, so when two share a tile, the one
							// that wins in applyEntries here also wins on reload.
							islandWriter.write((entryX[a] -4) + "," + (entryY[a] - 3) + "," + entryTerrain[a] + "," + entrySpecial[a] + "," + entryMonster[a] + "," + entryAdventure[a] + "," + entryRoad[a] + "," + entryRotated[a] + "," + entryOwner[a] + "," + entryChoice[a] + "," + entryCharacter[a] + "," + entryPortrait[a] + "," + entryGuild[a] + "," + entryImageMode[a]+"\n");
						}
						// Kept rows follow the entries; by construction they never share a tile
						// with an entry written above.
						islandWriter.write(keptRows);

						islandWriter.flush();
					} catch (IOException e) {
					} finally {
						if (islandWriter != null) {
							try {
								islandWriter.close();
							} catch (IOException e) { /* ignore */ }
						}
					}
				}

				// A successful save in append mode adds one tile to the current player's tally.
				if (!update)
					recordOwner(character.backstory, playerChoice, character.characterName, character.portraitName, character.guildName,character.imageMode);

				// Passes the local file name and fileName to settings.uploadFile in both modes,
				// after the write step.
				settings.uploadFile("data_islands.txt", fileName);
			}
		});
		runTask.addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				Log.d("blah", "download failed data_islands");
				// The change was charged and shown already, so the player learns that it is not stored.
				Toast.makeText(context, "The island could not be saved.", Toast.LENGTH_LONG).show();
			}
		});
}
	/**
	 * Paints the 11 by 11 window from the local maps. Every cell gets a cleared foreground, a
	 * terrain background for codes 0 to 4, a building on the special layer and any road. With no
	 * pan the window covers local rows and columns 5 to 15.
	 */
	public void drawBaseTiles(ImageView tileImage[][],ImageView specialTileImage[][]) {
		int startRow = maxRows / 2 - 5 + yOffset2, startColumn = maxColumns / 2 - 5 + xOffset2;
		int rowIndex = 0;

		for (int a = startRow; a < startRow + 11; a++) {
			int columnIndex = 0;
			for (int b = startColumn; b < startColumn + 11; b++) {
				// Clearing first matters because setRoadImage sets a foreground only for road
				// codes 1 to 9.
				tileImage[rowIndex][columnIndex].setImageResource(R.drawable.empty);
				if (TerrainMap[a][b] == 0)
					tileImage[rowIndex][columnIndex].setBackgroundResource(R.drawable.world_tile_terrain_sea);
				if (TerrainMap[a][b] == 1)
					tileImage[rowIndex][columnIndex].setBackgroundResource(R.drawable.world_tile_terrain_forest);
				if (TerrainMap[a][b] == 2)
					tileImage[rowIndex][columnIndex].setBackgroundResource(R.drawable.world_tile_terrain_sand);
				if (TerrainMap[a][b] == 3)
					tileImage[rowIndex][columnIndex].setBackgroundResource(R.drawable.world_tile_terrain_ice);
				if (TerrainMap[a][b] == 4)
					tileImage[rowIndex][columnIndex].setBackgroundResource(R.drawable.world_tile_terrain_plains);

				//set building image

				setBuildingImage(specialTileImage[rowIndex][columnIndex], b, a);
				// setRoadImage also rotates the whole view, terrain background included, by the
				// stored code.
				setRoadImage(tileImage[rowIndex][columnIndex], b, a);

				columnIndex++;
			}
			rowIndex++;
		}
	}
	/**
	 * Redraws the window and selects the given screen cell if its terrain suits the mode: sea in
	 * grow mode, terrain 1 to 4 otherwise. In build mode a land tile on or next to a building is
	 * drawn as occupied and left unselected. The selection is cleared first, so a tap on an
	 * unsuitable cell leaves nothing selected.
	 */
	public void selectTile(ImageView tileImage[][],ImageView specialTileImage[][],int row_in, int column_in) {
		int startRow = maxRows / 2 - 5 + yOffset2, startColumn = maxColumns / 2 - 5 + xOffset2;
		int rowIndex = 0;

		rowSelected=0;
		columnSelected=0;
		selectionDone=false;


		for (int a = startRow; a < startRow + 11; a++) {
			int columnIndex = 0;
			for (int b = startColumn; b < startColumn + 11; b++) {
				tileImage[rowIndex][columnIndex].setImageResource(R.drawable.empty);
				// Sea cells are selectable only in grow mode, and the selected background marks
				// the choice.
				if (TerrainMap[a][b] == 0) {
					tileImage[rowIndex][columnIndex].setBackgroundResource(R.drawable.world_tile_terrain_sea);
					if(seaSelectMode){
						if (row_in==rowIndex && column_in==columnIndex){
							columnSelected=column_in;
							rowSelected=row_in;

							tileImage[rowIndex][columnIndex].setBackgroundResource(R.drawable.world_tile_terrain_sea_selected);
							selectionDone=true;
						}
					}
				}
				if (TerrainMap[a][b] == 1){
					tileImage[rowIndex][columnIndex].setBackgroundResource(R.drawable.world_tile_terrain_forest);
					if(!seaSelectMode){
						if (row_in==rowIndex && column_in==columnIndex){
							columnSelected=column_in;
							rowSelected=row_in;

							tileImage[rowIndex][columnIndex].setBackgroundResource(R.drawable.world_tile_terrain_forest_selected);
							selectionDone=true;
							// Mode 2 undoes the selection when a building is on or next to the
							// tile, leaving selectionDone false.
							if(dialogMode==2) {
								// a and b are the local map row and column, the indexes
								// isNearBuilding expects.
								if(isNearBuilding(a,b)){
									tileImage[rowIndex][columnIndex].setBackgroundResource(R.drawable.world_tile_terrain_forest_occupied);
									columnSelected=0;
									rowSelected=0;
									selectionDone=false;
								}
							}
						}
					}
				}
				if (TerrainMap[a][b] == 2) {
					tileImage[rowIndex][columnIndex].setBackgroundResource(R.drawable.world_tile_terrain_sand);
					if(!seaSelectMode) {
						if (row_in==rowIndex && column_in==columnIndex){
							columnSelected=column_in;
							rowSelected=row_in;

							tileImage[rowIndex][columnIndex].setBackgroundResource(R.drawable.world_tile_terrain_sand_selected);
							selectionDone=true;
							if(dialogMode==2) {
								if(isNearBuilding(a,b)){
									tileImage[rowIndex][columnIndex].setBackgroundResource(R.drawable.world_tile_terrain_sand_occupied);
									columnSelected=0;
									rowSelected=0;
									selectionDone=false;
								}
							}
						}
					}

				}
				if (TerrainMap[a][b] == 3) {
					tileImage[rowIndex][columnIndex].setBackgroundResource(R.drawable.world_tile_terrain_ice);
					if(!seaSelectMode) {
						if (row_in==rowIndex && column_in==columnIndex){
							columnSelected=column_in;
							rowSelected=row_in;

							tileImage[rowIndex][columnIndex].setBackgroundResource(R.drawable.world_tile_terrain_ice_selected);
							selectionDone=true;
							if(dialogMode==2) {
								if(isNearBuilding(a,b)){
									tileImage[rowIndex][columnIndex].setBackgroundResource(R.drawable.world_tile_terrain_ice_occupied);
									columnSelected=0;
									rowSelected=0;
									selectionDone=false;
								}
							}
						}
					}
				}
				if (TerrainMap[a][b] == 4) {
					tileImage[rowIndex][columnIndex].setBackgroundResource(R.drawable.world_tile_terrain_plains);
					if(!seaSelectMode) {
						if (row_in==rowIndex && column_in==columnIndex){
							columnSelected=column_in;
							rowSelected=row_in;

							tileImage[rowIndex][columnIndex].setBackgroundResource(R.drawable.world_tile_terrain_plains_selected);
							selectionDone=true;
							if(dialogMode==2) {
								if(isNearBuilding(a,b)){
									tileImage[rowIndex][columnIndex].setBackgroundResource(R.drawable.world_tile_terrain_plains_occupied);
									columnSelected=0;
									rowSelected=0;
									selectionDone=false;
								}
							}
						}
					}
				}

				// The building and road layers are redrawn after the backgrounds, just as in
				// drawBaseTiles.
				setBuildingImage(specialTileImage[rowIndex][columnIndex], b, a);
				setRoadImage(tileImage[rowIndex][columnIndex], b, a);

				columnIndex++;
			}
			rowIndex++;
		}
	}
	/**
	 * Shows the yes/no dialog for one change: dialog_mode2 is the file column (3 terrain, 4
	 * special, 6 adventure, 7 road) and dialog_mode3 the value to store. A refusal hides the OK
	 * image and leaves only cancel. OK edits the entry, saves, redraws and charges.
	 */
	public void showConfirmDialog(final ImageView tileImage[][],final ImageView specialTileImage[][], final BoardAnimator animator,
								  final int dialog_mode2, final int dialog_mode3,final String dialog_mode4,final TextView hudGold,final TextView hudRP, final TextView hudGold2) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_window_build_yesno);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setCancelable(false);

		final TextView infoTextView = (TextView) dialog.findViewById(R.id.textInfo);
		final TextView infoTextView2 = (TextView) dialog.findViewById(R.id.textInfo2);

		infoTextView.setTypeface(font);
		infoTextView2.setTypeface(font);

		ImageView cardImage = (ImageView) dialog.findViewById(R.id.imageCard5);
		final ImageView backgroundImage = (ImageView) dialog.findViewById(R.id.imageBgd);
		final ImageView okImage = (ImageView) dialog.findViewById(R.id.imageOK);
		final ImageView cancelImage = (ImageView) dialog.findViewById(R.id.imageCancel);

		final ImageView rewardImage = (ImageView) dialog.findViewById(R.id.imageReward);

		// valueX is the local row of window row 0 and valueY the local column of window column 0,
		// so [rowSelected + valueX][columnSelected + valueY] is the selected map cell. With no pan
		// and the centre cell that is [10][10].
		int valueX = maxRows / 2 - 5 + yOffset2;
		int valueY = maxColumns / 2 - 5 + xOffset2;

		// Roads and terrain cost 500 gp for 2000 RP, and buildings cost 2000 gp for 10000 RP. Gold
		// must exceed the cost, so a hero with exactly 500 gp is refused a road.
		if (dialog_mode2 == 7 || dialog_mode2== 3){
			if (character.gold > 500)
				infoTextView2.setText("This will cost you 500 gp, but you will get 2000 RP from your guild. You have " + character.gold + "gp.");
			else {
				// A refusal swaps in the cancel artwork and hides OK.
				infoTextView2.setText("Sorry you need 500 gp. You have " + character.gold + "gp.");
				backgroundImage.setImageResource(R.drawable.dialog_window_black_xl_cancel);
				okImage.setVisibility(View.INVISIBLE);
			}
		}else {
			if (character.gold > 2000)
				infoTextView2.setText("This will cost you 2000 gp, but you will get 10000 RP from your guild. You have " + character.gold + "gp.");
			else {
				infoTextView2.setText("Sorry you need 2000 gp. You have " + character.gold + "gp.");
				backgroundImage.setImageResource(R.drawable.dialog_window_black_xl_cancel);
				okImage.setVisibility(View.INVISIBLE);
			}
		}

		// Special buildings need a tile with no building on it and none around it.
		if (dialog_mode2 == 4) {
			if (dialog_mode3 == 7) {
				infoTextView.setText("Ready to build an encounter?");
				if (character.alignment.contains("Li"))
					cardImage.setImageResource(R.drawable.encounters_altar_of_life);
				else
					cardImage.setImageResource(R.drawable.encounters_chaos_shrine);
			}
			if (dialog_mode3 == 21) {
				infoTextView.setText("Ready to build an arena?");
				cardImage.setImageResource(R.drawable.world_tile_special_guild_arena);
			}
			if (dialog_mode3 == 9) {
				infoTextView.setText("Ready to plant a treasure?");
				cardImage.setImageResource(R.drawable.world_tile_special_treasure);
			}
			// isNearBuilding also looks at the tile itself. An occupied tile inside its 2 to 18
			// range therefore triggers the next check too, and that check's closeby message
			// replaces this one.
			if (specialMap[rowSelected+ valueX][columnSelected+ valueY]!=0 || adventureMap[rowSelected+ valueX][columnSelected+ valueY]!=0) {
				infoTextView.setText("Tile already has building. Select another tile!");
				backgroundImage.setImageResource(R.drawable.dialog_window_black_xl_cancel);
				okImage.setVisibility(View.INVISIBLE);
			}
			if(isNearBuilding(rowSelected+ valueX,columnSelected+ valueY)){
				infoTextView.setText("Tile already has building closeby. Select another tile!");
				backgroundImage.setImageResource(R.drawable.dialog_window_black_xl_cancel);
				okImage.setVisibility(View.INVISIBLE);
			}
		}
		// Adventure buildings follow the same free-tile rules as special ones.
		if (dialog_mode2 == 6) {
			if (dialog_mode3 == 1) {
				infoTextView.setText("Ready to build a village?");
				cardImage.setImageResource(R.drawable.world_tile_adventure_village);
			}
			if (dialog_mode3 == 7) {
				infoTextView.setText("Ready to build a city?");
				cardImage.setImageResource(R.drawable.world_tile_adventure_city);
			}
			if (dialog_mode3 >= 2 && dialog_mode3 < 5) {
				infoTextView.setText("Ready to build an adventure?");
				if (dialog_mode3 == 2)
					cardImage.setImageResource(R.drawable.world_tile_adventure_cave);
				if (dialog_mode3 == 3)
					cardImage.setImageResource(R.drawable.world_tile_adventure_dungeon);
				if (dialog_mode3 == 4)
					cardImage.setImageResource(R.drawable.world_tile_adventure_tower);
			}
			if (specialMap[rowSelected+ valueX][columnSelected+ valueY]!=0 || adventureMap[rowSelected+ valueX][columnSelected+ valueY]!=0) {
				infoTextView.setText("Tile already has building. Select another tile!");
				backgroundImage.setImageResource(R.drawable.dialog_window_black_xl_cancel);
				okImage.setVisibility(View.INVISIBLE);
			}
			if(isNearBuilding(rowSelected+ valueX,columnSelected+ valueY)){
				infoTextView.setText("Tile already has building closeby. Select another tile!");
				backgroundImage.setImageResource(R.drawable.dialog_window_black_xl_cancel);
				okImage.setVisibility(View.INVISIBLE);
			}
		}
		// Roads have no occupancy check here; the card is rotated to the angle chosen in the build
		// window.
		if (dialog_mode2 == 7) {
			infoTextView.setText("Ready to build a road?");
			if (dialog_mode3 == 1)
				cardImage.setImageResource(R.drawable.world_tile_encounter_road1);
			if (dialog_mode3 == 2)
				cardImage.setImageResource(R.drawable.world_tile_encounter_road2);
			if (dialog_mode3 == 3)
				cardImage.setImageResource(R.drawable.world_tile_encounter_road3);
			if (dialog_mode3 == 4)
				cardImage.setImageResource(R.drawable.world_tile_encounter_road4);
			if (dialog_mode3 == 5)
				cardImage.setImageResource(R.drawable.world_tile_encounter_road5);
			if (dialog_mode3 == 6)
				cardImage.setImageResource(R.drawable.world_tile_encounter_road6);
			if (dialog_mode3 == 7)
				cardImage.setImageResource(R.drawable.world_tile_encounter_road7);
			if (dialog_mode3 == 8)
				cardImage.setImageResource(R.drawable.world_tile_encounter_road8);
			if (dialog_mode3 == 9)
				cardImage.setImageResource(R.drawable.world_tile_encounter_road9);

			cardImage.setRotation(rotation);
		}
		if (dialog_mode2 == 3) {
			if (dialog_mode3 == 1) {
				infoTextView.setText("Ready to transform to forest?");
				cardImage.setImageResource(R.drawable.build_forest);
			}
			if (dialog_mode3 == 2) {
				infoTextView.setText("Ready to transform to sand?");
				cardImage.setImageResource(R.drawable.build_sand);
			}
			if (dialog_mode3 == 3) {
				infoTextView.setText("Ready to transform to ice?");
				cardImage.setImageResource(R.drawable.build_ice);
			}
			if (dialog_mode3 == 4) {
				infoTextView.setText("Ready to transform to plains?");
				cardImage.setImageResource(R.drawable.build_plains);
			}
			// A terrain change is refused only when the tile already has the chosen terrain.
			if (dialog_mode3 == 1 && TerrainMap[rowSelected + valueX][columnSelected + valueY]==1) {
				infoTextView.setText("Tile is already forest. Select another tile!");
				backgroundImage.setImageResource(R.drawable.dialog_window_black_xl_cancel);
				okImage.setVisibility(View.INVISIBLE);
			}
			if (dialog_mode3 == 2 &&TerrainMap[rowSelected + valueX][columnSelected + valueY]==2) {
				infoTextView.setText("Tile is already sand. Select another tile!");
				backgroundImage.setImageResource(R.drawable.dialog_window_black_xl_cancel);
				okImage.setVisibility(View.INVISIBLE);
			}
			if (dialog_mode3 == 3 && TerrainMap[rowSelected + valueX][columnSelected + valueY]==3) {
				infoTextView.setText("Tile is already ice. Select another tile!");
				backgroundImage.setImageResource(R.drawable.dialog_window_black_xl_cancel);
				okImage.setVisibility(View.INVISIBLE);
			}
			if (dialog_mode3 == 4 && TerrainMap[rowSelected + valueX][columnSelected + valueY]==4) {
				infoTextView.setText("Tile is already plains. Select another tile!");
				backgroundImage.setImageResource(R.drawable.dialog_window_black_xl_cancel);
				okImage.setVisibility(View.INVISIBLE);
			}

		}

		// Order matters here. The entry is edited before saveIslandFile(true) reads the entries
		// for its rewrite, and the redraw uses memory at once while the save finishes later in its
		// own callback. Gold and RP change after the redraw, and the hero is then saved.
		okImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// OK and cancel disappear at once, so the change cannot be confirmed twice from
				// this dialog.
				okImage.setVisibility(View.INVISIBLE);
				cancelImage.setVisibility(View.INVISIBLE);
				rewardImage.setVisibility(View.VISIBLE);

				backgroundImage.setImageResource(R.drawable.dialog_window_black_xl_ok);
				infoTextView.setText("Building island!");
				if (dialog_mode2 == 3)
					infoTextView.setText("Transforming island!");
				// Only entries under the selected cell change; dialog_mode4 is the text value for
				// owner columns and is empty for every button here.
				updateEntryField(dialog_mode2, dialog_mode3, dialog_mode4);
				saveIslandFile(true);

				Log.d("blah", "[rowSelected + maxNrRows / 2 + yOffset]" + (rowSelected+ maxRows / 2 + yOffset2));
				Log.d("blah", "[columnSelected + maxNrColumns / 2 + xOffset]" + (columnSelected+ maxColumns / 2 + xOffset2));
				applyEntries(animator);
				drawBaseTiles(tileImage, specialTileImage);
				animator.drawMap(character.armor,character.cardCount, false,character);

				// Cheap changes increment detailIndex and buildings increment detailY, each by one
				// per confirmed change.
				if (dialog_mode2== 7 || dialog_mode2== 3) {
					character.gold -= 500;
					character.abilityCount += 2000;
					character.detailIndex += 1;
				}else {
					character.gold -= 2000;
					character.abilityCount += 10000;
					character.detailY += 1;
				}
				character.saveDataQuietly(context);

				// hudGold and hudGold2 both show the same gold value, one the castle counter and
				// one the outer HUD.
				hudGold.setText(""+character.gold);
				hudGold2.setText(""+character.gold);
				hudRP.setText(""+character.abilityCount);
				dialog.dismiss();
			}
		});
		cancelImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	/**
	 * Confirms growing the island by one tile on the selected sea cell for 10000 gp, and gold must
	 * exceed that amount. OK adds a forest entry, appends it to the remote file, redraws, and
	 * moves karma by 50 toward the hero's side.
	 */
	public void showGrowDialog(final ImageView tileImage[][],final ImageView specialTileImage[][], final BoardAnimator animator,
							   final TextView hudGold, final TextView hudGold2,final TextView hudKarma) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_window_build_yesno);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setCancelable(false);

		final TextView infoTextView = (TextView) dialog.findViewById(R.id.textInfo);
		final TextView infoTextView2 = (TextView) dialog.findViewById(R.id.textInfo2);

		infoTextView.setTypeface(font);
		infoTextView2.setTypeface(font);

		ImageView cardImage = (ImageView) dialog.findViewById(R.id.imageCard5);
		final ImageView backgroundImage = (ImageView) dialog.findViewById(R.id.imageBgd);
		final ImageView okImage = (ImageView) dialog.findViewById(R.id.imageOK);
		final ImageView cancelImage = (ImageView) dialog.findViewById(R.id.imageCancel);

		final ImageView rewardImage = (ImageView) dialog.findViewById(R.id.imageReward);

		if (character.gold > 10000)
			infoTextView2.setText("This will cost you 10 000 gp, but you will get 50 Karma from the gods. You have " + character.gold + "gp.\n\nIt will also result in a daily bonus later on and may make you the top owner, if you have built the most tiles.");
		else {
			infoTextView2.setText("Sorry you need 10000 gp. You have " + character.gold + "gp.");
			backgroundImage.setImageResource(R.drawable.dialog_window_black_xl_cancel);
			okImage.setVisibility(View.INVISIBLE);
		}

		okImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hiding OK and cancel at once keeps the grow from being confirmed twice in this
				// dialog.
				okImage.setVisibility(View.INVISIBLE);
				cancelImage.setVisibility(View.INVISIBLE);
				rewardImage.setVisibility(View.VISIBLE);

				backgroundImage.setImageResource(R.drawable.dialog_window_black_xl_ok);
				infoTextView.setText("Growing island!");

				// addEntry must come before saveIslandFile(false), which appends entry entryCount
				// - 1.
				addEntry();

				saveIslandFile(false);
				applyEntries(animator);
				drawBaseTiles(tileImage, specialTileImage);
				animator.drawMap(character.armor,character.cardCount, false,character);

				// detailX counts grows, one per confirmed tile.
				character.gold -= 10000;
				character.detailX += 1;
				// This test ignores case: alignments containing "li" raise alignment2 and all
				// others lower it.
				if (character.alignment.toLowerCase().contains("li"))
					character.alignment2 += 50;
				else
					character.alignment2 -= 50;
				hudGold.setText(""+character.gold);
				hudGold2.setText(""+character.gold);

				character.saveDataQuietly(context);

				// Example: alignment2 at 60 becomes 110 and opens the level-up dialog; a non-"li"
				// hero at -60 reaches -110 and opens it too.
				if (character.alignment2 >= 100 || character.alignment2 <= -100) {
					character.showLevelUpDialog(soundPool, levelupImage);
				}


				// The karma view shows the magnitude, so 110 and -110 both read 110.
				hudKarma.setText(""+Math.abs(character.alignment2));
				dialog.dismiss();
			}
		});
		cancelImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	/**
	 * Tests the 3 by 3 block around local cell [row][column], the cell itself included, for any
	 * positive special or adventure value. A cell with a row or column below 2 or above 18 returns
	 * false without looking; row 1 is one example.
	 */
	public boolean isNearBuilding(int row, int column){
		int step = 1;
		boolean buildingNext = false;
		Log.d("blah", "row,column" + row + "," + column);

		if (column < 19 && column>1 && row>1 && row < 19) {
			if (specialMap[row - step][column - step]>0 || adventureMap[row - step][column - step]>0)
				buildingNext = true;
			if (specialMap[row - step][column]>0 || adventureMap[row - step][column]>0)
				buildingNext = true;
			if (specialMap[row - step][column + step]>0 || adventureMap[row - step][column + step]>0)
				buildingNext = true;

			if (specialMap[row][column - step]>0 || adventureMap[row][column - step]>0)
				buildingNext = true;
			if (specialMap[row][column]>0 || adventureMap[row][column]>0)
				buildingNext = true;
			if (specialMap[row][column + step]>0 || adventureMap[row][column + step]>0)
				buildingNext = true;

			if (specialMap[row + step][column - step]>0 || adventureMap[row + step][column - step]>0)
				buildingNext = true;
			if (specialMap[row + step][column]>0 || adventureMap[row + step][column]>0)
				buildingNext = true;
			if (specialMap[row + step][column + step]>0 || adventureMap[row + step][column + step]>0)
				buildingNext = true;
		}

		Log.d("blah", "buildingNext" +buildingNext);

		return buildingNext;
	}
	/**
	 * Moves the largest tally into slot 0 by swapping whenever a later slot beats the current slot
	 * 0; on a tie the earlier owner stays. Nothing happens with fewer than two owners.
	 */
	public void rankOwner0() {
		if (ownerCount > 1) {
			for (int a = 1; a < ownerCount; a++) {
				if (ownerCounts[a] > ownerCounts[0]) {
					swapOwners(0, a);
				}
			}
		}
	}
	/**
	 * Swaps all seven owner fields so each record stays together; a field left out would pair one
	 * owner's name with another's tally.
	 */
	public void swapOwners(int id1, int id2) {
		String ownerNames_temp = ownerNames[id1];
		int ownerChoices_temp = ownerChoices[id1];
		String ownerCharacter_temp = ownerCharacters[id1];
		String ownerPortrait_temp = ownerPortraits[id1];
		String ownerGuild_temp = ownerGuilds[id1];
		int ownerImageMode_temp = ownerImageModes[id1];
		int ownerCount_temp = ownerCounts[id1];

		ownerNames[id1] = ownerNames[id2];
		ownerChoices[id1] = ownerChoices[id2];
		ownerCharacters[id1] = ownerCharacters[id2];
		ownerPortraits[id1] = ownerPortraits[id2];
		ownerGuilds[id1] = ownerGuilds[id2];
		ownerImageModes[id1] = ownerImageModes[id2];
		ownerCounts[id1] = ownerCounts[id2];

		ownerNames[id2] = ownerNames_temp;
		ownerChoices[id2] = ownerChoices_temp;
		ownerCharacters[id2] = ownerCharacter_temp;
		ownerPortraits[id2] = ownerPortrait_temp;
		ownerGuilds[id2] = ownerGuild_temp;
		ownerImageModes[id2] = ownerImageMode_temp;
		ownerCounts[id2] = ownerCount_temp;
	}
	/**
	 * Sets the foreground of a terrain view from local cell [b][a], where b is the row. Road codes
	 * 1 to 9 pick the road image. Codes 0 to 4 in encounterRateMap rotate the whole view in
	 * 90-degree steps, so code 2 turns it 180 degrees. Views are reused after panning, so code 0
	 * must also be applied.
	 */
	public void setRoadImage(ImageView roadImage, int a, int b) {
		if (elevationMap[b][a] == 1)
			roadImage.setImageResource(R.drawable.world_tile_encounter_road1);
		if (elevationMap[b][a] == 2)
			roadImage.setImageResource(R.drawable.world_tile_encounter_road2);
		if (elevationMap[b][a] == 3)
			roadImage.setImageResource(R.drawable.world_tile_encounter_road3);
		if (elevationMap[b][a] == 4)
			roadImage.setImageResource(R.drawable.world_tile_encounter_road4);
		if (elevationMap[b][a] == 5)
			roadImage.setImageResource(R.drawable.world_tile_encounter_road5);
		if (elevationMap[b][a] == 6)
			roadImage.setImageResource(R.drawable.world_tile_encounter_road6);
		if (elevationMap[b][a] == 7)
			roadImage.setImageResource(R.drawable.world_tile_encounter_road7);
		if (elevationMap[b][a] == 8)
			roadImage.setImageResource(R.drawable.world_tile_encounter_road8);
		if (elevationMap[b][a] == 9)
			roadImage.setImageResource(R.drawable.world_tile_encounter_road9);

		// A rotation of 0 resets the view to unrotated.
		if (encounterRateMap[b][a] == 0)
			roadImage.setRotation(0);
		if (encounterRateMap[b][a] == 1)
			roadImage.setRotation(90);
		if (encounterRateMap[b][a] == 2)
			roadImage.setRotation(180);
		if (encounterRateMap[b][a] == 3)
			roadImage.setRotation(270);
		if (encounterRateMap[b][a] == 4)
			roadImage.setRotation(360);
	}
	/**
	 * Does for slot 1 what rankOwner0 does for slot 0, among slots 1 onward; it runs after
	 * rankOwner0, so slot 0 is already fixed.
	 */
	public void rankOwner1() {
		if (ownerCount > 2) {
			for (int a = 2; a < ownerCount; a++) {
				if (ownerCounts[a] > ownerCounts[1]) {
					swapOwners(1, a);
				}
			}
		}
	}
	/**
	 * Completes the top three for the castle list; owners beyond slot 2 stay unsorted.
	 */
	public void rankOwner2() {
		if (ownerCount > 3) {
			for (int a = 3; a < ownerCount; a++) {
				if (ownerCounts[a] > ownerCounts[2]) {
					swapOwners(2, a);
				}
			}
		}
	}
	/**
	 * Returns the first index with the highest tally, since only a strictly larger count replaces
	 * the best. With no owners, or only zero tallies, it returns 0.
	 */
	public int topOwnerIndex() {
		int index=0;
		int count=0;
		for(int a=0;a<ownerCount;a++){
			if(ownerCounts[a]>count) {
				count= ownerCounts[a];
				index=a;
			}
		}
		return index;
	}
}
