/*
 * A frame layout that fills in a zero-sized side from the other side using a width-to-height
 * ratio. The factors default to 1:1, and when the view is built from XML they are read from the
 * widthFactor and heightFactor styled attributes. onMeasure rewrites the spec only when one side
 * is exactly 0 and the other is exact and positive; in every other case it measures as a plain
 * frame layout.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.garnolor.android.common_ui.R$styleable;

public class AspectRatioEnforcingFrameLayout extends FrameLayout {
    /**
     * The two factors form the ratio widthFactor:heightFactor, so 16 and 9 mean 16:9.
     */
    public int heightFactor;
    public int widthFactor;

    /**
     * A view built in code keeps the 1:1 default until the fields are changed, because no
     * attributes are read here.
     */
    public AspectRatioEnforcingFrameLayout(Context context) {
        super(context);
        this.widthFactor = 1;
        this.heightFactor = 1;
    }

    public AspectRatioEnforcingFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.widthFactor = 1;
        this.heightFactor = 1;
        readAttributes(attrs, defStyle);
    }

    public AspectRatioEnforcingFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void readAttributes(AttributeSet attrs, int defStyle) {
        // Attributes resolve through the default style and the theme, and each missing one falls
        // back to 1. The finally block recycles the array even if reading throws.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R$styleable.AspectRatioEnforcingFrameLayout, defStyle, 0);
        try {
            TypedArray it = typedArray;
            this.widthFactor = it.getInteger(R$styleable.AspectRatioEnforcingFrameLayout_widthFactor, 1);
            this.heightFactor = it.getInteger(R$styleable.AspectRatioEnforcingFrameLayout_heightFactor, 1);
        } finally {
            typedArray.recycle();
        }
    }

    // When one dimension is exactly 0 and the other is exact, derive the missing one from the aspect ratio.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: exact height 300 with 16:9 gives width 300 ×
        // 16 / 9 = 533, truncated from 533.3.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY && View.MeasureSpec.getSize(widthMeasureSpec) == 0 && View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY && View.MeasureSpec.getSize(heightMeasureSpec) > 0) {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec((int) (((float) (View.MeasureSpec.getSize(heightMeasureSpec) * this.widthFactor)) / (((float) this.heightFactor) * 1.0f)), View.MeasureSpec.EXACTLY), heightMeasureSpec);
        } else if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY && View.MeasureSpec.getSize(heightMeasureSpec) == 0 && View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY && View.MeasureSpec.getSize(widthMeasureSpec) > 0) {
            // Example: an exact width of 400 with 4:3 gives a height of 400 × 3 / 4 = 300.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((int) (((float) (View.MeasureSpec.getSize(widthMeasureSpec) * this.heightFactor)) / (((float) this.widthFactor) * 1.0f)), View.MeasureSpec.EXACTLY));
        } else {
            // Other spec pairs pass through unchanged, including both sides being 0 or either side
            // being unbounded.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
