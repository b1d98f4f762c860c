/*
 * Shared rebuild routine for all collection layouts. It chooses between a light refresh and a full
 * rebuild of the child items. Old children are unbound before they are removed, so every binding
 * made is also released.
 */
package com.garnolor.android.common.presentationmodel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class CollectionViewUpdater {

    // Re-inflates one item layout per entry, unless suppression is on and the count is unchanged.
    public static void updateChildren(int count, ViewGroup collectionView, ViewBindings.BindingRegistry binder,
                               boolean suppressRefreshWithSameCount, int layoutResId, Object dataModel) {
        if (suppressRefreshWithSameCount && count == collectionView.getChildCount()) {
            binder.notifyUnflagged();
            return;
        }

        // clearPending runs before the old items are unbound and the new ones bound, and
        // notifyPending runs only after every new item has been added.
        binder.clearPending();

        for (int index = 0; index < collectionView.getChildCount(); index++) {
            // Each child is cast to ViewGroup, so item layouts need a ViewGroup root or this cast
            // throws; the same holds for the cast of each new item below.
            PresentationBindings.unbindViews(binder, (ViewGroup) collectionView.getChildAt(index), dataModel, true);
        }
        collectionView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(collectionView.getContext());
        for (int i = 0; i < count; i++) {
            final View view = inflater.inflate(layoutResId, collectionView, false);
            // The index i tells the binding which collection entry this item stands for.
            PresentationBindings.bindItem(binder, (ViewGroup) view, dataModel, i, true);
            view.setClipToOutline(false);
            collectionView.addView(view);
        }

        binder.notifyPending();
    }
}
