package com.garnolor.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.garnolor.cn.android.R;

/**
 * Layout viewgroup that supports parallax scrolling
 * It acts also as FrameLayout its child at z-index 0 will be set as it's overlay view
 * The third view will get wrapped with a ScrollView.
 */
public class ParallaxScrollView extends ViewGroup {
    /**
     * Set by assignChildViews; either an ObservableScrollView from the layout or a new one
     * wrapping the content child.
     */
    public ObservableScrollView scrollView;
    public View overlayView;
    /**
     * Divisor applied to the scroll offset, so 1.5 moves the overlay 2 px for every 3 px scrolled.
     */
    public float parallaxScrollSpeed = 1.5f;
    public int overlayRight, overlayBottom;
    public boolean blurEffectEnabled = false;

    //Used for blur fade in/out effect
    public ImageView backgroundImage;
    public Interpolator alphaInterpolator;
    public float blurScale = 1.0f;

    public ParallaxScrollView(Context context) {
        this(context, null);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Parsing failures are swallowed below, so a bad attribute keeps the field defaults and
        // the recycle still runs in finally.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ParallaxScrollView, 0, 0);

        try {
            this.setParallaxScrollSpeed(a.getFloat(R.styleable.ParallaxScrollView_parallaxScrollSpeed, 1.5f));
            this.setBlurEffectEnabled(a.getBoolean(R.styleable.ParallaxScrollView_blurEffectEnabled, false));
            this.setBlurScale(a.getFloat(R.styleable.ParallaxScrollView_blurScale, 1.0f));
        } catch (Exception ex) {
            //catch attribute parsing exceptions
        } finally {
            a.recycle();
        }

        //Set a default interpolator
        if (blurEffectEnabled) {
            alphaInterpolator = new AccelerateDecelerateInterpolator();
        }
    }

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Set the scrollspeed during scrolling relative to the scroll interaction
     * Must be greater than 0f
     *
     * @param speed positive float value
     */
    public void setParallaxScrollSpeed(float speed) {
        // Rounds to two decimals, e.g. 1.234 becomes 1.23; zero or a negative result falls back to
        // 1.5 so the layout divisor is never 0.
        float roundedSpeed = (float) Math.rint(speed * 100) / 100.0f;
        parallaxScrollSpeed = roundedSpeed > 0.0 ? roundedSpeed : 1.5f;

        requestLayout();
    }

    /**
     * Sets whether the background image gets blurred passively on default
     * @param enabled
     */
    public void setBlurEffectEnabled(boolean enabled) {
        blurEffectEnabled = enabled;
        if (enabled && alphaInterpolator == null) {
            alphaInterpolator = new AccelerateDecelerateInterpolator();
        }
    }

    public boolean getBlurEffectEnabled() {
        return blurEffectEnabled;
    }

    /**
     * Set the scale as a factor to which extent the image will be scrolled until it gets blurred
     * The value should be positive and the default is 1.0f
     * @param blurScale
     */
    public void setBlurScale(float blurScale) {
        this.blurScale = blurScale;
    }

    public float getBlurScale() {
        return blurScale;
    }

    public float getParallaxScrollSpeed() {
        return parallaxScrollSpeed;
    }

    @Override
    public void addView(View child, LayoutParams params) {
        // Checked before adding, so the count is the one before this child; onFinishInflate checks
        // the final count again.
        checkChildCount();

        super.addView(child, params);
    }

    @Override
    public void addView(View child) {
        checkChildCount();
        super.addView(child);
    }

    @Override
    public void addView(View child, int width, int height) {
        checkChildCount();
        super.addView(child, width, height);
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        checkChildCount();
        super.addView(child, index, params);
    }

    @Override
    public void addView(View child, int index) {
        checkChildCount();
        super.addView(child, index);
    }

    /**
     * The child added at index 0 will be used as an overlay view
     * @param child Overlay view
     */
    public final void setOverlayView(View child) {
        overlayView = child;
    }

    /**
     * Hook the given view into the ScrollView if it is not already of that type.
     *
     * @param contentView
     */
    public final void wrapInScrollView(View contentView) {
        //index defines where the inserted scrollView should be placed at in the view list
        int index = getChildCount() - 1;

        //Case where a ScrollView is added directly in the layout xml
        if (contentView instanceof ObservableScrollView) {
            scrollView = (ObservableScrollView) contentView;

        } else if (contentView instanceof ViewGroup && !(contentView instanceof ScrollView)) {
            //This is the case if another ViewGroup was added inside this layout
            //We add a scrollView and will move all child views to the scrollView
            scrollView = new ObservableScrollView(getContext(), null);

            removeView(contentView);
            scrollView.addView(contentView);
            addView(scrollView, index);

        } else if (contentView instanceof ScrollView) {
            //Handle Case -> scrollView was added in the layout xml
            //We add a scrollView and will move the first child view to the scrollView
            ScrollView oldScrollView = (ScrollView) contentView;
            View scrollableContentView = null;

            if (oldScrollView.getChildCount() > 0) {
                scrollableContentView = oldScrollView.getChildAt(0);
                oldScrollView.removeView(scrollableContentView);
            }

            scrollView = new ObservableScrollView(getContext(), null);
            removeView(contentView);
            if (scrollableContentView != null) {
                scrollView.addView(scrollableContentView);
            }

            addView(scrollView, index);
        } else if (contentView instanceof View) {
            //Add the simple view to a new observable scrollview
            scrollView = new ObservableScrollView(getContext(), null);

            removeView(contentView);
            scrollView.addView(contentView);
            addView(scrollView, index);
        }

        if (scrollView != null) {
            // Copies the content's layout params so gravity and margins still apply in onLayout.
            scrollView.setLayoutParams(contentView.getLayoutParams());
            // Every scroll triggers requestLayout so the overlay and background move with the
            // content.
            scrollView.setOnScrollListener(scrollListener);
            scrollView.setFillViewport(true);
        }
    }

    /**
     * Sets the given view as the background image of this ParallaxScrollView.
     * The view will be layed out full screen as the overlayView
     * This is only invoked for a three child layout
     *
     * @param backgroundView The view which becomes the background
     */
    public final void setBackgroundImage(ImageView backgroundView) {
        this.backgroundImage = backgroundView;

        if (blurEffectEnabled) {
            //Set the alpha with respect to the blurEffect, i.e. the current scroll position
            setViewAlpha(backgroundView, 0.0f);
            backgroundImage.setVisibility(View.VISIBLE);
        }
    }

    public static void setViewAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Children get FrameLayout params because onLayout reads gravity and margins from them.
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new FrameLayout.LayoutParams(p);
    }

    public final void assignChildViews() {
        if (getChildCount() <= 0) {
            return;
        }

        View overlayView;
        View backgroundImage;
        View contentView;

        // One child is content only, two are overlay and content, three add a background image at
        // index 1.
        if (getChildCount() == 1) {
            overlayView = null;
            contentView = getChildAt(0);
            setOverlayView(overlayView);
            wrapInScrollView(contentView);
        } else if (getChildCount() == 2) {
            overlayView = getChildAt(0);
            contentView = getChildAt(1);
            setOverlayView(overlayView);
            wrapInScrollView(contentView);
        } else if (getChildCount() == 3) {
            //index 0 gets the overlay, index 1 the blurred image and index 2 the content view
            overlayView = getChildAt(0);
            backgroundImage = getChildAt(1);
            contentView = getChildAt(2);

            if (blurEffectEnabled) {
                if (!(overlayView instanceof ImageView)) {
                    throw new IllegalStateException("With blurring enabled the background view must be an ImageView!");
                }
                if (!(backgroundImage instanceof ImageView)) {
                    throw new IllegalStateException("With blurring enabled the background blur view must be an ImageView!");
                }
            }

            setOverlayView(overlayView);
            // The cast runs even without blur, so a non-ImageView second child throws
            // ClassCastException here.
            setBackgroundImage((ImageView) backgroundImage);
            wrapInScrollView(contentView);
        } else {
            throw new IllegalStateException("Illegal number of children for ParallaxScrollView");
        }
    }

    /**
     * Only 3 elements are allowed as direct children
     */
    public final void checkChildCount() {
        if (getChildCount() > 3) {
            throw new IllegalStateException("ParallaxScrollView can host only 3 direct children.");
        }
    }

    @Override
    public boolean checkLayoutParams(LayoutParams p) {
        return (p instanceof FrameLayout.LayoutParams);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        checkChildCount();
        assignChildViews();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int parentLeft = getPaddingLeft();
        final int parentRight = r - l - getPaddingRight();

        final int parentTop = getPaddingTop();
        final int parentBottom = b - t - getPaddingBottom();

        if (scrollView != null && scrollView.getVisibility() != GONE) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) scrollView.getLayoutParams();

            final int width = scrollView.getMeasuredWidth();
            final int height = scrollView.getMeasuredHeight();

            int childLeft = parentLeft;
            int childTop = parentTop;
            int gravity = lp.gravity;

            // -1 means no gravity was given; horizontal centering is used then.
            if (gravity == -1) {
                gravity = Gravity.CENTER_HORIZONTAL;
            }

            int absoluteGravity;
            final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            absoluteGravity = gravity;
            switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.CENTER_HORIZONTAL:
                    childLeft = parentLeft + (parentRight - parentLeft - width) / 2 +
                            lp.leftMargin - lp.rightMargin;
                    break;
                case Gravity.RIGHT:
                    childLeft = parentRight - width - lp.rightMargin;
                    break;
                case Gravity.LEFT:
                default:
                    childLeft = parentLeft + lp.leftMargin;
            }
            switch (verticalGravity) {
                case Gravity.TOP:
                    childTop = parentTop + lp.topMargin;
                    break;
                case Gravity.CENTER_VERTICAL:
                    childTop = parentTop + (parentBottom - parentTop - height) / 2 +
                            lp.topMargin - lp.bottomMargin;
                    break;
                case Gravity.BOTTOM:
                    childTop = parentBottom - height - lp.bottomMargin;
                    break;
                default:
                    childTop = parentTop + lp.topMargin;
            }

            scrollView.layout(childLeft, childTop, childLeft + width, childTop + height);
        }

        if (overlayView != null) {
            // Moving the overlay up by scroll / speed makes it trail the content; scrollView must
            // already be set or this throws.
            int translationOffset = (int) (scrollView.getScrollY() / parallaxScrollSpeed);
            overlayView.layout(0, -translationOffset,
                    overlayRight, -translationOffset + overlayBottom);
        }

        if (blurEffectEnabled && backgroundImage != null) {
            int translationOffset = (int) (scrollView.getScrollY() / parallaxScrollSpeed);
            // The fraction of the image height still not scrolled past, e.g. height 800 and
            // scrollY 200 give 0.75.
            float blurFactor = (float)(backgroundImage.getMeasuredHeight() - scrollView.getScrollY()) / backgroundImage.getMeasuredHeight();

            // Dividing by blurScale stretches the fade: with 0.25 scrolled and scale 0.5 the alpha
            // input is 0.5, clamped to 0..1 below.
            float alphaDiffVal = (1.0f - blurFactor) / blurScale;
            if (alphaDiffVal < 0.0f) {
                alphaDiffVal = 0.0f;
            } else{
                if (alphaDiffVal > 1.0f) {
                    alphaDiffVal = 1.0f;
                }
            }

            float alphaVal = alphaInterpolator.getInterpolation(alphaDiffVal);

            //Set the alpha with respect to the blurEffect, i.e. the current scroll position
            setViewAlpha(backgroundImage, alphaVal);

            backgroundImage.layout(0, -translationOffset, overlayRight,
                    (-translationOffset) + overlayBottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (scrollView != null) {
            // AT_MOST lets the scroll view be smaller than this view so gravity can place it.
            measureChild(
                    scrollView,
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),
                            MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),
                            MeasureSpec.AT_MOST));
        }
        if (overlayView != null) {
            measureChild(overlayView,
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),
                            MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),
                            MeasureSpec.EXACTLY));

            // Overlay bounds are saved here because onLayout reuses them for both the overlay and
            // the background image.
            overlayRight = overlayView.getMeasuredWidth();
            overlayBottom = overlayView.getMeasuredHeight();
        }
        if (backgroundImage != null) {
            measureChild(backgroundImage,
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),
                            MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),
                            MeasureSpec.EXACTLY));
        }
    }


    public final ObservableScrollView.ScrollListener scrollListener = new ObservableScrollView.ScrollListener() {
        @Override
        public void onScrolled(ObservableScrollView view) {
            ParallaxScrollView.this.requestLayout();
        }
    };

}
