/*
 * Base for adapters that drive fragment transitions through an untyped transition object, leaving
 * the transition-specific steps to subclasses. Its concrete helpers work on views. They compute a
 * view's screen bounds to use as an epicenter, collect views that carry transition names, and move
 * transition names between two lists of shared views so that matching names line up. Both
 * captureTransitionNames and setNameOverrides clear names on views; only setNameOverrides restores
 * them itself, at the scene root's next pre-draw.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("UnknownNullness")
public abstract class FragmentTransitionImpl {

    public abstract boolean canHandle(Object transition);

    public abstract Object cloneTransition(Object transition);

    public abstract Object wrapTransitionInSet(Object transition);

    public abstract void setSharedElementTargets(Object transition, ArrayList<View> sharedElements,
                                                 ArrayList<View> sharedElementsIn);

    public abstract void beginDelayedTransition(ViewGroup sceneRoot, Object transition);

    public abstract void setEpicenter(Object transition, View epicenter);

    public abstract void setEpicenter(Object transition, Rect epicenter);

    public abstract void setFocusedTarget(Object transition, View focusedTarget);


    /**
     * Computes the bounds of {@code sharedElement} in screen coordinates, applying the matrix
     * and scroll offset of the view and each of its parents.
     */
    public void getBoundsOnScreen(View sharedElement, Rect epicenterBounds) {
        // A view that is not laid out leaves epicenterBounds untouched, so the caller's previous
        // value stays.
        if (!ViewAnimatorCompat.isLaidOut(sharedElement)) {
            return;
        }
        final RectF bounds = new RectF();
        // Starts in the view's own coordinates. Each step maps one level up: apply the view's
        // matrix, add its position, then for each ancestor subtract its scroll, apply its matrix
        // and add its position.
        bounds.set(0, 0, sharedElement.getWidth(), sharedElement.getHeight());
        sharedElement.getMatrix().mapRect(bounds);
        bounds.offset(sharedElement.getLeft(), sharedElement.getTop());
        ViewParent parent = sharedElement.getParent();
        while (parent instanceof View) {
            final View parentView = (View) parent;
            // Example with identity matrices: a child at left 10 inside a parent at left 20 that
            // is scrolled by 4 gives 10 - 4 + 20 = 26 before the root offset is added.
            bounds.offset(-parentView.getScrollX(), -parentView.getScrollY());
            parentView.getMatrix().mapRect(bounds);
            bounds.offset(parentView.getLeft(), parentView.getTop());
            parent = parentView.getParent();
        }
        int[] screenLocation = new int[2];
        // The root view's screen location adds the window's own offset on screen.
        sharedElement.getRootView().getLocationOnScreen(screenLocation);
        bounds.offset(screenLocation[0], screenLocation[1]);
        // Float bounds are rounded to the nearest whole pixel.
        epicenterBounds.set(
                Math.round(bounds.left),
                Math.round(bounds.top),
                Math.round(bounds.right),
                Math.round(bounds.bottom));
    }

    /**
     * Captures the current View names for the given {@code views} and returns it.
     * It also sets the view names to {@code null}.
     */
    public ArrayList<String> captureTransitionNames(ArrayList<View> views) {
        ArrayList<String> names = new ArrayList<>();
        int count = views.size();
        for (int i = 0; i < count; i++) {
            View view = views.get(i);
            // Names are kept in the same order as the views, so entry i belongs to views.get(i); a
            // view without a name gives a null entry.
            names.add(ViewAnimatorCompat.getTransitionName(view));
            ViewAnimatorCompat.setTransitionName(view, null);
        }
        return names;
    }

    public abstract Object mergeTransitionsTogether(Object transition1, Object transition2,
                                                    Object transition3);

    /**
     * Runs {@code runnable} right away.
     */
    public void runOnTransitionReady(final Fragment fragment, Object transition,
                                     TransitionCallback callback, final Runnable runnable) {
        // This base ignores the fragment, transition and callback and does not wait for anything.
        runnable.run();
    }

    public abstract Object mergeTransitionsInSequence(Object exitTransition,
                                                      Object sharedElementTransition, Object enterTransition);


    public abstract void scheduleRemoveTargets(final Object overallTransition,
                                               final Object enterTransition, final ArrayList<View> enteringViews,
                                               final Object exitTransition, final ArrayList<View> exitingViews,
                                               final Object sharedElementTransition,
                                               final ArrayList<View> sharedElementTransitionViews);

    public abstract void replaceTargets(Object transition, View shared, ArrayList<View> views);


    public abstract void scheduleHideFragmentView(Object transition, View fragmentView,
                                                  ArrayList<View> sharedViews);

    public static void addTransitionViews(List<View> views, View view) {
        // Only entries from originalSize onward are scanned, so the list works as a breadth-first
        // queue: each added view group has its named direct children appended, and they are
        // visited later in the same loop.
        final int originalSize = views.size();
        if (containsView(views, view, originalSize)) {
            return; // This view has already been added
        } else if (ViewAnimatorCompat.getTransitionName(view) != null) {
            views.add(view);
        }
        for (int i = originalSize; i < views.size(); i++) {
            View child = views.get(i);
            if (child instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) child;
                final int count = viewGroup.getChildCount();
                for (int childIndex = 0; childIndex < count; childIndex++) {
                    View childView = viewGroup.getChildAt(childIndex);
                    if (!containsView(views, childView, originalSize)
                            && ViewAnimatorCompat.getTransitionName(childView) != null) {
                        views.add(childView);
                    }
                }
            }
        }
    }

    public static boolean containsView(List<View> views, View view, int startAt) {
        // Compares by identity and looks only at the first startAt entries, the ones present
        // before the current addTransitionViews call.
        for (int i = 0; i < startAt; i++) {
            if (views.get(i) == view) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNullOrEmpty(List list) {
        return list == null
                || list.isEmpty();
    }

    public abstract void addTargets(Object transition, ArrayList<View> views);

    /**
     * Moves the transition name of each view in {@code sharedViews} to the view in
     * {@code sharedViewNames} whose entering name matches its mapped name, and restores
     * all original names on the next pre-draw.
     *
     * @param sceneRoot       The scene root container
     * @param sharedViews     The views whose names are cleared and handed over.
     * @param sharedViewNames The views that receive the handed-over names.
     * @param enteringNames   The original names of the views in {@code sharedViewNames}.
     * @param sharedNameMap   Map of shared element fromName to toName.
     */
    public void setNameOverrides(final View sceneRoot,
                                 final ArrayList<View> sharedViews, final ArrayList<View> sharedViewNames,
                                 final ArrayList<String> enteringNames,
                                 final Map<String, String> sharedNameMap) {
        // sharedViews and enteringNames must hold at least as many entries as sharedViewNames,
        // which sets the count.
        final int count = sharedViewNames.size();
        final ArrayList<String> sharedViewNamesList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            final View view = sharedViews.get(i);
            String name = ViewAnimatorCompat.getTransitionName(view);
            sharedViewNamesList.add(name);
            // A view without a name is recorded as null and skipped.
            if (name != null) {
                ViewAnimatorCompat.setTransitionName(view, null);
                // sharedNameMap must hold an entry for every non-null name. The name goes to the
                // first view whose entering name equals the mapped value. Example: "a" maps to "b"
                // and enteringNames is ["x", "b"], so sharedViewNames[1] receives "a".
                String targetValue = sharedNameMap.get(name);
                for (int j = 0; j < count; j++) {
                    if (targetValue.equals(enteringNames.get(j))) {
                        ViewAnimatorCompat.setTransitionName(sharedViewNames.get(j), name);
                        break;
                    }
                }
            }
        }
        // Names stay swapped until the scene root's next pre-draw, when both lists get back the
        // names they had before this call.
        PreDrawHelper.runOnPreDraw(sceneRoot, new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < count; i++) {
                    ViewAnimatorCompat.setTransitionName(sharedViewNames.get(i), enteringNames.get(i));
                    ViewAnimatorCompat.setTransitionName(sharedViews.get(i), sharedViewNamesList.get(i));
                }
            }
        });
    }
}
