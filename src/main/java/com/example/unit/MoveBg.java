package com.example.unit;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * Slides a highlight from one tab to another.
 */
public class MoveBg {

	/**
	 * Moves v from (startX, startY) to (toX, toY), offsets from its laid-out place, and leaves it
	 * there.
	 */
	public static void moveFrontBg(View v, int startX, int toX, int startY, int toY) {
		TranslateAnimation anim = new TranslateAnimation(startX, toX, startY, toY);
		anim.setDuration(200);
		anim.setFillAfter(true);
		v.startAnimation(anim);
	}
}
