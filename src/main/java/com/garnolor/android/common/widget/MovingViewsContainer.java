/*
 * Frame layout that inflates a content layout named by a styled attribute and declares a
 * CoordinatorLayout behavior for itself. Content is inflated only by the constructors that receive
 * attributes; the context-only constructor passes null and leaves the container empty. The
 * behavior's two overrides return exactly what the base class returns.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garnolor.android.common_ui.R$styleable;

/**
 * <p>A instance of {@link MovingViewsContainer} should only contain a layout which aims to be moved by a parent {@link androidx.coordinatorlayout.widget.CoordinatorLayout}.
 * It provides its own {@link Behavior} for that purpose.</p>
 */
public class MovingViewsContainer extends FrameLayout {

    public MovingViewsContainer(final Context context) {
        super(context);

        inflateContent(context, null);
    }

    public MovingViewsContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        inflateContent(context, attrs);
    }

    public MovingViewsContainer(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateContent(context, attrs);
    }

    /**
     * Inflate the content to contain a layout passed via attributes.
     */
    public final void inflateContent(Context context, AttributeSet attrs) {
        // Without attributes there is no content id to read, so nothing is inflated.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.MovingViewsContainer);

            // Zero is the fallback when the attribute is absent from the attributes.
            int resId = a.getResourceId(R$styleable.MovingViewsContainer_movingViewsContainerContent, 0);

            LayoutInflater inflater = LayoutInflater.from(getContext());
            // The inflated content is attached as children of this container.
            inflater.inflate(resId, this);

            a.recycle();
        }
    }

    /**
     * Both overrides delegate to the CoordinatorLayout base, whose default declares no dependency
     * and reports no change, so no sibling drives this container's position through this behavior.
     */
    public static class Behavior extends androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior<MovingViewsContainer> {

        public Behavior() {
        }

        public Behavior(final Context context, final AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean layoutDependsOn(final androidx.coordinatorlayout.widget.CoordinatorLayout parent, final MovingViewsContainer child, final View dependency) {
            return super.layoutDependsOn(parent, child, dependency);
        }

        @Override
        public boolean onDependentViewChanged(final androidx.coordinatorlayout.widget.CoordinatorLayout parent, final MovingViewsContainer child, final View dependency) {
            return super.onDependentViewChanged(parent, child, dependency);
        }
    }
}
