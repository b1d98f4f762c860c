package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class DisplayUtils {
	/**
	 * Method that detects if a color is to be considered as "light".
	 * 
	 * @param color
	 *            the color to test
	 * @return {@code true} if the specified color is a light color, {@code false} otherwise.
	 */
	public static boolean isLightColor(final int color) {
		// Weighted luma whose weights sum to 1000, using integer division. Pure green gives 149
		// (light); pure red gives 76 (dark).
		return (Color.red(color) * 299 + Color.green(color) * 587 + Color
				.blue(color) * 114) / 1000 >= 128;
	}

	/**
	 * Slides the view in from above or out to the top depending on flag value
	 * 
	 * @param view
	 *            to be animated
	 * @param toUp
	 *            true to slide the view in from above, false to slide it out to the top
	 */
	public static void animateSlide(final View view, boolean toUp) {
		if (view == null) {
			return;
		}

		float buttonVisibleY = 0;
		// One view height above its resting place. An unmeasured view has height 0, so it does not
		// visibly move.
		float buttonHiddenY = -view.getHeight();

		Animation anim = new TranslateAnimation(0, 0, toUp ? buttonHiddenY
				: buttonVisibleY, toUp ? buttonVisibleY : buttonHiddenY);

		anim.setDuration(300);
		view.startAnimation(anim);
	}

	/**
	 * Round float value to the next integer - keep in mind
	 * that 0.5 will be rounded up to 1
	 * @param value float value to be rounded
	 * @return rounded int value
	 */
	public static int roundToInt(float value) {
		// Non-negative values round half up, e.g. 2.5f gives 3. The cast truncates toward zero, so
		// -1.7f gives -1.
		return (int) (value + 0.5f);
	}
}
