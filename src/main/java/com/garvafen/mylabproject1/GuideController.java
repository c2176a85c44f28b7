/*
 * Drives a multi-step guide overlay built from three ImageViews. showGuide must run first: it
 * drops in the first and second images, shows the image named prefix + "first", sets step to 1,
 * and raises a per-guide digit in the character's bagFlags before saving. Each advanceStep call
 * then moves one step, showing prefix + step for steps 2 to 9 and hiding the second image where
 * visibilityMask has a 1. The third image blinks at guideStep, and everything is hidden once
 * finalStep is reached.
 */
package com.garvafen.mylabproject1;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class GuideController {

  /**
   * Stays 0 until showGuide sets it to 1, so the first advanceStep shows image 2.
   */
  int step  = 0;
  long lastStepTime = 0;
  ImageView firstImage;  ImageView secondImage;
  ImageView thirdImage;
  /**
   * These defaults are replaced by the constructor's arguments.
   */
  int finalStep = 10;
  int guideStep = 5; // Step at which the third image starts blinking

  String imagePrefix;
  Context context;
  Animation dropDownAnim;
  Animation shrinkAnim;
  Animation growAnim;
  Animation blinkAnim;

  // A 1 at a step's index hides the second image on that step
  int[] visibilityMask = {0,0,0, 1,1,1, 0,0,0, 1,1,0, 0,0};

  /**
   * Putting "drawable/" in the name and passing a null type lets getIdentifier read the type from
   * the name; it returns 0 when no such drawable exists.
   */
  public static int getDrawableId(Context context, String name) {
   return context.getResources().getIdentifier("drawable/" + name, null, context.getPackageName());
  }

  public void advanceStep() {
   this.lastStepTime = System.currentTimeMillis();
   this.step ++;
   this.secondImage.startAnimation(shrinkAnim);
   this.secondImage.startAnimation(growAnim);
   // Made visible on every step, so the mask check below hides it only on steps marked 1.
   this.secondImage.setVisibility(View.VISIBLE);
   // With guideStep 5, the third image blinks on step 5 and its animation is cleared on step 6 and
   // every later step.
   if (this.guideStep == this.step) {
    thirdImage.startAnimation(blinkAnim);
   }
   if (this.step > this.guideStep) {
    thirdImage.clearAnimation();
   }
   if (this.step == 2) {   firstImage.setImageResource(this.getDrawableId(context, imagePrefix + "2"));
    if (this.visibilityMask[2] == 1) {
     secondImage.setVisibility(View.INVISIBLE);
    }   
   }
   
   if (this.step == 3) {   firstImage.setImageResource(this.getDrawableId(context, imagePrefix + "3"));
    if (this.visibilityMask[3] == 1) {
     secondImage.setVisibility(View.INVISIBLE);
    }  
   }

   if (this.step == 4) {   firstImage.setImageResource(this.getDrawableId(context, imagePrefix + "4"));
    if (this.visibilityMask[4] == 1) {
     secondImage.setVisibility(View.INVISIBLE);
    }    
   }

   if (this.step == 5) {   firstImage.setImageResource(this.getDrawableId(context, imagePrefix + "5"));
    if (this.visibilityMask[5] == 1) {
     secondImage.setVisibility(View.INVISIBLE);
    }    
   }

   if (this.step == 6) {   firstImage.setImageResource(this.getDrawableId(context, imagePrefix + "6"));
    if (this.visibilityMask[6] == 1) {
     secondImage.setVisibility(View.INVISIBLE);
    }    
   }

   if (this.step == 7) {   firstImage.setImageResource(this.getDrawableId(context, imagePrefix + "7"));
    if (this.visibilityMask[7] == 1) {
     secondImage.setVisibility(View.INVISIBLE);
    }    
   }

   if (this.step == 8) {   firstImage.setImageResource(this.getDrawableId(context, imagePrefix + "8"));
    if (this.visibilityMask[8] == 1) {
     secondImage.setVisibility(View.INVISIBLE);
    }    
   }  

   if (this.step == 9) {   firstImage.setImageResource(this.getDrawableId(context, imagePrefix + "9"));
    if (this.visibilityMask[9] == 1) {
     secondImage.setVisibility(View.INVISIBLE);
    }    
   }

   // From finalStep on, each call hides the first and second images and stops the blink; steps
   // above 9 but below finalStep keep the step-9 image.
   if (this.step >= this.finalStep) {
    firstImage.setVisibility(View.INVISIBLE);
    secondImage.setVisibility(View.INVISIBLE);
    if (this.visibilityMask[6] == 1) {
     secondImage.setVisibility(View.INVISIBLE);
    }   
    thirdImage.clearAnimation();
   }
  }

  public void showGuide(CharacterData character, int flag) {
   // getNumericValue gives the digit at flag, or -1 for a non-digit, which the update below turns
   // into 0; a 9 stays 9. flag must lie within bagFlags or charAt throws.
   int x = Character.getNumericValue(character.bagFlags.charAt(flag));
    firstImage.setVisibility(View.VISIBLE);
    secondImage.setVisibility(View.VISIBLE);
    firstImage.startAnimation(dropDownAnim);
    secondImage.startAnimation(dropDownAnim);
    firstImage.setImageResource(this.getDrawableId(context, imagePrefix + "first"));
    if (this.visibilityMask[1] == 1) {
     secondImage.setVisibility(View.INVISIBLE);
    }
    this.step = 1;
    // Count how many times the guide at this index has been shown
    character.bagFlags = character.bagFlags.substring(0, flag) + Math.min(x + 1, 9) + character.bagFlags.substring(flag + 1);
    Log.d("blah", "--- PLAYER SHOWN GUIDES:" + character.bagFlags);
    // Saved right after the count changes.
    character.saveAll(context);
    // The blink starts here only when guideStep is 1.
    if (this.guideStep == this.step) {
     thirdImage.startAnimation(blinkAnim);
    }
  }

  /**
   * image, frameImage and image3 become the first, second and third images; the four animations
   * are loaded once here and reused on every step.
   */
  public GuideController(Context context, ImageView image, ImageView frameImage, ImageView image3, String imagePrefix, int finalStep, int guideStep) {
    this.context = context;
    this.dropDownAnim = AnimationUtils.loadAnimation(this.context, R.anim.drop_down_bounce_longer);
    this.shrinkAnim = AnimationUtils.loadAnimation(this.context, R.anim.shrink);
    this.growAnim = AnimationUtils.loadAnimation(this.context, R.anim.grow);
    this.blinkAnim = AnimationUtils.loadAnimation(this.context, R.anim.blink_1s);
    this.firstImage = image;
    this.secondImage = frameImage;
    this.thirdImage = image3;
    this.imagePrefix = imagePrefix;
    this.finalStep = finalStep;
    this.guideStep = guideStep;
  }
}
