/*
 * Flexbox layout that repeats one item layout per collection entry and delegates binding work to
 * CollectionViewUpdater. Unlike its sibling layouts it reads no suppress-refresh attribute.
 * setCount always passes false, so every call rebuilds all children even when the count is
 * unchanged.
 */
package com.garnolor.android.common.presentationmodel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexboxLayout;
import com.garnolor.android.common.R$styleable;

import unnamed.CollectionLayout;

public class CollectionFlexboxLayout extends FlexboxLayout implements CollectionLayout {

    public int layoutResId;
    public Object model;
    public ViewBindings.BindingRegistry binder;

    public CollectionFlexboxLayout(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public CollectionFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public CollectionFlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * Called only from the constructors here; in the layout editor eight placeholder items are
     * shown.
     */
    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray attributes =  context.obtainStyledAttributes(attrs, R$styleable.CollectionFlexboxLayout, defStyleAttr, defStyleRes);
        layoutResId = attributes.getResourceId(R$styleable.CollectionFlowLayout_layout, 0);
        attributes.recycle();
        binder = new ViewBindings.BindingRegistry();

        if (isInEditMode()) {
            model = new Object();
            setCount(8);
        }
    }

    @Override
    public void setCount(int count) {
        // Rebuilds with whatever model is stored at call time, so setModel must be called first.
        CollectionViewUpdater.updateChildren(count, this, binder, false, layoutResId, model);
    }

    @Override
    public void setModel(Object model) {
        this.model = model;
    }
}
