/*
 * Adapts the fragment's options-menu handling to the BooleanTask form so the execution limiter can
 * run it: the stored call item starts the hotline call, and any other item goes to the superclass
 * handler.
 */
package com.garnolor.android.search;

import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;
import unnamed.BooleanTask;

public final class OptionsItemSelectedTask implements BooleanTask<Boolean> {
    public final SearchMaskFragment fragment;
    public final MenuItem item;

    public OptionsItemSelectedTask(MenuItem menuItem, SearchMaskFragment searchMaskFragment) {
        this.item = menuItem;
        this.fragment = searchMaskFragment;
    }

    @Override
    public Boolean run() {
        if (Intrinsics.areEqual(this.item, this.fragment.mCallHotlineMenuItem)) {
            this.fragment.callHotline();
            return Boolean.TRUE;
        }
        return Boolean.valueOf(this.fragment.superOnOptionsItemSelected(this.item));
    }
}
