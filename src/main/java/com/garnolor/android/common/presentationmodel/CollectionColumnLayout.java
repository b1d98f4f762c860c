/*
 * Column layout that fills itself with one inflated item per entry of a bound collection. Each
 * constructor reads the item layout and the suppress flag from XML attributes. Callers then use
 * setModel and setCount, and setCount hands the rebuild to CollectionViewUpdater together with
 * this view's own binder. The model must be set before setCount, because the current model is
 * passed to every inflated item.
 */
package com.garnolor.android.common.presentationmodel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.garnolor.android.common.R$styleable;
import com.garnolor.android.common.widget.ColumnLayout;

import unnamed.CollectionLayout;

public class CollectionColumnLayout extends ColumnLayout implements CollectionLayout {

    public int layoutResId;
    public Object model;
    public ViewBindings.BindingRegistry binder;
    public boolean suppressRefreshWithSameCount;

    public CollectionColumnLayout(Context context) {
        super(context);
        readAttributes(context, null, 0, 0);
    }

    public CollectionColumnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0, 0);
    }

    public CollectionColumnLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * Calls the parent's attribute hook first, then reads the collection attributes. In the layout
     * editor a placeholder model and three items are used so that the preview shows content.
     */
    @Override
    public void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super.readAttributes(context, attrs, defStyleAttr, defStyleRes);

        TypedArray attributes =  context.obtainStyledAttributes(attrs, R$styleable.CollectionColumnLayout, defStyleAttr, defStyleRes);
        // 0 means no item layout was given; a later setCount with a positive count would then try
        // to inflate resource 0.
        layoutResId = attributes.getResourceId(R$styleable.CollectionColumnLayout_layout, 0);
        suppressRefreshWithSameCount = attributes.getBoolean(R$styleable.CollectionColumnLayout_suppressRefreshWithSameCount, false);
        attributes.recycle();
        // Each layout gets its own registry, shared by every item it inflates.
        binder = new ViewBindings.BindingRegistry();

        if (isInEditMode()) {
            model = new Object();
            setCount(3);
        }
    }

    @Override
    public void setCount(int count) {
        CollectionViewUpdater.updateChildren(count, this, binder, suppressRefreshWithSameCount, layoutResId, model);
    }

    @Override
    public void setModel(Object model) {
        this.model = model;
    }
}
