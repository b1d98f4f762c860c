/*
 * Flow layout whose children are one inflated item per collection entry. init runs the parent's
 * setup first, then reads the item layout and the suppress-refresh flag and creates the binder
 * that CollectionViewUpdater uses on each setCount. With the flag on, a setCount equal to the
 * current child count keeps the existing views instead of inflating them again.
 */
package com.garnolor.android.common.presentationmodel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.garnolor.android.common.R$styleable;
import com.garnolor.android.common.widget.FlowLayout;

import unnamed.CollectionLayout;

public class CollectionFlowLayout extends FlowLayout implements CollectionLayout {

    public int layoutResId;
    public Object model;
    public ViewBindings.BindingRegistry binder;
    public boolean suppressRefreshWithSameCount;

    public CollectionFlowLayout(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public CollectionFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public CollectionFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super.init(context, attrs, defStyleAttr, defStyleRes);

        TypedArray attributes =  context.obtainStyledAttributes(attrs, R$styleable.CollectionFlowLayout, defStyleAttr, defStyleRes);
        layoutResId = attributes.getResourceId(R$styleable.CollectionFlowLayout_layout, 0);
        suppressRefreshWithSameCount = attributes.getBoolean(R$styleable.CollectionColumnLayout_suppressRefreshWithSameCount, false);
        attributes.recycle();
        binder = new ViewBindings.BindingRegistry();

        if (isInEditMode()) {
            model = new Object();
            setCount(8);
        }
    }

    @Override
    public void setCount(int count) {
        // The same binder and model are passed on every call, so the updater can unbind the
        // previous items through the registry that bound them.
        CollectionViewUpdater.updateChildren(count, this, binder, suppressRefreshWithSameCount, layoutResId, model);
    }

    @Override
    public void setModel(Object model) {
        this.model = model;
    }
}
