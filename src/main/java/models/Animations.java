package models;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Factory for repeating view animations; each call returns a new unstarted Animation.
 */
public class Animations {

	//Provide the glowingtype to any view
	public static Animation glow_animation(float startalpha,float endalpha,int duration) {

		Animation blinkanimation;
		blinkanimation = new AlphaAnimation(startalpha, endalpha); // Change alpha between the given values
		blinkanimation.setDuration(duration);
		blinkanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
		// With REVERSE each cycle goes from startalpha to endalpha and back, so the view fades in
		// and out without a jump.
		blinkanimation.setRepeatCount(Animation.INFINITE); // Repeat
		blinkanimation.setRepeatMode(Animation.REVERSE); // animation in reverse direction

		return blinkanimation;
	}

	//Provide a repeating scale animation
	public static Animation shrink_animation(float fromx,float tox,float fromy,float toy){

		Animation shrinkanimation;
		// Pivots are relative to the view itself: horizontally centered, vertically at 45% of the
		// height.
		shrinkanimation = new ScaleAnimation(fromx,tox,fromy,toy,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.45f); // Start and stop size of scaling in x and y
		shrinkanimation.setDuration(1500); // animation duration
		shrinkanimation.setInterpolator(new AccelerateInterpolator());
		shrinkanimation.setRepeatCount(Animation.INFINITE); // Repeat animation indefinitely
		shrinkanimation.setRepeatMode(Animation.REVERSE); // animation in reverse direction

		return shrinkanimation;
	}

	//Provide the basic slide animation 
	public static Animation slide_animation(float startx,float endx,float starty,float endy,int duration){

		Animation slideanimation;
		slideanimation = new TranslateAnimation(startx, endx, starty, endy);
		slideanimation.setDuration(duration);
		// Keeps the view at its translated position once the animation stops instead of snapping
		// back.
		slideanimation.setFillAfter(true);
		slideanimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
		slideanimation.setRepeatCount(Animation.INFINITE); // Repeat animation indefinitely
		slideanimation.setRepeatMode(Animation.REVERSE); // animation in reverse direction

		return slideanimation;
	}

	//Provide the star go side to side animation according to the time
	public static Animation star_animation(float fromx,float tox,float fromy,float toy,int duration,int offset , int starttime) {

		Animation starAnimation = new TranslateAnimation(fromx, tox, fromy, toy);
		starAnimation.setDuration(duration);
		starAnimation.setStartOffset(offset);
		starAnimation.setStartTime(starttime);
		starAnimation.setInterpolator(new AccelerateInterpolator());
		starAnimation.setRepeatCount(Animation.INFINITE); // Repeat animation indefinitely
		// RESTART jumps back to the start point each cycle, so the view keeps moving one way,
		// unlike the reverse modes above.
		starAnimation.setRepeatMode(Animation.RESTART); // restart animation from the beginning
		return starAnimation;
	}

	/**
	 * Instance method, unlike the others, so it needs an Animations object; it runs once from
	 * transparent to opaque.
	 */
	public Animation fade_animation(int duration,int offsettime){
		Animation fadein = new AlphaAnimation(0.0f, 1.0f);
		fadein.setInterpolator(new DecelerateInterpolator());
		fadein.setStartOffset(offsettime);
		fadein.setDuration(duration);

		return fadein;
	}

}
