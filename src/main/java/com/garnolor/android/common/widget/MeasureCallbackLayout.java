package com.garnolor.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout which calls all registered MeasureCallbacks and notifies them that the measuring process is finished.
 */
public class MeasureCallbackLayout extends FrameLayout {

    /**
     * Callbacks are kept until the layout is discarded; there is no removal method.
     */
    public final List<OnMeasuredListener> measureCallbacks = new ArrayList<>();

    public int lastWidth = -1;
    public int lastHeight = -1;

    public MeasureCallbackLayout(final Context context) {
        super(context);
    }

    public MeasureCallbackLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasureCallbackLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean addMeasureCallback(OnMeasuredListener measuredListener) {
        return measureCallbacks.add(measuredListener);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Notify them only if one of them is MeasureSpec.EXACTLY
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // Width or height must differ from the last notified size; a change in either
            // dimension notifies.
            if (MeasureSpec.getSize(widthMeasureSpec) != lastWidth || MeasureSpec.getSize(heightMeasureSpec) != lastHeight) {

                lastWidth = MeasureSpec.getSize(widthMeasureSpec);
                lastHeight = MeasureSpec.getSize(heightMeasureSpec);

                // Listeners are called newest first.
                for (int i = measureCallbacks.size() - 1; i >= 0; i--) {
                    measureCallbacks.get(i).onMeasured();
                }
            }
        }
    }

    public interface OnMeasuredListener {
        void onMeasured();
    }
}
