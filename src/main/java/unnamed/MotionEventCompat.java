package unnamed;

import android.view.MotionEvent;

/**
 * Helper methods for accessing features of {@link MotionEvent}.
 */
public final class MotionEventCompat {

    /**
     * @deprecated Use {@link MotionEvent#findPointerIndex(int)}.
     */
    @Deprecated
    public static int findPointerIndex(MotionEvent event, int pointerId) {
        // Returns -1 when the pointer id is not in this event.
        return event.findPointerIndex(pointerId);
    }

    /**
     * @deprecated Use {@link MotionEvent#getPointerId(int)}.
     */
    @Deprecated
    public static int getPointerId(MotionEvent event, int pointerIndex) {
        return event.getPointerId(pointerIndex);
    }

    /**
     * @deprecated Use {@link MotionEvent#getX(int)}.
     */
    @Deprecated
    public static float getX(MotionEvent event, int pointerIndex) {
        return event.getX(pointerIndex);
    }

    /**
     * @deprecated Use {@link MotionEvent#getY(int)}.
     */
    @Deprecated
    public static float getY(MotionEvent event, int pointerIndex) {
        return event.getY(pointerIndex);
    }

    /**
     * @see InputDevice#getSources()
     * @see InputDevice#SOURCE_CLASS_POINTER
     * @see InputDevice#SOURCE_CLASS_POSITION
     * @see InputDevice#SOURCE_MASK
     */
    public static boolean isFromSource(MotionEvent event, int source) {
        // True only when every bit of source is set, so a combined class mask needs all of its
        // bits to match.
        return (event.getSource() & source) == source;
    }
}
