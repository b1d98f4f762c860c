package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Helper in charge of handling most of the logic related to {@link ViewGroup}
 *
 */
public class ViewGroupHelper {

    /**
     * Fetches the child drawing order by one of two mechanisms.  This calls
     * {@link ViewGroup#getChildDrawingOrder(int)} on API 29 and up.
     * Otherwise, it uses reflection.
     *
     * @param viewGroup the ViewGroup to call getChildDrawingOrder from
     * @param index     the draw index to fetch the drawing order for
     * @return the drawing order at the specified index
     */
    public static int getChildDrawingOrder(ViewGroup viewGroup, int index) {
        if (Build.VERSION.SDK_INT >= 29) {
            return viewGroup.getChildDrawingOrder(index);
        }

        // The reflective lookup runs only once. The flag is set even when the method is missing,
        // so a failed lookup is not retried on every call.
        if (!sGetChildDrawingOrderMethodFetched) {
            try {

                // This hidden overload takes (childCount, drawingPosition), not just the index.
                sGetChildDrawingOrderMethod = ViewGroup.class
                        .getDeclaredMethod("getChildDrawingOrder", new Class[]{int.class, int.class});
                sGetChildDrawingOrderMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // Method not available; the plain index is used below.
            }
            sGetChildDrawingOrderMethodFetched = true;
        }

        if (sGetChildDrawingOrderMethod != null) {
            try {
                // The current child count is passed first to match the hidden overload's parameter
                // order.
                return (Integer) sGetChildDrawingOrderMethod
                        .invoke(viewGroup, viewGroup.getChildCount(), index);
            } catch (IllegalAccessException | InvocationTargetException e) {
                // Invocation failed; the plain index is used below.
            }
        }

        // Fallback to returning the normal draw index
        return index;
    }

    /**
     * Starts true and becomes false for good after the first NoSuchMethodError. From then on,
     * suppress calls are silently ignored.
     */
    public static boolean sSuppressLayoutAvailable = true;
    public static boolean sGetChildDrawingOrderMethodFetched;
    public static Method sGetChildDrawingOrderMethod;

    /**
     * @return Returns a ViewGroup overlay.
     */
    public static ps3 createOverlay(ViewGroup group) {
        return new os3(group);
    }

    /**
     * Calls {@code suppressLayout} directly; after the first {@link NoSuchMethodError}
     * further calls do nothing.
     *
     * @param viewGroup the ViewGroup whose layout is suppressed or resumed
     */
    @SuppressLint("NewApi")
    public static void suppressLayoutCompat(ViewGroup viewGroup, boolean suppress) {
        if (sSuppressLayoutAvailable) {
            try {
                viewGroup.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                sSuppressLayoutAvailable = false;
            }
        }
    }

    /**
     * Suppresses or resumes layout of the given ViewGroup.
     */
    public static void setSuppressLayout(ViewGroup viewGroup, boolean suppress) {
        // From API 29 the method is public, so no error handling is needed.
        if (Build.VERSION.SDK_INT >= 29) {
            // ViewGroup.suppressLayout is hidden pre-API 29.
            viewGroup.suppressLayout(suppress);
        } else {
            suppressLayoutCompat(viewGroup, suppress);
        }
    }
}
