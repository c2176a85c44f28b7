/*
 * Shows a four-page illustrated story intro, moving one page per tap on the animated image, then
 * opens the next screen. onCreate reads the player's state from the launching intent's extras,
 * shows the first text and wires a click listener that swaps text and background by pageIndex. On
 * the fifth tap it picks the villain screen or the world-travel screen, depending on whether the
 * adventure map is active, and starts it after a 300 ms delay. The frame animation set as the
 * image background starts from onWindowFocusChanged, and an options menu opens preferences or
 * closes the screen.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class adventure_map_intro extends Activity {

	/**
	 * One-based number of the page on screen. Taps increment it before branching, so values 2 to 4
	 * show storyTexts[1] to storyTexts[3] and 5 starts navigation. Taps after that only replay the
	 * animations.
	 */
	int pageIndex = 1;
	Context context = this;
	
	/**
	 * Four pages indexed 0 to 3; page n shows storyTexts[n-1].
	 */
	String[] storyTexts = {
			"In the beginning there was an everlasting war between the four Gods.\nAn alliance was formed between the God of Life and Light on one side against the God of Chaos and Mutation on the other. But no side could win and the war seemed as the only reason for the Gods to exist.",
			"One day the Gods met and decided to create six islands. Every God was to create one.\nThe God of Life created the first: The Island of High Seas, a beautiful creation.\nThe Island of Death was made its counterpart by the God of Chaos.",
			"The Island of Dreams was a twisted creation from the God of Mutation and the Island of Nightmare rose in its shadow. The God of Light then created the Island of Heroes to evolve and train true heroes. But there was one more island created...",
			"To help the Gods win their battles over the Islands, Heroes were formed. They were given a free will to choose their God.\nThus, the final battle would begin and the Gods made a promise to the Heroes. The best ones would live on forever with Immortal powers and rule over their own Island."			
		};

	ImageView introAnimView;
	TextView storyText;
	LinearLayout backgroundLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adventure_intro);

		Bundle extras = this.getIntent().getExtras();
		// getInt returns 0 for an absent key, so a missing playerAdventureMapActive later routes
		// to the villain screen.
		final int playerChoice = extras.getInt("playerChoice");
		final int playerAdventureMapActive = extras.getInt("playerAdventureMapActive");
		final int playerChapter = extras.getInt("playerChapter");
		final int playerBook = extras.getInt("playerBook");

		
		// Declared final so the anonymous click listener can use them.
		final Animation shrinkAnim = AnimationUtils.loadAnimation(this, R.anim.shrink );
		final Animation growAnim = AnimationUtils.loadAnimation(this, R.anim.grow );
		Animation textAnim = AnimationUtils.loadAnimation(this, R.anim.scroll_text );

		
		// initialise the intro animation image
		introAnimView = (ImageView) findViewById(R.id.imageGameTable2);
		

		backgroundLayout = (LinearLayout) findViewById(R.id.imagebgd);
		
		// initialise text view
		storyText = (TextView) findViewById(R.id.textView1);
		
		// get font
		Typeface mFont = Typeface.createFromAsset(context.getAssets(),"fonts/magim.ttf");
		// set altered textview to new font
		storyText.setTypeface(mFont);
		
		// set initial text
	    storyText.setText(storyTexts[0]);
		
        // set the intro animation as background; it is started once the window has focus
		introAnimView.setBackgroundResource(R.drawable.intro_anim);

		introAnimView.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(final View v) 
			{
				// start the animation
				introAnimView.startAnimation(shrinkAnim);
				introAnimView.startAnimation(growAnim);

				// Incremented first, so the first tap moves 1 to 2 and shows storyTexts[1] with
				// the second background.
				pageIndex++;
				// if we are on page 2
				if( pageIndex == 2 )
				{
					storyText.setText(storyTexts[1]);
					backgroundLayout.setBackgroundResource(R.drawable.background_intro2x);

				}
				// if we are on page 3
				if( pageIndex == 3 )
				{
					storyText.setText(storyTexts[2]);
					backgroundLayout.setBackgroundResource(R.drawable.background_intro2xx);
				}
				// if we are on page 4
				if( pageIndex == 4 )
				{
					storyText.setText(storyTexts[3]);
					backgroundLayout.setBackgroundResource(R.drawable.background_intro3x);
				}
					
	            
				// if we are on last page
				if( pageIndex == 5 )
				{
					// define new intent
					final Intent intent;
					// if the adventure map is not active
					if( playerAdventureMapActive == 0 )
					{
						// A map value of 0 means not yet active; this screen receives only
						// playerChoice.
						intent = new Intent(v.getContext(),adventure_map_villain.class);
					}
					else
					{
						// Any nonzero map value leads here, and this screen also receives the
						// chapter, under the key adventureNr, and the book.
						intent = new Intent(v.getContext(),adventure_map_travel_world.class);
					}

					Handler handler = new Handler();

					// The Handler is created on the UI thread, so run executes there 300 ms after
					// the tap, giving the tap animation time before the screen changes.
					handler.postDelayed(new Runnable() 
					{

						public void run()
						{
							if( playerAdventureMapActive == 0 )
							{
								// passed in player choice
								intent.putExtra("playerChoice", playerChoice);

								// CLEAR_TOP removes any activities above an existing instance of
								// the target in the task. The finish call below then also drops
								// this intro.
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								adventure_map_intro.this.startActivity(intent);
								// Only the villain path uses the slide-in transition.
								overridePendingTransition(R.anim.right_in,R.anim.left_out);

							}
							else
							{
								// passed in player choice
								intent.putExtra("playerChoice", playerChoice);
								intent.putExtra("adventureNr", playerChapter);
								intent.putExtra("playerBook", playerBook);

								
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								adventure_map_intro.this.startActivity(intent);
							}
							// ends the activity
							adventure_map_intro.this.finish();

						}
					}, 300L);

					
				}
			}
		});
	}
	
	
	
	@Override
	   public boolean onCreateOptionsMenu(Menu menu) {
	      MenuInflater inflater = getMenuInflater();
	      inflater.inflate(R.menu.menu, menu);
	      // Returning true lets the inflated menu be shown.
	      return true;
	   }
	  @Override
	   public boolean onOptionsItemSelected(MenuItem item) {

	      // Handle item selection
	      switch (item.getItemId()) {
	      case R.id.sound:
	         startActivity(new Intent(this, Prefs.class));
	         return true;
	      case R.id.quit_title:
	         finish();
	         return true;
	      default:
	         // Returning false leaves unhandled items to default processing.
	         return false;
	      }
	   }
	   
	/**
	 * The background set in onCreate is cast to AnimationDrawable and started here, once the
	 * window has focus, rather than in onCreate. This runs on every focus change, including loss
	 * of focus.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.d("blah", "focus has changed");
		((AnimationDrawable) introAnimView.getBackground()).start();
	}
	
	
	
}
