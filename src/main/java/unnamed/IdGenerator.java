package unnamed;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * View helpers: id generation, lookups and visibility.
 */
@SuppressLint("PrivateApi")
public final class IdGenerator {

	// ==================================== static fields =======================================

	public static final AtomicInteger nextViewIdCounter = new AtomicInteger(1);


	// ===================================== static methods =====================================

	/**
	 * Finds a view by id or throws if it is missing.
	 *
	 * @param <T>  the type of the view
	 * @param self the view to search in
	 * @param id   the id of the view
	 * @return the found view
	 */
	public static <T extends View> T findViewOrThrow(View self, int id) {
		// A null root is rejected with an argument error rather than failing inside findViewById.
		if (self == null) {
			throw new IllegalArgumentException("Don't pass NULL here.");
		} else {
			final View view = self.findViewById(id);
			if (view == null) {
				final String resourceName;
				// The resource entry name is looked up only when debug is enabled; otherwise the
				// message carries the raw numeric id.
				if (FeatureFlags2.debugEnabled) {
					resourceName = self.getResources().getResourceEntryName(id);
					throw new Resources.NotFoundException(String.format(Locale.US, "View '%s' not found", resourceName));
				} else {
					throw new Resources.NotFoundException(String.format(Locale.US, "View %d not found", id));
				}
			} else {
				// This cast is unchecked, so a view of another type fails with ClassCastException
				// at the caller's assignment, not here.
				return (T) view;
			}
		}
	}

	public static int generateId() {
		return nextId();
	}

	/**
	 * Returns the next id for an Android view.
	 *
	 * @return the int
	 */
	// limit uint24 (16777215, 0xffffff)
	public static int nextId() {
		AtomicInteger idGenerator = nextViewIdCounter;
		// Compare-and-set loop: if another thread moved the counter between get and set, the step
		// is retried with the fresh value, so concurrent callers get distinct ids within one
		// cycle.
		for (; ; ) {
			final int result = idGenerator.get();
			// Ids stay within 1..0xFFFFFF; after 16777215 is returned, the next call returns 1.
			int newValue = result + 1;
			if (newValue > 0x00ffffff) newValue = 1; // Roll over to 1, not 0.
			if (idGenerator.compareAndSet(result, newValue)) {
				return result;
			}
		}
	}

	/**
	 * True only when the view is at least partly on screen and its visible height equals its
	 * measured height; width is not checked.
	 */
	public static boolean isFullyVisible(View aView) {
		final Rect clipRect = new Rect();
		return aView.getLocalVisibleRect(clipRect) && clipRect.height() == aView.getMeasuredHeight();
	}

	/**
	 * Sets visibility to {@link View#VISIBLE VISIBLE} or {@link View#GONE GONE}.
	 */
	public static void setVisibleOrGone(View someView, boolean visibleOrGoneAsBoolean) {
		someView.setVisibility(visibleOrGoneAsBoolean ? View.VISIBLE : View.GONE);
	}

	/**
	 * Fades in only when going from GONE or INVISIBLE to VISIBLE; hiding, or showing an already
	 * visible view, takes effect at once.
	 */
	public static void setVisibleOrGoneAnimated(View someView, boolean visibleOrGoneAsBoolean) {
		final int prevVisibility = someView.getVisibility();
		someView.setVisibility(visibleOrGoneAsBoolean ? View.VISIBLE : View.GONE);
		if (prevVisibility == View.GONE || prevVisibility == View.INVISIBLE) {
			if (visibleOrGoneAsBoolean) {
				fadeIn(someView);
			}
		}
	}

	/**
	 * Sets the name only when the flag is on and the view is fully visible, and then returns true;
	 * otherwise any earlier name is cleared. A missing anchor or view returns false.
	 */
	public static boolean setTransitionNameIfVisible(View anchor, int id, String transitionName, boolean ppboxEnabled) {
		if (anchor != null) {
			final View someView = anchor.findViewById(id);
			if (someView != null) {
				if (ppboxEnabled && isFullyVisible(someView)) {
					someView.setTransitionName(transitionName);
					return true;
				} else {
					someView.setTransitionName(null);
				}
			}
		}
		return false;
	}

	/**
	 * Sets visibility to {@link View#VISIBLE VISIBLE} or {@link View#INVISIBLE INVISIBLE}.
	 */
	public static void setVisibleOrInvisible(View someView, boolean visibleOrInvisibleAsBoolean) {
		someView.setVisibility(visibleOrInvisibleAsBoolean ? View.VISIBLE : View.INVISIBLE);
	}

	public static void setVisibleOrInvisibleAnimated(View someView, boolean visibleOrInvisibleAsBoolean) {
		final int prevVisibility = someView.getVisibility();
		someView.setVisibility(visibleOrInvisibleAsBoolean ? View.VISIBLE : View.INVISIBLE);
		if (prevVisibility == View.GONE || prevVisibility == View.INVISIBLE) {
			if (visibleOrInvisibleAsBoolean) {
				fadeIn(someView);
			}
		}
	}

	public static void fadeIn(View someView) {
		// Alpha is reset to 0 first, so the 350 ms fade always starts from transparent even if the
		// view was partly faded.
		someView.setAlpha(0f);
		someView.animate().alpha(1f).setDuration(350).setInterpolator(new AccelerateInterpolator());
	}
}
