package com.ke.tellthebaby.util;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * Runs the two track images of the old recording page across the screen, one after the other,
 * for as long as recording goes on.
 */
public class TrackAnimator {

	private static ImageView firstTrack;
	private static ImageView secondTrack;

	/** The first track leaves to the left while the second comes in from the right, every 4 s. */
	public static void start(ImageView track1, ImageView track2, int screenWidth) {
		firstTrack = track1;
		secondTrack = track2;
		track1.startAnimation(slide(0, -screenWidth));
		track2.startAnimation(slide(screenWidth, 0));
	}

	public static void stop() {
		if (firstTrack != null) {
			firstTrack.clearAnimation();
		}
		if (secondTrack != null) {
			secondTrack.clearAnimation();
		}
	}

	private static Animation slide(int fromX, int toX) {
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);
		animation.setDuration(4000);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE);
		return animation;
	}
}
