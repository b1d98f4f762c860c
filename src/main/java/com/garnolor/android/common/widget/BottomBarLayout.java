/*
 * Bottom bar for a CoordinatorLayout that hides and shows itself while keeping a RecyclerView
 * sibling padded by its height. With the feature flag off, hide and show simply toggle visibility.
 * With it on, requests go to the attached Behavior, which animates translation and alpha once it
 * knows both the parent and the scrolling child; before that, or without a Behavior, the request
 * is stored and applied on the first measure. The Behavior can also hide the bar on downward
 * nested scrolls and show it on upward ones.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.cn.android.R;

import androidx.core.view.ViewPropertyAnimatorListener;
import unnamed.FeatureFlagger;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.core.view.ViewCompat;

@CoordinatorLayout.DefaultBehavior(BottomBarLayout.Behavior.class)
public class BottomBarLayout extends LinearLayout {

    /**
     * Visibility requested before the first measure; -1 means no request is stored.
     */
    public int pendingVisibility = -1;
    /**
     * Set by the first onMeasure; until then setVisibilityDeferred only records the request.
     */
    public boolean laidOut;

    public FeatureFlagger featureFlagger;

    public BottomBarLayout(Context context) {
        super(context);
    }

    public BottomBarLayout(Context context,
                           AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomBarLayout(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * With the flag on, getLayoutParams must be CoordinatorLayout.LayoutParams or the cast throws.
     */
    public void hide() {
        if (isFeatureEnabled()) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) getLayoutParams();

            Behavior behavior = (Behavior) layoutParams.getBehavior();

            if (behavior != null) {
                behavior.hideLayout(this);
            } else {
                setVisibilityDeferred(GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Hides without animation by moving the bar down by its measured height and making it
     * transparent, and shows it by undoing both, leaving visibility itself unchanged; the
     * scrolling child's bottom padding follows. Does nothing while the flag is off.
     */
    public void applyVisibility(int visibility) {
        if (!isFeatureEnabled()) {
            return;
        }
        final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) getLayoutParams();

        final Behavior behavior = (Behavior) layoutParams.getBehavior();
        // Any value other than GONE, INVISIBLE included, is treated as shown.
        if (visibility == View.GONE) {
            if (behavior != null) {
                behavior.setContentPadding(0);
            }
            setTranslationY(getMeasuredHeight());
            setAlpha(0f);
        } else {
            if (behavior != null) {
                behavior.setContentPadding(getMeasuredHeight());
            }
            setTranslationY(0);
            setAlpha(1);
        }
    }

    public final boolean isFeatureEnabled() {
        // A missing flagger counts as disabled.
        return featureFlagger == null ? false : featureFlagger.isEnabled();
    }

    public void show() {
        if (isFeatureEnabled()) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) getLayoutParams();

            Behavior behavior = (Behavior) layoutParams.getBehavior();

            if (behavior != null) {
                behavior.showLayout(this);
            } else {
                setVisibilityDeferred(VISIBLE);
            }
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    public void setVisibilityDeferred(int visibility) {
        if (!laidOut) {
            pendingVisibility = visibility;
        } else {
            applyVisibility(visibility);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec,
                          int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The measured height needed for the translation and padding is only known from here on,
        // so a stored request is applied now and only on the first measure.
        if (!laidOut && pendingVisibility != -1) {
            applyVisibility(pendingVisibility);
        }
        laidOut = true;
    }

    public void setFeatureFlagger(FeatureFlagger featureFlagger) {
        this.featureFlagger = featureFlagger;
    }

    /**
     * Tracks the RecyclerView sibling and the parent, keeps the sibling's bottom padding equal to
     * the bar height while the bar is shown, and animates the bar in and out.
     */
    public static class Behavior extends CoordinatorLayout.Behavior<BottomBarLayout> {

        public static final Interpolator interpolator = new FastOutSlowInInterpolator();

        /**
         * Last RecyclerView reported by layoutDependsOn; only its padding is changed.
         */
        public View scrollingChild;
        /**
         * Set on each layout; together with scrollingChild it decides whether showLayout and
         * hideLayout animate or defer.
         */
        public CoordinatorLayout parent;

        public boolean hideOnScroll;
        /**
         * True while a hide animation runs, so scrolling does not start a second hide; show
         * animations do not set it.
         */
        public boolean animating = false;

        public Behavior() {
            super();
        }

        public Behavior(Context context,
                        AttributeSet attrs) {
            super(context, attrs);

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBarBehavior_Params);
            // hideOnScroll defaults to true when the attribute is absent, while the no-argument
            // constructor leaves it false.
            setHideOnScroll(a.getBoolean(R.styleable.BottomBarBehavior_Params_behavior_hideOnScroll, true));
            a.recycle();
        }

        public final void animateShow(final BottomBarLayout layout) {
            // Padding is applied before the slide-in starts, so the bar does not cover the end of
            // the content.
            setContentPadding(layout.getMeasuredHeight());
            layout.animate().alpha(1f).translationY(0).setInterpolator(interpolator);
        }

        public final void animateHide(BottomBarLayout layout) {
            // Padding is removed at once, so content can use the space the bar is leaving.
            setContentPadding(0);
            ViewCompat.animate(layout).translationY(layout.getMeasuredHeight())
                    .alpha(0f)
                    .setInterpolator(interpolator)
                    .withLayer()
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override public void onAnimationEnd(View view) {
                            animating = false;
                        }

                        @Override public void onAnimationCancel(View view) {
                            animating = false;
                        }

                        @Override public void onAnimationStart(View view) {
                            animating = true;
                        }
                    })
                    .start();
        }

        /**
         * Pads the scrolling child after the next layout pass, when the measured height is known;
         * the listener removes itself so each call pads once.
         */
        public final void applyPaddingAfterLayout(final BottomBarLayout layout) {
            if (layout.getVisibility() == View.GONE) {
                // The layout is gone, so no padding is needed
                setContentPadding(0);
            } else {
                layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        setContentPadding(layout.getMeasuredHeight());
                    }
                });
            }
        }

        /**
         * Replaces all four paddings, so the child's left, top and right padding become 0.
         */
        public final void setContentPadding(int padding) {
            if (scrollingChild != null) {
                scrollingChild.setPadding(0, 0, 0, padding);
            }
        }

        public void hideLayout(BottomBarLayout layout) {
            if (scrollingChild == null || parent == null) {
                layout.setVisibilityDeferred(GONE);
            } else { // The layout is already attached.
                animateHide(layout);
            }
        }

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent,
                                       BottomBarLayout child,
                                       View dependency) {
            // Each RecyclerView sibling overwrites scrollingChild, so with several the one checked
            // last wins.
            if (dependency instanceof RecyclerView) {
                scrollingChild = dependency;
                applyPaddingAfterLayout(child);
                return true;
            }

            return false;
        }

        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent,
                                              BottomBarLayout child,
                                              View dependency) {
            applyPaddingAfterLayout(child);

            // Returns false because only the sibling's padding changes, not the bar's position.
            return false;
        }

        @Override
        public boolean onLayoutChild(CoordinatorLayout parent,
                                     BottomBarLayout child,
                                     int layoutDirection) {
            this.parent = parent;
            return super.onLayoutChild(parent, child, layoutDirection);
        }

        @Override
        public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                                   BottomBarLayout child,
                                   View target,
                                   int dxConsumed,
                                   int dyConsumed,
                                   int dxUnconsumed,
                                   int dyUnconsumed) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

            if (hideOnScroll) {
                // A positive dyConsumed is a scroll toward later content; a hide already running
                // is not restarted.
                if (dyConsumed > 0 && !animating && child.getVisibility() == View.VISIBLE) {
                    // User scrolled down and the bar is currently visible -> hide the bar
                    animateHide(child);
                } else if (dyConsumed < 0 && (child.getVisibility() != View.VISIBLE || child.getTranslationY() != 0)) {
                    // User scrolled up and the bar is currently not visible -> show the bar
                    animateShow(child);
                }
            }
        }

        @Override
        public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                           BottomBarLayout child,
                                           View directTargetChild,
                                           View target,
                                           int nestedScrollAxes) {
            // Ensure we react to vertical scrolling
            return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL
                    || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
        }

        public final void setHideOnScroll(boolean hide) {
            hideOnScroll = hide;
        }

        public void showLayout(BottomBarLayout layout) {
            if (scrollingChild == null || parent == null) {
                // if the layout has not been attached yet then just set the visibility
                layout.setVisibilityDeferred(VISIBLE);
            } else {
                // The layout is already attached.
                animateShow(layout);
            }
        }
    }
}
