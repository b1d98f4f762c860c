/*
 * Stand-in for the Jalousie library's LinearLayoutJalousie (not published to any registry),
 * written from this app's callers: a LinearLayout whose content is shown when expanded and hidden
 * (measured to height 0, not drawn) when collapsed, without touching its children's visibility.
 * It starts collapsed unless expandAtStartup(true). A change with callback tells the listeners:
 * onActionStart at once, onActionEnd after the next layout pass (posted), as after an animation.
 */
package com.andreaszeiser.jalousie;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class LinearLayoutJalousie extends LinearLayout {

    private final List<JalousieListener> listeners = new ArrayList<>();
    private boolean expanded;

    public LinearLayoutJalousie(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearLayoutJalousie(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutJalousie(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isCollapsed() {
        return !expanded;
    }

    /** Sets the state without telling the listeners, as at start-up. */
    public void expandAtStartup(boolean expand) {
        expanded = expand;
        requestLayout();
    }

    public void expand() {
        expand(true);
    }

    public void expand(boolean withCallback) {
        change(true, withCallback);
    }

    public void collapse() {
        collapse(true);
    }

    public void collapse(boolean withCallback) {
        change(false, withCallback);
    }

    public void addJalousieListener(JalousieListener listener) {
        listeners.add(listener);
    }

    public void removeJalousieListener(JalousieListener listener) {
        listeners.remove(listener);
    }

    /** Measures the content again, e.g. after it changed while expanded. */
    public void forceRelayout() {
        requestLayout();
    }

    /**
     * When this jalousie has expanded, scrolls the scroll view so that the top of content (a
     * descendant of the scroll view) plus offset is at its top.
     */
    public void addDefaultScrollToContentJalousieListener(final ScrollView scrollView, final View content, final int offset) {
        addJalousieListener(new JalousieListener() {
            @Override
            public void onActionStart(int action, int duration) {
            }

            @Override
            public void onActionEnd(int action) {
                if (action != ACTION_EXPAND) {
                    return;
                }
                int top = 0;
                for (View v = content; v != null && v != scrollView; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                    top += v.getTop();
                }
                scrollView.smoothScrollTo(0, top + offset);
            }
        });
    }

    private void change(boolean expand, boolean withCallback) {
        if (expanded == expand) {
            return;
        }
        final int action = expand ? JalousieListener.ACTION_EXPAND : JalousieListener.ACTION_COLLAPSE;
        if (withCallback) {
            for (JalousieListener listener : new ArrayList<>(listeners)) {
                listener.onActionStart(action, 0);
            }
        }
        expanded = expand;
        requestLayout();
        invalidate();
        if (withCallback) {
            post(new Runnable() {
                @Override
                public void run() {
                    for (JalousieListener listener : new ArrayList<>(listeners)) {
                        listener.onActionEnd(action);
                    }
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!expanded) {
            setMeasuredDimension(getMeasuredWidth(), 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (expanded) {
            super.dispatchDraw(canvas);
        }
    }
}
