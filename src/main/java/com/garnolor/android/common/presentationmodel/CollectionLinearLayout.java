/*
 * LinearLayout that shows one child per collection entry, inflated from the layout named in XML
 * and bound through its own registry. Orientation and measuring come from LinearLayout itself.
 * This class adds only the item layout, the suppress-refresh flag and setCount, which hands
 * everything to CollectionViewUpdater.
 */
package com.garnolor.android.common.presentationmodel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garnolor.android.common.R$styleable;

import unnamed.CollectionLayout;

public class CollectionLinearLayout extends LinearLayout implements CollectionLayout {

    public int layoutResId;
    public Object model;
    public ViewBindings.BindingRegistry binder;
    public boolean suppressRefreshWithSameCount;

    public CollectionLinearLayout(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public CollectionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public CollectionLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle, -1);
    }

    /**
     * Final and called from every constructor, so subclasses cannot change how attributes are
     * read; the editor preview uses two items.
     */
    public final void initAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        TypedArray attributes =  context.obtainStyledAttributes(attrs, R$styleable.CollectionLinearLayout, defStyle, defStyleRes);
        layoutResId = attributes.getResourceId(R$styleable.CollectionLinearLayout_layout, 0);
        // When true, a setCount equal to the current child count keeps the existing children and
        // only calls the binder's notifyUnflagged.
        suppressRefreshWithSameCount = attributes.getBoolean(R$styleable.CollectionLinearLayout_suppressRefreshWithSameCount, false);
        attributes.recycle();
        binder = new ViewBindings.BindingRegistry();

        if (isInEditMode()) {
            model = new Object();
            setCount(2);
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
